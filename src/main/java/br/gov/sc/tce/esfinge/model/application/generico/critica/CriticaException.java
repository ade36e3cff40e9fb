/*
 * A crítica could not be carried out.
 */
package br.gov.sc.tce.esfinge.model.application.generico.critica;

public class CriticaException extends Exception {

	private static final long serialVersionUID = 1L;
}
