package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

//-----------------------------------------------------------------------------
/**
 * The {@code PdSumFlashSysStats} class is an extension of {@code PerfStatsData}
 * that contains the set of common sample fields for a flash system that has
 * already been summarized into the Totals interval of the group.
 * 
 */
public class PdSumFlashSysStats extends PdSumFlashNodeStats
{
    /**
     * Serialized form identifier. Change it only when the serialized field layout is meant to stop
     * being compatible with older streams.
     */
    static final long serialVersionUID = 5682844248502769534L;

    /**
     * The module count is overwritten, not summed, in summarizeStats, so it always holds the
     * latest member's count.
     */
    private short sNumMods;         // number of Flash Module members
    /**
     * The sector counts and the bad block count start at -1 and are folded with sumField during
     * summarizing.
     */
    private double dReadSects;      // number of sectors read
    private double dWriteSects;     // number of sectors written
    /**
     * The health and average wear fields hold a percent multiplied by seconds, not a percent. The
     * getters divide by the sample time to turn them back into a percent. A value of -1 means no
     * data.
     */
    private int iHealth;            // measured life remaining (linear)
    private int iWearAvg;           // measured avg flash module wear (linear)
    /**
     * Minimum and maximum wear are plain percents in the range -1 to 100, where -1 means no data.
     * They are combined with min/max rather than summed.
     */
    private short sWearMin;         // minimum flash module write wear
    private short sWearMax;         // maximum flash module write wear
    private double dBadBlks;        // number of flash module bad blocks


    //-------------------------------------------------------------------------
    /**
     * The PdSumFlashSysStats default constructor creates the object.
     */
    //-------------------------------------------------------------------------
    public PdSumFlashSysStats()
    {
        super();

        // The module count starts at zero, but every data field starts at -1. Because isEmpty
        // tests each field with <= 0, a fresh object reports empty.
        sNumMods = 0;
        dBadBlks = -1;
        dWriteSects = -1;
        dReadSects = -1;
        iWearAvg = -1;
        iHealth = -1;
        sWearMax = -1;
        sWearMin = -1;
    }


    //-------------------------------------------------------------------------
    /**
     * The PdSumFlashSysStats constructor creates the object.
     *
     * @param ptsTime
     *            the timestamp when this event occurred
     *
     * @param iIntervalLen
     *            the interval length in seconds
     *
     * @param cidComp
     *            the name of the component for the object
     *
     */
    //-------------------------------------------------------------------------
    public PdSumFlashSysStats(final PerfTimestamp ptsTime,
                              final int iIntervalLen,
                              final ComponentId cidComp)
    {
        super(ptsTime, iIntervalLen, cidComp);

        // Same initial values as the default constructor, so both paths start out empty.
        sNumMods = 0;
        dBadBlks = -1;
        dWriteSects = -1;
        dReadSects = -1;
        iWearAvg = -1;
        iHealth = -1;
        sWearMax = -1;
        sWearMin = -1;
    }


