/*
 * Shows AlteracaoAposentadoria records as a four-column table: the act's number, the matrícula and
 * the name of the act's servidor, and the act's publication date.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.alteracaoAposentadoria.model;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.utils.DateUtils;

import java.util.List;

public class AlteracaoAposentadoriaTableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	public AlteracaoAposentadoriaTableModel(List data, long competenciaAtual) {
		// The parent keeps the list as data and the competência as competenciaAtual, both read
		// below; the four strings give one header per column, in the same order as the cases of
		// getValueAt.
		super(new String[] { "AlteracaoAposentadoriaTableModel.0", "AlteracaoAposentadoriaTableModel.1",
			"AlteracaoAposentadoriaTableModel.2", "AlteracaoAposentadoriaTableModel.3" }, data, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// Every row must hold an AlteracaoAposentadoria with an act, and columns 1 and 2 also need
		// the act's servidor, because each cell is reached by following these links from the row.
		AtoPessoal ato = getAlteracaoAposentadoria(rowIndex).getAtoPessoal();
		switch (columnIndex) {
		case 0: return ato.getNumeroAto();
		case 1: return ato.getServidor().getNumeroMatricula();
		case 2: return ato.getServidor().getNomeServidor();
		case 3: return DateUtils.formatDate(ato.getDataPublicacao());
		// Any column past 3 shows an empty string rather than failing.
		default: return "";
		}
	}

	public AlteracaoAposentadoria getAlteracaoAposentadoria(int rowIndex) {
		// The cast means every entry of the list must be an AlteracaoAposentadoria; a row index
		// outside the list fails in the list itself.
		return (AlteracaoAposentadoria) data.get(rowIndex);
	}

	public boolean isCompenteniciaAtual(int row) {
		// The row counts as current when Competencia.isAtual matches its competência against the
		// one the model was built with.
		return Competencia.isAtual(getAlteracaoAposentadoria(row).getCompetencia(), competenciaAtual);
	}
}
