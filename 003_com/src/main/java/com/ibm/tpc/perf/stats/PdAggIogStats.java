package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * An aggregate IO groups statistics record, used to store information about a particular IO group. Extends
 * {@link PdSvcAggStats}, we add information that is specific to io grps.
 */
public class PdAggIogStats extends PdSvcAggStats {
    /** the number of I/Os processed by node cache, but targeted to a non-preferred node */
    private long lNprfNodeIo;
    /** the number of KiloBytes processed by node cache, but targeted to a non-preferred node */
    private long lNprfNodeKb;

    /** explicitly set the serialVersion so that changes don't undermine serialization */
    static final long serialVersionUID = -1766403388324231100L;

    /**
     * Public no-arg constructor, which sets default values for io grps values that have none as yet
     */
    public PdAggIogStats() {
        // Default state: -1 marks the non-preferred node counters as not yet set. isEmpty treats
        // any value <= 0 as empty, so a fresh object still counts as empty.
        super();

        lNprfNodeKb = -1;
        lNprfNodeIo = -1;
    }

    /**
     * Constructor with full set of params to set all fields
     *
     * @param ptsTime
     *        PerfTimestamp holding UTC for performance data
     * @param iIntervalLen
     *        The length (in seconds) of the interval from which this data was derived
     * @param cidComp
     *        The ComponentId of this component
     * @param sPorts
     *        The number of ports that contributed to this aggregate summary
     * @param sMdisks
     *        The number of mdisks that contributed to this aggregate summary
     * @param sVdisks
     *        The number of vdisks that contributed to this aggregate summary
     * @param lCpuCount
     *        Second-level CPU utilization average
     * @param lLoclSendMsgIO
     *        Send messages related to local commands
     * @param lLoclRecvMsgIO
     *        Receive messages related to ocal commands
     * @param lLoclSendETm
     *        Transmission time for completed messages related to local commands
     * @param lLoclRecvETm
     *        Receive time for commands related to local commands
     * @param lLoclSendQTm
     * @param lLoclRecvQTm
     * @param lRmotSendMsgIO
     * @param lRmotRecvMsgIO
     * @param lRmotSendETm
     * @param lRmotRecvETm
     * @param lRmotSendQTm
     * @param lRmotRecvQTm
     * @param lHostSendIO
     * @param lHostRecvIO
     * @param lHostSendKB
     * @param lHostRecvKB
     * @param lDiskSendIO
     * @param lDiskRecvIO
     * @param lDiskSendKB
     * @param lDiskRecvKB
     * @param lLoclSendIO
     * @param lLoclRecvIO
     * @param lLoclSendKB
     * @param lLoclRecvKB
     * @param lRmotSendIO
     * @param lRmotRecvIO
     * @param lRmotSendKB
     * @param lRmotRecvKB
     * @param lMReadIO
     * @param lMWriteIO
     * @param lMReadKB
     * @param lMWriteKB
     * @param lMReadETm
     * @param lMWriteETm
     * @param lMReadQTm
     * @param lMWriteQTm
     * @param lRIO
     * @param lWIO
     * @param lRKB
     * @param lWKB
     * @param lRTM
     * @param lWTM
     * @param iRPEAK
     * @param iWPEAK
     * @param lGMIO
     * @param lGMOLAP
     * @param lGMTM
     * @param lRSZ
     * @param lWSZ
     * @param lRTRK
     * @param lWTRK
     * @param lFAST
     * @param lTHRU
     * @param lFLSH
     * @param lOFLW
     * @param lPRESTG
     * @param lDESTG
     * @param lRHIT
     * @param lPHIT
     * @param lWHIT
     * @param lHTIME
     * @param lNPRFIO
     */
    public PdAggIogStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short sPorts, short sMdisks, short sVdisks,
                         long lCpuCount, long lLoclSendMsgIO, long lLoclRecvMsgIO, long lLoclSendETm, long lLoclRecvETm,
                         long lLoclSendQTm, long lLoclRecvQTm, long lRmotSendMsgIO, long lRmotRecvMsgIO, long lRmotSendETm, long lRmotRecvETm,
                         long lRmotSendQTm, long lRmotRecvQTm, long lHostSendIO, long lHostRecvIO, long lHostSendKB, long lHostRecvKB,
                         long lDiskSendIO, long lDiskRecvIO, long lDiskSendKB, long lDiskRecvKB, long lLoclSendIO, long lLoclRecvIO,
                         long lLoclSendKB, long lLoclRecvKB, long lRmotSendIO, long lRmotRecvIO, long lRmotSendKB, long lRmotRecvKB,
                         long lMReadIO, long lMWriteIO, long lMReadKB, long lMWriteKB, long lMReadETm, long lMWriteETm,
                         long lMReadQTm, long lMWriteQTm, long lRIO, long lWIO, long lRKB, long lWKB, long lRTM, long lWTM,
                         int iRPEAK, int iWPEAK, long lGMIO, long lGMOLAP, long lGMTM, long lRSZ, long lWSZ, long lRTRK, long lWTRK,
                         long lFAST, long lTHRU, long lFLSH, long lOFLW, long lPRESTG, long lDESTG, long lRHIT, long lPHIT,
                         long lWHIT, long lHTIME, long lNPRFIO, long lNPRFKB, long lPRETime, long lPWETime,
                         long lPRQTime, long lPWQTime, long lLnkFail, long lLSync, long lLSignal, long lCErr, long lPSPErr, long lITWord,
                         long lZBBCred) {
        super(ptsTime, iIntervalLen, cidComp, sPorts, sMdisks, sVdisks, lCpuCount, lLoclSendMsgIO, lLoclRecvMsgIO, lLoclSendETm,
              lLoclRecvETm, lLoclSendQTm, lLoclRecvQTm, lRmotSendMsgIO, lRmotRecvMsgIO, lRmotSendETm, lRmotRecvETm,
              lRmotSendQTm, lRmotRecvQTm, lHostSendIO, lHostRecvIO, lHostSendKB, lHostRecvKB, lDiskSendIO, lDiskRecvIO, lDiskSendKB,
              lDiskRecvKB, lLoclSendIO, lLoclRecvIO, lLoclSendKB, lLoclRecvKB, lRmotSendIO, lRmotRecvIO, lRmotSendKB, lRmotRecvKB,
              lMReadIO, lMWriteIO, lMReadKB, lMWriteKB, lMReadETm, lMWriteETm,
              lMReadQTm, lMWriteQTm, lRIO, lWIO, lRKB, lWKB, lRTM, lWTM,
              iRPEAK, iWPEAK, lGMIO, lGMOLAP, lGMTM, lRSZ, lWSZ, lRTRK, lWTRK,
              lFAST, lTHRU, lFLSH, lOFLW, lPRESTG, lDESTG, lRHIT, lPHIT,
              lWHIT, lHTIME, lPRETime, lPWETime,
              lPRQTime, lPWQTime, lLnkFail, lLSync, lLSignal, lCErr, lPSPErr, lITWord,
              lZBBCred);

        // The non-preferred node I/O and KB values are not passed to the parent constructor. They
        // are stored only here, through the synchronized setters.
        setNonPrefNodeIo(lNPRFIO);
        setNonPrefNodeKb(lNPRFKB);
    }

    /**
     * Public copy constructor; uses a PdAggIogStats object
     *
     * @param pd
     *        The object to copy
     */
    public PdAggIogStats(PdAggIogStats pd) {
        super(pd);

        // The copy reads the source fields directly. The setters and their lock are not used here.
        lNprfNodeIo = pd.lNprfNodeIo;
        lNprfNodeKb = pd.lNprfNodeKb;
    }

    /**
     * @return the number of I/Os processed by node cache, but targeted to a non-preferred node
     */
    public final long getNonPrefNodeIo() {
        // Getters are final and unsynchronized. They return whatever value the setters last
        // stored.
        return lNprfNodeIo;
    }

    /**
     * @return the number of KiloBytes processed by node cache, but targeted to a non-preferred node
     */
    public final long getNonPrefNodeKb() {
        return lNprfNodeKb;
    }

    /**
     * @param lNewCount
     *        Number of non-prefnode I/Os to set
     */
    public synchronized void setNonPrefNodeIo(long lNewCount) {
        // Setters take the object lock, the same one summarizeStats holds. A set cannot interleave
        // with a summarize on this object.
        lNprfNodeIo = lNewCount;
    }

    /**
     * @param lNewCount
     *        Number of non-prefnode KBs to set
     */
    public synchronized void setNonPrefNodeKb(long lNewCount) {
        lNprfNodeKb = lNewCount;
    }

    /**
     * @{inheritDoc
     */
    @Override
    public boolean isEmpty() {
        // Empty only when both non-preferred counters are <= 0 (including the -1 default) and the
        // parent also reports empty. One positive counter makes the record non-empty.
        return lNprfNodeIo <= 0 && lNprfNodeKb <= 0 && super.isEmpty();
    }

    /**
     * @{inheritDoc
     */
    @Override
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // Node, port and vdisk samples, node and vdisk aggregates, and mdisk core stats go to the
        // parent's general summarize path.
        if (pd instanceof PdSmpNodeStats || pd instanceof PdSmpSvcPortStats || pd instanceof PdSmpVdiskStats
            || pd instanceof PdAggNodeStats || pd instanceof PdAggVdiskStats || pd instanceof PdSvcCoreMdiskStats) {
            return super.summarizeStats(pd);
        }

        // Any other input is cast to PdAggIogStats to select the parent's aggregate overload. An
        // input of another type throws ClassCastException here.
        PdAggIogStats pdIog = (PdAggIogStats) pd;
        lNprfNodeIo = sumField(lNprfNodeIo, pdIog.lNprfNodeIo);
        lNprfNodeKb = sumField(lNprfNodeKb, pdIog.lNprfNodeKb);
        return super.summarizeStats(pdIog);
    }

    /**
     * @{inheritDoc
     */
    @Override
    public boolean isIdentical(Object pdObj) {
        // Identical requires the same type, equal parent fields, and both non-preferred node
        // counters equal.
        return pdObj instanceof PdAggIogStats && super.isIdentical(pdObj)
               && lNprfNodeIo == ((PdAggIogStats) pdObj).lNprfNodeIo
               && lNprfNodeKb == ((PdAggIogStats) pdObj).lNprfNodeKb;
    }

    /**
     * @{inheritDoc
     */
    @Override
    public String toString() {
        // The non-preferred node counters are appended after the parent text. The output keeps the
        // trailing space the other fields use.
        return super.toString() + " NPRFIO=" + lNprfNodeIo + " NPRFKB=" + lNprfNodeKb + " ";
    }
}
