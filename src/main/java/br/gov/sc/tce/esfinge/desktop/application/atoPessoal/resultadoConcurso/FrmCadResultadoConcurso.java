/*
 * Edit form for one ResultadoConcurso of an Especialidade, both taken from the parameters
 * Hashtable. actionPerformed dispatches on the action command. Include, alter and delete put the
 * panel's object in the parameters under "resultadoconcurso" and run executeAction. Then they keep
 * the returned result, update the button state, mirror the change in the FrmConcursoPri table if
 * that frame is open, and show a confirmation. New and cancel only reset the panel. Before a
 * delete, getRemoveMessageParameters asks the server which dependent records exist and fills four
 * message parameters, index-aligned with the keys from getRemoveMessage.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.resultadoConcurso;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AdmissaoNomeacao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Contratacao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DesistenciaPosse;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKResultadoConcurso;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.concurso.FrmConcursoPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadResultadoConcurso extends FrmGeneric {

	/**
	 * Holds the result last returned by the server after include, alter or delete;
	 * getRemoveMessageParameters sends this value.
	 */
	private ResultadoConcurso resultadoConcurso = null;
	private Especialidade especialidade = null;
	/**
	 * Rebuilt on every call to getRemoveMessageParameters.
	 */
	private String[] parametrosMensagens = null;

	/**
	 * loadPnlInner reads the same two parameter keys itself and does not rely on these
	 * assignments.
	 */
	public FrmCadResultadoConcurso(Hashtable parameters) {

		super(parameters, "CAD_RESULTADO_CONCURSO");

		resultadoConcurso = (ResultadoConcurso) parameters.get("ResultadoConcurso");
		especialidade = (Especialidade) parameters.get("Especialidade");

	}

	@Override
	public void postInitialize() {
		// Publishes the panel's data competence as a parameter before the button check below.
		super.addParameter("dataCompetencia",((PnlCadResultadoConcurso)pnlInner).getDataCompetencia());
		resultadoConcurso = (ResultadoConcurso) parameters.get("ResultadoConcurso");
		
		// An existing result from a competence other than the panel's numCompetencia makes the
		// form read-only by disabling all four edit buttons. A null result, meaning a new record,
		// leaves the buttons as they are.
		if (resultadoConcurso != null && ((PnlCadResultadoConcurso)pnlInner).numCompetencia != resultadoConcurso.getCompetencia()){
			super.setIncluirEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);			
		}
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		resultadoConcurso = (ResultadoConcurso) parameters.get("ResultadoConcurso");
		especialidade = (Especialidade) parameters.get("Especialidade");
		return new PnlCadResultadoConcurso(this, resultadoConcurso, especialidade);

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String actionCmd = e.getActionCommand();
		if (actionCmd.equals("INCLUIR_RESULTADO_CONCURSO")) {
			try {
				super.addParameter("resultadoconcurso", ((PnlCadResultadoConcurso) pnlInner).getResultadoConcurso(true));
				// The returned object replaces both the form's copy and the panel's copy, so later
				// alter or delete calls send the persisted version.
				resultadoConcurso = ((RetornoOKResultadoConcurso) super.executeAction(e)).getResultadoConcurso();
				((PnlCadResultadoConcurso) pnlInner).resultado = resultadoConcurso;
				super.buttIncluirClicked();
				// The list frame may not be open. FrameNotFoundException is only printed, so the
				// save still counts and the confirmation below still appears.
				try {
					FrmConcursoPri frmConcursoPri = (FrmConcursoPri)super.getFrameFromDesktop("FrmConcursoPri");
					frmConcursoPri.insereObjTableResultadoConcurso(resultadoConcurso);
					((PnlCadResultadoConcurso) pnlInner).carregarDados();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				((PnlCadResultadoConcurso) pnlInner).chave(false);
				((PnlCadResultadoConcurso) pnlInner).posicionaFocus(0l);
				// Message 4702 confirms an include; alter uses 4703 and delete uses 4704.
				MensagemErro msg = super.getMensagem(4702L);
				super.setInformationMessage(msg.getMensagem(), msg.getAcao());
			} catch (SfingeScreenException e1) {
				// A screen-level failure shows nothing here; it only returns focus to the first
				// field.
				e1.fillInStackTrace();
				((PnlCadResultadoConcurso) pnlInner).posicionaFocus(0l);
			} catch (SfingeValidateException e2) {
				// A validation failure restores the buttons, shows the error with its parameters
				// and moves focus to the field that matches the error code.
				super.resetButtons();
				super.showErrorDialog(e2.getErrorCode(), e2.getMessageParameters());
				((PnlCadResultadoConcurso) pnlInner).posicionaFocus(e2.getErrorCode());
			}
		} else if (actionCmd.equals("ALTERAR_RESULTADO_CONCURSO")) {
			try {
				super.addParameter("resultadoconcurso", ((PnlCadResultadoConcurso) pnlInner).getResultadoConcurso(true));
				resultadoConcurso = ((RetornoOKResultadoConcurso) super.executeAction(e)).getResultadoConcurso();
				((PnlCadResultadoConcurso) pnlInner).resultado = resultadoConcurso;
				super.buttAlterarClicked();
				try {
					FrmConcursoPri frmConcursoPri = (FrmConcursoPri)super.getFrameFromDesktop("FrmConcursoPri");
					frmConcursoPri.alteraObjTableResultadoConcurso(resultadoConcurso);
					((PnlCadResultadoConcurso) pnlInner).carregarDados();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				((PnlCadResultadoConcurso) pnlInner).posicionaFocus(0l);
				MensagemErro msg = super.getMensagem(4703L);
				super.setInformationMessage(msg.getMensagem(), msg.getAcao());
			} catch (SfingeScreenException e1) {
				e1.fillInStackTrace();
				((PnlCadResultadoConcurso) pnlInner).posicionaFocus(0l);
			} catch (SfingeValidateException e2) {
				super.resetButtons();
				super.showErrorDialog(e2.getErrorCode(), e2.getMessageParameters());
				((PnlCadResultadoConcurso) pnlInner).posicionaFocus(e2.getErrorCode());
			}
		} else if (actionCmd.equals("EXCLUIR_RESULTADO_CONCURSO")) {
			try {
				// Delete calls getResultadoConcurso with false, where include and alter pass true.
				super.addParameter("resultadoconcurso", ((PnlCadResultadoConcurso) pnlInner).getResultadoConcurso(false));
				resultadoConcurso = ((RetornoOKResultadoConcurso) super.executeAction(e)).getResultadoConcurso();
				// After a delete the panel is cleared and FrmConcursoPri drops its selected row;
				// the deleted object is not passed to it.
				super.buttRemoverClicked();
				((PnlCadResultadoConcurso) pnlInner).clearFields();
				try {
					FrmConcursoPri frmConcursoPri = (FrmConcursoPri)super.getFrameFromDesktop("FrmConcursoPri");
					frmConcursoPri.removeObjTableResultadoConcurso();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}
				MensagemErro msg = super.getMensagem(4704L);
				super.setInformationMessage(msg.getMensagem(), msg.getAcao());
			} catch (SfingeScreenException e1) {
				e1.fillInStackTrace();
				((PnlCadResultadoConcurso) pnlInner).posicionaFocus(0l);
			} catch (SfingeValidateException e2) {
				super.resetButtons();
				// Delete errors are shown by code only, without message parameters.
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadResultadoConcurso) pnlInner).posicionaFocus(e2.getErrorCode());				
			}
		} else if (actionCmd.equals("NOVO_RESULTADO_CONCURSO")) {
			((PnlCadResultadoConcurso) pnlInner).clearFields();
			((PnlCadResultadoConcurso) pnlInner).resultado = new ResultadoConcurso();
			// The panel is cleared and gets a fresh empty ResultadoConcurso before the button
			// state switches to new.
			super.buttNovaClicked();
			((PnlCadResultadoConcurso) pnlInner).posicionaFocus(0l);
		} else if (actionCmd.equals("CANCELAR_RESULTADO_CONCURSO")) {
			// Cancel reloads the fields from the panel's current resultado, which drops unsaved
			// edits.
			super.buttCancelarClicked();
			((PnlCadResultadoConcurso) pnlInner).carregarDados();
			((PnlCadResultadoConcurso) pnlInner).posicionaFocus(0l);
		}
	}

	@SuppressWarnings("unchecked")
	public void removeAll() {
		// Also detaches every listener from this frame after the components are removed.
		super.removeAll();
		SwingUtils.removeAllListeners(this);
	}

	@SuppressWarnings("unchecked")
	public String[] getRemoveMessageParameters() {
		try {


			// If the action below throws, the exception is only printed and this array comes back
			// with null entries.
			parametrosMensagens = new String[4];
			// Sent under the key "resultadoConcurso", separate from the "resultadoconcurso" key
			// that the edit actions use.
			super.addParameter("resultadoConcurso", resultadoConcurso);

			RetornoOKResultadoConcurso retornoOk = (RetornoOKResultadoConcurso) super.executeAction("MAP_RELACIONAMENTO_RESULTADOCONCURSO");
			Map mapResultado = retornoOk.getRelacionamentoResultadoConcurso();
			
			// Index order must match getRemoveMessage: 0 Contratacao, 1 AdmissaoNomeacao, 2
			// DesistenciaPosse, 3 AtoPessoal.
			parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(Contratacao.class, mapResultado);
			parametrosMensagens[1] = ExclusaoUtil.getParametroMensagem(AdmissaoNomeacao.class, mapResultado);
			parametrosMensagens[2] = ExclusaoUtil.getParametroMensagem(DesistenciaPosse.class, mapResultado);
			parametrosMensagens[3] = ExclusaoUtil.getParametroMensagem(AtoPessoal.class, mapResultado);
			
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		return parametrosMensagens;
	}
	
	@Override
	public String[] getRemoveMessage() {
		// Keys are in the same order as the entries built in getRemoveMessageParameters, so each
		// key pairs with the parameter at its index.
		return new String[]
				{ "MSG_EXCLUIR_PARAM_CONTRATACAO",
				  "MSG_EXCLUIR_PARAM_ADMISSAONOMEACAO", 
				  "MSG_EXCLUIR_PARAM_DESISTENCIAPOSSE", 
				  "MSG_EXCLUIR_PARAM_ATOPESSOAL"
				};
	}

	@Override
	public String[] getRemoveMessageParametersSufixo() {
		// One suffix key for the removal message, separate from the four per-relationship keys.
		return new String[]{"MSG_EXCLUIR_SUFIXO_RESULTADOCONCURSO"};
	}	

}
