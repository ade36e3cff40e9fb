/*
 * Lists QuadroVagas records as a three-column table: competência, number of posts fixed by law and
 * number of posts filled. Every value is turned into a string here. Each row's competência is
 * compared with the current one to answer isCompenteniciaAtual.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargo.model;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.QuadroVagas;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class QuadroVagasTableModel extends AbstractListTableModelCompetencia {
	
	private static final long serialVersionUID = -6547616050691248515L;

	public QuadroVagasTableModel(long competenciaAtual){
		this(null, competenciaAtual);		
	}

	@SuppressWarnings("rawtypes")
	public QuadroVagasTableModel(List data, long competenciaAtual){
		super(
			new String[]{
				"PnlQuadroVagas01", //$NON-NLS-1$	
				"PnlQuadroVagas02", //$NON-NLS-1$	
				"PnlQuadroVagas03"}, data,competenciaAtual); //$NON-NLS-1$	
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		QuadroVagas register = (QuadroVagas)data.get(rowIndex);
		
		switch(columnIndex){
		case 0:
			// Concatenating with an empty string renders the competência in its plain numeric or
			// toString form.
			return register.getCompetencia() + ""; //$NON-NLS-1$
		case 1:
			// The legal quantity may be absent; a null shows as an empty cell rather than the text
			// null.
			return register.getQuantidadeFixadaLei()!=null ? register.getQuantidadeFixadaLei().toString() : ""; //$NON-NLS-1$
		case 2:
			return register.getQuantidadeVagasOcupadas() + ""; //$NON-NLS-1$
		default:
			return ""; //$NON-NLS-1$
		}			
	}
	
	public QuadroVagas getQuadroVagas(int rowIndex){
		return (QuadroVagas)data.get(rowIndex);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		QuadroVagas quadroVagas = (QuadroVagas)data.get(row);
        return Competencia.isAtual(quadroVagas.getCompetencia(), competenciaAtual);
	}
}
