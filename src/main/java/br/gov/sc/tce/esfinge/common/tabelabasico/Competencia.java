/*
 * A competência known to the program (table Competencia): its number yyyyBB and whether it is the
 * released one, the period whose data the unit is entering.
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;

import java.io.Serializable;

public class Competencia implements Serializable, ICompetencia {

	private static final long serialVersionUID = 1L;

	private long identificador;
	private long numeroCompetencia;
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

	public long getNumeroCompetencia() {
		return numeroCompetencia;
	}

	public void setNumeroCompetencia(long numeroCompetencia) {
		this.numeroCompetencia = numeroCompetencia;
	}

	public boolean isIndicativoLiberada() {
		return indicativoLiberada;
	}

	public void setIndicativoLiberada(boolean indicativoLiberada) {
		this.indicativoLiberada = indicativoLiberada;
	}
}
