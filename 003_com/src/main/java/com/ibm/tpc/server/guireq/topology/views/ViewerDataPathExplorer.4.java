package com.ibm.tpc.server.guireq.topology.views;

// SQL query string constants used to read data path, disk, target and port information for the viewer.
public class ViewerDataPathExplorer extends ViewerSanL1 
{  
    /**
     * Head of the subsystem query. It ends in "FROM " and has to be followed by one of the
     * SELECT_DP_TARGET_FROM_* strings, which supply the DATAPATH, MODEL, VENDOR and TMP aliases it
     * uses. DISPLAY_NAME takes a non-blank user name, then a non-null display name, then NAME. A
     * display name made only of blanks is still used, since only the user name is trimmed.
     * Capacities are multiplied by 512 as decimal(20,0), so a count of 4 gives 2048. SERIAL_NUMBER
     * falls back to NAME when null.
     */
    public static final String SELECT_DP_TARGET = "SELECT DISTINCT \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, \t\t"+
        "CASE WHEN "+
        "T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND "+
        "RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' "+
        "THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME \t\t\t "+
        "WHEN "+
        "T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL "+
        "THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME \t\t\t ELSE "+
        "T_RES_STORAGE_SUBSYSTEM.NAME \t\tEND  DISPLAY_NAME, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.NAME || '+' || "+
        "CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) "+
        "NATURAL_KEY, \t\t"+
        "(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as "+
        "decimal(20,0))) ALLOCATED_CAPACITY, "+
        "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*"+
        "cast(512 as decimal(20,0))) "+
        "AVAILABLE_CAPACITY, "+
        "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*"+
        "cast(512 as decimal(20,0)))"+
        " BACKEND_STORAGE_CAPACITY, \t\t"+
        "VENDOR.VENDOR_NAME VENDOR, \t\t"+
        "MODEL.MODEL_NAME MODEL, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.CACHE CACHE, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.TYPE TYPE, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL,"+
        "      CASE WHEN "+
        "T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL "+
        "THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER           ELSE "+
        "T_RES_STORAGE_SUBSYSTEM.NAME      END  SERIAL_NUMBER, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS "+
        "OPERATIONAL_STATUS, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS "+
        "CONSOLIDATED_STATUS, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS "+
        "PROPAGATED_STATUS,"+
        "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , \t'subsystem:' PREFIX_ID FROM ";
    
    /**
     * Every FROM_* variant binds one parameter, the TMP.ID of the staged entity set. DATAPATH.ID
     * must equal that same id. The comma after the VENDOR join makes TMP a cross join limited only
     * by the WHERE clause. Here the staged entity ids are matched against DISK_ID with no prefix
     * check.
     */
    public static final String SELECT_DP_TARGET_FROM_DISK = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM \t"+
        "left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.MODEL_ID \t"+
        "left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
        "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "+
        "\t'subsystem:' = DATAPATH.SUBSYSTEM_PREFIX_ID and "+
        "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = "+
        "DATAPATH.SUBSYSTEM_ID ";
    
    /**
     * Rows come from data-path entries whose subsystem matches the bound entity by both prefix and
     * id, so the TMP row's PREFIX_ID must equal the data path's subsystem prefix or nothing
     * matches. The second 'subsystem:' test then keeps only paths whose subsystem prefix is that
     * literal.
     */
    public static final String SELECT_DP_TARGET_FROM_TARGET = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM \t"+
        "left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.MODEL_ID \t"+
        "left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.PREFIX_ID "+
        "= DATAPATH.SUBSYSTEM_PREFIX_ID and \tTMP.ENTITY_ID = "+
        "DATAPATH.SUBSYSTEM_ID and \t'subsystem:' = "+
        "DATAPATH.SUBSYSTEM_PREFIX_ID and \tT_RES_STORAGE_SUBSYSTEM"+
        ".SUBSYSTEM_ID = DATAPATH.SUBSYSTEM_ID ";
    
    public static final String SELECT_DP_TARGET_FROM_VOLUME = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM \t"+
        "left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.MODEL_ID \t"+
        "left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
        "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and "+
        "\t'subsystem:' = DATAPATH.SUBSYSTEM_PREFIX_ID and "+
        "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = "+
        "DATAPATH.SUBSYSTEM_ID ";
    
