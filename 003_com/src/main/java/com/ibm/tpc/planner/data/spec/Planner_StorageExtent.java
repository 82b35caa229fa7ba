package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

/**
 * Holds only an integer extent id, which setExtentID can change after construction.
 */
public class Planner_StorageExtent implements Serializable {

	static final long serialVersionUID = 8201922824484161532L;
	
	private int extentID;


	/**
	 * @param iExtentID
	 */
	public Planner_StorageExtent(int iExtentID) {
		this.extentID = iExtentID;
	}

	/**
	 * @return Returns the extentID.
	 */
	public int getExtentID() {
		return extentID;
	}

	/**
	 * @param i The extentID to set.
	 */
	public void setExtentID(int i) {
		this.extentID = i;
	}

}
