/*
 * Accounting entry of the unified chart of accounts (plano unico): control number and sequence,
 * account, conta corrente, revenue/expense account code, entry and movement types, date, value,
 * history, reversal flag and, for mixed accounts, the system of accounts it was posted to.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.TipoContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Plain serializable bean with a no-argument constructor and get/set pairs. Every reference field
 * starts null and every int starts at 0 until a caller sets it, and no setter checks its input.
 */
public class LancamentoContabilPlanoUnico implements Serializable, IObjectIdentifier {

	/**
	 * Because the version is fixed at 1, Java serialization accepts a stream written before a
	 * field was added or removed, so keep field changes compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Identifier property, 0 until set. getIdentificadorAttributeName reports this property by
	 * name.
	 */
	private int identificador;

	private String numeroControle;

	/**
	 * Both getNumeroSequencial and getNumeroSequencia read this one field, so they can never
	 * differ.
	 */
	private int numeroSequencial;

	private Date dataLancamento;

	private double valorLancamento;

	private String historico;

	/**
	 * The raw conta corrente code, stored exactly as given; only getContaCorrenteFormatada turns
	 * it into display form.
	 */
	private String contaCorrente;

	/**
	 * A wrapper type, so null stands for an entry with no revenue/expense account code.
	 */
	private Integer codigoContaReceitaDespesa;

	/**
	 * A wrapper type, so it has three states: null when the reversal flag was never set, and true
	 * or false otherwise.
	 */
	private Boolean indicativoEstornoLancamento;

	private int competencia;

	/**
	 * getContaCorrenteFormatada needs this account; while it is null that method returns an empty
	 * string.
	 */
	private ContaContabilPlanoUnico contaContabilPlanoUnico = null;

	private Tipolancamento tipoLancamento = null;

	private Tipomovimentocontabil tipoMovimentoContabil = null;

	/**
	 * Picks the conta-corrente type in getContaCorrenteFormatada. Null or any code other than 'P'
	 * leaves the ordinary type in use.
	 */
	private SistemaContas sistemaContas = null;

	/**
	 * Unidade gestora of the entry, 0 until set.
	 */
	private int identificadorUnidadeGestora = 0;

	public LancamentoContabilPlanoUnico() {
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public String getNumeroControle() {
		return numeroControle;
	}

	public void setNumeroControle(String numeroControle) {
		this.numeroControle = numeroControle;
	}

	public int getNumeroSequencial() {
		return numeroSequencial;
	}

	public void setNumeroSequencial(int numeroSequencial) {
		this.numeroSequencial = numeroSequencial;
	}

	/**
	 * Sequence number as the list table shows it; same value as getNumeroSequencial.
	 */
	public int getNumeroSequencia() {
		return numeroSequencial;
	}

	public Date getDataLancamento() {
		return dataLancamento;
	}

	public void setDataLancamento(Date dataLancamento) {
		this.dataLancamento = dataLancamento;
	}

	public double getValorLancamento() {
		return valorLancamento;
	}

	public void setValorLancamento(double valorLancamento) {
		this.valorLancamento = valorLancamento;
	}

	public String getHistorico() {
		return historico;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	public String getContaCorrente() {
		return contaCorrente;
	}

	public void setContaCorrente(String contaCorrente) {
		this.contaCorrente = contaCorrente;
	}

	/**
	 * Conta corrente in display form, by the conta-corrente type of the account: the patrimonial
	 * type when the entry was posted to system 'P', the ordinary type otherwise. Empty when the
	 * account or that type is missing.
	 */
	public String getContaCorrenteFormatada() {
		// The account check comes first because both conta-corrente types are read from the
		// account.
		if (getContaContabilPlanoUnico() == null)
			return "";
		TipoContaCorrente tipo = getContaContabilPlanoUnico().getTipoContaCorrente();
		// For example, with system 'F' the ordinary type is used. With system 'P' the patrimonial
		// type replaces it, even when the ordinary type is set.
		if (getSistemaContas() != null && getSistemaContas().getCodigoSistemaContas() == 'P')
			tipo = getContaContabilPlanoUnico().getTipoContaCorrentePatrimonial();
		// With system 'P' and no patrimonial type this returns an empty string, even if the
		// account has an ordinary type.
		if (tipo == null)
			return "";
		// The stored code is passed unchanged, together with the numeric code of the chosen type.
		return ContaCorrente.getContaCorrenteFormatada(getContaCorrente(), tipo.getCodigo());
	}

	public Integer getCodigoContaReceitaDespesa() {
		return codigoContaReceitaDespesa;
	}

	public void setCodigoContaReceitaDespesa(Integer codigoContaReceitaDespesa) {
		this.codigoContaReceitaDespesa = codigoContaReceitaDespesa;
	}

	public Boolean getIndicativoEstornoLancamento() {
		return indicativoEstornoLancamento;
	}

	public void setIndicativoEstornoLancamento(Boolean indicativoEstornoLancamento) {
		this.indicativoEstornoLancamento = indicativoEstornoLancamento;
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

	public Tipolancamento getTipoLancamento() {
		return tipoLancamento;
	}

	public void setTipoLancamento(Tipolancamento tipoLancamento) {
		this.tipoLancamento = tipoLancamento;
	}

	public Tipomovimentocontabil getTipoMovimentoContabil() {
		return tipoMovimentoContabil;
	}

	public void setTipoMovimentoContabil(Tipomovimentocontabil tipoMovimentoContabil) {
		this.tipoMovimentoContabil = tipoMovimentoContabil;
	}

	public SistemaContas getSistemaContas() {
		return sistemaContas;
	}

	public void setSistemaContas(SistemaContas sistemaContas) {
		this.sistemaContas = sistemaContas;
	}

	/**
	 * This text must match the name of the getIdentificador/setIdentificador property, so renaming
	 * that pair also means changing this string.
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
