/*
 * Remote entry point that picks one ResultadoEtapaBO operation by the request's function name and
 * wraps the outcome in a RetornoOKResultadoEtapa carrying a numeric code. Each branch builds a
 * fresh BO from the request's session ID and management unit, so no DAO or session state carries
 * over between requests. An unrecognised function name raises 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoEtapa;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoEtapa;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKResultadoEtapa;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;

public class ResultadoEtapaImpl extends SfingeManager implements IRemoteManager {

	public ResultadoEtapaImpl() throws RemoteException {
		super( "ResultadoEtapaManager" );
	}

	public RetornoOK process( Entrada entrada ) throws RemoteException, SfingeApplicationException,
		SfingeBusinessException, SfingeHibernateException {

		String function = entrada.getFunction();

		// Both ids are read for every request, but only the listing branch uses them.
		long idEspecialidade = entrada.getParameterLong( "idEspecialidade" );
		long idEtapaConcurso = entrada.getParameterLong( "idEtapaConcurso" );

		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora();
		if ( function.equals( "SUB_PRI_LIST_RESULTADO_ETAPA" ) ) {

			// The listing reply carries code 5 plus the list returned by the BO.
			RetornoOKResultadoEtapa retorno = new RetornoOKResultadoEtapa( 5 );
			retorno.setLstResultadoEtapa( getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora )
				.getListaResultadoEtapa( idEspecialidade, idEtapaConcurso ) );

			return retorno;

		} else if ( function.equals( "SUB_INCLUIR_RESULTADO_ETAPA" ) ) {

			RetornoOKResultadoEtapa retorno = new RetornoOKResultadoEtapa( 5401 );
			// The bean returned by the BO is put into the reply, so the client receives the
			// instance as it stands after the save.
			retorno.setResultadoEtapa( getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora )
				.incluirResultadoEtapa( (ResultadoEtapa) entrada.getParameterObject( "resultadoEtapa" ) ) );
			return retorno;

		} else if ( function.equals( "SUB_ALTERAR_RESULTADO_ETAPA" ) ) {

			ResultadoEtapa resultadoEtapa = (ResultadoEtapa) entrada.getParameterObject( "resultadoEtapa" );

			RetornoOKResultadoEtapa retorno = new RetornoOKResultadoEtapa( 5402 );
			retorno.setResultadoEtapa( getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora )
				.alterarResultadoEtapa( resultadoEtapa ) );
			return retorno;

		} else if ( function.equals( "SUB_EXCLUIR_RESULTADO_ETAPA" ) ) {

			// Passing isCommit true makes the BO commit, roll back on failure and close the
			// session itself. The reply then carries only code 5403 and no bean.
			getNewInstanceBO( entrada.getSessionID(), identificadorUnidadeGestora ).excluirResultadoEtapa(
				(ResultadoEtapa) entrada.getParameterObject( "resultadoEtapa" ), true );
			return new RetornoOKResultadoEtapa( 5403 );

		} else {
			throw new SfingeApplicationException( 1305 );
		}

	}

	/**
	 * A new BO per call matters because each BO caches its DAO, and a shared BO would reuse that
	 * DAO across requests.
	 */
	private ResultadoEtapaBO getNewInstanceBO( String sessionID, int identificadorUnidadeGestora ) {
		return new ResultadoEtapaBO( sessionID, identificadorUnidadeGestora );
	}
}
