/*
 * List frame of the cargos and their grupos/referências/níveis, whose content is a PnlCargoPri.
 * FrmCadCargoGrupoReferenciaNivel, opened from here for a new entry of the chosen cargo, calls the
 * three helpers after saving or removing its act: the insert reloads the cargo's entries (the act
 * saved names its tipo by code only), and the change and removal touch the selected row or, with
 * none selected, reload them too.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargo;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmCargoPri extends FrmGeneric {

	private static final long serialVersionUID = 1L;

	public FrmCargoPri() {
		super("MENU_CARGO", "FrmCargoPri");
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		return new PnlCargoPri(this);
	}

	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent e) {
	}

	private PnlCargoPri getPnlCargo() {
		return (PnlCargoPri) getPnlInner();
	}

	public void insertObjTableGrupo(AtualizacaoCargoGrupoReferenciaNivel atualizacao) {
		getPnlCargo().populaTblGrupo();
	}

	public void updateObjTableGrupo(AtualizacaoCargoGrupoReferenciaNivel atualizacao) {
		if (getPnlCargo().getJtblGrupo().getSelectionModel().isSelectionEmpty())
			getPnlCargo().populaTblGrupo();
		else
			getPnlCargo().getJtblGrupo().updateObjectSelected(atualizacao);
	}

	public void removerTableCargoGrupoReferenciaNivel(AtualizacaoCargoGrupoReferenciaNivel atualizacao) {
		if (getPnlCargo().getJtblGrupo().getSelectionModel().isSelectionEmpty())
			getPnlCargo().populaTblGrupo();
		else
			getPnlCargo().getJtblGrupo().removeObjectSelected();
	}
}
