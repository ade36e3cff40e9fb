/*
 * Holds a six-digit detalhamento code as one component of a conta corrente and checks it against
 * the codes valid for an esfera. The value is wrapped in a BaseInt built from SIZE and FORMATTER,
 * either by the constructor or by setValue, and toString and getValue read it back. The
 * three-argument verificaComponente loads a map of valid codes for the ente's esfera and the given
 * competencia, once for the whole class, and rejects a code the map lacks.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.tabelabasico.detalhamentoDestinacaoRecurso.DetalhamentoDestinacaoRecursoBO;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

public class DetalhamentoDestinacaoRecurso implements Serializable, IComponente{
	
	public static final  String NAME   = "detalhamento destinação de recurso";
	public static final  int    SIZE   = 6;
	
	public static   final NumberFormat FORMATTER = new DecimalFormat("000000");	
	/**
	 * Shared by every instance and filled on the first three-argument check, then never reset, so
	 * the session, ug and competencia of that first call decide its contents for all later checks.
	 */
	private static  HashMap detalhamentosPorEsfera = null;

	
	private BaseInt value;
	private br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso detalhamento = null;

	public DetalhamentoDestinacaoRecurso() {
		super();
	}
	
	public DetalhamentoDestinacaoRecurso(Object detalhamento) throws SfingeBusinessException {
		super();
		try {
			setValue(detalhamento);
		} catch (Exception e) {
			// Any failure in setValue becomes a business exception with code 51316 that names the
			// component and the raw input.
			throw new SfingeBusinessException(51316L, new String[]{NAME+" ["+detalhamento.toString()+"]"});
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

	/**
	 * Performs no check; only the three-argument form, which receives the unidade gestora,
	 * validates the value.
	 */
	public void verificaComponente(String sessionID, int competencia) throws SfingeBusinessException {
	}
	
	public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
		try {
			if(detalhamentosPorEsfera == null )
			 detalhamentosPorEsfera = new DetalhamentoDestinacaoRecursoBO(sessionID, ug.getCodigoUnidade()).getCache(ug.getEnte().getTipoEsfera().getCodigo(), competencia);
		} catch (SfingeHibernateException she) {
			// A load failure is only printed; the map stays null and the lookup below is skipped,
			// so the code passes unchecked.
			she.printStackTrace();
		} catch (SfingeApplicationException sae) {
			sae.printStackTrace();
		}
		int codigo = (int)((BaseInt) getValue()).getValue();
		if(detalhamentosPorEsfera != null){
			// Keys are boxed int codes, so the lookup uses the integer read from the BaseInt
			// rather than its padded text.
			if(detalhamentosPorEsfera.get(new Integer(codigo))==null)
				throw new SfingeBusinessException(51321L, new String[]{NAME+" ["+codigo+"]"});
		}			
	}

	public boolean isPresent() {
		return true;
	}

}
