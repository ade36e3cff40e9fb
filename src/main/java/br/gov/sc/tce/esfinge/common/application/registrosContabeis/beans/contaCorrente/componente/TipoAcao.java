/*
 * Holds a two-digit action-type code and checks it against a basic table of action types. Input
 * goes through a BaseInt of size two formatted with "00", so DecimalFormat prints 7 as "07".
 * verificaComponente creates a TabelaBasicaCacheBO on first use only, shares it across all
 * instances, and rejects codes the cache doesn't hold. Hibernate and application errors while
 * building the cache are caught and dropped. That leaves the cache null, and the check then passes
 * every code.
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

public class TipoAcao implements Serializable, IComponente {	

	public static final String NAME = "tipo de ação"; 
	public static final int SIZE = 2;
	
	public static final java.text.NumberFormat FORMATTER = new java.text.DecimalFormat("00");
	
	/**
	 * Shared by every TipoAcao; it is built once, with the session and period of the first check,
	 * and never rebuilt.
	 */
	private static TabelaBasicaCacheBO tiposBO = null;
	
	private BaseInt value;
		
	public TipoAcao() {
		super();
	}
	
	public TipoAcao(Object tipo) throws SfingeBusinessException {
		super();
		try {
			this.setValue(tipo);
		} catch (Exception e) {
			// Any failure from building the BaseInt, whatever its kind, comes out as one business
			// exception naming the component and the raw input.
			throw new SfingeBusinessException(51316L, new String[] {NAME+" ["+tipo.toString()+"]"});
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
				tiposBO = new TabelaBasicaCacheBO(sessionID, br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao.class, competencia);
			}
			
		} catch (SfingeHibernateException she) {
		} catch (SfingeApplicationException sae) {
		}
		int codigo = (int) ((BaseInt)this.getValue()).getValue();
		// The null test on the cache lets validation pass when building the cache failed. A code
		// missing from the table, such as 99 when the table has no row 99, throws.
		if(tiposBO!=null && tiposBO.get(codigo) == null){
			throw new SfingeBusinessException(51321L, new String[] {NAME+" ["+ codigo +"]"});
		}
	}	
	
	 public boolean equals(Object obj) {
	        if (obj == null) {
	            return false;
	        } 
	        else if (obj instanceof TipoAcao) {
	        	return this.getValue().equals(((TipoAcao)obj).getValue());
	        }
	        else {
	            return false;
	        }
	    }

	public boolean isPresent() {
		return true;
	}
	
}
