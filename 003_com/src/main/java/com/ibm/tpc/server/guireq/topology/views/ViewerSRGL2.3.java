package com.ibm.tpc.server.guireq.topology.views;

public class ViewerSRGL2 extends ViewerSRGL0
{
    public static String SELECT_MEDIACHANGERS_FROM_SRG(final Integer snapshot)
    {
        // Media changers in the resource group whose id is bound to the single "?" placeholder.
        // Only rows with res_indicator = 1 and res_type 193 are taken. When DISPLAY_NAME is null
        // or blank after RTRIM, the numeric id cast to CHAR serves as the name, so the column is
        // never empty for a matched row.
        return new String(
                "SELECT DISTINCT    CASE WHEN T_RES_TAPE_MEDIA_CHANGER.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_TAPE_MEDIA_CHANGER.DISPLAY_NAME) != '' THEN T_RES_TAPE_MEDIA_CHANGER.DISPLAY_NAME    \t  ELSE CAST (T_RES_TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID as CHAR)    END DISPLAY_NAME,    " +
                        "T_RES_TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.DETECTABLE DETECTABLE, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.FIRMWARE_VERSION FIRMWARE_VERSION, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.USER_ATTRIB1 USER_ATTRIB1, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.USER_ATTRIB2 USER_ATTRIB2, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.USER_ATTRIB3 USER_ATTRIB3 , " +
                        "t_res_tape_media_changer.tape_library_id " +
                        "FROM " +
                        ViewerCRCommon.getTableName("t_group2res", snapshot) + " group2res, " +
                        ViewerCRCommon.getTableName("t_res_tape_media_changer", snapshot) + " t_res_tape_media_changer " +
                        "WHERE group2res.group_id = ? " +
                        "AND group2res.res_indicator = 1 " +
                        "AND group2res.res_type = " + 193 + " " +
                        "AND group2res.resource_id = t_res_tape_media_changer.tape_media_changer_id " +
                        ViewerCRCommon.snapshotEquijoin("group2res", "t_res_tape_media_changer", snapshot) +
                        ViewerCRCommon.getSnapshotIdWhereClause("t_res_tape_media_changer", snapshot)
        );
    }


    public static String SELECT_TAPEDRIVES_FROM_SRG(final Integer snapshot)
    {
        // Same shape as the media changer query, but res_type 192 and an inner join to the media
        // location table. A drive whose location_id has no matching location row is therefore
        // dropped rather than returned with a null LOCATION. Every table after the first also gets
        // a snapshotEquijoin, so rows from different snapshots are not mixed.
        return new String(
                "SELECT DISTINCT    CASE WHEN T_RES_TAPE_DRIVE.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_TAPE_DRIVE.DISPLAY_NAME) != '' THEN T_RES_TAPE_DRIVE.DISPLAY_NAME    \t  ELSE CAST (T_RES_TAPE_DRIVE.TAPE_DRIVE_ID as CHAR)    END DISPLAY_NAME,    " +
                        "LOCATION.LOCATION_COORDINATES LOCATION, " +
                        "\tT_RES_TAPE_DRIVE.TAPE_DRIVE_ID TAPE_DRIVE_ID, " +
                        "\tT_RES_TAPE_DRIVE.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                        "\tT_RES_TAPE_DRIVE.DETECTABLE DETECTABLE, " +
                        "\tT_RES_TAPE_DRIVE.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                        "\tT_RES_TAPE_DRIVE.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                        "\tT_RES_TAPE_DRIVE.MOUNT_COUNT MOUNT_COUNT, " +
                        "\tT_RES_TAPE_DRIVE.NEEDS_CLEANING NEEDS_CLEANING, " +
                        "\tT_RES_TAPE_DRIVE.FIRMWARE_VERSION FIRMWARE_VERSION, " +
                        "\tT_RES_TAPE_DRIVE.USER_ATTRIB1 USER_ATTRIB1, " +
                        "\tT_RES_TAPE_DRIVE.USER_ATTRIB2 USER_ATTRIB2, " +
                        "\tT_RES_TAPE_DRIVE.USER_ATTRIB3 USER_ATTRIB3 , " +
                        "t_res_tape_drive.tape_library_id " +
                        "FROM " +
                        ViewerCRCommon.getTableName("t_group2res", snapshot) + " group2res, " +
                        ViewerCRCommon.getTableName("t_res_tape_drive", snapshot) + " t_res_tape_drive, " +
                        ViewerCRCommon.getTableName("t_res_tape_media_location", snapshot) + " location " +
                        "WHERE group2res.group_id = ? " +
                        "AND group2res.res_indicator = 1 " +
                        "AND group2res.res_type = " + 192 + " " +
                        "AND group2res.resource_id = t_res_tape_drive.tape_drive_id " +
                        "AND t_res_tape_drive.location_id = location.location_id " +
                        ViewerCRCommon.snapshotEquijoin("t_res_tape_drive", "group2res", snapshot) +
                        ViewerCRCommon.snapshotEquijoin("t_res_tape_drive", "location", snapshot) +
                        ViewerCRCommon.getSnapshotIdWhereClause("t_res_tape_drive", snapshot)
        );
    }


