/*
 * A business rule the data breaks. The optional last argument is the kind of entry the rule
 * produces in a submission's error list (the code passes 0 and 1), kept with the exception.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions;

public class SfingeBusinessException extends SfingeSuperException {

	private static final long serialVersionUID = 1L;

	private int tipo;

	public SfingeBusinessException(long errorCode) {
		super(errorCode);
	}

	public SfingeBusinessException(long errorCode, String[] messageParameters) {
		super(errorCode, messageParameters);
	}

	public SfingeBusinessException(long errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public SfingeBusinessException(long errorCode, int tipo) {
		super(errorCode);
		this.tipo = tipo;
	}

	public SfingeBusinessException(long errorCode, String[] messageParameters, int tipo) {
		super(errorCode, messageParameters);
		this.tipo = tipo;
	}
}
