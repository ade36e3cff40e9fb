/*
 * A retirement (aposentadoria) of a servidor; it shares its identifier with the AtoPessoal that
 * records the act. A list row shows the act number and publication date.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class Aposentadoria implements Serializable, IObjectIdentifier, IListTableObject {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private AtoPessoal atoPessoal;
	private int competencia;

	@Override
	public int getIdentificador() {
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		return "id";
	}

	@Override
	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	@Override
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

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

	/**
	 * Column keys pair by position with getValuesForTable: act number, then publication date.
	 */
	@Override
	public String[] getColumnNamesForTable() {
		return new String[] { "Aposentadoria.1", "Aposentadoria.2" };
	}

	@Override
	public String[] getValuesForTable() {
		return new String[] {
				atoPessoal.getNumeroAto(),
				Util.formataDataDDMMAAAA(atoPessoal.getDataPublicacao()) };
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
