/*
 * A failure of an import or export run. A run that cannot go on (the file cannot be read or
 * written, iniciar or the record list fails) throws it; a run that goes on reports each problem of
 * a line as one of these, with the line's number (0 for the file as a whole) and, as its cause,
 * the exception that tells what went wrong (usually a SfingeBusinessException with its code).
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.exception;

public class ImpExpException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int linha;

	public ImpExpException(int linha, Throwable causa) {
		super("Linha " + linha + ": " + causa, causa);
		this.linha = linha;
	}

	public int getLinha() {
		return linha;
	}
}
