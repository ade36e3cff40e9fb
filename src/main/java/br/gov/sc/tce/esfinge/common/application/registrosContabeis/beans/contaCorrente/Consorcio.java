/*
 * Models a consortium current account: a fixed-position string of ten components, from CNPJ
 * through function, subfunction, expense nature fields, element, usage identifier and resource
 * source. The String constructor cuts the text into components with an ExtratorContaCorrente built
 * from props, and the HashMap constructor takes components already cut. Both feed setComponentes,
 * which copies each component into the shared dynamic bean. toString rebuilds the string from the
 * bean. verificaComponentes checks that each required component is present and lets each component
 * validate itself. The element component is the one optional field: it may be blank in the input
 * and is left null in the bean.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CNPJ;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CategoriaEconomica;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Elemento;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Funcao;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.GrupoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Iduso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.SubFuncao;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

/**
 * Estrutura de fonte conta corrente para consorcios.
 */
public class Consorcio extends ContaCorrente implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Ten dynamic fields and the component class of each. dynaClass and extractor are both built
	 * from this array, so adding or removing a field also means updating setComponentes, toString
	 * and verificaComponentes.
	 */
	private static DynaProperty[] props = {
			new DynaProperty(IConstantes.COMPONENTE_CNPJ,CNPJ.class),
			new DynaProperty(IConstantes.FUNCAO,Funcao.class),
			new DynaProperty(IConstantes.SUBFUNCAO,SubFuncao.class),
			new DynaProperty(IConstantes.CATEGORIA_ECONOMICA,CategoriaEconomica.class),
			new DynaProperty(IConstantes.GRUPO_NATUREZA,GrupoNaturezaDespesa.class),
			new DynaProperty(IConstantes.MODALIDADE_APLICACAO,ModalidadeAplicacao.class),
			new DynaProperty(IConstantes.ELEMENTO,Elemento.class),
			new DynaProperty(IConstantes.IDUSO,Iduso.class),
			new DynaProperty(IConstantes.GRUPO_DESTINACAO,GrupoDestinacaoRecurso.class),
			new DynaProperty(IConstantes.ESPECIFICACAO_FONTE_RECURSO,EspecificacaoFonteRecurso.class)
	};
	
	/**
	 * Passing null as the bean class makes BasicDynaClass create BasicDynaBean instances, which
	 * are restricted to the properties in props.
	 */
	private static BasicDynaClass dynaClass = new BasicDynaClass(Consorcio.class.getName(),null,props);
	
	/**
	 * Tamanho do componente neste tipo de conta corrente.
	 */
	public final static int size = 29;
	// posicoes do componente elemento dentro da conta corrente
	public final static int elementoBeginIndex = 23;
	public final static int elementoEndIndex = 25;
	
	private static ExtratorContaCorrente extractor = new ExtratorContaCorrente(props);

	/**
	 * The base length and the extraction both use the trimmed text, but the blank-element check
	 * reads the untrimmed text, so interior spaces at 23-24 still count. Input shorter than 25
	 * characters throws StringIndexOutOfBoundsException at the substring, and null throws
	 * NullPointerException.
	 */
	public Consorcio(String formato) throws SfingeBusinessException {
		super(props,dynaClass,extractor, formato.trim().length());
		HashMap componentes = extractor.extractComponentes(formato.trim());			
		
		// trata especial para conta corrente consorcio sem elemento
		String elementoStr = formato.substring(elementoBeginIndex, elementoBeginIndex + 2);
		if (elementoStr.equals("  ")) {
			componentes.put(Elemento.class.getName(), "  ");
		}
		// fim do tratamento especial
		
		setComponentes(componentes);
	}

	/**
	 * The length is the fixed size of this type of current account. A null or empty map is
	 * reported by setComponentes.
	 */
	public Consorcio(HashMap componentes) {
		super(props,dynaClass,extractor,size);
		setComponentes(componentes);
	}

	/**
	 * A null or empty map is rejected before the base class sees it. Keys missing from the map
	 * leave the matching bean field null, which verificaComponentes later reports as an error.
	 */
	public void setComponentes(HashMap componentes) {
		if (componentes == null) {
			throw new IllegalArgumentException("mapa componentes nulo");
		}
		if (componentes.size() == 0) {
			throw new IllegalArgumentException("mapa componentes vazio");
		}
		super.setComponentes(componentes);

		bean.set(IConstantes.COMPONENTE_CNPJ,componentes.get(IConstantes.COMPONENTE_CNPJ));
		bean.set(IConstantes.FUNCAO,componentes.get(IConstantes.FUNCAO));
		bean.set(IConstantes.SUBFUNCAO,componentes.get(IConstantes.SUBFUNCAO));
		bean.set(IConstantes.CATEGORIA_ECONOMICA,componentes.get(IConstantes.CATEGORIA_ECONOMICA));
		bean.set(IConstantes.GRUPO_NATUREZA,componentes.get(IConstantes.GRUPO_NATUREZA));
		bean.set(IConstantes.MODALIDADE_APLICACAO,componentes.get(IConstantes.MODALIDADE_APLICACAO));
		// A two-space element value becomes null, so an absent element is stored the same way as a
		// missing one and is skipped by verificaComponentes.
		bean.set(IConstantes.ELEMENTO, "  ".equals(componentes.get(IConstantes.ELEMENTO)) ? null : componentes.get(IConstantes.ELEMENTO));
		bean.set(IConstantes.IDUSO,componentes.get(IConstantes.IDUSO));
		bean.set(IConstantes.GRUPO_DESTINACAO,componentes.get(IConstantes.GRUPO_DESTINACAO));
		bean.set(IConstantes.ESPECIFICACAO_FONTE_RECURSO,componentes.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO));
	}

	/**
	 * String.valueOf on the first term makes the whole chain a String concatenation, because
	 * bean.get returns Object. A null element is written back as two spaces so the later fields
	 * keep their positions. Any other null field prints as "null".
	 */
	public String toString() {
		String result = String.valueOf(bean.get(IConstantes.COMPONENTE_CNPJ)) +
			bean.get(IConstantes.FUNCAO) +
			bean.get(IConstantes.SUBFUNCAO) +
			bean.get(IConstantes.CATEGORIA_ECONOMICA) +
			bean.get(IConstantes.GRUPO_NATUREZA) +
			bean.get(IConstantes.MODALIDADE_APLICACAO) +
			(bean.get(IConstantes.ELEMENTO) != null ? bean.get(IConstantes.ELEMENTO) : "  ") + 
			bean.get(IConstantes.IDUSO) +
			bean.get(IConstantes.GRUPO_DESTINACAO) +
			bean.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO);
		return result;
	}

	public static boolean validaFormatoCnpj(String cnpj) {
		return Util.validaCGC(cnpj);
	}

	/**
	 * Left-pads the given CNPJ to 14 characters through Util.formataZeroEsquerda.
	 */
	public static String colocaZeros(String cnpj) {
		return Util.formataZeroEsquerda(cnpj,14);
	}

	/**
	 * Components are checked in string order. The first required one that is null stops the check
	 * with error 51316 and its label, and components after it are not verified.
	 */
	public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
		IComponente componente;

		if ((componente = (IComponente)bean.get(IConstantes.COMPONENTE_CNPJ)) == null) {
			throw new SfingeBusinessException(51316,new String[]{"CNPJ [nulo]"});
		} else { componente.verificaComponente(sessionID,competencia,ug); }

		if ((componente = (IComponente)bean.get(IConstantes.FUNCAO)) == null) {
			throw new SfingeBusinessException(51316,new String[]{"função [nulo]"});
		} else { componente.verificaComponente(sessionID,competencia,ug); }

		if ((componente = (IComponente)bean.get(IConstantes.SUBFUNCAO)) == null) {
			throw new SfingeBusinessException(51316,new String[]{"subfunção [nulo]"});
		} else { componente.verificaComponente(sessionID,competencia,ug); }

		if ((componente = (IComponente)bean.get(IConstantes.CATEGORIA_ECONOMICA)) == null) {
			throw new SfingeBusinessException(51316,new String[]{"categoria econômica de despesa [nulo]"});
		} else { componente.verificaComponente(sessionID,competencia,ug); }

		if ((componente = (IComponente)bean.get(IConstantes.GRUPO_NATUREZA)) == null) {
			throw new SfingeBusinessException(51316,new String[]{"grupo de natureza da despesa [nulo]"});
		} else { componente.verificaComponente(sessionID,competencia,ug); }

		if ((componente = (IComponente)bean.get(IConstantes.MODALIDADE_APLICACAO)) == null) {
			throw new SfingeBusinessException(51316,new String[]{"modalidade de aplicação [nulo]"});
		} else { componente.verificaComponente(sessionID,competencia,ug); }

		// o elemento e opcional neste tipo de conta corrente: so e verificado quando presente
		if ((componente = (IComponente)bean.get(IConstantes.ELEMENTO)) != null) {
			componente.verificaComponente(sessionID, competencia, ug);
		}

		if ((componente = (IComponente)bean.get(IConstantes.IDUSO)) == null) {
			throw new SfingeBusinessException(51316,new String[]{"identificador de uso [nulo]"});
		} else { componente.verificaComponente(sessionID,competencia,ug); }

		if ((componente = (IComponente)bean.get(IConstantes.GRUPO_DESTINACAO)) == null) {
			throw new SfingeBusinessException(51316,new String[]{"tipo de grupo destinação recursos [nulo]"});
		} else { componente.verificaComponente(sessionID,competencia,ug); }

		if ((componente = (IComponente)bean.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO)) == null) {
			throw new SfingeBusinessException(51316,new String[]{"especificação destinação de recurso [nulo]"});
		} else { componente.verificaComponente(sessionID,competencia,ug); }
	}

	public String getContaCorrenteFormatada() {
		return toString();
	}
	
	public static void main(String[] abobrinha) {
		String str = "26125442000158050914120  3324";
		System.out.println(str.substring(23,25));
	}
}
