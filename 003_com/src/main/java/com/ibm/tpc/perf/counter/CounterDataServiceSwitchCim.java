package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmProperties;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CdAgentConfig;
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.cim.CIMInstance;

/**
 * Counter data service that collects switch port performance statistics through the SMI-S
 * interface of a CIM/OM agent. It keeps one polling context per device and collects either by
 * enumerating through PmFabricCache or by running a discovery process per poll.
 */
public class CounterDataServiceSwitchCim extends CounterDataService {
    private static final String CLASSNAME = CounterDataServiceSwitchCim.class.getName();
    
    private static final int RC_SUCCESS = 0;
    private static final int RC_FAILURE = -1;
    
    private static final String STATUS_SUCCESS = "Success";
    
    private static final int NUM_ADDNL_DATA_SETS_AVAILABLE = 0;
    
    private static final int SBUF_SZ = 512;
    
    /**
     * Estimated time interval in seconds required to process a single port.
     */
    private static final int PER_PORT_STEP_TIMEOUT_VALUE_SEC = 4;
    
    /**
     * Multiplier applied to the step timeout to obtain the operation timeout.
     */
    private static final int OPERATION_TIMEOUT_MULTIPLIER = 2;
    
    /**
     * Default minimum value for Step and Operation Timeout values (300 sec) in
     * seconds.  If a device needs more due to having a large number of ports,
     * then the larger, adjusted value computed per port will be used for both
     * the operational and step timeout values.  
     */
    private static final int DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC = 300;

    /**
     * Default maximum value for Step and Operation Timeout values 
     * (513 * 4 = 2052 seconds).
     */
    private static final int DFLT_MAX_STEP_AND_OPERATION_TIMEOUT_VAL_SEC = 513 * 4; 
    
    /**
     * Version string specifying the earliest (oldest) version of SMI-S
     * that is supported for data collection.
     */
    private static final String EARLIEST_SUPPORTED_SMIS_VERSION = "1.0.2.0";
    
    /**
     * System property for whether the Virtual switches should be collected
     */
    private static boolean bVirtSwitchSupp;
    
    /**
     * Message ID for error indicating that the polling context could not be
     * initialized properly
     */
    private static final int MSG_ID_ERR_BLD_POLL_STATE = 4055;
    
    /**
     * Message ID for error indicating that the polling context could not be
     * initialized properly because an exception was raised while building it.
     */
    private static final int MSG_ID_ERR_BLD_POLL_STATE_EXCP = 4055;
    
    /**
     * Message ID for internal error indicating that the communication or operation
     * timeout threshold was exceeded
     */
    private static final int MSG_ID_ERR_DISC_TIMEOUT = 4056;
        
    /**
     * Message ID for internal error indicating that the device Id passed on a
     * poll request does not match the polling context device Id.
     */
    private static final int MSG_ID_ERR_DEV_ID_MISMATCH = 4057;
    
    /**
     * Message ID for internal error indicating that the discovery parameters
     * could not be built.
     */
    private static final int MSG_ID_ERR_BLD_DISC_PARAMS = 4058;
    
    /**
     * Message ID for info message for a successful start of data collection.
     */
    private static final int MSG_ID_INFO_CLXN_STARTED = 4060;
    
    /**
     * Message ID for error message signifying that data collection could not
     * be started for the specified device.
     */
    private static final int MSG_ID_ERR_CLXN_NOT_STARTED = 4061;
    
    /**
     * Message ID for info message for a successful stop of data collection.
     */
    private static final int MSG_ID_INFO_CLXN_STOPPED = 4062;
    
    /**
     * Message ID for warning message indicating an error parsing a CIM object
     * for a particular device .
     */
    private static final int MSG_ID_WRN_CIM_PARSE = 4063;
    
    /**
     * Message ID identifying that SMI-S from a switch does not have the expected
     * format necessary to build the appropriate PD Performance objects. 
     */
    private static final int MSG_ID_ERR_STATS_FMT = 4064;
    
    /**
     * Name of the device being polled.
     */
    private String devName_;

    /**
     * Polling context used for data collection for this Service ...
     */
    private SwitchPollingContext pollingContext_;
        
    /**
     * Flag indicating whether or not there is an active collection 
     * of data for this coordinator
     */
    private boolean dataCollectionActive_;
        
    /**
     * SMI-S (om) connect timeout value to use for initial calls, in sec.
     */
    private int connectTimeout_;
    
    /**
     * SMI-S (om) step timeout value to use, in seconds
     */
    private int stepTimeout_;
    
    /**
     * SMI-S (om) operation timeout value to use, in seconds
     */
    private int operationTimeout_;
    
    /**
     * Port ratio value used to determine whether the enumeration approach
     * is preferred for collecting port data.
     */
    private double minPortRatio_;
    
    /**
     * Port limit value used to determine whether the enumeration approach
     * is preferred for collecting port data.
     */
    private int maxPortLimit_;
    
    /**
     * Flag used to keep track of whether FcPortRateStatistics were collected
     * for this switch on the last collection.
     */
    private boolean bFcPortRateStatisticsSupported_;
    
    static{
    	// Any value other than "true" (ignoring case), including a missing property, leaves
    	// virtual switch collection disabled.
    	String vsp = PmProperties.getInstance().getProperty("com.ibm.tpc.perf.SmisVirtualSwitchSupport");
    	bVirtSwitchSupp = vsp != null && vsp.equalsIgnoreCase("true"); 	
    }

    public CounterDataServiceSwitchCim (Properties properties) {
        super(properties);
        final String methodName = "CounterDataServiceSwitchCim(properties)";
        getLogger().traceEntry(CLASSNAME, "CounterDataServiceSwitchCim(properties)");
        
        devName_ = null;
        dataCollectionActive_ = false;
        // Registers the fabric discovery processes that the collectors below invoke by name.
        PmFabricApi.installAll ();
        
        // Starts false, so the first full poll requests no rate statistics unless the switch is
        // recognised by isBcdMcdSwitchWWN. A successful ping usually sets it first.
        bFcPortRateStatisticsSupported_ = false;
        
        getLogger().traceExit(CLASSNAME, "CounterDataServiceSwitchCim(properties)", "CounterDataServiceSwitchCim Created");
    }

    /**
     * This method is called after we have associated with a new agent service.
     */
    @Override
    public void activate (CdAgentConfig agent) {
        // The parent is initialised first because the polling context is built from parent's
        // device id and monitor policy.
        super.activate(agent);
        // The context is built only once per service. Later activations keep the existing context,
        // and startDataCollection or pollForCounterData rebuild it when needed.
        if (pollingContext_ == null)
        {
            try            
            {
                updateDataCollectionState(
                    parent.getDeviceId(), 
                    parent.getMonitorPolicy().getIntervalLength());                
            }
            catch(Exception e)
            {
                // A failure is only traced so that activation still completes. pollForCounterData
                // retries the build when the context is still null.
                this.getLogger().traceException (
                    CLASSNAME, 
                    "initialize", 
                    e);
            }            
        }
    }
    
    /**
     * Method to retrieve the list of device types and their support levels
     * that this service object supports.
     * @return
     *      Array of device support levels
     */
    @Override
    protected String[][] getDeviceSupportLevels()
    {
        // A single row of nulls means this service declares no specific device type or level.
        String[][] supportArray = {{ null, null } };
        
        return supportArray;
    }
    
    /**
     * Method to retrieve the list of device types and their support levels
     * that this counter data service object supports from the agent side.
     * @return
     *      Array of device support levels
     */
    @Override
    protected String[][] getAgentSupportLevels()
    {
        String[][] supportArray = {{null, null} };
        
        return supportArray;
    }
    
    /**
     * Retrieve counter reliability information for this type
     * of agent delivering counter data
     */
    @Override
    public boolean isCounterDataCumulative()
    {
        final String methodName = "isCounterDataCumulative()";
        
        getLogger().traceEntry(CLASSNAME, "isCounterDataCumulative()");
        
        // Counters from SMI-S port statistics are reported as cumulative, so callers compute
        // deltas between samples.
        getLogger().traceExit(CLASSNAME, "isCounterDataCumulative()", " Returning: <true>");
        
        return true;
    }
    
    /**
     * Returns true if the agent supports the required SMI-S level, manages
     * the device, and the device is not an unsupported virtual switch.
     */
    public boolean isDataCollectionSupported(DeviceId did)
            throws DeviceUnavailableException, DeviceOpFailedException {
        // Needs a built polling context, because the virtual switch check reads its configuration.
        // The did argument is not consulted; the service's own device id is used.
        return isSmisSupported(getAgent()) && isManagedByAgent(getDeviceId(), getAgent())
                && !isUnsupportedVirtualSwitch(pollingContext_.getConfig());
    }
    
