/*
 * Listing frame for contas contábeis, which FrmCadContaContabil looks up on the desktop by the
 * name "FrmContaContabil". It handles no buttons of its own; its only behaviour is refreshing its
 * panel's table when asked.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.contaContabil;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

/**
 * Exibição da tabela de Conta Contábil
 */
public class FrmContaContabil extends FrmGeneric {

	public void reloadTableData(int nrTable) {
		
		innerPanel.updateTableData(nrTable);
	}

	protected PnlInner loadPnlInner() {

		return new PnlContaContabil(this);
	}

	public FrmContaContabil() {
		super("CONTA_CONTABIL", "FrmContaContabil");
		// Caches the panel built by loadPnlInner, so reloadTableData can call it without casting.
		innerPanel = (PnlContaContabil) getPnlInner();
	}

	private PnlContaContabil innerPanel = null;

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
