/*
 * Marker interface of the Tipomovimentocontabil basic table bean.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

public interface ITipomovimentocontabil {
}