    /**
     * Here the staged entities are initiators, matched against the initiator prefix and initiator
     * id.
     */
    public static final String SELECT_DP_TARGET_FROM_INITIATOR = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM \t"+
        "left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.MODEL_ID \t"+
        "left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.PREFIX_ID "+
        "= DATAPATH.INITIATOR_PREFIX_ID and \tTMP.ENTITY_ID = "+
        "DATAPATH.INITIATOR_ID and \t'subsystem:' = "+
        "DATAPATH.SUBSYSTEM_PREFIX_ID and \tT_RES_STORAGE_SUBSYSTEM"+
        ".SUBSYSTEM_ID = DATAPATH.SUBSYSTEM_ID ";
    
    /**
     * Head for the initiator's disks. It must be followed by a SELECT_DP_INITIATOR_SVC_DISK_FROM_*
     * string, which supplies DATAPATH. When the display name is null or blank, it is built from
     * fixed 'xxx' pieces around the serial number, and the serial segment is dropped when the
     * serial is null. CAPACITY is TOTAL_CAPACITY*512 cast to BIGINT, so 8 gives 4096. Constant and
     * NULL columns keep the same result shape as other disk queries that are read by column name.
     */
    public static final String SELECT_DP_INITIATOR_SVC_DISK = 
    	"SELECT DISTINCT "+
        "    CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT "+
        "NULL  and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' "+
        "THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME "+
        "         ELSE"+
        "'<'|| 'xxx' || '>' || "+
        "CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL"+
        " THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' "+
        "ELSE '' END || '-<' || 'xxx' || '>' \t END DISPLAY_NAME,"+
        "    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID "+
        "STORAGE_EXTENT_ID,"+
        "    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS "+
        "BIGINT) CAPACITY,"+
        "    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS "+
        "OPERATIONAL_STATUS,"+
        "    CAST(NULL as INTEGER) DETECTABLE,"+
        "    CAST(NULL as INTEGER) CONSOLIDATED_STATUS,"+
        "    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER,"+
        "    CAST(NULL as CHAR) MODEL,"+
        "    CAST(NULL as CHAR)VENDOR,"+
        "    T_RES_STORAGE_EXTENT.IS_VIRTUAL "+
        " ,"+
        "    0 as IS_ENCRYPTABLE,"+
        "    0 as IS_ENCRYPTED, \t0 as IS_SOLID_STATE , \t"+
        "DATAPATH.DISK_ID DISK_ID, \t'subsystem:' PREFIX_ID, \t"+
        "DATAPATH.INITIATOR_ID SVC_ID FROM ";
    
    /**
     * Head for target ports, followed by a SELECT_DP_TARGET_PORT_FROM_* string. A blank or null
     * display name falls back to NAME. NATURAL_KEY joins NAME and NAME_FORMAT with '+'.
     */
    public static final String SELECT_DP_TARGET_PORT = 
    	"SELECT DISTINCT "+
        "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and "+
        "RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN "+
        "T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t "+
        "END DISPLAY_NAME,"+
        "     T_RES_PORT.NAME || '+' || "+
        "CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, \t "+
        "T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t "+
        "T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t "+
        "T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t T_RES_PORT.TYPE "+
        "TYPE, \t T_RES_PORT.HBA_ID,"+
        "     T_RES_PORT.INDEX, \t T_RES_PORT.SUBSYSTEM_ID, \t "+
        "T_RES_PORT.PORT_SPEED "+
        "PORT_SPEED, \t T_RES_PORT.DETECTABLE DETECTABLE, \t "+
        "T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t "+
        "T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,"+
        "     T_RES_PORT.ENABLED_STATE ENABLED_STATE , \t"+
        "'subsystem:' PREFIX_ID, \t"+
        "DATAPATH.SUBSYSTEM_ID "+
        "FROM ";
    
