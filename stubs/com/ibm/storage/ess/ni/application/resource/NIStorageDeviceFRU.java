/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a disk drive module (DDM).
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;

public class NIStorageDeviceFRU extends NIResource {

	private NIArraySiteID arraySite;
	private int arraySitePosition;
	private String ddmType;
	private long diskCapacity;
	private String diskClass;
	private String diskInterfaceType;
	private String diskRPM;
	private String diskSerialNumber;
	private String diskUsage;
	private String ecLevel;
	private String fruState;
	private String firmwareLevel;
	private String location;
	private boolean diskEncryptionSupported;

	public NIArraySiteID getArraySite() {
		return arraySite;
	}

	public void setArraySite(NIArraySiteID arraySite) {
		this.arraySite = arraySite;
	}

	public int getArraySitePosition() {
		return arraySitePosition;
	}

	public void setArraySitePosition(int arraySitePosition) {
		this.arraySitePosition = arraySitePosition;
	}

	public String getDDMType() {
		return ddmType;
	}

	public void setDDMType(String ddmType) {
		this.ddmType = ddmType;
	}

	public long getDiskCapacity() {
		return diskCapacity;
	}

	public void setDiskCapacity(long diskCapacity) {
		this.diskCapacity = diskCapacity;
	}

	public String getDiskClass() {
		return diskClass;
	}

	public void setDiskClass(String diskClass) {
		this.diskClass = diskClass;
	}

	public String getDiskInterfaceType() {
		return diskInterfaceType;
	}

	public void setDiskInterfaceType(String diskInterfaceType) {
		this.diskInterfaceType = diskInterfaceType;
	}

	public String getDiskRPM() {
		return diskRPM;
	}

	public void setDiskRPM(String diskRPM) {
		this.diskRPM = diskRPM;
	}

	public String getDiskSerialNumber() {
		return diskSerialNumber;
	}

	public void setDiskSerialNumber(String diskSerialNumber) {
		this.diskSerialNumber = diskSerialNumber;
	}

	public String getDiskUsage() {
		return diskUsage;
	}

	public void setDiskUsage(String diskUsage) {
		this.diskUsage = diskUsage;
	}

	public String getECLevel() {
		return ecLevel;
	}

	public void setECLevel(String ecLevel) {
		this.ecLevel = ecLevel;
	}

	public String getFRUState() {
		return fruState;
	}

	public void setFRUState(String fruState) {
		this.fruState = fruState;
	}

	public String getFirmwareLevel() {
		return firmwareLevel;
	}

	public void setFirmwareLevel(String firmwareLevel) {
		this.firmwareLevel = firmwareLevel;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public boolean isDiskEncryptionSupported() {
		return diskEncryptionSupported;
	}

	public void setDiskEncryptionSupported(boolean diskEncryptionSupported) {
		this.diskEncryptionSupported = diskEncryptionSupported;
	}
}
