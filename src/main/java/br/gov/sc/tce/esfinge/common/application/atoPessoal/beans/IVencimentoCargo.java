/*
 * A salary table entry of a cargo (see VencimentoCargo).
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

public interface IVencimentoCargo {
}
