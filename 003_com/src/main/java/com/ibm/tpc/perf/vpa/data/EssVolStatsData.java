/*
 * Holds one volume's cache and I/O counters for a measurement period, on top of the location ids
 * and start and end dates kept by EssStatsData. Every setter runs a negative value through the
 * inherited delta(0, value) before storing it. The full constructor and both merging operations
 * write through those setters, so the same rule covers them. accumEssVolStats adds another
 * record's counters and widens the period to cover both records, while computeDelta replaces each
 * counter with delta of this record's value and a second raw sample's value. Records are equal and
 * ordered by ESS id and volume id alone, so the volume id must be set before records are compared
 * or sorted.
 */
package com.ibm.tpc.perf.vpa.data;

import java.io.Serializable;
import java.util.Date;

public class EssVolStatsData extends EssStatsData
        implements Cloneable, Comparable, Serializable {
    
    /**
     * Null until setVolId runs; equals and compareTo call methods on it, so a record from the
     * default constructor throws NullPointerException there until an id is set.
     */
    private String strVolId = null;   // EssLunId
    private long lRanReads;
    private long lRanWrites;
    private long lSeqReads;
    private long lSeqWrites;
    private long lRanReadHits;
    private long lRanWriteHits;
    private long lSeqReadHits;
    private long lSeqWriteHits;
    private long lRanDiskToCache;
    private long lSeqDiskToCache;
    private long lCacheToDisk;
    private long lDfwDelayedOps;
    private long lRecModeReads;
    private long lRecModeReadHits;
    private long lQuickWriteProms;

    public EssVolStatsData() {
        lSeqWrites = lSeqReads = lRanWrites = lRanReads = 0;
        lSeqWriteHits = lSeqReadHits = lRanWriteHits = lRanReadHits = 0;
        lCacheToDisk = lSeqDiskToCache = lRanDiskToCache = 0;
        lQuickWriteProms = 0;
        lRecModeReadHits = lRecModeReads = 0;
        lDfwDelayedOps = 0;
    } // default constructor

    /**
     * Hands the location ids and period to the superclass and sends the volume id and all fifteen
     * counters through their setters, so the id goes through ConfigHelper.validateEssLunId and any
     * negative counter is run through delta before it is stored.
     */
    public EssVolStatsData(String strEss, String strCluster, String strDaPair,
                           String strRank, String strVol, Date datPeriodStart, 
                           Date datPeriodEnd, long lRR, long lRW, long lSR,
                           long lSW, long lRRCH, long lRWCH, long lSRCH, 
                           long lSWCH, long lRanD2C, long lSeqD2C, long lC2D,
                           long lDfwDel, long lRecReads, long lRecHits, 
                           long lQuickProms) {
        super(strEss, strCluster, strDaPair, strRank, datPeriodStart,
              datPeriodEnd);
              
        setVolId(strVol);
        setRanReads(lRR);
        setRanWrites(lRW);
        setSeqReads(lSR);
        setSeqWrites(lSW);
        setRanReadHits(lRRCH);
        setRanWriteHits(lRWCH);
        setSeqReadHits(lSRCH);
        setSeqWriteHits(lSWCH);
        setRanDiskToCacheOps(lRanD2C); 
        setSeqDiskToCacheOps(lSeqD2C);
        setCacheToDiskOps(lC2D);
        setDfwDelayedOps(lDfwDel);
        setRecModeReads(lRecReads);
        setRecModeReadHits(lRecHits);
        setQuickWritePromotes(lQuickProms);
    } // constructor

    /**
     * Copies the volume id and counters field by field without calling the setters, so no
     * validation or negative handling is repeated; the superclass copy constructor handles the
     * inherited fields.
     */
    public EssVolStatsData(EssVolStatsData evsd) {
        super(evsd);
        this.strVolId = evsd.strVolId;
        this.lRanReads = evsd.lRanReads;
        this.lRanWrites = evsd.lRanWrites;
        this.lSeqReads = evsd.lSeqReads;
        this.lSeqWrites = evsd.lSeqWrites;
        this.lRanReadHits = evsd.lRanReadHits;
        this.lRanWriteHits = evsd.lRanWriteHits;
        this.lSeqReadHits = evsd.lSeqReadHits;
        this.lSeqWriteHits = evsd.lSeqWriteHits;
        this.lRanDiskToCache = evsd.lRanDiskToCache;
        this.lSeqDiskToCache = evsd.lSeqDiskToCache;
        this.lCacheToDisk = evsd.lCacheToDisk;
        this.lDfwDelayedOps = evsd.lDfwDelayedOps;
        this.lRecModeReads = evsd.lRecModeReads;
        this.lRecModeReadHits = evsd.lRecModeReadHits;
        this.lQuickWriteProms = evsd.lQuickWriteProms;
    }

    public final String getVolId() { return strVolId; }
    public final long getRanReads() { return lRanReads; }
    public final long getRanWrites() { return lRanWrites; }
    public final long getSeqReads() { return lSeqReads; }
    public final long getSeqWrites() { return lSeqWrites; }
    public final long getRanReadHits() { return lRanReadHits; }
    public final long getRanWriteHits() { return lRanWriteHits; }
    public final long getSeqReadHits() { return lSeqReadHits; }
    public final long getSeqWriteHits() { return lSeqWriteHits; }
    public final long getRanDiskToCacheOps() { return lRanDiskToCache; }
    public final long getSeqDiskToCacheOps() { return lSeqDiskToCache; }
    public final long getCacheToDiskOps() { return lCacheToDisk; }
    public final long getDfwDelayedOps() { return lDfwDelayedOps; }
    public final long getRecModeReads() { return lRecModeReads; }
    public final long getRecModeReadHits() { return lRecModeReadHits; }
    public final long getQuickWritePromotes() { return lQuickWriteProms; }

    /**
     * Rate normalized by volume size: the four read and write counters are summed, divided by the
     * interval length in seconds and by lVolSize, then scaled by 1000. For 6000 ops over 300
     * seconds with a size of 20, the result is 6000 / 300 / 20 * 1000 = 1000.0. Returns 0 when the
     * total, the interval or the size is zero or negative, which also keeps both divisors nonzero.
     * Hit and cache-transfer counters are not part of the total.
     */
    public double getIosPerSecPerGb(long lVolSize) {   
        long lTotalOps = lRanReads + lRanWrites + lSeqReads + lSeqWrites;
        long lSeconds = getIntervalLength();
        if ((lTotalOps > 0) && (lSeconds > 0) && (lVolSize > 0)) {
            return (double)lTotalOps / lSeconds / lVolSize *1000D;
        }
        return 0d;
    }

    public synchronized void setVolId(String strVol) {
        ConfigHelper.validateEssLunId(strVol);
        strVolId = strVol;
    }

    public synchronized void setRanReads(long lRR) {
        // A negative input is replaced by delta(0, value) instead of being stored; each counter
        // setter below applies the same rule to its own field.
        if (lRR < 0) { lRR = delta(0l, lRR); }
        lRanReads = lRR;
    }

    public synchronized void setRanWrites(long lRW) {
        if (lRW < 0) { lRW = delta(0l, lRW); }
        lRanWrites = lRW;
    }

    public synchronized void setSeqReads(long lSR) {
        if (lSR < 0) { lSR = delta(0l, lSR); }
        lSeqReads = lSR;
    }

    public synchronized void setSeqWrites(long lSW) {
        if (lSW < 0) { lSW = delta(0l, lSW); }
        lSeqWrites = lSW;
    }

    public synchronized void setRanReadHits(long lRR) {
        if (lRR < 0) { lRR = delta(0l, lRR); }
        lRanReadHits = lRR;
    }

    public synchronized void setRanWriteHits(long lRW) {
        if (lRW < 0) { lRW = delta(0l, lRW); }
        lRanWriteHits = lRW;
    }

    public synchronized void setSeqReadHits(long lSR) {
        if (lSR < 0) { lSR = delta(0l, lSR); }
        lSeqReadHits = lSR;
    }

    public synchronized void setSeqWriteHits(long lSW) {
        if (lSW < 0) { lSW = delta(0l, lSW); }
        lSeqWriteHits = lSW;
    }

    public synchronized void setRanDiskToCacheOps(long lRanD2C) {
        if (lRanD2C < 0) { lRanD2C = delta(0l, lRanD2C); }
        lRanDiskToCache = lRanD2C;
    }

    public synchronized void setSeqDiskToCacheOps(long lSeqD2C) {
        if (lSeqD2C < 0) { lSeqD2C = delta(0l, lSeqD2C); }
        lSeqDiskToCache = lSeqD2C;
    }

    public synchronized void setCacheToDiskOps(long lC2D) {
        if (lC2D < 0) { lC2D = delta(0l, lC2D); }
        lCacheToDisk = lC2D;
    }

    public synchronized void setDfwDelayedOps(long lOps) {
        if (lOps < 0) { lOps = delta(0l, lOps); }
        lDfwDelayedOps = lOps;
    }

    public synchronized void setRecModeReads(long lOps) {
        if (lOps < 0) { lOps = delta(0l, lOps); }
        lRecModeReads = lOps;
    }

    public synchronized void setRecModeReadHits(long lOps) {
        if (lOps < 0) { lOps = delta(0l, lOps); }
        lRecModeReadHits = lOps;
    }

    public synchronized void setQuickWritePromotes(long lOps) {
        if (lOps < 0) { lOps = delta(0l, lOps); }
        lQuickWriteProms = lOps;
    }

    /**
     * True only when all fifteen counters are zero; the volume id, the location ids and the period
     * dates are not checked.
     */
    public boolean isEmpty() {
        return ((lRanReads == 0l) && (lRanWrites == 0l)
        && (lSeqReads == 0l) && (lSeqWrites == 0l) && (lRanReadHits == 0l)
        && (lRanWriteHits == 0l) && (lSeqReadHits == 0l) && (lSeqWriteHits == 0l)
        && (lRanDiskToCache == 0l) && (lSeqDiskToCache == 0l) && (lCacheToDisk == 0l)
        && (lDfwDelayedOps == 0l) && (lRecModeReads == 0l) && (lRecModeReadHits == 0l)
        && (lQuickWriteProms == 0l));
    }

    /**
    * Accumulate the specified stats
    * @return false if all the specified stats are 0's
    */
    public synchronized boolean accumEssVolStats(EssVolStatsData evsdData) {
        // Each sum goes through its setter, so a negative total, such as a long that wraps past
        // Long.MAX_VALUE, is passed to delta like any other negative input.
        setRanReads(lRanReads + evsdData.lRanReads);
        setRanWrites(lRanWrites + evsdData.lRanWrites);
        setSeqReads(lSeqReads + evsdData.lSeqReads);
        setSeqWrites(lSeqWrites + evsdData.lSeqWrites);
        setRanReadHits(lRanReadHits + evsdData.lRanReadHits);
        setRanWriteHits(lRanWriteHits + evsdData.lRanWriteHits);
        setSeqReadHits(lSeqReadHits + evsdData.lSeqReadHits);
        setSeqWriteHits(lSeqWriteHits + evsdData.lSeqWriteHits);
        setRanDiskToCacheOps(lRanDiskToCache + evsdData.lRanDiskToCache);
        setSeqDiskToCacheOps(lSeqDiskToCache + evsdData.lSeqDiskToCache);
        setCacheToDiskOps(lCacheToDisk + evsdData.lCacheToDisk);
        setDfwDelayedOps(lDfwDelayedOps + evsdData.lDfwDelayedOps);
        setRecModeReads(lRecModeReads + evsdData.lRecModeReads);
        setRecModeReadHits(lRecModeReadHits + evsdData.lRecModeReadHits);
        setQuickWritePromotes(lQuickWriteProms + evsdData.lQuickWriteProms);
        // Widens this record's period to the earlier start and the later end of the two records. A
        // null date on the incoming record is ignored, and a null date on this record is replaced.
        // A period t1 to t3 merged with t2 to t4, where t1 < t2 < t3 < t4, becomes t1 to t4.
        if ((evsdData.getStart() != null) && 
            (getStart() == null || getStart().after(evsdData.getStart()))) {
            setStart(evsdData.getStart());
        }
        if ((evsdData.getEnd() != null) &&
            (getEnd() == null || getEnd().before(evsdData.getEnd()))) {
            setEnd(evsdData.getEnd());
        }
        // The result depends only on the incoming record: it is false when that record's counters
        // are all zero, even if this record holds nonzero totals.
        return !evsdData.isEmpty();
    } // accumEssVolStats

    /**
     * Overwrites each counter with delta(current value, value from evsdRaw), in that argument
     * order, and leaves the volume id, location ids and period unchanged; the setters then handle
     * any negative result as they handle any negative input.
     */
    public synchronized void computeDelta(EssVolStatsData evsdRaw) {
        setRanReads(delta(lRanReads, evsdRaw.lRanReads));
        setRanWrites(delta(lRanWrites, evsdRaw.lRanWrites));
        setSeqReads(delta(lSeqReads, evsdRaw.lSeqReads));
        setSeqWrites(delta(lSeqWrites, evsdRaw.lSeqWrites));
        setRanReadHits(delta(lRanReadHits, evsdRaw.lRanReadHits));
        setRanWriteHits(delta(lRanWriteHits, evsdRaw.lRanWriteHits));
        setSeqReadHits(delta(lSeqReadHits, evsdRaw.lSeqReadHits));
        setSeqWriteHits(delta(lSeqWriteHits, evsdRaw.lSeqWriteHits));
        setRanDiskToCacheOps(delta(lRanDiskToCache, evsdRaw.lRanDiskToCache));
        setSeqDiskToCacheOps(delta(lSeqDiskToCache, evsdRaw.lSeqDiskToCache));
        setCacheToDiskOps(delta(lCacheToDisk, evsdRaw.lCacheToDisk));
        setDfwDelayedOps(delta(lDfwDelayedOps, evsdRaw.lDfwDelayedOps));
        setRecModeReads(delta(lRecModeReads, evsdRaw.lRecModeReads));
        setRecModeReadHits(delta(lRecModeReadHits, evsdRaw.lRecModeReadHits));
        setQuickWritePromotes(delta(lQuickWriteProms, evsdRaw.lQuickWriteProms));
    }

    /**
     * Returns null if either sample is null. Otherwise it works on a copy of evsdRaw1, so neither
     * argument is changed, and the result keeps evsdRaw1's ids and period.
     */
    static public EssVolStatsData computeDelta(EssVolStatsData evsdRaw1,
        EssVolStatsData evsdRaw2) {
        EssVolStatsData evsdRet = null;
        if (evsdRaw1 != null && evsdRaw2 != null) {
            evsdRet = new EssVolStatsData(evsdRaw1);
            evsdRet.computeDelta(evsdRaw2);
        }
        return evsdRet;
    }

    /**
     * Compares only ESS id and volume id, so two records for the same volume with different
     * periods or counters are equal; any argument that is not an EssVolStatsData, including null,
     * gives false.
     */
    public boolean equals(Object evsdObj) {
        if (evsdObj instanceof EssVolStatsData) {
            return (this.getEssId().equals(
                (((EssVolStatsData)evsdObj).getEssId())) &&
                this.strVolId.equals(((EssVolStatsData)evsdObj).strVolId));
        }
        return false;
    }

    /**
     * Orders by ESS id, then by volume id, matching equals; an argument of another type fails the
     * cast with ClassCastException.
     */
    public int compareTo(Object evsdObj) {
        int iRet = 0;
        iRet = this.getEssId().compareTo(
            ((EssVolStatsData)evsdObj).getEssId());
        if (iRet == 0) {
            iRet = this.strVolId.compareTo(((EssVolStatsData)evsdObj).strVolId);
        }
        return iRet;
    }

    /**
     * Builds comma-separated text: the volume id, the superclass's own text, then eleven counters
     * ending with cache-to-disk; the DFW-delayed, record-mode and quick-write-promote counters are
     * not written.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(256);
        sb.append(strVolId).append(',').append(super.toString())
          .append(',').append(lRanReads).append(',').append(lRanWrites)
          .append(',').append(lSeqReads).append(',').append(lSeqWrites)
          .append(',').append(lRanReadHits).append(',')
          .append(lRanWriteHits).append(',').append(lSeqReadHits).append(',')
          .append(lSeqWriteHits).append(',').append(lRanDiskToCache)
          .append(',').append(lSeqDiskToCache).append(',').append(lCacheToDisk);
        return sb.toString();
    } // toString

    public Object clone() {
        // Relies on the superclass clone and casts its result back to this type.
        return (EssVolStatsData)super.clone();
    } // clone

    // serial version uid
    static final long serialVersionUID = 4960644646731683310L;
} // class EssVolStatsData
