/*
 * Marker interface of the Tipooperacao bean.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

public interface ITipooperacao {
}
