package com.ibm.tpc.server.guireq.topology.views;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Topology viewer for the data path explorer.
 */
public class ViewerDataPathExplorer extends ViewerSanL1 {

    /**
     * This is the class name passed to the trace entry and exit calls.
     */
    protected static final String className  = ViewerDataPathExplorer.class.getName();
    
  
    // zone members of the ports on the data paths of the focus entity
    public static final String SELECT_DP_ZONE2MEMBER =
        "SELECT DISTINCT" +
        "    PORT2ZONE2.ZONE_ID ZONE_ID ," +
        "   PORT2ZONE2.PORT_ID PORT_ID," +
        "   ENTITY_TO_PORT2.TYPE," +
        "    ENTITY_TO_PORT2.PREFIX_ID," +
        "    ENTITY_TO_PORT2.ENTITY_ID," +
        "    ENTITY_TO_PORT2.DISPLAY_NAME," +
        "    ENTITY_TO_PORT2.PORT_DISPLAY_NAME," +
        "    PORT2ZONE2.MEMBER_NAME," +
        "    PORT2ZONE2.ZONE_MEMBER_ID," +
        "    ENTITY_TO_PORT2.PORT_NUMBER" +
        " FROM " +
        "    T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
		// initiator and target ports of the data paths
		"(SELECT DATAPATH.*," +
		"    DATAPATH.INITIATOR_PORT_ID PORT_ID " +
		" FROM" +
		"    T_VIEW_VDISKDATAPATH DATAPATH " +
		" UNION " +
		" SELECT DATAPATH.*," +
		"    DATAPATH.TARGET_PORT_ID PORT_ID " +
		" FROM" +
		"    T_VIEW_VDISKDATAPATH DATAPATH " +
		" ) DATAPATH," +
	    // port to zone to zone to port
        "    T_VIEW_PORT2ZONE PORT2ZONE1," +
        "    T_VIEW_PORT2ZONE PORT2ZONE2" +
        "    left outer join T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT2 on " +
        "\t PORT2ZONE2.PORT_ID = ENTITY_TO_PORT2.PORT_ID" +
        "    left outer join T_RES_PORT PORT on  " +
        "\t PORT2ZONE2.PORT_ID = PORT.PORT_ID ," +
        "    T_RES_TMP_TOPOLOGY_ENTITY TMP " +
        " WHERE" +
        "    TMP.ID = ? and" +
        "    TMP.ID = DATAPATH.ID and" +
        "    ENTITY_TO_PORT.PORT_ID = PORT2ZONE1.PORT_ID and" +
        "    PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID and" +
        "    DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and ";
		
	/**
	 * This and the three conditions below finish SELECT_DP_ZONE2MEMBER, which ends with a dangling
	 * "and". Exactly one must be appended, chosen by the kind of focus entity. Without it the
	 * statement is not valid SQL.
	 */
	public static final String SELECT_DP_FROM_INITIATOR =
		"\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";

	/**
	 * Disk and volume matches compare the entity id only, with no prefix condition, unlike the
	 * initiator and target matches.
	 */
	public static final String SELECT_DP_FROM_DISK =
		"\tTMP.ENTITY_ID = DATAPATH.DISK_ID ";

	/**
	 * The target match uses the subsystem prefix and id of the data path.
	 */
	public static final String SELECT_DP_FROM_TARGET =
		"\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";

	/**
	 * The volume match compares the entity id against the volume id of the data path.
	 */
	public static final String SELECT_DP_FROM_VOLUME =
		"\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
	    
