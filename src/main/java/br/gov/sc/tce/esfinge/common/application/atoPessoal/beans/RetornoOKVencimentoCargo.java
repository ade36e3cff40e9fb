/*
 * A manager's reply for salary table entries: the record written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Adds two payload fields to RetornoOK, one for a single record and one for a list, and checks
 * neither of them.
 */
public class RetornoOKVencimentoCargo extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private VencimentoCargo vencimentoCargo;
	/**
	 * Raw List, so the element type goes unchecked at compile time and each element comes back as
	 * Object.
	 */
	private List lstVencimentoCargo;

	/**
	 * Only the message code is set here; vencimentoCargo and lstVencimentoCargo start null until
	 * their setters are called.
	 */
	public RetornoOKVencimentoCargo(long messageCode) {
		super(messageCode);
	}

	public VencimentoCargo getVencimentoCargo() {
		return vencimentoCargo;
	}

	public void setVencimentoCargo(VencimentoCargo vencimentoCargo) {
		this.vencimentoCargo = vencimentoCargo;
	}

	public List getLstVencimentoCargo() {
		return lstVencimentoCargo;
	}

	public void setLstVencimentoCargo(List lstVencimentoCargo) {
		this.lstVencimentoCargo = lstVencimentoCargo;
	}
}
