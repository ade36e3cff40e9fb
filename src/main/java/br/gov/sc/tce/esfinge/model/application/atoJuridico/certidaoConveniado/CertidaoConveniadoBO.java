/*
 * Business rules for a convenio participant's certidão. Insert and update first load the convenio
 * that the certidão points to and check the certidão dates against that convenio's signature date.
 * Only then do they hand the bean to CertidaoConveniadoDAO and commit. Both DAOs are created on
 * first use with the framework session id and are kept for the life of this object, so all calls
 * on one instance share one Hibernate session. Hibernate failures are mapped to numbered Sfinge
 * exceptions, with 2506 used for unique-key clashes. Most operations close the session in a
 * finally block, so an instance should be treated as one unit of work.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoConveniado;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoConveniado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.convenio.ConvenioDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * 
 * Classe Business Object para os dados da certidão do conveniado.
 * 
 *
 */
public class CertidaoConveniadoBO extends SfingeBusinessBO {
	
	/**
	 * Null until the first call to getInstanceDAO, which creates it; the same instance is reused
	 * afterwards.
	 */
	private CertidaoConveniadoDAO certidaoConveniadoDAO;
	/**
	 * Created on demand by getInstanceConvenioDAO and used only to load the convenio whose
	 * signature date the date checks need.
	 */
	private ConvenioDAO convenioDAO;
	private String sessionId = null;
	
	/**
	 * Contrutor da classe CertidaoConveniadoBO
	 * 
	 * @param sessionID Identificador de sessão do framework
	 */
	public CertidaoConveniadoBO(String sessionID, int identificadorUnidadeGestora) {
		// The superclass keeps the session id and unidade gestora, and every DAO call below passes
		// getIdentificadorUnidadeGestora(), so reads and writes are scoped to that unit.
		super(sessionID, identificadorUnidadeGestora);
		sessionId = sessionID;
	}

	/**
	 * Incluir certidão conveniado
	 * @param certidaoConveniado Certidão conveniado
	 * @return Certidão conveniado
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException
	 */
	public CertidaoConveniado incluirCertidaoConveniado(
			CertidaoConveniado certidaoConveniado)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			Convenio convenio = null;			
			// Loads the convenio by the id reached through the certidão's participant. At least
			// one entry is expected: an empty list makes get(0) throw IndexOutOfBoundsException,
			// which no catch here handles, although the finally block still closes the session.
			convenio = (Convenio) getInstanceConvenioDAO().getLstConvenio(certidaoConveniado.getParticipanteConvenio().getConvenio().getId(), false, super.getIdentificadorUnidadeGestora()).get(0);
			
			// Both date checks run before any write, so a certidão that fails raises
			// SfingeBusinessException 2512 or 2513 and nothing is saved.
			DtEmissaoCertMenorIgualDtAssConvenio(certidaoConveniado,convenio);		
			
			DtValidCertidaoMaiorIgualDtaAssinaturaConv(certidaoConveniado,convenio);
			
