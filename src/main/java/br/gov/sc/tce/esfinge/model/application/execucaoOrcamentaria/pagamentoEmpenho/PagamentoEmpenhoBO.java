/*
 * Business rules of the pagamentos of an empenho or of one of its subempenhos. The unit has one
 * pagamento a date, empenho, subempenho and nota de liquidação. Removing a pagamento removes its estornos, its prestações de contas and its desembolsos;
 * countRelacionamentos counts the first two beforehand, as the screen shows them. The writes
 * commit or roll back the session's work and close it; excluirPagamentoEmpenho with isCommit false
 * leaves that to its caller.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.pagamentoEmpenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoPagamento;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.desembolso.DesembolsoPUDAO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoPagamento.EstornoPagamentoDAO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.prestacaoContasRecursoAntecipado.PrestacaoContasRecursoAntecipadoDAO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.subempenho.SubempenhoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class PagamentoEmpenhoBO extends SfingeBusinessBO {

	/** The unit already has this pagamento (date, empenho, subempenho and nota). */
	private static final long MSG_PAGAMENTO_JA_CADASTRADO = 5805L;

	private PagamentoEmpenhoDAO instanceDAO;
	private EstornoPagamentoDAO instanceEstornoPagamentoDAO;
	private PrestacaoContasRecursoAntecipadoDAO instancePrestacaoContasDAO;

	public PagamentoEmpenhoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public PagamentoEmpenhoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new PagamentoEmpenhoDAO(super.getSessionID());
		return instanceDAO;
	}

	private EstornoPagamentoDAO getInstanceEstornoPagamentoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceEstornoPagamentoDAO == null)
			instanceEstornoPagamentoDAO = new EstornoPagamentoDAO(super.getSessionID());
		return instanceEstornoPagamentoDAO;
	}

	private PrestacaoContasRecursoAntecipadoDAO getInstancePrestacaoContasDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instancePrestacaoContasDAO == null)
			instancePrestacaoContasDAO = new PrestacaoContasRecursoAntecipadoDAO(super.getSessionID());
		return instancePrestacaoContasDAO;
	}

	/** The pagamentos of the empenho. */
	public List getLstPagamentoEmpenho(long idEmpenho) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstPagamentoEmpenho(idEmpenho, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public PagamentoEmpenho incluirPagamentoEmpenho(PagamentoEmpenho pagamentoEmpenho)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		return grava(pagamentoEmpenho, true);
	}

	public PagamentoEmpenho alterarPagamentoEmpenho(PagamentoEmpenho pagamentoEmpenho)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		return grava(pagamentoEmpenho, false);
	}

	/** Removes the pagamento's estornos, prestações de contas and desembolsos, then the pagamento. */
	public void excluirPagamentoEmpenho(PagamentoEmpenho pagamentoEmpenho, boolean isCommit)
		throws SfingeApplicationException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		try {
			getInstanceEstornoPagamentoDAO().excluirEstornoPagamentoPorPagEmp(pagamentoEmpenho.getId(), unidade);
			getInstancePrestacaoContasDAO().excluirPrestacaoContasRecursoAntecipadoPorPagEmp(pagamentoEmpenho.getId(), unidade);
			new DesembolsoPUDAO(super.getSessionID()).excluirDesembolsoPorPagamentoEmpenho(pagamentoEmpenho.getId(), unidade);
			getInstanceDAO().excluirPagamentoEmpenho(pagamentoEmpenho.getId(), unidade);
			if (isCommit)
				super.commit();
		} catch (HibernateException e) {
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/** How many estornos and prestações de contas go with the pagamento when it is removed. */
	public Map countRelacionamentos(PagamentoEmpenho pagamentoEmpenho) throws SfingeApplicationException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		Map retorno = new HashMap();
		try {
			retorno.put(EstornoPagamento.class,
				ExclusaoUtil.getTamanhoLista(getInstanceEstornoPagamentoDAO().getEstornoPagamentoPorPagamentoEmpenho(pagamentoEmpenho, unidade)));
			retorno.put(PrestacaoContasRecursoAntecipado.class,
				ExclusaoUtil.getTamanhoLista(getInstancePrestacaoContasDAO().getLstPrestacaoContas(pagamentoEmpenho.getId(), unidade)));
			return retorno;
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The unit's pagamentos of the year by the unidade orçamentária of their empenho (an Integer)
	 * and then by their date, each date holding the list of its pagamentos; null when the year has
	 * none.
	 */
	public Map mapPagamentosSubEmpenho(int identificadorUnidadeGestora, int ano) throws SfingeApplicationException, SfingeHibernateException {
		try {
			List pagamentos = getInstanceDAO().listPagamentoEmpenhoPorAno(identificadorUnidadeGestora, ano);
			if (pagamentos.isEmpty())
				return null;
			HashMap porUnidade = new HashMap();
			for (int i = 0; i < pagamentos.size(); i++) {
				PagamentoEmpenho pagamento = (PagamentoEmpenho) pagamentos.get(i);
				Integer unidadeOrcamentaria = new Integer(pagamento.getEmpenho().getCodigoUnidadeOrcamentaria());
				HashMap porData = (HashMap) porUnidade.get(unidadeOrcamentaria);
				if (porData == null)
					porUnidade.put(unidadeOrcamentaria, porData = new HashMap());
				List daData = (List) porData.get(pagamento.getDataPagamento());
				if (daData == null)
					porData.put(pagamento.getDataPagamento(), daData = new ArrayList());
				daData.add(pagamento);
			}
			return porUnidade;
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Inserts or saves the pagamento. Its key must be free in the unit.
	 */
	private PagamentoEmpenho grava(PagamentoEmpenho pagamentoEmpenho, boolean inclusao)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		try {
			PagamentoEmpenho outro = getInstanceDAO().getChaveUnica(pagamentoEmpenho.getDataPagamento(),
				new Long(pagamentoEmpenho.getEmpenho().getId()),
				pagamentoEmpenho.getSubempenho() == null ? null : new Long(pagamentoEmpenho.getSubempenho().getId()),
				pagamentoEmpenho.getNotaLiquidacao(), unidade);
			if (outro != null && (inclusao || outro.getId() != pagamentoEmpenho.getId()))
				throw new SfingeBusinessException(MSG_PAGAMENTO_JA_CADASTRADO);
			if (inclusao)
				pagamentoEmpenho = getInstanceDAO().incluirPagamentoEmpenho(pagamentoEmpenho, unidade);
			else
				pagamentoEmpenho = getInstanceDAO().alterarPagamentoEmpenho(pagamentoEmpenho, unidade);
			super.commit();
			return pagamentoEmpenho;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(inclusao ? 1304L : 1310L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw e;
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's pagamentos of the competência. */
	public List getLstPagamentoEmpenhoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstPagamentoEmpenhoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's pagamento of the date, empenho, subempenho (null for none) and nota, or null. */
	public PagamentoEmpenho getChaveUnica(Date dataPagamento, Empenho empenho, Subempenho subempenho, String notaLiquidacao)
		throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(dataPagamento, new Long(empenho.getId()), subempenho == null ? null : new Long(subempenho.getId()),
			notaLiquidacao, super.getIdentificadorUnidadeGestora());
	}

	/** A pagamento of the text file that the unit has is refused (5805). */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		PagamentoEmpenho pagamento = (PagamentoEmpenho) bean;
		if (getChaveUnica(pagamento.getDataPagamento(), pagamento.getEmpenho(), pagamento.getSubempenho(), pagamento.getNotaLiquidacao()) != null)
			throw new SfingeUniqueKeyException(MSG_PAGAMENTO_JA_CADASTRADO);
	}

	/** Schedules the insert of a pagamento of the text file; the import commits it. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirPagamentoEmpenho((PagamentoEmpenho) bean, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * The unit's pagamento that a line of a text file names: of the empenho of the unidade
	 * orçamentária, number and year, or of its subempenho with the number (0 for none), on the date
	 * with the nota (null for none); null when any of them is missing.
	 */
	public PagamentoEmpenho getChaveUnica(int codigoUnidadeOrcamentaria, long numeroEmpenho, int anoEmpenho, long numeroSubempenho,
		Date dataPagamento, String notaLiquidacao) throws SfingeApplicationException, SfingeHibernateException {
		Subempenho subempenho = numeroSubempenho == 0 ? null : new SubempenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(codigoUnidadeOrcamentaria, numeroEmpenho, anoEmpenho, numeroSubempenho);
		Empenho empenho = numeroSubempenho != 0 ? (subempenho == null ? null : subempenho.getEmpenho())
			: new EmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(numeroEmpenho, codigoUnidadeOrcamentaria, anoEmpenho);
		return empenho == null ? null : getChaveUnica(dataPagamento, empenho, subempenho, notaLiquidacao);
	}
}
