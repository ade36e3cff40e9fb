/*
 * Configures the edit form for a restos a pagar record: it supplies the command names for insert,
 * update, new, delete and cancel, plugs in PnlCadInscricaoRestos as its inner panel, and builds
 * the removal warning. Before deletion, getRemoveMessageParameters asks the action
 * MAP_RELACIONAMENTO_RESTOSAPAGAR for the records linked to the current object, and its three
 * results line up, index by index, with the message keys from getRemoveMessage.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestos;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.CancelamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TransferenciaNaoProcessadoProcessado;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.RestosapagarRetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractFormSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.util.Map;

public class FrmCadInscricaoRestos extends AbstractFormSave{

	/**
	 * Rebuilt on every call to getRemoveMessageParameters; index 0 holds baixas de pagamento, 1
	 * cancelamentos, 2 transferências.
	 */
	private String[] parametrosMensagens;
	public String getParentFormName() {
		return "FrmInscricaoRestos";
	}

	public String getInsertCommand() {
		return "RESTOS_A_PAGAR_INCLUIR";
	}

	public String getUpdateCommand() {
		return "RESTOS_A_PAGAR_ALTERAR";
	}

	public String getNewCommand() {
		return "RESTOS_A_PAGAR_NOVO";
	}

	public String getDeleteCommand() {
		return "RESTOS_A_PAGAR_EXCLUIR_A";
	}

	public String getCancelCommand() {
		return "RESTOS_A_PAGAR_CANCELAR";
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlCadInscricaoRestos(this);
	}

	public int getTableNumber() {
		return 0;
	}

	public FrmCadInscricaoRestos(Object returnObject) {
		super("CAD_INSCRICAO_RESTOS", "FrmCadInscricaoRestos",returnObject);
	}

	public void loadAdditionalButtons() {
	}

	/**
	 * The cast holds because loadPnlInner always creates a PnlCadInscricaoRestos; the panel's
	 * verificaCompetencia runs after initialization.
	 */
	public void postInitialize() {
		((PnlCadInscricaoRestos)super.getPnlInner()).verificaCompetencia();
	}
	
	/**
	 * Looks up the stored message for the code and shows its text together with its action as an
	 * information message.
	 */
	public void exibirMensagem(long codigo){
		MensagemErro msg = super.getMensagem(codigo);
		super.setInformationMessage(msg.getMensagem(),msg.getAcao());
	}

	@Override
	public String[] getRemoveMessageParameters() {
		try{
			// A fresh array on each call, so a failure below returns nulls in the slots not yet
			// filled rather than values from an earlier call.
			parametrosMensagens = new String[3];
			// The main object is registered under "restos" before the action executes, and the
			// reply is cast to RestosapagarRetornoOk.
			super.addParameter("restos",((PnlCadInscricaoRestos)super.getPnlInner()).getMainObject());
			RestosapagarRetornoOk retornoOk = (RestosapagarRetornoOk)super.executeAction("MAP_RELACIONAMENTO_RESTOSAPAGAR");

			Map mapRestos = retornoOk.getRelacionamento();
			// Each call reads the same relationship map for one dependent record type, in the
			// order of getRemoveMessage.
			parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(BaixaPagamentoRestosAPagar.class,mapRestos);
			parametrosMensagens[1] = ExclusaoUtil.getParametroMensagem(CancelamentoRestosAPagar.class,mapRestos);
			parametrosMensagens[2] = ExclusaoUtil.getParametroMensagem(TransferenciaNaoProcessadoProcessado.class,mapRestos);
		}catch(SfingeScreenException e){
			// Errors are only printed; the caller still receives the array.
			e.printStackTrace();
		}
		return parametrosMensagens;
	}

	@Override
	public String[] getRemoveMessage() {
		// Order must match parametrosMensagens: baixa, cancelamento, transferência.
		return new String[]{
				"MSG_EXCLUIR_PARAM_BAIXAPAGAMENTO",
				"MSG_EXCLUIR_PARAM_CANCELAMENTORESTOS",
				"MSG_EXCLUIR_PARAM_TRANSFERENCIANAOPROCESSADA"};
	}

	@Override
	public String[] getRemoveMessageParametersSufixo() {
		return new String[]{"MSG_EXCLUIR_SUFIXO_RESTOSAPAGAR"};
	}
}
