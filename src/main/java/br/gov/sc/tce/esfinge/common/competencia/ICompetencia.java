/*
 * A competência: the number yyyyBB of a two-month period (201503 = May and June 2015).
 */
package br.gov.sc.tce.esfinge.common.competencia;

public interface ICompetencia {

	long getNumeroCompetencia();
}
