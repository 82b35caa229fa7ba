package com.ibm.tpc.disk.api;

import java.util.List;

/**
 * <p>
 * <b>SVCVolAssignmentData</b> contains necessary information to (un)assign an
 * existing SVC volume to a host
 * <p>
 * 
 * The <b>SVCVolAssignmentData.cIOGroupID</b>, if set, specifies the SVC I/O
 * group.
 * <p>
 */
public class SVCVolAssignmentData extends VolumeAssignmentData {

	private static final long serialVersionUID = -8373919562720254963L;

	// object properties
	private String cIOGroupID = null;

	public SVCVolAssignmentData() {
		super();
	}

	public SVCVolAssignmentData(String pVolumeID, List<InitiatorPort> pInitiatorPorts) {
		super(pVolumeID, pInitiatorPorts);
	}

	/**
	 * The I/O group is copied only when the source is also SVC data; a plain VolumeAssignmentData
	 * leaves it null.
	 */
	public SVCVolAssignmentData(VolumeAssignmentData pCloneData) {
		super(pCloneData);
		if (pCloneData instanceof SVCVolAssignmentData) {
			cIOGroupID = ((SVCVolAssignmentData) pCloneData).cIOGroupID;
		}
	}

	/**
	 * <code>getIOGroupID</code> gets the iogroup ID
	 * 
	 * @return a <code>String</code> value
	 */
	public String getIOGroupID() {
		return cIOGroupID;
	}

	/**
	 * <code>setIOGroupID</code> sets the iogroup ID
	 * 
	 * @param pGroup
	 *            the iogroup ID
	 */
	public void setIOGroupID(String pGroup) {
		cIOGroupID = pGroup;
	}

	@Override
	public String toString() {
		StringBuilder mSB = new StringBuilder();
		// The label reads "iogoup" as written; anything parsing this output must match that
		// spelling.
		mSB.append("iogoup:").append(cIOGroupID).append(",");
		// The parent's text comes first and this part is appended after it, each field ending with
		// a comma.
		return super.toString() + mSB.toString();
	}

}
