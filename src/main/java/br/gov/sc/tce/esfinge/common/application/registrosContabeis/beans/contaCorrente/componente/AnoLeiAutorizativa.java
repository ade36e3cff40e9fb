/*
 * Holds the year of an authorizing law as a four-digit component. setValue wraps the input in a
 * BaseInt sized by SIZE and formatted by FORMATTER, and toString returns the BaseInt's text. The
 * value constructor catches any exception from that step and rethrows SfingeBusinessException
 * 51316 with Ano Lei Autorizativa [input] as its argument. verificaComponente accepts every value
 * and isPresent always answers true.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class AnoLeiAutorizativa implements Serializable, IComponente {

	/**
	 * Explicit serialization version, so the JVM does not derive one from the class shape.
	 */
	private static final long serialVersionUID = 1L;
    private BaseInt value;
    public static final String NAME = "Ano Lei Autorizativa";
    public static final int SIZE = 4;
    public static final NumberFormat FORMATTER = new DecimalFormat("0000");    

    public AnoLeiAutorizativa() {
    }

    public AnoLeiAutorizativa(Object ano) throws SfingeBusinessException {
        try {
            setValue(ano);
        } catch (Exception e) {
            // String concatenation prints a null input as null, giving Ano Lei Autorizativa
            // [null].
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
