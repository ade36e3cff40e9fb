/*
 * List frame for plano único accounting movements. FrmCadMovimentoContabilPU calls reloadTableData
 * after each insert, alter or delete, and the call simply forwards the table number and account to
 * the panel's updateTableData.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmMovimentoContabilPU extends FrmGeneric {
	
	public void reloadTableData(int nrTable, Object object){
		innerPanel.updateTableData(nrTable, object);
	}
	
	@Override
	public void actionPerformed(ActionEvent ev) {
		
	}

	@Override
	public void loadAdditionalButtons() {
	}
	
	@Override
	protected PnlInner loadPnlInner() {
			return new PnlMovimentoContabilPU(this);
	}


	@Override
	public void postInitialize() {
	}

	
	public FrmMovimentoContabilPU() {
		super("MOVIMENTO_CONTABIL_PU", "FrmMovimentoContabilPU");
		// getPnlInner is cast to PnlMovimentoContabilPU, the same type that loadPnlInner returns.
		this.innerPanel = (PnlMovimentoContabilPU) this.getPnlInner();
	}

	private PnlMovimentoContabilPU innerPanel = null;
}
