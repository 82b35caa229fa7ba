/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * an array site.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIArrayID;

public class NIArraySite extends NIResource {

	private NIArrayID arrayID;
	private int deviceAdapterPair;
	private int diskCapacity;
	private int diskRPM;
	private int requiredSpares;
	private String[] diskSerialNumbers;

	public NIArrayID getArrayID() {
		return arrayID;
	}

	public void setArrayID(NIArrayID arrayID) {
		this.arrayID = arrayID;
	}

	public int getDeviceAdapterPair() {
		return deviceAdapterPair;
	}

	public void setDeviceAdapterPair(int deviceAdapterPair) {
		this.deviceAdapterPair = deviceAdapterPair;
	}

	public int getDiskCapacity() {
		return diskCapacity;
	}

	public void setDiskCapacity(int diskCapacity) {
		this.diskCapacity = diskCapacity;
	}

	public int getDiskRPM() {
		return diskRPM;
	}

	public void setDiskRPM(int diskRPM) {
		this.diskRPM = diskRPM;
	}

	public int getRequiredSpares() {
		return requiredSpares;
	}

	public void setRequiredSpares(int requiredSpares) {
		this.requiredSpares = requiredSpares;
	}

	public String[] getDiskSerialNumbers() {
		return diskSerialNumbers;
	}

	public void setDiskSerialNumbers(String[] diskSerialNumbers) {
		this.diskSerialNumbers = diskSerialNumbers;
	}
}
