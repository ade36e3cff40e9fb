/*
 * Table model for a list of contracts that shows each row's contract number and objective
 * description. Rows are read from the inherited data list and cast to Contrato. The row's
 * competência is compared with the competência given at construction.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.contrato.model;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

/**
 * Tabela de Contratos
 */
public class ContratoTableModel extends AbstractListTableModelCompetencia{
	
	/**
	 * Starts with no data list, handing null to the superclass together with the current
	 * competência.
	 */
	public ContratoTableModel(long competenciaAtual){
		this(null, competenciaAtual);
	}
	
	public ContratoTableModel(List data, long competenciaAtual) {
		super(new String[]{"ContratoTableModel.0","ContratoTableModel.1"},data, competenciaAtual);
	}

	/**
	 * Column 0 gives the contract number and column 1 the objective description; any other index
	 * yields an empty string rather than failing.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		Contrato contrato = (Contrato) data.get(rowIndex);
		switch(columnIndex){
			case 0: 
				return contrato.getNumeroContrato();
			case 1: 
				return contrato.getDescricaoObjetivo();
			default:  
				return "";
		}
	}
	
	/**
	 * With an empty list this returns a new blank Contrato whatever rowIndex is. Otherwise the row
	 * is read directly, so an index outside the list throws.
	 */
	public Contrato getContrato(int rowIndex){
		if (data.size()>0){
			return (Contrato) data.get(rowIndex);
		} else {
			return new Contrato();
		}
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		Contrato contrato = (Contrato) data.get(row);
		// Competencia.isAtual decides from the row's own competência and the inherited
		// competenciaAtual.
		return Competencia.isAtual(contrato.getCompetencia(), competenciaAtual);
	}
}
