/*
 * Converts the unit's contracts (Contrato) to and from the lines of CONTRATO.TXT: the contract's
 * number, which names its legal text of type 8 (contrato) in TEXTOJURIDICO.TXT, and the number of
 * its superior contract, blank for a contract that has none, together the record's key; then the
 * process it came from (optional), the contractor, the object, the dates and the values. Listing, the
 * key check and the insert go to ContratoBO, created in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.contrato.ContratoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio.ProcessoLicitatorioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoPessoa.TipoPessoaBO;

import java.util.List;
import java.util.Map;

/**
 * Extends ImpExpConfigBO for the field layout and line building, and implements IRemConfigBO by
 * passing the rule checks, the key check and the insert to contratoBO.
 */
public class ContratoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String CONTRATO = "CONTRATO.TXT";

	/**
	 * These names key both the map that gerarBean reads and the configs that iniciar registers;
	 * each name must match in both places.
	 */
	private static final String CAMPO_NUMERO_CONTRATO = "numeroContrato";
	private static final String CAMPO_NUMERO_CONTRATO_SUPERIOR = "numeroContratoSuperior";
	private static final String CAMPO_NUMERO_PROCESSO_LICITATORIO = "numeroProcessoLicitatorio";
	private static final String CAMPO_CODIGO_TIPO_PESSOA_CONTRATADO = "codigoTipoPessoaContratado";
	private static final String CAMPO_CODIGO_CIC_CONTRATADO = "codigoCicContratado";
	private static final String CAMPO_NOME_CONTRATADO = "nomeContratado";
	private static final String CAMPO_DESCRICAO_OBJETIVO = "descricaoObjetivo";
	private static final String CAMPO_NOME_RESPONSAVEL_JURIDICO = "nomeResponsavelJuridico";
	private static final String CAMPO_DATA_ASSINATURA = "dataAssinatura";
	private static final String CAMPO_DATA_VENCIMENTO = "dataVencimento";
	private static final String CAMPO_VALOR_CONTRATO = "valorContrato";
	private static final String CAMPO_VALOR_GARANTIA_EXECUCAO = "valorGarantiaExecucao";
	private static final String CAMPO_NUMERO_AUTORIZACAO_ORGAO_ESTADUAL = "numeroAutorizacaoOrgaoEstadual";
	private static final String CAMPO_DATA_AUTORIZACAO_ORGAO_ESTADUAL = "dataAutorizacaoOrgaoEstadual";

	/**
	 * Created in iniciar. Besides the delegating methods, gerarBean uses it to find the superior
	 * contract, so imports also need iniciar to have run first.
	 */
	private ContratoBO contratoBO;

	/**
	 * Passes only the session and the unit to the superclass; the BO and the layout are set up in
	 * iniciar.
	 */
	public ContratoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// The BO shares this class's session and unit, so the contracts it lists and inserts
		// belong to the same unit.
		contratoBO = new ContratoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Fourteen fields are registered in line order, the same order gerarLinha uses. The last
		// flag is true only for the number and the superior's number, the two key fields.
		super.add(new ImpExpConfig(CAMPO_NUMERO_CONTRATO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		// Part of the key, but its fourth flag is false, unlike the contract's own number: this is
		// the field that may be blank.
		super.add(new ImpExpConfig(CAMPO_NUMERO_CONTRATO_SUPERIOR, ImpExpConfig.TIPO_CARACTER, 16, false, true));
		// The process number is neither key nor required, matching the length check in gerarBean
		// that skips the lookup when it is blank.
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO_LICITATORIO, ImpExpConfig.TIPO_CARACTER, 16, false, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PESSOA_CONTRATADO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		// The CIC takes up to 14 digits, read as a long. Even 99999999999999 fits well within
		// Long.MAX_VALUE.
		super.add(new ImpExpConfig(CAMPO_CODIGO_CIC_CONTRATADO, ImpExpConfig.TIPO_VALOR_INTEIRO, 14, true, false));
		super.add(new ImpExpConfig(CAMPO_NOME_CONTRATADO, ImpExpConfig.TIPO_CARACTER, 100, true, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_OBJETIVO, ImpExpConfig.TIPO_CARACTER, 255, true, false));
		super.add(new ImpExpConfig(CAMPO_NOME_RESPONSAVEL_JURIDICO, ImpExpConfig.TIPO_CARACTER, 100, false, false));
		super.add(new ImpExpConfig(CAMPO_DATA_ASSINATURA, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_VENCIMENTO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		// Both financial values take 16 characters and are read back with getValorDouble. Only the
		// contract value is required; the guarantee's fourth flag is false.
		super.add(new ImpExpConfig(CAMPO_VALOR_CONTRATO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_GARANTIA_EXECUCAO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_AUTORIZACAO_ORGAO_ESTADUAL, ImpExpConfig.TIPO_CARACTER, 16, false, false));
		super.add(new ImpExpConfig(CAMPO_DATA_AUTORIZACAO_ORGAO_ESTADUAL, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Lists the released competência; the overload below takes any other competência.
		return contratoBO.getLstContrato(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return contratoBO.getLstContrato(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Expects tipoPessoaContratado to be set, because its code is read without a null check.
		// The superior and the process may be null.
		Contrato contrato = (Contrato) bean;
		super.criarLinha();
		super.addCampo(contrato.getNumeroContrato());
		// Writes null when there is no superior, the counterpart of the blank field that gerarBean
		// treats as no superior. The process on the next line is handled the same way.
		super.addCampo(contrato.getContratoSuperior() != null ? contrato.getContratoSuperior().getNumeroContrato() : null);
		super.addCampo(contrato.getProcessoLicitatorio() != null ? contrato.getProcessoLicitatorio().getNumeroProcessoLicitatorio() : null);
		super.addCampo(contrato.getTipoPessoaContratado().getCodigoTipoPessoa());
		super.addCampo(contrato.getCodigoCicContratado());
		super.addCampo(contrato.getNomeContratado());
		super.addCampo(contrato.getDescricaoObjetivo());
		super.addCampo(contrato.getNomeResponsavelJuridico());
		super.addCampo(contrato.getDataAssinatura());
		super.addCampo(contrato.getDataVencimento());
		super.addCampo(contrato.getValorContrato());
		super.addCampo(contrato.getValorGarantiaExecucao());
		super.addCampo(contrato.getNumeroAutorizacaoOrgaoEstadual());
		super.addCampo(contrato.getDataAutorizacaoOrgaoEstadual());
		return super.getLinha();
	}

	/**
	 * A legal text, superior contract, process or person type not found is reported (7010, 1025, 1021,
	 * 1651); the contract is still returned.
	 */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// A single TextoJuridicoBO serves both the lookup of the contract's legal text and the
		// lookup of the superior's.
		TextoJuridicoBO textoJuridicoBO = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		String numeroContrato = super.getValorString(map, CAMPO_NUMERO_CONTRATO);
		// Looks for a legal text of type 8 with the contract's number. If none exists, the text is
		// left null and error 7010 is recorded, but the contract is still built with its number.
		TextoJuridico textoJuridicoBean = textoJuridicoBO.getChaveUnica(numeroContrato, 8L);
		super.verificarBean(textoJuridicoBean, 7010L, lstErro);
		// The superior is a contract without superior, found through its own legal text.
		String numeroContratoSuperior = super.getValorString(map, CAMPO_NUMERO_CONTRATO_SUPERIOR);
		Contrato contratoSuperiorBean = null;
		// A blank superior number skips both the lookup and error 1025, so the contract gets a
		// null superior.
		if (numeroContratoSuperior.length() > 0) {
			TextoJuridico textoJuridicoSuperiorBean = textoJuridicoBO.getChaveUnica(numeroContratoSuperior, 8L);
			// When the superior's legal text is missing, contratoSuperiorBean stays null and the
			// failure is reported as 1025, not as 7010.
			if (textoJuridicoSuperiorBean != null)
				contratoSuperiorBean = contratoBO.getChaveUnica(textoJuridicoSuperiorBean.getId(), null);
			super.verificarBean(contratoSuperiorBean, 1025L, lstErro);
		}
		String numeroProcessoLicitatorio = super.getValorString(map, CAMPO_NUMERO_PROCESSO_LICITATORIO);
		ProcessoLicitatorio processoLicitatorioBean = null;
		// The process is optional: a blank number gives a null process and no error 1021, while an
		// unknown number gives null plus 1021.
		if (numeroProcessoLicitatorio.length() > 0) {
			processoLicitatorioBean = new ProcessoLicitatorioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
				.getChaveUnica(numeroProcessoLicitatorio);
			super.verificarBean(processoLicitatorioBean, 1021L, lstErro);
		}
		// A new TipoPessoaBO looks up the person type on every line, with no cache. An unknown
		// code gives null and error 1651.
		TipoPessoa tipoPessoaBean = new TipoPessoaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(super.getValorLong(map, CAMPO_CODIGO_TIPO_PESSOA_CONTRATADO));
		super.verificarBean(tipoPessoaBean, 1651L, lstErro);

		Contrato contrato = new Contrato();
		// The number comes from the line itself, so it is set even when the legal text was not
		// found.
		contrato.setNumeroContrato(numeroContrato);
		contrato.setTextoJuridico(textoJuridicoBean);
		contrato.setContratoSuperior(contratoSuperiorBean);
		contrato.setProcessoLicitatorio(processoLicitatorioBean);
		contrato.setTipoPessoaContratado(tipoPessoaBean);
		// The CIC is read as a long, so leading zeros on the line do not survive in the bean.
		contrato.setCodigoCicContratado(super.getValorLong(map, CAMPO_CODIGO_CIC_CONTRATADO));
		contrato.setNomeContratado(super.getValorString(map, CAMPO_NOME_CONTRATADO));
		contrato.setDescricaoObjetivo(super.getValorString(map, CAMPO_DESCRICAO_OBJETIVO));
		contrato.setNomeResponsavelJuridico(super.getValorString(map, CAMPO_NOME_RESPONSAVEL_JURIDICO));
		contrato.setDataAssinatura(super.getValorDate(map, CAMPO_DATA_ASSINATURA));
		contrato.setDataVencimento(super.getValorDate(map, CAMPO_DATA_VENCIMENTO));
		// Both values are read as double.
		contrato.setValorContrato(super.getValorDouble(map, CAMPO_VALOR_CONTRATO));
		contrato.setValorGarantiaExecucao(super.getValorDouble(map, CAMPO_VALOR_GARANTIA_EXECUCAO));
		contrato.setNumeroAutorizacaoOrgaoEstadual(super.getValorString(map, CAMPO_NUMERO_AUTORIZACAO_ORGAO_ESTADUAL));
		contrato.setDataAutorizacaoOrgaoEstadual(super.getValorDate(map, CAMPO_DATA_AUTORIZACAO_ORGAO_ESTADUAL));
		// Stamps the released competência, the same one getListaRegistro() lists by default.
		contrato.setCompetencia(super.getCompetenciaLiberada());
		// The three dates are checked after the bean is filled in, and their errors join lstErro.
		// The optional authorisation date is passed to the check as well.
		super.verificarData(contrato.getDataAssinatura(), "Assinatura do contrato ", lstErro);
		super.verificarData(contrato.getDataVencimento(), "Vencimento do contrato ", lstErro);
		super.verificarData(contrato.getDataAutorizacaoOrgaoEstadual(), "Autorização do órgão estadual ", lstErro);
		return contrato;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		// Per-record check for the remessa, decided entirely by the BO.
		contratoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return contratoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Whole-set check, given only the error list.
		contratoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// A duplicate key comes back from the BO as SfingeUniqueKeyException and is passed on
		// unchanged.
		contratoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import rules go to the BO's verificarRegraImportacao.
		contratoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Writes the bean through the BO's insereImportacao.
		contratoBO.insereImportacao(bean);
	}

	/**
	 * Has nothing to drop: this class keeps no cache, and contratoBO is replaced on the next
	 * iniciar.
	 */
	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return CONTRATO;
	}
}
