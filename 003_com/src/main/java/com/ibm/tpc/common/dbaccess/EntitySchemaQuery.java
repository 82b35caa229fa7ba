/*
 * Builds SQL text for a storage-resource repository: long SELECT statements that flatten
 * subsystem, MDisk extent, volume and vdisk copy, hypervisor, VM, VMDK, server, controller, share,
 * path and disk tables into wide rows, plus MERGE tails that start at WHEN MATCHED and write such
 * rows into target tables under a source alias (MDISK, SUBSYSTEM, VOLUME, VOLUME_CAPACITY_SRC and
 * others) that whoever prepends the MERGE INTO ... USING ... ON head must supply. Shared pieces
 * such as OS_TYPE_SVC_FAMILY, MDISK_VOL and VOLUME_CAPACITY_COLUMNS are pasted into several
 * statements, so editing one changes every statement that embeds it. The get... builders take a
 * flag that appends '?' filters both inside their derived tables and on the outer query; callers
 * bind the same id once per marker, in text order. The remaining methods return DELETE statements
 * over comma-separated id lists and INSERT ... SELECT statements that copy alert, attribute and
 * rule rows from one alert id to another.
 */
package com.ibm.tpc.common.dbaccess;

/**
 * SQL fragment constants and query builders for the storage-subsystem and MDisk detail lookups.
 */
public class EntitySchemaQuery
{	

	/**
	 * Comma-separated OS_TYPE codes pasted verbatim into IN (...) lists in the WHERE of
	 * getMdiskDetails, in VOLUME_CAPACITY_COLUMNS and in SELECT_VOLUME_DETAILS; some of those
	 * lists add more codes around it, as in IN (25, list, 53). It must stay a bare list of numbers
	 * with no leading or trailing comma, or every statement that embeds it stops parsing.
	 */
	private static String OS_TYPE_SVC_FAMILY = "21, 38, 62, 44, 54"; 
	/**
	 * Derived table of the distinct extent ids that appear in T_RES_VOLUME2EXTENT. getMdiskDetails
	 * wraps it as SELECT STORAGE_EXTENT_ID FROM (...), so it must keep exactly one output column
	 * under that name; the spaces at both ends keep it from running into the FROM before it and
	 * the parenthesis after it.
	 */
	private static String MDISK_VOL = " (SELECT DISTINCT MDISK.STORAGE_EXTENT_ID "
			+ "  FROM T_RES_STORAGE_EXTENT AS MDISK "
			+ "  INNER JOIN T_RES_VOLUME2EXTENT V2EXTENT "
			+ "ON V2EXTENT.STORAGE_EXTENT_ID = MDISK.STORAGE_EXTENT_ID "
			+ ") ";

	/**
	 * Same shape for extents that appear in T_RES_VDISK_COPY2EXTENT. The join to
	 * T_RES_STORAGE_SUBSYSTEM adds no column; it only drops extents whose SUBSYSTEM_ID has no
	 * subsystem row. In getMdiskDetails an extent found in MDISK_VOL, or missing from this set,
	 * gets VOLUMES from the volume count; only an extent listed here and not in MDISK_VOL is
	 * counted by detectable vdisk copies instead.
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
	 * MERGE tail that upserts MDisk rows from a source aliased MDISK; the text begins at WHEN
	 * MATCHED, so the MERGE INTO ... USING ... AS MDISK ON ... head has to be prepended. The SET
	 * list and the value list pair by position: 34 target columns each take the same-named MDISK
	 * column, and the insert branch writes those 34 plus ID. getMdiskDetails selects every one of
	 * these names, so a new column has to be added at the same index in all four lists here and as
	 * an alias there.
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
	 * Returns ALERT_ID and NAME of alert definitions named PoolStatus, DelSSPool or NewSSPool
	 * whose ALERT_ID appears as an ATTRIBUTE_ID attached, through RESOURCE_ID, to a storage
	 * subsystem whose DISPLAY_MACHINE_TYPE matches the LIKE pattern. There is no DISTINCT, so a
	 * definition attached to two matching subsystems is returned once per subsystem.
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
	 * One row per subsystem and device personality row: ID is SUBSYSTEM_ID, UPDATE_ID is the
	 * subsystem NAME, and the three storage-kind flags come from T_RES_DEVICE_PERSONALITY, with
	 * IS_NAS_FILER renamed IS_FILE_STORAGE. The inner join drops subsystems without a personality
	 * row, and DISTINCT only folds identical rows, so two personality rows with different flags
	 * give the same ID twice. Its six aliases are exactly the names the two subsystem merge tails
	 * read from SUBSYSTEM.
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
	 * MERGE tail for subsystem rows from a source aliased SUBSYSTEM. A matched row has UPDATE_ID,
	 * the three storage flags and UPDATE_TIMESTAMP overwritten; ID is written only by the insert
	 * branch. The five-column SET list and the five source values are paired by position, so their
	 * order must match exactly.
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
	 * Variant of SELECT_SUBSYSTEM_MERGE that also fills UUID and carries two '?' markers, bound in
	 * text order: the first inside COALESCE(UUID, ?) on update, the second as the inserted UUID.
	 * The columns of SELECT_SUBSYSTEM_DETAILS include no UUID, so with that source the bare UUID
	 * names the stored column; COALESCE returns its first non-null argument, so a stored UUID is
	 * kept and only a NULL one takes the first bound value. A new row always takes the second
	 * value.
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
					.append("?)")
					.toString();

	/**
	 * Builds the MDisk detail query; it takes no bind parameters. Several columns come from scalar
	 * subqueries per extent: TIER takes the tier of the T_RES_TIERING_INFO row with the newest
	 * update_timestamp for that extent, and VOLUMES counts distinct volumes through both mapping
	 * tables or, for an extent listed only in MDISK_VOL_COPY, detectable vdisk copies.
	 * STORAGE_SYSTEM_NAME prefers USER_PROVIDED_NAME over DISPLAY_NAME, and POOL shows 'none' for
	 * a primordial pool. The text is assembled in three appends: column list, ACTIVE_QUORUM
	 * choice, FROM/WHERE.
	 */
	public static final String getMdiskDetails(boolean bMigration) {
		// Column list, one row per MDisk extent. RAID_LEVEL is 'none' when exactly one physical
		// volume backs the extent, else the stored RAID_LEVEL when not empty, else 'Unknown';
		// CLASS is MDISK_TYPE when above 0, else the largest DISK_TYPE of its physical volumes.
		// BE_VOL_ENCRYPTION maps IS_ENCRYPTABLE 1 with IS_ENCRYPTED 0, -1, NULL or other to 0, 8,
		// 8, 1, maps IS_ENCRYPTABLE -1 to 8 and everything else to -1. BE_VOL_THIN_PROV turns
		// IS_SE_VOLUME 1 into 3 for backend OS_TYPE 25, keeps 2, and defaults NULL to 0.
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
		// With bMigration true the constant 0 takes the place of MDISK.ACTIVE_QUORUM, so a merge
		// that reads ACTIVE_QUORUM from this result, such as SELECT_MDISK_MERGE, writes 0 for
		// every extent. Both branches keep the column name ACTIVE_QUORUM and begin with a comma,
		// because the fixed list ends at COMPRESSION_SAVING_PERCENT without one.
		if (bMigration) {
			// Constant branch: every row gets 0, whatever the stored quorum flag holds.
			SELECT_MDISK_DETAILS += ", 0 AS ACTIVE_QUORUM ";
		}
		else {
			// Normal branch: the stored flag passes through unchanged, NULL included.
			SELECT_MDISK_DETAILS += ", MDISK.ACTIVE_QUORUM as ACTIVE_QUORUM ";
		}
		
		// The backend chain is all LEFT OUTER JOINs, so extents without a controller, backend
		// subsystem, backend volume or backend pool still appear, with NULL backend columns.
		// CONTROLLER joins only when MDISK.IS_VIRTUAL = 1, which leaves every other extent without
		// backend data. BACKEND_STORAGE_SYSTEM_NAME falls back from the subsystem's names to the
		// controller's DEVICE_NAME, NODE_WWN and PORT_WWNS, with NULLIF skipping empty strings.
		// The WHERE keeps virtual extents of OS_TYPE 14 or 53 plus any extent whose OS_TYPE is in
		// OS_TYPE_SVC_FAMILY.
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
		// The returned text ends in the closing parentheses of the WHERE with no trailing space,
		// so a caller adding conditions must begin them with a space.
		return SELECT_MDISK_DETAILS;
	}

    /* Capacity Fields
     * 
     */
    public static String VOLUME_CAPACITY_COLUMNS = 
		" SV.CAPACITY AS CAPACITY, " +
        " CASE \n" +
        "   WHEN VC.IS_PRIMARY = 0 THEN VC.USED_CAPACITY\n" +
        "   ELSE SV.USED_SPACE\n" +
        " END AS USED_SPACE, \n" +
        " CASE \n" +
        "   WHEN VC.IS_PRIMARY = 0 THEN (VC.REAL_CAPACITY - VC.USED_CAPACITY)\n" +
        "   ELSE (SV.REAL_CAPACITY - SV.USED_SPACE)\n" +
        " END AS SVC_UNUSED_SPACE, \n" +
        " CASE \n" +
        "   WHEN VC.IS_PRIMARY = 0 THEN VC.UNCOMPRESSED_USED_CAPACITY\n" +
        "   ELSE SV.UNCOMPRESSED_USED_CAPACITY\n" +
        " END AS UNCOMPRESSED_USED_SPACE,\n" +
        " CASE\n" +
        "   WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (CASE" +
        "     WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY" +
        "     ELSE SV.REAL_CAPACITY" +
        "   END)\n" +
        "   ELSE CASE" +
        "     WHEN COALESCE(SV.REAL_CAPACITY, SV.USED_SPACE) > SV.CAPACITY THEN SV.CAPACITY" +
        "     ELSE COALESCE(SV.REAL_CAPACITY, SV.USED_SPACE)" +
        "    END" +
        " END AS ALLOCATED_SPACE," + 
    		" (SV.CAPACITY - (CASE\n" + 
    		"    WHEN VC.IS_PRIMARY = 0 THEN COALESCE(VC.REAL_CAPACITY, 0)\n" + 
    		"    ELSE (CASE WHEN SV.REAL_CAPACITY > SV.CAPACITY THEN  SV.CAPACITY ELSE COALESCE(SV.REAL_CAPACITY, 0) END)\n" + 
    		" END)) AS UNALLOCATED_SPACE,\n" + 
        " CASE \n" +
        "   WHEN VC.IS_PRIMARY = 0 THEN VC.UNALLOCATABLE_SPACE\n" +
        "   ELSE SV.UNALLOCATABLE_SPACE\n" +
        " END AS UNALLOCATABLE_SPACE,\n" +
        " CASE\n" +
        "   WHEN VC.IS_PRIMARY = 0 THEN VC.UNREDUCED_CAPACITY\n" +
        "   ELSE SV.UNREDUCED_CAPACITY\n" +
        " END AS UNREDUCED_SPACE,\n" +
        " (SELECT\n" +
    	"    COALESCE(TIER_CAPACITY, 0) \n" +
    	"  FROM\n" +
    	"    T_RES_TIERING_INFO\n" +
    	"  WHERE\n" +
    	"    TIER = 'generic_ssd' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) AS SSD_ALLOCATED_SPACE," +
    	" (SELECT\n" +
    	"    COALESCE(tier_capacity, 0)\n" +
    	"  FROM \n" +
    	"    T_RES_TIERING_INFO \n" +
    	"  WHERE\n" +
    	"    TIER = 'enterprise' AND \n" +
    	"    ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) AS ENTERPRISE_HDD_ALLOCATED_SPACE," +
    	" (SELECT\n" +
    	"    COALESCE(TIER_CAPACITY, 0) \n" +
    	"  FROM \n" +
    	"    T_RES_TIERING_INFO \n" +
    	"  WHERE \n" +
        "    TIER = 'nearline' AND \n" +
        "    ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) AS NEARLINE_HDD_ALLOCATED_SPACE," +
    	" CASE\n" +
    	"    WHEN (CASE\n" +
    	"        WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY\n" +
    	"        ELSE SV.REAL_CAPACITY\n" +
		"      END) IS NULL OR SV.CAPACITY IS NULL OR SV.CAPACITY = 0 THEN NULL\n" +
		"    ELSE DOUBLE((CASE\n" +
		"        WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY\n" +
		"        ELSE SV.REAL_CAPACITY\n" +
		"      END)) / DOUBLE(SV.CAPACITY) * 100\n" +
		"  END AS PHYSICAL_ALLOCATION_PERCENT,\n" +
        " CASE \n" +
        "   WHEN \n" +
        "     CASE \n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.IS_SE_VOLUME \n" +
        "       ELSE SV.IS_SE_VOLUME \n" +
        "     END = 0 \n" +
        "   THEN NULL\n" +
        "   WHEN NOT SS.OS_TYPE IN(" + OS_TYPE_SVC_FAMILY + ", 45, 59, 60)" + 
        "   THEN NULL" + 
        "   WHEN \n" +
        "     CASE \n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY \n" +
        "       ELSE SV.REAL_CAPACITY \n" +
        "     END > 0 \n" +
        "   THEN INTEGER(" +
        "     CASE WHEN VC.IS_PRIMARY = 0 THEN (DOUBLE(VC.USED_CAPACITY) / VC.REAL_CAPACITY) ELSE (DOUBLE(SV.USED_SPACE) / SV.REAL_CAPACITY) END * 100.0) \n" +
        "   ELSE NULL\n" +
        " END AS USED_ALLOCATED_SPACE_PERCENT,\n " +
        " CASE \n" + 
        "   WHEN (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.IS_COMPRESSED ELSE SV.IS_COMPRESSED END) = 1 THEN\n" + 
        "     CASE \n" + 
        "       WHEN (" +
        "         CASE \n" + 
        "           WHEN VC.IS_PRIMARY = 0 THEN MIN(VC.USED_CAPACITY, VC.UNCOMPRESSED_USED_CAPACITY) \n" + 
        "           ELSE MIN(SV.USED_SPACE, SV.UNCOMPRESSED_USED_CAPACITY) \n" + 
        "         END) <= 0 THEN DOUBLE(0) \n" + 
        "       ELSE MAX(MIN(" +
        "         CASE \n " +
        "           WHEN VC.IS_PRIMARY = 0 THEN (1 - (DOUBLE(VC.USED_CAPACITY) / DOUBLE(VC.UNCOMPRESSED_USED_CAPACITY))) * 100.0 \n" +
        "           ELSE \n" +
        "             CASE \n" +
        "               WHEN SV.USED_SPACE IS NULL OR SV.UNCOMPRESSED_USED_CAPACITY IS NULL OR SV.UNCOMPRESSED_USED_CAPACITY = 0 THEN \n" +
        "                 CASE \n" +
        "                   WHEN SV.COMPRESSION_FACTOR IS NULL OR SV.COMPRESSION_FACTOR = 0 THEN DOUBLE(0) \n" +
        "                   ELSE (1 - 1 / DOUBLE(SV.COMPRESSION_FACTOR)) * 100.0 \n" +
        "                 END \n" +
        "               ELSE (1 - (DOUBLE(SV.USED_SPACE) / DOUBLE(SV.UNCOMPRESSED_USED_CAPACITY))) * 100.0 \n" +
        "             END \n" +
        "          END, 100.0), 0.0)\n" +
        "      END \n " +
        "    ELSE NULL\n" +
        " END AS COMPRESSION_SAVING_PERCENT,\n" +
        " NULL AS ALLOCATABLE_SPACE_PERCENT," +
        " CASE " +
        "   WHEN \n" +
        "     CASE \n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.IS_SE_VOLUME \n" +
        "       ELSE SV.IS_SE_VOLUME \n" +
        "     END = 0 OR NOT SS.OS_TYPE IN (25, " + OS_TYPE_SVC_FAMILY + ", 53) THEN NULL\n" +
        "   ELSE CASE\n" +
        "     WHEN CASE\n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.IS_COMPRESSED\n" +
        "       ELSE SV.IS_COMPRESSED\n" +
        "     END = 1 AND FLOAT(SV.CAPACITY - VC2.REAL_CAPACITY) > 0 THEN INTEGER(FLOAT(CASE \n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.UNALLOCATABLE_SPACE\n" +
        "       ELSE SV.UNALLOCATABLE_SPACE\n" +
        "     END) / FLOAT(SV.CAPACITY - VC2.REAL_CAPACITY) * 100)\n" +
        "     WHEN CASE\n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.IS_COMPRESSED\n" +
        "       ELSE SV.IS_COMPRESSED\n" +
        "     END != 1\n" +
        "     AND FLOAT(SV.CAPACITY - CASE\n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY\n" +
        "       ELSE SV.REAL_CAPACITY\n" +
        "     END) > 0 THEN Integer(FLOAT(CASE\n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.UNALLOCATABLE_SPACE\n" +
        "       ELSE SV.UNALLOCATABLE_SPACE \n" +
        "     END) / FLOAT(SV.CAPACITY - CASE\n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY\n" +
        "       ELSE SV.REAL_CAPACITY \n" +
        "     END) * 100) \n" +
        "     ELSE 0\n" +
        "   END\n" +
        " END AS SHORTFALL_PERCENT, " +
        " CASE" +
        "   WHEN SV.UNREDUCED_CAPACITY IS NULL THEN" +
        "     CASE" +
        "       WHEN (CASE" +
        "           WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY" +
        "           ELSE SV.REAL_CAPACITY" +
        "           END) IS NULL OR SV.CAPACITY IS NULL OR SV.CAPACITY = 0 THEN NULL" +
        "       ELSE DOUBLE((CASE" +
        "           WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY" +
        "           ELSE SV.REAL_CAPACITY" +
        "           END)) / DOUBLE(SV.CAPACITY) * 100" +
        "     END" +
    	"   WHEN SV.CAPACITY IS NULL OR SV.CAPACITY = 0 THEN NULL" +
        " ELSE (DOUBLE(SV.UNREDUCED_CAPACITY) / DOUBLE(SV.CAPACITY)) * 100" +
        " END AS VIRTUAL_ALLOCATION_PERCENT, " +
        " CASE" +
        "   WHEN (" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'generic_ssd' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) = NULL OR" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'generic_ssd' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) <= 0 OR" +
        "     (CASE" +
        "       WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "         CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)" +
        "       ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" +
        "      END) <= 0) THEN DOUBLE(0)" + 
        " WHEN (" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'generic_ssd' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) >" +
        "     (CASE" +
        "       WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "         CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)" +
        "       ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" +
        "      END)) THEN DOUBLE(100)" + 
        " ELSE DOUBLE(DOUBLE((" +
        "      SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE " +
        "        TIER = 'generic_ssd' AND " +
        "        ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) / DOUBLE(CASE WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "   CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END) ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END END)) * 100)" +
        " END AS SSD_ALLOCATED_SPACE_PERCENT, " +
        " CASE" + 
        "   WHEN (" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'enterprise' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) = NULL OR" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'enterprise' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) <= 0 OR" +
        "     (CASE" +
        "       WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "         CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)" +
        "       ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" +
        "      END) <= 0) THEN DOUBLE(0) " +
        "    WHEN (" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'enterprise' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) >" +
        "     (CASE" +
        "       WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "         CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)" +
        "       ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" +
        "      END)) THEN DOUBLE(100)" +
        " ELSE DOUBLE(DOUBLE((" +
        "      SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE " +
        "        TIER = 'enterprise' AND " +
        "        ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) / DOUBLE(CASE WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "   CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END) ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END END)) * 100)" + 
        " END AS ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, " +
        " CASE" + 
        "   WHEN (" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'nearline' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) = NULL OR" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'nearline' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) <= 0 OR" +
        "     (CASE" +
        "       WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "         CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)" +
        "       ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" +
        "      END) <= 0) THEN DOUBLE(0) " +
        " WHEN (" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'nearline' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) >" +
        "     (CASE" +
        "       WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "         CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)" +
        "       ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" +
        "      END)) THEN DOUBLE(100)" + 
        " ELSE DOUBLE(DOUBLE((SELECT COALESCE(TIER_CAPACITY, 0) FROM T_RES_TIERING_INFO WHERE TIER = 'nearline' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) / DOUBLE(CASE WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "   CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END) ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END END)) * 100)" +
        " END AS NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, " +
        " NULL AS NUM_BLOCKS, " +
        " NULL AS NUM_CONSUMABLE_BLOCKS";
    
    /* get more data for the Connected Devices field (hosts, subsystems)*/
    public static final String CONNECTED_DEVICES =
        " SELECT " +
        "  VM.SVID AS SVID, " +
        "  MI.MASKING_INFO_ID AS MASKING_INFO_ID, " +
        "  ROW_NUMBER() OVER (PARTITION BY VM.SVID) AS ROW, " +
        "  MAX(DENSE_RANK() OVER (PARTITION BY VM.SVID ORDER BY MI.HOST_ID)) OVER (PARTITION BY VM.SVID) AS NUM_HOSTS, " +
        "  COALESCE(H.COMPUTER_ID, CSS.SUBSYSTEM_ID, MI.MASKING_INFO_ID) AS CONNECTED_DEVICE_ID, " +
        "  COALESCE(H.HOST_NAME, CSS.USER_PROVIDED_NAME, CSS.DISPLAY_NAME, MI.HOST_ELEMENT_NAME) AS CONNECTED_DEVICE_NAME, " +
        "  COALESCE(H.OS_TYPE, CSS.OS_TYPE, 0) AS CONNECTED_DEVICE_OS_TYPE, " +
        "  SC.IS_VM AS CONNECTED_DEVICE_IS_VM " +
        "FROM " +
        "  T_RES_STORAGE_VOLMAP VM " +
        "  JOIN T_RES_MASKING_INFO MI " +
        "     ON MI.MASKING_INFO_ID = VM.MASKING_INFO_ID " +
        "  LEFT OUTER JOIN T_RES_CONTROLLER C " +
        "    ON C.WWN_STR = MI.WWPN OR C.WWN_STR = MI.IQN " +
        "   LEFT OUTER JOIN T_RES_HOST H " +
        "    ON H.COMPUTER_ID = C.COMPUTER_ID " +
        "  LEFT OUTER JOIN T_STAT_COMPUTER SC" +
        "    ON SC.COMPUTER_ID = H.COMPUTER_ID " +
        "  LEFT OUTER JOIN T_RES_PORT P " +
        "    ON P.NAME = MI.WWPN AND P.DETECTABLE = 1 " +
        "  LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM CSS " +
        "    ON CSS.SUBSYSTEM_ID = P.SUBSYSTEM_ID " +
        "WHERE " +
        "  (H.COMPUTER_ID IS NOT NULL OR CSS.SUBSYSTEM_ID IS NOT NULL OR MI.MASKING_INFO_ID IS NOT NULL)";

	/**
	 * One row per volume, or one per detectable vdisk copy (VC) when it has copies. A copy with
	 * IS_PRIMARY = 0 takes its own id, status, pool and capacity values; a primary copy or a
	 * volume without copies uses SV's, and COALESCE gives copy-less volumes IS_PRIMARY -1, which
	 * VC2 then matches. A non-primary copy's CONSOLIDATED_STATUS is 0 for STATUS 1 with SYNC 1, 2
	 * for another STATUS with SYNC 1, else 1. ASSIGNED_NODE comes from a redundancy row whose
	 * COMPONENT_ID ends in the pool's RANK_GROUP (OS_TYPE 25, 27 or 12) or whose NAME after ':'
	 * equals PREFERRED_NODE.
	 */
	public static final String SELECT_VOLUME_DETAILS = "SELECT DISTINCT "

			+ " CASE "+ "   WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID "+ "   ELSE SV.SVID " + " END "
			+ "AS ID, "

			+ " VC.SVID AS PRIMARY_VOLUME_ID, "

			+ " CONCAT(SS.NAME, CONCAT(SV.NAME, CONCAT(COALESCE(CHAR(CHAR(VC.IS_PRIMARY)), ''),COALESCE(CHAR(CHAR(VC.COPY_ID)), ''))))"
			+ " AS UPDATE_ID, "

			+ " COALESCE((    CASE      WHEN LENGTH(SV.ELEMENT_NAME) > 0 THEN SV.ELEMENT_NAME "+ "     ELSE NULL" + "    END), SV.DISPLAY_NAME) "
			+ "AS NAME, "

			+ " CASE "
			+ "   WHEN VC.IS_PRIMARY = 0 THEN CAST("
			+ "      CASE"
			+ "        WHEN VC.STATUS = 1 THEN"
			+ "          CASE"
			+ "            WHEN VC.SYNC = 1 THEN 0"
			+ "            ELSE 1" + "          END" + "        ELSE" + "          CASE" + "            WHEN VC.SYNC = 1 THEN 2" + "            ELSE 1" + "          END" + "      END"
			+ " AS SMALLINT)" + "    ELSE SV.CONSOLIDATED_STATUS" + "  END" + " AS CONSOLIDATED_STATUS, "

			+ " SV.ACK_STATUS AS ACK_STATUS, " + " SV.IS_ASSIGNED AS IS_ASSIGNED, "

			+ " CASE   "
			+ " WHEN VC.IS_PRIMARY = 0 THEN VC.IS_COMPRESSED "
			+ "   ELSE SV.IS_COMPRESSED " + " END " + "AS IS_COMPRESSED, "

			+ " SV.RESERVED AS IS_RESERVED, "

			+ " NULL AS IS_COMPLIANT, " + " SV.IS_FORMATTED, "

			+ " CASE   "
			+ " WHEN VC.IS_PRIMARY = 0 THEN VC.IS_AUTOEXPAND "
			+ "   ELSE SV.IS_AUTOEXPAND "
			+ " END "
			+ "AS IS_AUTOEXPAND, "

			+ " COALESCE(VC.IS_PRIMARY, -1) AS IS_PRIMARY, " + " NULL AS IS_COPY_SYNC , " + " SV.IS_META AS IS_META, "
			+ " SV.IS_PRIVATE AS IS_PRIVATE, "

			+ " CASE   "
			+ " WHEN VC.IS_PRIMARY = 0 THEN VC.IS_ENCRYPTED "
			+ "   ELSE SV.IS_ENCRYPTED " + " END " + "AS ENCRYPTION, "

			+ " SV.REDUNDANCY AS RAID_LEVEL, "

			+ " CASE   "
			+ " WHEN VC.IS_PRIMARY = 0 THEN VC.IS_SE_VOLUME "
			+ "   ELSE "
			+ "CASE"
			+ "      WHEN SS.OS_TYPE = 25 AND SV.IS_SE_VOLUME = 1 THEN 3"
			+ "      WHEN SS.OS_TYPE = 25 AND SV.IS_SE_VOLUME = 2 THEN 2"
			+ "      ELSE SV.IS_SE_VOLUME" + "    END" + "      END "
			+ "AS THIN_PROVISIONED, "

			+ " SV.FORMAT AS FORMAT, " + " VC.VDISK_TYPE AS VDISK_TYPE, " + " COALESCE(SV.VOLUME_ID, SV.NAME) AS DEVICE_ID, "
			+ " COALESCE(SV.VOLUME_NUMBER, -1) AS VOLUME_NUMBER, " + " COALESCE(SV.LSS, -1) AS LOGICAL_SS_OR_CONTROL_UNIT, "

			+ " SV.SUBSYSTEM_ID AS STORAGE_SYSTEM_ID, " + " SS.OS_TYPE AS STORAGE_SYSTEM_OS_TYPE, "

			+ " COALESCE(NULLIF(SS.USER_PROVIDED_NAME, ''), NULLIF(SS.DISPLAY_NAME, '')) AS STORAGE_SYSTEM_NAME, "

			+ " CASE   "
			+ " WHEN VC.IS_PRIMARY = 0 THEN CPOOL.POOL_ID "
			+ "   ELSE SPOOL.POOL_ID "
			+ " END "
			+ "AS POOL_ID, "

			+ " CASE   "
			+ " WHEN VC.IS_PRIMARY = 0 THEN COALESCE(CPOOL.DISPLAY_NAME, CPOOL.NAME) "
			+ "   ELSE COALESCE(SPOOL.DISPLAY_NAME, SPOOL.NAME) "
			+ " END "
			+ "AS POOL_NAME, "

			+ " (SELECT COUNT(CHILD_POOL.POOL_ID) "
			+ "\t\tFROM T_RES_STORAGE_POOL CHILD_POOL "
			+ "\t\tWHERE SPOOL.POOL_ID=CHILD_POOL.PARENT_POOL_ID AND CHILD_POOL.DETECTABLE = 1) "
			+ "AS POOL_NUM_CHILD_POOLS, "

			+ " VG.NAME AS FILE_POOL_NAME, "
			+ " VG.VOLGROUP_ID AS FILE_POOL_ID, "

			+ " SV.CHILD_POOL_ID AS CHILD_POOL_ID, "
			+ " NULL AS CHILD_POOL_NAME, "

			+ " CD.NUM_HOSTS AS NUM_HOSTS, "
			+ " CD.CONNECTED_DEVICE_ID AS CONNECTED_DEVICE_ID, "
			+ " CD.CONNECTED_DEVICE_NAME AS CONNECTED_DEVICE_NAME, "
			+ " CD.CONNECTED_DEVICE_OS_TYPE AS CONNECTED_DEVICE_OS_TYPE, "
			+ " CD.CONNECTED_DEVICE_IS_VM AS CONNECTED_DEVICE_IS_VM, "
			+ " NULL AS CONNECTED_DEVICE_IS_CLUSTER, "

			+ " COALESCE(RED.REDUNDANCY_ID, -1) AS ASSIGNED_NODE_ID, "
			+ " COALESCE(RED.DISPLAY_NAME, '') AS ASSIGNED_NODE_NAME, "
			+ " COALESCE(SV.IO_GROUP_ID, -1) AS ASSIGNED_IO_GROUP_ID, "
			+ " COALESCE(IOG.NAME, '') AS ASSIGNED_IO_GROUP_NAME, "

			+ " COALESCE(VSS.USER_PROVIDED_NAME, VSS.DISPLAY_NAME) AS VIRTUALIZER_NAME, "
			+ " COALESCE(VSS.SUBSYSTEM_ID, -1) AS VIRTUALIZER_ID,  VSS.OS_TYPE AS VIRTUALIZER_TYPE, "

			+ " COALESCE(VEXTENT.DISPLAY_NAME, '') AS VIRTUALIZER_DISK_NAME, "
			+ " COALESCE(VEXTENT.STORAGE_EXTENT_ID, -1) AS VIRTUALIZER_DISK_ID, "

			+ " SV.FAST_WRITE_STATE AS FAST_WRITE_STATE, "
			
			+ " CASE " 
			+ "   WHEN SV.MIRROR_COUNT IS NOT NULL THEN SV.MIRROR_COUNT - 1 " 
			+ "   ELSE NULL " 
			+ "  END AS NUM_MIRROR_COPIES, "
   
			+ " SV.COPY_RELATIONSHIP AS FLASH_COPY_RELATIONSHIP, "
			+ " SV.RC_RELATIONSHIP AS REMOTE_COPY_RELATIONSHIP, " 
			+ " SV.BLOCK_SIZE AS BLOCK_SIZE, "
			
			+ " CASE   "
			+ " WHEN VC.IS_PRIMARY = 0 THEN VC.GRAIN_SIZE "
			+ "   ELSE SV.GRAIN_SIZE "
			+ " END "
			+ "AS GRAIN_SIZE, "
			
			+ " CASE   "
			+ " WHEN VC.IS_PRIMARY = 0 THEN COALESCE(VC.WARNING_LEVEL, -1) "
			+ "   ELSE COALESCE(SV.WARNING_LEVEL, -1) "
			+ " END "
			+ "AS WARNING_LEVEL, "

			+ " SV.NAME_FORMAT AS NAME_FORMAT, "
			+ " SV.VPD_PAGE83_DATA AS VPD_PAGE83_DATA, "

			+ " NULL AS NUM_SONAS_NSD, "
			+ " NSD.LOGICAL_DISK_ID AS LOGICAL_DISK_ID, "

			+ " COALESCE(VC.COPY_ID, -1) AS COPY_ID, " + " COALESCE(VC.SYNC, -1) AS SYNC, "
			+ " COALESCE(VC.SYNC_RATE, -1) AS SYNC_RATE, " + " NULL AS IS_MIRROR_IN_SYNC, "

			+ " TI.EASY_TIER AS EASY_TIER, " + " TI.EASY_TIER_STATUS AS EASY_TIER_STATUS, "

			+ " SV.USER_ATTRIB1 AS USER_ATTRIB1, " + " SV.USER_ATTRIB2 AS USER_ATTRIB2, "
			+ " SV.USER_ATTRIB3 AS USER_ATTRIB3,"

			+ EntitySchemaQuery.VOLUME_CAPACITY_COLUMNS

			+ ",   TSSC.SC_ID AS SERVICE_CLASS_ID,  TSSC.NAME AS SERVICE_CLASS_NAME, " 
			+ 
			" NULL AS CAPACITY_POOL_ID, " + " NULL AS CAPACITY_POOL_NAME, " + " COALESCE(TSDU.USER_TICKET, '') AS TICKET_ID, "
			+ " CASE   " + " WHEN VC.IS_PRIMARY = 0 THEN VC.UPDATE_TIMESTAMP " + "   ELSE SV.UPDATE_TIMESTAMP " + " END "
			+ "AS UPDATE_TIMESTAMP, " + " CASE " + "   WHEN VC.IS_PRIMARY = 0 THEN CAST(" + "      CASE"
			+ "        WHEN VC.STATUS = 1 THEN"
			+ "          CASE"
			+ "            WHEN VC.SYNC = 1 THEN 1"
			+ "            ELSE 20"
			+ "          END"
			+ "        ELSE NULL"
			+ "      END"
			+ " AS SMALLINT)" + "    ELSE SV.NATIVE_STATUS" + "  END" + " AS DETAILED_STATUS, "			
			+ "(SELECT COALESCE(TIER_CAPACITY, 0) FROM T_RES_TIERING_INFO WHERE TIER = 'ri_ssd' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) "
			+ "AS SSD_RI_ALLOCATED_SPACE, "

			+ " CASE" + "    WHEN (" + "      (SELECT COALESCE(TIER_CAPACITY, 0)" + "       FROM T_RES_TIERING_INFO"
			+ "       WHERE TIER = 'ri_ssd' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) = NULL OR"
			+ "      (SELECT COALESCE(TIER_CAPACITY, 0)" + "       FROM T_RES_TIERING_INFO"
			+ "       WHERE TIER = 'ri_ssd' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) <= 0 OR"
			+ "      (CASE" + "         WHEN SS.OS_TYPE IN (" + EntitySchemaQuery.OS_TYPE_SVC_FAMILY
			+ ") THEN ("
			+ "           CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)"
			+ "         ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" + "       END) <= 0) THEN DOUBLE(0)"
			+ "    WHEN (" + "      (SELECT COALESCE(TIER_CAPACITY, 0)" + "       FROM T_RES_TIERING_INFO"
			+ "       WHERE TIER = 'ri_ssd' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) >" 
			+ "       (CASE" + "         WHEN SS.OS_TYPE IN (" + EntitySchemaQuery.OS_TYPE_SVC_FAMILY
			+ ") THEN ("
			+ "           CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)"
			+ "         ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" + "       END)) THEN DOUBLE(100)" + "     ELSE DOUBLE(DOUBLE((" 
			+ "      SELECT COALESCE(TIER_CAPACITY, 0)"
			+ "      FROM T_RES_TIERING_INFO"
			+ "      WHERE" + "        TIER = 'ri_ssd' AND" 
			+ "        ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) / DOUBLE(CASE WHEN SS.OS_TYPE IN ("
			+ EntitySchemaQuery.OS_TYPE_SVC_FAMILY + ") THEN (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END) ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END END)) * 100) "
			+ " END AS SSD_RI_ALLOCATED_SPACE_PERCENT, "

			+ "  SV.STORAGE_VIRTUAL_MACHINE_ID AS STORAGE_VIRTUAL_MACHINE_ID, "
			+ "  SV.STORAGE_VIRTUAL_MACHINE_NAME AS STORAGE_VIRTUAL_MACHINE_NAME, "
			+ "  CASE "
			+ "   WHEN VC.IS_PRIMARY = 0 THEN VC.IS_DATAREDUCTION "
			+ "   ELSE SV.IS_DATAREDUCTION "
			+ " END AS IS_DATAREDUCTION, "
			+ "  CASE "
			+ "   WHEN VC.IS_PRIMARY = 0 THEN CPOOL.IS_DATAREDUCTION "
			+ "   ELSE COALESCE(SPOOL.IS_DATAREDUCTION, -1) "
			+ " END AS IS_IN_DRP_POOL, "

			+ "  (SELECT "
			+ "    COALESCE(TIER_CAPACITY, 0) "
			+ "  FROM "
			+ "    T_RES_TIERING_INFO "
			+ "  WHERE "
			+ "    TIER = 'scm' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) AS SCM_ALLOCATED_SPACE, "

			+ " CASE"
			+ "    WHEN ("
			+ "      (SELECT COALESCE(TIER_CAPACITY, 0)"
			+ "       FROM T_RES_TIERING_INFO"
			+ "       WHERE TIER = 'scm' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) = NULL OR"
			+ "      (SELECT COALESCE(TIER_CAPACITY, 0)"
			+ "       FROM T_RES_TIERING_INFO"
			+ "       WHERE TIER = 'scm' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) <= 0 OR"
			+ "      (CASE"
			+ "         WHEN SS.OS_TYPE IN ("
			+ EntitySchemaQuery.OS_TYPE_SVC_FAMILY
			+ ") THEN ("
			+ "           CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)"
			+ "         ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END"
			+ "       END) <= 0) THEN DOUBLE(0)"
			+ "    WHEN ("
			+ "      (SELECT COALESCE(TIER_CAPACITY, 0)"
			+ "       FROM T_RES_TIERING_INFO"
			+ "       WHERE TIER = 'scm' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) >"
			+ "       (CASE"
			+ "         WHEN SS.OS_TYPE IN ("
			+ EntitySchemaQuery.OS_TYPE_SVC_FAMILY
			+ ") THEN ("
			+ "           CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)"
			+ "         ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" + "       END)) THEN DOUBLE(100)" + "     ELSE DOUBLE(DOUBLE(("
			+ "      SELECT COALESCE(TIER_CAPACITY, 0)"
			+ "      FROM T_RES_TIERING_INFO"
			+ "      WHERE"
			+ "        TIER = 'scm' AND"
			+ "        ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) / DOUBLE(CASE WHEN SS.OS_TYPE IN ("
			+ EntitySchemaQuery.OS_TYPE_SVC_FAMILY
			+ ") THEN (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END) ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END END)) * 100) "
			+ " END AS SCM_ALLOCATED_SPACE_PERCENT, "

			+ " SV.CUSTOM_VOLUME_NAME AS CUSTOM_VOLUME_NAME, "

			+ "  (SELECT "
			+ "    COALESCE(TIER_CAPACITY, 0) "
			+ "  FROM "
			+ "    T_RES_TIERING_INFO "
			+ "  WHERE "
			+ "    TIER = 'tier2flash' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) AS TIER2FLASH_ALLOCATED_SPACE, "

			+ " CASE"
			+ "    WHEN ("
			+ "      (SELECT COALESCE(TIER_CAPACITY, 0)"
			+ "       FROM T_RES_TIERING_INFO"
			+ "       WHERE TIER = 'tier2flash' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) = NULL OR"
			+ "      (SELECT COALESCE(TIER_CAPACITY, 0)"
			+ "       FROM T_RES_TIERING_INFO"
			+ "       WHERE TIER = 'tier2flash' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) <= 0 OR"
			+ "      (CASE"
			+ "         WHEN SS.OS_TYPE IN ("
			+ EntitySchemaQuery.OS_TYPE_SVC_FAMILY
			+ ") THEN ("
			+ "           CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)"
			+ "         ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END"
			+ "       END) <= 0) THEN DOUBLE(0)"
			+ "    WHEN ("
			+ "      (SELECT COALESCE(TIER_CAPACITY, 0)"
			+ "       FROM T_RES_TIERING_INFO"
			+ "       WHERE TIER = 'tier2flash' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) >"
			+ "       (CASE"
			+ "         WHEN SS.OS_TYPE IN ("
			+ EntitySchemaQuery.OS_TYPE_SVC_FAMILY
			+ ") THEN ("
			+ "           CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)"
			+ "         ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" + "       END)) THEN DOUBLE(100)" + "     ELSE DOUBLE(DOUBLE(("
			+ "      SELECT COALESCE(TIER_CAPACITY, 0)"
			+ "      FROM T_RES_TIERING_INFO"
			+ "      WHERE"
			+ "        TIER = 'tier2flash' AND"
			+ "        ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) / DOUBLE(CASE WHEN SS.OS_TYPE IN ("
			+ EntitySchemaQuery.OS_TYPE_SVC_FAMILY
			+ ") THEN (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END) ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END END)) * 100) "
			+ " END AS TIER2FLASH_ALLOCATED_SPACE_PERCENT, SV.VOLSER AS VOLSER, SV.SGCOPY_PROTECTED AS SGCOPY_PROTECTED, "
			+ " SV.SGCOPY_ALLOC_CAPACITY AS SGCOPY_ALLOC_CAPACITY, "
			+ " SV.SGCOPY_POOL_ID AS SGCOPY_POOL_ID , " 
			+ "  COALESCE(SGCPOOL.DISPLAY_NAME, SGCPOOL.NAME) AS SGCOPY_POOL_NAME " // SGCOPY Pool Info
			
			
			+ "FROM "

			+ " T_RES_STORAGE_VOLUME SV "

			+ " JOIN T_RES_STORAGE_SUBSYSTEM SS"
			+ "   ON SS.SUBSYSTEM_ID = SV.SUBSYSTEM_ID "

			+ " LEFT OUTER JOIN T_RES_STORAGE_POOL SPOOL"
			+ "   ON SPOOL.POOL_ID = SV.POOL_ID "

			+ " LEFT OUTER JOIN T_RES_VDISK_COPY VC"
			+ "   ON VC.SVID = SV.SVID AND VC.DETECTABLE = 1 "

			+ " LEFT OUTER JOIN T_RES_VDISK_COPY VC2"
			+ "   ON SV.SVID = VC2.SVID AND VC2.DETECTABLE = 1 AND VC2.IS_PRIMARY = COALESCE(VC.IS_PRIMARY, -1) "

			+ " LEFT OUTER JOIN T_RES_STORAGE_POOL CPOOL"
			+ "   ON CPOOL.POOL_ID = VC.POOL_ID "

			+ " LEFT OUTER JOIN T_RES_SONAS_NSD NSD"
			+ "   ON NSD.SVID = SV.SVID "

			+ " LEFT OUTER JOIN T_RES_LOGICAL_DISK LD"
			+ "   ON LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID "

			+ " LEFT OUTER JOIN T_RES_VOLGROUP VG"
			+ "   ON VG.VOLGROUP_ID = LD.VOLGROUP_ID AND (VG.DETECTABLE IS NULL OR VG.DETECTABLE = 1) "

			+ " LEFT OUTER JOIN T_RES_STORAGE_EXTENT VEXTENT"
			+ "   ON VEXTENT.STORAGE_EXTENT_ID = SV.MDISK_ID "

			+ " LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM VSS"
			+ "   ON VSS.SUBSYSTEM_ID = VEXTENT.SUBSYSTEM_ID "

			+ " LEFT OUTER JOIN T_RES_REDUNDANCY RED"
			+ "   ON ((SS.OS_TYPE IN (" + 25 + ", " + 27 + ", " + 12 + ") AND"
			+ "      RED.SUBSYSTEM_ID = SS.SUBSYSTEM_ID AND"
			+ "      CAST(SPOOL.RANK_GROUP AS CHAR(1)) = SUBSTR(RED.COMPONENT_ID, LENGTH(RED.COMPONENT_ID))) "
			+ "   OR (RED.IO_GROUP_ID = SV.IO_GROUP_ID AND SV.PREFERRED_NODE = SUBSTR(RED.NAME, LOCATE(':', RED.NAME) + 1))) AND RED.DETECTABLE = 1 "

			+ " LEFT OUTER JOIN T_RES_IO_GROUP IOG"
			+ "   ON IOG.IO_GROUP_ID = SV.IO_GROUP_ID "

			+ " LEFT OUTER JOIN T_RES_TIERING_INFO TI"
			+ "   ON TI.ENTITY_ID = SV.SVID "
			
			+ "LEFT OUTER JOIN T_SMAC_DELIVERY_UNIT TSDU"
			+ "\t ON TSDU.RESOURCE_ID = SV.SVID "			

			+ "LEFT OUTER JOIN T_SMAC_SERVICE_CLASS TSSC "
			+ "   ON TSSC.SC_ID = TSDU.SC_ID "

			+ " LEFT OUTER JOIN "

			// connected hosts or subsystems per volume
			+ "("
			+ " SELECT"
			+ "   VM.SVID AS SVID,"
			+ "   MI.MASKING_INFO_ID AS MASKING_INFO_ID,"
			+ "   ROW_NUMBER() OVER (PARTITION BY VM.SVID) AS ROW,"
			+ "   MAX(DENSE_RANK() OVER (PARTITION BY VM.SVID ORDER BY MI.HOST_ID)) OVER (PARTITION BY VM.SVID) AS NUM_HOSTS,"
			+ "   COALESCE(H.COMPUTER_ID, CSS.SUBSYSTEM_ID, MI.MASKING_INFO_ID) AS CONNECTED_DEVICE_ID,"
			+ "   COALESCE(H.HOST_NAME, CSS.USER_PROVIDED_NAME, CSS.DISPLAY_NAME, MI.HOST_ELEMENT_NAME) AS CONNECTED_DEVICE_NAME,"
			+ "   COALESCE(H.OS_TYPE, CSS.OS_TYPE, 0) AS CONNECTED_DEVICE_OS_TYPE,"
			+ "   SC.IS_VM AS CONNECTED_DEVICE_IS_VM"
			+ " FROM"
			+ "   T_RES_STORAGE_VOLMAP VM"
			+ "   JOIN T_RES_MASKING_INFO MI"
			+ "      ON MI.MASKING_INFO_ID = VM.MASKING_INFO_ID"
			+ "   LEFT OUTER JOIN T_RES_CONTROLLER C"
			+ "     ON C.WWN_STR = MI.WWPN OR C.WWN_STR = MI.IQN "
			+ "   LEFT OUTER JOIN T_RES_HOST H"
			+ "     ON H.COMPUTER_ID = C.COMPUTER_ID"
			+ "   LEFT OUTER JOIN T_STAT_COMPUTER SC"
			+ "     ON SC.COMPUTER_ID = H.COMPUTER_ID"
			+ "   LEFT OUTER JOIN T_RES_PORT P"
			+ "     ON P.NAME = MI.WWPN AND P.DETECTABLE = 1"
			+ "   LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM CSS"
			+ "     ON CSS.SUBSYSTEM_ID = P.SUBSYSTEM_ID"
			+ " WHERE"
			+ "   (H.COMPUTER_ID IS NOT NULL OR CSS.SUBSYSTEM_ID IS NOT NULL OR MI.MASKING_INFO_ID IS NOT NULL)"
			+ ") CD" + "    ON CD.SVID = SV.SVID AND CD.ROW = 1 " 
			
			+ " LEFT OUTER JOIN T_RES_STORAGE_POOL SGCPOOL"
			+ "   ON SGCPOOL.POOL_ID = SV.SGCOPY_POOL_ID ";

	/**
	 * First half of the split volume upsert: a matched row takes every listed column from the
	 * source aliased VOLUME, paired by position, and the text ends with ') ' so
	 * SELECT_VOLUME_MERGE_WHEN_NOT_MATCHED can follow. ID is not updated. Some columns
	 * SELECT_VOLUME_DETAILS selects, such as ALLOCATABLE_SPACE_PERCENT, NUM_BLOCKS and the
	 * placeholder IS_COMPLIANT, are not written here. The tier percentages it carries divide a
	 * tier's capacity by REAL_CAPACITY for OS_TYPE_SVC_FAMILY, otherwise by USED_SPACE capped at
	 * CAPACITY: 40 of 200 gives 20, and a tier larger than that base gives 100.
	 */
	public static final	String SELECT_VOLUME_MERGE_WHEN_MATCHED = 
			"WHEN MATCHED THEN UPDATE SET (" +
			"PRIMARY_VOLUME_ID, " +
			"UPDATE_ID, NAME, "+
			"CONSOLIDATED_STATUS, "+
			"ACK_STATUS, "+
			"IS_ASSIGNED, "+
			"IS_COMPRESSED, "+
			"IS_RESERVED, "+
			"IS_FORMATTED, "+
			"IS_AUTOEXPAND, "+
			"IS_PRIMARY, "+
			"IS_META, "+
			"IS_PRIVATE, "+
			"ENCRYPTION, "+
			"RAID_LEVEL, "+
			"THIN_PROVISIONED, "+
			"FORMAT, "+
			"VDISK_TYPE, "+
			"DEVICE_ID, "+
			"VOLUME_NUMBER, "+
			"LOGICAL_SS_OR_CONTROL_UNIT, "+
			"STORAGE_SYSTEM_ID, "+
			"STORAGE_SYSTEM_OS_TYPE, "+
			"STORAGE_SYSTEM_NAME, "+

			"POOL_ID, "+
			"POOL_NAME, "+
			"POOL_NUM_CHILD_POOLS, "+
			"FILE_POOL_NAME, "+
			"FILE_POOL_ID, "+
			"CHILD_POOL_ID, "+
			"STORAGE_VIRTUAL_MACHINE_ID, "+
			"STORAGE_VIRTUAL_MACHINE_NAME, "+

			"NUM_HOSTS, "+
			"CONNECTED_DEVICE_ID, "+
			"CONNECTED_DEVICE_NAME, "+
			"CONNECTED_DEVICE_OS_TYPE, "+
			"CONNECTED_DEVICE_IS_VM, "+
			"ASSIGNED_NODE_ID, "+
			"ASSIGNED_NODE_NAME, "+
			"ASSIGNED_IO_GROUP_ID, "+
			"ASSIGNED_IO_GROUP_NAME, "+
			"VIRTUALIZER_NAME, "+
			"VIRTUALIZER_ID, "+
			"VIRTUALIZER_TYPE, "+
			"VIRTUALIZER_DISK_NAME, "+
			"VIRTUALIZER_DISK_ID, "+
			"FAST_WRITE_STATE, "+
			"NUM_MIRROR_COPIES, "+
			"FLASH_COPY_RELATIONSHIP, "+
			"BLOCK_SIZE, "+
			"GRAIN_SIZE, "+	
			"WARNING_LEVEL, "+
			"NAME_FORMAT, "+
			"VPD_PAGE83_DATA, "+
			"LOGICAL_DISK_ID, "+
			"COPY_ID, "+
			"SYNC, "+
			"SYNC_RATE, "+
			"EASY_TIER, "+
			"EASY_TIER_STATUS, "+
			"USER_ATTRIB1, "+
			"USER_ATTRIB2, "+
			"USER_ATTRIB3, "+
			"CAPACITY, "+
			"USED_SPACE, "+	
			"SVC_UNUSED_SPACE, "+
			"UNCOMPRESSED_USED_SPACE, "+
			"ALLOCATED_SPACE, "+
			"UNALLOCATED_SPACE, "+
			"UNALLOCATABLE_SPACE, "+
			"UNREDUCED_SPACE, "+
			"SSD_ALLOCATED_SPACE, "+
			"SSD_RI_ALLOCATED_SPACE, "+
			"ENTERPRISE_HDD_ALLOCATED_SPACE, "+
			"NEARLINE_HDD_ALLOCATED_SPACE, "+
			"PHYSICAL_ALLOCATION_PERCENT, "+
			"USED_ALLOCATED_SPACE_PERCENT, "+
			"COMPRESSION_SAVING_PERCENT, "+
			"SHORTFALL_PERCENT, "+
			"VIRTUAL_ALLOCATION_PERCENT, "+
			"SSD_ALLOCATED_SPACE_PERCENT, "+
			"SSD_RI_ALLOCATED_SPACE_PERCENT, "+
			"ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
			"NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
			"SERVICE_CLASS_ID, "+				
			"SERVICE_CLASS_NAME, "+
			"TICKET_ID, "+
			"UPDATE_TIMESTAMP, "+
			"DETAILED_STATUS, "+
			"REMOTE_COPY_RELATIONSHIP, "+
			"IS_DATAREDUCTION, "+
			"IS_IN_DRP_POOL, "+
			"SCM_ALLOCATED_SPACE, "+
			"SCM_ALLOCATED_SPACE_PERCENT, "+
			"CUSTOM_VOLUME_NAME, "+
			"TIER2FLASH_ALLOCATED_SPACE, "+
			"TIER2FLASH_ALLOCATED_SPACE_PERCENT, "+
			"VOLSER, "+ 
			"SGCOPY_PROTECTED, "+
			"SGCOPY_ALLOC_CAPACITY, "+			
			"SGCOPY_POOL_ID, "+
			"SGCOPY_POOL_NAME " +
		      ") = (" + 
			"VOLUME.PRIMARY_VOLUME_ID, " +
			"VOLUME.UPDATE_ID, VOLUME.NAME, "+
			"VOLUME.CONSOLIDATED_STATUS, "+
			"VOLUME.ACK_STATUS, "+
			"VOLUME.IS_ASSIGNED, "+
			"VOLUME.IS_COMPRESSED, "+
			"VOLUME.IS_RESERVED, "+
			"VOLUME.IS_FORMATTED, "+
			"VOLUME.IS_AUTOEXPAND, "+
			"VOLUME.IS_PRIMARY, "+
			"VOLUME.IS_META, "+
			"VOLUME.IS_PRIVATE, "+
			"VOLUME.ENCRYPTION, "+
			"VOLUME.RAID_LEVEL, "+
			"VOLUME.THIN_PROVISIONED, "+
			"VOLUME.FORMAT, "+
			"VOLUME.VDISK_TYPE, "+
			"VOLUME.DEVICE_ID, "+
			"VOLUME.VOLUME_NUMBER, "+
			"VOLUME.LOGICAL_SS_OR_CONTROL_UNIT, "+
			"VOLUME.STORAGE_SYSTEM_ID, "+
			"VOLUME.STORAGE_SYSTEM_OS_TYPE, "+
			"VOLUME.STORAGE_SYSTEM_NAME, "+

			"VOLUME.POOL_ID, "+
			"VOLUME.POOL_NAME, "+
			"VOLUME.POOL_NUM_CHILD_POOLS, "+
			"VOLUME.FILE_POOL_NAME, "+
			"VOLUME.FILE_POOL_ID, "+
			"VOLUME.CHILD_POOL_ID, "+
			"VOLUME.STORAGE_VIRTUAL_MACHINE_ID, "+
			"VOLUME.STORAGE_VIRTUAL_MACHINE_NAME, "+

			"VOLUME.NUM_HOSTS, "+
			"VOLUME.CONNECTED_DEVICE_ID, "+
			"VOLUME.CONNECTED_DEVICE_NAME, "+
			"VOLUME.CONNECTED_DEVICE_OS_TYPE, "+
			"VOLUME.CONNECTED_DEVICE_IS_VM, "+
			"VOLUME.ASSIGNED_NODE_ID, "+
			"VOLUME.ASSIGNED_NODE_NAME, "+
			"VOLUME.ASSIGNED_IO_GROUP_ID, "+
			"VOLUME.ASSIGNED_IO_GROUP_NAME, "+
			"VOLUME.VIRTUALIZER_NAME, "+
			"VOLUME.VIRTUALIZER_ID, "+
			"VOLUME.VIRTUALIZER_TYPE, "+
			"VOLUME.VIRTUALIZER_DISK_NAME, "+
			"VOLUME.VIRTUALIZER_DISK_ID, "+
			"VOLUME.FAST_WRITE_STATE, "+
			"VOLUME.NUM_MIRROR_COPIES, "+
			"VOLUME.FLASH_COPY_RELATIONSHIP, "+
			"VOLUME.BLOCK_SIZE, "+
			"VOLUME.GRAIN_SIZE, "+	
			"VOLUME.WARNING_LEVEL, "+
			"VOLUME.NAME_FORMAT, "+
			"VOLUME.VPD_PAGE83_DATA, "+
			"VOLUME.LOGICAL_DISK_ID, "+
			"VOLUME.COPY_ID, "+
			"VOLUME.SYNC, "+
			"VOLUME.SYNC_RATE, "+
			"VOLUME.EASY_TIER, "+
			"VOLUME.EASY_TIER_STATUS, "+
			"VOLUME.USER_ATTRIB1, "+
			"VOLUME.USER_ATTRIB2, "+
			"VOLUME.USER_ATTRIB3, "+
			"VOLUME.CAPACITY, "+
			"VOLUME.USED_SPACE, "+	
			"VOLUME.SVC_UNUSED_SPACE, "+
			"VOLUME.UNCOMPRESSED_USED_SPACE, "+
			"VOLUME.ALLOCATED_SPACE, "+
			"VOLUME.UNALLOCATED_SPACE, "+
			"VOLUME.UNALLOCATABLE_SPACE, "+
			"VOLUME.UNREDUCED_SPACE, "+
			"VOLUME.SSD_ALLOCATED_SPACE, "+
			"VOLUME.SSD_RI_ALLOCATED_SPACE, "+
			"VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE, "+
			"VOLUME.NEARLINE_HDD_ALLOCATED_SPACE, "+
			"VOLUME.PHYSICAL_ALLOCATION_PERCENT, "+
			"VOLUME.USED_ALLOCATED_SPACE_PERCENT, "+
			"VOLUME.COMPRESSION_SAVING_PERCENT, "+
			"VOLUME.SHORTFALL_PERCENT, "+
			"VOLUME.VIRTUAL_ALLOCATION_PERCENT, "+
			"VOLUME.SSD_ALLOCATED_SPACE_PERCENT, "+
			"VOLUME.SSD_RI_ALLOCATED_SPACE_PERCENT, "+
			"VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
			"VOLUME.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
			"VOLUME.SERVICE_CLASS_ID, "+				
			"VOLUME.SERVICE_CLASS_NAME, "+
			"VOLUME.TICKET_ID, "+
			"VOLUME.UPDATE_TIMESTAMP, "+
			"VOLUME.DETAILED_STATUS, "+
			"VOLUME.REMOTE_COPY_RELATIONSHIP, "+
			"VOLUME.IS_DATAREDUCTION, "+
			"VOLUME.IS_IN_DRP_POOL, "+
			"VOLUME.SCM_ALLOCATED_SPACE, "+
			"VOLUME.SCM_ALLOCATED_SPACE_PERCENT, "+
			"VOLUME.CUSTOM_VOLUME_NAME, "+
			"VOLUME.TIER2FLASH_ALLOCATED_SPACE, "+
			"VOLUME.TIER2FLASH_ALLOCATED_SPACE_PERCENT, "+
			"VOLUME.VOLSER,  "+ 
			"VOLUME.SGCOPY_PROTECTED,  "+
			"VOLUME.SGCOPY_ALLOC_CAPACITY, "+	
			"VOLUME.SGCOPY_POOL_ID, "+
			"VOLUME.SGCOPY_POOL_NAME " +
			") ";
	
	
	
	/**
	 * Insert half of the split volume merge: an unmatched source row is inserted with its ID plus
	 * the columns of the matched half, in the same order, and both halves together list the same
	 * columns as SELECT_VOLUME_MERGE, so the three change together. Among the values copied,
	 * COMPRESSION_SAVING_PERCENT for a compressed row is (1 - USED / UNCOMPRESSED_USED) * 100,
	 * clamped to 0..100, so 30 of 100 gives 70. A volume lacking those figures uses (1 - 1 /
	 * COMPRESSION_FACTOR) * 100, so factor 4 gives 75, and gets 0 when the factor is NULL or 0.
	 */
	public static final	String SELECT_VOLUME_MERGE_WHEN_NOT_MATCHED = 
			"WHEN NOT MATCHED THEN INSERT (ID, PRIMARY_VOLUME_ID, " +
			"UPDATE_ID, NAME, "+
			"CONSOLIDATED_STATUS, "+
			"ACK_STATUS, "+
			"IS_ASSIGNED, "+
			"IS_COMPRESSED, "+
			"IS_RESERVED, "+
			"IS_FORMATTED, "+
			"IS_AUTOEXPAND, "+
			"IS_PRIMARY, "+
			"IS_META, "+
			"IS_PRIVATE, "+
			"ENCRYPTION, "+
			"RAID_LEVEL, "+
			"THIN_PROVISIONED, "+
			"FORMAT, "+
			"VDISK_TYPE, "+
			"DEVICE_ID, "+
			"VOLUME_NUMBER, "+
			"LOGICAL_SS_OR_CONTROL_UNIT, "+
			"STORAGE_SYSTEM_ID, "+
			"STORAGE_SYSTEM_OS_TYPE, "+
			"STORAGE_SYSTEM_NAME, "+

			"POOL_ID, "+
			"POOL_NAME, "+
			"POOL_NUM_CHILD_POOLS, "+
			"FILE_POOL_NAME, "+
			"FILE_POOL_ID, "+
			"CHILD_POOL_ID, "+
			"STORAGE_VIRTUAL_MACHINE_ID, "+
			"STORAGE_VIRTUAL_MACHINE_NAME, "+

			"NUM_HOSTS, "+
			"CONNECTED_DEVICE_ID, "+
			"CONNECTED_DEVICE_NAME, "+
			"CONNECTED_DEVICE_OS_TYPE, "+
			"CONNECTED_DEVICE_IS_VM, "+
			"ASSIGNED_NODE_ID, "+
			"ASSIGNED_NODE_NAME, "+
			"ASSIGNED_IO_GROUP_ID, "+
			"ASSIGNED_IO_GROUP_NAME, "+
			"VIRTUALIZER_NAME, "+
			"VIRTUALIZER_ID, "+
			"VIRTUALIZER_TYPE, "+
			"VIRTUALIZER_DISK_NAME, "+
			"VIRTUALIZER_DISK_ID, "+
			"FAST_WRITE_STATE, "+
			"NUM_MIRROR_COPIES, "+
			"FLASH_COPY_RELATIONSHIP, "+
			"BLOCK_SIZE, "+
			"GRAIN_SIZE, "+	
			"WARNING_LEVEL, "+
			"NAME_FORMAT, "+
			"VPD_PAGE83_DATA, "+
			"LOGICAL_DISK_ID, "+
			"COPY_ID, "+
			"SYNC, "+
			"SYNC_RATE, "+
			"EASY_TIER, "+
			"EASY_TIER_STATUS, "+
			"USER_ATTRIB1, "+
			"USER_ATTRIB2, "+
			"USER_ATTRIB3, "+
			"CAPACITY, "+
			"USED_SPACE, "+	
			"SVC_UNUSED_SPACE, "+
			"UNCOMPRESSED_USED_SPACE, "+
			"ALLOCATED_SPACE, "+
			"UNALLOCATED_SPACE, "+
			"UNALLOCATABLE_SPACE, "+
			"UNREDUCED_SPACE, "+
			"SSD_ALLOCATED_SPACE, "+
			"SSD_RI_ALLOCATED_SPACE, "+
			"ENTERPRISE_HDD_ALLOCATED_SPACE, "+
			"NEARLINE_HDD_ALLOCATED_SPACE, "+
			"PHYSICAL_ALLOCATION_PERCENT, "+
			"USED_ALLOCATED_SPACE_PERCENT, "+
			"COMPRESSION_SAVING_PERCENT, "+
			"SHORTFALL_PERCENT, "+
			"VIRTUAL_ALLOCATION_PERCENT, "+
			"SSD_ALLOCATED_SPACE_PERCENT, "+
			"SSD_RI_ALLOCATED_SPACE_PERCENT, "+
			"ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
			"NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
			"SERVICE_CLASS_ID, "+				
			"SERVICE_CLASS_NAME, "+
			"TICKET_ID, "+
			"UPDATE_TIMESTAMP, "+
			"DETAILED_STATUS, "+
			"REMOTE_COPY_RELATIONSHIP, "+
			"IS_DATAREDUCTION, "+
			"IS_IN_DRP_POOL, "+
			"SCM_ALLOCATED_SPACE, "+
			"SCM_ALLOCATED_SPACE_PERCENT, "+
			"CUSTOM_VOLUME_NAME, "+
			"TIER2FLASH_ALLOCATED_SPACE, "+
			"TIER2FLASH_ALLOCATED_SPACE_PERCENT, "+
			"VOLSER, "+
			"SGCOPY_PROTECTED, "+
			"SGCOPY_ALLOC_CAPACITY, "+
			"SGCOPY_POOL_ID, "+
			"SGCOPY_POOL_NAME " +
		      ") VALUES (" + 
			"VOLUME.ID, "+
		    "VOLUME.PRIMARY_VOLUME_ID, " +
			"VOLUME.UPDATE_ID, VOLUME.NAME, "+
			"VOLUME.CONSOLIDATED_STATUS, "+
			"VOLUME.ACK_STATUS, "+
			"VOLUME.IS_ASSIGNED, "+
			"VOLUME.IS_COMPRESSED, "+
			"VOLUME.IS_RESERVED, "+
			"VOLUME.IS_FORMATTED, "+
			"VOLUME.IS_AUTOEXPAND, "+
			"VOLUME.IS_PRIMARY, "+
			"VOLUME.IS_META, "+
			"VOLUME.IS_PRIVATE, "+
			"VOLUME.ENCRYPTION, "+
			"VOLUME.RAID_LEVEL, "+
			"VOLUME.THIN_PROVISIONED, "+
			"VOLUME.FORMAT, "+
			"VOLUME.VDISK_TYPE, "+
			"VOLUME.DEVICE_ID, "+
			"VOLUME.VOLUME_NUMBER, "+
			"VOLUME.LOGICAL_SS_OR_CONTROL_UNIT, "+
			"VOLUME.STORAGE_SYSTEM_ID, "+
			"VOLUME.STORAGE_SYSTEM_OS_TYPE, "+
			"VOLUME.STORAGE_SYSTEM_NAME, "+

			"VOLUME.POOL_ID, "+
			"VOLUME.POOL_NAME, "+
			"VOLUME.POOL_NUM_CHILD_POOLS, "+
			"VOLUME.FILE_POOL_NAME, "+
			"VOLUME.FILE_POOL_ID, "+
			"VOLUME.CHILD_POOL_ID, "+
			"VOLUME.STORAGE_VIRTUAL_MACHINE_ID, "+
			"VOLUME.STORAGE_VIRTUAL_MACHINE_NAME, "+

			"VOLUME.NUM_HOSTS, "+
			"VOLUME.CONNECTED_DEVICE_ID, "+
			"VOLUME.CONNECTED_DEVICE_NAME, "+
			"VOLUME.CONNECTED_DEVICE_OS_TYPE, "+
			"VOLUME.CONNECTED_DEVICE_IS_VM, "+
			"VOLUME.ASSIGNED_NODE_ID, "+
			"VOLUME.ASSIGNED_NODE_NAME, "+
			"VOLUME.ASSIGNED_IO_GROUP_ID, "+
			"VOLUME.ASSIGNED_IO_GROUP_NAME, "+
			"VOLUME.VIRTUALIZER_NAME, "+
			"VOLUME.VIRTUALIZER_ID, "+
			"VOLUME.VIRTUALIZER_TYPE, "+
			"VOLUME.VIRTUALIZER_DISK_NAME, "+
			"VOLUME.VIRTUALIZER_DISK_ID, "+
			"VOLUME.FAST_WRITE_STATE, "+
			"VOLUME.NUM_MIRROR_COPIES, "+
			"VOLUME.FLASH_COPY_RELATIONSHIP, "+
			"VOLUME.BLOCK_SIZE, "+
			"VOLUME.GRAIN_SIZE, "+	
			"VOLUME.WARNING_LEVEL, "+
			"VOLUME.NAME_FORMAT, "+
			"VOLUME.VPD_PAGE83_DATA, "+
			"VOLUME.LOGICAL_DISK_ID, "+
			"VOLUME.COPY_ID, "+
			"VOLUME.SYNC, "+
			"VOLUME.SYNC_RATE, "+
			"VOLUME.EASY_TIER, "+
			"VOLUME.EASY_TIER_STATUS, "+
			"VOLUME.USER_ATTRIB1, "+
			"VOLUME.USER_ATTRIB2, "+
			"VOLUME.USER_ATTRIB3, "+
			"VOLUME.CAPACITY, "+
			"VOLUME.USED_SPACE, "+	
			"VOLUME.SVC_UNUSED_SPACE, "+
			"VOLUME.UNCOMPRESSED_USED_SPACE, "+
			"VOLUME.ALLOCATED_SPACE, "+
			"VOLUME.UNALLOCATED_SPACE, "+
			"VOLUME.UNALLOCATABLE_SPACE, "+
			"VOLUME.UNREDUCED_SPACE, "+
			"VOLUME.SSD_ALLOCATED_SPACE, "+
			"VOLUME.SSD_RI_ALLOCATED_SPACE, "+
			"VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE, "+
			"VOLUME.NEARLINE_HDD_ALLOCATED_SPACE, "+
			"VOLUME.PHYSICAL_ALLOCATION_PERCENT, "+
			"VOLUME.USED_ALLOCATED_SPACE_PERCENT, "+
			"VOLUME.COMPRESSION_SAVING_PERCENT, "+
			"VOLUME.SHORTFALL_PERCENT, "+
			"VOLUME.VIRTUAL_ALLOCATION_PERCENT, "+
			"VOLUME.SSD_ALLOCATED_SPACE_PERCENT, "+
			"VOLUME.SSD_RI_ALLOCATED_SPACE_PERCENT, "+
			"VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, "+
			"VOLUME.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, "+
			"VOLUME.SERVICE_CLASS_ID, "+				
			"VOLUME.SERVICE_CLASS_NAME, "+
			"VOLUME.TICKET_ID, "+
			"VOLUME.UPDATE_TIMESTAMP, "+
			"VOLUME.DETAILED_STATUS, "+
			"VOLUME.REMOTE_COPY_RELATIONSHIP, "+
			"VOLUME.IS_DATAREDUCTION, "+
			"VOLUME.IS_IN_DRP_POOL, "+
			"VOLUME.SCM_ALLOCATED_SPACE, "+
			"VOLUME.SCM_ALLOCATED_SPACE_PERCENT, "+
			"VOLUME.CUSTOM_VOLUME_NAME, "+
			"VOLUME.TIER2FLASH_ALLOCATED_SPACE, "+
			"VOLUME.TIER2FLASH_ALLOCATED_SPACE_PERCENT, "+
			"VOLUME.VOLSER, "+ 
			"VOLUME.SGCOPY_PROTECTED,  "+
			"VOLUME.SGCOPY_ALLOC_CAPACITY, "+	
			"VOLUME.SGCOPY_POOL_ID, "+
			"VOLUME.SGCOPY_POOL_NAME  " +
			")";

    /**
     * Source for the capacity-only refresh: the row id (copy id for a non-primary copy, else
     * SVID), every VOLUME_CAPACITY_COLUMNS value, then UPDATE_TIMESTAMP. The fragment reads
     * aliases SV, SS, VC and VC2 and has no comma at either end, so the commas placed around it
     * here are required. The subsystem and copy joins are outer, and unlike SELECT_VOLUME_DETAILS
     * the VC join has no DETECTABLE test, so copies of any DETECTABLE value and volumes without a
     * subsystem row produce rows; a NULL SS.OS_TYPE takes the branches for codes outside
     * OS_TYPE_SVC_FAMILY.
     */
    public static String SELECT_VOLUME_CAPACITY_DETAILS =
        "SELECT  CASE " +
        "   WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID" +
        "\t ELSE SV.SVID" +
        "  END AS ID," +
        VOLUME_CAPACITY_COLUMNS +
        ",  CASE " +
        "   WHEN VC.IS_PRIMARY = 0 THEN VC.UPDATE_TIMESTAMP " +
        "   ELSE SV.UPDATE_TIMESTAMP" +
        "  END AS UPDATE_TIMESTAMP" +
        " FROM T_RES_STORAGE_VOLUME SV " +
        " LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SS ON SS.SUBSYSTEM_ID = SV.SUBSYSTEM_ID " +
        " LEFT OUTER JOIN T_RES_VDISK_COPY VC ON VC.SVID = SV.SVID " +
        " LEFT OUTER JOIN T_RES_VDISK_COPY VC2 ON SV.SVID = VC2.SVID AND VC2.DETECTABLE = 1 AND VC2.IS_PRIMARY = COALESCE(VC.IS_PRIMARY, -1)";

    /**
     * Update-only merge for the capacity refresh, from VOLUME_CAPACITY_SRC into VOLUME_TGT; with
     * no WHEN NOT MATCHED branch, source rows without a target row are dropped, so it never
     * creates volumes. It writes all 22 VOLUME_CAPACITY_COLUMNS values plus UPDATE_TIMESTAMP; the
     * ri_ssd, scm and tier2flash figures are not in that fragment and change only through the full
     * volume merge. PHYSICAL_ALLOCATION_PERCENT, for instance, is REAL_CAPACITY / CAPACITY * 100,
     * so 50 of 200 gives 25, and is NULL when either value is NULL or CAPACITY is 0.
     */
    public static String SELECT_VOLUME_CAPACITY_MERGE =
        "\tWHEN MATCHED THEN UPDATE SET" +
        "\t\t  VOLUME_TGT.CAPACITY = VOLUME_CAPACITY_SRC.CAPACITY," +
        "\t\t  VOLUME_TGT.USED_SPACE = VOLUME_CAPACITY_SRC.USED_SPACE," +
        "\t\t  VOLUME_TGT.SVC_UNUSED_SPACE = VOLUME_CAPACITY_SRC.SVC_UNUSED_SPACE," +
        "\t\t  VOLUME_TGT.UNCOMPRESSED_USED_SPACE = VOLUME_CAPACITY_SRC.UNCOMPRESSED_USED_SPACE," +
        "\t\t  VOLUME_TGT.ALLOCATED_SPACE = VOLUME_CAPACITY_SRC.ALLOCATED_SPACE," +
        "\t\t  VOLUME_TGT.UNALLOCATED_SPACE = VOLUME_CAPACITY_SRC.UNALLOCATED_SPACE," +
        "\t\t  VOLUME_TGT.UNALLOCATABLE_SPACE = VOLUME_CAPACITY_SRC.UNALLOCATABLE_SPACE," +
        "\t\t  VOLUME_TGT.UNREDUCED_SPACE = VOLUME_CAPACITY_SRC.UNREDUCED_SPACE," +
        "\t\t  VOLUME_TGT.SSD_ALLOCATED_SPACE = VOLUME_CAPACITY_SRC.SSD_ALLOCATED_SPACE, " +
        "\t\t  VOLUME_TGT.ENTERPRISE_HDD_ALLOCATED_SPACE = VOLUME_CAPACITY_SRC.ENTERPRISE_HDD_ALLOCATED_SPACE," +
        "\t\t  VOLUME_TGT.NEARLINE_HDD_ALLOCATED_SPACE = VOLUME_CAPACITY_SRC.NEARLINE_HDD_ALLOCATED_SPACE," +
        "\t\t  VOLUME_TGT.PHYSICAL_ALLOCATION_PERCENT = VOLUME_CAPACITY_SRC.PHYSICAL_ALLOCATION_PERCENT," +
        "\t\t  VOLUME_TGT.USED_ALLOCATED_SPACE_PERCENT = VOLUME_CAPACITY_SRC.USED_ALLOCATED_SPACE_PERCENT, " +
        "\t\t  VOLUME_TGT.COMPRESSION_SAVING_PERCENT = VOLUME_CAPACITY_SRC.COMPRESSION_SAVING_PERCENT," +
        "\t\t  VOLUME_TGT.ALLOCATABLE_SPACE_PERCENT = VOLUME_CAPACITY_SRC.ALLOCATABLE_SPACE_PERCENT," +
        "\t\t  VOLUME_TGT.SHORTFALL_PERCENT = VOLUME_CAPACITY_SRC.SHORTFALL_PERCENT," +
        "\t\t  VOLUME_TGT.VIRTUAL_ALLOCATION_PERCENT = VOLUME_CAPACITY_SRC.VIRTUAL_ALLOCATION_PERCENT," +
        "\t\t  VOLUME_TGT.SSD_ALLOCATED_SPACE_PERCENT = VOLUME_CAPACITY_SRC.SSD_ALLOCATED_SPACE_PERCENT," +
        "\t\t  VOLUME_TGT.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT = VOLUME_CAPACITY_SRC.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT," +
        "\t\t  VOLUME_TGT.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT = VOLUME_CAPACITY_SRC.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT," +
        "\t\t  VOLUME_TGT.NUM_BLOCKS = VOLUME_CAPACITY_SRC.NUM_BLOCKS," +
        "\t\t  VOLUME_TGT.NUM_CONSUMABLE_BLOCKS = VOLUME_CAPACITY_SRC.NUM_CONSUMABLE_BLOCKS," +
        "\t\t  VOLUME_TGT.UPDATE_TIMESTAMP = VOLUME_CAPACITY_SRC.UPDATE_TIMESTAMP";

    /**
     * Complete upsert tail for the volume table: the matched branch copies the listed columns from
     * the source aliased VOLUME, and the insert branch writes ID first, then the same columns. It
     * lists the same columns, in the same order, as the WHEN_MATCHED and WHEN_NOT_MATCHED pair.
     * SHORTFALL_PERCENT, one of the values copied, is UNALLOCATABLE_SPACE / (CAPACITY -
     * REAL_CAPACITY) * 100 truncated to an integer, so 10 / (100 - 60) gives 25; it is NULL for
     * IS_SE_VOLUME 0 or an OS_TYPE outside 25, OS_TYPE_SVC_FAMILY and 53, and 0 when the
     * difference is not positive.
     */
    public static final String SELECT_VOLUME_MERGE =
        "WHEN MATCHED THEN UPDATE SET (" +
        "PRIMARY_VOLUME_ID, " +
        "UPDATE_ID, " +
        "NAME, " +
        "CONSOLIDATED_STATUS, " +
        "ACK_STATUS, " +
        "IS_ASSIGNED, " +
        "IS_COMPRESSED, " +
        "IS_RESERVED, " +
        "IS_FORMATTED, " +
        "IS_AUTOEXPAND, " +
        "IS_PRIMARY, " +
        "IS_META, " +
        "IS_PRIVATE, " +
        "ENCRYPTION, " +
        "RAID_LEVEL, " +
        "THIN_PROVISIONED, " +
        "FORMAT, " +
        "VDISK_TYPE, " +
        "DEVICE_ID, " +
        "VOLUME_NUMBER, " +
        "LOGICAL_SS_OR_CONTROL_UNIT, " +
        "STORAGE_SYSTEM_ID, " +
        "STORAGE_SYSTEM_OS_TYPE, " +
        "STORAGE_SYSTEM_NAME, " +
        "POOL_ID, " +
        "POOL_NAME, " +
        "POOL_NUM_CHILD_POOLS, " +
        "FILE_POOL_NAME, " +
        "FILE_POOL_ID, " +
        "CHILD_POOL_ID, " +
        "STORAGE_VIRTUAL_MACHINE_ID, " +
        "STORAGE_VIRTUAL_MACHINE_NAME, " +
        "NUM_HOSTS, " +
        "CONNECTED_DEVICE_ID, " +
        "CONNECTED_DEVICE_NAME, " +
        "CONNECTED_DEVICE_OS_TYPE, " +
        "CONNECTED_DEVICE_IS_VM, " +
        "ASSIGNED_NODE_ID, " +
        "ASSIGNED_NODE_NAME, " +
        "ASSIGNED_IO_GROUP_ID, " +
        "ASSIGNED_IO_GROUP_NAME, " +
        "VIRTUALIZER_NAME, " +
        "VIRTUALIZER_ID, " +
        "VIRTUALIZER_TYPE, " +
        "VIRTUALIZER_DISK_NAME, " +
        "VIRTUALIZER_DISK_ID, " +
        "FAST_WRITE_STATE, " +
        "NUM_MIRROR_COPIES, " +
        "FLASH_COPY_RELATIONSHIP, " +
        "BLOCK_SIZE, " +
        "GRAIN_SIZE, " +
        "WARNING_LEVEL, " +
        "NAME_FORMAT, " +
        "VPD_PAGE83_DATA, " +
        "LOGICAL_DISK_ID, " +
        "COPY_ID, " +
        "SYNC, " +
        "SYNC_RATE, " +
        "EASY_TIER, " +
        "EASY_TIER_STATUS, " +
        "USER_ATTRIB1, " +
        "USER_ATTRIB2, " +
        "USER_ATTRIB3, " +
        "CAPACITY, " +
        "USED_SPACE, " +
        "SVC_UNUSED_SPACE, " +
        "UNCOMPRESSED_USED_SPACE, " +
        "ALLOCATED_SPACE, " +
        "UNALLOCATED_SPACE, " +
        "UNALLOCATABLE_SPACE, " +
        "UNREDUCED_SPACE, " +
        "SSD_ALLOCATED_SPACE, " +
        "SSD_RI_ALLOCATED_SPACE, " +
        "ENTERPRISE_HDD_ALLOCATED_SPACE, " +
        "NEARLINE_HDD_ALLOCATED_SPACE, " +
        "PHYSICAL_ALLOCATION_PERCENT, " +
        "USED_ALLOCATED_SPACE_PERCENT, " +
        "COMPRESSION_SAVING_PERCENT, " +
        "SHORTFALL_PERCENT, " +
        "VIRTUAL_ALLOCATION_PERCENT, " +
        "SSD_ALLOCATED_SPACE_PERCENT, " +
        "SSD_RI_ALLOCATED_SPACE_PERCENT, " +
        "ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "SERVICE_CLASS_ID, " +
        "SERVICE_CLASS_NAME, " +
        "TICKET_ID, " +
        "UPDATE_TIMESTAMP, " +
        "DETAILED_STATUS, " +
        "REMOTE_COPY_RELATIONSHIP, " +
        "IS_DATAREDUCTION, " +
        "IS_IN_DRP_POOL, " +
        "SCM_ALLOCATED_SPACE, " +
        "SCM_ALLOCATED_SPACE_PERCENT, " +
        "CUSTOM_VOLUME_NAME, " +
        "TIER2FLASH_ALLOCATED_SPACE, " +
        "TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
        "VOLSER, " +
        "SGCOPY_PROTECTED, " +
        "SGCOPY_ALLOC_CAPACITY, " +
        "SGCOPY_POOL_ID, " +
        "SGCOPY_POOL_NAME " +
        ") = (" +
        "VOLUME.PRIMARY_VOLUME_ID, " +
        "VOLUME.UPDATE_ID, " +
        "VOLUME.NAME, " +
        "VOLUME.CONSOLIDATED_STATUS, " +
        "VOLUME.ACK_STATUS, " +
        "VOLUME.IS_ASSIGNED, " +
        "VOLUME.IS_COMPRESSED, " +
        "VOLUME.IS_RESERVED, " +
        "VOLUME.IS_FORMATTED, " +
        "VOLUME.IS_AUTOEXPAND, " +
        "VOLUME.IS_PRIMARY, " +
        "VOLUME.IS_META, " +
        "VOLUME.IS_PRIVATE, " +
        "VOLUME.ENCRYPTION, " +
        "VOLUME.RAID_LEVEL, " +
        "VOLUME.THIN_PROVISIONED, " +
        "VOLUME.FORMAT, " +
        "VOLUME.VDISK_TYPE, " +
        "VOLUME.DEVICE_ID, " +
        "VOLUME.VOLUME_NUMBER, " +
        "VOLUME.LOGICAL_SS_OR_CONTROL_UNIT, " +
        "VOLUME.STORAGE_SYSTEM_ID, " +
        "VOLUME.STORAGE_SYSTEM_OS_TYPE, " +
        "VOLUME.STORAGE_SYSTEM_NAME, " +
        "VOLUME.POOL_ID, " +
        "VOLUME.POOL_NAME, " +
        "VOLUME.POOL_NUM_CHILD_POOLS, " +
        "VOLUME.FILE_POOL_NAME, " +
        "VOLUME.FILE_POOL_ID, " +
        "VOLUME.CHILD_POOL_ID, " +
        "VOLUME.STORAGE_VIRTUAL_MACHINE_ID, " +
        "VOLUME.STORAGE_VIRTUAL_MACHINE_NAME, " +
        "VOLUME.NUM_HOSTS, " +
        "VOLUME.CONNECTED_DEVICE_ID, " +
        "VOLUME.CONNECTED_DEVICE_NAME, " +
        "VOLUME.CONNECTED_DEVICE_OS_TYPE, " +
        "VOLUME.CONNECTED_DEVICE_IS_VM, " +
        "VOLUME.ASSIGNED_NODE_ID, " +
        "VOLUME.ASSIGNED_NODE_NAME, " +
        "VOLUME.ASSIGNED_IO_GROUP_ID, " +
        "VOLUME.ASSIGNED_IO_GROUP_NAME, " +
        "VOLUME.VIRTUALIZER_NAME, " +
        "VOLUME.VIRTUALIZER_ID, " +
        "VOLUME.VIRTUALIZER_TYPE, " +
        "VOLUME.VIRTUALIZER_DISK_NAME, " +
        "VOLUME.VIRTUALIZER_DISK_ID, " +
        "VOLUME.FAST_WRITE_STATE, " +
        "VOLUME.NUM_MIRROR_COPIES, " +
        "VOLUME.FLASH_COPY_RELATIONSHIP, " +
        "VOLUME.BLOCK_SIZE, " +
        "VOLUME.GRAIN_SIZE, " +
        "VOLUME.WARNING_LEVEL, " +
        "VOLUME.NAME_FORMAT, " +
        "VOLUME.VPD_PAGE83_DATA, " +
        "VOLUME.LOGICAL_DISK_ID, " +
        "VOLUME.COPY_ID, " +
        "VOLUME.SYNC, " +
        "VOLUME.SYNC_RATE, " +
        "VOLUME.EASY_TIER, " +
        "VOLUME.EASY_TIER_STATUS, " +
        "VOLUME.USER_ATTRIB1, " +
        "VOLUME.USER_ATTRIB2, " +
        "VOLUME.USER_ATTRIB3, " +
        "VOLUME.CAPACITY, " +
        "VOLUME.USED_SPACE, " +
        "VOLUME.SVC_UNUSED_SPACE, " +
        "VOLUME.UNCOMPRESSED_USED_SPACE, " +
        "VOLUME.ALLOCATED_SPACE, " +
        "VOLUME.UNALLOCATED_SPACE, " +
        "VOLUME.UNALLOCATABLE_SPACE, " +
        "VOLUME.UNREDUCED_SPACE, " +
        "VOLUME.SSD_ALLOCATED_SPACE, " +
        "VOLUME.SSD_RI_ALLOCATED_SPACE, " +
        "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE, " +
        "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE, " +
        "VOLUME.PHYSICAL_ALLOCATION_PERCENT, " +
        "VOLUME.USED_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.COMPRESSION_SAVING_PERCENT, " +
        "VOLUME.SHORTFALL_PERCENT, " +
        "VOLUME.VIRTUAL_ALLOCATION_PERCENT, " +
        "VOLUME.SSD_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.SSD_RI_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.SERVICE_CLASS_ID, " +
        "VOLUME.SERVICE_CLASS_NAME, " +
        "VOLUME.TICKET_ID, " +
        "VOLUME.UPDATE_TIMESTAMP, " +
        "VOLUME.DETAILED_STATUS, " +
        "VOLUME.REMOTE_COPY_RELATIONSHIP, " +
        "VOLUME.IS_DATAREDUCTION, " +
        "VOLUME.IS_IN_DRP_POOL, " +
        "VOLUME.SCM_ALLOCATED_SPACE, " +
        "VOLUME.SCM_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.CUSTOM_VOLUME_NAME, " +
        "VOLUME.TIER2FLASH_ALLOCATED_SPACE, " +
        "VOLUME.TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.VOLSER,  " +
        "VOLUME.SGCOPY_PROTECTED,  " +
        "VOLUME.SGCOPY_ALLOC_CAPACITY, " +
        "VOLUME.SGCOPY_POOL_ID, " +
        "VOLUME.SGCOPY_POOL_NAME " +
        ") " +
        "WHEN NOT MATCHED THEN INSERT (" +
        "ID, " +
        "PRIMARY_VOLUME_ID, " +
        "UPDATE_ID, " +
        "NAME, " +
        "CONSOLIDATED_STATUS, " +
        "ACK_STATUS, " +
        "IS_ASSIGNED, " +
        "IS_COMPRESSED, " +
        "IS_RESERVED, " +
        "IS_FORMATTED, " +
        "IS_AUTOEXPAND, " +
        "IS_PRIMARY, " +
        "IS_META, " +
        "IS_PRIVATE, " +
        "ENCRYPTION, " +
        "RAID_LEVEL, " +
        "THIN_PROVISIONED, " +
        "FORMAT, " +
        "VDISK_TYPE, " +
        "DEVICE_ID, " +
        "VOLUME_NUMBER, " +
        "LOGICAL_SS_OR_CONTROL_UNIT, " +
        "STORAGE_SYSTEM_ID, " +
        "STORAGE_SYSTEM_OS_TYPE, " +
        "STORAGE_SYSTEM_NAME, " +
        "POOL_ID, " +
        "POOL_NAME, " +
        "POOL_NUM_CHILD_POOLS, " +
        "FILE_POOL_NAME, " +
        "FILE_POOL_ID, " +
        "CHILD_POOL_ID, " +
        "STORAGE_VIRTUAL_MACHINE_ID, " +
        "STORAGE_VIRTUAL_MACHINE_NAME, " +
        "NUM_HOSTS, " +
        "CONNECTED_DEVICE_ID, " +
        "CONNECTED_DEVICE_NAME, " +
        "CONNECTED_DEVICE_OS_TYPE, " +
        "CONNECTED_DEVICE_IS_VM, " +
        "ASSIGNED_NODE_ID, " +
        "ASSIGNED_NODE_NAME, " +
        "ASSIGNED_IO_GROUP_ID, " +
        "ASSIGNED_IO_GROUP_NAME, " +
        "VIRTUALIZER_NAME, " +
        "VIRTUALIZER_ID, " +
        "VIRTUALIZER_TYPE, " +
        "VIRTUALIZER_DISK_NAME, " +
        "VIRTUALIZER_DISK_ID, " +
        "FAST_WRITE_STATE, " +
        "NUM_MIRROR_COPIES, " +
        "FLASH_COPY_RELATIONSHIP, " +
        "BLOCK_SIZE, " +
        "GRAIN_SIZE, " +
        "WARNING_LEVEL, " +
        "NAME_FORMAT, " +
        "VPD_PAGE83_DATA, " +
        "LOGICAL_DISK_ID, " +
        "COPY_ID, " +
        "SYNC, " +
        "SYNC_RATE, " +
        "EASY_TIER, " +
        "EASY_TIER_STATUS, " +
        "USER_ATTRIB1, " +
        "USER_ATTRIB2, " +
        "USER_ATTRIB3, " +
        "CAPACITY, " +
        "USED_SPACE, " +
        "SVC_UNUSED_SPACE, " +
        "UNCOMPRESSED_USED_SPACE, " +
        "ALLOCATED_SPACE, " +
        "UNALLOCATED_SPACE, " +
        "UNALLOCATABLE_SPACE, " +
        "UNREDUCED_SPACE, " +
        "SSD_ALLOCATED_SPACE, " +
        "SSD_RI_ALLOCATED_SPACE, " +
        "ENTERPRISE_HDD_ALLOCATED_SPACE, " +
        "NEARLINE_HDD_ALLOCATED_SPACE, " +
        "PHYSICAL_ALLOCATION_PERCENT, " +
        "USED_ALLOCATED_SPACE_PERCENT, " +
        "COMPRESSION_SAVING_PERCENT, " +
        "SHORTFALL_PERCENT, " +
        "VIRTUAL_ALLOCATION_PERCENT, " +
        "SSD_ALLOCATED_SPACE_PERCENT, " +
        "SSD_RI_ALLOCATED_SPACE_PERCENT, " +
        "ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "SERVICE_CLASS_ID, " +
        "SERVICE_CLASS_NAME, " +
        "TICKET_ID, " +
        "UPDATE_TIMESTAMP, " +
        "DETAILED_STATUS, " +
        "REMOTE_COPY_RELATIONSHIP, " +
        "IS_DATAREDUCTION, " +
        "IS_IN_DRP_POOL, " +
        "SCM_ALLOCATED_SPACE, " +
        "SCM_ALLOCATED_SPACE_PERCENT, " +
        "CUSTOM_VOLUME_NAME, " +
        "TIER2FLASH_ALLOCATED_SPACE, " +
        "TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
        "VOLSER, " +
        "SGCOPY_PROTECTED, " +
        "SGCOPY_ALLOC_CAPACITY, " +
        "SGCOPY_POOL_ID, " +
        "SGCOPY_POOL_NAME " +
        ") " +
        "VALUES (" +
        "VOLUME.ID, " +
        "VOLUME.PRIMARY_VOLUME_ID, " +
        "VOLUME.UPDATE_ID, " +
        "VOLUME.NAME, " +
        "VOLUME.CONSOLIDATED_STATUS, " +
        "VOLUME.ACK_STATUS, " +
        "VOLUME.IS_ASSIGNED, " +
        "VOLUME.IS_COMPRESSED, " +
        "VOLUME.IS_RESERVED, " +
        "VOLUME.IS_FORMATTED, " +
        "VOLUME.IS_AUTOEXPAND, " +
        "VOLUME.IS_PRIMARY, " +
        "VOLUME.IS_META, " +
        "VOLUME.IS_PRIVATE, " +
        "VOLUME.ENCRYPTION, " +
        "VOLUME.RAID_LEVEL, " +
        "VOLUME.THIN_PROVISIONED, " +
        "VOLUME.FORMAT, " +
        "VOLUME.VDISK_TYPE, " +
        "VOLUME.DEVICE_ID, " +
        "VOLUME.VOLUME_NUMBER, " +
        "VOLUME.LOGICAL_SS_OR_CONTROL_UNIT, " +
        "VOLUME.STORAGE_SYSTEM_ID, " +
        "VOLUME.STORAGE_SYSTEM_OS_TYPE, " +
        "VOLUME.STORAGE_SYSTEM_NAME, " +
        "VOLUME.POOL_ID, " +
        "VOLUME.POOL_NAME, " +
        "VOLUME.POOL_NUM_CHILD_POOLS, " +
        "VOLUME.FILE_POOL_NAME, " +
        "VOLUME.FILE_POOL_ID, " +
        "VOLUME.CHILD_POOL_ID, " +
        "VOLUME.STORAGE_VIRTUAL_MACHINE_ID, " +
        "VOLUME.STORAGE_VIRTUAL_MACHINE_NAME, " +
        "VOLUME.NUM_HOSTS, " +
        "VOLUME.CONNECTED_DEVICE_ID, " +
        "VOLUME.CONNECTED_DEVICE_NAME, " +
        "VOLUME.CONNECTED_DEVICE_OS_TYPE, " +
        "VOLUME.CONNECTED_DEVICE_IS_VM, " +
        "VOLUME.ASSIGNED_NODE_ID, " +
        "VOLUME.ASSIGNED_NODE_NAME, " +
        "VOLUME.ASSIGNED_IO_GROUP_ID, " +
        "VOLUME.ASSIGNED_IO_GROUP_NAME, " +
        "VOLUME.VIRTUALIZER_NAME, " +
        "VOLUME.VIRTUALIZER_ID, " +
        "VOLUME.VIRTUALIZER_TYPE, " +
        "VOLUME.VIRTUALIZER_DISK_NAME, " +
        "VOLUME.VIRTUALIZER_DISK_ID, " +
        "VOLUME.FAST_WRITE_STATE, " +
        "VOLUME.NUM_MIRROR_COPIES, " +
        "VOLUME.FLASH_COPY_RELATIONSHIP, " +
        "VOLUME.BLOCK_SIZE, " +
        "VOLUME.GRAIN_SIZE, " +
        "VOLUME.WARNING_LEVEL, " +
        "VOLUME.NAME_FORMAT, " +
        "VOLUME.VPD_PAGE83_DATA, " +
        "VOLUME.LOGICAL_DISK_ID, " +
        "VOLUME.COPY_ID, " +
        "VOLUME.SYNC, " +
        "VOLUME.SYNC_RATE, " +
        "VOLUME.EASY_TIER, " +
        "VOLUME.EASY_TIER_STATUS, " +
        "VOLUME.USER_ATTRIB1, " +
        "VOLUME.USER_ATTRIB2, " +
        "VOLUME.USER_ATTRIB3, " +
        "VOLUME.CAPACITY, " +
        "VOLUME.USED_SPACE, " +
        "VOLUME.SVC_UNUSED_SPACE, " +
        "VOLUME.UNCOMPRESSED_USED_SPACE, " +
        "VOLUME.ALLOCATED_SPACE, " +
        "VOLUME.UNALLOCATED_SPACE, " +
        "VOLUME.UNALLOCATABLE_SPACE, " +
        "VOLUME.UNREDUCED_SPACE, " +
        "VOLUME.SSD_ALLOCATED_SPACE, " +
        "VOLUME.SSD_RI_ALLOCATED_SPACE, " +
        "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE, " +
        "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE, " +
        "VOLUME.PHYSICAL_ALLOCATION_PERCENT, " +
        "VOLUME.USED_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.COMPRESSION_SAVING_PERCENT, " +
        "VOLUME.SHORTFALL_PERCENT, " +
        "VOLUME.VIRTUAL_ALLOCATION_PERCENT, " +
        "VOLUME.SSD_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.SSD_RI_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.SERVICE_CLASS_ID, " +
        "VOLUME.SERVICE_CLASS_NAME, " +
        "VOLUME.TICKET_ID, " +
        "VOLUME.UPDATE_TIMESTAMP, " +
        "VOLUME.DETAILED_STATUS, " +
        "VOLUME.REMOTE_COPY_RELATIONSHIP, " +
        "VOLUME.IS_DATAREDUCTION, " +
        "VOLUME.IS_IN_DRP_POOL, " +
        "VOLUME.SCM_ALLOCATED_SPACE, " +
        "VOLUME.SCM_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.CUSTOM_VOLUME_NAME, " +
        "VOLUME.TIER2FLASH_ALLOCATED_SPACE, " +
        "VOLUME.TIER2FLASH_ALLOCATED_SPACE_PERCENT, " +
        "VOLUME.VOLSER, " +
        "VOLUME.SGCOPY_PROTECTED,  " +
        "VOLUME.SGCOPY_ALLOC_CAPACITY, " +
        "VOLUME.SGCOPY_POOL_ID, " +
        "VOLUME.SGCOPY_POOL_NAME  " +
        ")";

	/**
	 * Source for refreshing only the connected-device columns and IS_ASSIGNED: one row per volume
	 * or vdisk copy, with ID chosen as elsewhere (copy id for IS_PRIMARY = 0, else SVID), and
	 * every copy row of a volume gets that volume's device values. The device subquery is the same
	 * text as CONNECTED_DEVICES and as the inline one in SELECT_VOLUME_DETAILS, so changing one
	 * leaves the others as they were. NUM_HOSTS is the highest DENSE_RANK of HOST_ID per volume:
	 * host ids 7, 7 and 9 rank 1, 1 and 2, giving 2.
	 */
	public static String SELECT_VOLUME_CONN_DEVICES_DETAILS = "   SELECT   " +
      	"CASE    WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID" +
      	"\t ELSE SV.SVID  END AS ID,  " +
      	"CD.NUM_HOSTS AS NUM_HOSTS,  " +
        "CD.CONNECTED_DEVICE_ID AS CONNECTED_DEVICE_ID,  " +
        "CD.CONNECTED_DEVICE_NAME AS CONNECTED_DEVICE_NAME,  " +
        "CD.CONNECTED_DEVICE_OS_TYPE AS CONNECTED_DEVICE_OS_TYPE,  " +
        "CD.CONNECTED_DEVICE_IS_VM AS CONNECTED_DEVICE_IS_VM,  " +
        " SV.IS_ASSIGNED AS IS_ASSIGNED  " +
        "FROM  T_RES_STORAGE_VOLUME SV  " +
        "LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SS ON SS.SUBSYSTEM_ID = SV.SUBSYSTEM_ID  " +
        "LEFT OUTER JOIN T_RES_VDISK_COPY VC ON VC.SVID = SV.SVID  " +
        
        /* Volume to connected device mapping. The subquery can yield several rows per volume,
         * one for each mapped device; only the first row of each volume is joined.
         */
       
        "LEFT OUTER JOIN ( " +
          "SELECT   " +
            "VM.SVID AS SVID,   " +
                "MI.MASKING_INFO_ID AS MASKING_INFO_ID,   " +
                "ROW_NUMBER() OVER (PARTITION BY VM.SVID) AS ROW,   " +
            "MAX(DENSE_RANK() OVER (PARTITION BY VM.SVID ORDER BY MI.HOST_ID)) OVER (PARTITION BY VM.SVID) AS NUM_HOSTS,   " +
            
            // Computer ID, else storage subsystem ID, else the masking info ID
            "COALESCE(H.COMPUTER_ID, CSS.SUBSYSTEM_ID, MI.MASKING_INFO_ID) AS CONNECTED_DEVICE_ID,   " +
      
            // Computer or storage subsystem display name
            "COALESCE(H.HOST_NAME, CSS.USER_PROVIDED_NAME, CSS.DISPLAY_NAME, MI.HOST_ELEMENT_NAME) AS CONNECTED_DEVICE_NAME,   " +
            "COALESCE(H.OS_TYPE, CSS.OS_TYPE, 0) AS CONNECTED_DEVICE_OS_TYPE,   " +
            
            // VM flag taken from the computer statistics
            "SC.IS_VM AS CONNECTED_DEVICE_IS_VM " +
            
          "FROM   " +
            "T_RES_STORAGE_VOLMAP VM   " +
            "JOIN T_RES_MASKING_INFO MI      " +
              "ON MI.MASKING_INFO_ID = VM.MASKING_INFO_ID   " +
            "LEFT OUTER JOIN T_RES_CONTROLLER C     " +
              "ON C.WWN_STR = MI.WWPN OR C.WWN_STR = MI.IQN    " +
            "LEFT OUTER JOIN T_RES_HOST H     " +
              "ON H.COMPUTER_ID = C.COMPUTER_ID   " +
            "LEFT OUTER JOIN T_STAT_COMPUTER SC     " +
              "ON SC.COMPUTER_ID = H.COMPUTER_ID   " +
            "LEFT OUTER JOIN T_RES_PORT P     " +
              "ON P.NAME = MI.WWPN AND P.DETECTABLE = 1   " +
            "LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM CSS     " +
              "ON CSS.SUBSYSTEM_ID = P.SUBSYSTEM_ID " +
          "WHERE   " +
            "(H.COMPUTER_ID IS NOT NULL OR CSS.SUBSYSTEM_ID IS NOT NULL OR MI.MASKING_INFO_ID IS NOT NULL)) " +
            "CD ON CD.SVID = SV.SVID AND CD.ROW = 1";
	 
	/**
	 * Update-only merge for that refresh, from VOLUME_CONN_DEVICES_SRC into VOLUME_TGT; with no
	 * insert branch it changes only volumes already in the target. A volume with no mappings comes
	 * out of the outer join with NULL device columns, so this SET clears the stored device values
	 * to NULL rather than keeping them.
	 */
	public static String SELECT_VOLUME_CONN_DEVICES_MERGE = 
	"\tWHEN MATCHED THEN UPDATE SET" + 
	"\t\t  VOLUME_TGT.NUM_HOSTS = VOLUME_CONN_DEVICES_SRC.NUM_HOSTS," + 
	"\t\t  VOLUME_TGT.CONNECTED_DEVICE_ID = VOLUME_CONN_DEVICES_SRC.CONNECTED_DEVICE_ID," + 
	"\t\t  VOLUME_TGT.CONNECTED_DEVICE_NAME = VOLUME_CONN_DEVICES_SRC.CONNECTED_DEVICE_NAME," + 
	"\t\t  VOLUME_TGT.CONNECTED_DEVICE_OS_TYPE = VOLUME_CONN_DEVICES_SRC.CONNECTED_DEVICE_OS_TYPE," + 
	"\t\t  VOLUME_TGT.CONNECTED_DEVICE_IS_VM = VOLUME_CONN_DEVICES_SRC.CONNECTED_DEVICE_IS_VM, " + 
	"\t\t  VOLUME_TGT.IS_ASSIGNED = VOLUME_CONN_DEVICES_SRC.IS_ASSIGNED";
	
	/**
	 * Derived table FS_DATA that aggregates guest file systems per VMDK file and guest disk from
	 * T_VMDK_HOST_BASE: rows with a NULL or empty MOUNT_POINT are dropped, NUMBER_OF_FILESYSTEMS
	 * counts the rest, MOUNT_POINT keeps the smallest by MIN, and USED_SPACE sums them. A file
	 * seen through two guest disks yields two rows, one per DISK_ON_VM_ID and DISK_ON_VM pair.
	 * getHypervisorVMDK builds a similar inline table over T_VMDK_HOST instead, so the two texts
	 * are separate.
	 */
	public final static String HYPERVISOR_VMDK_CTE_FILESYSTEM_DATA = " (SELECT  " + 
			"VMDK_HOST.VMWARE_FILE_ID,  " +    
			"COUNT(VMDK_HOST.MOUNT_POINT) AS NUMBER_OF_FILESYSTEMS,  " +    
			"MIN(VMDK_HOST.MOUNT_POINT) AS MOUNT_POINT,  " + 
			"SUM(VMDK_HOST.USED_SPACE) AS USED_SPACE,  " +
			"VMDK_HOST.DISK_ON_VM_ID, VMDK_HOST.DISK_ON_VM " + 
			" FROM T_VMDK_HOST_BASE VMDK_HOST  " + 
			" WHERE VMDK_HOST.MOUNT_POINT IS NOT NULL AND VMDK_HOST.MOUNT_POINT <> ''   " +
			"GROUP BY VMDK_HOST.VMWARE_FILE_ID, VMDK_HOST.DISK_ON_VM_ID, VMDK_HOST.DISK_ON_VM)  " +
			"AS FS_DATA ";
	/**
	 * One row per subsystem having a device personality row with IS_BLOCK_STORAGE = 1; NAME is
	 * returned twice, as UPDATE_ID and as DEVICE_NAME, next to USER_PROVIDED_LOCATION. No
	 * personality column is selected, so DISTINCT folds the repeats that several matching
	 * personality rows would otherwise produce.
	 */
	public static final String SELECT_BLOCK_SUBSYSTEM_DETAILS = "SELECT DISTINCT SS.SUBSYSTEM_ID AS ID, SS.NAME AS UPDATE_ID, SS.NAME AS DEVICE_NAME, SS.USER_PROVIDED_LOCATION as USER_PROVIDED_LOCATION" + 
			" FROM T_RES_STORAGE_SUBSYSTEM AS SS" + 
			" JOIN T_RES_DEVICE_PERSONALITY DP ON SS.SUBSYSTEM_ID = DP.SUBSYSTEM_ID AND DP.IS_BLOCK_STORAGE = 1";
	/**
	 * Upsert tail for block subsystems from a source aliased SUBSYSTEM. USER_PROVIDED_LOCATION is
	 * written only by the insert branch, so once a row exists its stored location stays and later
	 * source values for it are ignored; UPDATE_ID and DEVICE_NAME are refreshed on every match.
	 */
	public static final String SELECT_BLOCK_SUBSYSTEM_MERGE = "WHEN MATCHED THEN UPDATE SET " + 
			" (UPDATE_ID, DEVICE_NAME) " + 
			" = " + 
			" (SUBSYSTEM.UPDATE_ID, SUBSYSTEM.DEVICE_NAME)" + 
			" WHEN NOT MATCHED THEN INSERT " + 
			" (ID, UPDATE_ID, DEVICE_NAME, USER_PROVIDED_LOCATION) " + 
			" VALUES " + 
			" (SUBSYSTEM.ID, SUBSYSTEM.UPDATE_ID, SUBSYSTEM.DEVICE_NAME, SUBSYSTEM.USER_PROVIDED_LOCATION)";

	/**
	 * Builds the subquery summing disk capacity per hypervisor server; when a specific server
	 * is wanted, a COMPUTER_ID parameter filter is added.
	 */
	private static String getHypervisorServerDiskTempCte(boolean specificHypervisorServerContext) {
		// The inner DISTINCT query lists each host disk share (RESOURCE_TYPE 10) with a capacity:
		// the statistic-type '3' history value when above 0, else the physical volume's own
		// CAPACITY when above 0, else 0. A disk is kept only if its SUBSYSTEM_SERIAL_NUMBER
		// equals, ignoring case, a known subsystem's serial, taken as the smallest UNIQUE_ID
		// prefix before '/', so 'AB12/0007' gives 'AB12', or names an autodiscovered device. Share
		// rows are limited to YEAR(REMOVED_TIME) <= 1970.
		String HYPERVISOR_SERVER_DISK_TEMP_CTE = " (SELECT COMPUTER_ID, SUM(CAPACITY) AS TOTAL_DISK_SPACE  FROM (SELECT DISTINCT HOST.HOST_NAME AS NAME, HOST.COMPUTER_ID AS COMPUTER_ID, PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID, " +
				"\tCASE WHEN HIST.CAPACITY > 0 THEN HIST.CAPACITY ELSE CASE WHEN PHYSICAL_VOLUME.CAPACITY > 0 THEN PHYSICAL_VOLUME.CAPACITY ELSE 0 END END AS CAPACITY  " +
				"\tFROM \tT_RES_HOST AS HOST " +
				"\tINNER JOIN T_RES_SHARE AS DISK_SHARE ON DISK_SHARE.COMPUTER_ID = HOST.COMPUTER_ID  " +
				"\t\tAND DISK_SHARE.RESOURCE_TYPE = 10 AND YEAR(DISK_SHARE.REMOVED_TIME) <= 1970 " +
				"\tINNER JOIN T_RES_PHYSICAL_VOLUME AS PHYSICAL_VOLUME ON DISK_SHARE.RESOURCE_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID " +
				"\tINNER JOIN T_STAT_DISK_HIST HIST ON HIST.STATISTIC_TYPE = '3' AND PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = HIST.DISK_ID " +
				"\tLEFT OUTER JOIN (SELECT SUBSYSTEM.SUBSYSTEM_ID, MIN(SUBSTR(VOLUME.UNIQUE_ID, 1, LOCATE('/', VOLUME.UNIQUE_ID) - 1)) AS SERIAL_NUMBER " +
				"\t\tFROM  \t\tT_RES_STORAGE_SUBSYSTEM AS SUBSYSTEM  " +
				"\t\tINNER JOIN T_RES_STORAGE_VOLUME AS VOLUME ON VOLUME.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID " +
				"\t\tGROUP BY SUBSYSTEM.SUBSYSTEM_ID) AS SS  " +
				"\t\tON UPPER(SS.SERIAL_NUMBER) = UPPER(PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER) " +
				"\tLEFT OUTER JOIN T_RES_AUTODISCOVERED_DEVICES AS AD ON AD.NAME = PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER " +
				"\tWHERE (SS.SUBSYSTEM_ID IS NOT NULL OR AD.AUTODISCOVER_ID IS NOT NULL) ) ";
		// The filter goes on the outer select, between the inner table's closing parenthesis and
		// GROUP BY, and adds exactly one '?' for the computer id.
		if (specificHypervisorServerContext) {
			// The leading space keeps the filter apart from the parenthesis before it.
			HYPERVISOR_SERVER_DISK_TEMP_CTE = HYPERVISOR_SERVER_DISK_TEMP_CTE + " WHERE COMPUTER_ID = ? ";
		}
		// GROUP BY sums the kept capacities per computer, so disks of 100 and 50 give
		// TOTAL_DISK_SPACE 150; the closing parenthesis and the alias DISK_TEMP let callers write
		// LEFT JOIN ... ON DISK_TEMP.COMPUTER_ID.
		HYPERVISOR_SERVER_DISK_TEMP_CTE = HYPERVISOR_SERVER_DISK_TEMP_CTE + " GROUP BY COMPUTER_ID) AS DISK_TEMP ";
		// The text starts with a space and an opening parenthesis, so it can follow LEFT JOIN
		// directly.
		return HYPERVISOR_SERVER_DISK_TEMP_CTE;
	}

	/**
	 * Builds the subquery summing filesystem capacity per hypervisor server; when a specific
	 * server is wanted, a COMPUTER_ID parameter filter is added.
	 */
	private static String getHypervisorServerFilesystemTempCte(Boolean specificHypervisorServerContext) {
		// The inner DISTINCT query walks each host's disk shares to chunks, logical disks and file
		// systems, taking a file system that sits on the logical disk itself or on its parent
		// (PARENT_LOGDISK_ID > 0), and keeps it only when the same host also has a RESOURCE_TYPE 3
		// share of it. DISTINCT on host, file system and capacity stops a file system spread over
		// two disks from counting twice; the serial-number and autodiscovery test of the disk
		// table decides which rows survive.
		String HYPERVISOR_SERVER_FILESYSTEM_TEMP_CTE = " (SELECT COMPUTER_ID, SUM(FILESYSTEM_CAPACITY) AS TOTAL_FILESYSTEM_SPACE  FROM (SELECT DISTINCT HOST.HOST_NAME AS NAME, HOST.COMPUTER_ID AS COMPUTER_ID, FILESYSTEM.FILESYSTEM_ID,  " +
				"\tFILESYSTEM.CAPACITY AS FILESYSTEM_CAPACITY      FROM T_RES_HOST AS HOST  " +
				"\tINNER JOIN T_RES_SHARE AS DISK_SHARE  " +
				"\tON DISK_SHARE.COMPUTER_ID = HOST.COMPUTER_ID AND DISK_SHARE.RESOURCE_TYPE = 10 AND YEAR(DISK_SHARE.REMOVED_TIME) <= 1970  " +
				"\tINNER JOIN T_RES_PHYSICAL_VOLUME AS PHYSICAL_VOLUME ON DISK_SHARE.RESOURCE_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID  " +
				"\tINNER JOIN T_RES_CHUNK AS CHUNK ON CHUNK.DISK_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID  " +
				"\tINNER JOIN T_RES_LOGICAL_DISK AS LOGICAL_DISK ON LOGICAL_DISK.LOGICAL_DISK_ID = CHUNK.LOGICAL_DISK_ID  " +
				"\tINNER JOIN T_RES_FILESYSTEM AS FILESYSTEM  " +
				"\tON (LOGICAL_DISK.LOGICAL_DISK_ID = FILESYSTEM.LOGICAL_DISK_ID OR (LOGICAL_DISK.PARENT_LOGDISK_ID > 0  " +
				"\t\tAND LOGICAL_DISK.PARENT_LOGDISK_ID = FILESYSTEM.LOGICAL_DISK_ID))          INNER JOIN T_RES_SHARE AS FS_SHARE  " +
				"\tON FS_SHARE.COMPUTER_ID = HOST.COMPUTER_ID AND FS_SHARE.RESOURCE_TYPE = 3 AND FS_SHARE.RESOURCE_ID = FILESYSTEM.FILESYSTEM_ID  " +
				"\tAND YEAR(FS_SHARE.REMOVED_TIME) <= 1970         LEFT OUTER JOIN (SELECT SUBSYSTEM.SUBSYSTEM_ID, MIN(SUBSTR(VOLUME.UNIQUE_ID, 1, LOCATE('/', VOLUME.UNIQUE_ID) - 1)) AS SERIAL_NUMBER  " +
				"\t\tFROM  \t\tT_RES_STORAGE_SUBSYSTEM AS SUBSYSTEM  " +
				"\t\tINNER JOIN T_RES_STORAGE_VOLUME AS VOLUME ON VOLUME.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID  " +
				"\t\tGROUP BY SUBSYSTEM.SUBSYSTEM_ID) AS SS  " +
				"\t\tON UPPER(SS.SERIAL_NUMBER) = UPPER(PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER)          LEFT OUTER JOIN T_RES_AUTODISCOVERED_DEVICES AS AD ON AD.NAME = PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER  " +
				"\tWHERE (SS.SUBSYSTEM_ID IS NOT NULL OR AD.AUTODISCOVER_ID IS NOT NULL))  ";
		// The parameter is a Boolean object, so a null argument throws NullPointerException when
		// it is unboxed here; true adds one '?' for the computer id.
		if (specificHypervisorServerContext) {
			HYPERVISOR_SERVER_FILESYSTEM_TEMP_CTE = HYPERVISOR_SERVER_FILESYSTEM_TEMP_CTE + "WHERE COMPUTER_ID = ?";
		}
		// Sums file system capacity per computer and closes the table as FILESYSTEM_TEMP, so file
		// systems of 40 and 60 give TOTAL_FILESYSTEM_SPACE 100.
		HYPERVISOR_SERVER_FILESYSTEM_TEMP_CTE = HYPERVISOR_SERVER_FILESYSTEM_TEMP_CTE
				+ " GROUP BY COMPUTER_ID) AS FILESYSTEM_TEMP ";
		// Starts with a space and parenthesis so getHypervisorDetails and getServerDetails can
		// place it right after LEFT JOIN.
		return HYPERVISOR_SERVER_FILESYSTEM_TEMP_CTE;
	}

	/**
	 * Builds the subquery with the latest probe schedule and run information per device;
	 * when a specific server is wanted, a RESOURCE_ID parameter filter is added.
	 */
	private static String getHypervisorServerProbeInfoCte(boolean specificHypervisorServerContext) {
		// Select list of PROBE_INFO, renaming schedule, latest-run and job columns with a PROBE_
		// prefix. PROBE_TIME_STAMP and PROBE_HIGH_RUN_NUMBER are carried so that
		// getHypervisorDetails and getServerDetails can match JOBS on the run time stamp, and
		// getServerDetails can test whether any run was recorded.
		String HYPERVISOR_SERVER_PROBE_INFO_CTE = "(SELECT ATT.RESOURCE_ID AS DEVICE_ID, RS.STATUS AS PROBE_STATUS, RS.FINISH_TIME AS PROBE_FINISH_TIME, " +
				"SCH.ENABLED AS PROBE_ENABLED, SCH.JOB_TYPE AS PROBE_JOB_TYPE, SCH.SCHEDULE_TYPE AS PROBE_SCHEDULE_TYPE, " +
				"SCH.INTERVAL_TYPE AS PROBE_INTERVAL_TYPE, SCH.REPEAT_TYPE AS PROBE_REPEAT_TYPE, SCH.INTERVAL_NUMBER AS PROBE_INTERVAL_NUMBER, " +
				"SCH.START_YEAR AS PROBE_START_YEAR, SCH.START_MONTH AS PROBE_START_MONTH, SCH.START_DAY AS PROBE_START_DAY, " +
				"SCH.START_HOUR AS PROBE_START_HOUR, SCH.START_MINUTE AS PROBE_START_MINUTE, SCH.SCHEDULE_ID AS PROBE_SCHEDULE_ID, " +
				"RJ.JOB_RUN_NUMBER AS PROBE_JOB_RUN_NUMBER, SCH.AUTOMATIC AS PROBE_AUTOMATIC, RS.TIME_STAMP AS PROBE_TIME_STAMP, " +
				"SCH.HIGH_RUN_NUMBER AS PROBE_HIGH_RUN_NUMBER ";
		// The shared FROM clause supplies the aliases ATT, SCH, RS and RJ that the select list
		// names; it begins with FROM and ends with a space, so the filter and the closing
		// parenthesis can follow it.
		HYPERVISOR_SERVER_PROBE_INFO_CTE = HYPERVISOR_SERVER_PROBE_INFO_CTE
				+ getHypervisorServerProbeInfoJoinPredicate();
		// true adds one '?' compared with ATT.RESOURCE_ID; without it every resource that has a
		// matching probe schedule appears.
		if (specificHypervisorServerContext) {
			HYPERVISOR_SERVER_PROBE_INFO_CTE = HYPERVISOR_SERVER_PROBE_INFO_CTE + " WHERE ATT.RESOURCE_ID = ?";
		}
		// The closing parenthesis and alias PROBE_INFO; callers join on PROBE_INFO.DEVICE_ID.
		HYPERVISOR_SERVER_PROBE_INFO_CTE = HYPERVISOR_SERVER_PROBE_INFO_CTE + ") AS PROBE_INFO  ";
		return HYPERVISOR_SERVER_PROBE_INFO_CTE;
	}

	/**
	 * FROM clause joining each device's most recently modified probe schedule with its latest run and job.
	 */
	public static String getHypervisorServerProbeInfoJoinPredicate() {
		// UNIQUE_SCH numbers the job-type '3' schedules linked to each resource through
		// ATTRIBUTE_TYPE 16, newest LAST_MODIFIED first, and only number 1 is joined, so a
		// resource with several such schedules yields one. RS is that schedule's run whose
		// RUN_NUMBER equals HIGH_RUN_NUMBER, left-joined so a schedule that never ran still
		// returns. RJ takes, per schedule and run, the latest START_TIME and the highest
		// JOB_RUN_NUMBER at it: jobs 1 and 2 started at t1 and job 3 at a later t2 give 3.
		return "FROM T_RES_ATTRIBUTE ATT " +
				"INNER JOIN (SELECT ROW_NUMBER() OVER (PARTITION BY RESOURCE_ID ORDER BY LAST_MODIFIED DESC) AS RowNumber, RESOURCE_ID AS DEVICE_ID, SCHEDULE_ID " +
				"FROM T_SCHEDULE INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16 AND JOB_TYPE = '3' ) AS UNIQUE_SCH " +
				"ON (UNIQUE_SCH.SCHEDULE_ID = ATT.ATTRIBUTE_ID AND UNIQUE_SCH.RowNumber = 1) " +
				"INNER JOIN T_SCHEDULE SCH ON (SCH.SCHEDULE_ID = UNIQUE_SCH.SCHEDULE_ID) " +
				"LEFT JOIN T_RUNS RS ON RS.SCHEDULE_ID = ATT.ATTRIBUTE_ID AND RS.RUN_NUMBER = SCH.HIGH_RUN_NUMBER " +
				"LEFT JOIN (SELECT MAX(TIME_STAMP) AS TIME_STAMP, RESOURCE_ID AS DEVICE_ID FROM T_RUNS " +
				"INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16 GROUP BY RESOURCE_ID) AS LAST_PROBE " +
				"ON LAST_PROBE.TIME_STAMP = RS.TIME_STAMP AND LAST_PROBE.DEVICE_ID = ATT.RESOURCE_ID " +
				"LEFT OUTER JOIN ( \tSELECT \tMAX(JOB_RUN_NUMBER) AS JOB_RUN_NUMBER, SCHEDULE_ID, SID_RUN_NUMBER, START_TIME " +
				"\tFROM T_RUN_JOBS \tWHERE (SCHEDULE_ID, SID_RUN_NUMBER, START_TIME) IN \t\t( " +
				"\t\t\tSELECT \t\t\tSCHEDULE_ID, SID_RUN_NUMBER, MAX(START_TIME) AS START_TIME " +
				"\t\t\tFROM T_RUN_JOBS \t\t\tGROUP BY SCHEDULE_ID, SID_RUN_NUMBER \t\t) " +
				"\tGROUP BY SCHEDULE_ID, SID_RUN_NUMBER, START_TIME ) RJ ON RJ.SID_RUN_NUMBER = RS.RUN_NUMBER AND RJ.SCHEDULE_ID = RS.SCHEDULE_ID ";
	}

	/**
	 * Builds a MERGE that copies the probe schedule state of one device (parameter) into the given table.
	 */
	public static String updateHypervisorServerProbeSchedulerInfo(String tableName) {
		// Returns a whole MERGE into the named table, with one '?' for the device id; tableName
		// goes into the text as given. The source uses the PROBE_INFO joins, so a device without a
		// job-type '3' schedule gives an empty source and its target row stays unchanged.
		// Otherwise PROBE_STATUS becomes 'z' for a disabled schedule (ENABLED '0'), else the last
		// run's STATUS, else 'x'; PROBE_DEFINED becomes 1 and all thirteen listed columns are
		// overwritten, only on the row whose ID equals the device id.
		return "MERGE INTO " + tableName
				+ " T USING (SELECT ATT.RESOURCE_ID AS DEVICE_ID, "
				+ "CASE WHEN ATT.RESOURCE_ID IS NOT NULL AND SCH.ENABLED = '0' THEN 'z' ELSE  CASE WHEN RS.STATUS IS NOT NULL THEN RS.STATUS ELSE  \t'x' END  END AS PROBE_STATUS, "
				+ "CASE WHEN ATT.RESOURCE_ID IS NOT NULL THEN 1 ELSE 0 END AS PROBE_DEFINED, "
				+ "CASE WHEN SCH.ENABLED IS NOT NULL THEN SCH.ENABLED ELSE '0' END AS PROBE_ENABLED, "
				+ "SCH.INTERVAL_TYPE AS PROBE_INTERVAL_TYPE, SCH.REPEAT_TYPE AS PROBE_REPEAT_TYPE, SCH.INTERVAL_NUMBER AS PROBE_INTERVAL_NUMBER, "
				+ "SCH.START_YEAR AS PROBE_START_YEAR, SCH.START_MONTH AS PROBE_START_MONTH, SCH.START_DAY AS PROBE_START_DAY, "
				+ "SCH.START_HOUR AS PROBE_START_HOUR, SCH.START_MINUTE AS PROBE_START_MINUTE, SCH.SCHEDULE_ID AS PROBE_SCHEDULE_ID, "
				+ "SCH.AUTOMATIC AS PROBE_AUTOMATIC "
				+ getHypervisorServerProbeInfoJoinPredicate()
				+ " WHERE ATT.RESOURCE_ID = ?) AS PRB ON PRB.DEVICE_ID = T.ID "
				+ "WHEN MATCHED THEN UPDATE SET (PROBE_STATUS, PROBE_DEFINED, PROBE_ENABLED, PROBE_INTERVAL_TYPE, PROBE_REPEAT_TYPE, "
				+ "PROBE_INTERVAL_NUMBER, PROBE_START_YEAR, PROBE_START_MONTH, PROBE_START_DAY, PROBE_START_HOUR, PROBE_START_MINUTE, "
				+ "PROBE_SCHEDULE_ID, PROBE_AUTOMATIC) = (PRB.PROBE_STATUS, PRB.PROBE_DEFINED, PRB.PROBE_ENABLED, PRB.PROBE_INTERVAL_TYPE, "
				+ "PRB.PROBE_REPEAT_TYPE, PRB.PROBE_INTERVAL_NUMBER, PRB.PROBE_START_YEAR, PRB.PROBE_START_MONTH, PRB.PROBE_START_DAY, "
				+ "PRB.PROBE_START_HOUR, PRB.PROBE_START_MINUTE, PRB.PROBE_SCHEDULE_ID, PRB.PROBE_AUTOMATIC)";
	}

	/**
	 * Builds the subquery summing direct attached disk capacity per hypervisor; when a specific
	 * hypervisor is wanted, a COMPUTER_ID parameter filter is added.
	 */
	private static String getHypervisorDirectAttachedSpaceTempCte(boolean specificHypervisorContext) {
		// The inner query lists, per computer, each disk that a VM disk record of type 3 or 4
		// points to, that the computer shares with RESOURCE_TYPE 10 or 11, whose statistic-type
		// '3' history capacity is not negative, and whose physical volume has DEVICE_TYPE 0.
		// Grouping by disk, capacity and computer folds the repeats caused by several VM disk or
		// share rows for one disk, so each capacity counts once per computer.
		String HYPERVISOR_DIRECT_ATTACHED_SPACE_TEMP_CTE = " (SELECT COMPUTER_ID, SUM(CAPACITY) AS DIRECT_ATTACHED_SPACE FROM (select c.computer_id AS COMPUTER_ID, d.disk_id, d.capacity as capacity " +
				"\tfrom t_res_share s, t_stat_computer c, t_res_physical_volume dev, t_stat_disk_hist d, t_res_vmware_vmdisk vm     " +
				"\twhere vm.physical_volume_id = d.disk_id        and (vm.type = 3 or vm.type = 4)         " +
				"and (s.resource_type =  10         or s.resource_type =  11)         and year(s.removed_time) <= 1970        " +
				"and s.computer_id = c.computer_id and s.resource_id = d.disk_id        and d.disk_id = dev.physical_volume_id        " +
				"and d.statistic_type = '3'        and d.capacity >= 0        and dev.device_type = 0 " +
				"\tgroup by d.disk_id, d.capacity, c.computer_id) ";
		// true adds one '?' after the inner table, limiting the sum to one computer id.
		if (specificHypervisorContext) {
			HYPERVISOR_DIRECT_ATTACHED_SPACE_TEMP_CTE = HYPERVISOR_DIRECT_ATTACHED_SPACE_TEMP_CTE
					+ "where COMPUTER_ID = ? ";
		}
		// Sums those capacities per computer into DIRECT_ATTACHED_SPACE, so disks of 20 and 30
		// give 50, and names the table DIRECT_ATTACHED_SPACE_TEMP for the caller's ON clause.
		HYPERVISOR_DIRECT_ATTACHED_SPACE_TEMP_CTE = HYPERVISOR_DIRECT_ATTACHED_SPACE_TEMP_CTE
				+ " GROUP BY COMPUTER_ID) AS DIRECT_ATTACHED_SPACE_TEMP ";
		return HYPERVISOR_DIRECT_ATTACHED_SPACE_TEMP_CTE;
	}

	/**
	 * Builds the hypervisor detail query by splicing four derived tables, all built with the same
	 * flag, between fixed text. With the flag set the result has five '?' markers, all for the
	 * same hypervisor computer id, in this order: disk totals, file system totals, direct attached
	 * space, probe info, and the final H.COMPUTER_ID filter. Without it there are none, and every
	 * host with OS_TYPE 28 that has a T_RES_HYPERVISOR row is listed, since every other table is
	 * outer-joined.
	 */
	public static String getHypervisorDetails( boolean specificHypervisorContext){
		// UI_STATUS folds ACK_STATUS into PROPAGATED_STATUS: 0 stays 0; 1, 2 and 3 become 4, 5 and
		// 6 when ACK_STATUS > 0; 14, 16, 18, 20 and 22 pass through; anything else, NULL included,
		// is -1, so 2 with ACK 1 gives 5. USED_SPACE_PERCENT is (CAPACITY - FREE) / CAPACITY *
		// 100, so 200 and 50 give 75. PROBE_STATUS is 'z' for a defined but disabled probe, else
		// the run status, else '1' when LAST_PROBE_TIME is set. VOLUME_ALLOCATED_SPACE maps a
		// volume to PRIMARY_VOLUME_ID unless IS_PRIMARY is -1, and defaults to 0.
		String SELECT_HYPERVISOR_DETAILS = " SELECT DISTINCT" +
                " H.COMPUTER_ID AS ID, S.MANUFACTURER, S.MODEL, S.SERIAL_NUMBER, H.OS_TYPE, " +
                "	CASE WHEN H.CPU_ARCHITECTURE = 0 THEN 'GEN0183T' WHEN H.CPU_ARCHITECTURE = 1 THEN 'GEN0224T'  " +
                "		WHEN H.CPU_ARCHITECTURE = 2 THEN 'GEN0225T' " +
                "		WHEN H.CPU_ARCHITECTURE = 3 THEN 'GEN0226T' WHEN H.CPU_ARCHITECTURE = 4 THEN 'GEN0227T' " +
                "		WHEN H.CPU_ARCHITECTURE = 5 THEN 'GEN0228T' WHEN H.CPU_ARCHITECTURE = 6 THEN 'GEN0229T'  " +
                "		WHEN H.CPU_ARCHITECTURE = 7 THEN 'GEN0230T' WHEN H.CPU_ARCHITECTURE = 8 THEN 'GEN0231T'  " +
                "		WHEN H.CPU_ARCHITECTURE = 9 THEN 'GEN0185T' ELSE CAST(NULL as VARCHAR(256)) END AS CPU_ARCHITECTURE_DISPLAY_NAME, " +
                "	COALESCE(S.OS_VERSION, H.OS_VERSION) AS OS_VERSION, S.PROCESSOR_TYPE, COALESCE(S.PROCESSOR_SPEED, -1) AS PROCESSOR_SPEED, " +
                "	COALESCE(S.PROCESSOR_COUNT, -1) AS PROCESSOR_COUNT, " +
                "	S.RAM, S.SWAP_SPACE, " +
                "	CASE WHEN S.DISK_CAPACITY < 0 THEN -1 ELSE S.DISK_CAPACITY END AS DISK_CAPACITY, " +
                "        CASE WHEN S.DISK_FREE_SPACE < 0 THEN -1 ELSE S.DISK_FREE_SPACE END AS DISK_FREE_SPACE, " +
                "        CASE WHEN S.FS_FREE_SPACE < 0 THEN -1 ELSE S.FS_FREE_SPACE END AS FS_FREE_SPACE, " +
                "        DIRECT_ATTACHED_SPACE_TEMP.DIRECT_ATTACHED_SPACE AS DIRECT_ATTACHED_SPACE, " +
                "         S.LAST_BOOT_TIME, H.LAST_PROBE_TIME, S.CLUSTER_ID, S.IS_VM, " +
                "        H.HOST_URL, H.OS_TYPE HOST_OS_TYPE, H.HOST_NAME, H.NETWORK_NAME, H.DOMAIN_NAME HOST_DOMAIN_NAME, " +
                "H.IP_ADDRESS, " +
                "	H.TIME_ZONE, R.DOMAIN_NAME DOMAIN_NAME, S.CLUSTER_ID COMPUTER_CLUSTER_ID, R.CLUSTER_NAME COMPUTER_CLUSTER_NAME, " +
                " 	H.USER_ATTRIB1, H.USER_ATTRIB2, H.USER_ATTRIB3, H.USER_PROVIDED_LOCATION, "+
                "     (SELECT COUNT(VMD.VMWARE_DATA_SOURCE_ID) " +
                "FROM T_RES_VMWARE_DATA_SOURCE VMD JOIN T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE HYP2DS " +
                "         ON HYP2DS.VMWARE_DATA_SOURCE_ID = VMD.VMWARE_DATA_SOURCE_ID " +
                "         WHERE HYP.HYPERVISOR_ID = HYP2DS.HYPERVISOR_ID " +
                "AND HYP.VMWARE_DATA_SOURCE_ID = VMD.VMWARE_DATA_SOURCE_ID) AS DATA_SOURCES_COUNT, " +
                "	COALESCE(PROPAGATED_STATUS, CAST(-1 AS SMALLINT)) AS PROPAGATED_STATUS, " +
                "	COALESCE(CONSOLIDATED_STATUS, CAST(-1 AS SMALLINT)) AS CONSOLIDATED_STATUS, " +
                "	ACK_STATUS, " +
                "	CAST(CASE " +
                "		WHEN PROPAGATED_STATUS = 0 THEN 0 " +
                "		WHEN PROPAGATED_STATUS = 1 THEN CASE WHEN ACK_STATUS > 0 THEN 4 ELSE 1 END " +
                "		WHEN PROPAGATED_STATUS = 2 THEN CASE WHEN ACK_STATUS > 0 THEN 5 ELSE 2 END " +
                "		WHEN PROPAGATED_STATUS = 3 THEN CASE WHEN ACK_STATUS > 0 THEN 6 ELSE 3 END " +
                "		WHEN PROPAGATED_STATUS = 14 THEN 14 " +
                " 		WHEN PROPAGATED_STATUS = 16 THEN 16 " +
                "		WHEN PROPAGATED_STATUS = 18 THEN 18 " +
                " 		WHEN PROPAGATED_STATUS = 20 THEN 20 " +
                "   		WHEN PROPAGATED_STATUS = 22 THEN 22   " +
                "		ELSE -1 END AS SMALLINT) AS UI_STATUS, " + 
                "	COALESCE(FS_CAP.CAPACITY, -1) AS CAPACITY, COALESCE(FS_CAP.FREE_CAPACITY, -1) AS FREE_SPACE, " +
                "	CASE WHEN FS_CAP.FREE_CAPACITY IS NULL OR DOUBLE(FS_CAP.FREE_CAPACITY) < 0  " +
                "		OR FS_CAP.CAPACITY IS NULL OR DOUBLE(FS_CAP.CAPACITY) <= 0  " +
                "	     THEN NULL  " +
                "	     ELSE (Double(FS_CAP.CAPACITY - FS_CAP.FREE_CAPACITY) / Double(FS_CAP.CAPACITY)) * 100 END AS USED_SPACE_PERCENT, " +
                "	FS_CAP.LAST_SCAN_TIME AS LAST_SCAN_TIME, " +
                "	COALESCE(DISK_TEMP.TOTAL_DISK_SPACE, 0) AS DISK_STORAGE_FROM_SUBSYSTEMS, " +
                "	COALESCE(FILESYSTEM_TEMP.TOTAL_FILESYSTEM_SPACE, 0) AS FILESYSTEM_SPACE_FROM_SUBSYSTEMS, " +
                "	PROBE_INFO.DEVICE_ID, " + 
                " 	CASE WHEN PROBE_INFO.DEVICE_ID IS NOT NULL AND PROBE_INFO.PROBE_ENABLED = '0' THEN 'z' " +
                "	ELSE  " + 
                "		CASE WHEN PROBE_INFO.PROBE_STATUS IS NOT NULL THEN PROBE_INFO.PROBE_STATUS " +
                "		ELSE  " + 
                "			CASE WHEN H.LAST_PROBE_TIME IS NOT NULL THEN '1' ELSE NULL END " + 
                "		END " + 
                "	END AS PROBE_STATUS, " + 
                "   PROBE_INFO.PROBE_FINISH_TIME AS PROBE_FINISH_TIME, " + 
                "	JOBS2.MAX_FINISH_TIME AS PROBE_MAX_FINISH_TIME, " + 
                " 	CASE WHEN PROBE_INFO.DEVICE_ID IS NOT NULL THEN 1 ELSE 0 END AS PROBE_DEFINED, " +
                "	CASE WHEN PROBE_INFO.PROBE_ENABLED IS NOT NULL THEN PROBE_INFO.PROBE_ENABLED ELSE '0' END AS PROBE_ENABLED, " +
                "        PROBE_INFO.PROBE_JOB_TYPE, PROBE_INFO.PROBE_SCHEDULE_TYPE," +
                "PROBE_INFO.PROBE_INTERVAL_TYPE, PROBE_INFO.PROBE_REPEAT_TYPE, PROBE_INFO.PROBE_INTERVAL_NUMBER, " +
                "        PROBE_INFO.PROBE_START_YEAR, PROBE_INFO.PROBE_START_MONTH, PROBE_INFO.PROBE_START_DAY," +
                " PROBE_INFO.PROBE_START_HOUR, PROBE_INFO.PROBE_START_MINUTE, " +
                "	PROBE_INFO.PROBE_SCHEDULE_ID, PROBE_INFO.PROBE_JOB_RUN_NUMBER, PROBE_INFO.PROBE_AUTOMATIC, " +
                "	COALESCE(VMDS.VMWARE_DATA_SOURCE_ID, -1) AS VCENTER_ID, COALESCE(NULLIF(VMDS.LABEL, ''), VMDS.HOST) AS VCENTER_NAME, " +
                "	COALESCE((select sum(SV.ALLOCATED_SPACE) from T_STORAGE_VOLUME SV JOIN T_RES_VIEW_SSLUNCMP SSL ON (SSL.SVID = CASE WHEN SV.IS_PRIMARY <> -1 THEN SV.PRIMARY_VOLUME_ID ELSE SV.ID END) " +
                "WHERE SSL.COMPUTER_ID = H.COMPUTER_ID), 0) as VOLUME_ALLOCATED_SPACE, H.UPDATE_TIMESTAMP " +
                " FROM " +
                " T_RES_HOST H " +
                "  JOIN T_RES_HYPERVISOR HYP ON HYP.HYPERVISOR_ID = H.COMPUTER_ID " +
                "  LEFT JOIN T_STAT_COMPUTER S ON S.COMPUTER_ID = H.COMPUTER_ID " +
                "  LEFT JOIN T_RES_CLUSTER R ON R.CLUSTER_ID = S.CLUSTER_ID  " +
                "  LEFT JOIN (SELECT SUM(CAPACITY) AS CAPACITY, SUM(FREE_SPACE) AS FREE_CAPACITY, MAX(LAST_SCAN_TIME) AS LAST_SCAN_TIME, SH.COMPUTER_ID " +
                "		FROM T_RES_FILESYSTEM F, T_RES_SHARE SH WHERE F.FILESYSTEM_ID = SH.RESOURCE_ID " +
                " 		AND SH.RESOURCE_TYPE = 3 AND YEAR(SH.REMOVED_TIME) <= 1970 AND F.FILESYSTEM_TYPE NOT IN (10, 16) " +
                "		GROUP BY SH.COMPUTER_ID) FS_CAP ON FS_CAP.COMPUTER_ID = H.COMPUTER_ID " +
                " LEFT JOIN " + getHypervisorServerDiskTempCte( specificHypervisorContext) +
                " ON DISK_TEMP.COMPUTER_ID = H.COMPUTER_ID " +
                " LEFT JOIN " + getHypervisorServerFilesystemTempCte( specificHypervisorContext) +
                " ON FILESYSTEM_TEMP.COMPUTER_ID = H.COMPUTER_ID " +
                " LEFT JOIN " + getHypervisorDirectAttachedSpaceTempCte( specificHypervisorContext) +
                " ON DIRECT_ATTACHED_SPACE_TEMP.COMPUTER_ID = H.COMPUTER_ID " +
                " LEFT JOIN " + getHypervisorServerProbeInfoCte( specificHypervisorContext) +
                " ON PROBE_INFO.DEVICE_ID = H.COMPUTER_ID " +
                " LEFT JOIN (SELECT MAX(TIME_STAMP) AS TIME_STAMP, RESOURCE_ID FROM T_RUNS " +
                " 	INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16 " +
                "	GROUP BY RESOURCE_ID) JOBS ON JOBS.TIME_STAMP = PROBE_INFO.PROBE_TIME_STAMP AND JOBS.RESOURCE_ID = PROBE_INFO.DEVICE_ID " +
                " LEFT JOIN (SELECT RESOURCE_ID, MAX(FINISH_TIME) AS MAX_FINISH_TIME FROM T_RUNS " +
                " 	INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16 " +
                " 	AND STATUS IN ('1','3') GROUP BY RESOURCE_ID) JOBS2 ON JOBS2.RESOURCE_ID = PROBE_INFO.DEVICE_ID " +
                " LEFT JOIN T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE H2DS ON HYP.HYPERVISOR_ID = H2DS.HYPERVISOR_ID " +
                "AND HYP.VMWARE_DATA_SOURCE_ID = H2DS.VMWARE_DATA_SOURCE_ID " +
                "  LEFT JOIN T_RES_VMWARE_DATA_SOURCE VMDS ON H2DS.VMWARE_DATA_SOURCE_ID = VMDS.VMWARE_DATA_SOURCE_ID AND VMDS.TYPE = 0 " +
                "  WHERE H.OS_TYPE = 28	 ";
        // The host filter is joined with AND to WHERE H.OS_TYPE = 28, so it must stay last; it is
        // the fifth '?'.
        if( specificHypervisorContext) {
        	SELECT_HYPERVISOR_DETAILS = SELECT_HYPERVISOR_DETAILS + " and H.COMPUTER_ID = ? ";
        }
        return SELECT_HYPERVISOR_DETAILS;
	}



	/**
	 * Builds one row per datastore file system of a hypervisor, with one '?' for the hypervisor
	 * computer id when the flag is set. Datastores come from T_RES_VMWARE_VOLUME joined to
	 * detectable logical disks and file systems. The disk summary TEMP, the cluster, the NAS
	 * hosting side and the VMDK summary are outer joins, so a missing piece leaves NULL or default
	 * values instead of dropping the row; the inner join to T_STAT_COMPUTER does drop hosts
	 * without a statistics row.
	 */
	public static String getHypervisorDataStore( boolean specificHypervisorContext) {
		// TEMP counts distinct devices behind each datastore per hypervisor, and fills DISK_ID and
		// DISK_NAME only when exactly one is found, so a datastore on two disks gets NUM_OF_DISKS
		// 2, DISK_ID -1 and DISK_NAME NULL. For NFS volumes the hosting filer is found by matching
		// NAS_REMOTE_HOST against a host's IP, name, URL or network name, or against one entry of
		// a redundancy node's ', '-separated IP_ADDRESS list, first, middle or last, as 'b' in 'a,
		// b, c'. VMDK_PATH is filled only when one VMDK file lies on the datastore.
		String HYPERVISOR_DATA_STORE = "SELECT DISTINCT " +
                "L.LOGICAL_DISK_ID AS LOGICAL_VOLUME_ID, L.CAPACITY AS CAPACITY, V.FREE_SPACE "+
                " AS DATASTORE_FREE_SPACE," +
                " CASE WHEN V.DATASTORE_CLUSTER_NAME IS NULL THEN '' ELSE  V.DATASTORE_CLUSTER_NAME END AS DATASTORE_CLUSTER_NAME, " +
                " F.MOUNT_POINT AS FILESYSTEM_NAME, " +
                " V.NAME AS LOGICAL_VOLUME_NAME, F.FILESYSTEM_ID AS FILESYSTEM_ID, " +
                " F.FILESYSTEM_TYPE AS FILESYSTEM_TYPE, " +
                " F.CAPACITY AS FILESYSTEM_SPACE, " +
                " F.USED_SPACE AS USED_SPACE, " +
                " F.FREE_SPACE AS FREE_SPACE, " +
                "CASE WHEN F.USED_SPACE IS NULL OR DOUBLE(F.USED_SPACE) < 0 OR F.CAPACITY IS NULL OR " +
                "DOUBLE(F.CAPACITY) <= 0 THEN NULL ELSE DOUBLE(F.USED_SPACE) / DOUBLE(F.CAPACITY) * 100 END AS " +
                "USED_FILESYSTEM_SPACE_PERCENT, " +
                "F.USED_INODES AS USED_INODES, F.FREE_INODES AS FREE_INODES, " +
                "L.LOGICAL_DISK_TYPE AS LOGICAL_VOLUME_TYPE, " +
                "L.IS_SWAP AS IS_SWAP, " +
                "TEMP.NUMDISKS AS NUM_OF_DISKS, " +
                "TEMP.DISK_ID AS DISK_ID, " +
                "TEMP.DISK_NAME AS DISK_NAME, " +
                "COALESCE(SS.SUBSYSTEM_ID, HF.COMPUTER_ID) AS HOSTING_FILER_ID, " +
                "COALESCE(NULLIF(SS.USER_PROVIDED_NAME, ''), " +
                " NULLIF(SS.DISPLAY_NAME, ''), " +
                "NULLIF(SS.NAME, ''), " +
                "NULLIF(HF.HOST_NAME, ''), " +
                "V.NAS_REMOTE_HOST) AS HOSTING_FILER_NAME, " +
                "COALESCE(SS.OS_TYPE, HF.OS_TYPE)AS HOSTING_FILER_OS_TYPE, HFSC.IS_VM AS IS_HOSTING_SERVER_VM,  " +
                "CASE WHEN DP.DEVICE_PERSONALITY_ID IS NOT NULL THEN 1 ELSE 0 END AS IS_STORAGE_HOSTING_FILER, " +
                "CASE WHEN HFSC.COMPUTER_ID IS NOT NULL THEN 1 ELSE 0 END AS IS_HOSTING_SERVER, " +
                " HOST.COMPUTER_ID AS HOST_ID, " +
                " HOST.HOST_NAME AS HOST_NAME, " +
                " HOST.OS_TYPE AS HOST_OS_TYPE, " +
                " C.CLUSTER_ID AS CLUSTER_ID, " +
                " C.CLUSTER_NAME AS CLUSTER_NAME, " +
                " CASE WHEN VMDK.COUNT IS NULL THEN 0 ELSE VMDK.COUNT END AS VMDK_COUNT, " +
                "CASE WHEN VMDK.PATH IS NULL THEN '' ELSE VMDK.PATH END AS VMDK_PATH, F.UPDATE_TIMESTAMP " +
                "FROM " +
                " T_RES_HOST HOST " +
                "JOIN T_RES_VMWARE_VOLUME V ON (HOST.COMPUTER_ID = V.HYPERVISOR_ID ) " +
                "JOIN T_RES_LOGICAL_DISK L ON V.LOGICAL_DISK_ID = L.LOGICAL_DISK_ID AND L.DETECTABLE = 1 " +
                "JOIN T_RES_FILESYSTEM F ON F.LOGICAL_DISK_ID = L.LOGICAL_DISK_ID AND F.DETECTABLE = 1 " +
                "LEFT OUTER JOIN ( " +
                "SELECT S.RESOURCE_ID AS LOGICAL_DISK_ID, T_RES_HYPERVISOR.HYPERVISOR_ID COMPUTER_ID, COUNT(DISTINCT " +
                "DEVACCESS.DEVICE_ID) AS NUMDISKS, " +
                "CASE WHEN COUNT(DISTINCT DEVACCESS.DEVICE_ID) = 1 THEN MIN(DEVACCESS.DEVICE_ID) ELSE -1 END AS DISK_ID," +
                " CASE WHEN COUNT(DISTINCT DEVACCESS.DEVICE_ID) = 1 THEN MIN(COALESCE(M.NAME, DEVACCESS.PATH)) " +
                "ELSE NULL END AS DISK_NAME " +
                "FROM T_RES_HYPERVISOR " +
                "JOIN T_RES_SHARE S ON S.COMPUTER_ID = T_RES_HYPERVISOR.HYPERVISOR_ID AND Year(S.REMOVED_TIME) <= 1970 " +
                "AND S.RESOURCE_TYPE IN (11) " +
                "JOIN T_RES_CONTROLLER CONTROLLER ON CONTROLLER.COMPUTER_ID = T_RES_HYPERVISOR.HYPERVISOR_ID " +
                "JOIN T_RES_DEV_ACCESS DEVACCESS ON DEVACCESS.CONTROLLER_ID = CONTROLLER.CONTROLLER_ID AND " +
                "(DEVACCESS.DETECTABLE = 1 OR DEVACCESS.DETECTABLE IS NULL) " +
                "JOIN T_RES_PHYSICAL_VOLUME PV ON PV.PHYSICAL_VOLUME_ID = DEVACCESS.DEVICE_ID " +
                "AND (PV.DETECTABLE = 1 OR PV.DETECTABLE IS NULL) " +
                "INNER JOIN T_RES_CHUNK C ON C.LOGICAL_DISK_ID = S.RESOURCE_ID AND C.DISK_ID = PV.PHYSICAL_VOLUME_ID " +
                "LEFT OUTER JOIN (" +
                "SELECT MULTIPATH.NAME, MULTIPATH.MULTIPATH_DEVICE_ID DEVICE_ID, HOSTAPP.COMPUTER_ID " +
                "FROM T_RES_MULTIPATH_DEVICE MULTIPATH, T_RES_HOST_APPLICATIONS HOSTAPP " +
                "WHERE MULTIPATH.HOST_APPLICATION_ID = HOSTAPP.HOST_APPLICATION_ID " +
                ") M " +
                " ON M.DEVICE_ID = PV.PHYSICAL_VOLUME_ID AND M.COMPUTER_ID = T_RES_HYPERVISOR.HYPERVISOR_ID " +
                "GROUP BY S.RESOURCE_ID, T_RES_HYPERVISOR.HYPERVISOR_ID " +
                ") TEMP " +
                "ON TEMP.LOGICAL_DISK_ID = L.LOGICAL_DISK_ID AND TEMP.COMPUTER_ID = HOST.COMPUTER_ID " +
                "INNER JOIN T_STAT_COMPUTER SC ON SC.COMPUTER_ID = HOST.COMPUTER_ID " +
                "LEFT OUTER JOIN T_RES_CLUSTER C ON C.CLUSTER_ID = SC.CLUSTER_ID " +
                "LEFT OUTER JOIN T_RES_HOST HF ON (" +
                "HF.IP_ADDRESS = V.NAS_REMOTE_HOST OR HF.HOST_NAME = V.NAS_REMOTE_HOST OR HF.HOST_URL = " +
                "V.NAS_REMOTE_HOST OR HF.NETWORK_NAME = V.NAS_REMOTE_HOST" +
                ") AND V.TYPE = 'NFS' " +
                "LEFT OUTER JOIN T_RES_REDUNDANCY R ON (" +
                "V.NAS_REMOTE_HOST = R.IP_ADDRESS OR R.IP_ADDRESS LIKE CONCAT(V.NAS_REMOTE_HOST, ',%') OR R.IP_ADDRESS LIKE CONCAT('%, ', V.NAS_REMOTE_HOST) OR R.IP_ADDRESS LIKE " +
                "CONCAT('%, ', CONCAT(V.NAS_REMOTE_HOST, ',%'))" +
                ") AND V.TYPE = 'NFS' " +
                " LEFT OUTER JOIN T_STAT_COMPUTER HFSC ON HFSC.COMPUTER_ID = HF.COMPUTER_ID " +
                "LEFT OUTER JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = HF.COMPUTER_ID OR DP.COMPUTER_ID = " +
                "R.COMPUTER_ID) " +
                "LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SS ON SS.SUBSYSTEM_ID = DP.SUBSYSTEM_ID " +
                "LEFT OUTER JOIN (" +
                "SELECT DATA_STORE_ID, HYPERVISOR_ID, COUNT(DISTINCT VMWARE_FILE_ID) AS COUNT, " +
                "CASE WHEN COUNT(DISTINCT VMWARE_FILE_ID) = 1 THEN MIN(VIRTUAL_DISK_FILE_PATH) ELSE NULL " +
                "END AS PATH FROM T_VMDK_HOST " +
                "GROUP BY DATA_STORE_ID, HYPERVISOR_ID" +
                ") VMDK " +
                "ON VMDK.DATA_STORE_ID = L.LOGICAL_DISK_ID AND VMDK.HYPERVISOR_ID = HOST.COMPUTER_ID AND F.DETECTABLE = 1 ";
        // The query has no WHERE of its own, so this filter opens one after the VMDK join's ON
        // condition and adds one '?'.
        if( specificHypervisorContext) {
        	HYPERVISOR_DATA_STORE = HYPERVISOR_DATA_STORE + " WHERE HOST.COMPUTER_ID = ? ";
        }
        return HYPERVISOR_DATA_STORE;
	}

    /**
     * Builds the query for the virtual machines of hypervisors. When
     * {@code specificHypervisorContext} is set, the query is narrowed to one
     * hypervisor given as a bind parameter.
     */
    public static String getHypervisorVM(boolean specificHypervisorContext) {

        // The base text ends inside a WHERE on VM.DETECTABLE, so the optional filter is joined
        // with AND. FSDS_COUNT counts distinct detectable logical disks on this hypervisor's
        // volumes that hold one of the VM's disk files or the file whose PATH equals VM.CONFIG.
        // The unnamed capacity column sums, per VM disk, the physical volume's CAPACITY when
        // PHYSICAL_VOLUME_ID is not -1, else the file size over 512 when VMWARE_FILE_ID is not -1,
        // else 0, so a 1048576-byte file adds 2048. IP_ADDRESS_COUNT counts every address, so six
        // addresses give 6 while IP_ADDRESSES lists four.
        final String HYPERVISOR_VIRTUAL_MACHINE = "SELECT DISTINCT"
                + " VM.VM_ID AS ID," + " HYPERVISOR.HYPERVISOR_ID AS HYPERVISOR_ID,"
                + " HYPERVISOR.NAME AS HYPERVISOR_NAME, "
                + " VHOST.COMPUTER_ID AS HOST_ID,"
                + " VHOST.OS_TYPE,"
                + " COALESCE(VHOST.HOST_NAME, VM.VM_NAME) AS NAME,"
                + " COALESCE(VM.CONSOLIDATED_STATUS, -1) AS STATUS,"
                + " VM.ACK_STATUS,"
                + " COALESCE(CAST(A.STATE AS SMALLINT), CAST(-1 AS SMALLINT)) AS AGENT_STATE,"
                + " (SELECT COUNT(DISTINCT L.LOGICAL_DISK_ID) "
                + " FROM T_RES_LOGICAL_DISK L "
                + " JOIN T_RES_FILESYSTEM FS ON (L.LOGICAL_DISK_ID = FS.LOGICAL_DISK_ID) "
                + " JOIN T_RES_VMWARE_VOLUME VOL on VOL.logical_disk_id = FS.logical_disk_id and vol.hypervisor_id = hypervisor.hypervisor_id"
                + " JOIN T_RES_VMWARE_FILE FILE ON (FS.FILESYSTEM_ID = FILE.FILESYSTEM_ID) "
                + " LEFT OUTER JOIN T_RES_VMWARE_VMDISK VDISK ON (FILE.VMWARE_FILE_ID = VDISK.VMWARE_FILE_ID)"
                + " WHERE (VM.VM_ID = VDISK.VM_ID OR (FILE.PATH = VM.CONFIG AND FILE.HYPERVISOR_ID = VM.HYPERVISOR_ID)) AND L.DETECTABLE = 1 AND FS.DETECTABLE = 1) AS FSDS_COUNT,"
                + " (SELECT DISTINCT VOL.NAME FROM T_RES_LOGICAL_DISK L "
                + " JOIN T_RES_FILESYSTEM FS ON (L.LOGICAL_DISK_ID = FS.LOGICAL_DISK_ID) "
                + " JOIN T_RES_VMWARE_FILE FILE ON (FS.FILESYSTEM_ID = FILE.FILESYSTEM_ID) "
                + " JOIN T_RES_VMWARE_VMDISK VDISK ON (FILE.VMWARE_FILE_ID = VDISK.VMWARE_FILE_ID) "
                + " JOIN T_RES_VMWARE_VOLUME VOL ON (L.LOGICAL_DISK_ID = VOL.LOGICAL_DISK_ID) "
                + " WHERE VM.VM_ID = VDISK.VM_ID FETCH FIRST ROW ONLY ) "
                + " AS DS_NAME,"
                + " VM.CONFIG,"
                + " VM.TARGETED_OS,"
                + " VM.NO_OF_CPUS,"
                + " VM.TOTAL_MEMORY,"
                // capacity from physical volumes, or from the VMware file size in 512-byte blocks
                + " (SELECT COALESCE(SUM(VIRTUAL.CAPACITY),0) AS CAPACITY "
                + " FROM (SELECT VMA.VM_ID as VM_ID, CASE WHEN VD.PHYSICAL_VOLUME_ID <> -1 THEN ("
                + "SELECT PV.CAPACITY FROM T_RES_PHYSICAL_VOLUME PV WHERE VD.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID) "
                + " WHEN VD.VMWARE_FILE_ID <> -1 "
                + " THEN (SELECT COALESCE(VF.AGGREGATE_SIZE, VF.LOGICAL_SIZE)/512 FROM T_RES_VMWARE_FILE VF WHERE VD.VMWARE_FILE_ID = VF.VMWARE_FILE_ID) "
                + " ELSE 0 "
                + " END AS CAPACITY "
                + " FROM T_RES_VMWARE_VM VMA, T_RES_VMWARE_VMDISK VD WHERE VMA.VM_ID = VD.VM_ID ) AS VIRTUAL "
                + " WHERE VIRTUAL.VM_ID = VM.VM_ID "
                + " GROUP BY VM.VM_ID"
                + " ),"
                + " (SELECT COUNT(FILE.VMWARE_FILE_ID) "
                + " FROM T_RES_VMWARE_FILE FILE "
                + " JOIN T_RES_FILESYSTEM FS on FILE.filesystem_id = FS.filesystem_id and ( fs.detectable is null or fs.detectable = 1 ) "
                + "JOIN T_RES_VMWARE_VOLUME VOL on VOL.logical_disk_id = FS.logical_disk_id and vol.hypervisor_id = hypervisor.hypervisor_id "
                + "JOIN T_RES_VMWARE_VMDISK AS VMDISK on (FILE.VMWARE_FILE_ID = VMDISK.VMWARE_FILE_ID) WHERE VMDISK.VM_ID = VM.VM_ID) "
                + " AS VMDK_COUNT,"
                // the VMDK path is only shown when the VM has exactly one VMDK
                + " CASE WHEN "
                + " (SELECT COUNT(FILE.VMWARE_FILE_ID) "
                + " FROM T_RES_VMWARE_FILE FILE "
                + " JOIN T_RES_FILESYSTEM FS on FILE.filesystem_id = FS.filesystem_id and ( fs.detectable is null or fs.detectable = 1 ) "
                + "JOIN T_RES_VMWARE_VOLUME VOL on VOL.logical_disk_id = FS.logical_disk_id and vol.hypervisor_id = hypervisor.hypervisor_id "
                + "JOIN T_RES_VMWARE_VMDISK AS VMDISK on (FILE.VMWARE_FILE_ID = VMDISK.VMWARE_FILE_ID) WHERE VMDISK.VM_ID = VM.VM_ID) "
                + "  = 1" + " THEN "
                + " (SELECT FILE.PATH "
                + " FROM T_RES_VMWARE_FILE FILE "
                + " JOIN T_RES_FILESYSTEM FS on FILE.filesystem_id = FS.filesystem_id and ( fs.detectable is null or fs.detectable = 1 ) "
                + "JOIN T_RES_VMWARE_VOLUME VOL on VOL.logical_disk_id = FS.logical_disk_id and vol.hypervisor_id = hypervisor.hypervisor_id "
                + "JOIN T_RES_VMWARE_VMDISK AS VMDISK on (FILE.VMWARE_FILE_ID = VMDISK.VMWARE_FILE_ID) WHERE VMDISK.VM_ID = VM.VM_ID FETCH FIRST 1 ROWS ONLY "
                + " ) ELSE CAST('' AS VARCHAR(255)) END AS VMDK_PATH,"
                + " VM.UPDATE_TIMESTAMP AS UPDATE_TIMESTAMP,"
                + " IPADDRESSES.IP_ADDRESSES,"
                + " (SELECT COUNT(IP_ADDRESS) FROM T_RES_IP_ADDRESSES WHERE OBJECT_ID = VM.VM_ID) AS IP_ADDRESS_COUNT,"
                + " HYPCLUST.CLUSTER_ID AS CLUSTER_ID,"
                + " HYPCLUST.CLUSTER_NAME AS CLUSTER_NAME"
                + " FROM T_RES_HYPERVISOR HYPERVISOR"
                + " INNER JOIN T_RES_VMWARE_VM VM ON VM.HYPERVISOR_ID = HYPERVISOR.HYPERVISOR_ID"
                + " LEFT OUTER JOIN T_RES_HOST VHOST ON VHOST.COMPUTER_ID = VM.HOST_ID"
                + " LEFT OUTER JOIN T_RES_AGENT A ON VHOST.COMPUTER_ID = A.COMPUTER_ID"
                // at most four IP addresses per VM, shortest first
                + " LEFT OUTER JOIN (SELECT OBJECT_ID AS VM_ID, LISTAGG(IP_ADDRESS, ', ') WITHIN GROUP (ORDER BY LENGTH(IP_ADDRESS)) AS IP_ADDRESSES"
                + " FROM (SELECT OBJECT_ID, IP_ADDRESS, ROW_NUMBER() OVER (PARTITION BY OBJECT_ID ORDER BY LENGTH(IP_ADDRESS)) AS ROWNO"
                + " FROM T_RES_IP_ADDRESSES) WHERE ROWNO <=4 GROUP BY OBJECT_ID) AS IPADDRESSES ON IPADDRESSES.VM_ID = VM.VM_ID"
                + " LEFT OUTER JOIN T_STAT_COMPUTER HYPSTAT ON HYPSTAT.COMPUTER_ID=HYPERVISOR.HYPERVISOR_ID"
                + " LEFT OUTER JOIN T_RES_CLUSTER HYPCLUST ON HYPCLUST.CLUSTER_ID=HYPSTAT.CLUSTER_ID"
                + " WHERE (VM.DETECTABLE = 1 OR VM.DETECTABLE IS NULL) ";


        // Adds one '?' for the hypervisor id, relying on the base text ending inside its WHERE
        // clause.
        if (specificHypervisorContext) {
            return HYPERVISOR_VIRTUAL_MACHINE + " AND VM.HYPERVISOR_ID = ? ";
        }
        return HYPERVISOR_VIRTUAL_MACHINE;

    }

    /**
     * Builds the query for the VMDK disks of hypervisors, joining storage and
     * host side data. When {@code specificHypervisorContext} is set, the query
     * is narrowed to one hypervisor, given twice as a bind parameter.
     */
    public static String getHypervisorVMDK(boolean specificHypervisorContext) {

        // Pairs storage-side rows (S, T_VMDK_STORAGE) with host-side rows (H, distinct rows of
        // T_VMDK_HOST) by file path, virtual disk id and hypervisor in a FULL OUTER JOIN, so a
        // VMDK known to only one side still appears. ID is H.VMWARE_FILE_ID, or -1 for
        // storage-only rows, so several such rows can share -1. DISK_ON_HYPERVISOR drops
        // everything up to the first '_', matching the VMDISK_ID '_' prefix
        // getHypervisorVMDKStorage builds: '42_/dev/sdb' becomes '/dev/sdb'. USED_SPACE_PERCENT
        // compares used blocks with SIZE / 512: 1000 blocks on a 1024000-byte disk give 50.
        final String HYPERVISOR_VMDK = "SELECT DISTINCT CASE WHEN H.VMWARE_FILE_ID IS NOT NULL THEN H.VMWARE_FILE_ID "
                + " ELSE -1 END AS ID,"
                + " COALESCE(S.VIRTUAL_DISK_ID, H.VIRTUAL_DISK_ID) AS VIRTUAL_DISK_ID,"
                + " COALESCE(S.VIRTUAL_DISK_FILE_PATH, H.VIRTUAL_DISK_FILE_PATH) AS VIRTUAL_DISK_FILE_PATH,"
                + " COALESCE(S.VIRTUAL_DISK_LABEL, H.VIRTUAL_DISK_LABEL) AS VIRTUAL_DISK_LABEL,"
                + " COALESCE(S.DATA_STORE_ID, H.DATA_STORE_ID) AS DATA_STORE_ID, COALESCE(S.DATA_STORE_NAME, H.DATA_STORE_NAME) AS DATA_STORE_NAME,"
                + " COALESCE(S.SIZE, H.SIZE, -1) AS SIZE, S.OS_TYPE AS STORAGE_OS_TYPE, H.OS_TYPE AS HOST_OS_TYPE,"
                + " SUBSTR(S.DISK_ON_HYPERVISOR, LOCATE('_', S.DISK_ON_HYPERVISOR) + 1) AS DISK_ON_HYPERVISOR,"
                + " COALESCE(S.DISK_ON_HYPERVISOR_ID, -1) AS DISK_ON_HYPERVISOR_ID, S.STORAGE_VOLUME AS STORAGE_VOLUME, S.STORAGE_POOL AS STORAGE_POOL,"
                + " S.NO_OF_CHILDREN AS NO_OF_CHILDREN, S.STORAGE_SUBSYSTEM AS STORAGE_SUBSYSTEM, S.STORAGE_SUBSYSTEM_ID AS STORAGE_SUBSYSTEM_ID,"
                + " S.STORAGE_POOL_ID AS STORAGE_POOL_ID, S.STORAGE_VOLUME_ID AS STORAGE_VOLUME_ID, COALESCE(S.VIEW_ENCRYPTED_STATE, -1) AS VIEW_ENCRYPTED_STATE,"
                + " CASE WHEN S.IS_COMPRESSED = 1 THEN 'TRUE' ELSE 'FALSE' END AS IS_COMPRESSED, S.THIN_PROVISIONED AS THIN_PROVISIONED,"
                + " S.NAS_SERVER AS NAS_SERVER, S.NAS_SERVER_ID AS NAS_SERVER_ID,"
                + " S.NAS_OS_TYPE AS NAS_OS_TYPE, S.NAS_PATH AS NAS_PATH,"
                + " S.NAS_SHARE_ID AS NAS_SHARE_ID,"
                + " CASE WHEN H.VM_HOST_NAME IS NOT NULL AND H.VM_HOST_NAME <> '' THEN H.VM_HOST_NAME "
                + " ELSE H.VM_NAME "
                + " END AS VM_HOST_NAME,"
                + " CASE WHEN H.VM_HOST_ID IS NOT NULL AND H.VM_HOST_ID <> -1 THEN H.VM_HOST_ID "
                + " ELSE H.VM_ID  END AS VM_HOST_ID,"
                + " COALESCE(H.VM_ID, S.VM_ID) AS VM_ID, CASE WHEN H.VM_COUNT IS NOT NULL THEN H.VM_COUNT "
                + " ELSE -1 END AS VM_COUNT,"
                + " COALESCE(S.HYPERVISOR_ID, H.HYPERVISOR_ID) AS HYPERVISOR_ID, H.HYPERVISOR_NAME AS HYPERVISOR_NAME, H.HYPERVISOR_CLUSTER_ID AS HYPERVISOR_CLUSTER_ID, "
                + "H.HYPERVISOR_CLUSTER_NAME AS HYPERVISOR_CLUSTER_NAME,"
                + " COALESCE(S.LOGICAL_DISK_ID, H.LOGICAL_DISK_ID) AS LOGICAL_DISK_ID,"
                + " COALESCE(S.HOST_ID, H.HOST_ID) AS HOST_ID,"
                + " H.UPDATE_TIMESTAMP AS UPDATE_TIMESTAMP,"
                + " CASE WHEN FILESYSTEM_DATA.NUMBER_OF_FILESYSTEMS > 0 THEN FILESYSTEM_DATA.NUMBER_OF_FILESYSTEMS "
                + " ELSE 0  END AS NUMBER_OF_FILESYSTEMS, FILESYSTEM_DATA.MOUNT_POINT AS MOUNT_POINT, COALESCE(FILESYSTEM_DATA.DISK_ON_VM_ID, -1) DISK_ON_VM_ID,"
                + " FILESYSTEM_DATA.DISK_ON_VM,"
                // used space is stored in 512-byte blocks
                + " CASE WHEN FILESYSTEM_DATA.USED_SPACE IS NOT NULL THEN FILESYSTEM_DATA.USED_SPACE"
                + " * 512  ELSE -1 END AS USED_SPACE,"
                // used space percentage, capped at 100
                + " CASE WHEN FILESYSTEM_DATA.USED_SPACE IS NULL"
                + " OR COALESCE(S.SIZE, H.SIZE) IS NULL"
                + " OR COALESCE(S.SIZE, H.SIZE) = 0 THEN NULL "
                + " ELSE CASE"
                + " WHEN DOUBLE(DOUBLE(FILESYSTEM_DATA.USED_SPACE) / DOUBLE(COALESCE(S.SIZE, H.SIZE) / 512)) * 100 > 100 THEN 100 "
                + " ELSE DOUBLE(DOUBLE(FILESYSTEM_DATA.USED_SPACE) / DOUBLE(COALESCE(S.SIZE, H.SIZE) / 512)) * 100 "
                + " END "
                + " END AS USED_SPACE_PERCENT    "
                + " FROM T_VMDK_STORAGE AS S FULL OUTER JOIN "
                + "( SELECT distinct VM_HOST_NAME, VM_NAME, VM_HOST_ID, VM_ID, VM_COUNT, HYPERVISOR_ID, HYPERVISOR_NAME, "
                + "HYPERVISOR_CLUSTER_ID, HYPERVISOR_CLUSTER_NAME, LOGICAL_DISK_ID, HOST_ID, SIZE, UPDATE_TIMESTAMP, "
                + "VIRTUAL_DISK_FILE_PATH, VMWARE_FILE_ID, VIRTUAL_DISK_ID, VIRTUAL_DISK_LABEL, "
                + "DATA_STORE_NAME, DATA_STORE_ID, OS_TYPE "
                + " FROM T_VMDK_HOST ) AS H"
                + " ON S.VIRTUAL_DISK_FILE_PATH = H.VIRTUAL_DISK_FILE_PATH"
                + " AND S.VIRTUAL_DISK_ID = H.VIRTUAL_DISK_ID "
                + " AND S.HYPERVISOR_ID = H.HYPERVISOR_ID "
                // file system data aggregated per VMDK file
                + " LEFT OUTER JOIN (SELECT VMWARE_FILE_ID, COUNT(MOUNT_POINT) AS NUMBER_OF_FILESYSTEMS,"
                + " MIN(MOUNT_POINT) AS MOUNT_POINT,"
                + " SUM(USED_SPACE) AS USED_SPACE, DISK_ON_VM_ID, DISK_ON_VM "
                + " FROM T_VMDK_HOST AS VMDK_HOST"
                + " WHERE MOUNT_POINT IS NOT NULL"
                + " AND MOUNT_POINT <> ''"
                + " GROUP BY VMWARE_FILE_ID, DISK_ON_VM_ID, DISK_ON_VM"
                + " ) AS FILESYSTEM_DATA ON FILESYSTEM_DATA.VMWARE_FILE_ID = H.VMWARE_FILE_ID ";

        // Adds two '?' markers, both for the same hypervisor id, tested against either side after
        // the full outer join, so rows known only to storage or only to the host are kept.
        if (specificHypervisorContext) {
            return HYPERVISOR_VMDK + " WHERE S.HYPERVISOR_ID = ? OR H.HYPERVISOR_ID = ? ";
        }
        return HYPERVISOR_VMDK;
    }

    /*
     * Restricts a query to a single hypervisor, bound as a parameter.
     */
    private static final String SPECIFIC_HYPERVISOR_NULL_CHECK_FOR_ADVANCED_DETAILS_DAO = " AND VMWARE_VM.HYPERVISOR_ID = ? ";

    /**
     * Get the hypervisor VMDK storage.
     *
     * @param specificHypervisorContext whether each part of the query is restricted to one hypervisor
     *
     * @return the SQL text
     */
    public static String getHypervisorVMDKStorage(boolean specificHypervisorContext) {
        // First branch: VM disks of TYPE 2, followed from their file to its file system, logical
        // disk, chunks and physical volumes, then to the hypervisor's device access path and,
        // through T_RES_VIEW_SSLUNCMP for that computer, to the storage volume, pool and
        // subsystem. Every join here is inner, so a disk missing any link is absent from this
        // branch. DISK_ON_HYPERVISOR is VMDISK_ID, '_' and the device path, so 42 and '/dev/sdb'
        // give '42_/dev/sdb'. VIEW_ENCRYPTED_STATE uses the same mapping as BE_VOL_ENCRYPTION in
        // getMdiskDetails; THIN_PROVISIONED defaults to -1.
        String HYPERVISOR_VMDK_STORAGE = "SELECT DISTINCT " + "VMDISK.VMDISK_ID VIRTUAL_DISK_ID, " +  "FILE.PATH VIRTUAL_DISK_FILE_PATH, " + "VMDISK.VMDISK_ID || '_' || HOST_DEV_ACCESS.PATH DISK_ON_HYPERVISOR, " +
                                  "COALESCE((CASE WHEN LENGTH(VOL.ELEMENT_NAME) > 0 THEN VOL.ELEMENT_NAME ELSE NULL END), VOL.DISPLAY_NAME) STORAGE_VOLUME, " + "POOL.DISPLAY_NAME STORAGE_POOL, " +
                                  /**
                                   * get the no of children for each storage pool
                                   */
                                  "(SELECT COUNT(STORGE_POOL.POOL_ID) FROM T_RES_STORAGE_POOL STORGE_POOL WHERE " + "POOL.POOL_ID=STORGE_POOL.PARENT_POOL_ID AND STORGE_POOL.DETECTABLE = 1) AS NO_OF_CHILDREN, " + "COALESCE(NULLIF(SUBSYSTEM.USER_PROVIDED_NAME, ''), NULLIF(SUBSYSTEM.DISPLAY_NAME, ''), " + "SUBSYSTEM.NAME) STORAGE_SUBSYSTEM, " + "SUBSYSTEM.SUBSYSTEM_ID STORAGE_SUBSYSTEM_ID, " + "POOL.POOL_ID STORAGE_POOL_ID, " + "VOL.SVID STORAGE_VOLUME_ID, " + "'' AS NAS_SERVER, " + "'' AS NAS_PATH, " + "-1 AS NAS_SHARE_ID, " + "VMDISK.NAME VIRTUAL_DISK_LABEL, " + "COALESCE(FILE.AGGREGATE_SIZE, FILE.LOGICAL_SIZE) SIZE, " + "VOL.IS_ENCRYPTED, " + "VOL.IS_ENCRYPTABLE, " + "CASE WHEN VOL.IS_ENCRYPTABLE IS NOT NULL AND VOL.IS_ENCRYPTABLE = 1 THEN (CASE WHEN VOL.IS_ENCRYPTED IS NULL THEN 8 WHEN VOL.IS_ENCRYPTED = 0 THEN 0 WHEN VOL.IS_ENCRYPTED = -1 THEN 8 ELSE 1 END) WHEN VOL.IS_ENCRYPTABLE IS NOT NULL AND VOL.IS_ENCRYPTABLE = -1 THEN 8 ELSE -1 END AS VIEW_ENCRYPTED_STATE, " + "VOL.IS_COMPRESSED, " + "VOL.LOGICAL_DISK_TYPE, " + "SUBSYSTEM.OS_TYPE, " + "VMVOL.LOGICAL_DISK_ID DATA_STORE_ID, " + "VMVOL.NAME DATA_STORE_NAME, " + "CASE WHEN COALESCE(VOL.MIRROR_COUNT, 0) > 1 THEN 1 ELSE 0 END AS IS_MIRRORED, " + "CASE WHEN SUBSYSTEM.OS_TYPE = 25 AND VOL.IS_SE_VOLUME=1 THEN 3 WHEN SUBSYSTEM.OS_TYPE =  25 AND VOL.IS_SE_VOLUME=2 THEN 2 ELSE COALESCE(VOL.IS_SE_VOLUME, -1) END AS THIN_PROVISIONED , " + "PHYSICAL_VOL.PHYSICAL_VOLUME_ID DISK_ON_HYPERVISOR_ID, " + "-1 AS NAS_SERVER_ID, " + "-1 AS NAS_OS_TYPE, " + "(SELECT " + "COUNT(DISTINCT VMWARE_VM.VM_ID) " + "FROM " + "T_RES_VMWARE_VM VMWARE_VM, " + "T_RES_VMWARE_VMDISK VMDISK " + "WHERE VMWARE_VM.VM_ID = VMDISK.VM_ID AND VMDISK.VMWARE_FILE_ID=FILE.VMWARE_FILE_ID " + ") AS VM_COUNT, " + "VMWARE_VM.HYPERVISOR_ID AS HYPERVISOR_ID, " + "VMWARE_VM.UUID AS UUID, " + "VMWARE_VM.HOST_ID AS HOST_ID, " + "VMVOL.LOGICAL_DISK_ID AS LOGICAL_DISK_ID, " +
                                  "VMWARE_VM.VM_ID AS VM_ID " +
                                  "FROM " +
                                  "T_RES_VMWARE_VM VMWARE_VM " +
                                  "INNER JOIN T_RES_VMWARE_VMDISK VMDISK ON VMWARE_VM.VM_ID = VMDISK.VM_ID AND VMDISK.TYPE=2 " +
                                  "INNER JOIN T_RES_VMWARE_FILE FILE ON VMDISK.VMWARE_FILE_ID = FILE.VMWARE_FILE_ID " +
                                  "INNER JOIN T_RES_FILESYSTEM FILESYSTEM ON FILESYSTEM.FILESYSTEM_ID=FILE.FILESYSTEM_ID " +
                                  "INNER JOIN T_RES_LOGICAL_DISK LOGICAL_DISK ON LOGICAL_DISK.LOGICAL_DISK_ID = FILESYSTEM.LOGICAL_DISK_ID " +
                                  "INNER JOIN T_RES_CHUNK CHUNK ON CHUNK.LOGICAL_DISK_ID = LOGICAL_DISK.LOGICAL_DISK_ID " +
                                  "INNER JOIN T_RES_PHYSICAL_VOLUME PHYSICAL_VOL ON PHYSICAL_VOL.PHYSICAL_VOLUME_ID=CHUNK.DISK_ID " +
                                  /*
                                    Host dev access uses DISTINCT and groups by computer and device, so that a device
                                    seen through several host adapter ports is taken only once.
                                  */
                                  "INNER JOIN (SELECT DISTINCT CTRL.COMPUTER_ID, DA.DEVICE_ID, MIN(COALESCE(MULTIPATH.NAME, DA.PATH)) AS PATH FROM T_RES_DEV_ACCESS DA " + "INNER JOIN T_RES_CONTROLLER CTRL ON DA.CONTROLLER_ID = CTRL.CONTROLLER_ID " + "AND (DA.DETECTABLE = 1 OR DA.DETECTABLE IS NULL) INNER JOIN T_RES_HOST_APPLICATIONS " + "HOSTAPPS ON CTRL.COMPUTER_ID = HOSTAPPS.COMPUTER_ID LEFT OUTER JOIN T_RES_MULTIPATH_DEVICE MULTIPATH ON DA.DEVICE_ID = MULTIPATH.MULTIPATH_DEVICE_ID AND HOSTAPPS.HOST_APPLICATION_ID = MULTIPATH.HOST_APPLICATION_ID GROUP BY CTRL.COMPUTER_ID, DA.DEVICE_ID, PATH " + ") HOST_DEV_ACCESS ON HOST_DEV_ACCESS.DEVICE_ID = PHYSICAL_VOL.PHYSICAL_VOLUME_ID  AND HOST_DEV_ACCESS.COMPUTER_ID = VMWARE_VM.HYPERVISOR_ID " + "INNER JOIN T_RES_VIEW_SSLUNCMP SSLUNCMP ON SSLUNCMP.PHYSICAL_VOLUME_ID = PHYSICAL_VOL.PHYSICAL_VOLUME_ID AND SSLUNCMP.COMPUTER_ID = HOST_DEV_ACCESS.COMPUTER_ID " + "INNER JOIN T_RES_STORAGE_SUBSYSTEM SUBSYSTEM ON SUBSYSTEM.SUBSYSTEM_ID = SSLUNCMP.SUBSYSTEM_ID " + "INNER JOIN T_RES_STORAGE_VOLUME VOL ON VOL.SVID = SSLUNCMP.SVID " + "INNER JOIN T_RES_STORAGE_POOL POOL ON POOL.POOL_ID = VOL.POOL_ID " + "INNER JOIN T_RES_VMWARE_VOLUME VMVOL ON VMVOL.HYPERVISOR_ID = VMWARE_VM.HYPERVISOR_ID " + "AND VMVOL.LOGICAL_DISK_ID = FILESYSTEM.LOGICAL_DISK_ID  WHERE VMWARE_VM.DETECTABLE = 1 ";

        // Adds AND VMWARE_VM.HYPERVISOR_ID = ? to the first branch; each of the four branches gets
        // its own copy, so the flag yields four '?' markers, bound to the same hypervisor id in
        // branch order.
        if (specificHypervisorContext) {
            HYPERVISOR_VMDK_STORAGE += EntitySchemaQuery.SPECIFIC_HYPERVISOR_NULL_CHECK_FOR_ADVANCED_DETAILS_DAO;
        }

        // Second branch: TYPE 3 disks whose VMDISK.PHYSICAL_VOLUME_ID names the physical volume
        // directly, so no chunk chain is walked to reach the device; the datastore is still found
        // by requiring the disk file's file system to lie on one of the hypervisor's volumes. The
        // column list repeats the first branch position by position, which UNION requires, and
        // UNION also removes rows identical across branches.
        HYPERVISOR_VMDK_STORAGE +=  //virtual disks of type 3, mapped directly to a physical volume
                                    " UNION SELECT DISTINCT " + "VMDISK.VMDISK_ID VIRTUAL_DISK_ID, " +  "FILE.PATH VIRTUAL_DISK_FILE_PATH, " + "VMDISK.VMDISK_ID || '_' || HOST_DEV_ACCESS.PATH DISK_ON_HYPERVISOR, " +
                                    "COALESCE((CASE WHEN LENGTH(VOL.ELEMENT_NAME) > 0 THEN VOL.ELEMENT_NAME ELSE NULL END), VOL.DISPLAY_NAME) STORAGE_VOLUME, " + "POOL.DISPLAY_NAME STORAGE_POOL, " +
                                    /**
                                     * get the no of children for each storage pool
                                     */
                                    "(SELECT COUNT(STORGE_POOL.POOL_ID) FROM T_RES_STORAGE_POOL STORGE_POOL WHERE " + "POOL.POOL_ID=STORGE_POOL.PARENT_POOL_ID AND STORGE_POOL.DETECTABLE = 1) AS NO_OF_CHILDREN, " + "COALESCE(NULLIF(SUBSYSTEM.USER_PROVIDED_NAME, ''), NULLIF(SUBSYSTEM.DISPLAY_NAME, ''), " + "SUBSYSTEM.NAME) STORAGE_SUBSYSTEM, " + "SUBSYSTEM.SUBSYSTEM_ID STORAGE_SUBSYSTEM_ID, " + "POOL.POOL_ID STORAGE_POOL_ID, " + "VOL.SVID STORAGE_VOLUME_ID, " + "'' AS NAS_SERVER, " + "'' AS NAS_PATH, " + "-1 AS NAS_SHARE_ID, " + "VMDISK.NAME VIRTUAL_DISK_LABEL, " + "COALESCE(FILE.AGGREGATE_SIZE, FILE.LOGICAL_SIZE) SIZE, " + "VOL.IS_ENCRYPTED, " + "VOL.IS_ENCRYPTABLE, " + "CASE WHEN VOL.IS_ENCRYPTABLE IS NOT NULL AND VOL.IS_ENCRYPTABLE = 1 THEN (CASE WHEN VOL.IS_ENCRYPTED IS NULL THEN 8 WHEN VOL.IS_ENCRYPTED = 0 THEN 0 WHEN VOL.IS_ENCRYPTED = -1 THEN 8 ELSE 1 END) WHEN VOL.IS_ENCRYPTABLE IS NOT NULL AND VOL.IS_ENCRYPTABLE = -1 THEN 8 ELSE -1 END AS VIEW_ENCRYPTED_STATE, " + "VOL.IS_COMPRESSED, " + "VOL.LOGICAL_DISK_TYPE, " + "SUBSYSTEM.OS_TYPE, " + "VMVOL.LOGICAL_DISK_ID DATA_STORE_ID, " + "VMVOL.NAME DATA_STORE_NAME, " + "CASE WHEN COALESCE(VOL.MIRROR_COUNT, 0) > 1 THEN 1 ELSE 0 END AS IS_MIRRORED, " + "CASE WHEN SUBSYSTEM.OS_TYPE = 25 AND VOL.IS_SE_VOLUME=1 THEN 3 WHEN SUBSYSTEM.OS_TYPE = 25 AND VOL.IS_SE_VOLUME=2 THEN 2 ELSE COALESCE(VOL.IS_SE_VOLUME, -1) END AS THIN_PROVISIONED , " + "PHYSICAL_VOL.PHYSICAL_VOLUME_ID DISK_ON_HYPERVISOR_ID, " + "-1 AS NAS_SERVER_ID, " + "-1 AS NAS_OS_TYPE, " + "(SELECT " + "COUNT(DISTINCT VMWARE_VM.VM_ID) " + "FROM " + "T_RES_VMWARE_VM VMWARE_VM, " + "T_RES_VMWARE_VMDISK VMDISK " + "WHERE VMWARE_VM.VM_ID = VMDISK.VM_ID AND VMDISK.VMWARE_FILE_ID=FILE.VMWARE_FILE_ID " + ") AS VM_COUNT, " + "VMWARE_VM.HYPERVISOR_ID AS HYPERVISOR_ID, " + "VMWARE_VM.UUID AS UUID, " + "VMWARE_VM.HOST_ID AS HOST_ID, " + "VMVOL.LOGICAL_DISK_ID AS LOGICAL_DISK_ID, " +
                                    "VMWARE_VM.VM_ID AS VM_ID " +
                                    "FROM " +
                                    "T_RES_VMWARE_VM VMWARE_VM " +
                                    "INNER JOIN T_RES_VMWARE_VMDISK VMDISK ON VMDISK.VM_ID = VMWARE_VM.VM_ID AND VMDISK.TYPE=3 " +
                                    "INNER JOIN T_RES_VMWARE_FILE FILE ON FILE.VMWARE_FILE_ID = VMDISK.VMWARE_FILE_ID " +
                                    "INNER JOIN T_RES_PHYSICAL_VOLUME PHYSICAL_VOL ON PHYSICAL_VOL.PHYSICAL_VOLUME_ID = VMDISK.PHYSICAL_VOLUME_ID " +
                                    "INNER JOIN (SELECT DISTINCT CTRL.COMPUTER_ID, DA.DEVICE_ID, MIN(COALESCE(MULTIPATH.NAME, DA.PATH)) AS PATH " + " FROM T_RES_DEV_ACCESS DA " + "INNER JOIN T_RES_CONTROLLER CTRL ON DA.CONTROLLER_ID = CTRL.CONTROLLER_ID " + "AND (DA.DETECTABLE = 1 OR DA.DETECTABLE IS NULL) " + "INNER JOIN T_RES_HOST_APPLICATIONS HOSTAPPS ON CTRL.COMPUTER_ID = HOSTAPPS.COMPUTER_ID " + "LEFT OUTER JOIN T_RES_MULTIPATH_DEVICE MULTIPATH ON DA.DEVICE_ID = MULTIPATH.MULTIPATH_DEVICE_ID " + "AND HOSTAPPS.HOST_APPLICATION_ID = MULTIPATH.HOST_APPLICATION_ID GROUP BY CTRL.COMPUTER_ID, DA.DEVICE_ID, PATH) HOST_DEV_ACCESS " + "ON HOST_DEV_ACCESS.DEVICE_ID = PHYSICAL_VOL.PHYSICAL_VOLUME_ID AND HOST_DEV_ACCESS.COMPUTER_ID = VMWARE_VM.HYPERVISOR_ID " + "INNER JOIN T_RES_VIEW_SSLUNCMP SSLUNCMP ON SSLUNCMP.PHYSICAL_VOLUME_ID = PHYSICAL_VOL.PHYSICAL_VOLUME_ID " + "INNER JOIN T_RES_STORAGE_SUBSYSTEM SUBSYSTEM ON SUBSYSTEM.SUBSYSTEM_ID = SSLUNCMP.SUBSYSTEM_ID " + "INNER JOIN T_RES_STORAGE_VOLUME VOL ON VOL.SVID = SSLUNCMP.SVID " + "INNER JOIN T_RES_STORAGE_POOL POOL ON POOL.POOL_ID = VOL.POOL_ID " + "INNER JOIN T_RES_VMWARE_VOLUME VMVOL ON VMVOL.HYPERVISOR_ID = VMWARE_VM.HYPERVISOR_ID " + "INNER JOIN T_RES_FILESYSTEM FILESYSTEM_VMDK ON FILESYSTEM_VMDK.FILESYSTEM_ID = FILE.FILESYSTEM_ID " + " AND FILESYSTEM_VMDK.LOGICAL_DISK_ID = VMVOL.LOGICAL_DISK_ID " + " WHERE VMWARE_VM.DETECTABLE = 1 ";

        // Second of the four '?' markers, for the directly mapped branch.
        if (specificHypervisorContext) {
            HYPERVISOR_VMDK_STORAGE += EntitySchemaQuery.SPECIFIC_HYPERVISOR_NULL_CHECK_FOR_ADVANCED_DETAILS_DAO;
        }

        // Third branch: NFS datastores whose NAS_REMOTE_HOST occurs anywhere inside a
        // T_RES_REDUNDANCY node's IP_ADDRESS text, matched with LIKE '%host%', and which have an
        // export on that node's computer whose PATH equals NAS_REMOTE_PATH. There is no block
        // volume here, so volume, pool and encryption columns are literals (-1, 0 or ''),
        // STORAGE_SUBSYSTEM_ID and NAS_SERVER_ID come from the node's subsystem, and
        // DISK_ON_HYPERVISOR is VMDISK_ID, '_' and that subsystem id.
        HYPERVISOR_VMDK_STORAGE +=  //get the IBM SONAS NFS Datastores
                                    " UNION SELECT " + "DISTINCT VMDISK.VMDISK_ID AS VIRTUAL_DISK_ID, " + "FILE.PATH AS VIRTUAL_DISK_FILE_PATH, " + "VMDISK.VMDISK_ID || '_' || SONAS_NODE.SUBSYSTEM_ID AS DISK_ON_HYPERVISOR, " + "'' AS STORAGE_VOLUME, " + "'' AS STORAGE_POOL, " + "0 AS NO_OF_CHILDREN, " + "'' AS STORAGE_SUBSYSTEM, " + "SONAS_NODE.SUBSYSTEM_ID AS STORAGE_SUBSYSTEM_ID, " + "-1 AS STORAGE_POOL_ID, " + "-1 AS STORAGE_VOLUME_ID, " + "COALESCE(" + "NULLIF(SONAS_SUB.USER_PROVIDED_NAME, '') , " + "NULLIF(SONAS_SUB.DISPLAY_NAME, '') , " + "SONAS_SUB.NAME) AS NAS_SERVER, " + "VMVOL.NAS_REMOTE_PATH AS NAS_PATH, " + "EXPORT.EXPORT_ID AS NAS_SHARE_ID, " + "VMDISK.NAME VIRTUAL_DISK_LABEL, " + "COALESCE(FILE.AGGREGATE_SIZE, FILE.LOGICAL_SIZE) SIZE, " + "0 IS_ENCRYPTED, " + "0 IS_ENCRYPTABLE, " + "-1 AS VIEW_ENCRYPTED_STATE, " + "-1 IS_COMPRESSED, " + "1 LOGICAL_DISK_TYPE, " + "0 OS_TYPE, " + "VMVOL.LOGICAL_DISK_ID DATA_STORE_ID, " + "VMVOL.NAME DATA_STORE_NAME, " + "0 IS_MIRRORED, " + "-1 THIN_PROVISIONED, " + "-1 DISK_ON_HYPERVISOR_ID, " + "SONAS_SUB.SUBSYSTEM_ID AS NAS_SERVER_ID, " + "SONAS_SUB.OS_TYPE AS NAS_OS_TYPE, " +
                                    "(SELECT COUNT(DISTINCT VMWARE_VM.VM_ID) " + "FROM T_RES_VMWARE_VM VMWARE_VM, " + "T_RES_VMWARE_VMDISK VMDISK " + "WHERE VMWARE_VM.VM_ID = VMDISK.VM_ID AND VMDISK.VMWARE_FILE_ID=FILE.VMWARE_FILE_ID" + " ) AS VM_COUNT, " + "VMWARE_VM.HYPERVISOR_ID AS HYPERVISOR_ID, " + "VMWARE_VM.UUID AS UUID, " + "VMWARE_VM.HOST_ID AS HOST_ID, " + "VMVOL.LOGICAL_DISK_ID AS LOGICAL_DISK_ID,VMWARE_VM.VM_ID AS VM_ID " + "FROM T_RES_VMWARE_VM AS VMWARE_VM " + "INNER JOIN T_RES_VMWARE_VMDISK AS VMDISK ON VMWARE_VM.VM_ID = VMDISK.VM_ID " + "INNER JOIN T_RES_VMWARE_FILE AS FILE ON FILE.VMWARE_FILE_ID = VMDISK.VMWARE_FILE_ID " + "INNER JOIN T_RES_FILESYSTEM AS FILESYSTEM ON FILESYSTEM.FILESYSTEM_ID = FILE.FILESYSTEM_ID " + "INNER JOIN T_RES_VMWARE_VOLUME AS VMVOL ON VMVOL.HYPERVISOR_ID = VMWARE_VM.HYPERVISOR_ID " + "AND VMVOL.LOGICAL_DISK_ID = FILESYSTEM.LOGICAL_DISK_ID " + "AND VMVOL.TYPE = 'NFS' " +
                                    "INNER JOIN T_RES_REDUNDANCY SONAS_NODE ON SONAS_NODE.IP_ADDRESS LIKE CONCAT (CONCAT('%',VMVOL.NAS_REMOTE_HOST),'%') " + "INNER JOIN T_RES_STORAGE_SUBSYSTEM SONAS_SUB ON SONAS_SUB.SUBSYSTEM_ID = SONAS_NODE.SUBSYSTEM_ID " + "INNER JOIN T_RES_EXPORT EXPORT ON EXPORT.PATH = VMVOL.NAS_REMOTE_PATH AND EXPORT.COMPUTER_ID = SONAS_NODE.COMPUTER_ID " + "WHERE VMWARE_VM.DETECTABLE = 1 ";

        // Third '?', for the branch matched through redundancy nodes.
        if (specificHypervisorContext) {
            HYPERVISOR_VMDK_STORAGE += EntitySchemaQuery.SPECIFIC_HYPERVISOR_NULL_CHECK_FOR_ADVANCED_DETAILS_DAO;
        }

        // Fourth branch: NFS datastores whose NAS_REMOTE_HOST matches, with LIKE, a host's
        // HOST_NAME, NETWORK_NAME or IP_ADDRESS, when that host has an export at NAS_REMOTE_PATH
        // and a device personality row. The personality's SUBSYSTEM_ID fills STORAGE_SUBSYSTEM_ID
        // and NAS_SERVER_ID, and NAS_SERVER is the host's NETWORK_NAME. DISK_ON_HYPERVISOR gets a
        // fixed prefix ahead of VMDISK_ID, so the first '_' that getHypervisorVMDK cuts at is the
        // one after that prefix.
        HYPERVISOR_VMDK_STORAGE +=  //get the NetApp NFS Datastores
                                    " UNION SELECT " + "DISTINCT VMDISK.VMDISK_ID AS VIRTUAL_DISK_ID, " + "FILE.PATH AS VIRTUAL_DISK_FILE_PATH, " + "'NETAPP_' || VMDISK.VMDISK_ID || '_' || DP.SUBSYSTEM_ID AS DISK_ON_HYPERVISOR, " + "'' AS STORAGE_VOLUME, " + "'' AS STORAGE_POOL, " + "0 AS NO_OF_CHILDREN, " + "'' AS STORAGE_SUBSYSTEM, " + "DP.SUBSYSTEM_ID AS STORAGE_SUBSYSTEM_ID, " + "-1 AS STORAGE_POOL_ID, " + "-1 AS STORAGE_VOLUME_ID, " + "NAS_SERVER_HOST.NETWORK_NAME AS NAS_SERVER, " + "VMVOL.NAS_REMOTE_PATH AS NAS_PATH, " + "EXPORT.EXPORT_ID AS NAS_SHARE_ID, " + "VMDISK.NAME VIRTUAL_DISK_LABEL, " + "COALESCE(FILE.AGGREGATE_SIZE, FILE.LOGICAL_SIZE) SIZE, " + "0 IS_ENCRYPTED, " + "0 IS_ENCRYPTABLE, " + "-1 AS VIEW_ENCRYPTED_STATE, " + "-1 IS_COMPRESSED, " + "1 LOGICAL_DISK_TYPE, " + "0 OS_TYPE, " + "VMVOL.LOGICAL_DISK_ID DATA_STORE_ID, " + "VMVOL.NAME DATA_STORE_NAME, " + "0 IS_MIRRORED, " + "-1 THIN_PROVISIONED, " + "-1 DISK_ON_HYPERVISOR_ID, " + "DP.SUBSYSTEM_ID AS NAS_SERVER_ID, " + "NAS_SERVER_HOST.OS_TYPE AS NAS_OS_TYPE, " +
                                    "(SELECT COUNT(DISTINCT VMWARE_VM.VM_ID) " + "FROM T_RES_VMWARE_VM VMWARE_VM," + "T_RES_VMWARE_VMDISK VMDISK " + "WHERE VMWARE_VM.VM_ID = VMDISK.VM_ID AND VMDISK.VMWARE_FILE_ID=FILE.VMWARE_FILE_ID" + " ) AS VM_COUNT, " + "VMWARE_VM.HYPERVISOR_ID AS HYPERVISOR_ID, " + "VMWARE_VM.UUID AS UUID, " + "VMWARE_VM.HOST_ID AS HOST_ID, " + "VMVOL.LOGICAL_DISK_ID AS LOGICAL_DISK_ID, " + "VMWARE_VM.VM_ID AS VM_ID " + "FROM T_RES_VMWARE_VM AS VMWARE_VM " + "INNER JOIN T_RES_VMWARE_VMDISK AS VMDISK ON VMWARE_VM.VM_ID = VMDISK.VM_ID " + "INNER JOIN T_RES_VMWARE_FILE AS FILE ON FILE.VMWARE_FILE_ID = VMDISK.VMWARE_FILE_ID " + "INNER JOIN T_RES_FILESYSTEM AS FILESYSTEM ON FILESYSTEM.FILESYSTEM_ID = FILE.FILESYSTEM_ID " + "INNER JOIN T_RES_VMWARE_VOLUME AS VMVOL ON VMVOL.LOGICAL_DISK_ID = FILESYSTEM.LOGICAL_DISK_ID " + "AND VMVOL.TYPE = 'NFS' " + "AND VMVOL.HYPERVISOR_ID = VMWARE_VM.HYPERVISOR_ID " + "INNER JOIN T_RES_HOST AS NAS_SERVER_HOST ON (VMVOL.NAS_REMOTE_HOST LIKE NAS_SERVER_HOST.HOST_NAME " + "OR VMVOL.NAS_REMOTE_HOST LIKE NAS_SERVER_HOST.NETWORK_NAME " + "OR VMVOL.NAS_REMOTE_HOST LIKE NAS_SERVER_HOST.IP_ADDRESS) " + "INNER JOIN T_RES_EXPORT EXPORT ON EXPORT.COMPUTER_ID = NAS_SERVER_HOST.COMPUTER_ID AND EXPORT.PATH = VMVOL.NAS_REMOTE_PATH " +
                                    "INNER JOIN T_RES_DEVICE_PERSONALITY DP ON DP.COMPUTER_ID = NAS_SERVER_HOST.COMPUTER_ID " + "WHERE VMWARE_VM.DETECTABLE = 1 ";

        // Fourth and last '?'.
        if (specificHypervisorContext) {
            HYPERVISOR_VMDK_STORAGE += EntitySchemaQuery.SPECIFIC_HYPERVISOR_NULL_CHECK_FOR_ADVANCED_DETAILS_DAO;
        }

        // The text ends in the last branch's WHERE, with or without the filter, and has no ORDER
        // BY, so any AND condition a caller appends applies to the last branch only.
        return HYPERVISOR_VMDK_STORAGE;
    }

	/**
	 * Get Hypervisor VMDK, vmwareFile, VM & Host (VM) details Query
	 *
	 * @param specificHypervisorContext
	 * @return HYPERVISOR_VMDK_HOST
	 */
	public static String getHypervisorVMDKHost(boolean specificHypervisorContext) {

		// First branch, guest-side detail: from a VM host's file systems it walks logical disk,
		// chunks, physical volume and device access to a controller of CONTROLLER_TYPE 0, then
		// pairs the VM disk whose SCSI_ADAPTER_NO equals that controller's INSTANCE_NUMBER minus
		// the lowest type-0 instance on the same computer, and whose SCSI_TARGET equals the access
		// path's TARGET. With instances 3 and 4 the lowest is 3, so adapter 1 pairs with instance
		// 4. The disk's file must lie on a datastore of the VM's own hypervisor.
		String HYPERVISOR_VMDK_HOST = "SELECT DISTINCT FILESYSTEM_VM.FILESYSTEM_ID AS FILESYSTEM_ID, " +
				"VMDISK.VMDISK_ID AS VIRTUAL_DISK_ID, " +
				"FILE.PATH AS VIRTUAL_DISK_FILE_PATH, " +
				"VMDISK.NAME AS VIRTUAL_DISK_LABEL, " +
				"FILESYSTEM_VM.MOUNT_POINT AS MOUNT_POINT, " +
				"FILESYSTEM_VM.USED_SPACE AS USED_SPACE, " +
				"HOST_VM.HOST_NAME AS VM_HOST_NAME, " +
				"HOST_VM.COMPUTER_ID AS VM_HOST_ID, " +
				"DEV_ACCESS_VM.PATH AS DISK_ON_VM, " +
				"FILESYSTEM_VM.CAPACITY AS CAPACITY, " +
				"VMVOL.LOGICAL_DISK_ID AS DATA_STORE_ID, " +
				"VMVOL.NAME AS DATA_STORE_NAME, " +
				"COALESCE(FILE.AGGREGATE_SIZE, FILE.LOGICAL_SIZE) AS SIZE, " +
				"HOST_VM.OS_TYPE AS OS_TYPE, " +
				"FILESYSTEM_VM.NAME AS FILESYSTEM_NAME, " +
				"PHYSICAL_VOLUME_VM.PHYSICAL_VOLUME_ID AS DISK_ON_VM_ID, " +
				"VMWARE_VM.VM_NAME AS VM_NAME, " +
				"VMWARE_VM.VM_ID AS VM_ID, " +
				"FILE.VMWARE_FILE_ID AS VMWARE_FILE_ID, " +
				"(SELECT COUNT(DISTINCT VMWARE_VM.VM_ID) FROM T_RES_VMWARE_VM VMWARE_VM, T_RES_VMWARE_VMDISK VMDISK " +
				"WHERE VMWARE_VM.VM_ID = VMDISK.VM_ID  AND VMDISK.VMWARE_FILE_ID=FILE.VMWARE_FILE_ID ) AS VM_COUNT, " +
				"HYP.HYPERVISOR_ID AS HYPERVISOR_ID, HYP.NAME AS HYPERVISOR_NAME, STAT.CLUSTER_ID AS HYPERVISOR_CLUSTER_ID, " +
				"TPCCLUSTER.CLUSTER_NAME AS HYPERVISOR_CLUSTER_NAME, VMVOL.LOGICAL_DISK_ID AS LOGICAL_DISK_ID, " +
				"VMWARE_VM.HOST_ID AS HOST_ID, VMWARE_VM.UUID AS UUID, FILE.UPDATE_TIMESTAMP AS UPDATE_TIMESTAMP  FROM T_RES_FILESYSTEM FILESYSTEM_VM " +
				"INNER JOIN T_RES_LOGICAL_DISK LOGICAL_DISK_VM ON LOGICAL_DISK_VM.LOGICAL_DISK_ID = FILESYSTEM_VM.LOGICAL_DISK_ID  " +
				"INNER JOIN T_RES_HOST HOST_VM ON HOST_VM.COMPUTER_ID = FILESYSTEM_VM.COMPUTER_ID " +
				"INNER JOIN T_STAT_COMPUTER COMPUTER_VM ON COMPUTER_VM.COMPUTER_ID = HOST_VM.COMPUTER_ID " +
				"INNER JOIN T_RES_CHUNK CHUNK_VM ON CHUNK_VM.LOGICAL_DISK_ID = LOGICAL_DISK_VM.LOGICAL_DISK_ID " +
				"INNER JOIN T_RES_PHYSICAL_VOLUME PHYSICAL_VOLUME_VM ON PHYSICAL_VOLUME_VM.PHYSICAL_VOLUME_ID = CHUNK_VM.DISK_ID " +
				"INNER JOIN T_RES_DEV_ACCESS DEV_ACCESS_VM ON DEV_ACCESS_VM.DEVICE_ID = PHYSICAL_VOLUME_VM.PHYSICAL_VOLUME_ID " +
				"AND (DEV_ACCESS_VM.DETECTABLE = 1 OR DEV_ACCESS_VM.DETECTABLE IS NULL) " +
				"INNER JOIN T_RES_CONTROLLER CONTROLLER_VM ON CONTROLLER_VM.CONTROLLER_ID = DEV_ACCESS_VM.CONTROLLER_ID " +
				"AND CONTROLLER_VM.CONTROLLER_TYPE = 0 " +
				"INNER JOIN T_RES_VMWARE_VM VMWARE_VM ON VMWARE_VM.HOST_ID = HOST_VM.COMPUTER_ID " +
				"INNER JOIN T_RES_VMWARE_VMDISK VMDISK ON  VMDISK.VM_ID = VMWARE_VM.VM_ID " +
				"INNER JOIN T_RES_VMWARE_FILE FILE ON FILE.VMWARE_FILE_ID = VMDISK.VMWARE_FILE_ID " +
				"INNER JOIN T_RES_FILESYSTEM FILESYSTEM_VMDK ON FILESYSTEM_VMDK.FILESYSTEM_ID = FILE.FILESYSTEM_ID " +
				"INNER JOIN T_RES_VMWARE_VOLUME VMVOL ON VMVOL.LOGICAL_DISK_ID = FILESYSTEM_VMDK.LOGICAL_DISK_ID " +
				"INNER JOIN T_RES_HYPERVISOR HYP ON HYP.HYPERVISOR_ID = VMVOL.HYPERVISOR_ID  INNER JOIN T_STAT_COMPUTER STAT " +
				"ON STAT.COMPUTER_ID = HYP.HYPERVISOR_ID " +
				"LEFT OUTER JOIN T_RES_CLUSTER TPCCLUSTER ON STAT.CLUSTER_ID = TPCCLUSTER.CLUSTER_ID WHERE VMWARE_VM.HYPERVISOR_ID = HYP.HYPERVISOR_ID AND VMWARE_VM.DETECTABLE = 1  " +
				"AND VMDISK.SCSI_ADAPTER_NO = CONTROLLER_VM.INSTANCE_NUMBER -  " +
				"(SELECT MIN(CONTROLLER.INSTANCE_NUMBER) FROM T_RES_CONTROLLER CONTROLLER " +
				" WHERE CONTROLLER.CONTROLLER_TYPE = 0 AND CONTROLLER.COMPUTER_ID = CONTROLLER_VM.COMPUTER_ID )   "
				+ " AND DEV_ACCESS_VM.TARGET = VMDISK.SCSI_TARGET ";

		// Adds the first of three '?' markers, all for the same hypervisor id, one per UNION
		// branch.
		if (specificHypervisorContext) {
			HYPERVISOR_VMDK_HOST += " AND HYP.HYPERVISOR_ID = ? ";
		}
		
		/**
		 * Disks of detected VMs that lie on the hypervisor's datastores, without
		 * requiring a matching disk on the VM host.
		 */
		HYPERVISOR_VMDK_HOST += " UNION " +
				"SELECT DISTINCT FILE.FILESYSTEM_ID AS FILESYSTEM_ID, " +
				"VMDISK.VMDISK_ID AS VIRTUAL_DISK_ID, " +
				"FILE.PATH AS VIRTUAL_DISK_FILE_PATH, " +
				"VMDISK.NAME AS VIRTUAL_DISK_LABEL, " +
				"'' AS MOUNT_POINT, " +
				"-1 AS USED_SPACE, " +
				"COALESCE( HOST.HOST_NAME, '') AS VM_HOST_NAME, " +
				"COALESCE(VMWARE_VM.HOST_ID, -1) AS VM_HOST_ID, " +
				"'' AS DISK_ON_VM, " +
				"-1 AS CAPACITY, " +
				"VMVOL.LOGICAL_DISK_ID AS DATA_STORE_ID, " +
				"VMVOL.NAME AS DATA_STORE_NAME, " +
				"COALESCE(FILE.AGGREGATE_SIZE, FILE.LOGICAL_SIZE) AS SIZE, " +
				"COALESCE(HOST.OS_TYPE, -1) AS OS_TYPE, " +
				"'' AS FILESYSTEM_NAME, " +
				"-1 AS DISK_ON_VM_ID, " +
				"VMWARE_VM.VM_NAME AS VM_NAME, " +
				"VMWARE_VM.VM_ID AS VM_ID, " +
				"FILE.VMWARE_FILE_ID VMWARE_FILE_ID, " +
				"(SELECT COUNT(DISTINCT VMWARE_VM.VM_ID) FROM T_RES_VMWARE_VM VMWARE_VM, T_RES_VMWARE_VMDISK VMDISK " +
				"WHERE VMWARE_VM.VM_ID = VMDISK.VM_ID  AND VMDISK.VMWARE_FILE_ID=FILE.VMWARE_FILE_ID ) AS VM_COUNT, " +
				"HYP.HYPERVISOR_ID AS HYPERVISOR_ID, HYP.NAME HYPERVISOR_NAME, STAT.CLUSTER_ID HYPERVISOR_CLUSTER_ID, " +
				"TPCCLUSTER.CLUSTER_NAME HYPERVISOR_CLUSTER_NAME, VMVOL.LOGICAL_DISK_ID AS LOGICAL_DISK_ID, " +
				"VMWARE_VM.HOST_ID AS HOST_ID, '' AS UUID, FILE.UPDATE_TIMESTAMP AS UPDATE_TIMESTAMP  FROM T_RES_HYPERVISOR HYP " +
				"INNER JOIN T_STAT_COMPUTER STAT ON STAT.COMPUTER_ID = HYP.HYPERVISOR_ID " +
				"LEFT OUTER JOIN T_RES_CLUSTER TPCCLUSTER ON STAT.CLUSTER_ID = TPCCLUSTER.CLUSTER_ID " +
				"INNER JOIN T_RES_VMWARE_VM VMWARE_VM ON VMWARE_VM.HYPERVISOR_ID = HYP.HYPERVISOR_ID " +
				"INNER JOIN T_RES_VMWARE_VMDISK AS VMDISK ON VMDISK.VM_ID = VMWARE_VM.VM_ID " +
				"INNER JOIN T_RES_VMWARE_FILE AS FILE ON FILE.VMWARE_FILE_ID = VMDISK.VMWARE_FILE_ID " +
				"INNER JOIN T_RES_VMWARE_VOLUME VMVOL ON VMVOL.HYPERVISOR_ID = HYP.HYPERVISOR_ID " +
				"INNER JOIN T_RES_FILESYSTEM FS ON FS.LOGICAL_DISK_ID = VMVOL.LOGICAL_DISK_ID " +
				"LEFT OUTER JOIN T_RES_HOST HOST ON VMWARE_VM.HOST_ID = HOST.COMPUTER_ID  " +
				"WHERE VMWARE_VM.DETECTABLE = 1  " +
				"AND FILE.FILESYSTEM_ID = FS.FILESYSTEM_ID "
				+ " ";

		// The second branch lists every disk of a detected VM whose file lies on a file system of
		// one of its hypervisor's datastores, with guest columns set to '', -1 or COALESCE
		// defaults, so disks without a guest match still appear; UNION folds only rows identical
		// to first-branch rows. This adds the second '?', which attaches to that branch because
		// its text ends with a space.
		if (specificHypervisorContext) {
			HYPERVISOR_VMDK_HOST += " AND HYP.HYPERVISOR_ID = ?  ";
		}
		/**
		 * Virtual disk files (type 5) that are not attached to any detected VM
		 */
		HYPERVISOR_VMDK_HOST += " UNION  " +
				"SELECT FILE.FILESYSTEM_ID AS FILESYSTEM_ID,  -1 AS VIRTUAL_DISK_ID, " +
				"FILE.PATH AS VIRTUAL_DISK_FILE_PATH, " +
				"'' AS VIRTUAL_DISK_LABEL, " +
				"'' AS MOUNT_POINT, " +
				"-1 AS USED_SPACE, " +
				"'' AS VM_HOST_NAME, " +
				"-1 AS VM_HOST_ID, " +
				"'' AS DISK_ON_VM, " +
				"-1 AS CAPACITY, " +
				"VMVOL.LOGICAL_DISK_ID AS DATA_STORE_ID, " +
				"VMVOL.NAME AS DATA_STORE_NAME, " +
				"FILE.LOGICAL_SIZE AS SIZE, " +
				"-1 AS OS_TYPE, " +
				"'' AS FILESYSTEM_NAME, " +
				"-1 AS DISK_ON_VM_ID, " +
				"'' AS VM_NAME, " +
				"-1 AS VM_ID, " +
				"FILE.VMWARE_FILE_ID AS VMWARE_FILE_ID, " +
				"(SELECT COUNT(DISTINCT VMWARE_VM.VM_ID) FROM T_RES_VMWARE_VM VMWARE_VM, T_RES_VMWARE_VMDISK VMDISK " +
				"WHERE VMWARE_VM.VM_ID = VMDISK.VM_ID  AND VMDISK.VMWARE_FILE_ID=FILE.VMWARE_FILE_ID ) AS VM_COUNT, " +
				"HYP.HYPERVISOR_ID AS HYPERVISOR_ID, " +
				"HYP.NAME AS HYPERVISOR_NAME, " +
				"STAT.CLUSTER_ID AS HYPERVISOR_CLUSTER_ID, " +
				"TPCCLUSTER.CLUSTER_NAME AS HYPERVISOR_CLUSTER_NAME, " +
				"VMVOL.LOGICAL_DISK_ID AS LOGICAL_DISK_ID, " +
				"-1 AS HOST_ID, '' AS UUID, FILE.UPDATE_TIMESTAMP AS UPDATE_TIMESTAMP "
				+ "  FROM T_RES_VMWARE_FILE AS FILE " +
				"INNER JOIN T_RES_VMWARE_VOLUME AS VMVOL ON VMVOL.HYPERVISOR_ID = FILE.HYPERVISOR_ID " +
				"INNER JOIN T_RES_FILESYSTEM AS FS ON FS.FILESYSTEM_ID = FILE.FILESYSTEM_ID " +
				"INNER JOIN T_RES_HYPERVISOR HYP ON HYP.HYPERVISOR_ID = VMVOL.HYPERVISOR_ID " +
				"INNER JOIN T_STAT_COMPUTER STAT ON STAT.COMPUTER_ID = HYP.HYPERVISOR_ID " +
				"LEFT OUTER JOIN T_RES_CLUSTER TPCCLUSTER ON STAT.CLUSTER_ID = TPCCLUSTER.CLUSTER_ID " +
				"WHERE FILE.TYPE = 5 AND VMVOL.LOGICAL_DISK_ID = FS.LOGICAL_DISK_ID " +
				"AND FS.DETECTABLE = 1 " +
				"AND FILE.VMWARE_FILE_ID NOT IN  " +
				"( SELECT DISTINCT FILE.VMWARE_FILE_ID FROM T_RES_VMWARE_FILE AS FILE " +
				"INNER JOIN T_RES_VMWARE_VMDISK AS VMDISK ON VMDISK.VMWARE_FILE_ID = FILE.VMWARE_FILE_ID " +
				"INNER JOIN T_RES_VMWARE_VM AS VMWARE_VM ON VMWARE_VM.VM_ID = VMDISK.VM_ID " +
				"INNER JOIN T_RES_FILESYSTEM AS FS ON FS.FILESYSTEM_ID = FILE.FILESYSTEM_ID " +
				"INNER JOIN T_RES_VMWARE_VOLUME AS VMVOL ON VMVOL.LOGICAL_DISK_ID = FS.LOGICAL_DISK_ID " +
				"WHERE VMWARE_VM.HYPERVISOR_ID = VMVOL.HYPERVISOR_ID AND VMWARE_VM.DETECTABLE = 1 " +
				"AND FS.DETECTABLE = 1 AND FILE.TYPE = 5 ) "
				+ " ";
		// Third '?', for the branch of TYPE 5 files that no detected VM on the same hypervisor
		// uses; those rows carry VM_ID -1 and take SIZE from LOGICAL_SIZE alone.
		if (specificHypervisorContext) {
			HYPERVISOR_VMDK_HOST += "AND HYP.HYPERVISOR_ID = ? ";
		}
		return HYPERVISOR_VMDK_HOST;

	}
	/**
	 * @return derived table with the VM disk space totals per server computer, taken from the hypervisor probe.
	 */
	private static String getServerDiskHypervisorProbedTempCte(boolean specificServerContext) {
		// The inner DISTINCT query lists, per server computer, the host disks behind its VM's
		// disks (VMDISK.HOST_PHYSICAL_VOLUME_ID) that the server shares with RESOURCE_TYPE 10.
		// CAPACITY is the statistic-type '3' history value when above 0, else the disk's own
		// capacity when above 0, else 0; FREE_SPACE is the history value when 0 or more, else 0.
		// The disk counts only when a subsystem serial or autodiscovered name matches the volume
		// behind the VM disk, reached through its file's chunks when PHYSICAL_VOLUME_ID <= 0, or
		// directly otherwise.
		String SERVER_DISK_HYPERVISOR_PROBED_TEMP_CTE = "(SELECT COMPUTER_ID, SUM(CAPACITY) AS TOTAL_DISK_SPACE, " +
				"SUM(CAPACITY - FREE_SPACE) AS USED_DISK_SPACE, SUM(FREE_SPACE) AS FREE_DISK_SPACE " +
				" FROM (SELECT DISTINCT HOST.COMPUTER_ID AS COMPUTER_ID, VM_VOLUME.PHYSICAL_VOLUME_ID, " +
				"CASE WHEN (SELECT T_STAT_DISK_HIST.CAPACITY FROM T_STAT_DISK_HIST WHERE STATISTIC_TYPE = '3' "
				+ " AND VM_VOLUME.PHYSICAL_VOLUME_ID = T_STAT_DISK_HIST.DISK_ID) > 0 "
				+ " THEN (SELECT T_STAT_DISK_HIST.CAPACITY FROM T_STAT_DISK_HIST WHERE STATISTIC_TYPE = '3' "
				+ "\tAND VM_VOLUME.PHYSICAL_VOLUME_ID = T_STAT_DISK_HIST.DISK_ID) "
				+ " ELSE  CASE WHEN VM_VOLUME.CAPACITY > 0 THEN VM_VOLUME.CAPACITY ELSE 0 END END AS CAPACITY, "
				+ " CASE WHEN (SELECT T_STAT_DISK_HIST.FREE_SPACE FROM T_STAT_DISK_HIST WHERE STATISTIC_TYPE = '3' "
				+ "\tAND VM_VOLUME.PHYSICAL_VOLUME_ID = T_STAT_DISK_HIST.DISK_ID) >= 0 "
				+ "THEN (SELECT T_STAT_DISK_HIST.FREE_SPACE FROM T_STAT_DISK_HIST WHERE STATISTIC_TYPE = '3' "
				+ " \tAND VM_VOLUME.PHYSICAL_VOLUME_ID = T_STAT_DISK_HIST.DISK_ID) ELSE 0 END AS FREE_SPACE "
				+ " FROM T_RES_HOST AS HOST"
				+ " INNER JOIN T_RES_VMWARE_VM AS VM ON VM.HOST_ID = HOST.COMPUTER_ID"
				+ " INNER JOIN T_RES_VMWARE_VMDISK AS VMDISK ON VMDISK.VM_ID = VM.VM_ID"
				+ " INNER JOIN T_RES_PHYSICAL_VOLUME AS VM_VOLUME ON VM_VOLUME.PHYSICAL_VOLUME_ID = VMDISK.HOST_PHYSICAL_VOLUME_ID"
				+ " INNER JOIN T_RES_SHARE AS DISK_SHARE ON DISK_SHARE.COMPUTER_ID = HOST.COMPUTER_ID"
				+ " AND DISK_SHARE.RESOURCE_TYPE = 10 AND DISK_SHARE.RESOURCE_ID = VM_VOLUME.PHYSICAL_VOLUME_ID"
				+ " AND YEAR(DISK_SHARE.REMOVED_TIME) <= 1970"
				+ " LEFT OUTER JOIN T_RES_VMWARE_FILE AS VMFILE ON VMFILE.VMWARE_FILE_ID = VMDISK.VMWARE_FILE_ID AND VMDISK.PHYSICAL_VOLUME_ID <= 0"
				+ " LEFT OUTER JOIN T_RES_FILESYSTEM AS FILESYSTEM ON FILESYSTEM.FILESYSTEM_ID = VMFILE.FILESYSTEM_ID"
				+ " LEFT OUTER JOIN T_RES_LOGICAL_DISK AS LOGICAL_DISK ON"
				+ " (LOGICAL_DISK.LOGICAL_DISK_ID = FILESYSTEM.LOGICAL_DISK_ID OR"
				+ " (LOGICAL_DISK.PARENT_LOGDISK_ID > 0 AND LOGICAL_DISK.PARENT_LOGDISK_ID = FILESYSTEM.LOGICAL_DISK_ID))"
				+ " LEFT OUTER JOIN T_RES_CHUNK AS CHUNK ON CHUNK.LOGICAL_DISK_ID = LOGICAL_DISK.LOGICAL_DISK_ID"
				+ " LEFT OUTER JOIN T_RES_PHYSICAL_VOLUME AS PHYSICAL_VOLUME ON PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = CHUNK.DISK_ID"
				+ " LEFT OUTER JOIN T_RES_PHYSICAL_VOLUME AS DIRECT_ATTACHED_VOLUME"
				+ "  ON DIRECT_ATTACHED_VOLUME.PHYSICAL_VOLUME_ID = VMDISK.PHYSICAL_VOLUME_ID"
				+ " LEFT OUTER JOIN (SELECT SUBSYSTEM.SUBSYSTEM_ID, MIN(SUBSTR(VOLUME.UNIQUE_ID, 1, "
				+ "LOCATE('/', VOLUME.UNIQUE_ID) - 1)) AS SERIAL_NUMBER " +
				" FROM T_RES_STORAGE_SUBSYSTEM AS SUBSYSTEM "
				+ " INNER JOIN T_RES_STORAGE_VOLUME AS VOLUME ON VOLUME.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID "
				+ "GROUP BY SUBSYSTEM.SUBSYSTEM_ID) AS SS  ON (UPPER(SS.SERIAL_NUMBER) = UPPER(PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER) "
				+ "\tOR UPPER(SS.SERIAL_NUMBER) = UPPER(DIRECT_ATTACHED_VOLUME.SUBSYSTEM_SERIAL_NUMBER))"
				+ " LEFT OUTER JOIN T_RES_AUTODISCOVERED_DEVICES AS AD  "
				+ "ON (AD.NAME = PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER OR AD.NAME = DIRECT_ATTACHED_VOLUME.SUBSYSTEM_SERIAL_NUMBER)"
				+ " WHERE (SS.SUBSYSTEM_ID IS NOT NULL OR AD.AUTODISCOVER_ID IS NOT NULL)) ";
		// Adds one '?' for the server id after the inner table.
		if (specificServerContext) {
			SERVER_DISK_HYPERVISOR_PROBED_TEMP_CTE += "WHERE COMPUTER_ID = ? ";
		}
		// Totals per computer: USED_DISK_SPACE sums CAPACITY - FREE_SPACE, so disks of 100 with 30
		// free and 50 with 10 free give 150 total, 40 free and 110 used.
		SERVER_DISK_HYPERVISOR_PROBED_TEMP_CTE += "GROUP BY COMPUTER_ID) AS DISK_HYPERVISOR_PROBED_TEMP";

		return SERVER_DISK_HYPERVISOR_PROBED_TEMP_CTE;

	}

	/**
	 * Builds FILESYSTEM_PROBED_TEMP: per server computer, the file systems lying on host disks
	 * behind its VM's disks and shared by the server with RESOURCE_TYPE 3, with capacity, used and
	 * free space summed. Subsystem matching follows the same file-or-direct route as
	 * getServerDiskHypervisorProbedTempCte.
	 */
	private static String getServerFilesystemHypervisorProbedTempCte(boolean specificServerContext) {
		// DISTINCT on computer, file system and its three sizes lets a file system reached through
		// several disks or VM disks count once; a file system on a parent logical disk
		// (PARENT_LOGDISK_ID > 0) is included as well.
		String SERVER_FILESYSTEM_HYPERVISOR_PROBED_TEMP_CTE = "(SELECT COMPUTER_ID, SUM(FILESYSTEM_CAPACITY) AS TOTAL_FILESYSTEM_SPACE, "
				+ "SUM(FILESYSTEM_USED_SPACE) AS USED_FILESYSTEM_SPACE, SUM(FILESYSTEM_FREE_SPACE) AS FREE_FILESYSTEM_SPACE "
				+ "FROM (SELECT DISTINCT HOST.COMPUTER_ID AS COMPUTER_ID, VM_FILESYSTEM.FILESYSTEM_ID, "
				+ "VM_FILESYSTEM.CAPACITY AS FILESYSTEM_CAPACITY, VM_FILESYSTEM.USED_SPACE AS FILESYSTEM_USED_SPACE, "
				+ " VM_FILESYSTEM.FREE_SPACE AS FILESYSTEM_FREE_SPACE "
				+ "FROM T_RES_HOST AS HOST "
				+ "INNER JOIN T_RES_VMWARE_VM AS VM ON VM.HOST_ID = HOST.COMPUTER_ID "
				+ "INNER JOIN T_RES_VMWARE_VMDISK AS VMDISK ON VMDISK.VM_ID = VM.VM_ID "
				+ "INNER JOIN T_RES_PHYSICAL_VOLUME AS VM_VOLUME ON VM_VOLUME.PHYSICAL_VOLUME_ID = VMDISK.HOST_PHYSICAL_VOLUME_ID "
				+ "INNER JOIN T_RES_CHUNK AS FS_CHUNK ON FS_CHUNK.DISK_ID = VM_VOLUME.PHYSICAL_VOLUME_ID "
				+ "INNER JOIN T_RES_LOGICAL_DISK AS FS_LOGICAL_DISK ON FS_LOGICAL_DISK.LOGICAL_DISK_ID = FS_CHUNK.LOGICAL_DISK_ID "
				+ "INNER JOIN T_RES_FILESYSTEM AS VM_FILESYSTEM "
				+ " ON (FS_LOGICAL_DISK.LOGICAL_DISK_ID = VM_FILESYSTEM.LOGICAL_DISK_ID OR "
				+ " (FS_LOGICAL_DISK.PARENT_LOGDISK_ID > 0 "
				+ " AND FS_LOGICAL_DISK.PARENT_LOGDISK_ID = VM_FILESYSTEM.LOGICAL_DISK_ID)) "
				+ "INNER JOIN T_RES_SHARE AS FS_SHARE ON FS_SHARE.COMPUTER_ID = HOST.COMPUTER_ID AND FS_SHARE.RESOURCE_TYPE = 3 "
				+ " AND FS_SHARE.RESOURCE_ID = VM_FILESYSTEM.FILESYSTEM_ID AND YEAR(FS_SHARE.REMOVED_TIME) <= 1970 "
				+ "LEFT OUTER JOIN T_RES_VMWARE_FILE AS VMFILE ON VMFILE.VMWARE_FILE_ID = VMDISK.VMWARE_FILE_ID AND VMDISK.PHYSICAL_VOLUME_ID <= 0 "
				/*  determine location based on physical volume (direct attach) OR logical disk/filesystem (over network) info */
				+ "LEFT OUTER JOIN T_RES_FILESYSTEM AS FILESYSTEM ON FILESYSTEM.FILESYSTEM_ID = VMFILE.FILESYSTEM_ID "
				+ "LEFT OUTER JOIN T_RES_LOGICAL_DISK AS LOGICAL_DISK "
				+ " ON (LOGICAL_DISK.LOGICAL_DISK_ID = FILESYSTEM.LOGICAL_DISK_ID OR "
				+ "(LOGICAL_DISK.PARENT_LOGDISK_ID > 0 "
				+ "AND LOGICAL_DISK.PARENT_LOGDISK_ID = FILESYSTEM.LOGICAL_DISK_ID)) "
				+ "LEFT OUTER JOIN T_RES_CHUNK AS CHUNK ON CHUNK.LOGICAL_DISK_ID = LOGICAL_DISK.LOGICAL_DISK_ID "
				+ "LEFT OUTER JOIN T_RES_PHYSICAL_VOLUME AS PHYSICAL_VOLUME ON PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = CHUNK.DISK_ID "
				+ "LEFT OUTER JOIN T_RES_PHYSICAL_VOLUME AS DIRECT_ATTACHED_VOLUME "
				+ " ON DIRECT_ATTACHED_VOLUME.PHYSICAL_VOLUME_ID = VMDISK.PHYSICAL_VOLUME_ID "
				/*  add storage subsystem information */
				+ "LEFT OUTER JOIN (SELECT SUBSYSTEM.SUBSYSTEM_ID, "
				+ "MIN(SUBSTR(VOLUME.UNIQUE_ID, 1, LOCATE('/', VOLUME.UNIQUE_ID) - 1)) AS SERIAL_NUMBER "
				+ " FROM T_RES_STORAGE_SUBSYSTEM AS SUBSYSTEM "
				+ " INNER JOIN T_RES_STORAGE_VOLUME AS VOLUME ON VOLUME.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID "
				+ "GROUP BY SUBSYSTEM.SUBSYSTEM_ID) AS SS "
				+ " ON (UPPER(SS.SERIAL_NUMBER) = UPPER(PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER) OR " 
				+ " \tUPPER(SS.SERIAL_NUMBER) = UPPER(DIRECT_ATTACHED_VOLUME.SUBSYSTEM_SERIAL_NUMBER)) "
				/*  finally, determine whether any storage information was actually found */
				+ "LEFT OUTER JOIN T_RES_AUTODISCOVERED_DEVICES AS AD "
				+ " ON (AD.NAME = PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER OR AD.NAME = DIRECT_ATTACHED_VOLUME.SUBSYSTEM_SERIAL_NUMBER) "
				+ "WHERE (SS.SUBSYSTEM_ID IS NOT NULL OR AD.AUTODISCOVER_ID IS NOT NULL))  ";
		// Adds one '?' for the server id.
		if (specificServerContext) {
			SERVER_FILESYSTEM_HYPERVISOR_PROBED_TEMP_CTE = SERVER_FILESYSTEM_HYPERVISOR_PROBED_TEMP_CTE + " WHERE COMPUTER_ID = ? ";
		}
		// Sums per computer and names the table FILESYSTEM_PROBED_TEMP, so file systems of 40 and
		// 60 with 10 and 25 used give 100 total and 35 used.
		SERVER_FILESYSTEM_HYPERVISOR_PROBED_TEMP_CTE = SERVER_FILESYSTEM_HYPERVISOR_PROBED_TEMP_CTE + " GROUP BY COMPUTER_ID) AS FILESYSTEM_PROBED_TEMP ";

		return SERVER_FILESYSTEM_HYPERVISOR_PROBED_TEMP_CTE;
	}

	/**
	 * Builds AGENT_INFO: one row per agent of a host whose SERVER_ID belongs to a server with
	 * SERVER_TYPE 0, with the schedule linked by attribute type 88 and its highest run attached
	 * through outer joins, so RUNS.STATUS becomes AGENT_UPGRADE_STATUS. getServerDetails calls it
	 * with its own flag.
	 */
	public static String getServerAgentInfoCte(boolean specificServerContext) {
		String SERVER_AGENT_INFO_CTE = "(SELECT A.COMPUTER_ID, A.PORT_NUMBER as AGENT_PORT_NUMBER, A.STATE AS AGENT_STATE, A.TIME_STAMP AS AGENT_TIME_STAMP, "
				+ " C.HOST_NAME, C.VENDOR_ID AS AGENT_VENDOR_ID, C.HARDWARE_ID AS AGENT_HARDWARE_ID, A.MODIFICATION AS AGENT_MODIFICATION, "
				+ "C.GUID AS AGENT_GUID, A.INSTALL_LOC AS AGENT_INSTALL_LOC, A.INSTALL_COMP AS AGENT_INSTALL_COMP, "
				+ "C.PRODUCT_STATES AS AGENT_PRODUCT_STATES, PRODUCT_VERSIONS AS AGENT_PRODUCT_VERSIONS, "
				+ " A.FEATURE_SET AS AGENT_FEATURE_SET, A.BUILD_NUMBER AS AGENT_BUILD_NUMBER, A.COMM_TYPE AS AGENT_COMM_TYPE, A.USER_ID AS AGENT_USER_ID, "
				+ "A.PASSWORD AS AGENT_PASSWORD, A.CERT_FILE AS AGENT_CERT_FILE, A.PASSPHRASE AS AGENT_PASSPHRASE, "
				+ " A.LOCALE_INSTALLED AS AGENT_LOCALE_INSTALLED, A.DEBUG_LEVEL AS AGENT_DEBUG_LEVEL, A.MAX_LOG_FILES AS AGENT_MAX_LOG_FILES, A.MAX_LOG_FILE_SIZE AS AGENT_MAX_LOG_FILE_SIZE, "
				+ "C.ORIGINAL_ALIAS AS AGENT_ORIGINAL_ALIAS, RUNS.STATUS AS AGENT_UPGRADE_STATUS, SCH.SCHEDULE_ID AS AGENT_SCHEDULE_ID, "
				+ " (CASE WHEN (SELECT VALUE FROM T_RES_SRA_CONFIG_DATA WHERE COMPUTER_ID = A.COMPUTER_ID "
				+ " \tAND SRA_PROPERTY_KEY LIKE 'ACCEPT_SCRIPTS_FROM_SERVER') LIKE 'false' "
				+ " THEN 'false' "
				+ " ELSE 'true' END) AS AGENT_ACCEPTS_SCRIPTS, "
				+ "(CASE WHEN (SELECT VALUE FROM T_RES_SRA_CONFIG_DATA WHERE COMPUTER_ID = A.COMPUTER_ID "
				+ " \tAND SRA_PROPERTY_KEY LIKE 'NoSANCalls') LIKE 'false' "
				+ " THEN 'true' "
				+ " ELSE 'false' END) AS AGENT_FABRIC_FUNCTIONS_ENABLED, "
				+ "(CASE WHEN (SELECT COUNT(*) FROM T_RES_SRA_CONFIG_DATA WHERE SRA_PROPERTY_KEY = 'NoSANCalls' "
				+ " \tAND COMPUTER_ID = A.COMPUTER_ID) > 0 "
				+ " THEN 'true' "
				+ " ELSE 'false' END) AS AGENT_FABRIC_FUNCTIONS_AVAILABLE, A.AGENT_VERSION, "
				+ " CASE WHEN (select versn * 1000000 + release * 10000 + modification * 100 + fixpack "
				+ " \tFROM T_UPGRADE_LOG) > A.AGENT_VERSION_INT THEN 1 ELSE 0 END AS AGENT_IS_DOWNLEVEL, "
				+ "CASE WHEN A.COMM_TYPE = 1 THEN 'true' ELSE 'false' END AS AGENT_DAEMON, "
				+ "CASE WHEN A.COMM_TYPE = 2 THEN 'true' ELSE 'false' END as AGENT_IS_RXA "
				+ "FROM T_RES_HOST C  "
				+ "INNER JOIN T_RES_AGENT A ON (A.COMPUTER_ID = C.COMPUTER_ID AND A.SERVER_ID IN (SELECT SERVER_ID FROM T_RES_SERVER WHERE SERVER_TYPE=0)) "
				+ "LEFT OUTER JOIN T_RES_ATTRIBUTE ATTR ON (A.COMPUTER_ID = ATTR.RESOURCE_ID) AND ATTR.ATTRIBUTE_TYPE = 88 "
				+ "LEFT OUTER JOIN T_SCHEDULE SCH ON (ATTR.ATTRIBUTE_ID = SCH.SCHEDULE_ID) "
				+ "LEFT OUTER JOIN T_RUNS RUNS ON (SCH.SCHEDULE_ID = RUNS.SCHEDULE_ID AND SCH.HIGH_RUN_NUMBER = RUNS.RUN_NUMBER) ";
		
		// Adds one '?' for the computer id; the base text has no WHERE, so this opens one.
		if (specificServerContext) {
			SERVER_AGENT_INFO_CTE = SERVER_AGENT_INFO_CTE + "WHERE A.COMPUTER_ID = ? ";
		}
		// Closes the derived table as AGENT_INFO for the caller's ON AGENT_INFO.COMPUTER_ID join.
		SERVER_AGENT_INFO_CTE = SERVER_AGENT_INFO_CTE + ") AS AGENT_INFO ";
		
		return SERVER_AGENT_INFO_CTE;
	}
	
    /**
     * Builds the server detail query. With the flag set it carries eight '?' markers, all for the
     * same server computer id, in text order: the FS_CAP share filter, DISK_TEMP,
     * DISK_HYPERVISOR_PROBED_TEMP, FILESYSTEM_TEMP, FILESYSTEM_PROBED_TEMP, PROBE_INFO, AGENT_INFO
     * and the final H.COMPUTER_ID filter. Without it there are none, and every T_RES_HOST row is
     * listed, since every other table is outer-joined.
     */
    public static String getServerDetails(boolean specificServerContext) {
            // Hosts with OS_TYPE 46 to 51 get fixed values: PROPAGATED_STATUS and UI_STATUS 14,
            // AGENT_STATE -1, PROBE_STATUS 'y', AGENT_ACCEPTS_SCRIPTS 'false'. For a VM (IS_VM =
            // 1) whose hypervisor, picked by newest host UPDATE_TIMESTAMP, has an ATTRIBUTE_TYPE
            // 16 row, both FROM_SUBSYSTEMS totals come from the hypervisor-probed tables.
            // AGENT_STATE '1' becomes '3' for a downlevel agent with upgrade run status 2, else
            // '10' if it has an upgrade schedule, else '5'. LAST_PROBE_TIME shows only when
            // PROBE_HIGH_RUN_NUMBER > 0, and PROBE_STATUS falls back to 'x'.
            String SERVER_DETAILS =
                    // ' List of columns from T_RES_HOST table '
                    " SELECT DISTINCT H.COMPUTER_ID AS ID," +

                    // ' List of columns from T_STAT_COMPUTER table '
                    " S.MANUFACTURER," +
                    " S.MODEL," +
                    " S.SERIAL_NUMBER," +
                    " H.OS_TYPE," +
                    " CASE WHEN H.CPU_ARCHITECTURE = 0 THEN 'GEN0183T'" +
                    " WHEN H.CPU_ARCHITECTURE = 1 THEN 'GEN0224T' " +
                    " WHEN H.CPU_ARCHITECTURE = 2 THEN 'GEN0225T'" +
                    " WHEN H.CPU_ARCHITECTURE = 3 THEN 'GEN0226T'" +
                    " WHEN H.CPU_ARCHITECTURE = 4 THEN 'GEN0227T'" +
                    " WHEN H.CPU_ARCHITECTURE = 5 THEN 'GEN0228T'" +
                    " WHEN H.CPU_ARCHITECTURE = 6 THEN 'GEN0229T' " +
                    " WHEN H.CPU_ARCHITECTURE = 7 THEN 'GEN0230T'" +
                    " WHEN H.CPU_ARCHITECTURE = 8 THEN 'GEN0231T' " +
                    " WHEN H.CPU_ARCHITECTURE = 9 THEN 'GEN0185T'" +
                    " ELSE CAST(NULL as VARCHAR(256))" +
                    " END AS CPU_ARCHITECTURE_DISPLAY_NAME," +
                    // ' prefer the operating system version from T_STAT_COMPUTER over the one from the host'
                    " COALESCE(S.OS_VERSION, H.OS_VERSION) AS OS_VERSION," +
                    " S.PROCESSOR_TYPE," +
                    // ' return -1 if we have processor speed as null'
                    " COALESCE(S.PROCESSOR_SPEED, -1) AS PROCESSOR_SPEED," +
                    // ' return -1 if we have processor count as null'
                    " COALESCE(S.PROCESSOR_COUNT, -1) AS PROCESSOR_COUNT," +
                    " S.RAM," +
                    " S.SWAP_SPACE," +
                    // ' return -1 if disk capacity is less than zero'
                    " CASE WHEN S.DISK_CAPACITY < 0 THEN -1" +
                    " ELSE S.DISK_CAPACITY" +
                    " END AS DISK_CAPACITY," +
                    // ' return -1 if disk free space is less than zero'
                    " CASE WHEN S.DISK_FREE_SPACE < 0 THEN -1" +
                    " ELSE S.DISK_FREE_SPACE" +
                    " END AS DISK_FREE_SPACE," +
                    // ' return -1 if fs free space is less than zero'
                    " CASE WHEN S.FS_FREE_SPACE < 0 THEN -1" +
                    " ELSE S.FS_FREE_SPACE" +
                    " END AS FS_FREE_SPACE, "
                    + " S.LAST_BOOT_TIME,"
                    // ' return null if no probe run has been recorded'
                    + " CASE WHEN PROBE_INFO.PROBE_HIGH_RUN_NUMBER > 0" + " THEN H.LAST_PROBE_TIME"
                    + " ELSE CAST(NULL as TIMESTAMP) END AS LAST_PROBE_TIME, "
                    + " S.CLUSTER_ID, S.IS_VM,"

                    + " H.HOST_URL, H.OS_TYPE HOST_OS_TYPE, H.HOST_NAME, H.NETWORK_NAME,"
                    + " H.DOMAIN_NAME HOST_DOMAIN_NAME, H.IP_ADDRESS, H.TIME_ZONE,"
                    + " R.DOMAIN_NAME AS DOMAIN_NAME,"
                    + " S.CLUSTER_ID COMPUTER_CLUSTER_ID, R.CLUSTER_NAME COMPUTER_CLUSTER_NAME, "
                    + " H.USER_ATTRIB1, H.USER_ATTRIB2, H.USER_ATTRIB3, H.USER_PROVIDED_LOCATION, "

                    + " CASE"
                    // ' for hypervisors count the VMware data sources, otherwise count the agents'
                    + " WHEN EXISTS(SELECT HYP.HYPERVISOR_ID FROM T_RES_HYPERVISOR HYP"
                    + " WHERE HYP.HYPERVISOR_ID = H.COMPUTER_ID)"
                    + " THEN (SELECT COUNT(VMD.VMWARE_DATA_SOURCE_ID)"
                    + " FROM T_RES_VMWARE_DATA_SOURCE VMD"
                    + " JOIN T_RES_HYPERVISOR HYP  ON HYP.VMWARE_DATA_SOURCE_ID = VMD.VMWARE_DATA_SOURCE_ID"
                    + " WHERE HYP.HYPERVISOR_ID = H.COMPUTER_ID)"
                    + " ELSE (SELECT COUNT(AG.T_RES_AGENT_ID)"
                    + " FROM T_RES_AGENT AG WHERE AG.COMPUTER_ID = H.COMPUTER_ID)"
                    + " END AS DATA_SOURCES_COUNT, "


                    + " CASE WHEN H.OS_TYPE in (46, 47, 48, 49, 50, 51)" + " THEN CAST(14 AS SMALLINT)"
                    + " ELSE COALESCE(PROPAGATED_STATUS, CAST(-1 AS SMALLINT))"
                    + " END AS PROPAGATED_STATUS,"

                    + " COALESCE(CONSOLIDATED_STATUS, CAST(-1 AS SMALLINT)) AS CONSOLIDATED_STATUS,"
                    + " ACK_STATUS,"



                    // ' UI Status is based on PROPAGATED_STATUS and ACK_STATUS'
                    + " CAST(CASE" + " WHEN H.OS_TYPE in (46, 47, 48, 49, 50, 51) THEN 14"
                    + " ELSE CASE WHEN PROPAGATED_STATUS = 0"
                    + " THEN 0 WHEN PROPAGATED_STATUS = 1"
                    + " THEN CASE WHEN ACK_STATUS > 0 THEN 4 ELSE 1 END"
                    + " WHEN PROPAGATED_STATUS = 2"
                    + " THEN CASE WHEN ACK_STATUS > 0 THEN 5 ELSE 2 END"
                    + " WHEN PROPAGATED_STATUS = 3"
                    + " THEN CASE WHEN ACK_STATUS > 0 THEN 6 ELSE 3 END"
                    + " WHEN PROPAGATED_STATUS = 14 THEN 14 "
                    + " WHEN PROPAGATED_STATUS = 16 THEN 16"
                    + " WHEN PROPAGATED_STATUS = 18 THEN 18 "
                    + " WHEN PROPAGATED_STATUS = 20 THEN 20   "
                    + " WHEN PROPAGATED_STATUS = 22 THEN 22  "
                    + " ELSE -1" + " END"
                    + " END AS SMALLINT) AS UI_STATUS,"

                    // ' File System data'
                    + " COALESCE(FS_CAP.CAPACITY, -1) AS CAPACITY,"
                    + " COALESCE(FS_CAP.FREE_CAPACITY, -1) AS FREE_SPACE,"
                    + " CASE WHEN FS_CAP.FREE_CAPACITY IS NULL"
                    + " OR DOUBLE(FS_CAP.FREE_CAPACITY) < 0 "
                    + " OR FS_CAP.CAPACITY IS NULL"
                    + " OR DOUBLE(FS_CAP.CAPACITY) <= 0 "
                    + " THEN NULL "
                    + " ELSE (Double(FS_CAP.CAPACITY - FS_CAP.FREE_CAPACITY) / Double(FS_CAP.CAPACITY)) * 100"
                    + " END AS USED_SPACE_PERCENT,"
                    + " FS_CAP.LAST_SCAN_TIME AS LAST_SCAN_TIME,"

                    // ' Information related hypervisor'
                    + " (SELECT HOST.HOST_NAME"
                    + " FROM T_RES_VMWARE_VM V, T_RES_HOST HOST"
                    + " WHERE V.HYPERVISOR_ID = HOST.COMPUTER_ID "
                    + " AND V.HOST_ID = H.COMPUTER_ID"
                    + " ORDER BY HOST.UPDATE_TIMESTAMP DESC FETCH FIRST ROW ONLY)" + " HYPERVISOR_NAME,"
                    + " (SELECT V.HYPERVISOR_ID"
                    + " FROM T_RES_VMWARE_VM V, T_RES_HOST HOST"
                    + " WHERE V.HYPERVISOR_ID = HOST.COMPUTER_ID "
                    + " AND V.HOST_ID = H.COMPUTER_ID"
                    + " ORDER BY HOST.UPDATE_TIMESTAMP DESC FETCH FIRST ROW ONLY) HYPERVISOR_ID,"

                    + " (SELECT CLUSTER_ID"
                    + " FROM T_STAT_COMPUTER TSC"
                    + " LEFT JOIN T_RES_VMWARE_VM V "
                    + " ON TSC.COMPUTER_ID = V.HYPERVISOR_ID "
                    + " LEFT JOIN T_RES_HOST HOST "
                    + " ON V.HYPERVISOR_ID = HOST.COMPUTER_ID"
                    + " WHERE V.HOST_ID = H.COMPUTER_ID"
                    + " ORDER BY HOST.UPDATE_TIMESTAMP DESC FETCH FIRST ROW ONLY )"
                    + " HYPERVISOR_CLUSTER_ID, "

                    + "  (SELECT CLUSTER_NAME"
                    + " FROM T_RES_CLUSTER TRC"
                    + " LEFT JOIN T_STAT_COMPUTER TSC "
                    + " ON TRC.CLUSTER_ID = TSC.CLUSTER_ID "
                    + " LEFT JOIN T_RES_VMWARE_VM V"
                    + " ON TSC.COMPUTER_ID = V.HYPERVISOR_ID"
                    + " LEFT JOIN T_RES_HOST HOST "
                    + " ON V.HYPERVISOR_ID = HOST.COMPUTER_ID"
                    + " WHERE V.HOST_ID = H.COMPUTER_ID"
                    + " ORDER BY HOST.UPDATE_TIMESTAMP DESC FETCH FIRST ROW ONLY )"
                    + " HYPERVISOR_CLUSTER_NAME,"

                    // ' Disk storage from subsystems; for VMs whose hypervisor is probed, use the
                    // hypervisor-probed values'
                    + " CASE WHEN S.IS_VM = 1 AND ((SELECT COUNT(*)"
                    + " FROM T_RES_ATTRIBUTE ATT"
                    + " WHERE ATT.ATTRIBUTE_TYPE = 16"
                    + " AND RESOURCE_ID ="
                    + " (SELECT V.HYPERVISOR_ID"
                    + " FROM T_RES_VMWARE_VM V, T_RES_HOST HOST"
                    + " WHERE V.HYPERVISOR_ID = HOST.COMPUTER_ID"
                    + " AND V.HOST_ID = H.COMPUTER_ID"
                    + " ORDER BY HOST.UPDATE_TIMESTAMP DESC FETCH FIRST ROW ONLY"
                    + " )) > 0)"
                    + " THEN COALESCE(DISK_HYPERVISOR_PROBED_TEMP.TOTAL_DISK_SPACE, 0)"
                    + " ELSE COALESCE(DISK_TEMP.TOTAL_DISK_SPACE, 0)"
                    + " END AS DISK_STORAGE_FROM_SUBSYSTEMS,"

                    + " CASE WHEN S.IS_VM = 1 AND ((SELECT COUNT(*)"
                    + " FROM T_RES_ATTRIBUTE ATT"
                    + " WHERE  ATT.ATTRIBUTE_TYPE = 16"
                    + " AND RESOURCE_ID = "
                    + " (SELECT V.HYPERVISOR_ID"
                    + " FROM T_RES_VMWARE_VM V, T_RES_HOST HOST"
                    + " WHERE V.HYPERVISOR_ID = HOST.COMPUTER_ID "
                    + " AND V.HOST_ID = H.COMPUTER_ID "
                    + " ORDER BY HOST.UPDATE_TIMESTAMP DESC FETCH FIRST ROW ONLY"
                    + ")) > 0)"

                    + " THEN COALESCE(FILESYSTEM_PROBED_TEMP.TOTAL_FILESYSTEM_SPACE, 0)"
                    + " ELSE COALESCE(FILESYSTEM_TEMP.TOTAL_FILESYSTEM_SPACE, 0)"
                    + " END AS FILESYSTEM_SPACE_FROM_SUBSYSTEMS,"

                    + " (SELECT TRH.HOST_NAME FROM T_RES_HOST TRH"
                    + " WHERE TRH.COMPUTER_ID = S.NODE_HOSTED_ID) AS HOSTING_NODE,"
                    + " S.NODE_HOSTED_ID AS HOSTING_NODE_ID,"
                    + " (SELECT TSC.IS_VM FROM T_STAT_COMPUTER TSC"
                    + " WHERE TSC.COMPUTER_ID = S.NODE_HOSTED_ID) AS IS_HOSTING_NODE_VM,"

                    //secondary ip address
                    + " (SELECT listagg( distinct A.IP_ADDRESS, ',' )"
                    + " FROM T_RES_IP_ADDRESSES A"
                    + " WHERE H.COMPUTER_ID = A.OBJECT_ID"
                    + " AND A.IP_ADDRESS <> H.IP_ADDRESS"
                    + " group by h.computer_id ) "
                    + " AS CRG_SECONDARY_IP_ADDRESS,"

                    // CRG SPECIFIC PROPERTIES
                    + " S.OWNED_DISK_CAP AS CRG_OWNED_DISK_SPACE,"
                    + " S.OWNED_DISK_FREE_SP AS CRG_OWNED_UNALLOCATED_DISK_SPACE,"

                    // AGENT BASE PROPERTIES
                    + " AGENT_INFO.AGENT_PORT_NUMBER, "

                    + " CAST(CASE WHEN H.OS_TYPE in (46, 47, 48, 49, 50, 51) THEN '-1'"
                    + " ELSE "
                    + " CASE WHEN AGENT_INFO.AGENT_STATE = '1'"
                    + " THEN "
                    + " CASE WHEN AGENT_INFO.AGENT_IS_DOWNLEVEL = 1"
                    + " THEN "
                    + " CASE WHEN AGENT_INFO.AGENT_UPGRADE_STATUS = 2"
                    + " THEN '3' "
                    + " ELSE CASE WHEN AGENT_INFO.AGENT_SCHEDULE_ID IS NOT NULL"
                    + " THEN '10' "
                    + " ELSE '5' END"
                    + " END ELSE AGENT_INFO.AGENT_STATE END"
                    + " ELSE AGENT_INFO.AGENT_STATE"
                    + " END END AS SMALLINT) AS AGENT_STATE, "

                    + "  AGENT_INFO.AGENT_TIME_STAMP,"
                    + " AGENT_INFO.AGENT_VENDOR_ID,"
                    + " AGENT_INFO.AGENT_HARDWARE_ID,"
                    + " AGENT_INFO.AGENT_MODIFICATION,"
                    + " AGENT_INFO.AGENT_INSTALL_LOC,"
                    + " AGENT_INFO.AGENT_INSTALL_COMP,"
                    + " AGENT_INFO.AGENT_PRODUCT_STATES,"
                    + " AGENT_INFO.AGENT_PRODUCT_VERSIONS,"
                    + " AGENT_INFO.AGENT_FEATURE_SET,"
                    + " AGENT_INFO.AGENT_BUILD_NUMBER,"
                    + " AGENT_INFO.AGENT_COMM_TYPE,"
                    + " AGENT_INFO.AGENT_GUID, "
                    + " AGENT_INFO.AGENT_USER_ID,"
                    + " AGENT_INFO.AGENT_PASSWORD,"
                    + " AGENT_INFO.AGENT_CERT_FILE,"
                    + " AGENT_INFO.AGENT_PASSPHRASE,"
                    + " AGENT_INFO.AGENT_ORIGINAL_ALIAS,"
                    + " AGENT_INFO.AGENT_LOCALE_INSTALLED,"
                    + " AGENT_INFO.AGENT_DEBUG_LEVEL,"
                    + " AGENT_INFO.AGENT_MAX_LOG_FILES,"
                    + " AGENT_INFO.AGENT_MAX_LOG_FILE_SIZE,"
                    + " AGENT_INFO.AGENT_UPGRADE_STATUS,"
                    + " CASE WHEN H.OS_TYPE in (46, 47, 48, 49, 50, 51) THEN 'false'"
                    + " ELSE AGENT_INFO.AGENT_ACCEPTS_SCRIPTS END AS AGENT_ACCEPTS_SCRIPTS, "
                    + " AGENT_INFO.AGENT_FABRIC_FUNCTIONS_ENABLED,"
                    + " AGENT_INFO.AGENT_FABRIC_FUNCTIONS_AVAILABLE,"
                    + " AGENT_INFO.AGENT_VERSION,"
                    + " AGENT_INFO.AGENT_IS_DOWNLEVEL,"
                    + " AGENT_INFO.AGENT_DAEMON,"
                    + " AGENT_INFO.AGENT_IS_RXA,"

                    // ' PROBE BASED PROPERTIES'
                    + " PROBE_INFO.DEVICE_ID, "
                    + " CASE"
                    // ' for OS types 46 to 51 the probe status is 'y''
                    + " WHEN H.OS_TYPE in (46, 47, 48, 49, 50, 51) THEN 'y'"
                    // ' if device_id is present but the probe is not enabled then show probe
                    // status as 'z' '
                    + " ELSE CASE WHEN PROBE_INFO.DEVICE_ID IS NOT NULL AND PROBE_INFO.PROBE_ENABLED = '0'"
                    + " THEN 'z' ELSE "
                    // ' if probe status in table is not null then show the probe status'
                    + " CASE WHEN PROBE_INFO.PROBE_STATUS IS NOT NULL"
                    + " THEN PROBE_INFO.PROBE_STATUS"
                    + " ELSE "
                    // ' if probe status is not found then show probe status as 'x'.'
                    + " \t'x'"
                    + " END"
                    + " END "
                    + " END AS PROBE_STATUS,"
                    + " PROBE_INFO.PROBE_FINISH_TIME,"

                    + " JOBS2.MAX_FINISH_TIME AS PROBE_MAX_FINISH_TIME, "
                    + " CASE WHEN PROBE_INFO.DEVICE_ID IS NOT NULL THEN 1 ELSE 0 END AS PROBE_DEFINED,"
                    + " CASE WHEN PROBE_INFO.PROBE_ENABLED IS NOT NULL THEN PROBE_INFO.PROBE_ENABLED ELSE '0'"
                    + " END AS PROBE_ENABLED,"

                    + " PROBE_INFO.PROBE_JOB_TYPE,"
                    + " PROBE_INFO.PROBE_SCHEDULE_TYPE,"
                    + "PROBE_INFO.PROBE_INTERVAL_TYPE,"
                    + " PROBE_INFO.PROBE_REPEAT_TYPE,"
                    + " PROBE_INFO.PROBE_INTERVAL_NUMBER,"
                    + " PROBE_INFO.PROBE_START_YEAR,"
                    + " PROBE_INFO.PROBE_START_MONTH,"
                    + " PROBE_INFO.PROBE_START_DAY,"
                    + " PROBE_INFO.PROBE_START_HOUR,"
                    + " PROBE_INFO.PROBE_START_MINUTE,"
                    + " PROBE_INFO.PROBE_SCHEDULE_ID,"
                    + " PROBE_INFO.PROBE_JOB_RUN_NUMBER,"
                    + " PROBE_INFO.PROBE_AUTOMATIC,"

                    + " COALESCE((select sum(SV.ALLOCATED_SPACE) from"
                    + " T_STORAGE_VOLUME SV"
                    + " JOIN T_RES_VIEW_SSLUNCMP SSL"
                    + " ON (SSL.SVID = CASE WHEN SV.IS_PRIMARY <> -1"
                    // ' map the volume to its primary volume unless IS_PRIMARY is -1'
                    + " THEN SV.PRIMARY_VOLUME_ID"
                    + " ELSE SV.ID END)"
                    + " WHERE SSL.COMPUTER_ID = H.COMPUTER_ID), 0) as VOLUME_ALLOCATED_SPACE,"

                    // ' Show LAST_PROBE_TIME from T_RES_HOST when UPDATE_TIMESTAMP is null'
                    + " COALESCE(H.UPDATE_TIMESTAMP, H.LAST_PROBE_TIME) AS UPDATE_TIMESTAMP"
                    + " FROM  T_RES_HOST H "
                    + " LEFT JOIN T_STAT_COMPUTER S ON S.COMPUTER_ID = H.COMPUTER_ID "
                    + " LEFT JOIN T_RES_CLUSTER R ON R.CLUSTER_ID = S.CLUSTER_ID  "
                    + " LEFT JOIN"

                    + " (SELECT SUM(CAPACITY) AS CAPACITY, SUM(FREE_SPACE) AS FREE_CAPACITY, MAX(LAST_SCAN_TIME) AS LAST_SCAN_TIME, SH.COMPUTER_ID"
                    + " FROM T_RES_FILESYSTEM F, T_RES_SHARE SH  ";
            // FS_CAP's WHERE opens here so the optional computer filter comes first and ends in
            // AND; this '?' is the first of the eight.
            if (specificServerContext) {
                SERVER_DETAILS += " WHERE SH.COMPUTER_ID = ? AND ";
            } else {
                // Without the flag only the keyword is added, and the fixed conditions below
                // follow it directly.
                SERVER_DETAILS += " WHERE ";
            }
            // Unlike the hypervisor query, FS_CAP here also requires REMOTE_MOUNT = 0. The derived
            // tables follow in the order that fixes the '?' sequence, and PROBE_INFO must come
            // before JOBS and JOBS2, whose ON clauses read PROBE_INFO columns.
            SERVER_DETAILS += " F.REMOTE_MOUNT = 0 AND F.FILESYSTEM_ID = SH.RESOURCE_ID " +
                    " AND SH.RESOURCE_TYPE = 3 AND YEAR(SH.REMOVED_TIME) <= 1970 AND F.FILESYSTEM_TYPE NOT IN (10, 16)"
                    + " GROUP BY SH.COMPUTER_ID) FS_CAP ON FS_CAP.COMPUTER_ID = H.COMPUTER_ID LEFT JOIN "
                    + getHypervisorServerDiskTempCte(specificServerContext)
                    + " ON DISK_TEMP.COMPUTER_ID = H.COMPUTER_ID LEFT JOIN "
                    + getServerDiskHypervisorProbedTempCte(specificServerContext)
                    + "   ON DISK_HYPERVISOR_PROBED_TEMP.COMPUTER_ID = H.COMPUTER_ID  LEFT JOIN "
                    + getHypervisorServerFilesystemTempCte(specificServerContext)
                    + " ON FILESYSTEM_TEMP.COMPUTER_ID = H.COMPUTER_ID LEFT JOIN "
                    + getServerFilesystemHypervisorProbedTempCte(specificServerContext)
                    + " ON FILESYSTEM_PROBED_TEMP.COMPUTER_ID = H.COMPUTER_ID LEFT JOIN "
                    + getHypervisorServerProbeInfoCte(specificServerContext)
                    + " ON PROBE_INFO.DEVICE_ID = H.COMPUTER_ID LEFT JOIN "
                    + getServerAgentInfoCte(specificServerContext)
                    + " ON AGENT_INFO.COMPUTER_ID = H.COMPUTER_ID"

                    // ' to get Probe Status'
                    + " LEFT JOIN (SELECT MAX(TIME_STAMP) AS TIME_STAMP, RESOURCE_ID FROM T_RUNS "
                    + " INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16"
                    + " GROUP BY RESOURCE_ID) JOBS ON JOBS.TIME_STAMP = PROBE_INFO.PROBE_TIME_STAMP"
                    + " AND JOBS.RESOURCE_ID = PROBE_INFO.DEVICE_ID"

                    // ' to get Last Probe Time'
                    + " LEFT JOIN (SELECT RESOURCE_ID, MAX(FINISH_TIME) AS MAX_FINISH_TIME FROM T_RUNS "
                    + " INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16 "
                    + " AND STATUS IN ('1','3') GROUP BY RESOURCE_ID) JOBS2 ON JOBS2.RESOURCE_ID = PROBE_INFO.DEVICE_ID ";


            // ' Show only one record for this device-id '
            if (specificServerContext) {
                // Final, eighth '?'; the outer query has no other WHERE, so this one opens it.
                SERVER_DETAILS += " where H.COMPUTER_ID = ? ";
            }
        return SERVER_DETAILS;
    }
   /**
    * Makes a query to get  server controller properties
	*
    * @param specificServerContext - prepare for specific server context
    *
    * @returns a <code>String</code> with query statement
    *
    * @throws no exceptions
    */
	public static String getServerControllerDetails( boolean specificServerContext )
	{
        // First branch (IS_HBA_ID 0): controllers that match no detectable HBA of their computer,
        // because WWN_STR is NULL or is neither an HBA_WWN nor a port name of such an HBA;
        // CONTROLLER_TYPE 10 is excluded. DISKS counts distinct detectable physical volumes per
        // controller and takes the smallest multipath name or path; WWN_STR '0', TARGET -1 and
        // BUS_NUMBER -1 show as NULL. SS pairs every host with its personality SUBSYSTEM_ID or
        // NULL, so a host with two personality rows returns each controller once per row.
        String SERVER_CONTROLLER_DETAILS =
            		"SELECT DISTINCT " +
            		"C.CONTROLLER_ID AS ID, " +
            		"0 AS IS_HBA_ID, " +
            		"TRIM(C.DRIVER_NAME) AS NAME, " +
            		"CAST(-1 AS SMALLINT) AS STATUS, " +
            		"0 AS ACK_STATUS, " +
            		"TRIM(C.DRIVER_DESCRIPTION) AS DRIVER_DESCRIPTION, " +
            		"C.CONTROLLER_TYPE AS TYPE, " +
            		"'' AS DRIVER_VERSION, " +
            		"'' AS FIRMWARE_VERSION, "+
            		"CAST(NULL AS VARCHAR(255)) AS ROM_VERSION, " +
            		"CASE WHEN C.WWN_STR = '0' THEN " +
            		"CAST(NULL AS VARCHAR(255)) ELSE TRIM(C.WWN_STR) " +
            		"END AS HBA_WWN, " +
            		"'' AS SERIAL_NUMBER, " +
            		"CASE WHEN C.TARGET <> -1 THEN C.TARGET " +
            		"ELSE NULL " +
            		"END AS BUS_ADDRESS, " +
            		"CASE WHEN C.BUS_NUMBER <> -1 THEN C.BUS_NUMBER " +
            		"ELSE NULL " +
            		"END AS BUS_NUMBER, " +
            		"DISKS.NUM_DISKS AS NUMBER_OF_DISKS, "+
            		"DISKS.DISK_NAME AS DISK_NAME "+
            		", C.COMPUTER_ID AS COMPUTER_ID "+
            		", COALESCE(C.UPDATE_TIMESTAMP, HOST.LAST_PROBE_TIME) AS UPDATE_TIMESTAMP "+
    				", HOST.OS_TYPE AS OS_TYPE, HOST.HOST_URL AS PARENT_SERVER_NAME, SC.IS_VM, SS.SUBSYSTEM_ID " + 
            		"FROM T_RES_CONTROLLER C, T_RES_HOST HOST, " +
                    "T_STAT_COMPUTER SC, " +
                    "(SELECT C2.CONTROLLER_ID AS CONTROLLER_ID, " +
            		"COUNT( DISTINCT PV.PHYSICAL_VOLUME_ID ) AS NUM_DISKS, "+
            		"MIN(COALESCE(MULTIPATH.NAME, DEVACCESS.PATH)) AS DISK_NAME "+
            		"FROM T_RES_CONTROLLER C2 " +
            		"LEFT OUTER JOIN T_RES_DEV_ACCESS DEVACCESS " +
            		"ON C2.CONTROLLER_ID = DEVACCESS.CONTROLLER_ID AND (DEVACCESS.DETECTABLE = 1 OR DEVACCESS.DETECTABLE IS NULL) "+
            		"LEFT OUTER JOIN T_RES_PHYSICAL_VOLUME PV " +
            		"ON ( DEVACCESS.DEVICE_ID = PV.PHYSICAL_VOLUME_ID AND (PV.DETECTABLE = 1 OR PV.DETECTABLE IS NULL) ) " +
                    " LEFT OUTER JOIN T_RES_HOST_APPLICATIONS HOSTAPPS ON C2.COMPUTER_ID = HOSTAPPS.COMPUTER_ID "+
                    "LEFT OUTER JOIN T_RES_MULTIPATH_DEVICE MULTIPATH ON DEVACCESS.DEVICE_ID = MULTIPATH.MULTIPATH_DEVICE_ID AND HOSTAPPS.HOST_APPLICATION_ID = MULTIPATH.HOST_APPLICATION_ID "+
            		"GROUP BY C2.CONTROLLER_ID ) AS DISKS, " +
                    "(SELECT SS.SUBSYSTEM_ID, HOST.COMPUTER_ID FROM T_RES_HOST HOST LEFT OUTER JOIN T_RES_DEVICE_PERSONALITY SS ON SS.COMPUTER_ID = HOST.COMPUTER_ID) AS SS " +
            		"WHERE ((C.WWN_STR IS NULL ) OR (C.WWN_STR NOT IN " +
            		"(SELECT H.HBA_WWN FROM T_RES_HBA H " +
            		"WHERE H.DETECTABLE = 1 AND HOST_ID = C.COMPUTER_ID) " +
            		"AND C.WWN_STR NOT IN " +
            		"(SELECT P.NAME FROM T_RES_PORT P, T_RES_HBA H2 " +
            		"WHERE P.DETECTABLE = 1 AND H2.DETECTABLE = 1 AND P.HBA_ID = H2.HBA_ID " +
            		"AND H2.HOST_ID = C.COMPUTER_ID) )) " +
            		"AND C.CONTROLLER_TYPE <> 10 AND C.CONTROLLER_ID = DISKS.CONTROLLER_ID " +
            		"AND C.COMPUTER_ID = HOST.COMPUTER_ID " +
                    "AND SC.COMPUTER_ID = HOST.COMPUTER_ID " +
                    "AND SS.COMPUTER_ID = HOST.COMPUTER_ID ";

    	// First of two '?' markers, both the same computer id; it must be added before UNION so
    	// that it filters the first branch.
    	if( specificServerContext )
    		SERVER_CONTROLLER_DETAILS = SERVER_CONTROLLER_DETAILS + "AND C.COMPUTER_ID = ? " ;
    	
		// Second branch (IS_HBA_ID 1): controllers whose WWN_STR names a detectable port of a
		// detectable HBA on the same computer. STATUS is the HBA's CONSOLIDATED_STATUS when below
		// 3, else -1, so 3 gives -1 and 2 stays 2; ROM_VERSION 'Not Supported' becomes NULL and
		// NULL versions become ''. BUS_NUMBER is NULL when the HBA's ports span more than one bus
		// number. C holds one row per HBA, controller and disk, so NUMBER_OF_DISKS is
		// COUNT(DISTINCT DISKS) within the outer GROUP BY.
		SERVER_CONTROLLER_DETAILS = SERVER_CONTROLLER_DETAILS +
				"UNION "+
				"SELECT DISTINCT " +
				"C.CONTROLLER_ID AS ID, " +
				"1 AS IS_HBA_ID, " +
				"TRIM(H.NAME) AS NAME, " +
				"CAST(CASE WHEN H.CONSOLIDATED_STATUS IS NULL THEN -1 " +
				"WHEN H.CONSOLIDATED_STATUS >= 3 THEN -1 " +
				"ELSE H.CONSOLIDATED_STATUS " +
				"END AS SMALLINT) AS STATUS, " +
				"H.ACK_STATUS AS ACK_STATUS, "+
				"M.MODEL_NAME AS DRIVER_DESCRIPTION, " +
				"C.CONTROLLER_TYPE AS TYPE, " +
				"CASE WHEN H.DRIVER_VERSION IS NULL THEN '' " +
				"ELSE TRIM(H.DRIVER_VERSION) " +
				"END AS DRIVER_VERSION, " +
				"CASE WHEN H.FIRMWARE_VERSION IS NULL THEN '' " +
				"ELSE TRIM(H.FIRMWARE_VERSION) " +
				"END AS FIRMWARE_VERSION, " +
				"CASE WHEN H.ROM_VERSION IS NULL THEN '' " +
				"WHEN H.ROM_VERSION = 'Not Supported' THEN CAST(NULL AS VARCHAR(255)) " +
				"ELSE TRIM(H.ROM_VERSION) " +
				"END AS ROM_VERSION, " +
				"TRIM(H.HBA_WWN) AS HBA_WWN, " +
				"CASE WHEN H.SERIAL_NUMBER IS NULL THEN '' " +
				"ELSE TRIM(H.SERIAL_NUMBER) " +
				"END AS SERIAL_NUMBER, " +
				"CASE WHEN C.TARGET <> -1 THEN C.TARGET " +
				"ELSE NULL " +
				"END AS BUS_ADDRESS, " +
				"CASE WHEN (SELECT COUNT(DISTINCT CTRL.BUS_NUMBER) " +
				"FROM T_RES_CONTROLLER CTRL " +
				"LEFT OUTER JOIN T_RES_PORT PORT ON CTRL.WWN_STR = PORT.NAME AND PORT.DETECTABLE = 1 " +
				"LEFT OUTER JOIN T_RES_HBA HBA ON PORT.HBA_ID = HBA.HBA_ID " +
				"WHERE HBA.HBA_ID = H.HBA_ID GROUP BY HBA.HBA_ID) > 1 THEN NULL " +
				"ELSE CASE WHEN C.BUS_NUMBER <> -1 THEN C.BUS_NUMBER " +
				"ELSE NULL " +
				"END " +
				"END AS BUS_NUMBER, " +
				"COUNT (DISTINCT C.DISKS) AS NUMBER_OF_DISKS, "+
				"CASE WHEN COUNT(DISTINCT C.DISKS) >= 1 THEN (MIN(C.DISK_NAME)) " +
				"ELSE CAST(NULL AS VARCHAR(256)) END " +
				"AS DISK_NAME, " +
				"C.COMPUTER_ID AS COMPUTER_ID, "+
				"H.UPDATE_TIMESTAMP AS UPDATE_TIMESTAMP, "+
				"HOST.OS_TYPE AS OS_TYPE, HOST.HOST_URL AS PARENT_SERVER_NAME, SC.IS_VM, SS.SUBSYSTEM_ID " +
				"FROM T_RES_HBA H, T_RES_MODEL M, T_RES_HOST HOST, " +
                "T_STAT_COMPUTER SC, " +
				"(SELECT HBA.HBA_ID, C2.CONTROLLER_ID AS CONTROLLER_ID, " +
				"C2.WWN_STR AS WWN_STR, C2.CONTROLLER_TYPE AS CONTROLLER_TYPE, C2.TARGET AS TARGET, "+
				"C2.BUS_NUMBER AS BUS_NUMBER, C2.COMPUTER_ID AS COMPUTER_ID, "+
				"PV.PHYSICAL_VOLUME_ID AS DISKS, "+
				"CASE WHEN COUNT (DISTINCT PV.PHYSICAL_VOLUME_ID) >= 1 " +
				"THEN MIN(COALESCE(MULTIPATH.NAME, DEVACCESS.PATH)) ELSE CAST(NULL AS VARCHAR(256)) " +
				"END AS DISK_NAME " +
				"FROM T_RES_CONTROLLER C2 " +
				"LEFT OUTER JOIN T_RES_DEV_ACCESS DEVACCESS " +
				"ON C2.CONTROLLER_ID = DEVACCESS.CONTROLLER_ID AND (DEVACCESS.DETECTABLE = 1 OR DEVACCESS.DETECTABLE IS NULL) "+
				"LEFT OUTER JOIN T_RES_PHYSICAL_VOLUME PV " +
				"ON (DEVACCESS.DEVICE_ID = PV.PHYSICAL_VOLUME_ID AND (PV.DETECTABLE = 1 OR PV.DETECTABLE IS NULL)) " +
                "LEFT OUTER JOIN T_RES_HOST_APPLICATIONS HOSTAPPS ON C2.COMPUTER_ID = HOSTAPPS.COMPUTER_ID "+
                "LEFT OUTER JOIN T_RES_MULTIPATH_DEVICE MULTIPATH ON DEVACCESS.DEVICE_ID = MULTIPATH.MULTIPATH_DEVICE_ID AND HOSTAPPS.HOST_APPLICATION_ID = MULTIPATH.HOST_APPLICATION_ID " +
				"INNER JOIN T_RES_PORT P ON C2.WWN_STR = P.NAME " +
				"INNER JOIN T_RES_HBA HBA  ON P.HBA_ID = HBA.HBA_ID AND P.DETECTABLE = 1 " +
				"GROUP BY HBA.HBA_ID, C2.CONTROLLER_ID, C2.WWN_STR, C2.COMPUTER_ID, "+
				"C2.BUS_NUMBER, C2.TARGET, C2.CONTROLLER_TYPE, PV.PHYSICAL_VOLUME_ID ) AS C, " +
                "(SELECT SS.SUBSYSTEM_ID, HOST.COMPUTER_ID FROM T_RES_HOST HOST LEFT OUTER JOIN T_RES_DEVICE_PERSONALITY SS ON SS.COMPUTER_ID = HOST.COMPUTER_ID) AS SS " +
				"WHERE C.HBA_ID = H.HBA_ID AND H.DETECTABLE = 1 " +
                "AND H.HOST_ID = C.COMPUTER_ID AND C.CONTROLLER_TYPE <> 10 AND H.MODEL_ID = M.MODEL_ID " +
                "AND HOST.COMPUTER_ID = H.HOST_ID " +
                "AND SC.COMPUTER_ID = HOST.COMPUTER_ID " +
                "AND SS.COMPUTER_ID = HOST.COMPUTER_ID ";

    	// Second '?', filtering the HBA branch by HOST.COMPUTER_ID; it must precede the GROUP BY
    	// appended next.
    	if( specificServerContext )
    		SERVER_CONTROLLER_DETAILS = SERVER_CONTROLLER_DETAILS + "AND HOST.COMPUTER_ID = ? " ;
    	
        // The GROUP BY lists every non-aggregated column of the second branch; it follows the
        // UNION, so it belongs to that branch only.
        SERVER_CONTROLLER_DETAILS = SERVER_CONTROLLER_DETAILS +
				"GROUP BY C.CONTROLLER_ID, H.HBA_ID, H.NAME, H.CONSOLIDATED_STATUS," +
				" H.ACK_STATUS, M.MODEL_NAME, C.CONTROLLER_TYPE, H.DRIVER_VERSION, H.FIRMWARE_VERSION," +
				" H.ROM_VERSION, H.HBA_WWN, H.SERIAL_NUMBER," +
				" C.TARGET, C.BUS_NUMBER, C.COMPUTER_ID, H.UPDATE_TIMESTAMP, HOST.OS_TYPE, HOST.HOST_URL, SC.IS_VM,SS.SUBSYSTEM_ID ";

		// The text ends after the GROUP BY list with a trailing space.
		return SERVER_CONTROLLER_DETAILS;
	}


/**
 * Builds the share query as a UNION of exported shares and of mounted file systems that their
 * owner does not export. With the flag it carries four '?' markers, all the same server id, two
 * per branch in text order.
 */
public static String getServerShareDetails(boolean specificServerContext)
{
	// First branch: one row per export and protocol, since EXPORT_PROTOCOL is inner-joined, for a
	// RESOURCE_TYPE 12 share on a computer other than 0 whose host OS_TYPE is outside the excluded
	// list. MOUNTS counts, per exporting computer, file system and mount point, the servers that
	// mount it (RESOURCE_TYPE 68) and also hold a RESOURCE_TYPE 1 share of the exporter, naming
	// the lowest computer id. DS_MOUNTS does the same for hypervisors whose NFS datastore's remote
	// host resolves to the exporter and whose remote path equals the export path.
	String SERVER_SHARE_DETAILS = "SELECT " +
	"E.EXPORT_ID AS EXPORT_ID, " +
	"coalesce ( E.FILESYSTEM_ID, -1 ) AS FILESYSTEM_ID, " +
	"E.EXPORT_NAME AS EXPORT_NAME, " +
	"E.PATH AS PATH, " +
	"MOUNTS.PATH AS MOUNTED_PATH, " +
	"EP.PROTOCOL_TYPE AS PROTOCOL_TYPE, " +
	"S.COMPUTER_ID AS EXPORTING_SERVER_ID, " +
	"H.HOST_NAME AS EXPORTING_SERVER_NAME, " +
	"H.OS_TYPE AS EXPORTING_SERVER_OS_TYPE, " +
	"SC.IS_VM AS IS_EXPORTING_SERVER_VM, " +
	"MOUNTS.NUM_MOUNTING_SERVERS AS MOUNTING_SERVER_COUNT, " +
	"MOUNTS.MOUNTING_SERVER_ID AS MOUNTING_SERVER_ID, " +
	"MOUNTS.MOUNTING_SERVER_NAME AS MOUNTING_SERVER_NAME, " +
	"MOUNTS.IS_MOUNTING_SERVER_VM AS IS_MOUNTING_SERVER_VM, " +
	"DS_MOUNTS.NUM_MOUNTING_HYPERVISORS AS MOUNTING_HYPERVISOR_COUNT, " +
	"DS_MOUNTS.MOUNTING_HYPERVISOR_ID AS MOUNTING_HYPERVISOR_ID, " +
	"DS_MOUNTS.MOUNTING_HYPERVISOR_NAME AS MOUNTING_HYPERVISOR_NAME, " +
	"COALESCE(E.UPDATE_TIMESTAMP, H.LAST_PROBE_TIME) AS UPDATE_TIMESTAMP " +
	"FROM T_RES_EXPORT E " +
	"inner join T_RES_EXPORT_PROTOCOL EP on EP.EXPORT_ID = E.EXPORT_ID " +
	"inner join T_RES_SHARE S on (E.EXPORT_ID = S.RESOURCE_ID AND Year(S.REMOVED_TIME) <= 1970 AND S.RESOURCE_TYPE = 12) " +
	"inner join T_RES_HOST H on (E.COMPUTER_ID = H.COMPUTER_ID AND H.OS_TYPE NOT IN (9, 10, 40, 41, 42, 43)) " +
	"inner  join T_STAT_COMPUTER SC on (SC.COMPUTER_ID = H.COMPUTER_ID) " +
	"left outer join T_FOUND_FILESYSTEM F on (F.COMPUTER_ID = E.COMPUTER_ID AND F.MOUNT_POINT = E.PATH) " +
	"left outer join (" +
	"SELECT FFM.COMPUTER_ID AS EXPORTING_SERVER_ID, FFM.FILESYSTEM_ID, COUNT(SM.COMPUTER_ID) AS NUM_MOUNTING_SERVERS, (SELECT HOST_NAME FROM T_RES_HOST WHERE COMPUTER_ID = MIN(HM.COMPUTER_ID)) AS MOUNTING_SERVER_NAME, MIN(HM.COMPUTER_ID) AS MOUNTING_SERVER_ID, (SELECT IS_VM FROM T_STAT_COMPUTER WHERE COMPUTER_ID = MIN(HM.COMPUTER_ID)) AS IS_MOUNTING_SERVER_VM, FFM.MOUNT_POINT AS PATH " +
	"FROM T_RES_SHARE SM " +
	"inner join T_RES_HOST HM on (HM.COMPUTER_ID = SM.COMPUTER_ID AND SM.RESOURCE_TYPE = 68 AND Year(SM.REMOVED_TIME) <= 1970) " +
	"inner join T_FOUND_FILESYSTEM FFM on (FFM.FILESYSTEM_ID = SM.RESOURCE_ID) " +
	"inner join T_RES_SHARE SH on (SH.RESOURCE_ID = FFM.COMPUTER_ID AND  SH.COMPUTER_ID = SM.COMPUTER_ID AND SH.RESOURCE_TYPE = 1 AND YEAR(SH.REMOVED_TIME) <= 1970) " +
	"GROUP BY FFM.COMPUTER_ID, FFM.FILESYSTEM_ID, FFM.MOUNT_POINT ) MOUNTS " +
	"on (MOUNTS.EXPORTING_SERVER_ID = S.COMPUTER_ID AND MOUNTS.PATH = E.PATH ) " +
	"left outer join (" +
	"SELECT EDS.EXPORT_ID, RH.COMPUTER_ID AS EXPORTING_SERVER_ID, EDS.FILESYSTEM_ID, COUNT(V.HYPERVISOR_ID) AS NUM_MOUNTING_HYPERVISORS, (SELECT HOST_NAME FROM T_RES_HOST WHERE COMPUTER_ID = MIN(V.HYPERVISOR_ID)) AS MOUNTING_HYPERVISOR_NAME, MIN(V.HYPERVISOR_ID) AS MOUNTING_HYPERVISOR_ID " +
	"FROM T_RES_SHARE SDS " +
	"inner join T_RES_VMWARE_VOLUME V on (V.TYPE = 'NFS' AND V.LOGICAL_DISK_ID = SDS.RESOURCE_ID AND V.HYPERVISOR_ID = SDS.COMPUTER_ID AND Year(SDS.REMOVED_TIME) <= 1970 AND SDS.RESOURCE_TYPE = 11) " +
	"inner join T_RES_HOST RH on (RH.IP_ADDRESS = V.NAS_REMOTE_HOST OR RH.HOST_NAME = V.NAS_REMOTE_HOST OR RH.HOST_URL = V.NAS_REMOTE_HOST OR RH.NETWORK_NAME = V.NAS_REMOTE_HOST) " +
	"inner join T_RES_EXPORT EDS on (EDS.COMPUTER_ID = RH.COMPUTER_ID AND EDS.PATH = V.NAS_REMOTE_PATH AND  (EDS.DETECTABLE = 1 OR EDS.DETECTABLE IS NULL)) " +
	"GROUP BY EDS.EXPORT_ID, RH.COMPUTER_ID, EDS.FILESYSTEM_ID " +
	") DS_MOUNTS on (DS_MOUNTS.EXPORTING_SERVER_ID = S.COMPUTER_ID AND DS_MOUNTS.EXPORT_ID = E.EXPORT_ID) " +
	"WHERE (E.DETECTABLE = 1 OR E.DETECTABLE IS NULL) and S.COMPUTER_ID != 0 ";

	//Get information for only one server
	if (specificServerContext) {
		// Adds two '?' placeholders; the caller must bind the same server id to both. A row is
		// kept when that server exports the share, or when it appears among servers mounting
		// this row's share. The leading "AND" relies
		// on the WHERE clause above ending with a trailing space.
		SERVER_SHARE_DETAILS = SERVER_SHARE_DETAILS + "AND (S.COMPUTER_ID = ? OR ? in " +
		"(SELECT HM.COMPUTER_ID FROM T_RES_SHARE SM join T_RES_HOST HM on (HM.COMPUTER_ID = SM.COMPUTER_ID AND SM.RESOURCE_TYPE = 68 AND Year(SM.REMOVED_TIME) <= 1970) " +
		"join T_FOUND_FILESYSTEM FFM on (FFM.FILESYSTEM_ID = SM.RESOURCE_ID AND FFM.COMPUTER_ID = S.COMPUTER_ID AND FFM.MOUNT_POINT = E.PATH) " +
		"join T_RES_SHARE SH on (SH.RESOURCE_ID = FFM.COMPUTER_ID AND SH.COMPUTER_ID = SM.COMPUTER_ID AND SH.RESOURCE_TYPE = 1 AND YEAR(SH.REMOVED_TIME) <= 1970) " +
		"group by HM.COMPUTER_ID))";
	}

	//And add details for un exported shares.
	SERVER_SHARE_DETAILS = SERVER_SHARE_DETAILS +
	"union SELECT -1 AS EXPORT_ID, S.RESOURCE_ID AS FILESYSTEM_ID, NULL AS EXPORT_NAME, NULL AS PATH, FFH.MOUNT_POINT AS MOUNTED_PATH, NULL AS PROTOCOL_TYPE, FFH.COMPUTER_ID AS EXPORTING_SERVER_ID, H.HOST_NAME AS EXPORTING_SERVER_NAME, H.OS_TYPE AS EXPORTING_SERVER_OS_TYPE, SC.IS_VM AS IS_EXPORTING_SERVER_VM, MOUNTS.NUM_MOUNTING_SERVERS AS MOUNTING_SERVER_COUNT, MOUNTS.MOUNTING_SERVER_ID AS MOUNTING_SERVER_ID, MOUNTS.MOUNTING_SERVER_NAME AS MOUNTING_SERVER_NAME, MOUNTS.IS_MOUNTING_SERVER_VM AS IS_MOUNTING_SERVER_VM, DS_MOUNTS.NUM_MOUNTING_HYPERVISORS AS MOUNTING_HYPERVISOR_COUNT, DS_MOUNTS.MOUNTING_HYPERVISOR_ID AS MOUNTING_HYPERVISOR_ID, DS_MOUNTS.MOUNTING_HYPERVISOR_NAME AS MOUNTING_HYPERVISOR_NAME, SHARE_TEMP.UPDATE_TIMESTAMP AS UPDATE_TIMESTAMP " +
	"FROM T_RES_SHARE SH " +
	"inner  join T_FOUND_FILESYSTEM FFH on (FFH.COMPUTER_ID = SH.RESOURCE_ID AND Year(SH.REMOVED_TIME) <= 1970 AND SH.RESOURCE_TYPE = 1) " +
	"inner join T_RES_SHARE S on (S.RESOURCE_ID = FFH.FILESYSTEM_ID AND Year(S.REMOVED_TIME) <= 1970 AND S.RESOURCE_TYPE = 68) " +
	"inner join T_RES_HOST H ON (H.COMPUTER_ID = FFH.COMPUTER_ID AND H.OS_TYPE  NOT IN (9, 10, 40, 41, 42, 43)) " +
	"inner join T_STAT_COMPUTER SC ON (SC.COMPUTER_ID = H.COMPUTER_ID) " +
	"left outer join (" +
	"SELECT FFM.COMPUTER_ID AS EXPORTING_SERVER_ID, FFM.FILESYSTEM_ID, COUNT(SM.COMPUTER_ID) AS NUM_MOUNTING_SERVERS, (SELECT HOST_NAME FROM T_RES_HOST WHERE COMPUTER_ID = MIN(HM.COMPUTER_ID)) AS MOUNTING_SERVER_NAME, MIN(HM.COMPUTER_ID) AS MOUNTING_SERVER_ID, (SELECT IS_VM FROM T_STAT_COMPUTER WHERE COMPUTER_ID = MIN(HM.COMPUTER_ID)) AS IS_MOUNTING_SERVER_VM " +
	"FROM T_RES_SHARE SM " +
	"inner join T_RES_HOST HM on (HM.COMPUTER_ID = SM.COMPUTER_ID AND SM.RESOURCE_TYPE = 68 AND Year(SM.REMOVED_TIME) <= 1970) " +
	"inner join T_FOUND_FILESYSTEM FFM on (FFM.FILESYSTEM_ID = SM.RESOURCE_ID) " +
	"inner join T_RES_SHARE SH on (SH.RESOURCE_ID = FFM.COMPUTER_ID AND SH.COMPUTER_ID = SM.COMPUTER_ID AND SH.RESOURCE_TYPE = 1 AND YEAR(SH.REMOVED_TIME) <= 1970) " +
	"GROUP BY FFM.COMPUTER_ID, FFM.FILESYSTEM_ID ) MOUNTS " +
	"on (MOUNTS.EXPORTING_SERVER_ID = FFH.COMPUTER_ID AND MOUNTS.FILESYSTEM_ID = FFH.FILESYSTEM_ID) " +
	"left outer join (" +
	"SELECT RH.COMPUTER_ID AS EXPORTING_SERVER_ID, FFDS.FILESYSTEM_ID, COUNT(V.HYPERVISOR_ID) AS NUM_MOUNTING_HYPERVISORS, (SELECT HOST_NAME FROM T_RES_HOST WHERE COMPUTER_ID = MIN(V.HYPERVISOR_ID)) AS MOUNTING_HYPERVISOR_NAME, MIN(V.HYPERVISOR_ID) AS MOUNTING_HYPERVISOR_ID " +
	"FROM T_RES_SHARE SDS " +
	"inner join T_RES_VMWARE_VOLUME V on (V.TYPE = 'NFS' AND V.LOGICAL_DISK_ID = SDS.RESOURCE_ID AND V.HYPERVISOR_ID = SDS.COMPUTER_ID AND Year(SDS.REMOVED_TIME) <= 1970 AND SDS.RESOURCE_TYPE = 11) " +
	"inner join T_RES_HOST RH on (RH.IP_ADDRESS = V.NAS_REMOTE_HOST OR RH.HOST_NAME = V.NAS_REMOTE_HOST OR RH.HOST_URL = V.NAS_REMOTE_HOST OR RH.NETWORK_NAME = V.NAS_REMOTE_HOST) " +
	"inner join T_FOUND_FILESYSTEM FFDS on (FFDS.COMPUTER_ID = RH.COMPUTER_ID AND FFDS.MOUNT_POINT = V.NAS_REMOTE_PATH) " +
	"GROUP BY RH.COMPUTER_ID, FFDS.FILESYSTEM_ID " +
	") DS_MOUNTS on (DS_MOUNTS.EXPORTING_SERVER_ID = FFH.COMPUTER_ID AND DS_MOUNTS.FILESYSTEM_ID = FFH.FILESYSTEM_ID) " +
	"inner join  (select share.resource_id, max(Share.SCAN_TIME) as update_timestamp from T_RES_share share  where Year(share.REMOVED_TIME) <= 1970 AND share.RESOURCE_TYPE = 68 group by share.resource_id) SHARE_TEMP  on (SHARE_TEMP.RESOURCE_ID = FFH.FILESYSTEM_ID) " +
	"WHERE FFH.COMPUTER_ID not in (SELECT E.COMPUTER_ID FROM T_RES_EXPORT E where E.PATH = FFH.MOUNT_POINT) ";

	//Get information for only one server
	if (specificServerContext) {
		// Second filter, for the un-exported branch: binds two more parameters, both the same
		// server id, matched either as the file system owner (FFH.COMPUTER_ID) or as a server that
		// mounts this file system. With both filters on, callers bind four parameters in order: exporting
		// branch twice, then this branch twice.
		SERVER_SHARE_DETAILS = SERVER_SHARE_DETAILS + "AND (FFH.COMPUTER_ID = ? OR ? in " +
		"(SELECT HM.COMPUTER_ID FROM T_RES_SHARE SM join T_RES_HOST HM on (HM.COMPUTER_ID = SM.COMPUTER_ID AND SM.RESOURCE_TYPE = 68 AND Year(SM.REMOVED_TIME) <= 1970) " +
		"join T_FOUND_FILESYSTEM FFM on (FFM.FILESYSTEM_ID = SM.RESOURCE_ID AND FFM.COMPUTER_ID = FFH.COMPUTER_ID AND FFM.FILESYSTEM_ID = FFH.FILESYSTEM_ID) " +
		"join T_RES_SHARE SH on (SH.RESOURCE_ID = FFM.COMPUTER_ID AND SH.COMPUTER_ID = SM.COMPUTER_ID AND SH.RESOURCE_TYPE = 1 AND YEAR(SH.REMOVED_TIME) <= 1970) " +
		"group by HM.COMPUTER_ID))";
	}

	// This GROUP BY lists every non-constant column of the second branch, so it acts as DISTINCT
	// there; it comes after the second filter and applies to that branch only. The branch sets
	// EXPORT_ID -1 and takes UPDATE_TIMESTAMP from the latest SCAN_TIME among the file system's
	// RESOURCE_TYPE 68 shares, and UNION then folds rows identical across branches.
	SERVER_SHARE_DETAILS = SERVER_SHARE_DETAILS + "GROUP BY " +
			"S.RESOURCE_ID, FFH.MOUNT_POINT, FFH.COMPUTER_ID, H.HOST_NAME, H.OS_TYPE, SC.IS_VM, MOUNTS.NUM_MOUNTING_SERVERS, MOUNTS.MOUNTING_SERVER_ID, " +
			"MOUNTS.MOUNTING_SERVER_NAME, MOUNTS.IS_MOUNTING_SERVER_VM, DS_MOUNTS.NUM_MOUNTING_HYPERVISORS, DS_MOUNTS.MOUNTING_HYPERVISOR_ID,\t" +
			"DS_MOUNTS.MOUNTING_HYPERVISOR_NAME, SHARE_TEMP.UPDATE_TIMESTAMP ";
	// The text ends after the GROUP BY list with a trailing space.
	return SERVER_SHARE_DETAILS;
}

	/**
	 * Builds one row per device access path of a server's disks: host disk shares (RESOURCE_TYPE
	 * 10) joined to detectable paths of controllers other than type 10, with volume and subsystem
	 * data from T_RES_VIEW_SSLUNCMP where it maps the disk for that computer. With the flag it has
	 * one '?' for the computer id.
	 */
	public static String getServerPathDetails(boolean specificServerContext) {
		// Storage-side columns are wrapped in CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL, so unmapped
		// disks show NULL there. BASIC_STATUS maps is_working NULL or negative to -1, positive to
		// 0, then ACK_STATUS > 0 to 7, else 2; CUSTOM_STATUS uses -1, 3, 9 and 5 for the same
		// cases, so a non-working acknowledged path gives 7 and 9. VOLUME_REAL_SPACE_CAPACITY is
		// history capacity minus free space when 0 or more, so 100 and 30 give 70. The WHERE text
		// ends in AND, so more conditions must follow.
		String SERVER_PATH_DETAILS = "SELECT"
	+ " DISTINCT"
	+ " devaccess.t_res_dev_access_id AS ID,"
	+ " ctrl.controller_id AS CONTROLLER_ID,"
	+ " hba.hba_id AS HBA_ID,"
	+ " COALESCE(hba.name, ctrl.driver_name) AS CONTROLLER_NAME,"
	+ " " + "COALESCE( "
                    + "nullif( "
                        + "(SELECT DISTINCT(MULTIPATH.NAME)       "
                                + "FROM T_RES_MULTIPATH_DEVICE MULTIPATH, T_RES_HOST_APPLICATIONS HOSTAPP WHERE MULTIPATH.HOST_APPLICATION_ID = HOSTAPP.HOST_APPLICATION_ID AND HOSTAPP.COMPUTER_ID = HOST.COMPUTER_ID  AND MULTIPATH.MULTIPATH_DEVICE_ID = devaccess.device_id fetch first row only "
                        + ") "
                        + ", ''), "
                    + " devaccess.path ) AS PATH,"
	+ " devaccess.lun AS LUN,"
	+ " devaccess.target AS TARGET_IDENTIFIER,"
	+ " ctrl.instance_number AS INSTANCE,"
    + " " + "CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN "
    + "COALESCE(VOL.ELEMENT_NAME, VOL.DISPLAY_NAME, VOL.SERIAL_NUMBER, PHYSICAL_VOLUME.SERIAL_NUMBER) END AS VOLUME_NAME,"
	+ " " + "CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN vol.is_se_volume END AS IS_SPACE_EFFICIENT,"
    + " " + "vol.is_encryptable AS IS_ENCRYPTABLE,"
    + " " + "vol.is_encrypted AS IS_ENCRYPTED,"
    + " " + "vol.is_compressed as IS_COMPRESSED,"
    + " " + "CASE WHEN vol.is_encryptable IS NOT NULL AND vol.is_encryptable = 1 THEN "
    + "\t(CASE "
    + " \t\tWHEN vol.is_encrypted IS NULL THEN 8"
    + " \t\tWHEN vol.is_encrypted = 0 THEN 0"
    + " \t\tWHEN vol.is_encrypted = -1 THEN 8 "
    + " \t\tELSE 1"
    + " \tEND)"
    + " WHEN vol.is_encryptable IS NOT NULL AND vol.is_encryptable = -1 THEN 8"
    + " ELSE -1 END AS ENCRYPTION,"
	+ " COALESCE(ss.os_type, host.os_type) AS OS_TYPE,"
	+ " " + "CASE "
	+ " WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN "
    + "\t(CASE "
    + " \t\tWHEN ss.os_type = 25 AND vol.is_se_volume = 1 THEN 3"
    + " \t\tWHEN ss.os_type = 25 AND vol.is_se_volume = 2 THEN 2"
    + " \t\tELSE COALESCE(vol.is_se_volume, -1)"
    + " \tEND)"
    + " ELSE -1 END AS THIN_PROVISIONED,"
    + " " + "CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN "
    + "CASE WHEN (SELECT T_STAT_DISK_HIST.CAPACITY FROM T_STAT_DISK_HIST WHERE T_STAT_DISK_HIST.STATISTIC_TYPE = '3' AND PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = T_STAT_DISK_HIST.DISK_ID) > 0"
	+ " THEN (SELECT T_STAT_DISK_HIST.CAPACITY FROM T_STAT_DISK_HIST WHERE T_STAT_DISK_HIST.STATISTIC_TYPE = '3' AND PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = T_STAT_DISK_HIST.DISK_ID)"
	+ " ELSE CASE WHEN PHYSICAL_VOLUME.CAPACITY > 0 THEN PHYSICAL_VOLUME.CAPACITY ELSE 0 END "
	+ "END END AS VOLUME_CAPACITY,"
    + " " + "CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN "
    + "CASE WHEN (SELECT T_STAT_DISK_HIST.CAPACITY - T_STAT_DISK_HIST.FREE_SPACE FROM T_STAT_DISK_HIST WHERE T_STAT_DISK_HIST.STATISTIC_TYPE = '3' AND PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = T_STAT_DISK_HIST.DISK_ID) >= 0"
	+ " THEN (SELECT T_STAT_DISK_HIST.CAPACITY - T_STAT_DISK_HIST.FREE_SPACE FROM T_STAT_DISK_HIST WHERE T_STAT_DISK_HIST.STATISTIC_TYPE = '3' AND PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = T_STAT_DISK_HIST.DISK_ID)"
	+ " ELSE 0 "
	+ "END END AS VOLUME_REAL_SPACE_CAPACITY,"
	+ " " + "CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN COALESCE("
		+ "NULLIF(SS.USER_PROVIDED_NAME, ''), "
		+ "NULLIF(SS.DISPLAY_NAME, ''), "
		+ "NULLIF(SS.NAME, ''), "
		+ "NULLIF(PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER, '')"
		+ ") END AS STORAGE_SUBSYSTEM_NAME,"
	+ " CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN vendor.vendor_name END AS MANUFACTURER,"
	+ " CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN model.model_name END AS MODEL,"
	+ " CASE WHEN SS.SUBSYSTEM_ID IS NOT NULL THEN ss.SERIAL_NUMBER END AS SUBSYSTEM_SERIAL_NUMBER,"
	+ " COALESCE(ss.subsystem_id, -1) AS STORAGE_SYSTEM_ID,"
	+ " physical_volume.physical_volume_id AS VOLUME_ID,"
	+ " COALESCE(vol.svid, -1) AS STORAGE_VOLUME_ID,"
    + " COALESCE(NULLIF(devaccess.path_name, ''), devaccess.path) AS NAME,"
	+ " devaccess.is_working AS IS_WORKING,"
	+ " devaccess.ACK_STATUS AS ACK_STATUS,"
	+ " " + "CASE "
    + "\tWHEN (devaccess.is_working IS NULL OR devaccess.is_working < 0 ) THEN SMALLINT(-1) "
    + "\tWHEN devaccess.is_working > 0 THEN SMALLINT(0) "
    + "\tWHEN devaccess.ACK_STATUS > 0 THEN SMALLINT(7) "
    + "\tELSE SMALLINT(2) END AS BASIC_STATUS,"
    + " CASE WHEN (devaccess.is_working IS NULL OR devaccess.is_working < 0 ) THEN SMALLINT(-1) "
    + "WHEN devaccess.is_working > 0 THEN SMALLINT(3) "
    + "WHEN devaccess.ACK_STATUS > 0 THEN SMALLINT(9) "
    + " ELSE SMALLINT(5) END AS CUSTOM_STATUS,"
    + " devaccess.is_preferred_path AS IS_PREFERRED_PATH,"
    + " host.computer_id AS COMPUTER_ID,"
    + " host.host_name as PARENT_SERVER_NAME,"
	+ " SC.IS_VM,"
    + " devaccess.UPDATE_TIMESTAMP AS UPDATE_TIMESTAMP,"
    + " host.os_type AS HOST_OS_TYPE"
	+ " " + "FROM"
	+ " " + "T_RES_controller ctrl"
	+ " " + "LEFT OUTER JOIN"
	+ " " + "T_RES_port p"
	+ " " + "ON"
	+ " (p.name = ctrl.wwn_str AND p.detectable = 1)"
	+ " " + "LEFT OUTER JOIN"
	+ " " + "T_RES_hba hba"
	+ " " + "ON"
	+ " (hba.hba_id = p.hba_id AND hba.detectable = 1),"
	+ " T_RES_dev_access devaccess,"
	+ " T_RES_host host,"
	+ " T_RES_share share,"
	+ " T_RES_physical_volume physical_volume"
	+ " " + "LEFT OUTER JOIN"
	+ " " + "T_RES_view_ssluncmp ssluncmp"
	+ " " + "ON ssluncmp.physical_volume_id = physical_volume.physical_volume_id"
	+ " " + "LEFT OUTER JOIN"
    + " " + "T_RES_storage_volume vol"
    + " ON ssluncmp.svid = vol.svid"
    + " " + "LEFT OUTER JOIN"
    + " " + "T_RES_storage_subsystem ss"
    + " ON ssluncmp.subsystem_id = ss.subsystem_id"
  	+ " " + "LEFT OUTER JOIN"
  	+ " " + "T_RES_vendor vendor"
  	+ " ON vendor.vendor_id = ss.vendor_id"
  	+ " " + "LEFT OUTER JOIN"
  	+ " " + "T_RES_model model"
  	+ " ON model.model_id = ss.model_id"
  	+ "," + " T_STAT_COMPUTER SC"
  	+ " WHERE SC.COMPUTER_ID = HOST.COMPUTER_ID AND ";
		// Inserted between the fixed prefix and the join conditions, ending in AND; this is the
		// only '?'.
		if (specificServerContext) {
             SERVER_PATH_DETAILS += "HOST.COMPUTER_ID = ? AND ";
		}
	     // Join conditions for the comma-joined tables; the last test keeps rows whose storage
	     // mapping belongs to the controller's computer or that have no mapping at all, which lets
	     // unmapped disks through the outer join to T_RES_VIEW_SSLUNCMP.
	     SERVER_PATH_DETAILS +=  " physical_volume.physical_volume_id = devaccess.device_id"
	     + " AND (devaccess.detectable = 1 OR devaccess.detectable IS NULL) AND "
	     + "host.computer_id = ctrl.computer_id AND "
	     + "ctrl.controller_type <> 10 AND "
	     + "ctrl.controller_id = devaccess.controller_id AND "
	     + "physical_volume.physical_volume_id = share.resource_id AND share.resource_type = 10 AND "
	     + "YEAR(share.removed_time) <= 1970 AND (physical_volume.detectable = 1 OR physical_volume.detectable IS NULL) AND "
	     + "share.computer_id = host.computer_id  AND ( ssluncmp.computer_id=ctrl.computer_id or ssluncmp.computer_id is null ) ";

         // The text ends with a space after the last condition, so further AND clauses can be
         // appended.
         return SERVER_PATH_DETAILS;
	}

	/**
	 * Builds a derived table giving each physical volume and computer a PROPAGATED_STATUS from the
	 * disk's own status and its path counts; it comes only from disks with access-path rows, so
	 * getServerDiskDetails, which inner-joins it, leaves out disks without paths on that host.
	 */
	public static String getServerDiskFsLvsStatusCte(boolean specificServerContext) {
		// GUI_STATUS is the disk's CONSOLIDATED_STATUS, or -1, while detectable, and 3 when
		// DETECTABLE is 0. Only detectable, unacknowledged paths (ACK_STATUS 0) are counted, and
		// one counts as working when IS_WORKING is 1 or NULL. The CASE order lets errors win:
		// GUI_STATUS 2 or more is kept, then all paths down gives 2, then GUI 1 or some paths down
		// gives 1, then GUI 0 or all working gives 0, else -1. GUI 0 with three paths, two
		// working, gives 1.
		String FSLVS_STATUS_QUERY = "(SELECT TMP.PHYSICAL_VOLUME_ID, TMP.COMPUTER_ID, (CASE WHEN (TMP.GUI_STATUS >= 2 ) THEN TMP.GUI_STATUS       "
				+ "WHEN (TMP.PATH_COUNT >= 1 AND TMP.WORKING_PATH_COUNT = 0) THEN 2       "
				+ "WHEN (TMP.GUI_STATUS = 1 ) THEN 1       "
				+ "WHEN (TMP.PATH_COUNT >= 1 AND TMP.WORKING_PATH_COUNT < TMP.PATH_COUNT) THEN 1       "
				+ "WHEN (TMP.GUI_STATUS = 0 ) THEN 0        "
				+ "WHEN (TMP.PATH_COUNT >= 1 AND TMP.WORKING_PATH_COUNT = TMP.PATH_COUNT) THEN 0       "
				+ "ELSE -1  "
				+ "END) AS PROPAGATED_STATUS  "
				+ "FROM (SELECT PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID, CONTROLLER."
                + "COMPUTER_ID,       "
				+ "(CASE WHEN PHYSICAL_VOLUME.DETECTABLE = 1 OR PHYSICAL_VOLUME.DETECTABLE IS NULL THEN             "
				+ "\tCASE WHEN PHYSICAL_VOLUME.CONSOLIDATED_STATUS IS NOT NULL THEN PHYSICAL_VOLUME.CONSOLIDATED_STATUS            "
				+ "\t ELSE -1 END             "
				+ "WHEN PHYSICAL_VOLUME.DETECTABLE = 0  THEN 3  ELSE -1        "
				+ "END)  AS GUI_STATUS,  "
				+ "\tSUM (CASE WHEN ((DA.DETECTABLE = 1 OR DA.DETECTABLE IS NULL) AND DA.ACK_STATUS = 0 ) THEN 1 ELSE 0 END ) AS PATH_COUNT, "
				+ "\tSUM (CASE WHEN ((DA.DETECTABLE = 1 OR DA.DETECTABLE IS NULL) AND DA.ACK_STATUS = 0 "
				+ "                  AND (DA.IS_WORKING = 1 OR DA.IS_WORKING IS NULL )) THEN 1 ELSE 0 END) AS WORKING_PATH_COUNT "
				+ "\tFROM T_RES_PHYSICAL_VOLUME AS PHYSICAL_VOLUME, T_RES_DEV_ACCESS AS DA, T_RES_CONTROLLER AS CONTROLLER    "
				+ "WHERE PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = DA.DEVICE_ID AND DA.CONTROLLER_ID=CONTROLLER.CONTROLLER_ID ";
		// Adds one '?' to the inner WHERE, limiting it to controllers of one computer.
		if (specificServerContext) {
			FSLVS_STATUS_QUERY += "         AND CONTROLLER.COMPUTER_ID = ? ";
		}
		// Groups per disk and computer; the status and DETECTABLE columns are grouped so
		// GUI_STATUS can read them without an aggregate.
		FSLVS_STATUS_QUERY +=  ""
				+ "   GROUP BY PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID, CONTROLLER.COMPUTER_ID, PHYSICAL_VOLUME.CONSOLIDATED_STATUS,             "
				+ "PHYSICAL_VOLUME.DETECTABLE) AS TMP )";

		// The text ends with the closing parenthesis; getServerDiskDetails adds the alias
		// FSLVS_ST.
		return FSLVS_STATUS_QUERY;
	}

	/**
	 * Counts distinct logical disks per computer and physical volume from
	 * getServerDiskPhysicalVolumeCte; it embeds that table's text, so with the flag it carries
	 * that table's one '?'. getServerDiskFsLvsDetailCte keeps the disks whose NUM_FSLVS is 1.
	 */
	public static String getServerDiskFsLvsCountCte(boolean specificServerContext) {
		// The embedded table is aliased P_VOL_QUERY; the result has no alias of its own, so
		// callers add one after it, as FSLVS_CT and FSLVS_COUNT.
		String FSLVS_COUNT_QUERY = "(SELECT "
				+ " Count(DISTINCT P_VOL_QUERY.LOGICAL_DISK_ID) AS NUM_FSLVS,"
				+ " P_VOL_QUERY.COMPUTER_ID,"
				+ " P_VOL_QUERY.PHYSICAL_VOLUME_ID"
		+ "  FROM "+getServerDiskPhysicalVolumeCte(specificServerContext)+" P_VOL_QUERY"
		+ " GROUP BY P_VOL_QUERY.COMPUTER_ID, P_VOL_QUERY.PHYSICAL_VOLUME_ID ) " ;
		return FSLVS_COUNT_QUERY;
	}

	/**
	 * Builds a derived table linking each host's file system and logical volume shares
	 * (RESOURCE_TYPE 3 or 11) to the physical disks under them, with one display name per row;
	 * getServerDiskFsLvsCountCte embeds it once and getServerDiskFsLvsDetailCte twice, once
	 * directly and once through the count table.
	 */
	public static String getServerDiskPhysicalVolumeCte(boolean specificServerContext) {
		// FSLV_NAME is the share PATH for a hypervisor host; otherwise the path of this host's
		// share of the file system when not empty, else its MOUNT_POINT, else the share PATH. A
		// logical disk joins only for type 11 shares, and a file system joins through it or, for
		// type 3 shares, directly when its LOGICAL_DISK_ID is 0. Physical volumes must be
		// detectable with no HYPERVISOR_ID or the logical disk's; the inner CHUNK join keeps only
		// rows where the disk holds a chunk of the shared resource.
		String PHYSICAL_VOL_QUERY = "( SELECT DISTINCT "
				+ "HOST.COMPUTER_ID, PV."
				+ "PHYSICAL_VOLUME_ID AS PHYSICAL_VOLUME_ID, "
				+ "DEVACCESS.PATH, "
				+ "L."
				+ "LOGICAL_DISK_ID AS LOGICAL_DISK_ID, "
				+ "F."
				+ "FILESYSTEM_ID AS FILESYSTEM_ID, "
				+ "CASE WHEN HOST.COMPUTER_ID IN ( "
				+ "SELECT H."
				+ "HYPERVISOR_ID FROM T_RES_HYPERVISOR H"
				+ ") "
				+ "THEN S."
				+ "PATH      "
				+ "ELSE COALESCE (NULLIF((SELECT DISTINCT SHARE."
				+ "PATH FROM T_RES_SHARE SHARE WHERE SHARE."
				+ "RESOURCE_ID = F."
				+ "FILESYSTEM_ID       "
				+ "AND SHARE.COMPUTER_ID = HOST.COMPUTER_ID"
				+ " AND Year(SHARE.REMOVED_TIME) <= 1970), ''), "
				+ "F."
				+ "MOUNT_POINT, "
				+ "S."
				+ "PATH )      "
				+ "END AS FSLV_NAME "
				+ "FROM T_RES_HOST HOST      "
				+ "INNER JOIN T_RES_SHARE S ON S."
				+ "COMPUTER_ID = HOST."
				+ "COMPUTER_ID            "
				+ "AND Year(S.REMOVED_TIME) <= 1970 AND S."
				+ "RESOURCE_TYPE IN (3, 11)      "
				+ "LEFT OUTER JOIN T_RES_LOGICAL_DISK L ON S."
				+ "RESOURCE_ID = L."
				+ "LOGICAL_DISK_ID AND S."
				+ "RESOURCE_TYPE = 11      "
				+ "LEFT OUTER JOIN T_RES_FILESYSTEM F ON ((F."
				+ "LOGICAL_DISK_ID = L.LOGICAL_DISK_ID"
				+ " AND S.RESOURCE_TYPE = 11)                 "
				+ "OR "
				+ "(F."
				+ "LOGICAL_DISK_ID = 0 AND S."
				+ "RESOURCE_TYPE = 3 "
				+ "AND S."
				+ "RESOURCE_ID = F."
				+ "FILESYSTEM_ID))      "
				+ "LEFT OUTER JOIN T_RES_CONTROLLER CONTROLLER ON CONTROLLER."
				+ "COMPUTER_ID = HOST."
				+ "COMPUTER_ID      "
				+ "LEFT OUTER JOIN T_RES_DEV_ACCESS DEVACCESS ON DEVACCESS."
				+ "CONTROLLER_ID = CONTROLLER."
				+ "CONTROLLER_ID                 "
				+ "AND (DEVACCESS."
				+ "DETECTABLE = 1 OR DEVACCESS."
				+ "DETECTABLE IS NULL)      "
				+ "LEFT OUTER JOIN T_RES_PHYSICAL_VOLUME PV ON PV."
				+ "PHYSICAL_VOLUME_ID = DEVACCESS."
				+ "DEVICE_ID           \t     "
				+ "AND (PV."
				+ "DETECTABLE = 1 OR PV."
				+ "DETECTABLE IS NULL) AND ((PV."
				+ "HYPERVISOR_ID IS NULL)                 "
				+ "OR (PV."
				+ "HYPERVISOR_ID = L."
				+ "HYPERVISOR_ID))      "
				+ "INNER JOIN T_RES_CHUNK C ON C."
				+ "LOGICAL_DISK_ID = S."
				+ "RESOURCE_ID AND C."
				+ "DISK_ID = PV."
				+ "PHYSICAL_VOLUME_ID ";
		// Adds one '?' for the host computer id; the text above has no WHERE, so this opens one.
		if (specificServerContext) {
			PHYSICAL_VOL_QUERY += "WHERE HOST.COMPUTER_ID = ? ";
		}


		// Closes the derived table; callers supply the alias.
		PHYSICAL_VOL_QUERY += " ) ";

		return PHYSICAL_VOL_QUERY;
	}

	/**
	 * Builds the detail rows: the physical-volume table joined to the count table, keeping only
	 * disks that carry exactly one file system or logical volume for that computer. Both embedded
	 * tables add their '?', so the flag gives two markers.
	 */
	public static String getServerDiskFsLvsDetailCte(boolean specificServerContext) {
		// A disk with one logical volume yields its FSLV_NAME and LOGICAL_DISK_ID; a disk with two
		// has NUM_FSLVS 2 and no detail row, so getServerDiskDetails shows NULL for both. DISTINCT
		// folds the repeats coming from several paths of the same disk.
		String FSLVS_DETAIL_QUERY = "(SELECT DISTINCT PHY_VOL_QUERY."
				+ "FSLV_NAME, PHY_VOL_QUERY."
                + "LOGICAL_DISK_ID, PHY_VOL_QUERY."
                + "PHYSICAL_VOLUME_ID, FSLVS_COUNT."
                + "COMPUTER_ID "
		+ " FROM " + getServerDiskPhysicalVolumeCte(specificServerContext) + " AS PHY_VOL_QUERY, "
				+ getServerDiskFsLvsCountCte(specificServerContext) + " AS FSLVS_COUNT "
		+ " WHERE FSLVS_COUNT.PHYSICAL_VOLUME_ID"
				+ " = PHY_VOL_QUERY.PHYSICAL_VOLUME_ID AND PHY_VOL_QUERY."
		+ "COMPUTER_ID=" + "FSLVS_COUNT.COMPUTER_ID"
		+ " and (FSLVS_COUNT.NUM_FSLVS = 1))" ;
		// The text ends with the closing parenthesis; getServerDiskDetails aliases it FSLVS_DT.
		return FSLVS_DETAIL_QUERY;
	}
    /**
     * Builds the query for the disks of servers, with their status, capacity and file system/logical volume data.
     *
     * @param serverdisk true to restrict the query to one server, whose COMPUTER_ID is bound as the only parameter
     * @return the SQL query
     */
    public static String getServerDiskDetails (boolean serverdisk){
    	// With the flag set the text holds five '?' markers, all for the same server id, in order:
    	// the status table, the count table, the two inside the detail table, and the final
    	// HOST.COMPUTER_ID filter. NAME prefers a non-empty multipath name, else the first path in
    	// ascending order, cut after the first '_' for CONTROLLER_TYPE 15, so 'x_sdb' gives 'sdb'.
    	// SERIAL_NUMBER joins subsystem and disk serial as 'S1/D9' unless FLAGS bit 2 is set or no
    	// subsystem serial is known. CUSTOM_STATUS for PROPAGATED 2, CONSOLIDATED 1 and no
    	// acknowledgement is 5; with CONSOLIDATED 2 it is 2.
    	String SERVER_DISK_DETAILS= " SELECT DISTINCT PV.PHYSICAL_VOLUME_ID AS ID, COALESCE( "
    			+ "nullif((SELECT DISTINCT(MULTIPATH.NAME)" //returns default disk name
    			+ "                   FROM T_RES_MULTIPATH_DEVICE MULTIPATH "
    			+ "                        INNER JOIN T_RES_HOST_APPLICATIONS HOSTAPP ON MULTIPATH.HOST_APPLICATION_ID = HOSTAPP.HOST_APPLICATION_ID"
    			+ "                        INNER JOIN T_RES_DEV_ACCESS DA ON MULTIPATH.MULTIPATH_DEVICE_ID = DA.DEVICE_ID "
    			+ "                   WHERE  HOSTAPP.COMPUTER_ID = HOST.COMPUTER_ID AND MULTIPATH.MULTIPATH_DEVICE_ID = DA.DEVICE_ID "
    			+ "                          AND DA.DEVICE_ID = PV.PHYSICAL_VOLUME_ID AND (DA.DETECTABLE = 1 OR DA.DETECTABLE IS NULL) fetch first row only ), ''), "
    			+ "(SELECT CASE  WHEN CTRL.CONTROLLER_TYPE = 15 THEN SUBSTR(DA.PATH,LOCATE('_',DA.PATH)+1) "
    			+ " ELSE DA.PATH END"
    			+ "                  FROM T_RES_DEV_ACCESS DA "
    			+ "                       INNER JOIN T_RES_CONTROLLER CTRL ON CTRL.CONTROLLER_ID = DA.CONTROLLER_ID "
    			+ "                  WHERE CTRL.COMPUTER_ID = HOST.COMPUTER_ID AND DA.DEVICE_ID = PV.PHYSICAL_VOLUME_ID "
    			+ "                        AND (DA.DETECTABLE = 1 OR DA.DETECTABLE IS NULL) "
    			+ "            	  ORDER BY DA.PATH ASC FETCH FIRST ROW ONLY)) AS NAME,"
    			+ " (SELECT COUNT(*) FROM T_RES_DEV_ACCESS DA, T_RES_CONTROLLER CTRL "
    			+ "                  WHERE CTRL.CONTROLLER_TYPE <> 10 AND DA.DEVICE_ID = PV.PHYSICAL_VOLUME_ID  "
    			+ "                        AND CTRL.CONTROLLER_ID = DA.CONTROLLER_ID AND CTRL.COMPUTER_ID = HOST.COMPUTER_ID "
    			+ "                        AND (DA.DETECTABLE = 1 OR DA.DETECTABLE IS NULL)) AS NUMBER_OF_ACCESS_PATHS, "
    			+ "VENDOR.VENDOR_NAME AS MANUFACTURER,"
    			+ " MODEL.MODEL_NAME AS MODEL, "
    			+ "PV.FIRMWARE_REV AS FIRMWARE,"
    			+ " CASE "
    			+ "WHEN VENDOR.VENDOR_NAME = 'NETAPP' THEN REPLACE(PV.SERIAL_NUMBER, ':NETWORK APPLIANCE', '')" //remove the unncessary String :NETWORK APPLIANCE from netapp serial numbers.
    			+ "      WHEN BITAND(PV.FLAGS, 2) <> 0 THEN 'Unknown'"
    			+ "      WHEN ((PV.SUBSYSTEM_ID <> -1 AND (PV.SUBSYSTEM_SERIAL_NUMBER IS NULL OR PV.SUBSYSTEM_SERIAL_NUMBER = '' OR PV.SUBSYSTEM_SERIAL_NUMBER = ' ')) "
    			+ "            OR PV.SUBSYSTEM_ID = -1) THEN PV.SERIAL_NUMBER ELSE CONCAT(CONCAT(PV.SUBSYSTEM_SERIAL_NUMBER, '/'), PV.SERIAL_NUMBER) END AS SERIAL_NUMBER, "
    			+ "PV.CONSOLIDATED_STATUS AS CONSOLIDATED_STATUS, "
    			+ "FSLVS_ST.PROPAGATED_STATUS AS PROPAGATED_STATUS, "
    			+ "PV.ACK_STATUS AS ACK_STATUS, "
    			+ "CASE WHEN FSLVS_ST.PROPAGATED_STATUS = 0 THEN CAST(0 AS SMALLINT) " // Normal (BASIC_STATUS)
    			+ "     WHEN FSLVS_ST.PROPAGATED_STATUS = 1 THEN CASE WHEN PV.ACK_STATUS > 0 THEN CAST(6 AS SMALLINT) ELSE CAST(1 AS SMALLINT) END " // Warning (BASIC_STATUS)
    			+ "     WHEN FSLVS_ST.PROPAGATED_STATUS = 2 THEN CASE WHEN PV.ACK_STATUS > 0 THEN CAST(7 AS SMALLINT) ELSE CAST(2 AS SMALLINT) END "// Error (BASIC_STATUS)
    			+ "ELSE CAST(-1 AS SMALLINT) END AS BASIC_STATUS, "
    			+ "CASE WHEN FSLVS_ST.PROPAGATED_STATUS = 0 THEN CAST(3 AS SMALLINT) " // Normal (CUSTOM_STATUS)
    			+ "     WHEN FSLVS_ST.PROPAGATED_STATUS = 1"
    			+ "          THEN "
    			+ "               CASE WHEN PV.ACK_STATUS > 0 "
    			+ "                    THEN CASE WHEN PV.CONSOLIDATED_STATUS = FSLVS_ST.PROPAGATED_STATUS THEN CAST(6 AS SMALLINT) ELSE CAST(8 AS SMALLINT) END "
    			+ "                    ELSE CASE WHEN PV.CONSOLIDATED_STATUS = FSLVS_ST.PROPAGATED_STATUS THEN CAST(1 AS SMALLINT) ELSE CAST(4 AS SMALLINT) END "
    			+ "               END " // Warning (CUSTOM_STATUS)
    			+ "     WHEN FSLVS_ST.PROPAGATED_STATUS = 2"
    			+ "          THEN "
    			+ "               CASE WHEN PV.ACK_STATUS > 0 "
    			+ "               THEN CASE WHEN PV.CONSOLIDATED_STATUS = FSLVS_ST.PROPAGATED_STATUS THEN CAST(7 AS SMALLINT) ELSE CAST(9 AS SMALLINT) END "
    			+ "               ELSE CASE WHEN PV.CONSOLIDATED_STATUS = FSLVS_ST.PROPAGATED_STATUS THEN CAST(2 AS SMALLINT) ELSE CAST(5 AS SMALLINT) END "
    			+ "               END " // Error (CUSTOM_STATUS)
    			+ "ELSE CAST(-1 AS SMALLINT) END AS CUSTOM_STATUS,"
    			+ " CASE WHEN STATDISKHIST.CAPACITY IS NULL THEN PV.CAPACITY ELSE STATDISKHIST.CAPACITY END AS DISK_CAPACITY,"
    			+ " STATDISKHIST.FREE_SPACE AS AVAILABLE_DISK_SPACE,"
    			+ " (STATDISKHIST.CAPACITY - STATDISKHIST.FREE_SPACE) AS USED_SPACE,"
    			+ " STATDISK.RPM AS RPM,"
    			+ " (SELECT DISTINCT MPD.PATH_SELECTION_POLICY "
    			+ "        FROM T_RES_MULTIPATH_DEVICE MPD, T_RES_HOST_APPLICATIONS HA "
    			+ "        WHERE MPD.MULTIPATH_DEVICE_ID = PV.PHYSICAL_VOLUME_ID AND MPD.HOST_APPLICATION_ID = HA.HOST_APPLICATION_ID "
    			+ "              AND HA.COMPUTER_ID = HOST.COMPUTER_ID fetch first row only ) AS PATH_POLICY ,"
    			+ " FSLVS_CT.NUM_FSLVS AS NUM_OF_FSLVS,"
    			+ " FSLVS_DT.FSLV_NAME AS FSLV_NAME,"
    			+ " FSLVS_DT.LOGICAL_DISK_ID AS FSLV_ID,"
    			+ " HOST.HOST_URL AS PARENT_SERVER_NAME,"
    			+ " HOST.COMPUTER_ID AS COMPUTER_ID,"
    			+ " HOST.OS_TYPE AS OS_TYPE,"
    			+ " SC.IS_VM as IS_VM,"
    			+ " COALESCE(PV.UPDATE_TIMESTAMP, SHARE.SCAN_TIME) AS UPDATE_TIMESTAMP"
    			+ " FROM T_RES_HOST HOST "
    			+ "     INNER JOIN T_RES_SHARE SHARE ON  SHARE.COMPUTER_ID = HOST.COMPUTER_ID "
    			+ "                AND SHARE.RESOURCE_TYPE = 10 AND YEAR(SHARE.REMOVED_TIME) <= 1970 "
    			+ "     INNER JOIN T_RES_PHYSICAL_VOLUME PV ON PV.PHYSICAL_VOLUME_ID = SHARE.RESOURCE_ID "
    			+ "     INNER JOIN " + getServerDiskFsLvsStatusCte(serverdisk) +" AS FSLVS_ST on FSLVS_ST.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID and FSLVS_ST.COMPUTER_ID = HOST.COMPUTER_ID "
    			+ "                AND (PV.DETECTABLE = 1 OR PV.DETECTABLE IS NULL) "
    			+ "     LEFT JOIN T_RES_VENDOR VENDOR ON VENDOR.VENDOR_ID = PV.VENDOR_ID "
    			+ "     LEFT JOIN T_RES_MODEL MODEL ON MODEL.MODEL_ID = PV.MODEL_ID "
    			+ "     LEFT JOIN T_STAT_DISK_HIST STATDISKHIST ON STATDISKHIST.DISK_ID = PV.PHYSICAL_VOLUME_ID "
    			+ "                AND STATDISKHIST.STATISTIC_TYPE = '3' "
    			+ "     INNER JOIN T_STAT_DISK STATDISK ON STATDISK.DISK_ID = PV.PHYSICAL_VOLUME_ID AND (STATDISK.DETECTABLE = 1 OR STATDISK.DETECTABLE IS NULL) "
    			+ "     LEFT OUTER JOIN " + getServerDiskFsLvsCountCte(serverdisk) +" FSLVS_CT ON FSLVS_CT.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID "
    			+ " AND  FSLVS_CT.COMPUTER_ID=HOST.COMPUTER_ID "
    			+ "      LEFT OUTER JOIN " + getServerDiskFsLvsDetailCte(serverdisk) + " FSLVS_DT ON FSLVS_DT.PHYSICAL_VOLUME_ID = FSLVS_CT.PHYSICAL_VOLUME_ID AND FSLVS_DT.COMPUTER_ID = FSLVS_CT.COMPUTER_ID "
    			+ "     LEFT OUTER JOIN T_STAT_COMPUTER SC ON SC.COMPUTER_ID = HOST.COMPUTER_ID ";

    	// The final filter opens the outer WHERE and is the fifth '?'.
    	if(serverdisk){
    		SERVER_DISK_DETAILS += "WHERE HOST.COMPUTER_ID = ? "; // restrict to one server
    	}
    	return SERVER_DISK_DETAILS;

    }

    /**
     * Deletes pools whose POOL_ID is in the given text, which goes into IN (...) unchanged; it
     * must be a comma-separated list of SQL values, so "3, 7" gives IN (3, 7).
     */
    public static String storagePoolDeletion(String poolIdstoDelete){
    	return "DELETE FROM T_RES_STORAGE_POOL WHERE POOL_ID IN ("+ poolIdstoDelete + ") ";
    }    

    /**
     * Same list, applied to pool snapshot rows keyed by POOL_ID.
     */
    public static String storagePoolSnapshotDeletion(String poolIdstoDelete){
    	return "DELETE FROM T_RES_STORAGE_POOL_SNAPSHOT WHERE POOL_ID IN ("+ poolIdstoDelete + ") ";
    }

    /**
     * Matches the pool ids against T_ALERT_LOG.RESOURCE_ID, removing the alert log rows whose
     * resource id equals one of them.
     */
    public static String storagePoolAlertsDeletion(String poolIdstoDelete){
    	return "DELETE FROM T_ALERT_LOG WHERE RESOURCE_ID IN ("+ poolIdstoDelete + ") ";
    }

    /**
     * Removes volumes whose POOL_ID is in the list; volumes of other pools stay.
     */
    public static String storageVolumeDeletion(String poolIdstoDelete){
    	return "DELETE FROM T_RES_STORAGE_VOLUME WHERE POOL_ID IN ("+ poolIdstoDelete + ") ";
    }

    /**
     * Takes file system ids, not pool ids, and removes T_RES_EXTERNAL_POOL rows by FILESYSTEM_ID.
     */
    public static String externalPoolDeletion(String filesystemIdstoDelete){
    	return "DELETE FROM T_RES_EXTERNAL_POOL WHERE FILESYSTEM_ID IN ("+ filesystemIdstoDelete + ") ";
    }
    
    /**
     * Removes logical disks whose LOGICAL_DISK_ID is in the comma-separated list.
     */
    public static String logicalDiskDeletion(String logicalDiskIdstoDelete){
    	return "DELETE FROM T_RES_LOGICAL_DISK WHERE LOGICAL_DISK_ID IN ("+ logicalDiskIdstoDelete + ") ";
    }

    /**
     * Copies the definition of oldAlertId into a new row with id newAlertId and the new name; the
     * fourth column is fixed to 'RAID_ARRAY' and the last to 0. The INSERT names no target
     * columns, so the SELECT list has to follow the table's column order exactly.
     */
    public static String createInsertTAlertDefinition(String newName, Integer oldAlertId, Integer newAlertId){
    	// quotes in the name are doubled so the SQL literal stays intact
    	String quotedName = newName == null ? null : newName.replace("'", "''");
    	// Doubling turns it's into 'it''s' inside the literal. A null name is concatenated by Java
    	// as the text null, so the copied row is named 'null'.
    	return "INSERT INTO T_ALERT_DEFINITION "
    			+ "(SELECT " + newAlertId + ", CREATOR, '" + quotedName +"', 'RAID_ARRAY', LAST_MODIFIED, "
    			+ "LAST_MOD_USER, ENABLED, PRODUCT_ID, ALERT_TYPE, CONDITION, THRESHOLD_TYPE, THRESHOLD_VALUE, SNMP_TRAP, " 
    			+ "OS_LOG, OS_LOG_SEVERITY, SYSLOG_FACILITY, EMAIL, NOTIFY_ON_LOGIN, SCRIPT_COMPUTER_ID, SCRIPT_NAME, DBMS_TYPE, "
    			+ "TEC_EVENT, IS_CLIENT_ALERT, THRESHOLD_VALUE2, EXPORTED, EXPORTED_TIME, ACID, USE_DEFAULT_NOTIFICATIONS, "
    			+ "SEVERITY_LEVEL, ARCHIVED, CUSTOM_NAME, 0 "
    			+ "FROM T_ALERT_DEFINITION WHERE ALERT_ID="+ oldAlertId + " ) ";
    }
    
    /**
     * Copies every T_RES_ATTRIBUTE row whose ATTRIBUTE_ID is oldAlertId, linking newAlertId to the
     * same RESOURCE_ID values, with SNAPSHOTTED reset to 0.
     */
    public static String createInsertTResAttribute(Integer oldAlertId, Integer newAlertId){
    	 // The target columns are named here, so only the seven listed ones are written; both ids
    	 // are pasted as number text.
    	 return "INSERT INTO T_RES_ATTRIBUTE "
    			+ "( RESOURCE_ID, RESOURCE_TYPE, ATTRIBUTE_ID, ATTRIBUTE_TYPE, EXCLUDE, SNAPSHOTTED, TPC_SERVER_ID ) "
    			+ "(SELECT RESOURCE_ID, RESOURCE_TYPE, " + newAlertId + ", ATTRIBUTE_TYPE, EXCLUDE, 0, TPC_SERVER_ID "
    			+ "FROM T_RES_ATTRIBUTE  WHERE ATTRIBUTE_ID=" + oldAlertId + " ) ";
    }
    
    /**
     * Copies the constraints of rule oldAlertId under rule newAlertId, with the entity type fixed
     * to 'StorageRAIDArrayEntity', the escaped new name, and a 0 written after POSITION.
     */
    public static String createInsertTRuleConstraint(String newName, Integer oldAlertId, Integer newAlertId){
    	// quotes in the name are doubled so the SQL literal stays intact
    	String quotedName = newName == null ? null : newName.replace("'", "''");
    	// New CONSTRAINT_IDs are the current maximum plus a row number ordered by the old ids:
    	// with a maximum of 120 and three constraints copied they become 121, 122 and 123.
    	return "INSERT INTO T_RULE_CONSTRAINT "
    			+ "(SELECT (SELECT MAX(CONSTRAINT_ID) FROM T_RULE_CONSTRAINT) + ROW_NUMBER() OVER (ORDER BY CONSTRAINT_ID), "
    			+ newAlertId + ", 'StorageRAIDArrayEntity', '" + quotedName + "', "
    			+ "OPERATOR, VALUE, VALUE_TYPE, THRESHOLD_VALUE, POSITION, 0,  UNIT, TYPE, "
    			+ "USER_DEFINED, ENABLED "
    			+ "FROM T_RULE_CONSTRAINT WHERE RULE_ID =" + oldAlertId + " ) ";
    }
    
    /**
     * Copies the rule definition of oldAlertId under newAlertId, keeping its template index,
     * consequence, entity and suppression values.
     */
    public static String createInsertTRuleDefinition(Integer oldAlertId, Integer newAlertId){
    	return "INSERT INTO T_RULE_DEFINITION "
    			+ "(SELECT " + newAlertId + ", RULE_TEMPLATE_INDEX, CONSEQUENCE_TYPE, ENTITY_TYPE, ENTITY_ID, "
    			+ "SUPPRESSION_TYPE "
    			+ "FROM T_RULE_DEFINITION WHERE RULE_ID=" + oldAlertId + " ) ";
    }
    


    /**
     * Deletes alert definitions whose ALERT_ID is in the comma-separated list.
     */
    public static String tAlertDefinitionDeletion(String alertIdsToDelete){
    	return "DELETE FROM T_ALERT_DEFINITION WHERE ALERT_ID IN (" + alertIdsToDelete + ") ";
    }

    /**
     * Deletes alert log rows by ALERT_ID, unlike storagePoolAlertsDeletion, which matches
     * RESOURCE_ID.
     */
    public static String tAlertLogDeletion(String alertIdsToDelete){
    	return "DELETE FROM T_ALERT_LOG WHERE ALERT_ID IN (" + alertIdsToDelete + ") ";
    }
    
    /**
     * Deletes attribute links by ATTRIBUTE_ID, the column createInsertTResAttribute sets to the
     * new alert id.
     */
    public static String tResAttributeDeletion(String alertIdsToDelete){
    	return "DELETE FROM T_RES_ATTRIBUTE WHERE ATTRIBUTE_ID IN (" + alertIdsToDelete + ") ";
    }

    /**
     * Deletes constraints by RULE_ID, the column createInsertTRuleConstraint fills with the alert
     * id.
     */
    public static String tRuleConstraintDeletion(String alertIdsToDelete){
    	return "DELETE FROM T_RULE_CONSTRAINT WHERE RULE_ID IN (" + alertIdsToDelete + ") ";
    }
    
    /**
     * Deletes rule definitions whose RULE_ID is in the list, the key createInsertTRuleDefinition
     * copies under.
     */
    public static String tRuleDefinition(String alertIdsToDelete){
    	return "DELETE FROM T_RULE_DEFINITION WHERE RULE_ID IN (" + alertIdsToDelete + ") ";
    }
}
