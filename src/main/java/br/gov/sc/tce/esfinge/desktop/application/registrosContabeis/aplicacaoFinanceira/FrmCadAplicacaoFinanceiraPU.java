/*
 * Edits one AplicacaoFinanceiraPlanoUnico belonging to a ContaContabilPlanoUnico, using _PU action
 * commands. Insert and alter pass validateField and then save: the panel is read into an object,
 * sent to executeAction as "aplicacaoFinanceira", and the result goes back to the panel. After any
 * change, table 1 of the open FrmAplicacaoFinanceiraPU is reloaded for the same account. The
 * constructor disables the panel's components at once, and postInitialize disables every button
 * for an existing record whose competencia is not the released one.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceiraPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.RetornoOKAplicacaoFinanceiraPU;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.FormObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
public class FrmCadAplicacaoFinanceiraPU extends FrmGeneric implements FormObjectSave {
	
	/**
	 * Key object passed to the parent's reloadTableData after each change.
	 */
	private ContaContabilPlanoUnico contaContabil               			= null;
	/**
	 * Null means a new record. postInitialize and the constructor read it, and save sets it to the
	 * stored record.
	 */
	private AplicacaoFinanceiraPlanoUnico aplicacaoFinanceira  				= null;
	private PnlCadAplicacaoFinanceiraPU innerPanel     						= null;
	/**
	 * Looked up by frame name in the constructor. It stays null if no such frame is open, because
	 * the exception is only printed.
	 */
	private FrmAplicacaoFinanceiraPU frmParent 	   							= null;
	
	/**
	 * Saves first, then reloads the parent's table and shows message 51272. If save throws, none
	 * of the later steps run.
	 */
	@Override
	public void alter(ActionEvent ev) throws SfingeScreenException {
		
		save(ev);
		frmParent.reloadTableData(1, contaContabil); 
		
		super.buttAlterarClicked();
		
		MensagemErro msg = super.getMensagem(51272L);
		super.setInformationMessage(msg.getMensagem(), "");
		
	}

	/**
	 * Puts the panel's previous values back. The button state then follows whether the panel still
	 * holds a record: none means the post-delete state, any record means the post-save state.
	 */
	@Override
	public void cancel(ActionEvent ev) {
		
		innerPanel.loadOldToForm();
		if (innerPanel.getAplicacaoFinanceira() == null)
			super.buttRemoverClicked();
		else
			super.buttIncluirClicked();	
	}

	/**
	 * The delete action is sent only when the panel holds a record. Clearing, the parent reload
	 * and message 51271 happen in both cases.
	 */
	@Override
	public void delete(ActionEvent ev) throws SfingeScreenException {
		
		AplicacaoFinanceiraPlanoUnico aplicacaoFinanceira = innerPanel.getAplicacaoFinanceira();
		if (aplicacaoFinanceira != null) {
			super.addParameter("aplicacaoFinanceira", aplicacaoFinanceira);
			
			RetornoOKAplicacaoFinanceiraPU pu = (RetornoOKAplicacaoFinanceiraPU)super.executeAction(ev);
		}

		innerPanel.clearFields();
		frmParent.reloadTableData(1, contaContabil);
		
		super.buttRemoverClicked();
		
		MensagemErro msg = super.getMensagem(51271L);
		super.setInformationMessage(msg.getMensagem(), "");

	}

	/**
	 * Same order as alter, with message 51273 at the end.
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
	 * Clears the fields and the objects held by the panel before switching to the new-record
	 * button state.
	 */
	@Override
	public void newRecord(ActionEvent ev) {
		innerPanel.clearFields();
		innerPanel.limpaObjetos();

		super.buttNovaClicked();

	}

	/**
	 * A null result from loadFormToObject skips the whole send. Otherwise completeSaveProcess
	 * receives the returned record and its message code, and the field keeps that record.
	 */
	@Override
	public void save(ActionEvent ev) throws SfingeScreenException {
		
		AplicacaoFinanceiraPlanoUnico form = (AplicacaoFinanceiraPlanoUnico) innerPanel.loadFormToObject();	
		if (form != null) {
			super.addParameter("aplicacaoFinanceira", form);
			RetornoOKAplicacaoFinanceiraPU  retornoOKAplicacaoFinanceira = (RetornoOKAplicacaoFinanceiraPU)super.executeAction(ev);
			
			innerPanel.completeSaveProcess(retornoOKAplicacaoFinanceira.getAplicacaoFinanceira(),  retornoOKAplicacaoFinanceira.getMessageCode());
			this.aplicacaoFinanceira = retornoOKAplicacaoFinanceira.getAplicacaoFinanceira();
			super.buttIncluirClicked();			
		}		

	}

	/**
	 * Unknown commands fall through untouched. A validation error shows its code together with the
	 * exception's message parameters, then moves the cursor to the field that failed.
	 */
	@Override
	public void actionPerformed(ActionEvent ev) {
		String actionCmd = ev.getActionCommand();
		try {
			
			if (actionCmd.equals("INCLUIR_APLICACAO_FINANCEIRA_PU"))  {
				if (innerPanel.validateField())
					insert(ev);
			}
			else if (actionCmd.equals("ALTERAR_APLICACAO_FINANCEIRA_PU")) {
				if (innerPanel.validateField())
					alter(ev);
			}
			else if (actionCmd.equals("EXCLUIR_APLICACAO_FINANCEIRA_PU"))
				delete(ev);
			else if (actionCmd.equals("CANCELAR_APLICACAO_FINANCEIRA_PU"))
				cancel(ev);
			else if (actionCmd.equals("NOVO_APLICACAO_FINANCEIRA_PU"))
				newRecord(ev);
			
		} catch (SfingeValidateException se) {
			
			super.showErrorDialog(se.getErrorCode(), se.getMessageParameters());
			innerPanel.sendCursorToInvalidField(se.getErrorCode());
			
		} catch (SfingeScreenException e) {}
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlCadAplicacaoFinanceiraPU(this);
	}

	/**
	 * Builds the frame and panel through super, then gives the record and account to the panel in
	 * one call.
	 */
	public FrmCadAplicacaoFinanceiraPU(ContaContabilPlanoUnico contaContabil, AplicacaoFinanceiraPlanoUnico aplicacaoFinanceira) {
		
		super("CAD_APLICACAO_FINANCEIRA_PU", "FrmCadAplicacaoFinanceiraPU");
		
		this.aplicacaoFinanceira = aplicacaoFinanceira;
		this.contaContabil = contaContabil; 
		
		innerPanel = ((PnlCadAplicacaoFinanceiraPU)pnlInner);
		
		// The panel's components are disabled here whether the record is new or existing. Unlike
		// the non-PU form, postInitialize does not touch them again.
		innerPanel.setAplicacaoFinanceiraContaContabil(this.aplicacaoFinanceira, this.contaContabil);
		
		((PnlCadAplicacaoFinanceiraPU)pnlInner).enableComponents(false);
		
		// An existing record opens in the state that a save leaves.
		if (aplicacaoFinanceira != null)
			super.buttIncluirClicked();	
		
		try {
			frmParent = (FrmAplicacaoFinanceiraPU)super.getFrameFromDesktop("FrmAplicacaoFinanceiraPU");
		} catch (FrameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadAdditionalButtons() {

	}


	@Override
	public void postInitialize() {
		// For example, a panel competencia of 5 against a released competencia of 5 leaves the
		// buttons as they are; 5 against 6 disables all five.
		if (aplicacaoFinanceira != null) // Se foi alterar então...
			if (((PnlCadAplicacaoFinanceiraPU)pnlInner).getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
				setNovaEnable(false);
				setIncluirEnable(false);
				setAlterarEnable(false);
				setRemoverEnable(false);
				setCancelarEnable(false);
			}
	}
	

}
