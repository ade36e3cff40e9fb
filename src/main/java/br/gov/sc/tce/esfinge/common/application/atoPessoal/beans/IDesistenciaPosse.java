/*
 * A withdrawal from taking office after a contest (see DesistenciaPosse).
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

public interface IDesistenciaPosse {
}
