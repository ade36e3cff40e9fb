/*
 * A manager's reply for budget blocks: the block written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Adds payload fields to a RetornoOK; the constructor only forwards the message code, so both
 * fields start null until their setters are called.
 */
public class RetornoOKBloqueioOrcamentario extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private BloqueioOrcamentario bloqueioOrcamentario;
	/**
	 * Raw List: elements come back as Object and need a cast, and the setter keeps the caller's
	 * list, not a copy.
	 */
	private List lstBloqueioOrcamentario;

	public RetornoOKBloqueioOrcamentario(long messageCode) {
		super(messageCode);
	}

	public BloqueioOrcamentario getBloqueioOrcamentario() {
		return bloqueioOrcamentario;
	}

	public void setBloqueioOrcamentario(BloqueioOrcamentario bloqueioOrcamentario) {
		this.bloqueioOrcamentario = bloqueioOrcamentario;
	}

	public List getLstBloqueioOrcamentario() {
		return lstBloqueioOrcamentario;
	}

	public void setLstBloqueioOrcamentario(List lstBloqueioOrcamentario) {
		this.lstBloqueioOrcamentario = lstBloqueioOrcamentario;
	}
}
