package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

public class PdPerfDataLoad {

    /**
     * Binds one XIV host summary row into dbPSt. Only parameters are set here; executing the
     * statement or batching it is left to the caller. The placeholder count must equal the number
     * of binds below, and that number depends on hasDevId.
     */
    private static void loadSumXivHost(DBPreparedStatement dbPSt,
                                      PdSumXivHostStats pd, int iTimeId, boolean hasDevId)
    throws SQLException
    {
        int i = 1;

        boolean bRW = pd.hasReadWrite();
        boolean bSSD = pd.hasSsdStats();

        // Parameters are bound by position through the running index i. The order here must match
        // the column order of the prepared statement exactly, including the optional device-key
        // column. Inserting or removing a bind shifts every later parameter.
        dbPSt.setInt(i++,            iTimeId);
        dbPSt.setInt(i++,            pd.getCompId().getDeviceId().getSnapshotId());
        // The device key is bound only when the statement has that column. When hasDevId is false,
        // every later parameter index is one lower.
        if (hasDevId)
            dbPSt.setInt(i++,        pd.getCompId().getDeviceId().getDeviceKey());
        dbPSt.setInt(i++,            pd.getCompId().getCompKey());
        dbPSt.setInt(i++,            pd.getIntervalLen());
        dbPSt.setShort(i++,          pd.getZone());
        // A sample time of 0 is stored as 1, so the column never holds 0. The same rule is applied
        // in every loader in this class.
        dbPSt.setShort(i++,          (pd.getSmpTime()==0?1:(short)pd.getSmpTime()));
        dbPSt.setShort(i++,          (short)pd.getNumOfSamples());
        dbPSt.setInt(i++,            pd.getNumVols());
        // When read and write counts are split, the read and write values fill separate columns.
        // Otherwise the total goes into the read column, so that column's meaning depends on the
        // hasReadWrite flag.
        dbPSt.setDouble(i++,         (bRW?pd.getReadIos():pd.getTotalIos()));
        // Without read/write detail the write-side columns get -1.0, while the read-side columns
        // get the totals. Code that reads these rows must treat -1 as "not split" rather than as
        // zero.
        dbPSt.setDouble(i++,         (bRW?pd.getWriteIos():-1.0));
        dbPSt.setDouble(i++,         (bRW?pd.getReadHits():-1.0));
        dbPSt.setDouble(i++,         (bRW?pd.getWriteHits():-1.0));
        dbPSt.setDouble(i++,         (bRW?pd.getReadKb():pd.getTotalKb()));
        dbPSt.setDouble(i++,         (bRW?pd.getWriteKb():-1.0));
        dbPSt.setDouble(i++,         (bRW?pd.getReadTime():pd.getTotalTime()));
        dbPSt.setDouble(i++,         (bRW?pd.getWriteTime():-1.0));
        // Each percentage is stored as a short in hundredths. A ratio of 0.4567 becomes
        // (short)(45.67 + 0.5) = 46. Adding 0.5 before the cast rounds non-negative values to the
        // nearest unit, since the cast truncates toward zero. A negative result from the percent
        // getter is stored as -1 instead.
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
        // These block and service-time groups follow the same rule as the I/O percentages: each
        // value is scaled by 100 and rounded into a short, with -1 used when the getter returns a
        // negative value.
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
        // Unlike the percentage columns above, this guard tests the raw bucket value rather than
        // the result of getIOPercent, so a negative getIOPercent result on a non-negative bucket
        // is still scaled and stored instead of becoming -1. The same pattern holds for every SSD
        // bucket through the last service-time one.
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
     * Binds one XIV port summary row into dbPSt. It uses the same positional and hasDevId rules as
     * loadSumXivHost.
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
        dbPSt.setShort(i++,          (pd.getSmpTime()==0?1:(short)pd.getSmpTime()));
        dbPSt.setShort(i++,          (short)pd.getNumOfSamples());
        dbPSt.setDouble(i++,         pd.getReadIos());
        dbPSt.setDouble(i++,         pd.getWriteIos());
        // Block counts are halved before storing. For example, 2048 blocks are stored as 1024.0,
        // which matches a KB value if a block is 512 bytes. The division uses a double, so odd
        // counts keep their .5.
        dbPSt.setDouble(i++,         pd.getReadBlocks()/2.0);
        dbPSt.setDouble(i++,         pd.getWriteBlocks()/2.0);
        dbPSt.setDouble(i++,         pd.getReadTime());
        dbPSt.setDouble(i++,         pd.getWriteTime());
        // Send and receive bandwidth use the same rule as the host percentages: hundredths rounded
        // into a short, or -1 when the value is negative.
        dbPSt.setShort(i++,          (short)(pd.getSendBNDWPerc()<0?-1.0:pd.getSendBNDWPerc()*100+0.5));
        dbPSt.setShort(i++,          (short)(pd.getRecvBNDWPerc()<0?-1.0:pd.getRecvBNDWPerc()*100+0.5));
    }

    /**
     * Binds one SONAS cluster summary row. The first eight parameters follow the same layout and
     * rules as the XIV loaders; the rest are raw long counters and latencies, stored without
     * scaling.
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
        dbPSt.setShort(i++,          (pd.getSmpTime()==0?1:(short)pd.getSmpTime()));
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
     * Binds one SONAS node summary row with the same leading key and interval parameters as the
     * other loaders. CPU and memory figures are passed through unchanged as longs.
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
        dbPSt.setShort(i++,          (pd.getSmpTime()==0?1:(short)pd.getSmpTime()));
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
}
