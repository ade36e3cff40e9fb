/*
 * Frame for dismissals that hosts a PnlDemissaoExoneracaoPri built with 4L and leaves the
 * framework hooks empty. The insert, update and remove helpers are called with DemissaoExoneracao
 * records and change that panel's table and text field. Each helper casts getPnlInner() to
 * PnlDemissaoExoneracaoPri, so it relies on loadPnlInner having supplied that panel. The update
 * and remove paths branch on the table selection: with nothing selected they reload the whole
 * table through populaTblDemissaoDispensaExoneracao, otherwise they touch only the selected row.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.demissao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DemissaoExoneracao;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.demissaoExoneracao.PnlDemissaoExoneracaoPri;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmDemissaoPri extends FrmGeneric {
	
	public FrmDemissaoPri() {
		super("MENU_DEMISSAO", "FrmDemissaoPri");
	}
	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadAdditionalButtons()
	 */
	public void loadAdditionalButtons() {	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadPnlInner()
	 */
	protected PnlInner loadPnlInner() {
		// The 4L given here is the only difference from FrmDemissaoExoneracaoPri, which passes 3L;
		// the panel decides what it means.
		return new PnlDemissaoExoneracaoPri(this, 4L);
	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#postInitialize()
	 */
	public void postInitialize() {	}

	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {	}

	/**
	 * Adds the record to the table, then deselects the row that getSelectedRow reports, using it
	 * as both ends of the interval, and clears the text field.
	 */
	public void insertObjTableDemissao(DemissaoExoneracao demissaoExoneracao) {
		((PnlDemissaoExoneracaoPri)getPnlInner()).getJtblExoneracao().insertObject(demissaoExoneracao);
		((PnlDemissaoExoneracaoPri)getPnlInner()).getJtblExoneracao().removeRowSelectionInterval(((PnlDemissaoExoneracaoPri)getPnlInner()).getJtblExoneracao().getSelectedRow(), ((PnlDemissaoExoneracaoPri)getPnlInner()).getJtblExoneracao().getSelectedRow());
		((PnlDemissaoExoneracaoPri)getPnlInner()).getJtxtDispensaExoneracao().setText("");
	}

	/**
	 * Hands the switch to the framework's changeFrame with true as its second argument.
	 */
	public void mudaTela(FrmGeneric newFrame){
		super.changeFrame(newFrame,true);
	}

	public void updateObjTableDemissao(DemissaoExoneracao demissaoExoneracao) {
		// updateObjectSelected needs a selected row, so with none the field is cleared and the
		// table reloaded instead.
		if(((PnlDemissaoExoneracaoPri)getPnlInner()).getJtblExoneracao().getSelectionModel().isSelectionEmpty()){
			((PnlDemissaoExoneracaoPri)getPnlInner()).getJtxtDispensaExoneracao().setText("");
			((PnlDemissaoExoneracaoPri)getPnlInner()).populaTblDemissaoDispensaExoneracao();
		}else{
			((PnlDemissaoExoneracaoPri)getPnlInner()).getJtblExoneracao().updateObjectSelected(demissaoExoneracao);
		}
	}

	public void removeObjTableDemissao() {
		((PnlDemissaoExoneracaoPri)getPnlInner()).getJtxtDispensaExoneracao().setText("");
		// The text field is cleared on both paths, before the branch.
		if(((PnlDemissaoExoneracaoPri)getPnlInner()).getJtblExoneracao().getSelectionModel().isSelectionEmpty()){
			((PnlDemissaoExoneracaoPri)getPnlInner()).populaTblDemissaoDispensaExoneracao();
		}else{
			((PnlDemissaoExoneracaoPri)getPnlInner()).getJtblExoneracao().removeObjectSelected();
		}
		
	}

}
