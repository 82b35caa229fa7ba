package com.syrerio.itsrm.repository;

import java.io.Serializable;

/**
 * Contains information about a HBA with old driver and firmware levels
 *
 */
public class HBAProps implements Serializable {
 
	/**
	 * Holds one HBA with its older driver and firmware levels; the ID is -1 until the constructor
	 * sets it.
	 */
	private static final long serialVersionUID = 6274676416060390580L;
	private int hbaID = -1;
	private String oldDriver;
	private String oldFirmware;


	/**
	 * Package-private, so only repository code creates these.
	 */
	HBAProps(int id, String oldDrv, String oldFW) {
		  hbaID = id;
		  oldDriver = oldDrv;
		  oldFirmware = oldFW;
	}
	
	/**
	 * Gets the value of hbaID
	 *
	 * @return the hbaID
	 */
	public int getHbaID() {
		return hbaID;
	}
	/**
	 * Gets the value of oldDriver
	 *
	 * @return the oldDriver
	 */
	public String getOldDriver() {
		return oldDriver;
	}
	/**
	 * Gets the value of oldFirmware
	 *
	 * @return the oldFirmware
	 */
	public String getOldFirmware() {
		return oldFirmware;
	}
}
