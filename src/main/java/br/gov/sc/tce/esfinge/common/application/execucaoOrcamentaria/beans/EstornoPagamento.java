/*
 * Holds a reversal against a PagamentoEmpenho: date, value and competência, plus ids used by the
 * generic identifier interface. It does not implement the table-listing interface, so it offers no
 * row or column text. validate checks date, then competência, then value, and stops at the first
 * failure by throwing a SfingeValidateException with a numeric code.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class EstornoPagamento implements Serializable, IObjectIdentifier, IEstornoPagamento {
	
	private long id;
	private Date dataEstorno;
	private double valorEstornoPagamento;
	/**
	 * Stored as long, unlike the int competência of the other reversals. validate narrows it to
	 * int before checking.
	 */
	private long competencia;
	private PagamentoEmpenho pagamentoEmpenho;

	// ============================================== CONSTRUTOR =======================================================
		
	public EstornoPagamento() {
		// These assignments repeat the Java defaults, and pagamentoEmpenho stays null. A new
		// instance therefore fails validate at its first check.
		this.id = 0;
		this.dataEstorno = null;
		this.valorEstornoPagamento = 0;
		this.competencia = 0;
	}
	
	// ========================================= GETTERS e SETTERS ========================================================

	
	public long getCompetencia() {
		return competencia;
	}

	public void setCompetencia(long competencia) {
		this.competencia = competencia;
	}
	
	public Date getDataEstorno() {
		return dataEstorno;
	}

	public void setDataEstorno(Date dataEstorno) {
		this.dataEstorno = dataEstorno;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public PagamentoEmpenho getPagamentoEmpenho() {
		return pagamentoEmpenho;
	}

	public void setPagamentoEmpenho(PagamentoEmpenho pagamentoEmpenho) {
		this.pagamentoEmpenho = pagamentoEmpenho;
	}

	public double getValorEstornoPagamento() {
		return valorEstornoPagamento;
	}

	public void setValorEstornoPagamento(double valorEstornoPagamento) {
		this.valorEstornoPagamento = valorEstornoPagamento;
	}

//	=============================== MODEL A VIEW - INTERFACES PARA TABELA/LISTAGEM (IObjectIdentifier) ===============================

	public int getIdentificador() {
		
		// Narrows the long id to int, so ids beyond the int range wrap.
		return (int) this.id;
	}

	public void setIdentificador(int identificador) {
		
		this.id = identificador;
	}

	public String getIdentificadorAttributeName() {
		return "id";
	}
	
	private int identificadorUnidadeGestora;
	
	public int getIdentificadorUnidadeGestora() {
		return this.identificadorUnidadeGestora;
	}
	
	public void setIdentificadorUnidadeGestora(int identificador) {
		this.identificadorUnidadeGestora = identificador;
	}
	
//	VALIDATE ==========================================================================
	public void validate() throws SfingeValidateException{
		if(this.getDataEstorno() == null){
			// Checked first, so the competência check below never gets a null date.
			throw new SfingeValidateException(5607L);
		} 
		
		// Validar  periodo competencia
		if (!Util.verificaPeriodoCompetencia((int) this.competencia,this.getDataEstorno()))
		{
			// The cast keeps only the low 32 bits, so a competência outside the int range is
			// checked as a different number.
			throw new SfingeValidateException(6025L);
		}
		
		// Only exact zero is rejected, and nothing checks the value against the linked
		// PagamentoEmpenho.
		if (this.getValorEstornoPagamento()==0){
			throw new SfingeValidateException(5609L);
		}
	}

}
