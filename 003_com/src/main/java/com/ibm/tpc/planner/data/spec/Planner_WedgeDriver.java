/*
 * Holds one driver record: an integer id given at construction, plus a name, version and multipath
 * mode set afterwards through setters.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_WedgeDriver implements Serializable {

static final long serialVersionUID = 7299034942112811891L;

	/**
	 * id of the HBA driver
	 */
	private int DriverID;

	private String name;

	private String version;

	/**
	 * multipath mode of the driver
	 */
	private int    MultipathMode;

	/**
	 * Only the id is set here; name and version stay null and MultipathMode stays 0 until they are
	 * set.
	 */
	public Planner_WedgeDriver (int id) {
		this.DriverID  = id;
	}

	public int getDriverID() {
		return DriverID;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public int getMultipathMode() {
		return MultipathMode;
	}

	public void setDriverID (int Id) {
		this.DriverID = Id;
	}

	public void setName (String iName) {
		this.name = iName;
	}

	public void setVersion (String iVersion) {
		this.version = iVersion;
	}

	public void setMultipathMode (int iMode) {
		this.MultipathMode = iMode;
	}



}
