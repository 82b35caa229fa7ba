package com.ibm.tpc.smac.api;

import java.util.Date;

/**
 * Read-only view of one snapshot of a delivery unit: its id, name, comment and creation date.
 */
public interface ISMACDUSnapshot {
	/**
	 * get snapshot id
	 */
	public int getSnapshotId();
	
	/**
	 * get snapshot name
	 */
	public String getSnapshotName();
	
	/**
	 * get snapshot comment
	 */
	public String getSnapshotComment();
	
	/**
	 * get snapshot date of creation
	 */
	public Date getSnapshotDate();

}
