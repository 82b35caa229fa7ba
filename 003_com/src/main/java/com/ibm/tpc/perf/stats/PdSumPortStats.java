/*
 * Holds a port's performance statistics summed over several samples, and converts them to and from
 * the units callers use. Sizes are stored divided by 128 and times divided by 16; bandwidth and
 * utilization are kept as hundredths in shorts; and error counters use -1.0 to mark an unknown
 * value. summarizeStats folds one PdSmpPortStats sample into the totals: the parent class sums its
 * part, the sample's interval is added to the time total, the sample count goes up, the sample's
 * snapshot id is adopted, and summarizePortSum adds each field. getCpuUtil divides the
 * interval-weighted CPU total by the summed time, while isEmpty, isIdentical and toString read the
 * raw stored fields.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * A summary record at level 2: each constructor but the copy constructor sets that level, and the
 * copy constructor takes the level of its source.
 */
public class PdSumPortStats extends PdPerfStatsData
{
  private short sZone;
  /**
   * Summed interval length. setSmpTime and the full constructor store 60 times their argument
   * here, and summarizeStats adds each sample's interval length to it unscaled; getSmpTime divides
   * the total back by 60.
   */
  private int iSmpTime;
  private short sSmpNum;
  /**
   * The FB, CKD and PPRC groups each keep their send and receive I/O counts as given, their sizes
   * divided by 128 and their times divided by 16, as the matching setters and getters show.
   */
  private double dFbSIos;
  private double dFbRIos;
  private double dFbSKb;
  private double dFbRKb;
  private double dFbSTime;
  private double dFbRTime;
  private double dCkdSIos;
  private double dCkdRIos;
  private double dCkdSKb;
  private double dCkdRKb;
  private double dCkdSTime;
  private double dCkdRTime;
  private double dPprcSIos;
  private double dPprcRIos;
  private double dPprcSKb;
  private double dPprcRKb;
  private double dPprcSTime;
  private double dPprcRTime;
  /**
   * Hundredths of the bandwidth and utilization ratios, so 0.46 is held as 46. A value of -1 means
   * unknown and reads back as -1.0.
   */
  private short sSendBandPerc;
  private short sRecvBandPerc;
  private short sSendUtilPerc;
  private short sRecvUtilPerc;
  /**
   * Link error counters. -1.0 marks an unknown value, and their setters turn any negative input
   * into -1.0.
   */
  private double errorFrames;
  private double linkFailures;
  private double lossOfSyncCount;
  private double lossOfSignalCount;
  private double crcErrors;
  private double primitiveSeqPrtErrCnt;
  private double invalidTransmissionWords;
  private double linkResetsTransmitted;
  private double linkResetsReceived;
  private double outOfOrderdataCount;
  private double outOfOrderAckCount;
  private double duplicateFrameCount;
  private double invalidRelativeOffsets;
  private double seqTimeoutCount;
  /**
   * These six counters share the -1.0 unknown default, but their setters store any value
   * unchanged.
   */
  private double abortCnt;
  private double exchHighCnt;
  private double qfullBusyCnt;
  private double exchOverruns;
  private double zeroSendBuffCred;
  private double zeroRecvBuffCred;
  /**
   * Sum of each sample's CPU utilization times its interval length, not a percentage; -1 means
   * none is known.
   */
  private int cpuUtil;
  
  static final long serialVersionUID = -5971033342285514460L;

/*****************************************************************************/
/* Default constructor                                                       */
/*****************************************************************************/
  public PdSumPortStats()
  {
    // Starts with zero traffic, bandwidth and utilization but with unknown counters and CPU
    // utilization. The fields of this class therefore already satisfy isEmpty, and getCpuUtil
    // returns -1 until data arrives.
    super();

    setSummLevel((short) 2);
    sZone = 0;
    sSmpNum = 0;
    iSmpTime = 0;
    dPprcRTime = 0.0;
    dPprcSTime = 0.0;
    dPprcRKb = 0.0;
    dPprcSKb = 0.0;
    dPprcRIos = 0.0;
    dPprcSIos = 0.0;
    dCkdRTime = 0.0;
    dCkdSTime = 0.0;
    dCkdRKb = 0.0;
    dCkdSKb = 0.0;
    dCkdRIos = 0.0;
    dCkdSIos = 0.0;
    dFbRTime = 0.0;
    dFbSTime = 0.0;
    dFbRKb = 0.0;
    dFbSKb = 0.0;
    dFbRIos = 0.0;
    dFbSIos = 0.0;
    // init the bandwidth and utilization fields...
    sRecvUtilPerc = 0;
    sSendUtilPerc = 0;
    sRecvBandPerc = 0;
    sSendBandPerc = 0;
    
    // mark the counters as unknown
    seqTimeoutCount = -1.0;
    invalidRelativeOffsets = -1.0;
    duplicateFrameCount = -1.0;
    outOfOrderAckCount = -1.0;
    outOfOrderdataCount = -1.0;
    linkResetsReceived = -1.0;
    linkResetsTransmitted = -1.0;
    invalidTransmissionWords = -1.0;
    primitiveSeqPrtErrCnt = -1.0;
    crcErrors = -1.0;
    lossOfSignalCount = -1.0;
    lossOfSyncCount = -1.0;
    linkFailures = -1.0;
    errorFrames = -1.0;
    exchOverruns = -1.0;
    qfullBusyCnt = -1.0;
    exchHighCnt = -1.0;
    abortCnt = -1.0;
    zeroRecvBuffCred = -1.0;
    zeroSendBuffCred = -1.0;
    
    // Negative makes getCpuUtil report unknown without dividing.
    cpuUtil = -1;
  }

