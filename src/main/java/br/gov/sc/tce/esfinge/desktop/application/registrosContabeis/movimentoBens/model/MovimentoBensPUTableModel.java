/*
 * Serves MovimentoBensPlanoUnico beans to the right table of PnlMovimentoBensPU. The columns are
 * the period as month and year, the movement type description and the value formatted by
 * Util.formataCurrency. getValueAt(row) returns the bean itself, which the panel's row and button
 * handlers read.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBensPlanoUnico;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class MovimentoBensPUTableModel extends AbstractListTableModelCompetencia {

	public MovimentoBensPUTableModel(List data, long competenciaAtual) {
		super(new String[] { "PnlMovimentoBensPrincipalPU.table.1", "PnlMovimentoBensPrincipalPU.table.3", "PnlMovimentoBensPrincipalPU.table.4" }, data, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		MovimentoBensPlanoUnico movimentoben = (MovimentoBensPlanoUnico) data.get(rowIndex);
		switch (columnIndex) {
			case 0:
				// Appending "01" turns the year and month into an eight-digit yyyyMMdd number, the
				// form formataCompetencia slices: an anoMes of 202403 becomes 20240301.
				return formataCompetencia(Long.valueOf(movimentoben.getAnoMes() + "01"));
			case 1:
				return movimentoben.getTipoMovimentoBens().getDescricaotipomovimentobens();
			case 2:
				return Util.formataCurrency(movimentoben.getValorMovimento());
			default:
				return "";
		}
	}

	public Object getValueAt(int rowIndex) {
		// Callers cast this to MovimentoBensPlanoUnico, so every element of data must be that
		// type.
		return (MovimentoBensPlanoUnico) data.get(rowIndex);
	}

	public MovimentoBensPUTableModel(long competenciaAtual) {
		this(null, competenciaAtual);
	}

	public boolean isCompenteniciaAtual(int row) {
		MovimentoBensPlanoUnico movimentoben = (MovimentoBensPlanoUnico) data.get(row);
		return Competencia.isAtual(movimentoben.getCompetencia(), competenciaAtual);

	}

	/**
	 * Reads characters 4 and 5 of the number as the month and characters 0 to 3 as the year:
	 * 20240301 gives "03", so "Mar", and "2024", returning "Mar/2024". The number needs at least
	 * six digits or substring throws.
	 */
	public String formataCompetencia(long data) {
		String strMes = null;
		String strData = String.valueOf(data);

		if (strData.substring(4, 6).trim().equals("01")) strMes = "Jan";
		else if (strData.substring(4, 6).trim().equals("02")) strMes = "Fev";
		else if (strData.substring(4, 6).trim().equals("03")) strMes = "Mar";
		else if (strData.substring(4, 6).trim().equals("04")) strMes = "Abr";
		else if (strData.substring(4, 6).trim().equals("05")) strMes = "Mai";
		else if (strData.substring(4, 6).trim().equals("06")) strMes = "Jun";
		else if (strData.substring(4, 6).trim().equals("07")) strMes = "Jul";
		else if (strData.substring(4, 6).trim().equals("08")) strMes = "Ago";
		else if (strData.substring(4, 6).trim().equals("09")) strMes = "Set";
		else if (strData.substring(4, 6).trim().equals("10")) strMes = "Out";
		else if (strData.substring(4, 6).trim().equals("11")) strMes = "Nov";
		else if (strData.substring(4, 6).trim().equals("12")) strMes = "Dez";

		return strMes + "/" + strData.substring(0, 4);
	}

}
