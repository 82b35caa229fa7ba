/*
 * Holds the properties of one switch for a SAN asset report row and derives two display strings
 * from them. Plain setters and getters store and return each value. getUIVendorID and
 * getUISwitchType read the stored vendor ID and physical switch WWN and turn them into text looked
 * up through FabricGuiUtil resource keys. The setters for those two fields therefore have to run
 * before the display getters give meaningful results.
 */
package com.ibm.tpc.server.guireq.fabric.reports;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;

import java.io.Serializable;

public class RUSanAssetSwitch extends RUSanAssetBase implements Serializable {
	static final long serialVersionUID = -2387460828294058583L;
	
	private String IPAddress;
	private String vendorID;
	private String model;
	private String version;
	private String serialNumber;
	/**
	 * Stays 0 until setObjectID is called, since an int field cannot be null.
	 */
	private int objectID;
	private String managementID;
	private String managementAddress;
	private String domain;
	private String contact;
	private String location;
	private String physicalSwitchWWN;
	
	public String getContact() {
		return contact;
	}
	
	public String getDomain() {
		return domain;
	}

	public String getIPAddress() {
		return IPAddress;
	}

	public String getLocation() {
		return location;
	}

	public String getManagementAddress() {
		return managementAddress;
	}

	public String getManagementID() {
		return managementID;
	}

	public String getModel() {
		return model;
	}

	public int getObjectID() {
		return objectID;
	}

	public String getPhysicalSwitchWWN() {
		return physicalSwitchWWN;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * The VendorID needs to be translated for display in the UI.
	 * @return
	 */
	public String getUIVendorID() {
		// A vendor ID equal to "unknown" in any letter case, such as "UNKNOWN", is replaced by the
		// localized FabricDetails_Unknown text; any other value, including null, is returned
		// unchanged.
		String UIid = "";
		if (vendorID != null && vendorID.toLowerCase().equals("unknown")) {
			UIid = FabricGuiUtil.getString("FabricDetails_Unknown");
		} else {
			UIid = vendorID;
		}
		
		return UIid;
	}
	
	
	public String getVersion() {
		return version;
	}

	public String getUISwitchType() {
		String switchType = "";
		// A null WWN, or one that trims to an empty string such as "   ", marks a physical switch;
		// any other text marks a virtual one.
		if( getPhysicalSwitchWWN() == null ||   getPhysicalSwitchWWN().trim().equals("") )
			switchType = FabricGuiUtil.getString("FabricDetails_Physical");
		else 
			switchType = FabricGuiUtil.getString("FabricDetails_Virtual");
		
		return switchType;
	}

	public void setContact(String string) {
		contact = string;
	}

	public void setDomain(String string) {
		domain = string;
	}

	public void setIPAddress(String string) {
		IPAddress = string;
	}

	public void setLocation(String string) {
		location = string;
	}

	public void setManagementAddress(String string) {
		managementAddress = string;
	}

	public void setManagementID(String string) {
		managementID = string;
	}

	public void setModel(String string) {
		model = string;
	}

	public void setObjectID(int string) {
		objectID = string;
	}

	public void setPhysicalSwitchWWN(String string) {
		physicalSwitchWWN = string;
	}

	public void setSerialNumber(String string) {
		serialNumber = string;
	}

	public void setVendorID(String string) {
		vendorID = string;
	}

	public void setVersion(String string) {
		version = string;
	}

}
