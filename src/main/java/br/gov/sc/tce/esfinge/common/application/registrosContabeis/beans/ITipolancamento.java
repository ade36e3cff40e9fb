/*
 * Marker interface of the Tipolancamento basic table bean.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

public interface ITipolancamento {
}
