/*
 * Maps each line of the EMPENHO.TXT layout to an Empenho and back. iniciar creates the EmpenhoBO
 * that the other methods use and registers the fields in file order: the unidade orçamentária,
 * the number and date (which with the year make the key), the value, the tipo de empenho, the
 * natureza da despesa (categoria, grupo, modalidade and elemento), the credor and, optionally,
 * the processo licitatório. On import gerarBean finds the basic-table rows by code and the
 * processo by number, reporting what it does not find in lstErro. Checks, insertion and listing
 * are delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoEmpenho;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio.ProcessoLicitatorioBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Holds, besides the BO, the unit column's config, which iniciar sets up and gerarLinha changes on
 * every record.
 */
public class EmpenhoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * Public constant that getNomeArquivoIntermediario returns as the name of the intermediate
	 * file.
	 */
	public static final String EMPENHO = "EMPENHO.TXT";

	/**
	 * Map keys that gerarBean reads and iniciar registers; the fourteen constants match the
	 * fourteen add calls one to one.
	 */
	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";
	private static final String CAMPO_DATA_EMPENHO = "dataEmpenho";
	private static final String CAMPO_VALOR_EMPENHO = "valorEmpenho";
	private static final String CAMPO_CODIGO_TIPO_EMPENHO = "codigoTipoEmpenho";
	private static final String CAMPO_CODIGO_CATEGORIA_ECONOMICA = "codigoCategoriaEconomica";
	private static final String CAMPO_CODIGO_GRUPO_NATUREZA = "codigoGrupoNatureza";
	private static final String CAMPO_CODIGO_MODALIDADE_APLICACAO = "codigoModalidadeAplicacao";
	private static final String CAMPO_CODIGO_ELEMENTO_DESPESA = "codigoElementoDespesa";
	private static final String CAMPO_CODIGO_TIPO_PESSOA = "codigoTipoPessoa";
	private static final String CAMPO_CODIGO_CIC_CREDOR = "codigoCicCredor";
	private static final String CAMPO_NOME_CREDOR = "nomeCredor";
	private static final String CAMPO_INDICATIVO_PRESTACAO_CONTAS = "indicativoPrestacaoContas";
	private static final String CAMPO_NUMERO_PROCESSO_LICITATORIO = "numeroProcessoLicitatorio";

	/** Created in iniciar, which every other method needs to have run. */
	private EmpenhoBO empenhoBO;

	/** Kept so that gerarLinha can give it each record's width. */
	private ImpExpConfig impExpUnidOrcamentaria;

	/**
	 * Only hands the session and unit to the base; nothing is usable before iniciar.
	 */
	public EmpenhoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The unit code is 5 digits wide from 2008 on and 4 before; the add order is the column order. */
	public void iniciar() throws ImpExpException {
		// The BO gets the same session and unit that were given to this object.
		empenhoBO = new EmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The width picked here holds for import; on export gerarLinha overwrites it per record,
		// so the last record written leaves its width behind.
		impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, super.isMaiorIgual2008() ? 5 : 4, true, true);
		// Added through the kept reference, so later setTamanho calls change the config the layout
		// uses.
		super.add(impExpUnidOrcamentaria);
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_EMPENHO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_VALOR_EMPENHO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
		// The four natureza codes below are 1, 1, 2 and 2 digits wide, each read on import as its
		// own basic-table code.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CATEGORIA_ECONOMICA, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_GRUPO_NATUREZA, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_MODALIDADE_APLICACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_ELEMENTO_DESPESA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PESSOA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		// Fourteen digits, the length of a CNPJ; a CPF has 11.
		super.add(new ImpExpConfig(CAMPO_CODIGO_CIC_CREDOR, ImpExpConfig.TIPO_VALOR_INTEIRO, 14, true, false));
		super.add(new ImpExpConfig(CAMPO_NOME_CREDOR, ImpExpConfig.TIPO_CARACTER, 100, true, false));
		// A one-character logical field; gerarBean reads it with getValorBoolean.
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_PRESTACAO_CONTAS, ImpExpConfig.TIPO_LOGICO, 1, true, false));
		// The only field with false as the fourth argument, matching gerarBean, which does the
		// processo lookup only when the value is not blank.
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO_LICITATORIO, ImpExpConfig.TIPO_CARACTER, 16, false, false));
	}

	/**
	 * Has no work to do for this layout.
	 */
	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return EMPENHO;
	}

	/**
	 * Lists by the released competência, the same value gerarBean stores on each bean.
	 */
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return empenhoBO.getListEmpenhoPorCompetencia(super.getCompetenciaLiberada());
	}

	/**
	 * Same query, for a competência the caller chooses.
	 */
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return empenhoBO.getListEmpenhoPorCompetencia(competencia);
	}

	/** The unit code takes the width of the record's own competência; a blank processo is written empty. */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The cast is unchecked, so a bean of another type fails with ClassCastException.
		Empenho empenho = (Empenho) bean;
		super.criarLinha();
		// Set before the first addCampo so the unit code gets this record's width: a record of the
		// last month of 2007 is written 4 wide and one of the first month of 2008 is written 5
		// wide, whatever iniciar chose.
		impExpUnidOrcamentaria.setTamanho(empenho.getCompetencia() >= 200801 ? 5 : 4);
		super.addCampo(empenho.getCodigoUnidadeOrcamentaria());
		super.addCampo(empenho.getNumeroEmpenho());
		super.addCampo(empenho.getDataEmpenho());
		super.addCampo(empenho.getValorEmpenho());
		// The tipo de empenho, the four natureza tables and the tipo de pessoa are dereferenced,
		// so the bean must carry every one of them.
		super.addCampo(empenho.getTipoEmpenho().getCodigo());
		super.addCampo(empenho.getCategoriaEconomicaDespesa().getCodigo());
		super.addCampo(empenho.getGrupoNaturezaDespesa().getCodigo());
		super.addCampo(empenho.getModalidadeAplicacao().getCodigo());
		super.addCampo(empenho.getElementoDespesa().getCodigo());
		super.addCampo(empenho.getTipoPessoa().getCodigo());
		super.addCampo(empenho.getCodigoCicCredor());
		super.addCampo(empenho.getNomeCredor());
		// The primitive flag is boxed so addCampo gets an object, like every other column.
		super.addCampo(Boolean.valueOf(empenho.isIndicativoPrestacaoContas()));
		// With no processo the column is passed null, unlike the tables above, which must be
		// present.
		super.addCampo(empenho.getProcessoLicitatorio() == null ? null : empenho.getProcessoLicitatorio().getNumeroProcessoLicitatorio());
		return super.getLinha();
	}

	/** A code missing from its table is reported with its own error and the code read; the bean is returned anyway. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		Empenho empenho = new Empenho();
		// The date is checked first; a bad date only adds to lstErro, and the bean is still
		// filled.
		Date dataEmpenho = super.getValorDate(map, CAMPO_DATA_EMPENHO);
		super.verificarData(dataEmpenho, "Empenho", lstErro);
		// Read with the width iniciar set for the session's period, not with a per-record width as
		// on export.
		empenho.setCodigoUnidadeOrcamentaria(super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA));
		// Read as a long, as the 16-digit column can pass the int range.
		empenho.setNumeroEmpenho(super.getValorLong(map, CAMPO_NUMERO_EMPENHO));
		empenho.setDataEmpenho(dataEmpenho);
		empenho.setValorEmpenho(super.getValorDouble(map, CAMPO_VALOR_EMPENHO));
		// Error codes 6920 to 6924 go in field order to tipo de empenho, categoria, grupo,
		// modalidade and elemento; a missing row adds its code to lstErro and leaves that lookup's
		// result in the bean.
		empenho.setTipoEmpenho((TipoEmpenho) super.getTabelaBasica(TipoEmpenho.class, map, CAMPO_CODIGO_TIPO_EMPENHO, 6920L, lstErro));
		empenho.setCategoriaEconomicaDespesa((CategoriaEconomicaDespesa) super.getTabelaBasica(CategoriaEconomicaDespesa.class, map, CAMPO_CODIGO_CATEGORIA_ECONOMICA, 6921L, lstErro));
		empenho.setGrupoNaturezaDespesa((GrupoNaturezaDespesa) super.getTabelaBasica(GrupoNaturezaDespesa.class, map, CAMPO_CODIGO_GRUPO_NATUREZA, 6922L, lstErro));
		empenho.setModalidadeAplicacao((ModalidadeAplicacao) super.getTabelaBasica(ModalidadeAplicacao.class, map, CAMPO_CODIGO_MODALIDADE_APLICACAO, 6923L, lstErro));
		empenho.setElementoDespesa((ElementoDespesa) super.getTabelaBasica(ElementoDespesa.class, map, CAMPO_CODIGO_ELEMENTO_DESPESA, 6924L, lstErro));
		// Tipo de pessoa uses 1651, the same code as the damages layout.
		empenho.setTipoPessoa((TipoPessoa) super.getTabelaBasica(TipoPessoa.class, map, CAMPO_CODIGO_TIPO_PESSOA, 1651L, lstErro));
		// Read as a long, because a 14-digit CNPJ can pass 2147483647, the largest int.
		empenho.setCodigoCicCredor(super.getValorLong(map, CAMPO_CODIGO_CIC_CREDOR));
		empenho.setNomeCredor(super.getValorString(map, CAMPO_NOME_CREDOR));
		empenho.setIndicativoPrestacaoContas(super.getValorBoolean(map, CAMPO_INDICATIVO_PRESTACAO_CONTAS));
		// A blank value means no processo, and nothing is looked up or reported.
		String numeroProcesso = super.getValorString(map, CAMPO_NUMERO_PROCESSO_LICITATORIO);
		if (numeroProcesso.length() > 0) {
			// A new ProcessoLicitatorioBO is built only when a number is present, and is asked for
			// the processo by that number alone.
			ProcessoLicitatorio processo = new ProcessoLicitatorioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(numeroProcesso);
			// Not found is reported with 1021; the result of the lookup is set on the bean either
			// way.
			super.verificarBean(processo, 1021L, lstErro);
			empenho.setProcessoLicitatorio(processo);
		}
		// Stamped with the released competência, not with the empenho date.
		empenho.setCompetencia(super.getCompetenciaLiberada());
		return empenho;
	}

	/**
	 * Any SfingeUniqueKeyException comes from the BO's check of this bean.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		empenhoBO.verificarChaveUnica(bean);
	}

	/**
	 * Import rules are the BO's; the errors they find go into lstErro.
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		empenhoBO.verificarRegraImportacao(bean, lstErro);
	}

	/**
	 * Inserts through the BO; the bean should first pass the key and rule checks.
	 */
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		empenhoBO.insereImportacao(bean);
	}

	/**
	 * Per-bean rules for the remessa, applied by the BO.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		empenhoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * Passes on the BO's answer unchanged.
	 */
	public boolean verificarRegraIndividual() {
		return empenhoBO.verificarRegraIndividual();
	}

	/**
	 * Rules over the whole set, with no single bean.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		empenhoBO.verificarRegraNegocioRem(lstErro);
	}
}
