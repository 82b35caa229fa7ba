/*
 * Mutable bean for one zone set: an id given at construction that setTPC_ID can replace, plus a
 * name, an element name and an active flag.
 */
package com.ibm.tpc.policy.data.spec;

public class TPC_ZoneSet {

	private String TPC_ID;
	private String name;
	private boolean active;
	private String elementName;


	/**
	 * Active starts false and both names start null until they are set.
	 */
	public TPC_ZoneSet(String id) {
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


	public String getTPC_ID() {
		return TPC_ID;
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


	public void setTPC_ID(String id) {
		TPC_ID = id;
	}

}