    /**
     * Port FROM parts carry no subsystem prefix filter, so every data path of the staged entity
     * adds its target port. DISTINCT in the head removes repeated ports.
     */
    public static final String SELECT_DP_TARGET_PORT_FROM_TARGET = 
    	"\tT_RES_PORT, \t"+
        "T_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and \t"+
        "TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and \t"+
        "T_RES_PORT.PORT_ID = "+
        "DATAPATH.TARGET_PORT_ID ";
    
    public static final String SELECT_DP_TARGET_PORT_FROM_VOLUME = 
    	"\tT_RES_PORT, \t"+
        "T_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.ENTITY_ID = DATAPATH.VOLUME_ID and \t"+
        "T_RES_PORT.PORT_ID = "+
        "DATAPATH.TARGET_PORT_ID ";
    
    
    public static final String SELECT_DP_TARGET_PORT_FROM_INITIATOR = 
    	"\tT_RES_PORT, \t"+
        "T_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and \t"+
        "TMP.ENTITY_ID = "+
        "DATAPATH.INITIATOR_ID and \t"+
        "T_RES_PORT.PORT_ID = "+
        "DATAPATH.TARGET_PORT_ID ";
    
    public static final String SELECT_DP_TARGET_PORT_FROM_DISK = 
    	"\tT_RES_PORT, \t"+
        "T_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.ENTITY_ID = DATAPATH.DISK_ID and \t"+
        "T_RES_PORT.PORT_ID = "+
        "DATAPATH.TARGET_PORT_ID ";
    
    /**
     * Tail for a port SELECT list: it adds PERF_STATUS and its own FROM, so the prefix must end
     * after a column with no trailing comma, because this string starts with one. The single
     * parameter is a port id. Each port joins only its newest statistics sample, the one whose
     * date plus time times 0.000001 equals the per-port maximum, for example 20 + 153000*0.000001
     * gives 20.153. The status is the highest exception level for the port: 2 when BOUND_TYPE is 1
     * or 4, 1 for any other bound type, 0 when BOUND_TYPE is null or there is no exception row.
     */
    public static final String SELECT_PORTS_FROM_ARRAY_WITH_STATS_POST = 
        "    ,"+
        "CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END"+
        " PERF_STATUS  FROM "+
            "  \t"+
            "T_RES_PORT T_RES_PORT left outer join "+
            "(SELECT  \t"+
            "S.TIME_ID, \t"+
            "S.ELEMENT_ID, \t"+
            "S.INTERVAL_LEN, \t"+
            "S.FB_SEND_IO, \t"+
            "S.FB_RECV_IO, \t"+
            "S.FB_SEND_KB, \t"+
            "S.FB_RECV_KB, \t"+
            "S.FB_SEND_TIME, \t"+
            "S.FB_RECV_TIME, \t"+
            "S.CKD_SEND_IO, \t"+
            "S.CKD_RECV_IO, \t"+
            "S.CKD_SEND_KB, \t"+
            "S.CKD_RECV_KB, \t"+
            "S.CKD_SEND_TIME, \t"+
            "S.CKD_RECV_TIME, \t"+
            "S.PPRC_SEND_IO, \t"+
            "S.PPRC_RECV_IO, \t"+
            "S.PPRC_SEND_KB, \t"+
            "S.PPRC_RECV_KB, \t"+
            "S.PPRC_SEND_TIME, \t"+
            "S.PPRC_RECV_TIME"+
            " FROM "+
            "(SELECT"+
            "           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, "+
            "        PORT.PORT_ID PORT_ID"+
            "     FROM "+
            "          T_PRF_TIMEINDEX TS, T_PRF_DSPORT S, "+
            "        T_RES_PORT PORT"+
           "     WHERE "+
            "      TS.COMP_TYPE = 2 and"+
            "       TS.SUMM_TYPE = 1 and  "+
            "         TS.TIME_ID = S.TIME_ID and  "+
            "         S.ELEMENT_ID = PORT.PORT_ID"+
            "       GROUP BY PORT.PORT_ID) "+
            " TS2PORT,"+
            "     T_PRF_TIMEINDEX TS,"+
            "     T_PRF_DSPORT S WHERE"+
            "     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and \t"+
            "TS.COMP_TYPE = 2  and \t"+
            "TS.SUMM_TYPE = 1 and "+
            " \t"+
            "TS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = "+
            "TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID "+
            "left outer join "+
            "   (   SELECT"+
            "           EXC.COMP_ID,"+
            "           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0"+
            "                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2"+
            "                     ELSE 1 END) STATUS"+
            "        FROM"+
            "           T_PRF_EXCEPTION EXC,"+
            "           T_PRF_TIMEINDEX TIMEINDEX"+
            "        WHERE"+
            "           EXC.TIME_ID=TIMEINDEX.TIME_ID and"+
            "           TIMEINDEX.COMP_TYPE = 2 and"+
            "           TIMEINDEX.SUMM_TYPE = 1"+
            "        GROUP BY"+
            "           EXC.COMP_ID"+
            "     ) "+
            "TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE "+
            "    ? = T_RES_PORT.PORT_ID ";
    
