/*
 * Business rules of the desembolsos (plano único) of the pagamentos of a unit: how much of a
 * pagamento left through which account of the plano único, with its conta corrente. A pagamento
 * has one desembolso an account and conta corrente, and at the submission the desembolsos of each
 * pagamento of the competência must add up to its value (PagamentoEmpenhoDAO.verificaDesembolsoPU).
 * The accounts, and the reading and checking of a conta corrente, are those of ContaContabilPUBO.
 * The screen's writes commit or roll back the session's work and close it; the import's insertion
 * leaves that to its caller.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.desembolso;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DesembolsoPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.pagamentoEmpenho.PagamentoEmpenhoDAO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil.ContaContabilPUBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class DesembolsoPUBO extends SfingeBusinessBO {

	/** The pagamento already has a desembolso from this account and conta corrente. */
	private static final long MSG_DESEMBOLSO_JA_CADASTRADO = 5822L;
	/** The desembolsos of a pagamento of the competência do not add up to its value. */
	private static final long MSG_DESEMBOLSO_DIFERENTE_PAGAMENTO = 5821L;

	private DesembolsoPUDAO instanceDAO;

	public DesembolsoPUBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public DesembolsoPUDAO getInstanceDAO() {
		if (instanceDAO == null)
			instanceDAO = new DesembolsoPUDAO(super.getSessionID());
		return instanceDAO;
	}

	/** The desembolsos of the pagamento. */
	public List getLstDesembolso(long idPagamentoEmpenho) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstDesembolso(idPagamentoEmpenho, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's desembolsos of the competência. */
	public List listar(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().listar(competencia, super.getIdentificadorUnidadeGestora());
	}

	public void incluirDesembolso(DesembolsoPlanoUnico desembolso) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			if (getChaveUnica(desembolso) != null)
				throw new SfingeBusinessException(MSG_DESEMBOLSO_JA_CADASTRADO);
			getInstanceDAO().incluirDesembolso(desembolso, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Saves the desembolso; the account and conta corrente of another one of the pagamento refuse it. */
	public void alterarDesembolso(DesembolsoPlanoUnico desembolso) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			DesembolsoPlanoUnico outro = getChaveUnica(desembolso);
			if (outro != null && outro.getId() != desembolso.getId())
				throw new SfingeBusinessException(MSG_DESEMBOLSO_JA_CADASTRADO);
			getInstanceDAO().alterarDesembolso(desembolso, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public void excluirDesembolso(DesembolsoPlanoUnico desembolso) throws SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceDAO().excluirDesembolso(desembolso.getId(), super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The account of the plano único, among those that take desembolsos, with the formatted code; null when none. */
	public ContaContabilPlanoUnico getContaContabilPlanoUnico(String codigoContaContabil)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		List contas = new ContaContabilPUBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getListContaContabilDesembolso();
		for (int i = 0; i < contas.size(); i++)
			if (((ContaContabilPlanoUnico) contas.get(i)).getCodigoFormatado().equals(codigoContaContabil))
				return (ContaContabilPlanoUnico) contas.get(i);
		return null;
	}

	public static boolean hasContaCorrente(ContaContabilPlanoUnico contaContabilPlanoUnico) {
		return ContaContabilPUBO.hasContaCorrente(contaContabilPlanoUnico);
	}

	public ContaCorrente extraiContaCorrente(String formatoContaCorrente, ContaContabilPlanoUnico contaContabilPU, int competencia)
		throws SfingeBusinessException {
		return ContaContabilPUBO.extraiContaCorrente(formatoContaCorrente, contaContabilPU, competencia);
	}

	/** Checks the components of the conta corrente in the released competência. */
	public void verificaContaCorrente(ContaCorrente contaCorrente) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		contaCorrente.verificaComponentes(super.getSessionID(), getInstanceCompetencia().getCompetenciaLiberada(), getUnidadeGestora());
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (getChaveUnica((DesembolsoPlanoUnico) bean) != null)
			throw new SfingeUniqueKeyException(MSG_DESEMBOLSO_JA_CADASTRADO);
	}

	@Override
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			getInstanceDAO().incluirDesembolso((DesembolsoPlanoUnico) bean, super.getIdentificadorUnidadeGestora());
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		} catch (HibernateException e) {
			throw new SfingeBusinessException(1304L, e);
		}
	}

	/**
	 * Adds 5821 with the empenho's number and the pagamento's date for each pagamento of the
	 * released competência whose desembolsos do not add up to its value; a failed query adds 1303.
	 */
	public void verificarRegraNegocioRem(List lstErro) {
		try {
			List pagamentos = new PagamentoEmpenhoDAO(super.getSessionID()).verificaDesembolsoPU(getInstanceCompetencia().getCompetenciaLiberada(),
				super.getIdentificadorUnidadeGestora());
			for (int i = 0; i < pagamentos.size(); i++) {
				PagamentoEmpenho pagamento = (PagamentoEmpenho) pagamentos.get(i);
				lstErro.add(new SfingeBusinessException(MSG_DESEMBOLSO_DIFERENTE_PAGAMENTO,
					new String[] { String.valueOf(pagamento.getEmpenho().getNumeroEmpenho()), Util.formataDataDDMMAAAA(pagamento.getDataPagamento()) }));
			}
		} catch (Exception e) {
			lstErro.add(new SfingeBusinessException(1303L, e));
		}
	}

	private DesembolsoPlanoUnico getChaveUnica(DesembolsoPlanoUnico desembolso) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(desembolso.getPagamentoEmpenho().getId(), desembolso.getContaContabilPlanoUnico().getIdentificador(),
			desembolso.getContaCorrente(), super.getIdentificadorUnidadeGestora());
	}
}
