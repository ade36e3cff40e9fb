/*
 * Holds a conta corrente made of one component, a TipoFonteRecursoCreditoAdicional, which is
 * stored in the dynamic bean inherited from ContaCorrente under the
 * IConstantes.TIPO_FONTE_RECURSO_CREDITO_ADICIONAL key. It can be built from a raw string, which
 * the shared extractor splits into a component map, or from such a map directly, and both paths
 * end in setComponentes. verificaComponentes runs after construction: it fails if the component
 * was never set and otherwise lets the component check itself. toString and
 * getContaCorrenteFormatada both return the component's own text.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoFonteRecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class FonteRecursoAberturaCredito extends ContaCorrente implements Serializable {
    /**
     * The same property list feeds both the bean class and the extractor, so the two agree on the
     * single key and its type.
     */
    private static DynaProperty[] props = new DynaProperty[]{
            new DynaProperty(IConstantes.TIPO_FONTE_RECURSO_CREDITO_ADICIONAL, TipoFonteRecursoCreditoAdicional.class),
    };

    private static BasicDynaClass dynaClass = new BasicDynaClass(FonteRecursoAberturaCredito.class.getName(), null, props);
    private static ExtratorContaCorrente extractor = new ExtratorContaCorrente(props);
    /**
     * Minimum accepted string length, which is also passed to the superclass as the account size.
     */
    private static int size = 2;


    public FonteRecursoAberturaCredito(String formato) throws SfingeBusinessException {
        super(props, dynaClass, extractor, size);

        // Only input that is too short is rejected, and the string is not trimmed first, so "7"
        // fails while "12" or any longer string goes on to the extractor; a null formato throws
        // NullPointerException here.
        if (formato.length() < size) {
            throw new SfingeBusinessException(51316L, new String[] { new StringBuilder().append("fonte de recurso").append("[").append(formato).append("]").toString() });
        }

        setComponentes(extractor.extractComponentes(formato));
    }

    public FonteRecursoAberturaCredito(HashMap componentes) {
        super(props, dynaClass, extractor, size);

        setComponentes(componentes);
    }

    /**
     * Copies only the credit-source entry, so other keys in the map are ignored and a missing key
     * stores null.
     */
    public void setComponentes(HashMap componentes) {
        bean.set(IConstantes.TIPO_FONTE_RECURSO_CREDITO_ADICIONAL, componentes.get(IConstantes.TIPO_FONTE_RECURSO_CREDITO_ADICIONAL));
    }

    public String toString() {
        // StringBuilder turns an unset component into the text "null".
        return new StringBuilder().append(bean.get(IConstantes.TIPO_FONTE_RECURSO_CREDITO_ADICIONAL)).toString();
    }

    public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
        IComponente componente;
        if ((componente = (IComponente) bean.get(IConstantes.TIPO_FONTE_RECURSO_CREDITO_ADICIONAL)) == null) {
            throw new SfingeBusinessException(51316L, new String[] { "tipo de fonte de recurso de crédito adicional" + " [nulo]" });
        }

        componente.verificaComponente(sessionID, competencia, ug);
    }

    public String getContaCorrenteFormatada(){
        return toString();
    }
}