    public static String SELECT_SUBSYSTEMS_FROM_SRG(final Integer snapshot)
    {
        // Subsystems for both res_type 189 and 188 come from the view table, which is still
        // aliased t_res_storage_subsystem so that the later column references and the snapshot
        // clauses keep matching. The capacity columns are multiplied by 512 as DECIMAL(20,0),
        // which keeps a large block count from overflowing an integer product: for example,
        // 4,000,000,000 blocks times 512 gives 2,048,000,000,000. The snapshot conditions for
        // vendor and model sit inside their ON clauses, so a subsystem without a vendor or model
        // is not filtered out. Only the user-provided name is checked for blanks; DISPLAY_NAME is
        // taken whenever it is non-null, even if it is an empty string.
        return new String(
                "SELECT " +

                        "\t\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID, " +

                        "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +

                        // Display name: user provided name, then display name, then name
                        "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
                        "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
                        "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
                        "\t\tEND  DISPLAY_NAME, " +

                        "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +

                        "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
                        "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
                        "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +

                        "\t\tVENDOR.VENDOR_NAME VENDOR, " +
                        "\t\tMODEL.MODEL_NAME MODEL, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +

                        // Fall back to the name when no serial number is set
                        "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER           ELSE T_RES_STORAGE_SUBSYSTEM.NAME      END  SERIAL_NUMBER, " +

                        "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 " +
                        "FROM " +
                        ViewerCRCommon.getTableName("t_group2res", snapshot) + " group2res, " +
                        ViewerCRCommon.getTableName("t_view_vstorage_subsystem", snapshot) +
                        " t_res_storage_subsystem LEFT OUTER JOIN " +
                        ViewerCRCommon.getTableName("t_res_vendor", snapshot) + " vendor ON " +
                        "t_res_storage_subsystem.vendor_id = vendor.vendor_id " +
                        ViewerCRCommon.snapshotEquijoin("t_res_storage_subsystem", "vendor", snapshot) +
                        "LEFT OUTER JOIN " +
                        ViewerCRCommon.getTableName("t_res_model", snapshot) + " model ON " +
                        "t_res_storage_subsystem.model_id = model.model_id " +
                        ViewerCRCommon.snapshotEquijoin("t_res_storage_subsystem", "model", snapshot) +
                        "WHERE group2res.group_id = ? " +
                        "AND group2res.res_indicator = 1 " +
                        "AND group2res.res_type in (" + 189 + ", " + 188 + ") " +
                        "AND group2res.resource_id = t_res_storage_subsystem.subsystem_id " +
                        ViewerCRCommon.snapshotEquijoin("t_res_storage_subsystem", "group2res", snapshot) +
                        ViewerCRCommon.getSnapshotIdWhereClause("t_res_storage_subsystem", snapshot)
        );
    }