    /**
     * Start data collection for the device.
     * @param did
     *            device for which data will be collected.
     * @return TPCResult Error code indicating success of method
     */
    public TPCResult startDataCollection(DeviceId did, int iFrequency, int iDuration)
            throws DeviceUnavailableException, DeviceOpFailedException {
        final String methodName = "startDataCollection()";
        TPCResult result = new TPCResult(RC_FAILURE);
        StringBuffer sb = new StringBuffer(SBUF_SZ);
        
        getLogger().traceEntry(CLASSNAME, "startDataCollection()", buildEntryTraceString(did));
        
        // Repeated start requests are idempotent. They report success with the existing access
        // point string and log the started message again.
        if (dataCollectionActive_)
        {
            result.setRc(RC_SUCCESS);
            result.setResults(new String[]{pollingContext_.getStrAccPt()});
            
            int msgId = MSG_ID_INFO_CLXN_STARTED;
            TPCMessage msg = MsgUtil.getMsg(msgId, 'I', did.getInternalName());
            getLogger().logCollectorMsg(msg, did);
            
            sb.append("Data collection has already been started for device ").append(did.getInternalName());
        }
        else
        {
        	// Builds a fresh context and adjusts timeouts. A build failure throws
        	// DeviceOpFailedException rather than returning RC_FAILURE.
        	int ret = updateDataCollectionState(did, iFrequency);
            
            if (ret == RC_SUCCESS)
            {
                // Collection counts as started only if statistics for one port can actually be
                // retrieved. Otherwise the result stays RC_FAILURE and the flag stays false.
                if (pingSwitchForPerformanceStatistics(pollingContext_) == RC_SUCCESS)
                {
                    dataCollectionActive_ = true;
                    
                    result.setRc(RC_SUCCESS);
                    // The result string is "address,namespace" of the agent, as built in
                    // buildPollingContext.
                    result.setResults(new String[]{pollingContext_.getStrAccPt()});
                    
                    // Start background polling for this device's FC ports
                    PmFabricCache.getInstance().registerSwitch(did.getInternalName(), pollingContext_);
                    
                    int msgId = MSG_ID_INFO_CLXN_STARTED;
                    TPCMessage msg = MsgUtil.getMsg(msgId, 'I', did.getInternalName());
                    getLogger().logCollectorMsg(msg, did);
                    
                    sb.append("Data collection successfully started for device ").append(
                            did.getInternalName()).append(", strAccPt= ").append(
                            result.getResults()[0]);
                }
                else
                {
                	// No exception is thrown here. The caller sees RC_FAILURE and an error is
                	// logged.
                	int msgId = MSG_ID_ERR_CLXN_NOT_STARTED;
                	TPCMessage msg = MsgUtil.getMsg(msgId, 'E', did.getInternalName());
                	getLogger().logCollectorMsg(msg, did);
                	
                	sb.append("Warning: Data collection could not be started for device ").append(
                            did.getInternalName());
                }
            }
        }
        
        sb.append("\n Ret. code = ").append(result.getRc());

        getLogger().traceExit(CLASSNAME, "startDataCollection()", sb.toString());
        
        return result;
    }
    
    /**
     * Stop data collection for the device.<br>
     * @param did
     *            device for which data was collected.
     * @return
     *      TPCResult Error code indicating success of method
     */
    public TPCResult stopDataCollection(DeviceId did) throws DeviceUnavailableException,
            DeviceOpFailedException {
        final String methodName = "stopDataCollection()";
        
        getLogger().traceEntry(CLASSNAME, "stopDataCollection()", buildEntryTraceString(did));

        // The context is dropped so that the next start or poll rebuilds it from current
        // configuration.
        pollingContext_ = null;
        
        // Stopping always reports success, even if collection was never started.
        dataCollectionActive_ = false;

        String status = STATUS_SUCCESS;
        TPCResult result = new TPCResult(RC_SUCCESS);
        result.setResults(new String[]
        {
            status
        });
    
        // Stop the background polling of the switch
        PmFabricCache.getInstance().deregisterSwitch(did.getInternalName());

        int msgId = MSG_ID_INFO_CLXN_STOPPED;
        TPCMessage msg = MsgUtil.getMsg(msgId, 'I', did.getInternalName());
      
        getLogger().logCollectorMsg(msg, did);
        
        String t1 = new StringBuffer(SBUF_SZ).append("Data collection for device: ").append(
                did.toString()).append(" successfully stoppped; status = ").append(status).append(
                ", ret code = ").append(result.getRc()).toString(); 

        getLogger().traceExit(CLASSNAME, "stopDataCollection()", t1);
        
        return result;
    }
    
    /**
     * Indicate whether data collection is active or not for the device.<br>
     * @param did
     *            device to check for collection state.
     * @return
     *      TPCResult Error code indicating the collection state, and 
     *      and result string indicating success of the method.
     */
    public TPCResult getDataCollectionStatus(DeviceId did) throws DeviceUnavailableException,
            DeviceOpFailedException {
        final String methodName = "getDataCollectionStatus()";
        
        getLogger().traceEntry(CLASSNAME, "getDataCollectionStatus()",  buildEntryTraceString(did));

        TPCResult result;
        // The return code distinguishes the state: 0 means active and 4 means inactive. The result
        // string is "Success" either way.
        if (dataCollectionActive_)
        {
            result = new TPCResult(RC_SUCCESS);
        }
        else
        {
            result = new TPCResult(4);
        }
        
        String status = STATUS_SUCCESS;
        result.setResults(new String[]
        {
            status
        });

        String t1 = new StringBuffer(SBUF_SZ).append("status = ").append(status).toString();

        getLogger().traceExit(CLASSNAME, "getDataCollectionStatus()", t1);
        
        return result;
    }
    
    /**
     * Retrieve the performance statistics of the ports of the device.
     * The polling context is (re)built if it does not exist or does not
     * belong to the given device.
     * @param did
     *            the device from which data will be collected
     * @param aptsLastData
     *            time that the last data was collected; only the first
     *            element is used
     * @param cc
     *            configuration correlator
     * @return
     *            TPCResult holding the PdPerfStatsData objects collected
     * @throws DeviceUnavailableException
     *      No response from the device
     * @throws DeviceOpFailedException
     *      Internal failure while collecting or processing data from device 
     * @throws PerfDataUnavailableException
     */
  public TPCResult pollForCounterData(DeviceId did, PerfTimestamp[] aptsLastData,
            IConfCorrelator cc)
            throws DeviceUnavailableException, DeviceOpFailedException, PerfDataUnavailableException {
        final String methodName = "pollForCounterData()";
        
        // cut the PerfTimestamp[] down to just the 1st element
        PerfTimestamp ptsLastData = null;
        // Only the first timestamp is used. A null array, or a null first element, means no
        // previous sample.
        if ((aptsLastData != null) && (aptsLastData[0] != null)) {
            ptsLastData = aptsLastData[0];
        }
        
        String ts1 = new StringBuffer(SBUF_SZ).append(" did=").append(did).append(
                ", calLastData=").append(ptsLastData).toString();
        
        getLogger().traceEntry(CLASSNAME, "pollForCounterData()", ts1);

        // A context for a different device is a hard error. A device id that is equal but not
        // identical instead falls through to a rebuild below.
        if (pollingContext_ != null && !pollingContext_.getDeviceId().equals(did)) {
            int msgId = MSG_ID_ERR_DEV_ID_MISMATCH;
            TPCMessage msg = MsgUtil.getMsg(msgId, 'E', did.getInternalName());

            throw new DeviceOpFailedException(msg, null);
        }
        // Rebuilds when there is no context or when the identity differs in details. It keeps the
        // previous interval length if a context exists; otherwise it uses the monitor policy.
        if (pollingContext_ == null || !pollingContext_.getDeviceId().isIdentical(did)) {
            int len = pollingContext_ == null ? (int) parent.getMonitorPolicy().getIntervalLength()
                    : pollingContext_.getIntervalLen();
            int ret = updateDataCollectionState(did, len);
            if (ret != RC_SUCCESS) {
                int msgId = MSG_ID_ERR_BLD_POLL_STATE;
                TPCMessage msg = MsgUtil.getMsg(msgId, 'E', did.getInternalName());
                getLogger().traceExit(
                        CLASSNAME,
                        "pollForCounterData()",
                        "Data Collection failed - failed to initialize the Polling Context for the device. See the Log");
                TPCResult result = new TPCResult(RC_FAILURE, msg);

                return result;
            } else {
                // Inform PmFabricCache about the new polling context
                PmFabricCache.getInstance().setPollingContext(did.getInternalName(), pollingContext_);
            }
        }
        
        Hashtable customParams = new Hashtable();
        // The empty value is a placeholder. buildDiscoveryParameters replaces "SYSTEM" with a
        // Switch built from the device id.
        customParams.put("SYSTEM", "");
        // Rate statistics are requested only if the last collection returned them, or if the
        // switch is recognised by isBcdMcdSwitchWWN. 0 disables them and 1 enables them.
        if (!bFcPortRateStatisticsSupported_ && !FabricDbAccess.isBcdMcdSwitchWWN(did.getInternalName())) {
        	customParams.put("FcPortRateStatistics COLLECTION", new Integer(0));
        } else {
	        // enable rate
	        customParams.put("FcPortRateStatistics COLLECTION", new Integer(1));
        }
        Hashtable discoveryParameters = buildDiscoveryParameters(did, pollingContext_,
                customParams);
        // A null return means the Switch object could not be built or an unknown key was passed.
        // The poll fails without contacting the device.
        if (discoveryParameters == null) {
            int msgId = MSG_ID_ERR_BLD_DISC_PARAMS;
            TPCMessage msg = MsgUtil.getMsg(msgId, 'E', devName_);
            getLogger().logCollectorMsg(msg, did);
            
            throw new DeviceOpFailedException(msg, null);
        }

        // A null correlator is accepted here. allowNullCfgCor is false, so the association
        // collector drops statistics when the correlator is null.
        List outputDataList = collectFCPortAndRateStats(discoveryParameters, cc, false,
                pollingContext_, "PmFabricGetSwitchPortsAndStatistics", ptsLastData);
        
        TPCResult result = new TPCResult(RC_SUCCESS);
        result.setResults((PdPerfStatsData[]) outputDataList.toArray(new PdPerfStatsData[0]));
        
        int numPorts = pollingContext_.getNumPorts();
        int numStats = outputDataList.size();
        StringBuffer sb1 = new StringBuffer(SBUF_SZ);
        sb1.append("Device has: ").append(numPorts).append(" ports, Returning ").append(numStats)
                .append(" performance statistics instances.");
        // Fewer statistics than configured ports only adds a warning to the trace. The result is
        // still returned as success.
        if (numStats < numPorts)
        {
            sb1.append("WARNING: the number of statistics instances collected").append(
                    " for the device does not match the number of ports; ").append(
                    "If no unrecognized ids were reported during this ").append(
                    "interval, then this could indicate a problem with the").append(
                    " device, and/or the CIM/OM used to access it. ");
        }
        
        getLogger().traceExit(CLASSNAME, "pollForCounterData()", sb1.toString());
        
        return result;
    }
    
