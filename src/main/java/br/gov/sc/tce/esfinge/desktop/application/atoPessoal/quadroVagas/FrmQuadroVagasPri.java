/*
 * Main list frame for QuadroVagas records, built with the MENU_QUADRO_VAGAS key, whose content is
 * a PnlQuadroVagasPri. The edit form calls updateObjTableQuadroVagas and
 * removerObjTableQuadroVagas on it after a successful save or removal, keeping the panel's grid in
 * step with the change.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.quadroVagas;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.QuadroVagas;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmQuadroVagasPri extends FrmGeneric {

    private static final long serialVersionUID = 1L;

	public FrmQuadroVagasPri() {
        super("MENU_QUADRO_VAGAS", "FrmQuadroVagasPri");
    }
    
    public void actionPerformed(ActionEvent e) {
    }
    
    public void loadAdditionalButtons() {
    }

    protected PnlInner loadPnlInner() {
        return new PnlQuadroVagasPri(this);
    }

    public void postInitialize() {
    }

    public void mudaTela(FrmGeneric frmGeneric) {
        super.changeFrame(frmGeneric, true);
    }
    
    public void updateObjTableQuadroVagas(QuadroVagas quadroVagas) {
    	// With no row selected there is no row to replace, so the grid is reloaded and the search
    	// text cleared; otherwise only the selected row is replaced with the returned bean.
    	if(((PnlQuadroVagasPri)getPnlInner()).getJtblGrupo().getSelectionModel().isSelectionEmpty()){
			((PnlQuadroVagasPri)getPnlInner()).populaTblGrupo();
	    	((PnlQuadroVagasPri)getPnlInner()).getJtxtGrupo().setText("");
		}
		else{
			((PnlQuadroVagasPri)getPnlInner()).getJtblGrupo().updateObjectSelected(quadroVagas);
		}
      }
    
    /**
     * Same rule as updating: reload when nothing is selected, otherwise drop the selected row. The
     * search text is cleared in both cases.
     */
    public void removerObjTableQuadroVagas(){
    	if(((PnlQuadroVagasPri)getPnlInner()).getJtblGrupo().getSelectionModel().isSelectionEmpty()){
    		((PnlQuadroVagasPri)getPnlInner()).populaTblGrupo();
    	}else{
    		((PnlQuadroVagasPri)getPnlInner()).getJtblGrupo().removeObjectSelected();
    	}
    	((PnlQuadroVagasPri)getPnlInner()).getJtxtGrupo().setText("");
    }
}
