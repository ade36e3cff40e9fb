/*
 * Maps each line of the RESTOSPAGAR.TXT layout to a RestosAPagar and back. iniciar creates the
 * RestosaPagarBO that the other methods use and registers the fields in file order: the empenho
 * (unidade orçamentária, year and number) and its optional subempenho, which make the key, the
 * credor (person type, CPF or CNPJ and name), the processed and unprocessed values and whether it
 * calls for a prestação de contas. On import the numbers are kept as read and, when the program
 * holds the empenho (and subempenho) of that year, the restos a pagar is linked to them. Checks,
 * insertion and listing are delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.subempenho.SubempenhoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.restosaPagar.RestosaPagarBO;

import java.util.List;
import java.util.Map;

public class RestosAPagarImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String RESTOSAPAGAR = "RESTOSPAGAR.TXT";

	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_ANO_EMPENHO = "anoEmpenho";
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";
	private static final String CAMPO_NUMERO_SUBEMPENHO = "numeroSubempenho";
	private static final String CAMPO_CODIGO_TIPO_PESSOA = "codigoTipoPessoa";
	private static final String CAMPO_CODIGO_CIC = "codigoCic";
	private static final String CAMPO_NOME_CREDOR = "nomeCredor";
	private static final String CAMPO_VALOR_PROCESSADO = "valorProcessado";
	private static final String CAMPO_VALOR_NAO_PROCESSADO = "valorNaoProcessado";
	private static final String CAMPO_INDICATIVO_PRESTACAO_CONTAS = "indicativoPrestacaoContas";

	/** Created in iniciar, which every other method needs to have run. */
	private RestosaPagarBO restosaPagarBO;

	/** Kept so that gerarLinha can give it each record's width. */
	private ImpExpConfig impExpUnidOrcamentaria;

	public RestosAPagarImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The unit code is 5 digits wide from 2008 on and 4 before; the add order is the column order. */
	public void iniciar() throws ImpExpException {
		restosaPagarBO = new RestosaPagarBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, super.isMaiorIgual2008() ? 5 : 4, true, true);
		super.add(impExpUnidOrcamentaria);
		super.add(new ImpExpConfig(CAMPO_ANO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, false, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PESSOA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CIC, ImpExpConfig.TIPO_VALOR_INTEIRO, 14, true, false));
		super.add(new ImpExpConfig(CAMPO_NOME_CREDOR, ImpExpConfig.TIPO_CARACTER, 100, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_PROCESSADO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_NAO_PROCESSADO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_PRESTACAO_CONTAS, ImpExpConfig.TIPO_LOGICO, 1, true, false));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return RESTOSAPAGAR;
	}

	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return restosaPagarBO.getListRestosapagarPorCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return restosaPagarBO.getListRestosapagarPorCompetencia(competencia);
	}

	/** Number 0 means no subempenho and is written as an empty field. */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		RestosAPagar restos = (RestosAPagar) bean;
		super.criarLinha();
		impExpUnidOrcamentaria.setTamanho(restos.getCompetencia() >= 200801 ? 5 : 4);
		super.addCampo(restos.getCodigoUnidadeOrcamentaria());
		super.addCampo(restos.getAnoempenho());
		super.addCampo(restos.getNumeroEmpenho());
		super.addCampo(restos.getNumeroSubempenho() == 0 ? null : new Long(restos.getNumeroSubempenho()));
		super.addCampo(restos.getTipopessoa().getCodigo());
		super.addCampo(restos.getCodigocic());
		super.addCampo(restos.getNomecredor());
		super.addCampo(restos.getValorprocessado());
		super.addCampo(restos.getValornaoprocessado());
		super.addCampo(Boolean.valueOf(restos.isIndicativoprestacaocontas()));
		return super.getLinha();
	}

	/** A tipo de pessoa missing from its table is reported with 1651. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		RestosAPagar restos = new RestosAPagar();
		restos.setCodigoUnidadeOrcamentaria(super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA));
		restos.setAnoempenho(super.getValorInt(map, CAMPO_ANO_EMPENHO));
		restos.setNumeroEmpenho(super.getValorLong(map, CAMPO_NUMERO_EMPENHO));
		restos.setNumeroSubempenho(super.getValorLong(map, CAMPO_NUMERO_SUBEMPENHO));
		if (isEmpenhoDaUnidade()) {
			Empenho empenho = new EmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(restos.getNumeroEmpenho(),
				restos.getCodigoUnidadeOrcamentaria(), restos.getAnoempenho());
			restos.setEmpenho(empenho);
			if (empenho != null && restos.getNumeroSubempenho() != 0)
				restos.setSubempenho(new SubempenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
					restos.getNumeroSubempenho(), empenho.getId()));
		}
		restos.setTipopessoa((TipoPessoa) super.getTabelaBasica(TipoPessoa.class, map, CAMPO_CODIGO_TIPO_PESSOA, 1651L, lstErro));
		restos.setCodigocic(super.getValorLong(map, CAMPO_CODIGO_CIC));
		restos.setNomecredor(super.getValorString(map, CAMPO_NOME_CREDOR));
		restos.setValorprocessado(super.getValorDouble(map, CAMPO_VALOR_PROCESSADO));
		restos.setValornaoprocessado(super.getValorDouble(map, CAMPO_VALOR_NAO_PROCESSADO));
		restos.setIndicativoprestacaocontas(super.getValorBoolean(map, CAMPO_INDICATIVO_PRESTACAO_CONTAS));
		restos.setCompetencia(super.getCompetenciaLiberada());
		return restos;
	}

	/** Whether the file's empenhos are the unit's own, so the program may hold them. */
	protected boolean isEmpenhoDaUnidade() {
		return true;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		restosaPagarBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		restosaPagarBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		restosaPagarBO.insereImportacao(bean);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		restosaPagarBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return restosaPagarBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		restosaPagarBO.verificarRegraNegocioRem(lstErro);
	}
}
