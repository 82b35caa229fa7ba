/*
 * Holds one port's performance counters for one interval. FB traffic lives in the base class's
 * read and write slots. CKD and PPRC traffic live in this class, with KB kept in rounded blocks of
 * 128 and time in blocks of 16. It also holds link error and exchange counters, bandwidth and
 * utilization as hundredths in shorts, and a CPU utilization value. Raw samples are turned into
 * per-interval values by computeDelta, which works through delta32 so that -1 (unavailable) passes
 * through. summarizeStats folds more samples into an accumulating object and weights CPU
 * utilization by interval length, setting isCpuUtilSummed so that getCpuUtil divides it back out.
 * Setters are synchronized; getters are not.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * <code>PdSmpPortStats</code> provides extended port statistics.  It
 * extends <code>PdEssCoreStats</code>.
 */
public class PdSmpPortStats extends PdEssCoreStats {
    /**
     * CKD counters. The I/O counts are kept unscaled. The KB and time fields hold rounded blocks
     * of 128 and 16 as written by the setters, and the getters multiply them back, so direct field
     * reads, toString and isIdentical all see the block values.
     */
    private long iCkdSendIos;
    private long iCkdRecvIos;
    private long iCkdSendKb;
    private long iCkdRecvKb;
    private long iCkdSendTime;
    private long iCkdRecvTime;

    /**
     * PPRC counters, stored the same way as the CKD group: I/O counts unscaled, KB in blocks of
     * 128 and time in blocks of 16, rounded half up by the setters.
     */
    private long iPprcSendIos;
    private long iPprcRecvIos;
    private long iPprcSendKb;
    private long iPprcRecvKb;
    private long iPprcSendTime;
    private long iPprcRecvTime;

    /**
     * Hundredths of the double given to the setters, rounded half up; -1 marks a value that is not
     * available. summarizePort and computePortDelta leave these four fields as they are.
     */
    private short sSendBandPerc;
    private short sRecvBandPerc;
    private short sSendUtilPerc;
    private short sRecvUtilPerc;

    /**
     * Link error counters. The setters turn any negative input into -1, so -1 is the single
     * sentinel that delta32 and isValid test for. The exchange and buffer-credit counters from
     * abortCnt down are stored as given.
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
    private long abortCnt;
    private long exchHighCnt;
    private long qfullBusyCnt;
    private long exchOverruns;
    private long zeroSendBuffCred;
    private long zeroRecvBuffCred;
    /**
     * Holds either a plain per-sample value or, once summarizePort has run, the sum of value times
     * interval length; isCpuUtilSummed tells which.
     */
    private int cpuUtil;

    // indicates whether the CPU utilization has been summed over intervals
    // and must be divided by the interval length when read
    private boolean isCpuUtilSummed;

    /**
     * Fixed serialization version id; changing it breaks reading of previously serialized
     * instances.
     */
    static final long serialVersionUID = -7769969047121554506L;

    /**
     * Traffic counters and percentages start at 0, while the error, exchange and CPU fields start
     * at -1 (unavailable). An object built this way is empty by isEmpty, and any delta taken
     * against its -1 fields stays -1.
     */
    public PdSmpPortStats( ) {
        super( );
        iPprcRecvTime = 0L;
        iPprcSendTime = 0L;
        iPprcRecvKb = 0L;
        iPprcSendKb = 0L;
        iPprcRecvIos = 0L;
        iPprcSendIos = 0L;
        iCkdRecvTime = 0L;
        iCkdSendTime = 0L;
        iCkdRecvKb = 0L;
        iCkdSendKb = 0L;
        iCkdRecvIos = 0L;
        iCkdSendIos = 0L;
        sRecvUtilPerc = 0;
        sSendUtilPerc = 0;
        sRecvBandPerc = 0;
        sSendBandPerc = 0;
        seqTimeoutCount = -1L;
        invalidRelativeOffsets = -1L;
        duplicateFrameCount = -1L;
        outOfOrderAckCount = -1L;
        outOfOrderdataCount = -1L;
        linkResetsReceived = -1L;
        linkResetsTransmitted = -1L;
        invalidTransmissionWords = -1L;
        primitiveSeqPrtErrCnt = -1L;
        crcErrors = -1L;
        lossOfSignalCount = -1L;
        lossOfSyncCount = -1L;
        linkFailures = -1L;
        errorFrames = -1L;
        exchOverruns = -1L;
        qfullBusyCnt = -1L;
        exchHighCnt = -1L;
        abortCnt = -1L;
        zeroRecvBuffCred = -1L;
        zeroSendBuffCred = -1L;
        cpuUtil = -1;
        isCpuUtilSummed = false;
    }

    /**
     * Builds a raw sample. The FB values go to the base constructor, where the FB send and receive
     * getters read them from the read and write slots. The remaining values are either stored
     * directly or routed through setters that scale or clamp them, as the comments below describe.
     */
    public PdSmpPortStats( PerfTimestamp ptsTime, int iIntervalLen,
                           ComponentId cidComp, long lFBSIO, long lFBRIO,
                           long lFBSKB, long lFBRKB, long lFBSTime, long lFBRTime,
                           long lCKDSIO, long lCKDRIO, long lCKDSKB,
                           long lCKDRKB, long lCKDSTime, long lCKDRTime,
                           long lPPRCSIO, long lPPRCRIO, long lPPRCSKB,
                           long lPPRCRKB, long lPPRCSTime, long lPPRCRTime,
                           short sSendBandwidth, short sRecvBandwidth,
                           short sSendUtil, short sRecvUtil,
                           long _errorFrames, long _linkFailures, long _lossOfSyncCount,
                           long _lossOfSignalCount, long _crcErrors, long _primitiveSeqPrtErrCnt,
                           long _invalidTransmissionWords, long _linkResetsTransmitted,
                           long _linkResetsReceived, long _outOfOrderdataCount,
                           long _outOfOrderAckCount, long _duplicateFrameCount,
                           long _invalidRelativeOffsets, long _seqTimeoutCount,
                           long abortRecCount, long exchHighCount, long qfullBusyCount,
                           long exchOverrunCnt, long sendZbcTime, long recvZbcTime,
                           short cpuUtilization ) {
        super( ptsTime, iIntervalLen, cidComp, lFBSIO, lFBRIO, lFBSKB, lFBRKB,
               lFBSTime, lFBRTime );

        // I/O counts need no scaling, so they are assigned directly.
        iCkdSendIos = lCKDSIO;
        iCkdRecvIos = lCKDRIO;
        iPprcSendIos = lPPRCSIO;
        iPprcRecvIos = lPPRCRIO;

        // The setters round to blocks, for example 200 KB gives (200 + 64) / 128 = 2 blocks, which
        // getCKDSendKb reports as 256.
        setCKDSendKb( lCKDSKB );
        setCKDRecvKb( lCKDRKB );
        setCKDSendTime( lCKDSTime );
        setCKDRecvTime( lCKDRTime );

        setPprcSendKb( lPPRCSKB );
        setPprcRecvKb( lPPRCRKB );
        setPprcSendTime( lPPRCSTime );
        setPprcRecvTime( lPPRCRTime );

        // Bandwidth shorts are stored exactly as given and are read back divided by 100, so 4550
        // reads as 45.5.
        sSendBandPerc = sSendBandwidth;
        sRecvBandPerc = sRecvBandwidth;
        // Utilization shorts are widened to double and pass through setSendUtil and setRecvUtil,
        // which multiply by 100 and round. An input of 45 is stored as 4500 and reads back as
        // 45.0.
        setSendUtil( sSendUtil );
        setRecvUtil( sRecvUtil );
        // These setters turn any negative count into -1.
        setErrorFrames( _errorFrames );
        setLinkFailures( _linkFailures );
        setLossOfSyncCount( _lossOfSyncCount );
        setLossOfSignalCount( _lossOfSignalCount );
        setCrcErrors( _crcErrors );
        setPrimitiveSeqPrtErrCnt( _primitiveSeqPrtErrCnt );
        setInvalidTransmissionWords( _invalidTransmissionWords );
        setLinkResetsTransmitted( _linkResetsTransmitted );
        setLinkResetsReceived( _linkResetsReceived );
        setOutOfOrderDataCount( _outOfOrderdataCount );
        setOutOfOrderAckCount( _outOfOrderAckCount );
        setDuplicateFrameCount( _duplicateFrameCount );
        setInvalidRelativeOffsets( _invalidRelativeOffsets );
        setSeqTimeoutCount( _seqTimeoutCount );

        // Exchange and buffer-credit counters are stored unchanged, negatives included.
        abortCnt = abortRecCount;
        exchHighCnt = exchHighCount;
        qfullBusyCnt = qfullBusyCount;
        exchOverruns = exchOverrunCnt;
        zeroSendBuffCred = sendZbcTime;
        zeroRecvBuffCred = recvZbcTime;
        // The short is widened to int and kept as a plain, unweighted value.
        cpuUtil = cpuUtilization;
        isCpuUtilSummed = false;
    }

