/*
 * Drives the Swing form for one financial-investment record of the plano único, moving data
 * between an AplicacaoFinanceiraPlanoUnico bean and the fields inherited from the view. A caller
 * sets the context through setAplicacaoFinanceiraContaContabil, which fixes the competência, shows
 * the accounting account and, for an existing record, fills the form with loadObjectToForm. The
 * save framework then calls validateField and loadFormToObject, and hands the stored result back
 * through completeSaveProcess. The month is picked with two radio buttons, rbMes1 for the odd
 * month and rbMes2 for the even month of the bimonthly competência, and is stored as a yyyymm
 * number. Everything about the conta corrente is delegated to a
 * FacedeManipuladorPnlContasCorrentes bound to this panel.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.aplicacaoFinanceira;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceiraPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU.FacedeManipuladorPnlContasCorrentes;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.text.ParseException;

/**
 * Classe de comportamento dos componentes da tela de Aplicacao Financeira
 *
 */
public class PnlCadAplicacaoFinanceiraPU extends PnlCadAplicacaoFinanceiraPUView implements PanelObjectSave {
    
    /**
     * Stays 0 until setAplicacaoFinanceiraContaContabil or loadObjectToForm assigns it, so
     * setContaContabil must run after the competência is set or the facade receives 0.
     */
    private long competencia = 0;
    /**
     * Conta Contábil selecionada por uma tabela
     */
    private ContaContabilPlanoUnico contaContabil = null;
    
    /**
     * Aplicação Financeira selecionada por uma tabela
     */
    private AplicacaoFinanceiraPlanoUnico aplicacaoFinanceira = null;
    
    /**
     * Cópia da aplicacao Financeira
     */
    private AplicacaoFinanceiraPlanoUnico oldAplicacaoFinanceira = null;
    
    /**
     * Becomes true once a non-null record is loaded through setAplicacaoFinanceira and is passed
     * to GenericPnlInit; neither limpaObjetos nor clearFields resets it.
     */
    private boolean alteracao = false;

    
    /**
     * Faced responsavel por gerenciar o pnlContasCorrentes
     */
    private FacedeManipuladorPnlContasCorrentes facedePnlContasCorrentes = new FacedeManipuladorPnlContasCorrentes(this);

    /**
     * Devolve um objeto para ser usado numa outra tela como referencia Aplicação
     * Financeir retorna null
     *
     * @return Object O objeto que foi guardado previamente
     */
    public Object getReferenceObject() {
        return null;
    }

    /**
     * Recebe de outro Panel um objeto que eh usado como referencia
     * Aplicação Financeira não usa nada recebido
     *
     * @param object Objeto para recuperar chave geralmente
     */
    public void setReferenceObject(Object object) {
        //Aplicação Financeira não usa nada recebido
    }

    /**
     * @param object
     * @see br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave#setMainObject(java.lang.Object)
     */
    public void setMainObject(Object object) {
        //Aplicação Financeira não usa nada recebido
    }

    /**
     * Devolve o objeto principal usado no merge no momento da inclusão
     * Aplicacao Financeira retorna null
     *
     * @return Object O objeto principal usado para salvar as informacoes
     * @see br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave#getMainObject()
     */
    public Object getMainObject() {
        return null;
    }

    /**
     * Recupera o ContaContabilPlanoUnico da aplicacaoFinanceira.
     *
     * @return ContaContabilPlanoUnico a ser retornado.
     */
    public ContaContabilPlanoUnico getContaContabil() {
        return contaContabil;
    }

    /**
     * Configura contaContabil.
     *
     * @param contaContabil o ContaContabilPlanoUnico a ser configurado.
     */
    private void setContaContabil(ContaContabilPlanoUnico contaContabil) {
        // A null account is ignored, so the previously shown account and facade state stay in
        // place.
        if (contaContabil != null) {
            this.contaContabil = contaContabil;
            this.getTxtContaContabil().setText(contaContabil.getNomeConta());
            // The account's conta corrente type and the current competência decide which conta
            // corrente components the facade shows next.
            facedePnlContasCorrentes.setCodContaCorrente(contaContabil.getTipoContaCorrente(), this.getCompetencia());
            facedePnlContasCorrentes.visibleComponents();
        }
    }

    /**
     * Recupera o AplicacaoFinanceiraPlanoUnico do pnlAplicacaoFinanceira.
     *
     * @return AplicacaoFinanceiraPlanoUnico a ser retornado.
     */
    public AplicacaoFinanceiraPlanoUnico getAplicacaoFinanceira() {
        return aplicacaoFinanceira;
    }

