package com.ibm.tpc.resources;

import com.ibm.tpc.infrastructure.database.DBConstants;

/**
 * Builds the SQL text for inserting and deleting relationship rows between
 * hypervisors, controllers, VMDKs, virtual machines, servers and data stores.
 */
public class RelationshipPopulatorQueries {

	public static String getHypervisorControllerToVmInsert(int hypervisorID, int controllerToProcess) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		query.append("  SELECT DISTINCT");
		query.append("    DA.CONTROLLER_ID, DA.HYPERVISOR_ID, ").append(172).append(", VMD.VM_ID");

		query.append("  FROM");
		query.append("    T_RES_VMWARE_VMDISK VMD");
		query.append("    JOIN T_RES_VMWARE_FILE VMF");
		query.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
		query.append("         AND VMF.TYPE = ").append("5");
		query.append("    JOIN T_RES_FILESYSTEM FS");
		query.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		query.append("    JOIN T_STAT_DISK C");
		query.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		query.append("    JOIN T_RES_DEV_ACCESS DA");
		query.append("      ON DA.DEVICE_ID = C.DISK_ID AND DA.HYPERVISOR_ID iS NOT NULL AND DA.HYPERVISOR_ID not in (0, -1) ");
		query.append(" WHERE VMD.VM_ID != -1 ");

		if (controllerToProcess != -1) {
			query.append("  AND DA.CONTROLLER_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			query.append("  AND DA.HYPERVISOR_ID = ").append(hypervisorID);
		}
		return query.toString();
	}
	
