package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCSwitchPortId;

/**
 * Component id for a switch port, with component type 14, plus a name format, index and slot.
 */
public class SwitchPortId extends ComponentId {

	/* ************************************************************************************************
	 *                         PRIVATE DATA
	 ************************************************************************************************/
	private short sNameFormat;
	private String sSlot;
	private String sIndex;
	private static final long serialVersionUID = -2316322893838590056L;

	/* ************************************************************************************************
	 *                          CONSTRUCTORS
	 ************************************************************************************************/

	/** 
	 * Constructor
	 *
	 * @param    DeviceId      the containing device
	 * @param    int      a unique identifier for the component within the resource manager
	 * @param    String   the component's internal name
	 * @param    String   the component's name in standard storage format (if possible), 
	 * @param    short    the name format
	 * @param    String   the port index
	 * @param    String   the port slot (trimmed, empty if null)
	 */
	public SwitchPortId(	DeviceId did, 
			int iCompKey,
			String strIntName,
			String strStdName,
			short strNameFormat, 
			String strIndex,
			String strSlot )
	{
		super(did, (short) 14, iCompKey,strIntName,strStdName);
		sNameFormat = strNameFormat;
		// Stored as given, without trimming or replacing null. Only setIndex normalises the value.
		sIndex = strIndex;
		// Goes through setSlot, so the slot is trimmed, and null becomes an empty string.
		setSlot(strSlot);
	}

	/* ************************************************************************************************
	 *                          PUBLIC METHODS - READERS/WRITERS
	 ************************************************************************************************/

	public final short getNameFormat() {
		return sNameFormat;
	}

	public final String getSlot() {
		return sSlot;
	}

	public final String getIndex() {
		return sIndex;
	}

	/* ************************************************************************************************
	 *                          PUBLIC METHODS
	 ************************************************************************************************/

	/**
	 * This method gets the TPCComponentId for the SwitchPortId
	 */
	public TPCComponentId getTPCComponentId(){
		TPCSwitchPortId switchPort = null;
		TPCDeviceId devId;
		devId = getDeviceId().getTPCDeviceId();

		// The argument order is device, internal name, format, index, slot, display name. The
		// index may be null here.
		switchPort = new TPCSwitchPortId(devId,getInternalName(), getNameFormat(),
				getIndex(), getSlot(), getDisplayName());
		return switchPort;
	}

	/**
	 * Updates the sNameFormat field with given value
	 * @param - short sNewFormat
	 */


	public synchronized void setNameFormat(short sNewFormat) {
		sNameFormat = sNewFormat;
	}
	/**
	 * Updates the sSlot field with given value
	 * @param - String strNewSlot
	 */


	public synchronized void setSlot(String strNewSlot) {
		if(strNewSlot != null ){
			// For example, " 2 " is stored as "2".
			sSlot = strNewSlot.trim();
		}else {
			sSlot = new String();
		}
	}
	/**
	 * Updates the sIndex field with given value
	 * @param - String strNewIndex
	 */


	public synchronized void setIndex(String strNewIndex) {
		// A null index becomes an empty string, the same rule as for the slot.
		if(strNewIndex != null ){
			sIndex = strNewIndex.trim();
		}else {
			sIndex = new String();
		}
	}
	
	@Override
	public String generateName() {
		// Same result as the parent. It adds no behaviour of its own.
		return super.generateName();
	}
}
