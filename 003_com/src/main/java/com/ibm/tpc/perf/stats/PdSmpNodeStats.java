package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * SvcNode data for storage service Remote Host component Includes SvcNode
 * component id and the performance statistics for transfers between the local
 * node and the SvcNode.
 * 
 */
public class PdSmpNodeStats extends PdSvcCoreStats {
    /**
     * The remote node id forms the third key for ordering and equality, after time and component.
     * It may be null.
     */
    private ComponentId cidNode; /* SvcNode id. */
    /**
     * -1 means "not collected"; isValid accepts -1 in the reference record.
     */
    private long lSendQTime; /* Queuing Time (ms) for sends to this node. */
    private long lRecvQTime; /* Queuing Time (ms) for receives from this node. */
    
    /** The Constant serialVersionUID. */
    static final long serialVersionUID = -1804833783763507628L;

    /**
     * Public no-arg constructor.
     */
    public PdSmpNodeStats() {
        // Queue times start at -1, so an unset value is different from a measured zero.
        lRecvQTime = -1;
        lSendQTime = -1;
    }

    /**
     * Public constructor.
     * 
     * @param ptsTime
     *            PerfTimestamp of collection.
     * @param iIntervalLen
     *            Collection interval.
     * @param cidComp
     *            Component ID.
     * @param cidRemoteNode
     *            Component id of the remote node.
     * @param lSendIos
     *            Send I/O count.
     * @param lRecvIos
     *            Receive I/O count.
     * @param lSendKbs
     *            Send KB count.
     * @param lRecvKbs
     *            Receive KB count.
     * @param lSendExtTime
     *            Send external response time (ms).
     * @param lRecvExtTime
     *            Receive external response time (ms).
     * @param lSendQueTime
     *            Send queuing time (ms).
     * @param lRecvQueTime
     *            Receive queuing time (ms).
     */
    public PdSmpNodeStats(PerfTimestamp ptsTime, int iIntervalLen,
            ComponentId cidComp, ComponentId cidRemoteNode, long lSendIos,
            long lRecvIos, long lSendKbs, long lRecvKbs, long lSendExtTime,
            long lRecvExtTime, long lSendQueTime, long lRecvQueTime) {
        super(ptsTime, iIntervalLen, cidComp, lSendIos, lRecvIos, lSendKbs,
                lRecvKbs, lSendExtTime, lRecvExtTime);

        // Assigned through the setters, so no range check applies here.
        setNodeId(cidRemoteNode);
        setSendQTime(lSendQueTime);
        setRecvQTime(lRecvQueTime);
    }

    /**
     * Copy constructor.
     * 
     * @param pd
     *            the instance to copy
     */
    public PdSmpNodeStats(PdSmpNodeStats pd) {
        super(pd);
        // A null node id is copied as null, as clone() does.
        cidNode = (pd.cidNode != null) ? (ComponentId) pd.cidNode.clone() : null;
        lSendQTime = pd.lSendQTime;
        lRecvQTime = pd.lRecvQTime;
    }

    /**
     * {@inheritDoc}.
     */
    public ComponentId getAlternateCompId() {
        return cidNode;
    }

    /**
     * Get the Remote Node id.
     * 
     * @return INPUT: the Remote Node id.
     */
    public final ComponentId getNodeId() {
        return cidNode;
    }

    /**
     * Get the send I/O count.
     * 
     * @return i/o count
     */
    public final long getSendIos() {
        // Send values are stored in the base class's read fields, and receive values in its write
        // fields.
        return getReadIos();
    }

    /**
     * Get the receive I/O count.
     * 
     * @return i/o count
     */
    public final long getRecvIos() {
        return getWriteIos();
    }

    /**
     * Get the send KB count.
     * 
     * @return kb count
     */
    public final long getSendKb() {
        return getReadKb();
    }

    /**
     * Get the receive KB count.
     * 
     * @return kb count
     */
    public final long getRecvKb() {
        return getWriteKb();
    }

    /**
     * Get the external send response time.
     * 
     * @return response time in milliseconds
     */
    public final long getSendETime() {
        return getReadTime();
    }

    /**
     * Get the external recv response time.
     * 
     * @return response time in milliseconds
     */
    public final long getRecvETime() {
        return getWriteTime();
    }

    /**
     * Get the send queue time.
     * 
     * @return response time in milliseconds
     */
    public final long getSendQTime() {
        return lSendQTime;
    }

    /**
     * Get the receive queue time.
     * 
     * @return response time in milliseconds
     */
    public final long getRecvQTime() {
        return lRecvQTime;
    }

