/*
 * Turns a list of Especialidade rows into a three-column table model on top of
 * AbstractListTableModelCompetencia, which receives the column names, an optional starting list
 * and the current competencia value. getValueAt casts each row to Especialidade and chooses what
 * each cell shows from the row's own competencia. getEspecialidade returns the raw row object.
 * isCompenteniciaAtual compares a row's competencia with the stored current one through
 * Competencia.isAtual.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.especialidade.model;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

/**
 * Modelo de tabela para exibicao de Especialidades. 
 *
 */
public class EspecialidadeTableModel extends AbstractListTableModelCompetencia 
{
    
    /**
     * Cria um novo TableModel com os nomes de coluna e uma lista vazia.
     */
    public EspecialidadeTableModel(long numCompetencia)
    {
        // These three names are passed to the superclass as the column names, and their indices 0
        // to 2 match the three cases handled in getValueAt.
        super(new String[] {"EspecialidadeTableModel.0", "EspecialidadeTableModel.1", "EspecialidadeTableModel.2"}, numCompetencia);
    }

    /**
     * Cria um novo TableModel com os nomes de coluna, carregando a lista
     * de dados informada.
     * @param data Lista de dados
     */
    public EspecialidadeTableModel(List data, long numCompetencia)
    {
        super(new String[] {"EspecialidadeTableModel.0", "EspecialidadeTableModel.1", "EspecialidadeTableModel.2"}, data, numCompetencia);
    }

    /**
     * Retorna o conteudo de uma celula da tabela
     * @param rowIndex Numero da linha (1a linha eh "0")
     * @param columnIndex Numero da coluna (1a coluna eh "0")
     */
    public Object getValueAt(int rowIndex, int columnIndex) 
    {
        // The cast assumes every element of data is an Especialidade, so any other type throws
        // ClassCastException; a rowIndex outside the list throws from List.get.
        Especialidade especialidade = (Especialidade) data.get(rowIndex);  
                  
        // Rows with competencia below 201501 read cargo, grupo, nivel and referencia through
        // getCargoGrupoReferenciaNivel. For example, 201412 takes this branch, while 201501 and
        // any later value take the else branch, which reads the cargo straight from getCargo.
        if (especialidade.getCompetencia() < 201501) {

            switch (columnIndex) 
            {
                case (0): return Long.toString(especialidade.getNumeroEspecialidade());
                case (1): return especialidade.getCargoGrupoReferenciaNivel().getCargo().getCodigoCargo();
                // Joins the grupo, nivel and referencia codes with " / ", so codes G, N and R give
                // "G / N / R".
                case (2): return especialidade.getCargoGrupoReferenciaNivel().getCodigoGrupo() + " / " + especialidade.getCargoGrupoReferenciaNivel().getCodigoNivel() + " / " + especialidade.getCargoGrupoReferenciaNivel().getCodigoReferencia();
                // A column index above 2 yields an empty string rather than an exception.
                default:       return "";
            }
        }
        else {
            
            switch (columnIndex) 
            {
                case (0): return Long.toString(especialidade.getNumeroEspecialidade());
                case (1): return especialidade.getCargo().getCodigoCargo();
                // This branch reads no grupo, nivel or referencia, so the third column always
                // shows the fixed " - " text.
                case (2): return " - ";
                default:       return "";
            }
        }
    }
    
    
    /**
     *  Retorna o objeto Especialidade referente a uma determinada linha da tabela.
     * @param rowIndex Numero da linha (1a linha eh "0")
     */
    public Especialidade getEspecialidade(int rowIndex)
    {
        return (Especialidade) data.get(rowIndex);
    }
    
    /**
     * Retorna TRUE se a competencia para a linha informada for igual a 
     * competencia atual, e FALSE caso contrario.
     *
     * @param row Número da linha (primeira linha é zero)
     *
     * @return boolean TRUE ou FALSE.
     */
    public boolean isCompenteniciaAtual(int row)
    {
        Especialidade especialidade = (Especialidade) data.get(row);
        // competenciaAtual is the value given to the constructor and kept by the superclass; the
        // actual comparison is left to Competencia.isAtual.
        return Competencia.isAtual(especialidade.getCompetencia(), competenciaAtual);
    }
}
