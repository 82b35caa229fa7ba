/*
 * Holds the attributes of one storage volume as a mutable bean. The constructor records only the
 * id, and every other field is filled in later through its setter. The volume points to its owning
 * subsystem by that subsystem's id string, not by an object reference.
 */
package com.ibm.tpc.policy.data.spec;

public class TPC_StorageVolume {

	private String TPC_ID;
	private String name;
	private short status;
	private String SUBSYSTEM_TPC_ID;
	private String elementName;
	private String description;
	private String lss;


	/**
	 * Name, subsystem id, element name, description and lss start null, and status starts at 0,
	 * until their setters run.
	 */
	public TPC_StorageVolume(String id) {
		TPC_ID = id;
	}


	public String getDescription() {
		return description;
	}


	public String getElementName() {
		return elementName;
	}


	public String getName() {
		return name;
	}


	public short getStatus() {
		return status;
	}


	public String getTPC_ID() {
		return TPC_ID;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public void setElementName(String elementName) {
		this.elementName = elementName;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setStatus(short status) {
		this.status = status;
	}


	public void setTPC_ID(String id) {
		TPC_ID = id;
	}


	/**
	 * @return the SUBSYSTEM_TPC_ID
	 */
	public String getSUBSYSTEM_TPC_ID() {
		return SUBSYSTEM_TPC_ID;
	}


	/**
	 * @param subsystem_tpc_id the SUBSYSTEM_TPC_ID to set
	 */
	public void setSUBSYSTEM_TPC_ID(String subsystem_tpc_id) {
		SUBSYSTEM_TPC_ID = subsystem_tpc_id;
	}

	/**
	 * @return the LSS
	 */
	public String getLss() {
		return lss;
	}

	/**
	 * @param lss the LSS to set
	 */
	public void setLss(String lss) {
		this.lss = lss;
	}

}
