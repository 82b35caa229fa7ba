/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

import java.lang.reflect.Array;

/** A named, typed value of a CIM instance or object path (a key when isKey()). */
public class CIMProperty<E> implements java.io.Serializable {

	private final String iName;
	private final CIMDataType iType;
	private final E iValue;
	private final boolean iKey;
	private final boolean iPropagated;
	private final String iOriginClass;

	public CIMProperty(String pName, CIMDataType pType, E pValue) {
		this(pName, pType, pValue, false, false, null);
	}

	public CIMProperty(String pName, CIMDataType pType, E pValue, boolean pKey,
			boolean pPropagated, String pOriginClass) {
		iName = pName;
		iType = pType;
		iValue = pValue;
		iKey = pKey;
		iPropagated = pPropagated;
		iOriginClass = pOriginClass;
	}

	public String getName() {
		return iName;
	}

	public CIMDataType getDataType() {
		return iType;
	}

	public E getValue() {
		return iValue;
	}

	public boolean isKey() {
		return iKey;
	}

	public boolean isPropagated() {
		return iPropagated;
	}

	public String getOriginClass() {
		return iOriginClass;
	}

	/** Same name (case ignored) and equal value; arrays are compared element by element. */
	public boolean equals(Object pObj) {
		if (!(pObj instanceof CIMProperty))
			return false;
		CIMProperty<?> mOther = (CIMProperty<?>) pObj;
		return iName.equalsIgnoreCase(mOther.iName) && sameValue(iValue, mOther.iValue);
	}

	public int hashCode() {
		return iName.toLowerCase().hashCode();
	}

	/** In MOF style: Name = "value". */
	public String toString() {
		return iName + " = " + valueText(iValue);
	}

	static boolean sameValue(Object pA, Object pB) {
		if (pA == null || pB == null)
			return pA == pB;
		if (pA.getClass().isArray() && pB.getClass().isArray()) {
			int mLength = Array.getLength(pA);
			if (mLength != Array.getLength(pB))
				return false;
			for (int i = 0; i < mLength; i++)
				if (!sameValue(Array.get(pA, i), Array.get(pB, i)))
					return false;
			return true;
		}
		return pA.equals(pB);
	}

	/** A value as MOF and object paths write it: strings and references quoted and escaped. */
	static String valueText(Object pValue) {
		if (pValue == null)
			return "NULL";
		if (pValue.getClass().isArray()) {
			StringBuilder mText = new StringBuilder("{");
			for (int i = 0; i < Array.getLength(pValue); i++)
				mText.append(i > 0 ? ", " : "").append(valueText(Array.get(pValue, i)));
			return mText.append('}').toString();
		}
		if (pValue instanceof String || pValue instanceof CIMObjectPath
				|| pValue instanceof Character || pValue instanceof CIMDateTime)
			return '"' + pValue.toString().replace("\\", "\\\\").replace("\"", "\\\"") + '"';
		return pValue.toString();
	}
}