    /**
     * Configura aplicacaoFinanceira.
     *
     * @param aplicacaoFinanceira o AplicacaoFinanceiraPlanoUnico a ser configurado.
     */
    private void setAplicacaoFinanceira(AplicacaoFinanceiraPlanoUnico aplicacaoFinanceira) {
        // With null (a new record) nothing changes, so alteracao stays false and the form keeps
        // whatever clearFields left.
        if (aplicacaoFinanceira != null) {
            this.aplicacaoFinanceira = aplicacaoFinanceira;
            // Both fields now point to the same object, which is what loadOldToForm relies on when
            // it reloads through loadObjectToForm.
            this.oldAplicacaoFinanceira = aplicacaoFinanceira;
            this.alteracao = true;
            this.loadObjectToForm();
        }
    }

    /**
     * Recupera o objeto que foi salvo ou alterado ou removido.
     * @see br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave#completeSaveProcess(java.lang.Object, long)
     */
    public void completeSaveProcess(Object object, long messageCode) {
        // The framework must pass an AplicacaoFinanceiraPlanoUnico or the cast fails; a null
        // object clears both fields, and loadObjectToForm then only empties the form.
        AplicacaoFinanceiraPlanoUnico aplicacaoFinanceira = (AplicacaoFinanceiraPlanoUnico) object;
        this.aplicacaoFinanceira = aplicacaoFinanceira;
        this.oldAplicacaoFinanceira = aplicacaoFinanceira;
        loadObjectToForm();
    }

