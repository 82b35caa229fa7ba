/*
 * Copies storage performance statistics and threshold exceptions into the parameters of prepared
 * database statements. loadPerfData chooses a loader from three integer codes: the summary level,
 * the device type and the component type. It casts the record to that loader's class and lets the
 * loader bind its values; device type 5 goes to BspPerfStatsUtils instead. Each loader numbers its
 * parameters with a counter that starts at 1 and is bumped after every bind, so the bind order
 * must match the statement's column list exactly. No method here executes the statement; that is
 * left to the caller.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;
import com.ibm.tpc.perf.meta.MdThresholdException;

/**
 * Has no fields: all state lives in the statement and the record passed to each call. The same
 * encodings recur in many loaders. A value of -1 marks a missing or negative reading. Ratios are
 * multiplied by 100 and rounded by adding 0.5 before a narrowing cast. Several utilizations are
 * multiplied by one million into ints. Byte counts in the sample and aggregate rows are divided by
 * 128 and times by 16, with rounding. The summary rows do the same divisions in floating point
 * without rounding.
 */
public class PdPerfDataLoad {

    // Byte counts are stored rounded to units of 128 and times rounded to units of 16;
    // utilizations are stored as hundredths, with -1 for a negative (unknown) value.
    private static void loadSmpPort(DBPreparedStatement dbPSt, PdSmpPortStats pd,
            int iTimeId, boolean hasDevId)
    throws SQLException
    {
        // The counter is always the index of the next parameter to bind. Adding, removing or
        // reordering any bind in this method shifts every later column, so a change here needs the
        // same change in the statement's column list.
        int i = 1;
        // Time id is parameter 1 and the component key parameter 2. The device key takes index 3
        // only when hasDevId is set; otherwise the interval length moves up to index 3 and
        // everything after it shifts down by one.
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getCompKey());

