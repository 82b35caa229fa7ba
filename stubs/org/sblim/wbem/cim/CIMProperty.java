/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

import java.util.Vector;

/** A named CIM value of an instance or class, with its qualifiers; a key when qualified Key. */
public class CIMProperty {

	private String iName;
	private CIMValue iValue;
	private Vector<CIMQualifier> iQualifiers = new Vector<CIMQualifier>();
	private String iOriginClass;
	private boolean iPropagated;

	public CIMProperty(String pName) {
		iName = pName;
	}

	public CIMProperty(String pName, CIMValue pValue) {
		iName = pName;
		iValue = pValue;
	}

	public String getName() {
		return iName;
	}

	public void setName(String pName) {
		iName = pName;
	}

	public CIMValue getValue() {
		return iValue;
	}

	public void setValue(CIMValue pValue) {
		iValue = pValue;
	}

	public CIMDataType getType() {
		return iValue == null ? null : iValue.getType();
	}

	public String getOriginClass() {
		return iOriginClass;
	}

	public void setOriginClass(String pOriginClass) {
		iOriginClass = pOriginClass;
	}

	public boolean isPropagated() {
		return iPropagated;
	}

	public void setPropagated(boolean pPropagated) {
		iPropagated = pPropagated;
	}

	/** Adds a qualifier, replacing one of the same name. */
	public void addQualifier(CIMQualifier pQualifier) {
		CIMQualifier mOld = getQualifier(pQualifier.getName());
		if (mOld != null)
			iQualifiers.remove(mOld);
		iQualifiers.add(pQualifier);
	}

	/** The named qualifier (case ignored), or null. */
	public CIMQualifier getQualifier(String pName) {
		for (CIMQualifier bQualifier : iQualifiers)
			if (bQualifier.getName().equalsIgnoreCase(pName))
				return bQualifier;
		return null;
	}

	public Vector<CIMQualifier> getQualifiers() {
		return iQualifiers;
	}

	public void setQualifiers(Vector<CIMQualifier> pQualifiers) {
		iQualifiers = pQualifiers == null ? new Vector<CIMQualifier>() : pQualifiers;
	}

	/** True when qualified Key with a true (or no) value. */
	public boolean isKey() {
		CIMQualifier mKey = getQualifier("Key");
		return mKey != null && (mKey.getValue() == null || Boolean.TRUE.equals(mKey.getValue().getValue()));
	}

	/** Same name (case ignored) and equal value. */
	public boolean equals(Object pObj) {
		if (!(pObj instanceof CIMProperty))
			return false;
		CIMProperty mOther = (CIMProperty) pObj;
		return iName.equalsIgnoreCase(mOther.iName)
				&& CIMValue.same(iValue == null ? null : iValue.getValue(),
						mOther.iValue == null ? null : mOther.iValue.getValue());
	}

	public int hashCode() {
		return iName.toLowerCase().hashCode();
	}

	public String toString() {
		return iName + " = " + (iValue == null ? "NULL" : iValue.toString());
	}
}
