/*
 * A member of a public company's board (diretoria): the board, the member's CPF and the date the
 * member took office.
 */
package br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds one board member as a plain bean: each setter stores its value as given, with no check on
 * the CPF, the date or the board link.
 */
public class MembroDiretoriaEmpresa implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * The single key field: getId and setId use it as a long, getIdentificador and
	 * setIdentificador as an int, so the two views agree only while the id fits in an int.
	 */
	private long id;
	private int identificadorUnidadeGestora;
	private DiretoriaEmpresa diretoriaEmpresa;
	private long numeroCpf;
	private Date dataPosse;
	/**
	 * Held as an int here, while Cotacao and ItemLicitacao hold a long;
	 * Util.verificaPeriodoCompetencia takes an int and Util.getInicioCompetencia a long.
	 */
	private int competencia;

	@Override
	public int getIdentificador() {
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		return "id";
	}

	@Override
	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	@Override
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public DiretoriaEmpresa getDiretoriaEmpresa() {
		return diretoriaEmpresa;
	}

	public void setDiretoriaEmpresa(DiretoriaEmpresa diretoriaEmpresa) {
		this.diretoriaEmpresa = diretoriaEmpresa;
	}

	public long getNumeroCpf() {
		return numeroCpf;
	}

	public void setNumeroCpf(long numeroCpf) {
		this.numeroCpf = numeroCpf;
	}

	public Date getDataPosse() {
		return dataPosse;
	}

	public void setDataPosse(Date dataPosse) {
		this.dataPosse = dataPosse;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
