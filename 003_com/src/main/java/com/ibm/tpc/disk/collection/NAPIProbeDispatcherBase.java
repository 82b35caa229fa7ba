/*
 * Turns one probe request naming several devices into one subjob per device, each carrying the
 * device's primary NAPI and an external-process descriptor that the subclass builds. process
 * checks the parallel DEVICEID and SUBSYSTEMID lists and takes a probe lock for each subsystem. It
 * then launches the non-redundant external processes, either one collector task per SVC/Storwize
 * device when the toggle is on or one batch process for the rest. Last, it queues every subjob
 * with the job engine. On any exception it sends probe-finished notifications, sets each locked
 * subsystem's status and releases only the locks it took.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.JavaCollectorTask;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.helper.ExternalProcessCoordinator;
import com.ibm.tpc.discovery.DeviceProbeLock;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.ProcessProcessor;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.NAPIEventProcessor;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This base class has the common probe dispatching logic.
 * 
 * There are two things which all implementers have in common, though.
 * 1. They all deal with some sort of NAPI
 * 2. They all gather the EP info for their NAPI.
 */

public abstract class NAPIProbeDispatcherBase extends DiscoverProcess implements DiscoveryConstants {

  /**
   * Parameter names and their type names are passed as two parallel arrays, paired by position.
   */
  public NAPIProbeDispatcherBase(String pDescription, boolean pIsMainProcess) {
    super(pDescription, pIsMainProcess, new String[] {"NAPI_ID_PARAM", "Type"},
        new String[] {String[].class.getName(), String.class.getName()});
  }

  /**
   * Returns result 0 with the results set to a process ID, or to "n/a" when every probe was
   * redundant. Any exception inside the try, including ParameterException, is caught and turned
   * into result 1 with "n/a" rather than propagated.
   */
  @Override
  public TPCResult process(Request pDiscoverRequest, Map pParameters) throws ParameterException, Exception {
    LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, this, "process", new Object[] {pParameters});
    TPCResult mRS = new TPCResult(0);
    // These three lists let the catch block undo work: mark and unlock acquired subsystems, and
    // send a finished notice for each NAPI collected.
    List<JobInfo> mSubJobList = new ArrayList<JobInfo>(); // simple list of subjobs
    List<String> mDevicesLockAcquired = new ArrayList<String>();
    List<NAPI> mAPIList = new ArrayList<NAPI>();