    /**
     * Copies every field, including the stored block values and the isCpuUtilSummed flag. A copy
     * of a summed object therefore still divides in getCpuUtil. All the fields are primitives, so
     * later changes to either object do not reach the other.
     */
    public PdSmpPortStats( PdSmpPortStats pd ) {
        super( pd );
        this.iCkdSendIos = pd.iCkdSendIos;
        this.iCkdRecvIos = pd.iCkdRecvIos;
        this.iCkdSendKb = pd.iCkdSendKb;
        this.iCkdRecvKb = pd.iCkdRecvKb;
        this.iCkdSendTime = pd.iCkdSendTime;
        this.iCkdRecvTime = pd.iCkdRecvTime;

        this.iPprcSendIos = pd.iPprcSendIos;
        this.iPprcRecvIos = pd.iPprcRecvIos;
        this.iPprcSendKb = pd.iPprcSendKb;
        this.iPprcRecvKb = pd.iPprcRecvKb;
        this.iPprcSendTime = pd.iPprcSendTime;
        this.iPprcRecvTime = pd.iPprcRecvTime;

        this.sSendBandPerc = pd.sSendBandPerc;
        this.sRecvBandPerc = pd.sRecvBandPerc;
        this.sSendUtilPerc = pd.sSendUtilPerc;
        this.sRecvUtilPerc = pd.sRecvUtilPerc;
        this.errorFrames = pd.errorFrames;
        this.linkFailures = pd.linkFailures;
        this.lossOfSyncCount = pd.lossOfSyncCount;
        this.lossOfSignalCount = pd.lossOfSignalCount;
        this.crcErrors = pd.crcErrors;
        this.primitiveSeqPrtErrCnt = pd.primitiveSeqPrtErrCnt;
        this.invalidTransmissionWords = pd.invalidTransmissionWords;
        this.linkResetsTransmitted = pd.linkResetsTransmitted;
        this.linkResetsReceived = pd.linkResetsReceived;
        this.outOfOrderdataCount = pd.outOfOrderdataCount;
        this.outOfOrderAckCount = pd.outOfOrderAckCount;
        this.duplicateFrameCount = pd.duplicateFrameCount;
        this.invalidRelativeOffsets = pd.invalidRelativeOffsets;
        this.seqTimeoutCount = pd.seqTimeoutCount;
        this.abortCnt = pd.abortCnt;
        this.exchHighCnt = pd.exchHighCnt;
        this.qfullBusyCnt = pd.qfullBusyCnt;
        this.exchOverruns = pd.exchOverruns;
        this.zeroSendBuffCred = pd.zeroSendBuffCred;
        this.zeroRecvBuffCred = pd.zeroRecvBuffCred;
        this.cpuUtil = pd.cpuUtil;
        this.isCpuUtilSummed = pd.isCpuUtilSummed;
    }

    /**
     * The FB send figures are served from the base class's read slot and the FB receive figures
     * from its write slot; the next five getters follow the same pattern.
     */
    public final long getFBSendIos( ) {
        return super.getReadIos( );
    }

    public final long getFBRecvIos( ) {
        return super.getWriteIos( );
    }

    public final long getFBSendKb( ) {
        return super.getReadKb( );
    }

    public final long getFBRecvKb( ) {
        return super.getWriteKb( );
    }

    public final long getFBSendTime( ) {
        return super.getReadTime( );
    }

    public final long getFBRecvTime( ) {
        return super.getWriteTime( );
    }

    /**
     * Returns the count as stored; no block scaling applies to I/O counts.
     */
    public final long getCKDSendIos( ) {
        return this.iCkdSendIos;
    }

    public final long getCKDRecvIos( ) {
        return this.iCkdRecvIos;
    }

    /**
     * Scales the stored 128-unit block back up, so the result is always a multiple of 128; a
     * stored 2 returns 256.
     */
    public final long getCKDSendKb( ) {
        return 128L * this.iCkdSendKb;
    }

    public final long getCKDRecvKb( ) {
        return 128L * this.iCkdRecvKb;
    }

    /**
     * Scales the stored 16-unit block back up; a stored 3 returns 48.
     */
    public final long getCKDSendTime( ) {
        return 16L * this.iCkdSendTime;
    }

    public final long getCKDRecvTime( ) {
        return 16L * this.iCkdRecvTime;
    }

    /**
     * PPRC I/O counts are unscaled, like the CKD ones.
     */
    public final long getPprcSendIos( ) {
        return this.iPprcSendIos;
    }

    public final long getPprcRecvIos( ) {
        return this.iPprcRecvIos;
    }

    /**
     * Same 128-block scaling as getCKDSendKb.
     */
    public final long getPprcSendKb( ) {
        return 128L * this.iPprcSendKb;
    }

    public final long getPprcRecvKb( ) {
        return 128L * this.iPprcRecvKb;
    }

    /**
     * Same 16-block scaling as getCKDSendTime.
     */
    public final long getPprcSendTime( ) {
        return 16L * this.iPprcSendTime;
    }

    public final long getPprcRecvTime( ) {
        return 16L * this.iPprcRecvTime;
    }

