/*
 * List frame that hosts PnlReceitaArrecadada and does not respond to actions itself.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.receitaArrecadada;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmReceitaArrecadada extends FrmGeneric {


	public void actionPerformed(ActionEvent ev) {

	}

	public void postInitialize() {
	}

	//TABLE PANEL DATA UPDATE
	public void reloadTableData(int nrTable){
		// Called by the edit form after saves and deletes to refresh the table with the given
		// index.
		innerPanel.updateTableData(nrTable);
	}

	protected PnlInner loadPnlInner() {
		return new PnlReceitaArrecadada(this); 
	}

	public void loadAdditionalButtons() {
		
	}
	
	public FrmReceitaArrecadada() {
		super("RECEITA_ARRECADADA", "FrmReceitaArrecadada");
		// Keeps a typed reference to the panel that loadPnlInner created.
		innerPanel = (PnlReceitaArrecadada) getPnlInner();
	}

	
	private PnlReceitaArrecadada innerPanel = null;

		
}