    try {
      // The two lists are paired by position, so the i-th device ID goes with the i-th subsystem
      // key; extra subsystem keys beyond the device count are never read.
      List<String> mDeviceIDs = (List<String>) pParameters.get("DEVICEID"); // device or subsystem ids
      List<String> mSubSystemIDs = (List<String>) pParameters.get("SUBSYSTEMID");
      List<String> displayNames = new ArrayList<String>();

      if (mDeviceIDs == null || mDeviceIDs.size() == 0) { // mandatory parameter
        mLTH.traceError("No device IDs were passed for probing", null);
        throw new ParameterException("No device IDs were passed for probing");
      }
      if (mSubSystemIDs.size() < mDeviceIDs.size()) {
        mLTH.traceError("Not enough SubsystemIDs were passed.", null);
        throw new ParameterException("Not enough SubsystemIDs were passed.");
      }
      // Falls back to 7200000 when the configuration value is not set; it is applied to every EP
      // built below.
      int probeTimeout = DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.Probe", 7200000);
      // Locked EPs are split: collectorEPList holds those issued as collector tasks, and
      // mEPInfoList holds those launched together in one batch.
      List<IExternalProcess> mEPInfoList = new ArrayList<IExternalProcess>();
      List<IExternalProcess> collectorEPList = new ArrayList<IExternalProcess>();

      // Advanced once per device ID so it stays in step with the device list; the size check above
      // keeps next() from running out.
      Iterator<String> bSSKeyIter = mSubSystemIDs.iterator();
      for (String bSSID : mDeviceIDs) {
        String bSSKey = bSSKeyIter.next();
        JobInfo pJobInfo = new JobInfo(); // our eventual subjob
        Hashtable<String, Object> mParams = new Hashtable<String, Object>();

        int bDevID = 0;
        try {
          // A non-numeric ID aborts the whole dispatch, even when earlier devices were already
          // locked; the catch block releases those locks.
          bDevID = Integer.parseInt(bSSID);
        } catch (NumberFormatException pEx) {
          mLTH.traceError("Passed device id not a numberic value: " + bSSID, pEx);
          throw new ParameterException("Passed device id not a numberic value: " + bSSID);
        }

        // A missing NAPI marks the subsystem missing and aborts every device in the request, not
        // just this one.
        NAPI mAPI = NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(bDevID);
        if (mAPI == null) {
          mLTH.traceError("No NAPI data found for device: " + bSSKey + " (SubsystemID = " + bSSID + ")", null);
          NAPIProcessor.markSubsystemMissing(bSSID);
          throw new ParameterException("No NAPI data found for device: " + bSSKey);
        }
        displayNames.add(mAPI.getDisplayName());

        // the NAPI name is the part of the subsystem key before the '+'
        mAPI.setName(bSSKey.substring(0, bSSKey.indexOf("+")));

        // The subclass builds the EP for this NAPI and also receives the subjob, so the two can be
        // linked.
        BasicExternalProcess mEPInfo = getEPInfoForNAPI(pDiscoverRequest, mAPI, pJobInfo); // workhorse creates the
                                                                                           // right EP info object
        mEPInfo.setDeviceName(bSSKey);
        mEPInfo.setOverallTimeout(probeTimeout);
        mAPIList.add(mAPI);

        mParams.put("NAPI", mAPI);
        mParams.put("ExternalProcess", mEPInfo);
        mParams.put("DEVICEID", bSSID);
        mParams.put("SUBSYSTEMID", bSSKey);
        // The same short value 117 is the resource type passed to the lock and unlock calls.
        mParams.put("RESOURCE_TYPE", (short) 117);

        // The job engine routes this subjob to the process named by the subclass, and the params
        // table goes with it. Because the table is shared by reference, entries added to mParams
        // later, such as REDUNDANT_PROBE, are still seen by that process.
        Object[] mRequest = {getPostProcessName(mAPI), mParams};
        pJobInfo.setDiscoverRequest((new Integer(pDiscoverRequest.getId())).toString());
        pJobInfo.setResourceQueue(ProcessProcessor.queueName);
        // Object[].toString() gives identity-based text, so the request ID does not depend on the
        // array's contents.
        pJobInfo.setRequestId(mRequest.toString());
        pJobInfo.setRequest(new ObjectResponse(mRequest, pJobInfo));
        mSubJobList.add(pJobInfo);

        // When another probe holds the lock, the subjob is still queued but flagged redundant. Its
        // EP is not launched, and its key is not recorded, so the catch block never unlocks a lock
        // this call does not own.
        if (!DeviceProbeLock.getInstance().lock((short) 117, bSSKey,
            pDiscoverRequest.getDeviceServerRunNumber(), DeviceProbeLock.getDiskManagerTraceLogger())) {

          mParams.put("REDUNDANT_PROBE", Boolean.TRUE);
          mLTH.traceAlways("DeviceProbeLock.lock() failed to obtain a lock for storage subsystem " + bSSKey
              + " because another probe is already in progress for the same storage subsystem.");
        } else {
          mDevicesLockAcquired.add(bSSKey);
          StorageSubsystemType type = mAPI.getDeviceType();
          // Collector-launched EPs are flagged and kept out of ExternalProcessCoordinator
          // registration; all other EPs are registered before the batch launch.
          if (Toggles.SAAS_COLLECTOR_SVC_STORWIZE_PROBE.isToggleOn() && isSvcStorwizeType(type)) {
        	mEPInfo.setLaunchedWithCollector(true);
            collectorEPList.add(mEPInfo);
          } else {
            mEPInfoList.add(mEPInfo);
            ExternalProcessCoordinator.registerEP(mEPInfo);
          }
          // mark the probe as in progress
          ProbeGenericSubsystemProcess.setCollectionStatus(bSSKey, 18, true, true);
        }
      }
      // When every device was redundant, nothing is launched and the result code stays 0. The
      // subjobs are still added below, and the message names all subsystem IDs, not only the
      // locked ones.
      if (mEPInfoList.isEmpty() && collectorEPList.isEmpty()) {
        // could not launch any EP because they are all redundant, i.e., other probes for the same storage subsystem are
        // already in progress.
        mRS.setResults(new Object[] {"n/a"});
        if (mSubSystemIDs.size() == 1) {
          mRS.setTPCMessage("HWN021911E", new String[] {mSubSystemIDs.get(0)});
          mLTH.traceError("Another probe of storage subsystem " + mSubSystemIDs.get(0) + " is already in progress.",
              null);
          mLTH.logMsg("HWN021911E", new String[] {mSubSystemIDs.get(0)});
        } else {
          mRS.setTPCMessage("HWN021912E", new String[] {DiskMessageHelper.toMsgString(mSubSystemIDs)});
          mLTH.traceError("Other probes of storage subsystems " + DiskMessageHelper.toMsgString(mSubSystemIDs)
              + " are already in progress.", null);
          mLTH.logMsg("HWN021912E", new String[] {DiskMessageHelper.toMsgString(mSubSystemIDs)});
        }
      } else {
        // Launch just the entire job in one shot
        int processID;
        mLTH.traceInfo("Launching external process for devices " + DiskMessageHelper.toMsgString(mSubSystemIDs));
        mLTH.logMsg("HWNEP0018I", new Object[] {DiskMessageHelper.toMsgString(displayNames)});
        // Each collector EP becomes its own task. A failed issue marks only that EP FAILED and
        // does not stop the loop. Each success overwrites the results, and a later batch launch
        // replaces them with the batch process ID.
        if (Toggles.SAAS_COLLECTOR_SVC_STORWIZE_PROBE.isToggleOn()) {
          for (IExternalProcess ep : collectorEPList) {
            CollectorTask task = null;
            task = new JavaCollectorTask((BasicExternalProcess) ep);
            CollectorTaskManager ctm = CollectorTaskManager.getInstance();
            try {
              // the EP was flagged as launched with the collector above
              ctm.issueTaskRequest(task);
              mLTH.traceInfo("Launched external process for devices " +
                            DiskMessageHelper.toMsgString(mSubSystemIDs) + " - ID: " + task.getProcessId());
              mRS.setResults(new Object[] {task.getProcessId()});
            } catch (Exception e) {
              ep.setStatus(new EPStatus(EPStatus.Status.FAILED));
            }
          }
        }
        if (!mEPInfoList.isEmpty()) {// Do this only if we have actual work to do.
          processID = ExternalProcessMgr.getInstance().launchBatchProcess(
              mEPInfoList.toArray(new IExternalProcess[] {}), ExternalProcessCoordinator.get());
          mLTH.traceInfo("Launched external process for devices " + DiskMessageHelper.toMsgString(mSubSystemIDs)
              + " - ID: " + processID);
          mRS.setResults(new Object[] {new Integer(processID)});
        }
        // Probe-start notice is sent for every NAPI resolved, including those whose probe was
        // redundant.
        for (int i = 0; i < mAPIList.size(); i++) {
          NAPI localNapi = mAPIList.get(i);
          NAPIEventProcessor.notifyProbeStarted(localNapi.getName());
        }
      }
      // Job start
      for (JobInfo bJI : mSubJobList) {
        // Subjobs are queued only after the launch, so each post-process runs with its EP already
        // started or marked.
        JobEngine.getInstance().addJob(bJI);
      }

    } catch (Exception pEx) {
      // The finished notice goes to every NAPI added before the failure, whether or not its start
      // notice was sent.
      for (int i = 0; i < mAPIList.size(); i++) {
        NAPI localNapi = mAPIList.get(i);
        NAPIEventProcessor.notifyProbeFinished(localNapi.getName());
      }
      mLTH.traceError("Exception during probe dispatching", pEx);
      mLTH.logMsg("BTAVM1503E", new Object[] {pEx.toString()});
      mRS = new TPCResult(1);
      mRS.setResults(new Object[] {"n/a"});

      // Only subsystems locked by this call are marked and unlocked. A failure while setting the
      // status is traced and does not prevent the unlock.
      for (String bSSKey : mDevicesLockAcquired) {
        try {
          // Reset PROBE_STATUS to FAILED
          ProbeGenericSubsystemProcess.setCollectionStatus(bSSKey, 9, true, true);
        } catch (Exception pEx1) {
          mLTH.traceError("Exception trying to set PROBE_STATUS", pEx1);
        }

        DeviceProbeLock.getInstance().unlock((short) 117, bSSKey, pDiscoverRequest.getDeviceServerRunNumber(),
            DeviceProbeLock.getDiskManagerTraceLogger());
      }
      // Returning here still runs the finally block, so the exit trace records the failure result.
      return mRS;
    } finally {
      mLTH.exit(mRS);
    }
    return mRS;
  }

  // Creates the external process info for the given NAPI.
  protected abstract BasicExternalProcess getEPInfoForNAPI(Request pDiscoverRequest, NAPI pNapi, JobInfo pJobInfo);

  // Name of the process the subjob for the given NAPI is dispatched to.
  protected abstract String getPostProcessName(NAPI pNAPI);
  
  // helper method to check if StorageSubsystemType is SVC, SVC4, SVC5, SVC6_SVC7_1, or STORWIZE
  private boolean isSvcStorwizeType(StorageSubsystemType type)
  {
    // True only for SVC, SVC4, SVC5, SVC6_SVC7_1 and STORWIZE; every other type, including null,
    // gives false.
    boolean isSvcStw = false;
    if ((type == StorageSubsystemType.SVC) || (type == StorageSubsystemType.SVC4) 
    	|| (type == StorageSubsystemType.SVC5) || (type == StorageSubsystemType.SVC6_SVC7_1) 
    	|| (type == StorageSubsystemType.STORWIZE))
    {
      isSvcStw = true;
    }
    return isSvcStw;
  }

}
