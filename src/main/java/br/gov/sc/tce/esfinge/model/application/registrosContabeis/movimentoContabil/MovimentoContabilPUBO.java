/*
 * Manages the movimentos contábeis of one unidade gestora in the plano único of accounts, on
 * MovimentoContabilPUDAO. A movimento is identified by its month, account, type, conta corrente
 * and receita/despesa code. The list of an account closes the Hibernate session; the list of a
 * competência, read by other BOs (the dívida reconciliation) and the text file, leaves it to them.
 * Saves and deletes are made durable by the DAO. For the text file: the account of a code, its
 * conta corrente, the key check and the insert.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil.ContaContabilPUBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.HashMap;
import java.util.List;

public class MovimentoContabilPUBO extends SfingeBusinessBO {

	private MovimentoContabilPUDAO movimentoContabilPUDAO = null;

	/** The accounts of the movimentos contábeis by dotted code, for the lines of a file. */
	private HashMap contas = null;

	public MovimentoContabilPUBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public MovimentoContabilPUDAO getInstanceDAO() throws SfingeHibernateException {
		if (movimentoContabilPUDAO == null)
			movimentoContabilPUDAO = new MovimentoContabilPUDAO(super.getSessionID());
		return movimentoContabilPUDAO;
	}

	/** Accepts every movimento; the screen checks the fields. */
	public boolean businessValidation(Object businessBean) throws SfingeValidateException {
		return true;
	}

	/**
	 * Action 2 (inclusion) refuses a second movimento of the same key (1646, as for the
	 * movimentos of the unit's own plan).
	 */
	public void saveProcess(Object businessBean, int action)
		throws SfingeValidateException, SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (businessValidation(businessBean)) {
			if (action == 2)
				verificarChaveUnica(businessBean);
			getInstanceDAO().saveData(businessBean, action, super.getIdentificadorUnidadeGestora());
		}
	}

	public void verificarChaveUnica(Object businessBean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		MovimentoContabilPlanoUnico movimento = (MovimentoContabilPlanoUnico) businessBean;
		if (getInstanceDAO().getChaveUnica(movimento.getAnoMes(), movimento.getContaContabilPlanoUnico().getIdentificador(),
			movimento.getTipoMovimentoContabil().getIdentificador(), movimento.getContaCorrente(),
			movimento.getCodigoContaReceitaDespesa(), super.getIdentificadorUnidadeGestora()) != null)
			throw new SfingeUniqueKeyException(MovimentoContabilBO.MSG_CHAVE_UNICA);
	}

	public void deleteProcess(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().deleteData(businessBean, super.getIdentificadorUnidadeGestora());
	}

	/** The movimentos of the account. */
	public List listMovimentoContabil(ContaContabilPlanoUnico contacontabil) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListMovimentoContabil(contacontabil, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's movimentos of the competência. */
	public List listMovimentoContabil(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListMovimentoContabil(competencia, super.getIdentificadorUnidadeGestora());
	}

	public ContaCorrente extraiContaCorrente(String formato, ContaContabilPlanoUnico contaContabilPU, int competencia) throws SfingeBusinessException {
		return ContaContabilPUBO.extraiContaCorrente(formato, contaContabilPU, competencia);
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
