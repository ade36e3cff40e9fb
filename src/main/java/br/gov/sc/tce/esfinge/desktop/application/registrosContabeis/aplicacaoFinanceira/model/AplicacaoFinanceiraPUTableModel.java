/*
 * Shows the aplicações financeiras of an account of the plano único: the month (mm/yyyy), the
 * conta corrente as its type shows it, and the values aplicado, resgatado and of the rendimento, a
 * value not given left blank. getValueAt(row) hands back the whole aplicação; a row is current
 * when Competencia.isAtual accepts its competência.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceiraPlanoUnico;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class AplicacaoFinanceiraPUTableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	public AplicacaoFinanceiraPUTableModel(List data, long competenciaAtual) {
		super(new String[] { "PnlAplicacaoFinanceiraPrincipal.table.1", "PnlAplicacaoFinanceiraPrincipal.table.2",
			"PnlAplicacaoFinanceiraPrincipal.table.3", "PnlAplicacaoFinanceiraPrincipal.table.4",
			"PnlAplicacaoFinanceiraPrincipal.table.5" }, data, competenciaAtual);
	}

	public AplicacaoFinanceiraPUTableModel(long competenciaAtual) {
		this(null, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		AplicacaoFinanceiraPlanoUnico aplicacao = (AplicacaoFinanceiraPlanoUnico) data.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return Util.formataMesAno(aplicacao.getAnoMes());
		case 1:
			return aplicacao.getContaCorrenteFormatada();
		case 2:
			return AplicacaoFinanceiraTableModel.valor(aplicacao.getValorAplicado());
		case 3:
			return AplicacaoFinanceiraTableModel.valor(aplicacao.getValorResgatado());
		case 4:
			return AplicacaoFinanceiraTableModel.valor(aplicacao.getValorRendimento());
		default:
			return "";
		}
	}

	public Object getValueAt(int rowIndex) {
		return (AplicacaoFinanceiraPlanoUnico) data.get(rowIndex);
	}

	public boolean isCompenteniciaAtual(int row) {
		return Competencia.isAtual(((AplicacaoFinanceiraPlanoUnico) data.get(row)).getCompetencia(), competenciaAtual);
	}
}
