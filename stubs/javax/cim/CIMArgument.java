/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

/** A named, typed parameter of a CIM method call, in or out. */
public class CIMArgument<E> implements java.io.Serializable {

	private final String iName;
	private final CIMDataType iType;
	private final E iValue;

	public CIMArgument(String pName, CIMDataType pType, E pValue) {
		iName = pName;
		iType = pType;
		iValue = pValue;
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

	public String toString() {
		return iName + " = " + CIMProperty.valueText(iValue);
	}
}