			getInstanceDAO().incluirCertidaoConveniado(certidaoConveniado, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			// A unique-constraint violation is reported as business error 2506, the same code
			// verificarChaveUnica uses; any other Hibernate failure becomes application error
			// 1304.
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(2506);
			} else {
				throw new SfingeApplicationException(1304, e);
			}
		} catch (SfingeApplicationException e) {
			// Rolls back before rethrowing so that work already sent by the DAO is not left
			// pending in the transaction.
			super.rollback();
			throw e;
		} finally {
			// Runs on success and on failure alike, so the session ends with this call.
			super.closeHibernateSession();
		}
		return certidaoConveniado;
	}

	/**
	 * Alterar certidão conveniado
	 * @param certidaoConveniado Certidão conveniado
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException
	 */
	public void alterarCertidaoConveniado(CertidaoConveniado certidaoConveniado)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {		
			Convenio convenio = null;
			// Same convenio lookup and date checks as inclusion; only the DAO call and the
			// fallback error code 1310 differ.
			convenio = (Convenio) getInstanceConvenioDAO().getLstConvenio(certidaoConveniado.getParticipanteConvenio().getConvenio().getId(), false, super.getIdentificadorUnidadeGestora()).get(0);
			DtEmissaoCertMenorIgualDtAssConvenio(certidaoConveniado,convenio);		
			
			DtValidCertidaoMaiorIgualDtaAssinaturaConv(certidaoConveniado,convenio);
			getInstanceDAO().alterarCertidaoConveniado(certidaoConveniado, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(2506);
			} else {
				throw new SfingeApplicationException(1310, e);
			}
		} finally {
			super.closeHibernateSession();
		}
	}
	
	/**
	 * Exclui certidão conveniado
	 * @param idCertidao Id da certidão
	 * @param isCommit Confirmar operação dentro do BO
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException
	 */
	public void excluirCertidaoConveniado(long idCertidao, boolean isCommit)
		throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		try {
			// When isCommit is false the caller owns the transaction: no commit, rollback or
			// session close happens here, so several deletions can be grouped and committed once
			// by the caller.
			getInstanceDAO().excluirCertidaoConveniado(idCertidao, super.getIdentificadorUnidadeGestora());
			if (isCommit)
				super.commit();
		} catch (HibernateException e) {
			if (isCommit)
				super.rollback();
			// The caught HibernateException is not attached, so only code 1309 reaches the caller.
			throw new SfingeApplicationException(1309);
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}
	
	/**
	 * Método que recupera a instância da interface de acesso a dados da certidão conveniado.
	 * 
	 */
	public CertidaoConveniadoDAO getInstanceDAO() throws SfingeApplicationException,
			SfingeHibernateException {
		// The DAO is bound to the session id taken from the superclass, not to the sessionId
		// field.
		if (certidaoConveniadoDAO == null) {
			certidaoConveniadoDAO = new CertidaoConveniadoDAO(super.getSessionID());
		}
		return certidaoConveniadoDAO;
	}
	
	/**
	 * Método que recupera a instância da interface de acesso a dados convenio.
	 * 
	 */
	public ConvenioDAO getInstanceConvenioDAO() throws SfingeApplicationException,
			SfingeHibernateException {
		if (convenioDAO == null) {
			convenioDAO = new ConvenioDAO(super.getSessionID());
		}
		return convenioDAO;
	}
	
	/**
	 * Pesquisar Certidoes Conveniado do participante informado
	 * @param idParticipante código identificador do Participante.
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return List
	 */
	public List getLstCertidaoConveniado(long idParticipante) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// The DAO already raises 1303 on failure, and that exception is wrapped again in a new
			// 1303 here. The session is closed whether or not the query succeeds.
			return getInstanceDAO().getLstCertidaoConveniado(idParticipante, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303, e);
		} finally {
			super.closeHibernateSession();
		}
	}
	
	/**
	 * Método que verifica se data de emissão da certidão é menor ou igual a data de assinatura do convênio.
	 * @param certidaoConveniado CertidaoConveniado 
	 * @param convenio Convênio
	 * @throws SfingeBusinessException SfingeBusinessException 
	 */
	public void DtEmissaoCertMenorIgualDtAssConvenio(CertidaoConveniado certidaoConveniado, Convenio convenio) throws SfingeBusinessException {
		// Formats each date as yyyyMMdd and parses it as a long, so only calendar days count. The
		// value equals year*10000 + month*100 + day, so a later day always gives a larger number
		// and two times on the same day compare equal. The check passes when the emission day is
		// on or before the signature day.
		SimpleDateFormat formatador = new SimpleDateFormat("yyyyMMdd");
		long dtEmissao = Long.parseLong(formatador.format(certidaoConveniado.getDataEmissaoCertidao()));
		long dtAssConvenio = Long.parseLong(formatador.format(convenio.getDataAssinatura()));
		if (dtEmissao > dtAssConvenio) {				
			throw new SfingeBusinessException(2512);
		}
	}
	
	/**
	 * Método responsável por verificar se a Data de Validade da Certidão é maior ou igual a Data de Assinatura do Convênio.
	 * @param certidaoConveniado CertidaoConveniado
	 * @param convenio Convênio
	 * @throws SfingeBusinessException SfingeBusinessException
	 */
	public void DtValidCertidaoMaiorIgualDtaAssinaturaConv(CertidaoConveniado certidaoConveniado, Convenio convenio) throws SfingeBusinessException {
		SimpleDateFormat formatador = new SimpleDateFormat("yyyyMMdd");
		long dtValidade = Long.parseLong(formatador.format(certidaoConveniado.getDataValidadeCertidao()));
		long dtAssConvenio = Long.parseLong(formatador.format(convenio.getDataAssinatura()));
		// A validity day equal to the signature day passes; only a strictly earlier validity day
		// raises 2513.
		if (dtValidade < dtAssConvenio) {				
			throw new SfingeBusinessException(2513);
		}

	}
	
	/**
	 * Método que verifica a regra de negócio remota da certidão conveniado.
	 * @param bean bean
	 * @param lstErro lstErro
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro){}
	
	/**
	 * Realiza importação da certidão conveniado.
	 * @param obj obj
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 * @throws SfingeBusinessException 
	 */
	@Override
	public void insereImportacao(Object obj)throws SfingeApplicationException,
		SfingeHibernateException, SfingeBusinessException {
	
		Convenio convenio = null;
		CertidaoConveniado certidaoConveniado = null;
		
		try {			
			// This import path runs the same lookup, date checks and insert as
			// incluirCertidaoConveniado, but it has no commit, rollback or session close, so the
			// importing caller controls the transaction. A bean of the wrong type fails this cast
			// and is reported as business error 1312.
			certidaoConveniado = (CertidaoConveniado) obj;
			convenio = (Convenio) getInstanceConvenioDAO().getLstConvenio(certidaoConveniado.getParticipanteConvenio().getConvenio().getId(), false, super.getIdentificadorUnidadeGestora()).get(0);
			
			DtEmissaoCertMenorIgualDtAssConvenio(certidaoConveniado,convenio);		
			DtValidCertidaoMaiorIgualDtaAssinaturaConv(certidaoConveniado,convenio);
			
			getInstanceDAO().incluirCertidaoConveniado(certidaoConveniado, super.getIdentificadorUnidadeGestora());
			
		} catch (SfingeApplicationException e) {
			// The DAO converts Hibernate errors into SfingeApplicationException, so the unique-key
			// test is applied to that wrapper. A clash becomes 2506, and anything else is rethrown
			// unchanged.
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(2506);
			} else {
				throw e;
			}
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312, e);
		}
	}
	
	/**
	 * Verifica se a regra individual da certidão conveniado
	 * @return boolean
	 */
	public boolean verificarRegraIndividual() {
		return false;
	}
	
	/**
	 * Verifica regra negócio remota
	 * @param lstErro
	 */
	public void verificarRegraNegocioRem(List lstErro) {}
	
	/**
	 * Realiza a verificação da regra de importação
	 * @param bean
	 * @param lstErro
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {}
	
	/**
	 * Pesquisar Certidão do Convenio, passando a Competencia correspondente.
	 * 
	 * @param competencia Competencia 
 	 * @throws SfingeApplicationException SfingeApplicationException
	 * @throws SfingeHibernateException SfingeHibernateException 
	 * 
	 * @return List List
	 */
	public List getConvenioPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Filters by competencia rather than by participant and, unlike
			// getLstCertidaoConveniado, leaves closing the session to the caller.
			return getInstanceDAO().getListCertidaoConveniado(competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {			
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * Realiza a verificação da chave única
	 * @param obj Objeto
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException,
		SfingeHibernateException, SfingeUniqueKeyException{
		// The unique key is certificate number, certificate type id and participant id within the
		// current unidade gestora. Any stored match raises SfingeUniqueKeyException 2506,
		// including the bean's own row if it is already persisted. A bean of another type fails
		// the cast with ClassCastException.
		CertidaoConveniado certidaoConveniado = (CertidaoConveniado)obj;

		/*Caso exista um registro, gera exceção*/
		if ((getChaveUnica(certidaoConveniado.getNumeroCertidao(),
			certidaoConveniado.getTipoCertidao().getId(), certidaoConveniado.getParticipanteConvenio().getId())) != null
			) {
			throw new SfingeUniqueKeyException(2506);
		}
	}
	
	/**
	 * Recupera chave única.
	 * @param numeroCertidao Numero Certidãos
	 * @param idTipoCertidao Id Tipo Certidão
	 * @param idParticipanteConvenio Id Participante Convenio
	 * @return Certidão conveniado
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public CertidaoConveniado getChaveUnica(String numeroCertidao, long idTipoCertidao, 
		long idParticipanteConvenio) throws SfingeApplicationException, SfingeHibernateException { 
		// Delegates to the DAO's Criteria lookup with the current unidade gestora added as a
		// fourth condition; it returns null when no row matches.
		return this.getInstanceDAO().getChaveUnica(numeroCertidao,
			idTipoCertidao, idParticipanteConvenio, super.getIdentificadorUnidadeGestora());
	}	
	
}
