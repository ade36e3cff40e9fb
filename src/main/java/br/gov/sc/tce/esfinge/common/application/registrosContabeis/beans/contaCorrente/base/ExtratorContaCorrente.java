/*
 * Default extractor of a conta corrente code. The component types of props are taken in order;
 * each one reports its width through getSize on a throwaway instance, and consecutive slices of
 * the code of those widths are turned into components by ExtratorComponente. The result maps each
 * component's class name to the component built. A code that is too short for the components, or
 * that has text left over after the last one, fails with 51316.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.ExtratorComponente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.commons.beanutils.DynaProperty;

public class ExtratorContaCorrente implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Component descriptors in the order their slices appear in the code.
	 */
	private DynaProperty props[];

	public ExtratorContaCorrente(DynaProperty props[]) {
		this.props = props;
	}

	public DynaProperty[] getProps() {
		return props;
	}

	@SuppressWarnings("unchecked")
	public HashMap extractComponentes(String formato) throws SfingeBusinessException {
		if (formato == null)
			throw new SfingeBusinessException(51316L, new String[] {"conta corrente[" + formato + "]"});

		int index = 0;
		HashMap componentes = new HashMap();
		Class klass;
		int size;

		for (int i = 0; i < getProps().length; i++) {
			klass = getProps()[i].getType();
			size = 0;

			try {
				// As in the other extractors, the width comes from a throwaway instance. A failure
				// inside getSize or the constructor is reissued under 51316 with its parameters;
				// other reflection failures are printed and leave the width at 0.
				Object object = klass.newInstance();
				Method getSize = klass.getMethod("getSize", null);
				size = ((Integer) getSize.invoke(object, null)).intValue();
			} catch (IllegalAccessException iae) {
				iae.printStackTrace();
			} catch (NoSuchMethodException nsme) {
				nsme.printStackTrace();
			} catch (InvocationTargetException ite) {
				throw new SfingeBusinessException(51316L, ((SfingeBusinessException) ite.getTargetException()).getMessageParameters());
			} catch (InstantiationException ie) {
				ie.printStackTrace();
			}

			// Missing text: the component does not fit in what is left of the code.
			if (index + size > formato.length())
				throw new SfingeBusinessException(51316L, new String[] {"conta corrente[" + formato + "]"});

			ExtratorComponente extractor = new ExtratorComponente(klass, size);
			componentes.put(klass.getName(), extractor.extract(formato.substring(index, index + size)));
			index += size;
		}

		// Text left over after the last component.
		if (index != formato.length())
			throw new SfingeBusinessException(51316L, new String[] {"conta corrente[" + formato + "]"});

		return componentes;
	}
}
