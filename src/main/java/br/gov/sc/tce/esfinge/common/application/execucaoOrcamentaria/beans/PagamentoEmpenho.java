/*
 * A payment of an Empenho, or of one of its Subempenho records: date, value, competência, the
 * liquidation note it pays and the bank account (bank, agency, account number) it was paid from.
 * Desembolso and PrestacaoContasRecursoAntecipado records hang from it.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class PagamentoEmpenho implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private int competencia;
	private Date dataPagamento;
	private double valorPagamento;
	/**
	 * With the date, the empenho and the subempenho, the unique key of a payment; may be null.
	 */
	private String notaLiquidacao;
	private int codigoBanco;
	private int codigoAgencia;
	private String numeroContaBancariaPagadora;
	private Empenho empenho;
	/**
	 * Null when the payment is made against the empenho itself.
	 */
	private Subempenho subempenho;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public Date getDataPagamento() {
		return dataPagamento;
	}

	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	public double getValorPagamento() {
		return valorPagamento;
	}

	public void setValorPagamento(double valorPagamento) {
		this.valorPagamento = valorPagamento;
	}

	public String getNotaLiquidacao() {
		return notaLiquidacao;
	}

	public void setNotaLiquidacao(String notaLiquidacao) {
		this.notaLiquidacao = notaLiquidacao;
	}

	public int getCodigoBanco() {
		return codigoBanco;
	}

	public void setCodigoBanco(int codigoBanco) {
		this.codigoBanco = codigoBanco;
	}

	public int getCodigoAgencia() {
		return codigoAgencia;
	}

	public void setCodigoAgencia(int codigoAgencia) {
		this.codigoAgencia = codigoAgencia;
	}

	public String getNumeroContaBancariaPagadora() {
		return numeroContaBancariaPagadora;
	}

	public void setNumeroContaBancariaPagadora(String numeroContaBancariaPagadora) {
		this.numeroContaBancariaPagadora = numeroContaBancariaPagadora;
	}

	public Empenho getEmpenho() {
		return empenho;
	}

	public void setEmpenho(Empenho empenho) {
		this.empenho = empenho;
	}

	public Subempenho getSubempenho() {
		return subempenho;
	}

	public void setSubempenho(Subempenho subempenho) {
		this.subempenho = subempenho;
	}

	public int getIdentificador() {
		// Narrows the long id to int; setIdentificador widens an int back into the same field.
		return (int) this.id;
	}

	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	public String getIdentificadorAttributeName() {
		return "id";
	}
}