    /**
     * Devolve o objeto com as informacoes preenchidas
     *
     * @return Object Objeto com as informacoes preenchidas no form
     * @see br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave#loadFormToObject()
     */
    public Object loadFormToObject() {
       	
    	// A fresh bean is built on every call, so nothing typed into the form touches
    	// aplicacaoFinanceira until the framework returns the saved object.
    	AplicacaoFinanceiraPlanoUnico bean = new AplicacaoFinanceiraPlanoUnico();
    	// Takes the first four digits of the released competência number as the year, which
    	// prefixes every anoMes built below.
    	String anoCompetencia = Integer.toString(this.getCompetenciaLiberada().getNumeroCompetencia()).substring(0, 4);
    	 
    	//null quando for inclusao. recebe a chave do bean da competencia
    	if (aplicacaoFinanceira != null) {
    		// Carrying the identifier over makes the save an update of the loaded record instead
    		// of an insertion.
    		bean.setIdentificador(aplicacaoFinanceira.getIdentificador());
    	}
    	
    	bean.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
    	bean.setContaContabilPlanoUnico(contaContabil);
    	
    	try {
    		// A field that cannot be parsed is stored as null rather than aborting the save;
    		// validateField only rejects the case where all three fields are empty.
    		bean.setValorAplicado(new Double(getTxtValorAplicado().getNumber().doubleValue()));
    	} catch (ParseException e){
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
    	//formato yyyymm = Ano/Mes
    	if (getRbMes1().isSelected()) {
    		// rbMes1 only carries odd months and is matched by the first three letters of its
    		// label, so a label starting with "Set" yields the year digits followed by 09; a label
    		// matching none of the six leaves anoMes unset.
    		if (getRbMes1().getText().toString().substring(0, 3).equals("Jan")) {
    			bean.setAnoMes(Integer.parseInt(anoCompetencia + "01"));
    		}
    		else if (getRbMes1().getText().toString().substring(0, 3).equals("Mar")) {
    			bean.setAnoMes(Integer.parseInt(anoCompetencia + "03"));
    		}
    		else if (getRbMes1().getText().toString().substring(0, 3).equals("Mai")) {
    			bean.setAnoMes(Integer.parseInt(anoCompetencia + "05"));
    		}
    		else if (getRbMes1().getText().toString().substring(0, 3).equals("Jul")) {
    			bean.setAnoMes(Integer.parseInt(anoCompetencia + "07"));
    		}
    		else if (getRbMes1().getText().toString().substring(0, 3).equals("Set")) {
    			bean.setAnoMes(Integer.parseInt(anoCompetencia + "09"));
    		}
    		else if (getRbMes1().getText().toString().substring(0, 3).equals("Nov")) {
    			bean.setAnoMes(Integer.parseInt(anoCompetencia + "11"));
    		}
    	}
    	else if (getRbMes2().isSelected()) {
    		// Same scheme for the even month, for example a label starting with "Abr" gives the
    		// year followed by 04. If only rbMesHidden is selected no anoMes is set at all, which
    		// validateField reports with 51268.
    		if (getRbMes2().getText().toString().substring(0, 3).equals("Fev")) {
    			bean.setAnoMes(Integer.parseInt(anoCompetencia + "02"));
    		}
    		else if (getRbMes2().getText().toString().substring(0, 3).equals("Abr")) {
    			bean.setAnoMes(Integer.parseInt(anoCompetencia + "04"));
    		}
    		else if (getRbMes2().getText().toString().substring(0, 3).equals("Jun")) {
    			bean.setAnoMes(Integer.parseInt(anoCompetencia + "06"));
    		}
    		else if (getRbMes2().getText().toString().substring(0, 3).equals("Ago")) {
    			bean.setAnoMes(Integer.parseInt(anoCompetencia + "08"));
    		}
    		else if (getRbMes2().getText().toString().substring(0, 3).equals("Out")) {
    			bean.setAnoMes(Integer.parseInt(anoCompetencia + "10"));
    		}
    		else if (getRbMes2().getText().toString().substring(0, 3).equals("Dez")) {
    			bean.setAnoMes(Integer.parseInt(anoCompetencia + "12"));
    		}
    	}
    	
    	//Envia a contaCorrente para a clase ContaCorrente retornar ao bean
    	bean.setContaCorrente(facedePnlContasCorrentes.getContaCorrente());
        
        return bean;
    }

    /**
     *
     * Recupera as informacoes de aplicacaoFinanceira para o form
     *
     * @see br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave#loadObjectToForm()
     */
    public void loadObjectToForm() {
    	this.clearFields();	
    	boolean entrou = false;
        if (aplicacaoFinanceira != null) {
        	
            // The record's own competência replaces whatever setAplicacaoFinanceiraContaContabil
            // stored, so getCompetencia matches the loaded record.
            this.competencia = aplicacaoFinanceira.getCompetencia();
        	
            String anoCompetencia = Integer.toString(this.getCompetenciaLiberada().getNumeroCompetencia()).substring(0, 4);
            String mesCompetencia = Integer.toString(this.getCompetenciaLiberada().getNumeroCompetencia()).substring(4, 6);
            
            //Teste para constatar se a competencia é compatível com o mes inserido 
            //na base de dados.
            String mesAno = Integer.toString(aplicacaoFinanceira.getAnoMes());
            // Pairs the year and bimonthly period of the released competência with those of
            // mesAno; any other pairing leaves entrou false.
            if (mesAno.substring(0, 4).equals(anoCompetencia) && getCompetenciaFromMes(mesAno.substring(4)).equals(mesCompetencia)) {
               	entrou = true;
            }
           
           	// On a match the button follows the month's parity: months 10 and 12 and last digits
           	// 2, 4, 6, 8 select rbMes2, month 11 and last digits 1, 3, 5, 7, 9 select rbMes1. For
           	// example "xxxx04" has a last character of 4 and selects rbMes2.
           	if (entrou) {
           		
           		//comparar meses
           		if(mesAno.substring(4).equals("10") || mesAno.substring(4).equals("12")) {
           			getRbMes2().setSelected(true);
           		}
           		else if(mesAno.substring(4).equals("11")) {
           			getRbMes1().setSelected(true);
           		}
           		else if (mesAno.substring(5).equals("2") || mesAno.substring(5).equals("4") || mesAno.substring(5).equals("6") || mesAno.substring(5).equals("8")) {
           			getRbMes2().setSelected(true);
           		}
           		else if (mesAno.substring(5).equals("1") || mesAno.substring(5).equals("3") || mesAno.substring(5).equals("5") || mesAno.substring(5).equals("7") || mesAno.substring(5).equals("9")) {
           			getRbMes1().setSelected(true);
           		} 
            }
          
           //Caso não for, dar o foco ao jRadioButtom correspondente à competência
           if (!entrou) {
            	
				// For a yyyymm value the month is turned into its bimonthly period before
				// addMesAno is called, for example month 07 becomes "04" with the first four
				// characters as the year.
				if (mesAno.length() == 6) {
                	//Registra o mes/ano quando vem no formato AAAAMM
                	addMesAno(getCompetenciaFromMes(mesAno.substring(4, mesAno.length())), mesAno.substring(0, 4));
                }
                // Parity alone decides the button here: month 7 is odd and selects rbMes1, month 8
                // is even and selects rbMes2.
                int selecionar = Integer.parseInt(mesAno.substring(4, mesAno.length()));
                
                // Mes par marca o segundo botao, mes impar o primeiro
                if (selecionar%2 == 0) {
                	getRbMes2().setSelected(true);
                }
                else {
                	getRbMes1().setSelected(true);
                }
            }
            // The month of an existing record is locked; clearFields is the only place in this
            // class that re-enables both buttons.
            getRbMes1().setEnabled(false);
            getRbMes2().setEnabled(false);
        	
            
            // Null amounts become empty fields rather than a formatted zero, so loading and saving
            // again keeps them null.
            getTxtValorAplicado().setText(aplicacaoFinanceira.getValorAplicado() != null ? Util.formataCurrency(aplicacaoFinanceira.getValorAplicado().doubleValue()) : null);
            getTxtValorResgatado().setText(aplicacaoFinanceira.getValorResgatado() != null ? Util.formataCurrency(aplicacaoFinanceira.getValorResgatado().doubleValue()) : null);
            getTxtValorRendimento().setText(aplicacaoFinanceira.getValorRendimento() != null ? Util.formataCurrency(aplicacaoFinanceira.getValorRendimento().doubleValue()) : null);
            // Adds the record's competência to the window title; clearFields strips it again with
            // retiraTituloCompetencia.
            super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), aplicacaoFinanceira.getCompetencia()));
            
