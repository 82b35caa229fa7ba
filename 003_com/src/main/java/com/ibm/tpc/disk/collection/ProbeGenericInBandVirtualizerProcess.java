/*
 * Runs a probe of one in-band virtualizer subsystem as a fixed chain of CIM collection steps that
 * share one DiskCIMProcessor and one parameter map. process takes a per-subsystem probe lock and
 * marks collection as running. It then runs the pools, volume-settings and client-setting-data
 * steps in that order, each only if the previous one succeeded. After ending the processor, it
 * runs capability post-processing through the Router, records the final collection status,
 * releases the lock and shuts the processor down. The result code is advanced before each stage,
 * so a failure leaves the code of the stage that was reached.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.DeviceProbeLock;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.ProbePerfTracker;
import com.ibm.tpc.discovery.TrackProbePerformance;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.api.DiskManagerRCs;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

public class ProbeGenericInBandVirtualizerProcess extends ProbeGenericSubsystemProcess
    implements DiscoveryConstants, DiskManagerRCs {


  /**
   * Registers the same process name, collectDataFromStorageSubsystem, under two device type
   * descriptions, so both kinds of subsystem are probed by this class.
   */
  public static DiscoverProcess.RegistrationData[] getRegistrationData() {
    return new DiscoverProcess.RegistrationData[] {new DiscoverProcess.RegistrationData(
        "collectDataFromStorageSubsystem", null, "In Band Virtualization", null, null, null),
        new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null,
            "Storage Virtualizer", null, null, null)};
  }

  /**
   * Replaces the inherited volume-progress message identifiers with the ones this probe reports
   * while volumes are collected.
   */
  public ProbeGenericInBandVirtualizerProcess(String description, boolean mainProcess) {
    super(description, mainProcess);
    cProbeProgressVolumeStart = "HWN021737I";
    cProbeProgressVolumeProgress = "HWN021738I";
    cProbeProgressVolumeTotal = "HWN021739I";
  }

  /**
   * instantiate this process using the main process name.
   */
  public ProbeGenericInBandVirtualizerProcess() {
    // Uses the main process name but passes false for mainProcess, unlike callers of the
    // two-argument constructor, who choose it.
    super("collectDataFromStorageSubsystem", false);
    cProbeProgressVolumeStart = "HWN021737I";
    cProbeProgressVolumeProgress = "HWN021738I";
    cProbeProgressVolumeTotal = "HWN021739I";
  }

  @Override
  public TPCResult process(Request pDiscoverRequest, Map pParameters) throws ParameterException {
    LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, this, "process",
        new Object[] {pParameters});
    // Starts at 10010 and is overwritten before each stage. For example, if the pools step returns
    // false, the code stays 10013. Only full success, including post-processing, sets it to 0.
    TPCResult mResult = new TPCResult(10010);
    // Set only after the lock is obtained, so the final unlock is never attempted by a probe that
    // did not take the lock.
    boolean lockAcquired = false;
    // Marks that another probe of the same subsystem holds the lock. This suppresses every status
    // update and the completion message, so the other probe's status is left alone.
    boolean mRedundantProbe = false;

    try {
      String mSubSystemLogName = (String) pParameters.get("SUBSYSTEMID");
      mLTH.logMsg("HWN021708I", new Object[] {mSubSystemLogName});

      /** Set the timeout for the step processing */
      pParameters = setProbeTimeout(pParameters, DiskManagerConfigSvc
          .getLongConfigValue("Probe.Timeout.InBand", 0L), mLTH);

      // One processor, bound to the request's scanner id, serves all three steps and must be
      // started, ended and shut down exactly as below.
      DiskCIMProcessor mProcessor = new DiskCIMProcessor(pDiscoverRequest.getScannerId());

      // Prepare the parameter map for the subsystem probe so the steps
      // can just use pParameters as it is passed on to each of them.
      mProcessor.initializeForSubsystemProbe(pParameters);
      try {
        CapabilityData mCapabData = (CapabilityData) pParameters.get("CAPABILITY");

        IStep collectPoolsFromComputerSystem = getStepCollectPoolsFromComputerSystem(mProcessor,
            mCapabData, mSubSystemLogName, mLTH);

        IStep collectVolumeSettings = getStepCollectVolumeSettings(mProcessor, mLTH);

        IStep collectClientSettingDataFromComputerSystem =
            new DiscoverStep("collectClientSettingDataFromComputerSystem", null, mProcessor, mLTH);

        // Build the CIM_ComputerSystem instance from the top level object path.
        String mSubsystemID = (String) pParameters.get("SUBSYSTEMID");
        CIMObjectPath mCIMObjPath = (CIMObjectPath) pParameters.get("TL_CS");
        // Builds an instance that carries only the key properties of the top-level object path.
        // Its class name keys the saved database references.
        CIMInstance mCIMSubsystem = new CIMInstance(mCIMObjPath, mCIMObjPath.getKeys());
        pParameters.put("CIM_ComputerSystem", mCIMSubsystem);

        // Captures the subsystem's database references before any step runs, so they can be
        // reinstated later.
        Hashtable mRefDBKeys =
            (Hashtable) mProcessor.getDBReferences().get(mCIMSubsystem.getClassName());
        Hashtable mDBKeys = new Hashtable();

        mProcessor.start(pDiscoverRequest.getId());
        boolean mStatus = true;
        // The lock is keyed by the constant 117, the subsystem id and the device server run
        // number. A false return means another probe already holds it.
        try {
          // Obtain the subsystem specific lock.
          if (DeviceProbeLock.getInstance().lock(
              (short) 117, mSubsystemID,
              pDiscoverRequest.getDeviceServerRunNumber(),
              DeviceProbeLock.getDiskManagerTraceLogger())) {
            lockAcquired = true;

            // Set the collection status to running:
            setCollectionStatus(mSubsystemID, 2, true, false);
          } else {
            mRedundantProbe = true;
            mStatus = false;
            mResult.setRc(10024);
            mResult.setTPCMessage("HWN021911E", new String[] {mSubSystemLogName});
            String tMsg =
                "Another probe of storage subsystem " + mSubSystemLogName + " is already in progress.";
            mLTH.traceError(tMsg, null);
            mLTH.logMsg("HWN021911E", new String[] {mSubSystemLogName});
          }

          if (mStatus) {
            // Restore the subsystem DB references on the processor.
            mDBKeys = new Hashtable();
            // Resets the processor to hold only the subsystem-level references, so every step
            // starts from the same references whatever the previous step left behind.
            mDBKeys.put(mCIMSubsystem.getClassName(), mRefDBKeys);
            mProcessor.setDBReferences(mDBKeys);

            mResult.setRc(10013);
                mStatus = collectPoolsFromComputerSystem.process(
                    new Integer(pDiscoverRequest.getId()).toString(), pParameters);
          }
          if (mStatus) {
            // Restore the subsystem DB references on the processor.
            mDBKeys = new Hashtable();
            mDBKeys.put(mCIMSubsystem.getClassName(), mRefDBKeys);
            mProcessor.setDBReferences(mDBKeys);

           
            mLTH.logMsg("HWN021717I", new Object[] {mSubSystemLogName});
            mResult.setRc(10014);
                mStatus = collectVolumeSettings.process(
                    new Integer(pDiscoverRequest.getId()).toString(), pParameters);
          }
          if (mStatus) {
            // Restore the subsystem DB references on the processor.
            mDBKeys = new Hashtable();
            mDBKeys.put(mCIMSubsystem.getClassName(), mRefDBKeys);
            mProcessor.setDBReferences(mDBKeys);

            mLTH.logMsg("HWN021718I", new Object[] {mSubSystemLogName});
            mResult.setRc(10015);
                mStatus = collectClientSettingDataFromComputerSystem.process(
                    new Integer(pDiscoverRequest.getId()).toString(), pParameters);
          }
          // Reached both when the lock was not obtained and when a step returned false, so the
          // same error message covers both cases.
          if (!mStatus) {
            mLTH.logMsg("HWN021503E", new Object[] {mSubSystemLogName});
          }
        }
        // Catch the exception for all steps
        catch (Throwable bEx) {
          // Any exception from a step or the lock ends the chain, and the later stages are skipped
          // because mStatus is false.
          checkException(bEx, mLTH, pParameters);
          mStatus = false;
        } finally {
          try {
            // end is always called, even after an exception, and it receives the final status. A
            // failure inside end also makes the whole probe count as failed.
            mProcessor.end(mStatus, pDiscoverRequest.getId());
          } catch (Throwable bEx) {
            checkException(bEx, mLTH, pParameters);
            mStatus = false;
          }
        }

        try {
          // Post-processing runs only when the lock, all three steps and processor end all
          // succeeded.
          if (mStatus) {
            mLTH.logMsg("HWN021719I", new Object[] {mSubSystemLogName});
            mResult.setRc(10016);
            
            ProbePerfTracker.ProbeAction bProbePostProcessing =
                TrackProbePerformance.startProbeAction(getScannerId(pParameters),
                    ProbePerfTracker.POST_PROCESSING);

            Router.getRouter().perform("CapabilityUpdatePostProcess", pParameters,
                new Integer(pDiscoverRequest.getId()).toString());
            TrackProbePerformance.finishedProbeAction(bProbePostProcessing);

            // The only place the result becomes 0.
            mResult.setRc(0);
          }
        }
        // Catch the exception for all steps
        catch (Throwable bEx) {
          checkException(bEx, mLTH, pParameters);
          mStatus = false;
        } finally {
          try {
            // Only set the status when we have actually done an update.
            if (!mRedundantProbe) {
              // Writes 0 on success or 8 on failure, replacing the 2 written when the lock was
              // taken.
              setCollectionStatus(mSubsystemID, mStatus ? 0 : 8, true, false);
            }
          } catch (Exception bEx) {
            // A failure to record status overrides the result code with 10017, even after a
            // successful probe.
            mResult.setRc(10017);
            mLTH.traceError("HWN021503E", bEx);
            mLTH.logMsg("HWN021503E", null);
            mStatus = false;
          }
          // Releases the lock in this finally block, so it is freed even when post-processing or
          // the status update throws.
          if (lockAcquired) {
            DeviceProbeLock.getInstance().unlock((short) 117,
                mSubsystemID, pDiscoverRequest.getDeviceServerRunNumber(),
                DeviceProbeLock.getDiskManagerTraceLogger());
          }
        }
      } finally {
        // The processor is shut down even if lock handling or any stage throws.
        if (mProcessor != null) {
          mProcessor.shutdown(pDiscoverRequest.getId());
          mProcessor = null;
        }
      }
      // The completion message is logged only for a probe that actually ran, not for a redundant
      // one.
      if (!mRedundantProbe) {
      mLTH.logMsg("HWN021709I", new Object[] {mSubSystemLogName});
      }
    } finally {
      // Records the exit trace with whatever result code was reached, including when an exception
      // propagates out.
      mLTH.exit(mResult);
    }
    return mResult;
  }
}
