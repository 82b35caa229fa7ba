package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.agentless.api.IAgentlessServerManagerService;
import com.ibm.tpc.cepevent.EventRequest;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.tsanm.OutbandScanner;
import com.ibm.tpc.discovery.tsanm.SMISFabricScanner;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.history.snapshot.SnapshotService;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.eventcorrelator.PropagateStatus;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Timestamp;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Probes a single switch: runs the topology probe (SNMP for Cisco, SMI-S for Brocade)
 * and the zoning probe for Cisco switches, then updates the last probe time,
 * propagates the status and creates a snapshot.
 */
class ProbeSwitch extends DiscoverProcess {
	/** Used for class displays */
	private final String className = "ProbeSwitch";

	/** Logging */
	private static String MSG_FILE = FabricManagerConstants.MSG_FILE;

	/** Message Logger */
	@Deprecated
	public static final String MESSAGE_NAME = "san.DiscoverProcessMsgLogger";

	/** Trace Logger */
	@Deprecated
	public static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverProcessTraceLogger";

	/** Message Logger */
	@Deprecated
	public static ILogger msgLogger = null;

	/** Trace Logger */
	@Deprecated
	public static ILogger traceLogger = null;

	@Deprecated
	boolean trace = false;

	private static IAgentlessServerManagerService agentlessServerService = null;

	// Get the Fabric Agentless service
	private static IAgentlessServerManagerService getAgentlessService() {
		if (agentlessServerService == null)
			agentlessServerService = (IAgentlessServerManagerService) ServiceRegistry.bindLocal(
					"AgentlessServerService",
					IAgentlessServerManagerService.class);
		return agentlessServerService;
	}
	/*
	 * Initialization when system comes up
	 */
	static {
		// Create and initialize the loggers
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(MSG_FILE);
		agentlessServerService = null;
	}

