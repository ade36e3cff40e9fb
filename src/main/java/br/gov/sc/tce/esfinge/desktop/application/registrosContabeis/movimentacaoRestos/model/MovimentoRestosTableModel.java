/*
 * The movements of a restos a pagar, one kind a table: the transferências de não processado para
 * processado, the cancelamentos or the baixas por pagamento. A row shows the movement's date
 * (dd/MM/yyyy) and value; a cancelamento's value is what it cancels, processed and unprocessed.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.CancelamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TransferenciaNaoProcessadoProcessado;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MovimentoRestosTableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	/**
	 * All three kinds of movement share the same two columns: the date under table.1 and the value
	 * under table.2.
	 */
	public MovimentoRestosTableModel(List data, long competenciaAtual) {
		super(new String[] { "PnlMovimentacaoRestosPrincipal.table.1", "PnlMovimentacaoRestosPrincipal.table.2" }, data,
			competenciaAtual);
	}

	public MovimentoRestosTableModel(long competenciaAtual) {
		this(null, competenciaAtual);
	}

	/**
	 * The row's class decides where the date and value come from. Anything that is neither a
	 * transferência nor a cancelamento is treated as a baixa, so the list must hold only these
	 * three types. For a cancelamento of 100.00 processed and 50.00 unprocessed, column 1 shows
	 * 150.00 as formatted by formataCurrency.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object movimento = getValueAt(rowIndex);
		Date data;
		double valor;
		if (movimento instanceof TransferenciaNaoProcessadoProcessado) {
			data = ((TransferenciaNaoProcessadoProcessado) movimento).getDatatransferencia();
			valor = ((TransferenciaNaoProcessadoProcessado) movimento).getValortransferencia();
		} else if (movimento instanceof CancelamentoRestosAPagar) {
			data = ((CancelamentoRestosAPagar) movimento).getDatacancelamento();
			valor = ((CancelamentoRestosAPagar) movimento).getValorprocessado()
				+ ((CancelamentoRestosAPagar) movimento).getValornaoprocessado();
		} else {
			data = ((BaixaPagamentoRestosAPagar) movimento).getDatabaixa();
			valor = ((BaixaPagamentoRestosAPagar) movimento).getValorbaixa();
		}
		// Column 0 is the date and column 1 the value. Any other index gives an empty string, even
		// though both values have already been computed.
		switch (columnIndex) {
		case 0:
			return new SimpleDateFormat("dd/MM/yyyy").format(data);
		case 1:
			return Util.formataCurrency(valor);
		default:
			return "";
		}
	}

	/**
	 * Returns the raw record without a cast. PnlMovimentacaoRestos passes this record to the
	 * movement's edit screen when its open button is pressed.
	 */
	public Object getValueAt(int rowIndex) {
		return data.get(rowIndex);
	}

	/**
	 * Uses the same three-way dispatch as getValueAt, so a new movement type has to be added in
	 * both places.
	 */
	public boolean isCompenteniciaAtual(int row) {
		Object movimento = getValueAt(row);
		int competencia;
		if (movimento instanceof TransferenciaNaoProcessadoProcessado)
			competencia = ((TransferenciaNaoProcessadoProcessado) movimento).getCompetencia();
		else if (movimento instanceof CancelamentoRestosAPagar)
			competencia = ((CancelamentoRestosAPagar) movimento).getCompetencia();
		else
			competencia = ((BaixaPagamentoRestosAPagar) movimento).getCompetencia();
		// The comparison is with the competência given at construction, which
		// PnlMovimentacaoRestos takes from the released competência.
		return Competencia.isAtual(competencia, competenciaAtual);
	}
}
