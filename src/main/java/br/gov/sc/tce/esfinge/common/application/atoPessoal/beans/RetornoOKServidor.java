/*
 * A manager's reply for servidores: the record written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Extends RetornoOK, so it carries the message code given to the constructor; servidor and
 * lstServidor stay null until a setter fills them.
 */
public class RetornoOKServidor extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private Servidor servidor;
	private List lstServidor;

	public RetornoOKServidor(long messageCode) {
		super(messageCode);
	}

	public Servidor getServidor() {
		return servidor;
	}

	public void setServidor(Servidor servidor) {
		this.servidor = servidor;
	}

	public List getLstServidor() {
		return lstServidor;
	}

	/**
	 * Raw List, so the compiler checks no element type; the caller's list is kept as given,
	 * without a copy.
	 */
	public void setLstServidor(List lstServidor) {
		this.lstServidor = lstServidor;
	}
}
