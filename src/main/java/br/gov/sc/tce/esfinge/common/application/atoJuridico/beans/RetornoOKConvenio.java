/*
 * A manager's reply for convenios: the convenio written, the list read and the count of related
 * records by class.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

public class RetornoOKConvenio extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private Convenio convenio;
	private List lstConvenio;
	private Map relacionamentoConvenio;

	public RetornoOKConvenio(long messageCode) {
		super(messageCode);
	}

	public Convenio getConvenio() {
		return convenio;
	}

	public void setConvenio(Convenio convenio) {
		this.convenio = convenio;
	}

	public List getLstConvenio() {
		return lstConvenio;
	}

	public void setLstConvenio(List lstConvenio) {
		this.lstConvenio = lstConvenio;
	}

	public Map getRelacionamentoConvenio() {
		return relacionamentoConvenio;
	}

	public void setRelacionamentoConvenio(Map relacionamentoConvenio) {
		this.relacionamentoConvenio = relacionamentoConvenio;
	}
}
