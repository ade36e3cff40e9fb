/*
 * Holds a two-digit especificação code for a destinação de recurso and validates it against a
 * basic table. The value is wrapped in a BaseInt from SIZE and FORMATTER, and the constructor
 * turns any failure into a business exception naming the input. verificaComponente builds a
 * TabelaBasicaCacheBO for the EspecificacaoFonteRecurso table of the tabelabasico package, once
 * per class, and throws when the code has no entry.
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

public class EspecificacaoFonteRecurso implements Serializable, IComponente{
	
	public static final String NAME  = "especificação destinação de recurso";
	public static final int    SIZE  = 2;
	/**
	 * Pads to two digits, so 7 formats as 07.
	 */
	public static final NumberFormat FORMATTER = new DecimalFormat("00");

	private BaseInt value;		
	/**
	 * Static: built by the first check and reused by all instances, so the competencia of that
	 * first call fixes which table is loaded.
	 */
	private static TabelaBasicaCacheBO tiposBO = null;

	public EspecificacaoFonteRecurso() {
		super();
	}

	public EspecificacaoFonteRecurso(Object especificacao) throws SfingeBusinessException {
		super();
		try {
			setValue(especificacao);
		} catch (Exception e) {
			throw new SfingeBusinessException(51316L, new String[]{NAME+" ["+especificacao.toString()+"]"});
		}		
	}
	
	public int getSize() {
		return SIZE;
	}

	public void setValue(Object value) throws Exception{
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
				tiposBO  = new TabelaBasicaCacheBO(sessionID, br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso.class, competencia);
		} catch (SfingeHibernateException she) {
			// A failure is printed and leaves tiposBO null, so the check below is skipped and the
			// code is accepted.
			she.printStackTrace();
		} catch (SfingeApplicationException sae) {
			sae.printStackTrace();
		}
		int codigo = (int)((BaseInt) getValue()).getValue();
		if(tiposBO!=null){
			if(tiposBO.get(codigo)==null)
				throw new SfingeBusinessException(51321L, new String[]{NAME+" ["+codigo+"]"});
		}			
	}
	
	public boolean equals(Object obj) {
		if(obj!=null && obj instanceof EspecificacaoFonteRecurso) {
			// Two instances are equal when their BaseInt values are equal; null or any other type
			// is unequal.
			return this.getValue().equals(((EspecificacaoFonteRecurso)obj).getValue());		
		}else{
			return false;
		}
	}	
	
	public boolean isPresent() {
		return true;
	}
}
