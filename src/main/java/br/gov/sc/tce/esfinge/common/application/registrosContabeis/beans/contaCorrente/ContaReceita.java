/*
 * Represents a revenue account code: a leading "4" followed by a single revenue specification
 * component stored in a dynamic bean. The object is built from a formatted string or from a
 * component map. The string is checked by isContaReceita and handed to the shared extractor once
 * the prefix is removed. toString rebuilds the string, and verificaComponentes checks the single
 * component.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class ContaReceita extends ContaCorrente implements Serializable {

	private static DynaProperty[] props = new DynaProperty[] {  
		new DynaProperty(IConstantes.ESPECIFICACAO_RECEITA, EspecificacaoReceita.class)
	};
	private static BasicDynaClass dynaClass = new BasicDynaClass(ContaReceita.class.getName(), null, ContaReceita.props);
	private static ExtratorContaCorrente extractor = new ExtratorContaCorrente(ContaReceita.props);
	private static int prefix_size = "4".length();
	
	/**
	 * One prefix character plus eight for the specification, 9 in all.
	 */
	private static int size = prefix_size + 8;
	
	public ContaReceita(String pFormatoDado) throws SfingeBusinessException {
		
		super(ContaReceita.props, ContaReceita.dynaClass, ContaReceita.extractor, ContaReceita.size);
		
		/// verficar se formato é de conta de receita.
		if(!ContaReceita.isContaReceita(pFormatoDado)){
			
			// The input failed isContaReceita, that is, not 9 or 15 characters or not starting
			// with "4"; the message shows its first character.
			throw new SfingeBusinessException(51321L, new String[]{"prefixo de conta de receita [" + pFormatoDado.substring(0,1) + "]"});
		
		} else {
		
			// Only the part after the "4" prefix goes to the extractor.
			HashMap componentes = ContaReceita.extractor.extractComponentes(pFormatoDado.substring(ContaReceita.prefix_size));
			
			setComponentes(componentes);
			
		}
		
	}	


	public ContaReceita(HashMap pComponente) {
	
		super(ContaReceita.props, ContaReceita.dynaClass, ContaReceita.extractor, ContaReceita.size);
	
		setComponentes(pComponente);
	
	}

	/**
	 * The superclass receives the map first; a missing specification key leaves the property null,
	 * which verificaComponentes rejects.
	 */
	public void setComponentes(HashMap comps) {
		
		super.setComponentes(comps);
		
		bean.set(IConstantes.ESPECIFICACAO_RECEITA, comps.get(IConstantes.ESPECIFICACAO_RECEITA));
		
	}	

	/**
	 * Same length rule as expense accounts (9 or 15), but requires the prefix "4".
	 */
	public static boolean isContaReceita(String pFormatoDado) {

		int len = pFormatoDado == null ? 0 : pFormatoDado.length();
		
		if(pFormatoDado == null || 
				(len != 9 && 
						len != 15) ||
						!pFormatoDado.startsWith("4")){
			
			return false;
			
		} else {

			return true;
			
		}
		
	}

	/**
	 * Integer division by 100000000 keeps the leading digit of a nine-digit value, so 412345678
	 * gives 4 and returns true.
	 */
	public static boolean isContaReceita(Integer pFormatoDado) {

		if(((int)(pFormatoDado.intValue() / 100000000)) != 4){
			
			return false;
			
		} else {

			return true;
		
		}
	
	}
	
	/**
	 * Output is the "4" prefix followed by the specification's own string form.
	 */
	public String toString(){
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("4");
		sb.append(bean.get(IConstantes.ESPECIFICACAO_RECEITA));
		
		return sb.toString();
	}

	public void verificaComponentes(String pIDSession, int pCompetencia, IUnidadeGestora pIUG) throws SfingeBusinessException {

		IComponente especificacaoReceita;
		
		if ((especificacaoReceita =(IComponente) bean.get(IConstantes.ESPECIFICACAO_RECEITA)) == null) {
			
			throw new SfingeBusinessException(51316L, new String[]{"especificação da receita [nulo]"});

		}
		
		especificacaoReceita.verificaComponente(pIDSession, pCompetencia, pIUG);

	}


	//Recuperar a conta corrente formatada
	public String getContaCorrenteFormatada() {
		
		return this.toString();
		
	}
}
