/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

/** A qualifier (such as Key or EmbeddedObject) of a CIM class or class property. */
public class CIMQualifier<E> implements java.io.Serializable {

	private final String iName;
	private final CIMDataType iType;
	private final E iValue;

	public CIMQualifier(String pName, CIMDataType pType, E pValue) {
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
}