	public static String getHypervisorControllerToVmdkInsert(int hypervisorID, int controllerToProcess) {
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		query.append("  SELECT DISTINCT");
		query.append("    DA.CONTROLLER_ID, DA.HYPERVISOR_ID, ").append(301).append(", VMF.VMWARE_FILE_ID");

		query.append("  FROM");
		query.append("    T_RES_VMWARE_FILE VMF");
		query.append("    JOIN T_RES_FILESYSTEM FS");
		query.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
		query.append("         AND VMF.TYPE = ").append("5");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		query.append("    JOIN T_STAT_DISK C");
		query.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		query.append("    JOIN T_RES_DEV_ACCESS DA");
		query.append("      ON DA.DEVICE_ID = C.DISK_ID AND DA.HYPERVISOR_ID IS NOT NULL AND DA.HYPERVISOR_ID not in (0, -1) ");
		query.append(" WHERE VMF.VMWARE_FILE_ID != -1 ");

		if (controllerToProcess != -1) {
			query.append("  AND DA.CONTROLLER_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			query.append("  AND DA.HYPERVISOR_ID = ").append(hypervisorID);
		}
		return query.toString();
	}
	
	public static String getVmdkRelationshipDelete(int hypervisorID, int controllerToProcess, int applicationId) {
		
		StringBuilder query = new StringBuilder();
		query.append("DELETE FROM T_RELATIONSHIP_VMDK");
		if(controllerToProcess != -1) {
			//Delete only those entries in the table where ID is equal to the vmdk Id.
			query.append(" WHERE ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			//Delete only those entries in the table where DEVICE_ID is equal to the Hypervisor Id.
			query.append(" WHERE DEVICE_ID = ").append(hypervisorID);
		} else if (applicationId != -1) {
			query.append(" WHERE REL_ID = ").append(applicationId);
		}
		//When not deleting by application, rows of relationship types 303 and 305 are kept.
		if (applicationId == -1 && query.indexOf("WHERE") != -1) {
			query.append(" AND REL_TYPE not in ( 303, 305)");
		}
		return query.toString();
	}
	
	public static String getVmdkToHypervisorInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VMDK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		query.append("  SELECT DISTINCT");
		query.append("    VMF.VMWARE_FILE_ID, VMF.HYPERVISOR_ID, ").append(163).append(", VMF.HYPERVISOR_ID");

		query.append("  FROM");
		query.append("    T_RES_VMWARE_FILE VMF");
		query.append("  WHERE VMF.TYPE = ").append("5");
		query.append(" AND VMF.HYPERVISOR_ID is not null AND VMF.HYPERVISOR_ID not in (0, -1) ");
		
		if(controllerToProcess != -1) {
			//Need to restrict rows only for this particular vmdk Id.
			query.append(" AND VMF.VMWARE_FILE_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			//Need to restrict rows for this particular hypervisor Id.
			query.append(" AND VMF.HYPERVISOR_ID = ").append(hypervisorID);
		}
		
		return query.toString();
	}
	
	public static String getVmdkToControllerInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VMDK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    VMF.VMWARE_FILE_ID, DA.HYPERVISOR_ID, ").append(228).append(", DA.CONTROLLER_ID");

		query.append("  FROM");
		query.append("    T_RES_VMWARE_FILE VMF");
		query.append("    JOIN T_RES_FILESYSTEM FS");
		query.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
		query.append("         AND VMF.TYPE = ").append("5");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		query.append("    JOIN T_STAT_DISK C");
		query.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		query.append("    JOIN T_RES_DEV_ACCESS DA");
		query.append("      ON DA.DEVICE_ID = C.DISK_ID AND DA.HYPERVISOR_ID IS NOT NULL AND DA.HYPERVISOR_ID not in (0, -1) ");
		
		if(controllerToProcess != -1) {
			//Need to restrict rows only for this particular vmdk Id.
			query.append("  WHERE VMF.VMWARE_FILE_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			//Need to restrict rows for this particular hypervisor Id.
			query.append("  WHERE DA.HYPERVISOR_ID = ").append(hypervisorID);
		}
		
		return query.toString();
	}
	
	public static String getVmdkToVmInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VMDK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		query.append("  SELECT DISTINCT");
		query.append("    VMF.VMWARE_FILE_ID, VMF.HYPERVISOR_ID, ").append(172).append(", VMD.VM_ID");

		query.append("  FROM");
		query.append("    T_RES_VMWARE_VMDISK VMD");
		query.append("    JOIN T_RES_VMWARE_FILE VMF");
		query.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
		query.append("         AND VMF.TYPE = ").append("5");
		query.append(" AND VMF.HYPERVISOR_ID is not null and VMF.HYPERVISOR_ID not in (0, -1) ");
		
		if(controllerToProcess != -1) {
			//Need to restrict rows only for this particular vmdk Id.
			query.append("  WHERE VMF.VMWARE_FILE_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			//Need to restrict rows for this particular hypervisor Id.
			query.append("  WHERE VMF.HYPERVISOR_ID = ").append(hypervisorID);
		}
		
		return query.toString();
	}
	
	public static String getVmdkToHypervisorDiskInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VMDK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		
		query.append("  SELECT DISTINCT");
		query.append("    VMF.VMWARE_FILE_ID, C.HYPERVISOR_ID, ").append(10).append(", C.DISK_ID");
		query.append("  FROM");
		query.append("    T_STAT_DISK C");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID");
		query.append("      AND C.DISK_ID > 0 AND C.HYPERVISOR_ID is not null AND C.HYPERVISOR_ID not in (0, -1) ");
		query.append("    JOIN T_RES_FILESYSTEM FS");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		query.append("    JOIN T_RES_VMWARE_FILE VMF");
		query.append("      ON VMF.FILESYSTEM_ID = FS.FILESYSTEM_ID");
		query.append("         AND VMF.TYPE = ").append("5");
		
		if(controllerToProcess != -1) {
			//Need to restrict rows only for this particular vmdk Id.
			query.append("  WHERE VMF.VMWARE_FILE_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			//Need to restrict rows for this particular hypervisor Id.
			query.append("  WHERE C.HYPERVISOR_ID = ").append(hypervisorID);
		}
		
		return query.toString();
	}
	
	public static String getVmdkToHypervisorPathInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VMDK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    VMF.VMWARE_FILE_ID, DA.HYPERVISOR_ID, ").append(273).append(", DA.T_RES_DEV_ACCESS_ID");

		query.append("  FROM");
		query.append("    T_RES_DEV_ACCESS DA");
		query.append("    JOIN T_STAT_DISK C");
		query.append("      ON C.DISK_ID = DA.DEVICE_ID AND DA.HYPERVISOR_ID is not null and DA.HYPERVISOR_ID not in (0, -1) ");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		query.append("    JOIN T_RES_FILESYSTEM FS");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		query.append("    JOIN T_RES_VMWARE_FILE VMF");
		query.append("      ON VMF.FILESYSTEM_ID = FS.FILESYSTEM_ID");
		query.append("         AND VMF.TYPE = ").append("5");
		
		if(controllerToProcess != -1) {
			//Need to restrict rows only for this particular vmdk Id.
			query.append("  WHERE VMF.VMWARE_FILE_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			//Need to restrict rows for this particular hypervisor Id.
			query.append("  WHERE DA.HYPERVISOR_ID = ").append(hypervisorID);
		}
		
		return query.toString();
	}
	
	public static String getVmdkToDataStoreInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_VMDK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    VMF.VMWARE_FILE_ID, VMF.HYPERVISOR_ID, ").append(3).append(", LD.LOGICAL_DISK_ID");
		query.append("  FROM");
		query.append("    T_RES_FILESYSTEM FS");
		query.append("    JOIN T_RES_VMWARE_FILE VMF");
		query.append("      ON VMF.FILESYSTEM_ID = FS.FILESYSTEM_ID");
		query.append("         AND VMF.TYPE = ").append("5");
		query.append("         AND VMF.HYPERVISOR_ID is not null and VMF.HYPERVISOR_ID not in (0, -1) ");
		query.append("    JOIN T_RES_LOGICAL_DISK LD");
		query.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		
		if(controllerToProcess != -1) {
			//Need to restrict rows only for this particular vmdk Id.
			query.append("  WHERE VMF.VMWARE_FILE_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			//Need to restrict rows for this particular hypervisor Id.
			query.append("  WHERE VMF.HYPERVISOR_ID = ").append(hypervisorID);
		}
		
		return query.toString();
	}
	
	public static String getServerRelationshipDelete(int serverID, int applicationId) {
		
		StringBuilder query = new StringBuilder();
		query.append("DELETE FROM T_RELATIONSHIP_SERVER");
		if (applicationId != -1) {
			query.append(" WHERE REL_ID = ").append(applicationId);
		} else {
			if(serverID != -1) {
				query.append(" WHERE DEVICE_ID = ").append(serverID);
			}
		}
		if (applicationId == -1 && query.indexOf("WHERE") != -1) {
			query.append(" AND REL_TYPE not in ( 303, 305)");
		}
		return query.toString();
	}
	
	public static String getResourceToRelIDDelete(int applicationId, String tableName) {
		StringBuilder query = new StringBuilder();
		query.append("DELETE FROM " + tableName);
		query.append(" WHERE REL_ID = ").append(applicationId);
		return query.toString();
	}
	
	public static String getServerInsert(int serverID) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_SERVER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    H.COMPUTER_ID, H.COMPUTER_ID, -1, -1");
		query.append("  FROM");
		query.append("    T_RES_HOST H");
		// Hypervisor OS types are excluded
		query.append(" WHERE H.OS_TYPE NOT IN(28, 39, ");
		query.append("40, 41, 42, ");
		query.append("43, 44) ");
		if (serverID != -1) {
			query.append("  AND H.COMPUTER_ID = ").append(serverID);
		}
		return query.toString();
	}
	
	public static String getServerToApplicationInsert(int serverID, int applicationID) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_SERVER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    H.COMPUTER_ID, H.COMPUTER_ID, ").append(303).append(", G2R.GROUP_ID");
		query.append("  FROM");
		query.append("    T_GROUP2RES G2R");
		query.append("    JOIN T_GROUP G");
		query.append("      ON G.GROUP_ID = G2R.GROUP_ID");
		query.append("         AND G.GROUP_TYPE = ").append(179);
		query.append("         AND G.FLAGS = ").append(DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId());
		query.append("    JOIN T_RES_HOST H");
		query.append("      ON H.COMPUTER_ID = G2R.RESOURCE_ID");
		query.append("  WHERE G2R.RES_TYPE = ").append(187);
		if (serverID != -1) {
			query.append(" AND H.COMPUTER_ID = ").append(serverID);
		} else {
			//If the server Id has been specified, no need to check for application Id.
			if (applicationID != -1) {
				query.append(" AND G2R.GROUP_ID = ").append(applicationID);
			}
		}
		return query.toString();
	}
	