    /**
     * Converts stored hundredths to a double; any negative stored value reports -1. For example
     * 4550 gives 45.5.
     */
    public final double getSendBandwidth( ) {
        if ( sSendBandPerc < 0 ) {
            return -1;
        }

        return sSendBandPerc / 100.0;
    }

    /**
     * Same conversion as getSendBandwidth, applied to the receive figure.
     */
    public final double getRecvBandwidth( ) {
        if ( sRecvBandPerc < 0 ) {
            return -1;
        }

        return sRecvBandPerc / 100.0;
    }

    /**
     * Same conversion as the bandwidth getters; a stored 4500 gives 45.0.
     */
    public final double getSendUtil( ) {
        if ( sSendUtilPerc < 0 ) {
            return -1;
        }

        return sSendUtilPerc / 100.0;
    }

    public final double getRecvUtil( ) {
        if ( sRecvUtilPerc < 0 ) {
            return -1;
        }

        return sRecvUtilPerc / 100.0;
    }

    /**
     * Returns -1 when the counter is unavailable, because the setters and the no-arg constructor
     * only ever leave -1 as the negative value here.
     */
    public final long getErrorFrames( ) {
        return errorFrames;
    }

    public final long getLinkFailures( ) {
        return linkFailures;
    }

    public final long getLossOfSyncCount( ) {
        return lossOfSyncCount;
    }

    public final long getLossOfSignalCount( ) {
        return lossOfSignalCount;
    }

    public final long getCrcErrors( ) {
        return crcErrors;
    }

    public final long getPrimitiveSeqPrtErrCnt( ) {
        return primitiveSeqPrtErrCnt;
    }

    public final long getInvalidTransmissionWords( ) {
        return invalidTransmissionWords;
    }

    public final long getLinkResetsTransmitted( ) {
        return linkResetsTransmitted;
    }

    public final long getLinkResetsReceived( ) {
        return linkResetsReceived;
    }

    public final long getOutOfOrderDataCount( ) {
        return outOfOrderdataCount;
    }

    public final long getOutOfOrderAckCount( ) {
        return outOfOrderAckCount;
    }

    public final long getDuplicateFrameCount( ) {
        return duplicateFrameCount;
    }

    public final long getInvalidRelativeOffsets( ) {
        return invalidRelativeOffsets;
    }

    public final long getSeqTimeoutCount( ) {
        return seqTimeoutCount;
    }

    /**
     * Unlike the error counters, this and the following exchange counters may hold any value
     * passed to their setters or constructor, since they are not clamped.
     */
    public final long getAbortCount( ) {
        return abortCnt;
    }

    public final long getExchangesHighCount( ) {
        return exchHighCnt;
    }

    public final long getBusyCount( ) {
        return qfullBusyCnt;
    }

    public final long getExchangeOverrunCount( ) {
        return exchOverruns;
    }

    /**
     * Holds the stored value, which is -1 after the no-arg constructor.
     */
    public final long getZeroSendBuffCredTime( ) {
        return zeroSendBuffCred;
    }

    public final long getZeroRecvBuffCredTime( ) {
        return zeroRecvBuffCred;
    }

    /**
     * When isCpuUtilSummed is set, cpuUtil holds a sum of value times interval, and dividing by
     * this object's current interval length gives a weighted average, truncated by integer
     * division. For example a sum of 36000 with an interval length of 600 returns 60. A negative
     * sum returns -1.
     */
    public final int getCpuUtil( ) {
        if ( isCpuUtilSummed ) {
            return ( ( cpuUtil < 0 ) ? -1 : ( cpuUtil / getIntervalLen( ) ) );
        }
        return cpuUtil;
    }

    /**
     * FB setters write the base class's slots: send goes to read and receive goes to write,
     * matching the getters above.
     */
    public synchronized void setFBSendIos( long iFBSIO ) {
        super.setReadIos( iFBSIO );
    }

    public synchronized void setFBRecvIos( long iFBRIO ) {
        super.setWriteIos( iFBRIO );
    }

    public synchronized void setFBSendKb( long lFBSKB ) {
        super.setReadKb( lFBSKB );
    }

    public synchronized void setFBRecvKb( long lFBRKB ) {
        super.setWriteKb( lFBRKB );
    }

    public synchronized void setFBSendTime( long lFBSTime ) {
        super.setReadTime( lFBSTime );
    }

    public synchronized void setFBRecvTime( long lFBRTime ) {
        super.setWriteTime( lFBRTime );
    }

    /**
     * Stored as given, with no block rounding.
     */
    public synchronized void setCKDSendIos( long iCKDSIO ) {
        this.iCkdSendIos = iCKDSIO;
    }

    public synchronized void setCKDRecvIos( long iCKDRIO ) {
        this.iCkdRecvIos = iCKDRIO;
    }

    /**
     * Rounds to the nearest 128-unit block, half up. For example 63 gives 0, 64 gives 1 and 200
     * gives 2, so precision below 128 is lost.
     */
    public synchronized void setCKDSendKb( long lCKDSKB ) {
        this.iCkdSendKb = (int) ( ( lCKDSKB + 64 ) / 128 );
    }

    public synchronized void setCKDRecvKb( long lCKDRKB ) {
        this.iCkdRecvKb = (int) ( ( lCKDRKB + 64 ) / 128 );
    }

    /**
     * Rounds to the nearest 16-unit block, half up. For example 7 gives 0, 8 gives 1 and 100 gives
     * (108 / 16) = 6, which reads back as 96.
     */
    public synchronized void setCKDSendTime( long lCKDSTime ) {
        this.iCkdSendTime = (int) ( ( lCKDSTime + 8 ) / 16 );
    }

    public synchronized void setCKDRecvTime( long lCKDRTime ) {
        this.iCkdRecvTime = (int) ( ( lCKDRTime + 8 ) / 16 );
    }

    /**
     * Stored as given, like the CKD I/O counts.
     */
    public synchronized void setPprcSendIos( long iPprcSIO ) {
        this.iPprcSendIos = iPprcSIO;
    }

    public synchronized void setPprcRecvIos( long iPprcRIO ) {
        this.iPprcRecvIos = iPprcRIO;
    }

    /**
     * Same half-up 128-block rounding as setCKDSendKb.
     */
    public synchronized void setPprcSendKb( long lPprcSKB ) {
        this.iPprcSendKb = (int) ( ( lPprcSKB + 64 ) / 128 );
    }

    public synchronized void setPprcRecvKb( long lPprcRKB ) {
        this.iPprcRecvKb = (int) ( ( lPprcRKB + 64 ) / 128 );
    }

    /**
     * Same half-up 16-block rounding as setCKDSendTime.
     */
    public synchronized void setPprcSendTime( long lPprcSTime ) {
        this.iPprcSendTime = (int) ( ( lPprcSTime + 8 ) / 16 );
    }

    public synchronized void setPprcRecvTime( long lPprcRTime ) {
        this.iPprcRecvTime = (int) ( ( lPprcRTime + 8 ) / 16 );
    }

