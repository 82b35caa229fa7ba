/*
 * Holds one tape library frame for the GUI: its model, vendor, serial number, lock flags and a
 * security string. getFrames requests the DB_ATTRIBUTES columns from the reporting service and
 * passes each row to getInstance. getInstance creates the frame and fills it through
 * populateInstance, and the rest of the class is plain accessors. libraryId is set only through
 * its setter.
 */
package com.ibm.tpc.gui.tape.common.model;

import java.io.Serializable;
import java.util.HashMap;

public class GUIFrame extends com.ibm.tpc.gui.common.model.GUIEntity implements Serializable {
	/**
	 * These are the column names requested for each frame. populateInstance reads each one by the
	 * same name, so adding or renaming a column needs both places changed.
	 */
	public static final String[] DB_ATTRIBUTES = new String[] {
		"MODEL_ID",
		"VENDOR_ID",
		"SERIAL_NUMBER",
		"LOCK_PRESENT",
		"IS_LOCKED",
		"SECURITY_BREACH"
	};
	
	public static GUIFrame getInstance(HashMap attr, String frameId) {
		GUIFrame frame = new GUIFrame();
		populateInstance(frame, attr, frameId);
		return frame;
	}
	
	protected static void populateInstance(GUIFrame frame, HashMap attr, String frameId) {
		String type = (String)attr.get("MODEL_ID");
		String vendor = (String)attr.get("VENDOR_ID");
		String serialNumber = (String)attr.get("SERIAL_NUMBER");
		
		// The lock columns must arrive as Short: 0 gives false and any other value, such as 1,
		// gives true. A missing entry throws NullPointerException, and another numeric type throws
		// ClassCastException.
		boolean lockPresent = (((Short)attr.get("LOCK_PRESENT")).shortValue() != 0) ? true : false;
		boolean isLocked = (((Short)attr.get("IS_LOCKED")).shortValue() != 0) ? true : false;
		
		String security = (String)attr.get("SECURITY_BREACH");
		
		frame.setId(frameId);
		frame.setType(type);
		frame.setVendor(vendor);
		frame.setSerialNumber(serialNumber);
		frame.setLocked(isLocked);
		frame.setLockPresent(lockPresent);
		frame.setSecurity(security);
	}
	
	public boolean isLockPresent() {
		return this.lockPresent;
	}

	public void setLockPresent(boolean lockPresent) {
		this.lockPresent = lockPresent;
	}

	public boolean isLocked() {
		return this.locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public String getSecurity() {
		return this.security;
	}

	public void setSecurity(String security) {
		this.security = security;
	}

	public String getLibraryId() {
		return this.libraryId;
	}

	public void setLibraryId(String libraryId) {
		this.libraryId = libraryId;
	}

	public String getVendor() {
		return this.vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getSerialNumber() {
		return this.serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
	
	
	private boolean lockPresent = false;
	private boolean locked = false;
	private String security = null;
	private String libraryId = null;
	private String vendor = null;
	private String serialNumber = null;
	private String type = null;
}