    /**
     * Updates the collection state of the device by initializing the polling
     * context with new device configuration information. Also adjusts the
     * timeouts if warranted based on the new port configuration.<br>
     * @param did
     * @param iFrequency
     * @return rc
     * @throws DeviceUnavailableException
     * @throws DeviceOpFailedException
     */
    public int updateDataCollectionState(DeviceId did, int iFrequency)
            throws DeviceUnavailableException, DeviceOpFailedException {
        final String methodName = "updateDataCollectionState()";
        
        getLogger().traceEntry(CLASSNAME, "updateDataCollectionState()", buildEntryTraceString(did));
        
        int result = RC_FAILURE;
        
        try
        {
            // re-initialize Polling Context with new Configuration Data
            pollingContext_ = buildPollingContext(did);
            if (pollingContext_ == null)
            {
                int msgId = this.MSG_ID_ERR_BLD_POLL_STATE_EXCP;
                
                TPCMessage msg = MsgUtil.getMsg(msgId, 'E', did.getInternalName());
                throw new DeviceOpFailedException(msg, null);
            }
            
            // The interval length is stored so that later rebuilds in pollForCounterData can reuse
            // it.
            pollingContext_.setIntervalLen(iFrequency);
            
            result = RC_SUCCESS;
        }
        catch (Exception e)
        {
            // Every failure, including the null-context exception thrown just above, ends here and
            // is rethrown with the same message id. So this method either returns RC_SUCCESS or
            // throws.
            getLogger().traceException(this, "updateDataCollectionState()", e,
                    did.getInternalName() + ": Exception occurred while building the poll state context.");
            
            int msgId = this.MSG_ID_ERR_BLD_POLL_STATE_EXCP;
            
            TPCMessage message = MsgUtil.getMsg(msgId, 'E', did.getInternalName());
            throw new DeviceOpFailedException(message, e);
        }

        // Confirm whether the current timeout values will work and adjust
        // those that should be adjusted
        adjustTimeoutLimitsIfNecessary();
        
        String t1 = new StringBuffer(SBUF_SZ).append(
                "CounterDataServiceSwitchCim.updateDataCollection: ret. code = ").append(result)
                .toString();

        getLogger().traceExit(CLASSNAME, "updateDataCollectionState()", t1);
        
        return result;
    }
    
    /**
     * Raises the step and operation timeouts when they are below the default
     * minimum or too small for the number of ports of the device, and caps
     * them at the default maximum.<br>
     * Assumes that the port configuration has already been collected. 
     */
    private void adjustTimeoutLimitsIfNecessary() {
        final String methodName = "adjustTimeoutLimitsIfNecessary()";
        getLogger().traceEntry(CLASSNAME, "adjustTimeoutLimitsIfNecessary()");
        StringBuffer sb = new StringBuffer(SBUF_SZ);

        sb.append("Step timeout value=  ").append(stepTimeout_).append(
                " sec., Operation timeout value=  ").append(operationTimeout_).append(" sec.");
        
        // stepTimeout_ is a field, so a raised value carries over to later calls. The timeouts
        // never shrink back when the port count drops.
        if (stepTimeout_ < DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC) {
            stepTimeout_ = DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC;
            sb.append(", Adjusted step timeout to: ").append(stepTimeout_);
        }

        if (operationTimeout_ < DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC) {
            // A low operation timeout is raised to 600 rather than 300, keeping it at twice the
            // minimum step value.
            operationTimeout_ = DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC * OPERATION_TIMEOUT_MULTIPLIER;
            sb.append(", Adjusted operation timeout to: ").append(operationTimeout_);
        }
        
        // With no context or zero ports, only the minimum floors apply.
        if (pollingContext_ != null && pollingContext_.getNumPorts() > 0) {
            
            int numPorts = pollingContext_.getNumPorts();
            
            // Adjustment happens only when the current step timeout is below 4 seconds per port.
            // The operation timeout is then reset to 600 even if it was larger.
            if (stepTimeout_ < (numPorts * PER_PORT_STEP_TIMEOUT_VALUE_SEC)) {
                stepTimeout_ = (PER_PORT_STEP_TIMEOUT_VALUE_SEC * numPorts);
                operationTimeout_ = DFLT_MIN_STEP_AND_OPERATION_TIMEOUT_VAL_SEC * OPERATION_TIMEOUT_MULTIPLIER;
                // The operation timeout must cover the whole step, so it is never left below the
                // step timeout.
                if (stepTimeout_ > operationTimeout_) {
                    operationTimeout_ = stepTimeout_;
                }
                
                // Cap the values for large switches
                if (stepTimeout_ > DFLT_MAX_STEP_AND_OPERATION_TIMEOUT_VAL_SEC) {
                    stepTimeout_ = DFLT_MAX_STEP_AND_OPERATION_TIMEOUT_VAL_SEC;
                }
                if (operationTimeout_ > DFLT_MAX_STEP_AND_OPERATION_TIMEOUT_VAL_SEC) {
                    operationTimeout_ = DFLT_MAX_STEP_AND_OPERATION_TIMEOUT_VAL_SEC;
                }
                
                sb.append(". Device has: ").append(numPorts).append(" ports;").append(
                        " Adjusted step timeout to: ").append(stepTimeout_).append(
                        ", Adjusted operation timeout to: ").append(operationTimeout_);

            }
        } else {
            getLogger().traceMsg(CLASSNAME, "adjustTimeoutLimitsIfNecessary()",
                    "Warning: PollingContext not properly initialized");
        }
        
        // Update polling context if its not null
        if (pollingContext_ != null) {
            pollingContext_.setStepTimeout(stepTimeout_);
            pollingContext_.setOpTimeout(operationTimeout_);
        }
        
        getLogger().traceExit(CLASSNAME, "adjustTimeoutLimitsIfNecessary()", sb.toString());
    }        
    
