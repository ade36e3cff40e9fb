/*
 * Supplies the rows of a six-column table of single-plan accounting entries
 * (LancamentoContabilPlanoUnico) held in the inherited data list, turning each entry's fields into
 * display values. The superclass receives the header keys, the list and the current competence.
 * getValueAt(row) hands back the whole entry, and isCompenteniciaAtual checks a row's competence
 * against competenciaAtual through Competencia.isAtual.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.lancamentoContabil.model;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.utils.DateUtils;

import java.util.List;

public class LancamentoContabilPUTableModel extends AbstractListTableModelCompetencia{
    
    public LancamentoContabilPUTableModel(List data, long competenciaAtual) {
        // Header keys go in column order, so the second column (sequence number) takes key table.6
        // while the other columns follow 1 to 5.
        super(new String[]{"PnlLctoContabilPUPrincipal.table.1","PnlLctoContabilPUPrincipal.table.6","PnlLctoContabilPUPrincipal.table.2","PnlLctoContabilPUPrincipal.table.3","PnlLctoContabilPUPrincipal.table.4","PnlLctoContabilPUPrincipal.table.5"}, data, competenciaAtual);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
    	
        LancamentoContabilPlanoUnico lctocontabil = (LancamentoContabilPlanoUnico)data.get(rowIndex);
        switch(columnIndex) {
        
            case 0:
                return lctocontabil.getNumeroControle();
            case 1:
                return lctocontabil.getNumeroSequencia();
            case 2:
               return DateUtils.formatDate(lctocontabil.getDataLancamento());
            case 3:
               // Type code 1 shows as crédito; every other code shows as débito.
               return lctocontabil.getTipoLancamento().getCodigo() == 1 ? "crédito" : "débito";
            case 4:
               return lctocontabil.getCodigoContaReceitaDespesa();
            case 5:
                return lctocontabil.getContaCorrenteFormatada();
        }
        // Column indexes outside 0 to 5 give an empty string rather than an error.
        return ""; 
    }
    
    public Object getValueAt(int rowIndex) {
    	return (LancamentoContabilPlanoUnico) data.get(rowIndex);
    }
    	
    public LancamentoContabilPUTableModel(long competenciaAtual) {
        this(null,competenciaAtual);
    }

    public boolean isCompenteniciaAtual(int row) {
        LancamentoContabilPlanoUnico lctoContabil = (LancamentoContabilPlanoUnico) data.get(row);
        
        return Competencia.isAtual(lctoContabil.getCompetencia(),competenciaAtual); 
    }
}
