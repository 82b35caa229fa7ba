/*
 * Holds one Fibre Channel port's counters for one interval on top of PdPerfStatsData, and turns
 * raw samples into interval figures. computeDelta differences the counters of a second sample
 * against this one, and can swap so that the second sample holds the deltas. summarizeStats folds
 * another sample into this one by summing counters and taking the larger peak rate. Both methods
 * run the parent's version first, and only when the argument is this same class. They then cast
 * the argument to PdSmpFcPortStats without a check. isEmpty and isValid test the same set of
 * counters, and most mutators synchronize on the object's monitor together with the delta and
 * summary code.
 */
package com.ibm.srm.dc.common.perf.stats;

import com.ibm.srm.dc.common.datamodel.ComponentId;
import com.ibm.srm.dc.common.datamodel.PdPerfStatsData;
import com.ibm.srm.dc.common.perf.PerfTimestamp;
import com.ibm.srm.utils.logging.ITracer;

/**
 * Data format for SMP FC Stats
 */

public class PdSmpFcPortStats extends PdPerfStatsData
{
    /**
     * Port identity fields (portWwn, portType, portSpeed). They are never summed or differenced:
     * summarizeSmpFc and computeFcPortDelta copy them straight from the other sample, so the last
     * sample passed in wins.
     */
    private String portWwn ;
    private String portType ;
    private long portSpeed ;
    /**
     * Operational status, handled like the identity fields: copied rather than combined, and left
     * out of isEmpty and isValid.
     */
    private int iOpStats;
    /**
     * Every long field from here down to lBadEOFCRC is tested in isEmpty and isValid. Apart from
     * the two peak rates below, each is summed in summarizeSmpFc and differenced in
     * computeFcPortDelta.
     */
    private long lSendByte;
    private long lRecvByte;
    private long lSendFrms;
    private long lRecvFrms;
    /**
     * The peak transmit and receive rates are combined with Math.max in summaries. In
     * computeFcPortDelta they are never differenced, only copied.
     */
    private long lPkTxRate;
    private long lPkRxRate;
    private long lLip;
    private long lNCnt;
    private long lErrFrm;
    private long lDmpFrm;
    private long lLkFail;
    private long lLossSyncCnt;
    private long lLossSigCnt;
    private long lCrcErr;
    private long lPSeqPErrCnt;
    private long lInvalidTWord;
    private long lFrm2Short;
    private long lFrm2Long;
    private long lAddErr;
    private long lBfCdtNtPrvd;
    private long lBfCdtNtRcvd;
    private long lDelErr;
    private long lDispErr;
    private long lLkRstPrvd;
    private long lLkRstRcvd;
    private long lDiscFrms;
    private long lInvalidOSet;
    private long lFbsyFrm;
    private long lPbsyFrm;
    private long lFrjtFrm;
    private long lPrjtFrm;
    /**
     * A value of -1 here has its own rule in computeFcPortDelta: when this object holds -1 and the
     * other sample does not, the interval delta is forced to 0.
     */
    private long lBBCreditZero;
    private long lC3SendTOs;
    private long lC3RecvTOs;
    private long lRdyPrio;
    /**
     * Filled from the constructor argument named lFLAPS.
     */
    private long lStateChanges;
    private long lBadEOFCRC;

    /**
     * Kept here as well as being passed to the parent constructor, so the copy constructor can
     * carry it over.
     */
    private ITracer itracer;

    /**
     * Required since we are implementing Serializable
     */
    static final long serialVersionUID = 6507027426017243813L ;


    /**
     * Builds an empty sample: identity strings are "", and every counter and the status are 0.
     * With these values the field checks in isEmpty all pass, so the result depends only on
     * super.isEmpty.
     */
    public PdSmpFcPortStats(ITracer _itracer)
    {
        super(_itracer) ;
        // Every constructor sets summary level 1 right after the parent constructor, so the parent
        // cannot leave a different level in place.
        setSummLevel((short) 1);
        itracer        = _itracer ;
        // Empty strings rather than null, so string concatenation and callers of the getters see a
        // value even before a sample is loaded.
        portWwn        = "" ;
        portType       = "" ;
        portSpeed      = 0L ;
        iOpStats       = 0;
        lSendByte      = 0;
        lRecvByte      = 0;
        lRecvFrms      = 0;
        lSendFrms      = 0;
        lPkRxRate      = 0;
        lPkTxRate      = 0;
        lFrjtFrm       = 0;
        lFbsyFrm       = 0;
        lDiscFrms      = 0;
        lBBCreditZero  = 0;
        lPrjtFrm       = 0;
        lPbsyFrm       = 0;
        lInvalidOSet   = 0;
        lLkRstRcvd     = 0;
        lLkRstPrvd     = 0;
        lDispErr       = 0;
        lDelErr        = 0;
        lBfCdtNtRcvd   = 0;
        lBfCdtNtPrvd   = 0;
        lAddErr        = 0;
        lFrm2Long      = 0;
        lFrm2Short     = 0;
        lInvalidTWord  = 0;
        lPSeqPErrCnt   = 0;
        lCrcErr        = 0;
        lLossSigCnt    = 0;
        lLossSyncCnt   = 0;
        lLkFail        = 0;
        lDmpFrm        = 0;
        lErrFrm        = 0;
        lNCnt          = 0;
        lLip           = 0;
        lBadEOFCRC     = 0;
        lStateChanges  = 0;
        lRdyPrio       = 0;
        lC3RecvTOs     = 0;
        lC3SendTOs     = 0;
    }


