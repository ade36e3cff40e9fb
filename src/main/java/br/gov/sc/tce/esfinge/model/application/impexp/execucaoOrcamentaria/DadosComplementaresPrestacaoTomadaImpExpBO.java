/*
 * Maps each line of the DADOSCOMPLEMENTARESPRESTACAOCONTASTCE.TXT layout to a
 * DadosComplementaresPrestacaoTomada and back. iniciar creates the BO that the other methods use
 * and registers the fields in file order: the process (type and number), which has one record,
 * the income of financial investments and the counterpart (type, value and description). On import
 * gerarBean finds the unit's process, which must exist, and the tipo de contrapartida by code.
 * Checks, insertion and listing are delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DadosComplementaresPrestacaoTomada;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoContrapartida;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.dadosComplementaresPrestacaoContasTCE.DadosComplementaresPrestacaoTomadaBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.processoPrestacaoContasTCE.ProcessoPrestacaoTCEBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * On import, the process lookup and the tipo de contrapartida lookup complete the bean. Their
 * message numbers, 6926 and 6927, go to base-class checks together with lstErro.
 */
public class DadosComplementaresPrestacaoTomadaImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * Returned by getNomeArquivoIntermediario.
	 */
	public static final String DADOSCOMPLEMENTARESPRESTACAOCONTASTCE = "DADOSCOMPLEMENTARESPRESTACAOCONTASTCE.TXT";

	private static final String CAMPO_CODIGO_TIPO_PROCESSO = "codigoTipoProcesso";
	private static final String CAMPO_NUMERO_PROCESSO = "numeroProcesso";
	private static final String CAMPO_RENDIMENTOS_APLICACOES_FINANCEIRAS = "rendimentosAplicacoesFinanceiras";
	private static final String CAMPO_CODIGO_TIPO_CONTRAPARTIDA = "codigoTipoContrapartida";
	private static final String CAMPO_VALOR_CONTRAPARTIDA = "valorContrapartida";
	private static final String CAMPO_DESCRICAO_CONTRAPARTIDA = "descricaoContrapartida";

	/** Created in iniciar, which every other method needs to have run. */
	private DadosComplementaresPrestacaoTomadaBO dadosComplementaresPrestacaoTomadaBO;

	/**
	 * Only stores the session and unit; the BO and the process lookups in gerarBean are built from
	 * them later.
	 */
	public DadosComplementaresPrestacaoTomadaImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The add order is the column order. */
	public void iniciar() throws ImpExpException {
		dadosComplementaresPrestacaoTomadaBO = new DadosComplementaresPrestacaoTomadaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The process type is a single digit and the number is text of up to 16 characters. These
		// two are the only fields with the last flag set, so the process alone is the key.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PROCESSO, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		// The income is a financial value whose fourth flag is false. The same holds for the
		// counterpart's value and description, while the process fields and the counterpart type
		// have it true.
		super.add(new ImpExpConfig(CAMPO_RENDIMENTOS_APLICACOES_FINANCEIRAS, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
		// The counterpart type is a two-digit code, looked up in TipoContrapartida on import.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_CONTRAPARTIDA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_CONTRAPARTIDA, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
		// The description is the widest field, at up to 640 characters.
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_CONTRAPARTIDA, ImpExpConfig.TIPO_CARACTER, 640, false, false));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return DADOSCOMPLEMENTARESPRESTACAOCONTASTCE;
	}

	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Lists the released competência; the overload below lists whichever competência the
		// caller gives.
		return dadosComplementaresPrestacaoTomadaBO.getLstDadosComplementaresCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return dadosComplementaresPrestacaoTomadaBO.getLstDadosComplementaresCompetencia(competencia);
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// A null process, process type or tipo de contrapartida in the chains below throws
		// NullPointerException while the line is written.
		DadosComplementaresPrestacaoTomada dadosComplementares = (DadosComplementaresPrestacaoTomada) bean;
		super.criarLinha();
		// The process is written as its type code and number, the same pair gerarBean uses to find
		// it again.
		super.addCampo(dadosComplementares.getProcesso().getTipoProcesso().getCodigo());
		super.addCampo(dadosComplementares.getProcesso().getNumeroProcesso());
		// Both financial values are passed to addCampo as the bean holds them, in the places
		// iniciar registered.
		super.addCampo(dadosComplementares.getRendimentosAplicacoesFinanceiras());
		super.addCampo(dadosComplementares.getTipoContrapartida().getCodigo());
		super.addCampo(dadosComplementares.getValorContrapartida());
		super.addCampo(dadosComplementares.getDescricaoContrapartida());
		return super.getLinha();
	}

	/** A process the unit does not have is reported with 6926 and its number. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		DadosComplementaresPrestacaoTomada dadosComplementares = new DadosComplementaresPrestacaoTomada();
		// Read once so it serves both as a lookup key and as the {0} of message 6926.
		String numeroProcesso = super.getValorString(map, CAMPO_NUMERO_PROCESSO);
		// A new ProcessoPrestacaoTCEBO is built for each line, for the same session and unit, and
		// the type code is read as an int.
		ProcessoPrestacaoTCE processo = new ProcessoPrestacaoTCEBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getProcessoImportacao(
			super.getValorInt(map, CAMPO_CODIGO_TIPO_PROCESSO), numeroProcesso);
		// A null result and one with id 0 both count as missing. verificarBean then gets null and
		// reports 6926 with the number as read.
		super.verificarBean(processo == null || processo.getId() == 0 ? null : processo, 6926L, lstErro, new String[] { numeroProcesso });
		// The process is set as returned even when it is missing, so the bean may carry null or an
		// object with id 0.
		dadosComplementares.setProcesso(processo);
		// The income and the counterpart value are both read with getValorDouble, matching their
		// financial type.
		dadosComplementares.setRendimentosAplicacoesFinanceiras(super.getValorDouble(map, CAMPO_RENDIMENTOS_APLICACOES_FINANCEIRAS));
		// The counterpart type is read by code from its basic table; 6927 is the message number
		// passed for this lookup.
		dadosComplementares.setTipoContrapartida((TipoContrapartida) super.getTabelaBasica(TipoContrapartida.class, map, CAMPO_CODIGO_TIPO_CONTRAPARTIDA, 6927L, lstErro));
		dadosComplementares.setValorContrapartida(super.getValorDouble(map, CAMPO_VALOR_CONTRAPARTIDA));
		dadosComplementares.setDescricaoContrapartida(super.getValorString(map, CAMPO_DESCRICAO_CONTRAPARTIDA));
		// The competência is not read from the file; it is the one released for this object.
		dadosComplementares.setCompetencia(super.getCompetenciaLiberada());
		return dadosComplementares;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// Since the process alone is the key, a second record for the same process comes back from
		// the BO as SfingeUniqueKeyException.
		dadosComplementaresPrestacaoTomadaBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// The import rules for a single bean are the BO's.
		dadosComplementaresPrestacaoTomadaBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		dadosComplementaresPrestacaoTomadaBO.insereImportacao(bean);
	}

	/**
	 * This method declares no checked exceptions, so it compiles only while the BO's
	 * verificarRegraNegocioRem(Object, List) declares none either.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		dadosComplementaresPrestacaoTomadaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return dadosComplementaresPrestacaoTomadaBO.verificarRegraIndividual();
	}

	/**
	 * This overload takes only the error list and leaves the BO's checks over the competência to
	 * the BO.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		dadosComplementaresPrestacaoTomadaBO.verificarRegraNegocioRem(lstErro);
	}
}
