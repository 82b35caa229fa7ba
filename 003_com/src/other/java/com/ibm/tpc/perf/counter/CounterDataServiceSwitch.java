package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CdCimomConfig;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdSwitchConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.discovery.PmCimUtilities;
import com.ibm.tpc.perf.discovery.PmDiscoveryProxy;
import com.ibm.tpc.perf.discovery.PmFabricApi;
import com.ibm.tpc.perf.discovery.PmFabricUtilities;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.syrerio.srm.util.SRMCrypto;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.sblim.wbem.cim.CIMInstance;

/**
 * There is one collector per polled switch. An instance keeps the device's polling context,
 * whether collection is active, the timeouts (which may be adjusted) and whether rate statistics
 * are supported. The fabric cache holds a reference to the same context object while collection is
 * active.
 */
public class CounterDataServiceSwitch implements ICounterDataService
{
	/** The LoggingService used for trace messages. */
	private static final ILoggingService LOGGING_SVCE_ =
	    			PmControl.getInstance().getLoggingService();

    /** Cached name of this class, used in all trace statements. */
    private static final String CLASSNAME = CounterDataServiceSwitch.class.getName();

     // Used to obtain configuration information about the CIM/OM(s) and the devices
     // that will be polled.
	private static IConfigDataService cfgSvceProxy_;
	    
    
    /** Used in handling of return from invocation of discovery plugin. */
    private static final int RC_SUCCESS = 0;
    /**
     * RC_FAILURE - 1 + 5 gives the status code 4 used by getDataCollectionStatus().
     */
    private static final int RC_FAILURE = -1;
    
    private static final String STATUS_SUCCESS = "Success";
    
    /** We always collect only the first sample of the performance statistics,
     * regardless of how many samples were requested. */
    private static final int NUM_ADDNL_DATA_SETS_AVAILABLE = 0;
    
    /** The size of internal StringBuffer objects. */
    private static final int SBUF_SZ = 512;
    
    /** NOTE: Variable names ending in '_' are class-level variables, all other
     * variable names indicate method-level variables.
     */
    
    /** Used to specify the name of the device that currently being managed by this
     * CollectionDataService instance. */
    private String devName_;
    
    /** Used to hold context information pertaining to the device corresponding to this
     * CollectionDataService instance and which will be persisted across operations.
     */
    private SwitchPollingContext pollingContext_;
    
    /** Used to indicate if data collection is in progress for this device. */
    private boolean dataCollectionActive_;
    
    /** Timeout values (in seconds) loaded from the service properties. */
    private int connectTimeout_;
    private int stepTimeout_;
    private int operationTimeout_;
    
    /** Used to determine whether to use Enumeration or Per-Port queries for collection of
     * SMI-S FCPortStatistics and FCPortRateStatistics CIM instances.
     * See method isEnumerationPreferred() for details on the algorithm.
     */
    private double minPortRatio_;
    private int     maxPortLimit_;
    
    /** Used to indicate whether device supports collection of FCPortRateStatistics. */
    private boolean bFcPortRateStatisticsSupported_;
    
    /** Used to adjust the default timeout values.  For now simply multiply the number
    * of ports being polled by the per-port step timeout value.
    */
    private static final int PER_PORT_STEP_TIMEOUT_VALUE_SEC = 4;
    /**
     * The operation timeout is kept at twice the step timeout or at twice the minimum. See
     * loadConfiguration() and adjustTimeoutLimitsIfNecessary().
     */
    private static final int OPERATION_TIMEOUT_MULTIPLIER = 2;
    /**
     * The minimum applies to both the step and the operation timeout. The maximum applies only
     * when timeouts are rescaled for the port count.
     */
    private static final int DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC = 300;  /* 5 minutes */
    private static final int DFLT_MAX_STEP_AND_OPERATION_TIMEOUT_VAL_SEC = 2052; /* 34 min.   */
    
    /** Indices of data in the String[] built by
     * getActiveCimomForDeviceFromCfgSvce().
     */
    private static final int CIMOM_URL_INDEX = 0;
    /**
     * Layout of the CIM/OM array: {url, namespace, login id, password}. All builders of the array
     * use this order.
     */
    private static final int CIMOM_NAMESPACE_INDEX = 1;
    private static final int CIMOM_LOGIN_ID_INDEX = 2;
    private static final int CIMOM_PASSWORD_INDEX = 3;
    
    /** Message ids. */
    private static final int MSG_ID_ERR_NO_CFG_SVCE = 4051;
    private static final int MSG_ID_ERR_GETCIMOM_EXCP = 4052;
    private static final int MSG_ID_ERR_NO_CIMOM_FOUND = 4053;
    private static final int MSG_ID_ERR_BLD_POLL_STATE = 4055;
    private static final int MSG_ID_ERR_BLD_POLL_STATE_EXCP = 4055;
    private static final int MSG_ID_ERR_DISC_TIMEOUT = 4056;
    private static final int MSG_ID_ERR_DEV_ID_MISMATCH = 4057;
    private static final int MSG_ID_ERR_BLD_DISC_PARAMS = 4058;
    private static final int MSG_ID_INFO_CLXN_ALRDY_STARTED = 4059;
    private static final int MSG_ID_INFO_CLXN_STARTED = 4060;
    private static final int MSG_ID_ERR_CLXN_NOT_STARTED = 4061;
    private static final int MSG_ID_INFO_CLXN_STOPPED = 4062;
    private static final int MSG_ID_WRN_CIM_PARSE = 4063;
    private static final int MSG_ID_ERR_STATS_FMT = 4064;
    private static final int MSG_ID_WRN_NUM_NULL_TS = 4065;
    private static final int MSG_ID_WRN_NUM_NULL_OP_STATUS = 4066;
    
     /** Returns the device logging service. 
     */
    private static ILoggingService getLogger() {
    	return LOGGING_SVCE_;
    }
    
    /**
     * Construct this object.
     */
    public CounterDataServiceSwitch(Properties properties)
    {
        // Called for its side effect only; the later static calls through getLogger() use the
        // instance already obtained at class load.
        PmControl.getInstance();

        final String methodName = "CounterDataServiceSwitch(properties)";
                
        // Trace method entry.
        getLogger().traceEntry(CLASSNAME, methodName);
        
        // Load the timeout and port ratio settings
        loadConfiguration(properties);
        
        devName_  = null;
        
        dataCollectionActive_ = false;
        
     	// The fabric API is installed before any discovery process can be invoked by this
     	// instance.
     	PmFabricApi.installAll();
    	
     	// Assume no FcPortRateStatistics support; updated after
     	// each collection of statistics.
     	bFcPortRateStatisticsSupported_ = false;
        
        // Trace method exit.
        getLogger().traceExit(CLASSNAME, methodName, "CounterDataServiceSwitch Created");
    }
    
    public TPCResult getDeviceAccessPoint(
     		DeviceId        did,
            String          strLastAccPt  )
       throws DeviceUnavailableException,
              DeviceOpFailedException
    {
    	final String methodName = "getDeviceAccessPoint()";
    	
        getLogger().traceEntry(CLASSNAME, methodName, PmControl.getDeviceName(did));
    	
        String devAccPt = null;
        String[] cimomData = null;
        
         // Check if CIM/OM has been updated in DB ...
        try {
        	 // When no CIM/OM is found, the exception thrown below is caught by the catch block
        	 // that follows. It surfaces as MSG_ID_ERR_GETCIMOM_EXCP, with the first exception as
        	 // its cause.
        	 cimomData = getActiveCimomForDeviceFromCfgSvce(did);
        	 if (cimomData == null) {       // we no longer have any CIM/OM registered for device
        		 TPCMessage msg = MsgUtil.getMsg(MSG_ID_ERR_NO_CIMOM_FOUND, 
        				      			     'E', did.getInternalName());        			
        		 throw new DeviceOpFailedException(msg, null);
        	 }
         }
         catch (Exception e)
         {
         	getLogger().traceException(this, methodName, e, new StringBuffer().
         		append(did.getInternalName()).
         		append(": Exception occurred while retrieving the CIM/OM configuration.").toString());
         	TPCMessage message = MsgUtil.getMsg(MSG_ID_ERR_GETCIMOM_EXCP, 'E', did.getInternalName());
         	throw new DeviceOpFailedException(message, e);
         }
          
        // The access point for the device is a concatenation of the
        // CIM/OM url and its namespace, as follows:
        devAccPt = new String(new StringBuffer().append(cimomData[CIMOM_URL_INDEX]).append(",").
        		append(cimomData[CIMOM_NAMESPACE_INDEX]).toString());
        
        TPCResult result = new TPCResult(RC_SUCCESS);
        result.setResults(new String[] {devAccPt});
            
        getLogger().traceExit(CLASSNAME, methodName,  devAccPt);
        
        return result;
    }

    public boolean isCounterDataCumulative()
    {
    	final String methodName = "isCounterDataCumulative()";
        // Trace method entry.
        getLogger().traceEntry(CLASSNAME, methodName);
    
        // Switch counter data is cumulative.
        getLogger().traceExit(CLASSNAME, methodName,  " Returning: <true>");
        return true;
    }
    
    public boolean isDataCollectionSupported(
    		DeviceId did)
      throws DeviceUnavailableException,
             DeviceOpFailedException
    {
    	final String methodName = "isDataCollectionSupported()";
    	
        getLogger().traceEntry(CLASSNAME, methodName, buildEntryTraceString(did));
        
        boolean deviceSupportsSMISSwitchProfile = false;  // Assume device doesn't support SMI-S Switch Profile
        
        CdCimomConfig cimomCfg = null;
        try {
            // Support is judged only by whether an active CIM/OM is configured. Any exception,
            // including a missing config service, yields false.
            cimomCfg = getConfigServiceProxy(did).getActiveCimom(did);
        	if (cimomCfg == null) {
        		 getLogger().traceMsg(CLASSNAME, methodName, "Got null value for active CIM/OM ");
        	}
        	else {
        		 String ts1 = new StringBuffer(SBUF_SZ).append("Found active cimom; ").
        		                  append("CdCimomConfig= ").append(cimomCfg).toString();
        		 getLogger().traceMsg(CLASSNAME, methodName,  ts1);
        		    // an active CIM/OM exists for the device, so use it
                 deviceSupportsSMISSwitchProfile = true;
        	}
           
        }
        catch (Exception e)
        {
        	getLogger().traceException(CLASSNAME, methodName, e);
        }

        
        getLogger().traceExit(CLASSNAME, methodName,  
        		String.valueOf(deviceSupportsSMISSwitchProfile));
        
        return deviceSupportsSMISSwitchProfile;
        
    }
    

