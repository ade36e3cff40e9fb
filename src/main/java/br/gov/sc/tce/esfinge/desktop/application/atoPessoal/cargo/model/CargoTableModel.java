/*
 * Shows Cargo records as a four-column table in the competência-aware list model: type
 * description, code, name and a validity status. Rows are read from the inherited data list by
 * index. The competenciaAtual given to either constructor is what isCompenteniciaAtual compares
 * each record's competência against.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargo.model;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.text.SimpleDateFormat;
import java.util.List;

public class CargoTableModel extends AbstractListTableModelCompetencia {

    public CargoTableModel(long competenciaAtual) {
        this(null,competenciaAtual);
    }

    /**
     * The header keys are listed in column order, so CargoTableModel.3 labels column 0, the type
     * description; reordering the array relabels columns without moving their values.
     */
    public CargoTableModel(List dados,long competenciaAtual) {
        super(new String[]{
                "CargoTableModel.3", //$NON-NLS-1$
                "CargoTableModel.0", //$NON-NLS-1$
                "CargoTableModel.1", //$NON-NLS-1$
                "CargoTableModel.2"}, dados, competenciaAtual); //$NON-NLS-1$
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Cargo cargo = (Cargo)data.get(rowIndex);
        new SimpleDateFormat("dd/MM/yyyy"); //$NON-NLS-1$

        // Status depends only on whether an end-of-validity date is set, not on its value: a Cargo
        // with any non-null end date shows as Extinto, even if that date is still ahead.
        String status = "Válido"; //$NON-NLS-1$
        if 
        (cargo.getDataFimVigenciaCargo()!=null) 
            status = "Extinto"; //$NON-NLS-1$

        switch(columnIndex) {
        case 0:
            return cargo.getTipoCargo().getDescricaoTipoCargo();
        case 1:
            return cargo.getCodigoCargo();
        case 2:
            return cargo.getNomeCargo();
        case 3:
            return status;
        default:
            return ""; //$NON-NLS-1$
        }
    }

    public Cargo getCargo(int rowIndex){
        return (Cargo) data.get(rowIndex);
    }

    @Override
    public boolean isCompenteniciaAtual(int row) {
        Cargo cargo = (Cargo)data.get(row);
        return Competencia.isAtual(cargo.getCompetencia(), competenciaAtual); 
    }
}
