/*
 * Declares the serializable answer to a ViewerRequest: a response code, a payload object, a
 * timestamp, the originating request, a response type, and refresh and topology settings.
 */
package com.ibm.tpc.server.guireq.topology.request;

import com.ibm.tpc.gui.topo.widget.TopoSetting;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Enumeration;

public interface ViewerResponse extends Serializable {	

	// constants for response codes
	static final int SUCESS = 0;
	/**
	 * A code of 2 is both EXCEPTION and FOCUS_NOT_FOUND, so the code alone cannot tell these two
	 * apart.
	 */
	static final int FAIL = 1;
	static final int EXCEPTION = 2;
	static final int FOCUS_NOT_FOUND = 2;
	static final int MAX_DATAPATH_LIMIT_EXCEEDED = 3;


	// constants for request type / responseType
	static final int GET_VIEW = ViewerRequest.GET_VIEW;
	/**
	 * These take ViewerRequest's values, so a response type compares equal to the matching
	 * constant of either interface.
	 */
	static final int SET_REFRESH_RATE = ViewerRequest.SET_REFRESH_RATE;
	static final int GET_REFRESH_RATE = ViewerRequest.GET_REFRESH_RATE;
	static final int GET_TOPO_SETTINGS = ViewerRequest.GET_TOPO_SETTINGS;
	static final int SET_TOPO_SETTINGS = ViewerRequest.SET_TOPO_SETTINGS;
	
	public abstract int getResponseCode();
	public abstract Timestamp getTimestamp();
	public abstract void addResponse(int responseCode, Serializable response);
	public abstract Object getResponse();
	public abstract Enumeration elements();
	public abstract ViewerRequest getRequest();
	public abstract void setRequest(ViewerRequest rqst);
	
	public abstract void setResponseType(int type);
	public abstract int getResponseType();
	public abstract int getRefreshRate();
	public abstract void setRefreshRate(int sec);
	
	public abstract void setTopoSettings( TopoSetting topo );
	public abstract TopoSetting getTopoSettings();
	
}
