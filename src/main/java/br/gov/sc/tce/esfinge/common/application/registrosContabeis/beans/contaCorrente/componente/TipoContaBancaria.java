/*
 * Serves both as a two-digit bank-account-type component and as a TabelaBasica row that can be
 * listed, ordered and looked up. setValue converts input to a BaseInt and copies its number into
 * the inherited codigo, so the component value and the table code change together. setCodigo goes
 * back through setValue, which keeps that link whichever setter is called. A static
 * verificaComponente lets callers check a bare code against a lazily built, shared cache of this
 * class's table. getInstanceDefault supplies a placeholder row built from the default constants.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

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
import java.util.GregorianCalendar;

public class TipoContaBancaria extends TabelaBasica implements Serializable, IListTableObject, IComponente, Comparable {	

	private static final long serialVersionUID = 1L;
	
	public static final String NAME = "tipo de conta bancaria"; 
	public static final int SIZE = 2;
	public static final java.text.NumberFormat FORMATTER = new java.text.DecimalFormat("00");
	
	private BaseInt value;
	/**
	 * Package-visible and static, so the whole package shares one cache, created on the first
	 * check.
	 */
	static TabelaBasicaCacheBO tiposBO = null;
	
	private static final int ID_DEFAULT = 0;
	private static final int COD_DEFAULT = 0;
	private static final String DESC_DEFAULT = ".";
	private static final java.util.Date DATA_ATIVACAO_DEFAULT = new GregorianCalendar(2014,0,1).getTime();
	private static final java.util.Date DATA_DESATIVACAO_DEFAULT = new GregorianCalendar(2050,11,31).getTime();
	
	public TipoContaBancaria() {
		super();
	}

	public TipoContaBancaria(Object tipo) throws SfingeBusinessException {
		super();
		// This constructor adds no wrapping of its own, because setValue already turns a
		// conversion failure into the business exception.
		this.setValue(tipo);
	}
	
	public static TipoContaBancaria getInstanceDefault(){

		return new TipoContaBancaria(ID_DEFAULT,COD_DEFAULT,DESC_DEFAULT,DATA_ATIVACAO_DEFAULT,DATA_DESATIVACAO_DEFAULT);
	}
	
	public TipoContaBancaria(int identificador, int codigo, String descricao, java.util.Date dataAtivacao, java.util.Date dataDesativacao) {
		super(identificador, codigo, descricao, dataAtivacao, dataDesativacao);
	}

	public int getSize() {		
		return this.SIZE;
	}

	public void setValue(Object object) throws SfingeBusinessException {
		
		BaseInt baseInt = null;
		try {
			baseInt = new BaseInt(this.SIZE,FORMATTER, object);
		} catch (Exception e) {
			throw new SfingeBusinessException(51316L, new String[] {NAME+" ["+object.toString()+"]"});
		}
		
		this.value = baseInt;
		// Calls the superclass setter directly; calling this class's setCodigo would re-enter
		// setValue and recurse.
		super.setCodigo((int)this.value.getValue());	
		
	}
	
	public void setCodigo(int value){
		try {
			// Any failure, such as a value BaseInt rejects, is printed and dropped. The previous
			// value and code stay in place, because setValue assigns only after the conversion
			// succeeds.
			setValue(new Integer(value));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Object getValue() {

		return this.value;
	}
	
	public String toString() {
		return this.value.toString();
	}

	@Override
	public String[] getValuesForTable() {
		String[] retorno = {String.valueOf(this.getIdentificador()), this.getDescricao()};
		return retorno;
	}

	@Override
	public String[] getColumnNamesForTable() {
		String[] retorno = {"PnlCadBaseContasCorrentesPU.ContaBancaria.list.1.1", "PnlCadBaseContasCorrentesPU.ContaBancaria.list.1.2"};
		return retorno;
	}
	
	@Override
	public int compareTo(Object arg0) {
		
		// Only TipoContaBancaria arguments are accepted; any other type fails the cast with
		// ClassCastException. Order is by codigo ascending, so code 3 sorts before 5.
		TipoContaBancaria tcp = (TipoContaBancaria) arg0;
		if( this.getCodigo() > tcp.getCodigo() )
			return 1;
		if( this.getCodigo() < tcp.getCodigo())
			return -1;
		
		return 0;
	}
	
	public String getCodigoDescricaoFormatado(){
		return this.toString()+" - "+getDescricao();
	}
		

	/** 
	 * EFETUA A VERIFICACAO DE EXISTENCIA DO COMPONENTE NO BANCO CACHEBO
	 * NAO ARREMESSA EXCECOES DE ACESSO A BD
	 */
	@Override
	public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
		
		// Checks the inherited codigo, which setValue keeps equal to the stored value.
		verificaComponente(sessionID, competencia, ug, this.getCodigo());
	}
	
	public static void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug, int codigo) throws SfingeBusinessException {
		
		try {
			if( tiposBO == null ) 
				tiposBO = new TabelaBasicaCacheBO(sessionID, TipoContaBancaria.class, competencia);
		} catch (SfingeHibernateException she) {
		} catch (SfingeApplicationException sae) {
		}
		// When the cache couldn't be built it stays null and no code is rejected; otherwise a code
		// missing from the table throws.
		if(tiposBO!=null && tiposBO.get(codigo) == null){
			throw new SfingeBusinessException(51321L, new String[] {NAME+" ["+ codigo +"]"});
		}
	}	

	public boolean isPresent() {
		return true;
	}


}
