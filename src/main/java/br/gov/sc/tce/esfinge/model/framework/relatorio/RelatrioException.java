/*
 * A report could not be generated: its template is missing or could not be compiled or filled.
 */
package br.gov.sc.tce.esfinge.model.framework.relatorio;

public class RelatrioException extends Exception {

	private static final long serialVersionUID = 1L;

	public RelatrioException(String message, Throwable cause) {
		super(message, cause);
	}
}
