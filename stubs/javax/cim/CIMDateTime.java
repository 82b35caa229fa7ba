/*
 * Stand-in for the JSR-48 WBEM client API (javax.cim), which no public registry serves.
 */
package javax.cim;

/** A CIM datetime value: a point in time (CIMDateTimeAbsolute) or a span (CIMDateTimeInterval). */
public abstract class CIMDateTime implements java.io.Serializable {

	/** The value in the DMTF form, 25 characters. */
	public abstract String getDateTimeString();

	public boolean equals(Object pObj) {
		return pObj != null && pObj.getClass() == getClass()
				&& ((CIMDateTime) pObj).getDateTimeString().equals(getDateTimeString());
	}

	public int hashCode() {
		return getDateTimeString().hashCode();
	}

	public String toString() {
		return getDateTimeString();
	}
}
