/*
 * Declares a serializable viewer request. It carries a GraphModel.ID focus, a timestamp, a request
 * type from the constants below, and an optional refresh rate, payload object and topology
 * settings. constructResponse yields the ViewerResponse tied to the request, and that interface
 * reuses these type values.
 */
package com.ibm.tpc.server.guireq.topology.request;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.widget.TopoSetting;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Enumeration;

public interface ViewerRequest extends Serializable 
{
	// constants for request types
	// getView Command
	static final int GET_VIEW = 0;
	/**
	 * Request types are plain ints; nothing declared here rejects a value outside 0 to 5.
	 */
	static final int SET_REFRESH_RATE = 1;
	static final int GET_REFRESH_RATE = 2;
	static final int PROBE_ALL = 3;
	static final int GET_TOPO_SETTINGS = 4;
	static final int SET_TOPO_SETTINGS = 5;
	
	public abstract ViewerResponse constructResponse();
	public abstract Enumeration elements();

	public abstract void addRequest(GraphModel.ID model, Timestamp ts);
	public abstract Timestamp getTimestamp();
	public abstract void setTimestamp(Timestamp ts);
	public abstract ViewerResponse getResponse();
	public abstract void setResponse(ViewerResponse resp);
	public abstract GraphModel.ID getModelID();
	
	public abstract void setRequestType(int type);
	public abstract int getRequestType();
	public abstract void setRequestObject(Serializable obj);
	public abstract Serializable getRequestObject();
	public abstract void setRefreshRate(int sec);
	public abstract int getRefreshRate();
	public abstract void setTopoSettings( TopoSetting topoSetting );
	public abstract TopoSetting getTopoSettings();
}
