/*
 * A manager's reply carrying the accountings of an advanced payment listed, or the one included or
 * changed.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Carries either one accounting of an advanced payment, after an include or change, or the list of
 * them, after a listing. The two fields are independent, and the one that goes unused stays null.
 */
public class RetornoOKPrestacaoContasRecursoAntecipado extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private PrestacaoContasRecursoAntecipado prestacaoContasRecursoAntecipado;
	/**
	 * This is a raw List, so the compiler accepts elements of any type. Code reading it must cast
	 * each element to PrestacaoContasRecursoAntecipado.
	 */
	private List lstPrestacaoContasRecursoAntecipado;

	public RetornoOKPrestacaoContasRecursoAntecipado(long messageCode) {
		super(messageCode);
	}

	public PrestacaoContasRecursoAntecipado getPrestacaoContasRecursoAntecipado() {
		return prestacaoContasRecursoAntecipado;
	}

	public void setPrestacaoContasRecursoAntecipado(PrestacaoContasRecursoAntecipado prestacaoContasRecursoAntecipado) {
		this.prestacaoContasRecursoAntecipado = prestacaoContasRecursoAntecipado;
	}

	public List getLstPrestacaoContasRecursoAntecipado() {
		return lstPrestacaoContasRecursoAntecipado;
	}

	/**
	 * Keeps the caller's list reference as it is. Adding to or removing from that list later also
	 * changes what getLstPrestacaoContasRecursoAntecipado returns.
	 */
	public void setLstPrestacaoContasRecursoAntecipado(List lstPrestacaoContasRecursoAntecipado) {
		this.lstPrestacaoContasRecursoAntecipado = lstPrestacaoContasRecursoAntecipado;
	}
}
