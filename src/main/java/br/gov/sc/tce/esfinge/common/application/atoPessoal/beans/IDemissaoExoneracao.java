/*
 * A dismissal or exoneration of a servidor (see DemissaoExoneracao).
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

public interface IDemissaoExoneracao {
}
