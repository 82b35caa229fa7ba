/*
 * Carries one row of a fabric asset report as public fields that RptFabricAssets fills column by
 * column, with next chaining the rows into a singly linked list before they are copied into an
 * array. clone gives the shallow copy used for report filtering, and getName returns the stored
 * name passed through Util.getTranslatedName.
 */
package com.ibm.tpc.server.guireq.fabric.reports;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

public class RespFabricAssets implements Serializable, Cloneable {
	static final long serialVersionUID = 8217404992259364892L;	

	public String FabricID;
	public String Label;
	public String IP_Address;
	public String Type;

	// Switch
	public String SwType;
	public String Vendor;
	public String Model;
	public String Version;
	public String SerialNumber;
	public int ObjectID;
	public String ManagementID;
	public String ManagementAddress;
	public String Domain;
	public String Contact;

	// all
	public String WWN;

	// Switch
	public String Location;

	public String PhysicalSwitchWWN;

	public int Status;

	/**
	 * Link to the following row; RptFabricAssets.packItUp sets it to null as each row moves into
	 * the result array.
	 */
	public RespFabricAssets next;
	
	private String name;

	public Object clone() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RespFabricAssets.class.getName(), "clone", "");
		Object ret = null;

		try {
			// Because the class implements Cloneable this call does not throw, so ret is the copy;
			// fields are copied by reference, including next.
			ret = super.clone();
		} catch (CloneNotSupportedException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(RespFabricAssets.class.getName(), "clone", e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RespFabricAssets.class.getName(), "clone", ret);

		return ret;
	}
	public String getName(){
       	if(TraceLogger.enableTrace)
    		   TraceLogger.entry(RespFabricAssets.class.getName(), "getName", "");
       	String val = Util.getTranslatedName(name);
       	if(TraceLogger.enableTrace)
    		   TraceLogger.exit(RespFabricAssets.class.getName(), "getName", val);
       	return val;
    }//end getName
	public void setName(String name){
		this.name = name;
	}
}
