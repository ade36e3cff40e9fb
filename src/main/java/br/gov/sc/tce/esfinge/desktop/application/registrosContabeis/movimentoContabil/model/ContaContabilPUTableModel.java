/*
 * Turns a list of ContaContabilPlanoUnico beans into a four-column table, reading each cell from
 * the bean at the requested row. The header keys, the data list and competenciaAtual go to
 * AbstractListTableModelCompetencia, and every row counts as belonging to the current competencia.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil.model;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class ContaContabilPUTableModel extends
		AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	public ContaContabilPUTableModel(List data,long competenciaAtual) {
		super(new String[] {"PnlMovContabilPUPrincipal.table.1", 
				"PnlMovContabilPUPrincipal.table.2", 
				"PnlMovContabilPUPrincipal.table.3",
				"PnlMovContabilPUPrincipal.table.4"}, data,competenciaAtual);
	}



	public Object getValueAt(int rowIndex, int columnIndex) {
		ContaContabilPlanoUnico contacontabil = (ContaContabilPlanoUnico)data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return contacontabil.getCodigoFormatado();
		case 1:
			return  contacontabil.getNomeConta();
		case 2:
			return contacontabil.getSistemaContas()!=null?
				  String.valueOf( contacontabil.getSistemaContas().getCodigoSistemaContas()):"";
		case 3:
			// Accounts whose system code is 'M' list both current-account types with suffixes. For
			// example, codes 3 and 5 give "3F, 5P", only the patrimonial code 5 gives "5P", and
			// neither gives an empty string.
			if(contacontabil.getSistemaContas()!=null
					&& contacontabil.getSistemaContas().getCodigoSistemaContas()=='M'){
				String result = "";
				if(contacontabil.getTipoContaCorrente()!=null){
					result += String.valueOf( contacontabil.getTipoContaCorrente().getCodigo())
					+'F';
				}
				if(contacontabil.getTipoContaCorrentePatrimonial()!=null){
					// The separator is added only after a first code, so the text never starts
					// with a comma.
					if(result.length()>0){
						result += ", ";
					}
					result += String.valueOf(contacontabil.getTipoContaCorrentePatrimonial().getCodigo())
					+'P';
				}
				return result;
			}else{
				// Any other system shows only the TipoContaCorrente code, with no suffix, or a
				// blank if it is absent.
				return contacontabil.getTipoContaCorrente()!=null?
						String.valueOf( contacontabil.getTipoContaCorrente().getCodigo()):"";
			}
		default:
			return "";
		}
	}

	/**
	 * Returns the whole bean for the row, unlike the two-argument overload, which returns one
	 * cell.
	 */
	public Object getValueAt(int rowIndex) {
		return (ContaContabilPlanoUnico) data.get(rowIndex);
	}



	public ContaContabilPUTableModel(long competenciaAtual) {
		this(null,competenciaAtual);
	}



	@Override
	public boolean isCompenteniciaAtual(int row) {
		//todas as linhas sao tratadas como da competencia atual
		return true;
	}
	
	

}
