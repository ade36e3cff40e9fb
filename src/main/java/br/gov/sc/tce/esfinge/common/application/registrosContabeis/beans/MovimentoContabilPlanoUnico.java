/*
 * Accounting movement of the unified chart of accounts: debit and credit totals of an account,
 * conta corrente and revenue/expense account code in a year-month, by movement type, recorded in
 * a competência for one unidade gestora.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class MovimentoContabilPlanoUnico implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private int identificador;

	/**
	 * Year and month of the movement as yyyyMM.
	 */
	private int anoMes;

	private double valorDebito;

	private double valorCredito;

	private String contaCorrente;

	private Integer codigoContaReceitaDespesa;

	private int competencia;

	private ContaContabilPlanoUnico contaContabilPlanoUnico = null;

	private Tipomovimentocontabil tipoMovimentoContabil = null;

	private int identificadorUnidadeGestora = 0;

	public MovimentoContabilPlanoUnico() {
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public int getAnoMes() {
		return anoMes;
	}

	public void setAnoMes(int anoMes) {
		this.anoMes = anoMes;
	}

	public double getValorDebito() {
		return valorDebito;
	}

	public void setValorDebito(double valorDebito) {
		this.valorDebito = valorDebito;
	}

	public double getValorCredito() {
		return valorCredito;
	}

	public void setValorCredito(double valorCredito) {
		this.valorCredito = valorCredito;
	}

	public String getContaCorrente() {
		return contaCorrente;
	}

	public void setContaCorrente(String contaCorrente) {
		this.contaCorrente = contaCorrente;
	}

	/**
	 * Conta corrente in display form, by the conta-corrente type of the account; empty when the
	 * account or its type is missing.
	 */
	public String getContaCorrenteFormatada() {
		if (getContaContabilPlanoUnico() == null || getContaContabilPlanoUnico().getTipoContaCorrente() == null)
			return "";
		return ContaCorrente.getContaCorrenteFormatada(getContaCorrente(),
				getContaContabilPlanoUnico().getTipoContaCorrente().getCodigo());
	}

	public Integer getCodigoContaReceitaDespesa() {
		return codigoContaReceitaDespesa;
	}

	public void setCodigoContaReceitaDespesa(Integer codigoContaReceitaDespesa) {
		this.codigoContaReceitaDespesa = codigoContaReceitaDespesa;
	}

	/**
	 * Revenue/expense account code as text, or empty when there is none.
	 */
	public String getCodigoContaReceitaDespesaFormatada() {
		return codigoContaReceitaDespesa == null ? "" : codigoContaReceitaDespesa.toString();
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public ContaContabilPlanoUnico getContaContabilPlanoUnico() {
		return contaContabilPlanoUnico;
	}

	public void setContaContabilPlanoUnico(ContaContabilPlanoUnico contaContabilPlanoUnico) {
		this.contaContabilPlanoUnico = contaContabilPlanoUnico;
	}

	public Tipomovimentocontabil getTipoMovimentoContabil() {
		return tipoMovimentoContabil;
	}

	public void setTipoMovimentoContabil(Tipomovimentocontabil tipoMovimentoContabil) {
		this.tipoMovimentoContabil = tipoMovimentoContabil;
	}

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
