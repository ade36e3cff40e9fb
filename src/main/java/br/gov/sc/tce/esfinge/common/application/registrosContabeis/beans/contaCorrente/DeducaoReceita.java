/*
 * Describes a revenue-deduction cell: a TipoDeducaoReceita component followed by everything
 * CelulaBase already holds. The type is set first in each setter, and then the rest is delegated
 * to CelulaBase. The same order is kept in toString, where the type text precedes the base text,
 * and in verificaComponentes, where the type is checked before the base components. Built from a
 * string, the value must be at least 12 characters long before the shared ExtratorContaCorrente
 * splits it.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.CelulaBase;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoDeducaoReceita;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class DeducaoReceita extends CelulaBase implements Serializable {

	/**
	 * Built once from CelulaBase.props, so this class's property list always starts with the
	 * deduction type.
	 */
	private static DynaProperty[] props = initProps();

	private static BasicDynaClass dynaClass = new BasicDynaClass(DeducaoReceita.class.getName(), null, props);
	private static ExtratorContaCorrente extractor = new ExtratorContaCorrente(props);
	
	/**
	 * Minimum length for the string form. It is two more than the 10 that DestinacaoRecursos uses
	 * for CelulaBase alone.
	 */
	private static int size = 12;

	public DeducaoReceita(Object codigoDeducao, Object iduso, Object grupoDestinacao, Object especificacao, Object detalhamento) throws SfingeBusinessException {
		super(props, dynaClass, extractor, size);
		setComponentes(codigoDeducao, iduso, grupoDestinacao, especificacao, detalhamento);
	}
	public DeducaoReceita(HashMap componentes){
		super(props, dynaClass, extractor, size);
		setComponentes(componentes);
	}
	public DeducaoReceita(String formato) throws SfingeBusinessException {
		super(props, dynaClass, extractor, size);
		// Shorter input is rejected before extraction, with error 51316 and the raw string in the
		// message.
		if(formato.length() < size)
			throw new SfingeBusinessException(51316L, new String[]{"dedução de receita[" + formato + "]"});
		setComponentes(extractor.extractComponentes(formato));
	}

	/**
	 * Monta as propriedades: o tipo de dedução da receita seguido das
	 * propriedades de CelulaBase.
	 */
	private static DynaProperty[] initProps() {
		int len = CelulaBase.props.length;
		// One extra slot is made for the deduction type. Each base property at index i is copied
		// to index i + 1.
		DynaProperty[] p = new DynaProperty[  len + 1 ];

		p[0] = new DynaProperty(IConstantes.TIPO_DEDUCAO_RECEITA, TipoDeducaoReceita.class);

		for (int i = 0; i < len; i++) {
			p[i + 1] = CelulaBase.props[i];
		}

		return p;
	}

	@Override
    public void setComponentes(HashMap componentes) {
		// Null and empty maps fail fast with IllegalArgumentException, before any property is
		// written.
		if (componentes == null)
			throw new IllegalArgumentException("mapa componentes nulo");
		if (componentes.size() == 0)
			throw new IllegalArgumentException("mapa componentes vazio");

		// A missing key stores null here, and that null surfaces later in verificaComponentes.
		bean.set(IConstantes.TIPO_DEDUCAO_RECEITA, componentes.get(IConstantes.TIPO_DEDUCAO_RECEITA));
		super.setComponentes(componentes);
	}

	public void setComponentes(Object codigoDeducao, Object iduso, Object grupoDestinacao, Object especificacao, Object detalhamento)
		throws SfingeBusinessException {

		bean.set(IConstantes.TIPO_DEDUCAO_RECEITA, new TipoDeducaoReceita(codigoDeducao));
		// Wrapping codigoDeducao can throw SfingeBusinessException before the base components are
		// set.
		super.setComponentes(iduso, grupoDestinacao, especificacao, detalhamento);
	}

	@Override
    public String toString() {
		return bean.get(IConstantes.TIPO_DEDUCAO_RECEITA) + super.toString();
	}

	@Override
	public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {

		IComponente componente;

		// A component whose getValue() is null is rejected like a missing one, and base checks are
		// not reached.
		if ( (componente = (IComponente)bean.get(IConstantes.TIPO_DEDUCAO_RECEITA)) == null || componente.getValue() == null)
			throw new SfingeBusinessException(51316L, new String[]{"tipo de dedução da receita [nulo]"});

		componente.verificaComponente(sessionID, competencia, ug);

		super.verificaComponentes(sessionID, competencia, ug);
	}
}
