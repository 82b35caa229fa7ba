/*
 * Reads stored out-of-band SNMP agent records through FabricDbAccess for GUI requests: one method
 * returns the enabled state of the first agent matching an IP address, the other fetches all
 * agents. Both catch any exception and fall back to -1 or null. When tracing is on, they log
 * entry, exceptions and exit under the FabricDbAccess class name, which is resolved once and
 * cached in a shared static field.
 */
package com.ibm.tpc.server.guireq.fabric;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.syrerio.itsrm.logging.TraceLogger;

public class GUIDeviceAccessor
{
	
	  /**
	   * Filled on first traced use through classForName; not synchronized, so racing first calls
	   * may each resolve and store the same class.
	   */
	  static Class fabricDbAccessClass;
	
	/**
	 * Returns the enabled state of the first stored out-of-band agent with
	 * the given agent's IP address, or -1 if none is found or the lookup fails.
	 */
	public static int getIpTargetStatus(SNMPAgent agent) {
		// Stays -1 when the lookup throws or returns null.
		int result = -1;
		SNMPAgent as[];

		if (TraceLogger.enableTrace) {
			String info = "agent = null";
			if (agent != null) {
				info = "ipaddress " + agent.getIpAddress() + " dns name "
						+ agent.getDnsName();
			}
			TraceLogger.entry(
				(fabricDbAccessClass == null ? (fabricDbAccessClass = classForName("com.ibm.tpc.common.dbaccess.FabricDbAccess")): fabricDbAccessClass).getName(), 
				"getIpTargetStatus", info);
		}
		
		// A null agent or an empty result array throws inside this block and is caught below,
		// leaving result at -1.
		try{
			as = FabricDbAccess.getOutbandAgents(agent.getIpAddress());
			if (as != null) {
				// When several agents share the address, only the first one counts.
				result = as[0].getEnabled();
			}
		}
		catch (Exception e){
			 if ( TraceLogger.enableTrace ) {
		          TraceLogger.exception(
		        		  (fabricDbAccessClass == null ? (fabricDbAccessClass = classForName("com.ibm.tpc.common.dbaccess.FabricDbAccess")): fabricDbAccessClass).getName(), "getIpTargetStatus", e);
		      }
		}
		

		if (TraceLogger.enableTrace) {
			String result1 = "agent = null result=" + result;
			if (agent != null) {
				result1 = "ipaddress " + agent.getIpAddress() + " dns name "
						+ agent.getDnsName() + " result= " + result;
			}
			TraceLogger.exit(
				(fabricDbAccessClass == null ? (fabricDbAccessClass = classForName("com.ibm.tpc.common.dbaccess.FabricDbAccess")): fabricDbAccessClass).getName(), 
					"getIpTargetStatus", result1);
		}
		return result;
	}
	

	
	public static SNMPAgent[]  getSNMPAgents() {
		SNMPAgent agents[] = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(
					(fabricDbAccessClass == null ? (fabricDbAccessClass = classForName("com.ibm.tpc.common.dbaccess.FabricDbAccess")): fabricDbAccessClass).getName(), 
					"getSNMPAgents", "");
		}
		
		try {
			// A null address asks for every stored agent; on failure agents stays null.
			agents =  FabricDbAccess.getOutbandAgents(null);
		}
		catch (Exception e) {
			 if ( TraceLogger.enableTrace ) {
		          TraceLogger.exception(
		        		  (fabricDbAccessClass == null ? (fabricDbAccessClass = classForName("com.ibm.tpc.common.dbaccess.FabricDbAccess")): fabricDbAccessClass).getName(), "getSNMPAgents", e);
		      }
		}
	
		if (TraceLogger.enableTrace) {
			
			TraceLogger.exit(
					(fabricDbAccessClass == null ? (fabricDbAccessClass = classForName("com.ibm.tpc.common.dbaccess.FabricDbAccess")): fabricDbAccessClass).getName(), 
					"getSNMPAgents", agents);
		}
		return agents;
	}


    /** Wraps {@link Class#forName(String)}, turning a missing class into a
     *  {@link NoClassDefFoundError}. */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Rethrowing as an Error lets the inline ternary lookups above run without a try
            // block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
