/*
 * Polls block-storage counter statistics from an SMI-S CIM agent and builds correlator component
 * ids for the same device. updateDataCollectionState, reached from activate, startDataCollection
 * and isDataCollectionSupported, reads the device's SMI-S capabilities and block manifests from
 * the config data service into a BspPollingContext held in pollingContext_. Later polls and
 * correlator collection read that context, build discovery parameters from it and run named
 * discovery processes through PmDiscoveryProxy. A poll uses either the bulk CSV process or the
 * per-instance statistics process, then discards the whole result if any sample is not newer than
 * the last collected time. The discovery proxy and timeouts are static, so every instance shares
 * them.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.objects.BspBlockManifest;
import com.ibm.tpc.infrastructure.database.objects.BspCapabilities;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.config.CIMComponentId;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.discovery.PmBspComponentType;
import com.ibm.tpc.perf.discovery.PmBspDeviceProfile;
import com.ibm.tpc.perf.discovery.PmBspDiscoverApi;
import com.ibm.tpc.perf.discovery.PmBspUtilities;
import com.ibm.tpc.perf.discovery.PmCimUtilities;
import com.ibm.tpc.perf.discovery.PmDiscoveryProxy;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.BssdElementMap;
import com.ibm.tpc.perf.stats.PdBspStatsData;
import com.ibm.tpc.perf.stats.PdPerfStatsData;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.cim.CIMInstance;

/**
 * Collector for SMI-S block devices; its per-device state is the polling context and the active
 * flag, both set by updateDataCollectionState and cleared by stopDataCollection.
 */
public class CounterDataServiceSmisCim extends CounterDataService {

	 /**
     * Reference to the logging service.
     */
    private final static ILoggingService logService_ = getLogger();
    
	/**
	 * Context for the current device, built by buildPollingContext; pollForCounterData(did,
	 * aptsLastData, cc) and collectCorrelatorData read it, so one of them must run after a
	 * successful updateDataCollectionState.
	 */
	private BspPollingContext pollingContext_;
	
	/**
	 * Shared discovery proxy, filled lazily by getdiscoverServiceProxy; once non-null it is kept
	 * for every later call and every instance.
	 */
	private static IDiscover discoverServiceProxy_ = null;
	
	/**
	 * Reported by getDataCollectionStatus: true only after updateDataCollectionState succeeds,
	 * false after initialize or stopDataCollection.
	 */
	private boolean dataCollectionActive_;
	
	private static final String CLASSNAME = CounterDataServiceSmisCim.class.getName();

	/**
	 * Static, so the value from the most recently loaded configuration applies to every instance;
	 * -1 until loadConfiguration runs, and buildDiscoveryParameters treats values of 0 or below as
	 * unset.
	 */
	private static int connectTimeout_ = -1;
	private static int operationTimeout_ = -1;
	
	/**
	 * Enables the bulk CSV statistics path when the device also advertises it; loadConfiguration
	 * can turn it off.
	 */
	private boolean bBulkStatisticsRetrieval = true;
	
    private static final String LOG_MSG_USERNAME = "SYSTEM";

    private static final String DEVICE = " Device=";

    private static final String DISC = " Discover Service=";

    private static final String TRUE = " Returning TRUE";

    private static final String FALSE = " Returning FALSE";

    private static final String RET = " Return code=";

    private static final String AGENT = " Agent=";

    private static final String STATUS = " Status=";

    private static final String LAST_TIME = " Last time collected=";

    private static final String COR = " Correlator=";
    
    private static final String RESULTS = " Results=";
    
    private static final String NULL = "<null>";
    
    private static final String BULK = " BulkData=";
    
    private static final String PARMS = " Parameters=";
    
    private static final String STATS = " Statistics=";
    
    private static final String OUT = " Output=";
    
    private static final String POS = " Position=";
    
    // Message identifiers used by this collector.
    private static final int DISC_SERV_FAILED = 4250;
    
    private static final int SMIS_COLLECT_STOPPED = 4253;
    
    private static final int SMIS_POLL_SUCCESS = 4256;
    
    private static final int SMIS_POLL_FAILED = 4257;
    
    private static final int NO_POLL_CONTEXT = 4260;
    
    private static final int NO_MANIFESTS = 4266;

    private static final int NO_PARAMS = 4267;

    private static final int REC_UNFORMAT = 4268;

    private static final int REC_NOT_PARSED = 4269;
    
    private static final int BSSD_BAD = 4270;

    private static final int SMIS_DISCARD_STALE_DATA = 4273;

    /**
     * RC_SUCCESS and RC_FAILURE are the return codes of pollForCounterData results.
     */
    private static final int RC_SUCCESS = 0;

    private static final int RC_FAILURE = -1;
    
    private static final String STATUS_SUCCESS = "Success";
    
    // This RC indicates that the data collector is active for the specified device.
    private static final int RC_COLLECTOR_ACTIVE = 0;
    
    // This RC indicates that no data collector is active for the specified device.
    private static final int RC_COLLECTOR_INACTIVE = 4;
    
    /**
     * Block manifest component types this collector handles; getManifestsFromDb drops manifests of
     * any other type.
     */
    private static final PmBspComponentType[] typeManArray = { PmBspComponentType.COMPUTER_SYSTEM,
			PmBspComponentType.FRONT_END_COMPUTER_SYSTEM,
			PmBspComponentType.FRONT_END_PORT, PmBspComponentType.VOLUME };
    
