/*
 * Backs a Swing form for entering or editing one accounting movement (MovimentoContabil) that
 * belongs to an account set through setContacontabil. An existing record is handed in through
 * setMovimentocontabil, which paints it onto the form with loadObjectToForm and locks the type and
 * month choices. The movement type comes in from a list window through recieveObjectFromTable.
 * validateField checks the typed fields and the widgets, and then loadFormToObject builds a new
 * record from them. The record returned by the save is handed back through completeSaveProcess.
 * The month is stored as yyyymm, combining the year of the released competence with one of two
 * radio buttons that stand for the odd and even month of a two-month pair.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentocontabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.text.ParseException;

/**
 * Keeps its state in typed fields: the account, the current and old movement, the chosen type, and
 * the alteracao flag that getPnlInnerInit passes on.
 */
public class PnlCadMovimentoContabil extends PnlCadMovimentoContabilView implements PanelObjectSave {
	
	/**
	 * Always returns null, and the setMainObject and setReferenceObject overrides below ignore
	 * their argument; the panel's objects live in the private fields instead.
	 */
	@Override
	public Object getReferenceObject() {
		return null; 
	}
	
	@Override
	public void setReferenceObject(Object object) {
		
	}
	
	@Override
	public void setMainObject(Object object) {
		
	}
	
	@Override
	public Object getMainObject() {
		return null;
	}

	public ContaContabil getContacontabil() {
		return contacontabil;
	}

	public void setContacontabil(ContaContabil contacontabil) {
		// A null account is ignored, leaving the previous account and text in place; otherwise the
		// current and old fields point at the same instance.
		if (contacontabil != null) {
			this.contacontabil = contacontabil;
			oldContacontabil = contacontabil;
			
			getTxtContaContabil().setText(contacontabil.getNomeconta());
		}
	}
	
	public MovimentoContabil getMovimentocontabil() {
		return movimentocontabil;
	}

	public void setMovimentocontabil(MovimentoContabil movimentocontabil) {
		// Null is ignored. A real record marks the panel as editing through alteracao, which only
		// limpaObjetos-independent state keeps, and then repaints the whole form from it.
		if (movimentocontabil != null) {
			this.movimentocontabil = movimentocontabil;
			oldMovimentocontabil = movimentocontabil;
			alteracao = true;
			loadObjectToForm();
		}
	}
	

    /**
     * CONCLUI O SALVAMENTO DE UM MOVIMENTO CONTABIL
     */
    public void completeSaveProcess(Object object, long messageCode) {
        // The cast is unchecked, so any other type throws ClassCastException. The saved record
        // becomes both current and old copy before the form is repainted.
        MovimentoContabil movimentocontabil = (MovimentoContabil) object;
        	
        this.movimentocontabil = movimentocontabil;
        this.oldMovimentocontabil = movimentocontabil;
        loadObjectToForm();
    }

