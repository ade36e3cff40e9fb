/*
 * Adapts a list of RestosAPagar beans to five display columns: unidade orçamentária code, empenho
 * year, empenho number, and the processed and unprocessed values formatted as currency. The cell
 * accessor returns strings for display. A second accessor returns the raw bean for selection
 * handlers. The current-competencia check compares each row's competencia with the one the model
 * was built for.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestosAnteriores.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class InscricaoRestosAnterioresTableModel extends AbstractListTableModelCompetencia {

    /**
     * The header keys must stay in the same order as the cases in getValueAt and the column
     * indexes used by the panel's renderer setup.
     */
    public InscricaoRestosAnterioresTableModel(List data, long competenciaAtual) {
		super(
              new String []
              {
                  "PnlInscricaoRestosPrincipal.table.1"
                , "PnlInscricaoRestosPrincipal.table.5"
                , "PnlInscricaoRestosPrincipal.table.2" //Nro Empenho
                , "PnlInscricaoRestosPrincipal.table.3"  
                , "PnlInscricaoRestosPrincipal.table.4"
              }
              , data
              , competenciaAtual
        );		
	}

    @Override
    public Object getValueAt( int rowIndex, int columnIndex )
    {
        RestosAPagar restosapagar = (RestosAPagar)data.get( rowIndex );
        // Any column index outside 0 to 4 falls through to an empty string.
        switch (columnIndex)
        {
            case 0:
                return String.valueOf(restosapagar.getCodigoUnidadeOrcamentaria());
            case 1:
                return String.valueOf( restosapagar.getAnoempenho() );
            case 2:
                return String.valueOf( restosapagar.getNumeroEmpenho() );
            case 3:
                 return Util.formataCurrency(restosapagar.getValorprocessado());
            case 4:
                return Util.formataCurrency(restosapagar.getValornaoprocessado());
        }
        return "";
    }

    /**
     * Returns the whole bean for a row, used when the caller needs the record itself rather than a
     * formatted cell.
     */
    public Object getValueAt( int rowIndex )
    {
        RestosAPagar restosapagar = (RestosAPagar)data.get( rowIndex );
        return restosapagar;
    }

    /**
     * Builds a model with no data list, used when loading the list from the server fails.
     */
    public InscricaoRestosAnterioresTableModel( long competenciaAtual )
    {
        this(null, competenciaAtual );
    }

    /**
     * Delegates to Competencia.isAtual with the row's own competencia and the competenciaAtual
     * this model was built with.
     */
    @Override
    public boolean isCompenteniciaAtual(int row)
    {
        RestosAPagar restosapagar = (RestosAPagar) data.get(row);
        return Competencia.isAtual(restosapagar.getCompetencia(), competenciaAtual);
    }

}
