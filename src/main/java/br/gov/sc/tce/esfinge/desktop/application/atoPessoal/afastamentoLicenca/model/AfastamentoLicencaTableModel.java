/*
 * Table model that shows each AfastamentoLicenca row as its act number, the servant's registration
 * number and the servant's name, read through the row's AtoPessoal and its Servidor. It also tells
 * whether a row belongs to the current competence, using the competenciaAtual fixed at
 * construction.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.afastamentoLicenca.model;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AfastamentoLicenca;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class AfastamentoLicencaTableModel extends AbstractListTableModelCompetencia {

	public AfastamentoLicencaTableModel(long competenciaAtual) {
		// Passes null as the row list and keeps the given current competence.
		this(null, competenciaAtual);
	}

	public AfastamentoLicencaTableModel(List data, long competenciaAtual) {
		
		super (new String[]{
				"AfastamentoLicencaTableModel.0",
				"AfastamentoLicencaTableModel.1",
				"AfastamentoLicencaTableModel.2",
				}, data, competenciaAtual);
	}

	/**
	 * Rows must hold AfastamentoLicenca objects or the cast throws ClassCastException, and a null
	 * AtoPessoal or Servidor throws NullPointerException; any column index other than 0, 1 or 2
	 * yields an empty string.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		AfastamentoLicenca afastamentoLicenca = (AfastamentoLicenca)data.get(rowIndex);
		switch (columnIndex){
			case 0: return afastamentoLicenca.getAtoPessoal().getNumeroAto();		
			case 1: return afastamentoLicenca.getAtoPessoal().getServidor().getNumeroMatricula();		
			case 2: return afastamentoLicenca.getAtoPessoal().getServidor().getNomeServidor();
			default: return "";
		}
	}
	
	public AfastamentoLicenca getAfastamentoLicenca(int rowIndex){
		return (AfastamentoLicenca)data.get(rowIndex);
	}

	/**
	 * Compares the row's own competence with competenciaAtual through Competencia.isAtual.
	 */
	public boolean isCompenteniciaAtual(int row) {
		AfastamentoLicenca afastamento = (AfastamentoLicenca)this.data.get(row);
		return Competencia.isAtual(afastamento.getCompetencia(), competenciaAtual);
	}
	
}
