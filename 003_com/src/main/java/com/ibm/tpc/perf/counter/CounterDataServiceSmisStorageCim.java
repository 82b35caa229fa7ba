package com.ibm.tpc.perf.counter;

import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.JavaCollectorTaskPM;
import com.ibm.collector.QueueTimeoutException;
import com.ibm.srm.datacollectormanager.api.constants.CollectorCapabilities;
import com.ibm.srm.deviceserver.utils.logging.DeviceServerLogAndTraceManager;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.ExternalPmProcessMgr;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.objects.BspBlockManifest;
import com.ibm.tpc.infrastructure.database.objects.BspCapabilities;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCollector;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmRuntimeException;
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.base.PmDataQueue;
import com.ibm.tpc.perf.config.CIMComponentId;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.discovery.PmBspComponentType;
import com.ibm.tpc.perf.discovery.PmBspDeviceProfile;
import com.ibm.tpc.perf.discovery.PmBspUtilities;
import com.ibm.tpc.perf.discovery.PmCimUtilities;
import com.ibm.tpc.perf.discovery.PmDiscoveryProxy;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.pdc.PdcCollectorQueueTimeoutException;
import com.ibm.tpc.perf.pdc.PdcCollectorReceiveTimeoutException;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.tpc.perf.pdc.PdcStatsContext;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.tpc.perf.pdc.PmExternalProcessInfo;
import com.ibm.tpc.perf.pdc.StatsCollectorSmisStorage;
import com.ibm.tpc.perf.stats.BssdElementMap;
import com.ibm.tpc.perf.stats.PdBspStatsData;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.saas.request.Result;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.cim.CIMInstance;

public class CounterDataServiceSmisStorageCim extends CounterDataService
{
    private PmExternalProcessInfo pepiCurr = null;
	private long            lCurrentTime            = 0;
    private int             iIntvlLen               = 0;

	private static final ILoggingService logService_ = getLogger();

	private BspPollingContext       pollingContext_;
    private boolean                 dataCollectionActive_;	
	private StatsCollectorSmisStorage scEngine = null;

	private static final String CLASSNAME  = CounterDataServiceSmisStorageCim.class.getName();

	private static int connectTimeout_ = -1;
	private static int operationTimeout_ = -1;

	private boolean bBulkStatisticsRetrieval = true;

	private static final String LOG_MSG_USERNAME = "SYSTEM";
	private static final String DEVICE         = " Device=";
	private static final String DISC         = " Discover Service=";
	private static final String TRUE         = " Returning TRUE";
	private static final String FALSE        = " Returning FALSE";
	private static final String RET        = " Return code=";
	private static final String AGENT        = " Agent=";
	private static final String STATUS        = " Status=";
	private static final String LAST_TIME        = " Last time collected=";
	private static final String COR        = " Correlator=";
	private static final String RESULTS        = " Results=";
	private static final String NULL        = "<null>";
	private static final String BULK        = " BulkData=";
	private static final String PARMS        = " Parameters=";
	private static final String STATS        = " Statistics=";
	private static final String OUT        = " Output=";
	private static final String POS        = " Position=";

	// Common messages.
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
	private static final int MSG_ERR_AUTH_FAILED     = 4306;  // auth failed

	private static final int RC_SUCCESS  = 0;
	private static final int RC_FAILURE  = -1;

	private static final String STATUS_SUCCESS = "Success";

	// Return Codes.
	private static final int RC_COLLECTOR_ACTIVE   = 0;
	private static final int RC_COLLECTOR_INACTIVE = 4;

	private static final PmBspComponentType[] typeManArray =
	  {
		PmBspComponentType.COMPUTER_SYSTEM,
		PmBspComponentType.FRONT_END_COMPUTER_SYSTEM,
		PmBspComponentType.FRONT_END_PORT,
		PmBspComponentType.VOLUME
	  };

	// Added a flag for 32-bit bsp usage.
	private boolean b32bitBsp;

	public CounterDataServiceSmisStorageCim(Properties properties)
	{
		super(properties);
		set32bitBsp(false);
	}
	
	public void initialize(CollectorThread collThread)
	{
	    super.initialize(collThread);
	    dataCollectionActive_ = false;
	    scEngine = new StatsCollectorSmisStorage(collThread.getDeviceId(), ils, null, null);
	    // Set iIntvlLen from the monitor policy only if it is not already positive, so a frequency
	    // set by startDataCollection is kept.
	    if(iIntvlLen <= 0 && collThread.getMonitorPolicy() != null && collThread.getMonitorPolicy().getIntervalLength() > 0)
	       iIntvlLen = collThread.getMonitorPolicy().getIntervalLength();	    
	}    
    
    public void activate(CdAgentConfig agent)
    {
        super.activate(agent);
       // The polling context is built on activation only if one does not already exist; failures
       // are traced and not rethrown.
       if(pollingContext_ == null)
        {
         try{
            updateDataCollectionState(parent.getDeviceId(), parent.getMonitorPolicy().getIntervalLength(), parent.getMonitorPolicy().getDuration());
        }
        catch (Exception e)
        {
            logService_.traceException(CLASSNAME, "initialize",e);
         } 
        }       
    }
    
    protected void loadConfiguration(Properties serviceProperties)
    {
        super.loadConfiguration(serviceProperties);
		// First add the timeouts.
		// Use the communication timeout, with a minimum of 600.
		connectTimeout_ = getCommTimeout(); 
		
		// The connection timeout is never below 600, whatever the configured communication timeout
		// is.
		if(connectTimeout_ < 600)
		  connectTimeout_ = 600;

		// Check to see if we should use Bulk statistics retrieval.
		String bulkStatisticsRetrieval = serviceProperties.getProperty("com.ibm.tpc.perf.SmisBulkStatsRetrieval");
		// Bulk retrieval is on when the property is missing, and otherwise only when it equals
		// "true", ignoring case.
		bBulkStatisticsRetrieval = ( (bulkStatisticsRetrieval == null) || (bulkStatisticsRetrieval.trim().equalsIgnoreCase("true")) ) ? true : false;
		
		// Set a flag for 32-bit BSP counter data.
		try
		{
		  // Get the 32-bit BSP device list.
		  if(getDeviceId().getDeviceType() == 14)
		  {
			// A missing property makes trim() throw, and the catch below treats the device as
			// 64-bit.
			String propVal = serviceProperties.getProperty("com.ibm.tpc.perf.SmisBsp32bitCounters").trim();
			StringTokenizer stSystems = new StringTokenizer(propVal,",");

			set32bitBsp(false);

			// Stop at the first token that matches the device's display name or internal name,
			// ignoring case.
			while((is32bitBsp() == false) && (stSystems.hasMoreTokens() == true))
			{
			  String tmp = stSystems.nextToken();

			  if(tmp != null)
				tmp = tmp.trim();
			  
			  if( (tmp.equalsIgnoreCase(getDeviceId().getDisplayName()) == true) || (tmp.equalsIgnoreCase(getDeviceId().getInternalName()) == true) ) 
			  {
				set32bitBsp(true);
			  }
			}
		  }
		}
		catch(Exception e)
		{
		  // Default to no 32-bit counters.
		  getLogger().traceMsg(this,"loadConfiguration",getDeviceId().getTraceName()+" will be treated as a 64-bit BSP device.");
		  set32bitBsp(false);
		}
    }

    protected String[][] getDeviceSupportLevels() 
	{
	  String[][] supportArray = { { null, null } };
      return supportArray;
    }

