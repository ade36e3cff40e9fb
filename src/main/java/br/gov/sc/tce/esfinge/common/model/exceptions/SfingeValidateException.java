/*
 * Thrown by a bean's validate at the first rule its fields break.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions;

public class SfingeValidateException extends SfingeSuperException {

	private static final long serialVersionUID = 1L;

	public SfingeValidateException(long errorCode) {
		super(errorCode);
	}

	public SfingeValidateException(long errorCode, String[] messageParameters) {
		super(errorCode, messageParameters);
	}
}