	/**
	 * Tail of a switch port query that adds the latest port statistics and the
	 * performance status. Parameters are the switch id (twice) and the port id.
	 */
	public static final String SELECT_PORT_FROM_SWITCH_WITH_STATS_POST =
		// appended to a select list
    	"    , CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
        " FROM " +
        "  \t T_RES_PORT T_RES_PORT left outer join (SELECT " +
        "         MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
        "        PORT.PORT_ID PORT_ID " +
        "    FROM " +
        "         T_PRF_TIMEINDEX TS, T_PRF_SWITCH_PORT S, " +
        "        T_RES_PORT PORT " +
        "     WHERE " +
        "     TS.COMP_TYPE = 14 and " +
        "     TS.SUMM_TYPE = 1 and " +
        "         TS.TIME_ID = S.TIME_ID and " +
        "         S.ELEMENT_ID = PORT.PORT_ID " +
        "     GROUP BY PORT.PORT_ID)  TS2PORT on " +
        "     T_RES_PORT.PORT_ID = TS2PORT.PORT_ID " +
        " left outer join " +
        "    ( " +
        "     SELECT TS.* " +
        "      FROM \t" +
        "     T_PRF_TIMEINDEX TS " +
        "      WHERE   \t\t" +
		" TS.COMP_TYPE = 14 and TS.SUMM_TYPE=1 and (TS.DEV_ID=? or TS.DEV_ID = " + 
		"\t   \t\t(SELECT SWITCH1.SWITCH_ID " +
		"\t\t\t\t FROM " +   
		"\t\t\t\t\tT_RES_SWITCH SWITCH1, T_RES_SWITCH SWITCH2 " +
		"\t\t         WHERE " +
		"\t\t\t\t\tSWITCH1.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN and " +
		"\t\t\t\t\tSWITCH2.SWITCH_ID = ? " +
		"            ))" +
        "      ) TS on " +
        "    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) " +
        "    left outer join T_PRF_SWITCH_PORT S on  " +
        "\t TS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = T_RES_PORT.PORT_ID " +
        "   left outer join  " +
		"( " +
        "       SELECT " +
        "          EXC.COMP_ID," +
        "           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +
		"                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +
		"                    ELSE 1 END) STATUS " +
        "       FROM " +
        "          T_PRF_EXCEPTION EXC," +
        "           T_PRF_TIMEINDEX TIMEINDEX " +
        "       WHERE " +
        "          EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
        "          TIMEINDEX.DEV_TYPE= 6 and " +
        "          TIMEINDEX.COMP_TYPE = 14 and " +
        "          TIMEINDEX.SUMM_TYPE = 1 " +
        "       GROUP BY " +
        "          EXC.COMP_ID " +
        "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE " +
	    " \t? = T_RES_PORT.PORT_ID  ";

	/**
	 * Closing condition on the storage extent id.
	 */
	public static final String SELECT_DISK_FROM_SVC_WITH_STATS_POSTb =
		"\tWHERE " +
		"  \tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = ?";
	
	// storage extent with the latest MDisk statistics and performance status; the parameter is the storage extent id
	public static final String SELECT_DISK_FROM_SVC_WITH_STATS_POST =
		"FROM " +
		"   \tT_RES_STORAGE_EXTENT left outer join (" +
		"SELECT " + 
    " \tS.TIME_ID," +
    " \tS.ELEMENT_ID," +
    " \tS.NUM_NODES," +
    " \tS.INTERVAL_LEN," +
    " \tS.READ_IO," +
    " \tS.WRITE_IO," +
    " \tS.READ_KB," +
    " \tS.WRITE_KB," +
    " \tS.READ_Q_TIME," +
    " \tS.WRITE_Q_TIME," +
    " \tS.READ_E_TIME," +
    " \tS.WRITE_E_TIME" +
    " FROM" +
    " \tT_RES_STORAGE_EXTENT, " +
    "\t(SELECT " +
    "          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
    "        EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID " +
    "    FROM " +
    "          T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK S, " +
    "        T_RES_STORAGE_EXTENT EXTENT " +
    "    WHERE " +
    "      TS.COMP_TYPE = 11 and " +
    "      TS.SUMM_TYPE = 1 and " +
    "          TS.TIME_ID = S.TIME_ID and " +
    "          S.ELEMENT_ID = EXTENT.STORAGE_EXTENT_ID " +
    "      GROUP BY EXTENT.STORAGE_EXTENT_ID)  TS2EXTENT, " +
    "    T_PRF_TIMEINDEX TS, " +
    "    T_PRF_SVC_MDISK S" +
    " WHERE " +
    "    TS2EXTENT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
    "\tTS.COMP_TYPE = 11  and " +
    "\tTS.SUMM_TYPE = 1 and  " +
    "\tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2EXTENT.STORAGE_EXTENT_ID" +
		") S on " +
		"\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = S.ELEMENT_ID left outer join " +
		"   ( " +
		"  SELECT " +
		"          EXC.COMP_ID," +
		"           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +
		"                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +
		"                    ELSE 1 END) STATUS " +
		"       FROM " +
		"          T_PRF_EXCEPTION EXC," +
		"           T_PRF_TIMEINDEX TIMEINDEX " +
    "       WHERE " +
    "          EXC.TIME_ID=TIMEINDEX.TIME_ID and " + 
    "          TIMEINDEX.COMP_TYPE = 11 and " +
	"          TIMEINDEX.SUMM_TYPE = 1 " +
    "       GROUP BY " +
    "          EXC.COMP_ID " +
		"    ) TMP2 on TMP2.COMP_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID " +
		"left outer join " +
		"\tT_RES_PHYSICALVOLUME2EXTENT pv2e ON pv2e.STORAGE_EXTENT_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID " +
		"left outer join " +
		"\tT_RES_PHYSICAL_VOLUME T_RES_PHYSICAL_VOLUME ON T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = pv2e.PHYSICAL_VOLUME_ID " +
		"\tWHERE " +
		"  \tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = ?";

