/*
 * Marker interface of the BaixaPagamentoRestosAPagar bean (payment of restos a pagar).
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

public interface IBaixaPagamentoRestosAPagar {
}