    /**
     * Set the Node id.
     * 
     * @param cidNewId
     *            the new Node id.
     */
    public synchronized void setNodeId(ComponentId cidNewId) {
        cidNode = cidNewId;
    }

    /**
     * Set the Send I/O count.
     * 
     * @param lNewCount
     *            the new I/O count.
     */
    public synchronized void setSendIos(long lNewCount) {
        // Writes the base read field; the matching getter is getSendIos.
        setReadIos(lNewCount);
    }

    /**
     * Set the Receive I/O count.
     * 
     * @param lNewCount
     *            the new I/O count.
     */
    public synchronized void setRecvIos(long lNewCount) {
        // Writes the base write field; the matching getter is getRecvIos.
        setWriteIos(lNewCount);
    }

    /**
     * Set the Send KB count.
     *  
     * @param lNewCount
     *            the new KB count.
     */
    public synchronized void setSendKb(long lNewCount) {
        setReadKb(lNewCount);
    }

    /**
     * Set the Receive KB count.
     * 
     * @param lNewCount
     *            the new KB count.
     */
    public synchronized void setRecvKb(long lNewCount) {
        setWriteKb(lNewCount);
    }

    /**
     * Set the external send response time.
     * 
     * @param lNewCount
     *            the new response time.
     */
    public synchronized void setSendETime(long lNewCount) {
        setReadTime(lNewCount);
    }

    /**
     * Set the external receive response time.
     * 
     * @param lNewCount
     *            the new response time.
     */
    public synchronized void setRecvETime(long lNewCount) {
        setWriteTime(lNewCount);
    }

    /**
     * Set the queued send response time
     * 
     * @param lNewCount
     *            the new queue time.
     */
    public synchronized void setSendQTime(long lNewCount) {
        lSendQTime = lNewCount;
    }

    /**
     * Set the queued receive response time.
     * 
     * @param lNewCount
     *            the new queue time.
     */
    public synchronized void setRecvQTime(long lNewCount) {
        lRecvQTime = lNewCount;
    }

    /**
     * {@inheritDoc}.
     */
    public void setAlternateCompId(ComponentId altCompId) {
        cidNode = altCompId;
    }

    /**
     * {@inheritDoc}.
     */
    public boolean isEmpty() {
        // SvcNode data is empty if count fields are empty.
        // Check to see if the counts are zeroed out, if so, return true, if not
        // return false.
        return (lSendQTime <= 0 && lRecvQTime <= 0 ? true : false)
                && super.isEmpty();
    }

    /**
     * {@inheritDoc}.
     */
    public boolean isValid(PdPerfStatsData pdRef) {
        // Each assignment inside the condition records the first failing check and stops the
        // checks that follow.
        boolean bRet = true;

        PdSmpNodeStats psns = (PdSmpNodeStats) pdRef;

        // A reference queue time must be -1 or strictly greater than this instance's value.
        if ((bRet = super.isValid(psns))
                && ((bRet = (psns.lSendQTime == -1 || psns.lSendQTime > lSendQTime)))
                && (bRet = (psns.lRecvQTime == -1 || psns.lRecvQTime > lRecvQTime))) {
            bRet = true;
        }

        return bRet;
    }

    /**
     * {@inheritDoc}.
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd) {
        // The first result is overwritten below, so only the node-level result is returned.
        boolean bRet = true;

        // do the superclass stats first
        bRet = super.summarizeStats((PdSmpNodeStats) pd);

        // The node queue times are summed after the base fields, using the same sumField rule.
        bRet = summarizeSvcNode((PdSmpNodeStats) pd);

        return bRet;
    }

    /**
     * Subclass processing for summarizeStats method.
     */
    private synchronized boolean summarizeSvcNode(PdSmpNodeStats psns) {
        // Summarize each of the fields.
        lSendQTime = sumField(lSendQTime, psns.lSendQTime);
        // sumField combines the values, so how a -1 sentinel is treated depends on that helper.
        lRecvQTime = sumField(lRecvQTime, psns.lRecvQTime);

        // Reports true when the incoming record has data.
        return !psns.isEmpty();
    }

