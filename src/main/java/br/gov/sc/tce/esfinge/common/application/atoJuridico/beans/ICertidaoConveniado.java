/*
 * Marks a certidão presented by a convenio participant (CertidaoConveniado).
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

public interface ICertidaoConveniado {
}
