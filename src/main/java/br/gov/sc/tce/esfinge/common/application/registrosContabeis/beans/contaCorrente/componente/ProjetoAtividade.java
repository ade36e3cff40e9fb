/*
 * Holds a six-digit project-or-activity code as a BaseInt built with the class's size and
 * zero-padding formatter, and checks it. The converting constructor wraps any failure from
 * setValue in a SfingeBusinessException that carries the component name and the raw input.
 * verificaComponente then rejects only negative codes and does no table lookup.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;

public class ProjetoAtividade implements Serializable, IComponente {	

	public static final String NAME = "projeto ou atividade"; 
	public static final int SIZE = 6;
	
	/**
	 * A DecimalFormat pattern of six zeros pads to at least six digits, so 42 formats as "000042".
	 */
	public static final java.text.NumberFormat FORMATTER = new java.text.DecimalFormat("000000");
	
	
	private BaseInt value;
		
	public ProjetoAtividade() {
		super();
	}
	
	public ProjetoAtividade(Object projeto) throws SfingeBusinessException {
		super();
		try {
			this.setValue(projeto);
		} catch (Exception e) {
			// The caught exception is not passed on; only the component name and the input's text
			// reach the caller.
			throw new SfingeBusinessException(51316L, new String[] {NAME+" ["+projeto.toString()+"]"});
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

		// The sign is the only rule checked, so 0 passes and -1 is rejected.
		int codigo = (int) ((BaseInt)this.getValue()).getValue();
		if(codigo < 0){
			throw new SfingeBusinessException(51321L, new String[] {NAME+" ["+ codigo +"]"});
		}
	}	
	
	 public boolean equals(Object obj) {
	        if (obj == null) {
	            return false;
	        } 
	        else if (obj instanceof ProjetoAtividade) {
	        	// Equality delegates to the stored BaseInt values, so two instances compare equal
	        	// whenever those values do.
	        	return this.getValue().equals(((ProjetoAtividade)obj).getValue());
	        }
	        else {
	            return false;
	        }
	    }

	public boolean isPresent() {
		return true;
	}
	
}
