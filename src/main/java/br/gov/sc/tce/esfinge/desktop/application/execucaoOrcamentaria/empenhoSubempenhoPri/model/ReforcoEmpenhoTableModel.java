/*
 * Presents a list of ReforcoEmpenho beans as three text columns (reforco number, date, value),
 * returns the bean behind a row, and reports through Competencia.isAtual whether a row's
 * competencia is the one held in competenciaAtual. The list and competenciaAtual come from the
 * superclass.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ReforcoEmpenho;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.text.SimpleDateFormat;
import java.util.List;

@SuppressWarnings("serial")
public class ReforcoEmpenhoTableModel extends AbstractListTableModelCompetencia {

	public ReforcoEmpenhoTableModel(long competenciaAtual) {
		// Delegates with a null list, so only competenciaAtual is set.
		this(null, competenciaAtual);
	}

	/**
	 * @param dados
	 * @param competenciaAtual
	 */
	public ReforcoEmpenhoTableModel(List dados, long competenciaAtual) {
		super(new String[] { "ReforcoEmpenhoTableModel.0",
				"ReforcoEmpenhoTableModel.1", "ReforcoEmpenhoTableModel.2" },
				dados, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		ReforcoEmpenho bean = (ReforcoEmpenho) data.get(rowIndex);
		// A fresh formatter per call keeps SimpleDateFormat state unshared; dates come out as
		// two-digit day and month with a four-digit year.
		SimpleDateFormat formadorData = new SimpleDateFormat("dd/MM/yyyy");

		// A numeroReforco of 3 renders as "3"; other column indexes return an empty string.
		switch (columnIndex) {
		case 0:
			return Long.toString(bean.getNumeroReforco());
		case 1:
			return formadorData.format(bean.getDataReforco());
		case 2:
			return Util.formataCurrency(bean.getValorReforco());
		default:
			return "";
		}
	}

	public ReforcoEmpenho getReforcoEmpenho(int rowIndex) {
		return (ReforcoEmpenho) data.get(rowIndex);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		// Passes the row's competencia and the model's competenciaAtual to Competencia.isAtual.
		ReforcoEmpenho bean = (ReforcoEmpenho) data.get(row);
		return Competencia.isAtual(bean.getCompetencia(), competenciaAtual);
	}
}
