package com.ibm.tpc.common.dbaccess;

/**
 * Builds the SQL text for the server details list; the numbered lines it can annotate are the
 * class, the method, the start of the string, the WHERE branches, the join tail and the final
 * filter.
 */
public class EntitySchemaQuery {
	
    /**
     * When specificServerContext is true the returned SQL carries placeholders that must be bound
     * to the same computer id in order: one in the file system subquery, whatever the six helper
     * subqueries add in join order, then the trailing outer filter. When false the query covers
     * every host and, from this method's own text, contains no placeholder.
     */
    public static String getServerDetails(boolean specificServerContext) {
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
            // This WHERE belongs to the FS_CAP subquery and filters shares by computer before
            // grouping, so only one computer's file systems are summed. Both branches end with a
            // space or AND so that the fixed conditions that follow can be appended directly.
            if (specificServerContext) {
                // First placeholder in the statement; the computer id must be bound here before
                // the helpers' placeholders.
                SERVER_DETAILS += " WHERE SH.COMPUTER_ID = ? AND ";
            } else {
                // For all servers, FS_CAP sums file systems for every computer and the GROUP BY
                // keeps one row per computer.
                SERVER_DETAILS += " WHERE ";
            }
            // Only local file systems (REMOTE_MOUNT = 0) on share rows whose REMOVED_TIME year is
            // 1970 or earlier are counted, with types 10 and 16 excluded. The six helpers must
            // return a parenthesized subquery followed by its alias, because each ON clause here
            // refers to that alias by name. JOBS joins on PROBE_INFO, so it has to come after the
            // PROBE_INFO join. JOBS2 counts only runs with STATUS '1' or '3' when taking
            // MAX(FINISH_TIME), and it is the only source of PROBE_MAX_FINISH_TIME.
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
                // Last placeholder; it binds the same computer id. It is placed after all joins
                // because it filters the outer query, and the FS_CAP filter alone would not drop
                // other hosts.
                SERVER_DETAILS += " where H.COMPUTER_ID = ? ";
            }
        // The string is rebuilt on every call. Callers must bind placeholders according to the
        // flag they passed.
        return SERVER_DETAILS;
    }

    
}
