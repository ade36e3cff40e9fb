/*
 * A manager's reply for withdrawals from taking office: the record written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Both payload fields stay null until set; the constructor passes only the message code to
 * RetornoOK.
 */
public class RetornoOKDesistenciaPosse extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private DesistenciaPosse desistenciaPosse;
	/**
	 * A raw List, so its element type is not enforced and readers cast each entry.
	 */
	private List lstDesistenciaPosse;

	public RetornoOKDesistenciaPosse(long messageCode) {
		super(messageCode);
	}

	public DesistenciaPosse getDesistenciaPosse() {
		return desistenciaPosse;
	}

	public void setDesistenciaPosse(DesistenciaPosse desistenciaPosse) {
		this.desistenciaPosse = desistenciaPosse;
	}

	public List getLstDesistenciaPosse() {
		return lstDesistenciaPosse;
	}

	public void setLstDesistenciaPosse(List lstDesistenciaPosse) {
		this.lstDesistenciaPosse = lstDesistenciaPosse;
	}
}
