package com.ibm.tpc.disk.collection;

import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.JavaCollectorTask;
import com.ibm.collector.NativeCollectorTask;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.DeviceProbeLock;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.ProcessProcessor;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.discovery.THIRD_PARTY_ExternalProcess;
import com.ibm.tpc.disk.discovery.XIV_CLI_ExternalProcess;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCollector;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.NAPIEventProcessor;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.cim.CIMObjectPath;

public abstract class DataCollectorProbeDispatcherBase extends DiscoverProcess implements DiscoveryConstants
{
  public DataCollectorProbeDispatcherBase(String pDescription, boolean pIsMainProcess){
    // Parameter names and their type names are paired by position; both arrays must keep the same
    // order and length.
    super(pDescription, pIsMainProcess ,new String[] {"DEVICEID", "SUBSYSTEMID", "DATA_SOURCE", "TL_CS", "MODEL", "VENDOR"},
        new String[] {String.class.getName(), String.class.getName() , String[].class.getName(),
          CIMObjectPath.class.getName(),String.class.getName(),String.class.getName()});
  }

 /** 
   * <p>Dispatch the probe for each requested device to its data collector.</p>
   * @param pDiscoverRequest
   * @param pParameters
   * @return TPCResult
   * @throws ParameterException
   * @throws Exception
   */
  @Override
  public TPCResult process(Request pDiscoverRequest, Map pParameters) throws ParameterException, Exception
  {
                
    ILoggerAndITracer loggerAndTracer = getJobLoggerAndTracerFromRequest(pDiscoverRequest,pParameters);

    // Result set
    TPCResult mRS = new TPCResult(0);
    mRS.setResults(new Object[] {"n/a"});
    String uniqueDeviceName = null;

    try
    {			
      // Read in the probe timeout setting
      int probeTimeout = DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.Probe", 7200000); //2 hours default
      List<String> mDeviceID = (List<String>)pParameters.get("DEVICEID");
      List<String> mSubsystemID = (List<String>)pParameters.get("SUBSYSTEMID");

      Iterator<String> deviceIdIter = mDeviceID.iterator();
      Iterator<String> subsystemIdIter = mSubsystemID.iterator();

      // Process the resource_lock and gather up various parameters needed for the request().
      while(deviceIdIter.hasNext() && subsystemIdIter.hasNext()){
        String deviceId = deviceIdIter.next();
        uniqueDeviceName = subsystemIdIter.next();
        DeviceConnection connectionInfo = getDeviceConnection(deviceId, uniqueDeviceName);

        // Only continue if there is not another probe running against it
        if (isProbeRunning(uniqueDeviceName, pDiscoverRequest)){
          ITracer.warning(loggerAndTracer, this.getClass().getSimpleName(), "process", 
              "A probe attempted to start for a device that has a probe already in progress. device: " + uniqueDeviceName);
          // The device is skipped, but the flag tells the caller that at least one request was
          // redundant.
          pParameters.put("REDUNDANT_PROBE", Boolean.TRUE);
          continue;
        }

        // If there is no primary DC specified, then probe can not start.
        if ((connectionInfo.getPrimaryCollectorID() == -1) && (Toggles.isSaaSInstall()))
        {
          ITracer.error(loggerAndTracer, this.getClass().getSimpleName(), "process", 
              "No DC is assigned to collect information for device "+ uniqueDeviceName);
          // The error result is kept only if no later device is dispatched, because each dispatch
          // overwrites mRS.
          mRS = new TPCResult(1, new TPCMessage("BPCSS0002E",new String[] {}));
          continue;
        }

        // Update the collection status unless a switch is being probed
        if (pParameters.get("SWITCH") == null)
        {
          // Switch probes do not update subsystem collection status.
          ProbeGenericSubsystemProcess.setCollectionStatus(uniqueDeviceName, 18, true, true);
        }

        // Place holder for saving extra info in....
        JobInfo pJobInfo = new JobInfo();

        // Get the basic information needed for the External Process
        BasicExternalProcess mEPInfo = getEPInfo(pDiscoverRequest, pParameters, connectionInfo, pJobInfo);
        mEPInfo.setDeviceName(uniqueDeviceName);
        mEPInfo.setOverallTimeout(probeTimeout);
        mEPInfo.setLaunchedWithCollector(true);
        mEPInfo.setPrimaryCollectorID(connectionInfo.getPrimaryCollectorID());
        // Throws NumberFormatException for a non-numeric device id, which ends the whole loop
        // through the catch below.
        mEPInfo.setDeviceID(new Integer(deviceId));


        // Get information about the collector to run this probe on as well as other parameters
        String mPrimaryColName = null;

        // Collector name is only needed on SaaS
        if (Toggles.isSaaSInstall())
        {
          RegisteredCollector collector = CollectorTaskManagerUtils.getRegisteredCollector(connectionInfo.getPrimaryCollectorID());
          if (collector != null){
            // If this is an embedded DC, it will have isEmbedded set (and so have no name) 
            // or if the collector has a null host name and IP address, then do not set it.
            if (  collector.getIsEmbedded() != 1 && (collector.getHostName() != null || collector.getIpAddress() != null) )
            {
              // A user-provided name wins; otherwise host name, then IP address.
              if (collector.getUserProvidedName() != null) mPrimaryColName = collector.getUserProvidedName();
              else mPrimaryColName = (collector.getHostName() != null ? collector.getHostName(): collector.getIpAddress());
            }
          }
        }

        // Build parameters for post-processing.
        Object[] mRequest = getRequestObject(connectionInfo, mEPInfo, deviceId, uniqueDeviceName, mPrimaryColName);

        // Setting discoverRequest for CIM to use jobLoggerAndTracer
        pJobInfo.setDiscoverRequest(new Integer(pDiscoverRequest.getId()).toString());

        pJobInfo.setResourceQueue(ProcessProcessor.queueName);
        // The request id is the array's identity string, so it differs for every dispatch.
        pJobInfo.setRequestId(mRequest.toString());
        pJobInfo.setRequest(new ObjectResponse(mRequest, pJobInfo));

        CollectorTask task = getCollectorTask(mEPInfo, connectionInfo);

        //send the request to the collector
        mRS = sendProbeRequests(connectionInfo, task, mEPInfo, pJobInfo);
      }
    }
    catch (Exception pEx)
    {
      // Any exception stops dispatching the remaining devices and the whole call reports failure.
      ITracer.error(loggerAndTracer, this.getClass().getSimpleName(), "process", 
          "Failed to dispatch probe for device " + uniqueDeviceName);
      mRS = new TPCResult(1);
      mRS.setResults(new Object[] {"n/a"});
    } finally {
      // The logger is closed here only when it was created for this call rather than taken from
      // the request.
      closeJobLoggerAndTracerWhenNotFromRequest(pDiscoverRequest,
          loggerAndTracer);
    }

    return mRS;
  }

