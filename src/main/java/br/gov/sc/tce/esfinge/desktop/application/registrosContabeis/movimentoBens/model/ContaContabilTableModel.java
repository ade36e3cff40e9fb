/*
 * Serves ContaContabil beans to a competência-aware table: each row shows the creation year as
 * text, the account code and the account name, and getValueAt(row) returns the whole bean.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens.model;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class ContaContabilTableModel extends AbstractListTableModelCompetencia {

	public ContaContabilTableModel(List data, long competenciaAtual) {
		super(new String[] { "PnlMovContabilPrincipal.table.1", "PnlMovContabilPrincipal.table.2", "PnlMovContabilPrincipal.table.3" }, data, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		ContaContabil contacontabil = (ContaContabil) data.get(rowIndex);
		switch (columnIndex) {
			case 0:
				return String.valueOf(contacontabil.getDataanocriacao());
			case 1:
				return contacontabil.getCodigoconta();
			case 2:
				return contacontabil.getNomeconta();
			default:
				return "";
		}
	}

	public Object getValueAt(int rowIndex) {
		return (ContaContabil) data.get(rowIndex);
	}

	public ContaContabilTableModel(long competenciaAtual) {
		this(null, competenciaAtual);
	}

	/**
	 * A row counts as current when Competencia.isAtual accepts the row's competência together with
	 * the model's competenciaAtual.
	 */
	public boolean isCompenteniciaAtual(int row) {
		ContaContabil contacontabil = (ContaContabil) data.get(row);
		return Competencia.isAtual(contacontabil.getCompetencia(), competenciaAtual);

	}
}
