/*
 * Form behind the NAO_PROCES_PARA_PROCES commands, naming its parent screen FrmMovimentacaoRestos
 * and table number 1, and using PnlCadNaoProcesParaProces as its panel. After setup,
 * postInitialize only has the panel check the competence. exibirMensagem shows a stored message,
 * found by code, as an information message with its action.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractFormSave;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.util.Hashtable;

public class FrmCadNaoProcesParaProces extends AbstractFormSave {

	public String getParentFormName() {
        return "FrmMovimentacaoRestos";
    }

    public String getInsertCommand() {
        return "NAO_PROCES_PARA_PROCES_INCLUIR";
    }

    public String getUpdateCommand() {
        return "NAO_PROCES_PARA_PROCES_ALTERAR";
    }

    public String getNewCommand() {
        return "NAO_PROCES_PARA_PROCES_NOVO";
    }

    public String getDeleteCommand() {
        return "NAO_PROCES_PARA_PROCES_EXCLUIR";
    }

    public String getCancelCommand() {
        return "NAO_PROCES_PARA_PROCES_CANCELAR";
    }
    
    @Override
    public int getTableNumber() {
    	// Table 1 of the parent grid; the sibling forms use 2, 3 and 5.
    	return 1;
    }
	
	@Override
	protected PnlInner loadPnlInner() {
		return new PnlCadNaoProcesParaProces(this);
	}

	public FrmCadNaoProcesParaProces(Object object, Hashtable parameters) {
		super("CAD_NAO_PROCES_PARA_PROCES", "FrmCadNaoProcesParaProces", object, parameters);
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	public void postInitialize() {
		((PnlCadNaoProcesParaProces)super.getPnlInner()).verificaCompetencia();
	}
	
	public void exibirMensagem(long codigoMensagem) {
		MensagemErro msg = getMensagem(codigoMensagem);
		setInformationMessage(msg.getMensagem(), msg.getAcao());
	}
}
