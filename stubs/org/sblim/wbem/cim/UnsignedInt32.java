/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

/** An unsigned 32-bit CIM integer (0 to 4294967295). */
public class UnsignedInt32 extends Number implements Comparable<UnsignedInt32> {

	private static final long serialVersionUID = 1L;

	/** The largest value. */
	public static final long MAX_VALUE = 4294967295L;

	/** The smallest value. */
	public static final long MIN_VALUE = 0;

	private final long iValue;

	public UnsignedInt32(long pValue) {
		if (pValue < MIN_VALUE || pValue > MAX_VALUE)
			throw new NumberFormatException("value out of range for UnsignedInt32: " + pValue);
		iValue = pValue;
	}

	/** Reads a decimal number. */
	public UnsignedInt32(String pValue) {
		this(Long.parseLong(pValue.trim()));
	}

	public double doubleValue() {
		return iValue;
	}

	public float floatValue() {
		return iValue;
	}

	public int intValue() {
		return (int) iValue;
	}

	public long longValue() {
		return iValue;
	}

	public int compareTo(UnsignedInt32 pOther) {
		return Long.compare(iValue, pOther.iValue);
	}

	public boolean equals(Object pObj) {
		return pObj instanceof UnsignedInt32 && ((UnsignedInt32) pObj).iValue == iValue;
	}

	public int hashCode() {
		return Long.hashCode(iValue);
	}

	public String toString() {
		return String.valueOf(iValue);
	}
}