    static {
    	// A missing discovery service here is only traced so class loading still succeeds;
    	// updateDataCollectionState calls getdiscoverServiceProxy again and then the exception
    	// reaches the caller.
    	try {
    		getdiscoverServiceProxy();
    	}
    	catch (TPCServerException e) {
    		logService_.traceException(CLASSNAME, "<clinit>", e);
    	}
    }
    
    public CounterDataServiceSmisCim(Properties props) {
		super(props);
	}
    
	/**
	 * Resets the active flag on each initialization; the polling context is left as it is.
	 */
	@Override
	public void initialize(CollectorThread parent) {
		super.initialize(parent);
		dataCollectionActive_ = false;
	}
	
	@Override
	public void activate(CdAgentConfig agent)
	{
		super.activate(agent);
		// Builds the context only when none exists yet, so reactivating keeps the existing
		// context; failures are traced and not rethrown, leaving data collection inactive.
		if (pollingContext_ == null) {
			try {
				updateDataCollectionState(parent.getDeviceId(), parent.getMonitorPolicy().getIntervalLength(), parent.getMonitorPolicy().getDuration());
			}
			catch (Exception e) {
				logService_.traceException(CLASSNAME, "initialize", e);
			}
		}
	}
	
	@Override
	protected void loadConfiguration(Properties props) {
		super.loadConfiguration(props);
		connectTimeout_ = getCommTimeout();
		// Raises the communication timeout to at least 600; for example a configured 120 becomes
		// 600, and buildDiscoveryParameters later sends it as 600000.
		if (connectTimeout_ < 600) {
			connectTimeout_ = 600;
		}
		String s = props.getProperty("com.ibm.tpc.perf.SmisBulkStatsRetrieval");
		// Bulk retrieval stays on when the property is absent or equals "true" in any case; any
		// other value, such as "no", turns it off.
		if (s != null && !s.equalsIgnoreCase("true"))
		{
			bBulkStatisticsRetrieval = false;
		}
	}
	
	@Override
	protected String[][] getDeviceSupportLevels()
	{
		// The device and agent support levels are each one pair with both entries null.
		String[][] supportArray = { { null, null } };
		return supportArray;
	}

	@Override
	protected String[][] getAgentSupportLevels()
	{
		String[][] supportArray = { { null, null } };
		return supportArray;
	}
    
    /**
     * Synchronized so concurrent first calls fetch the proxy once; on success it also installs all
     * PmBsp discovery processes, which the named processes used below rely on.
     */
    private static synchronized void getdiscoverServiceProxy() {
    	final String methodName = "getdiscoverServiceProxy";
    	logService_.traceEntry(CLASSNAME, methodName);
    	if (discoverServiceProxy_ == null) {
    		discoverServiceProxy_ = PmDiscoveryProxy.getDiscover();
            // A null proxy is logged with message DISC_SERV_FAILED and thrown, leaving the field
            // null so the next call tries again.
            if (discoverServiceProxy_ == null) {
                TPCMessage message = MsgUtil.getMsg(DISC_SERV_FAILED, 'E');
                logService_.logMsg(message, LOG_MSG_USERNAME);
                throw new TPCServerException(message);
            }
            PmBspDiscoverApi.installAllProcesses();
    	}
        logService_.traceExit(CLASSNAME, methodName, DISC
                + discoverServiceProxy_.toString());
    }
    
    /**
     * Data collection is supported if a polling context can be built for the device.
     */
    public boolean isDataCollectionSupported(DeviceId did) throws DeviceUnavailableException,
            DeviceOpFailedException {
        // updateDataCollectionState either returns rc RC_COLLECTOR_ACTIVE or throws, so an
        // unsupported device shows up as the propagated exception rather than as false; the check
        // also stores the built polling context and marks collection active.
        final String methodName = "isDataCollectionSupported";
        logService_.traceEntry(CLASSNAME, methodName);
        TPCResult result = updateDataCollectionState(did, 0, 0);
        if (result.getRc() == RC_COLLECTOR_ACTIVE) {
            logService_.traceExit(CLASSNAME, methodName, TRUE);
            return true;
        }
        logService_.traceExit(CLASSNAME, methodName, FALSE);
        return false;
    }
    
    /**
     * Mark that data collection is started for the specified device.  Initiate the 
     * collection process
     *
     */
    public TPCResult startDataCollection(DeviceId did, int iFrequency, int iDuration)
            throws DeviceUnavailableException, DeviceOpFailedException {
        
        // Frequency and duration are passed through; the state update builds the context and sets
        // the active flag.
        return updateDataCollectionState(did, iFrequency, iDuration);
    }
    
    /**
     * Mark that data collection is stopped for the specified device.
     *
     */
    public TPCResult stopDataCollection(DeviceId did) throws DeviceUnavailableException,
            DeviceOpFailedException {
        final String methodName = "stopDataCollection";
        logService_.traceEntry(CLASSNAME, methodName, DEVICE + did.getTraceName(), AGENT
                + getAgent().getTraceName());
        // Dropping the context means later polls and correlator collection need a new
        // updateDataCollectionState before they can run.
        pollingContext_ = null;
        dataCollectionActive_ = false;
        
        // Build the TPCResult object to return to the caller.
        TPCMessage message = MsgUtil.getMsg(SMIS_COLLECT_STOPPED, 'I', getAgent()
                .getTraceName(), did.getInternalName());
        String status = STATUS_SUCCESS;
        // The returned rc is 0, the same value as RC_SUCCESS, with an informational
        // SMIS_COLLECT_STOPPED message and the "Success" status string.
        TPCResult result = new TPCResult(RC_COLLECTOR_ACTIVE);
        result.setTPCMessage(message);
        result.setResults(new String[] { status });
        logService_.traceExit(CLASSNAME, methodName, "Data collection for " + DEVICE + did.getInternalName()
                + " successfully stopped; " + STATUS + ", " + RET + result.getRc());
        return result;
    }
    
