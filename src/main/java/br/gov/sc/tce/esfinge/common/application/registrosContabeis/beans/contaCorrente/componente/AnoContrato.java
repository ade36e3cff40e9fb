/*
 * Holds a contract year as a four-digit component. Input passes through setValue into a BaseInt
 * built from SIZE and the four-zero formatter, and getValue and toString expose that BaseInt. A
 * failure in the value constructor becomes SfingeBusinessException 51316 carrying Ano Contrato
 * [input]. No verification runs in verificaComponente and isPresent is fixed at true.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class AnoContrato implements Serializable, IComponente {

	private static final long serialVersionUID = 1L;
    private BaseInt value;
    public static final String NAME = "Ano Contrato";
    public static final int SIZE = 4;
    /**
     * Pads to at least four digits, so 7 formats as 0007.
     */
    public static final NumberFormat FORMATTER = new DecimalFormat("0000");    

    public AnoContrato() {
    }

    public AnoContrato(Object ano) throws SfingeBusinessException {
        try {
            setValue(ano);
        } catch (Exception e) {
            throw new SfingeBusinessException(51316L, new String[] { NAME + " [" + ano + "]" });
        }
    }

    public int getSize() {
        return SIZE;
    }

    /**
     * The field is assigned only after BaseInt is built, so an exception here leaves the previous
     * value in place.
     */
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
