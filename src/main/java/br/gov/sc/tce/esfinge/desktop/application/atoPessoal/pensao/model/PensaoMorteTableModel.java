/*
 * Shows PensaoMorte records as a three-column table: the act's number, then the matrícula and the
 * name of the act's servidor.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.pensao.model;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.PensaoMorte;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class PensaoMorteTableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	public PensaoMorteTableModel(List data, long competenciaAtual) {
		// The three keys name the column headers in order, so a column added to getValueAt needs
		// its key here too.
		super(new String[] { "PensaoMorteTableModel.0", "PensaoMorteTableModel.1", "PensaoMorteTableModel.2" }, data,
			competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// Each row is a PensaoMorte; every column is read from its AtoPessoal.
		AtoPessoal ato = ((PensaoMorte) data.get(rowIndex)).getAtoPessoal();
		switch (columnIndex) {
		case 0: return ato.getNumeroAto();
		// An act without a servidor shows an empty matrícula and name, in this column and the
		// next.
		case 1: return ato.getServidor() == null ? "" : ato.getServidor().getNumeroMatricula();
		case 2: return ato.getServidor() == null ? "" : ato.getServidor().getNomeServidor();
		// Any column past index 2 shows empty.
		default: return "";
		}
	}

	public boolean isCompenteniciaAtual(int row) {
		// Compares the pensão's own competência with the one this model was built with, through
		// Competencia.isAtual.
		return Competencia.isAtual(((PensaoMorte) data.get(row)).getCompetencia(), competenciaAtual);
	}
}
