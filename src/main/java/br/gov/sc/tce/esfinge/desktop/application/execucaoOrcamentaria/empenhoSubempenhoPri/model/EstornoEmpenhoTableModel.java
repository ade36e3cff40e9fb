/*
 * Presents a list of EstornoEmpenho beans as three text columns (estorno number, date, value),
 * returns the bean behind a row, and reports through Competencia.isAtual whether a row's
 * competencia is the one held in competenciaAtual. The list and competenciaAtual come from the
 * superclass.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoEmpenho;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.text.SimpleDateFormat;
import java.util.List;

@SuppressWarnings("serial")
public class EstornoEmpenhoTableModel extends AbstractListTableModelCompetencia {

	public EstornoEmpenhoTableModel(long competenciaAtual) {
		// Delegates with a null list, so only competenciaAtual is set.
		this(null, competenciaAtual);
	}

	/**
	 * @param dados
	 * @param competenciaAtual
	 */
	public EstornoEmpenhoTableModel(List dados, long competenciaAtual) {
		super(new String[] { "EstornoEmpenhoTableModel.0",
				"EstornoEmpenhoTableModel.1", "EstornoEmpenhoTableModel.2" },
				dados, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		EstornoEmpenho estornoEmpenho = (EstornoEmpenho) data.get(rowIndex);
		// A new formatter on each call means no SimpleDateFormat state is shared between calls;
		// the pattern gives a two-digit day and month and a four-digit year, separated by slashes.
		SimpleDateFormat formadorData = new SimpleDateFormat("dd/MM/yyyy");
		// A numeroEstorno of 7 renders as "7"; any column index outside 0 to 2 yields an empty
		// string.
		switch (columnIndex) {
		case 0:
			return Long.toString(estornoEmpenho.getNumeroEstorno());
		case 1:
			return formadorData.format(estornoEmpenho.getDataEstorno());

		case 2:
			return Util.formataCurrency(estornoEmpenho.getValorEstorno());
		default:
			return "";
		}
	}

	public EstornoEmpenho getEstornoEmpenho(int rowIndex) {
		return (EstornoEmpenho) data.get(rowIndex);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		// Passes the row's competencia and the model's competenciaAtual to Competencia.isAtual.
		EstornoEmpenho estornoEmpenho = (EstornoEmpenho) data.get(row);
		return Competencia.isAtual(estornoEmpenho.getCompetencia(), competenciaAtual);
	}
}
