/*
 * Holds a fixed-width integer code as a long, together with its width in characters and a
 * NumberFormat used to render it. Text input must have exactly that width and parse as a long. An
 * Integer or Long is stored without any width check. The constructor picks the path from the
 * argument's runtime type.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base;

import java.io.Serializable;
import java.text.NumberFormat;

public class BaseInt implements Serializable {

    private int size;

    private NumberFormat formatter;

    private long value;

    protected void init(int size, NumberFormat formatter) {
        this.size = size;
        this.formatter = formatter;
    }

    public BaseInt() {
    }

    public BaseInt(int size, NumberFormat formatter, Object object) throws Exception {
        if (object == null) {
            // A null argument returns before init runs, so size stays 0, formatter stays unset and
            // value stays 0.
            return;
        }
        init(size, formatter);

        if (object instanceof String) {
            setValue((String) object);
        } else if (object instanceof char[]) {
            setValue((char[]) object);
        } else if (object instanceof Integer) {
            setValue(((Integer) object).longValue());
        } else if (object instanceof Long) {
            setValue(((Long) object).longValue());
        } else {
            // Any other type, such as Short or BigInteger, is rejected even though it is numeric.
            throw new  IllegalArgumentException("classe " + object.getClass().getName() + "invalida");
        }
    }

    public long getValue() {
        return value;
    }

    public long getSize() {
        return size;
    }

    public String getStringValue() {
        return toString();
    }

    public void setValue(char[] value) throws Exception {
        setValue(new String(value));
    }

    public void setValue(String value) throws Exception {
        if (value == null) {
            throw new IllegalArgumentException(getClass().getName() + "nulo(a)");
        }
        // For size 4, "0042" stores 42 and "-042" stores -42, while "42" is rejected here. Text of
        // the right length that contains non-digits fails later in Long.parseLong with
        // NumberFormatException.
        if (value.length() != size) {
            throw new IllegalArgumentException(getClass().getName() + "(" + value + ") com tamanho diferente de "
                    + size);
        }
        setValue(Long.parseLong(value));
    }

    public void setValue(long value) {
        this.value = value;
    }

    public boolean equals(java.lang.Object obj) {
        if (obj == null || !(obj instanceof BaseInt)) {
            return false;
        }
        BaseInt bi = (BaseInt) obj;
        // Only size and value are compared, so the formatter and the concrete subclass play no
        // part.
        if (getSize() == bi.getSize() && getValue() == bi.getValue()) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return 31 * size + (int) (value ^ (value >>> 32));
    }

    public String toString() {
        return formatter.format(value);
    }

}
