/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

/**
 * The data type of a CIM value. The codes are numbered as the callers use them: 2 is uint16, 8 a
 * string, 14 a reference; an array type is its element type plus ARRAY (16), so 24 is string[].
 */
public class CIMDataType {

	public static final int UINT8 = 0;
	public static final int UINT16 = 2;
	public static final int UINT64 = 6;
	public static final int STRING = 8;
	public static final int BOOLEAN = 9;
	public static final int DATETIME = 12;
	public static final int REFERENCE = 14;
	public static final int ARRAY = 16;
	public static final int STRING_ARRAY = STRING + ARRAY;

	private static final String[] NAMES = { "uint8", "sint8", "uint16", "sint16", "uint32",
			"sint32", "uint64", "sint64", "string", "boolean", "real32", "real64", "datetime",
			"char16", "reference" };
	private static final CIMDataType[] PREDEFINED = new CIMDataType[2 * ARRAY];

	static {
		for (int i = 0; i < NAMES.length; i++) {
			PREDEFINED[i] = new CIMDataType(i);
			PREDEFINED[i + ARRAY] = new CIMDataType(i + ARRAY);
		}
	}

	private final int iType;

	private CIMDataType(int pType) {
		iType = pType;
	}

	/** The type of the given code, such as STRING or STRING_ARRAY; the codes follow NAMES. */
	public static CIMDataType getPredefinedType(int pType) {
		if (pType < 0 || pType >= PREDEFINED.length || PREDEFINED[pType] == null)
			throw new IllegalArgumentException("unknown CIM type " + pType);
		return PREDEFINED[pType];
	}

	/** The type of the given name ("uint16", "string", ...), as array or not. */
	public static CIMDataType getDataType(String pName, boolean pArray) {
		for (int i = 0; i < NAMES.length; i++)
			if (NAMES[i].equalsIgnoreCase(pName.trim()))
				return PREDEFINED[i + (pArray ? ARRAY : 0)];
		throw new IllegalArgumentException("unknown CIM type " + pName);
	}

	public int getType() {
		return iType;
	}

	public boolean equals(Object pObj) {
		return pObj instanceof CIMDataType && ((CIMDataType) pObj).iType == iType;
	}

	public int hashCode() {
		return iType;
	}

	public String toString() {
		return NAMES[iType % ARRAY] + (iType >= ARRAY ? "[]" : "");
	}
}