    /**
     * {@inheritDoc}.
     */
    public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwap) {
        // compute the original delta from core service stats
        if (pdRaw instanceof PdSmpNodeStats) {
            // The base delta is skipped for other types, but the cast below still throws
            // ClassCastException for them.
            super.computeDelta(pdRaw, bSwap);
        }

        // compute the SVCNODE delta
        computeSvcNodeDelta((PdSmpNodeStats) pdRaw, bSwap);
    }

    /**
     * Compute delta on this SvcNode instance and a base. If <code>bSwap</code>
     * is <code>true</code> this instance takes the raw values of
     * <code>psns</code> and <code>psns</code> receives the deltas; otherwise
     * the deltas are written to this instance.
     * 
     * @param psns
     *            the base with which to compute deltas.
     * @param bSwap
     *            whether to swap the deltas into <code>psns</code>
     */
    private synchronized void computeSvcNodeDelta(PdSmpNodeStats psns,
            boolean bSwap) {
        // Compute deltas for each of the fields.
        long lSQTIME, lRQTIME;

        // delta64 receives the base value first and this value second.
        lSQTIME = delta64(psns.lSendQTime, lSendQTime);
        lRQTIME = delta64(psns.lRecvQTime, lRecvQTime);

        // In swap mode this instance keeps the raw values from psns, and psns receives the
        // computed deltas.
        if (bSwap) {
            lSendQTime = psns.lSendQTime;
            lRecvQTime = psns.lRecvQTime;

            psns.lSendQTime = lSQTIME;
            psns.lRecvQTime = lRQTIME;
        } else {
            lSendQTime = lSQTIME;
            lRecvQTime = lRQTIME;
        }
    }

    /**
     * {@inheritDoc}.
     */
    public boolean equals(Object pdObj) {
        // Equality depends only on time, component and node id. Use isIdentical to compare the
        // queue times as well.
        if (pdObj instanceof PdSmpNodeStats) {
            return (compareTo(pdObj) == 0);
        }

        return false;
    }

    /**
     * Compare this <code>PdSmpNodeStats</code> object for order.
     *  Returns a negative integer, zero, or a positive integer as the instance is
     *  less than, equal to, or greater than the specified object.
     *    
     * @param  pdObj the object to be compared.
     * @return 	 a negative integer, zero, or a positive integer as this object 
     * is less than, equal to, or greater than the specified object.
     * 
     */
    public int compareTo(Object pdObj) {
        // Records are ordered by time, then by component, then by node id.
        int iRetVal = Long.signum(getTimeInMillis() - ((PdSmpNodeStats) pdObj)
                .getTimeInMillis());

        if (iRetVal == 0) {
            iRetVal = getCompId()
                    .compareTo(((PdSmpNodeStats) pdObj).getCompId());
        }

        if (iRetVal == 0) {
            // Check the down component...are these nodes same?
            if (cidNode != null && ((PdSmpNodeStats) pdObj).cidNode != null) {
                // When both ids are present they decide the order. Otherwise a null id sorts
                // before a non-null one.
                iRetVal = cidNode.compareTo(((PdSmpNodeStats) pdObj).cidNode);
            } else {
                // One is null.
                iRetVal = (cidNode != null) ? 1 : (((PdSmpNodeStats) pdObj).cidNode != null) ? -1
                        : 0;
            }
        } else {
            // Makes the result exactly -1 or 1.
            iRetVal = (iRetVal < 0) ? -1 : 1;
        }

        return iRetVal;
    }

    /**
     * {@inheritDoc}.
     */
    public boolean isIdentical(Object pdObj) {
        return ((pdObj instanceof PdSmpNodeStats)
                && super.isIdentical(pdObj)
                && ((cidNode == null && ((PdSmpNodeStats) pdObj).cidNode == null) || (cidNode != null
                        && ((PdSmpNodeStats) pdObj).cidNode != null && cidNode
                        .equals(((PdSmpNodeStats) pdObj).cidNode)))
                && lSendQTime == ((PdSmpNodeStats) pdObj).lSendQTime
                && lRecvQTime == ((PdSmpNodeStats) pdObj).lRecvQTime);
    }

    /**
     * {@inheritDoc}.
     */
    public int hashCode() {
        // Just get some octets of the Timestamp
        int iRetVal = (int) (getTimeInMillis() << 16)
                + (short) (getCompId().getCompKey() << 8);

        if (cidNode != null) {
            // The node key is added as an unsigned 16-bit value. The hash uses the same keys as
            // equals, so it stays consistent with it.
            iRetVal += (char) cidNode.getCompKey();
        }

        return iRetVal;
    }

    /**
     * {@inheritDoc}.
     */
    public String toString() {
        return super.toString() + " (" + "NodeId=" + cidNode + ", " + "SQTIME="
                + lSendQTime + ", " + "RQTIME=" + lRecvQTime + ")";
    }

    /**
     * {@inheritDoc}.
     */
    public Object clone() {
        // Cloning the node id keeps the copy independent of this instance.
        PdSmpNodeStats pdNew = (PdSmpNodeStats) super.clone();

        if (cidNode != null) {
            pdNew.cidNode = (ComponentId) cidNode.clone();
        }

        return pdNew;
    }
}
