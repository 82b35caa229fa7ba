/*
 * Wraps a TPC_PortController as an HBA, copying its ID, description, names and status. It adds the
 * computer systems the adapter can see, plus manufacturer, model, firmware and driver strings that
 * callers set later. Identity is the TPC ID, so the same adapter built twice takes a single entry
 * in a hash-based set.
 */
package com.ibm.tpc.policy.configurationchecker.datamodel;

import com.ibm.tpc.policy.data.spec.TPC_PortController;

import java.util.Collection;

public class Shiraz_HBA extends TPC_PortController
{
	/**
	 * Holds the caller's collection reference as given, and is null until
	 * setVisibleComputerSystems runs.
	 */
	private Collection VisibleComputerSystems;
	private String Manufacturer;
	private String Model;
	private String Firmware;
	private String Driver;
	
	public Shiraz_HBA(TPC_PortController hba) {
		super(hba.getTPC_ID());
		setDescription(hba.getDescription());
		setElementName(hba.getElementName());
		setName(hba.getName());
		setStatus(hba.getStatus());
	}
	
	public String toString() {
		return "Shiraz_HBA=" + getTPC_ID();
	}
	
	public Collection getVisibleComputerSystems() {
		return VisibleComputerSystems;
	}
	
	public String getManufacturer() {
		return Manufacturer;
	}

	public String getFirmware() {
		return Firmware;
	}

	public String getModel() {
		return Model;
	}
	
	public void setVisibleComputerSystems(Collection computerSystems) {
		VisibleComputerSystems = computerSystems;
	}
	
	public void setModel(String model) {
		Model = model;
	}

	public void setFirmware(String firmware) {
		Firmware = firmware;
	}

	public void setManufacturer(String manufacturer) {
		Manufacturer = manufacturer;
	}

	public int hashCode() {return this.getTPC_ID().hashCode();}
	public boolean equals(Object o) {
		if (!(o instanceof Shiraz_HBA))
			return false;
		
		if (this.getTPC_ID().equals(
			((Shiraz_HBA)o).getTPC_ID())) {
			return true;
		}
		return false;
	}

	public String getDriver() {
		return Driver;
	}

	public void setDriver(String driver) {
		Driver = driver;
	}
}
