/*
 * Holds summarized per-port counters for one interval: traffic split into host, disk, local and
 * remote send and receive I/O and KB, two bandwidth figures, and seven link error counters. A new
 * object starts with every field of this class at -1, which marks a value as not reported. It is
 * then filled from a constructor argument list or by repeated summarizeStats calls that fold in
 * PdSmpSvcPortStats samples. Host traffic has no fields here; the host accessors go through the
 * superclass read and write counters. isEmpty, isIdentical and toString each combine this class's
 * fields with the superclass result.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Setters and summarizeStats are synchronized on the instance, while the getters and isEmpty are
 * not.
 */
public class PdSumSvcPortStats extends PdSvcSumStats
{
    /**
     * The twelve traffic fields hold whatever their setters are given, including negatives other
     * than -1, unlike the error counters below, which clamp.
     */
    private double dDiskSendIos;
    private double dDiskRecvIos;
    private double dDiskSendKbs;
    private double dDiskRecvKbs;
    private double dLoclSendIos;
    private double dLoclRecvIos;
    private double dLoclSendKbs;
    private double dLoclRecvKbs;
    private double dRmotSendIos;
    private double dRmotRecvIos;
    private double dRmotSendKbs;
    private double dRmotRecvKbs;

    /**
     * Bandwidth is kept as a whole-number percentage in a short, not as the fraction the getters
     * and setters use, and -1 means not reported; a fraction of 0.42 is stored as 42.
     */
    private short  sSendBndwPerc;  // PERCENTAGE
    private short  sRecvBndwPerc;  // PERCENTAGE

    /**
     * Through the setters these counters never hold a negative value other than -1.
     */
    private double dLinkFail;
    private double dLossSync;
    private double dLossSignal;
    private double dCrcErr;
    private double dPSeqPrtErr;
    private double dInvTrnsWrd;
    private double dZeroBBCred;

    static final long serialVersionUID = 164836694882100237L;


    /**
     * After the superclass default constructor runs, every field of this class is set to -1, so
     * each getter here reports -1 until data arrives, and isEmpty treats the object as empty
     * because -1 <= 0.
     */
    public PdSumSvcPortStats()
    {
        super();
        dRmotRecvKbs = -1;
        dRmotSendKbs = -1;
        dRmotRecvIos = -1;
        dRmotSendIos = -1;
        
        dLoclRecvKbs = -1;
        dLoclSendKbs = -1;
        dLoclRecvIos = -1;
        dLoclSendIos = -1;

        dDiskRecvKbs = -1;
        dDiskSendKbs = -1;
        dDiskRecvIos = -1;
        dDiskSendIos = -1;
        
        sRecvBndwPerc = -1;
        sSendBndwPerc = -1;

        dZeroBBCred = -1;
        dInvTrnsWrd = -1;
        dPSeqPrtErr = -1;
        dCrcErr = -1;
        dLossSignal = -1;
        dLossSync = -1;
        dLinkFail = -1;
    }



