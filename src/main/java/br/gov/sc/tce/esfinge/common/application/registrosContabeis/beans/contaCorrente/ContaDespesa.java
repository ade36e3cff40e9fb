/*
 * Represents an expense account code: a leading "3" followed by five components (economic
 * category, expense nature group, application modality, element, element detail) held as
 * properties of a dynamic bean. An instance can be built from five raw values, from a ready
 * component map, or from a formatted string. The string is first checked by isContaDespesa, then
 * split by the shared extractor once the prefix is removed. toString rebuilds the string from the
 * bean, and verificaComponentes validates each component in a fixed order against the session,
 * competence period and management unit.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CategoriaEconomica;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.DetalhamentoElemento;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Elemento;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class ContaDespesa extends ContaCorrente implements Serializable {

	/**
	 * One property array feeds both the bean class and the extractor, so property names and
	 * component types match in both places.
	 */
	private static DynaProperty[] props = new DynaProperty[] { 
		new DynaProperty(IConstantes.CATEGORIA_ECONOMICA, CategoriaEconomica.class),
		new DynaProperty(IConstantes.GRUPO_NATUREZA, GrupoNaturezaDespesa.class),
		new DynaProperty(IConstantes.MODALIDADE_APLICACAO, ModalidadeAplicacao.class),
		new DynaProperty(IConstantes.ELEMENTO, Elemento.class),
		new DynaProperty(IConstantes.DETALHAMENTO_ELEMENTO, DetalhamentoElemento.class)
	};
	private static BasicDynaClass dynaClass = new BasicDynaClass(ContaDespesa.class.getName(), null, ContaDespesa.props);
	private static ExtratorContaCorrente extractor = new ExtratorContaCorrente(ContaDespesa.props);
	private static int prefix_size = "3".length();

	/**
	 * Sums to 9 characters: one for the prefix plus 1+1+2+2+2 for the five components.
	 */
	private static int size = prefix_size + 1 + 1 + 2 + 2 + 2;
	
	/**
	 * Leaves every component unset; verificaComponentes rejects such an instance until the
	 * components are filled.
	 */
	public ContaDespesa() {
		
		super(ContaDespesa.props, ContaDespesa.dynaClass, ContaDespesa.extractor, ContaDespesa.size);
		
	}

	/**
	 * Each argument is wrapped in its component type by setComponentes, so a value a component
	 * constructor rejects surfaces here as SfingeBusinessException.
	 */
	public ContaDespesa(Object pCategoriaEconomica, Object pGrupoNatureza, Object pModalidadeAplicacao, Object pElemento, Object pDetalhamentoElemento) throws SfingeBusinessException {
		
		super(ContaDespesa.props, ContaDespesa.dynaClass, ContaDespesa.extractor, ContaDespesa.size);
		
		setComponentes(pCategoriaEconomica, pGrupoNatureza, pModalidadeAplicacao, pElemento, pDetalhamentoElemento);
		
	}
	
	/**
	 * The map must already hold component objects under the IConstantes keys; they are stored as
	 * given, without conversion.
	 */
	public ContaDespesa (HashMap pComponentes){
		
		super(ContaDespesa.props, ContaDespesa.dynaClass, ContaDespesa.extractor, ContaDespesa.size);
		
		setComponentes(pComponentes);
		
	}
	
	/**
	 * Input is accepted only when isContaDespesa passes, meaning 9 or 15 characters starting with
	 * "3".
	 */
	public ContaDespesa(String pFormatoDado) throws SfingeBusinessException {
		
		super(ContaDespesa.props, ContaDespesa.dynaClass, ContaDespesa.extractor, ContaDespesa.size);
		
		/// verficar se formato é de conta de despesa.
		if(!ContaDespesa.isContaDespesa(pFormatoDado)){
			
			// The message shows the first character of the rejected input.
			throw new SfingeBusinessException(51321L, new String[] {"prefixo de conta de despesa [" + pFormatoDado.substring(0, 1) + "]"});
			
		} else {

			// The "3" prefix is removed before extraction, so for "319011001" the extractor
			// receives "19011001".
			HashMap componentes = ContaDespesa.extractor.extractComponentes(pFormatoDado.substring(ContaDespesa.prefix_size));
			
			setComponentes(componentes);
			
		}

		
	}

	/**
	 * Unlike the map overload, this one does not call the superclass setComponentes and only
	 * replaces the bean properties.
	 */
	public void setComponentes(Object pCategoriaEconomica, Object pGrupoNatureza, Object pModalidadeAplicacao, Object pElemento, Object pDetalhamentoElemento) throws SfingeBusinessException {
		
		bean.set(IConstantes.CATEGORIA_ECONOMICA, new CategoriaEconomica(pCategoriaEconomica));
		bean.set(IConstantes.GRUPO_NATUREZA, new GrupoNaturezaDespesa(pGrupoNatureza));
		bean.set(IConstantes.MODALIDADE_APLICACAO, new ModalidadeAplicacao(pModalidadeAplicacao));
		bean.set(IConstantes.ELEMENTO, new Elemento(pElemento));
		bean.set(IConstantes.DETALHAMENTO_ELEMENTO, new DetalhamentoElemento(pDetalhamentoElemento));
	
	}
	
	/**
	 * The superclass receives the map first; then each key is copied into the bean, and a missing
	 * key stores null, which verificaComponentes later reports.
	 */
	public void setComponentes(HashMap comps) {
		
		super.setComponentes(comps);
		
		bean.set(IConstantes.CATEGORIA_ECONOMICA, comps.get(IConstantes.CATEGORIA_ECONOMICA));
		bean.set(IConstantes.GRUPO_NATUREZA, comps.get(IConstantes.GRUPO_NATUREZA));
		bean.set(IConstantes.MODALIDADE_APLICACAO, comps.get(IConstantes.MODALIDADE_APLICACAO));
		bean.set(IConstantes.ELEMENTO, comps.get(IConstantes.ELEMENTO));
		bean.set(IConstantes.DETALHAMENTO_ELEMENTO, comps.get(IConstantes.DETALHAMENTO_ELEMENTO));
		
	}
	
	/**
	 * Checks only the length and the first character, not the component contents.
	 */
	public static boolean isContaDespesa(String pFormatoDado) {

		int len = pFormatoDado == null ? 0 : pFormatoDado.length();
		
		if(pFormatoDado == null || 
				(len != 9 && 
						len != 15) || 
				!pFormatoDado.startsWith("3")){
			
			return false;
			
		} else {

			return true;
			
		}
		
	}

	/**
	 * Integer division by 100000000 leaves the leading digit of a nine-digit value, so 319011001
	 * gives 3 and returns true.
	 */
	public static boolean isContaDespesa(Integer pFormatoDado) {

		if (((int) (pFormatoDado.intValue() / 100000000)) != 3) {

			return false;

		} else {

			return true;

		}

	}	
	
	/**
	 * Each component is appended through its own toString after the "3" prefix, so the result
	 * mirrors the string form that was parsed.
	 */
	public String toString(){

		StringBuffer sb = new StringBuffer();

		sb.append("3");
		sb.append(bean.get(IConstantes.CATEGORIA_ECONOMICA));
		sb.append(bean.get(IConstantes.GRUPO_NATUREZA));
		sb.append(bean.get(IConstantes.MODALIDADE_APLICACAO));
		sb.append(bean.get(IConstantes.ELEMENTO));
		sb.append(bean.get(IConstantes.DETALHAMENTO_ELEMENTO));

		return sb.toString();

	}	
	
	
	/**
	 * Checks stop at the first null or invalid component, in the order category, group, modality,
	 * element and detail.
	 */
	public void verificaComponentes(String pIDSession, int pCompetencia, IUnidadeGestora pIUG) throws SfingeBusinessException {

		/** VERIFICA COERENCIA DO COMPONENTE CATEGORIA ECONOMICA **/
		IComponente categoriaEconomica =(IComponente) bean.get(IConstantes.CATEGORIA_ECONOMICA);
		if(categoriaEconomica == null){
			throw new SfingeBusinessException(51316L, new String[]{"categoria econômica de despesa [nulo]"});
		}
		categoriaEconomica.verificaComponente(pIDSession, pCompetencia, pIUG);

		/** VERIFICA COERENCIA DO COMPONENTE GRUPO NATUREZA DESPESA **/
		IComponente grupoNatureza =(IComponente) bean.get(IConstantes.GRUPO_NATUREZA);
		if(grupoNatureza == null){
			throw new SfingeBusinessException(51316L, new String[]{"grupo de natureza da despesa [nulo]"});
		}
		grupoNatureza.verificaComponente(pIDSession, pCompetencia, pIUG);

		/** VERIFICA COERENCIA DO COMPONENTE MODALIDADE DE APLICACAO **/
		IComponente modalidadeAplicacao = (IComponente) bean.get(IConstantes.MODALIDADE_APLICACAO);
		if(modalidadeAplicacao == null){
			throw new SfingeBusinessException(51316L, new String[]{"modalidade de aplicação [nulo]"});
		}
		modalidadeAplicacao.verificaComponente(pIDSession, pCompetencia, pIUG);

		/** VERIFICA COERENCIA DO COMPONENTE ELEMENTO **/
		Elemento elemento = null;
		int valorElemento = 0;
		// An element whose numeric value is 0 is rejected with the same "null" message as a
		// missing element; valorElemento is kept for the detail check.
		if(!((elemento =(Elemento) bean.get(IConstantes.ELEMENTO)) == null) &&
			(valorElemento = (int)((BaseInt)elemento.getValue()).getValue()) != 0){
			elemento.verificaComponente(pIDSession, pCompetencia, pIUG);
		} else {
			throw new SfingeBusinessException(51316L, new String[]{"elemento de despesa [nulo]"});
		}
		
		DetalhamentoElemento detalhamento = null;
		if((detalhamento = (DetalhamentoElemento) bean.get(IConstantes.DETALHAMENTO_ELEMENTO)) == null){
			throw new SfingeBusinessException(51316L, new String[]{"detalhamento[nulo] de elemento de despesa"});
		}
		
		// The modality was already checked as non-null above, so reading its value below cannot
		// hit a null. From period 201001 on, the detail check is skipped only when the detail is 0
		// and either the element is 11 or the modality is 71. For example, period 201005 with
		// element 11 and detail 0 is skipped, while period 200912 is always checked.
		ModalidadeAplicacao ma = (ModalidadeAplicacao) bean.get(IConstantes.MODALIDADE_APLICACAO);
		
		//a partir de 201001, detalhamento 0 dispensa a verificação quando o elemento é 11 ou a modalidade de aplicação é 71
		if (
				pCompetencia < 201001 || 
				(
						(valorElemento != 11) && 
						((int)((BaseInt)ma.getValue()).getValue() != 71)
				) || 
				(int)((BaseInt)detalhamento.getValue()).getValue() != 0
		){
			// The element value is passed along, so the detail is validated in the context of its
			// element.
			detalhamento.verificaComponente(pIDSession, pCompetencia, valorElemento, pIUG);
		}

	}

	//Recuperar a conta corrente formatada
	public String getContaCorrenteFormatada() {
		
		return this.toString();
		
	}
	
}
