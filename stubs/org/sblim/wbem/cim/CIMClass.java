/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

import java.util.Vector;

/** The declaration of a CIM class: its name, superclass, properties and qualifiers. */
public class CIMClass {

	private final String iName;
	private final String iSuperClass;
	private final Vector<CIMProperty> iProperties;
	private final Vector<CIMQualifier> iQualifiers;

	public CIMClass(String pName, String pSuperClass, Vector<CIMProperty> pProperties,
			Vector<CIMQualifier> pQualifiers) {
		iName = pName;
		iSuperClass = pSuperClass;
		iProperties = pProperties;
		iQualifiers = pQualifiers;
	}

	public String getName() {
		return iName;
	}

	/** The properties, its own and inherited. */
	public Vector<CIMProperty> getAllProperties() {
		return iProperties;
	}

	/** The named property (case ignored), or null. */
	public CIMProperty getProperty(String pName) {
		for (CIMProperty bProperty : iProperties)
			if (bProperty.getName().equalsIgnoreCase(pName))
				return bProperty;
		return null;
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

	public String toString() {
		return "class " + iName + (iSuperClass == null ? "" : " : " + iSuperClass);
	}
}
