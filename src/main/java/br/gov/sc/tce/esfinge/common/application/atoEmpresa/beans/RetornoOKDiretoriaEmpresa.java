/*
 * A manager's reply for company boards: the record written, the list read and the count of related
 * records by class.
 */
package br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

/**
 * Adds board-specific results to the RetornoOK reply; the constructor sets none of them, and each
 * setter stores the reference it is given.
 */
public class RetornoOKDiretoriaEmpresa extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private DiretoriaEmpresa diretoriaEmpresa;
	/**
	 * Raw List: its elements are not type-checked, so readers cast each one.
	 */
	private List lstDiretoriaEmpresa;
	/**
	 * Raw Map as well: the compiler checks neither key nor value types.
	 */
	private Map relacionamentoDiretoriaEmpresa;

	/**
	 * The message code goes straight to RetornoOK; the three payload fields start as null.
	 */
	public RetornoOKDiretoriaEmpresa(long messageCode) {
		super(messageCode);
	}

	public DiretoriaEmpresa getDiretoriaEmpresa() {
		return diretoriaEmpresa;
	}

	public void setDiretoriaEmpresa(DiretoriaEmpresa diretoriaEmpresa) {
		this.diretoriaEmpresa = diretoriaEmpresa;
	}

	public List getLstDiretoriaEmpresa() {
		return lstDiretoriaEmpresa;
	}

	public void setLstDiretoriaEmpresa(List lstDiretoriaEmpresa) {
		this.lstDiretoriaEmpresa = lstDiretoriaEmpresa;
	}

	public Map getRelacionamentoDiretoriaEmpresa() {
		return relacionamentoDiretoriaEmpresa;
	}

	public void setRelacionamentoDiretoriaEmpresa(Map relacionamentoDiretoriaEmpresa) {
		this.relacionamentoDiretoriaEmpresa = relacionamentoDiretoriaEmpresa;
	}
}
