/*
 * One row of the Diretoria Empresa report: the four dates of a company board.
 */
package br.gov.sc.tce.esfinge.model.application.relatorio.beans;

import java.util.Date;

/**
 * The four dates are kept and returned exactly as given, with no null check. Any of them may be
 * null, and the getters return that null unchanged.
 */
public class RelatorioDiretoriaEmpresa {

	private final Date dataInicioGestao;
	private final Date dataFimGestao;
	private final Date dataEleicao;
	private final Date dataPosse;

	public RelatorioDiretoriaEmpresa(Date dataInicioGestao, Date dataFimGestao, Date dataEleicao, Date dataPosse) {
		this.dataInicioGestao = dataInicioGestao;
		this.dataFimGestao = dataFimGestao;
		this.dataEleicao = dataEleicao;
		this.dataPosse = dataPosse;
	}

	public Date getDataInicioGestao() {
		return dataInicioGestao;
	}

	public Date getDataFimGestao() {
		return dataFimGestao;
	}

	public Date getDataEleicao() {
		return dataEleicao;
	}

	public Date getDataPosse() {
		return dataPosse;
	}
}
