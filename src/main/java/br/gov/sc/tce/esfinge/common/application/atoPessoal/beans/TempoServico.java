/*
 * Records a span of service time in days, with its origin and the AtoPessoal it belongs to, and
 * validates that an origin and a non-zero day count are present. clone produces a shallow copy
 * that shares the origin and act references with the original.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.OrigemTempoServico;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class TempoServico  implements Serializable, IObjectIdentifier, ITempoServico {

	/**
	 * Backs both getId and getIdentificador; the int view keeps only the low 32 bits.
	 */
	private long id;
	private int quantidadeDias;
	private long competencia = 0;
	private OrigemTempoServico origemTempoServico;
	private AtoPessoal atoPessoal;
	private int identificadorUnidadeGestora = 0;
	
	@Override
	public int getIdentificador() {
		return (int)id;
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
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	@Override
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	@Override
	public AtoPessoal getAtoPessoal() {
		return atoPessoal;
	}

	@Override
	public void setAtoPessoal(AtoPessoal atoPessoal) {
		this.atoPessoal = atoPessoal;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}

	@Override
	public OrigemTempoServico getOrigemTempoServico() {
		return origemTempoServico;
	}

	@Override
	public void setOrigemTempoServico(OrigemTempoServico origemTempoServico) {
		this.origemTempoServico = origemTempoServico;
	}

	@Override
	public int getQuantidadeDias() {
		return quantidadeDias;
	}

	@Override
	public void setQuantidadeDias(int quantidadeDias) {
		this.quantidadeDias = quantidadeDias;
	}

	@Override
	public long getCompetencia() {
		return competencia;
	}

	@Override
	public void setCompetencia(long competencia) {
		this.competencia = competencia;
	} 
	
	/**
	 * Efetua a validacao da origem e da quantidade de dias do tempo de servico.
	 * 
	 * @throws SfingeValidateException
	 *             codigos 3801 ou 3802
	 */
	@Override
	public void validate() throws SfingeValidateException {
		if (this.getOrigemTempoServico() == null)
			throw new SfingeValidateException(3801L);

		// Zero is the only day count rejected here.
		if (this.getQuantidadeDias() == 0)
			throw new SfingeValidateException(3802L);
	}

	public static final int[] TAMANHO_COLUNAS = { 200, 800 };

	
	@Override
	public Object clone()
	{
		// Built with new rather than super.clone, so only the fields copied below carry over;
		// competencia and identificadorUnidadeGestora stay 0 in the copy.
		TempoServico clone = new TempoServico();
		clone.id = id;
		clone.quantidadeDias = quantidadeDias;
		clone.origemTempoServico = origemTempoServico;
		// The act reference is shared, so changes made through either object's AtoPessoal show up
		// in both.
		clone.atoPessoal = atoPessoal;

		return clone;
	}

}
