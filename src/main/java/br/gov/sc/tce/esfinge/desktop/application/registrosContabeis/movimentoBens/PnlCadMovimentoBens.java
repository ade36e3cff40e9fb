/*
 * Form panel behind FrmCadMovimentoBens. It keeps the loaded MovimentoBens with an old copy, the
 * ContaContabil and the TipoMovimentoBens picked from the list table. loadFormToObject builds a
 * new bean from these and the released competencia, and loadObjectToForm shows a bean with its
 * period and type locked. validateField checks the fields in a fixed order, and
 * sendCursorToInvalidField maps the resulting codes back to components.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBens;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TipoMovimentoBens;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.text.ParseException;
import java.text.SimpleDateFormat;

@SuppressWarnings("serial")
public class PnlCadMovimentoBens extends PnlCadMovimentoBensView implements
		PanelObjectSave {

	private ContaContabil contacontabil = null;
	private ContaContabil oldContacontabil = null;

	private MovimentoBens movimentoben = null;
	private MovimentoBens oldMovimentoben = null;
	private TipoMovimentoBens tipomovimentoben = null;

	/**
	 * Set only when setMovimentoben receives a record; read by the form's read-only check and
	 * passed to GenericPnlInit.
	 */
	public boolean alteracao = false;

	/**
	 * Zero until a record is shown, then that record's competencia.
	 */
	private int competencia = 0;

	public long getCompetencia() {		
		return competencia;

	}
	
	/**
	 * These PanelObjectSave members are unused here: getters return null and setters ignore their
	 * argument.
	 */
	public Object getReferenceObject() {
		return null;
	}

	public void setMainObject(Object object) {
	}

	public Object getMainObject() {
		return null;
	}
	
	public void setReferenceObject(Object object) {
		
	}

	public ContaContabil getContacontabil() {
		return contacontabil;
	}

	public void setContacontabil(ContaContabil contacontabil) {
		if (contacontabil != null) {
			this.contacontabil 	= contacontabil;
			this.oldContacontabil = contacontabil;
			this.getTxaContaContabil().setText(contacontabil.getNomeconta());
		}
	}

	public MovimentoBens getMovimentoben() {
		return movimentoben;
	}

	/**
	 * A null record is ignored, so a new-record form keeps alteracao false.
	 */
	public void setMovimentoben(MovimentoBens movimentoben) {
		if (movimentoben != null) {
			this.movimentoben 	= movimentoben;
			this.oldMovimentoben 	= movimentoben;
			this.alteracao = true;
			this.loadObjectToForm();
		}
	}

	public void completeSaveProcess(Object object, long messageCode) {
		MovimentoBens movimentoben = (MovimentoBens) object;
		this.movimentoben 	= movimentoben;
		this.oldMovimentoben 	= movimentoben;
		this.loadObjectToForm();
	}

	public Object loadFormToObject() {
		int anoMes = 0;

		MovimentoBens tmp = new MovimentoBens();
		// A new bean is always built; only a loaded record lends its identifier.
		if (this.movimentoben != null)
			tmp.setIdentificador(this.movimentoben.getIdentificador());
		tmp.setContacontabil(this.contacontabil);
		tmp.setTipomovimentoben(this.tipomovimentoben);
		
		SimpleDateFormat formatador = new SimpleDateFormat("yyyyMM");
		// The first radio picks the start of the released competencia and any other case picks its
		// end; yyyyMM turns a date in the third month into the four-digit year followed by 03,
		// parsed as an int.
		if (this.getJrdoTipo()[0].isSelected())
		{
			anoMes = Integer.parseInt(formatador.format(super.getCompetenciaLiberada().getInicioCompetencia()));
		}
		else
		{
			anoMes = Integer.parseInt(formatador.format(super.getCompetenciaLiberada().getFinalCompetencia()));
		}

		tmp.setAnomes(anoMes);
		tmp.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
		
		try{
			// An unparsable value becomes 0.0 instead of failing the save.
			tmp.setValormovimento(this.getTxtValorMovimento().getNumber().doubleValue());
		}catch (ParseException e){
			tmp.setValormovimento(0.0);
		}
		
		return tmp;
	}

	public void loadObjectToForm() {
		// clearFields also strips the competencia from the title, so appending it below never
		// doubles it.
		this.clearFields();
		if (this.movimentoben != null) {
			this.getJrdoTipo()[0].setText(formataCompetencia(Util.getInicioCompetencia(movimentoben.getCompetencia())));
			this.getJrdoTipo()[1].setText(formataCompetencia(Util.getFimCompetencia(movimentoben.getCompetencia())));
			
			// An existing record's period and type cannot change, because the radios and the list
			// button stay disabled until the next clearFields.
			this.getJrdoTipo()[0].setEnabled(false);
			this.getJrdoTipo()[1].setEnabled(false);
			
			this.tipomovimentoben = this.movimentoben.getTipomovimentoben();
			if (this.tipomovimentoben != null) {
				getTxtTpMovimento().setText(this.tipomovimentoben.getCodigotipomovimentobens() + " - " + this.tipomovimentoben.getDescricaotipomovimentobens());				
				getTxtTpMovimento().select(0,0);
				getBtnListTpMovimento().setEnabled(false);
			}
			
			// Selects the radio whose label matches the record's anomes; if neither matches, both
			// stay unselected and a later validateField cannot pass the radio check.
			if (formataMesAno(this.movimentoben.getAnomes()).trim().equals(this.getJrdoTipo()[0].getText()))
				this.getJrdoTipo()[0].setSelected(true);
			else if (formataMesAno(this.movimentoben.getAnomes()).trim().equals(this.getJrdoTipo()[1].getText()))
				this.getJrdoTipo()[1].setSelected(true);
			
			getTxtValorMovimento().setText(Util.formataCurrency(this.movimentoben.getValormovimento()));
		    super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), this.movimentoben.getCompetencia()));
			// Kept for postInitialize, which compares it with the released competencia.
			competencia = this.movimentoben.getCompetencia();
		}
	}

	public void loadOldToForm() {
		this.clearFields();
		// loadObjectToForm reads movimentoben; setMovimentoben and completeSaveProcess always set
		// it and oldMovimentoben to the same bean.
		if (this.oldMovimentoben != null) {
			this.tipomovimentoben = null;
			this.loadObjectToForm();
		}
	}

	public void sendCursorToInvalidField(long messageCode) {
		try {
			// Any other code, such as 20400, reaches the default branch, whose exception is caught
			// right here and only printed, so focus stays where it was.
			switch (new Long(messageCode).intValue()) {
			case 20410:
				this.getJrdoTipo()[0].requestFocus();
				break;
			case 20420:
				this.getBtnListTpMovimento().getComponent(0).requestFocus();
				break;
			case 20430:
				this.getTxtValorMovimento().requestFocus();
				break;
			default:
				throw new SfingeScreenException("Invalid object code to set focus: " + String.valueOf(messageCode) + ". Imposible to set focus.");
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks run in this order and the first failure wins: with neither a type nor a radio chosen,
	 * 20420 is thrown. The method returns true or throws, never false.
	 */
	public boolean validateField() throws SfingeValidateException {
		if (this.contacontabil == null)
			throw new SfingeValidateException(20400L);
		if (this.tipomovimentoben == null)
			throw new SfingeValidateException(20420L);
		if (!this.getJrdoTipo()[0].isSelected() && !this.getJrdoTipo()[1].isSelected())
			throw new SfingeValidateException(20410L);
		if (!Util.validateStrDouble(this.getTxtValorMovimento().getText()))
				throw new SfingeValidateException(20430L);
		return true;
	}

	public void clearFields() {

		this.tipomovimentoben = null;
	    super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
		getTxtTpMovimento().setText("");

		// A selected radio inside a ButtonGroup cannot be deselected, so both radios are removed,
		// cleared and added back.
		getButtonGroup().remove(this.getJrdoTipo()[0]);
		getButtonGroup().remove(this.getJrdoTipo()[1]);
		
		this.getJrdoTipo()[0].setSelected(false);
		this.getJrdoTipo()[1].setSelected(false);

		this.getJrdoTipo()[0].setEnabled(true);
		this.getJrdoTipo()[1].setEnabled(true);
		
		this.getBtnListTpMovimento().setEnabled(true);
		
		getButtonGroup().add(this.getJrdoTipo()[0]);
		getButtonGroup().add(this.getJrdoTipo()[1]);

		getTxtValorMovimento().setText("");
	}

	/**
	 * Only the type list command is handled; select(0, 0) moves the caret to the start so the code
	 * shows first.
	 */
	public void recieveObjectFromTable(IListTableObject listTableObject,
			String command) {
		if (command.equals("LIST_TIPO_MOVIMENTO_BENS")) {
			this.tipomovimentoben = (TipoMovimentoBens) listTableObject;
			getTxtTpMovimento().setText(this.tipomovimentoben.getCodigotipomovimentobens() + " - " + this.tipomovimentoben.getDescricaotipomovimentobens());
			getTxtTpMovimento().select(0, 0);
		}
	}

	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_TIPO_MOVIMENTO_BENS")) {
			this.tipomovimentoben = null;
			getTxtTpMovimento().setText("");
		}

	}

	/**
	 * FrmCadMovimentoBens.actionPerformed compares against these same command strings.
	 */
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit("MOVIMENTO_BENS_INCLUIR", 
				"MOVIMENTO_BENS_ALTERAR",
				"MOVIMENTO_BENS_EXCLUIR", 
				"MOVIMENTO_BENS_CANCELAR", 
				"MOVIMENTO_BENS_NOVO", 
				this.alteracao);
	}

	private void addEvents() {

	}

	public PnlCadMovimentoBens(FrmGeneric frm) {
		super(frm);
		this.addEvents();
	}
}
