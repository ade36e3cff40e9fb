/*
 * Hosts the list panel PnlInidoneidadePri and keeps its table current after FrmCadInidoneidade
 * saves or removes a record. Its own actionPerformed ignores every event. All table work goes
 * through the inner panel, cast to PnlInidoneidadePri.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.inidoneidade;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Inidoneidade;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmInidoneidadePri extends FrmGeneric {

	private static final long serialVersionUID = 8193476836939388052L;

	public FrmInidoneidadePri() {
		super("MENU_INIDONEIDADE", "FrmInidoneidadePri");
	}

	@Override
	public void actionPerformed(ActionEvent e) {

	}

	@Override
	public void loadAdditionalButtons() {

	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlInidoneidadePri(this);
	}

	@Override
	public void postInitialize() {
	}

	/**
	 * Delegates to the inherited changeFrame with true as the second argument.
	 */
	public void mudaTela(FrmGeneric frmGeneric) {
		super.changeFrame(frmGeneric, true);
	}

	/**
	 * No selected row means the saved record was new. The whole table is then reloaded with
	 * populaTblGrupo and the group text field is cleared. Otherwise only the selected row's object
	 * is replaced.
	 */
	public void updateObjTableInidoneidade(Inidoneidade inidoneidade) {

		if (((PnlInidoneidadePri) this.getPnlInner()).getTblInidoneidade().getSelectionModel().isSelectionEmpty())
		{
			((PnlInidoneidadePri) this.getPnlInner()).populaTblGrupo();
			((PnlInidoneidadePri) this.getPnlInner()).getJtxtGrupo().setText("");
		}
		else
		{
			((PnlInidoneidadePri) this.getPnlInner()).getTblInidoneidade().updateObjectSelected(inidoneidade);
		}

	}

	/**
	 * The reload-or-remove choice follows updateObjTableInidoneidade. Here, though, the group text
	 * field is cleared in both cases.
	 */
	public void removerObjTableInidoneidade() {
		if (((PnlInidoneidadePri) this.getPnlInner()).getTblInidoneidade().getSelectionModel().isSelectionEmpty())
			((PnlInidoneidadePri) this.getPnlInner()).populaTblGrupo();
		else
			((PnlInidoneidadePri) this.getPnlInner()).getTblInidoneidade().removeObjectSelected();

		((PnlInidoneidadePri) this.getPnlInner()).getJtxtGrupo().setText("");

	}

}
