/*
 * Shows EtapaConcurso rows as a two-column table model over AbstractListTableModelCompetencia:
 * column 0 holds the sequence number as text and column 1 the description. getEtapaConcurso
 * returns the row object itself. isCompenteniciaAtual checks a row's competencia against the value
 * given at construction, using Competencia.isAtual.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.etapaConcurso.model;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.EtapaConcurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

/**
 * Modelo de tabela para exibicao de EtapaConcurso. 
 *
 */
public class EtapaConcursoTableModel extends AbstractListTableModelCompetencia 
{
    
    /**
     * Cria um novo TableModel com os nomes de coluna e uma lista vazia.
     */
    public EtapaConcursoTableModel(long competenciaAtual)
    {
        // The two names passed here match the two cases in getValueAt, and competenciaAtual is the
        // value that isCompenteniciaAtual later compares against.
        super(new String[] {"EtapaConcursoTableModel.0", "EtapaConcursoTableModel.1"}, competenciaAtual);
    }

    /**
     * Cria um novo TableModel com os nomes de coluna, carregando a lista
     * de dados informada.
     * @param data Lista de dados
     */
    public EtapaConcursoTableModel(List data, long competenciaAtual)
    {
        super(new String[] {"EtapaConcursoTableModel.0", "EtapaConcursoTableModel.1"}, data, competenciaAtual);
    }

    /**
     * Retorna o conteudo de uma celula da tabela
     * @param rowIndex Numero da linha (1a linha eh "0")
     * @param columnIndex Numero da coluna (1a coluna eh "0")
     */
    public Object getValueAt(int rowIndex, int columnIndex) 
    {
        // Every list element must be an EtapaConcurso, and rowIndex follows List.get, so an index
        // outside 0..size-1 throws.
        EtapaConcurso etapaConcurso = (EtapaConcurso) data.get(rowIndex);        
        
        switch (columnIndex) 
        {
            // The numeric sequence is turned into a String, so 3 becomes "3" and the cell always
            // holds text.
            case (0): return Long.toString(etapaConcurso.getNumeroSequencialEtapa());                 
            case (1): return etapaConcurso.getDescricaoEtapa();
            // Any column index other than 0 and 1 returns an empty string.
            default:       return "";
        }
    }
        
    
    /**
     *  Retorna o objeto EtapaConcurso referente a uma determinada linha da tabela.
     * @param rowIndex Numero da linha (1a linha eh "0")
     */
    public EtapaConcurso getEtapaConcurso(int rowIndex){
        return (EtapaConcurso) this.data.get(rowIndex);
    }
    
    /**
     * Retorna TRUE se a competencia para a linha informada for igual
     * a competencia atual.
     * 
     * @param row Número da linha.
     */
    @Override
    public boolean isCompenteniciaAtual(int row) {
        EtapaConcurso etapaConcurso = (EtapaConcurso) this.data.get(row);
        return Competencia.isAtual(etapaConcurso.getCompetencia(), competenciaAtual);
    }
}
