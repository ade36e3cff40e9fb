/*
 * Marker interface of the Tipocontacontabil basic table bean.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

public interface ITipocontacontabil {
}
