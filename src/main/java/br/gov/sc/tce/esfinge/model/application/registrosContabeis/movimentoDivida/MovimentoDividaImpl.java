/*
 * Remote entry point that routes an Entrada to MovimentoDividaBO by its function name: listing the
 * movements of a debt, or including, altering or deleting one. Each write branch returns a
 * MovimentodividaRetornoOk with a message code and, except for a delete, the bean that was saved.
 * The BO is created on the first request and reused for every later one.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoDivida;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoDivida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.MovimentodividaRetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class MovimentoDividaImpl extends SfingeManager implements IRemoteManager{

    public MovimentoDividaImpl() throws RemoteException{
        super("MovimentoDividaManager");        
    }
    
    private MovimentoDividaBO movimentoDividaBO = null;
    
    /**
     * Garante que somente será criada uma instancia da BO
     */
    private MovimentoDividaBO getNewInstanceBO(String sessionID, int identificadorUnidadeGestora){
    	// After the first call the arguments are not read again; the BO keeps the session and unit
    	// it was first built with.
    	if (movimentoDividaBO == null)
    		movimentoDividaBO = new MovimentoDividaBO (sessionID, identificadorUnidadeGestora);
    	
    	return movimentoDividaBO;
    }
    
    @Override
    public RetornoOK process(Entrada entrada) throws RemoteException,SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
    {
       	int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
    	
    	 // Listing is handled outside the try, so its exceptions reach the caller unchanged and no
    	 // saveObject is read.
    	 if( entrada.getFunction().equals("SUB_LIST_MOVIMENTO_DIVIDA") )
     	 {
     		 ListTableRetornoOK retorno = new ListTableRetornoOK();
     		 Divida divida = (Divida) entrada.getParameterObject("divida");
     		 List list = getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getListMovimentoDivida(divida);
     		 retorno.setListResults(list);
     		 return retorno;
     	 }
        // encapsula excecao
        try{	        		
        	MovimentodividaRetornoOk ok = null;
            // Read and cast for every other function before the name is tested, so saveObject must
            // be a MovimentoDivida or null even when the request ends in 1305L.
            MovimentoDivida Movimentodivida = (MovimentoDivida)entrada.getParameterObject("saveObject");
        	
            
            
			if(entrada.getFunction().equals("SUB_MOVIMENTO_DIVIDA_INCLUIR") )
			{
	            ok = new MovimentodividaRetornoOk( 20630L );
	            // Action 2 runs the unique-key check and sets the competencia before saving.
	            getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess( Movimentodivida, 2 );
	            ok.setObject( Movimentodivida );
	            return ok;
			}
			else if( entrada.getFunction().equals( "SUB_MOVIMENTO_DIVIDA_ALTERAR") )
			{
				ok = new MovimentodividaRetornoOk( 20640L );
				// Action 0 saves without the key check and without changing the competencia.
				getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).saveProcess( Movimentodivida, 0 );
		        ok.setObject( Movimentodivida );
		        return ok;
			}
			else if( entrada.getFunction().equals( "SUB_MOVIMENTO_DIVIDA_EXCLUIR") )
			{
		        ok = new MovimentodividaRetornoOk( 20650L );
		        getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).deleteProcess( Movimentodivida );			        
		        // Nothing is handed back for a delete.
		        ok.setObject(null);
			 	return ok;
			}
			else{
			 	// Any other function name is rejected with 1305L.
			 	throw new SfingeApplicationException(1305L);
			}

		}
		catch( SfingeValidateException e ){
			// Validation failures keep their error code but reach the client as application
			// exceptions; other exception types pass through unchanged.
			throw new SfingeApplicationException( e.getErrorCode() );
		}
    }
}
