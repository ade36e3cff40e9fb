/*
 * Manages the aplicações financeiras of one unidade gestora on the accounts of the plano único,
 * on AplicacaoFinanceiraDAO: the list of an account (the session closed afterwards), and saves and
 * deletes the DAO makes durable. For the text file: the aplicações of a competência, the account
 * of a code among those of the aplicações financeiras, its conta corrente, and the insert.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceiraPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil.ContaContabilPUBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.HashMap;
import java.util.List;

public class AplicacaoFinanceiraPUBO extends SfingeBusinessBO {

	private AplicacaoFinanceiraDAO aplicacaoFinanceiraDAO = null;

	/** The accounts of the aplicações financeiras by dotted code, for the lines of a file. */
	private HashMap contas = null;

	public AplicacaoFinanceiraPUBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public AplicacaoFinanceiraDAO getInstanceDAO() throws SfingeHibernateException {
		if (aplicacaoFinanceiraDAO == null)
			aplicacaoFinanceiraDAO = new AplicacaoFinanceiraDAO(super.getSessionID());
		return aplicacaoFinanceiraDAO;
	}

	/** Action 2 includes, any other alters. */
	public void saveProcess(Object businessBean, int action) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().saveData(businessBean, action, super.getIdentificadorUnidadeGestora());
	}

	public void deleteProcess(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().deleteData(businessBean, super.getIdentificadorUnidadeGestora());
	}

	public List getListAplicacaoFinanceira(ContaContabilPlanoUnico contaContabilPU) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListAplicacaoFinanceira(contaContabilPU, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's aplicações of the competência. */
	public List listar(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListAplicacaoFinanceira(AplicacaoFinanceiraPlanoUnico.class, competencia, super.getIdentificadorUnidadeGestora());
	}

	/** The account of the aplicações financeiras with the dotted code, or null; read once. */
	public ContaContabilPlanoUnico getContaContabilPlanoUnico(String codigoContaContabil) throws SfingeApplicationException, SfingeHibernateException {
		if (contas == null)
			contas = ContaContabilPUBO.porCodigo(getContaContabilPUBO().getListContaContabilAplicacaoFinanceira());
		return (ContaContabilPlanoUnico) contas.get(codigoContaContabil);
	}

	public static boolean hasContaCorrente(ContaContabilPlanoUnico contaContabilPU) {
		return ContaContabilPUBO.hasContaCorrente(contaContabilPU);
	}

	public ContaCorrente extraiContaCorrente(String formato, ContaContabilPlanoUnico contaContabilPU, int competencia) throws SfingeBusinessException {
		return ContaContabilPUBO.extraiContaCorrente(formato, contaContabilPU, competencia);
	}

	public void verificaContaCorrente(ContaCorrente contaCorrente) throws SfingeBusinessException {
		getContaContabilPUBO().verificaContaCorrente(contaCorrente);
	}

	/** The remessa of the aplicações has no rule of its own. */
	public void verificarRegraNegocioRem(List lstErro) {
	}

	public void insereImportacao(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().saveData(businessBean, 2, super.getIdentificadorUnidadeGestora());
	}

	private ContaContabilPUBO getContaContabilPUBO() {
		return new ContaContabilPUBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
	}
}
