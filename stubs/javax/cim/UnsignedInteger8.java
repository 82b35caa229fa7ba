/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

/** An unsigned 8-bit CIM integer (0 to 255). */
public class UnsignedInteger8 extends Number implements Comparable<UnsignedInteger8> {

	private static final long serialVersionUID = 1L;

	/** The largest value. */
	public static final short MAX_VALUE = 255;

	/** The smallest value. */
	public static final short MIN_VALUE = 0;

	private final short iValue;

	public UnsignedInteger8(short pValue) {
		if (pValue < MIN_VALUE || pValue > MAX_VALUE)
			throw new NumberFormatException("value out of range for UnsignedInteger8: " + pValue);
		iValue = pValue;
	}

	/** Reads a decimal number. */
	public UnsignedInteger8(String pValue) {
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
			throw new NumberFormatException("value out of range for UnsignedInteger8: " + pValue);
		return (short) mValue;
	}

	public int compareTo(UnsignedInteger8 pOther) {
		return iValue - pOther.iValue;
	}

	public boolean equals(Object pObj) {
		return pObj instanceof UnsignedInteger8 && ((UnsignedInteger8) pObj).iValue == iValue;
	}

	public int hashCode() {
		return iValue;
	}

	public String toString() {
		return String.valueOf(iValue);
	}
}