    /**
     * Builds the polling context for the device from its switch and port
     * configuration and the CIM/OM of the agent.
     * @param did
     * @return the polling context, or null if it could not be built
     * @throws Exception
     */
    private SwitchPollingContext buildPollingContext(DeviceId did) throws Exception {
        final String methodName = "buildPollingContext()";
        
        String ts1 = new StringBuffer(SBUF_SZ).append("DeviceId= ").append(did).toString();
        getLogger().traceEntry(CLASSNAME, "buildPollingContext()", ts1);
        
        SwitchPollingContext pollingContext = new SwitchPollingContext(did);
        
        CdSwitchConfig switchConfig = null;
        CdPortConfig[] portConfig = null;
        try {
            switchConfig = getConfigServiceProxy(did).getSwitchConfig(did);
            portConfig = getConfigServiceProxy(did).getPortConfig(did);
        } catch (IllegalArgumentException e) {
            getLogger().traceMsg(CLASSNAME, "buildPollingContext()",
                    " Invalid Device Id ! Got exception :");
            getLogger().traceException(CLASSNAME, "buildPollingContext()", e);
            getLogger().traceExit(CLASSNAME, "buildPollingContext()", "Returning: <null>");
            
            return null;
        }
        if (switchConfig == null) {
            getLogger()
                    .traceExit(
                            CLASSNAME,
                            "buildPollingContext()",
                            " Could not retrieve configuration of switch from DB, returning: <null>");
            
            return null;
        }
        
        if (portConfig == null) {
            getLogger()
                    .traceExit(
                            CLASSNAME,
                            "buildPollingContext()",
                            " Could not retrieve configuration of switch ports from DB, returning: <null>");
            
            return null;
        }
        
        // Port keys are required. pingSwitchForPerformanceStatistics reads element 0, and the
        // "PORT IDS" parameter is built from them.
        if ((switchConfig.getPortKeys() == null) || (switchConfig.getPortKeys().length == 0)) {
            getLogger()
                    .traceExit(
                            CLASSNAME,
                            "buildPollingContext()",
                            " Could not retrieve complete switch configuration from DB:  no Port configuration ! Returning: <null>");
            
            return null;
        }
        
        pollingContext.setConfig(switchConfig);
        pollingContext.setPortCfg(portConfig);
        
        // Set before the agent check, so the name is updated even when the method then returns
        // null.
        devName_ = PmControl.getDeviceName(did);
        
        // Cimom array
        if (getAgent() != null) {
            // The order is address, namespace, user name, password. Element 0 (the address) is
            // used by the cache collector to look up the switch of each port.
            pollingContext.setCimom(new String[]
            {
                    getAgent().getAddress(), getAgent().getNamespace(), getAgent().getUsername(),
                    getAgent().getPassword()
            });
            pollingContext.setStrAccPt(getAgent().getAddress() + "," + getAgent().getNamespace());
        } else {
            getLogger().traceExit(CLASSNAME, "buildPollingContext()",
                    " could not retrieve a valid CIM/OM to access the device, returning: <null>");
            
            return null;
        }
        
        getLogger().traceExit(CLASSNAME, "buildPollingContext", pollingContext.toString());
        
        return pollingContext;
    }                             
    
    /**
     * Collects the performance statistics of the first port of the switch
     * to check that statistics can be retrieved.
     * 
     * @param pollingContext
     * @return 0 if statistics were collected, -1 otherwise
     * @throws DeviceUnavailableException
     * @throws DeviceOpFailedException
     */
    private int pingSwitchForPerformanceStatistics(SwitchPollingContext pollingContext)
            throws DeviceUnavailableException, DeviceOpFailedException {
        
        final String methodName = "pingSwitchForPerformanceStatistics";
        
        int retVal = RC_FAILURE;
        
        getLogger().traceEntry(CLASSNAME, "pingSwitchForPerformanceStatistics");

        Hashtable customParams = new Hashtable();
        // Relies on buildPollingContext having rejected configurations with no port keys.
        int portId = pollingContext.getConfig().getPortKeys()[0];    
        customParams.put("PORT ID", new Integer(portId));
        // enable rate
        customParams.put("FcPortRateStatistics COLLECTION", new Integer(1));
        
        // Uses the field pollingContext_ rather than the parameter. Callers pass that same field,
        // so the two agree.
        Hashtable discoveryParameters = buildDiscoveryParameters(pollingContext_.getDeviceId(), pollingContext_,
                customParams);
        
        if (discoveryParameters == null) {
            int msgId = MSG_ID_ERR_BLD_DISC_PARAMS;
            
            TPCMessage msg = MsgUtil.getMsg(msgId, 'E', devName_);
            
            getLogger().logCollectorMsg(msg, pollingContext_.getDeviceId());
            getLogger().traceExit(CLASSNAME, "pingSwitchForPerformanceStatistics", String.valueOf(retVal));
            
            return retVal;
        }
        
        // A discovery process name other than the full-switch process always takes the association
        // path, with no correlator and statistics kept.
        List outputDataList = collectFCPortAndRateStats(discoveryParameters, null, true,
                pollingContext_, "PmFabricGetASwitchPortAndItsStatistics", null);
        
       
        String ts1;
        // A non-null list counts as success even when it is empty, so the check passes if the
        // discovery process completes without error.
        if (outputDataList == null)
        {
            ts1 = new StringBuffer(SBUF_SZ).append(
                    " No SMI-S Switch Profile performance statistics").append(
                            " were returned for the port with id: ").append(portId).toString();
        }
        else
        {
            ts1 = new StringBuffer(SBUF_SZ).append(
                    " SMI-S Switch Profile performance statistics").append(
                            " were collected for the port with id: ").append(portId).append(
                                    ". bFcPortRateStatisticsSupported_= ").append(
                                            bFcPortRateStatisticsSupported_).toString();

            retVal = RC_SUCCESS;
        }
        
        getLogger().traceMsg(CLASSNAME, "pingSwitchForPerformanceStatistics", ts1);

        ts1 = new StringBuffer(SBUF_SZ).append(" Return code: ").append(retVal).toString();
        getLogger().traceExit(CLASSNAME, "pingSwitchForPerformanceStatistics", ts1);
        
        return retVal;
    }
    
    /**
     * Output handler that collects the performance statistics of the ports
     * returned by a discovery process and stores them into a Vector.
     */
    static public class FCPortAndRateStatsCollector implements PmDiscoveryProxy.IOutputHandler, ISwitchStatsCollector {
        
        public static final int FCPORT_IDX = 0;
        public static final int STATS_IDX = 1;
        public static final int RATE_STATS_IDX = 2;
        /**
         * 3 means the port, its statistics and its rate statistics. A list of 2 means the rate
         * statistics are absent.
         */
        public static final int NUM_RET_PARAMS = 3; // FCPort, FCPStats, & FCPRStats
        
        private static final String CLASSNAME = FCPortAndRateStatsCollector.class.getName();
        
        private Vector statsList_;
        
        /**
         * list of component Ids of stats that were received but not processed
         */
        private final List unrecognizedIds_;
        
        private final ILoggingService loggingService_;
        
        private final IConfCorrelator correlator_;
        
        private final SwitchPollingContext context_;
        
        /**
         * Flag indicating whether to keep the statistics when no
         * correlator is set
         */
        private final boolean allowNullCfgCorrelator_;
        
        /**
         * Count of the number of component IDs that were either null
         * or invalid.
         */
        private int numNullOrInvalidCompIds_;
        
        /**
         * Count of the number of device timestamps that were null and
         * substituted
         */
        private int numSubstitutedNullDeviceTs_;
        
        private int numSubstitutedNullPortOpStatus_;
        
        /**
         * Flag used to save off whether per port FcPortRateStatistics
         * were collected for this device
         */
        private boolean bFcPortRateStatisticsWereCollected_;
        
        public FCPortAndRateStatsCollector(IConfCorrelator correlator, boolean allowNullCfgCorrelator,
                SwitchPollingContext context, ILoggingService loggingService) {
            final String methodName = "FCPortAndRateStatsCollector()";
            
            statsList_ = new Vector();
            // Nothing in this class adds to this list, so getUnrecognizedIds returns it empty.
            unrecognizedIds_ = new Vector();
            //-----------------------------
            //Copy in all globals
            //-----------------------------
            correlator_ = correlator;
            context_ = context;
            loggingService_ = loggingService;
            allowNullCfgCorrelator_ = allowNullCfgCorrelator;
            //-----------------------------
            //Initialize counts
            //-----------------------------
            numNullOrInvalidCompIds_ = 0;
            numSubstitutedNullDeviceTs_ = 0;
            numSubstitutedNullPortOpStatus_ = 0;
            bFcPortRateStatisticsWereCollected_ = false;
            
            //-----------------------------
            //Trace entry + constructor contents ...
            //-----------------------------
            loggingService_.traceEntry(CLASSNAME, "FCPortAndRateStatsCollector()");
            String ts1 = new StringBuffer(SBUF_SZ).append("Device name= ").append(
                    context.getDeviceId().getInternalName()).append("; WWN= ").append(
                            context.getConfig().getWWN()).toString();
            
            loggingService_.traceMsg(CLASSNAME, "FCPortAndRateStatsCollector()", ts1);
            loggingService_.traceExit(CLASSNAME, "FCPortAndRateStatsCollector()");

        }
        
