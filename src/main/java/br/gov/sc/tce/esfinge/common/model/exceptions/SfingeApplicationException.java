/*
 * A failure of the application itself: a query, insert, update or delete that did not run
 * (1303, 1304, 1310, 1309), or an unknown function name sent to a manager (1305).
 */
package br.gov.sc.tce.esfinge.common.model.exceptions;

public class SfingeApplicationException extends SfingeSuperException {

	private static final long serialVersionUID = 1L;

	public SfingeApplicationException(long errorCode) {
		super(errorCode);
	}

	public SfingeApplicationException(long errorCode, Throwable cause) {
		super(errorCode, cause);
	}
}
