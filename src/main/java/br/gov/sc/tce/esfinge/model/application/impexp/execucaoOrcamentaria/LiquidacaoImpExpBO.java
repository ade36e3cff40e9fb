/*
 * Maps each line of the LIQUIDACAO.TXT layout to a Liquidacao and back. iniciar creates the
 * LiquidacaoBO that the other methods use and registers the fields in file order: the empenho
 * (unidade orçamentária and number) and its optional subempenho, the nota de liquidação and the
 * date, which with them make the key, and the value. On import gerarBean finds the empenho in the
 * year of the released competência and, for a number other than 0, its subempenho; a blank nota
 * stands for none. Checks, insertion and listing are delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.liquidacao.LiquidacaoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.subempenho.SubempenhoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class LiquidacaoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String LIQUIDACAO = "LIQUIDACAO.TXT";

	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";
	private static final String CAMPO_NUMERO_SUBEMPENHO = "numeroSubempenho";
	private static final String CAMPO_NOTA_LIQUIDACAO = "notaLiquidacao";
	private static final String CAMPO_DATA_LIQUIDACAO = "dataLiquidacao";
	private static final String CAMPO_VALOR_LIQUIDACAO = "valorLiquidacao";

	/** Created in iniciar, which every other method needs to have run. */
	private LiquidacaoBO liquidacaoBO;

	/** Kept so that gerarLinha can give it each record's width. */
	private ImpExpConfig impExpUnidOrcamentaria;

	public LiquidacaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The unit code is 5 digits wide from 2008 on and 4 before; the add order is the column order. */
	public void iniciar() throws ImpExpException {
		liquidacaoBO = new LiquidacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, super.isMaiorIgual2008() ? 5 : 4, true, true);
		super.add(impExpUnidOrcamentaria);
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, false, true));
		super.add(new ImpExpConfig(CAMPO_NOTA_LIQUIDACAO, ImpExpConfig.TIPO_CARACTER, 20, false, true));
		super.add(new ImpExpConfig(CAMPO_DATA_LIQUIDACAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_VALOR_LIQUIDACAO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return LIQUIDACAO;
	}

	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return liquidacaoBO.getLstLiquidacaoPorCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return liquidacaoBO.getLstLiquidacaoPorCompetencia(competencia);
	}

	/** A liquidação of no subempenho writes that column empty, as gerarBean reads 0 back. */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		Liquidacao liquidacao = (Liquidacao) bean;
		super.criarLinha();
		impExpUnidOrcamentaria.setTamanho(liquidacao.getCompetencia() >= 200801 ? 5 : 4);
		super.addCampo(liquidacao.getEmpenho().getCodigoUnidadeOrcamentaria());
		super.addCampo(liquidacao.getEmpenho().getNumeroEmpenho());
		super.addCampo(liquidacao.getSubEmpenho() == null ? null : new Long(liquidacao.getSubEmpenho().getNumeroSubempenho()));
		super.addCampo(liquidacao.getNotaLiquidacao());
		super.addCampo(liquidacao.getDataLiquidacao());
		super.addCampo(liquidacao.getValorLiquidacao());
		return super.getLinha();
	}

	/** A missing empenho is reported with 1631, a missing subempenho with 1632. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		Liquidacao liquidacao = new Liquidacao();
		Empenho empenho = new EmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
			super.getValorLong(map, CAMPO_NUMERO_EMPENHO), super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA), super.getCompetenciaLiberada() / 100);
		super.verificarBean(empenho, 1631L, lstErro);
		long numeroSubempenho = super.getValorLong(map, CAMPO_NUMERO_SUBEMPENHO);
		// Number 0 means no subempenho; the lookup needs the empenho found.
		if (empenho != null && numeroSubempenho != 0) {
			Subempenho subempenho = new SubempenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(numeroSubempenho, empenho.getId());
			super.verificarBean(subempenho, 1632L, lstErro);
			liquidacao.setSubEmpenho(subempenho);
		}
		String notaLiquidacao = super.getValorString(map, CAMPO_NOTA_LIQUIDACAO);
		Date dataLiquidacao = super.getValorDate(map, CAMPO_DATA_LIQUIDACAO);
		super.verificarData(dataLiquidacao, "Liquidação", lstErro);
		liquidacao.setEmpenho(empenho);
		liquidacao.setNotaLiquidacao(notaLiquidacao.length() == 0 ? null : notaLiquidacao);
		liquidacao.setDataLiquidacao(dataLiquidacao);
		liquidacao.setValorLiquidacao(super.getValorDouble(map, CAMPO_VALOR_LIQUIDACAO));
		liquidacao.setCompetencia(super.getCompetenciaLiberada());
		return liquidacao;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		liquidacaoBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		liquidacaoBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		liquidacaoBO.insereImportacao(bean);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		liquidacaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return liquidacaoBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		liquidacaoBO.verificarRegraNegocioRem(lstErro);
	}
}
