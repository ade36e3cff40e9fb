/*
 * A manager's reply carrying the accounts processes of the unit listed, or the one included.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * The list field is named listaProcessoPrestacaoTCE rather than using the lst prefix seen in the
 * sibling replies, so its accessors are getListaProcessoPrestacaoTCE and
 * setListaProcessoPrestacaoTCE.
 */
public class RetornoOKProcessoPrestacaoTCE extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private ProcessoPrestacaoTCE processoPrestacaoTCE;
	/**
	 * This is a raw List, so its elements are not type-checked. Each one is cast to
	 * ProcessoPrestacaoTCE when it is read.
	 */
	private List listaProcessoPrestacaoTCE;

	/**
	 * Passes the message code to RetornoOK. The process and the list both start null until their
	 * setters run.
	 */
	public RetornoOKProcessoPrestacaoTCE(long messageCode) {
		super(messageCode);
	}

	public ProcessoPrestacaoTCE getProcessoPrestacaoTCE() {
		return processoPrestacaoTCE;
	}

	public void setProcessoPrestacaoTCE(ProcessoPrestacaoTCE processoPrestacaoTCE) {
		this.processoPrestacaoTCE = processoPrestacaoTCE;
	}

	public List getListaProcessoPrestacaoTCE() {
		return listaProcessoPrestacaoTCE;
	}

	public void setListaProcessoPrestacaoTCE(List listaProcessoPrestacaoTCE) {
		this.listaProcessoPrestacaoTCE = listaProcessoPrestacaoTCE;
	}
}