  public PdSumPortStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp)
  {
    // Builds the same initial state as the default constructor, with the timestamp, interval
    // length and component handed to the parent.
    super(ptsTime, iIntervalLen, cidComp);

    setSummLevel((short) 2);
    sZone = 0;
    sSmpNum = 0;
    iSmpTime = 0;
    dPprcRTime = 0.0;
    dPprcSTime = 0.0;
    dPprcRKb = 0.0;
    dPprcSKb = 0.0;
    dPprcRIos = 0.0;
    dPprcSIos = 0.0;
    dCkdRTime = 0.0;
    dCkdSTime = 0.0;
    dCkdRKb = 0.0;
    dCkdSKb = 0.0;
    dCkdRIos = 0.0;
    dCkdSIos = 0.0;
    dFbRTime = 0.0;
    dFbSTime = 0.0;
    dFbRKb = 0.0;
    dFbSKb = 0.0;
    dFbRIos = 0.0;
    dFbSIos = 0.0;
    // init the bandwidth and utilization fields...
    sRecvUtilPerc = 0;
    sSendUtilPerc = 0;
    sRecvBandPerc = 0;
    sSendBandPerc = 0;
    
    // mark the counters as unknown
    seqTimeoutCount = -1.0;
    invalidRelativeOffsets = -1.0;
    duplicateFrameCount = -1.0;
    outOfOrderAckCount = -1.0;
    outOfOrderdataCount = -1.0;
    linkResetsReceived = -1.0;
    linkResetsTransmitted = -1.0;
    invalidTransmissionWords = -1.0;
    primitiveSeqPrtErrCnt = -1.0;
    crcErrors = -1.0;
    lossOfSignalCount = -1.0;
    lossOfSyncCount = -1.0;
    linkFailures = -1.0;
    errorFrames = -1.0;
    exchOverruns = -1.0;
    qfullBusyCnt = -1.0;
    exchHighCnt = -1.0;
    abortCnt = -1.0;
    zeroRecvBuffCred = -1.0;
    zeroSendBuffCred = -1.0;
    
    cpuUtil = -1; 
  }

/*****************************************************************************/
/* Constructor with all values                                               */
/*****************************************************************************/
  public PdSumPortStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
			short sZONE, short sSMPTIME, short sSMPNUM,
			double dFBRIO, double dFBWIO, double dFBRKB,
			double dFBWKB, double dFBRTIME, double dFBWTIME,
			double dCKDRIO, double dCKDWIO, double dCKDRKB,
			double dCKDWKB, double dCKDRTIME, double dCKDWTIME,
			double dPPRCSIO, double dPPRCRIO, double dPPRCSKB,
			double dPPRCRKB, double dPPRCSTIME, double dPPRCRTIME,
			short sSendBandwidth, short sRecvBandwidth,
			short sSendUtil, short sRecvUtil,
            double _errorFrames,
            double _linkFailures,
            double _lossOfSyncCount,
            double _lossOfSignalCount,
            double _crcErrors,
            double _primitiveSeqPrtErrCnt,
            double _invalidTransmissionWords,
            double _linkResetsTransmitted,
            double _linkResetsReceived,
            double _outOfOrderdataCount,
            double _outOfOrderAckCount,
            double _duplicateFrameCount,
            double _invalidRelativeOffsets,
            double _seqTimeoutCount,
            double abortRecCount,
            double exchHighCount,
            double qfullBusyCount,
            double exchOverrunCnt,
            double sendZbcTime,
            double recvZbcTime,
            short cpuUtilization)
  {
    super(ptsTime, iIntervalLen, cidComp);

    setSummLevel((short) 2);
    sZone = sZONE;
    // The short argument is stored times 60 and getSmpTime divides it back, so 15 is stored as 900
    // and reads back as 15.
    iSmpTime = sSMPTIME * 60;
    sSmpNum = sSMPNUM;
    // The first argument of each FB and CKD I/O pair fills the send field and the second fills the
    // receive field.
    dFbSIos = dFBRIO;
    dFbRIos = dFBWIO;
    dCkdSIos = dCKDRIO;
    dCkdRIos = dCKDWIO;
    dPprcSIos = dPPRCSIO;
    dPprcRIos = dPPRCRIO;
    // Sizes and times go through the setters, so they are stored divided by 128 and by 16, which
    // is what the getters multiply back.
    setFBSendKb(dFBRKB);
    setFBRecvKb(dFBWKB);
    setFBSendTime(dFBRTIME);
    setFBRecvTime(dFBWTIME);
    setCKDSendKb(dCKDRKB);
    setCKDRecvKb(dCKDWKB);
    setCKDSendTime(dCKDRTIME);
    setCKDRecvTime(dCKDWTIME);
    setPprcSendKb(dPPRCSKB);
    setPprcRecvKb(dPPRCRKB);
    setPprcSendTime(dPPRCSTIME);
    setPprcRecvTime(dPPRCRTIME);
    
    // set the bandwidth and utilization fields...
    sSendBandPerc = sSendBandwidth;
    sRecvBandPerc = sRecvBandwidth;
    setSendUtil(sSendUtil);
    setRecvUtil(sRecvUtil);
    
    // These counters pass through setters that turn any negative input into -1.0. The six counters
    // after them are assigned directly, negatives included.
    setErrorFrames(_errorFrames);
    setLinkFailures(_linkFailures);
    setLossOfSyncCount(_lossOfSyncCount);
    setLossOfSignalCount(_lossOfSignalCount);
    setCrcErrors(_crcErrors);
    setPrimitiveSeqPrtErrCnt(_primitiveSeqPrtErrCnt);
    setInvalidTransmissionWords(_invalidTransmissionWords);
    setLinkResetsTransmitted(_linkResetsTransmitted);
    setLinkResetsReceived(_linkResetsReceived);
    setOutOfOrderDataCount(_outOfOrderdataCount);
    setOutOfOrderAckCount(_outOfOrderAckCount);
    setDuplicateFrameCount(_duplicateFrameCount);
    setInvalidRelativeOffsets(_invalidRelativeOffsets);
    setSeqTimeoutCount(_seqTimeoutCount);
    
    abortCnt = abortRecCount;
    exchHighCnt = exchHighCount;
    qfullBusyCnt = qfullBusyCount;
    exchOverruns = exchOverrunCnt;
    zeroSendBuffCred = sendZbcTime;
    zeroRecvBuffCred = recvZbcTime;
    
    // Stored raw; getCpuUtil later divides it by the summed time.
    cpuUtil = cpuUtilization;
  }

