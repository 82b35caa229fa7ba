/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

/** An unsigned 8-bit CIM integer (0 to 255). */
public class UnsignedInt8 extends Number implements Comparable<UnsignedInt8> {

	private static final long serialVersionUID = 1L;

	/** The largest value. */
	public static final short MAX_VALUE = 255;

	/** The smallest value. */
	public static final short MIN_VALUE = 0;

	private final short iValue;

	public UnsignedInt8(short pValue) {
		if (pValue < MIN_VALUE || pValue > MAX_VALUE)
			throw new NumberFormatException("value out of range for UnsignedInt8: " + pValue);
		iValue = pValue;
	}

	/** Reads a decimal number. */
	public UnsignedInt8(String pValue) {
		this(parseShort(pValue));
	}

	public double doubleValue() {
		return iValue;
	}

	public float floatValue() {
		return iValue;
	}

	public int intValue() {
		return iValue;
	}

	public long longValue() {
		return iValue;
	}

	private static short parseShort(String pValue) {
		int mValue = Integer.parseInt(pValue.trim());
		if (mValue < MIN_VALUE || mValue > MAX_VALUE)
			throw new NumberFormatException("value out of range for UnsignedInt8: " + pValue);
		return (short) mValue;
	}

	public int compareTo(UnsignedInt8 pOther) {
		return iValue - pOther.iValue;
	}

	public boolean equals(Object pObj) {
		return pObj instanceof UnsignedInt8 && ((UnsignedInt8) pObj).iValue == iValue;
	}

	public int hashCode() {
		return iValue;
	}

	public String toString() {
		return String.valueOf(iValue);
	}
}
