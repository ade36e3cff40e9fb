/*
 * Adapts a list of Subempenho beans to a three-column table, returning display strings from
 * getValueAt and the bean behind a row from getSubempenho. isCompenteniciaAtual asks
 * Competencia.isAtual whether a row's competencia is the model's competenciaAtual. Both the list
 * and competenciaAtual are inherited from the superclass and set through the constructors.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.utils.DateUtils;

import java.util.List;

/**
 * Modelo de tabela sobre uma lista de subempenhos.
 *
 */
@SuppressWarnings("serial")
public class SubempenhoTableModel extends AbstractListTableModelCompetencia {

	public SubempenhoTableModel(long competenciaAtual) {
		// Delegates with a null list, so only competenciaAtual is set.
		this(null, competenciaAtual);
	}

	/**
	 * @param dados
	 * @param competenciaAtual
	 */
	public SubempenhoTableModel(List dados, long competenciaAtual) {
		super(new String[] { "SubempenhoTableModel.0", "SubempenhoTableModel.1",
				"SubempenhoTableModel.2" }, dados, competenciaAtual);
	}

	// colunas: 0 numero, 1 data de emissao, 2 valor do subempenho
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Subempenho subempenho = (Subempenho) data.get(rowIndex);
		// Numbers become plain digits, so 12 shows as "12"; dates go through DateUtils.formatDate
		// and values through Util.formataCurrency; any other column index yields an empty string.
		switch (columnIndex) {
		case 0:
			return Long.toString(subempenho.getNumeroSubempenho());
		case 1:
			return DateUtils.formatDate(subempenho.getDataEmissao());
		case 2:
			return Util.formataCurrency(subempenho.getValorSubempenho());
		default:
			return "";
		}
	}

	/**
	 * Retorna o subempenho correspondente a linha clicada
	 */
	public Subempenho getSubempenho(int rowIndex) {
		// Only a negative index such as -1 short-circuits to null; every other index goes straight
		// to data.get.
		if (rowIndex >= 0) {
			return (Subempenho) data.get(rowIndex);
		}
		return null;
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		// Passes the row's competencia and the model's competenciaAtual to Competencia.isAtual.
		Subempenho subempenho = (Subempenho) data.get(row);
		return Competencia.isAtual(subempenho.getCompetencia(), competenciaAtual);
	}
}