/*****************************************************************************/
/* Copy constructor                                                          */
/*****************************************************************************/
  public PdSumPortStats(PdSumPortStats pd)
  {
    // Copies the raw stored fields, so the scaled values are not scaled a second time. It keeps
    // the source's summary level rather than forcing 2.
    super(pd);

    setSummLevel(pd.getSummLevel());
    sZone = pd.sZone;
    iSmpTime = pd.iSmpTime;
    sSmpNum = pd.sSmpNum;
    dFbSIos = pd.dFbSIos;
    dFbRIos = pd.dFbRIos;
    dFbSKb = pd.dFbSKb;
    dFbRKb = pd.dFbRKb;
    dFbSTime = pd.dFbSTime;
    dFbRTime = pd.dFbRTime;
    dCkdSIos = pd.dCkdSIos;
    dCkdRIos = pd.dCkdRIos;
    dCkdSKb = pd.dCkdSKb;
    dCkdRKb = pd.dCkdRKb;
    dCkdSTime = pd.dCkdSTime;
    dCkdRTime = pd.dCkdRTime;
    dPprcSIos = pd.dPprcSIos;
    dPprcRIos = pd.dPprcRIos;
    dPprcSKb = pd.dPprcSKb;
    dPprcRKb = pd.dPprcRKb;
    dPprcSTime = pd.dPprcSTime;
    dPprcRTime = pd.dPprcRTime;
    
    sSendBandPerc = pd.sSendBandPerc;
    sRecvBandPerc = pd.sRecvBandPerc;
    sSendUtilPerc = pd.sSendUtilPerc;
    sRecvUtilPerc = pd.sRecvUtilPerc;
    
    // copy the error counters...
    errorFrames = pd.errorFrames;
    linkFailures = pd.linkFailures;
    lossOfSyncCount = pd.lossOfSyncCount;
    lossOfSignalCount = pd.lossOfSignalCount;
    crcErrors = pd.crcErrors;
    primitiveSeqPrtErrCnt = pd.primitiveSeqPrtErrCnt;
    invalidTransmissionWords = pd.invalidTransmissionWords;
    linkResetsTransmitted = pd.linkResetsTransmitted;
    linkResetsReceived = pd.linkResetsReceived;
    outOfOrderdataCount = pd.outOfOrderdataCount;
    outOfOrderAckCount = pd.outOfOrderAckCount;
    duplicateFrameCount = pd.duplicateFrameCount;
    invalidRelativeOffsets = pd.invalidRelativeOffsets;
    seqTimeoutCount = pd.seqTimeoutCount;
    abortCnt = pd.abortCnt;
    exchHighCnt = pd.exchHighCnt;
    qfullBusyCnt = pd.qfullBusyCnt;
    exchOverruns = pd.exchOverruns;
    zeroSendBuffCred = pd.zeroSendBuffCred;
    zeroRecvBuffCred = pd.zeroRecvBuffCred;
    
    cpuUtil = pd.cpuUtil;
  }

