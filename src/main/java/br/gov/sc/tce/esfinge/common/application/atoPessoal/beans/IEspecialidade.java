/*
 * A speciality of a public contest (see Especialidade).
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

public interface IEspecialidade {
}
