/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

/** A CIM operation that failed to reach the CIMOM. */
public class CIMTransportException extends CIMException {

	private static final long serialVersionUID = 1L;

	public CIMTransportException(String pID, String pDetail) {
		super(pID, pDetail);
	}
}
