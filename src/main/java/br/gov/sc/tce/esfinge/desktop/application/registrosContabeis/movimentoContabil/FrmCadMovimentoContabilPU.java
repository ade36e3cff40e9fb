/*
 * Edit form for one accounting movement under the plano único types, and it follows the same flow
 * as FrmCadMovimentoContabil. actionPerformed maps the _PU commands to insert, alter, delete,
 * cancel or newRecord. Insert and alter validate first and go through save, which sends the
 * panel's MovimentoContabilPlanoUnico as "movimentoContabil" to executeAction and loads the result
 * back into the panel. After each change, FrmMovimentoContabilPU, taken from the desktop when this
 * form is built, reloads table 1. The constructor starts the panel disabled, and postInitialize
 * keeps records from another competência locked.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.MovimentoContabilPURetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.FormObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmCadMovimentoContabilPU extends FrmGeneric implements FormObjectSave {
	
	@Override
	public void alter(ActionEvent ev) throws SfingeScreenException {
		// Runs save first, and if it throws, the reload and the message below never happen.
		this.save(ev);
		
			((FrmMovimentoContabilPU) frmParent).reloadTableData(1, contacontabil);
			super.buttAlterarClicked();
			
			// Message code 20200 is shown as information text with an empty second argument.
			MensagemErro msg = super.getMensagem( 20200L );
			super.setInformationMessage(msg.getMensagem(), "");
	
	}

	@Override
	public void cancel(ActionEvent ev) {
		
		// Restores the old values in the panel. The buttons then follow whether the panel still
		// has a record.
		innerPanel.loadOldToForm();

		if (innerPanel.getMovimentocontabil() == null) {
			super.buttRemoverClicked();
		} else {
			super.buttIncluirClicked();

		}

			
	}

	@Override
	public void delete(ActionEvent ev) throws SfingeScreenException {
		MovimentoContabilPURetornoOk ok;
		// The record to delete comes from the panel's current object.
		MovimentoContabilPlanoUnico movimentocontabil = innerPanel.getMovimentocontabil();
		
		// Even when no record is present and no action runs, the fields are cleared, the list is
		// reloaded and message 20210 is shown.
		if(movimentocontabil != null){
			super.addParameter("movimentoContabil", movimentocontabil);
			ok = (MovimentoContabilPURetornoOk) super.executeAction(ev);
		}
		
		innerPanel.clearFields();
		((FrmMovimentoContabilPU) frmParent).reloadTableData(1, contacontabil);
		super.buttRemoverClicked();
		
		MensagemErro msg = super.getMensagem( 20210L );
		super.setInformationMessage(msg.getMensagem(), "");

	}

	@Override
	public void insert(ActionEvent ev) throws SfingeScreenException {
		this.save(ev);
		
			((FrmMovimentoContabilPU) frmParent).reloadTableData(1, contacontabil);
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

			// A null result from the panel means nothing is sent and the buttons stay as they
			// were.
			MovimentoContabilPlanoUnico movimentocontabil = (MovimentoContabilPlanoUnico) innerPanel.loadFormToObject();
			if (movimentocontabil != null) {

				super.addParameter("movimentoContabil", movimentocontabil);

				MovimentoContabilPURetornoOk r = (MovimentoContabilPURetornoOk) super
						.executeAction(ev);

				// The panel is updated with the saved object and the message code from the
				// action's return.
				innerPanel.completeSaveProcess(r.getMovimentocontabil(), r.getMessageCode());
				// Later logic in this form reads this field, so it is replaced with the returned
				// record.
				this.movimentocontabil = r.getMovimentocontabil();
				super.buttIncluirClicked();

			}

	}


	@Override
	public void actionPerformed(ActionEvent ev) {
		// Commands carry a _PU suffix, and any other command is ignored.
		String actionCmd = ev.getActionCommand();
		try {

			if(actionCmd.equals("MOVIMENTO_CONTABIL_INCLUIR_PU")){
				
				// validateField has to pass before insert or alter is called.
				if (innerPanel.validateField()) {
					insert(ev);
				}
			
			} else if(actionCmd.equals("MOVIMENTO_CONTABIL_ALTERAR_PU")){

				if(innerPanel.validateField()){
					alter(ev);
				}
			
			} else if(actionCmd.equals("MOVIMENTO_CONTABIL_EXCLUIR_PU")){
			
				delete(ev);
			
			} else if(actionCmd.equals("MOVIMENTO_CONTABIL_CANCELAR_PU")){
			
				cancel(ev);
			
			} else if(actionCmd.equals("MOVIMENTO_CONTABIL_NOVO_PU")){
			
				newRecord(ev);
			
			} 

		} catch (SfingeValidateException e) {

			// Unlike the non-PU form, the error dialog also receives the exception's message
			// parameters, then the cursor goes to the field for that error code.
			super.showErrorDialog(e.getErrorCode(), e.getMessageParameters());
			innerPanel.sendCursorToInvalidField(e.getErrorCode());

		} catch (SfingeScreenException e) {
			

		}

	}
	
	@Override
	public void loadAdditionalButtons() {
		
	}

	@Override
	protected PnlInner loadPnlInner() {
			// The constructor and postInitialize cast pnlInner to PnlCadMovimentoContabilPU, so
			// this panel type must match.
			return new PnlCadMovimentoContabilPU(this);
	}
	
	@Override
	public void postInitialize() {
		// records outside the released competência are read-only
		if(this.movimentocontabil!=null){
			// A mismatch in competência numbers, for example 2 against released 5, disables all
			// five buttons and the panel components.
			if(((PnlCadMovimentoContabilPU)this.pnlInner).getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()){
				setNovaEnable(false);
				setIncluirEnable(false);
				setAlterarEnable(false);
				setRemoverEnable(false);
				setCancelarEnable(false);
				((PnlCadMovimentoContabilPU)this.pnlInner).enableComponents(false);
			}
		}
	}

	
	
	public FrmCadMovimentoContabilPU(ContaContabilPlanoUnico contacontabil, MovimentoContabilPlanoUnico movimentocontabil) {
		super("CAD_MOVIMENTO_CONTABIL_PU", "FrmCadMovimentoContabilPU");

		this.movimentocontabil = movimentocontabil;
		this.contacontabil = contacontabil;
		this.innerPanel = (PnlCadMovimentoContabilPU) pnlInner;
		// Account and record are handed to the panel in one call.
		this.innerPanel.setMovimentocontabilContacontabil(this.contacontabil, this.movimentocontabil);
		((PnlCadMovimentoContabilPU) pnlInner).enableComponents(false);
		// When editing an existing record, the buttons start as they would after an inclusion.
		if(movimentocontabil!=null){
			super.buttIncluirClicked();
		}
			try {
				// A missing list frame only prints the stack trace and leaves frmParent null.
				this.frmParent = (FrmMovimentoContabilPU) super.getFrameFromDesktop("FrmMovimentoContabilPU");
			} catch (FrameNotFoundException e) {
				e.printStackTrace();
			}
		
	}

	/**
	 * The account passed to each table reload.
	 */
	private ContaContabilPlanoUnico contacontabil = null;
	
	/**
	 * The record under edit, or null for a new one.
	 */
	private MovimentoContabilPlanoUnico movimentocontabil = null;

	private PnlCadMovimentoContabilPU innerPanel = null;
	
	/**
	 * The list frame reloaded after insert, alter and delete.
	 */
	private FrmMovimentoContabilPU frmParent = null;

}
