/*
 * A manager's reply for death pensions: the record written, the list read and the count of related
 * records by class.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

/**
 * Each payload field is null until the manager sets it; the constructor handles only the message
 * code.
 */
public class RetornoOKPensaoMorte extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private PensaoMorte pensaoMorte;
	/**
	 * A raw List, so its entries must be cast when read.
	 */
	private List lstPensaoMorte;
	/**
	 * A raw Map with unchecked key and value types; callers must agree on its contents.
	 */
	private Map relacionamentoPensaoMorte;

	/**
	 * The code goes unchanged to RetornoOK.
	 */
	public RetornoOKPensaoMorte(long messageCode) {
		super(messageCode);
	}

	public PensaoMorte getPensaoMorte() {
		return pensaoMorte;
	}

	public void setPensaoMorte(PensaoMorte pensaoMorte) {
		this.pensaoMorte = pensaoMorte;
	}

	public List getLstPensaoMorte() {
		return lstPensaoMorte;
	}

	public void setLstPensaoMorte(List lstPensaoMorte) {
		this.lstPensaoMorte = lstPensaoMorte;
	}

	public Map getRelacionamentoPensaoMorte() {
		return relacionamentoPensaoMorte;
	}

	public void setRelacionamentoPensaoMorte(Map relacionamentoPensaoMorte) {
		this.relacionamentoPensaoMorte = relacionamentoPensaoMorte;
	}
}
