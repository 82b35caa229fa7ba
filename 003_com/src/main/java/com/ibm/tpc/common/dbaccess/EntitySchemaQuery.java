package com.ibm.tpc.common.dbaccess;

/**
 * SQL fragment constants and query builders for the storage-subsystem and MDisk detail lookups.
 */
public class EntitySchemaQuery
{	

	/**
	 * Spliced verbatim into an IN list, so it must stay a comma-separated list of integer
	 * literals. An empty value would produce invalid SQL.
	 */
	private static String OS_TYPE_SVC_FAMILY = "21, 38, 62, 44, 54"; 
	/**
	 * Extents mapped to at least one volume through T_RES_VOLUME2EXTENT. Used in the VOLUMES CASE
	 * of getMdiskDetails to choose the counting method.
	 */
	private static String MDISK_VOL = " (SELECT DISTINCT MDISK.STORAGE_EXTENT_ID "
			+ "  FROM T_RES_STORAGE_EXTENT AS MDISK "
			+ "  INNER JOIN T_RES_VOLUME2EXTENT V2EXTENT "
			+ "ON V2EXTENT.STORAGE_EXTENT_ID = MDISK.STORAGE_EXTENT_ID "
			+ ") ";

	/**
	 * Extents mapped to at least one volume copy. An extent in neither this set nor MDISK_VOL
	 * still takes the first VOLUMES branch, because of the NOT IN test.
	 */
	private static String MDISK_VOL_COPY = " (SELECT DISTINCT MDISK.STORAGE_EXTENT_ID "
			+ " FROM T_RES_STORAGE_EXTENT AS MDISK "
			+ " JOIN T_RES_STORAGE_SUBSYSTEM AS SS "
			+ "ON SS.SUBSYSTEM_ID = MDISK.SUBSYSTEM_ID "
			+ " INNER JOIN T_RES_VDISK_COPY2EXTENT V2EXTENT "
			+ "ON V2EXTENT.STORAGE_EXTENT_ID "
			+ " = MDISK.STORAGE_EXTENT_ID"
			+ ")";
	/**
	 * Holds only the WHEN clauses of a MERGE, so the caller must put the MERGE INTO, the USING
	 * source aliased as MDISK and the ON condition in front of it. The UPDATE target list and
	 * source tuple are matched by position, as are the INSERT column list and VALUES list. Adding
	 * or reordering a column means editing all four lists in step. ID appears only in the INSERT,
	 * so a matched row never has its key rewritten. The source must supply every MDISK column
	 * named here, ACTIVE_QUORUM included, which getMdiskDetails always provides.
	 */
	public static final String SELECT_MDISK_MERGE =
			(new StringBuilder())
					.append("WHEN MATCHED THEN UPDATE SET ")
					.append("(SUBSYSTEM_ID, ")
					.append("STORAGE_SYSTEM_TYPE, ")
					.append("STORAGE_SYSTEM_NAME, ")
					.append("POOL, ")
					.append("POOL_ID, ")
					.append("NO_OF_CHILDREN, ")
					.append("IS_VIRTUAL, ")
					.append("NAME, ")
					.append("CONSOLIDATED_STATUS, ")
					.append("ACK_STATUS, ")
					.append("NATIVE_STATUS, ")
					.append("TOTAL_SPACE, ")
					.append("AVAILABLE_SPACE, ")
					.append("VOLUMES, ")
					.append("MODE, ")
					.append("CLASS, ")
					.append("RAID_LEVEL, ")
					.append("TIER, ")
					.append("BACKEND_SUBSYSTEM_ID, ")
					.append("BACKEND_STORAGE_SYSTEM_NAME, ")
					.append("BACKEND_STORAGE_SYSTEM_TYPE, ")
					.append("BACKEND_VOLUME_ID, ")
					.append("BACKEND_VOLUME, ")
					.append("BE_VOL_ENCRYPTION, ")
					.append("BE_VOL_THIN_PROV, ")
					.append("BACKEND_POOL_ID, ")
					.append("BACKEND_POOL, ")
					.append("NO_CHILDREN_BE_POOL, ")
					.append("UPDATE_TIMESTAMP, ")
					.append("ACTIVE_QUORUM, ")
					.append("IS_COMPRESSED, ")
					.append("PHYSICAL_CAPACITY, ")
					.append("PHYSICAL_CAPACITY_FREE, ")
					.append("COMPRESSION_SAVING_PERCENT ) = (MDISK.SUBSYSTEM_ID, ")
					.append("MDISK.STORAGE_SYSTEM_TYPE, ")
					.append("MDISK.STORAGE_SYSTEM_NAME, ")
					.append("MDISK.POOL, ")
					.append("MDISK.POOL_ID, ")
					.append("MDISK.NO_OF_CHILDREN, ")
					.append("MDISK.IS_VIRTUAL, ")
					.append("MDISK.NAME, ")
					.append("MDISK.CONSOLIDATED_STATUS, ")
					.append("MDISK.ACK_STATUS, ")
					.append("MDISK.NATIVE_STATUS, ")
					.append("MDISK.TOTAL_SPACE, ")
					.append("MDISK.AVAILABLE_SPACE, ")
					.append("MDISK.VOLUMES, ")
					.append("MDISK.MODE, ")
					.append("MDISK.CLASS, ")
					.append("MDISK.RAID_LEVEL, ")
					.append("MDISK.TIER, ")
					.append("MDISK.BACKEND_SUBSYSTEM_ID, ")
					.append("MDISK.BACKEND_STORAGE_SYSTEM_NAME, ")
					.append("MDISK.BACKEND_STORAGE_SYSTEM_TYPE, ")
					.append("MDISK.BACKEND_VOLUME_ID, ")
					.append("MDISK.BACKEND_VOLUME, ")
					.append("MDISK.BE_VOL_ENCRYPTION, ")
					.append("MDISK.BE_VOL_THIN_PROV, ")
					.append("MDISK.BACKEND_POOL_ID, ")
					.append("MDISK.BACKEND_POOL, ")
					.append("MDISK.NO_CHILDREN_BE_POOL, ")
					.append("MDISK.UPDATE_TIMESTAMP, ")
					.append("MDISK.ACTIVE_QUORUM, ")
					.append("MDISK.IS_COMPRESSED, ")
					.append("MDISK.PHYSICAL_CAPACITY, ")
					.append("MDISK.PHYSICAL_CAPACITY_FREE, ")
					.append("MDISK.COMPRESSION_SAVING_PERCENT) ")
					.append("WHEN NOT MATCHED THEN INSERT  ")
					.append("(ID, ")
					.append("SUBSYSTEM_ID, ")
					.append("STORAGE_SYSTEM_TYPE, ")
					.append("STORAGE_SYSTEM_NAME, ")
					.append("POOL, ")
					.append("POOL_ID, ")
					.append("NO_OF_CHILDREN, ")
					.append("IS_VIRTUAL, ")
					.append("NAME, ")
					.append("CONSOLIDATED_STATUS, ")
					.append("ACK_STATUS, ")
					.append("NATIVE_STATUS, ")
					.append("TOTAL_SPACE, ")
					.append("AVAILABLE_SPACE, ")
					.append("VOLUMES, ")
					.append("MODE, ")
					.append("CLASS, ")
					.append("RAID_LEVEL, ")
					.append("TIER, ")
					.append("BACKEND_SUBSYSTEM_ID, ")
					.append("BACKEND_STORAGE_SYSTEM_NAME, ")
					.append("BACKEND_STORAGE_SYSTEM_TYPE, ")
					.append("BACKEND_VOLUME_ID, ")
					.append("BACKEND_VOLUME, ")
					.append("BE_VOL_ENCRYPTION, ")
					.append("BE_VOL_THIN_PROV, ")
					.append("BACKEND_POOL_ID, ")
					.append("BACKEND_POOL, ")
					.append("NO_CHILDREN_BE_POOL, ")
					.append("UPDATE_TIMESTAMP, ")
					.append("ACTIVE_QUORUM, ")
					.append("IS_COMPRESSED, ")
					.append("PHYSICAL_CAPACITY, ")
					.append("PHYSICAL_CAPACITY_FREE, ")
					.append("COMPRESSION_SAVING_PERCENT) ")
					.append("values ")
					.append("(MDISK.ID, ")
					.append("MDISK.SUBSYSTEM_ID, ")
					.append("MDISK.STORAGE_SYSTEM_TYPE, ")
					.append("MDISK.STORAGE_SYSTEM_NAME, ")
					.append("MDISK.POOL, ")
					.append("MDISK.POOL_ID, ")
					.append("MDISK.NO_OF_CHILDREN, ")
					.append("MDISK.IS_VIRTUAL, ")
					.append("MDISK.NAME, ")
					.append("MDISK.CONSOLIDATED_STATUS, ")
					.append("MDISK.ACK_STATUS, ")
					.append("MDISK.NATIVE_STATUS, ")
					.append("MDISK.TOTAL_SPACE, ")
					.append("MDISK.AVAILABLE_SPACE, ")
					.append("MDISK.VOLUMES, ")
					.append("MDISK.MODE, ")
					.append("MDISK.CLASS, ")
					.append("MDISK.RAID_LEVEL, ")
					.append("MDISK.TIER, ")
					.append("MDISK.BACKEND_SUBSYSTEM_ID, ")
					.append("MDISK.BACKEND_STORAGE_SYSTEM_NAME, ")
					.append("MDISK.BACKEND_STORAGE_SYSTEM_TYPE, ")
					.append("MDISK.BACKEND_VOLUME_ID, ")
					.append("MDISK.BACKEND_VOLUME, ")
					.append("MDISK.BE_VOL_ENCRYPTION, ")
					.append("MDISK.BE_VOL_THIN_PROV, ")
					.append("MDISK.BACKEND_POOL_ID, ")
					.append("MDISK.BACKEND_POOL, ")
					.append("MDISK.NO_CHILDREN_BE_POOL, ")
					.append("MDISK.UPDATE_TIMESTAMP, ")
					.append("MDISK.ACTIVE_QUORUM, ")
					.append("MDISK.IS_COMPRESSED, ")
					.append("MDISK.PHYSICAL_CAPACITY, ")
					.append("MDISK.PHYSICAL_CAPACITY_FREE, ")
					.append("MDISK.COMPRESSION_SAVING_PERCENT) ")
					.toString();


