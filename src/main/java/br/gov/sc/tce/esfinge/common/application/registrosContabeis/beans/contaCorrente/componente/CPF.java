/*
 * Holds an 11-digit CPF as a BaseInt and validates it on demand through Util.validaCPF. The value
 * constructor only parses, mapping any exception from setValue to SfingeBusinessException 51316
 * with the field name and input. verificaComponente requires a value to be set first. It rebuilds
 * the number as a long and throws 51321 with that number when validation fails. isPresent always
 * returns true.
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

public class CPF implements Serializable, IComponente {
    private BaseInt value;
    public static final String NAME = "CPF";
    public static final int SIZE = 11;
    public static final NumberFormat FORMATTER = new DecimalFormat("00000000000");

    public CPF() {
    }

    public CPF(Object cpf) throws SfingeBusinessException {
        try {
            setValue(cpf);
        } catch (Exception e) {
            throw new SfingeBusinessException(51316L, new String[] { NAME + " [" + cpf.toString() + "]" });
        }
    }

    public int getSize() {
        return SIZE;
    }

    public void setValue(Object cpf) throws Exception {
        value = new BaseInt(SIZE, FORMATTER, cpf);
    }

    public Object getValue() {
        return value;
    }

    @Override
    public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
        long val = ((BaseInt) getValue()).getValue();
        // The long is turned into text without padding, so a CPF stored as 01234567890 reaches
        // validaCPF as the ten characters 1234567890.
        if (!Util.validaCPF(val + ""))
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
