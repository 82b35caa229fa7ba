package com.ibm.tpc.resources;

/**
 * Static helpers that build SQL strings for relationship populating: controller,
 * server disk and volume group inserts and deletes.
 */
public class RelationshipPopulatorQueries {

	/**
	 * Creates ControllerToFileStorageShareInsert query string
	 *
	 * @param 	subSystemId
	 * 			Id of Storage system that should be populated.
	 * 			Set to "-1" to populate all storage system.
	 *
	 * @param	controllerId
	 * 			Id of Controller that should be populated.
	 * 			Set to "-1" to populate all controllers.
	 *
	 * @return 	Query to be executed
	 */
	public static String getControllerToFileStorageShareInsert(int subSystemId, int controllerId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    C.CONTROLLER_ID, DP.SUBSYSTEM_ID, ").append(231).append(", EX.EXPORT_ID");
		q.append("  FROM");
		// The controllers of a NAS filer host are related to the exports of the host's filesystems.
		q.append("    T_RES_HOST HOST ");
		q.append("    JOIN T_RES_FILESYSTEM FSYS ON HOST.COMPUTER_ID = FSYS.COMPUTER_ID")
		.append("    JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = HOST.COMPUTER_ID AND DP.IS_NAS_FILER = 1)")
		.append("    JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID")
		.append("    JOIN T_RES_PHYSICAL_VOLUME DISK on DP.SUBSYSTEM_ID = DISK.SUBSYSTEM_ID")
		// disks of the filesystem
		.append("    JOIN T_STAT_DISK SD ON FSYS.LOGICAL_DISK_ID = SD.LOGICAL_DISK_ID")
		.append("    JOIN T_RES_CONTROLLER C ON DP.COMPUTER_ID = C.COMPUTER_ID");


		q.append(" WHERE EX.EXPORT_ID != -1 ");

		if (controllerId != -1)
			q.append("  AND C.CONTROLLER_ID = ").append(controllerId);
		else if (subSystemId != -1)
			q.append("  AND DP.SUBSYSTEM_ID = ").append(subSystemId);

		return q.toString();
	}

	/**
	 * Creates ControllerToFileStorageFileSystemInsert query string
	 *
	 * @param 	subSystemId
	 * 			Id of Storage system that should be populated.
	 * 			Set to "-1" to populate all storage system.
	 *
	 * @param	controllerId
	 * 			Id of Controller that should be populated.
	 * 			Set to "-1" to populate all controllers.
	 *
	 * @return 	Query to be executed
	 */
	public static String getControllerToFileStorageFileSystemInsert(int subSystemId, int controllerId) {
		StringBuilder q = new StringBuilder();

		// From the filesystem go to the controllers of the NAS filer host
		// and map the filesystem to them
		q.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    C.CONTROLLER_ID, DP.SUBSYSTEM_ID, ").append(3).append(", FSYS.FILESYSTEM_ID");
		q.append("  FROM");
		q.append(" T_RES_HOST HOST")
		// Get the filesys for that host
		.append(" JOIN T_RES_FILESYSTEM FSYS ON HOST.COMPUTER_ID = FSYS.COMPUTER_ID")
		.append(" JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = HOST.COMPUTER_ID AND DP.IS_NAS_FILER = 1)")
		.append(" JOIN T_RES_EXPORT EX ON EX.FILESYSTEM_ID = FSYS.FILESYSTEM_ID")
		.append(" JOIN T_RES_CONTROLLER C ON DP.COMPUTER_ID = C.COMPUTER_ID ");

		q.append(" WHERE FSYS.FILESYSTEM_ID != -1 ");

		if (controllerId != -1)
			q.append("  AND C.CONTROLLER_ID = ").append(controllerId);
		else if (subSystemId != -1)
			q.append("  AND DP.SUBSYSTEM_ID = ").append(subSystemId);

		return q.toString();
	}

