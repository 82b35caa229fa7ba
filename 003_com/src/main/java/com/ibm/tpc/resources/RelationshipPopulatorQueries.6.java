package com.ibm.tpc.resources;

import com.ibm.tpc.infrastructure.database.DBConstants;

/**
 * Builds SQL strings for populating and deleting relationship rows.
 */
public class RelationshipPopulatorQueries {

	public static String getHostConnectionToMDiskInsert(int subsystemId, int hostConnectionId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_HOST_CONNECTION (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VM.MASKING_INFO_ID, SE.SUBSYSTEM_ID, ").append(215).append(", SE.STORAGE_EXTENT_ID");
		sb.append("  FROM");
		sb.append("    T_RES_STORAGE_EXTENT SE");
		sb.append("    JOIN T_RES_VOLUME2EXTENT V2E");
		sb.append("      ON V2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID");
		sb.append("    JOIN T_RES_STORAGE_VOLMAP VM");
		sb.append("      ON VM.SVID = V2E.VOLUME_ID");
		sb.append("    JOIN T_RES_MASKING_INFO MASK");
		sb.append("      ON VM.MASKING_INFO_ID = MASK.MASKING_INFO_ID");

		if (hostConnectionId != -1) {
			sb.append("  WHERE VM.MASKING_INFO_ID = ").append(hostConnectionId);
		} else if (subsystemId != -1) {
			sb.append("  WHERE SE.SUBSYSTEM_ID = ").append(subsystemId);
		}

		return sb.toString();
	}

	public static String getHostConnectionToArrayInsert(int subsystemId, int hostConnectionId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_HOST_CONNECTION (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VM.MASKING_INFO_ID, DG.SUBSYSTEM_ID, ").append(230).append(", DG.DISK_GROUP_ID");
		sb.append("  FROM");
		sb.append("    T_RES_DISK_GROUP DG");
		sb.append("    JOIN T_RES_VOLUME2EXTENT V2E");
		sb.append("      ON V2E.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID");
		sb.append("    JOIN T_RES_STORAGE_VOLMAP VM");
		sb.append("      ON VM.SVID = V2E.VOLUME_ID");
		sb.append("    JOIN T_RES_MASKING_INFO MASK");
		sb.append("      ON VM.MASKING_INFO_ID = MASK.MASKING_INFO_ID");

		if (hostConnectionId != -1) {
			sb.append("  WHERE VM.MASKING_INFO_ID = ").append(hostConnectionId);
		} else if (subsystemId != -1) {
			sb.append("  WHERE DG.SUBSYSTEM_ID = ").append(subsystemId);
		}

		return sb.toString();
	}

	public static String getHostConnectionToVolumeInsert(int subsystemId, int hostConnectionId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_HOST_CONNECTION (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VM.MASKING_INFO_ID, SV.SUBSYSTEM_ID, ").append(210).append(", SV.SVID");
		sb.append("  FROM");
		sb.append("    T_RES_STORAGE_VOLUME SV");
		sb.append("    JOIN T_RES_STORAGE_VOLMAP VM");
		sb.append("      ON VM.SVID = SV.SVID");
		sb.append("    JOIN T_RES_MASKING_INFO MASK");
		sb.append("      ON VM.MASKING_INFO_ID = MASK.MASKING_INFO_ID");

		if (hostConnectionId != -1) {
			sb.append("  WHERE VM.MASKING_INFO_ID = ").append(hostConnectionId);
		} else if (subsystemId != -1) {
			sb.append("  WHERE SV.SUBSYSTEM_ID = ").append(subsystemId);
		}

		return sb.toString();
	}

	public static String getHostConnectionToSubsystemDiskInsert(int subsystemId, int hostConnectionId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_HOST_CONNECTION (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VM.MASKING_INFO_ID, PV.SUBSYSTEM_ID, ").append(211).append(", PV.PHYSICAL_VOLUME_ID");
		sb.append("  FROM");
		sb.append("    T_RES_PHYSICAL_VOLUME PV");
		sb.append("    JOIN T_RES_PHYSICALVOLUME2EXTENT P2E");
		sb.append("      ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID");
		sb.append("    JOIN T_RES_VOLUME2EXTENT V2E");
		sb.append("      ON V2E.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID");
		sb.append("    JOIN T_RES_STORAGE_VOLMAP VM");
		sb.append("      ON VM.SVID = V2E.VOLUME_ID");
		sb.append("    JOIN T_RES_MASKING_INFO MASK");
		sb.append("      ON VM.MASKING_INFO_ID = MASK.MASKING_INFO_ID");

		if (hostConnectionId != -1) {
			sb.append("  WHERE VM.MASKING_INFO_ID = ").append(hostConnectionId);
		} else if (subsystemId != -1) {
			sb.append("  WHERE PV.SUBSYSTEM_ID = ").append(subsystemId);
		}

		return sb.toString();
	}

	public static String getHostConnectionRelationshipDelete(int subsystemId, int hostConnectionId, int applicationId) {
		StringBuilder sb = new StringBuilder();
		sb.append("DELETE FROM T_RELATIONSHIP_HOST_CONNECTION");

		if (hostConnectionId != -1) {
			sb.append(" WHERE ID = ").append(hostConnectionId);
		} else if (subsystemId != -1) {
			sb.append(" WHERE DEVICE_ID = ").append(subsystemId);
		} else if (applicationId != -1) {
			sb.append(" WHERE REL_ID = ").append(applicationId);
		}

		// Unless deleting by application, keep the relationships of types 303 and 305
		if (applicationId == -1 && sb.indexOf("WHERE") != -1) {
			sb.append(" AND REL_TYPE not in ( 303, 305)");
		}

		return sb.toString();
	}

	public static String getHypervisorRelationshipDelete(int hypervisorId, int applicationId) {
		StringBuilder sb = new StringBuilder();
		sb.append("DELETE FROM T_RELATIONSHIP_HYPERVISOR");
		if (applicationId != -1) {
			sb.append(" WHERE REL_ID = ").append(applicationId);
		} else if (hypervisorId != -1) {
			sb.append(" WHERE DEVICE_ID = ").append(hypervisorId);
		}

		// Unless deleting by application, keep the relationships of types 303 and 305
		if (applicationId == -1 && sb.indexOf("WHERE") != -1) {
			sb.append(" AND REL_TYPE not in ( 303, 305)");
		}

		return sb.toString();
	}

	public static String getHypervisorInsert(int hypervisorId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_HYPERVISOR (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    H.COMPUTER_ID, H.COMPUTER_ID, -1, -1");
		sb.append("  FROM");
		sb.append("    T_RES_HOST H");
		sb.append(" WHERE H.OS_TYPE = 28");
		if (hypervisorId != -1) {
			sb.append("  AND H.COMPUTER_ID = ").append(hypervisorId);
		}
		return sb.toString();
	}

	public static String getHypervisorToApplicationInsert(int hypervisorId, int applicationId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_HYPERVISOR (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    H.COMPUTER_ID, H.COMPUTER_ID, ").append(303).append(", G2R.GROUP_ID");
		sb.append("  FROM");
		sb.append("    T_GROUP2RES G2R");
		sb.append("    JOIN T_GROUP G");
		sb.append("      ON G.GROUP_ID = G2R.GROUP_ID");
		sb.append("         AND G.GROUP_TYPE = ").append(179);
		sb.append("         AND G.FLAGS = ").append( DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId());
		sb.append("    JOIN T_RES_HOST H");
		sb.append("      ON H.COMPUTER_ID = G2R.RESOURCE_ID AND H.OS_TYPE = ").append(28);
		sb.append("  WHERE G2R.RES_TYPE = ").append(187);
		if (hypervisorId != -1) {
			sb.append(" AND H.COMPUTER_ID = ").append(hypervisorId);
		} else if (applicationId != -1) {
			sb.append(" AND G2R.GROUP_ID = ").append(applicationId);
		}
		return sb.toString();
	}

	public static String getVmRelationshipDelete(int hypervisorId, int vmId, int applicationId) {
		StringBuilder sb = new StringBuilder();
		sb.append("DELETE FROM T_RELATIONSHIP_VM");
		if (vmId != -1) {
			sb.append(" WHERE ID = ").append(vmId);
		} else if (hypervisorId != -1) {
			sb.append(" WHERE DEVICE_ID = ").append(hypervisorId);
		} else if (applicationId != -1) {
			sb.append(" WHERE REL_ID = ").append(applicationId);
		}

		// Unless deleting by application, keep the relationships of types 303 and 305
		if (applicationId == -1 && sb.indexOf("WHERE") != -1) {
			sb.append(" AND REL_TYPE not in ( 303, 305)");
		}

		return sb.toString();
	}

	public static String getVmToHypervisorInsert(int hypervisorId, int vmId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_VM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VM.VM_ID, VM.HYPERVISOR_ID, ").append(163).append(", VM.HYPERVISOR_ID");
		sb.append("  FROM");
		sb.append("    T_RES_VMWARE_VM VM");
		if (vmId != -1) {
			sb.append("  WHERE VM.VM_ID = ").append(vmId);
		} else if (hypervisorId != -1) {
			sb.append("  WHERE VM.HYPERVISOR_ID = ").append(hypervisorId);
		}

		return sb.toString();
	}

	public static String getVmToControllerInsert(int hypervisorId, int vmId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_VM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VMD.VM_ID, DA.HYPERVISOR_ID, ").append(228).append(", DA.CONTROLLER_ID");
		sb.append("  FROM");
		sb.append("    T_RES_VMWARE_VMDISK VMD");
		sb.append("    JOIN T_RES_VMWARE_FILE VMF");
		sb.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
		sb.append("         AND VMF.TYPE = ").append("5");
		sb.append("    JOIN T_RES_FILESYSTEM FS");
		sb.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
		sb.append("    JOIN T_RES_LOGICAL_DISK LD");
		sb.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		sb.append("    JOIN T_STAT_DISK C");
		sb.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		sb.append("    JOIN T_RES_DEV_ACCESS DA");
		sb.append("      ON DA.DEVICE_ID = C.DISK_ID");

		if (vmId != -1) {
			sb.append("  WHERE VMD.VM_ID = ").append(vmId);
		} else if (hypervisorId != -1) {
			sb.append("  WHERE DA.HYPERVISOR_ID = ").append(hypervisorId);
		}

		return sb.toString();
	}

	public static String getVmToHypervisorDiskInsert(int hypervisorId, int vmId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_VM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VMD.VM_ID, VM.HYPERVISOR_ID, ").append(10).append(", C.DISK_ID");
		sb.append("  FROM");
		sb.append("    T_RES_VMWARE_VMDISK VMD");
		sb.append(" JOIN T_RES_VMWARE_VM VM "); 
		sb.append("       ON VM.VM_ID = VMD.VM_ID ");
		sb.append("    JOIN T_RES_VMWARE_FILE VMF");
		sb.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
		sb.append("         AND VMF.TYPE = ").append("5");
		sb.append("    JOIN T_RES_FILESYSTEM FS");
		sb.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
		sb.append("    JOIN T_RES_LOGICAL_DISK LD");
		sb.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		sb.append("    JOIN T_STAT_DISK C");
		sb.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		sb.append(" WHERE VM.HYPERVISOR_ID is not null AND VM.HYPERVISOR_ID not in (-1, 0) ");
		if (vmId != -1) {
			sb.append("  AND VMD.VM_ID = ").append(vmId);
		} else if (hypervisorId != -1) {
			sb.append("  AND VM.HYPERVISOR_ID = ").append(hypervisorId);
		}
		return sb.toString();
	}

	public static String getVmToHypervisorPathInsert(int hypervisorId, int vmId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_VM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VMD.VM_ID, DA.HYPERVISOR_ID, ").append(273).append(", DA.T_RES_DEV_ACCESS_ID");
		sb.append("  FROM");
		sb.append("    T_RES_VMWARE_VMDISK VMD");
		sb.append("    JOIN T_RES_VMWARE_FILE VMF");
		sb.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
		sb.append("         AND VMF.TYPE = ").append("5");
		sb.append("    JOIN T_RES_FILESYSTEM FS");
		sb.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
		sb.append("         AND FS.LOGICAL_DISK_ID > 0");
		sb.append("    JOIN T_RES_LOGICAL_DISK LD");
		sb.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		sb.append("    JOIN T_STAT_DISK C");
		sb.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID AND C.DISK_ID > 0");
		sb.append("    JOIN T_RES_DEV_ACCESS DA");
		sb.append("      ON DA.DEVICE_ID = C.DISK_ID");

		if (vmId != -1) {
			sb.append("  WHERE VMD.VM_ID = ").append(vmId);
		} else if (hypervisorId != -1) {
			sb.append("  WHERE DA.HYPERVISOR_ID = ").append(hypervisorId);
		}

		return sb.toString();
	}

	public static String getVmToDataStoreInsert(int hypervisorId, int vmId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_VM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VMD.VM_ID, VM.HYPERVISOR_ID, ").append(3).append(", LD.LOGICAL_DISK_ID");
		sb.append("  FROM");
		sb.append("    T_RES_VMWARE_VMDISK VMD");
		sb.append("    JOIN T_RES_VMWARE_VM VM");
		sb.append("      ON VMD.VM_ID = VM.VM_ID");
		sb.append("    JOIN T_RES_VMWARE_FILE VMF");
		sb.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
		sb.append("    JOIN T_RES_FILESYSTEM FS");
		sb.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
		sb.append("    JOIN T_RES_LOGICAL_DISK LD");
		sb.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
		if (vmId != -1) {
			sb.append("  WHERE VMD.VM_ID = ").append(vmId);
		} else if (hypervisorId != -1) {
			sb.append("  WHERE VM.HYPERVISOR_ID = ").append(hypervisorId);
		}

		return sb.toString();
	}

	public static String getVmToVmdkInsert(int hypervisorId, int vmId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_VM (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VMD.VM_ID, VM.HYPERVISOR_ID, ").append(301).append(", VMF.VMWARE_FILE_ID");
		sb.append("  FROM");
		sb.append("    T_RES_VMWARE_VMDISK VMD");
		sb.append("    JOIN T_RES_VMWARE_VM VM");
		sb.append("      ON VMD.VM_ID = VM.VM_ID");
		sb.append("    JOIN T_RES_VMWARE_FILE VMF");
		sb.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
		sb.append("         AND VMF.TYPE = ").append("5"); // VMDK file type
		if (vmId != -1) {
			sb.append("  WHERE VMD.VM_ID = ").append(vmId);
		} else if (hypervisorId != -1) {
			sb.append("  WHERE VM.HYPERVISOR_ID = ").append(hypervisorId);
		}

		return sb.toString();
	}

	public static String getDataStoreRelationshipDelete(int hypervisorId, int dataStoreId, int applicationId) {
		StringBuilder sb = new StringBuilder();
		sb.append("DELETE FROM T_RELATIONSHIP_DATA_STORE");
		if (dataStoreId != -1) {
			sb.append(" WHERE ID = ").append(dataStoreId);
		} else if (hypervisorId != -1) {
			sb.append(" WHERE DEVICE_ID = ").append(hypervisorId);
		} else if (applicationId != -1) {
			sb.append(" WHERE REL_ID = ").append(applicationId);
		}

		// Unless deleting by application, keep the relationships of types 303 and 305
		if (applicationId == -1 && sb.indexOf("WHERE") != -1) {
			sb.append(" AND REL_TYPE not in ( 303, 305)");
		}

		return sb.toString();
	}

	public static String getDataStoreToHypervisorInsert(int hypervisorId, int dataStoreId) {
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO T_RELATIONSHIP_DATA_STORE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
		sb.append("  SELECT DISTINCT");
		sb.append("    VMV.LOGICAL_DISK_ID, VMV.HYPERVISOR_ID, ").append(163).append(", VMV.HYPERVISOR_ID");
		sb.append("  FROM");
		sb.append("    T_RES_VMWARE_VOLUME VMV");
		if (dataStoreId != -1) {
			sb.append("  WHERE VMV.LOGICAL_DISK_ID = ").append(dataStoreId);
		} else if (hypervisorId != -1) {
			sb.append("  WHERE VMV.HYPERVISOR_ID = ").append(hypervisorId);
		}

		return sb.toString();
	}

}