	/**
	 * The LIKE pattern matches SYMMETRIX anywhere in DISPLAY_MACHINE_TYPE, not only as a prefix.
	 * Only the three named alert definitions are returned.
	 */
	public static final String SELECT_EMC_POOL_ALERT_IDS = "SELECT DEF.ALERT_ID, "
			+ "DEF.NAME "
			+ "FROM T_ALERT_DEFINITION DEF "
			+ "INNER JOIN T_RES_ATTRIBUTE ATTRIBUTE "
			+ "ON DEF.ALERT_ID=ATTRIBUTE.ATTRIBUTE_ID "
			+ "INNER JOIN T_RES_STORAGE_SUBSYSTEM SS "
			+ "ON ATTRIBUTE.RESOURCE_ID=SS.SUBSYSTEM_ID "
			+ "WHERE DEF.NAME IN('PoolStatus', 'DelSSPool', 'NewSSPool') "
			+ "AND SS.DISPLAY_MACHINE_TYPE LIKE '%SYMMETRIX%'";
	
	/**
	 * DISTINCT collapses duplicate join rows, but a subsystem with several differing personality
	 * rows still yields one row per distinct flag combination.
	 */
	public static final String SELECT_SUBSYSTEM_DETAILS =
			(new StringBuilder())
					.append("SELECT DISTINCT  ")
					.append("SS.SUBSYSTEM_ID AS ID,  ")
					.append("SS.NAME AS UPDATE_ID,  ")
					.append("DP.IS_BLOCK_STORAGE AS IS_BLOCK_STORAGE,  ")
					.append("DP.IS_NAS_FILER AS IS_FILE_STORAGE,  ")
					.append("DP.IS_OBJECT_STORAGE AS IS_OBJECT_STORAGE,  ")
					.append("SS.UPDATE_TIMESTAMP AS UPDATE_TIMESTAMP ")
					.append("FROM  ")
					.append("T_RES_STORAGE_SUBSYSTEM SS  ")
					.append("JOIN T_RES_DEVICE_PERSONALITY DP  ")
					.append("  ON SS.SUBSYSTEM_ID = DP.SUBSYSTEM_ID")
					.toString();
	/**
	 * Same shape as SELECT_SUBSYSTEM_MERGE, with no parameters; the source must be aliased
	 * SUBSYSTEM and expose ID, UPDATE_ID and the three storage flags.
	 */
	public static final String SELECT_SUBSYSTEM_MERGE =
			(new StringBuilder())
					.append("WHEN MATCHED THEN UPDATE SET ")
					.append(" (UPDATE_ID, ")
					.append("IS_BLOCK_STORAGE, ")
					.append("IS_FILE_STORAGE, ")
					.append("IS_OBJECT_STORAGE, ")
					.append("UPDATE_TIMESTAMP) ")
					.append(" =  (SUBSYSTEM.UPDATE_ID, ")
					.append("SUBSYSTEM.IS_BLOCK_STORAGE, ")
					.append("SUBSYSTEM.IS_FILE_STORAGE, ")
					.append("SUBSYSTEM.IS_OBJECT_STORAGE, ")
					.append("SUBSYSTEM.UPDATE_TIMESTAMP) ")
					.append("WHEN NOT MATCHED THEN INSERT  ")
					.append("(ID, ")
					.append("UPDATE_ID, ")
					.append("IS_BLOCK_STORAGE, ")
					.append("IS_FILE_STORAGE, ")
					.append("IS_OBJECT_STORAGE, ")
					.append("UPDATE_TIMESTAMP) ")
					.append(" VALUES  ")
					.append("(SUBSYSTEM.ID, ")
					.append("SUBSYSTEM.UPDATE_ID, ")
					.append("SUBSYSTEM.IS_BLOCK_STORAGE, ")
					.append("SUBSYSTEM.IS_FILE_STORAGE, ")
					.append("SUBSYSTEM.IS_OBJECT_STORAGE, ")
					.append("SUBSYSTEM.UPDATE_TIMESTAMP)")
					.toString();
	/**
	 * Has two positional parameters, one in the UPDATE and one in the INSERT, and both must be
	 * bound. The unqualified UUID inside COALESCE means the bound value is used only where that
	 * column is null, so a non-null UUID is kept.
	 */
	public static final String SELECT_SUBSYSTEM_MERGE_UPDATE_UUID =
			(new StringBuilder())
					.append("WHEN MATCHED THEN UPDATE SET ")
					.append(" (UPDATE_ID, ")
					.append("IS_BLOCK_STORAGE, ")
					.append("IS_FILE_STORAGE, ")
					.append("IS_OBJECT_STORAGE, ")
					.append("UPDATE_TIMESTAMP, ")
					.append("UUID) ")
					.append(" =  (SUBSYSTEM.UPDATE_ID, ")
					.append("SUBSYSTEM.IS_BLOCK_STORAGE, ")
					.append("SUBSYSTEM.IS_FILE_STORAGE, ")
					.append("SUBSYSTEM.IS_OBJECT_STORAGE, ")
					.append("SUBSYSTEM.UPDATE_TIMESTAMP, ")
					.append("COALESCE(UUID, ?)) ")
					.append("WHEN NOT MATCHED THEN INSERT  ")
					.append("(ID, ")
					.append("UPDATE_ID, ")
					.append("IS_BLOCK_STORAGE, ")
					.append("IS_FILE_STORAGE, ")
					.append("IS_OBJECT_STORAGE, ")
					.append("UPDATE_TIMESTAMP, ")
					.append("UUID) ")
					.append(" VALUES  ")
					.append("(SUBSYSTEM.ID, ")
					.append("SUBSYSTEM.UPDATE_ID, ")
					.append("SUBSYSTEM.IS_BLOCK_STORAGE, ")
					.append("SUBSYSTEM.IS_FILE_STORAGE, ")
					.append("SUBSYSTEM.IS_OBJECT_STORAGE, ")
					.append("SUBSYSTEM.UPDATE_TIMESTAMP, ")
					.append("COALESCE(UUID, ?))")
					.toString();

