/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

import java.util.Vector;

/** An instance of a CIM class: its class name, object path, properties and qualifiers. */
public class CIMInstance {

	private String iName;
	private CIMObjectPath iObjectPath;
	private Vector<CIMProperty> iProperties = new Vector<CIMProperty>();
	private Vector<CIMQualifier> iQualifiers = new Vector<CIMQualifier>();

	/** An instance of no class yet, without properties. */
	public CIMInstance() {
		this(new CIMObjectPath());
	}

	/** An instance, without properties yet, of the class that pPath names. */
	public CIMInstance(CIMObjectPath pPath) {
		iName = pPath.getObjectName();
		iObjectPath = pPath;
	}

	/** The class name. */
	public String getName() {
		return iName;
	}

	public String getClassName() {
		return iName;
	}

	/** The object path, with the key properties as its keys where there are any. */
	public CIMObjectPath getObjectPath() {
		CIMObjectPath mPath = new CIMObjectPath(iName, iObjectPath.getNameSpace());
		mPath.setHost(iObjectPath.getHost());
		Vector<CIMProperty> mKeys = getKeyValuePairs();
		mPath.setKeys(mKeys.isEmpty() ? iObjectPath.getKeys() : mKeys);
		return mPath;
	}

	/** Adds a property, replacing one of the same name. */
	public void addProperty(CIMProperty pProperty) {
		CIMProperty mOld = getProperty(pProperty.getName());
		if (mOld != null)
			iProperties.set(iProperties.indexOf(mOld), pProperty);
		else
			iProperties.add(pProperty);
	}

	/** The named property (case ignored), or null. */
	public CIMProperty getProperty(String pName) {
		for (CIMProperty bProperty : iProperties)
			if (bProperty.getName().equalsIgnoreCase(pName))
				return bProperty;
		return null;
	}

	public Vector<CIMProperty> getProperties() {
		return iProperties;
	}

	/** The properties, as getProperties(). */
	public Vector<CIMProperty> getAllProperties() {
		return iProperties;
	}

	public void setProperties(Vector<CIMProperty> pProperties) {
		iProperties = pProperties == null ? new Vector<CIMProperty>() : pProperties;
	}

	/** The key properties (qualified Key). */
	public Vector<CIMProperty> getKeyValuePairs() {
		Vector<CIMProperty> mKeys = new Vector<CIMProperty>();
		for (CIMProperty bProperty : iProperties)
			if (bProperty.isKey())
				mKeys.add(bProperty);
		return mKeys;
	}

	/** Adds a qualifier, replacing one of the same name. */
	public void addQualifier(CIMQualifier pQualifier) {
		for (CIMQualifier bQualifier : iQualifiers)
			if (bQualifier.getName().equalsIgnoreCase(pQualifier.getName())) {
				iQualifiers.remove(bQualifier);
				break;
			}
		iQualifiers.add(pQualifier);
	}

	public Vector<CIMQualifier> getQualifiers() {
		return iQualifiers;
	}

	/** The same path and the same properties, in any order. */
	public boolean equals(Object pObj) {
		if (!(pObj instanceof CIMInstance))
			return false;
		CIMInstance mOther = (CIMInstance) pObj;
		if (!getObjectPath().equals(mOther.getObjectPath())
				|| iProperties.size() != mOther.iProperties.size())
			return false;
		for (CIMProperty bProperty : iProperties)
			if (!bProperty.equals(mOther.getProperty(bProperty.getName())))
				return false;
		return true;
	}

	public int hashCode() {
		return getObjectPath().hashCode();
	}

	public String toString() {
		StringBuilder mText = new StringBuilder("instance of ").append(iName).append(" {\n");
		for (CIMProperty bProperty : iProperties)
			mText.append("   ").append(bProperty).append(";\n");
		return mText.append("};").toString();
	}
}
