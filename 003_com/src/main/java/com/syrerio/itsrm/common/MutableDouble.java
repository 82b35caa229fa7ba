package com.syrerio.itsrm.common;

/**
 * Mutable double, the base of the rate and count holders (MutableOps, MutableCntPerSec, …).
 * Equality and comparison accept any Number through doubleValue.
 */
public class MutableDouble extends Number implements Comparable {
    static final long serialVersionUID = 1L;
    public double value;

    public int hashCode() {
        // The same hash Double gives for this value.
        long bits = Double.doubleToLongBits(value);
        return (int) (bits ^ (bits >>> 32));
    }

    /**
     * Throws for null or for an argument that is not a Number.
     */
    public boolean equals(Object pRight) {
        Number right = (Number) pRight;
        // Uses == on doubles: NaN never equals anything, itself included, and 0.0 equals -0.0.
        return this.value == right.doubleValue();
    }

    public MutableDouble(double pValue) {
        value = pValue;
    }

    public MutableDouble() {
        this(0.0);
    }

    public String toString() {
        return Double.toString(value);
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
        return (long) this.value;
    }

    public float floatValue() {
        return (float) this.value;
    }

    public double doubleValue() {
        return this.value;
    }

    public int compareTo(Object o) {
        // Throws ClassCastException for an argument that is not a Number.
        return compareTo((Number) o);
    }

    public int compareTo(Number anotherNumber) {
        // Double.compare orders -0.0 before 0.0 and NaN above every other value.
        return Double.compare(this.value, anotherNumber.doubleValue());
    }
}
