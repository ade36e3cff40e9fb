/*
 * A manager's reply for admissions and appointments: the record written and the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Both payload fields stay null until the manager sets them; the constructor passes only the
 * message code up to RetornoOK.
 */
public class RetornoOKAdmissaoNomeacao extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private AdmissaoNomeacao admissaoNomeacao;
	/**
	 * A raw List, so its element type is not enforced and readers must cast each entry.
	 */
	private List lstAdmissaoNomeacao;

	public RetornoOKAdmissaoNomeacao(long messageCode) {
		super(messageCode);
	}

	public AdmissaoNomeacao getAdmissaoNomeacao() {
		return admissaoNomeacao;
	}

	public void setAdmissaoNomeacao(AdmissaoNomeacao admissaoNomeacao) {
		this.admissaoNomeacao = admissaoNomeacao;
	}

	public List getLstAdmissaoNomeacao() {
		return lstAdmissaoNomeacao;
	}

	public void setLstAdmissaoNomeacao(List lstAdmissaoNomeacao) {
		this.lstAdmissaoNomeacao = lstAdmissaoNomeacao;
	}
}
