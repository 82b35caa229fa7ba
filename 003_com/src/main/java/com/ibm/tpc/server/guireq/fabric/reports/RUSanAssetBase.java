/*
 * Serializable value object for one SAN asset report row, holding server, fabric, label and
 * identifier text plus numeric device type, type and status; getUIStatus turns the status number
 * into display text on each call.
 */
package com.ibm.tpc.server.guireq.fabric.reports;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;

import java.io.Serializable;

public class RUSanAssetBase implements Serializable {

	static final long serialVersionUID = 1995901970985938547L;
	protected String m;

	private String serverName;
	private int tpcServerId;
	private String fabricId;
	private String label;
	/**
	 * Chooses how RUFabricSanAssetAdjuster.getUIType labels the row, and for values 1 to 3 decides
	 * how type is read.
	 */
	private int devType;
	private int type;
	private String identifier;
	/**
	 * Stays 0 until setStatus is called, and that 0 is what getUIStatus converts.
	 */
	private int status;

	public Object getUIStatus() {
		return FabricGuiUtil.getStatusString(getStatus());
	}

	public String getFabricId() {
		return fabricId;
	}
	public String getLabel() {
		return label;
	}
	public int getStatus() {
		return status;
	}
	public int getTpcServerId() {
		return tpcServerId;
	}
	public int getType() {
		return type;
	}
	public void setFabricId(String value) {
		fabricId = value;
	}
	public void setLabel(String value) {
		label = value;
	}
	public void setStatus(int value) {
		status = value;
	}
	public void setTpcServerId(int value) {
		tpcServerId = value;
	}
	public void setType(int value) {
		type = value;
	}
	public int getDevType() {
		return devType;
	}
	public void setDevType(int value) {
		devType = value;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getIdentifier() {
		return identifier;
	}
	public void setIdentifier(String value) {
		identifier = value;
	}
}
