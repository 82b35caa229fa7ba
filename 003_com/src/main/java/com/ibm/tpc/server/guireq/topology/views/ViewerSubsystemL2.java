package com.ibm.tpc.server.guireq.topology.views;

/**
 * Declares the class name and debug flag, plus the SQL query text constants for storage pool
 * and managed disk views with performance statistics.
 */
public class ViewerSubsystemL2 extends ViewerSubsystemL1
{
  protected static String className = ViewerSubsystemL2.class.getName();
  private static boolean debug = false;
  /**
   * Pool rows for one subsystem, bound by a single parameter: the SUBSYSTEM_ID. DISPLAY_NAME falls
   * back to POOL_ID cast to CHAR(4) when the name is null or only blanks. The four space columns
   * are multiplied by 512 as DECIMAL(20,0), so a CAPACITY of 2048 yields 1048576 without integer
   * overflow. PERF_STATUS is the highest exception level found for the pool: 2 when BOUND_TYPE is
   * 1 or 4, 1 for any other non-null BOUND_TYPE, and 0 when BOUND_TYPE is null or the pool has no
   * exception rows at all. Every join is a left outer join, so pools with no disks, extents or
   * exceptions still appear, with null counts. DISTINCT collapses the duplicate rows that the
   * extent and disk-group joins create.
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
    * Select list only. It must be followed by a FROM clause such as
    * SELECT_POOL_FROM_SVC_WITH_STATS_POST, which supplies the aliases S, POOL2DISK and TMP2 used
    * here. The trailing spaces keep the last column apart from the FROM keyword when the strings
    * are joined. NUMBER_OF_STORAGE_VOLUMES prefers the stored pool value and uses the counted
    * POOL2DISK value only when the stored one is null or 0. Unlike the subsystem query, the space
    * products are cast to BIGINT instead of DECIMAL(20,0), and REMAINING_MANAGED_SPACE is not
    * cast.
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
     * Joins each pool to its newest summary row in T_PRF_SVC_MDISK_GROUP with SUMM_TYPE 1. The
     * newest row is found by date plus time times 0.000001: date 100 and time 235959 give
     * 100.235959. That ordering holds only while the time value stays below 1000000. If two rows
     * share that key, the pool appears once per row. This text is the same as the first join
     * inside SELECT_POOL_FROM_SVC_WITH_STATS_POST, so changes to either should be copied to the
     * other.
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
     * FROM and WHERE for SELECT_POOL_FROM_SVC_WITH_STATS_PRE, bound by one parameter: the
     * SUBSYSTEM_ID. Here TOTAL_DISKS counts the pool's extents, not physical volumes. POOL2DISK
     * only has rows for pools that own at least one volume, because of the inner join to
     * VOLUME2POOL; other pools get null counts. TMP2 is matched on both pool and subsystem id, so
     * an exception recorded under another device does not mark the pool.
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
     * Select list for the extent rows. It must be followed by
     * SELECT_MDISK_FROM_SVC_WITH_STATS_POSTa and then SELECT_MDISK_FROM_SVC_WITH_STATS_POSTb; the
     * T_RES_PHYSICAL_VOLUME and TMP2 columns come from joins in POSTa. When the display name is
     * null or blank, a bracketed name is built instead, and the serial part is added only when
     * SERIAL_NUMBER is not null. DETECTABLE, CONSOLIDATED_STATUS, MODEL and VENDOR are typed
     * nulls, which keeps the column set in step with other result shapes. CAPACITY is
     * TOTAL_CAPACITY times 512 cast to BIGINT, so 4096 gives 2097152.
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
     * Joins each extent to its newest T_PRF_SVC_MDISK summary row, using the same date-plus-time
     * key as the pool query, and to its exception status. Here TMP2 is grouped by COMP_ID only,
     * not by device. The physical volume joins are outer joins, so an extent with no physical
     * volume still appears with null encryption and solid-state columns. An extent linked to
     * several volumes yields one row per volume, apart from rows that DISTINCT removes. There is
     * no WHERE clause here; POSTb must follow.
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
     * Closing filter with one parameter: the SUBSYSTEM_ID of the extents. It is kept separate so
     * it can be appended after POSTa.
     */
    public static final String SELECT_MDISK_FROM_SVC_WITH_STATS_POSTb =
    "\tWHERE   " +
    "\tT_RES_STORAGE_EXTENT.SUBSYSTEM_ID = ?";

  }
