/*
 * A manager's reply for cargos: the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * Unlike most sibling replies it carries no single record, only the list.
 */
public class RetornoOKCargo extends RetornoOK {

	private static final long serialVersionUID = 1L;

	/**
	 * A raw List that is null until set, so readers cast entries.
	 */
	private List lstCargo;

	public RetornoOKCargo(long messageCode) {
		super(messageCode);
	}

	public List getLstCargo() {
		return lstCargo;
	}

	public void setLstCargo(List lstCargo) {
		this.lstCargo = lstCargo;
	}
}
