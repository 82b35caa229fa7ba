/*
 * Carries one row of the port connections report as public fields filled by RptPortConnections.
 * Rows are linked through next until packItUp copies them into an array and clears each link. The
 * integer fields hold state codes read straight from the query, slot and index locate the switch
 * port, and clone supplies the shallow copy that the report filter inspects.
 */
package com.ibm.tpc.server.guireq.fabric.reports;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

public class RespPortConnections implements Serializable, Cloneable {
	static final long serialVersionUID = 4405850668316560203L;	
	public RespPortConnections next;
	//Switch Port
	public String FabricID;
	public String SwitchID;
	public String Switch_Port;
	public int Switch_Port_State;
	
	//Switch Connection State
	public int Connection_State;

	//Connected Port
	public String Connected_Port;
	public int  Connected_Port_State;

	//Connected Device
	public String Device;
	public int Device_State;
	
	//port slot and port index
	public String slot;
	public String index;
	
	private String name;

	public Object clone() {
		if(TraceLogger.enableTrace) TraceLogger.entry(RespPortConnections.class.getName() , "clone", "");
		Object ret = null;
		
		try {
			// Cannot fail because the class implements Cloneable, so the catch path, which would
			// leave ret null, is not reached; the copy shares next and all string references with
			// the original.
			ret = super.clone();
		}
		catch (CloneNotSupportedException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(RespPortConnections.class.getName(), "clone", e);
		}

		if(TraceLogger.enableTrace) TraceLogger.exit(RespPortConnections.class.getName() , "clone", ret);
		
		return ret;
	}
	public String getName(){
       	if(TraceLogger.enableTrace)
    		   TraceLogger.entry(RespPortConnections.class.getName(), "getName", "");
       	String val = Util.getTranslatedName(name);
       	if(TraceLogger.enableTrace)
    		   TraceLogger.exit(RespPortConnections.class.getName(), "getName", val);
       	return val;
    }//end getName
	public void setName(String name){
		this.name = name;
	}
}
