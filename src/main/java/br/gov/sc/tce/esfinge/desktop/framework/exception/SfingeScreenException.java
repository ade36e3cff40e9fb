/*
 * What a screen gets when a call to the managers fails: executeAction has already shown the error
 * dialog for the code of the manager's exception, which this one wraps. Screens also throw it with
 * a bare text, e.g. when a code names no field to put the cursor on; it then wraps nothing.
 */
package br.gov.sc.tce.esfinge.desktop.framework.exception;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;

public class SfingeScreenException extends Exception {

	private static final long serialVersionUID = 1L;

	private final SfingeSuperException sfingeException;

	public SfingeScreenException(String message) {
		super(message);
		this.sfingeException = null;
	}

	public SfingeScreenException(SfingeSuperException sfingeException) {
		super(sfingeException.getMessage(), sfingeException);
		this.sfingeException = sfingeException;
	}

	/** The manager's exception, with its code and parameters; null for one built from a text. */
	public SfingeSuperException getSfingeException() {
		return sfingeException;
	}
}
