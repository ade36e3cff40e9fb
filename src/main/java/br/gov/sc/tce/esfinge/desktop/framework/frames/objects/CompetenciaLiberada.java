/*
 * The released competência as the screens read it: its number yyyyBB as an int (the screens store
 * it in int fields), its year, and the first and last days of its two months.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames.objects;

import br.gov.sc.tce.esfinge.common.Util;

import java.util.Date;

public class CompetenciaLiberada {

	private final int numeroCompetencia;

	public CompetenciaLiberada(int numeroCompetencia) {
		this.numeroCompetencia = numeroCompetencia;
	}

	/** The number, e.g. 201503 for May and June 2015. */
	public int getNumeroCompetencia() {
		return numeroCompetencia;
	}

	/** The year, e.g. 2015. */
	public int getAnoCompetencia() {
		return numeroCompetencia / 100;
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
