/*
 * Table model for the collected-revenue list. It passes four header keys, the rows and the current
 * period to a competência-aware base class. Each row is a ReceitaArrecadada. getValueAt(row, col)
 * renders the period, deduction type code, specification code and a composite key, while
 * getValueAt(row) returns the record itself for the panel.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.receitaArrecadada.model;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ReceitaArrecadada;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class ReceitaArrecadadaTableModel extends AbstractListTableModelCompetencia {

	/**
	 * Creates the model without data.
	 */
	public ReceitaArrecadadaTableModel(long competenciaAtual) {
		// Delegates with no row list, keeping only the current period.
		this(null, competenciaAtual);
	}

	public ReceitaArrecadadaTableModel(List data, long competenciaAtual) {
		super(new String[] { "PnlReceitaArrecadadaPrincipal.table.1",
				"PnlReceitaArrecadadaPrincipal.table.4",
				"PnlReceitaArrecadadaPrincipal.table.2",
				"PnlReceitaArrecadadaPrincipal.table.3"},
				data, competenciaAtual);
	}

	/**
	 * Column order follows the header keys .1, .4, .2 and .3. Column 1 is blank when the record
	 * has no deduction type.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		ReceitaArrecadada receitaarrecadada = (ReceitaArrecadada) data
				.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return formataCompetencia(receitaarrecadada.getAnomes());
		case 1:
			if (receitaarrecadada.getTipoDeducaoReceita() != null) {
				return receitaarrecadada.getTipoDeducaoReceita()
				.getCodigoFormatado();
			} else {
				return "";	
			}
		case 2:
			return String
					.valueOf(receitaarrecadada.getEspecificacaoreceita().getCodigoEspecificacaoReceita());
		case 3:
			return getColumnChave(receitaarrecadada);
		default:
			return "";
		}
	}

	public Object getValueAt(int rowIndex) {
		return (ReceitaArrecadada) data.get(rowIndex);
	}

	/**
	 * Joins the use indicator, resource group and formatted source specification with "/". Records
	 * from period 200701 on get a fourth part, the formatted destination detailing, so a 200612
	 * record has three parts and a 200701 record has four.
	 */
	public String getColumnChave(ReceitaArrecadada rec) {
		String value = String.valueOf(rec.getIndicadoruso()
				.getCodigoIndicadorUso())
				+ "/"
				+ rec.getGrupofontesrecurso().getCodigoGrupoFontesRecursos()
				+ "/"
				+ rec.getEspecificacaofonterecurso()
						.getCodigoEspecificacaoFonteRecursoFormatado();
		if (rec.getCompetencia() >= 200701) {
			value = value
					+ "/"
					+ rec.getDetalhamentoDestinacaoRecurso()
							.getCodigoDetalhamentoDestinacaoRecursoFormatado();
		}

		return value;
	}

	/**
	 * Compares the row's competência against competenciaAtual through Competencia.isAtual.
	 */
	public boolean isCompenteniciaAtual(int row) {
		ReceitaArrecadada receitaArrecadada = (ReceitaArrecadada) data.get(row);
		return Competencia.isAtual(
				receitaArrecadada.getCompetencia(),
				competenciaAtual);
	}
    
	/**
	 * Same yyyymm conversion as the panel's copy: 200701 becomes "Jan/2007", and an unknown month
	 * gives "null/yyyy".
	 */
	public String formataCompetencia(long data) {
		String strMes = null;
		String strData = String.valueOf(data);
		if (strData.substring(4, 6).trim().equals("01")) {
			strMes = "Jan";
		} else if (strData.substring(4, 6).trim().equals("02")) {
			strMes = "Fev";
		} else if (strData.substring(4, 6).trim().equals("03")) {
			strMes = "Mar";
		} else if (strData.substring(4, 6).trim().equals("04")) {
			strMes = "Abr";
		} else if (strData.substring(4, 6).trim().equals("05")) {
			strMes = "Mai";
		} else if (strData.substring(4, 6).trim().equals("06")) {
			strMes = "Jun";
		} else if (strData.substring(4, 6).trim().equals("07")) {
			strMes = "Jul";
		} else if (strData.substring(4, 6).trim().equals("08")) {
			strMes = "Ago";
		} else if (strData.substring(4, 6).trim().equals("09")) {
			strMes = "Set";
		} else if (strData.substring(4, 6).trim().equals("10")) {
			strMes = "Out";
		} else if (strData.substring(4, 6).trim().equals("11")) {
			strMes = "Nov";
		} else if (strData.substring(4, 6).trim().equals("12")) {
			strMes = "Dez";
		}
		
		return strMes + "/" + strData.substring(0, 4);
	}
}
