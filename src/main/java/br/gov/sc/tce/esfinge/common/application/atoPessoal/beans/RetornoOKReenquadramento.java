/*
 * A manager's reply for regradings: the record written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Both payload fields stay null until set; only the message code passes to RetornoOK.
 */
public class RetornoOKReenquadramento extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private Reenquadramento reenquadramento;
	/**
	 * A raw List, so its element type is not enforced and readers cast each entry.
	 */
	private List lstReenquadramento;

	/**
	 * The code is handed unchanged to RetornoOK.
	 */
	public RetornoOKReenquadramento(long messageCode) {
		super(messageCode);
	}

	public Reenquadramento getReenquadramento() {
		return reenquadramento;
	}

	public void setReenquadramento(Reenquadramento reenquadramento) {
		this.reenquadramento = reenquadramento;
	}

	public List getLstReenquadramento() {
		return lstReenquadramento;
	}

	public void setLstReenquadramento(List lstReenquadramento) {
		this.lstReenquadramento = lstReenquadramento;
	}
}
