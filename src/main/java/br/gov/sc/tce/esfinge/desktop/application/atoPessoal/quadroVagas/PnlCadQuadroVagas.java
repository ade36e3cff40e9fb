/*
 * Edit panel for one QuadroVagas, holding the cargo name, the quantity fixed by law and the count
 * of occupied vacancies. A new record starts from a Cargo, and an existing one from a QuadroVagas
 * with isAlteracao set. getForm lays out the fields only when the bean has a cargo, and
 * temporary-hiring records keep the legal-quantity field read-only. getQuadroVagas copies the
 * released competencia, the logged unit and the numeric fields into the bean and validates it.
 * validarCompetencia turns off editing when an existing record belongs to another competencia.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.quadroVagas;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.QuadroVagas;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlCadQuadroVagas extends PnlInner {

    private static final long serialVersionUID = 1L;
    
    /**
     * Created lazily from the bean's cargo in getTxtNomeCargo.
     */
    private JTextField txtNomeCargo = null;
    /**
     * Created only by getForm, so it stays null when no form was built.
     */
    private JButtonListSelection cargoSelectionBtns;
    private JNumberTextField txtQuantidadeFixadaLei = null;
    private JNumberTextField txtQuantidadeVagasOcupadas = null;
    private JLabel lblQuantidadeFixadaLei = null;
    private JLabel lblQuantidadeVagasOcupadas = null;
    /**
     * The bean edited in place and returned by getQuadroVagas; null when built without a cargo or
     * record.
     */
    private QuadroVagas quadroVagas = null;
    /**
     * Set in postInitialize from the released competencia and zero until then; compared with the
     * bean's competencia in validarCompetencia.
     */
    private int numCompetencia;
    /**
     * True only when built from an existing QuadroVagas; it decides how fields are filled and
     * which buttons are enabled.
     */
    private boolean isAlteracao = false;

    public PnlCadQuadroVagas(FrmGeneric frmGeneric) {
        super(frmGeneric);
    }

    public PnlCadQuadroVagas(FrmGeneric frmGeneric, Cargo cargo) {
        super(frmGeneric);
        // A fresh bean carrying only the cargo, enough for getForm to read the cargo name.
        quadroVagas = new QuadroVagas();
        quadroVagas.setCargo(cargo);
        this.add(getForm());
    }

    public PnlCadQuadroVagas(FrmGeneric frmGeneric, QuadroVagas quadroVagas) {
        super(frmGeneric);
        this.quadroVagas = quadroVagas;
        // The form must exist before configureFormForEditionOrNot fills it, and isAlteracao must
        // be set first because that method fills from the bean only in edit mode.
        add(getForm());
        isAlteracao = true;
        configureFormForEditionOrNot();
    }

    public void postInitialize(){
    	// Must run before getQuadroVagas or validarCompetencia can use the right competencia.
    	numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
    }

    public void enableComponents(boolean enable) {
    	txtQuantidadeFixadaLei.setEnabled(enable);
    	// For temporary-hiring records the occupied field keeps whatever enabled state it already
    	// had.
    	if (!quadroVagas.isContratacaoTemporaria()) {
            txtQuantidadeVagasOcupadas.setEnabled(enable);
        }
    }

    public void editableComponents(boolean editable) {
        txtQuantidadeFixadaLei.setEditable(editable);
        if (!quadroVagas.isContratacaoTemporaria()) {
        	txtQuantidadeVagasOcupadas.setEditable(editable);
        }
    }

	public void clearFields() {
        getTxtQuantidadeFixadaLei().setText("");
        getTxtNomeCargo().setText("");
        // The occupied count keeps its text for temporary-hiring records.
        if (!quadroVagas.isContratacaoTemporaria()) {
            getTxtQuantidadeVagasOcupadas().setText("");
        }
    }
    
    public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
        // Handles a pick from the cargo search list: the chosen Cargo replaces the bean's cargo,
        // the legal-quantity field's editability is recomputed for it, and its name is shown.
        if (command == "LIST_CARGO_VAGAS_NAO_CADASTRADAS") {
            Cargo cargo = (Cargo)listTableObject;
            quadroVagas.setCargo(cargo);
            validateTxtQuantidadeFixadaLei();
            txtNomeCargo.setText(cargo.getNomeCargo());
        }
    }

	public void deselectObjectFromTable(String command) {
		// Clears the cargo whatever the command is.
		quadroVagas.setCargo(null);
		txtNomeCargo.setText("");
	}

    public GenericPnlInit getPnlInnerInit() {
        // Enables the quantity fields, then returns the button setup, pairing the buttons with the
        // commands FrmCadQuadroVagas.actionPerformed handles; the fourth command is empty.
        enableComponents(true);
        return new GenericPnlInit(true, true , true , false, true, true, 
                                                                 "INCLUIR_QUADRO_VAGAS",
                                                                 "ALTERAR_QUADRO_VAGAS",
                                                                 "REMOVER_QUADRO_VAGAS",
                                                                 "", 
                                                                 "CANCELAR_QUADRO_VAGAS",
                                                                 "NOVO_QUADRO_VAGAS",
                                                                 false);
    }

    public void configureFormForEditionOrNot() {
        if (isAlteracao) {
            // Edit mode fills the name, the occupied count and, unless the cargo's type code is 4,
            // the legal quantity.
            getTxtNomeCargo().setText(quadroVagas.getCargo().getNomeCargo());
            getTxtQuantidadeVagasOcupadas().setNumber(new Integer(quadroVagas.getQuantidadeVagasOcupadas()));
            if(quadroVagas.getCargo().getTipoCargo().getCodigoTipoCargo() != 4L){
            	getTxtQuantidadeFixadaLei().setNumber(quadroVagas.getQuantidadeFixadaLei());
            }
        } else {
            // Include mode clears the fields and shows only the cargo name.
            clearFields();
            getTxtNomeCargo().setText(quadroVagas.getCargo().getNomeCargo());
        }
    }
    
    public void validarCompetencia(){
    	// An existing record from another competencia becomes read-only with only New available.
    	// An existing record of the released competencia allows change and remove, and a new
    	// record allows only include.
    	if((isAlteracao)&&(quadroVagas != null) && (numCompetencia != quadroVagas.getCompetencia())){
			super.setAlterarEnable(false);
			super.setIncluirEnable(false);
			super.setRemoverEnable(false);
			super.setNovaEnable(true);
			
			getTxtNomeCargo().setEditable(false);
    		getTxtQuantidadeVagasOcupadas().setEditable(false);
    		if (!quadroVagas.isContratacaoTemporaria()) {
                getTxtQuantidadeFixadaLei().setEditable(false);
            }
		}
		else if(isAlteracao){
			super.setAlterarEnable(true);
			super.setIncluirEnable(false);
			super.setRemoverEnable(true);
		}
		else{
			super.setAlterarEnable(false);
			super.setIncluirEnable(true);
			super.setRemoverEnable(false);
		}
	}

	public void setFieldError(long codError) {
		if (codError == 51434L) {
            // 51434 marks the legal-quantity label and 51435 the occupied one, moving focus to the
            // field; other codes change nothing.
            setLabelError(getLblQuantidadeFixadaLei());
            getTxtQuantidadeFixadaLei().requestFocus();
		}else if (codError == 51435L) {
            setLabelError(getLblQuantidadeVagasOcupadas());
            getTxtQuantidadeVagasOcupadas().requestFocus();
		}
    }

    /**
     * Fills the bean in place and returns the same instance. An empty or unparsable legal quantity
     * becomes null, while an occupied count whose getNumber throws ParseException becomes 0.
     * validate may then throw SfingeValidateException, which FrmCadQuadroVagas routes to
     * setFieldError.
     */
    public QuadroVagas getQuadroVagas() throws  SfingeValidateException, Exception {
    	quadroVagas.setCompetencia(numCompetencia);
    	quadroVagas.setIdentificadorUnidadeGestora(super.getUnidadeGestoraIdentificadorLogado());
    	try{
    		quadroVagas.setQuantidadeFixadaLei(new Integer(getTxtQuantidadeFixadaLei().getNumber().intValue()));
    	}catch (Exception e) {
    		quadroVagas.setQuantidadeFixadaLei(null);
		}
    	try {
    		quadroVagas.setQuantidadeVagasOcupadas(getTxtQuantidadeVagasOcupadas().getNumber().intValue());
		}catch(ParseException pe){
			quadroVagas.setQuantidadeVagasOcupadas(0);
		}
    	quadroVagas.validate();
    	// Reached only when validate did not throw.
    	clearFieldError();
        return quadroVagas;
    }

    public void enableCargoSelectionBtns() {
        // initCargoSelectionBtns creates the buttons disabled; this call, made from the New
        // action, turns them on.
        cargoSelectionBtns.setEnabled(true);
    }

    public void makeFieldsEditable() {
        getTxtQuantidadeFixadaLei().setEditable(true);
        getTxtQuantidadeVagasOcupadas().setEditable(true);
        getTxtNomeCargo().setEditable(true);
    }
    
    private JPanel getForm() {
        // linha is the grid row: cargo on row 0, legal quantity on 1, occupied count on 2. Column
        // 0 holds right-aligned labels, column 1 left-aligned fields, and column 2 the cargo
        // search buttons.
        int linha = 0;
        JPanel mainPanel = new JPanel();
        
        // Without a bean that has a cargo an empty panel is returned and the search buttons are
        // not created.
        if(quadroVagas != null && quadroVagas.getCargo() != null){
			 mainPanel.setLayout(new GridBagLayout());
					// One constraints object is reused for every cell, so the 2-pixel insets and
					// gridwidth 1 carry over while gridx, gridy and anchor are reset for each
					// cell.
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.insets = new Insets(2, 2, 2, 2);
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = linha;
					gridBagConstraints.gridwidth = 1;
					gridBagConstraints.anchor = GridBagConstraints.EAST;
					mainPanel.add(new JLabel(MessagesApplication.getString("PnlQuadroVagas04")), gridBagConstraints);
					
					gridBagConstraints.gridx = 1;
					gridBagConstraints.gridy = linha;
					gridBagConstraints.anchor = GridBagConstraints.WEST;
					mainPanel.add(getTxtNomeCargo(), gridBagConstraints);
					gridBagConstraints.gridx = 2;
					gridBagConstraints.gridy = linha;
					gridBagConstraints.anchor = GridBagConstraints.WEST;
					initCargoSelectionBtns();
					mainPanel.add(cargoSelectionBtns, gridBagConstraints);
					
					gridBagConstraints.gridx = 0;
					linha++;
					gridBagConstraints.gridy = linha;
					gridBagConstraints.anchor = GridBagConstraints.EAST;
					mainPanel.add(getLblQuantidadeFixadaLei(), gridBagConstraints);
					gridBagConstraints.gridx = 1;
					gridBagConstraints.gridy = linha;
					gridBagConstraints.anchor = GridBagConstraints.WEST;
					mainPanel.add(getTxtQuantidadeFixadaLei(), gridBagConstraints);
					// Starts read-only; validateTxtQuantidadeFixadaLei at the end makes it
					// editable again unless the record is temporary hiring.
					getTxtQuantidadeFixadaLei().setEditable(false);
					
					gridBagConstraints.gridx = 0;
					linha++;
					gridBagConstraints.gridy = linha;
					gridBagConstraints.anchor = GridBagConstraints.EAST;
					mainPanel.add(getLblQuantidadeVagasOcupadas(), gridBagConstraints);
					gridBagConstraints.gridx = 1;
					gridBagConstraints.gridy = linha;
					gridBagConstraints.anchor = GridBagConstraints.WEST;
					mainPanel.add(getTxtQuantidadeVagasOcupadas(), gridBagConstraints);
					validateTxtQuantidadeFixadaLei();
        		}
        return mainPanel;
    }
    
    private void initCargoSelectionBtns() {
        // The buttons report through the panel's list listener with
        // LIST_CARGO_VAGAS_NAO_CADASTRADAS, the command recieveObjectFromTable checks for.
        cargoSelectionBtns = new JButtonListSelection(super.getListRequiredActionListener(), "Pesquisa Cargo", "LIST_CARGO_VAGAS_NAO_CADASTRADAS");
        cargoSelectionBtns.setEnabled(false);
    }
    
    private JLabel getLblQuantidadeFixadaLei() {
        // Built and marked as required on first use, then reused, so the label setFieldError marks
        // and clearFieldError resets is the one the form shows.
        if (lblQuantidadeFixadaLei == null) {
            lblQuantidadeFixadaLei = new JLabel(MessagesApplication.getString("PnlQuadroVagas02"));
            setRequiredLabel(lblQuantidadeFixadaLei, true);
        }
        return lblQuantidadeFixadaLei;
    }
    
    private JNumberTextField getTxtQuantidadeFixadaLei() {
        if (txtQuantidadeFixadaLei == null) {
            // Created on first use and then reused, so the form and the other methods act on the
            // same field.
            txtQuantidadeFixadaLei = new JNumberTextField(5, 8);
            txtQuantidadeFixadaLei.setColumns(8);
        }
        return txtQuantidadeFixadaLei;
    }

    private JLabel getLblQuantidadeVagasOcupadas() {
        if (lblQuantidadeVagasOcupadas == null) {
            lblQuantidadeVagasOcupadas = new JLabel(MessagesApplication.getString("PnlQuadroVagas03"));
            setRequiredLabel(lblQuantidadeVagasOcupadas, true);
        }
        return lblQuantidadeVagasOcupadas;
    }
    
    private JNumberTextField getTxtQuantidadeVagasOcupadas() {
        if (txtQuantidadeVagasOcupadas == null) {
            txtQuantidadeVagasOcupadas = new JNumberTextField(5, 8);
            txtQuantidadeVagasOcupadas.setColumns(8);
        }
        return txtQuantidadeVagasOcupadas;
    }
    
    private void validateTxtQuantidadeFixadaLei() {
        // Editable exactly when the record is not temporary hiring.
        if (!quadroVagas.isContratacaoTemporaria()) {
        	getTxtQuantidadeFixadaLei().setEditable(true);
        } else {
        	getTxtQuantidadeFixadaLei().setEditable(false);
        }
    }
    
    private JTextField getTxtNomeCargo() {
		if(txtNomeCargo == null){
			 // Built once from the bean's cargo, so the cargo must be set before the first call.
			 // The width follows the name length, e.g. a 12-character name gives 12 columns, and
			 // the text is upper-cased. Disabled, so the name is shown but not typed.
			 txtNomeCargo = new JTextField();
			 txtNomeCargo.setEnabled(false);
			 txtNomeCargo.setColumns(quadroVagas.getCargo().getNomeCargo().length());
			 txtNomeCargo.setText(quadroVagas.getCargo().getNomeCargo().toUpperCase());
		}
		return txtNomeCargo;
	}

	private void clearFieldError() {
    	// Resets every label marked red back to black, checking the legal-quantity label first.
    	if (getLblQuantidadeFixadaLei().getForeground() == Color.RED) {
            getLblQuantidadeFixadaLei().setForeground(Color.BLACK);
        }
        if (getLblQuantidadeVagasOcupadas().getForeground() == Color.RED) {
            getLblQuantidadeVagasOcupadas().setForeground(Color.BLACK);
        }
    }
}