    /**
     * Any negative input becomes the -1 sentinel. Otherwise the value is stored as hundredths
     * rounded half up: 0.456 gives 45.6 + 0.5 = 46.1, truncated to 46, which reads back as 0.46.
     */
    public synchronized void setSendBandwidth( double dSendBandwidth ) {
        if ( dSendBandwidth < 0.0 ) {
            this.sSendBandPerc = -1;
        }
        else {
            this.sSendBandPerc = (short) ( ( dSendBandwidth * 100.0 ) + 0.5 );
        }
    }

    /**
     * Same rounding and sentinel rule as setSendBandwidth.
     */
    public synchronized void setRecvBandwidth( double dRecvBandwidth ) {
        if ( dRecvBandwidth < 0.0 ) {
            this.sRecvBandPerc = -1;
        }
        else {
            this.sRecvBandPerc = (short) ( ( dRecvBandwidth * 100.0 ) + 0.5 );
        }
    }

    /**
     * Same rounding and sentinel rule as setSendBandwidth.
     */
    public synchronized void setSendUtil( double dSendUtil ) {
        if ( dSendUtil < 0.0 ) {
            this.sSendUtilPerc = -1;
        }
        else {
            this.sSendUtilPerc = (short) ( ( dSendUtil * 100.0 ) + 0.5 );
        }
    }

    /**
     * Same rounding and sentinel rule as setSendBandwidth.
     */
    public synchronized void setRecvUtil( double dRecvUtil ) {
        if ( dRecvUtil < 0.0 ) {
            this.sRecvUtilPerc = -1;
        }
        else {
            this.sRecvUtilPerc = (short) ( ( dRecvUtil * 100.0 ) + 0.5 );
        }
    }

    /**
     * Clamping every negative input to -1 keeps one sentinel value, which the == -1 tests in
     * delta32 and isValid depend on.
     */
    public synchronized void setErrorFrames( long _errorFrames ) {
        if ( _errorFrames < 0 ) 
        	this.errorFrames = -1;
        else this.errorFrames = _errorFrames;
    }

    /**
     * Same negative-to--1 clamping as setErrorFrames; the same holds for each counter setter down
     * to setSeqTimeoutCount.
     */
    public synchronized void setLinkFailures( long _linkFailures ) {
        if ( _linkFailures < 0 ) 
        	this.linkFailures = -1;
        else this.linkFailures = _linkFailures;
    }

    public synchronized void setLossOfSyncCount( long _lossOfSyncCount ) {
        if ( _lossOfSyncCount < 0 ) 
        	this.lossOfSyncCount = -1;
        else this.lossOfSyncCount = _lossOfSyncCount;
    }

    public synchronized void setLossOfSignalCount( long _lossOfSignalCount ) {
        if (_lossOfSignalCount < 0 ) 
        	this.lossOfSignalCount = -1;
        else this.lossOfSignalCount = _lossOfSignalCount;
    }

    public synchronized void setCrcErrors( long _crcErrors ) {
        if (_crcErrors < 0 ) 
        	this.crcErrors = -1;
        else this.crcErrors = _crcErrors;
    }

    public synchronized void setPrimitiveSeqPrtErrCnt( long _primitiveSeqPrtErrCnt ) {
        if (_primitiveSeqPrtErrCnt < 0 ) 
        	this.primitiveSeqPrtErrCnt = -1;
        else this.primitiveSeqPrtErrCnt = _primitiveSeqPrtErrCnt;
    }

    public synchronized void setInvalidTransmissionWords( long _invalidTransmissionWords ) {
        if (_invalidTransmissionWords < 0 ) 
        	this.invalidTransmissionWords = -1;
        else this.invalidTransmissionWords = _invalidTransmissionWords;
    }

    public synchronized void setLinkResetsTransmitted( long _linkResetsTransmitted ) {
        if (_linkResetsTransmitted < 0 ) 
        	this.linkResetsTransmitted = -1;
        else this.linkResetsTransmitted = _linkResetsTransmitted;
    }

    public synchronized void setLinkResetsReceived( long _linkResetsReceived ) {
        if (_linkResetsReceived < 0 ) 
        	this.linkResetsReceived = -1;
        else this.linkResetsReceived = _linkResetsReceived;
    }

    public synchronized void setOutOfOrderDataCount( long _outOfOrderdataCount ) {
        if (_outOfOrderdataCount < 0 ) 
        	this.outOfOrderdataCount = -1;
        else this.outOfOrderdataCount = _outOfOrderdataCount;
    }

    public synchronized void setOutOfOrderAckCount( long _outOfOrderAckCount ) {
        if (_outOfOrderAckCount < 0 ) 
        	this.outOfOrderAckCount = -1;
        else this.outOfOrderAckCount = _outOfOrderAckCount;
    }

    public synchronized void setDuplicateFrameCount( long _duplicateFrameCount ) {
        if (_duplicateFrameCount < 0 ) 
        	this.duplicateFrameCount = -1;
        else this.duplicateFrameCount = _duplicateFrameCount;
    }

    public synchronized void setInvalidRelativeOffsets( long _invalidRelativeOffsets ) {
        if (_invalidRelativeOffsets < 0 ) 
        	this.invalidRelativeOffsets = -1;
        else this.invalidRelativeOffsets = _invalidRelativeOffsets;
    }

    public synchronized void setSeqTimeoutCount( long _seqTimeoutCount ) {
        if (_seqTimeoutCount < 0 ) 
        	this.seqTimeoutCount = -1;
        else this.seqTimeoutCount = _seqTimeoutCount;
    }

    /**
     * Stored without clamping, so a negative other than -1 is kept and is not treated as
     * unavailable by delta32.
     */
    public synchronized void setAbortCount( long aborts ) {
        this.abortCnt = aborts;
    }

    public synchronized void setExchangesHighCount( long newCount ) {
        this.exchHighCnt = newCount;
    }

    public synchronized void setBusyCount( long newCount ) {
        this.qfullBusyCnt = newCount;
    }

    public synchronized void setExchangeOverrunCount( long newCount ) {
        this.exchOverruns = newCount;
    }

    public synchronized void setZeroSendBuffCredTime( long newTime ) {
        this.zeroSendBuffCred = newTime;
    }

    public synchronized void setZeroRecvBuffCredTime( long newTime ) {
        this.zeroRecvBuffCred = newTime;
    }

    /**
     * Clears the summed flag so the new value is read back as-is, without division by the interval
     * length.
     */
    public synchronized void setCpuUtil( int newUtil ) {
        this.isCpuUtilSummed = false;

        this.cpuUtil = newUtil;
    }

