/*
 * Serves MovimentoBens beans to a competência-aware table in the same layout as the plano único
 * model: period as month and year, type description, then the value formatted by
 * Util.formataCurrency. getValueAt(row) returns the bean, and isCompenteniciaAtual checks a row
 * against competenciaAtual through Competencia.isAtual.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBens;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class MovimentoBensTableModel extends AbstractListTableModelCompetencia {

	public MovimentoBensTableModel(List data, long competenciaAtual) {
		// Header keys run table.1, table.3, table.2, in the same order as the period, type and
		// value columns below.
		super(new String[] { "PnlMovimentoBensPrincipal.table.1", "PnlMovimentoBensPrincipal.table.3", "PnlMovimentoBensPrincipal.table.2" }, data, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		MovimentoBens movimentoben = (MovimentoBens) data.get(rowIndex);
		switch (columnIndex) {
			case 0:
				// Appending "01" makes a yyyyMMdd number: an anomes of 201912 becomes 20191201
				// before formatting.
				return formataCompetencia(Long.valueOf(movimentoben.getAnomes() + "01"));
			case 1:
				return movimentoben.getTipomovimentoben().getDescricaotipomovimentobens();
			case 2:
				return Util.formataCurrency(movimentoben.getValormovimento());
			default:
				return "";
		}
	}

	public Object getValueAt(int rowIndex) {
		return (MovimentoBens) data.get(rowIndex);
	}

	public MovimentoBensTableModel(long competenciaAtual) {
		this(null, competenciaAtual);
	}

	public boolean isCompenteniciaAtual(int row) {
		MovimentoBens movimentoben = (MovimentoBens) data.get(row);
		return Competencia.isAtual(movimentoben.getCompetencia(), competenciaAtual);

	}
	
	/**
	 * Takes the month from characters 4 and 5 and the year from characters 0 to 3: 20191201 gives
	 * "12", so "Dez", and "2019", returning "Dez/2019". Fewer than six digits make substring
	 * throw.
	 */
	public String formataCompetencia(long data) {
		String strMes = null;
		String strData = String.valueOf(data);
		
		if (strData.substring(4,6).trim().equals("01")) strMes = "Jan";
		else if (strData.substring(4,6).trim().equals("02")) strMes = "Fev";
		else if (strData.substring(4,6).trim().equals("03")) strMes = "Mar";
		else if (strData.substring(4,6).trim().equals("04")) strMes = "Abr";
		else if (strData.substring(4,6).trim().equals("05")) strMes = "Mai";
		else if (strData.substring(4,6).trim().equals("06")) strMes = "Jun";
		else if (strData.substring(4,6).trim().equals("07")) strMes = "Jul";
		else if (strData.substring(4,6).trim().equals("08")) strMes = "Ago";
		else if (strData.substring(4,6).trim().equals("09")) strMes = "Set";
		else if (strData.substring(4,6).trim().equals("10")) strMes = "Out";
		else if (strData.substring(4,6).trim().equals("11")) strMes = "Nov";
		else if (strData.substring(4,6).trim().equals("12")) strMes = "Dez";
		
		return strMes + "/" +strData.substring(0,4);
	}

}
