/*
 * Base of the panels of the AbstractFormSave screens. The frame hands the panel the record to edit
 * (setMainObject, null for a new one) and the record it belongs to (setReferenceObject), then
 * drives it from its buttons: validateField and loadFormToObject before a save, completeSaveProcess
 * with what the manager returned, loadOldToForm on cancel and clearFields on new. The reference
 * object is also what the list screen reloads its table with after a change.
 */
package br.gov.sc.tce.esfinge.desktop.application.swingDefault;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

public abstract class AbstractPanelSave extends PnlInner {

	private static final long serialVersionUID = 1L;

	public AbstractPanelSave(FrmGeneric frmGeneric) {
		super(frmGeneric);
	}

	/** Shows the record; null leaves the panel empty, for a new one. */
	public abstract void setMainObject(Object mainObject);

	/** The record shown, as last saved or loaded; null when there is none. */
	public abstract Object getMainObject();

	/** The record the edited one belongs to; the frame passes its "objectReference" parameter. */
	public abstract void setReferenceObject(Object referenceObject);

	/** The record whose rows the list screen shows the edited one among; null for a top-level list. */
	public abstract Object getReferenceObject();

	/**
	 * Takes the record the manager returned (null after a removal) as the panel's record and its
	 * restore point, and shows the message of the code when it is positive.
	 */
	public abstract void completeSaveProcess(Object savedObject, long messageCode);

	/** Puts the cursor on the field the code names. */
	public abstract void sendCursorToInvalidField(long messageCode);

	/** Checks the fields; a wrong one throws the exception with the code of its message. */
	public abstract boolean validateField() throws SfingeValidateException;

	/** Copies the panel's record into the fields. */
	public abstract void loadObjectToForm();

	/** A record built from the fields, to be saved. */
	public abstract Object loadFormToObject();

	/** Shows the last saved record again (empty fields when there is none). */
	public abstract void loadOldToForm();
}
