/*
 * An accounts process at the audit court: its type (accounting or special audit) and number, with
 * its competência. Text files, complementary data, people held responsible, accountings and
 * special audits are filed under it. validate requires the type and the number.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class ProcessoPrestacaoTCE implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private int competencia;
	private TipoProcessoPrestacaoTCE tipoProcesso;
	/**
	 * With the type, the unique key of the process in the unit.
	 */
	private String numeroProcesso;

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

	public TipoProcessoPrestacaoTCE getTipoProcesso() {
		return tipoProcesso;
	}

	public void setTipoProcesso(TipoProcessoPrestacaoTCE tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}

	public String getNumeroProcesso() {
		return numeroProcesso;
	}

	public void setNumeroProcesso(String numeroProcesso) {
		this.numeroProcesso = numeroProcesso;
	}

	public int getIdentificador() {
		// Narrows the long id to int; setIdentificador widens an int back into the same field.
		return (int) this.id;
	}

	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	public String getIdentificadorAttributeName() {
		return "id";
	}

	/**
	 * valida:
	 * se tipoProcesso nao informado, entao throw erro.
	 * se numeroProcesso vazio, entao throw erro.
	 *
	 * @throws SfingeValidateException
	 */
	public void validate() throws SfingeValidateException {

		if (this.tipoProcesso == null) {
			throw new SfingeValidateException(51495L);
		}

		// A number made only of spaces counts as missing.
		if (this.numeroProcesso == null || this.numeroProcesso.trim().length() < 1) {
			throw new SfingeValidateException(51496L);
		}
	}
}
