/*
 * Drives the form for one movement of a debt: the parent debt arrives through setReferenceObject,
 * an existing movement through setMainObject, and a movement type through the list callback.
 * loadObjectToForm copies a movement into the fields and locks the type button and the date for
 * saved records. validateField checks the inputs in a fixed order, and loadFormToObject writes
 * them into a new instance with the movement's identifier. After a save, completeSaveProcess
 * reloads the saved object as both current and old state, which loadOldToForm can restore, and
 * sendCursorToInvalidField maps validation codes to the fields that get focus.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.divida;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoDivida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentodivida;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.text.ParseException;
import java.util.Date;

public class PnlCadMovimentoDivida
        extends PnlCadMovimentoDividaView {

    /*********************************************************************
     * Variaveis
     **********************************************************************/

    private int competencia = 0;

    /************************************************************************
     * GETTERS & SETTERS
     ***********************************************************************/

    /** competencia */
    public long getCompetencia() {
        return competencia;
    }

    /*********************************************************************
     * Métodos Implementasdos
     **********************************************************************/

    /**
     * This method gets the reference object (the divida).
     */
    @Override
    public Object getReferenceObject() {
        // Returns the parent debt, not the movement; it is null until setReferenceObject receives
        // a Divida.
        return this.divida;
    }

    /**
     * This method sets the reference object to load.
     * @param referenceObject
     * The Object to load.
     */
    @Override
    public void setReferenceObject(Object referenceObject) {

        //
        // Setar objetos pai
        //
        this.divida = (Divida) referenceObject;

        if (this.divida != null) {

            super.getTxtDivida().setText(
                    divida.getNumerocontratodivida());

        }

    }

    /**
     * This method sets the object to load.
     * @param mainObject
     * The Object to load.
     */
    @Override
    public void setMainObject(Object mainObject) {

        // A null argument is ignored, so the form, the old state and the alteracao flag stay
        // unchanged.
        if (mainObject != null) {

            movimentodivida = (MovimentoDivida) mainObject;

            // Plain assignment: the old state refers to the very same object as the current
            // movement, not to a copy.
            oldMovimentodivida = movimentodivida;

            // Marks the panel as editing an existing record; getPnlInnerInit hands this flag to
            // GenericPnlInit, and nothing here sets it back to false.
            this.alteracao = true;

            loadObjectToForm();
        }

    }

    /**
     * This method gets the main object.
     * @return object
     * Main object (movimento de divida).
     */
    @Override
    public Object getMainObject() {
        return (movimentodivida);
    }

    /*********************************************************************
     * Métodos Abstratos Implementasdos
     **********************************************************************/

    /**
     * This method is called after the form save to update the panel.
     * @param mainObject
     * The saved object.
     * @param messageCode
     * The message code.
     */
    @Override
    public void completeSaveProcess(Object mainObject, long messageCode) {

        // Current and old state both become the saved object, so a later loadOldToForm returns the
        // form to what was saved. A messageCode of 0 or less shows no message, and the frame must
        // be a FrmCadMovimentoDivida for the cast below to succeed.
        this.movimentodivida = (MovimentoDivida) mainObject;
        this.oldMovimentodivida = (MovimentoDivida) mainObject;

        this.loadObjectToForm();

        if (messageCode > 0) {

            ((FrmCadMovimentoDivida) super.getFrmGeneric())
            .exibirMensagem(messageCode);
        }

    }

    /**
     * This method is called to set the focus of the cursor in the invalid field.
     * @param messageCode
     * The validation message code.
     */
    @Override
    public void sendCursorToInvalidField(long messageCode) {
        try {
            // Only 20670 (type), 20680 (date) and 20690 (value) move the focus. 20660, 20691 and
            // any other code reach the default branch, whose exception is caught and printed right
            // here, so the focus stays where it was.
            switch (new Long(messageCode).intValue()) {
                case 20670:
                    // The focus goes to the first child of the list button component, and for the
                    // date to the second child of the date panel, not to the containers
                    // themselves.
                    this.getBtnListTpMovDivida().getComponent(0)
                    .requestFocus();
                    break;
                case 20680:
                    this.getPnlDataMovimento().getComponent(1)
                    .requestFocus();
                    break;
                case 20690:
                    this.getTxtValorMovimento().requestFocus();
                    break;
                default:
                    throw new SfingeScreenException(
                            "Invalid object code to set focus: "
                                    + String.valueOf(messageCode)
                                    + ". Imposible to set focus.");
            }
        } catch (SfingeScreenException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method validates the fields.
     * @return boolean
     * @throws SfingeValidateException
     * Validation expection.
     */
    @Override
    public boolean validateField() throws SfingeValidateException {

        // VALIDAR ORDEM PELOS CASE
        if (this.divida == null) {
            // Checks stop at the first failure, in this order: parent debt (20660), movement type
            // (20670), date present (20680), date range (20691), then value (20690).
            throw new SfingeValidateException(20660L);
        }

        if (this.tipomovimentodivida == null) {
            throw new SfingeValidateException(20670L);
        }

        if (this.getPnlDataMovimento().getDate() == null) {
            throw new SfingeValidateException(20680L);
        }

        // The movement date must be on or after the debt's law date and must not pass the end of
        // the released competência's period; either failure raises 20691. For example, a date one
        // day before the law date gives compareTo < 0 and throws from the else branch.
        if (this.getPnlDataMovimento().getDate().compareTo(divida.getDataleiautorizativa()) >= 0) {

            /* Periodo da competencia */
            if (Util.isDataMaiorFimPeriodoCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia(),
                    this.getPnlDataMovimento().getDate())) {
                throw new SfingeValidateException(20691L);
            }
        } else {

            throw new SfingeValidateException(20691L);
        }

        // verificar data
        if (this.getPnlDataMovimento().getDate() != null) {
            // Reached only with a non-null date, since the 20680 check above has already thrown
            // otherwise; a descriptive string is passed along with the date.
            DateUtils.verificarData(this.getPnlDataMovimento().getDate(), "Movimento de Dívida");
        }

        String valorMovimento = this.getTxtValorMovimento().getText();
        // The prefix check is case-insensitive because of toUpperCase, so "R$ 150,00" and
        // "r$150,00" both reduce to "150,00" before the numeric check.
        if (valorMovimento.toUpperCase().startsWith("R$")) {
            valorMovimento = valorMovimento.substring(2).trim();
        }
        // Any text for which Util.isDouble yields 0 is rejected with 20690.
        if (valorMovimento == null || Util.isDouble(valorMovimento) == 0D) {
            throw new SfingeValidateException(20690L);
        }

        return true;
    }

    /**
     * This method load the older object to form.
     */
    @Override
    public void loadOldToForm() {

        // Clears first, so when there is no old movement the form is simply left empty.
        this.clearFields();

        if (oldMovimentodivida != null) {

            this.tipomovimentodivida = null;

            this.movimentodivida = oldMovimentodivida;

            loadObjectToForm();
        }
    }

    /**
     * This method clear the fields.
     * @return void.
     */
    @Override
    public void clearFields() {

        /* Limpar os objetos */
        this.tipomovimentodivida = null;

        // Limpar os Campos
        this.getTxtTpMovDivida().setText("");
        this.getTxtValorMovimento().setText("");

        // Ativar componentes
        this.getBtnListTpMovDivida().setEnabled(true);
        // Re-enables the type button and date chooser that loadObjectToForm disables for saved
        // records, so a cleared form accepts a new movement.
        this.getPnlDataMovimento().setEnabled(true);

        // Limpar a data.
        Date dt = null;
        this.getPnlDataMovimento().setDate(dt);

        /* Remove o titulo da competencia */
        super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
    }

    /**
     * This method load a Object to form.
     */
    @Override
    public void loadObjectToForm() {
        // Limpar os campos
        this.clearFields();

        // clearFields has already stripped any competência from the frame title, so the title
        // built below never carries more than one competência.
        if (movimentodivida != null) {

            tipomovimentodivida = movimentodivida.getTipomovimentodivida();

            if (tipomovimentodivida != null) {

                /* txtTpMovDivida */
                this.getTxtTpMovDivida()
                .setText(tipomovimentodivida.getCodigotipomovimentodivida() + " - "
                        + tipomovimentodivida.getDescricaotipomovimentodivida());

                // colocar cursor no inicio do texto
                this.getTxtTpMovDivida().select(0, 0);

                // Desativar componentes
                this.getBtnListTpMovDivida().setEnabled(false);

            }

            /* pnlDataMovimento */
            this.getPnlDataMovimento().setDate(movimentodivida.getDataMovimento());
            // Once a saved movement is shown, its date and type are locked; only the value remains
            // editable.
            this.getPnlDataMovimento().setEnabled(false);

            /* txtValorMovimento */
            this.getTxtValorMovimento().setText(Util.formataCurrency(movimentodivida.getValorMovimentacao()));

            // Monta titulo informando a competencia
            super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(),
                    movimentodivida.getCompetencia()));

            // Remembers the loaded movement's competência; loadFormToObject still stamps the
            // released competência on the object instead.
            competencia = movimentodivida.getCompetencia();

        }

    }

    /**
     * This method load the form fields to the object.
     * @return Object
     * The movimento de divida object.
     */
    @Override
    public Object loadFormToObject() {

        // A fresh object that takes the current movement's identifier, so saving an edit updates
        // that record while the loaded movement stays as it was for loadOldToForm.
        MovimentoDivida tmp = new MovimentoDivida();

        if (movimentodivida != null) {
            tmp.setIdentificador(movimentodivida.getIdentificador());
        }

        tmp.setDivida(divida);

        tmp.setTipomovimentodivida(tipomovimentodivida);

        // Depends on validateField having passed: a null date here would throw
        // NullPointerException. A new Date is built from the chooser's milliseconds.
        tmp.setDataMovimento(new Date(this.getPnlDataMovimento().getDate().getTime()));

        try {
            // A ParseException from the value field falls back to 0.0 instead of aborting the
            // conversion.
            tmp.setValorMovimentacao(this.getTxtValorMovimento().getNumber().doubleValue());
        } catch (ParseException e) {
            tmp.setValorMovimentacao(0.0D);
        }

        // Always stamped with the released competência, not the one recorded when the movement was
        // loaded.
        tmp.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
        return tmp;
    }

    /**
     * This method receive an object of a form list.
     * @param iListTableObject
     * The selected object.
     * @param command
     * The list command.
     */
    @Override
    public void recieveObjectFromTable(IListTableObject iListTableObject, String command) {

        // Only the movement-type list is handled here; any other command leaves the selection
        // untouched. The cast assumes that this list delivers Tipomovimentodivida objects.
        if (command.equals("LIST_TIPO_MOVIMENTO_DIVIDA")) {

            tipomovimentodivida = (Tipomovimentodivida) iListTableObject;

            /* txtTpMovDivida */
            this.getTxtTpMovDivida()
            .setText(tipomovimentodivida.getCodigotipomovimentodivida() + " - "
                    + tipomovimentodivida.getDescricaotipomovimentodivida());

            // colocar cursor no inicio do texto
            this.getTxtTpMovDivida().select(0, 0);

        }

    }

    /**
     * This method deselect the object from a form list.
     * @param command
     * The list command.
     */
    @Override
    public void deselectObjectFromTable(String command) {

        // Clearing the type makes validateField fail with 20670 until a new type is picked.
        if (command.equals("LIST_TIPO_MOVIMENTO_DIVIDA")) {

            tipomovimentodivida = null;

            /* txtTpMovDivida */
            this.getTxtTpMovDivida().setText("");
        }
    }

    /*********************************************************************
     * Métodos Privados
     **********************************************************************/
    /** This method adds the event handlers. */
    private void addEvents() {
    }

    /*********************************************************************
     * Métodos para PnlInit Obrigatorios
     **********************************************************************/

    /**
     * This method gets the initial panel process.
     * @return GenericPnlInit.
     */
    @Override
    public GenericPnlInit getPnlInnerInit() {

        // The alteracao flag is false until setMainObject loads a non-null movement.
        return new GenericPnlInit(
                "MOVIMENTO_DIVIDA_INCLUIR",
                "MOVIMENTO_DIVIDA_ALTERAR",
                "MOVIMENTO_DIVIDA_EXCLUIR",
                "MOVIMENTO_DIVIDA_CANCELAR",
                "MOVIMENTO_DIVIDA_NOVO",
                this.alteracao);
    }

    /*********************************************************************
     * Métodos Construtores.
     **********************************************************************/
    public PnlCadMovimentoDivida(FrmGeneric frmGeneric) {
        super(frmGeneric);
        addEvents();
    }

    /*********************************************************************
     * Objetos da classe POJO referenciados
     **********************************************************************/
    private MovimentoDivida movimentodivida = null;
    /**
     * Restored by loadOldToForm; setMainObject and completeSaveProcess assign it the same object
     * as movimentodivida.
     */
    private MovimentoDivida oldMovimentodivida = null;

    // Objetos normais.
    private Divida divida = null;
    private Divida oldDivida = null;

    /**
     * Movement type picked from the list or read from a loaded movement; clearFields and
     * deselectObjectFromTable reset it to null.
     */
    private Tipomovimentodivida tipomovimentodivida = null;

    /*********************************************************************
     * Variaveis Utilizadas
     **********************************************************************/

    /* Flags: */
    public boolean alteracao = false;
}
