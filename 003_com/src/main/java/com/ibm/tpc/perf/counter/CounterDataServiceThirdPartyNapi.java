/*
 * Collects performance counters for a third-party storage device by running a native collector
 * task and turning the JSON files it writes into per-component stats objects. pollForCounterData
 * builds a PdcStatsContext from the agent's addresses and credentials, chooses a collection path,
 * and maps each Pdc exception to a device-unavailable, operation-failed or data-unavailable
 * exception. Both paths end in pollForDataExternal. That method submits the task, logs collector
 * messages for known return codes, decides whether to test the connection, and parses the output
 * directory through parseOutput, extract and createCompClass. The run being processed is held in
 * pepiCurr so the listener callbacks can wake waiters when that run finishes.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.NativeCollectorTask;
import com.ibm.collector.NativeCollectorTaskPM;
import com.ibm.collector.QueueTimeoutException;
import com.ibm.json.java.JSONObject;
import com.ibm.srm.datacollectormanager.api.constants.CollectorCapabilities;
import com.ibm.srm.deviceserver.utils.logging.DeviceServerLogAndTraceManager;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.api.IExternalProcessListener;
import com.ibm.tpc.epm.impl.ExternalPmProcessMgr;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCollector;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmRuntimeException;
import com.ibm.tpc.perf.base.CollLogicThirdParty;
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.base.PmDataQueue;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.srm.dc.common.exception.PdcAccessDeniedException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.tpc.perf.pdc.PdcCollectorQueueTimeoutException;
import com.ibm.tpc.perf.pdc.PdcCollectorReceiveTimeoutException;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcNetworkException;
import com.ibm.tpc.perf.pdc.PdcStatsContext;
import com.ibm.srm.dc.common.exception.PdcStatsUnavailableException;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.tpc.perf.pdc.PmExternalProcessInfo;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpThirdPartyDiskStats;
import com.ibm.tpc.perf.stats.PdSmpThirdPartyFilesystemStats;
import com.ibm.tpc.perf.stats.PdSmpThirdPartyNodeStats;
import com.ibm.tpc.perf.stats.PdSmpThirdPartyPoolStats;
import com.ibm.tpc.perf.stats.PdSmpThirdPartyPortStats;
import com.ibm.tpc.perf.stats.PdSmpThirdPartySystemStats;
import com.ibm.tpc.perf.stats.PdSmpThirdPartyVolumeStats;
import com.ibm.tpc.perf.stats.PdThirdPartyCoreStats;
import com.ibm.tpc.saas.request.Result;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.srm.util.SRMCrypto;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

public class CounterDataServiceThirdPartyNapi extends CounterDataService implements IExternalProcessListener
{
  /**
   * Collection interval, compared against 300 seconds when choosing the path; set by
   * startDataCollection or, if still unset, by initialize from the monitor policy.
   */
  private int iIntvlLen = 0;

  /**
   * Drives the rc reported by getDataCollectionStatus; start and activate set it, stop clears it.
   */
  private boolean bEnabled = false;

  /**
   * Three-state switch read from the configuration: TRUE forces the internal path, FALSE the
   * external one, and null lets the interval length decide.
   */
  private Boolean bInternalPdc;

  /**
   * Copied from the DeviceId in initialize; selects the collector command and the specific device
   * type string, so initialize must run before polling.
   */
  private short osType = -1;
  
  private static final String VOLUME = "Volume";
  private static final String STORAGE_SYSTEM = "Storage_System";
  private static final String PORT = "Port";
  private static final String POOL = "Pool";
  private static final String NODE = "Node";
  private static final String FILESYSTEM = "Filesystem";
  private static final String DISK = "Disk";
  private static final String DEVICE_SERIAL = "DEVICE_SERIAL";
  private static final String DEVICE_MODEL = "DEVICE_MODEL";

  public CounterDataServiceThirdPartyNapi(Properties props)
  {
    super(props);
  }

  public void initialize(CollectorThread parent)
  {
    super.initialize(parent);
    osType = parent.getDeviceId().getOsType();
    // A positive interval already stored, for example by startDataCollection, wins over the
    // policy; a policy value of zero or less leaves the field at 0.
    if (iIntvlLen <= 0)
    {
      if (parent.getMonitorPolicy().getIntervalLength() > 0)
        iIntvlLen = parent.getMonitorPolicy().getIntervalLength();
    }
  }

  public void activate(CdAgentConfig agent)
  {
    super.activate(agent);
    bEnabled = true;
  }

  protected String[][] getDeviceSupportLevels()
  {
    // A single row of two nulls, with no concrete level pairs for the device.
    String[][] supportArray =
    {
      { null, null }
    };
    return supportArray;
  }

  protected String[][] getAgentSupportLevels()
  {
    // Same single null pair as the device levels, applied to the agent.
    String[][] supportArray =
    {
      { null, null }
    };
    return supportArray;
  }

  public boolean isDataCollectionSupported(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException
  {
    return true;
  }

  public boolean isCounterDataCumulative()
  {
    // Returns false, so counters are reported as not cumulative.
    return false;
  }

  public TPCResult startDataCollection(DeviceId did, int iFrequency, int iDuration) throws DeviceUnavailableException, DeviceOpFailedException
  {
    TPCResult result = new TPCResult();
    result.setRc(0);
    bEnabled = true;
    // The frequency becomes the interval length that pollForCounterData later compares with 300.
    iIntvlLen = iFrequency;
    return result;
  }

  public TPCResult stopDataCollection(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException
  {
    TPCResult result = new TPCResult();
    result.setRc(0);
    bEnabled = false;
    return result;
  }

  public TPCResult getDataCollectionStatus(DeviceId did) throws DeviceUnavailableException, DeviceOpFailedException
  {
    TPCResult result = new TPCResult();
    // rc 0 means collection is enabled and 4 means it is stopped.
    result.setRc(bEnabled ? 0 : 4);
    return result;
  }

  public TPCResult pollForCounterData(DeviceId did, final PerfTimestamp[] aptsLastData, IConfCorrelator cc) throws DeviceUnavailableException, DeviceOpFailedException, PerfDataUnavailableException
  {
    TPCResult result = null;
    PdcStatsContext psc = null;
    CdAgentConfig cac = null;
    String[] agents = null;
    PdPerfStatsData[] stats = null;
    String device_serial = null;
    String device_model = null;
    CollLogicThirdParty ccTP = null;
    if (cc != null && cc instanceof CollLogicThirdParty)
    {
      ccTP = (CollLogicThirdParty) cc;
    }
    device_serial = ccTP.getSerial();
    device_model = ccTP.getModel();
    final String METHOD = "pollForCounterData()";
    // The trace text indexes aptsLastData[0] and [1], so a non-null array needs at least two
    // slots.
    ils.traceEntry(this, METHOD, did.getTraceName(), aptsLastData == null ? "null" :
        (aptsLastData[0] == null ? "empty" : DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate()) + ", ") +
        (aptsLastData[1] == null ? "empty" : DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate())));
    
   cac = getAgent();
   // Array size follows the chain of addresses: no secondary gives 1, a secondary without a
   // tertiary gives 2, and both give 3. A tertiary address with no secondary is not included.
   agents = new String[(cac.getSecondaryAddress() == null) ? 1 : ((cac.getTertiaryAddress() == null) ? 2 : 3)];
   agents[0] = cac.getAddress();
   if (cac.getSecondaryAddress() != null) agents[1] = cac.getSecondaryAddress();
   if (agents.length > 2) agents[2] = cac.getTertiaryAddress();

   // The password is decrypted only for the stats context; the three null arguments and
   // aptsLastData pass straight through to PdcStatsContext.
   psc = new PdcStatsContext(getDeviceId(), agents, cac.getUsername(), SRMCrypto.safeDecrypt(cac.getPassword()),
       getCommTimeout(), iIntvlLen, null, null, aptsLastData, cac.getAuthType(), null);
   // Serial and model from the correlator travel to the collector as misc properties of the
   // context.
   psc.setMiscProperty(DEVICE_SERIAL, device_serial);
   psc.setMiscProperty(DEVICE_MODEL, device_model);

   try
   {
     if (bInternalPdc == null)
     {
       // Determine method based on collection interval
       if (iIntvlLen < 300) // seconds
         stats = pollForDataInternal(psc, cc);
       else
         stats = pollForDataExternal(psc, cc);
     }
     else if (bInternalPdc)
     {
       stats = pollForDataInternal(psc, cc);
     }
     else
     {
       stats = pollForDataExternal(psc, cc);
     }

     // Raised inside the try so the PdcStatsUnavailableException handler below turns it into a
     // PerfDataUnavailableException. An empty array is not null and passes this check.
     if (stats == null)
       throw new PdcStatsUnavailableException("Received null result.");
   }
   catch (PdcAccessDeniedException pade)
   {
     throw new DeviceOpFailedException(MSG_ERR_ACCESS_DENIED, new String[]
     { getAgent().getTraceName() }, pade);
   }
   catch (PdcNetworkException pne)
   {
     // Prefers a device-unavailable exception that matches the network failure, and falls back to
     // the generic unreachable message with the device trace name.
     DeviceUnavailableException due = DeviceUnavailableException.createMatchingInstance(pne, getDeviceId());
     if (due == null)
       due = new DeviceUnavailableException(MsgUtil.getMsg(MSG_ERR_UNREACHABLE, 'W',
           did.getTraceName(), "0"), pne);
     throw due;
   }
   catch (PdcCollectorQueueTimeoutException pae)
   {
     // The queue-timeout and receive-timeout handlers come before the PdcTimeoutException handler,
     // so each maps to its own message number.
     throw new DeviceOpFailedException(MSG_ERR_COLLECTOR_QUEUE_TIMEOUT, null, pae);
   }
   catch (PdcCollectorReceiveTimeoutException pae)
   {
     throw new DeviceOpFailedException(MSG_WARN_COLLECTOR_RECEIVE_TIMEOUT, null, pae);
   }
   catch (PdcTimeoutException pae)
   {
     // The message argument is the communication timeout, as returned by getCommTimeout.
     throw new DeviceOpFailedException(MSG_ERR_DEVICE_TIMEOUT, new String[]
     { Integer.toString(getCommTimeout()) }, pae);
   }
   catch (PdcStatsUnavailableException psue)
   {
     String lastTime = "null";
     // Builds the text for the message: "null" with no timestamps, just the first when only it
     // exists, or "(first, second)" when both are present.
     if (aptsLastData != null && aptsLastData.length > 0 && aptsLastData[0] != null)
       lastTime = DEBUG_FORMAT.format(aptsLastData[0].getTimeAsDate());
     if (aptsLastData != null && aptsLastData.length > 1 && aptsLastData[1] != null)
       lastTime = "(" + lastTime + ", " + DEBUG_FORMAT.format(aptsLastData[1].getTimeAsDate()) + ")";
     throw new PerfDataUnavailableException(MSG_ERR_STATS_UNAVAIL, new String[]
     { lastTime }, psue);
   }
   catch (PdcAgentException pae)
   {
     // The failing agent command from the exception becomes the message argument.
     throw new DeviceOpFailedException(MSG_ERR_AGENT_FAILED, new String[]
     { pae.getCommand() }, pae);
   }
   catch (PdcException pe)
   {
     // Any Pdc failure not matched by a handler above becomes an unchecked PmRuntimeException.
     throw new PmRuntimeException("Internal Error", pe);
   }

   result = new TPCResult();
   result.setRc(0);
   // The stats array is handed back as the result payload with rc 0 and no message.
   result.setResults(stats);
   result.setTPCMessage(null);
   ils.traceExit(this, METHOD);

   return result;
  }

  private PdPerfStatsData[] pollForDataInternal(PdcStatsContext psc, IConfCorrelator cc) throws PdcException
  {
    // Delegates to the external method, so both collection paths produce the same result.
    return pollForDataExternal(psc, cc);
  }

  public static final String PH2_VERSION_STRING = "10.2.4";
  private static final SimpleDateFormat DEBUG_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS zzz");
  /**
   * Message numbers passed to the exception constructors and logCollectorMsg calls in this class.
   */
  private static final int MSG_ERR_UNREACHABLE = 2131;
  private static final int MSG_ERR_ACCESS_DENIED = 4300;
  private static final int MSG_ERR_DEVICE_TIMEOUT = 4301;
  private static final int MSG_ERR_STATS_UNAVAIL = 4302;
  private static final int MSG_ERR_AGENT_FAILED = 4303;
  private static final int MSG_ERR_COLLECTOR_QUEUE_TIMEOUT = 4304;
  private static final int MSG_WARN_COLLECTOR_RECEIVE_TIMEOUT = 4305;
  private static final int MSG_MISSING_EXPORT_TOOL = 5412;
  private static final int MSG_WRONG_EXPORT_TOOL_CREDENTIALS = 5413;
  private static final int MSG_EXPORT_TOOL_TIMEDOUT = 5414;
  private static final int MSG_PERFORMANCE_INTERVAL_ZERO = 5415;
  private static final int MSG_PERFORMANCE_INTERVAL_NOT_1_OR_5 = 5416;
  private static final int MSG_UNKNOWN_MODEL_FOR_EXPORT_TOOL = 5417;
  private static final int MSG_DATA_OUT_OF_RANGE = 5418;
  private static final int MSG_NO_PM_DATA = 5419;
  /**
   * Process info for the run in flight, replaced on each pollForDataExternal call; the completion
   * callbacks compare against it by identity.
   */
  private PmExternalProcessInfo pepiCurr = null;

  private PdPerfStatsData[] pollForDataExternal(PdcStatsContext psc, IConfCorrelator cc) throws PdcException
  {
    PdPerfStatsData[] psd;
    String METHOD = "pollForDataExternal";
    BufferedReader br = null;
    ils.traceEntry(this, METHOD, psc.toString());
    String outdir = null;
    ExternalPmProcessMgr epm = ExternalPmProcessMgr.getInstance();
    psd = null;

    // getCommTimeout is multiplied by 1000 to give the overall process timeout.
    long lTimeout = getCommTimeout() * 1000;

    pepiCurr = new PmExternalProcessInfo(psc);
    try
    {
      pepiCurr.setOverallTimeout((int) lTimeout);
    }
    catch (NumberFormatException e)
    {
      pepiCurr.setOverallTimeout(Integer.MAX_VALUE);
    }

    // The process info carries the device key, the specific type string from osType, and the
    // device name used by the collector task.
    pepiCurr.setLaunchedWithCollector(true);
    pepiCurr.setDeviceID(psc.getDeviceId().getDeviceKey());
    String specDevType = getSpecificDeviceType();
    pepiCurr.setSpecificDevType(specDevType);
    pepiCurr.setDeviceName(DeviceServerLogAndTraceManager.getDeviceName(psc.getDeviceId().getDeviceKey()));
    
    // check whether this device has a primary collector - if so, set primary collector information on the pepi object
      RegisteredCollector primaryCollector = null;
      try {
          // A lookup failure is only traced, so primaryCollector stays null and the synchronous
          // task request is used below. With no primary collector, the ID is recorded as -1.
          primaryCollector = CollectorTaskManagerUtils.getPrimaryCollectorForSubsystemId(psc.getDeviceId().getDeviceKey());
          pepiCurr.setPrimaryCollectorID(primaryCollector != null ? primaryCollector.getCollectorId() : -1);
      } catch (Exception e) {
          ils.traceException(this, METHOD, e, "Failed to retrieve details for primary data collector for device with id=" + psc.getDeviceId().getDeviceKey() + ".");
      }
      
      //log that performance collection is running on the datacollector
      if (Toggles.isSaaSInstall() && primaryCollector != null && primaryCollector.getIsEmbedded() != 1 && (primaryCollector.getHostName() != null || primaryCollector.getIpAddress() != null)) {
    	  if (primaryCollector.getUserProvidedName() != null) {
    		  ils.logCollectorMsg(2145, 'I', primaryCollector.getUserProvidedName(), psc.getDeviceId()); 
    	  } else {
    		  ils.logCollectorMsg(2145, 'I', (primaryCollector.getHostName() != null) ? primaryCollector.getHostName() : primaryCollector.getIpAddress(), psc.getDeviceId()); 
    	  }
      }

    final NativeCollectorTask task = new NativeCollectorTaskPM(pepiCurr);
    NativeCollectorTask.COMMANDS command = NativeCollectorTask.COMMANDS.THIRDPARTY;
    // osType values 64 through 69 each select their own command constant; any other value keeps
    // the generic THIRDPARTY command.
    switch (osType) {
    case 64:
    	command = NativeCollectorTask.COMMANDS.emc_unity;
    	break;
    case 65:
    	command = NativeCollectorTask.COMMANDS.netapp_cdot;
    	break;
    case 66:
    	command = NativeCollectorTask.COMMANDS.hitachi_vsp;
    	break;
    case 67:
    	command = NativeCollectorTask.COMMANDS.pure_mx;
    	break;
    case 68:
    	command = NativeCollectorTask.COMMANDS.hp_3par;
    	break;
    case 69:
    	command = NativeCollectorTask.COMMANDS.emc_isilon;
    	break;
    default:
      break;
    }
    task.setCommand(command);

    CollectorTaskManager ctm = CollectorTaskManager.getInstance();
    int rc;
      try {
    	  Result result;
    	  
    	  // When the lookup found no primary collector, the synchronous task request is used.
    	  if (primaryCollector != null && CollectorCapabilities.hasCapability(primaryCollector.getBuildVersion(), CollectorCapabilities.PERF_LEGACY_ST_FW) && Toggles.isSaaSInstall()) {
    		  // Collectors with the PERF_LEGACY_ST_FW capability on SaaS installs have their
    		  // result read from PmDataQueue. The wait budget is the communication timeout plus
    		  // the monitor interval length.
    		  result = PmDataQueue.getInstance().getFirstPmResult(pepiCurr, getCommTimeout() + parent.getMonitorPolicy().getIntervalLength());
    	  } else {
    		  // get the full result, then extract converted EPStatus from it
    		  result = ctm.synchronousTaskRequest(task);
    	  }
    	  // The status stored on pepiCurr and the rc below are both derived from the same Result.
    	  pepiCurr.setStatus(CollectorTaskManagerUtils.convertResultIntoEPStatus(result));
          rc = CollectorTaskManagerUtils.convertResultIntoRc(result);
      } catch (QueueTimeoutException e) {
        ils.traceException(this, METHOD, e);
        // The queue timeout rc tells the two submit paths apart: -99996 for the PmDataQueue path
        // and -99997 for the synchronous request. Any other exception gives -1.
        if (primaryCollector != null && CollectorCapabilities.hasCapability(primaryCollector.getBuildVersion(), CollectorCapabilities.PERF_LEGACY_ST_FW) && Toggles.isSaaSInstall()) {
        	rc = -99996;
        } else {
        	rc = -99997;
        }
      } catch (Exception e) {
        ils.traceException(this, METHOD, e);
        rc = -1;
    }
    boolean epStatusFailure = false; 
    // Both PROGRESS_SUCCESS and -100000 count as success; every other rc, including the negative
    // codes set above, marks a failure.
    if (rc != EPStatus.PROGRESS_SUCCESS && rc != -100000) { // not a success
        epStatusFailure = true;
    }
    
    if (rc == 0xFFFFFFD5){
      //if export tool missing
    	String exportPath = getExportToolPathFromLog(task.getEP().getWorkingDir());
    	if (exportPath == null || exportPath.isEmpty()) exportPath = "not found.";
    	ils.logCollectorMsg(MSG_MISSING_EXPORT_TOOL, 'E', exportPath, psc.getDeviceId()); 
    }
    
    if (rc == 0xFFFFFFAB){
      //if wrong export tool credentials error
    	ils.logCollectorMsg(MSG_WRONG_EXPORT_TOOL_CREDENTIALS, 'E', psc.getDeviceId());
    }
    
    if (rc == 0xFFFFFFC9){
      //export tool timeout detected
    	ils.logCollectorMsg(MSG_EXPORT_TOOL_TIMEDOUT, 'E', psc.getDeviceId());
    }
    
    if (rc == 61){
      // Performance Interval Set To Zero Detected
      ils.logCollectorMsg(MSG_PERFORMANCE_INTERVAL_ZERO, 'E', psc.getDeviceId()); 
    }
    
    if (rc == -29) {
        //Interval should set to either 1 or 5 minutes
        ils.logCollectorMsg(MSG_PERFORMANCE_INTERVAL_NOT_1_OR_5, 'E', psc.getDeviceId());
    }

    if (rc == -47) {
    	//model not known to the export tool
    	ils.logCollectorMsg(MSG_UNKNOWN_MODEL_FOR_EXPORT_TOOL, 'E', psc.getDeviceId());
    }
    
    if (rc == -51) {
        //requested performance data is out of range
        ils.logCollectorMsg(MSG_DATA_OUT_OF_RANGE, 'E', psc.getDeviceId());
    }
    
    // Both return codes produce the same no-data message.
    if (rc == -82 || rc == -54) {
    	ils.logCollectorMsg(MSG_NO_PM_DATA, 'E', psc.getDeviceId());
    }
      
    int deviceId = psc.getDeviceId().getDeviceKey();
    boolean isDCdeviceMarkedUnreachable = false;
          
    //check if the device is marked as unreachable
    if ((rc == EPStatus.PROGRESS_SUCCESS || rc == -100000) && primaryCollector != null && CollectorTaskManagerUtils.isDeviceDCUnreachable(deviceId, primaryCollector.getCollectorId())) {
        isDCdeviceMarkedUnreachable = true;
    }      
    Boolean runTestConnectionNextTime = runTestConnectionNextTimeMap.get(deviceId);
    long cTS = System.currentTimeMillis();
    // The block is entered on the first poll for a device, when the previous pass asked for a
    // retest, on failure, or when the device is marked unreachable.
    if (runTestConnectionNextTime == null || runTestConnectionNextTime || epStatusFailure || isDCdeviceMarkedUnreachable) {
        boolean noTC = false;   
        if (epStatusFailure) { //skip the test connection if the previous result arrived within the current interval
            long pTS = prevResArrivalTS.get(deviceId) == null? cTS : prevResArrivalTS.get(deviceId);
            // Example: with a 300-second interval the limit is 270000 ms. A failure 120 s after
            // the last result skips the test. A device with no stored arrival time uses pTS = cTS,
            // so the difference is 0 and its first failure is also skipped.
            noTC = (cTS - pTS) < (parent.getMonitorPolicy().getIntervalLength() * 1000 - 30000);
	        if (ils.isTracing(4)) {
	            String trcName = psc.getDeviceId().getTraceName();
	        	ils.debugMax(this, METHOD, "Processing failed result for "+trcName+". Prev result processing time:"+new Date(pTS).toString()+". Skip test connection "+noTC);
	        }
        } 

        
        if (!noTC || isDCdeviceMarkedUnreachable){
            // Stores whether this pass failed, so a failure forces another test on the next poll
            // and a success clears it.
            runTestConnectionNextTimeMap.put(deviceId, epStatusFailure);
            testNapiConnection(psc, rc); 
        }    
    }
    // Recorded after the test decision, so the next failure is measured from this arrival.
    prevResArrivalTS.put(deviceId, cTS);

    try
    {
      // Set the location and name of the output directories for the api call
      outdir = ExternalPmProcessMgr.getWorkDir(pepiCurr) + "/output";

      // rc is not consulted here; the result comes from checkEpCompletionStatus and from whichever
      // JSON files are in the output directory.
      epm.checkEpCompletionStatus(pepiCurr);
      ArrayList<PdThirdPartyCoreStats> perfComps = parseOutput(outdir, cc, psc.getDeviceId());
      psd = convertToArray(perfComps);
    }
    finally
    {
      if (br != null)
      {
        try
        {
          br.close();
        }
        catch (IOException ioe)
        {
          // nothing we can do
        }
      }
    }

    // Raw JSON files are moved, not copied, into the debug directory. The target name is
    // getDebugDir() joined directly to the file name, so the debug directory must end with a
    // separator.
    if (outdir != null && isDebugRawDataEnabled())
    {
      // may be the last copy of the raw stats for this subsystem, make copy
      // for debugging
      if (getDebugDir() != null)
      {
        File outDir = new File(outdir);
        FilenameFilter filter = new FilenameFilter() {
          public boolean accept(File directory, String fileName) {
            return fileName.endsWith(".json"); //$NON-NLS-1$
          }
        };
        File[] files = outDir.listFiles(filter);

        if (files != null) {
          for (File file : files) {
            String filename = getDebugDir() + file.getName();
            File dumpFile = new File(filename);
            Throwable thErr = null;
            boolean bSucc = false;
            try
            {
              bSucc = file.renameTo(dumpFile);
            }
            catch (Throwable th)
            {
              thErr = th;
            }
            // A failed move is traced with the exception when one was thrown, otherwise with a
            // plain message, and the loop continues with the next file.
            if (!bSucc)
            {
              String errMsg = "Unable to move " + file.getAbsolutePath() + " to " + filename + ".";
              if (thErr != null)
                ils.traceException(this, METHOD, thErr, errMsg);
              else
                ils.traceMsg(this, METHOD, errMsg);
            }
          }
        }
      }
    }

    ils.traceExit(this, METHOD);
    return psd;
  }
  
  /**
   * Scans process*.log files in the given directory for a line containing HWNEP1128E and returns
   * the text after "Expected location was" plus one separator character. The first non-empty path
   * found wins; "" means nothing was found.
   */
  private String getExportToolPathFromLog(String logFilepath) {
	  String expectedToolPath="";
	  if (logFilepath != null) {
	    File filepath = new File(logFilepath);
	    FilenameFilter filter = new FilenameFilter() {
          public boolean accept(File directory, String fileName) {
            return fileName.startsWith("process") && fileName.endsWith(".log"); //$NON-NLS-1$ //$NON-NLS-2$
          }
        };
	    File[] files = filepath.listFiles(filter);
	    if (files != null && files.length > 0) {
	      for (File file : files) {
	        try {
              BufferedReader reader = new BufferedReader(new FileReader(file));
              String line = reader.readLine();
              while (line != null) {
            	  if (line.contains("HWNEP1128E")) { //$NON-NLS-1$
            		  String locationStr = "Expected location was"; //$NON-NLS-1$
            		  int startIndex = line.lastIndexOf(locationStr);
            		  // When the marker sits at index 0 the offset is not advanced, and the whole
            		  // line is taken.
            		  if (startIndex > 0) {
            			  startIndex = startIndex + locationStr.length() + 1;
            		  }
            		  expectedToolPath = line.substring(startIndex);
            		  if (!"".equals(expectedToolPath)) break; //$NON-NLS-1$
            	  }
            	  line = reader.readLine();
              }
              reader.close();
	        } catch (Exception e) {
	            // do nothing
	          }
	        // Stops at the first file that produced a path; later logs are not read.
	        if (!"".equals(expectedToolPath)) return expectedToolPath; //$NON-NLS-1$
	      }
	    }
	  }
	  return expectedToolPath;
  }

  /**
   * Converts a array list containing all components to an array
   * @param perfComps an array list containing all components' performance stats
   */
  private PdPerfStatsData[] convertToArray(ArrayList<PdThirdPartyCoreStats> perfComps) {
    // The array's runtime type is PdThirdPartyCoreStats[], so it holds only that type even though
    // it is returned as PdPerfStatsData[]. An empty list yields an empty array, not null.
    PdThirdPartyCoreStats[] arr = new PdThirdPartyCoreStats[perfComps.size()];
    int i = 0;
    for (PdThirdPartyCoreStats tps : perfComps) {
      arr[i] = tps;
      i++;
    }
    return arr;
  }

  /**
   * Each .json file is parsed on its own, and a file that cannot be read is skipped with a stack
   * trace. A missing or empty directory returns an empty list.
   */
  private ArrayList<PdThirdPartyCoreStats> parseOutput(String outdir, IConfCorrelator cc, DeviceId did) {
    ArrayList<PdThirdPartyCoreStats> allPerfComps = new ArrayList<PdThirdPartyCoreStats>();
    File pmDir = new File(outdir);
    FilenameFilter filter = new FilenameFilter() {
      public boolean accept(File directory, String fileName) {
        return fileName.endsWith(".json"); //$NON-NLS-1$
      }
    };
    File[] files = pmDir.listFiles(filter);
    if (files == null || files.length == 0)
      return allPerfComps; //no work to do 
    for (File file : files) {
      try {
        Object obj = JSONObject.parse(new FileReader(file));
        JSONObject jo = (JSONObject) obj;
        ArrayList<PdThirdPartyCoreStats> components = extract(jo, cc, did);
        if(components != null)
          allPerfComps.addAll(components);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }    
    }
    return allPerfComps;
  }

  /**
   * Reads the startTimestamp, timeZone and duration header, then builds one stats object per entry
   * under "components". The entry key is the raw component name and its componentType and metrics
   * give the class and counters.
   */
  @SuppressWarnings("unchecked")
  public ArrayList<PdThirdPartyCoreStats>   extract(JSONObject jo, IConfCorrelator cc, DeviceId did)
  {
        // check if the json is empty
        if (jo == null) {
            return null;
        }
        // read metadata
        PdThirdPartyCoreStats perfStats;
        PerfTimestamp endTimestamp = null;
        ArrayList<PdThirdPartyCoreStats> componentList = new ArrayList<PdThirdPartyCoreStats>();
        String startTimestamp = (String) jo.get("startTimestamp"); //$NON-NLS-1$
        String timezone = (String) jo.get("timeZone"); //$NON-NLS-1$
        Long duration = (Long) jo.get("duration"); //$NON-NLS-1$
        if (startTimestamp != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //$NON-NLS-1$
                Date timeStart = sdf.parse(startTimestamp);
                // The end time is the start plus duration seconds; the start string is parsed in
                // the server's default zone.
                long endTime = timeStart.getTime() + (duration * 1000);  
                // Adjust time based on the device's time zone
                TimeZone tz1 = TimeZone.getTimeZone(timezone);
                // Adjust time based on the server's time zone
                TimeZone tz2 = TimeZone.getDefault();
                // Example: the start parses as 10:00 and the duration is 300, giving 10:05. With a
                // device offset of +1 h and a server offset of 0, the difference is 3600000 ms, so
                // the end becomes 09:05 server time. Both offsets are taken at the current
                // instant.
                long timeDifference = tz1.getOffset(System.currentTimeMillis()) - tz2.getOffset(System.currentTimeMillis());
                long timeAdjust = endTime - timeDifference ;
                endTimestamp = new PerfTimestamp(timeAdjust, tz2.getOffset(System.currentTimeMillis()));
            } catch (Exception e) {
                // leave the end timestamp unset
            }
        }
        Map components = (Map) jo.get("components"); //$NON-NLS-1$
        if (components != null) {
            for (Object component : components.keySet()) {
                String componentName = (String) component;
                Map compProps = (Map) components.get(component);
                if (compProps == null)
                    continue;
                String componentType = (String) compProps.get("componentType"); //$NON-NLS-1$
                // map component ID
                ComponentId compID = cc.convertRawIdToCompId(did, componentType, componentName);
                if (compID == null)
                  continue;
                perfStats = createCompClass(componentType);
                if (perfStats == null) 
                    continue;
                perfStats.setCompId(compID);
                // Each component's interval length is the file's duration, and its server time is
                // the shared end timestamp, which stays null if the header could not be parsed.
                perfStats.setIntervalLen(duration.intValue());
                perfStats.setSrvTime(endTimestamp);
                Map counters = (Map) compProps.get("metrics"); //$NON-NLS-1$ 
                if (counters == null)
                    continue;
                // The raw metrics map is handed to the stats object as-is.
                perfStats.setStats(counters);
                componentList.add(perfStats);
            }
        }
        return componentList;
    }

    private PdThirdPartyCoreStats createCompClass(String componentType) {
        
        // The guard is needed because a Java switch on a null String throws NullPointerException.
        if(componentType == null)
            return null;
        PdThirdPartyCoreStats ps;
        // Matching is exact and case-sensitive against the seven type constants; any other string
        // returns null.
        switch(componentType){
        case VOLUME:
            ps = new PdSmpThirdPartyVolumeStats();
            break;
        case STORAGE_SYSTEM:
            ps = new PdSmpThirdPartySystemStats();
            break;
        case PORT:
            ps = new PdSmpThirdPartyPortStats();
            break;
        case POOL:
            ps = new PdSmpThirdPartyPoolStats();
            break;
        case NODE:
            ps = new PdSmpThirdPartyNodeStats();
            break;
        case FILESYSTEM:
            ps = new PdSmpThirdPartyFilesystemStats();
            break;
        case DISK:
        	    ps = new PdSmpThirdPartyDiskStats();
        	    break;
        default:
            ps = null;
        }
        return ps;
    }


  private String getSpecificDeviceType()
  {
    // Looks up the specific OS string for osType through Constants.
    String specDevType = Constants.getSpecificOSStringForOS(osType);
    return specDevType;
  }

  protected void loadConfiguration(Properties props)
  {
    super.loadConfiguration(props);

    final String METHOD = "loadProperties";

    ils.traceEntry(this, METHOD);

    try
    {
      // Only a trimmed, case-insensitive "true" or "false" sets the switch; any other value, or
      // none at all, leaves it null so the interval decides.
      String tmp = props.getProperty("com.ibm.tpc.perf.InternalStatsColl");

      if (tmp != null && tmp.trim().equalsIgnoreCase("true"))
        bInternalPdc = Boolean.TRUE;
      else if (tmp != null && tmp.trim().equalsIgnoreCase("false"))
        bInternalPdc = Boolean.FALSE;
      else
        // may be null if faulty string
        bInternalPdc = null;
    }
    catch (Exception e)
    {
      // leave as default
      bInternalPdc = null;
    }

    ils.traceExit(this, METHOD, "Data Collection Mechanism: " + (bInternalPdc == null ? "default" : (bInternalPdc.booleanValue() ? "internal" : "external")));
  }

  /**
   * Wakes threads waiting on this object only when one of the finished subjobs is the current run,
   * matched by identity. Being synchronized is required, since notifyAll without holding the
   * monitor throws IllegalMonitorStateException.
   */
  public synchronized void processCompleted(IExternalProcess[] pSubjobs)
  {
    final String METHOD = "processCompleted";
    boolean bFound = false;
    for (int i = 0; !bFound && i < pSubjobs.length; i++)
    {
      if (pSubjobs[i] == pepiCurr)
        bFound = true;
    }

    if (bFound)
    {
      this.notifyAll();
      String devId = getDeviceId().getTraceName();
      ils.traceMsg(this, METHOD, "External stats collection marked complete for device " + devId);
    }
  }

  /**
   * Single-subjob form of the same check: it notifies only when the finished job is pepiCurr.
   */
  public synchronized void subJobCompleted(IExternalProcess pSubjob)
  {
    final String METHOD = "subJobCompleted";
    if (pSubjob == pepiCurr)
    {
      this.notifyAll();
      String devId = getDeviceId().getTraceName();
      ils.traceMsg(this, METHOD, "External stats collection marked complete for device " + devId);
    }
  }
}