	/**
	 * Create the controller to filesystem relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	controllerId
	 * 			Id of Controller that should be populated.
	 * 			Set to "-1" to Populate ALL Controllers.
	 *
	 * @return 	Query to be executed
	 */
	public static String getControllerToFileSystemInsert(int serverId, int controllerId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    DA.CONTROLLER_ID, CO.COMPUTER_ID, ").append(3).append(", FS.FILESYSTEM_ID");
		q.append("  FROM");
		q.append("    T_RES_DEV_ACCESS DA");
		q.append("    JOIN T_STAT_DISK C");
		q.append("      ON C.DISK_ID = DA.DEVICE_ID");
		q.append("    JOIN T_RES_LOGICAL_DISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		q.append("    JOIN T_RES_FILESYSTEM FS");
		q.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		q.append("    JOIN T_RES_CONTROLLER CO ");
		q.append("      ON CO.CONTROLLER_ID = DA.CONTROLLER_ID ");
		q.append(" WHERE FS.FILESYSTEM_ID != -1 ");

		if (controllerId != -1)
			q.append("  AND DA.CONTROLLER_ID = ").append(controllerId);
		else if (serverId != -1)
			q.append("  AND CO.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}


	/**
	 * Create the controller to share relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	controllerId
	 * 			Id of Controller that should be populated.
	 * 			Set to "-1" to Populate ALL Controllers.
	 *
	 * @return 	Query to be executed
	 */
	public static String getControllerToShareInsert(int serverId, int controllerId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    DA.CONTROLLER_ID, E.COMPUTER_ID, ").append(12).append(", E.EXPORT_ID");
		q.append("  FROM");
		q.append("    T_RES_DEV_ACCESS DA");
		q.append("    JOIN T_STAT_DISK C");
		q.append("      ON C.DISK_ID = DA.DEVICE_ID");
		q.append("    JOIN T_RES_LOGICAL_DISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		q.append("    JOIN T_RES_FILESYSTEM FS");
		q.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		q.append("    JOIN T_RES_EXPORT E");
		q.append("      ON E.FILESYSTEM_ID = FS.FILESYSTEM_ID");
		q.append(" WHERE E.EXPORT_ID != -1 ");

		if (controllerId != -1)
			q.append("  AND DA.CONTROLLER_ID = ").append(controllerId);
		else if (serverId != -1)
			q.append("  AND E.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}


	/**
	 * Create the controller to path relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	controllerId
	 * 			Id of Controller that should be populated.
	 * 			Set to "-1" to Populate ALL Controllers.
	 *
	 * @return 	Query to be executed
	 */
	public static String getControllerToPathInsert(int serverId, int controllerId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    C.CONTROLLER_ID, C.COMPUTER_ID, ").append(273).append(", DA.T_RES_DEV_ACCESS_ID");
		q.append("  FROM");
		q.append("    T_RES_CONTROLLER C");
		q.append("    JOIN T_RES_DEV_ACCESS DA");
		q.append("      ON DA.CONTROLLER_ID = C.CONTROLLER_ID");
		q.append(" WHERE DA.T_RES_DEV_ACCESS_ID != -1 ");

		if (controllerId != -1)
			q.append("  AND C.CONTROLLER_ID = ").append(controllerId);
		else if (serverId != -1)
			q.append("  AND C.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Create the controller to logical volume relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	controllerId
	 * 			Id of Controller that should be populated.
	 * 			Set to "-1" to Populate ALL Controllers.
	 *
	 * @return 	Query to be executed
	 */
	public static String getControllerToLogicalVolumeInsert(int serverId, int controllerId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    DA.CONTROLLER_ID, CO.COMPUTER_ID, ").append(11).append(", LD.LOGICAL_DISK_ID");
		q.append("  FROM");
		q.append("    T_RES_DEV_ACCESS DA");
		q.append("    JOIN T_STAT_DISK C");
		q.append("      ON C.DISK_ID = DA.DEVICE_ID");
		q.append("    JOIN T_RES_LOGICAL_DISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID");
		q.append("    JOIN T_RES_CONTROLLER CO ");
		q.append("      ON CO.CONTROLLER_ID = DA.CONTROLLER_ID ");
		q.append(" WHERE LD.LOGICAL_DISK_ID != -1 ");

		if (controllerId != -1)
			q.append("  AND DA.CONTROLLER_ID = ").append(controllerId);
		else if (serverId != -1)
			q.append("  AND CO.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Create the controller to volume group relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	controllerId
	 * 			Id of Controller that should be populated.
	 * 			Set to "-1" to Populate ALL Controllers.
	 *
	 * @return 	Query to be executed
	 */
	public static String getControllerToVolumeGroupInsert(int serverId, int controllerId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    DA.CONTROLLER_ID, CO.COMPUTER_ID, ").append(248).append(", VG.VOLGROUP_ID");
		q.append("  FROM");
		q.append("    T_RES_DEV_ACCESS DA");
		q.append("    JOIN T_STAT_DISK C");
		q.append("      ON C.DISK_ID = DA.DEVICE_ID");
		q.append("    JOIN T_RES_LOGICAL_DISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID");
		q.append("    JOIN T_RES_VOLGROUP VG");
		q.append("      ON VG.VOLGROUP_ID = LD.VOLGROUP_ID");
		q.append("    JOIN T_RES_CONTROLLER CO ");
		q.append("      ON CO.CONTROLLER_ID = DA.CONTROLLER_ID ");
		q.append(" WHERE VG.VOLGROUP_ID != -1 ");

		if (controllerId != -1)
			q.append("  AND DA.CONTROLLER_ID = ").append(controllerId);
		else if (serverId != -1)
			q.append("  AND CO.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}


	/**
	 * Create the server disk relationship delete string
	 *
	 * @param 	serverId
	 * 			Id of Server whose relationships should be deleted.
	 * 			Set to "-1" for ALL Servers.
	 *
	 * @param	diskId
	 *			Id of disk that should be deleted
	 *
	 * @param applicationId
	 * 			Application id relationships assigned to be deleted
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskRelationshipDelete(int serverId, int diskId, int applicationId) {
		StringBuilder q = new StringBuilder();

		// Delete ALL relationships that contain a Servers' Storage disks
		q.append("DELETE FROM T_RELATIONSHIP_DISK");
		q.append(" WHERE ID IN (SELECT PHYSICAL_VOLUME_ID FROM T_RES_PHYSICAL_VOLUME WHERE SUBSYSTEM_ID = -1)");

		// If Disk ID specified, delete all relationship involving that disk
		if (diskId != -1)
			q.append(" AND ID = ").append(diskId);
		// Else if Server ID specified, delete all relationship involving that server
		else if (serverId != -1)
			q.append(" AND DEVICE_ID = ").append(serverId);
		// Else if application ID specified, delete all relationships assigned to the application
		else if (applicationId != -1)
			q.append(" AND REL_ID = ").append(applicationId);

		// If not app specific, delete all except application relationship.
		if (applicationId == -1) {
			if (q.indexOf("WHERE") != -1)
				q.append(" AND REL_TYPE not in ( 303, 305)");
		}

		return q.toString();
	}

	/**
	 * Create the server disk to server relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	diskId
	 * 			Id of Disk that should be populated.
	 * 			Set to "-1" to Populate ALL Servers of disks.
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskToServerInsert(int serverId, int diskId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    DA.DEVICE_ID, C.COMPUTER_ID, ").append(1).append(", C.COMPUTER_ID");
		q.append("  FROM");
		q.append("    T_RES_DEV_ACCESS DA");
		q.append("    JOIN T_RES_CONTROLLER C");
		q.append("      ON C.CONTROLLER_ID = DA.CONTROLLER_ID");
		q.append(" WHERE C.COMPUTER_ID != -1 AND DA.DETECTABLE = 1");

		if (diskId != -1)
			q.append("  AND DA.DEVICE_ID = ").append(diskId);
		else if (serverId != -1)
			q.append("  AND C.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Create the server disk to controller relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	diskId
	 * 			Id of Disk that should be populated.
	 * 			Set to "-1" to Populate ALL Servers of disks.
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskToControllerInsert(int serverId, int diskId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    DA.DEVICE_ID, C.COMPUTER_ID, ").append(228).append(", C.CONTROLLER_ID");
		q.append("  FROM");
		q.append("    T_RES_DEV_ACCESS DA");
		q.append("    JOIN T_RES_CONTROLLER C");
		q.append("      ON C.CONTROLLER_ID = DA.CONTROLLER_ID");
		q.append(" WHERE C.CONTROLLER_ID != -1 AND DA.DETECTABLE = 1");

		if (diskId != -1)
			q.append("  AND DA.DEVICE_ID = ").append(diskId);
		else if (serverId != -1)
			q.append("  AND C.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Create the server disk to filesystem relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	diskId
	 * 			Id of Disk that should be populated.
	 * 			Set to "-1" to Populate ALL Servers of disks.
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskToFileSystemInsert(int serverId, int diskId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append(" WITH ").append("SH_FILESYS AS (SELECT F.FILESYSTEM_ID, F.LOGICAL_DISK_ID, S.COMPUTER_ID FROM T_RES_FILESYSTEM F JOIN T_RES_SHARE S ON F.FILESYSTEM_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		q.append("  SELECT DISTINCT");
		q.append("    C.DISK_ID, FS.COMPUTER_ID, ").append(3).append(", FS.FILESYSTEM_ID");
		q.append("  FROM");
		q.append("    T_STAT_DISK C");
		q.append("    JOIN T_RES_LOGICAL_DISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		q.append("    JOIN SH_FILESYS FS");
		q.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		q.append(" WHERE FS.FILESYSTEM_ID != -1 ");

		if (diskId != -1)
			q.append("  AND C.DISK_ID = ").append(diskId);
		else if (serverId != -1)
			q.append("  AND FS.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}


	/**
	 * Create the server disk to share relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	diskId
	 * 			Id of Disk that should be populated.
	 * 			Set to "-1" to Populate ALL Servers of disks.
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskToShareInsert(int serverId, int diskId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append(" WITH ").append("SH_FILESYS AS (SELECT F.FILESYSTEM_ID, F.LOGICAL_DISK_ID, S.COMPUTER_ID FROM T_RES_FILESYSTEM F JOIN T_RES_SHARE S ON F.FILESYSTEM_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		q.append("  SELECT DISTINCT");
		q.append("    C.DISK_ID, FS.COMPUTER_ID, ").append(12).append(", E.EXPORT_ID");
		q.append("  FROM");
		q.append("    T_STAT_DISK C");
		q.append("    JOIN T_RES_LOGICAL_DISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		q.append("    JOIN SH_FILESYS FS");
		q.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		q.append("    JOIN T_RES_EXPORT E");
		q.append("      ON E.FILESYSTEM_ID = FS.FILESYSTEM_ID");
		q.append(" WHERE E.EXPORT_ID != -1 ");

		if (diskId != -1)
			q.append("  AND C.DISK_ID = ").append(diskId);
		else if (serverId != -1)
			q.append("  AND FS.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Create the server disk to path relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	diskId
	 * 			Id of Disk that should be populated.
	 * 			Set to "-1" to Populate ALL Servers of disks.
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskToPathInsert(int serverId, int diskId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append("  SELECT DISTINCT");
		q.append("    DA.DEVICE_ID, C.COMPUTER_ID, ").append(273).append(", DA.T_RES_DEV_ACCESS_ID");
		q.append("  FROM");
		q.append("    T_RES_DEV_ACCESS DA");
		q.append("    JOIN T_RES_CONTROLLER C");
		q.append("      ON C.CONTROLLER_ID = DA.CONTROLLER_ID");
		q.append(" WHERE DA.T_RES_DEV_ACCESS_ID != -1 AND DA.DETECTABLE = 1");

		if (diskId != -1)
			q.append("  AND DA.DEVICE_ID = ").append(diskId);
		else if (serverId != -1)
			q.append("  AND C.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Creates the server disk to logical volume relationship insert String
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	diskId
	 * 			Id of Disk that should be populated.
	 * 			Set to "-1" to Populate ALL Servers of disks.
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskToLogicalVolumeInsert(int serverId, int diskId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append(" WITH ").append("SH_LOGDISK AS (SELECT L.LOGICAL_DISK_ID, L.PARENT_LOGDISK_ID, L.VOLGROUP_ID, S.COMPUTER_ID FROM T_RES_LOGICAL_DISK L JOIN T_RES_SHARE S ON L.LOGICAL_DISK_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		q.append("  SELECT DISTINCT");
		q.append("    C.DISK_ID, LD.COMPUTER_ID, ").append(11).append(", LD.LOGICAL_DISK_ID");
		q.append("  FROM");
		q.append("    T_STAT_DISK C");
		q.append("    JOIN SH_LOGDISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		q.append(" WHERE LD.LOGICAL_DISK_ID != -1 ");

		if (diskId != -1)
			q.append("  AND C.DISK_ID = ").append(diskId);
		else if (serverId != -1)
			q.append("  AND LD.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Create the server disk to volume group relationship insert string
	 *
	 * @param 	serverId
	 * 			Id of Server that should be populated.
	 * 			Set to "-1" to Populate ALL Servers.
	 *
	 * @param	diskId
	 * 			Id of Disk that should be populated.
	 * 			Set to "-1" to Populate ALL Servers of disks.
	 *
	 * @return 	Query to be executed
	 */
	public static String getServerDiskToVolumeGroupInsert(int serverId, int diskId) {
		StringBuilder q = new StringBuilder();

		q.append("INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		q.append(" WITH ").append("SH_LOGDISK AS (SELECT L.LOGICAL_DISK_ID, L.PARENT_LOGDISK_ID, L.VOLGROUP_ID, S.COMPUTER_ID FROM T_RES_LOGICAL_DISK L JOIN T_RES_SHARE S ON L.LOGICAL_DISK_ID = S.RESOURCE_ID AND YEAR(S.REMOVED_TIME) <= 1970)");
		q.append("  SELECT DISTINCT");
		q.append("    C.DISK_ID, LD.COMPUTER_ID, ").append(248).append(", VG.VOLGROUP_ID");
		q.append("  FROM");
		q.append("    T_STAT_DISK C");
		q.append("    JOIN SH_LOGDISK LD");
		q.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		q.append("    JOIN T_RES_VOLGROUP VG");
		q.append("      ON VG.VOLGROUP_ID = LD.VOLGROUP_ID");
		q.append(" WHERE VG.VOLGROUP_ID != -1 ");

		if (diskId != -1)
			q.append("  AND C.DISK_ID = ").append(diskId);
		else if (serverId != -1)
			q.append("  AND LD.COMPUTER_ID = ").append(serverId);

		return q.toString();
	}

	/**
	 * Owns: T_RELATIONSHIP_VOLUME_GROUP
	 *
	 * Create the volume group relationship delete string
	 *
	 * @param 	serverId
	 * 			Id of Server whose relationships should be deleted.
	 * 			Set to "-1" for ALL Servers.
	 *
	 * @param	volGroupId
	 * 			Id of volume group whose relationships should be deleted.
	 * 			Set to "-1" for ALL volume groups.
	 *
	 * @param applicationId
	 * 			Application id relationships assigned to be deleted
	 *
	 * @return 	Query to be executed
	 */
	public static String getVolumeGroupRelationshipDelete(int serverId, int volGroupId, int applicationId) {
		StringBuilder q = new StringBuilder();

		q.append("DELETE FROM T_RELATIONSHIP_VOLUME_GROUP");
		// If volume group ID specified, delete all relationship involving that ID
		if (volGroupId != -1)
			q.append(" WHERE ID = ").append(volGroupId);
		// Else if Server ID specified, delete all relationship involving that server
		else if (serverId != -1)
			q.append(" WHERE DEVICE_ID = ").append(serverId);
		// Else if application ID specified, delete all relationships assigned to the application
		else if (applicationId != -1)
			q.append(" WHERE REL_ID = ").append(applicationId);

		// If not app specific, delete all except application relationship.
		if (applicationId == -1) {
			if (q.indexOf("WHERE") != -1)
				q.append(" AND REL_TYPE not in ( 303, 305)");
		}

		return q.toString();
	}
}