    public TPCResult startDataCollection(
                                       DeviceId did,
                                       int iFrequency, 
                                       int iDuration)
        throws DeviceUnavailableException,
               DeviceOpFailedException
    {
    	final String methodName = "startDataCollection()";
    	
    	TPCResult result = new TPCResult(RC_FAILURE);
    	StringBuffer sb = new StringBuffer(SBUF_SZ);
    	
    	getLogger().traceEntry(CLASSNAME, methodName, buildEntryTraceString(did));
        
        // A repeated start does not rebuild the context. It returns the cached access point and
        // logs the same "started" message id as a fresh start.
        if(dataCollectionActive_)
        {
        	result.setRc(RC_SUCCESS);
            result.setResults(new String[] {pollingContext_.getStrAccPt()});
            
            // Put the info message in the collector log as well ...
            TPCMessage msg = MsgUtil.getMsg(MSG_ID_INFO_CLXN_STARTED, 
            		                               'I', did.getInternalName());
            getLogger().logCollectorMsg(msg, did);
            sb.append("Data collection has already been started for device ").append(did.getInternalName());
        }
        else{
        	//Prime the polling context for polling
        	int ret = updateDataCollectionState(did, iFrequency, iDuration);
        	if(ret == RC_SUCCESS)
            {
        		pollingContext_.setIntervalLen(iFrequency);
        		
        		// Validate that collection for device can be started
        		// by doing a test poll of one port, then checking if any SMI-S switch
        		// performance statistics were retrieved for the device.  
        		// Note: Using the context cached when the polling state was updated
        		// above in method updateDataCollectionState().
        		if (pingSwitchForPerformanceStatistics(pollingContext_) == RC_SUCCESS) {
        			dataCollectionActive_ = true;
        			result.setRc(RC_SUCCESS);
                    result.setResults(new String[] {pollingContext_.getStrAccPt()});
                    
                    // Register the switch's context with the fabric cache
                    PmFabricCache.getInstance().
         			    registerSwitch(did.getInternalName(), pollingContext_);
                    
                    TPCMessage msg = MsgUtil.getMsg(MSG_ID_INFO_CLXN_STARTED, 
                    		                               'I', did.getInternalName());
                    getLogger().logCollectorMsg(msg, did);
                               
                    sb.append("Data collection successfully started for device ").append(did.getInternalName()).
                       append(", strAccPt= ").append(result.getResults()[0]);
        		}
        		else {  // couldnt retrieve any SMI-S performance stats from device, so fail collection
        			 // Put a message in the collector log ...
        			TPCMessage msg = MsgUtil.getMsg(MSG_ID_ERR_CLXN_NOT_STARTED, 
        		   			                               'E', did.getInternalName());
        			getLogger().logCollectorMsg(msg, did);
        			sb.append("Warning: Data collection could not be started for device ").append(did.getInternalName());        			
        		}
            }
        	
        }
        
        sb.append("\n Ret. code = ").append(result.getRc());
        
        getLogger().traceExit(CLASSNAME, methodName,  sb.toString());
        
        return result;
    }

    public TPCResult stopDataCollection(
    		DeviceId did)
        throws DeviceUnavailableException,
               DeviceOpFailedException
    {
    	final String methodName = "stopDataCollection()";
    	
        // Trace method entry.
    	getLogger().traceEntry(CLASSNAME, methodName, buildEntryTraceString(did));
        
        // Stopping clears state unconditionally and always returns RC_SUCCESS, even when
        // collection was never started for the device.
        pollingContext_ = null;

        // Change: state.
        dataCollectionActive_ = false;
        
        String status= STATUS_SUCCESS; 
        TPCResult result = new TPCResult(RC_SUCCESS);

        // Remove the switch from the fabric cache.
        PmFabricCache.getInstance().deregisterSwitch(did.getInternalName());
        
        result.setResults(new String[] {status});
      
        // Put a message in the collector log ...
        TPCMessage msg = MsgUtil.getMsg(MSG_ID_INFO_CLXN_STOPPED, 
        		                               'I', did.getInternalName());
        getLogger().logCollectorMsg(msg, did);
               
        String t1 = new StringBuffer(SBUF_SZ).append("Data collection for device: ").
           append(did.toString()).append(" successfully stoppped; status = ").append(status).
           append(", ret code = ").append(result.getRc()).toString();
        getLogger().traceExit(CLASSNAME, methodName,  t1);
        
        return result;
    }

    public TPCResult getDataCollectionStatus(DeviceId did)
        throws DeviceUnavailableException,
               DeviceOpFailedException
    {
    	final String methodName = "getDataCollectionStatus()";
    	
    	getLogger().traceEntry(CLASSNAME, methodName, buildEntryTraceString(did));
        
        TPCResult result;
        if(dataCollectionActive_)
            result = new TPCResult(RC_SUCCESS);
        else
            result = new TPCResult(RC_FAILURE + 5);
        String status = STATUS_SUCCESS; 
        result.setResults(new String[] {status});
        
        String t1 = new StringBuffer(SBUF_SZ).append("status = ").append(status).toString();
        getLogger().traceExit(CLASSNAME, methodName, t1);
        
        return result;
    }
    
    public TPCResult pollForCounterData(
           DeviceId did, 
           Calendar[] aCalLastData,
           IConfCorrelator cc)
         throws DeviceUnavailableException,
                DeviceOpFailedException,
                PerfDataUnavailableException
    {
       final String methodName = "pollForCounterData()";
       
       Calendar calLastData = null;
       
       // Only the first timestamp is used. A null array or a null first element means there is no
       // previous sample.
       if (aCalLastData != null && aCalLastData[0] != null) {
    	   calLastData = aCalLastData[0];
       }
       
       String ts1 = new StringBuffer(SBUF_SZ).append(" did=").append(did).
          append(", calLastData=").append(calLastData).toString();
       getLogger().traceEntry(CLASSNAME, methodName, ts1);              
       
       // If already initialized, verify the device Ids are equal ...
       if(pollingContext_ != null && !pollingContext_.getDeviceId().equals(did)){
    	  // Fail this with a DeviceOpFailedException
          TPCMessage msg = MsgUtil.getMsg(MSG_ID_ERR_DEV_ID_MISMATCH, 'E', did.getInternalName());
          throw new DeviceOpFailedException(msg, null);
       }
       
       // Prime the polling context for polling; rebuild it if the device ids
       // are not identical.
       if (pollingContext_ == null || !pollingContext_.getDeviceId().isIdentical(did)) {
	      // Capture the interval length before the rebuild, because updateDataCollectionState()
	      // replaces pollingContext_ with a new object that has no interval set. With no earlier
	      // context the interval defaults to 300 seconds.
	      int len = (pollingContext_ == null) ? DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC : pollingContext_.getIntervalLen();
       	  int ret = updateDataCollectionState(did, 0, 0);
       	  // It is safe to dereference pollingContext_ before checking ret.
       	  // updateDataCollectionState() either returns RC_SUCCESS with a non-null context or
       	  // throws, so a null context never reaches this line.
       	  pollingContext_.setIntervalLen(len);
       	  
       	  if (ret != RC_SUCCESS) { // 'updateDataCollectionState' failed
       		 TPCMessage msg = MsgUtil.getMsg(MSG_ID_ERR_BLD_POLL_STATE, 'E', did.getInternalName());
       		 getLogger().traceExit(CLASSNAME, methodName, "Data Collection failed - failed to initialize the Polling Context for the device. See the Log");
       		 TPCResult result = new TPCResult(RC_FAILURE, msg);
       		 return result;
         }	      
       	  
	      // Also save collection state in cache
	      PmFabricCache.getInstance().
	       			    setPollingContext(did.getInternalName(), pollingContext_);
       } 

        // Collect the FCPortAndRateStatistics ...
       Hashtable discoveryParameters = null;
       
       Hashtable customParams = new Hashtable();
       
       // The empty string is never sent to discovery. buildDiscoveryParameters() replaces the
       // "SYSTEM" entry with the Switch object built from the device id, or aborts with null if
       // that cannot be built.
       customParams.put("SYSTEM", ""); // Placeholder -- will be filled in by
                                       // buildDiscoveryParameters()
       
       // Dont collect port rate stats if device does not support them
       if (bFcPortRateStatisticsSupported_) {
    	   customParams.put("FcPortRateStatistics COLLECTION", new Integer(1));
       }
       else {
    	   customParams.put("FcPortRateStatistics COLLECTION", new Integer(0));
       }
       
       discoveryParameters = buildDiscoveryParameters(
    		             did, pollingContext_, customParams);
       
       if(discoveryParameters == null)
       {
    	   TPCMessage msg = MsgUtil.getMsg(MSG_ID_ERR_BLD_DISC_PARAMS, 'E', devName_);
            getLogger().logCollectorMsg(msg, did);
            throw new DeviceOpFailedException(msg, null);        	
       }

       // Passing false means that when cc is null, the association collector still parses the
       // output but returns no statistics.
       List outputDataList =  collectFCPortAndRateStats(
       		          discoveryParameters, cc, false /* false means dont allow null correlator */,
       	              pollingContext_, "PmFabricGetSwitchPortsAndStatistics", calLastData);

       TPCResult result = new TPCResult(RC_SUCCESS);
       
       // The result contains only what the collector returned. It may have fewer entries than the
       // switch has ports.
       result.setResults((PdPerfStatsData[]) (outputDataList.toArray(new PdPerfStatsData[0])));
       
       // Perform some minimal diagnostics:
       int numPorts = pollingContext_.getNumPorts();
       int numStats = outputDataList.size();
       
       StringBuffer sb1 = new StringBuffer(SBUF_SZ).append("Device has: ").append(numPorts).
       append(" ports, Returning ").append(numStats).append(" performance statistics instances.");
       
       // Only a shortfall is reported, and only in the trace. More statistics than ports passes
       // silently.
       if(numStats < numPorts)
       {
    	   sb1.append("WARNING: the number of statistics instances collected").
    	   append(" for the device does not match the number of ports; ").
    	   append("If no unrecognized ids were reported during this ").
    	   append("interval, then this could indicate a problem with the").
    	   append(" device, and/or the CIM/OM used to access it. ");
       }
       
       getLogger().traceExit(CLASSNAME, methodName,  sb1.toString());

       return result;
    }

