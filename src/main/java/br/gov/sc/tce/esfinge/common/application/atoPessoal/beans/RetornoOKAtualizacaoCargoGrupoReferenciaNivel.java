/*
 * A manager's reply for changes to a cargo's group/reference/level entries: the record written and
 * the list read.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;

/**
 * The single record and the list are filled separately by the manager and stay null until set; the
 * constructor only forwards the message code.
 */
public class RetornoOKAtualizacaoCargoGrupoReferenciaNivel extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private AtualizacaoCargoGrupoReferenciaNivel atualizacaoCargoGrupoReferenciaNivel;
	/**
	 * A raw List, so nothing stops entries of other types being added; readers must cast each one.
	 */
	private List lstAtualizacaoCargoGrupoReferenciaNivel;

	/**
	 * The code goes unchanged to RetornoOK.
	 */
	public RetornoOKAtualizacaoCargoGrupoReferenciaNivel(long messageCode) {
		super(messageCode);
	}

	public AtualizacaoCargoGrupoReferenciaNivel getAtualizacaoCargoGrupoReferenciaNivel() {
		return atualizacaoCargoGrupoReferenciaNivel;
	}

	public void setAtualizacaoCargoGrupoReferenciaNivel(AtualizacaoCargoGrupoReferenciaNivel atualizacaoCargoGrupoReferenciaNivel) {
		this.atualizacaoCargoGrupoReferenciaNivel = atualizacaoCargoGrupoReferenciaNivel;
	}

	public List getLstAtualizacaoCargoGrupoReferenciaNivel() {
		return lstAtualizacaoCargoGrupoReferenciaNivel;
	}

	public void setLstAtualizacaoCargoGrupoReferenciaNivel(List lstAtualizacaoCargoGrupoReferenciaNivel) {
		this.lstAtualizacaoCargoGrupoReferenciaNivel = lstAtualizacaoCargoGrupoReferenciaNivel;
	}
}
