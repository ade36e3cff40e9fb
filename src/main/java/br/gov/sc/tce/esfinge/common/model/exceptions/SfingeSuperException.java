/*
 * Common base of the program's checked exceptions. Each carries a numeric message code, looked up
 * in the message file by the screens, and optionally the parameters that fill the message text.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions;

public class SfingeSuperException extends Exception {

	private static final long serialVersionUID = 1L;

	private final long errorCode;
	private final String[] messageParameters;

	public SfingeSuperException(long errorCode) {
		this(errorCode, (String[]) null);
	}

	public SfingeSuperException(long errorCode, String[] messageParameters) {
		super(String.valueOf(errorCode));
		this.errorCode = errorCode;
		this.messageParameters = messageParameters;
	}

	public SfingeSuperException(long errorCode, Throwable cause) {
		super(String.valueOf(errorCode), cause);
		this.errorCode = errorCode;
		this.messageParameters = null;
	}

	public long getErrorCode() {
		return errorCode;
	}

	public String[] getMessageParameters() {
		return messageParameters;
	}
}
