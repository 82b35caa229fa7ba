package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCVolumeId;

/**
 * Component id for a volume, with component type 12, plus a name format.
 */
public class VolumeId extends ComponentId {

	/* ************************************************************************************************
	 *                         PRIVATE DATA
	 ************************************************************************************************/
	private short sNameFormat;

	private static final long serialVersionUID = 7664935456327511109L;

	/* ************************************************************************************************
	 *                          CONSTRUCTORS
	 ************************************************************************************************/

	/** 
	 * Constructor
	 *
	 * @param    DeviceId did
	 * @param    int      a unique identifier for the component within the resource manager
	 * @param    String   the component's name in SAN Volume Controller internal format
	 * @param    String   the component's name in standard storage format (if possible), 
	 * @param    short    name format
	 */
	public VolumeId(	DeviceId did, 
			int iCompKey,
			String strResourceName,
			String strCompName,
			short sNameFormat			)
	{
		super(did, (short) 12, iCompKey,strResourceName,strCompName);
		// The name format is kept here. ComponentId does not hold it.
		this.sNameFormat = sNameFormat;
	}

	/* ************************************************************************************************
	 *                          PUBLIC METHODS - READERS/WRITERS
	 ************************************************************************************************/

	public final short getNameFormat() {
		return sNameFormat;
	}


	/* ************************************************************************************************
	 *                          PUBLIC METHODS
	 ************************************************************************************************/
	/**
	 * This method gets the TPCComponentId for the VolumeId
	 */
	public TPCComponentId getTPCComponentId() {
		TPCVolumeId volumeId = null;
		TPCDeviceId devId;

		devId = getDeviceId().getTPCDeviceId();
		// The argument order is device, internal name, name format, display name.
		volumeId = new TPCVolumeId(devId,getInternalName(),getNameFormat(),getDisplayName());

		return volumeId;
	}

	/**
	 * Updates the sNameFormat field with given value
	 * @param - short sNewFormat
	 */
	public synchronized void setNameFormat(short sNewFormat) {
		sNameFormat = sNewFormat;
	}

}
