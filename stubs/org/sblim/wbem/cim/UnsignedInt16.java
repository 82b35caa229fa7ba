/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

/** An unsigned 16-bit CIM integer (0 to 65535). */
public class UnsignedInt16 extends Number implements Comparable<UnsignedInt16> {

	private static final long serialVersionUID = 1L;

	/** The largest value. */
	public static final int MAX_VALUE = 65535;

	/** The smallest value. */
	public static final int MIN_VALUE = 0;

	private final int iValue;

	public UnsignedInt16(int pValue) {
		if (pValue < MIN_VALUE || pValue > MAX_VALUE)
			throw new NumberFormatException("value out of range for UnsignedInt16: " + pValue);
		iValue = pValue;
	}

	/** Reads a decimal number. */
	public UnsignedInt16(String pValue) {
		this(Integer.parseInt(pValue.trim()));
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

	public int compareTo(UnsignedInt16 pOther) {
		return Integer.compare(iValue, pOther.iValue);
	}

	public boolean equals(Object pObj) {
		return pObj instanceof UnsignedInt16 && ((UnsignedInt16) pObj).iValue == iValue;
	}

	public int hashCode() {
		return iValue;
	}

	public String toString() {
		return String.valueOf(iValue);
	}
}