    /**
     * Pool objects for a Storage Resource Group context.
     */
    public static String SELECT_POOLS_FROM_SRG_PRE(final Integer snapshot, final boolean includePerformance)
    {
        // The true flag selects the SRG form of the shared pool query. This PRE part and the POST
        // part are meant to be used as a pair and must be given the same snapshot and
        // includePerformance values.
        return selectPoolsHelperPre(snapshot, true, includePerformance);
    }
    public static String SELECT_POOLS_FROM_SRG_POST(final Integer snapshot, final boolean includePerformance)
    {
        return selectPoolsHelperPost(snapshot, true, includePerformance);
    }

    /**
     * Non-SVC Pool objects for a Storage Resource Group context.
     */
    public static String SELECT_NONSVC_POOLS_FROM_SRG_POST(final Integer snapshot, final boolean includePerformance)
    {
        // Builds on the shared SRG pool query and appends one more predicate, so the helper's
        // output has to end inside an open WHERE clause; if it ever ends with ORDER BY, GROUP BY
        // or a closing parenthesis, this " AND ..." produces invalid SQL.
        final StringBuilder query = new StringBuilder();
        query.append(selectPoolsHelperPost(snapshot, true, includePerformance));
        query.append(" AND t_res_storage_subsystem.type != '").append("SVC").append("' ");
        return query.toString();
    }

    /**
     * SVC Pool objects for a Storage Resource Group context.
     */
    public static String SELECT_SVC_POOLS_FROM_SRG_POST(final Integer snapshot, final boolean includePerformance)
    {
        // Counterpart of the non-SVC variant: it appends the opposite type test to the same helper
        // output, so together the two split SRG pools by whether the subsystem type is exactly
        // 'SVC'. A row whose type is NULL matches neither condition in SQL and so appears in
        // neither list.
        final StringBuilder query = new StringBuilder();
        query.append(selectPoolsHelperPost(snapshot, true, includePerformance));

        // The literal is appended inline rather than bound as a parameter, so callers still bind
        // only the group id placeholder that the helper's text contains.
        query.append(" AND t_res_storage_subsystem.type = '").append("SVC").append("' ");
        return query.toString();
    }