/*****************************************************************************/
/* Accessor methods                                                          */
/*****************************************************************************/
  public final short getZone()
  {
    return sZone;
  }

  public final short getSmpTime()
  {
    // Rounds the stored total to the nearest multiple of 60 before dividing: 89 gives (89+30)/60 =
    // 1 and 90 gives 2. A quotient above 32767 wraps when cast to short.
    return((short) ((iSmpTime + 30) / 60));
  }

  public final double getFBSendIos()
  {
    return(dFbSIos);
  }

  public final double getFBRecvIos()
  {
    return(dFbRIos);
  }

  public final double getFBSendKb()
  {
    // Undoes the divide-by-128 done by setFBSendKb, so a stored 2.0 reads back as 256.0. The other
    // size getters work the same way.
    return(128.0 * dFbSKb);
  }

  public final double getFBRecvKb()
  {
    return(128.0 * dFbRKb);
  }

  public final double getFBSendTime()
  {
    // Times are stored divided by 16, so a stored 3.0 reads back as 48.0. Every time getter in
    // this class scales this way.
    return(16.0 * dFbSTime);
  }

  public final double getFBRecvTime()
  {
    return(16.0 * dFbRTime);
  }

  public final double getCKDSendIos()
  {
    return(dCkdSIos);
  }

  public final double getCKDRecvIos()
  {
    return(dCkdRIos);
  }

  public final double getCKDSendKb()
  {
    return(128.0 * dCkdSKb);
  }

  public final double getCKDRecvKb()
  {
    return(128.0 * dCkdRKb);
  }

  public final double getCKDSendTime()
  {
    return(16.0 * dCkdSTime);
  }

  public final double getCKDRecvTime()
  {
    return(16.0 * dCkdRTime);
  }

  public final double getPprcSendIos()
  {
    return(dPprcSIos);
  }

  public final double getPprcRecvIos()
  {
    return(dPprcRIos);
  }

  public final double getPprcSendKb()
  {
    return(128.0 * dPprcSKb);
  }

  public final double getPprcRecvKb()
  {
    return(128.0 * dPprcRKb);
  }

  public final double getPprcSendTime()
  {
    return(16.0 * dPprcSTime);
  }

  public final double getPprcRecvTime()
  {
    return(16.0 * dPprcRTime);
  }
  
  // accessors for bandwidth and utilization (stored as percentages)
  public final double getSendBandwidth()
  {
    // A negative stored value is the unknown marker and is reported as -1.0. Otherwise the
    // hundredths become a ratio, so 46 gives 0.46. The three getters below follow the same rule.
    if (sSendBandPerc < 0)
      return(-1.0);
    else
      return(sSendBandPerc / 100.0);
  }

  public final double getRecvBandwidth()
  {
    if (sRecvBandPerc < 0)
      return(-1.0);
    else
      return(sRecvBandPerc / 100.0);
  }
  
  public final double getSendUtil()
  {
    if (sSendUtilPerc < 0)
      return(-1.0);
    else
      return(sSendUtilPerc / 100.0);
  }
    
  public final double getRecvUtil()
  {
    if (sRecvUtilPerc < 0)
      return(-1.0);
    else
      return(sRecvUtilPerc / 100.0);
  }
  
  public final double getErrorFrames()
  {
  	return errorFrames;
  }
  
  public final double getLinkFailures()
  {
  	return linkFailures;
  }
  
  public final double getLossOfSyncCount()
  {
  	return lossOfSyncCount;
  }
  
  public final double getLossOfSignalCount()
  {
  	return lossOfSignalCount;
  }
  
  public final double getCrcErrors()
  {
  	return crcErrors;
  }
  
  public final double getPrimitiveSeqPrtErrCnt()
  {
  	return primitiveSeqPrtErrCnt;
  }
  
  public final double getInvalidTransmissionWords()
  {
  	return invalidTransmissionWords;
  }
  
  public final double getLinkResetsTransmitted()
  {
  	return linkResetsTransmitted;
  }
  
  public final double getLinkResetsReceived()
  {
  	return linkResetsReceived;
  }
  
  public final double getOutOfOrderDataCount()
  {
  	return outOfOrderdataCount;
  }
  
  public final double getOutOfOrderAckCount()
  {
  	return outOfOrderAckCount;
  }
  
  public final double getDuplicateFrameCount()
  {
  	return duplicateFrameCount;
  }
  
  public final double getInvalidRelativeOffsets()
  {
  	return invalidRelativeOffsets;
  }
  
  public final double getSeqTimeoutCount()
  {
  	return seqTimeoutCount;
  }
  
  /**
   * Unlike the link error counters, the six values from here to getZeroRecvBuffCredTime are stored
   * without clamping, so any negative given to their setters reads back unchanged.
   */
  public final double getAbortCount()
  {
    return abortCnt;
  }
  
  public final double getExchangesHighCount()
  {
    return exchHighCnt;
  }
  
  public final double getBusyCount()
  {
    return qfullBusyCnt;
  }
  
  public final double getExchangeOverrunCount()
  {
    return exchOverruns;
  }
  
  public final double getZeroSendBuffCredTime()
  {
    return zeroSendBuffCred;
  }
  
  public final double getZeroRecvBuffCredTime()
  {
    return zeroRecvBuffCred;
  }
  
  /**
   * Example: with a weighted total of 90000 and iSmpTime 1800, getSmpTime gives (1800+30)/60 = 30,
   * and 90000 / (30*60) = 50. Integer division truncates. Because getSmpTime rounds, a time total
   * that is not a multiple of 60 is divided by a slightly different time.
   */
  public final int getCpuUtil()
  {
    // A negative total, or no summed time, means no utilization is known, and it is reported as
    // -1 rather than divided.
    if (cpuUtil < 0 || getSmpTime() == 0)
      return(-1);
    else
      return(cpuUtil / (getSmpTime() * 60));    
  }


