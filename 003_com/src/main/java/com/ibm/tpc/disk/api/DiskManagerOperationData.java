package com.ibm.tpc.disk.api;

import java.io.Serializable;

/**
 * Abstract root class of DiskManagerOperationData objects.
 */
public abstract class DiskManagerOperationData implements Serializable {
	/** The serial version UID */
	private static final long serialVersionUID = 9060332997680474450L;
	
	/**
	 * Constructor.
	 */
	protected DiskManagerOperationData() {
	}
	
	/**
	 * Copy constructor; nothing is copied.
	 * 
	 * @param pCloneData DiskManagerOperationData
	 */
	protected DiskManagerOperationData(DiskManagerOperationData pCloneData) {
		// Delegates to the no-argument constructor, so a copy starts in the same empty state as a
		// fresh instance; subclasses copy their own fields.
		this();
	}
	
	/**
	 * Display the content of the data part.
	 * @return The string of the data.
	 */
	@Override
	public String toString() {
		// Fixed prefix with no fields; subclasses can append their own content to it.
		return "DMOD: ";
	}
}
