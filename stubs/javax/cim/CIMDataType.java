/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

/**
 * The data type of a CIM property, argument or qualifier: one of the type codes below (numbered
 * as the callers use them: 7 is sint64, 14 a reference), scalar or array (with a size, 0 for
 * unbounded), and for references the class they point to.
 */
public class CIMDataType implements java.io.Serializable {

	public static final int UINT8 = 0;
	public static final int SINT8 = 1;
	public static final int UINT16 = 2;
	public static final int SINT16 = 3;
	public static final int UINT32 = 4;
	public static final int SINT32 = 5;
	public static final int UINT64 = 6;
	public static final int SINT64 = 7;
	public static final int STRING = 8;
	public static final int BOOLEAN = 9;
	public static final int REAL32 = 10;
	public static final int REAL64 = 11;
	public static final int DATETIME = 12;
	public static final int CHAR16 = 13;
	public static final int REFERENCE = 14;
	public static final int OBJECT = 15;

	private static final String[] NAMES = { "uint8", "sint8", "uint16", "sint16", "uint32",
			"sint32", "uint64", "sint64", "string", "boolean", "real32", "real64", "datetime",
			"char16", "reference", "object" };

	public static final CIMDataType UINT8_T = new CIMDataType(UINT8);
	public static final CIMDataType SINT8_T = new CIMDataType(SINT8);
	public static final CIMDataType UINT16_T = new CIMDataType(UINT16);
	public static final CIMDataType SINT16_T = new CIMDataType(SINT16);
	public static final CIMDataType UINT32_T = new CIMDataType(UINT32);
	public static final CIMDataType SINT32_T = new CIMDataType(SINT32);
	public static final CIMDataType UINT64_T = new CIMDataType(UINT64);
	public static final CIMDataType SINT64_T = new CIMDataType(SINT64);
	public static final CIMDataType STRING_T = new CIMDataType(STRING);
	public static final CIMDataType BOOLEAN_T = new CIMDataType(BOOLEAN);
	public static final CIMDataType REAL32_T = new CIMDataType(REAL32);
	public static final CIMDataType REAL64_T = new CIMDataType(REAL64);
	public static final CIMDataType DATETIME_T = new CIMDataType(DATETIME);
	public static final CIMDataType CHAR16_T = new CIMDataType(CHAR16);
	public static final CIMDataType OBJECT_T = new CIMDataType(OBJECT);

	public static final CIMDataType UINT16_ARRAY_T = new CIMDataType(UINT16, 0);
	public static final CIMDataType STRING_ARRAY_T = new CIMDataType(STRING, 0);
	public static final CIMDataType OBJECT_ARRAY_T = new CIMDataType(OBJECT, 0);

	private final int iType;
	private final boolean iArray;
	private final int iSize;
	private final String iRefClassName;

	private CIMDataType(int pType) {
		this(pType, false, 0, null);
	}

	private CIMDataType(int pType, boolean pArray, int pSize, String pRefClassName) {
		if (pType < UINT8 || pType > OBJECT)
			throw new IllegalArgumentException("unknown CIM type " + pType);
		iType = pType;
		iArray = pArray;
		iSize = pSize;
		iRefClassName = pRefClassName;
	}

	/** An array of the given type; a size of 0 means unbounded. */
	public CIMDataType(int pType, int pSize) {
		this(pType, true, pSize, null);
	}

	/** A reference to the named class. */
	public CIMDataType(String pRefClassName) {
		this(REFERENCE, false, 0, pRefClassName);
	}

	/** A reference to the named class; pType must be REFERENCE. */
	public CIMDataType(String pRefClassName, int pType) {
		// Here the int must be REFERENCE and gives a single reference. In javax.cim, the second
		// argument of this constructor is an array size, and the constructor makes a reference
		// array of that size.
		this(pType, false, 0, pRefClassName);
		if (pType != REFERENCE)
			throw new IllegalArgumentException("a class name goes with REFERENCE only, not " + pType);
	}

	/**
	 * The data type of a value, from its Java class; null for null, since nothing tells its type.
	 */
	public static CIMDataType getDataType(Object pValue) {
		if (pValue == null)
			return null;
		Class<?> mClass = pValue.getClass();
		if (mClass.isArray()) {
			if (pValue instanceof CIMObjectPath[]) {
				CIMObjectPath[] mArray = (CIMObjectPath[]) pValue;
				String mRefClass = mArray.length > 0 && mArray[0] != null
						? mArray[0].getObjectName() : null;
				return new CIMDataType(REFERENCE, true, 0, mRefClass);
			}
			return new CIMDataType(typeOf(mClass.getComponentType()), 0);
		}
		if (pValue instanceof CIMObjectPath)
			return new CIMDataType(((CIMObjectPath) pValue).getObjectName());
		return new CIMDataType(typeOf(mClass));
	}

	private static int typeOf(Class<?> pClass) {
		if (pClass == UnsignedInteger8.class) return UINT8;
		if (pClass == Byte.class) return SINT8;
		if (pClass == UnsignedInteger16.class) return UINT16;
		if (pClass == Short.class) return SINT16;
		if (pClass == UnsignedInteger32.class) return UINT32;
		if (pClass == Integer.class) return SINT32;
		if (pClass == UnsignedInteger64.class) return UINT64;
		if (pClass == Long.class) return SINT64;
		if (pClass == String.class) return STRING;
		if (pClass == Boolean.class) return BOOLEAN;
		if (pClass == Float.class) return REAL32;
		if (pClass == Double.class) return REAL64;
		if (CIMDateTime.class.isAssignableFrom(pClass)) return DATETIME;
		if (pClass == Character.class) return CHAR16;
		if (CIMObjectPath.class.isAssignableFrom(pClass)) return REFERENCE;
		if (CIMInstance.class.isAssignableFrom(pClass) || CIMClass.class.isAssignableFrom(pClass))
			return OBJECT;
		throw new IllegalArgumentException("no CIM type for " + pClass.getName());
	}

	public int getType() {
		return iType;
	}

	public boolean isArray() {
		return iArray;
	}

	public int getSize() {
		return iSize;
	}

	public boolean equals(Object pObj) {
		if (!(pObj instanceof CIMDataType))
			return false;
		CIMDataType mOther = (CIMDataType) pObj;
		return iType == mOther.iType && iArray == mOther.iArray && iSize == mOther.iSize
				&& (iRefClassName == null ? mOther.iRefClassName == null
						: iRefClassName.equalsIgnoreCase(mOther.iRefClassName));
	}

	public int hashCode() {
		return iType * 31 + (iArray ? 1 : 0);
	}

	/** In MOF style: "uint16", "string[]", "CIM_System REF". */
	public String toString() {
		String mName = iType == REFERENCE && iRefClassName != null ? iRefClassName + " REF"
				: NAMES[iType];
		return iArray ? mName + "[" + (iSize > 0 ? String.valueOf(iSize) : "") + "]" : mName;
	}
}
