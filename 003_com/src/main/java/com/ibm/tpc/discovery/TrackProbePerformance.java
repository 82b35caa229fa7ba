package com.ibm.tpc.discovery;

import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.Hashtable;

public class TrackProbePerformance {

  /**
   * Keyed by scanner id; a second startProbe with the same id replaces the earlier tracker.
   */
  protected static Hashtable cTrackedProbes = new Hashtable();
  /**
   * Refreshed only by startProbe, so a configuration change takes effect at the next startProbe.
   * Every other method reads the last value seen.
   */
  protected static boolean sPerfTraceEnabled = false;
  
  public static void startProbe(String pScannerId) {
    // A null id or disabled configuration tracks nothing, but the flag is still refreshed.
    if ((pScannerId == null) || (!checkPerfTraceEnabledConfiguration())) {
      return;
    }
    
    ProbePerfTracker mNewPerfTracker = new ProbePerfTracker(pScannerId);
    cTrackedProbes.put(pScannerId, mNewPerfTracker);
  }
  
  /**
   * This method will take a Probe Action and start the tracking.
   * @param pScannerId id of the probe
   * @param pActionType type of the action
   * @return the started action, or null if the action is not tracked
   */
  public static ProbePerfTracker.ProbeAction startProbeAction(String pScannerId, int pActionType) {

    ProbePerfTracker.ProbeAction mProbeAction = null;
    
    // Returns null when tracing is off or the probe was never started.
    // finishedProbeAction(ProbeAction) accepts that null.
    if (sPerfTraceEnabled && pScannerId != null) {
      
      ProbePerfTracker mProbePerfTracker = (ProbePerfTracker) cTrackedProbes.get(pScannerId);
      if (mProbePerfTracker != null) {
        mProbeAction = mProbePerfTracker.startAction(pActionType);
      }
    }

    return mProbeAction;
  }
  
  /**
   * Given the probe id and an action type, finish tracking the action and adjust statistics. 
   * @param pScannerId id of the probe
   * @param pActionType type of the action
   */
  public static void finishedProbeAction(String pScannerId, int pActionType) {
    
    if (sPerfTraceEnabled && pScannerId != null) {
      
      ProbePerfTracker mProbePerfTracker = (ProbePerfTracker) cTrackedProbes.get(pScannerId);
      if (mProbePerfTracker != null) {
        mProbePerfTracker.finishedAction(pActionType);
      }
    }
    
  }

  /**
   * Given a ProbeAction, e.g. communication session, finish tracking the action and adjust statistics. 
   * @param pFinishedAction
   */
  public static void finishedProbeAction(ProbePerfTracker.ProbeAction pFinishedAction) {

    if (sPerfTraceEnabled && pFinishedAction != null) {
      pFinishedAction.finished();
    }
    
  }

  /**
   * Finish tracking the probe with the given id and stop tracking it.
   * 
   * @param pScannerId id of the probe
   * @param pLTH
   */
  public static void finishedProbe(String pScannerId, LogTraceHelper pLTH) {

    if (sPerfTraceEnabled && pScannerId != null) {
      ProbePerfTracker mProbePerfTracker = (ProbePerfTracker) cTrackedProbes.get(pScannerId);
      if (mProbePerfTracker != null) {
        mProbePerfTracker.probeFinished(pLTH);
        // Removed only after probeFinished, so later actions for this id find no tracker and are
        // ignored.
        cTrackedProbes.remove(pScannerId);
      }
    }
  }
  
  /**
   * Check if the performance tracing is enabled. 
   * 
   * @return true if tracing is enabled
   */
  private static boolean checkPerfTraceEnabledConfiguration() {

    boolean mPerfTraceEnabled = DiskManagerConfigSvc.getBooleanConfigValue("Probe.TrackProbePerformance", false);
    
    // always set it and not just when it is enabled. 
    sPerfTraceEnabled = mPerfTraceEnabled; 
    
    return mPerfTraceEnabled;
  }

}
