/*
 * The panel of a FormObjectSave screen: it holds the record being edited (the main object) and the
 * record it belongs to (the reference object), copies the record into its fields and back, checks
 * the fields, and takes the record the manager returned after a save. The list dialogs ("lupas")
 * report to it through recieveObjectFromTable and deselectObjectFromTable.
 */
package br.gov.sc.tce.esfinge.desktop.application.swingDefault;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

public interface PanelObjectSave {

	/** The record the edited one belongs to (e.g. its account), or null. */
	Object getReferenceObject();

	void setReferenceObject(Object referenceObject);

	/** Shows the record; null leaves the panel empty, for a new one. */
	void setMainObject(Object mainObject);

	Object getMainObject();

	/**
	 * Takes the record the manager returned as the panel's record and its restore point, and
	 * shows the message of the code when it is positive.
	 */
	void completeSaveProcess(Object savedObject, long messageCode);

	/** A record built from the fields, to be saved. */
	Object loadFormToObject();

	/** Copies the panel's record into the fields. */
	void loadObjectToForm();

	/** Shows the last saved record again (empty fields when there is none). */
	void loadOldToForm();

	/** Puts the cursor on the field the validation code names. */
	void sendCursorToInvalidField(long messageCode);

	/** Checks the fields; a wrong one throws the exception with the code of its message. */
	boolean validateField() throws SfingeValidateException;

	void clearFields();

	/** The buttons of the screen (see PnlInner). */
	GenericPnlInit getPnlInnerInit();

	/** Receives the row picked in the list dialog of the command. */
	void recieveObjectFromTable(IListTableObject listTableObject, String command);

	/** The user cleared the pick of the list of the command. */
	void deselectObjectFromTable(String command);

	/** The competência of the record shown. */
	long getCompetencia();
}
