/*
 * Represents an expense cell as a dynamic bean. The bean holds seven expense components, from
 * unidade orçamentária through elemento, followed by the components CelulaBase declares. The
 * property list, dynamic class, extractor and minimum length are built once in a static block and
 * passed to the CelulaBase constructor by every instance. A cell is filled in one of three ways:
 * from loose values, which are wrapped in component objects; from a map of prepared components; or
 * from a formatted string split by the extractor. Each setter fills the seven own properties first
 * and then hands the rest to CelulaBase, and verificaComponentes later checks every component in
 * the same order.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.CelulaBase;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CategoriaEconomica;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Elemento;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoAcao;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class CelulaDespesa extends CelulaBase implements Serializable
{
	/**
	 * These are static and shared by all instances; they describe the layout, while the values
	 * live in the inherited bean.
	 */
	private static DynaProperty[] props;
	private static BasicDynaClass dynaClass;
	private static ExtratorContaCorrente extractor;
	private static int size;

	static
	{
		// props must be built first because both the dynamic class and the extractor are created
		// from it; CelulaBase.props is already set at this point because a superclass is
		// initialized before its subclass.
		props = initProps();
		dynaClass = new BasicDynaClass(CelulaDespesa.class.getName(), null,props);
		extractor = new ExtratorContaCorrente(props);
		// This is the minimum length, in characters, a formatted string must have before the
		// String constructor will parse it.
		size = 29;
	}

	// componentes proprios da despesa primeiro, seguidos dos componentes da celula base
	private static DynaProperty[] initProps()
	{
		// The copy keeps the seven expense properties at indexes 0 to 6 and moves each base
		// property i to i+7; with, say, four base properties the array has 11 entries and the
		// extractor sees the expense components first.
		int i, len = CelulaBase.props.length;
		DynaProperty[] p = new DynaProperty[len + 7];
		
		p[0] = new DynaProperty(IConstantes.UNIDADE_ORCAMENTARIA, UnidadeOrcamentaria.class);
		p[1] = new DynaProperty(IConstantes.TIPO_ACAO, TipoAcao.class);
		p[2] = new DynaProperty(IConstantes.PROJETO_ATIVIDADE, ProjetoAtividade.class);
		p[3] = new DynaProperty(IConstantes.CATEGORIA_ECONOMICA, CategoriaEconomica.class);
		p[4] = new DynaProperty(IConstantes.GRUPO_NATUREZA, GrupoNaturezaDespesa.class);
		p[5] = new DynaProperty(IConstantes.MODALIDADE_APLICACAO, ModalidadeAplicacao.class);
		p[6] = new DynaProperty(IConstantes.ELEMENTO, Elemento.class);

		for (i=0;i<len;i++)
			p[i+7] = CelulaBase.props[i];
		return p;
	}

	/**
	 * Each raw value is wrapped in its component class by setComponentes, and the last four values
	 * are passed on to CelulaBase.
	 */
	public CelulaDespesa(Object unidadeOrcamentaria, Object tipoAcao, Object projetoAtividade, Object categoriaEconomica, Object grupoNatureza, Object modalidadeAplicacao, Object elemento, Object iduso, Object grupoDestinacao, Object especificacao, Object detalhamento) throws SfingeBusinessException
	{
		super(props, dynaClass, extractor, size);
		setComponentes(unidadeOrcamentaria, tipoAcao, projetoAtividade, categoriaEconomica, grupoNatureza, modalidadeAplicacao, elemento, iduso, grupoDestinacao, especificacao, detalhamento);
	}
	
	/**
	 * The map's values are stored as given, with no wrapping into component classes.
	 */
	public CelulaDespesa(HashMap componentes)
	{
		super(props, dynaClass, extractor, size);
		setComponentes(componentes);
	}
	
	public CelulaDespesa(String formato) throws SfingeBusinessException
	{
		super(props, dynaClass, extractor, size);
		
		// Strings shorter than 29 characters are rejected with error 51316 before any parsing; the
		// message quotes the input inside "celula de despesa[...]".
		if (formato.length() < size)
			throw new SfingeBusinessException(51316, new String[]{new StringBuilder("celula de despesa[").append(formato).append("]").toString()});
		setComponentes(extractor.extractComponentes(formato));
	}

	public void setComponentes(HashMap componentes)
	{
		// Null or empty maps are refused, but a map that lacks some keys is accepted: the missing
		// properties are stored as null, and verificaComponentes reports them later.
		if (componentes == null)
			throw new IllegalArgumentException("mapa componentes nulo");
		
		if (componentes.size()==0)
			throw new IllegalArgumentException("mapa componentes vazio");
		
		bean.set(IConstantes.UNIDADE_ORCAMENTARIA, componentes.get(IConstantes.UNIDADE_ORCAMENTARIA));
		bean.set(IConstantes.TIPO_ACAO, componentes.get(IConstantes.TIPO_ACAO));
		bean.set(IConstantes.PROJETO_ATIVIDADE, componentes.get(IConstantes.PROJETO_ATIVIDADE));
		bean.set(IConstantes.CATEGORIA_ECONOMICA, componentes.get(IConstantes.CATEGORIA_ECONOMICA));
		bean.set(IConstantes.GRUPO_NATUREZA, componentes.get(IConstantes.GRUPO_NATUREZA));
		bean.set(IConstantes.MODALIDADE_APLICACAO, componentes.get(IConstantes.MODALIDADE_APLICACAO));
		bean.set(IConstantes.ELEMENTO, componentes.get(IConstantes.ELEMENTO));

		// The base properties are read from the same map, so one map must carry both the expense
		// keys and the base keys.
		super.setComponentes(componentes);
	}
	
	public void setComponentes(Object unidadeOrcamentaria, Object tipoAcao, Object projetoAtividade, Object categoriaEconomica, Object grupoNatureza, Object modalidadeAplicacao, Object elemento, Object iduso, Object grupoDestinacao, Object especificacao, Object detalhamento) throws SfingeBusinessException
	{
		bean.set(IConstantes.UNIDADE_ORCAMENTARIA, new UnidadeOrcamentaria(unidadeOrcamentaria));
		bean.set(IConstantes.TIPO_ACAO, new TipoAcao(tipoAcao));
		bean.set(IConstantes.PROJETO_ATIVIDADE, new ProjetoAtividade(projetoAtividade));
		bean.set(IConstantes.CATEGORIA_ECONOMICA, new CategoriaEconomica(categoriaEconomica));
		bean.set(IConstantes.GRUPO_NATUREZA, new GrupoNaturezaDespesa(grupoNatureza));
		bean.set(IConstantes.MODALIDADE_APLICACAO, new ModalidadeAplicacao(modalidadeAplicacao));
		bean.set(IConstantes.ELEMENTO, new Elemento(elemento));

		super.setComponentes(iduso, grupoDestinacao, especificacao, detalhamento);
	}

	public String toString()
	{
		// Components are joined with no separators in property order, expense components first and
		// the base text last.
		return new StringBuilder().append(bean.get(IConstantes.UNIDADE_ORCAMENTARIA)).append(bean.get(IConstantes.TIPO_ACAO)).append(bean.get(IConstantes.PROJETO_ATIVIDADE)).append(bean.get(IConstantes.CATEGORIA_ECONOMICA)).append(bean.get(IConstantes.GRUPO_NATUREZA)).append(bean.get(IConstantes.MODALIDADE_APLICACAO)).append(bean.get(IConstantes.ELEMENTO)).append(super.toString()).toString();
	}

	public String toStringCON118()
	{
		// Unlike toString, this joins values with separators and reads some base properties
		// straight from the bean. The result has the shape a+b+c+d.e.f.g.h.i: unidade, tipo de
		// ação, projeto/atividade and categoria are joined by "+", and the remaining values by
		// ".". Elemento and detalhamento are not included.
		return new StringBuilder().append(bean.get(IConstantes.UNIDADE_ORCAMENTARIA)).append("+").append(bean.get(IConstantes.TIPO_ACAO)).append("+").append(bean.get(IConstantes.PROJETO_ATIVIDADE)).append("+").append(bean.get(IConstantes.CATEGORIA_ECONOMICA)).append(".").append(bean.get(IConstantes.GRUPO_NATUREZA)).append(".").append(bean.get(IConstantes.MODALIDADE_APLICACAO)).append(".").append(bean.get(IConstantes.IDUSO)).append(".").append(bean.get(IConstantes.GRUPO_DESTINACAO)).append(".").append(bean.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO)).toString();
	}

	public boolean equals(Object obj)
	{
		// Only another CelulaDespesa can be equal; each listed expense component is compared with
		// its own equals, and the base components are compared through CelulaBase.equals.
		if (obj==null || !(obj instanceof CelulaDespesa))
			return false;
		
		CelulaDespesa cd = (CelulaDespesa)obj;
		
		if ( !getBean().get(IConstantes.UNIDADE_ORCAMENTARIA).equals(cd.getBean().get(IConstantes.UNIDADE_ORCAMENTARIA)) ||
			 !getBean().get(IConstantes.TIPO_ACAO).equals(cd.getBean().get(IConstantes.TIPO_ACAO)) ||
			 !getBean().get(IConstantes.PROJETO_ATIVIDADE).equals(cd.getBean().get(IConstantes.PROJETO_ATIVIDADE)) ||
			 !getBean().get(IConstantes.CATEGORIA_ECONOMICA).equals(cd.getBean().get(IConstantes.CATEGORIA_ECONOMICA)) ||
	         !getBean().get(IConstantes.GRUPO_NATUREZA).equals(cd.getBean().get(IConstantes.GRUPO_NATUREZA)) ||
			 !getBean().get(IConstantes.MODALIDADE_APLICACAO).equals(cd.getBean().get(IConstantes.MODALIDADE_APLICACAO)) ||
			 !super.equals((CelulaBase)obj))
		  return false;
		
		return true;
	}

	public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException
	{
		IComponente componente;
		
		// Components are checked in property order, and the first null one stops the check with
		// error 51316 naming it. A non-null component validates itself against the session,
		// competência and unidade gestora, and any failure it raises propagates.
		if ((componente=(IComponente)bean.get(IConstantes.UNIDADE_ORCAMENTARIA))==null)
			throw new SfingeBusinessException(51316, new String[]{"unidade orçamentária [nulo]"});
		
		componente.verificaComponente(sessionID, competencia, ug);

		if ((componente=(IComponente)bean.get(IConstantes.TIPO_ACAO))==null)
			throw new SfingeBusinessException(51316, new String[]{"tipo de ação [nulo]"});
		
		componente.verificaComponente(sessionID, competencia, ug);

		if ((componente=(IComponente)bean.get(IConstantes.PROJETO_ATIVIDADE))==null)
			throw new SfingeBusinessException(51316, new String[]{"projeto ou atividade [nulo]"});
		
		componente.verificaComponente(sessionID, competencia, ug);

		if ((componente=(IComponente)bean.get(IConstantes.CATEGORIA_ECONOMICA))==null)
			throw new SfingeBusinessException(51316, new String[]{"categoria econômica de despesa [nulo]"});
		
		componente.verificaComponente(sessionID, competencia, ug);

		if ((componente=(IComponente)bean.get(IConstantes.GRUPO_NATUREZA))==null)
			throw new SfingeBusinessException(51316, new String[]{"grupo de natureza da despesa [nulo]"});
		
		componente.verificaComponente(sessionID, competencia, ug);

		if ((componente=(IComponente)bean.get(IConstantes.MODALIDADE_APLICACAO))==null)
			throw new SfingeBusinessException(51316, new String[]{"modalidade de aplicação [nulo]"});
		
		componente.verificaComponente(sessionID, competencia, ug);

		if ((componente=(IComponente)bean.get(IConstantes.ELEMENTO))==null)
			throw new SfingeBusinessException(51316, new String[]{"elemento de despesa [nulo]"});
		
		componente.verificaComponente(sessionID, competencia, ug);

		// Base components are checked only after all seven expense components have passed.
		super.verificaComponentes(sessionID, competencia, ug);
	}
}