    /**
     * The stored value for the data path limit is read as a string from the config table.
     * DEFAULT_DATAPATH_LIMIT is the fallback of 20000 for when no usable value is found.
     */
    public final static String SELECT_DATAPATH_LIMIT = 
    	"SELECT VALUE FROM T_RES_CONFIG_DATA WHERE ATTRIBUTE='topo.dpe.datapathlimit'";
    public final static int DEFAULT_DATAPATH_LIMIT = 20000;

	/**
	 * Creates the viewer with its entity populator.
	 */
	public ViewerDataPathExplorer()
	{
		// The populator is set before any query runs, so the inherited fabric loading can map
		// result rows to viewer entities.
		populator = new ViewerEntityPopulator();
	}

	/**
	 * Get the Fabrics on the data paths of the focus entity and add them
	 * to the model.
	 * 
	 * @param con the database connection
	 * @param model the GraphModel to write to
	 * @param entityMap the mapping of uid to viewer entity type
	 * @param focusType the kind of focus entity (1 initiator, 2 disk, 3 target, 4 volume)
	 * @param focusId the id of the focus entity in the temporary topology table
	 * @exception SQLException
	 */
	public void getFabrics(Connection con, GraphModel model, HashMap entityMap, int focusType, Integer focusId) throws SQLException {

    	// Entry and exit are traced only when tracing is on. An SQLException from getFabric skips
    	// the exit trace.
    	if (TraceLogger.enableTrace) {
    		TraceLogger.entry(className, "getFabrics", "");
    	}

	    // The query stays null if focusType matches no case.
	    String query = null;
	    
	    // Each case differs only in how TMP is matched to the data path: initiator and target
	    // match both prefix and entity id, while disk and volume match the entity id alone. Keep
	    // the select lists of the four queries identical so the shared row reader sees the same
	    // columns.
	    switch (focusType)
	    {
		    // SELECT DISTINCT collapses the many data paths that cross one fabric into a single
		    // row per fabric.
		    case 1: // initiator
		        // DISPLAY_NAME falls back from a non-blank display name, to the trimmed name, to
		        // the trimmed SAN WWN, and finally to the fabric WWN, so it is only null when
		        // FABRIC_WWN is null. The PARENT join is outer, so fabrics without a parent still
		        // appear, with a null PARENT_DISPLAY_NAME.
		        query = 
		            "SELECT DISTINCT " +
		            "\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
		        	"\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
		    		"\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
		    		"\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
		    		"\t\t\tELSE T_RES_FABRIC.FABRIC_WWN " +
		    		"\t\tEND DISPLAY_NAME, " +
		            "\t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
		            "\t\tT_RES_FABRIC.NAME NAME, " +
		            "\t\tT_RES_FABRIC.ACTIVE ACTIVE, " +
		            "\t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
		        	"\t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
		            "\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
		    		"\t\t\tELSE PARENT.FABRIC_WWN " +
		    		"\t\tEND PARENT_DISPLAY_NAME, " +
		            "\t\tT_RES_FABRIC.DETECTABLE DETECTABLE, " +
		            "\t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
		            "\t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		            // reports
		            "\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
		            " FROM " +
		            "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		            "\tT_RES_FABRIC " +
		            "\tleft outer join T_RES_FABRIC PARENT on PARENT.FABRIC_WWN = T_RES_FABRIC.PARENT_FABRIC_WWN, " + //allow for virtual fabrics, we want their parent
		            " \tT_RES_TMP_TOPOLOGY_ENTITY TMP" +
		            " WHERE " +
		            "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		            "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
		            "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
		            "\tT_RES_FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID";
		        // Each case ends with a break so that a later case cannot overwrite the chosen
		        // query.
		        break;
		        
		    case 2: // disk
		        query = 
		            "SELECT DISTINCT " +
		            "\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
		        	"\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
		    		"\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
		    		"\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
		    		"\t\t\tELSE T_RES_FABRIC.FABRIC_WWN " +
		    		"\t\tEND DISPLAY_NAME, " +
		            "\t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
		            "\t\tT_RES_FABRIC.NAME NAME, " +
		            "\t\tT_RES_FABRIC.ACTIVE ACTIVE, " +
		            "\t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
		        	"\t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
		            "\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
		    		"\t\t\tELSE PARENT.FABRIC_WWN " +
		    		"\t\tEND PARENT_DISPLAY_NAME, " +
		            "\t\tT_RES_FABRIC.DETECTABLE DETECTABLE, " +
		            "\t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
		            "\t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		            // reports
		            "\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
		            " FROM " +
		            "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		            "\tT_RES_FABRIC " +
		            "\tleft outer join T_RES_FABRIC PARENT on PARENT.FABRIC_WWN = T_RES_FABRIC.PARENT_FABRIC_WWN, " + //allow for virtual fabrics, we want their parent
		            " \tT_RES_TMP_TOPOLOGY_ENTITY TMP" +
		            " WHERE " +
		            "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		            "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
		            "\tT_RES_FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID";
		        break;
		        
		    // The target case differs from the initiator case only in matching the subsystem
		    // columns.
		    case 3: // target subsystem

		        query = 
		            "SELECT DISTINCT " +
		            "\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
		        	"\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
		    		"\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
		    		"\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
		    		"\t\t\tELSE T_RES_FABRIC.FABRIC_WWN " +
		    		"\t\tEND DISPLAY_NAME, " +
		            "\t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
		            "\t\tT_RES_FABRIC.NAME NAME, " +
		            "\t\tT_RES_FABRIC.ACTIVE ACTIVE, " +
		            "\t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
		        	"\t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
		            "\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
		    		"\t\t\tELSE PARENT.FABRIC_WWN " +
		    		"\t\tEND PARENT_DISPLAY_NAME, " +
		            "\t\tT_RES_FABRIC.DETECTABLE DETECTABLE, " +
		            "\t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
		            "\t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		            // reports
		            "\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
		            " FROM " +
		            "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		            "\tT_RES_FABRIC " +
		            "\tleft outer join T_RES_FABRIC PARENT on PARENT.FABRIC_WWN = T_RES_FABRIC.PARENT_FABRIC_WWN, " + //allow for virtual fabrics, we want their parent
		            " \tT_RES_TMP_TOPOLOGY_ENTITY TMP" +
		            " WHERE " +
		            "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		            "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
		            "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
		            "\tT_RES_FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID";
		        
		        break;
		        
		    // The volume case differs from the disk case only in matching VOLUME_ID instead of
		    // DISK_ID.
		    case 4: // volume
		        query = 
		            "SELECT DISTINCT " +
		            "\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
		        	"\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
		    		"\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
		    		"\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
		    		"\t\t\tELSE T_RES_FABRIC.FABRIC_WWN " +
		    		"\t\tEND DISPLAY_NAME, " +
		            "\t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
		            "\t\tT_RES_FABRIC.NAME NAME, " +
		            "\t\tT_RES_FABRIC.ACTIVE ACTIVE, " +
		            "\t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
		        	"\t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
		            "\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
		    		"\t\t\tELSE PARENT.FABRIC_WWN " +
		    		"\t\tEND PARENT_DISPLAY_NAME, " +
		            "\t\tT_RES_FABRIC.DETECTABLE DETECTABLE, " +
		            "\t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
		            "\t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		            // reports
		            "\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
		            " FROM " +
		            "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		            "\tT_RES_FABRIC " +
		            "\tleft outer join T_RES_FABRIC PARENT on PARENT.FABRIC_WWN = T_RES_FABRIC.PARENT_FABRIC_WWN, " + //allow for virtual fabrics, we want their parent
		            " \tT_RES_TMP_TOPOLOGY_ENTITY TMP" +
		            " WHERE " +
		            "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		            "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
		            "\tT_RES_FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID";
		        break;
	    }
	    
        // The focus id is the only bind parameter; it fills the TMP.ID placeholder of the chosen
        // query. Any focusType other than 1 to 4 leaves query null, and that null is passed on to
        // getFabric unchanged.
        getFabric(con, model, entityMap, query, new Integer[]{focusId}, ViewerConstants.INVALID_SNAPSHOT_ID);

    	// The exit trace is written only after getFabric returns normally.
    	if (TraceLogger.enableTrace) {
    		TraceLogger.exit(className, "getFabrics", "");
    	}
    }
}
