/*
 * Shows TempoServico records as a two-column table: the origin of the time of service and its
 * number of days.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.tempoServico.model;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.TempoServico;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class TempoServicoTableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	public TempoServicoTableModel(List data, long competenciaAtual) {
		// The two keys match getValueAt's columns: 0 origin, 1 days.
		super(new String[] { "TempoServicoTableModel.0", "TempoServicoTableModel.1" }, data, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		TempoServico tempoServico = (TempoServico) data.get(rowIndex);
		switch (columnIndex) {
		// A record with no origin shows an empty cell, so getDescricao is only called on an origin
		// that is present.
		case 0: return tempoServico.getOrigemTempoServico() == null ? "" : tempoServico.getOrigemTempoServico().getDescricao();
		// The day count is shown as text, so 30 days shows as "30".
		case 1: return String.valueOf(tempoServico.getQuantidadeDias());
		default: return "";
		}
	}

	public boolean isCompenteniciaAtual(int row) {
		// Compares the record's competência with the competência given at construction.
		return Competencia.isAtual(((TempoServico) data.get(row)).getCompetencia(), competenciaAtual);
	}
}