    /**
     * Determine if data collection is active for the specified device.
     *
     */
    public TPCResult getDataCollectionStatus(DeviceId did) throws DeviceUnavailableException,
            DeviceOpFailedException {
        final String methodName = "getDataCollectionStatus";
        TPCResult result;
        logService_.traceEntry(CLASSNAME, methodName, DEVICE + did.getTraceName(), AGENT
                + getAgent().getTraceName());
        // Reads only the in-memory flag; the device itself is not contacted.
        if (dataCollectionActive_)
        	result = new TPCResult(RC_COLLECTOR_ACTIVE);
        else
        	result = new TPCResult(RC_COLLECTOR_INACTIVE);
        String status = STATUS_SUCCESS;
        result.setResults(new String[] { status });
        logService_.traceExit(CLASSNAME, methodName, STATUS + status);
        return result;
    }
    
    /**
     * Collect counter data
     *
     */
    public TPCResult pollForCounterData(DeviceId did, PerfTimestamp[] aptsLastData,
            IConfCorrelator cc) throws DeviceUnavailableException, DeviceOpFailedException,
            PerfDataUnavailableException {
    	
    	// Uses the context stored by the last successful updateDataCollectionState.
    	return pollForCounterData(did, aptsLastData, cc, pollingContext_);
    }
    
    /**
     * Always reports the counters as cumulative.
     */
    @Override
    public boolean isCounterDataCumulative()
    {
        final String methodName = "isCounterDataCumulative";
        logService_.traceEntry(CLASSNAME, methodName);
        boolean isCumulative = true;
        logService_.traceExit(CLASSNAME, methodName, TRUE);
        return isCumulative;
    }
    public List collectCorrelatorData(DeviceId deviceId, String strAccPt)
    		throws DeviceUnavailableException, DeviceOpFailedException {
		final String methodName = "collectCorrelatorData";
		logService_.traceEntry(CLASSNAME, methodName, DEVICE + deviceId.getTraceName(), AGENT
				+ getAgent().getTraceName());

        // The context must already exist; correlator collection goes through the recipe that
        // queries elements and statistics associations directly.
        PmBspDeviceProfile deviceProfile = pollingContext_.getDeviceProfile();
        List result = null;
        
        try
        {
            result = collectCorrelatorDataUsingIBMRecipe(deviceId, deviceProfile, pollingContext_);
        }
        catch (DeviceOpFailedException e)
        {
            // Recipe failures are logged against the device before being rethrown unchanged.
            logService_.logCollectorMsg(e.getTPCMessage(), deviceId);
            throw e;
        }
        catch (SQLException e)
        {
            // A database error while building discovery parameters becomes a
            // DeviceOpFailedException carrying message NO_PARAMS.
            logService_.traceException(CLASSNAME, methodName, e);
            TPCMessage msg = MsgUtil.getMsg(NO_PARAMS, 'E', deviceId.toString());
            logService_.logCollectorMsg(msg, deviceId);
            throw new DeviceOpFailedException(msg, null);
        }
        
        if (result != null) {
            logService_.debugMax(CLASSNAME, methodName, RESULTS + result.toString());
            logService_.traceExit(CLASSNAME, methodName);
		} else {
            logService_.traceExit(CLASSNAME, methodName, RESULTS + "<null>");
		}

        return result;
    }
    
    /**
     * Alternative recipe that lets discovery build the component ids; volumes are always
     * collected, and controllers and front-end ports only when the capabilities' element support
     * includes them. It reads the stored pollingContext_ rather than the context argument.
     */
    public List collectCorrelatorDataUsingSMISRecipe(DeviceId deviceId, 
    		PmBspDeviceProfile deviceProfile, BspPollingContext context) throws SQLException, DeviceOpFailedException {
        final String methodName = "collectCorrelatorDataUsingSMISRecipe";
        logService_.traceEntry(CLASSNAME, methodName);
        boolean traverseAssociationsForward = true;

        List result = null;
        
        // The returned list has elements added to it, so it must be modifiable;
        // collectCimComponentIds returns a Vector.
        result = collectCimComponentIds("PmBsp Volumes and Statistics", deviceId, deviceProfile, pollingContext_);
		if (PmBspUtilities.supportsControllerStatistics(pollingContext_.getCapabilities().getElemSupp())) {
	        result.addAll(collectCimComponentIds("PmBsp Controller", deviceId, deviceProfile, pollingContext_));
		}
		if (PmBspUtilities.supportsFrontEndPortStatistics(pollingContext_.getCapabilities().getElemSupp())) {
	        result.addAll(collectCimComponentIds("PmBsp Ports and Statistics", deviceId, deviceProfile, pollingContext_));
		}
        
        logService_.traceExit(CLASSNAME, methodName);
        return result;
    }

    /**
     * Runs one named discovery process and gathers its output as component ids through a
     * CimIdCollector bound to the device and profile.
     */
    public static Vector collectCimComponentIds(String processName,
			DeviceId deviceId, PmBspDeviceProfile deviceProfile,
			BspPollingContext context) throws SQLException, DeviceOpFailedException{
		PmBspUtilities.CimIdCollector collector = new PmBspUtilities.CimIdCollector(
				deviceId, deviceProfile);
		Hashtable parameters = buildDiscoveryParameters(deviceId, context);

		// Discovery feeds each output object to the collector; the static timeouts apply to both
		// connection and operation.
		PmDiscoveryProxy.invokeDiscoveryProcess(deviceId, processName,
				parameters, collector, null, connectTimeout_, operationTimeout_);
		return collector.getIdList();
	}
    
