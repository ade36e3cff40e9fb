/*
 * A special audit (tomada de contas especial) opened under a ProcessoPrestacaoTCE, with its
 * competência. It is listed by the number and type of its process.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class TomadaContasEspecial implements Serializable, IListTableObject, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private int competencia;
	private ProcessoPrestacaoTCE processo;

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

	public String[] getColumnNamesForTable() {
		return new String[] { "TomadaContasEspecial.1", "TomadaContasEspecial.2" };
	}

	public String[] getValuesForTable() {
		// The process number and the type description, "" for whichever is missing.
		String numero = "";
		String tipo = "";
		if (this.processo != null) {
			numero = this.processo.getNumeroProcesso() == null ? "" : this.processo.getNumeroProcesso();
			tipo = this.processo.getTipoProcesso() == null ? "" : this.processo.getTipoProcesso().getDescricao();
		}
		return new String[] { numero, tipo };
	}
}
