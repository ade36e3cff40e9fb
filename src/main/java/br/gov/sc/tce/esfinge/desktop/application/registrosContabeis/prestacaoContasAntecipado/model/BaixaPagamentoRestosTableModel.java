/*
 * Shows a list of BaixaPagamentoRestosAPagar records as a five-column table, reading each row by
 * index from the data list held by AbstractListTableModelCompetencia. Most cells come from the
 * record's linked restos-a-pagar object, and the empenho numbers prefer an attached empenho object
 * when one exists. The last cell is the write-off date. isCompenteniciaAtual compares a row's
 * competência with the competenciaAtual given at construction.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.prestacaoContasAntecipado.model;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.text.SimpleDateFormat;
import java.util.List;

public class BaixaPagamentoRestosTableModel extends AbstractListTableModelCompetencia {

	/**
	 * The order of the header keys sets the column indices that getValueAt switches on, so adding
	 * or moving a key means changing the switch cases to match.
	 */
	public BaixaPagamentoRestosTableModel(List data, long competenciaAtual) {
		
		super(new String[] {
			"PnlPrestacaoContasAntecipadoPrincipal.table.2",
			"PnlPrestacaoContasAntecipadoPrincipal.table.3",
			"PnlPrestacaoContasAntecipadoPrincipal.table.4",
			"PnlPrestacaoContasAntecipadoPrincipal.table.5",
			"PnlPrestacaoContasAntecipadoPrincipal.table.6"
		}, data, competenciaAtual);

	}


    // AbstractTableModel methods
    public Object getValueAt(int rowIndex, int columnIndex) {
 
       BaixaPagamentoRestosAPagar baixarestos = (BaixaPagamentoRestosAPagar) data.get(rowIndex);
       
       // A new formatter is built on every call, so no formatter instance is shared between calls;
       // dates render as dd/MM/yyyy.
       SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        
       switch ( columnIndex ) {
			
            case 0:
                return String.valueOf(baixarestos.getRestosapagar().getCodigoUnidadeOrcamentaria());
                
			case 1:
                return String.valueOf(baixarestos.getRestosapagar().getAnoempenho());

            case 2:
            	// With no empenho object attached, the number stored directly on the
            	// restos-a-pagar record is shown instead.
            	if(baixarestos.getRestosapagar().getEmpenho() == null){
            		return String.valueOf(baixarestos.getRestosapagar().getNumeroEmpenho());
            	}
            	
            	return String.valueOf(baixarestos.getRestosapagar().getEmpenho().getNumeroEmpenho());
            	
            	
            case 3:
            	
            	if(baixarestos.getRestosapagar().getEmpenho() == null){
            		// In this fallback a stored sub-number of 0 means there is none, so the cell
            		// is blank rather than showing "0".
            		return (baixarestos.getRestosapagar().getNumeroSubempenho() == 0 ? "" : String.valueOf(baixarestos.getRestosapagar().getNumeroSubempenho()));
            	}
            	
                // With an empenho present, the sub-number comes only from the subempenho object,
                // and the cell is blank when that object is null.
                return(baixarestos.getRestosapagar().getSubempenho() == null ? "" : String.valueOf(baixarestos.getRestosapagar().getSubempenho().getNumeroSubempenho()));
                

            case 4:
            	return sdf.format(baixarestos.getDatabaixa());
            	
            default:
                return "";
        }
    }
    
    /**
     * Returns the whole record for the row rather than one cell's text, for callers that need the
     * bean itself.
     */
    public Object getValueAt(int rowIndex) {
        return (BaixaPagamentoRestosAPagar) data.get(rowIndex);
    }
	
	
	/**
	 * Delegates with a null list, leaving data to be supplied later.
	 */
	public BaixaPagamentoRestosTableModel(long competenciaAtual){
		this(null,competenciaAtual);
	}
	
	/**
	 * Decides through Competencia.isAtual, using the row's own competência and the value stored at
	 * construction.
	 */
	public boolean isCompenteniciaAtual(int row) {
	       
	     BaixaPagamentoRestosAPagar baixarestos = (BaixaPagamentoRestosAPagar) data.get(row);
	    
		 return Competencia.isAtual(baixarestos.getCompetencia(), competenciaAtual);
	} 
	

}
