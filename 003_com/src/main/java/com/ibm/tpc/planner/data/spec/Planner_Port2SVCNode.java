/*
 * Links a port to an SVC node, with both references stored as given at construction.
 */
package com.ibm.tpc.planner.data.spec;

public class Planner_Port2SVCNode  {
	static final long serialVersionUID =  -8598588001819844905L;

	/**
	 * These fields have package access, so other classes in this package can read or write them
	 * without the setters.
	 */
	Planner_Port port;
	Planner_SVCNode node;

	public Planner_Port2SVCNode(Planner_Port port, Planner_SVCNode node) {
		this.port = port;
		this.node = node;
	}
	public Planner_Port getPort() {
		return port;
	}
	public void setPort(Planner_Port port) {
		this.port = port;
	}
	public Planner_SVCNode getNode() {
		return node;
	}
	public void setNode(Planner_SVCNode node) {
		this.node = node;
	}	
}
