/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

import java.util.Vector;

/**
 * The name of a CIM class or instance: host, namespace, class and key properties. Written as
 * //host/root/cimv2:CIM_System.Name="a",CreationClassName="X".
 */
public class CIMObjectPath {

	private String iHost;
	private String iNameSpace;
	private String iObjectName;
	private Vector<CIMProperty> iKeys = new Vector<CIMProperty>();

	/** A path that names nothing yet. */
	public CIMObjectPath() {
	}

	public CIMObjectPath(String pObjectName) {
		iObjectName = pObjectName;
	}

	public CIMObjectPath(String pObjectName, String pNameSpace) {
		iObjectName = pObjectName;
		iNameSpace = pNameSpace;
	}

	public String getHost() {
		return iHost;
	}

	public void setHost(String pHost) {
		iHost = pHost;
	}

	public String getNameSpace() {
		return iNameSpace;
	}

	public void setNameSpace(String pNameSpace) {
		iNameSpace = pNameSpace;
	}

	/** Takes the host and the namespace of pNameSpace. */
	public void setNameSpace(CIMNameSpace pNameSpace) {
		iHost = pNameSpace.getHost();
		iNameSpace = pNameSpace.getNameSpace();
	}

	public String getObjectName() {
		return iObjectName;
	}

	public void setObjectName(String pObjectName) {
		iObjectName = pObjectName;
	}

	public Vector<CIMProperty> getKeys() {
		return iKeys;
	}

	public void setKeys(Vector<CIMProperty> pKeys) {
		iKeys = pKeys == null ? new Vector<CIMProperty>() : pKeys;
	}

	/** Adds a key, replacing one of the same name. */
	public void addKey(String pName, CIMValue pValue) {
		CIMProperty mOld = getKey(pName);
		if (mOld != null)
			iKeys.remove(mOld);
		iKeys.add(new CIMProperty(pName, pValue));
	}

	/** The named key (case ignored), or null. */
	public CIMProperty getKey(String pName) {
		for (CIMProperty bKey : iKeys)
			if (bKey.getName().equalsIgnoreCase(pName))
				return bKey;
		return null;
	}

	/**
	 * The same class (case ignored) and keys (names case ignored, values by their written form);
	 * namespaces and hosts are compared where both paths give one.
	 */
	public boolean equals(Object pObj) {
		if (!(pObj instanceof CIMObjectPath))
			return false;
		CIMObjectPath mOther = (CIMObjectPath) pObj;
		if (!(iObjectName == null ? mOther.iObjectName == null : iObjectName.equalsIgnoreCase(mOther.iObjectName))
				|| !same(trim(iNameSpace), trim(mOther.iNameSpace))
				|| !same(iHost, mOther.iHost) || iKeys.size() != mOther.iKeys.size())
			return false;
		for (CIMProperty bKey : iKeys) {
			CIMProperty mOtherKey = mOther.getKey(bKey.getName());
			if (mOtherKey == null || !text(bKey).equals(text(mOtherKey)))
				return false;
		}
		return true;
	}

	public int hashCode() {
		int mHash = iObjectName == null ? 0 : iObjectName.toLowerCase().hashCode();
		for (CIMProperty bKey : iKeys)
			mHash += bKey.getName().toLowerCase().hashCode() ^ text(bKey).hashCode();
		return mHash;
	}

	private static boolean same(String pA, String pB) {
		return pA == null || pB == null || pA.equalsIgnoreCase(pB);
	}

	private static String trim(String pNameSpace) {
		return pNameSpace == null ? null : pNameSpace.replaceAll("^/+|/+$", "");
	}

	private static String text(CIMProperty pKey) {
		return pKey.getValue() == null || pKey.getValue().getValue() == null ? ""
				: pKey.getValue().getValue().toString();
	}

	public String toString() {
		StringBuilder mText = new StringBuilder();
		if (iHost != null)
			mText.append("//").append(iHost).append('/');
		if (iNameSpace != null && iNameSpace.length() > 0)
			mText.append(trim(iNameSpace)).append(':');
		if (iObjectName != null)
			mText.append(iObjectName);
		for (int i = 0; i < iKeys.size(); i++)
			mText.append(i == 0 ? '.' : ',').append(iKeys.get(i).getName()).append('=')
					.append(iKeys.get(i).getValue());
		return mText.toString();
	}
}
