/*
 * The accounting (prestação de contas) for an advanced payment: the date it was given and its
 * competência, the PagamentoEmpenho it accounts for or, for restos a pagar, the
 * BaixaPagamentoRestosAPagar, and the ProcessoPrestacaoTCE it was examined in. It is listed by
 * date.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class PrestacaoContasRecursoAntecipado implements Serializable, IListTableObject, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private long competencia;
	private Date dataPrestacaoContas;
	/**
	 * True when the accounting belongs to a restos a pagar payment (baixarestos) rather than to a
	 * PagamentoEmpenho.
	 */
	private boolean indicativoPrestacaoRestosAPagar;
	private PagamentoEmpenho pagamentoEmpenho;
	private BaixaPagamentoRestosAPagar baixarestos;
	private ProcessoPrestacaoTCE processo;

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

	public long getCompetencia() {
		return competencia;
	}

	public void setCompetencia(long competencia) {
		this.competencia = competencia;
	}

	public Date getDataPrestacaoContas() {
		return dataPrestacaoContas;
	}

	public void setDataPrestacaoContas(Date dataPrestacaoContas) {
		this.dataPrestacaoContas = dataPrestacaoContas;
	}

	public boolean isIndicativoPrestacaoRestosAPagar() {
		return indicativoPrestacaoRestosAPagar;
	}

	public void setIndicativoPrestacaoRestosAPagar(boolean indicativoPrestacaoRestosAPagar) {
		this.indicativoPrestacaoRestosAPagar = indicativoPrestacaoRestosAPagar;
	}

	public PagamentoEmpenho getPagamentoEmpenho() {
		return pagamentoEmpenho;
	}

	public void setPagamentoEmpenho(PagamentoEmpenho pagamentoEmpenho) {
		this.pagamentoEmpenho = pagamentoEmpenho;
	}

	public BaixaPagamentoRestosAPagar getBaixarestos() {
		return baixarestos;
	}

	public void setBaixarestos(BaixaPagamentoRestosAPagar baixarestos) {
		this.baixarestos = baixarestos;
	}

	public ProcessoPrestacaoTCE getProcesso() {
		return processo;
	}

	public void setProcesso(ProcessoPrestacaoTCE processo) {
		this.processo = processo;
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

	public String[] getColumnNamesForTable() {
		return new String[] { "PrestacaoContasRecursoAntecipado.1" };
	}

	public String[] getValuesForTable() {
		// The date as dd/MM/yyyy, "" when there is none.
		return new String[] { Util.formataDataDDMMAAAA(this.dataPrestacaoContas) };
	}
}
