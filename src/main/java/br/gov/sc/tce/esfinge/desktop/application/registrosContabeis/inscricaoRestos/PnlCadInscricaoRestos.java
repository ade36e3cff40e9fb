/*
 * Drives the Swing form that registers and edits a RestosAPagar record for the liberated
 * competence. A record passed to setMainObject or to completeSaveProcess is copied into the fields
 * by loadObjectToForm, and loadFormToObject builds a fresh record from the fields plus the
 * empenho, subempenho and tipoPessoa picked from lists. Typing a budget unit and picking a year
 * enables the empenho list, and picking an empenho fills the credor data and the CIC mask.
 * validateField throws the code of the first failing check, which sendCursorToInvalidField maps
 * back to a field.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestos;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;

import javax.swing.JButton;

public class PnlCadInscricaoRestos extends PnlCadInscricaoRestosView {

	/**
	 * Record currently shown; null while a new one is being typed, which also makes
	 * setAnosEmpenhos offer the full range of years.
	 */
	private RestosAPagar restosapagar = null;
	/**
	 * Same reference as restosapagar after a load or save; loadOldToForm reloads it to discard
	 * unsaved edits.
	 */
	private RestosAPagar oldRestosapagar = null;
	/**
	 * Selections from the lists, shared by the list callbacks, the listeners, validateField and
	 * loadFormToObject; every reset path nulls them together so a subempenho never outlives its
	 * empenho.
	 */
	private Empenho empenho = null;
	private Subempenho subempenho = null;
	private TipoPessoa tipoPessoa = null;
	/**
	 * Becomes true once a non-null record is given to setMainObject, and is passed to
	 * GenericPnlInit by getPnlInnerInit.
	 */
	private boolean alteracao = false;


	public void setMainObject(Object restosapagar) {
		if (restosapagar != null) {
			this.restosapagar = (RestosAPagar) restosapagar;
			oldRestosapagar = this.restosapagar;
			alteracao = true;
			// Carrega os dados do VO no form
			loadObjectToForm();
		}
		// Runs even when no record is given, so a new form still gets its list of years.
		setAnosEmpenhos();
	}

	@Override
	public void postInitialize(){
		
		// The year is picked through the combo instead, so this text field is kept hidden and
		// unused.
		getTxtAnoEmpenho().setEnabled(false);
		getTxtAnoEmpenho().setVisible(false);
	}

	private void setAnosEmpenhos() {
		
		// removeAllItems and addItem fire action events on the combo; its listener checks
		// isEventoHabilitado, so turning events off here keeps repopulation from wiping the chosen
		// empenho.
		setEventoHabilitado(false);
		getJcmbAnoEmpenho().removeAllItems();
		if (restosapagar == null) {
			// The competence number is read as AAAAMM. For 201312, mes is 12 and anoAtual is 2013,
			// which drops to 2012 because only month 6 keeps the current year.
			int mes = Integer.parseInt(String.valueOf(
					super.getCompetenciaLiberada().getNumeroCompetencia())
					.substring(4, 6));
			int anoAtual = Integer.parseInt(String.valueOf(
					super.getCompetenciaLiberada().getNumeroCompetencia())
					.substring(0, 4));
			
			if (mes != 6) {
				anoAtual--;
			}
			int anoInicial = 2005;
			
			// Começa em 2009 quando a UG é estadual modular
			if (isUGEstadualModular()) {
				anoInicial = 2009;
			}
			
			// i and anoInicial rise together, so this adds every year from the start year to
			// anoAtual; for 201312 that is 2005 through 2012. If anoAtual is below the start year
			// the combo stays empty.
			for (int i = anoInicial; i <= anoAtual; i++) {
				getJcmbAnoEmpenho().addItem(String.valueOf(anoInicial++));
			}
		} else {
			// An existing record may only keep its own year, taken from the first four digits of
			// the empenho date.
			String anoEmpenhoAtual = Util.formataDataAAAAMMDD(
					restosapagar.getEmpenho().getDataEmpenho()).substring(0,
					4);
			getJcmbAnoEmpenho().addItem(anoEmpenhoAtual);
		}
		setEventoHabilitado(true);
	}

	
	public Object getMainObject() {
		return restosapagar;
	}

	
	public void completeSaveProcess(Object restosapagar, long msgSaveSuccess) {
		// Seta os dados do VO successSave no VO interno
		this.restosapagar = (RestosAPagar) restosapagar;
		oldRestosapagar = (RestosAPagar) restosapagar;
		// Seta o VO no form
		loadObjectToForm();
		setAnosEmpenhos();
		// Zero means save without showing any message.
		if (msgSaveSuccess > 0) {
			((FrmCadInscricaoRestos) super.getFrmGeneric())
					.exibirMensagem(msgSaveSuccess);
		}
	}

	
	public void sendCursorToInvalidField(long msgValidation) {
		try {
			// Maps each code thrown by validateField to the field it refers to. Any other code
			// ends up as a printed stack trace, with focus left where it was.
			switch (new Long(msgValidation).intValue()) {
			case 1662:
				getTxtOrgaoUnidade().requestFocus();
				break;
			case 1663:
				getTxtCIC().requestFocus();
				break;
			case 20730:
				 // The list button holds its clickable JButton as its first child, so focus goes
				 // to that child.
				 JButton btnEmpenho = (JButton) getBtnListEmpenho().getComponent(0);
				 btnEmpenho.requestFocus();
				break;
			case 20750:
				getJcmbAnoEmpenho().requestFocus();
				break;
			case 20760:
				getRdBtnIndiContaSim().requestFocus();
				break;
			case 20770:
				getTxtNomeCredor().requestFocus();
				break;
			case 20780:
				JButton btnTpPessoa = (JButton) getBtnListTpPessoa().getComponent(0);
				 btnTpPessoa.requestFocus();
				break;
			case 20790:
				getTxtCIC().requestFocus();
				break;
			case 20800:
				getTxtValorProc().requestFocus();
				break;
			case 20810:
				getTxtValorNaoProc().requestFocus();
				break;
			case 20811:
				getTxtValorProc().requestFocus();
				break;
			default:
				throw new SfingeScreenException(
						"Invalid object code to set focus: "
								+ String.valueOf(msgValidation)
								+ ". Imposible to set focus.");
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Checks run in a fixed order and only the first failure is thrown, so the user fixes one
	 * field at a time. The method either throws or returns true.
	 */
	public boolean validateField() throws SfingeValidateException {
		// Se a unidade orçamentária estiver vazio
		if (getTxtOrgaoUnidade().getText().trim().equals("")
				|| Integer.parseInt(getTxtOrgaoUnidade().getText()) == 0) {
			throw new SfingeValidateException(1662L);
		} else if (getJcmbAnoEmpenho().getSelectedItem() == null) {
			throw new SfingeValidateException(20750L);
		} else if (empenho == null) {
			throw new SfingeValidateException(20730L);
		} else if (!getRdBtnIndiContaSim().isSelected()
				&& !getRdBtnIndiContaNao().isSelected()) {
			throw new SfingeValidateException(20760L);
		} else if (getTxtNomeCredor().getText().trim().equals("")) {
			throw new SfingeValidateException(20770L);
		} else if (tipoPessoa == null) {
			throw new SfingeValidateException(20780L);
		} else if (Util.pegaInteiro(getTxtCIC().getText()).equals("0") ){
			throw new SfingeValidateException(20790L);
		}
		else if ( tipoPessoa.getCodigoTipoPessoa() == 1 ) {
			 if ( !Util.validaCPF(Util.pegaValorNumericoCPF(Long.parseLong(Util.pegaInteiro(getTxtCIC().getText())))) )  {
				 throw new SfingeValidateException(1663L);			
			 }
		}	
		else if ( tipoPessoa.getCodigoTipoPessoa() == 2 ) {
			 if ( !Util.validaCGC(Util.pegaValorNumericoCGC(Long.parseLong(Util.pegaInteiro(getTxtCIC().getText())))) )  {
				 throw new SfingeValidateException(1663L);			
			 }
		}
	
		// These flags are true when a value is empty or zero; the record is refused only when both
		// the processed and the unprocessed value are missing.
		boolean proc = false;
		boolean naoProc = false;
		try {
			if ( getTxtValorProc().getText().trim().equals("") || 
				 getTxtValorProc().getNumber().doubleValue() == 0) { 
				proc = true;
			}		
			if ( getTxtValorNaoProc().getText().trim().equals("") || 
				 getTxtValorNaoProc().getNumber().doubleValue() == 0 ) {
				naoProc = true;
			}
			if ( proc && naoProc ) {
				throw new SfingeValidateException( 20811L );					
			}	
		} catch (ParseException pe) {				
		}			
		return true;						
	}

	public void loadOldToForm() {
		// clearFields runs even without a snapshot, so with nothing saved this simply leaves an
		// empty form.
		clearFields();
		if (oldRestosapagar != null) {
			empenho = null;
			subempenho = null;
			tipoPessoa = null;
			this.restosapagar = oldRestosapagar;
			loadObjectToForm();
		}
	}

	public void loadObjectToForm() {
		// Starts from an empty form so fields left out of the record do not keep stale values.
		clearFields();
		if (restosapagar != null) {
			empenho = restosapagar.getEmpenho();
			if (empenho != null) {
				getTxtEmpenho().setText(String.valueOf(empenho.getNumeroEmpenho()));
				getTxtEmpenho().select(0, 0);
			}
			subempenho = restosapagar.getSubempenho();
			if (subempenho != null) {
				getTxtSubEmpenho().setText(String.valueOf(subempenho.getNumeroSubempenho()));
				getTxtSubEmpenho().select(0, 0);
			}
			tipoPessoa = restosapagar.getTipopessoa();
			if (tipoPessoa != null) {
				getTxtTpPessoa().setText(
						tipoPessoa.getCodigoTipoPessoa()
								+ " - "
								+ tipoPessoa.getDescricaoTipoPessoa());
				getTxtTpPessoa().select(0, 0);
				// Installing the mask clears the CIC text, so it must come before the CIC is
				// written further down.
				formataMascaraCIC();
			}
			getTxtOrgaoUnidade().setText(String.valueOf(empenho.getCodigoUnidadeOrcamentaria()));
			getRdBtnIndiContaSim().setSelected(restosapagar.isIndicativoprestacaocontas());
			getRdBtnIndiContaNao().setSelected(!restosapagar.isIndicativoprestacaocontas());
			getTxtNomeCredor().setText(restosapagar.getNomecredor());
			getTxtCIC().setText(tipoPessoa != null && tipoPessoa.getCodigoTipoPessoa() == 1 ? Util.formataZeroEsquerda(restosapagar.getCodigocic(), 11)
				: tipoPessoa != null && tipoPessoa.getCodigoTipoPessoa() == 2 ? Util.formataZeroEsquerda(restosapagar.getCodigocic(), 14) : String.valueOf(restosapagar.getCodigocic()));
			getTxtValorProc().setText(Util.formataCurrency(restosapagar.getValorprocessado()));
			getTxtValorNaoProc().setText(Util.formataCurrency(restosapagar.getValornaoprocessado()));
			// Once a record is loaded the budget unit can no longer be changed, because the
			// empenho already depends on it.
			getTxtOrgaoUnidade().setEnabled(false);
			super.getFrmGeneric()
					.setTitle(
							Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(),restosapagar.getCompetencia()));
		}
	}

	public void verificaCompetencia(){

		// A record from another competence is made read-only: all actions and editable fields are
		// turned off.
		if (restosapagar!=null && restosapagar.getCompetencia()!=super.getCompetenciaLiberada().getNumeroCompetencia()){
			super.setNovaEnable(false);
			super.setIncluirEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
			desabilitaCampos();
		}
	}

	public void desabilitaCampos(){

		getRdBtnIndiContaSim().setEnabled(false);
		getRdBtnIndiContaNao().setEnabled(false);
		getTxtNomeCredor().setEnabled(false);
		getBtnListTpPessoa().setEnabled(false);
		getTxtCIC().setEnabled(false);
		getTxtValorProc().setEnabled(false);
		getTxtValorNaoProc().setEnabled(false);
	}

	/**
	 * Atualiza o VO e retorna com os dados do form
	 */

	public Object loadFormToObject() {
		// Always a new instance; only the identifier is copied from the loaded record, so a saved
		// record keeps its identity and a new one has none.
		RestosAPagar restosapagar = new RestosAPagar();
		if (this.restosapagar != null) {
			restosapagar.setIdentificador(this.restosapagar.getIdentificador());
		}
		restosapagar.setCodigoUnidadeOrcamentaria(Util.isInt(getTxtOrgaoUnidade().getText()));
		restosapagar.setEmpenho(empenho);
		restosapagar.setSubempenho(subempenho);
		restosapagar.setTipopessoa(tipoPessoa);
		// Assumes a year is selected and the CIC is numeric, which validateField checks first.
		restosapagar.setAnoempenho(Integer.parseInt((String)getJcmbAnoEmpenho().getSelectedItem()));
		restosapagar.setIndicativoprestacaocontas(getRdBtnIndiContaSim().isSelected());
		restosapagar.setNomecredor(getTxtNomeCredor().getText().trim());
		restosapagar.setCodigocic(Long.parseLong(Util.pegaInteiro(getTxtCIC().getText())));

		try {
			// Empty text is stored as 0 so a record may carry only one of the two values.
			restosapagar.setValorprocessado(getTxtValorProc().getText().equals("") ? 0 : (getTxtValorProc().getNumber()).doubleValue());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		try {
			restosapagar.setValornaoprocessado(getTxtValorNaoProc().getText().equals("") ? 0 : (getTxtValorNaoProc().getNumber()).doubleValue());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The empenho numbers are zeroed while the empenho and subempenho objects themselves are
		// kept; the competence always comes from the liberated one, not from the loaded record.
		restosapagar.setNumeroEmpenho(0L);
		restosapagar.setNumeroSubempenho(0L);
		restosapagar.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
		return restosapagar;
	}

	/**
	 * Seta o objeto interno e os campos da interface com nulo
	 */
	public void clearFields() {		
		empenho = null;
		subempenho = null;
		tipoPessoa = null;
		getTxtOrgaoUnidade().setText("");
		getTxtEmpenho().setText("");
		getTxtSubEmpenho().setText("");
		getTxtNomeCredor().setText("");
		getTxtValorProc().setText("");
		getTxtValorNaoProc().setText("");
		getTxtTpPessoa().setText("");
		// Inside a ButtonGroup a selected radio button cannot be turned off with
		// setSelected(false), so both are taken out, cleared and put back.
		getGrpIndConta().remove(getRdBtnIndiContaSim());
		getGrpIndConta().remove(getRdBtnIndiContaNao());
		getRdBtnIndiContaSim().setSelected(false);
		getRdBtnIndiContaNao().setSelected(false);
		getGrpIndConta().add(getRdBtnIndiContaSim());
		getGrpIndConta().add(getRdBtnIndiContaNao());
		// All three masks are removed before the CIC is cleared so the next person type can
		// install its own.
		getMascaraCGC().uninstall();
		getMascaraCPF().uninstall();
		getMascaraOutros().uninstall();
		getTxtCIC().setText("");
		habilitaCampos();
		super.getFrmGeneric().setTitle(
				Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));

	}

	@SuppressWarnings("deprecation")
	public void recieveObjectFromTable(IListTableObject Object, String name) {
		// Se a mensagem vier da lista de empenhos
		if (name.equals( "LIST_EMPENHO_UNIDADE_ORCAMENTARIA" )) {
			// An empenho is only taken once a budget unit is typed; its object is also handed on
			// as the parameter "empenho".
			if ( getTxtOrgaoUnidade().getText() != null 
				 && !getTxtOrgaoUnidade().getText().trim().equals("") ) { 
				empenho = (Empenho) Object;
				getTxtEmpenho().setText(String.valueOf(empenho.getNumeroEmpenho()));
				getTxtEmpenho().select(0, 0);
				getBtnListSubEmpenho().setEnabled(true);
				setarCamposEmpenho(empenho);
				super.addParameter("empenho", empenho);
			}
		} else if (name.equals("LIST_SUBEMPENHO_UG")) {
			// A subempenho is ignored unless an empenho has been picked first.
			if (empenho != null) {
				subempenho = (Subempenho) Object;
				getTxtSubEmpenho().setText(String.valueOf(subempenho.getNumeroSubempenho()));
				getTxtSubEmpenho().select(0, 0);
			}
		} else if (name.equals("LIST_TIPO_PESSOA")) {
			tipoPessoa = (TipoPessoa) Object;
			getTxtTpPessoa().setText(tipoPessoa.getCodigoTipoPessoa() + " - "
					+ tipoPessoa.getDescricaoTipoPessoa());
			getTxtTpPessoa().select(0, 0);
			// Picking a person type is what unlocks the CIC field, with the mask for that type.
			getTxtCIC().setEnabled(true);
			getMascaraCGC().uninstall();
			getMascaraCPF().uninstall();
			getMascaraOutros().uninstall();
			formataMascaraCIC();
		}
	}

	/**
	 * Copies the credor data of the chosen empenho into the form and takes its person type as the
	 * current one.
	 */
	private void setarCamposEmpenho(Empenho empenho) {
		if (empenho.isIndicativoPrestacaoContas()) {
			getRdBtnIndiContaSim().setSelected(true);
		} else {
			getRdBtnIndiContaNao().setSelected(true);
		}
		getTxtNomeCredor().setText(empenho.getNomeCredor());
		getTxtNomeCredor().select(0, 0);
		getTxtTpPessoa().setText(empenho.getTipoPessoa().getCodigoTipoPessoa()+ " - "+ empenho.getTipoPessoa().getDescricaoTipoPessoa());
		getTxtTpPessoa().select(0, 0);
		tipoPessoa = empenho.getTipoPessoa();
		getMascaraCGC().uninstall();
		getMascaraCPF().uninstall();
		getMascaraOutros().uninstall();
		// The mask is installed before the CIC is written because formataMascaraCIC empties the
		// field.
		formataMascaraCIC();
		if (empenho.getTipoPessoa().getCodigoTipoPessoa() == 1) {
			getTxtCIC().setText(Util.formataZeroEsquerda(empenho.getCodigoCicCredor(), 11));
		} else if (empenho.getTipoPessoa().getCodigoTipoPessoa() == 2) {
			getTxtCIC().setText(Util.formataZeroEsquerda(empenho.getCodigoCicCredor(), 14));
		} else {
			getTxtCIC().setText(String.valueOf(empenho.getCodigoCicCredor()));
		}
	}

	/**
	 * Type 1 gets the CPF mask, type 2 the CGC mask, and any other type the generic one. Needs
	 * tipoPessoa set, and always leaves the CIC empty.
	 */
	public void formataMascaraCIC() {
		if ( tipoPessoa.getCodigoTipoPessoa() == 1 ) {
			 getMascaraCPF().install(getTxtCIC());
		}else if ( tipoPessoa.getCodigoTipoPessoa() == 2 ) {
			 getMascaraCGC().install(getTxtCIC());
		}else {
			 getMascaraOutros().install(getTxtCIC());
		}
		getTxtCIC().setText("");
	}
	
	public void deselectObjectFromTable(String listName) {
		// Dropping the empenho also drops its subempenho and locks the subempenho list, since that
		// list depends on it.
		if (listName.equals( "LIST_EMPENHO_UNIDADE_ORCAMENTARIA" )) {
			empenho = null;
			subempenho = null;
			getTxtEmpenho().setText("");
			getTxtSubEmpenho().setText("");
			getBtnListSubEmpenho().setEnabled(false);
		} else if (listName.equals("LIST_SUBEMPENHO_UG")) {
			subempenho = null;
			getTxtSubEmpenho().setText("");
		} else if (listName.equals("LIST_TIPO_PESSOA")) {
			tipoPessoa = null;
			getTxtTpPessoa().setText("");
			getTxtCIC().setEnabled(false);
			getMascaraCGC().uninstall();
			getMascaraCPF().uninstall();
			getMascaraOutros().uninstall();
			getTxtCIC().setText("");
		}
	}

	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit("RESTOS_A_PAGAR_INCLUIR",
				"RESTOS_A_PAGAR_ALTERAR", "RESTOS_A_PAGAR_EXCLUIR_A",
				"RESTOS_A_PAGAR_CANCELAR", "RESTOS_A_PAGAR_NOVO", alteracao);
	}

	private void addEvents() {
		
		// Registra os listeners da unidade orçamentária e do ano do empenho
		getTxtOrgaoUnidade().addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent k) {
			}

			// Any key release resets the empenho choice, because it belongs to the budget unit.
			// The list comes back, with the unit and year pushed as parameters, only when the unit
			// is non-zero and a year is selected.
			public void keyReleased(KeyEvent k) {				
				empenho = null;
				subempenho = null;
				getTxtEmpenho().setText("");
				getTxtSubEmpenho().setText("");
				getBtnListEmpenho().setEnabled(false);
				getBtnListSubEmpenho().setEnabled(false);	
				if (!getTxtOrgaoUnidade().getText().trim().equals("")&& Integer.parseInt(getTxtOrgaoUnidade().getText()) != 0 
					&& getJcmbAnoEmpenho().getSelectedItem() != null) {
					getBtnListEmpenho().setEnabled(true);
					addParameter("unidadeOrcamentaria", Integer.valueOf(getTxtOrgaoUnidade().getText()));
					addParameter("anoEmpenho", (String) getJcmbAnoEmpenho().getSelectedItem());
				} 
			}

			public void keyTyped(KeyEvent k) {
			}
		});
		
		
	 	getJcmbAnoEmpenho().addActionListener(new ActionListener() {		

			public void actionPerformed(ActionEvent e) {
				// Skipped while setAnosEmpenhos fills the combo. Otherwise a new year clears the
				// empenho and re-enables its list under the same rules as the budget unit field.
				if ( isEventoHabilitado() ) {
				    empenho = null;
					subempenho = null;
					getTxtEmpenho().setText("");
					getTxtSubEmpenho().setText("");
					getBtnListEmpenho().setEnabled(false);
					getBtnListSubEmpenho().setEnabled(false);					
					String ano = (String) getJcmbAnoEmpenho().getSelectedItem();
					if ( ano != null  
					     && !getTxtOrgaoUnidade().getText().trim().equals("") 
				         && Integer.parseInt(getTxtOrgaoUnidade().getText()) != 0) {					
						getBtnListEmpenho().setEnabled(true);		
						addParameter("anoEmpenho", ano);
						addParameter( "unidadeOrcamentaria", Integer.valueOf(getTxtOrgaoUnidade().getText()) );					
					} 
				}				
			}
		});

	}

	public PnlCadInscricaoRestos(FrmGeneric frameGeneric) {
		super(frameGeneric);
		
		// Registra os listeners dos campos
		addEvents();
	}

	public void habilitaCampos() {
		getTxtOrgaoUnidade().setEnabled(true);
		// When the list buttons are shown the empenho is picked only through them, with the
		// buttons locked until unit and year are set; otherwise the numbers are typed.
		if (getBtnListEmpenho().isVisible()) {
			getTxtEmpenho().setEnabled(false);
			getTxtSubEmpenho().setEnabled(false);
			getBtnListEmpenho().setEnabled(false);
			getBtnListSubEmpenho().setEnabled(false);
		} else {
			getTxtEmpenho().setEnabled(true);
			getTxtSubEmpenho().setEnabled(true);
		}
		getTxtValorProc().setEnabled(true);
		getTxtValorNaoProc().setEnabled(true);
		// The credor fields stay locked until an empenho or person type is picked, and only the
		// person-type list turns the CIC back on.
		getTxtNomeCredor().setEnabled(false);
		getTxtTpPessoa().setEnabled(false);
		getBtnListTpPessoa().setEnabled(false);
		getTxtCIC().setEnabled(false);
	}
}
