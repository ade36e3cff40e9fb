/*
 * Holds a reversal against a Subempenho: number, date, reason, value and competência, plus ids for
 * listing screens. The number and value setters also raise flags, so validate can tell a field
 * that was never set from one set to zero. validate throws a SfingeValidateException with a
 * numeric code at the first failed check, in the order number, date, description, value,
 * competência. Unlike the Empenho reversal, it never reads the linked Subempenho, so setSubempenho
 * is not needed before validating.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class EstornoSubempenho implements Serializable, IListTableObject, IObjectIdentifier, IEstornoSubempenho {
	
	
	private long id;
	private long numeroEstornoSubempenho;
	private int competencia;
		
	@Override
	public int getCompetencia() {
		return competencia;
	}
	@Override
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
	
	
	private double valorEstornoSubempenho;
	private Date dataEstorno = null;
	private String descricaoMotivoEstorno = null;
	private Subempenho subempenho = null;
	/**
	 * Raised only by setNumeroEstornoSubempenho, so a number of 0 set on purpose passes validate
	 * while an untouched one fails.
	 */
	private boolean setNumeroEstornoSubempenho = false;
	/**
	 * Raised only by setValorEstornoSubempenho. An unset value and a non-positive one both end in
	 * the same error code.
	 */
	private boolean setValorEstornoSubempenho = false;
		
	
//	============================================ GETTERS E SETTERS ========================================
	
	public Date getDataEstorno() {
		return dataEstorno;
	}
	public void setDataEstorno(Date dataEstorno) {
		this.dataEstorno = dataEstorno;
	}
	public String getDescricaoMotivoEstorno() {
		return descricaoMotivoEstorno;
	}
	public void setDescricaoMotivoEstorno(String descricaoMotivoEstorno) {
		this.descricaoMotivoEstorno = descricaoMotivoEstorno;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getNumeroEstornoSubempenho() {
		return numeroEstornoSubempenho;
	}
	public void setNumeroEstornoSubempenho(long numeroEstornoSubempenho) {
		this.numeroEstornoSubempenho = numeroEstornoSubempenho;
		this.setNumeroEstornoSubempenho = true;
	}
	public Subempenho getSubempenho() {
		return subempenho;
	}
	public void setSubempenho(Subempenho subempenho) {
		this.subempenho = subempenho;
	}
	public double getValorEstornoSubempenho() {
		return valorEstornoSubempenho;
	}
	public void setValorEstornoSubempenho(double valorEstornoSubempenho) {
		this.valorEstornoSubempenho = valorEstornoSubempenho;
		this.setValorEstornoSubempenho = true;
	}
	
	
//	=========================================== MODEL A VIEW - INTERFACES PARA TABELA/LISTAGEM	=================
	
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

//	================================================  MODEL A VIEW - INTERFACES PARA TABELA/LISTAGEM	=====
	
	
	public String[] getColumnNamesForTable() {
		
		String[] retorno = new String[1];		
		retorno[0] = "EstornoSubempenho.1";
		
		return retorno;
	}
	
	public String[] getValuesForTable() {
	
		String[] retorno = new String[1];
		// The row shows only the id as text, matched by index with the single key from
		// getColumnNamesForTable.
		retorno[0] = String.valueOf(this.getId());
			
		return retorno;
	}
	
//	=================================================== VALIDATE ====================================================
	
	public void validate() throws SfingeValidateException {
				
		//Valida numeroEstornoSubempenho
		if (!this.setNumeroEstornoSubempenho) {
			// First check, so a missing number is reported even if every other field is also
			// empty.
			throw new SfingeValidateException
					(5213L);		
		} 
				
		//Valida dataEstorno
		if (this.dataEstorno == null) {
			// Unlike the Empenho reversal, the date is neither compared with the parent's date nor
			// passed to DateUtils.verificarData.
			throw new SfingeValidateException
					(5214L);		
				
		} 
				//Valida descricaoMotivoEstorno
		if((this.descricaoMotivoEstorno == null) || (this.descricaoMotivoEstorno.equals(""))) {
			// Description, set-flag and value checks form one else-if chain, so the value is
			// examined only after a non-empty description.
			throw new SfingeValidateException
					(5228L);		
			
		} else if (!this.setValorEstornoSubempenho) {
				
				//Valida valorEstornoSubempenho
				throw new SfingeValidateException
						(5216L);		
					
			} else if (this.valorEstornoSubempenho<=0) {
				// Stricter than the other reversals: both 0 and -10.0 fail here with the same code
				// as an unset value.
				throw new SfingeValidateException
						(5216L);	
			}
		
		// Validar  periodo competencia
		if (!Util.verificaPeriodoCompetencia(this.getCompetencia(),this.dataEstorno))
		{
			// Runs last, once dataEstorno is known to be non-null.
			throw new SfingeValidateException(5231L);
		}
	}
}
