/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

/** An unsigned 16-bit CIM integer (0 to 65535). */
public class UnsignedInteger16 extends Number implements Comparable<UnsignedInteger16> {

	private static final long serialVersionUID = 1L;

	/** The largest value. */
	public static final int MAX_VALUE = 65535;

	/** The smallest value. */
	public static final int MIN_VALUE = 0;

	private final int iValue;

	public UnsignedInteger16(int pValue) {
		if (pValue < MIN_VALUE || pValue > MAX_VALUE)
			throw new NumberFormatException("value out of range for UnsignedInteger16: " + pValue);
		iValue = pValue;
	}

	/** Reads a decimal number. */
	public UnsignedInteger16(String pValue) {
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

	public int compareTo(UnsignedInteger16 pOther) {
		return Integer.compare(iValue, pOther.iValue);
	}

	public boolean equals(Object pObj) {
		return pObj instanceof UnsignedInteger16 && ((UnsignedInteger16) pObj).iValue == iValue;
	}

	public int hashCode() {
		return iValue;
	}

	public String toString() {
		return String.valueOf(iValue);
	}
}
