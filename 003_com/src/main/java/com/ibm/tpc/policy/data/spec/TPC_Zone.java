/*
 * Mutable bean for one zone, keyed by an id given at construction, with a name, an element name,
 * an active flag and two short type codes set afterwards.
 */
package com.ibm.tpc.policy.data.spec;

public class TPC_Zone {

	private String TPC_ID;
	private String name;
	private short type;
	private short subType;
	private boolean active;
	private String elementName;


	public TPC_Zone(String id) {
		TPC_ID = id;
	}


	public boolean isActive() {
		return active;
	}


	public String getElementName() {
		return elementName;
	}


	public String getName() {
		return name;
	}


	/**
	 * Returns the short field widened to int, while setSubType takes a short, so a value read here
	 * must be cast back before it is set again.
	 */
	public int getSubType() {
		return subType;
	}


	public String getTPC_ID() {
		return TPC_ID;
	}


	public int getType() {
		return type;
	}


	public void setActive(boolean active) {
		this.active = active;
	}


	public void setElementName(String elementName) {
		this.elementName = elementName;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setSubType(short subType) {
		this.subType = subType;
	}


	public void setTPC_ID(String id) {
		TPC_ID = id;
	}


	public void setType(short type) {
		this.type = type;
	}

}
