/*
 * Listing frame around a PnlMovimentoBensPU panel; FrmCadMovimentoBensPU calls reloadTableData
 * with table 1 and its ContaContabilPlanoUnico after every insert, alter or delete so the table
 * refreshes.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
public class FrmMovimentoBensPU extends FrmGeneric {

	private PnlMovimentoBensPU innerPanel = null;
	
	public void reloadTableData(int nrTable, Object object) {
		this.innerPanel.updateTableData(nrTable, object);
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlMovimentoBensPU(this);
	}

	public FrmMovimentoBensPU() {
		super("MOVIMENTO_BENS"+"_PU", "FrmMovimentoBensPU");
		// The cached panel is what reloadTableData forwards to.
		this.innerPanel = (PnlMovimentoBensPU) this.getPnlInner();
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	public void postInitialize() {
	}	
}