    //-------------------------------------------------------------------------
    /**
     * The PdSumFlashSysStats primary constructor creates the object using the
     * set of sample data fields we track.
     *
     * @param ptsTime
     *            the timestamp when the performance data was collected
     *
     * @param iIntervalLen
     *            the interval length in seconds
     *
     * @param cidComp
     *            the name of the Flash System node
     *
     * @param sZONE
     *            the time zone (offset in minutes from GMT)
     *
     * @param sSMPTIME
     *            the time (in seconds) between this sample and the last
     *
     * @param sSMPNUM
     *            the sequence number for the sample (within the testrun interval)
     *
     * @param sPorts
     *            the number of member Front End (FE) ports
     *
     * @param sModules
     *            the number of member Flash Modules
     *
     * @param dRIO
     *            the Frontend (FE) port read I/O rate
     *
     * @param dWIO
     *            the Frontend (FE) port write I/O rate
     *
     * @param dRKB
     *            the Frontend (FE) port read data rate (KB/sec)
     *
     * @param dWKB
     *            the Frontend (FE) port write data rate (KB/sec)
     *
     * @param dRTM
     *            the Frontend (FE) port read response time
     *            (milliseconds/operation)
     *
     * @param dWTM
     *            the Frontend (FE) port write response time
     *            (milliseconds/operation)
     *
     * @param dRTMIO
     *            the Frontend (FE) port read response time
     *
     * @param dWTMIO
     *            the Frontend (FE) port write response time
     *
     * @param dSectorsRead
     *            the count of the number of sectors read from Flash Modules
     *
     * @param dSectorsWritten
     *            the count of the number of sectors written to Flash Modules
     *
     * @param sHealthPerc
     *            the average measured flash module life remaining in percent
     *
     * @param sAvgWear
     *            the average measured flash module write wear in percent
     *
     * @param sMinWear
     *            the minimum measured flash module write wear in percent
     *
     * @param sMaxWear
     *            the maximum measured flash module write wear in percent
     *
     * @param dBadBlkCnt
     *            the count of the number of Flash Module bad flash blocks
     *
     */
    //-------------------------------------------------------------------------
    public PdSumFlashSysStats(final PerfTimestamp ptsTime,
                              final int iIntervalLen,
                              final ComponentId cidComp,
                              final short sZONE,
                              final short sSMPTIME,
                              final short sSMPNUM,
                              final short sPorts,
                              final short sModules,
                              final double dRIO,
                              final double dWIO,
                              final double dRKB,
                              final double dWKB,
                              final double dRTM,
                              final double dWTM,
                              final double dRTMIO,
                              final double dWTMIO,
                              final double dSectorsRead,
                              final double dSectorsWritten,
                              final short sHealthPerc,
                              final short sAvgWear,
                              final short sMinWear,
                              final short sMaxWear,
                              final double dBadBlkCnt)
    {
        super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, sPorts,
              dRIO, dWIO, dRKB, dWKB, dRTM, dWTM, dRTMIO, dWTMIO);

        sNumMods = sModules;
        dReadSects = dSectorsRead;
        dWriteSects = dSectorsWritten;
        dBadBlks = dBadBlkCnt;

