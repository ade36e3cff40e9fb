/*
 * Base of the edit screens that save one record, held by an AbstractPanelSave, through the five
 * commands the subclass names (include, alter, remove, cancel, new; the same ones its panel's
 * GenericPnlInit gives the buttons). Include and alter check the fields (validateField), build the
 * record (loadFormToObject), send it as the parameter "saveObject" with the button's command, and
 * hand the record the manager returned to the panel's completeSaveProcess with the reply's message
 * code; remove sends the panel's record the same way and leaves the panel empty; cancel shows the
 * last saved record again (loadOldToForm); new empties the fields (clearFields). After each change
 * the list screen named by getParentFormName, when open, reloads its table getTableNumber with
 * the panel's reference object.
 *
 * The constructor gives the panel the record to edit (setMainObject; null for a new one) and the
 * parameter "objectReference", the record it belongs to (setReferenceObject).
 */
package br.gov.sc.tce.esfinge.desktop.application.swingDefault;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.FrmCadTextoJuridico;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;

import java.awt.event.ActionEvent;
import java.lang.reflect.Method;
import java.util.Hashtable;

public abstract class AbstractFormSave extends FrmGeneric implements FormObjectSave {

	private static final long serialVersionUID = 1L;

	/** The parameter the managers read the record to include, alter or remove from. */
	private static final String SAVE_OBJECT = "saveObject";

	/** The opener's parameter holding the record the edited one belongs to. */
	private static final String OBJECT_REFERENCE = "objectReference";

	public AbstractFormSave(String titleKey, String frameName, Object mainObject) {
		this(titleKey, frameName, mainObject, null);
	}

	/**
	 * The panel, built by loadPnlInner, first gets the reference object (when the parameters hold
	 * one), then the record; with a record, the buttons start in the saved-record state.
	 */
	public AbstractFormSave(String titleKey, String frameName, Object mainObject, Hashtable parameters) {
		super(parameters, titleKey, frameName, mainObject);
		AbstractPanelSave panel = getPanelSave();
		Object referencia = this.parameters.get(OBJECT_REFERENCE);
		if (referencia != null)
			panel.setReferenceObject(referencia);
		panel.setMainObject(mainObject);
		// The button bar was built before the panel had its record.
		if (panel.getMainObject() != null)
			buttAlterarClicked();
	}

	/** Frame name of the list screen to refresh after a change. */
	public abstract String getParentFormName();

	/** Number of the list screen's table that shows these records. */
	public abstract int getTableNumber();

	public abstract String getInsertCommand();

	public abstract String getUpdateCommand();

	public abstract String getNewCommand();

	public abstract String getDeleteCommand();

	public abstract String getCancelCommand();

	/**
	 * Runs the command of the button pressed (INC_TEXTO_JURIDICO opens the legal-text screen);
	 * other commands are ignored. Include and alter run
	 * only when the fields are valid: a wrong field shows its message and gets the cursor. When
	 * a manager fails, its error has been shown and the cursor goes to the field its code names.
	 */
	public void actionPerformed(ActionEvent e) {
		String comando = e.getActionCommand();
		if (comando == null)
			return;
		AbstractPanelSave panel = getPanelSave();
		try {
			if (comando.equals(getInsertCommand())) {
				if (panel.validateField())
					insert(e);
			} else if (comando.equals(getUpdateCommand())) {
				if (panel.validateField())
					alter(e);
			} else if (comando.equals(getDeleteCommand())) {
				delete(e);
			} else if (comando.equals(getCancelCommand())) {
				cancel(e);
			} else if (comando.equals(getNewCommand())) {
				newRecord(e);
			} else if (comando.equals("INC_TEXTO_JURIDICO")) {
				// The legal-text screen, which hands the text it saves back to this one (strTela).
				Hashtable param = new Hashtable();
				param.put("strTela", getClass().getSimpleName());
				changeFrame(new FrmCadTextoJuridico(param), true);
			}
		} catch (SfingeValidateException ex) {
			showErrorDialog(ex.getErrorCode(), ex.getMessageParameters());
			panel.sendCursorToInvalidField(ex.getErrorCode());
		} catch (SfingeScreenException ex) {
			if (ex.getSfingeException() != null)
				panel.sendCursorToInvalidField(ex.getSfingeException().getErrorCode());
			else
				ex.printStackTrace();
		}
	}

	/** Saves a new record; the buttons then offer altering and removing it. */
	public void insert(ActionEvent ev) throws SfingeScreenException {
		save(ev);
		buttIncluirClicked();
	}

	/** Saves the changes to the record. */
	public void alter(ActionEvent ev) throws SfingeScreenException {
		save(ev);
		buttAlterarClicked();
	}

	/**
	 * Sends the record built from the fields as "saveObject" to the event's command; the panel
	 * takes the record the manager returned (the one sent when the reply carries none) with the
	 * reply's message code, and the list screen is refreshed.
	 */
	public void save(ActionEvent ev) throws SfingeScreenException {
		AbstractPanelSave panel = getPanelSave();
		Object registro = panel.loadFormToObject();
		addParameter(SAVE_OBJECT, registro);
		RetornoOK retorno = executeAction(ev);
		Object salvo = objetoRetornado(retorno);
		panel.completeSaveProcess(salvo == null ? registro : salvo, retorno.getMessageCode());
		atualizaTelaPai();
	}

	/**
	 * Sends the panel's record as "saveObject" to the event's command; the panel is then left
	 * without a record (completeSaveProcess with null) and shows the reply's message, and the list
	 * screen is refreshed. With no saved record there is only the typing to clear.
	 */
	public void delete(ActionEvent ev) throws SfingeScreenException {
		AbstractPanelSave panel = getPanelSave();
		Object registro = panel.getMainObject();
		if (registro == null) {
			panel.clearFields();
			buttRemoverClicked();
			return;
		}
		addParameter(SAVE_OBJECT, registro);
		RetornoOK retorno = executeAction(ev);
		panel.completeSaveProcess(null, retorno.getMessageCode());
		buttRemoverClicked();
		atualizaTelaPai();
	}

	/** The panel shows the last saved record again, or nothing. */
	public void cancel(ActionEvent ev) {
		getPanelSave().loadOldToForm();
		buttCancelarClicked();
	}

	/** Empty fields for a new record. */
	public void newRecord(ActionEvent ev) {
		getPanelSave().clearFields();
		buttNovaClicked();
	}

	private AbstractPanelSave getPanelSave() {
		return (AbstractPanelSave) getPnlInner();
	}

	/** The list screen, when open, reloads the table of these records. */
	private void atualizaTelaPai() {
		FrmGeneric pai;
		try {
			pai = getFrameFromDesktop(getParentFormName());
		} catch (FrameNotFoundException e) {
			// The list screen is closed: it reads the records afresh when opened.
			return;
		}
		if (pai instanceof AbstractFormGrid)
			((AbstractFormGrid) pai).reloadTableData(getTableNumber(), getPanelSave().getReferenceObject());
	}

	/**
	 * The record the reply carries: the replies of these managers (DividaRetornoOk,
	 * RestosapagarRetornoOk...) each have their own typed getObject(). Null when it has none.
	 */
	private static Object objetoRetornado(RetornoOK retorno) {
		if (retorno == null)
			return null;
		try {
			Method getObject = retorno.getClass().getMethod("getObject", new Class[0]);
			return getObject.invoke(retorno, new Object[0]);
		} catch (NoSuchMethodException e) {
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
