/*
 * Mutable holder of one short, kept in the public value field and read by the Number conversions,
 * hashing, equality and ordering. Equality and ordering take any Number and compare against its
 * longValue, so the other side need not be a MutableShort.
 */
package com.syrerio.itsrm.common;

public class MutableShort extends Number implements Comparable {

    static final long serialVersionUID = -3820483661229196779L;

    public short value;

    public int hashCode() {
        return value;
    }

    public boolean equals(Object pRight) {
        Number right = (Number) pRight;

        return value == right.longValue();
    }

    public MutableShort(short pValue) {
        value = pValue;
    }

    public MutableShort(int pValue) {
        // The int is narrowed by keeping its low 16 bits, so 70000 is stored as 4464.
        value = (short) pValue;
    }

    public MutableShort() {
        this(0);
    }

    public String toString() {
        return Integer.toString(value);
    }


    public byte byteValue() {
        // Narrowing keeps the low 8 bits, so a stored value of 300 returns 44.
        return (byte) value;
    }


    public short shortValue() {
        return value;
    }


    public int intValue() {
        return value;
    }


    public long longValue() {
        return value;
    }


    public float floatValue() {
        return value;
    }


    public double doubleValue() {
        return value;
    }

    public int compareTo(Object o) {
        return compareTo((Number) o);
    }

    public int compareTo(Number anotherNumber) {
        long thisVal = value;
        long anotherVal = anotherNumber.longValue();

        return (thisVal < anotherVal ? -1 : (thisVal == anotherVal ? 0 : 1));
    }
}
