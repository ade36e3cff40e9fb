/*
 * A manager's reply for declarations of unfitness (inidoneidade): the record written and the list
 * read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Inidoneidade;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * The record type comes from the atoJuridico beans package, not from this one; both fields stay
 * null until set.
 */
public class RetornoOKInidoneidade extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private Inidoneidade inidoneidade;
	/**
	 * A raw List, so its element type is not enforced and readers cast each entry.
	 */
	private List lstInidoneidade;

	/**
	 * The code is handed unchanged to RetornoOK.
	 */
	public RetornoOKInidoneidade(long messageCode) {
		super(messageCode);
	}

	public Inidoneidade getInidoneidade() {
		return inidoneidade;
	}

	public void setInidoneidade(Inidoneidade inidoneidade) {
		this.inidoneidade = inidoneidade;
	}

	public List getLstInidoneidade() {
		return lstInidoneidade;
	}

	public void setLstInidoneidade(List lstInidoneidade) {
		this.lstInidoneidade = lstInidoneidade;
	}
}
