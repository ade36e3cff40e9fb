/*
 * Routes a remote request, by the function string it carries, to one of three list lookups on a
 * new AtualizacaoCargoGrupoReferenciaNivelBO and wraps the result in a
 * RetornoOKAtualizacaoCargoGrupoReferenciaNivel. process reads the function and the
 * management-unit identifier from the Entrada. It builds a BO scoped to that session ID and unit,
 * calls the lookup that matches the function, and returns the filled response. A function that
 * matches no branch ends in an SfingeApplicationException, and nothing is kept between calls
 * because each branch builds its own BO.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.atualizacaoCargoGrupoReferenciaNivel;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.CargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

public class AtualizacaoCargoGrupoReferenciaNivelImpl extends SfingeManager implements
		IRemoteManager {

    /**
     * The manager name given to SfingeManager is fixed for this class, and construction can fail
     * with RemoteException from the superclass.
     */
    public AtualizacaoCargoGrupoReferenciaNivelImpl() throws RemoteException{
        super("AtualizacaoCargoGrupoReferenciaNivelManager");
    }

	@Override
	public  RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {
		// The function is compared with equals, so a request without a function fails with a
		// NullPointerException before any branch runs.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		
		if (function.equals("SUB_LIST_GRUPO_PRI")) {
			
			
			final RetornoOKAtualizacaoCargoGrupoReferenciaNivel retorno = new RetornoOKAtualizacaoCargoGrupoReferenciaNivel(5L);

			// This branch reads the numeric "idCargo" parameter and stores the BO's list for that
			// cargo in the response.
			List atualizacaoCargoGrupoReferenciaNivel = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstAtualizacaoCargoGrupoReferenciaNivel(entrada.getParameterLong("idCargo"));
			retorno.setLstAtualizacaoCargoGrupoReferenciaNivel(atualizacaoCargoGrupoReferenciaNivel);

			return retorno;
			
		}
		if (function.equals("SUB_LIST_PRI_ATUALIZAR_GRUPO_REFERENCIA_NIVEL")){
			
			
			final RetornoOKAtualizacaoCargoGrupoReferenciaNivel retorno = new RetornoOKAtualizacaoCargoGrupoReferenciaNivel(5L);
	
			// The "cargoGrupoReferenciaNivel" parameter is cast, so any object of another type
			// fails with ClassCastException before the BO is called.
			List atualizacaoCargoGrupoReferenciaNivel = this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getLstAtualizacaoCargoGrupoReferenciaNivel((CargoGrupoReferenciaNivel)entrada.getParameterObject("cargoGrupoReferenciaNivel"));
			retorno.setLstAtualizacaoCargoGrupoReferenciaNivel(atualizacaoCargoGrupoReferenciaNivel);
	
			return retorno;
			
		} 
		if (function.equals("SUB_LIST_ATUALIZACAO_CARGO_GRUPO_REFERENCIA_NIVEL")) {
			final long idAtualizacaoCargoGrupo = entrada.getParameterLong("idAtualizacaoCargoGrupo");

			final RetornoOKAtualizacaoCargoGrupoReferenciaNivel retorno = new RetornoOKAtualizacaoCargoGrupoReferenciaNivel(5L);

			// The lookup by idAtualizacaoCargoGrupo puts its result in the same list slot the
			// other branches use, so the caller reads every branch's answer the same way.
			retorno.setLstAtualizacaoCargoGrupoReferenciaNivel(this.getNewInstanceBO(entrada.getSessionID(), identificadorUnidadeGestora).getAtualizacaoCargoGrupoReferenciaNivel(idAtualizacaoCargoGrupo));
			return retorno;
		}
		// This is reached only when none of the three function strings matched.
		throw new SfingeApplicationException(1305L);
	}
	
    /**
     * A new BO per call means no DAO or Hibernate session is shared between requests handled by
     * this manager.
     */
    private AtualizacaoCargoGrupoReferenciaNivelBO getNewInstanceBO(final String sessionID,
			int identificadorUnidadeGestora) {
			    
		return new AtualizacaoCargoGrupoReferenciaNivelBO(sessionID, identificadorUnidadeGestora);
	}
	
}
