/*
 * An afastamento of one of the unit's servidores put at the disposal of another body (à
 * disposição), recorded by an AtoPessoal in a competência.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import java.io.Serializable;

public class AfastamentoDisposicao implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private AtoPessoal atoPessoal;
	private int competencia;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public AtoPessoal getAtoPessoal() {
		return atoPessoal;
	}

	public void setAtoPessoal(AtoPessoal atoPessoal) {
		this.atoPessoal = atoPessoal;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
