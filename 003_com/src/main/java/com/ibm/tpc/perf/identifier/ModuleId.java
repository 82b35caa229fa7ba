package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCModuleId;

/**
 * Component id for a module, with component type 15, plus a name format that is passed on to
 * TPCModuleId.
 */
public class ModuleId extends ComponentId{

	/* ************************************************************************************************
	 *                         PRIVATE DATA
	 ************************************************************************************************/

	static final long serialVersionUID = 1866351763975680539L;

	private short sNameFormat;

	/* ************************************************************************************************
	 *                          CONSTRUCTORS
	 ************************************************************************************************/

	/** 
	 * Constructor
	 *
	 * @param    DeviceId      the containing device
	 * @param    int      a unique identifier for the ModuleId within the resource manager
	 * @param    String   the Module's internal name
	 * @param    String   the Module's display name
	 * @param    short    the name format
	 */
	public ModuleId(	DeviceId did, 
			int iCompKey,
			String strName,
			String strDispName,
			short sNameFormat			)
	{
		super(did,(short) 15, iCompKey,strName,strDispName);
		// Set after the super call, since the delegating constructor below relies on this
		// constructor to copy the format.
		this.sNameFormat = sNameFormat;
	}

	/**
	 * Constructor for cloning a ModuleId with a different component type
	 */
	public ModuleId(ModuleId cid, short sCompType){
		// Copies the device, key, names and name format of cid. Only the component type is then
		// replaced.
		this(cid.getDeviceId(),
				cid.getCompKey(),
				cid.getInternalName(),
				cid.getDisplayName(),
				cid.getNameFormat());
		// Overrides the type 15 that the delegated constructor set.
		setCompType(sCompType);
	}


	/**
	 * This method gets the TPCComponentId for the ModuleId
	 */
	public TPCComponentId getTPCComponentId(){
		TPCModuleId nodeId = null;
		TPCDeviceId devId;
		devId = getDeviceId().getTPCDeviceId();

		// The argument order is device, internal name, name format, display name.
		nodeId = new TPCModuleId(devId,getInternalName(), getNameFormat(),getDisplayName());

		return nodeId;
	}

	/* ************************************************************************************************
	 *                          PUBLIC METHODS - READERS/WRITERS
	 ************************************************************************************************/

	public final short getNameFormat() {
		return sNameFormat;
	}
	/**
	 * Updates the sNameFormat field with given value
	 * @param - short sNewFormat
	 */
	public synchronized void setNameFormat(short sNewFormat) {
		sNameFormat = sNewFormat;
	}

}
