/*
 * A mutable long holder that is also a Number. Equality and ordering compare the value against any
 * Number through longValue.
 */
package com.syrerio.itsrm.common;

public class MutableLong extends Number implements Comparable {
	static final long serialVersionUID = 5555858844105630152L;
    public long value;

    public int hashCode() {
        // XORs the high 32 bits with the low 32 bits, the same fold Long.hashCode uses.
        return (int)(value>>>32 ^ value&0xffffffffL);
    }

    /**
     * Any Number is accepted, so a value of 3 equals Integer 3 and also Double 3.9, which
     * truncates to 3.
     */
    public boolean equals(Object pRight) {
        Number right=(Number)pRight;
        return this.value == right.longValue();
    }

    public MutableLong(long pValue) {
        value = pValue;
    }

    public MutableLong() {
        this(0L);
    }

    public String toString() {
        return Long.toString(value);
    }

    public byte byteValue() {
        return (byte) this.value;
    }

    public short shortValue() {
        return (short) this.value;
    }

    public int intValue() {
        return (int) this.value;
    }

    public long longValue() {
        return this.value;
    }

    public float floatValue() {
        return (float) this.value;
    }

    public double doubleValue() {
        return (double) this.value;
    }

    public int compareTo(Object o) {
        return compareTo((Number)o);
    }

    public int compareTo(Number anotherLong) {
        long thisVal = this.value;
        long anotherVal = anotherLong.longValue();
        // Explicit comparisons avoid the overflow that subtracting two longs could cause.
        return (thisVal<anotherVal ? -1 : (thisVal==anotherVal ? 0 : 1));
    }
}