        if (hasDevId)
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());

        dbPSt.setInt(i++, pd.getIntervalLen());
        // The (int) casts narrow each counter to the int column type. A value outside the int
        // range does not survive the cast intact, so these columns only hold counts up to
        // 2147483647.
        dbPSt.setInt(i++, (int)pd.getFBSendIos());
        dbPSt.setInt(i++, (int)pd.getFBRecvIos());
        // Adding 64 before dividing by 128 rounds to the nearest unit of 128 instead of
        // truncating. For example, 191 gives 255 / 128 = 1, while 192 gives 256 / 128 = 2.
        dbPSt.setInt(i++, (int)((pd.getFBSendKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getFBRecvKb() + 64L)/128L));
        // Adding 8 before dividing by 16 rounds to the nearest unit of 16 in the same way. For
        // example, 23 gives 31 / 16 = 1 and 24 gives 32 / 16 = 2.
        dbPSt.setInt(i++, (int)((pd.getFBSendTime() + 8L)/16L));
        dbPSt.setInt(i++, (int)((pd.getFBRecvTime() + 8L)/16L));
        // The CKD block repeats the FB block's six-column layout: send and receive I/O counts,
        // then send and receive byte counts rounded to units of 128, then send and receive times
        // rounded to units of 16.
        dbPSt.setInt(i++, (int)pd.getCKDSendIos());
        dbPSt.setInt(i++, (int)pd.getCKDRecvIos());
        dbPSt.setInt(i++, (int)((pd.getCKDSendKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getCKDRecvKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getCKDSendTime() + 8L)/16L));
        dbPSt.setInt(i++, (int)((pd.getCKDRecvTime() + 8L)/16L));
        // The PPRC block follows the same six-column send-then-receive pattern as the FB and CKD
        // blocks above.
        dbPSt.setInt(i++, (int)pd.getPprcSendIos());
        dbPSt.setInt(i++, (int)pd.getPprcRecvIos());
        dbPSt.setInt(i++, (int)((pd.getPprcSendKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getPprcRecvKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getPprcSendTime() + 8L)/16L));
        dbPSt.setInt(i++, (int)((pd.getPprcRecvTime() + 8L)/16L));
        // A negative utilization is stored as -1. Otherwise it becomes hundredths: 0.736 gives
        // 73.6 + 0.5 = 74.1, and the cast truncates that to 74. A short holds at most 32767, so
        // only inputs up to about 327.67 fit.
        dbPSt.setShort(i++, (short)(pd.getSendUtil() < 0.0 ? -1.0 :
                                    (pd.getSendUtil()*100.0 + 0.5)));
        dbPSt.setShort(i++, (short)(pd.getRecvUtil() < 0.0 ? -1.0 :
                                    (pd.getRecvUtil()*100.0 + 0.5)));
        // Send and receive bandwidth use the same hundredths encoding as the utilizations, with -1
        // for negatives.
        dbPSt.setShort(i++, (short)(pd.getSendBandwidth() < 0.0 ? -1.0 :
                                    (pd.getSendBandwidth()*100.0 + 0.5)));
        dbPSt.setShort(i++, (short)(pd.getRecvBandwidth() < 0.0 ? -1.0 :
                                    (pd.getRecvBandwidth()*100.0 + 0.5)));
        // The link-error counters are narrowed to int with no scaling or rounding, in a fixed
        // order that the statement's columns must follow.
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
        // CPU utilization is cast straight to short with no scaling and no added half, unlike the
        // other percentages in this row. A value of 12.9 is stored as 12.
        dbPSt.setShort(i++, (short)pd.getCpuUtil());
    }


    /**
     * Binds one rank sample: the keys, the interval length, then read and write I/O counts, byte
     * counts rounded to units of 128 and times rounded to units of 16. Unlike the volume loaders,
     * the byte and time counters here have no availability check, so they are always converted and
     * never replaced with -1.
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

        // Interval length follows the keys in every loader here. Its index is 3 or 4 depending on
        // whether the device key was bound.
        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setInt(i++, (int)pd.getReadIos());
        dbPSt.setInt(i++, (int)pd.getWriteIos());
        // Same rounding as in loadSmpPort. For example, 1000 becomes (1000 + 64) / 128 = 8,
        // because 1064 / 128 is 8.3 before truncation.
        dbPSt.setInt(i++, (int)((pd.getReadKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getWriteKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getReadTime() + 8L)/16L));
        dbPSt.setInt(i++, (int)((pd.getWriteTime() + 8L)/16L));
    }


    /**
     * Binds one volume sample. loadPerfData calls this for device type 1, and loadSmpVol for types
     * 2 and 3. Twenty-six cache and I/O counters are narrowed to int. Four byte and time counters
     * are converted only when the record reports them as available. The volume utilization, in
     * hundredths, closes the row.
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
        // These counters go in unchanged apart from the int narrowing. The order from read I/Os
        // down to the Ita hits must match the statement column for column.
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
        	// Availability is checked separately for each counter, so one row can mix converted
        	// values and -1. Both branches bind exactly one parameter, which keeps every later
        	// column aligned whichever way each test goes.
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
        // Utilization is the last parameter. A negative value becomes -1. Otherwise, for example,
        // 0.257 gives 25.7 + 0.5 = 26.2, stored as 26.
        dbPSt.setShort(i++, (short)(pd.getVolUtil() < 0.0 ? -1.0 :
                                    (pd.getVolUtil()*100.0 + 0.5)));
    }


    /**
     * Binds one volume sample for device types 2 and 3. It has the same leading counters as
     * loadSmpEssVol, plus cache-fast-write hits, rank-level counters and a rank transfer time.
     * After the four guarded byte and time columns it adds two HPF I/O counts before the
     * utilization, so its statement has more columns than the one loadSmpEssVol fills.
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
        // The two CfwHits columns have no counterpart in loadSmpEssVol. Their position between the
        // Cfw I/O counts and the Xrc counts must match this loader's statement.
        dbPSt.setInt(i++, (int)pd.getCfwReadHits());
        dbPSt.setInt(i++, (int)pd.getCfwWriteHits());
        dbPSt.setInt(i++, (int)pd.getXrcReadIos());
        dbPSt.setInt(i++, (int)pd.getXrcWriteIos());
        dbPSt.setInt(i++, (int)pd.getPprcIos());
        dbPSt.setInt(i++, (int)pd.getItaIos());
        dbPSt.setInt(i++, (int)pd.getItaHits());
        // Rank-level counters get the same unconditional rounding as loadSmpRank: I/O counts
        // unchanged, kilobytes to units of 128, times to units of 16.
        dbPSt.setInt(i++, (int)pd.getRkReadIos());
        dbPSt.setInt(i++, (int)pd.getRkWriteIos());
        dbPSt.setInt(i++, (int)((pd.getRkReadKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getRkWriteKb() + 64L)/128L));
        dbPSt.setInt(i++, (int)((pd.getRkReadTime() + 8L)/16L));
        dbPSt.setInt(i++, (int)((pd.getRkWriteTime() + 8L)/16L));
        dbPSt.setInt(i++, (int)pd.getIclReadIos());
        dbPSt.setInt(i++, (int)pd.getBcWriteIos());
        // The transfer time is rounded to units of 16 like the other times. For example, 100 gives
        // (100 + 8) / 16 = 6.
        dbPSt.setInt(i++, (int)((pd.getRkXfrTime() + 8L)/16L));
        // -1 marks a value that was not collected
        if (pd.isReadKbAvail()) {
        	// Same guarded conversion as in loadSmpEssVol. Each missing value binds -1, and a
        	// present one binds the rounded value.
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
        // The HPF counts sit between the guarded columns and the utilization. Moving them would
        // shift the utilization into the wrong column.
        dbPSt.setInt(i++, (int)pd.getHpfReadIos());
        dbPSt.setInt(i++, (int)pd.getHpfWriteIos());
        // Utilization in hundredths with -1 for negatives. This is the final parameter of the row.
        dbPSt.setShort(i++, (short)(pd.getVolUtil() < 0.0 ? -1.0 :
                                    (pd.getVolUtil()*100.0 + 0.5)));
    }


    /**
     * Binds one logical-disk sample. It writes two component keys before the optional device key:
     * the owning component's key and the disk's own key. Twelve counters follow as 64-bit values,
     * with no unit rounding and no -1 substitution.
     */
    private static void loadSmpLdisk(DBPreparedStatement dbPSt, PdSmpLdiskStats pd,
            int iTimeId, boolean hasDevId)
    throws SQLException
    {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getCompKey());

        // The disk key comes from a separate id object. The device key below is still taken from
        // the owning component id, not from the disk's id.
        dbPSt.setInt(i++, pd.getLDiskId().getCompKey());

        if (hasDevId)
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());

        dbPSt.setInt(i++, pd.getIntervalLen());
        // setLong keeps the full 64-bit values, so none of these counters is narrowed, unlike the
        // int columns of loadSmpPort.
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
     * Same layout as loadSmpLdisk, but the second key is the managed-disk id. The order is time,
     * component key, disk key, optional device key, interval, then twelve unconverted 64-bit
     * counters: I/O counts, kilobytes, the ETime and QTime counters, and their peaks.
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
        // Values are bound exactly as returned. Any scaling has to happen before the record
        // reaches this method.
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
     * Binds one virtual-disk sample. After three keys and the interval come the I/O, kilobyte and
     * time counters and two int peak times. Then come the global-mirror counters, cache sizes, and
     * the Tracks and Secs counter families, with the host attribution time last. The volume
     * utilization in hundredths closes the row.
     */
    private static void loadSmpVdisk(DBPreparedStatement dbPSt, PdSmpVdiskStats pd,
            int iTimeId, boolean hasDevId)
    throws SQLException
    {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getCompKey());

        // The virtual-disk key is the third parameter, ahead of the optional device key.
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
        // The two peak times are bound with setInt, unlike the long columns around them.
        dbPSt.setInt(i++, pd.getPeakReadTime());
        dbPSt.setInt(i++, pd.getPeakWriteTime());
        dbPSt.setLong(i++, pd.getGmWriteIos());
        dbPSt.setLong(i++, pd.getGmOlapIos());
        dbPSt.setLong(i++, pd.getGmWriteTime());
        // Cache sizes are passed through unscaled as longs.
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
        // This is the only converted value in the row. A negative value becomes -1; 0.994 gives
        // 99.4 + 0.5 = 99.9, stored as 99, and 0.996 gives 100.1, stored as 100.
        dbPSt.setShort(i++, (short)(pd.getVolUtil() < 0.0 ? -1.0 :
                                    (pd.getVolUtil()*100.0 + 0.5)));
    }


    /**
     * Binds one node sample. The second key is the node id's key. A record without a node id gets
     * -1 in that column, so the row is still bound. The device key, interval and eight send and
     * receive counters follow unchanged.
     */
    private static void loadSmpNode(DBPreparedStatement dbPSt, PdSmpNodeStats pd,
            int iTimeId, boolean hasDevId)
    throws SQLException
    {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getCompKey());

        // Either branch binds exactly one parameter, so the row keeps the same shape whether or
        // not a node id is present.
        if (pd.getNodeId() != null)
        	dbPSt.setInt(i++, pd.getNodeId().getCompKey());
        else
        	dbPSt.setInt(i++, -1);

        if (hasDevId)
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());

        dbPSt.setInt(i++, pd.getIntervalLen());
        // The send and receive counters are copied as longs, with the ETime and QTime pairs after
        // the I/O and kilobyte pairs.
        dbPSt.setLong(i++, pd.getSendIos());
        dbPSt.setLong(i++, pd.getRecvIos());
        dbPSt.setLong(i++, pd.getSendKb());
        dbPSt.setLong(i++, pd.getRecvKb());
        dbPSt.setLong(i++, pd.getSendETime());
        dbPSt.setLong(i++, pd.getRecvETime());
        dbPSt.setLong(i++, pd.getSendQTime());
        dbPSt.setLong(i++, pd.getRecvQTime());
    }
    
    
	/**
	 * Binds one port sample for device type 4. Host, disk, local and remote traffic are each bound
	 * as send and receive I/O counts followed by send and receive kilobytes, all unconverted. The
	 * two bandwidth values are in hundredths with -1 for negatives, and seven link-error counters
	 * close the row.
	 */
	private static void loadSmpSvcPort(DBPreparedStatement dbPSt, PdSmpSvcPortStats pd,
											int iTimeId, boolean hasDevId) throws SQLException
	{
		int i=1;
		
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId)
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		
		// The four traffic groups always come in host, disk, local, remote order, and each group
		// is I/O counts first, then kilobytes.
		dbPSt.setLong(i++, pd.getHostSendIos());
		dbPSt.setLong(i++, pd.getHostRecvIos());
		
		dbPSt.setLong(i++, pd.getHostSendKb());
		dbPSt.setLong(i++, pd.getHostRecvKb());
		
		dbPSt.setLong(i++, pd.getDiskSendIos());
		dbPSt.setLong(i++, pd.getDiskRecvIos());
		
		dbPSt.setLong(i++, pd.getDiskSendKb());
		dbPSt.setLong(i++, pd.getDiskRecvKb());
		
		dbPSt.setLong(i++, pd.getLocalSendIos());
		dbPSt.setLong(i++, pd.getLocalRecvIos());
		
		dbPSt.setLong(i++, pd.getLocalSendKb());
		dbPSt.setLong(i++, pd.getLocalRecvKb());
		
		dbPSt.setLong(i++, pd.getRemoteSendIos());
		dbPSt.setLong(i++, pd.getRemoteRecvIos());
		
		dbPSt.setLong(i++, pd.getRemoteSendKb());
		dbPSt.setLong(i++, pd.getRemoteRecvKb());
		
		// A bandwidth of 0.125 becomes 12.5 + 0.5 = 13.0, stored as 13. Any negative value becomes
		// -1.
		dbPSt.setShort(i++, (short)((pd.getSendBandwidth() < 0.0) ? -1.0 : (pd.getSendBandwidth() * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRecvBandwidth() < 0.0) ? -1.0 : (pd.getRecvBandwidth() * 100.0 + 0.5)));
		
		// The seven link-error counters are bound as longs without conversion.
		dbPSt.setLong(i++, pd.getLinkFail());
		dbPSt.setLong(i++, pd.getLossSync());
		dbPSt.setLong(i++, pd.getLossSignal());
		dbPSt.setLong(i++, pd.getCrcError());
		dbPSt.setLong(i++, pd.getPrimSeqProtErr());
		dbPSt.setLong(i++, pd.getInvalidTransWrd());
		dbPSt.setLong(i++, pd.getZeroBufferCred());
	}

	
	/**
	 * Binds one fabric port sample for device type 6. After the keys and interval it writes the
	 * operational status as an int. Then come traffic counters, peak rates, bandwidths in
	 * hundredths and a long run of error counters. Link quality in hundredths is the final column.
	 */
	private static void loadSmpFcPort(DBPreparedStatement dbPSt, PdSmpFcPortStats pd,
											int iTimeId, boolean hasDevId) throws SQLException
	{
		int i=1;
		
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId)
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		
		// Operational status is bound before the traffic counters. It is the only int column after
		// the interval.
		dbPSt.setInt(i++, pd.getOpStatus());
		
		dbPSt.setLong(i++, pd.getSendKb());
		dbPSt.setLong(i++, pd.getRecvKb());
		
		dbPSt.setLong(i++, pd.getSendPkts());
		dbPSt.setLong(i++, pd.getRecvPkts());
		
		// Peak transmit and receive rates are copied unchanged, with no hundredths scaling.
		dbPSt.setLong(i++, pd.getPeakTxRate());
		dbPSt.setLong(i++, pd.getPeakRxRate());
		
		// Bandwidth uses the hundredths encoding: 0.456 gives 45.6 + 0.5 = 46.1, stored as 46, and
		// a negative value gives -1.
		dbPSt.setShort(i++, (short)((pd.getSendBandwidth() < 0.0) ? -1.0 : (pd.getSendBandwidth() * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRecvBandwidth() < 0.0) ? -1.0 : (pd.getRecvBandwidth() * 100.0 + 0.5)));
		
		// The error counters from here to the getBadEOFCRC counter are all plain longs. Their
		// order must match the statement column for column.
		dbPSt.setLong(i++, pd.getLinkFail());
		
		dbPSt.setLong(i++, pd.getCrcErr());
		dbPSt.setLong(i++, pd.getPSeqErrCnt());
		
		dbPSt.setLong(i++, pd.getClsSendTimeouts());
		dbPSt.setLong(i++, pd.getClsRecvTimeouts());
		
		dbPSt.setLong(i++, pd.getRdyPriorityOverrides());
		
		dbPSt.setLong(i++, pd.getStateChanges());
		dbPSt.setLong(i++, pd.getLipCnt());
		dbPSt.setLong(i++, pd.getNosCnt());
		
		dbPSt.setLong(i++, pd.getErrFrame());
		dbPSt.setLong(i++, pd.getDumpFrame());
		dbPSt.setLong(i++, pd.getLossSyncCnt());
		dbPSt.setLong(i++, pd.getLossSigCnt());
		dbPSt.setLong(i++, pd.getInvalidTransWrd());
		
		dbPSt.setLong(i++, pd.getFrm2Short());
		dbPSt.setLong(i++, pd.getFrm2Long());
		dbPSt.setLong(i++, pd.getAddrErr());
		dbPSt.setLong(i++, pd.getBufCrdtNtPrvd());
		dbPSt.setLong(i++, pd.getBufCrdtNtRcvd());
		dbPSt.setLong(i++, pd.getDelErr());
		dbPSt.setLong(i++, pd.getEncodeErr());
		dbPSt.setLong(i++, pd.getLkRstPrvd());
		dbPSt.setLong(i++, pd.getLkRstRcvd());
		dbPSt.setLong(i++, pd.getClsFrmRmvd());
		dbPSt.setLong(i++, pd.getInvdOrdSet());
		dbPSt.setLong(i++, pd.getFbsyFrm());
		dbPSt.setLong(i++, pd.getPbsyFrm());
		dbPSt.setLong(i++, pd.getFrjtFrm());
		dbPSt.setLong(i++, pd.getPrjtFrm());
		dbPSt.setLong(i++, pd.getBBCreditZero());
		dbPSt.setLong(i++, pd.getBadEOFCRC());
		
		// Link quality uses the hundredths encoding: 0.876 gives 87.6 + 0.5 = 88.1, stored as 88,
		// and a negative value gives -1.
		dbPSt.setShort(i++, (short)((pd.getLinkQuality() < 0.0) ? -1.0 : (pd.getLinkQuality() * 100.0 + 0.5)));
	}

	
	/**
	 * Binds one XIV volume sample. Two flags read up front decide how the base columns are filled.
	 * Then come the utilization, 48 bucket percentages and 12 SSD read-hit percentages. The 48
	 * buckets cover I/O, kilobyte and service-time shares for read and write, hit and miss, in
	 * four buckets each named Sm, Med, Lg and Hg.
	 */
	private static void loadSmpXivVol(DBPreparedStatement dbPSt, PdSmpXivVolStats pd,
											int iTimeId, boolean hasDevId) throws SQLException
	{
		int i=1;
		// Each flag is read once, so every later column uses the same answer. Without a read/write
		// split, the totals go into the read columns and the write columns get -1.
		boolean bRW = pd.hasReadWrite();
		// Without SSD data the SSD total-hit column gets -1. The twelve SSD percentages below
		// depend only on each raw bucket's sign, not on this flag.
		boolean bSSD = pd.hasSsdStats();
		
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		// This loader writes a volume key after the component key; the aggregated XIV volume
		// loader has a module count instead.
		dbPSt.setInt(i++, pd.getVolId().getCompKey());
		if (hasDevId)
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		
		
		// base statistics; without read/write split the totals go into the read columns
		dbPSt.setLong(i++, bRW ? pd.getReadIos() : pd.getTotalIos());
		// A missing write value is -1L, so a reader can tell it apart from a measured zero.
		dbPSt.setLong(i++, bRW ? pd.getWriteIos() : -1L);
		dbPSt.setLong(i++, bRW ? pd.getReadHits() :	-1L);
		dbPSt.setLong(i++, bRW ? pd.getWriteHits() : -1L);

		dbPSt.setLong(i++, bRW ? pd.getReadKb() : pd.getTotalKb());
		dbPSt.setLong(i++, bRW ? pd.getWriteKb() : -1L);
		
		dbPSt.setLong(i++, bRW ? pd.getReadTime() : pd.getTotalTime());
		dbPSt.setLong(i++, bRW ? pd.getWriteTime() : -1L);
		
		// utilization percent
		dbPSt.setShort(i++, (short)((pd.getVolUtil() < 0) ? -1.0 : (pd.getVolUtil() * 100.0 + 0.5)));
		
		
		// small/med/large/huge percent breakdowns
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOSmTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRHitIOSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOMedTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRHitIOMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOLgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRHitIOLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOHgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRHitIOHgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOSmTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRMissIOSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOMedTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRMissIOMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOLgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRMissIOLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOHgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRMissIOHgTs()) * 100.0 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOSmTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWHitIOSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOMedTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWHitIOMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOLgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWHitIOLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOHgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWHitIOHgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOSmTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWMissIOSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOMedTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWMissIOMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOLgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWMissIOLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOHgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWMissIOHgTs()) * 100.0 + 0.5)));
		
		// The kilobyte buckets use getBlkPercent in the same order as the I/O block: read hit,
		// read miss, write hit, write miss, each from small to huge.
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbSmTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRHitKbSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbMedTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRHitKbMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbLgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRHitKbLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbHgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRHitKbHgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbSmTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRMissKbSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbMedTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRMissKbMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbLgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRMissKbLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbHgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRMissKbHgTs()) * 100.0 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbSmTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWHitKbSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbMedTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWHitKbMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbLgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWHitKbLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbHgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWHitKbHgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbSmTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWMissKbSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbMedTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWMissKbMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbLgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWMissKbLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbHgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWMissKbHgTs()) * 100.0 + 0.5)));
		
		// The service-time buckets use getServTimePercent, again in the same 16-column order.
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmSmTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRHitTmSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmMedTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRHitTmMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmLgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRHitTmLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmHgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRHitTmHgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmSmTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRMissTmSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmMedTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRMissTmMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmLgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRMissTmLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmHgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRMissTmHgTs()) * 100.0 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmSmTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWHitTmSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmMedTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWHitTmMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmLgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWHitTmLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmHgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWHitTmHgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmSmTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWMissTmSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmMedTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWMissTmMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmLgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWMissTmLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmHgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWMissTmHgTs()) * 100.0 + 0.5)));
		
		
		// ssd statistics; a negative raw value is stored as -1
		
		dbPSt.setLong(i++, bSSD ? pd.getTotalSsdHits() : -1L );
		
		// Here the sign test is on the raw SSD bucket value, not on the computed percentage. A
		// negative raw value therefore gives -1 without getIOPercent being called.
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOSmTs() < 0) ? -1.0 : (pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOMedTs() < 0) ? -1.0 : (pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOLgTs() < 0) ? -1.0 : (pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOHgTs()< 0) ? -1.0 :(pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100.0 + 0.5)));
		
		// The SSD kilobyte and time buckets follow the same pattern, with getBlkPercent and
		// getServTimePercent.
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbSmTs()< 0) ? -1.0 : (pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbMedTs()< 0) ? -1.0 :(pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbLgTs()< 0) ? -1.0 : (pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbHgTs() < 0) ? -1.0 :(pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100.0 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmSmTs() < 0) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmMedTs() < 0) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmLgTs()< 0) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmHgTs()< 0) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100.0 + 0.5)));
	}

	/**
	 * Binds one XIV port sample. The device key, when present, comes right after the time id and
	 * before the component key, which is the reverse of the loadSmp loaders above. The host port
	 * key follows the component key.
	 */
	private static void loadSmpXivPort(DBPreparedStatement dbPSt,
			PdSmpXivPortStats pd,int iTimeId,boolean hasDevId)throws SQLException{
		int i = 1;
		dbPSt.setInt(i++,iTimeId);
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++,pd.getCompId().getCompKey());
		// The host port key is a separate id, placed between the component key and the interval.
		dbPSt.setInt(i++,pd.getHostPortId().getCompKey());
		dbPSt.setInt(i++,pd.getIntervalLen());
		dbPSt.setLong(i++,pd.getReadIos());
		dbPSt.setLong(i++,pd.getWriteIos());
		// Block counts are halved with integer division, so an odd count drops the half: 7 blocks
		// give 3.
		dbPSt.setLong(i++,pd.getReadBlocks() / 2);
		dbPSt.setLong(i++,pd.getWriteBlocks() / 2);
		// Read and write times are copied unchanged. There is no rounding to units of 16 in XIV
		// rows.
		dbPSt.setLong(i++,pd.getReadTime());
		dbPSt.setLong(i++,pd.getWriteTime());
	}

	/**
	 * Binds one cluster sample, for device type 10 with component type -1. The device key precedes
	 * the component key. The sixteen client and cluster counters, operation counts and latencies
	 * are passed through as longs unchanged.
	 */
	private static void loadSmpSonasCluster(DBPreparedStatement dbPSt,
			PdSmpSonasClusterStats pd,int iTimeId,boolean hasDevId)throws SQLException{
		int i = 1;
		dbPSt.setInt(i++,iTimeId);
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++,pd.getCompId().getCompKey());
		dbPSt.setInt(i++,pd.getIntervalLen());
		dbPSt.setLong(i++,pd.getlClntRecd());
		dbPSt.setLong(i++,pd.getlClntSend());
		dbPSt.setLong(i++,pd.getlClstrRead());
		dbPSt.setLong(i++,pd.getlClstrWrite());
		dbPSt.setLong(i++,pd.getlClstrReadOper());
		dbPSt.setLong(i++,pd.getlClstrWriteOper());
		dbPSt.setLong(i++,pd.getlClstrOpenOper());
		dbPSt.setLong(i++,pd.getlClstrCloseOper());
		dbPSt.setLong(i++,pd.getlClstrCreateOper());
		dbPSt.setLong(i++,pd.getlClstrDelOper());
		dbPSt.setLong(i++,pd.getlClstrReadLat());
		dbPSt.setLong(i++,pd.getlClstrWriteLat());
		dbPSt.setLong(i++,pd.getlClstrOpenLat());
		dbPSt.setLong(i++,pd.getlClstrCloseLat());
		dbPSt.setLong(i++,pd.getlClstrCreateLat());
		dbPSt.setLong(i++,pd.getlClstrDelLat());	
	}

	/**
	 * Binds one node sample for component type -2. After the keys and interval come seventeen CPU
	 * and memory counters, copied as longs without scaling.
	 */
	private static void loadSmpSonasNode(
			DBPreparedStatement dbPSt,
			PdSmpSonasNodeStats pd, 
			int iTimeId, 
			boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());

		dbPSt.setLong(i++, pd.getlCpuInt());
		dbPSt.setLong(i++, pd.getlCpuCtxtSwitches());
		dbPSt.setLong(i++, pd.getlAvgCpuIdle());
		dbPSt.setLong(i++, pd.getlAvgCpuSystem());
		dbPSt.setLong(i++, pd.getlAvgCpuIOWait());
		dbPSt.setLong(i++, pd.getlAvgCpuUser());
		dbPSt.setLong(i++, pd.getlAvgCpuNice());
		dbPSt.setLong(i++, pd.getlAvgCpuSoftInt());
		dbPSt.setLong(i++, pd.getlAvgCpuHardInt());
		dbPSt.setLong(i++, pd.getlAvgMem());
		dbPSt.setLong(i++, pd.getlAvgSwapMem());
		dbPSt.setLong(i++, pd.getlAvgSwapFreeMem());
		dbPSt.setLong(i++, pd.getlAvgFreeMem());
		dbPSt.setLong(i++, pd.getlAvgCacheMem());
		dbPSt.setLong(i++, pd.getlAvgBufMem());
		dbPSt.setLong(i++, pd.getlAvgDirtyMem());
		dbPSt.setLong(i++, pd.getlAvgSwapCacheMem());
	}

	/**
	 * Binds one filesystem sample for component type -3. The node key follows the component key,
	 * and then only bytes read and bytes written are bound.
	 */
	private static void loadSmpSonasFilesystem(
			DBPreparedStatement dbPSt,
			PdSmpSonasFilesystemStats pd, 
			int iTimeId, 
			boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		dbPSt.setInt(i++, pd.getNodeId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setLong(i++, pd.getlBytesRead());
		dbPSt.setLong(i++, pd.getlBytesWritten());
	}

	/**
	 * Binds one pool sample for component type -4. After the optional device key come the
	 * component key, the filesystem key and the node key, in that order, then bytes read and bytes
	 * written.
	 */
	private static void loadSmpSonasPool(
			DBPreparedStatement dbPSt,
			PdSmpSonasPoolStats pd, 
			int iTimeId, 
			boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		dbPSt.setInt(i++, pd.getFsId().getCompKey());
		dbPSt.setInt(i++, pd.getNodeId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setLong(i++, pd.getlBytesRead());
		dbPSt.setLong(i++, pd.getlBytesWritten());
	}

//  -1 marks a value that is not available
	private static void loadAggSys(DBPreparedStatement dbPSt,
			PdAggSystemStats pd,int iTimeId)throws SQLException{
		// System rows carry no device key, which is why this loader takes no hasDevId flag.
		// Parameters 1 to 3 are always time id, component key and interval length.
		int i = 1;
		dbPSt.setInt(i++,iTimeId);
		dbPSt.setInt(i++,pd.getCompId().getCompKey());
		dbPSt.setInt(i++,pd.getIntervalLen());
		// Port and array counts are bound as shorts and the volume count as an int.
		dbPSt.setShort(i++,pd.getPorts());
		dbPSt.setShort(i++,pd.getArrays());
		dbPSt.setInt(i++,pd.getVols());
		dbPSt.setLong(i++,pd.getBReadIos());
		dbPSt.setLong(i++,pd.getBWriteIos());
		// Back-end kilobytes and times are rounded unconditionally. For example, 300 KB becomes
		// (300 + 64) / 128 = 2, and a time of 40 becomes (40 + 8) / 16 = 3.
		dbPSt.setLong(i++,(pd.getBReadKb()+64)/128);
		dbPSt.setLong(i++,(pd.getBWriteKb()+64)/128);
		dbPSt.setLong(i++,(pd.getBReadTime()+8)/16);
		dbPSt.setLong(i++,(pd.getBWriteTime()+8)/16);
		// The front-end counters from here to the Qwp count are copied as longs without
		// conversion.
		dbPSt.setLong(i++,pd.getFReadNIos());
		dbPSt.setLong(i++,pd.getFWriteNIos());
		dbPSt.setLong(i++,pd.getFReadSIos());
		dbPSt.setLong(i++,pd.getFWriteSIos());
		dbPSt.setLong(i++,pd.getFReadNHits());
		dbPSt.setLong(i++,pd.getFWriteNHits());
		dbPSt.setLong(i++,pd.getFReadSHits());
		dbPSt.setLong(i++,pd.getFWriteSHits());
		dbPSt.setLong(i++,pd.getFD2CN());
		dbPSt.setLong(i++,pd.getFD2CS());
		dbPSt.setLong(i++,pd.getFC2D());
		dbPSt.setLong(i++,pd.getFDfwNIos());
		dbPSt.setLong(i++,pd.getFDfwSIos());
		dbPSt.setLong(i++,pd.getFDelayIos());
		dbPSt.setLong(i++,pd.getFRmr());
		dbPSt.setLong(i++,pd.getFRmrHits());
		dbPSt.setLong(i++,pd.getFQwp());
		// The average hold time is bound as a short, unscaled. Only the percentage that follows is
		// converted.
		dbPSt.setShort(i++,pd.getMAvgHoldTime());
		// The branches are an int -1 and a double, so the conditional is a double before the short
		// cast. For example, 0.616 gives 61.6 + 0.5 = 62.1, stored as 62, and a negative value
		// gives -1.
		dbPSt.setShort(i++,		
				(short) ((pd.getMUPerc() < 0) ?
						-1 : (pd.getMUPerc()*100)+0.5));
		
		// Front-end byte and time counters are optional. Each availability test binds exactly one
		// parameter in either branch, so the index stays in step.
		if (pd.isFReadKbAvail()) {
			dbPSt.setLong(i++,(pd.getFReadKb()+64)/128);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isFWriteKbAvail()) {
			dbPSt.setLong(i++,(pd.getFWriteKb()+64)/128);
		}		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isFReadTimeAvail()) {
			dbPSt.setLong(i++,(pd.getFReadTime()+8)/16);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isFWriteTimeAvail()) {
			dbPSt.setLong(i++,(pd.getFWriteTime()+8)/16);
		}		else {
			dbPSt.setLong(i++,-1);
		}
				
		// The P block mirrors the front-end block. Its two I/O counts are not scaled; its
		// kilobytes and times are rounded. Each of the six values has its own availability flag
		// and falls back to -1.
		if (pd.isPReadIosAvail()) {
			dbPSt.setLong(i++,pd.getPReadIos());
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPWriteIosAvail()) {
			dbPSt.setLong(i++,pd.getPWriteIos());
		}		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPReadKbAvail()) {
			dbPSt.setLong(i++,(pd.getPReadKb()+64)/128);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPWriteKbAvail()) {
			dbPSt.setLong(i++,(pd.getPWriteKb()+64)/128);
		}		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPReadTimeAvail()) {
			dbPSt.setLong(i++,(pd.getPReadTime()+8)/16);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPWriteTimeAvail()) {
			dbPSt.setLong(i++,(pd.getPWriteTime()+8)/16);
		}		else {
			dbPSt.setLong(i++,-1);
		}
		
		// The PPRC block has the same six guarded columns in send-then-receive order: I/O counts,
		// then rounded kilobytes, then rounded times.
		if (pd.isPprcSendIosAvail()) {
			dbPSt.setLong(i++,pd.getPprcSendIos());
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPprcRecvIosAvail()) {
			dbPSt.setLong(i++,pd.getPprcRecvIos());
		}		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPprcSendKbAvail()) {
			dbPSt.setLong(i++,(pd.getPprcSendKb()+64)/128);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPprcRecvKbAvail()) {
			dbPSt.setLong(i++,(pd.getPprcRecvKb()+64)/128);
		}		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPprcSendTimeAvail()) {
			dbPSt.setLong(i++,(pd.getPprcSendTime()+8)/16);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPprcRecvTimeAvail()) {
			dbPSt.setLong(i++,(pd.getPprcRecvTime()+8)/16);
		}		else {
			dbPSt.setLong(i++,-1);
		}
						
		// From here on the counters have no availability flags and are copied as they are.
		dbPSt.setLong(i++,pd.getPprcIos());
		dbPSt.setLong(i++,pd.getHpfReadIos());
		dbPSt.setLong(i++,pd.getHpfWriteIos());
		dbPSt.setLong(i++,pd.getErrorFrames());
		dbPSt.setLong(i++,pd.getLinkFailures());
		dbPSt.setLong(i++,pd.getLossOfSyncCount());
		dbPSt.setLong(i++,pd.getLossOfSignalCount());
		dbPSt.setLong(i++,pd.getCrcErrors());
		dbPSt.setLong(i++,pd.getPrimitiveSeqPrtErrCnt());
		dbPSt.setLong(i++,pd.getInvalidTransmissionWords());	
		dbPSt.setLong(i++,pd.getLinkResetsTransmitted());
		dbPSt.setLong(i++,pd.getLinkResetsReceived());
		dbPSt.setLong(i++,pd.getOutOfOrderDataCount());
		dbPSt.setLong(i++,pd.getOutOfOrderAckCount());
		dbPSt.setLong(i++,pd.getDuplicateFrameCount());
		dbPSt.setLong(i++,pd.getInvalidRelativeOffsets());
		dbPSt.setLong(i++,pd.getSeqTimeoutCount());
		// The last six counters are narrowed to int and bound with setInt, unlike the longs just
		// above. Only values within the int range survive intact.
		dbPSt.setInt(i++, (int)pd.getAbortCount());
		dbPSt.setInt(i++, (int)pd.getExchangesHighCount());
		dbPSt.setInt(i++, (int)pd.getBusyCount());
		dbPSt.setInt(i++, (int)pd.getExchangeOverrunCount());
		dbPSt.setInt(i++, (int)pd.getZeroSendBuffCredTime());
		dbPSt.setInt(i++, (int)pd.getZeroRecvBuffCredTime());
	}

	/**
	 * Binds one host aggregate. The device key, when present, precedes the component key. There is
	 * no back-end block: after the volume count come the front-end counters and the PPRC and HPF
	 * counts, then four optional byte and time columns, rounded.
	 */
	private static void loadAggHost(DBPreparedStatement dbPSt,
			PdAggHostStats pd,int iTimeId,boolean hasDevId)throws SQLException{
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		// The volume count is the only count column in a host row.
		dbPSt.setInt(i++, pd.getVols());
		dbPSt.setLong(i++, pd.getFReadNIos());
		dbPSt.setLong(i++, pd.getFWriteNIos());
		dbPSt.setLong(i++, pd.getFReadSIos());
		dbPSt.setLong(i++, pd.getFWriteSIos());
		dbPSt.setLong(i++, pd.getFReadNHits());
		dbPSt.setLong(i++, pd.getFWriteNHits());
		dbPSt.setLong(i++, pd.getFReadSHits());
		dbPSt.setLong(i++, pd.getFWriteSHits());
		dbPSt.setLong(i++, pd.getFD2CN());
		dbPSt.setLong(i++, pd.getFD2CS());
		dbPSt.setLong(i++, pd.getFC2D());
		dbPSt.setLong(i++, pd.getFDfwNIos());
		dbPSt.setLong(i++, pd.getFDfwSIos());
		dbPSt.setLong(i++, pd.getFDelayIos());
		dbPSt.setLong(i++, pd.getFRmr());
		dbPSt.setLong(i++, pd.getFRmrHits());
		dbPSt.setLong(i++, pd.getFQwp());
		dbPSt.setLong(i++, pd.getPprcIos());
		dbPSt.setLong(i++, pd.getHpfReadIos());
		dbPSt.setLong(i++, pd.getHpfWriteIos());
		// A missing value becomes -1 as a long. A present value uses the same rounding to units of
		// 128 or 16 as the system row.
		if (pd.isFReadKbAvail()) {
			dbPSt.setLong(i++,(pd.getFReadKb()+64)/128);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isFWriteKbAvail()) {
			dbPSt.setLong(i++,(pd.getFWriteKb()+64)/128);
		}		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isFReadTimeAvail()) {
			dbPSt.setLong(i++,(pd.getFReadTime()+8)/16);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isFWriteTimeAvail()) {
			dbPSt.setLong(i++,(pd.getFWriteTime()+8)/16);
		}		else {
			dbPSt.setLong(i++,-1);
		}
	}

	/**
	 * Binds one controller aggregate. The order is component key, optional device key, array and
	 * volume counts, the rounded back-end block, front-end counters, average hold time and the
	 * hundredths percentage. Four optional rounded columns follow, and the PPRC and HPF counts
	 * come last.
	 */
	private static void loadAggContr(DBPreparedStatement dbPSt,
			PdAggContrStats pd,int iTimeId,boolean hasDevId)throws SQLException{
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getArrays());
		dbPSt.setInt(i++, pd.getVols());
		dbPSt.setLong(i++, pd.getBReadIos());
		dbPSt.setLong(i++, pd.getBWriteIos());
		// Back-end kilobytes are rounded to units of 128: 127 gives 191 / 128 = 1, and 63 gives
		// 127 / 128 = 0.
		dbPSt.setLong(i++, (pd.getBReadKb()+64)/128);
		dbPSt.setLong(i++, (pd.getBWriteKb()+64)/128);
		dbPSt.setLong(i++, (pd.getBReadTime()+8)/16);
		dbPSt.setLong(i++, (pd.getBWriteTime()+8)/16);
		dbPSt.setLong(i++, pd.getFReadNIos());
		dbPSt.setLong(i++, pd.getFWriteNIos());
		dbPSt.setLong(i++, pd.getFReadSIos());
		dbPSt.setLong(i++, pd.getFWriteSIos());
		dbPSt.setLong(i++, pd.getFReadNHits());
		dbPSt.setLong(i++, pd.getFWriteNHits());
		dbPSt.setLong(i++, pd.getFReadSHits());
		dbPSt.setLong(i++, pd.getFWriteSHits());
		dbPSt.setLong(i++, pd.getFD2CN());
		dbPSt.setLong(i++, pd.getFD2CS());
		dbPSt.setLong(i++, pd.getFC2D());
		dbPSt.setLong(i++, pd.getFDfwNIos());
		dbPSt.setLong(i++, pd.getFDfwSIos());
		dbPSt.setLong(i++, pd.getFDelayIos());
		dbPSt.setLong(i++, pd.getFRmr());
		dbPSt.setLong(i++, pd.getFRmrHits());
		dbPSt.setLong(i++, pd.getFQwp());
		dbPSt.setShort(i++, pd.getMAvgHoldTime());
		// A negative percentage becomes -1. Otherwise 0.456 gives 46.1, stored as 46.
		dbPSt.setShort(i++, 
				(short) ((pd.getMUPerc() < 0) ? 
						-1 : (pd.getMUPerc()*100)+0.5));
		// Each optional value binds one parameter either way, so the PPRC and HPF counts always
		// land at the same indexes.
		if (pd.isFReadKbAvail()) {
			dbPSt.setLong(i++, (pd.getFReadKb()+64)/128);
		}
		else {
			dbPSt.setLong(i++, -1);
		}
		if (pd.isFWriteKbAvail()) {
			dbPSt.setLong(i++, (pd.getFWriteKb()+64)/128);
		}
		else {
			dbPSt.setLong(i++, -1);
		}
		if (pd.isFReadTimeAvail()) {
			dbPSt.setLong(i++, (pd.getFReadTime()+8)/16);
		}
		else {
			dbPSt.setLong(i++, -1);
		}
		if (pd.isFWriteTimeAvail()) {
			dbPSt.setLong(i++, (pd.getFWriteTime()+8)/16);
		}
		else {
			dbPSt.setLong(i++, -1);
		}
	
		dbPSt.setLong(i++, pd.getPprcIos());
		dbPSt.setLong(i++, pd.getHpfReadIos());
		dbPSt.setLong(i++, pd.getHpfWriteIos());
	}

  /**
   * Set up DBPreparedStatement with the Tables values for Pool table.
   */
  private static void loadAggPool(DBPreparedStatement dbPSt, PdAggPoolStats pd, int iTimeId,
      boolean hasDevId) throws SQLException {
    // The device key precedes the component key in pool rows, unlike the DA and array rows below.
    int i = 1;
    dbPSt.setInt(i++, iTimeId);
    if (hasDevId)
      dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
    dbPSt.setInt(i++, pd.getCompId().getCompKey());
    dbPSt.setInt(i++, pd.getIntervalLen());
    // The array count is bound as a short and the volume count as an int, both before the back-end
    // counters.
    dbPSt.setShort(i++, pd.getArrays());
    dbPSt.setInt(i++, pd.getVols());
    dbPSt.setLong(i++, pd.getBReadIos());
    dbPSt.setLong(i++, pd.getBWriteIos());
    // kilobyte counts are stored rounded in units of 128 KB
    dbPSt.setLong(i++, (pd.getBReadKb() + 64L) / 128L);
    dbPSt.setLong(i++, (pd.getBWriteKb() + 64L) / 128L);
    // times are stored rounded in units of 16
    dbPSt.setLong(i++,
        (pd.getBReadTime() + 8L) / 16L);
    dbPSt.setLong(i++,
        (pd.getBWriteTime() + 8L) / 16L);
    dbPSt.setLong(i++, pd.getFReadNIos());
    dbPSt.setLong(i++, pd.getFWriteNIos());
    dbPSt.setLong(i++, pd.getFReadSIos());
    dbPSt.setLong(i++, pd.getFWriteSIos());
    dbPSt.setLong(i++, pd.getFReadNHits());
    dbPSt.setLong(i++, pd.getFWriteNHits());
    dbPSt.setLong(i++, pd.getFReadSHits());
    dbPSt.setLong(i++, pd.getFWriteSHits());
    dbPSt.setLong(i++, pd.getFD2CN());
    dbPSt.setLong(i++, pd.getFD2CS());
    dbPSt.setLong(i++, pd.getFC2D());
    dbPSt.setLong(i++, pd.getFDfwNIos());
    dbPSt.setLong(i++, pd.getFDfwSIos());
    dbPSt.setLong(i++, pd.getFDelayIos());
    dbPSt.setLong(i++, pd.getFRmr());
    dbPSt.setLong(i++, pd.getFRmrHits());
    dbPSt.setLong(i++, pd.getFQwp());
    // Front-end byte and time values are rounded when available and bound as -1L otherwise. Each
    // branch binds one parameter.
    if (pd.isFReadKbAvail())
      dbPSt.setLong(i++, (pd.getFReadKb() + 64L) / 128L);
    else
      dbPSt.setLong(i++, -1L);
    if (pd.isFWriteKbAvail())
      dbPSt
          .setLong(i++, (pd.getFWriteKb() + 64L) / 128L);
    else
      dbPSt.setLong(i++, -1L);
    if (pd.isFReadTimeAvail())
      dbPSt.setLong(i++,
          (pd.getFReadTime() + 8L) / 16L);
    else
      dbPSt.setLong(i++, -1L);
    if (pd.isFWriteTimeAvail())
      dbPSt.setLong(i++,
          (pd.getFWriteTime() + 8L) / 16L);
    else
      dbPSt.setLong(i++, -1L);
    // PPRC and HPF counts are unconditional and sit between the guarded columns and the
    // utilizations.
    dbPSt.setLong(i++, pd.getPprcIos());
    dbPSt.setLong(i++, pd.getHpfReadIos());
    dbPSt.setLong(i++, pd.getHpfWriteIos());
    // Utilizations are scaled by one million into ints, keeping six decimal places. For example,
    // 0.1234567 gives 123456.7 + 0.5 = 123457.2, stored as 123457. An int holds this only for
    // utilizations up to about 2147.
    final double fac = 1e6;
    dbPSt.setInt(i++, pd.getHaUtil() < 0 ? -1 : (int) (pd.getHaUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getSmpUtil() < 0 ? -1 : (int) (pd.getSmpUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getBusUtil() < 0 ? -1 : (int) (pd.getBusUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getDaUtil() < 0 ? -1 : (int) (pd.getDaUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getHddUtil() < 0 ? -1 : (int) (pd.getHddUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getSsdUtil() < 0 ? -1 : (int) (pd.getSsdUtil() * fac + 0.5));
    // The activity score uses hundredths instead of millionths, again with -1 for negatives.
    dbPSt.setInt(i++, pd.getActivityScore() < 0 ? -1 : (int) (pd.getActivityScore() * 100 + 0.5));
  }

  /**
   * Set up DBPreparedStatement with the Tables values for DA table.
   */
  private static void loadAggDa(DBPreparedStatement dbPSt, PdAggDaStats pd, int iTimeId,
      boolean hasDevId) throws SQLException {
    // The component key comes before the optional device key. The columns are the same as
    // loadAggPool's up to the front-end counters; then comes the percentage in hundredths, and
    // there are no utilizations or activity score.
    int i = 1;
    dbPSt.setInt(i++, iTimeId);
    dbPSt.setInt(i++, pd.getCompId().getCompKey());
    if (hasDevId)
      dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
    dbPSt.setInt(i++, pd.getIntervalLen());
    dbPSt.setShort(i++, pd.getArrays());
    dbPSt.setInt(i++, pd.getVols());
    dbPSt.setLong(i++, pd.getBReadIos());
    dbPSt.setLong(i++, pd.getBWriteIos());
    dbPSt.setLong(i++, (pd.getBReadKb() + 64L) / 128L);
    dbPSt.setLong(i++, (pd.getBWriteKb() + 64L) / 128L);
    dbPSt.setLong(i++,
        (pd.getBReadTime() + 8L) / 16L);
    dbPSt.setLong(i++,
        (pd.getBWriteTime() + 8L) / 16L);
    dbPSt.setLong(i++, pd.getFReadNIos());
    dbPSt.setLong(i++, pd.getFWriteNIos());
    dbPSt.setLong(i++, pd.getFReadSIos());
    dbPSt.setLong(i++, pd.getFWriteSIos());
    dbPSt.setLong(i++, pd.getFReadNHits());
    dbPSt.setLong(i++, pd.getFWriteNHits());
    dbPSt.setLong(i++, pd.getFReadSHits());
    dbPSt.setLong(i++, pd.getFWriteSHits());
    dbPSt.setLong(i++, pd.getFD2CN());
    dbPSt.setLong(i++, pd.getFD2CS());
    dbPSt.setLong(i++, pd.getFC2D());
    dbPSt.setLong(i++, pd.getFDfwNIos());
    dbPSt.setLong(i++, pd.getFDfwSIos());
    dbPSt.setLong(i++, pd.getFDelayIos());
    dbPSt.setLong(i++, pd.getFRmr());
    dbPSt.setLong(i++, pd.getFRmrHits());
    dbPSt.setLong(i++, pd.getFQwp());
    // A percentage of 0.333 gives 33.3 + 0.5 = 33.8, stored as 33. A negative value gives -1.
    dbPSt.setShort(i++,
        (short) (pd.getMUPerc() < 0 ? -1.0 : pd.getMUPerc() * 100 + 0.5));
    // Optional front-end byte and time values, each rounded or replaced by -1L.
    if (pd.isFReadKbAvail())
      dbPSt.setLong(i++, (pd.getFReadKb() + 64L) / 128L);
    else
      dbPSt.setLong(i++, -1L);
    if (pd.isFWriteKbAvail())
      dbPSt
          .setLong(i++, (pd.getFWriteKb() + 64L) / 128L);
    else
      dbPSt.setLong(i++, -1L);
    if (pd.isFReadTimeAvail())
      dbPSt.setLong(i++,
          (pd.getFReadTime() + 8L) / 16L);
    else
      dbPSt.setLong(i++, -1L);
    if (pd.isFWriteTimeAvail())
      dbPSt.setLong(i++,
          (pd.getFWriteTime() + 8L) / 16L);
    else
      dbPSt.setLong(i++, -1L);

    dbPSt.setLong(i++, pd.getPprcIos());
    dbPSt.setLong(i++, pd.getHpfReadIos());
    dbPSt.setLong(i++, pd.getHpfWriteIos());
  }

  /**
   * Set up DBPreparedStatement with the Tables values for Array table.
   */
  private static void loadAggArray(DBPreparedStatement dbPSt, PdAggArrayStats pd, int iTimeId,
      boolean hasDevId) throws SQLException {
    // The row has a volume count but no array count. Otherwise the columns follow loadAggDa:
    // rounded back-end counters, front-end counters, the percentage in hundredths, four optional
    // values, then PPRC and HPF counts.
    int i = 1;
    dbPSt.setInt(i++, iTimeId);
    dbPSt.setInt(i++, pd.getCompId().getCompKey());
    if (hasDevId)
      dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
    dbPSt.setInt(i++, pd.getIntervalLen());
    dbPSt.setInt(i++, pd.getVols());
    dbPSt.setLong(i++, pd.getBReadIos());
    dbPSt.setLong(i++, pd.getBWriteIos());
    dbPSt.setLong(i++, (pd.getBReadKb() + 64L) / 128L);
    dbPSt.setLong(i++, (pd.getBWriteKb() + 64L) / 128L);
    dbPSt.setLong(i++,
        (pd.getBReadTime() + 8L) / 16L);
    dbPSt.setLong(i++,
        (pd.getBWriteTime() + 8L) / 16L);
    dbPSt.setLong(i++, pd.getFReadNIos());
    dbPSt.setLong(i++, pd.getFWriteNIos());
    dbPSt.setLong(i++, pd.getFReadSIos());
    dbPSt.setLong(i++, pd.getFWriteSIos());
    dbPSt.setLong(i++, pd.getFReadNHits());
    dbPSt.setLong(i++, pd.getFWriteNHits());
    dbPSt.setLong(i++, pd.getFReadSHits());
    dbPSt.setLong(i++, pd.getFWriteSHits());
    dbPSt.setLong(i++, pd.getFD2CN());
    dbPSt.setLong(i++, pd.getFD2CS());
    dbPSt.setLong(i++, pd.getFC2D());
    dbPSt.setLong(i++, pd.getFDfwNIos());
    dbPSt.setLong(i++, pd.getFDfwSIos());
    dbPSt.setLong(i++, pd.getFDelayIos());
    dbPSt.setLong(i++, pd.getFRmr());
    dbPSt.setLong(i++, pd.getFRmrHits());
    dbPSt.setLong(i++, pd.getFQwp());
    // Hundredths with -1 for negatives, as in the DA row.
    dbPSt.setShort(i++,
        (short) (pd.getMUPerc() < 0 ? -1.0 : pd.getMUPerc() * 100 + 0.5));

    // One variable is reused for all four guarded values. Each time it holds the raw counter read
    // just before its own sign test and rounding.
    long kb;
    if (pd.isFReadKbAvail()) {
      kb = pd.getFReadKb();
      // A present, non-negative value is rounded to units of 128. For example, 500 gives 564 / 128
      // = 4.
      dbPSt.setLong(i++, ((kb < 0) ? -1 : (kb + 64L)) / 128L);
    } else
      dbPSt.setLong(i++, -1L);
    if (pd.isFWriteKbAvail()) {
      kb = pd.getFWriteKb();
      dbPSt.setLong(i++, ((kb < 0) ? -1 : (kb + 64L)) / 128L);
    } else
      dbPSt.setLong(i++, -1L);
    if (pd.isFReadTimeAvail()) {
      kb = pd.getFReadTime();
      // Times are rounded to units of 16. For example, 30 gives 38 / 16 = 2.
      dbPSt.setLong(i++, ((kb < 0) ? -1 : (kb + 8L)) / 16L);
    } else
      dbPSt.setLong(i++, -1L);
    if (pd.isFWriteTimeAvail()) {
      kb = pd.getFWriteTime();
      dbPSt.setLong(i++, ((kb < 0) ? -1 : (kb + 8L)) / 16L);
    } else
      dbPSt.setLong(i++, -1L);

    // The three trailing counters are unconditional.
    dbPSt.setLong(i++, pd.getPprcIos());
    dbPSt.setLong(i++, pd.getHpfReadIos());
    dbPSt.setLong(i++, pd.getHpfWriteIos());
  }

  /**
   * Set up DBPreparedStatement with the Tables values for IOG table.
   */
  private static void loadAggIog(DBPreparedStatement dbPSt, PdAggIogStats pd, int iTimeId,
      boolean hasDevId) throws SQLException {
    // Binds one I/O group aggregate, for device type 4 and component type 5. The component key
    // comes before the optional device key. The CPU percentage is followed by a long run of
    // counters, all copied unchanged.
    int i = 1;
    dbPSt.setInt(i++, iTimeId);
    dbPSt.setInt(i++, pd.getCompId().getCompKey());
    if (hasDevId)
      dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
    dbPSt.setInt(i++, pd.getIntervalLen());
    // Counts of ports, managed disks and virtual disks, each bound as a short.
    dbPSt.setShort(i++, pd.getPorts());
    dbPSt.setShort(i++, pd.getMDisks());
    dbPSt.setShort(i++, pd.getVDisks());
    // Only a positive CPU percentage is scaled: 0.42 gives 42.5, stored as 42. Zero and negative
    // values are cast directly, so -1.0 stays -1 and 0 stays 0, while a fraction such as -0.5
    // truncates to 0.
    if (pd.getCpuUtilPerc() > 0)
      dbPSt.setShort(i++, (short) (pd.getCpuUtilPerc() * 100 + 0.5));
    else
      dbPSt.setShort(i++, (short) (pd.getCpuUtilPerc()));
    // Message counters come first, local then remote, each as I/O counts, ETime and QTime. Then
    // the traffic groups follow in host, disk, local, remote order.
    dbPSt.setLong(i++, pd.getLocalSendMsgIos());
    dbPSt.setLong(i++, pd.getLocalRecvMsgIos());
    dbPSt.setLong(i++, pd.getLocalSendETime());
    dbPSt.setLong(i++, pd.getLocalRecvETime());
    dbPSt.setLong(i++, pd.getLocalSendQTime());
    dbPSt.setLong(i++, pd.getLocalRecvQTime());
    dbPSt.setLong(i++, pd.getRemoteSendMsgIos());
    dbPSt.setLong(i++, pd.getRemoteRecvMsgIos());
    dbPSt.setLong(i++, pd.getRemoteSendETime());
    dbPSt.setLong(i++, pd.getRemoteRecvETime());
    dbPSt.setLong(i++, pd.getRemoteSendQTime());
    dbPSt.setLong(i++, pd.getRemoteRecvQTime());
    dbPSt.setLong(i++, pd.getHostSendIos());
    dbPSt.setLong(i++, pd.getHostRecvIos());
    dbPSt.setLong(i++, pd.getHostSendKb());
    dbPSt.setLong(i++, pd.getHostRecvKb());
    dbPSt.setLong(i++, pd.getDiskSendIos());
    dbPSt.setLong(i++, pd.getDiskRecvIos());
    dbPSt.setLong(i++, pd.getDiskSendKb());
    dbPSt.setLong(i++, pd.getDiskRecvKb());
    dbPSt.setLong(i++, pd.getLocalSendIos());
    dbPSt.setLong(i++, pd.getLocalRecvIos());
    dbPSt.setLong(i++, pd.getLocalSendKb());
    dbPSt.setLong(i++, pd.getLocalRecvKb());
    dbPSt.setLong(i++, pd.getRemoteSendIos());
    dbPSt.setLong(i++, pd.getRemoteRecvIos());
    dbPSt.setLong(i++, pd.getRemoteSendKb());
    dbPSt.setLong(i++, pd.getRemoteRecvKb());
    // The managed-disk counters, prefixed M, come before the virtual-disk style counters.
    dbPSt.setLong(i++, pd.getMReadIos());
    dbPSt.setLong(i++, pd.getMWriteIos());
    dbPSt.setLong(i++, pd.getMReadKb());
    dbPSt.setLong(i++, pd.getMWriteKb());
    dbPSt.setLong(i++, pd.getMReadETime());
    dbPSt.setLong(i++, pd.getMWriteETime());
    dbPSt.setLong(i++, pd.getMReadQTime());
    dbPSt.setLong(i++, pd.getMWriteQTime());
    dbPSt.setLong(i++, pd.getReadIos());
    dbPSt.setLong(i++, pd.getWriteIos());
    dbPSt.setLong(i++, pd.getReadKb());
    dbPSt.setLong(i++, pd.getWriteKb());
    dbPSt.setLong(i++, pd.getReadTime());
    dbPSt.setLong(i++, pd.getWriteTime());
    // The peak read and write times are bound as ints; the columns around them are longs.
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
    dbPSt.setLong(i++, pd.getHostAttribTime());
    // The non-preferred-node pair appears in I/O group rows but not in node rows.
    dbPSt.setLong(i++, pd.getNonPrefNodeIo());
    dbPSt.setLong(i++, pd.getNonPrefNodeKb());
    dbPSt.setLong(i++, pd.getPeakReadETime());
    dbPSt.setLong(i++, pd.getPeakWriteETime());
    dbPSt.setLong(i++, pd.getPeakReadQTime());
    dbPSt.setLong(i++, pd.getPeakWriteQTime());
    // Seven link-error counters close the row.
    dbPSt.setLong(i++, pd.getLinkFail());
    dbPSt.setLong(i++, pd.getLossSync());
    dbPSt.setLong(i++, pd.getLossSignal());
    dbPSt.setLong(i++, pd.getCrcError());
    dbPSt.setLong(i++, pd.getPrimSeqProtErr());
    dbPSt.setLong(i++, pd.getInvalidTransWrd());
    dbPSt.setLong(i++, pd.getZeroBufferCred());
  }

  /**
   * Set up DBPreparedStatement with the Tables values for MDG table.
   */
  private static void loadAggMdg(DBPreparedStatement dbPSt, PdAggMdgStats pd, int iTimeId, boolean hasDevId) throws SQLException {
    // Binds one managed disk group aggregate. After the managed-disk and virtual-disk counts come
    // twelve disk-level counters, then V-prefixed counters in the virtual-disk layout. The row
    // ends with six utilizations scaled by one million and the activity score in hundredths.
    int i = 1;
    dbPSt.setInt(i++, iTimeId);
    dbPSt.setInt(i++, pd.getCompId().getCompKey());
    if (hasDevId)
      dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
    dbPSt.setInt(i++, pd.getIntervalLen());
    dbPSt.setShort(i++, pd.getMDisks());
    dbPSt.setShort(i++, pd.getVDisks());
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
    // The V block mirrors loadAggVdisk's counter order, without the node count and
    // non-preferred-node pair.
    dbPSt.setLong(i++, pd.getVReadIos());
    dbPSt.setLong(i++, pd.getVWriteIos());
    dbPSt.setLong(i++, pd.getVReadKb());
    dbPSt.setLong(i++, pd.getVWriteKb());
    dbPSt.setLong(i++, pd.getVReadTime());
    dbPSt.setLong(i++, pd.getVWriteTime());
    // The two V peak times are bound as ints.
    dbPSt.setInt(i++, pd.getVPeakReadTime());
    dbPSt.setInt(i++, pd.getVPeakWriteTime());
    dbPSt.setLong(i++, pd.getVGmWriteIos());
    dbPSt.setLong(i++, pd.getVGmOlapIos());
    dbPSt.setLong(i++, pd.getVGmWriteTime());
    dbPSt.setLong(i++, pd.getVReadCacheSz());
    dbPSt.setLong(i++, pd.getVWriteCacheSz());
    dbPSt.setLong(i++, pd.getVReadTracks());
    dbPSt.setLong(i++, pd.getVWriteTracks());
    dbPSt.setLong(i++, pd.getVFastWriteTracks());
    dbPSt.setLong(i++, pd.getVWriteThroughTracks());
    dbPSt.setLong(i++, pd.getVFlushThroughTracks());
    dbPSt.setLong(i++, pd.getVCacheOverflowTracks());
    dbPSt.setLong(i++, pd.getVPrestageTracks());
    dbPSt.setLong(i++, pd.getVDestageTracks());
    dbPSt.setLong(i++, pd.getVReadHitTracks());
    dbPSt.setLong(i++, pd.getVPrestageHitTracks());
    dbPSt.setLong(i++, pd.getVDirtyWriteHitTracks());
    dbPSt.setLong(i++, pd.getVHostAttribTime());
    // Unlike loadAggPool, port utilization comes first, and there is no SSD utilization. For
    // example, 0.05 gives 50000.5, stored as 50000.
    final double fac = 1e6;
    dbPSt.setInt(i++, pd.getPortUtil() < 0 ? -1 : (int) (pd.getPortUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getHaUtil() < 0 ? -1 : (int) (pd.getHaUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getSmpUtil() < 0 ? -1 : (int) (pd.getSmpUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getBusUtil() < 0 ? -1 : (int) (pd.getBusUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getDaUtil() < 0 ? -1 : (int) (pd.getDaUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getHddUtil() < 0 ? -1 : (int) (pd.getHddUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getActivityScore() < 0 ? -1 : (int) (pd.getActivityScore() * 100 + 0.5));
  }

	/**
	 * Binds one virtual-disk aggregate: keys, interval and the node count as a short. The counters
	 * follow unchanged, with the two peak times as ints. The volume utilization in hundredths is
	 * the last column.
	 */
	private static void loadAggVdisk(DBPreparedStatement dbPSt, PdAggVdiskStats pd,
			int iTimeId,
			boolean hasDevId) throws SQLException {

		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getIntervalLen());
		// The node count is the only count column, bound as a short.
		dbPSt.setShort(i++, pd.getNodes());
		dbPSt.setLong(i++, pd.getReadIos());
		dbPSt.setLong(i++, pd.getWriteIos());
		dbPSt.setLong(i++, pd.getReadKb());
		dbPSt.setLong(i++, pd.getWriteKb());
		dbPSt.setLong(i++, pd.getReadTime());
		dbPSt.setLong(i++, pd.getWriteTime());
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
		dbPSt.setLong(i++, pd.getHostAttribTime());
		dbPSt.setLong(i++, pd.getNonPrefNodeIo());
		dbPSt.setLong(i++, pd.getNonPrefNodeKb());
		// A utilization of 0.994 gives 99.9, stored as 99; 0.996 gives 100.1, stored as 100; a
		// negative value gives -1.
		dbPSt.setShort(i++, (short)(pd.getVolUtil() < 0.0 ? -1.0 : pd.getVolUtil()*100.0+0.5));
	}

	/**
	 * Binds one managed-disk aggregate: node count and twelve unconverted counters. This is the
	 * counter set of loadSmpMdisk, but with no second disk key.
	 */
	private static void loadAggMdisk(DBPreparedStatement dbPSt, PdAggMdiskStats pd,
			int iTimeId,
			boolean hasDevId) throws SQLException {

		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getNodes());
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
	 * Binds one logical-disk aggregate, with the same layout as loadAggMdisk: keys, interval, node
	 * count, twelve long counters.
	 */
	private static void loadAggLdisk(DBPreparedStatement dbPSt, PdAggLdiskStats pd,
			int iTimeId,
			boolean hasDevId) throws SQLException {

		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getNodes());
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
	 * Binds one node aggregate. The column order is that of loadAggIog, except that the Tracks
	 * block is followed by eleven Secs counters and there is no non-preferred-node pair.
	 */
	private static void loadAggNode(DBPreparedStatement dbPSt, PdAggNodeStats pd,
			int iTimeId,
			boolean hasDevId) throws SQLException {

		int i = 1;
		dbPSt.setInt(i++,iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++,pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++,pd.getPorts());
		dbPSt.setShort(i++,pd.getMDisks());
		dbPSt.setShort(i++,pd.getVDisks());
		// Only a positive CPU percentage is scaled to hundredths. Zero and negatives are cast
		// directly, so -1.0 stays -1.
		if (pd.getCpuUtilPerc() > 0) {
			dbPSt.setShort(i++,(short)(pd.getCpuUtilPerc()*100.0 + 0.5));
		} else {
			dbPSt.setShort(i++,(short)pd.getCpuUtilPerc());
		}
		dbPSt.setLong(i++,pd.getLocalSendMsgIos());
		dbPSt.setLong(i++,pd.getLocalRecvMsgIos());
		dbPSt.setLong(i++,pd.getLocalSendETime());
		dbPSt.setLong(i++,pd.getLocalRecvETime());
		dbPSt.setLong(i++,pd.getLocalSendQTime());
		dbPSt.setLong(i++,pd.getLocalRecvQTime());
		dbPSt.setLong(i++,pd.getRemoteSendMsgIos());
		dbPSt.setLong(i++,pd.getRemoteRecvMsgIos());
		dbPSt.setLong(i++,pd.getRemoteSendETime());
		dbPSt.setLong(i++,pd.getRemoteRecvETime());
		dbPSt.setLong(i++,pd.getRemoteSendQTime());
		dbPSt.setLong(i++,pd.getRemoteRecvQTime());
		dbPSt.setLong(i++,pd.getHostSendIos());
		dbPSt.setLong(i++,pd.getHostRecvIos());
		dbPSt.setLong(i++,pd.getHostSendKb());
		dbPSt.setLong(i++,pd.getHostRecvKb());
		dbPSt.setLong(i++,pd.getDiskSendIos());
		dbPSt.setLong(i++,pd.getDiskRecvIos());
		dbPSt.setLong(i++,pd.getDiskSendKb());
		dbPSt.setLong(i++,pd.getDiskRecvKb());
		dbPSt.setLong(i++,pd.getLocalSendIos());
		dbPSt.setLong(i++,pd.getLocalRecvIos());
		dbPSt.setLong(i++,pd.getLocalSendKb());
		dbPSt.setLong(i++,pd.getLocalRecvKb());
		dbPSt.setLong(i++,pd.getRemoteSendIos());
		dbPSt.setLong(i++,pd.getRemoteRecvIos());
		dbPSt.setLong(i++,pd.getRemoteSendKb());
		dbPSt.setLong(i++,pd.getRemoteRecvKb());
		dbPSt.setLong(i++,pd.getMReadIos());
		dbPSt.setLong(i++,pd.getMWriteIos());
		dbPSt.setLong(i++,pd.getMReadKb());
		dbPSt.setLong(i++,pd.getMWriteKb());
		dbPSt.setLong(i++,pd.getMReadETime());
		dbPSt.setLong(i++,pd.getMWriteETime());
		dbPSt.setLong(i++,pd.getMReadQTime());
		dbPSt.setLong(i++,pd.getMWriteQTime());
		dbPSt.setLong(i++,pd.getReadIos());
		dbPSt.setLong(i++,pd.getWriteIos());
		dbPSt.setLong(i++,pd.getReadKb());
		dbPSt.setLong(i++,pd.getWriteKb());
		dbPSt.setLong(i++,pd.getReadTime());
		dbPSt.setLong(i++,pd.getWriteTime());
		dbPSt.setInt(i++,pd.getPeakReadTime());
		dbPSt.setInt(i++,pd.getPeakWriteTime());
		dbPSt.setLong(i++,pd.getGmWriteIos());
		dbPSt.setLong(i++,pd.getGmOlapIos());
		dbPSt.setLong(i++,pd.getGmWriteTime());
		dbPSt.setLong(i++,pd.getReadCacheSz());
		dbPSt.setLong(i++,pd.getWriteCacheSz());
		dbPSt.setLong(i++,pd.getReadTracks());
		dbPSt.setLong(i++,pd.getWriteTracks());
		dbPSt.setLong(i++,pd.getFastWriteTracks());
		dbPSt.setLong(i++,pd.getWriteThroughTracks());
		dbPSt.setLong(i++,pd.getFlushThroughTracks());
		dbPSt.setLong(i++,pd.getCacheOverflowTracks());
		dbPSt.setLong(i++,pd.getPrestageTracks());
		dbPSt.setLong(i++,pd.getDestageTracks());
		dbPSt.setLong(i++,pd.getReadHitTracks());
		dbPSt.setLong(i++,pd.getPrestageHitTracks());
		dbPSt.setLong(i++,pd.getDirtyWriteHitTracks());
		// The Secs counters mirror the Tracks counters in name and order. They are present only in
		// node rows and the virtual-disk sample.
		dbPSt.setLong(i++,pd.getReadSecs());
		dbPSt.setLong(i++,pd.getWriteSecs());
		dbPSt.setLong(i++,pd.getFastWriteSecs());
		dbPSt.setLong(i++,pd.getWriteThroughSecs());
		dbPSt.setLong(i++,pd.getFlushThroughSecs());
		dbPSt.setLong(i++,pd.getCacheOverflowSecs());
		dbPSt.setLong(i++,pd.getPrestageSecs());
		dbPSt.setLong(i++,pd.getDestageSecs());
		dbPSt.setLong(i++,pd.getReadHitSecs());
		dbPSt.setLong(i++,pd.getPrestageHitSecs());
		dbPSt.setLong(i++,pd.getDirtyWriteHitSecs());
		dbPSt.setLong(i++,pd.getHostAttribTime());
		dbPSt.setLong(i++,pd.getPeakReadETime());
		dbPSt.setLong(i++,pd.getPeakWriteETime());
		dbPSt.setLong(i++,pd.getPeakReadQTime());
		dbPSt.setLong(i++,pd.getPeakWriteQTime());
		dbPSt.setLong(i++,pd.getLinkFail());
		dbPSt.setLong(i++,pd.getLossSync());
		dbPSt.setLong(i++,pd.getLossSignal());
		dbPSt.setLong(i++,pd.getCrcError());
		dbPSt.setLong(i++,pd.getPrimSeqProtErr());
		dbPSt.setLong(i++,pd.getInvalidTransWrd());
		dbPSt.setLong(i++,pd.getZeroBufferCred());
	}

	/**
	 * Binds one system aggregate for device type 4. There is no device key, so the interval is
	 * always parameter 3. The columns match loadAggNode without the Secs counters.
	 */
	private static void loadAggSvcSys(DBPreparedStatement dbPSt, PdAggSvcSysStats pd,
			int iTimeId) throws SQLException {

		int i = 1;
		dbPSt.setInt(i++,iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++,pd.getPorts());
		dbPSt.setShort(i++,pd.getMDisks());
		dbPSt.setShort(i++,pd.getVDisks());
		// Same CPU rule as the node and I/O group rows: 0.9 gives 90.5, stored as 90; non-positive
		// values are cast unscaled.
		if (pd.getCpuUtilPerc() > 0) {
			dbPSt.setShort(i++,(short)(pd.getCpuUtilPerc()*100.0 + 0.5));
		} else {
			dbPSt.setShort(i++,(short)pd.getCpuUtilPerc());
		}
		dbPSt.setLong(i++,pd.getLocalSendMsgIos());
		dbPSt.setLong(i++,pd.getLocalRecvMsgIos());
		dbPSt.setLong(i++,pd.getLocalSendETime());
		dbPSt.setLong(i++,pd.getLocalRecvETime());
		dbPSt.setLong(i++,pd.getLocalSendQTime());
		dbPSt.setLong(i++,pd.getLocalRecvQTime());
		dbPSt.setLong(i++,pd.getRemoteSendMsgIos());
		dbPSt.setLong(i++,pd.getRemoteRecvMsgIos());
		dbPSt.setLong(i++,pd.getRemoteSendETime());
		dbPSt.setLong(i++,pd.getRemoteRecvETime());
		dbPSt.setLong(i++,pd.getRemoteSendQTime());
		dbPSt.setLong(i++,pd.getRemoteRecvQTime());
		dbPSt.setLong(i++,pd.getHostSendIos());
		dbPSt.setLong(i++,pd.getHostRecvIos());
		dbPSt.setLong(i++,pd.getHostSendKb());
		dbPSt.setLong(i++,pd.getHostRecvKb());
		dbPSt.setLong(i++,pd.getDiskSendIos());
		dbPSt.setLong(i++,pd.getDiskRecvIos());
		dbPSt.setLong(i++,pd.getDiskSendKb());
		dbPSt.setLong(i++,pd.getDiskRecvKb());
		dbPSt.setLong(i++,pd.getLocalSendIos());
		dbPSt.setLong(i++,pd.getLocalRecvIos());
		dbPSt.setLong(i++,pd.getLocalSendKb());
		dbPSt.setLong(i++,pd.getLocalRecvKb());
		dbPSt.setLong(i++,pd.getRemoteSendIos());
		dbPSt.setLong(i++,pd.getRemoteRecvIos());
		dbPSt.setLong(i++,pd.getRemoteSendKb());
		dbPSt.setLong(i++,pd.getRemoteRecvKb());
		dbPSt.setLong(i++,pd.getMReadIos());
		dbPSt.setLong(i++,pd.getMWriteIos());
		dbPSt.setLong(i++,pd.getMReadKb());
		dbPSt.setLong(i++,pd.getMWriteKb());
		dbPSt.setLong(i++,pd.getMReadETime());
		dbPSt.setLong(i++,pd.getMWriteETime());
		dbPSt.setLong(i++,pd.getMReadQTime());
		dbPSt.setLong(i++,pd.getMWriteQTime());
		dbPSt.setLong(i++,pd.getReadIos());
		dbPSt.setLong(i++,pd.getWriteIos());
		dbPSt.setLong(i++,pd.getReadKb());
		dbPSt.setLong(i++,pd.getWriteKb());
		dbPSt.setLong(i++,pd.getReadTime());
		dbPSt.setLong(i++,pd.getWriteTime());
		dbPSt.setInt(i++,pd.getPeakReadTime());
		dbPSt.setInt(i++,pd.getPeakWriteTime());
		dbPSt.setLong(i++,pd.getGmWriteIos());
		dbPSt.setLong(i++,pd.getGmOlapIos());
		dbPSt.setLong(i++,pd.getGmWriteTime());
		dbPSt.setLong(i++,pd.getReadCacheSz());
		dbPSt.setLong(i++,pd.getWriteCacheSz());
		dbPSt.setLong(i++,pd.getReadTracks());
		dbPSt.setLong(i++,pd.getWriteTracks());
		dbPSt.setLong(i++,pd.getFastWriteTracks());
		dbPSt.setLong(i++,pd.getWriteThroughTracks());
		dbPSt.setLong(i++,pd.getFlushThroughTracks());
		dbPSt.setLong(i++,pd.getCacheOverflowTracks());
		dbPSt.setLong(i++,pd.getPrestageTracks());
		dbPSt.setLong(i++,pd.getDestageTracks());
		dbPSt.setLong(i++,pd.getReadHitTracks());
		dbPSt.setLong(i++,pd.getPrestageHitTracks());
		dbPSt.setLong(i++,pd.getDirtyWriteHitTracks());
		dbPSt.setLong(i++,pd.getHostAttribTime());
		dbPSt.setLong(i++,pd.getPeakReadETime());
		dbPSt.setLong(i++,pd.getPeakWriteETime());
		dbPSt.setLong(i++,pd.getPeakReadQTime());
		dbPSt.setLong(i++,pd.getPeakWriteQTime());
		dbPSt.setLong(i++,pd.getLinkFail());
		dbPSt.setLong(i++,pd.getLossSync());
		dbPSt.setLong(i++,pd.getLossSignal());
		dbPSt.setLong(i++,pd.getCrcError());
		dbPSt.setLong(i++,pd.getPrimSeqProtErr());
		dbPSt.setLong(i++,pd.getInvalidTransWrd());
		dbPSt.setLong(i++,pd.getZeroBufferCred());
	}

	/**
	 * Binds one host aggregate for device type 4. The device key comes before the component key,
	 * then the virtual-disk count as a short. The virtual-disk style counters follow, ending with
	 * the non-preferred-node pair.
	 */
	private static void loadAggSvcHost(DBPreparedStatement dbPSt, PdAggSvcHostStats pd,
			int iTimeId,
			boolean hasDevId) throws SQLException {

		int i=1;
		dbPSt.setInt(i++,iTimeId);
		if (hasDevId) {
			dbPSt.setInt(i++,pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		// A host row counts only virtual disks.
		dbPSt.setShort(i++,pd.getVDisks());
		dbPSt.setLong(i++,pd.getReadIos());
		dbPSt.setLong(i++,pd.getWriteIos());
		dbPSt.setLong(i++,pd.getReadKb());
		dbPSt.setLong(i++,pd.getWriteKb());
		dbPSt.setLong(i++,pd.getReadTime());
		dbPSt.setLong(i++,pd.getWriteTime());
		dbPSt.setInt(i++,pd.getPeakReadTime());
		dbPSt.setInt(i++,pd.getPeakWriteTime());
		dbPSt.setLong(i++,pd.getGmWriteIos());
		dbPSt.setLong(i++,pd.getGmOlapIos());
		dbPSt.setLong(i++,pd.getGmWriteTime());
		dbPSt.setLong(i++,pd.getReadCacheSz());
		dbPSt.setLong(i++,pd.getWriteCacheSz());
		dbPSt.setLong(i++,pd.getReadTracks());
		dbPSt.setLong(i++,pd.getWriteTracks());
		dbPSt.setLong(i++,pd.getFastWriteTracks());
		dbPSt.setLong(i++,pd.getWriteThroughTracks());
		dbPSt.setLong(i++,pd.getFlushThroughTracks());
		dbPSt.setLong(i++,pd.getCacheOverflowTracks());
		dbPSt.setLong(i++,pd.getPrestageTracks());
		dbPSt.setLong(i++,pd.getDestageTracks());
		dbPSt.setLong(i++,pd.getReadHitTracks());
		dbPSt.setLong(i++,pd.getPrestageHitTracks());
		dbPSt.setLong(i++,pd.getDirtyWriteHitTracks());
		dbPSt.setLong(i++,pd.getHostAttribTime());
		dbPSt.setLong(i++,pd.getNonPrefNodeIo());
		dbPSt.setLong(i++,pd.getNonPrefNodeKb());
	}
	/**
	 * Binds one switch aggregate for device type 6. There is no device key, so the component key
	 * is always parameter 2. The counters follow loadSmpFcPort's order, but there is no
	 * operational status, and the bandwidths come after the buffer-credit counter instead of after
	 * the peak rates.
	 */
	private static void loadAggSwitch(DBPreparedStatement dbPSt,
			PdAggSwitchStats pd, int iTimeId) throws SQLException {
		int i = 1;

		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen() );
		dbPSt.setLong(i++, pd.getSendKb() );
		dbPSt.setLong(i++, pd.getRecvKb() );
		dbPSt.setLong(i++, pd.getSendPkts() );
		dbPSt.setLong(i++, pd.getRecvPkts() );
		dbPSt.setLong(i++, pd.getPeakTxRate() );
		dbPSt.setLong(i++, pd.getPeakRxRate() );
		dbPSt.setLong(i++, pd.getLinkFail() );
		dbPSt.setLong(i++, pd.getCrcErr() );
		dbPSt.setLong(i++, pd.getPSeqErrCnt() );
		dbPSt.setLong(i++, pd.getClsSendTimeouts() );
		dbPSt.setLong(i++, pd.getClsRecvTimeouts() );
		dbPSt.setLong(i++, pd.getRdyPriorityOverrides() );
		dbPSt.setLong(i++, pd.getStateChanges() );
		dbPSt.setLong(i++, pd.getLipCnt() );
		dbPSt.setLong(i++, pd.getNosCnt() );
		dbPSt.setLong(i++, pd.getErrFrame() );
		dbPSt.setLong(i++, pd.getDumpFrame() );
		dbPSt.setLong(i++, pd.getLossSyncCnt() );
		dbPSt.setLong(i++, pd.getLossSigCnt() );
		dbPSt.setLong(i++, pd.getInvalidTransWrd() );
		dbPSt.setLong(i++, pd.getFrm2Short() );
		dbPSt.setLong(i++, pd.getFrm2Long() );
		dbPSt.setLong(i++, pd.getAddrErr() );
		dbPSt.setLong(i++, pd.getBufCrdtNtPrvd() );
		dbPSt.setLong(i++, pd.getBufCrdtNtRcvd() );
		dbPSt.setLong(i++, pd.getDelErr() );
		dbPSt.setLong(i++, pd.getEncodeErr() );
		dbPSt.setLong(i++, pd.getLkRstPrvd() );
		dbPSt.setLong(i++, pd.getLkRstRcvd() );
    	dbPSt.setLong(i++, pd.getClsFrmRmvd() );
		dbPSt.setLong(i++, pd.getInvdOrdSet() );
		dbPSt.setLong(i++, pd.getFbsyFrm() );
		dbPSt.setLong(i++, pd.getPbsyFrm() );
		dbPSt.setLong(i++, pd.getFrjtFrm() );
		dbPSt.setLong(i++, pd.getPrjtFrm() );
		dbPSt.setLong(i++, pd.getBBCreditZero() );
		// These bandwidths are multiplied by 100 and truncated with no half added: 0.456 gives
		// 45.6, stored as 45. Link quality below does add 0.5.
		dbPSt.setShort(i++, (short) ((pd.getSendBandwidth() < 0) ? -1 : (pd.getSendBandwidth() * 100.0)));
		dbPSt.setShort(i++, (short) ((pd.getRecvBandwidth() < 0) ? -1 : (pd.getRecvBandwidth() * 100.0)));
		// The getBadEOFCRC counter sits between the bandwidths and link quality; in the fabric
		// port sample it comes before the bandwidth-free tail.
		dbPSt.setLong(i++, pd.getBadEOFCRC() );
		dbPSt.setShort(i++, (short) ((pd.getLinkQuality() < 0) ? -1 : ((pd.getLinkQuality() * 100.0) + 0.5)));
		
	}

	/**
	 * Binds one XIV volume aggregate. The percentage layout is that of loadSmpXivVol, but the row
	 * has a module count where that loader has a volume key, and the device key follows the
	 * component key.
	 */
	private static void loadAggXivVol(DBPreparedStatement dbPSt,
			PdAggXivVolStats pd, int iTimeId, boolean hasDevId) throws SQLException {
		int i = 1;
		
        // If we have read/write stats....
		boolean bRW = pd.hasReadWrite();
        
		// Check for SSD stats
		boolean bSSD = pd.hasSsdStats();
		
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		
		if ( hasDevId )
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		
		dbPSt.setInt(i++, pd.getIntervalLen());
		// The module count is bound as a short, straight after the interval.
		dbPSt.setShort(i++, pd.getNumModules());
		// Without a read/write split the totals go into the read columns and the write columns get
		// -1, widened to long.
		dbPSt.setLong(i++, bRW ? pd.getReadIos() : pd.getTotalIos() );
		dbPSt.setLong(i++, bRW ? pd.getWriteIos() : -1);
		dbPSt.setLong(i++, bRW ? pd.getReadHits() : -1);
		dbPSt.setLong(i++, bRW ? pd.getWriteHits() : -1);
		dbPSt.setLong(i++, bRW ? pd.getReadKb() : pd.getTotalKb());
		dbPSt.setLong(i++, bRW ? pd.getWriteKb() : -1);
		dbPSt.setLong(i++, bRW ? pd.getReadTime() : pd.getTotalTime());
		dbPSt.setLong(i++, bRW ? pd.getWriteTime() : -1);
		// Utilization in hundredths comes first, then 48 bucket percentages in loadSmpXivVol's
		// order. Here -1 is an int, so the conditional is widened to double before the short cast.
		dbPSt.setShort(i++, (short)((pd.getVolUtil() < 0) ? -1 : ((pd.getVolUtil() * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOSmTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRHitIOSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOMedTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRHitIOMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOLgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRHitIOLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOHgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRHitIOHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOSmTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRMissIOSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOMedTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRMissIOMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOLgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRMissIOLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOHgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRMissIOHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOSmTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWHitIOSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOMedTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWHitIOMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOLgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWHitIOLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOHgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWHitIOHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOSmTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWMissIOSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOMedTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWMissIOMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOLgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWMissIOLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOHgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWMissIOHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbSmTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRHitKbSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbMedTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRHitKbMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbLgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRHitKbLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbHgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRHitKbHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbSmTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRMissKbSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbMedTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRMissKbMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbLgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRMissKbLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbHgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRMissKbHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbSmTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWHitKbSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbMedTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWHitKbMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbLgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWHitKbLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbHgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWHitKbHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbSmTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWMissKbSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbMedTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWMissKbMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbLgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWMissKbLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbHgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWMissKbHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmSmTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRHitTmSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmMedTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRHitTmMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmLgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRHitTmLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmHgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRHitTmHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmSmTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRMissTmSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmMedTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRMissTmMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmLgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRMissTmLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmHgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRMissTmHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmSmTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWHitTmSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmMedTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWHitTmMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmLgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWHitTmLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmHgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWHitTmHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmSmTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWMissTmSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmMedTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWMissTmMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmLgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWMissTmLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmHgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWMissTmHgTs()) * 100.0) + 0.5)));
		// The SSD total is -1 when the flag is off. The twelve SSD percentages test each raw
		// bucket value's sign instead of the flag.
		dbPSt.setLong( i++, bSSD?pd.getTotalSsdHits():-1);
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOSmTs() < 0) ? -1 : ((pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOMedTs() < 0) ? -1 : ((pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOLgTs() < 0) ? -1 : ((pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOHgTs() < 0) ? -1 : ((pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbSmTs() < 0) ? -1 : ((pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbMedTs() < 0) ? -1 : ((pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbLgTs() < 0) ? -1 : ((pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbHgTs() < 0) ? -1 : ((pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmSmTs() < 0) ? -1 : ((pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmMedTs() < 0) ? -1 : ((pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmLgTs() < 0) ? -1 : ((pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmHgTs() < 0) ? -1 : ((pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100.0) + 0.5)));
		
	}

    /**
     * Loads aggregated XIV pool perf data
     *
     * @param dbPSt  the database prepared statement
     * @param pd the perf data
     * @param iTimeId  time dimension id
     * @param hasDevId  flag indicating if device id is used
     * @throws SQLException
     */
    private static void loadAggXivPool(DBPreparedStatement dbPSt,
            PdAggXivPoolStats pd, int iTimeId, boolean hasDevId) throws SQLException {
    	// Binds one XIV pool aggregate. The device key comes before the component key, followed by
    	// the volume count and the read/write or total columns. Then come 48 bucket percentages
    	// and 12 SSD percentages, six utilizations scaled by one million, and the activity score.
    	int i = 1;
    	 
    	boolean bRW = pd.hasReadWrite();
    	boolean bSSD = pd.hasSsdStats();
    	dbPSt.setInt(i++, iTimeId);
    	if (hasDevId)
    		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
    	dbPSt.setInt(i++, pd.getCompId().getCompKey());
    	dbPSt.setInt(i++, pd.getIntervalLen());	
    	dbPSt.setInt(i++, pd.getNumVols());
    	// Without a read/write split the total I/O count goes into the read column and the write
    	// column gets -1.
    	dbPSt.setLong(i++, bRW ? pd.getReadIos() : pd.getTotalIos());
    	dbPSt.setLong(i++, bRW ? pd.getWriteIos() : -1);
    	dbPSt.setLong(i++, bRW ? pd.getReadHits() : -1);
    	dbPSt.setLong(i++, bRW ? pd.getWriteHits() : -1);
    	dbPSt.setLong(i++, bRW ? pd.getReadKb() : pd.getTotalKb());
    	dbPSt.setLong(i++, bRW ? pd.getWriteKb() : -1);
    	dbPSt.setLong(i++, bRW ? pd.getReadTime() : pd.getTotalTime());
    	dbPSt.setLong(i++, bRW ? pd.getWriteTime() : -1);
    	// bucket percentages are stored scaled by 100 and rounded; -1 marks an unavailable value
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOSmTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRHitIOSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOMedTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRHitIOMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOLgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRHitIOLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOHgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRHitIOHgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOSmTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRMissIOSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOMedTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRMissIOMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOLgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRMissIOLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOHgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRMissIOHgTs())*100 + .5)));

    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOSmTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWHitIOSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOMedTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWHitIOMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOLgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWHitIOLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOHgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWHitIOHgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOSmTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWMissIOSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOMedTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWMissIOMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOLgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWMissIOLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOHgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWMissIOHgTs())*100 + .5)));
    	
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbSmTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRHitKbSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbMedTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRHitKbMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbLgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRHitKbLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbHgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRHitKbHgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbSmTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRMissKbSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbMedTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRMissKbMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbLgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRMissKbLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbHgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRMissKbHgTs())*100 + .5)));
    	
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbSmTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWHitKbSmTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbMedTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWHitKbMedTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbLgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWHitKbLgTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbHgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWHitKbHgTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbSmTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWMissKbSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbMedTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWMissKbMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbLgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWMissKbLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbHgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWMissKbHgTs())*100 + .5)));
    	
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmSmTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRHitTmSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmMedTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRHitTmMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmLgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRHitTmLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmHgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRHitTmHgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmSmTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRMissTmSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmMedTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRMissTmMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmLgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRMissTmLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmHgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRMissTmHgTs())*100 + .5)));
    	
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmSmTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWHitTmSmTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmMedTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWHitTmMedTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmLgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWHitTmLgTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmHgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWHitTmHgTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmSmTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWMissTmSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmMedTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWMissTmMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmLgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWMissTmLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmHgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWMissTmHgTs())*100 + .5)));
    	
    	// The SSD total depends on the flag. The SSD percentages after it depend on each raw
    	// value's sign.
    	dbPSt.setLong(i++, bSSD ? pd.getTotalSsdHits() : -1);
    	
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitIOSmTs() < 0) ? -1 : (pd.getIOPercent(pd.getRSsdHitIOSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitIOMedTs() < 0) ? -1 : (pd.getIOPercent(pd.getRSsdHitIOMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitIOLgTs() < 0) ? -1 : (pd.getIOPercent(pd.getRSsdHitIOLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitIOHgTs() < 0) ? -1 : (pd.getIOPercent(pd.getRSsdHitIOHgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitKbSmTs() < 0) ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitKbMedTs() < 0) ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitKbLgTs() < 0) ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitKbHgTs() < 0) ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbHgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitTmSmTs() < 0) ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitTmMedTs() < 0) ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitTmLgTs() < 0) ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitTmHgTs() < 0) ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmHgTs())*100 + .5)));
    	
    	// utilizations are stored scaled by fac and rounded
    	double fac = 1E6;
    	// Six utilizations scaled by one million: 0.05 gives 50000.5, stored as 50000. The
    	// activity score uses hundredths, so 1.234 gives 123.9, stored as 123.
    	dbPSt.setInt(i++, (pd.getPortUtil() < 0) ? -1 : (int)(pd.getPortUtil() * fac + .5));
    	dbPSt.setInt(i++, (pd.getHaUtil() < 0) ? -1 : (int)(pd.getHaUtil() * fac + .5));
    	dbPSt.setInt(i++, (pd.getImUtil() < 0) ? -1 : (int)(pd.getImUtil() * fac + .5));
    	dbPSt.setInt(i++, (pd.getDmUtil() < 0) ? -1 : (int)(pd.getDmUtil() * fac + .5));
    	dbPSt.setInt(i++, (pd.getBusUtil() < 0) ? -1 : (int)(pd.getBusUtil() * fac + .5));
    	dbPSt.setInt(i++, (pd.getHddUtil() < 0) ? -1 : (int)(pd.getHddUtil() * fac + .5));
    	dbPSt.setInt(i++, (pd.getActivityScore() < 0) ? -1 : (int)(pd.getActivityScore() * 100 + .5));
    }
   // Binds the values of an aggregated XIV module statistics record to a prepared statement,
   // converting hit, miss, block and service-time percentages to scaled short values
   // (-1 where no value is available).
   private static void loadAggXivMod(DBPreparedStatement dbPSt, PdAggXivModStats pd, int iTimeId, boolean hasDevId) throws SQLException
   {
	  int i=1;
		
      // The flags are read once. Without a read/write split the read columns carry totals and the
      // write columns get -1.
      boolean bRW     = pd.hasReadWrite();
      boolean bSSD    = pd.hasSsdStats();
      dbPSt.setInt(i++, iTimeId);
      // The component key comes before the optional device key, then the interval and the volume
      // count.
      dbPSt.setInt(i++, pd.getCompId().getCompKey());
      if (hasDevId)
    	 dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
      dbPSt.setInt(i++, pd.getIntervalLen());
      dbPSt.setInt(i++, pd.getNumVols());
      dbPSt.setLong(i++, bRW ? pd.getReadIos() : pd.getTotalIos());
      dbPSt.setLong(i++, bRW ? pd.getWriteIos() : -1);
      dbPSt.setLong(i++, bRW ? pd.getReadHits() : -1);
      dbPSt.setLong(i++, bRW ? pd.getWriteHits() : -1);
      dbPSt.setLong(i++, bRW ? pd.getReadKb() : pd.getTotalKb());
      dbPSt.setLong(i++, bRW ? pd.getWriteKb() : -1);
      dbPSt.setLong(i++, bRW ? pd.getReadTime() : pd.getTotalTime());
      dbPSt.setLong(i++, bRW ? pd.getWriteTime() : -1);
      // Each percentage is stored as hundredths with -1 for negatives. For example, 0.127 gives
      // 12.7 + 0.5 = 13.2, stored as 13.
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRHitIOSmTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRHitIOSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRHitIOMedTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRHitIOMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRHitIOLgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRHitIOLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRHitIOHgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRHitIOHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRMissIOSmTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRMissIOSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRMissIOMedTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRMissIOMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRMissIOLgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRMissIOLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRMissIOHgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRMissIOHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWHitIOSmTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWHitIOSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWHitIOMedTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWHitIOMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWHitIOLgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWHitIOLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWHitIOHgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWHitIOHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWMissIOSmTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWMissIOSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWMissIOMedTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWMissIOMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWMissIOLgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWMissIOLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWMissIOHgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWMissIOHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRHitKbSmTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRHitKbSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRHitKbMedTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRHitKbMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRHitKbLgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRHitKbLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRHitKbHgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRHitKbHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRMissKbSmTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRMissKbSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRMissKbMedTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRMissKbMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRMissKbLgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRMissKbLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRMissKbHgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRMissKbHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWHitKbSmTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWHitKbSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWHitKbMedTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWHitKbMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWHitKbLgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWHitKbLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWHitKbHgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWHitKbHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWMissKbSmTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWMissKbSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWMissKbMedTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWMissKbMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWMissKbLgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWMissKbLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWMissKbHgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWMissKbHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRHitTmSmTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRHitTmSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRHitTmMedTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRHitTmMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRHitTmLgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRHitTmLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRHitTmHgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRHitTmHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRMissTmSmTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRMissTmSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRMissTmMedTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRMissTmMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRMissTmLgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRMissTmLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRMissTmHgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRMissTmHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWHitTmSmTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWHitTmSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWHitTmMedTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWHitTmMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWHitTmLgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWHitTmLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWHitTmHgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWHitTmHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWMissTmSmTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWMissTmSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWMissTmMedTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWMissTmMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWMissTmLgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWMissTmLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWMissTmHgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWMissTmHgTs()) * 100 + 0.5));
      // SSD total is -1 without SSD data. The twelve percentages after it test each raw bucket's
      // sign.
      dbPSt.setLong(i++, bSSD ? pd.getTotalSsdHits() : -1);
      dbPSt.setShort(i++, (short)(pd.getRSsdHitIOSmTs() < 0 ? -1 : pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitIOMedTs() < 0 ? -1 : pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitIOLgTs() < 0 ? -1 : pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitIOHgTs() < 0 ? -1 : pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitKbSmTs() < 0 ? -1 : pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitKbMedTs() < 0 ? -1 : pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitKbLgTs() < 0 ? -1 : pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitKbHgTs() < 0 ? -1 : pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitTmSmTs() < 0 ? -1 : pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitTmMedTs() < 0 ? -1 : pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitTmLgTs() < 0 ? -1 : pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitTmHgTs() < 0 ? -1 : pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100 + 0.5));
      // CPU utilization closes the row in hundredths. Both branches are cast to short explicitly,
      // so -1 stays -1 and 0.5 gives 50.5, stored as 50.
      dbPSt.setShort(i++, pd.getCpuUtil()<0?(short)-1:(short)(pd.getCpuUtil()*100 + 0.5));
   }

    /**
     * Binds the values of one aggregated XIV system statistics record to a
     * prepared statement, converting the percentage figures to scaled short values.
     */
    private static void loadAggXivSys(DBPreparedStatement dbPSt, PdAggXivSysStats pd, int iTimeId) throws SQLException {
        // System rows have no device key, so parameter 2 is always the component key and parameter
        // 3 the interval.
        int i = 1;
        boolean bRW = pd.hasReadWrite();
        boolean bSSD = pd.hasSsdStats();

        dbPSt.setInt(i++, iTimeId);
        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setInt(i++, pd.getNumVols());
        // Without a read/write split the read columns carry totals and the write columns get -1.
        dbPSt.setLong(i++, (bRW) ? pd.getReadIos() : pd.getTotalIos());
        dbPSt.setLong(i++, (bRW) ? pd.getWriteIos() : -1);
        dbPSt.setLong(i++, (bRW) ? pd.getReadHits() : -1);
        dbPSt.setLong(i++, (bRW) ? pd.getWriteHits() : -1);
        dbPSt.setLong(i++, (bRW) ? pd.getReadKb() : pd.getTotalKb());
        dbPSt.setLong(i++, (bRW) ? pd.getWriteKb() : -1);
        dbPSt.setLong(i++, (bRW) ? pd.getReadTime() : pd.getTotalTime());
        dbPSt.setLong(i++, (bRW) ? pd.getWriteTime() : -1);
        // Percentages are stored as rounded hundredths; a negative value is stored as -1
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRHitIOSmTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRHitIOSmTs()) * 100 + .5)); // pctReadHitIoSmall
        // Testing 100 times the percentage against zero gives the same result as testing the
        // percentage itself, because multiplying by a positive constant keeps the sign.
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRHitIOMedTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRHitIOMedTs()) * 100 + .5)); // pctReadHitIoMed
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRHitIOLgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRHitIOLgTs()) * 100 + .5)); // pctReadHitIoLarge
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRHitIOHgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRHitIOHgTs()) * 100 + .5)); // pctReadHitIoHuge
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRMissIOSmTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRMissIOSmTs()) * 100 + .5)); // pctReadMissIoSmall
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRMissIOMedTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRMissIOMedTs()) * 100 + .5)); // pctReadMissIoMed
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRMissIOLgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRMissIOLgTs()) * 100 + .5)); // pctReadMissIoLarge
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlRMissIOHgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlRMissIOHgTs()) * 100 + .5)); // pctReadMissIoHuge
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWHitIOSmTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWHitIOSmTs()) * 100 + .5)); // pctWriteHitIoSmall
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWHitIOMedTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWHitIOMedTs()) * 100 + .5)); // pctWriteHitIoMed
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWHitIOLgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWHitIOLgTs()) * 100 + .5)); // pctWriteHitIoLarge
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWHitIOHgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWHitIOHgTs()) * 100 + .5)); // pctWriteHitIoHuge
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWMissIOSmTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWMissIOSmTs()) * 100 + .5)); // pctWriteMissIoSmall
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWMissIOMedTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWMissIOMedTs()) * 100 + .5)); // pctWriteMissIoMed
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWMissIOLgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWMissIOLgTs()) * 100 + .5)); // pctWriteMissIoLarge
        dbPSt.setShort(i++, (short) (100 * pd.getIOPercent(pd.getlWMissIOHgTs()) < 0 ? -1
                : pd.getIOPercent(pd.getlWMissIOHgTs()) * 100 + .5)); // pctWriteMissIoHuge
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRHitKbSmTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRHitKbSmTs()) * 100 + .5)); // pctReadHitKbyteSmall
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRHitKbMedTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRHitKbMedTs()) * 100 + .5)); // pctReadHitKbyteMed
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRHitKbLgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRHitKbLgTs()) * 100 + .5)); // pctReadHitKbyteLarge
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRHitKbHgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRHitKbHgTs()) * 100 + .5)); // pctReadHitKbyteHuge
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRMissKbSmTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRMissKbSmTs()) * 100 + .5)); // pctReadMissKbyteSmall
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRMissKbMedTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRMissKbMedTs()) * 100 + .5)); // pctReadMissKbyteMed
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRMissKbLgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRMissKbLgTs()) * 100 + .5)); // pctReadMissKbyteLarge
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlRMissKbHgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlRMissKbHgTs()) * 100 + .5)); // pctReadMissKbyteHuge
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWHitKbSmTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWHitKbSmTs()) * 100 + .5)); // pctWriteHitKbyteSmall
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWHitKbMedTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWHitKbMedTs()) * 100 + .5)); // pctWriteHitKbyteMed
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWHitKbLgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWHitKbLgTs()) * 100 + .5)); // pctWriteHitKbyteLarge
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWHitKbHgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWHitKbHgTs()) * 100 + .5)); // pctWriteHitKbyteHuge
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWMissKbSmTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWMissKbSmTs()) * 100 + .5)); // pctWriteMissKbyteSmall
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWMissKbMedTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWMissKbMedTs()) * 100 + .5)); // pctWriteMissKbyteMed
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWMissKbLgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWMissKbLgTs()) * 100 + .5)); // pctWriteMissKbyteLarge
        dbPSt.setShort(i++, (short) (100 * pd.getBlkPercent(pd.getlWMissKbHgTs()) < 0 ? -1
                : pd.getBlkPercent(pd.getlWMissKbHgTs()) * 100 + .5)); // pctWriteMissKbyteHuge
        dbPSt.setShort(i++,
                (short) (100 * pd.getServTimePercent(pd.getlRHitTmSmTs()) < 0 ? -1
                        : pd.getServTimePercent(pd.getlRHitTmSmTs()) * 100 + .5)); // pctReadHitTimeSmall
        dbPSt.setShort(i++,
                (short) (100 * pd.getServTimePercent(pd.getlRHitTmMedTs()) < 0 ? -1
                        : pd.getServTimePercent(pd.getlRHitTmMedTs()) * 100 + .5)); // pctReadHitTimeMed
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlRHitTmLgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlRHitTmLgTs()) * 100 + .5)); // pctReadHitTimeLarge
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlRHitTmHgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlRHitTmHgTs()) * 100 + .5)); // pctReadHitTimeHuge
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlRMissTmSmTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlRMissTmSmTs()) * 100 + .5)); // pctReadMissTimeSmall
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlRMissTmMedTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlRMissTmMedTs()) * 100 + .5)); // pctReadMissTimeMed
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlRMissTmLgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlRMissTmLgTs()) * 100 + .5)); // pctReadMissTimeLarge
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlRMissTmHgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlRMissTmHgTs()) * 100 + .5)); // pctReadMissTimeHuge
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlWHitTmSmTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlWHitTmSmTs()) * 100 + .5)); // pctWriteHitTimeSmall
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlWHitTmMedTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlWHitTmMedTs()) * 100 + .5)); // pctWriteHitTimeMed
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlWHitTmLgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlWHitTmLgTs()) * 100 + .5)); // pctWriteHitTimeLarge
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlWHitTmHgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlWHitTmHgTs()) * 100 + .5)); // pctWriteHitTimeHuge
        dbPSt.setShort(i++,
                (short) (100 * pd.getServTimePercent(pd.getlWMissTmSmTs()) < 0 ? -1
                        : pd.getServTimePercent(pd.getlWMissTmSmTs()) * 100 + .5)); // pctWriteMissTimeSmall
        dbPSt.setShort(i++,
                (short) (100 * pd.getServTimePercent(pd.getlWMissTmMedTs()) < 0 ? -1
                        : pd.getServTimePercent(pd.getlWMissTmMedTs()) * 100 + .5)); // pctWriteMissTimeMed
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlWMissTmLgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlWMissTmLgTs()) * 100 + .5)); // pctWriteMissTimeLarge
        dbPSt.setShort(i++, (short) (100 * pd.getServTimePercent(pd.getlWMissTmHgTs()) < 0 ? -1
                : pd.getServTimePercent(pd.getlWMissTmHgTs()) * 100 + .5)); // pctWriteMissTimeHuge

        // SSD specific stats
        dbPSt.setLong(i++, (bSSD) ? pd.getTotalSsdHits() : -1);// numSSDHits
        // SSD percentages test the raw bucket value, not the computed percentage, before scaling
        // to hundredths.
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitIOSmTs() < 0) ? -1 : pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100 + .5));// pctSsdReadHitIoSmall
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitIOMedTs() < 0) ? -1 : pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100 + .5));// pctSsdReadHitIoMed
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitIOLgTs() < 0) ? -1 : pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100 + .5));// pctSsdReadHitIoLarge
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitIOHgTs() < 0) ? -1 : pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100 + .5));// pctSsdReadHitIoHuge

        dbPSt.setShort(i++, (short) ((pd.getRSsdHitKbSmTs() < 0) ? -1 : pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100 + .5));// pctSsdReadHitKbSmall
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitKbMedTs() < 0) ? -1 : pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100 + .5));// pctSsdReadHitKbMed
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitKbLgTs() < 0) ? -1 : pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100 + .5));// pctSsdReadHitKbLarge
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitKbHgTs() < 0) ? -1 : pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100 + .5));// pctSsdReadHitKbHuge

        dbPSt.setShort(i++, (short) ((pd.getRSsdHitTmSmTs() < 0) ? -1 : pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100 + .5));// pctSsdReadHitTmSmall
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitTmMedTs() < 0) ? -1 : pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100 + .5));// pctSsdReadHitTmMed
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitTmLgTs() < 0) ? -1 : pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100 + .5));// pctSsdReadHitTmLarge
        dbPSt.setShort(i++, (short) ((pd.getRSsdHitTmHgTs() < 0) ? -1 : pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100 + .5));// pctSsdReadHitTmHuge

        // CPU utilization in hundredths, with -1 for negatives, is the last column.
        dbPSt.setShort(i++, (short) ((pd.getCpuUtil() < 0) ? -1 : pd.getCpuUtil() * 100 + .5));
    }
    /**
     * Binds one XIV host aggregate. The device key comes before the component key, then the volume
     * count and base columns chosen by the read/write flag. Then come 48 bucket percentages and 12
     * SSD percentages. The row has no CPU or utilization columns.
     */
    private static void loadAggXivHost( DBPreparedStatement dbPSt, PdAggXivHostStats pd, int iTimeId, boolean hasDevId) throws SQLException
    {
        int i=1;
        // If we have RW stats store those, otherwise store -1 for the RW-only columns
        boolean bRW = pd.hasReadWrite();
        //If we have Ssd stats store those, otherwise store -1 for the Ssd hits
        boolean bSSD = pd.hasSsdStats();

        dbPSt.setInt( i++, iTimeId );
        if( hasDevId )
            dbPSt.setInt( i++, pd.getCompId().getDeviceId().getDeviceKey() );
        dbPSt.setInt( i++, pd.getCompId().getCompKey() );
        dbPSt.setInt( i++, pd.getIntervalLen() );
        dbPSt.setInt( i++, pd.getNumVols() );
        // With no read/write split the total I/O count lands in the read column, and the write
        // column gets -1L.
        dbPSt.setLong( i++, bRW ? pd.getReadIos() : pd.getTotalIos() );
        dbPSt.setLong( i++, bRW ? pd.getWriteIos(): -1L );
        dbPSt.setLong( i++, bRW ? pd.getReadHits(): -1L );
        dbPSt.setLong( i++, bRW ? pd.getWriteHits(): -1L );
        dbPSt.setLong( i++, bRW ? pd.getReadKb() : pd.getTotalKb() );
        dbPSt.setLong( i++, bRW ? pd.getWriteKb(): -1L );
        dbPSt.setLong( i++, bRW ? pd.getReadTime() : pd.getTotalTime()  );
        dbPSt.setLong( i++, bRW ? pd.getWriteTime(): -1L );

        // Each short is rounded hundredths. For example, 0.127 gives 12.7 + 0.5 = 13.2, stored as
        // 13, and a negative percentage gives -1.
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRHitIOSmTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRHitIOSmTs())*100 + 0.5) ); //lRHitIOSmTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRHitIOMedTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRHitIOMedTs())*100 + 0.5) ); //lRHitIOMedTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRHitIOLgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRHitIOLgTs())*100 + 0.5) ); //lRHitIOLgTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRHitIOHgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRHitIOHgTs())*100 + 0.5) ); //lRHitIOHgTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRMissIOSmTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRMissIOSmTs())*100 + 0.5) ); //lRMissIOSmTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRMissIOMedTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRMissIOMedTs())*100 + 0.5) ); //lRMissIOMedTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRMissIOLgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRMissIOLgTs())*100 + 0.5) ); //lRMissIOLgTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRMissIOHgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRMissIOHgTs())*100 + 0.5) ); //lRMissIOHgTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWHitIOSmTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWHitIOSmTs())*100 + 0.5) ); //lWHitIOSmTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWHitIOMedTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWHitIOMedTs())*100 + 0.5) ); //lWHitIOMedTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWHitIOLgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWHitIOLgTs())*100 + 0.5) ); //lWHitIOLgTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWHitIOHgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWHitIOHgTs())*100 + 0.5) ); //lWHitIOHgTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWMissIOSmTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWMissIOSmTs())*100 + 0.5) ); //lWMissIOSmTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWMissIOMedTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWMissIOMedTs())*100 + 0.5) ); //lWMissIOMedTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWMissIOLgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWMissIOLgTs())*100 + 0.5) ); //lWMissIOLgTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWMissIOHgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWMissIOHgTs())*100 + 0.5) ); //lWMissIOHgTs

        // The kilobyte and service-time blocks use the same read-hit, read-miss, write-hit,
        // write-miss order, each from small to huge.
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRHitKbSmTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRHitKbSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRHitKbMedTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRHitKbMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRHitKbLgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRHitKbLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRHitKbHgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRHitKbHgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRMissKbSmTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRMissKbSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRMissKbMedTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRMissKbMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRMissKbLgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRMissKbLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRMissKbHgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRMissKbHgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWHitKbSmTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWHitKbSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWHitKbMedTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWHitKbMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWHitKbLgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWHitKbLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWHitKbHgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWHitKbHgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWMissKbSmTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWMissKbSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWMissKbMedTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWMissKbMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWMissKbLgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWMissKbLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWMissKbHgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWMissKbHgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRHitTmSmTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRHitTmSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRHitTmMedTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRHitTmMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRHitTmLgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRHitTmLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRHitTmHgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRHitTmHgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRMissTmSmTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRMissTmSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRMissTmMedTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRMissTmMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRMissTmLgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRMissTmLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRMissTmHgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRMissTmHgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWHitTmSmTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWHitTmSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWHitTmMedTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWHitTmMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWHitTmLgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWHitTmLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWHitTmHgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWHitTmHgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWMissTmSmTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWMissTmSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWMissTmMedTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWMissTmMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWMissTmLgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWMissTmLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWMissTmHgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWMissTmHgTs())*100 + 0.5) );

        //Save Ssd stats
        dbPSt.setLong( i++, bSSD ? pd.getTotalSsdHits() : -1L );
        // The sign of each raw SSD bucket decides between -1 and the computed percentage.
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitIOSmTs()<0 )  ? -1 : pd.getIOPercent(pd.getRSsdHitIOSmTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitIOMedTs()<0 )  ? -1 : pd.getIOPercent(pd.getRSsdHitIOMedTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitIOLgTs()<0 )  ? -1 : pd.getIOPercent(pd.getRSsdHitIOLgTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitIOHgTs()<0 )  ? -1 : pd.getIOPercent(pd.getRSsdHitIOHgTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitKbSmTs()<0 )  ? -1 : pd.getBlkPercent(pd.getRSsdHitKbSmTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitKbMedTs()<0 )  ? -1 : pd.getBlkPercent(pd.getRSsdHitKbMedTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitKbLgTs()<0 )  ? -1 : pd.getBlkPercent(pd.getRSsdHitKbLgTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitKbHgTs()<0 )  ? -1 : pd.getBlkPercent(pd.getRSsdHitKbHgTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitTmSmTs()<0 )  ? -1 : pd.getServTimePercent(pd.getRSsdHitTmSmTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitTmMedTs()<0 )  ? -1 : pd.getServTimePercent(pd.getRSsdHitTmMedTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitTmLgTs()<0 )  ? -1 : pd.getServTimePercent(pd.getRSsdHitTmLgTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitTmHgTs()<0 )  ? -1 : pd.getServTimePercent(pd.getRSsdHitTmHgTs())*100 + 0.5 ) );
    }

    /**
     * Binds one XIV port aggregate. The device key comes before the component key. Then come the
     * read and write I/O counts, kilobytes derived from block counts, the response times, and the
     * two bandwidth percentages in hundredths.
     */
    private static void loadAggXivPort( DBPreparedStatement dbPSt, PdAggXivPortStats pd, int iTimeId, boolean hasDevId) throws SQLException
    {
        int i = 1;

        dbPSt.setInt( i++, iTimeId );
        if( hasDevId )
            dbPSt.setInt( i++, pd.getCompId().getDeviceId().getDeviceKey() );
        dbPSt.setInt( i++, pd.getCompId().getCompKey() );
        dbPSt.setInt( i++, pd.getIntervalLen() ); // duration of interval
        dbPSt.setLong( i++, pd.getReadIos() );
        dbPSt.setLong( i++, pd.getWriteIos() );
        // Integer halving drops a trailing half kilobyte: 9 blocks give 4.
        dbPSt.setLong( i++, pd.getReadBlocks()/2 );  // number of KBytes read
        dbPSt.setLong( i++, pd.getWriteBlocks()/2 );
        dbPSt.setLong( i++, pd.getReadTime());       // Read Response Time
        dbPSt.setLong( i++, pd.getWriteTime());      // Write Response Time
        // A bandwidth of 0.314 gives 31.4 + 0.5 = 31.9, stored as 31. A negative value gives -1.
        dbPSt.setShort( i++, ( short ) ( ( pd.getSendBNDWPerc()<0 )  ? -1 : pd.getSendBNDWPerc() * 100 + 0.5 ) ); // Send BNDW
        dbPSt.setShort( i++, ( short ) ( ( pd.getRecvBNDWPerc()<0 )  ? -1 : pd.getRecvBNDWPerc() * 100 + 0.5 ) ); // Recv BNDW
    }

    /**
     * Binds one summary row for a whole system: summary level 1, device types 1 to 3, component
     * type 1. Compared with loadAggSys it adds the snapshot id, a zone, the sample time and the
     * sample count. It binds counters as doubles, dividing kilobytes by 128.0 and times by 16.0
     * without rounding.
     */
    private static void loadSumSys(DBPreparedStatement dbPSt, PdSumSystemStats pd, int iTimeId) throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);
        // The snapshot id comes from the component's device id. It is parameter 2 in every summary
        // loader.
        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        // A zero sample time is replaced by 1. Any other value, including a negative one, is kept.
        dbPSt.setShort(i++, pd.getSmpTime() != 0 ? pd.getSmpTime() : (short) 1);
        // The sample count is narrowed from int to short, which keeps only the low 16 bits.
        dbPSt.setShort(i++, (short) pd.getNumOfSamples());

        dbPSt.setShort(i++, pd.getPorts());
        dbPSt.setShort(i++, pd.getArrays());
        dbPSt.setInt(i++, pd.getVols());

        // Back-end
        dbPSt.setDouble(i++, pd.getBReadIos());
        dbPSt.setDouble(i++, pd.getBWriteIos());
        // KB is converted to units of 128 KB
        dbPSt.setDouble(i++, pd.getBReadKb() / 128.0);
        // Floating division keeps fractions: 200 KB becomes 1.5625 here, where the aggregate
        // loaders would store 2.
        dbPSt.setDouble(i++, pd.getBWriteKb() / 128.0);
        // Response Time
        dbPSt.setDouble(i++, pd.getBReadTime() / 16.0);
        // A time of 20 becomes 1.25 units of 16, not rounded.
        dbPSt.setDouble(i++, pd.getBWriteTime() / 16.0);

        // Front-end
        dbPSt.setDouble(i++, pd.getFReadNIos());
        dbPSt.setDouble(i++, pd.getFWriteNIos());
        dbPSt.setDouble(i++, pd.getFReadSIos());
        dbPSt.setDouble(i++, pd.getFWriteSIos());

        dbPSt.setDouble(i++, pd.getFReadNHits());
        dbPSt.setDouble(i++, pd.getFWriteNHits());
        dbPSt.setDouble(i++, pd.getFReadSHits());
        dbPSt.setDouble(i++, pd.getFWriteSHits());

        dbPSt.setDouble(i++, pd.getFD2CN());
        dbPSt.setDouble(i++, pd.getFD2CS());
        dbPSt.setDouble(i++, pd.getFC2D());

        dbPSt.setDouble(i++, pd.getFDfwNIos());
        dbPSt.setDouble(i++, pd.getFDfwSIos());

        dbPSt.setDouble(i++, pd.getFDelayIos()); // 30
        dbPSt.setDouble(i++, pd.getFRmr());
        dbPSt.setDouble(i++, pd.getFRmrHits());
        dbPSt.setDouble(i++, pd.getFQwp());

        dbPSt.setShort(i++, pd.getMAvgHoldTime());
        // The conditional is a double; (int) truncates it and (short) narrows the result. For
        // example, 0.876 gives 88.1, stored as 88.
        dbPSt.setShort(i++, (short) (int) (pd.getMUPerc() < 0.0 ? -1.0 : pd.getMUPerc() * 100.0 + 0.5));
        // Unavailable values are written as -1
        if (pd.isFReadKbAvail()) {
            // Each guarded value binds one parameter either way. The int -1 is widened to -1.0.
            dbPSt.setDouble(i++, pd.getFReadKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteKbAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFReadTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFReadTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        // The P counters mirror the front-end block: I/O counts unscaled, kilobytes divided by
        // 128, times divided by 16, each guarded by its own flag.
        if (pd.isPReadIosAvail()) {
            dbPSt.setDouble(i++, pd.getPReadIos());
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPWriteIosAvail()) {
            dbPSt.setDouble(i++, pd.getPWriteIos());
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPReadKbAvail()) {
            dbPSt.setDouble(i++, pd.getPReadKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPWriteKbAvail()) {
            dbPSt.setDouble(i++, pd.getPWriteKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPReadTimeAvail()) {
            dbPSt.setDouble(i++, pd.getPReadTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPWriteTimeAvail()) {
            dbPSt.setDouble(i++, pd.getPWriteTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        // PPRC
        if (pd.isPprcSendIosAvail()) {
            // PPRC values each have their own availability flag and use the same divisions as the
            // other blocks.
            dbPSt.setDouble(i++, pd.getPprcSendIos());
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPprcRecvIosAvail()) {
            dbPSt.setDouble(i++, pd.getPprcRecvIos());
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPprcSendKbAvail()) {
            dbPSt.setDouble(i++, pd.getPprcSendKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPprcRecvKbAvail()) {
            dbPSt.setDouble(i++, pd.getPprcRecvKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPprcSendTimeAvail()) {
            dbPSt.setDouble(i++, pd.getPprcSendTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPprcRecvTimeAvail()) {
            dbPSt.setDouble(i++, pd.getPprcRecvTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        // The PPRC I/O total has no availability flag.
        dbPSt.setDouble(i++, pd.getPprcIos());

        // HPF
        dbPSt.setDouble(i++, pd.getHpfReadIos());
        dbPSt.setDouble(i++, pd.getHpfWriteIos());

        //Link Errors
        dbPSt.setDouble(i++, pd.getErrorFrames());
        // Every link-error counter is bound as a double, where the aggregate system row narrows
        // the last six to int.
        dbPSt.setDouble(i++, pd.getLinkFailures());
        dbPSt.setDouble(i++, pd.getLossOfSyncCount());
        dbPSt.setDouble(i++, pd.getLossOfSignalCount());
        dbPSt.setDouble(i++, pd.getCrcErrors());
        dbPSt.setDouble(i++, pd.getPrimitiveSeqPrtErrCnt());
        dbPSt.setDouble(i++, pd.getInvalidTransmissionWords());
        dbPSt.setDouble(i++, pd.getLinkResetsTransmitted());
        dbPSt.setDouble(i++, pd.getLinkResetsReceived());
        dbPSt.setDouble(i++, pd.getOutOfOrderDataCount());
        dbPSt.setDouble(i++, pd.getOutOfOrderAckCount());
        dbPSt.setDouble(i++, pd.getDuplicateFrameCount());
        dbPSt.setDouble(i++, pd.getInvalidRelativeOffsets());
        dbPSt.setDouble(i++, pd.getSeqTimeoutCount());
        dbPSt.setDouble(i++, pd.getAbortCount());
        dbPSt.setDouble(i++, pd.getExchangesHighCount());
        dbPSt.setDouble(i++, pd.getBusyCount());
        dbPSt.setDouble(i++, pd.getExchangeOverrunCount());
        dbPSt.setDouble(i++, pd.getZeroSendBuffCredTime());
        dbPSt.setDouble(i++, pd.getZeroRecvBuffCredTime());
    }

    /**
     * Binds one summary host row. The snapshot id comes first, then the optional device key, then
     * the component key. Front-end counters and the PPRC and HPF counts follow as doubles, then
     * four optional kilobyte and time values scaled to units of 128 and 16.
     */
    private static void loadSumHost(DBPreparedStatement dbPSt, PdSumHostStats pd, int iTimeId,
                                    boolean hasDevId) throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);
        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());

        if (hasDevId) {
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
        }

        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        // A zero sample time is stored as 1, and the sample count is narrowed to short on the next
        // line.
        dbPSt.setShort(i++, pd.getSmpTime() != 0 ? pd.getSmpTime() : (short) 1);
        dbPSt.setShort(i++, (short) pd.getNumOfSamples());

        // The volume count is the only count column in a summary host row.
        dbPSt.setInt(i++, pd.getVols());

        // Front-end related
        dbPSt.setDouble(i++, pd.getFReadNIos());
        dbPSt.setDouble(i++, pd.getFWriteNIos());
        dbPSt.setDouble(i++, pd.getFReadSIos());
        dbPSt.setDouble(i++, pd.getFWriteSIos());

        dbPSt.setDouble(i++, pd.getFReadNHits());
        dbPSt.setDouble(i++, pd.getFWriteNHits());
        dbPSt.setDouble(i++, pd.getFReadSHits());
        dbPSt.setDouble(i++, pd.getFWriteSHits());

        dbPSt.setDouble(i++, pd.getFD2CN());
        dbPSt.setDouble(i++, pd.getFD2CS());
        dbPSt.setDouble(i++, pd.getFC2D());

        dbPSt.setDouble(i++, pd.getFDfwNIos());
        dbPSt.setDouble(i++, pd.getFDfwSIos());

        dbPSt.setDouble(i++, pd.getFDelayIos());
        dbPSt.setDouble(i++, pd.getFRmr());
        dbPSt.setDouble(i++, pd.getFRmrHits());
        dbPSt.setDouble(i++, pd.getFQwp());

        dbPSt.setDouble(i++, pd.getPprcIos());

        dbPSt.setDouble(i++, pd.getHpfReadIos());
        dbPSt.setDouble(i++, pd.getHpfWriteIos());

        // Unavailable values are written as -1
        if (pd.isFReadKbAvail()) {
            // An available value is divided with no rounding: 320 KB gives 2.5.
            dbPSt.setDouble(i++, pd.getFReadKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteKbAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFReadTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFReadTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }
    }

    /**
     * Binds one summary controller row. Here the component key comes before the optional device
     * key, the reverse of loadSumHost and loadSumPool. The columns follow loadAggContr in double
     * form, with the summary sample fields added.
     */
    private static void loadSumContr(DBPreparedStatement dbPSt, PdSumContrStats pd, int iTimeId,
                                     boolean hasDevId) throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);
        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
        dbPSt.setInt(i++, pd.getCompId().getCompKey());

        if (hasDevId) {
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
        }

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        dbPSt.setShort(i++, pd.getSmpTime() != 0 ? pd.getSmpTime() : (short) 1);
        dbPSt.setShort(i++, (short) pd.getNumOfSamples());

        dbPSt.setShort(i++, pd.getArrays());
        dbPSt.setInt(i++, pd.getVols());

        // Back-end
        dbPSt.setDouble(i++, pd.getBReadIos());
        dbPSt.setDouble(i++, pd.getBWriteIos());

        // KB is converted to units of 128 KB
        dbPSt.setDouble(i++, pd.getBReadKb() / 128.0);
        dbPSt.setDouble(i++, pd.getBWriteKb() / 128.0);

        // Response Time
        dbPSt.setDouble(i++, pd.getBReadTime() / 16.0);
        dbPSt.setDouble(i++, pd.getBWriteTime() / 16.0);

        // Front-end
        dbPSt.setDouble(i++, pd.getFReadNIos());
        dbPSt.setDouble(i++, pd.getFWriteNIos());
        dbPSt.setDouble(i++, pd.getFReadSIos());
        dbPSt.setDouble(i++, pd.getFWriteSIos());

        dbPSt.setDouble(i++, pd.getFReadNHits());
        dbPSt.setDouble(i++, pd.getFWriteNHits());
        dbPSt.setDouble(i++, pd.getFReadSHits());
        dbPSt.setDouble(i++, pd.getFWriteSHits());

        dbPSt.setDouble(i++, pd.getFD2CN());
        dbPSt.setDouble(i++, pd.getFD2CS());
        dbPSt.setDouble(i++, pd.getFC2D());

        dbPSt.setDouble(i++, pd.getFDfwNIos());
        dbPSt.setDouble(i++, pd.getFDfwSIos());

        dbPSt.setDouble(i++, pd.getFDelayIos());
        dbPSt.setDouble(i++, pd.getFRmr());
        dbPSt.setDouble(i++, pd.getFRmrHits());
        dbPSt.setDouble(i++, pd.getFQwp());

        dbPSt.setShort(i++, pd.getMAvgHoldTime());
        // Uses the same hundredths encoding as loadSumSys, with -1 for negatives.
        dbPSt.setShort(i++, (short) (int) (pd.getMUPerc() < 0.0 ? -1.0 : pd.getMUPerc() * 100.0 + 0.5));

        // Unavailable values are written as -1
        if (pd.isFReadKbAvail()) {
            dbPSt.setDouble(i++, pd.getFReadKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteKbAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFReadTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFReadTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        dbPSt.setDouble(i++, pd.getPprcIos());

        // HPF
        dbPSt.setDouble(i++, pd.getHpfReadIos());
        dbPSt.setDouble(i++, pd.getHpfWriteIos());
    }

    /**
     * Binds one summary pool row. It is like loadSumContr, but the device key comes before the
     * component key, there is no hold time or percentage column, and six utilizations plus the
     * activity score close the row.
     */
    private static void loadSumPool(DBPreparedStatement dbPSt, PdSumPoolStats pd, int iTimeId, boolean hasDevId)
            throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());

        if (hasDevId) {
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
        }

        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        dbPSt.setShort(i++, pd.getSmpTime() != 0 ? pd.getSmpTime() : (short) 1);
        dbPSt.setShort(i++, (short) pd.getNumOfSamples());

        dbPSt.setShort(i++, pd.getArrays());
        dbPSt.setInt(i++, pd.getVols());

        // Back-end related
        dbPSt.setDouble(i++, pd.getBReadIos());
        dbPSt.setDouble(i++, pd.getBWriteIos());

        dbPSt.setDouble(i++, pd.getBReadKb() / 128.0);
        dbPSt.setDouble(i++, pd.getBWriteKb() / 128.0);

        dbPSt.setDouble(i++, pd.getBReadTime() / 16.0);
        dbPSt.setDouble(i++, pd.getBWriteTime() / 16.0);

        // Front-end related
        dbPSt.setDouble(i++, pd.getFReadNIos());
        dbPSt.setDouble(i++, pd.getFWriteNIos());
        dbPSt.setDouble(i++, pd.getFReadSIos());
        dbPSt.setDouble(i++, pd.getFWriteSIos());

        dbPSt.setDouble(i++, pd.getFReadNHits());
        dbPSt.setDouble(i++, pd.getFWriteNHits());
        dbPSt.setDouble(i++, pd.getFReadSHits());
        dbPSt.setDouble(i++, pd.getFWriteSHits());

        dbPSt.setDouble(i++, pd.getFD2CN());
        dbPSt.setDouble(i++, pd.getFD2CS());
        dbPSt.setDouble(i++, pd.getFC2D());

        dbPSt.setDouble(i++, pd.getFDfwNIos());
        dbPSt.setDouble(i++, pd.getFDfwSIos());

        dbPSt.setDouble(i++, pd.getFDelayIos());

        dbPSt.setDouble(i++, pd.getFRmr());
        dbPSt.setDouble(i++, pd.getFRmrHits());
        dbPSt.setDouble(i++, pd.getFQwp());

        // Unavailable values are written as -1
        if (pd.isFReadKbAvail()) {
            dbPSt.setDouble(i++, pd.getFReadKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteKbAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFReadTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFReadTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        dbPSt.setDouble(i++, pd.getPprcIos());

        dbPSt.setDouble(i++, pd.getHpfReadIos());
        dbPSt.setDouble(i++, pd.getHpfWriteIos());

        // A utilization of 0.000123 times one million gives 123.0 + 0.5 = 123.5, stored as 123. An
        // int holds utilizations only up to about 2147.
        double fac = 1E06;
        dbPSt.setInt(i++, pd.getHaUtil() < 0 ? -1 : (int) (pd.getHaUtil() * fac + 0.5));
        dbPSt.setInt(i++, pd.getSmpUtil() < 0 ? -1 : (int) (pd.getSmpUtil() * fac + 0.5));
        dbPSt.setInt(i++, pd.getBusUtil() < 0 ? -1 : (int) (pd.getBusUtil() * fac + 0.5));
        dbPSt.setInt(i++, pd.getDaUtil() < 0 ? -1 : (int) (pd.getDaUtil() * fac + 0.5));
        dbPSt.setInt(i++, pd.getHddUtil() < 0 ? -1 : (int) (pd.getHddUtil() * fac + 0.5));
        dbPSt.setInt(i++, pd.getSsdUtil() < 0 ? -1 : (int) (pd.getSsdUtil() * fac + 0.5));

        // The activity score uses hundredths rather than millionths.
        dbPSt.setInt(i++, pd.getActivityScore() < 0 ? -1 : (int) (pd.getActivityScore() * 100.0 + 0.5));
    }

    /**
     * Binds one summary DA row: component key, then optional device key. The columns match
     * loadSumContr without the hold time.
     */
    private static void loadSumDa(DBPreparedStatement dbPSt, PdSumDaStats pd, int iTimeId, boolean hasDevId)
            throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        if (hasDevId) {
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
        }
        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        dbPSt.setShort(i++, pd.getSmpTime() != 0 ? pd.getSmpTime() : (short) 1);
        dbPSt.setShort(i++, (short) pd.getNumOfSamples());

        dbPSt.setShort(i++, pd.getArrays());
        dbPSt.setInt(i++, pd.getVols());

        // Back-end related
        dbPSt.setDouble(i++, pd.getBReadIos());
        dbPSt.setDouble(i++, pd.getBWriteIos());

        dbPSt.setDouble(i++, pd.getBReadKb() / 128.0);
        dbPSt.setDouble(i++, pd.getBWriteKb() / 128.0);

        dbPSt.setDouble(i++, pd.getBReadTime() / 16.0);
        dbPSt.setDouble(i++, pd.getBWriteTime() / 16.0);

        // Front-end related
        dbPSt.setDouble(i++, pd.getFReadNIos());
        dbPSt.setDouble(i++, pd.getFWriteNIos());
        dbPSt.setDouble(i++, pd.getFReadSIos());
        dbPSt.setDouble(i++, pd.getFWriteSIos());

        dbPSt.setDouble(i++, pd.getFReadNHits());
        dbPSt.setDouble(i++, pd.getFWriteNHits());
        dbPSt.setDouble(i++, pd.getFReadSHits());
        dbPSt.setDouble(i++, pd.getFWriteSHits());

        dbPSt.setDouble(i++, pd.getFD2CN());
        dbPSt.setDouble(i++, pd.getFD2CS());
        dbPSt.setDouble(i++, pd.getFC2D());

        dbPSt.setDouble(i++, pd.getFDfwNIos());
        dbPSt.setDouble(i++, pd.getFDfwSIos());

        dbPSt.setDouble(i++, pd.getFDelayIos());

        dbPSt.setDouble(i++, pd.getFRmr());
        dbPSt.setDouble(i++, pd.getFRmrHits());
        dbPSt.setDouble(i++, pd.getFQwp());

        // The percentage in hundredths comes between the front-end counters and the guarded
        // values.
        dbPSt.setShort(i++, (short) (int) (pd.getMUPerc() < 0.0 ? -1.0 : pd.getMUPerc() * 100.0 + 0.5));

        // Unavailable values are written as -1
        if (pd.isFReadKbAvail()) {
            dbPSt.setDouble(i++, pd.getFReadKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteKbAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFReadTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFReadTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        dbPSt.setDouble(i++, pd.getPprcIos());

        dbPSt.setDouble(i++, pd.getHpfReadIos());
        dbPSt.setDouble(i++, pd.getHpfWriteIos());
    }
    /**
     * Binds one summary rank row. After the sample fields come only six doubles: I/O counts,
     * kilobytes over 128 and times over 16.
     */
    private static void loadSumRank(DBPreparedStatement dbPSt, PdSumRankStats pd, int iTimeId, boolean hasDevId) 
        throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);
        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        if (hasDevId) {
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
        }

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        // The same zero-to-one rule for the sample time, written with the test the other way
        // round.
        dbPSt.setShort(i++, (pd.getSmpTime()==0 ? (short)1 : pd.getSmpTime()));
        dbPSt.setShort(i++, (short)pd.getNumOfSamples());
        
        dbPSt.setDouble(i++, pd.getReadIos());
        dbPSt.setDouble(i++, pd.getWriteIos());
        dbPSt.setDouble(i++, pd.getReadKb()/128.0);
        dbPSt.setDouble(i++, pd.getWriteKb()/128.0);
        dbPSt.setDouble(i++, pd.getReadTime()/16.0);
        dbPSt.setDouble(i++, pd.getWriteTime()/16.0);
    }

    /**
     * Binds one summary array row: volume count, back-end and front-end counters as doubles, the
     * percentage in hundredths, then four optional values, PPRC and HPF.
     */
    private static void loadSumArray(DBPreparedStatement dbPSt, PdSumArrayStats pd, int iTimeId, boolean hasDevId) 
        throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);
        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        if (hasDevId) {
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
        }

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        dbPSt.setShort(i++, (pd.getSmpTime()==0 ? (short)1 : pd.getSmpTime()));
        dbPSt.setShort(i++, (short)pd.getNumOfSamples());

        dbPSt.setInt(i++, pd.getVols());

        dbPSt.setDouble(i++, pd.getBReadIos());
        dbPSt.setDouble(i++, pd.getBWriteIos());
        dbPSt.setDouble(i++, pd.getBReadKb()/128.0);
        dbPSt.setDouble(i++, pd.getBWriteKb()/128.0);
        dbPSt.setDouble(i++, pd.getBReadTime()/16.0);
        dbPSt.setDouble(i++, pd.getBWriteTime()/16.0);

        dbPSt.setDouble(i++, pd.getFReadNIos());
        dbPSt.setDouble(i++, pd.getFWriteNIos());
        dbPSt.setDouble(i++, pd.getFReadSIos());
        dbPSt.setDouble(i++, pd.getFWriteSIos());
        dbPSt.setDouble(i++, pd.getFReadNHits());
        dbPSt.setDouble(i++, pd.getFWriteNHits());
        dbPSt.setDouble(i++, pd.getFReadSHits());
        dbPSt.setDouble(i++, pd.getFWriteSHits());

        dbPSt.setDouble(i++, pd.getFD2CN());
        dbPSt.setDouble(i++, pd.getFD2CS());
        dbPSt.setDouble(i++, pd.getFC2D());

        dbPSt.setDouble(i++, pd.getFDfwNIos());
        dbPSt.setDouble(i++, pd.getFDfwSIos());

        dbPSt.setDouble(i++, pd.getFDelayIos());
        dbPSt.setDouble(i++, pd.getFRmr());
        dbPSt.setDouble(i++, pd.getFRmrHits());
        dbPSt.setDouble(i++, pd.getFQwp());

        dbPSt.setShort(i++, (short)(((pd.getMUPerc()<0.0)?-1:pd.getMUPerc()*100.0+0.5)));

        // An available value gets an extra sign test. A negative reading is stored as -1 instead
        // of being divided, so -256 gives -1, not -2.
        if (pd.isFReadKbAvail()) {
            double val = pd.getFReadKb();
            dbPSt.setDouble(i++, (val<0.0 ? -1 : val/128.0));
        } else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteKbAvail()) {
            double val = pd.getFWriteKb();
            dbPSt.setDouble(i++, (val<0.0 ? -1 : val/128.0));
        } else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFReadTimeAvail()) {
            double val = pd.getFReadTime();
            dbPSt.setDouble(i++, (val<0.0 ? -1 : val/16.0));
        } else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteTimeAvail()) {
            double val = pd.getFWriteTime();
            dbPSt.setDouble(i++, (val<0.0 ? -1 : val/16.0));
        } else {
            dbPSt.setDouble(i++, -1);
        }
        dbPSt.setDouble(i++, pd.getPprcIos());
        dbPSt.setDouble(i++, pd.getHpfReadIos());
        dbPSt.setDouble(i++, pd.getHpfWriteIos());
    }

    /**
     * Binds one summary volume row. There are no count columns: front-end counters, four optional
     * scaled values, PPRC and HPF, then the volume utilization in hundredths as the last column.
     */
    private static void loadSumVol(DBPreparedStatement dbPSt, PdSumVolStats pd, int iTimeId, boolean hasDevId) 
        throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);
        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        if (hasDevId) {
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
        }

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        dbPSt.setShort(i++, (pd.getSmpTime()==0 ? (short)1 : pd.getSmpTime()));
        dbPSt.setShort(i++, (short)pd.getNumOfSamples());

        dbPSt.setDouble(i++, pd.getFReadNIos());
        dbPSt.setDouble(i++, pd.getFWriteNIos());
        dbPSt.setDouble(i++, pd.getFReadSIos());
        dbPSt.setDouble(i++, pd.getFWriteSIos());
        dbPSt.setDouble(i++, pd.getFReadNHits());
        dbPSt.setDouble(i++, pd.getFWriteNHits());
        dbPSt.setDouble(i++, pd.getFReadSHits());
        dbPSt.setDouble(i++, pd.getFWriteSHits());

        dbPSt.setDouble(i++, pd.getFD2CN());
        dbPSt.setDouble(i++, pd.getFD2CS());
        dbPSt.setDouble(i++, pd.getFC2D());

        dbPSt.setDouble(i++, pd.getFDfwNIos());
        dbPSt.setDouble(i++, pd.getFDfwSIos());

        dbPSt.setDouble(i++, pd.getFDelayIos());
        dbPSt.setDouble(i++, pd.getFRmr());
        dbPSt.setDouble(i++, pd.getFRmrHits());
        dbPSt.setDouble(i++, pd.getFQwp());

        if (pd.isFReadKbAvail()) {
            dbPSt.setDouble(i++, pd.getFReadKb()/128.0);
        } else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteKbAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteKb()/128.0);
        } else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFReadTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFReadTime()/16.0);
        } else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteTime()/16.0);
        } else {
            dbPSt.setDouble(i++, -1);
        }
        dbPSt.setDouble(i++, pd.getPprcIos());
        dbPSt.setDouble(i++, pd.getHpfReadIos());
        dbPSt.setDouble(i++, pd.getHpfWriteIos());
       
        // Utilization in hundredths with -1 for negatives, cast straight to short.
        dbPSt.setShort(i++, (short)(((pd.getVolUtil()<0.0)?-1:pd.getVolUtil()*100.0+0.5)));
    }

    /**
     * Binds one summary port row. The FB, CKD and PPRC blocks each bind I/O counts, kilobytes over
     * 128.0 and times over 16.0 as doubles, followed by utilizations, bandwidths, link errors and
     * the CPU value.
     */
    private static void loadSumPort(DBPreparedStatement dbPSt, PdSumPortStats pd, int iTimeId, boolean hasDevId) 
        throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);
        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        if (hasDevId) {
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
        }

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        dbPSt.setShort(i++, (pd.getSmpTime()==0 ? (short)1 : pd.getSmpTime()));
        dbPSt.setShort(i++, (short)pd.getNumOfSamples());
       
        dbPSt.setDouble(i++, pd.getFBSendIos());
        dbPSt.setDouble(i++, pd.getFBRecvIos());
        dbPSt.setDouble(i++, pd.getFBSendKb()/128.0);
        dbPSt.setDouble(i++, pd.getFBRecvKb()/128.0);
        dbPSt.setDouble(i++, pd.getFBSendTime()/16.0);
        dbPSt.setDouble(i++, pd.getFBRecvTime()/16.0);

        dbPSt.setDouble(i++, pd.getCKDSendIos());
        dbPSt.setDouble(i++, pd.getCKDRecvIos());
        dbPSt.setDouble(i++, pd.getCKDSendKb()/128.0);
        dbPSt.setDouble(i++, pd.getCKDRecvKb()/128.0);
        dbPSt.setDouble(i++, pd.getCKDSendTime()/16.0);
        dbPSt.setDouble(i++, pd.getCKDRecvTime()/16.0);

        dbPSt.setDouble(i++, pd.getPprcSendIos());
        dbPSt.setDouble(i++, pd.getPprcRecvIos());
        dbPSt.setDouble(i++, pd.getPprcSendKb()/128.0);
        dbPSt.setDouble(i++, pd.getPprcRecvKb()/128.0);
        dbPSt.setDouble(i++, pd.getPprcSendTime()/16.0);
        dbPSt.setDouble(i++, pd.getPprcRecvTime()/16.0);
        
        // Send and receive utilizations are multiplied by 100 and truncated with no half added:
        // 0.456 gives 45.6, stored as 45. The bandwidths below do add 0.5.
        dbPSt.setShort(i++, (short)((pd.getSendUtil()<0.0)?-1:pd.getSendUtil()*100.0));
        dbPSt.setShort(i++, (short)((pd.getRecvUtil()<0.0)?-1:pd.getRecvUtil()*100.0));

        dbPSt.setShort(i++, (short)(((pd.getSendBandwidth()<0.0)?-1:pd.getSendBandwidth()*100.0+0.5)));
        dbPSt.setShort(i++, (short)(((pd.getRecvBandwidth()<0.0)?-1:pd.getRecvBandwidth()*100.0+0.5)));

        // Link-error counters are bound as doubles in the same order as loadSmpPort.
        dbPSt.setDouble(i++, pd.getErrorFrames());
        dbPSt.setDouble(i++, pd.getLinkFailures());
        dbPSt.setDouble(i++, pd.getLossOfSyncCount());
        dbPSt.setDouble(i++, pd.getLossOfSignalCount());
        dbPSt.setDouble(i++, pd.getCrcErrors());

        dbPSt.setDouble(i++, pd.getPrimitiveSeqPrtErrCnt());
        dbPSt.setDouble(i++, pd.getInvalidTransmissionWords());
        dbPSt.setDouble(i++, pd.getLinkResetsTransmitted());
        dbPSt.setDouble(i++, pd.getLinkResetsReceived());

        dbPSt.setDouble(i++, pd.getOutOfOrderDataCount());
        dbPSt.setDouble(i++, pd.getOutOfOrderAckCount());
        dbPSt.setDouble(i++, pd.getDuplicateFrameCount());

        dbPSt.setDouble(i++, pd.getInvalidRelativeOffsets());

        dbPSt.setDouble(i++, pd.getSeqTimeoutCount());
        dbPSt.setDouble(i++, pd.getAbortCount());

        dbPSt.setDouble(i++, pd.getExchangesHighCount());
        dbPSt.setDouble(i++, pd.getBusyCount());
        dbPSt.setDouble(i++, pd.getExchangeOverrunCount());

        dbPSt.setDouble(i++, pd.getZeroSendBuffCredTime());
        dbPSt.setDouble(i++, pd.getZeroRecvBuffCredTime());

        // CPU utilization is cast to short unscaled, as in loadSmpPort.
        dbPSt.setShort(i++, (short)pd.getCpuUtil());
    }

    /**
     * Binds one summary I/O group row for device type 4: counts, the CPU percentage, then counters
     * as doubles. The exceptions are the two int peak times and the two long cache sizes.
     */
    private static void loadSumIog(DBPreparedStatement dbPSt, PdSumIogStats pd, int iTimeId, boolean hasDevId) 
        throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);
        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        if (hasDevId) {
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
        }

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        dbPSt.setShort(i++, (pd.getSmpTime()==0 ? (short)1 : pd.getSmpTime()));
        dbPSt.setShort(i++, (short)pd.getNumOfSamples());
        
        dbPSt.setShort(i++, pd.getPorts());
        dbPSt.setShort(i++, pd.getMDisks());
        dbPSt.setShort(i++, pd.getVDisks());
        // Only positive CPU values are scaled to hundredths. Zero and negatives are cast directly,
        // so -1.0 stays -1.
        if (pd.getCpuUtilPerc() > 0.0) {
            dbPSt.setShort(i++, (short)(pd.getCpuUtilPerc()*100 + 0.5));
        } else {
            dbPSt.setShort(i++, (short)pd.getCpuUtilPerc());
        }
        
        dbPSt.setDouble(i++, pd.getLocalSendMsgIos());
        dbPSt.setDouble(i++, pd.getLocalRecvMsgIos());
        dbPSt.setDouble(i++, pd.getLocalSendETime());
        dbPSt.setDouble(i++, pd.getLocalRecvETime());
        dbPSt.setDouble(i++, pd.getLocalSendQTime());
        dbPSt.setDouble(i++, pd.getLocalRecvQTime());
        
        dbPSt.setDouble(i++, pd.getRemoteSendMsgIos());
        dbPSt.setDouble(i++, pd.getRemoteRecvMsgIos());
        dbPSt.setDouble(i++, pd.getRemoteSendETime());
        dbPSt.setDouble(i++, pd.getRemoteRecvETime());
        dbPSt.setDouble(i++, pd.getRemoteSendQTime());
        dbPSt.setDouble(i++, pd.getRemoteRecvQTime());
        
        dbPSt.setDouble(i++, pd.getHostSendIos());
        dbPSt.setDouble(i++, pd.getHostRecvIos());
        dbPSt.setDouble(i++, pd.getHostSendKb());
        dbPSt.setDouble(i++, pd.getHostRecvKb());
        
        dbPSt.setDouble(i++, pd.getDiskSendIos());
        dbPSt.setDouble(i++, pd.getDiskRecvIos());
        dbPSt.setDouble(i++, pd.getDiskSendKb());
        dbPSt.setDouble(i++, pd.getDiskRecvKb());
        
        dbPSt.setDouble(i++, pd.getLocalSendIos());
        dbPSt.setDouble(i++, pd.getLocalRecvIos());
        dbPSt.setDouble(i++, pd.getLocalSendKb());
        dbPSt.setDouble(i++, pd.getLocalRecvKb());
        
        dbPSt.setDouble(i++, pd.getRemoteSendIos());
        dbPSt.setDouble(i++, pd.getRemoteRecvIos());
        dbPSt.setDouble(i++, pd.getRemoteSendKb());
        dbPSt.setDouble(i++, pd.getRemoteRecvKb());
       
        dbPSt.setDouble(i++, pd.getMReadIos());
        dbPSt.setDouble(i++, pd.getMWriteIos());           
        dbPSt.setDouble(i++, pd.getMReadKb());
        dbPSt.setDouble(i++, pd.getMWriteKb());
        dbPSt.setDouble(i++, pd.getMReadETime());
        dbPSt.setDouble(i++, pd.getMWriteETime());
        dbPSt.setDouble(i++, pd.getMReadQTime());
        dbPSt.setDouble(i++, pd.getMWriteQTime());
        
        dbPSt.setDouble(i++, pd.getReadIos());
        dbPSt.setDouble(i++, pd.getWriteIos());               
        dbPSt.setDouble(i++, pd.getReadKb());
        dbPSt.setDouble(i++, pd.getWriteKb());
        dbPSt.setDouble(i++, pd.getReadTime());
        dbPSt.setDouble(i++, pd.getWriteTime());
        // The peak times stay int even in the summary row.
        dbPSt.setInt(i++, pd.getPeakReadTime());
        dbPSt.setInt(i++, pd.getPeakWriteTime());
 
        dbPSt.setDouble(i++, pd.getGmWriteIos());
        dbPSt.setDouble(i++, pd.getGmOlapIos());
        dbPSt.setDouble(i++, pd.getGmWriteTime());
      
        // Cache sizes stay long; every other counter here is a double.
        dbPSt.setLong(i++, pd.getReadCacheSz());
        dbPSt.setLong(i++, pd.getWriteCacheSz());
        
        dbPSt.setDouble(i++, pd.getReadTracks());
        dbPSt.setDouble(i++, pd.getWriteTracks());
        dbPSt.setDouble(i++, pd.getFastWriteTracks());
        dbPSt.setDouble(i++, pd.getWriteThroughTracks());
        dbPSt.setDouble(i++, pd.getFlushThroughTracks());
        dbPSt.setDouble(i++, pd.getCacheOverflowTracks());
        dbPSt.setDouble(i++, pd.getPrestageTracks());
        dbPSt.setDouble(i++, pd.getDestageTracks());
        
        dbPSt.setDouble(i++, pd.getReadHitTracks());
        dbPSt.setDouble(i++, pd.getPrestageHitTracks());
        dbPSt.setDouble(i++, pd.getDirtyWriteHitTracks());
        
        dbPSt.setDouble(i++, pd.getHostAttribTime());
        
        dbPSt.setDouble(i++, pd.getNonPrefNodeIo());
        dbPSt.setDouble(i++, pd.getNonPrefNodeKb());
        dbPSt.setDouble(i++, pd.getPeakReadETime());
        dbPSt.setDouble(i++, pd.getPeakWriteETime());
        dbPSt.setDouble(i++, pd.getPeakReadQTime());
        dbPSt.setDouble(i++, pd.getPeakWriteQTime());
        
        dbPSt.setDouble(i++, pd.getLinkFail());
        dbPSt.setDouble(i++, pd.getLossSync());
        dbPSt.setDouble(i++, pd.getLossSignal());
        dbPSt.setDouble(i++, pd.getCrcError());
        dbPSt.setDouble(i++, pd.getPrimSeqProtErr());
        dbPSt.setDouble(i++, pd.getInvalidTransWrd());
        dbPSt.setDouble(i++, pd.getZeroBufferCred());
    }

	/**
	 * Binds one summary managed disk group row. Beyond the aggregate's columns it adds four Max
	 * counters after the peak times and a MaxV read count after the V block. Six utilizations and
	 * the activity score close the row.
	 */
	private static void loadSumMdg(DBPreparedStatement dbPSt, PdSumMdgStats pd, int iTimeId, boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}

		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		dbPSt.setShort(i++, (pd.getSmpTime() == 0 ? (short) 1 : pd.getSmpTime()));
		dbPSt.setShort(i++, (short) pd.getNumOfSamples());
		dbPSt.setShort(i++, pd.getMDisks());
		dbPSt.setShort(i++, pd.getVDisks());
		
		dbPSt.setDouble(i++, pd.getReadIos());
		dbPSt.setDouble(i++, pd.getWriteIos());
		dbPSt.setDouble(i++, pd.getReadKb());
		dbPSt.setDouble(i++, pd.getWriteKb());
		dbPSt.setDouble(i++, pd.getReadETime());
		dbPSt.setDouble(i++, pd.getWriteETime());
		dbPSt.setDouble(i++, pd.getReadQTime());
		dbPSt.setDouble(i++, pd.getWriteQTime());
		dbPSt.setDouble(i++, pd.getPeakReadETime());
		dbPSt.setDouble(i++, pd.getPeakWriteETime());
		dbPSt.setDouble(i++, pd.getPeakReadQTime());
		dbPSt.setDouble(i++, pd.getPeakWriteQTime());
		// The Max counters exist only in summary rows and follow the twelve disk-level counters.
		dbPSt.setDouble(i++, pd.getMaxReadIo());
		dbPSt.setDouble(i++, pd.getMaxWriteIo());
		dbPSt.setDouble(i++, pd.getMaxReadETime());
		dbPSt.setDouble(i++, pd.getMaxWriteETime());
		
		dbPSt.setDouble(i++, pd.getVReadIos());
		dbPSt.setDouble(i++, pd.getVWriteIos());
		dbPSt.setDouble(i++, pd.getVReadKb());
		dbPSt.setDouble(i++, pd.getVWriteKb());
		dbPSt.setDouble(i++, pd.getVReadTime());
		dbPSt.setDouble(i++, pd.getVWriteTime());
		dbPSt.setInt(i++, pd.getVPeakReadTime());
		dbPSt.setInt(i++, pd.getVPeakWriteTime());
		dbPSt.setDouble(i++, pd.getVGmWriteIos());
		dbPSt.setDouble(i++, pd.getVGmOlapIos());
		dbPSt.setDouble(i++, pd.getVGmWriteTime());
		dbPSt.setLong(i++, pd.getVReadCacheSz());
		dbPSt.setLong(i++, pd.getVWriteCacheSz());
		
		dbPSt.setDouble(i++, pd.getVReadTracks());
		dbPSt.setDouble(i++, pd.getVWriteTracks());
		dbPSt.setDouble(i++, pd.getVFastWriteTracks());
		dbPSt.setDouble(i++, pd.getVWriteThroughTracks());
		dbPSt.setDouble(i++, pd.getVFlushThroughTracks());
		dbPSt.setDouble(i++, pd.getVCacheOverflowTracks());
		dbPSt.setDouble(i++, pd.getVPrestageTracks());
		dbPSt.setDouble(i++, pd.getVDestageTracks());
		dbPSt.setDouble(i++, pd.getVReadHitTracks());
		dbPSt.setDouble(i++, pd.getVPrestageHitTracks());
		dbPSt.setDouble(i++, pd.getVDirtyWriteHitTracks());
		dbPSt.setDouble(i++, pd.getVHostAttribTime());

		dbPSt.setDouble(i++, pd.getMaxVReadIo());

		// Same scaling as loadAggMdg: one million for the utilizations and 100 for the activity
		// score. For example, 0.2 gives 200000.5, stored as 200000.
		double fac = 1000000;
		dbPSt.setInt(i++, (pd.getPortUtil() < 0 ? -1 : (int)(pd.getPortUtil() * fac + 0.5)));
		dbPSt.setInt(i++, (pd.getHaUtil() < 0 ? -1 : (int)(pd.getHaUtil() * fac + 0.5)));
		dbPSt.setInt(i++, (pd.getSmpUtil() < 0 ? -1 : (int)(pd.getSmpUtil() * fac + 0.5)));
		dbPSt.setInt(i++, (pd.getBusUtil() < 0 ? -1 : (int)(pd.getBusUtil() * fac + 0.5)));
		dbPSt.setInt(i++, (pd.getDaUtil() < 0 ? -1 : (int)(pd.getDaUtil() * fac + 0.5)));
		dbPSt.setInt(i++, (pd.getHddUtil() < 0 ? -1 : (int)(pd.getHddUtil() * fac + 0.5)));
		dbPSt.setInt(i++, (pd.getActivityScore() < 0 ? -1 : (int)(pd.getActivityScore() * 100.0 + 0.5)));
	}
	
	/**
	 * Binds one summary logical-disk row: the sample fields, then twelve counters as doubles with
	 * no conversion.
	 */
	private static void loadSumLdisk(DBPreparedStatement dbPSt, PdSumLdiskStats pd, int iTimeId, boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}

		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		dbPSt.setShort(i++, (pd.getSmpTime() == 0 ? (short) 1 : pd.getSmpTime()));
		dbPSt.setShort(i++, (short) pd.getNumOfSamples());

		dbPSt.setDouble(i++, pd.getReadIos());
		dbPSt.setDouble(i++, pd.getWriteIos());
		dbPSt.setDouble(i++, pd.getReadKb());
		dbPSt.setDouble(i++, pd.getWriteKb());
		dbPSt.setDouble(i++, pd.getReadETime());
		dbPSt.setDouble(i++, pd.getWriteETime());
		dbPSt.setDouble(i++, pd.getReadQTime());
		dbPSt.setDouble(i++, pd.getWriteQTime());
		dbPSt.setDouble(i++, pd.getPeakReadETime());
		dbPSt.setDouble(i++, pd.getPeakWriteETime());
		dbPSt.setDouble(i++, pd.getPeakReadQTime());
		dbPSt.setDouble(i++, pd.getPeakWriteQTime());
	}
	
	/**
	 * Binds one summary managed-disk row, with the same layout as loadSumLdisk.
	 */
	private static void loadSumMdisk(DBPreparedStatement dbPSt, PdSumMdiskStats pd, int iTimeId, boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		dbPSt.setShort(i++, (pd.getSmpTime() == 0 ? (short) 1 : pd.getSmpTime()));
		dbPSt.setShort(i++, (short) pd.getNumOfSamples());

		dbPSt.setDouble(i++, pd.getReadIos());
		dbPSt.setDouble(i++, pd.getWriteIos());
		dbPSt.setDouble(i++, pd.getReadKb());
		dbPSt.setDouble(i++, pd.getWriteKb());
		dbPSt.setDouble(i++, pd.getReadETime());
		dbPSt.setDouble(i++, pd.getWriteETime());
		dbPSt.setDouble(i++, pd.getReadQTime());
		dbPSt.setDouble(i++, pd.getWriteQTime());
		dbPSt.setDouble(i++, pd.getPeakReadETime());
		dbPSt.setDouble(i++, pd.getPeakWriteETime());
		dbPSt.setDouble(i++, pd.getPeakReadQTime());
		dbPSt.setDouble(i++, pd.getPeakWriteQTime());
	}
	
	/**
	 * Binds one summary virtual-disk row. The counters are doubles, and the volume utilization in
	 * hundredths comes after the non-preferred-node pair. Seven Max counters and a maximum
	 * utilization, also in hundredths, follow it.
	 */
	private static void loadSumVdisk(DBPreparedStatement dbPSt, PdSumVdiskStats pd, int iTimeId, boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		dbPSt.setShort(i++, (pd.getSmpTime() == 0 ? (short) 1 : pd.getSmpTime()));
		dbPSt.setShort(i++, (short) pd.getNumOfSamples());
		
		dbPSt.setDouble(i++, pd.getReadIos());
		dbPSt.setDouble(i++, pd.getWriteIos());
		dbPSt.setDouble(i++, pd.getReadKb());
		dbPSt.setDouble(i++, pd.getWriteKb());
		dbPSt.setDouble(i++, pd.getReadTime());
		dbPSt.setDouble(i++, pd.getWriteTime());
		dbPSt.setInt(i++, pd.getPeakReadTime());
		dbPSt.setInt(i++, pd.getPeakWriteTime());
		dbPSt.setDouble(i++, pd.getGmWriteIos());
		dbPSt.setDouble(i++, pd.getGmOlapIos());
		dbPSt.setDouble(i++, pd.getGmWriteTime());
		dbPSt.setLong(i++, pd.getReadCacheSz());
		dbPSt.setLong(i++, pd.getWriteCacheSz());
		
		dbPSt.setDouble(i++, pd.getReadTracks());
		dbPSt.setDouble(i++, pd.getWriteTracks());
		dbPSt.setDouble(i++, pd.getFastWriteTracks());
		dbPSt.setDouble(i++, pd.getWriteThroughTracks());
		dbPSt.setDouble(i++, pd.getFlushThroughTracks());
		dbPSt.setDouble(i++, pd.getCacheOverflowTracks());
		dbPSt.setDouble(i++, pd.getPrestageTracks());
		dbPSt.setDouble(i++, pd.getDestageTracks());
		dbPSt.setDouble(i++, pd.getReadHitTracks());
		dbPSt.setDouble(i++, pd.getPrestageHitTracks());
		dbPSt.setDouble(i++, pd.getDirtyWriteHitTracks());
		dbPSt.setDouble(i++, pd.getHostAttribTime());

		dbPSt.setDouble(i++, pd.getNonPrefNodeIo());
		dbPSt.setDouble(i++, pd.getNonPrefNodeKb());

		// (int) truncates and then (short) narrows: 0.25 gives 25.5, stored as 25.
		dbPSt.setShort(i++, (short) (int)(pd.getVolUtil() < 0 ? -1 : (pd.getVolUtil() * 100.0 + 0.5)));

		dbPSt.setDouble(i++, pd.getMaxReadIo());
		dbPSt.setDouble(i++, pd.getMaxWriteIo());
		dbPSt.setDouble(i++, pd.getMaxReadETime());
		dbPSt.setDouble(i++, pd.getMaxWriteETime());
		dbPSt.setDouble(i++, pd.getMaxReadHits());
		dbPSt.setDouble(i++, pd.getMaxNvsDelayIo());
		dbPSt.setDouble(i++, pd.getMaxWriteXferSize());

		// The maximum utilization uses the same encoding and is the final column.
		dbPSt.setShort(i++, (short) (int)(pd.getMaxVolUtil() < 0 ? -1 : (pd.getMaxVolUtil() * 100.0 + 0.5)));
	}
	
	/**
	 * Binds one summary node row. The column order is that of loadSumSvcSys with the optional
	 * device key after the component key; like it, there are no Secs counters.
	 */
	private static void loadSumNode(DBPreparedStatement dbPSt, PdSumNodeStats pd, int iTimeId, boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}

		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		dbPSt.setShort(i++, (pd.getSmpTime() == 0 ? (short) 1 : pd.getSmpTime()));
		dbPSt.setShort(i++, (short) pd.getNumOfSamples());
		
		dbPSt.setShort(i++, pd.getPorts());
		dbPSt.setShort(i++, pd.getMDisks());
		dbPSt.setShort(i++, pd.getVDisks());
		// The same positive-only scaling of the CPU percentage, with an (int) step before the
		// short cast.
		if (pd.getCpuUtilPerc() > 0) { 
			dbPSt.setShort(i++, (short) (int)(pd.getCpuUtilPerc() * 100.0 + 0.5));
		} else {
			dbPSt.setShort(i++, (short) (int)pd.getCpuUtilPerc());
		}
		dbPSt.setDouble(i++, pd.getLocalSendMsgIos());
		dbPSt.setDouble(i++, pd.getLocalRecvMsgIos());
		dbPSt.setDouble(i++, pd.getLocalSendETime());
		dbPSt.setDouble(i++, pd.getLocalRecvETime());
		dbPSt.setDouble(i++, pd.getLocalSendQTime());
		dbPSt.setDouble(i++, pd.getLocalRecvQTime());
		
		dbPSt.setDouble(i++, pd.getRemoteSendMsgIos());
		dbPSt.setDouble(i++, pd.getRemoteRecvMsgIos());
		dbPSt.setDouble(i++, pd.getRemoteSendETime());
		dbPSt.setDouble(i++, pd.getRemoteRecvETime());
		dbPSt.setDouble(i++, pd.getRemoteSendQTime());
		dbPSt.setDouble(i++, pd.getRemoteRecvQTime());
		
		dbPSt.setDouble(i++, pd.getHostSendIos());
		dbPSt.setDouble(i++, pd.getHostRecvIos());
		dbPSt.setDouble(i++, pd.getHostSendKb());
		dbPSt.setDouble(i++, pd.getHostRecvKb());
		
		dbPSt.setDouble(i++, pd.getDiskSendIos());
		dbPSt.setDouble(i++, pd.getDiskRecvIos());
		dbPSt.setDouble(i++, pd.getDiskSendKb());
		dbPSt.setDouble(i++, pd.getDiskRecvKb());
		
		dbPSt.setDouble(i++, pd.getLocalSendIos());
		dbPSt.setDouble(i++, pd.getLocalRecvIos());
		dbPSt.setDouble(i++, pd.getLocalSendKb());
		dbPSt.setDouble(i++, pd.getLocalRecvKb());
		
		dbPSt.setDouble(i++, pd.getRemoteSendIos());
		dbPSt.setDouble(i++, pd.getRemoteRecvIos());
		dbPSt.setDouble(i++, pd.getRemoteSendKb());
		dbPSt.setDouble(i++, pd.getRemoteRecvKb());
		
		dbPSt.setDouble(i++, pd.getMReadIos());
		dbPSt.setDouble(i++, pd.getMWriteIos());
		dbPSt.setDouble(i++, pd.getMReadKb());
		dbPSt.setDouble(i++, pd.getMWriteKb());
		dbPSt.setDouble(i++, pd.getMReadETime());
		dbPSt.setDouble(i++, pd.getMWriteETime());
		dbPSt.setDouble(i++, pd.getMReadQTime());
		dbPSt.setDouble(i++, pd.getMWriteQTime());
		
		dbPSt.setDouble(i++, pd.getReadIos());
		dbPSt.setDouble(i++, pd.getWriteIos());
		dbPSt.setDouble(i++, pd.getReadKb());
		dbPSt.setDouble(i++, pd.getWriteKb());
		dbPSt.setDouble(i++, pd.getReadTime());
		dbPSt.setDouble(i++, pd.getWriteTime());
		dbPSt.setInt(i++, pd.getPeakReadTime());
		dbPSt.setInt(i++, pd.getPeakWriteTime());
		dbPSt.setDouble(i++, pd.getGmWriteIos());
		dbPSt.setDouble(i++, pd.getGmOlapIos());
		dbPSt.setDouble(i++, pd.getGmWriteTime());
		dbPSt.setLong(i++, pd.getReadCacheSz());
		dbPSt.setLong(i++, pd.getWriteCacheSz());	
		
		dbPSt.setDouble(i++, pd.getReadTracks());
		dbPSt.setDouble(i++, pd.getWriteTracks());
		dbPSt.setDouble(i++, pd.getFastWriteTracks());
		dbPSt.setDouble(i++, pd.getWriteThroughTracks());
		dbPSt.setDouble(i++, pd.getFlushThroughTracks());
		dbPSt.setDouble(i++, pd.getCacheOverflowTracks());
		dbPSt.setDouble(i++, pd.getPrestageTracks());
		dbPSt.setDouble(i++, pd.getDestageTracks());
		dbPSt.setDouble(i++, pd.getReadHitTracks());
		dbPSt.setDouble(i++, pd.getPrestageHitTracks());
		dbPSt.setDouble(i++, pd.getDirtyWriteHitTracks());
		dbPSt.setDouble(i++, pd.getHostAttribTime());
		dbPSt.setDouble(i++, pd.getPeakReadETime());
		dbPSt.setDouble(i++, pd.getPeakWriteETime());
		dbPSt.setDouble(i++, pd.getPeakReadQTime());
		dbPSt.setDouble(i++, pd.getPeakWriteQTime());

		dbPSt.setDouble(i++, pd.getLinkFail());
		dbPSt.setDouble(i++, pd.getLossSync());
		dbPSt.setDouble(i++, pd.getLossSignal());
		dbPSt.setDouble(i++, pd.getCrcError());
		dbPSt.setDouble(i++, pd.getPrimSeqProtErr());
		dbPSt.setDouble(i++, pd.getInvalidTransWrd());
		dbPSt.setDouble(i++, pd.getZeroBufferCred());
	}
	/**
	 * Binds one summary system row for device type 4. There is no device key, so the interval is
	 * always parameter 4, after the snapshot id and component key.
	 */
	private static void loadSumSvcSys(DBPreparedStatement dbPSt, PdSumSvcSysStats pd, int iTimeId)
		throws SQLException
	{
		int i = 1;
		dbPSt.setInt(i++,  iTimeId);		
		dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++,  pd.getCompId().getCompKey());
		dbPSt.setInt(i++,  pd.getIntervalLen());
		dbPSt.setShort(i++,  pd.getZone());
		// setting smpTime to 1 when it is 0
		dbPSt.setShort(i++,  (pd.getSmpTime()==0)?1:pd.getSmpTime());
		dbPSt.setShort(i++,  (short)pd.getNumOfSamples());
		dbPSt.setShort(i++,  pd.getPorts());
		dbPSt.setShort(i++,  pd.getMDisks());
		dbPSt.setShort(i++,  pd.getVDisks());
		// a positive cpu util percentage is multipled by 100 and with 0.5 added before truncating
		if (pd.getCpuUtilPerc()>0.0)
		    dbPSt.setShort(i++,  (short)(100*pd.getCpuUtilPerc()+0.5));
		else
			dbPSt.setShort(i++,  (short)pd.getCpuUtilPerc());
				
		// The message and traffic counters follow the aggregate order, all bound as doubles.
		dbPSt.setDouble(i++,  pd.getLocalSendMsgIos());
		dbPSt.setDouble(i++,  pd.getLocalRecvMsgIos());
		dbPSt.setDouble(i++,  pd.getLocalSendETime());
		dbPSt.setDouble(i++,  pd.getLocalRecvETime());
		dbPSt.setDouble(i++,  pd.getLocalSendQTime());
		dbPSt.setDouble(i++,  pd.getLocalRecvQTime());
		dbPSt.setDouble(i++,  pd.getRemoteSendMsgIos());
		dbPSt.setDouble(i++,  pd.getRemoteRecvMsgIos());
		dbPSt.setDouble(i++,  pd.getRemoteSendETime());		
		dbPSt.setDouble(i++,  pd.getRemoteRecvETime());
		dbPSt.setDouble(i++,  pd.getRemoteSendQTime());
		dbPSt.setDouble(i++,  pd.getRemoteRecvQTime());
		dbPSt.setDouble(i++,  pd.getHostSendIos());
		dbPSt.setDouble(i++,  pd.getHostRecvIos());
		dbPSt.setDouble(i++,  pd.getHostSendKb());
		dbPSt.setDouble(i++,  pd.getHostRecvKb());
		dbPSt.setDouble(i++,  pd.getDiskSendIos());
		dbPSt.setDouble(i++,  pd.getDiskRecvIos());
		dbPSt.setDouble(i++,  pd.getDiskSendKb());
		dbPSt.setDouble(i++,  pd.getDiskRecvKb());
		dbPSt.setDouble(i++,  pd.getLocalSendIos());
		dbPSt.setDouble(i++,  pd.getLocalRecvIos());
		dbPSt.setDouble(i++,  pd.getLocalSendKb());
		dbPSt.setDouble(i++,  pd.getLocalRecvKb());
		dbPSt.setDouble(i++,  pd.getRemoteSendIos());
		dbPSt.setDouble(i++,  pd.getRemoteRecvIos());
		dbPSt.setDouble(i++,  pd.getRemoteSendKb());
		dbPSt.setDouble(i++,  pd.getRemoteRecvKb());
		dbPSt.setDouble(i++,  pd.getMReadIos());
		dbPSt.setDouble(i++,  pd.getMWriteIos());
		dbPSt.setDouble(i++,  pd.getMReadKb());
		dbPSt.setDouble(i++,  pd.getMWriteKb());
		dbPSt.setDouble(i++,  pd.getMReadETime());
		dbPSt.setDouble(i++,  pd.getMWriteETime());
		dbPSt.setDouble(i++,  pd.getMReadQTime());
		dbPSt.setDouble(i++,  pd.getMWriteQTime());
		dbPSt.setDouble(i++,  pd.getReadIos());
		dbPSt.setDouble(i++,  pd.getWriteIos());
		dbPSt.setDouble(i++,  pd.getReadKb());
		dbPSt.setDouble(i++,  pd.getWriteKb());
		dbPSt.setDouble(i++,  pd.getReadTime());
		dbPSt.setDouble(i++,  pd.getWriteTime());
		dbPSt.setInt(i++,  pd.getPeakReadTime());
		dbPSt.setInt(i++,  pd.getPeakWriteTime());
		dbPSt.setDouble(i++,  pd.getGmWriteIos());
		dbPSt.setDouble(i++,  pd.getGmOlapIos());
		dbPSt.setDouble(i++,  pd.getGmWriteTime());
		dbPSt.setLong(i++,  pd.getReadCacheSz());
		dbPSt.setLong(i++,  pd.getWriteCacheSz());
		dbPSt.setDouble(i++,  pd.getReadTracks());
		dbPSt.setDouble(i++,  pd.getWriteTracks());
		dbPSt.setDouble(i++,  pd.getFastWriteTracks());
		dbPSt.setDouble(i++,  pd.getWriteThroughTracks());
		dbPSt.setDouble(i++,  pd.getFlushThroughTracks());
		dbPSt.setDouble(i++,  pd.getCacheOverflowTracks());
		dbPSt.setDouble(i++,  pd.getPrestageTracks());
		dbPSt.setDouble(i++,  pd.getDestageTracks());
		dbPSt.setDouble(i++,  pd.getReadHitTracks());
		dbPSt.setDouble(i++,  pd.getPrestageHitTracks());
		dbPSt.setDouble(i++,  pd.getDirtyWriteHitTracks());
		dbPSt.setDouble(i++,  pd.getHostAttribTime());
		dbPSt.setDouble(i++,  pd.getPeakReadETime());
		dbPSt.setDouble(i++,  pd.getPeakWriteETime());
		dbPSt.setDouble(i++,  pd.getPeakReadQTime());
		dbPSt.setDouble(i++,  pd.getPeakWriteQTime());
		dbPSt.setDouble(i++,  pd.getLinkFail());
		dbPSt.setDouble(i++,  pd.getLossSync());
		dbPSt.setDouble(i++,  pd.getLossSignal());
		dbPSt.setDouble(i++,  pd.getCrcError());
		dbPSt.setDouble(i++,  pd.getPrimSeqProtErr());
		dbPSt.setDouble(i++,  pd.getInvalidTransWrd());
		dbPSt.setDouble(i++,  pd.getZeroBufferCred());		
	}
	
	/**
	 * Binds one summary port row for device type 4. The component key comes before the optional
	 * device key. Four traffic groups as doubles follow, then the bandwidths, then seven
	 * link-error counters.
	 */
	private static void loadSumSvcPort(DBPreparedStatement dbPSt,  PdSumSvcPortStats pd, int iTimeId, boolean hasDevId)
	    throws SQLException
    {
		int i = 1;
		dbPSt.setInt(i++,  iTimeId);		
		dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++,  pd.getCompId().getCompKey());
		if (hasDevId)
			dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++,  pd.getIntervalLen());
		dbPSt.setShort(i++,  pd.getZone());
		// setting smpTime to 1 when it is 0
		dbPSt.setShort(i++,  (pd.getSmpTime()==0)?1:pd.getSmpTime());
		dbPSt.setShort(i++,  (short)pd.getNumOfSamples());
		// Traffic groups in host, disk, local, remote order, each I/O counts then kilobytes.
		dbPSt.setDouble(i++,  pd.getHostSendIos());
		dbPSt.setDouble(i++,  pd.getHostRecvIos());
		dbPSt.setDouble(i++,  pd.getHostSendKb());
		dbPSt.setDouble(i++,  pd.getHostRecvKb());
		dbPSt.setDouble(i++,  pd.getDiskSendIos());
		dbPSt.setDouble(i++,  pd.getDiskRecvIos());
		dbPSt.setDouble(i++,  pd.getDiskSendKb());
		dbPSt.setDouble(i++,  pd.getDiskRecvKb());
		dbPSt.setDouble(i++,  pd.getLocalSendIos());
		dbPSt.setDouble(i++,  pd.getLocalRecvIos());
		dbPSt.setDouble(i++,  pd.getLocalSendKb());
		dbPSt.setDouble(i++,  pd.getLocalRecvKb());
		dbPSt.setDouble(i++,  pd.getRemoteSendIos());
		dbPSt.setDouble(i++,  pd.getRemoteRecvIos());
		dbPSt.setDouble(i++,  pd.getRemoteSendKb());
		dbPSt.setDouble(i++,  pd.getRemoteRecvKb());
		// send and receive bandwidth multipled by 100 and with 0.5 added before truncating
		// negative values are stored as -1
		dbPSt.setShort(i++, (short)((pd.getSendBandwidth()<0)?-1.0:100*pd.getSendBandwidth()+0.5));
		dbPSt.setShort(i++, (short)((pd.getRecvBandwidth()<0)?-1.0:100*pd.getRecvBandwidth()+0.5));
		dbPSt.setDouble(i++,  pd.getLinkFail());
		dbPSt.setDouble(i++,  pd.getLossSync());
		dbPSt.setDouble(i++,  pd.getLossSignal());
		dbPSt.setDouble(i++,  pd.getCrcError());
		dbPSt.setDouble(i++,  pd.getPrimSeqProtErr());
		dbPSt.setDouble(i++,  pd.getInvalidTransWrd());
		dbPSt.setDouble(i++,  pd.getZeroBufferCred());
    }

	/**
	 * Binds one summary host row for device type 4. The device key comes before the component key,
	 * then the virtual-disk count and virtual-disk style counters as doubles, with int peak times
	 * and long cache sizes.
	 */
	private static void loadSumSvcHost(DBPreparedStatement dbPSt,  PdSumSvcHostStats pd, int iTimeId, boolean hasDevId)
	    throws SQLException
    {
		int i = 1;
		dbPSt.setInt(i++,  iTimeId);
		dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getSnapshotId());
		if (hasDevId)
			dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++,  pd.getCompId().getCompKey());
		dbPSt.setInt(i++,  pd.getIntervalLen());
		dbPSt.setShort(i++,  pd.getZone());
		// setting smpTime to 1 when it is 0
		dbPSt.setShort(i++,  (pd.getSmpTime()==0)?1:pd.getSmpTime());
		dbPSt.setShort(i++,  (short)pd.getNumOfSamples());
		dbPSt.setShort(i++,  pd.getVDisks());
		dbPSt.setDouble(i++,  pd.getReadIos());
		dbPSt.setDouble(i++,  pd.getWriteIos());
		dbPSt.setDouble(i++,  pd.getReadKb());
		dbPSt.setDouble(i++,  pd.getWriteKb());
		dbPSt.setDouble(i++,  pd.getReadTime());
		dbPSt.setDouble(i++,  pd.getWriteTime());
		dbPSt.setInt(i++,  pd.getPeakReadTime());
		dbPSt.setInt(i++,  pd.getPeakWriteTime());
		dbPSt.setDouble(i++,  pd.getGmWriteIos());
		dbPSt.setDouble(i++,  pd.getGmOlapIos());
		dbPSt.setDouble(i++,  pd.getGmWriteTime());
		dbPSt.setLong(i++,  pd.getReadCacheSz());
		dbPSt.setLong(i++,  pd.getWriteCacheSz());
		dbPSt.setDouble(i++,  pd.getReadTracks());
		dbPSt.setDouble(i++,  pd.getWriteTracks());
		dbPSt.setDouble(i++,  pd.getFastWriteTracks());
		dbPSt.setDouble(i++,  pd.getWriteThroughTracks());
		dbPSt.setDouble(i++,  pd.getFlushThroughTracks());
		dbPSt.setDouble(i++,  pd.getCacheOverflowTracks());
		dbPSt.setDouble(i++,  pd.getPrestageTracks());
		dbPSt.setDouble(i++,  pd.getDestageTracks());
		dbPSt.setDouble(i++,  pd.getReadHitTracks());
		dbPSt.setDouble(i++,  pd.getPrestageHitTracks());
		dbPSt.setDouble(i++,  pd.getDirtyWriteHitTracks());
		dbPSt.setDouble(i++,  pd.getHostAttribTime());
		dbPSt.setDouble(i++,  pd.getNonPrefNodeIo());
		dbPSt.setDouble(i++,  pd.getNonPrefNodeKb());
    }
	
	/**
	 * Binds one summary fabric port row. Unlike loadSmpFcPort there is no operational status. The
	 * peak rates stay long, the other counters become doubles, and link quality in hundredths
	 * closes the row.
	 */
	private static void loadSumFcPort (DBPreparedStatement dbPSt,  PdSumFcPortStats pd, int iTimeId, boolean hasDevId)
	    throws SQLException
	{
		int i = 1;
		dbPSt.setInt(i++,  iTimeId);
		dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++,  pd.getCompId().getCompKey());
		if (hasDevId)
			dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++,  pd.getIntervalLen());
		dbPSt.setShort(i++,  pd.getZone());
		// setting smpTime to 1 when it is 0
		dbPSt.setShort(i++,  (pd.getSmpTime()==0)?1:pd.getSmpTime());
		dbPSt.setShort(i++,  (short)pd.getNumOfSamples());
		dbPSt.setDouble(i++,  pd.getSendKb());
		dbPSt.setDouble(i++,  pd.getRecvKb());
		dbPSt.setDouble(i++,  pd.getSendPkts());
		dbPSt.setDouble(i++,  pd.getRecvPkts());
		// Peak rates are bound as longs, unlike the doubles around them.
		dbPSt.setLong(i++,  pd.getPeakTxRate());
		dbPSt.setLong(i++,  pd.getPeakRxRate());
		// send and receive bandwidth multipled by 100 and with 0.5 added before truncating
		// negative values are stored as -1
		dbPSt.setShort(i++, (short)((pd.getSendBandwidth()<0)?-1.0:100*pd.getSendBandwidth()+0.5));
		dbPSt.setShort(i++, (short)((pd.getRecvBandwidth()<0)?-1.0:100*pd.getRecvBandwidth()+0.5));
		dbPSt.setDouble(i++,  pd.getLinkFail());
		dbPSt.setDouble(i++,  pd.getCrcErr());
		dbPSt.setDouble(i++,  pd.getPSeqErrCnt());
		dbPSt.setDouble(i++,  pd.getClsSendTimeouts());
		dbPSt.setDouble(i++,  pd.getClsRecvTimeouts());
		dbPSt.setDouble(i++,  pd.getRdyPriorityOverrides());
		dbPSt.setDouble(i++,  pd.getStateChanges());
		dbPSt.setDouble(i++,  pd.getLipCnt());
		dbPSt.setDouble(i++,  pd.getNosCnt());
		dbPSt.setDouble(i++,  pd.getErrFrame());
		dbPSt.setDouble(i++,  pd.getDumpFrame());
		dbPSt.setDouble(i++,  pd.getLossSyncCnt());
		dbPSt.setDouble(i++,  pd.getLossSigCnt());
		dbPSt.setDouble(i++,  pd.getInvalidTransWrd());
		dbPSt.setDouble(i++,  pd.getFrm2Short());
		dbPSt.setDouble(i++,  pd.getFrm2Long());
		dbPSt.setDouble(i++,  pd.getAddrErr());
		dbPSt.setDouble(i++,  pd.getBufCrdtNtPrvd());
		dbPSt.setDouble(i++,  pd.getBufCrdtNtRcvd());
		dbPSt.setDouble(i++,  pd.getDelErr());
		dbPSt.setDouble(i++,  pd.getEncodeErr());
		dbPSt.setDouble(i++,  pd.getLkRstPrvd());
		dbPSt.setDouble(i++,  pd.getLkRstRcvd());
		dbPSt.setDouble(i++,  pd.getClsFrmRmvd());
		dbPSt.setDouble(i++,  pd.getInvdOrdSet());
		dbPSt.setDouble(i++,  pd.getFbsyFrm());
		dbPSt.setDouble(i++,  pd.getPbsyFrm());
		dbPSt.setDouble(i++,  pd.getFrjtFrm());
		dbPSt.setDouble(i++,  pd.getPrjtFrm());
		dbPSt.setDouble(i++,  pd.getBBCreditZero());
		dbPSt.setDouble(i++,  pd.getBadEOFCRC());
        // A link quality of 0.876 gives 88.1, stored as 88. A negative value gives -1.
        dbPSt.setShort(i++, (short)((pd.getLinkQuality()<0)?-1.0:100*pd.getLinkQuality()+0.5));
	}
	
	/**
	 * Binds one summary switch row. There is no device key. The bandwidth columns follow the
	 * buffer-credit counter, as in loadAggSwitch.
	 */
	private static void loadSumSwitch(DBPreparedStatement dbPSt,  PdSumSwitchStats pd, int iTimeId)
	    throws SQLException
	{
		int i = 1;
		dbPSt.setInt(i++,  iTimeId);
		dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++,  pd.getCompId().getCompKey());
		dbPSt.setInt(i++,  pd.getIntervalLen());
		dbPSt.setShort(i++,  pd.getZone());
		// setting smpTime to 1 when it is 0
		dbPSt.setShort(i++,  (pd.getSmpTime()==0)?1:pd.getSmpTime());
		dbPSt.setShort(i++,  (short)pd.getNumOfSamples());
		dbPSt.setDouble(i++,  pd.getSendKb());
		dbPSt.setDouble(i++,  pd.getRecvKb());
		dbPSt.setDouble(i++,  pd.getSendPkts());
		dbPSt.setDouble(i++,  pd.getRecvPkts());
		dbPSt.setLong(i++,  pd.getPeakTxRate());
		dbPSt.setLong(i++,  pd.getPeakRxRate());
		dbPSt.setDouble(i++,  pd.getLinkFail());
		dbPSt.setDouble(i++,  pd.getCrcErr());
		dbPSt.setDouble(i++,  pd.getPSeqErrCnt());
		dbPSt.setDouble(i++,  pd.getClsSendTimeouts());
		dbPSt.setDouble(i++,  pd.getClsRecvTimeouts());
		dbPSt.setDouble(i++,  pd.getRdyPriorityOverrides());
		dbPSt.setDouble(i++,  pd.getStateChanges());
		dbPSt.setDouble(i++,  pd.getLipCnt());
		dbPSt.setDouble(i++,  pd.getNosCnt());
		dbPSt.setDouble(i++,  pd.getErrFrame());
		dbPSt.setDouble(i++,  pd.getDumpFrame());
		dbPSt.setDouble(i++,  pd.getLossSyncCnt());
		dbPSt.setDouble(i++,  pd.getLossSigCnt());
		dbPSt.setDouble(i++,  pd.getInvalidTransWrd());
		dbPSt.setDouble(i++,  pd.getFrm2Short());
		dbPSt.setDouble(i++,  pd.getFrm2Long());
		dbPSt.setDouble(i++,  pd.getAddrErr());
		dbPSt.setDouble(i++,  pd.getBufCrdtNtPrvd());
		dbPSt.setDouble(i++,  pd.getBufCrdtNtRcvd());
		dbPSt.setDouble(i++,  pd.getDelErr());
		dbPSt.setDouble(i++,  pd.getEncodeErr());
		dbPSt.setDouble(i++,  pd.getLkRstPrvd());
		dbPSt.setDouble(i++,  pd.getLkRstRcvd());
		dbPSt.setDouble(i++,  pd.getClsFrmRmvd());
		dbPSt.setDouble(i++,  pd.getInvdOrdSet());
		dbPSt.setDouble(i++,  pd.getFbsyFrm());
		dbPSt.setDouble(i++,  pd.getPbsyFrm());
		dbPSt.setDouble(i++,  pd.getFrjtFrm());
		dbPSt.setDouble(i++,  pd.getPrjtFrm());
		dbPSt.setDouble(i++,  pd.getBBCreditZero());
        // Bandwidth is multiplied by 100 and truncated with no half added: 0.456 gives 45. Link
        // quality below adds 0.5.
        dbPSt.setShort(i++, (short)((pd.getSendBandwidth()<0)?-1.0:100*pd.getSendBandwidth()));
        dbPSt.setShort(i++, (short)((pd.getRecvBandwidth()<0)?-1.0:100*pd.getRecvBandwidth()));
        dbPSt.setDouble(i++,  pd.getBadEOFCRC());
        dbPSt.setShort(i++, (short)((pd.getLinkQuality()<0)?-1.0:100*pd.getLinkQuality()+0.5));
	}


	/*
	 * Binds the parameters of a prepared statement with the summary XIV volume
	 * statistics of one sample, converting each percentage to a rounded short value
	 * (-1 where no value is available).
	 */
	private static void loadSumXivVol(DBPreparedStatement dbPSt, PdSumXivVolStats pd, int iTimeId,
			boolean hasDevId) throws SQLException {

		int i = 1;
		boolean bRW = pd.hasReadWrite();
		boolean bSSD = pd.hasSsdStats();
		// The snapshot id and component key come before the optional device key in this row.
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId)
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());

		dbPSt.setInt(i++, pd.getIntervalLen());
		// Zone, then the sample time with zero replaced by 1, then the sample count narrowed to
		// short.
		dbPSt.setShort(i++, pd.getZone());
		dbPSt.setShort(i++, pd.getSmpTime() == 0 ? (short) 1 : pd.getSmpTime());
		dbPSt.setShort(i++, (short) pd.getNumOfSamples());
		// without read/write stats the totals go into the read columns and the write columns get -1
		dbPSt.setDouble(i++, bRW ? pd.getReadIos() : pd.getTotalIos());
		dbPSt.setDouble(i++, bRW ? pd.getWriteIos() : -1);
		dbPSt.setDouble(i++, bRW ? pd.getReadHits() : -1);
		dbPSt.setDouble(i++, bRW ? pd.getWriteHits() : -1);
		dbPSt.setDouble(i++, bRW ? pd.getReadKb() : pd.getTotalKb());
		dbPSt.setDouble(i++, bRW ? pd.getWriteKb() : -1);
		dbPSt.setDouble(i++, bRW ? pd.getReadTime() : pd.getTotalTime());
		dbPSt.setDouble(i++, bRW ? pd.getWriteTime() : -1);
		// Volume utilization in hundredths comes before the bucket percentages.
		dbPSt.setShort(i++, (short) (pd.getVolUtil() < 0 ? -1 : pd.getVolUtil() * 100 + .5));
		// The bucket getters here carry a d prefix. Each bucket is still passed through
		// getIOPercent, getBlkPercent or getServTimePercent and stored as rounded hundredths, with
		// -1 for negatives.
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOSmTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRHitIOSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOMedTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRHitIOMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOLgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRHitIOLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOHgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRHitIOHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOSmTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRMissIOSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOMedTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRMissIOMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOLgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRMissIOLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOHgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRMissIOHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOSmTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWHitIOSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOMedTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWHitIOMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOLgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWHitIOLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOHgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWHitIOHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOSmTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWMissIOSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOMedTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWMissIOMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOLgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWMissIOLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOHgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWMissIOHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbSmTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRHitKbSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbMedTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRHitKbMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbLgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRHitKbLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbHgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRHitKbHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbSmTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRMissKbSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbMedTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRMissKbMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbLgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRMissKbLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbHgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRMissKbHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbSmTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWHitKbSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbMedTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWHitKbMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbLgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWHitKbLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbHgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWHitKbHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbSmTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWMissKbSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbMedTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWMissKbMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbLgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWMissKbLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbHgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWMissKbHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmSmTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRHitTmSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmMedTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRHitTmMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmLgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRHitTmLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmHgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRHitTmHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmSmTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRMissTmSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmMedTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRMissTmMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmLgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRMissTmLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmHgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRMissTmHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmSmTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWHitTmSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmMedTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWHitTmMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmLgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWHitTmLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmHgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWHitTmHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmSmTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWMissTmSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmMedTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWMissTmMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmLgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWMissTmLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmHgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWMissTmHgTs()) * 100) + .5));
		// -1 marks SSD values that are not available
		dbPSt.setDouble(i++, bSSD ? pd.getTotalSsdHits() : -1);
		// SSD percentages test the raw bucket sign before converting, as in the other XIV loaders.
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOSmTs() < 0 ? -1
				: (pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOMedTs() < 0 ? -1
				: (pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOLgTs() < 0 ? -1
				: (pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOHgTs() < 0 ? -1
				: (pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbSmTs() < 0 ? -1
				: (pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbMedTs() < 0 ? -1
				: (pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbLgTs() < 0 ? -1
				: (pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbHgTs() < 0 ? -1
				: (pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmSmTs() < 0 ? -1
				: (pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmMedTs() < 0 ? -1
				: (pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmLgTs() < 0 ? -1
				: (pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmHgTs() < 0 ? -1
				: (pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100) + .5));
	}

	/**
	 * Binds the values of the given Sum XIV Pool object to the given prepared statement.
	 * Percentages are stored as hundredths, utilisation values scaled by one million;
	 * values that are not available are stored as -1.
	 * @param dbPSt - the prepared statement to load to
	 * @param pd - the object to load from
	 * @param iTimeId - time id of the record to be loaded
	 * @param hasDevId - whether the statement has a device key column
	 * @throws SQLException
	 */
	private static void loadSumXivPool( DBPreparedStatement dbPSt,	PdSumXivPoolStats pd, int iTimeId, boolean hasDevId) throws SQLException
	{
		// In this row the device key comes before the component key, after the snapshot id.
		int i = 1;
		boolean bRW = pd.hasReadWrite();
		boolean bSSD =  pd.hasSsdStats();
	
		dbPSt.setInt(i++,iTimeId);
		dbPSt.setInt(i++,pd.getCompId().getDeviceId().getSnapshotId());
		if (hasDevId ) dbPSt.setInt(i++,pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++,pd.getCompId().getCompKey());
		
		dbPSt.setInt(i++,pd.getIntervalLen());
		dbPSt.setShort(i++,pd.getZone());
		dbPSt.setShort(i++,pd.getSmpTime()==0 ? (short)1 : pd.getSmpTime()); // a zero sample time is stored as 1
		dbPSt.setShort(i++,(short)pd.getNumOfSamples());
		// The volume count is bound as an int before the base columns.
		dbPSt.setInt(i++,pd.getNumVols());
		//	Without separate read/write values the totals go into the read columns and the write columns get -1
		dbPSt.setDouble(i++,bRW ? pd.getReadIos()  : pd.getTotalIos());
		dbPSt.setDouble(i++,bRW ? pd.getWriteIos() : -1.0);
		dbPSt.setDouble(i++,bRW ? pd.getReadHits() : -1.0);
		dbPSt.setDouble(i++,bRW ? pd.getWriteHits() : -1.0);
		dbPSt.setDouble(i++,bRW ? pd.getReadKb() : pd.getTotalKb() );
		dbPSt.setDouble(i++,bRW ? pd.getWriteKb() : -1.0);
		dbPSt.setDouble(i++,bRW ? pd.getReadTime() : pd.getTotalTime() );
		dbPSt.setDouble(i++,bRW ? pd.getWriteTime() : -1.0);
		
		// For 0.127 the column gets 12.7 + 0.5 = 13.2, stored as 13. A negative percentage gives
		// -1.
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRHitIOSmTs()) < 0  ) ? -1.0 : (pd.getIOPercent(pd.getdRHitIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRHitIOMedTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdRHitIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRHitIOLgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdRHitIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRHitIOHgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdRHitIOHgTs()) * 100 + 0.5)));
		
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRMissIOSmTs()) < 0 ) ? -1.0 :  (pd.getIOPercent(pd.getdRMissIOSmTs()) * 100 + 0.5)) );
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRMissIOMedTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdRMissIOMedTs()) * 100 + 0.5)) );
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRMissIOLgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdRMissIOLgTs()) * 100 + 0.5)) );
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRMissIOHgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdRMissIOHgTs()) * 100 + 0.5)) );
		
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWHitIOSmTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWHitIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWHitIOMedTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWHitIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWHitIOLgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWHitIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWHitIOHgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWHitIOHgTs()) * 100 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWMissIOSmTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWMissIOSmTs()) * 100 + 0.5)) );
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWMissIOMedTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWMissIOMedTs()) * 100 + 0.5)) );
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWMissIOLgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWMissIOLgTs()) * 100 + 0.5)) );
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWMissIOHgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWMissIOHgTs()) * 100 + 0.5)) );
		
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRHitKbSmTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRHitKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRHitKbMedTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRHitKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRHitKbLgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRHitKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRHitKbHgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRHitKbHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRMissKbSmTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRMissKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRMissKbMedTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRMissKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRMissKbLgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRMissKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRMissKbHgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRMissKbHgTs()) * 100 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWHitKbSmTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWHitKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWHitKbMedTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWHitKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWHitKbLgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWHitKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWHitKbHgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWHitKbHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWMissKbSmTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWMissKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWMissKbMedTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWMissKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWMissKbLgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWMissKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWMissKbHgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWMissKbHgTs()) * 100 + 0.5)));
		
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRHitTmSmTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRHitTmSmTs()) * 100  + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRHitTmMedTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRHitTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRHitTmLgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRHitTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRHitTmHgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRHitTmHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRMissTmSmTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRMissTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRMissTmMedTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRMissTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRMissTmLgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRMissTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRMissTmHgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRMissTmHgTs()) * 100 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWHitTmSmTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWHitTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWHitTmMedTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWHitTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWHitTmLgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWHitTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWHitTmHgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWHitTmHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWMissTmSmTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWMissTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWMissTmMedTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWMissTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWMissTmLgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWMissTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWMissTmHgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWMissTmHgTs()) * 100 + 0.5)));
		