/*****************************************************************************/
/* Mutator methods                                                           */
/*****************************************************************************/
  public synchronized void setZone(short sZONE)
  {
    sZone = sZONE;
  }

  public synchronized void setSmpTime(short sSMPTIME)
  {
    // Replaces the accumulated time outright with 60 times the argument; any later summarizeStats
    // adds to this new value.
    iSmpTime = sSMPTIME * 60;
  }

  public synchronized void setFBSendIos(double dPRIO)
  {
    dFbSIos = dPRIO;
  }

  public synchronized void setFBRecvIos(double dPWIO)
  {
    dFbRIos = dPWIO;
  }

  public synchronized void setFBSendKb(double dPRKB)
  {
    // Stores the size divided by 128, so 256 becomes 2.0. All six size setters follow this scheme,
    // and their getters multiply back.
    dFbSKb = dPRKB / 128.0;
  }

  public synchronized void setFBRecvKb(double dPWKB)
  {
    dFbRKb = dPWKB / 128.0;
  }

  public synchronized void setFBSendTime(double dPRTIME)
  {
    // Stores the time divided by 16, so 48 becomes 3.0; the other five time setters do the same.
    dFbSTime = dPRTIME / 16.0;
  }

  public synchronized void setFBRecvTime(double dPWTIME)
  {
    dFbRTime = dPWTIME / 16.0;
  }

  public synchronized void setCKDSendIos(double dPRIO)
  {
    dCkdSIos = dPRIO;
  }

  public synchronized void setCKDRecvIos(double dPWIO)
  {
    dCkdRIos = dPWIO;
  }

  public synchronized void setCKDSendKb(double dPRKB)
  {
    dCkdSKb = dPRKB / 128.0;
  }

  public synchronized void setCKDRecvKb(double dPWKB)
  {
    dCkdRKb = dPWKB / 128.0;
  }

  public synchronized void setCKDSendTime(double dPRTIME)
  {
    dCkdSTime = dPRTIME / 16.0;
  }

  public synchronized void setCKDRecvTime(double dPWTIME)
  {
    dCkdRTime = dPWTIME / 16.0;
  }

  public synchronized void setPprcSendIos(double dPPRCSIO)
  {
    dPprcSIos = dPPRCSIO;
  }

  public synchronized void setPprcRecvIos(double dPPRCRIO)
  {
    dPprcRIos = dPPRCRIO;
  }

  public synchronized void setPprcSendKb(double dPPRCSKB)
  {
    dPprcSKb = dPPRCSKB / 128.0;
  }

  public synchronized void setPprcRecvKb(double dPPRCRKB)
  {
    dPprcRKb = dPPRCRKB / 128.0;
  }

  public synchronized void setPprcSendTime(double dPPRCSTIME)
  {
    dPprcSTime = dPPRCSTIME / 16.0;
  }

  public synchronized void setPprcRecvTime(double dPPRCRTIME)
  {
    dPprcRTime = dPPRCRTIME / 16.0;
  }
  
  // mutators for bandwidth and utilization (stored as rounded percentages)
  public synchronized void setSendBandwidth(double dSendBandwidth)
  {
    // Any negative ratio is stored as the -1 unknown marker instead of being rounded.
    if (dSendBandwidth < 0)
    {
      sSendBandPerc = -1;
    }
    else
    {
      // Rounds half up to hundredths: 0.456 gives 45.6 + 0.5 = 46.1, which truncates to 46. A
      // ratio large enough to push the result past 32767 wraps when cast to short, and the other
      // three ratio setters behave alike.
      sSendBandPerc = (short)(dSendBandwidth * 100 + 0.5);
    }
  }

  public synchronized void setRecvBandwidth(double dRecvBandwidth)
  {
    if (dRecvBandwidth < 0)
    {
      sRecvBandPerc = -1;
    }
    else
    {
      sRecvBandPerc = (short)(dRecvBandwidth * 100 + 0.5);
    }

  }
  
  public synchronized void setSendUtil(double dSendUtil)
  {
    if (dSendUtil < 0)
    {
      sSendUtilPerc = -1;
    }
    else
    {
      sSendUtilPerc = (short)(dSendUtil * 100 + 0.5);
    }

  }
    
  public synchronized void setRecvUtil(double dRecvUtil)
  {
    if (dRecvUtil < 0)
    {
      sRecvUtilPerc = -1;
    }
    else
    {
      sRecvUtilPerc = (short)(dRecvUtil * 100 + 0.5);
    }
  }
  
  public synchronized void setErrorFrames(double _errorFrames)
  {
  	// Any negative count, not only -1.0, is normalized to -1.0, so unknown has one stored form.
  	// The other thirteen link counter setters do the same.
  	if (_errorFrames < 0)
  		errorFrames = -1.0;
  	else
  		errorFrames = _errorFrames;
  }
  
  public synchronized void setLinkFailures(double _linkFailures)
  {
  	if (_linkFailures < 0)
  		linkFailures = -1.0;
  	else
  		linkFailures = _linkFailures;
  }
  
  public synchronized void setLossOfSyncCount(double _lossOfSyncCount)
  {
  	if (_lossOfSyncCount < 0)
  		lossOfSyncCount = -1.0;
  	else
  		lossOfSyncCount = _lossOfSyncCount;
  }
  
  public synchronized void setLossOfSignalCount(double _lossOfSignalCount)
  {
  	if (_lossOfSignalCount < 0)
  		lossOfSignalCount = -1.0;
  	else
  		lossOfSignalCount = _lossOfSignalCount;
  }
  
  public synchronized void setCrcErrors(double _crcErrors)
  {
  	if (_crcErrors < 0)
  		crcErrors = -1.0;
  	else
  		crcErrors = _crcErrors;
  }
  
  public synchronized void setPrimitiveSeqPrtErrCnt(double _primitiveSeqPrtErrCnt)
  {
  	if (_primitiveSeqPrtErrCnt < 0)
  		primitiveSeqPrtErrCnt = -1.0;
  	else
  		primitiveSeqPrtErrCnt = _primitiveSeqPrtErrCnt;
  }
  
  public synchronized void setInvalidTransmissionWords(double _invalidTransmissionWords)
  {
  	if (_invalidTransmissionWords < 0)
  		invalidTransmissionWords = -1.0;
  	else
  		invalidTransmissionWords = _invalidTransmissionWords;
  }
  
  public synchronized void setLinkResetsTransmitted(double _linkResetsTransmitted)
  {
  	if (_linkResetsTransmitted < 0)
  		linkResetsTransmitted = -1.0;
  	else
  		linkResetsTransmitted = _linkResetsTransmitted;
  }
  
  public synchronized void setLinkResetsReceived(double _linkResetsReceived)
  {
  	if (_linkResetsReceived < 0)
  		linkResetsReceived = -1.0;
  	else
  		linkResetsReceived = _linkResetsReceived;
  }
  
  public synchronized void setOutOfOrderDataCount(double _outOfOrderdataCount)
  {
  	if (_outOfOrderdataCount < 0)
  		outOfOrderdataCount = -1.0;
  	else
  		outOfOrderdataCount = _outOfOrderdataCount;
  }
  
  public synchronized void setOutOfOrderAckCount(double _outOfOrderAckCount)
  {
  	if (_outOfOrderAckCount < 0)
  		outOfOrderAckCount = -1.0;
  	else
  		outOfOrderAckCount = _outOfOrderAckCount;
  }
  
  public synchronized void setDuplicateFrameCount(double _duplicateFrameCount)
  {
  	if (_duplicateFrameCount < 0)
  		duplicateFrameCount = -1.0;
  	else
  		duplicateFrameCount = _duplicateFrameCount;
  }
  
  public synchronized void setInvalidRelativeOffsets(double _invalidRelativeOffsets)
  {
  	if (_invalidRelativeOffsets < 0)
  		invalidRelativeOffsets = -1.0;
  	else
  		invalidRelativeOffsets = _invalidRelativeOffsets;
  }
  
  public synchronized void setSeqTimeoutCount(double _seqTimeoutCount)
  {
  	if (_seqTimeoutCount < 0)
  		seqTimeoutCount = -1.0;
  	else
  		seqTimeoutCount = _seqTimeoutCount;
  }
  
  public synchronized void setAbortCount(double aborts)
  {
    // Stored as given, with no negative check, like the next five setters.
    abortCnt = aborts;
  }
  
  public synchronized void setExchangesHighCount(double newCount)
  {
    exchHighCnt = newCount;
  }
  
  public synchronized void setBusyCount(double newCount)
  {
    qfullBusyCnt = newCount;
  }
  
  public synchronized void setExchangeOverrunCount(double newCount)
  {
    exchOverruns = newCount;
  }
  
  public synchronized void setZeroSendBuffCredTime(double newTime)
  {
    zeroSendBuffCred = newTime;
  }
  
  public synchronized void setZeroRecvBuffCredTime(double newTime)
  {
    zeroRecvBuffCred = newTime;
  }
  
  public synchronized void setCpuUtil(int newUtil)
  {
    // Stored as given. getCpuUtil divides it by the summed time, so a plain percentage set here
    // would read back divided by that time.
    cpuUtil = newUtil;
  }