    /**
     * True only when every CKD and PPRC field is exactly 0, every other port field is 0 or
     * negative (so -1 counts as empty), and the base statistics are empty as well.
     */
    @Override
    public boolean isEmpty( ) {
        return ( iCkdSendIos == 0 &&
                 iCkdRecvIos == 0 &&
                 iCkdSendKb == 0 &&
                 iCkdRecvKb == 0 &&
                 iCkdSendTime == 0 &&
                 iCkdRecvTime == 0 &&
                 iPprcSendIos == 0 &&
                 iPprcRecvIos == 0 &&
                 iPprcSendKb == 0 &&
                 iPprcRecvKb == 0 &&
                 iPprcSendTime == 0 &&
                 iPprcRecvTime == 0 &&
                 sSendBandPerc <= 0 &&
                 sRecvBandPerc <= 0 &&
                 sSendUtilPerc <= 0 &&
                 sRecvUtilPerc <= 0 &&
                 errorFrames <= 0 &&
                 linkFailures <= 0 &&
                 lossOfSyncCount <= 0 &&
                 lossOfSignalCount <= 0 &&
                 crcErrors <= 0 &&
                 primitiveSeqPrtErrCnt <= 0 &&
                 invalidTransmissionWords <= 0 &&
                 linkResetsTransmitted <= 0 &&
                 linkResetsReceived <= 0 &&
                 outOfOrderdataCount <= 0 &&
                 outOfOrderAckCount <= 0 &&
                 duplicateFrameCount <= 0 &&
                 invalidRelativeOffsets <= 0 &&
                 seqTimeoutCount <= 0 &&
                 abortCnt <= 0 &&
                 exchHighCnt <= 0 &&
                 qfullBusyCnt <= 0 &&
                 exchOverruns <= 0 &&
                 zeroSendBuffCred <= 0 &&
                 zeroRecvBuffCred <= 0 &&
                 cpuUtil <= 0 &&
                 super.isEmpty( ) );
    }

    /**
     * pdRef must be a PdSmpPortStats, or the cast throws ClassCastException. The result is true
     * only when the base check passes and each field of pdRef is either -1 or strictly greater
     * than the same field here. Equal values fail; for example crcErrors of 5 here and 5 in pdRef
     * returns false.
     */
    @Override
    public boolean isValid( PdPerfStatsData pdRef ) {
        PdSmpPortStats pps =
                (PdSmpPortStats) pdRef;
        boolean bRet =
                ( super.isValid( pps ) &&
                  ( pps.iCkdSendIos == -1 || pps.iCkdSendIos > iCkdSendIos ) &&
                  ( pps.iCkdRecvIos == -1 || pps.iCkdRecvIos > iCkdRecvIos ) &&
                  ( pps.iCkdSendKb == -1 || pps.iCkdSendKb > iCkdSendKb ) &&
                  ( pps.iCkdRecvKb == -1 || pps.iCkdRecvKb > iCkdRecvKb ) &&
                  ( pps.iCkdSendTime == -1 || pps.iCkdSendTime > iCkdSendTime ) &&
                  ( pps.iCkdRecvTime == -1 || pps.iCkdRecvTime > iCkdRecvTime ) &&
                  ( pps.iPprcSendIos == -1 || pps.iPprcSendIos > iPprcSendIos ) &&
                  ( pps.iPprcRecvIos == -1 || pps.iPprcRecvIos > iPprcRecvIos ) &&
                  ( pps.iPprcSendKb == -1 || pps.iPprcSendKb > iPprcSendKb ) &&
                  ( pps.iPprcRecvKb == -1 || pps.iPprcRecvKb > iPprcRecvKb ) &&
                  ( pps.iPprcSendTime == -1 || pps.iPprcSendTime > iPprcSendTime ) &&
                  ( pps.iPprcRecvTime == -1 || pps.iPprcRecvTime > iPprcRecvTime ) &&
                  ( pps.sSendBandPerc == -1 || pps.sSendBandPerc > sSendBandPerc ) &&
                  ( pps.sRecvBandPerc == -1 || pps.sRecvBandPerc > sRecvBandPerc ) &&
                  ( pps.sSendUtilPerc == -1 || pps.sSendUtilPerc > sSendUtilPerc ) &&
                  ( pps.sRecvUtilPerc == -1 || pps.sRecvUtilPerc > sRecvUtilPerc ) &&
                  ( pps.errorFrames == -1 || pps.errorFrames > errorFrames ) &&
                  ( pps.linkFailures == -1 || pps.linkFailures > linkFailures ) &&
                  ( pps.lossOfSyncCount == -1 || pps.lossOfSyncCount > lossOfSyncCount ) &&
                  ( pps.lossOfSignalCount == -1 || pps.lossOfSignalCount > lossOfSignalCount ) &&
                  ( pps.crcErrors == -1 || pps.crcErrors > crcErrors ) &&
                  ( pps.primitiveSeqPrtErrCnt == -1 || pps.primitiveSeqPrtErrCnt > primitiveSeqPrtErrCnt ) &&
                  ( pps.invalidTransmissionWords == -1 || pps.invalidTransmissionWords > invalidTransmissionWords ) &&
                  ( pps.linkResetsTransmitted == -1 || pps.linkResetsTransmitted > linkResetsTransmitted ) &&
                  ( pps.linkResetsReceived == -1 || pps.linkResetsReceived > linkResetsReceived ) &&
                  ( pps.outOfOrderdataCount == -1 || pps.outOfOrderdataCount > outOfOrderdataCount ) &&
                  ( pps.outOfOrderAckCount == -1 || pps.outOfOrderAckCount > outOfOrderAckCount ) &&
                  ( pps.duplicateFrameCount == -1 || pps.duplicateFrameCount > duplicateFrameCount ) &&
                  ( pps.invalidRelativeOffsets == -1 || pps.invalidRelativeOffsets > invalidRelativeOffsets ) &&
                  ( pps.seqTimeoutCount == -1 || pps.seqTimeoutCount > seqTimeoutCount ) &&
                  ( pps.abortCnt == -1 || pps.abortCnt > abortCnt ) &&
                  ( pps.exchHighCnt == -1 || pps.exchHighCnt > exchHighCnt ) &&
                  ( pps.qfullBusyCnt == -1 || pps.qfullBusyCnt > qfullBusyCnt ) &&
                  ( pps.exchOverruns == -1 || pps.exchOverruns > exchOverruns ) &&
                  ( pps.zeroSendBuffCred == -1 || pps.zeroSendBuffCred > zeroSendBuffCred ) &&
                  ( pps.zeroRecvBuffCred == -1 || pps.zeroRecvBuffCred > zeroRecvBuffCred ) &&
                  ( pps.cpuUtil == -1 || pps.cpuUtil > cpuUtil ) );

        return bRet;
    }

    /**
     * Folds pd into this object. The base statistics are summarized only when pd is a
     * PdSmpPortStats, and the port fields always go through summarizePort. The return value comes
     * from summarizePort alone.
     */
    @Override
    public synchronized boolean summarizeStats( PdPerfStatsData pd ) {
        if ( pd instanceof PdSmpPortStats ) {
            super.summarizeStats( pd );
        }
        return summarizePort( (PdSmpPortStats) pd );
    }