    public Object loadFormToObject() {
    	// Always builds a fresh instance rather than changing the held record, so nothing on the
    	// panel changes until completeSaveProcess.
    	MovimentoContabil tmp = new MovimentoContabil();   
    	
    	//constroi o mes do movimento contabil baseado no ano da competencia e 
    	//dos botoes selecionados pelo usuario
    	String anoCompetencia = Integer.toString(getCompetenciaLiberada().getNumeroCompetencia()).substring(0, 4);
    
    	// Only an edited record passes its identifier on; a new one keeps MovimentoContabil's
    	// default.
    	if (this.movimentocontabil != null) {
    		tmp.setIdentificador(this.movimentocontabil.getIdentificador());
    	}
        tmp.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
        tmp.setContacontabil(this.contacontabil);
        tmp.setTipomovimentocontabil(this.tipomovimentocontabil);
        
        System.out.println(getRbMes1().getText().toString().substring(0, 3));
        // The month comes from the first three letters of the selected button's label. For
        // example, competence 202403 gives anoCompetencia "2024", and a first button labelled
        // "Mar..." gives anomes 202403. If neither button is selected or no label matches, anomes
        // is left unset.
        if (getRbMes1().isSelected()) {
        	if (getRbMes1().getText().toString().substring(0, 3).equals("Jan")) {
        		tmp.setAnomes(Integer.parseInt(anoCompetencia + "01"));
        	} if (getRbMes1().getText().toString().substring(0, 3).equals("Mar")) {
        		tmp.setAnomes(Integer.parseInt(anoCompetencia + "03"));
        	} if (getRbMes1().getText().toString().substring(0, 3).equals("Mai")) {
        		tmp.setAnomes(Integer.parseInt(anoCompetencia + "05"));
        	} if (getRbMes1().getText().toString().substring(0, 3).equals("Jul")) {
        		tmp.setAnomes(Integer.parseInt(anoCompetencia + "07"));
        	} if (getRbMes1().getText().toString().substring(0, 3).equals("Set")) {
        		tmp.setAnomes(Integer.parseInt(anoCompetencia + "09"));
        	} if (getRbMes1().getText().toString().substring(0, 3).equals("Nov")) {
        		tmp.setAnomes(Integer.parseInt(anoCompetencia + "11"));
        	}
        } else if (getRbMes2().isSelected()) {
        	if (getRbMes2().getText().toString().substring(0, 3).equals("Fev")) {
        		tmp.setAnomes(Integer.parseInt(anoCompetencia + "02"));
        	} if (getRbMes2().getText().toString().substring(0, 3).equals("Abr")) {
        		tmp.setAnomes(Integer.parseInt(anoCompetencia + "04"));
        	} if (getRbMes2().getText().toString().substring(0, 3).equals("Jun")) {
        		tmp.setAnomes(Integer.parseInt(anoCompetencia + "06"));
        	} if (getRbMes2().getText().toString().substring(0, 3).equals("Ago")) {
        		tmp.setAnomes(Integer.parseInt(anoCompetencia + "08"));
        	} if (getRbMes2().getText().toString().substring(0, 3).equals("Out")) {
        		tmp.setAnomes(Integer.parseInt(anoCompetencia + "10"));
        	} if (getRbMes2().getText().toString().substring(0, 3).equals("Dez")) {
        		tmp.setAnomes(Integer.parseInt(anoCompetencia + "12"));
        	}
        }

        // Text that does not parse is stored as 0.0 instead of failing the build.
        try {    		
        	tmp.setValorcredito(getTxtValorCredito().getNumber().doubleValue());
    	} catch (ParseException e) {        		
    		tmp.setValorcredito(0.0);
    	}
        
    	// Same fallback as the credit: a debit that does not parse becomes 0.0.
    	try {    		
        	tmp.setValordebito(getTxtValorDebito().getNumber().doubleValue());
    	} catch (ParseException e) {        		
    		tmp.setValordebito(0.0);
    	}
    	
         
        return tmp;
    }

