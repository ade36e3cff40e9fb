/*
 * Adapts a list of Divida beans to a two-column table showing each contract number and its
 * contracted CNPJ, and tells whether a row's competência matches the one given at construction.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.divida.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class DividaTableModel extends AbstractListTableModelCompetencia{

	/**
	 * Header keys go to the superclass in column order, so column 0 is the contract number and
	 * column 1 the CNPJ.
	 */
	public DividaTableModel(List aData, long aCompetenciaAtual) {
		super(new String[] {"PnlDividaPrincipal.table.1","PnlDividaPrincipal.table.2"},aData,aCompetenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Divida divida = (Divida)data.get(rowIndex);
		// Any column index beyond 1 yields an empty string rather than an error.
		switch (columnIndex) {
		case 0:
			return divida.getNumerocontratodivida();
		case 1:
			return Util.formataCGC_CPF(divida.getNumerocnpjcontratado());
		default:
			return "";
		}
	}

	/**
	 * Returns the whole bean for a row, for callers that need more than the displayed cells.
	 */
	public Object getValueAt(int rowIndex) {
		return (Divida) data.get(rowIndex);
	}

	public DividaTableModel(long aCompetenciaAtual) {
		this(null, aCompetenciaAtual);
	}
	
	@Override
	public boolean isCompenteniciaAtual(int row) {
		Divida divida = (Divida)data.get(row);
		// Compares the row's competência with the value held since construction.
		return Competencia.isAtual(divida.getCompetencia(), competenciaAtual);
	}
}
