/*
 * Handles a current account made of one component: a type of managing-unit specification, picked
 * from a list into the cct9 text field. The picked TipoEspecificacaoUnidadeGestora is kept in a
 * field. getContaCorrente builds the account from that object's formatted code. setContaCorrente
 * reverses this: it reads the code from an account string and runs the panel action
 * GET_TIPO_ESPECIFICACAO_UG_BY_CODIGO to load the full object. If the lookup fails, it falls back
 * to an object that carries only the code. List picks and deselections arrive through
 * recieveObjectFromTable and deselectObjectFromTable under the command LIST_TIPO_ESPECIFICACAO_UG.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.EspecificacaoUnidadeGestora;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoEspecificacaoUnidadeGestora;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.util.List;

public class ManipuladorEspecifUnidadeGestora extends ManipuladorBaseContasCorrentes {

	/**
	 * Set only by setTipoEspecificacaoUnidadeGestora and setContaCorrente; getContaCorrente reads
	 * it.
	 */
	private TipoEspecificacaoUnidadeGestora tipoEspecificacaoUnidadeGestora = null;
    
    public ManipuladorEspecifUnidadeGestora (PnlCadBaseContasCorrentesPUView pnlBaseCntC, int competencia) {
        super (pnlBaseCntC, competencia);
    }    
    
    /**
     * The account string comes from the selected type's getCodigoFormatado(). If the
     * EspecificacaoUnidadeGestora constructor rejects it, the stack trace is printed and null is
     * returned.
     */
    public String getContaCorrente() {
    	EspecificacaoUnidadeGestora especificacaoUnidadeGestora; 
        try {
        	especificacaoUnidadeGestora = new EspecificacaoUnidadeGestora(tipoEspecificacaoUnidadeGestora.getCodigoFormatado());
        } catch (SfingeBusinessException e) {
            e.printStackTrace();
            return null;
        }
        return especificacaoUnidadeGestora.toString();
    }
    
    public void setContaCorrente(String strContaCorrente) {

    	EspecificacaoUnidadeGestora especificacaoUnidadeGestora;
        try {
        	especificacaoUnidadeGestora = new EspecificacaoUnidadeGestora(strContaCorrente);
        } catch (SfingeBusinessException e) {
            e.printStackTrace();
            return;
        }
        String tipoEspecificacaoUG = especificacaoUnidadeGestora.get(IConstantes.TIPO_ESPECIFICACAO_UG).toString().trim();
        // A code that is not numeric throws NumberFormatException, which the catch below does not
        // handle.
        Integer codigoTipoEspecificacaoUG = new Integer(tipoEspecificacaoUG);
        try{
	        // The code is handed to the lookup as a panel parameter, so it is added before
	        // executeAction is called.
	        pnlBaseCC.addParameter("codigoTipoEspecificacaoUG", codigoTipoEspecificacaoUG);
	        ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("GET_TIPO_ESPECIFICACAO_UG_BY_CODIGO");
	        List lst = (java.util.List) r.getListResults();
	        		
	        // Only the first result is used. A null first result is routed, by throwing
	        // SfingeScreenException, into the same fallback as a failed action.
	        if(lst.get(0)!=null){
	        	tipoEspecificacaoUnidadeGestora= (TipoEspecificacaoUnidadeGestora) lst.get(0);
		        }
	        else throw new SfingeScreenException("NADA");
        
        }catch (SfingeScreenException e) {
	            //caso ocorra algum problema na solicitação dos dados dos campos
	        System.err.println("ERRO de carga do campo Tipo Especificação Unidade Gestora");
	        e.printStackTrace();
	        // The fallback object carries only the code, so the field still shows a value and
	        // getContaCorrente can rebuild the same account.
	        tipoEspecificacaoUnidadeGestora= new TipoEspecificacaoUnidadeGestora();
	        tipoEspecificacaoUnidadeGestora.setCodigo(codigoTipoEspecificacaoUG);
	    }
        
        pnlBaseCC.getCct9_txtTpEspecifUnidadeGestora().setText(tipoEspecificacaoUnidadeGestora.getCodigoDescricaoFormatado());
		// Leaves the caret at position 0 with no text selected.
		pnlBaseCC.getCct9_txtTpEspecifUnidadeGestora().select(0,0);
    }

    public void validateField() throws SfingeValidateException {
        // Checks the displayed text, not the stored object. After clearFields the text is empty,
        // so validation fails with 51315.
        if (pnlBaseCC.getCct9_txtTpEspecifUnidadeGestora().getText().equals("")) throw new SfingeValidateException(51315, new String[]{"Especificação da Unidade Gestora"});
    }
    
    /**
     * Empties the text and re-enables the controls. The stored type object is left as it is.
     */
    public void clearFields() {
    	pnlBaseCC.getCct9_txtTpEspecifUnidadeGestora().setText("");
        setEnabled(true);
    }
    
    /**
     * A null argument blanks the field. The field is then empty, so validateField fails.
     */
    public void setTipoEspecificacaoUnidadeGestora(TipoEspecificacaoUnidadeGestora tipoEspecificacaoUG){
    	this.tipoEspecificacaoUnidadeGestora = tipoEspecificacaoUG;
    	if(tipoEspecificacaoUnidadeGestora != null){
    		pnlBaseCC.getCct9_txtTpEspecifUnidadeGestora().setText(tipoEspecificacaoUnidadeGestora.getCodigoDescricaoFormatado());
    		pnlBaseCC.getCct9_txtTpEspecifUnidadeGestora().select(0,0);
    	}else{
    		pnlBaseCC.getCct9_txtTpEspecifUnidadeGestora().setText("");
    	}
    }
    
    public void visibleComponents() {
        pnlBaseCC.setVisibleEspecificacaoUnidadeGestora();
    }
    
    /**
     * Enables or disables the whole panel, along with the text field and the button that opens the
     * list.
     */
    public void setEnabled(boolean value) {
        pnlBaseCC.setEnabled(value);
        pnlBaseCC.getCct9_txtTpEspecifUnidadeGestora().setEnabled(value);
        pnlBaseCC.getCct9_btnListTpEspecifUnidadeGestora().setEnabled(value);
    }
    
    /**
     * Only 51315, the code validateField raises, is handled: focus moves to the text field and
     * true is returned. Any other code returns false.
     */
    public boolean sendCursorToInvalidField(long messageCode) {
        switch (new Long(messageCode).intValue()) {
            case 51315 :
            	pnlBaseCC.getCct9_txtTpEspecifUnidadeGestora().requestFocus();
                return true;
            default : 
                return false;
        }
    }

    public void recieveObjectFromTable(IListTableObject iListTableObject, String command) {
    	// Other commands are ignored. The selected object is cast to
    	// TipoEspecificacaoUnidadeGestora.
    	if (command.equals("LIST_TIPO_ESPECIFICACAO_UG")) setTipoEspecificacaoUnidadeGestora((TipoEspecificacaoUnidadeGestora) iListTableObject);
	}

	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_TIPO_ESPECIFICACAO_UG")) setTipoEspecificacaoUnidadeGestora(null);
	}
    
    protected void atualizaInteiros() { }
    
    protected void atualizaStrings() { }
    
    

}