	/*
	 * Default Constructor
	 */
	public ProbeSwitch() {
		super("Discover Switch details(Probe Switch)", false, new String[] {"SWITCH"}, new String[] {String[].class.getName()});
	}	
	/**
	 * ProbeSwitch 
	 * 1. Probes switch topology (SNMP for Cisco, SMI-S for Brocade)
	 * 2. Probes switch Zoning Info (If its a non-NPV Cisco Switch)
	 * 3. Runs fabric post processing
	 * 4. Propagate the status
	 * 5. Update lastprobe time
	 * 6. Create SnapShot
	 * 7. Notify the CEP server
	 * 
	 * @param discoverRequest the request associated with the process (should not be null)
	 * @param parameters the parameters to be used in the process 
	 *        SWITCH - WWNS of switch we want to probe
	 *        RESOURCE_TYPE, DEVICEID, SNMPAGENTS
	 *        
	 * @return the results of the process
	 */
	public TPCResult process(Request discoverRequest, Map parameters) throws ParameterException {
		String methodName = "process";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,"process",parameters);
		}
		// The switch that needs to be probed
		String[] swArr = (String[])getParameter( parameters, "SWITCH", String[].class.getName() );
		String sw = null;
		if( swArr != null && swArr.length > 0 ) 
			sw = swArr[0];

		// Check if the switches are Cisco Switches
		boolean isCiscoSwitch = FabricDbAccess.isCiscoWWN (sw);
		//Check if the switch is BrocadeSwitch
		boolean isBrocadeSwitch = FabricDbAccess.isBrocadeWWN (sw);
		// Check if the switch is in NPV mode - no zoning probe in that case.
		boolean  isNpv = FabricDbAccess.isNpvSwitch (sw);
		boolean  isRestBrocade = FabricDbAccess.isRestBrocadeSwitchByWwn(sw);
		
		// Proceed for Cisco switches, NPV switches and Brocade switches not managed through REST
		boolean  okayToProceed = (((isCiscoSwitch && isNpv) || (isBrocadeSwitch && isNpv)) || (isCiscoSwitch) || (isBrocadeSwitch && !isRestBrocade));
		if ( okayToProceed && null != sw)
		{
			// The id is -1 when the switch row cannot be read; propagation and snapshot still
			// receive it, but the CEP notification is skipped for -1.
			int switchId = getSwitchId(sw);
			HashMap[] switchLabelsBeforeDiscovery = null;
			try
			{
				// Labels are read before the probes so that, for NPV switches, trunk and ISL
				// display names can be compared and updated against the labels read after
				// discovery. On failure this stays null and is passed on as null.
				switchLabelsBeforeDiscovery = FabricDbAccess.getSwitchAttributes(
																						new String [] { sw },
																						new String [] { "SWITCH_WWN", "LABEL", "PARENT_SWITCH_WWN" });
			}
			catch(Exception e)
			{
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			TPCResult topoProbeResult ;
			// Run the topology probe
			
			//for cisco switch we will probe topopolgy using SNMP and for brocade switch we will probe topopolgy using SMIS
			if(isCiscoSwitch) 
			  topoProbeResult = probeSwitchTopoThruSNMP(discoverRequest,parameters,sw);
			else if (isBrocadeSwitch)
			  topoProbeResult = probeSwitchTopoThruSMIS(discoverRequest,parameters,sw); 
			else
			  topoProbeResult = new TPCResult(1);	
			
      String [] requestIdsZoning = null;
			Request reqZoninig = null;
			// Zoning probe can be disabled through a configuration parameter
			boolean executeZonningProbe = true;
			//Get the configuration parameters from data base
			ISANDBParmsServiceR2 configDataProxy = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal( "ConfigService" ,ISANDBParmsServiceR2.class);
			 //if configDataProxy is not null verify for disable_zoning_probe parameter
			if(configDataProxy != null)
			{
    	          // Only the value 1 disables the zoning probe; a missing, non-numeric or other
    	          // value leaves it enabled.
    	          String mVal =  configDataProxy.getProperty ("SNMP.DISABLE_ZONING_PROBE", "DeviceServer");
				  if(null != mVal) {
   		           //if the value is 1 then will not run zone probe otherwise we will execute zoning probe  
					try{
					   if(Integer.parseInt(mVal) == 1) executeZonningProbe = false;
					}catch (Exception e) {
						//non-numeric values are ignored
					}
				  }
			}
			
			// Run the zone  probe
			if (!isNpv && isCiscoSwitch )
			{
				if(executeZonningProbe){
				try
				{
					//getting parameters required for running the probe.
					Hashtable parms = buildSNMPParms (discoverRequest, parameters,sw);
					// Replaces the "PO4" scanner set by buildSNMPParms, so the same parameters
					// drive the zoning scanner.
					parms.put ("SCANNER", "PO4Z");
					parms.put ("ScannerType",OutbandScanner.OUTBAND_CISCO_ZONING);
					requestIdsZoning = Router.getRouter().perform (Discover.discoverViaSNMP, parms, new Integer (discoverRequest.getId()).toString());
					Router.getRouter().waitTilComplete (requestIdsZoning);
					// The two ids returned by perform are passed back as a pair to fetch the
					// finished request.
					reqZoninig = Router.getRouter().getFinishedRequest(requestIdsZoning[0], requestIdsZoning[1]);
				}
				catch( Exception e )
				{
					if( traceLogger.isLogging() ) traceLogger.exception( IRecordType.TYPE_ERROR_EXC,className, methodName,  e, "Unable to run zone probe for " + switchId);
				}
			}
			}
			int retValue = 0;
			// If topology and zoning probes succeeded, run post processing
			// Also propagate the status 
			if(( topoProbeResult.getRc() == 0 ) &&
				   (( reqZoninig == null ) || ( reqZoninig.getStatus() == 1 ) || ( reqZoninig.getReturnCode() == 4 ) ))
			{
				try
				{
					// Run fabric post processing
					getAgentlessService().fabricPostProcessing();
					
					//elements that are not updating probe status in time will be cleaned up
					FabricDbAccess.cleanupCorruptElementProbeStatusEntries (new Integer(discoverRequest.getId()).toString());
					
					/*
					 *  Update the Port2 Port Link Display Name for NPV Switches
					 */
					if (isNpv)
					{
						FabricDbAccess.populateSwitchPortToSwitchPortLinkDisplayName(null);
						
						/*
						 *  Update the Trunk&ISL Display Name in cases where switch label is changed
						 */
						if (null != sw)
						{
							HashMap[] switchLabelsAfterDiscovery = FabricDbAccess.getSwitchAttributes(
																														new String [] { sw },
																														new String [] { "SWITCH_WWN", "LABEL", "PARENT_SWITCH_WWN" });
							FabricDbAccess.updateTrunkOrISLDisplayName(switchLabelsBeforeDiscovery, switchLabelsAfterDiscovery);
						}
					}
				
					// Propagate the status 
					propagateStatus(new String[]{Integer.toString(switchId)});
				   // Update the Last Probe Time
					updateSwitchLastProbeTime( sw);
					// Create a new snapshot of switch reource
					try
					{
						if( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "Creating snapshot for switch " + switchId );
						SnapshotService.createSnapshot (switchId, 2);											
					}
					catch( Exception e )
					{
						if( traceLogger.isLogging() )
						{
							traceLogger.text( IRecordType.TYPE_ERROR, className, methodName, "create snapshot failed for switch " + switchId );
							traceLogger.exception( IRecordType.TYPE_ERROR_EXC,className, methodName,  e );
						}
					}
				}
				catch( Exception iEx )
				{
					if( traceLogger.isLogging() ) traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, iEx );
				}
				// Sent after the try block, so the notification goes out even when post processing
				// threw.
				if( switchId != -1 ) notifyCEPServer (switchId);
			}
			else
			{
				// Any topology or zoning failure makes the whole probe return 1, and status, last
				// probe time, snapshot and notification are all skipped.
				retValue = 1;
			}
			if( traceLogger.isLogging() ) traceLogger.exit(IRecordType.TYPE_EXIT,className,"process",retValue);
			return new TPCResult(retValue);
		}
		else
		{
			if( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_ERROR,className, methodName, "Switch " + sw + "cannot be probed. ");
			return new TPCResult(1);

		}
	} // end process
	
	/**
	 * Probes the switch topology through SNMP.
	 */
	private TPCResult probeSwitchTopoThruSNMP(Request discoverRequest, Map parameters, String sw) {
		String methodName = "probeSwitchTopoThruSNMP";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,"probeSwitchTopoThruSNMP",parameters);
		}
		int retValue = 0; //Always success unless mentioned

		try
		{

			Hashtable parms = buildSNMPParms (discoverRequest, parameters,sw);
			String[] requestIdsTopology = Router.getRouter().perform (Discover.discoverViaSNMP, parms, new Integer (discoverRequest.getId()).toString());
			Router.getRouter().waitTilComplete (requestIdsTopology);

			Request reqTopology = Router.getRouter().getFinishedRequest(requestIdsTopology[0], requestIdsTopology[1]);
			// If Topolgy probe failed then return ERROR
			if( reqTopology.getStatus() != 1 )
			{
				retValue = 1;
			}
		}
		catch( Exception e )
		{
			if( traceLogger.isLogging() ) traceLogger.exception( IRecordType.TYPE_ERROR_EXC,className, "probeSwitchTopoThruSNMP",  e );
			retValue = 1;
		}		
		if( traceLogger.isLogging() ) traceLogger.exit(IRecordType.TYPE_EXIT,className,"probeSwitchTopoThruSNMP",retValue);
		return new TPCResult(retValue);
	}
	
	/**
	 * Probes the switch topology through SMI-S, running CIM discovery first if needed.
	 */
	private TPCResult probeSwitchTopoThruSMIS(Request discoverRequest, Map parameters, String sw) {
		String methodName = "probeSwitchTopoThruSMIS";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,"probeSwitchTopoThruSMIS",parameters);
		}
		int retValue = 0; //Always success unless mentioned
		short resType = -1;
    // Neither resType nor devId is read further in this method.
    Integer devId = -1; 
		
		if(parameters.get("RESOURCE_TYPE") != null)
    {
      resType = ((Short)parameters.get("RESOURCE_TYPE")).shortValue();
    }
    // DeviceID
    devId = ((Integer)(parameters.get("DEVICEID")));

		try {
				//retrieve all switches
				String [] switches = (String[])getParameter( parameters, "SWITCH", String[].class.getName() );

				// A wrong count only sets retValue; with a null array the sort below throws and
				// the catch sets 1, and with several switches only the first after sorting is
				// probed.
				if( switches == null || switches.length != 1 ) {
					if (traceLogger.isLogging()) {
						traceLogger.entry(IRecordType.TYPE_ENTRY,className,"probeSwitchTopoThruSMIS",parameters);
					}
					retValue = 1; // Should always be one switch
				}
				Arrays.sort(switches);
				String jobId = null;
				TPCAsyncResult discResult = null;
				TPCAsyncResult mAsyncDiscoverRst = null;
				String resourceId = switches[0]; //for a brocade switch - wwn
				
				//get the CIM agent URLs for the switch
				String[] cimomUrls = FabricDbAccess.getCimomURLsForSwitch(resourceId);
				if(cimomUrls != null){
					
					//before triggering cim discovery, check if a parallel discovery is running with the same cimom url.
					AbstractMap.SimpleEntry<Boolean, TPCAsyncResult> isRunningPair = CIMOMManager.getCIMOMManager().isDiscoveryRunningFor(cimomUrls, true);
					
					try{
						// Another thread already runs discovery for these CIM agent URLs; this one
						// polls every 5 seconds rather than starting a second run, with no upper
						// bound on the wait.
						if(isRunningPair.getKey() == true) {
							//Since discovery thread is already running, wait for it to complete
							if( traceLogger.isLogging() ) {
								traceLogger.text( IRecordType.TYPE_INFO,className, "probeSwitchTopoThruSMIS", "CIM Discovery for CIM Agents " + Arrays.toString(cimomUrls) + " already running. Waiting to complete");
							}
							//wait for already running discovery to complete.
							while(true){
								isRunningPair = CIMOMManager.getCIMOMManager().isDiscoveryRunningFor(cimomUrls, false);
								if(isRunningPair.getKey() == false) {
									discResult = isRunningPair.getValue();
									if( traceLogger.isLogging() ) {
										traceLogger.text( IRecordType.TYPE_INFO,className, "probeSwitchTopoThruSMIS", "CIM Discovery for CIM Agents " + Arrays.toString(cimomUrls) + " completed. Result = " + discResult);
									}
									break;
								}else{
									//wait for a while before checking again for the status of cim discovery 
									Thread.sleep(5000);
								}
							}//endwhile
						}else{
							// A stored result from an earlier completed discovery is reused, so
							// CIM discovery is not repeated.
							if(isRunningPair.getValue() != null) {
								discResult = isRunningPair.getValue();
								if( traceLogger.isLogging() ) {
									traceLogger.text( IRecordType.TYPE_INFO,className, "probeSwitchTopoThruSMIS", "CIM Discovery for CIM Agents " + Arrays.toString(cimomUrls) + " already completed. Result = " + discResult);
								}
							}else{
								//either it is the first time for running CIMDiscovery or CIMDiscovery failed in the earlier attempt.
								boolean replaceable = true;
								mAsyncDiscoverRst =  CIMOMManager.getCIMOMManager().discoverDevicesFromCIMOM(cimomUrls, null, null, false, null, replaceable);
								jobId = mAsyncDiscoverRst.getJobId();
								discResult = ServiceUtils.waitForJobToComplete(jobId);
								// Records the result so later callers for the same URLs can reuse
								// it instead of discovering again.
								CIMOMManager.getCIMOMManager().setCompleteResultForDiscovery(cimomUrls, discResult);
								if( traceLogger.isLogging() ) {
									traceLogger.text( IRecordType.TYPE_INFO,className, "probeSwitchTopoThruSMIS", "CIM Discovery job " + jobId + " for CIM Agents " + Arrays.toString(cimomUrls) + " completed. Result = " + discResult);
								}
							}//endIfElse
						}//endIfElse
					}catch(Exception ex){
						// Reports the failure to the manager so the URLs are not left marked as
						// running, then rethrows to the outer catch, which returns 1.
						CIMOMManager.getCIMOMManager().gotExceptionWhileWaitingForDiscovery(cimomUrls);
						throw ex;
					}
					// A CIM discovery that ended with the failed return code fails the probe; the
					// probe job still runs.
					if (discResult != null && discResult.getRc() == ServiceUtils.FAILED) {
						retValue = 1;
					}
				}//endif

				// NPV switches are probed for topology only; others for topology and zoning in one
				// job.
				String scanner = FabricDbAccess.isNpvSwitch (sw) ? "TOPOLOGY" : "TOPOLOGY_ZONING";
			    
				//create jobinfo object and run it through the JobEngine to probe the brocade switch
				JobInfo job = new JobInfo();
				
				job.setDiscoverRequest( new Integer(discoverRequest.getId()).toString());
				
				job.setResourceQueue( SMISFabricScanner.queueName );
  		     				
		   		job.setResourceId(resourceId);
		    	String prefix = "PFST";
		    	// For example "PFST:" followed by the switch WWN.
		    	job.setRequestId(prefix + ":" + resourceId);
		    	
			   	job.setRequest(new ObjectResponse(scanner, job)); //scanner = TOPOLOGY or TOPOLOGY_ZONING
                job.setTarget(switches);    //store the switches here (we need switch array)
                
			   	Hashtable<String, String> originatorDetails = new Hashtable<String, String>();
			   	originatorDetails.put(JobInfo.ORIGINATORCLASS, className);
			   	originatorDetails.put(JobInfo.ORIGINATORMETHOD, "probeSwitchTopoThruSMIS");
			   	originatorDetails.put(JobInfo.ORIGINATORDESCRIPTION, " ");
			   	job.setOriginatorDetails(originatorDetails);
			   	
			   	JobEngine.getInstance().addJob(job);	 
			   	// Waits on the discover request id, so the call blocks until every job queued
			   	// under that request is done; a job that completed as unsuccessful fails the probe.
			   	JobEngine.getInstance().waitTilComplete(job.getDiscoverRequest());
			   	if (!job.isSuccessful()) {
			   		retValue = 1;
			   	}

		}
		catch( Exception e )
		{
			if( traceLogger.isLogging() ) traceLogger.exception( IRecordType.TYPE_ERROR_EXC,className, "probeSwitchTopoThruSMIS",  e );
			retValue = 1;
		}		
		if( traceLogger.isLogging() ) traceLogger.exit(IRecordType.TYPE_EXIT,className,"probeSwitchTopoThruSMIS",retValue);
		return new TPCResult(retValue);
	}
	
	/**
	 * Probe Switches - propgate the status
	 * 
	 * @param mSwitches switch id array
	 */
	private void propagateStatus(String [] mSwitches)
	{
		String methodName = "propagateStatus";

		// Nothing to propagate if no switches
		if( mSwitches == null  || mSwitches.length == 0 ) 
		{
			if( traceLogger.isLogging() ) traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName, "No switches. No propagate status" );
			return;
		}
		String mSwitchStr = "";
		// Builds a comma separated list, e.g. {"12","7"} gives "12,7"; the list only goes to the
		// trace.
		for(int i=0;i<mSwitches.length;i++)
		{
			mSwitchStr+=mSwitches[i]+",";
		}
		mSwitchStr = mSwitchStr.substring(0,mSwitchStr.length()-1);

		if( traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, mSwitchStr );

		DBConnection sqlConn = null;

		try
		{
			// The connection is never used by the propagation calls; a null connection ends the
			// method without propagating.
			sqlConn = ServiceUtils.getConnection();
			if(sqlConn == null)
			{
				return;
			}
			// Both calls take no switch argument, so the status is propagated without restriction
			// to the ids given.
			PropagateStatus.propagateTrunkStatus();
			PropagateStatus.propagatePort2PortStatus();
		}
		catch( Exception e )
		{
			if( traceLogger.isLogging() ) traceLogger.exception( IRecordType.TYPE_ERROR_EXC,className,methodName,  e );
		}
		finally
		{
			try
			{
				if( sqlConn != null )
						if( !sqlConn.isClosed() ) sqlConn.close();
			}
			catch( Exception exc )
			{
				if( traceLogger.isLogging() ) traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName,  exc );
			}
		}
		if( traceLogger.isLogging() ) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
	} // end prpagateStatus
	
	/**
	 * Sets the same timestamp on the switch and on all its virtual switches; returns true only if
	 * each update affected exactly one row. Returns false for a null WWN.
	 */
	private boolean updateSwitchLastProbeTime( String switchWWN )
	{
		DBConnection mDBConn = null;
		String methodName = "updateSwitchLastProbeTime";

		if( traceLogger.isLogging() ) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName,switchWWN);

		boolean mSuccess = false;

		if( switchWWN == null )
		{
			if( traceLogger.isLogging() ) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName,mSuccess);
			return mSuccess;
		}

		try
		{
			mDBConn = ServiceUtils.getConnection();

			long time = Calendar.getInstance().getTimeInMillis();
			
			//Update the switch table entry
			Switch s = new Switch();

			s.setSwitchWwn( switchWWN );
            Timestamp lpTime = new Timestamp( time ); 
			s.setLastProbeTime( lpTime );
			mSuccess = s.update( mDBConn ) == 1;
			
			
			//Update all the virtual switches with the same time
			ArrayList<String> vswitchesForParentSwitch = FabricDbAccess.getVirtualSwitchesInSwitch(switchWWN);
			for(String wwn : vswitchesForParentSwitch){
				Switch vs = new Switch();
				vs.setSwitchWwn( wwn );
				vs.setLastProbeTime( lpTime );
				// Short-circuit: once one update fails, the remaining virtual switches are not
				// updated, but the earlier rows are not rolled back except on an exception.
				mSuccess = mSuccess && vs.update( mDBConn ) == 1;
			}
		}
		catch( Throwable  bEx )
		{
			try
			{
				// Rollback errors are swallowed so the original exception is still logged.
				if( mDBConn != null ) mDBConn.rollback();
			}
			catch( Exception eX ) {}

			if( traceLogger.isLogging() ) traceLogger.exception( IRecordType.TYPE_ERROR_EXC,className,methodName, bEx );
		}
		finally
		{
			try
			{
				if( mDBConn != null ) mDBConn.close();
			}
			catch( Exception eX ) {}

			if( !mSuccess && traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className,methodName, "Failed to update switch last probe time" );
		}
		if( traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, mSuccess );
		return mSuccess;
	}
	/**
	 * Returns -1 when the switch row is missing or any error occurs.
	 */
	private int getSwitchId (String switchWWN)
	{
		int switchId = -1;
		DBConnection mDBConn = null;
		String methodName = "getSwitchId";

		if( traceLogger.isLogging() ) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName,switchWWN);

		try
		{
			mDBConn = ServiceUtils.getConnection();

			//Look up the switch table entry
			Switch s = new Switch();

			s.setSwitchWwn( switchWWN );

			if (s.retrieve(mDBConn)) switchId = s.getSwitchId();
		}
		catch( Throwable  bEx )
		{
			// Non-critical, so all errors are ignored.
		}
		finally
		{
			try
			{
				if( mDBConn != null ) mDBConn.close();
			}
			catch( Exception eX ) {}

			// Logged on every call, even when the close worked.
			if( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className,methodName, "Failed to close connection to db." );
		}
		if( traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, switchId );
		return switchId;
	}
	
	private void notifyCEPServer( int switchId) 
	{
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("Type", "Switch");
		m.put("Id", switchId);
		EventRequest.send(m, EventRequest.cepEventNotificationType.JOBCOMPLETE);
	}
	/**
	 * Builds the request parameters for an SNMP probe of one switch; throws when no SNMP agents
	 * are supplied, which callers treat as a failed probe.
	 */
	private  Hashtable buildSNMPParms( Request discoverRequest, Map parameters, String sw) throws Exception
	{
		String methodName = "buildSNMPParms";
		if (traceLogger.isLogging())  traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, parameters, sw );

		Hashtable parms = new Hashtable();

		String address = FabricDbAccess.getSwitchIPFromWWN(sw);

		// A single IP address read from the switch WWN; it may be null if the lookup finds none.
		String[] ipsArr = {address};
		
		parms.put("IPADDRESS", ipsArr);
		parms.put ("SCANNER", "PO4");
		parms.put("DEVICEID", parameters.get("DEVICEID"));
		parms.put("RESOURCE_TYPE", parameters.get("RESOURCE_TYPE"));
		
		// Get the SNMPAgent structure from the parameters
		SNMPAgent[] agents = (SNMPAgent[]) parameters.get( "SNMPAGENTS" );
		// Without an agent the switch cannot be reached over SNMP, so the job log records the
		// reason before the exception ends the probe.
		if(null == agents || agents.length == 0){
			// log error
			ILogger jobLogger = discoverRequest.getJobLogger();
			if(jobLogger != null){
				// report to the job log
				jobLogger.message( IRecordType.TYPE_ERR, this, "buildSNMPParms", "NoAgentAvailableToProbeSwitch", sw);
			}
			if (traceLogger.isLogging())  traceLogger.text (IRecordType.TYPE_ERROR, className, methodName,
					"Switch " + sw + " will not be probed because no SNMP data source is available.") ;
			throw new Exception("No SNMP Agents passed in");		
		}
		parms.put( "SNMPAGENTS", agents );
		parms.put("SNMPOPERATION", "PROBE_SWITCH");
		// pass the replaceable parameter if it exists.
		if (parameters.containsKey("replaceable") )
			parms.put ("replaceable", parameters.get("replaceable"));
		
		Hashtable<String, String> originatorDetails = new Hashtable<String, String>();
		originatorDetails.put(JobInfo.ORIGINATORCLASS, className);
		originatorDetails.put(JobInfo.ORIGINATORMETHOD, methodName);
		originatorDetails.put(JobInfo.ORIGINATORDESCRIPTION, Discover.discoverViaSNMP);
		parms.put( JobInfo.ORIGINATORDETAILS, originatorDetails);

		if (traceLogger.isLogging())  traceLogger.exit (IRecordType.TYPE_EXIT, className, methodName, parms);
		return parms;
	}
	
}
