/*
 * The restos a pagar of the movimentação de restos screen, one row each: unidade orçamentária,
 * year, empenho and subempenho (those of the linked empenho, or the numbers the restos a pagar
 * holds for an empenho of an earlier year), processed and unprocessed values.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos.model;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class RestosAPagarTableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	public RestosAPagarTableModel(List data, long competenciaAtual) {
		super(new String[] { "PnlInscricaoRestosPrincipal.table.1", "PnlInscricaoRestosPrincipal.table.5",
			"PnlInscricaoRestosPrincipal.table.2", "PnlInscricaoRestosPrincipal.table.6",
			"PnlInscricaoRestosPrincipal.table.3", "PnlInscricaoRestosPrincipal.table.4" }, data, competenciaAtual);
	}

	public RestosAPagarTableModel(long competenciaAtual) {
		this(null, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		RestosAPagar restos = getValueAt(rowIndex);
		switch (columnIndex) {
		case 0:
			return String.valueOf(restos.getCodigoUnidadeOrcamentaria());
		case 1:
			return String.valueOf(restos.getAnoempenho());
		case 2:
			return String.valueOf(restos.getEmpenho() == null ? restos.getNumeroEmpenho() : restos.getEmpenho().getNumeroEmpenho());
		case 3:
			long subempenho = restos.getSubempenho() == null ? restos.getNumeroSubempenho()
				: restos.getSubempenho().getNumeroSubempenho();
			return subempenho == 0 ? "" : String.valueOf(subempenho);
		case 4:
			return Util.formataCurrency(restos.getValorprocessado());
		case 5:
			return Util.formataCurrency(restos.getValornaoprocessado());
		default:
			return "";
		}
	}

	public RestosAPagar getValueAt(int rowIndex) {
		return (RestosAPagar) data.get(rowIndex);
	}

	public boolean isCompenteniciaAtual(int row) {
		return Competencia.isAtual(getValueAt(row).getCompetencia(), competenciaAtual);
	}
}