    /**
     * Host figures go only to the superclass constructor; everything else goes through this
     * class's setters, so bandwidth rounding and the clamping of error counters to -1 apply here
     * too.
     */
    public PdSumSvcPortStats(PerfTimestamp ptsTime,
                                  int iIntervalLen,
                                  ComponentId cidComp,
                                  short     sZONE,
                                  short     sSMPTIME,
                                  short     sSMPNUM,
                                  double    dHostSendIO,
                                  double    dHostRecvIO,
                                  double    dHostSendKB,
                                  double    dHostRecvKB,
                                  double    dDiskSendIO,
                                  double    dDiskRecvIO,
                                  double    dDiskSendKB,
                                  double    dDiskRecvKB,
                                  double    dLoclSendIO,
                                  double    dLoclRecvIO,
                                  double    dLoclSendKB,
                                  double    dLoclRecvKB,
                                  double    dRmotSendIO,
                                  double    dRmotRecvIO,
                                  double    dRmotSendKB,
                                  double    dRmotRecvKB,
                                  short     sSBNDW,
                                  short     sRBNDW,
                                  double    dLnkFail,
                                  double    dLSync,
                                  double    dLSignal,
                                  double    dCErr,
                                  double    dPSPErr,
                                  double    dITWord,
                                  double    dZBBCred)
    {
        // The two trailing -1 arguments fill the remaining superclass parameters, as this
        // constructor takes no arguments for them.
        super(ptsTime, iIntervalLen, cidComp,
              sZONE, sSMPTIME, sSMPNUM,
              dHostSendIO, dHostRecvIO,
              dHostSendKB, dHostRecvKB,
              -1, -1);

        setDiskSendIos(dDiskSendIO);
        setDiskRecvIos(dDiskRecvIO);
        setDiskSendKb(dDiskSendKB);
        setDiskRecvKb(dDiskRecvKB);

        setLocalSendIos(dLoclSendIO);
        setLocalRecvIos(dLoclRecvIO);
        setLocalSendKb(dLoclSendKB);
        setLocalRecvKb(dLoclRecvKB);
        
        setRemoteSendIos(dRmotSendIO);
        setRemoteRecvIos(dRmotRecvIO);
        setRemoteSendKb(dRmotSendKB);
        setRemoteRecvKb(dRmotRecvKB);

        // The short parameters are whole-number percentages, so they are turned back into a
        // fraction here before setSendBandwidth scales them to hundredths.
        setSendBandwidth(sSBNDW / 100.0);
        // Example: sRBNDW of 75 becomes 0.75, which setRecvBandwidth stores as (short)(75.0 + 0.5)
        // = 75; a -1 argument becomes -0.01, which is negative and is stored as -1.
        setRecvBandwidth(sRBNDW / 100.0);

        setLinkFail(dLnkFail);
        setLossSync(dLSync);
        setLossSignal(dLSignal);
        setCrcError(dCErr);
        setPrimSeqProtErr(dPSPErr);
        setInvTransWord(dITWord);
        setZeroBufferCred(dZBBCred);
    }


    /**
     * Copies each field straight from pd instead of through the setters, so values are taken
     * exactly as stored, with no rounding or clamping; pd must not be null, as the field reads
     * dereference it.
     */
    public PdSumSvcPortStats(PdSumSvcPortStats pd)
    {
        super(pd);

        dDiskSendIos = pd.dDiskSendIos;
        dDiskRecvIos = pd.dDiskRecvIos;
        dDiskSendKbs = pd.dDiskSendKbs;
        dDiskRecvKbs = pd.dDiskRecvKbs;

        dLoclSendIos = pd.dLoclSendIos;
        dLoclRecvIos = pd.dLoclRecvIos;
        dLoclSendKbs = pd.dLoclSendKbs;
        dLoclRecvKbs = pd.dLoclRecvKbs;

        dRmotSendIos = pd.dRmotSendIos;
        dRmotRecvIos = pd.dRmotRecvIos;
        dRmotSendKbs = pd.dRmotSendKbs;
        dRmotRecvKbs = pd.dRmotRecvKbs;

        sSendBndwPerc = pd.sSendBndwPerc;
        sRecvBndwPerc = pd.sRecvBndwPerc;

        dLinkFail = pd.dLinkFail;
        dLossSync = pd.dLossSync;
        dLossSignal = pd.dLossSignal;
        dCrcErr = pd.dCrcErr;
        dPSeqPrtErr = pd.dPSeqPrtErr;
        dInvTrnsWrd = pd.dInvTrnsWrd;
        dZeroBBCred = pd.dZeroBBCred;
    }


    /**
     * Host send maps to the superclass read counters and host receive to the write counters, for
     * both I/O and KB; the host setters below mirror this mapping.
     */
    public final double getHostSendIos()    { return super.getReadIos(); }
    public final double getHostRecvIos()    { return super.getWriteIos(); }
    public final double getHostSendKb()     { return super.getReadKb(); }
    public final double getHostRecvKb()     { return super.getWriteKb(); }

    public final double getDiskSendIos()    { return dDiskSendIos; }
    public final double getDiskRecvIos()    { return dDiskRecvIos; }
    public final double getDiskSendKb()     { return dDiskSendKbs; }
    public final double getDiskRecvKb()     { return dDiskRecvKbs; }

    public final double getLocalSendIos()   { return dLoclSendIos; }
    public final double getLocalRecvIos()   { return dLoclRecvIos; }
    public final double getLocalSendKb()    { return dLoclSendKbs; }
    public final double getLocalRecvKb()    { return dLoclRecvKbs; }

    public final double getRemoteSendIos()  { return dRmotSendIos; }
    public final double getRemoteRecvIos()  { return dRmotRecvIos; }
    public final double getRemoteSendKb()   { return dRmotSendKbs; }
    public final double getRemoteRecvKb()   { return dRmotRecvKbs; }

