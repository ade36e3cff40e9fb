/*
 * Marker interface of the Tipodivida basic table bean.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

public interface ITipodivida {
}
