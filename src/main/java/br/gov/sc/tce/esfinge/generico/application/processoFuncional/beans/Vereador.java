/*
 * A councillor (vereador) of the câmara municipal: CPF, name and the start and end of the mandate,
 * reported in VEREADOR.TXT in a competência.
 */
package br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * getIdentificador/setIdentificador and getId/setId all act on the one long id; the mandate dates
 * are stored as passed, null allowed.
 */
public class Vereador implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private long numeroCpf;
	private String nomeVereador;
	private Date dataInicioMandato;
	private Date dataFimMandato;
	private int competencia;

	@Override
	public int getIdentificador() {
		// Narrowing keeps the low 32 bits, so an id of 4294967296 reads back as 0.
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
		// An int with no initial value, so zero until set.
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
	 * A long fits every 11-digit CPF; leading zeros vanish, as 01234567890 becomes 1234567890.
	 */
	public long getNumeroCpf() {
		return numeroCpf;
	}

	public void setNumeroCpf(long numeroCpf) {
		this.numeroCpf = numeroCpf;
	}

	public String getNomeVereador() {
		return nomeVereador;
	}

	public void setNomeVereador(String nomeVereador) {
		this.nomeVereador = nomeVereador;
	}

	/**
	 * Returns the held Date itself: mutating it moves this mandate's start.
	 */
	public Date getDataInicioMandato() {
		return dataInicioMandato;
	}

	public void setDataInicioMandato(Date dataInicioMandato) {
		this.dataInicioMandato = dataInicioMandato;
	}

	public Date getDataFimMandato() {
		return dataFimMandato;
	}

	/**
	 * Keeps the reference passed, so later changes to that Date show here; passing null clears the
	 * end date.
	 */
	public void setDataFimMandato(Date dataFimMandato) {
		this.dataFimMandato = dataFimMandato;
	}

	public int getCompetencia() {
		return competencia;
	}

	/**
	 * Zero until set.
	 */
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
