/*
 * Marker interface of the Divida bean (debt record).
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

public interface IDivida {
}
