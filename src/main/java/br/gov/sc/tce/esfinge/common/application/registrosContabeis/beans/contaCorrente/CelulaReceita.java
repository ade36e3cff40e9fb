/*
 * Represents a revenue cell as a dynamic bean with a deduction type and a revenue specification
 * placed ahead of the CelulaBase components. It uses a property list, dynamic class, extractor and
 * 20-character minimum length, all built once per class. It is filled in the same three ways as
 * the expense cell (raw values, a map or a formatted string), with the two own components set
 * before the rest is handed to CelulaBase. Validation treats the deduction type as optional but
 * requires the specification.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.CelulaBase;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoDeducaoReceita;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class CelulaReceita extends CelulaBase implements Serializable
{
	private static DynaProperty[] props;
	private static BasicDynaClass dynaClass;
	private static ExtratorContaCorrente extractor;
	private static int size;

	static
	{
		// props is built first because the dynamic class and the extractor are both created from
		// it.
		props = initProps();
		dynaClass = new BasicDynaClass(CelulaReceita.class.getName(), null, props);
		extractor = new ExtratorContaCorrente(props);
		size = 20;
	}

	// componentes proprios da receita primeiro, seguidos dos componentes da celula base
	private static DynaProperty[] initProps()
	{
		int i, len = CelulaBase.props.length;
		// The own properties take indexes 0 and 1, and each base property i moves to i+2, so the
		// extractor sees the revenue components first.
		DynaProperty[] p = new DynaProperty[len + 2];

		p[0] = new DynaProperty(IConstantes.TIPO_DEDUCAO_RECEITA, TipoDeducaoReceita.class);
		p[1] = new DynaProperty(IConstantes.ESPECIFICACAO_RECEITA, EspecificacaoReceita.class);

		for (i=0;i<len;i++)
			p[i+2] = CelulaBase.props[i];
		return p;
	}

	/**
	 * The naturezaReceita argument becomes the ESPECIFICACAO_RECEITA component, and the last four
	 * values go to CelulaBase.
	 */
	public CelulaReceita(Object tipoDeducao, Object naturezaReceita, Object iduso, Object grupoDestinacao, Object especificacao, Object detalhamento) throws SfingeBusinessException
	{
		super(props, dynaClass, extractor, size);
		setComponentes(tipoDeducao, naturezaReceita, iduso, grupoDestinacao, especificacao, detalhamento);
	}
	
	public CelulaReceita(HashMap componentes)
	{
		super(props, dynaClass, extractor, size);
		setComponentes(componentes);
	}
	
	public CelulaReceita(String formato) throws SfingeBusinessException
	{
		super(props, dynaClass, extractor, size);
		
		// Strings shorter than 20 characters are refused with error 51316 before the extractor
		// parses them.
		if (formato.length() < size)
			throw new SfingeBusinessException(51316, new String[]{new StringBuilder("celula de receita[").append(formato).append("]").toString()});
		setComponentes(extractor.extractComponentes(formato));
	}

	public void setComponentes(HashMap componentes)
	{
		if (componentes == null)
			throw new IllegalArgumentException("mapa componentes nulo");
		
		if (componentes.size()==0)
			throw new IllegalArgumentException("mapa componentes vazio");

			// Map values are stored unwrapped, and absent keys leave null; that is accepted for
			// the deduction type but rejected for the specification in verificaComponentes.
			bean.set(IConstantes.TIPO_DEDUCAO_RECEITA, componentes.get(IConstantes.TIPO_DEDUCAO_RECEITA));
			bean.set(IConstantes.ESPECIFICACAO_RECEITA, componentes.get(IConstantes.ESPECIFICACAO_RECEITA));

		super.setComponentes(componentes);
	}
	
	public void setComponentes(Object tipoDeducao, Object naturezaReceita, Object iduso, Object grupoDestinacao, Object especificacao, Object detalhamento) throws SfingeBusinessException
	{
		bean.set(IConstantes.TIPO_DEDUCAO_RECEITA, new TipoDeducaoReceita(tipoDeducao));
		bean.set(IConstantes.ESPECIFICACAO_RECEITA, new EspecificacaoReceita(naturezaReceita));

		super.setComponentes(iduso, grupoDestinacao, especificacao, detalhamento);
	}

	public String toString()
	{
		// Output follows the property order (deduction type, specification, then the base text)
		// with no separators.
		return new StringBuilder().append(bean.get(IConstantes.TIPO_DEDUCAO_RECEITA)).append(bean.get(IConstantes.ESPECIFICACAO_RECEITA)).append(super.toString()).toString();
	}

	public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException
	{
		IComponente componente;
		
		// The deduction type is optional: it is validated only when it is present and holds a
		// non-null value, so a cell with no deduction passes this step.
		if ((componente=(IComponente)bean.get(IConstantes.TIPO_DEDUCAO_RECEITA))!=null)
			if (componente.getValue() != null)
				componente.verificaComponente(sessionID, competencia, ug);
		
		// The specification is mandatory; a null one stops the check with error 51316 before the
		// base components are examined.
		if ((componente=(IComponente)bean.get(IConstantes.ESPECIFICACAO_RECEITA))==null)
			throw new SfingeBusinessException(51316, new String[]{"especificação da receita [nulo]"});
		
		componente.verificaComponente(sessionID, competencia, ug);

		super.verificaComponentes(sessionID, competencia, ug);
	}
}
