/*
 * Listing frame around a PnlMovimentoBens panel; its only active role is reloadTableData, which
 * FrmCadMovimentoBens calls with table 1 and its ContaContabil after each write so the panel's
 * table refreshes.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
public class FrmMovimentoBens extends FrmGeneric {

	private PnlMovimentoBens innerPanel = null;
	
	public void reloadTableData(int nrTable, Object object) {
		this.innerPanel.updateTableData(nrTable, object);
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlMovimentoBens(this);
	}

	public FrmMovimentoBens() {
		super("MOVIMENTO_BENS", "FrmMovimentoBens");
		// Needed before any reloadTableData call, which forwards to this panel.
		this.innerPanel = (PnlMovimentoBens) this.getPnlInner();
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	public void postInitialize() {
	}	
}
