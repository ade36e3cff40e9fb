/*
 * Table model that lists ContaContabil beans in a grid, formats each bean's fields as cell text,
 * and decides for each row whether the account belongs to the current competência.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.contaContabil.model;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class ContaContabilTableModel extends AbstractListTableModelCompetencia {
	
	public ContaContabilTableModel(final List data, final long competenciaAtual) {
		// Column keys for cases 0 to 3 of getValueAt, in that order.
		super(new String[] { "PnlContaContabilPrincipal.table.2", "PnlContaContabilPrincipal.table.1",
				"PnlContaContabilPrincipal.table.3", "PnlContaContabilPrincipal.table.4" }, data, competenciaAtual);
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		final ContaContabil contacontabil = (ContaContabil) this.data.get(rowIndex);

		switch (columnIndex) {
		case 0:
			return String.valueOf(contacontabil.getDataanocriacao());
		case 1:
			return contacontabil.getCodigoconta();
		case 2:
			return contacontabil.getNomeconta();
		case 3:
			// Shows the linked standard-list account as its code, a slash, then its name, or an
			// empty string when none is linked.
			return contacontabil.getElencocontapadrao() != null ? contacontabil.getElencocontapadrao()
					.getCodigoconta()
					+ "/" + contacontabil.getElencocontapadrao().getNomeconta() : "";
		case 4:
			return contacontabil.getDescricaoconta();
		default:
			return "";
		}
	}

	/**
	 * Returns the whole bean for a row rather than one cell's text.
	 */
	public Object getValueAt(final int rowIndex) {
		return (ContaContabil) this.data.get(rowIndex);
	}

	public ContaContabilTableModel(final long competenciaAtual) {
		this(null, competenciaAtual);
	}

	@Override
	public boolean isCompenteniciaAtual(final int row) {
		// Compares the row's own competência with the one given at construction through
		// Competencia.isAtual, so rows from other periods can be told apart.
		final ContaContabil contaContabil = (ContaContabil) this.data.get(row);
		return Competencia.isAtual(contaContabil.getCompetencia(), this.competenciaAtual);
	}

}
