/*
 * Extracts a credor component by matching width. Among the property types, only those whose
 * getSize equals the whole code length are sliced and stored under their class name.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.Credor;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.ExtratorComponente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.commons.beanutils.DynaProperty;

public class ExtratorCredor extends ExtratorContaCorrente implements Serializable {	

    public ExtratorCredor(DynaProperty props[])
    {
    	super(props);
    }

	public HashMap extractComponentes(String formato) throws SfingeBusinessException
	{
		// A null code, or one shorter than Credor.minSize, fails with 51316.
		if (formato == null || formato.length() < Credor.minSize)
			throw new SfingeBusinessException(51316L, new String[] {"credor[" + formato + "]" });

		int index = 0;
		HashMap componentes = new HashMap();
		Class klass;
		int size;
		
		for (int i = 0; i < getProps().length; i++) {
			klass = getProps()[i].getType();
			size = 0;
			
			try {
				// The width is read reflectively as in the other extractors; failures other than
				// InvocationTargetException leave it at 0.
				Object object = klass.newInstance();
				Method getSize = klass.getMethod("getSize", null);
				size = ((Integer)getSize.invoke(object, null)).intValue();
			} catch (IllegalAccessException iae) {
				iae.printStackTrace();
			} catch (NoSuchMethodException nsme) {
				nsme.printStackTrace();
			} catch (InvocationTargetException ite) {
                throw new SfingeBusinessException(51316L, ((SfingeBusinessException) ite.getTargetException()).getMessageParameters());
			} catch(InstantiationException ie) {
				ie.printStackTrace();
			}
			// With widths 4 and 6, a 6-character code stores only the second component. A length
			// matching no width returns an empty map, since no final length check follows.
			if (size == formato.length())
			{
				ExtratorComponente extractor = new ExtratorComponente(klass, size);
				componentes.put(klass.getName(), extractor.extract(formato.substring(index, index + size)));
				index += size;
			}
		}
		return componentes;
    }

}
