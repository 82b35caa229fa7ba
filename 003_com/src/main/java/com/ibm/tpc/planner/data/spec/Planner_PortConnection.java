package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_PortConnection implements Serializable {
	static final long serialVersionUID =  8384444936287802523L;

	private Planner_Port port = null;

	private String switchWWN = null;

	public Planner_PortConnection() {
		super();
	}

	public void setPort(Planner_Port newPort) {
		port = newPort;
	}

	public Planner_Port getPort() {
		return port;
	}

	public void setSwitchWWN(String switchWWN) {
		this.switchWWN = switchWWN;
	}

	public String getSwitchWWN() {
		return switchWWN;
	}

	/**
	 * Equality compares the port WWN and the switch WWN without regard to case; hashCode is not
	 * overridden.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		// Passing an object of another type throws ClassCastException, and a null port, WWN or
		// switch WWN on either side throws NullPointerException.
		Planner_PortConnection that = (Planner_PortConnection) o;
		return (this.port.getWWN().equalsIgnoreCase(that.port.getWWN()) && this.switchWWN
				.equalsIgnoreCase(that.switchWWN));
	}
}
