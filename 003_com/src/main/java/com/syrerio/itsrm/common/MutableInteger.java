package com.syrerio.itsrm.common;

/**
 * Mutable int. Equality and comparison accept any Number through longValue, so a fractional
 * Number is truncated.
 */
public class MutableInteger extends Number implements Comparable {
    static final long serialVersionUID = 1L;
    public int value;

    public int hashCode() {
        // The hash is the value itself.
        return value;
    }

    /**
     * Throws for null or for an argument that is not a Number.
     */
    public boolean equals(Object pRight) {
        Number right = (Number) pRight;
        // Compares as longs: a Long outside the int range never equals, and a Double of 2.9 equals
        // 2.
        return this.value == right.longValue();
    }

    public MutableInteger(int pValue) {
        value = pValue;
    }

    public MutableInteger() {
        this(0);
    }

    public String toString() {
        return Integer.toString(value);
    }

    public byte byteValue() {
        return (byte) this.value;
    }

    public short shortValue() {
        return (short) this.value;
    }

    public int intValue() {
        return this.value;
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
        // Throws ClassCastException for an argument that is not a Number.
        return compareTo((Number) o);
    }

    public int compareTo(Number anotherNumber) {
        long thisVal = this.value;
        long anotherVal = anotherNumber.longValue();
        // Compares instead of subtracting, so a far-off Long such as Long.MAX_VALUE cannot
        // overflow the result.
        return (thisVal < anotherVal ? -1 : (thisVal == anotherVal ? 0 : 1));
    }
}
