/*
 * Shows the aplicações financeiras of a bank account of the unit's plan: the month (mm/yyyy) and
 * the values aplicado, resgatado and of the rendimento, a value not given left blank.
 * getValueAt(row) hands back the whole aplicação; a row is current when Competencia.isAtual
 * accepts its competência.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class AplicacaoFinanceiraTableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	public AplicacaoFinanceiraTableModel(List data, long competenciaAtual) {
		super(new String[] { "PnlAplicacaoFinanceiraPrincipal.table.1", "PnlAplicacaoFinanceiraPrincipal.table.3",
			"PnlAplicacaoFinanceiraPrincipal.table.4", "PnlAplicacaoFinanceiraPrincipal.table.5" }, data, competenciaAtual);
	}

	public AplicacaoFinanceiraTableModel(long competenciaAtual) {
		this(null, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		AplicacaoFinanceira aplicacao = (AplicacaoFinanceira) data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return Util.formataMesAno(aplicacao.getAnoMes());
		case 1:
			return valor(aplicacao.getValorAplicado());
		case 2:
			return valor(aplicacao.getValorResgatado());
		case 3:
			return valor(aplicacao.getValorRendimento());
		default:
			return "";
		}
	}

	public Object getValueAt(int rowIndex) {
		return (AplicacaoFinanceira) data.get(rowIndex);
	}

	public boolean isCompenteniciaAtual(int row) {
		return Competencia.isAtual(((AplicacaoFinanceira) data.get(row)).getCompetencia(), competenciaAtual);
	}

	/** The value as currency, blank when not given. */
	static String valor(Double valor) {
		return valor == null ? "" : Util.formataCurrency(valor.doubleValue());
	}
}
