/*
 * One row of the disponibilidade por fonte de recursos report: the fonte, its amounts a utilizar,
 * comprometida and utilizada, then the a utilizar plus comprometida total. The report reads the row through its getters.
 */
package br.gov.sc.tce.esfinge.model.application.relatorio.beans;

import java.io.Serializable;

public class RelatorioControleDisponibilidadePorFonteRecurso implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fonteRecursos;
	private final double dfrUtilizar;
	private final double dfrComprometida;
	private final double dfrUtilizada;
	private final double totalUtilizarEComprometida;

	public RelatorioControleDisponibilidadePorFonteRecurso(String fonteRecursos, double dfrUtilizar, double dfrComprometida, double dfrUtilizada, double totalUtilizarEComprometida) {
		this.fonteRecursos = fonteRecursos;
		this.dfrUtilizar = dfrUtilizar;
		this.dfrComprometida = dfrComprometida;
		this.dfrUtilizada = dfrUtilizada;
		this.totalUtilizarEComprometida = totalUtilizarEComprometida;
	}

	public String getFonteRecursos() {
		return fonteRecursos;
	}

	public double getDfrUtilizar() {
		return dfrUtilizar;
	}

	public double getDfrComprometida() {
		return dfrComprometida;
	}

	public double getDfrUtilizada() {
		return dfrUtilizada;
	}

	public double getTotalUtilizarEComprometida() {
		return totalUtilizarEComprometida;
	}
}
