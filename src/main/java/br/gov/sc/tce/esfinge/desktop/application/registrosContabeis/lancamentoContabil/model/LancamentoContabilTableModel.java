/*
 * Shows accounting entries (LancamentoContabil) from the inherited data list in a four-column
 * table: slip number, sequence number, entry type description and formatted amount.
 * getValueAt(row) returns the whole entry for callers that need more than the cells.
 * isCompenteniciaAtual checks a row's competence against competenciaAtual through
 * Competencia.isAtual.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.lancamentoContabil.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabil;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class LancamentoContabilTableModel extends AbstractListTableModelCompetencia{
    
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoContabil lancamentocontabil = (LancamentoContabil)data.get(rowIndex);
        switch(columnIndex) {
            case 0:
                return lancamentocontabil.getNumeroslip();
            case 1:
                // The sequence number is turned into text here, unlike the slip number, which is
                // returned as it comes.
                return String.valueOf(lancamentocontabil.getNumerosequencial());
            case 2:
                return lancamentocontabil.getTipolancamento().getDescricaotipolancamento();
            case 3:
               return Util.formataCurrency(lancamentocontabil.getValorlancamento());
        }
        // Any column past 3 yields an empty string.
        return ""; 
    }
    
    public Object getValueAt(int rowIndex) {
        return (LancamentoContabil) data.get(rowIndex);
    }
    
    public LancamentoContabilTableModel(List data, long competenciaAtual) {
        // Header keys are listed in the same order as the columns read in getValueAt.
        super(new String[]{"PnlLancamentoContabilPrincipal.table.1","PnlLancamentoContabilPrincipal.table.2","PnlLancamentoContabilPrincipal.table.3","PnlLancamentoContabilPrincipal.table.4"}, data, competenciaAtual);
    }
    
    public LancamentoContabilTableModel(long competenciaAtual) {
        this(null,competenciaAtual);
    }
    
    public boolean isCompenteniciaAtual(int row) {
        LancamentoContabil lancamentocontabil = (LancamentoContabil)data.get(row);
        return Competencia.isAtual(lancamentocontabil.getCompetencia(), competenciaAtual); 
    }
}