/*****************************************************************************/
/* Return true if data is empty (0s or negative), otherwise false            */
/*****************************************************************************/
  public boolean isEmpty()
  {
    // The traffic fields must be exactly 0.0. Bandwidth, utilization, the counters and cpuUtil may
    // also be negative, so a record whose counters all hold the -1 unknown marker still counts as
    // empty. The parent's own fields must be empty too.
    return (dFbSIos == 0.0 && dFbRIos == 0.0 && dFbSKb == 0.0 && dFbRKb == 0.0 && dFbSTime == 0.0 && dFbRTime == 0.0 && dCkdSIos == 0.0 && dCkdRIos == 0.0 && dCkdSKb == 0.0 && dCkdRKb == 0.0 && dCkdSTime == 0.0 && dCkdRTime == 0.0 && dPprcSIos == 0.0 && dPprcRIos == 0.0 && dPprcSKb == 0.0 && dPprcRKb == 0.0 && dPprcSTime == 0.0 && dPprcRTime == 0.0
    		&& sSendBandPerc <= 0 && sRecvBandPerc <= 0 && sSendUtilPerc <= 0 && sRecvUtilPerc <= 0
    		&& errorFrames <= 0.0 && linkFailures <= 0.0 && lossOfSyncCount <= 0.0 && lossOfSignalCount <= 0.0
    		&& crcErrors <= 0.0 && primitiveSeqPrtErrCnt <= 0.0 && invalidTransmissionWords <= 0.0 && linkResetsTransmitted <= 0.0
    		&& linkResetsReceived <= 0.0 && outOfOrderdataCount <= 0.0 && outOfOrderAckCount <= 0.0 && duplicateFrameCount <= 0.0
    		&& invalidRelativeOffsets <= 0.0 && seqTimeoutCount <= 0.0 && abortCnt <= 0.0 && exchHighCnt <= 0.0 && qfullBusyCnt <= 0.0
    		&& exchOverruns <= 0.0 && zeroSendBuffCred <= 0.0 && zeroRecvBuffCred <= 0.0
    		&& cpuUtil <= 0 && super.isEmpty());
  }

/*****************************************************************************/
/* Summarize from an SMP to a frequency                                      */
/*****************************************************************************/
  public synchronized boolean summarizeStats(PdPerfStatsData pd)
  {
    // A sample of any other type is ignored: no field changes and the method returns false.
    if (pd instanceof PdSmpPortStats) 
    {
    	// The parent sums its part first. Then the sample's interval length is added unscaled to
    	// the time total, the same total that getSmpTime divides by 60.
    	super.summarizeStats(pd);
    
        iSmpTime = sumField(iSmpTime, pd.getIntervalLen());
        // The pre-increment updates sSmpNum first, so setNumOfSamples receives the new count; the
        // first sample yields 1.
        setNumOfSamples(++sSmpNum);
        
        // take over the snapshot id of the sample if it differs
        ComponentId cidS = super.getCompId();
		DeviceId didS = cidS.getDeviceId();
		int sidS = didS.getSnapshotId();
		DeviceId didT = pd.getCompId().getDeviceId();
		int sidT = didT.getSnapshotId();
		if( sidS != sidT)
        {
        	// The new DeviceId combines the current one with the sample's snapshot id. It is set
        	// on the ComponentId returned by getCompId, which changes that object in place.
        	DeviceId newDid = new DeviceId( didS,  sidT);
        	cidS.setDeviceId( newDid);
        }
    }
    // The instanceof test comes first in the && chain, so the cast and summarizePortSum run only
    // for port samples.
    return(pd instanceof PdSmpPortStats && summarizePortSum((PdSmpPortStats) pd));
  }

