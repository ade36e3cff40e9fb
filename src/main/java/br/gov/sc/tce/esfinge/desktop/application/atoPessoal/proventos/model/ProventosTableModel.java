/*
 * Adapts a list of Proventos beans to a four-column table model showing the reference month and
 * year, the type description, the sequence number and the formatted amount. Rows are read by index
 * from the inherited data list. The competenciaAtual given to either constructor is later compared
 * with each row's competencia to tell whether that row belongs to the current period.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.proventos.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Proventos;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

/**
 * Classe que exibe dados de Rendimentos Descontos.
 */
public class ProventosTableModel extends AbstractListTableModelCompetencia {

	public ProventosTableModel(long competenciaAtual) {
		// The four header entries must stay in the same order as the columns handled in
		// getValueAt.
		super(new String[]{"ProventosTableModel.0","ProventosTableModel.1", "ProventosTableModel.2", "ProventosTableModel.3"}, competenciaAtual);
	}

    public ProventosTableModel(List data, long competenciaAtual) {
    	super(new String[]{"ProventosTableModel.0","ProventosTableModel.1", "ProventosTableModel.2", "ProventosTableModel.3"}, data, competenciaAtual);
    }
    
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes every element of data is a Proventos, and a rowIndex outside the list
        // makes List.get throw.
        Proventos proventos = (Proventos)this.data.get(rowIndex);
        switch (columnIndex) {
            case 0: return Util.formataMesAno(proventos.getAnoMesReferencia());
            case 1: return proventos.getTipoProventosDesconto().getDescricaoTipoProventoDesconto();
            case 2: return String.valueOf(proventos.getSequencialProventoDesconto());
            case 3: return Util.formataCurrency(proventos.getValorProventoDesconto());
            // Any column past 3 shows an empty string instead of failing.
            default:
                return "";
        }
    }
    
    public Proventos getProventos(int rowIndex) {
        return (Proventos) this.data.get(rowIndex);
    }
    
	public boolean isCompenteniciaAtual(int row) {
		Proventos proventos = (Proventos)this.data.get(row);
		// The current-period decision is left entirely to Competencia.isAtual, given the row's
		// competencia and the value kept from construction.
		return Competencia.isAtual(proventos.getCompetencia(), competenciaAtual);
	}
}
