package com.ibm.tpc.gui.autoconfig.tape;

import com.ibm.tpc.gui.common.ITableObject;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;

import java.io.Serializable;

/**
 * This class implements ITableObject and Serializable so this class can be
 * displayed in a table and easily transmitted to the server
 * 
 * @see ITableObject
 */
public class TapeData implements ITableObject, Serializable {

	private static final long serialVersionUID = 1023895573681242023L;

	private String name;

	private String vendor;

	private String model;

	private int ID;

	private Short nameFormat;
	
	/**
	 * Not set by setTapeData, so reloading the data keeps whatever configured flag the object
	 * already had.
	 */
	private boolean isConfigured = false;


	/**
	 * creates a TapeData table object with the given ID
	 * 
	 * @param ID
	 */
	public TapeData(int ID) {
		this.ID = ID;
		this.isConfigured = false;
	}

	/**
	 * sets the data for this TapeData object from the passed data in the
	 * param tape
	 * 
	 * @param tape
	 */
	public void setTapeData(TapeLibrary tape) {
		// Replaces the ID as well, which changes equals and hashCode. Do not call this on an
		// object that is already stored in a hashed collection.
		this.ID = tape.getTapeLibraryId();
		this.name = tape.getName();
		this.nameFormat = tape.getNameFormat();
		this.vendor = tape.getVendor();
		this.model = tape.getModel();
	}

	public int getID() {
		return ID;
	}

	public String getName() {
		return name;
	}
	
	public String getVendor() {
		return vendor;
	}

	public String getModel() {
		return model;
	}

	public String getDescription() {
		return null;
	}

	/**
	 * @return the isConfigured
	 */
	public boolean getIsConfigured() {
		return isConfigured;
	}
	
	/**
	 * @param isConfigured the isConfigured
	 */
	public void setIsConfigured(boolean isConfigured) {
		this.isConfigured = isConfigured;
	}

	@Override
	public TapeData clone() {
		TapeData tape = new TapeData(this.ID);
		tape.ID = this.ID;
		tape.name = this.name;
		tape.nameFormat = this.nameFormat;
		tape.vendor = this.vendor;
		tape.model = this.model;
		tape.isConfigured = this.isConfigured;

		return tape;
	}

	/** 
	 * Overrides method in java.lang.Object
     * @return equality of the data objects' IDs
	 */
	@Override
	public boolean equals(Object other) {

		if (other instanceof TapeData) {
			TapeData otherLib = (TapeData) other;
			if (this.ID == otherLib.ID) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Overrides method in java.lang.Object
     * @return hash code based on the ID
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ID;
		return result;
	}
}
