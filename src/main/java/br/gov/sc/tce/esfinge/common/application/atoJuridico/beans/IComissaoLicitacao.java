/*
 * Marks a bidding commission (ComissaoLicitacao).
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

public interface IComissaoLicitacao {
}
