package com.ibm.tpc.server.guireq.topology.views;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Extends the level-one viewer with storage-pool lookup for a subsystem, picking one of several
 * pool queries by subsystem kind and type.
 */
public class ViewerSubsystemL2 extends ViewerSubsystemL1 {

    protected static String className = ViewerSubsystemL2.class.getName();

    private static boolean debug = false;

    /*
     * Get the subsystem's storage pools
     */
    public void getPoolsFromSubsystem(
            Connection con,
            GraphModel model,
            HashMap entityMap,
            int subsystemId,
            Boolean isVirtualizer,
            boolean includePerformance,
            GraphSubsystem gSubsystem,
            Integer snapshot)
            throws SQLException {
        String methodName = "getPoolsFromSubsystem";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "");
        }

        // Start time for the debug timing printed after getPools returns. It is only used when
        // debug is true.
        long init = System.currentTimeMillis();
        if (debug) {
            System.out.println("pools from subsystem...");
        }

        String stype = gSubsystem.getType();
        String query = null;
        // Kept apart from includePerformance so that a fallback query never has its result read
        // for performance columns. Every branch that does not build a statistics query clears it.
        boolean queryIncludePerformance = includePerformance;
        boolean checkLocalBackend = false;
        boolean isVirtual = false;
        // The statistics queries apply only when performance is requested and snapshot equals
        // INVALID_SNAPSHOT_ID. A null snapshot or any real snapshot id always uses the plain
        // snapshot-aware query.
        if (isVirtualizer != null && isVirtualizer.booleanValue()) {
            isVirtual = true;
            // Only SVC and the two Storwize types get the virtualizer statistics query. Any other
            // virtualizer type drops to the plain virtualizer query even when performance was
            // asked for.
            if (includePerformance
                    && snapshot != null
                    && snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)
                    && ("SVC".equals(stype)
                            || "Storwize V7000".equals(stype)
                            || "Storwize V7000U".equals(stype))) { // virt svc

                int dev = 4;
                // Sizes are scaled by 512 and cast to BIGINT. For example, a CAPACITY of 2048
                // yields 1,048,576. REMAINING_MANAGED_SPACE is the one size left uncast.
                // NUMBER_OF_STORAGE_VOLUMES falls back to the counted value when the stored count
                // is null or 0. PERF_STATUS is the largest exception grade for the pool: 2 when
                // any BOUND_TYPE is 1 or 4, 1 for other bound types, 0 when BOUND_TYPE is null,
                // and 0 when the pool has no exceptions at all.
                query = getQuery(
                        getMetrics(con, dev, 7),
                        "SELECT   distinct    CASE WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != '' THEN T_RES_STORAGE_POOL.DISPLAY_NAME   \t\tWHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4))  END DISPLAY_NAME, T_RES_STORAGE_POOL.POOL_ID POOL_ID, CAST((T_RES_STORAGE_POOL.CAPACITY*512) AS BIGINT) TOTAL_MANAGED_SPACE, (T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*512) REMAINING_MANAGED_SPACE, CAST((T_RES_STORAGE_POOL.CONFIGURED_SPACE*512) AS BIGINT) CONFIGURED_SPACE, CAST((T_RES_STORAGE_POOL.FREE_SPACE*512) AS BIGINT) FREE_SPACE, T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL, T_RES_STORAGE_POOL.SUBSYSTEM_ID SUBSYSTEM_ID, T_RES_STORAGE_POOL.NUMBER_OF_BACKEND_VOLUMES NUMBER_OF_BACKEND_VOLUMES, CASE WHEN T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES IS NULL      THEN POOL2DISK.NUMBER_OF_STORAGE_VOLUMES      WHEN T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES = 0      THEN POOL2DISK.NUMBER_OF_STORAGE_VOLUMES      ELSE T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES END NUMBER_OF_STORAGE_VOLUMES, T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL, T_RES_STORAGE_POOL.FORMAT FORMAT, T_RES_STORAGE_POOL.DETECTABLE DETECTABLE, POOL2DISK.TOTAL_DISKS TOTAL_DISKS, T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL, T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE, T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_POOL.IS_ENCRYPTED   IS_ENCRYPTED, T_RES_STORAGE_POOL.THEORETICAL_IO_CAPABILITY THEORETICAL_IO_CAPABILITY,    T_RES_STORAGE_SUBSYSTEM.TYPE, \tCASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS   ",
                        "FROM    T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM, \tT_RES_STORAGE_POOL left outer join (SELECT  \tS.TIME_ID, \tS.ELEMENT_ID, \tS.NUM_MDISKS, \tS.INTERVAL_LEN, \tS.NUM_VDISKS, \tS.MDSK_READ_IO, \tS.MDSK_WRITE_IO, \tS.MDSK_READ_KB, \tS.MDSK_WRITE_KB, \tS.MDSK_READ_E_TIME, \tS.MDSK_WRITE_E_TIME, \tS.MDSK_READ_Q_TIME, \tS.MDSK_WRITE_Q_TIME,\tS.VDSK_READ_IO, \tS.VDSK_WRITE_IO, \tS.VDSK_READ_KB, \tS.VDSK_WRITE_KB, \tS.VDSK_READ_TIME, \tS.VDSK_WRITE_TIME FROM \tT_RES_STORAGE_POOL, \t(SELECT           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         POOL.POOL_ID POOL_ID     FROM           T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK_GROUP S,         T_RES_STORAGE_POOL POOL     WHERE       TS.COMP_TYPE = 7 and       TS.SUMM_TYPE = 1 and           TS.TIME_ID = S.TIME_ID and           S.ELEMENT_ID = POOL.POOL_ID       GROUP BY POOL.POOL_ID)  TS2POOL,     T_PRF_TIMEINDEX TS,     T_PRF_SVC_MDISK_GROUP S WHERE    TS2POOL.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and \tTS.COMP_TYPE = 7  and \tTS.SUMM_TYPE = 1 and  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2POOL.POOL_ID) S on \tT_RES_STORAGE_POOL.POOL_ID = S.ELEMENT_ID    left outer join \t(SELECT distinct    \tCOUNT(EXTENT.STORAGE_EXTENT_ID) TOTAL_DISKS,    VOLUME2POOL.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES,    POOL.POOL_ID POOL_ID \tFROM    \t\tT_RES_STORAGE_EXTENT EXTENT,     \tT_RES_STORAGE_POOL POOL,    (SELECT distinct            COUNT(VOLUME.SVID) NUMBER_OF_STORAGE_VOLUMES,            POOL.POOL_ID POOL_ID    FROM T_RES_STORAGE_POOL  POOL, T_RES_STORAGE_VOLUME VOLUME \tWHERE       VOLUME.POOL_ID = POOL.POOL_ID      GROUP BY POOL.POOL_ID ) VOLUME2POOL    WHERE      EXTENT.POOL_ID = POOL.POOL_ID      AND VOLUME2POOL.POOL_ID = POOL.POOL_ID    GROUP BY POOL.POOL_ID,      VOLUME2POOL.NUMBER_OF_STORAGE_VOLUMES\t) POOL2DISK on \t T_RES_STORAGE_POOL.POOL_ID = POOL2DISK.POOL_ID left outer join    (   SELECT           EXC.COMP_ID,           TIMEINDEX.DEV_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.COMP_TYPE = 7 and           TIMEINDEX.SUMM_TYPE = 1        GROUP BY           EXC.COMP_ID,           TIMEINDEX.DEV_ID     ) TMP2 on TMP2.COMP_ID=T_RES_STORAGE_POOL.POOL_ID and               TMP2.DEV_ID=T_RES_STORAGE_POOL.SUBSYSTEM_ID \tWHERE          T_RES_STORAGE_POOL.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID AND \t\tT_RES_STORAGE_POOL.SUBSYSTEM_ID = ? ",
                        false,
                        null);
            } else {
                // The plain virtualizer query is used here, so performance is turned off for
                // getPools and local back-end checking is turned on.
                queryIncludePerformance = false;
                query = SELECT_POOL_FROM_VIRTUALIZER(snapshot);
                checkLocalBackend = true;
            }
        } else if (includePerformance
                && snapshot != null
                && snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)
                && ("ESS".equals(stype) || "DS6000".equals(stype) || "DS8000".equals(stype))) {
            // non virt ess

            query =
                    "SELECT   distinct    CASE WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != '' THEN T_RES_STORAGE_POOL.DISPLAY_NAME   \t\tWHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4))  END DISPLAY_NAME, T_RES_STORAGE_POOL.POOL_ID POOL_ID, (T_RES_STORAGE_POOL.CAPACITY*cast(512 as decimal(20,0))) TOTAL_MANAGED_SPACE, (T_RES_STORAGE_POOL.CONFIGURED_SPACE*cast(512 as decimal(20,0))) CONFIGURED_SPACE, (T_RES_STORAGE_POOL.FREE_SPACE*cast(512 as decimal(20,0))) FREE_SPACE, (T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*cast(512 as decimal(20,0))) REMAINING_MANAGED_SPACE, T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL, POOL2DISK.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES, T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL, T_RES_STORAGE_POOL.FORMAT FORMAT, T_RES_STORAGE_POOL.DETECTABLE DETECTABLE, POOL2DISK.TOTAL_DISKS TOTAL_DISKS, T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL, T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE, T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_POOL.IS_ENCRYPTED   IS_ENCRYPTED ,    T_RES_STORAGE_SUBSYSTEM.TYPE, \tCASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END  PERF_STATUS   FROM       T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM, \tT_RES_STORAGE_POOL \tT_RES_STORAGE_POOL left outer join   (SELECT distinct  COUNT(DISTINCT DISK.PHYSICAL_VOLUME_ID) TOTAL_DISKS,  VOLUME2POOL.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES, POOL.POOL_ID POOL_ID  FROM  \tT_RES_PHYSICAL_VOLUME DISK, T_RES_STORAGE_EXTENT EXTENT,  \tT_RES_STORAGE_POOL POOL, T_RES_PHYSICALVOLUME2EXTENT DISK2EXTENT,     (SELECT distinct    \tCOUNT(VOLUME.SVID) NUMBER_OF_STORAGE_VOLUMES, \t\tPOOL.POOL_ID POOL_ID \tFROM \t\tT_RES_STORAGE_POOL POOL, T_RES_STORAGE_VOLUME VOLUME \tWHERE \t\tVOLUME.POOL_ID = POOL.POOL_ID \tGROUP BY POOL.POOL_ID) VOLUME2POOL WHERE  \tDISK.PHYSICAL_VOLUME_ID = DISK2EXTENT.PHYSICAL_VOLUME_ID and  \tDISK2EXTENT.STORAGE_EXTENT_ID = EXTENT.STORAGE_EXTENT_ID and  \tEXTENT.POOL_ID = POOL.POOL_ID and  \tVOLUME2POOL.POOL_ID = POOL.POOL_ID GROUP BY POOL.POOL_ID, VOLUME2POOL.NUMBER_OF_STORAGE_VOLUMES) POOL2DISK on      T_RES_STORAGE_POOL.POOL_ID = POOL2DISK.POOL_ID left outer join T_RES_STORAGE_EXTENT EXTENT on \tT_RES_STORAGE_POOL.POOL_ID = EXTENT.POOL_ID left outer join T_RES_DISK_GROUP GROUP on  \tEXTENT.STORAGE_EXTENT_ID = GROUP.STORAGE_EXTENT_ID left outer join     (   SELECT           EXC.COMP_ID,           TIMEINDEX.DEV_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.COMP_TYPE = 10 and           TIMEINDEX.SUMM_TYPE = 1        GROUP BY           EXC.COMP_ID,           TIMEINDEX.DEV_ID     ) TMP2 on TMP2.COMP_ID=T_RES_STORAGE_POOL.POOL_ID and               TMP2.DEV_ID=T_RES_STORAGE_POOL.SUBSYSTEM_ID WHERE      T_RES_STORAGE_POOL.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID AND \tT_RES_STORAGE_POOL.SUBSYSTEM_ID = ? ";
            // Only this branch traces its query text, at level 3, together with the subsystem id.
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(
                        3,
                        className,
                        methodName,
                        "SELECT_POOL_FROM_SUBSYSTEM_WITH_STATS using (subsystemId="
                                + subsystemId
                                + ")\n"
                                + query
                                + "\n");
            }

        } else { // non virtual
            // Same fallback as for virtualizers: the snapshot-aware query without statistics, with
            // local back-end checking turned on.
            queryIncludePerformance = false;
            query = SELECT_POOL_FROM_SUBSYSTEM(snapshot);
            checkLocalBackend = true;
        }
        // The query and the flags must agree. queryIncludePerformance is true only when one of the
        // two statistics queries was built, and in that case checkLocalBackend is false. isVirtual
        // is passed separately from the query choice, so an SVC that takes the fallback query is
        // still flagged as virtual.
        getPools(
                con,
                model,
                entityMap,
                query,
                subsystemId,
                true,
                queryIncludePerformance,
                snapshot,
                checkLocalBackend,
                isVirtual);

        if (debug) {
            System.out.println(
                    "pools from subsystem totalTime: " + (System.currentTimeMillis() - init) / 1000.0);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(className, methodName, "");
        }
    }
}
