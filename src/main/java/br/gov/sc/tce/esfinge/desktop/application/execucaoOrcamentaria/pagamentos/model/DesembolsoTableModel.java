/*
 * The desembolsos of a pagamento: the account's code and name, the conta corrente (blank for an
 * account that has none) and the value.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.pagamentos.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DesembolsoPlanoUnico;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class DesembolsoTableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	public DesembolsoTableModel(List dados, long competenciaAtual) {
		// Four column names, in the order getValueAt fills columns 0 to 3.
		super(new String[] { "DesembolsoTableModel.0", "DesembolsoTableModel.1", "DesembolsoTableModel.2",
			"DesembolsoTableModel.3" }, dados, competenciaAtual);
	}

	/**
	 * Columns 0 and 1 both read the row's account, so each desembolso needs one.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		DesembolsoPlanoUnico desembolso = getDesembolso(rowIndex);
		switch (columnIndex) {
		case 0:
			return desembolso.getContaContabilComun().getCodigoFormatado();
		case 1:
			return desembolso.getContaContabilComun().getNomeConta();
		case 2:
			// A desembolso with no conta corrente shows blank instead of null.
			return desembolso.getContaCorrente() == null ? "" : desembolso.getContaCorrente();
		default:
			// Any column index above 2 falls to the default: the value as currency.
			return Util.formataCurrency(desembolso.getValorDesembolso());
		}
	}

	public DesembolsoPlanoUnico getDesembolso(int rowIndex) {
		// Each row must be a DesembolsoPlanoUnico, or the cast throws ClassCastException.
		return (DesembolsoPlanoUnico) data.get(rowIndex);
	}

	public boolean isCompenteniciaAtual(int row) {
		// Compares the row's competência with the constructor's.
		return Competencia.isAtual(getDesembolso(row).getCompetencia(), competenciaAtual);
	}
}
