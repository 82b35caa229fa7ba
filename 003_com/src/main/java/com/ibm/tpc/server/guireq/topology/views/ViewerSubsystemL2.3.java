package com.ibm.tpc.server.guireq.topology.views;

/**
 * SQL query constants and builders that assemble subsystem, pool, disk and
 * volume queries for the topology views, with snapshot-aware table names.
 */
public class ViewerSubsystemL2 extends ViewerSubsystemL1
{
    /**
     * Tail of a port query: the caller supplies the SELECT list before the leading comma, so this
     * text must start with ",". The two placeholders are bound as PREFIX_ID first, then
     * SUBSYSTEM_ID. Both joins are left outer, so a port with no samples or no exceptions still
     * appears, with null stats and PERF_STATUS 0. The newest sample per port is found by folding
     * date and time into one number, START_DATE_DEV + START_TIME_DEV*0.000001; a time of 235959
     * adds 0.235959, so it orders within the day only while the time stays below 1000000.
     * PERF_STATUS is the worst exception per port: 2 for bound types 1 or 4, 1 for any other bound
     * type, 0 when there is none. The COMP_TYPE and SUMM_TYPE filters must match in the stats
     * subquery and the exception subquery, or status and stats would come from different series.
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
     * Same shape as the SVC port query above, but the stats subquery reads T_PRF_XIV_PORT and
     * carries plain read/write counters, not the host/disk/local/remote send/receive split.
     * Callers prepend the select list up to PERF_STATUS and bind PREFIX_ID then SUBSYSTEM_ID, in
     * that order, for the two placeholders.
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
        // DISTINCT collapses the repeated rows that arise when several volumes map to the same
        // extent through MDISK_ID. The placeholder filters on the volume's subsystem, not the
        // extent's. Capacity is stored in 512-byte blocks and converted to bytes as BIGINT;
        // 2,000,000 blocks gives 1,024,000,000 bytes. The snapshot equijoin pairs rows from the
        // same snapshot only, and when snapshotID selects the live tables the helpers may add
        // nothing. A blank or null display name falls back to a composite label, with the serial
        // part added only when a serial number exists. Model and vendor come back null, and the
        // encryption and solid-state flags are fixed at 0, so the column list lines up with other
        // disk queries.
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
        // This is the reverse of the query above: the placeholder filters on the extent's
        // subsystem, the virtualizer, and returns the volumes that back those extents. Unlike the
        // capacity in the query above, these byte columns are not cast, so the result type follows
        // the stored column. DISPLAY_NAME is null when the name is blank and SVID is also null.
        // NATURAL_KEY joins NAME and NAME_FORMAT with "+".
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

    public static String SELECT_SANS_FROM_ARRAY(Integer snapshotID)
    {
        // Lists the fabric links of one subsystem. PREFIX_ID is bound first, SUBSYSTEM_ID second.
        // No DISTINCT is applied, so duplicate rows in the view come through as they are.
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
     * Pool rows for one subsystem, with disk, volume and virtual-extent counts attached through
     * left outer joins. A pool with no disks or volumes therefore still appears, with null counts
     * rather than being dropped. Only one parameter is bound, the subsystem ID.
     */
    public static final String SELECT_POOL_FROM_SUBSYSTEM(Integer snapshotID) {
        // Sizes are stored in 512-byte blocks. Multiplying by a decimal(20,0) constant keeps large
        // pools from overflowing an integer product; 2^32 blocks gives 2,199,023,255,552 bytes.
        // The CHAR(4) cast of POOL_ID is only used as a display name when DISPLAY_NAME is null or
        // blank.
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

}
