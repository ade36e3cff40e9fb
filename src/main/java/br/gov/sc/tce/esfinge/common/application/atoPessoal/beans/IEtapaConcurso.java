/*
 * A stage of a public contest (see EtapaConcurso).
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

public interface IEtapaConcurso {
}
