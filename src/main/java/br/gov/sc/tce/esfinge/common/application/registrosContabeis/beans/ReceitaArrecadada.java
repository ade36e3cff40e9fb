/*
 * Revenue collected (receita arrecadada) in a year-month: the revenue specification, the optional
 * deduction type and the resource destination (use indicator, source group, source specification
 * and, from 200701, destination detail), recorded in a competência for one unidade gestora.
 * Property names are the ones the mapping and callers use, mostly lower case.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDeducaoReceita;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Serializable bean with a no-argument constructor and get/set pairs and no validation. It holds
 * no amount, only the year-month, the competência and references to the basic-table rows that
 * classify the revenue.
 */
public class ReceitaArrecadada implements Serializable, IObjectIdentifier {

	/**
	 * With the version fixed at 1, Java serialization does not reject streams written by an
	 * earlier field layout.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Identifier, 0 until set. getIdentificadorAttributeName reports this property by name.
	 */
	private int identificador;

	/**
	 * Year and month of the collection as yyyyMM.
	 */
	private int anomes;

	/**
	 * Competência the record was filed in, kept apart from anomes, 0 until set.
	 */
	private int competencia;

	/**
	 * Revenue specification, null until set. The lower-case getter name makes the property name
	 * especificacaoreceita.
	 */
	private EspecificacaoReceita especificacaoreceita = null;

	/**
	 * Deduction type. Null stands for a revenue with no deduction, because nothing here requires
	 * it.
	 */
	private TipoDeducaoReceita tipoDeducaoReceita = null;

	/**
	 * Use indicator of the resource destination, null until set.
	 */
	private IndicadorUso indicadoruso = null;

	/**
	 * Source group. Its property name comes from the singular getter, grupofontesrecurso, not from
	 * the class name.
	 */
	private GrupoFontesRecursos grupofontesrecurso = null;

	private EspecificacaoFonteRecurso especificacaofonterecurso = null;

	/**
	 * Destination detail, null until set. The bean accepts it for any anomes, since no setter
	 * compares it with the period.
	 */
	private DetalhamentoDestinacaoRecurso detalhamentoDestinacaoRecurso = null;

	/**
	 * Unidade gestora of the record, 0 until set.
	 */
	private int identificadorUnidadeGestora = 0;

	public ReceitaArrecadada() {
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public int getAnomes() {
		return anomes;
	}

	public void setAnomes(int anomes) {
		this.anomes = anomes;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public EspecificacaoReceita getEspecificacaoreceita() {
		return especificacaoreceita;
	}

	public void setEspecificacaoreceita(EspecificacaoReceita especificacaoreceita) {
		this.especificacaoreceita = especificacaoreceita;
	}

	public TipoDeducaoReceita getTipoDeducaoReceita() {
		return tipoDeducaoReceita;
	}

	public void setTipoDeducaoReceita(TipoDeducaoReceita tipoDeducaoReceita) {
		this.tipoDeducaoReceita = tipoDeducaoReceita;
	}

	public IndicadorUso getIndicadoruso() {
		return indicadoruso;
	}

	public void setIndicadoruso(IndicadorUso indicadoruso) {
		this.indicadoruso = indicadoruso;
	}

	public GrupoFontesRecursos getGrupofontesrecurso() {
		return grupofontesrecurso;
	}

	public void setGrupofontesrecurso(GrupoFontesRecursos grupofontesrecurso) {
		this.grupofontesrecurso = grupofontesrecurso;
	}

	public EspecificacaoFonteRecurso getEspecificacaofonterecurso() {
		return especificacaofonterecurso;
	}

	public void setEspecificacaofonterecurso(EspecificacaoFonteRecurso especificacaofonterecurso) {
		this.especificacaofonterecurso = especificacaofonterecurso;
	}

	public DetalhamentoDestinacaoRecurso getDetalhamentoDestinacaoRecurso() {
		return detalhamentoDestinacaoRecurso;
	}

	public void setDetalhamentoDestinacaoRecurso(DetalhamentoDestinacaoRecurso detalhamentoDestinacaoRecurso) {
		this.detalhamentoDestinacaoRecurso = detalhamentoDestinacaoRecurso;
	}

	/**
	 * This text must stay equal to the identificador property name of the accessors above.
	 */
	public String getIdentificadorAttributeName() {
		return "identificador";
	}

	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}
}
