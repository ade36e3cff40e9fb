/*
 * Marker interface of the RestosAPagar bean (inscription of restos a pagar).
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

public interface IRestosAPagar {
}
