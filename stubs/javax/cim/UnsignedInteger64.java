/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

import java.math.BigInteger;

/** An unsigned 64-bit CIM integer (0 to 2^64-1). */
public class UnsignedInteger64 extends Number implements Comparable<UnsignedInteger64> {

	private static final long serialVersionUID = 1L;

	/** The largest value. */
	public static final BigInteger MAX_VALUE = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);

	/** The smallest value. */
	public static final BigInteger MIN_VALUE = BigInteger.ZERO;

	private final BigInteger iValue;

	public UnsignedInteger64(BigInteger pValue) {
		if (pValue.compareTo(MIN_VALUE) < 0 || pValue.compareTo(MAX_VALUE) > 0)
			throw new NumberFormatException("value out of range for UnsignedInteger64: " + pValue);
		iValue = pValue;
	}

	/** Reads a decimal number. */
	public UnsignedInteger64(String pValue) {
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

	public int compareTo(UnsignedInteger64 pOther) {
		return iValue.compareTo(pOther.iValue);
	}

	public boolean equals(Object pObj) {
		return pObj instanceof UnsignedInteger64 && ((UnsignedInteger64) pObj).iValue.equals(iValue);
	}

	public int hashCode() {
		return iValue.hashCode();
	}

	public String toString() {
		return iValue.toString();
	}
}
