/*
 * Marks a convenio (Convenio).
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

public interface IConvenio {
}
