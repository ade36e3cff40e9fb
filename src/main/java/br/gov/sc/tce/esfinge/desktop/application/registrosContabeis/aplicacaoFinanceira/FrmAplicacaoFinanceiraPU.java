/*
 * Hosts the list panel for the PU screen and lets other frames refresh it. reloadTableData
 * forwards a table number and key object to the panel's updateTableData;
 * FrmCadAplicacaoFinanceiraPU calls it after each insert, alter and delete. The button hooks and
 * actionPerformed do nothing.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
public class FrmAplicacaoFinanceiraPU extends FrmGeneric {

	/**
	 * Set only in the constructor by casting getPnlInner() to PnlAplicacaoFinanceiraPU, so
	 * updateTableData can be called without a cast each time.
	 */
	private PnlAplicacaoFinanceiraPU innerPanel = null;
	
	public void reloadTableData(int nrTable, Object object) {
		innerPanel.updateTableData(nrTable, object);
	}
	
	@Override
	protected PnlInner loadPnlInner() {
		return new PnlAplicacaoFinanceiraPU(this);
	}

	public FrmAplicacaoFinanceiraPU() {
		super("APLICACAO_FINANCEIRA_PU", "FrmAplicacaoFinanceiraPU");
		
		innerPanel = (PnlAplicacaoFinanceiraPU)this.getPnlInner();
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
