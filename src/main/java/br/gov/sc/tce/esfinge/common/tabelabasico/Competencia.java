/*
 * A competência known to the program (table Competencia): its number yyyyBB, with the period's
 * first and last days, and whether it is the released one, the period whose data the unit is
 * entering.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;

public class Competencia extends FrameworkCompetencia {

	private static final long serialVersionUID = 1L;

	private long identificador;
	private boolean indicativoLiberada;

	/** Whether a record's competência is the current one. */
	public static boolean isAtual(long competencia, long competenciaAtual) {
		return competencia == competenciaAtual;
	}

	public long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(long identificador) {
		this.identificador = identificador;
	}

	public boolean isIndicativoLiberada() {
		return indicativoLiberada;
	}

	public void setIndicativoLiberada(boolean indicativoLiberada) {
		this.indicativoLiberada = indicativoLiberada;
	}
}
