/*
 * Sets up the list form for inscrição de restos a pagar with PnlInscricaoRestos as its panel, and
 * reloads a table by index while ignoring the passed object.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestos;

import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractFormGrid;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmInscricaoRestos extends AbstractFormGrid{
	public void reloadTableData(int nrTable, Object obj) {		
		innerPanel.updateTableData(nrTable);
	}

	protected PnlInner loadPnlInner() {
		return new PnlInscricaoRestos(this);
	}



	public FrmInscricaoRestos() {
		super("INCRICAO_RESTOS", "FrmInscricaoRestos");
		// Runs after the field initializer below, so the null it sets is replaced by the panel the
		// superclass created.
		innerPanel = (PnlInscricaoRestos) getPnlInner();
	}

	private PnlInscricaoRestos innerPanel = null;

	public void loadAdditionalButtons() {
	}

	public void postInitialize() {

	}

	public void actionPerformed(ActionEvent event) {
	}
}
