/*
 * The estornos of a baixa de pagamento de restos a pagar, one row each: the date of the estorno
 * (dd/MM/yyyy) and its value. getEstornoPagamentoRestosPagar returns a row's estorno.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.EstornoPagamentoRestosPagar;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.text.SimpleDateFormat;
import java.util.List;

public class EstornoPagamentoRestosPagarTableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	/**
	 * The column headers are the message keys model.1 for the date and model.2 for the value. The
	 * competência passed here is what isCompenteniciaAtual compares each estorno against.
	 */
	public EstornoPagamentoRestosPagarTableModel(List data, long competenciaAtual) {
		super(new String[] { "PnlCadEstornoPagamentoRestosPagar.model.1", "PnlCadEstornoPagamentoRestosPagar.model.2" },
			data, competenciaAtual);
	}

	/**
	 * Passes a null list to the other constructor.
	 */
	public EstornoPagamentoRestosPagarTableModel(long competenciaAtual) {
		this(null, competenciaAtual);
	}

	/**
	 * A new SimpleDateFormat is made on each call, because that class is not thread-safe and
	 * should not be shared. Any column index past 1 gives an empty string.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		EstornoPagamentoRestosPagar estorno = getEstornoPagamentoRestosPagar(rowIndex);
		switch (columnIndex) {
		case 0:
			return new SimpleDateFormat("dd/MM/yyyy").format(estorno.getDataEstorno());
		case 1:
			return Util.formataCurrency(estorno.getValorEstornoPagamentoRestosPagar());
		default:
			return "";
		}
	}

	/**
	 * A row that does not hold an EstornoPagamentoRestosPagar fails here with ClassCastException.
	 * getValueAt and isCompenteniciaAtual fail the same way, since they read rows only through
	 * this method.
	 */
	public EstornoPagamentoRestosPagar getEstornoPagamentoRestosPagar(int rowIndex) {
		return (EstornoPagamentoRestosPagar) data.get(rowIndex);
	}

	public boolean isCompenteniciaAtual(int row) {
		return Competencia.isAtual(getEstornoPagamentoRestosPagar(row).getCompetencia(), competenciaAtual);
	}
}
