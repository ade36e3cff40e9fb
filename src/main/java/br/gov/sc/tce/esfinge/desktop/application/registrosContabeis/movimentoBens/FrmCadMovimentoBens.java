/*
 * Edits one MovimentoBens record of a ContaContabil through a PnlCadMovimentoBens panel. The
 * constructor finds the FrmMovimentoBens frame on the desktop, and that frame's table 1 is
 * reloaded with the account after every insert, alter or delete. actionPerformed routes the
 * panel's command strings to the handlers. Insert and alter validate first and then call save,
 * which sends the bean built from the fields through executeAction under "movimentoBens" and
 * writes the returned bean back into the panel.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBens;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.MovimentobenRetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.FormObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
public class FrmCadMovimentoBens extends FrmGeneric implements FormObjectSave {

	private ContaContabil 			contacontabil 	 	= null;
	/**
	 * Null when the form opens for a new record; after each save it holds the bean the action
	 * returned.
	 */
	private MovimentoBens	 		movimentoben 		= null;
	private PnlCadMovimentoBens 	innerPanel 		= null;
	/**
	 * Stays null when no frame named FrmMovimentoBens is open, because the constructor only prints
	 * the lookup failure.
	 */
	private FrmMovimentoBens 		frmParent 		= null;

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlCadMovimentoBens(this);
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	public void alter(ActionEvent ev) throws SfingeScreenException {
		// Saving comes first so the reloaded table shows the stored values; buttAlterarClicked
		// runs after the buttIncluirClicked inside save, so its button state is the one left.
		this.save(ev);
		this.frmParent.reloadTableData(1, this.contacontabil);
		super.buttAlterarClicked();
		MensagemErro msg = super.getMensagem(20380L);
		super.setInformationMessage(msg.getMensagem(), "");		
	}

	@Override
	public void cancel(ActionEvent ev) {
		// Refills the form from the last loaded or saved record; with no record in the panel the
		// buttons take the removed state, otherwise the included state.
		this.innerPanel.loadOldToForm();
		if (this.innerPanel.getMovimentoben() == null)
			super.buttRemoverClicked();
		else
			super.buttIncluirClicked();
	}

	@Override
	public void delete(ActionEvent ev) throws SfingeScreenException {
		MovimentoBens movimentoben = this.innerPanel.getMovimentoben();
		// The action runs only when a record is loaded, but fields, table and message are reset in
		// either case.
		if (movimentoben != null) {
			super.addParameter("movimentoBens", movimentoben);
			MovimentobenRetornoOk ok = (MovimentobenRetornoOk) super.executeAction(ev);
		}
		this.innerPanel.clearFields();
		this.frmParent.reloadTableData(1, this.contacontabil);
		super.buttRemoverClicked();
		MensagemErro msg = super.getMensagem(20390L);
		super.setInformationMessage(msg.getMensagem(), "");
	}

	@Override
	public void insert(ActionEvent ev) throws SfingeScreenException {
		this.save(ev);
		this.frmParent.reloadTableData(1, this.contacontabil);
		super.buttIncluirClicked();
		MensagemErro msg = super.getMensagem(20370L);
		super.setInformationMessage(msg.getMensagem(), "");		
	}

	@Override
	public void newRecord(ActionEvent ev) {
		this.innerPanel.clearFields();
		super.buttNovaClicked();
	}

	@Override
	public void postInitialize() {
		// A loaded record whose competencia differs from the released one becomes read-only, with
		// every button and panel component disabled; for example, a record of competencia 3 opened
		// while 4 is released.
		if (((PnlCadMovimentoBens) super.getPnlInner()).alteracao) {
			if (((PnlCadMovimentoBens) super.getPnlInner()).getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
				super.setIncluirEnable(false);
				super.setAlterarEnable(false);
				super.setRemoverEnable(false);
				super.setCancelarEnable(false);
				super.setNovaEnable(false);
				((PnlCadMovimentoBens) super.getPnlInner()).enableComponents(false);
			}
		}
	}

	@Override
	public void save(ActionEvent ev) throws SfingeScreenException {
		MovimentoBens movimentoben = (MovimentoBens) this.innerPanel.loadFormToObject();
		if (movimentoben != null) {
			super.addParameter("movimentoBens", movimentoben);
			MovimentobenRetornoOk r = (MovimentobenRetornoOk) super.executeAction(ev);
			// The returned bean becomes both current and old record in the panel, so a later
			// cancel restores this saved state.
			this.innerPanel.completeSaveProcess(r.getMovimentoben(), r.getMessageCode());
			this.movimentoben = r.getMovimentoben();
			super.buttIncluirClicked();
		}
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		String actionCmd = ev.getActionCommand();
		try {
			if (actionCmd.equals("MOVIMENTO_BENS_INCLUIR")) {
				if (this.innerPanel.validateField())
					this.insert(ev);
			} else if (actionCmd.equals("MOVIMENTO_BENS_ALTERAR")) {
				if (this.innerPanel.validateField())
					this.alter(ev);
			} else if (actionCmd.equals("MOVIMENTO_BENS_EXCLUIR"))
				this.delete(ev);
			else if (actionCmd.equals("MOVIMENTO_BENS_CANCELAR"))
				this.cancel(ev);
			else if (actionCmd.equals("MOVIMENTO_BENS_NOVO"))
				this.newRecord(ev);
		} catch (SfingeValidateException e) {
			// The dialog shows the code's message; focus then moves only for codes 20410, 20420
			// and 20430, and other codes just print a stack trace inside the panel.
			super.showErrorDialog(e.getErrorCode());
			this.innerPanel.sendCursorToInvalidField(e.getErrorCode());
		} catch (SfingeScreenException e) {
			// Screen errors get no dialog here, only the focus move for the wrapped exception's
			// code.
			this.innerPanel.sendCursorToInvalidField(e.getSfingeException().getErrorCode());
		}
	}

	public FrmCadMovimentoBens(ContaContabil contacontabil, MovimentoBens movimentoben) {
		super("CAD_MOVIMENTO_BENS", "FrmCadMovimentoBens");
		this.movimentoben = movimentoben;
		this.contacontabil = contacontabil;
		// pnlInner is the panel built by loadPnlInner, so this cast holds.
		this.innerPanel = (PnlCadMovimentoBens) this.pnlInner;
		this.innerPanel.setContacontabil(this.contacontabil);
		this.innerPanel.setMovimentoben(this.movimentoben);
		if (movimentoben != null)
			super.buttIncluirClicked();
		try {
			this.frmParent = (FrmMovimentoBens) super.getFrameFromDesktop("FrmMovimentoBens");
		} catch (FrameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
