/*
 * Registration form for restos a pagar from earlier periods, giving the save framework its command
 * names, parent grid name and inner panel. After start-up it asks the panel to check the
 * competência. Before a delete it sends the panel's record to the MAP_RELACIONAMENTO_RESTOSAPAGAR
 * action and turns the returned relationship map into one message parameter per dependent record
 * type. Those parameters are used together with the message keys from getRemoveMessage and the
 * suffix key.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestosAnteriores;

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

public class FrmCadInscricaoRestosAnteriores extends AbstractFormSave{
	
	
	
	@Override
	public String getParentFormName() {
		// Name of the grid form this registration form belongs to.
		return "FrmInscricaoRestosAnteriores";
	}
	@Override
	public String getInsertCommand() {
		return "RESTOS_A_PAGAR_INCLUIR";
	}
	@Override
	public String getUpdateCommand() {
		return "RESTOS_A_PAGAR_ALTERAR";
	}
	@Override
	public String getNewCommand() {
		return "RESTOS_A_PAGAR_NOVO";
	}
	@Override
	public String getDeleteCommand() {
		return "RESTOS_A_PAGAR_EXCLUIR";
	}
	@Override
	public String getCancelCommand() {
		return "RESTOS_A_PAGAR_CANCELAR";
	}
	@Override
	public int getTableNumber() {
		// This form uses table number 0.
		return 0;
	}
	
	@Override
	public void loadAdditionalButtons() {
		
	}
	
	@Override
	protected PnlInner loadPnlInner() {
		return new PnlCadInscricaoRestosAnteriores(this);
	}
	public FrmCadInscricaoRestosAnteriores(final Object o) {
		super("CAD_INSCRICAO_RESTOS_ANTERIORES", "FrmCadInscricaoRestosAnteriores", o);
	}
	@Override
	public void postInitialize() {
		
		((PnlCadInscricaoRestosAnteriores)super.getPnlInner()).verificaCompetencia();
	}
	
	// parametros das mensagens de exclusao de restos a pagar
		private String[] parametrosMensagens;
		
		@Override
		public String[] getRemoveMessageParameters() {
			try {
				// A new array is made on every call; if the action throws, the stack trace is
				// printed and the array is returned with only the entries filled before the
				// failure, possibly all null.
				parametrosMensagens = new String[3];
				// The record being deleted is passed as the "restos" parameter, which the
				// following action receives.
				super.addParameter("restos", ((PnlCadInscricaoRestosAnteriores) super.getPnlInner()).getMainObject());
					
				RestosapagarRetornoOk retornoOk = (RestosapagarRetornoOk) super.executeAction("MAP_RELACIONAMENTO_RESTOSAPAGAR");
				
				
				Map mapRestos = retornoOk.getRelacionamento();
				// Slots 0, 1 and 2 match the three keys of getRemoveMessage in order: baixa de
				// pagamento, cancelamento and transferência de não processado para processado.
				parametrosMensagens[0]= ExclusaoUtil.getParametroMensagem(BaixaPagamentoRestosAPagar.class, mapRestos);
				parametrosMensagens[1]= ExclusaoUtil.getParametroMensagem(CancelamentoRestosAPagar.class, mapRestos);
				parametrosMensagens[2]= ExclusaoUtil.getParametroMensagem(TransferenciaNaoProcessadoProcessado.class, mapRestos);
				
				
			} catch (SfingeScreenException e) {

				e.printStackTrace();
			}
			
			

			return parametrosMensagens;

		}

		@Override
		public String[] getRemoveMessage() {
			return new String[] { "MSG_EXCLUIR_PARAM_BAIXAPAGAMENTO",
					"MSG_EXCLUIR_PARAM_CANCELAMENTORESTOS",
					"MSG_EXCLUIR_PARAM_TRANSFERENCIANAOPROCESSADA" };
		}
		
		
		@Override
		public String[] getRemoveMessageParametersSufixo() {
			return new String[] { "MSG_EXCLUIR_SUFIXO_RESTOSAPAGAR"};
		}
		
		public void exibirMensagem(long codigoMensagem) {
			// Looks up the message by code and shows its text and action as an information
			// message.
			MensagemErro msg = getMensagem(codigoMensagem);
			MensagemErro message = msg;
		
			super.setInformationMessage(message.getMensagem(), message.getAcao());
		}
		
}
