/*
 * Feeds a Swing table with Contratacao rows held in the inherited competência-aware list model.
 * Each row shows the act number, the servant's registration number and the servant's name, all
 * read through the row's AtoPessoal. Every element of the inherited data list is cast to
 * Contratacao, so the list must hold only that type.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.contratacaoTemporaria.model;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Contratacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.utils.DateUtils;

import java.util.List;

public class ContratacaoTableModel extends AbstractListTableModelCompetencia {

	/**
	 * Passes null as the data list to the two-argument constructor and keeps only the current
	 * competência.
	 */
	public ContratacaoTableModel(long competenciaAtual){
		this(null, competenciaAtual);
	}
	
	public ContratacaoTableModel(List dados, long competenciaAtual) {
		// The three strings are the column header keys, in the same order getValueAt uses for
		// columns 0 to 2.
		super(new String[] { "ContratacaoTableModel.0", "ContratacaoTableModel.1", "ContratacaoTableModel.2" } , dados, competenciaAtual);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		Contratacao contratacao = (Contratacao)data.get(rowIndex);
		String dtContrato = "";
		
		if(contratacao.getDataContrato() != null){
			dtContrato = DateUtils.formatDate(contratacao.getDataContrato());
		}
		
		switch (columnIndex) {
		case 0: return contratacao.getAtoPessoal().getNumeroAto();
		case 1: return contratacao.getAtoPessoal().getServidor().getNumeroMatricula();
		case 2: return contratacao.getAtoPessoal().getServidor().getNomeServidor();
		// Any column index above 2 yields an empty string instead of failing.
		default: return "";
		}
	}
	
	   public Contratacao getContratacao(int rowIndex) {
	        return (Contratacao) data.get(rowIndex);
	    }

	/**
	 * Hands the row's competência and the stored current competência to Competencia.isAtual; a row
	 * index outside the list fails in the lookup.
	 */
	public boolean isCompenteniciaAtual(int row) {
		Contratacao contratacao = (Contratacao)data.get(row);
		return Competencia.isAtual(contratacao.getCompetencia(), competenciaAtual);
		
	}

}
