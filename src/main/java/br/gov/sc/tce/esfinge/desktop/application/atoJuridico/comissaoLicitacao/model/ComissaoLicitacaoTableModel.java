/*
 * Turns a list of licitation committee records into two table columns, the committee's designation
 * date and the end date of its designation term, both as dd/MM/yyyy text. Rows come from the
 * inherited data list, and the inherited competenciaAtual decides whether a row belongs to the
 * current competence.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.comissaoLicitacao.model;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ComissaoLicitacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.text.SimpleDateFormat;
import java.util.List;

public class ComissaoLicitacaoTableModel extends AbstractListTableModelCompetencia {
	
	public ComissaoLicitacaoTableModel(long competenciaAtual) {
		// With no list, the superclass receives null, so any handling of an empty table is left to
		// AbstractListTableModelCompetencia.
		this(null, competenciaAtual);
	}
	
	@SuppressWarnings("unchecked")
	public ComissaoLicitacaoTableModel(List list, long competenciaAtual) {
		// The two strings are message keys for the column headers, in the same order as the column
		// indexes used in getValueAt.
		super(new String[] { "ComissaoLicitacaoTableModel.1", //$NON-NLS-1$
					  		 "ComissaoLicitacaoTableModel.2" }, list, competenciaAtual); //$NON-NLS-1$
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		ComissaoLicitacao comissaoLicitacao = (ComissaoLicitacao) data.get(rowIndex);		
		// A new formatter is built on every call, so no formatter is shared between calls.
		SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy"); //$NON-NLS-1$
		switch (columnIndex) {
			case 0:
				return formatador.format(comissaoLicitacao.getDataDesignacaoComissao());
			case 1:
				// A missing end date shows as an empty cell instead of being formatted.
				return comissaoLicitacao.getDataFimPrazoDesignacao() == null ? "" : formatador.format(comissaoLicitacao.getDataFimPrazoDesignacao()); //$NON-NLS-1$
			default:
				return ""; //$NON-NLS-1$
		}
	}
	
	public ComissaoLicitacao getComissaoLicitacao(int rowIndex) {
		return (ComissaoLicitacao) data.get(rowIndex);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		ComissaoLicitacao comissaoLicitacao = (ComissaoLicitacao) data.get(row);
		// Compares the row's own competence with the competence passed to the constructor.
		return Competencia.isAtual(comissaoLicitacao.getCompetencia(), competenciaAtual);
	}	
}
