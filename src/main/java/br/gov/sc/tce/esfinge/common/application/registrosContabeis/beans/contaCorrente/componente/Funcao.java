/*
 * Holds a two-digit função code and validates it against the basic Funcao table. The value lives
 * in a BaseInt built from SIZE and FORMATTER; getValue returns that BaseInt and equals compares
 * two Funcao objects by it. verificaComponente builds a class-wide TabelaBasicaCacheBO on the
 * first call and throws when the code has no entry.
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
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Funcao implements Serializable, IComponente {

	private static final long serialVersionUID = 1L;
	
	public  static final String NAME        = "função";
	public  static final int SIZE           = 2;
	public  static final NumberFormat FORMATTER = new DecimalFormat("00");
	
	private BaseInt value;
	/**
	 * Shared by all instances and built only once, so the competencia of the first check decides
	 * the table used afterwards.
	 */
	private static TabelaBasicaCacheBO tiposBO = null;
	
	public Funcao() {
		super();
	}
	
	public Funcao(Object funcao) throws SfingeBusinessException {
		super();
		try {
			setValue(funcao);
		} catch (Exception e) {
			// Any setValue failure is rethrown as a business exception with code 51316 naming the
			// rejected input.
			throw new SfingeBusinessException(51316L, new String[]{NAME+" ["+funcao.toString()+"]"});
		}
	}
 	
	public int getSize() {
		return SIZE;
	}
 	
	public void setValue(Object value) throws Exception {
		 this.value = new BaseInt(SIZE, FORMATTER, value);
	}
 	
	public Object getValue() {
		return this.value;
	}

	public String toString() {
		return value.toString();
	}
 		
	public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
		try {
			if(tiposBO==null)
				tiposBO  = new TabelaBasicaCacheBO(sessionID, br.gov.sc.tce.esfinge.common.tabelabasico.Funcao.class, competencia);
		} catch (SfingeHibernateException she) {
		} catch (SfingeApplicationException sae) {
		}
		// Load failures above are dropped without any output; tiposBO then stays null and this
		// code is never looked up, so it is accepted.
		int codigo = (int)((BaseInt) getValue()).getValue();
		if(tiposBO!=null){
			if(tiposBO.get(codigo)==null)
				throw new SfingeBusinessException(51321L, new String[]{NAME+" ["+codigo+"]"});
		}			
	}

	public boolean equals(Object obj) {
		if(obj != null && obj instanceof Funcao) {
			return this.getValue().equals(((Funcao)obj).getValue());		
		}else {
			return false;
		}
	}
 	
	public boolean isPresent() {
		return true;
	}
 	
}
