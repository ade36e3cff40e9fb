/*
 * Hosts the accounting-entry inner panel inside the generic frame and exposes reloadTableData,
 * which passes an action code and its objects on to that panel's table. The button and event hooks
 * are empty.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmLancamentoContabil extends FrmGeneric {

	/**
	 * Relies on the constructor having set innerPanel.
	 */
	public void reloadTableData(int acao, Object objects){
		innerPanel.updateTableData(acao,objects);
	}
	
	@Override
	protected PnlInner loadPnlInner() {
		return new PnlLancamentoContabil(this);
	}

	public FrmLancamentoContabil() {
		super("LANCAMENTO_CONTABIL", "FrmLancamentoContabil");		
		// The field initializer runs after super(...) returns but before this line, so this
		// assignment is the value that remains. The cast assumes that the inherited pnlInner holds
		// the panel built by loadPnlInner.
		this.innerPanel = (PnlLancamentoContabil) pnlInner;
	}

	private PnlLancamentoContabil innerPanel = null;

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