//		 SSD and utilization data
		 
		dbPSt.setDouble(i++,bSSD ?  pd.getTotalSsdHits() : -1.0);
		// The raw SSD bucket sign decides between -1 and the converted percentage.
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOSmTs() < 0  ) ? -1.0 :  (pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOMedTs() < 0 ) ? -1.0 : (pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOLgTs() < 0 ) ? -1.0 : (pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOHgTs() < 0 ) ? -1.0 : (pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbSmTs() < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbMedTs() < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbLgTs() < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbHgTs() < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmSmTs() < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmMedTs() < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmLgTs() < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmHgTs() < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100 + 0.5)));

//		Utilization values: negative values are stored as -1
		double fac = 1000000;
		// Casting the whole conditional to int keeps -1.0 as -1. A utilization of 0.05 gives
		// 50000.5, stored as 50000.
		dbPSt.setInt(i++, (int)(pd.getPortUtil() < 0 ? -1.0 : pd.getPortUtil() * fac + 0.5));
		dbPSt.setInt(i++, (int)(pd.getHaUtil()   < 0 ? -1.0 : pd.getHaUtil()   * fac + 0.5));
		dbPSt.setInt(i++, (int)(pd.getImUtil()   < 0 ? -1.0 : pd.getImUtil()   * fac + 0.5));
		dbPSt.setInt(i++, (int)(pd.getDmUtil()   < 0 ? -1.0 : pd.getDmUtil()   * fac + 0.5));
		dbPSt.setInt(i++, (int)(pd.getBusUtil()  < 0 ? -1.0 : pd.getBusUtil()  * fac + 0.5));
		dbPSt.setInt(i++, (int)(pd.getHddUtil()  < 0 ? -1.0 : pd.getHddUtil()  * fac + 0.5));
		dbPSt.setInt(i++, (int)(pd.getActivityScore() < 0 ? -1.0 : pd.getActivityScore() * 100 +  0.5));
	}

	/**
	 * Binds the values of a summary XIV module statistics record to the prepared statement, in column order.
	 */
	private static void loadSumXivMod(DBPreparedStatement dbPSt, PdSumXivModStats pd,
			int iTimeId, boolean hasDevId) throws SQLException {
		// The bind order in this method must stay in step with the column list spelled out in the
		// comments below.
		int i = 1;
		// Allow for summary XIV module records that only have total I/O info.
		boolean bRW = pd.hasReadWrite();
		// The SSD flag only controls the total-hits column. Each SSD percentage column checks its
		// own raw value.
		boolean bSSD = pd.hasSsdStats();

		//  time_id                    smallint,
		dbPSt.setInt(i++, iTimeId);
		//  snap_id                    smallint,
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		//  comp_key1                  int,  
		dbPSt.setInt(i++, pd.getCompId().getCompKey()); 
 		//  comp_key2                  int,
		if (hasDevId) dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey()); 
		//  interval_len               smallint,
		dbPSt.setInt(i++, pd.getIntervalLen());
		//  zone1                      smallint,
		dbPSt.setShort(i++, pd.getZone());
		//  sum_num_samples            int,
		dbPSt.setShort(i++, (pd.getSmpTime() == 0) ? 1 : pd.getSmpTime()); // a zero sample time is stored as 1
		// The sample count is narrowed to short and keeps only the low 16 bits. The float -1f used
		// below widens exactly to -1.0.
		dbPSt.setShort(i++, (short)pd.getNumOfSamples());
		//  numVols                    int,
		dbPSt.setInt(i++, pd.getNumVols());
		//  readIos                    double,
		dbPSt.setDouble(i++, bRW ? pd.getReadIos() : pd.getTotalIos());
		//  writeIos                   double,
		dbPSt.setDouble(i++, bRW ? pd.getWriteIos() : -1f);
		//  rdHits                     double,
		dbPSt.setDouble(i++, bRW ? pd.getReadHits() : -1f);
		//  wrHits                     double,
		dbPSt.setDouble(i++, bRW? pd.getWriteHits() : -1f);
		//  readTotalKb                double,
		dbPSt.setDouble(i++, bRW ? pd.getReadKb() : pd.getTotalKb());
		//  writeTotalKb               double,
		dbPSt.setDouble(i++, bRW ? pd.getWriteKb() : -1f);
		//  readTime                   double,
		dbPSt.setDouble(i++, bRW ? pd.getReadTime() : pd.getTotalTime());
		//  writeTime                  double,
		dbPSt.setDouble(i++, bRW ? pd.getWriteTime() : -1f);
		//  rdh_io_small               smallint,
		dbPSt.setShort(i++, (short) ((pd.getIOPercent(pd.getdRHitIOSmTs()) < 0) ? -1f
				: (pd.getIOPercent(pd.getdRHitIOSmTs())
				* 100 + .5))); 
		//  rdh_io_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdRHitIOMedTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdRHitIOMedTs()) * 100 + .5)));
		//  rdh_io_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdRHitIOLgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdRHitIOLgTs()) * 100 + .5)));
		//  rdh_io_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdRHitIOHgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdRHitIOHgTs()) * 100 + .5)));

		//  rdm_io_small               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdRMissIOSmTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdRMissIOSmTs()) * 100 + .5)));
		//  rdm_io_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdRMissIOMedTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdRMissIOMedTs()) * 100 + .5)));
		//  rdm_io_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdRMissIOLgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdRMissIOLgTs()) * 100 + .5)));
		//  rdm_io_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdRMissIOHgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdRMissIOHgTs()) * 100 + .5)));

		//  wrh_io_small               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWHitIOSmTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWHitIOSmTs()) * 100 + .5)));
		//  wrh_io_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWHitIOMedTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWHitIOMedTs()) * 100 + .5)));
		//  wrh_io_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWHitIOLgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWHitIOLgTs()) * 100 + .5)));
		//  wrh_io_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWHitIOHgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWHitIOHgTs()) * 100 + .5)));

		//  wrm_io_small               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWMissIOSmTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWMissIOSmTs()) * 100 + .5)));
		//  wrm_io_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWMissIOMedTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWMissIOMedTs()) * 100 + .5)));
		//  wrm_io_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWMissIOLgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWMissIOLgTs()) * 100 + .5)));
		//  wrm_io_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWMissIOHgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWMissIOHgTs()) * 100 + .5)));

		//  rdh_blk_small              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRHitKbSmTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRHitKbSmTs()) * 100 + .5)));
		//  rdh_blk_med                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRHitKbMedTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRHitKbMedTs()) * 100 + .5)));
		//  rdh_blk_1024k              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRHitKbLgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRHitKbLgTs()) * 100 + .5)));
		//  rdh_blk_max                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRHitKbHgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRHitKbHgTs()) * 100 + .5)));

		//  rdm_blk_small              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRMissKbSmTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRMissKbSmTs()) * 100 + .5)));
		//  rdm_blk_med                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRMissKbMedTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRMissKbMedTs()) * 100 + .5)));
		//  rdm_blk_1024k              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRMissKbLgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRMissKbLgTs()) * 100 + .5)));
		//  rdm_blk_max                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRMissKbHgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRMissKbHgTs()) * 100 + .5)));

		//  wrh_blk_small              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWHitKbSmTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWHitKbSmTs()) * 100 + .5)));
		//  wrh_blk_med                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWHitKbMedTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWHitKbMedTs()) * 100 + .5)));
		//  wrh_blk_1024k              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWHitKbLgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWHitKbLgTs()) * 100 + .5)));
		//  wrh_blk_max                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWHitKbHgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWHitKbHgTs()) * 100 + .5)));

		//  wrm_blk_small              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWMissKbSmTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWMissKbSmTs()) * 100 + .5)));
		//  wrm_blk_med                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWMissKbMedTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWMissKbMedTs())
						* 100 + .5)));
		//  wrm_blk_1024k              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWMissKbLgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWMissKbLgTs())
						* 100 + .5)));
		//  wrm_blk_max                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWMissKbHgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWMissKbHgTs()) * 100 + .5)));

		//  rdh_tm_small               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRHitTmSmTs()) < 0) ? -1f
						: (pd.getServTimePercent(pd.getdRHitTmSmTs()) * 100 + .5)));
		//  rdh_tm_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRHitTmMedTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdRHitTmMedTs()) * 100 + .5)));
		//  rdh_tm_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRHitTmLgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdRHitTmLgTs()) * 100 + .5)));
		//  rdh_tm_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRHitTmHgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdRHitTmHgTs()) * 100 + .5)));

		//  rdm_tm_small               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRMissTmSmTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdRMissTmSmTs()) * 100 + .5)));
		//  rdm_tm_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRMissTmMedTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdRMissTmMedTs()) * 100 + .5)));
		//  rdm_tm_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRMissTmLgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdRMissTmLgTs()) * 100 + .5)));
		//  rdm_tm_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRMissTmHgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdRMissTmHgTs()) * 100 + .5)));

		//  wrh_tm_small               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWHitTmSmTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWHitTmSmTs()) * 100 + .5)));
		//  wrh_tm_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWHitTmMedTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWHitTmMedTs()) * 100 + .5)));
		//  wrh_tm_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWHitTmLgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWHitTmLgTs()) * 100 + .5)));
		//  wrh_tm_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWHitTmHgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWHitTmHgTs()) * 100 + .5)));

		//  wrm_tm_small               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWMissTmSmTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWMissTmSmTs()) * 100 + .5)));
		//  wrm_tm_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWMissTmMedTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWMissTmMedTs()) * 100 + .5)));
		//  wrm_tm_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWMissTmLgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWMissTmLgTs()) * 100 + .5)));
		//  wrm_tm_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWMissTmHgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWMissTmHgTs()) * 100 + .5)));

		// rSsdHits                  double,
		dbPSt.setDouble(i++, bSSD? pd.getTotalSsdHits() : -1f);
		// rd_io_small_ssd_hit       smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitIOSmTs() < 0) ? -1f : (pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100 + .5)));
		// rd_io_med_ssd_hit         smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitIOMedTs() < 0) ? -1f : (pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100 + .5)));
		// rd_io_large_ssd_hit       smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitIOLgTs() < 0) ? -1f : (pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100 + .5)));
		// rd_io_xlrg_ssd_hit        smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitIOHgTs() < 0) ? -1f : (pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100 + .5)));
		// rd_blk_small_ssd_hit      smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitKbSmTs() < 0) ? -1f : (pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100 + .5)));
		// rd_blk_med_ssd_hit        smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitKbMedTs() < 0) ? -1f : (pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100 + .5)));
		// rd_blk_large_ssd_hit      smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitKbLgTs() < 0) ? -1f : (pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100 + .5)));
		// rd_blk_xlrg_ssd_hit       smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitKbHgTs() < 0) ? -1f : (pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100 + .5)));
		// rd_tm_small_ssd_hit       smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitTmSmTs() < 0) ? -1f : (pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100 + .5)));
		// rd_tm_med_ssd_hit         smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitTmMedTs() < 0) ? -1f : (pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100 + .5)));
		// rd_tm_large_ssd_hit       smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitTmLgTs() < 0) ? -1f : (pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100 + .5)));
		// rd_tm_xlrg_ssd_hit        smallint
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitTmHgTs() < 0) ? -1f : (pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100 + .5)));

		// cpu_util                  smallint
		dbPSt.setShort(i++, (pd.getCpuUtil() < 0) ? -1 : (short)(pd.getCpuUtil()*100 + .5));
	}
	// Binds the summed XIV system statistics of one component to the statement's parameters.
	private static void loadSumXivSys(DBPreparedStatement dbPSt, PdSumXivSysStats pd, int iTimeId)
			throws SQLException
	{
		// System rows have no device key, so the interval is always parameter 4.
		int i = 1;

		boolean bRW = pd.hasReadWrite();
		boolean bSSD = pd.hasSsdStats();

		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());		
		dbPSt.setInt(i++, pd.getCompId().getCompKey());		
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		dbPSt.setShort(i++, (pd.getSmpTime() == 0) ? (short) 1 : pd.getSmpTime());
		dbPSt.setShort(i++, (short) pd.getNumOfSamples());
		dbPSt.setInt(i++, pd.getNumVols());
		// Without a read/write split the totals go into the read columns, and the write columns
		// get -1 widened to double.
		dbPSt.setDouble(i++, (bRW ? pd.getReadIos() : pd.getTotalIos()));
		dbPSt.setDouble(i++, (bRW ? pd.getWriteIos() : -1));
		dbPSt.setDouble(i++, (bRW ? pd.getReadHits() : -1));
		dbPSt.setDouble(i++, (bRW ? pd.getWriteHits() : -1));
		dbPSt.setDouble(i++, (bRW ? pd.getReadKb() : pd.getTotalKb()));
		dbPSt.setDouble(i++, (bRW ? pd.getWriteKb() : -1));
		dbPSt.setDouble(i++, (bRW ? pd.getReadTime() : pd.getTotalTime()));
		dbPSt.setDouble(i++, (bRW ? pd.getWriteTime() : -1));

		// Percentages become hundredths: 0.456 gives 46.1, stored as 46, and a negative value
		// gives -1.
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOSmTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRHitIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOMedTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRHitIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOLgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRHitIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOHgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRHitIOHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOSmTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRMissIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOMedTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRMissIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOLgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRMissIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOHgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRMissIOHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOSmTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWHitIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOMedTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWHitIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOLgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWHitIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOHgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWHitIOHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOSmTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWMissIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOMedTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWMissIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOLgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWMissIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOHgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWMissIOHgTs()) * 100 + 0.5)));

		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbSmTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRHitKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbMedTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRHitKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbLgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRHitKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbHgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRHitKbHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbSmTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRMissKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbMedTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRMissKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbLgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRMissKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbHgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRMissKbHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbSmTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWHitKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbMedTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWHitKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbLgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWHitKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbHgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWHitKbHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbSmTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWMissKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbMedTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWMissKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbLgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWMissKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbHgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWMissKbHgTs()) * 100 + 0.5)));

		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmSmTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRHitTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmMedTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRHitTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmLgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRHitTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmHgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRHitTmHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmSmTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRMissTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmMedTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRMissTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmLgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRMissTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmHgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRMissTmHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmSmTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWHitTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmMedTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWHitTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmLgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWHitTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmHgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWHitTmHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmSmTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWMissTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmMedTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWMissTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmLgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWMissTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmHgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWMissTmHgTs()) * 100 + 0.5)));

		// SSD stats
		dbPSt.setDouble(i++, (bSSD ? pd.getTotalSsdHits() : -1));
		// Raw SSD bucket signs decide between -1 and the converted percentage.
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOSmTs() < 0 ? -1 : (pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOMedTs() < 0 ? -1 : (pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOLgTs() < 0 ? -1 : (pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOHgTs() < 0 ? -1 : (pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbSmTs() < 0 ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbMedTs() < 0 ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbLgTs() < 0 ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbHgTs() < 0 ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmSmTs() < 0 ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmMedTs() < 0 ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmLgTs() < 0 ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmHgTs() < 0 ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100 + 0.5)));

		// CPU utilization in hundredths is the last column.
		dbPSt.setShort(i++, (pd.getCpuUtil() < 0) ? (short) -1 : (short) (pd.getCpuUtil() * 100 + 0.5));
	}

    /**
     * Binds one summary XIV host row. The device key comes before the component key, then the
     * volume count. The base columns are chosen by the read/write flag, and 48 bucket and 12 SSD
     * percentages follow. There is no CPU column.
     */
    private static void loadSumXivHost(DBPreparedStatement dbPSt,
                                      PdSumXivHostStats pd, int iTimeId, boolean hasDevId)
    throws SQLException
    {
        int i = 1;

        boolean bRW = pd.hasReadWrite();
        boolean bSSD = pd.hasSsdStats();

        dbPSt.setInt(i++,            iTimeId);
        dbPSt.setInt(i++,            pd.getCompId().getDeviceId().getSnapshotId());
        if (hasDevId)
            dbPSt.setInt(i++,        pd.getCompId().getDeviceId().getDeviceKey());
        dbPSt.setInt(i++,            pd.getCompId().getCompKey());
        dbPSt.setInt(i++,            pd.getIntervalLen());
        dbPSt.setShort(i++,          pd.getZone());
        dbPSt.setShort(i++,          (pd.getSmpTime()==0?1:pd.getSmpTime()));
        dbPSt.setShort(i++,          (short)pd.getNumOfSamples());
        dbPSt.setInt(i++,            pd.getNumVols());
        // Without a read/write split the totals go into the read columns and the write columns get
        // -1.0.
        dbPSt.setDouble(i++,         (bRW?pd.getReadIos():pd.getTotalIos()));
        dbPSt.setDouble(i++,         (bRW?pd.getWriteIos():-1.0));
        dbPSt.setDouble(i++,         (bRW?pd.getReadHits():-1.0));
        dbPSt.setDouble(i++,         (bRW?pd.getWriteHits():-1.0));
        dbPSt.setDouble(i++,         (bRW?pd.getReadKb():pd.getTotalKb()));
        dbPSt.setDouble(i++,         (bRW?pd.getWriteKb():-1.0));
        dbPSt.setDouble(i++,         (bRW?pd.getReadTime():pd.getTotalTime()));
        dbPSt.setDouble(i++,         (bRW?pd.getWriteTime():-1.0));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdRHitIOSmTs())<0?-1.0:pd.getIOPercent(pd.getdRHitIOSmTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdRHitIOMedTs())<0?-1.0:pd.getIOPercent(pd.getdRHitIOMedTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdRHitIOLgTs())<0?-1.0:pd.getIOPercent(pd.getdRHitIOLgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdRHitIOHgTs())<0?-1.0:pd.getIOPercent(pd.getdRHitIOHgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdRMissIOSmTs())<0?-1.0:pd.getIOPercent(pd.getdRMissIOSmTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdRMissIOMedTs())<0?-1.0:pd.getIOPercent(pd.getdRMissIOMedTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdRMissIOLgTs())<0?-1.0:pd.getIOPercent(pd.getdRMissIOLgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdRMissIOHgTs())<0?-1.0:pd.getIOPercent(pd.getdRMissIOHgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdWHitIOSmTs())<0?-1.0:pd.getIOPercent(pd.getdWHitIOSmTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdWHitIOMedTs())<0?-1.0:pd.getIOPercent(pd.getdWHitIOMedTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdWHitIOLgTs())<0?-1.0:pd.getIOPercent(pd.getdWHitIOLgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdWHitIOHgTs())<0?-1.0:pd.getIOPercent(pd.getdWHitIOHgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdWMissIOSmTs())<0?-1.0:pd.getIOPercent(pd.getdWMissIOSmTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdWMissIOMedTs())<0?-1.0:pd.getIOPercent(pd.getdWMissIOMedTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdWMissIOLgTs())<0?-1.0:pd.getIOPercent(pd.getdWMissIOLgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getIOPercent(pd.getdWMissIOHgTs())<0?-1.0:pd.getIOPercent(pd.getdWMissIOHgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdRHitKbSmTs())<0?-1.0:pd.getBlkPercent(pd.getdRHitKbSmTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdRHitKbMedTs())<0?-1.0:pd.getBlkPercent(pd.getdRHitKbMedTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdRHitKbLgTs())<0?-1.0:pd.getBlkPercent(pd.getdRHitKbLgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdRHitKbHgTs())<0?-1.0:pd.getBlkPercent(pd.getdRHitKbHgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdRMissKbSmTs())<0?-1.0:pd.getBlkPercent(pd.getdRMissKbSmTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdRMissKbMedTs())<0?-1.0:pd.getBlkPercent(pd.getdRMissKbMedTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdRMissKbLgTs())<0?-1.0:pd.getBlkPercent(pd.getdRMissKbLgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdRMissKbHgTs())<0?-1.0:pd.getBlkPercent(pd.getdRMissKbHgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdWHitKbSmTs())<0?-1.0:pd.getBlkPercent(pd.getdWHitKbSmTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdWHitKbMedTs())<0?-1.0:pd.getBlkPercent(pd.getdWHitKbMedTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdWHitKbLgTs())<0?-1.0:pd.getBlkPercent(pd.getdWHitKbLgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdWHitKbHgTs())<0?-1.0:pd.getBlkPercent(pd.getdWHitKbHgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdWMissKbSmTs())<0?-1.0:pd.getBlkPercent(pd.getdWMissKbSmTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdWMissKbMedTs())<0?-1.0:pd.getBlkPercent(pd.getdWMissKbMedTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdWMissKbLgTs())<0?-1.0:pd.getBlkPercent(pd.getdWMissKbLgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getBlkPercent(pd.getdWMissKbHgTs())<0?-1.0:pd.getBlkPercent(pd.getdWMissKbHgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdRHitTmSmTs())<0?-1.0:pd.getServTimePercent(pd.getdRHitTmSmTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdRHitTmMedTs())<0?-1.0:pd.getServTimePercent(pd.getdRHitTmMedTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdRHitTmLgTs())<0?-1.0:pd.getServTimePercent(pd.getdRHitTmLgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdRHitTmHgTs())<0?-1.0:pd.getServTimePercent(pd.getdRHitTmHgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdRMissTmSmTs())<0?-1.0:pd.getServTimePercent(pd.getdRMissTmSmTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdRMissTmMedTs())<0?-1.0:pd.getServTimePercent(pd.getdRMissTmMedTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdRMissTmLgTs())<0?-1.0:pd.getServTimePercent(pd.getdRMissTmLgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdRMissTmHgTs())<0?-1.0:pd.getServTimePercent(pd.getdRMissTmHgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdWHitTmSmTs())<0?-1.0:pd.getServTimePercent(pd.getdWHitTmSmTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdWHitTmMedTs())<0?-1.0:pd.getServTimePercent(pd.getdWHitTmMedTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdWHitTmLgTs())<0?-1.0:pd.getServTimePercent(pd.getdWHitTmLgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdWHitTmHgTs())<0?-1.0:pd.getServTimePercent(pd.getdWHitTmHgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdWMissTmSmTs())<0?-1.0:pd.getServTimePercent(pd.getdWMissTmSmTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdWMissTmMedTs())<0?-1.0:pd.getServTimePercent(pd.getdWMissTmMedTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdWMissTmLgTs())<0?-1.0:pd.getServTimePercent(pd.getdWMissTmLgTs())*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getServTimePercent(pd.getdWMissTmHgTs())<0?-1.0:pd.getServTimePercent(pd.getdWMissTmHgTs())*100+0.5));
        // SSD data
        dbPSt.setDouble(i++,           (bSSD?pd.getTotalSsdHits():-1.0));
        dbPSt.setShort(i++,            (short)(pd.getRSsdHitIOSmTs()<0?-1.0:pd.getIOPercent(pd.getRSsdHitIOSmTs())*100+0.5));
        dbPSt.setShort(i++,            (short)(pd.getRSsdHitIOMedTs()<0?-1.0:pd.getIOPercent(pd.getRSsdHitIOMedTs())*100+0.5));
        dbPSt.setShort(i++,            (short)(pd.getRSsdHitIOLgTs()<0?-1.0:pd.getIOPercent(pd.getRSsdHitIOLgTs())*100+0.5));
        dbPSt.setShort(i++,            (short)(pd.getRSsdHitIOHgTs()<0?-1.0:pd.getIOPercent(pd.getRSsdHitIOHgTs())*100+0.5));
        dbPSt.setShort(i++,            (short)(pd.getRSsdHitKbSmTs()<0?-1.0:pd.getBlkPercent(pd.getRSsdHitKbSmTs())*100+0.5));
        dbPSt.setShort(i++,            (short)(pd.getRSsdHitKbMedTs()<0?-1.0:pd.getBlkPercent(pd.getRSsdHitKbMedTs())*100+0.5));
        dbPSt.setShort(i++,            (short)(pd.getRSsdHitKbLgTs()<0?-1.0:pd.getBlkPercent(pd.getRSsdHitKbLgTs())*100+0.5));
        dbPSt.setShort(i++,            (short)(pd.getRSsdHitKbHgTs()<0?-1.0:pd.getBlkPercent(pd.getRSsdHitKbHgTs())*100+0.5));
        dbPSt.setShort(i++,            (short)(pd.getRSsdHitTmSmTs()<0?-1.0:pd.getServTimePercent(pd.getRSsdHitTmSmTs())*100+0.5));
        dbPSt.setShort(i++,            (short)(pd.getRSsdHitTmMedTs()<0?-1.0:pd.getServTimePercent(pd.getRSsdHitTmMedTs())*100+0.5));
        dbPSt.setShort(i++,            (short)(pd.getRSsdHitTmLgTs()<0?-1.0:pd.getServTimePercent(pd.getRSsdHitTmLgTs())*100+0.5));
        dbPSt.setShort(i++,            (short)(pd.getRSsdHitTmHgTs()<0?-1.0:pd.getServTimePercent(pd.getRSsdHitTmHgTs())*100+0.5));
    }

    /**
     * Binds one summary XIV port row. The device key comes before the component key. Then come the
     * I/O counts, kilobytes from block counts, times, and the two bandwidths in hundredths.
     */
    private static void loadSumXivPort(DBPreparedStatement dbPSt,
                            PdSumXivPortStats pd, int iTimeId, boolean hasDevId)
    throws SQLException
    {
        int i = 1;

        dbPSt.setInt(i++,            iTimeId);
        dbPSt.setInt(i++,            pd.getCompId().getDeviceId().getSnapshotId());
        if (hasDevId)
            dbPSt.setInt(i++,        pd.getCompId().getDeviceId().getDeviceKey());
        dbPSt.setInt(i++,            pd.getCompId().getCompKey());
        dbPSt.setInt(i++,            pd.getIntervalLen());
        dbPSt.setShort(i++,          pd.getZone());
        dbPSt.setShort(i++,          (pd.getSmpTime()==0?1:pd.getSmpTime()));
        dbPSt.setShort(i++,          (short)pd.getNumOfSamples());
        dbPSt.setDouble(i++,         pd.getReadIos());
        dbPSt.setDouble(i++,         pd.getWriteIos());
        // Blocks are halved with floating division here, so 7 blocks give 3.5, where the aggregate
        // port loader gives 3.
        dbPSt.setDouble(i++,         pd.getReadBlocks()/2.0);
        dbPSt.setDouble(i++,         pd.getWriteBlocks()/2.0);
        dbPSt.setDouble(i++,         pd.getReadTime());
        dbPSt.setDouble(i++,         pd.getWriteTime());
        // A bandwidth of 0.314 gives 31.9, stored as 31. A negative value gives -1.
        dbPSt.setShort(i++,          (short)(pd.getSendBNDWPerc()<0?-1.0:pd.getSendBNDWPerc()*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getRecvBNDWPerc()<0?-1.0:pd.getRecvBNDWPerc()*100+0.5));
    }

    /**
     * Binds one summary cluster row. The device key comes before the component key, then the
     * sample fields and sixteen counters copied as longs.
     */
    private static void loadSumSonasCluster(DBPreparedStatement dbPSt,
                            PdSumSonasClusterStats pd, int iTimeId, boolean hasDevId)
    throws SQLException
    {
        int i = 1;

        dbPSt.setInt(i++,            iTimeId);
        dbPSt.setInt(i++,            pd.getCompId().getDeviceId().getSnapshotId());
        if (hasDevId)
            dbPSt.setInt(i++,        pd.getCompId().getDeviceId().getDeviceKey());
        dbPSt.setInt(i++,            pd.getCompId().getCompKey());
        dbPSt.setInt(i++,            pd.getIntervalLen());
        dbPSt.setShort(i++,          pd.getZone());
        // A zero sample time is stored as 1.
        dbPSt.setShort(i++,          (pd.getSmpTime()==0?1:pd.getSmpTime()));
        dbPSt.setShort(i++,          (short)pd.getNumOfSamples());
        dbPSt.setLong(i++,           pd.getlClntRecd());
        dbPSt.setLong(i++,           pd.getlClntSend());
        dbPSt.setLong(i++,           pd.getlClstrRead());
        dbPSt.setLong(i++,           pd.getlClstrWrite());
        dbPSt.setLong(i++,           pd.getlClstrReadOper());
        dbPSt.setLong(i++,           pd.getlClstrWriteOper());
        dbPSt.setLong(i++,           pd.getlClstrOpenOper());
        dbPSt.setLong(i++,           pd.getlClstrCloseOper());
        dbPSt.setLong(i++,           pd.getlClstrCreateOper());
        dbPSt.setLong(i++,           pd.getlClstrDelOper());
        dbPSt.setLong(i++,           pd.getlClstrReadLat());
        dbPSt.setLong(i++,           pd.getlClstrWriteLat());
        dbPSt.setLong(i++,           pd.getlClstrOpenLat());
        dbPSt.setLong(i++,           pd.getlClstrCloseLat());
        dbPSt.setLong(i++,           pd.getlClstrCreateLat());
        dbPSt.setLong(i++,           pd.getlClstrDelLat());
    }

    /**
     * Binds one summary node row: the sample fields, then seventeen CPU and memory counters as
     * unconverted longs.
     */
    private static void loadSumSonasNode(DBPreparedStatement dbPSt,
                            PdSumSonasNodeStats pd, int iTimeId, boolean hasDevId)
    throws SQLException
    {
        int i = 1;

        dbPSt.setInt(i++,            iTimeId);
        dbPSt.setInt(i++,            pd.getCompId().getDeviceId().getSnapshotId());
        if (hasDevId)
            dbPSt.setInt(i++,        pd.getCompId().getDeviceId().getDeviceKey());
        dbPSt.setInt(i++,            pd.getCompId().getCompKey());
        dbPSt.setInt(i++,            pd.getIntervalLen());
        dbPSt.setShort(i++,          pd.getZone());
        dbPSt.setShort(i++,          (pd.getSmpTime()==0?1:pd.getSmpTime()));
        dbPSt.setShort(i++,          (short)pd.getNumOfSamples());
        dbPSt.setLong(i++,           pd.getlCpuInt());
        dbPSt.setLong(i++,           pd.getlCpuCtxtSwitches());
        dbPSt.setLong(i++,           pd.getlAvgCpuIdle());
        dbPSt.setLong(i++,           pd.getlAvgCpuSystem());
        dbPSt.setLong(i++,           pd.getlAvgCpuIOWait());
        dbPSt.setLong(i++,           pd.getlAvgCpuUser());
        dbPSt.setLong(i++,           pd.getlAvgCpuNice());
        dbPSt.setLong(i++,           pd.getlAvgCpuSoftInt());
        dbPSt.setLong(i++,           pd.getlAvgCpuHardInt());
        dbPSt.setLong(i++,           pd.getlAvgMem());
        dbPSt.setLong(i++,           pd.getlAvgSwapMem());
        dbPSt.setLong(i++,           pd.getlAvgSwapFreeMem());
        dbPSt.setLong(i++,           pd.getlAvgFreeMem());
        dbPSt.setLong(i++,           pd.getlAvgCacheMem());
        dbPSt.setLong(i++,           pd.getlAvgBufMem());
        dbPSt.setLong(i++,           pd.getlAvgDirtyMem());
        dbPSt.setLong(i++,           pd.getlAvgSwapCacheMem());
    }

	/**
	 * Binds one summary filesystem row: the component key and then the node key, the sample
	 * fields, and the bytes read and written.
	 */
	private static void loadSumSonasFilesystem(DBPreparedStatement dbPSt, PdSumSonasFilesystemStats pd, int iTimeId, boolean hasDevId) throws SQLException {
        int i = 1;

		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		if (hasDevId)
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());	
		dbPSt.setInt(i++, pd.getNodeId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		dbPSt.setShort(i++, pd.getSmpTime() == 0 ? 1 : pd.getSmpTime());
        dbPSt.setShort(i++, (short) pd.getNumOfSamples());
        dbPSt.setLong(i++, pd.getlBytesRead());
        dbPSt.setLong(i++, pd.getlBytesWritten());
	}

	/**
	 * Binds one summary pool row: component, filesystem and node keys in that order, the sample
	 * fields, then bytes read and written.
	 */
	private static void loadSumSonasPool(DBPreparedStatement dbPSt, PdSumSonasPoolStats pd, int iTimeId, boolean hasDevId) throws SQLException {
        int i = 1;

		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		if (hasDevId)
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());	
		dbPSt.setInt(i++, pd.getFsId().getCompKey());
		dbPSt.setInt(i++, pd.getNodeId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		dbPSt.setShort(i++, pd.getSmpTime() == 0 ? 1 : pd.getSmpTime());
        dbPSt.setShort(i++, (short) pd.getNumOfSamples());
        dbPSt.setLong(i++, pd.getlBytesRead());
        dbPSt.setLong(i++, pd.getlBytesWritten());
	}

	/**
	 * Chooses a loader from three codes and binds the record through it. The summary level selects
	 * sample and aggregate loaders (0) or summary loaders (1). The device type and component type
	 * then pick the exact loader. Any combination with no entry binds nothing and returns
	 * normally, so the statement's parameters are left as they were.
	 */
	public static void loadPerfData(DBPreparedStatement dbPst, PdPerfStatsData pd,
			int iTimeId, int sumlevel, int devType, int comType, boolean hasDevId)
			throws SQLException {
		// A level other than 0 or 1 skips every branch without binding anything.
		switch (sumlevel) {
		case 0:
			// Within level 0, device types 1, 2 and 3 share component codes 1 to 10 and differ
			// only at code 12.
			switch (devType) {
			// Device type 1 uses loadSmpEssVol for component type 12, where types 2 and 3 use
			// loadSmpVol.
			case 1:
				switch (comType) {
				case 1:
					// If the record is not of the class that the codes imply, the cast throws
					// ClassCastException before any parameter is bound.
					loadAggSys(dbPst, (PdAggSystemStats) pd, iTimeId);
					break;
				case 2:
					loadSmpPort(dbPst, (PdSmpPortStats) pd, iTimeId, hasDevId);
					break;
				case 3:
					loadAggContr(dbPst, (PdAggContrStats) pd, iTimeId, hasDevId);
					break;
				case 4:
					loadAggHost(dbPst, (PdAggHostStats) pd, iTimeId, hasDevId);
					break;
				case 7:
					loadAggPool(dbPst, (PdAggPoolStats) pd, iTimeId, hasDevId);
					break;
				case 8:
					loadAggDa(dbPst, (PdAggDaStats) pd, iTimeId, hasDevId);
					break;
				case 9:
					loadSmpRank(dbPst, (PdSmpRankStats) pd, iTimeId, hasDevId);
					break;
				case 10:
					loadAggArray(dbPst, (PdAggArrayStats) pd, iTimeId, hasDevId);
					break;
				case 12:
					loadSmpEssVol(dbPst, (PdSmpEssVolStats) pd, iTimeId, hasDevId);
					break;
				// An unknown component type falls through silently; no exception reports the
				// missing binding.
				default:
					break;
				}
				break;
			case 2:
			case 3:
				switch (comType) {
				case 1:
					loadAggSys(dbPst, (PdAggSystemStats) pd, iTimeId);
					break;
				case 2:
					loadSmpPort(dbPst, (PdSmpPortStats) pd, iTimeId, hasDevId);
					break;
				case 3:
					loadAggContr(dbPst, (PdAggContrStats) pd, iTimeId, hasDevId);
					break;
				case 4:
					loadAggHost(dbPst, (PdAggHostStats) pd, iTimeId, hasDevId);
					break;
				case 7:
					loadAggPool(dbPst, (PdAggPoolStats) pd, iTimeId, hasDevId);
					break;
				case 8:
					loadAggDa(dbPst, (PdAggDaStats) pd, iTimeId, hasDevId);
					break;
				case 9:
					loadSmpRank(dbPst, (PdSmpRankStats) pd, iTimeId, hasDevId);
					break;
				case 10:
					loadAggArray(dbPst, (PdAggArrayStats) pd, iTimeId, hasDevId);
					break;
				case 12:
					loadSmpVol(dbPst, (PdSmpVolStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			// Device type 4 has its own code table, including codes 11 to 21 that the other device
			// types do not use.
			case 4:
				switch (comType) {
				case 1:
					loadAggSvcSys(dbPst, (PdAggSvcSysStats) pd, iTimeId);
					break;
				case 2:
					loadSmpSvcPort(dbPst, (PdSmpSvcPortStats) pd, iTimeId, hasDevId);
					break;
				case 4:
					loadAggSvcHost(dbPst, (PdAggSvcHostStats) pd, iTimeId, hasDevId);
					break;
				case 5:
					loadAggIog(dbPst, (PdAggIogStats) pd, iTimeId, hasDevId);
					break;
				case 7:
					loadAggMdg(dbPst, (PdAggMdgStats) pd, iTimeId, hasDevId);
					break;
				case 11:
					loadAggMdisk(dbPst, (PdAggMdiskStats) pd, iTimeId, hasDevId);
					break;
				case 12:
					loadAggVdisk(dbPst, (PdAggVdiskStats) pd, iTimeId, hasDevId);
					break;
				case 15:
					loadAggNode(dbPst, (PdAggNodeStats) pd, iTimeId, hasDevId);
					break;
				case 16:
					loadSmpNode(dbPst, (PdSmpNodeStats) pd, iTimeId, hasDevId);
					break;
				case 17:
					loadSmpMdisk(dbPst, (PdSmpMdiskStats) pd, iTimeId, hasDevId);
					break;
				case 18:
					loadSmpVdisk(dbPst, (PdSmpVdiskStats) pd, iTimeId, hasDevId);
					break;
				case 20:
					loadAggLdisk(dbPst, (PdAggLdiskStats) pd, iTimeId, hasDevId);
					break;
				case 21:
					loadSmpLdisk(dbPst, (PdSmpLdiskStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			case 5:
				// Device type 5 ignores the component type and hands the whole record to
				// BspPerfStatsUtils.
				BspPerfStatsUtils.loadBspData(dbPst,pd,iTimeId,hasDevId);
				break;
			// Device type 6 maps code 13 to the switch aggregate and code 14 to the fabric port
			// sample.
			case 6:
				switch (comType) {
				case 13:
					loadAggSwitch(dbPst, (PdAggSwitchStats) pd, iTimeId);
					break;
				case 14:
					loadSmpFcPort(dbPst, (PdSmpFcPortStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			// XIV codes 18 and 19 have loaders only at level 0; the summary table below has no
			// entry for them.
			case 7:
				switch (comType) {
				case 1:
					loadAggXivSys(dbPst, (PdAggXivSysStats) pd, iTimeId);
					break;
				case 2:
					loadAggXivPort(dbPst, (PdAggXivPortStats) pd, iTimeId, hasDevId);
					break;
				case 4:
					loadAggXivHost(dbPst, (PdAggXivHostStats) pd, iTimeId, hasDevId);
					break;
				case 7:
					loadAggXivPool(dbPst, (PdAggXivPoolStats) pd, iTimeId, hasDevId);
					break;
				case 12:
					loadAggXivVol(dbPst, (PdAggXivVolStats) pd, iTimeId, hasDevId);
					break;
				case 15:
					loadAggXivMod(dbPst, (PdAggXivModStats) pd, iTimeId, hasDevId);
					break;
				case 18:
					loadSmpXivVol(dbPst, (PdSmpXivVolStats) pd, iTimeId, hasDevId);
					break;
				case 19:
					loadSmpXivPort(dbPst, (PdSmpXivPortStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			// Device type 10 uses negative component codes: -1 cluster, -2 node, -3 filesystem, -4
			// pool.
			case 10:
				switch (comType) {
				case -4:
					loadSmpSonasPool(dbPst, (PdSmpSonasPoolStats) pd, iTimeId, hasDevId);
					break;
				case -3:
					loadSmpSonasFilesystem(dbPst, (PdSmpSonasFilesystemStats) pd, iTimeId, hasDevId);
					break;
				case -2:
					loadSmpSonasNode(dbPst, (PdSmpSonasNodeStats) pd, iTimeId, hasDevId);
					break;
				case -1:
					loadSmpSonasCluster(dbPst, (PdSmpSonasClusterStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			break;
		// At the summary level, device types 1, 2 and 3 share one table, so a type 1 volume is
		// bound by loadSumVol like the others.
		case 1:
			switch (devType) {
			case 1:
			case 2:
			case 3:
				switch (comType) {
				case 1:
					loadSumSys(dbPst, (PdSumSystemStats) pd, iTimeId);
					break;
				case 2:
					loadSumPort(dbPst, (PdSumPortStats) pd, iTimeId, hasDevId);
					break;
				case 3:
					loadSumContr(dbPst, (PdSumContrStats) pd, iTimeId, hasDevId);
					break;
				case 4:
					loadSumHost(dbPst, (PdSumHostStats) pd, iTimeId, hasDevId);
					break;
				case 7:
					loadSumPool(dbPst, (PdSumPoolStats) pd, iTimeId, hasDevId);
					break;
				case 8:
					loadSumDa(dbPst, (PdSumDaStats) pd, iTimeId, hasDevId);
					break;
				case 9:
					loadSumRank(dbPst, (PdSumRankStats) pd, iTimeId, hasDevId);
					break;
				case 10:
					loadSumArray(dbPst, (PdSumArrayStats) pd, iTimeId, hasDevId);
					break;
				case 12:
					loadSumVol(dbPst, (PdSumVolStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			// The device type 4 summary table has no entries for the per-sample codes 16 to 21
			// that level 0 handles.
			case 4:
				switch (comType) {
				case 1:
					loadSumSvcSys(dbPst, (PdSumSvcSysStats) pd, iTimeId);
					break;
				case 2:
					loadSumSvcPort(dbPst, (PdSumSvcPortStats) pd, iTimeId, hasDevId);
					break;
				case 4:
					loadSumSvcHost(dbPst, (PdSumSvcHostStats) pd, iTimeId, hasDevId);
					break;
				case 5:
					loadSumIog(dbPst, (PdSumIogStats) pd, iTimeId, hasDevId);
					break;
				case 7:
					loadSumMdg(dbPst, (PdSumMdgStats) pd, iTimeId, hasDevId);
					break;
				case 11:
					loadSumMdisk(dbPst, (PdSumMdiskStats) pd, iTimeId, hasDevId);
					break;
				case 12:
					loadSumVdisk(dbPst, (PdSumVdiskStats) pd, iTimeId, hasDevId);
					break;
				case 15:
					loadSumNode(dbPst, (PdSumNodeStats) pd, iTimeId, hasDevId);
					break;
				case 20:
					loadSumLdisk(dbPst, (PdSumLdiskStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			case 5:
				// At the summary level device type 5 again delegates to the same BspPerfStatsUtils
				// method.
				BspPerfStatsUtils.loadBspData(dbPst,pd,iTimeId,hasDevId);
				break;
			case 6:
				switch (comType) {
				case 13:
					loadSumSwitch(dbPst, (PdSumSwitchStats) pd, iTimeId);
					break;
				case 14:
					loadSumFcPort(dbPst, (PdSumFcPortStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			case 7:
				switch (comType) {
				case 1:
					loadSumXivSys(dbPst, (PdSumXivSysStats) pd, iTimeId);
					break;
				case 2:
					loadSumXivPort(dbPst, (PdSumXivPortStats) pd, iTimeId, hasDevId);
					break;
				case 4:
					loadSumXivHost(dbPst, (PdSumXivHostStats) pd, iTimeId, hasDevId);
					break;
				case 7:
					loadSumXivPool(dbPst, (PdSumXivPoolStats) pd, iTimeId, hasDevId);
					break;
				case 12:
					loadSumXivVol(dbPst, (PdSumXivVolStats) pd, iTimeId, hasDevId);
					break;
				case 15:
					loadSumXivMod(dbPst, (PdSumXivModStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			case 10:
				switch (comType) {
				case -4:
					loadSumSonasPool(dbPst, (PdSumSonasPoolStats) pd, iTimeId, hasDevId);
					break;
				case -3:
					loadSumSonasFilesystem(dbPst, (PdSumSonasFilesystemStats) pd, iTimeId, hasDevId);
					break;
				case -2:
					loadSumSonasNode(dbPst, (PdSumSonasNodeStats) pd, iTimeId, hasDevId);
					break;
				case -1:
					loadSumSonasCluster(dbPst, (PdSumSonasClusterStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Binds one threshold exception to eleven fixed parameter indexes rather than a counter. The
	 * order is time id, component id, threshold type, interval length, metric value, boundary
	 * type, four limit values as doubles, and the alert log id.
	 */
	public static void loadExcData(DBPreparedStatement dbPSt,
			MdThresholdException mteObj, int iTimeId) throws SQLException 
	{
        dbPSt.setInt(1, iTimeId);
        dbPSt.setInt(2, mteObj.getCompId());
        dbPSt.setShort(3, mteObj.getThreshType());
        dbPSt.setInt(4, mteObj.getIntervalLength());
        // The metric value is bound as a string, not a number, so the statement's fifth column
        // must accept text.
        dbPSt.setString(5, mteObj.getMetricValue());
        dbPSt.setShort(6, mteObj.getBoundaryType());
        // The four limits follow in critical-stress, warning-stress, warning-idle, critical-idle
        // order.
        dbPSt.setDouble(7, mteObj.getCriticalStress());
        dbPSt.setDouble(8, mteObj.getWarnStress());
        dbPSt.setDouble(9, mteObj.getWarnIdle());
        dbPSt.setDouble(10, mteObj.getCritIdle());
        dbPSt.setInt(11, mteObj.getAlertLogId());
	}
}
