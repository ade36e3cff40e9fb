/*
 * Records one disbursement of a PagamentoEmpenho against a ContaContabil, with an amount, a
 * competencia, an id and a management-unit id. Through IDesembolso it exposes its account as
 * IContaContabilComum and always returns an empty conta corrente, so callers can treat it and
 * DesembolsoPlanoUnico alike. validate requires only the account and a nonzero amount.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.IContaContabilComum;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class Desembolso implements Serializable, IListTableObject, IObjectIdentifier, IDesembolso {

	private long id;
	private int identificadorUnidadeGestora;

	private PagamentoEmpenho pagamentoEmpenho;
	private ContaContabil contaContabil;
	private double valorDesembolso;
	private int competencia;

	public ContaContabil getContaContabil() {
		return contaContabil;
	}

	public void setContaContabil(ContaContabil contaContabil) {
		this.contaContabil = contaContabil;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public int getIdentificador() {
		// Narrows the long id to int; setIdentificador widens an int back into the same field.
		return (int) this.id;
	}

	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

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

	public PagamentoEmpenho getPagamentoEmpenho() {
		return pagamentoEmpenho;
	}

	public void setPagamentoEmpenho(PagamentoEmpenho pagamentoEmpenho) {
		this.pagamentoEmpenho = pagamentoEmpenho;
	}

	public double getValorDesembolso() {
		return valorDesembolso;
	}

	public void setValorDesembolso(double valorDesembolso) {
		this.valorDesembolso = valorDesembolso;
	}

	public String[] getValuesForTable() {
		return null;
	}

	public String[] getColumnNamesForTable() {
		return null;
	}

	public String getIdentificadorAttributeName() {
		return "id";
	}

	/**
	 * valida:
	 * se contaContabil nao informada, entao throw erro.
	 * se valorDesembolso igual a zero, entao throw erro.
	 * 
	 * @throws SfingeValidateException
	 */
	public void validate() throws SfingeValidateException {

		// Only the account and the amount are checked, so pagamentoEmpenho may be null and still
		// pass.
		if (this.contaContabil == null) {
			throw new SfingeValidateException(51263L);
		}

		// The comparison with 0.0 is exact, so a negative amount or one as small as 0.001 passes.
		if (this.valorDesembolso == 0.0) {
			throw new SfingeValidateException(51264L);
		}
	}

	@Override
	public IContaContabilComum getContaContabilComun() {
		// Returns the same ContaContabil instance as getContaContabil, typed as the shared
		// interface.
		return this.contaContabil;
	}

	@Override
	public String getContaCorrente() {
		// This class stores no conta corrente, so it always returns an empty string, never null.
		return "";
	}

}
