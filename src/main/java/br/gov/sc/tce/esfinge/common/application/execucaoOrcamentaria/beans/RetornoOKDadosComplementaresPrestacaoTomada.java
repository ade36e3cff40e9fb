/*
 * A manager's reply carrying the complementary data of an accounts process that was included,
 * changed or removed.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class RetornoOKDadosComplementaresPrestacaoTomada extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private DadosComplementaresPrestacaoTomada dadosComplementares;

	public RetornoOKDadosComplementaresPrestacaoTomada(long messageCode) {
		super(messageCode);
	}

	public DadosComplementaresPrestacaoTomada getDadosComplementares() {
		return dadosComplementares;
	}

	public void setDadosComplementares(DadosComplementaresPrestacaoTomada dadosComplementares) {
		this.dadosComplementares = dadosComplementares;
	}
}