    /**
     * Build the polling context for the device and adjust the timeout limits
     * to the number of its ports.
     * 
     * @param did Device id of device for which data will be collected.
     * 
     * @return RC_SUCCESS if the polling context was built.
     *  
     * @throws DeviceOpFailedException if the polling context could not be built.
     */
    public int updateDataCollectionState(
    		DeviceId did, 
    		int iFrequency, 
    		int iDuration)
    	throws DeviceUnavailableException,
          DeviceOpFailedException
    {
    	final String methodName = "updateDataCollectionState()";
    	int result = RC_FAILURE;
    	
    	getLogger().traceEntry(CLASSNAME, methodName, buildEntryTraceString(did));
    	
        try    	
    	{
    		// buildPollingContext() reports most configuration gaps by returning null. The null is
    		// turned into an exception that the catch block below rewraps, so this method never
    		// returns RC_FAILURE.
    		pollingContext_ = buildPollingContext(did);
    		if(pollingContext_==null)
    		{
    			// Build or update of the polling context failed
                TPCMessage msg = MsgUtil.getMsg(MSG_ID_ERR_BLD_POLL_STATE_EXCP, 
                		                               'E', did.getInternalName());
                throw new DeviceOpFailedException(msg, null);     	        		
    		}
    	}
    	catch(Exception e)
    	{
    		getLogger().traceException(this, methodName, e, new StringBuffer().
        		 append(did.getInternalName()).
        		 append(": Exception occurred while building the poll state context.").toString());
        	TPCMessage message = MsgUtil.getMsg(MSG_ID_ERR_BLD_POLL_STATE, 'E', did.getInternalName());
        	throw new DeviceOpFailedException(message, e);
    	}
    	result = RC_SUCCESS;
    	// The timeouts are re-evaluated on every rebuild, because the port count may have changed.
    	adjustTimeoutLimitsIfNecessary();
    	    	
    	String t1 = new StringBuffer(SBUF_SZ).append("CounterDataServiceSwitch.updateDataCollection: ").
    	   append("ret. code = ").append(result).toString();
    	getLogger().traceExit(CLASSNAME, methodName,  t1);
    	
    	return result;
    }
    
    /** Enforces minimum and maximum step and operation timeouts, scaled by the number of ports. */
    private void adjustTimeoutLimitsIfNecessary()
    {
    	final String methodName = "adjustTimeoutLimitsIfNecessary()";
    	
    	getLogger().traceEntry(CLASSNAME, methodName);
    	
    	StringBuffer sb = new StringBuffer(SBUF_SZ);
    	sb.append("Step timeout value=  ").append(stepTimeout_).
    	   append(" sec., Operation timeout value=  ").append(operationTimeout_).
           append(" sec.");
       
       // Always enforce a minimum limit ...
       if (stepTimeout_ < DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC)
       {
    	   stepTimeout_ = DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC;
    	   sb.append(", Adjusted step timeout to: ").append(stepTimeout_);
       }
       if (operationTimeout_ < DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC)
       {
    	   // The operation timeout is raised to twice the minimum, which is 600 seconds, not just
    	   // to the 300-second minimum.
    	   operationTimeout_ = OPERATION_TIMEOUT_MULTIPLIER * DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC;
    	   sb.append(", Adjusted operation timeout to: ").append(operationTimeout_);
       }
       
       if (pollingContext_ != null && pollingContext_.getNumPorts() > 0)
       {
    	   int numPorts = pollingContext_.getNumPorts();
       
           // First, see if the step timeout level is not long enough:
           if(stepTimeout_ < (numPorts * PER_PORT_STEP_TIMEOUT_VALUE_SEC))
           {
             stepTimeout_ = numPorts * PER_PORT_STEP_TIMEOUT_VALUE_SEC;
             operationTimeout_ = OPERATION_TIMEOUT_MULTIPLIER * DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC;
             if (stepTimeout_ > operationTimeout_)
             {
            	 operationTimeout_ = stepTimeout_;
             }
          
            // Enforce a maximum limit for Discovery layer ...
            if (stepTimeout_ > DFLT_MAX_STEP_AND_OPERATION_TIMEOUT_VAL_SEC)
            {
            	stepTimeout_ = DFLT_MAX_STEP_AND_OPERATION_TIMEOUT_VAL_SEC;
            }
            if (operationTimeout_ > DFLT_MAX_STEP_AND_OPERATION_TIMEOUT_VAL_SEC)
            {
            	operationTimeout_ = DFLT_MAX_STEP_AND_OPERATION_TIMEOUT_VAL_SEC;
            }
                      
            sb.append(". Device has: ").append(numPorts).append(" ports;").
            	append(" Adjusted step timeout to: ").append(stepTimeout_).
            	append(", Adjusted operation timeout to: ").append(operationTimeout_);
           }
       }
       else {
    	   getLogger().traceMsg(CLASSNAME, methodName, "Warning: PollingContext not properly initialized");
       }
       
       // The (possibly adjusted) timeouts are copied into the context. Collections that read the
       // context then use the same limits as this instance.
       if (pollingContext_ != null)
       {
         pollingContext_.setStepTimeout(stepTimeout_);
         pollingContext_.setOpTimeout(operationTimeout_);
       }
       
       getLogger().traceExit(CLASSNAME, methodName, sb.toString());
    }
        
    /**
     * Build the polling context for the device from its switch and port configuration
     * and its active CIM/OM.
     * 
     * @param did Device id of device for which data will be collected.
     * 
     * @return SwitchPollingContext object that was built, or null.
     *  
     * @throws Exception wraps any exception that occurred in this method.
     */
    private SwitchPollingContext buildPollingContext(
    			  DeviceId did)
        throws Exception
    {
    	final String methodName = "buildPollingContext()";
    	    	
    	String ts1 = new StringBuffer(SBUF_SZ).append("DeviceId= ").append(did).toString();
    	getLogger().traceEntry(CLASSNAME, methodName, ts1);

    	SwitchPollingContext pollingContext = new SwitchPollingContext(did);
    	
    	CdSwitchConfig switchConfig = null;
    	CdPortConfig[] portConfig = null;
    	
    	// Only IllegalArgumentException, treated as a bad device id, is turned into a null result
    	// here. Other exceptions propagate to the caller.
    	try {
	    	switchConfig = getConfigServiceProxy(did).getSwitchConfig(did);
	    	portConfig = getConfigServiceProxy(did).getPortConfig(did);
    	}
    	catch(IllegalArgumentException e)
    	{
            getLogger().traceMsg(CLASSNAME, methodName, " Invalid Device Id ! Got exception :");
            getLogger().traceException(CLASSNAME, methodName, e);
            getLogger().traceExit(CLASSNAME, methodName, "Returning: <null>");
            return null;   		
    	}
    	
        // A device that was added recently may have no switch or port configuration yet. Returning
        // null makes the caller fail this attempt without treating it as permanent.
        if (switchConfig == null)
        {  // Device just added may not have configuration data yet,
        	// so return failure for now.
           getLogger().traceExit(CLASSNAME, methodName, " Could not retrieve configuration of switch from DB, returning: <null>");
           return null;
        }
        
        if (portConfig == null)
        {  // Device just added may not have configuration data yet,
        	// so return failure for now.
           getLogger().traceExit(CLASSNAME, methodName, " Could not retrieve configuration of switch ports from DB, returning: <null>");
           return null;
        }
        
        // Just in case the array is empty
        if (switchConfig.getPortKeys() == null || switchConfig.getPortKeys().length == 0)
        {
          getLogger().traceExit(CLASSNAME, methodName, " Could not retrieve complete switch configuration from DB: " + 
        		           " no Port configuration ! Returning: <null>");
          return null;
        }
        
        
        // Save and initialize context  ...
        pollingContext.setConfig(switchConfig);
        pollingContext.setPortCfg(portConfig);
      
        // Save device's internal name
        devName_ = PmControl.getDeviceName(did);
        
        // Now, get the active CIM/OM
        String[] cimomData= getActiveCimomForDeviceFromCfgSvce(did);
        
        // A failed CIM/OM lookup leaves devName_ already updated, but no context is returned.
        if (cimomData == null) {    // we no longer have any CIM/OM in the DB
            getLogger().traceExit(CLASSNAME, methodName, " could not retrieve a valid CIM/OM to access the device, returning: <null>");
            return null;
        }
                 
        // Set them in the polling context ...
        pollingContext.setCimom(cimomData);
        pollingContext.setStrAccPt(new StringBuffer().append(cimomData[0]).append(",").
        		append(cimomData[1]).toString());
    	
    	getLogger().traceExit(CLASSNAME, "buildPollingContext", pollingContext.toString());
    	return pollingContext;
    }
    
