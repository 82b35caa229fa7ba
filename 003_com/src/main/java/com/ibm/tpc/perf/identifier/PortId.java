package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCPortId;

/**
 * Component id for a port, with component type 2, plus a name format.
 */
public class PortId extends ComponentId {

	/* ************************************************************************************************
	 *                         PRIVATE DATA
	 ************************************************************************************************/
	private short sNameFormat;

	private static final long serialVersionUID = 6999736494925797592L;

	/* ************************************************************************************************
	 *                          CONSTRUCTORS
	 ************************************************************************************************/

	/** 
	 * Constructor
	 *
	 * @param    DeviceId      the containing device
	 * @param    int      a unique identifier for the PortId within the resource manager
	 * @param    String   the Port's name in SAN Volume Controller internal format
	 * @param    String   the Port's name in standard storage format (if possible), 
	 * @param    short    the name format
	 */
	public PortId(	DeviceId did, 
			int iCompKey,
			String strName,
			String strDispName,
			short sNameFormat			)
	{
		super(did, (short) 2, iCompKey,strName,strDispName);
		this.sNameFormat = sNameFormat;
	}

	/* ************************************************************************************************
	 *                          PUBLIC METHODS - READERS/WRITERS
	 ************************************************************************************************/

	public final short getNameFormat() {
		return sNameFormat;
	}
	
	/**
	 * This method gets the TPCComponentId for the PortId
	 */
	public TPCComponentId getTPCComponentId() {
		TPCPortId portId = null;
		TPCDeviceId devId;

		devId = getDeviceId().getTPCDeviceId();
		// The argument order is device, internal name, name format, display name.
		portId = new TPCPortId(devId, getInternalName(), getNameFormat(), getDisplayName());
		
		return portId;
	}

	/**
	 * Updates the sNameFormat field with given value
	 * @param - short sNewFormat
	 */
	public synchronized void setNameFormat(short sNewFormat) {
		sNameFormat = sNewFormat;
	}

}
