/*
 * Holds a cell of four components (identificador de uso, grupo de destinação, especificação de
 * fonte and detalhamento) as properties of the DynaBean inherited from ContaCorrente, one per
 * entry of props. Values are either wrapped from raw inputs or copied from a map keyed by
 * IConstantes names. verificaComponentes then requires all four and lets each validate itself, and
 * toString joins them into the formatted code.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.GrupoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Iduso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class CelulaBase extends ContaCorrente implements Serializable {

	/**
	 * Descriptors of the four components in formatting order; each name is an IConstantes key and
	 * each type is the class stored under that key.
	 */
	public static final DynaProperty[] props =
		{ new DynaProperty(IConstantes.IDUSO, Iduso.class),
		  new DynaProperty(IConstantes.GRUPO_DESTINACAO, GrupoDestinacaoRecurso.class),
		  new DynaProperty(IConstantes.ESPECIFICACAO_FONTE_RECURSO, EspecificacaoFonteRecurso.class),
		  new DynaProperty(IConstantes.DETALHAMENTO_DESTINACAO, DetalhamentoDestinacaoRecurso.class),
		};

	public static final int size = 10;
	
	public CelulaBase(DynaProperty props[], BasicDynaClass dynaClass, ExtratorContaCorrente extrator, int size)
	{
		super(props, dynaClass, extrator, size);		
	}

	public CelulaBase(HashMap componentes)
	{
		super(props, new BasicDynaClass(CelulaBase.class.getName(), null, props), new ExtratorContaCorrente(props), size);
		setComponentes(componentes);
	}
	
	public CelulaBase(String formato)
	{
		super(formato);
	}

	/**
	 * Each raw value is wrapped in its component type, whose constructor decides whether the value
	 * is accepted; if one constructor throws, the components already stored stay in the bean.
	 */
	public void setComponentes(Object iduso, Object grupo, Object especificacao, Object detalhamento)
	throws SfingeBusinessException
	{
		bean.set(IConstantes.IDUSO, new Iduso(iduso));
		bean.set(IConstantes.GRUPO_DESTINACAO, new GrupoDestinacaoRecurso(grupo));		
		bean.set(IConstantes.ESPECIFICACAO_FONTE_RECURSO, new EspecificacaoFonteRecurso(especificacao));
		bean.set(IConstantes.DETALHAMENTO_DESTINACAO, new DetalhamentoDestinacaoRecurso(detalhamento));		
	}	

	/**
	 * The base call rejects a null or empty map first. Values are copied unwrapped, and a key
	 * missing from the map stores null, which verificaComponentes reports later.
	 */
	public void setComponentes(HashMap componentes) 
	{
		super.setComponentes(componentes);
		
		bean.set(IConstantes.IDUSO, componentes.get(IConstantes.IDUSO));		
		bean.set(IConstantes.GRUPO_DESTINACAO, componentes.get(IConstantes.GRUPO_DESTINACAO));				
		bean.set(IConstantes.ESPECIFICACAO_FONTE_RECURSO, componentes.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO));		
		bean.set(IConstantes.DETALHAMENTO_DESTINACAO, componentes.get(IConstantes.DETALHAMENTO_DESTINACAO));						
	}
	
	/**
	 * Joins the components in props order with no separator; StringBuilder.append writes an unset
	 * component as the text null.
	 */
	public String toString()
	{
		return new StringBuilder().append(bean.get(IConstantes.IDUSO))
			   .append(bean.get(IConstantes.GRUPO_DESTINACAO))
			   .append(bean.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO))
			   .append(bean.get(IConstantes.DETALHAMENTO_DESTINACAO)).toString();			   
	}
	
	/**
	 * Only uso, grupo and especificação are compared, so two cells that differ only in
	 * detalhamento are equal. This cell's three compared components must be set, since equals is
	 * called on them.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null || !(obj instanceof CelulaBase))
			return false;
		CelulaBase cb = (CelulaBase) obj;
		if (!getBean().get(IConstantes.IDUSO).equals(cb.getBean().get(IConstantes.IDUSO)) ||
			!getBean().get(IConstantes.GRUPO_DESTINACAO).equals(cb.getBean().get(IConstantes.GRUPO_DESTINACAO)) ||								
			!getBean().get(IConstantes.ESPECIFICACAO_FONTE_RECURSO).equals(cb.getBean().get(IConstantes.ESPECIFICACAO_FONTE_RECURSO))					
		  )
			return false;
		else
			return true;
	}

	/**
	 * Combines the same three components that equals compares; detalhamento is left out.
	 */
	public int hashCode()
	{
		Object iduso = getBean().get(IConstantes.IDUSO);
		Object grupo = getBean().get(IConstantes.GRUPO_DESTINACAO);
		Object especificacao = getBean().get(IConstantes.ESPECIFICACAO_FONTE_RECURSO);
		int result = 17;
		result = 31 * result + (iduso == null ? 0 : iduso.hashCode());
		result = 31 * result + (grupo == null ? 0 : grupo.hashCode());
		result = 31 * result + (especificacao == null ? 0 : especificacao.hashCode());
		return result;
	}

	/**
	 * Stops at the first null component with 51316 and a description ending in NULO, such as
	 * identificador de uso [nulo]. Otherwise each component validates itself against the session,
	 * competência and unidade gestora, and the first failure propagates.
	 */
	public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug)
	throws SfingeBusinessException
	{
		IComponente componente;
		if ((componente = (IComponente) bean.get(IConstantes.IDUSO)) == null)
			throw new SfingeBusinessException(51316L, new String[] { "identificador de uso" + NULO });
		componente.verificaComponente(sessionID, competencia, ug);
		if ((componente = (IComponente) bean.get(IConstantes.GRUPO_DESTINACAO)) == null)
			throw new SfingeBusinessException(51316L, new String[] { "tipo de grupo destinação recursos" + NULO });
		componente.verificaComponente(sessionID, competencia, ug);
		if ((componente = (IComponente) bean.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO)) == null)
			throw new SfingeBusinessException(51316L, new String[] { "especificação destinação de recurso" + NULO });
		componente.verificaComponente(sessionID, competencia, ug);
		if ((componente = (IComponente) bean.get(IConstantes.DETALHAMENTO_DESTINACAO)) == null)
			throw new SfingeBusinessException(51316L, new String[] { "detalhamento destinação de recurso" + NULO });
		componente.verificaComponente(sessionID, competencia, ug);
	}
	
	public String getContaCorrenteFormatada() {
		return toString();
	}
}
