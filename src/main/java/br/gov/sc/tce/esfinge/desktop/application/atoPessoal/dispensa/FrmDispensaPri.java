/*
 * Frame for the dispensas, hosting a PnlDemissaoExoneracaoPri built with 5L, as FrmDemissaoPri
 * does with 4L. FrmCadExoneracao calls the three helpers after saving or removing a dispensa: the
 * insert adds the row, and the update and remove touch the selected row or, with none selected,
 * reload the table.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.dispensa;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DemissaoExoneracao;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.demissaoExoneracao.PnlDemissaoExoneracaoPri;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmDispensaPri extends FrmGeneric {

	private static final long serialVersionUID = 1L;

	public FrmDispensaPri() {
		super("MENU_DISPENSA", "FrmDispensaPri");
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		return new PnlDemissaoExoneracaoPri(this, 5L);
	}

	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent e) {
	}

	private PnlDemissaoExoneracaoPri getPnlDispensa() {
		return (PnlDemissaoExoneracaoPri) getPnlInner();
	}

	public void insertObjTableDispensa(DemissaoExoneracao demissaoExoneracao) {
		getPnlDispensa().getJtblExoneracao().insertObject(demissaoExoneracao);
		getPnlDispensa().getJtxtDispensaExoneracao().setText("");
	}

	public void updateObjTableDispensa(DemissaoExoneracao demissaoExoneracao) {
		if (getPnlDispensa().getJtblExoneracao().getSelectionModel().isSelectionEmpty())
			getPnlDispensa().populaTblDemissaoDispensaExoneracao();
		else
			getPnlDispensa().getJtblExoneracao().updateObjectSelected(demissaoExoneracao);
	}

	public void removeObjTableDispensa() {
		getPnlDispensa().getJtxtDispensaExoneracao().setText("");
		if (getPnlDispensa().getJtblExoneracao().getSelectionModel().isSelectionEmpty())
			getPnlDispensa().populaTblDemissaoDispensaExoneracao();
		else
			getPnlDispensa().getJtblExoneracao().removeObjectSelected();
	}
}
