/*
 * The lançamentos contábeis list of the plano único, as PnlMovimentoContabil: the accounts that
 * take lançamentos (those of the movimentos contábeis) on the left, the lançamentos of the account
 * chosen in the released competência on the right, with the número de controle and sequência of
 * the one chosen in the text field; the button opens it, or a new one, in
 * FrmCadLancamentoContabilPU. FrmLancamentoContabilPU has the lançamentos reloaded
 * (atualizaLancamentos) after the edit screen saves or removes one.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.lancamentoContabil.model.LancamentoContabilPUTableModel;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil.PnlMovimentoContabil;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil.model.ContaContabilPUTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import javax.swing.table.TableModel;

public class PnlLancamentoContabilPU extends PnlMovimentoContabil {

	private static final long serialVersionUID = 1L;

	public PnlLancamentoContabilPU(FrmLancamentoContabilPU frmLancamentoContabilPU) {
		super(frmLancamentoContabilPU, "PnlLancamentoContabilPrincipal.0");
	}

	/** Reloads the lançamentos of the account chosen. */
	public void atualizaLancamentos() {
		updateTableData(1, getContacontabil());
	}

	public TableModel loadTableData(int nrTable, Object object) {
		try {
			if (nrTable == 0)
				return new ContaContabilPUTableModel(lista("LIST_CONTA_CONTABIL_TIPO_MOVIMENTO_CONTABIL_PU"), competenciaAtual);
			if (object == null)
				return new LancamentoContabilPUTableModel(competenciaAtual);
			super.addParameter("contaContabil", object);
			super.addParameter("competencia", new Long(competenciaAtual));
			return new LancamentoContabilPUTableModel(lista("LIST_LANCAMENTO_CONTABIL_PU"), competenciaAtual);
		} catch (SfingeScreenException e) {
			return nrTable == 0 ? (TableModel) new ContaContabilPUTableModel(competenciaAtual)
				: new LancamentoContabilPUTableModel(competenciaAtual);
		}
	}

	protected Object getRegistro(int nrTable, int linha) {
		return linha < 0 ? null : nrTable == 0 ? ((ContaContabilPUTableModel) modelo(0)).getValueAt(linha)
			: ((LancamentoContabilPUTableModel) modelo(1)).getValueAt(linha);
	}

	protected String getDescricaoRegistro(Object registro) {
		LancamentoContabilPlanoUnico lancamento = (LancamentoContabilPlanoUnico) registro;
		return lancamento.getNumeroControle() + "/" + lancamento.getNumeroSequencial();
	}

	protected void abreRegistro(Object conta, Object registro) {
		getFrmGeneric().changeFrame(new FrmCadLancamentoContabilPU((ContaContabilPlanoUnico) conta, (LancamentoContabilPlanoUnico) registro), true);
	}
}