    /**
     * Collects CIM instances per supported element type, keyed by the type's BSP value, then turns
     * each instance into a CIMComponentId using the statistical data associations. Every element
     * type needs its own discovery process, so a device supporting all four types costs five
     * discovery calls.
     */
    public static List collectCorrelatorDataUsingIBMRecipe(DeviceId deviceId, 
    		PmBspDeviceProfile deviceProfile, BspPollingContext context) 
    		throws SQLException, DeviceOpFailedException {
        final String methodName = "collectCorrelatorDataUsingIBMRecipe";
        logService_.traceEntry(CLASSNAME, methodName);
        Vector result = new Vector();
        Hashtable map = new Hashtable();
        
        // include devices that support element statistics.
        int elementsSupported = context.getCapabilities().getElemSupp();
        
        // Element support bits decide which processes run; an unsupported type gets no map entry
        // and so contributes no ids.
        if (PmBspUtilities.supportsTopLevelComputerSystemStatistics(elementsSupported)) {
        	Vector subsysVec = collectInstances("PmBsp Subsystem", deviceId, context);
        	map.put(new Integer(PmBspComponentType.COMPUTER_SYSTEM.getBspValue()), subsysVec);
        }
  		
        if (PmBspUtilities.supportsVolumeStatistics(elementsSupported)) {
			Vector volVec = collectInstances("PmBsp Volumes", deviceId, context);
        	map.put(new Integer(PmBspComponentType.VOLUME.getBspValue()), volVec);
        }

        if (PmBspUtilities.supportsFrontEndPortStatistics(elementsSupported)) {
        	// only collect the ports if front-end port statistics are supported
        	Vector portVec = collectInstances("PmBsp Ports", deviceId, context);
            // When the logical system reports no ports, the top-level system's ports are queried
            // instead.
            if (portVec.size() == 0) {
                // Fall back to collecting the top-level logical system ports.
            	portVec = collectInstances("PmBsp Ports Top", deviceId, context);
            }
            final Vector frontEndPortVec = new Vector();
            final Vector backEndPortVec = new Vector();
            // Ports are split by PmBspUtilities.isBackEndPort; only the front-end ones are mapped
            // under FRONT_END_PORT.
            for (int i = 0; i < portVec.size(); i++) {
            	CIMInstance portInst = (CIMInstance)portVec.get(i);
                if (PmBspUtilities.isBackEndPort(portInst)) {
                	backEndPortVec.add(portInst);
                } else {
                	frontEndPortVec.add(portInst);
                }
            }
            map.put(new Integer(PmBspComponentType.FRONT_END_PORT.getBspValue()), frontEndPortVec);
        }

        // Controllers are stored under the front-end computer system type.
        if (PmBspUtilities.supportsControllerStatistics(elementsSupported)) {
            Vector controllerVec = collectInstances("PmBsp Controller", deviceId, context);
        	map.put(new Integer(PmBspComponentType.FRONT_END_COMPUTER_SYSTEM.getBspValue()), controllerVec);
        }
        
        // For this collector, all objects (element/association) are needed in order to construct meaningful componentIds
		Vector assoVec = collectInstances("PmBsp Element Statistical Data Associations", deviceId, context);
        
        // Build up the actual List of CIMComponentId objects.
        Enumeration keys = map.keys();
        // Hashtable key order is not fixed, so the order of types in the result can vary between
        // calls.
        while (keys.hasMoreElements()) {
        	Integer elementType = (Integer)keys.nextElement();
        	Vector instanceVec = (Vector)map.get(elementType);
            for (int i = 0; i < instanceVec.size(); i++) {
            	CIMInstance inst = (CIMInstance)instanceVec.get(i);
        		// buildCimId links the instance to its statistics through the associations;
        		// instances that yield null are left out rather than failing the whole collection.
        		CIMComponentId cimId = PmBspUtilities.buildCimId(inst, elementType, assoVec,
        				deviceId, deviceProfile);
            	if (cimId != null) {
            		result.add(cimId);
            	}
            }
        }
        logService_.traceExit(CLASSNAME, methodName);
        return result;
    }
    
    /**
     * Builds the polling context for the specified device and marks data
     * collection as active. Throws if no polling context can be built.
     */
    public TPCResult updateDataCollectionState(DeviceId did, int iFrequency, int iDuration)
            throws DeviceUnavailableException, DeviceOpFailedException {
        final String methodName = "updateDataCollectionState";
        logService_.traceEntry(CLASSNAME, methodName, DEVICE + did.getInternalName());
        // Ensures the discovery proxy and processes exist before any context is built; this throws
        // if the service is unavailable.
        getdiscoverServiceProxy();
        int rc = RC_FAILURE;
        // The previous context is replaced even when the new one cannot be built, so a failed
        // update leaves pollingContext_ null.
        pollingContext_ = (BspPollingContext)buildPollingContext(did);
        if (pollingContext_ == null)
        {
            TPCMessage msg = MsgUtil.getMsg(NO_POLL_CONTEXT, 'E', did.toString());
            logService_.logCollectorMsg(msg, did);
            throw new DeviceOpFailedException(msg, null);
        }
        else
        {
            rc = RC_COLLECTOR_ACTIVE;
            // Only a successful build marks collection active; the result carries rc 0 and the
            // device's internal name.
            dataCollectionActive_ = true;
        }

        // Build the TPCResult object to return to the caller.
        TPCResult result = new TPCResult(rc);
        result.setResults(new String[] { did.getInternalName() });
        logService_.traceExit(CLASSNAME, methodName, RET + rc);
        return result;
    }
    
