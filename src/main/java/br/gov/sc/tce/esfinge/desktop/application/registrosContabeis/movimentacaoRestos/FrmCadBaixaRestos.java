/*
 * Form that creates, edits and removes a baixa de restos record through the commands it names. It
 * reports its parent screen FrmMovimentacaoRestos and table number 3, and PnlCadBaixaRestos
 * supplies the fields. After setup the panel checks the competence and fills the related estorno
 * table. The estorno button is enabled only when an existing record is being changed. Before
 * removal, getRemoveMessageParameters fetches the record's relationships and turns them into two
 * message parameters that line up with the two keys from getRemoveMessage.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.EstornoPagamentoRestosPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.BaixarestosRetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractFormSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.util.Hashtable;
import java.util.Map;

public class FrmCadBaixaRestos extends AbstractFormSave {
	
	/**
	 * Rebuilt on every removal request. Index 0 holds the prestação de contas text and index 1 the
	 * estorno text.
	 */
	private String[] parametrosMensagens;
	
	public String getParentFormName() {
        return "FrmMovimentacaoRestos";
    }

    public String getInsertCommand() {
        return "BAIXA_RESTOS_INCLUIR";
    }

    public String getUpdateCommand() {
        return "BAIXA_RESTOS_ALTERAR";
    }

    public String getNewCommand() {
        return "BAIXA_RESTOS_NOVO";
    }

    public String getDeleteCommand() {
        return "BAIXA_RESTOS_EXCLUIR";
    }

    public String getCancelCommand() {
        return "BAIXA_RESTOS_CANCELAR";
    }
    
    @Override
    public int getTableNumber() {
    	return 3;
    }
	
	@Override
	protected PnlInner loadPnlInner() {
		return new PnlCadBaixaRestos(this);
	}

	public FrmCadBaixaRestos(Object object, Hashtable parameters) {
		super("CAD_BAIXA_RESTOS", "FrmCadBaixaRestos", object, parameters);
	}

	@Override
	public void loadAdditionalButtons() {
	}

	@Override
	public void postInitialize() {
		((PnlCadBaixaRestos)super.getPnlInner()).verificaCompetencia();
		((PnlCadBaixaRestos)super.getPnlInner()).populaTblEstornoPagamentoRestosPagar();
		
		if (((PnlCadBaixaRestos)super.getPnlInner()).isAlteracao()){
			((PnlCadBaixaRestos)super.getPnlInner()).getJbtnAbrirEstornoPagamentoRestosPagar().setEnabled(true);
		}
		else{
			((PnlCadBaixaRestos)super.getPnlInner()).getJbtnAbrirEstornoPagamentoRestosPagar().setEnabled(false);
		}
	}
	
	@Override
	public String[] getRemoveMessageParameters() throws SfingeScreenException {
		parametrosMensagens = new String[2];
		
		// The record is attached as baixaRestos before MAP_RELACIONAMENTO_BAIXARESTOS executes.
		// Its result is read as a BaixarestosRetornoOk.
		super.addParameter("baixaRestos", ((PnlCadBaixaRestos)super.getPnlInner()).getMainObject());
		BaixarestosRetornoOk retornoOk = (BaixarestosRetornoOk)super.executeAction("MAP_RELACIONAMENTO_BAIXARESTOS");

	    Map mapBaixa = retornoOk.getRelacionamento();
		// Each class pulls its own entry out of the same relationship map, so the two slots stay
		// matched to the message keys in getRemoveMessage.
		parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(PrestacaoContasRecursoAntecipado.class,mapBaixa);
		parametrosMensagens[1] = ExclusaoUtil.getParametroMensagem(EstornoPagamentoRestosPagar.class,mapBaixa);
		
		return parametrosMensagens;
	}
	
	@Override
	public String[] getRemoveMessage() {
        return new String[]{"MSG_EXCLUIR_PARAM_PRESTACAOCONTAS", "MSG_EXCLUIR_PARAM_ESTORNO_PAGAMENTO_RESTOS_PAGAR"};
    }
	
	@Override
	public String[] getRemoveMessageParametersSufixo() {
        return new String[]{"MSG_EXCLUIR_SUFIXO_BAIXARESTOS"};
    }
	
	public void exibirMensagem(long codigoMensagem) {
		MensagemErro msg = getMensagem(codigoMensagem);
		setInformationMessage(msg.getMensagem(), msg.getAcao());
	}
	
	public void mudaTela(FrmGeneric newFrame){
		changeFrame(newFrame, true);
	}

	/**
	 * Lets callers that hold only the form refresh the estorno table without reaching into its
	 * panel.
	 */
	public void populaTblEstornoPagamentoRestosPagar() {
		((PnlCadBaixaRestos)super.getPnlInner()).populaTblEstornoPagamentoRestosPagar();
	}
}
