/*
 * Records a withdrawal from taking office tied to a ResultadoConcurso and a managing unit, and
 * checks its date against the period held in competencia. validate requires the date, passes it to
 * DateUtils.verificarData, then asks Util.isDataMaiorFimPeriodoCompetencia about it, so
 * competencia must be set before validating.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class DesistenciaPosse implements Serializable,
		IObjectIdentifier, IDesistenciaPosse {
	
	private long id = 0L; 
	private Date dataDesistencia = null;
	private ResultadoConcurso resultadoConcurso; 
	/**
	 * Stays 0 unless setCompetencia is called; validate narrows it to int for the period check.
	 */
	private long competencia = 0L;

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
	
	
	
	public Date getDataDesistencia() {
		return dataDesistencia;
	}

	public void setDataDesistencia(Date dataDesistencia) {
		this.dataDesistencia = dataDesistencia;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public ResultadoConcurso getResultadoConcurso() {
		return resultadoConcurso;
	}

	public void setResultadoConcurso(ResultadoConcurso resultadoConcurso) {
		this.resultadoConcurso = resultadoConcurso;
	}

	/**
	 * A null date throws before any other check, so the later steps always receive a date.
	 */
	public void validate() throws SfingeValidateException {
		if ( this.dataDesistencia == null )
			throw new SfingeValidateException(4203);
		
		if ( dataDesistencia != null ) {
			DateUtils.verificarData(this.dataDesistencia, "Desistência da Posse");
		}
		// A true result from the period helper raises 2737; false lets validation finish without
		// error.
		if (Util.isDataMaiorFimPeriodoCompetencia( (int)this.competencia, (Date)this.dataDesistencia) == true) {
			throw new SfingeValidateException(2737);
		}
	}

	public long getCompetencia() {
		return competencia;
	}

	public void setCompetencia(long competencia) {
		this.competencia = competencia;
	}
	
}
