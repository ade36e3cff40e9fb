/*
 * The movimentos contábeis list of the plano único, as PnlMovimentoContabil: the accounts that
 * take movimentos contábeis (the analytic ones and the class accounts 3, 4 and 9) on the left,
 * the movimentos of the account chosen on the right, opened in FrmCadMovimentoContabilPU.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil.model.ContaContabilPUTableModel;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil.model.MovimentoContabilPUTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;

import javax.swing.table.TableModel;

/**
 * Overrides the hooks that the parent's selection listener and open button call, so the parent's
 * wiring runs unchanged on plano único beans.
 */
public class PnlMovimentoContabilPU extends PnlMovimentoContabil {

	private static final long serialVersionUID = 1L;

	public PnlMovimentoContabilPU(FrmGeneric frmGeneric) {
		super(frmGeneric);
	}

	/**
	 * The parent builds both tables through this override while it is still being constructed, so
	 * this method uses only competenciaAtual, which the parent sets before its tables.
	 */
	public TableModel loadTableData(int nrTable, Object object) {
		try {
			if (nrTable == 0)
				return new ContaContabilPUTableModel(lista("LIST_CONTA_CONTABIL_TIPO_MOVIMENTO_CONTABIL_PU"), competenciaAtual);
			// The parent's constructor passes null here, so the right-hand table stays empty until
			// an account is chosen.
			if (object == null)
				return new MovimentoContabilPUTableModel(competenciaAtual);
			super.addParameter("contaContabil", object);
			return new MovimentoContabilPUTableModel(lista("LIST_MOVIMENTO_CONTABIL_PU"), competenciaAtual);
		} catch (SfingeScreenException e) {
			return nrTable == 0 ? (TableModel) new ContaContabilPUTableModel(competenciaAtual)
				: new MovimentoContabilPUTableModel(competenciaAtual);
		}
	}

	/**
	 * The casts match the models built by loadTableData above. A negative row, as when the
	 * selection is cleared, gives null, so the open button starts a new movimento.
	 */
	protected Object getRegistro(int nrTable, int linha) {
		return linha < 0 ? null : nrTable == 0 ? ((ContaContabilPUTableModel) modelo(0)).getValueAt(linha)
			: ((MovimentoContabilPUTableModel) modelo(1)).getValueAt(linha);
	}

	protected String getDescricaoRegistro(Object registro) {
		return ((MovimentoContabilPlanoUnico) registro).getTipoMovimentoContabil().getDescricaotipomovimentocontabil();
	}

	/**
	 * conta is the bean that getRegistro(0, …) returned, so it is a ContaContabilPlanoUnico.
	 */
	protected void abreRegistro(Object conta, Object registro) {
		getFrmGeneric().changeFrame(new FrmCadMovimentoContabilPU((ContaContabilPlanoUnico) conta, (MovimentoContabilPlanoUnico) registro), true);
	}
}
