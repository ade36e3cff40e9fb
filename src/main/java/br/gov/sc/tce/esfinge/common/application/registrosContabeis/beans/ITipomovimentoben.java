/*
 * Marker interface of the TipoMovimentoBens basic table bean.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

public interface ITipomovimentoben {
}
