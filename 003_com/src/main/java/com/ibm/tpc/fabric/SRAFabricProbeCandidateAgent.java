/*
 * Decides whether an SRA-reached fabric agent can run a discovery, and if it can, routes an inband
 * discovery request for it. probe calls ping first; ping looks up the agent's computer ID and
 * connection info, then opens and closes a client connection. If ping fails, the scan is flagged
 * "missing" through FabricProbeAgentAssigner. Otherwise probe adds fabric, agent and scanner
 * entries to the caller's parameters table and passes it to the Router. processingForNotRunAgent
 * sends a missing-agent request built from a fresh table. All instances share the two static
 * loggers.
 */
package com.ibm.tpc.fabric;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.SRAServiceProxy;
import com.syrerio.sanmgmt.middleware.sra.SRAClient;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Scan IDs handled here are read as "prefix:address", and the prefix picks the scanner mode.
 */
public class SRAFabricProbeCandidateAgent extends FabricProbeCandidateAgent
{

	final static String TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger";
	final static  String MESSAGE_NAME = "san.FabricManagerMsgLogger";
	final static String MSG_FILE = FabricManagerConstants.MSG_FILE;
	private  static ILogger msgLogger = null;
	private  static ILogger traceLogger = null;
    private final static String className = SRAFabricProbeCandidateAgent.class.getName();
    
