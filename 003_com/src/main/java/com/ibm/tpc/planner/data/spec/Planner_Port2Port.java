/*
 * Pairs two ports in a fixed order, first and second. Both are stored as given and can be replaced
 * through the setters.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_Port2Port implements Serializable {
	static final long serialVersionUID =  -1L;
	
	private Planner_Port port1;
	private Planner_Port port2;

	public Planner_Port2Port(Planner_Port port1, Planner_Port port2) {
		this.port1 = port1;
		this.port2 = port2;
	}
	public Planner_Port getPort1() {
		return port1;
	}
	public void setPort1(Planner_Port port1) {
		this.port1 = port1;
	}
	public Planner_Port getPort2() {
		return port2;
	}
	public void setPort2(Planner_Port port2) {
		this.port2 = port2;
	}

}