        public void handleOutput(Object outputObject, int position, Object contextObject) {
            final String methodName = "handleOutput()";
            
            loggingService_.traceEntry(CLASSNAME, "handleOutput()",
                    new StringBuffer(SBUF_SZ).append(
                            "position of input object= ").append(position).toString());
            if ((outputObject != null) && (outputObject instanceof ArrayList)) {
                
                loggingService_.traceMsg(CLASSNAME, "handleOutput()",
                        new StringBuffer(SBUF_SZ)
                                .append("Attempting to extract ")
                                .append("expected return object ...").toString());

                ArrayList aList = (ArrayList) outputObject;
                //-----------------------------
                // Expect the FCPort and its statistics, optionally followed
                // by its rate statistics
                //-----------------------------
                if ((aList.size() == NUM_RET_PARAMS && aList.get(FCPORT_IDX) instanceof CIMInstance && aList.get(STATS_IDX) instanceof CIMInstance)
                        || (aList.size() == (NUM_RET_PARAMS - 1)
                                && aList.get(FCPORT_IDX) instanceof CIMInstance && aList
                                .get(STATS_IDX) instanceof CIMInstance))
                {
                    try
                    {
                        CIMInstance fcPort = (CIMInstance) aList.get(FCPORT_IDX);
                        CIMInstance fcPortStats = (CIMInstance) aList.get(STATS_IDX);
                        
                        CIMInstance fcPortRateStats = null;
                        // The flag reflects only the most recent port handled. A final port
                        // without rate statistics clears it, even if earlier ports had them.
                        if( aList.size() == NUM_RET_PARAMS && aList.get(RATE_STATS_IDX) instanceof CIMInstance )
                        {
                            fcPortRateStats = (CIMInstance)aList.get(RATE_STATS_IDX);
                            bFcPortRateStatisticsWereCollected_ = true;
                        } else {
                            fcPortRateStats = null;
                            bFcPortRateStatisticsWereCollected_ = false;
	                        loggingService_.traceMsg( CLASSNAME, methodName,
	                                new StringBuffer(SBUF_SZ).append("WARNING: No FCPortRateStatistics were ").append(
	                                        " returned by the device; ").append(
	                                                "hence, some metrics will not be available").toString());
                        }
                        
                        // Extract attributes that are required for building stats objects
                        // PermanentAddress is the WWN of the port
                        Object permAddressObj = CIMInstanceHelper.getCIMProperyValue(fcPort, "PermanentAddress");
                        String DeviceID = PmCimUtilities.extractStringProperty(fcPort, "DeviceID");                                                                                                
                        short[] opStatus = PmCimUtilities.extractShortArrayProperty(fcPort, "OperationalStatus");
                        
                        ArrayList fcPortInfoList = new ArrayList();
                        Integer opStat = null;
                        // Only the first OperationalStatus value is passed on. A missing array
                        // passes null, which PmFabricUtilities counts as a substituted value.
                        if (opStatus != null) {
                            opStat = new Integer(opStatus[0]);
                        }                        
                        // The order of this list is DeviceID, PermanentAddress, status value, as
                        // consumed by buildPerfStatsFromCimStats.
                        fcPortInfoList.add(DeviceID);
                        fcPortInfoList.add(permAddressObj);
                        fcPortInfoList.add(opStat);
                        
                        Hashtable statsAndStatFlags = PmFabricUtilities.buildPerfStatsFromCimStats(correlator_, context_, fcPortInfoList, fcPortStats, fcPortRateStats);
                        
                        Vector stats = (Vector) statsAndStatFlags.get("STATS VECTOR");
                        //-----------------------------
                        //Update flags and global info (only)
                        //-----------------------------
                        int numNullOrInvalidCompIds = ((Integer) statsAndStatFlags.get("Number of NULL or INVALID ComponentId values")).intValue();
                        if (numNullOrInvalidCompIds > 0) {
                            numNullOrInvalidCompIds_ += numNullOrInvalidCompIds;
                        }
                        
                        // Add elements of vector to our overall stats list
                        if ((correlator_ != null) || (correlator_ == null && allowNullCfgCorrelator_))
                            statsList_.addAll(stats);
                        
                        int numSubst = ((Integer) statsAndStatFlags
                                .get("Number of NULL StatisticTime values")).intValue();
                        if (numSubst > 0) {
                            numSubstitutedNullDeviceTs_ += numSubst;
                        }
                        
                        int numSubstOpStat = ((Integer) statsAndStatFlags
                                .get("Number of NULL FcPort.OperationalStatus values")).intValue();
                        if (numSubstOpStat > 0) {
                            numSubstitutedNullPortOpStatus_ += numSubstOpStat;
                        }
                    } catch (ParseException e) {
                        int msgId = MSG_ID_WRN_CIM_PARSE;
                        TPCMessage msg = MsgUtil.getMsg(msgId, 'W', context_.getDeviceId().getInternalName());
                        
                        loggingService_.logCollectorMsg(msg, context_.getDeviceId());
                        
                        // Log this exception, skip and continue with the elements
                        loggingService_.traceException(CLASSNAME, "handleOutput()", e);
                        
                        // Despite its name, this variable holds the FCPort instance. Its
                        // StatisticTime property is appended to the trace.
                        CIMInstance fcPortStats = (CIMInstance) aList.get(FCPORT_IDX);
                        loggingService_
                                .traceMsg(
                                        CLASSNAME,
                                        "handleOutput()",
                                        new StringBuffer(SBUF_SZ)
                                                .append("FCPortStatistics and/or FCPortRateStatistics ")
                                                .append(" CIM object does not have expected format, ")
                                                .append(" the data in it are ignored.")
                                                .append(PmCimUtilities
                                                        .extractStringProperty(fcPortStats, "StatisticTime"))
                                                .toString());
                        
                    }
                } else {
                    int msgId = MSG_ID_ERR_STATS_FMT;
                    
                    TPCMessage msg = MsgUtil.getMsg(msgId, 'E', context_.getDeviceId().getInternalName());
                    loggingService_.logCollectorMsg(msg, context_.getDeviceId());
		
                    loggingService_.traceMsg(CLASSNAME, "handleOutput()",
                            new StringBuffer(SBUF_SZ)
                                    .append("Internal error in PM Fabric data collection.  ")
                                    .append("Return values do not adhere to expected format: ")
                                    .append("{CIMInstance}").toString());
                }
            } else {
                if (outputObject == null)
                {
                    loggingService_.traceMsg(CLASSNAME, "handleOutput()",
                            new StringBuffer(SBUF_SZ)
                                    .append("WARNING: input object was <null>, ").append(
                                            " and was not processed ...").toString());
		}
                if (!(outputObject instanceof ArrayList)) {
                    loggingService_.traceMsg(CLASSNAME, "handleOutput()",
                            new StringBuffer(SBUF_SZ)
                                    .append("WARNING: input object was of an unexpected type ")
                                    .append(" and was not processed ").append(
                                            "(expected an ArrayList object) ...").toString());
                }
            }
            loggingService_.traceExit(CLASSNAME, "handleOutput()");
        }
        
        public Vector getStatsList() {
            return statsList_;
        }   
        
