/*
 * Holds a single viewer request: elements() yields only this object, and equality and hashing
 * depend on the focus model ID alone. constructResponse builds a ViewerResponseImpl that points
 * back to this request and stores it, so request and response reference each other.
 */
package com.ibm.tpc.server.guireq.topology.request;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.widget.TopoSetting;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Vector;

public class ViewerRequestImpl implements ViewerRequest 
{
	protected GraphModel.ID modelId;
	protected Vector subFocusNodes;
	protected Timestamp ts;
	protected ViewerResponse response;
	/**
	 * Defaults to GET_VIEW; constructResponse copies whatever value is here at the time it is
	 * called.
	 */
	protected int requestType = GET_VIEW;
	protected int refreshRate;
	protected Serializable obj;
	protected TopoSetting topoSetting;

	
	public ViewerRequestImpl()
	{
		// null constructor
	}
	
	/**
	 * Two requests whose model IDs are both null are equal; timestamp, type and the other fields
	 * are ignored.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof ViewerRequestImpl))
			return false;
		
		ViewerRequestImpl that = (ViewerRequestImpl) o;
		return modelId == null ? that.modelId == null : modelId.equals(that.modelId);
	}
	
	public int hashCode()
	{
		// Multiplication binds before the shift, so the result is (hash * 37) << 16 and its low 16
		// bits are always zero; a null ID gives 0, and a hash of 1 gives 2424832.
		return (modelId == null ? 0 : modelId.hashCode()) * 37 << 16;
	}
	

	public ViewerRequestImpl(int requestType)
	{
		this(null);
	}	

	public ViewerRequestImpl(GraphModel.ID focusNodes)
	{
		this();
		modelId = focusNodes;
	}

	public Enumeration elements()
	{
		Vector v = new Vector();
		v.add(this);
		return v.elements();
	}
	
	/**
	 * Each call makes and stores a fresh response that replaces any earlier one. The type is
	 * copied now, so a later setRequestType does not change a response that is already built.
	 */
	public ViewerResponse constructResponse()
	{
		response = new ViewerResponseImpl();
		response.setRequest(this);
		response.setResponseType(this.requestType);
		return response;
	}
	
	public Timestamp getTimestamp()
	{
		return ts;
	}

	public GraphModel.ID getFocusNode()
	{
		return modelId;
	}

	public Vector getSubFocusNode()
	{
		return subFocusNodes;
	}

	public ViewerResponse getResponse()
	{
		return this.response;
	}

	public void setResponse(ViewerResponse resp)
	{
		this.response = resp;
	}

	public void setTimestamp(Timestamp ts)
	{
		this.ts = ts;
	}
	
	/**
	 * Overwrites both focus and timestamp; a null ts clears the stored timestamp.
	 */
	public void addRequest(GraphModel.ID model, Timestamp ts)
	{
		this.modelId = model;
		this.ts = ts;
	}

	public GraphModel.ID getModelID()
	{
		return this.modelId;
	}

	public void setRequestType(int type)
	{
		this.requestType = type;
	}

	public int getRequestType()
	{
		return this.requestType;
	}
	
	public void setRefreshRate(int sec)
	{
		
		this.refreshRate = sec;
	}
	
	public int getRefreshRate()
	{
		
		return refreshRate;
	}
		
	public void setRequestObject(Serializable o)
	{
		obj = o;
	}
	
	public Serializable getRequestObject()
	{
		return obj;
	}
	
	public void setTopoSettings( TopoSetting topoSetting )
	{
		this.topoSetting = topoSetting;
	}
	
	public TopoSetting getTopoSettings()
	{
		return topoSetting;
	}
}
