/*
 * Marker interface of the Tipomovimentodivida basic table bean.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

public interface ITipomovimentodivida {
}
