/*
 * Shows PrestacaoContasRecursoAntecipado records as a one-column table of accountability dates
 * formatted as dd/MM/yyyy. Rows are read by index from the data list held by
 * AbstractListTableModelCompetencia. isCompenteniciaAtual checks a row's competência against the
 * value given at construction.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.prestacaoContasAntecipado.model;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.text.SimpleDateFormat;
import java.util.List;

public class PrestacaoContasAntecipadoTableModel extends AbstractListTableModelCompetencia {

	public PrestacaoContasAntecipadoTableModel(List data, long competenciaAtual) {
		
		// Only one header key is passed, so only column 0 has data and every other index falls
		// through to an empty string.
		super(new String[] {
			"PnlPrestacaoContasAntecipadoPrincipal.table.1"
			
        }, data, competenciaAtual);

	}


    // AbstractTableModel methods
    public Object getValueAt(int rowIndex, int columnIndex) {
 
       PrestacaoContasRecursoAntecipado prestacaocontasrecursoantecipado =  (PrestacaoContasRecursoAntecipado) data.get(rowIndex); 
        
       switch ( columnIndex ) {
			
            case 0:
            	// The formatter is created only when the date column is asked for.
            	SimpleDateFormat  sdf = new SimpleDateFormat("dd/MM/yyyy");
            	
            	return sdf.format(prestacaocontasrecursoantecipado.getDataPrestacaoContas());
	
            default:
                return "";
        }
    }
    
    /**
     * Returns the full record for the row so callers can act on the bean instead of cell text.
     */
    public Object getValueAt(int rowIndex) {
        return (PrestacaoContasRecursoAntecipado) data.get(rowIndex);
    }
	
	
	/**
	 * Delegates with a null list, leaving data to be supplied later.
	 */
	public PrestacaoContasAntecipadoTableModel(long competenciaAtual){
		this(null,competenciaAtual);
	}
	
	/**
	 * Relies on Competencia.isAtual, comparing the row's competência with the stored
	 * competenciaAtual.
	 */
	public boolean isCompenteniciaAtual(int row) {
	       
	     PrestacaoContasRecursoAntecipado prestacaocontasantecipado = (PrestacaoContasRecursoAntecipado) data.get(row);
	    
		 return Competencia.isAtual(prestacaocontasantecipado.getCompetencia(), competenciaAtual);
	} 
	

}