    /**
     * Return the Active CIM/OM using info retrieved from the configuration service.
     * 
	 * @param did
	 * @return string array with CIM/OM information, or null.
	 * @throws Exception, wraps any exception that occurred in this method.
	 */
	 private static String[] getActiveCimomForDeviceFromCfgSvce(DeviceId did)
	    throws Exception
	{
		String[] cimomData = null;
		String ts1 = null;
		
		final String methodName = "getActiveCimomForDeviceFromCfgSvce()";
		
		getLogger().traceEntry(CLASSNAME, methodName);
		
		CdCimomConfig cimomConfig = getConfigServiceProxy(did).getActiveCimom(did);
		
		if (cimomConfig != null) { // return an array containing all CIM/OM data
		    try {
		    	// Only the password is decrypted, and only when present; a null password stays
		    	// null. A decryption failure is rethrown wrapped in a plain Exception.
		    	cimomData = new String[] {cimomConfig.getUrl(),
		    			                  cimomConfig.getNamespace(),
		    			                  cimomConfig.getUsername(),
                                          cimomConfig.getPassword() == null ? null :
                                          SRMCrypto.decrypt(cimomConfig.getPassword())};
		    	}
            catch (Exception e) 
            {
                getLogger().traceMsg(CLASSNAME,methodName, "Error decrypting CIMOM password");
                getLogger().traceException(CLASSNAME,methodName, e);
                throw new Exception(e);
            }
		    
		    ts1 = new StringBuffer(SBUF_SZ).append("Found CIM/OM, URL= ").append(cimomData[0]).
            append(", Namespace= ").append(cimomData[CIMOM_NAMESPACE_INDEX]).toString();
            }
		else {
			ts1 = new StringBuffer(SBUF_SZ).append("No CIM/OM found, returning : <null>").toString();
		}
		
		getLogger().traceExit(CLASSNAME, methodName, ts1);
		 
		return cimomData;	 
	}

    /**
     * Return a CIM/OM for the given switch using info retrieved from the configuration service.
     * 
     * @param did Device id of device to collect for
     * @return string array with CIM/OM information, or null.
     * @throws Exception, wraps any exception that occurred in this method.
     */
     private static String[] getACimomForDeviceFromCfgSvce(DeviceId did)
       throws Exception
	{
		String[] cimomData = null;
		String ts1 = null;
		
		final String methodName = "getACimomForDeviceFromCfgSvce()";
		
		getLogger().traceEntry(CLASSNAME, methodName);
		
		// This differs from getActiveCimomForDeviceFromCfgSvce() only in asking for any CIM/OM of
		// the device through getACimom(), rather than the active one.
		CdCimomConfig cimomConfig = getConfigServiceProxy(did).getACimom(did);
		
		if (cimomConfig != null) { // return an array containing all CIM/OM data
		    try {
		    	cimomData = new String[] {cimomConfig.getUrl(),
		    			                  cimomConfig.getNamespace(),
		    			                  cimomConfig.getUsername(),
                                          cimomConfig.getPassword() == null ? null :
                                          SRMCrypto.decrypt(cimomConfig.getPassword())};
		    	}
            catch (Exception e) 
            {
                getLogger().traceMsg(CLASSNAME, methodName, "Error decrypting CIMOM password");
                getLogger().traceException(CLASSNAME, methodName, e);
                throw new Exception(e);
            }
		    
		    ts1 = new StringBuffer(SBUF_SZ).append("Found CIM/OM, URL= ").append(cimomData[0]).
            append(", Namespace= ").append(cimomData[CIMOM_NAMESPACE_INDEX]).toString();
            }
		else {
			ts1 = new StringBuffer(SBUF_SZ).append("No CIM/OM found, returning : <null>").toString();
		}
		
		getLogger().traceExit(CLASSNAME, methodName, ts1);
		 
		return cimomData;	
    }

    /** Find the CIM/OM whose namespace is the one designated as active for the device.
     * 
     * @return string array with CIM/OM information, or null.
     */
    private String[] getActiveCimomForDevice(DeviceId did) 
    {
    	String[] cimomData = null;
    	String ts1 = null;
        final String methodName = "getActiveCimomForDevice()";

    	getLogger().traceEntry(CLASSNAME, methodName);
    	
    	CdSwitchConfig switchConfig = null;
    	CdCimomConfig[] cimomConfig = null;
		switchConfig = getConfigServiceProxy(did).getSwitchConfig(did);
    	
        if (switchConfig == null)
        {
           getLogger().traceExit(CLASSNAME, methodName, " could not retrieve configuration of switch from DB, returning: <null>");
           return null;
        }
        
        String wwn = switchConfig.getWWN();
        
        // Now, get all of the configured CIM/OMs
        cimomConfig = getConfigServiceProxy(did).getCimomConfig(did);
        
        if (cimomConfig == null) {    // we didn't get any CIMOM information
            getLogger().traceExit(CLASSNAME, methodName, "No candidate CIM/OM(s) found for accessing device Returning: <null>");
            return null;
        }
                
        // Identify the namespace designated as the active one for this Switch ...
        int namespaceId = PmFabricUtilities.getActiveCimomNamespaceId(did, switchConfig);
        // A negative id means no CIM/OM namespace has been designated for this switch.
        if (namespaceId < 0) {
            getLogger().traceExit(CLASSNAME, methodName, " No designated active CIM/OM found for accessing device. Returning: <null>");
            return null;
        }
        
        String namespace = PmFabricUtilities.getNamespaceFromDb(namespaceId);
        
        if(namespace == null) {
           getLogger().traceExit(CLASSNAME, methodName, " couldnt locate namespace of the designated active CIM/OM for accessing device. Returning: <null>");
           return null;    	
        }
    	
        CdCimomConfig cimom = null;
        boolean foundCimom = false;
        
        List cimoms = Arrays.asList(cimomConfig);
        for (Iterator it = cimoms.iterator(); it.hasNext();) 
        {
           cimom = (CdCimomConfig)it.next();
           
           if (cimom.getNamespace().equals(namespace))
        	  {     // Found the corresponding record
        		foundCimom = true;
        		// Unlike the config-service lookups, the password here is placed in the array
        		// exactly as the config record returns it.
        		cimomData = new String[] {cimom.getUrl(),
                        namespace,
                        cimom.getUsername(),
                        cimom.getPassword()};
        		
        		ts1 = new StringBuffer(SBUF_SZ).append("Found CIM/OM, URL= ").
        		    append(cimomData[CIMOM_URL_INDEX]).append(", Namespace= ").	
        	        append(cimomData[CIMOM_NAMESPACE_INDEX]).toString();

        		break;
        	}
        }// end for

        if (!foundCimom) {
            ts1 = new StringBuffer(SBUF_SZ).append("No CIM/OM found, returning : <null>").toString();
        }

        getLogger().traceExit(CLASSNAME, methodName, ts1);
        
	return cimomData;
    }


