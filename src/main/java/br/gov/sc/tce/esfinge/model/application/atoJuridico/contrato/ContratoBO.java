/*
 * Business rules of the unit's contracts. A contract is keyed by its legal text and its superior
 * contract (ContratoManager checks the key before an insert). Deleting a contract deletes its
 * certidões and the contracts it is superior of; a contract that an empenho, or a certidão of a
 * contract below it, still names cannot go: the database refuses it and 1309 is returned. Writes commit or roll back the
 * session's work and close it; a deletion can join a caller's transaction. Reads rewrap failures
 * as 1303.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.contrato;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoContratado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoContratado.CertidaoContratadoDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class ContratoBO extends SfingeBusinessBO {

	/** The unit already has a contract of this legal text under the same superior. */
	private static final long MSG_CONTRATO_JA_CADASTRADO = 1559L;

	private ContratoDAO instanceContratoDAO;
	private CertidaoContratadoDAO instanceCertidaoContratadoDAO;

	public ContratoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** Created on first use; ComissaoLicitacaoBO reaches the contract queries through it. */
	public ContratoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceContratoDAO == null)
			instanceContratoDAO = new ContratoDAO(super.getSessionID());
		return instanceContratoDAO;
	}

	private CertidaoContratadoDAO getInstanceCertidaoContratadoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceCertidaoContratadoDAO == null)
			instanceCertidaoContratadoDAO = new CertidaoContratadoDAO(super.getSessionID());
		return instanceCertidaoContratadoDAO;
	}

	/** Every contract of the unit. */
	public List getLstContrato() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstContrato(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The contracts of the competência. */
	public List getLstContrato(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getContratoCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The contracts of the process (0: those without one), after the "Sem Contrato" entry. */
	public List getListaContrato(long idProcessoLicitatorio) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListaContrato(idProcessoLicitatorio, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The contracts that have no superior contract. */
	public List getLstContratoSuperior() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstContratoSuperior(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's contract of this legal text under this superior (null: a top contract), or null. */
	public Contrato getChaveUnica(long idTextoJuridico, Contrato contratoSuperior) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(idTextoJuridico, contratoSuperior, super.getIdentificadorUnidadeGestora());
	}

	/** Import of a contract line: the insert, left in the import's transaction. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluiContrato((Contrato) obj, super.getIdentificadorUnidadeGestora());
	}

	/** A contract of the same legal text under the same superior refuses the line, as ContratoManager refuses it. */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		Contrato contrato = (Contrato) obj;
		if (getChaveUnica(contrato.getTextoJuridico().getId(), contrato.getContratoSuperior()) != null)
			throw new SfingeUniqueKeyException(MSG_CONTRATO_JA_CADASTRADO);
	}

	public Contrato incluiContrato(Contrato contrato) throws SfingeApplicationException, SfingeHibernateException {
		try {
			contrato = getInstanceDAO().incluiContrato(contrato, super.getIdentificadorUnidadeGestora());
			super.commit();
			return contrato;
		} catch (HibernateException | SfingeApplicationException e) {
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public Contrato alterarContrato(Contrato contrato) throws SfingeApplicationException, SfingeHibernateException {
		try {
			contrato = getInstanceDAO().alterarContrato(contrato, super.getIdentificadorUnidadeGestora());
			super.commit();
			return contrato;
		} catch (HibernateException | SfingeApplicationException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Deletes its certidões, the contracts it is superior of and the contract. With isCommit false
	 * the caller owns the transaction: nothing is committed, rolled back or closed here.
	 */
	public Contrato excluirContrato(Contrato contrato, boolean isCommit) throws SfingeApplicationException, SfingeHibernateException {
		try {
			int unidade = super.getIdentificadorUnidadeGestora();
			getInstanceCertidaoContratadoDAO().excluirPorContrato(contrato.getId(), unidade);
			getInstanceDAO().excluirContratoPorContratoSuperior(contrato.getId(), unidade);
			getInstanceDAO().excluirContrato(contrato.getId(), unidade);
			if (isCommit)
				super.commit();
			return contrato;
		} catch (HibernateException | SfingeApplicationException e) {
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/** What a deletion takes with it: the certidões and the contracts below. */
	public Map countRelacionamentos(Contrato contrato) throws SfingeApplicationException, SfingeHibernateException {
		try {
			int unidade = super.getIdentificadorUnidadeGestora();
			Map retorno = new HashMap();
			retorno.put(CertidaoContratado.class,
				ExclusaoUtil.getTamanhoLista(getInstanceCertidaoContratadoDAO().getLstCertidaoContratado(contrato.getId(), unidade)));
			retorno.put(Contrato.class,
				ExclusaoUtil.getTamanhoLista(getInstanceDAO().getContratoPorContratoSuperior(contrato.getId(), unidade)));
			return retorno;
		} finally {
			super.closeHibernateSession();
		}
	}
}
