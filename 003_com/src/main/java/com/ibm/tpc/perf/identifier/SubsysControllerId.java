package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCSubsysControllerId;

/**
 * Component id for a subsystem controller, with component type 3. The controller number can be
 * derived from the name.
 */
public class SubsysControllerId extends ComponentId {

	/* ************************************************************************************************
	 *                         PRIVATE DATA
	 ************************************************************************************************/
	protected short sContrNum;

	private static final long serialVersionUID = -6301385570304676823L;

	/*
	 * ************************************************************************************************
	 * CONSTRUCTORS
	 * ************************************************************************************************
	 */

	/**
	 * Constructor
	 *
	 * @param DeviceId
	 *            devId the containing device
	 * @param int
	 *            a unique identifier (i.e. entity's primary key)
	 * @param String
	 *            the entity's internal name
	 * @param String
	 *            the entity's display name
	 * @param short
	 *            the controller number, or -1 to take it from the last
	 *            character of the internal name
	 */
	public SubsysControllerId(DeviceId devId, int iCompKey, String compName, String compDispName,
			short controlNum) {
		super(devId, (short) 3, iCompKey, compName, compDispName);
                            
		// The given number is kept unless it is -1 and the name is not empty.
		this.sContrNum = controlNum;
		// A null or empty name leaves the number at -1.
		if ((controlNum == -1) && (compName != null) && compName.length() > 0){
                    try {
			// Uses only the last character. For example, "ctrl2" gives 2. A name ending in a
			// letter throws, and the number stays -1.
			sContrNum = Short.parseShort(compName.substring(compName.length() - 1));
                    } catch (Exception e) {
                        // Ignore, the name does not end with a digit.
                    }
                }
	} // end SubsysControllerId

	/*
	 * ************************************************************************************************
	 * PUBLIC METHODS - READERS/WRITERS
	 * ************************************************************************************************
	 */
	public final short getControllerNumber() {
		// Tries again on read if the number is still -1, for example after
		// setControllerNumber(-1). This write is not synchronized.
		if ((sContrNum == -1) && (getInternalName() != null) && getInternalName().length() > 0) {
                    try {
			sContrNum = Short
					.parseShort(getInternalName().substring(getInternalName().length() - 1));
                    } catch (Exception e) {
                        // Ignore, the name does not end with a digit.
                    }
		}
		// Still -1 if the internal name is null, empty, or does not end in a digit.
		return sContrNum;
	} // end getControllerNumber

	/**
	 * Updates the sContrNum field with given value
	 *
	 * @param - short sNewNum
	 */

	public synchronized void setControllerNumber(short sNewNum) {
		sContrNum = sNewNum;
	} // end setControllerNumber

	/*
	 * ************************************************************************************************
	 * PUBLIC METHODS
	 * ************************************************************************************************
	 */

	/**
	 * This method gets the TPCComponentId for the SubsysControllerId
	 */
	public TPCComponentId getTPCComponentId() {
		TPCComponentId subsysCon = null;
		TPCDeviceId devId;

		devId = getDeviceId().getTPCDeviceId();
		// Calls getControllerNumber, not the field, so the number can still be derived late.
		subsysCon = new TPCSubsysControllerId(devId, getControllerNumber(), getDisplayName());

		return subsysCon;
	}

} // end SubsysControllerId class
