/*
 * Maps each line of the ESTORNOLIQUIDACAO.TXT layout to an EstornoLiquidacao and back. iniciar
 * creates the EstornoLiquidacaoBO that the other methods use and registers the fields in file
 * order: the liquidação (unidade orçamentária, empenho, subempenho, nota and date, as in
 * LIQUIDACAO.TXT), the estorno's date, value and reason. On import gerarBean finds the liquidação
 * of the empenho of the year of the released competência. Checks, insertion and listing are
 * delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoLiquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoLiquidacao.EstornoLiquidacaoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.liquidacao.LiquidacaoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class EstornoLiquidacaoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String ESTORNOLIQUIDACAO = "ESTORNOLIQUIDACAO.TXT";

	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";
	private static final String CAMPO_NUMERO_SUBEMPENHO = "numeroSubempenho";
	private static final String CAMPO_NOTA_LIQUIDACAO = "notaLiquidacao";
	private static final String CAMPO_DATA_LIQUIDACAO = "dataLiquidacao";
	private static final String CAMPO_DATA_ESTORNO = "dataEstorno";
	private static final String CAMPO_VALOR_ESTORNO_LIQUIDACAO = "valorEstornoLiquidacao";
	private static final String CAMPO_DESCRICAO_MOTIVO = "descricaoMotivo";

	/** Created in iniciar, which every other method needs to have run. */
	private EstornoLiquidacaoBO estornoLiquidacaoBO;

	/** Kept so that gerarLinha can give it each record's width. */
	private ImpExpConfig impExpUnidOrcamentaria;

	/**
	 * The superclass stores the session and the unidade gestora, and iniciar and gerarBean read
	 * them back to create EstornoLiquidacaoBO and LiquidacaoBO.
	 */
	public EstornoLiquidacaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The unit code is 5 digits wide from 2008 on and 4 before; the add order is the column order. */
	public void iniciar() throws ImpExpException {
		estornoLiquidacaoBO = new EstornoLiquidacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, super.isMaiorIgual2008() ? 5 : 4, true, true);
		super.add(impExpUnidOrcamentaria);
		// The registration order is the column order that gerarLinha writes with addCampo, so a
		// field added, removed or moved here must change in the same place there.
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, false, true));
		super.add(new ImpExpConfig(CAMPO_NOTA_LIQUIDACAO, ImpExpConfig.TIPO_CARACTER, 20, false, true));
		super.add(new ImpExpConfig(CAMPO_DATA_LIQUIDACAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_ESTORNO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_VALOR_ESTORNO_LIQUIDACAO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_MOTIVO, ImpExpConfig.TIPO_CARACTER, 255, true, false));
	}

	/**
	 * Nothing to release, and the business object and field list stay as iniciar set them.
	 */
	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return ESTORNOLIQUIDACAO;
	}

	/**
	 * Lists the released competência's estornos, and the int overload lets a caller ask for any
	 * other competência.
	 */
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return estornoLiquidacaoBO.getListEstornoLiquidacaoPorCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return estornoLiquidacaoBO.getListEstornoLiquidacaoPorCompetencia(competencia);
	}

	/**
	 * The bean must be an EstornoLiquidacao whose liquidação and empenho are set, since the first
	 * columns are read through them without null checks.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		EstornoLiquidacao estorno = (EstornoLiquidacao) bean;
		Liquidacao liquidacao = estorno.getLiquidacao();
		super.criarLinha();
		// The width comes from the record's competência, so 200712 writes the unit code in 4
		// digits and 200801 in 5. Setting it after criarLinha but before the first addCampo makes
		// the new width apply to this line's unit code.
		impExpUnidOrcamentaria.setTamanho(estorno.getCompetencia() >= 200801 ? 5 : 4);
		super.addCampo(liquidacao.getEmpenho().getCodigoUnidadeOrcamentaria());
		super.addCampo(liquidacao.getEmpenho().getNumeroEmpenho());
		// A liquidação without a subempenho writes null in that column, and otherwise the number
		// is boxed as a Long for addCampo.
		super.addCampo(liquidacao.getSubEmpenho() == null ? null : new Long(liquidacao.getSubEmpenho().getNumeroSubempenho()));
		super.addCampo(liquidacao.getNotaLiquidacao());
		// The nota and date of the liquidação are exported as well as the empenho, because on
		// import they are part of the key that finds it.
		super.addCampo(liquidacao.getDataLiquidacao());
		super.addCampo(estorno.getDataEstorno());
		super.addCampo(estorno.getValorEstornoLiquidacao());
		super.addCampo(estorno.getDescricaoMotivo());
		return super.getLinha();
	}

	/** A liquidação not found is reported with 6925; a blank nota stands for none. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		EstornoLiquidacao estorno = new EstornoLiquidacao();
		// The nota is read before the lookup so that an empty one can be turned into null inline,
		// which requires getValorString to give a non-null string here.
		String notaLiquidacao = super.getValorString(map, CAMPO_NOTA_LIQUIDACAO);
		// The lookup key has six parts: unit, empenho number, year, subempenho, date of liquidação
		// and nota. The year is the competência divided by 100, so 200711 / 100 = 2007, which
		// means the empenho must belong to that year.
		Liquidacao liquidacao = new LiquidacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
			super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA), super.getValorLong(map, CAMPO_NUMERO_EMPENHO), super.getCompetenciaLiberada() / 100,
			super.getValorLong(map, CAMPO_NUMERO_SUBEMPENHO), super.getValorDate(map, CAMPO_DATA_LIQUIDACAO), notaLiquidacao.length() == 0 ? null : notaLiquidacao);
		// lstErro receives the outcome of this check, and the liquidação set on the estorno below
		// is the lookup's result as it came.
		super.verificarBean(liquidacao, 6925L, lstErro);
		// Read once so that verificarData and setDataEstorno see the same date.
		Date dataEstorno = super.getValorDate(map, CAMPO_DATA_ESTORNO);
		super.verificarData(dataEstorno, "Estorno de liquidação", lstErro);
		estorno.setLiquidacao(liquidacao);
		estorno.setDataEstorno(dataEstorno);
		estorno.setValorEstornoLiquidacao(super.getValorDouble(map, CAMPO_VALOR_ESTORNO_LIQUIDACAO));
		estorno.setDescricaoMotivo(super.getValorString(map, CAMPO_DESCRICAO_MOTIVO));
		// gerarLinha later reads this competência to pick the unit code's width, so an estorno
		// imported under 200803 exports with 5 digits.
		estorno.setCompetencia(super.getCompetenciaLiberada());
		return estorno;
	}

	/**
	 * Duplicates are detected by the business object and reported as its SfingeUniqueKeyException.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		estornoLiquidacaoBO.verificarChaveUnica(bean);
	}

	/**
	 * Forwards to verificarRegraImportacao, which is named differently on the business object.
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		estornoLiquidacaoBO.verificarRegraImportacao(bean, lstErro);
	}

	/**
	 * The insert itself is done by the business object's insereImportacao.
	 */
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		estornoLiquidacaoBO.insereImportacao(bean);
	}

	/**
	 * Remessa rules for a single record, with errors gathered in lstErro by the business object.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		estornoLiquidacaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * Returns the business object's answer unchanged.
	 */
	public boolean verificarRegraIndividual() {
		return estornoLiquidacaoBO.verificarRegraIndividual();
	}

	/**
	 * Remessa rules without a single bean, so any records they check come from the business object
	 * itself.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		estornoLiquidacaoBO.verificarRegraNegocioRem(lstErro);
	}
}
