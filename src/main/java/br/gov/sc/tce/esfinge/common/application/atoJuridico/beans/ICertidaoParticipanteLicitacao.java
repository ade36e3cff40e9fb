/*
 * Marks a certidão presented by a bidder (CertidaoParticipanteLicitacao).
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

public interface ICertidaoParticipanteLicitacao {
}
