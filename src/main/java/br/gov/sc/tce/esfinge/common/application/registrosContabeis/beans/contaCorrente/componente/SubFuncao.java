/*
 * Holds a three-digit subfunction code and validates it against a cached basic table. setValue
 * wraps the input in a BaseInt of size three with a "000" formatter. verificaComponente builds, on
 * first use, one TabelaBasicaCacheBO that all instances share, looks the code up, and raises a
 * business exception when the code is not there. If the cache can't be built, the lookup is
 * skipped and any code passes.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.io.Serializable;

public class SubFuncao implements Serializable, IComponente {	
	
    private static final long serialVersionUID = 1L;
	public static final String NAME = "subfunção"; 
	public static final int SIZE = 3;
	
	public static final java.text.NumberFormat FORMATTER = new java.text.DecimalFormat("000");
	
	
	private BaseInt value;
	/**
	 * Static and set lazily, so the first verificaComponente call fixes the sessionID and
	 * competencia that every later lookup uses.
	 */
	private static TabelaBasicaCacheBO tiposBO = null;
		
	public SubFuncao() {
		super();
	}
	
	public SubFuncao(Object subFuncao) throws SfingeBusinessException {
		super();
		try {
			this.setValue(subFuncao);
		} catch (Exception e) {
			throw new SfingeBusinessException(51316L, new String[] {NAME+" ["+subFuncao.toString()+"]"});
		}
	}
	public int getSize() {
		return this.SIZE;
	}

	public void setValue(Object value) throws Exception {

			this.value = new BaseInt(this.SIZE,FORMATTER, value);
		
	}

	public Object getValue() {
			
		return this.value;
	}
	public String toString() {
		
			return this.value.toString(); 
	}

	@Override
	public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
		try {
			if( tiposBO == null ) {
				// The cache is keyed on the tabelabasico SubFuncao class, not on this component
				// class.
				tiposBO = new TabelaBasicaCacheBO(sessionID, br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao.class, competencia);
			}
			
		} catch (SfingeHibernateException she) {
		} catch (SfingeApplicationException sae) {
		}
		int codigo = (int) ((BaseInt)this.getValue()).getValue();
		// For example, code 12 (printed "012") is rejected only when the cache exists and get(12)
		// returns null.
		if(tiposBO!=null && tiposBO.get(codigo) == null){
			throw new SfingeBusinessException(51321L, new String[] {NAME+" ["+ codigo +"]"});
		}
	}	
	
	 public boolean equals(Object obj) {
	        if (obj == null) {
	            return false;
	        } 
	        else if (obj instanceof SubFuncao) {
	        	return this.getValue().equals(((SubFuncao)obj).getValue());
	        }
	        else {
	            return false;
	        }
	    }

	public boolean isPresent() {
		return true;
	}
	
}