	public static String getControllerRelationshipDelete(int hypervisorID, int controllerToProcess, int applicationId) {
		
		StringBuilder query = new StringBuilder();
		query.append("DELETE FROM T_RELATIONSHIP_CONTROLLER");
		if(controllerToProcess != -1) {
			//Need to delete the rows only for this controller Id.
			query.append(" WHERE ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			query.append(" WHERE DEVICE_ID = ").append(hypervisorID);
		} else if (applicationId != -1) {
			query.append(" WHERE REL_ID = ").append(applicationId);
		}
		if (applicationId == -1 && query.indexOf("WHERE") != -1) {
			query.append(" AND REL_TYPE not in ( 303, 305)");
		}
		return query.toString();
	}
	
	public static String getControllerToServerInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    C.CONTROLLER_ID, C.COMPUTER_ID, ").append(1).append(", C.COMPUTER_ID");
		query.append("  FROM");
		query.append("    T_RES_CONTROLLER C");
		query.append(" WHERE C.COMPUTER_ID != -1 ");
		if(controllerToProcess != -1) {
			query.append("  AND C.CONTROLLER_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			query.append("  AND C.COMPUTER_ID = ").append(hypervisorID);
		}
		return query.toString();
	}
	
	public static String getHypervisorControllerToHypervisorInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    C.CONTROLLER_ID, C.COMPUTER_ID, ").append(163).append(", C.COMPUTER_ID");
		query.append("  FROM");
		query.append("    T_RES_CONTROLLER C");
		query.append(" WHERE C.COMPUTER_ID != -1 ");
		if(controllerToProcess != -1) {
			query.append("  AND C.CONTROLLER_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			query.append("  AND C.COMPUTER_ID = ").append(hypervisorID);
		}
		return query.toString();
	}
	
	public static String getControllerToServerDiskInsert(int hypervisorID, int controllerToProcess) {
		
		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    C.CONTROLLER_ID, C.COMPUTER_ID, ").append(10).append(", DA.DEVICE_ID");
		query.append("  FROM");
		query.append("    T_RES_CONTROLLER C");
		query.append("    JOIN T_RES_DEV_ACCESS DA");
		query.append("      ON DA.CONTROLLER_ID = C.CONTROLLER_ID");
		query.append(" WHERE DA.DEVICE_ID != -1 ");
		if(controllerToProcess != -1) {
			query.append("  AND C.CONTROLLER_ID = ").append(controllerToProcess);
		} else if (hypervisorID != -1) {
			query.append("  AND C.COMPUTER_ID = ").append(hypervisorID);
		}
		return query.toString();
	}

	public static String getControllerToFileStorageDiskInsert(int subSystemId, int controllerToProcess) {

		StringBuilder query = new StringBuilder();
		query.append("INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		query.append("  SELECT DISTINCT");
		query.append("    C.CONTROLLER_ID, DP.SUBSYSTEM_ID, ").append(211)
				.append(", DISK.PHYSICAL_VOLUME_ID");
		query.append("  FROM");
		query.append("    T_RES_CONTROLLER C");
		query.append(
				"    JOIN T_RES_DEVICE_PERSONALITY DP ON (DP.COMPUTER_ID = C.COMPUTER_ID AND DP.IS_NAS_FILER = 1)")
				.append("    JOIN T_RES_PHYSICAL_VOLUME DISK ON DP.SUBSYSTEM_ID = DISK.SUBSYSTEM_ID");
		query.append(" WHERE DISK.PHYSICAL_VOLUME_ID != -1 ");
		if (controllerToProcess != -1) {
			query.append("  AND C.CONTROLLER_ID = ").append(controllerToProcess);
		} else if (subSystemId != -1) {
			query.append("  AND DP.SUBSYSTEM_ID = ").append(subSystemId);
		}
		return query.toString();
	}
}
