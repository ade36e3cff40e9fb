/*
 * Holds a 2009-layout bank account number as a raw string of exactly fifteen characters that are
 * not all blank. setValue rejects null, non-String, wrong-length and blank input with
 * IllegalArgumentException. The value constructor prints the trace and rethrows
 * SfingeBusinessException 51316 with a fixed argument built from a literal label and NULO. The
 * offending input therefore never appears in the message. verificaComponente accepts everything
 * and isPresent is always true.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;

public class ContaBanco2009 implements Serializable, IComponente {
    private static final long serialVersionUID = 1L;
    private String value;
    public static final String NAME = "conta bancaria 2009";
    /**
     * Appended to the label to give the constant message argument conta bancária [ ].
     */
    public static final String NULO = " [ ]";
    public static final int SIZE = 15;

    public ContaBanco2009() {
    }

    public ContaBanco2009(Object conta) throws SfingeBusinessException {
        try {
            setValue(conta);
        } catch (Exception e) {
            e.printStackTrace();
            throw new SfingeBusinessException(51316L, new String[] { "conta banc\u00e1ria" + NULO });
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
        // A fifteen-character string of digits passes; fourteen characters, sixteen characters or
        // fifteen spaces fail.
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
        // Left-pads with spaces up to SIZE; a stored value is always fifteen characters, so no
        // spaces are added.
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
