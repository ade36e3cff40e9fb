/*
 * Holds a reversal against a Liquidacao: date, reason, value and competência, plus ids for listing
 * screens. Setters only store values, and there are no "was set" flags, so every check in validate
 * works on the current field values. validate throws a SfingeValidateException with a numeric code
 * at the first failed check, in the order date, date format, description, value, competência. The
 * table methods turn the date and value into text for a two-column list.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EstornoLiquidacao implements Serializable, IListTableObject, IObjectIdentifier, IEstornoLiquidacao {
		
	private long id;
	private Date dataEstorno;
	private String descricaoMotivo = null;
	/**
	 * With no set-flag, an untouched value reads as 0 and fails validate the same way as an
	 * explicit 0.
	 */
	private double valorEstornoLiquidacao;
	
	private int competencia;	
	
	@Override
	public int getCompetencia() {
		return competencia;
	}	
	@Override
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
	
	/**
	 * validate reads nothing from this reference, so the reversal date is never compared with the
	 * Liquidacao's own date.
	 */
	private Liquidacao liquidacao;

	
	// =========================================== GETTERS E SETTERS ================================================
	
	public Date getDataEstorno() {
		return dataEstorno;
	}

	public void setDataEstorno(Date dataEstorno) {
		this.dataEstorno = dataEstorno;
	}

	public String getDescricaoMotivo() {
		return descricaoMotivo;
	}

	public void setDescricaoMotivo(String descricaoMotivo) {
		this.descricaoMotivo = descricaoMotivo;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Liquidacao getLiquidacao() {
		return liquidacao;
	}

	public void setLiquidacao(Liquidacao liquidacao) {
		this.liquidacao = liquidacao;
	}

	public double getValorEstornoLiquidacao() {
		return valorEstornoLiquidacao;
	}

	public void setValorEstornoLiquidacao(double valorEstornoLiquidacao) {
		this.valorEstornoLiquidacao = valorEstornoLiquidacao;
	}

	
//	======================================== MODEL A VIEW - INTERFACES PARA TABELA/LISTAGEM ============================================================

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
	
//	===================================================   VALIDATE ===================================================================

	public void validate() throws SfingeValidateException {
		
		//Valida dataEstorno
		if (this.dataEstorno == null) {
			// Rejecting null first means verificarData below always receives a date.
			throw new SfingeValidateException
					(2553L);		
					
		} 
		// Validar data
		br.gov.sc.tce.esfinge.common.util.DateUtils.verificarData(dataEstorno, "Data do Estorno da Liquidação");

		//Validar descricaoMotivo
		if ((this.descricaoMotivo == null) || (this.descricaoMotivo.equals(""))) {
			throw new SfingeValidateException
					(2566L);
		} 
		
		//Valida valorEstornoLiquidacao
		if (this.valorEstornoLiquidacao==0) {
			// Only exact zero fails. A negative value passes.
			throw new SfingeValidateException
			(2560L);
		}

		// Validar  periodo competencia
		if (!Util.verificaPeriodoCompetencia(this.getCompetencia(),this.dataEstorno))
		{
			// Runs last, so a wrong competência is reported only after date, description and value
			// have all passed.
			throw new SfingeValidateException(2568L);
		}
	}
	
//	====================================== MODEL A VIEW - INTERFACES PARA TABELA/LISTAGEM ==================================================

	public String[] getValuesForTable() {
		// A new formatter on each call, since SimpleDateFormat holds mutable state and is not
		// thread-safe. "dd/MM/yyyy" turns 5 March 2011 into "05/03/2011".
		SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
		
		String[] retorno = new String[2];
		// format throws on a null date, so rows must only be built for reversals that have a date.
		retorno[0] = formatador.format(this.getDataEstorno());
		// Uses Double's default text form. 150.5 gives "150.5", while 10000000.0 gives "1.0E7".
		retorno[1] = String.valueOf(this.getValorEstornoLiquidacao());
		
		return retorno;
	}

	public String[] getColumnNamesForTable() {
		String[] retorno = new String[2];
		
		// Two keys, matched by index with the date and value cells from getValuesForTable.
		retorno[0] = "EstornoLiquidacaoTableModel.0";
		retorno[1] = "EstornoLiquidacaoTableModel.1";
		
		return retorno;
	}
	
}
