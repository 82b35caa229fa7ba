/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a path to a LUN.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class HostMultipathInfoPath implements Serializable {

	private String name;
	private String pathState;
	private String state;
	private String adapter;
	private HostTargetTransport transport;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPathState() {
		return pathState;
	}

	public void setPathState(String pathState) {
		this.pathState = pathState;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getAdapter() {
		return adapter;
	}

	public void setAdapter(String adapter) {
		this.adapter = adapter;
	}

	public HostTargetTransport getTransport() {
		return transport;
	}

	public void setTransport(HostTargetTransport transport) {
		this.transport = transport;
	}
}