    /**
     * Adds each traffic, error and exchange counter of pecs into this object through sumField.
     * Bandwidth and utilization percentages keep this object's values. CPU utilization is
     * accumulated as value times interval length. Returns whether pecs had any non-empty data.
     */
    private synchronized boolean summarizePort( PdSmpPortStats pecs ) {
        iCkdSendIos = sumField( iCkdSendIos,
                                pecs.iCkdSendIos );
        iCkdRecvIos = sumField( iCkdRecvIos,
                                pecs.iCkdRecvIos );
        iCkdSendKb = sumField( iCkdSendKb,
                               pecs.iCkdSendKb );
        iCkdRecvKb = sumField( iCkdRecvKb,
                               pecs.iCkdRecvKb );
        iCkdSendTime = sumField( iCkdSendTime,
                                 pecs.iCkdSendTime );
        iCkdRecvTime = sumField( iCkdRecvTime,
                                 pecs.iCkdRecvTime );

        iPprcSendIos = sumField( iPprcSendIos,
                                 pecs.iPprcSendIos );
        iPprcRecvIos = sumField( iPprcRecvIos,
                                 pecs.iPprcRecvIos );
        iPprcSendKb = sumField( iPprcSendKb,
                                pecs.iPprcSendKb );
        iPprcRecvKb = sumField( iPprcRecvKb,
                                pecs.iPprcRecvKb );
        iPprcSendTime = sumField( iPprcSendTime,
                                  pecs.iPprcSendTime );
        iPprcRecvTime = sumField( iPprcRecvTime,
                                  pecs.iPprcRecvTime );

        // note that bandwidth and utilization are not totaled
     errorFrames = sumField( errorFrames, pecs.getErrorFrames( ) );
        // The error counters are read through their getters, which return the stored value,
        // including the -1 sentinel.
        linkFailures = sumField( linkFailures, pecs.getLinkFailures( ) );
        lossOfSyncCount = sumField( lossOfSyncCount, pecs.getLossOfSyncCount( ) );
           lossOfSignalCount = sumField( lossOfSignalCount, pecs.getLossOfSignalCount( ) );
           crcErrors = sumField( crcErrors, pecs.getCrcErrors( ) );
           primitiveSeqPrtErrCnt = sumField( primitiveSeqPrtErrCnt, pecs.getPrimitiveSeqPrtErrCnt( ) );
           invalidTransmissionWords = sumField( invalidTransmissionWords, pecs.getInvalidTransmissionWords( ) );
           linkResetsTransmitted = sumField( linkResetsTransmitted, pecs.getLinkResetsTransmitted( ) );
           linkResetsReceived = sumField( linkResetsReceived, pecs.getLinkResetsReceived( ) );
           outOfOrderdataCount = sumField( outOfOrderdataCount, pecs.getOutOfOrderDataCount( ) );
           outOfOrderAckCount = sumField( outOfOrderAckCount, pecs.getOutOfOrderAckCount( ) );
           duplicateFrameCount = sumField( duplicateFrameCount, pecs.getDuplicateFrameCount( ) );
           invalidRelativeOffsets = sumField( invalidRelativeOffsets, pecs.getInvalidRelativeOffsets( ) );
           seqTimeoutCount = sumField( seqTimeoutCount, pecs.getSeqTimeoutCount( ) );
           abortCnt = sumField( abortCnt, pecs.abortCnt );
        exchHighCnt = sumField( exchHighCnt, pecs.exchHighCnt );
        qfullBusyCnt = sumField( qfullBusyCnt, pecs.qfullBusyCnt );
        exchOverruns = sumField( exchOverruns, pecs.exchOverruns );
        zeroSendBuffCred = sumField( zeroSendBuffCred, pecs.zeroSendBuffCred );
        zeroRecvBuffCred = sumField( zeroRecvBuffCred, pecs.zeroRecvBuffCred );
        // CPU utilization is summed weighted by interval length
        if ( !isCpuUtilSummed && cpuUtil > 0 ) {
            // Runs only on the first summarization of a positive value, converting it to value
            // times interval length. The flag stops later calls from multiplying it again. For
            // example 50 over an interval length of 300 becomes 15000.
            cpuUtil *= this.getIntervalLen( );
        }
        // The incoming sample is weighted the same way, so 70 over 300 adds 21000, which
        // getCpuUtil later divides by the accumulated interval length.
        cpuUtil = sumField( cpuUtil, pecs.cpuUtil * pecs.getIntervalLen( ) );
        // From here on getCpuUtil divides by the interval length, until setCpuUtil clears the
        // flag.
        isCpuUtilSummed = true;

        // Reports whether the added sample carried any data, judged by pecs.isEmpty.
        return pecs.isEmpty( ) ? false : true;
    }

    /**
     * The base deltas are computed only when pdRaw is a PdSmpPortStats; computePortDelta then
     * handles the port fields. bSwitch selects which of the two objects ends up holding the
     * deltas.
     */
    @Override
    public synchronized void computeDelta( PdPerfStatsData pdRaw,
                                           boolean bSwitch ) {
        if ( pdRaw instanceof PdSmpPortStats ) {
            super.computeDelta( pdRaw, bSwitch );
        }
        computePortDelta( (PdSmpPortStats) pdRaw, bSwitch );
    }


