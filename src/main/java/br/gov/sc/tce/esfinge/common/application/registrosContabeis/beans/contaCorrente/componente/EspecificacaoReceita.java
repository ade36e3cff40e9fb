/*
 * Holds an eight-digit receita especificação code and validates it against a basic table. setValue
 * wraps the input in a BaseInt from SIZE and FORMATTER, and the constructor reports any failure as
 * a business exception that names the raw input. verificaComponente builds a class-wide
 * TabelaBasicaCacheBO for the EspecificacaoReceita table on first use and throws when the code is
 * missing from it.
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

public class EspecificacaoReceita implements IComponente, Serializable{

	public  static final String NAME = "especificação da receita";
	public  static final int SIZE = 8;
	/**
	 * Pads to eight digits, so 123 formats as 00000123.
	 */
	public  static final NumberFormat FORMATTER = new DecimalFormat("00000000");

	/**
	 * Static and loaded once, with the session and competencia of the first check; later checks
	 * reuse it.
	 */
	private static TabelaBasicaCacheBO tiposBO = null;
	private BaseInt value;

	public EspecificacaoReceita() {
		super();
	}
	
	public EspecificacaoReceita(Object especificacao) throws SfingeBusinessException {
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
				tiposBO  = new TabelaBasicaCacheBO(sessionID, br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita.class, competencia);
		} catch (SfingeHibernateException she) {
			// On failure the trace is printed and tiposBO stays null, which skips the lookup, so
			// any code passes.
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
	
	public boolean isPresent() {
		return true;		
	}

}
