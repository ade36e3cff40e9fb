/*
 * Table model that shows one restos a pagar record per row: unit code, empenho number, and the
 * processado and não processado values formatted as currency. It also returns the whole record for
 * a row and says whether that record belongs to the current competência.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestos.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class InscricaoRestosTableModel extends AbstractListTableModelCompetencia {

	/**
	 * Column headers are message keys, in the same order as the cases in getValueAt.
	 */
	public InscricaoRestosTableModel(List data, long competenciaAtual) {
		super(new String[] {
			"PnlInscricaoRestosPrincipal.table.1",
			"PnlInscricaoRestosPrincipal.table.2",
			"PnlInscricaoRestosPrincipal.table.3",
			"PnlInscricaoRestosPrincipal.table.4"
		},data, competenciaAtual);

	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		RestosAPagar restosapagar = (RestosAPagar) this.data.get(rowIndex);
		
		switch (columnIndex) {
			case 0: //codigo
				return String.valueOf(restosapagar.getCodigoUnidadeOrcamentaria());
			case 1: //Numero do Empenho
				return String.valueOf(restosapagar.getEmpenho().getNumeroEmpenho());
			case 2: // Valor Restos Processado
				return Util.formataCurrency(restosapagar.getValorprocessado());
			case 3: //Valor Restos Nao Processado
				return Util.formataCurrency(restosapagar.getValornaoprocessado());
			default:
				// Any column index beyond 3 shows an empty string.
				return "";
		}
	}
	
	/**
	 * Returns the whole record rather than one cell; the panels use it to find the selected row's
	 * object.
	 */
	public Object getValueAt(int rowIndex) {
		return (RestosAPagar) data.get(rowIndex);
	}
	
	/**
	 * Builds a model with a null list, used when loading the rows fails.
	 */
	public InscricaoRestosTableModel(long competenciaAtual) {
		this(null, competenciaAtual);
	}
	
	@Override
	public boolean isCompenteniciaAtual(int row) {
		RestosAPagar restosapagar = (RestosAPagar) this.data.get(row);
		// Delegates to Competencia.isAtual with the record's competência and the one given to the
		// constructor.
		return Competencia.isAtual(restosapagar.getCompetencia(), this.competenciaAtual) ? true : false;
	}
	

}
