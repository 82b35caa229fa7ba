/*
 * Stand-in for the JSR-48 WBEM client API (javax.wbem), which no public registry serves.
 */
package javax.wbem;

import javax.cim.CIMInstance;

/** A failed WBEM operation, with the DMTF status code of the failure. */
public class WBEMException extends Exception {

	private static final long serialVersionUID = 1L;

	public static final int CIM_ERR_FAILED = 1;
	public static final int CIM_ERR_ACCESS_DENIED = 2;
	public static final int CIM_ERR_INVALID_NAMESPACE = 3;
	public static final int CIM_ERR_INVALID_PARAMETER = 4;
	public static final int CIM_ERR_INVALID_CLASS = 5;
	public static final int CIM_ERR_NOT_FOUND = 6;
	public static final int CIM_ERR_NOT_SUPPORTED = 7;
	public static final int CIM_ERR_ALREADY_EXISTS = 11;
	public static final int CIM_ERR_METHOD_NOT_AVAILABLE = 16;

	private final int iID;

	public WBEMException(int pID, String pMessage) {
		this(pID, pMessage, null, null);
	}

	/** pErrors: the CIM_Error instances that came with the failure (not kept). */
	public WBEMException(int pID, String pMessage, CIMInstance[] pErrors, Throwable pCause) {
		super(pMessage, pCause);
		iID = pID;
	}

	/** The status code, one of the CIM_ERR_ constants. */
	public int getID() {
		return iID;
	}

	public String toString() {
		return getClass().getName() + ": CIM_ERR " + iID + ": " + getMessage();
	}
}
