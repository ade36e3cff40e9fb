/*
 * Carries one financial-investment record under the single chart of accounts
 * (ContaContabilPlanoUnico) and adds a raw contaCorrente string to the account, period and amount
 * fields. Records are built either empty and filled through setters, or in one step by the full
 * constructor, which takes the key as a long and stores it in the int identificador.
 * getContaCorrenteFormatada ties the raw string to the account: the account's tipoContaCorrente
 * code selects how ContaCorrente formats it. The account and its type must therefore be set before
 * the formatted value is anything but empty.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class AplicacaoFinanceiraPlanoUnico implements Serializable, IObjectIdentifier {

	private int identificador;

	private int identificadorUnidadeGestora;

	private ContaContabilPlanoUnico contaContabilPlanoUnico;

	private String contaCorrente;

	private int anoMes;

	private Double valorAplicado;

	private Double valorResgatado;

	private Double valorRendimento;

	private int competencia;

	public AplicacaoFinanceiraPlanoUnico()
	{}

	/**
	 * The argument order differs from the field order, with contaCorrente last after competencia,
	 * so positional callers must match it exactly. The long id is cast to int to fit the
	 * identificador field.
	 */
	public AplicacaoFinanceiraPlanoUnico( long id, int identificadorUnidadeGestora,
			ContaContabilPlanoUnico contaContabilPlanoUnico, int anoMes, Double valorAplicacao,
			Double valorResgatado, Double valorRendimento, int competencia, String contaCorrente ) {
		super();
		this.identificador = (int) id;
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
		this.contaContabilPlanoUnico = contaContabilPlanoUnico;
		this.anoMes = anoMes;
		this.valorAplicado = valorAplicacao;
		this.valorResgatado = valorResgatado;
		this.valorRendimento = valorRendimento;
		this.competencia = competencia;
		this.contaCorrente = contaCorrente;
	}

	public int getAnoMes() {
		return anoMes;
	}

	public void setAnoMes( int anoMes ) {
		this.anoMes = anoMes;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia( int competencia ) {
		this.competencia = competencia;
	}

	public ContaContabilPlanoUnico getContaContabilPlanoUnico() {
		return contaContabilPlanoUnico;
	}

	public void setContaContabilPlanoUnico( ContaContabilPlanoUnico contaContabil ) {
		this.contaContabilPlanoUnico = contaContabil;
	}

	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora( int identificadorUG ) {
		this.identificadorUnidadeGestora = identificadorUG;
	}

	public Double getValorAplicado() {
		return valorAplicado;
	}

	public void setValorAplicado( Double valorAplicado ) {
		this.valorAplicado = valorAplicado;
	}

	public Double getValorRendimento() {
		return valorRendimento;
	}

	public void setValorRendimento( Double valorRendimento ) {
		this.valorRendimento = valorRendimento;
	}

	public Double getValorResgatado() {
		return valorResgatado;
	}

	public void setValorResgatado( Double valorResgatado ) {
		this.valorResgatado = valorResgatado;
	}

	/**
	 * @return the contaCorrente
	 */
	public String getContaCorrente() {
		return contaCorrente;
	}

	/**
	 * Conta Corrente formatada conforme o tipo de conta corrente da conta contabil.
	 * @return a conta corrente formatada, ou vazio se nao houver tipo de conta corrente
	 */
	public String getContaCorrenteFormatada() {
		// Starts as the empty string, which is what comes back whenever there is no account or the
		// account has no tipoContaCorrente. For example, a record whose account has a null type
		// returns "" without the formatter ever being called.
		String contaCorrenteTmp = "";
		if ( getContaContabilPlanoUnico() != null
				&& getContaContabilPlanoUnico().getTipoContaCorrente() != null ) {
			// Both null checks above must pass first, because getTipoContaCorrente().getCodigo()
			// is dereferenced here. The raw contaCorrente value itself is passed through to the
			// formatter unchecked.
			contaCorrenteTmp = ContaCorrente.getContaCorrenteFormatada(
					getContaCorrente(),
					getContaContabilPlanoUnico().getTipoContaCorrente().getCodigo() );
		}
		return contaCorrenteTmp;
	}

	/**
	 * @param contaCorrente
	 *            the contaCorrente to set
	 */
	public void setContaCorrente( String contaCorrente ) {
		this.contaCorrente = contaCorrente;
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador( int identificador ) {
		this.identificador = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// Names identificador as the key field, whereas AplicacaoFinanceira reports "id" for the
		// same role.
		return "identificador";
	}
}
