/*
 * Holds a bank agency number as a six-digit component. The value constructor or setValue wraps any
 * input in a BaseInt built from SIZE and the zero-padding formatter, and toString hands back that
 * BaseInt's text. The value constructor turns any failure from BaseInt into
 * SfingeBusinessException 51316, naming the field and the raw input. verificaComponente does no
 * check and isPresent is always true, so once built the component never rejects itself.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class AgenciaBanco implements Serializable, IComponente {
    private BaseInt value;
    public static final String NAME = "numero de agencia banc\u00E1ria";
    public static final int SIZE = 6;
    /**
     * Pads to at least six digits, so 123 formats as 000123.
     */
    public static final NumberFormat FORMATTER = new DecimalFormat("000000");

    public AgenciaBanco() {
    }

    public AgenciaBanco(Object agencia) throws SfingeBusinessException {
        try {
            setValue(agencia);
        } catch (Exception e) {
            throw new SfingeBusinessException(51316L, new String[] { NAME + " [" + agencia + "]" });
        }
    }

    public int getSize() {
        return SIZE;
    }

    public void setValue(Object agencia) throws Exception {
        value = new BaseInt(SIZE, FORMATTER, agencia);
    }

    public Object getValue() {
        return value;
    }

    public String toString() {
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
