/*
 * Maps each line of the RECEITAARRECADADA.TXT layout to a ReceitaArrecadada and back. iniciar
 * creates the ReceitaArrecadadaBO that the other methods use and registers the fields in file
 * order, all of them codes of the receita's cell: the month (yyyyMM), the especificação da
 * receita, the optional tipo de dedução, the destination of the resources (indicador de uso,
 * grupo and especificação da fonte) and the detalhamento da destinação, optional before 200701.
 * On import gerarBean finds each code in its table. Checks, insertion and listing are delegated to
 * the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ReceitaArrecadada;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDeducaoReceita;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.receitaArrecadada.ReceitaArrecadadaBO;

import java.util.List;
import java.util.Map;

/**
 * No column resolves through another imported record. Apart from the month, each bean field is a
 * basic-table row found by code, and export writes back only those codes.
 */
public class ReceitaArrecadadaImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String RECEITAARRECADADA = "RECEITAARRECADADA.TXT";

	/**
	 * Each constant both names a column in iniciar and is the map key gerarBean reads, so both
	 * uses depend on the same string.
	 */
	private static final String CAMPO_ANO_MES = "anoMes";
	private static final String CAMPO_CODIGO_ESPECIFICACAO_RECEITA = "codigoEspecificacaoReceita";
	private static final String CAMPO_CODIGO_TIPO_DEDUCAO = "codigoTipoDeducaoReceita";
	private static final String CAMPO_CODIGO_INDICADOR_USO = "codigoIndicadorUso";
	private static final String CAMPO_CODIGO_GRUPO_FONTE = "codigoGrupoFontesRecursos";
	private static final String CAMPO_CODIGO_ESPECIFICACAO_FONTE = "codigoEspecificacaoFonteRecurso";
	private static final String CAMPO_CODIGO_DETALHAMENTO_DESTINACAO = "codigoDetalhamentoDestinacaoRecurso";

	/** Created in iniciar, which every other method needs to have run. */
	private ReceitaArrecadadaBO receitaArrecadadaBO;

	/**
	 * Only stores the session and unidade gestora; the business object is built in iniciar with
	 * the same two values.
	 */
	public ReceitaArrecadadaImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The add order is the column order. */
	public void iniciar() throws ImpExpException {
		receitaArrecadadaBO = new ReceitaArrecadadaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Six digits hold the month as yyyyMM, for example 200801 for January 2008. It is read as
		// a plain int with no lookup.
		super.add(new ImpExpConfig(CAMPO_ANO_MES, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_ESPECIFICACAO_RECEITA, ImpExpConfig.TIPO_VALOR_INTEIRO, 8, true, true));
		// The fourth flag is false for the tipo de dedução and the detalhamento, the two columns
		// that may be blank. The fifth flag is true for every column, since the record has no
		// value column.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_DEDUCAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, false, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_INDICADOR_USO, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_GRUPO_FONTE, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_ESPECIFICACAO_FONTE, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		// Marked not required here. gerarBean looks the code up only when the column is non-empty
		// and otherwise leaves the field null.
		super.add(new ImpExpConfig(CAMPO_CODIGO_DETALHAMENTO_DESTINACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, false, true));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return RECEITAARRECADADA;
	}

	/**
	 * Lists the receitas of the session's competência liberada; the overload below takes any
	 * competência.
	 */
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return receitaArrecadadaBO.getListReceitaArrecadadaPorCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return receitaArrecadadaBO.getListReceitaArrecadadaPorCompetencia(competencia);
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		ReceitaArrecadada receita = (ReceitaArrecadada) bean;
		super.criarLinha();
		// The month is written as stored, with no conversion.
		super.addCampo(receita.getAnomes());
		super.addCampo(receita.getEspecificacaoreceita().getCodigo());
		// A missing tipo de dedução is passed as null, so the optional column is written blank.
		// This mirrors gerarBean leaving the field unset for an empty column. Otherwise the code
		// is boxed as an Integer.
		super.addCampo(receita.getTipoDeducaoReceita() == null ? null : new Integer(receita.getTipoDeducaoReceita().getCodigo()));
		super.addCampo(receita.getIndicadoruso().getCodigo());
		super.addCampo(receita.getGrupofontesrecurso().getCodigo());
		super.addCampo(receita.getEspecificacaofonterecurso().getCodigo());
		// Same null handling as the tipo de dedução, for the detalhamento that gerarBean may also
		// leave unset.
		super.addCampo(receita.getDetalhamentoDestinacaoRecurso() == null ? null : new Integer(receita.getDetalhamentoDestinacaoRecurso().getCodigo()));
		return super.getLinha();
	}

	/** Each code its table lacks is reported with its own error, 6934 to 6939 in column order. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		ReceitaArrecadada receita = new ReceitaArrecadada();
		// The month is taken as an int and stored without a range check here.
		receita.setAnomes(super.getValorInt(map, CAMPO_ANO_MES));
		// Each lookup returns the table row and passes lstErro along. Nothing here stops after a
		// failed lookup, so a single line can report several of 6934 to 6939 at once.
		receita.setEspecificacaoreceita((EspecificacaoReceita) super.getTabelaBasica(EspecificacaoReceita.class, map, CAMPO_CODIGO_ESPECIFICACAO_RECEITA,
			6934L, lstErro));
		// An empty column skips the lookup entirely, so 6935 can only arise when a code was given
		// and the table lacks it.
		if (super.getValorString(map, CAMPO_CODIGO_TIPO_DEDUCAO).length() > 0)
			receita.setTipoDeducaoReceita((TipoDeducaoReceita) super.getTabelaBasica(TipoDeducaoReceita.class, map, CAMPO_CODIGO_TIPO_DEDUCAO, 6935L, lstErro));
		receita.setIndicadoruso((IndicadorUso) super.getTabelaBasica(IndicadorUso.class, map, CAMPO_CODIGO_INDICADOR_USO, 6936L, lstErro));
		receita.setGrupofontesrecurso((GrupoFontesRecursos) super.getTabelaBasica(GrupoFontesRecursos.class, map, CAMPO_CODIGO_GRUPO_FONTE, 6937L, lstErro));
		receita.setEspecificacaofonterecurso((EspecificacaoFonteRecurso) super.getTabelaBasica(EspecificacaoFonteRecurso.class, map,
			CAMPO_CODIGO_ESPECIFICACAO_FONTE, 6938L, lstErro));
		// As with the tipo de dedução, 6939 can only arise for a non-empty code that the table
		// lacks.
		if (super.getValorString(map, CAMPO_CODIGO_DETALHAMENTO_DESTINACAO).length() > 0)
			receita.setDetalhamentoDestinacaoRecurso((DetalhamentoDestinacaoRecurso) super.getTabelaBasica(DetalhamentoDestinacaoRecurso.class, map,
				CAMPO_CODIGO_DETALHAMENTO_DESTINACAO, 6939L, lstErro));
		// The competência is not a column; it comes from the session, so an import files every
		// receita under the competência liberada.
		receita.setCompetencia(super.getCompetenciaLiberada());
		return receita;
	}

	/**
	 * Uniqueness is decided by the business object from the bean gerarBean built; every column
	 * carries the key flag.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		receitaArrecadadaBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		receitaArrecadadaBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		receitaArrecadadaBO.insereImportacao(bean);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		receitaArrecadadaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * This flag and both verificarRegraNegocioRem overloads are answered by the business object.
	 * One overload takes a bean and the error list; the other takes only the error list.
	 */
	public boolean verificarRegraIndividual() {
		return receitaArrecadadaBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		receitaArrecadadaBO.verificarRegraNegocioRem(lstErro);
	}
}
