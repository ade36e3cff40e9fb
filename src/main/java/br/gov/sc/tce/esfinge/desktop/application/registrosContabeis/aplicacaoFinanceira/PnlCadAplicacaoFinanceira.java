/*
 * Backs an entry form for a financial application record linked to an accounting account, within
 * the released competence. setAplicacaoFinanceira and completeSaveProcess store a record and
 * redraw the form through loadObjectToForm. loadFormToObject goes the other way and builds a fresh
 * bean from the text fields and the two month radio buttons. validateField is meant to run before
 * that bean is used, and its error codes are the ones sendCursorToInvalidField maps to a focus
 * target. The month is kept in anoMes as a yyyyMM number, with odd months on rbMes1 and even
 * months on rbMes2.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.text.ParseException;

public class PnlCadAplicacaoFinanceira extends PnlCadAplicacaoFinanceiraView implements PanelObjectSave {
    
    /**
     * Copied from the loaded record's competence in loadObjectToForm; it stays 0 until a record
     * has been shown.
     */
    private long competencia = 0;
    
    private ContaContabil contaContabil = null;
    /**
     * Each old field is assigned the same reference as its current counterpart in every setter
     * here, and limpaObjetos nulls both together.
     */
    private ContaContabil oldContaContabil = null;
    private AplicacaoFinanceira aplicacaoFinanceira = null;
    private AplicacaoFinanceira oldAplicacaoFinanceira = null;
    /**
     * Set to true only by setAplicacaoFinanceira and never reset here; getPnlInnerInit passes it
     * on to GenericPnlInit.
     */
    private boolean alteracao = false;
    
    public Object getReferenceObject() {
        return null;
    }

    public void setReferenceObject(Object object) {
    }

    public void setMainObject(Object object) {
    }

    public Object getMainObject() {
        return null;
    }
    
    public ContaContabil getContaContabil() {
        return contaContabil;
    }

    public void setContaContabil(ContaContabil conta) {
        // A null account is ignored, so the previous account and its text stay in place.
        if (conta != null) {
            this.contaContabil = conta;
            this.oldContaContabil = conta;
            getTxtContaContabil().setText(conta.getNomeconta());
        }
    }
    
    public AplicacaoFinanceira getAplicacaoFinanceira() {
        return aplicacaoFinanceira;
    }

    public void setAplicacaoFinanceira(AplicacaoFinanceira aplicacaoFinanceiraTemp) {
        if (aplicacaoFinanceiraTemp != null) {
            this.aplicacaoFinanceira = aplicacaoFinanceiraTemp;
            this.oldAplicacaoFinanceira = aplicacaoFinanceiraTemp;
            // Only this path sets alteracao; completeSaveProcess refreshes the record without
            // touching the flag.
            this.alteracao = true;
            loadObjectToForm();
        }
    }
    
    public void completeSaveProcess(Object object, long messageCode) {
        // messageCode is unused; the object is cast without a check, so anything other than an
        // AplicacaoFinanceira throws ClassCastException.
        AplicacaoFinanceira aplicacaoFinanceiraTemp = (AplicacaoFinanceira) object;
        this.aplicacaoFinanceira = aplicacaoFinanceiraTemp;
        this.oldAplicacaoFinanceira = aplicacaoFinanceiraTemp;
        loadObjectToForm();
    }
    
    public Object loadFormToObject() {
        AplicacaoFinanceira bean = new AplicacaoFinanceira();        
        // Takes the first four digits of the released competence number as the year, e.g. 202303
        // gives "2023". Every anoMes built below starts with this year.
        String anoCompetencia = Integer.toString(getCompetenciaLiberada().getNumeroCompetencia()).substring(0, 4);        
        
        // Reusing the loaded id makes the new bean stand for the same record; with no record
        // loaded the id is left unset.
        if (aplicacaoFinanceira != null) {
            bean.setId(aplicacaoFinanceira.getId());
        }
        bean.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
        bean.setContaContabil(contaContabil);
        
        try {
        	// An unparseable field stores null rather than failing, so validateField's blank-text
        	// check is the only guard on these values.
        	bean.setValorAplicado(new Double(getTxtValorAplicado().getNumber().doubleValue()));
        } catch (ParseException e) {
        	bean.setValorAplicado(null);
        }
        
        try {
        	bean.setValorResgatado(new Double(getTxtValorResgatado().getNumber().doubleValue()));
        } catch (ParseException e) {
        	bean.setValorResgatado(null);
        }
        
        try {
        	bean.setValorRendimento(new Double(getTxtValorRendimento().getNumber().doubleValue()));
        } catch (ParseException e) {
        	bean.setValorRendimento(null);
        }
        
        // The month comes from the first three letters of the selected button's label, appended to
        // the year. For example, year "2023" with rbMes2 showing "Abr…" gives 202304. If neither
        // button is selected or the label matches no case, anoMes is left unset.
        if (getRbMes1().isSelected()) {
            if (getRbMes1().getText().toString().substring(0, 3).equals("Jan")) {
                bean.setAnoMes(Integer.parseInt(anoCompetencia + "01"));
            } else if (getRbMes1().getText().toString().substring(0, 3).equals("Mar")) {
                bean.setAnoMes(Integer.parseInt(anoCompetencia + "03"));
            } else if (getRbMes1().getText().toString().substring(0, 3).equals("Mai")) {
                bean.setAnoMes(Integer.parseInt(anoCompetencia + "05"));
            } else if (getRbMes1().getText().toString().substring(0, 3).equals("Jul")) {
                bean.setAnoMes(Integer.parseInt(anoCompetencia + "07"));
            } else if (getRbMes1().getText().toString().substring(0, 3).equals("Set")) {
                bean.setAnoMes(Integer.parseInt(anoCompetencia + "09"));
            } else if (getRbMes1().getText().toString().substring(0, 3).equals("Nov")) {
                bean.setAnoMes(Integer.parseInt(anoCompetencia + "11"));
            }
        } else if (getRbMes2().isSelected()) {
            if (getRbMes2().getText().toString().substring(0, 3).equals("Fev")) {
                bean.setAnoMes(Integer.parseInt(anoCompetencia + "02"));
            } else if (getRbMes2().getText().toString().substring(0, 3).equals("Abr")) {
                bean.setAnoMes(Integer.parseInt(anoCompetencia + "04"));
            } else if (getRbMes2().getText().toString().substring(0, 3).equals("Jun")) {
                bean.setAnoMes(Integer.parseInt(anoCompetencia + "06"));
            } else if (getRbMes2().getText().toString().substring(0, 3).equals("Ago")) {
                bean.setAnoMes(Integer.parseInt(anoCompetencia + "08"));
            } else if (getRbMes2().getText().toString().substring(0, 3).equals("Out")) {
                bean.setAnoMes(Integer.parseInt(anoCompetencia + "10"));
            } else if (getRbMes2().getText().toString().substring(0, 3).equals("Dez")) {
                bean.setAnoMes(Integer.parseInt(anoCompetencia + "12"));
            }
        }
        return bean;
    }
    
    public void loadObjectToForm() {
        // Clearing first re-enables the month buttons and strips any competence from the title,
        // which this method then sets again.
        clearFields();
        boolean entrou = false;
        
        
        if (aplicacaoFinanceira != null) {
            competencia = aplicacaoFinanceira.getCompetencia();
            // Characters 4 to 6 of the released competence number, e.g. "02" for 202302; the tests
            // below look only at its second digit.
            String anoCompetencia = Integer.toString(getCompetenciaLiberada().getNumeroCompetencia()).substring(0, 4);
            String mesCompetencia = Integer.toString(getCompetenciaLiberada().getNumeroCompetencia()).substring(4, 6);
            // anoMes as text, expected in the form "yyyyMM", e.g. "202304".
            String mesAno = Integer.toString(aplicacaoFinanceira.getAnoMes());
            
            // entrou turns true only for these pairings between the second digit of the released
            // month and the month digits of mesAno. When none match, the month is added to the
            // buttons and selected by parity further down.
            if (mesCompetencia.substring(1, 2).equals("1") && (mesAno.substring(4).equals("01") || mesAno.substring(4).equals("02"))) {
                entrou = true;
            } else if (mesCompetencia.substring(1, 2).equals("2") && (mesAno.substring(4).equals("03") || mesAno.substring(4).equals("04"))) {
                entrou = true;
            } else if (mesCompetencia.substring(1, 2).equals("3") && (mesAno.substring(4).equals("05") || mesAno.substring(4).equals("06"))) {
                entrou = true;
            } else if (mesCompetencia.substring(1, 2).equals("4") && (mesAno.substring(4).equals("07") || mesAno.substring(4).equals("08"))) {
                entrou = true;
            } else if (mesCompetencia.substring(1, 2).equals("5") && (mesAno.substring(4).equals("09"))) {
                entrou = true;
            }     
            // A month of another year is not on the buttons of the released competence.
            if (!mesAno.substring(0, 4).equals(anoCompetencia)) {
                entrou = false;
            }
            
            // Meses pares ficam no segundo botão, meses ímpares no primeiro
            if (entrou) {
	            // Months 10 to 12 are checked on two characters first, because the
	            // single-character test below would read "0", "1" or "2" from them.
	            if (mesAno.substring(4).equals("10") || mesAno.substring(4).equals("12")) {
	                getRbMes2().setSelected(true);
	            } else if (mesAno.substring(4).equals("11")) {
	                getRbMes1().setSelected(true);
	            } else if (mesAno.substring(5).equals("2") || mesAno.substring(5).equals("4") || mesAno.substring(5).equals("6") || mesAno.substring(5).equals("8")) {
	                getRbMes2().setSelected(true);
	            } else if (mesAno.substring(5).equals("1") || mesAno.substring(5).equals("3") || mesAno.substring(5).equals("5") || mesAno.substring(5).equals("7") || mesAno.substring(5).equals("9")) {
	                getRbMes1().setSelected(true);
	            }
            }     
                        
            
            if (!entrou) {
            	// Only a six-character anoMes is passed to addMesAno, as its bimester and its
            	// year. Example: "202307" gives bimester "04" and year "2023".
            	if(mesAno.length() == 6) {
            		addMesAno(getCompetenciaFromMes(mesAno.substring(4, mesAno.length())), mesAno.substring(0, 4));
            	}
            	

		    	// The parity rule does not depend on the length check, so a shorter anoMes still
		    	// reaches this parse. For 202304, 4 is even and rbMes2 is selected.
		    	int selecionar = Integer.parseInt(mesAno.substring(4, mesAno.length()));
		    	if(selecionar%2 == 0){
		    		getRbMes2().setSelected(true);
		    	}else{
		    		getRbMes1().setSelected(true);
		    	}
            }
            
            // Once a record is loaded its month is locked; clearFields is what re-enables the
            // buttons.
            getRbMes1().setEnabled(false);
            getRbMes2().setEnabled(false);
            
            // A null amount leaves the field text null instead of a formatted zero.
            getTxtValorAplicado().setText((aplicacaoFinanceira.getValorAplicado() != null) ? Util.formataCurrency(aplicacaoFinanceira.getValorAplicado()) : null);
            getTxtValorResgatado().setText((aplicacaoFinanceira.getValorResgatado() != null) ? Util.formataCurrency(aplicacaoFinanceira.getValorResgatado()) : null);
            getTxtValorRendimento().setText((aplicacaoFinanceira.getValorRendimento() != null) ? Util.formataCurrency(aplicacaoFinanceira.getValorRendimento()) : null);
            
            // Adds the record's competence to the window title; clearFields removes it again
            // through retiraTituloCompetencia.
            super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), aplicacaoFinanceira.getCompetencia()));
        }
    }
    
    // Converte o mês (1 a 12) no bimestre de competência correspondente
    private String getCompetenciaFromMes(String mes){
    	String mesCompetencia = mes;
    	int aux = Integer.parseInt(mes);
    	// Pairs of months map to bimesters: 7 gives "04" and 12 gives "06". A value outside 1 to
    	// 12 returns the input unchanged, and non-numeric text throws NumberFormatException.
    	switch(aux){
    	case 1: case 2:
    		mesCompetencia= "01";
    		break;
    	case 3: case 4:
    		mesCompetencia= "02";
    		break;
    	case 5: case 6:
    		mesCompetencia= "03";
    		break;
    	case 7: case 8:
    		mesCompetencia= "04";
    		break;
    	case 9: case 10:
    		mesCompetencia= "05";
    		break;
    	case 11: case 12:
    		mesCompetencia= "06";
    		break;    		
    	}    	
    	
    	return mesCompetencia;
    }
    
    public void loadOldToForm() {
        clearFields();
        // The check is on the old record, but loadObjectToForm reads aplicacaoFinanceira. The two
        // always hold the same reference here, so the result is the same.
        if (oldAplicacaoFinanceira != null) {
            loadObjectToForm();
        }
    }
    
    public void sendCursorToInvalidField(long messageCode) {
        try {
            // Only codes 51268 (month) and 51269 (amounts) get focus. Any other code, including
            // 51270 from validateField, builds an exception that is caught and printed right away.
            switch (new Long(messageCode).intValue()) {
                case 51268:
                    getRbMes1().requestFocus();
                    break;
                case 51269:
                    getTxtValorAplicado().requestFocus();
                    break;
                default:
                    throw new SfingeScreenException("Invalid object code to set focus: " + String.valueOf(messageCode) + ". Imposible to set focus.");
            }
        } catch (SfingeScreenException e) {
            e.printStackTrace();
        }
    }
    
    public boolean validateField() throws SfingeValidateException {
    	// Checks run in this order and the first failure wins, so a missing account hides any
    	// missing month or amount.
    	if (contaContabil == null) {
            throw new SfingeValidateException(51270);
        } 
        if (!getRbMes1().isSelected() && !getRbMes2().isSelected()) {
            throw new SfingeValidateException(51268);
        } 
        // Fails only when all three amount fields are empty text; one filled field is enough, and
        // its content is not parsed here.
        if (getTxtValorAplicado().getText().equals("") && getTxtValorResgatado().getText().equals("") && getTxtValorRendimento().getText().equals("")) {
            throw new SfingeValidateException(51269);        	
        }
        return true;
    }
    
    public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
    
    }
    
    public void deselectObjectFromTable(String command) {
    
    }
    
    public void clearFields() {
        getTxtValorResgatado().setText("");
        getTxtValorAplicado().setText("");
        getTxtValorRendimento().setText("");
        // Selecting rbMesHidden is how the month choice is reset, so validateField then demands a
        // new choice on rbMes1 or rbMes2.
        getRbMesHidden().setSelected(true);
        getRbMes1().setEnabled(true);
        getRbMes2().setEnabled(true);
        super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
    }
    
    public GenericPnlInit getPnlInnerInit() {
        // Action names for include, change, delete, cancel and new, plus the alteracao flag.
        return new GenericPnlInit("INCLUIR_APLICACAO_FINANCEIRA", "ALTERAR_APLICACAO_FINANCEIRA", "EXCLUIR_APLICACAO_FINANCEIRA", "CANCELAR_APLICACAO_FINANCEIRA", "NOVO_APLICACAO_FINANCEIRA", alteracao);
    }
    
    private void addEvents() {
    
    }
    
    public PnlCadAplicacaoFinanceira(FrmGeneric frmGeneric) {
        super(frmGeneric);
        addEvents();
    }
    
	
	public long getCompetencia() {
		return competencia;
	}
	
	/*
	 * Zera os objetos carregados no painel.
	 */
	public void limpaObjetos(){
		// Leaves the form fields, contaContabil and alteracao as they are; call clearFields to
		// reset the screen.
		this.aplicacaoFinanceira = null;
        this.oldAplicacaoFinanceira = null;
	}
}
