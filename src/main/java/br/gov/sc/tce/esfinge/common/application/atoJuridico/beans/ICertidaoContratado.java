/*
 * Marks a certidão presented by a contractor (CertidaoContratado).
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

public interface ICertidaoContratado {
}
