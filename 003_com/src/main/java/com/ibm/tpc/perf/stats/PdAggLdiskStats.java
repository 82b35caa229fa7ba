package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This class is meant to be used for holding information about each Logical Vdisks
 */
public class PdAggLdiskStats extends PdSvcCoreMdiskStats {
    private short sNumNodes;

    /** explicitly set the serialVersionUID so that changes don't undermine serialization */
    static final long serialVersionUID = 7843632136290620919L;

    /**
     * Constructs a new PdAggLdiskStats object
     */
    public PdAggLdiskStats() {
        super();

        // -1 marks the node count as not yet set.
        sNumNodes = -1;
    }

    /**
     * Constructor that sets all the fields
     *
     * @param ptsTime
     *        Timestamp corresponding to when these stats were collected off the component
     * @param iIntervalLen
     * @param cidComp
     * @param sNodeCnt
     * @param lRIO
     * @param lWIO
     * @param lRKB
     * @param lWKB
     * @param lRETIME
     * @param lWETIME
     * @param lRQTIME
     * @param lWQTIME
     */
    public PdAggLdiskStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short sNodeCnt, long lRIO, long lWIO, long lRKB,
                           long lWKB, long lRETIME, long lWETIME, long lRQTIME, long lWQTIME, long lPRETime,
                           long lPWETime, long lPRQTime, long lPWQTime) {
        super(ptsTime, iIntervalLen, cidComp, lRIO, lWIO, lRKB, lWKB, lRETIME, lWETIME, lRQTIME, lWQTIME, lPRETime,
              lPWETime, lPRQTime, lPWQTime);

        setNodes(sNodeCnt);
    }

    /**
     * Public copy constructor; uses a PdAggLdiskStats object
     *
     * @param pd
     */
    public PdAggLdiskStats(PdAggLdiskStats pd) {
        super(pd);

        sNumNodes = pd.sNumNodes;
    }

    public final short getNodes() {
        return sNumNodes;
    }

    public synchronized void setNodes(short sNewNodes) {
        sNumNodes = sNewNodes;
    }

    /**
     * @{inheritDoc
     */
    @Override
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // a sample adds its sample count to the node count; an aggregate adds its node count
        if (pd instanceof PdSmpLdiskStats) {
            boolean bRetVal = super.summarizeStats(pd);
            // The sample's sample count is added to the node count.
            sNumNodes = sumField(sNumNodes, (short) pd.getNumOfSamples());
            // Resets the sample count to 1 so this aggregate counts as a single sample after
            // absorbing the sample.
            setNumOfSamples(1);
            return bRetVal;
        } else {
            // Non-sample input must be a PdAggLdiskStats, otherwise the cast throws
            // ClassCastException. The node count is summed before the parent merges the shared
            // stats.
            sNumNodes = sumField(sNumNodes, ((PdAggLdiskStats) pd).getNodes());
            return super.summarizeStats((PdAggLdiskStats) pd);
        }
    }

    /**
     * @{inheritDoc
     */
    @Override
    public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwap) {
        // The parent delta runs only for a PdAggLdiskStats. The cast below is applied to any input
        // and throws for other types.
        if (pdRaw instanceof PdAggLdiskStats) {
            // the parent computes the delta of the shared stats
            super.computeDelta(pdRaw, bSwap);
        }
        // add the node count to the delta
        computeSvcLDiskDelta((PdAggLdiskStats) pdRaw, bSwap);

    }

    /**
     * @param pams
     * @param bSwap
     */
    private synchronized void computeSvcLDiskDelta(PdAggLdiskStats pams, boolean bSwap) {
        // Node counts are not differenced; the larger of the two is kept. Example: this 2, raw 3
        // with no swap leaves this at 3.
        short sNODES = (short) Math.max(pams.sNumNodes, sNumNodes);

        // With bSwap the two objects exchange roles. This takes the raw object's previous count
        // and the raw object gets the maximum. Example: this 4, raw 3 gives this 3 and raw 4.
        if (bSwap) {
            sNumNodes = pams.sNumNodes;
            pams.sNumNodes = sNODES;
        } else {
            sNumNodes = sNODES;
        }
    }

    /**
     * @{inheritDoc
     */
    @Override
    public boolean isIdentical(Object pdObj) {
        return pdObj instanceof PdAggLdiskStats && super.isIdentical(pdObj)
               && sNumNodes == ((PdAggLdiskStats) pdObj).sNumNodes;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.tpc.perf.stats.PdPerfStatsData#toString()
     */
    @Override
    public String toString() {
        return super.toString() + " NODES=" + sNumNodes + " ";
    }
}
