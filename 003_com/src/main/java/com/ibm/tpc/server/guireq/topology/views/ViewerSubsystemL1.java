/*
 * Builds a graph model of storage subsystems for a topology view. For each focus ID in the
 * request, it reads the subsystem row, the switches attached to it, the switch-to-subsystem port
 * links and the fabrics of those switches, and adds each one as a graph entity. The SQL builders
 * take a snapshot ID and route table names and extra join or filter clauses through
 * ViewerCRCommon, so the same text serves live and snapshot data. A shared entityMap, keyed by
 * prefix plus numeric ID, removes duplicates and lets later steps find the subsystem and switches
 * that earlier steps stored; a step skips its work when they are absent. When performance data is
 * requested, getSubsystem picks a per-type metric set, splices its expressions into a statistics
 * query and turns the returned columns into a performance entity linked to the subsystem.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.GraphModelSubsystemL1;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2SubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * The instance methods use a populator field and fabric-loading overloads that this class does not
 * declare; the getSans methods here only supply the query text those overloads run.
 */
public class ViewerSubsystemL1 extends ViewerStorageL0 {

	/**
	 * Holds the class name that main hands to ViewerCRCommon.printQueries.
	 */
	protected static String className = ViewerSubsystemL1.class.getName();
	private static final boolean debug = false;

	/**
	 * Returns rows only when the subsystem owns at least one extent flagged is_virtual = 1.
	 * setIsVirtualizer only tests whether a row exists and never reads the selected column. The
	 * single placeholder is the subsystem ID.
	 */
	public static final String SELECT_VIRTUAL_EXTENTS_FROM_SUBSYSTEM = "SELECT se.storage_extent_id FROM t_res_storage_extent se WHERE se.subsystem_id = ? AND se.is_virtual = 1";
		
	/**
	 * Builds the plain subsystem query for the given snapshot. Placeholders 1 and 2 are the prefix
	 * ID and the subsystem ID. Any placeholders added by the snapshot where clause are bound by
	 * ViewerCRCommon.setSnapshotId, which callers give index 2, the last placeholder they bound
	 * themselves.
	 */
	public static String SELECT_SUBSYSTEM(Integer snapshot)
	    {
	        // The display name falls back from a user-provided name that is non-blank after RTRIM,
	        // to DISPLAY_NAME, then to NAME, and SERIAL_NUMBER also falls back to NAME. Each
	        // capacity is multiplied by 512 cast as decimal(20,0), so the product is computed as a
	        // decimal. PERF_STATUS is a typed NULL so that this query exposes the same column as
	        // the statistics query. Vendor and model are outer joins, so a subsystem lacking
	        // either still returns a row.
	        return new String("    SELECT " +
	                "distinct " +
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID, " +
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
	    						"\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
	    						"\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
	    						"\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
	    						"\t\tEND  DISPLAY_NAME, " +
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
	    						"\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
	    						"\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
	    						"\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
	    						"\t\tVENDOR.VENDOR_NAME VENDOR, " +
	    						"\t\tMODEL.MODEL_NAME MODEL, " +
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL," +
	    						"      CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
                                "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
                                "     END  SERIAL_NUMBER, " +
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS,"+
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, "+
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
	    						"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 " +
	    						", CAST(NULL as Integer) PERF_STATUS " +
	    						"FROM " +
	    						ViewerCRCommon.getTableName("T_VIEW_VSTORAGE_SUBSYSTEM", snapshot) + " T_RES_STORAGE_SUBSYSTEM " +
	    						"left outer join " +
	    						ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) + " VENDOR " +
	    						"on  " + 
	    						"\t T_RES_STORAGE_SUBSYSTEM.VENDOR_ID = VENDOR.VENDOR_ID " +
	    						ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "VENDOR", snapshot) +
	    						"left outer join " +
	    						ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) + " MODEL " +
	    						"on " +
	    						"\t T_RES_STORAGE_SUBSYSTEM.MODEL_ID = MODEL.MODEL_ID " +
	    						ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "MODEL", snapshot) +
	    						"WHERE " +
	    						"    T_RES_STORAGE_SUBSYSTEM.PREFIX_ID = ? and " +
	    						"\t T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = ?" +
                                ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_SUBSYSTEM", snapshot));
	    }
	    
        /**
         * Looks up one metric definition. The four placeholders are summary type, device type,
         * component type and metric ID, in that order. getMetric binds them in this order, which
         * differs from the order of its own parameters.
         */
        public static String SELECT_METRIC = 
            "SELECT "+
                       "\tMETRIC.PM_QUERY, "+
                       "\tMETRIC.PM_TABLE, "+
                       "\tMETRIC.NAME_KEY, "+
                       "\tMETRIC.DATA_TYPE, "+
                       "\tMETRIC.UNIT_TYPE, "+
                       "\tMETRIC.PRECISION "+
                       " FROM "+
                       "\tT_PMM_METRIC METRIC "+
                       "WHERE " +
                       "\tMETRIC.SUMM_TYPE = ? and " +
                       "\tDEV_TYPE = ? and " +
                       "\tCOMP_TYPE = ? and " +
                       "\tMETRIC_TYPE = ?";
  	   
  /**
   * Holds the select list of the statistics query, with the same columns as SELECT_SUBSYSTEM but
   * read from fixed table names. getQuery appends one ", expression alias" pair per metric after
   * USER_ATTRIB3 and before the POST text.
   */
  public static final String SELECT_SUBSYSTEM_WITH_STATS_PRE = 
	  				"SELECT   "+ 
	                "\t\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID, "+
					"\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, "+
					"\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME "+
					"\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "+ 
					"\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME "+
					"\t\tEND  DISPLAY_NAME, "+
					"\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, "+
					"\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, "+
					"\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, "+
					"\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, "+
					"\t\tVENDOR.VENDOR_NAME VENDOR, "+
					"\t\tMODEL.MODEL_NAME MODEL, "+
					"\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, "+
					"\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, "+
					"\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, "+
					"\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, "+
					"\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL,"+
					"      CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER "+
                    "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME "+
                    "     END  SERIAL_NUMBER, "+
					"\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, "+
					"\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, "+
					"\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "+
					"\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS,"+
					"\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, "+
					"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, "+
					"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, "+
					"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3  ";

/**
 * Starts the FROM clause and opens the TS2SYSTEM derived table, which
 * SELECT_SUBSYSTEM_WITH_STATS_POST2 must follow directly to close; neither piece is complete SQL
 * alone. PERF_STATUS reads TMP2, which gives each device a status from the exceptions at its
 * highest TIME_ID with NUM_EXCEPTIONS > 0. A null bound type counts 0, types 1 or 3 count 2, any
 * other counts 1, and the MAX wins: bound types 2 and 3 give 2. A device with no exceptions gets
 * 0.
 */
public static final String SELECT_SUBSYSTEM_WITH_STATS_POST = 
	"\t    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS "+
	"\tFROM   "+ 
	"\t\tT_VIEW_VSTORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM left outer join "+
	"\t(SELECT DISTINCT         TMPMAX.ID ID,         SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID ";

/**
 * getQuery replaces each #table_name# marker with one metric table. TMPMAX picks, per subsystem,
 * the largest START_DATE_DEV + START_TIME_DEV*0.000001 value among samples with COMP_TYPE 1 and
 * SUMM_TYPE 1. The later join recomputes the same expression to reach that sample's TS and S rows,
 * so the metric expressions read that one sample. There are only two placeholders: prefix ID, then
 * subsystem ID.
 */
