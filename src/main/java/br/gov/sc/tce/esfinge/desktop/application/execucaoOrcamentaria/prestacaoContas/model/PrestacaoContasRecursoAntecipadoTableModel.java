/*
 * Presents a list of PrestacaoContasRecursoAntecipado records as a Swing table with a single
 * column holding each record's accounting date as text. Rows are read by index from the inherited
 * data list and cast to PrestacaoContasRecursoAntecipado, so the list must hold only that type.
 * isCompenteniciaAtual tells whether a row's competencia matches the competenciaAtual given at
 * construction.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.prestacaoContas.model;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Table model de recursos antecipados.
 * 
 */
public class PrestacaoContasRecursoAntecipadoTableModel extends AbstractListTableModelCompetencia {

    /**
     * Construtor padrao do table model para a tabela de Prestacao de contas de recurso antecipado.
     *
     * @param competenciaAtual Competencia atual
     */
    public PrestacaoContasRecursoAntecipadoTableModel(long competenciaAtual) {
        // Delegates to the two-argument constructor with no row list.
        this(null, competenciaAtual);
    }

    /**
     * Construtor padrao do table model para a tabela de Prestacao de contas de recurso antecipado.
     *
     * @param dados List de dados da tabela
     * @param competenciaAtual Competencia atual
     */
    public PrestacaoContasRecursoAntecipadoTableModel(List dados, long competenciaAtual) {
        // The single header entry matches column 0, the only column getValueAt fills.
        super(new String[] { "PrestacaoContasRecursoAntecipadoTableModel.0" }, dados, competenciaAtual);
    }

    /**
     * Obtem a Prestacao de contas de recurso antecipado
     *
     * @param rowIndex Linha selecionada na tabela
     *
     * @return Prestacao de contas de recurso antecipado
     */
    public PrestacaoContasRecursoAntecipado getPrestacaoContasRecursoAntecipado(int rowIndex) {
        // A row of another type fails the cast with ClassCastException, and an out-of-range index
        // fails in List.get.
        return (PrestacaoContasRecursoAntecipado) data.get(rowIndex);
    }

    /*
     * (non-Javadoc)
     *
     * @see br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia#isCompenteniciaAtual(int)
     */
    @Override
    public boolean isCompenteniciaAtual(int row) {
        PrestacaoContasRecursoAntecipado prestacao = (PrestacaoContasRecursoAntecipado) data.get(row);

        // Compares the row's own competencia with the competenciaAtual passed to the constructor.
        return Competencia.isAtual(prestacao.getCompetencia(), competenciaAtual);
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PrestacaoContasRecursoAntecipado prestacao = (PrestacaoContasRecursoAntecipado) data.get(rowIndex);
        // A new formatter is built on every call, and the pattern gives two-digit day and month
        // and a four-digit year, separated by slashes.
        SimpleDateFormat formatadorData = new SimpleDateFormat("dd/MM/yyyy");
        switch (columnIndex) {
        case 0:
            return formatadorData.format(prestacao.getDataPrestacaoContas());
        default:
            break;
        }

        // Any column index other than 0 yields an empty string rather than an error.
        return "";
    }
}
