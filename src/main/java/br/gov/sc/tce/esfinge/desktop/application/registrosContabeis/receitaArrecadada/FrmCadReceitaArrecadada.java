/*
 * Edit form for a single ReceitaArrecadada. actionPerformed turns button commands into insert,
 * alter, delete, cancel and new-record handlers. Insert and alter run only after the inner panel
 * validates its fields, then save passes the record to executeAction under the key
 * "receitaArrecadada". After a change the parent FrmReceitaArrecadada list is reloaded and an
 * information message is shown. The constructor sets up the shared receitaarrecadada, innerPanel
 * and frmParent fields, and postInitialize makes a record from another competência read-only.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.receitaArrecadada;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ReceitaArrecadada;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.ReceitaarrecadadaRetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.FormObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmCadReceitaArrecadada extends FrmGeneric implements FormObjectSave {

	
	//CALL BACKS PARA OS BOTOES
	
	public void newRecord(ActionEvent ev) {
		// Empties the fields and drops the panel's saved old record before switching the buttons
		// to their new-record state.
		innerPanel.clearFields();
		innerPanel.setOldReceitaarrecadada(null);
		super.buttNovaClicked();
	}

	public void save(ActionEvent ev) throws SfingeScreenException {
		// A null result from the panel skips the server call and leaves the buttons as they are.
		ReceitaArrecadada receitaarrecadada = (ReceitaArrecadada)innerPanel.loadFormToObject();
		if(receitaarrecadada!=null){
			super.addParameter("receitaArrecadada", receitaarrecadada);
			ReceitaarrecadadaRetornoOk r = (ReceitaarrecadadaRetornoOk) super.executeAction(ev);
			// The record and message code returned by the server go back to the panel, so it shows
			// the saved version.
			innerPanel.completeSaveProcess(r.getReceitaarrecadada(), r.getMessageCode());
			// The form's current record becomes the saved one returned by the action, not the
			// object that was sent.
			this.receitaarrecadada = r.getReceitaarrecadada();
			super.buttIncluirClicked();
		}
	}

	
	public void cancel(ActionEvent ev) {
		innerPanel.loadOldToForm();
		// After the old values are restored, the button state depends on whether the panel still
		// holds a record.
		if(innerPanel.getReceitaarrecadada() == null){
			super.buttRemoverClicked();
		}
		else{
			super.buttIncluirClicked();
		}
	}
	
	
	public void delete(ActionEvent ev) throws SfingeScreenException{
		
		ReceitaArrecadada receitaarrecadada = innerPanel.getReceitaarrecadada();
		if(receitaarrecadada !=null){
			super.addParameter("receitaArrecadada", receitaarrecadada);
			ReceitaarrecadadaRetornoOk ok = (ReceitaarrecadadaRetornoOk) super.executeAction(ev);
		}
		// Clearing, table reload and the confirmation message run even when the panel held no
		// record and nothing was sent.
		innerPanel.clearFields();
		frmParent.reloadTableData(0);
		super.buttRemoverClicked();
		MensagemErro msg = super.getMensagem(20460L);
		super.setInformationMessage(msg.getMensagem(), "");
	}

	
	public void alter(ActionEvent ev) throws SfingeScreenException{
		// If save throws, the exception goes up to actionPerformed, so the table reload and the
		// success message are skipped.
		save(ev);
		//atualiza a tabela exibida no PnlReceitaArrecadada
		frmParent.reloadTableData(0);
		super.buttAlterarClicked();
		MensagemErro msg = super.getMensagem(20450L);
		super.setInformationMessage(msg.getMensagem(), "");
	}
	
	
	public void insert(ActionEvent ev) throws SfingeScreenException {
		save(ev);
		//atualiza a tabela exibida no PnlReceitaArrecadada
		frmParent.reloadTableData(0);
		super.buttIncluirClicked();
		MensagemErro msg = super.getMensagem(20440L);
		super.setInformationMessage(msg.getMensagem(), "");
	}
				
	

	public void actionPerformed(ActionEvent ev) {
			String actionCmd = ev.getActionCommand();
			
			// Validation errors show a dialog and move the cursor to the bad field; screen errors
			// only move the cursor.
			try{
					if(actionCmd.equals("RECEITA_ARRECADADA_INCLUIR")) {
						if(innerPanel.validateField()){
							insert(ev);
						}
					}
					else if (actionCmd.equals("RECEITA_ARRECADADA_ALTERAR")){
						if(innerPanel.validateField()){
							alter(ev);
						}
					}
					else if (actionCmd.equals("RECEITA_ARRECADADA_EXCLUIR")){
						delete(ev);
					}
					else if (actionCmd.equals("RECEITA_ARRECADADA_CANCELAR")){
						cancel(ev);
					}
					else if(actionCmd.equals("RECEITA_ARRECADADA_NOVO")){
						newRecord(ev);
					}
						
			}
			catch(SfingeValidateException e){
				super.showErrorDialog(e.getErrorCode());
				innerPanel.sendCursorToInvalidField(e.getErrorCode());
			}
			catch(SfingeScreenException e){
				innerPanel.sendCursorToInvalidField(e.getSfingeException().getErrorCode());
			}	
	}

	protected PnlInner loadPnlInner() {
		return new PnlCadReceitaArrecadada(this);
	}

	public void loadAdditionalButtons() {
		
	}

	public void postInitialize() {

		if(receitaarrecadada !=  null){
			PnlCadReceitaArrecadada painel = (PnlCadReceitaArrecadada) pnlInner;
			// A record whose competência differs from the released one has all five buttons
			// disabled and its fields locked, so it can only be viewed.
			if(painel.getReceitaarrecadada().getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
				super.setNovaEnable(false);
				super.setAlterarEnable(false);
				super.setRemoverEnable(false);
				super.setIncluirEnable(false);
				super.setCancelarEnable(false);
				painel.desabilitaCampos();
			}
		}
	}

	public FrmCadReceitaArrecadada(ReceitaArrecadada pReceitaarrecadada) {
		super("CAD_RECEITA_ARRECADADA", "FrmCadReceitaArrecadada");
		receitaarrecadada = pReceitaarrecadada;
		// pnlInner is cast to the panel type that loadPnlInner builds, and the record is handed to
		// it before any button is used.
		innerPanel = (PnlCadReceitaArrecadada) pnlInner; 
		innerPanel.setReceitaarrecadada(receitaarrecadada);
		if(receitaarrecadada!=null){
			// An existing record starts with the buttons in the same state as right after an
			// insert.
			super.buttIncluirClicked();
		} 
		try {
			// Looks up the list frame by name on the desktop; if it is not found, frmParent stays
			// null.
			frmParent = (FrmReceitaArrecadada) super.getFrameFromDesktop("FrmReceitaArrecadada");
		} catch (FrameNotFoundException e) {
			e.printStackTrace();
		}
		
	}

	
	
	
	//ATRIBUTOS DE RECEITAARRECADADAS
	private ReceitaArrecadada receitaarrecadada = null;
	//GUI's
	private PnlCadReceitaArrecadada innerPanel = null;
	//frame parent
	private FrmReceitaArrecadada frmParent = null;
		
	

}
