/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the identifier of a storage system, "IBM.2107-75ABCDE": maker, type, plant and sequence.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIESSID extends NIResourceID {

	private final String manufacturer;
	private final String type;
	private final String manufacturePlant;
	private final String sequence;
	private long wwnn;

	/** From its printed form, "IBM.2107-75ABCDE", or with a dot before the serial, "IBM.2107.75ABCDE" (the provisioning's). */
	public NIESSID(String id) {
		int dot = id.indexOf('.');
		int dash = id.indexOf('-') >= 0 ? id.indexOf('-') : id.indexOf('.', dot + 1);
		if (dot < 0 || dash < dot || id.length() < dash + 3) {
			throw new IllegalArgumentException("not a storage system id: " + id);
		}
		manufacturer = id.substring(0, dot);
		type = id.substring(dot + 1, dash);
		manufacturePlant = id.substring(dash + 1, dash + 3);
		sequence = id.substring(dash + 3);
	}

	public String getType() {
		return type;
	}

	public String getManufacturePlant() {
		return manufacturePlant;
	}

	public String getSequence() {
		return sequence;
	}

	/** The worldwide node name of the storage system (set by the console that reports it). */
	public long getWWNN() {
		return wwnn;
	}

	public void setWWNN(long wwnn) {
		this.wwnn = wwnn;
	}

	public NIESSID getESS() {
		return this;
	}

	public String toString() {
		return manufacturer + "." + type + "-" + manufacturePlant + sequence;
	}
}
