/*
 * Holds a creditor identifier as a plain string with no length or format check. setValue only
 * casts its input to String, so a non-String raises ClassCastException. The value constructor
 * turns that into SfingeBusinessException 51316 with credor [input]. verificaComponente does
 * nothing and isPresent is always true.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;

public class Credor implements Serializable, IComponente {
    private static final long serialVersionUID = 1L;
    private String value;
    public static final String NAME = "credor";
    /**
     * Reported by getSize only; setValue does not compare the string against it.
     */
    public static final int SIZE = 32;

    public Credor() {
    }

    public Credor(Object credor) throws SfingeBusinessException {
        try {
            setValue(credor);
        } catch (Exception e) {
            throw new SfingeBusinessException(51316L, new String[] { NAME + " [" + credor + "]" });
        }
    }

    public int getSize() {
        return SIZE;
    }

    public void setValue(Object credor) throws Exception {
        value = (String)credor;
    }

    public Object getValue() {
        return value;
    }

    public String toString() {
        return value.toString();
    }

	@Override
	public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
		;
	}

	@Override
	public boolean isPresent() {
		return true;
	}
}
