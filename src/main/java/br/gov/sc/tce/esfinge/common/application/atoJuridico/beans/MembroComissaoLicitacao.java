/*
 * A member of a bidding commission (ComissaoLicitacao): CPF, name, designation ordinance, start and
 * end of the designation, the state body's homologation date for a pregoeiro, whether the member
 * presides, and the competência.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds one member's values with no checks: each setter stores its argument as given and each
 * getter returns the stored field. Primitive fields read 0 or false until set, while object and
 * date fields read null.
 */
public class MembroComissaoLicitacao implements Serializable, IObjectIdentifier {

	/**
	 * Held at 1 so serialized copies stay readable across builds; it does not change by itself
	 * when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Stored as long, but the IObjectIdentifier methods below expose it as int.
	 */
	private long id;
	private int identificadorUnidadeGestora;
	private ComissaoLicitacao comissaoLicitacao;
	/**
	 * Kept as a number, so leading zeros are lost: a CPF written 012.345.678-90 is stored as
	 * 1234567890 and must be padded back to 11 digits for display.
	 */
	private long numeroCpfMembro;
	private String nomeMembro;
	private String numeroPortariaDesignacao;
	/**
	 * Dates are stored and returned by reference, so changing a Date returned by a getter changes
	 * this bean too.
	 */
	private Date dataInicioDesignacao;
	private Date dataFimDesignacao;
	private Date dataHomologacaoPregoeiroOrgaoEstadual;
	private boolean indicativoPresidencia;
	private int competencia;

	/**
	 * Narrows the long id to int by keeping its low 32 bits, so an id of 4294967301 (2^32 + 5)
	 * reads back as 5; getId still returns the full value.
	 */
	@Override
	public int getIdentificador() {
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	/**
	 * Names the field that backs getIdentificador and setIdentificador.
	 */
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

	public ComissaoLicitacao getComissaoLicitacao() {
		return comissaoLicitacao;
	}

	public void setComissaoLicitacao(ComissaoLicitacao comissaoLicitacao) {
		this.comissaoLicitacao = comissaoLicitacao;
	}

	public long getNumeroCpfMembro() {
		return numeroCpfMembro;
	}

	public void setNumeroCpfMembro(long numeroCpfMembro) {
		this.numeroCpfMembro = numeroCpfMembro;
	}

	public String getNomeMembro() {
		return nomeMembro;
	}

	public void setNomeMembro(String nomeMembro) {
		this.nomeMembro = nomeMembro;
	}

	public String getNumeroPortariaDesignacao() {
		return numeroPortariaDesignacao;
	}

	public void setNumeroPortariaDesignacao(String numeroPortariaDesignacao) {
		this.numeroPortariaDesignacao = numeroPortariaDesignacao;
	}

	public Date getDataInicioDesignacao() {
		return dataInicioDesignacao;
	}

	public void setDataInicioDesignacao(Date dataInicioDesignacao) {
		this.dataInicioDesignacao = dataInicioDesignacao;
	}

	public Date getDataFimDesignacao() {
		return dataFimDesignacao;
	}

	public void setDataFimDesignacao(Date dataFimDesignacao) {
		this.dataFimDesignacao = dataFimDesignacao;
	}

	public Date getDataHomologacaoPregoeiroOrgaoEstadual() {
		return dataHomologacaoPregoeiroOrgaoEstadual;
	}

	public void setDataHomologacaoPregoeiroOrgaoEstadual(Date dataHomologacaoPregoeiroOrgaoEstadual) {
		this.dataHomologacaoPregoeiroOrgaoEstadual = dataHomologacaoPregoeiroOrgaoEstadual;
	}

	public boolean isIndicativoPresidencia() {
		return indicativoPresidencia;
	}

	public void setIndicativoPresidencia(boolean indicativoPresidencia) {
		this.indicativoPresidencia = indicativoPresidencia;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
}
