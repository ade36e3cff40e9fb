/*
 * A manager's reply carrying the text file of an accounts process that was included, changed or
 * removed.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class RetornoOKArquivoTextoPrestacaoContasTCE extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private ArquivoTextoPrestacaoContasTCE arquivoTexto;

	public RetornoOKArquivoTextoPrestacaoContasTCE(long messageCode) {
		super(messageCode);
	}

	public ArquivoTextoPrestacaoContasTCE getArquivoTexto() {
		return arquivoTexto;
	}

	public void setArquivoTexto(ArquivoTextoPrestacaoContasTCE arquivoTexto) {
		this.arquivoTexto = arquivoTexto;
	}
}