    public static String SELECT_SUBSYSTEMDISKS_FROM_SRG(final Integer snapshot)
    {
        // Disks in the SRG that have at least one extent either outside any pool or inside a pool
        // of a subsystem with no virtual extents. DISTINCT is needed because a disk joined through
        // several extents in disk2extent would otherwise come back once per extent. Vendor and
        // model are outer joins, so a disk without them still appears, but the concatenated
        // fallback name then becomes NULL, since concatenation with NULL yields NULL.
        return new String(
                "SELECT DISTINCT     " +

                        "CASE WHEN T_RES_PHYSICAL_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_PHYSICAL_VOLUME.DISPLAY_NAME) != '' THEN T_RES_PHYSICAL_VOLUME.DISPLAY_NAME          " +
                        "ELSE'<'|| MODEL.MODEL_NAME || '>' || " +
                        "CASE WHEN T_RES_PHYSICAL_VOLUME.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_PHYSICAL_VOLUME.SERIAL_NUMBER || '>' ELSE '' END " +
                        "|| '-<' || VENDOR.VENDOR_NAME || '>' " +
                        "\t END DISPLAY_NAME,    " +

                        "T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID PHYSICAL_VOLUME_ID,    " +
                        "(T_RES_PHYSICAL_VOLUME.CAPACITY*512) CAPACITY,    " +
                        "T_RES_PHYSICAL_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS,    " +
                        "T_RES_PHYSICAL_VOLUME.DETECTABLE DETECTABLE,    " +
                        "T_RES_PHYSICAL_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,    " +
                        "T_RES_PHYSICAL_VOLUME.SERIAL_NUMBER SERIAL_NUMBER,    " +
                        "T_RES_PHYSICAL_VOLUME.FLAGS FLAGS,    " +
                        "MODEL.MODEL_NAME MODEL,    " +
                        "VENDOR.VENDOR_NAME VENDOR,    " +
                        "T_RES_PHYSICAL_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE,    " +
                        "T_RES_PHYSICAL_VOLUME.IS_ENCRYPTED IS_ENCRYPTED, " +
                        "\tT_RES_PHYSICAL_VOLUME.IS_SOLID_STATE , " +

                        "t_res_physical_volume.subsystem_id subsystem_id, " +
                        "extent.pool_id pool_id, " +
                        "subsystem.type type " +

                        "FROM " +
                        ViewerCRCommon.getTableName("t_res_physical_volume", snapshot) + " t_res_physical_volume LEFT OUTER JOIN " +
                        ViewerCRCommon.getTableName("t_res_vendor", snapshot) + " vendor ON " +
                        "t_res_physical_volume.vendor_id = vendor.vendor_id " +
                        ViewerCRCommon.snapshotEquijoin("t_res_physical_volume", "vendor", snapshot) +
                        " LEFT OUTER JOIN " +
                        ViewerCRCommon.getTableName("t_res_model", snapshot) + " model ON " +
                        "t_res_physical_volume.model_id = model.model_id " +
                        ViewerCRCommon.snapshotEquijoin("t_res_physical_volume", "model", snapshot) +
                        " , " +
                        ViewerCRCommon.getTableName("t_group2res", snapshot) + " group2res, " +
                        ViewerCRCommon.getTableName("t_res_storage_extent", snapshot) + " extent, " +
                        ViewerCRCommon.getTableName("t_res_physicalvolume2extent", snapshot) + " disk2extent, " +
                        ViewerCRCommon.getTableName("t_res_storage_subsystem", snapshot) + " subsystem " +
                        "WHERE group2res.group_id = ? " +
                        "AND group2res.res_indicator = 1 " +
                        "AND group2res.res_type = " + 198 + " " +
                        "AND group2res.resource_id = t_res_physical_volume.physical_volume_id " +

                        "AND t_res_physical_volume.physical_volume_id = disk2extent.physical_volume_id " +
                        "AND disk2extent.storage_extent_id = extent.storage_extent_id " +
                        "AND subsystem.subsystem_id = t_res_physical_volume.subsystem_id " +

                        // Extents without a pool, or in a pool of a subsystem that has no virtual extents
                        "AND (extent.pool_id IS NULL " +
                        "OR (extent.pool_id IN (SELECT " +
                        "pool.pool_id " +
                        "FROM " +
                        ViewerCRCommon.getTableName("t_res_storage_pool", snapshot) + " pool " +
                        "WHERE subsystem.subsystem_id = pool.subsystem_id " +

                        ViewerCRCommon.snapshotEquijoin("subsystem", "pool", snapshot) +
                        "AND ( select count(se.storage_extent_id) " +
                        "FROM " +
                        ViewerCRCommon.getTableName("t_res_storage_extent", snapshot) + " se " +
                        "WHERE " + "se.subsystem_id" +
                        " = " +
                        "pool.subsystem_id" +
                        " " + "AND se.is_virtual = 1" + " " + ViewerCRCommon.snapshotEquijoin("se", "pool", snapshot) + ViewerCRCommon.getSnapshotIdWhereClause("se", snapshot) +

                        ") = 0))) " +
                        ViewerCRCommon.snapshotEquijoin("t_res_physical_volume", "group2res", snapshot) +
                        ViewerCRCommon.snapshotEquijoin("t_res_physical_volume", "disk2extent", snapshot) +
                        ViewerCRCommon.snapshotEquijoin("disk2extent", "extent", snapshot) +
                        ViewerCRCommon.getSnapshotIdWhereClause("t_res_physical_volume", snapshot)
        );

    }
    /**
     * Parent pool objects for a context.
     */

    public static String SELECT_PARENT_POOL_FOR_CONTEXT_PRE(final Integer snapshot, final boolean includePerformance)
    {
        // The false flag gives the general context form of the same pool helper rather than the
        // SRG-restricted one; the matching POST part below uses the same flag.
        return selectPoolsHelperPre(snapshot, false, includePerformance);
    }
    /**
     * Parent pool objects for a context.
     */
    public static String SELECT_PARENT_POOL_FOR_CONTEXT_POST(final Integer snapshot, final boolean includePerformance)
    {
        // Must be paired with the PRE part above using the same arguments, so the two fragments
        // describe the same query.
        return selectPoolsHelperPost(snapshot, false, includePerformance);
    }
}
