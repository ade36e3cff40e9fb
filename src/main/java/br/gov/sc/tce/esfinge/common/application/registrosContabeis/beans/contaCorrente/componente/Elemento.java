/*
 * Holds a two-digit element of despesa code that may also be absent. setValue decides presence:
 * null or an empty string marks the component absent and clears the value, and a two-blank string
 * is stored as zero. Anything else is wrapped in a BaseInt sized by SIZE and FORMATTER. toString
 * prints blanks for an absent element, verificaComponente looks the code up in a class-wide table
 * of ElementoDespesa entries, and equals compares the wrapped values.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Elemento implements Serializable, IComponente{
	
	private static final long serialVersionUID = 1L;
	
	public  static final String NAME        = "elemento de despesa";
	public  static final int SIZE = 2;
	public  static final String zeroedFormat = "00";
	public  static final NumberFormat FORMATTER = new DecimalFormat(zeroedFormat);
	public  static final String blankFormat = "  ";
	public  static final String blankCode = "-1";

	
	/**
	 * Shared across instances and built only on the first check, so later checks reuse it whatever
	 * competencia they pass.
	 */
	private static TabelaBasicaCacheBO tiposBO = null;

	/**
	 * Set to false by setValue on null or empty input and back to true on any other input.
	 */
	private boolean present = true;
	private BaseInt value;
	
	public Elemento() {
		super();
	}
	
	public Elemento(Object elemento) throws SfingeBusinessException {
		super();
		try {
			setValue(elemento);
		} catch (Exception e) {
			throw new SfingeBusinessException(51316L, new String[]{NAME+" ["+elemento.toString()+"]"});
		}
	}	
		
	public int getSize() {
		return SIZE;
	}

		
	public void setValue(Object value) throws Exception {
		if(value!=null && (!(value instanceof String) || ((String)value).compareTo("")!=0)) {
			this.present = true;
			// Text equal to blankFormat is treated as code 00 rather than as absent.
			if(value instanceof String && ((String)value).compareTo(blankFormat)==0){
				this.value = new BaseInt(SIZE, FORMATTER, zeroedFormat);
			}else{
				 this.value = new BaseInt(SIZE, FORMATTER, value);
			}
		}else {
			this.present = false;
			this.value = null;
		}
	}

		
	public Object getValue() {
		return this.value;
	}

	
	public String toString() {
		// Absent elements print as two blanks, so the field keeps its two-character width.
		return present ? value.toString() : blankFormat;
	}

	public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
		try {
			if(tiposBO==null)
				tiposBO  = new TabelaBasicaCacheBO(sessionID,ElementoDespesa.class, competencia);
		} catch (SfingeHibernateException she) {
			// If building the table fails, the error is printed, tiposBO stays null and the code
			// is accepted without a lookup.
			she.printStackTrace();
		} catch (SfingeApplicationException sae) {
			sae.printStackTrace();
		}
		if(getValue()==null)
			return;
		int codigo = (int)((BaseInt) getValue()).getValue();
		if(tiposBO!=null){
			if(tiposBO.get(codigo)==null)
				throw new SfingeBusinessException(51321L, new String[]{NAME+" ["+codigo+"]"});
		}			
	}
	
	public boolean equals(Object obj) {
		if(obj!=null && obj instanceof Elemento) {
			return this.getValue()==null ? ((Elemento)obj).getValue()==null : this.getValue().equals(((Elemento)obj).getValue());		
		}else {
			return false;
		}
			
	}
	
	public boolean isPresent() {
		return present;
	}

}