    /**
     * Computes every delta into locals before any field is written. The bSwitch branch overwrites
     * fields on both objects, so deltas taken mid-way would use values already replaced. Each
     * delta is delta32 of the value in pecs against the value here, and is -1 when either side is
     * -1.
     */
    private synchronized void computePortDelta( PdSmpPortStats pecs,
                                                boolean bSwitch ) {
        long iCSIO = delta32( pecs.iCkdSendIos, iCkdSendIos );
        long iCRIO = delta32( pecs.iCkdRecvIos, iCkdRecvIos );
        long iCSKB = delta32( pecs.iCkdSendKb, iCkdSendKb );
        long iCRKB = delta32( pecs.iCkdRecvKb, iCkdRecvKb );
        long iCSTime = delta32( pecs.iCkdSendTime, iCkdSendTime );
        long iCRTime = delta32( pecs.iCkdRecvTime, iCkdRecvTime );

        long iPSIO = delta32( pecs.iPprcSendIos, iPprcSendIos );
        long iPRIO = delta32( pecs.iPprcRecvIos, iPprcRecvIos );
        long iPSKB = delta32( pecs.iPprcSendKb, iPprcSendKb );
        long iPRKB = delta32( pecs.iPprcRecvKb, iPprcRecvKb );
        long iPSTime = delta32( pecs.iPprcSendTime, iPprcSendTime );
        long iPRTime = delta32( pecs.iPprcRecvTime, iPprcRecvTime );

        // note that bandwidth and utilization are not totaled
        long iErrF = delta32( pecs.errorFrames, errorFrames );
        long iLnkF = delta32( pecs.linkFailures, linkFailures );
        long iLSync = delta32( pecs.lossOfSyncCount, lossOfSyncCount );
        long iLSig = delta32( pecs.lossOfSignalCount, lossOfSignalCount );
        long iCrcErr = delta32( pecs.crcErrors, crcErrors );
        long iPSPErr = delta32( pecs.primitiveSeqPrtErrCnt, primitiveSeqPrtErrCnt );
        long iIvTWrd = delta32( pecs.invalidTransmissionWords, invalidTransmissionWords );
        long iLRSent = delta32( pecs.linkResetsTransmitted, linkResetsTransmitted );
        long iLRRecv = delta32( pecs.linkResetsReceived, linkResetsReceived );
        long iOOData = delta32( pecs.outOfOrderdataCount, outOfOrderdataCount );
        long iOOACK = delta32( pecs.outOfOrderAckCount, outOfOrderAckCount );
        long iDupF = delta32( pecs.duplicateFrameCount, duplicateFrameCount );
        long iIvROff = delta32( pecs.invalidRelativeOffsets, invalidRelativeOffsets );
        long iSeqTO = delta32( pecs.seqTimeoutCount, seqTimeoutCount );
        long lAbort = delta32( pecs.abortCnt, abortCnt );
        long lExHigh = delta32( pecs.exchHighCnt, exchHighCnt );
        long lBusy = delta32( pecs.qfullBusyCnt, qfullBusyCnt );
        long lExOver = delta32( pecs.exchOverruns, exchOverruns );
        long lSendZbc = delta32( pecs.zeroSendBuffCred, zeroSendBuffCred );
        long lRecvZbc = delta32( pecs.zeroRecvBuffCred, zeroRecvBuffCred );

        // Example: with crcErrors of 10 here and 15 in pecs, this object takes 15 and pecs takes
        // delta32(15, 10).
        if ( bSwitch ) {
            // this object takes the raw counters, the raw object takes the deltas
            this.iCkdSendIos = pecs.iCkdSendIos;
            this.iCkdRecvIos = pecs.iCkdRecvIos;
            this.iCkdSendKb = pecs.iCkdSendKb;
            this.iCkdRecvKb = pecs.iCkdRecvKb;
            this.iCkdSendTime = pecs.iCkdSendTime;
            this.iCkdRecvTime = pecs.iCkdRecvTime;
            this.iPprcSendIos = pecs.iPprcSendIos;
            this.iPprcRecvIos = pecs.iPprcRecvIos;
            this.iPprcSendKb = pecs.iPprcSendKb;
            this.iPprcRecvKb = pecs.iPprcRecvKb;
            this.iPprcSendTime = pecs.iPprcSendTime;
            this.iPprcRecvTime = pecs.iPprcRecvTime;

            // note that bandwidth and utilization are not totaled
           this.errorFrames = pecs.errorFrames;
           this.linkFailures = pecs.linkFailures;
           this.lossOfSyncCount = pecs.lossOfSyncCount;
           this.lossOfSignalCount = pecs.lossOfSignalCount;
           this.crcErrors = pecs.crcErrors;
           this.primitiveSeqPrtErrCnt = pecs.primitiveSeqPrtErrCnt;
           this.invalidTransmissionWords = pecs.invalidTransmissionWords;
           this.linkResetsTransmitted = pecs.linkResetsTransmitted;
           this.linkResetsReceived = pecs.linkResetsReceived;
           this.outOfOrderdataCount = pecs.outOfOrderdataCount;
           this.outOfOrderAckCount = pecs.outOfOrderAckCount;
           this.duplicateFrameCount = pecs.duplicateFrameCount;
           this.invalidRelativeOffsets = pecs.invalidRelativeOffsets;
           this.seqTimeoutCount =  pecs.seqTimeoutCount;
           this.abortCnt = pecs.abortCnt;
           this.exchHighCnt = pecs.exchHighCnt;
           this.qfullBusyCnt = pecs.qfullBusyCnt;
           this.exchOverruns = pecs.exchOverruns;
           this.zeroSendBuffCred = pecs.zeroSendBuffCred;
           this.zeroRecvBuffCred = pecs.zeroRecvBuffCred;
            // CPU utilization is copied only in this branch. pecs keeps its own value, because no
            // delta is taken for it.
            cpuUtil = pecs.cpuUtil;

            // Writing the deltas into pecs is safe only because its raw values were already copied
            // into this object above.
            pecs.iCkdSendIos = iCSIO;
            pecs.iCkdRecvIos = iCRIO;
            pecs.iCkdSendKb = iCSKB;
            pecs.iCkdRecvKb = iCRKB;
            pecs.iCkdSendTime = iCSTime;
            pecs.iCkdRecvTime = iCRTime;
            pecs.iPprcSendIos = iPSIO;
            pecs.iPprcRecvIos = iPRIO;
            pecs.iPprcSendKb = iPSKB;
            pecs.iPprcRecvKb = iPRKB;
            pecs.iPprcSendTime = iPSTime;
            pecs.iPprcRecvTime = iPRTime;

            // note that bandwidth and utilization are not totaled
           pecs.errorFrames = iErrF;
            pecs.linkFailures = iLnkF;
            pecs.lossOfSyncCount = iLSync;
            pecs.lossOfSignalCount = iLSig;
            pecs.crcErrors = iCrcErr;
            pecs.primitiveSeqPrtErrCnt = iPSPErr;
            pecs.invalidTransmissionWords = iIvTWrd;
            pecs.linkResetsTransmitted = iLRSent;
            pecs.linkResetsReceived = iLRRecv;
            pecs.outOfOrderdataCount = iOOData;
            pecs.outOfOrderAckCount = iOOACK;
            pecs.duplicateFrameCount = iDupF;
            pecs.invalidRelativeOffsets = iIvROff;
            pecs.seqTimeoutCount = iSeqTO;
            pecs.abortCnt = lAbort;
            pecs.exchHighCnt = lExHigh;
            pecs.qfullBusyCnt = lBusy;
            pecs.exchOverruns = lExOver;
            pecs.zeroSendBuffCred = lSendZbc;
            pecs.zeroRecvBuffCred = lRecvZbc;
      }
        else {
           // Without bSwitch, this object holds the deltas and pecs is left untouched. Bandwidth,
           // utilization and cpuUtil here keep their previous values.
           iCkdSendIos = iCSIO;
            iCkdRecvIos = iCRIO;
            iCkdSendKb = iCSKB;
            iCkdRecvKb = iCRKB;
            iCkdSendTime = iCSTime;
            iCkdRecvTime = iCRTime;
            iPprcSendIos = iPSIO;
            iPprcRecvIos = iPRIO;
            iPprcSendKb = iPSKB;
            iPprcRecvKb = iPRKB;
            iPprcSendTime = iPSTime;
            iPprcRecvTime = iPRTime;

            // note that bandwidth and utilization are not totaled
           errorFrames = iErrF;
            linkFailures = iLnkF;
            lossOfSyncCount = iLSync;
            lossOfSignalCount = iLSig;
            crcErrors = iCrcErr;
            primitiveSeqPrtErrCnt = iPSPErr;
            invalidTransmissionWords = iIvTWrd;
            linkResetsTransmitted = iLRSent;
            linkResetsReceived = iLRRecv;
            outOfOrderdataCount = iOOData;
            outOfOrderAckCount = iOOACK;
            duplicateFrameCount = iDupF;
            invalidRelativeOffsets = iIvROff;
            seqTimeoutCount = iSeqTO;
            abortCnt = lAbort;
            exchHighCnt = lExHigh;
            qfullBusyCnt = lBusy;
            exchOverruns = lExOver;
            zeroSendBuffCred = lSendZbc;
            zeroRecvBuffCred = lRecvZbc;
        }
    } // computePortDelta


