/*
 * Edit form for one accounting movement of a given account. Buttons send action commands to
 * actionPerformed, which validates the panel when needed and then calls insert, alter, delete,
 * cancel or newRecord. Insert and alter both go through save: it reads the panel into a
 * MovimentoContabil, passes it as the "movimentoContabil" parameter to executeAction, and hands
 * the returned object back to the panel. After each change, the list frame FrmMovimentoContabil,
 * found on the desktop when this form is built, reloads table 1 for the account. postInitialize
 * locks an existing record whose competência is not the released one.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.MovimentocontabilRetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.FormObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmCadMovimentoContabil extends FrmGeneric implements FormObjectSave {
	
	@Override
	public void alter(ActionEvent ev) throws SfingeScreenException {
		// If save throws, the exception leaves this method, so the reload and the success message
		// below are skipped.
		this.save(ev);
		
			((FrmMovimentoContabil) frmParent).reloadTableData(1, contacontabil);
			super.buttAlterarClicked();
			
			// The text for message code 20200 is shown as an information message with an empty
			// second argument.
			MensagemErro msg = super.getMensagem( 20200L );
			super.setInformationMessage(msg.getMensagem(), "");
	
	}

	@Override
	public void cancel(ActionEvent ev) {
		
		// Puts the previously loaded values back into the fields. The button state then depends on
		// whether the panel still holds a record.
		innerPanel.loadOldToForm();

		if (innerPanel.getMovimentocontabil() == null) {
			super.buttRemoverClicked();
		} else {
			super.buttIncluirClicked();

		}

			
	}

	@Override
	public void delete(ActionEvent ev) throws SfingeScreenException {
		MovimentocontabilRetornoOk ok;
		// The record is taken from the panel, not from this form's field, so it is whatever the
		// panel last loaded or saved.
		MovimentoContabil movimentocontabil = innerPanel.getMovimentocontabil();
		
		// With no record in the panel, no action runs, but the fields are still cleared, the table
		// is reloaded and the message is shown.
		if(movimentocontabil != null){
			super.addParameter("movimentoContabil", movimentocontabil);
			ok = (MovimentocontabilRetornoOk) super.executeAction(ev);
		}
		
		innerPanel.clearFields();
		((FrmMovimentoContabil) frmParent).reloadTableData(1, contacontabil);
		super.buttRemoverClicked();
		
		MensagemErro msg = super.getMensagem( 20210L );
		super.setInformationMessage(msg.getMensagem(), "");

	}

	@Override
	public void insert(ActionEvent ev) throws SfingeScreenException {
		this.save(ev);
		
			((FrmMovimentoContabil) frmParent).reloadTableData(1, contacontabil);
			super.buttIncluirClicked();

			
			MensagemErro msg = super.getMensagem( 20190L );
			super.setInformationMessage(msg.getMensagem(), "");
		
	}

	@Override
	public void newRecord(ActionEvent ev) {
		
		innerPanel.clearFields();
		innerPanel.limpaObjetos();
		super.buttNovaClicked();
	}

	@Override
	public void save(ActionEvent ev) throws SfingeScreenException {

			// loadFormToObject can return null, and in that case nothing is sent and the button
			// state is left unchanged.
			MovimentoContabil movimentocontabil = (MovimentoContabil) innerPanel.loadFormToObject();
			if (movimentocontabil != null) {

				super.addParameter("movimentoContabil", movimentocontabil);

				MovimentocontabilRetornoOk r = (MovimentocontabilRetornoOk) super
						.executeAction(ev);

				// The panel receives the object and message code that the action returned.
				innerPanel.completeSaveProcess(r.getMovimentocontabil(), r.getMessageCode());
				// Keeps this form's reference in step with the returned record, which
				// postInitialize and the constructor logic rely on.
				this.movimentocontabil = r.getMovimentocontabil();
				super.buttIncluirClicked();

			}

	}


	@Override
	public void actionPerformed(ActionEvent ev) {
		// The command strings must match the ones set on the buttons. A command that matches none
		// of them does nothing.
		String actionCmd = ev.getActionCommand();
		try {

			if(actionCmd.equals("MOVIMENTO_CONTABIL_INCLUIR")){
				
				// Insert and alter run only when validateField returns true, and delete, cancel
				// and new skip validation.
				if (innerPanel.validateField()) {
					insert(ev);
				}
			
			} else if(actionCmd.equals("MOVIMENTO_CONTABIL_ALTERAR")){

				if(innerPanel.validateField()){
					alter(ev);
				}
			
			} else if(actionCmd.equals("MOVIMENTO_CONTABIL_EXCLUIR")){
			
				delete(ev);
			
			} else if(actionCmd.equals("MOVIMENTO_CONTABIL_CANCELAR")){
			
				cancel(ev);
			
			} else if(actionCmd.equals("MOVIMENTO_CONTABIL_NOVO")){
			
				newRecord(ev);
			
			} 

		} catch (SfingeValidateException e) {

			// A validation failure shows the dialog for its error code and moves the cursor to the
			// field mapped to that code.
			super.showErrorDialog(e.getErrorCode());
			innerPanel.sendCursorToInvalidField(e.getErrorCode());

		} catch (SfingeScreenException e) {
			

		}

	}
	
	@Override
	public void loadAdditionalButtons() {
		
	}

	@Override
	protected PnlInner loadPnlInner() {
			// The constructor and postInitialize cast pnlInner to PnlCadMovimentoContabil, so this
			// panel type has to match.
			return new PnlCadMovimentoContabil(this);
	}
	
	@Override
	public void postInitialize() {
		// records outside the released competência are read-only
		if(this.movimentocontabil!=null){
			// Compares the numbers with !=, so a record in competência 3 while 4 is released has
			// every button and the panel disabled.
			if(((PnlCadMovimentoContabil)this.pnlInner).getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()){
				setNovaEnable(false);
				setIncluirEnable(false);
				setAlterarEnable(false);
				setRemoverEnable(false);
				setCancelarEnable(false);
				((PnlCadMovimentoContabil)this.pnlInner).enableComponents(false);
			}
		}
		
	}

	
	
	/**
	 * pnlInner already exists when the superclass constructor returns, which is why innerPanel is
	 * taken from it only afterwards.
	 */
	public FrmCadMovimentoContabil(ContaContabil contacontabil, MovimentoContabil movimentocontabil) {
		super("CAD_MOVIMENTO_CONTABIL", "FrmCadMovimentoContabil");

		this.movimentocontabil = movimentocontabil;
		this.contacontabil = contacontabil;
		this.innerPanel = (PnlCadMovimentoContabil) pnlInner;
		this.innerPanel.setContacontabil(this.contacontabil);
		this.innerPanel.setMovimentocontabil(this.movimentocontabil);
		// An existing record starts in the same button state as right after an inclusion.
		if(movimentocontabil!=null){
			super.buttIncluirClicked();
		}
		try {
			// If the list frame is not open, the stack trace is printed and frmParent stays null.
			this.frmParent = (FrmMovimentoContabil) super.getFrameFromDesktop("FrmMovimentoContabil");
		} catch (FrameNotFoundException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * The account whose movements are listed, passed to every table reload.
	 */
	private ContaContabil contacontabil = null;
	
	/**
	 * The record being edited, or null for a new one.
	 */
	private MovimentoContabil movimentocontabil = null;

	private PnlCadMovimentoContabil innerPanel = null;
	
	/**
	 * The list frame that is refreshed after insert, alter and delete.
	 */
	private FrmMovimentoContabil frmParent = null;

}