    /** Poll the first port of the switch for SMI-S performance statistics
     *  to check whether the switch supports the SMI-S Switch Profile.
     * 
     * @param pollingContext polling context data for the device
     * @return RC_SUCCESS if statistics were collected, RC_FAILURE if not.
     */
    private int pingSwitchForPerformanceStatistics(SwitchPollingContext pollingContext) 
          throws DeviceUnavailableException,
                 DeviceOpFailedException
    {
      final String methodName = "pingSwitchForPerformanceStatistics";
      
      int retVal = RC_FAILURE;
      
      getLogger().traceEntry(CLASSNAME, methodName);
          
      // Only poll the first port for SMI-S performance statistics ...
      Hashtable customParams = new Hashtable();

      
      // This relies on getPortKeys() being non-empty. buildPollingContext() returns null for a
      // null or empty key array, so a context that reached here has at least one port.
      int portId = pollingContext.getConfig().getPortKeys()[0];
      customParams.put("PORT ID", new Integer(portId));
      customParams.put("FcPortRateStatistics COLLECTION", new Integer(1));
      
      // Parameters are built from the pollingContext_ field, not from the argument. The only
      // caller passes pollingContext_, so the two refer to the same object.
      Hashtable discoveryParameters = buildDiscoveryParameters(
              pollingContext_.getDeviceId(), pollingContext_, customParams);
      
      if(discoveryParameters == null) {
 	        TPCMessage msg = MsgUtil.getMsg(MSG_ID_ERR_BLD_DISC_PARAMS, 'E', devName_);
            getLogger().logCollectorMsg(msg, pollingContext_.getDeviceId());
            
            getLogger().traceExit(CLASSNAME, methodName,  String.valueOf(retVal));
            return retVal;
      }
         
      // Passing true with a null correlator lets the ping keep its statistics. Without it,
      // FCPortAndRateStatsCollector would drop every statistic and the ping could never succeed.
      List outputDataList =  collectFCPortAndRateStats(
    		          discoveryParameters, null, true,
    		          pollingContext_, "PmFabricGetASwitchPortAndItsStatistics", null);
           
      String ts1;
      // A non-null list counts as success even when it is empty. The association collector always
      // returns its own Vector, so success on that path means discovery itself did not report
      // failure.
      if (outputDataList == null)  { // nothing was returned from the test
         ts1 = new StringBuffer(SBUF_SZ).append(" No SMI-S Switch Profile performance statistics").
           append(" were returned for the port with id: ").append(portId).toString();
      }
      else {
         ts1 = new StringBuffer(SBUF_SZ).append(" SMI-S Switch Profile performance statistics").
           append(" were collected for the port with id: ").append(portId).
           append(". bFcPortRateStatisticsSupported_= ").append(bFcPortRateStatisticsSupported_).toString();
         retVal = RC_SUCCESS;        	 
      }
      getLogger().traceMsg(CLASSNAME, methodName, ts1);

      ts1 = new StringBuffer(SBUF_SZ).append(" Return code: ").append(retVal).toString();
      getLogger().traceExit(CLASSNAME, methodName, ts1);
      
      return retVal;
  
	}

/**
 * Collect the FcPort, FcPortStatistics and FcPortRateStatistics data for the switch,
 * either from the fabric cache (enumeration) or by invoking the discovery
 * process (association traversal).
 * 
 * @return List of the collected performance statistics.
 */
private List collectFCPortAndRateStats(Hashtable parameters,
                                       IConfCorrelator correlator,
                                       boolean allowNullCfgCor,
                                       SwitchPollingContext context,
                                       String discProcessName,
                                       Calendar calLastData)
    throws DeviceUnavailableException,
           DeviceOpFailedException
{
	final String methodName = "collectFCPortAndRateStats()";
	
	getLogger().traceEntry(CLASSNAME, methodName, discProcessName);
	
	ISwitchStatsCollector collector = null;
	String strSwitchWwn = context.getDeviceId().getInternalName();
	String strCimomUrl = context.getCimom()[CIMOM_URL_INDEX];
	String strProcName = "PmFabricGetSwitchPortsAndStatistics";
	
	// The enumeration approach is considered only for the full-switch process name. The
	// single-port ping from pingSwitchForPerformanceStatistics() always takes the association path
	// below.
	if (discProcessName.equals(strProcName) && PmFabricCache.getInstance().
			isEnumerationPreferred(pollingContext_, Calendar.getInstance(), minPortRatio_, maxPortLimit_))
	{
		getLogger().traceMsg(CLASSNAME, methodName, "Using Enumeration approach ... ");
		collector = PmFabricCache.getInstance().
		        getCollector(strSwitchWwn, calLastData, correlator, parameters, true);
		
		// Forward any messages gathered by the cache to the collector log
		Vector vecMsgs = ((PmFabricCacheElement)collector).getMessages();
		if (vecMsgs != null) {
			for (int i = 0; i < vecMsgs.size(); i++) {
				getLogger().logCollectorMsg((TPCMessage)vecMsgs.elementAt(i), context.getDeviceId());
			}
		}
		
		// Errors from the shared cache collection are stored on the element rather than thrown.
		// They are rethrown here so this device's poll fails as well. Exceptions of any other type
		// are not rethrown.
		Exception excErr = ((PmFabricCacheElement)collector).getException();
		if (excErr != null) {
			if (excErr instanceof DeviceOpFailedException) {
				throw (DeviceOpFailedException)excErr;
			}
			if (excErr instanceof DeviceUnavailableException) {
				throw (DeviceUnavailableException)excErr;
			}
		}
	}
	else
	{
		getLogger().traceMsg(CLASSNAME, methodName, "Using Association approach ... ");
		collector = new FCPortAndRateStatsCollector(correlator, allowNullCfgCor, context, getLogger());
		
		TPCAsyncResult result = null;
		try {
			result = PmDiscoveryProxy.invokeDiscoveryProcess(context.getDeviceId(), discProcessName,
					parameters, (PmDiscoveryProxy.IOutputHandler)collector, null,
					stepTimeout_, operationTimeout_);
		}
		catch (TPCServerException e)
		{
			TPCMessage message = MsgUtil.getMsg(MSG_ID_ERR_DISC_TIMEOUT, 'E',
					String.valueOf(stepTimeout_), String.valueOf(operationTimeout_));
			getLogger().logCollectorMsg(message, context.getDeviceId());
			throw new DeviceOpFailedException(message, null);
		}
		
		// Discovery reports failure in three ways: a return code of 1, or a status of 0 or 4. Any
		// of them aborts the poll with a DeviceOpFailedException.
		if (result.getRc() == 1 || result.getStatus() == 0 || result.getStatus() == 4) {
			TPCMessage msg = result.getTPCMessage();
			if (msg == null) {
				// Discovery returned no message for the failure, so use a generic one
				msg = MsgUtil.getMsg(4091, 'E');
			}
			getLogger().logCollectorMsg(msg, context.getDeviceId());
			throw new DeviceOpFailedException(msg, result.getReturnException());
		}
	}
	
	// Both collector types return a non-null list, so numStats below is always defined.
	List statsList = collector.getStatsList();
	int numStats = statsList.size();
	int numSubstTs = collector.getNumSubstitutedNullDeviceTs();
	int numSubstOpStatus = collector.getNumSubstitutedNullPortOpStatus();
	
	boolean bRateStatsCollected = collector.wereFcPortRateStatisticsCollected();
	// The support flag always follows the most recent collection. Because the ping in
	// startDataCollection() asks for rate statistics, this is where the flag first becomes true. A
	// later poll that returns none turns rate collection off for the next poll.
	if (bRateStatsCollected != bFcPortRateStatisticsSupported_) {
		bFcPortRateStatisticsSupported_ = bRateStatsCollected;
	}
	
	String ts1 = new StringBuffer(SBUF_SZ).append(" Returning ").append(numStats).
	    append(" sample statistics, ").append(" Count of null device timestamps").
	    append(" substituted by server timestamps= ").append(numSubstTs).
	    append(", Count of null Port Operational Status values substituted ").
	    append("by server= ").append(numSubstOpStatus).
	    append(", bFcPortRateStatisticsSupported_= ").append(bFcPortRateStatisticsSupported_).toString();
	getLogger().traceExit(CLASSNAME, methodName, ts1);
	
	return statsList;
}

/**
 * Assemble the needed parameters for the discovery process and return them as
 * a Hashtable.
 * 
 * @param did DeviceId object of the switch managed by this poller instance.
 * @param pollingContext polling context of the switch.
 * @param customParams keys of the parameters to build, with any values to pass on.
 * 
 * @return Hashtable object containing parameters to pass to the discovery process,
 *         or null if a parameter could not be built.
 */
private Hashtable buildDiscoveryParameters(DeviceId did,
                                           SwitchPollingContext pollingContext,
		                                   Hashtable customParams)
{
	final String methodName = "buildDiscoveryParameters()";
	
    getLogger().traceEntry(CLASSNAME, methodName);

    Hashtable discoveryParameters = new Hashtable();

    discoveryParameters.put("CIMOM", pollingContext.getCimom());

	// Every key in customParams must be one of the five recognised names. A single unknown key
	// makes the whole method return null, and callers then abort the collection. "CIMOM" is always
	// added and needs no key.
	Enumeration paramsEnum = customParams.keys();
	String paramKey = null;

    while(paramsEnum.hasMoreElements()){
    		paramKey = (String)paramsEnum.nextElement();
    		
    		if(paramKey.equals("SYSTEM")){
    			// The device id is based on the infrastructure object 
    			Switch fcSwitch = PmFabricUtilities.buildSwitchFromDeviceId(did);
    			if (fcSwitch == null) {
    				getLogger().traceExit(CLASSNAME, methodName, "Returning: null");
    				return null;
    			}
      			
      		   // Store the switch info in the parameter object
      		discoveryParameters.put(paramKey, fcSwitch);
   		}// End of if SYSTEM
    		else if(paramKey.equals("PORT ID")){
        		// "PORT ID" and the rate-collection flag are copied through unchanged. The cast
        		// requires their values to be Integer objects.
        		discoveryParameters.put(paramKey, (Integer)customParams.get(paramKey));
    		}// End of port of interest
    		else if(paramKey.equals("PORT IDS")){
            		
        		// "PORT IDS" ignores any value supplied by the caller and always sends every port
        		// key from the switch configuration, boxed into a Vector.
        		int[] listOfPorts = pollingContext.getConfig().getPortKeys();        		
    		    int numPorts = listOfPorts.length;
    		    
    		    Vector portIds = new Vector();
    		    for (int i = 0; i < numPorts; i++) {
    		    	portIds.add(new Integer(listOfPorts[i]));
    		    }
    		    
    		    // Store the port info
    		    discoveryParameters.put(paramKey, portIds);
    		}// End of interesting ports
    		else if(paramKey.equals("DEVICE ID")){
        		discoveryParameters.put(paramKey, did);
    		}// End of device id
    		else if(paramKey.equals("FcPortRateStatistics COLLECTION")){
        		discoveryParameters.put(paramKey, (Integer)customParams.get(paramKey));
    		}// End of collect port rate stats
    		else // Unknown!!!
    		{
    			String ts1 = new StringBuffer(SBUF_SZ).
    			   append(" Received an unknown parameter, key = ").append(paramKey).
    			   append("; Returning: <null>").toString();
    			getLogger().traceExit(CLASSNAME, methodName, ts1);
    			
    			// Abort the data collection
    			return null;	
    		}// End of unknown parameter
    		
    }// End of while loop

    getLogger().traceMsg(CLASSNAME, methodName, 
    		new StringBuffer(SBUF_SZ).append("parameters=[ ").
    		   append(discoveryParameters.toString()).append(" ]").toString());

    getLogger().traceExit(CLASSNAME, methodName);
    
    return discoveryParameters;
}


/** Return the singleton instance of the Configuration Module exposed service.
 * 
 * @param deviceId Primarily used for error handling, not processing
 * @return the configuration data service
 */
private static synchronized IConfigDataService getConfigServiceProxy(DeviceId deviceId)
{
	final String methodName = "getConfigServiceProxy";
	
	getLogger().traceEntry(CLASSNAME, methodName);
	 
	// The config service is resolved lazily, once per JVM, and shared by all instances. The method
	// is synchronized so concurrent first calls do not race. A null result is not cached, so the
	// next call tries again.
	if(cfgSvceProxy_ == null)
	{
		cfgSvceProxy_ = PmControl.getInstance().getConfigDataService();			   
		if(cfgSvceProxy_ == null)
		{
		    // fail this with an internal server error
   	        TPCMessage msg = MsgUtil.getMsg(MSG_ID_ERR_NO_CFG_SVCE, 
   	        		                               'E',deviceId.getInternalName());	   	    
   	        getLogger().logCollectorMsg(msg, deviceId);
   	        // The failure is reported as an unchecked TPCServerException. Callers that catch
   	        // Exception, such as isDataCollectionSupported() and isSMISSupported(), turn it into a
   	        // false result.
   	        throw new TPCServerException(msg);
		}
	}
	
	getLogger().traceExit(CLASSNAME, methodName, cfgSvceProxy_.toString());
	
	return cfgSvceProxy_;
}


/**
 * Determine if the logical switch uniquely identified by the device id supports
 * the SMI-S Switch Profile or equivalent.
 * 
 * Algorithm:
 * 1) Build the switch corresponding to the device id.
 * 2) Using config. service, check for a candidate CIMOM for the device.
 * 3) If both exist and the switch has CIM keys, check via PmFabricUtilities
 *    whether the switch supports performance data collection.
 * 
 * @param did DeviceId object corresponding to the logical switch.
 * @return boolean true if SMI-S Switch Profile is supported, false if not
 */
public static boolean isSMISSupported(DeviceId did)
{
	final String methodName = "isSMISSupported()";
	
	getLogger().traceEntry(CLASSNAME, methodName,  buildEntryTraceString(did));
	        
	// Assume device doesn't support SMI-S Switch Profile 
	boolean deviceHasCIMKeys = false;  // did has valid WWN for use as a CIM key
	boolean deviceSupportsSMISSwitchProfileNCorrectVersion = false;
	
	try
	{
		Switch fcSwitch = PmFabricUtilities.buildSwitchFromDeviceId(did);
		
		String cimomUrl = null;
 	    // This asks the config service for any CIM/OM of the device through getACimom(), not
 	    // specifically the active one.
 	    String[] cimomData = getACimomForDeviceFromCfgSvce(did);
        if (cimomData == null)
        {
            getLogger().traceMsg(CLASSNAME, methodName, " could not retrieve a valid CIM/OM to access the device, returning: " + deviceSupportsSMISSwitchProfileNCorrectVersion);          
        }
        else
        {
            cimomUrl = cimomData[0];
        } 
        
        // The capability check runs only when both the switch record and a CIM/OM URL exist, and
        // only if the switch WWN has CIM keys. Otherwise the result stays false.
        if (fcSwitch != null && cimomUrl != null) {
	        deviceHasCIMKeys = PmFabricUtilities.doesSwitchHaveCIMKeys(fcSwitch.getSwitchWwn());
	        
	        if (deviceHasCIMKeys) {        
		        deviceSupportsSMISSwitchProfileNCorrectVersion =PmFabricUtilities.
		        doesSwitchSupportPerfDataCollection(cimomUrl,fcSwitch.getSwitchWwn());
        	 }
        }// End of did has CIM keys
        
	}
	catch (Exception e){
		getLogger().traceException(CLASSNAME, methodName, e);    	 
	}
	
	getLogger().traceExit(CLASSNAME, methodName,  String.valueOf(deviceSupportsSMISSwitchProfileNCorrectVersion));  
	
	return deviceSupportsSMISSwitchProfileNCorrectVersion;
}

/**
 * Determine if the logical switch uniquely identified by the device id has been virtualized,
 * i.e. whether its parent switch WWN differs from its own WWN.
 * 
 * @param did DeviceId object corresponding to the logical switch.
 * @return boolean true if switch has been virtualized, false if not.
 */
public static boolean isDeviceVirtual(DeviceId did)
{
	final String methodName = "isDeviceVirtual()";
	
	getLogger().traceEntry(CLASSNAME, methodName,  buildEntryTraceString(did));
	        
	// Assume device hasn't been virtualized
	boolean deviceIsAVirtualSwitch = false;  
	
	StringBuffer sb1 = new StringBuffer(SBUF_SZ);
	
	try
	{
		Switch fcSwitch = PmFabricUtilities.buildSwitchFromDeviceId(did);
		
		if (fcSwitch != null) {
			String switchWwn = fcSwitch.getSwitchWwn();
			String parentSwitchWwn = fcSwitch.getParentSwitchWwn();
			
			// A switch with no parent WWN is treated as not virtualized.
			if (parentSwitchWwn != null) {
				sb1.append(" Device WWN= ").append(switchWwn).
				   append(", ParentSwitchWwn= ").append(parentSwitchWwn);
		        // If parent's WWN is identical to device, then device has not been virtualized.
		        if (switchWwn.equals(parentSwitchWwn)) {
		        	deviceIsAVirtualSwitch = false;
		        }
		        else { // Parent switch's WWN is different from device's, so it is a
		        	// logical switch on a physical switch
		        	deviceIsAVirtualSwitch = true;
		        }
			}
		}
		else {
			sb1.append("Warning: no DB entry for indicated device");
		}
		getLogger().traceMsg(CLASSNAME, methodName, sb1.toString());
	}
	catch (Exception e){
		getLogger().traceException(CLASSNAME, methodName, e);    	 
	}
	
	getLogger().traceExit(CLASSNAME, methodName,  String.valueOf(deviceIsAVirtualSwitch));  

	return deviceIsAVirtualSwitch;
}



private void loadConfiguration(Properties serviceProperties)
{

	final String methodName = "loadProperties";
	
    getLogger().traceEntry(CLASSNAME, methodName);
    
    // Set to the two starter values -- these may get adjusted later when 
    // we have the # of ports from context info.

    try{
        // A missing property makes getProperty() return null, and parseInt(null) throws
        // NumberFormatException. That is rethrown as TPCServerException, so the constructor fails
        // outright rather than running with default timeouts.
        connectTimeout_ = Integer.parseInt(serviceProperties.getProperty(
                "com.ibm.tpc.perf.CounterConnectTimeOut"));
    } catch(Exception e){
    	getLogger().traceException(CLASSNAME, methodName, e);
    	throw new TPCServerException(null, e);     	
    }
    
    try{
        stepTimeout_ = Integer.parseInt(serviceProperties.getProperty(
                "com.ibm.tpc.perf.CounterCommunicationTimeOut"));
    } catch(Exception e){
    	getLogger().traceException(CLASSNAME, methodName, e);
    	throw new TPCServerException(null, e);      
    }
    
    // Always double the step timeout
    operationTimeout_ = OPERATION_TIMEOUT_MULTIPLIER * stepTimeout_;

    getLogger().traceExit(CLASSNAME, methodName, 
    		new StringBuffer(SBUF_SZ).append(" Loaded: connectTimeout_ = ").
    		   append(connectTimeout_).append(", stepTimeout_= ").append(stepTimeout_).
               append(", set operationTimeout_ = ").append(operationTimeout_).toString());
    
    // Settings for using Enumeration or Per-Port SMI-S association traversal specifications ...
    
    try{
    	// The ratio and port limit are passed to PmFabricCache.isEnumerationPreferred() on every
    	// full poll to choose between enumeration and per-port association queries.
    	minPortRatio_ = Double.parseDouble(serviceProperties.getProperty(
                "com.ibm.tpc.perf.MinSwitchPortRatio"));
    } catch(Exception e){
    	getLogger().traceException(CLASSNAME, methodName, e);
    	throw new TPCServerException(null, e);      
    }
    
    try{
    	maxPortLimit_ = Integer.parseInt(serviceProperties.getProperty(
                "com.ibm.tpc.perf.MaxSwitchPortLimit"));
    } catch(Exception e){
    	getLogger().traceException(CLASSNAME, methodName, e);
    	throw new TPCServerException(null, e);      
    }	
}


/**
 * This is shared by the static entry points, so it uses PmControl rather than any instance state.
 */
private static String buildEntryTraceString(
                              DeviceId did)
{
	String ts1 = new StringBuffer(SBUF_SZ).append("Device Name= ").
	                         append(PmControl.getDeviceName(did)).toString();
	return ts1;
}

/**
 * Common interface of the switch statistics collectors.
 */
public static interface ISwitchStatsCollector
{
    /**
     *  List of Statistics objects
     */
    public Vector getStatsList();
    