        public List getUnrecognizedIds() {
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
    
    /**
     * Output handler that collects the performance statistics returned by a
     * CIM/OM for the ports of several switches and stores them per switch WWN.
     */
    static public class CimomFCPortAndRateStatsCollector implements PmDiscoveryProxy.IOutputHandler, ISwitchStatsCollector {
        
        public static final int FCPORT_IDX = 0;
        public static final int STATS_IDX = 1;
        public static final int RATE_STATS_IDX = 2;
        public static final int NUM_RET_PARAMS = 3; // FCPort, FCPStats, & FCPRStats
        
        /**
         * Uses the other collector's class name, so trace entries from this class appear under
         * FCPortAndRateStatsCollector.
         */
        private static final String CLASSNAME = FCPortAndRateStatsCollector.class.getName();
        
        private static final ILoggingService loggingService_ = PmControl.getInstance().getLoggingService();
        
        /**
         * Key: strSwitchWwn, Value: Vector of stats list for that switch ...
         */
        private HashMap statsList_;
        
        private final SwitchPollingContext context_;
        
        /**
         * Key: strSwitchWwn, Value: Int of numSubstitutedNullDeviceTs_
         */
        private HashMap numSubstitutedNullDeviceTs_;
        
        /**
         * Key: strSwitchWwn, Value: Int of numSubstitutedNullPortOpStatus_
         */
        private HashMap numSubstitutedNullPortOpStatus_;
        
        /**
         * Key: strSwitchWwn, Value: bFcPortRateStatsWereCollected_
         */
        private HashMap bFcPortRateStatsWereCollected_;
        
        /**
         * Latest error message produced while handling output
         */
        private TPCMessage errorMsg;
        
        public CimomFCPortAndRateStatsCollector(SwitchPollingContext context) {
            final String methodName = "CimomFCPortAndRateStatsCollector()";
            
            statsList_ = new HashMap();
            //-----------------------------
            //Copy in all globals
            //-----------------------------
            context_ = context;
            //-----------------------------
            //Initialize counts
            //-----------------------------
            bFcPortRateStatsWereCollected_ = new HashMap();
            numSubstitutedNullDeviceTs_ = new HashMap();
            numSubstitutedNullPortOpStatus_ = new HashMap();
            
            //-----------------------------
            //Trace entry + constructor contents ...
            //-----------------------------
            loggingService_.traceEntry(CLASSNAME, "CimomFCPortAndRateStatsCollector()");
            String ts1 = new StringBuffer(SBUF_SZ)
                        .append("CIM/OM info= ").append(context.getCimom())
                        .append("Device name= ").append(
                            context.getDeviceId().getInternalName())
                                 .append("; WWN= ").append(
                            context.getConfig().getWWN()).toString();
            
            loggingService_.traceMsg(CLASSNAME, "CimomFCPortAndRateStatsCollector()", ts1);
            loggingService_.traceExit(CLASSNAME, "CimomFCPortAndRateStatsCollector()");

        }
        
        public void handleOutput(Object outputObject, int position, Object contextObject) {
            final String methodName = "handleOutput()";
            
            loggingService_.traceEntry(CLASSNAME, "handleOutput()",
                    new StringBuffer(SBUF_SZ).append(
                            "position of input object= ").append(position).toString());
            if ((outputObject != null) && (outputObject instanceof ArrayList)) {
                
                loggingService_.traceMsg(CLASSNAME, "handleOutput()",
                        new StringBuffer(SBUF_SZ)
                                .append("Attempting to extract ")
                                .append("expected return object ...").toString());

                ArrayList aList = (ArrayList) outputObject;
                //-----------------------------
                // Expect tables of ports and statistics keyed by port WWN,
                // optionally followed by a table of rate statistics
                //-----------------------------
                Hashtable fcPortTbl = null;
                Hashtable fcPortStatsTbl = null;
                Hashtable fcPortRateStatsTbl = null;
                
                // Expects the port table and the statistics table as Hashtables, with an optional
                // rate table. Lists of any other shape only set errorMsg.
                if ((aList.size() == NUM_RET_PARAMS || aList.size() == (NUM_RET_PARAMS - 1)) && (aList.get(FCPORT_IDX) instanceof Hashtable )&& (aList.get(STATS_IDX) instanceof Hashtable))
                {
                    CIMInstance curFcPortStats = null;
                    try
                    {
                    	fcPortTbl = (Hashtable) aList.get(FCPORT_IDX);
                        fcPortStatsTbl = (Hashtable) aList.get(STATS_IDX);
                        
                        if( aList.size() == NUM_RET_PARAMS && aList.get(RATE_STATS_IDX) instanceof Hashtable )
                        {
                        	fcPortRateStatsTbl = (Hashtable)aList.get(RATE_STATS_IDX);
                        } else {
	                            loggingService_.traceMsg( CLASSNAME, methodName,
	                                    new StringBuffer(SBUF_SZ).append("WARNING: No FCPortRateStatistics were ").append(
	                                            " returned by the CIMOM; ").append(
	                                                    "hence, some metrics will not be available").toString());
                        }
                        
                        int numExtracted = 0;
                        
                        // The statistics table drives the loop. Ports that have no statistics
                        // entry are never visited.
                        int numRecvd = fcPortStatsTbl.size();
                        for (Iterator it = fcPortStatsTbl.keySet().iterator(); it.hasNext();) {
                            
                        	ArrayList fcPortInfoList = null;
                        	CIMInstance fcPortStats = null;
                            CIMInstance fcPortRateStats = null;
                        	
                        	// The key of the table is the port WWN
                            String portWwn = (String) it.next();
                            // Looks up the owning switch by port WWN and by CIM/OM address. A null
                            // result means the port is skipped without being counted.
                            String switchWwn = PmFabricCache.getInstance().getSwitchForPort(portWwn, context_.getCimom()[0]);
                            if (switchWwn == null)
                                continue;
                            
                            fcPortInfoList = (ArrayList) fcPortTbl.get(portWwn);
                            fcPortStats = (CIMInstance) fcPortStatsTbl.get(portWwn);
                            curFcPortStats = fcPortStats;
                            if (fcPortRateStatsTbl != null)
                                fcPortRateStats = (CIMInstance) fcPortRateStatsTbl.get(portWwn);
                            
                            if (fcPortInfoList != null && fcPortStats != null)
                            {
                                if (fcPortRateStats != null) {
                                    Boolean bRateStatsRecvd = (Boolean) bFcPortRateStatsWereCollected_.get(switchWwn);
                                    // Once a switch has had rate statistics from any port, its
                                    // flag stays true. This differs from the per-port collector,
                                    // which keeps only the last port's state.
                                    if (bRateStatsRecvd == null || bRateStatsRecvd.booleanValue() == false)
                                        bFcPortRateStatsWereCollected_.put(switchWwn, new Boolean(true));
                                }
                                
                                // No correlator is passed here. Correlation, if any, is handled by
                                // the cache element that uses this collector.
                                Hashtable statsAndStatFlags = PmFabricUtilities.buildPerfStatsFromCimStats(null, context_, fcPortInfoList, fcPortStats, fcPortRateStats);
                                Vector stats = (Vector) statsAndStatFlags.get("STATS VECTOR");
                                
                                // The first port of a switch stores the returned Vector itself,
                                // and later ports append to it.
                                if (statsList_.get(switchWwn) != null)
                                    ((Vector) statsList_.get(switchWwn)).addAll(stats);
                                else
                                    statsList_.put(switchWwn, stats);
                                numExtracted++;
                                
                                int numSubst = ((Integer) statsAndStatFlags
                                        .get("Number of NULL StatisticTime values")).intValue();
                                // Per-switch counts are accumulated as totals. Zero counts create
                                // no map entry, and the getters report a missing entry as 0.
                                if (numSubst > 0) {
                                    // Add up the substituted timestamp count for this switch 
                                    if (numSubstitutedNullDeviceTs_.get(switchWwn) != null)
                                        numSubst += ((Integer) numSubstitutedNullDeviceTs_.get(switchWwn)).intValue();
                                    
                                    numSubstitutedNullDeviceTs_.put(switchWwn, new Integer(numSubst));
                                }
                                
                                int numSubstOpStat = ((Integer) statsAndStatFlags
                                        .get("Number of NULL FcPort.OperationalStatus values")).intValue();
                                if (numSubstOpStat > 0) {
                                    if (numSubstitutedNullPortOpStatus_.get(switchWwn) != null)
                                        numSubstOpStat += ((Integer) numSubstitutedNullPortOpStatus_.get(switchWwn)).intValue();
                                    
                                    numSubstitutedNullPortOpStatus_.put(switchWwn, new Integer(numSubstOpStat));
                                }
                            } else {
                            	loggingService_.traceMsg(CLASSNAME, "handleOutput()",
                                        new StringBuffer(SBUF_SZ)
                                            .append( "Discrepancy between port with WWN: ").append( portWwn)
                                            .append(" and its statistics ... ")
                                            .append("either the port or its associated ")
                                            .append("FCPortStatistics instance is null ")
                                            .append("... ignoring this port.").toString());
                            }                             
                        }
                        loggingService_.traceMsg(CLASSNAME, "handleOutput()",
                                new StringBuffer(SBUF_SZ)
                                        .append("Received: ").append(numRecvd).append(" correlated ports and statistics tuples, ")
                                        .append(" extracted: ").append(numExtracted).append(" tuples of interest.").toString());
                    } catch (ParseException e) {
                        errorMsg = MsgUtil.getMsg(MSG_ID_WRN_CIM_PARSE, 'W', context_.getDeviceId().getInternalName());
                        
                        // Log this exception, skip and continue with the elements
                        loggingService_.traceException(CLASSNAME, "handleOutput()", e);
                        
                        // The statistics instance of the port being handled, if any, supplies
                        // the StatisticTime shown in the trace.
                        CIMInstance fcPortStats = curFcPortStats;
                        loggingService_
                                .traceMsg(
                                        CLASSNAME,
                                        "handleOutput()",
                                        new StringBuffer(SBUF_SZ)
                                                .append("FCPortStatistics and/or FCPortRateStatistics ")
                                                .append(" CIM object does not have expected format, ")
                                                .append(" the data in it are ignored.")
                                                .append(fcPortStats == null ? null : PmCimUtilities
                                                        .extractStringProperty(fcPortStats, "StatisticTime"))
                                                .toString());
                        
                    }
                } else {
                    errorMsg = MsgUtil.getMsg(MSG_ID_ERR_STATS_FMT, 'E', context_.getDeviceId().getInternalName());
		
                    loggingService_.traceMsg(CLASSNAME, "handleOutput()",
                            new StringBuffer(SBUF_SZ)
                                    .append("Internal error in PM Fabric data collection.  ")
                                    .append("Return values do not adhere to expected format: ")
                                    .append("{CIMInstance}").toString());
                }
            } else {
                if (outputObject == null)
                {
                    loggingService_.traceMsg(CLASSNAME, "handleOutput()",
                            new StringBuffer(SBUF_SZ)
                                    .append("WARNING: input object was <null>, ").append(
                                            " and was not processed ...").toString());
		}
                if (!(outputObject instanceof ArrayList)) {
                    loggingService_.traceMsg(CLASSNAME, "handleOutput()",
                            new StringBuffer(SBUF_SZ)
                                    .append("WARNING: input object was of an unexpected type ")
                                    .append(" and was not processed ").append(
                                            "(expected an ArrayList object) ...").toString());
                }
            }
            loggingService_.traceExit(CLASSNAME, "handleOutput()");
        }
        
        public TPCMessage getErrorMsg() {
            return errorMsg;
        }
        
        /**
         * The no-argument getters use the context device's internal name as the switch WWN key.
         */
        public Vector getStatsList() {
            return getStatsList(context_.getDeviceId().getInternalName());
        }   
        
        public Vector getStatsList(String strWwn) {
            Vector vecRetVal = (Vector) statsList_.get(strWwn);
            // An unknown WWN yields a new empty Vector rather than null, so callers may call
            // size() directly.
            return (vecRetVal == null ? new Vector() : vecRetVal);
        }   
        
        public int getNumSubstitutedNullDeviceTs() {
            return getNumSubstitutedNullDeviceTs(context_.getDeviceId().getInternalName());
        }
        
        public int getNumSubstitutedNullDeviceTs(String strWwn) {
            Integer iRetVal = (Integer) numSubstitutedNullDeviceTs_.get(strWwn);
            return (iRetVal == null ? 0 : iRetVal.intValue());
        }
        
        public int getNumSubstitutedNullPortOpStatus() {
            return getNumSubstitutedNullPortOpStatus(context_.getDeviceId().getInternalName());
        }
        
        public int getNumSubstitutedNullPortOpStatus(String strWwn) {
            Integer iRetVal = (Integer) numSubstitutedNullPortOpStatus_.get(strWwn);
            return (iRetVal == null ? 0 : iRetVal.intValue());
        }
        
        public boolean wereFcPortRateStatisticsCollected() {
            return wereFcPortRateStatisticsCollected(context_.getDeviceId().getInternalName());
        }
        
        public boolean wereFcPortRateStatisticsCollected(String strWwn) {
            Boolean bRetVal = (Boolean) bFcPortRateStatsWereCollected_.get(strWwn);
            return (bRetVal == null ? false : bRetVal.booleanValue());
        }
    }
    
    /**
     * Common view of both collectors, read by collectFCPortAndRateStats after collection.
     */
    public static interface ISwitchStatsCollector {
        public Vector getStatsList();
        public int getNumSubstitutedNullDeviceTs();
        public int getNumSubstitutedNullPortOpStatus();
        public boolean wereFcPortRateStatisticsCollected();
    }
    
    /**
     * Collects the FC port and rate statistics, either from the fabric cache
     * (enumeration approach) or by invoking the given discovery process
     * (association approach). Messages and exceptions reported by the
     * collection are logged and rethrown.
     * @param parameters
     *      Hashtable containing all parameters for the discovery process
     * @param correlator
     *      configuration correlator, may be null
     * @param allowNullCfgCor
     *      whether to keep statistics when no correlator is set
     * @param context
     *      polling context of the device
     * @param discProcessName
     *      name of the discovery process to invoke
     * @param ptsLastData
     *      time that the last data was collected
     * @return list of statistics collected
     */
    private List collectFCPortAndRateStats(Hashtable parameters, IConfCorrelator correlator,
            boolean allowNullCfgCor, SwitchPollingContext context, String discProcessName, PerfTimestamp ptsLastData)
            throws DeviceUnavailableException, DeviceOpFailedException {
        final String methodName = "collectFCPortAndRateStats()";
        
        getLogger().traceEntry(CLASSNAME, "collectFCPortAndRateStats()", discProcessName);

    	ISwitchStatsCollector collector = null;
    	String strSwitchWwn = context.getDeviceId().getInternalName();

    	// Use the enumeration approach for full port polls when the cache prefers it
    	String strProcName = "PmFabricGetSwitchPortsAndStatistics";
    	// Enumeration is considered only for the full-switch process and only when the cache
    	// prefers it for the current time and port thresholds. The single-port ping therefore
    	// always runs the discovery process.
    	if (discProcessName.equals(strProcName) && 
    	        PmFabricCache.getInstance().isEnumerationPreferred(pollingContext_, Calendar.getInstance(), minPortRatio_, maxPortLimit_)) {
    	    getLogger().traceMsg(CLASSNAME, "collectFCPortAndRateStats()", "Using Enumeration approach ... " );
    		// The cache returns a PmFabricCacheElement. The casts below rely on that.
    		collector = PmFabricCache.getInstance().getCollector(strSwitchWwn, ptsLastData, correlator, parameters, true);
    		
    		// Log messages if any
    		Vector vecMsgs = ((PmFabricCacheElement) collector).getMessages();
    		if (vecMsgs != null) {
    			for (int i=0; i < vecMsgs.size(); i++) {
    				getLogger().logCollectorMsg((TPCMessage) vecMsgs.elementAt(i), context.getDeviceId());
    			}
    		}
    		
    		// look for any exceptions that may have been caught
    		Exception excErr = ((PmFabricCacheElement) collector).getException();
    		// Only the two device exception types are rethrown. Any other recorded exception is
    		// ignored, and whatever statistics are held are returned.
    		if (excErr != null) {
    			if (excErr instanceof DeviceOpFailedException) {
    				throw (DeviceOpFailedException) excErr;
    			} else if (excErr instanceof DeviceUnavailableException) {
    				throw (DeviceUnavailableException) excErr;
    			}
    		}
    	} else {
    	    getLogger().traceMsg(CLASSNAME, "collectFCPortAndRateStats()", "Using Association approach ... " );
    		collector = new FCPortAndRateStatsCollector(correlator, allowNullCfgCor, context, getLogger());

    		TPCAsyncResult result = null;
    		try {
    			result = PmDiscoveryProxy.invokeDiscoveryProcess(
    					context.getDeviceId(),
    					discProcessName,
    					parameters, (PmDiscoveryProxy.IOutputHandler) collector,
    					null,
    					stepTimeout_,
    					operationTimeout_);
    		} catch (TPCServerException e) {
    			// a timeout of either the step or operation timeouts occurred
    			int msgId = MSG_ID_ERR_DISC_TIMEOUT;

    			TPCMessage message = MsgUtil.getMsg(
    					msgId,
    					'E',
    					String.valueOf(stepTimeout_),
    					String.valueOf(operationTimeout_));
    			getLogger().logCollectorMsg(message, context.getDeviceId());
    			throw new DeviceOpFailedException(message, null);
    		}

    		// Return code 1, or status 0 or 4, is treated as failure. A generic message, 4091, is
    		// used when the result carries none.
    		if (result.getRc() == 1 || result.getStatus() == 0 || result.getStatus() == 4) {
    			TPCMessage msg = result.getTPCMessage();

    			if (msg == null) {
    				msg = MsgUtil.getMsg(4091, 'E');
    			}

    			getLogger().logCollectorMsg(msg, context.getDeviceId());
    			throw new DeviceOpFailedException(msg, result.getReturnException());
    		}
    	}
        
        // The enumeration path never returns null here, because the per-WWN getter substitutes an
        // empty Vector.
        List statsList = collector.getStatsList();
        
        int numStats = statsList.size();
        int numSubstTs = collector.getNumSubstitutedNullDeviceTs();
        int numSubstOpStatus = collector.getNumSubstitutedNullPortOpStatus();
        
        // Remember whether rate statistics were collected this time
        boolean bRateStatsCollected = collector.wereFcPortRateStatisticsCollected();
        // The supported flag follows whatever the latest collection saw, so a single poll without
        // rate statistics turns rate collection off for the next poll.
        if (bRateStatsCollected != bFcPortRateStatisticsSupported_ ) {
            bFcPortRateStatisticsSupported_ = bRateStatsCollected;
        }
        
        String ts1 = new StringBuffer(SBUF_SZ).append(" Returning ").append(numStats).append(
                " sample statistics, ").append(" Count of null device timestamps").append(
                " substituted by server timestamps= ").append(numSubstTs).append(
                ", Count of null Port Operational Status values substituted ").append(
                "by server= ").append(numSubstOpStatus)
                .append(", bFcPortRateStatisticsSupported_= ").append(bFcPortRateStatisticsSupported_).toString();
        
        getLogger().traceExit(CLASSNAME, "collectFCPortAndRateStats()", ts1);
        
        return statsList;
    }
    
    /**
     * Build a discovery process parameter structure from the set of customParams input.
     * @param did
     *      DeviceId of the device being polled.
     * @param pollingContext
     *      Context to use for generated parameters related to device being polled.
     * @param customParams
     *      Set of custom parameters for the request
     * @return
     *      Hashtable containing all parameters of interest to process
     *      Returns <code>null</code> if the customParams include an unknown
     *      key or the switch could not be built.
     */
    private Hashtable buildDiscoveryParameters(DeviceId did, 
            SwitchPollingContext pollingContext, Hashtable customParams) {
        final String methodName = "buildDiscoveryParameters()";
        
        getLogger().traceEntry(CLASSNAME, "buildDiscoveryParameters()");
        
        // Configuration parameters
        Hashtable discoveryParameters = new Hashtable();
        
        discoveryParameters.put("CIMOM", pollingContext.getCimom());
        
        discoveryParameters.put("Switch Type", new Short(getConfigDataService().getSwitchType(did)));
        
        // Set the rest of the parameters supplied by the caller
        Enumeration paramsEnum = customParams.keys();
        while (paramsEnum.hasMoreElements())
        {
            String paramKey = (String) paramsEnum.nextElement();
            // A switch that cannot be built from the device id aborts the whole parameter set with
            // null.
            if (paramKey.equals("SYSTEM")) {
                Switch fcSwitch = PmFabricUtilities.buildSwitchFromDeviceId(did);
                if (fcSwitch != null) {
                    discoveryParameters.put("SYSTEM", fcSwitch);
                }                 
                else {
                    getLogger().traceExit(CLASSNAME, "buildDiscoveryParameters()", "Returning: null");
                    return null;
                }
            }
            else if (paramKey.equals("PORT ID")) {
                discoveryParameters.put("PORT ID",
                        (Integer) customParams.get(paramKey));
            }
            else if (paramKey.equals("PORT IDS")) {
                
                // All configured port keys are sent, boxed as Integers in configuration order.
                int[] portIntIds = pollingContext.getConfig().getPortKeys();
                int numPorts = portIntIds.length;
                
                Vector portIds = new Vector();
                
                for (int i = 0; i < numPorts; i++)
                {
                    portIds.add(new Integer(portIntIds[i]));
                }
                discoveryParameters.put("PORT IDS", portIds);
            }
            else if (paramKey.equals("DEVICE ID")) {
                discoveryParameters.put("DEVICE ID", did);
            }
            else if (paramKey.equals("FcPortRateStatistics COLLECTION")) {
                discoveryParameters.put("FcPortRateStatistics COLLECTION", (Integer) customParams
                        .get(paramKey));
            }
            else {
                String ts1 = new StringBuffer(SBUF_SZ).append(
                        " Received an unknown parameter, key = ").append(paramKey).append(
                        "; Returning: <null>").toString();
                
                getLogger().traceExit(CLASSNAME, "buildDiscoveryParameters()", ts1);
                
                return null;
            }
        } // endwhile Hashtable entries processed
        
        getLogger().traceExit(CLASSNAME, "buildDiscoveryParameters()");
        
        return discoveryParameters;
    }
    
    /**
     * @return the configuration service proxy
     */
    private static IConfigDataService getConfigServiceProxy(DeviceId deviceId) {
        // The device id is not consulted. The shared configuration service cds is always returned.
        return cds;
    }

    /**
     * Checks whether the agent may manage the switch, based on the
     * namespace and embedding of the agent.
     */
    public static boolean isManagedByAgent(DeviceId devId, CdAgentConfig agent) {
        String CLASS = "CounterDataServiceSwitchCim";
        String METHOD = "isManagedByAgent";
        String wwn = devId.getInternalName();
        boolean retVal = true;

        if (cds.isBrocadeAgentMismatch(wwn, agent)) {
            retVal = false;
            // The message is built only when level 4 tracing is on, which avoids string building
            // on every check.
            if (ils.isTracing(4)) {
                ils.debugMax(CLASS, METHOD, "Mismatching namespace from "
                        + agent.getTraceName() + " for Brocade switch " + devId.getTraceName() + "("
                        + agent.getNamespace() + ").");
            }
        } else if (cds.isMcDataAgentMismatch(wwn, agent)) {
            retVal = false;
            if (ils.isTracing(4)) {
                ils.debugMax(CLASS, METHOD, "Mismatching namespace from "
                        + agent.getTraceName() + " for McData switch " + devId.getTraceName() + "("
                        + agent.getNamespace() + ").");
            }
        } else if (cds.isOtherSwitchAgentMismatch(wwn, agent)) {
            retVal = false;
            if (ils.isTracing(4)) {
                ils.debugMax(CLASS, METHOD, "Non-embedded agent "
                        + agent.getTraceName() + " for embedded switch " + devId.getTraceName()
                        + "(" + agent.getNamespace() + ").");
            }
        }

        return retVal;
    }

    /**
     * Boolean method used to check the level of the SMIS supported by the agent
     * against that of the required minimum level.
     * 
     * @return isSmisSupported
     */
    public static boolean isSmisSupported(CdAgentConfig agent) {
        final String methodName = "isSmisSupported()";
        
        ils.traceEntry(CLASSNAME, "isSmisSupported()", agent.getTraceName());

        boolean bSmisSupported = true;
        
        if (!agent.isProfileSupported()) {
            bSmisSupported = false;
        } else {
            if (TPCVersion.compareVersionStrings(agent.getSmisVersion() + ".0",
                    CounterDataServiceSwitchCim.EARLIEST_SUPPORTED_SMIS_VERSION) < 0) {
                bSmisSupported = false;
            }
        }
        
        ils.traceExit(CLASSNAME, "isSmisSupported()", String.valueOf(bSmisSupported));

        return bSmisSupported;
    }
    
    /**
     * PM Stats are not collected for virtual switches, unless it's allowed.
     * A parent WWN of "-" is not treated as a virtual switch.
     * @return true if virtual switch and not allowed; false otherwise
     */
    public static boolean isUnsupportedVirtualSwitch(CdSwitchConfig devCfg)
    {
        final String methodName = "isUnsupportedVirtualSwitch()";
        
        ils.traceEntry(CLASSNAME, "isUnsupportedVirtualSwitch()", devCfg.getWWN());
        
        boolean bUnsuppVirtSwitch = true;
        // A null parent, or a parent equal to the switch's own WWN (ignoring case), marks a
        // physical switch.
        if (devCfg.getParentWWN() == null || devCfg.getParentWWN().equalsIgnoreCase(devCfg.getWWN()))
        {
            bUnsuppVirtSwitch = false;
        }
        else if (devCfg.getParentWWN().equalsIgnoreCase("-"))
        {
            bUnsuppVirtSwitch = false;
        }
        else
        {
            // A real parent WWN is accepted only when the virtual switch property was true at
            // class load.
            if (bVirtSwitchSupp)
            {
                bUnsuppVirtSwitch = false;
            }
        }
        
        ils.traceExit(CLASSNAME, "isUnsupportedVirtualSwitch()", String.valueOf(bUnsuppVirtSwitch));

        return bUnsuppVirtSwitch;
    }
    
    @Override
    protected void loadConfiguration(Properties serviceProperties) {
        final String methodName = "loadProperties";
        
        getLogger().traceEntry(CLASSNAME, "loadProperties");
        
        super.loadConfiguration(serviceProperties);
        
        // Initialize the connect timeout and step timeout
        connectTimeout_ = getConnTimeout();
        // The step timeout starts from the communication timeout. adjustTimeoutLimitsIfNecessary
        // later raises it when the context is built.
        stepTimeout_ = getCommTimeout();
        
        // Make the operation timeout twice the step timeout
        operationTimeout_ = OPERATION_TIMEOUT_MULTIPLIER * stepTimeout_;
        
        getLogger().traceExit(
            CLASSNAME,
            "loadProperties",
            new StringBuffer(SBUF_SZ)
                .append(" Loaded: connectTimeout_ = ")
                .append(connectTimeout_)
                .append(", stepTimeout_= ")
                .append(stepTimeout_)
                .append(", set operationTimeout_ = ")
                .append(operationTimeout_)
                .toString());
        
        //----------------------------------------------------
        //Load a few port configuration props ...
        //----------------------------------------------------
        try {
            // A missing property makes parseDouble throw, and configuration loading fails with
            // TPCServerException.
            minPortRatio_ = Double
                    .parseDouble(serviceProperties.getProperty("com.ibm.tpc.perf.MinSwitchPortRatio"));
        } catch (Exception e) {
            getLogger().traceException(CLASSNAME, "loadProperties", e);
            throw new TPCServerException(null, e);
        }
        
        try {
            // A missing or non-integer value fails configuration loading in the same way.
            maxPortLimit_ = Integer.parseInt(serviceProperties
                    .getProperty("com.ibm.tpc.perf.MaxSwitchPortLimit"));
        } catch (Exception e) {
            getLogger().traceException(CLASSNAME, "loadProperties", e);
            throw new TPCServerException(null, e);
        }
    }
    
    /**
     * Convenience method to build DeviceId tracing output message.
     * 
     * @param did DeviceId to build String for
     * @return String filled in
     */
    private static String buildEntryTraceString( DeviceId did )
    {
        String ts1 = new StringBuffer( SBUF_SZ )
            .append( "Device Name= " ).append( PmControl.getDeviceName( did ) )
            .toString();
        
        return ts1;
    }
}
