package com.ibm.tpc.common.dbaccess;

public class EntitySchemaQuery 
{
    /**
     * Builds the query for the disks of servers, with their status, capacity and file system/logical volume data.
     *
     * @param serverdisk true to restrict the query to one server, whose COMPUTER_ID is bound as the only parameter
     * @return the SQL query
     */
    public static String getServerDiskDetails (boolean serverdisk){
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

    	if(serverdisk){
    		SERVER_DISK_DETAILS += "WHERE HOST.COMPUTER_ID = ? "; // restrict to one server
    	}
    	return SERVER_DISK_DETAILS;

    }

    public static String storagePoolDeletion(String poolIdstoDelete){
    	return "DELETE FROM T_RES_STORAGE_POOL WHERE POOL_ID IN ("+ poolIdstoDelete + ") ";
    }    

    public static String storagePoolSnapshotDeletion(String poolIdstoDelete){
    	return "DELETE FROM T_RES_STORAGE_POOL_SNAPSHOT WHERE POOL_ID IN ("+ poolIdstoDelete + ") ";
    }

    public static String storagePoolAlertsDeletion(String poolIdstoDelete){
    	return "DELETE FROM T_ALERT_LOG WHERE RESOURCE_ID IN ("+ poolIdstoDelete + ") ";
    }

    public static String storageVolumeDeletion(String poolIdstoDelete){
    	return "DELETE FROM T_RES_STORAGE_VOLUME WHERE POOL_ID IN ("+ poolIdstoDelete + ") ";
    }

    public static String externalPoolDeletion(String filesystemIdstoDelete){
    	return "DELETE FROM T_RES_EXTERNAL_POOL WHERE FILESYSTEM_ID IN ("+ filesystemIdstoDelete + ") ";
    }
    
    public static String logicalDiskDeletion(String logicalDiskIdstoDelete){
    	return "DELETE FROM T_RES_LOGICAL_DISK WHERE LOGICAL_DISK_ID IN ("+ logicalDiskIdstoDelete + ") ";
    }

    public static String createInsertTAlertDefinition(String newName, Integer oldAlertId, Integer newAlertId){
    	// quotes in the name are doubled so the SQL literal stays intact
    	String quotedName = newName == null ? null : newName.replace("'", "''");
    	return "INSERT INTO T_ALERT_DEFINITION "
    			+ "(SELECT " + newAlertId + ", CREATOR, '" + quotedName +"', 'RAID_ARRAY', LAST_MODIFIED, "
    			+ "LAST_MOD_USER, ENABLED, PRODUCT_ID, ALERT_TYPE, CONDITION, THRESHOLD_TYPE, THRESHOLD_VALUE, SNMP_TRAP, " 
    			+ "OS_LOG, OS_LOG_SEVERITY, SYSLOG_FACILITY, EMAIL, NOTIFY_ON_LOGIN, SCRIPT_COMPUTER_ID, SCRIPT_NAME, DBMS_TYPE, "
    			+ "TEC_EVENT, IS_CLIENT_ALERT, THRESHOLD_VALUE2, EXPORTED, EXPORTED_TIME, ACID, USE_DEFAULT_NOTIFICATIONS, "
    			+ "SEVERITY_LEVEL, ARCHIVED, CUSTOM_NAME, 0 "
    			+ "FROM T_ALERT_DEFINITION WHERE ALERT_ID="+ oldAlertId + " ) ";
    }
    
    public static String createInsertTResAttribute(Integer oldAlertId, Integer newAlertId){
    	 return "INSERT INTO T_RES_ATTRIBUTE "
    			+ "( RESOURCE_ID, RESOURCE_TYPE, ATTRIBUTE_ID, ATTRIBUTE_TYPE, EXCLUDE, SNAPSHOTTED, TPC_SERVER_ID ) "
    			+ "(SELECT RESOURCE_ID, RESOURCE_TYPE, " + newAlertId + ", ATTRIBUTE_TYPE, EXCLUDE, 0, TPC_SERVER_ID "
    			+ "FROM T_RES_ATTRIBUTE  WHERE ATTRIBUTE_ID=" + oldAlertId + " ) ";
    }
    
    public static String createInsertTRuleConstraint(String newName, Integer oldAlertId, Integer newAlertId){
    	// quotes in the name are doubled so the SQL literal stays intact
    	String quotedName = newName == null ? null : newName.replace("'", "''");
    	return "INSERT INTO T_RULE_CONSTRAINT "
    			+ "(SELECT (SELECT MAX(CONSTRAINT_ID) + 1 FROM T_RULE_CONSTRAINT), "
    			+ newAlertId + ", 'StorageRAIDArrayEntity', '" + quotedName + "', "
    			+ "OPERATOR, VALUE, VALUE_TYPE, THRESHOLD_VALUE, POSITION, 0,  UNIT, TYPE, "
    			+ "USER_DEFINED, ENABLED "
    			+ "FROM T_RULE_CONSTRAINT WHERE RULE_ID =" + oldAlertId + " ) ";
    }
    
    public static String createInsertTRuleDefinition(Integer oldAlertId, Integer newAlertId){
    	return "INSERT INTO T_RULE_DEFINITION "
    			+ "(SELECT " + newAlertId + ", RULE_TEMPLATE_INDEX, CONSEQUENCE_TYPE, ENTITY_TYPE, ENTITY_ID, "
    			+ "SUPPRESSION_TYPE "
    			+ "FROM T_RULE_DEFINITION WHERE RULE_ID=" + oldAlertId + " ) ";
    }
    


    public static String tAlertDefinitionDeletion(String alertIdsToDelete){
    	return "DELETE FROM T_ALERT_DEFINITION WHERE ALERT_ID IN (" + alertIdsToDelete + ") ";
    }

    public static String tAlertLogDeletion(String alertIdsToDelete){
    	return "DELETE FROM T_ALERT_LOG WHERE ALERT_ID IN (" + alertIdsToDelete + ") ";
    }
    
    public static String tResAttributeDeletion(String alertIdsToDelete){
    	return "DELETE FROM T_RES_ATTRIBUTE WHERE ATTRIBUTE_ID IN (" + alertIdsToDelete + ") ";
    }

    public static String tRuleConstraintDeletion(String alertIdsToDelete){
    	return "DELETE FROM T_RULE_CONSTRAINT WHERE RULE_ID IN (" + alertIdsToDelete + ") ";
    }
    
    public static String tRuleDefinition(String alertIdsToDelete){
    	return "DELETE FROM T_RULE_DEFINITION WHERE RULE_ID IN (" + alertIdsToDelete + ") ";
    }
    
}
