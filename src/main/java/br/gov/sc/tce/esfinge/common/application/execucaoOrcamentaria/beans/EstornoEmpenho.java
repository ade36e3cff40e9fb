/*
 * Holds a reversal against an Empenho: its number, date, reason, value and competência, plus the
 * ids used by listing screens. Setters only store values. The exception is the number and value
 * setters, which also raise a flag, so validate can tell a field that was never set from one set
 * to zero. validate checks the fields in a fixed order and throws a SfingeValidateException with a
 * numeric code at the first failure. It reads the linked Empenho's date, so setEmpenho must be
 * called before validate.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class EstornoEmpenho implements Serializable, IListTableObject, IObjectIdentifier, IEstornoEmpenho {		
   		
	private long id;
	private long numeroEstorno;
	private double valorEstorno;
	private String descricaoMotivoEstorno = null;
	private Date dataEstorno = null;
	private Empenho empenho = null;
	/**
	 * Becomes true once setValorEstorno runs, even with 0, so a default 0 and an explicit 0 give
	 * different validation paths.
	 */
	private boolean setValorEstorno = false;
	/**
	 * Same role for the number: only setNumeroEstorno raises it, so an id or number loaded some
	 * other way still counts as unset.
	 */
	private boolean setNumeroEstorno = false;

	private int competencia;
	
	@Override
	public int getCompetencia() {
		return competencia;
	}
	@Override
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
	
//	=================================GETTERS E SETTERS===========================================================
	
	@Override
	public Date getDataEstorno() {
		return dataEstorno;
	}

	@Override
	public void setDataEstorno(Date dataEstorno) {
		this.dataEstorno = dataEstorno;
	}

	@Override
	public String getDescricaoMotivoEstorno() {
		return descricaoMotivoEstorno;
	}

	@Override
	public void setDescricaoMotivoEstorno(String descricaoMotivoEstorno) {
		this.descricaoMotivoEstorno = descricaoMotivoEstorno;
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
	public long getNumeroEstorno() {
		return numeroEstorno;
	}

	@Override
	public void setNumeroEstorno(long numeroEstorno) {
		this.numeroEstorno = numeroEstorno;
		// Raising the flag here is what lets validate accept a reversal number of 0 that was set
		// on purpose.
		this.setNumeroEstorno = true;
	}

	@Override
	public double getValorEstorno() {
		return valorEstorno;
	}

	@Override
	public void setValorEstorno(double valorEstorno) {
		this.valorEstorno = valorEstorno;
		this.setValorEstorno = true;
	}
	
//	====================================== MODEL A VIEW =========================================================================
	
	public String[] getValuesForTable() {
		// One-column row holding only the id as text, matched by index with the single key from
		// getColumnNamesForTable.
		String[] retorno = new String[1];
		retorno[0] = String.valueOf(this.getId());	
		return retorno;
	}

	public String[] getColumnNamesForTable() {
		String[] retorno = new String[1];		
		retorno[0] = "EstornoEmpenho.1";
		
		return retorno;
	}
	
	public int getIdentificador() {
		
		// Narrows the long id to int, so an id beyond the int range wraps instead of failing.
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
	
	// ================================= VALIDATE =========================================================================
	
	public void validate() throws SfingeValidateException {
			
		//Valida numeroEstorno
		if (!this.setNumeroEstorno) {
			// First check, so a missing number is reported even if every other field is also
			// empty.
			throw new SfingeValidateException
					(5205L);		
		}
		
		//Valida dataEstorno
		if (this.dataEstorno == null) {
			throw new SfingeValidateException
					(5206L);		
				
		} else if (this.dataEstorno.before(this.empenho.getDataEmpenho())) {
				throw new SfingeValidateException
						(5207L);		
		}
		
		// Validar data
		if (dataEstorno != null)
			br.gov.sc.tce.esfinge.common.util.DateUtils.verificarData(dataEstorno, "Data do Estorno do Pagamento");
		
		// Validar  periodo competencia
		if (!Util.verificaPeriodoCompetencia(competencia, dataEstorno))
		{
			// Reached only after the null check above, so dataEstorno is non-null for both
			// verificarData and the competência check.
			throw new SfingeValidateException(51093L);
		}
				
		//Valida descricaoMotivoEstorno
		if (this.descricaoMotivoEstorno == null || this.descricaoMotivoEstorno.equals("")) {
			// Description, set-flag and zero checks form one else-if chain. The value is looked at
			// only once the description is non-null and not "".
			throw new SfingeValidateException
					(51094L);		
				
		} else if (!this.setValorEstorno) {
			//Valida valorEstorno
				throw new SfingeValidateException
						(5208L);		
					
		} else if (this.valorEstorno == 0) {
				// Only an exact zero is rejected here, with the same code as an unset value. A
				// negative value such as -50.0 passes.
				throw new SfingeValidateException
						(5208L);		
		}		
	}	
}
