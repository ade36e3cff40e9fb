/*
 * Holds a one-digit grupo code for destinação de recursos and validates it against the
 * GrupoFontesRecursos basic table. Input goes through setValue into a BaseInt built from SIZE and
 * FORMATTER, and toString, getValue and equals all work on that BaseInt. verificaComponente builds
 * a class-wide TabelaBasicaCacheBO on first use and rejects a code the table lacks.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class GrupoDestinacaoRecurso  implements Serializable, IComponente{
	
	public static final String NAME  = "tipo de grupo destinação recursos";
	public static final int    SIZE  = 1;
	/**
	 * A single digit with no extra padding, so 3 formats as 3.
	 */
	public static final NumberFormat FORMATTER = new DecimalFormat("0");

	/**
	 * Static: created by the first check and reused by all later ones, whatever competencia they
	 * pass.
	 */
	private static TabelaBasicaCacheBO  tiposBO = null;
	private BaseInt value;
	
	public GrupoDestinacaoRecurso() {
		super();
	}
	
	public GrupoDestinacaoRecurso(Object grupo) throws SfingeBusinessException {
		super();
		try {
			setValue(grupo);
		} catch (Exception e) {
			throw new SfingeBusinessException(51316L, new String[]{NAME+" ["+grupo.toString()+"]"});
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
				tiposBO  = new TabelaBasicaCacheBO(sessionID, GrupoFontesRecursos.class, competencia);
		} catch (SfingeHibernateException she) {
		} catch (SfingeApplicationException sae) {
		}
		// If loading failed, the exception was discarded silently and tiposBO is null, so this
		// value goes unchecked.
		int codigo = (int)((BaseInt) getValue()).getValue();
		if(tiposBO!=null){
			// The message names the component and the unpadded integer, for example NAME followed
			// by [3].
			if(tiposBO.get(codigo)==null)
				throw new SfingeBusinessException(51321L, new String[]{NAME+" ["+codigo+"]"});
		}			
	}
	public boolean equals(Object obj) {
		if(obj!=null && obj instanceof GrupoDestinacaoRecurso) {
			return this.getValue().equals(((GrupoDestinacaoRecurso)obj).getValue());		
		}else{
			return false;
		}
	}
	
	public boolean isPresent() {
		return true;
	}
}
