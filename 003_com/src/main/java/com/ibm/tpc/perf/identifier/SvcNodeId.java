package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCSvcNodeId;

/**
 * Component id for an SVC node, with a name format. It uses component type 15, the same as
 * ModuleId.
 */
public class SvcNodeId extends ComponentId {

	/* ************************************************************************************************
	 *                         PRIVATE DATA
	 ************************************************************************************************/
	private short sNameFormat;

	private static final long serialVersionUID = 2077354354629642253L;

	/* ************************************************************************************************
	 *                          CONSTRUCTORS
	 ************************************************************************************************/

	/** 
	 * Constructor
	 *
	 * @param    DeviceId      the containing device
	 * @param    int      a unique identifier for the NodeId within the resource manager
	 * @param    String   the Node's name in SAN Volume Controller internal format
	 * @param    String   the Node's name in standard storage format (if possible), 
	 * @param    short    the name format
	 */
	public SvcNodeId(	DeviceId did, 
			int iCompKey,
			String strName,
			String strDispName,
			short sNameFormat			)
	{
		// Type 15 matches ModuleId. The two classes are told apart only by their Java type.
		super(did,(short) 15, iCompKey,strName,strDispName);
		this.sNameFormat = sNameFormat;
	}

	/**
	 * Constructor for cloning a SvcNodeId with a different component type
	 */
	public SvcNodeId(SvcNodeId cid, short sCompType){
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
	 * This method gets the TPCComponentId for the NodeId
	 */
	public TPCComponentId getTPCComponentId(){
		TPCSvcNodeId nodeId = null;
		TPCDeviceId devId;
		devId = getDeviceId().getTPCDeviceId();

		// The argument order is device, internal name, name format, display name.
		nodeId = new TPCSvcNodeId(devId,getInternalName(), getNameFormat(),getDisplayName());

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
