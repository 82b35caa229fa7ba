package com.ibm.tpc.server.guireq.topology.views;

/**
 * Static SQL builders for storage pools, physical volumes, solid state data,
 * disks, extents and volumes, each parameterised by a snapshot.
 */
public class ViewerSubsystemL2 extends ViewerSubsystemL1 {
    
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
        // Lists physical volumes of one subsystem, with ? bound to SUBSYSTEM_ID. When DISPLAY_NAME
        // is null or blank, the name is built as <model>-<serial>-<vendor>, and the serial part is
        // left out when SERIAL_NUMBER is null. Vendor and model are outer joins, so volumes keep
        // their row without them, but under standard SQL a null model or vendor name makes the
        // built name null. CAPACITY is multiplied by 512 and is not cast.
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
        // Returns a parenthesised derived table rather than a full statement, so callers can put
        // it straight after a JOIN keyword and alias it. Rows are per storage extent and physical
        // volume flag combination; DISTINCT removes repeats when several volumes map to one extent
        // with equal flags. The snapshot filter is applied to PV only, and the equijoin ties PV2E
        // to the same snapshot.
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
       // Lists a subsystem's storage extents in the same column layout as the physical volume
       // query, with DETECTABLE, CONSOLIDATED_STATUS, MODEL and VENDOR always null, plus
       // IS_VIRTUAL. The solid state subquery is left-joined on storage_extent_id, so extents with
       // no physical volume keep their row and get null flags. An extent backed by volumes whose
       // flags differ returns one row for each distinct flag combination. Capacity is
       // TOTAL_CAPACITY times 512 as BIGINT. The ? binds SUBSYSTEM_ID.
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
        // Maps physical volumes to pools through the volume-to-extent link table. Only pools of
        // the bound subsystem are returned, and a volume appears once per pool its extents lie in.
        // The snapshot filter is placed on SUBSYSTEM alone; the chain of equijoins carries the
        // same snapshot to every other table.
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
        // Same as the disk mapping but at extent level, so no physical volume link is needed. An
        // extent without a POOL_ID never matches and is left out.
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
        // Lists storage volumes of the bound subsystem. NATURAL_KEY joins NAME and NAME_FORMAT
        // with '+', and it is null when either value is null. CAPACITY and USED_SPACE are
        // multiplied by 512 without a cast.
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
    
}
