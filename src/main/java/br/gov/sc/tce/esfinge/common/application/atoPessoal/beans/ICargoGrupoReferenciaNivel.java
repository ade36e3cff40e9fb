/*
 * A cargo's group, reference and level entry (see CargoGrupoReferenciaNivel).
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

public interface ICargoGrupoReferenciaNivel {
}
