/*
 * Marker interface of the Tiporecursoantecipado basic table bean.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

public interface ITiporecursoantecipado {
}
