/*
 * Sends all the given SNMP agents as one request through the router under the runSNMPDiscovery
 * function, then blocks until that job finishes. process first checks that an agent array is
 * present, passes the operation value through and tags the request with originator details. Any
 * exception while routing or waiting turns into result 1; otherwise the result is 0.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Hashtable;
import java.util.Map;

class RunSNMPDiscoveryFE extends DiscoverProcess 
{
	@Deprecated
	private static String MSG_FILE      = FabricManagerConstants.MSG_FILE;

	private final String className = "RunSNMPDiscoveryFE";
	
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
        // Runs once at class load, before any instance's process method can use the trace logger.
        msgLogger  = LogManagerFactory.getMessageLogger( MESSAGE_NAME );
        traceLogger = LogManagerFactory.getTraceLogger( TRACE_NAME );
        msgLogger.setMessageFile(MSG_FILE);

    }
   
    @Deprecated
	boolean trace = false;
   
	public RunSNMPDiscoveryFE()
	{
		super("RunSNMPDiscoveryFE", false,
			  new String[] {"IPADDRESS", "SCANNER"},
			  new String[] {String[].class.getName(), String.class.getName()});
	}
	
	/*
	 *  - Run SNMP Discovery against all the given SNMP agents by routing them
	 *    to the SNMP discovery function and waiting until it completes.
	 */
	public TPCResult process(Request pDiscoverRequest, Map pParameters) throws ParameterException 
	{
		String methodName = "process";
		int retValue = 0;
		
        SNMPAgent[] agents = null;
        
   	    agents = (SNMPAgent[]) pParameters.get( "SNMPAGENTS" );
   	    
   	    // With no agent array the call returns 1 without routing anything, and an empty array is
   	    // still routed.
   	    if (agents == null ) {
   	       if (traceLogger.isLogging())
    	      traceLogger.text( IRecordType.TYPE_ERROR, className, methodName, "SNMP Agents not defined" );
    	   return new TPCResult( 1 );
        }
   	    
   	    try
   	    {
   	    	  Hashtable parms = new Hashtable();
   	    	  
   	    	  // Unlike RunSNMPDiscovery, the whole array goes into one table, so no scanner is
   	    	  // chosen here and the agents' scanner types are left as they are.
   	    	  parms.put("SNMPAGENTS", agents);
   	    	  
   	    	  parms.put("SNMPOPERATION",  pParameters.get("SNMPOPERATION"));
   	    	  
		       Hashtable originatorDetails = new Hashtable();
		       originatorDetails.put(JobInfo.ORIGINATORCLASS, this.className);
		       originatorDetails.put(JobInfo.ORIGINATORMETHOD, methodName);
		       // The description recorded here is discoverViaSNMP, while the function routed below
		       // is runSNMPDiscovery.
		       originatorDetails.put(JobInfo.ORIGINATORDESCRIPTION, Discover.discoverViaSNMP);
		       parms.put(JobInfo.ORIGINATORDETAILS, originatorDetails);
   	    	 
   	    	  String[] job = Router.getRouter().perform(Discover.runSNMPDiscovery, parms, new Integer(pDiscoverRequest.getId()).toString());
   	    	  
   	    	  // Blocks on the job ids returned by perform, so the result comes back only after the
   	    	  // routed discovery completes or waitTilComplete throws.
   	    	  Router.getRouter().waitTilComplete(job);
   	    }
   	    catch (Exception e)
   	    {
   	        // Failures from routing and from waiting both end up here and give result 1.
   	        if (traceLogger.isLogging())
                traceLogger.exception( IRecordType.TYPE_ERROR, className, methodName, e );
            retValue = 1;
   	    }
	
		return new TPCResult( retValue );
	}
}
