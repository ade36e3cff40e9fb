/*
 * A manager's reply that is only a list of records, for a list screen or a lookup.
 */
package br.gov.sc.tce.esfinge.common.view.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

public class ListTableRetornoOK extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private List listResults;

	public List getListResults() {
		return listResults;
	}

	public void setListResults(List listResults) {
		this.listResults = listResults;
	}
}
