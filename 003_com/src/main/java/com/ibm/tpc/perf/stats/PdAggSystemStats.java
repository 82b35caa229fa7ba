/*
 * Holds system-wide aggregate performance counters for port traffic, PPRC traffic, fibre link
 * errors and exchange conditions. These sit on top of the volume and cache counters that
 * PdEssAggStats keeps. Values arrive through the constructors and setters, or are accumulated by
 * summarizeStats, which dispatches on the sample type to fold port, rank, volume or other system
 * aggregates into this object. Kb counters are stored divided by 128 and time counters divided by
 * 16, rounded to the nearest unit, and the getters scale them back up, so every read, merge and
 * copy path must keep to those units. Each port and PPRC counter pairs with an availability flag
 * that the value setters raise and the Avail setters override.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Setters and merge methods lock the instance, while getters, isEmpty, isIdentical and toString do
 * not. Link error counters use -1 for no data, and their setters map any negative input to -1. The
 * exchange and buffer credit counters keep whatever value they are given.
 */
public class PdAggSystemStats extends PdEssAggStats {
    /**
     * Grows by the sample count of each rank sample merged by summarizeRankAgg. Merging another
     * system aggregate keeps the larger of the two counts instead of adding them.
     */
    private short sArray;
    /**
     * Grows by the sample count of each port sample merged by summarizePortAgg. A merge with
     * another system aggregate keeps the larger count.
     */
    private short sPort;
    
    /**
     * Operation counts are stored unscaled. In a port merge the read side is fed from the sample's
     * send counts and the write side from its receive counts.
     */
    private long lPRIos;
    private long lPWIos;
    /**
     * Stored in units of 128 Kb, rounded to nearest: setting 1000 Kb stores (1000 + 64) / 128 = 8
     * units, which getPReadKb reports as 1024.
     */
    private long lPRKb;
    private long lPWKb;
    /**
     * Stored in units of 16 of whatever time unit is passed in: setting 100 stores (100 + 8) / 16
     * = 6 units, reported back as 96.
     */
    private long lPRTime;
    private long lPWTime;
    
    /**
     * The PPRC counters follow the same rules as the port counters above: operation counts are
     * unscaled, Kb values are in 128 units and times are in 16 units.
     */
    private long lPprcSIos;
    private long lPprcRIos;
    private long lPprcSKb;
    private long lPprcRKb;
    private long lPprcSTime;
    private long lPprcRTime;
    
    /**
     * Average cache hold time. Both non-copy constructors leave it at -1 until it is set directly
     * or computed by the long overload of setMAvgHoldTime.
     */
    private short sMAvgHTime;
    
    /**
     * A flag is true when its counter should be treated as reported. Value setters set it to true,
     * the Avail setters and the full constructor may set it either way, and every port or system
     * aggregate merge sets all twelve flags to true.
     */
    private boolean bPRIos;
    private boolean bPWIos;
    private boolean bPRKb;
    private boolean bPWKb;
    private boolean bPRTime;
    private boolean bPWTime;
    
    private boolean bPprcSIos;
    private boolean bPprcRIos;
    private boolean bPprcSKb;
    private boolean bPprcRKb;
    private boolean bPprcSTime;
    private boolean bPprcRTime;
    
    /**
     * A value of -1 marks no data. The setters below store -1 for any negative input, and isEmpty
     * treats any value up to 0 as empty.
     */
    private long errorFrames;
    private long linkFailures;
    private long lossOfSyncCount;
    private long lossOfSignalCount;
    private long crcErrors;
    private long primitiveSeqPrtErrCnt;
    private long invalidTransmissionWords;
    private long linkResetsTransmitted;
    private long linkResetsReceived;
    private long outOfOrderdataCount;
    private long outOfOrderAckCount;
    private long duplicateFrameCount;
    private long invalidRelativeOffsets;
    private long seqTimeoutCount;
    
    /**
     * These counters start at -1 like the link error counters, but their setters store negative
     * values unchanged.
     */
    private long abortCnt;
    private long exchHighCnt;
    private long qfullBusyCnt;
    private long exchOverruns;
    private long zeroSendBuffCred;
    private long zeroRecvBuffCred;
    
    static final long serialVersionUID = -8263773001362698016L;

    /**
     * Sets every port, PPRC, link error and exchange counter to -1 and every flag to false; only
     * the port and array counts start at 0. isEmpty requires the port and PPRC counters to equal
     * exactly 0, so an object built here reports non-empty until those counters are set to 0.
     */
    public PdAggSystemStats() {
        // initialize no data values
        sPort = 0; 
        sArray = 0; 
        lPprcRTime = -1; 
        lPprcSTime = -1; 
        lPprcRKb = -1; 
        lPprcSKb = -1; 
        lPprcRIos = -1; 
        lPprcSIos = -1; 
        lPWTime = -1; 
        lPRTime = -1; 
        lPWKb = -1; 
        lPRKb = -1; 
        lPWIos = -1; 
        lPRIos = -1; 
        sMAvgHTime = (short)-1; 
        bPprcRTime = false; 
        bPprcSTime = false; 
        bPprcRKb = false; 
        bPprcSKb = false; 
        bPprcRIos = false; 
        bPprcSIos = false; 
        bPWTime = false; 
        bPRTime = false; 
        bPWKb = false; 
        bPRKb = false; 
        bPWIos = false; 
        bPRIos = false; 
        
        seqTimeoutCount = -1;
        invalidRelativeOffsets = -1;
        duplicateFrameCount = -1;
        outOfOrderAckCount = -1;
        outOfOrderdataCount = -1;
        linkResetsReceived = -1;
        linkResetsTransmitted = -1;
        invalidTransmissionWords = -1;
        primitiveSeqPrtErrCnt = -1;
        crcErrors = -1;
        lossOfSignalCount = -1;
        lossOfSyncCount = -1;
        linkFailures = -1;
        errorFrames = -1;
        exchOverruns = -1;
        qfullBusyCnt = -1;
        exchHighCnt = -1;
        abortCnt = -1;
        zeroRecvBuffCred = -1;
        zeroSendBuffCred = -1;
    }

