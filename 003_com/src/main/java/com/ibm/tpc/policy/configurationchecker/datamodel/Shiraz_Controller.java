/*
 * Wraps a TPC_PortController by copying its ID, description, names and status. It adds
 * manufacturer, model and firmware strings, which start null and are filled in later through the
 * setters. Equality and hash code use only the TPC ID, so controllers can key maps and be
 * deduplicated in sets.
 */
package com.ibm.tpc.policy.configurationchecker.datamodel;

import com.ibm.tpc.policy.data.spec.TPC_PortController;

public class Shiraz_Controller extends TPC_PortController
{
	private String Manufacturer;
	private String Model;
	private String Firmware;
	
	public Shiraz_Controller (TPC_PortController controller) {
		super(controller.getTPC_ID());
		setDescription(controller.getDescription());
		setElementName(controller.getElementName());
		setName(controller.getName());
		setStatus(controller.getStatus());
	}
	
	public String toString() {
		return "Shiraz_Controller=" + getTPC_ID();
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

	public void setModel(String model) {
		Model = model;
	}

	public void setFirmware(String firmware) {
		Firmware = firmware;
	}

	public void setManufacturer(String manufacturer) {
		Manufacturer = manufacturer;
	}

	/**
	 * Both methods call methods on the TPC ID, so it must not be null.
	 */
	public int hashCode() {return this.getTPC_ID().hashCode();}
	public boolean equals(Object o) {
		if (!(o instanceof Shiraz_Controller))
			return false;
		
		if (this.getTPC_ID().equals(
			((Shiraz_Controller)o).getTPC_ID())) {
			return true;
		}
		return false;
	}

}