/*****************************************************************************/
/* Summarize from an SMP to a frequency                                      */
/*****************************************************************************/
  private synchronized boolean summarizePortSum(PdSmpPortStats pecs)
  {
    // Adds each sample value to the matching total. I/O counts are added as given, while sizes and
    // times are first turned into the stored units as (kb + 64) / 128 and (time + 8) / 16. So a
    // sample size of 192 adds 2.0 and a sample time of 40 adds 3.0.
    dFbSIos = sumField(dFbSIos, pecs.getFBSendIos());
    dFbRIos = sumField(dFbRIos, pecs.getFBRecvIos());
    dFbSKb = sumField(dFbSKb, (pecs.getFBSendKb() + 64) / 128.0);
    dFbRKb = sumField(dFbRKb, (pecs.getFBRecvKb() + 64) / 128.0);
    dFbSTime = sumField(dFbSTime, (pecs.getFBSendTime() + 8) / 16.0);
    dFbRTime = sumField(dFbRTime, (pecs.getFBRecvTime() + 8) / 16.0);

    dCkdSIos = sumField(dCkdSIos, pecs.getCKDSendIos());
    dCkdRIos = sumField(dCkdRIos, pecs.getCKDRecvIos());
    dCkdSKb = sumField(dCkdSKb, (pecs.getCKDSendKb() + 64) / 128.0);
    dCkdRKb = sumField(dCkdRKb, (pecs.getCKDRecvKb() + 64) / 128.0);
    dCkdSTime = sumField(dCkdSTime, (pecs.getCKDSendTime() + 8) / 16.0);
    dCkdRTime = sumField(dCkdRTime, (pecs.getCKDRecvTime() + 8) / 16.0);

    dPprcSIos = sumField(dPprcSIos, pecs.getPprcSendIos());
    dPprcRIos = sumField(dPprcRIos, pecs.getPprcRecvIos());
    // The integer literals 128 and 16 still give floating-point division here, because the getters
    // return double.
    dPprcSKb = sumField(dPprcSKb, (pecs.getPprcSendKb() + 64) / 128);
    dPprcRKb = sumField(dPprcRKb, (pecs.getPprcRecvKb() + 64) / 128);
    dPprcSTime = sumField(dPprcSTime, (pecs.getPprcSendTime() +
					 8) /16);
    dPprcRTime = sumField(dPprcRTime, (pecs.getPprcRecvTime() +
	     				 8) /16);

    // Counters are added as the sample reports them; sumField decides how an unknown -1.0 on
    // either side combines.
    errorFrames = sumField(errorFrames, pecs.getErrorFrames());
    linkFailures =  sumField(linkFailures, pecs.getLinkFailures());
    lossOfSyncCount = sumField(lossOfSyncCount, pecs.getLossOfSyncCount());
    lossOfSignalCount = sumField(lossOfSignalCount, pecs.getLossOfSignalCount());
    crcErrors = sumField(crcErrors, pecs.getCrcErrors());
    primitiveSeqPrtErrCnt = sumField(primitiveSeqPrtErrCnt, pecs.getPrimitiveSeqPrtErrCnt());
    invalidTransmissionWords = sumField(invalidTransmissionWords, pecs.getInvalidTransmissionWords());
    linkResetsTransmitted = sumField(linkResetsTransmitted, pecs.getLinkResetsTransmitted());
    linkResetsReceived = sumField(linkResetsReceived, pecs.getLinkResetsReceived());
    outOfOrderdataCount = sumField(outOfOrderdataCount, pecs.getOutOfOrderDataCount());
    outOfOrderAckCount = sumField(outOfOrderAckCount, pecs.getOutOfOrderAckCount());
    duplicateFrameCount = sumField(duplicateFrameCount, pecs.getDuplicateFrameCount());
    invalidRelativeOffsets = sumField(invalidRelativeOffsets, pecs.getInvalidRelativeOffsets());
    seqTimeoutCount = sumField(seqTimeoutCount, pecs.getSeqTimeoutCount());
    abortCnt = sumField(abortCnt, pecs.getAbortCount());
    exchHighCnt = sumField(exchHighCnt, pecs.getExchangesHighCount());
    qfullBusyCnt = sumField(qfullBusyCnt, pecs.getBusyCount());
    exchOverruns = sumField(exchOverruns, pecs.getExchangeOverrunCount());
    zeroSendBuffCred = sumField(zeroSendBuffCred, pecs.getZeroSendBuffCredTime());
    zeroRecvBuffCred = sumField(zeroRecvBuffCred, pecs.getZeroRecvBuffCredTime());
    
    // weight the sample's CPU utilization by its interval length
    cpuUtil = sumField(cpuUtil,  pecs.getCpuUtil() * pecs.getIntervalLen());
    
    // Tells whether the sample carried any data; the totals are updated either way.
    return(!pecs.isEmpty());
  }

