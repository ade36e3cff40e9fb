/*
 * Presents a list of EstornoSubempenho beans as three text columns (estorno number, date, value),
 * returns the bean behind a row, and reports through Competencia.isAtual whether a row's
 * competencia is the one held in competenciaAtual. The list and competenciaAtual come from the
 * superclass.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoSubempenho;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.text.SimpleDateFormat;
import java.util.List;

@SuppressWarnings("serial")
public class EstornoSubempenhoTableModel extends AbstractListTableModelCompetencia {

	public EstornoSubempenhoTableModel(long competenciaAtual) {
		// Delegates with a null list, so only competenciaAtual is set.
		this(null, competenciaAtual);
	}

	/**
	 * @param dados
	 * @param competenciaAtual
	 */
	public EstornoSubempenhoTableModel(List dados, long competenciaAtual) {
		super(new String[] { "EstornoSubempenhoTableModel.0",
				"EstornoSubempenhoTableModel.1",
				"EstornoSubempenhoTableModel.2" }, dados, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		EstornoSubempenho estornoSubempenho = (EstornoSubempenho) data.get(rowIndex);
		// A fresh formatter per call keeps SimpleDateFormat state unshared; the pattern writes a
		// two-digit day and month and a four-digit year, separated by slashes.
		SimpleDateFormat formadorData = new SimpleDateFormat("dd/MM/yyyy");

		// A number of 15 renders as "15"; any column index outside 0 to 2 falls through to an
		// empty string.
		switch (columnIndex) {
		case 0:
			return Long.toString(estornoSubempenho.getNumeroEstornoSubempenho());
		case 1:
			return formadorData.format(estornoSubempenho.getDataEstorno());
		case 2:
			return Util.formataCurrency(estornoSubempenho
					.getValorEstornoSubempenho());
		default:
			return "";
		}
	}

	public EstornoSubempenho getEstornoSubempenho(int rowIndex) {
		return (EstornoSubempenho) data.get(rowIndex);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		// Passes the row's competencia and the model's competenciaAtual to Competencia.isAtual.
		EstornoSubempenho estornoSubempenho = (EstornoSubempenho) data.get(row);
		return Competencia.isAtual(estornoSubempenho.getCompetencia(), competenciaAtual);
	}
}
