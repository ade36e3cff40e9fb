/*
 * The Hibernate session of a sessionID could not be opened or used.
 */
package br.gov.sc.tce.esfinge.common.model.exceptions;

public class SfingeHibernateException extends SfingeSuperException {

	private static final long serialVersionUID = 1L;

	public SfingeHibernateException(long errorCode, Throwable cause) {
		super(errorCode, cause);
	}
}
