/*
 * Holds an optional two-digit revenue-deduction type. Null, an empty string or two blanks mark it
 * absent: the BaseInt is dropped and toString prints two blanks. That keeps the field two
 * characters wide, like a present value such as "03". Present values are checked in
 * verificaComponente against a shared TabelaBasicaCacheBO, which getTipoDeducaoReceitaBO creates
 * on first use.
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

public class TipoDeducaoReceita implements Serializable, IComponente {	

	public static final String NAME = "tipo de dedução da receita"; 

	public static final int SIZE = 2;
	public static final String zeroedFormat = "00"; 

	public static final java.text.NumberFormat FORMATTER = new java.text.DecimalFormat(zeroedFormat);
	public static final String blankFormat = "  ";
	private static TabelaBasicaCacheBO tiposBO = null;
	
	private BaseInt value;

	/**
	 * Starts true, and only setValue ever changes it: false for an absent value, true otherwise.
	 */
	private boolean present = true;
	
	public TipoDeducaoReceita() {
		super();
	}
	
	public TipoDeducaoReceita(Object tipo) throws SfingeBusinessException {
		super();
		try {
			this.setValue(tipo);
		} catch (Exception e) {
			throw new SfingeBusinessException(51316L, new String[] {NAME+" ["+tipo.toString()+"]"});
		}
	}
	public int getSize() {
		return this.SIZE;
	}

	public void setValue(Object value) throws Exception {

		// For example, "" and "  " both count as absent, while " 3" is passed on to BaseInt.
		if( (value == null) || (value instanceof String && (((String)value).compareTo("") == 0 || ((String)value).compareTo(blankFormat) == 0)) ){
			
			present = false;
			this.value = null;
		}else{
			this.value = new BaseInt(this.SIZE,FORMATTER, value);
			present = true;
		}
		
	}

	public Object getValue() {
			
		return this.value;
	}
	public String toString() {
		
		return present ? this.value.toString() : blankFormat;
	}

	@Override
	public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
		
		int codigo = (int) ((BaseInt)this.getValue()).getValue();
		// A code the table doesn't hold, for example 9 when there is no row 9, raises the business
		// exception; a table that could not be read leaves the code unchecked.
		TabelaBasicaCacheBO tipos = getTipoDeducaoReceitaBO(sessionID, competencia);
		if(tipos != null && tipos.get(codigo) == null){
			throw new SfingeBusinessException(51321L, new String[] {NAME+" ["+ codigo +"]"});
		}
	}
	
	private TabelaBasicaCacheBO getTipoDeducaoReceitaBO(String sessionID, int competencia){
		try {
			if( tiposBO == null )
				tiposBO = new TabelaBasicaCacheBO(sessionID, br.gov.sc.tce.esfinge.common.tabelabasico.TipoDeducaoReceita.class, competencia);
			
		} catch (SfingeHibernateException she) {
			// Errors are printed rather than rethrown, and the method then returns the current
			// field, which may still be null.
			she.printStackTrace();
		} catch (SfingeApplicationException sae) {
			sae.printStackTrace();
		}
		return tiposBO;
	}

	public boolean isPresent() {
		return present;
	}
	
}
