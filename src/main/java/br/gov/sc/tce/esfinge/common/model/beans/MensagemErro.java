/*
 * The text of a message code and the action it tells the user to take.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import java.io.Serializable;

public class MensagemErro implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String mensagem;
	private final String acao;

	public MensagemErro(String mensagem, String acao) {
		this.mensagem = mensagem;
		this.acao = acao;
	}

	public String getMensagem() {
		return mensagem;
	}

	public String getAcao() {
		return acao;
	}
}
