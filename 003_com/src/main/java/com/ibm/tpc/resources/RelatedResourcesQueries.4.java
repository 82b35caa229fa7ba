package com.ibm.tpc.resources;
import java.util.Calendar;
import java.util.HashMap;

public class RelatedResourcesQueries
{
    private static HashMap<String, String> UICOLUMN2SQLCOLUMN_MAP = new HashMap<String, String>();    
    
    /**
     *--------------------------------------------------------------------------------------------
     * Get the Disks related to the DS controllers. 
     */
    public static String getDsControllerToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }

        String sql = 
        "SELECT DISTINCT " +
        " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, PV.NAME, PV.DISPLAY_NAME, " +
        	" PV.PROPAGATED_STATUS, PV.ACK_STATUS FROM " +
        " T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV") + (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ") +

        "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT P2E" : " P2E") +
        "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID" + (bTimeRange ? getSnapshotRange("P2E") : " ") +

        "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE") +
        "    ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID" + (bTimeRange ? getSnapshotRange("SE") : " ") +

        "  JOIN (SELECT DISTINCT" + 
        "          CASE MOD(SV.LSS, 2)" + 
        "            WHEN 0 THEN R.MIN" + 
        "            WHEN 1 THEN R.MAX" + 
        "          END AS REDUNDANCY_ID," + 
        "          SV.POOL_ID" + 
        "        FROM" + 
        "          T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") + (bTimeRange ? joinSnapshotRange("SV", startTime, endTime) : " ") +

        "          JOIN (SELECT" + 
        "                  SUBSYSTEM_ID, MIN(REDUNDANCY_ID) AS MIN, MAX(REDUNDANCY_ID) AS MAX" + 
        "                FROM" + 
        "                  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R1 " : " R1 ") + (bTimeRange ? joinSnapshotRange("R1", startTime, endTime) : " ") +

        "                GROUP BY SUBSYSTEM_ID) R" + 
        "            ON R.SUBSYSTEM_ID = SV.SUBSYSTEM_ID) P" + 
        "    ON P.POOL_ID = SE.POOL_ID " +

        "WHERE" + 
        "  P.REDUNDANCY_ID IN (" + ids + ")";

        return sql;
    }

    /**
     *--------------------------------------------------------------------------------------------
     * Get the Host Connections related to the DS controllers
     */
    public static String getDsControllerToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }

        String sql = 
            "SELECT DISTINCT " +
            " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", " + 
            "  MI.COLLECTION_NAME, VG.NAME " +

            "FROM" + 
            "  T_RES_MASKING_INFO" + (bSnapshot ? "_SNAPSHOT MI" : " MI") + (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " ") +
            "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + (bSnapshot ? "_SNAPSHOT VG" : " VG") +
            "    ON MI.SUBSYSTEM_ID = VG.SSID AND" + 
            "       MI.HOST_CAPTION = VG.ID " + (bTimeRange ? getSnapshotRange("VG") : " ") +
            "  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot ? "_SNAPSHOT VM" : " VM") +
            "    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID" + (bTimeRange ? getSnapshotRange("VM") : " ") +

            "  JOIN (SELECT DISTINCT" + 
            "          CASE MOD(V.LSS, 2)" + 
            "            WHEN 0 THEN R.MIN" + 
            "            WHEN 1 THEN R.MAX" + 
            "          END AS REDUNDANCY_ID," + 
            "          V.SVID" + 
            "        FROM" + 
            "          T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT V" : " V") + (bTimeRange ? joinSnapshotRange("V", startTime, endTime) : " ") +

            "          JOIN (SELECT" + 
            "                  SUBSYSTEM_ID, MIN(REDUNDANCY_ID) AS MIN, MAX(REDUNDANCY_ID) AS MAX" + 
            "                FROM" + 
            "                  T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R1 " : " R1 ") + (bTimeRange ? joinSnapshotRange("R1", startTime, endTime) : " ") +

            "                GROUP BY SUBSYSTEM_ID) R" + 
            "            ON R.SUBSYSTEM_ID = V.SUBSYSTEM_ID) SV" + 
            "    ON SV.SVID = VM.SVID " +

            "WHERE" + 
            "  SV.REDUNDANCY_ID IN (" + ids + ") ";

        String filterClause = getFilterClause(
                filterMap, 
                "HOST_CONNECTION", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }

        return sql;
    }       

    /**
     *--------------------------------------------------------------------------------------------
     * Get the I/O Groups related to the Node
     */
    public static String getNodeToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }

        String sql = 
            "SELECT DISTINCT " +
            " IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME") + " " +
            "FROM" + 
            "  T_RES_IO_GROUP" + (bSnapshot ? "_SNAPSHOT IOG" : " IOG") + (bTimeRange ? joinSnapshotRange("IOG", startTime, endTime) : " ") +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
            "    ON R.IO_GROUP_ID = IOG.IO_GROUP_ID " + (bTimeRange ? getSnapshotRange("R") : " ") +
            "WHERE" + 
            "  R.REDUNDANCY_ID IN (" + ids + ")";

        String filterClause = getFilterClause(
                filterMap, 
                "IO_GROUP", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += " AND " + filterClause + " ";
        }
        return sql;
    }

    /**
     *--------------------------------------------------------------------------------------------
     * Get the MDisk Groups related to the Node
     */
    public static String getNodeToMDiskGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }
        
        String sql = 
            "SELECT DISTINCT " +
            " P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", P.PRIMORDIAL," +
            "  P.PROPAGATED_STATUS, P.ACK_STATUS " +
            "FROM" + 
            "  T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P") +
            "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") +
            "    ON SV.POOL_ID = P.POOL_ID" +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
            "    ON R.IO_GROUP_ID = SV.IO_GROUP_ID " + (bTimeRange ? joinSnapshotRange(new String[]{"P", "SV", "R"}, startTime, endTime) : " ") +
            "WHERE" + 
            "  R.REDUNDANCY_ID IN (" + ids + ") ";

        String filterClause = getFilterClause(
                filterMap, 
                "POOL", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }            
        return sql;
    }

    /**
     *--------------------------------------------------------------------------------------------
     * Get the MDisks related to the Node
     */
    public static String getNodeToMDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }
        
        String sql = 
            "SELECT DISTINCT " +
            " SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME") + "," + 
            "  SE.PROPAGATED_STATUS, SE.ACK_STATUS " +
            "FROM" + 
            "  T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE") +        
            "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") +
            "    ON SV.POOL_ID = SE.POOL_ID" +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") + 
            "    ON R.IO_GROUP_ID = SV.IO_GROUP_ID " + (bTimeRange ? joinSnapshotRange(new String[]{"SE", "SV", "R"}, startTime, endTime) : " ") +
            "WHERE" + 
            "  R.REDUNDANCY_ID IN (" + ids + ") ";

        String filterClause = getFilterClause(
                filterMap, 
                "MDISK", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }            
        return sql;
    }
    
    /**
     *--------------------------------------------------------------------------------------------
     * Get the Disk Groups related to the Node
     */
    public static String getNodeToArray(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }

        String sql = 
        "SELECT DISTINCT " +
        " DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, DG.ARRAY, DG.TAG" +
        " FROM" + 
        "  T_RES_DISK_GROUP" + (bSnapshot ? "_SNAPSHOT DG" : " DG") + (bTimeRange ? joinSnapshotRange("DG", startTime, endTime) : " ") +
        "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE") + 
        "    ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID" + (bTimeRange ? getSnapshotRange("SE") : " ") +
        "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") +
        "    ON SV.POOL_ID = SE.POOL_ID" + (bTimeRange ? getSnapshotRange("SV") : " ") +
        "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
        "    ON R.IO_GROUP_ID = SV.IO_GROUP_ID " + (bTimeRange ? getSnapshotRange("R") : " ") +
        "WHERE" +
        "  R.REDUNDANCY_ID IN (" + ids + ")";

        return sql;
    }

    /**
     *--------------------------------------------------------------------------------------------
     * Get the Volumes related to the Node
     */
    public static String getNodeToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }
        
        String sql = 
            "SELECT DISTINCT " +       
            " SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME") + ", SV.NAME_FORMAT," + 
            "  SV.PROPAGATED_STATUS, SV.ACK_STATUS " +
            "FROM" + 
            "  T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
            "    ON R.IO_GROUP_ID = SV.IO_GROUP_ID " + (bTimeRange ? joinSnapshotRange(new String[]{"SV", "R"}, startTime, endTime) : " ") +
            "WHERE" + 
            "  R.REDUNDANCY_ID IN (" + ids + ") ";
        
        String filterClause = getFilterClause(
                filterMap, 
                "VOLUME", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }            
        
        String orderByClause = getOrderByClause(
                sortMap, 
                "VOLUME", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (orderByClause != null && !orderByClause.equals(""))
        {
            sql += "ORDER BY " + orderByClause;
        }
        
        return sql;
    }

    /**
     *--------------------------------------------------------------------------------------------
     * Get the Disks related to the Node
     */
    public static String getNodeToDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }
        
        String sql = 
            "SELECT DISTINCT " +
            " PV.SUBSYSTEM_ID, PV.PHYSICAL_VOLUME_ID, PV.DEVICE_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("DISK:DISPLAY_NAME") + ", PV.DISPLAY_NAME," + 
            "  PV.PROPAGATED_STATUS, PV.ACK_STATUS " +
            "FROM" + 
            "  T_RES_PHYSICAL_VOLUME" + (bSnapshot ? "_SNAPSHOT PV" : " PV") + (bTimeRange ? joinSnapshotRange("PV", startTime, endTime) : " ") +
            "  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot ? "_SNAPSHOT P2E" : " P2E") +
            "    ON P2E.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID" + (bTimeRange ? getSnapshotRange("P2E") : " ") +
            "  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot ? "_SNAPSHOT SE" : " SE") +
            "    ON SE.STORAGE_EXTENT_ID = P2E.STORAGE_EXTENT_ID" + (bTimeRange ? getSnapshotRange("SE") : " ") +
            "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") +
            "    ON SV.POOL_ID = SE.POOL_ID" + (bTimeRange ? getSnapshotRange("SV") : " ") +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
            "    ON R.IO_GROUP_ID = SV.IO_GROUP_ID " + (bTimeRange ? getSnapshotRange("R") : " ") +
            "WHERE" + 
            "  R.REDUNDANCY_ID IN (" + ids + ") ";
        
        String filterClause = getFilterClause(
                filterMap, 
                "DISK", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }            
        
        return sql;
    }

    /**
     *--------------------------------------------------------------------------------------------
     * Get the Host Connections related to the Node
     */
    public static String getNodeToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }

        String sql = 
            "SELECT DISTINCT " +
            " MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, " + UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME") + ", " +  
            "  MI.COLLECTION_NAME, VG.NAME " +

            "FROM" + 
            "  T_RES_MASKING_INFO" + (bSnapshot ? "_SNAPSHOT MI" : " MI") + (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " ") +
            "  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + (bSnapshot ? "_SNAPSHOT VG" : " VG") +
            "    ON MI.SUBSYSTEM_ID = VG.SSID AND" + 
            "       MI.HOST_CAPTION = VG.ID " + (bTimeRange ? getSnapshotRange("VG") : " ") +
            "  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot ? "_SNAPSHOT VM" : " VM") +
            "    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID" + (bTimeRange ? getSnapshotRange("VM") : " ") +
            "  JOIN T_RES_STORAGE_VOLUME" + (bSnapshot ? "_SNAPSHOT SV" : " SV") +
            "    ON SV.SVID = VM.SVID" + (bTimeRange ? getSnapshotRange("SV") : " ") +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
            "    ON R.IO_GROUP_ID = SV.IO_GROUP_ID " + (bTimeRange ? getSnapshotRange("R") : " ") +
            "WHERE" + 
            "  R.REDUNDANCY_ID IN (" + ids + ") ";
        
        String filterClause = getFilterClause(
                filterMap, 
                "HOST_CONNECTION", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }            
        
        return sql;
    }
    
    /**
     *--------------------------------------------------------------------------------------------
     * Get the Svc Ports related to the Node
     */
    public static String getNodeToSvcPort(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }

        String sql = 
            "SELECT DISTINCT " +
            " P.SUBSYSTEM_ID, P.PORT_ID, P.NAME, P.DISPLAY_NAME, P.NAME_FORMAT, " + 
            " P.PROPAGATED_STATUS, P.ACK_STATUS, P.DEVICE_ID, R.DISPLAY_NAME AS NODE_NAME, P.PORT_NUMBER " +

            "FROM" + 
            "  T_RES_PORT" + (bSnapshot ? "_SNAPSHOT P" : " P") +
            "  JOIN T_RES_PORT2REDUNDANCY" + (bSnapshot ? "_SNAPSHOT P2R" : " P2R") +
            "    ON P2R.PORT_ID = P.PORT_ID " +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
            "    ON R.REDUNDANCY_ID = P2R.REDUNDANCY_ID " + (bTimeRange ? joinSnapshotRange(new String[]{"P", "P2R", "R"}, startTime, endTime) : " ") +
            "WHERE" + 
            "  P2R.REDUNDANCY_ID IN (" + ids + ") ";
        
        String filterClause = getFilterClause(
                filterMap, 
                "SUBSYSTEM_PORT:SVC", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }
        
        return sql;
    }            
    
    /**
     *--------------------------------------------------------------------------------------------
     * Get the Storage Pools related to the Module
     */
    public static String getModuleToPool(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
    {
        boolean bTimeRange = false;
        if((bSnapshot) && ((startTime != null) && (endTime != null)))
        {
            bTimeRange = true;
        }
        
        String sql = 
            "SELECT DISTINCT " +
            " P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, " + UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME") + ", P.PRIMORDIAL," + 
            "  P.PROPAGATED_STATUS, P.ACK_STATUS " +
            "FROM" + 
            "  T_RES_STORAGE_POOL" + (bSnapshot ? "_SNAPSHOT P" : " P") +
            "  JOIN T_RES_REDUNDANCY" + (bSnapshot ? "_SNAPSHOT R" : " R") +
            "    ON R.SUBSYSTEM_ID = P.SUBSYSTEM_ID " + (bTimeRange ? joinSnapshotRange(new String[]{"P", "R"}, startTime, endTime) : " ") +
            "WHERE" + 
            "  R.REDUNDANCY_ID IN (" + ids + ") ";
        
        String filterClause = getFilterClause(
                filterMap, 
                "POOL", 
                UICOLUMN2SQLCOLUMN_MAP);         
        if (filterClause != null && !filterClause.equals(""))
        {
            sql += "AND " + filterClause + " ";
        }            
        
        return sql;
    }
}
