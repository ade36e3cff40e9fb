/*
 * Adapts a list of MovimentoDivida beans to a three-column table of movement type description,
 * movement date and movement value, and flags rows whose competência matches the one passed to the
 * constructor.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.divida.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoDivida;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.text.SimpleDateFormat;
import java.util.List;

public class MovimentoDividaTableModel extends AbstractListTableModelCompetencia{

	public MovimentoDividaTableModel(List aData, long aCompetenciaAtual) {
		super(new String[] {"PnlDividaPrincipal.table.7","PnlDividaPrincipal.table.5",
				"PnlDividaPrincipal.table.6"},aData, aCompetenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		MovimentoDivida movimentodivida = (MovimentoDivida)data.get(rowIndex);
		// Every cell comes back already formatted as text; columns past 2 fall back to an empty
		// string.
		switch (columnIndex) {
		case 0:
			return movimentodivida.getTipomovimentodivida().getDescricaotipomovimentodivida();
		case 1:
			// A new formatter per call keeps the non-thread-safe SimpleDateFormat unshared; the
			// pattern gives a two-digit day and month and a four-digit year, separated by slashes.
			return new SimpleDateFormat("dd/MM/yyyy").format(movimentodivida.getDataMovimento());
		case 2:
			// The raw movement value is turned into display text by Util.formataCurrency.
			return Util.formataCurrency(movimentodivida.getValorMovimentacao());
		default:
			return "";
		}
	}

	public Object getValueAt(int rowIndex) {
		return (MovimentoDivida) data.get(rowIndex);
	}

	/**
	 * Delegates to the main constructor with no data list.
	 */
	public MovimentoDividaTableModel(long aCompetenciaAtual) {
		this(null, aCompetenciaAtual);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		MovimentoDivida movimentoDivida = (MovimentoDivida)data.get(row);
		// Uses the movement's own competência, not that of its parent Divida.
		return Competencia.isAtual(movimentoDivida.getCompetencia(), competenciaAtual);
	}
}
