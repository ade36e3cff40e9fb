/*
 * Grid screen for inscrição de restos a pagar from earlier periods, with
 * PnlInscricaoRestosAnteriores as its inner panel. Table reloads go to that panel; the event and
 * button hooks do nothing.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestosAnteriores;

import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractFormGrid;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmInscricaoRestosAnteriores extends AbstractFormGrid{

	@Override
	public void actionPerformed(ActionEvent arg0) {
		
	}

	@Override
	public void reloadTableData(int nrTable, Object obj) {
		  ((PnlInscricaoRestosAnteriores) super.getPnlInner()).updateTableData(nrTable);
	}

	@Override
	public void loadAdditionalButtons() {

	}

	@Override
	public void postInitialize() {

	}
	
	@Override
	protected PnlInner loadPnlInner() {
		   PnlInner painel = new PnlInscricaoRestosAnteriores(this);
		    return painel;
	}
	public FrmInscricaoRestosAnteriores() {
		super("INCRICAO_RESTOS_ANTERIORES", "FrmInscricaoRestosAnteriores");		
	}

}
