/*
 * A Swing form for entering or editing one accounting movement against an account that the caller
 * has already chosen. The caller first calls setMovimentocontabilContacontabil, which fixes the
 * competencia, shows the account and, when a movement is passed, loads it for editing.
 * loadObjectToForm and loadFormToObject copy data between the bean and the fields. The month is
 * chosen with two radio buttons, and the first three letters of the selected button's label decide
 * the month number. Two facades run the current-account and revenue/expense-code sub-panels, and
 * this class forwards table picks, validation, focus, clearing and enabling to them.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentocontabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.CodigoContaReceitaDespesa.FacedeManipuladorPnlCodigoContaReceitaDespesa;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU.FacedeManipuladorPnlContasCorrentes;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.text.ParseException;

public class PnlCadMovimentoContabilPU extends PnlCadMovimentoContabilPUView implements PanelObjectSave{

    /**
     * Stored as a long but set only through the int setter, or from the movement in
     * loadObjectToForm.
     */
    private long competencia = 0;
	private ContaContabilPlanoUnico contacontabil = null;
	private ContaContabilPlanoUnico oldContacontabil = null;
	private MovimentoContabilPlanoUnico movimentocontabil = null;
	private MovimentoContabilPlanoUnico oldMovimentocontabil = null;
	private Tipomovimentocontabil tipomovimentocontabil= null;
	/**
	 * Set to true only by setMovimentocontabil and never set back to false in this class.
	 * getPnlInnerInit passes it on each time it is called.
	 */
	private boolean alteracao = false;
	/**
	 * Both facades are built with this panel, so they exist before any setter runs and share its
	 * lifetime.
	 */
	private FacedeManipuladorPnlContasCorrentes facedePnlContasCorrentes = new FacedeManipuladorPnlContasCorrentes(this);

	private FacedeManipuladorPnlCodigoContaReceitaDespesa facedePnlCodigoContaReceitaDespesa = new FacedeManipuladorPnlCodigoContaReceitaDespesa(this);


	
	/**
	 * Nï¿½o utilizado
	 */
	@Override
	public Object getReferenceObject() {
		return null;
	}

	/**
	 * Nï¿½o utilizado
	 */
	@Override
	public void setReferenceObject(Object object) {
	}

	/**
	 * Nï¿½o utilizado
	 */
	@Override
	public void setMainObject(Object object) {
	}

	/**
	 * Nï¿½o utilizado
	 */
	@Override
	public Object getMainObject() {
		return null;
	}

	/**
	 * Retorna a conta contï¿½bil setada
	 * @return
	 */
	public ContaContabilPlanoUnico getContacontabil() {
		return contacontabil;
	}

    /**
     * Recebe a conta contábil, ou um movimento contábil para alteracao, da lista conta contabil
     * @param contacontabil
     * @param movimentocontabil
     */
	public void setMovimentocontabilContacontabil(ContaContabilPlanoUnico contacontabil,
                                                               MovimentoContabilPlanoUnico movimentocontabil) {

        // The competencia is set before setContacontabil runs, because that method passes
        // getCompetencia() to the current-account facade. A null movement means a new entry, so
        // the competencia liberated in the system is used.
        if(movimentocontabil != null){
            setCompetencia(movimentocontabil.getCompetencia());
        }
        else{
            //Pega a competencia liberada no sistema.
            setCompetencia(getCompetenciaLiberada().getNumeroCompetencia());
        }      
		setContacontabil(contacontabil);
		setMovimentocontabil(movimentocontabil);
	}	
  
	/**
	 * A null account is ignored, so the fields and sub-panels keep whatever they showed before.
	 * The account is stored as both current and old.
	 */
	private void setContacontabil(ContaContabilPlanoUnico contacontabil){
		if (contacontabil != null){
			this.contacontabil = contacontabil;
			this.oldContacontabil = contacontabil;
			getTxtContaContabil().setText(contacontabil.getNomeConta());

            // The current-account sub-panel is configured from the account's current-account type
            // and the competencia already set by the caller. After that its visibility is
            // refreshed.
            facedePnlContasCorrentes.setCodContaCorrente(contacontabil.getTipoContaCorrente(), getCompetencia());

            facedePnlContasCorrentes.visibleComponents();

            facedePnlCodigoContaReceitaDespesa.setCodContaContabilPlanoUnico(contacontabil);
            facedePnlCodigoContaReceitaDespesa.visibleComponents();
		}
	}	
	/**
	 * Retorna o movimento contabil setado
	 * @return
	 */
	public MovimentoContabilPlanoUnico getMovimentocontabil() {
		return movimentocontabil;
	}

	/**
	 * Recebe um movimento contabil, para alteracao
	 * @param movimentocontabil
	 */
	private void setMovimentocontabil(MovimentoContabilPlanoUnico movimentocontabil) {
		// With null nothing changes, including alteracao. With a movement, both references point
		// to the same object, the panel switches to edit mode and the form is filled.
		if (movimentocontabil != null){
			this.movimentocontabil = movimentocontabil;
			this.oldMovimentocontabil = movimentocontabil;
			alteracao = true;
			loadObjectToForm();	
		}
	}

	@Override
	public void completeSaveProcess(Object object, long messageCode){
		// After a save, the returned bean becomes both the current and the old movement, and the
		// form is reloaded from it. alteracao is left unchanged.
		MovimentoContabilPlanoUnico movimentocontabil = (MovimentoContabilPlanoUnico) object;
        this.movimentocontabil = movimentocontabil;
		this.oldMovimentocontabil = movimentocontabil;
		loadObjectToForm();	
	}
	
	/** 
	 * Faz o mapeando do form para o Objeto
	 */
	@Override
	public Object loadFormToObject() {
		// The identifier is copied only when a movement is loaded, so a new entry produces a bean
		// without one. The competencia always comes from the liberated competencia, not from the
		// competencia field.
		MovimentoContabilPlanoUnico bean = new MovimentoContabilPlanoUnico();
        // The year is the first four digits of the liberated competencia, for example 201003 gives
        // "2010".
        String anoCompetencia = Integer.toString(getCompetenciaLiberada().getNumeroCompetencia()).substring(0, 4);
		if (movimentocontabil != null){
			bean.setIdentificador(movimentocontabil.getIdentificador());
		}

        bean.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
		bean.setContaContabilPlanoUnico(contacontabil);
		bean.setTipoMovimentoContabil(tipomovimentocontabil);
		
		System.out.println(getRbMes1().getText().toString().substring(0, 3));
		// Month number is the year plus a two-digit month picked by the label prefix. For example,
		// rbMes1 labelled "Mar..." with year "2010" gives anoMes 201003. A label that matches none
		// of the listed prefixes leaves anoMes unset.
		if(getRbMes1().isSelected()) {
			if(getRbMes1().getText().toString().substring(0, 3).equals("Jan")) {
				bean.setAnoMes(Integer.parseInt(new StringBuilder(String.valueOf(anoCompetencia)).append("01").toString()));
			}
			if(getRbMes1().getText().toString().substring(0, 3).equals("Mar")) {
				bean.setAnoMes(Integer.parseInt(new StringBuilder(String.valueOf(anoCompetencia)).append("03").toString()));				
			}
			if(getRbMes1().getText().toString().substring(0, 3).equals("Mai")) {
				bean.setAnoMes(Integer.parseInt(new StringBuilder(String.valueOf(anoCompetencia)).append("05").toString()));				
			}
			if(getRbMes1().getText().toString().substring(0, 3).equals("Jul")) {
				bean.setAnoMes(Integer.parseInt(new StringBuilder(String.valueOf(anoCompetencia)).append("07").toString()));				
			}
			if(getRbMes1().getText().toString().substring(0, 3).equals("Set")) {
				bean.setAnoMes(Integer.parseInt(new StringBuilder(String.valueOf(anoCompetencia)).append("09").toString()));				
			}
			if(getRbMes1().getText().toString().substring(0, 3).equals("Nov")) {
				bean.setAnoMes(Integer.parseInt(new StringBuilder(String.valueOf(anoCompetencia)).append("11").toString()));				
			}
		}
		else if(getRbMes2().isSelected()) {
			if(getRbMes2().getText().toString().substring(0, 3).equals("Fev")) {
				bean.setAnoMes(Integer.parseInt(new StringBuilder(String.valueOf(anoCompetencia)).append("02").toString()));				
			}
			if(getRbMes2().getText().toString().substring(0, 3).equals("Abr")) {
				bean.setAnoMes(Integer.parseInt(new StringBuilder(String.valueOf(anoCompetencia)).append("04").toString()));				
			}
			if(getRbMes2().getText().toString().substring(0, 3).equals("Jun")) {
				bean.setAnoMes(Integer.parseInt(new StringBuilder(String.valueOf(anoCompetencia)).append("06").toString()));				
			}
			if(getRbMes2().getText().toString().substring(0, 3).equals("Ago")) {
				bean.setAnoMes(Integer.parseInt(new StringBuilder(String.valueOf(anoCompetencia)).append("08").toString()));				
			}
			if(getRbMes2().getText().toString().substring(0, 3).equals("Out")) {
				bean.setAnoMes(Integer.parseInt(new StringBuilder(String.valueOf(anoCompetencia)).append("10").toString()));				
			}
			if(getRbMes2().getText().toString().substring(0, 3).equals("Dez")) {
				bean.setAnoMes(Integer.parseInt(new StringBuilder(String.valueOf(anoCompetencia)).append("12").toString()));				
			}			
		}		
		
		// When the credit or debit text cannot be parsed, that value is stored as 0.
		try {
			bean.setValorCredito(getTxtValorCredito().getNumber().doubleValue());
		} catch (ParseException e) {
			bean.setValorCredito(0d);
		}
		try {
			bean.setValorDebito(getTxtValorDebito().getNumber().doubleValue());
		} catch (ParseException e) {
			bean.setValorDebito(0d);
		}

        bean.setCodigoContaReceitaDespesa(facedePnlCodigoContaReceitaDespesa.getCodigoContaReceitaDespesa());
		bean.setContaCorrente(facedePnlContasCorrentes.getContaCorrente());
		return bean;
	}

	/** 
	 * Faz o mapeando do Objeto para o form
	 */
	@Override
	@SuppressWarnings("static-access")
	public void loadObjectToForm() {
		// clearFields runs first, so it resets tipomovimentocontabil, re-enables the controls and
		// strips the competencia from the title. When no movement is loaded, the form is simply
		// left empty.
		clearFields();	
		boolean entrou = false;
		if (movimentocontabil != null){
			// Restores the competencia and movement type from the bean. A loaded type locks the
			// type field and its list button.
			competencia = movimentocontabil.getCompetencia();
			tipomovimentocontabil = movimentocontabil.getTipoMovimentoContabil();
			if (tipomovimentocontabil != null){
				getTxtTpMovContabil().setText(tipomovimentocontabil.getCodigotipomovimentocontabil()+" - "+tipomovimentocontabil.getDescricaotipomovimentocontabil());
				getTxtTpMovContabil().select(0,0);
				getBtnListTpMovContabil().setEnabled(false);
				getTxtTpMovContabil().setEnabled(false);
			}
			
			// Digits 0–3 and 4–5 of the liberated competencia give year and month, for example
			// 201003 gives "2010" and "03". mesAno is the movement's anoMes as text.
			String anoCompetencia = Integer.toString(getCompetenciaLiberada().getNumeroCompetencia()).substring(0, 4);
			String mesCompetencia = Integer.toString(getCompetenciaLiberada().getNumeroCompetencia()).substring(4, 6);
			String mesAno = Integer.toString(movimentocontabil.getAnoMes());
			
			//Verifica se a competï¿½ncia (ex.:201001)  se econtra dentro da faixa de alteracao permitida para o mes selecionado
			if(mesCompetencia.substring(1, 2).equals("1") && (mesAno.substring(4).equals("01")||mesAno.substring(4).equals("02"))) {
				entrou = true;
			}
			else if (mesCompetencia.substring(1, 2).equals("2") && (mesAno.substring(4).equals("03")||mesAno.substring(4).equals("04"))) {
				entrou = true;
			}
			else if (mesCompetencia.substring(1, 2).equals("3") && (mesAno.substring(4).equals("05")||mesAno.substring(4).equals("06"))) {
				entrou = true;
			}
			else if (mesCompetencia.substring(1, 2).equals("4") && (mesAno.substring(4).equals("07")||mesAno.substring(4).equals("08"))) {
				entrou = true;
			}
			else if (mesCompetencia.substring(1, 2).equals("5") && (mesAno.substring(4).equals("09")||mesAno.substring(4).equals("10"))) {
				entrou = true;
			}
			else if (mesCompetencia.substring(1, 2).equals("6") && (mesAno.substring(4).equals("11")||mesAno.substring(4).equals("12"))) {
				entrou = true;
			}
			// A month of another year is not on the buttons of the released competência.
			if (!mesAno.substring(0, 4).equals(anoCompetencia)) {
				entrou = false;
			}
			
			if(entrou) {
				// When entrou is set, the last digit of anoMes picks the button: even digits 2–8
				// pick rbMes2 and odd digits 1–9 pick rbMes1. For example, 201002 ends in "2" and
				// gives rbMes2.
				if(mesAno.substring(4).equals("10") || mesAno.substring(4).equals("12")) {
					getRbMes2().setSelected(true);
				}
				else if(mesAno.substring(4).equals("11")) {
					getRbMes1().setSelected(true);
				}
			}

			if(entrou) {
				if(mesAno.substring(5).equals("2") || mesAno.substring(5).equals("4") || mesAno.substring(5).equals("6") || mesAno.substring(5).equals("8")) {
					getRbMes2().setSelected(true);
				}
				else if(mesAno.substring(5).equals("1") || mesAno.substring(5).equals("3") || mesAno.substring(5).equals("5") || mesAno.substring(5).equals("7") || mesAno.substring(5).equals("9")) {
					getRbMes1().setSelected(true);
				}
			}
			
			// When no branch matched, a six-character anoMes is passed to addMesAno as its
			// bimester and year. Then the parity of the month picks the button. For example,
			// competencia 201003 with anoMes 201005 gives addMesAno("03", "2010"), and 5 is odd,
			// so rbMes1 is chosen.
			if(!entrou) {
				if(mesAno.length() == 6) {
					addMesAno(getCompetenciaFromMes(mesAno.substring(4, mesAno.length())), mesAno.substring(0, 4));
				}
				int selecionar = Integer.parseInt(mesAno.substring(4, mesAno.length()));
				if(selecionar %2 == 0) {
					getRbMes2().setSelected(true);
				}
				else {
					getRbMes1().setSelected(true);	
				}				
			} 
			//Bloqueia para nï¿½o totar mudar o mï¿½s do movimento
			getRbMes1().setEnabled(false);
			getRbMes2().setEnabled(false);
			
			getTxtValorCredito().setText(Util.formataCurrency(movimentocontabil.getValorCredito()));
			getTxtValorDebito().setText(Util.formataCurrency(movimentocontabil.getValorDebito()));

            //seta, no Frm, o valor do atributo competencia, para ser concatenado no label do panel
            super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), movimentocontabil.getCompetencia()));

            // A failure while restoring the current account shows an error dialog, and loading
            // carries on with the remaining fields.
            try {
                facedePnlContasCorrentes.setContaCorrente(movimentocontabil.getContaCorrente());
            } catch (SfingeApplicationException e) {
                super.showErrorDialog(e.getErrorCode());
            }
            facedePnlContasCorrentes.setEnabled(false);

            facedePnlCodigoContaReceitaDespesa.setCodigoContaReceitaDespesa(movimentocontabil.getCodigoContaReceitaDespesa());
            facedePnlCodigoContaReceitaDespesa.setEnabled(false);

		}	
	}

	/**
	 * Maps month pairs to two-digit bimesters: 1–2 gives "01", 3–4 gives "02" and so on up to
	 * 11–12, which gives "06". Any other number returns the input unchanged. Non-numeric input
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	private String getCompetenciaFromMes(String mes) {
		String mesCompetencia = mes;
		int aux = Integer.parseInt(mes);
		switch (aux) {
		case 1:	
			//JAN
		case 2:
			//FEV
			mesCompetencia = "01";
			break;
		case 3:
			//MAR
		case 4:
			//ABR
			mesCompetencia = "02";
			break;
		case 5:
			//MAI
		case 6:
			//JUN
			mesCompetencia = "03";
			break;
		case 7:
			//JUL
		case 8:
			//AGO
			mesCompetencia = "04";
			break;
		case 9:
			//SET
		case 10:
			//OUT
			mesCompetencia = "05";
			break;
		case 11:
			//NOV
		case 12:
			//DEZ
			mesCompetencia = "06";
			break;
		default:
			break;
		}
		return mesCompetencia;
	}

	
	/** 
	 * Carrega o "oldObject", responsï¿½vel pelo ctrl-z
	 */
	@Override
	public void loadOldToForm() {
		clearFields();
		// The form is reloaded only when an old movement exists. loadObjectToForm reads
		// movimentocontabil, and everywhere in this class the current and old movements are set
		// together.
		if (oldMovimentocontabil != null){
			tipomovimentocontabil = null;
			loadObjectToForm();	
		}
	}

	/** 
	 * Passa o cursor para o campo informado
	 */
	@Override
	public void sendCursorToInvalidField(long messageCode) {
		// The message code is narrowed to an int to pick the field. Codes not listed here go to
		// the revenue/expense-code facade first, and the current-account facade is asked only when
		// that facade returns false.
		switch (new Long(messageCode).intValue()) {
		case 1044:
			getTxtValorCredito().requestFocus();
			break;
		case 20230:
			getBtnListTpMovContabil().getComponent(0).requestFocus();												
			break;
		case 20240:
			getRbMes1().requestFocus();												
			break;
		case 20250:
			getTxtValorDebito().requestFocus();												
			break;
		default:
			if(!facedePnlCodigoContaReceitaDespesa.sendCursorToInvalidField(messageCode)) {
				facedePnlContasCorrentes.sendCursorToInvalidField(messageCode);
			}
			break;
		}
	}

	/** 
	 * Validaï¿½ï¿½o de campos em branco e formato
	 */
	@Override
	public boolean validateField() throws SfingeValidateException {
		// Checks run in a fixed order, so the first missing item decides the error: account
		// (20220), movement type (20230), then a month on rbMes1 or rbMes2 (20240).
		if (contacontabil == null){
			throw new SfingeValidateException(20220);
		}

		if (tipomovimentocontabil == null){
			throw new SfingeValidateException(20230);
		}
		if (!getRbMes1().isSelected() && !getRbMes2().isSelected()){
			throw new SfingeValidateException(20240);
		}
		boolean valorDebito = false;
		boolean valorCredito = false;
		try {
			// Blank or zero debit and credit together raise 20251. A value that cannot be
			// parsed counts as blank.
			if (getTxtValorDebito().getText().trim().equals("") || getTxtValorDebito().getNumber().doubleValue() == 0){
				valorDebito = true;
			}
		} catch (ParseException e) {
			valorDebito = true;
		}
		try {
			if (getTxtValorCredito().getText().trim().equals("") || getTxtValorCredito().getNumber().doubleValue() == 0){
				valorCredito = true;
			}
		} catch (ParseException e) {
			valorCredito = true;
		}
		if (valorDebito && valorCredito){
			throw new SfingeValidateException(20251);
		}


		// After this panel's checks, each facade runs its own validation in turn.
		facedePnlContasCorrentes.validateField();
		facedePnlCodigoContaReceitaDespesa.validateField();

		return true;
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {	
		// Only the movement-type list is handled here. Any other command goes to both facades, and
		// each can act on it.
		if (command.equals("LIST_TIPO_MOVIMENTO_CONTABIL")){
			tipomovimentocontabil = (Tipomovimentocontabil) listTableObject;
			getTxtTpMovContabil().setText(tipomovimentocontabil.getCodigotipomovimentocontabil() + " - "+ tipomovimentocontabil.getDescricaotipomovimentocontabil());
			getTxtTpMovContabil().select(0,0);
		}
		else {
			facedePnlContasCorrentes.recieveObjectFromTable(listTableObject, command);
			facedePnlCodigoContaReceitaDespesa.recieveObjectFromTable(listTableObject, command);
		}
	}
		
	@Override
	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_TIPO_MOVIMENTO_CONTABIL")){
			tipomovimentocontabil = null;
			getTxtTpMovContabil().setText("");
		}
		else {
			facedePnlContasCorrentes.deselectObjectFromTable(command);
			facedePnlCodigoContaReceitaDespesa.deselectObjectFromTable(command);
		}
	}
	
	@Override
	public void clearFields() {
		// Clears this panel's fields and the current-account facade, re-enables both facades and
		// all month and type controls, and selects the hidden month option. validateField still
		// requires rbMes1 or rbMes2 to be selected.
		tipomovimentocontabil = null;
		getTxtTpMovContabil().setText("");
		getTxtValorCredito().setText("");
		getTxtValorDebito().setText("");

        facedePnlContasCorrentes.clearFields();

		clearPanelFields();

        facedePnlContasCorrentes.setEnabled(true);
        facedePnlCodigoContaReceitaDespesa.setEnabled(true);

		getRbMesHidden().setSelected(true);
		getRbMes1().setEnabled(true);
		getRbMes2().setEnabled(true);
		
		getBtnListTpMovContabil().setEnabled(true);		
        super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));	
	}
	
	/**
	 * Controla a enable / disable dos botï¿½es
	 */
	@Override
	public GenericPnlInit getPnlInnerInit() {
		// The five command keys and the current alteracao flag are passed in a fresh object on
		// each call.
		return new GenericPnlInit("MOVIMENTO_CONTABIL_INCLUIR_PU", "MOVIMENTO_CONTABIL_ALTERAR_PU", "MOVIMENTO_CONTABIL_EXCLUIR_PU", "MOVIMENTO_CONTABIL_CANCELAR_PU", "MOVIMENTO_CONTABIL_NOVO_PU", alteracao);
	}

	/**
	 * Construtor padrï¿½o
	 * @param frmGeneric
	 */
	public PnlCadMovimentoContabilPU(FrmGeneric frmGeneric) {
		super(frmGeneric);
	}

	public long getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
	
	/**
	 * Drops both the current and the old movement. alteracao and the form fields are left as they
	 * are.
	 */
	public void limpaObjetos(){
		this.movimentocontabil = null;
		this.oldMovimentocontabil = null;
	}

     @Override
    public void enableComponents(boolean action){
        // After the panel is enabled or disabled, both facades refresh the visibility of their
        // components.
        super.setEnabled(action);
        facedePnlContasCorrentes.visibleComponents();
		facedePnlCodigoContaReceitaDespesa.visibleComponents();
    }


}