public static final String SELECT_SUBSYSTEM_WITH_STATS_POST2 =
	"    FROM          T_PRF_TIMEINDEX TS, #table_name# S,         T_RES_STORAGE_SUBSYSTEM SUBSYSTEM, "+
	"\t     (SELECT "+
	"\t        MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,            SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID "+
	"\t      FROM         "+
	"\tT_PRF_TIMEINDEX TS, "+
	"\t\t    #table_name# S, "+
	"\t\t    T_RES_STORAGE_SUBSYSTEM SUBSYSTEM "+
	"\t      WHERE         "+
	"\tTS.COMP_TYPE = 1 and "+
	"\t "+
	"\t    TS.SUMM_TYPE = 1 and "+
	"\t\t    TS.TIME_ID = S.TIME_ID and "+
	"\t        S.ELEMENT_ID = SUBSYSTEM.SUBSYSTEM_ID "+
	"\t      GROUP BY SUBSYSTEM.SUBSYSTEM_ID) TMPMAX     WHERE      "+
	"\t TS.COMP_TYPE = 1 and      "+
	"\t TS.SUMM_TYPE = 1 and          TS.TIME_ID = S.TIME_ID and          S.ELEMENT_ID = SUBSYSTEM.SUBSYSTEM_ID and "+
	"\t\t TMPMAX.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID     ) TS2SYSTEM on      T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = TS2SYSTEM.SUBSYSTEM_ID  left outer join T_PRF_TIMEINDEX TS on     TS2SYSTEM.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and "+
	"\t TS.COMP_TYPE = 1 and "+
	"\t TS.DEV_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID     left outer join #table_name# S on "+
	"\t TS.TIME_ID = S.TIME_ID  and S.ELEMENT_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID left outer join "+
	"\t   T_RES_VENDOR VENDOR on   "+
	"\t\t T_RES_STORAGE_SUBSYSTEM.VENDOR_ID = VENDOR.VENDOR_ID left outer join T_RES_MODEL MODEL on   "+
	"\t\t T_RES_STORAGE_SUBSYSTEM.MODEL_ID = MODEL.MODEL_ID left outer join     (   SELECT           TIMEINDEX.DEV_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 3 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           (SELECT MAX(TIMEINDEX.TIME_ID) TIME_ID, TIMEINDEX.DEV_ID"+
	"\t\t        FROM T_PRF_TIMEINDEX TIMEINDEX "+
	"\t\t\tWHERE TIMEINDEX.NUM_EXCEPTIONS > 0 "+
	"\t\t\tGROUP BY TIMEINDEX.DEV_ID ) TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID        GROUP BY           TIMEINDEX.DEV_ID     ) TMP2 on TMP2.DEV_ID=T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID "+
	"\tWHERE   "+
	"\t\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID = ? and "+
	"\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = ? ";


	/**
	 * Selects the switches linked to the subsystem through the switch-to-subsystem view. The
	 * display name falls back from a non-blank DISPLAY_NAME, to a non-blank LOGICAL_NAME, then to
	 * SWITCH_WWN. The placeholders are the subsystem prefix and the subsystem ID, and each row
	 * carries the switch's own PREFIX_ID for building its key.
	 */
	public static String SELECT_SWITCH_FROM_ARRAY(
											Integer snapshot)
	{
		return new String( 
			"SELECT " +
			"distinct " +
			"\t T_RES_SWITCH.PREFIX_ID, " +
			"    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL " +
			" and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
			"         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL " +
			" and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
			"\t\t  ELSE T_RES_SWITCH.SWITCH_WWN " +
			"\t END DISPLAY_NAME, " +
			"    T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
			"    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, " +
			"    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, " +
			"    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, " +
			"    T_RES_SWITCH.DESCRIPTION DESCRIPTION, " +
			"    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, " +
			"    T_RES_SWITCH.DOMAIN DOMAIN, " +
			"    T_RES_SWITCH.VERSION VERSION, " +
			"    MODEL.MODEL_NAME MODEL, " +
			"    VENDOR.VENDOR_NAME VENDOR, " +
			"\t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN, " +
			"\t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER, " +
			"\t T_RES_SWITCH.DETECTABLE DETECTABLE, " +
			"\t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			"\t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
			"\t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS, " +
			"\t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1, " +
			"\t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2, " +
			"\t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
			"FROM " +
			ViewerCRCommon.getTableName("T_VIEW_VSWITCH2SUBSYSTEM", snapshot) + " SWITCH2SUBSYSTEM, " +
			ViewerCRCommon.getTableName("T_VIEW_VSWITCH", snapshot) +
			" T_RES_SWITCH left outer join " +
			ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) +
			" VENDOR " +
			"on " +
			"\t T_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
	        ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "VENDOR", snapshot) +
	        "left outer join " +
			ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) +
			" MODEL " +
			"on" +
			"\t T_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
			ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "MODEL", snapshot) +
			"where " +
			"    SWITCH2SUBSYSTEM.SUBSYSTEM_PREFIX_ID = ? and " +
			"\t SWITCH2SUBSYSTEM.SUBSYSTEM_ID = ? and " +
			" \t SWITCH2SUBSYSTEM.SWITCH_PREFIX_ID = T_RES_SWITCH.PREFIX_ID and " +
			"\t SWITCH2SUBSYSTEM.SWITCH_ID = T_RES_SWITCH.SWITCH_ID " +
            ViewerCRCommon.snapshotEquijoin("SWITCH2SUBSYSTEM",
                    "T_RES_SWITCH", snapshot) +
            ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2SUBSYSTEM", snapshot));
	}
	
	/**
	 * Returns one row per port link between a switch and this subsystem. PREFIX_ID here is the
	 * switch's prefix, not the subsystem's. PORT2PORT_ID goes into the edge key, so two links to
	 * the same switch become two edges.
	 */
	public static String SELECT_SWITCH2ARRAY_FROM_ARRAY(Integer snapshot)
	{
		return new String(
			"SELECT distinct " +
			"\t SWITCH2SUBSYSTEM.SWITCH_PREFIX_ID PREFIX_ID, " +
			"\t SWITCH2SUBSYSTEM.SWITCH_ID SWITCH_ID, " +
			"\t SWITCH2SUBSYSTEM.PORT2PORT_ID PORT2PORT_ID,"+
            "\t SWITCH2SUBSYSTEM.DETECTABLE DETECTABLE "+
			"FROM "+
            ViewerCRCommon.getTableName("T_VIEW_VSWITCH2SUBSYSTEM", snapshot)+" SWITCH2SUBSYSTEM "+
			"WHERE " +
			"    SWITCH2SUBSYSTEM.SUBSYSTEM_PREFIX_ID = ? and " +
			"\t SWITCH2SUBSYSTEM.SUBSYSTEM_ID = ? " +
            ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2SUBSYSTEM", snapshot));
	}
	
	/**
	 * Selects the zone IDs reached through the subsystem's ports. Each row is tagged with an
	 * ENTITY_KEY of 'subsystem:' followed by the subsystem ID cast to CHAR. The placeholders are
	 * the port view's prefix and the subsystem ID.
	 */
	public static String SELECT_ZONE2MEMBER_FROM_SUBSYSTEM(Integer snapshot)
	{
		return new  String(
				"SELECT DISTINCT " +
				"    'subsystem:' || CAST(SUBSYSTEM2PORT.SUBSYSTEM_ID as CHAR) ENTITY_KEY, " +
				"    PORT2ZONE.ZONE_ID ZONE_ID " +
				"FROM " +
                ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2PORT", snapshot)+
				" SUBSYSTEM2PORT, " +
                ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot) +
				" PORT2ZONE " +
				"WHERE " +
				"\t SUBSYSTEM2PORT.PREFIX_ID = ? and " +
				"\t SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and " +
				"    SUBSYSTEM2PORT.PORT_ID = PORT2ZONE.PORT_ID" +
	            ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2PORT", "PORT2ZONE", snapshot) +
	            ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2PORT", snapshot));
	}
	
	/**
	 * Selects the fabrics recorded directly against the subsystem, filtered by prefix and then
	 * subsystem ID; getSansFromSubsystem passes this text to the inherited loader.
	 */
	public static String SELECT_SANS_FROM_ARRAY(Integer snapshot)
	{
		return new  String(
				"SELECT " +
				"    SUBSYSTEM2FABRIC.FABRIC_ID, " +
				"    SUBSYSTEM2FABRIC.PREFIX_ID, " +
				"\t SUBSYSTEM2FABRIC.SUBSYSTEM_ID " +
				"FROM " +
                ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2FABRIC", snapshot) +
				" SUBSYSTEM2FABRIC "+
				"WHERE " +
				"\t SUBSYSTEM2FABRIC.PREFIX_ID = ? and " +
				"\t SUBSYSTEM2FABRIC.SUBSYSTEM_ID = ?" +
                ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2FABRIC", snapshot));
	}
	
	/**
	 * Selects the fabrics reached through switches attached to the subsystem. The display name
	 * falls back from a non-blank DISPLAY_NAME, to trimmed NAME, to trimmed SAN_WWN, then to
	 * FABRIC_WWN. The self outer join on PARENT_FABRIC_WWN supplies PARENT_DISPLAY_NAME, which is
	 * null when no parent row matches. The placeholders are the subsystem prefix and the subsystem
	 * ID.
	 */
	public static String SELECT_SANS_FROM_SWITCH_FROM_ARRAY(Integer snapshot)
	{
		return new  String(
				"SELECT " +
				"\t SWITCH2FABRIC.PREFIX_ID, "+ 
				"\t SWITCH2FABRIC.SWITCH_ID SWITCH_ID, "+ 
				"\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, "+
				"\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME "+
				"\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) "+
				"\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) "+
				"\t\t\tELSE T_RES_FABRIC.FABRIC_WWN "+
				"\t\tEND DISPLAY_NAME, "+
				"\t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, "+
				"\t\tT_RES_FABRIC.NAME NAME, "+
				"\t\tT_RES_FABRIC.ACTIVE ACTIVE, "+
				"\t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, "+
				"\t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME "+
				"\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) "+
				"\t\t\tELSE PARENT.FABRIC_WWN "+
				"\t\tEND PARENT_DISPLAY_NAME, "+
				"\t\tT_RES_FABRIC.DETECTABLE DETECTABLE, " +
				"\t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, "+
				"\t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, "+
				"\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
				"\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
				"\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 "+
				" FROM " +
                ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) +
				" T_RES_FABRIC left outer join " +
                ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) +
				" PARENT on " +
				"\t T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN" +
	            ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", snapshot) +
				", " +
                ViewerCRCommon.getTableName("T_VIEW_VSWITCH2SUBSYSTEM", snapshot) + " SWITCH2SUBSYSTEM, " +
                ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC", snapshot) + " SWITCH2FABRIC "+
				"WHERE " +
				"    T_RES_FABRIC.FABRIC_ID = SWITCH2FABRIC.FABRIC_ID and " +
				"\t SWITCH2FABRIC.SWITCH_ID = SWITCH2SUBSYSTEM.SWITCH_ID and " +
				"    SWITCH2SUBSYSTEM.SUBSYSTEM_PREFIX_ID = ? and " +
				"    SWITCH2SUBSYSTEM.SUBSYSTEM_ID = ?" +
	            ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "SWITCH2FABRIC", snapshot) +
	            ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC", "SWITCH2SUBSYSTEM", snapshot) +
	            ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2SUBSYSTEM", snapshot));
	}

	/**
	 * Selects the fabrics of hosts attached to the subsystem. Unlike the other builders it has a
	 * single placeholder, the subsystem ID, and no prefix filter.
	 */
	public static String SELECT_SANS_FROM_DIRECTLY_ATTACHED_HOST_FROM_SUBSYSTEM(Integer snapshot)
	{
		return new String(
				"SELECT " +
				"\t HOST2FABRIC.FABRIC_ID FABRIC_ID, " +
				"\t HOST2FABRIC.HOST_ID HOST_ID " +
				"FROM " +
                ViewerCRCommon.getTableName("T_VIEW_VHOST2SUBSYSTEM", snapshot)+
				" HOST2SUBSYSTEM, " +
                ViewerCRCommon.getTableName("T_VIEW_VHOST2FABRIC", snapshot)+
				" HOST2FABRIC "+
				"WHERE " +
					"\t HOST2FABRIC.HOST_ID = HOST2SUBSYSTEM.HOST_ID and " +
					"    HOST2SUBSYSTEM.SUBSYSTEM_ID = ?" +
		            ViewerCRCommon.snapshotEquijoin("HOST2FABRIC", "HOST2SUBSYSTEM", snapshot) +
	                ViewerCRCommon.getSnapshotIdWhereClause("HOST2SUBSYSTEM", snapshot) );
	}
	
	/**
	 * Reads the TYPE column that getSubsystem uses to choose a metric set; its single placeholder
	 * is the subsystem ID.
	 */
	public static String SELECT_SUBSYSTEM_TYPE(Integer snapshot)
	{
		return new String(
				"SELECT SUBSYSTEM.TYPE TYPE FROM " +
                ViewerCRCommon.getTableName("T_RES_STORAGE_SUBSYSTEM", snapshot)+
				" SUBSYSTEM " +
				"WHERE " +
				"\tSUBSYSTEM.SUBSYSTEM_ID = ?" +
                ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM",snapshot));
	}

	
	/**
	 * Adds each switch attached to the subsystem to the model and entityMap, keyed by the row's
	 * PREFIX_ID plus SWITCH_ID. It returns at once unless getSubsystem already stored the
	 * subsystem under prefixID + subsystemId, so the subsystem must be loaded first.
	 */
	public void getSwitchFromSubsystem(
			Connection srmConnection,
			GraphModel model,
			HashMap entityMap,
			String prefixID,
			int subsystemId,
            Integer snapshot) throws SQLException {
		if(TraceLogger.enableTrace){
			TraceLogger.entry(ViewerSubsystemL1.class.getName(),"getSwitchFromSubsystem","");
		}
        long startTime = System.currentTimeMillis();
		
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		// Keys are the prefix string followed by the ID: "subsystem:" and 123 give
		// "subsystem:123", the same form getSubsystem stores.
		GraphSubsystem gArray = (GraphSubsystem)entityMap.get(prefixID + subsystemId);
		
		if(gArray == null){// If array haven't created yet
			if(TraceLogger.enableTrace){
				TraceLogger.traceMessage(1,ViewerSubsystemL1.class.getName(),
										 	"getSwitchFromSubsystem","Subsystem not found:subsystem:"+subsystemId);
			}
			return;
		}
		try {
            String sqlStmt = SELECT_SWITCH_FROM_ARRAY(snapshot);
			stmt = srmConnection.prepareStatement(sqlStmt);
			stmt.setString(1,prefixID);
			stmt.setInt(2,subsystemId);
            // Index 2 is the last placeholder bound above; this helper sets any snapshot filter
            // parameters.
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
			resultSet = stmt.executeQuery();
			while(resultSet.next()){
				// Columns are read with getObject and cast, so PREFIX_ID must come back as a
				// String and SWITCH_ID as an Integer, or a ClassCastException escapes the loop.
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
				 if(switchId == null) {
					if(TraceLogger.enableTrace){
						TraceLogger.traceMessage(1,ViewerSubsystemL1.class.getName(),
								"getSwitchFromSubsystem","NULL column field SWITCH_WWN from switch");
					}
					continue;
				}
				String switchKey = prefixId + switchId;
				GraphSwitch gSwitch = (GraphSwitch)entityMap.get(switchKey);
				// A switch already in entityMap, whether loaded for another subsystem in the same
				// view or from a repeated row, is kept as it is, so it appears once in the model.
				if(gSwitch != null){// If switch is already present in subsystem skip 
					continue;
				}
				gSwitch = new GraphSwitch(switchKey);
				
				// Fills the switch from the row the result set is currently on, before it is
				// published to the model and the map.
				populator.populateSwitch(resultSet,  gSwitch, true);
		        model.put(gSwitch);
				
				entityMap.put(switchKey,gSwitch);
			}
		} finally {
			 // Closes the result set and then the statement, each in its own try, so a failure
			 // closing one still closes the other. Close errors are only traced, while errors from
			 // the query itself propagate to the caller.
			 try {
			 	if(resultSet != null) resultSet.close();
            } catch(SQLException e) {
            	if(TraceLogger.enableTrace){
            		TraceLogger.exception(ViewerServerL2.class.getName(),"getSwitch2HostFromHost",e);
            	}
             }
             try {
                 if(stmt != null) stmt.close();
             } catch(SQLException e) {
             	if(TraceLogger.enableTrace){
             		TraceLogger.exception(ViewerServerL2.class.getName(),"getSwitch2HostFromHost",e);
             	}
             }        				
			}
		if(TraceLogger.enableTrace){
			TraceLogger.exit(ViewerSubsystemL1.class.getName(),"getSwitchFromSubsystem","");
		}
	}


	/**
	 * Adds one GraphSwitch2Subsystem edge per link row between the subsystem and a switch. Both
	 * ends must already be in entityMap: the method returns if the subsystem is absent and skips
	 * rows whose switch is absent. getSwitchFromSubsystem must therefore run first.
	 */
	public void getSwitch2ArrayFromSubsystem(
											Connection srmConnection,
											GraphModel model,
											HashMap entityMap,
											String prefixID,
											int subsystemId,
                                            Integer snapshot) throws SQLException {
		if(TraceLogger.enableTrace){
			TraceLogger.entry(ViewerSubsystemL1.class.getName(),"getSwitch2ArrayFromSubsystem","");
		}
        long startTime = System.currentTimeMillis();
		
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		// The subsystem looked up here is needed later as one end of every edge.
		GraphSubsystem gArray = (GraphSubsystem)entityMap.get(prefixID + subsystemId);
		
		if(gArray == null){// If array haven't created yet
			if(TraceLogger.enableTrace){
				TraceLogger.traceMessage(1,ViewerSubsystemL1.class.getName(),
										 	"getSwitch2ArrayFromSubsystem","Subsystem not found:subsystem:"+subsystemId);
			}
			return;
		}
		try {
            String sqlStmt = SELECT_SWITCH2ARRAY_FROM_ARRAY(snapshot);
			stmt = srmConnection.prepareStatement(sqlStmt);
			stmt.setString(1,prefixID);
			stmt.setInt(2,subsystemId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
			resultSet = stmt.executeQuery();
			while(resultSet.next()){
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
				Integer port2portId = (Integer) resultSet.getObject("PORT2PORT_ID");
				 if(switchId == null) {
					if(TraceLogger.enableTrace){
						TraceLogger.traceMessage(1,ViewerSubsystemL1.class.getName(),
								"getSwitch2ArrayFromSubsystem","NULL column field SWITCH_WWN from switch");
					}
					continue;
				}
				String switchKey = prefixId + switchId;
				GraphSwitch gSwitch = (GraphSwitch)entityMap.get(switchKey);
				if(gSwitch == null){// Switch not loaded yet, skip
					if(TraceLogger.enableTrace){
						TraceLogger.traceMessage(1,ViewerSubsystemL1.class.getName(),
								"getSwitch2ArrayFromSubsystem","Switch not found:"+switchKey);
					}
					continue;
				}
				// The edge key joins the switch key, the subsystem key and the link ID. Switch
				// prefix "s:" with ID 7, prefixID "subsystem:" with 123, and link 45 give
				// "port2port:s:7,subsystem:123,45". A null link ID becomes the text "null".
				String switch2ArrayKey = "port2port:"+prefixId+switchId+','+prefixID + subsystemId + ','+port2portId;
				
				// An existing key means the same link already produced an edge, so a repeat is
				// only traced.
				if(entityMap.get(switch2ArrayKey) == null){
					GraphSwitch2Subsystem switch2array = new GraphSwitch2Subsystem(switch2ArrayKey);
					// The edge refers to its ends through the entity IDs of the objects already in
					// the map rather than IDs rebuilt from the row.
					switch2array.setSubsystemID((GraphSubsystem.ID)gArray.getEntityID());
					switch2array.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
					
					populator.populatePort2Port(resultSet, switch2array);
	
			        model.put(switch2array);
					
					entityMap.put(switch2ArrayKey,switch2array);
				} else {
					if(TraceLogger.enableTrace){
						TraceLogger.traceMessage(1,ViewerSubsystemL1.class.getName(),
								"getSwitch2ArrayFromSubsystem","Duplicated :"+switch2ArrayKey);
					}
				}
			}
		} finally {
			 try {
			 	if(resultSet != null) resultSet.close();
            } catch(SQLException e) {
            	if(TraceLogger.enableTrace){
            		TraceLogger.exception(ViewerServerL2.class.getName(),"getSwitch2ArrayFromSubsystem",e);
            	}
             }
             try {
                 if(stmt != null) stmt.close();
             } catch(SQLException e) {
             	if(TraceLogger.enableTrace){
             		TraceLogger.exception(ViewerServerL2.class.getName(),"getSwitch2ArrayFromSubsystem",e);
             	}
             }        				
			}
		if(TraceLogger.enableTrace){
			TraceLogger.exit(ViewerSubsystemL1.class.getName(),"getSwitch2ArrayFromSubsystem","");
		}
	}

	/**
	 * Takes the same arguments as the other loaders but adds nothing to the model. getView calls
	 * it, followed by a commit, only when the request asks for zone data.
	 */
	public void getZonesFromSubsystem(Connection con,
									  GraphModel model,
									  HashMap       entityMap,
									  String        prefixId,
									  int           subsystemId) throws SQLException {
		// Zone details are not loaded here.
	}

	/**
	 * Runs the inherited host loader with this class's host-to-fabric query, boxing the subsystem
	 * ID into the Integer that loader takes.
	 */
	@Override
	public void getSansFromHost(Connection con,
									  GraphModel model,
									  HashMap       entityMap,
									  String        prefixId,
									  int           subsystemId, Integer snapshot) throws SQLException {
		getSansFromHost(con, model, entityMap, prefixId, new Integer(subsystemId),
				SELECT_SANS_FROM_DIRECTLY_ATTACHED_HOST_FROM_SUBSYSTEM(snapshot), snapshot);
	}

	/**
	 * Runs the inherited loader with the query for fabrics recorded directly against the
	 * subsystem.
	 */
	public void getSansFromSubsystem(Connection con,
								  GraphModel model,
								  HashMap       entityMap,
								  String        prefixId,
								  int           subsystemId,
								  Integer snapshot) throws SQLException {
		getSansFromSubsystem(con, model, entityMap, prefixId, new Integer(subsystemId),
				SELECT_SANS_FROM_ARRAY(snapshot), snapshot);
	}

	/**
	 * Runs the inherited loader with the query for fabrics reached through switches. getView calls
	 * this after switches and links are loaded.
	 */
	public void getSansFromSwitch(Connection con,
									  GraphModel model,
									  HashMap       entityMap,
									  String        prefixId,
									  int           subsystemId, Integer snapshot) throws SQLException {
		getSansFromSwitch(con, model, entityMap, prefixId, new Integer(subsystemId),
				SELECT_SANS_FROM_SWITCH_FROM_ARRAY(snapshot), snapshot);
	}
	

	/**
	 * Commits the connection; a failure is traced but not rethrown, so getView carries on with the
	 * next subsystem.
	 */
	@Override
	public void commit(Connection con){
		try {
			con.commit();
		} catch (SQLException e) {
			if(TraceLogger.enableTrace){
				TraceLogger.exception(ViewerServerL2.class.getName(),"commit",e);
			}
		}		
	}

	/**
	 * Returns the metric row for one combination of summary type, device, component and metric ID.
	 * It builds the Metric from PM_QUERY, NAME_KEY and PM_TABLE in that argument order. It returns
	 * null when no row matches, and the last row read when several match. getMetrics always passes
	 * summary type 1.
	 */
	public static Metric getMetric(
			Connection con,
			int device,
			int comp,
			int summ,
			int metric
	)
	throws SQLException {
		PreparedStatement stmt = null;
		ResultSet resultSet  = null;
	
		try {
			stmt = con.prepareStatement(SELECT_METRIC);
			stmt.setInt(1,summ);
			stmt.setInt(2,device);
			stmt.setInt(3,comp);
			stmt.setInt(4,metric);
			resultSet = stmt.executeQuery();
			Metric m = null;
			
			// Each row replaces the previous m, so only the last one survives the loop.
			while(resultSet.next()) {
				m = new Metric(
						(String)resultSet.getObject("PM_QUERY"),
						(String)resultSet.getObject("NAME_KEY"),
						(String)resultSet.getObject("PM_TABLE"));
			}
			return m;
		} finally {
		     try {
		            if(resultSet != null) resultSet.close();
		     } catch(SQLException e) {
             	if(TraceLogger.enableTrace){
             		TraceLogger.exception(ViewerSubsystemL2.class.getName(),"getMetric",e);
             	}
		     }
		     try {
		            if(stmt != null) stmt.close();
		     } catch(SQLException e) {
             	if(TraceLogger.enableTrace){
             		TraceLogger.exception(ViewerSubsystemL2.class.getName(),"getMetric",e);
             	}
		     }        				
		           
		}
	}
	
	/**
	 * Builds a query in which each non-null metric's alias goes into the outer select list and
	 * "expression alias" goes into postQuery. The expressions are therefore computed in the text
	 * that follows preQuery and picked up by name outside it. The table marker in postQuery2 is
	 * replaced with the last non-null metric's table, or with defaultTable when none is given.
	 */
	public static String getPerfQuery(
			Metric[] metrics, 
			String preQuery,
			String postQuery,
			String postQuery2,
			boolean replaceTable,
			String defaultTable){
		Metric m = null;
		
		for(int i=0;i<metrics.length;i++){
			m  = metrics[i];
			if(m != null){
				preQuery += (", "+ m.nameKey + " ");
				postQuery += (", "+ m.query + " " + m.nameKey + " ");
				// If the last non-null metric has a null table, defaultTable becomes null and the
				// marker stays in the query unreplaced.
				defaultTable = m.tableName; // We use last metric table
			}
		}
		if(defaultTable != null && replaceTable){
			// replaceAll treats the table name as a regex replacement string, so a '$' or '\' in
			// it is interpreted rather than copied literally.
			postQuery2 = postQuery2.replaceAll("#table_name#", defaultTable);
		}
		return preQuery + postQuery + postQuery2;
	}
	
	/**
	 * Appends ", expression alias" for each non-null metric straight to preQuery, the select list.
	 * Two metrics with expressions E1 and E2, aliases K1 and K2 and tables T1 and T2 yield
	 * preQuery + ", E1 K1 , E2 K2 " + postQuery, with every #table_name# replaced by T2. An empty
	 * or all-null array leaves preQuery unchanged and uses defaultTable.
	 */
	public static String getQuery(
			Metric[] metrics, 
			String preQuery,
			String postQuery,
			boolean replaceTable,
			String defaultTable){
		Metric m = null;
		for(int i=0;i<metrics.length;i++){
			m  = metrics[i];
			if(m != null){
				preQuery += (", "+ m.query + " " + m.nameKey + " ");
				defaultTable = m.tableName; // We use last metric table
			}
		}
		if(defaultTable != null && replaceTable){
			postQuery = postQuery.replaceAll("#table_name#", defaultTable);
		}
		return preQuery + postQuery;
	}

	/**
	 * Collects metric definitions for a device code and component code by calling getMetric once
	 * per listed metric ID, in listing order. That order sets the column order in getQuery and
	 * decides which table it substitutes. getMetric can return null, so the array may hold nulls,
	 * which the query builders skip. An unlisted device or component code yields an empty array.
	 * Each entry costs a separate query on con.
	 */
	public static Metric[] getMetrics(
			Connection con,
			int device,
			int comp
	)
	throws SQLException {
		Vector vmetrics = new Vector();
		
		// Device codes 1 to 3 share one list, and component 12 repeats the first eight IDs of
		// component 1 in the same order.
		switch(device){
			case 1 : // ESS
			case 2 : // DS6000
			case 3 : // DS8000
				switch(comp){
					case 1 :
						vmetrics.add(getMetric(con,device,comp,1,819));
						vmetrics.add(getMetric(con,device,comp,1,820));
						vmetrics.add(getMetric(con,device,comp,1,803));
						vmetrics.add(getMetric(con,device,comp,1,806));
						vmetrics.add(getMetric(con,device,comp,1,822));
						vmetrics.add(getMetric(con,device,comp,1,823));
						vmetrics.add(getMetric(con,device,comp,1,812));
						vmetrics.add(getMetric(con,device,comp,1,815));
						vmetrics.add(getMetric(con,device,comp,1,832));
						vmetrics.add(getMetric(con,device,comp,1,834));
						break;
					case 2 :
						vmetrics.add(getMetric(con,device,comp,1,852));
						vmetrics.add(getMetric(con,device,comp,1,853));
						vmetrics.add(getMetric(con,device,comp,1,858));
						vmetrics.add(getMetric(con,device,comp,1,859));
						vmetrics.add(getMetric(con,device,comp,1,863));
						vmetrics.add(getMetric(con,device,comp,1,864));
						break;
					case 12:
						vmetrics.add(getMetric(con,device,comp,1,819));
						vmetrics.add(getMetric(con,device,comp,1,820));
						vmetrics.add(getMetric(con,device,comp,1,803));
						vmetrics.add(getMetric(con,device,comp,1,806));
						vmetrics.add(getMetric(con,device,comp,1,822));
						vmetrics.add(getMetric(con,device,comp,1,823));
						vmetrics.add(getMetric(con,device,comp,1,812));
						vmetrics.add(getMetric(con,device,comp,1,815));
						break;
				}
				break;
			// Matches codes 1 to 3 except that component 1 omits the tenth ID; components 7 and 11
			// share their own list.
			case 4: // SVC / Storwize
				switch(comp){
					case 1 :
						vmetrics.add(getMetric(con,device,comp,1,819));
						vmetrics.add(getMetric(con,device,comp,1,820));
						vmetrics.add(getMetric(con,device,comp,1,803));
						vmetrics.add(getMetric(con,device,comp,1,806));
						vmetrics.add(getMetric(con,device,comp,1,822));
						vmetrics.add(getMetric(con,device,comp,1,823));
						vmetrics.add(getMetric(con,device,comp,1,812));
						vmetrics.add(getMetric(con,device,comp,1,815));
						vmetrics.add(getMetric(con,device,comp,1,832));
						break;
					case 2 :
						vmetrics.add(getMetric(con,device,comp,1,852));
						vmetrics.add(getMetric(con,device,comp,1,853));
						vmetrics.add(getMetric(con,device,comp,1,858));
						vmetrics.add(getMetric(con,device,comp,1,859));
						vmetrics.add(getMetric(con,device,comp,1,863));
						vmetrics.add(getMetric(con,device,comp,1,864));
						break;
					case 7:
					case 11:
						vmetrics.add(getMetric(con,device,comp,1,835));
						vmetrics.add(getMetric(con,device,comp,1,836));
						vmetrics.add(getMetric(con,device,comp,1,838));
						vmetrics.add(getMetric(con,device,comp,1,839));
						vmetrics.add(getMetric(con,device,comp,1,841));
						vmetrics.add(getMetric(con,device,comp,1,842));
						vmetrics.add(getMetric(con,device,comp,1,844));
						vmetrics.add(getMetric(con,device,comp,1,845));
						vmetrics.add(getMetric(con,device,comp,1,847));
						vmetrics.add(getMetric(con,device,comp,1,848));
						break;
					case 12:
						vmetrics.add(getMetric(con,device,comp,1,819));
						vmetrics.add(getMetric(con,device,comp,1,820));
						vmetrics.add(getMetric(con,device,comp,1,803));
						vmetrics.add(getMetric(con,device,comp,1,806));
						vmetrics.add(getMetric(con,device,comp,1,822));
						vmetrics.add(getMetric(con,device,comp,1,823));
						vmetrics.add(getMetric(con,device,comp,1,812));
						vmetrics.add(getMetric(con,device,comp,1,815));
						break;
				}
				break;
			// Component 2 adds two IDs to the six used elsewhere. Component 12 lists the same
			// eight IDs as component 1 in a different order, which changes the column order of the
			// generated select list.
			case 5: // DS4000 / DS5000 / EMC / HDS
				switch(comp){
					case 1 :
						vmetrics.add(getMetric(con,device,comp,1,819));  
						vmetrics.add(getMetric(con,device,comp,1,820));
						vmetrics.add(getMetric(con,device,comp,1,803));
						vmetrics.add(getMetric(con,device,comp,1,806));
						vmetrics.add(getMetric(con,device,comp,1,822));
						vmetrics.add(getMetric(con,device,comp,1,823));
						vmetrics.add(getMetric(con,device,comp,1,812));
						vmetrics.add(getMetric(con,device,comp,1,815));
						break;
					case 2 :
						vmetrics.add(getMetric(con,device,comp,1,852)); 
						vmetrics.add(getMetric(con,device,comp,1,853));
						vmetrics.add(getMetric(con,device,comp,1,858));
						vmetrics.add(getMetric(con,device,comp,1,859));
						vmetrics.add(getMetric(con,device,comp,1,863));
						vmetrics.add(getMetric(con,device,comp,1,864));
						vmetrics.add(getMetric(con,device,comp,1,854));
						vmetrics.add(getMetric(con,device,comp,1,860));
						break;
					case 12:
						vmetrics.add(getMetric(con,device,comp,1,819));
						vmetrics.add(getMetric(con,device,comp,1,820));
						vmetrics.add(getMetric(con,device,comp,1,803));
						vmetrics.add(getMetric(con,device,comp,1,806));
						vmetrics.add(getMetric(con,device,comp,1,812));
						vmetrics.add(getMetric(con,device,comp,1,815));
						vmetrics.add(getMetric(con,device,comp,1,822));
						vmetrics.add(getMetric(con,device,comp,1,823));
						break;
				}
				break;
			// Device code 6 has only components 13 and 14, with identical lists. getSubsystem
			// never passes code 6.
			case 6 :
				switch(comp){
					case 14:
						vmetrics.add(getMetric(con,device,comp,1,855));
						vmetrics.add(getMetric(con,device,comp,1,856));
						vmetrics.add(getMetric(con,device,comp,1,858));
						vmetrics.add(getMetric(con,device,comp,1,859));
						vmetrics.add(getMetric(con,device,comp,1,872));
						vmetrics.add(getMetric(con,device,comp,1,874));
						break;
					case 13 :
						vmetrics.add(getMetric(con,device,comp,1,855));
						vmetrics.add(getMetric(con,device,comp,1,856));
						vmetrics.add(getMetric(con,device,comp,1,858));
						vmetrics.add(getMetric(con,device,comp,1,859));
						vmetrics.add(getMetric(con,device,comp,1,872));
						vmetrics.add(getMetric(con,device,comp,1,874));
						break;
				}
				break;
			// Component 12 falls through to component 1, so both get the same eight IDs.
			case 7 : // XIV
				switch(comp){
					case 12:
					case 1 :
						vmetrics.add(getMetric(con,device,comp,1,819));
						vmetrics.add(getMetric(con,device,comp,1,820));
						vmetrics.add(getMetric(con,device,comp,1,803));
						vmetrics.add(getMetric(con,device,comp,1,806));
						vmetrics.add(getMetric(con,device,comp,1,822));
						vmetrics.add(getMetric(con,device,comp,1,823));
						vmetrics.add(getMetric(con,device,comp,1,812));
						vmetrics.add(getMetric(con,device,comp,1,815));
						break;
					case 2 :
						vmetrics.add(getMetric(con,device,comp,1,852));
						vmetrics.add(getMetric(con,device,comp,1,853));
						vmetrics.add(getMetric(con,device,comp,1,858));
						vmetrics.add(getMetric(con,device,comp,1,859));
						vmetrics.add(getMetric(con,device,comp,1,863));
						vmetrics.add(getMetric(con,device,comp,1,864));
						break;
				}
				break;
		}
		// The array is sized to the vector, so it holds exactly the entries added for the matched
		// case, nulls included.
		return (Metric[]) vmetrics.toArray(new Metric[vmetrics.size()]);
	}
	
	/**
	 * Returns the subsystem's TYPE: the last row's value if several match, or null when none does.
	 */
	public static String getSubsystemType(
			Connection con,
			int subsystemId,
            Integer snapshot
	)
	throws SQLException {
		PreparedStatement stmt = null;
		ResultSet resultSet  = null;
	
		try {
            String sqlStmt = SELECT_SUBSYSTEM_TYPE(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setInt(1,subsystemId);
            // Index 1 is the only placeholder bound above.
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
			resultSet = stmt.executeQuery();
			String type = null;
			
			while(resultSet.next()) {
				type = (String)resultSet.getObject("TYPE");
			}
			return type;
		} finally {
		     try {
		            if(resultSet != null) resultSet.close();
		     } catch(SQLException e) {
             	if(TraceLogger.enableTrace){
             		TraceLogger.exception(ViewerSubsystemL2.class.getName(),"getSubsystemType",e);
             	}
		     }
		     try {
		            if(stmt != null) stmt.close();
		     } catch(SQLException e) {
             	if(TraceLogger.enableTrace){
             		TraceLogger.exception(ViewerSubsystemL2.class.getName(),"getMetric",e);
             	}
		     }        				
		           
		}
	}
	
	/**
	 * Loads one subsystem row into a GraphSubsystem and adds it to the model and entityMap. It can
	 * also add a performance entity and the edge that links the two. It returns the subsystem
	 * created by this call, or null when no row matched or the key was already in entityMap;
	 * getView reads null as a signal to skip that subsystem.
	 */
	public static GraphSubsystem getSubsystem(
			Connection con,
			GraphModel model,
			HashMap entityMap,
			ViewerEntityPopulator populator,
			String prefixID,
			int subsystemId,
			boolean withPerformance,
            Integer snapshot) throws SQLException 
	{
		if(TraceLogger.enableTrace){
			TraceLogger.entry(ViewerSubsystemL2.class.getName(),"getSubsystem","");
		}
        long startTime = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		GraphSubsystem gSubsystem = null;
		String stype = null;
		
		try {	
			String query = null;
            Metric[] metrics;

			// The statistics query names live tables and has no snapshot clause. It is considered
			// only for the "subsystem:" prefix with a snapshot equal to INVALID_SNAPSHOT_ID. Every
			// other case, including a null snapshot, uses the plain query, whose PERF_STATUS is
			// null.
			if(withPerformance && "subsystem:".equals(prefixID) && snapshot != null && snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)) {
				stype = 
					getSubsystemType(con,subsystemId, snapshot);
				// The type string picks a device code for getMetrics, always with component 1.
				// Each metric branch passes the same fragments and default table to getQuery and
				// differs only in the metric list. The strings in this first test are compared
				// case-insensitively.
				if("DS4000".equalsIgnoreCase(stype) || "DS5000".equalsIgnoreCase(stype) || "EMC".equalsIgnoreCase(stype) || "HDS".equalsIgnoreCase(stype)){
					int device = 5;
					metrics = getMetrics(con,device,1);
					query = 
						ViewerSubsystemL1.getQuery(
								metrics,
								SELECT_SUBSYSTEM_WITH_STATS_PRE,
								SELECT_SUBSYSTEM_WITH_STATS_POST + SELECT_SUBSYSTEM_WITH_STATS_POST2,
								true,
								"T_PRF_DSVOL");
				} else if("SVC".equalsIgnoreCase(stype) || "Storwize V7000".equalsIgnoreCase(stype) || "Storwize V7000U".equalsIgnoreCase(stype)){
					metrics = getMetrics(con,4,1);
					query = 
						ViewerSubsystemL1.getQuery(
								metrics,
								SELECT_SUBSYSTEM_WITH_STATS_PRE,
								SELECT_SUBSYSTEM_WITH_STATS_POST + SELECT_SUBSYSTEM_WITH_STATS_POST2,
								true,
								"T_PRF_DSVOL");
				} else if("ESS".equals(stype) || "DS8000".equals(stype) || "DS6000".equals(stype)){
					// The enclosing test guarantees that one of the three strings matched, so
					// device ends as 1, 2 or 3 and never stays 0.
					int device = 0;
					if("ESS".equals(stype)){
						device = 1;
					} else if("DS6000".equals(stype)){
						device = 2;
					} else if("DS8000".equals(stype)){
						device = 3;
					}
					metrics = getMetrics(con,device,1);
					query = 
						ViewerSubsystemL1.getQuery(
								metrics,
								SELECT_SUBSYSTEM_WITH_STATS_PRE,
								SELECT_SUBSYSTEM_WITH_STATS_POST + SELECT_SUBSYSTEM_WITH_STATS_POST2,
								true,
								"T_PRF_DSVOL");
				} else if("XIV".equalsIgnoreCase(stype)){
					int device = 7;
					metrics = getMetrics(con,device,1);
					query = 
						ViewerSubsystemL1.getQuery(
								metrics,
								SELECT_SUBSYSTEM_WITH_STATS_PRE,
								SELECT_SUBSYSTEM_WITH_STATS_POST + SELECT_SUBSYSTEM_WITH_STATS_POST2,
								true,
								"T_PRF_DSVOL");
				} else {
					// A type with no metric list falls back to the plain query, so its PERF_STATUS
					// is null.
					query = SELECT_SUBSYSTEM(snapshot);
				}
				stmt = con.prepareStatement(query);
			} else {
					query = 
				        	SELECT_SUBSYSTEM(snapshot);
					stmt = con.prepareStatement(query);
			}
			if(TraceLogger.enableTrace){
				TraceLogger.traceMessage(3,ViewerSubsystemL1.class.getName(),
																"getSubsystem","SQL Query for subsystem with STATS "+
																"(prefixID="+prefixID+
																",subsystemId="+subsystemId+
																",snapshot="+snapshot+")\n"+query+"\n");
			}
			// Both queries take the prefix and then the subsystem ID as their first two
			// placeholders, so binding is the same whichever query was chosen.
			stmt.setString(1,prefixID);
			stmt.setInt(2,subsystemId);
            ViewerCRCommon.setSnapshotId(stmt, query, 2, snapshot);
			resultSet = stmt.executeQuery();
			while(resultSet.next()){
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				Integer subsystemIdInt = (Integer) resultSet.getObject("SUBSYSTEM_ID");
				 if(subsystemIdInt == null){
				 	if(TraceLogger.enableTrace){
						TraceLogger.traceMessage(1,ViewerSubsystemL1.class.getName(),"getSubsystem","Subsystem ID is NULL");
				 	}
					continue;
				}
				// The key uses the row's own PREFIX_ID rather than the prefixID argument.
				String subsystemKey = prefixId+subsystemIdInt;
				// Every row matches the bound prefix and ID, so all rows share one key. At most
				// one subsystem is created per call, and later rows are traced as duplicates.
				if(entityMap.get(subsystemKey) == null) {
					gSubsystem = new GraphSubsystem(subsystemKey);
					// Tiering data is read first so that populateSubsystem receives it together
					// with the row. setIsVirtualizer can then only raise the flag to true before
					// the subsystem is published.
					HashMap<String,String> tiers = getTieringInfo(con, subsystemId, subsystemId, snapshot);
					populator.populateSubsystem(resultSet, gSubsystem, tiers);
					setIsVirtualizer(con, gSubsystem, subsystemId);
					if(model != null) {
						model.put(gSubsystem);
					}
					if(entityMap != null) {
						entityMap.put(subsystemKey,gSubsystem);
					}
					// Here performance needs only withPerformance and the "subsystem:" prefix. If
					// the plain query ran, stype is null, none of the metric blocks below run, and
					// the all-null test replaces perf with an unknown-status entity.
					if(withPerformance && "subsystem:".equals(prefixID)){
						GraphSubsystemPerf perf = new GraphSubsystemPerf((String)gSubsystem.getEntityID().getID());
						// Maps TMP2's status: null gives unknown, 0 normal, 1 warning and 2
						// critical. Any other value leaves the health status unset.
						Integer status = (Integer) resultSet.getObject("PERF_STATUS");
						if(status == null) {
							perf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
						} else if(status.intValue() == 0){
							perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
						} else if(status.intValue() == 1){
							perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
						} else if(status.intValue() == 2){
							perf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
						}
						Integer hitsRx = null;
						Integer hitsTx = null;
						Double ioRateRx = null;
						Double ioRateWx = null;
						Double dataRx = null;
						Double dataTx = null;
						// Each getObject is wrapped because the alias exists only when a chosen
						// metric's NAME_KEY produced it. A missing column throws SQLException and
						// leaves the value null. Negative readings are also treated as missing.
						if("SVC".equals(stype)  || "Storwize V7000".equals(stype) || "Storwize V7000U".equals(stype) || "ESS".equals(stype)  || "DS6000".equals(stype) || "DS8000".equals(stype) || "DS4000".equals(stype) || "DS5000".equals(stype) || "EMC".equals(stype) || "XIV".equals(stype)){
							try{
							hitsRx = (Integer) resultSet.getObject("MET_READ_HITS_PERC_NAME");
							}catch(SQLException e){
								
							}
						if(hitsRx != null && hitsRx.intValue() < 0){
								hitsRx = null;
							}
							// Hit percentages are stored as fractions, so 85 becomes 0.85.
							perf.setCacheHitRx((hitsRx != null) ? new Double(hitsRx.intValue()/100.0) : null);
							try{
							hitsTx = (Integer) resultSet.getObject("MET_WRITE_HITS_PERC_NAME");
							} catch(SQLException e)
							{
								
							}
						if(hitsTx != null && hitsTx.intValue() < 0){
								hitsTx = null;
							}
							perf.setCacheHitTx((hitsTx != null) ? new Double(hitsTx.intValue()/100.0) : null);
							try{
							ioRateRx = (Double) resultSet.getObject("MET_READ_IO_RATE_NAME");
							}catch(SQLException e)
							{
								
							}
							if(ioRateRx != null && ioRateRx.doubleValue() < 0){
								ioRateRx = null;
							}
							perf.setIORateRx(ioRateRx);
							try{
							ioRateWx = (Double) resultSet.getObject("MET_WRITE_IO_RATE_NAME");
							}catch(SQLException e){
								
							}
							if(ioRateWx != null && ioRateWx.doubleValue() < 0){
								ioRateWx = null;
							}
							perf.setIORateTx(ioRateWx);
							try{
							dataRx = (Double) resultSet.getObject("MET_READ_KB_RATE_NAME");
							}catch(SQLException e){
								
							}
							if(dataRx != null && dataRx.doubleValue() < 0){
								dataRx = null;
							}
							perf.setDataRateRx(dataRx);
							try{
							dataTx = (Double) resultSet.getObject("MET_WRITE_KB_RATE_NAME");
							}
								catch(SQLException e){}
							if(dataTx != null && dataTx.doubleValue() < 0){
								dataTx = null;
							}
							perf.setDataRateTx(dataTx);
						}
						Double respTimeRx = null;
						Double respTimeTx = null;
						// Response times are read only for the listed types. Other types keep both
						// values null, which counts toward the all-null test below.
						if("SVC".equals(stype)  || "Storwize V7000".equals(stype) || "Storwize V7000U".equals(stype) || "ESS".equals(stype)  || "DS8000".equals(stype) || "DS6000".equals(stype) || "DS4000".equalsIgnoreCase(stype)  || "DS5000".equalsIgnoreCase(stype) || "XIV".equals(stype)){
							try{
							respTimeRx = (Double) resultSet.getObject("MET_READ_RESP_TIME_NAME");
							}
							catch(SQLException e){}
							if(respTimeRx != null && respTimeRx.doubleValue() < 0){
								respTimeRx = null;
							}
							perf.setResponseTimeRx(respTimeRx);
							try{
							respTimeTx = (Double) resultSet.getObject("MET_WRITE_RESP_TIME_NAME");
							}
							catch(SQLException e){}
							if(respTimeTx != null && respTimeTx.doubleValue() < 0){
								respTimeTx = null;
							}
							perf.setResponseTimeTx(respTimeTx);
						}
						Integer cacheHolding = null;
						Integer nvsPerc = null;
						// Runs only for the three types that map to device codes 1 to 3. The NVS
						// full percentage is divided by 1000.0, so 450 becomes 0.45, while the
						// cache holding time is stored unchanged.
						if("ESS".equals(stype)  || "DS8000".equals(stype) || "DS6000".equals(stype)){
							try{
							nvsPerc = (Integer) resultSet.getObject("MET_NVS_FULL_PERC_NAME");
							}
							catch(SQLException e){}
						if(nvsPerc != null && nvsPerc.intValue() < 0){
								nvsPerc = null;
							}
							perf.setNVSFullPercentage((nvsPerc != null) ? new Double(nvsPerc.intValue()/1000.0) : null);
							try{
							cacheHolding = (Integer) resultSet.getObject("MET_CACHE_HOLD_TIME_NAME");
							}
							catch(SQLException e){}
						if(cacheHolding != null && cacheHolding.intValue() < 0){
								cacheHolding = null;
							}
							perf.setCacheHoldingTime(cacheHolding);
						}
						// For types other than the three tested first here, when every reading is
						// null the status-bearing perf is discarded. A new perf keyed
						// "subsystemperf:" plus the subsystem key is added with unknown status
						// instead. Those three types keep the first perf even when they have no
						// readings.
						if(!"SVC".equals(stype)  && !"Storwize V7000".equals(stype) && !"Storwize V7000U".equals(stype) && dataTx == null && dataRx == null && ioRateRx == null && ioRateWx == null &&
							hitsRx == null && hitsTx == null && respTimeRx == null && respTimeTx == null &&
							cacheHolding == null && nvsPerc == null){//all stats are invalid 
							perf = new GraphSubsystemPerf("subsystemperf:" + subsystemKey);
							perf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
							model.put(perf);
						} else{
							model.put(perf);
						}
						// The link is keyed by the subsystem's entity ID and points at whichever
						// perf object was put into the model.
						GraphSubsystem2SubsystemPerf array2perf = new GraphSubsystem2SubsystemPerf("subsystem2perf:" +
							gSubsystem.getEntityID().getID());
						array2perf.setSubsystemID((GraphSubsystem.ID) gSubsystem.getEntityID());
						array2perf.setSubsystemPerfID((GraphSubsystemPerf.ID) perf.getEntityID());
						model.put(array2perf);
					}
				} else {
					if(TraceLogger.enableTrace){
						TraceLogger.traceMessage(1,ViewerSubsystemL2.class.getName(),"getSubsystem","Duplicated Array entry:"+subsystemKey);
					}
				}
			}
		} finally {
			 try {
			 	if(resultSet != null) resultSet.close();
            } catch(SQLException e) {
            	if(TraceLogger.enableTrace){
            		TraceLogger.exception(ViewerSubsystemL2.class.getName(),"getSubsystem",e);
            	}
             }
             try {
                 if(stmt != null) stmt.close();
             } catch(SQLException e) {
             	if(TraceLogger.enableTrace){
             		TraceLogger.exception(ViewerSubsystemL2.class.getName(),"getSubsystem",e);
             	}
             }        				
			}
		if(TraceLogger.enableTrace){
			TraceLogger.exit(ViewerSubsystemL2.class.getName(),"getSubsystem","");
		}
    // Returns null when the only matching row was a duplicate, even though the subsystem exists in
    // entityMap.
    return gSubsystem;
	}

	/**
	 * Sets the virtualizer flag to TRUE when at least one virtual extent row exists and otherwise
	 * leaves the flag unchanged. The loop stops after the first row, so no further rows are
	 * fetched.
	 */
	public static void setIsVirtualizer(Connection con,
	        GraphSubsystem gSubsystem,
	        int subsystemId) throws SQLException {
	    if (TraceLogger.enableTrace) {
	        TraceLogger.entry(ViewerSubsystemL1.class.getName(), "setIsVirtualizer", "");
	    }

	    PreparedStatement stmt = null;
	    ResultSet resultSet = null;

	    try {
	        String query = SELECT_VIRTUAL_EXTENTS_FROM_SUBSYSTEM;

	        stmt = con.prepareStatement(query);

	        if (TraceLogger.enableTrace) {
	            TraceLogger.traceMessage(3, ViewerSubsystemL1.class.getName(),
	                    "setIsVirtualizer", "subsystemId=" + subsystemId
	                            + ",query=" + SELECT_VIRTUAL_EXTENTS_FROM_SUBSYSTEM + "\n");
	        }

	        stmt.setInt(1, subsystemId);

	        resultSet = stmt.executeQuery();

	        while (resultSet.next()) {
	            gSubsystem.setIsVirtualizer(Boolean.TRUE);
	            break;
	        }

	    } finally {
	        try {
	            if (resultSet != null)
	                resultSet.close();
	        } catch (SQLException e) {
	            if (TraceLogger.enableTrace) {
	                TraceLogger.exception(ViewerSubsystemL1.class.getName(), "setIsVirtualizer", e);
	            }
	        }
	        try {
	            if (stmt != null)
	                stmt.close();
	        } catch (SQLException e) {
	            if (TraceLogger.enableTrace) {
	                TraceLogger.exception(ViewerSubsystemL1.class.getName(), "setIsVirtualizer", e);
	            }
	        }
	    }

	    if (TraceLogger.enableTrace) {
	        TraceLogger.exit(ViewerSubsystemL1.class.getName(), "setIsVirtualizer", "");
	    }
	}

	/**
	 * Runs the snapshot-aware getView with INVALID_SNAPSHOT_ID and drops the returned model, since
	 * that call already adds it to resp.
	 */
	@Override
	public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp) throws SQLException {
		if(TraceLogger.enableTrace){
			TraceLogger.entry(ViewerSubsystemL1.class.getName(),"getView","");
		}
		getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);
		if(TraceLogger.enableTrace){
			TraceLogger.exit(ViewerSubsystemL1.class.getName(),"getView","");
		}
	}

	/**
	 * For each child focus ID, loads the subsystem, then its switches, switch links and switch
	 * fabrics into one GraphModelSubsystemL1, and adds the model to resp under index 0. The order
	 * matters: the link step needs the switches the switch step stored, and both need the
	 * subsystem from getSubsystem. getSubsystem is given false, so no performance data is loaded.
	 */
	@Override
	public GraphModel getView(Connection con, ViewerRequest rqst, ViewerResponse resp, Integer snapshot) throws SQLException {

		if(TraceLogger.enableTrace){
			TraceLogger.entry(ViewerSubsystemL1.class.getName(),"getView","snapshot: " + ((snapshot == null)? "null":snapshot.toString()));
		}
	
		GraphModel gModel=null;
		String subsystemId = null;
		
		GraphModel.MultiEntityID multiNodeModelID =
			(GraphModel.MultiEntityID) rqst.getModelID();

		Vector childFocusNodeIDV = multiNodeModelID.getChildFocusEntityIDs();
		// The map is shared across all focus IDs, so a switch or fabric common to two subsystems
		// is added only once.
		HashMap entityMap = new HashMap();
		
		Timestamp prevUpdate = rqst.getTimestamp(), lastUpdate = null;
		
		
		if (lastUpdate != null && prevUpdate != null &&
				!lastUpdate.after(prevUpdate))
		{
			resp.addResponse(0, null);
		}
		else {
			gModel = new GraphModelSubsystemL1((GraphModelSubsystemL1.ID)rqst.getModelID());
			
			long startTime = System.currentTimeMillis();
		

			Iterator iter = childFocusNodeIDV.iterator();
			while(iter.hasNext()) {
			
				GraphSubsystem.ID arrayId = 
					(GraphSubsystem.ID)iter.next();
				subsystemId = (String)arrayId.getID();
				// An ID such as "subsystem:123" splits at the first ':' into the prefix
				// "subsystem:", colon kept, and 123. Without a colon, indexOf returns -1, the
				// prefix is empty and the whole string is parsed. A non-numeric remainder throws
				// NumberFormatException.
				int i = subsystemId.indexOf(':');
				 
				String prefixId = subsystemId.substring(0,i+1);
				subsystemId = subsystemId.substring(i+1);
				int subsystemIdInt = Integer.parseInt(subsystemId);
				// A null result, from no matching row or a subsystem already loaded for an earlier
				// focus ID, skips that subsystem's switches and fabrics.
				if(getSubsystem(con,gModel,entityMap,populator,prefixId,subsystemIdInt, false, snapshot) == null){
					continue;
				}
				getSwitchFromSubsystem(con,gModel,entityMap,prefixId,subsystemIdInt, snapshot);
				getSwitch2ArrayFromSubsystem(con,gModel,entityMap,prefixId,subsystemIdInt, snapshot);
				getSansFromSwitch(con,gModel,entityMap,prefixId,subsystemIdInt, snapshot);
				// Commits after each subsystem's reads, and again after the zone step when zone
				// data is requested.
				commit(con);
				if(rqst.getModelID().isNeedZoneData()){
					getZonesFromSubsystem(con,gModel,entityMap,prefixId,subsystemIdInt);
					commit(con);
				}
			}
			// The zone flag is copied from the request regardless of what the zone loader added.
			gModel.setWithZoneData(rqst.getModelID().isNeedZoneData());

			resp.addResponse(0, gModel);
			
		  }
		if(TraceLogger.enableTrace){
			TraceLogger.exit(ViewerSubsystemL1.class.getName(),"getView","");
		}
		return gModel;

	}

	/**
	 * Hands the command-line arguments and this class's name to ViewerCRCommon.printQueries.
	 */
	public static void main(String[] args) {
		ViewerCRCommon.printQueries(args, className);
	}
}
