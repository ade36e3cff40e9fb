/*
 * List frame of the empenhos, built with the MENU_EMPENHO key, whose content is a
 * PnlEmpenhoSubempenhoPri. FrmCadEmpenhos calls insereObjTableEmpenho, alteraObjTableEmpenho and
 * removeObjTableEmpenho on it after an empenho is saved or removed, keeping the list in step.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmEmpenhoSubempenhoPri extends FrmGeneric {

	private static final long serialVersionUID = 1L;

	public FrmEmpenhoSubempenhoPri() {
		super("MENU_EMPENHO", "FrmEmpenhoSubempenhoPri");
	}

	public void actionPerformed(ActionEvent e) {
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		return new PnlEmpenhoSubempenhoPri(this);
	}

	public void postInitialize() {
	}

	public void mudaTela(FrmGeneric frmGeneric) {
		super.changeFrame(frmGeneric, true);
	}

	private PnlEmpenhoSubempenhoPri getPnlEmpenho() {
		return (PnlEmpenhoSubempenhoPri) getPnlInner();
	}

	/** Adds the empenho included as the list's last row. */
	public void insereObjTableEmpenho(Empenho empenho) {
		getPnlEmpenho().getJtblEmpenho().insertObject(empenho);
		getPnlEmpenho().getJtxtEmpenho().setText("");
	}

	/** Replaces the selected row with the empenho altered; with no row selected the list is reloaded. */
	public void alteraObjTableEmpenho(Empenho empenho) {
		if (getPnlEmpenho().getJtblEmpenho().getSelectionModel().isSelectionEmpty())
			getPnlEmpenho().populaTblEmpenho();
		else
			getPnlEmpenho().getJtblEmpenho().updateObjectSelected(empenho);
	}

	/** Drops the selected row; with no row selected the list is reloaded. */
	public void removeObjTableEmpenho() {
		if (getPnlEmpenho().getJtblEmpenho().getSelectionModel().isSelectionEmpty())
			getPnlEmpenho().populaTblEmpenho();
		else
			getPnlEmpenho().getJtblEmpenho().removeObjectSelected();
		getPnlEmpenho().getJtxtEmpenho().setText("");
	}
}
