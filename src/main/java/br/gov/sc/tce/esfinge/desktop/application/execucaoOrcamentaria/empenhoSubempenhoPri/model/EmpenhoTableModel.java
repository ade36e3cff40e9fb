/*
 * Adapts a list of Empenho beans to table rows: getValueAt turns each bean into display strings
 * for five columns, getEmpenho hands back the bean behind a row, and isCompenteniciaAtual lets the
 * inherited table logic ask whether a row belongs to the current competencia. The list and
 * competenciaAtual both live in the superclass, which the constructors fill.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.utils.DateUtils;

import java.util.List;

/**
 * Modelo de tabela sobre uma lista de empenhos.
 * 
 */
@SuppressWarnings("serial")
public class EmpenhoTableModel extends AbstractListTableModelCompetencia {

	public EmpenhoTableModel(long competenciaAtual) {
		// Delegates with a null list, so only competenciaAtual is set.
		this(null, competenciaAtual);
	}

	/**
	 * @param dados
	 * @param competenciaAtual
	 */
	public EmpenhoTableModel(List dados, long competenciaAtual) {
		// Five header keys, one per column case in getValueAt; the key ending in .4 heads column
		// 0.
		super(new String[] { "EmpenhoTableModel.4", "EmpenhoTableModel.0",
				"EmpenhoTableModel.1", "EmpenhoTableModel.2",
				"EmpenhoTableModel.3" }, dados, competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		Empenho empenho = (Empenho) data.get(rowIndex);

		// Numbers render as plain digits, so a numeroEmpenho of 42 shows as "42"; any column index
		// outside 0 to 4 yields an empty string.
		switch (columnIndex) {
		case 0:
			return Long.toString(empenho.getCodigoUnidadeOrcamentaria());
		case 1:
			return Long.toString(empenho.getNumeroEmpenho());
		case 2:
			return DateUtils.formatDate(empenho.getDataEmpenho());
		case 3:
			return empenho.getTipoEmpenho().getDescricaoTipoEmpenho();

		case 4:
			return Util.formataCurrency(empenho.getValorEmpenho());

		default:
			return "";
		}
	}

	/**
	 * Retorna o empenho correspondente a linha clicada
	 */
	public Empenho getEmpenho(int rowIndex) {

		// Returns null for a negative index such as -1, or when the list is null or empty, instead
		// of indexing into it.
		if (rowIndex < 0  || data == null || data.isEmpty()) {
			return null;
		}

		return (Empenho) data.get(rowIndex);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		// Passes the row's competencia and the model's competenciaAtual to Competencia.isAtual.
		Empenho empenho = (Empenho) data.get(row);
		return Competencia.isAtual(empenho.getCompetencia(), competenciaAtual);
	}
}
