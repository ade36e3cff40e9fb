/*
 * Holds a bank account number as a raw string that must be exactly ten characters and not all
 * blank. setValue enforces both rules and throws IllegalArgumentException otherwise. The value
 * constructor prints the stack trace and converts that into SfingeBusinessException 51315, naming
 * only the field and not the input. verificaComponente adds no further check and isPresent is
 * always true.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;

public class ContaBanco implements Serializable, IComponente {
    private String value;
    public static final String NAME = "conta bancaria";
    public static final int SIZE = 10;

    public ContaBanco() {
    }

    public ContaBanco(Object conta) throws SfingeBusinessException {
        try {
            setValue(conta);
        } catch (Exception e) {
            e.printStackTrace();
            throw new SfingeBusinessException(51315L, new String[] { NAME });
        }
    }

    public int getSize() {
        return SIZE;
    }

    public void setValue(Object object) {
        if (object == null)
            throw new IllegalArgumentException("valor nulo");
        if (!(object instanceof String))
            throw new IllegalArgumentException("valor n\u00E3o string");
        String value = (String) object;
        // For example, "  00123456" is accepted, while "00123456" (eight characters) and ten
        // spaces are rejected. Leading and trailing spaces are kept as given.
        if (value.length() != SIZE || value.trim().compareTo("") == 0)
            throw new IllegalArgumentException("tamanho n\u00E3o confere");
        else
            this.value = value;
    }

    public static boolean validaFormato(String value) {
        return true;
    }

    public Object getValue() {
        return value;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Left-pads with spaces up to SIZE; because setValue accepts only ten-character strings,
        // the loop appends nothing for a stored value.
        for (int i = 0; i < SIZE - value.length(); i++)
            sb.append(" ");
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
