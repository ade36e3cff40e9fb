/*
 * Business rules of the subempenhos of an empenho. A subempenho's number is unique within its
 * empenho. Removing a subempenho removes its estornos, liquidações
 * and pagamentos, each with what hangs on it; countRelacionamentos counts them beforehand. The
 * writes commit or roll back the session's work and close it; removeSubempenho with isCommit
 * false leaves that to its caller.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.subempenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoSubempenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoSubempenho.EstornoSubempenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoSubempenho.EstornoSubempenhoDAO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.liquidacao.LiquidacaoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.liquidacao.LiquidacaoDAO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.pagamentoEmpenho.PagamentoEmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.pagamentoEmpenho.PagamentoEmpenhoDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class SubempenhoBO extends SfingeBusinessBO {

	/** The empenho already has a subempenho with this number. */
	private static final long MSG_SUBEMPENHO_JA_CADASTRADO = 5220L;

	private SubempenhoDAO instanceDAO;
	private EstornoSubempenhoDAO instanceEstornoSubempenhoDAO;

	public SubempenhoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public SubempenhoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new SubempenhoDAO(super.getSessionID());
		return instanceDAO;
	}

	private EstornoSubempenhoDAO getInstanceEstornoSubempenhoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceEstornoSubempenhoDAO == null)
			instanceEstornoSubempenhoDAO = new EstornoSubempenhoDAO(super.getSessionID());
		return instanceEstornoSubempenhoDAO;
	}

	/** The subempenhos of the empenho. */
	public List getLstSubempenho(long idEmpenho) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstSubempenho(idEmpenho, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's subempenho of the empenho with this number, or null. */
	public Subempenho getChaveUnica(long numeroSubempenho, long idEmpenho) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(numeroSubempenho, idEmpenho, super.getIdentificadorUnidadeGestora());
	}

	public void incluiSubempenho(Subempenho subempenho) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		grava(subempenho, true);
	}

	public void alteraSubempenho(Subempenho subempenho) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		grava(subempenho, false);
	}

	/** Removes the subempenho's estornos, liquidações and pagamentos, then the subempenho. */
	public void removeSubempenho(Subempenho subempenho, boolean isCommit)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		try {
			List estornos = getInstanceEstornoSubempenhoDAO().getEstornoSubempenhoPorSubempenho(subempenho, unidade);
			for (int i = 0; i < estornos.size(); i++)
				new EstornoSubempenhoBO(super.getSessionID(), unidade).removeEstornoSubempenho((EstornoSubempenho) estornos.get(i), false);
			List pagamentos = new PagamentoEmpenhoDAO(super.getSessionID()).getPagamentoEmpenho(subempenho, unidade);
			for (int i = 0; i < pagamentos.size(); i++)
				new PagamentoEmpenhoBO(super.getSessionID(), unidade).excluirPagamentoEmpenho((PagamentoEmpenho) pagamentos.get(i), false);
			List liquidacoes = new LiquidacaoDAO(super.getSessionID()).getLiquidacao(subempenho, unidade);
			for (int i = 0; i < liquidacoes.size(); i++)
				new LiquidacaoBO(super.getSessionID(), unidade).excluirLiquidacao((Liquidacao) liquidacoes.get(i), false);
			getInstanceDAO().removeSubempenho(subempenho.getId(), unidade);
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

	/** How many rows of each class go with the subempenho when it is removed. */
	public Map countRelacionamentos(Subempenho subempenho) throws SfingeApplicationException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		Map retorno = new HashMap();
		try {
			retorno.put(EstornoSubempenho.class,
				ExclusaoUtil.getTamanhoLista(getInstanceEstornoSubempenhoDAO().getEstornoSubempenhoPorSubempenho(subempenho, unidade)));
			retorno.put(Liquidacao.class, ExclusaoUtil.getTamanhoLista(new LiquidacaoDAO(super.getSessionID()).getLiquidacao(subempenho, unidade)));
			retorno.put(PagamentoEmpenho.class,
				ExclusaoUtil.getTamanhoLista(new PagamentoEmpenhoDAO(super.getSessionID()).getPagamentoEmpenho(subempenho, unidade)));
			return retorno;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Inserts or saves the subempenho. Its number must be free in the empenho.
	 */
	private void grava(Subempenho subempenho, boolean inclusao) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		try {
			Subempenho outro = getChaveUnica(subempenho.getNumeroSubempenho(), subempenho.getEmpenho().getId());
			if (outro != null && (inclusao || outro.getId() != subempenho.getId()))
				throw new SfingeBusinessException(MSG_SUBEMPENHO_JA_CADASTRADO);
			if (inclusao)
				getInstanceDAO().incluiSubempenho(subempenho, unidade);
			else
				getInstanceDAO().alteraSubempenho(subempenho, unidade);
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(inclusao ? 1304L : 1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's subempenhos of the competência. */
	public List getLstSubempenhoCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstSubempenhoCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** A subempenho of the text file whose number the empenho has is refused (5220). */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		Subempenho subempenho = (Subempenho) bean;
		if (getChaveUnica(subempenho.getNumeroSubempenho(), subempenho.getEmpenho().getId()) != null)
			throw new SfingeUniqueKeyException(MSG_SUBEMPENHO_JA_CADASTRADO);
	}

	/** Schedules the insert of a subempenho of the text file; the import commits it. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			getInstanceDAO().incluiSubempenho((Subempenho) bean, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeBusinessException(1304L, e);
		}
	}

	/** The subempenho with the number of the unit's empenho of the unidade orçamentária, number and year; null when either is missing. */
	public Subempenho getChaveUnica(int codigoUnidadeOrcamentaria, long numeroEmpenho, int anoEmpenho, long numeroSubempenho)
		throws SfingeApplicationException, SfingeHibernateException {
		Empenho empenho = new EmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(numeroEmpenho,
			codigoUnidadeOrcamentaria, anoEmpenho);
		return empenho == null ? null : getChaveUnica(numeroSubempenho, empenho.getId());
	}
}
