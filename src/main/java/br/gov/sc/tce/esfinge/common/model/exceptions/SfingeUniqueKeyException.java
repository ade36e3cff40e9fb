/*
 * A record with the same unique key is already stored for the unit.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions;

public class SfingeUniqueKeyException extends SfingeBusinessException {

	private static final long serialVersionUID = 1L;

	public SfingeUniqueKeyException(long errorCode) {
		super(errorCode);
	}
}