    static {
    	// Runs once at class load, so both loggers and the message file are set before any
    	// instance method traces.
    	msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);	
    	traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(MSG_FILE);
    }
	
	/**
	 * Every argument is passed unchanged to the superclass, which holds the scan ID, agent ID,
	 * version and host ID that this class reads back through getters.
	 */
	public SRAFabricProbeCandidateAgent(int slot_id, String agent_id,
			String scan_id, String agent_type,
			FabricProbeCapabilityGrid capabilityGrid, String version,
			String host_ip, String hostName)
	{
		super(slot_id, agent_id, scan_id, agent_type, capabilityGrid, version,
				host_ip, hostName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.fabric.FabricProbeCandidateAgent#probe(java.util.Hashtable, java.lang.String)
	 */
	public String[] probe(Hashtable parameters, String discoverRequestId) throws Exception
	{
		String methodName = "probe";
		String[] requestIds = null;
		if (traceLogger.isLogging()) 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	   
		// sra agents can be contacted dynamically, so need to determine whether or not agent is accessible
		if (!ping()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "could not ping scan id " + getScanId() + " need to perform missing entities logic");
			FabricProbeAgentAssigner.updateDiscoverEndedFlagForAssignedAgent(getScanId(), parameters, "missing");
		}
		else {
			// This entry goes into the caller's own table before the assigner is queried with that
			// same table, so the caller sees it after probe returns.
			parameters.put("SRA", new Integer(3));
			String fabrics = FabricProbeAgentAssigner.getFabricsAssignedToAgent(getScanId(), parameters);
			if (fabrics != null) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabrics for scan id " + getScanId() + " is " + fabrics);
				/*
				* need to remove extraneous "+" information if fabrics is not null
				* split fabrics information on the "+" separator
				 */
				int idx = 0;
				
				Vector fabricsVector = new Vector();
				// idx starts at 0 only to enter the loop. Each pass takes the text before the
				// first "+" and keeps the rest, and the loop ends when no "+" remains. For "A+B+C"
				// it collects "A" and "B" and leaves "C" in fabrics. Adjacent or trailing "+"
				// signs produce empty entries.
				while (idx != -1) {
					idx = fabrics.indexOf("+");
					if (idx != -1) {
						fabricsVector.add(fabrics.substring(0, idx));
						fabrics = new String(fabrics.substring(idx+1));
						
					}
				}
				
				// add last fabric to vector
				fabricsVector.add(fabrics.substring(0));
				String[] fabricWWN  = new String[fabricsVector.size()];
				fabricsVector.toArray(fabricWWN);
				
				if ( (fabricWWN != null) && (fabricWWN.length > 0) )
					parameters.put("FABRICS", fabricWWN);
			}

			else traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabrics for scan id " + getScanId() + " is null");
			
			

			// split scanId into prefix and ip address at ":"
			
			int idx = -1;
			String scanIdPrefix = null;
			String ipAddress = null;
			
			// The split is made at the first ":". For "SRAT:x" the prefix is "SRAT" and the
			// address part is "x". A null scan ID, or one without ":", leaves both null.
			if (getScanId() != null)
				idx = getScanId().indexOf(":");
			
			if (idx != -1) {
				scanIdPrefix = getScanId().substring(0, idx);
				ipAddress = getScanId().substring(idx+1);
			}
			
			// The AGENT triple holds the address part (possibly null), the version and the host
			// ID. processingForNotRunAgent puts the agent ID in the first slot instead.
			parameters.put("AGENT", new String[] {ipAddress, getVersion(), getHostId()});
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "adding agent parameters for scan id " + getScanId() + " version " + getVersion() + " host id " + getHostId());
			
			// Only the exact prefixes "SRAT" and "SRAZ" set SCANNER. Any other prefix leaves
			// whatever SCANNER value the caller's table already had.
			if ( (scanIdPrefix != null) && (scanIdPrefix.equals("SRAT")) ) {
				parameters.put("SCANNER", "TopologyOnly");
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "adding scanner InbandScanner.Topology for scan id " + getScanId());
			}
			else if ( (scanIdPrefix != null) && (scanIdPrefix.equals("SRAZ")) ) {
				parameters.put("SCANNER", "ZoningOnly");
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "adding scanner InbandScanner.ZoningOnly for scan id " + getScanId());
				
			}
				
 
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "invoking probe for scan id " + getScanId() );
			// Exceptions from the router are not caught here and propagate out of probe.
			requestIds = Router.getRouter().perform(Discover.discoverViaInband, parameters, discoverRequestId); 

		
		}
		 

		if (traceLogger.isLogging()) 
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return requestIds;
	}
	
	
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.fabric.FabricProbeCandidateAgent#ping()
	 */
	public boolean ping() throws Exception
	{
		String methodName = "ping";
		boolean pingStatus = false;
 		if (traceLogger.isLogging()) 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
 		// Without a computer ID there is nothing to connect to, so ping reports false at once.
 		Integer computerId = Discover.getComputerIDforSRA(getAgentId());
 		if (computerId != null) {
 			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "computer id for agent " + getAgentId() + " is " + computerId);
 		}
 		else {
 			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "computer id for agent " + getAgentId() + " is " + computerId);
 			if (traceLogger.isLogging()) 
 				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
 			
 			return pingStatus;
 		}
 		
        DeviceAgent devAgent = null;
        SRAClient deviceSRAClient = null;
        
        // The trimmed string form of the computer ID is the lookup key for connection info. A null
        // result ends ping with false.
        devAgent = SRAServiceProxy.getAgentConnectionInfo((computerId.toString()).trim());
        
        if (devAgent != null) {
        	deviceSRAClient = new SRAClient(devAgent, msgLogger, traceLogger);
        	try {
        		if ( deviceSRAClient == null ) {
        			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "could not get obtain deviceSRAClient for agent " +  getAgentId());
        			if (traceLogger.isLogging()) 
        				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        			return pingStatus;
        		}
        		try {
        			 
        			// ping reports true only when connectWithRetries returns true. A false return
        			// or an exception leaves pingStatus false.
        			boolean rc = deviceSRAClient.connectWithRetries();
        			if  ( ( deviceSRAClient != null ) && ( rc == true ) ) {
        				if (traceLogger.isLogging()) 
        					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "pingStatus true for agent  " +  getAgentId());
        				pingStatus = true;
        			}
        			else {
        				if (traceLogger.isLogging()) 
        					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "could not reach SRA with scan id " + getScanId());
        			}

        		}
        		catch (Exception e){
        			
        			if (traceLogger.isLogging()) 
    					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "could not reach SRA with scan id " + getScanId());
        				
        			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        		}
        		finally {
                    // The client is disconnected whether or not the connect succeeded. Exceptions
                    // from disconnect are swallowed, so they cannot change the ping result.
                    if (deviceSRAClient!=null)
                    {
                        try {
                            deviceSRAClient.disconnect();
                        } catch (Exception e2) {

                        }
                    }
                }
        	}
        	catch (Exception e){
        		// Catches anything thrown in the outer try. These errors are logged and ping
        		// returns false.
        		msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        		if (traceLogger.isLogging()) {
    				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error checking if agent with ID = " + getAgentId() + " is connected ");
    				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
    			}
        	}
        }
        else {
        		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "could not get connection information for agent " + getAgentId()  );
        		if (traceLogger.isLogging()) 
        			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        		return pingStatus;

        }


		if (traceLogger.isLogging()) 
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return pingStatus;
	}
	
	public boolean isAgentAlwaysRun() {
		return false;
	}


	/**
	 * do nothing
	 */
	public void endProcessing()
	{
		// Only traces entry and exit; there is no state to release.
		String methodName = "endProcessing";
		if (traceLogger.isLogging()) 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		if (traceLogger.isLogging()) 
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}


	/* (non-Javadoc)
	 * @see com.ibm.tpc.fabric.FabricProbeCandidateAgent#processingForNotRunAgent(java.lang.String)
	 */
	public void processingForNotRunAgent(String discoverRequestId)
	{
		String methodName = "processingForNotRunAgent";
		if (traceLogger.isLogging()) 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		try {
			if (traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "performing not run processing for scanner id  " + getScanId().toString().trim());
			
			// A new table is built here, so nothing probe added to its parameters is reused.
			Hashtable parms = new Hashtable();
			parms.put("AGENT", new String[] {getAgentId(), getVersion(), getHostId()});
			
			// Unlike probe, this matches "SRAT" or "SRAZ" anywhere in the scan ID, and "SRAT" is
			// checked first.
			if (getScanId().contains("SRAT") )  
				parms.put("SCANNER", "TopologyOnly");
			else if (getScanId().contains("SRAZ") )  
				parms.put("SCANNER", "ZoningOnly");
			
			 // The returned request IDs are discarded. Failures are logged by the catch below and
			 // not rethrown.
			 Router.getRouter().perform(Discover.ProcessMissingInbandAgent, parms, discoverRequestId);
		}
		catch (Exception e){
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,e);
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error marking missing entities for scan id " + getScanId().toString().trim());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			}
		}
		
		
		if (traceLogger.isLogging()) 
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

}
