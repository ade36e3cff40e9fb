/*
 * Marker interface of the TransferenciaNaoProcessadoProcessado bean (transfer of restos a pagar from not processed to processed).
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

public interface INaoprocesparaproces {
}
