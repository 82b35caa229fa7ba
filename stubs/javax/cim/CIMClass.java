/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

import java.util.ArrayList;
import java.util.List;

/**
 * The declaration of a CIM class: its name, superclass, qualifiers and properties (methods and
 * the association and keyed flags are given, but not kept: nothing asks for them).
 */
public class CIMClass implements java.io.Serializable {

	private final CIMObjectPath iPath;
	private final String iSuperClass;
	private final CIMQualifier<?>[] iQualifiers;
	private final CIMClassProperty<?>[] iProperties;

	public CIMClass(CIMObjectPath pPath, String pSuperClass, CIMQualifier<?>[] pQualifiers,
			CIMClassProperty<?>[] pProperties, CIMMethod<?>[] pMethods, boolean pAssociation,
			boolean pKeyed) {
		iPath = pPath;
		iSuperClass = pSuperClass;
		iQualifiers = pQualifiers == null ? new CIMQualifier<?>[0] : pQualifiers.clone();
		iProperties = pProperties == null ? new CIMClassProperty<?>[0] : pProperties.clone();
	}

	public CIMObjectPath getObjectPath() {
		return iPath;
	}

	public String getName() {
		return iPath.getObjectName();
	}

	/** The superclass name, or null (or "") for a root class. */
	public String getSuperClassName() {
		return iSuperClass;
	}

	public CIMQualifier<?>[] getQualifiers() {
		return iQualifiers.clone();
	}

	public CIMClassProperty<?>[] getProperties() {
		return iProperties.clone();
	}

	/** The named property (case ignored), or null. */
	public CIMClassProperty<?> getProperty(String pName) {
		for (CIMClassProperty<?> bProperty : iProperties)
			if (bProperty.getName().equalsIgnoreCase(pName))
				return bProperty;
		return null;
	}

	/** The key properties. */
	public CIMClassProperty<?>[] getKeys() {
		List<CIMClassProperty<?>> mKeys = new ArrayList<CIMClassProperty<?>>();
		for (CIMClassProperty<?> bProperty : iProperties)
			if (bProperty.isKey())
				mKeys.add(bProperty);
		return mKeys.toArray(new CIMClassProperty<?>[0]);
	}

	/** A new instance of this class, each property holding the class's default value. */
	public CIMInstance newInstance() {
		CIMProperty<?>[] mProperties = new CIMProperty<?>[iProperties.length];
		for (int i = 0; i < iProperties.length; i++)
			mProperties[i] = copy(iProperties[i]);
		return new CIMInstance(new CIMObjectPath(getName(), iPath.getNamespace()), mProperties);
	}

	private static <E> CIMProperty<E> copy(CIMClassProperty<E> pProperty) {
		return new CIMProperty<E>(pProperty.getName(), pProperty.getDataType(), pProperty.getValue(),
				pProperty.isKey(), pProperty.isPropagated(), pProperty.getOriginClass());
	}

	public String toString() {
		StringBuilder mText = new StringBuilder("class ").append(getName());
		if (iSuperClass != null && iSuperClass.length() > 0)
			mText.append(" : ").append(iSuperClass);
		mText.append(" {\n");
		for (CIMClassProperty<?> bProperty : iProperties)
			mText.append("   ").append(bProperty.getDataType()).append(' ').append(bProperty.getName())
					.append(";\n");
		return mText.append("};").toString();
	}
}
