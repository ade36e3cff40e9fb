/*
 * Table model that shows a list of ContaContabilPlanoUnico beans in seven columns, turning each
 * bean's fields into display text. Rows are read straight from the inherited data list by index,
 * and every row counts as belonging to the current competência.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.contaContabil.model;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

public class ContaContabilPUTableFullModel extends AbstractListTableModelCompetencia {
	
	public ContaContabilPUTableFullModel(final List data, final long competenciaAtual) {
		// Seven column keys, in the same order as the cases of getValueAt.
		super(new String[] { "PnlMovContabilPUFull.table.1", "PnlMovContabilPUFull.table.2",
				"PnlMovContabilPUFull.table.3", "PnlMovContabilPUFull.table.4", "PnlMovContabilPUFull.table.5",
				"PnlMovContabilPUFull.table.6", "PnlMovContabilPUFull.table.7" }, data, competenciaAtual);
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		final ContaContabilPlanoUnico contacontabil = (ContaContabilPlanoUnico) this.data.get(rowIndex);

		switch (columnIndex) {
		case 0:
			return contacontabil.getCodigoFormatado();
		case 1:
			return contacontabil.getNomeConta();
		case 2:
			// Nature, account system and current-account type may be absent, so each falls back to
			// an empty string instead of failing.
			return contacontabil.getNaturezaSaldo() != null ? contacontabil.getNaturezaSaldo().getDescricao() : "";
		case 3:
			return contacontabil.getIndicativoContaAnalitica() ? "Sim" : "Não";
		case 4:
			return contacontabil.getSistemaContas() != null ? String.valueOf(contacontabil
					.getSistemaContas().getCodigoSistemaContas()) : "";
		case 5:
			return contacontabil.getTipoContaCorrente() != null ? String.valueOf(contacontabil
					.getTipoContaCorrente().getCodigo()) : "";
		case 6:
			// Only a status of exactly 1 shows as active; any other value, such as 0 or 2, shows
			// as deactivated.
			return contacontabil.getStatus() == 1 ? "Ativada" : "Desativada";
		default:
			return "";
		}
	}

	/**
	 * Returns the whole bean for a row, for callers that need more than one column's text.
	 */
	public Object getValueAt(final int rowIndex) {
		return (ContaContabilPlanoUnico) this.data.get(rowIndex);
	}

	public ContaContabilPUTableFullModel(final long competenciaAtual) {
		this(null, competenciaAtual);
	}

	/**
	 * Returns true for every row, whatever competência the bean carries.
	 */
	@Override
	public boolean isCompenteniciaAtual(final int row) {
		return true;
	}

}
