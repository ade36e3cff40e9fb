/*
 * The licitação list screen, built with the MENU_LICITACAO key, whose content is a PnlLicitacaoPri:
 * the unit's processos licitatórios and the participants of the one chosen. The participant's edit
 * screen calls the ObjTableParticipanteLicitacao methods after it saves or removes a participant,
 * keeping the participants' grid in step with the change.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.licitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmLicitacaoPri extends FrmGeneric {

	private static final long serialVersionUID = 1L;

	public FrmLicitacaoPri() {
		super("MENU_LICITACAO", "FrmLicitacaoPri");
	}

	public void actionPerformed(ActionEvent e) {
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		return new PnlLicitacaoPri(this);
	}

	public void postInitialize() {
	}

	public void mudaTela(FrmGeneric frmGeneric) {
		super.changeFrame(frmGeneric, true);
	}

	/** Adds the participant included, leaving no row chosen. */
	public void insertObjTableParticipanteLicitacao(ParticipanteLicitacao participanteLicitacao) {
		PnlLicitacaoPri pane = (PnlLicitacaoPri) getPnlInner();
		pane.getJtblParticipantes().insertObject(participanteLicitacao);
		pane.getJtxtIdParticipantes().setText("");
	}

	/** Replaces the row chosen with the participant altered; with none chosen the grid is reloaded. */
	public void updateObjTableParticipanteLicitacao(ParticipanteLicitacao participanteLicitacao) {
		PnlLicitacaoPri pane = (PnlLicitacaoPri) getPnlInner();
		if (pane.getJtblParticipantes().getSelectionModel().isSelectionEmpty())
			pane.populaTblParticipantes();
		else
			pane.getJtblParticipantes().updateObjectSelected(participanteLicitacao);
	}

	/** Drops the row chosen; with none chosen the grid is reloaded. */
	public void removeObjTableParticipanteLicitacao() {
		PnlLicitacaoPri pane = (PnlLicitacaoPri) getPnlInner();
		if (pane.getJtblParticipantes().getSelectionModel().isSelectionEmpty())
			pane.populaTblParticipantes();
		else
			pane.getJtblParticipantes().removeObjectSelected();
		pane.getJtxtIdParticipantes().setText("");
	}
}
