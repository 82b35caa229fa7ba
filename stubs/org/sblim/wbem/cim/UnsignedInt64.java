/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

import java.math.BigInteger;

/** An unsigned 64-bit CIM integer (0 to 2^64-1). */
public class UnsignedInt64 extends Number implements Comparable<UnsignedInt64> {

	private static final long serialVersionUID = 1L;

	/** The largest value. */
	public static final BigInteger MAX_VALUE = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);

	/** The smallest value. */
	public static final BigInteger MIN_VALUE = BigInteger.ZERO;

	private final BigInteger iValue;

	public UnsignedInt64(BigInteger pValue) {
		if (pValue.compareTo(MIN_VALUE) < 0 || pValue.compareTo(MAX_VALUE) > 0)
			throw new NumberFormatException("value out of range for UnsignedInt64: " + pValue);
		iValue = pValue;
	}

	/** Takes the value of a long, which must not be negative. */
	public UnsignedInt64(long pValue) {
		this(BigInteger.valueOf(pValue));
	}

	/** Reads a decimal number. */
	public UnsignedInt64(String pValue) {
		this(new BigInteger(pValue.trim()));
	}

	public BigInteger bigIntegerValue() {
		return iValue;
	}

	public double doubleValue() {
		return iValue.doubleValue();
	}

	public float floatValue() {
		return iValue.floatValue();
	}

	public int intValue() {
		return iValue.intValue();
	}

	public long longValue() {
		return iValue.longValue();
	}

	public int compareTo(UnsignedInt64 pOther) {
		return iValue.compareTo(pOther.iValue);
	}

	public boolean equals(Object pObj) {
		return pObj instanceof UnsignedInt64 && ((UnsignedInt64) pObj).iValue.equals(iValue);
	}

	public int hashCode() {
		return iValue.hashCode();
	}

	public String toString() {
		return iValue.toString();
	}
}
