/*
 * Marks a bidder's registration entry (CadastroParticipanteLicitacao).
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

public interface ICadastroParticipanteLicitacao {
}