    protected String[][] getAgentSupportLevels() 
	{
	  String[][] supportArray = { { null, null } };
      return supportArray;
    }


/**
     * For a given device, check whether we are collecting any data from it.
        * This builds the polling context from the capabilities and manifests in the database.
        *
        * @param did The device ID.
        * @return TRUE if data collection is supported.
        * @throws DeviceUnavailableException 
        * @throws DeviceOpFailedException 
        */
       public boolean isDataCollectionSupported(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException
       {
           final String methodName        = "isDataCollectionSupported";
		
		logService_.traceEntry(CLASSNAME,"isDataCollectionSupported");

		// Zero frequency and duration are passed, and building the context also marks collection
		// active as a side effect. A failure throws instead of returning false.
		TPCResult result = updateDataCollectionState(did, 0, 0);
		if(result.getRc() == RC_SUCCESS)
		  {
			logService_.traceExit(CLASSNAME,"isDataCollectionSupported",TRUE);
			return true;
		  }

		logService_.traceExit(CLASSNAME,"isDataCollectionSupported",FALSE);
		return false;
    }


    /**
     * Starts the performance monitoring activity for a device.
        * This remembers the interval length and builds the polling context from the SMI-S capabilities and manifests stored in the database.
        * @param did The device ID.
        * @param iFrequency Data collection frequency in minutes.
        * @param iDuration The Duration for which you want the data collection to be done on the device, expressed in hours.
        * @return The Return Code
        * @throws DeviceUnavailableException 
        * @throws DeviceOpFailedException 
        */
       public TPCResult startDataCollection(DeviceId did, int iFrequency, int iDuration) throws DeviceUnavailableException, DeviceOpFailedException
       {
		  iIntvlLen = iFrequency;
           return updateDataCollectionState(did, iFrequency, iDuration);
    }


    /**
     * Notifies the Stats Provider to stop performance data monitoring activity.
        * This clears the polling context and marks data collection as inactive.
        * @param did The device ID.
        * @return The Return Code.
        * @throws DeviceUnavailableException 
        * @throws DeviceOpFailedException 
        */
       public TPCResult stopDataCollection(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException
       {
        final String methodName        = "stopDataCollection";
        logService_.traceEntry(CLASSNAME, methodName,
                               DEVICE + did.getTraceName(),
                               AGENT + getAgent().getTraceName());

        // Clearing the context means later polls reach pollForDataExternal with null and fail with
        // a PdcException until collection is restarted.
        pollingContext_ = null;
        dataCollectionActive_ = false;

		TPCMessage message =
		  MsgUtil.getMsg(SMIS_COLLECT_STOPPED,
						 'I',
						 getAgent().getTraceName(),
						 did.getInternalName());

		String status = STATUS_SUCCESS;

        TPCResult result = new TPCResult(RC_SUCCESS);
		// Log the collection state change.
		result.setTPCMessage(message);
        result.setResults(new String[] { status });        

        logService_.traceExit(CLASSNAME, methodName,
                              "Data collection for " + DEVICE + did.getInternalName() + " successfully stopped; " +
							  STATUS + ", " + RET + result.getRc());

        return result;
       }

	   
      /**
     * To query if data collection is active on a device, based on the state kept by this service.
        * @param did The device ID.
        * @return %TPCResult RC of 0 for Active, 4 for Inactive
        */
       public TPCResult getDataCollectionStatus(DeviceId did)  throws DeviceUnavailableException, DeviceOpFailedException
       {
        final String methodName        = "getDataCollectionStatus";
        logService_.traceEntry(CLASSNAME, methodName,
							   DEVICE + did.getTraceName(),
							   AGENT + getAgent().getTraceName());

        TPCResult result;
        
        if(dataCollectionActive_)
        {
         result = new TPCResult(RC_COLLECTOR_ACTIVE);
        }
        else
        {
         result = new TPCResult(RC_COLLECTOR_INACTIVE);
        }
        String status = STATUS_SUCCESS;

        result.setResults(new String[] { status });

        logService_.traceExit(CLASSNAME, methodName, STATUS + status);

        return result;
 
    }


    /**
     * Polls a device for counter data that is new since aptsLastData, using the cached polling context.
        * @param did The device ID.
        * @param aptsLastData A set of timestamps, one for each counter that is being sought in this poll.
        * @param cc The correlator to be sent to statistics store upon return with fresh statistics.
        * @return The Return Code and Status
        * @throws DeviceUnavailableException 
        * @throws DeviceOpFailedException 
        * @throws PerfDataUnavailableException
        */
       public TPCResult pollForCounterData(DeviceId did, PerfTimestamp[] aptsLastData, IConfCorrelator cc) throws DeviceUnavailableException, DeviceOpFailedException, PerfDataUnavailableException
       {
		   // Call the performance manager-like method to collect the data as per available recipe.
		   return pollForCounterData(did, aptsLastData, cc, pollingContext_);
    }

    /**
     * This method is used to communicate to the Collector (and eventually the Statistics Store) exactly how the Stats Provider is returning their data.
        * @return If true, this stats provider will only provide values that represent the full amount of work consumed up to that point. 
        * If false, each sample returned represents work consumed in the time period between this sample and the last.
        */
       public boolean isCounterDataCumulative()
       {
        final String methodName        = "isCounterDataCumulative";
        logService_.traceEntry(CLASSNAME, methodName);

        // Statistics are always reported as cumulative counters.
        boolean isCumulative = true;

        logService_.traceExit(CLASSNAME, methodName, TRUE);

        return isCumulative;
       }


    /**
     * Collects a list of correlators for discovery, using the cached polling context.
        * @param deviceId The Device ID
        * @param strAccPt The Access point
        * @return A List of Correlator obejcts for the device
        * @throws DeviceUnavailableException If host can't be contacted.
        * @throws DeviceOpFailedException If the device can't be contacted because it becomes unresponsive or other error
        */
       public List collectCorrelatorData(DeviceId deviceId, String strAccPt) throws DeviceUnavailableException, DeviceOpFailedException
       {
        final String methodName        = "collectCorrelatorData";
        logService_.traceEntry(CLASSNAME, methodName,
                               DEVICE + deviceId.getTraceName(),
                               AGENT + getAgent().getTraceName());

		List result = null;
		
		// pollingContext_ must already be built; otherwise this throws a NullPointerException.
		PmBspDeviceProfile deviceProfile = pollingContext_.getDeviceProfile();

		try
		  {
			result = collectCorrelatorDataUsingIBMRecipe(deviceId, 
														 deviceProfile,
														 pollingContext_);
		  }
        catch (DeviceOpFailedException e)
          {
            logService_.logCollectorMsg(e.getTPCMessage(),deviceId);
            throw e;
          }
		catch (SQLException e)
		  {
			logService_.traceException(CLASSNAME, methodName, e);
			TPCMessage msg = MsgUtil.getMsg(NO_PARAMS, 'E', deviceId.toString());
            logService_.logCollectorMsg(msg,deviceId);
			throw new DeviceOpFailedException(msg,null);
		  }

		if (result != null)
		  {
            logService_.debugMax(CLASSNAME,
                                  methodName,
                                  RESULTS + result.toString());
			logService_.traceExit(CLASSNAME, methodName);
		  }
		else
		  {
			logService_.traceExit(CLASSNAME,methodName,RESULTS+NULL);
		  }

        return result;
       }


	   /*
        * Collect all the necessary statistics components by doing discoveries.
		* 
        * @param deviceId The device for which to correlate Statistics.
        * @param deviceProfile The device profile specifies which SMI-S implementation is being used.
        * @param context The enclosing <code>BspPollingContext</code> that provides needed processing information.
        * @return Stats list
        * @throws SQLException
        * @throws DeviceOpFailedException
		*/
	   public List collectCorrelatorDataUsingSMISRecipe(DeviceId deviceId,
														PmBspDeviceProfile deviceProfile,
														BspPollingContext context)
		 throws SQLException, DeviceOpFailedException
		 {
        final String methodName        = "collectCorrelatorDataUsingSMISRecipe";
        logService_.traceEntry(CLASSNAME, methodName);

        boolean traverseAssociationsForward = true;

		List result = null;
		
		////////// collect volumes
		result = collectCimComponentIds("PmBsp Volumes and Statistics",
										deviceId,
										deviceProfile,
										pollingContext_);

		String processName;
		
		// Check for controller statistics.
		if(PmBspUtilities.supportsControllerStatistics(pollingContext_.getCapabilities().getElemSupp()))
		{
		  // The subsystem reports that it supports controller statistics.
		  processName = "PmBsp Controller";

		  result.addAll(collectCimComponentIds(processName,
											   deviceId,
											   deviceProfile,
											   pollingContext_));
		}

		// Check for front-end port statistics.
	   	if(PmBspUtilities.supportsFrontEndPortStatistics(pollingContext_.getCapabilities().getElemSupp()))
	    {
		  // The subsystem reports that it supports front-end port statistics.
		  processName = "PmBsp Ports and Statistics";

		  result.addAll(collectCimComponentIds(processName,deviceId,deviceProfile,pollingContext_));		  
		}
		
		////////// done
        logService_.traceExit(CLASSNAME, methodName);

        return result;
      }

	   // Collects the statistics component identifiers returned by a discovery process.
	   public static Vector collectCimComponentIds(String processName,
												 DeviceId deviceId,
												 PmBspDeviceProfile deviceProfile,
												 BspPollingContext context)
		 throws SQLException, DeviceOpFailedException
		 {
		 PmBspUtilities.CimIdCollector collector = new PmBspUtilities.CimIdCollector(deviceId, deviceProfile);
         Hashtable parameters = buildDiscoveryParameters(deviceId, context);

		 PmDiscoveryProxy.invokeDiscoveryProcess(deviceId,
												 processName,
												 parameters,
												 collector,
												 null,
												 connectTimeout_,
												 operationTimeout_);
         return collector.getIdList();
	   }
	   
    /**
     * Collect all the necessary statistics components by doing discoveries.
        * @param deviceId The device for which to correlate Statistics.
        * @param deviceProfile The device profile specifies which SMI-S implementation is being used.
        * @param context The enclosing <code>BspPollingContext</code> that provides needed processing information.
        * @return Stats list
        * @throws DeviceOpFailedException
        * @throws SQLException
        */
    public static List collectCorrelatorDataUsingIBMRecipe(DeviceId deviceId, PmBspDeviceProfile deviceProfile, BspPollingContext context)
            throws SQLException, DeviceOpFailedException
    {
        final String methodName        = "collectCorrelatorDataUsingIBMRecipe";
        logService_.traceEntry(CLASSNAME, methodName);


		// The component identifiers are returned in a list of CIMComponentId objects.
		Vector result = new Vector();

		// These are collected by component type.  Keep them by Integer type object.
		Hashtable map = new Hashtable();

		// See what BSP data is supported in this implementation
		int elementsSupported = context.getCapabilities().getElemSupp();
		
		// Retrieve top-level subsystem information if top-level computer system statistics are supported.
		if ( (PmBspUtilities.supportsTopLevelComputerSystemStatistics(elementsSupported)) )
		  {
			Vector subsysVec = collectInstances("PmBsp Subsystem",deviceId,context);
			map.put(new Integer(PmBspComponentType.COMPUTER_SYSTEM.getBspValue()),subsysVec);
		  }
		
		if ( PmBspUtilities.supportsVolumeStatistics(elementsSupported) )
		  {
			Vector volVec = collectInstances("PmBsp Volumes",deviceId,context);
			map.put(new Integer(PmBspComponentType.VOLUME.getBspValue()),volVec);
		  }

		if ( (PmBspUtilities.supportsFrontEndPortStatistics(elementsSupported)) )
		  {
			Vector portVec = collectInstances("PmBsp Ports",deviceId,context);
			// If the plain port discovery returns nothing, the "PmBsp Ports Top" discovery is
			// tried instead.
			if(portVec.size() == 0)
			  portVec = collectInstances("PmBsp Ports Top",deviceId,context);

			Vector frontEndPortVec = new Vector();
			Vector backEndPortVec = new Vector();
			for ( int i=0; i<portVec.size(); i++ )
			  {
				CIMInstance portInst = (CIMInstance) portVec.get(i);
				// Back-end ports are separated out and not stored in the map, so only front-end
				// ports get component ids.
				if ( PmBspUtilities.isBackEndPort(portInst) )
				  {
					backEndPortVec.add(portInst);
				  }
				else
				  {
					frontEndPortVec.add(portInst);
				  }
			  }
			map.put(new Integer(PmBspComponentType.FRONT_END_PORT.getBspValue()),frontEndPortVec);
		  }

		if ( (PmBspUtilities.supportsControllerStatistics(elementsSupported)) )
		  {
			Vector controllerVec = collectInstances("PmBsp Controller",deviceId,context);
			map.put(new Integer(PmBspComponentType.FRONT_END_COMPUTER_SYSTEM.getBspValue()),controllerVec);
		  }

		// Get the statistical data associations
		Vector assoVec = collectInstances("PmBsp Element Statistical Data Associations",deviceId,context);

		// Loop through the instances and add them to the result list
		Enumeration keys = map.keys();
		while ( keys.hasMoreElements() )
		  {
			Integer elementType = (Integer) keys.nextElement();
			Vector instanceVec = (Vector) map.get(elementType);
			for ( int i=0; i<instanceVec.size(); i++ )
			  {
				CIMInstance inst = (CIMInstance) instanceVec.get(i);
				// Instances for which buildCimId returns null are skipped. The order of result
				// follows Hashtable key order, not component type.
				CIMComponentId cimId = PmBspUtilities.buildCimId(inst,elementType,assoVec,deviceId,deviceProfile);
				if ( cimId != null )
				  {
					result.add(cimId);
				  }
			  }
		  }

        logService_.traceExit(CLASSNAME, methodName);

        return result;
    }


	/**
	 * Build the polling context for the device and mark data collection as active.
	 * @param did The device id for this BSP TPCResult
	 * @return TPCResult The return code.
	 * @throws DeviceUnavailableException
	 * @throws DeviceOpFailedException
	 */
    public TPCResult updateDataCollectionState(DeviceId did, int iFrequency, int iDuration)
            throws DeviceUnavailableException, DeviceOpFailedException
    {
        final String methodName        = "updateDataCollectionState";
        logService_.traceEntry(CLASSNAME, methodName,
                               DEVICE + did.getInternalName());
        // rc is only ever RC_SUCCESS on return; every failure path throws instead.
        int rc = RC_FAILURE;

		// See if we have a valid polling context for our collector.

		pollingContext_ = (BspPollingContext)buildPollingContext(did);

		if(pollingContext_ == null)
		{
		  // We should not expect to get here.
		  // However, in case we are here - just throw an exception.
		  TPCMessage msg = MsgUtil.getMsg(NO_POLL_CONTEXT, 'E', did.toString());
          logService_.logCollectorMsg(msg,did);
		  throw new DeviceOpFailedException(msg, null);
		}

		// If we get here, we have the data to support periodic statistics collection.
		rc = RC_SUCCESS;

		dataCollectionActive_ = true;
        TPCResult result = new TPCResult(rc);
		result.setResults(new String[] { did.getInternalName() });
        logService_.traceExit(CLASSNAME, methodName, RET + rc);
        return result;
    }

    private  Object buildPollingContext(DeviceId did)
            throws DeviceUnavailableException, DeviceOpFailedException
        {
            final String methodName        = "buildPollingContext";
            logService_.traceEntry(CLASSNAME, methodName, DEVICE + did.getInternalName());

            BspPollingContext pollingContext = null;

            // Fail-fast here if we don't have capabilities.
            pollingContext = new BspPollingContext(did);
            int cimomNamespaceId = getAgent().getNamespaceId();
            BspCapabilities cap = getCapabilitiesFromDb(did, cimomNamespaceId);
            // A null return makes updateDataCollectionState throw NO_POLL_CONTEXT.
            if (cap == null) {
                logService_.traceExit(CLASSNAME, methodName, " could not retrieve SMIS capabilities from DB, returning: " + NULL);
                return null;
            }

            pollingContext.setCapabilities(cap);

        // Fail-fast here if we don't have block manifest.
        BspBlockManifest[] man = getManifestsFromDb(did,cimomNamespaceId);
        if ((man == null) || (man.length == 0))
        {
            logService_.traceExit(CLASSNAME, methodName, " could not retrieve SMIS block manifest from DB, returning: " + NULL);
            return null;
        }

        for (int iMan = 0; iMan < man.length; ++iMan)
        {
            BspBlockManifest manifest = man[iMan];
            pollingContext.addManifest(manifest);

            BssdElementMap bssdMap = PmBspUtilities.findMatchingElementMap(manifest);
            // Element maps are keyed by component type, so a later manifest of the same type
            // replaces the earlier map.
            pollingContext.addElementMap(new Integer(manifest.getCompType()), bssdMap);
        }

        // Set device profile inside pollingContext here -- assume default profile.
        pollingContext.setDeviceProfile(PmBspDeviceProfile.DEFAULT);
        pollingContext.setAgent(getAgent());
        logService_.traceExit(CLASSNAME, methodName);

        return pollingContext;
    }


	private static BspCapabilities getCapabilitiesFromDb(DeviceId did) throws DeviceOpFailedException, DeviceUnavailableException
    {
		// Use the getter that doesn't specify CIMOM namespace id.
		return getCapabilitiesFromDb(did,-1);
	}
	
    private static BspCapabilities getCapabilitiesFromDb(DeviceId did, int cimomNamespaceId) throws DeviceOpFailedException, DeviceUnavailableException
    {
        final String methodName        = "getCapabilitiesFromDb";
        BspCapabilities retVal = null;

        logService_.traceEntry(CLASSNAME, methodName, DEVICE + did.getInternalName() + ", cimomNameSpaceId = " +  cimomNamespaceId);
		BspCapabilities[] bspCapabilities = cds.getBspCapabilities(did,cimomNamespaceId);
        if (bspCapabilities != null && bspCapabilities.length > 0 )
		  {
			// Only the first capabilities record is used when there are several.
			retVal = bspCapabilities[0];
			logService_.traceExit(CLASSNAME, methodName, " SubsystemId=" + retVal.getSubsystemId() +
								  ", ElemSupp=" + retVal.getElemSupp() + ", SyncMethSupp=" + retVal.getSyncMethSupp() +
								  ", AsyncMethSupp=" + retVal.getAsyncMethSupp() + ", PollInterval=" + retVal.getPollInterval() +
								  ", ClockTickInterval=" + retVal.getClockTickInterval());

        }
        else
        {
            logService_.traceExit(CLASSNAME, methodName, "SMI-S BSP is not supported for device " +did.getTraceName());
        }

		return retVal;
	}


    private BspBlockManifest[] getManifestsFromDb(DeviceId did,int cimomNamespaceId) throws DeviceOpFailedException, DeviceUnavailableException
    {
        String METHOD = "getManifestsFromDb";
 		// Manifests from DB
		BspBlockManifest[] allManifests = null;

		ArrayList manifests = new ArrayList();

        logService_.traceEntry(CLASSNAME, METHOD, DEVICE + did.getTraceName(),"cimomNameSpaceId="+cimomNamespaceId);

		// Get all the manifests from DB.
	    allManifests = cds.getBspManifests(did,cimomNamespaceId);

		// Loop through each manifest, add supported types.
		for (int i = 0; i < allManifests.length; i++)
        {
				// Keep only manifests whose component type is in typeManArray; the break prevents
				// adding the same manifest twice.
				for (int j = 0; j < typeManArray.length; j++)
                {
					Short compType = new Short( (short)typeManArray[j].getBspValue() );
					if ( compType.shortValue() == allManifests[i].getCompType() )
                    {
						manifests.add(allManifests[i]);
						break;
					}
				}
			}

		// None of the manifests in the DB is of a supported type.
        if ( manifests.size() == 0 )
		  {
			TPCMessage message = MsgUtil.getMsg(NO_MANIFESTS, 'E', did.getInternalName());
			DeviceUnavailableException deviceException = new DeviceUnavailableException(message,null);
			throw deviceException;
		  }

		if ( logService_.isTracing(4) )
		  {
			for ( int i=0; i<manifests.size(); i++ )
			  {
				logService_.traceMsg(this,METHOD,manifests.get(i).toString());
			  }
		  }

        logService_.traceExit(this,METHOD,"Returning "+manifests.size()+" manifests.");
		return (BspBlockManifest[])manifests.toArray(new BspBlockManifest[manifests.size()]);
	}


	/**
     * We need some way to *not* call an expensive CIMOM call for manifest and capabilities determination if we don't have the classes.
        * This checks whether SMI-S capabilities are stored in the database for the device.
        * @param did The device ID
        * @return Boolean yes/no
        */
       public static boolean isSMISSupported(DeviceId did)
       {
           final String methodName        = "isSMISSupported";

		boolean isSupported = false;

		logService_.traceEntry(CLASSNAME, methodName, DEVICE  + did.getInternalName());

		BspCapabilities cap = null;
		try 
		{
		  cap = getCapabilitiesFromDb(did);
		} 
		catch (Exception e) 
		{
		  logService_.traceException(CLASSNAME, methodName, e); 
		  cap = null;
		}
		
		if(cap != null)
		  isSupported = true;

		  logService_.traceExit(CLASSNAME, methodName,"isSupported = " + isSupported);
		return isSupported;
	}

    /**
     * Get the polling interval.
     * @param did The device ID
     * @return The polling interval from the SMI-S capabilities, or -1 if none is available
     */
    public static int  getSMISPollingInterval(DeviceId did)
    {
        final String methodName        = "getSMISPollingInterval";

		int interval = -1;

		logService_.traceEntry(CLASSNAME, methodName, DEVICE  + did.getInternalName());

		BspCapabilities cap = null;
		try
		{
		  cap = getCapabilitiesFromDb(did);
		}
		catch (Exception e)
		{
		  logService_.traceException(CLASSNAME, methodName, e);
		  cap = null;
		}

		if(cap != null)
		  interval = cap.getPollInterval();

		logService_.traceExit(CLASSNAME, methodName,"interval = " + interval);
	    return interval;
    }

    /**
     * Polls a device for counter data through the external SMI-S performance manager.
        * If any returned statistic is not newer than the last collected timestamp, the data is discarded as stale.
        * @param did The device ID.
        * @param aptsLastData A set of timestamps, one for each counter that is being sought in this poll.
        * @param cc The correlator to be sent to statistics store upon return with fresh statistics.
        * @return The Return Code and the collected statistics
        * @throws DeviceUnavailableException If host can't be contacted
        * @throws DeviceOpFailedException If the device can't be contacted because it becomes unresponsive or other error.
        */
       public TPCResult pollForCounterData(DeviceId did, PerfTimestamp[] aptsLastData, IConfCorrelator cc, Object pollingContext) throws DeviceUnavailableException, DeviceOpFailedException
       {
        final String methodName        = "pollForCounterData";

		BspPollingContext bspPollingContext = (BspPollingContext)pollingContext;

		PerfTimestamp ptsLastData = null;
		// Take it from the first element.  This assumes the caller has lowest time for all preceding indices and thus for all subsequent indices.
		if ( (aptsLastData != null) && (aptsLastData[0] != null) )
		  {
			ptsLastData = aptsLastData[0];
		  }

		logService_.traceEntry(CLASSNAME, methodName,
			   DEVICE + did.getInternalName() +
			   ", " + LAST_TIME + ptsLastData +
			   ", " + COR + cc.toString() +
			   ", " + AGENT + getAgent().getTraceName());

		List outputDataList;

        try
        {
            outputDataList = pollForDataExternal(did, bspPollingContext, aptsLastData, cc);
        }
        catch (DeviceOpFailedException dofe)
        {
            // Every DeviceOpFailedException from the external poll is reported as an
            // authentication failure, with the original exception kept as the cause.
            throw new DeviceOpFailedException(MSG_ERR_AUTH_FAILED, new String[]{getAgent().getTraceName()}, dofe);
        }
        catch (PdcException pe)
        {
            String msg = pe.getMessage();
            // PdcException is turned into an unchecked PmRuntimeException, so callers see no
            // checked exception for internal collection errors.
            throw new PmRuntimeException((msg == null) ? "Internal Error" : "Internal Error:" + msg, pe);
        }

		boolean bStaleData = false;
		// Check that the outputDataList has the correct timestamp, for a stop-gap.
		if ((ptsLastData != null) && (outputDataList != null))
		{
		  logService_.debugMax(CLASSNAME, methodName, "calLastData = " + ptsLastData.getTimeAsDate());

		  for (Iterator iter = outputDataList.iterator(); iter.hasNext();)
		  {
			PdPerfStatsData datum = (PdPerfStatsData)iter.next();
			// Trim the seconds off of the current statistics timestamp.
			PerfTimestamp ptsThisData = new PerfTimestamp( (datum.getTime().getTimeInMillis()/ 60000) * 60000, datum.getTime().getZoneOffset());
			// 1. getDevTime: statsData's generation time, watchout timezone (GMT 0 ms)
			// 2. compID: statsData's generation seq (e.g, 1:1:1:1:0:0:0)
			if (logService_.isTracing(4))
			{
			  logService_.debugMax(CLASSNAME, methodName, "getDevTime = " + datum.getDevTime().getTimeAsDate() +
								   ", ptsThisData = " + ptsThisData.getTimeAsDate());
			}

			// A sample at or before the last collected time marks the whole poll as stale, and the
			// loop stops at the first such sample.
			if ((ptsThisData.compareTo(ptsLastData) <= 0))
			{
			  bStaleData = true;
			  logService_.debugMax(CLASSNAME, methodName, "Did not get the updated statistic data for this counter, CompId = " + datum.getCompId() + ", DevTime = " + datum.getDevTime().getTimeAsDate());
			  break; 
			}
		  }
		}

        TPCResult result = new TPCResult();

		// Discard stale data.
		if (bStaleData)
		{
		  result.setResults(null);
		  result.setRc(RC_FAILURE);
		  // Create the warning message
		  TPCMessage message = MsgUtil.getMsg(SMIS_DISCARD_STALE_DATA,
				   'W',
				   getAgent().getTraceName(),
				   did.getInternalName());
		  result.setTPCMessage(message);
		} 
        else if (outputDataList != null)
		{
		  // Everything just fine.
		  result.setResults(outputDataList.toArray(new PdPerfStatsData[0]));
		  result.setRc(RC_SUCCESS);

		  // Create the informational message
		  TPCMessage message = MsgUtil.getMsg(SMIS_POLL_SUCCESS,
											  'I',
											  getAgent().getTraceName(),
											  did.getInternalName());
		  result.setTPCMessage(message);
		}
		else
		{
		  // No statistics were collected.
		  result.setRc(RC_FAILURE);

		  // Create the warning message
		  TPCMessage message = MsgUtil.getMsg(SMIS_POLL_FAILED,
											  'W',
											  getAgent().getTraceName(),
											  did.getInternalName());
		  result.setTPCMessage(message);
		}

        logService_.traceExit(CLASSNAME, methodName, RET + result.getRc());

        return result;
       }

	   private PdcStatsContext getPdcStatsContext(PerfTimestamp[] aptsLastData)
	   {
		   String methodName = "getPdcStatsContext";
		   PdcStatsContext psc = null;

		   CdAgentConfig cac = null;
		   String[] agents = null;
		   HashMap<String, String> misProp = new HashMap<String, String>();
		   String tmpDir = null;

		   cac = getAgent();
		   // The agents array has one slot, or two when a secondary address exists.
		   agents = new String[cac.getSecondaryAddress() == null ? 1 : 2];
		   agents[0] = cac.getAddress();
		   if (cac.getSecondaryAddress() != null)
		   {
			agents[1] = cac.getSecondaryAddress();
		   }
		   
		   if (getDebugDir() != null)
		   {
				tmpDir = getDebugDir().getAbsolutePath();
		   }
		   else
		   {
				tmpDir = System.getProperty("java.io.tmpdir");
		   }

		  psc = new PdcStatsContext(getDeviceId(), agents,
									cac.getUsername(), cac.getPassword(),
									getCommTimeout(), iIntvlLen, 
									cac.getTrustStoreLoc(), tmpDir,
									aptsLastData, cac.getAuthType(), misProp);
			  

		  return psc;
	   }

	   private List<PdPerfStatsData> pollForDataExternal(DeviceId did, 
					BspPollingContext bspPollingContext, PerfTimestamp[] aptsLastData,
					IConfCorrelator cc)
				throws PdcException, DeviceOpFailedException
	   {
			String methodName = "pollForDataExternal";

			if ((did == null) || (bspPollingContext == null))
			{
				String msg = "Insufficient data information";
				throw new PdcException(msg);
			}

			PdPerfStatsData[] pdPerfStatsData = null;
			String outfile = null;
			String[] iostats = null;
			String[] agents = null;
			BufferedReader br = null;
			PdPerfStatsData[] psd = null;

			CdAgentConfig cac = bspPollingContext.getAgent();
			agents = new String[]{ cac.getAddress() };
			HashMap<String, String> misProp = new HashMap<String, String>();

			// When no previous timestamp is given, resume from the last statistics time only if
			// both monitor-state times exist and the last successful poll is under one hour old
			// (3600000 ms); otherwise start from now.
			if ((aptsLastData == null) || (aptsLastData[0] == null))
			{
                //No previous collection
                //Resume from the last statistics time if the last successful poll was within the past hour.
                PerfTimestamp lastSuccessPoll = parent.getMonitorState().getLastSuccessfulPollTime();
                PerfTimestamp lastStatsPoll = parent.getMonitorState().getLastStatisticsTime();
                if (lastSuccessPoll == null ||
                    lastStatsPoll == null ||
                    System.currentTimeMillis() - lastSuccessPoll.getTimeInMillis()
                        >= 3600000L)
                {
                    // lCurrentTime is set once and then reused, so repeated first polls ask for
                    // data from the same start time instead of moving the start forward.
                    if(lCurrentTime == 0)
                        lCurrentTime = System.currentTimeMillis();
                    
                    logService_.debugMax(this, methodName, "lCurrentTime (TPC Time is used for first sample) = " + new PerfTimestamp(lCurrentTime, PerfTimestamp.getDefaultZoneOffset(lCurrentTime)));
                    misProp.put("START_TIME", new Long(lCurrentTime).toString()); //only get data from now on
                } else {
                    // This writes into the caller's array, so the caller's aptsLastData[0] holds
                    // the resumed statistics time after the call.
                    aptsLastData[0] = lastStatsPoll;
                }
            }

			CIMOM cim = CIMOMManager.getCIMOMManager().getPrimaryCIMOMByDeviceID(String.valueOf(did.getDeviceKey()));
			
			URL url = null;
			try {
				url = new URL(cim.getServiceUrl());
			} catch (MalformedURLException e) {
				e.printStackTrace();
				String msg = "Fail to get cimom url info";
				throw new PdcException(msg);
			}
			
			misProp.put("SMIS_PROTOCOL", cim.getProtocol());
			misProp.put("SMIS_HOST", url.getHost());
			misProp.put("SMIS_PORT", String.valueOf(url.getPort()));
			misProp.put("SMIS_INTEROP", cim.getInteropSchemaNamespace());
			// The namespace entry reuses the interop namespace value.
			misProp.put("SMIS_NAMESPACE", cim.getInteropSchemaNamespace());
			misProp.put("SMIS_USER", cim.getUserId());
			misProp.put("SMIS_PASSWORD", cim.getEncryptedPassword());
			misProp.put("SMIS_TASK", "performance_monitor");
			misProp.put("SMIS_SYSTEM", did.getInternalName());

			PdcStatsContext psc = new PdcStatsContext(did, agents, cim.getUserId(), cim.getEncryptedPassword(),
														getCommTimeout(), iIntvlLen, 
														null, null,
														aptsLastData, null,
														"com.ibm.srm.ep.smis.SMISPerformanceManager", misProp);

			  ExternalPmProcessMgr epm = ExternalPmProcessMgr.getInstance();
			  // The overall timeout is the quiesce time plus the communication timeout in ms. For
			  // example, 5000 + 600*1000 = 605000.
			  long lTimeout = epm.getQuiesceTime() + (getCommTimeout() * 1000);

			  pepiCurr = new PmExternalProcessInfo(psc);
			  pepiCurr.setDeviceID(psc.getDeviceId().getDeviceKey());
			  pepiCurr.setDeviceName(DeviceServerLogAndTraceManager.getDeviceName(psc.getDeviceId().getDeviceKey()));
			  try
			  {
				  // Casting a long to int does not throw NumberFormatException; a long too large
				  // for int is narrowed silently instead.
				  pepiCurr.setOverallTimeout((int) lTimeout);
			  }
			  catch (NumberFormatException nfe)
			  {
				  pepiCurr.setOverallTimeout(Integer.MAX_VALUE);
			  }
			  pepiCurr.setLaunchedWithCollector(true);
			  RegisteredCollector primaryCollector = null;
			  try
			  {
				  primaryCollector = CollectorTaskManagerUtils.getPrimaryCollectorForSubsystemId(psc.getDeviceId().getDeviceKey());
				  pepiCurr.setPrimaryCollectorID(primaryCollector != null ? primaryCollector.getCollectorId() : -1);
			  }
			  catch (Exception e)
			  {
				  ils.traceException(this, methodName, e, "Failed to retrieve details for primary data collector for device with id=" + psc.getDeviceId().getDeviceKey() + ".");
			  }

			  //Log which remote collector gathers the statistics for this subsystem.
			  if (Toggles.isSaaSInstall() && primaryCollector != null && primaryCollector.getIsEmbedded() != 1 && (primaryCollector.getHostName() != null || primaryCollector.getIpAddress() != null))
			  {
				  if (primaryCollector.getUserProvidedName() != null)
				  {
					  ils.logCollectorMsg(2145, 'I', primaryCollector.getUserProvidedName(), psc.getDeviceId());
				  }
				  else
				  {
					  ils.logCollectorMsg(2145, 'I', primaryCollector.getHostName() != null ? primaryCollector.getHostName() : primaryCollector.getIpAddress(), psc.getDeviceId());
				  }
			  }
			  CollectorTask task = new JavaCollectorTaskPM(pepiCurr, psc.getDeviceId().getDeviceType());
			  CollectorTaskManager ctm = CollectorTaskManager.getInstance();
			  int rc = -1;
			  try
			  {
				  Result result;
				  // When the lookup above threw or found nothing, the synchronous task request is used.
				  if (primaryCollector != null && CollectorCapabilities.hasCapability(primaryCollector.getBuildVersion(), CollectorCapabilities.PERF_LEGACY_ST_FW) && Toggles.isSaaSInstall())
				  {
					  result = PmDataQueue.getInstance().getFirstPmResult(pepiCurr, getCommTimeout() + parent.getMonitorPolicy().getIntervalLength());
				  }
				  else
				  {
					  result = ctm.synchronousTaskRequest(task);
				  }


				  rc = CollectorTaskManagerUtils.convertResultIntoRc(result);
			  }
			  catch (QueueTimeoutException qte)
			  {
				  logService_.traceException(this, methodName, qte);
				  // A queue timeout maps to -99996 on the queued-result path and to -99997 on the
				  // synchronous task path; the timeout exceptions thrown below depend on these
				  // values.
				  if (primaryCollector != null && CollectorCapabilities.hasCapability(primaryCollector.getBuildVersion(), CollectorCapabilities.PERF_LEGACY_ST_FW) && Toggles.isSaaSInstall())
				  {
					  rc = -99996;
				  }
				  else
				  {
					  rc = -99997;
				  }
			  }
		      catch (Exception e) 
			  {
		        logService_.traceException(this, methodName, e);
				rc = RC_FAILURE;
		      }

			// Both PROGRESS_SUCCESS and -100000 count as success for the external process.
			boolean epStatusFailure = !(rc == EPStatus.PROGRESS_SUCCESS || rc == -100000);
			int deviceId = psc.getDeviceId().getDeviceKey();
			boolean isDCdeviceMarkedUnreachable = false;
			if((rc == EPStatus.PROGRESS_SUCCESS || rc == -100000) && primaryCollector != null && CollectorTaskManagerUtils.isDeviceDCUnreachable(deviceId, primaryCollector.getCollectorId())){
				isDCdeviceMarkedUnreachable = true;
			}

			Boolean runTestConnectionNextTime = runTestConnectionNextTimeMap.get(deviceId);
			// The connection and authentication check runs on the first poll for a device, after a
			// failed poll, after a failure on the previous poll, or when the collector marks the
			// device unreachable.
			if(runTestConnectionNextTime == null || runTestConnectionNextTime || epStatusFailure || isDCdeviceMarkedUnreachable){
				
				// Store whether this poll failed, so the check runs again on the next poll only
				// after a failure.
				runTestConnectionNextTimeMap.put(deviceId, epStatusFailure);
				try{
					boolean isAuthValid = CollectorTaskManagerUtils.isDeviceAuthValid(psc.getDeviceId().getDeviceKey(), psc.getDeviceId().getDeviceType());
		            if(!isAuthValid){
		                throw new DeviceOpFailedException(MSG_ERR_AUTH_FAILED, new String[]{getAgent().getTraceName()});
		            }
					CIMOMSelector.getSelector().getCimomForSubsystem(deviceId);;
				}catch(Exception e){  
					// DRM collector not ready may exception
					if (!CollectorTaskManagerUtils.isDeviceAuthValid(psc.getDeviceId().getDeviceKey(), psc.getDeviceId().getDeviceType())) {
						throw new DeviceOpFailedException(MSG_ERR_AUTH_FAILED, new String[] { getAgent().getTraceName() });
					}
					else
						logService_.traceException(this, methodName, e);
				}

				  // Timeout and start-failure return codes throw only inside this check block. On
				  // other paths the output file is read regardless of rc.
				  if (rc == -99998)
				  {
					throw new PdcTimeoutException((int) lTimeout, "Statistics collection for " + psc.getDeviceId().getTraceName() + " timed out after " + getCommTimeout() + " seconds.");
				  }
				  else if (rc == -99997)
				  {
					throw new PdcCollectorQueueTimeoutException((int) lTimeout, "Statistics collection for " + psc.getDeviceId().getTraceName() + " timed out after " + getCommTimeout() + " seconds because the collector agent did not pick up the request from the queue in the allocated time.");
				  }
				  else if (rc == -99996)
				  {
					throw new PdcCollectorReceiveTimeoutException((int) lTimeout, "Statistics collection for " + psc.getDeviceId().getTraceName() + " timed out after " + getCommTimeout() + " seconds because the collector agent did send data in the allocated time.");
				  }
				  else if (rc == -99999)
				  {
					throw new PdcException("Collector failed to start.");
				  }
			  }
			try {
				epm.consolidateTraceFiles(pepiCurr);
			} catch (Exception exc) {
				logService_.traceException(this, methodName, exc,"Unable to consolidate EP trace file.");
			}

			try
			{
				outfile = ExternalPmProcessMgr.getWorkDir(pepiCurr) + "/StatisticsData_output.txt";
				Reader reader = epm.getOutputFileReader(pepiCurr);
				if ( reader instanceof BufferedReader )
				{
					br = (BufferedReader)reader;
				}
				else
				{
					br = new BufferedReader( reader );
				}
				int clockTickInterval = -1;

				// This uses the field pollingContext_ rather than the bspPollingContext parameter,
				// so the clock tick interval comes from this service's cached context.
				BspCapabilities bspCapabilities = pollingContext_.getCapabilities();
				if(bspCapabilities != null)
				{
				  clockTickInterval = bspCapabilities.getClockTickInterval();
				  scEngine.setClockTickInterval(clockTickInterval);
				}
				else
				{
				  ils.debugMin(did, this, methodName, "BspCapabilities is null");
				}
				pdPerfStatsData = scEngine.readDataFromFile(did, br, cc, ExternalPmProcessMgr.getWorkDir(pepiCurr));
			}
			catch (IOException ioe)
			{
				String errMsg = "Unable to read output file " + outfile + ".";
				logService_.traceException(this, methodName, ioe, errMsg);
				throw new PdcException(errMsg, ioe);
			}
			finally
			{
				if (br != null)
				{
					try { br.close(); } catch(IOException ioe) { /*Ignore */ } 
				}
			}

			// If raw data debugging is enabled, move the output file into the debug directory.
			File debugDir = getDebugDir();
			// The output file is moved to the debug directory only when raw-data debugging is on
			// and some statistics were parsed.
			if ((pdPerfStatsData != null) && (outfile != null) && (isDebugRawDataEnabled() == true) && (debugDir != null))
			{
				File outFile = new File(outfile);
        String filename = generateFileName(debugDir, outFile);
				File dumpFile = new File(filename);
				Throwable thErr = null;
				boolean bSuccess = false;

				try
				{
					// renameTo reports failure through its return value; the catch is only for
					// runtime errors, such as a security exception.
					bSuccess = outFile.renameTo(dumpFile);
				}
				catch (Throwable th)
				{
					thErr = th;
				}

				if (bSuccess == false)
				{
					StringBuffer errMsg = new StringBuffer("Unable to move ").
						append(outfile).
						append(" to ").
						append(filename).
						append(".");
					if (thErr != null)
					{
					  ils.traceException(this,methodName,thErr, errMsg.toString());
					}
					else
					{
					  ils.traceMsg(this,methodName, errMsg.toString());
					}
				}
			}

			logService_.traceExit(this, methodName, "PdPerfStatsData size = " +(pdPerfStatsData != null ? pdPerfStatsData.length : 0));
			
			// An empty result is returned as null, which pollForCounterData reports as
			// SMIS_POLL_FAILED.
			return (pdPerfStatsData != null && pdPerfStatsData.length > 0) ? Arrays.asList(pdPerfStatsData) : null;
	   } 

    /**
	 * Builds the debug file name from the earliest statistics timestamp in the output file.
     */
    private String generateFileName(File debugDir, File statsFile)
    {
        String FILE_PREFIX = "StatisticsData_";
        String FILE_SUFFIX = ".txt";
        BufferedReader reader = null;
		StringBuffer sbFileName = null;

        //Set a name for the output file based on the data's earliest timestamp
        try
        {
            reader = new BufferedReader(new FileReader(statsFile));

            String line = null;
            String[] columns = null;
            // The time column stays 0 unless a '#' header line with commas names a StatisticTime
            // column. Header lines are comma-separated, while data lines are semicolon-separated.
            int timeColumn = 0; //Assume timestamp is always the first column if not specified in a header line
            String statisticTime = null;
            long earliestTime = -1;
            long currentTime = -1;
            while ( (line = reader.readLine()) != null )
            {
                line = line.trim();

                if (line.isEmpty()) //Not likely to ever happen, but just in case
                {
                    continue; //skip it
                }

                if (line.startsWith("#"))
                {
                    //it's probably a header line
					if(line.indexOf(",") == -1)
					  continue;
					
                    line = line.substring(1);
                    columns = line.split(","); //grab the header's column values

                    //Find the column containing the timestamp values.
                    for (int i=0; i<columns.length; i++)
                    {
                        if (columns[i].equalsIgnoreCase("StatisticTime"))
                        {
                            timeColumn = i;
                            break; //That's what we need
                        }
                    }
                }
                else
                {
                    //it's statistics data -- grab the timestamp values with time column.
                    columns = line.split(";");
                    statisticTime = columns[timeColumn];
                    // This keeps the text before the first '.', so "1700000000.5" gives
                    // 1700000000. A value with no '.' gives indexOf -1, and substring throws an
                    // unchecked StringIndexOutOfBoundsException that is not caught here.
                    statisticTime = statisticTime.substring(0, statisticTime.indexOf("."));

                    currentTime = Long.parseLong(statisticTime);
                    if ( (earliestTime == -1) || (currentTime < earliestTime) )
                    {
                        earliestTime = currentTime; //Store it if present
                    }
                }
            }

			sbFileName = new StringBuffer(debugDir.getAbsolutePath()).append(System.getProperty("file.separator"));
			sbFileName.append(FILE_PREFIX).append(earliestTime);

			int k = 0;
			// Try the base name, then _1 through _98, and use the first one that does not exist.
			// If all of them exist, k is 99 and _99 is used without being checked.
			for (; k < 99; k++)
			{
			  File checkFile = new File(sbFileName.toString() + (k < 1 ? "" : ("_" + k)) + FILE_SUFFIX);
			  if (!checkFile.exists())
			  {
				break;
			  }
			}

			if (k > 0)
			{
			  sbFileName.append("_").append(k);
			}

			sbFileName.append(FILE_SUFFIX);

        }
        catch(IOException ioe)
        {
            StringBuffer sbError = new StringBuffer("Unable to read output file ").append(statsFile.getName());
            logService_.traceException(this, "generateFileName", ioe, sbError.toString());
            //Fall back to a name based on the current time.
        }
		finally
		{
		  // If the FileReader constructor threw, reader is still null; the NullPointerException
		  // from close is swallowed by the catch.
		  try { reader.close(); } catch (Exception e) {}
		}
		
		// This fallback name uses the current time when the stats file could not be read.
		if ( sbFileName == null )
		{
			sbFileName = new StringBuffer( debugDir.getAbsolutePath() ).append( System.getProperty("file.separator") );
			sbFileName.append(FILE_PREFIX).
			append(System.currentTimeMillis()).
			append(FILE_SUFFIX);
		}
        return sbFileName.toString();
    }


    /**
     * Easy way to build hashtable of parameters to pass to the discovery service.
     *
     * @param did The device ID.
        * @param pollingContext The bsp polling Context.
        * @return Discovery params
        * @throws SQLException
        */
       private static Hashtable buildDiscoveryParameters(DeviceId did, BspPollingContext pollingContext)
               throws SQLException
       {
           final String methodName        = "buildDiscoveryParameters";

        Hashtable discoveryParameters = new Hashtable();

        logService_.traceEntry(CLASSNAME, methodName, DEVICE + did.getInternalName());

        discoveryParameters.put("Storage Subsystem", PmBspUtilities.buildSubsystemFromDeviceId(did));

        CdAgentConfig agent = pollingContext.getAgent();

        // The timeout is in seconds and is converted to ms, so 600 becomes "600000". A
        // non-positive value is sent as text instead.
        String timeout = Integer.toString(connectTimeout_ * 1000);
        if (connectTimeout_ <= 0) {
            timeout = "No Timeout Set, Router will use Std Timeout";
        }


		String[] cimom =
          {
            agent.getAddress(),
            agent.getNamespace(),
            agent.getUsername(),
            agent.getPassword(),
            timeout,
			Integer.toString(agent.getNamespaceId())
          };
        discoveryParameters.put("CIMOM", cimom);

        logService_.traceExit(CLASSNAME, methodName);

        return discoveryParameters;
    }


    /**
     * Parses a list of strings, each containing the value response for a single statistics object.
        * @param bulkDataIn A vector of strings representing a collection of statistics objects
        * @param correlator The correlator object to assign to each parsed statistics object
        * @param context The polling context for the device being attempted
        * @return The list of generated PdBspStatsData objects
        * @throws DeviceOpFailedException if parse is not successful
        */
       public List parseCsvStatsStringArray(List bulkDataIn, IConfCorrelator correlator, BspPollingContext context)
               throws DeviceOpFailedException
       {
           final String methodName        = "parseCsvStatsStringArray";

        logService_.traceEntry(CLASSNAME, methodName,
                               BULK + bulkDataIn.toString() + ", " + COR + correlator.toString());

		PmBspDeviceProfile deviceProfile = context.getDeviceProfile();
		Map                elementMapMap = context.getElementMapMap();

		List outputList = null;

        try
          {
            outputList = PmBspUtilities.buildStatsListFromCsvStringList(context.getDeviceId(), bulkDataIn, correlator, elementMapMap, deviceProfile);
          }
        catch (NumberFormatException e)
          {
            logService_.traceException(CLASSNAME, methodName, e);
            TPCMessage msg = MsgUtil.getMsg(REC_UNFORMAT, 'E', e.getLocalizedMessage());
            logService_.logCollectorMsg(msg,context.getDeviceId());
            throw new DeviceOpFailedException(msg,null);
          }
        catch (ParseException e)
          {
            logService_.traceException(CLASSNAME, methodName, e);
            TPCMessage msg = MsgUtil.getMsg(REC_NOT_PARSED, 'E', e.getLocalizedMessage());
            logService_.logCollectorMsg(msg,context.getDeviceId());
            throw new DeviceOpFailedException(msg,null);
          }

        // outputList is never null here unless the utility returns null, in which case this line
        // throws.
        logService_.traceExit(CLASSNAME, methodName, outputList.toString());
        return outputList;
      }


    /**
     * Collects the block storage statistical data through the discovery service.
     *
     * @param parameters A list of parameters to pass to the discovery process when collecting statistics.
        * @param correlator The correlator object to associate with the statistics upon collection
        * @param context The polling context for the device
        * @return The stats list.
        * @throws DeviceOpFailedException
        */
       public List collectBssdData(Hashtable parameters, IConfCorrelator correlator, BspPollingContext context)
            throws DeviceOpFailedException
    {
        final String methodName        = "collectBssdData";

        logService_.traceEntry(CLASSNAME, methodName,
							   PARMS  + parameters.toString() +
							   ", "   + COR + correlator.toString());

		BssdCollector collector = new BssdCollector(correlator, context, logService_);

		PmDiscoveryProxy.invokeDiscoveryProcess(context.getDeviceId(),
												"PmBsp Data",
												parameters,
												collector,
												null,
												connectTimeout_,
												operationTimeout_);

		List statsList = collector.getStatsList();

        logService_.traceExit(CLASSNAME, methodName, STATS  + statsList.toString());

        return statsList;
      }

    public static class BssdCollector implements PmDiscoveryProxy.IOutputHandler
	  {
		private Vector statsList_     = new Vector();

		private final ILoggingService logService_;
		private final IConfCorrelator correlator_;
		private final BspPollingContext context_;

		private static final String CLASSNAME = BssdCollector.class.getName();

		public BssdCollector(IConfCorrelator correlator, BspPollingContext context, ILoggingService loggingService)
		  {
			this.correlator_ = correlator;
			this.context_    = context;
			this.logService_ = loggingService;
		  }

		public void handleOutput(Object outputObject, int position, Object contextObject)
		  {
			final String methodName = "handleOutput";

			if ( outputObject != null )
			  {
				logService_.traceEntry(CLASSNAME,methodName,
									   OUT  + outputObject.toString() +
									   ", " + POS + position);
			  }
			else
			  {
				logService_.traceEntry(CLASSNAME,methodName," Output=<null>, " + POS + position);
			  }

			// Only a one-element ArrayList holding a CIMInstance is parsed; any other output is
			// ignored, and only traced when it is a list.
			if ( (outputObject != null) && (outputObject instanceof ArrayList) )
			  {
				ArrayList aList = (ArrayList)outputObject;
				if ( (aList.size() == 1) && (aList.get(0) instanceof CIMInstance) )
				  {
					try
					  {
						CIMInstance bssd = (CIMInstance)aList.get(0);

						PdBspStatsData stats =
						  PmBspUtilities.buildStatsFromBssd(context_.getDeviceProfile(),
															correlator_,
															context_.getDeviceId(),
															bssd,
															context_.getElementMapMap());
						// A null result is skipped. A ParseException skips this one record after a
						// warning and does not stop collection.
						if(stats != null)
						  statsList_.add(stats);
					  }
					catch (ParseException e)
					  {
						// Build a message.
						logService_.logCollectorMsg(BSSD_BAD,'W',context_.getDeviceId());
						logService_.traceException(CLASSNAME,methodName,e);
						CIMInstance bssd = (CIMInstance)aList.get(0);
						logService_.traceMsg(CLASSNAME, methodName, "BlockStorageStatisticalData CIM object does not have expected format, and the data in it are ignored." + PmCimUtilities.extractStringProperty(bssd, "StatisticTime"));
					  }
				  }
				else
				  {
					logService_.traceMsg(CLASSNAME,methodName,"Internal error in PM BSP data collection.  Return values do not adhere to expected format: {CIMInstance}");
				  }
			  }

			if ( outputObject != null )
			  {
				logService_.traceExit(CLASSNAME,methodName,
									   OUT  + outputObject.toString() +
									   ", " + POS + position);
			  }
			else
			  {
				logService_.traceExit(CLASSNAME,methodName," Output=<null>, " + POS + position);
			  }
		  }

		public Vector getStatsList()
		  {
			return statsList_;
		  }
	  }

    public static Vector collectInstances(String processName,DeviceId deviceId, BspPollingContext context)
       throws SQLException, DeviceOpFailedException
    {
		final String methodName = "collectInstances";
		logService_.traceEntry(CLASSNAME,methodName,"processName="+processName);

		PmBspUtilities.CimInstanceCollector collector = new PmBspUtilities.CimInstanceCollector();
		Hashtable parameters = buildDiscoveryParameters(deviceId, context);

		PmDiscoveryProxy.invokeDiscoveryProcess(deviceId,
                                                processName,
                                                parameters,
                                                collector,
                                                null,
                                                connectTimeout_,
                                                operationTimeout_);
		Vector list = collector.getInstanceList();
		logService_.debugMax(CLASSNAME, methodName, "list=" + list.toString());

		logService_.traceExit(CLASSNAME,methodName);
		return list;
    }

    
	/**
	 * return true if 32-bit counters are supported.
	 */
	public boolean is32bitBsp()
	{
	  return b32bitBsp;
	}
	
	/**
	 * Set whether 32-bit counters are supported or not.
	 */
	public void set32bitBsp(boolean bFlag)
	{
	  b32bitBsp = bFlag;
	}
}
