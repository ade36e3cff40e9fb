/*
 * Extracts the components of a precatório code by consecutive fixed widths, each read reflectively
 * from its property type's getSize. Each slice's value is stored under the class name of its
 * component type.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.Precatorio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.ExtratorComponente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.commons.beanutils.DynaProperty;

public class ExtratorPrecatorio extends ExtratorContaCorrente implements Serializable {     

    public ExtratorPrecatorio(DynaProperty props[])
    {
    	super(props);
    }

	@SuppressWarnings("unchecked")
    public HashMap extractComponentes(String formato) throws SfingeBusinessException
	{
		// Only a minimum length, Precatorio.minSize, is checked up front. There is no maximum; the
		// final index check catches extra text.
		if (formato == null || formato.length() < Precatorio.minSize)
			throw new SfingeBusinessException(51316L, new String[] {"precatorio[" + formato + "]" });

		int index = 0;
		HashMap componentes = new HashMap();
		Class klass;
		int size;
		
		for (int i = 0; i < getProps().length; i++) 
		{
			klass = getProps()[i].getType();
			size = 0;
			
			try 
			{
				Object object = klass.newInstance();
				Method getSize = klass.getMethod("getSize", null);
				size = ((Integer)getSize.invoke(object, null)).intValue();
			} catch (IllegalAccessException iae) 
			{
				iae.printStackTrace();
			} catch (NoSuchMethodException nsme) 
			{
				nsme.printStackTrace();
			} catch (InvocationTargetException ite) 
			{
                // The cause is cast to SfingeBusinessException and its parameters are reissued
                // under 51316.
                throw new SfingeBusinessException(51316L, ((SfingeBusinessException) ite.getTargetException()).getMessageParameters());
			} catch(InstantiationException ie) 
			{
				ie.printStackTrace();
			}
			
			// A component that no longer fits in the remaining text is skipped, so trailing
			// components may be absent.
			if (formato.length() - (size + index) >= 0) 
			{
				ExtratorComponente extractor = new ExtratorComponente(klass, size);
				componentes.put(klass.getName(), extractor.extract(formato.substring(index, index + size)));
				index += size;
			}
		}

		// Every character must belong to a component that was taken. With widths 3 and 5, a code
		// of 8 passes, while a code of 6 takes 3 characters, skips the second component and fails.
		if(index != formato.length())
			throw new SfingeBusinessException(51316L, new String[] {"Precatório" });		
		
		return componentes;
    }

}
