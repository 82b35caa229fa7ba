/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

/** A named parameter of a CIM method call, in or out. */
public class CIMArgument {

	private final String iName;
	private CIMValue iValue;

	public CIMArgument(String pName) {
		iName = pName;
	}

	public CIMArgument(String pName, CIMValue pValue) {
		iName = pName;
		iValue = pValue;
	}

	public String getName() {
		return iName;
	}

	public CIMValue getValue() {
		return iValue;
	}

	public void setValue(CIMValue pValue) {
		iValue = pValue;
	}

	public String toString() {
		return iName + " = " + iValue;
	}
}