    /**
     * Converts the stored percentage back to a fraction, so 75 gives 0.75; any negative stored
     * value gives -1 rather than a value such as -0.01.
     */
    public final double getSendBandwidth()  { return ((sSendBndwPerc < 0) ? -1 : ((double)sSendBndwPerc)/100); }
    public final double getRecvBandwidth()  { return ((sRecvBndwPerc < 0) ? -1 : ((double)sRecvBndwPerc)/100); }

    public final double getLinkFail()       { return dLinkFail; }
    public final double getLossSync()       { return dLossSync; }
    public final double getLossSignal()     { return dLossSignal; }
    public final double getCrcError()       { return dCrcErr; }
    public final double getPrimSeqProtErr() { return dPSeqPrtErr; }
    public final double getInvalidTransWrd(){ return dInvTrnsWrd; }
    public final double getZeroBufferCred() { return dZeroBBCred; }

    public synchronized void setHostSendIos(double dNewCount) { super.setReadIos(dNewCount); }
    public synchronized void setHostRecvIos(double dNewCount) { super.setWriteIos(dNewCount); }
    public synchronized void setHostSendKb(double dNewCount)  { super.setReadKb(dNewCount); }
    public synchronized void setHostRecvKb(double dNewCount)  { super.setWriteKb(dNewCount); }
    
    /**
     * Disk, local and remote setters store the value unchanged, without the clamping that the
     * bandwidth and error setters apply.
     */
    public synchronized void setDiskSendIos(double dNewCount) { dDiskSendIos = dNewCount; }
    public synchronized void setDiskRecvIos(double dNewCount) { dDiskRecvIos = dNewCount; }
    public synchronized void setDiskSendKb(double dNewCount)  { dDiskSendKbs = dNewCount; }
    public synchronized void setDiskRecvKb(double dNewCount)  { dDiskRecvKbs = dNewCount; }

    public synchronized void setLocalSendIos(double dNewCount)  { dLoclSendIos = dNewCount; }
    public synchronized void setLocalRecvIos(double dNewCount)  { dLoclRecvIos = dNewCount; }
    public synchronized void setLocalSendKb(double dNewCount)   { dLoclSendKbs = dNewCount; }
    public synchronized void setLocalRecvKb(double dNewCount)   { dLoclRecvKbs = dNewCount; }

    public synchronized void setRemoteSendIos(double dNewCount) { dRmotSendIos = dNewCount; }
    public synchronized void setRemoteRecvIos(double dNewCount) { dRmotRecvIos = dNewCount; }
    public synchronized void setRemoteSendKb(double dNewCount)  { dRmotSendKbs = dNewCount; }
    public synchronized void setRemoteRecvKb(double dNewCount)  { dRmotRecvKbs = dNewCount; }

    /**
     * Rounds half up to a whole percentage: 0.756 gives 75.6 + 0.5 = 76.1, truncated to 76, while
     * 0.754 gives 75.9, truncated to 75. Negative input stores -1. setRecvBandwidth below rounds
     * the same way.
     */
    public synchronized void setSendBandwidth(double dSendBndw)
    {
        if (dSendBndw < 0)
            sSendBndwPerc = -1;
        else
            sSendBndwPerc = (short)(dSendBndw*100 + 0.5);
    }
    public synchronized void setRecvBandwidth(double dRecvBndw)
    {
        if (dRecvBndw < 0)
            sRecvBndwPerc = -1;
        else
            sRecvBndwPerc = (short)(dRecvBndw*100 + 0.5);
    }

    /**
     * Each error setter maps any negative input, for example -5, to -1, leaving zero and positive
     * counts unchanged.
     */
    public synchronized void setLinkFail(double dLnkFail)    { if (dLnkFail < 0) dLinkFail = -1; else dLinkFail = dLnkFail; }
    public synchronized void setLossSync(double dLSync)      { if (dLSync < 0)   dLossSync = -1; else dLossSync = dLSync; }
    public synchronized void setLossSignal(double dLSignal)  { if (dLSignal < 0) dLossSignal = -1; else dLossSignal = dLSignal; }
    public synchronized void setCrcError(double dCErr)       { if (dCErr < 0)    dCrcErr = -1; else dCrcErr = dCErr; }
    public synchronized void setPrimSeqProtErr(double dPSPErr){ if (dPSPErr < 0) dPSeqPrtErr = -1; else dPSeqPrtErr = dPSPErr; }
    public synchronized void setInvTransWord(double dITWord) { if (dITWord < 0)  dInvTrnsWrd = -1; else dInvTrnsWrd = dITWord; }
    public synchronized void setZeroBufferCred(double dZBBCred) { if (dZBBCred < 0)  dZeroBBCred = -1; else dZeroBBCred = dZBBCred; }