    /** 
     * Returns the number of collected statistics that had a NULL device Timestamp
     * and for which the PM Fabric code substituted the Server's clock time.
     */
    public int getNumSubstitutedNullDeviceTs();
    
    
    /** 
     * Returns the number of SMI-S FcPort instances in the set of collected
     * statistics that had a NULL OperationalStatus value which the PM Fabric
     * code substituted.
     */
    public int getNumSubstitutedNullPortOpStatus();
    
    
    /** 
     * Returns true if the set of collected statistics included
     * one or more SMI-S FcPortRateStatistics objects,
     * false if not.
     */
    public boolean wereFcPortRateStatisticsCollected();
}
    
    
/**
 * Implementation of the IOutputHandler interface specified by the
 * Discovery layer for output returned by a CIM/OM as tables keyed by port WWN.
 * The statistics are grouped by the WWN of the switch each port belongs to.
 *
 * The output object is first tested to see that it is an ArrayList object; if not,
 * it is ignored and a message is sent to the trace.
 */
public static class CimomFCPortAndRateStatsCollector
	   implements PmDiscoveryProxy.IOutputHandler, ISwitchStatsCollector
{

  /** Indices of the FCPort, FcPortStatistics, and FcPortRateStatistics
   *  parts of the returned ArrayList.
   */
  public static final int FCPORT_IDX = 0;
  public static final int STATS_IDX = 1;
  public static final int RATE_STATS_IDX = 2;
  
  public static final int NUM_RET_PARAMS = 3; // [FcPort, FcPortStatistics, FcPortRateStatistics]
                                              // The FcPortRateStatistics part may be missing.
  
  private static final String CLASSNAME = FCPortAndRateStatsCollector.class.getName();
  /** The Logging Service used for trace/error messages. */
  private static final ILoggingService loggingService_ =
	    			PmControl.getInstance().getLoggingService();

  /** Vectors of PdPerfStatsData objects built by handleOutput(), keyed by switch WWN.
   */
  private HashMap statsList_ = new HashMap();

  private final SwitchPollingContext context_;

  private HashMap numSubstitutedNullDeviceTs_ = new HashMap();
  private HashMap numSubstitutedNullPortOpStatus_ = new HashMap();
  private HashMap bFcPortRateStatsWereCollected_ = new HashMap();

  private TPCMessage errorMsg = null; 
  
  /**
   * @param context SwitchPollingContext object that contains information about
   *         the polled switch
   */
  public CimomFCPortAndRateStatsCollector(SwitchPollingContext context)
  {
	final String methodName = "CimomFCPortAndRateStatsCollector()";
	
	context_ = context;
	
	loggingService_.traceEntry(CLASSNAME, methodName);
	String ts1 = new StringBuffer(SBUF_SZ).append("CIM/OM info= ").append(context.getCimom()).
	    append("Device name= ").append(context.getDeviceId().getInternalName()).
	    append("; WWN= ").append(context.getConfig().getWWN()).toString();
	
	loggingService_.traceMsg(CLASSNAME, methodName, ts1);
	loggingService_.traceExit(CLASSNAME, methodName);
	
  }

 public void handleOutput(Object outputObject,
                          int position,
                          Object contextObject)
 {
     final String methodName = "handleOutput()";
     
     ArrayList aList;

     loggingService_.traceEntry(CLASSNAME, methodName, 
    		 new StringBuffer(SBUF_SZ).append("position of input object= ").append(position).toString());
         
     if ((outputObject == null) || !(outputObject instanceof ArrayList)) {
         if (outputObject == null) {
        	 loggingService_.traceMsg(CLASSNAME, methodName,  
        			 new StringBuffer(SBUF_SZ).append("WARNING: input object was <null>, ").
        			 	   append(" and was not processed ...").toString());
         }
         if (!(outputObject instanceof ArrayList)) {
        	loggingService_.traceMsg(CLASSNAME, methodName, 
        		new StringBuffer(SBUF_SZ).append("WARNING: input object was of an unexpected type ").
                  append(" and was not processed ").
                  append("(expected an ArrayList object) ...").toString()); 
         }
         loggingService_.traceExit(CLASSNAME, methodName);
         return;
     }
     
     CIMInstance fcPortStats = null;
     CIMInstance fcPort = null;
     CIMInstance fcPortRateStats = null;

     loggingService_.traceMsg(CLASSNAME, methodName, 
       new StringBuffer(SBUF_SZ).append("Attempting to extract ").
         append("expected return object ...").toString());
      
     aList = (ArrayList) outputObject;

     // We expect an ArrayList whose first entry is a table of FCPort instances,
     // whose second entry is a table of FcPortStatistics instances and 
     // whose optional third entry is a table of FcPortRateStatistics instances.
     if ((aList.size() != NUM_RET_PARAMS && aList.size() != NUM_RET_PARAMS - 1)||
    		 !(aList.get(FCPORT_IDX) instanceof Hashtable) || 
    		     !(aList.get(STATS_IDX) instanceof Hashtable))
     {
         errorMsg = MsgUtil.getMsg(MSG_ID_ERR_STATS_FMT, 'E', context_.getDeviceId().getInternalName());
         loggingService_.traceMsg(CLASSNAME, methodName, 
           new StringBuffer(SBUF_SZ).append("Internal error in PM Fabric data collection.  ").
             append("Return values do not adhere to expected format: ").
                append("{CIMInstance") 
                .append("}").toString());
         
         loggingService_.traceExit(CLASSNAME, methodName);
         return;
     }
     else {
        // Process the CIM Instances
    	 try {
    		 Hashtable fcPortTbl = (Hashtable)aList.get(FCPORT_IDX);
    		 Hashtable fcPortStatsTbl = (Hashtable)aList.get(STATS_IDX);
    		 Hashtable fcPortRateStatsTbl = null;
    		 
    		 if ((aList.size() == NUM_RET_PARAMS) && (aList.get(RATE_STATS_IDX)
    				   instanceof Hashtable)) {
    			 fcPortRateStatsTbl = (Hashtable)aList.get(RATE_STATS_IDX);
    		 }
    		 else {
           	 loggingService_.traceMsg(CLASSNAME, methodName, 
                            new StringBuffer(SBUF_SZ).append("WARNING: No FCPortRateStatistics were ").
                            append(" returned by the CIMOM; ").
                            append("hence, some metrics will not be available").toString());
    		 }
    		 
    		 int numExtracted = 0;
    		 int numRecvd = fcPortStatsTbl.size();
    		   
    		 for(Iterator it=fcPortStatsTbl.keySet().iterator();it.hasNext();)
    		 {
    			 Hashtable statsAndStatFlags = null;

    			 fcPort = null;
    	         fcPortStats = null;
    	         fcPortRateStats = null;
    	         
    	         String portWwn = (String)it.next();
    	         // The fabric cache maps a port WWN to its switch for the given CIM/OM URL. Ports
    	         // that map to no known switch are skipped without any count.
    	         String switchWwn = PmFabricCache.getInstance().getSwitchForPort(portWwn, context_.getCimom()[CIMOM_URL_INDEX]);
    	        
    	         if(switchWwn == null){ // port doesn't belong to a known switch - ignore it
                     continue;
    		     }

    	         fcPort = (CIMInstance)fcPortTbl.get(portWwn);

    	         fcPortStats = (CIMInstance)fcPortStatsTbl.get(portWwn);

    	         if (fcPortRateStatsTbl != null) {
    	        	 fcPortRateStats = (CIMInstance)fcPortRateStatsTbl.get(portWwn);
    	         }
    	                            	         
            	 // A port is kept only when both its FCPort and its FcPortStatistics instance are
            	 // present. A missing rate instance only reduces the metrics available.
            	 if (fcPort == null || fcPortStats == null) {
            		 loggingService_.traceMsg(CLASSNAME, methodName, 
            	        new StringBuffer(SBUF_SZ).
            		  append("Discrepancy between port with WWN: ").append(portWwn).
            		  append(" and its statistics ... ").
            		  append("either the port or its associated ").
            		  append("FCPortStatistics instance is null ").append("... ignoring this port.").toString());   	    
            		 continue;   // continue with the next port.
            	 }

            	 // explicitly set the boolean to true if rate statistics exist
            	 if ( fcPortRateStats != null)  {
            		 Boolean bRateStatsRecvd = (Boolean)bFcPortRateStatsWereCollected_.get(switchWwn);
            		 if (bRateStatsRecvd == null || !bRateStatsRecvd.booleanValue()) {
            			 bFcPortRateStatsWereCollected_.put(switchWwn, new Boolean(true));  
            		 }
            	 }

            	 // Process CIM Instances into performance data
            	 statsAndStatFlags = PmFabricUtilities.buildPerfStatsFromCimStats(
            			 null, context_, fcPort, fcPortStats, fcPortRateStats);
            	 Vector stats = (Vector)statsAndStatFlags.get("STATS VECTOR");
            	 ((Integer)statsAndStatFlags.get("Number of NULL or INVALID ComponentId values")).intValue();

            	 // Statistics from later ports of the same switch are appended to the Vector
            	 // stored first for that switch.
            	 if (statsList_.get(switchWwn) != null) {
            		 ((Vector)statsList_.get(switchWwn)).addAll(stats);
            	 }
            	 else {
            	     statsList_.put(switchWwn, stats);
            	 }
            	
            	 numExtracted ++;
            	 int numSubst = ((Integer)statsAndStatFlags.get("Number of NULL StatisticTime values")).intValue();
            	 if (numSubst > 0) { // we substituted for null device timestamps
            		 // Substitution counts accumulate per switch across every port and every call.
            		 // For example, 2 and then 3 give a stored count of 5.
            		 if (numSubstitutedNullDeviceTs_.get(switchWwn) != null) {
            	          numSubst = numSubst + ((Integer)numSubstitutedNullDeviceTs_.get(switchWwn)).intValue();
            		 }
            	     numSubstitutedNullDeviceTs_.put(switchWwn , new Integer(numSubst));
            	 }

            	 int numSubstOpStat = ((Integer)statsAndStatFlags.get("Number of NULL FcPort.OperationalStatus values")).intValue();
            	 if (numSubstOpStat > 0) { // we substituted for null port operational status values
            		 if (numSubstitutedNullPortOpStatus_.get(switchWwn) != null) {
            	          numSubstOpStat = numSubstOpStat + ((Integer)numSubstitutedNullPortOpStatus_.get(switchWwn)).intValue();
            		 }
            	     numSubstitutedNullPortOpStatus_.put(switchWwn , new Integer(numSubstOpStat));
            	     
            	 }   
    		 }
    		
    		 loggingService_.traceMsg(CLASSNAME, methodName,  
    		   new StringBuffer(SBUF_SZ).append("Received: ").append(numRecvd).
    		     append(" correlated ports and statistics tuples, ").
    		     append(" extracted: ").append(numExtracted).
    		     append(" tuples of interest.").toString());  
             
         } catch (ParseException e) {
        	 errorMsg = MsgUtil.getMsg(MSG_ID_WRN_CIM_PARSE, 'W',
        			                          context_.getDeviceId().getInternalName());
        	 
        	 loggingService_.traceException(CLASSNAME, methodName, e);
         	 loggingService_.traceMsg(CLASSNAME, methodName, 
             	 new StringBuffer(SBUF_SZ).append("FCPortStatistics and/or FCPortRateStatistics ").
             		append(" CIM object does not have expected format, ").
             		append(" the data in it are ignored.").
             		append(PmCimUtilities.extractStringProperty(
                               fcPortStats, "StatisticTime")).toString());
         }       
     }

     loggingService_.traceExit(CLASSNAME, methodName);
 }

 /**
  * @return A Message object if something went wrong, null otherwise
  */
 public TPCMessage getErrorMsg() {
	 return errorMsg;
 }
 
 public Vector getStatsList()
 {
	 // The no-argument accessors look up entries by the device's internal name. They find data
	 // only when that name equals the switch WWN used as the key in handleOutput().
	 return getStatsList(context_.getDeviceId().getInternalName());
 }
 
 /**
  * @param strWwn WWN of the switch whose statistics are wanted.
  * @return Vector of statistics objects collected for the switch, never null.
  */
 public Vector getStatsList(String strWwn)
 {
	 Vector vecRetVal = (Vector)statsList_.get(strWwn);
	 
	 // An unknown switch gives an empty Vector, so callers never see null.
	 return ( (vecRetVal == null) ? new Vector() : vecRetVal);
 }

 public int getNumSubstitutedNullDeviceTs() {
	 return getNumSubstitutedNullDeviceTs(context_.getDeviceId().getInternalName());
 }
 
 public int getNumSubstitutedNullDeviceTs(String strWwn) {
	 Integer iRetVal = (Integer)numSubstitutedNullDeviceTs_.get(strWwn);

	 return ( (iRetVal == null) ? 0 : iRetVal.intValue() );
 }

 public int getNumSubstitutedNullPortOpStatus() {
	 return getNumSubstitutedNullPortOpStatus(context_.getDeviceId().getInternalName());
 }
 
 public int getNumSubstitutedNullPortOpStatus(String strWwn) {
	 Integer iRetVal = (Integer)numSubstitutedNullPortOpStatus_.get(strWwn);

	 return ( (iRetVal == null) ? 0 : iRetVal.intValue() );
 }

 public boolean wereFcPortRateStatisticsCollected() {
	 return wereFcPortRateStatisticsCollected(context_.getDeviceId().getInternalName());
 }
 
 public boolean wereFcPortRateStatisticsCollected(String strWwn) {
	 Boolean bRetVal = (Boolean)bFcPortRateStatsWereCollected_.get(strWwn);

	 return ( (bRetVal == null) ? false : bRetVal.booleanValue() );
 }

}

/**
 * Implementation of the IOutputHandler interface specified by the
 * Discovery layer so that the data returned per port by the discovery
 * process can be routed here for further processing.
 *
 * The output object is first tested to see that it is an ArrayList object; if not,
 * it is ignored and a message is sent to the trace.
 *
 * A "correlator" object can be set to allow correlation of SMI-S FcPort* objects
 * to components discovered by configuration queries.
 */
public static class FCPortAndRateStatsCollector implements PmDiscoveryProxy.IOutputHandler, ISwitchStatsCollector
{

