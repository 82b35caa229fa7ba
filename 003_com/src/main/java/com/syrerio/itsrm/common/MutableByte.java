/*
 * Mutable holder of one byte, kept in the public value field. The Number conversions, hashing,
 * equality and ordering all read that field, so writing it changes the result of every later call.
 */
package com.syrerio.itsrm.common;

public class MutableByte extends Number implements Comparable {

    static final long serialVersionUID = 5734060965015693388L;

    public byte value;

    public int hashCode() {
        // The byte widens with its sign, so a value of -5 hashes to -5, which keeps hashing
        // consistent with equals on the same field.
        return value;
    }

    public boolean equals(Object pRight) {
        MutableByte right = (MutableByte) pRight;

        return value == right.value;
    }

    public MutableByte(byte pValue) {
        value = pValue;
    }

    public MutableByte() {
        this((byte) 0);
    }

    public String toString() {
        return Integer.toString(value);
    }


    public byte byteValue() {
        return value;
    }


    public short shortValue() {
        return (short) value;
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
        return compareTo((MutableByte) o);
    }

    public int compareTo(MutableByte anotherByte) {
        int thisVal = value;
        int anotherVal = anotherByte.value;

        // Both bytes are widened to int and compared with explicit branches, so the result is only
        // -1, 0 or 1; for example, 3 against -2 returns 1.
        return (thisVal < anotherVal ? -1 : (thisVal == anotherVal ? 0 : 1));
    }
}
