/*
 * Holds the same disbursement data as Desembolso, but tied to a ContaContabilPlanoUnico and
 * carrying its own conta corrente string. It implements IDesembolso by returning the plan account
 * as IContaContabilComum and returning the stored conta corrente. It offers a no-argument
 * constructor for filling through setters and a constructor that sets every field.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.IContaContabilComum;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class DesembolsoPlanoUnico implements Serializable, IListTableObject, IObjectIdentifier, IDesembolso {

	private long id;
	private int identificadorUnidadeGestora;

	private PagamentoEmpenho pagamentoEmpenho;
	private ContaContabilPlanoUnico contaContabilPlanoUnico;
	/**
	 * getContaCorrente returns this field as is, so it is null until set, whereas Desembolso
	 * always returns "".
	 */
	private String contaCorrente;
	private double valorDesembolso;
	private int competencia;

	/**
	 * Leaves every field at its default: id, amount, competencia and unit are 0, and the
	 * references and conta corrente are null.
	 */
	public DesembolsoPlanoUnico() {
	}

	/**
	 * Copies each argument straight into its field without checks, so a null account or conta
	 * corrente is accepted here.
	 */
	public DesembolsoPlanoUnico(long id, int identificadorUnidadeGestora, PagamentoEmpenho pagamentoEmpenho, ContaContabilPlanoUnico contaContabilPlanoUnico, String contaCorrente, double valorDesembolso, int competencia) {
		super();
		this.id = id;
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
		this.pagamentoEmpenho = pagamentoEmpenho;
		this.contaContabilPlanoUnico = contaContabilPlanoUnico;
		this.contaCorrente = contaCorrente;
		this.valorDesembolso = valorDesembolso;
		this.competencia = competencia;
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

	public String getContaCorrente() {
		return contaCorrente;
	}

	public void setContaCorrente(String contaCorrente) {
		this.contaCorrente = contaCorrente;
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

	@Override
	public int getIdentificador() {
		// Narrows the long id to int; setIdentificador widens an int back into the same field.
		return (int) this.id;
	}

	@Override
	public String[] getValuesForTable() {
		return null;
	}

	@Override
	public String[] getColumnNamesForTable() {
		return null;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		return "id";
	}

	@Override
	public IContaContabilComum getContaContabilComun() {
		// Goes through the getter, so it returns the same instance as getContaContabilPlanoUnico,
		// typed as the shared interface.
		return this.getContaContabilPlanoUnico();
	}

}
