/*
 * Grid screen that the restos forms name as their parent. It builds PnlMovimentacaoRestos and
 * forwards table refreshes to it by table number.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractFormGrid;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmMovimentacaoRestos extends AbstractFormGrid {
        
    @Override
    public void reloadTableData(int nrTable, Object object) {
        innerPanel.updateTableData(nrTable, object);
    }

    @Override
    protected PnlInner loadPnlInner() {
        return new PnlMovimentacaoRestos(this);
    }

    public FrmMovimentacaoRestos() {
        super("MOVIMENTACAO_RESTOS", "FrmMovimentacaoRestos");
        innerPanel = (PnlMovimentacaoRestos) getPnlInner();
    }
    /**
     * The = null initializer runs after super returns and before the constructor body, so the
     * assignment there survives. During the superclass constructor the field is still null.
     */
    private PnlMovimentacaoRestos innerPanel = null;

    @Override
    public void actionPerformed(ActionEvent event) {     	   
    }

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	public void postInitialize() {
		
	}
}