    /**
     * 
     * @param ptsTime
     * @param iIntervalLen
     * @param cidComp
     */
    public PdAggSystemStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp)
    {
        // The superclass stores the timestamp, interval length and component id before the fields
        // here are set.
        super(ptsTime, iIntervalLen, cidComp);
        
        // initialize no data values
        sPort = 0; 
        sArray = 0; 
        // Unlike the no-argument constructor, this one starts the port and PPRC counters at 0
        // rather than -1.
        lPprcRTime = 0; 
        lPprcSTime = 0; 
        lPprcRKb = 0; 
        lPprcSKb = 0; 
        lPprcRIos = 0; 
        lPprcSIos = 0; 
        lPWTime = 0; 
        lPRTime = 0; 
        lPWKb = 0; 
        lPRKb = 0; 
        lPWIos = 0; 
        lPRIos = 0; 
        // The hold time stays at -1 here, as in the no-argument constructor, and isEmpty accepts
        // only 0 for it.
        sMAvgHTime = (short)-1; 
        bPprcRTime = false; 
        bPprcSTime = false; 
        bPprcRKb = false; 
        bPprcSKb = false; 
        bPprcRIos = false; 
        bPprcSIos = false; 
        bPWTime = false; 
        bPRTime = false; 
        bPWKb = false; 
        bPRKb = false; 
        bPWIos = false; 
        bPRIos = false; 

        // The link error and exchange counters still start at the -1 no-data value.
        seqTimeoutCount = -1;
        invalidRelativeOffsets = -1;
        duplicateFrameCount = -1;
        outOfOrderAckCount = -1;
        outOfOrderdataCount = -1;
        linkResetsReceived = -1;
        linkResetsTransmitted = -1;
        invalidTransmissionWords = -1;
        primitiveSeqPrtErrCnt = -1;
        crcErrors = -1;
        lossOfSignalCount = -1;
        lossOfSyncCount = -1;
        linkFailures = -1;
        errorFrames = -1;
        
        exchOverruns = -1;
        qfullBusyCnt = -1;
        exchHighCnt = -1;
        abortCnt = -1;
        zeroRecvBuffCred = -1;
        zeroSendBuffCred = -1;
    }
    
    /**
     * Takes raw Kb and time values for the port and PPRC fields and scales them through the
     * setters. sPORT comes before sARRAY in the parameter list, the reverse of the field order, so
     * callers must pass them in that order.
     */
    public PdAggSystemStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short sPORT,
            short sARRAY, int iVOL, long lPRIO, long lPWIO, long lPRKB, long lPWKB, long lPRTIME,
            long lPWTIME, long lPPRCSIO, long lPPRCRIO, long lPPRCSKB, long lPPRCRKB, long lPPRCSTIME,
            long lPPRCRTIME, long lBRIO, long lBWIO, long lBRKB, long lBWKB, long lBRTIME, long lBWTIME,
            long lFRNIO, long lFWNIO, long lFRSIO, long lFWSIO, long lFRNHIT, long lFWNHIT, long lFRSHIT,
            long lFWSHIT, long lFRKB, long lFWKB, long lFRTIME, long lFWTIME, long lFD2CN, long lFD2CS,
            long lFC2D, long lFDNIO, long lFDSIO, long lFDIO, long lFRMR, long lFRMRHIT, long lFQWP,
            short sMUPERC, short sMAHTIME, boolean bFRKB, boolean bFWKB, boolean bFRTIME, boolean bFWTIME,
            boolean bPRIO, boolean bPWIO, boolean bPRKB, boolean bPWKB, boolean bPRTIME, boolean bPWTIME,
            boolean bPPRCSIO, boolean bPPRCRIO, boolean bPPRCSKB, boolean bPPRCRKB, boolean bPPRCSTIME,
            boolean bPPRCRTIME, long lPPRCIO, long lHpfRIO, long lHpfWIO, 
            
            long _errorFrames, long _linkFailures, long _lossOfSyncCount, long _lossOfSignalCount,
            long _crcErrors, long _primitiveSeqPrtErrCnt, long _invalidTransmissionWords,
            long _linkResetsTransmitted, long _linkResetsReceived, long _outOfOrderdataCount, 
            long _outOfOrderAckCount, long _duplicateFrameCount, long _invalidRelativeOffsets, 
            long _seqTimeoutCount,
            long abortRecCount, long exchHighCount, long qfullBusyCount, long exchOverrunCnt,
            long sendZbcTime, long recvZbcTime)
    {
        // The volume, cache, cache-to-disk and shared PPRC and HPF arguments go to PdEssAggStats;
        // only the remaining arguments are kept in this class.
        super(ptsTime, iIntervalLen, cidComp, iVOL, lBRIO, lBWIO, lBRKB, lBWKB, lBRTIME, lBWTIME,
                lFRNIO, lFWNIO, lFRSIO, lFWSIO, lFRNHIT, lFWNHIT, lFRSHIT, lFWSHIT, lFRKB, lFWKB,
                lFRTIME, lFWTIME, lFD2CN, lFD2CS, lFC2D, lFDNIO, lFDSIO, lFDIO, lFRMR, lFRMRHIT,
                lFQWP, sMUPERC, bFRKB, bFWKB, bFRTIME, bFWTIME,
                lPPRCIO, lHpfRIO, lHpfWIO);
        // Port and array counts, hold time and operation counts are stored without scaling.
        sArray = sARRAY;
        sPort = sPORT;
        sMAvgHTime = sMAHTIME;
        lPRIos = lPRIO;
        lPWIos = lPWIO;
        lPprcSIos = lPPRCSIO;
        lPprcRIos = lPPRCRIO;
        // These setters divide the values into 128 Kb and 16-unit steps and also set the matching
        // flags to true.
        setPReadKb(lPRKB);
        setPWriteKb(lPWKB);
        setPReadTime(lPRTIME);
        setPWriteTime(lPWTIME);
        setPprcSendKb(lPPRCSKB);
        setPprcRecvKb(lPPRCRKB);
        setPprcSendTime(lPPRCSTIME);
        setPprcRecvTime(lPPRCRTIME);
        // The flags are assigned after the scaling setters, so the caller's booleans replace the
        // true values those setters left. Moving these lines above the setters would make every Kb
        // and time flag true regardless of the arguments.
        bPRIos = bPRIO;
        bPWIos = bPWIO;
        bPRKb = bPRKB;
        bPWKb = bPWKB;
        bPRTime = bPRTIME;
        bPWTime = bPWTIME;
        bPprcSIos = bPPRCSIO;
        bPprcRIos = bPPRCRIO;
        bPprcSKb = bPPRCSKB;
        bPprcRKb = bPPRCRKB;
        bPprcSTime = bPPRCSTIME;
        bPprcRTime = bPPRCRTIME;
        
        // Passing through the setters turns any negative link error argument into -1.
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
        
        // The exchange and buffer credit values are stored directly, so negative values are kept
        // as given.
        this.abortCnt = abortRecCount;
        this.exchHighCnt = exchHighCount;
        this.qfullBusyCnt = qfullBusyCount;
        this.exchOverruns = exchOverrunCnt;
        this.zeroSendBuffCred = sendZbcTime;
        this.zeroRecvBuffCred = recvZbcTime;
    }

    /**
     * copy constructor
     * @param pd
     */
    public PdAggSystemStats(PdAggSystemStats pd) {
        super(pd);
        
        // Copies the stored 128 Kb and 16-unit values directly. Routing them through the setters
        // would divide them a second time: 8 stored units would become (8 + 64) / 128 = 0.
        sArray = pd.sArray;
        sPort = pd.sPort;
        
        sMAvgHTime = pd.sMAvgHTime;
        
        lPRIos = pd.lPRIos;
        lPWIos = pd.lPWIos;
        lPRKb = pd.lPRKb;
        lPWKb = pd.lPWKb;
        lPRTime = pd.lPRTime;
        lPWTime = pd.lPWTime;
        
        lPprcSIos = pd.lPprcSIos;
        lPprcRIos = pd.lPprcRIos;
        lPprcSKb = pd.lPprcSKb;
        lPprcRKb = pd.lPprcRKb;
        lPprcSTime = pd.lPprcSTime;
        lPprcRTime = pd.lPprcRTime;
        
        bPRIos = pd.bPRIos;
        bPWIos = pd.bPWIos;
        bPRKb = pd.bPRKb;
        bPWKb = pd.bPWKb;
        bPRTime = pd.bPRTime;
        bPWTime = pd.bPWTime;
        
        bPprcSIos = pd.bPprcSIos;
        bPprcRIos = pd.bPprcRIos;
        bPprcSKb = pd.bPprcSKb;
        bPprcRKb = pd.bPprcRKb;
        bPprcSTime = pd.bPprcSTime;
        bPprcRTime = pd.bPprcRTime;
        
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
    }

    /**
     * Get the number of arrays
     * @return
     */
    public final short getArrays() {
        // The value is a count of merged rank samples, or the larger count when two system
        // aggregates were merged.
        return sArray;
    }

    /**
     * Get the number of ports
     * @return
     */
    public final short getPorts() {
        return sPort;
    }
    
    /**
     * Get the number of port read ios
     * @return
     */
    public final long getPReadIos() {
        return lPRIos;
    }

    /**
     * Get the number of port write ios
     * @return
     */
    public final long getPWriteIos() {
        return lPWIos;
    }

    /**
     * Get the Kb read on the ports
     * @return
     */
    public final long getPReadKb() {
        // Scales the stored units back up, so the result is always a multiple of 128. For
        // non-negative input it differs from the value that was set by at most 64: setting 1088
        // stores 9 units and returns 1152.
        return lPRKb * 128;
    }

    /**
     * Get the Kb written on the ports
     * @return
     */
    public final long getPWriteKb() {
        return lPWKb * 128;
    }

    /**
     * Get the port read time
     * @return
     */
    public final long getPReadTime() {
        // Returns a multiple of 16 that lies within 8 of the non-negative value that was set.
        return lPRTime * 16;
    }

    /**
     * Get the port write time
     * @return
     */
    public final long getPWriteTime() {
        return lPWTime * 16;
    }

    /**
     * Get the PPRC send ios
     * @return
     */
    public final long getPprcSendIos() {
        // PPRC operation counts are unscaled and are returned exactly as stored.
        return lPprcSIos;
    }

    /**
     * Get the PPRC receive ios
     * @return
     */
    public final long getPprcRecvIos() {
        return lPprcRIos;
    }

    /**
     * Get the PPRC send Kb
     * @return
     */
    public final long getPprcSendKb() {
        // Scaled back up by 128 like the port Kb getters.
        return lPprcSKb * 128;
    }

    /**
     * Get the PPRC recv Kb
     * @return
     */
    public final long getPprcRecvKb() {
        return lPprcRKb * 128;
    }

    /**
     * Get the PPRC send time
     * @return
     */
    public final long getPprcSendTime() {
        // Scaled back up by 16 like the port time getters.
        return lPprcSTime * 16;
    }

    /**
     * Get the PPRC recv time
     * @return
     */
    public final long getPprcRecvTime() {
        return lPprcRTime * 16;
    }

    /**
     * Get the average cache hold time
     * @return
     */
    public final short getMAvgHoldTime() {
        // Returns -1 until a hold time is set or computed.
        return sMAvgHTime;
    }
 
    
    public final long getErrorFrames() {
        // Returns -1 when no error frame data was set or when a negative value was passed in.
        return errorFrames;
    }

    public final long getLinkFailures() {
        return linkFailures;
    }

    public final long getLossOfSyncCount() {
        return lossOfSyncCount;
    }

    public final long getLossOfSignalCount() {
        return lossOfSignalCount;
    }

    public final long getCrcErrors() {
        return crcErrors;
    }

    public final long getPrimitiveSeqPrtErrCnt() {
        return primitiveSeqPrtErrCnt;
    }

    public final long getInvalidTransmissionWords() {
        return invalidTransmissionWords;
    }

    public final long getLinkResetsTransmitted() {
        return linkResetsTransmitted;
    }

    public final long getLinkResetsReceived() {
        return linkResetsReceived;
    }

    public final long getOutOfOrderDataCount() {
        return outOfOrderdataCount;
    }

    public final long getOutOfOrderAckCount() {
        return outOfOrderAckCount;
    }

    public final long getDuplicateFrameCount() {
        return duplicateFrameCount;
    }

    public final long getInvalidRelativeOffsets() {
        return invalidRelativeOffsets;
    }

    public final long getSeqTimeoutCount() {
        return this.seqTimeoutCount;
    }
    
    public final long getAbortCount() {
        // May be any negative value, because setAbortCount does not clamp its input.
        return this.abortCnt;
    }

    public final long getExchangesHighCount() {
        return this.exchHighCnt;
    }

    public final long getBusyCount() {
        return this.qfullBusyCnt;
    }

    public final long getExchangeOverrunCount() {
        return this.exchOverruns;
    }

    public final long getZeroSendBuffCredTime() {
        return this.zeroSendBuffCred;
    }

    public final long getZeroRecvBuffCredTime() {
        return this.zeroRecvBuffCred;
    }

    /*
     * is avail methods
     */
    
    /**
     * Are port read ios available?
     * @return
     */
    public final boolean isPReadIosAvail() {
        // Reflects the last value setter, Avail setter, constructor argument or merge. A false
        // flag does not clear the counter, which getters, merges, isEmpty and isIdentical still
        // read.
        return bPRIos;
    }

    /**
     * Are port write ios available?
     * @return
     */
    public final boolean isPWriteIosAvail() {
        return bPWIos;
    }

    /**
     * Are port read Kb available?
     * @return
     */
    public final boolean isPReadKbAvail() {
        return bPRKb;
    }

    /**
     * Are port write Kb available?
     * @return
     */
    public final boolean isPWriteKbAvail() {
        return bPWKb;
    }

    /**
     * Is the port read time available?
     * @return
     */
    public final boolean isPReadTimeAvail() {
        return bPRTime;
    }

    /**
     * Is the port write time available?
     * @return
     */
    public final boolean isPWriteTimeAvail() {
        return bPWTime;
    }

    /**
     * Are the pprc send ios available?
     * @return
     */
    public final boolean isPprcSendIosAvail() {
        return bPprcSIos;
    }

    /**
     * Are the pprc recv ios available?
     * @return
     */
    public final boolean isPprcRecvIosAvail() {
        return bPprcRIos;
    }

    /**
     * Are the pprc send Kb available?
     * @return
     */
    public final boolean isPprcSendKbAvail() {
        return bPprcSKb;
    }

    /**
     * Are the pprc receive Kb available?
     * @return
     */
    public final boolean isPprcRecvKbAvail() {
        return bPprcRKb;
    }

    /**
     * Is pprc send time available?
     * @return
     */
    public final boolean isPprcSendTimeAvail() {
        return bPprcSTime;
    }

    /**
     * Is pprc recv time available?
     * @return
     */
    public final boolean isPprcRecvTimeAvail() {
        return bPprcRTime;
    }

    /*
     * set accessor methods
     */
    /**
     * Accessor method for field(s)
     * @param sARRAY Arrays value
     */
    public synchronized void setArrays(short sARRAY) { 
        sArray = sARRAY; 
    }

    /**
     * Accessor method for field(s)
     * @param sPORT Ports value
     */
    public synchronized void setPorts(short sPORT) { 
        sPort = sPORT; 
    }
    
    /**
     * Accessor method for field(s)
     * @param lPRIO PReadIos value
     */
    public synchronized void setPReadIos(long lPRIO) {
        // Also marks the count as available, so setPReadIosAvail(false) must be called afterwards
        // to hide it again.
        lPRIos  = lPRIO;
        bPRIos  = true;
    }

    /**
     * Accessor method for field(s)
     * @param lPWIO PWriteIos value
     */
    public synchronized void setPWriteIos(long lPWIO) {
        lPWIos  = lPWIO;
        bPWIos  = true;
    }

    /**
     * Accessor method for field(s)
     * @param lPRKB PReadKb value
     */
    public synchronized void setPReadKb(long lPRKB) {
        // Rounds to the nearest 128 Kb unit: 63 Kb stores 0 and 64 Kb stores 1. Java division
        // truncates toward zero, so every input from -191 through 63 stores 0.
        lPRKb   = (lPRKB + 64) / 128;
        bPRKb   = true;
    }

    /**
     * Accessor method for field(s)
     * @param lPWKB PWriteKb value
     */
    public synchronized void setPWriteKb(long lPWKB) {
        lPWKb   = (lPWKB + 64) / 128;
        bPWKb   = true;
    }

    /**
     * Accessor method for field(s)
     * @param lPRTIME PReadTime value
     */
    public synchronized void setPReadTime(long lPRTIME) {
        // Rounds to the nearest 16-unit step: 7 stores 0 and 8 stores 1.
        lPRTime = (lPRTIME + 8) / 16;
        bPRTime = true;
    }

    /**
     * Accessor method for field(s)
     * @param lPWTIME PWriteTime value
     */
    public synchronized void setPWriteTime(long lPWTIME) {
        lPWTime = (lPWTIME + 8) / 16;
        bPWTime = true;
    }

    /**
     * Accessor method for field(s)
     * @param lPPRCSIO PprcSendIos value
     */
    public synchronized void setPprcSendIos(long lPPRCSIO) {
        // Stored unscaled; the flag becomes true.
        lPprcSIos   = lPPRCSIO;
        bPprcSIos   = true;
    }

    /**
     * Accessor method for field(s)
     * @param lPPRCRIO PprcRecvIos value
     */
    public synchronized void setPprcRecvIos(long lPPRCRIO) {
        lPprcRIos   = lPPRCRIO;
        bPprcRIos   = true;
    }

    /**
     * Accessor method for field(s)
     * @param lPPRCSKB PprcSendKb value
     */
    public synchronized void setPprcSendKb(long lPPRCSKB) {
        // Uses the same 128 Kb rounding as setPReadKb: 200 stores (200 + 64) / 128 = 2 units, read
        // back as 256.
        lPprcSKb    = (lPPRCSKB + 64) / 128;
        bPprcSKb    = true;
    }

    /**
     * Accessor method for field(s)
     * @param lPPRCRKB PprcRecvKb value
     */
    public synchronized void setPprcRecvKb(long lPPRCRKB) {
        lPprcRKb    = (lPPRCRKB + 64) / 128;
        bPprcRKb    = true;
    }

    /**
     * Accessor method for field(s)
     * @param lPPRCSTIME PprcSendTime value
     */
    public synchronized void setPprcSendTime(long lPPRCSTIME) {
        // Uses the same 16-unit rounding as setPReadTime: 40 stores (40 + 8) / 16 = 3 units, read
        // back as 48.
        lPprcSTime  = (lPPRCSTIME + 8) / 16;
        bPprcSTime  = true;
    }

    /**
     * Accessor method for field(s)
     * @param lPPRCRTIME PprcRecvTime value
     */
    public synchronized void setPprcRecvTime(long lPPRCRTIME) {
        lPprcRTime  = (lPPRCRTIME + 8) / 16;
        bPprcRTime  = true;
    }

    /**
     * Accessor method for field(s)
     * @param sMAHTIME MAvgHoldTime value
     */
    public synchronized void setMAvgHoldTime(short sMAHTIME) {
        // Stores the hold time as given. A short argument selects this overload, but an int or
        // long argument selects the computing overload below, because an int widens to long but
        // never narrows to short.
        sMAvgHTime  = sMAHTIME;
    }

    /**
     * Computes the average cache hold time from the cache counters.
     * @param lReadCache read cache size
     */
    public synchronized void setMAvgHoldTime(long lReadCache) {
        // Adds the four NIos and SIos operation counters, and separately the four matching hit
        // counters, all held by PdEssAggStats, as doubles before they are passed on.
        double dTotalIos  = this.getFReadNIos() + this.getFReadSIos() + this.getFWriteNIos() + this.getFWriteSIos();
        double dTotalHits = this.getFReadNHits() + this.getFReadSHits() + this.getFWriteNHits() + this.getFWriteSHits();

        // Also passes the FRmr, FRmrHits and FQwp counters and the interval length to
        // PdAggContrStats.computeAvgCacheHoldTime. The inherited cache counters must already hold
        // their final values, for example after all samples have gone through summarizeStats, or
        // the hold time reflects partial totals.
        sMAvgHTime = PdAggContrStats.computeAvgCacheHoldTime(lReadCache, dTotalIos, dTotalHits,
                this.getFRmr(), this.getFRmrHits(), this.getFQwp(), this.getIntervalLen());
    }
    /**
     * Accessor method for field(s)
     * @param bPRIO PRIOAvail value
     */
    public synchronized void 
    setPReadIosAvail(boolean bPRIO) {
        // Changes only the flag; the stored count is left as it is.
        bPRIos = bPRIO;
    }


    /**
     * Accessor method for field(s)
     * @param bPWIO PWIOAvail value
     */
    public synchronized void 
    setPWriteIosAvail(boolean bPWIO) {
        bPWIos = bPWIO;
    }


    /**
     * Accessor method for field(s)
     * @param bPRKB PRKbAvail value
     */
    public synchronized void 
    setPReadKbAvail(boolean bPRKB) {
        bPRKb = bPRKB;
    }


    /**
     * Accessor method for field(s)
     * @param bPWKB PWKbAvail value
     */
    public synchronized void 
    setPWriteKbAvail(boolean bPWKB) {
        bPWKb = bPWKB;
    }


    /**
     * Accessor method for field(s)
     * @param bPRTIME PRTimeAvail value
     */
    public synchronized void 
    setPReadTimeAvail(boolean bPRTIME) {
        // Changes only the flag. Calling setPReadTime afterwards sets it back to true.
        bPRTime = bPRTIME;
    }


    /**
     * Accessor method for field(s)
     * @param bPWTIME PWTimeAvail value
     */
    public synchronized void 
    setPWriteTimeAvail(boolean bPWTIME) {
        bPWTime = bPWTIME;
    }


    /**
     * Accessor method for field(s)
     * @param bPPRCSIO PprcSendIOAvail value
     */
    public synchronized void 
    setPprcSendIosAvail(boolean bPPRCSIO) {
        bPprcSIos = bPPRCSIO;
    }


    /**
     * Accessor method for field(s)
     * @param bPPRCRIO PprcRecvIOAvail value
     */
    public synchronized void 
    setPprcRecvIosAvail(boolean bPPRCRIO) {
        bPprcRIos = bPPRCRIO;
    }


    /**
     * Accessor method for field(s)
     * @param bPPRCSKB PprcSendKbAvail value
     */
    public synchronized void 
    setPprcSendKbAvail(boolean bPPRCSKB) {
        // Changes only the flag; the stored PPRC Kb units remain.
        bPprcSKb = bPPRCSKB;
    }


    /**
     * Accessor method for field(s)
     * @param bPPRCRKB PprcRecvKbAvail value
     */
    public synchronized void 
    setPprcRecvKbAvail(boolean bPPRCRKB) {
        bPprcRKb = bPPRCRKB;
    }


    /**
     * Accessor method for field(s)
     * @param bPPRCSTIME PprcSendTimeAvail value
     */
    public synchronized void 
    setPprcSendTimeAvail(boolean bPPRCSTIME) {
        bPprcSTime = bPPRCSTIME;
    }


    /**
     * Accessor method for field(s)
     * @param bPPRCRTIME PprcRecvTimeAvail value
     */
    public synchronized void 
    setPprcRecvTimeAvail(boolean bPPRCRTIME) {
        bPprcRTime = bPPRCRTIME;
    }

    public synchronized void setErrorFrames(long _errorFrames) {
        // Any negative input, not only -1, is stored as -1, so the field keeps a single no-data
        // value.
        if (_errorFrames < 0) {
            errorFrames = -1L;
        } else {
            errorFrames = _errorFrames;
        }
    }

    public synchronized void setLinkFailures(long _linkFailures) {
        // Uses the same clamp as setErrorFrames: -7 is stored as -1 and 0 is stored as 0.
        if (_linkFailures < 0) {
            linkFailures = -1L;
        } else {
            linkFailures = _linkFailures;
        }
    }

    public synchronized void setLossOfSyncCount(long _lossOfSyncCount) {
        if (_lossOfSyncCount < 0) {
            lossOfSyncCount = -1L;
        } else {
            lossOfSyncCount = _lossOfSyncCount;
        }
    }

    public synchronized void setLossOfSignalCount(long _lossOfSignalCount) {
        if (_lossOfSignalCount < 0) {
            lossOfSignalCount = -1L;
        } else {
            lossOfSignalCount = _lossOfSignalCount;
        }
    }

    public synchronized void setCrcErrors(long _crcErrors) {
        if (_crcErrors < 0) {
            crcErrors = -1L;
        } else {
            crcErrors = _crcErrors;
        }
    }

    public synchronized void setPrimitiveSeqPrtErrCnt(long _primitiveSeqPrtErrCnt) {
        if (_primitiveSeqPrtErrCnt < 0) {
            primitiveSeqPrtErrCnt = -1L;
        } else {
            primitiveSeqPrtErrCnt = _primitiveSeqPrtErrCnt;
        }
    }

    public synchronized void setInvalidTransmissionWords(long _invalidTransmissionWords) {
        if (_invalidTransmissionWords < 0) {
            invalidTransmissionWords = -1L;
        } else {
            invalidTransmissionWords = _invalidTransmissionWords;
        }
    }

    public synchronized void setLinkResetsTransmitted(long _linkResetsTransmitted) {
        if (_linkResetsTransmitted < 0) {
            linkResetsTransmitted = -1L;
        } else {
            linkResetsTransmitted = _linkResetsTransmitted;
        }
    }

    public synchronized void setLinkResetsReceived(long _linkResetsReceived) {
        if (_linkResetsReceived < 0) {
            linkResetsReceived = -1L;
        } else {
            linkResetsReceived = _linkResetsReceived;
        }
    }

    public synchronized void setOutOfOrderDataCount(long _outOfOrderdataCount) {
        if (_outOfOrderdataCount < 0) {
            outOfOrderdataCount = -1L;
        } else {
            outOfOrderdataCount = _outOfOrderdataCount;
        }
    }

    public synchronized void setOutOfOrderAckCount(long _outOfOrderAckCount) {
        if (_outOfOrderAckCount < 0) {
            outOfOrderAckCount = -1L;
        } else {
            outOfOrderAckCount = _outOfOrderAckCount;
        }
    }

    public synchronized void setDuplicateFrameCount(long _duplicateFrameCount) {
        if (_duplicateFrameCount < 0) {
            duplicateFrameCount = -1L;
        } else {
            duplicateFrameCount = _duplicateFrameCount;
        }
    }

    public synchronized void setInvalidRelativeOffsets(long _invalidRelativeOffsets) {
        if (_invalidRelativeOffsets < 0) {
            invalidRelativeOffsets = -1L;
        } else {
            invalidRelativeOffsets = _invalidRelativeOffsets;
        }
    }

    public synchronized void setSeqTimeoutCount(long _seqTimeoutCount) {
        // Uses the same clamp as the other link error setters.
        if (_seqTimeoutCount < 0) {
            seqTimeoutCount = -1L;
        } else {
            this.seqTimeoutCount = _seqTimeoutCount;
        }
    }

    public synchronized void setAbortCount(long aborts) {
        // Unlike the link error setters, there is no clamp here: -5 is stored as -5, and isEmpty
        // still treats it as empty.
        this.abortCnt = aborts;
    }

    public synchronized void setExchangesHighCount(long newCount) {
        this.exchHighCnt = newCount;
    }

    public synchronized void setBusyCount(long newCount) {
        this.qfullBusyCnt = newCount;
    }

    public synchronized void setExchangeOverrunCount(long newCount) {
        this.exchOverruns = newCount;
    }

    /**
     * Stored as given, like the other exchange counters.
     */
    public synchronized void setZeroSendBuffCredTime(long newTime) {
        this.zeroSendBuffCred = newTime;
    }
    
    public synchronized void setZeroRecvBuffCredTime(long newTime) {
        this.zeroRecvBuffCred = newTime;
    }
    
    /**
     * @return True if no counter holds data; the link error and exchange
     *         counters also count as empty when negative.
     */
    @Override
    public boolean isEmpty()
    {
        // The port, PPRC, count and hold time fields must equal exactly 0, so a stored -1 in any
        // of them makes the object non-empty. The link error and exchange counters pass at any
        // value up to 0. The inherited counters must be empty as well.
        return  this.sPort == 0  &&  this.lPRIos == 0  &&  
        this.lPWIos == 0  &&  this.lPRKb == 0  &&  this.lPWKb == 0  && 
        this.lPRTime == 0  &&  this.lPWTime == 0  &&  this.lPprcSIos == 0  && 
        this.lPprcRIos == 0  &&  this.lPprcSKb == 0  &&  this.lPprcRKb == 0  && 
        this.lPprcSTime == 0  &&  this.lPprcRTime == 0  &&  
        this.sMAvgHTime == 0  &&  this.sArray == 0
        
        &&  this.errorFrames <= 0L &&  this.linkFailures <= 0L && 
        this.lossOfSyncCount <= 0L &&  this.lossOfSignalCount <= 0L &&  this.crcErrors <= 0L && 
        this.primitiveSeqPrtErrCnt <= 0L &&  this.invalidTransmissionWords <= 0L && 
        this.linkResetsTransmitted <= 0L &&  this.linkResetsReceived <= 0L && 
        this.outOfOrderdataCount <= 0L &&  this.outOfOrderAckCount <= 0L && this.duplicateFrameCount <= 0L && 
        this.invalidRelativeOffsets <= 0L && this.seqTimeoutCount <= 0L 

        &&  this.abortCnt <= 0L &&  this.exchHighCnt <= 0L && 
        this.qfullBusyCnt <= 0L &&  this.exchOverruns <= 0L && 
        this.zeroSendBuffCred <= 0L &&  this.zeroRecvBuffCred <= 0L 
        
        &&  super.isEmpty();
    }


    /**
     * Routes pd by its runtime type. System aggregates merge through summarizeAgg, volume samples
     * go straight to PdEssAggStats, rank samples add to the array count, and port samples feed
     * both PdEssAggStats and summarizePortAgg. Apart from the volume branch, the result says
     * whether the merged sample itself held data.
     */
    @Override
    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {
        if (pd instanceof PdAggSystemStats)
            return summarizeAgg((PdAggSystemStats) pd);
        else if (pd instanceof PdSmpEssVolStats)
            return super.summarizeStats(pd);
        else if (pd instanceof PdSmpRankStats)
            return summarizeRankAgg((PdSmpRankStats) pd);
        else {
            // Any pd that is none of the four handled types reaches the cast on the return line
            // and throws ClassCastException. For a port sample the superclass result is discarded,
            // and the port merge decides the return value.
            if (pd instanceof PdSmpPortStats)
                super.summarizeStats((PdSmpPortStats) pd);
            return summarizePortAgg((PdSmpPortStats) pd);
        }
    }


    /**
     * @param pecs
     */
    private synchronized boolean summarizeRankAgg(PdSmpRankStats pecs)
    {
        // Adds the rank's sample count, cast to short, to the array count, then hands the sample
        // to PdEssAggStats, whose result is returned.
        sArray = sumField(sArray,(short) pecs.getNumOfSamples());
        
        return super.summarizeStats(pecs);
    }


    /**
     * @param pecs
     */
    private synchronized boolean summarizePortAgg(PdSmpPortStats pecs)
    {
        // The port count grows by the sample's own sample count, cast to short.
        sPort = sumField(sPort, (short) pecs.getNumOfSamples());
       
        
        // Port reads take the sample's FB and CKD send counts, and port writes take its receive
        // counts.
        lPRIos = sumField(lPRIos, pecs.getFBSendIos() + pecs.getCKDSendIos());    //do we want to break out FB from CKD?
        lPWIos = sumField(lPWIos, pecs.getFBRecvIos() + pecs.getCKDRecvIos());    //do we want to break out FB from CKD?
        // Each FB and CKD Kb value is rounded to 128 Kb units separately before adding. So 64 Kb
        // FB plus 64 Kb CKD adds 2 units (256 Kb), where a single 128 Kb value would add 1 unit.
        lPRKb = sumField(lPRKb, ((pecs.getFBSendKb() + 64) / 128) + ((pecs.getCKDSendKb() + 64) / 128));
        lPWKb = sumField(lPWKb, ((pecs.getFBRecvKb() + 64) / 128) + ((pecs.getCKDRecvKb() + 64) / 128));
        // Times are rounded to 16-unit steps per FB and CKD component in the same way: 8 plus 8
        // adds 2 units.
        lPRTime = sumField(lPRTime, ((pecs.getFBSendTime() + 8) / 16) + ((pecs.getCKDSendTime() + 8) / 16));
        lPWTime = sumField(lPWTime, ((pecs.getFBRecvTime() + 8) / 16) + ((pecs.getCKDRecvTime() + 8) / 16));
        
        // PPRC values come straight from the sample's PPRC getters and use the same scaling as the
        // port values.
        lPprcSIos = sumField(lPprcSIos, pecs.getPprcSendIos());
        lPprcRIos = sumField(lPprcRIos, pecs.getPprcRecvIos());
        lPprcSKb = sumField(lPprcSKb, (pecs.getPprcSendKb() + 64) / 128);
        lPprcRKb = sumField(lPprcRKb, (pecs.getPprcRecvKb() + 64) / 128);
        lPprcSTime = sumField(lPprcSTime, (pecs.getPprcSendTime() + 8) / 16);
        lPprcRTime = sumField(lPprcRTime, (pecs.getPprcRecvTime() + 8) / 16);

        // Every flag is forced to true after a port merge, whatever the sample reported.
        bPRIos = true;
        bPWIos = true;
        bPRKb = true;
        bPWKb = true;
        bPRTime = true;
        bPWTime = true;
        bPprcSIos = true;
        bPprcRIos = true;
        bPprcSKb = true;
        bPprcRKb = true;
        bPprcSTime = true;
        bPprcRTime = true;
        
        // Link error and exchange counters are folded in through sumField without any scaling.
        errorFrames = sumField(errorFrames, pecs.getErrorFrames());
        linkFailures = sumField(linkFailures, pecs.getLinkFailures());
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

        
        // Reports whether the port sample held data, not whether this aggregate changed.
        return !pecs.isEmpty();
    }

   
    private synchronized boolean summarizeAgg(PdAggSystemStats pecs)
    {
        // The superclass merges the volume and cache counters first; its result is ignored.
        super.summarizeStats(pecs);
        // Array and port counts take the larger of the two values instead of adding: 3 and 5 give
        // 5.
        sArray = (short) Math.max(sArray, pecs.getArrays());
        sPort = (short) Math.max(sPort, pecs.getPorts());
        lPRIos = sumField(lPRIos, pecs.getPReadIos());
        lPWIos = sumField(lPWIos, pecs.getPWriteIos());
        // The getter returns units times 128, so re-rounding recovers the stored units exactly for
        // non-negative values: 5 units give 640, and (640 + 64) / 128 = 5. A stored -1 gives -128,
        // and (-128 + 64) / 128 truncates to 0.
        lPRKb = sumField(lPRKb, (pecs.getPReadKb() + 64) / 128);
        lPWKb = sumField(lPWKb, (pecs.getPWriteKb() + 64) / 128);
        // Time values round-trip the same way: 6 units give 96, and (96 + 8) / 16 = 6.
        lPRTime = sumField(lPRTime, (pecs.getPReadTime() + 8) / 16);
        lPWTime = sumField(lPWTime, (pecs.getPWriteTime() + 8) / 16);
        lPprcSIos = sumField(lPprcSIos, pecs.getPprcSendIos());
        lPprcRIos = sumField(lPprcRIos, pecs.getPprcRecvIos());
        lPprcSKb = sumField(lPprcSKb, (pecs.getPprcSendKb() + 64) / 128);
        lPprcRKb = sumField(lPprcRKb, (pecs.getPprcRecvKb() + 64) / 128);
        lPprcSTime = sumField(lPprcSTime, (pecs.getPprcSendTime() + 8) / 16);
        lPprcRTime = sumField(lPprcRTime, (pecs.getPprcRecvTime() + 8) / 16);
        
        // Every flag is set to true after the merge, as in the port merge.
        bPRIos = true;
        bPWIos = true;
        bPRKb = true;
        bPWKb = true;
        bPRTime = true;
        bPWTime = true;
        bPprcSIos = true;
        bPprcRIos = true;
        bPprcSKb = true;
        bPprcRKb = true;
        bPprcSTime = true;
        bPprcRTime = true;

        errorFrames = sumField(errorFrames, pecs.getErrorFrames());
        linkFailures = sumField(linkFailures, pecs.getLinkFailures());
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
        seqTimeoutCount = sumField(seqTimeoutCount, pecs.getSeqTimeoutCount() );
        
        // Reads pecs's fields directly, which gives the same values as its getters.
        abortCnt = sumField(abortCnt, pecs.abortCnt);
        exchHighCnt = sumField(exchHighCnt, pecs.exchHighCnt);
        qfullBusyCnt = sumField(qfullBusyCnt, pecs.qfullBusyCnt);
        exchOverruns = sumField(exchOverruns, pecs.exchOverruns);
        zeroSendBuffCred = sumField(zeroSendBuffCred, pecs.zeroSendBuffCred);
        zeroRecvBuffCred = sumField(zeroRecvBuffCred, pecs.zeroRecvBuffCred);
        
        // Reports whether the merged aggregate held data.
        return !pecs.isEmpty();
    }
    
    /**
     * pdObj must be a PdAggSystemStats or a subclass, and the inherited state must match. The
     * instanceof test comes first, so the casts that follow cannot fail. Fields are compared in
     * stored units rather than through the scaling getters, and every flag must match too.
     */
    @Override
    public boolean isIdentical(Object pdObj)
    {
        return 
        (pdObj instanceof PdAggSystemStats)   &&
        super.isIdentical(pdObj)   &&
        this.sArray == ((PdAggSystemStats) pdObj).sArray   &&
        this.sPort == ((PdAggSystemStats) pdObj).sPort   &&
        this.lPRIos == ((PdAggSystemStats) pdObj).lPRIos   &&
        this.lPWIos == ((PdAggSystemStats) pdObj).lPWIos   &&
        this.lPRKb == ((PdAggSystemStats) pdObj).lPRKb   &&
        this.lPWKb == ((PdAggSystemStats) pdObj).lPWKb   &&
        this.lPRTime == ((PdAggSystemStats) pdObj).lPRTime   &&
        this.lPWTime == ((PdAggSystemStats) pdObj).lPWTime   &&
        this.lPprcSIos == ((PdAggSystemStats) pdObj).lPprcSIos   &&
        this.lPprcRIos == ((PdAggSystemStats) pdObj).lPprcRIos   &&
        this.lPprcSKb == ((PdAggSystemStats) pdObj).lPprcSKb   &&
        this.lPprcRKb == ((PdAggSystemStats) pdObj).lPprcRKb   &&
        this.lPprcSTime == ((PdAggSystemStats) pdObj).lPprcSTime   &&
        this.lPprcRTime == ((PdAggSystemStats) pdObj).lPprcRTime   &&
        this.sMAvgHTime == ((PdAggSystemStats) pdObj).sMAvgHTime   &&
        this.bPRIos == ((PdAggSystemStats) pdObj).bPRIos   &&
        this.bPWIos == ((PdAggSystemStats) pdObj).bPWIos   &&
        this.bPRKb == ((PdAggSystemStats) pdObj).bPRKb   &&
        this.bPWKb == ((PdAggSystemStats) pdObj).bPWKb   &&
        this.bPRTime == ((PdAggSystemStats) pdObj).bPRTime   &&
        this.bPWTime == ((PdAggSystemStats) pdObj).bPWTime   &&
        this.bPprcSIos == ((PdAggSystemStats) pdObj).bPprcSIos   &&
        this.bPprcRIos == ((PdAggSystemStats) pdObj).bPprcRIos   &&
        this.bPprcSKb == ((PdAggSystemStats) pdObj).bPprcSKb   &&
        this.bPprcRKb == ((PdAggSystemStats) pdObj).bPprcRKb   &&
        this.bPprcSTime == ((PdAggSystemStats) pdObj).bPprcSTime   &&
        this.bPprcRTime == ((PdAggSystemStats) pdObj).bPprcRTime   &&
        
        this.errorFrames == ((PdAggSystemStats) pdObj).errorFrames   &&
        this.linkFailures == ((PdAggSystemStats) pdObj).linkFailures   &&
        this.lossOfSyncCount == ((PdAggSystemStats) pdObj).lossOfSyncCount   &&
        this.lossOfSignalCount == ((PdAggSystemStats) pdObj).lossOfSignalCount   &&
        this.crcErrors == ((PdAggSystemStats) pdObj).crcErrors   &&
        this.primitiveSeqPrtErrCnt == ((PdAggSystemStats) pdObj).primitiveSeqPrtErrCnt   &&
        this.invalidTransmissionWords == ((PdAggSystemStats) pdObj).invalidTransmissionWords &&
        this.linkResetsTransmitted == ((PdAggSystemStats) pdObj).linkResetsTransmitted   &&
        this.linkResetsReceived == ((PdAggSystemStats) pdObj).linkResetsReceived   &&
        this.outOfOrderdataCount == ((PdAggSystemStats) pdObj).outOfOrderdataCount   &&
        this.outOfOrderAckCount == ((PdAggSystemStats) pdObj).outOfOrderAckCount   &&
        this.duplicateFrameCount == ((PdAggSystemStats) pdObj).duplicateFrameCount &&
        this.invalidRelativeOffsets == ((PdAggSystemStats) pdObj).invalidRelativeOffsets &&
        this.seqTimeoutCount == ((PdAggSystemStats) pdObj).seqTimeoutCount   &&
        this.abortCnt == ((PdAggSystemStats) pdObj).abortCnt   &&
        this.exchHighCnt == ((PdAggSystemStats) pdObj).exchHighCnt &&
        this.qfullBusyCnt == ((PdAggSystemStats) pdObj).qfullBusyCnt   &&
        this.exchOverruns == ((PdAggSystemStats) pdObj).exchOverruns   &&
        this.zeroSendBuffCred == ((PdAggSystemStats) pdObj).zeroSendBuffCred   &&
        this.zeroRecvBuffCred == ((PdAggSystemStats) pdObj).zeroRecvBuffCred;
    }


    /**
     * Prints stored units after the superclass text, so PRKB=8 means 1024 Kb and PRTime=6 means 96
     * time units.
     */
    @Override
    public String toString()
    {
        return super.toString() + 
        " (" + "PORT=" + sPort + ", " + "ARRAY=" + sArray + ", " + 
        "PRIO=" + lPRIos + ", " + "PWIO=" + lPWIos + ", " + 
        "PRKB=" + lPRKb + ", " + "PWKB=" + lPWKb + ", " + 
        "PRTime=" + lPRTime + ", " + "PWTime=" + lPWTime + ", " + 
        "PPRCSIO=" + lPprcSIos + ", " + "PPRCRIO=" + lPprcRIos + ", " + 
        "PPRCSKB=" + lPprcSKb + ", " + "PPRCRKB=" + lPprcRKb + ", " + 
        "PPRCSTIME=" + lPprcSTime + ", " + "PPRCRTIME=" + lPprcRTime + ", " + 
        "MAHTIME=" + sMAvgHTime + ", " + "BPRIO=" + bPRIos + ", " + 
        "BPWIO=" + bPWIos + ", " + "BPRKB=" + bPRKb + ", " + 
        "BPWKB=" + bPWKb + ", " + "BPRTime=" + bPRTime + ", " + 
        "BPWTime=" + bPWTime + ", " + "BPPRCSIO=" + bPprcSIos + ", " + 
        "BPPRCRIO=" + bPprcRIos + ", " + "BPPRCSKB=" + bPprcSKb + ", " + 
        "BPPRCRKB=" + bPprcRKb + ", " + "BPPRCSTIME=" + bPprcSTime + ", " + 
        "BPPRCRTIME=" + bPprcRTime + ", " +
        
        "ERRFRAMES=" + errorFrames + ", " +
        "LNKFAIL=" + linkFailures + ", " +
        "LSYNC=" + lossOfSyncCount + ", " +
        "LSIG=" + lossOfSignalCount + ", " +
        "CRCERR=" + crcErrors + ", " +
        "PSPERR=" + primitiveSeqPrtErrCnt + ", " +
        "ITWRD=" + invalidTransmissionWords + ", " +
        "LRSENT=" + linkResetsTransmitted + ", " +
        "LRRECV=" + linkResetsReceived + ", " +
        "OODATA=" + outOfOrderdataCount + ", " +
        "OOACK=" + outOfOrderAckCount + ", " +
        "DUPFRAME=" + duplicateFrameCount + ", " +
        "IROFF=" + invalidRelativeOffsets + ", " +
        "SEQTO=" + seqTimeoutCount     + ", " +
        "ABORT=" + abortCnt     + ", " +
        "EXHIGH=" + exchHighCnt     + ", " +
        "BUSY=" + qfullBusyCnt     + ", " +
        "OVERRUN=" + exchOverruns     + ", " +
        "SENDZBC=" + zeroSendBuffCred     + ", " +
        "RECVZBC=" + zeroRecvBuffCred     

        + ")";
    }
}
