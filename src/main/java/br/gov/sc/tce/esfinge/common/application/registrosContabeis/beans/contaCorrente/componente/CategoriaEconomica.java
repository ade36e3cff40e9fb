/*
 * Holds a one-digit economic category of expense as a BaseInt and checks it against a cached
 * lookup table of CategoriaEconomicaDespesa. The table lives in a static TabelaBasicaCacheBO
 * shared by all instances. It is built on the first verificaComponente call from that call's
 * session and competencia, then reused. A code missing from the table raises
 * SfingeBusinessException 51321; if the cache cannot be built, no lookup happens and the code is
 * accepted. Equality compares the wrapped BaseInt values.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CategoriaEconomica implements Serializable, IComponente {
    public CategoriaEconomica() {
    }

    public CategoriaEconomica(Object categoria) throws SfingeBusinessException {
        try {
            setValue(categoria);
        } catch (Exception e) {
            throw new SfingeBusinessException(51316L, new String[] { NAME + " [" + categoria.toString() + "]" });
        }
    }

    public int getSize() {
        return SIZE;
    }

    public void setValue(Object categoria) throws Exception {
        value = new BaseInt(SIZE, FORMATTER, categoria);
    }

    public Object getValue() {
        return value;
    }

    public String toString() {
        return value.toString();
    }

    @Override
    public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
        try {
            // Only the first successful call builds the cache; later calls with another sessionID
            // or competencia reuse the same table.
            if (tiposBO == null)
                tiposBO = new TabelaBasicaCacheBO(sessionID, CategoriaEconomicaDespesa.class, competencia);
        } catch (SfingeHibernateException e) {
        } catch (SfingeApplicationException e) {
        }
        
        int codigo = (int) ((BaseInt)getValue()).getValue();
        // When both builder exceptions left tiposBO null, the code is accepted without a lookup.
        // Otherwise get returning null means the code has no entry in the table.
        if (tiposBO != null && tiposBO.get(codigo) == null)
            throw new SfingeBusinessException(51321L, new String[] { NAME + " [" + codigo + "]" });
    }

    @Override
    public boolean equals(Object obj) {
        // Two categories match when their wrapped BaseInt values are equal; any other type, or
        // null, gives false.
        if (obj != null && obj instanceof CategoriaEconomica)
            return this.getValue().equals(((CategoriaEconomica)obj).getValue());
        else
            return false;
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    public static final String NAME = "categoria econ\u00f4mica de despesa";

    public static final int SIZE = 1;

    public static final NumberFormat FORMATTER = new DecimalFormat("0");

    private BaseInt value;

    private static TabelaBasicaCacheBO tiposBO = null;

    @Override
    public boolean isPresent() {
        return true;
    }
}
