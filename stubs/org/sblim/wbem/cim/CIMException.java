/*
 * Stand-in for the first SBLIM CIM client (org.sblim.wbem), which no public registry serves.
 */
package org.sblim.wbem.cim;

/** A failed CIM operation (unchecked, as the callers take it); its id names the DMTF status, such as CIM_ERR_NOT_FOUND. */
public class CIMException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String iID;
	private final String iDetail;

	public CIMException(String pID) {
		this(pID, null);
	}

	/** pDetail: what failed, for the description. */
	public CIMException(String pID, String pDetail) {
		super(pDetail == null ? pID : pID + ": " + pDetail);
		iID = pID;
		iDetail = pDetail;
	}

	public String getID() {
		return iID;
	}

	/** The id, followed by what failed where that is known. */
	public String getDescription() {
		return iDetail == null ? iID : iID + ": " + iDetail;
	}
}
