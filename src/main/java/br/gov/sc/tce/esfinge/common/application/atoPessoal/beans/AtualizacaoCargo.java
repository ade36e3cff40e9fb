/*
 * A change to a cargo (atualização de cargo) made by a legal text: creation, update of the number
 * of posts fixed by law or occupied, or extinction, with the workload it sets.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;

/**
 * Records one change to a Cargo. Creation, extinction or a change in counts is told apart by
 * tipoAtualizacao, and the legal text backing the change is held in textoJuridico. Nothing in this
 * class applies the change to the Cargo it references.
 */
public class AtualizacaoCargo implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * The key field, read as a long by getId and as an int by getIdentificador.
	 */
	private long id;
	private int identificadorUnidadeGestora;
	private Cargo cargo;
	private TextoJuridico textoJuridico;
	private TipoAtualizacao tipoAtualizacao;
	private int competencia;
	/**
	 * The posts fixed by law and the occupied posts each carry a separate increase and decrease
	 * count rather than one signed delta. All four default to 0, and none is checked for being
	 * non-negative.
	 */
	private long quantidadeAumentoFixadaLei;
	private long quantidadeReducaoFixadaLei;
	private long quantidadeAumentoVagasOcupadas;
	private long quantidadeReducaoVagasOcupadas;
	/**
	 * Held as a long, while Cargo keeps its workload and post totals as int. A value carried over
	 * to Cargo must therefore fit in int range.
	 */
	private long quantidadeCargaHoraria;
	/**
	 * Free-text counterpart to the numeric workload, in the same way Cargo pairs cargaHoraria with
	 * periodoCargaHoraria.
	 */
	private String descricaoCargaHoraria;

	@Override
	public int getIdentificador() {
		// Narrowing cast keeps the low 32 bits, so ids above 2147483647 read back changed.
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// Names the key field above and must follow it if that field is renamed.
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

	public TextoJuridico getTextoJuridico() {
		return textoJuridico;
	}

	public void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
	}

	public TipoAtualizacao getTipoAtualizacao() {
		return tipoAtualizacao;
	}

	public void setTipoAtualizacao(TipoAtualizacao tipoAtualizacao) {
		this.tipoAtualizacao = tipoAtualizacao;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public long getQuantidadeAumentoFixadaLei() {
		return quantidadeAumentoFixadaLei;
	}

	public void setQuantidadeAumentoFixadaLei(long quantidadeAumentoFixadaLei) {
		this.quantidadeAumentoFixadaLei = quantidadeAumentoFixadaLei;
	}

	public long getQuantidadeReducaoFixadaLei() {
		return quantidadeReducaoFixadaLei;
	}

	public void setQuantidadeReducaoFixadaLei(long quantidadeReducaoFixadaLei) {
		this.quantidadeReducaoFixadaLei = quantidadeReducaoFixadaLei;
	}

	public long getQuantidadeAumentoVagasOcupadas() {
		return quantidadeAumentoVagasOcupadas;
	}

	public void setQuantidadeAumentoVagasOcupadas(long quantidadeAumentoVagasOcupadas) {
		this.quantidadeAumentoVagasOcupadas = quantidadeAumentoVagasOcupadas;
	}

	public long getQuantidadeReducaoVagasOcupadas() {
		return quantidadeReducaoVagasOcupadas;
	}

	public void setQuantidadeReducaoVagasOcupadas(long quantidadeReducaoVagasOcupadas) {
		this.quantidadeReducaoVagasOcupadas = quantidadeReducaoVagasOcupadas;
	}

	public long getQuantidadeCargaHoraria() {
		return quantidadeCargaHoraria;
	}

	public void setQuantidadeCargaHoraria(long quantidadeCargaHoraria) {
		this.quantidadeCargaHoraria = quantidadeCargaHoraria;
	}

	public String getDescricaoCargaHoraria() {
		return descricaoCargaHoraria;
	}

	public void setDescricaoCargaHoraria(String descricaoCargaHoraria) {
		this.descricaoCargaHoraria = descricaoCargaHoraria;
	}
}
