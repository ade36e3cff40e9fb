/*
 * Hosts the list panel for this screen and lets other frames refresh it. reloadTableData forwards
 * a table number and a key object to the panel's updateTableData; FrmCadAplicacaoFinanceira calls
 * it after every insert, alter and delete. The button hooks and actionPerformed are empty.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
public class FrmAplicacaoFinanceira extends FrmGeneric {

	/**
	 * The constructor fills this by casting getPnlInner(), which assumes that call returns the
	 * PnlAplicacaoFinanceira built by loadPnlInner; the cast is what makes updateTableData
	 * reachable.
	 */
	private PnlAplicacaoFinanceira innerPanel = null;
	
	public void reloadTableData(int nrTable, Object object) {
		innerPanel.updateTableData(nrTable, object);
	}
	
	@Override
	protected PnlInner loadPnlInner() {
		return new PnlAplicacaoFinanceira(this);
	}

	public FrmAplicacaoFinanceira() {
		super("APLICACAO_FINANCEIRA", "FrmAplicacaoFinanceira");
		
		innerPanel = (PnlAplicacaoFinanceira)this.getPnlInner();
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
