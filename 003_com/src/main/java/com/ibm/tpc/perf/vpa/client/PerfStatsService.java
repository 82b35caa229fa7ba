/*
 * Contract for reading storage performance statistics: single lookups at one timestamp, iterators
 * over a time window, and host adapter port statistics for a pool.
 */
package com.ibm.tpc.perf.vpa.client;

import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.EssClusterStatsData;
import com.ibm.tpc.perf.vpa.data.EssHAPortsData;
import com.ibm.tpc.perf.vpa.data.EssRankStatsData;
import com.ibm.tpc.perf.vpa.data.EssVolStatsData;
import com.ibm.tpc.planner.storage.AdvisorNode;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Iterator;

public interface PerfStatsService
{
    /**
     * One node and one timestamp, plus a summary flag; the rank and cluster variants below have
     * the same shape.
     */
    public EssVolStatsData getVolStatsData( AdvisorNode node, Calendar time, boolean summary )
        throws SQLException, IOException;

    /**
     * Takes two ranges, one bounding the record timestamps and one bounding the sample timestamps.
     * The element type of the returned Iterator is left to the implementation.
     */
    public Iterator getVolStatsIterator( AdvisorNode node, Calendar record_from_TS, Calendar record_to_TS, Calendar sample_from_TS, Calendar sample_to_TS, boolean summary )
        throws SQLException, IOException;
        
    public EssRankStatsData getRankStatsData( AdvisorNode node, Calendar recordTS, boolean summary )
        throws SQLException, IOException;
        
    public Iterator getRankStatsIterator( AdvisorNode node, Calendar rec_from_TS, Calendar rec_to_TS, Calendar sample_from_TS, Calendar sample_to_TS, boolean summary )
        throws SQLException, IOException;
        
    public EssClusterStatsData getClusterStatsData( AdvisorNode node, Calendar recordTS, boolean summary )
        throws SQLException, IOException;
        
    public Iterator getClusterStatsIterator( AdvisorNode node, Calendar rec_from_TS, Calendar rec_to_TS, Calendar sample_from_TS, Calendar sample_to_TS, boolean summary )
        throws SQLException, IOException;
        
    /**
     * Keyed by a pool id string rather than an AdvisorNode, and returns an array rather than an
     * iterator. Failures surface as DeviceCfgDataException instead of SQL or I/O exceptions.
     */
    public EssHAPortsData[] getEssHAPortStats( String poolId, Calendar recordFromTS, Calendar recordToTS, Calendar sampleFromTS, Calendar sampleToTS, boolean summary )
        throws DeviceCfgDataException;
        
}
