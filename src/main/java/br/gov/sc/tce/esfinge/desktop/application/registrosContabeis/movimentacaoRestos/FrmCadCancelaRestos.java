/*
 * Form for a cancelamento de restos record that names its five command strings, its parent screen
 * FrmMovimentacaoRestos and table number 2, and uses PnlCadCancelaRestos as its editing panel.
 * Once the form is set up, postInitialize has the panel check the competence. exibirMensagem looks
 * up a message by code and shows its text and action as information.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractFormSave;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.util.Hashtable;

public class FrmCadCancelaRestos extends AbstractFormSave {

	public String getParentFormName() {
        return "FrmMovimentacaoRestos";
    }

    public String getInsertCommand() {
        return "CANCELA_RESTOS_INCLUIR";
    }

    public String getUpdateCommand() {
        return "CANCELA_RESTOS_ALTERAR";
    }

    public String getNewCommand() {
        return "CANCELA_RESTOS_NOVO";
    }

    public String getDeleteCommand() {
        return "CANCELA_RESTOS_EXCLUIR";
    }

    public String getCancelCommand() {
        return "CANCELA_RESTOS_CANCELAR";
    }
    
    @Override
    public int getTableNumber() {
    	return 2;
    }
	
	@Override
	protected PnlInner loadPnlInner() {
		return new PnlCadCancelaRestos(this);
	}

	public FrmCadCancelaRestos(Object object, Hashtable parameters) {
		super("CAD_CANCELA_RESTOS", "FrmCadCancelaRestos", object, parameters);
	}

	@Override
	public void loadAdditionalButtons() {
	}

	/**
	 * Runs after setup. The panel's competence check is the only extra step for this form.
	 */
	@Override
	public void postInitialize() {
		((PnlCadCancelaRestos)super.getPnlInner()).verificaCompetencia();
	}
	
	public void exibirMensagem(long codigoMensagem) {
		MensagemErro msg = getMensagem(codigoMensagem);
		setInformationMessage(msg.getMensagem(), msg.getAcao());
	}
}
