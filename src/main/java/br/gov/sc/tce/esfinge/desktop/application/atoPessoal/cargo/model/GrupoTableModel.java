/*
 * Shows updates to a cargo's group, level and reference as a four-column table. Each row is an
 * AtualizacaoCargoGrupoReferenciaNivel from the inherited data list. The first three columns read
 * through to the wrapped CargoGrupoReferenciaNivel and the fourth shows the update type, so every
 * row needs both objects set. getGrupo returns the raw row so callers can edit it.
 * isCompenteniciaAtual checks a row's competência against the one given at construction.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargo.model;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class GrupoTableModel extends AbstractListTableModelCompetencia{

    public GrupoTableModel(long competenciaAtual){
        this(null,competenciaAtual);
    }
    /**
     * Header keys run in column order, not in key-suffix order: GrupoTableModel.2 labels column 1
     * (level code) and GrupoTableModel.1 labels column 2 (reference code), so the two must be
     * swapped together if either moves.
     */
    public GrupoTableModel(List data,long competenciaAtual){
        super(
                new String[]{
                        "GrupoTableModel.0", //$NON-NLS-1$
                        "GrupoTableModel.2", //$NON-NLS-1$
                        "GrupoTableModel.1", //$NON-NLS-1$
                        "GrupoTableModel.3"}, data, competenciaAtual); //$NON-NLS-1$
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AtualizacaoCargoGrupoReferenciaNivel grupo = (AtualizacaoCargoGrupoReferenciaNivel)data.get(rowIndex);
        switch(columnIndex){
        case 0:
            return grupo.getCargoGrupoReferenciaNivel().getCodigoGrupo();
        case 1:
            return grupo.getCargoGrupoReferenciaNivel().getCodigoNivel();
        case 2:
            return grupo.getCargoGrupoReferenciaNivel().getCodigoReferencia();
        case 3:
            return grupo.getTipoAtualizacao().getDescricaoTipoAtualizacao();
        default:
            return ""; //$NON-NLS-1$
        }			
    }   

    public AtualizacaoCargoGrupoReferenciaNivel getGrupo(int rowIndex){
        return (AtualizacaoCargoGrupoReferenciaNivel)data.get(rowIndex);
    }
    @Override
    public boolean isCompenteniciaAtual(int row) {
        AtualizacaoCargoGrupoReferenciaNivel atualizacaoCargoGrupoReferenciaNivel = (AtualizacaoCargoGrupoReferenciaNivel)data.get(row);
        return Competencia.isAtual(atualizacaoCargoGrupoReferenciaNivel.getCompetencia(), competenciaAtual);
    }
}
