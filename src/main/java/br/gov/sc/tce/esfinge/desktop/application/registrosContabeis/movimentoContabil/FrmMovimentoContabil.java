/*
 * List frame for accounting movements. Its only behaviour is reloadTableData, which
 * FrmCadMovimentoContabil calls after saving or deleting, and which forwards the table number and
 * object to the panel's updateTableData.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmMovimentoContabil extends FrmGeneric {
	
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
			return new PnlMovimentoContabil(this);
	}


	@Override
	public void postInitialize() {
	}

	
	public FrmMovimentoContabil() {
		super("MOVIMENTO_CONTABIL", "FrmMovimentoContabil");
		// The panel from getPnlInner is cast to PnlMovimentoContabil, the type that loadPnlInner
		// builds.
		this.innerPanel = (PnlMovimentoContabil) this.getPnlInner();
	}

	private PnlMovimentoContabil innerPanel = null;
}
