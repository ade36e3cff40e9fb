/*
 * Holds a 16-digit commitment number as a BaseInt, together with a presence flag that callers can
 * clear through setPresent. Input goes through setValue, and the value constructor maps any
 * failure there to SfingeBusinessException 51316. verificaComponente rejects only a zero number,
 * raising 51321. isPresent returns the flag, which starts as true, so an instance counts as
 * present until setPresent(false) is called.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ComponenteEmpenho implements Serializable, IComponente {
    private boolean present = true;
    private BaseInt value;
    public static final String NAME = "empenho";
    public static final int SIZE = 16;
    /**
     * Sixteen zeros, used both as the pattern for FORMATTER and as the text shown in the
     * zero-number error.
     */
    public static final String zeroedFormat = "0000000000000000";
    public static final NumberFormat FORMATTER = new DecimalFormat(zeroedFormat);
    public static final String blankFormat = "                ";

    public ComponenteEmpenho() {
    }

    public ComponenteEmpenho(Object empenho) throws SfingeBusinessException {
        try {
            setValue(empenho);
        } catch (Exception e) {
            throw new SfingeBusinessException(51316L, new String[] { NAME + " [" + empenho.toString() + "]" });
        }
    }

    public int getSize() {
        return SIZE;
    }

    public void setValue(Object empenho) throws Exception {
        value = new BaseInt(SIZE, FORMATTER, empenho);
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public Object getValue() {
        return value;
    }

    public String toString() {
        return value.toString();
    }

    @Override
    public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
        long codigo = ((BaseInt)getValue()).getValue();
        // The message shows the sixteen-zero pattern rather than the parsed number, which is
        // always zero at this point.
        if (codigo == 0)
            throw new SfingeBusinessException(51321L, new String[] { NAME + " [" + zeroedFormat + "]" });
    }

    @Override
    public boolean isPresent() {
        return present;
    }
}
