/*
 * Builds a component by reflection. It cuts the first size characters off a layout string and
 * passes them to klass's public constructor that takes a single Object, then returns the new
 * instance as IComponente. The class and width are fixed at construction but can be replaced
 * through the setters.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ExtratorComponente implements Serializable {

    private int size;

    private Class klass;

    public ExtratorComponente(Class klass, int size) {
        this.size = size;
        this.klass = klass;
    }

    public Class getKlass() {
        return klass;
    }

    public void setKlass(Class klass) {
        this.klass = klass;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public IComponente extract(String formato) throws SfingeBusinessException {
        Class [] paramTypes = {Object.class};
        // A formato shorter than size makes substring throw StringIndexOutOfBoundsException before
        // any reflection runs.
        Object [] args = {formato.substring(0, size)};
        Constructor constructor = null;
        IComponente componente = null;
        
        try {
            constructor = klass.getConstructor(paramTypes);
            componente = (IComponente) constructor.newInstance(args);
        } catch (NoSuchMethodException nsme) {
            nsme.printStackTrace();
        } catch (IllegalAccessException iae) {
            iae.printStackTrace();
        } catch (InvocationTargetException ite) { 
            // An exception thrown by the constructor itself is unwrapped and rethrown as the
            // business exception.
            throw (SfingeBusinessException) ite.getCause();
        } catch (InstantiationException ie) {
            ie.printStackTrace();
        } 
        
        // Returns null when lookup or instantiation failed, since those cases only print a stack
        // trace.
        return componente;
    }
}
