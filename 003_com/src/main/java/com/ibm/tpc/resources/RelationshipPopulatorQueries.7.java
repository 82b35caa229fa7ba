package com.ibm.tpc.resources;

import com.ibm.tpc.infrastructure.database.DBConstants;

/**
 * Relationships Backend population SQL queries.
 *
 */
public class RelationshipPopulatorQueries {

    /**
     * HybridStorage to VM
     */
    public static String getDataStoreToVmInsert(int hypervisorId, int dataStoreId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DATA_STORE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    LD.LOGICAL_DISK_ID, VMF.HYPERVISOR_ID, "
                + 172 + ", VMD.VM_ID");
        sql.append("  FROM");
        sql.append("    T_RES_VMWARE_VMDISK VMD");
        sql.append("    JOIN T_RES_VMWARE_FILE VMF");
        sql.append("      ON VMF.VMWARE_FILE_ID = VMD.VMWARE_FILE_ID");
        sql.append("    JOIN T_RES_FILESYSTEM FS");
        sql.append("      ON FS.FILESYSTEM_ID = VMF.FILESYSTEM_ID");
        sql.append("    JOIN T_RES_LOGICAL_DISK LD");
        sql.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID"
                + " OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
        if (dataStoreId != -1) {
            // restrict to a single hybrid storage
            sql.append("  WHERE LD.LOGICAL_DISK_ID = " + dataStoreId);
        } else if (hypervisorId != -1) {
            sql.append("  WHERE VMF.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }

    /**
     * HybridStorage to VMDK
     */
    public static String getDataStoreToVmdkInsert(int hypervisorId, int dataStoreId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DATA_STORE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    LD.LOGICAL_DISK_ID, VMF.HYPERVISOR_ID, "
                + 301 + ", VMF.VMWARE_FILE_ID");
        sql.append("  FROM");
        sql.append("    T_RES_FILESYSTEM FS");
        sql.append("    JOIN T_RES_VMWARE_FILE VMF");
        sql.append("      ON VMF.FILESYSTEM_ID = FS.FILESYSTEM_ID");
        sql.append("         AND VMF.TYPE = " + "5");
        sql.append("    JOIN T_RES_LOGICAL_DISK LD");
        sql.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID"
                + " OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
        sql.append("  WHERE FS.LOGICAL_DISK_ID > 0");
        if (dataStoreId != -1) {
            // restrict to a single hybrid storage
            sql.append(" AND FS.LOGICAL_DISK_ID = " + dataStoreId);
        } else if (hypervisorId != -1) {
            sql.append(" AND VMF.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }

    /**
     * HybridStorage to Physical Disk
     */
    public static String getDataStoreToHypervisorDiskInsert(int hypervisorId, int dataStoreId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DATA_STORE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    LD.LOGICAL_DISK_ID, HOST.COMPUTER_ID, "
                + 10 + ", PV.PHYSICAL_VOLUME_ID");
        sql.append("  FROM");
        sql.append("    T_RES_HOST HOST");
        sql.append("      JOIN T_RES_CONTROLLER CNTRL ON CNTRL.COMPUTER_ID = HOST.COMPUTER_ID");
        sql.append("      JOIN T_RES_DEV_ACCESS DA ON DA.CONTROLLER_ID = CNTRL.CONTROLLER_ID");
        sql.append("      JOIN T_RES_CHUNK CHUNK ON CHUNK.DISK_ID = DA.DEVICE_ID");
        sql.append("      JOIN T_RES_PHYSICAL_VOLUME PV ON PV.PHYSICAL_VOLUME_ID = CHUNK.DISK_ID");
        sql.append("      JOIN T_RES_LOGICAL_DISK LD ON CHUNK.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
        sql.append("    WHERE HOST.COMPUTER_ID IS NOT NULL ");
        if (dataStoreId != -1) {
            sql.append("  AND LD.LOGICAL_DISK_ID = " + dataStoreId);
        } else if (hypervisorId != -1) {
            sql.append("  AND HOST.COMPUTER_ID = " + hypervisorId);
        }
        return sql.toString();
    }
    
    /**
     * HybridStorage to path (Disk)
     */
    public static String getDataStoreToHypervisorPathInsert(int hypervisorId, int dataStoreId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DATA_STORE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    LD.LOGICAL_DISK_ID, HOST.COMPUTER_ID, "
                + 273 + ", DA.T_RES_DEV_ACCESS_ID");
        sql.append("  FROM");
        sql.append("    T_RES_HOST HOST");
        sql.append("      JOIN T_RES_CONTROLLER CNTRL ON CNTRL.COMPUTER_ID = HOST.COMPUTER_ID");
        sql.append("      JOIN T_RES_DEV_ACCESS DA ON DA.CONTROLLER_ID = CNTRL.CONTROLLER_ID");
        sql.append("      JOIN T_RES_CHUNK CHUNK ON CHUNK.DISK_ID = DA.DEVICE_ID");
        sql.append("      JOIN T_RES_PHYSICAL_VOLUME PV ON PV.PHYSICAL_VOLUME_ID = CHUNK.DISK_ID");
        sql.append("      JOIN T_RES_LOGICAL_DISK LD ON CHUNK.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
        sql.append("    WHERE HOST.COMPUTER_ID IS NOT NULL ");
        if (dataStoreId != -1) {
            sql.append("  AND LD.LOGICAL_DISK_ID = " + dataStoreId);
        } else if (hypervisorId != -1) {
            sql.append("  AND HOST.COMPUTER_ID = " + hypervisorId);
        }
        return sql.toString();
    }
    
    /**
     * HybridStorage to Controller
     */
    public static String getDataStoreToControllerInsert(int hypervisorId, int dataStoreId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DATA_STORE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("     LD.LOGICAL_DISK_ID, HOST.COMPUTER_ID, "
                + 228 + ", DA.CONTROLLER_ID");
        sql.append("  FROM");
        sql.append("    T_RES_HOST HOST");
        sql.append("      JOIN T_RES_CONTROLLER CNTRL ON CNTRL.COMPUTER_ID = HOST.COMPUTER_ID");
        sql.append("      JOIN T_RES_DEV_ACCESS DA ON DA.CONTROLLER_ID = CNTRL.CONTROLLER_ID");
        sql.append("      JOIN T_RES_CHUNK CHUNK ON CHUNK.DISK_ID = DA.DEVICE_ID");
        sql.append("      JOIN T_RES_PHYSICAL_VOLUME PV ON PV.PHYSICAL_VOLUME_ID = CHUNK.DISK_ID");
        sql.append("      JOIN T_RES_LOGICAL_DISK LD ON CHUNK.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID");
        sql.append("    WHERE HOST.COMPUTER_ID IS NOT NULL ");
        if (dataStoreId != -1) {
            sql.append("  AND LD.LOGICAL_DISK_ID = " + dataStoreId);
        } else if (hypervisorId != -1) {
            sql.append("  AND HOST.COMPUTER_ID = " + hypervisorId);
        }
        return sql.toString();
    }
    
    /**
     * HybridStorage to Application
     * @param applicationId user defined group
     */
    public static String getDataStoreToApplicationInsert(int hypervisorId, int dataStoreId, int applicationId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DATA_STORE (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    VMV.LOGICAL_DISK_ID, VMV.HYPERVISOR_ID, "
                + 303 + ", G2R.GROUP_ID");
        sql.append("  FROM");
        sql.append("    T_GROUP2RES G2R");
        sql.append("    JOIN T_GROUP G");
        sql.append("      ON G.GROUP_ID = G2R.GROUP_ID");
        sql.append("         AND G.GROUP_TYPE = " + 179);
        sql.append("         AND G.FLAGS = "
                + DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId());
        sql.append("    JOIN T_RES_VMWARE_VOLUME VMV");
        sql.append("      ON VMV.LOGICAL_DISK_ID = G2R.RESOURCE_ID");
        sql.append("  WHERE G2R.RES_TYPE = " + 265);
        // narrow by data store, else hypervisor, else application
        if (dataStoreId != -1) {
            sql.append(" AND VMV.LOGICAL_DISK_ID = " + dataStoreId);
        } else if (hypervisorId != -1) {
            sql.append(" AND VMV.HYPERVISOR_ID = " + hypervisorId);
        } else if (applicationId != -1) {
            sql.append(" AND G2R.GROUP_ID = " + applicationId);
        }
        return sql.toString();
    }

    /**
     * Physical Disk to Hypervisor
     */
    public static String getHypervisorDiskToHypervisorInsert(int hypervisorId, int diskId) {    	
    	StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    DA.DEVICE_ID, DA.HYPERVISOR_ID, "
                + 163 + ", DA.HYPERVISOR_ID");
        sql.append("  FROM");
        sql.append("    T_RES_DEV_ACCESS DA");
        sql.append(" WHERE DA.HYPERVISOR_ID is not null AND DA.HYPERVISOR_ID not in (-1, 0) ");
        if (diskId != -1) {
            // restrict to a single physical disk
            sql.append("  AND DA.DEVICE_ID = " + diskId);
        } else if (hypervisorId != -1) {
            sql.append("  AND DA.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }
    
    /**
     * Physical Disk to Controller
     */
    public static String getHypervisorDiskToControllerInsert(int hypervisorId, int diskId) {    	
    	StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    DA.DEVICE_ID, DA.HYPERVISOR_ID, "
                + 228 + ", DA.CONTROLLER_ID");
        sql.append("  FROM");
        sql.append("    T_RES_DEV_ACCESS DA");
        sql.append(" WHERE DA.HYPERVISOR_ID is not null AND DA.HYPERVISOR_ID not in (-1, 0)");
        sql.append(" AND DA.CONTROLLER_ID != -1  ");
        if (diskId != -1) {
            // restrict to a single physical disk
            sql.append(" AND DA.DEVICE_ID = " + diskId);
        } else if (hypervisorId != -1) {
            sql.append(" AND DA.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }
    
    /**
     * Physical Disk to path
     */
    public static String getHypervisorDiskToHypervisorPathInsert(int hypervisorId, int diskId) {    	
    	StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    DA.DEVICE_ID, DA.HYPERVISOR_ID, "
                + 273 + ", DA.T_RES_DEV_ACCESS_ID");
        sql.append("  FROM");
        sql.append("    T_RES_DEV_ACCESS DA");
        sql.append(" WHERE DA.HYPERVISOR_ID is not null AND DA.HYPERVISOR_ID not in (-1, 0) ");
        sql.append(" AND DA.T_RES_DEV_ACCESS_ID != -1 ");
        if (diskId != -1) {
            // restrict to a single physical disk
            sql.append("  AND DA.DEVICE_ID = " + diskId);
        } else if (hypervisorId != -1) {
            sql.append("  AND DA.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }

    /**
     * Physical Disk to Hybrid Storage
     */
    public static String getHypervisorDiskToDataStoreInsert(int hypervisorId, int diskId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    C.DISK_ID, C.HYPERVISOR_ID, "
                + 3 + ", C.LOGICAL_DISK_ID");
        sql.append("  FROM");
        sql.append("    T_STAT_DISK C");
        sql.append(" WHERE C.LOGICAL_DISK_ID != -1 ");
        if (diskId != -1) {
            // restrict to a single physical disk
            sql.append("  AND C.DISK_ID = " + diskId);
        } else if (hypervisorId != -1) {
            sql.append("  AND C.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }
    
    /**
     * Physical Disk to VMDK
     */
    public static String getHypervisorDiskToVmdkInsert(int hypervisorId, int diskId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    C.DISK_ID, C.HYPERVISOR_ID, "
                + 301 + ", VMF.VMWARE_FILE_ID");
        sql.append("  FROM");
        sql.append("    T_STAT_DISK C ");
        sql.append("    JOIN T_RES_LOGICAL_DISK LD");
        sql.append("      ON LD.LOGICAL_DISK_ID = C.LOGICAL_DISK_ID" 
        		+ " AND C.DISK_ID > 0");
        sql.append("    JOIN T_RES_FILESYSTEM FS");
        sql.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID"
                + " OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
        sql.append("    JOIN T_RES_VMWARE_FILE VMF");
        sql.append("      ON VMF.FILESYSTEM_ID = FS.FILESYSTEM_ID");
        sql.append("         AND VMF.TYPE = " + "5");        
        sql.append(" WHERE VMF.VMWARE_FILE_ID != -1 ");
        if (diskId != -1) {
            // restrict to a single physical disk
            sql.append("  AND C.DISK_ID = " + diskId);
        } else if (hypervisorId != -1) {
            sql.append("  AND C.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();        
    }
    
    /**
     * Physical Disk to VM
     */
    public static String getHypervisorDiskToVmInsert(int hypervisorId, int diskId) {
        StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_DISK (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    C.DISK_ID, C.HYPERVISOR_ID, "
                + 172 + ", VMD.VM_ID");
        sql.append("  FROM");
        sql.append("    T_RES_VMWARE_VMDISK VMD");
        sql.append("    JOIN T_RES_VMWARE_FILE VMF");
        sql.append("      ON VMF.VMWARE_FILE_ID"
                + " = VMD.VMWARE_FILE_ID");
        sql.append("         AND VMF.TYPE = " + "5");  
        sql.append("    JOIN T_RES_FILESYSTEM FS");
        sql.append("      ON FS.FILESYSTEM_ID"
                + " = VMF.FILESYSTEM_ID");
        sql.append("    JOIN T_RES_LOGICAL_DISK LD");
        sql.append("      ON FS.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID"
                + " OR (LD.PARENT_LOGDISK_ID > 0 AND FS.LOGICAL_DISK_ID = LD.PARENT_LOGDISK_ID)");
        sql.append("    JOIN T_STAT_DISK C");
        sql.append("      ON C.LOGICAL_DISK_ID = LD.LOGICAL_DISK_ID" 
        		+ " AND C.DISK_ID > 0");
        sql.append(" WHERE VMD.VM_ID != -1");
        // only detectable assets
        sql.append(" AND FS.DETECTABLE = 1 AND LD.DETECTABLE = 1"); 
        if (diskId != -1) {
            // restrict to a single physical disk
            sql.append("  AND C.DISK_ID = " + diskId);
        } else if (hypervisorId != -1) {
            sql.append("  AND C.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }

    /**
     * Controller to HybridStorage
     */
    public static String getHypervisorControllerToDataStoreInsert(int hypervisorId, int controllerId) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO T_RELATIONSHIP_CONTROLLER"
                + " (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    DA.CONTROLLER_ID, DA.HYPERVISOR_ID, "
                + 3 + ", C.LOGICAL_DISK_ID");
        sql.append("  FROM");
        sql.append("    T_STAT_DISK C");
        sql.append("    JOIN T_RES_DEV_ACCESS DA");
        sql.append("      ON DA.DEVICE_ID = C.DISK_ID");
        sql.append("         AND C.HYPERVISOR_ID IS NOT NULL AND C.HYPERVISOR_ID NOT IN (0, -1) ");
        sql.append("         AND C.LOGICAL_DISK_ID > 0 ");
        if (controllerId != -1) {
            sql.append("  WHERE DA.CONTROLLER_ID = " + controllerId);
        } else if (hypervisorId != -1) {
            sql.append("  WHERE DA.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }

    /**
     * Controller to Physical Disk
     */
    public static String getHypervisorControllerToHypervisorDiskInsert(int hypervisorId, int controllerId) {    	
    	StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    DA.CONTROLLER_ID, DA.HYPERVISOR_ID, "
                + 10 + ", DA.DEVICE_ID");
        sql.append("  FROM");
        sql.append("    T_RES_DEV_ACCESS DA");
        sql.append("  WHERE DA.HYPERVISOR_ID IS NOT NULL AND DA.HYPERVISOR_ID != -1" 
        		+ " AND DA.DEVICE_ID != -1 ");
        // rows without a DETECTABLE flag count as detectable
        sql.append("  AND (DA.DETECTABLE = 1 OR DA.DETECTABLE IS NULL) ");
        if (controllerId != -1) {
            // restrict to a single controller
            sql.append(" AND DA.CONTROLLER_ID = " + controllerId);
        } else if (hypervisorId != -1) {
            sql.append(" AND DA.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }
    
    /**
     * Controller to path
     */
    public static String getHypervisorControllerToHypervisorPathInsert(int hypervisorId, int controllerId) {    	
    	StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO T_RELATIONSHIP_CONTROLLER (ID, DEVICE_ID, REL_TYPE, REL_ID)");
        sql.append("  SELECT DISTINCT");
        sql.append("    DA.CONTROLLER_ID, DA.HYPERVISOR_ID, "
                + 273 + ", DA.T_RES_DEV_ACCESS_ID");
        sql.append("  FROM");
        sql.append("    T_RES_DEV_ACCESS DA");
        sql.append(" WHERE DA.HYPERVISOR_ID is not null AND DA.HYPERVISOR_ID not in (0, -1 )");
        sql.append(" AND DA.T_RES_DEV_ACCESS_ID != -1 ");
        if (controllerId != -1) {
            // restrict to a single controller
            sql.append("  AND DA.CONTROLLER_ID = " + controllerId);
        } else if (hypervisorId != -1) {
            sql.append("  AND DA.HYPERVISOR_ID = " + hypervisorId);
        }
        return sql.toString();
    }
}
