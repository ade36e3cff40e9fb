/*
 * Edits one MovimentoBensPlanoUnico record of a ContaContabilPlanoUnico through a
 * PnlCadMovimentoBensPU panel, and reloads table 1 of the FrmMovimentoBensPU frame after every
 * insert, alter or delete. Commands carry "_PU" appended to the base names. Insert and alter
 * validate the panel first and then call save, which sends the panel's bean through executeAction
 * under "movimentoBens" and writes the returned bean back. Validation errors open a dialog that
 * also receives the exception's message parameters, and focus then moves to the offending field.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBensPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.MovimentoBensPURetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.FormObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
public class FrmCadMovimentoBensPU extends FrmGeneric implements FormObjectSave {

	private ContaContabilPlanoUnico 			contacontabil 	 	= null;
	/**
	 * Null for a new record; after each save it holds the bean returned by the action.
	 */
	private MovimentoBensPlanoUnico 	movimentoben 		= null;
	private PnlCadMovimentoBensPU 	innerPanel 		= null;
	/**
	 * Stays null when no frame named FrmMovimentoBensPU is open, because the constructor only
	 * prints the lookup failure.
	 */
	private FrmMovimentoBensPU 		frmParent 		= null;

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlCadMovimentoBensPU(this);
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	public void alter(ActionEvent ev) throws SfingeScreenException {
		// Saving comes first so the parent table shows stored values; buttAlterarClicked then
		// overrides the button state that save left.
		this.save(ev);
		this.frmParent.reloadTableData(1, this.contacontabil);
		super.buttAlterarClicked();
		MensagemErro msg = super.getMensagem(20380L);
		super.setInformationMessage(msg.getMensagem(), "");		
	}

	@Override
	public void cancel(ActionEvent ev) {
		// Restores the last loaded or saved record and sets the removed or included button state
		// depending on whether the panel still holds one.
		this.innerPanel.loadOldToForm();
		if (this.innerPanel.getMovimentoben() == null)
			super.buttRemoverClicked();
		else
			super.buttIncluirClicked();
	}

	@Override
	public void delete(ActionEvent ev) throws SfingeScreenException {
		MovimentoBensPlanoUnico movimentoben = this.innerPanel.getMovimentoben();
		// The action runs only for a loaded record, while clearing, reloading and the message
		// happen regardless.
		if (movimentoben != null) {
			super.addParameter("movimentoBens", movimentoben);
			MovimentoBensPURetornoOk ok = (MovimentoBensPURetornoOk) super.executeAction(ev);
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
		// Makes the form read-only when an existing record belongs to a competencia other than the
		// released one, e.g. record 3 while 4 is released.
		if (((PnlCadMovimentoBensPU) super.getPnlInner()).alteracao) {
			if (((PnlCadMovimentoBensPU) super.getPnlInner()).getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
				super.setIncluirEnable(false);
				super.setAlterarEnable(false);
				super.setRemoverEnable(false);
				super.setCancelarEnable(false);
				super.setNovaEnable(false);
				((PnlCadMovimentoBensPU) super.getPnlInner()).enableComponents(false);
			}
		}
	}

	@Override
	public void save(ActionEvent ev) throws SfingeScreenException {
		MovimentoBensPlanoUnico movimentoben = (MovimentoBensPlanoUnico) this.innerPanel.loadFormToObject();
		if (movimentoben != null) {
			super.addParameter("movimentoBens", movimentoben);
			MovimentoBensPURetornoOk r = (MovimentoBensPURetornoOk) super.executeAction(ev);
			// Current and old record in the panel both become the returned bean, so cancel later
			// reverts to this saved state.
			this.innerPanel.completeSaveProcess(r.getMovimentoben(), r.getMessageCode());
			this.movimentoben = r.getMovimentoben();
			super.buttIncluirClicked();
		}
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		String actionCmd = ev.getActionCommand();
		try {
			// The suffix must match the command names the PU panel registers, or the event is
			// silently ignored.
			if (actionCmd.equals("MOVIMENTO_BENS_INCLUIR"+"_PU")) {
				if (this.innerPanel.validateField())
					this.insert(ev);
			} else if (actionCmd.equals("MOVIMENTO_BENS_ALTERAR"+"_PU")) {
				if (this.innerPanel.validateField())
					this.alter(ev);
			} else if (actionCmd.equals("MOVIMENTO_BENS_EXCLUIR"+"_PU"))
				this.delete(ev);
			else if (actionCmd.equals("MOVIMENTO_BENS_CANCELAR"+"_PU"))
				this.cancel(ev);
			else if (actionCmd.equals("MOVIMENTO_BENS_NOVO"+"_PU"))
				this.newRecord(ev);
		} catch (SfingeValidateException e) {
			// Unlike the non-PU form, the dialog also gets the exception's message parameters.
			super.showErrorDialog(e.getErrorCode(),e.getMessageParameters());
			this.innerPanel.sendCursorToInvalidField(e.getErrorCode());
		} catch (SfingeScreenException e) {
			// No dialog for screen errors, only the focus move.
			this.innerPanel.sendCursorToInvalidField(e.getSfingeException().getErrorCode());
		}
	}

	public FrmCadMovimentoBensPU(ContaContabilPlanoUnico contacontabil, MovimentoBensPlanoUnico movimentoben) {
		super("CAD_MOVIMENTO_BENS"+"_PU", "FrmCadMovimentoBensPU");
		this.movimentoben = movimentoben;
		this.contacontabil = contacontabil;
		// pnlInner was created by loadPnlInner above, hence the cast.
		this.innerPanel = (PnlCadMovimentoBensPU) this.pnlInner;
		this.innerPanel.setContacontabil(this.contacontabil);
		this.innerPanel.setMovimentoben(this.movimentoben);
		// An existing record starts the buttons in the included state.
		if (movimentoben != null)
			super.buttIncluirClicked();
		try {
			this.frmParent = (FrmMovimentoBensPU) super.getFrameFromDesktop("FrmMovimentoBensPU");
		} catch (FrameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
