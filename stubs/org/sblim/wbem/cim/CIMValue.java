/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

import java.lang.reflect.Array;
import java.util.Vector;

/** A typed CIM value; array values are Java arrays or Vectors. */
public class CIMValue {

	private final Object iValue;
	private final CIMDataType iType;

	public CIMValue(Object pValue, CIMDataType pType) {
		iValue = pValue;
		iType = pType;
	}

	public Object getValue() {
		return iValue;
	}

	public CIMDataType getType() {
		return iType;
	}

	/** The number of elements of an array value; 1 for another value, 0 for null. */
	public int getSize() {
		if (iValue == null)
			return 0;
		if (iValue instanceof Vector)
			return ((Vector<?>) iValue).size();
		return iValue.getClass().isArray() ? Array.getLength(iValue) : 1;
	}

	/** Equal values (arrays and Vectors element by element). */
	public boolean equals(Object pObj) {
		return pObj instanceof CIMValue && same(iValue, ((CIMValue) pObj).iValue);
	}

	public int hashCode() {
		return iValue == null || iValue.getClass().isArray() || iValue instanceof Vector ? getSize()
				: iValue.hashCode();
	}

	static boolean same(Object pA, Object pB) {
		Object mA = pA instanceof Vector ? ((Vector<?>) pA).toArray() : pA;
		Object mB = pB instanceof Vector ? ((Vector<?>) pB).toArray() : pB;
		if (mA == null || mB == null)
			return mA == mB;
		if (mA.getClass().isArray() && mB.getClass().isArray()) {
			if (Array.getLength(mA) != Array.getLength(mB))
				return false;
			for (int i = 0; i < Array.getLength(mA); i++)
				if (!same(Array.get(mA, i), Array.get(mB, i)))
					return false;
			return true;
		}
		return mA.equals(mB);
	}

	/** As MOF writes it: strings and references quoted, arrays in braces. */
	public String toString() {
		return text(iValue);
	}

	static String text(Object pValue) {
		Object mValue = pValue instanceof Vector ? ((Vector<?>) pValue).toArray() : pValue;
		if (mValue == null)
			return "NULL";
		if (mValue.getClass().isArray()) {
			StringBuilder mText = new StringBuilder("{");
			for (int i = 0; i < Array.getLength(mValue); i++)
				mText.append(i > 0 ? ", " : "").append(text(Array.get(mValue, i)));
			return mText.append('}').toString();
		}
		if (mValue instanceof String || mValue instanceof CIMObjectPath || mValue instanceof CIMDateTime)
			return '"' + mValue.toString().replace("\\", "\\\\").replace("\"", "\\\"") + '"';
		return mValue.toString();
	}
}
