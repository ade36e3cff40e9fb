/*
 * Describes one specialty of a Concurso: its number, description, vacancies, homologation date,
 * expected value and required qualification, linked to a position. Which position link validate
 * reads depends on competencia. Before 201501 it goes through CargoGrupoReferenciaNivel, and from
 * 201501 on through Cargo, so the matching reference must be non-null for the period in use. The
 * remaining checks then run in order, and the first failure throws its message code.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class Especialidade implements Serializable, IObjectIdentifier, IEspecialidade {
	
	private long id = 0L; 
	private long numeroEspecialidade = 0L;	
	private String descricaoEspecialidade = null;
	private long quantidadeVagasVencimento = 0L;
	private Date dataHomologacao = null; 
	private double valorPrevisaoVencimento = 0D; 	
	private String descricaoHabilitacaoExigida = null; 

	/**
	 * Used by validate only when competencia is before 201501; cargo takes its place from 201501
	 * on.
	 */
	private CargoGrupoReferenciaNivel cargoGrupoReferenciaNivel; 
	private Cargo cargo;

	/**
	 * Compared as a plain number against 201501, so 201412 takes the older branch and 201501 the
	 * newer one.
	 */
	private long competencia = 0L; 
	private Concurso concurso;
	private int identificadorUnidadeGestora = 0;
	
	
	public int getIdentificador() {
		return (int) this.id;
	}
	
	public String getIdentificadorAttributeName() {
		return "id";
	}
	
	public int getIdentificadorUnidadeGestora() {
		return this.identificadorUnidadeGestora;
	}
	
	
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}
	
	
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}
	
	public CargoGrupoReferenciaNivel getCargoGrupoReferenciaNivel() {
		return cargoGrupoReferenciaNivel;
	}

	public void setCargoGrupoReferenciaNivel(
			CargoGrupoReferenciaNivel cargoGrupoReferenciaNivel) {
		this.cargoGrupoReferenciaNivel = cargoGrupoReferenciaNivel;
	}

	public long getCompetencia() {
		return competencia;
	}

	public void setCompetencia(long competencia) {
		this.competencia = competencia;
	}

	public Concurso getConcurso() {
		return concurso;
	}

	public void setConcurso(Concurso concurso) {
		this.concurso = concurso;
	}

	public Date getDataHomologacao() {
		return dataHomologacao;
	}

	public void setDataHomologacao(Date dataHomologacao) {
		this.dataHomologacao = dataHomologacao;
	}

	public String getDescricaoEspecialidade() {
		return descricaoEspecialidade;
	}

	public void setDescricaoEspecialidade(String descricaoEspecialidade) {
		this.descricaoEspecialidade = descricaoEspecialidade;
	}

	public String getDescricaoHabilitacaoExigida() {
		return descricaoHabilitacaoExigida;
	}

	public void setDescricaoHabilitacaoExigida(String descricaoHabilitacaoExigida) {
		this.descricaoHabilitacaoExigida = descricaoHabilitacaoExigida;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getNumeroEspecialidade() {
		return numeroEspecialidade;
	}

	public void setNumeroEspecialidade(long numeroEspecialidade) {
		this.numeroEspecialidade = numeroEspecialidade;
	}

	public double getValorPrevisaoVencimento() {
		return valorPrevisaoVencimento;
	}

	public void setValorPrevisaoVencimento(double valorPrevisaoVencimento) {
		this.valorPrevisaoVencimento = valorPrevisaoVencimento;
	}

	public long getQuantidadeVagasVencimento() {
		return quantidadeVagasVencimento;
	}

	public void setQuantidadeVagasVencimento(long quantidadeVagasVencimento) {
		this.quantidadeVagasVencimento = quantidadeVagasVencimento;
	}
		
	public void validate() throws SfingeValidateException {
		if (competencia < 201501) {
			// A null reference along this chain raises NullPointerException instead of a
			// validation code.
			if ( this.getCargoGrupoReferenciaNivel().getCargo().getId() == 0 )
	            throw new SfingeValidateException(3301);

			if ( this.getCargoGrupoReferenciaNivel().getCodigoGrupo().equals("") )
				throw new SfingeValidateException(2548);
		
		}
		else {
			if (this.getCargo().getId() == 0) 
				throw new SfingeValidateException(3301);
		}
		
		if ( (this.descricaoEspecialidade == null) || (this.descricaoEspecialidade.equals("")))	
			throw new SfingeValidateException(2555);
		
		// Only exactly 0 is rejected, so negative counts pass this check.
		if ( this.quantidadeVagasVencimento == 0)		
			throw new SfingeValidateException(2556);
		
		// The homologation date is optional; when present it is checked by DateUtils.verificarData
		// and then against the competence period.
		if ( dataHomologacao != null ) {
			DateUtils.verificarData(this.dataHomologacao, "Homologação da especialidade");
			// Converting through a String makes a competencia beyond int range throw
			// NumberFormatException rather than wrap.
			int datacompetencia = Integer.parseInt(String.valueOf(this.competencia));
			if (Util.isDataMaiorFimPeriodoCompetencia(datacompetencia, (Date)this.dataHomologacao) == true) {
				throw new SfingeValidateException(2573);
			}
		}
		
		// Exact comparison with 0D; any nonzero value, including negatives and tiny fractions,
		// passes.
		if ( this.valorPrevisaoVencimento == 0D )
			throw new SfingeValidateException(2558);
	}

	public void setCargo(Cargo cargo) {
		this.cargo = cargo;
	}

	public Cargo getCargo() {
		return cargo;
	}
	
	
}
