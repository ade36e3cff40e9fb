/*
 * Grid form that lists the records; its form name matches the parent name that
 * FrmCadPrestacaoContasAntecipado returns. The constructor stores getPnlInner() cast to
 * PnlPrestacaoContasAntecipado, and reloadTableData passes table data through to that panel's
 * updateTableData.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.prestacaoContasAntecipado;

import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractFormGrid;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmPrestacaoContasAntecipado extends AbstractFormGrid {

	protected PnlInner loadPnlInner() {
		return new PnlPrestacaoContasAntecipado(this);
	}

	public FrmPrestacaoContasAntecipado() {
		super("CAD_PRESTACAO_CONTAS_ANTECIPADO", "FrmPrestacaoContasAntecipado");
		innerPanel = (PnlPrestacaoContasAntecipado) getPnlInner();
	}


	public void reloadTableData(int obj, Object xmlWS) {
		innerPanel.updateTableData(obj, xmlWS);
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * The "= null" initializer runs before the constructor body, so the assignment made in the
	 * constructor is the value that stays.
	 */
	private PnlPrestacaoContasAntecipado innerPanel = null;

}