        setHealthPerc(sHealthPerc);
        setAvgWearPerc(sAvgWear);
        setMinWearPerc(sMinWear);
        setMaxWearPerc(sMaxWear);
    }


    //-------------------------------------------------------------------------
    /**
     * The PdSumFlashSysStats copy constructor.
     *
     * @param pd
     *            another {@code PdSumFlashSysStats} object of the same type
     */
    //-------------------------------------------------------------------------
    public PdSumFlashSysStats(final PdSumFlashSysStats pd)
    {
        super(pd);

        // Health and average wear are copied raw, as percent-seconds, so no rescaling happens on
        // copy.
        sNumMods = pd.sNumMods;
        dReadSects = pd.dReadSects;
        dWriteSects = pd.dWriteSects;
        iHealth = pd.iHealth;
        iWearAvg = pd.iWearAvg;
        sWearMin = pd.sWearMin;
        sWearMax = pd.sWearMax;
        dBadBlks = pd.dBadBlks;
    }


    //-------------------------------------------------------------------------
    /**
     * Returns the number of Flash Modules that exist in this Flash System Group
     * component level object.  The actual count is stored in this object even
     * though the total is an aggregated value across all member objects.
     * 
     * @return      the number of member Flash Modules
     */
    //-------------------------------------------------------------------------
    public final short getModules()
    {
        return sNumMods;
    }


    //-------------------------------------------------------------------------
    /**
     * Returns the number of sectors read from the flash modules of this Flash
     * System group component level object.  This value will be zero for certain
     * rollup levels or when the appropriate data was not collected for the
     * resource type.
     * 
     * @return      the count of the number of 512-byte sectors read.
     */
    //-------------------------------------------------------------------------
    public final double getSectorsRead()
    {
        return dReadSects;
    }


    //-------------------------------------------------------------------------
    /**
     * Returns the number of sectors written to the flash modules of this Flash
     * System group component level object.  This value will be zero for certain
     * rollup levels or when the appropriate data was not collected for the
     * resource type.
     * 
     * @return      the count of the number of 512-byte sectors written.
     */
    //-------------------------------------------------------------------------
    public final double getSectorsWritten()
    {
        return dWriteSects;
    }


    //-------------------------------------------------------------------------
    /**
     * Returns the average flash module health metric in percent for this Flash
     * System group component.  This computed field reflects the average over
     * the sample interval, which is not the value returned from the Storwize
     * software.  The actual value is stored as a total so that it can be used
     * to re-compute averages for higher level resources.
     * 
     * @return      the average flash module health metric in percent
     */
    //-------------------------------------------------------------------------
    public final short getHealthPerc()
    {
        // The stored total is divided by the sample time, which is floored at one second so a zero
        // time cannot divide by zero, then rounded. For example, 5400 over 60 seconds returns 90.
        // Any negative total returns -1.
        return (short)(iHealth < 0 ? -1 : Math.round(iHealth / Math.max(1.0, getSmpTimeSecs())));
    }


    //-------------------------------------------------------------------------
    /**
     * Returns the average flash module write wear metric in percent for this
     * Flash System group component.  This computed field reflects the average
     * over the sample interval, which is not the value returned from the
     * Storwize software.  The actual value is stored as a total so that it can
     * be used to re-compute averages for higher level resources.
     * 
     * @return      the average flash module write wear metric in percent
     */
    //-------------------------------------------------------------------------
    public final short getAvgWearPerc()
    {
        // This uses the same reverse scaling as getHealthPerc. For example, 600 over 60 seconds
        // returns 10.
        return (short)(iWearAvg < 0 ? -1 : Math.round(iWearAvg / Math.max(1.0, getSmpTimeSecs())));
    }


    //-------------------------------------------------------------------------
    /**
     * Returns the minimum flash module write wear metric in percent for this
     * Flash System group component.  This is returned directly from a value
     * given from the Storwize software so it is not an average value.  Thus,
     * its value is always reported as returned from the Storwize software.
     * 
     * @return      the mimimum flash module write wear metric in percent
     */
    //-------------------------------------------------------------------------
    public final short getMinWearPerc()
    {
        // Returned as stored, with no time scaling. Ranges from -1 to 100.
        return sWearMin;
    }


    //-------------------------------------------------------------------------
    /**
     * Returns the maximum flash module write wear metric in percent for this
     * Flash System group component.  This is returned directly from a value
     * given from the Storwize software so it is not an average value.  Thus,
     * its value is always reported as returned from the Storwize software.
     * 
     * @return      the maximum flash module write wear metric in percent
     */
    //-------------------------------------------------------------------------
    public final short getMaxWearPerc()
    {
        return sWearMax;
    }


    //-------------------------------------------------------------------------
    /**
     * Returns the count of bad flash blocks found in the flash modules of this
     * Flash System group component level object.  This value will be zero for
     *  certain rollup levels or when the appropriate data was not collected for
     *  the resource type.
     * 
     * @return      the count of number of detected flash module bad flash blocks
     */
    //-------------------------------------------------------------------------
    public final double getBadBlocks()
    {
        return dBadBlks;
    }


    //-------------------------------------------------------------------------
    /**
     * Sets the number of Flash Modules that exist in this Flash System group
     * component level object.  The actual count is stored in this object even
     * though the total is an aggregated value across all member objects.
     * 
     * @param sMODS
     *            the number of member Flash Modules
     */
    //-------------------------------------------------------------------------
    public synchronized void setModules(final short sMODS)
    {
        sNumMods = sMODS;
    }


    //-------------------------------------------------------------------------
    /**
     * Sets the number of sectors read from the flash modules of this Flash
     * System group component level object.  This value will be zero for certain
     * rollup levels or when the appropriate data was not collected for the
     * resource type.
     * 
     * @param dNewCnt
     *            the new number of 512-byte sectors read
     */
    //-------------------------------------------------------------------------
    public synchronized void setSectorsRead(final double dNewCnt)
    {
        dReadSects = dNewCnt;
    }


    //-------------------------------------------------------------------------
    /**
     * Sets the number of sectors written to the flash modules of this Flash
     * System group component level object.  This value will be zero for certain
     * rollup levels or when the appropriate data was not collected for the
     * resource type.
     * 
     * @param dNewCnt
     *            the new number of 512-byte sectors written
     */
    //-------------------------------------------------------------------------
    public synchronized void setSectorsWritten(final double dNewCnt)
    {
        dWriteSects = dNewCnt;
    }


    //-------------------------------------------------------------------------
    /**
     * Sets the average flash module life remaining in percent for this Flash
     * System group component.  This computed field reflects the average over
     * the sample interval, which is not the same value returned from the 
     * Storwize software.  The actual value is stored as a total so that it can
     * be used to re-compute averages for higher level resources.
     * 
     * @param sNewPerc
     *            the new average flash module life remaining in percent
     */
    //-------------------------------------------------------------------------
    public synchronized void setHealthPerc(final short sNewPerc)
    {
        //  The new value is not a count so set() it rather than incr().
        iHealth = (int)(sNewPerc < 0 ? -1 : sNewPerc > 100 ? 100 * getSmpTimeSecs()
                                : (sNewPerc * getSmpTimeSecs()));
    }


    //-------------------------------------------------------------------------
    /**
     * Sets the average flash module write wear metric in percent for this
     * Flash System group component.  This computed field reflects the average
     * over the sample interval, which is not the value returned from the
     * Storwize software.  The actual value is stored as a total so that it can
     * be used to re-compute averages for higher level resources.
     * 
     * @param sNewPerc
     *            the new average flash module write wear metric in percent
     */
    //-------------------------------------------------------------------------
    public synchronized void setAvgWearPerc(final short sNewPerc)
    {
        //  The new value is not a count so set() it rather than incr().
        iWearAvg = (int)(sNewPerc < 0 ? -1 : sNewPerc > 100 ? 100 * getSmpTimeSecs()
                                 : (sNewPerc * getSmpTimeSecs()));
    }


    //-------------------------------------------------------------------------
    /**
     * Sets the minimum flash module write wear metric in percent for this
     * Flash System group component.  This is returned directly from a value
     * given from the Storwize software so it is not an average value.  Thus,
     * its value is always reported as returned from the Storwize software.
     * 
     * @param sNewPerc
     *            the new mimimum flash module write wear metric in percent
     */
    //-------------------------------------------------------------------------
    public synchronized void setMinWearPerc(final short sNewPerc)
    {
        //  The new value is not a count so set() it rather than incr().
        sWearMin = (short)(sNewPerc < 0 ? -1 : sNewPerc > 100 ? 100 : sNewPerc);
    }


    //-------------------------------------------------------------------------
    /**
     * Sets the maximum flash module write wear metric in percent for this
     * Flash System group component.  This is returned directly from a value
     * given from the Storwize software so it is not an average value.  Thus,
     * its value is always reported as returned from the Storwize software.
     * 
     * @param sNewPerc
     *            the new maximum flash module write wear metric in percent
     */
    //-------------------------------------------------------------------------
    public synchronized void setMaxWearPerc(final short sNewPerc)
    {
        //  The new value is not a count so set() it rather than incr().
        sWearMax = (short)(sNewPerc < 0 ? -1 : sNewPerc > 100 ? 100 : sNewPerc);
    }


    //-------------------------------------------------------------------------
    /**
     * Sets the count of bad flash blocks found in the flash modules of this
     * Flash System group component level object.  This value will be zero for
     *  certain rollup levels or when the appropriate data was not collected for
     *  the resource type.
     * 
     * @param dNewCnt
     *            the new count of number of detected flash module bad flash blocks
     */
    //-------------------------------------------------------------------------
    public synchronized void setBadBlocks(final double dNewCnt)
    {
        dBadBlks = dNewCnt;
    }


    //-------------------------------------------------------------------------
    /**
     * Returns the computed read data rate in kilobytes per second from the
     * number of sectors read for a Flash System component level object.
     * 
     * @return      the read data rate in kilobytes per second
     */
    //-------------------------------------------------------------------------
    public double getReadKb()
    {
        // Converts 512-byte sectors to KB by halving, with one added first. For example, 9 sectors
        // gives 5.0. A stored -1, meaning no data, gives 0.
        return ((dReadSects + 1) / 2);
    }


    //-------------------------------------------------------------------------
    /**
     * Returns the computed write data rate in kilobytes per second from the
     * number of sectors written for a Flash System component level object.
     * 
     * @return      the write data rate in kilobytes per second
     */
    //-------------------------------------------------------------------------
    public double getWriteKb()
    {
        return ((dWriteSects + 1) / 2);
    }


    //-------------------------------------------------------------------------
    /**
     * Sets the read data rate in kilobytes per second by converting the value
     * to sectors read that are stored in this Flash System component level
     * object.
     * 
     * @param dNewKb
     *            the new data rate in kilobytes per second
     */
    //-------------------------------------------------------------------------
    public synchronized void setReadKb(double dNewKb)
    {
        // The inverse of getReadKb except for the +1. For example, 5 KB is stored as 10 sectors,
        // which reads back as 5.5.
        dReadSects = (2 * dNewKb);
    }


    //-------------------------------------------------------------------------
    /**
     * Sets the write data rate in kilobytes per second by converting the value
     * to sectors written that are stored in this Flash System component level
     * object.
     * 
     * @param dNewKb
     *            the new data rate in kilobytes per second
     */
    //-------------------------------------------------------------------------
    public synchronized void setWriteKb(double dNewKb)
    {
        dWriteSects = (2 * dNewKb);
    }


    //-------------------------------------------------------------------------
    /**
     * Returns {@code TRUE} if all data fields of this components within the
     * {@code PerfStatsData} object are effectively null.  For Flash Systems,
     * this extends the same-named method of {@link PerfStatsData} to also verify
     * that all data fields of {@code PdSumFlashSysStats} are null.
     *
     * @return boolean indicating if all data fields of the overall object are
     * null or not
     */
    //-------------------------------------------------------------------------
    @Override
    public boolean isEmpty()
    {
        // Any non-positive value counts as no data, so a real 0 percent and a real 0 count both
        // leave the object empty.
        return (dReadSects  <= 0 &&
                dWriteSects <= 0 &&
                iHealth     <= 0 &&
                iWearAvg    <= 0 &&
                sWearMin    <= 0 &&
                sWearMax    <= 0 &&
                dBadBlks    <= 0 &&
                super.isEmpty());
    }


    //-------------------------------------------------------------------------
    /**
     * Sums the values of the passed data object to those of this object to
     * build a Total rollup level record.
     * 
     * @param pd
     *            a reference to the object to be summed into this object
     * 
     * @return      {@code TRUE} if the objects are not both zero
     */
    //-------------------------------------------------------------------------
    @Override 
    public synchronized boolean summarizeStats(final PdPerfStatsData pd)
    {
        // The cast requires pd to be a PdAggFlashSysStats. Any other type throws
        // ClassCastException. The module count is set before super runs and replaces any earlier
        // value.
        sNumMods = ((PdAggFlashSysStats)pd).getModules();

        //  The base class puts the upper level values into this component.  Do
        //  that before summarizing its fields so that they may be incremented
        //  with the values from the current object.
        super.summarizeStats(pd);

        // The return value reflects only this class's own check, so the result from
        // super.summarizeStats is ignored.
        return (summarizeSysStats((PdAggFlashSysStats)pd));
    }


    //-------------------------------------------------------------------------
    /**
     * Used internally by {@link #summarizeStats} to sum the specialized
     * performance data for this Flash System rollup type.
     *
     * @param pafs
     *            a reference to the object to be summed into this object
     *
     * @return      {@code TRUE} if the objects are not both zero
     */
    //-------------------------------------------------------------------------
    private synchronized boolean summarizeSysStats(final PdAggFlashSysStats pafs)
    {
        // Counts accumulate across members with sumField.
        dReadSects = sumField(dReadSects, pafs.getSectorsRead());
        dWriteSects = sumField(dWriteSects, pafs.getSectorsWritten());
        dBadBlks = sumField(dBadBlks, pafs.getBadBlocks());

        // The minimum wear is folded with minField. The maximum uses Math.max, so a stored -1 is
        // always replaced by any real value of 0 or more.
        sWearMin = minField(sWearMin, pafs.getMinWearPerc());
        sWearMax = (short)Math.max(sWearMax, pafs.getMaxWearPerc());

        // The member's percent is multiplied by its interval length before summing. This keeps the
        // total in percent-seconds, matching the setters.
        int intvLen = pafs.getIntervalLen();
        iHealth = sumField(iHealth, (pafs.getHealthPerc() * intvLen));
        iWearAvg = sumField(iWearAvg, (pafs.getAvgWearPerc() * intvLen));

        // Returns true when the member being added has data.
        return !pafs.isEmpty();
    }


    //-------------------------------------------------------------------------
    /**
     * Compares this {@code PdSumFlashSysStats} object with another to determine
     * if they are identical in every way except the object instance itself.
     *
     * @param pdObj  the other {@code PerfStatsData} object to compare
     *
     * @return       {@code TRUE} if all primary data fields match
     */
    //-------------------------------------------------------------------------
    @Override 
    public boolean isIdentical(Object pdObj)
    {
        // Compares the raw stored fields, so health and wear are compared as totals, not as
        // averaged percents. The doubles are compared with ==.
        return (pdObj instanceof PdSumFlashSysStats
                 // check the base level identity fields
                 && super.isIdentical(pdObj)
                 // compare all of the specific Flash System fields 
                 && sNumMods == ((PdSumFlashSysStats)pdObj).sNumMods
                 && dReadSects == ((PdSumFlashSysStats)pdObj).dReadSects
                 && dWriteSects == ((PdSumFlashSysStats)pdObj).dWriteSects
                 && iHealth == ((PdSumFlashSysStats)pdObj).iHealth
                 && iWearAvg == ((PdSumFlashSysStats)pdObj).iWearAvg
                 && sWearMin == ((PdSumFlashSysStats)pdObj).sWearMin
                 && sWearMax == ((PdSumFlashSysStats)pdObj).sWearMax
                 && dBadBlks == ((PdSumFlashSysStats)pdObj).dBadBlks);
    }


    //-------------------------------------------------------------------------
    /**
     * Returns a string of this {@code PdSumFlashSysStats} object for debug.
     *
     * @return      the primary key field values as a string
     */
    //-------------------------------------------------------------------------
    @Override 
    public String toString()
    {
        // Health and average wear are printed through their getters as percents, while the other
        // fields are printed as stored.
        return (super.toString()
                 + " (MODS=" + sNumMods
                 + ", RdSects=" + dReadSects
                 + ", WrSects=" + dWriteSects
                 + ", Health=" + getHealthPerc()
                 + ", AvgWear=" + getAvgWearPerc()
                 + ", MinWear=" + sWearMin
                 + ", MaxWear=" + sWearMax
                 + ", BadBlks=" + dBadBlks + ")");
    }


}  // End of class PdSumFlashSysStats


//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
