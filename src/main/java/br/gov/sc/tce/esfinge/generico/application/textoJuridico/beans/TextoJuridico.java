/*
 * A legal text (texto jurídico) of the unidade gestora, such as the law, contract or convenio that
 * other records cite: its number (numeroLegislacao), its TipoTextoJuridico and the competência it was
 * reported in (TEXTOJURIDICO.TXT). Picked from a list by the screens that link a record to it.
 */
package br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans;

import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class TextoJuridico implements Serializable, IListTableObject, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private String numeroLegislacao;
	private TipoTextoJuridico tipoTextoJuridico;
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

	public String getNumeroLegislacao() {
		return numeroLegislacao;
	}

	public void setNumeroLegislacao(String numeroLegislacao) {
		this.numeroLegislacao = numeroLegislacao;
	}

	public TipoTextoJuridico getTipoTextoJuridico() {
		return tipoTextoJuridico;
	}

	public void setTipoTextoJuridico(TipoTextoJuridico tipoTextoJuridico) {
		this.tipoTextoJuridico = tipoTextoJuridico;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	@Override
	public String[] getColumnNamesForTable() {
		return new String[] { "TextoJuridico.list.1.1", "TextoJuridico.list.1.2" };
	}

	@Override
	public String[] getValuesForTable() {
		return new String[] { numeroLegislacao, tipoTextoJuridico == null ? "" : tipoTextoJuridico.getDescricao() };
	}
}
