/*
 * Maps each line of the DANOSRESPONSAVELPRESTACAOCONTASTCE.TXT layout to a
 * DanosResponsavelPrestacaoContasTCE and back. iniciar creates the BO that the other methods use
 * and registers the fields in file order: the process (type and number), the responsável (person
 * type and CPF or CNPJ, which with the process make the key, and name), the joint and individual
 * damages and the date they were assessed. On import gerarBean finds the unit's process, which
 * must exist, and the tipo de pessoa by code. Checks, insertion and listing are delegated to the
 * business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DanosResponsavelPrestacaoContasTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.danosResponsavelPrestacaoContasTCE.DanosResponsavelPrestacaoContasTCEBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.processoPrestacaoContasTCE.ProcessoPrestacaoTCEBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Holds no line data of its own: the line being built lives in the base class between criarLinha
 * and getLinha, and this class only feeds it fields and hands beans to the BO.
 */
public class DanosResponsavelPrestacaoContasTCEImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * Public constant that getNomeArquivoIntermediario returns as the name of the intermediate
	 * file.
	 */
	public static final String DANOSRESPONSAVELPRESTACAOCONTASTCE = "DANOSRESPONSAVELPRESTACAOCONTASTCE.TXT";

	/**
	 * Map keys under which gerarBean reads each column; iniciar registers the same names, so one
	 * constant names both the layout entry and the lookup.
	 */
	private static final String CAMPO_CODIGO_TIPO_PROCESSO = "codigoTipoProcesso";
	private static final String CAMPO_NUMERO_PROCESSO = "numeroProcesso";
	private static final String CAMPO_CODIGO_TIPO_PESSOA = "codigoTipoPessoa";
	private static final String CAMPO_CODIGO_CIC_RESPONSAVEL = "codigoCicResponsavel";
	private static final String CAMPO_NOME_RESPONSAVEL = "nomeResponsavel";
	private static final String CAMPO_VALOR_DANO_SOLIDARIO = "valorDanoSolidario";
	private static final String CAMPO_VALOR_DANO_INDIVIDUAL = "valorDanoIndividual";
	private static final String CAMPO_DATA_VALOR_DANO_APURADO = "dataValorDanoApurado";

	/** Created in iniciar, which every other method needs to have run. */
	private DanosResponsavelPrestacaoContasTCEBO danosResponsavelPrestacaoContasTCEBO;

	/**
	 * Only hands the session and unit to the base; the BO and the layout exist only after iniciar.
	 */
	public DanosResponsavelPrestacaoContasTCEImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The add order is the column order. */
	public void iniciar() throws ImpExpException {
		// The BO gets the same session and unit that were given to this object.
		danosResponsavelPrestacaoContasTCEBO = new DanosResponsavelPrestacaoContasTCEBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The process number is character data, so gerarBean reads it as a string, while the
		// process type is an integer code.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PROCESSO, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		// The CPF or CNPJ column is 14 digits wide, the length of a CNPJ; a CPF has 11.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PESSOA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CIC_RESPONSAVEL, ImpExpConfig.TIPO_VALOR_INTEIRO, 14, true, true));
		super.add(new ImpExpConfig(CAMPO_NOME_RESPONSAVEL, ImpExpConfig.TIPO_CARACTER, 100, true, false));
		// The two damage values are the only fields here with false as the fourth argument.
		super.add(new ImpExpConfig(CAMPO_VALOR_DANO_SOLIDARIO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_DANO_INDIVIDUAL, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
		super.add(new ImpExpConfig(CAMPO_DATA_VALOR_DANO_APURADO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
	}

	/**
	 * Has no work to do for this layout.
	 */
	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return DANOSRESPONSAVELPRESTACAOCONTASTCE;
	}

	/**
	 * Lists by the released competência, the same value gerarBean stores on every bean it builds.
	 */
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return danosResponsavelPrestacaoContasTCEBO.getLstDanosResponsavelCompetencia(super.getCompetenciaLiberada());
	}

	/**
	 * Same query, for a competência the caller chooses.
	 */
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return danosResponsavelPrestacaoContasTCEBO.getLstDanosResponsavelCompetencia(competencia);
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The cast is unchecked, so a bean of any other type fails with ClassCastException.
		DanosResponsavelPrestacaoContasTCE danosResponsavel = (DanosResponsavelPrestacaoContasTCE) bean;
		// Each addCampo after criarLinha fills the next column, so the calls must follow the add
		// order in iniciar.
		super.criarLinha();
		// The process, its type and the tipo de pessoa are dereferenced, so the bean must carry
		// all three.
		super.addCampo(danosResponsavel.getProcesso().getTipoProcesso().getCodigo());
		super.addCampo(danosResponsavel.getProcesso().getNumeroProcesso());
		super.addCampo(danosResponsavel.getTipoPessoaResponsavel().getCodigo());
		super.addCampo(danosResponsavel.getCodigoCicResponsavel());
		super.addCampo(danosResponsavel.getNomeResponsavel());
		super.addCampo(danosResponsavel.getValorDanoSolidario());
		super.addCampo(danosResponsavel.getValorDanoIndividual());
		super.addCampo(danosResponsavel.getDataValorDanoApurado());
		return super.getLinha();
	}

	/** A process the unit does not have is reported with 6926 and its number. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		DanosResponsavelPrestacaoContasTCE danosResponsavel = new DanosResponsavelPrestacaoContasTCE();
		// Read once and kept, because the number is both a lookup argument and the parameter of
		// error 6926.
		String numeroProcesso = super.getValorString(map, CAMPO_NUMERO_PROCESSO);
		// A new ProcessoPrestacaoTCEBO is built on each call, with this object's session and unit,
		// and is asked for the process by type code and number.
		ProcessoPrestacaoTCE processo = new ProcessoPrestacaoTCEBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getProcessoImportacao(
			super.getValorInt(map, CAMPO_CODIGO_TIPO_PROCESSO), numeroProcesso);
		// A process with id 0 is passed as null, so it is reported the same way as one not found;
		// either way the bean is still built and returned, and the error stays in lstErro.
		super.verificarBean(processo == null || processo.getId() == 0 ? null : processo, 6926L, lstErro, new String[] { numeroProcesso });
		Date dataValorDanoApurado = super.getValorDate(map, CAMPO_DATA_VALOR_DANO_APURADO);
		// The label names the date in any message that verificarData adds to lstErro.
		super.verificarData(dataValorDanoApurado, "Dano apurado", lstErro);
		danosResponsavel.setProcesso(processo);
		// Looks up the code read from the map in TipoPessoa and reports 1651 to lstErro when no
		// row matches.
		danosResponsavel.setTipoPessoaResponsavel((TipoPessoa) super.getTabelaBasica(TipoPessoa.class, map, CAMPO_CODIGO_TIPO_PESSOA, 1651L, lstErro));
		// Read as a long, because a 14-digit CNPJ can pass 2147483647, the largest int.
		danosResponsavel.setCodigoCicResponsavel(super.getValorLong(map, CAMPO_CODIGO_CIC_RESPONSAVEL));
		danosResponsavel.setNomeResponsavel(super.getValorString(map, CAMPO_NOME_RESPONSAVEL));
		danosResponsavel.setValorDanoSolidario(super.getValorDouble(map, CAMPO_VALOR_DANO_SOLIDARIO));
		danosResponsavel.setValorDanoIndividual(super.getValorDouble(map, CAMPO_VALOR_DANO_INDIVIDUAL));
		danosResponsavel.setDataValorDanoApurado(dataValorDanoApurado);
		// Stamped with the released competência, not with a value from the file.
		danosResponsavel.setCompetencia(super.getCompetenciaLiberada());
		return danosResponsavel;
	}

	/**
	 * Any SfingeUniqueKeyException comes from the BO's check of this bean.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		danosResponsavelPrestacaoContasTCEBO.verificarChaveUnica(bean);
	}

	/**
	 * Import rules are the BO's; the errors they find go into lstErro.
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		danosResponsavelPrestacaoContasTCEBO.verificarRegraImportacao(bean, lstErro);
	}

	/**
	 * Inserts through the BO; the bean should first pass the key and rule checks above.
	 */
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		danosResponsavelPrestacaoContasTCEBO.insereImportacao(bean);
	}

	/**
	 * Per-bean rules for the remessa, applied by the BO.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		danosResponsavelPrestacaoContasTCEBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * Passes on the BO's answer unchanged.
	 */
	public boolean verificarRegraIndividual() {
		return danosResponsavelPrestacaoContasTCEBO.verificarRegraIndividual();
	}

	/**
	 * Rules over the whole set, with no single bean.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		danosResponsavelPrestacaoContasTCEBO.verificarRegraNegocioRem(lstErro);
	}
}
