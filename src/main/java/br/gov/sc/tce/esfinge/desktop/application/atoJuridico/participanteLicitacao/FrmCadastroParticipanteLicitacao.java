/*
 * Form for creating, editing and deleting one participant (ParticipanteLicitacao) of a
 * ProcessoLicitatorio passed in the parameters. The constructor and loadPnlInner read an optional
 * "idParticipante" to choose edit or insert mode and build a PnlCadastroParticipanteLicitacao.
 * postInitialize then loads or initialises the participant. actionPerformed dispatches on command
 * strings: it sends the participant through executeAction, refreshes the inner panel, and mirrors
 * the change in the FrmLicitacaoPri grid when that frame is open. The remaining methods maintain
 * the certificate and registration grids and supply the removal warning keys and parameters.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.participanteLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CadastroParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Cotacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.certidaoParticipanteLicitacao.PnlFrameCertidao;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.licitacao.FrmLicitacaoPri;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.registroCadastral.PnlFrameCadastro;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadastroParticipanteLicitacao extends FrmGeneric {

	/**
	 * True once the form holds a participant that already exists; it decides whether cancel
	 * reloads or clears the fields and which initial focus is chosen.
	 */
	private boolean isAlteracao;

	private ProcessoLicitatorio processoLicitatorio = null;
	/**
	 * Last participant returned by the backend, or null after delete or new; delete and the
	 * removal message lookup send this object, not the screen contents.
	 */
	private ParticipanteLicitacao participanteLicitacao = null;
	/**
	 * Zero means no id was passed; this selects the insert-mode panel constructor and makes
	 * postInitialize initialise a blank participant instead of loading one.
	 */
	private long idParticipanteLicitacao = 0;
	
	/**
	 * Rebuilt on every getRemoveMessageParameters call; holds one entry per key of
	 * getRemoveMessage.
	 */
	private String[] parametrosMensagens = null;

	public FrmCadastroParticipanteLicitacao(Hashtable parameters) {

		super(parameters, "CAD_PARTICIPANTE_LICITACAO", "FrmCadParticipanteLicitacao");

		// SE FOR ENVIADO COMO PARAMETRO, SIGNIFICA QUE VEM DE UMA TELA DE
		// PAI, CARREGANDO AS INFORMAÇÕES INICIAIS
		// CASO CONTRÁRIO, SIGNIFICA QUE É UMA INCLUSÃO
		if (this.parameters.get("idParticipante") != null) {
			// The parameter must be a Long, since it is cast and then unboxed; loadPnlInner reads
			// it again.
			this.idParticipanteLicitacao = (Long) this.parameters.get("idParticipante");
		}

	}

	@Override
	public void loadAdditionalButtons() {

	}

	@Override
	protected PnlInner loadPnlInner() {

		// For example, parameters holding idParticipante=15L give isAlteracao true and id 15, so
		// the four-argument panel constructor is used.
		if (this.parameters.get("idParticipante") != null) {
			this.idParticipanteLicitacao = (Long) this.parameters.get("idParticipante");
			this.isAlteracao = true;
		} else {
			this.isAlteracao = false;
		}

		// Passed to the panel unchanged, and stays null if the key is absent.
		this.processoLicitatorio = (ProcessoLicitatorio) this.parameters.get("processoLicitatorio");

		if (this.idParticipanteLicitacao == 0) {
			return new PnlCadastroParticipanteLicitacao(this, this.processoLicitatorio, this.isAlteracao);
		}

		return new PnlCadastroParticipanteLicitacao(this, this.processoLicitatorio, this.idParticipanteLicitacao, this.isAlteracao);
	}

	@Override
	public void postInitialize() {

		// Runs once the panel exists; the participant is cached from the panel afterwards so that
		// delete has an object even before any save.
		if (this.idParticipanteLicitacao != 0) {
			((PnlCadastroParticipanteLicitacao) this.pnlInner).carregaDados();
		} else {
			((PnlCadastroParticipanteLicitacao) this.pnlInner).inicializaParticipanteLicitacao();
		}

		this.participanteLicitacao = ((PnlCadastroParticipanteLicitacao) this.pnlInner).getParticipante();

		((PnlCadastroParticipanteLicitacao) this.pnlInner).posicionaFocusInicial(this.isAlteracao);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String actionCmd = e.getActionCommand();

		if (actionCmd.equals("INCLUIR_PARTICIPANTE_LICITACAO")) {
			try {
				// The participant is built from the screen fields and registered under
				// "participanteLicitacao" before executeAction runs the command, whose result must
				// be a RetornoOKParticipanteLicitacao.
				super.addParameter("participanteLicitacao", ((PnlCadastroParticipanteLicitacao) this.pnlInner).getParticipanteTela());
				participanteLicitacao = ((RetornoOKParticipanteLicitacao) super.executeAction(e)).getParticipanteLicitacao();

				// After a successful insert the form switches to edit mode, so a later cancel
				// reloads the saved data instead of clearing it.
				isAlteracao = true;

				// Button state changes only after executeAction has returned, so a rejected insert
				// leaves the buttons as they were.
				super.buttIncluirClicked();

				((PnlCadastroParticipanteLicitacao) this.pnlInner).setParticipante(participanteLicitacao);
				((PnlCadastroParticipanteLicitacao) this.pnlInner).setParticipanteFrame(participanteLicitacao);
				((PnlCadastroParticipanteLicitacao) this.pnlInner).protegeCampos();
				((PnlCadastroParticipanteLicitacao) this.pnlInner).posicionaFocusInicial(isAlteracao);

				// Updating the parent listing is optional; if that frame is not open, the
				// exception is printed and the save still stands.
				try {
					FrmLicitacaoPri frmLicitacaoPri = (FrmLicitacaoPri) super.getFrameFromDesktop("FrmLicitacaoPri");
					frmLicitacaoPri.insertObjTableParticipanteLicitacao(participanteLicitacao);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}

			} catch (SfingeValidateException e1) {
				// Validation failures show a dialog built from the error code and parameters, then
				// move focus to the field tied to that code.
				super.showErrorDialog(e1.getErrorCode(), e1.getMessageParameters());
				((PnlCadastroParticipanteLicitacao) this.pnlInner).posicionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				// Screen exceptions show no dialog; only the trace is refreshed and focus returns
				// to the initial field.
				e2.fillInStackTrace();
				((PnlCadastroParticipanteLicitacao) this.pnlInner).posicionaFocusInicial(isAlteracao);
			}

		} else if (actionCmd.equals("ALTERAR_PARTICIPANTE_LICITACAO")) {
			try {

				super.addParameter("participanteLicitacao", ((PnlCadastroParticipanteLicitacao) this.pnlInner).getParticipanteTela());
				participanteLicitacao = ((RetornoOKParticipanteLicitacao) super.executeAction(e)).getParticipanteLicitacao();

				// isAlteracao is left unchanged here because the record already existed.
				super.buttAlterarClicked();

				((PnlCadastroParticipanteLicitacao) this.pnlInner).setParticipante(participanteLicitacao);
				((PnlCadastroParticipanteLicitacao) this.pnlInner).setParticipanteFrame(participanteLicitacao);
				((PnlCadastroParticipanteLicitacao) this.pnlInner).posicionaFocusInicial(isAlteracao);

				try {
					FrmLicitacaoPri frmLicitacaoPri = (FrmLicitacaoPri) super.getFrameFromDesktop("FrmLicitacaoPri");
					frmLicitacaoPri.updateObjTableParticipanteLicitacao(participanteLicitacao);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}

			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode(), e1.getMessageParameters());
				((PnlCadastroParticipanteLicitacao) this.pnlInner).posicionaFocusPosErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				((PnlCadastroParticipanteLicitacao) this.pnlInner).posicionaFocusInicial(isAlteracao);
			}

		} else if (actionCmd.equals("EXCLUIR_PARTICIPANTE_LICITACAO")) {

			try {

				// Delete sends the cached participant rather than the screen contents, and catches
				// only screen exceptions.
				super.addParameter("participanteLicitacao", participanteLicitacao);

				super.executeAction(e);

				// State is reset before the panel is cleared, so posicionaFocusInicial receives
				// false.
				this.isAlteracao = false;
				this.participanteLicitacao = null;

				super.buttRemoverClicked();
				((PnlCadastroParticipanteLicitacao) this.pnlInner).clearFields();
				((PnlCadastroParticipanteLicitacao) this.pnlInner).posicionaFocusInicial(isAlteracao);

				try {
					FrmLicitacaoPri frmLicitacaoPri = (FrmLicitacaoPri) super.getFrameFromDesktop("FrmLicitacaoPri");
					frmLicitacaoPri.removeObjTableParticipanteLicitacao();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}

			} catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				((PnlCadastroParticipanteLicitacao) this.pnlInner).posicionaFocusInicial(isAlteracao);
			}

		} else if (actionCmd.equals("CANCELAR_PARTICIPANTE_LICITACAO")) {

			// Cancel discards edits: in edit mode the stored record is reloaded, otherwise the
			// fields are blanked.
			super.buttCancelarClicked();

			if (this.isAlteracao) {
				((PnlCadastroParticipanteLicitacao) this.pnlInner).carregaDados();
			} else {
				((PnlCadastroParticipanteLicitacao) this.pnlInner).clearFields();
			}

			((PnlCadastroParticipanteLicitacao) this.pnlInner).posicionaFocusInicial(isAlteracao);

		} else if (actionCmd.equals("NOVO_PARTICIPANTE_LICITACAO")) {
			// Starting a new entry drops the cached participant, so a following delete has nothing
			// to send.
			isAlteracao = false;

			this.participanteLicitacao = null;

			super.buttNovaClicked();
			((PnlCadastroParticipanteLicitacao) this.pnlInner).clearFields();
			((PnlCadastroParticipanteLicitacao) this.pnlInner).posicionaFocusInicial(isAlteracao);
		}
	}
	
	/**
	 * Metodo para inclusao de um registro no grid(Certidao)
	 */
	public void insertObjTableCertidao(CertidaoParticipanteLicitacao certidaoParticipanteLicitacao) {

		// Relies on the inner panel being a PnlCadastroParticipanteLicitacao whose certificate
		// frame is a PnlFrameCertidao.
		PnlFrameCertidao pane = (PnlFrameCertidao) ((PnlCadastroParticipanteLicitacao) this.getPnlInner()).getPnlFrameCertidao();

		pane.getJtblCertidao().insertObject(certidaoParticipanteLicitacao);
		
		// Passing the selected row as both ends deselects just that row after the insert, and the
		// id field is then blanked.
		pane.getJtblCertidao().removeRowSelectionInterval(pane.getJtblCertidao().getSelectedRow(), pane.getJtblCertidao().getSelectedRow());

		pane.getJtxtIdCertidao().setText("");
	}

	/**
	 * Metodo para remocao de um registro no grid (Certidao)
	 */
	public void removeObjTableCertidao() {

		PnlFrameCertidao pane = (PnlFrameCertidao) ((PnlCadastroParticipanteLicitacao) this.getPnlInner()).getPnlFrameCertidao();

		// With no selected row there is no single row to drop, so the whole table is repopulated;
		// otherwise only the selected row is removed.
		if (pane.getJtblCertidao().getSelectionModel().isSelectionEmpty()) {
			pane.populaTblCertidaoParticipanteLicitacao();
		} else {
			pane.getJtblCertidao().removeObjectSelected();
		}

		pane.getJtxtIdCertidao().setText("");
	}

	/**
	 * Metodo para atualizacao de um ou mais registros no grid (Certidao)
	 */
	public void updateObjTableCertidao(CertidaoParticipanteLicitacao certidaoParticipanteLicitacao) {

		PnlFrameCertidao pane = (PnlFrameCertidao) ((PnlCadastroParticipanteLicitacao) this.getPnlInner()).getPnlFrameCertidao();

		// Same rule as removal: with no selection the table is reloaded and the id cleared; with
		// one, that row is replaced and its certificate number is shown.
		if (pane.getJtblCertidao().getSelectionModel().isSelectionEmpty()) {
			pane.populaTblCertidaoParticipanteLicitacao();
			pane.getJtxtIdCertidao().setText("");
		} else {
			pane.getJtblCertidao().updateObjectSelected(certidaoParticipanteLicitacao);

			pane.getJtxtIdCertidao().setText(certidaoParticipanteLicitacao.getNumeroCertidao());
		}
	}
	
	/**
	 * Metodo para inclusao de um registro no grid(Cadastro)
	 */
	public void insertObjTableCadastro(CadastroParticipanteLicitacao cadastroParticipanteLicitacao) {

		// Mirrors insertObjTableCadastro's certificate counterpart for the registration grid of
		// PnlFrameCadastro.
		PnlFrameCadastro pane = (PnlFrameCadastro) ((PnlCadastroParticipanteLicitacao) this.getPnlInner()).getPnlFrameCadastro();

		pane.getJtblCadastro().insertObject(cadastroParticipanteLicitacao);
		
		pane.getJtblCadastro().removeRowSelectionInterval(pane.getJtblCadastro().getSelectedRow(), pane.getJtblCadastro().getSelectedRow());

		pane.getJtxtIdCadastro().setText("");
	}

	/**
	 * Metodo para remocao de um registro no grid (Cadastro)
	 */
	public void removeObjTableCadastro() {

		PnlFrameCadastro pane = (PnlFrameCadastro) ((PnlCadastroParticipanteLicitacao) this.getPnlInner()).getPnlFrameCadastro();

		// An empty selection reloads the whole registration table; otherwise only the selected row
		// is removed.
		if (pane.getJtblCadastro().getSelectionModel().isSelectionEmpty()) {
			pane.populaTblCadastroParticipanteLicitacao();
		} else {			
			pane.getJtblCadastro().removeObjectSelected();
		}

		pane.getJtxtIdCadastro().setText("");
	}

	/**
	 * Metodo para atualizacao de um ou mais registros no grid (Cadastro)
	 */
	public void updateObjTableCadastro(CadastroParticipanteLicitacao cadastroParticipanteLicitacao) {

		PnlFrameCadastro pane = (PnlFrameCadastro) ((PnlCadastroParticipanteLicitacao) this.getPnlInner()).getPnlFrameCadastro();

		// With a selection, the row is replaced and the registration number is shown in the id
		// field; without one, the table is reloaded.
		if (pane.getJtblCadastro().getSelectionModel().isSelectionEmpty()) {
			pane.populaTblCadastroParticipanteLicitacao();
			pane.getJtxtIdCadastro().setText("");
		} else {
			pane.getJtblCadastro().updateObjectSelected(cadastroParticipanteLicitacao);

			pane.getJtxtIdCadastro().setText(cadastroParticipanteLicitacao.getNumeroCadastro());
		}
	}
		
	@Override
	public String[] getRemoveMessageParameters() {

		Map mapParticipanteLicitacao = null;
		
		try{
			// Three slots, in the order Cotacao, CadastroParticipanteLicitacao,
			// CertidaoParticipanteLicitacao, matching the three keys of getRemoveMessage.
			parametrosMensagens = new String[3];
			
			// Registered under "ParticipanteLicitacao", the key the relationship lookup action
			// reads its participant from.
			super.addParameter("ParticipanteLicitacao", this.participanteLicitacao);
			
			// The backend returns a map of records related to the participant, and ExclusaoUtil
			// turns each related class's entry into one message parameter.
			RetornoOKParticipanteLicitacao retornoOk = (RetornoOKParticipanteLicitacao)super.executeAction("MAP_RELACIONAMENTO_PARTICIPANTELICITACAO");
			
			mapParticipanteLicitacao = retornoOk.getRelacionamentoParticipanteLicitacao();

			parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(Cotacao.class, mapParticipanteLicitacao);
			parametrosMensagens[1] = ExclusaoUtil.getParametroMensagem(CadastroParticipanteLicitacao.class, mapParticipanteLicitacao);
			parametrosMensagens[2] = ExclusaoUtil.getParametroMensagem(CertidaoParticipanteLicitacao.class, mapParticipanteLicitacao);

		}catch (SfingeScreenException e) {
			// The array is created before any call that can fail, so on an exception it is still
			// returned with null entries for the unfilled slots.
			e.printStackTrace();
		}
		
		return parametrosMensagens;
	}
	
	@Override
	public String[] getRemoveMessage() {
		// Order matters: index i of this array is filled with index i of
		// getRemoveMessageParameters.
		return new String[]{ "MSG_EXCLUIR_PARAM_COTACAO", "MSG_EXCLUIR_PARAM_CADASTROPARTICIPANTELICITACAO", "MSG_EXCLUIR_PARAM_CERTIDAOPARTICIPANTELICITACAO" };
	}

	@Override
	public String[]	getRemoveMessageParametersSufixo() {
		// Single suffix key appended to the removal warning for a participant.
		return new String[] { "MSG_EXCLUIR_SUFIXO_PARTICIPANTELICITACAO" };
	}

}
