/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

/** A CIM operation refused for lack of rights. */
public class CIMSecurityException extends CIMException {

	private static final long serialVersionUID = 1L;

	public CIMSecurityException(String pID, String pDetail) {
		super(pID, pDetail);
	}
}