/*****************************************************************************/
/* Determine if 2 objects are the same                                       */
/*****************************************************************************/
  public boolean isIdentical(Object pdObj)
  {
    // Compares the raw stored fields with ==, so two records match only when every scaled value is
    // exactly equal. A NaN in any double field makes them differ.
    return(pdObj instanceof PdSumPortStats && super.isIdentical(pdObj) && 
           sZone == ((PdSumPortStats) pdObj).sZone &&
           iSmpTime == ((PdSumPortStats) pdObj).iSmpTime &&
           sSmpNum == ((PdSumPortStats) pdObj).sSmpNum &&
           dFbSIos == ((PdSumPortStats) pdObj).dFbSIos &&
           dFbRIos == ((PdSumPortStats) pdObj).dFbRIos &&
           dFbSKb == ((PdSumPortStats) pdObj).dFbSKb &&
           dFbRKb == ((PdSumPortStats) pdObj).dFbRKb &&
           dFbSTime == ((PdSumPortStats) pdObj).dFbSTime &&
           dFbRTime == ((PdSumPortStats) pdObj).dFbRTime &&
           dCkdSIos == ((PdSumPortStats) pdObj).dCkdSIos &&
           dCkdRIos == ((PdSumPortStats) pdObj).dCkdRIos &&
           dCkdSKb == ((PdSumPortStats) pdObj).dCkdSKb &&
           dCkdRKb == ((PdSumPortStats) pdObj).dCkdRKb &&
           dCkdSTime == ((PdSumPortStats) pdObj).dCkdSTime &&
           dCkdRTime == ((PdSumPortStats) pdObj).dCkdRTime &&
           dPprcSIos == ((PdSumPortStats) pdObj).dPprcSIos &&
           dPprcRIos == ((PdSumPortStats) pdObj).dPprcRIos &&
           dPprcSKb == ((PdSumPortStats) pdObj).dPprcSKb &&
           dPprcRKb == ((PdSumPortStats) pdObj).dPprcRKb &&
           dPprcSTime == ((PdSumPortStats) pdObj).dPprcSTime &&
           dPprcRTime == ((PdSumPortStats) pdObj).dPprcRTime &&
           
           sSendBandPerc == ((PdSumPortStats) pdObj).sSendBandPerc &&
           sRecvBandPerc == ((PdSumPortStats) pdObj).sRecvBandPerc &&
           sSendUtilPerc == ((PdSumPortStats) pdObj).sSendUtilPerc &&
           sRecvUtilPerc == ((PdSumPortStats) pdObj).sRecvUtilPerc &&
           
           errorFrames == ((PdSumPortStats) pdObj).errorFrames &&
           linkFailures == ((PdSumPortStats) pdObj).linkFailures &&
           lossOfSyncCount == ((PdSumPortStats) pdObj).lossOfSyncCount &&
           lossOfSignalCount == ((PdSumPortStats) pdObj).lossOfSignalCount &&
           crcErrors == ((PdSumPortStats) pdObj).crcErrors &&
           primitiveSeqPrtErrCnt == ((PdSumPortStats) pdObj).primitiveSeqPrtErrCnt &&
           invalidTransmissionWords == ((PdSumPortStats) pdObj).invalidTransmissionWords &&
           linkResetsTransmitted == ((PdSumPortStats) pdObj).linkResetsTransmitted &&
           linkResetsReceived == ((PdSumPortStats) pdObj).linkResetsReceived &&
           outOfOrderdataCount == ((PdSumPortStats) pdObj).outOfOrderdataCount &&
           outOfOrderAckCount == ((PdSumPortStats) pdObj).outOfOrderAckCount &&
           duplicateFrameCount == ((PdSumPortStats) pdObj).duplicateFrameCount &&
           invalidRelativeOffsets == ((PdSumPortStats) pdObj).invalidRelativeOffsets &&
           seqTimeoutCount == ((PdSumPortStats) pdObj).seqTimeoutCount &&
           
           abortCnt == ((PdSumPortStats) pdObj).abortCnt &&
           exchHighCnt == ((PdSumPortStats) pdObj).exchHighCnt &&
           qfullBusyCnt == ((PdSumPortStats) pdObj).qfullBusyCnt &&
           exchOverruns == ((PdSumPortStats) pdObj).exchOverruns &&
           zeroSendBuffCred == ((PdSumPortStats) pdObj).zeroSendBuffCred &&
           zeroRecvBuffCred == ((PdSumPortStats) pdObj).zeroRecvBuffCred &&
    
           cpuUtil == ((PdSumPortStats) pdObj).cpuUtil);
  }

/*****************************************************************************/
/* Return data object as string                                              */
/*****************************************************************************/
  public String toString()
  {
    // Prints the stored forms rather than the getter results: SMPTIME is the raw time total, sizes
    // are divided by 128, times by 16, and bandwidth and utilization are hundredths. SMPNUM comes
    // from getNumOfSamples rather than sSmpNum.
    return(super.toString() + " (ZONE=" + sZone + ", SMPTIME=" + iSmpTime + ", SMPNUM=" + getNumOfSamples() + ", FBSIO=" + dFbSIos + ", FBRIO=" + dFbRIos + ", FBSKB=" + dFbSKb + ", FBRKB=" + dFbRKb + ", FBSTime=" + dFbSTime + ", FBRTime=" + dFbRTime + ", CKDSIO=" + dCkdSIos + ", CKDRIO=" + dCkdRIos + ", CKDSKB=" + dCkdSKb + ", CKDRKB=" + dCkdRKb +", CKDSTime=" + dCkdSTime + ", CKDRTime=" + dCkdRTime + ", PPRCSIO=" + dPprcSIos + ", PPRCRIO=" + dPprcRIos + ", PPRCSKB=" + dPprcSKb + ", PPRCRKB=" + dPprcRKb +  ", PPRCSTIME=" + dPprcSTime + ", PPRCRTIME=" + dPprcRTime +
    		
    		", SENDBDW=" + sSendBandPerc + ", RECVBDW=" + sRecvBandPerc + ", SENDUTL=" + sSendUtilPerc + ", RECVUTL=" + sRecvUtilPerc
    		+ ", ERRFRAMES=" + errorFrames + ", LNKFAIL=" + linkFailures 
    		+ ", LSYNC=" + lossOfSyncCount + ", LSIG=" + lossOfSignalCount
    		+ ", CRCERR=" + crcErrors + ", PSPERR=" + primitiveSeqPrtErrCnt
    		+ ", ITWRD=" + invalidTransmissionWords + ", LRSENT=" + linkResetsTransmitted
    		+ ", LRRECV=" + linkResetsReceived + ", OODATA=" + outOfOrderdataCount
    		+ ", OOACK=" + outOfOrderAckCount + ", DUPFRAME=" + duplicateFrameCount
    		+ ", IROFF=" + invalidRelativeOffsets + ", SEQTO=" + seqTimeoutCount
    		+ ", ABORT=" + abortCnt
    		+ ", EXHIGH=" + exchHighCnt
    		+ ", BUSY=" + qfullBusyCnt
    		+ ", OVERRUN=" + exchOverruns
    		+ ", SENDZBC=" + zeroSendBuffCred
    		+ ", RECVZBC=" + zeroRecvBuffCred
    		+ ", CPUUTIL=" + cpuUtil +
    		")");
  }
  
  
}
