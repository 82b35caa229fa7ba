/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

/** An unsigned 32-bit CIM integer (0 to 4294967295). */
public class UnsignedInteger32 extends Number implements Comparable<UnsignedInteger32> {

	private static final long serialVersionUID = 1L;

	/** The largest value. */
	public static final long MAX_VALUE = 4294967295L;

	/** The smallest value. */
	public static final long MIN_VALUE = 0;

	private final long iValue;

	public UnsignedInteger32(long pValue) {
		if (pValue < MIN_VALUE || pValue > MAX_VALUE)
			throw new NumberFormatException("value out of range for UnsignedInteger32: " + pValue);
		iValue = pValue;
	}

	/** Reads a decimal number. */
	public UnsignedInteger32(String pValue) {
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

	public int compareTo(UnsignedInteger32 pOther) {
		return Long.compare(iValue, pOther.iValue);
	}

	public boolean equals(Object pObj) {
		return pObj instanceof UnsignedInteger32 && ((UnsignedInteger32) pObj).iValue == iValue;
	}

	public int hashCode() {
		return Long.hashCode(iValue);
	}

	public String toString() {
		return String.valueOf(iValue);
	}
}
