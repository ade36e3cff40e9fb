/*
 * Business rules of the empenhos of a unit. An empenho is identified in the unit by its number,
 * unidade orçamentária and the year of its date, so a second one with all three is refused. Removing an empenho removes
 * its pagamentos, liquidações, subempenhos and despesas especiais de pessoal, each with what hangs
 * on it, and then its estornos and reforços (EmpenhoDAO.removeEmpenho); countRelacionamentos counts
 * them beforehand. The writes commit or roll back the session's work and close it.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DespesaEspecialPessoal;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ReforcoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.despesaEspecialPessoal.DespesaEspecialPessoalBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.despesaEspecialPessoal.DespesaEspecialPessoalDAO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoEmpenho.EstornoEmpenhoDAO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.liquidacao.LiquidacaoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.liquidacao.LiquidacaoDAO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.pagamentoEmpenho.PagamentoEmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.pagamentoEmpenho.PagamentoEmpenhoDAO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.reforcoEmpenho.ReforcoEmpenhoDAO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.subempenho.SubempenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.subempenho.SubempenhoDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class EmpenhoBO extends SfingeBusinessBO {

	/** The unit already has an empenho with this number and unidade orçamentária in the year. */
	private static final long MSG_EMPENHO_JA_CADASTRADO = 6704L;

	private EmpenhoDAO instanceDAO;

	public EmpenhoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public EmpenhoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new EmpenhoDAO(super.getSessionID());
		return instanceDAO;
	}

	/** The unit's empenhos of the released competência's year. */
	public List getLstEmpenho() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			return getInstanceDAO().getLstEmpenhoPorAnoCompetencia(getInstanceCompetencia().getCompetenciaLiberada(),
				super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's empenho with the number and unidade orçamentária in the date's year, or null. */
	public Empenho getChaveUnica(long numeroEmpenho, int codigoUnidadeOrcamentaria, Date dataEmpenho)
		throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(numeroEmpenho, codigoUnidadeOrcamentaria, dataEmpenho, super.getIdentificadorUnidadeGestora());
	}

	/** The same key with the year given as a number. */
	public Empenho getChaveUnica(long numeroEmpenho, int codigoUnidadeOrcamentaria, int anoEmpenho)
		throws SfingeApplicationException, SfingeHibernateException {
		return getChaveUnica(numeroEmpenho, codigoUnidadeOrcamentaria, new GregorianCalendar(anoEmpenho, Calendar.JANUARY, 1).getTime());
	}

	public Empenho incluirEmpenho(Empenho empenho) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			if (getChaveUnica(empenho.getNumeroEmpenho(), empenho.getCodigoUnidadeOrcamentaria(), empenho.getDataEmpenho()) != null)
				throw new SfingeBusinessException(MSG_EMPENHO_JA_CADASTRADO);
			getInstanceDAO().incluiEmpenho(empenho, super.getIdentificadorUnidadeGestora());
			super.commit();
			return empenho;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Saves the empenho; the key of another empenho of the unit refuses it. */
	public Empenho alterarEmpenho(Empenho empenho) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			Empenho outro = getChaveUnica(empenho.getNumeroEmpenho(), empenho.getCodigoUnidadeOrcamentaria(), empenho.getDataEmpenho());
			if (outro != null && outro.getId() != empenho.getId())
				throw new SfingeBusinessException(MSG_EMPENHO_JA_CADASTRADO);
			getInstanceDAO().alteraEmpenho(empenho, super.getIdentificadorUnidadeGestora());
			super.commit();
			return empenho;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Removes the empenho with the identifier and everything that hangs on it; returns it. */
	public Empenho excluirEmpenho(long idEmpenho) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		String sessao = super.getSessionID();
		try {
			Empenho empenho = getInstanceDAO().getEmpenho(idEmpenho, unidade);
			List pagamentos = new PagamentoEmpenhoDAO(sessao).getPagamentoEmpenhoPorEmpenho(empenho, unidade);
			for (int i = 0; i < pagamentos.size(); i++)
				new PagamentoEmpenhoBO(sessao, unidade).excluirPagamentoEmpenho((PagamentoEmpenho) pagamentos.get(i), false);
			List liquidacoes = new LiquidacaoDAO(sessao).getRegistosLiquidacaoPorEmpenho(empenho, unidade);
			for (int i = 0; i < liquidacoes.size(); i++)
				new LiquidacaoBO(sessao, unidade).excluirLiquidacao((Liquidacao) liquidacoes.get(i), false);
			List subempenhos = new SubempenhoDAO(sessao).getSubempenhoPorEmpenho(empenho, unidade);
			for (int i = 0; i < subempenhos.size(); i++)
				new SubempenhoBO(sessao, unidade).removeSubempenho((Subempenho) subempenhos.get(i), false);
			List despesas = new DespesaEspecialPessoalDAO(sessao).getDespesaEspecialPessoalPorEmpenho(empenho, unidade);
			for (int i = 0; i < despesas.size(); i++)
				new DespesaEspecialPessoalBO(sessao, unidade).excluirDespesaEspecialPessoal((DespesaEspecialPessoal) despesas.get(i), false);
			getInstanceDAO().removeEmpenho(idEmpenho, unidade);
			super.commit();
			return empenho;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** How many rows of each class go with the empenho when it is removed. */
	public Map countRelacionamentos(Empenho empenho) throws SfingeApplicationException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		String sessao = super.getSessionID();
		Map retorno = new HashMap();
		try {
			retorno.put(Subempenho.class, ExclusaoUtil.getTamanhoLista(new SubempenhoDAO(sessao).getSubempenhoPorEmpenho(empenho, unidade)));
			retorno.put(PagamentoEmpenho.class,
				ExclusaoUtil.getTamanhoLista(new PagamentoEmpenhoDAO(sessao).getPagamentoEmpenhoPorEmpenho(empenho, unidade)));
			retorno.put(Liquidacao.class, ExclusaoUtil.getTamanhoLista(new LiquidacaoDAO(sessao).getRegistosLiquidacaoPorEmpenho(empenho, unidade)));
			retorno.put(EstornoEmpenho.class, ExclusaoUtil.getTamanhoLista(new EstornoEmpenhoDAO(sessao).getEstornoEmpenho(empenho.getId(), unidade)));
			retorno.put(DespesaEspecialPessoal.class,
				ExclusaoUtil.getTamanhoLista(new DespesaEspecialPessoalDAO(sessao).getDespesaEspecialPessoalPorEmpenho(empenho, unidade)));
			return retorno;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's empenhos of the competência. */
	public List getListEmpenhoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstEmpenhoCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** An empenho of the text file whose number, unidade orçamentária and year the unit has is refused (6704). */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		Empenho empenho = (Empenho) bean;
		if (getChaveUnica(empenho.getNumeroEmpenho(), empenho.getCodigoUnidadeOrcamentaria(), empenho.getDataEmpenho()) != null)
			throw new SfingeUniqueKeyException(MSG_EMPENHO_JA_CADASTRADO);
	}

	/** Schedules the insert of an empenho of the text file; the import commits it. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			getInstanceDAO().incluiEmpenho((Empenho) bean, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeBusinessException(1304L, e);
		}
	}
}
