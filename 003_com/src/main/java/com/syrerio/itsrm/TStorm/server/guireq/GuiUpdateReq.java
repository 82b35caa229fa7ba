package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.TStorm.common.Disk;

import java.io.Serializable;

/**
 * Invokes updates to objects in the repository. These objects are used
 * within the user interface and are defined to support user interface flows.
 *
 */
public class GuiUpdateReq implements Serializable {

	/**
	 * Fixed serial version keeps serialized update requests readable on both client and server.
	 */
	static final long serialVersionUID = -7138915454405956390L;
	
	/**
	 * Holds an update kind such as DISK; for DISK the gurDisk field carries the object to update.
	 */
	public int gurType;				// what kind of update
	public Disk gurDisk;

	// public constant definitions
	public static final short DISK = 1;

}