  //determine which type of collector task the request needs
  private CollectorTask getCollectorTask(
      BasicExternalProcess mEPInfo, DeviceConnection connectionInfo) {
    StorageSubsystemType type= connectionInfo.getDeviceType();
    CollectorTask task = null;
    // These types run a native CLI collector; their getEPInfo must return an
    // XIV_CLI_ExternalProcess or the cast throws ClassCastException.
    if (type == StorageSubsystemType.XIV || type == StorageSubsystemType.ACCELERATE||type==StorageSubsystemType.FLASHSYSTEMA9K)
    {
      ((XIV_CLI_ExternalProcess)mEPInfo).setInputParamAdded(true);
      task = new NativeCollectorTask(mEPInfo);
    } else if (type == StorageSubsystemType.THIRD_PARTY) {
      ((THIRD_PARTY_ExternalProcess) mEPInfo).setInputParamAdded(true);
      NativeCollectorTask ncTask = new NativeCollectorTask(mEPInfo);
      ncTask.setCommand(connectionInfo);
      task = ncTask;
    }
    else {
      // All other types run inside a Java collector that must know the device type.
      task = new JavaCollectorTask(mEPInfo);
      ((JavaCollectorTask)task).setDeviceType(type.toString());
    }
    return task;
  }
  
  private TPCResult sendProbeRequests(DeviceConnection connectionInfo, CollectorTask task, BasicExternalProcess mEPInfo, JobInfo pJobInfo) {
    
    TPCResult mRS = new TPCResult(0);
    CollectorTaskManager ctm = CollectorTaskManager.getInstance();
    try{
      // Probe start is announced before the request is issued; on failure the matching finish
      // notice is sent in the catch.
      NAPIEventProcessor.notifyProbeStarted(connectionInfo.getName(), connectionInfo.getDeviceType());
      ctm.issueTaskRequest(task);				
      mRS.setResults(new Object[] {task.getProcessId()});
      // Pass it in to get the job engine to post-process when the job completes.
      // Don't add it back into the job engine if the request failed.
      JobEngine.getInstance().addJob(pJobInfo);
    }catch(Exception e){
      mRS = new TPCResult(1);
      mRS.setResults(new Object[] {"n/a"});
      // Marks the external process failed so it is not treated as still running.
      mEPInfo.setStatus(new EPStatus(EPStatus.Status.FAILED));				
      NAPIEventProcessor.notifyProbeFinished(connectionInfo.getName(), connectionInfo.getDeviceType());
    }
    return mRS;
  }

