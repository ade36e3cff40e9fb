/*
 * Grid form listing debts, which builds a PnlDivida and forwards table reloads, by table number,
 * to that panel.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.divida;

import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractFormGrid;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmDivida extends AbstractFormGrid {

	@Override
	public void reloadTableData(final int nrTable, final Object obj) {
		this.innerPanel.updateTableData(nrTable, obj);
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlDivida(this);
	}

	@Override
	public void loadAdditionalButtons() {
	}

	public FrmDivida() {
		super("DIVIDA", "FrmDivida");
		// Field initialisers run after super() and before this line, so the null initialiser of
		// innerPanel cannot overwrite this typed panel that reloadTableData needs.
		this.innerPanel = (PnlDivida) getPnlInner();
	}

	@Override
	public void actionPerformed(final ActionEvent e) {

	}

	@Override
	public void postInitialize() {
	}

	private PnlDivida innerPanel = null;
}
