/*
 * Fans out one SNMP discovery request per agent. process takes the agent array from the parameters
 * and looks up each agent's stored fabric scanners. From those it picks a scanner code and a
 * scanner type, then hands a single-agent parameter table to the router under the discoverViaSNMP
 * function. One database connection is opened for the whole run and closed at the end, and the
 * result only reports whether the loop finished without an exception.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.fabric.api.FabricScanner;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Hashtable;
import java.util.Map;

class RunSNMPDiscovery extends DiscoverProcess 
{
	@Deprecated
	private static String MSG_FILE      = FabricManagerConstants.MSG_FILE;

	private final String className = "RunSNMPDiscovery";
	
	@Deprecated
	public static final String MESSAGE_NAME = "san.DiscoverProcessMsgLogger";
    @Deprecated
	public static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverProcessTraceLogger";
	// Tracing and logging
    @Deprecated
	public static ILogger  msgLogger = null;
    @Deprecated
    public static ILogger  traceLogger = null;
    
    /*
     * Initialize the Logger and Trace
     */
    static
    {
        // Runs once at class load, so both loggers are set up before any instance's process method
        // checks the trace logger.
        msgLogger  = LogManagerFactory.getMessageLogger( MESSAGE_NAME );
        traceLogger = LogManagerFactory.getTraceLogger( TRACE_NAME );
        msgLogger.setMessageFile(MSG_FILE);

    }
   
    @Deprecated
	boolean trace = false;
   
	public RunSNMPDiscovery()
	{
		// Declares the expected inputs by name with matching type names, in the same order:
		// IPADDRESS as a String array and SCANNER as a single String.
		super("RunSNMPDiscovery", false,
			  new String[] {"IPADDRESS", "SCANNER"},
			  new String[] {String[].class.getName(), String.class.getName()});
	}
	
	/*
	 *  - Run SNMP Discovery against each of the given SNMP agents, routing one
	 *    discovery request per agent with the scanner chosen from the agent's
	 *    stored scanners.
	 */
	public TPCResult process(Request pDiscoverRequest, Map pParameters) throws ParameterException 
	{
		String methodName = "process";
		int retValue = 0;
		
        SNMPAgent[] agents = null;
        FabricScanner[] scanners = null;
        
   	    agents = (SNMPAgent[]) pParameters.get( "SNMPAGENTS" );
   	    
   	    // A missing agent array ends the call at once with result 1 and nothing routed, while an
   	    // empty array routes nothing and returns 0.
   	    if (agents == null ) {
   	       if (traceLogger.isLogging())
    	      traceLogger.text( IRecordType.TYPE_ERROR, className, methodName, "SNMP Agents not defined" );
    	   return new TPCResult( 1 );
        }
   	    
   	    DBConnection connection = null;
   	    try
   	    {
   	    	connection = ServiceUtils.getConnection(); 
			for (SNMPAgent agent : agents)
			{
			   boolean isCiscoSwitch = false;
			   
			   // The IP address lookup is tried first without the shared connection. Only when it
			   // yields null is the DNS name tried, using the connection opened above. An agent
			   // found by neither lookup is skipped with no log entry.
			   scanners = FabricDbAccess.getScannersForAgent(agent.getIpAddress());
			   if (scanners==null)
                  scanners = FabricDbAccess.getScannersForAgent(agent.getDnsName(),connection);

               if (scanners!=null) {
			       // Any one scanner whose scan id contains PO4 marks the agent as Cisco. For
			       // example, ids PO2-a and PO4-b give true in either order. The flag starts false
			       // again for each agent.
			       for (FabricScanner scanner : scanners)
				       if (scanner.getScanId().contains("PO4"))
					       isCiscoSwitch=true;
			  
			       Hashtable parms = new Hashtable();
			   
			       parms.put("IPADDRESS", new String[] {agent.getIpAddress()});
			   
			       if (isCiscoSwitch)
			       {
			   	      parms.put("SCANNER", "PO4");
				      // This changes the caller's agent object, so the chosen scanner type stays
				      // on it after the call.
				      agent.setScannerType("CiscoMDSScanner");
			       }
			       else
			       {
			   	      parms.put("SCANNER", "PO2");
			   	      agent.setScannerType("TopologyScanner");
			       }

			       // Each routed request carries a one-element array, so every agent becomes its
			       // own job, all tagged with the same request id.
			       parms.put("SNMPAGENTS", new SNMPAgent[] {agent});
			   
			       parms.put("SNMPOPERATION",  pParameters.get("SNMPOPERATION"));
			   
			       Hashtable originatorDetails = new Hashtable();
			       originatorDetails.put(JobInfo.ORIGINATORCLASS, this.className);
			       originatorDetails.put(JobInfo.ORIGINATORMETHOD, methodName);
			       originatorDetails.put(JobInfo.ORIGINATORDESCRIPTION, Discover.discoverViaSNMP);
			       parms.put(JobInfo.ORIGINATORDETAILS, originatorDetails);
			   
			       // The value returned by perform is not kept, so this loop does not wait for the
			       // discovery jobs.
			       Router.getRouter().perform(Discover.discoverViaSNMP, parms, new Integer(pDiscoverRequest.getId()).toString());
               }
			}
   	    }
   	    catch (Exception e)
   	    {
   	        // An exception stops the loop, so agents after the failing one are not routed,
   	        // although earlier ones already were.
   	        if (traceLogger.isLogging())
                traceLogger.exception( IRecordType.TYPE_ERROR, className, methodName, e );
            retValue = 1;
   	    }
   	    finally
   	    {
   	    	if (connection != null)
   	    	{
   	    		// Close failures are swallowed so they cannot change the return value set above.
   	    		try { connection.close(); } catch (Exception e) {}
   	    	}
   	    }
	
		return new TPCResult( retValue );
	}
}
