/*
 * Shows ResultadoConcurso records as a three-column table: the candidate's classification, the
 * inscription number and the name.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.resultadoConcurso.model;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class ResultadoConcursoTableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	/**
	 * Passes one header key per column, in the order getValueAt serves them: 0 classification, 1
	 * inscription, 2 name.
	 */
	public ResultadoConcursoTableModel(List data, long competenciaAtual) {
		super(new String[] { "ResultadoConcursoTableModel.0", "ResultadoConcursoTableModel.1", "ResultadoConcursoTableModel.2" },
			data, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		ResultadoConcurso resultado = getResultadoConcurso(rowIndex);
		switch (columnIndex) {
		// String.valueOf turns the number into text, so a classification of 3 shows as "3".
		case 0: return String.valueOf(resultado.getNumeroClassificacaoAprovado());
		case 1: return String.valueOf(resultado.getNumeroInscricaoAprovado());
		case 2: return resultado.getNomeAprovado();
		// Any column past the third shows an empty cell.
		default: return "";
		}
	}

	public ResultadoConcurso getResultadoConcurso(int rowIndex) {
		// The row number is used directly as the index into data, so it must lie between 0 and the
		// list's size minus one.
		return (ResultadoConcurso) data.get(rowIndex);
	}

	public boolean isCompenteniciaAtual(int row) {
		// The record's own competência is compared with the competenciaAtual given to the
		// constructor.
		return Competencia.isAtual(getResultadoConcurso(row).getCompetencia(), competenciaAtual);
	}
}
