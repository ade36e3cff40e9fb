/*
 * One row of the Despesa por Natureza report: a classification code, its description and the net
 * amounts empenhados in the competência and in its year up to it, already formatted as text.
 */
package br.gov.sc.tce.esfinge.model.application.relatorio.beans;

public class RelatorioDespesaPorNatureza {

	private final String codigo;
	private final String descricao;
	private final String vlEmpenhadoNoMes;
	private final String vlEmpenhadoAteMes;

	public RelatorioDespesaPorNatureza(String codigo, String descricao, String vlEmpenhadoNoMes, String vlEmpenhadoAteMes) {
		this.codigo = codigo;
		this.descricao = descricao;
		this.vlEmpenhadoNoMes = vlEmpenhadoNoMes;
		this.vlEmpenhadoAteMes = vlEmpenhadoAteMes;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getVlEmpenhadoNoMes() {
		return vlEmpenhadoNoMes;
	}

	public String getVlEmpenhadoAteMes() {
		return vlEmpenhadoAteMes;
	}
}
