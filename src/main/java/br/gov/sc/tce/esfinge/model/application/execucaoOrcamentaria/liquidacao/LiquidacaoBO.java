/*
 * Business rules of the liquidações of an empenho or of one of its subempenhos. The unit has one
 * liquidação a date, empenho, subempenho and nota de liquidação. Removing a liquidação removes its estornos; countRelacionamentos
 * counts them beforehand. The writes commit or roll back the session's work and close it;
 * excluirLiquidacao with isCommit false leaves that to its caller.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.liquidacao;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoLiquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoLiquidacao.EstornoLiquidacaoDAO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.subempenho.SubempenhoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class LiquidacaoBO extends SfingeBusinessBO {

	/** The unit already has this liquidação (date, empenho, subempenho and nota). */
	private static final long MSG_LIQUIDACAO_JA_CADASTRADA = 5504L;

	private LiquidacaoDAO instanceDAO;
	private EstornoLiquidacaoDAO instanceEstornoLiquidacaoDAO;

	public LiquidacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public LiquidacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDAO == null)
			instanceDAO = new LiquidacaoDAO(super.getSessionID());
		return instanceDAO;
	}

	private EstornoLiquidacaoDAO getInstanceEstornoLiquidacaoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceEstornoLiquidacaoDAO == null)
			instanceEstornoLiquidacaoDAO = new EstornoLiquidacaoDAO(super.getSessionID());
		return instanceEstornoLiquidacaoDAO;
	}

	/** The liquidações of the empenho. */
	public List getLiquidacao(Empenho empenho) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLiquidacao(empenho, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The liquidações of the subempenho's empenho made for it or, with subEmpenhoIsNull, for none. */
	public List getLiquidacao(Subempenho subempenho, boolean subEmpenhoIsNull) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLiquidacao(subempenho, subEmpenhoIsNull, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public Liquidacao incluirLiquidacao(Liquidacao liquidacao) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		return grava(liquidacao, true);
	}

	public Liquidacao alterarLiquidacao(Liquidacao liquidacao) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		return grava(liquidacao, false);
	}

	/** Removes the liquidação's estornos, then the liquidação. */
	public void excluirLiquidacao(Liquidacao liquidacao, boolean isCommit) throws SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceEstornoLiquidacaoDAO().excluirEstornoLiquidacaoPorLiquidacao(liquidacao.getId(), super.getIdentificadorUnidadeGestora());
			getInstanceDAO().excluirLiquidacao(liquidacao.getId(), super.getIdentificadorUnidadeGestora());
			if (isCommit)
				super.commit();
		} catch (HibernateException e) {
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} catch (SfingeApplicationException e) {
			if (isCommit)
				super.rollback();
			throw e;
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/** How many estornos go with the liquidação when it is removed. */
	public Map countRelacionamentos(Liquidacao liquidacao) throws SfingeApplicationException, SfingeHibernateException {
		Map retorno = new HashMap();
		try {
			retorno.put(EstornoLiquidacao.class, ExclusaoUtil.getTamanhoLista(
				getInstanceEstornoLiquidacaoDAO().getRegistosEstornoLiquidacaoPorLiquidacao(liquidacao, super.getIdentificadorUnidadeGestora())));
			return retorno;
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Inserts or saves the liquidação. Its key must be free in the unit.
	 */
	private Liquidacao grava(Liquidacao liquidacao, boolean inclusao) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		try {
			Liquidacao outra = getInstanceDAO().getChaveUnica(liquidacao.getDataLiquidacao(), new Long(liquidacao.getEmpenho().getId()),
				liquidacao.getSubEmpenho() == null ? null : new Long(liquidacao.getSubEmpenho().getId()), liquidacao.getNotaLiquidacao(), unidade);
			if (outra != null && (inclusao || outra.getId() != liquidacao.getId()))
				throw new SfingeBusinessException(MSG_LIQUIDACAO_JA_CADASTRADA);
			if (inclusao)
				getInstanceDAO().incluirLiquidacao(liquidacao, unidade);
			else
				getInstanceDAO().alterarLiquidacao(liquidacao, unidade);
			super.commit();
			return liquidacao;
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

	/** The unit's liquidações of the competência. */
	public List getLstLiquidacaoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstLiquidacaoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's liquidação of the date, empenho, subempenho (null for none) and nota, or null. */
	public Liquidacao getChaveUnica(Date dataLiquidacao, Empenho empenho, Subempenho subempenho, String notaLiquidacao)
		throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(dataLiquidacao, new Long(empenho.getId()), subempenho == null ? null : new Long(subempenho.getId()),
			notaLiquidacao, super.getIdentificadorUnidadeGestora());
	}

	/** A liquidação of the text file that the unit has is refused (5504). */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		Liquidacao liquidacao = (Liquidacao) bean;
		if (getChaveUnica(liquidacao.getDataLiquidacao(), liquidacao.getEmpenho(), liquidacao.getSubEmpenho(), liquidacao.getNotaLiquidacao()) != null)
			throw new SfingeUniqueKeyException(MSG_LIQUIDACAO_JA_CADASTRADA);
	}

	/** Schedules the insert of a liquidação of the text file; the import commits it. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirLiquidacao((Liquidacao) bean, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * The unit's liquidação that a line of a text file names: of the empenho of the unidade
	 * orçamentária, number and year, or of its subempenho with the number (0 for none), on the date
	 * with the nota (null for none); null when any of them is missing.
	 */
	public Liquidacao getChaveUnica(int codigoUnidadeOrcamentaria, long numeroEmpenho, int anoEmpenho, long numeroSubempenho,
		Date dataLiquidacao, String notaLiquidacao) throws SfingeApplicationException, SfingeHibernateException {
		Subempenho subempenho = numeroSubempenho == 0 ? null : new SubempenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(codigoUnidadeOrcamentaria, numeroEmpenho, anoEmpenho, numeroSubempenho);
		Empenho empenho = numeroSubempenho != 0 ? (subempenho == null ? null : subempenho.getEmpenho())
			: new EmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(numeroEmpenho, codigoUnidadeOrcamentaria, anoEmpenho);
		return empenho == null ? null : getChaveUnica(dataLiquidacao, empenho, subempenho, notaLiquidacao);
	}
}
