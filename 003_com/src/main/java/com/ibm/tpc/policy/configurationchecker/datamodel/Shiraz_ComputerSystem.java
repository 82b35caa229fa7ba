/*
 * Wraps a TPC_ComputerSystem by copying its ID, dedication codes, names, name format and status
 * into a class that adds vendor strings, one HBA link and a flag set to the opposite of the
 * source's isSVC(). Shiraz_Host and Shiraz_Switch extend it. Equality and hashing use only the TPC
 * ID, so two wrappers of the same record match in sets and maps.
 */
package com.ibm.tpc.policy.configurationchecker.datamodel;

import com.ibm.tpc.policy.data.spec.TPC_ComputerSystem;

/**
 * ComputerSystem super class
 * @see com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_Host
 *
 */
public class Shiraz_ComputerSystem extends TPC_ComputerSystem
{
	private String Manufacturer;
	private String Model;
	private String Firmware;
	
	private Shiraz_HBA HBA;
	
	boolean NotSVCFlag;
	
	/**
	 * Manufacturer, Model, Firmware and HBA are not read from the source, so they stay null until
	 * their setters run.
	 */
	public Shiraz_ComputerSystem(TPC_ComputerSystem cs) {
		super(cs.getTPC_ID());
		setDedicated(cs.getDedicated());
		setDescription(cs.getDescription());
		setElementName(cs.getElementName());
		setName(cs.getName());
		setNameFormat(cs.getNameFormat());
		setStatus(cs.getStatus());
		
		setNotSVCFlag(!cs.isSVC());
	}
	
	public String toString() {
		return "Shiraz_ComputerSystem=" + getTPC_ID();
	}

	public String getModel() {
		return Model;
	}
	
	public void setModel(String model) {
		Model = model;
	}	
	
	// dedicated codes: 0 host, 5 switch, 3 storage (with 22 as second code for tape)
	public String getDedicatedString () {
		// The array must hold at least one code, or ded[0] throws; for example {3} gives DISK, {3,
		// 22} gives TAPE and {3, 7} gives UNKNOWN.
		short[] ded = getDedicated();
		if (ded[0] == 0)
			return "HOST";
		if (ded[0] == 5)
			return "SWITCH";
		if (ded[0] == 3) {
			if (ded.length == 1)
				return "DISK";
			else if (ded.length > 1 && ded[1] == 22)
				return "TAPE";
			else
				return "UNKNOWN";
		} else
			return "UNKNOWN";
	}

	public String getManufacturer() {
		return Manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		Manufacturer = manufacturer;
	}

	public String getFirmware() {
		return Firmware;
	}

	public void setFirmware(String firmware) {
		Firmware = firmware;
	}

	@Override
	public int hashCode() {
		return this.getTPC_ID().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Shiraz_ComputerSystem))
			return false;

		if (this.getTPC_ID().equals(
				((Shiraz_ComputerSystem) o).getTPC_ID())) {
			return true;
		}
		return false;
	}

	public Shiraz_HBA getHBA() {
		return HBA;
	}

	public void setHBA(Shiraz_HBA hba) {
		HBA = hba;
	}

	public boolean isNotSVCFlag() {
		return NotSVCFlag;
	}

	public void setNotSVCFlag(boolean notSVCFlag) {
		NotSVCFlag = notSVCFlag;
	}
}
