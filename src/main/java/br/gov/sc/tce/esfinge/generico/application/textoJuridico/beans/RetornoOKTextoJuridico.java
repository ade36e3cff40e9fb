/*
 * A reply of TextoJuridicoManager: the message code and the legal text saved.
 */
package br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class RetornoOKTextoJuridico extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private TextoJuridico textoJuridico;

	public RetornoOKTextoJuridico(long messageCode) {
		super(messageCode);
	}

	public TextoJuridico getTextoJuridico() {
		return textoJuridico;
	}

	public void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
	}
}