    public void loadObjectToForm() {
        // Clearing first also nulls tipomovimentocontabil, which is then read again from the
        // record, so nothing from a previous record lingers.
        clearFields();
        boolean entrou = false;
        if (movimentocontabil != null) {
        	competencia = movimentocontabil.getCompetencia();
            tipomovimentocontabil = movimentocontabil.getTipomovimentocontabil();
               
  		  	// When the record has a type, the type text and its list button are disabled, so the
  		  	// type cannot be changed while editing.
  		  	if (tipomovimentocontabil != null) {
  		  		getTxtTpMovContabil().setText(tipomovimentocontabil.getCodigotipomovimentocontabil()+ " - " +tipomovimentocontabil.getDescricaotipomovimentocontabil());
  		  		getTxtTpMovContabil().select(0, 0);
  		  		getBtnListTpMovContabil().setEnabled(false);
  		  		getTxtTpMovContabil().setEnabled(false);
  		  	} 
            
            //TRECHO RESPONSAVEL POR SETAR O MES CORRETO COM BASE NA COMPETENCIA
        	String anoCompetencia = Integer.toString(getCompetenciaLiberada().getNumeroCompetencia()).substring(0, 4);
        	// Characters 4 to 6 of the competence number, for example "03" from 202403. mesAno is
        	// the record's anomes as text, for example "202406".
        	String mesCompetencia = Integer.toString(getCompetenciaLiberada().getNumeroCompetencia()).substring(4, 6);
        		
        	String mesAno = Integer.toString(movimentocontabil.getAnomes());
        	
        	//define qual dos botoes o usuario escolheu como mes, conforme o caso (primeiro mes do bimestre ou segundo)
        	if (mesCompetencia.substring(1, 2).equals("1") && (mesAno.substring(4).equals("01") || mesAno.substring(4).equals("02"))) {
        		entrou = true;
        	} else if (mesCompetencia.substring(1, 2).equals("2") && (mesAno.substring(4).equals("03") || mesAno.substring(4).equals("04"))) {
        		entrou = true;
        	} else if (mesCompetencia.substring(1, 2).equals("3") && (mesAno.substring(4).equals("05") || mesAno.substring(4).equals("06"))) {
        		entrou = true;
        	} else if (mesCompetencia.substring(1, 2).equals("4") && (mesAno.substring(4).equals("07") || mesAno.substring(4).equals("08"))) {
        		entrou = true;
        	} else if (mesCompetencia.substring(1, 2).equals("5") && mesAno.substring(4).equals("09")) {
        		entrou = true;
        	}
        	// A month of another year is not on the buttons of the released competência.
        	if (!mesAno.substring(0, 4).equals(anoCompetencia)) {
        		entrou = false;
        	}
        		
        	if (entrou) {
        	    if (mesAno.substring(4).equals("10") || mesAno.substring(4).equals("12")) {
        	        this.getRbMes2().setSelected(true);
        	    } else if (mesAno.substring(4).equals("11")) {
        	    	this.getRbMes1().setSelected(true);
        	    }
        	}
        		
        	if (entrou) {
        		if (mesAno.substring(5).equals("2") || mesAno.substring(5).equals("4") || mesAno.substring(5).equals("6") || mesAno.substring(5).equals("8")) {
    	    		this.getRbMes2().setSelected(true);
    	    	} else if (mesAno.substring(5).equals("1") || mesAno.substring(5).equals("3") ||
    	    			   mesAno.substring(5).equals("5") || mesAno.substring(5).equals("7") ||
    	    			   mesAno.substring(5).equals("9") ) {
    	    		this.getRbMes1().setSelected(true);
    	    	}
        	}
        	
        	// Fallback path. A six-digit anomes has its month mapped to its pair number and passed
        	// to addMesAno with the year. The button is then chosen by parity: for 202406 the
        	// month 6 is even, so the second button is selected, and addMesAno receives "03" and
        	// "2024".
        	if (!entrou) {
		    	if (mesAno.length() == 6) {
		    		this.addMesAno(getCompetenciaFromMes(mesAno.substring(4, mesAno.length())), mesAno.substring(0, 4));
		    	}
		    	  
	        	int selecionar = Integer.parseInt(mesAno.substring(4, mesAno.length()));
	        	
	        	if (selecionar % 2 == 0) {
	        		getRbMes2().setSelected(true);
	        	} else {
	        		getRbMes1().setSelected(true);
	        	}
        	}
        	
        	//FINALIZA SETAR O MES CORRETO COM BASE NA COMPETENCIA
            
            //desabilita a escolha do mes
        	getRbMes1().setEnabled(false);
        	getRbMes2().setEnabled(false);

            getTxtValorCredito().setText(Util.formataCurrency(movimentocontabil.getValorcredito()));
            getTxtValorDebito().setText(Util.formataCurrency(movimentocontabil.getValordebito()));
            
            // The window title is rewritten with the record's competence, and clearFields takes it
            // out again with retiraTituloCompetencia, so reloading does not pile it up.
            super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), movimentocontabil.getCompetencia()));
            
        	

        }
    }
    
    /**
     * Maps a month to its two-digit pair number: 1 and 2 give "01", 3 and 4 give "02", up to 11
     * and 12 giving "06". Any other number returns the input unchanged, and text that is not a
     * number throws NumberFormatException.
     */
    private String getCompetenciaFromMes(String mes) {
    	String mesCompetencia = mes;
    	int aux = Integer.parseInt(mes); 
    	
        switch (aux) {
        case 1:
        case 2:	
        	mesCompetencia = "01";
        	break;	
        case 3:
    	case 4:	
    		mesCompetencia = "02";
    		break;	
    	case 5:
    	case 6:	
        	mesCompetencia = "03";
        	break;
    	case 7:
    	case 8:	
        	mesCompetencia = "04";
        	break;	
    	case 9:
    	case 10:	
        	mesCompetencia = "05";
        	break;
    	case 11:
    	case 12:	
        	mesCompetencia = "06";
        	break;	
	    default:
        	break;
        } 
    	
    	return mesCompetencia;
    }

    public void loadOldToForm() {
        // Acts only when an old copy exists. It then drops the type and repaints through
        // loadObjectToForm, which reads movimentocontabil, not oldMovimentocontabil.
        clearFields();
        if (oldMovimentocontabil != null) {
          	this.tipomovimentocontabil = null;
            loadObjectToForm();
        }
    }

    public void sendCursorToInvalidField(long messageCode) {
        // Maps a validation message code to the widget to focus. Unknown codes, including 20220
        // from validateField, go to the default branch, whose exception is caught and printed
        // here, so callers never see it.
        try {
            switch (new Long(messageCode).intValue()) { 
           		case 1044: this.getTxtValorCredito().requestFocus(); break;
                case 20251: this.getTxtValorDebito().requestFocus(); break;
                case 20230: this.getBtnListTpMovContabil().getComponent(0).requestFocus(); break;
                case 20240: this.getRbMes1().requestFocus(); break;
                case 20250: this.getTxtValorDebito().requestFocus(); break;  
                
                default: throw new SfingeScreenException(
                        "Invalid object code to set focus: " + String.valueOf(messageCode) +
                        ". Imposible to set focus.");
            }
        } catch (SfingeScreenException e) {

            e.printStackTrace();
        }
    }
    
    /**
     * Checks run in a fixed order (account, type, month, values), and only the first failure is
     * thrown. Passing all of them returns true.
     */
    public boolean validateField() throws SfingeValidateException
    {
    	
    	//VALIDACAO CONTA CONTABIL
    	if (contacontabil == null) {
    		throw new SfingeValidateException(20220L);
    	}
    	//VALIDACAO TIPO DE MOVIMENTO CONTABIL
    	if (tipomovimentocontabil == null) {
    		throw new SfingeValidateException(20230L);
    	}
    	
    	//VALIDACAO DO MES(COMPETENCIA DO MOVIMENTO CONTABIL)
        if (!(getRbMes1().isSelected() || getRbMes2().isSelected())) {
        	throw new SfingeValidateException(20240L);
        }
        
        //VALIDACAO SE PREENCHEU PELO MENOS VALOR DE DEBITO OU CREDITO
    	boolean valorDebito = false;
    	boolean valorCredito = false;
    	
    	// A value counts as missing when its text is blank or parses to zero, and 20251 is thrown
    	// only when both are missing. A value that cannot be parsed counts as blank, as
    	// loadFormToObject stores it as 0.0.
    	try {
    		if (getTxtValorDebito().getText().trim().equals("") || getTxtValorDebito().getNumber().doubleValue() == 0) {
    			valorDebito = true;
    		} 
    	} catch (ParseException e) {
    		valorDebito = true;
    	}
    	try {
    		if (getTxtValorCredito().getText().trim().equals("") || getTxtValorCredito().getNumber().doubleValue() == 0) {
    			valorCredito = true;
    		} 
    	} catch (ParseException e) {
    		valorCredito = true;
    	}
    	if (valorDebito && valorCredito) {
    		throw new SfingeValidateException(20251L);
    	}
    	
        return true;
    }

    public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
    	// Only this command string is handled. The selected row is cast to Tipomovimentocontabil
    	// and shown as "code - description", with the caret set at the start so the code stays
    	// visible.
    	if (command.equals("LIST_TIPO_MOVIMENTO_CONTABIL")) {
            this.tipomovimentocontabil = (Tipomovimentocontabil) listTableObject;

        	getTxtTpMovContabil().setText(tipomovimentocontabil.getCodigotipomovimentocontabil()+ " - " +tipomovimentocontabil.getDescricaotipomovimentocontabil());
  		  	getTxtTpMovContabil().select(0, 0);
        }
    }

    public void deselectObjectFromTable(String command)
    {
    	// Undoes recieveObjectFromTable for the same command: it clears the type and its text.
    	if (command.equals("LIST_TIPO_MOVIMENTO_CONTABIL")) {
            this.tipomovimentocontabil = null;
        	getTxtTpMovContabil().setText("");
        }
    }
    
    /**
     * Resets the widgets and the chosen type but leaves contacontabil and the movement fields
     * untouched. Selecting the hidden button is how the month choice is cleared.
     */
    public void clearFields() {
    	tipomovimentocontabil = null;
    	getTxtTpMovContabil().setText("");
    	getTxtValorCredito().setText("");
    	getTxtValorDebito().setText("");
    	getRbMesHidden().setSelected(true);
    	getRbMes1().setEnabled(true);
    	getRbMes2().setEnabled(true);
    	
    	getBtnListTpMovContabil().setEnabled(true);
    	super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
    	
    }
    
    public GenericPnlInit getPnlInnerInit() {
        // The last argument is alteracao, which becomes true in setMovimentocontabil and is never
        // set back to false in this class.
        return new GenericPnlInit("MOVIMENTO_CONTABIL_INCLUIR", "MOVIMENTO_CONTABIL_ALTERAR", "MOVIMENTO_CONTABIL_EXCLUIR", 
        		                  "MOVIMENTO_CONTABIL_CANCELAR", "MOVIMENTO_CONTABIL_NOVO", alteracao);
    }
    
    private void addEvents() {
    }
    
    public PnlCadMovimentoContabil(FrmGeneric frmGeneric) {
        // The superclass builds the widgets before the overridden getters used elsewhere can
        // return them; addEvents adds nothing.
        super(frmGeneric);
        this.addEvents();
    }
    
    public long getCompetencia() {
    	return competencia;
    }
    
    /**
     * Drops both movement references, but the account, the type and alteracao stay as they were.
     */
    public void limpaObjetos() {
    	movimentocontabil = null;
    	oldMovimentocontabil = null;
    }
       
	/**
	 * Zero until loadObjectToForm copies the loaded record's competence into it; getCompetencia
	 * exposes it.
	 */
	private long competencia = 0;
    private ContaContabil contacontabil = null;
    private ContaContabil oldContacontabil = null;
    private MovimentoContabil movimentocontabil = null;
    private MovimentoContabil oldMovimentocontabil = null; 
    private Tipomovimentocontabil tipomovimentocontabil = null;
    private boolean alteracao = false;
}
