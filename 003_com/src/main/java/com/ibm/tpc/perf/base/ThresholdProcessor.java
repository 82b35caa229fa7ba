package com.ibm.tpc.perf.base;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.threshold.IThresholdFilter;
import com.ibm.tpc.perf.events.IEventService;
import com.ibm.tpc.perf.events.PmThresholdEvent;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.MdThreshold;
import com.ibm.tpc.perf.meta.MdThresholdException;
import com.ibm.tpc.perf.meta.MdThresholdPolicy;
import com.ibm.tpc.perf.stats.BssdCounter;
import com.ibm.tpc.perf.stats.PdAggArrayStats;
import com.ibm.tpc.perf.stats.PdAggContrStats;
import com.ibm.tpc.perf.stats.PdAggIogStats;
import com.ibm.tpc.perf.stats.PdAggMdgStats;
import com.ibm.tpc.perf.stats.PdAggMdiskStats;
import com.ibm.tpc.perf.stats.PdAggNodeStats;
import com.ibm.tpc.perf.stats.PdAggXivPortStats;
import com.ibm.tpc.perf.stats.PdAggXivSysStats;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;
import com.ibm.tpc.perf.stats.PdSmpPortStats;
import com.ibm.tpc.perf.stats.PdSmpSmisStats;
import com.ibm.tpc.perf.stats.PdSmpSvcPortStats;
import com.ibm.tpc.perf.stats.PdSvcCoreMdiskStats;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class ThresholdProcessor implements PmConstants {
  
  private static final ILoggingService log_ =
    PmControl.getInstance().getLoggingService();
  
  private static final IEventService eventService =
    PmControl.getInstance().getEventService();
  
  /**
   * SimpleDateFormat is not thread-safe, and this instance is shared by all processors; only
   * logBenchmarkInfo uses it.
   */
  private static final SimpleDateFormat DF = new SimpleDateFormat("HH:mm:ss SSS");
  
  private DeviceId didDevice;
  private String strDevName;
  private MdThresholdPolicy mtpThresh;
  private long lLastCheck;
  private long lCurrCheck;
  private long lNextClean;
  private HashMap threshHist;
  
  /**Class Constructor.*/
  
  public ThresholdProcessor(DeviceId did, MdThresholdPolicy mtp) {
    didDevice = did;
    strDevName = PmControl.getDeviceName(did);
    mtpThresh = mtp;
    
    // -1 marks "not checked yet". Because every recorded violation time is at least -1, the first
    // type 2 check starts a back-off.
    lCurrCheck = -1;
    lLastCheck = -1;
    // The first alert-history cleanup is due 24 hours (86400000 ms) after construction.
    lNextClean = System.currentTimeMillis() + 86400000; //+ 24 hours
    int iCnt = mtp.getThresholds().length;
    
    // Sized so that one entry per threshold fits under the default 0.75 load factor; for example 6
    // thresholds give an initial capacity of 8.
    threshHist = new HashMap((int)(iCnt / 0.75 + 0.5));
  }
  
  /**
   * This read is not synchronized, so it can return the old policy while a replacement is in
   * progress.
   */
  public MdThresholdPolicy getThresholdPolicy() {
    return mtpThresh;
  }
  
  public synchronized void setThresholdPolicy(MdThresholdPolicy mtpNew) {
    mtpThresh = mtpNew;
  }
  
  /**
   * This checks every data array against the current policy and returns exceptions indexed by
   * component type, or null when there are no violations. The method is synchronized with
   * setThresholdPolicy so a policy swap cannot happen in the middle of a run.
   */
  public synchronized MdThresholdException[][] checkThresholds(PdPerfStatsData[][] appsdData) {
    final String methodName = "checkThresholds";
    long threshStartTime = System.currentTimeMillis();
    
    MdThresholdException[][] amteExc = null;
    int[] aiResults = {0, 0};
    
    log_.traceEntry(this, methodName, strDevName);
    
    /* Grab the current time for this check run. */
    lCurrCheck = System.currentTimeMillis();
    
    // The array is allocated before dispatch because the per-device checkers fill it in place; 24
    // matches their component-type range.
    amteExc = new MdThresholdException[24][];
    if ((appsdData != null) && (appsdData.length > 0)) {
      switch (didDevice.getDeviceType()) {
        case 1:
        case 2:
        case 3:
          aiResults = checkEssDsThresholds(appsdData, amteExc);
          break;
          
        case 4:
          aiResults = checkSvcThresholds(appsdData, amteExc);
          break;
          
        case 5:
          aiResults = checkBspThresholds(appsdData, amteExc);
          break;
          
        case 6:
          aiResults = checkSwitchThresholds(appsdData, amteExc);
          break;
          
        case 7:
          aiResults = checkXivThresholds(appsdData, amteExc);
          break;
          
        default:
          log_.traceMsg(this, methodName, strDevName + " is of unknown device type: " + didDevice.getDeviceType());
      }
    }
    
    /* Perform cleanup of suppression data, if appropriate. */
    if (lCurrCheck >= lNextClean) {
      cleanupAlertSuppression();
      lNextClean = lCurrCheck + 86400000L;
    }
    
    /* Update the check trackers. */
    if (aiResults[0] > 0) {
      //At least one data object was checked.
      lLastCheck = lCurrCheck;
    }
    
    if (log_.isTracing(4)) {
      logBenchmarkInfo(threshStartTime);
    }
    log_.traceExit(this, methodName, "Detected " + aiResults[1] + " threshold violations for " + strDevName + ", out of " + aiResults[0] + " data objects checked.");
    // Callers receive null, not an empty structure, whenever no violation was found.
    return (aiResults[1] > 0)
      ? amteExc
      : (MdThresholdException[][])null;
  }
  
  private int[] checkEssDsThresholds(PdPerfStatsData[][] appsdData, 
    MdThresholdException[][] amteExcptns) {
    
    final String methodName = "checkEssDsThresholds()";
    ArrayList[] alExcptns = null;
    ArrayList tmp = null;
    int[] aiResults = {0, 0};
    MdThreshold thresh = null;
    short compType = -1;
    log_.traceEntry(this, methodName, strDevName);
    
    /* For each collection of exceptions detected, create an array of
     * containers for the exception objects.  Use the component type as
     * the index into the array. */
    alExcptns = new ArrayList[24];
    boolean[] notFirstTime = new boolean[24];
    
    /* Check ess/ds data against all thresholds. */
    for (int i = mtpThresh.getThresholds().length - 1; i >= 0; i--) {
      thresh = (MdThreshold)mtpThresh.getThresholds()[i];
      
      /* Figure out which component type to use for this check. */
      if (thresh.isEnabled()) {
        switch (thresh.getThreshType()) {
          case 809:
          case 821:
          case 832:
          case 834:
            compType = 3;
            break;
            
          case 837:
          case 840:
          case 841:
          case 842:
          case 850:
            compType = 10;
            break;
            
          case 854:
          case 860:
          case 865:
          case 872:
          case 874:
          case 875:
          case 876:
          case 877:
          case 887:
          case 972:
          case 973:
          case 975:
          case 976:
          case 988:
          case 989:
          case 991:
          case 992:
          case 1024:
          case 1029:
          case 1031:
          case 1033:
          case 1035:
          case 1036:
          case 1037:
            compType = 2;
            break;
            
          default:
            log_.traceMsg(this, methodName,
              new StringBuffer(512)
                .append("Unsupported threshold type: ")
                .append(thresh.getThreshType())
                .append(" for device:")
                .append(strDevName)
                .append(";  skipping checks against this threshold ...")
                .toString()
            );
            compType = -1;
        }
        
        /* If data is available for this threshold's component type, check it. */
        if ((compType > 0) && (appsdData[compType] != null) && (appsdData[compType].length > 0)){
          tmp = checkEssDsThresholdsByCompType(thresh, appsdData[compType]);
          
          /* The first time a component type is checked, add its data objects
           * to the count of checked objects. */
          if (!notFirstTime[compType]) {
            aiResults[0] += appsdData[compType].length;
            notFirstTime[compType] = true;
          }
          
          /* If violations were found, add them to the local collection. */
          if (tmp != null) {
            if (alExcptns[compType] == null) {
              alExcptns[compType] = tmp;
            }
            else {
              alExcptns[compType].addAll(tmp);
            }
            aiResults[1] += tmp.size();
          }
        }
      }
    }
    
    /* If exceptions were detected, add them to the caller's structure. */
    if (aiResults[1] > 0) {
      // amteExcptns is a parameter, so an array created here would not reach the caller. In
      // practice checkThresholds always passes a non-null array.
      if (amteExcptns == null) {
        amteExcptns = new MdThresholdException[24][];
      }
      
      for (int i = alExcptns.length - 1; i >= 0; i--) {
        if (alExcptns[i] != null) {
          amteExcptns[i] = (MdThresholdException[])
            alExcptns[i].toArray(new MdThresholdException[alExcptns[i].size()]);
        }
      }
    }
    
    log_.traceExit(this, methodName);
    return aiResults;
  }
  
  private ArrayList checkEssDsThresholdsByCompType(MdThreshold thresh, PdPerfStatsData[] appsdPerfData) {
    final String methodName = "checkEssDsThresholdsByCompType()";
    PdSmpPortStats portStats = null;
    PdAggContrStats contrStats = null;
    PdAggArrayStats arrayStats = null;
    ArrayList exceptions = null;
    long count = 0;
    long denominator = 0;
    int intervalLen = 0;
    double rate = 0;
    boolean bErr = false;
    
    log_.traceEntry(this, methodName, strDevName);
    
    /* For each PdPerfStatsData object, generate the metric from the data object
     * based on the requirements of this threshold and then evaluate the
     * metric. */
    for (int i = 0; (!bErr) && (i < appsdPerfData.length); i++) {
      intervalLen = appsdPerfData[i].getIntervalLen();
      // Each case casts to the data class its threshold needs. Data of another class throws
      // ClassCastException, so the caller's grouping by component type must match the cases in the
      // switch.
      switch (thresh.getThreshType()) {
          /* Handle thresholds based on data in the PdAggContrStats class. */
        case 809:
          contrStats = (PdAggContrStats)appsdPerfData[i];
          count = contrStats.getFReadNIos() + contrStats.getFWriteNIos() +
            contrStats.getFReadSIos() + contrStats.getFWriteSIos();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 821:
          contrStats = (PdAggContrStats)appsdPerfData[i];
          count = contrStats.getFReadKb() + contrStats.getFWriteKb();
          if (thresh.getMetric().getUnitType() == 10) {
            // For unit type 10 the divisor is scaled by 1024, turning KB per second into MB per
            // second; for example 204800 KB over 100 s gives 2.0.
            rate = computeMetric(count, (1024 * intervalLen), thresh.getMetric());
          }
          else {
            rate = computeMetric(count, intervalLen, thresh.getMetric());
          }
          break;
          
        case 832:
          contrStats = (PdAggContrStats)appsdPerfData[i];
          count = contrStats.getFDelayIos();
          denominator = contrStats.getFReadNIos() + contrStats.getFReadSIos() +
            contrStats.getFWriteNIos() + contrStats.getFWriteSIos();
          // The count is scaled by 100 so the result is a percentage; for example 5 delayed I/Os
          // out of 200 gives 2.5.
          rate = computeMetric(count * 100, denominator, thresh.getMetric());
          break;
          
        case 834:
          contrStats = (PdAggContrStats)appsdPerfData[i];
          // The hold time is used directly, without computeMetric rounding or the negative guard
          // there, although a negative value still fails evaluation.
          rate = contrStats.getMAvgHoldTime();
          break;
          
          /* Handle thresholds based on data in the PdAggArrayStats class. */
        case 837:
          arrayStats = (PdAggArrayStats)appsdPerfData[i];
          count = arrayStats.getBReadIos() + arrayStats.getBWriteIos();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 840:
          arrayStats = (PdAggArrayStats)appsdPerfData[i];
          count = arrayStats.getBReadKb() + arrayStats.getBWriteKb();
          if (thresh.getMetric().getUnitType() == 10) {
            rate = computeMetric(count, (1024 * intervalLen), thresh.getMetric());
          }
          else {
            rate = computeMetric(count, intervalLen, thresh.getMetric());
          }
          break;
          
        case 841:
          arrayStats = (PdAggArrayStats)appsdPerfData[i];
          rate = computeMetric(arrayStats.getBReadTime(), arrayStats.getBReadIos(), thresh.getMetric());
          break;
          
        case 842:
          arrayStats = (PdAggArrayStats)appsdPerfData[i];
          rate = computeMetric(arrayStats.getBWriteTime(), arrayStats.getBWriteIos(), thresh.getMetric());
          break;
          
        case 850:
          arrayStats = (PdAggArrayStats)appsdPerfData[i];
          rate = computeMetric(arrayStats.getMUPerc(), 1, thresh.getMetric());
          break;
          
          /* Handle thresholds based on data in the PdSmpPortStats class. */
        case 854:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          count = portStats.getFBRecvIos() + portStats.getFBSendIos() + 
            portStats.getCKDRecvIos() + portStats.getCKDSendIos() + 
            portStats.getPprcRecvIos() + portStats.getPprcSendIos();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 860:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          count = portStats.getFBRecvKb() + portStats.getFBSendKb() + 
            portStats.getCKDRecvKb() + portStats.getCKDSendKb() + 
            portStats.getPprcRecvKb() + portStats.getPprcSendKb();
          if (thresh.getMetric().getUnitType() == 10) {
            rate = computeMetric(count, 1024 * intervalLen, thresh.getMetric());
          }
          else {
            rate = computeMetric(count, intervalLen, thresh.getMetric());
          }
          break;
          
        case 865:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          count = portStats.getFBRecvTime() + portStats.getFBSendTime() + 
            portStats.getCKDRecvTime() + portStats.getCKDSendTime() + 
            portStats.getPprcRecvTime() + portStats.getPprcSendTime();
          denominator = portStats.getFBRecvIos() + portStats.getFBSendIos() + 
            portStats.getCKDRecvIos() + portStats.getCKDSendIos() + 
            portStats.getPprcRecvIos() + portStats.getPprcSendIos();
          rate = computeMetric(count, denominator, thresh.getMetric());
          break;
          
        case 872:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getErrorFrames(), intervalLen, thresh.getMetric());
          break;
          
        case 874:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getLinkFailures(), intervalLen, thresh.getMetric());
          break;
          
        case 875:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getLossOfSyncCount(), intervalLen, thresh.getMetric());
          break;
          
        case 876:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getLossOfSignalCount(), intervalLen, thresh.getMetric());
          break;
          
        case 877:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getCrcErrors(), intervalLen, thresh.getMetric());
          break;
          
        case 887:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          // When sync or signal is lost, rate is set to -1 so this object is not reported as a
          // violation.
          if ((portStats.getLossOfSyncCount() == 0) && (portStats.getLossOfSignalCount() == 0)) {
            rate = computeMetric(portStats.getLinkResetsTransmitted() +
              portStats.getLinkResetsReceived(), intervalLen, thresh.getMetric());
          }
          else {
            rate = -1;
          }
          break;
          
        case 972:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getSendUtil(), 1, thresh.getMetric());
          break;
          
        case 973:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getRecvUtil(), 1, thresh.getMetric());
          break;
          
        case 975:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getSendBandwidth(), 1, thresh.getMetric());
          break;
          
        case 976:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getRecvBandwidth(), 1, thresh.getMetric());
          break;
          
        case 988:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getPrimitiveSeqPrtErrCnt(), intervalLen, thresh.getMetric());
          break;
          
        case 989:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getInvalidTransmissionWords(), intervalLen, thresh.getMetric());
          break;
          
        case 991:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getLinkResetsTransmitted(), intervalLen, thresh.getMetric());
          break;
          
        case 992:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getLinkResetsReceived(), intervalLen, thresh.getMetric());
          break;
          
        case 1024:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          // A negative bandwidth marks it as unavailable (-1, no violation), and zero bandwidth
          // gives 0 so the division below cannot divide by zero.
          if (portStats.getSendBandwidth() < 0) {
            rate = -1;
          }
          else if (portStats.getSendBandwidth() == 0) {
            rate = 0;
          }
          else {
            rate = portStats.getZeroSendBuffCredTime() / portStats.getSendBandwidth() * 10000.0;
            rate = computeMetric(rate, intervalLen, thresh.getMetric());
          }
          break;
          
        case 1029:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          if ((portStats.getLossOfSyncCount() == 0) && (portStats.getLossOfSignalCount() == 0)) {
            rate = computeMetric(portStats.getInvalidTransmissionWords(), intervalLen, thresh.getMetric());
          }
          else {
            rate = -1;
          }
          break;
          
        case 1031:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          count = portStats.getExchangesHighCount();
          denominator = portStats.getFBSendIos() + portStats.getFBRecvIos() + 
                        portStats.getCKDSendIos() + portStats.getCKDRecvIos() +
                        portStats.getPprcSendIos() + portStats.getPprcRecvIos();
          rate = computeMetric(count, denominator, thresh.getMetric());
          break;
          
        case 1033:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          count = portStats.getBusyCount();
          denominator = portStats.getFBSendIos() + portStats.getFBRecvIos() +
                        portStats.getCKDSendIos() + portStats.getCKDRecvIos() +
                        portStats.getPprcSendIos() + portStats.getPprcRecvIos();
          rate = computeMetric(count, denominator, thresh.getMetric());
          break;
          
        case 1035:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          count = portStats.getExchangeOverrunCount();
          denominator = portStats.getFBSendIos() + portStats.getFBRecvIos() +
                        portStats.getCKDSendIos() + portStats.getCKDRecvIos() +
                        portStats.getPprcSendIos() + portStats.getPprcRecvIos();
          rate = computeMetric(count, denominator, thresh.getMetric());
          break;
          
        case 1036:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getZeroSendBuffCredTime(), intervalLen, thresh.getMetric());
          break;
          
        case 1037:
          portStats = (PdSmpPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getZeroRecvBuffCredTime(), intervalLen, thresh.getMetric());
          break;
          
        default:
          // An unexpected type aborts the whole batch, because bErr ends the loop.
          log_.traceMsg(this, methodName, "" + thresh.getThreshType());
          bErr = true;
      }
      
      /* If no error, perform evaluation of the calculated rate. */
      if (!bErr) {
        // The first data object supplies the timestamps for every exception in the batch.
        MdThresholdException exc = evaluateMetricForThreshold(thresh, rate, appsdPerfData[i], appsdPerfData[0]);
        if (exc != null) {
          if (exceptions == null) {
            exceptions = new ArrayList();
          }
          exceptions.add(exc);
          handleThresholdViolation(thresh, exc, appsdPerfData[i].getCompId());
        }
      }
    }
    
    log_.traceExit(this, methodName);
    return exceptions;
  }
  
  private int[] checkSvcThresholds(PdPerfStatsData[][] appsdData, 
    MdThresholdException[][] amteExcptns) {
    
    final String methodName = "checkSvcThresholds()";
    ArrayList[] alExcptns = null;
    ArrayList tmp = null;
    int[] aiResults = {0, 0};
    MdThreshold thresh = null;
    short compType = -1;
    log_.traceEntry(this, methodName, strDevName);
    
    /* For each collection of exceptions detected, create an array of
     * containers for the exception objects.  Use the component type as
     * the index into the array. */
    alExcptns = new ArrayList[24];
    boolean[] notFirstTime = new boolean[24];
     
    /* Check SVC data against all thresholds. */
    for (int i = mtpThresh.getThresholds().length - 1; i >= 0; i--) {
      thresh = (MdThreshold)mtpThresh.getThresholds()[i];
     
      /* Figure out which component type to use for this check. */
      if (thresh.isEnabled()) {
        switch (thresh.getThreshType()) {
          case 809:
          case 821:
          case 949:
            compType = 5;
            break;
            
          case 832:
          case 900:
          case 925:
          case 926:
          case 928:
          case 929:
          case 951:
            compType = 15;
            break;
            
          case 837:
          case 840:
            // For types 837 and 840 the threshold's own component type picks between the two
            // component types, so either class of data object can arrive here; case 837 below
            // handles both.
            if (thresh.getCompType() == 11) {
              compType = 11;
            }
            else {
              compType = 7;
            }
            break;
          case 841:
          case 842:
          case 843:
          case 844:
          case 845:
            compType = 11;
            break;
            
          case 854:
          case 860:
          case 874:
          case 875:
          case 876:
          case 877:
          case 975:
          case 976:
          case 988:
          case 989:
          case 990:
          case 1019:
          case 1024:
            compType = 2;
            break;
            
          default:
            log_.traceMsg(this, methodName, 
              new StringBuffer(512)
                .append("Unsupported threshold type: ")
                .append(thresh.getThreshType())
                .append(" for device:")
                .append(strDevName)
                .append(";  skipping checks against this threshold ...")
                .toString()
            );
            compType = -1;
        }
        
        /* If data is available for this threshold's component type, check it. */
        if ((compType > 0) && (appsdData[compType] != null) && (appsdData[compType].length > 0)){
          tmp = checkSvcThresholdsByCompType(thresh, appsdData[compType]);
          
          /* The first time a component type is checked, add its data objects
           * to the count of checked objects. */
          if (!notFirstTime[compType]) {
            aiResults[0] += appsdData[compType].length;
            notFirstTime[compType] = true;
          }
          
          /* If violations were found, add them to the local collection. */
          if (tmp != null) {
            if (alExcptns[compType] == null) {
              alExcptns[compType] = tmp;
            }
            else {
              alExcptns[compType].addAll(tmp);
            }
            aiResults[1] += tmp.size();
          }
        }
      }
    }
    
    /* If exceptions were detected, add them to the caller's structure. */
    if (aiResults[1] > 0) {
      if (amteExcptns == null) {
        amteExcptns = new MdThresholdException[24][];
      }
      
      for (int i = alExcptns.length - 1; i >= 0; i--) {
        if (alExcptns[i] != null) {
          amteExcptns[i] = (MdThresholdException[])
            alExcptns[i].toArray(new MdThresholdException[alExcptns[i].size()]);
        }
      }
    }
    
    log_.traceExit(this, methodName);
    return aiResults;
  }
  
  private ArrayList checkSvcThresholdsByCompType(MdThreshold thresh, PdPerfStatsData[] appsdPerfData) {
    final String methodName = "checkSvcThresholdsByCompType()";
    PdAggIogStats ioGroupStats = null;
    PdAggMdiskStats mDiskStats = null;
    PdAggNodeStats nodeStats = null;
    PdSmpSvcPortStats portStats = null;
    PdSvcCoreMdiskStats scStats = null;
    ArrayList exceptions = null;
    long count = 0;
    long denominator = 0;
    int intervalLen = 0;
    double rate = 0;
    boolean bErr = false;
    
    log_.traceEntry(this, methodName, strDevName);
    
    /* For each PdPerfStatsData object, generate the metric from the data object
     * based on the requirements of this threshold and then evaluate the
     * metric. */
    for (int i = 0; (!bErr) && (i < appsdPerfData.length); i++) {
      intervalLen = appsdPerfData[i].getIntervalLen();
      switch (thresh.getThreshType()) {
        case 809:
          ioGroupStats = (PdAggIogStats)appsdPerfData[i];
          count = ioGroupStats.getReadIos() + ioGroupStats.getWriteIos();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
        
        case 821:
          ioGroupStats = (PdAggIogStats)appsdPerfData[i];
          count = ioGroupStats.getReadKb() + ioGroupStats.getWriteKb();
          if (thresh.getMetric().getUnitType() == 10) {
            rate = computeMetric(count, (1024 * intervalLen), thresh.getMetric());
          } 
          else {
            rate = computeMetric(count, intervalLen, thresh.getMetric());
          }
          break;
          
        case 832:
          nodeStats = (PdAggNodeStats)appsdPerfData[i];
          count = nodeStats.getWriteTracks() -
            nodeStats.getFastWriteTracks();
          denominator = nodeStats.getReadTracks() + 
            nodeStats.getWriteTracks();
          rate = computeMetric(count * 100, denominator, thresh.getMetric());
          break;
          
        case 837:
          // Both branches resolve to the same interface view, so managed-disk and group data share
          // the same getters here.
          scStats = (appsdPerfData[i] instanceof PdAggMdiskStats)
            ? (PdSvcCoreMdiskStats)((PdAggMdiskStats)appsdPerfData[i])
            : (PdSvcCoreMdiskStats)((PdAggMdgStats)appsdPerfData[i]);
          count = scStats.getReadIos() + scStats.getWriteIos();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 840:
          scStats = (appsdPerfData[i] instanceof PdAggMdiskStats)
            ? (PdSvcCoreMdiskStats)((PdAggMdiskStats)appsdPerfData[i])
            : (PdSvcCoreMdiskStats)((PdAggMdgStats)appsdPerfData[i]);
          count = scStats.getReadKb() + scStats.getWriteKb();
          if (thresh.getMetric().getUnitType() == 10) {
            rate = computeMetric(count, (1024 * intervalLen), thresh.getMetric());
          } 
          else {
            rate = computeMetric(count, intervalLen, thresh.getMetric());
          }
          break;
          
        case 841:
          mDiskStats = (PdAggMdiskStats)appsdPerfData[i];
          rate = computeMetric(mDiskStats.getReadETime(), 
                               mDiskStats.getReadIos(), 
                               thresh.getMetric());
          break;
          
        case 842:
          mDiskStats = (PdAggMdiskStats)appsdPerfData[i];
          rate = computeMetric(mDiskStats.getWriteETime(), 
                               mDiskStats.getWriteIos(), 
                               thresh.getMetric());
          break;
          
        case 843:
          mDiskStats = (PdAggMdiskStats)appsdPerfData[i];
          count = mDiskStats.getReadETime() + mDiskStats.getWriteETime();
          denominator = mDiskStats.getReadIos() + mDiskStats.getWriteIos();
          rate = computeMetric(count, denominator, thresh.getMetric());
          break;
        
        case 844:
          mDiskStats = (PdAggMdiskStats)appsdPerfData[i];
          // Queue time minus service time gives the wait before service; for example 900 - 600
          // over 100 reads gives 3.
          count = mDiskStats.getReadQTime() - mDiskStats.getReadETime();
          rate = computeMetric(count, mDiskStats.getReadIos(), thresh.getMetric());
          break;
          
        case 845:
          mDiskStats = (PdAggMdiskStats)appsdPerfData[i];
          count = mDiskStats.getWriteQTime() - mDiskStats.getWriteETime();
          rate = computeMetric(count, mDiskStats.getWriteIos(), thresh.getMetric());
          break;  
        
        case 854:
          portStats = (PdSmpSvcPortStats)appsdPerfData[i];
          count = portStats.getHostSendIos() + portStats.getHostRecvIos() +
            portStats.getDiskSendIos() + portStats.getDiskRecvIos() +
            portStats.getLocalSendIos() + portStats.getLocalRecvIos() +
            portStats.getRemoteSendIos() + portStats.getRemoteRecvIos();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
        
        case 860:
          portStats = (PdSmpSvcPortStats)appsdPerfData[i];
          count = portStats.getHostSendKb() + portStats.getHostRecvKb() +
            portStats.getDiskSendKb() + portStats.getDiskRecvKb() +
            portStats.getLocalSendKb() + portStats.getLocalRecvKb() +
            portStats.getRemoteSendKb() + portStats.getRemoteRecvKb();
          if (thresh.getMetric().getUnitType() == 10) {
            rate = computeMetric(count, (1024 * intervalLen), thresh.getMetric());
          } 
          else {
            rate = computeMetric(count, intervalLen, thresh.getMetric());
          }
          break;
          
        case 874:
          portStats = (PdSmpSvcPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getLinkFail(), intervalLen, thresh.getMetric());
          break;
          
        case 875:
          portStats = (PdSmpSvcPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getLossSync(), intervalLen, thresh.getMetric());
          break;
          
        case 876:
          portStats = (PdSmpSvcPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getLossSignal(), intervalLen, thresh.getMetric());
          break;
          
        case 877:
          portStats = (PdSmpSvcPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getCrcError(), intervalLen, thresh.getMetric());
          break;
          
        case 900:
          nodeStats = (PdAggNodeStats)appsdPerfData[i];
          rate = computeMetric(nodeStats.getCpuUtilPerc(), 1, thresh.getMetric());
          break;
          
        case 925:
          nodeStats = (PdAggNodeStats)appsdPerfData[i];
          rate = computeMetric(nodeStats.getLocalSendETime(), 
            nodeStats.getLocalSendMsgIos(), thresh.getMetric());
          break;
          
        case 926:
          nodeStats = (PdAggNodeStats)appsdPerfData[i];
          rate = computeMetric(nodeStats.getLocalRecvETime(), 
          	nodeStats.getLocalRecvMsgIos(), thresh.getMetric());
          break;
          
        case 928:
          nodeStats = (PdAggNodeStats)appsdPerfData[i];
          count = nodeStats.getLocalSendQTime() - nodeStats.getLocalSendETime();
          rate = computeMetric(count, nodeStats.getLocalSendMsgIos(), thresh.getMetric());
          break;
          
        case 929:
          nodeStats = (PdAggNodeStats)appsdPerfData[i];
          count = nodeStats.getLocalRecvQTime() - nodeStats.getLocalRecvETime();
          rate = computeMetric(count, nodeStats.getLocalRecvMsgIos(), thresh.getMetric());
          break;
          
        case 949:
          ioGroupStats = (PdAggIogStats)appsdPerfData[i];
          rate = computeMetric(ioGroupStats.getNonPrefNodeIo() * 100,
          	ioGroupStats.getReadIos() + ioGroupStats.getWriteIos(),
          	thresh.getMetric());
          break;
          
        case 951:
          nodeStats = (PdAggNodeStats)appsdPerfData[i];
          // Dividing the peak time by 1000 only changes its unit; it is not averaged over the
          // interval.
          rate = computeMetric(nodeStats.getPeakWriteETime(), 
          	1000, thresh.getMetric());
          break;
          
        case 975:
          portStats = (PdSmpSvcPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getSendBandwidth(), 1, thresh.getMetric());
          break;
          
        case 976:
          portStats = (PdSmpSvcPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getRecvBandwidth(), 1, thresh.getMetric());
          break;
          
        case 988:
          portStats = (PdSmpSvcPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getPrimSeqProtErr(), intervalLen, thresh.getMetric());
          break;
          
        case 989:
          portStats = (PdSmpSvcPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getInvalidTransWrd(), intervalLen, thresh.getMetric());
          break;
          
        case 990:
        	portStats = (PdSmpSvcPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getZeroBufferCred(), 1, thresh.getMetric());
          break;
          
        case 1019:
          portStats = (PdSmpSvcPortStats)appsdPerfData[i];
          // The interval in seconds is scaled by 1000000 to match the unit of the buffer-credit
          // counter.
          rate = computeMetric(portStats.getZeroBufferCred(), intervalLen * 1000000L, thresh.getMetric());
          break;
          
        case 1024:
          portStats = (PdSmpSvcPortStats)appsdPerfData[i];
          if (portStats.getSendBandwidth() < 0) {
            rate = -1;
          }
          else if (portStats.getSendBandwidth() == 0) {
            rate = 0;
          }
          else {
            rate = portStats.getZeroBufferCred() / portStats.getSendBandwidth() / 100.0;
            rate = computeMetric(rate, intervalLen, thresh.getMetric());
          }
          break;  
          
        case 1029:
  			portStats = (PdSmpSvcPortStats)appsdPerfData[i];
  			rate = -1;
  			if (portStats.getLossSync() == 0 && portStats.getLossSignal() == 0) {
  	        	rate = computeMetric(portStats.getInvalidTransWrd(), 
                  intervalLen, thresh.getMetric()); 
    		}
    		break;
    		
        default:
          log_.traceMsg(this, methodName, "" + thresh.getThreshType());
          bErr = true;
      }
      
      /* If no error, perform evaluation of the calculated rate. */
      if (!bErr) {
        MdThresholdException exc = evaluateMetricForThreshold(thresh, rate, appsdPerfData[i], appsdPerfData[0]);
        if (exc != null) {
          if (exceptions == null) {
            exceptions = new ArrayList();
          }
          exceptions.add(exc);
          handleThresholdViolation(thresh, exc, appsdPerfData[i].getCompId());
        }
      }
    }
    
    log_.traceExit(this, methodName);
    return exceptions;
  }
  
  private int[] checkBspThresholds(PdPerfStatsData[][] appsdData, 
    MdThresholdException[][] amteExcptns) {
    
    final String methodName = "checkBspThresholds()";
    ArrayList[] alExcptns = null;
    ArrayList tmp = null;
    int[] aiResults = {0, 0};
    MdThreshold thresh = null;
    short compType = -1;
    log_.traceEntry(this, methodName, strDevName);
    
    /* For each collection of exceptions detected, create an array of
     * containers for the exception objects.  Use the component type as
     * the index into the array. */
    alExcptns = new ArrayList[24];
    boolean[] notFirstTime = new boolean[24];
     
    /* Check BSP data against all thresholds. */
    for (int i = mtpThresh.getThresholds().length - 1; i >= 0; i--) {
      thresh = (MdThreshold)mtpThresh.getThresholds()[i];
     
      /* Figure out which component type to use for this check. */
      if (thresh.isEnabled()) {
        switch (thresh.getThreshType()) {
          case 809:
          case 821:
            compType = 1;
            break;
            
          case 854:
          case 860:
            compType = 2;
            break;
            
          default:
            log_.traceMsg(this, methodName, 
              new StringBuffer(512)
                .append("Unsupported threshold type: ")
                .append(thresh.getThreshType())
                .append(" for device:")
                .append(strDevName)
                .append(";  skipping checks against this threshold ...")
                .toString()
            );
            compType = -1;
        }
        
        /* If data is available for this threshold's component type, check it. */
        if ((compType > 0) && (appsdData[compType] != null) && (appsdData[compType].length > 0)){
          tmp = checkBspThresholdsByCompType(thresh, appsdData[compType]);
          
          /* The first time a component type is checked, add its data objects
           * to the count of checked objects. */
          if (!notFirstTime[compType]) {
            aiResults[0] += appsdData[compType].length;
            notFirstTime[compType] = true;
          }
          
          /* If violations were found, add them to the local collection. */
          if (tmp != null) {
            if (alExcptns[compType] == null) {
              alExcptns[compType] = tmp;
            }
            else {
              alExcptns[compType].addAll(tmp);
            }
            aiResults[1] += tmp.size();
          }
        }
      }
    }
    
    /* If exceptions were detected, add them to the caller's structure. */
    if (aiResults[1] > 0) {
      if (amteExcptns == null) {
        amteExcptns = new MdThresholdException[24][];
      }
      
      for (int i = alExcptns.length - 1; i >= 0; i--) {
        if (alExcptns[i] != null) {
          amteExcptns[i] = (MdThresholdException[])
            alExcptns[i].toArray(new MdThresholdException[alExcptns[i].size()]);
        }
      }
    }
    
    log_.traceExit(this, methodName);
    return aiResults;
  }
  
  private ArrayList checkBspThresholdsByCompType(MdThreshold thresh, PdPerfStatsData[] appsdPerfData) {
    final String methodName = "checkBspThresholdsByCompType()";
    PdSmpSmisStats perfStats = null;
    ArrayList exceptions = null;
    long count = 0;
    int intervalLen = 0;
    double rate = 0;
    boolean bErr = false;
    
    log_.traceEntry(this, methodName, strDevName);
    
    /* For each PdPerfStatsData object, generate the metric from the data object
     * based on the requirements of this threshold and then evaluate the
     * metric. */
    for (int i = 0; (!bErr) && (i < appsdPerfData.length); i++) {
      perfStats = (PdSmpSmisStats)appsdPerfData[i];
      intervalLen = perfStats.getIntervalLen();
      switch (thresh.getThreshType()) {
        case 809:
        case 854:
          count = perfStats.getBssdCounterValue(BssdCounter.TOTAL_IOS);
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
        
        case 821:
        case 860:
          count = perfStats.getBssdCounterValue(BssdCounter.KBYTES_TRANSFERRED);
          if (thresh.getMetric().getUnitType() == 10) {
            rate = computeMetric(count, (1024 * intervalLen), thresh.getMetric());
          }
          else {
            rate = computeMetric(count, intervalLen, thresh.getMetric());
          }
          break;
          
        default:
          log_.traceMsg(this, methodName, "" + thresh.getThreshType());
          bErr = true;
      }
      
      /* If no error, perform evaluation of the calculated rate. */
      if (!bErr) {
        MdThresholdException exc = evaluateMetricForThreshold(thresh, rate, perfStats, appsdPerfData[0]);
        if (exc != null) {
          if (exceptions == null) {
            exceptions = new ArrayList();
          }
          exceptions.add(exc);
          handleThresholdViolation(thresh, exc, perfStats.getCompId());
        }
      }
    }
    
    log_.traceExit(this, methodName);
    return exceptions;
  }
  
  private int[] checkSwitchThresholds(PdPerfStatsData[][] appsdData, 
    MdThresholdException[][] amteExcptns) {
    
    final String methodName = "checkSwitchThresholds()";
    ArrayList[] alExcptns = null;
    ArrayList tmp = null;
    int[] aiResults = {0, 0};
    MdThreshold thresh = null;
    short compType = -1;
    log_.traceEntry(this, methodName, strDevName);
    
    /* For each collection of exceptions detected, create an array of
     * containers for the exception objects.  Use the component type as
     * the index into the array. */
    alExcptns = new ArrayList[24];
    boolean[] notFirstTime = new boolean[24];
     
    /* Check Switch data against all thresholds. */
    for (int i = mtpThresh.getThresholds().length - 1; i >= 0; i--) {
      thresh = (MdThreshold)mtpThresh.getThresholds()[i];
      
      /* Figure out which component type to use for this check. */
      if (thresh.isEnabled()) {
        switch (thresh.getThreshType()) {
          case 857:
          case 860:
          case 872:
          case 873:
          case 874:
          case 875:
          case 876:
          case 877:
          case 881:
          case 884:
          case 885:
          case 886:
          case 887:
          case 888:
          case 889:
          case 975:
          case 976:
          case 988:
          case 989:
          case 991:
          case 992:
          case 1024:
          case 1028:
          case 1029:
            compType = 14;
            break;
            
          default:
            log_.traceMsg(this, methodName, 
              new StringBuffer(512)
                .append("Unsupported threshold type: ")
                .append(thresh.getThreshType())
                .append(" for device:")
                .append(strDevName)
                .append(";  skipping checks against this threshold ...")
                .toString()
            );
            compType = -1;
        }
        
        /* If data is available for this threshold's component type, check it. */
        if ((compType > 0) && (appsdData[compType] != null) && (appsdData[compType].length > 0)){
          tmp = checkSwitchThresholdsByCompType(thresh, appsdData[compType]);
          
          /* The first time a component type is checked, add its data objects
           * to the count of checked objects. */
          if (!notFirstTime[compType]) {
            aiResults[0] += appsdData[compType].length;
            notFirstTime[compType] = true;
          }
          
          /* If violations were found, add them to the local collection. */
          if (tmp != null) {
            if (alExcptns[compType] == null) {
              alExcptns[compType] = tmp;
            }
            else {
              alExcptns[compType].addAll(tmp);
            }
            aiResults[1] += tmp.size();
          }
        }
      }
    }
    
    /* If exceptions were detected, add them to the caller's structure. */
    if (aiResults[1] > 0) {
      if (amteExcptns == null) {
        amteExcptns = new MdThresholdException[24][];
      }
      
      for (int i = alExcptns.length - 1; i >= 0; i--) {
        if (alExcptns[i] != null) {
          amteExcptns[i] = (MdThresholdException[])
            alExcptns[i].toArray(new MdThresholdException[alExcptns[i].size()]);
        }
      }
    }
    
    log_.traceExit(this, methodName);
    return aiResults;
  }
  
  private ArrayList checkSwitchThresholdsByCompType(MdThreshold thresh, PdPerfStatsData[] appsdPerfData) {
    final String methodName = "checkSwitchThresholdsByCompType()";
    PdSmpFcPortStats perfStats = null;
    ArrayList exceptions = null;
    long count = 0;
    int intervalLen = 0;
    double rate = 0;
    boolean bErr = false;
    
    log_.traceEntry(this, methodName, strDevName);
    
    /* For each PdPerfStatsData object, generate the metric from the data object
     * based on the requirements of this threshold and then evaluate the
     * metric. */
    for (int i = 0; (!bErr) && (i < appsdPerfData.length); i++) {
      perfStats = (PdSmpFcPortStats)appsdPerfData[i];
      intervalLen = perfStats.getIntervalLen();
      switch (thresh.getThreshType()) {
        case 857:
          count = perfStats.getRecvPkts() + perfStats.getSendPkts();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
        
        case 860:
          count = perfStats.getRecvKb() + perfStats.getSendKb();
          if (thresh.getMetric().getUnitType() == 10) {
            rate = computeMetric(count, (1024 * intervalLen), thresh.getMetric());
          }
          else {
            rate = computeMetric(count, intervalLen, thresh.getMetric());
          }
          break;
          
        case 872:
          count = perfStats.getErrFrame();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 873:
          count = perfStats.getDumpFrame();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 874:
          count = perfStats.getLinkFail();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 875:
          count = perfStats.getLossSyncCnt();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 876:
          count = perfStats.getLossSigCnt();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 877:
          count = perfStats.getCrcErr();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 881:
          count = perfStats.getClsFrmRmvd();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 884:
          count = perfStats.getBBCreditZero();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 885:
          count = perfStats.getClsSendTimeouts();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 886:
          count = perfStats.getClsRecvTimeouts();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 887:
          if (perfStats.getLossSyncCnt() == 0 && perfStats.getLossSigCnt() == 0) {
            count = perfStats.getLkRstPrvd() + perfStats.getLkRstRcvd();
            rate = computeMetric(count, intervalLen, thresh.getMetric());
          }
          else {
            rate = -1;
          }
          break;
          
        case 888:
          count = perfStats.getRdyPriorityOverrides();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 889:
          count = perfStats.getStateChanges();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 975:
          rate = computeMetric(perfStats.getSendBandwidth(), 1, thresh.getMetric());
          break;
          
        case 976:
          rate = computeMetric(perfStats.getRecvBandwidth(), 1, thresh.getMetric());
          break;
          
        case 988:
          count = perfStats.getPSeqErrCnt();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 989:
          count = perfStats.getInvalidTransWrd();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 991:
          count = perfStats.getLkRstPrvd();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 992:
          count = perfStats.getLkRstRcvd();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 1024:
          if (perfStats.getSendBandwidth() < 0) {
            rate = -1;
          }
          else if (perfStats.getSendBandwidth() == 0) {
            rate = 0;
          }
          else {
            // In the switch variant the quotient is additionally divided by 38; the port and SVC
            // variants use other constants.
            rate = perfStats.getBBCreditZero() / perfStats.getSendBandwidth() / 38.0;
            rate = computeMetric(rate, intervalLen, thresh.getMetric());
          }
          break;  
          
        case 1028:
        	rate = computeMetric(perfStats.getLinkQuality(), 1, thresh.getMetric());
        	break;
        	
        case 1029:
  			if (perfStats.getLossSyncCnt() == 0 && perfStats.getLossSigCnt() == 0) {
  				count = perfStats.getInvalidTransWrd();
  				rate = computeMetric(count, intervalLen, thresh.getMetric());
    		}
    		else {
    			rate = 0;
    		}
    		break;
          
        default:
          log_.traceMsg(this, methodName, "" + thresh.getThreshType());
          bErr = true;
      }
      
      /* If no error, perform evaluation of the calculated rate. */
      if (!bErr) {
        MdThresholdException exc = evaluateMetricForThreshold(thresh, rate, perfStats, appsdPerfData[0]);
        if (exc != null) {
          if (exceptions == null) {
            exceptions = new ArrayList();
          }
          exceptions.add(exc);
          handleThresholdViolation(thresh, exc, perfStats.getCompId());
        }
      }
    }
    
    log_.traceExit(this, methodName);
    return exceptions;
  }
  
  private int[] checkXivThresholds(PdPerfStatsData[][] appsdData,
                       MdThresholdException[][] amteExcptns) {
    final String methodName = "checkXivThresholds()";
    ArrayList[] alExcptns = null;
    ArrayList tmp = null;
    int[] aiResults = {0, 0};
    MdThreshold thresh = null;
    short compType = -1;
    log_.traceEntry(this, methodName, strDevName);
    
    /* For each collection of exceptions detected, create an array of
     * containers for the exception objects.  Use the component type as
     * the index into the array. */
    alExcptns = new ArrayList[24];
    boolean[] notFirstTime = new boolean[24];
     
    /* Check XIV data against all thresholds. */
    for (int i = mtpThresh.getThresholds().length - 1; i >= 0; i--) {
      thresh = (MdThreshold)mtpThresh.getThresholds()[i];
      
      /* Figure out which component type to use for this check. */
      if (thresh.isEnabled()) {
        switch(thresh.getThreshType()) {
          case 809:
          case 821:
            compType = 1;
            break;
          case 854:
          case 860:
          case 975:
          case 976:
            compType = 2;
            break;
          default:
            log_.traceMsg(this, methodName,
              new StringBuffer(512)
                .append("Unsupported threshold type: ")
                .append(thresh.getThreshType())
                .append(" for device:")
                .append(strDevName)
                .append(";  skipping checks against this threshold ...")
                .toString()
            );
            compType = -1;
        }
        
        /* If data is available for this threshold's component type, check it. */
        if ((compType > 0) && (appsdData[compType] != null) && (appsdData[compType].length > 0)) {
          tmp = checkXivThresholdsByCompType(thresh, appsdData[compType]);
          
          /* The first time a component type is checked, add its data objects
           * to the count of checked objects. */
          if (!notFirstTime[compType]) {
            aiResults[0] += appsdData[compType].length;
            notFirstTime[compType] = true;
          }
          
          /* If violations were found, add them to the local collection. */
          if (tmp != null) {
            if (alExcptns[compType] == null) {
              alExcptns[compType] = tmp;
            }
            else {
              alExcptns[compType].addAll(tmp);
            }
            aiResults[1] += tmp.size();
          }
        }
      }
    }
    
    /* If exceptions were detected, add them to the caller's structure. */
    if (aiResults[1] > 0) {
      if (amteExcptns == null) {
        amteExcptns = new MdThresholdException[24][];
      }
      
      for (int i = alExcptns.length - 1; i >= 0; i--) {
        if (alExcptns[i] != null) {
          amteExcptns[i] = (MdThresholdException[])
            alExcptns[i].toArray(new MdThresholdException[alExcptns[i].size()]);
        }
      }
    }
    
    log_.traceExit(this, methodName);
    return aiResults;
  }

  private ArrayList checkXivThresholdsByCompType(MdThreshold thresh,
                                           PdPerfStatsData[] appsdPerfData) {
    final String methodName = "checkXivThresholdsByCompType()";
    PdAggXivSysStats perfStats = null;
    PdAggXivPortStats portStats = null;
    ArrayList exceptions = null;
    long count = 0;
    int intervalLen = 0;
    double rate = 0;
    boolean bErr = false;
    
    log_.traceEntry(this, methodName, strDevName);
    
    /* For each PdPerfStatsData object, generate the metric from the data object
     * based on the requirements of this threshold and then evaluate the
     * metric. */
    for (int i = 0; (!bErr) && (i < appsdPerfData.length); i++) {
      switch (thresh.getThreshType()) {
        case 809:
          perfStats = (PdAggXivSysStats)appsdPerfData[i];
          intervalLen = perfStats.getIntervalLen();
          count = perfStats.getTotalIos();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 821:
          perfStats = (PdAggXivSysStats)appsdPerfData[i];
          intervalLen = perfStats.getIntervalLen();
          count = perfStats.getTotalKb();
          if (thresh.getMetric().getUnitType() == 10) {
            rate = computeMetric(count, (1024 * intervalLen), thresh.getMetric());
          }
          else {
            rate = computeMetric(count, intervalLen, thresh.getMetric());
          }
          break;
          
        case 854:
          portStats = (PdAggXivPortStats)appsdPerfData[i];
          intervalLen = portStats.getIntervalLen();
          count = portStats.getReadIos() + portStats.getWriteIos();
          rate = computeMetric(count, intervalLen, thresh.getMetric());
          break;
          
        case 860:
          portStats = (PdAggXivPortStats)appsdPerfData[i];
          intervalLen = portStats.getIntervalLen();
          // Block counts are halved to get KB, which assumes 512-byte blocks; for example 2048
          // blocks become 1024 KB.
          count = (portStats.getReadBlocks() + portStats.getWriteBlocks()) / 2L;
          if (thresh.getMetric().getUnitType() == 10) {
            rate = computeMetric(count, (1024 * intervalLen), thresh.getMetric());
          }
          else {
            rate = computeMetric(count, intervalLen, thresh.getMetric());
          }
          break;
        
        case 975:
          portStats = (PdAggXivPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getSendBNDWPerc(), 1, thresh.getMetric());
          break;
          
        case 976:
          portStats = (PdAggXivPortStats)appsdPerfData[i];
          rate = computeMetric(portStats.getRecvBNDWPerc(), 1, thresh.getMetric());
          break;
          
        default:
          log_.traceMsg(this, methodName, "" + thresh.getThreshType());
          bErr = true;
      }
      
      /* If no error, perform evaluation of the calculated rate. */
      if (!bErr) {
        // perfStats is tested first and is never reset, so after any system-level object the port
        // branch is not reached. Each call handles only one threshold type, so only one of the two
        // is ever set.
        if (perfStats != null) {
          MdThresholdException exc = evaluateMetricForThreshold(thresh, rate, perfStats, appsdPerfData[0]);
          if (exc != null) {
            if (exceptions == null) {
              exceptions = new ArrayList();
            }
            exceptions.add(exc);
            handleThresholdViolation(thresh, exc, perfStats.getCompId());
          }
        }
        else if (portStats != null) {
          MdThresholdException exc = evaluateMetricForThreshold(thresh, rate, portStats, appsdPerfData[0]);
          if (exc != null) {
            if (exceptions == null) {
              exceptions = new ArrayList();
            }
            exceptions.add(exc);
            handleThresholdViolation(thresh, exc, portStats.getCompId());
          }
        }
      }
    }
    
    log_.traceExit(this, methodName);
    return exceptions;
  }
  
  private double computeMetric(double numerator, 
                               double denominator, 
                               IMetric met) {
    
    double rate = 0;
    double retRate = 0;
    double factor = 1;
    
    // A negative input means the counter is unavailable. -1 is passed through unchanged, and the
    // evaluators treat any negative metric as "no violation", so such data never raises an alert.
    if ((numerator < 0) || (denominator < 0)) {
      return -1;
    }
    
    // A zero denominator, such as an interval with no I/O, leaves the rate at 0 instead of
    // dividing by zero.
    if (denominator > 0) {
      rate = numerator / denominator;
    }
    
    /* Round to the metric's precision, except for data type 6. */
    if (met.getDataType() != 6) {
      factor = Math.pow(10, met.getPrecision());
      retRate = Math.round(rate * factor) / factor;
    }
    else {
      retRate = rate;
    }
    
    // For data type 6, the unrounded rate is returned.
    return retRate;
  }
  
  /**
   * This returns true when the metric meets the filter's comparison against its boundary.
   * Operators 1 to 6 mean ==, !=, <, <=, > and >=.
   */
  private boolean evaluateFilter(double metricValue, IThresholdFilter filter) {
    boolean bRetVal = false;
    
    /* Grab the filter boundary value. */
    double boundary = filter.getBoundary();
    
    /* If this is not a negative metric and the boundary is not a bad value
     * (i.e., negative), check the filter boundary against the metric. */
    if ((metricValue >= 0.0) && (boundary >= 0)) {
      
      switch (filter.getOperator()) {
        case 1:
          bRetVal = metricValue == boundary;
          break;
          
        case 2:
          bRetVal = metricValue != boundary;
          break;
          
        case 3:
          bRetVal = metricValue < boundary;
          break;
          
        case 4:
          bRetVal = metricValue <= boundary;
          break;
          
        case 5:
          bRetVal = metricValue > boundary;
          break;
          
        case 6:
          bRetVal = metricValue >= boundary;
          break;
          
        // An unknown operator leaves the result false, so the filter does not suppress anything.
        default:
          log_.traceMsg(this, "evaluateFilter", "Unrecognized filter operator (" + filter.getOperator() + ") for the " + filter.getName() + " (" + filter.getFilterType() + ") on the " + filter.getThreshold().getName() + " (" + filter.getThreshold().getThreshType() + ").");
          
      }
    }
    
    return bRetVal;
  }
  
  /**
   * This returns true as soon as any enabled filter whose level matches the boundary type is
   * satisfied. A true result suppresses the violation.
   */
  private boolean evaluateFilters(IThresholdFilter[] filters,
                                  PdPerfStatsData perfStats,
                                  short boundaryType) {
    
    boolean bRetVal = false;
    String methodName = "evaluateFilters()";
    log_.traceEntry(this, methodName, strDevName);
    
    // The loop stops at the first satisfied filter, so later filters are never evaluated once a
    // match is found.
    for (int i = 0; !bRetVal && (i < filters.length); i++) {
      /* Check whether the boundary type of the violation matches the 
       * expectation of the filter: level 0 never applies, level 2 applies
       * only to idle boundaries and level 1 only to stress boundaries. */
      if (filters[i].isEnabled()) {
        short level = filters[i].getThresholdLevel();
        // Level 0 never applies, level 2 applies only to boundary types 3 and 4, and level 1
        // applies only to types 1 and 2. Any other level applies to every boundary type.
        if ((level != 0) && 
          ((level != 2) || (boundaryType == 3) || (boundaryType == 4)) &&
          ((level != 1) || (boundaryType == 1) || (boundaryType == 2))) {
          
          double rate = -1;
          long count;
          switch (filters[i].getFilterType()) {
            case 809:              
              // These casts assume the data object fits the filter type. A filter attached to a
              // threshold on other data throws ClassCastException.
              count = ((PdAggIogStats)perfStats).getReadIos() +
                ((PdAggIogStats)perfStats).getWriteIos();
              rate = computeMetric(count, perfStats.getIntervalLen(), filters[i].getMetric());
              break;
              
            case 833:
              if (perfStats instanceof PdAggContrStats) {
                count = ((PdAggContrStats)perfStats).getFDelayIos();
              }
              else {
                count = ((PdAggNodeStats)perfStats).getWriteTracks() -
                  ((PdAggNodeStats)perfStats).getFastWriteTracks();
              }
              rate = computeMetric(count, perfStats.getIntervalLen(), filters[i].getMetric());
              break;
              
            case 835:
              if (perfStats instanceof PdAggArrayStats) {
                count = ((PdAggArrayStats)perfStats).getBReadIos();
              }
              else {
                count = ((PdAggMdiskStats)perfStats).getReadIos();
              }
              rate = computeMetric(count, perfStats.getIntervalLen(), filters[i].getMetric());
              break;
              
            case 836:
              if (perfStats instanceof PdAggArrayStats) {
                count = ((PdAggArrayStats)perfStats).getBWriteIos();
              }
              else {
                count = ((PdAggMdiskStats)perfStats).getWriteIos();
              }
              rate = computeMetric(count, perfStats.getIntervalLen(), filters[i].getMetric());
              break;
              
            case 837:
              count = ((PdAggMdiskStats)perfStats).getReadIos() +
                ((PdAggMdiskStats)perfStats).getWriteIos();
              rate = computeMetric(count, perfStats.getIntervalLen(), filters[i].getMetric());
              break;
              
            case 851:
              long denom;
              PdAggArrayStats paas = (PdAggArrayStats)perfStats;
              count = paas.getFReadSIos() + paas.getFWriteSIos();
              denom = count + paas.getFReadNIos() + paas.getFWriteNIos();
              // The count is scaled by 100 so the result is a percentage; for example 30
              // sequential I/Os out of 120 total gives 25.
              rate = computeMetric(count * 100, denom, filters[i].getMetric());
              break;
              
            case 854:
              PdSmpPortStats psps = (PdSmpPortStats)perfStats;
              count = psps.getFBSendIos() + psps.getFBRecvIos() + 
                psps.getCKDSendIos() + psps.getCKDRecvIos() +
                psps.getPprcSendIos() + psps.getPprcRecvIos();
              rate = computeMetric(count, perfStats.getIntervalLen(), filters[i].getMetric());
              break;
              
            // For other classes of port data the rate stays -1, so this filter never applies to
            // them.
            case 975:
              if (perfStats instanceof PdSmpFcPortStats) {
                PdSmpFcPortStats psfps = (PdSmpFcPortStats)perfStats;
                rate = psfps.getSendBandwidth();
              }
              else if (perfStats instanceof PdSmpSvcPortStats) {
                PdSmpSvcPortStats pssps = (PdSmpSvcPortStats)perfStats;
                rate = pssps.getSendBandwidth();
              }
              break;
              
            default:
              log_.traceMsg(this, methodName, "Invalid filter: " + filters[i].getName() + " (" + filters[i].getFilterType() + ")");
              
              /* Note, if the filter type cannot be recognized, the rate stays
               * negative and the filter is not enforced, so the associated
               * event is not suppressed. */
          }
          
          /* If the condition of the current filter is true, the overall
           * filter evaluation has been satisfied. */
          bRetVal = evaluateFilter(rate, filters[i]);
        }
      }
    }
    
    log_.traceExit(this, methodName);
    return bRetVal;
  }
  
  /**Method that compares a metric value to the boundaries of an MdThreshold
   * object to determine whether a threshold violation has occurred.
   * @return MdThresholdException Data object containing information about the
   * threshold violation that occurred, null if no threshold violation.
   * @param th MdThreshold that stores the threshold settings that need to be
   * checked.
   * @param metricValue value of the threshold metric that needs to be checked.
   * @param perfStats data object the metric was computed from.
   * @param timestamp data object supplying the timestamps of the violation.
   */
  
  private MdThresholdException evaluateMetricForThreshold(
    MdThreshold th,
    double metricValue,
    PdPerfStatsData perfStats,
    PdPerfStatsData timestamp) {

    boolean violated = true;
    short boundaryType = 0;
    MdThresholdException retExc = null;

    /* Check first for negative values in the metric.  Negative values is an
     * 'illegal' metric value. */
    if (metricValue < 0) {
      violated = false;
    }
    else if (th.isAscending()) {

      /* Check the critical stress setting at first. */
      if ((th.getCriticalStress() >= 0) && (metricValue <= th.getCriticalStress())) {
        // Boundary types 1 to 4 mean critical stress, warning stress, critical idle and warning
        // idle. The critical checks run first, so a value past both limits is reported as
        // critical.
        boundaryType = 1;
      }

      /* If there is a warning stress setting and the metric value were not
       * in violation of the critical stress threshold, check next for a
       * warning stress violation. */
      else if ((th.getWarnStress() >= 0) && (metricValue <= th.getWarnStress())) {
        boundaryType = 2;
      }

      /* Check the critical idle setting next. */
      else if ((th.getCriticalIdle() >= 0) && (metricValue >= th.getCriticalIdle())) {
        boundaryType = 3;
      }

      /* Check last for a warning.*/
      else if ((th.getWarnIdle() >= 0) && (metricValue >= th.getWarnIdle())) {
        boundaryType = 4;
      }

      /* Else not a violation. */
      else {
        violated = false;
      }
    }

    else {  //Else not an ascending threshold.

      /* Check the critical stress setting at first. */
      if ((th.getCriticalStress() >= 0) && (metricValue >= th.getCriticalStress())) {
        boundaryType = 1;
      }

      /* If there is a warning stress setting and the metric value were not
       * in violation of the critical stress threshold, check next for a
       * warning stress violation. */
      else if ((th.getWarnStress() >= 0) && (metricValue >= th.getWarnStress())) {
        boundaryType = 2;
      }

      /* Check the critical idle setting next. */
      else if ((th.getCriticalIdle() >= 0) && (metricValue <= th.getCriticalIdle())) {
        boundaryType = 3;
      }

      /* Check last for a warning.*/
      else if ((th.getWarnIdle() >= 0) && (metricValue <= th.getWarnIdle())) {
        boundaryType = 4;
      }

      /* Else not a violation. */
      else {
        violated = false;
      }
    }

    /* If a violation of the metric has occurred according to the configured
     * threshold for this threshold metric, check whether the configuration 
     * of suppression filters associated with the threshold filter this
     * violation type. */
    if ((violated) && (th.getFilters() != null) && th.getFilters()
      .length > 0) {
      if (evaluateFilters(th.getFilters(), perfStats, boundaryType)) {
        violated = false;
      }
    }

    /* If at least one violation was detected, create an exception for that
     * violation type. */
    if (violated) {
      //Get a number format object for formatting the metric.
      NumberFormat nf = NumberFormat.getInstance();
      nf.setMinimumFractionDigits(th.getMetric().getPrecision());
      nf.setMaximumFractionDigits(th.getMetric().getPrecision());

      // The times come from the first data object of the batch, not from perfStats, so every
      // exception in one batch carries the same timestamps.
      retExc = new MdThresholdException(
        timestamp.getDevTime().getTimeAsCalendar(),
        timestamp.getSrvTime().getTimeAsCalendar(),
        timestamp.getUtcTime().getTimeAsCalendar(),
        perfStats.getCompId().getDeviceId(),
        perfStats.getCompId().getCompType(),
        perfStats.getCompId().getCompKey(),
        th.getThreshType(),
        perfStats.getIntervalLen(),
        nf.format(metricValue),
        boundaryType,
        th.getCriticalStress(),
        th.getWarnStress(),
        th.getWarnIdle(),
        th.getCriticalIdle()
        );

      if (log_.isTracing(4)) {
        log_.debugMax(this, "evaluateMetricForThreshold",
          "Threshold violation detected: " + retExc.toString());
      }
    }

    return retExc;
  }
  
  /**
   * This publishes a threshold event unless the event level or the alert history suppresses it. It
   * returns the event, or null when the event is suppressed or publishing fails.
   */
  private PmThresholdEvent handleThresholdViolation(MdThreshold threshold, 
    MdThresholdException exception, ComponentId componentId) {
    
    final String methodName = "handleThresholdViolation()";
    PmThresholdEvent event = null;
    short severity = 0;
    short boundary = 0;
    boolean suppress = false;
    
    /* Determine the severity of the event by examining the boundary
     * type: critical boundaries give severity 3, warning boundaries 2. */
    boundary = exception.getBoundaryType();
    // Boundary types 1 and 3 are the critical limits.
    if ((boundary == 3) ||
      (boundary == 1)) {
      severity = 3;
    }
    else {
      severity = 2;
    }
    
    /* Event level 1 suppresses all events; event level 2 suppresses
     * warning events. */
    if ((threshold.getEventLevel() == 1) ||
      ((threshold.getEventLevel() == 2) &&
      (severity != 3))) {
      suppress = true;
    }
    
    /* If the threshold can be suppressed and the event is not already to be
     * suppressed, check for suppression. */
    if (!suppress) {
      // Suppression type 1 and a non-positive interval both bypass the history, so every violation
      // is published.
      if ((threshold.getSuppressionInterval() > 0) && 
        (threshold.getSuppressionType() != 1)) {
        suppress = evaluateAlertSuppression(threshold, exception, componentId);
      }
    }
    
    /* If the event should not be suppressed, create the event and issue it.*/
    if (!suppress) {
      try {
        // An ID is taken only for events that will be published. A failure while getting it or
        // publishing is logged and swallowed, so one bad event does not stop checking of the
        // remaining data.
        exception.setAlertLogId(AutoIdentifier.getIdentifier(6, 1));
        
        event = new PmThresholdEvent(threshold, exception, componentId, severity);
        eventService.publishEvent(event, true);
        
        if (log_.isTracing(4)) {
          log_.debugMax(this, methodName, "Threshold event published: " + event.toString());
        }
      }
      catch (Exception e) {
        log_.traceException(this, methodName, e);
      }
    }
    
    return event;
  }
  
  private boolean evaluateAlertSuppression(MdThreshold threshold, 
    MdThresholdException exception, ComponentId componentId) {
    
    boolean bRetVal = false;
    HashMap hmEntry = null;
    Long lKey = null;
    long[] alValue = null;
    final int iThreshType = threshold.getThreshType();
    final int iDevType = componentId.getDeviceId().getDeviceType();
    final int iCompType = componentId.getCompType();
    
    /* Create the key to the hashmap inside the threshold history map.  Then,
     * grab the HashMap inside the threshHist map that holds the history 
     * for the trouble component type for the associated threshold. */
    lKey = new Long(((long)iThreshType << 32) + iCompType);
    hmEntry = (HashMap)threshHist.get(lKey);
    
    /* If the HashMap for this threshold/comp type does not yet exist,
     * create it.  It holds the last violation time and the next allowable
     * alert time per component. */
    if (hmEntry == null) {
      // Sizing by expected count / 0.75 + 0.5 keeps the table under HashMap's default load factor;
      // for example an expected 48 entries gives an initial capacity of 64. Both the device type
      // and the component type index the array directly, so a pair outside its bounds throws
      // ArrayIndexOutOfBoundsException.
      hmEntry = new HashMap((int)(EXP_HIST_SIZE[iDevType][iCompType] / 0.75 + 0.5));
      threshHist.put(lKey, hmEntry);
    }
    
    /* Grab the last violation time and next allowable alert time.  If
     * they don't yet exist, add an entry now. */
    alValue = (long[])hmEntry.get(componentId);
    if (alValue == null) {
      alValue = new long[2];
      /* Initialize the first value to an impossible check time 
       * and the second value to the current time. */
      alValue[0] = -1;
      alValue[1] = lCurrCheck;
      
      hmEntry.put(componentId, alValue);
    }
    
    /* Suppression type 2: back-off interval that restarts whenever the
     * component was not in violation at the previous check. */
    if ((threshold.getSuppressionType() == 2) && (threshold.getSuppressionInterval() > 0)) {
      bRetVal = true;
      
      /* If the component was not in violation at the last check, start a
       * new back-off interval. */
      if (alValue[0] < lLastCheck) {
        // The interval is in seconds and is scaled to milliseconds to match lCurrCheck; for
        // example 300 gives a deadline 300000 ms after this check.
        alValue[1] = lCurrCheck + (threshold.getSuppressionInterval() * 1000); //start the new back-off interval
      }
      /* Else if the backoff interval is exceeded, reset the reference time
       * to allow the alert to be issued. */
      else if (alValue[1] <= lCurrCheck) {
        alValue[1] = lCurrCheck + (threshold.getSuppressionInterval() * 1000); //start a new back-off interval
        bRetVal = false;
      }
    }
    
    /* Suppression type 3: at most one alert per interval. */
    else if ((threshold.getSuppressionType() == 3) && (threshold.getSuppressionInterval() > 0)) {
      /* If the next-allowable alert time has not yet passed, do not raise
       * another alert. */
      if (lCurrCheck < alValue[1]) {
        bRetVal = true;
      }
      else {
        /* The backoff has occurred.  Reset the allowable alert time. */
        alValue[1] = lCurrCheck + (threshold.getSuppressionInterval() * 1000);
      }
    }
    
    /* Update the last violation time to the time of this latest check. */
    alValue[0] = lCurrCheck;
    
    return bRetVal;
  }
  
  private void cleanupAlertSuppression() {
    final Iterator itr1 = threshHist.values().iterator();
    while (itr1.hasNext()) {
      final HashMap hmComp = (HashMap)itr1.next();
      
      /* Iterate across all entries in the component HashMap to remove
       * histories that are older than the last check. */
      final Iterator itr2 = hmComp.values().iterator();
      while (itr2.hasNext()) {
        long[] alVal = (long[])itr2.next();
        
        /* If the latest violation on this component is not after the
         * most recent check and its back-off has expired, remove the
         * tracking information. */
        if ((alVal[0] <= lLastCheck) && (alVal[1] <= lCurrCheck)){
          // Removal goes through the iterator, because removing from the map directly while
          // iterating would throw ConcurrentModificationException.
          itr2.remove();
        }
      }
      
      /* If the HashMap for this threshold/comp type is now empty (because
       * of a removal operation), remove the empty table. */
      if (hmComp.size() == 0) {
        itr1.remove();
      }
    }
  }
  
  /**
   * Logs how long this device's run took, using the shared time format.
   */
  private final void logBenchmarkInfo(final long threshStartTime) {
    final long threshCompletionTime = System.currentTimeMillis();
    final long msDuration = threshCompletionTime - threshStartTime;
    double seconds = (double)msDuration / 1000;
    
    final Date startDate = new Date(threshStartTime);
    final Date endDate = new Date(threshCompletionTime);
    
    String info = new StringBuilder()
                        .append("Threshold processing for device [")
                        .append(strDevName)
                        .append("]" )
                        .append(" took [")
                        .append(seconds)
                        .append("] seconds. Start Time=[")
                        .append(DF.format(startDate))
                        .append("],")
                        .append(" End Time=[")
                        .append(DF.format(endDate))
                        .append("]")
                        .toString();
    
    log_.debugMax(this, "logBenchmarkInfo", info);
  }
  
  /* Expected number of alert history entries, indexed by device type and
   * component type; used to size the alert history tables. */
  private static final int[][] EXP_HIST_SIZE = {
	  new int[]{},
	  new int[]{0, 1, 32, 2, 48, 0, 0, 0, 8, 48, 48, 0, 2048, 0, 0, 0, 0, 0, 0},
	  new int[]{0, 1, 64, 2, 16, 0, 0, 0, 8, 80, 80, 0, 2048, 0, 0, 0, 0, 0, 0},
	  new int[]{0, 1, 128, 2, 32, 0, 0, 0, 12, 144, 144, 0, 4096, 0, 0, 0, 0, 0, 0},
	  new int[]{0, 1, 32, 0, 0, 4, 0, 128, 0, 0, 0, 128, 2048, 0, 0, 8, 0, 0, 0},
	  new int[]{0, 1, 64, 2, 16, 0, 0, 0, 8, 0, 80, 0, 2048, 0, 0, 0, 0, 0, 0},
	  new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 256, 0, 0, 0, 0},
	  new int[]{0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1024, 0, 0, 6, 0, 0, 0}
  };
}
