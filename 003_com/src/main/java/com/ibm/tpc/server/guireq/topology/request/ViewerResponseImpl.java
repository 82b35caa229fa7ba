/*
 * Keeps a viewer response's values in plain fields. addResponse sets code and payload together,
 * and getResponse returns the payload as an Object for the caller to cast.
 */
package com.ibm.tpc.server.guireq.topology.request;

import com.ibm.tpc.gui.topo.widget.TopoSetting;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Vector;

public class ViewerResponseImpl implements ViewerResponse {
	protected ViewerRequest request;
	/**
	 * Stays 0 until addResponse runs, which is the same value as SUCESS.
	 */
	protected int responseCode;
	protected Object response;
	protected long xid;
	protected Timestamp ts;
	protected int responseType = GET_VIEW;
	protected int refreshRate;
	protected TopoSetting topologySettings;
	
	public void setTopoSettings( TopoSetting topo )
	{
		this.topologySettings=topo;
	}
	
	public TopoSetting getTopoSettings()
	{
		return topologySettings;
	}
	
	public void addResponse(int responseCode, Serializable response) {
		this.responseCode = responseCode;
		this.response = response;

	}

	public Enumeration elements() {
		Vector v = new Vector();
		v.add(this);
		return v.elements();

	}

	public Object getResponse() {
		return response;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public ViewerRequest getRequest() {
		return request;
	}

	public void setRequest(ViewerRequest rqst) {
		this.request = rqst;
	}

	public Timestamp getTimestamp() {
         return ts;
	}

	/**
	 * Only this class declares the timestamp setter, so code that holds just a ViewerResponse
	 * cannot set ts.
	 */
	public void setTimeStamp(Timestamp ts) {
		this.ts = ts;
	}

	/**
	 * A code of 0 with no payload prints "respCode=0, responseObjectnull".
	 */
	public String toString() {
		return "respCode=" + responseCode + ", responseObject" + response;
	}
	
	public void setResponseType(int type)
	{
		this.responseType = type;
		
	}
	
	public int getResponseType() 
	{
		return this.responseType;
	}
	
	public int getRefreshRate() 
	{
		return this.refreshRate;
	}
	
	public void setRefreshRate(int sec) 
	{
		this.refreshRate = sec;
	}
}
