/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

/** A qualifier (such as Key or Description) of a CIM class, instance or property. */
public class CIMQualifier {

	private String iName;
	private CIMValue iValue;
	private boolean iPropagated;

	public CIMQualifier(String pName) {
		iName = pName;
	}

	public CIMQualifier(String pName, CIMValue pValue) {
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

	public void setPropagated(boolean pPropagated) {
		iPropagated = pPropagated;
	}

	public String toString() {
		return iName + (iValue == null ? "" : "(" + iValue + ")");
	}
}
