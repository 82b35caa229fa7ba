package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCIoGroupId;

/**
 * Component id for an I/O group, with component type 5. Its internal name holds the I/O group
 * number as decimal text.
 */
public class IoGroupId extends ComponentId {

	/* ************************************************************************************************
	 *                         PRIVATE DATA
	 ************************************************************************************************/

	private static final long serialVersionUID = -8407517885906211179L;

	/* ************************************************************************************************
	 *                          CONSTRUCTORS
	 ************************************************************************************************/

	/** 
	 * Constructor
	 *
	 * @param    did      the containing device
	 * @param    int      a unique identifier for the IoGroupId within the resource manager
	 * @param    String   the IoGroup's name in SAN Volume Controller internal format
	 * @param    String   the IoGroup's name in standard storage format (if possible), 
	 */
	public IoGroupId(	DeviceId did,
			int iCompKey,
			String strResourceName,
			String strCompName			)
	{
		super(did, (short) 5, iCompKey,strResourceName,strCompName);
	}

	/* ************************************************************************************************
	 *                          PUBLIC METHODS
	 ************************************************************************************************/

	/** Method to fetch the IO_GROUP number from this object. */
	public int getIoGroupNumber(){
		// Throws NumberFormatException when the internal name is null or not a decimal int. For
		// example, "0" gives 0.
		return Integer.valueOf(getInternalName());
	}

	/**
	 * This method gets the TPCComponentId for the IoGroupId
	 */
	public TPCComponentId getTPCComponentId() {
		TPCComponentId compId = null;
		TPCDeviceId devId;

		devId = getDeviceId().getTPCDeviceId();

		// The number is parsed on every call, so an internal name that is not numeric fails here
		// too.
		compId = new TPCIoGroupId(devId,getIoGroupNumber(),getDisplayName());

		return compId;
	}

	/**
	 *Set the IOGroup number
	 * @param iNewNum - number
	 */
	public synchronized void setIoGroupNumber(int iNewNum) 
	{
		// Stores the number as its decimal text. For example, 3 becomes "3", which
		// getIoGroupNumber reads back as 3.
		setResourceName(Integer.toString(iNewNum));
	} // end setIoGroupNumber

}
