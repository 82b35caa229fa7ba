/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

import java.util.ArrayList;
import java.util.List;

/** An instance of a CIM class: its object path and its properties. */
public class CIMInstance implements java.io.Serializable {

	private final CIMObjectPath iPath;
	private final CIMProperty<?>[] iProperties;

	public CIMInstance(CIMObjectPath pPath, CIMProperty<?>[] pProperties) {
		iPath = pPath;
		iProperties = pProperties == null ? new CIMProperty<?>[0] : pProperties.clone();
	}

	public CIMObjectPath getObjectPath() {
		return iPath;
	}

	public String getClassName() {
		return iPath.getObjectName();
	}

	public CIMProperty<?>[] getProperties() {
		return iProperties.clone();
	}

	/** The named property (case ignored), or null. */
	public CIMProperty<?> getProperty(String pName) {
		for (CIMProperty<?> bProperty : iProperties)
			if (bProperty.getName().equalsIgnoreCase(pName))
				return bProperty;
		return null;
	}

	/** The value of the named property, or null. */
	public Object getPropertyValue(String pName) {
		CIMProperty<?> mProperty = getProperty(pName);
		return mProperty == null ? null : mProperty.getValue();
	}

	/** The properties marked as keys; where none is marked, the keys of the object path. */
	public CIMProperty<?>[] getKeys() {
		List<CIMProperty<?>> mKeys = new ArrayList<CIMProperty<?>>();
		for (CIMProperty<?> bProperty : iProperties)
			if (bProperty.isKey())
				mKeys.add(bProperty);
		return mKeys.isEmpty() ? iPath.getKeys() : mKeys.toArray(new CIMProperty<?>[0]);
	}

	/** A copy whose properties of the given names are replaced, and the others added. */
	public CIMInstance deriveInstance(CIMProperty<?>[] pProperties) {
		List<CIMProperty<?>> mProperties = new ArrayList<CIMProperty<?>>();
		for (CIMProperty<?> bProperty : iProperties)
			mProperties.add(bProperty);
		for (CIMProperty<?> bNew : pProperties) {
			int i = 0;
			while (i < mProperties.size() && !mProperties.get(i).getName().equalsIgnoreCase(bNew.getName()))
				i++;
			if (i < mProperties.size())
				mProperties.set(i, bNew);
			else
				mProperties.add(bNew);
		}
		return new CIMInstance(iPath, mProperties.toArray(new CIMProperty<?>[0]));
	}

	/** A copy under another object path. */
	public CIMInstance deriveInstance(CIMObjectPath pPath) {
		return new CIMInstance(pPath, iProperties);
	}

	/** The same path and the same properties, in any order. */
	public boolean equals(Object pObj) {
		if (!(pObj instanceof CIMInstance))
			return false;
		CIMInstance mOther = (CIMInstance) pObj;
		if (!iPath.equals(mOther.iPath) || iProperties.length != mOther.iProperties.length)
			return false;
		for (CIMProperty<?> bProperty : iProperties)
			if (!bProperty.equals(mOther.getProperty(bProperty.getName())))
				return false;
		return true;
	}

	public int hashCode() {
		return iPath.hashCode();
	}

	/** In MOF style: instance of CIM_X { Name = "a"; }; */
	public String toString() {
		StringBuilder mText = new StringBuilder("instance of ").append(getClassName()).append(" {\n");
		for (CIMProperty<?> bProperty : iProperties)
			mText.append("   ").append(bProperty).append(";\n");
		return mText.append("};").toString();
	}
}
