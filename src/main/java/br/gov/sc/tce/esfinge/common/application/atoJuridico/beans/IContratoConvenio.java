/*
 * What a contract and a convenio share for the conta-corrente screens: the year it was signed and
 * its number.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

public interface IContratoConvenio {

	Integer getAnoAssinatura();

	String getNumeroContratoConvenio();
}
