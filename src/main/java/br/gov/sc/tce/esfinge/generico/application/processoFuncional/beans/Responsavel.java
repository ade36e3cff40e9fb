/*
 * A person responsible for the unidade gestora in a period: CPF, name, the post held and the start
 * and end of the responsibility, reported in RESPONSAVEL.TXT in a competência.
 */
package br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Its identifier methods and getId/setId share the long id; the setters store the dates as given,
 * and no order between dataInicio and dataFim is checked here.
 */
public class Responsavel implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private long numeroCpf;
	private String nomeResponsavel;
	private String descricaoCargo;
	private Date dataInicio;
	private Date dataFim;
	private int competencia;

	@Override
	public int getIdentificador() {
		// The int cast wraps ids past 2147483647: 2147483648 reads as -2147483648.
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// "id" is the field that getId and setId read and write.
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

	/**
	 * Stored as a number, so a CPF beginning with zeros loses them: 00012345678 reads back as
	 * 12345678.
	 */
	public long getNumeroCpf() {
		return numeroCpf;
	}

	public void setNumeroCpf(long numeroCpf) {
		this.numeroCpf = numeroCpf;
	}

	public String getNomeResponsavel() {
		return nomeResponsavel;
	}

	public void setNomeResponsavel(String nomeResponsavel) {
		this.nomeResponsavel = nomeResponsavel;
	}

	public String getDescricaoCargo() {
		return descricaoCargo;
	}

	public void setDescricaoCargo(String descricaoCargo) {
		this.descricaoCargo = descricaoCargo;
	}

	/**
	 * The same Date object is returned, not a copy; changing it changes this record's start.
	 */
	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	/**
	 * Null until set, as for any Date field here.
	 */
	public Date getDataFim() {
		return dataFim;
	}

	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}

	public int getCompetencia() {
		return competencia;
	}

	/**
	 * An int competência, zero until set.
	 */
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
