/*
 * Drives the form for recording one asset movement against an accounting account, through the save
 * cycle of PanelObjectSave. The caller sets the account and, when editing, an existing movement.
 * setMovimentoben draws that movement into the view's widgets through loadObjectToForm, which
 * always starts with clearFields. validateField reports the first problem as a message code, and
 * sendCursorToInvalidField maps that code to a widget. loadFormToObject builds a fresh object from
 * the widgets, and completeSaveProcess takes a saved object back and shows it again. The chosen
 * movement type lives in tipomovimentoben, set by the list callbacks or by loading a record, and
 * the year-month comes from whichever of the two period radio buttons is selected.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBensPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TipoMovimentoBens;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PnlCadMovimentoBensPU extends PnlCadMovimentoBensPUView implements PanelObjectSave {
	/**
	 * Returns the competencia of the last record drawn by loadObjectToForm, or 0 if none has been
	 * loaded yet.
	 */
	public long getCompetencia() {
		return competencia;
	}
	/**
	 * Nao ha objeto de referencia nesta tela; retorna sempre null.
	 */
	public Object getReferenceObject() {
		return null;
	}
	/**
	 * Nao ha objeto de referencia a tratar nesta tela.
	 */
	public void setReferenceObject(Object object){
	}
	/**
	 * Nao utilizado nesta tela.
	 */
	public void setMainObject(Object object){
	}
	/**
	 * Nao utilizado nesta tela; retorna sempre null.
	 */
	public Object getMainObject(){
		return null;
	}
	/**
	 * Retornar a conta contabil setada
	 */
	public ContaContabilPlanoUnico getContacontabil() {
		return contacontabil;
	}

	/**
	 * @param contacontabil conta contabil a setar
	 */
	public void setContacontabil(
			ContaContabilPlanoUnico contacontabil) {
		// A null account is ignored, so the previous account and its text stay in place.
		if(contacontabil != null){
			this.contacontabil = contacontabil;
			this.oldContacontabil = contacontabil;
			this.getTxaContaContabil().setText(contacontabil.getNomeConta());
		}
	}
	/**
	 * Receber o objeto Movimento do Bem
	 * @return movimentoben
	 */
	public MovimentoBensPlanoUnico getMovimentoben() {
		return movimentoben;
	}

	/**
	 * Setar o Movimento do Bem
	 * @param movimentoben Movimento do Bem a setar
	 */
	public void setMovimentoben(MovimentoBensPlanoUnico movimentoben) {
		// A null movement is ignored. Otherwise the screen switches to edit mode, because
		// getPnlInnerInit passes alteracao to the action panel, and the record is drawn at once.
		if(movimentoben != null){
			this.movimentoben = movimentoben;
			this.oldMovimentoben = movimentoben;
			this.alteracao = true;
			loadObjectToForm();
		}
	}
	/**
	 * Metodo chamado depois de salvar o objeto. Guarda o movimento salvo
	 * e o mostra novamente no formulario.
	 */
	public void completeSaveProcess(Object object, long messageCode){
		// The object must be a MovimentoBensPlanoUnico or the cast throws ClassCastException. The
		// current and old references both point to it, so loadOldToForm later redraws this saved
		// state.
		MovimentoBensPlanoUnico movimentoben = (MovimentoBensPlanoUnico) object;
		this.movimentoben = movimentoben;
		this.oldMovimentoben = movimentoben;
		loadObjectToForm();
	}
	///////////////////////////////////////////////////////////////////////
	// INTERFACE USADA NO PANEL CADASTRO PARA O PROCESSO DE SALVAR OBJETO
	///////////////////////////////////////////////////////////////////////
	/**
	 * Metodo para obter o objeto a ser salvo. Deve ser pego o objeto da tela
	 * e setado para ser utilizado para salvar no processo de salvar objeto
	 *
	 * @return Object Retorna o objeto montado a partir dos campos da tela.
	 */
	public Object loadFormToObject(){
		int anoMes = 0;
		// Builds a new object instead of changing movimentoben, so the loaded record stays as it
		// was until completeSaveProcess replaces it.
		MovimentoBensPlanoUnico tmp = new MovimentoBensPlanoUnico();
		// The identifier is copied only when a record was loaded; for a new entry it keeps the
		// bean's default.
		if (movimentoben != null){
			tmp.setIdentificador(movimentoben.getIdentificador());
		}
		tmp.setContaContabilPlanoUnico(contacontabil);
		tmp.setTipoMovimentoBens(tipomovimentoben);
		// The year-month comes from the released competencia, not from the loaded record. The
		// first radio gives its start and any other state gives its end, formatted as yyyyMM and
		// parsed to an int, so a period starting in month 3 of year Y gives Y*100+3. The case
		// where neither radio is selected is rejected earlier by validateField with 20410.
		SimpleDateFormat formatador = new SimpleDateFormat("yyyyMM");
		if (this.getJrdoTipo()[0].isSelected()){
			anoMes = Integer.parseInt(formatador.format(super.getCompetenciaLiberada().getInicioCompetencia()));
		}else{
			anoMes = Integer.parseInt(formatador.format(super.getCompetenciaLiberada().getFinalCompetencia()));
		}
		tmp.setAnoMes(anoMes);
		tmp.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
		// An unparseable value is stored as 0.0 instead of failing; validateField checks the text
		// beforehand.
		try {
			tmp.setValorMovimento(this.getTxtValorMovimento().getNumber().doubleValue());
		}
		catch (ParseException e) {
			tmp.setValorMovimento(0.0);
		}
		tmp.setContaCorrente("");
		return tmp;
	}
	/**
	 * Metodo para mostrar o objeto em tela. Deve enviar o objeto atual
	 * para o formulario da tela, para ser mostrado as informacoes ao usuario.
	 */
	public void loadObjectToForm(){
		// Clearing first resets the title, the radio group and the type, so loading twice neither
		// adds the competencia to the title twice nor leaves an old type behind.
		clearFields();
		if (movimentoben != null){
			// The radio labels are rebuilt from the record's own competencia. Both radios are
			// disabled so the period of an existing record cannot be changed.
			this.getJrdoTipo()[0].setText(this.formataCompetencia(Util.getInicioCompetencia(movimentoben.getCompetencia())));
			this.getJrdoTipo()[1].setText(this.formataCompetencia(Util.getFimCompetencia(movimentoben.getCompetencia())));
			this.getJrdoTipo()[0].setEnabled(false);
			this.getJrdoTipo()[1].setEnabled(false);
			tipomovimentoben = movimentoben.getTipoMovimentoBens();
			if (tipomovimentoben != null){
				this.getTxtTpMovimento().setText(tipomovimentoben.getCodigotipomovimentobens() + " - " + tipomovimentoben.getDescricaotipomovimentobens());
				this.getTxtTpMovimento().select(0,0);
				// The list button is locked only when the record has a type, so a record without
				// one can still be given a type.
				this.getBtnListTpMovimento().setEnabled(false);
			}
			// The stored anoMes is turned into the same Mon/year text through formataMesAno and
			// compared with each radio label. The matching radio is selected; if neither matches,
			// both stay unselected.
			if (formataMesAno(movimentoben.getAnoMes()).trim().equals(this.getJrdoTipo()[0].getText())){
				this.getJrdoTipo()[0].setSelected(true);
			}else if (formataMesAno(movimentoben.getAnoMes()).trim().equals(this.getJrdoTipo()[1].getText())){
				this.getJrdoTipo()[1].setSelected(true);
			}
			this.getTxtValorMovimento().setText(Util.formataCurrency(movimentoben.getValorMovimento()));
			
			// The record's competencia is added to the window title, and clearFields strips it
			// again on the next load.
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), movimentoben.getCompetencia()));
			competencia = movimentoben.getCompetencia();
		}
	}
	/**
	 * Mostrar objeto antigo salvo no formulario
	 *
	 * @see loadObjectToForm()
	 */
	public void loadOldToForm(){
		clearFields();
		// In this class movimentoben and oldMovimentoben are only ever assigned together, so
		// redrawing the current object shows the last loaded or saved record. With none loaded,
		// the form is simply left cleared.
		if (oldMovimentoben != null){
			tipomovimentoben = null;
			loadObjectToForm();
		}
	}
	/**
	 * Enviar o cursor para o campo informado com o codigo de erro de retorno do metodo validateField.
	 *
	 * @param messageCode Valor da mensagem que indica qual causou o erro ao validar.
	 *
	 * @see validateField()
	 */
	public void sendCursorToInvalidField(long messageCode){
		try{
			// The codes match those thrown by validateField; 20420 focuses the first child
			// component of the list button. Any other code, including the 20400 raised when no
			// account is set, reaches default. That exception is caught here, so only a stack
			// trace is printed and focus does not move.
			switch(new Long(messageCode).intValue()){
				case 20410: this.getJrdoTipo()[0].requestFocus(); break;
				case 20420: this.getBtnListTpMovimento().getComponent(0).requestFocus(); break;
				case 20430: this.getTxtValorMovimento().requestFocus(); break;
				default: throw new SfingeScreenException("Invalid object code to set focus: " + messageCode + ". Imposible to set focus.");
			}
		}catch (SfingeScreenException e){
			e.printStackTrace();
		}
	}
	/**
	 * Este metodo validara todos os campos da tela para poder gravar o objeto no BD.
	 *
	 * @throws SfingeValidateException Exception com o codigo e a descricao do erro na validacao.
	 */
	public boolean validateField() throws SfingeValidateException{
		// The checks run in this fixed order and stop at the first failure, so with several
		// problems only the earliest check's code is reported.
		if (contacontabil == null){
			throw new SfingeValidateException(20400L);
		}
		if (tipomovimentoben == null){
			throw new SfingeValidateException(20420L);
		}
		if (!this.getJrdoTipo()[0].isSelected() && !this.getJrdoTipo()[1].isSelected()){
			throw new SfingeValidateException(20410L);
		}
		// The value is checked as text with Util.validateStrDouble before loadFormToObject parses
		// it.
		if (!Util.validateStrDouble(this.getTxtValorMovimento().getText())){
			throw new SfingeValidateException(20430L);
		}
		return true;
	}
	/**
	 * Metodo para limpar todos os campos de texto da tela
	 */
	public void clearFields(){
		tipomovimentoben = null;
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
		this.getTxtTpMovimento().setText("");
		// The radios leave the group before being unselected, because Swing ignores
		// setSelected(false) on a button that belongs to a ButtonGroup. They are added back
		// afterwards so the two stay mutually exclusive.
		this.getButtonGroup().remove(this.getJrdoTipo()[0]);
		this.getButtonGroup().remove(this.getJrdoTipo()[1]);
		this.getJrdoTipo()[0].setSelected(false);
		this.getJrdoTipo()[1].setSelected(false);
		// Re-enables what loadObjectToForm locks, returning the form to its new-entry state.
		this.getJrdoTipo()[0].setEnabled(true);
		this.getJrdoTipo()[1].setEnabled(true);
		this.getBtnListTpMovimento().setEnabled(true);
		this.getButtonGroup().add(this.getJrdoTipo()[0]);
		this.getButtonGroup().add(this.getJrdoTipo()[1]);
		this.getTxtValorMovimento().setText("");
	}
	/////////////////////////////////////////////////////////////////////
	// TERMINO DA IMPLEMETACAO DA INTERFACE PanelObjectSave
	/////////////////////////////////////////////////////////////////////
	/**
	 * Setar o valor recebido da listagem na variavel e mostra-lo no campo.
	 * @param listTableObject Objeto da listagem para migrar para o proprio objeto.
	 * @param command Parametro para indicar qual select foi realizado
	 */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command){
		// The command is the one given to the list button in the view. The row is cast to
		// TipoMovimentoBens, so another type under this command throws ClassCastException.
		// select(0,0) puts the caret at the start so the code stays visible.
		if (command.equals("LIST_TIPO_MOVIMENTO_BENS")){
			tipomovimentoben = (TipoMovimentoBens)listTableObject;
			this.getTxtTpMovimento().setText(tipomovimentoben.getCodigotipomovimentobens() + " - " + tipomovimentoben.getDescricaotipomovimentobens());
			this.getTxtTpMovimento().select(0,0);
		}
	}
	/**
	 * Descelecionar o objeto atualmente selecionado. Dependendo do
	 * parametro, e necessario verificar esta opcao para nao haver
	 * inconsistencia com o objeto selecionado.
	 */
	public void deselectObjectFromTable(String command){
		if (command.equals("LIST_TIPO_MOVIMENTO_BENS")){
			// With the type cleared, validateField fails with 20420 until another type is chosen.
			tipomovimentoben = null;
			this.getTxtTpMovimento().setText("");
		}
	}
	/**
	 * Retorna as acoes que existirao no panel que encapsulara este panel
	 * que sera mostrado
	 */
	public GenericPnlInit getPnlInnerInit(){
		// These are the action keys for the enclosing panel. alteracao tells it whether an
		// existing record is being edited, and it becomes true only after setMovimentoben receives
		// a non-null record.
		return new GenericPnlInit("MOVIMENTO_BENS_INCLUIR_PU", "MOVIMENTO_BENS_ALTERAR_PU", "MOVIMENTO_BENS_EXCLUIR_PU", "MOVIMENTO_BENS_CANCELAR_PU", "MOVIMENTO_BENS_NOVO_PU",this.alteracao);
	}
	private void addEvents(){

	}
	public PnlCadMovimentoBensPU(FrmGeneric frmGeneric){
		// The view constructor builds all widgets before addEvents runs.
		super(frmGeneric);
		this.addEvents();
	}
	//obj
	private ContaContabilPlanoUnico contacontabil = null;
	private ContaContabilPlanoUnico oldContacontabil = null;
	private MovimentoBensPlanoUnico movimentoben = null;
	private MovimentoBensPlanoUnico oldMovimentoben = null;
	private TipoMovimentoBens tipomovimentoben = null;
	public boolean alteracao = false;
	private int competencia = 0;

}
