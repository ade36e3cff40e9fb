/*
 * Shows ContaContabil beans as a three-column table of creation year, account code and account
 * name, each read from the bean at that row. A row is current when Competencia.isAtual accepts the
 * bean's competencia against competenciaAtual, which the base class holds.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil.model;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class ContaContabilTableModel extends
		AbstractListTableModelCompetencia {


	public ContaContabilTableModel(List data,long competenciaAtual) {
		super(new String[] {"PnlMovContabilPrincipal.table.1", 
				"PnlMovContabilPrincipal.table.2", 
				"PnlMovContabilPrincipal.table.3"}, data,competenciaAtual);
	}



	public Object getValueAt(int rowIndex, int columnIndex) {
		// The cast requires every element of data to be a ContaContabil, or it throws
		// ClassCastException.
		ContaContabil contacontabil = (ContaContabil)data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return String.valueOf( contacontabil.getDataanocriacao());
		case 1:
			return  contacontabil.getCodigoconta();
		case 2:
			return  contacontabil.getNomeconta();
		default:
			return "";
		}
	}

	/**
	 * Gives callers the whole bean rather than a single cell value.
	 */
	public Object getValueAt(int rowIndex) {
		return (ContaContabil) data.get(rowIndex);
	}



	public ContaContabilTableModel(long competenciaAtual) {
		this(null,competenciaAtual);
	}



	@Override
	public boolean isCompenteniciaAtual(int row) {
		// The row's bean supplies the competencia, and the comparison is left to
		// Competencia.isAtual.
		ContaContabil contacontabil = (ContaContabil)data.get(row);
		return Competencia.isAtual(contacontabil.getCompetencia(), competenciaAtual);
	}
	
	

}
