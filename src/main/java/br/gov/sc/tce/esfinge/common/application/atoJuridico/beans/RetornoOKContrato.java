/*
 * A manager's reply for contracts: the contract written (null when the insert was refused), the
 * list read and the count of related records by class.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

public class RetornoOKContrato extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private Contrato contratocomissaoLicitacao;
	private List lstContrato;
	private Map relacionamentoContrato;

	public RetornoOKContrato(long messageCode) {
		super(messageCode);
	}

	public Contrato getContratocomissaoLicitacao() {
		return contratocomissaoLicitacao;
	}

	public void setContratocomissaoLicitacao(Contrato contratocomissaoLicitacao) {
		this.contratocomissaoLicitacao = contratocomissaoLicitacao;
	}

	public List getLstContrato() {
		return lstContrato;
	}

	public void setLstContrato(List lstContrato) {
		this.lstContrato = lstContrato;
	}

	public Map getRelacionamentoContrato() {
		return relacionamentoContrato;
	}

	public void setRelacionamentoContrato(Map relacionamentoContrato) {
		this.relacionamentoContrato = relacionamentoContrato;
	}
}
