/*
 * An edit screen that saves one record through the managers: what its new, save, cancel, delete,
 * alter and include buttons do. The screen's actionPerformed calls them with the button's event,
 * whose action command is the manager function to run; the ones that reach the managers throw
 * SfingeScreenException when the manager fails (executeAction has then shown the error).
 */
package br.gov.sc.tce.esfinge.desktop.application.swingDefault;

import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.awt.event.ActionEvent;

public interface FormObjectSave {

	/** Empties the panel for a new record. */
	void newRecord(ActionEvent ev);

	/** Sends the panel's record to the event's action and shows what the manager returned. */
	void save(ActionEvent ev) throws SfingeScreenException;

	/** Gives up the typing: the panel shows the last saved record again, or nothing. */
	void cancel(ActionEvent ev);

	/** Removes the panel's record. */
	void delete(ActionEvent ev) throws SfingeScreenException;

	/** Saves the changes to a record already saved. */
	void alter(ActionEvent ev) throws SfingeScreenException;

	/** Saves a new record. */
	void insert(ActionEvent ev) throws SfingeScreenException;
}
