/*
 * List frame of the acts on one grupo/referência/nível of a cargo, whose content is a
 * PnlAtualizarGrupoReferenciaNivelPri. FrmCadCargoGrupoReferenciaNivel, opened from here, calls the
 * three helpers after saving or removing an act: the insert reloads the entry's acts (the act
 * saved names its tipo by code only), and the change and removal touch the selected row or, with
 * none selected, reload them too.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.atualizarGrupoReferenciaNivel;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmAtualizarGrupoReferenciaNivelPri extends FrmGeneric {

	private static final long serialVersionUID = 1L;

	public FrmAtualizarGrupoReferenciaNivelPri() {
		super("MENU_ATUALIZAR_GRUPO_REFERENCIA_NIVEL", "FrmAtualizarGrupoReferenciaNivelPri");
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		return new PnlAtualizarGrupoReferenciaNivelPri(this);
	}

	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent e) {
	}

	private PnlAtualizarGrupoReferenciaNivelPri getPnlAtualizacao() {
		return (PnlAtualizarGrupoReferenciaNivelPri) getPnlInner();
	}

	public void insertObjTableAtualizacaoCargoGrupoReferenciaNivel(AtualizacaoCargoGrupoReferenciaNivel atualizacao) {
		getPnlAtualizacao().populaTblAtualizacao();
	}

	public void updateObjTableAtualizacaoCargoGrupoReferenciaNivel(AtualizacaoCargoGrupoReferenciaNivel atualizacao) {
		if (getPnlAtualizacao().getJtblAtualizacao().getSelectionModel().isSelectionEmpty())
			getPnlAtualizacao().populaTblAtualizacao();
		else
			getPnlAtualizacao().getJtblAtualizacao().updateObjectSelected(atualizacao);
	}

	public void removeObjTableAtualizacaoCargoGrupoReferenciaNivel(AtualizacaoCargoGrupoReferenciaNivel atualizacao) {
		getPnlAtualizacao().getJtxtAtualizacao().setText("");
		if (getPnlAtualizacao().getJtblAtualizacao().getSelectionModel().isSelectionEmpty())
			getPnlAtualizacao().populaTblAtualizacao();
		else
			getPnlAtualizacao().getJtblAtualizacao().removeObjectSelected();
	}
}
