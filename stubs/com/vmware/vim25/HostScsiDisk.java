/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a SCSI disk of a host.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class HostScsiDisk extends ScsiLun {

	/**
	 * vim25 declares most of these fields on ScsiLun, and deviceName on HostDevice; this stub
	 * declares them on HostScsiDisk.
	 */
	private String key;
	private String deviceName;
	private String canonicalName;
	private String devicePath;
	private String uuid;
	private String vendor;
	private String model;
	private String revision;
	private String serialNumber;
	private ScsiLunDurableName durableName;
	private List<ScsiLunDurableName> alternateName;
	private List<String> operationalState;
	private List<Byte> standardInquiry;
	private HostDiskDimensionsLba capacity;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getCanonicalName() {
		return canonicalName;
	}

	public void setCanonicalName(String canonicalName) {
		this.canonicalName = canonicalName;
	}

	public String getDevicePath() {
		return devicePath;
	}

	public void setDevicePath(String devicePath) {
		this.devicePath = devicePath;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public ScsiLunDurableName getDurableName() {
		return durableName;
	}

	public void setDurableName(ScsiLunDurableName durableName) {
		this.durableName = durableName;
	}

	public List<ScsiLunDurableName> getAlternateName() {
		if (alternateName == null) {
			alternateName = new ArrayList<ScsiLunDurableName>();
		}
		return alternateName;
	}

	public List<String> getOperationalState() {
		if (operationalState == null) {
			operationalState = new ArrayList<String>();
		}
		return operationalState;
	}

	public List<Byte> getStandardInquiry() {
		if (standardInquiry == null) {
			standardInquiry = new ArrayList<Byte>();
		}
		return standardInquiry;
	}

	public HostDiskDimensionsLba getCapacity() {
		return capacity;
	}

	public void setCapacity(HostDiskDimensionsLba capacity) {
		this.capacity = capacity;
	}
}