    /**
     * True only when every field of this class is zero or negative and the superclass also reports
     * empty; one positive value, such as a CRC error count of 1, makes it false. Since -1 and 0
     * both pass the <= 0 tests, an unreported object and an all-zero object both count as empty.
     */
    public boolean isEmpty()
    {
        return ((dDiskSendIos <= 0) && (dDiskSendKbs <= 0) &&
                (dDiskRecvIos <= 0) && (dDiskRecvKbs <= 0) && 

                (dLoclSendIos <= 0) && (dLoclSendKbs <= 0) &&
                (dLoclRecvIos <= 0) && (dLoclRecvKbs <= 0) && 

                (dRmotSendIos <= 0) && (dRmotSendKbs <= 0) &&
                (dRmotRecvIos <= 0) && (dRmotRecvKbs <= 0) && 

                (sSendBndwPerc <= 0) && (sRecvBndwPerc <= 0) &&

                (dLinkFail <= 0) &&
                (dLossSync <= 0) &&
                (dLossSignal <= 0) &&
                (dCrcErr <= 0) &&
                (dPSeqPrtErr <= 0) &&
                (dInvTrnsWrd <= 0) &&
                (dZeroBBCred <= 0) &&

                super.isEmpty());
    }


    /**
     * pd must be a PdSmpSvcPortStats, or the cast throws ClassCastException. The superclass folds
     * in its share first and its boolean result is dropped; the value returned comes from
     * summarizeSvcPort and reflects the sample, not the running totals.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {
        super.summarizeStats((PdSmpSvcPortStats)pd);
        return summarizeSvcPort((PdSmpSvcPortStats)pd);
    }

    /**
     * Folds each traffic and error field of the sample into the running value through sumField;
     * the two bandwidth percentages are not updated here, so they keep whatever value they already
     * had.
     */
    private synchronized boolean summarizeSvcPort(PdSmpSvcPortStats psps)
    {
        dDiskSendIos = sumField(dDiskSendIos, psps.getDiskSendIos());
        dDiskRecvIos = sumField(dDiskRecvIos, psps.getDiskRecvIos());
        dDiskSendKbs = sumField(dDiskSendKbs, psps.getDiskSendKb());
        dDiskRecvKbs = sumField(dDiskRecvKbs, psps.getDiskRecvKb());

        dLoclSendIos = sumField(dLoclSendIos, psps.getLocalSendIos());
        dLoclRecvIos = sumField(dLoclRecvIos, psps.getLocalRecvIos());
        dLoclSendKbs = sumField(dLoclSendKbs, psps.getLocalSendKb());
        dLoclRecvKbs = sumField(dLoclRecvKbs, psps.getLocalRecvKb());

        dRmotSendIos = sumField(dRmotSendIos, psps.getRemoteSendIos());
        dRmotRecvIos = sumField(dRmotRecvIos, psps.getRemoteRecvIos());
        dRmotSendKbs = sumField(dRmotSendKbs, psps.getRemoteSendKb());
        dRmotRecvKbs = sumField(dRmotRecvKbs, psps.getRemoteRecvKb());

        dLinkFail = sumField(dLinkFail, psps.getLinkFail());
        dLossSync = sumField(dLossSync, psps.getLossSync());
        dLossSignal = sumField(dLossSignal, psps.getLossSignal());
        dCrcErr = sumField(dCrcErr, psps.getCrcError());
        dPSeqPrtErr = sumField(dPSeqPrtErr, psps.getPrimSeqProtErr());
        dInvTrnsWrd = sumField(dInvTrnsWrd, psps.getInvalidTransWrd());
        dZeroBBCred = sumField(dZeroBBCred, psps.getZeroBufferCred());

        // Reports whether the sample was non-empty by its own isEmpty test, not whether any field
        // of this summary changed.
        return !psps.isEmpty();
    }


