/*
 * Manages the lançamentos contábeis of one unidade gestora in the plano único of accounts, on
 * LancamentoContabilPUDAO. A lançamento is identified by its número de controle and sequence
 * number. Reads close the Hibernate session, but those of the text file; saves and deletes are
 * made durable by the DAO. The manager catches only application, business and Hibernate errors,
 * so nothing here raises a validation error. For the text file: the lançamentos of a competência,
 * the account of a code (among those of the movimentos contábeis), its conta corrente, the key
 * check and the insert.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil.ContaContabilPUBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.HashMap;
import java.util.List;

public class LancamentoContabilPUBO extends SfingeBusinessBO {

	private LancamentoContabilPUDAO lancamentoContabilPUDAO = null;

	/** The accounts of the movimentos contábeis by dotted code, for the lines of a file. */
	private HashMap contas = null;

	public LancamentoContabilPUBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public LancamentoContabilPUDAO getInstanceDAO() throws SfingeHibernateException {
		if (lancamentoContabilPUDAO == null)
			lancamentoContabilPUDAO = new LancamentoContabilPUDAO(super.getSessionID());
		return lancamentoContabilPUDAO;
	}

	/**
	 * Action 2 (inclusion) refuses a número de controle and sequence number the unit already used
	 * (1643, as for the lançamentos of the unit's own plan).
	 */
	public void saveProcess(Object businessBean, int action)
		throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (action == 2)
			verificarChaveUnica(businessBean);
		getInstanceDAO().saveData(businessBean, action, super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object businessBean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		LancamentoContabilPlanoUnico lancamento = (LancamentoContabilPlanoUnico) businessBean;
		if (getInstanceDAO().getChaveUnica(lancamento.getNumeroControle(), lancamento.getNumeroSequencial(),
			super.getIdentificadorUnidadeGestora()) != null)
			throw new SfingeUniqueKeyException(LancamentoContabilBO.MSG_CHAVE_UNICA);
	}

	public void deleteProcess(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().deleteData(businessBean, super.getIdentificadorUnidadeGestora());
	}

	/** The lançamentos of the account in the competência. */
	public List getListLancamentoContabil(ContaContabilPlanoUnico contacontabil, int competencia)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListLancamentoContabil(contacontabil, competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's lançamentos of the competência, for its text file. */
	public List listLancamentoContabilPU(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().listLancamentoContabilPU(competencia, super.getIdentificadorUnidadeGestora());
	}

	/** The account of the movimentos contábeis with the dotted code, or null; read once. */
	public ContaContabilPlanoUnico getContaContabilPlanoUnico(String codigoContaContabil) throws SfingeApplicationException, SfingeHibernateException {
		if (contas == null)
			contas = ContaContabilPUBO.porCodigo(getContaContabilPUBO().getListContaContabilMovimentoContabil());
		return (ContaContabilPlanoUnico) contas.get(codigoContaContabil);
	}

	public void verificaContaCorrente(ContaCorrente contaCorrente) throws SfingeBusinessException {
		getContaContabilPUBO().verificaContaCorrente(contaCorrente);
	}

	public void insereImportacao(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().saveData(businessBean, 2, super.getIdentificadorUnidadeGestora());
	}

	private ContaContabilPUBO getContaContabilPUBO() {
		return new ContaContabilPUBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
	}
}
