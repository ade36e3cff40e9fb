/*
 * Splits a conta corrente code into components of fixed width. Each property type in props reports
 * its width through a reflective getSize call, and consecutive slices of the code are handed to
 * ExtratorComponente. The result maps each component's class name to its extracted value.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.ExtratorComponente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.commons.beanutils.DynaProperty;

public class ExtratorContaCorrenteCpfCnpj extends ExtratorContaCorrente implements Serializable {

    private static final long serialVersionUID = 1L;
    private String nomeEntidadeSimples;
    private String nomeEntidadeParaUsuario;
    private int minSize;
    private int maxSize;

    public ExtratorContaCorrenteCpfCnpj(DynaProperty props[], String nomeEntidadeSimples, String nomeEntidadeParaUsuario, int minSize, int maxSize) {
        super(props);
        this.nomeEntidadeSimples = nomeEntidadeSimples;
        this.nomeEntidadeParaUsuario = nomeEntidadeParaUsuario;
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    @SuppressWarnings("unchecked")
    @Override
    public HashMap extractComponentes(String formato) throws SfingeBusinessException {
        // A null code, or a length outside minSize to maxSize inclusive, fails with 51488 before
        // any slicing starts.
        if (formato == null || formato.length() < minSize || formato.length() > maxSize) {
            throw new SfingeBusinessException(51488L, new String[]{nomeEntidadeSimples + "[" + formato + "]"});
        }

        int index = 0;
        HashMap componentes = new HashMap();
        Class klass;
        int size;

        for (int i = 0; i < getProps().length; i++) {
            klass = getProps()[i].getType();
            size = 0;

            try {
                // A throwaway instance is built only to read its width. Reflection failures other
                // than InvocationTargetException are printed and leave size at 0. For an
                // InvocationTargetException, the cause is cast to SfingeBusinessException and its
                // parameters are reissued under 51316.
                Object object = klass.newInstance();
                Method getSize = klass.getMethod("getSize", null);
                size = ((Integer) getSize.invoke(object, null)).intValue();
            }
            catch (IllegalAccessException iae) {
                iae.printStackTrace();
            }
            catch (NoSuchMethodException nsme) {
                nsme.printStackTrace();
            }
            catch (InvocationTargetException ite) {
                throw new SfingeBusinessException(51316L, ((SfingeBusinessException) ite.getTargetException()).getMessageParameters());
            }
            catch (InstantiationException ie) {
                ie.printStackTrace();
            }

            // A component is taken only if it still fits in the remaining text; otherwise it is
            // skipped, so trailing components may be absent. With widths 4 and 2, a code of 4
            // characters yields one entry and a code of 6 yields two.
            if (formato.length() - (size + index) >= 0) {
                ExtratorComponente extractor = new ExtratorComponente(klass, size);
                componentes.put(klass.getName(), extractor.extract(formato.substring(index, index + size)));
                index += size;
            }
        }

        // Leftover text fails. With the same widths, a code of 5 takes 4 characters, skips the
        // second component and ends with index 4.
        if (index != formato.length()) {
            throw new SfingeBusinessException(51316L, new String[]{nomeEntidadeParaUsuario});
        }
        return componentes;
    }
}