    /**
     * The instanceof test comes first, so the casts that follow cannot fail, and a null argument
     * gives false. Bandwidth is compared as the stored percentages, so objects set to 0.75 and to
     * 0.754 both hold 75 and match.
     */
    public boolean isIdentical(Object pdObj) 
    {
        if ( (!(pdObj instanceof PdSumSvcPortStats)) ||
             (!super.isIdentical(pdObj))   ||
        	 (dDiskSendIos != ((PdSumSvcPortStats)pdObj).dDiskSendIos) ||
        	 (dDiskRecvIos != ((PdSumSvcPortStats)pdObj).dDiskRecvIos) ||
        	 (dDiskSendKbs != ((PdSumSvcPortStats)pdObj).dDiskSendKbs) ||
        	 (dDiskRecvKbs != ((PdSumSvcPortStats)pdObj).dDiskRecvKbs) ||
        	 (dLoclSendIos != ((PdSumSvcPortStats)pdObj).dLoclSendIos) ||
        	 (dLoclRecvIos != ((PdSumSvcPortStats)pdObj).dLoclRecvIos) ||
        	 (dLoclSendKbs != ((PdSumSvcPortStats)pdObj).dLoclSendKbs) ||
        	 (dLoclRecvKbs != ((PdSumSvcPortStats)pdObj).dLoclRecvKbs) ||
        	 (dRmotSendIos != ((PdSumSvcPortStats)pdObj).dRmotSendIos) ||
        	 (dRmotRecvIos != ((PdSumSvcPortStats)pdObj).dRmotRecvIos) ||
        	 (dRmotSendKbs != ((PdSumSvcPortStats)pdObj).dRmotSendKbs) ||
        	 (dRmotRecvKbs != ((PdSumSvcPortStats)pdObj).dRmotRecvKbs) ||

        	 (sSendBndwPerc != ((PdSumSvcPortStats)pdObj).sSendBndwPerc) ||
        	 (sRecvBndwPerc != ((PdSumSvcPortStats)pdObj).sRecvBndwPerc) ||
             
        	 (dLinkFail   != ((PdSumSvcPortStats)pdObj).dLinkFail) ||
        	 (dLossSync   != ((PdSumSvcPortStats)pdObj).dLossSync) ||
        	 (dLossSignal != ((PdSumSvcPortStats)pdObj).dLossSignal) ||
        	 (dCrcErr     != ((PdSumSvcPortStats)pdObj).dCrcErr) ||
        	 (dPSeqPrtErr != ((PdSumSvcPortStats)pdObj).dPSeqPrtErr) ||
        	 (dInvTrnsWrd != ((PdSumSvcPortStats)pdObj).dInvTrnsWrd) ||
        	 (dZeroBBCred != ((PdSumSvcPortStats)pdObj).dZeroBBCred) )
            return false;

        return true;
    }
    

    /**
     * Bandwidth prints as the stored whole percentage, for example 75, not the 0.75 fraction the
     * getters return; unreported doubles print as -1.0 and unreported bandwidth as -1.
     */
    public String toString()
    {
        return ( super.toString() +
                " (DiskSendIo=" + dDiskSendIos +
                ", DiskRecvIo=" + dDiskRecvIos + 
                ", DiskSendKb=" + dDiskSendKbs +
                ", DiskRecvKb=" + dDiskRecvKbs + 
                
                ", LoclSendIo=" + dLoclSendIos + 
                ", LoclRecvIo=" + dLoclRecvIos +
                ", LoclSendKb=" + dLoclSendKbs +
                ", LoclRecvKb=" + dLoclRecvKbs + 
                
                ", RmotSendIo=" + dRmotSendIos + 
                ", RmotRecvIo=" + dRmotRecvIos +
                ", RmotSendKb=" + dRmotSendKbs +
                ", RmotRecvKb=" + dRmotRecvKbs + 

                ", SendBndw=" + sSendBndwPerc +
                ", RecvBndw=" + sRecvBndwPerc +

                ", LinkFail=" + dLinkFail +
                ", LossSync=" + dLossSync +
                ", LossSignal=" + dLossSignal +
                ", CrcError=" + dCrcErr +
                ", PSPError=" + dPSeqPrtErr +
                ", InvTransWrd" + dInvTrnsWrd +
                ", ZeroBBCred" + dZeroBBCred + ")" );
    }

}