            //envia ContaCorrente bean para os objetos da classe
            try {
				// An application error while loading the conta corrente is shown as a dialog and
				// loading goes on, so the amounts above are already filled in.
				facedePnlContasCorrentes.setContaCorrente(aplicacaoFinanceira.getContaCorrente());
			} catch (SfingeApplicationException e) {
				super.showErrorDialog(e.getErrorCode());
			}
            // As with the month buttons, the conta corrente of a loaded record is read-only until
            // the form is cleared.
            facedePnlContasCorrentes.setEnabled(false);
        }
    }
    

    
    /**
     * Converte o mes (1 a 12) na competencia bimestral correspondente ("01" a "06").
     */
    private String getCompetenciaFromMes(String mes) {
    	String mesCompetencia = mes;
    	// A non-numeric string throws NumberFormatException; a number outside 1 to 12 matches no
    	// case and is returned unchanged.
    	int aux = Integer.parseInt(mes);
    	switch (aux) {
			case 1: {
				mesCompetencia = "01";
				break;
			}
			case 2: {
				mesCompetencia = "01";
				break;
			}
			case 3:	{
				mesCompetencia = "02";
				break;
			}
			case 4:	{
				mesCompetencia = "02";
				break;
			}
			case 5:	{
				mesCompetencia = "03";
				break;
			}
			case 6:	{
				mesCompetencia = "03";
				break;
			}
			case 7:	{
				mesCompetencia = "04";
				break;
			}
			case 8:	{
				mesCompetencia = "04";
				break;
			}
			case 9:	{
				mesCompetencia = "05";
				break;
			}
			case 10: {
				mesCompetencia = "05";
				break;
			}
			case 11: {
				mesCompetencia = "06";
				break;
				
			}
			case 12: {
				mesCompetencia = "06";
				break;
			}
		}
		// Consecutive months share a period, for example 9 and 10 both give "05" and 11 and 12
		// give "06".
		return mesCompetencia;
	}

	/**
     * Recupera as informacoes de <code>oldAplicacaoFinanceira</code> para o formulario
     *
     * @see br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave#loadOldToForm()
     */
    public void loadOldToForm() {
        // The form is always emptied; the reload reads aplicacaoFinanceira, which every setter in
        // this class assigns together with oldAplicacaoFinanceira.
        this.clearFields();
        //se houver um backup faz o load
        if (oldAplicacaoFinanceira != null) {
            loadObjectToForm();
        }
    }

    /**
     * Direciona o cursor para o campo que se encontra invalido
     */
    public void sendCursorToInvalidField(long messageCode) {
        try {
            // 51268 and 51269 are the codes validateField throws for a missing month and for three
            // empty amounts; any other code, including 51270 for the account, goes to the facade.
            switch (new Long(messageCode).intValue()) {
                case 51268:
                	getRbMes1().requestFocus();
                    break;

                case 51269:
                    getTxtValorAplicado().requestFocus();
                    break;

                default:
                    // When the facade does not recognise the code either, the exception is caught
                    // just below and only its stack trace is printed, so the caller never sees a
                    // failure.
                    if (!facedePnlContasCorrentes.sendCursorToInvalidField(messageCode)) {
                        throw new SfingeScreenException("Invalid object code to set focus: " + String.valueOf(messageCode) +
                                ". Imposible to set focus.");
                    }
                    break;
            }
        } catch (SfingeScreenException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave#validateField()
     */
    public boolean validateField() throws SfingeValidateException {
        // Checks run in a fixed order, so only the first failing rule is reported: account, then
        // month, then amounts, then the facade's conta corrente rules.
        if (this.contaContabil == null){
        	throw new SfingeValidateException(51270);
        }
        if (!getRbMes1().isSelected() && !getRbMes2().isSelected()) {
        	throw new SfingeValidateException(51268);
        }
        // Fails only when all three amounts are empty; one filled field is enough.
        if (getTxtValorAplicado().getText().equals("") &&  getTxtValorResgatado().getText().equals("") && getTxtValorRendimento().getText().equals("")) {
        	throw new SfingeValidateException(51269);
        }
        
        // The facade reports its own problems by throwing, so reaching the return means every rule
        // passed.
        facedePnlContasCorrentes.validateField();
        		
        return true;
    }

    /***
     * Limpa o formulario
     *
     */
    public void clearFields() {
        getTxtValorResgatado().setText("");
        getTxtValorAplicado().setText("");
        getTxtValorRendimento().setText("");
        facedePnlContasCorrentes.clearFields();
        // Selecting rbMesHidden acts as the cleared month choice, and validateField rejects the
        // form while neither rbMes1 nor rbMes2 is selected.
        this.getRbMesHidden().setSelected(true);
        this.getRbMes1().setEnabled(true);
        this.getRbMes2().setEnabled(true);
        // Undoes the title change made by loadObjectToForm so a later load does not stack two
        // competências in the title.
        super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
    }

    /**
     * @see br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave#getPnlInnerInit()
     */
    public GenericPnlInit getPnlInnerInit() {
        // The five strings name the include, alter, delete, cancel and new actions, and alteracao
        // tells the framework whether a record has been loaded.
        return new GenericPnlInit("INCLUIR_APLICACAO_FINANCEIRA_PU", 
        		"ALTERAR_APLICACAO_FINANCEIRA_PU", 
        		"EXCLUIR_APLICACAO_FINANCEIRA_PU", 
        		"CANCELAR_APLICACAO_FINANCEIRA_PU", 
        		"NOVO_APLICACAO_FINANCEIRA_PU", alteracao);
    }

    /**
     * Adiciona eventos aos campos
     */
    private void addEvents() {

    }

    /**
     * Construtor na base Swing.
     */
    public PnlCadAplicacaoFinanceiraPU(FrmGeneric frmGeneric) {
        // The frame is handed to the view superclass, which getFrmGeneric later returns for title
        // changes.
        super(frmGeneric);
        addEvents();
    }

    /**
     * Recupera o campo competencia.
     * @return competencia a ser retornado.
     */
    public long getCompetencia() {
        return this.competencia;
    }

    /**
     * Limpan todos os objetos de aplicacao financeira guardadas
     */
    public void limpaObjetos() {
        // Only the record references are dropped; the form fields, alteracao and the account stay
        // as they were.
        aplicacaoFinanceira = null;
        oldAplicacaoFinanceira = null;
    }
    
    
    public void recieveObjectFromTable(IListTableObject listTableObject, String command){
    	
    	// Table selections are about conta corrente data, so they go straight to the facade.
    	facedePnlContasCorrentes.recieveObjectFromTable(listTableObject,command); 
    	
    }

    public void deselectObjectFromTable(String command) {
    	facedePnlContasCorrentes.deselectObjectFromTable(command);
    }
    
    public void enableComponents(boolean enable) {
    	
        super.setEnabled(enable);
        // After the panel is toggled, the facade recomputes which conta corrente components are
        // shown.
        facedePnlContasCorrentes.visibleComponents();
        
    }
    /**
     * Define a competencia, a conta contabil e a aplicacao financeira da tela
     * 
     * @param aplicacaoFinanceiraPar
     * @param contaContabilPar
     */
    public void setAplicacaoFinanceiraContaContabil(AplicacaoFinanceiraPlanoUnico aplicacaoFinanceiraPar, ContaContabilPlanoUnico contaContabilPar) {
        if (aplicacaoFinanceiraPar != null) {
            // An existing record supplies its own competência; a new one falls back to the
            // released competência. This must precede setContaContabil, which hands getCompetencia
            // to the facade.
            this.setCompetencia(aplicacaoFinanceiraPar.getCompetencia());
        } else {
            this.setCompetencia(this.getCompetenciaLiberada().getNumeroCompetencia());
        }
        // The account is set before the record so the facade knows the conta corrente type before
        // loadObjectToForm passes it the record's conta corrente.
        this.setContaContabil(contaContabilPar);
        this.setAplicacaoFinanceira(aplicacaoFinanceiraPar);
    }

    /**
     * Configura a competencia.
     * @param competencia a ser configurado.
     */
    private void setCompetencia(int competencia) {
        // The int is widened into the long field; this setter is only called from
        // setAplicacaoFinanceiraContaContabil.
        this.competencia = competencia;
    }
}
