/*
 * Registration screen for a single AlteracaoAposentadoria that opens in edit mode when a record
 * arrives in the parameters, and in new-record mode otherwise. actionPerformed dispatches the
 * screen's commands. Insert and update validate, place the panel's record under the parameter
 * alteracaoAposentadoria, run the action and keep the returned record. The list frame
 * FrmAlteracaoAposentadoriaPri is then told to mirror the change. The fields
 * alteracaoAposentadoria and isAlteracao carry the saved state between commands, and Cancel
 * restores from them. The removal-confirmation methods build message parameters from a
 * relationship map fetched from the server.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.alteracaoAposentadoria;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Proventos;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.TempoServico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadAlteracaoAposentadoria extends FrmGeneric {

	/**
	 * Last saved record. It is null while a new one is being entered, and it is what Cancel
	 * reloads in edit mode.
	 */
	private AlteracaoAposentadoria alteracaoAposentadoria = null;
	private String[] parametrosMensagens = null;
	/**
	 * True once the screen holds a stored record, either because it was opened with one or after
	 * an insert. Cancel uses it to choose between reloading and clearing.
	 */
	private boolean isAlteracao;

	public FrmCadAlteracaoAposentadoria(Hashtable parameters) {
		super(parameters, "CAD_ALTERACAO_APOSENTADORIA");
		// Incoming records use the key with a capital A; requests below use the lowercase key
		// alteracaoAposentadoria, which is a separate entry.
		alteracaoAposentadoria = (AlteracaoAposentadoria)this.parameters.get("AlteracaoAposentadoria");
	}

	public void postInitialize() {
		// Only an existing record is loaded into the fields; when isMaiorIgual2006 holds, the
		// servant search button is also disabled.
		if(alteracaoAposentadoria != null){							
			((PnlCadAlteracaoAposentadoria)this.pnlInner).carregaTela(alteracaoAposentadoria);
			
			if(super.getPnlInner().isMaiorIgual2006()){
				((PnlCadAlteracaoAposentadoria)this.pnlInner).getJbtnPesqServidor().setEnabled(false);									
			}			
		}	
		((PnlCadAlteracaoAposentadoria)this.pnlInner).obtemCompetencia();
		((PnlCadAlteracaoAposentadoria)this.pnlInner).posicionaFocusInicial();
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		// Edit mode depends only on whether a record was passed in under this key.
		if(this.parameters.get("AlteracaoAposentadoria") == null  ){
			isAlteracao=false;
		}else{
			isAlteracao=true;
		}
		return  new PnlCadAlteracaoAposentadoria(this, isAlteracao);
	}

	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		// validateField runs first, so a SfingeValidateException stops the insert before any
		// request is sent. On success, the returned record replaces the local one, the screen
		// enters edit mode, its id goes to the panel and the act number field is locked.
		if(actionCmd.equals("INCLUIR_ALTERACAO_APOSENTADORIA")){
			try {
				((PnlCadAlteracaoAposentadoria)this.pnlInner).validateField();
				super.addParameter("alteracaoAposentadoria", ((PnlCadAlteracaoAposentadoria)this.pnlInner).getAlteracaoAposentadoria(true));
				alteracaoAposentadoria = ((RetornoOKAlteracaoAposentadoria)super.executeAction(e)).getAlteracaoAposentadoria();
				isAlteracao=true;
				super.buttIncluirClicked();
				((PnlCadAlteracaoAposentadoria)this.pnlInner).setIdAlteracaoAposentadoria(alteracaoAposentadoria.getId());
				((PnlCadAlteracaoAposentadoria)this.pnlInner).jtxtNumeroAto.setEnabled(false);
				((PnlCadAlteracaoAposentadoria)this.pnlInner).posicionaFocusInicial();
				// Refreshing the list frame is separate from the save: if that frame is not open,
				// FrameNotFoundException is only printed and the insert stands.
				try {
					FrmAlteracaoAposentadoriaPri frmAlteracaoAposentadoriaPri = (FrmAlteracaoAposentadoriaPri)super.getFrameFromDesktop("FrmAlteracaoAposentadoriaPri");
					frmAlteracaoAposentadoriaPri.insereObjTableAlteracaoAposentadoria(alteracaoAposentadoria);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} catch (SfingeValidateException e1) {
				// Shows the coded message with its parameters and moves focus to the field tied to
				// that error code.
				super.showErrorDialog(e1.getErrorCode(),e1.getMessageParameters());
				((PnlCadAlteracaoAposentadoria)this.pnlInner).setFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				// A SfingeScreenException shows no dialog here; its stack trace is refilled and
				// focus returns to the first field.
				e2.fillInStackTrace();
				((PnlCadAlteracaoAposentadoria)this.pnlInner).posicionaFocusInicial();
			}
		}else if(actionCmd.equals("ALTERAR_ALTERACAO_APOSENTADORIA")){
			try {				
				((PnlCadAlteracaoAposentadoria)this.pnlInner).validateField();
				super.addParameter("alteracaoAposentadoria", ((PnlCadAlteracaoAposentadoria)this.pnlInner).getAlteracaoAposentadoria(true));
				// The returned record is also written back into the panel, so the fields show the
				// saved state.
				alteracaoAposentadoria = ((RetornoOKAlteracaoAposentadoria)super.executeAction(e)).getAlteracaoAposentadoria();
				((PnlCadAlteracaoAposentadoria)this.pnlInner).setAlteracaoAposentadoria(alteracaoAposentadoria);
				super.buttAlterarClicked();
				((PnlCadAlteracaoAposentadoria)this.pnlInner).posicionaFocusInicial();			
				try {
					FrmAlteracaoAposentadoriaPri frmAlteracaoAposentadoriaPri = (FrmAlteracaoAposentadoriaPri)super.getFrameFromDesktop("FrmAlteracaoAposentadoriaPri");
					frmAlteracaoAposentadoriaPri.atualizaObjTableAlteracaoAposentadoria(alteracaoAposentadoria);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode(),e1.getMessageParameters());
				((PnlCadAlteracaoAposentadoria)this.pnlInner).setFocusPosErro(e1.getErrorCode());	
			} catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				((PnlCadAlteracaoAposentadoria)this.pnlInner).posicionaFocusInicial();
			}
		}else if(actionCmd.equals("EXCLUIR_ALTERACAO_APOSENTADORIA")){
			try {
				// Removal skips validateField and sends the panel's record with false passed to
				// getAlteracaoAposentadoria.
				super.addParameter("alteracaoAposentadoria", ((PnlCadAlteracaoAposentadoria)this.pnlInner).getAlteracaoAposentadoria(false));
				super.executeAction(e);
				// After removal, the screen returns to new-record state, with the local record
				// dropped and the fields cleared. The list frame then drops its selected row, or
				// reloads if nothing is selected.
				isAlteracao=false;
				alteracaoAposentadoria = null;   
				super.buttRemoverClicked();
				((PnlCadAlteracaoAposentadoria)this.pnlInner).clearFields();
				((PnlCadAlteracaoAposentadoria)this.pnlInner).posicionaFocusInicial();
				try {
					FrmAlteracaoAposentadoriaPri frmAlteracaoAposentadoriaPri = (FrmAlteracaoAposentadoriaPri)super.getFrameFromDesktop("FrmAlteracaoAposentadoriaPri");
					frmAlteracaoAposentadoriaPri.excluiObjTableAlteracaoAposentadoria();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}				
			} catch (SfingeValidateException e1) {
				// Unlike insert and update, this error dialog receives no message parameters.
				super.showErrorDialog(e1.getErrorCode());
				((PnlCadAlteracaoAposentadoria)this.pnlInner).setFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				((PnlCadAlteracaoAposentadoria)this.pnlInner).posicionaFocusInicial();
			}
		}else if(actionCmd.equals("CANCELAR_ALTERACAO_APOSENTADORIA")){
			// Cancel sends no request: it restores the last saved record in edit mode and empties
			// the fields otherwise.
			super.buttCancelarClicked();
			if(isAlteracao)
				((PnlCadAlteracaoAposentadoria)this.pnlInner).carregaTela(alteracaoAposentadoria);
			else
				((PnlCadAlteracaoAposentadoria)this.pnlInner).clearFields();			
			((PnlCadAlteracaoAposentadoria)this.pnlInner).posicionaFocusInicial();
		}else if(actionCmd.equals("NOVO_ALTERACAO_APOSENTADORIA")){
			// Resetting both fields makes a later Cancel clear the screen instead of reloading the
			// previous record.
			isAlteracao=false;
			alteracaoAposentadoria=null;   
			super.buttNovaClicked();
			((PnlCadAlteracaoAposentadoria)this.pnlInner).clearFields();
			((PnlCadAlteracaoAposentadoria)this.pnlInner).posicionaFocusInicial();
		}
	}


	/**
	 * Sends the current record under MAP_RELACIONAMENTO_ALTERACAOAPOSENTADORIA and turns the
	 * returned relationship map into one parameter each for AtoPessoal, Proventos and
	 * TempoServico. The order matches the keys from getRemoveMessage. If the request throws a
	 * SfingeScreenException, the trace is printed and the three-slot array comes back with null
	 * entries.
	 */
	public String[] getRemoveMessageParameters() {
		try {
			parametrosMensagens = new String[3];
			 super.addParameter("alteracaoAposentadoria", alteracaoAposentadoria);
			 RetornoOKAlteracaoAposentadoria retornoOk = (RetornoOKAlteracaoAposentadoria)super.executeAction("MAP_RELACIONAMENTO_ALTERACAOAPOSENTADORIA");
			 Map mapAlteracao = retornoOk.getRelacionamentoAlteracaoAposentadoria();
			 parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(AtoPessoal.class, mapAlteracao);
			 parametrosMensagens[1] = ExclusaoUtil.getParametroMensagem(Proventos.class, mapAlteracao);
			 parametrosMensagens[2] = ExclusaoUtil.getParametroMensagem(TempoServico.class, mapAlteracao);			 			 			 			 
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		return parametrosMensagens; 
	}

	/**
	 * Each key pairs by position with the parameter at the same index from
	 * getRemoveMessageParameters.
	 */
	public String[] getRemoveMessage () {
		return new String[] {"MSG_EXCLUIR_PARAM_ATOPESSOAL", "MSG_EXCLUIR_PARAM_PROVENTOS",
				"MSG_EXCLUIR_PARAM_TEMPOSERVICO"};
	}

	public String[] getRemoveMessageParametersSufixo() {
		return new String[]{"MSG_EXCLUIR_SUFIXO_ALTERACAOAPOSENTADORIA"};
	}
}
