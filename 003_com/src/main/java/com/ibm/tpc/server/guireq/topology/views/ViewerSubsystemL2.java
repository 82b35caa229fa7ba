/*
 * Builds the second-level topology graph of one storage subsystem: getView parses the focus id,
 * loads the subsystem, then fills a GraphModel with pools, volumes, file cluster objects, disks or
 * extents, hosts, host disks, ports, switches, SANs and, on request, zones. Query text comes from
 * the constants and builder methods here, which splice in snapshot table names and fragments from
 * ViewerCRCommon; statistics variants run only when the snapshot equals
 * ViewerConstants.INVALID_SNAPSHOT_ID. One HashMap keyed like "storagepool:5" is shared by all
 * loaders of a request, suppressing duplicate rows and supplying relationship endpoints, so pools
 * must load before volumes and disks, and volumes before host disks.
 */
package com.ibm.tpc.server.guireq.topology.views;

import static com.ibm.tpc.server.guireq.topology.views.ViewerSanL1.getFirstCopyForSVID;
import static com.ibm.tpc.server.guireq.topology.views.ViewerSanL1.getTieringInfo;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphVDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2DiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskGroupPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2MDiskGroupPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2PoolPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2MDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.syrerio.itsrm.common.Constants;
import java.util.HashSet;
import java.util.Vector;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2Export;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2Fileset;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphExport;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFileset;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2Export;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2Fileset;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Cluster;
import com.ibm.tpc.gui.topo.model.GraphModelSubsystemL2;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2Filepool;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2NSD;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2Node;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool2NSD;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2NSD;
import com.ibm.tpc.gui.topo.model.bean.GraphNSD;
import com.ibm.tpc.gui.topo.model.bean.GraphNode;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import java.sql.Timestamp;

/**
 * Declares the class name and debug flag, plus the SQL query text constants for storage pool
 * and managed disk views with performance statistics.
 */
public class ViewerSubsystemL2 extends ViewerSubsystemL1
{
  /**
   * Used as the class argument of every TraceLogger entry, exit, message and exception call in
   * this class, including the static helpers getPools, getVolumePerformance and
   * getSubsystemPortAndPerformance, so trace output from all of them is grouped under this class
   * name.
   */
  protected static String className = ViewerSubsystemL2.class.getName();
  /**
   * When true, each loader prints a start line and its elapsed time to standard output; the time
   * is (now - init) / 1000.0, so a loader that ran 2350 ms prints 2.35. The field starts false, so
   * these prints are skipped unless it is changed.
   */
  private static boolean debug = false;
  /**
   * Pool query with a health column, also written out inline in getPoolsFromSubsystem for three
   * non-virtual types. POOL2DISK counts distinct physical volumes behind each pool's extents and
   * carries its volume count. In TMP2 each exception row scores 0 when BOUND_TYPE is NULL, 2 when
   * it is 1 or 4, and 1 otherwise; MAX per pool and device keeps the worst, so scores 1 and 2 give
   * 2, and a pool with no exception rows gets PERF_STATUS 0 from the outer CASE. Space columns are
   * multiplied by a decimal 512. The single placeholder is the subsystem id.
   */
  public static final String SELECT_POOL_FROM_SUBSYSTEM_WITH_STATS =
	  "SELECT   distinct    CASE WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != '' THEN T_RES_STORAGE_POOL.DISPLAY_NAME   \t" +
		"\tWHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4))  END DISPLAY_NAME, " +
		"T_RES_STORAGE_POOL.POOL_ID POOL_ID, (T_RES_STORAGE_POOL.CAPACITY*cast(512 as decimal(20,0))) TOTAL_MANAGED_SPACE, (T_RES_STORAGE_POOL.CONFIGURED_SPACE*cast(512 as decimal(20,0))) CONFIGURED_SPACE, (T_RES_STORAGE_POOL.FREE_SPACE*cast(512 as decimal(20,0))) FREE_SPACE, (T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*cast(512 as decimal(20,0))) REMAINING_MANAGED_SPACE, " +
		"T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL, POOL2DISK.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES, T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL, T_RES_STORAGE_POOL.FORMAT FORMAT, T_RES_STORAGE_POOL.DETECTABLE DETECTABLE, POOL2DISK.TOTAL_DISKS TOTAL_DISKS, T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL, T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE, T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_POOL.IS_ENCRYPTED   IS_ENCRYPTED ,    T_RES_STORAGE_SUBSYSTEM.TYPE, \t" +
		"CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END " + " PERF_STATUS  "+
		" FROM       " +
		"T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM, \t" +
		"T_RES_STORAGE_POOL \t" +
		"T_RES_STORAGE_POOL left outer join   " +
		"(SELECT distinct  COUNT(DISTINCT DISK.PHYSICAL_VOLUME_ID) TOTAL_DISKS,  VOLUME2POOL.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES, POOL.POOL_ID POOL_ID  " +
		"FROM  " +
		"\tT_RES_PHYSICAL_VOLUME DISK, T_RES_STORAGE_EXTENT EXTENT,  " +
		"\tT_RES_STORAGE_POOL POOL, T_RES_PHYSICALVOLUME2EXTENT DISK2EXTENT,    " +
		" (SELECT distinct    " +
		"\tCOUNT(VOLUME.SVID) NUMBER_OF_STORAGE_VOLUMES, " +
		"\t\tPOOL.POOL_ID POOL_ID " +
		"\tFROM " +
		"\t\tT_RES_STORAGE_POOL POOL, T_RES_STORAGE_VOLUME VOLUME " +
		"\tWHERE " +
		"\t\tVOLUME.POOL_ID = POOL.POOL_ID " +
		"\tGROUP BY POOL.POOL_ID) VOLUME2POOL WHERE  " +
		"\tDISK.PHYSICAL_VOLUME_ID = DISK2EXTENT.PHYSICAL_VOLUME_ID and  " +
		"\tDISK2EXTENT.STORAGE_EXTENT_ID = EXTENT.STORAGE_EXTENT_ID and  " +
		"\tEXTENT.POOL_ID = POOL.POOL_ID and  " +
		"\tVOLUME2POOL.POOL_ID = POOL.POOL_ID GROUP BY POOL.POOL_ID, VOLUME2POOL.NUMBER_OF_STORAGE_VOLUMES) POOL2DISK on  " +
		"    T_RES_STORAGE_POOL.POOL_ID = POOL2DISK.POOL_ID left outer join T_RES_STORAGE_EXTENT EXTENT on \tT_RES_STORAGE_POOL.POOL_ID = EXTENT.POOL_ID left outer join T_RES_DISK_GROUP GROUP on  \tEXTENT.STORAGE_EXTENT_ID = GROUP.STORAGE_EXTENT_ID "
	+ "left outer join "
	+ "    ( "
	+ "  SELECT " + "          EXC.COMP_ID, " + "          TIMEINDEX.DEV_ID, "
	+ "          MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 "
	+ "                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 "
	+ "                    ELSE 1 END) STATUS "
	+ "       FROM " + "          T_PRF_EXCEPTION EXC, "
	+ "          T_PRF_TIMEINDEX TIMEINDEX "
	+ "       WHERE " + "          EXC.TIME_ID=TIMEINDEX.TIME_ID and "
	+ "          TIMEINDEX.COMP_TYPE = 10 and "
	+ "          TIMEINDEX.SUMM_TYPE = 1 "
	+ "       GROUP BY " + "          EXC.COMP_ID, " + "          TIMEINDEX.DEV_ID "
	+ "    ) TMP2 on TMP2.COMP_ID=T_RES_STORAGE_POOL.POOL_ID and "
	+ "              TMP2.DEV_ID=T_RES_STORAGE_POOL.SUBSYSTEM_ID "
	+	"WHERE      " +
		"T_RES_STORAGE_POOL.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID AND " +
		"\tT_RES_STORAGE_POOL.SUBSYSTEM_ID = ? ";

   /**
    * Select list only of the statistics pool query for virtualizers; it ends at PERF_STATUS and
    * must be followed by SELECT_POOL_FROM_SVC_WITH_STATS_POST, which defines POOL2DISK and TMP2.
    * Space columns are block counts times 512 cast to BIGINT, so 2,000,000 blocks become
    * 1,024,000,000 bytes. NUMBER_OF_STORAGE_VOLUMES keeps the pool's own column unless it is NULL
    * or 0, then uses the POOL2DISK count: a stored 0 with seven matching volumes reports 7.
    */
   public static final String SELECT_POOL_FROM_SVC_WITH_STATS_PRE =
    "SELECT   distinct " +
    "   CASE WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != '' " +
    "THEN T_RES_STORAGE_POOL.DISPLAY_NAME   " +
    "\t\tWHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4))  END DISPLAY_NAME, " +
    "T_RES_STORAGE_POOL.POOL_ID POOL_ID, " +
    "CAST((T_RES_STORAGE_POOL.CAPACITY*512) AS BIGINT) TOTAL_MANAGED_SPACE, " +
    "(T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*512) REMAINING_MANAGED_SPACE, " +
    "CAST((T_RES_STORAGE_POOL.CONFIGURED_SPACE*512) AS BIGINT) CONFIGURED_SPACE, " +
    "CAST((T_RES_STORAGE_POOL.FREE_SPACE*512) AS BIGINT) FREE_SPACE, " +
    "T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL, " +
    "T_RES_STORAGE_POOL.SUBSYSTEM_ID SUBSYSTEM_ID, " +
    "T_RES_STORAGE_POOL.NUMBER_OF_BACKEND_VOLUMES NUMBER_OF_BACKEND_VOLUMES, " +
    "CASE WHEN T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES IS NULL " +
    "     THEN POOL2DISK.NUMBER_OF_STORAGE_VOLUMES " +
    "     WHEN T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES = 0 " +
    "     THEN POOL2DISK.NUMBER_OF_STORAGE_VOLUMES " +
    "     ELSE T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES END NUMBER_OF_STORAGE_VOLUMES, "+
    "T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL, " +
    "T_RES_STORAGE_POOL.FORMAT FORMAT, " +
    "T_RES_STORAGE_POOL.DETECTABLE DETECTABLE, " +
    "POOL2DISK.TOTAL_DISKS TOTAL_DISKS, " +
    "T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
    "T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
    "T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS, " +
    "T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL, " +
    "T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE, " +
    "T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1, " +
    "T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2, " +
    "T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3, " +
    "T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
    "T_RES_STORAGE_POOL.IS_ENCRYPTED   IS_ENCRYPTED, " +
    "T_RES_STORAGE_POOL.THEORETICAL_IO_CAPABILITY THEORETICAL_IO_CAPABILITY," +
    "    T_RES_STORAGE_SUBSYSTEM.TYPE, " + "\tCASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS"+
    "   ";


    /**
     * Join fragment that attaches each pool's newest row of T_PRF_SVC_MDISK_GROUP as S; it starts
     * with left outer join, so it must follow the pool table in a FROM clause. TS2POOL takes, per
     * pool, the maximum of START_DATE_DEV + START_TIME_DEV*0.000001, and the outer WHERE keeps the
     * sample whose time index gives that same value. A time of 134500 adds 0.1345, so a later time
     * on the same date ranks higher, while a later date outranks every time below 1,000,000. Pools
     * without samples keep NULL S columns.
     */
    public static final String  SELECT_POOL_FROM_SVC_WITH_STATS_LEFT_OUTER_JOIN =
    "left outer join " +
    "(SELECT  " +
    "\tS.TIME_ID, " +
    "\tS.ELEMENT_ID, " +
    "\tS.NUM_MDISKS, " +
    "\tS.INTERVAL_LEN, " +
    "\tS.NUM_VDISKS, " +
    "\tS.MDSK_READ_IO, " +
    "\tS.MDSK_WRITE_IO, " +
    "\tS.MDSK_READ_KB, " +
    "\tS.MDSK_WRITE_KB, " +
    "\tS.MDSK_READ_E_TIME, " +
    "\tS.MDSK_WRITE_E_TIME, " +
    "\tS.MDSK_READ_Q_TIME, " +
    "\tS.MDSK_WRITE_Q_TIME," +
    "\tS.VDSK_READ_IO, " +
    "\tS.VDSK_WRITE_IO, " +
    "\tS.VDSK_READ_KB, " +
    "\tS.VDSK_WRITE_KB, " +
    "\tS.VDSK_READ_TIME, " +
    "\tS.VDSK_WRITE_TIME " +
    "FROM " +
    "\tT_RES_STORAGE_POOL, " +
    "\t(SELECT " +
    "          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
    "        POOL.POOL_ID POOL_ID " +
    "    FROM " +
    "          T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK_GROUP S, " +
    "        T_RES_STORAGE_POOL POOL " +
    "    WHERE " +
    "      TS.COMP_TYPE = 7 and " +
    "      TS.SUMM_TYPE = 1 and " +
    "          TS.TIME_ID = S.TIME_ID and " +
    "          S.ELEMENT_ID = POOL.POOL_ID " +
    "      GROUP BY POOL.POOL_ID)  TS2POOL, " +
    "    T_PRF_TIMEINDEX TS, " +
    "    T_PRF_SVC_MDISK_GROUP S " +
    "WHERE " +
    "   TS2POOL.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
    "\tTS.COMP_TYPE = 7  and " +
    "\tTS.SUMM_TYPE = 1 and  " +
    "\tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2POOL.POOL_ID) S on " +
    "\tT_RES_STORAGE_POOL.POOL_ID = S.ELEMENT_ID ";


    /**
     * FROM and WHERE half that completes SELECT_POOL_FROM_SVC_WITH_STATS_PRE; it repeats the
     * latest-sample join of the constant above, then adds POOL2DISK and TMP2. Here TOTAL_DISKS
     * counts storage extents in the pool rather than physical volumes, and POOL2DISK joins
     * VOLUME2POOL as an inner join, so a pool with extents but no volumes gets no POOL2DISK row
     * and its TOTAL_DISKS comes back NULL. TMP2 uses the same worst-exception scoring as the
     * subsystem pool query, with COMP_TYPE 7. The one placeholder is the subsystem id.
     */
    public static final String SELECT_POOL_FROM_SVC_WITH_STATS_POST =
    "FROM " +
    "   T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM, " +
    "\tT_RES_STORAGE_POOL left outer join (SELECT  " +
    "\tS.TIME_ID, " +
    "\tS.ELEMENT_ID, " +
    "\tS.NUM_MDISKS, " +
    "\tS.INTERVAL_LEN, " +
    "\tS.NUM_VDISKS, " +
    "\tS.MDSK_READ_IO, " +
    "\tS.MDSK_WRITE_IO, " +
    "\tS.MDSK_READ_KB, " +
    "\tS.MDSK_WRITE_KB, " +
    "\tS.MDSK_READ_E_TIME, " +
    "\tS.MDSK_WRITE_E_TIME, " +
    "\tS.MDSK_READ_Q_TIME, " +
    "\tS.MDSK_WRITE_Q_TIME," +
    "\tS.VDSK_READ_IO, " +
    "\tS.VDSK_WRITE_IO, " +
    "\tS.VDSK_READ_KB, " +
    "\tS.VDSK_WRITE_KB, " +
    "\tS.VDSK_READ_TIME, " +
    "\tS.VDSK_WRITE_TIME " +
    "FROM " +
    "\tT_RES_STORAGE_POOL, " +
    "\t(SELECT " +
    "          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
    "        POOL.POOL_ID POOL_ID " +
    "    FROM " +
    "          T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK_GROUP S, " +
    "        T_RES_STORAGE_POOL POOL " +
    "    WHERE " +
    "      TS.COMP_TYPE = 7 and " +
    "      TS.SUMM_TYPE = 1 and " +
    "          TS.TIME_ID = S.TIME_ID and " +
    "          S.ELEMENT_ID = POOL.POOL_ID " +
    "      GROUP BY POOL.POOL_ID)  TS2POOL, " +
    "    T_PRF_TIMEINDEX TS, " +
    "    T_PRF_SVC_MDISK_GROUP S " +
    "WHERE " +
    "   TS2POOL.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
    "\tTS.COMP_TYPE = 7  and " +
    "\tTS.SUMM_TYPE = 1 and  " +
    "\tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2POOL.POOL_ID) S on " +
    "\tT_RES_STORAGE_POOL.POOL_ID = S.ELEMENT_ID " +
    "   left outer join " +
    "\t(SELECT distinct    " +
    "\tCOUNT(EXTENT.STORAGE_EXTENT_ID) TOTAL_DISKS, " +
    "   VOLUME2POOL.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES, " +
    "   POOL.POOL_ID POOL_ID " +
    "\tFROM    " +
    "\t\tT_RES_STORAGE_EXTENT EXTENT,  " +
    "   \tT_RES_STORAGE_POOL POOL, " +
    "   (SELECT distinct " +
    "           COUNT(VOLUME.SVID) NUMBER_OF_STORAGE_VOLUMES, " +
    "           POOL.POOL_ID POOL_ID " +
    "   FROM T_RES_STORAGE_POOL  POOL, T_RES_STORAGE_VOLUME VOLUME " +
    "\tWHERE " +
    "      VOLUME.POOL_ID = POOL.POOL_ID " +
    "     GROUP BY POOL.POOL_ID ) VOLUME2POOL " +
    "   WHERE " +
    "     EXTENT.POOL_ID = POOL.POOL_ID " +
    "     AND VOLUME2POOL.POOL_ID = POOL.POOL_ID " +
    "   GROUP BY POOL.POOL_ID, " +
    "     VOLUME2POOL.NUMBER_OF_STORAGE_VOLUMES" +
    "\t) POOL2DISK on " +
    "\t T_RES_STORAGE_POOL.POOL_ID = POOL2DISK.POOL_ID " +
    "left outer join " +
    "   ( " +
    "  SELECT " +
    "          EXC.COMP_ID, " +
    "          TIMEINDEX.DEV_ID, " +
    "          MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +
    "                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +
    "                    ELSE 1 END) STATUS " +
    "       FROM " +
    "          T_PRF_EXCEPTION EXC, " +
    "          T_PRF_TIMEINDEX TIMEINDEX " +
    "       WHERE " +
    "          EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
    "          TIMEINDEX.COMP_TYPE = 7 and " +
    "          TIMEINDEX.SUMM_TYPE = 1 " +
    "       GROUP BY " +
    "          EXC.COMP_ID, " +
    "          TIMEINDEX.DEV_ID " +
    "    ) TMP2 on TMP2.COMP_ID=T_RES_STORAGE_POOL.POOL_ID and " +
    "              TMP2.DEV_ID=T_RES_STORAGE_POOL.SUBSYSTEM_ID " +
    "\tWHERE      " +
    "    T_RES_STORAGE_POOL.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID AND " +
    "\t\tT_RES_STORAGE_POOL.SUBSYSTEM_ID = ? ";

    /**
     * Select list of the statistics query for storage extents, to be followed by
     * SELECT_MDISK_FROM_SVC_WITH_STATS_POSTa and POSTb or by the one-piece POST. A blank or NULL
     * DISPLAY_NAME becomes '<xxx>-<serial>-<xxx>', so serial S9 yields '<xxx>-<S9>-<xxx>' and a
     * NULL serial yields '<xxx>-<xxx>'. DETECTABLE, CONSOLIDATED_STATUS, MODEL and VENDOR are
     * typed NULLs so the columns carry the same names as SELECT_ALLDISKS_FROM_VIRTUALIZER;
     * encryption and solid-state flags come from the physical volume joined in the FROM half.
     */
    public static final String SELECT_MDISK_FROM_SVC_WITH_STATS_PRE =
    "SELECT   distinct " +
    "     CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME " +
    "         ELSE'<'|| 'xxx' || '>' || CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || '-<' || 'xxx' || '>' " +
    "\t END DISPLAY_NAME, " +
    "   T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID, " +
    "   CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY, " +
    "   T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
    "   CAST(NULL as INTEGER) DETECTABLE, " +
    "   CAST(NULL as INTEGER) CONSOLIDATED_STATUS, " +
    "   T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER, " +
    "   CAST(NULL as CHAR) MODEL, " +
    "   CAST(NULL as CHAR)VENDOR, " +
    "   T_RES_STORAGE_EXTENT.IS_VIRTUAL  , " +
    "   T_RES_PHYSICAL_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
    "   T_RES_PHYSICAL_VOLUME.IS_ENCRYPTED IS_ENCRYPTED, " +
    "\tT_RES_PHYSICAL_VOLUME.IS_SOLID_STATE     ,"+
    "CASE " + " WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END "+
    "PERF_STATUS"+
    "   ";

    /**
     * First FROM part for the extent statistics query, without a WHERE. It attaches each extent's
     * newest T_PRF_SVC_MDISK sample through the same maximum date-plus-scaled-time match used for
     * pools, and a TMP2 status grouped by extent only, not by device. The physical volume is
     * reached through two left joins, so an extent without one still returns with NULL flags, and
     * an extent mapped to two physical volumes returns two rows, which the loader collapses
     * through its disk:id key check.
     */
    public static final String  SELECT_MDISK_FROM_SVC_WITH_STATS_POSTa  =
    "FROM    " +
    "\tT_RES_STORAGE_EXTENT left outer join (SELECT  " +
    "\tS.TIME_ID, " +
    "\tS.ELEMENT_ID, " +
    "\tS.NUM_NODES, " +
    "\tS.INTERVAL_LEN, " +
    "\tS.READ_IO, " +
    "\tS.WRITE_IO, " +
    "\tS.READ_KB, " +
    "\tS.WRITE_KB, " +
    "\tS.READ_Q_TIME, " +
    "\tS.WRITE_Q_TIME, " +
    "\tS.READ_E_TIME, " +
    "\tS.WRITE_E_TIME " +
    "FROM " +
    "\tT_RES_STORAGE_EXTENT, " +
    "\t(SELECT " +
    "          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
    "        EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID " +
    "    FROM " +
    "          T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK S, " +
    "        T_RES_STORAGE_EXTENT EXTENT " +
    "    WHERE " +
    "      TS.COMP_TYPE = 11 and " +
    "      TS.SUMM_TYPE = 1 and " +
    "          TS.TIME_ID = S.TIME_ID and " +
    "          S.ELEMENT_ID = EXTENT.STORAGE_EXTENT_ID " +
    "      GROUP BY EXTENT.STORAGE_EXTENT_ID)  TS2EXTENT, " +
    "    T_PRF_TIMEINDEX TS, " +
    "    T_PRF_SVC_MDISK S " +
    "WHERE " +
    "    TS2EXTENT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
    "\tTS.COMP_TYPE = 11  and " +
    "\tTS.SUMM_TYPE = 1 and  " +
    "\tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2EXTENT.STORAGE_EXTENT_ID) S on " +
    "\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = S.ELEMENT_ID "+
    "left outer join "+
    "   ( "+
    "  SELECT "+
    "          EXC.COMP_ID, "+
    "          MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 "+
    "                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 "+
    "                    ELSE 1 END) STATUS "+
    "       FROM "+
    "          T_PRF_EXCEPTION EXC, "+
    "          T_PRF_TIMEINDEX TIMEINDEX "+
    "       WHERE "+
    "          EXC.TIME_ID=TIMEINDEX.TIME_ID and "+
    "          TIMEINDEX.COMP_TYPE = 11 and "+
    "          TIMEINDEX.SUMM_TYPE = 1 "+
    "       GROUP BY "+
    "          EXC.COMP_ID "+
    "    ) TMP2 on TMP2.COMP_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID "+
    "left outer join "+
    "\tT_RES_PHYSICALVOLUME2EXTENT pv2e ON pv2e.STORAGE_EXTENT_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID "+
    "left outer join "+
    "\tT_RES_PHYSICAL_VOLUME T_RES_PHYSICAL_VOLUME ON T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = pv2e.PHYSICAL_VOLUME_ID ";

    /**
     * Closing WHERE for POSTa; its single placeholder is the subsystem id, and appending it
     * directly after POSTa gives the same clauses as SELECT_MDISK_FROM_SVC_WITH_STATS_POST.
     */
    public static final String SELECT_MDISK_FROM_SVC_WITH_STATS_POSTb =
    "\tWHERE   " +
    "\tT_RES_STORAGE_EXTENT.SUBSYSTEM_ID = ?";

	/**
	 * Select list of the volume query, matching the one written inline in getVolumeFromSubsystem;
	 * it has no FROM and must be joined with a FROM text. NATURAL_KEY joins NAME and NAME_FORMAT
	 * with '+', so name V1 with format 2 gives 'V1+2'. Capacity and used space are block counts
	 * times 512. A blank or NULL DISPLAY_NAME falls back to the SVID as text.
	 */
	public static final String SELECT_POOL2VOLUME_FROM_SUBSYSTEM_WITH_STATS_PRE =
		"SELECT"+
		"      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL"+
		"  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME"+
		" \t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR)"+
		" \t END DISPLAY_NAME, T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ";


	/**
	 * Complete volume statistics query with the metrics written out instead of obtained through
	 * getQuery. READ_XFER is READ_KB * 128 divided by normal plus sequential reads when that sum
	 * is positive, else 0: 1000 KB over 10 + 6 reads gives 8000. READ_RATE and WRITE_RATE divide
	 * the I/O counts by INTERVAL_LEN. HITS is the integer percentage of all hits over all I/Os, so
	 * 45 hits in 60 I/Os gives 75. EXC1 and EXC2 take exception rows with THRESH_TYPE 840 and 837
	 * and supply BOUND_TYPE1 and BOUND_TYPE2. The placeholder is the subsystem id.
	 */
	public static final String SELECT_POOL2VOLUME_FROM_SUBSYSTEM_WITH_STATS_FASTT =
		"SELECT"+
		"      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL"+
		"  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME"+
		" \t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR)"+
		" \t END DISPLAY_NAME, T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED"+
		" ,"+
		"\t CASE WHEN (Double(FVOL.READ_NRM_IO) + FVOL.READ_SEQ_IO>0) THEN (Double(FVOL.READ_KB) * 128 / (Double(FVOL.READ_NRM_IO) + FVOL.READ_SEQ_IO)) ELSE (0) END  READ_XFER,"+
		" \t CASE WHEN (Double(FVOL.WRITE_NRM_IO) + FVOL.WRITE_SEQ_IO>0) THEN (Double(FVOL.WRITE_KB) * 128 / (Double(FVOL.WRITE_NRM_IO) + FVOL.WRITE_SEQ_IO)) ELSE (0) END WRITE_XFER," +
		" \t (Double(FVOL.READ_NRM_IO) + FVOL.READ_SEQ_IO) / (FVOL.INTERVAL_LEN) READ_RATE," +
		" \t (Double(FVOL.WRITE_NRM_IO) + FVOL.WRITE_SEQ_IO) / (FVOL.INTERVAL_LEN) WRITE_RATE," +
		" \t CASE WHEN (Double(FVOL.READ_NRM_IO) + FVOL.READ_SEQ_IO + FVOL.WRITE_NRM_IO + FVOL.WRITE_SEQ_IO>0) THEN (Integer((Double(FVOL.READ_NRM_HITS) + FVOL.READ_SEQ_HITS + FVOL.WRITE_NRM_HITS + FVOL.WRITE_SEQ_HITS) * 100 / (Double(FVOL.READ_NRM_IO) + FVOL.READ_SEQ_IO + FVOL.WRITE_NRM_IO + FVOL.WRITE_SEQ_IO)))" +
		" ELSE (0) END HITS,"+
		"     EXC1.BOUND_TYPE BOUND_TYPE1,"+
		" \t EXC2.BOUND_TYPE BOUND_TYPE2"+
		" FROM  T_RES_STORAGE_SUBSYSTEM SUBSYSTEM left outer join"+
		" T_RES_STORAGE_VOLUME  on"+
		"     SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID"+
		
		" left outer join (SELECT"+
		"          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,"+
		"         VOLUME.SVID SVID"+
		"     FROM"+
		"          T_PRF_TIMEINDEX TS, T_PRF_DSVOL FVOL,"+
		"         T_RES_STORAGE_VOLUME VOLUME"+
		"     WHERE"+
		"      TS.COMP_TYPE = 12 and"+
		"      TS.SUMM_TYPE = 1 and"+
		"          TS.TIME_ID = FVOL.TIME_ID and"+
		"          FVOL.ELEMENT_ID = VOLUME.SVID"+
		"      GROUP BY VOLUME.SVID)  TS2VOLUME on"+
		"      T_RES_STORAGE_VOLUME.SVID = TS2VOLUME.SVID"+
		
		"  left outer join T_PRF_TIMEINDEX TS on"+
		"     TS2VOLUME.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and TS.COMP_TYPE = 12 and TS.DEV_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID"+
		
		"     left outer join T_PRF_DSVOL FVOL on  TS.TIME_ID = FVOL.TIME_ID  and FVOL.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID"+

		" left outer join ( SELECT"+
		"      EXC.*, T.START_DATE_DEV,T.START_TIME_DEV,T.DEV_TYPE,T.COMP_TYPE,T.DEV_ID"+
		" FROM"+
		"      T_PRF_EXCEPTION EXC, T_PRF_TIMEINDEX T"+
		" WHERE"+
		"      EXC.TIME_ID=T.TIME_ID and EXC.THRESH_TYPE = 840"+
		" ) EXC1 on  TS2VOLUME.ID = (EXC1.START_DATE_DEV || EXC1.START_TIME_DEV) and TS.COMP_TYPE = EXC1.COMP_TYPE and"+
		"     TS.DEV_TYPE = EXC1.DEV_TYPE and"+
		"  \tT_RES_STORAGE_VOLUME.SVID = EXC1.COMP_ID and SUBSYSTEM.SUBSYSTEM_ID = EXC1.DEV_ID"+

		" left outer join ( SELECT"+
		"      EXC.*, T.START_DATE_DEV,T.START_TIME_DEV,T.DEV_TYPE,T.COMP_TYPE,T.DEV_ID"+
		" FROM"+
		"      T_PRF_EXCEPTION EXC, T_PRF_TIMEINDEX T"+
		" WHERE"+
		"      EXC.TIME_ID=T.TIME_ID and EXC.THRESH_TYPE = 837"+
		" ) EXC2 on  TS2VOLUME.ID = (EXC2.START_DATE_DEV || EXC2.START_TIME_DEV) and TS.COMP_TYPE = EXC2.COMP_TYPE and"+
		"     TS.DEV_TYPE = EXC2.DEV_TYPE and"+
		"  \tT_RES_STORAGE_VOLUME.SVID = EXC2.COMP_ID and SUBSYSTEM.SUBSYSTEM_ID = EXC2.DEV_ID"+
		
		" WHERE SUBSYSTEM.SUBSYSTEM_ID = ? ";
		

	// #table_name# is a placeholder for the statistics table to join
	public static final String SELECT_POOL2VOLUME_FROM_SUBSYSTEM_WITH_STATS_POST =
		
		"FROM  T_RES_STORAGE_SUBSYSTEM SUBSYSTEM left outer join "+
		"T_RES_STORAGE_VOLUME  on "+
		"    SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+

		"left outer join "+
		"   (SELECT "+
		"       S.*, "+
		"       TIMEINDEX.DEV_ID DEVICE_ID "+
		"    FROM "+
		"       #table_name# S, "+
		"       (SELECT "+
		"           MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE, "+
		"           TIMEINDEX.DEV_ID, "+
		"           TIMEINDEX.TIME_ID "+
		"        FROM "+
		"           T_PRF_TIMEINDEX TIMEINDEX "+
		"        WHERE "+
		"           TIMEINDEX.COMP_TYPE=12 and "+
		"           TIMEINDEX.SUMM_TYPE=1 "+
		"        GROUP BY "+
		"           TIMEINDEX.DEV_ID, "+
		"           TIMEINDEX.TIME_ID "+
		"          ) TIMEINDEX "+
		"    WHERE "+
		"       S.TIME_ID = TIMEINDEX.TIME_ID "+
		"   ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and "+
		"          S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID WHERE SUBSYSTEM.SUBSYSTEM_ID = ? ";


	/**
	 * One-piece FROM and WHERE for the extent statistics query, carrying the same joins as POSTa
	 * followed by POSTb: the newest T_PRF_SVC_MDISK sample per extent, the TMP2 exception status
	 * by extent, and left joins to the physical volume flags. Its only placeholder is the
	 * subsystem id, so a statement built from PRE and this text is bound with one integer.
	 */
	public static final String SELECT_MDISK_FROM_SVC_WITH_STATS_POST =
		"FROM"+
		"    \tT_RES_STORAGE_EXTENT left outer join (SELECT"+
		"  \tS.TIME_ID,"+
		" \tS.ELEMENT_ID,"+
		" \tS.NUM_NODES,"+
		" \tS.INTERVAL_LEN,"+
		" \tS.READ_IO,"+
		" \tS.WRITE_IO,"+
		" \tS.READ_KB,"+
		" \tS.WRITE_KB,"+
		" \tS.READ_Q_TIME,"+
		" \tS.WRITE_Q_TIME,"+
		" \tS.READ_E_TIME,"+
		" \tS.WRITE_E_TIME FROM"+
		" \tT_RES_STORAGE_EXTENT,"+
	
