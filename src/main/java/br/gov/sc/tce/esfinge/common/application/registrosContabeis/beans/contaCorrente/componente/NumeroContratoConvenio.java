/*
 * Stores a contract-or-agreement number as a String of exactly SIZE characters that is not
 * entirely whitespace. Constructors pass input through setValue and turn any rejection into a
 * business error, while verificaComponente checks nothing further.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;

public class NumeroContratoConvenio implements Serializable, IComponente {
    
    private static final long serialVersionUID = 1L;
    public static final String NAME = "numero contrato/convenio";
    public static final int SIZE = 16;
    
    private String value;

    public NumeroContratoConvenio() {
    }

    public NumeroContratoConvenio(Object conta) throws SfingeBusinessException {
        try {
            setValue(conta);
        } catch (Exception e) {
            e.printStackTrace();
            // After printing the stack trace, raises business error 51315 labelled only with NAME,
            // so the caller sees neither the input nor the specific reason.
            throw new SfingeBusinessException(51315L, new String[] { NAME });
        }
    }

    @Override
    public int getSize() {
        return SIZE;
    }

    @Override
    public void setValue(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("valor nulo");
        }

        // Anything other than a String, such as an Integer, is rejected rather than converted.
        if (!(object instanceof String)) {
            throw new IllegalArgumentException("valor não string");
        }

        String value = (String) object;

        // Both shorter and longer strings fail; a 15-character value is rejected just like a
        // 17-character one.
        if (value.length() != SIZE) {
            throw new IllegalArgumentException("tamanho não confere");
        }

        // Catches a value of the right length that is all blanks, like sixteen spaces.
        if (value.trim().compareTo("") == 0) {
            throw new IllegalArgumentException("tamanho não confere");
        }

        this.value = value;
    }

    public static boolean validaFormato(String value) {
        return true;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Since the stored value always has exactly SIZE characters, no padding is added here.
        for (int i = 0; i < SIZE - value.length(); i++) {
            sb.append(" ");
        }
        sb.append(value);
        return sb.toString();
    }

    @Override
    public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
    }

    @Override
    public boolean isPresent() {
        return true;
    }
}