    /**
     * Returns null when the device has no SMI-S capabilities in the database; otherwise the
     * context holds the capabilities, the filtered manifests, one element map per manifest
     * component type, the default device profile and this collector's agent.
     */
    private Object buildPollingContext(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException {
        final String methodName = "buildPollingContext";

        logService_.traceEntry(CLASSNAME, methodName, DEVICE + did.getInternalName());

        BspPollingContext pollingContext = new BspPollingContext(did);

        // Capabilities and manifests are looked up for the namespace of the agent this collector
        // is bound to.
        int cimomNamespaceId = getAgent().getNamespaceId();
        
        
        BspCapabilities cap = getCapabilitiesFromDb(did, cimomNamespaceId);
        if (cap == null) {
            logService_.traceExit(CLASSNAME, methodName, " could not retrieve SMIS capabilities from DB, returning: " + NULL);
            return null;
		}
        pollingContext.setCapabilities(cap);

        // getManifestsFromDb throws DeviceUnavailableException when no handled manifest remains,
        // so the null and empty checks here are a second guard.
        BspBlockManifest[] man = getManifestsFromDb(did, cimomNamespaceId);
        if ((man == null) || (man.length == 0))
        {
            logService_.traceExit(CLASSNAME, methodName, " could not retrieve SMIS block manifest from DB, returning: " + NULL);
            return null;
        }
         
        for (int iMan=0; iMan<man.length; iMan++) {
            BspBlockManifest manifest = man[iMan];
            pollingContext.addManifest(manifest);
            
            // Each manifest is matched to the element map describing its statistics, keyed by
            // component type; polls use these maps to interpret statistics.
            BssdElementMap bssdMap = PmBspUtilities.findMatchingElementMap(manifest);
            pollingContext.addElementMap(new Integer(manifest.getCompType()), bssdMap);
        }
        
        // All devices use PmBspDeviceProfile.DEFAULT here.
        pollingContext.setDeviceProfile(PmBspDeviceProfile.DEFAULT);
        pollingContext.setAgent(this.getAgent());

        logService_.traceExit(CLASSNAME, methodName);
        return pollingContext;
    }
    
    
    /**
     * Looks up capabilities with namespace id -1, used by the static checks that have no agent.
     */
    private static BspCapabilities getCapabilitiesFromDb(DeviceId did)
    		throws DeviceOpFailedException, DeviceUnavailableException {
    	return getCapabilitiesFromDb(did,-1);
    }

    private static BspCapabilities getCapabilitiesFromDb(DeviceId did, int cimomNamespaceId)
            throws DeviceOpFailedException, DeviceUnavailableException {
        final String methodName = "getCapabilitiesFromDb";
        BspCapabilities retVal = null;
        logService_.traceEntry(CLASSNAME, methodName, DEVICE + did.getInternalName()+", cimomNameSpaceId = "+cimomNamespaceId);
        
        final BspCapabilities[] bspCapabilities = 
        	cds.getBspCapabilities(did, cimomNamespaceId);
		
        // A device without capabilities returns null instead of throwing; callers treat null as
        // not supported.
        if( (bspCapabilities==null) || (bspCapabilities.length==0) ) {
            // No exception here: a device without SMI-S capabilities is simply reported as not supported.
            logService_.traceExit(CLASSNAME, methodName, "SMI-S BSP is not supported for device "+did.getTraceName());
        } else {
            // When several rows come back, only the first is used.
            retVal = bspCapabilities[0];
            logService_.traceExit(CLASSNAME, methodName, 
            				" SubsystemId="+retVal.getSubsystemId()+
            				", ElemSupp="+retVal.getElemSupp()+
            				", SyncMethSupp="+retVal.getSyncMethSupp()+
            				", AsyncMethSupp="+retVal.getAsyncMethSupp()+
            				", PollInterval="+retVal.getPollInterval()+
            				", ClockTickInterval="+retVal.getClockTickInterval());
        }

        return retVal;
    }

	/**
	 * Read the block manifests of the collected component types from the config data service.
	 * 
	 * @param did
	 * @param cimomNamespaceId
	 * @return array of BspBlockManifest objects
	 * @throws DeviceOpFailedException
	 * @throws DeviceUnavailableException
	 */
	private BspBlockManifest[] getManifestsFromDb(DeviceId did, int cimomNamespaceId)
			throws DeviceOpFailedException, DeviceUnavailableException {
        final String METHOD = "getManifestsFromDb";
        BspBlockManifest[] allManifests = null;
		ArrayList manifests = new ArrayList();
        logService_.traceEntry(CLASSNAME, METHOD, DEVICE + did.getTraceName(), "cimomNameSpaceId="+cimomNamespaceId);

            // The array is read without a null check, so the config data service must return at
            // least an empty array.
            allManifests = cds.getBspManifests(did, cimomNamespaceId);
            
            // filter out the SMI block types that we do not collect
    		for (int i=0; i<allManifests.length; i++) {
    		    // Keeps a manifest when its component type equals one of the four handled types;
    		    // the break stops a manifest from being added twice.
    		    for (int j=0; j<typeManArray.length; j++) {
    		        Short compType = new Short((short)typeManArray[j].getBspValue());
    		        if (compType.shortValue() == allManifests[i].getCompType()) {
    		            manifests.add(allManifests[i]);
    		            break;
    		        }
    		    }
    		}
            
    		//if none of the BlockTypes we collect, we are concluding SMI-S is not supported
    		if (manifests.size() == 0) {
    		    // No handled block types means SMI-S collection is treated as unsupported for the
    		    // device, reported as DeviceUnavailableException with message NO_MANIFESTS.
    		    TPCMessage message = MsgUtil.getMsg(NO_MANIFESTS, 'E', did.getInternalName());
                DeviceUnavailableException deviceException = new DeviceUnavailableException(message, null);
    		    throw deviceException;
    		}
    		
            // Each kept manifest is traced only at trace level 4.
            if (logService_.isTracing(4)) {
        		for (int i=0; i<manifests.size(); i++) {
        		    logService_.traceMsg(this, METHOD, manifests.get(i).toString());
        		}
            }
            
            logService_.traceExit(this, METHOD, "Returning " + manifests.size() + " manifests.");
            return (BspBlockManifest[])manifests.toArray(new BspBlockManifest[manifests.size()]);
    }

	/**
	 * Support means capabilities exist for the device in any namespace; lookup exceptions are
	 * traced and count as unsupported.
	 */
	public static boolean isSMISSupported(DeviceId did) {
		final String methodName = "isSMISSupported";
		boolean isSupported = false;
		
        logService_.traceEntry(CLASSNAME, methodName, DEVICE + did.getInternalName());
		
		BspCapabilities cap = null;
		try {
			cap = getCapabilitiesFromDb(did);
		}
		catch (Exception ex) {
	        logService_.traceException(CLASSNAME, methodName, ex);
			cap = null;
		}

		if (cap != null) isSupported = true;
        logService_.traceExit(CLASSNAME, methodName, "isSupported = "+isSupported);
		return isSupported;
		
	}

	/**
	 * Returns the capabilities' poll interval, or -1 when none exist or the lookup fails.
	 */
	public static int getSMISPollingInterval(DeviceId did) {
		final String methodName = "getSMISPollingInterval";
		int interval = -1;
		
        logService_.traceEntry(CLASSNAME, methodName, DEVICE + did.getInternalName());
		
		BspCapabilities cap = null;
		try {
			cap = getCapabilitiesFromDb(did);
		}
		catch (Exception ex) {
	        logService_.traceException(CLASSNAME, methodName, ex);
			cap = null;
		}

		if (cap != null) interval = cap.getPollInterval();
        logService_.traceExit(CLASSNAME, methodName, "interval = "+interval);
		return interval;
	}

    /**
     * Collect counter data for the specified device.
     *
     * @param did
     * @param aptsLastData
     * @param correlator
     * @param pollingContext
     * @return result holding the counter data
     * @throws DeviceUnavailableException
     * @throws DeviceOpFailedException
     */
    public TPCResult pollForCounterData(DeviceId did, PerfTimestamp[] aptsLastData, IConfCorrelator correlator, Object pollingContext)
            throws DeviceUnavailableException, DeviceOpFailedException {
        // Only the first last-collected timestamp is used; a null array or a null first entry
        // disables the stale-data check.
        final String methodName = "pollForCounterData";
    	BspPollingContext bspPollingContext = (BspPollingContext)pollingContext;

    	PerfTimestamp ptsLastData = null; 
		if (aptsLastData != null && aptsLastData[0] != null) {
			ptsLastData = aptsLastData[0];
		}

        logService_.traceEntry(CLASSNAME, methodName,
        		DEVICE + did.getInternalName()+", "+
                LAST_TIME + ptsLastData+", " + COR + correlator.toString()+", "+AGENT+getAgent().getTraceName());

		Hashtable discoveryParameters;
        try {
            // Parameters carry the subsystem and CIMOM connection details; a database error
            // becomes DeviceOpFailedException with message NO_PARAMS.
            discoveryParameters = buildDiscoveryParameters(did, bspPollingContext);
        } catch (SQLException e) {
            TPCMessage msg = MsgUtil.getMsg(NO_PARAMS, 'E', did.toString());
            logService_.logCollectorMsg(msg, did);
            throw new DeviceOpFailedException(msg, null);
        }
        final List outputDataList;
        // Bulk collection is used only when the device's synchronous methods include
        // GetStatisticsCollection and configuration allows it.
        final boolean bulkDataCollectionSupported = PmBspUtilities.supportsGetStatisticsCollection(
        		bspPollingContext.getCapabilities().getSyncMethSupp()	);
        
    	
        if (bulkDataCollectionSupported && bBulkStatisticsRetrieval) {
			// The bulk process returns CSV statistics strings, which are parsed into statistics
			// using the context's element maps.
			List bulkDataList = PmDiscoveryProxy.collectDiscoveryResults(did, "PmBsp Bulk Data", discoveryParameters, connectTimeout_, operationTimeout_);
			outputDataList = parseCsvStatsStringArray(bulkDataList, correlator, bspPollingContext);
        } else  {
			// Otherwise each BlockStorageStatisticalData instance is turned into statistics by
			// BssdCollector.
			outputDataList = collectBssdData(discoveryParameters, correlator, bspPollingContext);
        }

		boolean bStaleData = false;
		if (ptsLastData != null) {
	        logService_.debugMax(CLASSNAME, methodName, "calLastData = " + ptsLastData.getTimeAsDate());
	        Iterator iter = outputDataList.iterator();
	        while(iter.hasNext() ) {
	        	PdPerfStatsData datum = (PdPerfStatsData )iter.next();
	        	// The sample time is truncated to whole minutes before comparison; for example
	        	// 12:05:42.300 becomes 12:05:00.000, so a sample in the same minute as the last
	        	// collection counts as stale.
	        	PerfTimestamp ptsThisData = new PerfTimestamp((datum.getTime().getTimeInMillis()/60000L)*60000L,
	        			datum.getTime().getZoneOffset());
	
	        	if (logService_.isTracing(4))
		            logService_.debugMax(CLASSNAME, methodName, "getDevTime = " + datum.getDevTime().getTimeAsDate() + ",ptsThisData = " + ptsThisData.getTimeAsDate());
	        	// A sample at or before the last collected time means the device has not refreshed
	        	// its counters.
	        	if (ptsThisData.compareTo(ptsLastData) <= 0) {
	        		bStaleData = true;
		            logService_.debugMax(CLASSNAME, methodName, "Did not get the updated statistic data for this counter, hence removing it from the list : CompId = " + datum.getCompId() + "getDevTime = " + datum.getDevTime().getTimeAsDate());
	        		// remove the stale data.
					if ( iter.hasNext() )
					{
						iter.next();
					}
					iter.remove();
	        	}
	        }
		}

        TPCResult result = new TPCResult();

		// Any stale sample fails the whole poll with rc -1 and warning SMIS_DISCARD_STALE_DATA, so
		// no partial interval is returned.
		if (bStaleData) {
        	// If some data is stale, we don't return any data.
            result.setResults(null);
            result.setRc(RC_FAILURE);
            TPCMessage message = MsgUtil.getMsg(SMIS_DISCARD_STALE_DATA, 'W', getAgent()
                    .getTraceName(), did.getInternalName());
            result.setTPCMessage(message);
		} else if (outputDataList != null) {
            // Fresh data is returned as a PdPerfStatsData array with rc 0 and informational
            // SMIS_POLL_SUCCESS.
            result.setResults((PdPerfStatsData[]) outputDataList.toArray(new PdPerfStatsData[0]));
            result.setRc(RC_SUCCESS);
            TPCMessage message = MsgUtil.getMsg(SMIS_POLL_SUCCESS, 'I', getAgent().getTraceName(), did.getInternalName());
            result.setTPCMessage(message);
		} else {
            // A null list yields rc -1 with warning SMIS_POLL_FAILED and no results.
            result.setRc(RC_FAILURE);
            TPCMessage message = MsgUtil.getMsg(SMIS_POLL_FAILED, 'W', getAgent().getTraceName(), did.getInternalName());
            result.setTPCMessage(message);
        }

        logService_.traceExit(CLASSNAME, methodName, RET + result.getRc());
        return result;
    }
    
    /**
     * Builds the two parameters every PmBsp discovery process here receives: the subsystem derived
     * from the device id and the CIMOM connection array.
     */
    private static Hashtable buildDiscoveryParameters(DeviceId did, BspPollingContext context) throws SQLException {
        final String methodName = "buildDiscoveryParameters";
        
        Hashtable discoveryParameters = new Hashtable();

		logService_.traceEntry(CLASSNAME, methodName, DEVICE + did.getInternalName());
		
		discoveryParameters.put("Storage Subsystem", PmBspUtilities.buildSubsystemFromDeviceId(did));
		
		CdAgentConfig agent = context.getAgent();
		// The timeout is sent in milliseconds, for example 600 seconds becomes "600000"; at 0 or
		// below a text marker goes instead.
		String timeout = Integer.toString(connectTimeout_ * 1000);
		if (connectTimeout_ <= 0)
			timeout = "No Timeout Set, Router will use Std Timeout";
		// Array order is address, namespace, user name, password, timeout, namespace id.
		String[] cimom = {agent.getAddress(), agent.getNamespace(), 
							agent.getUsername(), agent.getPassword(), 
							timeout, Integer.toString(agent.getNamespaceId()) };
		discoveryParameters.put("CIMOM", cimom);
		
        logService_.traceExit(CLASSNAME, methodName);
        return discoveryParameters;
		
    }
    
    /**
     * Parses bulk CSV records into statistics; a malformed number is reported with message
     * REC_UNFORMAT and an unparsable record with REC_NOT_PARSED, both thrown as
     * DeviceOpFailedException.
     */
    public List parseCsvStatsStringArray(List bulkDataIn, IConfCorrelator correlator, BspPollingContext context) throws DeviceOpFailedException {
		
        final String methodName = "parseCsvStatsStringArray";
        
        logService_.traceEntry(CLASSNAME, methodName, BULK+bulkDataIn.toString()+", "+ COR+correlator.toString());
        
        PmBspDeviceProfile deviceProfile = context.getDeviceProfile();
        final Map elementMapMap = context.getElementMapMap();
        List outputList = null;
        
        try {
			// Element maps keyed by component type tell the parser how to read each record; the
			// correlator and profile shape the resulting statistics.
			outputList = PmBspUtilities.buildStatsListFromCsvStringList(context.getDeviceId(), bulkDataIn, correlator, elementMapMap, deviceProfile);
		} catch (NumberFormatException e) {
            logService_.traceException(CLASSNAME, methodName, e);
            TPCMessage msg = MsgUtil.getMsg(REC_UNFORMAT, 'E', e.getLocalizedMessage());
            logService_.logCollectorMsg(msg, context.getDeviceId());
            throw new DeviceOpFailedException(msg, null);
		} catch (ParseException e) {
            logService_.traceException(CLASSNAME, methodName, e);
            TPCMessage msg = MsgUtil.getMsg(REC_NOT_PARSED, 'E', e.getLocalizedMessage());
            logService_.logCollectorMsg(msg, context.getDeviceId());
            throw new DeviceOpFailedException(msg, null);
        }
        
        logService_.traceExit(CLASSNAME, methodName, outputList.toString());
        return outputList;
    }
    
    /**
     * @param parameters
     * @param correlator
     * @param context
     * @return list of statistics built from the collected data
     * @throws DeviceOpFailedException
     */
    public List collectBssdData(Hashtable parameters, IConfCorrelator correlator, BspPollingContext context) throws DeviceOpFailedException {
        final String methodName = "collectBssdData";
        logService_.traceEntry(CLASSNAME, methodName, PARMS + parameters.toString()+", "+COR + correlator.toString());

        // The collector fills its list while the discovery process runs, so the list is complete
        // when invokeDiscoveryProcess returns.
        BssdCollector collector = new BssdCollector(correlator, context, logService_);
        PmDiscoveryProxy.invokeDiscoveryProcess(context.getDeviceId(),
                "PmBsp Data", parameters, collector, null, connectTimeout_, operationTimeout_);
        List statsList = collector.getStatsList();
        logService_.traceExit(CLASSNAME, methodName, STATS + statsList.toString());
        return statsList;
    }

    /**
     * Builds statistics from the BlockStorageStatisticalData instances returned by discovery.
     */
    public static class BssdCollector implements PmDiscoveryProxy.IOutputHandler {
        /**
         * Holds statistics built from each handled output object, in arrival order.
         */
        private Vector statsList_ = new Vector();
        private final ILoggingService logService_;
        private final IConfCorrelator correlator_;
        private final BspPollingContext context_;
        
        private static final String CLASSNAME = BssdCollector.class.getName();
        
        public BssdCollector(IConfCorrelator correlator, BspPollingContext context,
                ILoggingService loggingService) {
            this.correlator_ = correlator;
            this.context_ = context;
            this.logService_ = loggingService;
        }

        /**
         * Handles one discovery output: it accepts only an ArrayList holding exactly one
         * CIMInstance, and null or non-list outputs are only traced.
         */
        public void handleOutput(Object outputObject, int position,
                Object contextObject) {
            final String methodName = "handleOutput";
            
            if (outputObject != null) {
                logService_.traceEntry(CLASSNAME, methodName, OUT + outputObject.toString()+", "+POS+position);
            } else {
                logService_.traceEntry(CLASSNAME, methodName, OUT + NULL + ", " + " Position=" + position);
            }
            
            if (outputObject != null && outputObject instanceof ArrayList) {
                ArrayList aList = (ArrayList)outputObject;
                if (aList.size() == 1 && aList.get(0) instanceof CIMInstance) {
                    try {
                    	CIMInstance bssd = (CIMInstance)aList.get(0);
                    	// Builds statistics from the instance using the context's profile, element
                    	// maps and device id; a null result adds nothing.
                    	PdBspStatsData stats = PmBspUtilities.buildStatsFromBssd(context_.getDeviceProfile(), correlator_,
                                context_.getDeviceId(), bssd, context_.getElementMapMap());
                        if (stats != null)
                            statsList_.add(stats);
                    } catch (ParseException e) {
                        // An instance whose time cannot be parsed is logged with warning BSSD_BAD
                        // and skipped, so one bad record does not stop the rest.
                        logService_.logCollectorMsg(BSSD_BAD, 'W', context_.getDeviceId());
                        logService_.traceException(CLASSNAME, methodName, e);
                        // can not parse statCollTime, ignore that data object
                        CIMInstance bssd = (CIMInstance)aList.get(0);
                        logService_.traceMsg(CLASSNAME, methodName, "BlockStorageStatisticalData CIM object does not have expected format, and the data in it are ignored."+PmCimUtilities.extractStringProperty(bssd, "StatisticTime"));
                    }
                } else {
                    logService_.traceMsg(CLASSNAME, methodName, "Internal error in PM BSP data collection.  Return values do not adhere to expected format: {CIMInstance}");
                }
            }

            if (outputObject != null) {
                logService_.traceExit(CLASSNAME, methodName, OUT + outputObject.toString()+", "+POS+position);
            } else {
                logService_.traceExit(CLASSNAME, methodName, OUT + NULL + ", " + " Position=" + position);
            }
        }
        
        public Vector getStatsList() {
            return statsList_;
        }
    }
    
	/**
	 * Runs one named discovery process and returns the CIM instances it produced; an empty Vector
	 * means the process found nothing.
	 */
	public static Vector collectInstances(String processName,
			DeviceId deviceId, BspPollingContext context)
			throws SQLException, DeviceOpFailedException {
        final String methodName = "collectInstances";
        logService_.traceEntry(CLASSNAME, methodName, "processName="+processName);
		
		PmBspUtilities.CimInstanceCollector collector = new PmBspUtilities.CimInstanceCollector();
		Hashtable parameters = buildDiscoveryParameters(deviceId, context);

		// Each call builds fresh discovery parameters, so a database error here surfaces as
		// SQLException to the recipe callers.
		PmDiscoveryProxy.invokeDiscoveryProcess(deviceId, processName,
				parameters, collector, null, connectTimeout_, operationTimeout_);
		Vector list = collector.getInstanceList();
        logService_.debugMax(CLASSNAME, methodName, "list="+list.toString());
		
        logService_.traceExit(CLASSNAME, methodName);
		return list;
	}
	
}
