/*
 * Represents a unit-specification type both as a two-digit component and as a TabelaBasica row
 * shown in list tables. setValue stores the input as a BaseInt formatted with "00", and toString
 * returns that value. The table methods read the inherited identificador, codigo and descricao
 * instead. verificaComponente builds, once, a cache of this class's own table shared by all
 * instances, and rejects a stored code it can't find.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.io.Serializable;

public class TipoEspecificacaoUnidadeGestora extends TabelaBasica implements Serializable, IComponente, IListTableObject {	

	public static final String NAME = "tipo de especificação de unidade gestora"; 
	public static final int SIZE = 2;
	
	public static final java.text.NumberFormat FORMATTER = new java.text.DecimalFormat("00");
	private static TabelaBasicaCacheBO tiposBO = null;
	
	private BaseInt value;
		
	public TipoEspecificacaoUnidadeGestora() {
		super();
	}
	
	public TipoEspecificacaoUnidadeGestora(Object tipo) throws SfingeBusinessException {
		super();
		try {
			this.setValue(tipo);
		} catch (Exception e) {
			// Any setValue failure becomes a business exception carrying the component name and
			// the raw input.
			throw new SfingeBusinessException(51316L, new String[] {NAME+" ["+tipo.toString()+"]"});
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
	
	@Override
	public String[] getValuesForTable() {
		// Columns are identificador then descricao, matching the order of the two keys from
		// getColumnNamesForTable.
		String[] retorno = {String.valueOf(this.getIdentificador()), this.getDescricao()};
		return retorno;
	}

	@Override
	public String[] getColumnNamesForTable() {
		String[] retorno = {"PnlCadBaseContasCorrentesPU.Especificacao.list.1.1",
							"PnlCadBaseContasCorrentesPU.Especificacao.list.1.2"};
		return retorno;
	}
	
	public String getCodigoFormatado() {
		// Reads the inherited codigo, which setValue never writes, so this can differ from
		// toString, which reads the BaseInt.
		return Util.formataZeroEsquerda(this.getCodigo(), 2);
	}
	
	public String getCodigoDescricaoFormatado(){
		return this.getCodigoFormatado()+" - "+getDescricao();
	}
	

	public String toString() {		
		return this.value.toString();
	}

	@Override
	public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {

		try {
		// Failures while creating the cache are ignored and leave it null, so the later check
		// passes every code.
		if( tiposBO == null )
			tiposBO = new TabelaBasicaCacheBO(sessionID, TipoEspecificacaoUnidadeGestora.class, competencia);
		} catch (SfingeHibernateException she) {
		} catch (SfingeApplicationException sae) {
		}
		int codigo = (int) ((BaseInt)this.getValue()).getValue();
		// For example, a stored value of 4 fails only if the cache exists and has no entry for 4.
		if(tiposBO!=null &&  tiposBO.get(codigo) == null){
			throw new SfingeBusinessException(51321L, new String[] {NAME+" ["+ codigo +"]"});
		}
	}	

	public boolean isPresent() {
		return true;
	}
	
}
