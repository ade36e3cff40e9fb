/*
 * Shows MovimentoContabilPlanoUnico beans as four columns: a month label, the movement type code
 * and two preformatted account codes taken from the bean. RetornaMesAno turns the bean's integer
 * AnoMes into a label such as "Mar/2015" for the first column. A row counts as current when
 * Competencia.isAtual accepts the bean's competencia against competenciaAtual from the base class.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil.model;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class MovimentoContabilPUTableModel extends
		AbstractListTableModelCompetencia {


	public MovimentoContabilPUTableModel(List data,long competenciaAtual) {
		super(new String[] {"PnlMovimentoContabilPUPrincipal.table.1", 
				"PnlMovimentoContabilPUPrincipal.table.2", 
				"PnlMovimentoContabilPUPrincipal.table.3",
				"PnlMovimentoContabilPUPrincipal.table.4"}, data,competenciaAtual);
	}



	public Object getValueAt(int rowIndex, int columnIndex) {
		MovimentoContabilPlanoUnico movimentocontabil = (MovimentoContabilPlanoUnico)data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return RetornaMesAno(movimentocontabil.getAnoMes());
		case 1:
			// getTipoMovimentoContabil() is used without a null check, so every row needs a
			// movement type.
			return  String.valueOf(movimentocontabil.getTipoMovimentoContabil().getCodigotipomovimentocontabil());
		case 2:
			return  movimentocontabil.getCodigoContaReceitaDespesaFormatada();
		case 3:
			return  movimentocontabil.getContaCorrenteFormatada();
		default:
			return "";
		}
	}

	public Object getValueAt(int rowIndex) {
		return (MovimentoContabilPlanoUnico) data.get(rowIndex);
	}



	public MovimentoContabilPUTableModel(long competenciaAtual) {
		this(null,competenciaAtual);
	}



	@Override
	public boolean isCompenteniciaAtual(int row) {
		MovimentoContabilPlanoUnico movimentocontabil = (MovimentoContabilPlanoUnico)data.get(row);
		return Competencia.isAtual(movimentocontabil.getCompetencia(), competenciaAtual);
	}
	
	/**
	 * Splits an integer year-month by its digit count. Six digits are read as yyyyMM, so 201503
	 * gives year 2015 and month "03". Any other length takes the first digit as the month, padded
	 * with a zero, and the next four as the year, so 32015 gives month "03" and year 2015.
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
		// Months 01 to 12 map to short month names joined to the year with a slash. A month part
		// matching none of them leaves the plain digit string as the result.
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
		// When a branch matched, mesAnostr now holds the label, not the digits.
		return mesAnostr;
	}
	

}
