/*
 * Supplies the five display columns of the unfitness table from a list of Inidoneidade beans,
 * using the column keys Inidoneidade01 to 05. Each cell is formatted as text when it is read. The
 * competence check compares each row's competence with the current one.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.inidoneidade.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Inidoneidade;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class InidoneidadeTableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = -6547616050691248515L;
	
	public InidoneidadeTableModel(long competenciaAtual) {
		this(null,competenciaAtual);
	}

	public InidoneidadeTableModel(List data,long competenciaAtual) {
		super(new String[] { "Inidoneidade01", "Inidoneidade02", "Inidoneidade03","Inidoneidade04","Inidoneidade05"}, data,competenciaAtual);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Inidoneidade register = (Inidoneidade) data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			// Type code 1 formats the number with Util.formataCPF, code 2 with Util.formataCGC,
			// and any other code prints the raw number as a long. For example, code 3 with number
			// 12345 shows "12345".
			return register.getTipoPessoa().getCodigoTipoPessoa() == 1 ? 
					Util.formataCPF(register.getCodigoCicCredor()) : 
						register.getTipoPessoa().getCodigoTipoPessoa() == 2 ?
								Util.formataCGC(register.getCodigoCicCredor()) :
									register.getCodigoCicCredor().longValue() + "";
		case 1:
			return Util.formataDataDDMMAAAA(register.getDataPublicacao());
		case 2:
			// Appending "" makes the result a String; a null name would show as the text "null".
			return register.getNome() + "";
		case 3:
			return Util.formataDataDDMMAAAA(register.getDataFimPrazoInidoneidade());
		case 4:
			return register.getTipoInidoneidade().getDescricaoTipoInidoneidade() + "";
		}
		// Only reached for a column index outside 0 to 4.
		return "";
	}
	
	public Inidoneidade getInidoneidade(int rowIndex) {
		// Indexes straight into the model list, so rowIndex must be a model row, not a sorted view
		// row.
		return (Inidoneidade) data.get(rowIndex);
	}

	@Override
	public boolean isCompenteniciaAtual(int row) {
		// data and competenciaAtual are inherited. The row's competence is tested against the
		// value given to the constructor through Competencia.isAtual.
		return Competencia.isAtual(((Inidoneidade)data.get(row)).getCompetencia(), competenciaAtual);
	}
}
