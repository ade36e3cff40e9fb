/*
 * Lists MovimentoContabil beans as four columns: a month label, the movement type code, and the
 * debit and credit values formatted by Util.formataCurrency. RetornaMesAno repeats the month-label
 * logic of MovimentoContabilPUTableModel, so a change to the label format belongs in both. A row
 * is current when Competencia.isAtual accepts the bean's competencia against competenciaAtual.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabil;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class MovimentoContabilTableModel extends
		AbstractListTableModelCompetencia {


	public MovimentoContabilTableModel(List data,long competenciaAtual) {
		super(new String[] {"PnlMovimentoContabilPrincipal.table.1", 
				"PnlMovimentoContabilPrincipal.table.2", 
				"PnlMovimentoContabilPrincipal.table.4",
				"PnlMovimentoContabilPrincipal.table.5"}, data,competenciaAtual);
	}



	public Object getValueAt(int rowIndex, int columnIndex) {
		MovimentoContabil movimentocontabil = (MovimentoContabil)data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			// getAnomes() goes through RetornaMesAno, so 201512 is shown as "Dez/2015".
			return RetornaMesAno(movimentocontabil.getAnomes());
		case 1:
			// The movement type is used without a null check, so each row needs one.
			return  String.valueOf(movimentocontabil.getTipomovimentocontabil().getCodigotipomovimentocontabil());
		case 2:
			// Debit and credit come back as the text from Util.formataCurrency, not as raw
			// numbers.
			return  Util.formataCurrency(movimentocontabil.getValordebito());
		case 3:
			return  Util.formataCurrency(movimentocontabil.getValorcredito());
		default:
			return "";
		}
	}

	/**
	 * Returns the row's bean itself, for callers that need more than the shown columns.
	 */
	public Object getValueAt(int rowIndex) {
		return (MovimentoContabil) data.get(rowIndex);
	}



	public MovimentoContabilTableModel(long competenciaAtual) {
		this(null,competenciaAtual);
	}



	@Override
	public boolean isCompenteniciaAtual(int row) {
		MovimentoContabil movimentocontabil = (MovimentoContabil)data.get(row);
		return Competencia.isAtual(movimentocontabil.getCompetencia(), competenciaAtual);
	}
	
	/**
	 * Six-digit input is split as yyyyMM. Any other length takes the first digit as the month and
	 * the next four as the year, so 72014 becomes "Jul/2014".
	 */
	public String RetornaMesAno(int mesano){
		String mesAnostr = String.valueOf(mesano);
		String mes = "";
		String ano = "";
		if(mesAnostr.length() == 6)
		{
			mes = mesAnostr.substring(4);
			ano = mesAnostr.substring(0,4);
		}
		else
		{
			mes = "0" + mesAnostr.substring(0,1);
			ano = mesAnostr.substring(1,5);
		}
		// Month digits outside 01 to 12, such as "13", fall through every branch, and the original
		// digit string is returned.
		if (mes.equals("01"))
		{
			mesAnostr = "Jan/" + ano;
		}
		else if (mes.equals("02"))
		{
			mesAnostr = "Fev/" + ano;
		}
		else if (mes.equals("03"))
		{
			mesAnostr = "Mar/" + ano;	
		}
		else if (mes.equals("04"))
		{
			mesAnostr = "Abr/" + ano;
		}
		else if (mes.equals("05"))
		{
			mesAnostr = "Mai/" + ano;
		}
		else if (mes.equals("06"))
		{
			mesAnostr = "Jun/" + ano;
		}
		else if (mes.equals("07"))
		{
			mesAnostr = "Jul/" + ano;
		}
		else if (mes.equals("08"))
		{
			mesAnostr = "Ago/" + ano;
		}
		else if (mes.equals("09"))
		{
			mesAnostr = "Set/" + ano;
		}
		else if (mes.equals("10"))
		{
			mesAnostr = "Out/" + ano;
		}
		else if (mes.equals("11"))
		{
			mesAnostr = "Nov/" + ano;
		}
		else if (mes.equals("12"))
		{
			mesAnostr = "Dez/" + ano;
		}
		return mesAnostr;
	}
	

}