  /** Indices of the FCPort, FcPortStatistics, and FcPortRateStatistics
   *  parts of the returned ArrayList.
   */
  public static final int FCPORT_IDX = 0;
  public static final int STATS_IDX = 1;
  public static final int RATE_STATS_IDX = 2;
  
  public static final int NUM_RET_PARAMS = 3; // [FcPort, FcPortStatistics, FcPortRateStatistics]
                                              // The FcPortRateStatistics part may be missing.
  
  private static final String CLASSNAME = FCPortAndRateStatsCollector.class.getName();

  /**
   *  List of Statistics objects
   */
  private Vector statsList_ = new Vector();
  
  /**
   *  List of unrecognized component ids.
   */
  private final List unrecognizedIds_ = new Vector();
  
  /** The Logging Service used for trace/error messages. */
  private final ILoggingService loggingService_;
  
  private final IConfCorrelator correlator_;
  
  private final SwitchPollingContext context_;
  
  /**
   * Used to indicate if this collector is allowed to return statistics
   * when no correlator is set.
   */
  private final boolean allowNullCfgCorrelator_;
  private int numNullOrInvalidCompIds_;
  private int numSubstitutedNullDeviceTs_;
  private int numSubstitutedNullPortOpStatus_;
  private boolean bFcPortRateStatisticsWereCollected_;
  
