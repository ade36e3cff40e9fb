/*
 * Table model that lists ReintegracaoReadmissao rows in three columns: the act number, then the
 * employee's registration number and name, each read through the row's AtoPessoal. Both
 * constructors pass the same three column identifiers and the current competence to
 * AbstractListTableModelCompetencia. isCompenteniciaAtual reports per row whether the row's act
 * belongs to that competence.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.reintegracaoReadimissao.model;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ReintegracaoReadmissao;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class ReintegracaoReadimissaoTableModel extends AbstractListTableModelCompetencia {

	public ReintegracaoReadimissaoTableModel(long competenciaAtual) {
		super(new String[]{"ReintegracaoReadimissaoTableModel.0", "ReintegracaoReadimissaoTableModel.1","ReintegracaoReadimissaoTableModel.2"},competenciaAtual);
	}
	
    public ReintegracaoReadimissaoTableModel(List data, long competenciaAtual) {
        super(new String[]{"ReintegracaoReadimissaoTableModel.0", "ReintegracaoReadimissaoTableModel.1","ReintegracaoReadimissaoTableModel.2"}, data,competenciaAtual);
    }

    @Override
	public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is cast to ReintegracaoReadmissao, so the list must hold only that type. Any
        // column index past 2 yields an empty string, not null.
        final ReintegracaoReadmissao reintegracaoReadimissao = (ReintegracaoReadmissao) data.get(rowIndex);
        switch (columnIndex) {
        	case 0: return reintegracaoReadimissao.getAtoPessoal().getNumeroAto();
            case 1: return reintegracaoReadimissao.getAtoPessoal().getServidor().getNumeroMatricula();
            case 2: return reintegracaoReadimissao.getAtoPessoal().getServidor().getNomeServidor();
            default: return "";
        }
    }

    /**
     * Returns the stored row object itself for the given row index, with the same cast as
     * getValueAt.
     */
    public ReintegracaoReadmissao getReintegracaoReadimissao(int rowIndex) {
        return (ReintegracaoReadmissao) data.get(rowIndex);
    }

    @Override
	public boolean isCompenteniciaAtual(int row) {
    	ReintegracaoReadmissao reintegracaoReadimissao = (ReintegracaoReadmissao) data.get(row);
		return Competencia.isAtual(reintegracaoReadimissao.getAtoPessoal().getCompetencia(), competenciaAtual);
	}

}