	/**
	 * Builds the MDisk source query that feeds SELECT_MDISK_MERGE; its column aliases must keep
	 * matching the MDISK names used there. Rows come from extents of subsystems whose OS_TYPE is
	 * in OS_TYPE_SVC_FAMILY, plus only the virtual extents of OS_TYPE 14 and 53.
	 */
	public static final String getMdiskDetails(boolean bMigration) {
		String SELECT_MDISK_DETAILS = ""
				            + " SELECT DISTINCT MDISK.STORAGE_EXTENT_ID AS ID, "
				            + "SS.SUBSYSTEM_ID AS SUBSYSTEM_ID, "
				            + "SS.OS_TYPE AS STORAGE_SYSTEM_TYPE, "
							+ "CASE WHEN SS.USER_PROVIDED_NAME IS NOT NULL THEN SS.USER_PROVIDED_NAME "
							+ "ELSE SS.DISPLAY_NAME END AS STORAGE_SYSTEM_NAME, "
							+ "CASE WHEN POOL.PRIMORDIAL = 1 THEN 'none' "
							+ "ELSE POOL.DISPLAY_NAME END AS POOL, "
							+ " POOL.POOL_ID AS POOL_ID, "
							+ " (SELECT COUNT(CHILD_POOL.POOL_ID) FROM T_RES_STORAGE_POOL CHILD_POOL "
							+ "WHERE POOL.POOL_ID = CHILD_POOL.PARENT_POOL_ID AND CHILD_POOL.DETECTABLE = 1) AS NO_OF_CHILDREN, "
							+ "MDISK.IS_VIRTUAL AS IS_VIRTUAL, "
							+ "MDISK.DISPLAY_NAME AS NAME, "
							+ "MDISK.CONSOLIDATED_STATUS AS CONSOLIDATED_STATUS, "
							+ "MDISK.ACK_STATUS AS ACK_STATUS, "
							+ "MDISK.NATIVE_STATUS AS NATIVE_STATUS, "
							+ "MDISK.TOTAL_CAPACITY AS TOTAL_SPACE, "
							+ "MDISK.FREE_SPACE AS AVAILABLE_SPACE,"
							+ " CASE WHEN MDISK.STORAGE_EXTENT_ID IN (SELECT STORAGE_EXTENT_ID"
							+ " FROM "
							+ MDISK_VOL
							+ ")"
							+ " OR  MDISK.STORAGE_EXTENT_ID NOT IN (SELECT STORAGE_EXTENT_ID"
							+ " FROM "
							+ MDISK_VOL_COPY
							+ ")"
							+ " THEN (SELECT COUNT(DISTINCT ID) FROM "
							+ "(SELECT SV.ID, V2E.STORAGE_EXTENT_ID FROM T_STORAGE_VOLUME SV "
							+ "JOIN T_RES_VOLUME2EXTENT AS V2E ON SV.ID = V2E.VOLUME_ID "
							+ "UNION SELECT SV.ID, VC2E.STORAGE_EXTENT_ID FROM T_STORAGE_VOLUME SV "
							+ "JOIN T_RES_VDISK_COPY2EXTENT AS VC2E ON SV.ID = VC2E.VDISK_COPY_ID) "
							+ " WHERE STORAGE_EXTENT_ID = MDISK.STORAGE_EXTENT_ID) "
							+ " ELSE "
							+ " (SELECT COUNT(DISTINCT SV.VDISK_COPY_ID) FROM T_RES_VDISK_COPY SV "
							+ "JOIN T_RES_VDISK_COPY2EXTENT AS V2E ON SV.VDISK_COPY_ID = V2E.VDISK_COPY_ID"
							+ " JOIN T_RES_STORAGE_EXTENT AS SE ON SE.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID"
							+ " WHERE V2E.STORAGE_EXTENT_ID = MDISK.STORAGE_EXTENT_ID"
							+ " AND (SV.DETECTABLE = 1 OR SV.DETECTABLE IS NULL)) END"
							+ " AS VOLUMES, MDISK.MODE AS MODE,  "
							+ " case when MDISK.MDISK_TYPE > 0 then MDISK.MDISK_TYPE "
							+ " else (SELECT MAX(PHV.DISK_TYPE) FROM T_RES_PHYSICAL_VOLUME AS PHV "
							+ "INNER JOIN T_RES_PHYSICALVOLUME2EXTENT AS PV2E "
							+ "ON PHV.PHYSICAL_VOLUME_ID = PV2E.PHYSICAL_VOLUME_ID "
							+ "INNER JOIN T_RES_STORAGE_EXTENT AS SE ON SE.STORAGE_EXTENT_ID = PV2E.STORAGE_EXTENT_ID "
							+ "WHERE PV2E.STORAGE_EXTENT_ID = MDISK.STORAGE_EXTENT_ID) "
							+ " end AS CLASS, "
							+ "CASE WHEN ( SELECT COUNT(DISTINCT PV.PHYSICAL_VOLUME_ID) FROM "
							+ "T_RES_PHYSICAL_VOLUME AS PV JOIN T_RES_PHYSICALVOLUME2EXTENT AS PVE"
							+ " ON PVE.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID"
							+ " WHERE PVE.STORAGE_EXTENT_ID = MDISK.STORAGE_EXTENT_ID ) = 1"
							+ " THEN 'none'"
							+ " WHEN MDISK.RAID_LEVEL IS NOT NULL AND MDISK.RAID_LEVEL <> ''"
							+ " THEN MDISK.RAID_LEVEL"
							+ " ELSE 'Unknown' END AS RAID_LEVEL,"
							+ " (SELECT tier.tier "
							+ "FROM t_res_tiering_info tier "
							+ "WHERE tier.entity_id = mdisk.storage_extent_id "
							+ "AND (update_timestamp = (SELECT MAX(update_timestamp) "
							+ "FROM t_res_tiering_info "
							+ "WHERE entity_id = mdisk.storage_extent_id)))"
							+ " AS tier , "
		 					+ "BE_SS.SUBSYSTEM_ID AS BACKEND_SUBSYSTEM_ID,"
							+ " COALESCE(NULLIF(BE_SS.USER_PROVIDED_NAME, ''), NULLIF(BE_SS.DISPLAY_NAME, ''), NULLIF(BE_SS.NAME, ''), "
							+ "NULLIF(CONTROLLER.DEVICE_NAME, ''), NULLIF(CONTROLLER.NODE_WWN, ''), NULLIF(CONTROLLER.PORT_WWNS, '') ) " 
							+ "AS BACKEND_STORAGE_SYSTEM_NAME, "
							+ "BE_SS.OS_TYPE AS BACKEND_STORAGE_SYSTEM_TYPE, "
							+ "BE_VOL.SVID AS BACKEND_VOLUME_ID, "
							+ "COALESCE( NULLIF(BE_VOL.ELEMENT_NAME,'') , NULLIF(BE_VOL.DISPLAY_NAME,'') ,"
							+ " BE_VOL.SERIAL_NUMBER ) AS BACKEND_VOLUME, "
							+ "CASE WHEN BE_VOL.IS_ENCRYPTABLE IS NOT NULL AND BE_VOL.IS_ENCRYPTABLE = 1"
							+ " THEN CASE WHEN BE_VOL.IS_ENCRYPTED IS NOT NULL"
							+ " THEN CASE WHEN BE_VOL.IS_ENCRYPTED = 0 THEN 0"
							+ " WHEN BE_VOL.IS_ENCRYPTED = -1 THEN 8"
							+ " ELSE 1 END"
							+ " ELSE 8 END"
							+ " WHEN BE_VOL.IS_ENCRYPTABLE IS NOT NULL AND BE_VOL.IS_ENCRYPTABLE = -1"
							+ " THEN 8"
							+ " ELSE -1"
							+ " END AS BE_VOL_ENCRYPTION, "
							+ "CASE WHEN BE_SS.OS_TYPE = 25 AND BE_VOL.IS_SE_VOLUME = 1"
							+ " THEN 3"
							+ " WHEN BE_SS.OS_TYPE = 25 AND BE_VOL.IS_SE_VOLUME = 2"
							+ " THEN 2"
							+ " ELSE COALESCE(BE_VOL.IS_SE_VOLUME, 0) END AS BE_VOL_THIN_PROV,"
							+ " BE_VOLUME_POOL.POOL_ID AS BACKEND_POOL_ID,"
							+ " COALESCE(NULLIF(BE_VOLUME_POOL.DISPLAY_NAME, ''), BE_VOLUME_POOL.NAME) AS BACKEND_POOL,"
							+ " (SELECT COUNT(CHILD_POOL.POOL_ID) FROM T_RES_STORAGE_POOL CHILD_POOL "
							+ "WHERE BE_VOLUME_POOL.POOL_ID = CHILD_POOL.PARENT_POOL_ID AND CHILD_POOL.DETECTABLE = 1) AS NO_CHILDREN_BE_POOL,"
							+ " MDISK.UPDATE_TIMESTAMP AS UPDATE_TIMESTAMP, "
							+ "MDISK.IS_COMPRESSED as IS_COMPRESSED,"
							+ " MDISK.PHYSICAL_CAPACITY as PHYSICAL_CAPACITY,"
							+ " MDISK.PHYSICAL_CAPACITY_FREE as PHYSICAL_CAPACITY_FREE,"
							+ " MDISK.COMPRESSION_SAVING_PERCENT as COMPRESSION_SAVING_PERCENT ";
		// The preceding fragment ends without a comma, so each branch starts with one. With
		// bMigration set, MDISK.ACTIVE_QUORUM is not read and every row gets 0.
		if (bMigration) {
			SELECT_MDISK_DETAILS += ", 0 AS ACTIVE_QUORUM ";
		}
		else {
			SELECT_MDISK_DETAILS += ", MDISK.ACTIVE_QUORUM as ACTIVE_QUORUM ";
		}
		
		// CONTROLLER is joined only for virtual extents, so all BACKEND_* and BE_* columns are
		// null for non-virtual ones. Every backend join is LEFT OUTER, so a missing controller,
		// backend system, volume or pool leaves nulls and never drops the MDisk row.
		SELECT_MDISK_DETAILS += "FROM T_RES_STORAGE_EXTENT AS MDISK "
                     + "JOIN T_RES_STORAGE_SUBSYSTEM AS SS "
                     + "ON SS.SUBSYSTEM_ID = MDISK.SUBSYSTEM_ID "
                     + "LEFT OUTER JOIN T_RES_STORAGE_POOL AS POOL "
                     + "ON POOL.POOL_ID = MDISK.POOL_ID"
				      + " LEFT OUTER JOIN T_RES_BACKEND_CONTROLLER CONTROLLER "
				      + "ON CONTROLLER.BACKEND_CONTROLLER_ID = MDISK.BACKEND_CONTROLLER_ID AND MDISK.IS_VIRTUAL = 1"
					  + " LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM BE_SS "
				      + "ON CONTROLLER.REFERENCED_SUBSYSTEM_ID = BE_SS.SUBSYSTEM_ID"
					  + " LEFT OUTER JOIN T_RES_STORAGE_VOLUME BE_VOL "
			            + "ON BE_SS.SUBSYSTEM_ID = BE_VOL.SUBSYSTEM_ID AND BE_VOL.MDISK_ID = MDISK.STORAGE_EXTENT_ID " 
                        + "LEFT OUTER JOIN T_RES_STORAGE_POOL BE_VOLUME_POOL "
                        + "on BE_VOL.POOL_ID = BE_VOLUME_POOL.POOL_ID "
                     + "WHERE ((SS.OS_TYPE IN (14, 53) "
					+ "AND MDISK.IS_VIRTUAL = 1) " 
					+ "OR SS.OS_TYPE IN ("
                       + OS_TYPE_SVC_FAMILY + "))" ;
		return SELECT_MDISK_DETAILS;
	}
}
