package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

/**
 * Binds one row of summary performance statistics per component type onto a prepared statement.
 * Each loader fills parameters strictly by position, so the order of set calls must match the
 * column order of the statement it is used with.
 */
public class PdPerfDataLoad {
    /**
     * Binds a rank summary row. The hasDevId flag must agree with whether the statement has a
     * device key column, because it shifts every later parameter index by one.
     */
    private static void loadSumRank(DBPreparedStatement dbPSt, PdSumRankStats pd, int iTimeId, boolean hasDevId) 
        throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);
        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        // The device key sits right after the component key only when requested; with hasDevId
        // false, interval length becomes parameter 4 instead of 5.
        if (hasDevId) {
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
        }

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        // A sample time of 0 is stored as 1, so the column never holds zero.
        dbPSt.setShort(i++, (pd.getSmpTime()==0 ? (short)1 : pd.getSmpTime()));
        // The narrowing cast keeps only the low 16 bits, so sample counts above 32767 wrap to
        // negative values.
        dbPSt.setShort(i++, (short)pd.getNumOfSamples());
        
        dbPSt.setDouble(i++, pd.getReadIos());
        dbPSt.setDouble(i++, pd.getWriteIos());
        // KB counts are divided by 128 before binding; for example 256 KB is stored as 2.0.
        dbPSt.setDouble(i++, pd.getReadKb()/128.0);
        dbPSt.setDouble(i++, pd.getWriteKb()/128.0);
        // Times are divided by 16 before binding; for example 48 is stored as 3.0.
        dbPSt.setDouble(i++, pd.getReadTime()/16.0);
        dbPSt.setDouble(i++, pd.getWriteTime()/16.0);
    }

    /**
     * Binds an array summary row; same key and header layout as the rank loader, followed by the
     * volume count and the array and cache counters.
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

        // Fraction to hundredths of a percent, rounded half up: 0.4567 gives 45.67 + 0.5,
        // truncated by the cast to 46. Any negative input becomes the -1 marker.
        dbPSt.setShort(i++, (short)(((pd.getMUPerc()<0.0)?-1:pd.getMUPerc()*100.0+0.5)));

        // Unavailable or negative readings are both stored as -1, so -1 means "no value" in these
        // four columns; otherwise KB is divided by 128 and time by 16.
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
     * Binds a volume summary row; the cache counters mirror the array loader but the volume
     * utilization comes last.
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

        // Unlike the array loader, only the availability flag is checked here; a negative reading
        // is divided like any other, so -256 is stored as -2.0 rather than -1.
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
       
        // Same rounding as the array utilization: 0.125 gives 12.5 + 0.5, stored as 13; negative
        // values become -1.
        dbPSt.setShort(i++, (short)(((pd.getVolUtil()<0.0)?-1:pd.getVolUtil()*100.0+0.5)));
    }

    /**
     * Binds a port summary row: FB, CKD and PPRC traffic groups, then utilization, bandwidth, link
     * error counters and CPU utilization.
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
        
        // Utilization is scaled by 100 without the +0.5 used for bandwidth, so the cast truncates:
        // 0.4567 is stored as 45, not 46. Negative values become -1.
        dbPSt.setShort(i++, (short)((pd.getSendUtil()<0.0)?-1:pd.getSendUtil()*100.0));
        dbPSt.setShort(i++, (short)((pd.getRecvUtil()<0.0)?-1:pd.getRecvUtil()*100.0));

        // Bandwidth is rounded half up: 0.4567 is stored as 46. Negative values become -1.
        dbPSt.setShort(i++, (short)(((pd.getSendBandwidth()<0.0)?-1:pd.getSendBandwidth()*100.0+0.5)));
        dbPSt.setShort(i++, (short)(((pd.getRecvBandwidth()<0.0)?-1:pd.getRecvBandwidth()*100.0+0.5)));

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

        // CPU utilization is cast as is, with no scaling; the fractional part is dropped.
        dbPSt.setShort(i++, (short)pd.getCpuUtil());
    }

    /**
     * Binds an I/O group summary row. None of the KB or time values here are divided by 128 or 16;
     * they are bound as supplied.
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
        // Only positive values are scaled and rounded, 0.4567 giving 46. Zero and negatives are
        // cast directly, so 0 stays 0 and -1.0 stays -1, while -0.5 truncates to 0.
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
        // Peak read and write times are bound as integers, unlike the other time columns.
        dbPSt.setInt(i++, pd.getPeakReadTime());
        dbPSt.setInt(i++, pd.getPeakWriteTime());
 
        dbPSt.setDouble(i++, pd.getGmWriteIos());
        dbPSt.setDouble(i++, pd.getGmOlapIos());
        dbPSt.setDouble(i++, pd.getGmWriteTime());
      
        // Cache sizes are bound as long, so they are not limited to the int range.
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

}