  /**
   * Get device connection for DS and other NAPI devices.
   * @param pDeviceId
   * @param pSubsystemId
   * @return
   */
  abstract protected DeviceConnection getDeviceConnection(String pDeviceId, String pSubsystemId);

  /**
   *   Get basic information needed for the External Process
   * @return
   */
  abstract protected BasicExternalProcess getEPInfo(Request pDiscoverRequest, Map pParameters, DeviceConnection pConnectionInfo, JobInfo pJobInfo);

  /**
   * Builds the post-process name and the parameters handed to post-processing.
   * @param pConnectionInfo
   * @param pEPInfo
   * @param pDeviceID
   * @param pSubsystemID
   * @param pColName
   * @return
   */
  private Object[] getRequestObject(DeviceConnection pConnectionInfo, BasicExternalProcess pEPInfo, String pDeviceID, String pSubsystemID, String pColName)
  {
    Hashtable<String, Object> mParams = new Hashtable();

    mParams.put("DATA_SOURCE", pConnectionInfo);
    mParams.put("DEVICEID", pDeviceID);
    mParams.put("SUBSYSTEMID", pSubsystemID);
    mParams.put("Type", "ToplevelALL");
    mParams.put("DISCOVEREXISTING", "DISCOVEREXISTING");
	//resourceType = 121 for restful connection based switches else 117 for cim based xml devices
	if (FabricDbAccess.isRestBrocadeSwitchById(pDeviceID))
		mParams.put("RESOURCE_TYPE", (short) 121);
	else
	   mParams.put("RESOURCE_TYPE", (short) 117);
    mParams.put("ExternalProcess", pEPInfo);
    // Primary collector is only needed on SaaS installs
    if (pColName != null) mParams.put("COLLECTOR", pColName);

    // The post-process name comes first, then its parameter table.
    return new Object[] {getPostProcessName(), mParams};

  }

  /**
   *   Returns true if the device lock could not be obtained, i.e. a probe is already running.
   */
  private boolean isProbeRunning(String resourceName, Request pDiscoverRequest)
  {
    // Always locks with resource type 117, even for REST switches that get 121 in the request.
    return !DeviceProbeLock.getInstance().lock((short) 117, resourceName, pDiscoverRequest.getDeviceServerRunNumber(), 
        pDiscoverRequest.getJobLoggerAndTracer());
  }

  abstract protected String getPostProcessName();

}