		" \t(SELECT"+
		"           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,"+
		"         EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID"+
		"     FROM"+
		"           T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK S,"+
		"         T_RES_STORAGE_EXTENT EXTENT"+
		"     WHERE"+
		"       TS.COMP_TYPE = 11 and"+
		"       TS.SUMM_TYPE = 1 and"+
		"           TS.TIME_ID = S.TIME_ID and"+
		"           S.ELEMENT_ID = EXTENT.STORAGE_EXTENT_ID"+
		"       GROUP BY EXTENT.STORAGE_EXTENT_ID)  TS2EXTENT,"+
		"     T_PRF_TIMEINDEX TS,"+
		"     T_PRF_SVC_MDISK S WHERE"+
		"     TS2EXTENT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and"+
		" \tTS.COMP_TYPE = 11  and"+
		" \tTS.SUMM_TYPE = 1 and"+
		"  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2EXTENT.STORAGE_EXTENT_ID) S on"+
		" \tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = S.ELEMENT_ID left outer join"+
		"    (   SELECT"+
		"           EXC.COMP_ID,"+
		"           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0"+
		"                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2"+
		"                     ELSE 1 END) STATUS"+
		"        FROM"+
		"           T_PRF_EXCEPTION EXC,"+
		"           T_PRF_TIMEINDEX TIMEINDEX"+
		"        WHERE"+
		"           EXC.TIME_ID=TIMEINDEX.TIME_ID and"+
		"           TIMEINDEX.COMP_TYPE = 11 and"+
		"           TIMEINDEX.SUMM_TYPE = 1"+
		"        GROUP BY"+
		"           EXC.COMP_ID"+
		"     ) TMP2 on TMP2.COMP_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID left outer join"+
		" \tT_RES_PHYSICALVOLUME2EXTENT pv2e ON pv2e.STORAGE_EXTENT_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID left outer join"+
		" \tT_RES_PHYSICAL_VOLUME T_RES_PHYSICAL_VOLUME ON T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = pv2e.PHYSICAL_VOLUME_ID"+

		" \tWHERE"+
		"   \tT_RES_STORAGE_EXTENT.SUBSYSTEM_ID = ?";

	/**
	 * Select list of the port statistics queries, without PERF_STATUS; each *_WITH_STATS_POST
	 * constant below begins with ',CASE … PERF_STATUS', so joining this text with one of them
	 * forms a complete statement. A blank or NULL DISPLAY_NAME falls back to the port NAME, and
	 * NATURAL_KEY joins NAME and NAME_FORMAT with '+'. Every POST ends with two placeholders bound
	 * in order: the subsystem prefix such as 'subsystem:' and the subsystem id.
	 */
	public static final String SELECT_PORTS_FROM_ARRAY_WITH_STATS_PRE =
		"SELECT"+
		"       CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME"+
		" \t\t  ELSE T_RES_PORT.NAME"+
		" \t END DISPLAY_NAME,"+ 
		"     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY,"+
		" \t T_RES_PORT.PORT_ID PORT_ID,"+
		" \t T_RES_PORT.NAME NAME,"+
		" \t T_RES_PORT.NAME_FORMAT NAME_FORMAT,"+
		" \t T_RES_PORT.PORT_NUMBER PORT_NUMBER,"+
		" \t T_RES_PORT.TYPE TYPE,"+
		" \t T_RES_PORT.HBA_ID,"+
		"     T_RES_PORT.INDEX,"+
		" \t T_RES_PORT.SUBSYSTEM_ID,"+
		" \t T_RES_PORT.PORT_SPEED PORT_SPEED,"+
		" \t T_RES_PORT.DETECTABLE DETECTABLE,"+
		" \t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS,"+
		" \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,"+
		"     T_RES_PORT.ENABLED_STATE ENABLED_STATE  ";

	/**
	 * Ends the port query whose statistics live in T_PRF_DSPORT: each port's newest sample is
	 * matched by the largest date plus scaled time and carries the FB_, CKD_ and PPRC_ send and
	 * receive columns. TMP2 gives the worst exception score per port with COMP_TYPE 2, and a port
	 * with no exceptions gets PERF_STATUS 0. SUBSYSTEM2PORT limits rows to ports of the bound
	 * prefix and subsystem id, bound in that order.
	 */
	public static final String SELECT_PORTS_FROM_ARRAY_WITH_STATS_POST =
		"    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS"+

		"  FROM"+
		"   \tT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT,"+
		" \tT_RES_PORT T_RES_PORT left outer join (SELECT"+
		"  \tS.TIME_ID,"+
		" \tS.ELEMENT_ID,"+
		" \tS.INTERVAL_LEN,"+
		" \tS.FB_SEND_IO,"+
		" \tS.FB_RECV_IO,"+
		" \tS.FB_SEND_KB,"+
		" \tS.FB_RECV_KB,"+
		" \tS.FB_SEND_TIME,"+
		" \tS.FB_RECV_TIME,"+
		" \tS.CKD_SEND_IO,"+
		" \tS.CKD_RECV_IO,"+
		" \tS.CKD_SEND_KB,"+
		" \tS.CKD_RECV_KB,"+
		" \tS.CKD_SEND_TIME,"+
		" \tS.CKD_RECV_TIME,"+
		" \tS.PPRC_SEND_IO,"+
		" \tS.PPRC_RECV_IO,"+
		" \tS.PPRC_SEND_KB,"+
		" \tS.PPRC_RECV_KB,"+
		" \tS.PPRC_SEND_TIME,"+
		" \tS.PPRC_RECV_TIME FROM"+
		" (SELECT"+
		"           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,"+
		"         PORT.PORT_ID PORT_ID"+
		"     FROM"+
		"           T_PRF_TIMEINDEX TS, T_PRF_DSPORT S,"+
		"         T_RES_PORT PORT"+
		"     WHERE"+
		"       TS.COMP_TYPE = 2 and"+
		"       TS.SUMM_TYPE = 1 and"+
		"           TS.TIME_ID = S.TIME_ID and"+
		"           S.ELEMENT_ID = PORT.PORT_ID"+
		"       GROUP BY PORT.PORT_ID)  TS2PORT,"+
		"     T_PRF_TIMEINDEX TS,"+
		"     T_PRF_DSPORT S WHERE"+
		"     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and"+
		" \tTS.COMP_TYPE = 2  and"+
		" \tTS.SUMM_TYPE = 1 and"+
		"  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID left outer join"+
		"    (   SELECT"+
		"           EXC.COMP_ID,"+
		"           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0"+
		"                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2"+
		"                     ELSE 1 END) STATUS"+
		"        FROM"+
		"           T_PRF_EXCEPTION EXC,"+
		"           T_PRF_TIMEINDEX TIMEINDEX"+
		"        WHERE"+
		"           EXC.TIME_ID=TIMEINDEX.TIME_ID and"+
		"           TIMEINDEX.COMP_TYPE = 2 and"+
		"           TIMEINDEX.SUMM_TYPE = 1"+
		"        GROUP BY"+
		"           EXC.COMP_ID"+
		"     ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE"+

		"     SUBSYSTEM2PORT.PREFIX_ID = ? and"+
		"      SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and"+
		"     SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ";

	/**
	 * Same shape as the constant above but reads T_PRF_BSP_STATS, whose sample columns are read,
	 * write and total IOPS and kilobytes read, written and transferred. getPortsFromSubsystem
	 * writes an equivalent query inline for the branch that calls getMetrics with device code 5.
	 * Binding order is again prefix, then subsystem id.
	 */
	public static final String SELECT_PORTS_FROM_BSP_WITH_STATS_POST =
		"    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS"+

		"  FROM"+
		"   \tT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT,"+
		" \tT_RES_PORT T_RES_PORT left outer join (SELECT"+
		"  \tS.TIME_ID,"+
		" \tS.ELEMENT_ID,"+
		" \tS.INTERVAL_LEN,"+
		"    S.READ_IOPS,"+
		"    S.WRITE_IOPS,"+
		" \tS.TOTAL_IOPS,"+
		"    S.KBYTES_READ,"+
		"    S.KBYTES_WRITTEN,"+
		" \tS.KBYTES_TRANSFERRED FROM"+
		" (SELECT"+
		"           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,"+
		"         PORT.PORT_ID PORT_ID"+
		"     FROM"+
		"           T_PRF_TIMEINDEX TS, T_PRF_BSP_STATS S,"+
		"         T_RES_PORT PORT"+
		"     WHERE"+
		"       TS.COMP_TYPE = 2 and"+
		"       TS.SUMM_TYPE = 1 and"+
		"           TS.TIME_ID = S.TIME_ID and"+
		"           S.ELEMENT_ID = PORT.PORT_ID"+
		"       GROUP BY PORT.PORT_ID)  TS2PORT,"+
		"     T_PRF_TIMEINDEX TS,"+
		"     T_PRF_BSP_STATS S WHERE"+
		"     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and"+
		" \tTS.COMP_TYPE = 2  and"+
		" \tTS.SUMM_TYPE = 1 and"+
		"  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID left outer join"+
		"    (   SELECT"+
		"           EXC.COMP_ID,"+
		"           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0"+
		"                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2"+
		"                     ELSE 1 END) STATUS"+
		"        FROM"+
		"           T_PRF_EXCEPTION EXC,"+
		"           T_PRF_TIMEINDEX TIMEINDEX"+
		"        WHERE"+
		"           EXC.TIME_ID=TIMEINDEX.TIME_ID and"+
		"           TIMEINDEX.COMP_TYPE = 2 and"+
		"           TIMEINDEX.SUMM_TYPE = 1"+
		"        GROUP BY"+
		"           EXC.COMP_ID"+
		"     ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE"+

		"     SUBSYSTEM2PORT.PREFIX_ID = ? and"+
		"      SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and"+
		"     SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ";
    /**
     * Port query ending for the statistics table T_PRF_SVC_PORT, whose newest sample per port
     * carries HOST_, DISK_, LOCL_ and RMOT_ send and receive I/O and kilobyte counters. The TMP2
     * exception score and the two trailing placeholders, prefix then subsystem id, work as in the
     * other port endings; the inline query in getPortsFromSubsystem for device code 4 has the same
     * content.
     */
    public static final String SELECT_PORTS_FROM_SVC_WITH_STATS_POST =
            "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS "
                    + " FROM   "
                    + "\tT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, "
                    + "\tT_RES_PORT T_RES_PORT left outer join (SELECT  "
                    + "\tS.TIME_ID, \tS.ELEMENT_ID, \tS.INTERVAL_LEN, \tS.HOST_SEND_IO, \tS.HOST_RECV_IO, \tS.HOST_SEND_KB, \tS.HOST_RECV_KB, \tS.DISK_SEND_IO, \tS.DISK_RECV_IO, \tS.DISK_SEND_KB, \tS.DISK_RECV_KB, \tS.LOCL_SEND_IO, \tS.LOCL_RECV_IO, \tS.LOCL_SEND_KB, \tS.LOCL_RECV_KB, \tS.RMOT_SEND_IO, \tS.RMOT_RECV_IO, \tS.RMOT_SEND_KB, \tS.RMOT_RECV_KB FROM (SELECT "
                    + "          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, "
                    + "        PORT.PORT_ID PORT_ID "
                    + "    FROM "
                    + "          T_PRF_TIMEINDEX TS, T_PRF_SVC_PORT S, "
                    + "        T_RES_PORT PORT "
                    + "    WHERE "
                    + "      TS.COMP_TYPE = 2 and "
                    + "      TS.SUMM_TYPE = 1 and "
                    + "          TS.TIME_ID = S.TIME_ID and "
                    + "          S.ELEMENT_ID = PORT.PORT_ID "
                    + "      GROUP BY PORT.PORT_ID) "
                    + " TS2PORT, "
                    + "    T_PRF_TIMEINDEX TS, "
                    + "    T_PRF_SVC_PORT S WHERE "
                    + "    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and "
                    + "\tTS.COMP_TYPE = 2  and "
                    + "\tTS.SUMM_TYPE = 1 and "
                    + " \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID left outer join "
                    + "   (   SELECT "
                    + "          EXC.COMP_ID, "
                    + "          MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 "
                    + "                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 "
                    + "                    ELSE 1 END) STATUS "
                    + "       FROM "
                    + "          T_PRF_EXCEPTION EXC, "
                    + "          T_PRF_TIMEINDEX TIMEINDEX "
                    + "       WHERE "
                    + "          EXC.TIME_ID=TIMEINDEX.TIME_ID and "
                    + "          TIMEINDEX.COMP_TYPE = 2 and "
                    + "          TIMEINDEX.SUMM_TYPE = 1 "
                    + "       GROUP BY "
                    + "          EXC.COMP_ID "
                    + "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE "
                    + "    SUBSYSTEM2PORT.PREFIX_ID = ? and  "
                    + "    SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and "
                    + "    SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ";

    /**
     * Port query ending that reads T_PRF_XIV_PORT, whose newest sample per port carries read and
     * write I/O, kilobyte and time counters. It matches the inline query getPortsFromSubsystem
     * builds with device code 7, and it is bound with the prefix and then the subsystem id.
     */
    public static final String SELECT_PORTS_FROM_XIV_WITH_STATS_POST =
            "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS "
                    + " FROM   "
                    + "\tT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, "
                    + "\tT_RES_PORT T_RES_PORT left outer join (SELECT  "
                    + "\tS.TIME_ID, \tS.ELEMENT_ID, \tS.INTERVAL_LEN, \tS.READ_IO, \tS.WRITE_IO, \tS.READ_KB, \tS.WRITE_KB, \tS.READ_TIME, \tS.WRITE_TIME FROM (SELECT "
                    + "          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, "
                    + "        PORT.PORT_ID PORT_ID "
                    + "    FROM "
                    + "          T_PRF_TIMEINDEX TS, T_PRF_XIV_PORT S, "
                    + "        T_RES_PORT PORT "
                    + "    WHERE "
                    + "      TS.COMP_TYPE = 2 and "
                    + "      TS.SUMM_TYPE = 1 and "
                    + "          TS.TIME_ID = S.TIME_ID and "
                    + "          S.ELEMENT_ID = PORT.PORT_ID "
                    + "      GROUP BY PORT.PORT_ID) "
                    + " TS2PORT, "
                    + "    T_PRF_TIMEINDEX TS, "
                    + "    T_PRF_XIV_PORT S WHERE "
                    + "    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and "
                    + "\tTS.COMP_TYPE = 2  and "
                    + "\tTS.SUMM_TYPE = 1 and "
                    + " \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID left outer join "
                    + "   (   SELECT "
                    + "          EXC.COMP_ID, "
                    + "          MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 "
                    + "                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 "
                    + "                    ELSE 1 END) STATUS "
                    + "       FROM "
                    + "          T_PRF_EXCEPTION EXC, "
                    + "          T_PRF_TIMEINDEX TIMEINDEX "
                    + "       WHERE "
                    + "          EXC.TIME_ID=TIMEINDEX.TIME_ID and "
                    + "          TIMEINDEX.COMP_TYPE = 2 and "
                    + "          TIMEINDEX.SUMM_TYPE = 1 "
                    + "       GROUP BY "
                    + "          EXC.COMP_ID "
                    + "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE "
                    + "    SUBSYSTEM2PORT.PREFIX_ID = ? and  "
                    + "    SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and "
                    + "    SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ";

    // Return storage extents backing the volumes of a given subsystem
    public static final String SELECT_BACKED_DISKS_FROM_SUBSYSTEM(Integer snapshotID)
    {
        // Each row pairs a storage extent with a volume of the bound subsystem whose MDISK_ID
        // names that extent, so one extent backing two volumes gives two rows. BACKED_SUB_ID is
        // the extent's own subsystem, which getSupportedDiskInfo links the disk to, and the
        // encryption and solid-state flags are fixed at 0. The display name fallback matches the
        // extent queries above. The subsystem placeholder comes before the snapshot join and WHERE
        // fragments appended from ViewerCRCommon.
        return new String(
                "SELECT distinct " +
                        "    CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL " +
                        " and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' " +
                        "THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME" +
                        "          ELSE'<'|| 'xxx' || '>' " +
                        "|| CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL " +
                        "THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' " +
                        "ELSE '' END " +
                        "|| '-<' || 'xxx' || '>' " +
                        "\t END " +
                        "DISPLAY_NAME, " +
                        "   T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID " +
                        "STORAGE_EXTENT_ID, " +
                        "   CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) " +
                        "CAPACITY, " +
                        "   T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS " +
                        "OPERATIONAL_STATUS, " +
                        "   CAST(NULL as INTEGER) " +
                        "DETECTABLE, " +
                        "   CAST(NULL as INTEGER) " +
                        "CONSOLIDATED_STATUS, " +
                        "   T_RES_STORAGE_EXTENT.SERIAL_NUMBER " +
                        "SERIAL_NUMBER, " +
                        "   CAST(NULL as CHAR) " +
                        "MODEL, " +
                        "   CAST(NULL as CHAR)" +
                        "VENDOR, " +
                        "   T_RES_STORAGE_EXTENT.IS_VIRTUAL " +
                        ", " +
                        "   0 as IS_ENCRYPTABLE, " +
                        "   0 as IS_ENCRYPTED, " +
                        "\t0 as IS_SOLID_STATE " +
                        ", T_RES_STORAGE_EXTENT.SUBSYSTEM_ID BACKED_SUB_ID, " +
                        "T_RES_STORAGE_VOLUME.SVID SVID " +
                        "FROM " +
                        ViewerCRCommon.getTableName("T_RES_STORAGE_EXTENT", snapshotID) +
                        " T_RES_STORAGE_EXTENT, " +
                        ViewerCRCommon.getTableName("T_RES_STORAGE_VOLUME", snapshotID) +
                        " T_RES_STORAGE_VOLUME " +
                        "WHERE " +
                        "    T_RES_STORAGE_VOLUME.MDISK_ID = T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID" +
                        "\t and T_RES_STORAGE_VOLUME.SUBSYSTEM_ID = ?" +
                        ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_VOLUME", "T_RES_STORAGE_EXTENT",
                                snapshotID) +
                        ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_EXTENT", snapshotID));
    }

    // Return backend volumes of the extents of a given virtualizer
    public static final String SELECT_BACKEND_VOLUMES_FROM_VIRTUALIZER(Integer snapshotID)
    {
        // Reverse of the query above: the placeholder selects the subsystem that owns the extents,
        // and each row returns a volume whose MDISK_ID points at one of them. BACKEND_SUB_ID is
        // the volume's own subsystem and DISK_ID the extent, which
        // getBackendVolumeAndSubsystemInfo uses to link volume, disk and backend subsystem. The
        // volume columns carry the same names as the volume query, since both row kinds go through
        // populateStorageVolume.
        return new String(
                "SELECT distinct " +
                        "    CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL " +
                        " and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' " +
                        "THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME " +
                        "\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL " +
                        "THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) " +
                        "\t END DISPLAY_NAME," +
                        " T_RES_STORAGE_VOLUME.SVID SVID, " +
                        "T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, " +
                        "(T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, " +
                        "(T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE," +
                        " T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, " +
                        "T_RES_STORAGE_VOLUME.FORMAT FORMAT, " +
                        "T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, " +
                        "T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, " +
                        "T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, " +
                        "T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, " +
                        "T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, " +
                        "T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, " +
                        "T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                        "T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                        "T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                        "T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
                        "T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED " +
                        ",T_RES_STORAGE_VOLUME.SUBSYSTEM_ID BACKEND_SUB_ID," +
                        " T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID DISK_ID" +
                        " FROM " +
                        ViewerCRCommon.getTableName("T_RES_STORAGE_EXTENT", snapshotID) +
                        " T_RES_STORAGE_EXTENT, " +
                        ViewerCRCommon.getTableName("T_RES_STORAGE_VOLUME", snapshotID) +
                        " T_RES_STORAGE_VOLUME " +
                        "WHERE " +
                        "    T_RES_STORAGE_VOLUME.MDISK_ID = T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID" +
                        "\t and T_RES_STORAGE_EXTENT.SUBSYSTEM_ID = ?" +
                        ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_VOLUME", "T_RES_STORAGE_EXTENT",
                                snapshotID) +
                        ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_EXTENT", snapshotID));
    }

