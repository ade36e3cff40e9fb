/*
 * Records one payment write-off against a RestosAPagar entry: the date and amount paid, an
 * optional deadline for rendering accounts, the competencia, a liquidation note and, for advanced
 * resources, a TipoRecursoAntecipado plus a collection of related accounts-rendering records.
 * Instances are built empty, with the four-argument constructor for a plain write-off, or with the
 * seven-argument one that also fills the deadline, competencia and resource type. The unit id and
 * the liquidation note are only set through their setters. As a table row it shows two columns,
 * the write-off date and the formatted amount, in the same order as the column keys.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

public class BaixaPagamentoRestosAPagar implements Serializable, IListTableObject, IObjectIdentifier, IBaixaPagamentoRestosAPagar {

	private int identificador;
	
	/**
	 * Must be non-null before getValuesForTable is called, since that method formats it directly
	 * with no check.
	 */
	private Date databaixa;
	
	private double valorbaixa;
	
	private Date datalimiteprestacaocontas;
	
	private int competencia;
	
	private String notaLiquidacao;
	
	/**
	 * Starts as an empty raw HashSet, so callers can add to the returned collection without a null
	 * check. The setter replaces the reference outright and accepts any collection, including
	 * null.
	 */
	private Collection prestacaocontasrecursoantecipados = new HashSet();
	
	private RestosAPagar restosapagar = null;
	
	private TipoRecursoAntecipado tiporecursoantecipado = null;
	
	/**
	 * Left at 0 by every constructor; only setIdentificadorUnidadeGestora changes it.
	 */
	private int identificadorUnidadeGestora = 0;

	public BaixaPagamentoRestosAPagar() { 	
	}
	
	/**
	 * Leaves datalimiteprestacaocontas and tiporecursoantecipado null and competencia at 0. Use
	 * the seven-argument constructor below when those values are known at creation time.
	 */
	public BaixaPagamentoRestosAPagar(int identificador, Date databaixa, double valorbaixa, RestosAPagar restosapagar) {
		this.setIdentificador(identificador);
		this.setDatabaixa(databaixa);
		this.setValorbaixa(valorbaixa);
		this.setRestosapagar(restosapagar);
	}
	
	/**
	 * Fills everything the four-argument constructor does, plus the deadline, competencia and
	 * resource type. It still leaves notaLiquidacao null and the collection empty.
	 */
	public BaixaPagamentoRestosAPagar(int identificador, Date databaixa, double valorbaixa, Date datalimiteprestacaocontas,
			int competencia, RestosAPagar restosapagar, TipoRecursoAntecipado tiporecursoantecipado) {
		this.setIdentificador(identificador);
		this.setDatabaixa(databaixa);
		this.setValorbaixa(valorbaixa);
		this.setDatalimiteprestacaocontas(datalimiteprestacaocontas);
		this.setCompetencia(competencia);
		this.setRestosapagar(restosapagar);
		this.setTiporecursoantecipado(tiporecursoantecipado);
	}

	/**
	 * Retorna o valor do atributo competencia
	 * @return O valor do atributo competencia
	 */
	public int getCompetencia() {
		return competencia;
	}

	/**
	 * Ajusta o valor do atributo competencia
	 * @param competencia O valor do atributo competencia a ser ajustado
	 */
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	/**
	 * Retorna o valor do atributo databaixa
	 * @return O valor do atributo databaixa
	 */
	public Date getDatabaixa() {
		return databaixa;
	}

	/**
	 * Ajusta o valor do atributo databaixa
	 * @param databaixa O valor do atributo databaixa a ser ajustado
	 */
	public void setDatabaixa(Date databaixa) {
		this.databaixa = databaixa;
	}

	/**
	 * Retorna o valor do atributo datalimiteprestacaocontas
	 * @return O valor do atributo datalimiteprestacaocontas
	 */
	public Date getDatalimiteprestacaocontas() {
		return datalimiteprestacaocontas;
	}

	/**
	 * Ajusta o valor do atributo datalimiteprestacaocontas
	 * @param datalimiteprestacaocontas O valor do atributo datalimiteprestacaocontas a ser ajustado
	 */
	public void setDatalimiteprestacaocontas(Date datalimiteprestacaocontas) {
		this.datalimiteprestacaocontas = datalimiteprestacaocontas;
	}

	/**
	 * Retorna o valor do atributo identificador
	 * @return O valor do atributo identificador
	 */
	public int getIdentificador() {
		return identificador;
	}

	/**
	 * Ajusta o valor do atributo identificador
	 * @param identificador O valor do atributo identificador a ser ajustado
	 */
	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	/**
	 * Retorna o valor do atributo prestacaocontasrecursoantecipados
	 * @return O valor do atributo prestacaocontasrecursoantecipados
	 */
	public Collection getPrestacaocontasrecursoantecipados() {
		return prestacaocontasrecursoantecipados;
	}

	/**
	 * Ajusta o valor do atributo prestacaocontasrecursoantecipados
	 * @param prestacaocontasrecursoantecipados O valor do atributo prestacaocontasrecursoantecipados a ser ajustado
	 */
	public void setPrestacaocontasrecursoantecipados(Collection prestacaocontasrecursoantecipados) {
		this.prestacaocontasrecursoantecipados = prestacaocontasrecursoantecipados;
	}

	/**
	 * Retorna o valor do atributo restosapagar
	 * @return O valor do atributo restosapagar
	 */
	public RestosAPagar getRestosapagar() {
		return restosapagar;
	}

	/**
	 * Ajusta o valor do atributo restosapagar
	 * @param restosapagar O valor do atributo restosapagar a ser ajustado
	 */
	public void setRestosapagar(RestosAPagar restosapagar) {
		this.restosapagar = restosapagar;
	}

	/**
	 * Retorna o valor do atributo tiporecursoantecipado
	 * @return O valor do atributo tiporecursoantecipado
	 */
	public TipoRecursoAntecipado getTiporecursoantecipado() {
		return tiporecursoantecipado;
	}

	/**
	 * Ajusta o valor do atributo tiporecursoantecipado
	 * @param tiporecursoantecipado O valor do atributo tiporecursoantecipado a ser ajustado
	 */
	public void setTiporecursoantecipado(TipoRecursoAntecipado tiporecursoantecipado) {
		this.tiporecursoantecipado = tiporecursoantecipado;
	}

	/**
	 * Retorna o valor do atributo valorbaixa
	 * @return O valor do atributo valorbaixa
	 */
	public double getValorbaixa() {
		return valorbaixa;
	}

	/**
	 * Ajusta o valor do atributo valorbaixa
	 * @param valorbaixa O valor do atributo valorbaixa a ser ajustado
	 */
	public void setValorbaixa(double valorbaixa) {
		this.valorbaixa = valorbaixa;
	}
	
	public String getNotaLiquidacao() {
		return notaLiquidacao;
	}

	public void setNotaLiquidacao(String notaLiquidacao) {
		this.notaLiquidacao = notaLiquidacao;
	}

	/**
	 * Message keys for the two table headers. Index 0 labels the date and index 1 the amount
	 * produced by getValuesForTable, so both arrays must change together and keep the same length.
	 */
	public String[] getColumnNamesForTable() {
		return new String[]{"PnlMovimentacaoRestosPrincipal.table.6", "PnlMovimentacaoRestosPrincipal.table.7"};
	}

	public String[] getValuesForTable() {
		// Builds a new SimpleDateFormat on each call, so no formatter instance is shared between
		// calls or threads. The date renders day first, then month, then four-digit year, each
		// zero-padded with slashes between. The amount is passed as a primitive double to
		// Util.formataCurrency.
		return new String[]{new SimpleDateFormat("dd/MM/yyyy").format(this.getDatabaixa()), Util.formataCurrency(this.getValorbaixa()) };
	}

	public String getIdentificadorAttributeName() {
		// Names identificador as the field holding this record's key.
		return "identificador";
	}

	public int getIdentificadorUnidadeGestora() {
		return this.identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	
}
