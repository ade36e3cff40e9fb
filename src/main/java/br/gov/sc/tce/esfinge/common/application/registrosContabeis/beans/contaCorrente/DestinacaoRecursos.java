/*
 * Represents a plain destination-of-resources cell that adds nothing to CelulaBase. It reuses the
 * base property list and delegates setting and verifying to the base class. Its own steps are a
 * fixed size of 10 and a length check on the string form before the shared ExtratorContaCorrente
 * splits it.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.CelulaBase;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class DestinacaoRecursos extends CelulaBase implements Serializable {

	/**
	 * The same array object as CelulaBase.props, so any change to that array is seen here too.
	 */
	private static DynaProperty[] props = CelulaBase.props;

	private static BasicDynaClass dynaClass = new BasicDynaClass(DestinacaoRecursos.class.getName(), null, props);
	private static ExtratorContaCorrente extractor = new ExtratorContaCorrente(props);
	
	/**
	 * Minimum and declared length of the string form. Shorter strings are rejected with error
	 * 51316 before extraction.
	 */
	private static int size = 10;

	public DestinacaoRecursos(Object iduso, Object grupoDestinacao, Object especificacao, Object detalhamento) throws SfingeBusinessException {
		super(props, dynaClass, extractor, size);
		setComponentes(iduso, grupoDestinacao, especificacao, detalhamento);
	}

	public DestinacaoRecursos(HashMap componentes) {
		super(props, dynaClass, extractor, size);
		setComponentes(componentes);
	}

    @Override
    public void setComponentes(HashMap componentes) {
    	// Only delegates, so no extra null or empty-map checks apply here, unlike DeducaoReceita.
    	super.setComponentes(componentes);
    }

	public DestinacaoRecursos(String formato) throws SfingeBusinessException {
		super(props, dynaClass, extractor, size);
		if(formato.length() < size)
			throw new SfingeBusinessException(51316L, new String[]{"destinação de recursos[" + formato + "]"});
		setComponentes(extractor.extractComponentes(formato));
	}

	@Override
	public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
		super.verificaComponentes(sessionID, competencia, ug);
	}
}
