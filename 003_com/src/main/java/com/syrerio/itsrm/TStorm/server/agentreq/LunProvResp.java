package com.syrerio.itsrm.TStorm.server.agentreq;

import java.io.Serializable;
import java.util.Vector;

/**
 * LunProvResp is the response to a Lun Provisioning Request. It contains the
 * selected luns, the storage system type and the log messages.
 */

public class LunProvResp implements Serializable {

	/**
	 * A change that breaks serialized compatibility needs a new serialVersionUID so mismatched
	 * server and client copies are rejected.
	 */
	static final long serialVersionUID = 3044313699799091332L;

	// arrays of luns
	//
	public Vector luns;
	// storage system type
	//
	public short storageSysType;
	// message broken down into severity, component, msg. vector containing
	// arrays of messages.
	//
	public Vector logMsgs;

	// storage system types.
	//
	public static final short ESS = 12;

	// constructor
	public LunProvResp(Vector aLuns, short aStorageSystemType, Vector aLogMsgs) {

		luns = aLuns;
		storageSysType = aStorageSystemType;
		logMsgs = aLogMsgs;

	}

	// getters.
	public Vector getLuns() {
		return luns;
	}

	public short getStorageSysType() {
		return storageSysType;
	}

	public Vector getLogMsgs() {
		return logMsgs;
	}

}