    /**
     * Compares every port field exactly, including the stored block values and hundredths, and
     * also requires the base fields to be identical. Returns false for null or for any other type,
     * because of the instanceof check.
     */
    @Override
    public boolean isIdentical( Object pdObj ) {
        return ( ( pdObj instanceof PdSmpPortStats ) && super.isIdentical( pdObj ) && iCkdSendIos == ( (PdSmpPortStats) pdObj ).iCkdSendIos &&
                 iCkdRecvIos == ( (PdSmpPortStats) pdObj ).iCkdRecvIos && iCkdSendKb == ( (PdSmpPortStats) pdObj ).iCkdSendKb &&
                 iCkdRecvKb == ( (PdSmpPortStats) pdObj ).iCkdRecvKb && iCkdSendTime == ( (PdSmpPortStats) pdObj ).iCkdSendTime &&
                 iCkdRecvTime == ( (PdSmpPortStats) pdObj ).iCkdRecvTime && iPprcSendIos == ( (PdSmpPortStats) pdObj ).iPprcSendIos &&
                 iPprcRecvIos == ( (PdSmpPortStats) pdObj ).iPprcRecvIos && iPprcSendKb == ( (PdSmpPortStats) pdObj ).iPprcSendKb &&
                 iPprcRecvKb == ( (PdSmpPortStats) pdObj ).iPprcRecvKb && iPprcSendTime == ( (PdSmpPortStats) pdObj ).iPprcSendTime &&
                 iPprcRecvTime == ( (PdSmpPortStats) pdObj ).iPprcRecvTime &&
                 sSendBandPerc == ( (PdSmpPortStats) pdObj ).sSendBandPerc &&
                 sRecvBandPerc == ( (PdSmpPortStats) pdObj ).sRecvBandPerc &&
                 sSendUtilPerc == ( (PdSmpPortStats) pdObj ).sSendUtilPerc &&
                 sRecvUtilPerc == ( (PdSmpPortStats) pdObj ).sRecvUtilPerc && 
                 errorFrames == ( (PdSmpPortStats) pdObj ).errorFrames &&
                 linkFailures == ( (PdSmpPortStats) pdObj ).linkFailures && 
                 lossOfSyncCount == ( (PdSmpPortStats) pdObj ).lossOfSyncCount && 
                 lossOfSignalCount == ( (PdSmpPortStats) pdObj ).lossOfSignalCount && 
                 crcErrors == ( (PdSmpPortStats) pdObj ).crcErrors &&  
                 primitiveSeqPrtErrCnt == ( (PdSmpPortStats) pdObj ).primitiveSeqPrtErrCnt && 
                 invalidTransmissionWords == ( (PdSmpPortStats) pdObj ).invalidTransmissionWords &&
                 linkResetsTransmitted == ( (PdSmpPortStats) pdObj ).linkResetsTransmitted &&
                 linkResetsReceived == ( (PdSmpPortStats) pdObj ).linkResetsReceived &&
                 outOfOrderdataCount == ( (PdSmpPortStats) pdObj ).outOfOrderdataCount &&
                 outOfOrderAckCount == ( (PdSmpPortStats) pdObj ).outOfOrderAckCount &&
                 duplicateFrameCount == ( (PdSmpPortStats) pdObj ).duplicateFrameCount &&
                 invalidRelativeOffsets == ( (PdSmpPortStats) pdObj ).invalidRelativeOffsets &&
                 seqTimeoutCount == ( (PdSmpPortStats) pdObj ).seqTimeoutCount &&
                 abortCnt == ( (PdSmpPortStats) pdObj ).abortCnt &&
                 exchHighCnt == ( (PdSmpPortStats) pdObj ).exchHighCnt &&
                 qfullBusyCnt == ( (PdSmpPortStats) pdObj ).qfullBusyCnt &&
                 exchOverruns == ( (PdSmpPortStats) pdObj ).exchOverruns &&
                 zeroSendBuffCred == ( (PdSmpPortStats) pdObj ).zeroSendBuffCred &&
                 zeroRecvBuffCred == ( (PdSmpPortStats) pdObj ).zeroRecvBuffCred && 
                 cpuUtil == ( (PdSmpPortStats) pdObj ).cpuUtil );
    }


    @Override
    public String toString( ) {
        // Prints the stored representations rather than the getter results: KB and time as blocks,
        // bandwidth and utilization in hundredths, and cpuUtil possibly as a weighted sum. For
        // example CKDSKB=2 stands for 256 via getCKDSendKb.
        return (super.toString( ) + " (CKDSIO=" + iCkdSendIos +
                ", CKDRIO=" + iCkdRecvIos + ", CKDSKB=" + iCkdSendKb +
                ", CKDRKB=" + iCkdRecvKb + ", CKDST=" + iCkdSendTime +
                ", CKDRT=" + iCkdRecvTime + "  PPRCSIO=" + iPprcSendIos + ", PPRCRIO=" + iPprcRecvIos +
                ", PPRCSKB=" + iPprcSendKb + ", PPRCRKB=" + iPprcRecvKb +
                ", PPRCST=" + iPprcSendTime + ", PPRCRT=" + iPprcRecvTime +
                ", SENDBDW=" + sSendBandPerc + ", RECVBDW=" + sRecvBandPerc +
                ", SENDUTL=" + sSendUtilPerc + ", RECVUTL=" + sRecvUtilPerc +
                ", ERRFRAMES=" + errorFrames + ", LNKFAIL=" + linkFailures + 
                ", LSYNC=" + lossOfSyncCount + ", LSIG=" + lossOfSignalCount + 
                ", CRCERR=" + crcErrors + ", PSPERR=" + primitiveSeqPrtErrCnt + 
                ", ITWRD=" + invalidTransmissionWords + ", LRSENT=" + linkResetsTransmitted + 
                ", LRRECV=" + linkResetsReceived + ", OODATA=" + outOfOrderdataCount + 
                ", OOACK=" + outOfOrderAckCount + ", DUPFRAME=" + duplicateFrameCount + 
                ", IROFF=" + invalidRelativeOffsets + ", SEQTO=" + seqTimeoutCount +
                ", ABORT=" + abortCnt + ", EXHIGH=" + exchHighCnt +
                ", BUSY=" + qfullBusyCnt + ", OVERRUN=" + exchOverruns +
                ", SENDZBC=" + zeroSendBuffCred + ", RECVZBC=" + zeroRecvBuffCred +
                ", CPUUTIL=" + cpuUtil + ")");
    }
    
    // -1 marks an unavailable counter; the delta is then unavailable too
    public static long delta32( long lCntr1, long lCntr2 ) {
        // Because this method is static, it hides rather than overrides the base delta32.
        // Unqualified calls in computePortDelta resolve here, and the class prefix below reaches
        // the base version. For example delta32(-1, 500) returns -1 without calling the base
        // method.
        if(lCntr1 == -1 || lCntr2 == -1)
        	return -1;
        else	
        	return  PdPerfStatsData.delta32( lCntr1, lCntr2 );
    }

}
