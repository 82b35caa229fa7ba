/*
 * Holds one node of a typed hierarchy: a node type code (root, system, HA, DA, LUN, plus cluster,
 * rank and pool codes), a RAID type, a LUN label and serial, free space, utilization statistics
 * and an opaque user-data object. Ordering and equality look only at the type code, so a higher
 * code sorts after a lower one. isDescendantOf and accumAvailSpace build on that code order to
 * total the free space of deeper nodes in a collection. Subclasses supply per-level ids through
 * getId and setId, which hasSameIds compares.
 */
package com.ibm.tpc.planner.storage;

import com.ibm.tpc.perf.vpa.data.ConfigHelper;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public abstract class AdvisorNode implements Cloneable, Comparable, Serializable {
	public static final short NODE_ROOT = 0;
	public static final short NODE_SYS = 1;
	public static final short NODE_HA = 2;
	public static final short NODE_DA = 3;
	public static final short NODE_LUN = 4;
	/**
	 * Codes 5 to 7 are outside the 0 to 4 range that setType accepts, so only setCustomType can
	 * assign them, and toString prints them as "Custom Node".
	 */
	public static final short NODE_POOL=7;
	public static final short NODE_RANK=6;
	public static final short NODE_CLUST = 5;

	private short sNodeType;
	private short sRaidType;
	private String strLunLabel;
	private String strLunSerial;
	private long lFreeSpace;
	private short sUtilization;
	private int iUtilSamps;
	private boolean bUtilSig;
	private Object objUserData;
	private int sysGenId;
	private long volDBSize;
	private boolean spaceOnlyMode = false;
	
	
	static final long serialVersionUID = 2388064519173163047L;

	public AdvisorNode() {
		sNodeType = NODE_ROOT;
		// The value -1 means "not set" for RAID type, utilization and free space; their setters
		// accept -1 but reject anything lower.
		sRaidType = -1;
		strLunSerial = null;
		strLunLabel = null;
		sUtilization = -1;
		lFreeSpace = -1;
		iUtilSamps = 0;
		bUtilSig = false;
		objUserData = null;
		sysGenId = -1;
	}

	/**
	 * Goes through the setters so their checks apply; spaceOnlyMode is still false here, so any
	 * RAID type other than -1 is passed to ConfigHelper.validateEssRaidType, and a type outside 0
	 * to 4 throws IllegalArgumentException.
	 */
	public AdvisorNode(short sType, short sRaid, String strLabel, long lSize, short sUtil, int iSamples, boolean bSignif, int sysGenId) {
		setType(sType);
		setRaidType(sRaid);
		setLunLabel(strLabel);
		setLunSerial(null);
		setFreeSpace(lSize);
		setUtilization(sUtil);
		setNumberOfSamples(iSamples);
		setUtilSignificant(bSignif);
		setUserData(null);
		setSysGenId(sysGenId);
	}
	
	public AdvisorNode(short sType, short sRaid, String strLabel, long lSize, short sUtil, int iSamples, boolean bSignif, int sysGenId, boolean spaceOnlyMode) {
		// The flag must be set before setRaidType runs, otherwise the RAID type would be validated
		// as if space-only mode were off.
		setSpaceOnlyMode(spaceOnlyMode);
		setType(sType);
		setRaidType(sRaid);
		setLunLabel(strLabel);
		setLunSerial(null);
		setFreeSpace(lSize);
		setUtilization(sUtil);
		setNumberOfSamples(iSamples);
		setUtilSignificant(bSignif);
		setUserData(null);
		setSysGenId(sysGenId);
	}

	/**
	 * spaceOnlyMode and volDBSize are not copied and keep their defaults (false and 0); the
	 * user-data reference is shared with the source node.
	 */
	public AdvisorNode(AdvisorNode anObj) {
		sNodeType = anObj.sNodeType;
		sRaidType = anObj.sRaidType;
		strLunLabel = anObj.strLunLabel;
		strLunSerial = anObj.strLunSerial;
		lFreeSpace = anObj.lFreeSpace;
		sUtilization = anObj.sUtilization;
		iUtilSamps = anObj.iUtilSamps;
		bUtilSig = anObj.bUtilSig;
		objUserData = anObj.objUserData;
		sysGenId = anObj.sysGenId;
	}

	public final short getType() {
		return sNodeType;
	}

	public final short getRaidType() {
		return sRaidType;
	}

	public final String getLunLabel() {
		// Label and serial are reported only for LUN nodes; every other type returns null even if
		// a value was stored.
		return (sNodeType == NODE_LUN ? strLunLabel : null);
	}

	public final String getLunSerial() {
		return (sNodeType == NODE_LUN ? strLunSerial : null);
	}

	public final long getFreeSpace() {
		return lFreeSpace;
	}

	public final short getUtilization() {
		return sUtilization;
	}

	public final int getNumberOfSamples() {
		return iUtilSamps;
	}

	public final boolean isUtilSignificant() {
		return bUtilSig;
	}

	public final Object getUserData() {
		return objUserData;
	}
	
	public abstract String getId(short nodeType);
	

	/**
	 * Skips the range check in setType, which is how codes such as NODE_POOL or NODE_RANK get
	 * stored.
	 */
	protected synchronized void setCustomType(short sType) {
		sNodeType = sType;
	}

	public void setType(short sType) {
		if ((sType >= 0) && (sType <= 4)) {
			sNodeType = sType;
		} else {
			throw new IllegalArgumentException("Invalid node type specified: " + sType + ".");
		}
	}

	public synchronized void setRaidType(short sRaidType) {
		
		// RAID validation is skipped in space-only mode and for the "not set" value -1.
		if (!spaceOnlyMode && sRaidType!=-1) {
			ConfigHelper.validateEssRaidType(sRaidType);
		}
		this.sRaidType = sRaidType;
	}

	public synchronized void setLunLabel(String strLunLabel) {
		// A null label is stored as an empty string, so after this setter the field is non-null,
		// whereas the no-argument constructor leaves it null.
		if (strLunLabel == null) {
			strLunLabel = "";
		}
		this.strLunLabel = strLunLabel;
	}

	public synchronized void setLunSerial(String strLunSer) {
		if (strLunSer == null) {
			strLunSer = "";
		}
		this.strLunSerial = strLunSer;
	}
	
	public synchronized void setSysGenId(int sysGenID){
		
		this.sysGenId= sysGenID;
	}
	
	public synchronized int getSysGenId(){
		
		return this.sysGenId;
	}

	public synchronized void setFreeSpace(long lSize) {
		// -1 is allowed as "unknown"; -2 or lower throws.
		if (lSize < -1) {
			throw new IllegalArgumentException("Invalid free space amount was specified: " + lSize + ".");
		}

		lFreeSpace = lSize;
	}

	public synchronized void setUtilization(short sUtilization) {
		if (sUtilization < -1) {
			throw new IllegalArgumentException("Invalid utilization value was specified: " + sUtilization + ".");
		}

		this.sUtilization = sUtilization;
	}

	public synchronized void setNumberOfSamples(int iSamples) {
		// Negative sample counts are clamped to 0 instead of being rejected.
		if (iSamples < 0) {
			iSamples = 0;
		}

		iUtilSamps = iSamples;
	}

	public synchronized void setUtilSignificant(boolean bSignif) {
		bUtilSig = bSignif;
	}

	public synchronized void setUserData(Object objData) {
		objUserData = objData;
	}

	public void setSpaceOnlyMode(boolean spaceOnlyMode) {
		this.spaceOnlyMode = spaceOnlyMode;
	}
	
	public abstract void setId(short nodeType, String id);
	

	/**
	 * Decided by type code alone, so any LUN (4) counts as a descendant of any system node (1),
	 * whatever its actual parent.
	 */
	public boolean isDescendantOf(AdvisorNode anParent) {
		return (sNodeType > anParent.sNodeType);
	}

	public long accumAvailSpace(Collection colList) {
		return accumAvailSpace(colList, true);
	}

	/**
	 * Adds up the free space of elements that are AdvisorNodes, have positive free space and are
	 * descendants of this node; other elements are skipped. For example, free spaces 250 and 199
	 * sum to 449, or to 200 + 100 = 300 when rounding down.
	 */
	public long accumAvailSpace(Collection colList, boolean bRoundDown) {
		long lAccum = 0;
		Object objCurr = null;
		Iterator itr = colList.iterator();

		while (itr.hasNext()) {
			if (((objCurr = itr.next()) instanceof AdvisorNode) && (((AdvisorNode) objCurr).getFreeSpace() > 0) && (((AdvisorNode) objCurr).isDescendantOf(this))) {
				if (bRoundDown) {
					// round each node's free space down to a multiple of 100
					lAccum += ((((AdvisorNode) objCurr).getFreeSpace() / 100) * 100);
				} else {
					lAccum += ((AdvisorNode) objCurr).getFreeSpace();
				}
			}
		}

		return lAccum;
	}

	public boolean equals(Object obj) {
		if (obj instanceof AdvisorNode) {
			// Two nodes of the same type are equal even if their labels, serials or ids differ.
			return (this.sNodeType == ((AdvisorNode) obj).sNodeType);
		} else {
			return false;
		}
	}

	/**
	 * Returns the difference of the two type codes; an argument that is not an AdvisorNode raises
	 * ClassCastException.
	 */
	public int compareTo(Object anObj) {
		return (this.sNodeType - ((AdvisorNode) anObj).sNodeType);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(256);
		sb.append('(').append(super.toString()).append(") - ");

		switch (sNodeType) {
			case NODE_ROOT:
				sb.append("Root Node,");
				break;
			case NODE_SYS:
				sb.append("System Node,");
				break;
			case NODE_HA:
				sb.append("HA Node,");
				break;
			case NODE_DA:
				sb.append("DA Node,");
				break;
			case NODE_LUN:
				sb.append("LUN Node,");
				break;
			default:
				sb.append("Custom Node,");
				break;
		}

		// RAID codes outside -1 to 6 append nothing, and the next value follows directly.
		switch (sRaidType) {
			case -1:
				sb.append("None,");
				break;
			case 0:
				sb.append("JBOD,");
				break;
			case 1:
				sb.append("RAID-0,");
				break;
			case 2:
				sb.append("RAID-1,");
				break;
			case 3:
				sb.append("RAID-3,");
				break;
			case 4:
				sb.append("RAID-5,");
				break;
			case 5:
				sb.append("RAID-10,");
				break;
			case 6:
				sb.append("RAID-6,");
				break;
		}

		sb.append(strLunLabel).append(',').append(strLunSerial).append(',').append(lFreeSpace).append("MB,").append(sUtilization).append("%,").append(iUtilSamps).append(',').append(bUtilSig)
				.append(",[").append(objUserData).append(']');
		return sb.toString();
	}

	/**
	 * A shallow copy made by Object.clone, so unlike the copy constructor it also keeps
	 * spaceOnlyMode and volDBSize, and it shares the user-data object.
	 */
	public Object clone() {
		AdvisorNode anNew = null;

		try {
			anNew = (AdvisorNode) super.clone();
		} catch (CloneNotSupportedException cnse) {
		}

		return anNew;
	}

	public boolean hasSameIds(AdvisorNode an) {
		if (an == null)
			return false;

		// Looks up the id for this node's type on both nodes, so they match only when their types
		// are equal and the ids at that level are equal.
		return (this.getType() == an.getType()) && this.getId(this.getType()).equals(an.getId(this.getType()));
	}

	public long getVolDBSize() {
		return volDBSize;
	}

	/**
	 * Stored without any check, and neither toString nor the copy constructor uses it.
	 */
	public void setVolDBSize(long volDBSize) {
		this.volDBSize = volDBSize;
	}
	
}
