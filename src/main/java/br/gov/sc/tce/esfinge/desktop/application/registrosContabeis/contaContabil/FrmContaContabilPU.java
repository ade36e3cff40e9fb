/*
 * Listing frame for the plano único contas contábeis. It handles no buttons and no
 * post-initialisation. Callers refresh its panel's table through reloadTableData, passing along an
 * object that is forwarded unchanged to the panel.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.contaContabil;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

/**
 * Exibição da tabela de Conta Contábil do plano único
 */
public class FrmContaContabilPU extends FrmGeneric {

	private PnlContaContabilPU innerPanel = null;

	public void reloadTableData(int nrTable, Object object) {
		// innerPanel is null until the constructor body assigns it, so this must not be called
		// before construction finishes.
		innerPanel.updateTableData(nrTable, object);
	}

	protected PnlInner loadPnlInner() {

		return new PnlContaContabilPU(this);
	}

	public FrmContaContabilPU() {
		super("CONTA_CONTABIL_PLANO_UNICO", "FrmContaContabilPU");
		innerPanel = (PnlContaContabilPU) getPnlInner();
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
