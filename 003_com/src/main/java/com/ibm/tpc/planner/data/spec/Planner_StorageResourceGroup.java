package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_StorageResourceGroup implements Serializable {
	static final long serialVersionUID = 1401971607835863469L;
	private int groupID;
	private String name;
	/**
	 * A new group counts as core until setCore(false) is called, and its name stays null until it
	 * is set.
	 */
	private boolean isCore = true;
	
	/**
	 * @param iGroupID
	 */
	public Planner_StorageResourceGroup(int iGroupID) {
		super();
		this.groupID = iGroupID;
	}

	/**
	 * @return Returns the groupID.
	 */
	public int getGroupID() {
		return groupID;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return Returns the isCore.
	 */
	public boolean isCore() {
		return isCore;
	}

	/**
	 * @param i The groupID to set.
	 */
	public void setGroupID(int i) {
		this.groupID = i;
	}

	/**
	 * @param string The name to set.
	 */
	public void setName(String string) {
		this.name = string;
	}

	/**
	 * @param core The isCore to set.
	 */
	public void setCore(boolean core) {
		this.isCore = core;
	}

}
