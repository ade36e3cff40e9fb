/*
 * Handles a current account made of one component: the funding-source type used for
 * additional-credit openings, picked from a list into the cct4 text field. The picked
 * RecursoCreditoAdicional is kept in a field. getContaCorrente passes that object's numeric code
 * through Util.formataZeroEsquerda with width 2 and wraps the result in a
 * FonteRecursoAberturaCredito. setContaCorrente reads the code from an account string and runs
 * GET_RECURSO_CREDITO_ADICIONAL_BY_CODIGO to load the full object. If the lookup fails, it keeps
 * an object that carries only the code. List events arrive under the command
 * LIST_RECURSO_CREDITO_ADICIONAL.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.FonteRecursoAberturaCredito;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.RecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.util.List;

public class ManipuladorFonteRecursoAbertCredito extends ManipuladorBaseContasCorrentes {

	/**
	 * Set only by setTipoRecursoCreditoAdicional and setContaCorrente; getContaCorrente reads it.
	 */
	private RecursoCreditoAdicional tipoRecursoCreditoAdicional = null;
    
    public ManipuladorFonteRecursoAbertCredito (PnlCadBaseContasCorrentesPUView pnlBaseCntC, int competencia) {
        super (pnlBaseCntC, competencia);
    }    
    
    public String getContaCorrente() {
    	FonteRecursoAberturaCredito fonteRecursoAberturaCredito; 
        try {
        	// getCodigo() is turned into text and given to Util.formataZeroEsquerda with width 2.
        	// If the FonteRecursoAberturaCredito constructor rejects the result, the stack trace
        	// is printed and null is returned.
        	fonteRecursoAberturaCredito = new FonteRecursoAberturaCredito(Util.formataZeroEsquerda(String.valueOf(tipoRecursoCreditoAdicional.getCodigo()),2));
        } catch (SfingeBusinessException e) {
            e.printStackTrace();
            return null;
        }
        return fonteRecursoAberturaCredito.toString();
    }
    
    public void setContaCorrente(String strContaCorrente) {

    	FonteRecursoAberturaCredito fonteRecursoAberturaCredito;
        try {
        	// If the account string does not parse, the method returns and the text field is not
        	// changed.
        	fonteRecursoAberturaCredito = new FonteRecursoAberturaCredito(strContaCorrente);
        } catch (SfingeBusinessException e) {
            e.printStackTrace();
            return;
        }
        String tipoFonteRecursoAberturaCredito = fonteRecursoAberturaCredito.get(IConstantes.TIPO_FONTE_RECURSO_CREDITO_ADICIONAL).toString().trim();
        // A code that is not numeric throws NumberFormatException, which the catch below does not
        // handle.
        Integer codigoTipoFonteRecursoAberturaCredito = new Integer(tipoFonteRecursoAberturaCredito);
        try{
	        // The code is handed to the lookup as a panel parameter, so it is added before
	        // executeAction is called.
	        pnlBaseCC.addParameter("codigoTipoFonteRecursoAberturaCredito", codigoTipoFonteRecursoAberturaCredito);
	        ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("GET_RECURSO_CREDITO_ADICIONAL_BY_CODIGO");
	        List lst = (java.util.List) r.getListResults();
	        		
	        // Only the first result is used. A null first result is sent, by throwing
	        // SfingeScreenException, to the same fallback as a failed action.
	        if(lst.get(0)!=null){
	        	tipoRecursoCreditoAdicional= (RecursoCreditoAdicional) lst.get(0);
		        }
	        else throw new SfingeScreenException("NADA");
        
        }catch (SfingeScreenException e) {
	            //caso ocorra algum problema na solicitação dos dados dos campos
	        System.err.println("ERRO de carga do campo Tipo Fonte Recurso Abertura Credito");
	        e.printStackTrace();
	        // The fallback object carries only the code, so the field still shows a value and
	        // getContaCorrente can rebuild the same two-digit account.
	        tipoRecursoCreditoAdicional= new RecursoCreditoAdicional();
	        tipoRecursoCreditoAdicional.setCodigo(codigoTipoFonteRecursoAberturaCredito);
	    }
        
        pnlBaseCC.getCct4_txtTpFonteRecursoAbertCredito().setText(tipoRecursoCreditoAdicional.getCodigoDescricaoFormatado());
    }

    public void validateField() throws SfingeValidateException {
        // Checks the displayed text, not the stored object, so an empty field after clearFields or
        // a deselection fails with 51315.
        if (pnlBaseCC.getCct4_txtTpFonteRecursoAbertCredito().getText().equals("")) throw new SfingeValidateException(51315, new String[]{"Fonte Recurso Abertura Crédito"});
    }
    
    /**
     * Empties the text and re-enables the controls. The stored RecursoCreditoAdicional is left as
     * it is.
     */
    public void clearFields() {
    	pnlBaseCC.getCct4_txtTpFonteRecursoAbertCredito().setText("");
        setEnabled(true);
    }
    
    /**
     * A null argument blanks the field, so validateField fails afterwards. A non-null argument
     * shows its code and description with the caret at position 0.
     */
    public void setTipoRecursoCreditoAdicional(RecursoCreditoAdicional tipoRecursoCreditoAdicional){
    	this.tipoRecursoCreditoAdicional = tipoRecursoCreditoAdicional;
    	if(tipoRecursoCreditoAdicional != null){
    		pnlBaseCC.getCct4_txtTpFonteRecursoAbertCredito().setText(tipoRecursoCreditoAdicional.getCodigoDescricaoFormatado());
    		pnlBaseCC.getCct4_txtTpFonteRecursoAbertCredito().select(0,0);
    	}else{
    		pnlBaseCC.getCct4_txtTpFonteRecursoAbertCredito().setText("");
    	}
    }
    
    public void visibleComponents() {
        pnlBaseCC.setVisibleFonteRecursoAbertCredito();
    }
    
    /**
     * Enables or disables the whole panel, along with the text field and the button that opens the
     * list.
     */
    public void setEnabled(boolean value) {
        pnlBaseCC.setEnabled(value);
        pnlBaseCC.getCct4_txtTpFonteRecursoAbertCredito().setEnabled(value);
        pnlBaseCC.getCct4_btnListTpFonteRecursoAbertCredito().setEnabled(value);
    }
    
    /**
     * Only 51315, the code validateField raises, is handled: focus moves to the text field and
     * true is returned. Any other code returns false.
     */
    public boolean sendCursorToInvalidField(long messageCode) {
        switch (new Long(messageCode).intValue()) {
            case 51315 :
            	pnlBaseCC.getCct4_txtTpFonteRecursoAbertCredito().requestFocus();
                return true;
            default : 
                return false;
        }
    }
    public void recieveObjectFromTable(IListTableObject iListTableObject, String command) {
    	// Other commands are ignored. The selected object is cast to RecursoCreditoAdicional.
    	if (command.equals("LIST_RECURSO_CREDITO_ADICIONAL")) setTipoRecursoCreditoAdicional((RecursoCreditoAdicional)iListTableObject);
	}

	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_RECURSO_CREDITO_ADICIONAL")) setTipoRecursoCreditoAdicional(null);
	}
    
    protected void atualizaInteiros() { }
    
    protected void atualizaStrings() { }
    
    

}
