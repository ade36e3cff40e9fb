/*
 * Swing form for creating, changing and deleting a payment (PagamentoEmpenho) of an empenho or
 * subempenho. loadPnlInner reads the empenho, subempenho, payment and subempenho count from the
 * parameters and builds the PnlCadPagamentos panel from them. postInitialize then locks editing
 * when the payment belongs to another competence. actionPerformed sends the panel's payment to
 * executeAction under "pagamentoempenho" and keeps the returned payment in both this form and the
 * panel. It also updates the FrmLiqPagamentoPri list when that frame is open.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.pagamentos;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoPagamento;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.IDesembolso;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKPagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.liquidacaoPagamento.FrmLiqPagamentoPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadPagamentos extends FrmGeneric {
	/**
	 * Subempenho count taken from the "qtdeSubEmpenho" parameter and only passed on to the panel.
	 */
	private Long qtdeSubempenho = null;

	private Empenho empenho = null;
	private Subempenho subempenho = null;
	/**
	 * Current payment, shared with the panel's own field; it is replaced by the server's result
	 * after every successful include, change or delete, and getRemoveMessageParameters sends it.
	 */
	private PagamentoEmpenho pagamentos = null;
	/**
	 * Holds the two texts built by getRemoveMessageParameters, in the same order as the keys from
	 * getRemoveMessage.
	 */
	private String[] parametrosMensagens = null;

	public FrmCadPagamentos(Hashtable parameters) {
		super(parameters, "CAD_PAGAMENTOS", "FrmCadPagamentos");

	}
	
	/**
	 * Publishes the panel's competence date as "dataCompetencia" before checking whether the
	 * loaded payment may still be edited.
	 */
	public void postInitialize() {
		super.addParameter("dataCompetencia", ((PnlCadPagamentos) pnlInner).getDataCompetencia());
		pagamentos = (PagamentoEmpenho) parameters.get("Pagamento");
		if (pagamentos != null) {
			// A payment from another competence than the panel's numCompetencia is read-only:
			// every edit button and the desembolso field and button are disabled.
			if (((PnlCadPagamentos) pnlInner).numCompetencia != pagamentos.getCompetencia()) {
				super.setIncluirEnable(false);
				super.setAlterarEnable(false);
				super.setRemoverEnable(false);
				super.setCancelarEnable(false);
				
				((PnlCadPagamentos) pnlInner).getJtxtIdDesembolso().setEnabled(false);
				((PnlCadPagamentos) pnlInner).getJbtnAbrirDesembolso().setEnabled(false);
				
				// When the two competences also fall in different years, starting a new payment is
				// blocked as well.
				if (Util.isCompAnosDiferentes((int)((PnlCadPagamentos) pnlInner).numCompetencia,pagamentos.getCompetencia()) ) {
					super.setNovaEnable(false);
				}
				
				
			}			
		} else {
			((PnlCadPagamentos) pnlInner).desabilitaCampos();			
		}
	}

	/**
	 * Builds the panel that postInitialize and every action handler later cast to
	 * PnlCadPagamentos.
	 */
	protected PnlInner loadPnlInner() {
		empenho = (Empenho) parameters.get("empenho");
		subempenho = (Subempenho) parameters.get("subEmpenho");
		pagamentos = (PagamentoEmpenho) parameters.get("Pagamento");
		qtdeSubempenho = (Long) parameters.get("qtdeSubEmpenho");
		return new PnlCadPagamentos(this, pagamentos, subempenho, empenho,
				qtdeSubempenho);
	}

	public void loadAdditionalButtons() {
	}

	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();

		// Include and change read the panel with getPagamentos(true), while delete passes false.
		if (actionCmd.equals("INCLUIR_PAGAMENTOS")) {
			try {
				super.addParameter("pagamentoempenho",
						((PnlCadPagamentos) pnlInner).getPagamentos(true));

				// The result must be a RetornoOKPagamentoEmpenho, or the cast throws
				// ClassCastException. The returned payment replaces the local copy, so later
				// changes and removals work on the stored version.
				pagamentos = ((RetornoOKPagamentoEmpenho) super
						.executeAction(e)).getPagamentoEmpenho();

				((PnlCadPagamentos) pnlInner).pagamentos = pagamentos;

				// Button state advances only after executeAction succeeds; a validation failure
				// goes to resetButtons instead.
				super.buttIncluirClicked();

				// A missing FrmLiqPagamentoPri only skips the list refresh, the reload and the
				// success message. The payment is already saved, and the field and focus steps
				// below still run.
				try {
					FrmLiqPagamentoPri frmLiqPagamentoPri = (FrmLiqPagamentoPri) super
							.getFrameFromDesktop("FrmLiqPagamentoPri");
					frmLiqPagamentoPri.insereObjTablePagamentoEmpenho(pagamentos);
					((PnlCadPagamentos) pnlInner).carregarDados();

					// Message 5802 is shown after an include, 5803 after a change and 5804 after a
					// delete.
					MensagemErro mens = super.getMensagem(5802L);
					super.setInformationMessage(mens.getMensagem(), mens
							.getAcao());

				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}

				((PnlCadPagamentos) pnlInner).chave(false);
				((PnlCadPagamentos) pnlInner).habilitaCampos();
				((PnlCadPagamentos) pnlInner).posicionaFocus(0L);

			} catch (SfingeScreenException e1) {
				// Screen errors move focus to the field tied to the wrapped error code without
				// resetting the buttons.
				e1.fillInStackTrace();
				((PnlCadPagamentos) pnlInner).posicionaFocus(e1.getSfingeException()
						.getErrorCode());

			} catch (SfingeValidateException e2) {
				// Validation errors restore the buttons and then show the error together with its
				// message parameters.
				super.resetButtons();
				super.showErrorDialog(e2.getErrorCode(), e2
						.getMessageParameters());
				((PnlCadPagamentos) pnlInner).posicionaFocus(e2.getErrorCode());
			}

		} else if (actionCmd.equals("ALTERAR_PAGAMENTOS")) {
			try {

				super.addParameter("pagamentoempenho",
						((PnlCadPagamentos) pnlInner).getPagamentos(true));

				pagamentos = ((RetornoOKPagamentoEmpenho) super
						.executeAction(e)).getPagamentoEmpenho();

				((PnlCadPagamentos) pnlInner).pagamentos = pagamentos;

				super.buttAlterarClicked();

				try {
					FrmLiqPagamentoPri frmLiqPagamentoPri = (FrmLiqPagamentoPri) super
							.getFrameFromDesktop("FrmLiqPagamentoPri");
					frmLiqPagamentoPri.updateObjTablePagamentoEmpenho(pagamentos);
					((PnlCadPagamentos) pnlInner).carregarDados();

					MensagemErro mens = super.getMensagem(5803L);
					super.setInformationMessage(mens.getMensagem(), mens
							.getAcao());
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}

				((PnlCadPagamentos) pnlInner).posicionaFocus(0L);

			} catch (SfingeScreenException e1) {
				e1.fillInStackTrace();
				((PnlCadPagamentos) pnlInner).posicionaFocus(e1.getSfingeException()
						.getErrorCode());

			} catch (SfingeValidateException e2) {
				super.resetButtons();
				super.showErrorDialog(e2.getErrorCode(), e2
						.getMessageParameters());
				((PnlCadPagamentos) pnlInner).posicionaFocus(e2.getErrorCode());
			}

		} else if (actionCmd.equals("EXCLUIR_PAGAMENTOS")) {
			try {
				super.addParameter("pagamentoempenho",
						((PnlCadPagamentos) pnlInner).getPagamentos(false));

				pagamentos = ((RetornoOKPagamentoEmpenho) super
						.executeAction(e)).getPagamentoEmpenho();

				// Delete clears and disables the panel fields after the button update. The list
				// frame removes its entry without being given the payment.
				super.buttRemoverClicked();

				((PnlCadPagamentos) pnlInner).clearFields();
				((PnlCadPagamentos) pnlInner).desabilitaCampos();
				
				try {
					FrmLiqPagamentoPri frmLiqPagamentoPri = (FrmLiqPagamentoPri) super
							.getFrameFromDesktop("FrmLiqPagamentoPri");
					frmLiqPagamentoPri.removeObjTablePagamentoEmpenho();

					MensagemErro mens = super.getMensagem(5804L);
					super.setInformationMessage(mens.getMensagem(), mens
							.getAcao());
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}

			} catch (SfingeScreenException e1) {
				// For delete, a screen error always sends focus to position 0 instead of the field
				// linked to the error.
				e1.fillInStackTrace();
				((PnlCadPagamentos) pnlInner).posicionaFocus(0l);

			} catch (SfingeValidateException e2) {
				super.resetButtons();
				// Unlike include and change, the delete error dialog is shown without message
				// parameters.
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadPagamentos) pnlInner).posicionaFocus(e2.getErrorCode());
			}

		} else if (actionCmd.equals("NOVO_PAGAMENTOS")) {
			((PnlCadPagamentos) pnlInner).clearFields();
			((PnlCadPagamentos) pnlInner).desabilitaCampos();
			((PnlCadPagamentos) pnlInner).pagamentos = new PagamentoEmpenho();
			// The panel gets a fresh PagamentoEmpenho, but this form's pagamentos field keeps the
			// previous payment until the next successful action.
			super.buttNovaClicked();

			((PnlCadPagamentos) pnlInner).posicionaFocus(0L);

		} else if (actionCmd.equals("CANCELAR_PAGAMENTOS")) {
			super.buttCancelarClicked();

			// When the panel is in change mode, cancelling reloads the stored data; otherwise it
			// clears the unsaved input.
			if (((PnlCadPagamentos) pnlInner).isAlteracao) {
				((PnlCadPagamentos) pnlInner).carregarDados();
			} else {
				((PnlCadPagamentos) pnlInner).clearFields();
			}

			((PnlCadPagamentos) pnlInner).posicionaFocus(0L);
		}
	}

	public void removeAll() {
		super.removeAll();
		// Listeners are detached after the components are removed.
		SwingUtils.removeAllListeners(this);
	}

	/**
	 * Asks the server which records refer to the current payment, using
	 * MAP_RELACIONAMENTO_PAGAMENTO. It turns that map into one text for estornos and one for
	 * prestações de contas. If the call fails, the freshly created array is returned with both
	 * entries null.
	 */
	public String[] getRemoveMessageParameters() {
		try {
			parametrosMensagens = new String[2];

			super.addParameter("pagamento", pagamentos);
			
			RetornoOKPagamentoEmpenho retornoOk = (RetornoOKPagamentoEmpenho) super
					.executeAction("MAP_RELACIONAMENTO_PAGAMENTO");

			Map mapPagamento = retornoOk.getRelacionamentoPagamentoEmpenho();

			parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(
					EstornoPagamento.class, mapPagamento);
			parametrosMensagens[1] = ExclusaoUtil.getParametroMensagem(
					PrestacaoContasRecursoAntecipado.class, mapPagamento);

		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}

		return parametrosMensagens;
	}

	public void mudaTela(FrmGeneric newFrame) {
		super.changeFrame(newFrame, true);
	}

	/**
	 * Keys must stay in the same order as the parameters built in getRemoveMessageParameters.
	 */
	public String[] getRemoveMessage() {
		return new String[] { "MSG_EXCLUIR_PARAM_ESTORNOPAGAMENTO",
				"MSG_EXCLUIR_PARAM_PRESTACAOCONTASRECURSOANTECIPADO" };
	}

	public String[] getRemoveMessageParametersSufixo() {
		return new String[] { "MSG_EXCLUIR_SUFIXO_PAGAMENTOEMPENHO" };
	}
	
	/**
	 * Método que remove o objeto selecionado na table
	 */
	public void removeObjTableDesembolso() {
		// With no row selected the table is only refilled; otherwise the selected desembolso is
		// removed first. The id field is cleared in both cases.
		if (((PnlCadPagamentos) getPnlInner()).getJtblDesembolso().getSelectionModel().isSelectionEmpty()) {
			((PnlCadPagamentos) getPnlInner()).populaTblDesembolso();
		} else {
			((PnlCadPagamentos) getPnlInner()).getJtblDesembolso().removeObjectSelected();
			((PnlCadPagamentos) getPnlInner()).populaTblDesembolso();
		}
		((PnlCadPagamentos) getPnlInner()).getJtxtIdDesembolso().setText("");
	}

	/**
	 * Método que insere um objeto na table de desembolsos
	 * @param desembolso
	 */
	public void insertObjTableDesembolso(IDesembolso desembolso) {
		((PnlCadPagamentos) getPnlInner()).getJtblDesembolso().insertObject(desembolso);
		((PnlCadPagamentos) getPnlInner()).getJtblDesembolso().removeRowSelectionInterval(((PnlCadPagamentos) getPnlInner()).getJtblDesembolso().getSelectedRow(),((PnlCadPagamentos) getPnlInner()).getJtblDesembolso().getSelectedRow());
		((PnlCadPagamentos) getPnlInner()).getJtxtIdDesembolso().setText("");
	}

	/**
	 * Método que atualiza o objeto na table de desembolsos
	 * @param desembolso
	 */
	public void updateObjTableDesembolso(IDesembolso desembolso) {
		// With no row selected the table is only refilled and the id field is left as it is.
		// Otherwise the selected row is replaced by the given desembolso, the id field is cleared
		// and the table is refilled.
		if (((PnlCadPagamentos) getPnlInner()).getJtblDesembolso().getSelectionModel().isSelectionEmpty()){
			((PnlCadPagamentos) getPnlInner()).populaTblDesembolso();
		} else{
			((PnlCadPagamentos) getPnlInner()).getJtblDesembolso().updateObjectSelected(desembolso);
			((PnlCadPagamentos) getPnlInner()).getJtxtIdDesembolso().setText("");
			((PnlCadPagamentos) getPnlInner()).populaTblDesembolso();
		}
	}
}
