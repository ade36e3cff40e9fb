/*
 * Accounting entry (lancamento contabil) of the old chart of accounts: slip number and sequence,
 * account, entry type (credit/debit), movement type, date, value and history, recorded in a
 * competência for one unidade gestora. Property names are lower case as the mapping and callers
 * use them.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements IObjectIdentifier with an int field named identificador, so the identifier accessors
 * read and write that field directly, with no casts.
 */
public class LancamentoContabil implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 until it is set. getIdentificadorAttributeName returns this field's name, so the
	 * field and that string must change together.
	 */
	private int identificador;

	/**
	 * Held as a String, so slip numbers sort as text rather than as numbers: "10" comes before
	 * "9".
	 */
	private String numeroslip;

	/**
	 * Defaults to 0 when it is never set, because it is a primitive int.
	 */
	private int numerosequencial;

	private Date datalancamento;

	/**
	 * This is a double, so binary rounding applies: 0.1 + 0.2 yields 0.30000000000000004. Totals
	 * of entries may need rounding before they are compared.
	 */
	private double valorlancamento;

	private String historico;

	private int competencia;

	/**
	 * The account, entry type and movement type references all start null and stay null until
	 * their setters run. Code that reads them must handle null.
	 */
	private ContaContabil contacontabil = null;

	private Tipolancamento tipolancamento = null;

	private Tipomovimentocontabil tipomovimentocontabil = null;

	/**
	 * Explicitly 0 until it is set, which is the same as the primitive default.
	 */
	private int identificadorUnidadeGestora = 0;

	public LancamentoContabil() {
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public String getNumeroslip() {
		return numeroslip;
	}

	public void setNumeroslip(String numeroslip) {
		this.numeroslip = numeroslip;
	}

	public int getNumerosequencial() {
		return numerosequencial;
	}

	public void setNumerosequencial(int numerosequencial) {
		this.numerosequencial = numerosequencial;
	}

	public Date getDatalancamento() {
		return datalancamento;
	}

	/**
	 * The Date reference is stored as given, and java.util.Date is mutable. Later changes to the
	 * caller's Date object therefore alter this entry's date.
	 */
	public void setDatalancamento(Date datalancamento) {
		this.datalancamento = datalancamento;
	}

	public double getValorlancamento() {
		return valorlancamento;
	}

	public void setValorlancamento(double valorlancamento) {
		this.valorlancamento = valorlancamento;
	}

	public String getHistorico() {
		return historico;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public ContaContabil getContacontabil() {
		return contacontabil;
	}

	public void setContacontabil(ContaContabil contacontabil) {
		this.contacontabil = contacontabil;
	}

	public Tipolancamento getTipolancamento() {
		return tipolancamento;
	}

	public void setTipolancamento(Tipolancamento tipolancamento) {
		this.tipolancamento = tipolancamento;
	}

	public Tipomovimentocontabil getTipomovimentocontabil() {
		return tipomovimentocontabil;
	}

	public void setTipomovimentocontabil(Tipomovimentocontabil tipomovimentocontabil) {
		this.tipomovimentocontabil = tipomovimentocontabil;
	}

	/**
	 * Must stay equal to the name of the identifier field, "identificador".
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
