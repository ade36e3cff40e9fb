/*
 * A supporting document (documento comprobatório) of a ProcessoPrestacaoTCE: its number, date and
 * value, with the competência the DOCUMENTOCOMPROBATORIO file brought it in. A process has one
 * document a number.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements IObjectIdentifier through getIdentificador, setIdentificador and
 * getIdentificadorAttributeName, and all three work on the same long id field that getId and setId
 * use.
 */
public class DocumentoComprobatorio implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private int competencia;
	/**
	 * The owning process, held by reference; nothing here checks that it is set, so it is null
	 * until setProcesso is called.
	 */
	private ProcessoPrestacaoTCE processo;
	private String numeroDocumento;
	private Date dataDocumento;
	private double valorDocumento;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public ProcessoPrestacaoTCE getProcesso() {
		return processo;
	}

	public void setProcesso(ProcessoPrestacaoTCE processo) {
		this.processo = processo;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public Date getDataDocumento() {
		return dataDocumento;
	}

	/**
	 * Keeps the caller's Date object itself, so mutating that Date afterwards also changes this
	 * document's date.
	 */
	public void setDataDocumento(Date dataDocumento) {
		this.dataDocumento = dataDocumento;
	}

	public double getValorDocumento() {
		return valorDocumento;
	}

	public void setValorDocumento(double valorDocumento) {
		this.valorDocumento = valorDocumento;
	}

	/**
	 * Narrows the long id to int: an id of 2147483648 (one past Integer.MAX_VALUE) comes back as
	 * -2147483648, while ids up to 2147483647 come back unchanged.
	 */
	public int getIdentificador() {
		return (int) id;
	}

	/**
	 * Widens the int into the long id, so any value set here reads back unchanged through both
	 * getId and getIdentificador.
	 */
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	/**
	 * Names the field behind the identifier, the same id that getId and getIdentificador read.
	 */
	public String getIdentificadorAttributeName() {
		return "id";
	}
}