    /**
     * Simple constructor for hierarchical Performance Summarization statistics.
     * @param ptsTime
     * @param iIntervalLen
     * @param cidComp
     * @param sPortWwn
     * @param sPortType
     * @param iPortSpeed
     * @param iOPSTATS
     * @param lSBYT
     * @param lRBYT
     * @param lSFRM
     * @param lRFRM
     * @param lPTRATE
     * @param lPRRATE
     * @param lLIP
     * @param lNCNT
     * @param lEFRM
     * @param lDFRM
     * @param lLFAIL
     * @param lLSCNT
     * @param lLSIGCNT
     * @param lCERR
     * @param lPSPECNT
     * @param lITWORD
     * @param lFTSHORT
     * @param lFTLONG
     * @param lAERR
     * @param lBCNPRVD
     * @param lBCNRCVD
     * @param lDERR
     * @param lDISP
     * @param lLRPRVD
     * @param lLRRCVD
     * @param lDISC
     * @param lIO
     * @param lFBSYFRM
     * @param lPBSYFRM
     * @param lFRJTFRM
     * @param lPRJTFRM
     * @param lBBCRDTZERO
     * @param lC3STOs
     * @param lC3RTOs
     * @param lRDYPRI
     * @param lFLAPS
     * @param lBEOFCRC
     * @param itracer
     */
    public PdSmpFcPortStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, String sPortWwn,
            String sPortType,
            long iPortSpeed,
            int  iOPSTATS,
            long lSBYT,
            long lRBYT,
            long lSFRM,
            long lRFRM,
            long lPTRATE,
            long lPRRATE,
            long lLIP,
            long lNCNT,
            long lEFRM,
            long lDFRM,
            long lLFAIL,
            long lLSCNT,
            long lLSIGCNT,
            long lCERR,
            long lPSPECNT,
            long lITWORD,
            long lFTSHORT,
            long lFTLONG,
            long lAERR,
            long lBCNPRVD,
            long lBCNRCVD,
            long lDERR,
            long lDISP,
            long lLRPRVD,
            long lLRRCVD,
            long lDISC,
            long lIO,
            long lFBSYFRM,
            long lPBSYFRM,
            long lFRJTFRM,
            long lPRJTFRM,
            long lBBCRDTZERO,
            long lC3STOs,
            long lC3RTOs,
            long lRDYPRI,
            long lFLAPS,
            long lBEOFCRC,
            ITracer itracer
    )
    {
        
        // Arguments are matched to fields by position alone, and most are plain longs, so swapping
        // two arguments still compiles and silently stores a value in the wrong counter. For
        // example, lDISP fills lDispErr, lDISC fills lDiscFrms and lIO fills lInvalidOSet.
        super(ptsTime, iIntervalLen, cidComp, itracer) ;
        setSummLevel((short) 1);
        this.itracer  = itracer ;
        portWwn       = sPortWwn ;
        portType      = sPortType ;
        portSpeed     = iPortSpeed ;
        iOpStats      = iOPSTATS ;
        lSendByte     = lSBYT ;
        lRecvByte     = lRBYT ;
        lSendFrms     = lSFRM ;
        lRecvFrms     = lRFRM ;
        lPkTxRate     = lPTRATE;
        lPkRxRate     = lPRRATE;
        lLip          = lLIP ;
        lNCnt         = lNCNT ;
        lErrFrm       = lEFRM ;
        lDmpFrm       = lDFRM ;
        lLkFail       = lLFAIL ;
        lLossSyncCnt  = lLSCNT  ;
        lLossSigCnt   = lLSIGCNT ;
        lCrcErr       = lCERR ;
        lPSeqPErrCnt  = lPSPECNT ;
        lInvalidTWord = lITWORD ;
        lFrm2Short    = lFTSHORT ;
        lFrm2Long     = lFTLONG ;
        lAddErr       = lAERR ;
        lBfCdtNtPrvd  = lBCNPRVD ;
        lBfCdtNtRcvd  = lBCNRCVD ;
        lDelErr       = lDERR  ;
        lDispErr      = lDISP ;
        lLkRstPrvd    = lLRPRVD ;
        lLkRstRcvd    = lLRRCVD  ;
        lDiscFrms     = lDISC ;
        lInvalidOSet  = lIO ;
        lFbsyFrm      = lFBSYFRM ;
        lPbsyFrm      = lPBSYFRM ;
        lFrjtFrm      = lFRJTFRM ;
        lPrjtFrm      = lPRJTFRM ;
        lBBCreditZero = lBBCRDTZERO ;
        lC3SendTOs    = lC3STOs ;
        lC3RecvTOs    = lC3RTOs ;
        lRdyPrio      = lRDYPRI ;
        // The parameter lFLAPS lands in lStateChanges, and lRDYPRI just above lands in lRdyPrio.
        lStateChanges = lFLAPS ;
        lBadEOFCRC    = lBEOFCRC ;
    }


    /**
     * Copy Constructor
     */
    public PdSmpFcPortStats(PdSmpFcPortStats pd)
    {
        // The parent copy runs first; this class then copies every one of its own fields, tracer
        // included, so the new object compares equal field by field with pd.
        super(pd) ;
        setSummLevel((short) 1);
        
        itracer         = pd.itracer ;
        iOpStats        = pd.iOpStats ;
        portWwn         = pd.portWwn ;
        portType        = pd.portType ;
        portSpeed       = pd.portSpeed ;
        lSendByte       = pd.lSendByte ;
        lRecvByte       = pd.lRecvByte ;
        lSendFrms       = pd.lSendFrms ;
        lRecvFrms       = pd.lRecvFrms ;
        lPkTxRate       = pd.lPkTxRate ;
        lPkRxRate       = pd.lPkRxRate ;
        lLip            = pd.lLip ;
        lNCnt           = pd.lNCnt ;
        lErrFrm         = pd.lErrFrm ;
        lDmpFrm         = pd.lDmpFrm ;
        lLkFail         = pd.lLkFail ;
        lLossSyncCnt    = pd.lLossSyncCnt ;
        lLossSigCnt     = pd.lLossSigCnt ;
        lCrcErr         = pd.lCrcErr ;
        lPSeqPErrCnt    = pd.lPSeqPErrCnt ;
        lInvalidTWord   = pd.lInvalidTWord ;
        lFrm2Short      = pd.lFrm2Short ;
        lFrm2Long       = pd.lFrm2Long ;
        lAddErr         = pd.lAddErr ;
        lBfCdtNtPrvd    = pd.lBfCdtNtPrvd ;
        lBfCdtNtRcvd    = pd.lBfCdtNtRcvd ;
        lDelErr         = pd.lDelErr ;
        lDispErr        = pd.lDispErr ;
        lLkRstPrvd      = pd.lLkRstPrvd ;
        lLkRstRcvd      = pd.lLkRstRcvd ;
        lDiscFrms       = pd.lDiscFrms ;
        lInvalidOSet    = pd.lInvalidOSet ;
        lFbsyFrm        = pd.lFbsyFrm ;
        lPbsyFrm        = pd.lPbsyFrm ;
        lFrjtFrm        = pd.lFrjtFrm ;
        lPrjtFrm        = pd.lPrjtFrm ;
        lBBCreditZero   = pd.lBBCreditZero ;
        lC3SendTOs      = pd.lC3SendTOs ;
        lC3RecvTOs      = pd.lC3RecvTOs ;
        lRdyPrio        = pd.lRdyPrio ;
        lStateChanges   = pd.lStateChanges ;
        lBadEOFCRC      = pd.lBadEOFCRC ;
    }


    /**
     * Plain accessors follow. None of the getters is synchronized, so a read can run while
     * summarizeStats or computeDelta on another thread is partway through updating the counters.
     */
    public final int getOpStatus()
    {
        return iOpStats ;
    }

    /**
     * The port identity accessors here and their setters below are the only unsynchronized
     * setters. Every other setter locks the object.
     */
    public long getPortSpeed()
    {
        return portSpeed ;
    }

    public String getPortType()
    {
        return portType ;
    }

    public String getPortWwn()
    {
        return portWwn ;
    }

    /**
     * Returns the raw peak value, the same one getPeakTxKbRate returns.
     */
    public final long getPeakTxRate()
    {
        return lPkTxRate ;
    }

    public final long getPeakRxRate()
    {
        return lPkRxRate ;
    }

    public final long getNosCnt()
    {
        return lNCnt ;
    }

    public final long getErrFrame()
    {
        return lErrFrm ;
    }

    public final  long getDumpFrame()
    {
        return lDmpFrm ;
    }

    public final  long getLinkFail()
    {
        return lLkFail ;
    }

    public final long getLossSyncCnt()
    {
        return lLossSyncCnt ;
    }

    public final long getLossSigCnt()
    {
        return lLossSigCnt ;
    }

    /**
     * Same field as getCrcErr further down.
     */
    public final long getTotalCrcErr()
    {
        return lCrcErr ;
    }

    public final long getPSeqErrCnt()
    {
        return lPSeqPErrCnt ;
    }

    public final long getInvalidTransWrd()
    {
        return lInvalidTWord ;
    }

    public final long getFrm2Short()
    {
        return lFrm2Short ;
    }

    public final long getFrm2Long()
    {
        return lFrm2Long ;
    }

    public final long getAddrErr()
    {
        return lAddErr ;
    }

    public final long getBufCrdtNtPrvd()
    {
        return lBfCdtNtPrvd ;
    }

    public final long getBufCrdtNtRcvd()
    {
        return lBfCdtNtRcvd ;
    }

    public final long getDelErr()
    {
        return lDelErr;
    }

    public final long getLkRstPrvd()
    {
        return lLkRstPrvd;
    }

    public final long getLkRstRcvd()
    {
        return lLkRstRcvd ;
    }

    public final long getInvdOrdSet()
    {
        return lInvalidOSet;
    }

    public final long getPbsyFrm()
    {
        return lPbsyFrm;
    }

    public final long getPrjtFrm()
    {
        return lPrjtFrm;
    }

    public final long getBBCreditZero()
    {
        return lBBCreditZero ;
    }

    public final long getClsSendTimeouts()
    {
        return lC3SendTOs ;
    }

    public final long getClsRecvTimeouts()
    {
        return lC3RecvTOs ;
    }

    public final long getRdyPriorityOverrides()
    {
        return lRdyPrio ;
    }

    public final long getStateChanges()
    {
        return lStateChanges ;
    }

    public final long getBadEOFCRC()
    {
        return lBadEOFCRC ;
    }

    /**
     * Counter setters are synchronized on the object, the same monitor held by summarizeStats and
     * computeDelta. A set therefore cannot interleave with a summary or delta pass on the same
     * object.
     */
    public synchronized void setOpStatus(int iOPSTATS)
    {
        iOpStats = iOPSTATS ;
    }

    /**
     * Not synchronized, unlike the counter setters.
     */
    public void setPortSpeed(long speed)
    {
        this.portSpeed = speed ;
    }

    public void setPortType(String type)
    {
        this.portType = type ;
    }

    public void setPortWwn(String wwpn)
    {
        this.portWwn = wwpn ;
    }

    public synchronized void setPeakTxRate(long lPTRATE)
    {
        lPkTxRate = lPTRATE ;
    }

    public synchronized void setPeakRxRate(long lPRRATE)
    {
        lPkRxRate = lPRRATE ;
    }

    public synchronized void setNosCnt(long lNCNT)
    {
        lNCnt = lNCNT ;
    }

    public synchronized void setErrFrame(long lEFRM)
    {
        lErrFrm = lEFRM ;
    }

    public synchronized void setDumpFrame(long lDFRM)
    {
        lDmpFrm = lDFRM ;
    }

    public synchronized void setLinkFail(long lLFAIL)
    {
        lLkFail = lLFAIL ;
    }

    public synchronized void setLossSyncCnt(long lLSCNT)
    {
        lLossSyncCnt = lLSCNT ;
    }

    public synchronized  void setLossSigCnt(long lLSGCNT)
    {
        lLossSigCnt = lLSGCNT ;
    }

    public synchronized void setTotalCrcErr(long lCERR)
    {
        lCrcErr = lCERR ;
    }

    public synchronized void setPSeqErrCnt(long lPSPERR)
    {
        lPSeqPErrCnt = lPSPERR ;
    }

    public synchronized void setInvalidTransWrd(long lITWORD)
    {
        lInvalidTWord = lITWORD ;
    }

    public synchronized void setFrm2Short(long lF2SHORT)
    {
        lFrm2Short = lF2SHORT ;
    }

    public synchronized void setFrm2Long(long lF2LONG)
    {
        lFrm2Long = lF2LONG ;
    }

    public synchronized void setAddrErr(long lAERR)
    {
        lAddErr = lAERR ;
    }

    public synchronized void setBufCrdtNtPrvd(long lBCNPRVD)
    {
        lBfCdtNtPrvd = lBCNPRVD;
    }

    public synchronized void setBufCrdtNtRcvd(long lBCNRCVD)
    {
        lBfCdtNtRcvd = lBCNRCVD ;
    }

    public synchronized void setDelErr(long lDERR)
    {
        lDelErr = lDERR ;
    }

    public synchronized void setLkRstPrvd(long lLRT)
    {
        lLkRstPrvd = lLRT ;
    }

    public synchronized void setLkRstRcvd(long lLRR)
    {
        lLkRstRcvd = lLRR ;
    }

    public synchronized void setInvdOrdSet(long lIOS)
    {
        lInvalidOSet = lIOS ;
    }

    public synchronized void setPbsyFrm(long lPF)
    {
        lPbsyFrm = lPF ;
    }

    public synchronized void setPrjtFrm(long lPF)
    {
        lPrjtFrm = lPF ;
    }

    public synchronized void setBBCreditZero(long lcreditZero)
    {
        lBBCreditZero = lcreditZero;
    }

    public synchronized void setClsSendTimeouts(long lc3timeouts)
    {
        lC3SendTOs = lc3timeouts ;
    }

    public synchronized void setClsRecvTimeouts(long lc3timeouts)
    {
        lC3RecvTOs = lc3timeouts ;
    }

    public synchronized void setRdyPriorityOverrides(long lNewCnt)
    {
        lRdyPrio = lNewCnt ;
    }

    public synchronized void setStateChanges(long lNewCnt)
    {
        lStateChanges = lNewCnt ;
    }

    public synchronized void setBadEOFCRC(long lBdEOFCRC)
    {
        lBadEOFCRC = lBdEOFCRC ;
    }


    /**
     * Sums three fields using the two-argument sumField.
     * @param lOp1
     * @param lOp2
     * @param lOp3
     * @return sum of lOp1 plus lOp2 plus lOp3
     */
    public static long sumField(long lOp1, long lOp2, long lOp3)
    {
        // Nests the two-argument sumField inherited from the parent, so whatever rule that method
        // applies to each pair also applies here. sumField(1, 2, 3) evaluates as
        // sumField(sumField(1, 2), 3).
        return sumField(sumField(lOp1, lOp2), lOp3) ;
    }

    /**
     * Both arms of the conditional yield lSum, so the result is lSendByte unchanged: 2048 gives
     * 2048, and -1 gives -1.
     */
    public long getSendKb() {
        long lSum =  lSendByte;
        return (lSum <= 0 ? lSum : (lSum));
    }


    public long getRecvKb() {
        long lSum = lRecvByte;
        return (lSum <= 0 ? lSum : (lSum));
    }

    public long getSendFrms() {
        return lSendFrms;
    }

    public long getRecvFrms() {
        return lRecvFrms;
    }

    /**
     * As with getSendKb, both arms return the field itself. The result equals getPeakTxRate.
     */
    public long getPeakTxKbRate() {
        return(lPkTxRate <= 0 ? lPkTxRate : (lPkTxRate));
    }

    public long getPeakRxKbRate() {
        return(lPkRxRate <= 0 ? lPkRxRate : (lPkRxRate));
    }

    public long getDiscFrms() {
        return(lDiscFrms);
    }

    /**
     * Same field as getTotalCrcErr.
     */
    public final long getCrcErr() {
        return(lCrcErr);
    }

    public long getLipCnt() {
        return(lLip);
    }

    /**
     * Returns the counter stored in lDispErr, which toString labels EDISP.
     */
    public long getEncodeErr() {
        return(lDispErr);
    }

    public long getFbsyFrm() {
        return(lFbsyFrm);
    }

    public long getFrjtFrm() {
        return(lFrjtFrm);
    }


    /**
     * True only when every counter in this class is exactly 0 and the parent reports empty. Status
     * and port identity are ignored, so a sample with a WWN but all-zero counters still counts as
     * empty. A counter holding -1 makes the sample non-empty.
     */
    @Override
    public boolean isEmpty()
    {
        return lSendByte   == 0 && lRecvByte   == 0
                && lSendFrms     == 0 && lRecvFrms      == 0
                && lPkTxRate     == 0 && lPkRxRate      == 0
                && lLip          == 0 && lNCnt          == 0
                && lErrFrm       == 0 && lDmpFrm        == 0
                && lLkFail       == 0 && lLossSyncCnt   == 0
                && lLossSigCnt   == 0 && lCrcErr        == 0
                && lPSeqPErrCnt  == 0 && lInvalidTWord  == 0
                && lFrm2Short    == 0 && lFrm2Long      == 0
                && lAddErr       == 0 && lBfCdtNtPrvd   == 0
                && lBfCdtNtRcvd  == 0 && lDelErr     == 0
                && lDispErr      == 0 && lLkRstPrvd     == 0
                && lLkRstRcvd    == 0 && lDiscFrms      == 0
                && lInvalidOSet == 0 && lFbsyFrm        == 0
                && lPbsyFrm     == 0 && lFrjtFrm        == 0
                && lPrjtFrm     == 0 && lBBCreditZero   == 0
                && lC3SendTOs   == 0 && lC3RecvTOs      == 0
                && lRdyPrio     == 0 && lStateChanges   == 0
                && lBadEOFCRC   == 0
                && super.isEmpty() ;
    }


    /**
     * Checks that a reference sample is ahead of this one. For every counter, including the peak
     * rates, the reference must hold -1 or a strictly greater value. For example, this lSendByte
     * 100 with reference 150 passes, reference 100 fails because the test is strict, and reference
     * -1 passes. The && chain stops at the first failing term.
     */
    @Override
    public boolean isValid(PdPerfStatsData pdRef)
    {
        // The cast throws ClassCastException if pdRef is another PdPerfStatsData subtype. Status
        // and port identity are not compared.
        PdSmpFcPortStats pfcs = (PdSmpFcPortStats)pdRef ;
        boolean bRet = super.isValid(pfcs)
                && (pfcs.lSendByte       == -1 || pfcs.lSendByte       > lSendByte)
                && (pfcs.lRecvByte       == -1 || pfcs.lRecvByte       > lRecvByte)
                && (pfcs.lSendFrms       == -1 || pfcs.lSendFrms       > lSendFrms)
                && (pfcs.lRecvFrms       == -1 || pfcs.lRecvFrms       > lRecvFrms)
                && (pfcs.lPkTxRate       == -1 || pfcs.lPkTxRate       > lPkTxRate)
                && (pfcs.lPkRxRate       == -1 || pfcs.lPkRxRate       > lPkRxRate)
                && (pfcs.lLip            == -1 || pfcs.lLip            > lLip)
                && (pfcs.lNCnt           == -1 || pfcs.lNCnt           > lNCnt)
                && (pfcs.lErrFrm         == -1 || pfcs.lErrFrm         > lErrFrm)
                && (pfcs.lDmpFrm         == -1 || pfcs.lDmpFrm         > lDmpFrm)
                && (pfcs.lLkFail         == -1 || pfcs.lLkFail         > lLkFail)
                && (pfcs.lLossSyncCnt    == -1 || pfcs.lLossSyncCnt    > lLossSyncCnt)
                && (pfcs.lLossSigCnt     == -1 || pfcs.lLossSigCnt     > lLossSigCnt)
                && (pfcs.lCrcErr         == -1 || pfcs.lCrcErr         > lCrcErr)
                && (pfcs.lPSeqPErrCnt    == -1 || pfcs.lPSeqPErrCnt    > lPSeqPErrCnt)
                && (pfcs.lInvalidTWord   == -1 || pfcs.lInvalidTWord   > lInvalidTWord)
                && (pfcs.lFrm2Short      == -1 || pfcs.lFrm2Short      > lFrm2Short)
                && (pfcs.lFrm2Long       == -1 || pfcs.lFrm2Long       > lFrm2Long)
                && (pfcs.lAddErr         == -1 || pfcs.lAddErr         > lAddErr)
                && (pfcs.lBfCdtNtPrvd    == -1 || pfcs.lBfCdtNtPrvd    > lBfCdtNtPrvd)
                && (pfcs.lBfCdtNtRcvd    == -1 || pfcs.lBfCdtNtRcvd    > lBfCdtNtRcvd)
                && (pfcs.lDelErr         == -1 || pfcs.lDelErr         > lDelErr)
                && (pfcs.lDispErr        == -1 || pfcs.lDispErr        > lDispErr)
                && (pfcs.lLkRstPrvd      == -1 || pfcs.lLkRstPrvd      > lLkRstPrvd)
                && (pfcs.lLkRstRcvd      == -1 || pfcs.lLkRstRcvd      > lLkRstRcvd)
                && (pfcs.lDiscFrms       == -1 || pfcs.lDiscFrms       > lDiscFrms)
                && (pfcs.lInvalidOSet    == -1 || pfcs.lInvalidOSet    > lInvalidOSet)
                && (pfcs.lFbsyFrm        == -1 || pfcs.lFbsyFrm        > lFbsyFrm)
                && (pfcs.lPbsyFrm        == -1 || pfcs.lPbsyFrm        > lPbsyFrm)
                && (pfcs.lFrjtFrm        == -1 || pfcs.lFrjtFrm        > lFrjtFrm)
                && (pfcs.lPrjtFrm        == -1 || pfcs.lPrjtFrm        > lPrjtFrm)
                && (pfcs.lBBCreditZero   == -1 || pfcs.lBBCreditZero   > lBBCreditZero)
                && (pfcs.lC3SendTOs      == -1 || pfcs.lC3SendTOs      > lC3SendTOs)
                && (pfcs.lC3RecvTOs      == -1 || pfcs.lC3RecvTOs      > lC3RecvTOs)
                && (pfcs.lRdyPrio        == -1 || pfcs.lRdyPrio        > lRdyPrio)
                && (pfcs.lStateChanges   == -1 || pfcs.lStateChanges   > lStateChanges)
                && (pfcs.lBadEOFCRC      == -1 || pfcs.lBadEOFCRC      > lBadEOFCRC) ;
        return bRet;
    }


    /**
     * The parent summary runs only when pd is this class. In every case summarizeSmpFc then casts
     * pd. Because the whole call holds this object's monitor, the parent and subclass fields are
     * updated together as one step.
     */
    @Override
    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {
        //Summarize Parent first
        if (pd instanceof PdSmpFcPortStats)
        {
            super.summarizeStats(pd);
        }
        return summarizeSmpFc((PdSmpFcPortStats) pd);
    }

    /**
     * Folds pd into this object. Its result is true when pd carried data and false when
     * pd.isEmpty() holds; this object is updated in both cases.
     */
    private synchronized boolean summarizeSmpFc(PdSmpFcPortStats pd)
    {
        //Non summarized (same accross interval) fields
        iOpStats = pd.iOpStats;
        // Identity fields take pd's values rather than being combined. After summarizing samples A
        // then B, the WWN, type and speed are B's.
        portWwn  = pd.portWwn;
        portType = pd.portType;
        portSpeed= pd.portSpeed;

        // Ordinary counters go through the parent's sumField, which decides how values such as -1
        // are treated.
        lSendByte = sumField(lSendByte, pd.lSendByte);
        lRecvByte = sumField(lRecvByte, pd.lRecvByte);
        lSendFrms = sumField(lSendFrms, pd.lSendFrms);
        lRecvFrms = sumField(lRecvFrms, pd.lRecvFrms);
        // Peaks are not added: the larger one is kept. Peaks of 40 and 55 give 55, and -1 with 30
        // gives 30.
        lPkTxRate = Math.max(pd.lPkTxRate, lPkTxRate);
        lPkRxRate = Math.max(pd.lPkRxRate, lPkRxRate);
        lLip = sumField(lLip, pd.lLip);
        lNCnt = sumField(lNCnt, pd.lNCnt);
        lErrFrm = sumField(lErrFrm, pd.lErrFrm);
        lDmpFrm = sumField(lDmpFrm, pd.lDmpFrm);
        lLkFail = sumField(lLkFail, pd.lLkFail);
        lLossSyncCnt = sumField(lLossSyncCnt, pd.lLossSyncCnt);
        lLossSigCnt = sumField(lLossSigCnt, pd.lLossSigCnt);
        lCrcErr = sumField(lCrcErr, pd.lCrcErr);
        lPSeqPErrCnt = sumField(lPSeqPErrCnt, pd.lPSeqPErrCnt);
        lInvalidTWord = sumField(lInvalidTWord, pd.lInvalidTWord);
        lFrm2Short = sumField(lFrm2Short, pd.lFrm2Short);
        lFrm2Long = sumField(lFrm2Long, pd.lFrm2Long);
        lAddErr = sumField(lAddErr, pd.lAddErr);
        lBfCdtNtPrvd = sumField(lBfCdtNtPrvd, pd.lBfCdtNtPrvd);
        lBfCdtNtRcvd = sumField(lBfCdtNtRcvd, pd.lBfCdtNtRcvd);
        lDelErr = sumField(lDelErr, pd.lDelErr);
        lDispErr = sumField(lDispErr, pd.lDispErr);
        lLkRstPrvd = sumField(lLkRstPrvd, pd.lLkRstPrvd);
        lLkRstRcvd = sumField(lLkRstRcvd, pd.lLkRstRcvd);
        lDiscFrms = sumField(lDiscFrms, pd.lDiscFrms);
        lInvalidOSet = sumField(lInvalidOSet, pd.lInvalidOSet);
        lFbsyFrm = sumField(lFbsyFrm, pd.lFbsyFrm);
        lPbsyFrm = sumField(lPbsyFrm, pd.lPbsyFrm);
        lFrjtFrm = sumField(lFrjtFrm, pd.lFrjtFrm);
        lPrjtFrm = sumField(lPrjtFrm, pd.lPrjtFrm);
        lBBCreditZero = sumField(lBBCreditZero, pd.lBBCreditZero);
        lC3SendTOs = sumField(lC3SendTOs, pd.lC3SendTOs);
        lC3RecvTOs = sumField(lC3RecvTOs, pd.lC3RecvTOs);
        lRdyPrio = sumField(lRdyPrio, pd.lRdyPrio);
        lStateChanges = sumField(lStateChanges, pd.lStateChanges);
        lBadEOFCRC = sumField(lBadEOFCRC, pd.lBadEOFCRC);

        // Uses pd.isEmpty(), which includes the parent's emptiness check, so the result reflects
        // the incoming sample, not the merged one.
        return (pd.isEmpty() ? false : true);
    }


    /**
     * Delta calculation for SMI Port Stats
     * 
     * @param pdRaw
     * @param bSwitch
     */
    @Override
    public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwitch)
    {
        //Calculate Parent First
        if (pdRaw instanceof PdSmpFcPortStats)
        {
            // Parent delta first, as in summarizeStats. A pdRaw of another type skips the parent
            // and then fails the cast below.
            super.computeDelta(pdRaw, bSwitch);
        }
        
        // bSwitch decides which object receives the differences; see computeFcPortDelta.
        computeFcPortDelta((PdSmpFcPortStats) pdRaw, bSwitch);
    }


    /**
     * Differences each counter of pecs against this object's value through the parent's delta64 or
     * delta32. Each counter's choice of helper is fixed in the code, and a copy-paste mistake
     * between the two will not be caught by the compiler. All deltas are held in locals before any
     * field is written. This matters because the swap branch overwrites both objects, and
     * computing a delta afterwards would difference a value against itself.
     */
    private synchronized void computeFcPortDelta(PdSmpFcPortStats pecs
                                                  , boolean bSwap)
    {
        // Status and identity always come from pecs, whichever way the swap goes, and are never
        // differenced.
        iOpStats    = pecs.iOpStats;
        portWwn     = pecs.portWwn;
        portType    = pecs.portType;
        portSpeed   = pecs.portSpeed;

        // This counter is differenced with delta64 like its neighbouring counters.
        long lRDYPRIO = delta64(pecs.lRdyPrio, lRdyPrio);
        long lSFRM    = delta64(pecs.lSendFrms, lSendFrms);
        long lRFRM    = delta64(pecs.lRecvFrms, lRecvFrms);
        long lCFDD    = delta64(pecs.lDiscFrms, lDiscFrms);
        long lSBYT    = delta64(pecs.lSendByte, lSendByte);
        long lRBYT    = delta64(pecs.lRecvByte, lRecvByte);
        // From here the link-error and frame-reject counters go through delta32, while the
        // frame/byte totals above and the sequence, transmission-word, frame-length, disparity,
        // ordered-set, credit-zero, timeout, state-change and EOF counters use delta64.
        long lLIP     = delta32(pecs.lLip, lLip);
        long lNCNT    = delta32(pecs.lNCnt, lNCnt);
        long lEFRM    = delta32(pecs.lErrFrm, lErrFrm);
        long lDFRM    = delta32(pecs.lDmpFrm, lDmpFrm);
        long lLFAIL   = delta32(pecs.lLkFail, lLkFail);
        long lLSCNT   = delta32(pecs.lLossSyncCnt, lLossSyncCnt);
        long lLSIGCNT = delta32(pecs.lLossSigCnt, lLossSigCnt);
        long lCERR    = delta32(pecs.lCrcErr, lCrcErr);
        long lPSPECNT = delta64(pecs.lPSeqPErrCnt, lPSeqPErrCnt);
        long lITWORD  = delta64(pecs.lInvalidTWord, lInvalidTWord);
        long lFTSHORT = delta64(pecs.lFrm2Short, lFrm2Short);
        long lFTLONG  = delta64(pecs.lFrm2Long, lFrm2Long);
        long lAERR    = delta32(pecs.lAddErr, lAddErr);
        long lBCNPRVD = delta32(pecs.lBfCdtNtPrvd, lBfCdtNtPrvd);
        long lBCNRCVD = delta32(pecs.lBfCdtNtRcvd, lBfCdtNtRcvd);
        long lDERR    = delta32(pecs.lDelErr, lDelErr);
        long lDISP    = delta64(pecs.lDispErr, lDispErr);
        long lLRPRVD  = delta32(pecs.lLkRstPrvd, lLkRstPrvd);
        long lLRRCVD  = delta32(pecs.lLkRstRcvd, lLkRstRcvd);
        long lIO      = delta64(pecs.lInvalidOSet, lInvalidOSet);
        long lFBSY    = delta32(pecs.lFbsyFrm, lFbsyFrm);
        long lPBSYFRM = delta32(pecs.lPbsyFrm, lPbsyFrm);
        long lFRJT    = delta32(pecs.lFrjtFrm, lFrjtFrm);
        long lPRJTFRM = delta32(pecs.lPrjtFrm, lPrjtFrm);
        // The peak rates get no local delta: they are carried as raw values in both branches
        // below.
        long lBBCRZERO
        = delta64(pecs.lBBCreditZero, lBBCreditZero);
        long lC3STMOUT= delta64(pecs.lC3SendTOs, lC3SendTOs);
        long lC3RTMOUT= delta64(pecs.lC3RecvTOs, lC3RecvTOs);
        long lFLAPS   = delta64(pecs.lStateChanges, lStateChanges);
        long lBdEOFCRC= delta64(pecs.lBadEOFCRC, lBadEOFCRC);
        
        // If the Bad Credit value isn't sent - then it should be set to zero for intervals
        if (lBBCreditZero == -1 && pecs.lBBCreditZero != -1)
            lBBCRZERO = 0;

        // Swap: this object takes on all of pecs's raw values, peaks included, and pecs is
        // overwritten with the differences.
        if (bSwap)
        {
            lSendFrms     = pecs.lSendFrms;
            lRecvFrms     = pecs.lRecvFrms;
            lDiscFrms     = pecs.lDiscFrms;
            lSendByte     = pecs.lSendByte;
            lRecvByte     = pecs.lRecvByte;
            lPkTxRate     = pecs.lPkTxRate;
            lPkRxRate     = pecs.lPkRxRate;
            lLip          = pecs.lLip;
            lNCnt         = pecs.lNCnt;
            lErrFrm       = pecs.lErrFrm;
            lDmpFrm       = pecs.lDmpFrm;
            lLkFail       = pecs.lLkFail;
            lLossSyncCnt  = pecs.lLossSyncCnt;
            lLossSigCnt   = pecs.lLossSigCnt;
            lCrcErr       = pecs.lCrcErr;
            lPSeqPErrCnt  = pecs.lPSeqPErrCnt;
            lInvalidTWord = pecs.lInvalidTWord;
            lFrm2Short    = pecs.lFrm2Short;
            lFrm2Long     = pecs.lFrm2Long;
            lAddErr       = pecs.lAddErr;
            lBfCdtNtPrvd  = pecs.lBfCdtNtPrvd;
            lBfCdtNtRcvd  = pecs.lBfCdtNtRcvd;
            lDelErr       = pecs.lDelErr;
            lDispErr      = pecs.lDispErr;
            lLkRstPrvd    = pecs.lLkRstPrvd;
            lLkRstRcvd    = pecs.lLkRstRcvd;
            lInvalidOSet  = pecs.lInvalidOSet;
            lFbsyFrm      = pecs.lFbsyFrm;
            lPbsyFrm      = pecs.lPbsyFrm;
            lFrjtFrm      = pecs.lFrjtFrm;
            lPrjtFrm      = pecs.lPrjtFrm;
            lBBCreditZero = pecs.lBBCreditZero;
            lC3SendTOs    = pecs.lC3SendTOs;
            lC3RecvTOs    = pecs.lC3RecvTOs;
            lRdyPrio      = pecs.lRdyPrio;
            lStateChanges = pecs.lStateChanges;
            lBadEOFCRC    = pecs.lBadEOFCRC;

            // pecs keeps its own raw peak rates, since they are not in this list. After the swap,
            // pecs holds deltas for the counters and raw values for the peaks.
            pecs.lSendFrms      = lSFRM;
            pecs.lRecvFrms      = lRFRM;
            pecs.lDiscFrms      = lCFDD;
            pecs.lSendByte      = lSBYT;
            pecs.lRecvByte      = lRBYT;
            pecs.lLip           = lLIP;
            pecs.lNCnt          = lNCNT;
            pecs.lErrFrm        = lEFRM;
            pecs.lDmpFrm        = lDFRM;
            pecs.lLkFail        = lLFAIL;
            pecs.lLossSyncCnt   = lLSCNT;
            pecs.lLossSigCnt    = lLSIGCNT;
            pecs.lCrcErr        = lCERR;
            pecs.lPSeqPErrCnt   = lPSPECNT;
            pecs.lInvalidTWord  = lITWORD;
            pecs.lFrm2Short     = lFTSHORT;
            pecs.lFrm2Long      = lFTLONG;
            pecs.lAddErr        = lAERR;
            pecs.lBfCdtNtPrvd   = lBCNPRVD;
            pecs.lBfCdtNtRcvd   = lBCNRCVD;
            pecs.lDelErr        = lDERR;
            pecs.lDispErr       = lDISP;
            pecs.lLkRstPrvd     = lLRPRVD;
            pecs.lLkRstRcvd     = lLRRCVD;
            pecs.lInvalidOSet   = lIO;
            pecs.lFbsyFrm       = lFBSY;
            pecs.lPbsyFrm       = lPBSYFRM;
            pecs.lFrjtFrm       = lFRJT;
            pecs.lPrjtFrm       = lPRJTFRM;
            // Receives the credit-zero delta after the -1 rule above. For example, this -1 and
            // pecs 500 gives 0, not the delta64 result.
            pecs.lBBCreditZero  = lBBCRZERO;
            pecs.lC3SendTOs     = lC3STMOUT;
            pecs.lC3RecvTOs     = lC3RTMOUT;
            pecs.lRdyPrio       = lRDYPRIO;
            pecs.lStateChanges  = lFLAPS;
            pecs.lBadEOFCRC     = lBdEOFCRC;
        }
        else // No swap: keep the deltas in this object
        {
            // Without a swap, the deltas stay in this object and pecs is left untouched.
            lSendFrms     = lSFRM;
            lRecvFrms     = lRFRM;
            lDiscFrms     = lCFDD;
            lSendByte     = lSBYT;
            lRecvByte     = lRBYT;
            // Peaks are copied raw from pecs rather than differenced, the same as in the swap
            // branch.
            lPkTxRate     = pecs.lPkTxRate;
            lPkRxRate     = pecs.lPkRxRate;
            lLip          = lLIP;
            lNCnt         = lNCNT;
            lErrFrm       = lEFRM;
            lDmpFrm       = lDFRM;
            lLkFail       = lLFAIL;
            lLossSyncCnt  = lLSCNT;
            lLossSigCnt   = lLSIGCNT;
            lCrcErr       = lCERR;
            lPSeqPErrCnt  = lPSPECNT;
            lInvalidTWord = lITWORD;
            lFrm2Short    = lFTSHORT;
            lFrm2Long     = lFTLONG;
            lAddErr       = lAERR;
            lBfCdtNtPrvd  = lBCNPRVD;
            lBfCdtNtRcvd  = lBCNRCVD;
            lDelErr       = lDERR;
            lDispErr      = lDISP;
            lLkRstPrvd    = lLRPRVD;
            lLkRstRcvd    = lLRRCVD;
            lInvalidOSet  = lIO;
            lFbsyFrm      = lFBSY;
            lPbsyFrm      = lPBSYFRM;
            lFrjtFrm      = lFRJT;
            lPrjtFrm      = lPRJTFRM;
            lBBCreditZero = lBBCRZERO;
            lC3SendTOs    = lC3STMOUT;
            lC3RecvTOs    = lC3RTMOUT;
            lRdyPrio      = lRDYPRIO;
            lStateChanges = lFLAPS;
            lBadEOFCRC    = lBdEOFCRC;
        }
    }


    /**
     * Appends this class's fields to the parent text, using short labels: EDISP is lDispErr, DIS
     * is lDiscFrms and NOSCNT is lNCnt. The port WWN, type and speed are not printed.
     */
    @Override
    public String  toString()
    {
        return (super.toString() + "(OPSTATUS=" + iOpStats + ",SB=" + lSendByte
                + ", RB=" + lRecvByte
                + ", SF="       + lSendFrms 
                + ", RF="       + lRecvFrms 
                + ", PTRATE="   + lPkTxRate      
                + ", PRRATE="   + lPkRxRate      
                + ", LIP="      + lLip          
                + ", NOSCNT="   + lNCnt          
                + ", ERRFRM="   + lErrFrm        
                + ", DMPFRM="   + lDmpFrm        
                + ", LINKFAIL=" + lLkFail    
                + ", SYNCCNT="  + lLossSyncCnt 
                + ", SIGCNT="   + lLossSigCnt   
                + ", CRCERR="   + lCrcErr       
                + ", PSPCNT="   + lPSeqPErrCnt   
                + ", INVDTWORD=" + lInvalidTWord
                + ", FRM2SHORT=" + lFrm2Short    
                + ", FRM2LONG=" + lFrm2Long     
                + ", ADDRERR="  + lAddErr       
                + ", BCNPRVD="  + lBfCdtNtPrvd   
                + ", BCNRCVD="  + lBfCdtNtRcvd  
                + ", DERR="     + lDelErr         
                + ", EDISP="    + lDispErr      
                + ", LRPRVD="   + lLkRstPrvd  
                + ", LRRCVD="   + lLkRstRcvd    
                + ", DIS="      + lDiscFrms     
                + ", INVDOSET=" + lInvalidOSet
                + ", FBSY="     + lFbsyFrm      
                + ", PBSYFRM="  + lPbsyFrm        
                + ", FRJT="     + lFrjtFrm      
                + ", PRJTFRM="  + lPrjtFrm        
                + ", lBBCRZERO=" + lBBCreditZero
                + ", lC3SENDTO=" + lC3SendTOs
                + ", lC3RECVTO=" + lC3RecvTOs
                + ", lRDYPRIO=" + lRdyPrio
                + ", lSTATECHGS=" + lStateChanges
                + ", lBadEOFCRC=" + lBadEOFCRC
                + ")");
    }

}
