/*
 * Screen for creating, editing and deleting one convênio, with its fields held by a
 * PnlCadConvenio. loadPnlInner picks edit or insert mode from whether a "convenio" parameter was
 * passed. postInitialize then fills the panel from that record or from the released competência.
 * actionPerformed dispatches on the command string: it stores the panel's convênio as a parameter,
 * runs the framework action and updates button state and focus. When the list frame FrmConvenioPri
 * is open, it is told to insert, update or remove the row. The convenio and isAlteracao fields
 * carry the saved record and the mode between actions, so Cancel knows whether to restore or
 * clear.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.convenio;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteConvenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKConvenio;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.FrmCadTextoJuridico;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadConvenio extends FrmGeneric{

	/**
	 * Last record loaded or saved by this form. It is set to null after a delete or a "new"
	 * action.
	 */
	private Convenio convenio = null;
	/**
	 * True while editing an existing record. loadPnlInner sets it from the "convenio" parameter,
	 * and the include, delete and new branches change it.
	 */
	private boolean isAlteracao;
	private String[] parametrosMensagens = null;

	public FrmCadConvenio (Hashtable parametros) {
		super(parametros, "CAD_CONVENIO", "FrmCadConvenio");
		
		// This is only true here if loadPnlInner already ran during the superclass constructor,
		// since that is the only place outside actionPerformed that sets it.
		if (isAlteracao) {
			convenio = (Convenio) parameters.get("convenio");
		}
	}

	
	/**
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#postInitialize()
	 */
	@Override
	public void postInitialize() {
		// The panel's competência date is added as a parameter before any filling happens.
		this.addParameter("dataCompetencia",	((PnlCadConvenio)pnlInner).getDataCompetencia());
	try {	
		// An existing record passed in fills the panel. Otherwise only the competência number is
		// set, taken from the superclass's released competência. Any exception is printed and the
		// form stays open.
		if (parameters.get("convenio") != null) {
			((PnlCadConvenio)pnlInner).preencheDadosConvenio((Convenio) parameters.get("convenio"));
		} else {
			this.buscaCompetencia();
			this.buscaEnte();
		}
		// In edit mode the record captured in the constructor is formatted after the panel has
		// been filled.
		if (isAlteracao) {
			((PnlCadConvenio)pnlInner).formataConvenio(convenio);
		}
	}catch (Exception e) {
		e.printStackTrace();
	}

	}

	private void buscaCompetencia() throws SfingeScreenException {
		((PnlCadConvenio)pnlInner).setNumCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
	}

	private void buscaEnte() throws SfingeScreenException {
	}
	
	
	/**
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadAdditionalButtons()
	 */	
	@Override
	public void loadAdditionalButtons() {
		// The action command given here is the one matched by the INC_TEXTO_JURIDICO branch of
		// actionPerformed.
		super.includeButton("FrmCadConvenio.1", "", "INC_TEXTO_JURIDICO", "Inclui Novo Texto Jur\u00eddico", 'C',false);
	}

    /** 
     * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadPnlInner()
     */
	protected PnlInner loadPnlInner() {
        if (parameters.get("convenio") == null) {
        	isAlteracao = false;
        } else {
        	isAlteracao = true;
        }
        // The panel receives the mode so it can lay out its fields for insert or edit.
        return new PnlCadConvenio(this, isAlteracao);
	}
	
	/**
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		// Commands that match none of the branches below are ignored.
		String actionCmd = actionEvent.getActionCommand();
		
		if (actionCmd.equals("INCLUIR_CONVENIO")) { 
			try {
				super.addParameter("convenio", ((PnlCadConvenio)pnlInner).getConvenio(true));
				// The returned convênio replaces the field and is used below for its id and
				// competência. Any exception from the action skips every later step of this
				// branch.
				convenio = ((RetornoOKConvenio)super.executeAction(actionEvent)).getConvenio();
				
				// After a successful insert the form switches to edit mode, so a later Cancel
				// restores this record instead of clearing the fields.
				isAlteracao = true;
				super.buttIncluirClicked();
				((PnlCadConvenio)pnlInner).setIdConvenio(convenio.getId());
				((PnlCadConvenio)pnlInner).protegeCampoChave();
				((PnlCadConvenio)pnlInner).pocisionaFocusInicial();
				
				// The list frame is updated only when it is open; if it is not found, the error is
				// printed and the success message still shows.
				try {
					FrmConvenioPri frmConvenioPri = (FrmConvenioPri)super.getFrameFromDesktop("FrmConvenioPri");
					frmConvenioPri.insertObjTableConvenio(convenio);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				
				MensagemErro msg = super.getMensagem(2214);
				super.setInformationMessage(msg.getMensagem(), "");
				// The window title is rebuilt to include the new record's competência.
				super.setTitle(Util.formataTituloCompetencia(super.getTitle(), convenio.getCompetencia()));
			} catch (SfingeValidateException e1) {
				// Validation failures show the error with its parameters, and focus moves to the
				// field tied to that error code.
				super.showErrorDialog(e1.getErrorCode(), e1.getMessageParameters());
				((PnlCadConvenio)pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				e2.printStackTrace();
				((PnlCadConvenio)pnlInner).pocisionaFocusInicial();
				((PnlCadConvenio)pnlInner).trataErro(e2.getSfingeException().getErrorCode());
			}
		} else if (actionCmd.equals("ALTERAR_CONVENIO")) { 
			try {
				super.addParameter("convenio", ((PnlCadConvenio)pnlInner).getConvenio(true));
				convenio = ((RetornoOKConvenio)super.executeAction(actionEvent)).getConvenio();
				super.buttAlterarClicked();
				((PnlCadConvenio)pnlInner).pocisionaFocusInicial();
				
				try {
					FrmConvenioPri frmConvenioPri = (FrmConvenioPri)super.getFrameFromDesktop("FrmConvenioPri");
					frmConvenioPri.updateObjTableConvenio(convenio);
					((PnlCadConvenio)pnlInner).preencheDadosConvenio(convenio);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				
				MensagemErro msg = super.getMensagem(2216);
				super.setInformationMessage(msg.getMensagem(), msg.getAcao());
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode(), e1.getMessageParameters());
				((PnlCadConvenio)pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				((PnlCadConvenio)pnlInner).pocisionaFocusInicial();
			}
		} else if (actionCmd.equals("EXCLUIR_CONVENIO")) { 
			try {
				// Deletion reads the panel's convênio with false, whereas insert and update pass
				// true.
				super.addParameter("convenio", ((PnlCadConvenio)pnlInner).getConvenio(false));
				
				super.executeAction(actionEvent);
				// State is reset before the panel is cleared, so a following Cancel clears instead
				// of restoring the deleted record.
				isAlteracao = false;
				convenio = null;
				super.buttRemoverClicked();
				((PnlCadConvenio)pnlInner).clearFields();
				
				try {
					FrmConvenioPri frmConvenioPri = (FrmConvenioPri)super.getFrameFromDesktop("FrmConvenioPri");
					frmConvenioPri.removeObjTableConvenio();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				
				MensagemErro msg = super.getMensagem(2217);
				super.setInformationMessage(msg.getMensagem(), msg.getAcao());
			} catch (SfingeValidateException e1) {
				// Unlike the other branches, the error dialog here gets no message parameters.
				super.showErrorDialog(e1.getErrorCode());
				((PnlCadConvenio)pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				((PnlCadConvenio)pnlInner).pocisionaFocusInicial();
			}
		} else if (actionCmd.equals("CANCELAR_CONVENIO")) {
			super.buttCancelarClicked();
			// Cancel reverts to the last saved record when editing, otherwise it empties the
			// fields.
			if (isAlteracao) {
				((PnlCadConvenio)pnlInner).formataConvenio(convenio);
			} else
				((PnlCadConvenio)pnlInner).clearFields();
			((PnlCadConvenio)pnlInner).pocisionaFocusInicial();
		} else if (actionCmd.equals("NOVO_CONVENIO")) {
			isAlteracao = false;
			convenio = null;
			super.buttNovaClicked();
			((PnlCadConvenio)pnlInner).clearFields();
		} else if (actionCmd.equals("INC_TEXTO_JURIDICO")) {
			Hashtable param = new Hashtable();
			// strTela tells the legal-text form which screen opened it.
			param.put("strTela", "FrmCadConvenio");
			super.changeFrame(new FrmCadTextoJuridico(param), true);
		}
	}

	public String[] getRemoveMessageParametersSufixo() {
		return new String[]{"MSG_EXCLUIR_SUFIXO_CONVENIO"};
	}
	

	public String[] getRemoveMessage() {
		return new String[]{"MSG_EXCLUIR_PARAM_PARTICIPANTECONVENIO"};
	}
	

	/**
	 * The current convênio is passed under the key "Convenio", capitalised unlike the "convenio"
	 * key used by the actions. The returned relationship map is converted into a single message
	 * parameter for ParticipanteConvenio. If the action throws, the exception is printed and the
	 * one-element array is returned with element 0 still null.
	 */
	public String[] getRemoveMessageParameters() {

		try {
			parametrosMensagens = new String[1];
			super.addParameter("Convenio",convenio);
			RetornoOKConvenio retornoOk = (RetornoOKConvenio)super.executeAction("MAP_RELACIONAMENTO_CONVENIO");

			Map mapConvenio = retornoOk.getRelacionamentoConvenio();

			parametrosMensagens[0]= ExclusaoUtil.getParametroMensagem(ParticipanteConvenio.class, mapConvenio);

		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		return parametrosMensagens;
	}		
}
