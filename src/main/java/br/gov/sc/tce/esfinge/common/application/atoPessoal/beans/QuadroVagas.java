/*
 * The staff table (quadro de vagas) of one cargo in a competência: the number of posts fixed by
 * law and the number occupied. A cargo of type 4 is temporary hiring, for which the number fixed
 * by law is not required.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class QuadroVagas implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * Code of the TipoCargo that marks a temporary-hiring cargo.
	 */
	private static final int TIPO_CARGO_CONTRATACAO_TEMPORARIA = 4;

	private long id;
	private int identificadorUnidadeGestora;
	private Cargo cargo;
	private int competencia;
	private Integer quantidadeFixadaLei;
	private int quantidadeVagasOcupadas;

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

	public Cargo getCargo() {
		return cargo;
	}

	public void setCargo(Cargo cargo) {
		this.cargo = cargo;
	}

	public int getCompetencia() {
		return competencia;
	}

	/**
	 * Takes a long so that the released competência can be passed as it is read; the value
	 * (yyyyBB) always fits an int.
	 */
	public void setCompetencia(long competencia) {
		this.competencia = (int) competencia;
	}

	public Integer getQuantidadeFixadaLei() {
		return quantidadeFixadaLei;
	}

	public void setQuantidadeFixadaLei(Integer quantidadeFixadaLei) {
		this.quantidadeFixadaLei = quantidadeFixadaLei;
	}

	public int getQuantidadeVagasOcupadas() {
		return quantidadeVagasOcupadas;
	}

	public void setQuantidadeVagasOcupadas(int quantidadeVagasOcupadas) {
		this.quantidadeVagasOcupadas = quantidadeVagasOcupadas;
	}

	/**
	 * True when the cargo's type has code 4; false while no cargo or type is set.
	 */
	public boolean isContratacaoTemporaria() {
		return cargo != null && cargo.getTipoCargo() != null
				&& cargo.getTipoCargo().getCodigo() == TIPO_CARGO_CONTRATACAO_TEMPORARIA;
	}

	/**
	 * Outside temporary hiring the number fixed by law is required and must be above zero
	 * (51434); the number occupied may not be negative (51435).
	 */
	public void validate() throws SfingeValidateException {
		if (!isContratacaoTemporaria()
				&& (quantidadeFixadaLei == null || quantidadeFixadaLei.intValue() <= 0))
			throw new SfingeValidateException(51434L);

		if (quantidadeVagasOcupadas < 0)
			throw new SfingeValidateException(51435L);
	}
}
