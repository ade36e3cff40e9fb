/*
 * Marker interface of the CancelamentoRestosAPagar bean (cancellation of restos a pagar).
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

public interface ICancelamentoRestosAPagar {
}
