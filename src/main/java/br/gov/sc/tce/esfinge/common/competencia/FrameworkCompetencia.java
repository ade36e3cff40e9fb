/*
 * A competência built from its number alone, for the date filters of the basic tables: a row is
 * in force when activated on or before the period's final date and not deactivated before it.
 */
package br.gov.sc.tce.esfinge.common.competencia;

import br.gov.sc.tce.esfinge.common.Util;

import java.io.Serializable;
import java.util.Date;

public class FrameworkCompetencia implements Serializable, ICompetencia {

	private static final long serialVersionUID = 1L;

	private long numeroCompetencia;

	public long getNumeroCompetencia() {
		return numeroCompetencia;
	}

	public void setNumeroCompetencia(long numeroCompetencia) {
		this.numeroCompetencia = numeroCompetencia;
	}

	/** The first day of the period: 201503 gives 1 May 2015. */
	public Date getInicioCompetencia() {
		return Util.inicioCompetencia(numeroCompetencia).getTime();
	}

	/** The last instant of the period: 201503 gives 30 June 2015, 23:59:59.999. */
	public Date getFinalCompetencia() {
		return Util.fimCompetencia(numeroCompetencia).getTime();
	}
}