    /**
     * Builds the fabric lookup for a subsystem from T_VIEW_VSUBSYSTEM2FABRIC; the two placeholders
     * are bound in order with the prefix, for example 'subsystem:', and the subsystem id, before
     * the snapshot fragment appended at the end.
     */
    public static String SELECT_SANS_FROM_ARRAY(Integer snapshotID)
    {
        return new String(
                "SELECT " +
                        "    SUBSYSTEM2FABRIC.FABRIC_ID,    " +
                        " SUBSYSTEM2FABRIC.PREFIX_ID, " +
                        "\t SUBSYSTEM2FABRIC.SUBSYSTEM_ID" +
                        " FROM " +
                        ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2FABRIC", snapshotID) +
                        " SUBSYSTEM2FABRIC " +
                        "WHERE " +
                        "    SUBSYSTEM2FABRIC.PREFIX_ID = ? and " +
                        "\t SUBSYSTEM2FABRIC.SUBSYSTEM_ID = ?" +
                        ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2FABRIC", snapshotID));
    }

    /**
     * Pool query without statistics, used by getPoolsFromSubsystem for non-virtual subsystems
     * whenever the statistics query is not chosen; PERF_STATUS is a typed NULL so the column set
     * matches the statistics variant. POOL2DISK counts distinct physical volumes and POOL2VOL
     * counts volumes per pool. LOCAL_BACKEND_POOL counts the distinct IS_VIRTUAL values among a
     * pool's extents: extents that share one value give 1, a mix gives 2. For a valid snapshot
     * getPools binds snapshot, subsystem id, snapshot, since checkLocalBackend is set for this
     * query.
     */
    public static final String SELECT_POOL_FROM_SUBSYSTEM(Integer snapshotID) {
        return new String(
                "SELECT distinct " +
                        "  CASE WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != '' THEN " +
                        "T_RES_STORAGE_POOL.DISPLAY_NAME        " +
                        " WHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL " +
                        "THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4))" +
                        " " +
                        " END DISPLAY_NAME," +
                        " T_RES_STORAGE_POOL.POOL_ID POOL_ID, " +
                        "(T_RES_STORAGE_POOL.CAPACITY*cast(512 as decimal(20,0))) TOTAL_MANAGED_SPACE, " +
                        "(T_RES_STORAGE_POOL.CONFIGURED_SPACE*cast(512 as decimal(20,0))) CONFIGURED_SPACE, " +
                        "(T_RES_STORAGE_POOL.FREE_SPACE*cast(512 as decimal(20,0))) FREE_SPACE, " +
                        "(T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*cast(512 as decimal(20,0))) REMAINING_MANAGED_SPACE, " +
                        "T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL, " +
                        "T_RES_STORAGE_POOL.SUBSYSTEM_ID SUBSYSTEM_ID, " +
                        "POOL2VOL.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES, " +
                        "T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL, " +
                        "T_RES_STORAGE_POOL.FORMAT FORMAT, " +
                        "T_RES_STORAGE_POOL.DETECTABLE DETECTABLE, " +
                        "POOL2DISK.TOTAL_DISKS TOTAL_DISKS, " +
                        "T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                        "T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                        "T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                        "T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL, " +
                        "T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE, " +
                        "T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1, " +
                        "T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2, " +
                        "T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3, " +
                        "T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
                        "T_RES_STORAGE_POOL.IS_ENCRYPTED   IS_ENCRYPTED, " +
                        "T_RES_STORAGE_POOL.THEORETICAL_IO_CAPABILITY THEORETICAL_IO_CAPABILITY, " +
                        "   T_RES_STORAGE_SUBSYSTEM.TYPE, " +
                        "   ISVIRTUAL2POOL.LOCAL_BACKEND_POOL, " +
                        "\tCAST(NULL as INTEGER) " +
                        "PERF_STATUS FROM " +
                        "   T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM, " +
                        ViewerCRCommon.getTableName("T_RES_STORAGE_POOL", snapshotID) +
                        " T_RES_STORAGE_POOL left outer join " +
                        "\t(SELECT distinct " +
                        "   \tCOUNT(DISTINCT DISK.PHYSICAL_VOLUME_ID) TOTAL_DISKS, " +
                        "   \tPOOL.POOL_ID POOL_ID " +
                        ViewerCRCommon.selectSnapshotId("POOL", snapshotID) +
                        "\tFROM " +
                        ViewerCRCommon.getTableName("T_RES_PHYSICAL_VOLUME", snapshotID) + " DISK, " +
                        ViewerCRCommon.getTableName("T_RES_STORAGE_EXTENT", snapshotID) + " EXTENT, " +
                        ViewerCRCommon.getTableName("T_RES_STORAGE_POOL", snapshotID) + " POOL, " +
                        ViewerCRCommon.getTableName("T_RES_PHYSICALVOLUME2EXTENT", snapshotID) +
                        " DISK2EXTENT " +
                        "  WHERE " +
                        "       DISK.PHYSICAL_VOLUME_ID = DISK2EXTENT.PHYSICAL_VOLUME_ID " +
                        ViewerCRCommon.snapshotEquijoin("DISK", "DISK2EXTENT", snapshotID) + "and " +
                        "       DISK2EXTENT.STORAGE_EXTENT_ID = EXTENT.STORAGE_EXTENT_ID " +
                        ViewerCRCommon.snapshotEquijoin("DISK2EXTENT", "EXTENT", snapshotID) + "and " +
                        "       EXTENT.POOL_ID = POOL.POOL_ID " +
                        ViewerCRCommon.snapshotEquijoin("EXTENT", "POOL", snapshotID) + " " +
                        "     GROUP BY POOL.POOL_ID" +
                        ViewerCRCommon.addSnapshotIdToGroupByClause("POOL", snapshotID) + ") POOL2DISK on " +
                        "  T_RES_STORAGE_POOL.POOL_ID = POOL2DISK.POOL_ID " +
                        ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_POOL", "POOL2DISK", snapshotID) +
                        " left outer join " +
                        " (SELECT " +
                        "    COUNT(VOLUME.SVID) NUMBER_OF_STORAGE_VOLUMES, " +
                        "POOL.POOL_ID POOL_ID " +
                        ViewerCRCommon.selectSnapshotId("POOL", snapshotID) +
                        " FROM " +
                        ViewerCRCommon.getTableName("T_RES_STORAGE_POOL", snapshotID) + " POOL, " +
                        ViewerCRCommon.getTableName("T_RES_STORAGE_VOLUME", snapshotID) + " VOLUME " +
                        "  WHERE " +
                        "       VOLUME.POOL_ID = POOL.POOL_ID " +
                        ViewerCRCommon.snapshotEquijoin("VOLUME", "POOL", snapshotID) + " " +
                        "     GROUP BY POOL.POOL_ID" +
                        ViewerCRCommon.addSnapshotIdToGroupByClause("POOL", snapshotID) + ") POOL2VOL on " +
                        "  T_RES_STORAGE_POOL.POOL_ID = POOL2VOL.POOL_ID " +
                        ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_POOL", "POOL2VOL", snapshotID) +
                        "\tleft outer join " +
                        "\t(SELECT DISTINCT COUNT(VIRTUAL.IS_VIRTUAL) LOCAL_BACKEND_POOL, VIRTUAL.POOL_ID " +
                        " \t FROM " +
                        " \t\t(SELECT distinct EXTENT.IS_VIRTUAL IS_VIRTUAL, EXTENT.POOL_ID POOL_ID " +
                        "\t FROM " +
                        ViewerCRCommon.getTableName("T_RES_STORAGE_EXTENT", snapshotID) + " EXTENT " +
                        ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix("WHERE ", "EXTENT",
                                snapshotID) +
                        " \t\tGROUP BY POOL_ID, IS_VIRTUAL " +
                        " ) VIRTUAL " +
                        "\tGROUP BY VIRTUAL.POOL_ID" +
                        " ) ISVIRTUAL2POOL " +
                        " on T_RES_STORAGE_POOL.POOL_ID = ISVIRTUAL2POOL.POOL_ID " +
                        "WHERE " +
                        "   T_RES_STORAGE_POOL.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID AND " +
                        "    T_RES_STORAGE_POOL.SUBSYSTEM_ID = ?" +
                        ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_POOL", snapshotID));
    }
    
    /////////////////////////////
    //  Pool queries
    ////////////////////////////

    /**
     * List storage pools of a virtualizer
     *
     * @param snapshot snapshot whose tables are queried
     */
    public static final String SELECT_POOL_FROM_VIRTUALIZER(Integer snapshot)
    {        
       // Pool query without statistics for virtualizers. TOTAL_DISKS counts storage extents, and
       // the volume count falls back to POOL2DISK when the pool's own NUMBER_OF_STORAGE_VOLUMES is
       // NULL or 0; because POOL2DISK joins VOLUME2POOL as an inner join, a pool with no volumes
       // gets NULL from both. LOCAL_BACKEND_POOL is computed as in the non-virtual query,
       // PERF_STATUS is a typed NULL, and space columns are block counts times 512. The same
       // three-value binding applies for a valid snapshot.
       return new String( 
                "SELECT distinct   " +
                "CASE WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL  and " +
                "RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != '' THEN T_RES_STORAGE_POOL.DISPLAY_NAME   \t\t" +
                "WHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN " +
                "CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4))  END DISPLAY_NAME, " +
                "T_RES_STORAGE_POOL.POOL_ID POOL_ID, " +
                "CAST((T_RES_STORAGE_POOL.CAPACITY*512) AS BIGINT) TOTAL_MANAGED_SPACE, " +
                "(T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*512) REMAINING_MANAGED_SPACE, " + 
                "CAST((T_RES_STORAGE_POOL.CONFIGURED_SPACE*512) AS BIGINT) CONFIGURED_SPACE, " +
                "CAST((T_RES_STORAGE_POOL.FREE_SPACE*512) AS BIGINT) FREE_SPACE, " +
                "T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL, " +
                "T_RES_STORAGE_POOL.SUBSYSTEM_ID SUBSYSTEM_ID, " +
                "T_RES_STORAGE_POOL.NUMBER_OF_BACKEND_VOLUMES NUMBER_OF_BACKEND_VOLUMES, " +
                "CASE WHEN T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES IS NULL " +
                "     THEN POOL2DISK.NUMBER_OF_STORAGE_VOLUMES " +
                "     WHEN T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES = 0 " +
                "     THEN POOL2DISK.NUMBER_OF_STORAGE_VOLUMES " +
                "     ELSE T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES END NUMBER_OF_STORAGE_VOLUMES, " +
                "T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL, " +
                "T_RES_STORAGE_POOL.FORMAT FORMAT, " +
                "T_RES_STORAGE_POOL.DETECTABLE DETECTABLE, " +
                "POOL2DISK.TOTAL_DISKS TOTAL_DISKS, " +
                "T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                "T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                "T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                "T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL, " +
                "T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE, " +
                "T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1, " +
                "T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2, " +
                "T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3, " +
                "T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
                "T_RES_STORAGE_POOL.IS_ENCRYPTED   IS_ENCRYPTED, " +
                "T_RES_STORAGE_POOL.THEORETICAL_IO_CAPABILITY THEORETICAL_IO_CAPABILITY   " +
                ",T_RES_STORAGE_SUBSYSTEM.TYPE TYPE    " +
               ",ISVIRTUAL2POOL.LOCAL_BACKEND_POOL "+
                "\t,CAST(NULL AS INTEGER) PERF_STATUS " +
                "FROM    T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM, "
                + ViewerCRCommon.getTableName("T_RES_STORAGE_POOL", snapshot)  + " T_RES_STORAGE_POOL left outer join " +
            "\t(" +

                "SELECT distinct " +
                "   \tCOUNT(EXTENT.STORAGE_EXTENT_ID) TOTAL_DISKS, " +
                "       VOLUME2POOL.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES, " +
                "   \tPOOL.POOL_ID POOL_ID "+ViewerCRCommon.selectSnapshotId("POOL", snapshot) +


                "\tFROM " + ViewerCRCommon.getTableName("T_RES_STORAGE_EXTENT", snapshot) +" EXTENT, " + ViewerCRCommon.getTableName("T_RES_STORAGE_POOL", snapshot) +" POOL,  " +


                "       (" +
                "SELECT distinct " +
                "           COUNT(VOLUME.SVID) NUMBER_OF_STORAGE_VOLUMES, " +
                "           POOL.POOL_ID POOL_ID "+ViewerCRCommon.selectSnapshotId("POOL", snapshot) +
                "       FROM " + ViewerCRCommon.getTableName("T_RES_STORAGE_POOL", snapshot) +" POOL, " + ViewerCRCommon.getTableName("T_RES_STORAGE_VOLUME", snapshot) +" VOLUME " +
                "       WHERE " +
                "           VOLUME.POOL_ID = POOL.POOL_ID "
                + ViewerCRCommon.snapshotEquijoin("VOLUME", "POOL", snapshot) +  " " +
                "       GROUP BY POOL.POOL_ID "+ViewerCRCommon.addSnapshotIdToGroupByClause("POOL", snapshot)+") VOLUME2POOL " +


                "   WHERE " +


                "    \tEXTENT.POOL_ID = POOL.POOL_ID "
                + ViewerCRCommon.snapshotEquijoin("EXTENT", "POOL", snapshot) +


                "       AND VOLUME2POOL.POOL_ID = POOL.POOL_ID "
                + ViewerCRCommon.snapshotEquijoin("VOLUME2POOL", "POOL", snapshot) +


                "   GROUP BY POOL.POOL_ID "+ViewerCRCommon.addSnapshotIdToGroupByClause("POOL", snapshot)+", " +
                "       VOLUME2POOL.NUMBER_OF_STORAGE_VOLUMES"+ViewerCRCommon.addSnapshotIdToGroupByClause("VOLUME2POOL", snapshot)+"\t) POOL2DISK on " +
                "T_RES_STORAGE_POOL.POOL_ID = POOL2DISK.POOL_ID "
                + ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_POOL", "POOL2DISK", snapshot) +

                "\tleft outer join " +
                "\t(SELECT DISTINCT COUNT(VIRTUAL.IS_VIRTUAL) LOCAL_BACKEND_POOL, VIRTUAL.POOL_ID " +
                " \t FROM " +
                " \t\t(SELECT distinct EXTENT.IS_VIRTUAL IS_VIRTUAL, EXTENT.POOL_ID POOL_ID " +
                " \t\tFROM " + ViewerCRCommon.getTableName("T_RES_STORAGE_EXTENT", snapshot) +" EXTENT " + ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix("WHERE ", "EXTENT", snapshot) +
                " \t\tGROUP BY POOL_ID, IS_VIRTUAL " +
                " ) VIRTUAL " +
                "\tGROUP BY VIRTUAL.POOL_ID"+
                " ) ISVIRTUAL2POOL "+
                " on T_RES_STORAGE_POOL.POOL_ID = ISVIRTUAL2POOL.POOL_ID "+
                "WHERE " +
                "    T_RES_STORAGE_POOL.SUBSYSTEM_ID = ?" + ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_POOL", snapshot) );
    }
    
    /////////////////////////////
    //  Physical volume queries
    ////////////////////////////

    /**
     * List physical volumes given a specific subsystem ID
     *
     * @param snapshot snapshot whose tables are queried
     */
    public static final String SELECT_PHYSICALVOLUME_FROM_SUBSYSTEM(Integer snapshot)
    {
        // Physical volumes of one subsystem with vendor and model names from left joins. A blank
        // DISPLAY_NAME becomes '<model>-<serial>-<vendor>', so model M1, serial S9 and vendor V2
        // give '<M1>-<S9>-<V2>', and a NULL serial gives '<M1>-<V2>'. Under standard SQL
        // concatenation, a NULL model or vendor name makes the whole fallback name NULL. CAPACITY
        // is the block count times 512, and the placeholder is the subsystem id.
        return new String(
               "SELECT distinct " +
               "    CASE WHEN T_RES_PHYSICAL_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_PHYSICAL_VOLUME.DISPLAY_NAME) != '' THEN T_RES_PHYSICAL_VOLUME.DISPLAY_NAME " +
               "         ELSE'<'|| MODEL.MODEL_NAME || '>' || CASE WHEN T_RES_PHYSICAL_VOLUME.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_PHYSICAL_VOLUME.SERIAL_NUMBER || '>' ELSE '' END || '-<' || VENDOR.VENDOR_NAME || '>' \t END DISPLAY_NAME," +
               "    T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID PHYSICAL_VOLUME_ID," +
               "    (T_RES_PHYSICAL_VOLUME.CAPACITY*512) CAPACITY," +
               "    T_RES_PHYSICAL_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
               "    T_RES_PHYSICAL_VOLUME.DETECTABLE DETECTABLE," +
               "    T_RES_PHYSICAL_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS," +
               "    T_RES_PHYSICAL_VOLUME.SERIAL_NUMBER SERIAL_NUMBER," +
               "    T_RES_PHYSICAL_VOLUME.FLAGS FLAGS," +
               "    MODEL.MODEL_NAME MODEL," +
               "    VENDOR.VENDOR_NAME VENDOR," +
               "    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE," +
               "    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTED IS_ENCRYPTED, " +
               "\tT_RES_PHYSICAL_VOLUME.IS_SOLID_STATE " +
               "FROM "+ViewerCRCommon.getTableName("T_RES_PHYSICAL_VOLUME", snapshot)+" T_RES_PHYSICAL_VOLUME " +
               "left outer join "+ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot)+" VENDOR on " +
               " \t T_RES_PHYSICAL_VOLUME.VENDOR_ID = VENDOR.VENDOR_ID "
               + ViewerCRCommon.snapshotEquijoin("T_RES_PHYSICAL_VOLUME", "VENDOR", snapshot) +
               "left outer join "+ViewerCRCommon.getTableName("T_RES_MODEL", snapshot)+" MODEL on" +
               "\t T_RES_PHYSICAL_VOLUME.MODEL_ID = MODEL.MODEL_ID "
               + ViewerCRCommon.snapshotEquijoin("T_RES_PHYSICAL_VOLUME", "MODEL", snapshot) +
               "WHERE " +
               "    T_RES_PHYSICAL_VOLUME.SUBSYSTEM_ID = ?" + ViewerCRCommon.getSnapshotIdWhereClause("T_RES_PHYSICAL_VOLUME", snapshot) );
    }
    
    /////////////////////////////
    //  Solid State Data queries
    ////////////////////////////

    /**
     * List IS_ENCRYPTED, IS_ENCRYPTABLE and IS_SOLID_STATE for storage extents
     *
     * @param snapshot snapshot whose tables are queried
     */
    public static final String SELECT_SOLID_STATE_DATA(Integer snapshot)
    {
        // Parenthesised subselect meant to be used as a derived table: for each storage extent
        // reached through T_RES_PHYSICALVOLUME2EXTENT it lists the encryption and solid-state
        // flags of the physical volume. DISTINCT removes repeats, but an extent mapped to physical
        // volumes with different flags still yields one row per combination. It has no
        // placeholders of its own apart from whatever snapshot fragment ViewerCRCommon appends.
        return new String(
                "(select DISTINCT PV2E.storage_extent_id, is_encrypted, is_encryptable, is_solid_state FROM "
                + ViewerCRCommon.getTableName("T_RES_PHYSICAL_VOLUME", snapshot) + " PV, "
                + ViewerCRCommon.getTableName("T_RES_PHYSICALVOLUME2EXTENT", snapshot) + " PV2E "
                + "where pv.physical_volume_id = pv2e.physical_volume_id"
                + ViewerCRCommon.snapshotEquijoin("PV", "PV2E", snapshot) + ViewerCRCommon.getSnapshotIdWhereClause("PV", snapshot)
                + ")");
    }
    
    /////////////////////////////
    //  Disk queries
    ////////////////////////////

    /**
     * List disks (storage extents) of a virtualizer
     *
     * @param snapshot snapshot whose tables are queried
     */
    public static final String SELECT_ALLDISKS_FROM_VIRTUALIZER(Integer snapshot)
    {        
       // All storage extents of a virtualizer, without statistics. The flags come from
       // SELECT_SOLID_STATE_DATA, left joined under the alias T_RES_PHYSICAL_VOLUME so the select
       // list reads exactly like the statistics variant; extents with no physical volume keep NULL
       // flags. For a valid snapshot getMDiskFromVirtualizer binds snapshot, subsystem id,
       // snapshot, since the derived table text precedes the subsystem placeholder.
       return new String(
                "SELECT distinct     " +
                "CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME " +
                "         ELSE'<'|| 'xxx' || '>' || CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || '-<' || 'xxx' || '>' \t END DISPLAY_NAME," +
                "    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID," +
                "    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY," +
                "    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
                "    CAST(NULL as INTEGER) DETECTABLE," +
                "    CAST(NULL as INTEGER) CONSOLIDATED_STATUS," +
                "    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER," +
                "    CAST(NULL as CHAR) MODEL," +
                "    CAST(NULL as CHAR)VENDOR," +
                "    T_RES_STORAGE_EXTENT.IS_VIRTUAL ," +
                "    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE," +
                "    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTED IS_ENCRYPTED, " +
                "\tT_RES_PHYSICAL_VOLUME.IS_SOLID_STATE " +
                "FROM "+ViewerCRCommon.getTableName("T_RES_STORAGE_EXTENT", snapshot)+ " T_RES_STORAGE_EXTENT " +
                "LEFT OUTER JOIN"+SELECT_SOLID_STATE_DATA(snapshot)+" T_RES_PHYSICAL_VOLUME " +
                "ON T_RES_STORAGE_EXTENT.storage_extent_id = T_RES_PHYSICAL_VOLUME.storage_extent_id"+
                " WHERE " +
                "    T_RES_STORAGE_EXTENT.SUBSYSTEM_ID = ? " + ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_EXTENT", snapshot) );
    }
    
    /////////////////////////////
    //  Disk to pool queries
    ////////////////////////////

    /**
     * Map physical disks to pools (subsystem specified)
     *
     * @param snapshot snapshot whose tables are queried
     */
    public static final String SELECT_DISK2POOL_FROM_SUBSYSTEM(Integer snapshot)
    {
        // Maps physical volumes to pools by walking physical volume, extent link, extent and pool,
        // restricted to pools of the bound subsystem. DISTINCT leaves one row per pair even when a
        // disk contributes several extents to the same pool; a disk spread over two pools gives
        // two rows, and getPhysicalVolumeFromSubsystem creates one link for each.
        return new String(
               "SELECT distinct " +
               "   DISK.PHYSICAL_VOLUME_ID PHYSICAL_VOLUME_ID, " +
               "   POOL.POOL_ID POOL_ID " +
               "FROM "+ViewerCRCommon.getTableName("T_RES_PHYSICAL_VOLUME", snapshot)+" DISK, "+ViewerCRCommon.getTableName("T_RES_STORAGE_EXTENT", snapshot)+" EXTENT, "+ViewerCRCommon.getTableName("T_RES_STORAGE_POOL", snapshot)+" POOL, "+ViewerCRCommon.getTableName("T_RES_PHYSICALVOLUME2EXTENT", snapshot)+" DISK2EXTENT, "+ViewerCRCommon.getTableName("T_RES_STORAGE_SUBSYSTEM", snapshot)+" SUBSYSTEM " +
               "WHERE " +
               "    SUBSYSTEM.SUBSYSTEM_ID = ? and " +
               "    SUBSYSTEM.SUBSYSTEM_ID = POOL.SUBSYSTEM_ID and " +
               "    DISK.PHYSICAL_VOLUME_ID = DISK2EXTENT.PHYSICAL_VOLUME_ID and " +
               "    DISK2EXTENT.STORAGE_EXTENT_ID = EXTENT.STORAGE_EXTENT_ID and " +
               "    EXTENT.POOL_ID = POOL.POOL_ID"
               + ViewerCRCommon.snapshotEquijoin("SUBSYSTEM", "POOL", snapshot)+ViewerCRCommon.snapshotEquijoin("DISK", "DISK2EXTENT", snapshot)+ViewerCRCommon.snapshotEquijoin("DISK2EXTENT", "EXTENT", snapshot)+ViewerCRCommon.snapshotEquijoin("EXTENT", "POOL", snapshot)
               + ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM", snapshot) );
    }

    /**
     * Map storage extents to pools (subsystem specified)
     *
     * @param snapshot snapshot whose tables are queried
     */
    public static final String SELECT_MDISK2POOL_FROM_VIRTUALIZER(Integer snapshot)
    {
        // Maps storage extents to their pool through EXTENT.POOL_ID, for pools whose subsystem is
        // the bound id; extents without a pool are not returned. getMDiskFromVirtualizer uses the
        // rows to create disk2pool links.
        return new String(
               "SELECT distinct " +
               "   EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID, " +
               "   POOL.POOL_ID POOL_ID " +
               "FROM "+ViewerCRCommon.getTableName("T_RES_STORAGE_EXTENT", snapshot)+" EXTENT, "+ViewerCRCommon.getTableName("T_RES_STORAGE_POOL", snapshot)+" POOL, "+ViewerCRCommon.getTableName("T_RES_STORAGE_SUBSYSTEM", snapshot)+" SUBSYSTEM " +
               "WHERE " +
               "    SUBSYSTEM.SUBSYSTEM_ID = ? and " +
               "    SUBSYSTEM.SUBSYSTEM_ID = POOL.SUBSYSTEM_ID and " +
               "    EXTENT.POOL_ID = POOL.POOL_ID"
               + ViewerCRCommon.snapshotEquijoin("SUBSYSTEM", "POOL", snapshot)+ViewerCRCommon.snapshotEquijoin("EXTENT", "POOL", snapshot)
               + ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM", snapshot) );
    }
    
    /////////////////////////////
    //  Pool to volume queries
    ////////////////////////////
    
    /**
     * List storage volumes given a specific subsystem ID
     *
     * @param snapshot snapshot whose tables are queried
     */
    public static final String SELECT_POOL2VOLUME_FROM_SUBSYSTEM(Integer snapshot)
    {
        // Volumes of one subsystem with no statistics; used when performance is off, a snapshot is
        // requested, or the subsystem type has no statistics branch in getVolumeFromSubsystem.
        // NATURAL_KEY and the 512 scaling are as in the statistics select list, and the
        // placeholder is the subsystem id.
        return new String(
                "SELECT distinct     " +
                "CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME " +
                "\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN " +
                "CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) \t END DISPLAY_NAME, " +

                "T_RES_STORAGE_VOLUME.SVID SVID, " +
                "T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, " +
                "(T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, " +
                "(T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, " +
                "T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, " +
                "T_RES_STORAGE_VOLUME.FORMAT FORMAT, " +
                "T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, " +
                "T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, " +
                "T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, " +
                "T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, " +
                "T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, " +
                "T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, " +
                "T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                "T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                "T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                "T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
                "T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  FROM "+ViewerCRCommon.getTableName("T_RES_STORAGE_VOLUME", snapshot)+" T_RES_STORAGE_VOLUME " +
                "WHERE " +
                "    T_RES_STORAGE_VOLUME.SUBSYSTEM_ID = ?" + ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_VOLUME", snapshot) );
    }

  // query to get the hosts that see disks of the array
  public static final String SELECT_HOSTS_WITH_DISKS_FROM_ARRAY(Integer snapshotId)
  {
              // Hosts that see disks of the subsystem, one row per host thanks to DISTINCT. The
              // placeholder comes first in the WHERE as '? = HOSTDISK.SUBSYSTEM_ID', and hosts are
              // matched on both COMPUTER_ID and PREFIX_ID. DISPLAY_NAME prefers HOST_NAME, then
              // HOST_URL, then the computer id as CHAR(10). Rows whose os_type is 46 through 51
              // are dropped by the clause appended last, after the snapshot fragments.
              return
              ("SELECT distinct   " +
            		"\t\tT_RES_HOST.PREFIX_ID, " +
                 	"\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
                 	"\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
                 	"\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
                 	"\t\tEND  DISPLAY_NAME,  " +
                    "      T_RES_HOST.DEV_STATUS DEV_STATUS,  " +
                    "      T_RES_HOST.DAT_STATUS DAT_STATUS, " +
                 	"\t\tT_RES_HOST.HOST_NAME HOST_NAME, " +
                	"\t\tT_RES_HOST.COMPUTER_ID HOST_ID, " +
     				"\t\tT_RES_HOST.GUID GUID, " +
     				"\t\tT_RES_HOST.OS_TYPE OS_TYPE," +
     				"\t\tT_RES_HOST.OS_VERSION OS_VERSION," +
     				"\t\tT_RES_HOST.TIME_ZONE TIME_ZONE," +
     				"\t\tT_RES_HOST.IP_ADDRESS IP_ADDRESS," +
     				"\t\tT_RES_HOST.DETECTABLE DETECTABLE, " +
                	"\t\tT_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                	"\t\tT_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                 	"\t\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                	"\t\tT_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
                	"\t\tT_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
                	"\t\tT_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, " +
                	"\t\tT_RES_HOST.ISVIRTUAL ISVIRTUAL, " +
                	"\t\tT_RES_HOST.ISHYPERVISOR ISHYPERVISOR, " +
                	"\t\tT_RES_HOST.PARENTLABEL PARENTLABEL " +
                	"FROM   " + ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshotId) + " T_RES_HOST, " +
                	ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK", snapshotId) + " HOSTDISK " +
                	"WHERE  " + 
                	"\t? = HOSTDISK.SUBSYSTEM_ID and " + 
                	"\tT_RES_HOST.COMPUTER_ID = HOSTDISK.HOST_ID and " +
                	"\tT_RES_HOST.PREFIX_ID = HOSTDISK.HOST_PREFIX_ID" +
                    ViewerCRCommon.snapshotEquijoin( "T_RES_HOST",  "HOSTDISK",  snapshotId) + 
                    ViewerCRCommon.getSnapshotIdWhereClause( "HOSTDISK",  snapshotId) +
					(" and T_RES_HOST." + "os_type not in (46, 47, 48, 49, 50, 51) ")
                	);

  }

  // related query to get host disk object
  public static final String SELECT_HOST_DISK_FROM_ARRAY(Integer snapshotId)
  {
    // Host disk rows for the subsystem from T_VIEW_VHOSTDISK, joined to T_STAT_COMPUTER on HOST_ID
    // for IS_VM without a snapshot table name. CAPACITY and OPERATIONAL_STATUS come from the
    // volume when VOLUME_ID is set and from the disk otherwise, while CONSOLIDATED_STATUS prefers
    // the disk and falls back to the volume. The os_type 46 to 51 filter matches the host query,
    // and the single placeholder is the subsystem id.
    return
        ("SELECT distinct   " +
         "\tHOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID,  " +
         " HOSTDISK.HOST_ID,   " +
         " HOSTDISK.CONTROLLER_ID,   " +
         " HOSTDISK.DRIVER_NAME,   " +
         " HOSTDISK.DRIVER_DESC,   " +
         " HOSTDISK.PORT_WWN,   " +
         " HOSTDISK.DISK_ID,   " +
         " HOSTDISK.VENDOR,   " +
         " HOSTDISK.MODEL,   " +
         " HOSTDISK.SERIAL_NUMBER,   " +
         " HOSTDISK.FLAGS,   " +
         " CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY    " +
     	 "\t ELSE HOSTDISK.DISK_CAPACITY   " +
         " END CAPACITY,   " +
         " CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL    " +
         "     THEN HOSTDISK.DISK_CONSOLIDATED_STATUS    " +
         "     ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS   " +
         " END CONSOLIDATED_STATUS,   " +
         " CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS    " +
         "\t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS   " +
         " END OPERATIONAL_STATUS,   " +
         " HOSTDISK.ADAPTER,   " +
         " HOSTDISK.BUS,   " +
         " HOSTDISK.TARGET,   " +
         " HOSTDISK.LUN, " +
         "\tHOSTDISK.PATH,   " +
         " HOSTDISK.VOLUME_ID,   " +
         " HOSTDISK.SUBSYSTEM_ID , HOSTDISK.CONTROLLER_TYPE , HOSTDISK.OS_TYPE , T_STAT_COMPUTER.IS_VM" +
         " FROM   " + ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK", snapshotId) + " HOSTDISK " +
         ", T_STAT_COMPUTER T_STAT_COMPUTER " +
         "WHERE  " + 
         "\t ? = HOSTDISK.SUBSYSTEM_ID" +
         " AND HOSTDISK.HOST_ID = T_STAT_COMPUTER.COMPUTER_ID " +
         ViewerCRCommon.getSnapshotIdWhereClause( "HOSTDISK",  snapshotId) +
         " and HOSTDISK." + "os_type not in (46, 47, 48, 49, 50, 51) "
        );
  }

  // query to get the port to port links of the array ports
  public static final String SELECT_PORT2PORT_FROM_ARRAY(Integer snapshotId)
  {
    // Port-to-port links that start at a port of the bound subsystem: PORT1_ID is that port and
    // PORT2_ID the far end, with PORT2_NAME falling back from a non-blank DISPLAY_NAME to NAME.
    // ENTITY2PORT gives the prefix and id of whatever owns the far port, which
    // getPortsFromSubsystem puts into the link key. Placeholders are the prefix and then the
    // subsystem id.
    return
        ("select " +
         "    SUBSYSTEM2PORT.PORT_ID PORT1_ID,  " +
         "   PORT2PORT.PORT_ID2 PORT2_ID, " +
         "\t CASE " +
         "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME " +
		 "\t\tELSE PORT2.NAME " +
         "\t END PORT2_NAME, " +
         "\t PORT2.PORT_NUMBER PORT_NUMBER2,  " +
         "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, " +
         "\t PORT2PORT.DETECTABLE DETECTABLE, " +
         "\t ENTITY2PORT.PREFIX_ID," +
   		 "\t ENTITY2PORT.ENTITY_ID " +
   		 " from " + ViewerCRCommon.getTableName("T_RES_PORT", snapshotId) + " PORT2, " +
   		 ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2PORT",snapshotId) + " SUBSYSTEM2PORT, " +
   		 ViewerCRCommon.getTableName("T_VIEW_PORT2PORT",snapshotId) + " PORT2PORT, " +
   		 ViewerCRCommon.getTableName("T_VIEW_ENTITY2PORT",snapshotId) + " ENTITY2PORT " +
  		 "where " +
  		 "\t ENTITY2PORT.PORT_ID = PORT2.PORT_ID and " +
         "\t PORT2.PORT_ID = PORT2PORT.PORT_ID2 and " + 
         "    PORT2PORT.PORT_ID1 = SUBSYSTEM2PORT.PORT_ID and " +
         "    SUBSYSTEM2PORT.PREFIX_ID = ? and " + 
		 "\t SUBSYSTEM2PORT.SUBSYSTEM_ID = ? " + 
         ViewerCRCommon.snapshotEquijoin("ENTITY2PORT","PORT2",snapshotId) +
		 ViewerCRCommon.snapshotEquijoin("PORT2","PORT2PORT",snapshotId) + 
		 ViewerCRCommon.snapshotEquijoin("PORT2PORT","SUBSYSTEM2PORT",snapshotId) + 
		 ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2PORT",snapshotId)
		);
  }

  // query to get the ports of the array
  public static final String SELECT_PORTS_FROM_ARRAY(Integer snapshotId)
  {
    // Ports of a subsystem without statistics, used when performance is off, the prefix is not
    // 'subsystem:', a snapshot is requested or the type has no statistics branch. PERF_STATUS is a
    // typed NULL so the columns match the statistics variants. Placeholders are the prefix and
    // then the subsystem id.
    return
            ("SELECT     " +
             "CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
		     "\t\t  ELSE T_RES_PORT.NAME " +
		     "\t END DISPLAY_NAME,     " +
             "T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
		     "\t T_RES_PORT.PORT_ID PORT_ID, " +
		     "\t T_RES_PORT.NAME NAME, " +
		     "\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +
		     "\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " +
		     "\t T_RES_PORT.TYPE TYPE, " +
		     "\t T_RES_PORT.HBA_ID, " +
		     "    T_RES_PORT.INDEX, " +
		     "\t T_RES_PORT.SUBSYSTEM_ID, " +
		     "\t T_RES_PORT.PORT_SPEED PORT_SPEED, " +
		     "\t T_RES_PORT.DETECTABLE DETECTABLE, " +
		     "\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		     "\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
		     "    T_RES_PORT.ENABLED_STATE ENABLED_STATE , " +
		     "     CAST(null as INTEGER) PERF_STATUS " +
		     "FROM " + ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2PORT",snapshotId) + " SUBSYSTEM2PORT, " +
		     ViewerCRCommon.getTableName("T_RES_PORT",snapshotId) + " T_RES_PORT " +
		     "WHERE " +
		     "    SUBSYSTEM2PORT.PREFIX_ID = ? and " +
		     "\t SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and " +
		     "    SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID " +
		     ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2PORT","T_RES_PORT",snapshotId) +
		     ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2PORT",snapshotId)
        );
  }

  // query to get the switches connected to the array
  public static final String SELECT_SWITCH_FROM_ARRAY(Integer snapshotId)
  {
    // Switches connected to the subsystem, one row per switch and switch port, since PORT_ID comes
    // from SWITCH2SUBSYSTEM.SWITCH_PORT_ID; getSwitchFromSubsystem therefore sees the same switch
    // repeatedly and links each port. DISPLAY_NAME prefers a non-blank DISPLAY_NAME, then a
    // non-blank LOGICAL_NAME, then SWITCH_WWN. Model and vendor names come from left joins, and
    // the placeholders are the subsystem prefix and id.
    return
            ("SELECT distinct \t T_RES_SWITCH.PREFIX_ID," +
             "     CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL " +
		     " and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME" +
		     "          WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL " +
		     " and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
		     "\t\t  ELSE T_RES_SWITCH.SWITCH_WWN " +
		     "\t END DISPLAY_NAME," +
             "     T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
		     "    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, " +
		     "    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, " +
		     "    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, " +
		     "    T_RES_SWITCH.DESCRIPTION DESCRIPTION, " +
		     "    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, " +
		     "    T_RES_SWITCH.DOMAIN DOMAIN, " +
		     "    T_RES_SWITCH.VERSION VERSION, " +
		     "    MODEL.MODEL_NAME MODEL, " +
		     "    VENDOR.VENDOR_NAME VENDOR, " +
		     "\t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN, " +
		     "\t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER, " +
		     "\t T_RES_SWITCH.DETECTABLE DETECTABLE, " +
		     "\t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		     "\t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
		     "\t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS, " +
		     "\t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1, " +
		     "\t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2, " +
		     "\t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 ," +
		     "\tSWITCH2SUBSYSTEM.SWITCH_PORT_ID PORT_ID " +
		     "FROM " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2SUBSYSTEM",snapshotId) + " SWITCH2SUBSYSTEM, "  +
		     ViewerCRCommon.getTableName("T_VIEW_VSWITCH",snapshotId) + " T_RES_SWITCH left outer join " +
		     ViewerCRCommon.getTableName("T_RES_MODEL",snapshotId) + " MODEL on " +
		     "\t T_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
		     "left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR",snapshotId) + " VENDOR on " +
		     "    T_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
		     "WHERE " +
		     "\t SWITCH2SUBSYSTEM.SUBSYSTEM_PREFIX_ID = ? and " +
		     "\t SWITCH2SUBSYSTEM.SUBSYSTEM_ID = ? and " +
		     "    SWITCH2SUBSYSTEM.SWITCH_PREFIX_ID = T_RES_SWITCH.PREFIX_ID and " +
		     "\t SWITCH2SUBSYSTEM.SWITCH_ID = T_RES_SWITCH.SWITCH_ID " +
		     ViewerCRCommon.snapshotEquijoin("SWITCH2SUBSYSTEM","T_RES_SWITCH",snapshotId) +
             ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2SUBSYSTEM",snapshotId) 
        );
  }

  //query to get list of host for array
  public static final String SELECT_HOST_FROM_ARRAY(Integer snapshotId)
  {
    // Hosts directly attached to the subsystem through T_VIEW_VHOST2SUBSYSTEM. The subsystem
    // prefix 'subsystem:' and host prefix 'server:' are literals, so only the subsystem id is
    // bound. Each row also carries the host's port as PORT_ID and the PORT2PORT_ID of the
    // connection, so the loader must expect the same host on several rows. The os_type 46 to 51
    // filter matches the other host queries.
    return
            ("select " +
             "\t\tT_RES_HOST.PREFIX_ID, " +
             "\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
			 "\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
			 "\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
			 "\t\tEND  DISPLAY_NAME,  " +
             "      T_RES_HOST.DEV_STATUS DEV_STATUS,  " +
             "      T_RES_HOST.DAT_STATUS DAT_STATUS, " +
			 "\t\tT_RES_HOST.HOST_NAME HOST_NAME, " +
			 "\t\tT_RES_HOST.COMPUTER_ID HOST_ID, " +
			 "\t\tT_RES_HOST.GUID GUID, " +
			 "\t\tT_RES_HOST.OS_TYPE OS_TYPE," +
			 "\t\tT_RES_HOST.OS_VERSION OS_VERSION," +
			 "\t\tT_RES_HOST.TIME_ZONE TIME_ZONE," +
			 "\t\tT_RES_HOST.IP_ADDRESS IP_ADDRESS," +
			 "\t\tT_RES_HOST.DETECTABLE DETECTABLE, " +
			 "\t\tT_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			 "\t\tT_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
			 "\t\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
			 "\t\tT_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
			 "\t\tT_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
			 "\t\tT_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, " +
			 "\t\tT_RES_HOST.ISVIRTUAL ISVIRTUAL, " +
			 "\t\tT_RES_HOST.ISHYPERVISOR ISHYPERVISOR, " +
			 "\t\tT_RES_HOST.PARENTLABEL PARENTLABEL ," + 
             "      HOST2SUBSYSTEM.HOST_PORT_ID PORT_ID, " +
			 "\t     HOST2SUBSYSTEM.PORT2PORT_ID from " + ViewerCRCommon.getTableName("T_VIEW_VHOST2SUBSYSTEM",snapshotId) + " HOST2SUBSYSTEM, " +
			 ViewerCRCommon.getTableName("T_VIEW_VHOST",snapshotId) + " T_RES_HOST " +
             "WHERE " + "      HOST2SUBSYSTEM.SUBSYSTEM_PREFIX_ID = 'subsystem:' and " +
             "\t \t HOST2SUBSYSTEM.SUBSYSTEM_ID = ? and " +
             "      HOST2SUBSYSTEM.HOST_PREFIX_ID = 'server:' and " +
             "      HOST2SUBSYSTEM.HOST_ID = T_RES_HOST.COMPUTER_ID" +
             ViewerCRCommon.snapshotEquijoin("HOST2SUBSYSTEM","T_RES_HOST",snapshotId) +
             ViewerCRCommon.getSnapshotIdWhereClause("HOST2SUBSYSTEM",snapshotId) +
             ( " and T_RES_HOST." + "os_type not in (46, 47, 48, 49, 50, 51) ")
        );
  }

  // query to get the fabrics of the zones that hold ports of the array
  public static final String SELECT_FABRIC_FROM_ZONES_FROM_SUBSYSTEM(Integer snapshotId)
  {
    // Fabrics of zones that contain a port of the subsystem, reached through subsystem port,
    // port-to-zone link, zone and fabric WWN. A self left join on PARENT_FABRIC_WWN adds the
    // parent's name, which prefers DISPLAY_NAME, then SAN_WWN, then FABRIC_WWN; the fabric's own
    // name prefers a non-blank DISPLAY_NAME, then NAME, then SAN_WWN, then FABRIC_WWN.
    // Placeholders are the prefix and then the subsystem id.
    return
            ("SELECT DISTINCT " +
             "\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
			 "\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
		     "\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
			 "\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
			 "\t\t\tELSE T_RES_FABRIC.FABRIC_WWN " +
		     "\t\tEND DISPLAY_NAME, " +
		     "\t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
             "\t\tT_RES_FABRIC.NAME NAME, " +
			 "\t\tT_RES_FABRIC.ACTIVE ACTIVE, " +
             "\t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
			 "\t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
			 "\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
			 "\t\t\tELSE PARENT.FABRIC_WWN " +
			 "\t\tEND PARENT_DISPLAY_NAME, " +
             "\t\tT_RES_FABRIC.DETECTABLE DETECTABLE, " +
             "\t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
             "\t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			 "\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
			 "\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
			 "\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 FROM " +
			 ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2PORT",snapshotId) + " SUBSYSTEM2PORT, " +
			 ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE",snapshotId) + " PORT2ZONE, " +
			 ViewerCRCommon.getTableName("T_RES_ZONE",snapshotId) + " T_RES_ZONE , " + 
			 ViewerCRCommon.getTableName("T_RES_FABRIC",snapshotId) + " T_RES_FABRIC left outer join " +
			 ViewerCRCommon.getTableName("T_RES_FABRIC",snapshotId) + " PARENT on " +
			 "\t T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " +
             ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC","PARENT",snapshotId) + 
			 "WHERE " + "   SUBSYSTEM2PORT.PREFIX_ID = ? and " + "   SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and " +
			 "\tSUBSYSTEM2PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
			 "\tPORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
			 "\tT_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN" +
			 ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2PORT","PORT2ZONE",snapshotId) +
			 ViewerCRCommon.snapshotEquijoin("PORT2ZONE","T_RES_ZONE",snapshotId) +
			 ViewerCRCommon.snapshotEquijoin("T_RES_ZONE","T_RES_FABRIC",snapshotId) +
             ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2PORT",snapshotId)
        );
  }
    /** Query to find zone member data associated with a subsystem. */
    public static final String SELECT_ZONE2MEMBER_FROM_SUBSYSTEM(Integer snapshot)
    {
        // PORT2ZONE1 finds the zones that hold a port of the subsystem and PORT2ZONE2 lists every
        // member of those zones, so members owned by hosts and switches come back alongside the
        // subsystem's own ports. The left join to T_VIEW_ENTITY_TO_PORT keeps members whose port
        // has no known owner, with NULL entity columns.
        StringBuilder sql = new StringBuilder();
        // Each row describes one zone member: zone and port ids, the owner's type, prefix, id and
        // display name, the port's display name and number, and the member name and id from the
        // zone link.
        sql.append(
            "SELECT DISTINCT     " +
            "PORT2ZONE2.ZONE_ID ZONE_ID,     " +
            "PORT2ZONE2.PORT_ID PORT_ID,\t " +
            "ENTITY_TO_PORT.TYPE, \t " +
            "ENTITY_TO_PORT.PREFIX_ID, \t " +
            "ENTITY_TO_PORT.ENTITY_ID, \t " +
            "ENTITY_TO_PORT.DISPLAY_NAME, \t " +
            "ENTITY_TO_PORT.PORT_DISPLAY_NAME, \t " +
            "PORT2ZONE2.MEMBER_NAME, \t " +
            "PORT2ZONE2.ZONE_MEMBER_ID,     " +
            "ENTITY_TO_PORT.PORT_NUMBER FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2PORT", snapshot)).append(" SUBSYSTEM2PORT,")
            .append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot)).append(" PORT2ZONE1,")
            .append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot)).append(" PORT2ZONE2 left outer join ") 
            .append(ViewerCRCommon.getTableName("T_VIEW_ENTITY_TO_PORT", snapshot)).append(" ENTITY_TO_PORT on ")
            .append("\t PORT2ZONE2.PORT_ID = ENTITY_TO_PORT.PORT_ID ")
            .append(ViewerCRCommon.snapshotEquijoin("PORT2ZONE2", "ENTITY_TO_PORT", snapshot))
            .append("WHERE ")
            .append("    SUBSYSTEM2PORT.PREFIX_ID = ? and ")       // 1 -  PREFIX_ID
            .append("\t SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and ")     // 2 -  STORAGE_SUBSYSTEM_ID
            .append("    SUBSYSTEM2PORT.PORT_ID = PORT2ZONE1.PORT_ID and ")
            .append("\t PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID  ")
            .append(ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2PORT", "PORT2ZONE1", snapshot))
            .append(ViewerCRCommon.snapshotEquijoin("PORT2ZONE1", "PORT2ZONE2", snapshot))
            .append(ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2PORT", snapshot));
        
        return new String(sql);
    }
    
    /** Query to find <code>T_RES_ZONE</code> data associated with a subsystem. */
    public static final String SELECT_ZONES_FROM_SUBSYSTEM(Integer snapshot)
    {
        // Zones that hold at least one port of the subsystem, with the id of the fabric that owns
        // each zone. ZONE_NAME is selected twice, the second time as DISPLAY_NAME. A zone reached
        // through several subsystem ports is returned once because of DISTINCT.
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT DISTINCT    T_RES_ZONE.ZONE_ID ZONE_ID, " +
            "\tT_RES_ZONE.ZONE_TYPE ZONE_TYPE, " +
            "\tT_RES_ZONE.ACTIVE ACTIVE," +
            "\tT_RES_ZONE.ZONE_NAME ZONE_NAME, " +
            "\tT_RES_ZONE.FABRIC_WWN FABRIC_WWN, " +
            "\tT_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
            "\tT_RES_ZONE.ZONE_NAME DISPLAY_NAME , " +
            "\tFABRIC.FABRIC_ID FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2PORT", snapshot)).append(" SUBSYSTEM2PORT, ")
            .append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot)).append(" PORT2ZONE, ")
            .append(ViewerCRCommon.getTableName("T_RES_ZONE", snapshot)).append(" T_RES_ZONE, ")
            .append(ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot)).append(" FABRIC ")
            .append("WHERE ")
            .append("\t SUBSYSTEM2PORT.PREFIX_ID = ? and ")    // 1 - PREFIX_ID
            .append("\t SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and ") // 2 - STORAGE_SUBSYSTEM_ID
            .append("    SUBSYSTEM2PORT.PORT_ID = PORT2ZONE.PORT_ID and")
            .append("    PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and ")
            .append("\t T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN ")
            .append(ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2PORT", "PORT2ZONE", snapshot))
            .append(ViewerCRCommon.snapshotEquijoin("PORT2ZONE", "T_RES_ZONE", snapshot))
            .append(ViewerCRCommon.snapshotEquijoin("T_RES_ZONE", "FABRIC", snapshot))
            .append(ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2PORT", snapshot));
        
        return new String(sql);
    }
    
    /** Query to find zone to zone set links associated with a subsystem. */
    public static final String SELECT_ZSET2ZONE_FROM_SUBSYSTEM(Integer snapshot)
    {
        // Zone-to-zone-set pairs for every zone set that contains a port of the subsystem, read
        // from T_VIEW_PORT2ZSET; placeholders are the prefix and then the subsystem id.
        StringBuilder sql = new StringBuilder();
        sql.append(
            "SELECT DISTINCT     " +
            "PORT2ZSET.ZONE_ID,     " +
            "PORT2ZSET.ZSET_ID FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2PORT", snapshot)).append(" SUBSYSTEM2PORT, ")
            .append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZSET", snapshot)).append(" PORT2ZSET ")
            .append("WHERE ")
            .append("\t SUBSYSTEM2PORT.PREFIX_ID = ? and ")            // 1 - PREFIX_ID
            .append("\t SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and ")         // 2 - STORAGE_SUBSYSTEM_ID
            .append("    SUBSYSTEM2PORT.PORT_ID = PORT2ZSET.PORT_ID")
            .append(ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2PORT", "PORT2ZSET", snapshot))
            .append(ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2PORT", snapshot));
        
        return new String(sql);
    }
    
    /** Query to find <code>T_RES_ZSET</code> data associated with a subsystem. */
    public static final String SELECT_ZSET_FROM_SUBSYSTEM(Integer snapshot)
    {
        // Zone sets reached through T_VIEW_PORT2ZSET from ports of the subsystem, with ZSET_NAME
        // repeated as DISPLAY_NAME and the owning fabric's id added through FABRIC_WWN.
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT DISTINCT    T_RES_ZSET.ZSET_ID, " +
            "\tT_RES_ZSET.ACTIVE ACTIVE," +
            "\tT_RES_ZSET.ZSET_NAME ZSET_NAME, " +
            "\tT_RES_ZSET.FABRIC_WWN FABRIC_WWN, " +
            "\tT_RES_ZSET.DESCRIPTION DESCRIPTION, " +
            "   T_RES_ZSET.ZSET_NAME DISPLAY_NAME , " +
            "\tFABRIC.FABRIC_ID FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2PORT", snapshot)).append(" SUBSYSTEM2PORT, ")
            .append(ViewerCRCommon.getTableName("T_VIEW_PORT2ZSET", snapshot)).append(" PORT2ZSET, ")
            .append(ViewerCRCommon.getTableName("T_RES_ZSET", snapshot)).append(" T_RES_ZSET, ")
            .append(ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot)).append(" FABRIC ")
            .append("WHERE ")
            .append("\t SUBSYSTEM2PORT.PREFIX_ID = ? and ")        // 1 - PREFIX_ID
            .append("\t SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and ")     // 2 - STORAGE_SUBSYSTEM_ID
            .append("    SUBSYSTEM2PORT.PORT_ID = PORT2ZSET.PORT_ID and ")
            .append("    PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and ")
            .append("\t T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN ")
            .append(ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2PORT", "PORT2ZSET", snapshot))
            .append(ViewerCRCommon.snapshotEquijoin("PORT2ZSET", "T_RES_ZSET", snapshot))
            .append(ViewerCRCommon.snapshotEquijoin("T_RES_ZSET", "FABRIC", snapshot))
            .append(ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2PORT", snapshot));
        
        return new String(sql);
    }
    
    /**
     * Builds the cluster lookup: hosts whose T_VIEW_DEVICE_PERSONALITY row names the bound
     * subsystem id, returning computer id, host name, os type, guid and the status columns read by
     * getIFSClusterFromSubsystem.
     */
    public static final String SELECT_CLUSTER_FROM_IFS(Integer snapshot)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT d.computer_id, host_name, os_type, guid, h.detectable, h.propagated_status FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot)).append(" h, ")
            .append(ViewerCRCommon.getTableName("T_VIEW_DEVICE_PERSONALITY", snapshot)).append(" d ")
            .append("WHERE ")
            .append("\t h.computer_id = d.computer_id and ")
            .append("\t d.SUBSYSTEM_ID = ? ")                    // 1 - STORAGE_SUBSYSTEM_ID
            .append(ViewerCRCommon.snapshotEquijoin("h","d", snapshot))
            .append(ViewerCRCommon.getSnapshotIdWhereClause("d", snapshot));
        
        return new String(sql);
    }

    /**
     * File systems of one computer joined to their logical disks. A row matches when the logical
     * disk's parent is the file system's disk, or when the disk has no parent (-1) and is the file
     * system's own disk; so file system disk 10 pairs with logical disks whose parent is 10, and
     * also with disk 10 itself if its parent is -1. Each pair carries VOLGROUP_ID, so one file
     * system can come back once per volume group.
     */
    public static final String SELECT_FILESYSTEMS_FROM_CLUSTER(Integer snapshot)
    {
        StringBuilder sql = new StringBuilder();
        // DISTINCT removes repeats of the same file system and volume group pair, so each
        // remaining row gives getIFSFilesystems a different pool to link.
        sql.append("SELECT distinct f.filesystem_id, l.volgroup_id, f.name, f.filesystem_type, f.mount_point, f.physical_size, f.detectable FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_FILESYSTEM", snapshot)).append(" f, ")
            .append(ViewerCRCommon.getTableName("T_VIEW_LOGICAL_DISK", snapshot)).append(" l ")
            .append(" WHERE ")
            .append("((l.parent_logdisk_id = f.logical_disk_id) ")
            .append("  or (l.parent_logdisk_id = -1 and f.logical_disk_id = l.logical_disk_id)) ")
            .append(" and f.computer_id = ? ")  // COMPUTER_ID
            .append(ViewerCRCommon.snapshotEquijoin("f","l", snapshot))
            .append(ViewerCRCommon.getSnapshotIdWhereClause("f", snapshot));

        return new String(sql);
    }
    
    /**
     * Volume groups of one computer, shown as file pools; FREESPACE and CAPACITY are returned
     * unscaled and getIFSFilepools stores them as read.
     */
    public static final String SELECT_FILEPOOLS_FROM_CLUSTER(Integer snapshot)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT vg.volgroup_id, vg.name, vg.freespace, vg.capacity, vg.detectable FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_VOLGROUP", snapshot)).append(" vg ")
            .append(" WHERE ")
            .append("vg.computer_id = ? ")  // COMPUTER_ID
            .append(ViewerCRCommon.getSnapshotIdWhereClause("vg", snapshot));

        return new String(sql);
    }
    
    /**
     * Nodes of one computer from T_VIEW_REDUNDANCY, with the config, interface and storage node
     * flags and the status columns that getIFSNodes copies onto GraphNode.
     */
    public static final String SELECT_NODES_FROM_CLUSTER(Integer snapshot)
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT r.redundancy_id, r.display_name, r.ip_address, r.config_node, r.interface_node, r.storage_node, r.consolidated_status, r.detectable, r.propagated_status FROM ")
            .append(ViewerCRCommon.getTableName("T_VIEW_REDUNDANCY", snapshot)).append(" r ")
            .append(" WHERE ")
            .append("r.computer_id = ? ")  // COMPUTER_ID
            .append(ViewerCRCommon.getSnapshotIdWhereClause("r", snapshot));

        return new String(sql);
    }
    
   /**
    * Exports of one computer with the id of the file system each belongs to; getIFSExports sets an
    * export active only when STATE is 1.
    */
   public static final String SELECT_EXPORTS_FROM_CLUSTER(Integer snapshot)
   {
       StringBuilder sql = new StringBuilder();
       sql.append("SELECT e.export_id, e.filesystem_id, e.export_name, e.path, e.state, e.detectable FROM ")
           .append(ViewerCRCommon.getTableName("T_VIEW_EXPORT", snapshot)).append(" e ")
           .append(" WHERE ")
           .append("e.computer_id = ? ")  // COMPUTER_ID
           .append(ViewerCRCommon.getSnapshotIdWhereClause("e", snapshot));

       return new String(sql);
   }
   
   /**
    * NSDs of the subsystem as a UNION of two branches. The first returns NSDs whose logical disk's
    * parent is a file system's disk, with that FILESYSTEM_ID. The second returns NSDs whose parent
    * is not the disk of any row of T_RES_FILESYSTEM, with FILESYSTEM_ID -1. Each branch has its
    * own subsystem placeholder, and snapshot fragments sit between them, which is why getIFSNsds
    * picks the second index by snapshot.
    */
   public static final String SELECT_NSDS_FROM_IFS(Integer snapshot)
   {
       StringBuilder sql = new StringBuilder();
                                             
       // available_space adds the logical disk's available size and the NSD's free fragments, so
       // 100 plus 4 gives 104; getIFSNsds multiplies the sum by 512 like the physical size.
       sql.append("(SELECT f.filesystem_id, s.logical_disk_id, l.volgroup_id, l.name, s.failure_group, l.consolidated_status, s.type, l.physical_size, (l.available_size + s.avail_fragments) as available_space, l.detectable, l.propagated_status FROM ")
           .append(ViewerCRCommon.getTableName("T_VIEW_LOGICAL_DISK", snapshot)).append(" l,")
           .append(ViewerCRCommon.getTableName("T_VIEW_SONAS_NSD", snapshot)).append(" s, ")
           .append(ViewerCRCommon.getTableName("T_VIEW_FILESYSTEM", snapshot)).append(" f ")
           .append("WHERE ")
           .append("s.logical_disk_id = l.logical_disk_id and ")
           .append("f.logical_disk_id = l.parent_logdisk_id and ")
           .append("s.subsystem_id = ? ")  // 1 - STORAGE_SUBSYSTEM_ID
           .append(ViewerCRCommon.snapshotEquijoin("l", "s", snapshot))
           .append(ViewerCRCommon.snapshotEquijoin("s", "f", snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("f", snapshot))
           .append(")")
           .append("UNION ")
           .append("(SELECT -1 as filesystem_id, s.logical_disk_id, l.volgroup_id, l.name, s.failure_group, l.consolidated_status, s.type, ")
           .append("l.physical_size, (l.available_size + s.avail_fragments) as available_space, l.detectable, l.propagated_status ")
           .append("FROM ").append(ViewerCRCommon.getTableName("T_VIEW_LOGICAL_DISK", snapshot)).append(" l,")
           .append(ViewerCRCommon.getTableName("T_VIEW_SONAS_NSD", snapshot)).append(" s ")
           .append("WHERE ")
           .append("s.logical_disk_id = l.logical_disk_id and ")
           .append("l.parent_logdisk_id NOT IN (SELECT logical_disk_id FROM T_RES_FILESYSTEM) and ")
           .append("s.subsystem_id = ? ")  // 2 - STORAGE_SUBSYSTEM_ID
           .append(ViewerCRCommon.snapshotEquijoin("s", "l", snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("s", snapshot))
           .append(") ");
       
       return new String(sql);
   }
   
   /**
    * Filesets of one file system, with the file system's name returned as FILESYSTEM; the
    * placeholder is the file system id.
    */
   public static final String SELECT_FILESET_FROM_FILESYSTEM(Integer snapshot)
   {
       StringBuilder sql = new StringBuilder();
       sql.append("SELECT n.nas_fileset_id, n.path, n.status, n.used_space, n.used_inodes, f.name as filesystem, n.name, n.detectable FROM ")
           .append(ViewerCRCommon.getTableName("T_VIEW_NAS_FILESET", snapshot)).append(" n, ")
           .append(ViewerCRCommon.getTableName("T_VIEW_FILESYSTEM", snapshot)).append(" f ")
           .append("WHERE f.filesystem_id = n.filesystem_id and ")
           .append("n.filesystem_id = ? ")
           .append(ViewerCRCommon.snapshotEquijoin("f", "n", snapshot))
           .append(ViewerCRCommon.getSnapshotIdWhereClause("f", snapshot));

       return new String(sql);
   }



	/**
	 * @param con, Connection, db connection
	 * @param model, GraphModel, graph model
	 * @param entityMap, get the all needed entities
	 * @param subsystemId, int, subsystem ID
	 * @param withPerformance, boolean, with performance stats or not
	 * @param gSubsystem, GraphSubsystem
	 * @param snapshot, Integer, snapshot id
	 * @throws SQLException
	 */
	public void getVolumeFromSubsystem(Connection con, GraphModel model,HashMap entityMap,
			int subsystemId, boolean withPerformance, GraphSubsystem gSubsystem, Integer snapshot) throws SQLException{
		String methodName = "getVolumeFromSubsystem";
		if(TraceLogger.enableTrace) TraceLogger.entry(className, "getVolumeFromSubsystem", "");

		long init = System.currentTimeMillis();
		
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		if(debug)
			System.out.println("volume from subsystem...");

		Integer poolID;
		GraphVolume gVolume = null;
		Integer svId;
		// The subsystem type string chooses both the statistics query here and, in
		// getVolumePerformance, which metric columns are read and which performance class is
		// built.
		String stype = gSubsystem.getType();


		try {
			String query = null;
			// Statistics are joined only when performance is requested and the snapshot equals
			// ViewerConstants.INVALID_SNAPSHOT_ID; the statistics texts name live tables directly,
			// so a null or real snapshot always takes the plain volume query in the else branch.
			if(withPerformance && (snapshot!=null && snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID))){
				// Five type strings share device code 5 and identical query text; they are
				// compared ignoring case, unlike the next two branches, which use exact equals.
				if("DS4000".equalsIgnoreCase(stype)||"DS5000".equalsIgnoreCase(stype)||"NetApp".equalsIgnoreCase(stype)
                        ||"EMC".equalsIgnoreCase(stype) || "HDS".equalsIgnoreCase(stype)){
					int dev = 5;
					// getMetrics receives the connection, the device code and 12; every branch of
					// this method passes 12, and only the device code varies between them.
					Metric[] table_property = getMetrics(con, dev, 12);
					// getVolumePerformance later reads columns such as MET_READ_IO_RATE_NAME from
					// the same rows, so the statement produced by getQuery from this select list
					// must carry them; a column that is absent makes its read fail, and that
					// failure is treated as no value.
					query = "SELECT  "+
							"    CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME "+
							"\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) "+
							"\t END DISPLAY_NAME, "+
							"T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ";
					// FROM text with the #table_name# placeholder for the statistics table; the
					// getQuery call below passes true and T_PRF_DSVOL with it, whereas the pool,
					// extent and port calls in this class pass false and null. The subsystem is
					// the left side of the joins, so a subsystem with no volumes still yields one
					// row with a NULL SVID, which the loop skips.
					String fromClause =   "FROM  T_RES_STORAGE_SUBSYSTEM SUBSYSTEM left outer join "+
							"T_RES_STORAGE_VOLUME  on "+
							"    SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"left outer join "+
							"   (SELECT "+
							"       S.*, "+
							"       TIMEINDEX.DEV_ID DEVICE_ID "+
							"    FROM "+
							"       #table_name# S, "+
							"       (SELECT "+
							"           MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE, "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"        FROM "+
							"           T_PRF_TIMEINDEX TIMEINDEX "+
							"        WHERE "+
							"           TIMEINDEX.COMP_TYPE=12 and "+
							"           TIMEINDEX.SUMM_TYPE=1 "+
							"        GROUP BY "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"          ) TIMEINDEX "+
							"    WHERE "+
							"       S.TIME_ID = TIMEINDEX.TIME_ID "+
							"   ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and "+
							"          S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"WHERE SUBSYSTEM.SUBSYSTEM_ID = ? ";

					// All five types produce this same query apart from the device code given to
					// getMetrics; the single prepareStatement after the if chain serves every
					// branch.
					query = getQuery(table_property, query, fromClause, true ,"T_PRF_DSVOL");

				}else if("SVC".equals(stype) || "Storwize V7000".equals(stype) ||"Storwize V7000U".equals(stype)){
					// Device code 4 is used for these three exact type strings, as in the pool,
					// extent and port loaders.
					int dev = 4;
					Metric[] table_property = getMetrics(con, dev, 12);
					query = "SELECT  "+
							"    CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME "+
							"\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) "+
							"\t END DISPLAY_NAME, "+
							"T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ";
					String fromClause =   "FROM  T_RES_STORAGE_SUBSYSTEM SUBSYSTEM left outer join "+
							"T_RES_STORAGE_VOLUME  on "+
							"    SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"left outer join "+
							"   (SELECT "+
							"       S.*, "+
							"       TIMEINDEX.DEV_ID DEVICE_ID "+
							"    FROM "+
							"       #table_name# S, "+
							"       (SELECT "+
							"           MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE, "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"        FROM "+
							"           T_PRF_TIMEINDEX TIMEINDEX "+
							"        WHERE "+
							"           TIMEINDEX.COMP_TYPE=12 and "+
							"           TIMEINDEX.SUMM_TYPE=1 "+
							"        GROUP BY "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"          ) TIMEINDEX "+
							"    WHERE "+
							"       S.TIME_ID = TIMEINDEX.TIME_ID "+
							"   ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and "+
							"          S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"WHERE SUBSYSTEM.SUBSYSTEM_ID = ? ";
					query = getQuery(table_property, query, fromClause, true ,"T_PRF_DSVOL");

				}else if("ESS".equals(stype) || "DS8000".equals(stype) || "DS6000".equals(stype)){

					// The three type strings map to device codes 1, 2 and 3 in the order they are
					// tested; 0 would remain only for a type outside the three, which this branch
					// never sees.
					int dev = 0;
					if("ESS".equals(stype))
						dev = 1;
					else if("DS6000".equals(stype))
						dev = 2;
					else if("DS8000".equals(stype))
						dev = 3;

					Metric[] table_property = getMetrics(con, dev, 12);

					query = "SELECT  "+
							"    CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME "+
							"\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) "+
							"\t END DISPLAY_NAME, "+
							"T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ";
					String fromClause =   "FROM  T_RES_STORAGE_SUBSYSTEM SUBSYSTEM left outer join "+
							"T_RES_STORAGE_VOLUME  on "+
							"    SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"left outer join "+
							"   (SELECT "+
							"       S.*, "+
							"       TIMEINDEX.DEV_ID DEVICE_ID "+
							"    FROM "+
							"       #table_name# S, "+
							"       (SELECT "+
							"           MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE, "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"        FROM "+
							"           T_PRF_TIMEINDEX TIMEINDEX "+
							"        WHERE "+
							"           TIMEINDEX.COMP_TYPE=12 and "+
							"           TIMEINDEX.SUMM_TYPE=1 "+
							"        GROUP BY "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"          ) TIMEINDEX "+
							"    WHERE "+
							"       S.TIME_ID = TIMEINDEX.TIME_ID "+
							"   ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and "+
							"          S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"WHERE SUBSYSTEM.SUBSYSTEM_ID = ? ";

					query = getQuery(table_property, query, fromClause, true,"T_PRF_DSVOL");

				}else if("XIV".equalsIgnoreCase(stype)){
					// Device code 7 is used for this type, which is compared ignoring case here.
					int dev = 7;
					Metric[] table_property = getMetrics(con, dev, 12);
					query = "SELECT  "+
							"    CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME "+
							"\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) "+
							"\t END DISPLAY_NAME, "+
							"T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ";
					String fromClause =   "FROM  T_RES_STORAGE_SUBSYSTEM SUBSYSTEM left outer join "+
							"T_RES_STORAGE_VOLUME  on "+
							"    SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"left outer join "+
							"   (SELECT "+
							"       S.*, "+
							"       TIMEINDEX.DEV_ID DEVICE_ID "+
							"    FROM "+
							"       #table_name# S, "+
							"       (SELECT "+
							"           MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE, "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"        FROM "+
							"           T_PRF_TIMEINDEX TIMEINDEX "+
							"        WHERE "+
							"           TIMEINDEX.COMP_TYPE=12 and "+
							"           TIMEINDEX.SUMM_TYPE=1 "+
							"        GROUP BY "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"          ) TIMEINDEX "+
							"    WHERE "+
							"       S.TIME_ID = TIMEINDEX.TIME_ID "+
							"   ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and "+
							"          S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"WHERE SUBSYSTEM.SUBSYSTEM_ID = ? ";
					query = getQuery(table_property, query, fromClause, true ,"T_PRF_DSVOL");
				}else{
					// no performance data for other subsystem types
					query = SELECT_POOL2VOLUME_FROM_SUBSYSTEM(snapshot);
				}

				// A type without a statistics branch falls back to the plain volume query, yet
				// withPerformance stays true, so getVolumePerformance still runs for volumes whose
				// pool is found and, finding no metric columns, records the unknown-status
				// placeholder.
				stmt = con.prepareStatement(query);
			}else{
				query = SELECT_POOL2VOLUME_FROM_SUBSYSTEM(snapshot);
				stmt = con.prepareStatement(query);
			}
			// Only the subsystem id is bound, at index 1; ViewerCRCommon.setSnapshotId then gets
			// the query text and 1, the number of placeholders already bound, as the port loaders
			// pass 2 after binding two.
			stmt.setInt(1, subsystemId);
			ViewerCRCommon.setSnapshotId(stmt, query, 1, snapshot);
			resultSet = stmt.executeQuery();

			while(resultSet.next()){
				// Rows are read with getObject and cast, so SVID and POOL_ID must come back as
				// Integer; a NULL SVID, such as the row for a subsystem with no volumes, is traced
				// and skipped.
				svId = (Integer)resultSet.getObject("SVID");
				poolID = (Integer)resultSet.getObject("POOL_ID");
				
				if(svId==null){
					if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "SVID field is NULL");
					continue;
				}
				
				// Volume keys look like 'volume:42'; getHostDisksFromSubsystem and
				// getSupportedDiskInfo find these volumes by the same form.
				String volumeKey = "volume:"+svId;

				// Only the first row for a volume is used; repeated rows are traced as duplicates
				// and add neither links nor performance objects.
				if(entityMap.get(volumeKey)==null){

					gVolume = new GraphVolume(volumeKey);

					//get tiering storage
					Integer svCopyId = getFirstCopyForSVID(con, svId);
					// Tiering data is looked up for the volume's first copy: getFirstCopyForSVID
					// maps the SVID to a copy id and getTieringInfo takes that id with the
					// subsystem and snapshot; the resulting map goes to the populator together
					// with the current row.
					HashMap<String, String> tiers = getTieringInfo(con, svCopyId, subsystemId, snapshot);
					populator.populateStorageVolume(resultSet, gVolume, tiers);

					// The volume is registered in the model and in entityMap before the pool
					// lookup, so it stays in the graph even when its pool is missing.
					model.put(gVolume);
					entityMap.put(volumeKey, gVolume);
					// Pools must already be in entityMap under 'storagepool:id', which getView
					// ensures by calling getPoolsFromSubsystem first; a NULL POOL_ID gives the key
					// 'storagepool:null', which finds nothing.
					String poolKey = "storagepool:"+poolID;
					
					GraphPool gPool = (GraphPool)entityMap.get(poolKey);
					if(gPool!=null){
						// The link key puts the pool first, so pool 5 and volume 42 give
						// 'pool2volume:5,42'.
						String pool2volumeKey = "pool2volume:"+poolID+','+svId;
						GraphPool2Volume pool2volume = new GraphPool2Volume(pool2volumeKey);
	
						pool2volume.setPoolID((GraphPool.ID)gPool.getEntityID());
						pool2volume.setVolumeID((GraphVolume.ID)gVolume.getEntityID());
	
						model.put(pool2volume);
						entityMap.put(pool2volumeKey, pool2volume);
						// Performance objects are made only inside this branch, so a volume whose
						// pool was not found gets no performance object even when withPerformance
						// is true.
						if(withPerformance){
							getVolumePerformance(model, entityMap, gSubsystem, resultSet, svId, gVolume);
						}
					}else{
						if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Missing pool entity for pool2volume: "+poolKey);
					}
				}else{
					if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Duplicated volume entry:"+volumeKey);
				}
			}
		} finally{
			// The result set and statement are closed in separate try blocks so a failure closing
			// one still lets the other close; close errors are only traced, while an SQLException
			// from the query itself propagates after cleanup.
			try {
				if(resultSet!=null) resultSet.close();
			} catch (SQLException e) {
				if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
			}
			try {
				if(stmt!=null) stmt.close();
			} catch (SQLException e) {
				if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
			}
		}


		if(debug)
			System.out.println("volume from subsystem totalTime: "+(System.currentTimeMillis()-init)/1000.0);
		if(TraceLogger.enableTrace) TraceLogger.exit(className, "getVolumeFromSubsystem", "");
	}
    
    /**
     * Creates the performance object for one volume from metric columns of the current row. Each
     * column is read separately and a failing read is swallowed, leaving that value null. If every
     * value stays null, an unknown-status placeholder and its link are added and stored in
     * entityMap; otherwise the filled object gets normal status and is added to the model with its
     * link, but not to entityMap. Three type strings produce GraphVDiskPerf, all others
     * GraphVolumePerf.
     */
    public static void getVolumePerformance(GraphModel model, HashMap entityMap, 
        GraphSubsystem gArray, ResultSet resultSet, Integer svId, GraphVolume gVolume) 
        throws SQLException 
    {
        final String methodName = "getVolumePerformance";
        if (TraceLogger.enableTrace) 
            TraceLogger.entry(className, methodName, "");

        // Subsystems of the SVC family (SVC, Storwize V7000, Storwize V7000U) get
        // VDisk performance objects, all other subsystems get volume performance objects.
        
        String stype = gArray.getType();
        // volumeKey rebuilds the 'volume:id' key; it feeds the no-data ids and entityMap keys,
        // such as 'volume2volumeperf:volume:42' for SVID 42.
        String volumeKey = "volume:" + svId;
        
        // All metric holders start null; the no-data test below depends on each staying null when
        // its column is absent or SQL NULL.
        Integer hitsRx = null;     
        Double ioRateRx = null;    
        Double ioRateWx = null;    
        Integer hitsTx = null;     
        Double dataRx = null;      
        Double dataTx = null;      
        Double respTimeRx = null;  
        Double respTimeTx = null;  
        
        if (       "SVC".equals(stype) 
                || "Storwize V7000".equals(stype) 
                || "Storwize V7000U".equals(stype))
        {
            // The filled object takes the volume's own entity id string as its id, whereas the
            // no-data case below uses 'volumeperf:' plus the SVID.
            GraphVDiskPerf perf = new GraphVDiskPerf((String) gVolume.getEntityID().getID());
            
            // Cache Hit Percentage (Rx) 
            try {
                hitsRx = (Integer) resultSet.getObject("MET_READ_HITS_PERC_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            // Hit columns are integer percentages and are stored as fractions: 75 becomes 0.75,
            // and a NULL stays null.
            perf.setCacheHitRx(hitsRx != null ? new Double((hitsRx.intValue()) / 100.0) : null);
            
            // Cache Hit Percentage (Tx) 
            try {
                hitsTx = (Integer) resultSet.getObject("MET_WRITE_HITS_PERC_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setCacheHitTx(hitsTx != null ? new Double((hitsTx.intValue()) / 100.0) : null);
            
            // IO Rate (Rx) 
            try {
                ioRateRx = (Double) resultSet.getObject("MET_READ_IO_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setIORateRx(ioRateRx);
            
            // IO Rate (Tx) 
            try {
                ioRateWx = (Double) resultSet.getObject("MET_WRITE_IO_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setIORateTx(ioRateWx);
            
            // Data Rate (Rx) 
            try {
                dataRx = (Double) resultSet.getObject("MET_READ_KB_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setDataRateRx(dataRx);
            
            // Data Rate (Tx) 
            try {
                dataTx = (Double) resultSet.getObject("MET_WRITE_KB_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setDataRateTx(dataTx);
            
            // Response Time (Rx) 
            try {
                respTimeRx = (Double) resultSet.getObject("MET_READ_RESP_TIME_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setResponseTimeRx(respTimeRx);
            
            // Response Time (Tx) 
            try {
                respTimeTx = (Double) resultSet.getObject("MET_WRITE_RESP_TIME_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setResponseTimeTx(respTimeTx);
            
            // create the default 'no data' case.
            if (ioRateRx      == null && ioRateWx    == null && dataTx    == null
            &&  dataRx        == null && respTimeRx  == null && respTimeTx == null
            &&  hitsTx        == null && hitsRx      == null)
            {
                // With every value null, the populated object is dropped and a fresh one with id
                // 'volumeperf:42' for SVID 42 stands in with unknown status; it and its link are
                // stored in entityMap under keys built from the volume key, for example
                // 'volumeperf:volume:42'.
                GraphVDiskPerf volumePerf = new GraphVDiskPerf("volumeperf:" + svId);
                volumePerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
                
                GraphVolume2VDiskPerf volume2perf = new GraphVolume2VDiskPerf("volume2volumeperf:" + volumeKey);
                volume2perf.setVolumeID((GraphVolume.ID)gVolume.getEntityID());
                volume2perf.setVDiskPerfID((GraphVDiskPerf.ID)volumePerf.getEntityID());
                
                model.put(volumePerf);
                model.put(volume2perf);
                
                entityMap.put(("volumeperf:" + volumeKey), volumePerf);
                entityMap.put(("volume2volumeperf:" + volumeKey), volume2perf);
            }
            else {
                // Any non-null metric makes the status normal; this branch never reads
                // PERF_STATUS, and the link id is 'volume2volumeperf:' plus the volume's entity
                // id.
                perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                model.put(perf);
                GraphVolume2VDiskPerf port2perf = new GraphVolume2VDiskPerf("volume2volumeperf:" + gVolume.getEntityID().getID());
                port2perf.setVolumeID((GraphVolume.ID)gVolume.getEntityID());
                port2perf.setVDiskPerfID((GraphVDiskPerf.ID)perf.getEntityID());
                model.put(port2perf);
            }
        }
        else  {
            
            // Other types use GraphVolumePerf; which optional metrics are read depends on the two
            // type lists below, so a type in neither list contributes only I/O and data rates.
            GraphVolumePerf perf = new GraphVolumePerf((String) gVolume.getEntityID().getID());
            
            // Cache hit percentages are read only for these subsystem types.
            if (   "DS4000".equals(stype) 
                || "DS5000".equals(stype) 
                || "ESS".equals(stype) 
                || "DS6000".equals(stype) 
                || "DS8000".equals(stype)
                || "NetApp".equals(stype)
                || "EMC".equals(stype)
                || "XIV".equals(stype)
                || "HDS".equals(stype)
                )
            {
                // Cache Hit Percentage (Rx) 
                try {
                    // Read only for the nine listed type strings; for any other type the hit
                    // values stay null and their setters are never called.
                    hitsRx = (Integer) resultSet.getObject("MET_READ_HITS_PERC_NAME");
                }
                catch (SQLException sqlE) {/*do nothing for now*/}
                perf.setCacheHitRx(hitsRx != null ? new Double((hitsRx.intValue()) / 100.0) : null);
                
                // Cache Hit Percentage (Tx) 
                try {
                    hitsTx = (Integer) resultSet.getObject("MET_WRITE_HITS_PERC_NAME");
                } catch (SQLException sqlE) {/*do nothing for now*/}
                perf.setCacheHitTx(hitsTx != null ? new Double((hitsTx.intValue()) / 100.0) : null);
            }
            
            // IO Rate (Rx) 
            try {
                ioRateRx = (Double) resultSet.getObject("MET_READ_IO_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setIORateRx(ioRateRx);
            
            // IO Rate (Tx) 
            try {
                ioRateWx = (Double) resultSet.getObject("MET_WRITE_IO_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setIORateTx(ioRateWx);
            
            // Data Rate (Rx) 
            try {
                dataRx = (Double) resultSet.getObject("MET_READ_KB_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setDataRateRx(dataRx);
            
            // Data Rate (Tx) 
            try {
                dataTx = (Double) resultSet.getObject("MET_WRITE_KB_RATE_NAME");
            }
            catch (SQLException sqlE) {/*do nothing for now*/}
            perf.setDataRateTx(dataTx);
            
            // Response Time is an optional metric only for a few subsystems.
            if (   "ESS".equals(stype) 
                || "DS6000".equals(stype) 
                || "DS8000".equals(stype) 
                || "DS4000".equals(stype) 
                || "DS5000".equals(stype) 
                || "XIV".equals(stype) 
                )
            {
                // Response Time (Rx) 
                try {
                    // Response times are read only for the six listed types; a negative value such
                    // as -1.0 is turned into null before it is stored, so it also counts as
                    // missing in the no-data test.
                    respTimeRx = (Double) resultSet.getObject("MET_READ_RESP_TIME_NAME");
                }
                catch (SQLException sqlE) {/*do nothing for now*/}
                
                // A negative response time means no value.
                if (respTimeRx != null && respTimeRx < 0) {
                    respTimeRx = null;
                }
                perf.setResponseTimeRx(respTimeRx);
                
                // Response Time (Tx) 
                try {
                    respTimeTx = (Double) resultSet.getObject("MET_WRITE_RESP_TIME_NAME");
                }
                catch (SQLException sqlE) {/*do nothing for now*/}
                
                // A negative response time means no value.
                if (respTimeTx != null && respTimeTx < 0) {
                    respTimeTx = null;
                }
                perf.setResponseTimeTx(respTimeTx);
            }
           
            // create the default 'no data' case.
            if (ioRateRx      == null && ioRateWx    == null && dataTx    == null
            &&  dataRx        == null && respTimeRx  == null && respTimeTx == null
            &&  hitsTx        == null && hitsRx      == null)
            {     
                // Same fallback as the first branch but with GraphVolumePerf and
                // GraphVolume2VolumePerf; the entityMap keys have the same form.
                GraphVolumePerf volumePerf = new GraphVolumePerf("volumeperf:" + svId);
                volumePerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
                
                GraphVolume2VolumePerf volume2perf = new GraphVolume2VolumePerf("volume2volumeperf:" + volumeKey);
                volume2perf.setVolumeID((GraphVolume.ID)gVolume.getEntityID());
                volume2perf.setVolumePerfID((GraphVolumePerf.ID)volumePerf.getEntityID());
                
                model.put(volumePerf);
                model.put(volume2perf);
                
                entityMap.put(("volumeperf:" + volumeKey), volumePerf);
                entityMap.put(("volume2volumeperf:" + volumeKey), volume2perf);
                
            }
            else {
                // As in the first branch, the status is set to normal without reading PERF_STATUS,
                // and only the model receives the object and its link.
                perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
                model.put(perf);
                GraphVolume2VolumePerf port2perf = new GraphVolume2VolumePerf("volume2volumeperf:" + gVolume.getEntityID().getID());
                port2perf.setVolumeID((GraphVolume.ID)gVolume.getEntityID());
                port2perf.setVolumePerfID((GraphVolumePerf.ID)perf.getEntityID());
                model.put(port2perf);
            }
        
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }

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
        // Chooses one pool query and the flags that go with it, then hands everything to getPools
        // with isSubsystemEntity true, so no subsystem2pool links are made here.
        // queryIncludePerformance decides whether getPools builds performance objects, and
        // checkLocalBackend tells it how to bind parameters and whether the populator considers
        // LOCAL_BACKEND_POOL.
        String methodName = "getPoolsFromSubsystem";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "");
        }

        long init = System.currentTimeMillis();
        if (debug) {
            System.out.println("pools from subsystem...");
        }

        String stype = gSubsystem.getType();
        String query = null;
        // Starts as the caller's choice and is forced to false in every branch that picks a query
        // without statistics.
        boolean queryIncludePerformance = includePerformance;
        boolean checkLocalBackend = false;
        boolean isVirtual = false;
        // A null isVirtualizer counts as not a virtualizer, and isVirtual is passed on to the
        // populator through getPools.
        if (isVirtualizer != null && isVirtualizer.booleanValue()) {
            isVirtual = true;
            if (includePerformance
                    && snapshot != null
                    && snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)
                    && ("SVC".equals(stype)
                            || "Storwize V7000".equals(stype)
                            || "Storwize V7000U".equals(stype))) { // virt svc

                // Device code 4 with 7 for getMetrics; the two texts passed are the contents of
                // SELECT_POOL_FROM_SVC_WITH_STATS_PRE and SELECT_POOL_FROM_SVC_WITH_STATS_POST
                // written out, and the final false and null differ from the volume calls, which
                // pass a table name.
                int dev = 4;
                query = getQuery(
                        getMetrics(con, dev, 7),
                        "SELECT   distinct    CASE WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != '' THEN T_RES_STORAGE_POOL.DISPLAY_NAME   \t\tWHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4))  END DISPLAY_NAME, T_RES_STORAGE_POOL.POOL_ID POOL_ID, CAST((T_RES_STORAGE_POOL.CAPACITY*512) AS BIGINT) TOTAL_MANAGED_SPACE, (T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*512) REMAINING_MANAGED_SPACE, CAST((T_RES_STORAGE_POOL.CONFIGURED_SPACE*512) AS BIGINT) CONFIGURED_SPACE, CAST((T_RES_STORAGE_POOL.FREE_SPACE*512) AS BIGINT) FREE_SPACE, T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL, T_RES_STORAGE_POOL.SUBSYSTEM_ID SUBSYSTEM_ID, T_RES_STORAGE_POOL.NUMBER_OF_BACKEND_VOLUMES NUMBER_OF_BACKEND_VOLUMES, CASE WHEN T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES IS NULL      THEN POOL2DISK.NUMBER_OF_STORAGE_VOLUMES      WHEN T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES = 0      THEN POOL2DISK.NUMBER_OF_STORAGE_VOLUMES      ELSE T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES END NUMBER_OF_STORAGE_VOLUMES, T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL, T_RES_STORAGE_POOL.FORMAT FORMAT, T_RES_STORAGE_POOL.DETECTABLE DETECTABLE, POOL2DISK.TOTAL_DISKS TOTAL_DISKS, T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL, T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE, T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_POOL.IS_ENCRYPTED   IS_ENCRYPTED, T_RES_STORAGE_POOL.THEORETICAL_IO_CAPABILITY THEORETICAL_IO_CAPABILITY,    T_RES_STORAGE_SUBSYSTEM.TYPE, \tCASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS   ",
                        "FROM    T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM, \tT_RES_STORAGE_POOL left outer join (SELECT  \tS.TIME_ID, \tS.ELEMENT_ID, \tS.NUM_MDISKS, \tS.INTERVAL_LEN, \tS.NUM_VDISKS, \tS.MDSK_READ_IO, \tS.MDSK_WRITE_IO, \tS.MDSK_READ_KB, \tS.MDSK_WRITE_KB, \tS.MDSK_READ_E_TIME, \tS.MDSK_WRITE_E_TIME, \tS.MDSK_READ_Q_TIME, \tS.MDSK_WRITE_Q_TIME,\tS.VDSK_READ_IO, \tS.VDSK_WRITE_IO, \tS.VDSK_READ_KB, \tS.VDSK_WRITE_KB, \tS.VDSK_READ_TIME, \tS.VDSK_WRITE_TIME FROM \tT_RES_STORAGE_POOL, \t(SELECT           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         POOL.POOL_ID POOL_ID     FROM           T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK_GROUP S,         T_RES_STORAGE_POOL POOL     WHERE       TS.COMP_TYPE = 7 and       TS.SUMM_TYPE = 1 and           TS.TIME_ID = S.TIME_ID and           S.ELEMENT_ID = POOL.POOL_ID       GROUP BY POOL.POOL_ID)  TS2POOL,     T_PRF_TIMEINDEX TS,     T_PRF_SVC_MDISK_GROUP S WHERE    TS2POOL.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and \tTS.COMP_TYPE = 7  and \tTS.SUMM_TYPE = 1 and  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2POOL.POOL_ID) S on \tT_RES_STORAGE_POOL.POOL_ID = S.ELEMENT_ID    left outer join \t(SELECT distinct    \tCOUNT(EXTENT.STORAGE_EXTENT_ID) TOTAL_DISKS,    VOLUME2POOL.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES,    POOL.POOL_ID POOL_ID \tFROM    \t\tT_RES_STORAGE_EXTENT EXTENT,     \tT_RES_STORAGE_POOL POOL,    (SELECT distinct            COUNT(VOLUME.SVID) NUMBER_OF_STORAGE_VOLUMES,            POOL.POOL_ID POOL_ID    FROM T_RES_STORAGE_POOL  POOL, T_RES_STORAGE_VOLUME VOLUME \tWHERE       VOLUME.POOL_ID = POOL.POOL_ID      GROUP BY POOL.POOL_ID ) VOLUME2POOL    WHERE      EXTENT.POOL_ID = POOL.POOL_ID      AND VOLUME2POOL.POOL_ID = POOL.POOL_ID    GROUP BY POOL.POOL_ID,      VOLUME2POOL.NUMBER_OF_STORAGE_VOLUMES\t) POOL2DISK on \t T_RES_STORAGE_POOL.POOL_ID = POOL2DISK.POOL_ID left outer join    (   SELECT           EXC.COMP_ID,           TIMEINDEX.DEV_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.COMP_TYPE = 7 and           TIMEINDEX.SUMM_TYPE = 1        GROUP BY           EXC.COMP_ID,           TIMEINDEX.DEV_ID     ) TMP2 on TMP2.COMP_ID=T_RES_STORAGE_POOL.POOL_ID and               TMP2.DEV_ID=T_RES_STORAGE_POOL.SUBSYSTEM_ID \tWHERE          T_RES_STORAGE_POOL.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID AND \t\tT_RES_STORAGE_POOL.SUBSYSTEM_ID = ? ",
                        false,
                        null);
            } else {
                // Virtualizers of other types, and any virtualizer when performance is off or a
                // snapshot is given, use the plain virtualizer query; checkLocalBackend makes
                // getPools bind the three-parameter form for a valid snapshot.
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
            // The three non-virtual type strings get the pool query with a PERF_STATUS column, the
            // same text as SELECT_POOL_FROM_SUBSYSTEM_WITH_STATS; it does not go through getQuery,
            // so getPools finds no metric columns and uses only PERF_STATUS for these pools. The
            // full query is traced at level 3.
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
            // All other cases use the plain pool query; performance objects are off even when
            // includePerformance is true, so such pools get no GraphPoolPerf.
            queryIncludePerformance = false;
            query = SELECT_POOL_FROM_SUBSYSTEM(snapshot);
            checkLocalBackend = true;
        }
        // isSubsystemEntity is always true from here, so getPools never reads SUBSYSTEM_ID for
        // these calls, and the last flag tells the populator whether the subsystem is a
        // virtualizer.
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


	/**
	 * Constructs the graph model for the StoragePool entity from
	 * the database.
	 *
	 * @param con the query connection
	 * @param model the graph model to be populated
	 * @param entityMap a cache of entities, keyed by the entityType:entityId
	 * @param query the SQL statement to be used for retrieving the entity information
	 * @param entityId the entity identifier
	 * @param isSubsystemEntity indicates if the subsystem is considered in scope for the request
	 * @param includePerformance indicates if performance data is to be retrieved
	 * @param snapshot the snapshot identifier
	 * @param checkLocalBackend indicates if the generic backend type should be checked
	 * @param isVirtual indicates that this is a virtualizer subsystem
	 *
	 * @throws SQLException if an error occurs while accessing data from the database
	 */
	public static void getPools(final Connection con, final GraphModel model, final HashMap entityMap, String query,
			final int entityId, final boolean isSubsystemEntity, final boolean includePerformance, final Integer snapshot, final boolean checkLocalBackend,  final boolean isVirtual) throws SQLException
	{
		// Reads pools from any pool query, one GraphPool per distinct POOL_ID, and optionally a
		// subsystem link and a performance object. entityMap decides whether a pool is new: a pool
		// already present is skipped entirely, including its link and performance object. Rows
		// with a NULL POOL_ID are traced and skipped.
		String methodName = "getPools";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, "getPools", "");
		}
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		GraphPool gPool = null;
		try {
			// The statement is prepared from whatever query the caller built, so the binding below
			// must match that query's placeholder layout.
			stmt = con.prepareStatement(query);

			// add entity id as query parameter
			if (!checkLocalBackend || snapshot == null || snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)) {
				// This path serves queries not marked checkLocalBackend, or any query run with a
				// null or invalid snapshot: the entity id takes index 1 and setSnapshotId gets 1
				// as the count already bound.
				stmt.setInt(1, entityId);

				// add snapshot identifier parameter
				ViewerCRCommon.setSnapshotId(stmt, query, 1, snapshot);
			} else {
				// in this case we have three parameters...
				stmt.setInt(1, snapshot.intValue());
				// A plain query with a valid snapshot carries three placeholders: the snapshot id,
				// the entity id and the snapshot id again, in that order; binding the entity id
				// first would shift every value by one.
				stmt.setInt(2, entityId);
				stmt.setInt(3, snapshot.intValue()); // this is generated for snapshot filter
			}
			resultSet = stmt.executeQuery();
			while (resultSet.next()) {
				// POOL_ID is cast from getObject, so the column must come back as Integer.
				Integer poolId = (Integer) resultSet.getObject("POOL_ID");
				if (debug)
					System.out.println("POOL ID:" + poolId);
				if (poolId == null) {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPools", "POOL_ID is NULL");
					}
					continue;
				}
				// Keys look like 'storagepool:5'; getVolumeFromSubsystem and the disk loaders look
				// pools up by this exact form.
				String key = "storagepool:" + poolId.intValue();
				if (entityMap.get(key)==null){
					gPool = new GraphPool(key);
					// Tiering data is looked up by pool id together with the entity id, which
					// getPoolsFromSubsystem passes as the subsystem id.
					HashMap<String, String> tiers = getTieringInfo(con, poolId, entityId, snapshot);
					// populate the pool
					populator.populateStoragePool(resultSet, gPool, tiers, checkLocalBackend, isVirtual);
					model.put(gPool);
					entityMap.put(key, gPool);
				} else {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPools", "Duplicated pool entry:subsystem:" + poolId);
					}
					continue;
				}

				//create subsystem if not in scope
				if (!isSubsystemEntity){
					// Callers passing isSubsystemEntity false need a query that selects
					// SUBSYSTEM_ID; the subsystem is loaded through getSubsystem and given the
					// scope 'implicit_entity' when it is not yet in entityMap.
					Integer subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");
					String subsystemKey = "subsystem:" + subsystemId;
					GraphSubsystem gSubsystem = null;
					if (entityMap.get(subsystemKey) == null){
						gSubsystem = getSubsystem(con, model, entityMap, populator, "subsystem:", subsystemId,
								includePerformance, snapshot);
						gSubsystem.addScope("implicit_entity");
					} else {
						gSubsystem = (GraphSubsystem)entityMap.get(subsystemKey);
					}

					// create the subsystem to pool relationship
					String subsystem2poolKey = "subsystem2pool:" + subsystemId.intValue() + ',' + poolId.intValue();
					// The link key names the subsystem then the pool, for example
					// 'subsystem2pool:3,5'; one link is made for every new pool.
					GraphSubsystem2Pool subsystem2pool = new GraphSubsystem2Pool(subsystem2poolKey);
					subsystem2pool.setSubsystemID((GraphSubsystem.ID)gSubsystem.getEntityID());
					subsystem2pool.setPoolID((GraphPool.ID)gPool.getEntityID());
					entityMap.put(subsystem2poolKey, subsystem2pool);
					model.put(subsystem2pool);
				}

				if (includePerformance) {

					// The TYPE column of the pool row decides which performance object is built;
					// every pool query in this class selects it from the subsystem table.
					String stype = (String) resultSet.getObject("TYPE");
					// The three exact type strings get a GraphMDiskGroupPerf filled from the
					// MET_BACK_* and queue-time columns; each read that fails leaves null, as in
					// the volume loader.
					if ("SVC".equals(stype) || "Storwize V7000".equals(stype) || "Storwize V7000U".equals(stype)) {
						// create an MDiskGroupPerf
						GraphMDiskGroupPerf perf = new GraphMDiskGroupPerf("poolperf:" + poolId);

						Double ioRateRx = null;
						Double ioRateTx = null;
						Double dataRx = null;
						Double dataTx = null;
						Double respTimeRx = null;
						Double respTimeTx = null;
						Double qTimeRx = null;
						Double qTimeTx = null;
						Double xferTimeRx = null;
						Double xferTimeTx = null;

						try {
							ioRateRx = (Double) resultSet.getObject("MET_BACK_READ_IO_RATE_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setIORateRx(ioRateRx);

						try {
							ioRateTx = (Double) resultSet.getObject("MET_BACK_WRITE_IO_RATE_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setIORateTx(ioRateTx);

						try {
							dataRx = (Double) resultSet.getObject("MET_BACK_READ_DATA_RATE_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setDataRateRx(dataRx);

						try {
							dataTx = (Double) resultSet.getObject("MET_BACK_WRITE_DATA_RATE_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setDataRateTx(dataTx);

						try {
							qTimeRx = (Double) resultSet.getObject("MET_READ_Q_TIME_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setQueueTimeRx(qTimeRx);

						try {
							qTimeTx = (Double) resultSet.getObject("MET_WRITE_Q_TIME_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setQueueTimeTx(qTimeTx);

						try {
							respTimeRx = (Double) resultSet.getObject("MET_BACK_READ_RESP_TIME_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setResponseTimeRx(respTimeRx);

						try {
							respTimeTx = (Double) resultSet.getObject("MET_BACK_WRITE_RESP_TIME_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setResponseTimeTx(respTimeTx);

						try {
							xferTimeRx = (Double) resultSet.getObject("MET_BACK_READ_XFER_SIZE_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setTransferSizeRx(xferTimeRx);

						try {
							xferTimeTx = (Double) resultSet.getObject("MET_BACK_WRITE_XFER_SIZE_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setTransferSizeTx(xferTimeTx);

						// extract health status
						Integer perfStatus = (Integer) resultSet.getObject("PERF_STATUS");
						// PERF_STATUS maps 0 to normal, 1 to warning and 2 to critical; NULL,
						// which the plain queries return, means unknown, and any other value
						// leaves the status as the constructor set it. Unlike the volume objects,
						// this one is added to the model even when every metric is null.
						if (perfStatus == null) {
							perf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
						} else {
							if (perfStatus.intValue() == 0) {
								perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
							} else if (perfStatus.intValue() == 1) {
								perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
							} else if (perfStatus.intValue() == 2) {
								perf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
							}
						}

						// create the pool to perf relationship
						GraphPool2MDiskGroupPerf pool2perf = new GraphPool2MDiskGroupPerf("pool2poolperf" + ":" + poolId);
						// The object and its link are stored under 'poolperf:5' and
						// 'pool2poolperf:5' for pool 5.
						pool2perf.setPoolID((GraphPool.ID)gPool.getEntityID());
						pool2perf.setMDiskGroupPerfID((GraphMDiskGroupPerf.ID)perf.getEntityID());
						model.put(perf);
						model.put(pool2perf);
						entityMap.put("poolperf:" + poolId, perf);
						entityMap.put("pool2poolperf:" + poolId, pool2perf);
					} else {
						// Every other type gets a GraphPoolPerf carrying only a health status;
						// PERF_STATUS is read for three type strings and ignored otherwise.
						GraphPoolPerf poolPerf = new GraphPoolPerf("poolperf:" + poolId);

						// extract health status
						if ("ESS".equals(stype) || "DS6000".equals(stype) || "DS8000".equals(stype)) {
							// For the three non-virtual statistics types the same 0, 1, 2 mapping
							// applies, with NULL meaning unknown.
							Integer perfStatus = (Integer) resultSet.getObject("PERF_STATUS");
							if (perfStatus == null) {
								poolPerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
							} else {
								if (perfStatus.intValue() == 0) {
									poolPerf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
								} else if (perfStatus.intValue() == 1) {
									poolPerf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
								} else if (perfStatus.intValue() == 2) {
									poolPerf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
								}
							}
						} else {
							// other subsystem types get no pool health status
							poolPerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
						}

						// create the pool to perf relationship
						GraphPool2PoolPerf pool2perf = new GraphPool2PoolPerf("pool2poolperf:" + poolId);
						pool2perf.setPoolID((GraphPool.ID)gPool.getEntityID());
						pool2perf.setPoolPerfID((GraphPoolPerf.ID)poolPerf.getEntityID());
						model.put(poolPerf);
						model.put(pool2perf);
						entityMap.put("poolperf:" + poolId, poolPerf);
						entityMap.put("pool2poolperf:" + poolId, pool2perf);
					}
				}
			}
		} finally {

			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (SQLException s) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, "getPools", s);
				}
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException s) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, "getPools", s);
				}
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, "getPools", "");
		}
	}

	/**
	 * Loads physical volumes of a non-virtual subsystem as GraphDisk entities, then a second query
	 * links each disk to its pools. The second phase only finds disks and pools already in
	 * entityMap, so it depends on the first phase and on getPoolsFromSubsystem having run. With
	 * performance on, every disk gets a GraphDiskPerf whose status is always unknown.
	 */
	public void getPhysicalVolumeFromSubsystem(final Connection con,
			final GraphModel model, final HashMap entityMap,
			final int subsystemId, final boolean includePerformance,
			GraphSubsystem gSubsystem, Integer snapshot) throws SQLException {
		String methodName = "getPhysicalVolumeFromSubsystem";

		if(TraceLogger.enableTrace) {
			 TraceLogger.entry(className, "getPhysicalVolumeFromSubsystem", "");
		}

		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		if (debug)
			System.out.println("physical volume from subsystem...");

		GraphDisk gDisk = null;
		try {

			// get a list of volumes, and append to that to the model
			String sqlStmt = SELECT_PHYSICALVOLUME_FROM_SUBSYSTEM(snapshot);

			// The subsystem id is the only bound value; setSnapshotId is given 1 as the count of
			// values already bound.
			stmt = con.prepareStatement(sqlStmt);
			// add subsystem identifier as parameter
			stmt.setInt(1, subsystemId);

			// add snapshot identifier parameter
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

			resultSet = stmt.executeQuery();

			while (resultSet.next()) {
				Integer diskId = (Integer) resultSet.getObject("PHYSICAL_VOLUME_ID");
				if (diskId == null) {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPhysicalVolumeFromSubsystem", "Physical_volume_Id field is NULL");
					}
					continue;
				}

				// Physical volumes share the 'disk:id' key space with storage extents loaded by
				// getSupportedDiskInfo and getMDiskFromVirtualizer, so an extent with the same
				// numeric id is treated as the same disk by those loaders.
				String key = "disk:" + diskId.intValue();
				if (entityMap.get(key) == null) {
					gDisk = new GraphDisk(key);
					HashMap<String, String> tiers = getTieringInfo(con, diskId, subsystemId, snapshot);
					// The false argument marks the row as a physical volume; the extent loaders
					// pass true.
					populator.populateStorageDisk(resultSet, gDisk, false, tiers);
					model.put(gDisk);
					entityMap.put(key, gDisk);

					// create a DiskPerf
					if (includePerformance) {
						// No metric columns are read for physical volumes; the object and link are
						// keyed 'diskperf:12' and 'disk2diskperf:12' for disk 12.
						GraphDiskPerf diskPerf = new GraphDiskPerf("diskperf:" + diskId);
						// health status is always unknown
						diskPerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
						// create the disk to diskperf relationship
						GraphDisk2DiskPerf disk2perf =
							new GraphDisk2DiskPerf("disk2diskperf:" + diskId);
						disk2perf.setDiskID((GraphDisk.ID)gDisk.getEntityID());
						disk2perf.setDiskPerfID((GraphDiskPerf.ID)diskPerf.getEntityID());
						model.put(diskPerf);
						model.put(disk2perf);
						entityMap.put("diskperf:" + diskId, diskPerf);
						entityMap.put("disk2diskperf:" + diskId, disk2perf);
					}

				} else {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPhysicalVolumeFromSubsystem", "Duplicated physical volume entry:" + key);
					}
					continue;
				}
			}
		} finally {

			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (SQLException s) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, "getPhysicalVolumeFromSubsystem", s);
				}
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException s) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, "getPhysicalVolumeFromSubsystem", s);
				}
			}
		}
		if (debug)
			System.out.println("physical volume from subsystem totalTime: "+ (System.currentTimeMillis()- init)/1000.0);
		if (debug)
			System.out.println("disk2pool from subsystem...");

		// The same stmt and resultSet variables are reused after the first finally block closed
		// them, so each phase runs and closes its own statement.
		try {
			// get the volume to pool relationships, and add them to the model
			String sqlStmt = SELECT_DISK2POOL_FROM_SUBSYSTEM(snapshot);

			stmt = con.prepareStatement(sqlStmt);
			// add subsystem identifier as parameter
			stmt.setInt(1, subsystemId);

			// add snapshot identifier parameter
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

			resultSet = stmt.executeQuery();

			while (resultSet.next()) {
				Integer svId = (Integer) resultSet.getObject("PHYSICAL_VOLUME_ID");
				// Both ids must be non-null; a row missing either is traced and skipped.
				Integer pool_Id = (Integer) resultSet.getObject("POOL_ID");
				if (svId == null){
					if( TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPhysicalVolumeFromSubsystem", "Physical volume id is NULL");
					}
					continue;
				}
				if (pool_Id == null){
					if( TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPhysicalVolumeFromSubsystem", "Pool id is NULL");
					}
					continue;
				}

				String diskKey = "disk:" + svId.intValue();
				String poolKey = "storagepool:" + pool_Id.intValue();

				GraphPool gPool = (GraphPool) entityMap.get(poolKey);
				gDisk = (GraphDisk) entityMap.get(diskKey);
				// A link is made only when both ends exist in entityMap; a missing disk is
				// reported before a missing pool.
				if (gDisk == null || gPool == null) {
					if (gDisk == null) {
						if( TraceLogger.enableTrace) {
							TraceLogger.traceMessage(1, className, "getPhysicalVolumeFromSubsystem", "Missing Physical Volume entity:" + diskKey);
						}
						continue;
					}

					if( TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPhysicalVolumeFromSubsystem", "Missing Storage Pool entity:" + poolKey);
					}
					continue;
				}
				// The key lists the pool first, so pool 5 and disk 12 give 'disk2pool:5,12', the
				// same form the virtualizer loader uses.
				String disk2poolKey = "disk2pool:" + pool_Id.intValue() + ',' + svId.intValue();
				if (entityMap.get(disk2poolKey) == null) {
					GraphPool2Disk gPool2Disk = new GraphPool2Disk(disk2poolKey);
					gPool2Disk.setDiskID((GraphDisk.ID)gDisk.getEntityID());
					gPool2Disk.setPoolID((GraphPool.ID)gPool.getEntityID());
					model.put(gPool2Disk);
					entityMap.put(disk2poolKey, gPool2Disk);
				} else {
					if( TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPhysicalVolumeFromSubsystem", "Duplicated Pool2Disk volume entry:" + disk2poolKey);
					}
				}
			}
		} finally {

			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (SQLException s) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, "getPhysicalVolumeFromSubsystem", s);
				}
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException s) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, "getPhysicalVolumeFromSubsystem", s);
				}
			}
		}
		if (debug)
			System.out.println("disk2pool from subsystem totalTime: "+ (System.currentTimeMillis()- init)/1000.0);

		if(TraceLogger.enableTrace) {
			 TraceLogger.exit(className, "getPhysicalVolumeFromSubsystem", "");
		}
	}

	public void getMDiskFromVirtualizer(Connection con,
			GraphModel model, HashMap entityMap, int subsystemId,
			boolean includePerformance, GraphSubsystem gSubsystem, Integer snapshot ) throws SQLException {
		// Loads all storage extents of a virtualizer as GraphDisk entities and then links each to
		// its pool. Statistics are joined only for the three exact type strings with performance
		// on and an invalid snapshot; then getSVCDiskPerformance builds one performance object per
		// new extent.
		final String methodName = "getMDiskFromVirtualizer";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "getMDiskFromVirtualizer", "");
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		if (debug) {
			System.out.println("disk from virtualizer...");
		}

		GraphDisk gDisk = null;
		try {
			// The empty initial value is always replaced: every path below assigns one of the two
			// extent queries.
			String query = "";
			if (includePerformance && snapshot != null && snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)) {
				if ("SVC".equals(gSubsystem.getType()) || "Storwize V7000".equals(gSubsystem.getType()) || "Storwize V7000U".equals(gSubsystem.getType())) {
				//query for svc device
				int dev = 4;

				// The two texts are the contents of SELECT_MDISK_FROM_SVC_WITH_STATS_PRE and
				// SELECT_MDISK_FROM_SVC_WITH_STATS_POST written out; device code 4 and 11 go to
				// getMetrics.
				query = getQuery(getMetrics(con, dev, 11),
				"SELECT   distinct " +
				"     CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != \'\' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME " +
				"         ELSE'<'|| 'xxx' || '>' || CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || '-<' || 'xxx' || '>' " +
				"\t END DISPLAY_NAME," +
				"    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID," +
				"    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY," +
				"    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
				"    CAST(NULL as INTEGER) DETECTABLE," +
				"    CAST(NULL as INTEGER) CONSOLIDATED_STATUS," +
				"    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER," +
				"    CAST(NULL as CHAR) MODEL," +
				"    CAST(NULL as CHAR)VENDOR," +
				"    T_RES_STORAGE_EXTENT.IS_VIRTUAL  ," +
				"    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE," +
				"    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTED IS_ENCRYPTED," +
				" \tT_RES_PHYSICAL_VOLUME.IS_SOLID_STATE " +
				"    ,CASE  WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
				"  ",

				"FROM    \tT_RES_STORAGE_EXTENT left outer join " +
				"(SELECT  \tS.TIME_ID, \tS.ELEMENT_ID, \tS.NUM_NODES, \tS.INTERVAL_LEN, \tS.READ_IO, \tS.WRITE_IO, \tS.READ_KB, \tS.WRITE_KB, \tS.READ_Q_TIME, \tS.WRITE_Q_TIME, \tS.READ_E_TIME, \tS.WRITE_E_TIME FROM " +
				"\tT_RES_STORAGE_EXTENT, " +
				"\t(SELECT " +
				"          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID," +
				"         EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID " +
				"    FROM " +
				"          T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK S," +
				"         T_RES_STORAGE_EXTENT EXTENT " +
				"    WHERE " +
				"      TS.COMP_TYPE = 11 and " +
				"      TS.SUMM_TYPE = 1 and " +
				"          TS.TIME_ID = S.TIME_ID and " +
				"          S.ELEMENT_ID = EXTENT.STORAGE_EXTENT_ID " +
				"      GROUP BY EXTENT.STORAGE_EXTENT_ID) " +
				" TS2EXTENT, " +
				"    T_PRF_TIMEINDEX TS, " +
				"    T_PRF_SVC_MDISK S " +
				"WHERE " +
				"    TS2EXTENT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
				"\tTS.COMP_TYPE = 11  and " +
				"\tTS.SUMM_TYPE = 1 and " +
				" \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2EXTENT.STORAGE_EXTENT_ID) S on " +
				"\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = S.ELEMENT_ID left outer join " +
				"   (" +
				"   SELECT " +
				"          EXC.COMP_ID, " +
				"          MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +
				"                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +
				"                    ELSE 1 END) STATUS " +
				"       FROM " +
				"          T_PRF_EXCEPTION EXC, " +
				"          T_PRF_TIMEINDEX TIMEINDEX " +
				"       WHERE " +
				"          EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
				"          TIMEINDEX.COMP_TYPE = 11 and " +
				"          TIMEINDEX.SUMM_TYPE = 1 " +
				"       GROUP BY " +
				"          EXC.COMP_ID " +
				"    ) TMP2 on TMP2.COMP_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID " +
				"left outer join \tT_RES_PHYSICALVOLUME2EXTENT pv2e ON pv2e.STORAGE_EXTENT_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID " +
				"left outer join \tT_RES_PHYSICAL_VOLUME T_RES_PHYSICAL_VOLUME ON T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = pv2e.PHYSICAL_VOLUME_ID " +
				"\tWHERE   " +
				"\tT_RES_STORAGE_EXTENT.SUBSYSTEM_ID = ?"
				, false, null);
				}
				else {
					// Other virtualizer types get the plain extent query even with performance on,
					// and no performance objects are built for them below.
					query = SELECT_ALLDISKS_FROM_VIRTUALIZER(snapshot);
				}
			} else
				query = SELECT_ALLDISKS_FROM_VIRTUALIZER(snapshot);

			stmt = con.prepareStatement(query);

			// The statistics query runs only with an invalid snapshot and so always takes the
			// single-parameter path. A valid snapshot means the plain query with three
			// placeholders: snapshot id, subsystem id and snapshot id again.
			if (snapshot != null && !snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)) {
				stmt.setInt(1, snapshot.intValue());
				stmt.setInt(2, subsystemId);
				stmt.setInt(3, snapshot.intValue());
			} else {
				stmt.setInt(1, subsystemId);
			}
			resultSet = stmt.executeQuery();

			while (resultSet.next()) {
				Integer diskId = (Integer) resultSet.getObject("STORAGE_EXTENT_ID");
				if (diskId == null) {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "Physical_volume_Id field is NULL" );
					continue;
				}

				// Extent keys use 'disk:' like physical volumes, so disk2pool and volume2disk
				// links find them by the same form.
				String key = "disk:" + diskId;
				//build the GraphDisk bean
				if (entityMap.get(key) == null) {
					gDisk = new GraphDisk(key);

					// Retrieve the tiering information of this storage extent.
					HashMap<String,String> tiers = getTieringInfo(con,
							diskId, subsystemId, snapshot);
					// true marks the row as a storage extent; tiering data was looked up by extent
					// id.
					populator.populateStorageDisk(resultSet, gDisk, true,tiers);

					model.put(gDisk);
					entityMap.put(key, gDisk);
					// The condition repeats the one that selected the statistics query, so
					// getSVCDiskPerformance always receives a row that has PERF_STATUS and the
					// metric columns.
					if (includePerformance && snapshot != null && snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID) &&
							("SVC".equals(gSubsystem.getType())||
									"Storwize V7000".equals(gSubsystem.getType())||"Storwize V7000U".equals(gSubsystem.getType()))) {
						getSVCDiskPerformance(model, entityMap, gSubsystem, resultSet, diskId, gDisk);
					}

				} else {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "Duplicated physical volume entry:"+key );
				}
			}
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException s) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, s);
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException s) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, s);
			}
		}
		if (debug) {
			System.out.println("disk from virtualizer totalTime: " + (System.currentTimeMillis() - init)/1000.0);
		}

		if (debug) {
			System.out.println("disk2pool from virtualizer...");
		}
		try {
			// Second phase: the extent-to-pool rows are read with a fresh statement, binding the
			// subsystem id and then the snapshot values through setSnapshotId.
			String sqlStmt = SELECT_MDISK2POOL_FROM_VIRTUALIZER(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setInt(1, subsystemId);
			
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
			
			resultSet = stmt.executeQuery();

			while (resultSet.next()) {

				Integer svId = (Integer) resultSet.getObject("STORAGE_EXTENT_ID");
				Integer pool_Id = (Integer) resultSet.getObject("POOL_ID");

				if (svId == null) {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "Physical volume id is NULL" );
					continue;
				}
				if (pool_Id == null){
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "Pool id is NULL" );
					continue;
				}
				String diskKey = "disk:" + svId;
				String poolKey = "storagepool:" + pool_Id; 

				GraphPool gPool = (GraphPool) entityMap.get(poolKey);
				gDisk = (GraphDisk) entityMap.get(diskKey);

				// Both ends must be present; a repeated key is traced and skipped, and a missing
				// disk is reported ahead of a missing pool.
				if (gDisk != null && gPool != null) {
					// Key form is 'disk2pool:' pool id, then extent id, for example
					// 'disk2pool:5,12'.
					String disk2poolKey = "disk2pool:" + pool_Id + ',' + svId;
					if (entityMap.get(disk2poolKey) == null) {
						GraphPool2Disk gPool2Disk = new GraphPool2Disk(disk2poolKey);
						gPool2Disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
						gPool2Disk.setPoolID((GraphPool.ID) gPool.getEntityID());
						model.put(gPool2Disk);
						entityMap.put(disk2poolKey, gPool2Disk);
					} else {
						if (TraceLogger.enableTrace)
							TraceLogger.traceMessage( 1,
									className, methodName, "Duplicated Pool2Disk volume entry:"+disk2poolKey );
						continue;
					}

				} else if (gDisk == null){
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "Missing Physical Volume entity:"+diskKey );
				}  else {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "Missing Storage Pool entity:"+poolKey );
				}

			}

		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException s) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, s);
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException s) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, s);
			}
		}

		if (debug) {
			System.out.println("disk2pool from virtualizer totalTime: "+ (System.currentTimeMillis() - init) / 1000.0);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getMDiskFromVirtualizer", "");
	}

	/**
	 * Builds the performance object for one extent from the current row. For a type outside the
	 * three type strings it creates a GraphDiskPerf with only a health status; for those three it
	 * creates a GraphMDiskPerf with back-end rates, response, queue and transfer values and copies
	 * the health status onto the disk. Either way the object and link go into the model and
	 * entityMap under 'diskperf:' and 'disk2diskperf:' plus the extent id.
	 */
	public static void getSVCDiskPerformance(GraphModel model, HashMap entityMap, GraphSubsystem gArray,
			ResultSet resultSet, Integer diskId, GraphDisk gDisk) throws SQLException{
		
		String stype = gArray.getType();
		if (!"SVC".equals(stype)&& !"Storwize V7000".equals(stype)&&!"Storwize V7000U".equals(stype)) {
			GraphDiskPerf diskPerf = new GraphDiskPerf("diskperf:" + diskId);
			// PERF_STATUS 0, 1 and 2 map to normal, warning and critical, and NULL to unknown.
			Integer perfStatus = (Integer) resultSet.getObject("PERF_STATUS");
			if (perfStatus == null) {
				diskPerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
			} else if (perfStatus.intValue() == 0) {
				diskPerf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			} else if (perfStatus.intValue() == 1) {
				diskPerf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
			} else if (perfStatus.intValue() == 2) {
				diskPerf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
			}
			GraphDisk2DiskPerf disk2perf = new GraphDisk2DiskPerf("disk2diskperf:" + diskId);
			disk2perf.setDiskID((GraphDisk.ID) gDisk.getEntityID());
			disk2perf.setDiskPerfID((GraphDiskPerf.ID) diskPerf.getEntityID());
			model.put(diskPerf);
			model.put(disk2perf);
			entityMap.put("diskperf:" + diskId, diskPerf);
			entityMap.put("disk2diskperf:" + diskId, disk2perf);
		}
		else {
			GraphMDiskPerf perf = new GraphMDiskPerf("diskperf:" + diskId);

			Double ioRateRx=null, ioRateTx=null, dataRx=null, dataTx=null, respTimeRx=null, respTimeTx=null,qTimeRx=null,qTimeTx=null;
			try{
				// Each metric column is read separately, and a read failure sets that value to
				// null instead of aborting the object.
				ioRateRx = (Double)resultSet.getObject("MET_BACK_READ_IO_RATE_NAME");
			}catch(SQLException e){
				ioRateRx = null;
			}
			perf.setIORateRx(ioRateRx);
			try{
				ioRateTx = (Double)resultSet.getObject("MET_BACK_WRITE_IO_RATE_NAME");
			}catch(SQLException e){
				ioRateTx = null;
			}
			perf.setIORateTx(ioRateTx);
			try{
				dataRx = (Double)resultSet.getObject("MET_BACK_READ_DATA_RATE_NAME");
			}catch(SQLException e){
				dataRx = null;
			}
			perf.setDataRateRx(dataRx);
			try{
				dataTx = (Double)resultSet.getObject("MET_BACK_WRITE_DATA_RATE_NAME");
			}catch(SQLException e){
				dataTx = null;
			}
			perf.setDataRateTx(dataTx);
			try{
				respTimeRx = (Double)resultSet.getObject("MET_BACK_READ_RESP_TIME_NAME");
			}catch(SQLException e){
				respTimeRx = null;
			}
			perf.setResponseTimeRx(respTimeRx);
			try{
				respTimeTx = (Double)resultSet.getObject("MET_BACK_WRITE_RESP_TIME_NAME");
			}catch(SQLException e){
				respTimeTx = null;
			}
			perf.setResponseTimeTx(respTimeTx);
			
			try{
				qTimeRx = (Double)resultSet.getObject("MET_READ_Q_TIME_NAME");
			}catch(SQLException e){
				qTimeRx = null;
			}
			perf.setQueueTimeRx(qTimeRx);
			
			try{
				qTimeTx = (Double)resultSet.getObject("MET_WRITE_Q_TIME_NAME");
			}catch(SQLException e){
				qTimeTx = null;
			}
			perf.setQueueTimeTx(qTimeTx);
			
			// The two response-time variables are reused here: the *_KB_TIME_NAME columns are read
			// into them and stored through the transfer-size setters, after the response times
			// were already set.
			try{
				respTimeRx = (Double)resultSet.getObject("MET_BACK_READ_KB_TIME_NAME");
			}catch(SQLException e){
				respTimeRx = null;
			}
			perf.setTransferSizeRx(respTimeRx);
			
			try{
				respTimeTx = (Double)resultSet.getObject("MET_BACK_WRITE_KB_TIME_NAME");
			}catch(SQLException e){
				respTimeTx = null;
			}
			perf.setTransferSizeTx(respTimeTx);
			
			// The health status maps PERF_STATUS as in the other branch; a value outside 0 to 2
			// leaves the constructor's status, which setPerfStatus then copies onto the disk.
			Integer perfStatus = (Integer) resultSet.getObject("PERF_STATUS");
			if (perfStatus == null) {
				perf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
			} else if (perfStatus.intValue() == 0) {
				perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			} else if (perfStatus.intValue() == 1) {
				perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
			} else if (perfStatus.intValue() == 2) {
				perf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
			}
			gDisk.setPerfStatus(perf.getHealthStatus());
			GraphDisk2MDiskPerf disk2perf = new GraphDisk2MDiskPerf("disk2diskperf:" + diskId);
			disk2perf.setDiskID((GraphDisk.ID) gDisk.getEntityID());
			disk2perf.setMDiskPerfID((GraphMDiskPerf.ID)perf.getEntityID());
			model.put(perf);
			model.put(disk2perf);
			entityMap.put("diskperf:" + diskId, perf);
			entityMap.put("disk2diskperf:" + diskId, disk2perf);	
		}
	}

	public void getHostWithDisksFromSubsystem(Connection srmConnection,
			GraphModel model,HashMap entityMap,
			int subsystemId, Integer snapshot) throws SQLException {
		// Adds a GraphComputer for each host that sees a disk of the subsystem; rows with a NULL
		// HOST_ID are skipped and a host already in entityMap is left as it is.
		final String methodName = "getHostWithDisksFromSubsystem";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "getHostWithDisksFromSubsystem", "");
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		if (debug) {
			System.out.println("Hosts...");
		}

		try {
			String sqlStmt = SELECT_HOSTS_WITH_DISKS_FROM_ARRAY(snapshot);

			stmt = srmConnection.prepareStatement(sqlStmt);
			// The subsystem id fills the single '? =' placeholder at the start of the WHERE
			// clause.
			stmt.setInt(1, subsystemId);
			
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
			
			resultSet = stmt.executeQuery();
			while (resultSet.next()) {
				Integer hostId = (Integer) resultSet.getObject("HOST_ID");

				if (hostId == null) {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "NULL column field HOST_ID from host" );

					continue;
				}

				// The key always uses the 'server:' prefix whatever PREFIX_ID holds, for example
				// 'server:7'; the host disk and direct attachment loaders look hosts up by the
				// same kind of key.
				String hostKey = "server:" + hostId;
				//build GraphComputer bean
				if (entityMap.get(hostKey) == null) {
					GraphComputer gHost = new GraphComputer(hostKey);
					populator.populateHost(resultSet, gHost);
					entityMap.put(hostKey, gHost);
					model.put(gHost);
				} else {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "Duplicated host entry:"+hostKey );
					continue;
				}

			}

		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, e);
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, e);
			}
		}

		if (debug) {
			System.out.println("host totalTime: " + (System.currentTimeMillis() - init) / 1000.0);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getHostWithDisksFromSubsystem", "");
	}

   /**
    * Expects an active connection to the SRM database.
    *
    * Gets the Host disks (LUNS) associated with a subsystem.
    */
   public void getHostDisksFromSubsystem(Connection con, GraphModel model,
         HashMap entityMap, int subsystemId, Integer snapshot) throws SQLException {
      // Loads host disks in two passes. The first builds a GraphDisk per row and gathers rows
      // whose host and volume are already in entityMap, dropping repeated hypervisor host-disk
      // pairs; the second, after removeSCSIDisksAssocWithVPath prunes the list, adds each disk
      // with a host link and a volume link. Nothing reaches the model or entityMap during the
      // first pass, so the pruning can still remove entries.
      final String methodName = "getHostDisksFromSubsystem";
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(className, "getHostDisksFromSubsystem", "");
      }
      long init = System.currentTimeMillis();
      PreparedStatement stmt = null;
      ResultSet resultSet = null;
      if( debug ) {
         System.out.println("host disks from subsystem...");   //$NON-NLS-1$
      }
      try {
         String sqlStmt = SELECT_HOST_DISK_FROM_ARRAY(snapshot);
         stmt = con.prepareStatement(sqlStmt);
         // The subsystem id is bound at index 1 and any snapshot values follow through
         // setSnapshotId.
         stmt.setInt(1, subsystemId); //ss id
         ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
         resultSet = stmt.executeQuery();

         Vector allDisksVec = new Vector();
         Vector windowsVPathDiskVec = new Vector();

         HashSet hypdisks = new HashSet(); // Key='hostID,diskID', will dup when disks point to more
                                             // than one HBA.
         while (resultSet.next()) {
            // All columns are read with getObject and cast; OS_TYPE and CONTROLLER_TYPE must be
            // non-null, since both are unboxed below.
            final String hostPrefix = (String) resultSet.getObject("HOST_PREFIX_ID");
            final Integer hostID = (Integer) resultSet.getObject("HOST_ID");
            final Integer osType = (Integer) resultSet.getObject("OS_TYPE");
            final Integer diskId = (Integer) resultSet.getObject("DISK_ID");
            final Integer controllerId = (Integer) resultSet.getObject("CONTROLLER_ID");
            final Integer controllerType = (Integer) resultSet.getObject("CONTROLLER_TYPE");
            final String path = (String) resultSet.getObject("PATH");
            final Integer volumeId = (Integer) resultSet.getObject("VOLUME_ID");

            // The host key joins the prefix column and id, so prefix 'server:' and id 7 give
            // 'server:7'.
            final String hostId = hostPrefix + hostID;
            // Disk, controller and path together identify a host disk, so the same disk seen
            // through two paths gives two entities, for example 'hostdisk:12,3,p1' and
            // 'hostdisk:12,3,p2'.
            final String diskKey = "hostdisk:" + diskId + ',' + controllerId + ',' + path;
            // The disk is built and populated before the host and volume checks, so a rejected row
            // still costs a populate call but leaves nothing in the model.
            GraphDisk gDisk = new GraphDisk(diskKey);
            populator.populateHostDisk(resultSet, gDisk);
            GraphComputer gHost = (GraphComputer) entityMap.get(hostId);
            if (gHost == null) {
               if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(1, className, "getHostDisksFromSubsystem",
                        "Host not found: server:" + hostId);
               }
               continue;
            }
            // Volumes must already be loaded under 'volume:id' by getVolumeFromSubsystem; rows for
            // volumes outside the map, including a NULL VOLUME_ID, are dropped.
            GraphVolume gVolume = (GraphVolume) entityMap.get("volume:" + volumeId);
            if (gVolume == null) {
               if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(1, className, "getHostDisksFromSubsystem",
                        "Volume not found: volume:" + volumeId);
               }
               continue;
            }

            // Collect every disk first; Windows vpath disks are kept apart so that the
            // SCSI disks behind them can be removed before anything is added to the model.
            ViewerServerL2.DiskInfo diskInfo = new ViewerServerL2.DiskInfo(gDisk, diskId, hostID, volumeId, null,
                  controllerId);
            // Each accepted row is appended to allDisksVec before the filters below, which may
            // take it out again.
            allDisksVec.add(diskInfo);
            // A disk whose controller type is 10 on a host that Constants.isWindows accepts is
            // also kept in windowsVPathDiskVec for the pruning step.
            if (controllerType.shortValue() == 10 &&
                  Constants.isWindows(osType.shortValue())) {
               windowsVPathDiskVec.add(diskInfo);
            }
            // For hypervisor hosts only the first row of each host and disk pair survives: host 7
            // with disk 12 seen through two adapters keeps the first row and removes the second,
            // which is always the last element just appended.
            if (hostId != null && diskId != null && osType != null &&
                  Constants.isHypervisor(osType.shortValue())) {
               String hypDiskKey = hostID.toString() + ',' + diskId.toString();
               if (hypdisks.contains(hypDiskKey)) {
                  //Ignore this one as we have already captured (host,disk) combo that can occur 2 times 
                  // when disk connects to 2 HBA's
                  allDisksVec.removeElementAt(allDisksVec.size() - 1);
               }
               else {
                  //Add to list to avoid duplicates
                  hypdisks.add(hypDiskKey);
               }
            }
         }

         // If the Vpath disks are not being used then don't include them
         ViewerServerL2.removeSCSIDisksAssocWithVPath(allDisksVec, windowsVPathDiskVec);
         // Now that it is OK to manipulate the data in the map and entity database,
         // loop the completed vector and add all "Used" disks.
         for (int i = 0; i < allDisksVec.size(); i++) {
            // Second pass over the rows that survived the pruning; only here are disks, host links
            // and volume links written to the model and entityMap.
            final ViewerServerL2.DiskInfo diskInfo = (ViewerServerL2.DiskInfo) allDisksVec.get(i);
            GraphDisk gDisk = diskInfo.gDisk;
            Integer volumeId = diskInfo.volumeId;
            Integer hostId = diskInfo.hostId;
            Integer diskId = diskInfo.diskId;
            Integer controllerId = diskInfo.controllerId;
            // The path used in the keys is taken from the disk's display name as set by the
            // populator, not from the PATH column of the first pass.
            String path = diskInfo.gDisk.getDisplayName();

            String diskKey = "hostdisk:" + diskId + ',' + controllerId + ',' + path;
            // The host is looked up under 'server:' plus the numeric id; the first pass admitted
            // only rows whose prefix-plus-id key was present, so this lookup relies on that prefix
            // being 'server:'.
            GraphComputer gHost = (GraphComputer) entityMap.get("server:" + hostId);
            model.put(gDisk);
            entityMap.put(diskKey, gDisk);
            // The link key adds the host id to the disk key parts, for example
            // 'server2lun:7,12,3,p1'.
            String host2diskKey = "server2lun:" + hostId + ','+ diskId + ','
                  + controllerId + ',' + path;
            GraphComputer2Disk host2disk = new GraphComputer2Disk(host2diskKey);
            host2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
            host2disk.setComputerID((GraphComputer.ID) gHost.getEntityID());
            model.put(host2disk);
            entityMap.put(host2diskKey, host2disk);

            GraphVolume gVolume = (GraphVolume) entityMap.get("volume:" + volumeId);

            // The volume link key starts with the volume id, for example 'volume2disk:42,12,3,p1';
            // the volume was checked in the first pass.
            String volume2diskKey = "volume2disk:" + volumeId + ',' + diskId
                  + ',' + controllerId + ',' + path;
            GraphVolume2Disk volume2disk = new GraphVolume2Disk(volume2diskKey);
            volume2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
            volume2disk.setVolumeID((GraphVolume.ID) gVolume.getEntityID());

            model.put(volume2disk);
            entityMap.put(volume2diskKey, volume2disk);
         }
      }
      finally {
         try {
            if (resultSet != null)
               resultSet.close();
         }
         catch (SQLException s) {
            if (TraceLogger.enableTrace) {
               TraceLogger.exception(className, "getHostDisksFromSubsystem", s);
            }
         }
         try {
            if (stmt != null)
               stmt.close();
         }
         catch (SQLException s) {
            if (TraceLogger.enableTrace) {
               TraceLogger.exception(className, "getHostDisksFromSubsystem", s);
            }
         }
      }
      if( debug ) {
         System.out.println("host disks from subsystem totalTime: " +
               (System.currentTimeMillis() - init)/1000.0);              //$NON-NLS-1$
      }
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(className, "getHostDisksFromSubsystem", "");
      }
   }

   public void getDirectAttachedHostFromSubsystem(Connection srmConnection,
         GraphModel model, HashMap entityMap, int subsystemId, Integer snapshot)
         throws SQLException {
      // Adds hosts directly attached to the subsystem and links each to its host port. One row
      // arrives per host connection, so a host seen again is reused rather than recreated, and its
      // further ports still get links.
      final String methodName = "getDirectAttachedHostFromSubsystem";
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(className, "getDirectAttachedHostFromSubsystem", "");
      }
      long init = System.currentTimeMillis();
      PreparedStatement stmt = null;
      ResultSet resultSet = null;
      if( debug ) {
         System.out.println("direct attached host...");           //$NON-NLS-1$
      }
      try {
         String sqlStmt = SELECT_HOST_FROM_ARRAY(snapshot);
         stmt = srmConnection.prepareStatement(sqlStmt);
         // Only the subsystem id is bound, since the query fixes both prefixes as literals.
         stmt.setInt(1, subsystemId);
         ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
         resultSet = stmt.executeQuery();
         while (resultSet.next()) {
            final String prefixId = (String) resultSet.getObject("PREFIX_ID");
            final Integer hostId = (Integer) resultSet.getObject("HOST_ID");
            if (hostId == null) {
               if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(1, className, "getDirectAttachedHostFromSubsystem",
                        "NULL column field HOST_ID from host");
               }
               continue;
            }
            // The key joins PREFIX_ID and HOST_ID, which the query fixes at 'server:', so host 7
            // gives 'server:7', the same key getHostWithDisksFromSubsystem uses.
            final String hostKey = prefixId + hostId;
            GraphComputer gHost = null;

            if ((gHost = (GraphComputer)entityMap.get(hostKey)) == null) {
               gHost = new GraphComputer(hostKey);
               populator.populateHost(resultSet, gHost);

               entityMap.put(hostKey, gHost);
               model.put(gHost);
            }
            else {
               if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(1, className, "getDirectAttachedHostFromSubsystem",
                        "Duplicated host entry:" + hostKey);
               }
            }
            final Integer portId =
                  (Integer) resultSet.getObject("PORT_ID");
            // Ports are keyed 'Port:' with a capital P plus the port id, the form
            // getSubsystemPortAndPerformance and the port-to-port loop register; a port not in
            // entityMap gets no link and is traced.
            final String portKey = "Port:" + portId;
            GraphFCPort gPort = (GraphFCPort) entityMap.get(portKey);
            if (gPort != null) {
               // Link keys look like 'server2port:server:7,55' for host 7 and port 55.
               final String host2portKey = "server2port:" + hostKey + ',' + portId;
               GraphComputer2FCPort gHost2port = new GraphComputer2FCPort(host2portKey);
               gHost2port.setFCPortID((GraphFCPort.ID)gPort.getEntityID());
               gHost2port.setComputerID((GraphComputer.ID)gHost.getEntityID());
               model.put(gHost2port);
               entityMap.put(host2portKey, gHost2port);
            }
            else {
               if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(1, className, "getDirectAttachedHostFromSubsystem",
                        "Missing port entity:" + portKey);
               }
            }

         }
      }
      finally {
         try {
            if (resultSet != null) {
               resultSet.close();
            }
         }
         catch (SQLException e) {
            if (TraceLogger.enableTrace) {
               TraceLogger.exception(className, "getDirectAttachedHostFromSubsystem", e);
            }
         }
         try {
            if (stmt != null) {
               stmt.close();
            }
         }
         catch (SQLException e) {
            if (TraceLogger.enableTrace) {
               TraceLogger.exception(className, "getDirectAttachedHostFromSubsystem", e);
            }
         }
      }
      if( debug ) {
         System.out.println("direct attached host totalTime: " +
               (System.currentTimeMillis() - init)/1000.0);        //$NON-NLS-1$
      }
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(className, "getDirectAttachedHostFromSubsystem", "");
      }
   }

	/**
	 * Loads the ports of a subsystem and their port-to-port links into the model.
	 * With performance data and an invalid snapshot, the port query is chosen by subsystem type.
	 */
	@SuppressWarnings("rawtypes")
	public void getPortsFromSubsystem(Connection con, GraphModel model, HashMap entityMap, String prefixId, int subsystemId, boolean withPerformance, GraphSubsystem gSubsystem, Integer snapshot) throws SQLException {
		String methodName = "getPortsFromSubsystem";
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, "getPortsFromSubsystem", "");
		}
		
		long init =  System.currentTimeMillis();
		
		PreparedStatement stmt = null;
    	ResultSet resultSet = null;
    	
    	if(debug) System.out.println("ports ...");
    	
		// paramIdx counts bound values so the snapshot binding can start after them; it is reset
		// to 1 for the port-to-port statement.
		int paramIdx = 1;
		try {
			
			String query = null;
			String stype  = gSubsystem.getType();
			
			// Statistics need performance on, the 'subsystem:' prefix and the invalid snapshot;
			// any other combination uses the plain port query.
			if (withPerformance && "subsystem:".equals(prefixId) && snapshot!=null &&snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)) {
				
				if ("ESS".equals(stype) || "DS8000".equals(stype) || "DS6000".equals(stype)) {
					
					// The three type strings map to device codes 1, 2 and 3 in the order tested,
					// as in getVolumeFromSubsystem; every port branch passes 2 as the second
					// getMetrics argument.
					int dev = 0;
					if("ESS".equals(stype)) dev = 1;
					else if("DS6000".equals(stype)) dev = 2;
					else if("DS8000".equals(stype)) dev = 3;
					
					// The select text ends without a trailing comma and the second text starts
					// with ', CASE … PERF_STATUS', the same split as
					// SELECT_PORTS_FROM_ARRAY_WITH_STATS_PRE and
					// SELECT_PORTS_FROM_ARRAY_WITH_STATS_POST, whose content this branch writes
					// out.
					query = getQuery(getMetrics(con, dev, 2),
							"SELECT " + 
							"      CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " + 
							  		 "ELSE T_RES_PORT.NAME " +
							  "END DISPLAY_NAME, " + 
							"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
							"	T_RES_PORT.PORT_ID PORT_ID, " +	
							"	T_RES_PORT.NAME NAME, " + 
							"	T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +	
							"	T_RES_PORT.PORT_NUMBER PORT_NUMBER, " + 
							"	T_RES_PORT.TYPE TYPE, " +
							"	T_RES_PORT.HBA_ID, " + 
							"    T_RES_PORT.INDEX, " + 
							"	T_RES_PORT.SUBSYSTEM_ID, " +
							"	T_RES_PORT.PORT_SPEED PORT_SPEED, " + 
							"	T_RES_PORT.DETECTABLE DETECTABLE, " +  
							"	T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " + 
							"	T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " + 
							"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " + 
							" ",	
											
							" ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
							" FROM " + 
							"	T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, " + 
							"	T_RES_PORT T_RES_PORT left outer join (SELECT " +
						
							"	S.TIME_ID, " +
							"	S.ELEMENT_ID, " +
							"	S.INTERVAL_LEN, " +
							
							 "  	S.FB_SEND_IO, "+
							 "	S.FB_RECV_IO, "+   
							 "	S.FB_SEND_KB, "+   
							 "	S.FB_RECV_KB, "+  
							 
							 "	S.FB_SEND_TIME, "+	
							 "	S.FB_RECV_TIME, "+ 
							 "	S.CKD_SEND_IO, "+ 

							 "	S.CKD_RECV_IO, "+ 
							 "	S.CKD_SEND_KB, "+ 
							 "	S.CKD_RECV_KB, "+ 
							 "	S.CKD_SEND_TIME, "+
							 "	S.CKD_RECV_TIME, "+
							 
							 "	S.PPRC_SEND_IO, "+ 
							 "	S.PPRC_RECV_IO, "+ 
							 "	S.PPRC_SEND_KB, "+ 
							 "	S.PPRC_RECV_KB, "+ 
							 
							 "	S.PPRC_SEND_TIME, "+
							 "	S.PPRC_RECV_TIME "+
							
							" FROM (SELECT " +

									"           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
									"        PORT.PORT_ID PORT_ID " + 
									"    FROM " +
									"          T_PRF_TIMEINDEX TS, T_PRF_DSPORT S, " +
									"        T_RES_PORT PORT " +
									"    WHERE " +
									"      TS.COMP_TYPE = 2 and " +
									"      TS.SUMM_TYPE = 1 and " + 
									"          TS.TIME_ID = S.TIME_ID and " +
									"          S.ELEMENT_ID = PORT.PORT_ID " +
									"      GROUP BY PORT.PORT_ID) " +	
									" TS2PORT," +
									"    T_PRF_TIMEINDEX TS," +
									"    T_PRF_DSPORT S" +
									" WHERE " + 
									"    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
									"	TS.COMP_TYPE = 2 "+ 
									" and	TS.SUMM_TYPE = 1 and " +  
									"	TS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID " + 
									
									" left outer join    ( " +
									  "  SELECT " + 
									           "EXC.COMP_ID, " + 
									           "MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +  
									                     "WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +                                                      
									                     "ELSE 1 END) STATUS  " +                             
									       "FROM " +                                               
									           "T_PRF_EXCEPTION EXC, " +  
									           "T_PRF_TIMEINDEX TIMEINDEX " +
									       "WHERE " +     
									           "EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
									           "TIMEINDEX.COMP_TYPE = 2 and " +
									           "TIMEINDEX.SUMM_TYPE = 1 " +
									       "GROUP BY " +
									           "EXC.COMP_ID " +
									 "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID " +  
									  " WHERE " +
									"    SUBSYSTEM2PORT.PREFIX_ID = ? and " +
									" 	SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and " +
									"	SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ",
									false, null);
					stmt = con.prepareStatement(query);
				}else if("SVC".equals(stype) || "Storwize V7000".equals(stype)||"Storwize V7000U".equals(stype)){										
					
					// Device code 4 with T_PRF_SVC_PORT samples; the content matches
					// SELECT_PORTS_FROM_SVC_WITH_STATS_POST after the port select list.
					query = getQuery(getMetrics(con, 4, 2),
							"SELECT " + 
							"      CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " + 
							  		 "ELSE T_RES_PORT.NAME " +
							  "END DISPLAY_NAME, " + 
							"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
							"	T_RES_PORT.PORT_ID PORT_ID, " +	
							"	T_RES_PORT.NAME NAME, " + 
							"	T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +	
							"	T_RES_PORT.PORT_NUMBER PORT_NUMBER, " + 
							"	T_RES_PORT.TYPE TYPE, " +
							"	T_RES_PORT.HBA_ID, " + 
							"    T_RES_PORT.INDEX, " + 
							"	T_RES_PORT.SUBSYSTEM_ID, " +
							"	T_RES_PORT.PORT_SPEED PORT_SPEED, " + 
							"	T_RES_PORT.DETECTABLE DETECTABLE, " +  
							"	T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " + 
							"	T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " + 
							"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " + 
							" ",					
											
							" ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
							" FROM " + 
							"	T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, " + 
							"	T_RES_PORT T_RES_PORT left outer join (SELECT " +
						
							"	S.TIME_ID, " +
							"	S.ELEMENT_ID, " +
							"	S.INTERVAL_LEN, " +
							
							 "  S.HOST_SEND_IO,                                                                                                                  "+
							 "	S.HOST_RECV_IO,               "+                                                                                                       
							 "	S.HOST_SEND_KB,                                                                                                                  "+
							 "	S.HOST_RECV_KB,               "+                                                                                                       
							 "	S.DISK_SEND_IO,                                                                                                                  "+
							 "	S.DISK_RECV_IO,               "+                                                                                                       
							 "	S.DISK_SEND_KB,                                                                                                                  "+
							 "	S.DISK_RECV_KB,               "+                                                                                                       
							 "	S.LOCL_SEND_IO,                                                                                                                  "+
							 "	S.LOCL_RECV_IO,               "+                                                                                                       
							 "	S.LOCL_SEND_KB,                                                                                                                  "+
							 "	S.LOCL_RECV_KB,               "+                                           
							 "	S.RMOT_SEND_IO,                                                                                                                  "+
							 "	S.RMOT_RECV_IO,               "+                                                                                                       
							 "	S.RMOT_SEND_KB,               "+   
							 "	S.RMOT_RECV_KB                                       "+
							
							" FROM (SELECT " +
								
									"           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
									"        PORT.PORT_ID PORT_ID " + 
									"    FROM " +
									"          T_PRF_TIMEINDEX TS, T_PRF_SVC_PORT S, " +
									"        T_RES_PORT PORT " +
									"    WHERE " +
									"      TS.COMP_TYPE = 2 and " +
									"      TS.SUMM_TYPE = 1 and " + 
									"          TS.TIME_ID = S.TIME_ID and " +
									"          S.ELEMENT_ID = PORT.PORT_ID " +
									"      GROUP BY PORT.PORT_ID) " +	
									" TS2PORT," +
									"    T_PRF_TIMEINDEX TS," +
									"    T_PRF_SVC_PORT S" +
									" WHERE " + 
									"    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
									"	TS.COMP_TYPE = 2 "+ 
									" and	TS.SUMM_TYPE = 1 and " +  
									"	TS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID " + 
									
									" left outer join    ( " +
									  "  SELECT " + 
									           "EXC.COMP_ID, " + 
									           "MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +  
									                     "WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +                                                      
									                     "ELSE 1 END) STATUS  " +                             
									       "FROM " +                                               
									           "T_PRF_EXCEPTION EXC, " +  
									           "T_PRF_TIMEINDEX TIMEINDEX " +
									       "WHERE " +     
									           "EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
									           "TIMEINDEX.COMP_TYPE = 2 and " +
									           "TIMEINDEX.SUMM_TYPE = 1 " +
									       "GROUP BY " +
									           "EXC.COMP_ID " +
									 "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID " +  
									  " WHERE " +
									"    SUBSYSTEM2PORT.PREFIX_ID = ? and " +
									" 	SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and " +
									"	SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ",
									false, null);
					stmt = con.prepareStatement(query);
					
				}else if("NetApp".equals(stype)){
					
					// Device code 5 with T_PRF_BSP_STATS samples, matching
					// SELECT_PORTS_FROM_BSP_WITH_STATS_POST.
					query = getQuery(getMetrics(con, 5, 2),
							"SELECT " + 
							"      CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " + 
							  		 "ELSE T_RES_PORT.NAME " +
							  "END DISPLAY_NAME, " + 
							"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
							"	T_RES_PORT.PORT_ID PORT_ID, " +	
							"	T_RES_PORT.NAME NAME, " + 
							"	T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +	
							"	T_RES_PORT.PORT_NUMBER PORT_NUMBER, " + 
							"	T_RES_PORT.TYPE TYPE, " +
							"	T_RES_PORT.HBA_ID, " + 
							"    T_RES_PORT.INDEX, " + 
							"	T_RES_PORT.SUBSYSTEM_ID, " +
							"	T_RES_PORT.PORT_SPEED PORT_SPEED, " + 
							"	T_RES_PORT.DETECTABLE DETECTABLE, " +  
							"	T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " + 
							"	T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " + 
							"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " + 
							" ",					
											
							" ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
							" FROM " + 
							"	T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, " + 
							"	T_RES_PORT T_RES_PORT left outer join (SELECT " +
						
							"	S.TIME_ID, " +
							"	S.ELEMENT_ID, " +
							"	S.INTERVAL_LEN, " +
							 "  S.READ_IOPS,                                                                                                                  "+
							 "	S.WRITE_IOPS,       "+                                                                                                                
							 "	S.TOTAL_IOPS,                                                                                                                  "+
							 "	S.KBYTES_READ,      "+                                                                                                                 
							 "	S.KBYTES_WRITTEN,                                                                                                                  "+
							 "	S.KBYTES_TRANSFERRED  "+                                                                                                                
							
							" FROM (SELECT " +
								
									"           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
									"        PORT.PORT_ID PORT_ID " + 
									"    FROM " +
									"          T_PRF_TIMEINDEX TS, T_PRF_BSP_STATS S, " +
									"        T_RES_PORT PORT " +
									"    WHERE " +
									"      TS.COMP_TYPE = 2 and " +
									"      TS.SUMM_TYPE = 1 and " + 
									"          TS.TIME_ID = S.TIME_ID and " +
									"          S.ELEMENT_ID = PORT.PORT_ID " +
									"      GROUP BY PORT.PORT_ID) " +	
									" TS2PORT," +
									"    T_PRF_TIMEINDEX TS," +
									"    T_PRF_BSP_STATS S" +
									" WHERE " + 
									"    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
									"	TS.COMP_TYPE = 2 "+ 
									" and	TS.SUMM_TYPE = 1 and " +  
									"	TS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID " + 
									
									" left outer join    ( " +
									  "  SELECT " + 
									           "EXC.COMP_ID, " + 
									           "MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +  
									                     "WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +                                                      
									                     "ELSE 1 END) STATUS  " +                             
									       "FROM " +                                               
									           "T_PRF_EXCEPTION EXC, " +  
									           "T_PRF_TIMEINDEX TIMEINDEX " +
									       "WHERE " +     
									           "EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
									           "TIMEINDEX.COMP_TYPE = 2 and " +
									           "TIMEINDEX.SUMM_TYPE = 1 " +
									       "GROUP BY " +
									           "EXC.COMP_ID " +
									 "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID " +  
									  " WHERE " +
									"    SUBSYSTEM2PORT.PREFIX_ID = ? and " +
									" 	SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and " +
									"	SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ",
									false, null);
					stmt = con.prepareStatement(query);
					
				}else if("XIV".equals(stype)){
					
					// Device code 7 with T_PRF_XIV_PORT samples, matching
					// SELECT_PORTS_FROM_XIV_WITH_STATS_POST; the type is compared exactly here,
					// unlike in getVolumeFromSubsystem.
					query = getQuery(getMetrics(con, 7, 2),
							"SELECT " + 
							"      CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " + 
							  		 "ELSE T_RES_PORT.NAME " +
							  "END DISPLAY_NAME, " + 
							"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
							"	T_RES_PORT.PORT_ID PORT_ID, " +	
							"	T_RES_PORT.NAME NAME, " + 
							"	T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +	
							"	T_RES_PORT.PORT_NUMBER PORT_NUMBER, " + 
							"	T_RES_PORT.TYPE TYPE, " +
							"	T_RES_PORT.HBA_ID, " + 
							"    T_RES_PORT.INDEX, " + 
							"	T_RES_PORT.SUBSYSTEM_ID, " +
							"	T_RES_PORT.PORT_SPEED PORT_SPEED, " + 
							"	T_RES_PORT.DETECTABLE DETECTABLE, " +  
							"	T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " + 
							"	T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " + 
							"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " + 
							" ",					
											
							" ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
							" FROM " + 
							"	T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, " + 
							"	T_RES_PORT T_RES_PORT left outer join (SELECT " +
						
							"	S.TIME_ID, " +
							"	S.ELEMENT_ID, " +
							"	S.INTERVAL_LEN, " +
							"	S.READ_IO,                                                                                                                  "+
							 "	S.WRITE_IO,       "+                                                                                                                
							 "	S.READ_KB,                                                                                                                  "+
							 "	S.WRITE_KB,      "+                                                                                                                 
							 "	S.READ_TIME,                                                                                                                  "+
							 "	S.WRITE_TIME  "+                                                                                                                
							
							" FROM (SELECT " +
								
									"           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
									"        PORT.PORT_ID PORT_ID " + 
									"    FROM " +
									"          T_PRF_TIMEINDEX TS, T_PRF_XIV_PORT S, " +
									"        T_RES_PORT PORT " +
									"    WHERE " +
									"      TS.COMP_TYPE = 2 and " +
									"      TS.SUMM_TYPE = 1 and " + 
									"          TS.TIME_ID = S.TIME_ID and " +
									"          S.ELEMENT_ID = PORT.PORT_ID " +
									"      GROUP BY PORT.PORT_ID) " +	
									" TS2PORT," +
									"    T_PRF_TIMEINDEX TS," +
									"    T_PRF_XIV_PORT S" +
									" WHERE " + 
									"    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
									"	TS.COMP_TYPE = 2 "+ 
									" and	TS.SUMM_TYPE = 1 and " +  
									"	TS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID " + 
									
									" left outer join    ( " +
									  "  SELECT " + 
									           "EXC.COMP_ID, " + 
									           "MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +  
									                     "WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +                                                      
									                     "ELSE 1 END) STATUS  " +                             
									       "FROM " +                                               
									           "T_PRF_EXCEPTION EXC, " +  
									           "T_PRF_TIMEINDEX TIMEINDEX " +
									       "WHERE " +     
									           "EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
									           "TIMEINDEX.COMP_TYPE = 2 and " +
									           "TIMEINDEX.SUMM_TYPE = 1 " +
									       "GROUP BY " +
									           "EXC.COMP_ID " +
									 "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID " +  
									  " WHERE " +
									"    SUBSYSTEM2PORT.PREFIX_ID = ? and " +
									" 	SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and " +
									"	SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ",
									false, null);
					stmt = con.prepareStatement(query);
					
				}else{
					// Any other type falls back to the plain port query; withPerformance is passed
					// on unchanged, so getSubsystemPortAndPerformance records unknown-status
					// placeholders for those ports.
					query = SELECT_PORTS_FROM_ARRAY(snapshot);
					stmt = con.prepareStatement(query);
				}
        	}else{
    			query = SELECT_PORTS_FROM_ARRAY(snapshot);
    			stmt = con.prepareStatement(query);
    		}
			
			// Every port query ends with the prefix and subsystem placeholders, bound as indexes 1
			// and 2; setSnapshotId then receives 2.
			stmt.setString(paramIdx++, prefixId);
			stmt.setInt(paramIdx++, subsystemId);
			ViewerCRCommon.setSnapshotId(stmt, query, 2, snapshot);
			
			resultSet = stmt.executeQuery();
			
			// The subsystem must already be in entityMap under prefix plus id, for example
			// 'subsystem:5'; if not, the method returns before reading rows, the finally block
			// still closes both objects, and no port-to-port links are loaded either.
			GraphSubsystem gArray = (GraphSubsystem) entityMap.get(prefixId+subsystemId);			
			if (gArray == null) {
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(1, className, "getPortsFromSubsystem", "Subsystem entity not found:subsystem:"+subsystemId);
				}
				return;
			}
			
			// Row handling is delegated to the static helper, which consumes the whole result set
			// before the finally block closes it.
			getSubsystemPortAndPerformance(model, entityMap, prefixId, subsystemId, withPerformance, gArray, resultSet, stype, populator);
   			
		} finally {
			try {
				if ( resultSet != null ) resultSet.close();
			} catch (SQLException sqle1) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className,"getPortsFromSubsystem", sqle1);
				}				
			}
			try {
				if ( stmt != null )stmt.close();
			} catch (SQLException sqle2) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className,"getPortsFromSubsystem", sqle2);
				}
			}		
		}
		
		if(debug) System.out.println("ports totalTime: "+((System.currentTimeMillis()-init)/1000.0));
		init =  System.currentTimeMillis();
		if(debug) System.out.println("port2port totalTime: "+((System.currentTimeMillis()-init)/1000.0));
		init =  System.currentTimeMillis();
		if(debug) System.out.println("port2port ...");
		
		try {
			// Second phase: links from the subsystem's ports to far ports, bound with the same
			// prefix and subsystem id.
			String sqlStmt = SELECT_PORT2PORT_FROM_ARRAY(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			paramIdx = 1;
			stmt.setString(paramIdx++, prefixId);
			stmt.setInt(paramIdx++, subsystemId);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
			
			resultSet = stmt.executeQuery();
			
			while (resultSet.next()) {
				Integer portId = (Integer)resultSet.getObject("PORT1_ID");				
				Integer portId2 = (Integer)resultSet.getObject("PORT2_ID");
				String portName2 = (String)resultSet.getObject("PORT2_NAME");
				// PORT_NUMBER2 is cast to String, so the column must come back as character data,
				// while PORT1_ID, PORT2_ID and PORT2PORT_ID must be Integer.
				String portNumber2  = (String)resultSet.getObject("PORT_NUMBER2");
				Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
				String prefixID = (String)resultSet.getObject("PREFIX_ID");
				Integer entityId = (Integer)resultSet.getObject("ENTITY_ID");
				
				// Rows without the subsystem-side port id are traced and skipped.
				if (portId == null) {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPortsFromSubsystem", "NULL column field SWITCH_WWN from switch");
					}
					continue;
				}
		           
				String portKey = "Port:"+portId;
				GraphFCPort gPort = (GraphFCPort) entityMap.get(portKey);
				// Ports missing from entityMap are created on the spot: a near port with only its
				// key, a far port with its name and number, so each link always has both ends.
				if (gPort == null) {
					gPort = new GraphFCPort(portKey);
					entityMap.put(portKey, gPort);
					model.put(gPort);
				}
				String portKey2 = "Port:"+portId2;
				GraphFCPort gPort2 = (GraphFCPort) entityMap.get(portKey2);
				if (gPort2 == null) {
					gPort2 = new GraphFCPort(portKey2);
					gPort2.setDisplayName(portName2);
					gPort2.setPortNumber(portNumber2);
					entityMap.put(portKey2, gPort2);
					model.put(gPort2);
				}
				
				if (gPort2 != null && gPort != null) {
					// Key form is 'port2port:' subsystem prefix and id, then the far owner's
					// prefix and id, then the link id; for subsystem 5, owner P9 and link 77 it
					// reads 'port2port:subsystem:5,P9,77'.
					String port2portKey = "port2port:"+prefixId+subsystemId+','+prefixID+entityId+','+port2portId;
					GraphFCPort2FCPort port2port = new GraphFCPort2FCPort(port2portKey);
					port2port.setFCPort1ID((GraphFCPort.ID) gPort.getEntityID());
					port2port.setFCPort2ID((GraphFCPort.ID) gPort2.getEntityID());
					populator.populatePort2Port(resultSet, port2port);
					entityMap.put(port2portKey, port2port);
					model.put(port2port);
				} else {
					if (TraceLogger.enableTrace) {
						if (gPort2 == null) {
							TraceLogger.traceMessage(1, className, "getPortsFromSubsystem", "FCPort not found:"+"Port:"+portId2);
						} else {
							TraceLogger.traceMessage(1, className, "getPortsFromSubsystem", "FCPort not found:"+"Port:"+portId);
						}
					}
				}
			}
		} finally {
			try {
				if ( resultSet != null ) resultSet.close();
			} catch (SQLException sqle1) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className,"getPortsFromSubsystem", sqle1);
				}				
			}
			try {
				if ( stmt != null )stmt.close();
			} catch (SQLException sqle2) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className,"getPortsFromSubsystem", sqle2);
				}
			}		
		}
		
		if(debug) System.out.println("port2port totalTime: "+((System.currentTimeMillis()-init)/1000.0));
		
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, "getPortsFromSubsystem", ""); //$NON-NLS-1$
		}
	}
    
	public static void getSubsystemPortAndPerformance(
											GraphModel model,
											HashMap   entityMap,
											String    prefixId,
											int       subsystemId, 
                                            boolean   withPerformance,
                                            GraphSubsystem gArray,
                                            ResultSet resultSet,
                                            String stype,
											ViewerEntityPopulator populator) throws SQLException
	{
		// Consumes the port rows: each new port id gets a GraphFCPort and a subsystem2fcport link
		// and, with performance on for a 'subsystem:' prefix, a performance object. Ports already
		// in entityMap are traced and skipped, so their performance is not read again. Metric
		// columns are read individually and a failing read leaves null.
		String methodName = "getSubsystemPortAndPerformance";

		while ( resultSet.next() )
		{
			Integer pordId = (Integer) resultSet.getObject("PORT_ID");
			if( pordId == null )
			{
				if( TraceLogger.enableTrace )
					TraceLogger.traceMessage( 1, className, methodName, "NULL column field {PORT_ID)" );
				continue;
			}

			// Port keys are 'Port:' plus the id, shared with the host, switch and port-to-port
			// loaders.
			String portKey = "Port:" + pordId;
			if( entityMap.get(portKey) == null )
			{
				GraphFCPort gPort = new GraphFCPort( portKey );
				populator.populatePort(resultSet, gPort);
				entityMap.put( portKey, gPort );
				model.put(gPort);
				// create a relationship
				String array2portKey = "subsystem2fcport:" + subsystemId + ',' + pordId;
				GraphSubsystem2FCPort array2port = new GraphSubsystem2FCPort( array2portKey );
	            array2port.setSubsystemID( (GraphSubsystem.ID) gArray.getEntityID() );
	            array2port.setFCPortID( (GraphFCPort.ID) gPort.getEntityID() );
	            entityMap.put( array2portKey, array2port);
	            model.put(array2port);
	            
	            if (withPerformance && "subsystem:".equals(prefixId)) 
	            {
	            	// The filled object takes the port's entity id string as its id.
	            	GraphSubsystemFCPortPerf perf = new GraphSubsystemFCPortPerf((String)gPort.getEntityID().getID());
	            	Double ioRateRx = null;
	            	Double ioRateTx = null;
	            	Double dataRx = null;
	            	Double dataTx = null;
	            	Double respTimeRx = null;
	            	Double respTimeTx = null;
	            	Double ioRate = null;
	            	Double dataRate = null;
	            	Integer status = null;
	            	
	            	
	            	// Metrics and PERF_STATUS are read only for the eight listed type strings; for
	            	// any other type everything stays null and the port ends in the no-data branch
	            	// below.
	            	if ("ESS".equals(stype) || "DS6000".equals(stype) 
	            			|| "DS8000".equals(stype) || "SVC".equals(stype)
	            			|| "Storwize V7000".equals(stype) 
	            			|| "NetApp".equals(stype)
	            			|| "XIV".equals(stype) 
	            			|| "Storwize V7000U".equals(stype))
	            	{
	               		try 
	            		{
                            ioRateRx = (Double)resultSet.getObject("MET_PORT_RECV_IO_RATE_NAME");
                        }
                        catch (SQLException e)
                        {
                        	// do not worry about it
                        }
                       
	            		perf.setIORateRx(ioRateRx);
	            		
	            		try 
                        {
	            			ioRateTx = (Double)resultSet.getObject("MET_PORT_SEND_IO_RATE_NAME");
                        }
	            		catch (SQLException e)
                        {
                        	// do not worry about it
                        }
		       
		        		perf.setIORateTx(ioRateTx);
		            	
	               		try 
	            		{
                            dataRx = (Double)resultSet.getObject("MET_PORT_RECV_DATA_RATE_NAME");
                        }
                        catch (SQLException e)
                        {
                        	// do not worry about it
                        }
                       
	            		perf.setDataRateRx(dataRx);
	            		
	            		try 
                        {
	            			dataTx = (Double)resultSet.getObject("MET_PORT_SEND_DATA_RATE_NAME");
                        }
	            		catch (SQLException e)
                        {
                        	// do not worry about it
                        }
		       
		        		perf.setDataRateTx(dataTx);
		            	
	               		try 
	            		{
                            respTimeRx = (Double)resultSet.getObject("MET_PORT_RECV_RESP_TIME_NAME");
                        }
                        catch (SQLException e)
                        {
                        	// do not worry about it
                        }
                       
	            		perf.setResponseTimeRx(respTimeRx);
	            		
	            		try 
                        {
	            			respTimeTx = (Double)resultSet.getObject("MET_PORT_SEND_RESP_TIME_NAME");
                        }
	            		catch (SQLException e)
                        {
                        	// do not worry about it
                        }
		       
		        		perf.setResponseTimeTx(respTimeTx);
		        		
		        		// This one type string also reads the aggregate I/O and data rates, which
		        		// count toward the no-data test.
		        		if ( "NetApp".equals(stype))
		        		{
		        			try 
	                        {
		        				ioRate = (Double)resultSet.getObject("MET_PORT_IO_RATE_NAME");
	                        }
		        			catch (SQLException e)
	                        {
	                        	// do not worry about it
	                        }
		        			
		        			perf.setIORate(ioRate);
		        			
		        			try 
	                        {
		        				dataRate = (Double)resultSet.getObject("MET_PORT_DATA_RATE_NAME");
	                        }
		        			catch (SQLException e)
	                        {
	                        	// do not worry about it
	                        }
		        			
		        			perf.setDataRate(dataRate);
		        		}
	               		// PERF_STATUS is read only here; the no-data branch below ignores it.
	               		status = (Integer)resultSet.getObject("PERF_STATUS");
	               		
		            	
	            	}
	            	
	            	// When no metric arrived, a separate object keyed 'portperf:Port:55' with
	            	// unknown status stands in, and it and its link are stored in entityMap; the
	            	// filled object is dropped.
	            	if (ioRateRx == null && ioRateTx == null && dataTx == null && dataRx == null &&
	            			respTimeRx == null && respTimeTx == null && ioRate == null && dataRate == null)
	            	{
	            		GraphSubsystemFCPortPerf fcportPerf = new GraphSubsystemFCPortPerf("portperf:"+portKey);
	            		fcportPerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
	            		GraphFCPort2SubsystemFCPortPerf fcport2perf = new GraphFCPort2SubsystemFCPortPerf ("port2portperf:"+portKey);

						fcport2perf.setFCPortID( (GraphFCPort.ID) gPort.getEntityID() );
						fcport2perf.setSubsystemFCPortPerfID( (GraphSubsystemFCPortPerf.ID) fcportPerf.getEntityID() );
						model.put(fcportPerf);
						model.put(fcport2perf);
						entityMap.put("portperf:" + portKey, fcportPerf);
						entityMap.put("port2portperf:" + portKey, fcport2perf);
	            	} else
	            	{
	            		// Status 0, 1 and 2 map to normal, warning and critical and NULL to
	            		// unknown; other values leave the constructor's status. The object and its
	            		// link go into the model but not into entityMap.
	            		if (status==null)
	            		{
	            			perf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
	            		} else if( status == 0)
	                    {
	                    	perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
	                    } else if( status == 1)
	                    {
	                    	perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
	                    } else if( status == 2)
	                    {
	                    	perf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
	                    }
		        		model.put(perf);
						GraphFCPort2SubsystemFCPortPerf port2perf = new GraphFCPort2SubsystemFCPortPerf ("port2portperf:"+gPort.getEntityID().getID());
			            port2perf.setFCPortID( (GraphFCPort.ID) gPort.getEntityID() );
			            port2perf.setSubsystemFCPortPerfID( (GraphSubsystemFCPortPerf.ID) perf.getEntityID() );
			            model.put(port2perf);
	            	}
					
	            }	
			}
			else
			{
				if( TraceLogger.enableTrace )
					TraceLogger.traceMessage( 1, className,
											  methodName, 
											  "Duplicated host entry:" + portKey );
			}

		}
	}
	
	@Override
	public void getSwitchFromSubsystem( Connection   srmConnection,
            GraphModel   model,
            HashMap      entityMap,
            String       prefixID,
            int          subsystemId,
			Integer      snapshot) throws SQLException
	{
		// Adds switches linked to the subsystem and a switch-to-port link for each row. The query
		// returns one row per switch port, so a switch already in entityMap is reused and still
		// linked to the new port.
		String methodName = "getSwitchFromSubsystem";
		if( TraceLogger.enableTrace )
			TraceLogger.entry(className, "getSwitchFromSubsystem", "" );

		long init = System.currentTimeMillis();
		
		PreparedStatement stmt = null;
		ResultSet         resultSet = null;
		if (debug)
			System.out.println("switch ..." );

		try{

			String sqlStmt = SELECT_SWITCH_FROM_ARRAY(snapshot);
			stmt = srmConnection.prepareStatement(sqlStmt);

			// The prefix and subsystem id are bound at indexes 1 and 2, and setSnapshotId receives
			// 2.
			stmt.setString(1, prefixID); 
			stmt.setInt(2, subsystemId);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
			
			resultSet = stmt.executeQuery();
			while( resultSet.next() )
			{
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
				if ( switchId == null ) 
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className, methodName, "NULL column field SWITCH_WWN from switch");
					continue;
				}

				// The key is the row's PREFIX_ID followed by the switch id.
				String switchKey = prefixId + switchId;
				GraphSwitch gSwitch = null;
				if( (gSwitch = (GraphSwitch)entityMap.get(switchKey)) == null )
				{
					gSwitch = new GraphSwitch( switchKey );
					populator.populateSwitch( resultSet, gSwitch, true );
					entityMap.put(switchKey, gSwitch);
					model.put(gSwitch);
				}
				else
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
								methodName, 
								"Duplicated host entry:" + switchKey );
				}

	            // Ports come from the subsystem side and must already be in entityMap under
	            // 'Port:' keys, which getPortsFromSubsystem registers earlier in getView.
	            Integer portId = (Integer)resultSet.getObject("PORT_ID");
	            String portKey = "Port:" + portId;
				
	            GraphFCPort gPort = (GraphFCPort)entityMap.get(portKey);
				if( gPort != null )
				{
					// The link key reuses the 'server2port:' prefix with the switch key and port
					// id.
					String host2portKey = "server2port:" + switchKey + ',' + portId;
					GraphSwitch2FCPort gHost2port = new GraphSwitch2FCPort( host2portKey );
					gHost2port.setFCPortID( (GraphFCPort.ID) gPort.getEntityID() );
					gHost2port.setSwitchID( (GraphSwitch.ID) gSwitch.getEntityID() );
					model.put(gHost2port);
					entityMap.put(host2portKey, gHost2port);
				}
				else
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "Missing port entity:" + portKey );
				}
			}
		}finally{
			try{
				if( resultSet != null )
					resultSet.close();
			}catch(SQLException e){
				if( TraceLogger.enableTrace )
					TraceLogger.exception(className, "getSwitchFromSubsystem", e);
			}
			
			try{	        
				if( stmt != null )
					stmt.close();
			}catch(SQLException e){
				if( TraceLogger.enableTrace )
					TraceLogger.exception(className, "getSwitchFromSubsystem", e);
			}
		}
		
		if (debug)
			System.out.println("switch totalTime: " + ((System.currentTimeMillis()-init) / 1000.0));
		if( TraceLogger.enableTrace )
			TraceLogger.exit(className, "getSwitchFromSubsystem", "" );
	}

	
	/**
	 * Delegates to getZonesFromEntitiesConnectedToEntity with the prefix and id as the bind values
	 * and five queries in a fixed order: fabrics, zones, zone sets, zone-set-to-zone links and
	 * zone members. The int parameter, named switchId, carries the subsystem id that getView
	 * passes.
	 */
	public void getZonesFromSubsystem(Connection con, GraphModel model,
										 HashMap entityMap,
										 String prefixId, int switchId,
										 Integer snapshot) throws SQLException
	{
		getZonesFromEntitiesConnectedToEntity(con, model, entityMap, new Object[]{prefixId, new Integer(switchId)},
				new String[]{
						SELECT_FABRIC_FROM_ZONES_FROM_SUBSYSTEM(snapshot),
						SELECT_ZONES_FROM_SUBSYSTEM(snapshot),
						SELECT_ZSET_FROM_SUBSYSTEM(snapshot),
						SELECT_ZSET2ZONE_FROM_SUBSYSTEM(snapshot),
						SELECT_ZONE2MEMBER_FROM_SUBSYSTEM(snapshot)}, snapshot);
	}
	 
	public void getZonesFromEntitiesConnectedToSubsystem(Connection con, GraphModel model,
			 							HashMap entityMap,
			 							String prefixId, int sanId) throws SQLException {
		// not supported;
	}


	public void getBackendVolumeAndSubsystemInfo( Connection   con,
            GraphModel   model,
            HashMap      entityMap,
            int          subsystemId,
            GraphSubsystem gSubsystem,
			Integer      snapshot) throws SQLException
	{
		// For a virtualizer, loads the volumes of other subsystems that back its extents and links
		// each volume to its extent and to its own subsystem. Volumes and backend subsystems are
		// reused when present in entityMap, and each link is added once per key. It relies on
		// getMDiskFromVirtualizer having registered the extents as 'disk:' entities.
		String methodName = "getBackendVolumeAndSubsystemInfo";
		if( TraceLogger.enableTrace )
			TraceLogger.entry(className, "getBackendVolumeAndSubsystemInfo", "" );

		long init = System.currentTimeMillis();
		
		PreparedStatement stmt = null;
		ResultSet         resultSet = null;

		try{
			String sqlStmt = SELECT_BACKEND_VOLUMES_FROM_VIRTUALIZER(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			// The virtualizer's subsystem id is the only bound value.
			stmt.setInt(1, subsystemId);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
			
			GraphVolume   gVolume = null;
			GraphVolume2Disk gVolume2Disk = null;
			
			resultSet = stmt.executeQuery();
			while( resultSet.next() )
			{
				Integer svId = (Integer) resultSet.getObject("SVID");
				
				if( svId == null )
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "SVID field is NULL" );
					continue;
				}
				
				String volumeKey = "volume:" + svId;
		        // A volume already in entityMap is reused, so the links below still attach to it.
		        if( entityMap.get(volumeKey ) == null )
		        {
		        	gVolume = new GraphVolume( volumeKey );
		            // get tiering info
		            Integer svCopyId = getFirstCopyForSVID(con, svId); 
		            // Tiering data is looked up for the volume's first copy, as in
		            // getVolumeFromSubsystem.
		            HashMap<String, String>tiers = getTieringInfo(con,svCopyId,subsystemId,snapshot);

		        	populator.populateStorageVolume(resultSet, gVolume, tiers);
		            model.put(gVolume);
					entityMap.put(volumeKey, gVolume);
				}
				else
				{
					gVolume = (GraphVolume)entityMap.get(volumeKey);
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "Duplicated volume entry:" + volumeKey );
				}

				// A NULL DISK_ID skips the rest of the row, including the backend subsystem link.
				Integer diskId = (Integer) resultSet.getObject("DISK_ID");
				
				if( diskId == null )
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "DISK_ID field is NULL" );
					continue;
				}
				else
				{
					String diskKey = "disk:" + diskId;
					// A disk missing from entityMap is traced and no volume link is made, but the
					// subsystem link below is still created.
					GraphDisk gDisk = (GraphDisk)entityMap.get(diskKey);
					if ( gDisk == null)
					{
						if( TraceLogger.enableTrace )
							TraceLogger.traceMessage( 1, className,
													  methodName, 
													  "Duplicated disk entry:" + diskKey );
						
					}
					else
					{
						// disk->volume
						String volume2diskKey = "volume2disk:" + svId + ',' + diskId;
						// The link object is built before the duplicate check and discarded when
						// its key, for example 'volume2disk:42,12', is already present.
						gVolume2Disk = new GraphVolume2Disk(volume2diskKey);
						gVolume2Disk.setVolumeID((GraphVolume.ID) gVolume.getEntityID());
						gVolume2Disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
						if( entityMap.get( volume2diskKey ) == null )
						{
							model.put(gVolume2Disk);
							entityMap.put(volume2diskKey, gVolume2Disk);
						}
						else
						{
							if( TraceLogger.enableTrace )
								TraceLogger.traceMessage( 1, className,
														  methodName, 
														  "Duplicated volume2disk entry:" + volume2diskKey );
						}
						
					}
				}
				
				// The backend subsystem comes from the volume's own SUBSYSTEM_ID; when it is not
				// in entityMap, getSubsystem loads it without performance data.
				Integer backsubID = (Integer)resultSet.getObject("BACKEND_SUB_ID");
				String  backsubKey  = "subsystem:" + backsubID;
				GraphSubsystem gBackSub = (GraphSubsystem)entityMap.get(backsubKey);
				if (gBackSub == null)
				{
					//get backend subsystem
					gBackSub = getSubsystem(con, model, entityMap, populator, "subsystem:", backsubID, false, snapshot);
				}
				
				// Key form is 'subsystem2volume:' backend subsystem id then SVID; a repeated pair
				// adds nothing.
				String subsystem2volumeKey = "subsystem2volume:" + backsubID + ',' + svId;
				// subsystem->volume
				GraphSubsystem2Volume gSubsystem2Volume = new GraphSubsystem2Volume(subsystem2volumeKey);
				gSubsystem2Volume.setSubsystemID((GraphSubsystem.ID) gBackSub.getEntityID());
				gSubsystem2Volume.setVolumeID((GraphVolume.ID) gVolume.getEntityID());
				if( entityMap.get( subsystem2volumeKey ) == null )
				{
					model.put(gSubsystem2Volume);
					entityMap.put(subsystem2volumeKey, gSubsystem2Volume);
				}
				else
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "Duplicated subsystem2volume entry:" + subsystem2volumeKey );
				}

				
			}
		}finally{
			try{
				if( resultSet != null )
					resultSet.close();
			}catch(SQLException e){
				if( TraceLogger.enableTrace )
					TraceLogger.exception(className, "getBackendVolumeAndSubsystemInfo", e);
			}
			
			try{
				if( stmt != null )
					stmt.close();
			}catch(SQLException e){
				if( TraceLogger.enableTrace )
					TraceLogger.exception(className, "getBackendVolumeAndSubsystemInfo", e);
			}
		}
		if (debug)
			System.out.println("supporting volume info from subsystem totalTime: " + ((System.currentTimeMillis()-init) / 1000.0));
		if( TraceLogger.enableTrace )
			TraceLogger.exit(className, "getBackendVolumeAndSubsystemInfo", "" );
	}

	public void getSupportedDiskInfo( Connection   con,
			                          GraphModel   model,
			                          HashMap      entityMap,
			                          int          subsystemId,
			                          GraphSubsystem gSubsystem,
									  Integer      snapshot) throws SQLException
	{
		// For a non-virtual subsystem, loads the storage extents that its volumes map to through
		// MDISK_ID, creating disks when missing, and links each extent to the volume and to the
		// extent's own subsystem. Volumes must already be in entityMap from
		// getVolumeFromSubsystem; backend subsystems are loaded on demand.
		String methodName = "getSupportedDiskInfo";
		if( TraceLogger.enableTrace )
			TraceLogger.entry(className, "getSupportedDiskInfo", "" );

		long init = System.currentTimeMillis();
		
		PreparedStatement stmt = null;
		ResultSet         resultSet = null;

		try{
			String sqlStmt = SELECT_BACKED_DISKS_FROM_SUBSYSTEM(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setInt(1, subsystemId);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
			
			GraphDisk     gDisk = null;
			GraphVolume2Disk gVolume2Disk = null;
			
			resultSet = stmt.executeQuery();
			while( resultSet.next() )
			{
				Integer diskId = (Integer) resultSet.getObject("STORAGE_EXTENT_ID");
				
				if( diskId == null )
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "STORAGE_EXTENT_ID field is NULL" );
					continue;
				}
				
				String diskKey = "disk:" + diskId;
		        // An extent not yet known is created with tiering data and populated as an extent;
		        // one already present, for example from an earlier row for another volume, is
		        // reused.
		        if( entityMap.get( diskKey ) == null )
		        {
		        	gDisk = new GraphDisk( diskKey );
		            // get tiering info
		            HashMap<String, String> tiers = getTieringInfo(con, diskId, subsystemId, snapshot); 
		            
		        	populator.populateStorageDisk(resultSet, gDisk, true, tiers);
		            model.put(gDisk);
					entityMap.put(diskKey, gDisk);
				}
				else
				{
					gDisk = (GraphDisk)entityMap.get(diskKey);
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "Duplicated disk entry:" + diskKey );
				}
				

				// A NULL SVID skips the rest of the row, including the subsystem link.
				Integer svId = (Integer) resultSet.getObject("SVID");
				
				if( svId == null )
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "SVID field is NULL" );
					continue;
				}
				else
				{
					String svKey = "volume:" + svId;
					GraphVolume gVolume = (GraphVolume)entityMap.get(svKey);
					// A volume missing from entityMap is traced and no volume link is made, but
					// the subsystem link below is still created.
					if (gVolume == null)
					{
						if( TraceLogger.enableTrace )
							TraceLogger.traceMessage( 1, className,
													  methodName, 
													  "Duplicated volume entry:" + svKey );
						
					}
					else
					{
						// disk->volume
						String volume2diskKey = "volume2disk:" + svId + ',' + diskId;
						gVolume2Disk = new GraphVolume2Disk(volume2diskKey);
						gVolume2Disk.setVolumeID((GraphVolume.ID) gVolume.getEntityID());
						gVolume2Disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
						if( entityMap.get( volume2diskKey ) == null )
						{
							model.put(gVolume2Disk);
							entityMap.put(volume2diskKey, gVolume2Disk);
						}
						else
						{
							if( TraceLogger.enableTrace )
								TraceLogger.traceMessage( 1, className,
														  methodName, 
														  "Duplicated volume2disk entry:" + volume2diskKey );
						}
					}
				}
				
				// BACKED_SUB_ID is the extent's own subsystem; it is loaded without performance
				// when not yet in entityMap.
				Integer backsubID = (Integer)resultSet.getObject("BACKED_SUB_ID");
				String  backsubKey  = "subsystem:" + backsubID;
				GraphSubsystem gBackSub = (GraphSubsystem)entityMap.get(backsubKey);
				if (gBackSub == null)
				{
					//get backend subsystem
					gBackSub = getSubsystem(con, model, entityMap, populator, "subsystem:", backsubID, false, snapshot);
				}
				
				// Key form is 'subsystem2disk:' subsystem id then extent id; repeated rows for the
				// same pair add nothing.
				String subsystem2diskKey = "subsystem2disk:" + backsubID + ',' + diskId;
				// subsystem->disk
				GraphSubsystem2Disk gSubsystem2Disk = new GraphSubsystem2Disk(subsystem2diskKey);
				gSubsystem2Disk.setSubsystemID((GraphSubsystem.ID) gBackSub.getEntityID());
				gSubsystem2Disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
				if( entityMap.get( subsystem2diskKey ) == null )
				{
					model.put(gSubsystem2Disk);
					entityMap.put(subsystem2diskKey, gSubsystem2Disk);
				}
				else
				{
					if( TraceLogger.enableTrace )
						TraceLogger.traceMessage( 1, className,
												  methodName, 
												  "Duplicated subsystem2disk entry:" + subsystem2diskKey );
				}

			}
		}finally{
			try{
				if( resultSet != null )
					resultSet.close();
			}catch(SQLException e){
				if( TraceLogger.enableTrace )
					TraceLogger.exception(className, "getSupportedDiskInfo", e);
			}
			
			try{
				if( stmt != null )
					stmt.close();
			}catch(SQLException e){
				if( TraceLogger.enableTrace )
					TraceLogger.exception(className, "getSupportedDiskInfo", e);
			}
		}
		if (debug)
			System.out.println("supported disk info from subsystem totalTime: " + ((System.currentTimeMillis()-init) / 1000.0));
		if( TraceLogger.enableTrace )
			TraceLogger.exit(className, "getSupportedDiskInfo", "" );
	}

    public void getIFSClusterFromSubsystem(Connection con,
            GraphModel model,
            HashMap<String, GraphEntity> entityMap,
            int subsystemId,
            GraphSubsystem gSubsystem,
            Integer snapshot) throws SQLException
    {
        // Adds a GraphCluster for each computer the subsystem's device personality rows name,
        // links it to the subsystem, then loads that cluster's nodes, file pools, file systems
        // with filesets, NSDs and exports. The child loaders catch their own SQLExceptions, so a
        // failing child query leaves that part empty without stopping the others.
        final String methodName = "getIFSClusterFromSubsystem"; //$NON-NLS-1$
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, ""); //$NON-NLS-1$

        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphCluster gCluster = null;
        Integer compId = -1;
        try
        {
            String sqlStmt =  SELECT_CLUSTER_FROM_IFS(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, subsystemId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();
            while (resultSet.next())
            {
                // read query params
                compId = resultSet.getInt("computer_id");
				String name  = resultSet.getString("host_name");
				int os_type  = resultSet.getInt("os_type");
				String clusterId  = resultSet.getString("guid");
				// getInt returns 0 for SQL NULL, so a NULL detectable or propagated status reaches
				// setStatus as 0.
				Integer detectable  = resultSet.getInt("detectable");
				Integer propagated  = resultSet.getInt("propagated_status");
			    // Initialize Cluster entity
                String clusterKey = "cluster:"+compId; //$NON-NLS-1$
                // Children load only the first time a cluster appears; the order matters because
                // file systems link to file pools, NSDs link to both, and exports link to file
                // systems, each found through entityMap.
                if(entityMap.get(clusterKey) == null){
                    gCluster = new GraphCluster(clusterKey);
                    gCluster.setDisplayName(name);
                    gCluster.setType(os_type);
                    gCluster.setClusterId(clusterId);
                    populator.setStatus(gCluster, detectable, propagated);
                    model.put(gCluster);
                    entityMap.put(clusterKey, gCluster);
                    // Initialize Subsystem2Cluster relationship
                    String subsystem2clusterKey = "subsystem2cluster:"+subsystemId+','+compId; //$NON-NLS-1$
                    GraphSubsystem2Cluster gSubsystem2Cluster = new GraphSubsystem2Cluster(subsystem2clusterKey);
                    gSubsystem2Cluster.setSubsystemID((GraphSubsystem.ID)gSubsystem.getEntityID());
                    gSubsystem2Cluster.setClusterID((GraphCluster.ID)gCluster.getEntityID());
                    // The subsystem link is keyed like 'subsystem2cluster:5,9' for subsystem 5 and
                    // computer 9.
                    if(entityMap.get(subsystem2clusterKey) == null){
                        model.put(gSubsystem2Cluster);
                        entityMap.put(subsystem2clusterKey, gSubsystem2Cluster);
                    }
                    
                    // get Nodes, Pools, Filesystems and NSDs
                    getIFSNodes(con, model, entityMap, compId, gCluster, snapshot);
                    getIFSFilepools(con, model, entityMap, compId, gCluster, snapshot);
                    getIFSFilesystems(con, model, entityMap, compId, gCluster, snapshot);
                    getIFSNsds(con, model, entityMap, subsystemId, compId, gCluster, snapshot);
                    // get Exports
                    getIFSExports(con, model, entityMap, compId, gCluster, snapshot);
                }
            }
        }
        finally
        {
            try
            {
                if (resultSet != null)
                    resultSet.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
            }
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, ""); //$NON-NLS-1$
    }

    private void getIFSFilesystems(
            Connection con,
            GraphModel model,
            HashMap<String, GraphEntity> entityMap,
            Integer compId,
            GraphCluster gCluster,
            Integer snapshot)
    {
        // Adds file systems of one cluster computer with their cluster links and filesets, and
        // links each to every file pool its rows name. SQLExceptions are caught and traced here
        // rather than thrown.
        final String methodName = "getIFSFilesystems";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");

        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphFilesystem gFilesystem = null;

        try
        {
            String sqlStmt = SELECT_FILESYSTEMS_FROM_CLUSTER(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, compId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();
            while (resultSet.next())
            {
                // read query params
                int Id = resultSet.getInt("filesystem_id");
                int poolId = resultSet.getInt("volgroup_id");
                String name  = resultSet.getString("name");
                int type  = resultSet.getInt("filesystem_type");
                String mountPoint = resultSet.getString("mount_point");
                // physical_size is in 512-byte sectors, and getLong gives 0 for NULL.
                long capacity  = resultSet.getLong("physical_size"); // physical capacity in sectors
                Integer detectable  = resultSet.getInt("detectable");
                
                // Initialize Filesystem entity
                 String filesystemKey = "filesystem:"+Id; //$NON-NLS-1$
                 // A new file system gets its cluster link and filesets; the file pool link below
                 // runs for every row, because one file system can return a row per volume group.
                 if(entityMap.get(filesystemKey) == null){
                     gFilesystem = new GraphFilesystem(filesystemKey);
                     gFilesystem.setDisplayName(name);
                     gFilesystem.setType(type);
                     gFilesystem.setMountPoint(mountPoint);
                     // Capacity is converted to bytes: 2048 sectors become 1,048,576.
                     gFilesystem.setCapacity(capacity*512); // in bytes
                     // Propagated status is passed as 0 for file systems, as it is for filesets,
                     // exports and file pools.
                     populator.setStatus(gFilesystem, detectable, new Integer(0)); 
                     model.put(gFilesystem);
                     entityMap.put(filesystemKey, gFilesystem);
                     // Initialize Cluster2Filesystem relationship
                     String cluster2filesystemKey = "cluster2filesystem:"+compId+','+Id; //$NON-NLS-1$
                     GraphCluster2Filesystem gCluster2Filesystem = new GraphCluster2Filesystem(cluster2filesystemKey);
                     gCluster2Filesystem.setClusterID((GraphCluster.ID)gCluster.getEntityID());
                     gCluster2Filesystem.setFilesystemID((GraphFilesystem.ID)gFilesystem.getEntityID());
                     if(entityMap.get(cluster2filesystemKey) == null){
                         model.put(gCluster2Filesystem);
                         entityMap.put(cluster2filesystemKey, gCluster2Filesystem);
                     }
                     // get Filesets for Filesystem
                     getIFSFilesets(con, model, entityMap, Id, gFilesystem, snapshot, compId, gCluster);
                 }
                 
                 // Initialize Filepool2Filesystem relationship
                 {
                     // File pools were loaded earlier by getIFSFilepools; a pool id not in
                     // entityMap, including 0 from a NULL volgroup_id, gives no link.
                     GraphFilepool filepool = (GraphFilepool)entityMap.get("filepool:"+poolId);
                     if(filepool != null)
                     {
                         String pool2filesystemKey = "filepool2filesystem:"+poolId+','+Id; //$NON-NLS-1$
                         GraphFilepool2Filesystem gPool2Filesystem = new GraphFilepool2Filesystem(pool2filesystemKey);
                         gPool2Filesystem.setFilepoolID(filepool);
                         // The file system is fetched from entityMap rather than from gFilesystem,
                         // so a file system created on an earlier row is linked correctly.
                         gPool2Filesystem.setFilesystemID((GraphFilesystem.ID)entityMap.get(filesystemKey).getEntityID());
                         if (entityMap.get(pool2filesystemKey) == null)
                         {
                             model.put(gPool2Filesystem);
                             entityMap.put(pool2filesystemKey, gPool2Filesystem);
                         }
                     }
                 }

            }
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, e);
        }
        finally
        {
            try
            {
                if (resultSet != null)
                    resultSet.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }
    private void getIFSFilesets(Connection con,
            GraphModel model,
            HashMap<String, GraphEntity> entityMap,
            int fsId,
            GraphFilesystem gFilesystem,
            Integer snapshot,
            Integer compId,
            GraphCluster gCluster)
    {
        // Adds filesets of one file system with links to the file system and to the cluster; a
        // fileset already in entityMap adds nothing. SQLExceptions are traced rather than thrown.
        final String methodName = "getIFSFileSets"; //$NON-NLS-1$
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, ""); //$NON-NLS-1$

        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphFileset gFileset = null;

        try
        {
            String sqlStmt = SELECT_FILESET_FROM_FILESYSTEM(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, fsId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();
            while (resultSet.next())
            {
                // read query params 
                int Id = resultSet.getInt("nas_fileset_id");
                String name = resultSet.getString("name");
                String path = resultSet.getString("path");
                String filesystem = resultSet.getString("filesystem");
                int status = resultSet.getInt("status");
                // A NULL used_space or used_inodes is read as 0.
                long usedSpace = resultSet.getLong("used_space");
                long usedInodes = resultSet.getLong("used_inodes");
                Integer detectable = resultSet.getInt("detectable");
                // Initialize Fileset entity
                String filesetKey = "fileset:" + Id; //$NON-NLS-1$
                if (entityMap.get(filesetKey) == null)
                {
                    gFileset = new GraphFileset(filesetKey);
                    gFileset.setDisplayName(name);
                    gFileset.setPath(path);
                    gFileset.setFilesystem(filesystem);
                    gFileset.setStatus(status);
                    gFileset.setUsedSpace(usedSpace);
                    gFileset.setUsedINodes(usedInodes);
                    populator.setStatus(gFileset, detectable, new Integer(0)); 
                    model.put(gFileset);
                    entityMap.put(filesetKey, gFileset);
                    // Initialize Filesystem2Fileset relationship
                    String filesystem2filesetKey = "filesystem2fileset:" + fsId + ',' + Id; //$NON-NLS-1$
                    // Link keys are 'filesystem2fileset:' file system id then fileset id, and
                    // below 'cluster2fileset:' computer id then fileset id.
                    GraphFilesystem2Fileset gFilesystem2Fileset = new GraphFilesystem2Fileset(filesystem2filesetKey);
                    gFilesystem2Fileset.setFilesystemID((GraphFilesystem.ID)gFilesystem.getEntityID());
                    gFilesystem2Fileset.setFilesetID((GraphFileset.ID)gFileset.getEntityID());
                    if (entityMap.get(filesystem2filesetKey) == null)
                    {
                        model.put(gFilesystem2Fileset);
                        entityMap.put(filesystem2filesetKey, gFilesystem2Fileset);
                    }
                    // Initialize Cluster2Fileset relationship
                    String cluster2filesetKey = "cluster2fileset:"+compId+','+Id; //$NON-NLS-1$
                    GraphCluster2Fileset gCluster2Fileset = new GraphCluster2Fileset(cluster2filesetKey);
                    gCluster2Fileset.setClusterID((GraphCluster.ID)gCluster.getEntityID());
                    gCluster2Fileset.setFilesetID((GraphFileset.ID)gFileset.getEntityID());
                    if(entityMap.get(cluster2filesetKey) == null){
                        model.put(gCluster2Fileset);
                        entityMap.put(cluster2filesetKey, gCluster2Fileset);
                    }
                }
            }
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, e);
        }
        finally
        {
            try
            {
                if (resultSet != null)
                    resultSet.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, ""); //$NON-NLS-1$
    }

    private void getIFSExports(Connection con,
            GraphModel model,
            HashMap<String, GraphEntity> entityMap,
            Integer compId,
            GraphCluster gCluster, 
            Integer snapshot)
    {
        // Adds exports of one cluster computer with cluster links and, when the file system is
        // already loaded, file system links. SQLExceptions are traced rather than thrown.
        final String methodName = "getIFSExports";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");

        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphExport gExport = null;
        try
        {
            String sqlStmt = SELECT_EXPORTS_FROM_CLUSTER(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, compId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();
            while (resultSet.next())
            {
                int id = resultSet.getInt("export_id");
                int fsId  = resultSet.getInt("filesystem_id");
                String name = resultSet.getString("export_name");
                String path = resultSet.getString("path");
                int state = resultSet.getInt("state");
                Integer detectable  = resultSet.getInt("detectable");
                
                String exportKey = "export:"+id;
                if(entityMap.get(exportKey) == null){
                    gExport = new GraphExport(exportKey);
                    gExport.setDisplayName(name);
                    gExport.setPath(path);
                    // isActive is true only for STATE 1; any other value, including 0 from a NULL,
                    // gives false.
                    gExport.setIsActive(state == 1);
                    // The export records its cluster by display name.
                    gExport.setCluster(gCluster.getDisplayName());
                    
                    populator.setStatus(gExport, detectable, new Integer(0)); 
                    model.put(gExport);
                    entityMap.put(exportKey, gExport);
                    // Initialize Cluster2Export relationship
                    String cluster2exportKey = "cluster2export:"+compId+','+id;
                    GraphCluster2Export gCluster2Export = new GraphCluster2Export(cluster2exportKey);
                    gCluster2Export.setClusterID((GraphCluster.ID)gCluster.getEntityID());
                    gCluster2Export.setExportID((GraphExport.ID)gExport.getEntityID());
                    if(entityMap.get(cluster2exportKey) == null){
                        model.put(gCluster2Export);
                        entityMap.put(cluster2exportKey, gCluster2Export);
                    }
                    // Initialize Filesystem2Export relationship
                    GraphFilesystem filesystem = (GraphFilesystem)entityMap.get("filesystem:"+fsId);
                    // File systems were loaded by getIFSFilesystems before this call; a missing
                    // one leaves the export without that link.
                    if(filesystem != null){
                        String filesystem2exportKey = "filesystem2export:"+fsId+','+id;
                        GraphFilesystem2Export gFilesystem2Export = new GraphFilesystem2Export(filesystem2exportKey);
                        gFilesystem2Export.setFilesystemID(filesystem);
                        gFilesystem2Export.setExportID((GraphExport.ID)gExport.getEntityID());
                        if (entityMap.get(filesystem2exportKey) == null)
                        {
                            model.put(gFilesystem2Export);
                            entityMap.put(filesystem2exportKey, gFilesystem2Export);
                        }
                    }
                }
            }
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
        }
        finally
        {
            try
            {
                if (resultSet != null)
                    resultSet.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
            }
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
    }

    private void getIFSNsds(Connection con, GraphModel model, HashMap<String, GraphEntity> entityMap,
            Integer ssId, Integer compId, GraphCluster gCluster, Integer snapshot)
    {
        // Adds NSDs of the subsystem with links to the cluster, to their file pool and, unless the
        // UNION gave filesystem_id -1, to their file system. SQLExceptions are traced rather than
        // thrown.
        final String methodName = "getIFSNsds";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphNSD gNsd = null;

        try
        {
            String sqlStmt = SELECT_NSDS_FROM_IFS(snapshot);

            stmt = con.prepareStatement(sqlStmt);
            // The first subsystem placeholder is index 1; setSnapshotId is then given 1 for any
            // snapshot values after it.
            stmt.setInt(1, ssId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            // The code binds the second subsystem id at index 3 with a valid snapshot and at index
            // 2 otherwise, then calls setSnapshotId again with 3 for the values that follow.
            if (snapshot != null
                    && !snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID))
                stmt.setInt(3, ssId);
            else
                stmt.setInt(2, ssId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 3, snapshot);
            resultSet = stmt.executeQuery();

            while (resultSet.next())
            {
                int fsId = resultSet.getInt("filesystem_id");
                int id = resultSet.getInt("logical_disk_id");
                int poolId = resultSet.getInt("volgroup_id");
                String name = resultSet.getString("name");
                String failgrp = resultSet.getString("failure_group");
                int status = resultSet.getInt("consolidated_status");
                int type = resultSet.getInt("TYPE");
                long capacity = resultSet.getLong("physical_size");
                long freespace = resultSet.getLong("available_space");
                Integer detectable = resultSet.getInt("detectable");
                Integer propagated = resultSet.getInt("propagated_status");

                String nsdKey = "nsd:" + id;
                // Only the first row per logical disk id creates an NSD; later rows with the same
                // id add nothing.
                if (entityMap.get(nsdKey) == null)
                {
                    gNsd = new GraphNSD(nsdKey);

                    gNsd.setDisplayName(name);
                    gNsd.setFailoverGroup(failgrp);
                    gNsd.setConsolidatedStatus(status);
                    gNsd.setType(type);
                    // sizes are stored in 512-byte blocks
                    gNsd.setDiskSpace(capacity * 512L);
                    gNsd.setAvailableSpace(freespace
                            * 512L);

                    populator.setStatus(gNsd, detectable, propagated);

                    model.put(gNsd);
                    entityMap.put(nsdKey, gNsd);

                    // Add cluster2nsd entity
                    String cluster2nsdKey = "cluster2nsd:" + compId + ',' + id;
                    GraphCluster2NSD gCluster2Nsd = new GraphCluster2NSD(
                            cluster2nsdKey);
                    gCluster2Nsd.setClusterID((GraphCluster.ID) gCluster.getEntityID());
                    gCluster2Nsd.setNSDID((GraphNSD.ID) gNsd.getEntityID());
                    if (entityMap.get(cluster2nsdKey) == null)
                    {
                        model.put(gCluster2Nsd);
                        entityMap.put(cluster2nsdKey, gCluster2Nsd);
                    }

                    // Add filepool2nsd entity
                    GraphFilepool filepool = (GraphFilepool) entityMap
                            .get("filepool:" + poolId);
                    if (filepool != null)
                    {
                        String pool2nsdKey = "filepool2nsd:" + poolId + ',' + id;
                        GraphFilepool2NSD gPool2Nsd = new GraphFilepool2NSD(
                                pool2nsdKey);
                        gPool2Nsd.setFilepoolID(filepool);
                        gPool2Nsd.setNSDID((GraphNSD.ID) gNsd.getEntityID());
                        if (entityMap.get(pool2nsdKey) == null)
                        {
                            model.put(gPool2Nsd);
                            entityMap.put(pool2nsdKey, gPool2Nsd);
                        }
                    }

                    // Add filesystem2nsd, if it belongs to a filesystem
                    GraphFilesystem filesystem = (GraphFilesystem) entityMap
                            .get("filesystem:" + fsId);
                    // A file system id of -1 marks NSDs outside any file system and skips the link
                    // even if a file system under that key existed.
                    if (fsId != -1 && filesystem != null)
                    {
                        String fs2nsdKey = "filesystem2nsd:" + fsId + ',' + id;
                        GraphFilesystem2NSD gFs2Nsd = new GraphFilesystem2NSD(
                                fs2nsdKey);
                        gFs2Nsd.setFilesystemID(filesystem);
                        gFs2Nsd.setNSDID((GraphNSD.ID) gNsd.getEntityID());
                        if (entityMap.get(fs2nsdKey) == null)
                        {
                            model.put(gFs2Nsd);
                            entityMap.put(fs2nsdKey, gFs2Nsd);
                        }
                    }
                }
            }
        }
        catch (SQLException ex1)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, ex1);
        }
        finally
        {
            try
            {
                if (resultSet != null) resultSet.close();
            }
            catch (SQLException e1)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e1);
            }
            try
            {
                if (stmt != null) stmt.close();
            }
            catch (SQLException e1)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e1);
            }
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
        return;
    }

    private void getIFSFilepools(Connection con, GraphModel model,
            HashMap<String, GraphEntity> entityMap, Integer compId,
            GraphCluster gCluster, Integer snapshot)
    {
        // Adds the volume groups of one cluster computer as file pools with cluster links. Free
        // space and capacity are stored as read, without the 512 scaling used for file systems and
        // NSDs. SQLExceptions are traced rather than thrown.
        final String methodName = "getIFSFilepools";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphFilepool gFilepool = null;

        try
        {
            String sqlStmt = SELECT_FILEPOOLS_FROM_CLUSTER(snapshot);

            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, compId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();
            while (resultSet.next())
            {
                int id = resultSet.getInt("volgroup_id");
                String name = resultSet.getString("name");
                long freespace = resultSet.getLong("freespace");
                long capacity = resultSet.getLong("capacity");
                Integer detectable = resultSet.getInt("detectable");

                String filepoolKey = "filepool:" + id;
                if (entityMap.get(filepoolKey) == null)
                {
                    gFilepool = new GraphFilepool(filepoolKey);

                    gFilepool.setDisplayName(name);
                    gFilepool.setFreeSpace(freespace);
                    gFilepool.setCapacity(capacity);

                    populator.setStatus(gFilepool, detectable, new Integer(0));

                    model.put(gFilepool);
                    entityMap.put(filepoolKey, gFilepool);

                    // Key form is 'cluster2filepool:' computer id then volume group id, for
                    // example 'cluster2filepool:9,4'.
                    String cluster2filepoolKey = "cluster2filepool:" + compId
                            + ',' + id;
                    GraphCluster2Filepool gCluster2Filepool = new GraphCluster2Filepool(
                            cluster2filepoolKey);
                    gCluster2Filepool
                            .setClusterID((GraphCluster.ID) gCluster.getEntityID());
                    gCluster2Filepool.setFilepoolID((GraphFilepool.ID) gFilepool
                            .getEntityID());
                    if (entityMap.get(cluster2filepoolKey) == null)
                    {
                        model.put(gCluster2Filepool);
                        entityMap.put(cluster2filepoolKey, gCluster2Filepool);
                    }

                }
            }
        }
        catch (SQLException ex1)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, ex1);
        }
        finally
        {
            try
            {
                if (resultSet != null) resultSet.close();
            }
            catch (SQLException e1)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e1);
            }
            try
            {
                if (stmt != null) stmt.close();
            }
            catch (SQLException e1)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e1);
            }
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
        return;
    }

    private void getIFSNodes(Connection con, GraphModel model,
            HashMap<String, GraphEntity> entityMap, Integer compId,
            GraphCluster gCluster, Integer snapshot)
    {
        // Adds the nodes of one cluster computer with cluster links; the three role flags are
        // copied as integers, so NULL becomes 0 through getInt. SQLExceptions are traced rather
        // than thrown.
        final String methodName = "getIFSNodes";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphNode gNode = null;

        try
        {
            String sqlStmt = SELECT_NODES_FROM_CLUSTER(snapshot);

            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, compId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();
            while (resultSet.next())
            {
                int id = resultSet.getInt("redundancy_id");
                String name = resultSet.getString("display_name");
                String ip_address = resultSet.getString("ip_address");
                int config_node = resultSet.getInt("config_node");
                int interface_node = resultSet.getInt("interface_node");
                int storage_node = resultSet.getInt("storage_node");
                int status = resultSet.getInt("consolidated_status");
                Integer detectable = resultSet.getInt("detectable");
                Integer propagated = resultSet.getInt("propagated_status");

                String nodeKey = "node:" + id;
                if (entityMap.get(nodeKey) == null)
                {
                    gNode = new GraphNode(nodeKey);

                    gNode.setDisplayName(name);
                    gNode.setIPAddress(ip_address);
                    gNode.setConsolidatedStatus(status);
                    gNode.setConfigNode(config_node);
                    gNode.setInterfaceNode(interface_node);
                    gNode.setStorageNode(storage_node);

                    populator.setStatus(gNode, detectable, propagated);

                    model.put(gNode);
                    entityMap.put(nodeKey, gNode);

                    String cluster2nodeKey = "cluster2node:" + compId + ','
                            + id;
                    GraphCluster2Node gCluster2Node = new GraphCluster2Node(
                            cluster2nodeKey);
                    gCluster2Node.setClusterID((GraphCluster.ID) gCluster.getEntityID());
                    gCluster2Node.setNodeID((GraphNode.ID) gNode.getEntityID());
                    if (entityMap.get(cluster2nodeKey) == null)
                    {
                        model.put(gCluster2Node);
                        entityMap.put(cluster2nodeKey, gCluster2Node);
                    }

                }
            }
        }
        catch (SQLException ex1)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, ex1);
        }
        finally
        {
            try
            {
                if (resultSet != null) resultSet.close();
            }
            catch (SQLException e1)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e1);
            }
            try
            {
                if (stmt != null) stmt.close();
            }
            catch (SQLException e1)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e1);
            }
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
        return;
    }

    @Override
    public void commit(Connection con)
    {
        // Commits the connection and only traces a failure, so getView continues with the next
        // loaders; the trace names ViewerServerL2 as its class.
        try
        {
            con.commit();
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ViewerServerL2.class.getName(), "commit", e);
        }
    }

    @Override
    public void getView(Connection con, ViewerRequest rqst,
            ViewerResponse resp) throws SQLException
    {
        // Entry point without a snapshot: it delegates with ViewerConstants.INVALID_SNAPSHOT_ID,
        // the value that enables the statistics queries.
        if (TraceLogger.enableTrace) TraceLogger.entry(className, "getView", "");
        getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);
        if (TraceLogger.enableTrace) TraceLogger.exit(className, "getView", "");
    }

    @Override
    public com.ibm.tpc.gui.topo.model.GraphModel getView(Connection con,
            ViewerRequest rqst, ViewerResponse resp, Integer snapshot)
            throws SQLException
    {
        // Builds the full model for one focus entity. The focus id is split at its first colon:
        // 'subsystem:42' gives prefix 'subsystem:' and id 42, while an id without a colon gives an
        // empty prefix with the whole text parsed, and a non-numeric rest throws
        // NumberFormatException. Loaders then run in the order their entityMap lookups need, with
        // commits between groups.
        final String methodName = "getView";
        if (TraceLogger.enableTrace)
            TraceLogger
                    .entry(className, "getView", "snapshot: "
                            + (snapshot == null ? "null" : snapshot.toString()));
        GraphModel gModel = null;
        String subsystemId = null;
        GraphSubsystem.ID id = (GraphSubsystem.ID) rqst.getModelID()
                .getFocusEntityID();
        subsystemId = (String) id.getID();
        int i = subsystemId.indexOf(':');
        String prefixId = subsystemId.substring(0, i + 1);
        subsystemId = subsystemId.substring(i + 1);
        int si_id = Integer.parseInt(subsystemId);

        // A fresh entityMap per request, so duplicate checks and relationship lookups span only
        // this model.
        HashMap entityMap = new HashMap();
        Timestamp prevUpdate = rqst.getTimestamp();
        Timestamp lastUpdate = null;

        if (lastUpdate != null && prevUpdate != null
                && !lastUpdate.after(prevUpdate))
        {
            // Same timestamp - no entities to return.
            resp.addResponse(0, null);
        }
        else
        {
            // The performance flag comes from the model id and is passed to every loader that can
            // read statistics.
            boolean withPerf = rqst.getModelID().isNeedPerfData();
            gModel = new GraphModelSubsystemL2((GraphModelSubsystemL2.ID) rqst
                    .getModelID());

            // Get Subsystem
            long tm1 = System.currentTimeMillis();
            // getSubsystem registers the focus entity under its prefix and id; a null result still
            // ends in a response carrying the empty model.
            GraphSubsystem gSubsystem = getSubsystem(con, gModel, entityMap,
                    populator, prefixId, si_id, withPerf, snapshot);
            if (gSubsystem != null)
            {
                // Get all Subsystem Components
                if ("subsystem:".equals(prefixId))
                {

                    // Pools come first so volumes can link to them; volumes precede the cluster,
                    // disk, host and backend loaders that look volumes up. Only a 'subsystem:'
                    // prefix runs this block; other prefixes get only ports, switches, SANs and
                    // zones.
                    getPoolsFromSubsystem(con, gModel, entityMap, si_id,
                            gSubsystem.getIsVirtualizer(), withPerf,
                            gSubsystem, snapshot);
                    getVolumeFromSubsystem(con, gModel, entityMap, si_id,
                            withPerf, gSubsystem, snapshot);
                    getIFSClusterFromSubsystem(con, gModel, entityMap, si_id,
                            gSubsystem, snapshot);

                    // Virtualizers load their extents and the backend volumes that feed them;
                    // other subsystems load physical volumes and the extents their volumes map to.
                    if (gSubsystem.getIsVirtualizer())
                    {
                        getMDiskFromVirtualizer(con, gModel, entityMap, si_id,
                                withPerf, gSubsystem, snapshot);
                        getBackendVolumeAndSubsystemInfo(con, gModel, entityMap,
                                si_id, gSubsystem, snapshot);
                    }
                    else
                    {
                        getPhysicalVolumeFromSubsystem(con, gModel, entityMap,
                                si_id, withPerf, gSubsystem, snapshot);
                        getSupportedDiskInfo(con, gModel, entityMap, si_id,
                                gSubsystem, snapshot);
                    }

                    // Hosts are loaded before host disks, which drop rows whose host is not in
                    // entityMap.
                    getHostWithDisksFromSubsystem(con, gModel, entityMap, si_id,
                            snapshot);
                    getHostDisksFromSubsystem(con, gModel, entityMap, si_id,
                            snapshot);
                    getDirectAttachedHostFromSubsystem(con, gModel, entityMap,
                            si_id, snapshot);
                }
                // Commits between the two groups of loaders; commit only traces a failure.
                commit(con);
                // Ports are loaded before switches so the switch loader can link to them under
                // 'Port:' keys.
                getPortsFromSubsystem(con, gModel, entityMap, prefixId, si_id,
                        withPerf, gSubsystem, snapshot);
                getSwitchFromSubsystem(con, gModel, entityMap, prefixId, si_id,
                        snapshot);
                getSansFromSwitch(con, gModel, entityMap, prefixId, si_id,
                        snapshot);
                // Zones are read only when the model id asks for zone data, and the same flag is
                // recorded on the model below.
                if (rqst.getModelID().isNeedZoneData())
                    getZonesFromSubsystem(con, gModel, entityMap, prefixId,
                            si_id, snapshot);
                commit(con);
                gModel.setWithZoneData(rqst.getModelID().isNeedZoneData());
                gModel.setWithPerfData(rqst.getModelID().isNeedPerfData());
                resp.addResponse(0, gModel);
            }
            else
            {
                // When the subsystem is not found the response carries the empty model built
                // above.
                resp.addResponse(0, gModel);
            }
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(className, "getView", "");
        return gModel;
    }

    /**
     * Prints the cluster-related query texts built for ViewerConstants.INVALID_SNAPSHOT_ID, so the
     * generated SQL can be inspected without a database connection.
     */
    public static void main(String[] args)
    {
        System.out.println(SELECT_CLUSTER_FROM_IFS(ViewerConstants.INVALID_SNAPSHOT_ID));

        System.out.println(SELECT_FILESYSTEMS_FROM_CLUSTER(ViewerConstants.INVALID_SNAPSHOT_ID));
        System.out.println(SELECT_FILEPOOLS_FROM_CLUSTER(ViewerConstants.INVALID_SNAPSHOT_ID));
        System.out.println(SELECT_NODES_FROM_CLUSTER(ViewerConstants.INVALID_SNAPSHOT_ID));
        System.out.println(SELECT_EXPORTS_FROM_CLUSTER(ViewerConstants.INVALID_SNAPSHOT_ID));
        System.out.println(SELECT_NSDS_FROM_IFS(ViewerConstants.INVALID_SNAPSHOT_ID));
        System.out.println(SELECT_FILESET_FROM_FILESYSTEM(ViewerConstants.INVALID_SNAPSHOT_ID));
    }

  }