  /**
   * @param correlator ConfCorrelator object used to correlate SMI-S FcPort* objects
   *         to components discovered earlier; may be null
   * @param allowNullCfgCorrelator if true, statistics are returned even when
   *         the correlator is null
   * @param context SwitchPollingContext object that contains information about
   *         the polled switch
   * @param loggingService The logging service to be used for trace messages
   *                       from this collector.
   */
  public FCPortAndRateStatsCollector(IConfCorrelator correlator, boolean allowNullCfgCorrelator,
		                             SwitchPollingContext context,
		                             ILoggingService loggingService)
  {
	final String methodName = "FCPortAndRateStatsCollector()";

	correlator_ = correlator;
	context_ = context;
	loggingService_ = loggingService;
	allowNullCfgCorrelator_ = allowNullCfgCorrelator;
	numNullOrInvalidCompIds_ = 0;
	numSubstitutedNullDeviceTs_ = 0;
	numSubstitutedNullPortOpStatus_ = 0;
	bFcPortRateStatisticsWereCollected_ = false;
	
	loggingService_.traceEntry(CLASSNAME, "FCPortAndRateStatsCollector()");
	String ts1 = new StringBuffer(SBUF_SZ).
	    append("Device name= ").append(context.getDeviceId().getInternalName()).
	    append("; WWN= ").append(context.getConfig().getWWN()).toString();
	
	loggingService_.traceMsg(CLASSNAME, methodName, ts1);
	loggingService_.traceExit(CLASSNAME, "FCPortAndRateStatsCollector()");

  }

  public void handleOutput(Object outputObject,
                           int position,
                           Object contextObject)
  {
      final String methodName = "handleOutput()";

      ArrayList aList;

      loggingService_.traceEntry(CLASSNAME, methodName, 
    		  new StringBuffer(SBUF_SZ).
    		       append("position of input object= ").append(position).toString());
          
      if ((outputObject == null) || !(outputObject instanceof ArrayList)) {
          if (outputObject == null) {
        	      loggingService_.traceMsg(CLASSNAME, methodName,  
        	    		  new StringBuffer(SBUF_SZ).append("WARNING: input object was <null>, ").
        			 	   append(" and was not processed ...").toString());
          }
          if (!(outputObject instanceof ArrayList)) {
        	 loggingService_.traceMsg(CLASSNAME, methodName, 
        	    	new StringBuffer(SBUF_SZ).
        	    	append("WARNING: input object was of an unexpected type ").
                    append(" and was not processed ").
                    append("(expected an ArrayList object) ...").toString()); 
          }
          loggingService_.traceExit(CLASSNAME, methodName);
          return;
      }
      
      CIMInstance fcPort = null;
      CIMInstance fcPortStats = null;
      CIMInstance fcPortRateStats = null;
  
      loggingService_.traceMsg(CLASSNAME, methodName, 
        new StringBuffer(SBUF_SZ).append("Attempting to extract ").
          append("expected return object ...").toString());
       
      aList = (ArrayList) outputObject;

      // We expect an ArrayList whose first entry is a CIM Instance of type FCPort,
      // whose second entry is a CIM Instance of type FcPortStatistics and 
      // whose optional third entry is a CIM Instance of type FcPortRateStatistics.
      if (!( (aList.size() == NUM_RET_PARAMS || aList.size() == NUM_RET_PARAMS - 1) &&
    		 (aList.get(FCPORT_IDX) instanceof CIMInstance && aList.get(STATS_IDX) instanceof CIMInstance) 
          )) 
      {
    	 loggingService_.logCollectorMsg(MsgUtil.getMsg(MSG_ID_ERR_STATS_FMT, 'E', context_.getDeviceId().getInternalName()),
    	                                 context_.getDeviceId());

          loggingService_.traceMsg(CLASSNAME, methodName, 
            new StringBuffer(SBUF_SZ).append("Internal error in PM Fabric data collection.  ").
              append("Return values do not adhere to expected format: ").
                 append("{CIMInstance") 
                 .append("}").toString());
          loggingService_.traceExit(CLASSNAME, methodName);
          return;
      }
      else {
         // Process the CIM Instances
     	 try 
     	 {
             fcPort = (CIMInstance)aList.get(FCPORT_IDX);
             fcPortStats = (CIMInstance)aList.get(STATS_IDX);
             if ((aList.size() == NUM_RET_PARAMS) && (aList.get(RATE_STATS_IDX)
             		   instanceof CIMInstance)) {
             	   fcPortRateStats = (CIMInstance)aList.get(RATE_STATS_IDX);
             	   // This flag is overwritten on every call. It therefore reflects only the last
             	   // port handled, not whether any port returned rate statistics.
             	   bFcPortRateStatisticsWereCollected_ = true;
             }
             else {
            	 fcPortRateStats = null;
            	 bFcPortRateStatisticsWereCollected_ = false;
            	 loggingService_.traceMsg(CLASSNAME, methodName, 
                            new StringBuffer(SBUF_SZ).append("WARNING: No FCPortRateStatistics were ").
                              append(" returned by the device; ").
                              append("hence, some metrics will not be available").toString());
             }
             
             // Process CIM Instances into performance data; uses correlator if it is non-null.
             Hashtable statsAndStatFlags = PmFabricUtilities.buildPerfStatsFromCimStats(
            		 correlator_, context_, fcPort, fcPortStats, fcPortRateStats);
             Vector stats = (Vector)statsAndStatFlags.get("STATS VECTOR");
             int numNullOrInvalidCompIds = ((Integer)statsAndStatFlags.get("Number of NULL or INVALID ComponentId values")).intValue();
             // Invalid component ids are counted but do not stop the statistics being kept.
             if (numNullOrInvalidCompIds > 0) {
            	 numNullOrInvalidCompIds_ = numNullOrInvalidCompIds_ + numNullOrInvalidCompIds;
             }
             
             // Statistics are kept when a correlator is set or a null correlator is allowed. With
             // neither, the output is parsed and counted but never returned.
             if(correlator_ != null || 
            		 (correlator_ == null && allowNullCfgCorrelator_) )
             {
                 statsList_.addAll(stats);
             }

             int numSubst = ((Integer)statsAndStatFlags.get("Number of NULL StatisticTime values")).intValue();
             if (numSubst > 0) { // we substituted for null device timestamps
           	     numSubstitutedNullDeviceTs_ += numSubst; 
             }

             int numSubstOpStat = ((Integer)statsAndStatFlags.get("Number of NULL FcPort.OperationalStatus values")).intValue();
        	 if (numSubstOpStat > 0) { // we substituted for null port operational status values
        	     numSubstitutedNullPortOpStatus_ += numSubstOpStat;        		
        	 }
         } catch (ParseException e) {
    	     TPCMessage msg = MsgUtil.getMsg(MSG_ID_WRN_CIM_PARSE, 
    		   			     'W', context_.getDeviceId().getInternalName());
    	     loggingService_.logCollectorMsg(msg, context_.getDeviceId());     	
 
    	     loggingService_.traceException(CLASSNAME, methodName, e);
         	 loggingService_.traceMsg(CLASSNAME, methodName, 
             	 new StringBuffer(SBUF_SZ).append("FCPortStatistics and/or FCPortRateStatistics ").
             		append(" CIM object does not have expected format, ").
             		append(" the data in it are ignored.").
             		append(PmCimUtilities.extractStringProperty(
                               fcPortStats, "StatisticTime")).toString());
         }       
     }

     loggingService_.traceExit(CLASSNAME, methodName);
      
  }
 
 public Vector getStatsList()
 {
	 return statsList_;
 }
 
 /**
  * @return the unrecognizedIds_
  */
 public List getUnrecognizedIds() {
	 // The list is returned as it is, not a copy. Nothing in this class adds to it, so it stays
	 // empty.
	 return unrecognizedIds_;
 }

public int getNumSubstitutedNullDeviceTs() {
	return numSubstitutedNullDeviceTs_;
}

public int getNumSubstitutedNullPortOpStatus() {
	return numSubstitutedNullPortOpStatus_;
}

public boolean wereFcPortRateStatisticsCollected() {
	return bFcPortRateStatisticsWereCollected_;
}
}

}
