/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

/** A property as a CIM class declares it: with qualifiers, and its default as value. */
public class CIMClassProperty<E> extends CIMProperty<E> {

	private final CIMQualifier<?>[] iQualifiers;

	public CIMClassProperty(String pName, CIMDataType pType, E pValue,
			CIMQualifier<?>[] pQualifiers, boolean pKey, boolean pPropagated, String pOriginClass) {
		super(pName, pType, pValue, pKey, pPropagated, pOriginClass);
		iQualifiers = pQualifiers == null ? new CIMQualifier<?>[0] : pQualifiers.clone();
	}

	public CIMQualifier<?>[] getQualifiers() {
		return iQualifiers.clone();
	}

	/** The named qualifier (case ignored), or null. */
	public CIMQualifier<?> getQualifier(String pName) {
		for (CIMQualifier<?> bQualifier : iQualifiers)
			if (bQualifier.getName().equalsIgnoreCase(pName))
				return bQualifier;
		return null;
	}

	public boolean hasQualifier(String pName) {
		return getQualifier(pName) != null;
	}

	/** The value of the named qualifier, or null when it has none or is absent. */
	public Object getQualifierValue(String pName) {
		CIMQualifier<?> mQualifier = getQualifier(pName);
		return mQualifier == null ? null : mQualifier.getValue();
	}
}
