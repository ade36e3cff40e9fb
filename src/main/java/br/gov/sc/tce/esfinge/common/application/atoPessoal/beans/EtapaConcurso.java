/*
 * Represents one numbered stage of a Concurso, with a description and an optional homologation
 * date, tied to a managing unit. validate requires a nonzero sequence number and a non-null
 * description. When a homologation date is present, it is passed to DateUtils.verificarData.
 * competencia and concurso are not examined.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EtapaConcurso implements Serializable, IObjectIdentifier, IEtapaConcurso {
	
	private long id = 0L; 
	private int numeroSequencialEtapa = 0;
	private String descricaoEtapa = null; 
	private Date dataHomologacao = null; 
	private long competencia = 0L;
	private Concurso concurso;
	
	private int identificadorUnidadeGestora = 0;
	
	/**
	 * The cast keeps only the low 32 bits of id.
	 */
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
	public String getDescricaoEtapa() {
		return descricaoEtapa;
	}
	public void setDescricaoEtapa(String descricaoEtapa) {
		this.descricaoEtapa = descricaoEtapa;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getNumeroSequencialEtapa() {
		return numeroSequencialEtapa;
	}
	public void setNumeroSequencialEtapa(int numeroSequencialEtapa) {
		this.numeroSequencialEtapa = numeroSequencialEtapa;
	}
	public void validate() throws SfingeValidateException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd"); 

		// Zero is the field's initial value, so a stage whose number was never set fails here
		// first.
		if (this.getNumeroSequencialEtapa() == 0)
            throw new SfingeValidateException(4610);
		
		// A missing date is allowed; only a supplied date is checked.
		if (dataHomologacao != null ) {	
			DateUtils.verificarData(this.dataHomologacao, "Homologação da Etapa");
		}			
		
		// Only null is rejected, so an empty description passes.
		if (this.getDescricaoEtapa() == null)
            throw new SfingeValidateException(4613);
	}
	
}
