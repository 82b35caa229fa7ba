package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

public class PdPerfDataLoad {

    // Byte counts are stored rounded to units of 128 and times rounded to units of 16;
    // utilizations are stored as hundredths, with -1 for a negative (unknown) value.
    private static void loadSmpPort(DBPreparedStatement dbPSt, PdSmpPortStats pd,
            int iTimeId, boolean hasDevId)
    throws SQLException
    {
        // Parameters are bound strictly by position, so the order of the calls below must match
        // the column order of the statement this binds; adding or moving a value shifts every
        // later index.
        int i = 1;
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getCompKey());

        // The device key column is bound only when the statement has it, so the same method serves
        // statements with and without that column; when false every later index is one lower.
        if (hasDevId)
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setInt(i++, (int)pd.getFBSendIos());
        dbPSt.setInt(i++, (int)pd.getFBRecvIos());
        // Adding 64 before dividing by 128 rounds to the nearest unit instead of truncating: 191
        // gives 1, 192 gives 2. The long arithmetic avoids overflow before the narrowing cast, but
        // a quotient above the int range still wraps.
        dbPSt.setInt(i++, (int)((pd.getFBSendKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getFBRecvKb() + 64L)/128L));
        // Adding 8 before dividing by 16 rounds to the nearest unit: 23 gives 1, 24 gives 2.
        dbPSt.setInt(i++, (int)((pd.getFBSendTime() + 8L)/16L));
        dbPSt.setInt(i++, (int)((pd.getFBRecvTime() + 8L)/16L));
        dbPSt.setInt(i++, (int)pd.getCKDSendIos());
        dbPSt.setInt(i++, (int)pd.getCKDRecvIos());
        dbPSt.setInt(i++, (int)((pd.getCKDSendKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getCKDRecvKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getCKDSendTime() + 8L)/16L));
        dbPSt.setInt(i++, (int)((pd.getCKDRecvTime() + 8L)/16L));
        dbPSt.setInt(i++, (int)pd.getPprcSendIos());
        dbPSt.setInt(i++, (int)pd.getPprcRecvIos());
        dbPSt.setInt(i++, (int)((pd.getPprcSendKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getPprcRecvKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getPprcSendTime() + 8L)/16L));
        dbPSt.setInt(i++, (int)((pd.getPprcRecvTime() + 8L)/16L));
        // A negative utilization is stored as -1; otherwise it is scaled to hundredths and rounded
        // half up, so 0.456 becomes 46 and 0.454 becomes 45. Values above 327.67 do not fit a
        // short and wrap on the cast.
        dbPSt.setShort(i++, (short)(pd.getSendUtil() < 0.0 ? -1.0 :
                                    (pd.getSendUtil()*100.0 + 0.5)));
        dbPSt.setShort(i++, (short)(pd.getRecvUtil() < 0.0 ? -1.0 :
                                    (pd.getRecvUtil()*100.0 + 0.5)));
        dbPSt.setShort(i++, (short)(pd.getSendBandwidth() < 0.0 ? -1.0 :
                                    (pd.getSendBandwidth()*100.0 + 0.5)));
        dbPSt.setShort(i++, (short)(pd.getRecvBandwidth() < 0.0 ? -1.0 :
                                    (pd.getRecvBandwidth()*100.0 + 0.5)));
        dbPSt.setInt(i++, (int)pd.getErrorFrames());
        dbPSt.setInt(i++, (int)pd.getLinkFailures());
        dbPSt.setInt(i++, (int)pd.getLossOfSyncCount());
        dbPSt.setInt(i++, (int)pd.getLossOfSignalCount());
        dbPSt.setInt(i++, (int)pd.getCrcErrors());
        dbPSt.setInt(i++, (int)pd.getPrimitiveSeqPrtErrCnt());
        dbPSt.setInt(i++, (int)pd.getInvalidTransmissionWords());
        dbPSt.setInt(i++, (int)pd.getLinkResetsTransmitted());
        dbPSt.setInt(i++, (int)pd.getLinkResetsReceived());
        dbPSt.setInt(i++, (int)pd.getOutOfOrderDataCount());
        dbPSt.setInt(i++, (int)pd.getOutOfOrderAckCount());
        dbPSt.setInt(i++, (int)pd.getDuplicateFrameCount());
        dbPSt.setInt(i++, (int)pd.getInvalidRelativeOffsets());
        dbPSt.setInt(i++, (int)pd.getSeqTimeoutCount());
        dbPSt.setInt(i++, (int)pd.getAbortCount());
        dbPSt.setInt(i++, (int)pd.getExchangesHighCount());
        dbPSt.setInt(i++, (int)pd.getBusyCount());
        dbPSt.setInt(i++, (int)pd.getExchangeOverrunCount());
        dbPSt.setInt(i++, (int)pd.getZeroSendBuffCredTime());
        dbPSt.setInt(i++, (int)pd.getZeroRecvBuffCredTime());
        // Unlike the other utilizations, CPU utilization is cast directly without scaling to
        // hundredths or mapping negatives to -1; the cast truncates any fraction.
        dbPSt.setShort(i++, (short)pd.getCpuUtil());
    }


    /**
     * Binds one rank sample with the same rounding as the port loader: byte counts to units of 128
     * and times to units of 16.
     */
    private static void loadSmpRank(DBPreparedStatement dbPSt, PdSmpRankStats pd,
            int iTimeId, boolean hasDevId)
    throws SQLException
    {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getCompKey());

        if (hasDevId)
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setInt(i++, (int)pd.getReadIos());
        dbPSt.setInt(i++, (int)pd.getWriteIos());
        dbPSt.setInt(i++, (int)((pd.getReadKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getWriteKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getReadTime() + 8L)/16L));
        dbPSt.setInt(i++, (int)((pd.getWriteTime() + 8L)/16L));
    }


    /**
     * Binds one volume sample; the counters are narrowed to int, and the byte and time totals at
     * the end are bound only when they were collected.
     */
    private static void loadSmpEssVol(DBPreparedStatement dbPSt, PdSmpEssVolStats pd,
            int iTimeId, boolean hasDevId)
    throws SQLException
    {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getCompKey());

        if (hasDevId)
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setInt(i++, (int)pd.getReadIos());
        dbPSt.setInt(i++, (int)pd.getWriteIos());
        dbPSt.setInt(i++, (int)pd.getSeqReadIos());
        dbPSt.setInt(i++, (int)pd.getSeqWriteIos());
        dbPSt.setInt(i++, (int)pd.getReadHits());
        dbPSt.setInt(i++, (int)pd.getWriteHits());
        dbPSt.setInt(i++, (int)pd.getSeqReadHits());
        dbPSt.setInt(i++, (int)pd.getSeqWriteHits());
        dbPSt.setInt(i++, (int)pd.getRanD2C());
        dbPSt.setInt(i++, (int)pd.getSeqD2C());
        dbPSt.setInt(i++, (int)pd.getC2D());
        dbPSt.setInt(i++, (int)pd.getNvsAllocs());
        dbPSt.setInt(i++, (int)pd.getRanDfwIos());
        dbPSt.setInt(i++, (int)pd.getSeqDfwIos());
        dbPSt.setInt(i++, (int)pd.getDelNvsIos());
        dbPSt.setInt(i++, (int)pd.getDelCscIos());
        dbPSt.setInt(i++, (int)pd.getRecModReads());
        dbPSt.setInt(i++, (int)pd.getRecModHits());
        dbPSt.setInt(i++, (int)pd.getQuickProm());
        dbPSt.setInt(i++, (int)pd.getCfwReadIos());
        dbPSt.setInt(i++, (int)pd.getCfwWriteIos());
        dbPSt.setInt(i++, (int)pd.getXrcReadIos());
        dbPSt.setInt(i++, (int)pd.getXrcWriteIos());
        dbPSt.setInt(i++, (int)pd.getPprcIos());
        dbPSt.setInt(i++, (int)pd.getItaIos());
        dbPSt.setInt(i++, (int)pd.getItaHits());
        // -1 marks a value that was not collected
        if (pd.isReadKbAvail()) {
        	// Even when a value is missing a parameter is still bound, so the indexes of the
        	// following values stay in place.
        	dbPSt.setInt(i++, (int)((pd.getReadKb() + 64L)/128L));
        } else {
        	dbPSt.setInt(i++, -1);
        }
        if (pd.isWriteKbAvail()) {
        	dbPSt.setInt(i++, (int)((pd.getWriteKb() + 64L)/128L));
        } else {
        	dbPSt.setInt(i++, -1);
        }
        if (pd.isReadTimeAvail()) {
        	dbPSt.setInt(i++, (int)((pd.getReadTime() + 8L)/16L));
        } else {
        	dbPSt.setInt(i++, -1);
        }
        if (pd.isWriteTimeAvail()) {
        	dbPSt.setInt(i++, (int)((pd.getWriteTime() + 8L)/16L));
        } else {
        	dbPSt.setInt(i++, -1);
        }
        // Volume utilization follows the hundredths rule: 0.755 is stored as 76 and any negative
        // value as -1.
        dbPSt.setShort(i++, (short)(pd.getVolUtil() < 0.0 ? -1.0 :
                                    (pd.getVolUtil()*100.0 + 0.5)));
    }


    /**
     * Binds one volume sample that carries rank-level and cache-fast-write counters in addition to
     * the fields bound for the other volume type; the column order differs from that method, so
     * the two are not interchangeable.
     */
    private static void loadSmpVol(DBPreparedStatement dbPSt, PdSmpVolStats pd,
            int iTimeId, boolean hasDevId)
    throws SQLException
    {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getCompKey());

        if (hasDevId)
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setInt(i++, (int)pd.getReadIos());
        dbPSt.setInt(i++, (int)pd.getWriteIos());
        dbPSt.setInt(i++, (int)pd.getSeqReadIos());
        dbPSt.setInt(i++, (int)pd.getSeqWriteIos());
        dbPSt.setInt(i++, (int)pd.getReadHits());
        dbPSt.setInt(i++, (int)pd.getWriteHits());
        dbPSt.setInt(i++, (int)pd.getSeqReadHits());
        dbPSt.setInt(i++, (int)pd.getSeqWriteHits());
        dbPSt.setInt(i++, (int)pd.getRanD2C());
        dbPSt.setInt(i++, (int)pd.getSeqD2C());
        dbPSt.setInt(i++, (int)pd.getC2D());
        dbPSt.setInt(i++, (int)pd.getNvsAllocs());
        dbPSt.setInt(i++, (int)pd.getRanDfwIos());
        dbPSt.setInt(i++, (int)pd.getSeqDfwIos());
        dbPSt.setInt(i++, (int)pd.getDelNvsIos());
        dbPSt.setInt(i++, (int)pd.getDelCscIos());
        dbPSt.setInt(i++, (int)pd.getRecModReads());
        dbPSt.setInt(i++, (int)pd.getRecModHits());
        dbPSt.setInt(i++, (int)pd.getQuickProm());
        dbPSt.setInt(i++, (int)pd.getCfwReadIos());
        dbPSt.setInt(i++, (int)pd.getCfwWriteIos());
        dbPSt.setInt(i++, (int)pd.getCfwReadHits());
        dbPSt.setInt(i++, (int)pd.getCfwWriteHits());
        dbPSt.setInt(i++, (int)pd.getXrcReadIos());
        dbPSt.setInt(i++, (int)pd.getXrcWriteIos());
        dbPSt.setInt(i++, (int)pd.getPprcIos());
        dbPSt.setInt(i++, (int)pd.getItaIos());
        dbPSt.setInt(i++, (int)pd.getItaHits());
        dbPSt.setInt(i++, (int)pd.getRkReadIos());
        dbPSt.setInt(i++, (int)pd.getRkWriteIos());
        dbPSt.setInt(i++, (int)((pd.getRkReadKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getRkWriteKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getRkReadTime() + 8L)/16L));
        dbPSt.setInt(i++, (int)((pd.getRkWriteTime() + 8L)/16L));
        dbPSt.setInt(i++, (int)pd.getIclReadIos());
        dbPSt.setInt(i++, (int)pd.getBcWriteIos());
        // This transfer time uses the same units-of-16 rounding as the other times.
        dbPSt.setInt(i++, (int)((pd.getRkXfrTime() + 8L)/16L));
        // -1 marks a value that was not collected
        if (pd.isReadKbAvail()) {
        	dbPSt.setInt(i++, (int)((pd.getReadKb() + 64L)/128L));
        } else {
        	dbPSt.setInt(i++, -1);
        }
        if (pd.isWriteKbAvail()) {
        	dbPSt.setInt(i++, (int)((pd.getWriteKb() + 64L)/128L));
        } else {
        	dbPSt.setInt(i++, -1);
        }
        if (pd.isReadTimeAvail()) {
        	dbPSt.setInt(i++, (int)((pd.getReadTime() + 8L)/16L));
        } else {
        	dbPSt.setInt(i++, -1);
        }
        if (pd.isWriteTimeAvail()) {
        	dbPSt.setInt(i++, (int)((pd.getWriteTime() + 8L)/16L));
        } else {
        	dbPSt.setInt(i++, -1);
        }
        // These two counters come after the optional byte and time columns, so those four columns
        // must always be bound to keep these indexes correct.
        dbPSt.setInt(i++, (int)pd.getHpfReadIos());
        dbPSt.setInt(i++, (int)pd.getHpfWriteIos());
        dbPSt.setShort(i++, (short)(pd.getVolUtil() < 0.0 ? -1.0 :
                                    (pd.getVolUtil()*100.0 + 0.5)));
    }


    /**
     * Binds one sample keyed by both the component and the second identifier's key. Values are
     * bound as longs without rounding, unlike the port, rank and volume loaders.
     */
    private static void loadSmpLdisk(DBPreparedStatement dbPSt, PdSmpLdiskStats pd,
            int iTimeId, boolean hasDevId)
    throws SQLException
    {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getCompKey());

        // The second key comes before the optional device key, so the device key index is 4 here
        // rather than 3.
        dbPSt.setInt(i++, pd.getLDiskId().getCompKey());

        if (hasDevId)
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setLong(i++, pd.getReadIos());
        dbPSt.setLong(i++, pd.getWriteIos());
        dbPSt.setLong(i++, pd.getReadKb());
        dbPSt.setLong(i++, pd.getWriteKb());
        dbPSt.setLong(i++, pd.getReadETime());
        dbPSt.setLong(i++, pd.getWriteETime());
        dbPSt.setLong(i++, pd.getReadQTime());
        dbPSt.setLong(i++, pd.getWriteQTime());
        dbPSt.setLong(i++, pd.getPeakReadETime());
        dbPSt.setLong(i++, pd.getPeakWriteETime());
        dbPSt.setLong(i++, pd.getPeakReadQTime());
        dbPSt.setLong(i++, pd.getPeakWriteQTime());
    }


    /**
     * Same layout as the loader above, with its own second identifier; values are bound unscaled.
     */
    private static void loadSmpMdisk(DBPreparedStatement dbPSt, PdSmpMdiskStats pd,
            int iTimeId, boolean hasDevId)
    throws SQLException
    {
    	int i = 1;
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getCompKey());

        dbPSt.setInt(i++, pd.getMDiskId().getCompKey());

        if (hasDevId)
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setLong(i++, pd.getReadIos());
        dbPSt.setLong(i++, pd.getWriteIos());
        dbPSt.setLong(i++, pd.getReadKb());
        dbPSt.setLong(i++, pd.getWriteKb());
        dbPSt.setLong(i++, pd.getReadETime());
        dbPSt.setLong(i++, pd.getWriteETime());
        dbPSt.setLong(i++, pd.getReadQTime());
        dbPSt.setLong(i++, pd.getWriteQTime());
        dbPSt.setLong(i++, pd.getPeakReadETime());
        dbPSt.setLong(i++, pd.getPeakWriteETime());
        dbPSt.setLong(i++, pd.getPeakReadQTime());
        dbPSt.setLong(i++, pd.getPeakWriteQTime());
    }


    /**
     * Binds a sample whose counters go in unscaled as longs, except the peak read and write times,
     * which are bound as int, and the utilization, which is stored in hundredths.
     */
    private static void loadSmpVdisk(DBPreparedStatement dbPSt, PdSmpVdiskStats pd,
            int iTimeId, boolean hasDevId)
    throws SQLException
    {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getCompKey());

        dbPSt.setInt(i++, pd.getVDiskId().getCompKey());

        if (hasDevId)
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setLong(i++, pd.getReadIos());
        dbPSt.setLong(i++, pd.getWriteIos());
        dbPSt.setLong(i++, pd.getReadKb());
        dbPSt.setLong(i++, pd.getWriteKb());
        dbPSt.setLong(i++, pd.getReadTime());
        dbPSt.setLong(i++, pd.getWriteTime());
        // The peak times are bound with setInt while the neighbouring values use setLong; the
        // target columns must accept that type.
        dbPSt.setInt(i++, pd.getPeakReadTime());
        dbPSt.setInt(i++, pd.getPeakWriteTime());
        dbPSt.setLong(i++, pd.getGmWriteIos());
        dbPSt.setLong(i++, pd.getGmOlapIos());
        dbPSt.setLong(i++, pd.getGmWriteTime());
        dbPSt.setLong(i++, pd.getReadCacheSz());
        dbPSt.setLong(i++, pd.getWriteCacheSz());
        dbPSt.setLong(i++, pd.getReadTracks());
        dbPSt.setLong(i++, pd.getWriteTracks());
        dbPSt.setLong(i++, pd.getFastWriteTracks());
        dbPSt.setLong(i++, pd.getWriteThroughTracks());
        dbPSt.setLong(i++, pd.getFlushThroughTracks());
        dbPSt.setLong(i++, pd.getCacheOverflowTracks());
        dbPSt.setLong(i++, pd.getPrestageTracks());
        dbPSt.setLong(i++, pd.getDestageTracks());
        dbPSt.setLong(i++, pd.getReadHitTracks());
        dbPSt.setLong(i++, pd.getPrestageHitTracks());
        dbPSt.setLong(i++, pd.getDirtyWriteHitTracks());
        dbPSt.setLong(i++, pd.getReadSecs());
        dbPSt.setLong(i++, pd.getWriteSecs());
        dbPSt.setLong(i++, pd.getFastWriteSecs());
        dbPSt.setLong(i++, pd.getWriteThroughSecs());
        dbPSt.setLong(i++, pd.getFlushThroughSecs());
        dbPSt.setLong(i++, pd.getCacheOverflowSecs());
        dbPSt.setLong(i++, pd.getPrestageSecs());
        dbPSt.setLong(i++, pd.getDestageSecs());
        dbPSt.setLong(i++, pd.getReadHitSecs());
        dbPSt.setLong(i++, pd.getPrestageHitSecs());
        dbPSt.setLong(i++, pd.getDirtyWriteHitSecs());
        dbPSt.setLong(i++, pd.getHostAttribTime());
        // Negative utilization is stored as -1, anything else as rounded hundredths, e.g. 1.234
        // becomes 123.
        dbPSt.setShort(i++, (short)(pd.getVolUtil() < 0.0 ? -1.0 :
                                    (pd.getVolUtil()*100.0 + 0.5)));
    }


    /**
     * Binds one sample whose second key is optional, followed by unscaled send and receive
     * counters.
     */
    private static void loadSmpNode(DBPreparedStatement dbPSt, PdSmpNodeStats pd,
            int iTimeId, boolean hasDevId)
    throws SQLException
    {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getCompKey());

        // A null node id is stored as -1 rather than skipped, so the statement always has the node
        // column and later indexes do not shift.
        if (pd.getNodeId() != null)
        	dbPSt.setInt(i++, pd.getNodeId().getCompKey());
        else
        	dbPSt.setInt(i++, -1);

        // The device key still comes from the component id, not the node id, even when a node id
        // is present.
        if (hasDevId)
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setLong(i++, pd.getSendIos());
        dbPSt.setLong(i++, pd.getRecvIos());
        dbPSt.setLong(i++, pd.getSendKb());
        dbPSt.setLong(i++, pd.getRecvKb());
        dbPSt.setLong(i++, pd.getSendETime());
        dbPSt.setLong(i++, pd.getRecvETime());
        dbPSt.setLong(i++, pd.getSendQTime());
        dbPSt.setLong(i++, pd.getRecvQTime());
    }
}
