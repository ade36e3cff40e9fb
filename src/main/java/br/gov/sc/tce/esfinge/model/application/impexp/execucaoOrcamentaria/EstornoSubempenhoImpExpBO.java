/*
 * Maps each line of the ESTORNOSUBEMPENHO.TXT layout to an EstornoSubempenho and back. iniciar
 * creates the EstornoSubempenhoBO that the other methods use and registers the fields in file
 * order: the subempenho (unidade orçamentária, empenho and subempenho numbers), the estorno's
 * number, date, value and reason. On import gerarBean finds the subempenho of the empenho of the
 * year of the released competência. Checks, insertion and listing are delegated to the business
 * object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoSubempenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoSubempenho.EstornoSubempenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.subempenho.SubempenhoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class EstornoSubempenhoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String ESTORNOSUBEMPENHO = "ESTORNOSUBEMPENHO.TXT";

	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";
	private static final String CAMPO_NUMERO_SUBEMPENHO = "numeroSubempenho";
	private static final String CAMPO_NUMERO_ESTORNO_SUBEMPENHO = "numeroEstornoSubempenho";
	private static final String CAMPO_DATA_ESTORNO = "dataEstorno";
	private static final String CAMPO_VALOR_ESTORNO_SUBEMPENHO = "valorEstornoSubempenho";
	private static final String CAMPO_DESCRICAO_MOTIVO_ESTORNO = "descricaoMotivoEstorno";

	/** Created in iniciar, which every other method needs to have run. */
	private EstornoSubempenhoBO estornoSubempenhoBO;

	/** Kept so that gerarLinha can give it each record's width. */
	private ImpExpConfig impExpUnidOrcamentaria;

	/**
	 * The superclass holds the session and the unidade gestora, and they are read back in iniciar
	 * and gerarBean to build EstornoSubempenhoBO and SubempenhoBO.
	 */
	public EstornoSubempenhoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The unit code is 5 digits wide from 2008 on and 4 before; the add order is the column order. */
	public void iniciar() throws ImpExpException {
		estornoSubempenhoBO = new EstornoSubempenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, super.isMaiorIgual2008() ? 5 : 4, true, true);
		super.add(impExpUnidOrcamentaria);
		// Each add fixes the next column, so this order must match the addCampo calls in
		// gerarLinha.
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_ESTORNO_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_ESTORNO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_ESTORNO_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_MOTIVO_ESTORNO, ImpExpConfig.TIPO_CARACTER, 255, true, false));
	}

	/**
	 * No state is released, and everything iniciar built stays in place.
	 */
	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return ESTORNOSUBEMPENHO;
	}

	/**
	 * Lists the released competência's estornos, and the int overload lists any competência the
	 * caller gives.
	 */
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return estornoSubempenhoBO.getLstEstornoSubempenhoCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return estornoSubempenhoBO.getLstEstornoSubempenhoCompetencia(competencia);
	}

	/**
	 * The bean must be an EstornoSubempenho whose subempenho and that subempenho's empenho are
	 * set, since the first three columns read through them.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		EstornoSubempenho estorno = (EstornoSubempenho) bean;
		super.criarLinha();
		// The width is taken from this record's competência, so 200712 means 4 digits and 200801
		// means 5. It is set before addCampo writes the unit code, which is the first field.
		impExpUnidOrcamentaria.setTamanho(estorno.getCompetencia() >= 200801 ? 5 : 4);
		super.addCampo(estorno.getSubempenho().getEmpenho().getCodigoUnidadeOrcamentaria());
		super.addCampo(estorno.getSubempenho().getEmpenho().getNumeroEmpenho());
		// Unlike the liquidação and pagamento estornos, the subempenho here is always
		// dereferenced, so its number is never written as null.
		super.addCampo(estorno.getSubempenho().getNumeroSubempenho());
		super.addCampo(estorno.getNumeroEstornoSubempenho());
		super.addCampo(estorno.getDataEstorno());
		super.addCampo(estorno.getValorEstornoSubempenho());
		super.addCampo(estorno.getDescricaoMotivoEstorno());
		return super.getLinha();
	}

	/** The subempenho of the empenho of the released competência's year; a missing one is reported with 1632. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		EstornoSubempenho estorno = new EstornoSubempenho();
		// The lookup needs only unit, empenho number, year and subempenho number, with no date or
		// nota. The year is the competência divided by 100, so 200802 / 100 = 2008, which ties the
		// empenho to that year.
		Subempenho subempenho = new SubempenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
			super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA), super.getValorLong(map, CAMPO_NUMERO_EMPENHO),
			super.getCompetenciaLiberada() / 100, super.getValorLong(map, CAMPO_NUMERO_SUBEMPENHO));
		// The check records into lstErro, and the subempenho set below is the lookup's result as
		// returned.
		super.verificarBean(subempenho, 1632L, lstErro);
		// One read of the date is both checked and stored, so the two cannot differ.
		Date dataEstorno = super.getValorDate(map, CAMPO_DATA_ESTORNO);
		super.verificarData(dataEstorno, "Estorno de subempenho", lstErro);
		estorno.setSubempenho(subempenho);
		// The estorno's own number comes from its 16-digit field and is read as a long.
		estorno.setNumeroEstornoSubempenho(super.getValorLong(map, CAMPO_NUMERO_ESTORNO_SUBEMPENHO));
		estorno.setDataEstorno(dataEstorno);
		estorno.setValorEstornoSubempenho(super.getValorDouble(map, CAMPO_VALOR_ESTORNO_SUBEMPENHO));
		estorno.setDescricaoMotivoEstorno(super.getValorString(map, CAMPO_DESCRICAO_MOTIVO_ESTORNO));
		// gerarLinha uses this competência to choose the unit code's width, so an estorno imported
		// under 200711 is exported with 4 digits.
		estorno.setCompetencia(super.getCompetenciaLiberada());
		return estorno;
	}

	/**
	 * Duplicates are found by the business object and raised as SfingeUniqueKeyException.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		estornoSubempenhoBO.verificarChaveUnica(bean);
	}

	/**
	 * Forwards to the business object's verificarRegraImportacao, which is named differently from
	 * this method.
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		estornoSubempenhoBO.verificarRegraImportacao(bean, lstErro);
	}

	/**
	 * The business object's insereImportacao performs the insert.
	 */
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		estornoSubempenhoBO.insereImportacao(bean);
	}

	/**
	 * Remessa rules for one record, with the business object adding any errors to lstErro.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		estornoSubempenhoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * Returns the business object's answer as is.
	 */
	public boolean verificarRegraIndividual() {
		return estornoSubempenhoBO.verificarRegraIndividual();
	}

	/**
	 * Remessa rules given only the error list, so the records they cover are chosen by the
	 * business object.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		estornoSubempenhoBO.verificarRegraNegocioRem(lstErro);
	}
}
