/*
 * Holds a two-digit detalhamento code and checks it against the element of despesa it belongs to.
 * The code is stored as a BaseInt sized by SIZE and FORMATTER. The four-argument
 * verificaComponente loads a nested map once for the whole class: the outer key is the element
 * code, and the inner map holds the detalhamento codes valid for that element. The value is
 * accepted only when it appears under the given element.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.tabelabasico.detalhamentoElementoDespesa.DetalhamentoElementoDespesaBO;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

public class DetalhamentoElemento implements Serializable, IComponente {

	public static final  String NAME        = "detalhamento de elemento de despesa";
	public static final  int SIZE   = 2;
	
	public static final NumberFormat FORMATTER = new DecimalFormat("00");

	private BaseInt value;
	/**
	 * Static and loaded only once, on the first four-argument check, with the esfera of that
	 * call's ug and its competencia; every later call and instance reuses it.
	 */
	private static HashMap detalhamentos = null;
	
	public DetalhamentoElemento() {
		super();
	}

	public DetalhamentoElemento(Object detalhamento) throws SfingeBusinessException {
		super();
		try {
			setValue(detalhamento);
		} catch (Exception e) {
			throw new SfingeBusinessException(51316L, new String[]{NAME+" ["+detalhamento.toString()+"]"});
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

	/**
	 * Performs no check; only the four-argument form, which receives the element code, validates
	 * the value.
	 */
	public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
	}
	
	public void  verificaComponente(String sessionID, int competencia, int codigoElemento, IUnidadeGestora ug) throws SfingeBusinessException {
		try {
			if(detalhamentos == null) detalhamentos = new DetalhamentoElementoDespesaBO(sessionID, ug.getCodigoUnidade()).getCache(ug.getEnte().getTipoEsfera().getCodigo(), competencia, null);
		} catch (SfingeApplicationException eae) {
			eae.printStackTrace();
		} catch (SfingeHibernateException ehe) {
			ehe.printStackTrace();
		} 
		Integer detalhamento = new Integer((int)((BaseInt)getValue()).getValue());
		Integer elemento     = new Integer(codigoElemento);
		// Unlike the other components, a map that failed to load does not let the value through,
		// because every path that does not return reaches the throw below. For example, element 31
		// with detalhamento 5 passes only if the inner map under key 31 contains key 5.
		if(detalhamentos != null){
			if(detalhamentos.containsKey(elemento)){
				HashMap detalhamentosElemento = (HashMap) detalhamentos.get(elemento);
				if(detalhamentosElemento.containsKey(detalhamento)) return;
			}
		}
		throw new SfingeBusinessException(51321L, new String[]{"detalhamento "+" [" + detalhamento + "] de elemento de despesa ["+ codigoElemento + "]"});
	}

	public boolean isPresent() {
		return true;
	}

}
