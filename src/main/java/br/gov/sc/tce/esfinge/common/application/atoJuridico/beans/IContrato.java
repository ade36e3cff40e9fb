/*
 * Marks a contract (Contrato).
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

public interface IContrato {
}
