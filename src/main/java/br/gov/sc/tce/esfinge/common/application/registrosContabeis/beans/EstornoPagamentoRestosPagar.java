/*
 * Reversal (estorno) of a payment of restos a pagar: the dated value reversed on a
 * BaixaPagamentoRestosAPagar, recorded in a competência for one unidade gestora.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements IObjectIdentifier directly on an int field named identificador. Because of that,
 * getIdentificador and setIdentificador need no narrowing or widening.
 */
public class EstornoPagamentoRestosPagar implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 until it is set. getIdentificadorAttributeName names this field, so the two must
	 * change together.
	 */
	private int identificador;

	private Date dataEstorno;

	private double valorEstornoPagamentoRestosPagar;

	/**
	 * This is a long, unlike the int competência of LancamentoContabil. Callers that pass an int
	 * widen it without any loss.
	 */
	private long competencia;

	/**
	 * Null until setBaixaPagamentoRestosAPagar is called, so callers that read it must handle
	 * null.
	 */
	private BaixaPagamentoRestosAPagar baixaPagamentoRestosAPagar = null;

	private int identificadorUnidadeGestora = 0;

	public EstornoPagamentoRestosPagar() {
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public Date getDataEstorno() {
		return dataEstorno;
	}

	/**
	 * java.util.Date is mutable and the reference is stored as given. Changing the caller's Date
	 * object afterwards therefore changes this reversal's date too.
	 */
	public void setDataEstorno(Date dataEstorno) {
		this.dataEstorno = dataEstorno;
	}

	public double getValorEstornoPagamentoRestosPagar() {
		return valorEstornoPagamentoRestosPagar;
	}

	/**
	 * This is a double, so binary rounding applies: for example, 0.1 + 0.2 gives
	 * 0.30000000000000004. Sums of reversals may need rounding before they are compared with other
	 * values.
	 */
	public void setValorEstornoPagamentoRestosPagar(double valorEstornoPagamentoRestosPagar) {
		this.valorEstornoPagamentoRestosPagar = valorEstornoPagamentoRestosPagar;
	}

	public long getCompetencia() {
		return competencia;
	}

	public void setCompetencia(long competencia) {
		this.competencia = competencia;
	}

	public BaixaPagamentoRestosAPagar getBaixaPagamentoRestosAPagar() {
		return baixaPagamentoRestosAPagar;
	}

	public void setBaixaPagamentoRestosAPagar(BaixaPagamentoRestosAPagar baixaPagamentoRestosAPagar) {
		this.baixaPagamentoRestosAPagar = baixaPagamentoRestosAPagar;
	}

	/**
	 * Returns the name of the field that holds the identifier. If the field is renamed, this
	 * string must be changed to match.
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
