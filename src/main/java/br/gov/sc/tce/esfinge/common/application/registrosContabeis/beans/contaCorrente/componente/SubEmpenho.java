/*
 * Wraps a subempenho number and handles missing input before handing it to ComponenteEmpenho. Null
 * or an empty string marks the component absent and stores null. A string of sixteen blanks is
 * stored as sixteen zeros. For an absent value toString gives sixteen blanks, so the printed width
 * is sixteen either way.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

public class SubEmpenho extends ComponenteEmpenho {

	public static final String NAME = "subempenho";
 	
	
	public SubEmpenho() {
	}
	
	public SubEmpenho(Object empenho) throws SfingeBusinessException {
		super();
		try {
			this.setValue(empenho);
		} catch (Exception e) {
			throw new SfingeBusinessException(51316L, new String[] {NAME+" ["+empenho.toString()+"]"});
		}
	}
		
	/**
	 * Sets the value field.
	 * 
	 * @param object
	 *            Object to set the value.
	 * 
	 * @exception java.lang.Exception
	 * 
	 */
	public void setValue(Object object) throws Exception {
		
		// && binds tighter than ||, so this reads as null, or as a String equal to "".
		if( object == null || object instanceof java.lang.String && ((java.lang.String)object).compareTo("")==0){	
			setPresent(false);
			
			super.setValue(null);
		}
		else{
			if(object instanceof java.lang.String && ((java.lang.String)object).compareTo("                ")==0){
				
				// Sixteen blanks count as a present value of zero, not as absent; only null or the
				// empty string make the component absent.
				super.setValue("0000000000000000");
			}else{
				super.setValue(object);
			}
			
		}

	}

	public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
		
	}
	
	public String toString(){
		if(isPresent()){
			return super.toString();
		}
		else{
			return "                "; //16
		}
	}
	
}