    /**
     * Keeps only paths whose initiator is a 'subsystem:' entry. It reads that initiator's extents
     * that are the path's disk.
     */
    public static final String SELECT_DP_INITIATOR_SVC_DISK_FROM_DISK = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT, "+
        "\t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.ENTITY_ID = DATAPATH.DISK_ID and \t"+
        "'subsystem:' = "+
        "DATAPATH.INITIATOR_PREFIX_ID and \t"+
        "T_RES_STORAGE_EXTENT.SUBSYSTEM_ID = "+
        "DATAPATH.INITIATOR_ID and \t"+
        "T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = "+
        "DATAPATH.DISK_ID ";
    
    public static final String SELECT_DP_INITIATOR_SVC_DISK_FROM_VOLUME = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT, "+
        "\t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.ENTITY_ID = "+
        "DATAPATH.VOLUME_ID and \t"+
        "'subsystem:' = "+
        "DATAPATH.INITIATOR_PREFIX_ID and \t"+
        "T_RES_STORAGE_EXTENT.SUBSYSTEM_ID = "+
        "DATAPATH.INITIATOR_ID and \t"+
        "T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = "+
        "DATAPATH.DISK_ID ";
    
    public static final String SELECT_DP_INITIATOR_SVC_DISK_FROM_TARGET = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT, "+
        "\t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and \t"+
        "TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and \t"+
        "'subsystem:' = "+
        "DATAPATH.INITIATOR_PREFIX_ID and \t"+
        "T_RES_STORAGE_EXTENT.SUBSYSTEM_ID = "+
        "DATAPATH.INITIATOR_ID and \t"+
        "T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = "+
        "DATAPATH.DISK_ID ";
    
    public static final String SELECT_DP_INITIATOR_SVC_DISK_FROM_INITIATOR = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT, "+
        "\t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and \t"+
        "TMP.ENTITY_ID = DATAPATH.INITIATOR_ID and \t"+
        "'subsystem:' = "+
        "DATAPATH.INITIATOR_PREFIX_ID and \t"+
        "T_RES_STORAGE_EXTENT.SUBSYSTEM_ID = "+
        "DATAPATH.INITIATOR_ID and \t"+
        "T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = "+
        "DATAPATH.DISK_ID ";
    
    /**
     * Ports are paired through PORT2PORT_ID1: PORT1 is the initiator port and PORT2 is the first
     * switch port. The head it follows must select only PORT1, PORT2 or PORT2PORT columns plus
     * DATAPATH.
     */
    public static final String SELECT_DP_INITAITOR_SVC_PORT2PORT_FROM_VOLUME =
        " \t"+
        "T_RES_PORT PORT1, \t"+
        "T_RES_PORT PORT2, \t"+
        "T_VIEW_PORT2PORT PORT2PORT, \t"+
        "T_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.ENTITY_ID = DATAPATH.VOLUME_ID and \t"+
        "'subsystem:' = "+
        "DATAPATH.INITIATOR_PREFIX_ID and \t"+
        "PORT2PORT.PORT2PORT_ID = "+
        "DATAPATH.PORT2PORT_ID1 and \t"+
        "PORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and \t"+
        "PORT2.PORT_ID = "+
        "DATAPATH.SWITCH_PORT_ID1 ";

}
