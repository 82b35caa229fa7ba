package com.ibm.tpc.resources;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Builds the SQL text for disk-to-related-resource and host-connection-to-related-resource queries,
 * optionally restricted to a snapshot time range and extended with filter and sort clauses.
 */
public class RelatedResourcesQueries {
    
    
    // This HashMap holds the supported columns in the Related Resources UI views. 
    // Related Resources view sends the columns with <groupKey>:<columnName>.
    // We first need to uniquely map those columns to SQL columns before generating SQL.
    private static HashMap<String, String> UICOLUMN2SQLCOLUMN_MAP = new HashMap<String,String>();
    
    /*
     * Returns the SQL for getting related I/O Group resources for a list of Disk IDs, passed in ids. 
     */    
    public static String getDiskToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }
        }
        
        String sql =
                 "SELECT DISTINCT "
                +" IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, "+UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME")+" "
                +"FROM"
                +"  T_RES_IO_GROUP"+(bSnapshot?"_SNAPSHOT IOG":" IOG")
                + (bTimeRange ? joinSnapshotRange("IOG", startTime, endTime) : " ")
                + "  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")
                + "    ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID"
                + (bTimeRange ? getSnapshotRange("SV" ): " ")
                + "  JOIN T_RES_STORAGE_EXTENT"+(bSnapshot?"_SNAPSHOT SE":" SE")
                + "    ON SE.POOL_ID = SV.POOL_ID"
                + (bTimeRange ? getSnapshotRange("SE" ): " ")
                + "  JOIN T_RES_PHYSICALVOLUME2EXTENT"+(bSnapshot?"_SNAPSHOT P2E":" P2E")
                + "    ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "                
                + (bTimeRange ? getSnapshotRange("P2E" ): " " )
                + "  JOIN T_RES_PHYSICAL_VOLUME"+(bSnapshot?"_SNAPSHOT PV":" PV")
                + "    ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID"
                + (bTimeRange ? getSnapshotRange("PV" ) : " ")      
                +"WHERE"
                +"  PV.PHYSICAL_VOLUME_ID IN ("+ids+")";
        
        
        String filterClause = getFilterClause(filterMap, "IO_GROUP", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += " AND " + filterClause + " ";
        }
        
        return sql;
        
        
    }

    /*
     * Returns the SQL for getting related POOL resources for a list of Disk IDs, passed in ids. 
     */    
    public static String getDiskToPool(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }
        String sql =
                "SELECT DISTINCT "
                +" P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, "+UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME")+", P.PRIMORDIAL,"
                +"  P.PROPAGATED_STATUS, P.ACK_STATUS "
                +"FROM"
                +"  T_RES_STORAGE_POOL"+(bSnapshot ? "_SNAPSHOT P":" P") 
                +"  JOIN T_RES_STORAGE_EXTENT"+(bSnapshot ? "_SNAPSHOT SE":" SE")
                +"    ON SE.POOL_ID = P.POOL_ID"    
                +"  JOIN T_RES_PHYSICALVOLUME2EXTENT"+ (bSnapshot ? "_SNAPSHOT P2E":" P2E")
                +"    ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "              
                +"  JOIN T_RES_PHYSICAL_VOLUME"+ (bSnapshot ? "_SNAPSHOT PV":" PV") 
                +"    ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID"
                + (bTimeRange ? joinSnapshotRange(new String[]{"P","SE","P2E","PV"}, startTime, endTime) : " ")      
                +"WHERE"
                +"  PV.PHYSICAL_VOLUME_ID IN ("+ids+") "; 

        return sql;        	       
    }
   

    /*
     * Returns the SQL for getting related Pool resources for a list of Disk IDs, passed in ids. 
     */    
    public static String getDiskToMDiskGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }
        }
        String sql =
                "SELECT DISTINCT "
                +" P.SUBSYSTEM_ID, P.POOL_ID, P.INSTANCE_ID, P.NAME, "+UICOLUMN2SQLCOLUMN_MAP.get("POOL:DISPLAY_NAME")+", P.PRIMORDIAL,"
                +"  P.PROPAGATED_STATUS, P.ACK_STATUS "
                +"FROM"
                +"  T_RES_STORAGE_POOL"+(bSnapshot ? "_SNAPSHOT P":" P") 
                +"  JOIN T_RES_STORAGE_EXTENT"+(bSnapshot ? "_SNAPSHOT SE":" SE")
                +"    ON SE.POOL_ID = P.POOL_ID"
                +"  JOIN T_RES_PHYSICALVOLUME2EXTENT"+ (bSnapshot ? "_SNAPSHOT P2E":" P2E")
                +"    ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "
                +"  JOIN T_RES_PHYSICAL_VOLUME"+ (bSnapshot ? "_SNAPSHOT PV":" PV") 
                +"    ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID"
                + (bTimeRange ? joinSnapshotRange(new String[]{"P","SE","P2E","PV"}, startTime, endTime) : " ")  
                +"WHERE"
                +"  PV.PHYSICAL_VOLUME_ID IN ("+ids+") "; 

        String filterClause = getFilterClause(filterMap, "POOL", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += "AND " + filterClause + " ";
        }
        return sql;   
       
    }

    /*
     * Returns the SQL for getting related Array resources for a list of Disk IDs, passed in ids. 
     */    
    public static String getDiskToArray(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }
        }        
        
        String sql =
                "SELECT DISTINCT "
                +" DG.SUBSYSTEM_ID, DG.DISK_GROUP_ID, DG.ARRAY, DG.TAG "
                +"FROM"
                +"  T_RES_DISK_GROUP"+ (bSnapshot ? "_SNAPSHOT DG":" DG") 
                + (bTimeRange ? joinSnapshotRange("DG", startTime, endTime) : " ")
                +"  JOIN T_RES_PHYSICAL_VOLUME"+(bSnapshot ? "_SNAPSHOT PV":" PV")
                +"    ON PV.DISK_GROUP_ID = DG.DISK_GROUP_ID "
                + (bTimeRange ? getSnapshotRange("PV" ) : " ")      
                +"WHERE"
                +"  PV.PHYSICAL_VOLUME_ID IN ("+ids+")"; 

        
        return sql;        	       
    }    
 
    
    /*
     * Returns the SQL for getting related MDisk resources for a list of Disk IDs, passed in ids. 
     */    
    public static String getDiskToMDisk(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }        
        
        String sql =
                "SELECT DISTINCT "
                +" SE.SUBSYSTEM_ID, SE.STORAGE_EXTENT_ID, SE.DEVICE_ID, SE.NAME, "+UICOLUMN2SQLCOLUMN_MAP.get("MDISK:DISPLAY_NAME")+","
                +"  SE.PROPAGATED_STATUS, SE.ACK_STATUS "
                +"FROM"
                +"  T_RES_STORAGE_EXTENT"+(bSnapshot ? "_SNAPSHOT SE":" SE")    
                +"  JOIN T_RES_PHYSICALVOLUME2EXTENT"+ (bSnapshot ? "_SNAPSHOT P2E":" P2E")
                +"    ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "              
                +"  JOIN T_RES_PHYSICAL_VOLUME"+(bSnapshot ? "_SNAPSHOT PV":" PV")
                +"    ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID"
                + (bTimeRange ? joinSnapshotRange(new String[]{"SE","P2E","PV"}, startTime, endTime) : " ")
                +"WHERE"
                +"  PV.PHYSICAL_VOLUME_ID IN ("+ids+") "; 

        String filterClause = getFilterClause(filterMap, "MDISK", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += "AND " + filterClause + " ";
        }
        return sql;        	       
        
    }


    /*
     * Returns the SQL for getting related Volume resources for a list of Disk IDs, passed in ids. 
     */    
    public static String getDiskToVolume(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }        
        String sql =
                "SELECT DISTINCT "
                +" SV.SUBSYSTEM_ID, SV.SVID, SV.VOLUME_ID, SV.NAME, "+UICOLUMN2SQLCOLUMN_MAP.get("VOLUME:DISPLAY_NAME")+", SV.NAME_FORMAT,"
                +"  SV.PROPAGATED_STATUS, SV.ACK_STATUS "
                +"FROM"
                +"  T_RES_STORAGE_VOLUME"+ (bSnapshot ? "_SNAPSHOT SV":" SV") 
                +"  JOIN T_RES_VOLUME2EXTENT"+ (bSnapshot ? "_SNAPSHOT V2E":" V2E")
                +"    ON V2E.VOLUME_ID = SV.SVID"    
                +"  JOIN T_RES_PHYSICALVOLUME2EXTENT"+ (bSnapshot ? "_SNAPSHOT P2E":" P2E")
                +"    ON P2E.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID "              
                +"  JOIN T_RES_PHYSICAL_VOLUME"+ (bSnapshot ? "_SNAPSHOT PV":" PV")
                +"    ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID"
                + (bTimeRange ? joinSnapshotRange(new String[]{"SV","V2E","P2E","PV"}, startTime, endTime) : " ")
                +"WHERE"
                +"  PV.PHYSICAL_VOLUME_ID IN ("+ids+") "; 

        String filterClause = getFilterClause(filterMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += "AND " + filterClause + " ";
        }
        
        String orderClause = getOrderByClause(sortMap, "VOLUME", UICOLUMN2SQLCOLUMN_MAP);
        if (orderClause != null && !orderClause.equals("")) {
            sql += "ORDER BY " + orderClause;
        }
        
        return sql;        	       
    }    
    

    /*
     * Returns the SQL for getting related Host Connections resources for a list of Disk IDs, passed in ids. 
     */    
    public static String getDiskToHostConnection(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }        
        String sql =
                "SELECT DISTINCT "
                +" MI.SUBSYSTEM_ID, MI.MASKING_INFO_ID, "+UICOLUMN2SQLCOLUMN_MAP.get("HOST_CONNECTION:DISPLAY_NAME")+", "
                +"  MI.COLLECTION_NAME, VG.NAME "          
                +"FROM"
                +"  T_RES_MASKING_INFO"+ (bSnapshot?"_SNAPSHOT MI":" MI") 
                + (bTimeRange ? joinSnapshotRange("MI", startTime, endTime) : " ")
                +"  LEFT OUTER JOIN T_RES_SUBSYSTEM_VOLUME_GROUP" + (bSnapshot?"_SNAPSHOT VG":" VG")
                +"    ON MI.SUBSYSTEM_ID = VG.SSID AND"
                +"       MI.HOST_CAPTION = VG.ID "
                + (bTimeRange ? getSnapshotRange("VG") : " ")
                +"  JOIN T_RES_STORAGE_VOLMAP" + (bSnapshot?"_SNAPSHOT VM":" VM") 
                +"    ON VM.MASKING_INFO_ID = MI.MASKING_INFO_ID"
                + (bTimeRange ? getSnapshotRange("VM") : " ")
                +"  JOIN T_RES_VOLUME2EXTENT" + (bSnapshot?"_SNAPSHOT V2E":" V2E")
                +"    ON V2E.VOLUME_ID = VM.SVID "   
                +"  JOIN T_RES_STORAGE_EXTENT" + (bSnapshot?"_SNAPSHOT SE":" SE")
                +"   ON SE.STORAGE_EXTENT_ID = V2E.STORAGE_EXTENT_ID"
                + (bTimeRange ? getSnapshotRange("SE") : " ")
                +"  JOIN T_RES_PHYSICALVOLUME2EXTENT" + (bSnapshot?"_SNAPSHOT P2E":" P2E")
                +"    ON P2E.STORAGE_EXTENT_ID = SE.STORAGE_EXTENT_ID "   
                + (bTimeRange ? getSnapshotRange("P2E") : " ")
                +"  JOIN T_RES_PHYSICAL_VOLUME" + (bSnapshot?"_SNAPSHOT PV":" PV")
                +"    ON PV.PHYSICAL_VOLUME_ID = P2E.PHYSICAL_VOLUME_ID"
                + (bTimeRange ? getSnapshotRange("PV" ) : " ")   
                +"WHERE"
                +"  PV.PHYSICAL_VOLUME_ID IN ("+ids+") "; 

        String filterClause = getFilterClause(filterMap, "HOST_CONNECTION", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += "AND " + filterClause + " ";
        }
        
        return sql;        	       
        
    }    

    /*
     * Returns the SQL for getting related Redundancy (DS Controller) resources for a list of HOST identified by MASKING_INFO_IDs, passed in ids. 
     */  
    public static String getHostConnectionToDsController(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }        
        String sql = 
                "SELECT DISTINCT "
                +" R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "+UICOLUMN2SQLCOLUMN_MAP.get("CONTROLLER:DISPLAY_NAME")+", R.NAME_FORMAT,"
                +"  R.PROPAGATED_STATUS, R.ACK_STATUS "
                +"FROM"
                +"  T_RES_REDUNDANCY"+ (bSnapshot ? "_SNAPSHOT R":" R")
                + (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
                +"  JOIN T_RES_STORAGE_VOLUME"+ (bSnapshot ? "_SNAPSHOT SV":" SV")
                +"    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID"
                + (bTimeRange ? getSnapshotRange("SV" ) : " ")      
                +"  JOIN T_RES_STORAGE_VOLMAP"+ (bSnapshot ? "_SNAPSHOT VM":" VM")
                +"    ON VM.SVID = SV.SVID "
                + (bTimeRange ? getSnapshotRange("VM") : " ")      
                +"WHERE"
                +"  R.REDUNDANCY_ID = (SELECT" 
                +"                       CASE MOD(SV.LSS, 2)"
                +"                         WHEN 0 THEN MIN(REDUNDANCY_ID)"
                +"                         WHEN 1 THEN MAX(REDUNDANCY_ID)"
                +"                       END" 
                +"                     FROM T_RES_REDUNDANCY"+ (bSnapshot ? "_SNAPSHOT R1 ":" R1 ")
                + (bTimeRange ? joinSnapshotRange("R1", startTime, endTime) : " ")
                +"                     WHERE SUBSYSTEM_ID = SV.SUBSYSTEM_ID) AND"
                +"  VM.MASKING_INFO_ID IN ("+ids+")";


        String filterClause = getFilterClause(filterMap, "CONTROLLER", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += " AND " + filterClause + " ";
        }
                  
        return sql;        	       
        
    }  
    
    /*
     * Returns the SQL for getting related Redundancy (DS Node) resources for a list of HOST identified by MASKING_INFO_IDs, passed in ids. 
     */  
    public static String getHostConnectionToNode(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }        
        String sql = 
                "SELECT DISTINCT "
                + " R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "+UICOLUMN2SQLCOLUMN_MAP.get("NODE:DISPLAY_NAME")+", R.NAME_FORMAT,"
                + "  R.PROPAGATED_STATUS, R.ACK_STATUS "
                + "FROM"
                + "  T_RES_REDUNDANCY"+ (bSnapshot ? "_SNAPSHOT R":" R")
                + (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
                + "  JOIN T_RES_STORAGE_VOLUME"+ (bSnapshot ? "_SNAPSHOT SV":" SV")
                + "    ON SV.IO_GROUP_ID = R.IO_GROUP_ID"
                + (bTimeRange ? getSnapshotRange("SV" ) : " ")      
                + "  JOIN T_RES_STORAGE_VOLMAP"+ (bSnapshot ? "_SNAPSHOT VM":" VM")
                + "    ON VM.SVID = SV.SVID "
                + (bTimeRange ? getSnapshotRange("VM") : " ")      
                + "WHERE"
                + "  VM.MASKING_INFO_ID IN ("+ids+")"; 

        
        String filterClause = getFilterClause(filterMap, "NODE", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += " AND " + filterClause + " ";
        }
                
        return sql;        	       
        
    }  
    
    /*
     * Returns the SQL for getting related Redundancy (DS Module) resources for a list of HOST identified by MASKING_INFO_IDs, passed in ids. 
     */    
    public static String getHostConnectionToModule(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }        
        String sql = 
                "SELECT DISTINCT "
                +" R.SUBSYSTEM_ID, R.REDUNDANCY_ID, R.NAME, "+UICOLUMN2SQLCOLUMN_MAP.get("MODULE:DISPLAY_NAME")+", R.NAME_FORMAT,"
                +"  R.PROPAGATED_STATUS, R.ACK_STATUS "
                +"FROM"
                +"  T_RES_REDUNDANCY"+ (bSnapshot ? "_SNAPSHOT R":" R")
                + (bTimeRange ? joinSnapshotRange("R", startTime, endTime) : " ")
                + "  JOIN T_RES_STORAGE_VOLUME"+ (bSnapshot ? "_SNAPSHOT SV":" SV")
                +"    ON SV.SUBSYSTEM_ID = R.SUBSYSTEM_ID"
                + (bTimeRange ? getSnapshotRange("SV" ) : " ")      
                +"  JOIN T_RES_STORAGE_VOLMAP"+ (bSnapshot ? "_SNAPSHOT VM":" VM")
                +"    ON VM.SVID = SV.SVID "
                + (bTimeRange ? getSnapshotRange("VM") : " ")      
                +"WHERE"
                +"  VM.MASKING_INFO_ID IN ("+ids+")";        

        String filterClause = getFilterClause(filterMap, "MODULE", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += " AND " + filterClause + " ";
        }
        
        
        return sql;        	       
        
    }  
    
    /*
     * Returns the SQL for getting related I/O GROUP resources for a list of HOST identified by MASKING_INFO_IDs, passed in ids. 
     */    
    public static String getHostConnectionToIoGroup(String ids, boolean bSnapshot, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) {
        boolean bTimeRange = false;
        if(bSnapshot) {
            if(startTime != null && endTime != null) {
                bTimeRange = true;
            }        	
        }        
        String sql = 
                "SELECT DISTINCT "
                +" IOG.SUBSYSTEM_ID, IOG.IO_GROUP_ID, IOG.GROUP_ID, "+UICOLUMN2SQLCOLUMN_MAP.get("IO_GROUP:DISPLAY_NAME")+" "
                +"FROM"
                +"  T_RES_IO_GROUP"+(bSnapshot?"_SNAPSHOT IOG":" IOG")
                +  (bTimeRange ? joinSnapshotRange("IOG", startTime, endTime) : " ")
                + "  JOIN T_RES_STORAGE_VOLUME"+(bSnapshot?"_SNAPSHOT SV":" SV")
                + "    ON SV.IO_GROUP_ID = IOG.IO_GROUP_ID"
                + (bTimeRange ? getSnapshotRange("SV" ) : " ")
                + "  JOIN T_RES_STORAGE_VOLMAP"+(bSnapshot?"_SNAPSHOT VM":" VM")
                + "    ON VM.SVID = SV.SVID "
                + (bTimeRange ? getSnapshotRange("VM") : " ")      
                +"WHERE"
                +"  VM.MASKING_INFO_ID IN ("+ids+")";   
        
        String filterClause = getFilterClause(filterMap, "IO_GROUP", UICOLUMN2SQLCOLUMN_MAP);
        if (filterClause != null && !filterClause.equals("")) {
            sql += " AND " + filterClause + " ";
        }
        
        return sql;        	       
        
    }  
}
