/*
 * Maps each line of the DIVIDA.TXT layout to a Divida and back. iniciar creates the DividaBO that
 * the other methods use and registers the fields in file order: the number of the debt's
 * contract, its key, the contracted party's CNPJ (or CPF), the tipo de dívida, the authorising
 * law (number and date) and the authorised and contracted values. On import gerarBean finds the
 * tipo de dívida by code. Checks, insertion and listing are delegated to the business object,
 * whose remessa rule reconciles the debts with their movements.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipodivida;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.divida.DividaBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DividaImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String DIVIDA = "DIVIDA.TXT";

	private static final String CAMPO_NUMERO_CONTRATO = "numeroContrato";
	private static final String CAMPO_NUMERO_CNPJ_CONTRATADO = "numeroCnpjContratado";
	private static final String CAMPO_CODIGO_TIPO_DIVIDA = "codigoTipoDivida";
	private static final String CAMPO_NUMERO_LEI_AUTORIZATIVA = "numeroLeiAutorizativa";
	private static final String CAMPO_DATA_LEI_AUTORIZATIVA = "dataLeiAutorizativa";
	private static final String CAMPO_VALOR_AUTORIZADO = "valorAutorizado";
	private static final String CAMPO_VALOR_CONTRATADO = "valorContratado";

	/** Created in iniciar, which every other method needs to have run. */
	private DividaBO dividaBO;

	public DividaImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The add order is the column order. */
	public void iniciar() throws ImpExpException {
		dividaBO = new DividaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.add(new ImpExpConfig(CAMPO_NUMERO_CONTRATO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_CNPJ_CONTRATADO, ImpExpConfig.TIPO_VALOR_INTEIRO, 14, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_DIVIDA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_LEI_AUTORIZATIVA, ImpExpConfig.TIPO_CARACTER, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_LEI_AUTORIZATIVA, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_AUTORIZADO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_CONTRATADO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return DIVIDA;
	}

	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return dividaBO.getDivida(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return dividaBO.getDivida(competencia);
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		Divida divida = (Divida) bean;
		super.criarLinha();
		super.addCampo(divida.getNumerocontratodivida());
		super.addCampo(divida.getNumerocnpjcontratado());
		super.addCampo(divida.getTipodivida().getCodigo());
		super.addCampo(divida.getNumeroleiautorizativa());
		super.addCampo(divida.getDataleiautorizativa());
		super.addCampo(divida.getValorautorizado());
		super.addCampo(divida.getValorcontratado());
		return super.getLinha();
	}

	/** A tipo de dívida missing from its table is reported with 6930. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		Divida divida = new Divida();
		Date dataLei = super.getValorDate(map, CAMPO_DATA_LEI_AUTORIZATIVA);
		super.verificarData(dataLei, "Lei autorizativa", lstErro);
		divida.setNumerocontratodivida(super.getValorString(map, CAMPO_NUMERO_CONTRATO));
		divida.setNumerocnpjcontratado(super.getValorLong(map, CAMPO_NUMERO_CNPJ_CONTRATADO));
		divida.setTipodivida((Tipodivida) super.getTabelaBasica(Tipodivida.class, map, CAMPO_CODIGO_TIPO_DIVIDA, 6930L, lstErro));
		divida.setNumeroleiautorizativa(super.getValorString(map, CAMPO_NUMERO_LEI_AUTORIZATIVA));
		divida.setDataleiautorizativa(dataLei);
		divida.setValorautorizado(super.getValorDouble(map, CAMPO_VALOR_AUTORIZADO));
		divida.setValorcontratado(super.getValorDouble(map, CAMPO_VALOR_CONTRATADO));
		divida.setCompetencia(super.getCompetenciaLiberada());
		return divida;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		dividaBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		dividaBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		dividaBO.insereImportacao(bean);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		dividaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return dividaBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		dividaBO.verificarRegraNegocioRem(lstErro);
	}
}
