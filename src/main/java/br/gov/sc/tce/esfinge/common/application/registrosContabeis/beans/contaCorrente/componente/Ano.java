/*
 * Holds a year as a four-digit component wrapped in a BaseInt built from SIZE and a zero-padding
 * formatter. The value constructor converts any exception from setValue into
 * SfingeBusinessException 51316. Its message argument is the field name followed by the raw input
 * in brackets, such as ano [abc]. verificaComponente performs no check and isPresent is always
 * true.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Ano implements Serializable, IComponente {
    private BaseInt value;
    public static final String NAME = "ano";
    public static final int SIZE = 4;
    public static final NumberFormat FORMATTER = new DecimalFormat("0000");    

    public Ano() {
    }

    public Ano(Object ano) throws SfingeBusinessException {
        try {
            setValue(ano);
        } catch (Exception e) {
            throw new SfingeBusinessException(51316L, new String[] { NAME + " [" + ano + "]" });
        }
    }

    public int getSize() {
        return SIZE;
    }

    public void setValue(Object ano) throws Exception {
        value = new BaseInt(SIZE, FORMATTER, ano);
    }

    public Object getValue() {
        return value;
    }

    public String toString() {
        // Requires a value to have been set; the no-argument constructor leaves value null.
        return value.toString();
    }
    
    @Override
    public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
    }

    @Override
    public boolean isPresent() {
        return true;
    }
}
