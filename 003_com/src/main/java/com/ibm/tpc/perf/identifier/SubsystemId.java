package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCSubsystemId;

/**
 * Device id for a subsystem, with a name format that is passed on to TPCSubsystemId.
 */
public class SubsystemId extends DeviceId {

	/* ************************************************************************************************
	 *                         PRIVATE DATA
	 ************************************************************************************************/
	private short sNameFormat;

	private static final long serialVersionUID = -6839624376654793459L;

	/* ************************************************************************************************
	 *                          CONSTRUCTORS
	 ************************************************************************************************/

	/** 
	 * Constructor for specified snapshot number
	 *
	 * @param    int      	- the number of this runtime snapshot
	 * @param    short     	- the single value that represents a device type
	 * @param    int      	- a unique identifier for the device within
					the resource manager
	 * @param    short    	- an indication of the device OS type
	 * @param    String   	- the device's name, typically the name returned by GETDEVID
	 * @param    String   	- the device's nickname
	 *
	 * @param    short		- the value for the subsys name format  
	 */
	public SubsystemId(int iSnapshotNum, 
			short sDeviceType, 
			int iKey, 
			short sOsType,
			String strDevname,
			String strNickname,
			short sNameFormat){
		// The device type comes from the caller. It is not fixed the way it is in HostId or
		// SwitchId.
		super(iSnapshotNum, sDeviceType, iKey, sOsType, strDevname, strNickname);
		this.sNameFormat = sNameFormat;
	}

	/** 
	 * Constructor for a given DeviceId and snapshot
	 *
	 * @param    DeviceId did
	 * @param    int snapshotNum
	 */ 
	public SubsystemId(DeviceId did, int iSnapshotNum) {
		super(did, iSnapshotNum);
		// The name format is copied only when the source is also a SubsystemId. Any other DeviceId
		// gives 0.
		if(did instanceof SubsystemId){
			this.sNameFormat = ((SubsystemId)did).sNameFormat;
		} else {
			this.sNameFormat = 0;
		}
	}
	/* ************************************************************************************************
	 *                          PUBLIC METHODS
	 ************************************************************************************************/
	/**
	 * This method gets the TPCDeviceId for the SubsystemId
	 */
	public TPCDeviceId getTPCDeviceId() {
		TPCSubsystemId subId = null;

		// The argument order is internal name, name format, display name. The device type is set
		// afterwards.
		subId = new TPCSubsystemId(getInternalName(),getNameFormat(),getDisplayName());
		subId.setDeviceType(getDeviceType());

		return subId;
	}

	/* ************************************************************************************************
	 *                          PUBLIC METHODS - READERS/WRITERS
	 ************************************************************************************************/
	public final short getNameFormat() {return sNameFormat;}
}
