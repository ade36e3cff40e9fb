/*
 * Holds a 14-digit CNPJ as a BaseInt and checks it with Util.validaCGC on request. The value
 * constructor only parses: it wraps setValue and turns any failure into SfingeBusinessException
 * 51316. verificaComponente needs a value already set; it reads the number back as a long and
 * raises 51321 when the check fails. isPresent is always true.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CNPJ implements Serializable, IComponente {
    private BaseInt value;
    public static final String NAME = "CNPJ";
    public static final int SIZE = 14;
    /**
     * Fourteen zeros pad shorter numbers on the left.
     */
    public static final NumberFormat FORMATTER = new DecimalFormat("00000000000000");

    public CNPJ() {
    }

    public CNPJ(Object cnpj) throws SfingeBusinessException {
        try {
            setValue(cnpj);
        } catch (Exception e) {
            throw new SfingeBusinessException(51316L, new String[] { NAME + " [" + cnpj.toString() + "]" });
        }
    }

    public int getSize() {
        return SIZE;
    }

    public void setValue(Object cnpj) throws Exception {
        value = new BaseInt(SIZE, FORMATTER, cnpj);
    }

    public Object getValue() {
        return value;
    }

    @Override
    public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
        long val = ((BaseInt) getValue()).getValue();
        // val + "" gives the plain decimal digits with no leading zeros, so a stored
        // 00123456000190 reaches validaCGC as the twelve characters 123456000190.
        if (!Util.validaCGC(val + ""))
            throw new SfingeBusinessException(51321L, new String[] { NAME + " [" + val + "]" });
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    public String toString() {
        return value.toString();
    }

}
