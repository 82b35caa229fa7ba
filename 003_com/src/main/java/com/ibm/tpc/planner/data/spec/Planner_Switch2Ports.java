package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;
import java.util.Vector;

/**
 * The switch ports and the entry and exit connections of one switch on a path.
 */
public class Planner_Switch2Ports implements Serializable {

	static final long serialVersionUID = 8384344966287802524L;

	//the switch ports used for the connection hops, by name/wwpn;
	//their order is not significant, only the set of ports
	//entry/exit port connections of the switch are kept separately

	private Vector<String> switchPorts = new Vector<String>();
	private Vector<Planner_PortConnection>  entryPorts = new  Vector<Planner_PortConnection>();
	private Vector<Planner_PortConnection>  exitPorts = new  Vector<Planner_PortConnection>();
	private String switchName = null;

	public Planner_Switch2Ports() {
		switchPorts = new Vector<String>();
		entryPorts = new  Vector<Planner_PortConnection>();
		exitPorts = new  Vector<Planner_PortConnection>();
		switchName = null;
	}

	public Planner_Switch2Ports(String swName) {
		switchPorts = new Vector<String>();
		entryPorts = new  Vector<Planner_PortConnection>();
		exitPorts = new  Vector<Planner_PortConnection>();
		switchName = swName;
	}

	/**
	 * Copies the three lists into new vectors; the port objects themselves are shared with s2p.
	 */
	public Planner_Switch2Ports(Planner_Switch2Ports s2p) {

		switchName = s2p.switchName;
		switchPorts.addAll(s2p.switchPorts);
		entryPorts.addAll(s2p.entryPorts);
		exitPorts.addAll(s2p.exitPorts);
	}

	/**
	 * Appends one port each time it is called; earlier ports are kept.
	 */
	public void setPorts(String port) {
		switchPorts.add(port);
	}

	public Vector<String> getPorts() {
		return this.switchPorts;
	}

	public void setEntryPort(Planner_PortConnection entryPort) {
		entryPorts.add(entryPort);
	}

	public Vector<Planner_PortConnection> getEntryPorts() {
		return this.entryPorts;
	}

	public void setExitPort(Planner_PortConnection exitPort) {
		exitPorts.add(exitPort);
	}

	public Vector<Planner_PortConnection> getExitPorts() {
		return exitPorts;
	}

	public void setSwitchName(String swName) {
		switchName = swName;
	}

	public String getSwitchName() {
		return switchName;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Planner_Switch2Ports))
			return false;
		// A null switchName equals only a null on the other side.
		Planner_Switch2Ports that = (Planner_Switch2Ports) o;
		// The name compares without regard to case; each list must contain the other's
		// entries and be contained in them, so the order of the entries is not significant.
		return (this.switchName == null ? that.switchName == null : this.switchName.equalsIgnoreCase(that.switchName)) &&
				(this.switchPorts.containsAll(that.switchPorts)) &&
				(that.switchPorts.containsAll(this.switchPorts)) &&
				(this.entryPorts.containsAll(that.entryPorts)) &&
				(that.entryPorts.containsAll(this.entryPorts)) &&
				(this.exitPorts.containsAll(that.exitPorts)) &&
				(that.exitPorts.containsAll(this.exitPorts));
	}
}
