/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

/** A CIM operation refused because the user could not sign in. */
public class CIMAuthenticationException extends CIMException {

	private static final long serialVersionUID = 1L;

	public CIMAuthenticationException(String pID, String pDetail) {
		super(pID, pDetail);
	}
}
