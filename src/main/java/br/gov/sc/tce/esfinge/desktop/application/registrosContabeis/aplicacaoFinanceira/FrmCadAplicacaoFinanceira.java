/*
 * Edits one AplicacaoFinanceira that belongs to a ContaContabil. actionPerformed turns button
 * commands into insert, alter, delete, cancel or newRecord. Insert and alter first pass
 * validateField and then go through save: save reads the panel into an object, sends it to
 * executeAction under the parameter "aplicacaoFinanceira", and gives the result back to the panel.
 * After each change, table 1 of the FrmAplicacaoFinanceira open on the desktop is reloaded for the
 * same account. postInitialize locks the form when an existing record's competencia differs from
 * the released one.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.RetornoOKAplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.FormObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
public class FrmCadAplicacaoFinanceira extends FrmGeneric implements FormObjectSave {
	
	/**
	 * Passed to the parent's reloadTableData so its table shows the entries of the same account
	 * again.
	 */
	private ContaContabil contaContabil               = null;
	/**
	 * A null value means the form opened for a new record. The constructor and postInitialize read
	 * it to pick the starting state, and save replaces it with the stored record.
	 */
	private AplicacaoFinanceira aplicacaoFinanceira  = null;
	private PnlCadAplicacaoFinanceira innerPanel     = null;
	/**
	 * Found by frame name in the constructor. It stays null when no such frame is open, because
	 * the lookup exception is only printed.
	 */
	private FrmAplicacaoFinanceira frmParent 	   = null;
	
	/**
	 * Reuses save, so the same event and parameter reach executeAction. It then refreshes the
	 * parent and shows the message for code 51272.
	 */
	@Override
	public void alter(ActionEvent ev) throws SfingeScreenException {
		
		// If save throws, the refresh, button change and message below are skipped, and the
		// exception reaches actionPerformed.
		save(ev);
		frmParent.reloadTableData(1, contaContabil); 
		
		super.buttAlterarClicked();
		
		MensagemErro msg = super.getMensagem(51272L);
		super.setInformationMessage(msg.getMensagem(), "");
		
	}

	/**
	 * Restores the panel's earlier values with loadOldToForm. It then picks the button state from
	 * what the panel holds: with no record it is the state left by a delete, otherwise the state
	 * left by a save.
	 */
	@Override
	public void cancel(ActionEvent ev) {
		
		innerPanel.loadOldToForm();
		if (innerPanel.getAplicacaoFinanceira() == null)
			super.buttRemoverClicked();
		else
			super.buttIncluirClicked();	
	}

	@Override
	public void delete(ActionEvent ev) throws SfingeScreenException {
		
		// Reads the record held by the panel, not this.aplicacaoFinanceira. The delete action runs
		// only when there is one, but the fields are cleared, the parent reloaded and message
		// 51271 shown either way.
		AplicacaoFinanceira aplicacaoFinanceira = innerPanel.getAplicacaoFinanceira();
		if (aplicacaoFinanceira != null) {
			super.addParameter("aplicacaoFinanceira", aplicacaoFinanceira);
			
			RetornoOKAplicacaoFinanceira financeira = (RetornoOKAplicacaoFinanceira)super.executeAction(ev);
		}

		innerPanel.clearFields();
		frmParent.reloadTableData(1, contaContabil);
		
		super.buttRemoverClicked();
		
		MensagemErro msg = super.getMensagem(51271L);
		super.setInformationMessage(msg.getMensagem(), "");

	}

	/**
	 * Same path as alter: save, then refresh the parent, then the button state and message 51273.
	 */
	@Override
	public void insert(ActionEvent ev) throws SfingeScreenException {
		
		save(ev);
		frmParent.reloadTableData(1, contaContabil);
		
		super.buttIncluirClicked();
		
		MensagemErro msg = super.getMensagem(51273L);
		super.setInformationMessage(msg.getMensagem(), "");
	}

	/**
	 * Clears both the shown fields and the objects the panel holds, so the next save is not tied
	 * to the previous record.
	 */
	@Override
	public void newRecord(ActionEvent ev) {
		innerPanel.clearFields();
		innerPanel.limpaObjetos();

		super.buttNovaClicked();

	}

	/**
	 * When loadFormToObject returns null nothing is sent and the buttons stay as they are.
	 * Otherwise the returned record and message code go to completeSaveProcess.
	 */
	@Override
	public void save(ActionEvent ev) throws SfingeScreenException {
		
		AplicacaoFinanceira form = (AplicacaoFinanceira) innerPanel.loadFormToObject();	
		if (form != null) {
			super.addParameter("aplicacaoFinanceira", form);
			RetornoOKAplicacaoFinanceira retornoOKAplicacaoFinanceira = (RetornoOKAplicacaoFinanceira)super.executeAction(ev);
			
			innerPanel.completeSaveProcess(retornoOKAplicacaoFinanceira.getAplicacaoFinanceira(),  retornoOKAplicacaoFinanceira.getMessageCode());
			// From here the field refers to the record that executeAction returned, not the one
			// given to the constructor.
			this.aplicacaoFinanceira = retornoOKAplicacaoFinanceira.getAplicacaoFinanceira();
			super.buttIncluirClicked();			
		}		

	}

	/**
	 * Commands not listed here are ignored. A validation error shows the dialog for its code and
	 * moves the cursor to the matching field.
	 */
	@Override
	public void actionPerformed(ActionEvent ev) {
		String actionCmd = ev.getActionCommand();
		try {
			
			if (actionCmd.equals("INCLUIR_APLICACAO_FINANCEIRA"))  {
				if (innerPanel.validateField())
					insert(ev);
			}
			else if (actionCmd.equals("ALTERAR_APLICACAO_FINANCEIRA")) {
				if (innerPanel.validateField())
					alter(ev);
			}
			else if (actionCmd.equals("EXCLUIR_APLICACAO_FINANCEIRA"))
				delete(ev);
			else if (actionCmd.equals("CANCELAR_APLICACAO_FINANCEIRA"))
				cancel(ev);
			else if (actionCmd.equals("NOVO_APLICACAO_FINANCEIRA"))
				newRecord(ev);
			
		} catch (SfingeValidateException se) {
			
			super.showErrorDialog(se.getErrorCode());
			innerPanel.sendCursorToInvalidField(se.getErrorCode());
			
		} catch (SfingeScreenException e) {}
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlCadAplicacaoFinanceira(this);
	}

	/**
	 * The super call builds the frame and its inner panel. The account and record are then given
	 * to the panel before the button state is set and the parent is looked up.
	 */
	public FrmCadAplicacaoFinanceira(ContaContabil contaContabil, AplicacaoFinanceira aplicacaoFinanceira) {
		
		super("CAD_APLICACAO_FINANCEIRA", "FrmCadAplicacaoFinanceira");
		
		this.aplicacaoFinanceira = aplicacaoFinanceira;
		this.contaContabil = contaContabil; 
		
		innerPanel = ((PnlCadAplicacaoFinanceira)pnlInner);
		
		innerPanel.setContaContabil(this.contaContabil);
		innerPanel.setAplicacaoFinanceira(this.aplicacaoFinanceira);
		
		// Opening an existing record starts in the same button state that a successful save
		// leaves.
		if (aplicacaoFinanceira != null)
			super.buttIncluirClicked();	
		
		try {
			frmParent = (FrmAplicacaoFinanceira)super.getFrameFromDesktop("FrmAplicacaoFinanceira");
		} catch (FrameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadAdditionalButtons() {

	}


	/**
	 * Applies only to an existing record. For example, with a panel competencia of 3 and a
	 * released competencia of 4, all five buttons and the panel's components are disabled; with 4
	 * and 4, nothing changes.
	 */
	@Override
	public void postInitialize() {
		if (aplicacaoFinanceira != null) // Se foi alterar então...
			if (((PnlCadAplicacaoFinanceira)pnlInner).getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
				setNovaEnable(false);
				setIncluirEnable(false);
				setAlterarEnable(false);
				setRemoverEnable(false);
				setCancelarEnable(false);
				
				((PnlCadAplicacaoFinanceira)pnlInner).enableComponents(false);
			}
	}
	

}
