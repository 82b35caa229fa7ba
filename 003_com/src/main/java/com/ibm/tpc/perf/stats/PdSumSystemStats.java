/*
 * Accumulates system-level performance counters on top of the inherited PdEssSumStats totals,
 * either set one by one, passed whole to the full constructor, or merged in from PdAggSystemStats
 * samples through summarizeStats. Kb fields are held divided by 128 and time fields divided by 16,
 * so every Kb and time setter and summing step divides on the way in and every Kb and time getter
 * multiplies on the way out, while toString and isIdentical work on the stored, divided values.
 * Each P and Pprc value pairs with an availability flag that its value setter raises and that
 * summarizeSysSum merges across samples. Error, link and exchange counters start at -1 to mark a
 * value as not available, and isEmpty treats that like zero. Setters and the summing path are
 * synchronized on the instance, while getters, isEmpty, isIdentical and toString are not.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumSystemStats extends PdEssSumStats
{
  /**
   * These three are overwritten, not summed, by summarizeSysSum: each merged sample replaces them
   * with its own values, so after several merges they hold those of the last sample.
   */
  private         int            iVol;
  private         short          sArray;
  private         short          sPort;

  /**
   * Both use -1 as the not-available marker set by the two shorter constructors. sMUPerc holds
   * hundredths, so a stored 4567 reads back from getMUPerc as 45.67. summarizeSysSum leaves both
   * untouched.
   */
  private         short          sMAvgHTime;
  private         short          sMUPerc;

  // Kb values are stored in units of 128, times in units of 16
  private         double     dBRIos;
  private         double     dBWIos;
  private         double     dBRKb;
  private         double     dBWKb;
  private         double     dBRTime;
  private         double     dBWTime;

  /**
   * Each of these twelve values pairs with the flag of the same suffix below; summarizeSysSum
   * zeroes a value after summing when the merged flag says it is unavailable.
   */
  private         double     dPRIos;
  private         double     dPWIos;
  private         double     dPRKb;
  private         double     dPWKb;
  private         double     dPRTime;
  private         double     dPWTime;
  private         double     dPprcSIos;
  private         double     dPprcRIos;
  private         double     dPprcSKb;
  private         double     dPprcRKb;
  private         double     dPprcSTime;
  private         double     dPprcRTime;

  // storing availability
  private         boolean        bPRIos;
  private         boolean        bPWIos;
  private         boolean        bPRKb;
  private         boolean        bPWKb;
  private         boolean        bPRTime;
  private         boolean        bPWTime;
  private         boolean        bPprcSIos;
  private         boolean        bPprcRIos;
  private         boolean        bPprcSKb;
  private         boolean        bPprcRKb;
  private         boolean        bPprcSTime;
  private         boolean        bPprcRTime;

  /**
   * All fourteen counters use -1 for not available; their setters turn any negative input into
   * exactly -1, and isEmpty counts -1 as empty.
   */
  private         double     errorFrames;
  private         double     linkFailures;
  private         double     lossOfSyncCount;
  private         double     lossOfSignalCount;
  private         double     crcErrors;
  private         double     primitiveSeqPrtErrCnt;
  private         double     invalidTransmissionWords;
  private         double     linkResetsTransmitted;
  private         double     linkResetsReceived;
  private         double     outOfOrderdataCount;
  private         double     outOfOrderAckCount;
  private         double     duplicateFrameCount;
  private         double     invalidRelativeOffsets;
  private         double     seqTimeoutCount;

  /**
   * These six also start at -1 in the shorter constructors, but their setters and the full
   * constructor store any value as given, negatives included.
   */
  private         double     abortCnt;
  private         double     exchHighCnt;
  private         double     qfullBusyCnt;
  private         double     exchOverruns;
  private         double     zeroSendBuffCred;
  private         double     zeroRecvBuffCred;

  static final long serialVersionUID = -1366450935277630623L;
  
  /**
   * Starts a record with zero counts, no P or Pprc value marked available and every counter marked
   * not available, so this class's part of isEmpty is true for the new object.
   */
  public PdSumSystemStats()
  {
    super();

    sPort  = 0;
    sArray = 0;
    iVol   = 0;

    // Values start at zero with their flags false below, which is the state summarizeSysSum looks
    // for when it copies the first sample's flags as they are.
    dPprcRTime = 0;
    dPprcSTime = 0;
    dPprcRKb   = 0;
    dPprcSKb   = 0;
    dPprcRIos  = 0;
    dPprcSIos  = 0;
    dPWTime    = 0;
    dPRTime    = 0;
    dPWKb      = 0;
    dPRKb      = 0;
    dPWIos     = 0;
    dPRIos     = 0;


    dBWTime    = 0;
    dBRTime    = 0;
    dBWKb      = 0;
    dBRKb      = 0;
    dBWIos     = 0;
    dBRIos     = 0;

    // -1 rather than 0 marks these as not available; getMUPerc passes -1 straight through instead
    // of dividing it.
    sMUPerc     = -1;
    sMAvgHTime  = -1;

    bPprcRTime = false;
    bPprcSTime = false;
    bPprcRKb   = false;
    bPprcSKb   = false;
    bPprcRIos  = false;
    bPprcSIos  = false;
    bPWTime    = false;
    bPRTime    = false;
    bPWKb      = false;
    bPRKb      = false;
    bPWIos     = false;
    bPRIos     = false;
    
    // -1 rather than 0 marks every link error and exchange counter as not yet reported, which
    // isEmpty still treats as empty.
    seqTimeoutCount           = -1;
    invalidRelativeOffsets    = -1;
    duplicateFrameCount       = -1;
    outOfOrderAckCount        = -1;
    outOfOrderdataCount       = -1;
    linkResetsReceived        = -1;
    linkResetsTransmitted     = -1;
    invalidTransmissionWords  = -1;
    primitiveSeqPrtErrCnt     = -1;
    crcErrors                 = -1;
    lossOfSignalCount         = -1;
    lossOfSyncCount           = -1;
    linkFailures              = -1;
    errorFrames               = -1;
    
    exchOverruns     = -1;
    qfullBusyCnt     = -1;
    exchHighCnt      = -1;
    abortCnt         = -1;
    zeroRecvBuffCred = -1;
    zeroSendBuffCred = -1;
  }

  /**
   * Same defaults as the no-argument constructor, with timestamp, interval length and component
   * identity handed to the parent.
   */
  public PdSumSystemStats(PerfTimestamp ptsTime,
                          int           iIntervalLen,
                          ComponentId   cidComp)
  {
    super(ptsTime, iIntervalLen, cidComp);

    sPort  = 0;
    sArray = 0;
    iVol   = 0;

    // Defaults match the no-argument constructor field for field, so both constructors leave this
    // class's part in the same state.
    dPprcRTime = 0;
    dPprcSTime = 0;
    dPprcRKb   = 0;
    dPprcSKb   = 0;
    dPprcRIos  = 0;
    dPprcSIos  = 0;
    dPWTime    = 0;
    dPRTime    = 0;
    dPWKb      = 0;
    dPRKb      = 0;
    dPWIos     = 0;
    dPRIos     = 0;

    dBWTime    = 0;
    dBRTime    = 0;
    dBWKb      = 0;
    dBRKb      = 0;
    dBWIos     = 0;
    dBRIos     = 0;

    // -1 marks both as not available until a setter or the full constructor supplies a value.
    sMUPerc     = -1;
    sMAvgHTime  = -1;

    // All flags false lets the first summarizeSysSum call adopt the sample's flags unchanged.
    bPprcRTime = false;
    bPprcSTime = false;
    bPprcRKb   = false;
    bPprcSKb   = false;
    bPprcRIos  = false;
    bPprcSIos  = false;
    bPWTime    = false;
    bPRTime    = false;
    bPWKb      = false;
    bPRKb      = false;
    bPWIos     = false;
    bPRIos     = false;
    
    seqTimeoutCount           = -1;
    invalidRelativeOffsets    = -1;
    duplicateFrameCount       = -1;
    outOfOrderAckCount        = -1;
    outOfOrderdataCount       = -1;
    linkResetsReceived        = -1;
    linkResetsTransmitted     = -1;
    invalidTransmissionWords  = -1;
    primitiveSeqPrtErrCnt     = -1;
    crcErrors                 = -1;
    lossOfSignalCount         = -1;
    lossOfSyncCount           = -1;
    linkFailures              = -1;
    errorFrames               = -1;
    
    exchOverruns     = -1;
    qfullBusyCnt     = -1;
    exchHighCnt      = -1;
    abortCnt         = -1;
    zeroRecvBuffCred = -1;
    zeroSendBuffCred = -1;
  }

  // This is the full constructor.
  public PdSumSystemStats(
                     PerfTimestamp        ptsTime,
                     int                  iIntervalLen,
                     ComponentId          cidComp,
  
                     // EssSumStats stats
                     short                sZONE,
                     short                sSMPTIME,
                     short                sSMPNUM,
                     double               dFRNIO,
                     double               dFWNIO,
                     double               dFRSIO,
                     double               dFWSIO,
                     double               dFRNHIT,
                     double               dFWNHIT,
                     double               dFRSHIT,
                     double               dFWSHIT,
                     double               dFRKB,
                     double               dFWKB,
                     double               dFRTIME,
                     double               dFWTIME,
                     double               dFD2CN,
                     double               dFD2CS,
                     double               dFC2D,
                     double               dFDNIO,
                     double               dFDSIO,
                     double               dFDIO,
                     double               dFRMR,
                     double               dFRMRHIT,
                     double               dFQWP,
  
                     // SystemStats stats
                     int                  iVOL,
                     short                sARRAY,
                     short                sPORT,
                     short                sMUPERC,
                     short                sMAHTIME,
                     double               dBRIO,
                     double               dBWIO,
                     double               dBRKB,
                     double               dBWKB,
                     double               dBRTIME,
                     double               dBWTIME,
                     double               dPRIO,
                     double               dPWIO,
                     double               dPRKB,
                     double               dPWKB,
                     double               dPRTIME,
                     double               dPWTIME,
                     double               dPPRCSIO,
                     double               dPPRCRIO,
                     double               dPPRCSKB,
                     double               dPPRCRKB,
                     double               dPPRCSTIME,
                     double               dPPRCRTIME,
  
                     // EssSumStats availability
                     boolean              bFRKB,
                     boolean              bFWKB,
                     boolean              bFRTIME,
                     boolean              bFWTIME,
                     
                     // System* availability
                     boolean              bPRIO,
                     boolean              bPWIO,
                     boolean              bPRKB,
                     boolean              bPWKB,
                     boolean              bPRTIME,
                     boolean              bPWTIME,
                     boolean              bPPRCSIO,
                     boolean              bPPRCRIO,
                     boolean              bPPRCSKB,
                     boolean              bPPRCRKB,
                     boolean              bPPRCSTIME,
                     boolean              bPPRCRTIME,
                     
                     double               dPPRCIO,
                     double               dHpfRIO,
                     double               dHpfWIO,
                     
                     double      _errorFrames,
                     double      _linkFailures,
                     double      _lossOfSyncCount,
                     double      _lossOfSignalCount,
                     double      _crcErrors,
                     double      _primitiveSeqPrtErrCnt,
                     double      _invalidTransmissionWords,
                     double      _linkResetsTransmitted,
                     double      _linkResetsReceived,
                     double      _outOfOrderdataCount,
                     double      _outOfOrderAckCount,
                     double      _duplicateFrameCount,
                     double      _invalidRelativeOffsets,
                     double      _seqTimeoutCount,
                     
                     double      abortRecCount,
                     double      exchHighCount,
                     double      qfullBusyCount,
                     double      exchOverrunCnt,
                     double      sendZbcTime,
                     double      recvZbcTime
                    )
  {

    // Everything from sZONE to bFWTIME, plus dPPRCIO, dHpfRIO and dHpfWIO, goes to the
    // PdEssSumStats constructor; only the remaining arguments are stored by this class.
    super(ptsTime, iIntervalLen, cidComp
          ,sZONE
          ,sSMPTIME
          ,sSMPNUM
          ,dFRNIO
          ,dFWNIO
          ,dFRSIO
          ,dFWSIO
          ,dFRNHIT
          ,dFWNHIT
          ,dFRSHIT
          ,dFWSHIT
          ,dFRKB
          ,dFWKB
          ,dFRTIME
          ,dFWTIME
          ,dFD2CN
          ,dFD2CS
          ,dFC2D
          ,dFDNIO
          ,dFDSIO
          ,dFDIO
          ,dFRMR
          ,dFRMRHIT
          ,dFQWP
          ,bFRKB
          ,bFWKB
          ,bFRTIME
          ,bFWTIME
          ,dPPRCIO
          ,dHpfRIO
          ,dHpfWIO
          );

    // sMUPERC is stored as given, so it must already be in hundredths (pass 4567 for 45.67),
    // unlike setMUPerc, which multiplies by 100 itself.
    iVol     = iVOL;
    sArray   = sARRAY;
    sPort    = sPORT;
    sMUPerc  = sMUPERC;
    sMAvgHTime = sMAHTIME;

    // I/O counts are assigned directly, so unlike setPReadIos and the other Ios setters they do
    // not touch the availability flags.
    dBRIos   = dBRIO;
    dBWIos   = dBWIO;
    dPRIos   = dPRIO;
    dPWIos   = dPWIO;
    dPprcSIos = dPPRCSIO;
    dPprcRIos = dPPRCRIO;

    // Kb and time arguments go through the setters so they end up stored divided by 128 or 16: a
    // dBRKB of 1024 is stored as 8.0 and a dBRTIME of 40 as 2.5.
    setBReadKb(dBRKB);
    setBWriteKb(dBWKB);
    setBReadTime(dBRTIME);
    setBWriteTime(dBWTIME);

    // Besides scaling, these eight setters set their availability flags to true as a side effect.
    setPReadKb(dPRKB);
    setPWriteKb(dPWKB);
    setPReadTime(dPRTIME);
    setPWriteTime(dPWTIME);
    setPprcSendKb(dPPRCSKB);
    setPprcRecvKb(dPPRCRKB);
    setPprcSendTime(dPPRCSTIME);
    setPprcRecvTime(dPPRCRTIME);
    
    // Must run after the setters above, which force eight flags to true; these assignments put
    // back what the caller passed. Moved earlier, every Kb and time value would end up marked
    // available regardless of the arguments.
    bPRIos     = bPRIO;
    bPWIos     = bPWIO;
    bPRKb      = bPRKB;
    bPWKb      = bPWKB;
    bPRTime    = bPRTIME;
    bPWTime    = bPWTIME;
    bPprcSIos  = bPPRCSIO;
    bPprcRIos  = bPPRCRIO;
    bPprcSKb   = bPPRCSKB;
    bPprcRKb   = bPPRCRKB;
    bPprcSTime = bPPRCSTIME;
    bPprcRTime = bPPRCRTIME;
    
    // The setters clamp any negative counter to -1, the not-available marker, and keep 0 and above
    // unchanged.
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
    
    // Stored as given, without the clamping applied to the counters above.
    abortCnt         = abortRecCount;
    exchHighCnt      = exchHighCount;
    qfullBusyCnt     = qfullBusyCount;
    exchOverruns     = exchOverrunCnt;
    zeroSendBuffCred = sendZbcTime;
    zeroRecvBuffCred = recvZbcTime;
  }
  
    // Copy constructor
  public PdSumSystemStats(PdSumSystemStats pd)
  {
    // Parent fields are copied by the PdEssSumStats constructor that takes a PdEssSumStats.
    super( (PdEssSumStats) pd );

    // Shorts copy as stored, so sMUPerc stays in hundredths.
    iVol      = pd.iVol;
    sArray    = pd.sArray;
    sPort     = pd.sPort;
    sMUPerc   = pd.sMUPerc;
    sMAvgHTime = pd.sMAvgHTime;

    // Copied directly instead of through setters, so no value is divided by 128 or 16 a second
    // time and no flag is forced to true.
    dBRIos    = pd.dBRIos;
    dBWIos    = pd.dBWIos;
    dBRKb     = pd.dBRKb;
    dBWKb     = pd.dBWKb;
    dBRTime   = pd.dBRTime;
    dBWTime   = pd.dBWTime;
    dPRIos    = pd.dPRIos;
    dPWIos    = pd.dPWIos;
    dPRKb     = pd.dPRKb;
    dPWKb     = pd.dPWKb;
    dPRTime   = pd.dPRTime;
    dPWTime   = pd.dPWTime;
    dPprcSIos  = pd.dPprcSIos;
    dPprcRIos  = pd.dPprcRIos;
    dPprcSKb   = pd.dPprcSKb;
    dPprcRKb   = pd.dPprcRKb;
    dPprcSTime = pd.dPprcSTime;
    dPprcRTime = pd.dPprcRTime;

    // Flags copy exactly, so the copy behaves in summarizeSysSum as the source would.
    bPRIos    = pd.bPRIos;
    bPWIos    = pd.bPWIos;
    bPRKb     = pd.bPRKb;
    bPWKb     = pd.bPWKb;
    bPRTime   = pd.bPRTime;
    bPWTime   = pd.bPWTime;
    bPprcSIos  = pd.bPprcSIos;
    bPprcRIos  = pd.bPprcRIos;
    bPprcSKb   = pd.bPprcSKb;
    bPprcRKb   = pd.bPprcRKb;
    bPprcSTime = pd.bPprcSTime;
    bPprcRTime = pd.bPprcRTime;
    
    // -1 markers copy through unchanged.
    errorFrames               = pd.errorFrames  ;
    linkFailures              = pd.linkFailures ;  
    lossOfSyncCount           = pd.lossOfSyncCount  ;
    lossOfSignalCount         = pd.lossOfSignalCount  ;
    crcErrors                 = pd.crcErrors  ;
    primitiveSeqPrtErrCnt     = pd.primitiveSeqPrtErrCnt  ;
    invalidTransmissionWords  = pd.invalidTransmissionWords  ;
    linkResetsTransmitted     = pd.linkResetsTransmitted  ;
    linkResetsReceived        = pd.linkResetsReceived  ;
    outOfOrderdataCount       = pd.outOfOrderdataCount  ;
    outOfOrderAckCount        = pd.outOfOrderAckCount  ;
    duplicateFrameCount       = pd.duplicateFrameCount  ;
    invalidRelativeOffsets    = pd.invalidRelativeOffsets  ;
    seqTimeoutCount           = pd.seqTimeoutCount  ;
    
    abortCnt         = pd.abortCnt;
    exchHighCnt      = pd.exchHighCnt;
    qfullBusyCnt     = pd.qfullBusyCnt;
    exchOverruns     = pd.exchOverruns;
    zeroSendBuffCred = pd.zeroSendBuffCred;
    zeroRecvBuffCred = pd.zeroRecvBuffCred;
  }
  
  // ========================================================================
  // Getter Methods
  // ========================================================================

    public final int getVols()
    {
      return iVol;
    }

    
    public final short getArrays()
    {
      return sArray;
    }

    
    public final short getPorts()
    {
      return sPort;
    }


    /**
     * The B values have no availability flag in this class; summarizeSysSum sums them with no
     * zeroing step.
     */
    public final double getBReadIos()
    {
      return dBRIos;
    }


    public final double getBWriteIos()
    {
      return dBWIos;
    }


    /**
     * Converts the stored 128-unit value back to Kb: a stored 8.0 returns 1024.0.
     */
    public final double getBReadKb()
    {
      return 128 * dBRKb;
    }


    public final double getBWriteKb()
    {
      return 128 * dBWKb;
    }


    /**
     * The stored value is in units of 16, so a stored 2.5 returns 40.0.
     */
    public final double getBReadTime()
    {
      return 16 * dBRTime;
    }


    public final double getBWriteTime()
    {
      return 16 * dBWTime;
    }


    /**
     * Any negative stored value is reported as -1; otherwise hundredths become the percentage
     * value.
     */
    public final double getMUPerc()
    {
      if (sMUPerc < 0)
      {
        return -1;
      }
      // Dividing by 100.0 keeps the division in floating point: 4567 gives 45.67, whereas integer
      // division by 100 would give 45.
      return sMUPerc / 100.0;
    }


    /**
     * Returns the raw stored short, -1 when not available; unlike getMUPerc no scaling applies.
     */
    public final short getMAvgHoldTime()
    {
      return sMAvgHTime;
    }
    
    /**
     * Returns the value whether or not isPReadIosAvail is true; a value whose flag is false may be
     * a left-over or zeroed number.
     */
    public final double getPReadIos()
    {
    	return dPRIos;
    }
    
    public final double getPWriteIos()
    {
    	return dPWIos;
    }
    
    /**
     * Same 128 scaling as the B getters: a Kb value of 1000 set through setPReadKb is stored as
     * 7.8125 and reads back as 1000.0.
     */
    public final double getPReadKb()
    {
    	return dPRKb * 128;
    }
    
    public final double getPWriteKb()
    {
    	return dPWKb * 128;
    }
    
    /**
     * A time of 40 set through setPReadTime is stored as 2.5 and multiplied back to 40.0 here.
     */
    public final double getPReadTime()
    {
    	return dPRTime * 16;
    }
    
    public final double getPWriteTime()
    {
    	return dPWTime * 16;
    }
    
    /**
     * Raw count, not scaled; the Pprc Kb and time getters below scale like the P ones.
     */
    public final double getPprcSendIos()
    {
    	return dPprcSIos;
    }
    
    public final double getPprcRecvIos()
    {
    	return dPprcRIos;
    }
    
    /**
     * Multiplies the 128-unit stored value back to Kb.
     */
    public final double getPprcSendKb()
    {
    	return dPprcSKb * 128;
    }
    
    public final double getPprcRecvKb()
    {
    	return dPprcRKb * 128;
    }
    
    /**
     * Multiplies the 16-unit stored value back to the time as it was set.
     */
    public final double getPprcSendTime()
    {
    	return dPprcSTime * 16;
    }
    
    public final double getPprcRecvTime()
    {
    	return dPprcRTime * 16;
    }
    
    /**
     * A result of -1 means not available, not a negative count; callers adding or averaging these
     * values have to test for it.
     */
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
     * May be -1 from the shorter constructors, or any value the setter or full constructor was
     * given, negative ones included.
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
     * Paired with getPReadIos: the flag is raised by setPReadIos, set directly by the full
     * constructor or setPReadIosAvail, and merged across samples by summarizeSysSum.
     */
    public final boolean isPReadIosAvail()
    {
      return bPRIos;
    } 

    
    public final boolean isPWriteIosAvail()
    {
      return bPWIos;
    } 

    
    public final boolean isPReadKbAvail()
    {
      return bPRKb;
    } 

    
    public final boolean isPWriteKbAvail()
    {
      return bPWKb;
    } 

    
    public final boolean isPReadTimeAvail()
    {
      return bPRTime;
    } 

    
    public final boolean isPWriteTimeAvail()
    {
      return bPWTime;
    } 
    
    /**
     * Raised by setPprcSendIos and OR-merged by summarizeSysSum once this record holds any flag.
     */
    public final boolean isPprcSendIosAvail()
    {
      return bPprcSIos;
    }
    
    public final boolean isPprcRecvIosAvail()
    {
      return bPprcRIos;
    }

    
    public final boolean isPprcSendKbAvail()
    {
      return bPprcSKb;
    }

    
    public final boolean isPprcRecvKbAvail()
    {
      return bPprcRKb;
    } 
    
    public final boolean isPprcSendTimeAvail()
    {
      return bPprcSTime;
    }

    
    public final boolean isPprcRecvTimeAvail()
    {
      return bPprcRTime;
    } 




  // ===========================================================
  // Setter Methods
  // ===========================================================


    public synchronized void setVols(int iVOL)
    {
      iVol = iVOL;
    }

    
    public synchronized void setArrays(short sARRAY)
    {
      sArray = sARRAY;
    }

    
    public synchronized void setPorts(short sPORT)
    {
      sPort = sPORT;
    }

    
    public synchronized void setBReadIos(double dBRIO)
    {
      dBRIos = dBRIO;
    }

 
    public synchronized void setBWriteIos(double dBWIO)
    {
      dBWIos = dBWIO;
    }

    
    /**
     * Stores the Kb value divided by 128, keeping the fraction since the field is a double: 200
     * becomes 1.5625, and getBReadKb returns 200.0 again.
     */
    public synchronized void setBReadKb(double dBRKB)
    {
      dBRKb = dBRKB / 128;
    }
 

    public synchronized void setBWriteKb(double dBWKB)
    {
      dBWKb = dBWKB / 128;

    }


    /**
     * Divides by 16: 24 becomes 1.5, read back as 24.0 by getBReadTime.
     */
    public synchronized void setBReadTime(double dBRTIME)
    {
      dBRTime = dBRTIME / 16;
    }
  

    public synchronized void setBWriteTime(double dBWTIME)
    {
      dBWTime = dBWTIME / 16;
    }


    /**
     * Negative input, in any amount, becomes the -1 marker; 0 and above are scaled to hundredths.
     */
    public synchronized void setMUPerc(double dMUPERC)
    {
      if (dMUPERC < 0)
      {
        sMUPerc = -1;
      } else
      {
        // The narrowing cast truncates toward zero: 45.678 gives 4567, read back as 45.67. Inputs
        // above 327.67 do not fit a short and wrap to a negative value when narrowed.
        sMUPerc = (short) (dMUPERC * 100);
      }
    }


    /**
     * Stores the value unchecked. An int argument selects the long overload below, not this one,
     * because Java widens int to long but never narrows it to short implicitly.
     */
    public synchronized void setMAvgHoldTime(short sMAHTIME)
    {
      sMAvgHTime = sMAHTIME;
    }
    
    /**
     * Ignores this class's own fields: it derives the hold time only from inherited totals, so
     * those must be filled in, for example by summarizeStats, before calling.
     */
    public synchronized void setMAvgHoldTime(long lReadCache)
    {
      // Sums the four inherited FRead and FWrite N and S I/O counts, and on the next line the four
      // matching hit counts.
      double dTotalIos = getFReadNIos()+getFReadSIos()+getFWriteNIos()+getFWriteSIos();
      double dTotalHits = getFReadNHits()+getFReadSHits()+getFWriteNHits()+getFWriteSHits();
      // lReadCache, the two totals, the inherited Rmr, Rmr hit and Qwp values and the interval
      // length go to PdAggContrStats.computeAvgCacheHoldTime, whose result replaces sMAvgHTime
      // outright.
      sMAvgHTime = PdAggContrStats.computeAvgCacheHoldTime(lReadCache,dTotalIos,dTotalHits,
                                             getFRmr(),getFRmrHits(),getFQwp(),getIntervalLen());
    }

    
    /**
     * Raises bPRIos along with the value, so any call, even with 0, marks the value available;
     * setPReadIosAvail(false) afterward clears it.
     */
    public synchronized void setPReadIos(double dPRIO)
    {
    	dPRIos = dPRIO;
    	bPRIos = true;
    }
    
    public synchronized void setPWriteIos(double dPWIO)
    {
    	dPWIos = dPWIO;
    	bPWIos = true;
    }
    
    /**
     * Divides by 128 and raises bPRKb, so one call both scales and marks the value available.
     */
    public synchronized void setPReadKb(double dPRKB)
    {
    	dPRKb = dPRKB / 128;
    	bPRKb = true;
    }

    public synchronized void setPWriteKb(double dPWKB)
    {
    	dPWKb = dPWKB / 128;
    	bPWKb = true;
    }

    /**
     * Divides by 16 and raises bPRTime.
     */
    public synchronized void setPReadTime(double dPRTIME)
    {
    	dPRTime = dPRTIME / 16;
    	bPRTime = true;
    }    


    public synchronized void setPWriteTime(double dPWTIME)
    {
    	dPWTime = dPWTIME / 16;
    	bPWTime = true;
    }    



    /**
     * Stores the count unscaled and raises bPprcSIos.
     */
    public synchronized void setPprcSendIos(double dPPRCSIO)
    {
    	dPprcSIos = dPPRCSIO;
    	bPprcSIos = true;
    }
    
    public synchronized void setPprcRecvIos(double dPPRCRIO)
    {
    	dPprcRIos = dPPRCRIO;
    	bPprcRIos = true;
    }
    
    /**
     * Divides by 128 and raises bPprcSKb.
     */
    public synchronized void setPprcSendKb(double dPPRCSKB)
    {
    	dPprcSKb = dPPRCSKB / 128;
    	bPprcSKb = true;
    }    


    public synchronized void setPprcRecvKb(double dPPRCRKB)
    {
    	dPprcRKb = dPPRCRKB / 128;
    	bPprcRKb = true;
    }    


    /**
     * Divides by 16 and raises bPprcSTime.
     */
    public synchronized void setPprcSendTime(double dPPRCSTIME)
    {
    	dPprcSTime = dPPRCSTIME / 16;
    	bPprcSTime = true;
    }
    
    public synchronized void setPprcRecvTime(double dPPRCRTIME)
    {
    	dPprcRTime = dPPRCRTIME / 16;
    	bPprcRTime = true;
    }
    
    /**
     * Changes only the flag; the stored value stays, and summarizeSysSum may zero it later if the
     * merged flag is still false.
     */
    public synchronized void setPReadIosAvail(boolean bPRIO)
    {
    	bPRIos = bPRIO;
    }

    
    public synchronized void setPWriteIosAvail(boolean bPWIO)
    {
    	bPWIos = bPWIO;
    }

    
    public synchronized void setPReadKbAvail(boolean bPRKB)
    {
    	bPRKb = bPRKB;
    }

    
    public synchronized void setPWriteKbAvail(boolean bPWKB)
    {
    	bPWKb = bPWKB;
    }

    
    public synchronized void setPReadTimeAvail(boolean bPRTIME)
    {
    	bPRTime = bPRTIME;
    }

    
    public synchronized void setPWriteTimeAvail(boolean bPWTIME)
    {
    	bPWTime = bPWTIME;
    }

   
    /**
     * Flag only, as with the P flag setters above; the Pprc value is left as is.
     */
    public synchronized void setPprcSendIosAvail(boolean bPPRCSIO)
    {
    	bPprcSIos = bPPRCSIO;
    }
    
    public synchronized void setPprcRecvIosAvail(boolean bPPRCRIO)
    {
    	bPprcRIos = bPPRCRIO;
    }
    
    public synchronized void setPprcSendKbAvail(boolean bPPRCSKB)
    {
    	bPprcSKb = bPPRCSKB;
    }
    
    public synchronized void setPprcRecvKbAvail(boolean bPPRCRKB)
    {
    	bPprcRKb = bPPRCRKB;
    }
    
    public synchronized void setPprcSendTimeAvail(boolean bPPRCSTIME)
    {
    	bPprcSTime = bPPRCSTIME;
    }
    
    public synchronized void setPprcRecvTimeAvail(boolean bPPRCRTIME)
    {
    	bPprcRTime = bPPRCRTIME;
    }
    
    /**
     * Any negative input, such as -5 or -0.5, is stored as -1 so that one marker stands for
     * missing data; 0 and up are stored unchanged.
     */
    public synchronized void setErrorFrames(double _errorFrames)
    {
      if (_errorFrames < 0)
        errorFrames = -1;
      else
        errorFrames = _errorFrames;
    }
    
    public synchronized void setLinkFailures(double _linkFailures)
    {
      if (_linkFailures < 0)
        linkFailures = -1;
      else
        linkFailures = _linkFailures;
    }
    
    public synchronized void setLossOfSyncCount(double _lossOfSyncCount)
    {
      if (_lossOfSyncCount < 0)
        lossOfSyncCount = -1;
      else
        lossOfSyncCount = _lossOfSyncCount;
    }
    
    public synchronized void setLossOfSignalCount(double _lossOfSignalCount)
    {
      if (_lossOfSignalCount < 0)
        lossOfSignalCount = -1;
      else
        lossOfSignalCount = _lossOfSignalCount;
    }
    
    public synchronized void setCrcErrors(double _crcErrors)
    {
      if (_crcErrors < 0)
        crcErrors = -1;
      else
        crcErrors = _crcErrors;
    }
    
    public synchronized void setPrimitiveSeqPrtErrCnt(double _primitiveSeqPrtErrCnt)
    {
      if (_primitiveSeqPrtErrCnt < 0)
        primitiveSeqPrtErrCnt = -1;
      else
        primitiveSeqPrtErrCnt = _primitiveSeqPrtErrCnt;
    }
    
    public synchronized void setInvalidTransmissionWords(double _invalidTransmissionWords)
    {
      if (_invalidTransmissionWords < 0)
        invalidTransmissionWords = -1;
      else
        invalidTransmissionWords = _invalidTransmissionWords;
    }
    
    public synchronized void setLinkResetsTransmitted(double _linkResetsTransmitted)
    {
      if (_linkResetsTransmitted < 0)
        linkResetsTransmitted = -1;
      else
        linkResetsTransmitted = _linkResetsTransmitted;
    }
    
    /**
     * Same clamping as the other counter setters: negatives become -1.
     */
    public synchronized void setLinkResetsReceived(double _linkResetsReceived)
    {
      if (_linkResetsReceived < 0)
        linkResetsReceived = -1;
      else
      linkResetsReceived = _linkResetsReceived;
    }
    
    public synchronized void setOutOfOrderDataCount(double _outOfOrderdataCount)
    {
      if (_outOfOrderdataCount < 0)
        outOfOrderdataCount = -1;
      else
        outOfOrderdataCount = _outOfOrderdataCount;
    }
    
    public synchronized void setOutOfOrderAckCount(double _outOfOrderAckCount)
    {
      if (_outOfOrderAckCount < 0)
        outOfOrderAckCount = -1;
      else
        outOfOrderAckCount = _outOfOrderAckCount;
    }
    
    public synchronized void setDuplicateFrameCount(double _duplicateFrameCount)
    {
      if (_duplicateFrameCount < 0)
        duplicateFrameCount = -1;
      else
        duplicateFrameCount = _duplicateFrameCount;
    }
    
    public synchronized void setInvalidRelativeOffsets(double _invalidRelativeOffsets)
    {
      if (_invalidRelativeOffsets < 0)
        invalidRelativeOffsets = -1;
      else
        invalidRelativeOffsets = _invalidRelativeOffsets;
    }
    
    /**
     * Last of the fourteen clamped counters; the exchange setters that follow do not clamp.
     */
    public synchronized void setSeqTimeoutCount(double _seqTimeoutCount)
    {
      if (_seqTimeoutCount < 0)
        seqTimeoutCount = -1;
      else
        seqTimeoutCount = _seqTimeoutCount;
    }
    
    /**
     * Stored as given; unlike the link error setters, a negative value is not turned into -1.
     */
    public synchronized void setAbortCount(double aborts)
    {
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
    
    /**
     * Stored as given, like the other exchange values, and not rescaled by 16 as the P and B time
     * fields are.
     */
    public synchronized void setZeroSendBuffCredTime(double newTime)
    {
      zeroSendBuffCred = newTime;
    }
    
    public synchronized void setZeroRecvBuffCredTime(double newTime)
    {
      zeroRecvBuffCred = newTime;
    }
  
  // returns true if no non-zero stats are present, false otherwise
  public boolean isEmpty()
  {
    // sMUPerc, sMAvgHTime and the error and link counters use <= 0 because -1 marks a value that
    // is not available.
    return (sArray == 0 && iVol   == 0 && sPort  == 0  &&
            dBRIos == 0  && dBWIos == 0  &&
            dBRKb  == 0  && dBWKb  == 0  &&
            dBRTime== 0  && dBWTime== 0  &&
            dPRIos == 0  && dPWIos == 0  &&
            dPRKb  == 0  && dPWKb  == 0  &&
            dPRTime== 0  && dPWTime== 0  &&
            dPprcSIos  == 0  && dPprcRIos == 0  &&
            dPprcSKb   == 0  && dPprcRKb  == 0  &&
            dPprcSTime == 0  && dPprcRTime== 0  &&
            sMUPerc <= 0 && 
            sMAvgHTime<= 0   &&
            errorFrames             <= 0    &&
            linkFailures            <= 0    &&          
            lossOfSyncCount         <= 0    &&
            lossOfSignalCount       <= 0    &&
            crcErrors               <= 0    &&
            primitiveSeqPrtErrCnt   <= 0    &&
            invalidTransmissionWords<= 0    && 
            linkResetsTransmitted   <= 0    &&
            linkResetsReceived      <= 0    && 
            outOfOrderdataCount     <= 0    &&
            outOfOrderAckCount      <= 0    &&
            duplicateFrameCount     <= 0    && 
            invalidRelativeOffsets  <= 0    &&
            seqTimeoutCount         <= 0    &&      
            abortCnt                <= 0    &&
            exchHighCnt             <= 0    &&
            qfullBusyCnt            <= 0    &&
            exchOverruns            <= 0    &&
            zeroSendBuffCred        <= 0    &&
            zeroRecvBuffCred        <= 0    &&
           super.isEmpty());
  }

  /**
   * Only a PdAggSystemStats sample is merged; the parent's result is discarded and summarizeSysSum
   * decides the return value. Any other type, or null, leaves this record unchanged and returns
   * false.
   */
  public synchronized boolean summarizeStats(PdPerfStatsData pd)
  {
    // Aggregate the inherited stats first, then the system-specific ones
    if( pd instanceof PdAggSystemStats )
      super.summarizeStats( pd );

    // Any other type than PdAggSystemStats is not cast and returns false.
    return pd instanceof PdAggSystemStats && summarizeSysSum( (PdAggSystemStats) pd );
  }


  /**
   * Merges one sample's system fields into this record: scaled values are summed first,
   * availability is settled next and can zero some of those sums, then the counters are summed.
   */
  private synchronized boolean summarizeSysSum( PdAggSystemStats pecs )
  {
    // Taken from the sample, not summed.
    sArray   = pecs.getArrays();
    iVol     = pecs.getVols();
    sPort    = pecs.getPorts();

    // I/O counts pass to sumField as the sample reports them, without scaling.
    dBRIos   = sumField(dBRIos, pecs.getBReadIos());
    dBWIos   = sumField(dBWIos, pecs.getBWriteIos());

    // The sample getter returns real Kb, so the value is divided back into 128-units after adding
    // 64, half a unit: a sample Kb of 1000 passes (1000+64)/128 = 8.3125 to sumField.
    dBRKb   = sumField(dBRKb,(pecs.getBReadKb()+64)/128);
    dBWKb   = sumField(dBWKb,(pecs.getBWriteKb()+64)/128);
    // Time works the same way with 8, half of 16: a sample time of 40 passes (40+8)/16 = 3.0 to
    // sumField.
    dBRTime = sumField(dBRTime, (pecs.getBReadTime()+8)/16);
    dBWTime = sumField(dBWTime, (pecs.getBWriteTime()+8)/16);

    dPRIos    = sumField(dPRIos,    pecs.getPReadIos());
    dPWIos    = sumField(dPWIos,    pecs.getPWriteIos());
    dPRKb     = sumField(dPRKb,     (pecs.getPReadKb()+64)/128);
    dPWKb     = sumField(dPWKb,     (pecs.getPWriteKb()+64)/128);
    dPRTime   = sumField(dPRTime,   (pecs.getPReadTime()+8)/16);
    dPWTime   = sumField(dPWTime,   (pecs.getPWriteTime()+8)/16);
    dPprcSIos  = sumField(dPprcSIos,  pecs.getPprcSendIos());
    dPprcRIos  = sumField(dPprcRIos,  pecs.getPprcRecvIos());
    dPprcSKb   = sumField(dPprcSKb,  (pecs.getPprcSendKb()+64)/128);
    dPprcRKb   = sumField(dPprcRKb,  (pecs.getPprcRecvKb()+64)/128);
    dPprcSTime = sumField(dPprcSTime, (pecs.getPprcSendTime()+8)/16);
    dPprcRTime = sumField(dPprcRTime, (pecs.getPprcRecvTime()+8)/16);
    
    // True only while no P or Pprc flag of this record is set yet, as after either shorter
    // constructor; then the sample's flags are taken as they are.
    if( !this.isPReadIosAvail() && !this.isPWriteIosAvail()
        && !this.isPReadKbAvail()   && !this.isPWriteKbAvail()
        && !this.isPReadTimeAvail() && !this.isPWriteTimeAvail()
        && !this.isPprcSendIosAvail() && !this.isPprcRecvIosAvail()
        && !this.isPprcSendKbAvail()  && !this.isPprcRecvKbAvail()
        && !this.isPprcSendTimeAvail()&& !this.isPprcRecvTimeAvail()
      )
    {
      // Zeroing after the sums above drops whatever sumField produced for any field the sample
      // does not offer.
      if( !pecs.isPReadIosAvail() )  dPRIos    = 0;
      if( !pecs.isPWriteIosAvail())  dPWIos    = 0;
      if( !pecs.isPReadKbAvail())    dPRKb     = 0;
      if( !pecs.isPWriteKbAvail())   dPWKb     = 0;
      if( !pecs.isPReadTimeAvail())  dPRTime   = 0;
      if( !pecs.isPWriteTimeAvail()) dPWTime   = 0;
      if( !pecs.isPprcSendIosAvail())  dPprcSIos  = 0;
      if( !pecs.isPprcRecvIosAvail())  dPprcRIos  = 0;
      if( !pecs.isPprcSendKbAvail())   dPprcSKb   = 0;
      if( !pecs.isPprcRecvKbAvail())   dPprcRKb   = 0;
      if( !pecs.isPprcSendTimeAvail()) dPprcSTime = 0;
      if( !pecs.isPprcRecvTimeAvail()) dPprcRTime = 0;

      // Copied, not combined, because this record has no set flag to combine with.
      bPRIos     = pecs.isPReadIosAvail();
      bPWIos     = pecs.isPWriteIosAvail();
      bPRKb      = pecs.isPReadKbAvail();
      bPWKb      = pecs.isPWriteKbAvail();
      bPRTime    = pecs.isPReadTimeAvail();
      bPWTime    = pecs.isPWriteTimeAvail();
      bPprcSIos  = pecs.isPprcSendIosAvail();
      bPprcRIos  = pecs.isPprcRecvIosAvail();
      bPprcSKb   = pecs.isPprcSendKbAvail();
      bPprcRKb   = pecs.isPprcRecvKbAvail();
      bPprcSTime = pecs.isPprcSendTimeAvail();
      bPprcRTime = pecs.isPprcRecvTimeAvail();
    }
    else
    {
      // A value is reset only when neither side has it. If this record marks PRIos available and
      // the sample does not, dPRIos keeps the summed value and bPRIos stays true.
      if( !this.isPReadIosAvail() && !pecs.isPReadIosAvail())  dPRIos    = 0;
      if( !this.isPWriteIosAvail() && !pecs.isPWriteIosAvail())  dPWIos    = 0;
      if( !this.isPReadKbAvail() && !pecs.isPReadKbAvail())    dPRKb     = 0;
      if( !this.isPWriteKbAvail() && !pecs.isPWriteKbAvail())   dPWKb     = 0;
      if( !this.isPReadTimeAvail() && !pecs.isPReadTimeAvail())  dPRTime   = 0;
      if( !this.isPWriteTimeAvail() && !pecs.isPWriteTimeAvail()) dPWTime   = 0;
      if( !this.isPprcSendIosAvail() && !pecs.isPprcSendIosAvail() )  dPprcSIos  = 0;
      if( !this.isPprcRecvIosAvail() && !pecs.isPprcRecvIosAvail() )  dPprcRIos  = 0;
      if( !this.isPprcSendKbAvail() && !pecs.isPprcSendKbAvail())   dPprcSKb   = 0;
      if( !this.isPprcRecvKbAvail() && !pecs.isPprcRecvKbAvail())   dPprcRKb   = 0;
      if( !this.isPprcSendTimeAvail() && !pecs.isPprcSendTimeAvail()) dPprcSTime = 0;
      if( !this.isPprcRecvTimeAvail() && !pecs.isPprcRecvTimeAvail()) dPprcRTime = 0;
      
      // OR-merge: once available on either side, a flag stays set through later merges.
      bPRIos     = this.isPReadIosAvail() || pecs.isPReadIosAvail();
      bPWIos     = this.isPWriteIosAvail() || pecs.isPWriteIosAvail();
      bPRKb      = this.isPReadKbAvail() || pecs.isPReadKbAvail();
      bPWKb      = this.isPWriteKbAvail() || pecs.isPWriteKbAvail();
      bPRTime    = this.isPReadTimeAvail() || pecs.isPReadTimeAvail();
      bPWTime    = this.isPWriteTimeAvail() || pecs.isPWriteTimeAvail();
      bPprcSIos  = this.isPprcSendIosAvail() || pecs.isPprcSendIosAvail();
      bPprcRIos  = this.isPprcRecvIosAvail() || pecs.isPprcRecvIosAvail();
      bPprcSKb   = this.isPprcSendKbAvail() || pecs.isPprcSendKbAvail();
      bPprcRKb   = this.isPprcRecvKbAvail() || pecs.isPprcRecvKbAvail();
      bPprcSTime = this.isPprcSendTimeAvail() || pecs.isPprcSendTimeAvail();
      bPprcRTime = this.isPprcRecvTimeAvail() || pecs.isPprcRecvTimeAvail();
    } 
    
    // Counters and exchange values are summed with no availability step; any -1 marker on either
    // side goes to sumField as it is.
    errorFrames               = sumField(errorFrames  , pecs.getErrorFrames()  )  ;
    linkFailures              = sumField(linkFailures , pecs.getLinkFailures() )  ;  
    lossOfSyncCount           = sumField(lossOfSyncCount    , pecs.getLossOfSyncCount()    )  ;
    lossOfSignalCount         = sumField(lossOfSignalCount  , pecs.getLossOfSignalCount()  )  ;
    crcErrors                 = sumField(crcErrors  , pecs.getCrcErrors()  )  ;
    primitiveSeqPrtErrCnt     = sumField(primitiveSeqPrtErrCnt  , pecs.getPrimitiveSeqPrtErrCnt()  );
    invalidTransmissionWords  = sumField(invalidTransmissionWords  , pecs.getInvalidTransmissionWords()  ); 
    linkResetsTransmitted     = sumField(linkResetsTransmitted  , pecs.getLinkResetsTransmitted()  ); 
    linkResetsReceived        = sumField(linkResetsReceived  , pecs.getLinkResetsReceived() ); 
    outOfOrderdataCount       = sumField(outOfOrderdataCount   , pecs.getOutOfOrderDataCount() );
    outOfOrderAckCount        = sumField(outOfOrderAckCount  , pecs.getOutOfOrderAckCount() ); 
    duplicateFrameCount       = sumField(duplicateFrameCount   , pecs.getDuplicateFrameCount()  );
    invalidRelativeOffsets    = sumField(invalidRelativeOffsets  ,  pecs.getInvalidRelativeOffsets() );
    seqTimeoutCount           = sumField(seqTimeoutCount  , pecs.getSeqTimeoutCount() );
    abortCnt                  = sumField(abortCnt,  pecs.getAbortCount());
    exchHighCnt               = sumField(exchHighCnt,  pecs.getExchangesHighCount());
    qfullBusyCnt              = sumField(qfullBusyCnt,  pecs.getBusyCount());
    exchOverruns              = sumField(exchOverruns,  pecs.getExchangeOverrunCount());
    zeroSendBuffCred          = sumField(zeroSendBuffCred,  pecs.getZeroSendBuffCredTime());
    zeroRecvBuffCred          = sumField(zeroRecvBuffCred,  pecs.getZeroRecvBuffCredTime());
    
    // Reports on the sample, not on this record: an empty sample returns false even though its
    // fields were merged above.
    return !pecs.isEmpty();
  }

  /**
   * Compares every stored, divided value and flag of this class plus the parent's isIdentical
   * check. The instanceof test short-circuits first, so the casts run only on a PdSumSystemStats.
   * Doubles compare with ==, so NaN never matches itself and 0.0 equals -0.0.
   */
  public boolean isIdentical( Object pdObj )
  {
    return  pdObj instanceof PdSumSystemStats
      && super.isIdentical(pdObj)
      && sArray == ((PdSumSystemStats) pdObj).sArray
      && iVol   == ((PdSumSystemStats) pdObj).iVol
      && sPort  == ((PdSumSystemStats) pdObj).sPort
      && dBRIos  == ((PdSumSystemStats) pdObj).dBRIos
      && dBWIos  == ((PdSumSystemStats) pdObj).dBWIos
      && dBRKb  == ((PdSumSystemStats) pdObj).dBRKb
      && dBWKb  == ((PdSumSystemStats) pdObj).dBWKb
      && dBRTime== ((PdSumSystemStats) pdObj).dBRTime
      && dBWTime== ((PdSumSystemStats) pdObj).dBWTime
      && sMUPerc== ((PdSumSystemStats) pdObj).sMUPerc
      && sMAvgHTime == ((PdSumSystemStats) pdObj).sMAvgHTime
      && dPRIos== ((PdSumSystemStats) pdObj).dPRIos
      && dPWIos== ((PdSumSystemStats) pdObj).dPWIos
      && dPRKb== ((PdSumSystemStats) pdObj).dPRKb
      && dPWKb== ((PdSumSystemStats) pdObj).dPWKb
      && dPRTime== ((PdSumSystemStats) pdObj).dPRTime
      && dPWTime== ((PdSumSystemStats) pdObj).dPWTime
      && dPprcSIos== ((PdSumSystemStats) pdObj).dPprcSIos
      && dPprcRIos== ((PdSumSystemStats) pdObj).dPprcRIos
      && dPprcSKb== ((PdSumSystemStats) pdObj).dPprcSKb
      && dPprcRKb== ((PdSumSystemStats) pdObj).dPprcRKb
      && dPprcSTime== ((PdSumSystemStats) pdObj).dPprcSTime
      && dPprcRTime== ((PdSumSystemStats) pdObj).dPprcRTime
      && bPRIos   == ((PdSumSystemStats) pdObj).bPRIos
      && bPWIos   == ((PdSumSystemStats) pdObj).bPWIos
      && bPRKb    == ((PdSumSystemStats) pdObj).bPRKb
      && bPWKb    == ((PdSumSystemStats) pdObj).bPWKb
      && bPRTime  == ((PdSumSystemStats) pdObj).bPRTime 
      && bPWTime  == ((PdSumSystemStats) pdObj).bPWTime 
      && bPprcSIos  == ((PdSumSystemStats) pdObj).bPprcSIos 
      && bPprcRIos  == ((PdSumSystemStats) pdObj).bPprcRIos 
      && bPprcSKb   == ((PdSumSystemStats) pdObj).bPprcSKb  
      && bPprcRKb   == ((PdSumSystemStats) pdObj).bPprcRKb  
      && bPprcSTime == ((PdSumSystemStats) pdObj).bPprcSTime 
      && bPprcRTime == ((PdSumSystemStats) pdObj).bPprcRTime
      && errorFrames             ==  ((PdSumSystemStats) pdObj).errorFrames  
      && linkFailures            ==  ((PdSumSystemStats) pdObj).linkFailures  
      && lossOfSyncCount         ==  ((PdSumSystemStats) pdObj).lossOfSyncCount  
      && lossOfSignalCount       ==  ((PdSumSystemStats) pdObj).lossOfSignalCount  
      && crcErrors               ==  ((PdSumSystemStats) pdObj).crcErrors  
      && primitiveSeqPrtErrCnt   ==  ((PdSumSystemStats) pdObj).primitiveSeqPrtErrCnt  
      && invalidTransmissionWords==  ((PdSumSystemStats) pdObj).invalidTransmissionWords 
      && linkResetsTransmitted   ==  ((PdSumSystemStats) pdObj).linkResetsTransmitted  
      && linkResetsReceived      ==  ((PdSumSystemStats) pdObj).linkResetsReceived  
      && outOfOrderdataCount     ==  ((PdSumSystemStats) pdObj).outOfOrderdataCount  
      && outOfOrderAckCount      ==  ((PdSumSystemStats) pdObj).outOfOrderAckCount  
      && duplicateFrameCount     ==  ((PdSumSystemStats) pdObj).duplicateFrameCount  
      && invalidRelativeOffsets  ==  ((PdSumSystemStats) pdObj).invalidRelativeOffsets  
      && seqTimeoutCount         ==  ((PdSumSystemStats) pdObj).seqTimeoutCount
      && abortCnt                ==  ((PdSumSystemStats) pdObj).abortCnt
      && exchHighCnt             ==  ((PdSumSystemStats) pdObj).exchHighCnt
      && qfullBusyCnt            ==  ((PdSumSystemStats) pdObj).qfullBusyCnt
      && exchOverruns            ==  ((PdSumSystemStats) pdObj).exchOverruns
      && zeroSendBuffCred        ==  ((PdSumSystemStats) pdObj).zeroSendBuffCred
      && zeroRecvBuffCred        ==  ((PdSumSystemStats) pdObj).zeroRecvBuffCred;
   }

  /**
   * Prints the stored fields, not the getter results: Kb and time appear divided by 128 and 16 and
   * MUPERC in hundredths, so a stored dBRKb of 8.0 shows as BRKB=8.0, not 1024.
   */
  public String toString()
  {
    return
      super.toString() +
      " (ARRAY=" + sArray + ", VOL=" + iVol + ", " +
      "PORT=" + sPort + ", BRIO=" + dBRIos + ", " +
      "BWIO=" + dBWIos + ", BRKB=" + dBRKb + ", BWKB=" + dBWKb + ", " +
      "BRTime=" + dBRTime + ", BWTime=" + dBWTime + ", " +
      "MUPERC=" + sMUPerc + ", MAHTIME=" + sMAvgHTime + ", " +
      "PRIO=" + dPRIos + ", PWIO=" + dPWIos + ", PRKB=" + dPRKb + ", " + 
      "PWKB=" + dPWKb + ", PRTime=" + dPRTime + ", PWTime=" + dPWTime + ", " + 
      "PPRCSIO=" + dPprcSIos + ", PPRCRIO=" + dPprcRIos + ", " + 
      "PPRCSKB=" + dPprcSKb + ", PPRCRKB=" + dPprcRKb + ", " + 
      "PPRCSTIME=" + dPprcSTime + ", PPRCRTIME=" + dPprcRTime + ", " + 
      "BPRIO=" + bPRIos + ", BPWIO=" + bPWIos + ", BPRKB=" + bPRKb + ", " + 
      "BPWKB=" + bPWKb + ", BPRTime=" + bPRTime + ", BPWTime=" + bPWTime +
      ", BPPRCSIO=" + bPprcSIos + ", BPPRCRIO=" + bPprcRIos + ", " + 
      "BPPRCSKB=" + bPprcSKb + ", BPPRCRKB=" + bPprcRKb + ", " + 
      "BPPRCSTIME=" + bPprcSTime + ", BPPRCRTIME=" + bPprcRTime+ ", " +
      "ERRFRAMES="     + errorFrames             + ", "+
      "LNKFAIL="       + linkFailures            + ", "+
      "LSYNC="         + lossOfSyncCount         + ", "+
      "LSIG="          + lossOfSignalCount       + ", "+
      "CRCERR="        + crcErrors               + ", "+
      "PSPERR="        + primitiveSeqPrtErrCnt   + ", "+ 
      "ITWRD="         + invalidTransmissionWords+ ", "+ 
      "LRSENT="        + linkResetsTransmitted   + ", "+
      "LRRECV="        + linkResetsReceived      + ", "+ 
      "OODATA="        + outOfOrderdataCount     + ", "+
      "OOACK="         + outOfOrderAckCount      + ", "+
      "DUPFRAME="      + duplicateFrameCount     + ", "+ 
      "IROFF="         + invalidRelativeOffsets  + ", "+ 
      "SEQTO="         +  seqTimeoutCount        + ", "+
      "ABORT="         +  abortCnt               + ", "+
      "EXHIGH="        +  exchHighCnt            + ", "+
      "BUSY="          +  qfullBusyCnt           + ", "+
      "OVERRUN="       +  exchOverruns           + ", "+
      "SENDZBC="       +  zeroSendBuffCred       + ", "+
      "RECVZBC="       +  zeroRecvBuffCred + ")"; 
  }
}
