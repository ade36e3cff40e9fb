/*
 * Form for an estorno of a restos a pagar payment, naming its command strings, parent screen
 * FrmMovimentacaoRestos and table number 5, with PnlCadEstornoPagamentoRestosPagar as its panel.
 * postInitialize only runs the panel's competence check. Unlike the baixa form, removal looks up
 * no related records: the message key, its parameter and the suffix are each a single empty
 * string. mudaTela switches to another frame, passing true to changeFrame.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractFormSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.util.Hashtable;

public class FrmCadEstornoPagamentoRestosPagar extends AbstractFormSave {
	private String[] parametrosMensagens;

    public String getInsertCommand() {
        return "INCLUIR_ESTORNO_PAGAMENTO_RESTOS_PAGAR";
    }

    public String getUpdateCommand() {
        return "ALTERAR_ESTORNO_PAGAMENTO_RESTOS_PAGAR";
    }

    public String getNewCommand() {
        return "NOVO_ESTORNO_PAGAMENTO_RESTOS_PAGAR";
    }

    public String getDeleteCommand() {
        return "EXCLUIR_ESTORNO_PAGAMENTO_RESTOS_PAGAR";
    }

    public String getCancelCommand() {
        return "CANCELAR_ESTORNO_PAGAMENTO_RESTOS_PAGAR";
    }
	
	@Override
	protected PnlInner loadPnlInner() {
		return new PnlCadEstornoPagamentoRestosPagar(this);
	}

	public FrmCadEstornoPagamentoRestosPagar(Object object, Hashtable parameters) {
		super("CAD_ESTORNO_PAGAMENTO_RESTOS_PAGAR", "FrmCadEstornoPagamentoRestosPagar", object, parameters);
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	public void postInitialize() {
		((PnlCadEstornoPagamentoRestosPagar)super.getPnlInner()).verificaCompetencia();
	}
	
	@Override
	public String[] getRemoveMessageParameters() throws SfingeScreenException {
		// One slot, to match the one empty key from getRemoveMessage. No action is executed here,
		// so nothing is fetched before removal.
		parametrosMensagens = new String[1];
		
		parametrosMensagens[0] = "";
		
		return parametrosMensagens;
	}
	
	@Override
	public String[] getRemoveMessage() {
        return new String[]{""};
    }
	
	@Override
	public String[] getRemoveMessageParametersSufixo() {
        return new String[]{""};
    }
	
	public void exibirMensagem(long codigoMensagem) {
		MensagemErro msg = getMensagem(codigoMensagem);
		setInformationMessage(msg.getMensagem(), msg.getAcao());
	}
	
	public void mudaTela(FrmGeneric newFrame){
		changeFrame(newFrame, true);
	}

	public String getParentFormName() {
		return "FrmMovimentacaoRestos";
	}
	
	@Override
	public int getTableNumber() {
		// Table number 5, where the other forms of this parent use 1, 2 and 3.
		return 5;
	}
}
