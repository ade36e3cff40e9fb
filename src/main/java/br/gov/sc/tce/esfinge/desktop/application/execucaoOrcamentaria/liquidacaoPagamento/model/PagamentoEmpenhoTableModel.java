/*
 * The pagamentos of an empenho: the date, the subempenho (blank for a pagamento of the empenho
 * itself), the nota de liquidação and the value.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.liquidacaoPagamento.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.utils.DateUtils;

import java.util.List;

public class PagamentoEmpenhoTableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	public PagamentoEmpenhoTableModel(List dados, long competenciaAtual) {
		// Four column names, in the order getValueAt fills columns 0 to 3; the rows and the
		// competência go to the base class with them.
		super(new String[] { "PagamentoEmpenhoTableModel.0", "PagamentoEmpenhoTableModel.1", "PagamentoEmpenhoTableModel.2",
			"PagamentoEmpenhoTableModel.3" }, dados, competenciaAtual);
	}

	/**
	 * Any column index above 2 falls to the default and shows the value formatted as currency.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		PagamentoEmpenho pagamento = getPagamentoEmpenho(rowIndex);
		switch (columnIndex) {
		case 0:
			return DateUtils.formatDate(pagamento.getDataPagamento());
		case 1:
			// A pagamento with no subempenho shows blank; otherwise its number as text, e.g.
			// subempenho 3 gives "3".
			return pagamento.getSubempenho() == null ? "" : Long.toString(pagamento.getSubempenho().getNumeroSubempenho());
		case 2:
			return pagamento.getNotaLiquidacao();
		default:
			return Util.formataCurrency(pagamento.getValorPagamento());
		}
	}

	public PagamentoEmpenho getPagamentoEmpenho(int rowIndex) {
		// Each row of the list must be a PagamentoEmpenho, or the cast throws ClassCastException.
		return (PagamentoEmpenho) data.get(rowIndex);
	}

	/**
	 * Compares the row's competência with the one the constructor received.
	 */
	public boolean isCompenteniciaAtual(int row) {
		return Competencia.isAtual(getPagamentoEmpenho(row).getCompetencia(), competenciaAtual);
	}
}
