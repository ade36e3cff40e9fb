/*
 * Holds a Liquidacao of an Empenho or Subempenho: date, value, competência and an optional note,
 * plus ids for listing. Setters only store values. validate(tipoEsfera) checks the date, passes it
 * to DateUtils.verificarData, then checks competência, and finally requires the note when both
 * competência and tipoEsfera meet the condition below. Each failure throws a
 * SfingeValidateException with a numeric code. The table methods return null, so this class
 * supplies no row or column text to listings.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class Liquidacao implements Serializable, IListTableObject, IObjectIdentifier, ILiquidacao {

	// ============================================ ATRIBUTOS ====================================================================
	
	private static final long serialVersionUID = -6149016977828949214L;
	
	private long id;
	private Date dataLiquidacao;
	private double valorLiquidacao;
	private int competencia;
	
	private String notaLiquidacao;
	
	private Empenho empenho = null;

	/**
	 * Both parent references may be held at once. validate reads neither of them, nor does it
	 * check the value.
	 */
	private Subempenho subEmpenho = null;
	
	
	/**
	 * These assignments repeat the Java defaults. notaLiquidacao, empenho and subEmpenho stay
	 * null.
	 */
	public Liquidacao(){
		this.id = 0;
		this.dataLiquidacao = null;
		this.valorLiquidacao = 0.0;
		this.competencia = 0;
		
	}
	
	// =================== GETTERS E SETTERS =======================
	
	@Override
	public int getCompetencia() {
		return competencia;
	}

	@Override
	public void setCompetencia(int competencia) {

		this.competencia = competencia;
	}

	@Override
	public Date getDataLiquidacao() {
		return dataLiquidacao;
	}

	@Override
	public void setDataLiquidacao(Date dataLiquidacao) {
		this.dataLiquidacao = dataLiquidacao;
	}

	@Override
	public Empenho getEmpenho() {
		return empenho;
	}

	@Override
	public void setEmpenho(Empenho empenho) {
		this.empenho = empenho;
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
	public Subempenho getSubEmpenho() {
		return subEmpenho;
	}

	@Override
	public void setSubEmpenho(Subempenho subEmpenho) {
		this.subEmpenho = subEmpenho;
	}

	@Override
	public double getValorLiquidacao() {
		return valorLiquidacao;
	}

	@Override
	public void setValorLiquidacao(double valorLiquidacao) {
		this.valorLiquidacao = valorLiquidacao;
	}

	public int getIdentificador() {
		
		// Narrows the long id to int, so ids beyond the int range wrap.
		return (int) this.id;
	}

	public void setIdentificador(int identificador) {
		
		this.id = identificador;
	}

	public String getIdentificadorAttributeName() {
		return "id";
	}
	
	private int identificadorUnidadeGestora;
	
	public int getIdentificadorUnidadeGestora() {
		return this.identificadorUnidadeGestora;
	}
	
	public void setIdentificadorUnidadeGestora(int identificador) {
		this.identificadorUnidadeGestora = identificador;
	}
	
	public String getNotaLiquidacao() {
		return notaLiquidacao;
	}

	public void setNotaLiquidacao(String notaLiquidacao) {
		this.notaLiquidacao = notaLiquidacao;
	}

	// =================== MODEL A VIEW - INTERFACES PARA A TABELA ================================
	
	public String[] getValuesForTable() {
		
		// Returns null rather than an empty array, so any caller that lists a Liquidacao must
		// handle a null row and null column names.
		return null;
	}

	public String[] getColumnNamesForTable() {
		
		return null;
	}
	
	
	/**
	 * tipoEsfera is used only for the note rule at the end, and the date and competência checks
	 * apply whatever its value.
	 */
	public void validate(int tipoEsfera)  throws SfingeValidateException {
		if (getDataLiquidacao()==null)
		{
			throw new SfingeValidateException(5505L);
		}
		//validar DataLiquidação
		br.gov.sc.tce.esfinge.common.util.DateUtils.verificarData(dataLiquidacao, "Data de Liquidação do empenho");
	
		// Runs after the null check above, so the competência helper always gets a date.
		if (!Util.verificaPeriodoCompetencia( competencia , dataLiquidacao))
		{
			throw new SfingeValidateException(5509L);
		}
		
		// a partir da competencia 201101, com tipoEsfera 1, a nota de liquidacao e obrigatoria
		if(competencia>=201101 && tipoEsfera==1L) {			
			// The competência bound is a plain integer comparison: 201012 skips the rule, and
			// 201101 or anything larger applies it when tipoEsfera is 1. trim makes a note of only
			// spaces count as missing.
			if(getNotaLiquidacao()==null || getNotaLiquidacao().trim().equals(""))
				throw new SfingeValidateException(51463L);
		}
		
	}

	
	
}
