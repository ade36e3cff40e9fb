/*
 * Shows DemissaoExoneracao records as a three-column table: the act's number, then the matrícula
 * and the name of its servidor, under the column keys the bean names for its list rows.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.demissaoExoneracao.model;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DemissaoExoneracao;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class DemissaoExoneracaoTableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	public DemissaoExoneracaoTableModel(List data, long competenciaAtual) {
		super(new DemissaoExoneracao().getColumnNamesForTable(), data, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return getDemissaoExoneracao(rowIndex).getValuesForTable()[columnIndex];
	}

	public DemissaoExoneracao getDemissaoExoneracao(int rowIndex) {
		return (DemissaoExoneracao) data.get(rowIndex);
	}

	public boolean isCompenteniciaAtual(int row) {
		return Competencia.isAtual(getDemissaoExoneracao(row).getCompetencia(), competenciaAtual);
	}
}
