/*
 * Hosts the PnlLancamentoContabilPU panel in the generic frame and exposes reloadTableData, which
 * asks that panel to refresh its entries. The button and event hooks are empty.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmLancamentoContabilPU extends FrmGeneric {
	
	private PnlLancamentoContabilPU innerPanel = null;

	public void reloadTableData() {
		// Uses the panel reference cached in the constructor.
		innerPanel.atualizaLancamentos();
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlLancamentoContabilPU(this);
	}

	public FrmLancamentoContabilPU() {
		super("LANCAMENTO_CONTABIL_PU", "FrmLancamentoContabilPU");
		// Runs after the field initializer, so the cached reference is not reset to null. The cast
		// assumes getPnlInner returns the panel built by loadPnlInner.
		this.innerPanel = (PnlLancamentoContabilPU) this.getPnlInner();
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
	}
}
