/*
 * Builds the topology graph around one switch. getView splits the focused entity id into a prefix
 * and a numeric switch id, then fills a GraphModelSwitchL2 by running SQL from the static query
 * builders here and turning each row into graph nodes and links. Each builder's first two
 * placeholders take the prefix and switch id, and table names and extra predicates go through
 * ViewerCRCommon so the same query can read a snapshot. One entityMap, keyed by strings such as
 * "Port:" plus a port id, is shared by every step. It stops duplicate nodes and lets later steps
 * find nodes made earlier, so the switch must be loaded before its ports, and the ports before any
 * step that links a device to them.
 */
package com.ibm.tpc.server.guireq.topology.views;

import static com.ibm.tpc.server.guireq.topology.views.ViewerCRCommon.getSnapshotIdWhereClause;
import static com.ibm.tpc.server.guireq.topology.views.ViewerCRCommon.getTableName;
import static com.ibm.tpc.server.guireq.topology.views.ViewerCRCommon.setSnapshotId;
import static com.ibm.tpc.server.guireq.topology.views.ViewerCRCommon.snapshotEquijoin;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL2;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOther2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2SwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2FCPort;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

/**
 * Adds switch-centred queries to ViewerSanL1. The row-to-bean populator, commit, getTieringInfo,
 * the generic getSansFrom... helpers and getZonesFromEntitiesConnectedToEntity are not declared
 * here; this class calls them with its own SQL and keys.
 */
public class ViewerSwitchL2 extends ViewerSanL1 {
	/**
	 * Class name that main hands to ViewerCRCommon.printQueries.
	 */
	protected static String className = ViewerSwitchL2.class.getName();

	/**
	 * Gates the System.out progress and elapsed-time prints in each loader. While it is false,
	 * TraceLogger is the only diagnostic output.
	 */
	private static boolean debug = false;
	
	/**
	 * Switch row plus a PERF_STATUS column, used by getSwitch only for the "switch:" prefix with
	 * performance requested. Its table names are written out rather than passed through
	 * getTableName, so the snapshot does not change them. TMP2 takes, per device, the MAX of a
	 * 0/1/2 grade over matching exception rows: a NULL BOUND_TYPE grades 0, BOUND_TYPE 1 or 4
	 * grades 2, and any other value grades 1. For example, rows with BOUND_TYPE 3 and 4 give
	 * MAX(1,2)=2. The left join plus the CASE turns a switch with no such rows into 0. The two
	 * placeholders take the prefix and the switch id.
	 */
	public static final String SELECT_SWITCH_WITH_STATS = "SELECT  \t T_RES_SWITCH.PREFIX_ID, " + 
    	"    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and " +
		"RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
		"         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and " +
		"RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
		"\t\t  ELSE T_RES_SWITCH.SWITCH_WWN \t END DISPLAY_NAME, " +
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
        "    , CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
        "FROM  T_VIEW_VSWITCH T_RES_SWITCH  left outer join \t   T_RES_VENDOR VENDOR on   \t\t " +
        "T_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
        "left outer join T_RES_MODEL MODEL on   \t\t " +
        "T_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
        "left outer join   (SELECT    TIMEINDEX.DEV_ID,    MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0           " +
        "WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2           " +
        "ELSE 1 END) STATUS  FROM    T_PRF_EXCEPTION EXC,    T_PRF_TIMEINDEX TIMEINDEX  " +
        "WHERE    EXC.TIME_ID=TIMEINDEX.TIME_ID and    TIMEINDEX.DEV_TYPE=6 and    TIMEINDEX.SUMM_TYPE=1  GROUP BY    TIMEINDEX.DEV_ID  ) " +
        "TMP2 on \tT_RES_SWITCH.SWITCH_ID = TMP2.DEV_ID " +
        "\tWHERE   \t\tT_RES_SWITCH.PREFIX_ID = ? and " +
        "\t\tT_RES_SWITCH.SWITCH_ID = ? ";
	
	/**
	 * Leading half of the performance port query: the port columns, with no FROM clause.
	 * getSwitchFCPorts passes it, the metric list and SELECT_PORT_FROM_SWITCH_WITH_STATS_POST to
	 * ViewerSubsystemL2.getQuery and runs the result. NATURAL_KEY joins name and format with a
	 * plus sign, so name P1 with NAME_FORMAT 2 gives "P1+2".
	 */
	public static final String SELECT_PORT_FROM_SWITCH_WITH_STATS_PRE = "SELECT  " +
		"    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and " +
		"RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
		"\t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, " +
		"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
		"\t T_RES_PORT.PORT_ID PORT_ID, " +
		"\t T_RES_PORT.NAME NAME, " +
		"\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +
		"\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " +
		"\t T_RES_PORT.TYPE TYPE, " +
		"\t T_RES_PORT.HBA_ID, " +
		"    T_RES_PORT.INDEX, " +
		"\t T_RES_PORT.SUBSYSTEM_ID, " +
		"\t T_RES_PORT.PORT_SPEED PORT_SPEED, " +
		"\t T_RES_PORT.DETECTABLE DETECTABLE, " +
		"\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		"\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
		"    T_RES_PORT.ENABLED_STATE ENABLED_STATE  ";
	
	/**
	 * Trailing half of the performance port query; it starts with the comma that continues the
	 * select list. Its placeholders, in order, are the switch id twice inside the TS subquery,
	 * then the prefix and switch id for SWITCH2PORT. TS matches samples whose DEV_ID is the switch
	 * itself, or the switch whose SWITCH_WWN equals this switch's PARENT_SWITCH_WWN. TS2PORT keeps
	 * each port's latest sample by folding date and time into one number, START_DATE_DEV +
	 * START_TIME_DEV*0.000001. Date 7 with time 123456 gives 7.123456, which orders by time within
	 * a date while the time part stays below 1000000. TMP2 grades exceptions per port, as in the
	 * switch query.
	 */
	public static final String SELECT_PORT_FROM_SWITCH_WITH_STATS_POST = "    " +
		", CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
		"   , SWTB.SLOT SLOT , SWTB.DETECTABLE SW_DETECTABLE " +
		"FROM   \t T_VIEW_VSWITCH2PORT SWITCH2PORT, T_RES_PORT T_RES_PORT " +
		"left outer join T_RES_BLADE2PORT as B2T on ( T_RES_PORT.PORT_ID = B2T.PORT_ID )  " +
		"left outer join T_RES_SWITCH_BLADE as SWTB on ( B2T.SWITCH_BLADE_ID = SWTB.SWITCH_BLADE_ID )    " +
		"left outer join (SELECT          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         PORT.PORT_ID PORT_ID     " +
		"FROM          T_PRF_TIMEINDEX TS, T_PRF_SWITCH_PORT S,         T_RES_PORT PORT      " +
		"WHERE      TS.COMP_TYPE = 14 and      TS.SUMM_TYPE = 1 and " +
		"         TS.TIME_ID = S.TIME_ID and          S.ELEMENT_ID = PORT.PORT_ID      " +
		"GROUP BY PORT.PORT_ID)  TS2PORT on      T_RES_PORT.PORT_ID = TS2PORT.PORT_ID  " +
		"left outer join     (      SELECT TS.*       FROM \t     T_PRF_TIMEINDEX TS       " +
		"WHERE   \t\t TS.COMP_TYPE = 14 and TS.SUMM_TYPE=1 and (TS.DEV_ID=? or TS.DEV_ID = " +
		"\t   \t\t(SELECT SWITCH1.SWITCH_ID \t\t\t\t FROM \t\t\t\t\tT_RES_SWITCH SWITCH1, T_RES_SWITCH SWITCH2 " +
		"\t\t         WHERE \t\t\t\t\tSWITCH1.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN and " +
		"\t\t\t\t\tSWITCH2.SWITCH_ID = ?             ))      ) TS on     TS2PORT.ID = " +
		"(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001)    " +
		"left outer join T_PRF_SWITCH_PORT S on  \t TS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = T_RES_PORT.PORT_ID\t " +
		"left outer join    (   " +
		"SELECT           EXC.COMP_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        " +
		"FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        " +
		"WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.DEV_TYPE= 6 and           TIMEINDEX.COMP_TYPE = 14 and           TIMEINDEX.SUMM_TYPE = 1        " +
		"GROUP BY           EXC.COMP_ID     ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID " +
		"WHERE  \tSWITCH2PORT.PREFIX_ID = ? and \tSWITCH2PORT.SWITCH_ID = ? and " +
		"\tSWITCH2PORT.PORT_ID = T_RES_PORT.PORT_ID  ";
	
	/**
	 * Switch query for any prefix and any snapshot. PERF_STATUS is a typed NULL, so the column
	 * list is the same as SELECT_SWITCH_WITH_STATS. The display name falls back from a non-blank
	 * DISPLAY_NAME to a non-blank LOGICAL_NAME and then to SWITCH_WWN. For example, DISPLAY_NAME '
	 * ' with LOGICAL_NAME 'core1' yields 'core1'. Vendor and model are left joins, so a switch
	 * without them still returns its row, with nulls in those columns.
	 */
	public static String SELECT_SWITCH(Integer snapshot) {
		return new String("SELECT DISTINCT " +
			"\t T_RES_SWITCH.PREFIX_ID, " + 
        	"    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and " +
			"RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
			"         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and " +
			"RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
			"\t\t  ELSE T_RES_SWITCH.SWITCH_WWN \t END DISPLAY_NAME, " +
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
            " ,CAST(NULL AS INTEGER) PERF_STATUS " +
            " FROM " + getTableName("T_VIEW_VSWITCH", snapshot) + " T_RES_SWITCH" +
            " left outer join " + getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " +
            "\tT_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
            snapshotEquijoin("T_RES_SWITCH","VENDOR",snapshot) +
            "left outer join " +  getTableName("T_RES_MODEL", snapshot) + " MODEL on " +
        	"\tT_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
        	snapshotEquijoin("T_RES_SWITCH","MODEL",snapshot) +
			" WHERE " +
			"\tT_RES_SWITCH.PREFIX_ID = ? and " +
			"\tT_RES_SWITCH.SWITCH_ID = ? " + 
			getSnapshotIdWhereClause("T_RES_SWITCH",snapshot));
	}	
	
	/**
	 * Fabrics the switch belongs to, plus the parent fabric's name. The fabric display name tries
	 * a non-blank DISPLAY_NAME, then trimmed NAME, then trimmed SAN_WWN, and finally FABRIC_WWN.
	 * The parent's name takes DISPLAY_NAME whenever it is not null, with no blank test.
	 * getSansFromSwitch passes it to the inherited helper.
	 */
	public static String SELECT_SANS_FROM_SWITCH(Integer snapshot) {
		return new String( 
			"SELECT DISTINCT    " +
			"SWITCH2FABRIC.PREFIX_ID PREFIX_ID,    " +
			"SWITCH2FABRIC.SWITCH_ID SWITCH_ID, " +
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
			"\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
			"\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
			"\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
			" FROM " + getTableName("T_RES_FABRIC", snapshot) + " T_RES_FABRIC left outer join " +
			getTableName("T_RES_FABRIC", snapshot) + " PARENT on " +
			"\t T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN" +
			snapshotEquijoin("T_RES_FABRIC", "PARENT", snapshot) + ", " +
			getTableName("T_VIEW_VSWITCH2FABRIC", snapshot) + " SWITCH2FABRIC " +
			"WHERE " +
			"\t T_RES_FABRIC.FABRIC_ID = SWITCH2FABRIC.FABRIC_ID and " +
			"\t SWITCH2FABRIC.PREFIX_ID = ? and " +
			"\t SWITCH2FABRIC.SWITCH_ID = ? " + snapshotEquijoin("T_RES_FABRIC", "SWITCH2FABRIC", snapshot) + 
			getSnapshotIdWhereClause("SWITCH2FABRIC", snapshot));
	}	

	/**
	 * Port-to-port links that end on one of this switch's ports. PORT_ID2 is the switch's own
	 * port, matched through SWITCH2PORT, and comes back as PORT2_ID. PORT_ID1 is the far port; it
	 * comes back as PORT_ID, along with the ENTITY2PORT prefix and id of whatever owns it. Each
	 * end's name is its non-blank DISPLAY_NAME, otherwise NAME. There is no DISTINCT, so a far
	 * port with several ENTITY2PORT rows yields one row per owner.
	 */
	public static String SELECT_PORT2PORT_FROM_SWITCH(Integer snapshot) {
		return new String(
			"SELECT \t PORT2PORT.PORT_ID1 PORT_ID, " + 
			"    PORT2PORT.PORT_ID2 PORT2_ID, \t CASE \t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' " +
			"THEN PORT1.DISPLAY_NAME \t\tELSE PORT1.NAME \t END PORT1_NAME, \t PORT1.PORT_NUMBER PORT_NUMBER1, " +
			"\t CASE \t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND " +
			"RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME \t\tELSE PORT2.NAME \t END PORT2_NAME, " +
			"\t PORT2.PORT_NUMBER PORT_NUMBER2, " + 
			"    PORT2PORT.PORT2PORT_ID PORT2PORT_ID, "+
			"\t PORT2PORT.DETECTABLE DETECTABLE,\t " +
			"ENTITY2PORT.PREFIX_ID, \t ENTITY2PORT.ENTITY_ID " + 
			" FROM " + getTableName("T_RES_PORT", snapshot) + " PORT1, " + 
			getTableName("T_RES_PORT", snapshot) + " PORT2, " + 
			getTableName("T_VIEW_PORT2PORT", snapshot) + " PORT2PORT," + 
			getTableName("T_VIEW_VSWITCH2PORT", snapshot) + " SWITCH2PORT, " +
			getTableName("T_VIEW_ENTITY2PORT", snapshot) + " ENTITY2PORT " +
			"WHERE "+ 
			"    ENTITY2PORT.PORT_ID = PORT1.PORT_ID and " +
			"\t PORT1.PORT_ID = PORT2PORT.PORT_ID1 and " +
			"\t PORT2.PORT_ID = PORT2PORT.PORT_ID2 and " +
			"\t SWITCH2PORT.PORT_ID = PORT2PORT.PORT_ID2 and "+
			"    SWITCH2PORT.PREFIX_ID = ? and " +
			"\t SWITCH2PORT.SWITCH_ID = ? " + 
			snapshotEquijoin("ENTITY2PORT", "PORT1", snapshot) + 
			snapshotEquijoin("PORT1", "PORT2PORT", snapshot) +		
			snapshotEquijoin("PORT2", "PORT2PORT", snapshot) +
			snapshotEquijoin("SWITCH2PORT", "PORT2PORT", snapshot) + 
			getSnapshotIdWhereClause("SWITCH2PORT", snapshot));
	}	
		
	/**
	 * Every port of the switch, with its slot taken from an optional blade. Both blade joins are
	 * left joins, so a port without a blade row still appears, with SLOT and SW_DETECTABLE null.
	 * The blade tables are not passed through getTableName, so their names stay the same for every
	 * snapshot value.
	 */
	public static String SELECT_PORT_FROM_SWITCH(Integer snapshot) {
		return new String("SELECT DISTINCT " + 
            "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and " +
			"RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
			"\t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, " +
			"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
			"\t T_RES_PORT.PORT_ID PORT_ID, " +
			"\t T_RES_PORT.NAME NAME, " +
			"\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +
			"\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " +
			"\t T_RES_PORT.TYPE TYPE, " +
			"\t T_RES_PORT.HBA_ID, " +
            "    T_RES_PORT.INDEX, " +
            "\t T_RES_PORT.SUBSYSTEM_ID, " +
            "\t T_RES_PORT.PORT_SPEED PORT_SPEED, " +
            "\t T_RES_PORT.DETECTABLE DETECTABLE, " +
            "\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
            "\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
            "    T_RES_PORT.ENABLED_STATE ENABLED_STATE " +
            ", SWTB.SLOT SLOT, SWTB.DETECTABLE SW_DETECTABLE " +
            " FROM " + getTableName("T_RES_PORT", snapshot) + " T_RES_PORT " +
            " left outer join T_RES_BLADE2PORT as B2T on ( T_RES_PORT.PORT_ID = B2T.PORT_ID ) " +
            " left outer join T_RES_SWITCH_BLADE as SWTB on ( B2T.SWITCH_BLADE_ID = SWTB.SWITCH_BLADE_ID )" +
            " , " + getTableName("T_VIEW_VSWITCH2PORT", snapshot) + " SWITCH2PORT " +
            " WHERE " +	
			"\tT_RES_PORT.PORT_ID = SWITCH2PORT.PORT_ID and " + 			
			"\tSWITCH2PORT.PREFIX_ID = ? and " +
			"\tSWITCH2PORT.SWITCH_ID = ? " +
			snapshotEquijoin("T_RES_PORT", "SWITCH2PORT", snapshot) + 
			getSnapshotIdWhereClause("SWITCH2PORT",snapshot));
	}	
		
	/**
	 * Non-agentless form of the host query, as used by getHostFromSwitch.
	 */
	public static String SELECT_HOST_FROM_SWITCH(Integer snapshot) { 
		return SELECT_HOST_FROM_SWITCH(snapshot,false);
	}
	/**
	 * Chooses one of two projections over the same join. With agentless true, each row has the ten
	 * columns of SELECT_OTHER_FROM_SWITCH in the same order, with empty MODEL, VENDOR and
	 * SERIAL_NUMBER and DISPLAY_TYPE -1, so the UNION there can append it. With false, the row
	 * carries full host detail, and the host id is named HOST_ID. A host whose os_type is in the
	 * listed set appears only in the agentless variant, and a host with any other non-null os_type
	 * only in the other; a null os_type passes neither test. The display name falls back from
	 * HOST_NAME to HOST_URL to the id cast to CHAR(10).
	 */
	public static String SELECT_HOST_FROM_SWITCH(Integer snapshot, boolean agentless) { 
		return new String( 
			"SELECT DISTINCT " +
            (agentless?
            		"\tT_RES_HOST.PREFIX_ID PREFIX_ID, " +
            		"\tT_RES_HOST.COMPUTER_ID OTHER_ID, " +
                    "\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
                    "\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL "+
                    "\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
                    "\t\tEND  DISPLAY_NAME, " +
            		"\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
            		"\tT_RES_HOST.DETECTABLE DETECTABLE, " +
            		"\t'' MODEL, " +
            		"\t'' VENDOR, " +
            		"\t'' SERIAL_NUMBER, " +
            		"\t-1 DISPLAY_TYPE ,"+
                    "\tSWITCH2HOST.PORT2PORT_ID PORT2PORT_ID "
            		:
            		"\t\tT_RES_HOST.PREFIX_ID, " +
                    "\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
                    "\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL "+
                    "\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
                    "\t\tEND  DISPLAY_NAME, " +
                    "       T_RES_HOST.DEV_STATUS DEV_STATUS, " +
                    "       T_RES_HOST.DAT_STATUS DAT_STATUS, " +
				    "\t\tT_RES_HOST.HOST_NAME HOST_NAME, " +
				    "\t\tT_RES_HOST.COMPUTER_ID HOST_ID, " +
				    "\t\tT_RES_HOST.GUID GUID, " +
				    "\t\tT_RES_HOST.OS_TYPE OS_TYPE," +
				    "\t\tT_RES_HOST.OS_VERSION OS_VERSION," +
				    "\t\tT_RES_HOST.TIME_ZONE TIME_ZONE," +
				    "\t\tT_RES_HOST.IP_ADDRESS IP_ADDRESS," +
                    "\t\tT_RES_HOST.DETECTABLE DETECTABLE, " +
                    "\t\tT_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                    "\t\tT_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                    "\t\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                    "\t\tT_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
                    "\t\tT_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
                    "\t\tT_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, "+
                    "\t\tT_RES_HOST.ISVIRTUAL ISVIRTUAL, "+
                    "\t\tT_RES_HOST.ISHYPERVISOR ISHYPERVISOR, "+
                    "\t\tT_RES_HOST.PARENTLABEL PARENTLABEL ") +
            "FROM " + getTableName("T_VIEW_VSWITCH2HOST", snapshot) + " SWITCH2HOST," + 
            getTableName("T_VIEW_VHOST", snapshot) + " T_RES_HOST " +
			"WHERE " + 
			"   T_RES_HOST.PREFIX_ID = SWITCH2HOST.HOST_PREFIX_ID and " + 
			"\tT_RES_HOST.COMPUTER_ID = SWITCH2HOST.HOST_ID and " + 
			"   SWITCH2HOST.SWITCH_PREFIX_ID = ? and " + 
			"\tSWITCH2HOST.SWITCH_ID = ? and " +
			(agentless?
					"T_RES_HOST.os_type in (46, 47, 48, 49, 50, 51) "
				 :
					"T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
			snapshotEquijoin("T_RES_HOST", "SWITCH2HOST", snapshot) + 
			getSnapshotIdWhereClause("SWITCH2HOST", snapshot));
	}

	/**
	 * Non-agentless form of the host-to-fabric query.
	 */
	public static String SELECT_SANS_FROM_HOST_FROM_SWITCH(Integer snapshot) {
		return SELECT_SANS_FROM_HOST_FROM_SWITCH(snapshot, false);
	}
	
	/**
	 * Fabric ids of the hosts attached to the switch, with each host's prefix and id. The os_type
	 * filter splits hosts the same way as SELECT_HOST_FROM_SWITCH. getSansFromHost passes the
	 * non-agentless form to the inherited helper.
	 */
	public static String SELECT_SANS_FROM_HOST_FROM_SWITCH(Integer snapshot, boolean agentless) {
		return new String(
        	"SELECT     " +
        	"HOST2FABRIC.FABRIC_ID,     HOST2FABRIC.PREFIX_ID, " +
        	"\t HOST2FABRIC.HOST_ID " +
            "FROM " + getTableName("T_VIEW_VHOST2FABRIC", snapshot) + " HOST2FABRIC, " + 
            getTableName("T_VIEW_VSWITCH2HOST", snapshot) + " SWITCH2HOST, " + 
            getTableName("T_VIEW_VHOST", snapshot) + " T_RES_HOST " + 
			"WHERE " + 
			"   HOST2FABRIC.PREFIX_ID = SWITCH2HOST.HOST_PREFIX_ID and " + 
			"\tHOST2FABRIC.HOST_ID = SWITCH2HOST.HOST_ID and " + 
			"   SWITCH2HOST.SWITCH_PREFIX_ID = ? and " +
			"\tSWITCH2HOST.SWITCH_ID = ? and " +
			"   T_RES_HOST.PREFIX_ID = SWITCH2HOST.HOST_PREFIX_ID and " + 
			"\tT_RES_HOST.COMPUTER_ID = SWITCH2HOST.HOST_ID and " + 
			(agentless?
					"T_RES_HOST.os_type in (46, 47, 48, 49, 50, 51) "
				 :
					"T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +					
			snapshotEquijoin("HOST2FABRIC", "SWITCH2HOST", snapshot) +
		    getSnapshotIdWhereClause("SWITCH2HOST",snapshot));
	}	
		
	/**
	 * Non-agentless form, read by getHostFromSwitch through the HOST_ID column.
	 */
	public static String SELECT_HOST2PORT_FROM_SWITCH(Integer snapshot) {
		return SELECT_HOST2PORT_FROM_SWITCH(snapshot,false);
	}
	
	/**
	 * Host-to-port pairs for the switch. With agentless true, PORT2PORT_ID comes first and the
	 * host id is named OTHER_ID, giving the same four columns in the same order as
	 * SELECT_SWITCH2OTHER_FROM_SWITCH for the UNION there. With false, the columns are PREFIX_ID,
	 * HOST_ID and PORT_ID. PORT_ID is the host's own port, HOST_PORT_ID.
	 */
	public static String SELECT_HOST2PORT_FROM_SWITCH(Integer snapshot, boolean agentless) {
		return new String(
			"SELECT DISTINCT " +
            (agentless?"SWITCH2HOST.PORT2PORT_ID, ":"")+
            "\tSWITCH2HOST.HOST_PREFIX_ID PREFIX_ID, " +
			(agentless?"\tSWITCH2HOST.HOST_ID OTHER_ID, ":"\tSWITCH2HOST.HOST_ID HOST_ID, ") +
    		"\tSWITCH2HOST.HOST_PORT_ID PORT_ID " +
			"FROM " + getTableName("T_VIEW_VSWITCH2HOST", snapshot) + " SWITCH2HOST, " + 
			getTableName("T_VIEW_VHOST", snapshot) + " T_RES_HOST " +
			"WHERE "+ 
    		"   SWITCH2HOST.SWITCH_PREFIX_ID = ? and " +
            "\tSWITCH2HOST.SWITCH_ID = ? and " +
            "   T_RES_HOST.PREFIX_ID = SWITCH2HOST.HOST_PREFIX_ID and " + 
            "\tT_RES_HOST.COMPUTER_ID = SWITCH2HOST.HOST_ID and " + 
			(agentless?
					"T_RES_HOST.os_type in (46, 47, 48, 49, 50, 51) "
				 :
					"T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ") + 
		    getSnapshotIdWhereClause("SWITCH2HOST",snapshot));
	}	
		
	/**
	 * Switches linked through SWITCH2SWITCH where this switch is the first end. SWITCH2FABRIC is
	 * joined once per end and FABRIC_ID must be equal, so only neighbours that share a fabric with
	 * this switch are kept. Each row describes the second switch in the SELECT_SWITCH shape, but
	 * with SWITCH2_PORT_ID as PORT_ID in place of PERF_STATUS. There is no DISTINCT, so a
	 * neighbour reached over several links or several shared fabrics returns several rows.
	 */
	public static String SELECT_SWITCH_FROM_SWITCH(Integer snapshot) {
		return new String(
			"SELECT \t T_RES_SWITCH.PREFIX_ID, " + 
        	"    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and " +
			"RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
			"         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and " +
			"RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
			"\t\t  ELSE T_RES_SWITCH.SWITCH_WWN \t END DISPLAY_NAME, " +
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
            " \t," +
            "SWITCH2SWITCH.SWITCH2_PORT_ID PORT_ID" +
            " FROM " + getTableName("T_VIEW_VSWITCH2SWITCH", snapshot) + " SWITCH2SWITCH, " + 
            getTableName("T_VIEW_VSWITCH2FABRIC", snapshot) + " SWITCH2FABRIC1, " + 
            getTableName("T_VIEW_VSWITCH2FABRIC", snapshot) + " SWITCH2FABRIC2, " + 
            getTableName("T_VIEW_VSWITCH", snapshot) + " T_RES_SWITCH" +
            " left outer join " + getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " +
            "\tT_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
            snapshotEquijoin("T_RES_SWITCH","VENDOR",snapshot) +
            "left outer join " +  getTableName("T_RES_MODEL", snapshot) + " MODEL on " +
        	"\tT_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
        	snapshotEquijoin("T_RES_SWITCH","MODEL",snapshot) +
			"WHERE " + 
    		"   SWITCH2FABRIC1.SWITCH_ID = SWITCH2SWITCH.SWITCH_ID1 " +
    		snapshotEquijoin("SWITCH2FABRIC1", "SWITCH2SWITCH", snapshot) + " and "+ 
    		"   SWITCH2FABRIC2.SWITCH_ID = SWITCH2SWITCH.SWITCH_ID2 " +
    		snapshotEquijoin("SWITCH2FABRIC2", "SWITCH2SWITCH", snapshot) + " and " +
    		"   SWITCH2FABRIC1.FABRIC_ID = SWITCH2FABRIC2.FABRIC_ID and " +
    		"\tT_RES_SWITCH.PREFIX_ID = SWITCH2SWITCH.SWITCH_PREFIX_ID2 and " +
    		"\tT_RES_SWITCH.SWITCH_ID = SWITCH2SWITCH.SWITCH_ID2 and "+
    		"   SWITCH2SWITCH.SWITCH_PREFIX_ID1 = ? and " +
    		"\tSWITCH2SWITCH.SWITCH_ID1 = ? " + 
    		snapshotEquijoin("T_RES_SWITCH", "SWITCH2SWITCH", snapshot) + 
    		getSnapshotIdWhereClause("SWITCH2SWITCH", snapshot));
	}
		
	/**
	 * Same projection as SELECT_SWITCH_FROM_SWITCH, but read from T_VIEW_PHYSSWITCH2SWITCH with no
	 * fabric test. getSwitchFromSwitch picks it when the focus switch has no parent WWN but does
	 * have child switches.
	 */
	public static String SELECT_SWITCH_FROM_PHYSICAL_SWITCH(Integer snapshot) {
		return new String(
			"SELECT \t T_RES_SWITCH.PREFIX_ID, " + 
        	"    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and " +
			"RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
			"         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and " +
			"RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
			"\t\t  ELSE T_RES_SWITCH.SWITCH_WWN \t END DISPLAY_NAME, " +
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
            " \t," +
            "SWITCH2SWITCH.SWITCH2_PORT_ID PORT_ID" +
            " FROM " + getTableName("T_VIEW_PHYSSWITCH2SWITCH", snapshot) + " SWITCH2SWITCH, " + 
            getTableName("T_VIEW_VSWITCH", snapshot) + " T_RES_SWITCH"+
            " left outer join " + getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " +
            "\tT_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
            snapshotEquijoin("T_RES_SWITCH","VENDOR",snapshot) +
            "left outer join " +  getTableName("T_RES_MODEL", snapshot) + " MODEL on " +
        	"\tT_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
        	snapshotEquijoin("T_RES_SWITCH","MODEL",snapshot) +
			"WHERE " + 
    		"\tT_RES_SWITCH.PREFIX_ID = SWITCH2SWITCH.SWITCH_PREFIX_ID2 and " +
    		"\tT_RES_SWITCH.SWITCH_ID = SWITCH2SWITCH.SWITCH_ID2 and "+
    		"   SWITCH2SWITCH.SWITCH_PREFIX_ID1 = ? and " +
    		"\tSWITCH2SWITCH.SWITCH_ID1 = ? " + 
    		snapshotEquijoin("T_RES_SWITCH", "SWITCH2SWITCH", snapshot) + 
    		getSnapshotIdWhereClause("SWITCH2SWITCH", snapshot));
	}	
	
	/**
	 * Fabrics of the first switch in each SWITCH2SWITCH row where the first prefix equals the
	 * first placeholder and the second switch id equals the second placeholder. The fabric and
	 * parent naming rules are those of SELECT_SANS_FROM_SWITCH.
	 */
	public static String SELECT_SANS_FROM_SWITCHES_FROM_SWITCH(Integer snapshot) {
        return new String(
        	"SELECT \t" +
        	"SWITCH2FABRIC.PREFIX_ID,  " +    
        	"\tSWITCH2FABRIC.SWITCH_ID SWITCH_ID, " +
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
			"\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
			"\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
			"\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
            " FROM " + getTableName("T_RES_FABRIC", snapshot) + " T_RES_FABRIC left outer join " + 
            getTableName("T_RES_FABRIC", snapshot) + " PARENT on " +
			"\t T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN" +
			snapshotEquijoin("T_RES_FABRIC", "PARENT", snapshot) + ", " +
            getTableName("T_VIEW_VSWITCH2FABRIC", snapshot) + " SWITCH2FABRIC, " + 
            getTableName("T_VIEW_VSWITCH2SWITCH", snapshot) + " SWITCH2SWITCH " +
            "WHERE " +
		    "    T_RES_FABRIC.FABRIC_ID = SWITCH2FABRIC.FABRIC_ID and " +
			"\t SWITCH2FABRIC.PREFIX_ID = SWITCH2SWITCH.SWITCH_PREFIX_ID1 and " +
            "\t SWITCH2FABRIC.SWITCH_ID = SWITCH2SWITCH.SWITCH_ID1 and " +
            "    SWITCH2SWITCH.SWITCH_PREFIX_ID1 = ? and " +
            "\t SWITCH2SWITCH.SWITCH_ID2 = ?"+
        	snapshotEquijoin("T_RES_FABRIC", "SWITCH2FABRIC", snapshot) +
        	snapshotEquijoin("SWITCH2FABRIC", "SWITCH2SWITCH", snapshot) + 
            getSnapshotIdWhereClause("SWITCH2SWITCH",snapshot));
    }
    
	/**
	 * Storage subsystems attached to the switch through SWITCH2SUBSYSTEM. The three capacity
	 * columns are multiplied by 512 cast to DECIMAL(20,0), so the product is a decimal value; 1000
	 * gives 512000. The name prefers a non-blank USER_PROVIDED_NAME, then DISPLAY_NAME, then NAME.
	 * SERIAL_NUMBER falls back to NAME when it is null.
	 */
	public static String SELECT_ARRAY_FROM_SWITCH(Integer snapshot) {
		return new String( 
			"SELECT DISTINCT " +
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
			"\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +

			"     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
			"          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
			"     END  SERIAL_NUMBER, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
			"\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +		
			"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +	
			"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 "+
			"FROM " + getTableName("T_VIEW_VSWITCH2SUBSYSTEM", snapshot) + " SWITCH2SUBSYSTEM, " +
            getTableName("T_VIEW_VSTORAGE_SUBSYSTEM", snapshot) + " T_RES_STORAGE_SUBSYSTEM " +
			"left outer join " + getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " +
			"\t T_RES_STORAGE_SUBSYSTEM.VENDOR_ID = VENDOR.VENDOR_ID " +
			snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM","VENDOR",snapshot) +
            "left outer join " +  getTableName("T_RES_MODEL", snapshot) + " MODEL on" + 
			"\t T_RES_STORAGE_SUBSYSTEM.MODEL_ID = MODEL.MODEL_ID " +
			snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "MODEL", snapshot) +
			"WHERE " +
			"    SWITCH2SUBSYSTEM.SWITCH_PREFIX_ID = ? and " +
			"\t SWITCH2SUBSYSTEM.SWITCH_ID = ? and " +
			"    SWITCH2SUBSYSTEM.SUBSYSTEM_PREFIX_ID = T_RES_STORAGE_SUBSYSTEM.PREFIX_ID and " +
			"\t SWITCH2SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID " +
			snapshotEquijoin("SWITCH2SUBSYSTEM", "T_RES_STORAGE_SUBSYSTEM", snapshot) +
		    getSnapshotIdWhereClause("SWITCH2SUBSYSTEM",snapshot));
	}	
		
	/**
	 * Fabric ids of every subsystem attached to the switch, keyed by the subsystem's prefix and
	 * id, for getSansFromSubsystem.
	 */
	public static String SELECT_SANS_FROM_ARRAY_FROM_SWITCH(Integer snapshot) {
    	return new String("SELECT     " +
        	"SUBSYSTEM2FABRIC.FABRIC_ID FABRIC_ID,     SUBSYSTEM2FABRIC.PREFIX_ID, " +
			"\t SUBSYSTEM2FABRIC.SUBSYSTEM_ID SUBSYSTEM_ID " +        	
            "FROM " + getTableName("T_VIEW_VSUBSYSTEM2FABRIC", snapshot) + " SUBSYSTEM2FABRIC, " + 
            getTableName("T_VIEW_VSWITCH2SUBSYSTEM", snapshot) + " SWITCH2SUBSYSTEM " +
			"WHERE " + 
			"    SUBSYSTEM2FABRIC.PREFIX_ID = SWITCH2SUBSYSTEM.SUBSYSTEM_PREFIX_ID and " + 
			"\t SUBSYSTEM2FABRIC.SUBSYSTEM_ID = SWITCH2SUBSYSTEM.SUBSYSTEM_ID and " + 
			"    SWITCH2SUBSYSTEM.SWITCH_PREFIX_ID = ? and " +
			"\t SWITCH2SUBSYSTEM.SWITCH_ID = ?" + 
			snapshotEquijoin("SUBSYSTEM2FABRIC", "SWITCH2SUBSYSTEM", snapshot) + 
			getSnapshotIdWhereClause("SWITCH2SUBSYSTEM",snapshot));
    }

    /**
     * Tape libraries attached to the switch, with vendor and model left-joined and the same name
     * fallback as subsystems: a non-blank USER_PROVIDED_NAME, then DISPLAY_NAME, then NAME.
     */
    public static String SELECT_TAPE_FROM_SWITCH(Integer snapshot) {
        return new String(
   			"SELECT DISTINCT " +
    		"\t\tT_RES_TAPE_LIBRARY.PREFIX_ID, " +
    		"\t\tT_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, " +
    		"\t\tCASE WHEN T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME)"+
			"\t\t!= '' THEN T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME " +
			"\t\t\t WHEN T_RES_TAPE_LIBRARY.DISPLAY_NAME IS NOT NULL THEN T_RES_TAPE_LIBRARY.DISPLAY_NAME " +
			"\t\t\t ELSE T_RES_TAPE_LIBRARY.NAME " +
    		"\t\tEND  DISPLAY_NAME, " +
    		"\t\tT_RES_TAPE_LIBRARY.FIRMWARE_VERSION FIRMWARE_VERSION, " +
    		"\t\tT_RES_TAPE_LIBRARY.MAX_CARTRIDGES MAX_CARTRIDGES, " +
    		"\t\tVENDOR.VENDOR_NAME VENDOR, " +
    		"\t\tMODEL.MODEL_NAME MODEL, " +
    		"\t\tT_RES_TAPE_LIBRARY.SERIAL_NUMBER SERIAL_NUMBER, " +
    		"\t\tT_RES_TAPE_LIBRARY.ACCESS_INFO DEFAULT_MANAGER, " +
    		"\t\tT_RES_TAPE_LIBRARY.DETECTABLE DETECTABLE, " +
    		"\t\tT_RES_TAPE_LIBRARY.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
    		"\t\tT_RES_TAPE_LIBRARY.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
    		"\t\tT_RES_TAPE_LIBRARY.PROPAGATED_STATUS PROPAGATED_STATUS," +
    		"\t\tT_RES_TAPE_LIBRARY.TOTAL_DRIVES, " +
    		"\t\tT_RES_TAPE_LIBRARY.TOTAL_CARTRIDGES, " +    		
    		"\t\tT_RES_TAPE_LIBRARY.USER_ATTRIB1 USER_ATTRIB1, " +
    		"\t\tT_RES_TAPE_LIBRARY.USER_ATTRIB2 USER_ATTRIB2, " +
    		"\t\tT_RES_TAPE_LIBRARY.USER_ATTRIB3 USER_ATTRIB3 " +
            "FROM " + getTableName("T_VIEW_VSWITCH2TAPE", snapshot) + " SWITCH2TAPE, " + 
        	getTableName("T_VIEW_VTAPE_LIBRARY", snapshot) + " T_RES_TAPE_LIBRARY left outer join " + 
			getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " +
			"\t T_RES_TAPE_LIBRARY.VENDOR_ID = VENDOR.VENDOR_ID " +
			snapshotEquijoin("T_RES_TAPE_LIBRARY","VENDOR",snapshot) +
        	"left outer join " +  getTableName("T_RES_MODEL", snapshot) + " MODEL on" + 
			"\t T_RES_TAPE_LIBRARY.MODEL_ID = MODEL.MODEL_ID " +
			snapshotEquijoin("T_RES_TAPE_LIBRARY","MODEL",snapshot) +        	
			"WHERE " + 
    		"    SWITCH2TAPE.SWITCH_PREFIX_ID = ? and " + 
    		"\t SWITCH2TAPE.SWITCH_ID = ? and " + 
    		"    SWITCH2TAPE.TAPE_PREFIX_ID = T_RES_TAPE_LIBRARY.PREFIX_ID and " +
    		"\t SWITCH2TAPE.TAPE_LIBRARY_ID = T_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID " +
    		snapshotEquijoin("SWITCH2TAPE","T_RES_TAPE_LIBRARY",snapshot) +
    	    getSnapshotIdWhereClause("SWITCH2TAPE",snapshot));
    }	
    
    /**
     * Fabric ids of the tape libraries attached to the switch, for getSansFromTape.
     */
    public static String SELECT_SANS_FROM_TAPE_FROM_SWITCH(Integer snapshot) {
    	return new String("SELECT     " +
        	"TAPE2FABRIC.FABRIC_ID,     TAPE2FABRIC.PREFIX_ID, " +
			"\t TAPE2FABRIC.TAPE_LIBRARY_ID " +
            "FROM " + getTableName("T_VIEW_VTAPE2FABRIC", snapshot) + " TAPE2FABRIC, " + 
            getTableName("T_VIEW_VSWITCH2TAPE", snapshot) + " SWITCH2TAPE " +
			"WHERE " + 
    		"    TAPE2FABRIC.PREFIX_ID = SWITCH2TAPE.TAPE_PREFIX_ID and " + 
    		"\t TAPE2FABRIC.TAPE_LIBRARY_ID = SWITCH2TAPE.TAPE_LIBRARY_ID and " + 
    		"    SWITCH2TAPE.SWITCH_PREFIX_ID = ? and " + 
    		"\t SWITCH2TAPE.SWITCH_ID = ?"+
    		snapshotEquijoin("TAPE2FABRIC","SWITCH2TAPE",snapshot) + 
    		getSnapshotIdWhereClause("SWITCH2TAPE",snapshot));
    }	
    
	/**
	 * One row per subsystem link of the switch, giving the subsystem's own port as PORT_ID. The
	 * second phase of getArrayFromSwitch reads it.
	 */
	public static String SELECT_SWITCH2ARRAY_FROM_SWITCH(Integer snapshot) {
		return new String( 
			"SELECT DISTINCT " +
			"\tSWITCH2SUBSYSTEM.PORT2PORT_ID, " +
			"\tSWITCH2SUBSYSTEM.SUBSYSTEM_PORT_ID PORT_ID, " +
			"\tSWITCH2SUBSYSTEM.SUBSYSTEM_PREFIX_ID PREFIX_ID," +
			"\tSWITCH2SUBSYSTEM.SUBSYSTEM_ID " +
            "FROM " + getTableName("T_VIEW_VSWITCH2SUBSYSTEM",snapshot) + " SWITCH2SUBSYSTEM " +
			"WHERE " + 
			"   SWITCH2SUBSYSTEM.SWITCH_PREFIX_ID =? and  " +
    		"\tSWITCH2SUBSYSTEM.SWITCH_ID = ? " +
            getSnapshotIdWhereClause("SWITCH2SUBSYSTEM",snapshot));
	}
    
    /**
     * Tape-library counterpart of SELECT_SWITCH2ARRAY_FROM_SWITCH, read by the second phase of
     * getTapeFromSwitch.
     */
    public static String SELECT_SWITCH2TAPE_FROM_SWITCH(Integer snapshot){
        return new String(
        	"SELECT DISTINCT " +
			"\tSWITCH2TAPE.PORT2PORT_ID, " +
			"\tSWITCH2TAPE.TAPE_PORT_ID PORT_ID, " +
			"\tSWITCH2TAPE.TAPE_PREFIX_ID PREFIX_ID, " +
			"\tSWITCH2TAPE.TAPE_LIBRARY_ID " +
            "FROM " + getTableName("T_VIEW_VSWITCH2TAPE",snapshot) + " SWITCH2TAPE " +
			"WHERE " + 
			"   SWITCH2TAPE.SWITCH_PREFIX_ID = ? and " +
    		"\tSWITCH2TAPE.SWITCH_ID = ?" +
            getSnapshotIdWhereClause("SWITCH2TAPE",snapshot));
    }	
    
    /**
     * Devices of the other kind attached to the switch, followed by UNION with the agentless host
     * rows. The statement therefore has four placeholders: prefix and switch id for the first
     * part, then the same pair for the host part. UNION drops rows that match in all ten columns,
     * so a device reached over two links stays as two rows only when the PORT2PORT_ID values
     * differ.
     */
    public static String SELECT_OTHER_FROM_SWITCH(Integer snapshot) {
		return new String(
			"SELECT \tOTHER.PREFIX_ID PREFIX_ID, " +
			"\tOTHER.OTHER_ID OTHER_ID, " +
            "\tOTHER.DISPLAY_NAME DISPLAY_NAME, " +
			"\tOTHER.PROPAGATED_STATUS PROPAGATED_STATUS, " +
			"\tOTHER.DETECTABLE DETECTABLE, " +
			"\tMODEL.MODEL_NAME MODEL, " +
			"\tVENDOR.VENDOR_NAME VENDOR, " +
			"\tOTHER.SERIAL_NUMBER SERIAL_NUMBER, " +
			"\tOTHER.OTHER_TYPE DISPLAY_TYPE , " +
			" \tSWITCH2OTHER.PORT2PORT_ID " +
            "FROM " + getTableName("T_VIEW_VSWITCH2OTHER", snapshot) + " SWITCH2OTHER, " + 
            getTableName("T_VIEW_VOTHER", snapshot) + " OTHER " +
            	"left outer join " +	getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " +
			"\t OTHER.VENDOR_ID = VENDOR.VENDOR_ID " +
			snapshotEquijoin("OTHER","VENDOR",snapshot) +
            "left outer join " +  getTableName("T_RES_MODEL", snapshot) + " MODEL on" + 
			"\t OTHER.MODEL_ID = MODEL.MODEL_ID " +
			snapshotEquijoin("OTHER","MODEL",snapshot) +
			"WHERE " +
			"   SWITCH2OTHER.SWITCH_PREFIX_ID = ? and " +
    		"\tSWITCH2OTHER.SWITCH_ID = ? and " +
    		"   SWITCH2OTHER.OTHER_ID = OTHER.OTHER_ID and " + 
    		"   SWITCH2OTHER.OTHER_PREFIX_ID = OTHER.PREFIX_ID " +
            snapshotEquijoin("SWITCH2OTHER","OTHER",snapshot) +
            getSnapshotIdWhereClause("SWITCH2OTHER",snapshot) +
            "UNION " + SELECT_HOST_FROM_SWITCH(snapshot,true));
	}

	/**
	 * Link rows for the same devices, with the agentless host-to-port rows appended by UNION. As
	 * above, there are four placeholders in two prefix-and-id pairs.
	 */
	public static String SELECT_SWITCH2OTHER_FROM_SWITCH(Integer snapshot) {
		return new String( 
			"SELECT DISTINCT" +
			"\t SWITCH2OTHER.PORT2PORT_ID, " + 
			"\t SWITCH2OTHER.OTHER_PREFIX_ID PREFIX_ID, " + 
			"\t SWITCH2OTHER.OTHER_ID OTHER_ID, " +
		    "    SWITCH2OTHER.OTHER_PORT_ID PORT_ID " + 
            "FROM " + getTableName("T_VIEW_VSWITCH2OTHER", snapshot) + " SWITCH2OTHER " + 
			"WHERE " + 
			"   SWITCH2OTHER.SWITCH_PREFIX_ID = ? and " +
    		"\tSWITCH2OTHER.SWITCH_ID = ? " + 
    		getSnapshotIdWhereClause("SWITCH2OTHER",snapshot) +
			" UNION " + SELECT_HOST2PORT_FROM_SWITCH(snapshot,true));
	}

	/**
	 * Fabric ids of the other devices attached to the switch. The first placeholder is compared
	 * with SWITCH2OTHER.OTHER_PREFIX_ID, not with the switch prefix.
	 */
	public static String SELECT_SANS_FROM_UNKNOWN_FROM_SWITCH(Integer snapshot) {
        return new String( 
        	"SELECT " +
			"\t OTHER2FABRIC.FABRIC_ID FABRIC_ID, " +
        	"\t OTHER2FABRIC.PREFIX_ID PREFIX_ID, " +
			"\t OTHER2FABRIC.OTHER_ID OTHER_ID " +
	        "FROM " + getTableName("T_VIEW_VSWITCH2OTHER", snapshot) + " SWITCH2OTHER, " + 
    		getTableName("T_VIEW_VOTHER2FABRIC", snapshot) + " OTHER2FABRIC " + 
			"WHERE " + 
    		"\t OTHER2FABRIC.PREFIX_ID = SWITCH2OTHER.OTHER_PREFIX_ID and " + 
    		"    OTHER2FABRIC.OTHER_ID = SWITCH2OTHER.OTHER_ID and " + 
    		"    SWITCH2OTHER.OTHER_PREFIX_ID = ? and " +
    		"\t SWITCH2OTHER.SWITCH_ID = ? " +
			snapshotEquijoin("OTHER2FABRIC","SWITCH2OTHER",snapshot) + 
            getSnapshotIdWhereClause("SWITCH2OTHER",snapshot));
    }
    
    /**
     * Fabrics of the switch; getZonesFromSwitch passes this first to the zone loader. Switch and
     * fabric are joined through switch2fabric, and the parent fabric comes from a self left join.
     */
    public static String SELECT_FABRIC_FROM_ZONES_FROM_SWITCH(Integer snapshot) {
    	return new String(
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
				"\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
				"\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
				"\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
    			"FROM " + getTableName("t_view_vswitch", snapshot) + " switch, " +
    			getTableName("t_view_vswitch2fabric", snapshot) + " switch2fabric, " +
    			getTableName("t_res_fabric", snapshot) + " t_res_fabric left outer join " +
    			getTableName("t_res_fabric", snapshot) + " parent on " +
    		    "t_res_fabric.parent_fabric_wwn = parent.fabric_wwn " +
    		    snapshotEquijoin("t_res_fabric", "parent", snapshot) +
    			"WHERE " + 
                "switch.prefix_id = ? " + 
	    		"AND switch.switch_id = ? " + 
    			"AND switch.switch_id = switch2fabric.switch_id " +
    			"AND switch2fabric.fabric_id = t_res_fabric.fabric_id " +
    			snapshotEquijoin("switch", "switch2fabric", snapshot) +
    			snapshotEquijoin("switch", "t_res_fabric", snapshot) +
    	    	getSnapshotIdWhereClause("switch",snapshot));
    }
    
    /**
     * Zone members: for each zone in one of the switch's fabrics, the member port, its number and
     * the entity owning it. The port and entity joins are outer, but the WHERE clause also
     * requires zone.zone_id = port2zone.zone_id, so a zone with no member row returns nothing.
     */
    public static String SELECT_ZONE2MEMBER_FROM_SWITCH(Integer snapshot) {
    	return new String(
    			"SELECT DISTINCT zone.zone_id zone_id, port.port_id port_id, " +
                "entity_to_port.type, entity_to_port.prefix_id, entity_to_port.entity_id, " +
                "entity_to_port.display_name, entity_to_port.port_display_name, " + 
    			"port2zone.member_name, port2zone.zone_member_id, port.port_number "+
    			"FROM " + getTableName("t_view_vswitch", snapshot) + " switch, " +
    			getTableName("t_view_vswitch2fabric", snapshot) + " switch2fabric, " +
    	        getTableName("t_res_zone", snapshot) + " zone "+ 
                "LEFT OUTER JOIN " + getTableName("t_view_port2zone", snapshot) + " port2zone "+
                "ON  zone.zone_id = port2zone.zone_id "+
				"LEFT OUTER JOIN " + getTableName("t_res_port", snapshot) + " port "+
				"ON port2zone.port_id = port.port_id "+
				snapshotEquijoin("port2zone", "port", snapshot) +
                " LEFT OUTER JOIN " + getTableName("t_view_entity_to_port", snapshot) + " entity_to_port "+
				"ON port2zone.port_id = entity_to_port.port_id " +
                snapshotEquijoin("port2zone", "entity_to_port", snapshot) +
    			",  "+ 
    			getTableName("t_res_fabric", snapshot) + " fabric "+
    			"WHERE " + 
                "switch.prefix_id = ? " + 
	    		"AND switch.switch_id = ? " + 
    			"AND switch.switch_id = switch2fabric.switch_id " +
    			"AND switch2fabric.fabric_id = fabric.fabric_id " +
    			"AND fabric.fabric_wwn = zone.fabric_wwn " +
    	        "AND zone.zone_id = port2zone.zone_id " +
    			snapshotEquijoin("switch", "switch2fabric", snapshot) +
    			snapshotEquijoin("switch", "fabric", snapshot) +
    			snapshotEquijoin("port2zone", "zone", snapshot) +
    			snapshotEquijoin("fabric", "zone", snapshot) +
    	    	getSnapshotIdWhereClause("switch",snapshot));
    }
    
    /**
     * Alias counterpart of SELECT_ZONE2MEMBER_FROM_SWITCH. It has the same column shape, keyed by
     * alias_id, and drops aliases without member rows in the same way.
     */
    public static String SELECT_ALIAS2MEMBER_FROM_SWITCH(Integer snapshot) {
    	return new String(
    			"SELECT DISTINCT alias.alias_id alias_id, port.port_id port_id, " +
                "entity_to_port.type, entity_to_port.prefix_id, entity_to_port.entity_id, " +
                "entity_to_port.display_name, entity_to_port.port_display_name, " + 
    			"port2alias.member_name, port2alias.zone_member_id, port.port_number "+
    			"FROM " + getTableName("t_view_vswitch", snapshot) + " switch, " +
    			getTableName("t_view_vswitch2fabric", snapshot) + " switch2fabric, " +
    	        getTableName("t_res_alias", snapshot) + " alias "+
                "LEFT OUTER JOIN " + getTableName("t_view_port2alias", snapshot) + " port2alias "+
                "ON  alias.alias_id = port2alias.alias_id "+
				"LEFT OUTER JOIN " + getTableName("t_res_port", snapshot) + " port "+
				"ON port2alias.port_id = port.port_id "+
				snapshotEquijoin("port2alias", "port", snapshot) +
                " LEFT OUTER JOIN " + getTableName("t_view_entity_to_port", snapshot) + " entity_to_port "+
				"ON port2alias.port_id = entity_to_port.port_id " +
                snapshotEquijoin("port2alias", "entity_to_port", snapshot) +
    			",  "+ 
    			getTableName("t_res_fabric", snapshot) + " fabric "+
    			"WHERE " + 
                "switch.prefix_id = ? " + 
	    		"AND switch.switch_id = ? " + 
    			"AND switch.switch_id = switch2fabric.switch_id " +
    			"AND switch2fabric.fabric_id = fabric.fabric_id " +
    			"AND fabric.fabric_wwn = alias.fabric_wwn " +
    	        "AND alias.alias_id = port2alias.alias_id " +
    			snapshotEquijoin("switch", "switch2fabric", snapshot) +
    			snapshotEquijoin("switch", "fabric", snapshot) +
    			snapshotEquijoin("port2alias", "alias", snapshot) +
    			snapshotEquijoin("fabric", "alias", snapshot) +
    	    	getSnapshotIdWhereClause("switch",snapshot));
    }
    
    /**
     * Zone-set-to-zone pairs for the zone sets defined in the switch's fabrics, matched by
     * fabric_wwn.
     */
    public static String SELECT_ZSET2ZONE_FROM_SWITCH(Integer snapshot) {
    	return new String(
    			"SELECT DISTINCT zset2zone.zone_id, zset2zone.zset_id FROM " +
    			getTableName("t_view_vswitch", snapshot) + " switch, " +
    			getTableName("t_view_vswitch2fabric", snapshot) + " switch2fabric, " +
    			getTableName("t_res_zset", snapshot) + " t_res_zset, " +
    			getTableName("t_res_fabric", snapshot) + " fabric, " +
    			getTableName("t_res_zset2zone", snapshot) + " zset2zone " +
    			"WHERE " + 
                "switch.prefix_id = ? " + 
	    		"AND switch.switch_id = ? " + 
    			"AND switch.switch_id = switch2fabric.switch_id " +
    			"AND switch2fabric.fabric_id = fabric.fabric_id " +
    			"AND fabric.fabric_wwn = t_res_zset.fabric_wwn " +
    			"AND zset2zone.zset_id = t_res_zset.zset_id " +
    			snapshotEquijoin("switch", "switch2fabric", snapshot) +
    			snapshotEquijoin("switch", "t_res_zset", snapshot) +
    			snapshotEquijoin("switch", "fabric", snapshot) +
    			snapshotEquijoin("switch", "zset2zone", snapshot) +
    	    	getSnapshotIdWhereClause("switch",snapshot));
    }
    
    /**
     * Zone-to-alias pairs for the zones defined in the switch's fabrics, matched by fabric_wwn.
     */
    public static String SELECT_ZONE2ALIAS_FROM_SWITCH(Integer snapshot) {
    	return new String(
    			"SELECT DISTINCT zone2alias.zone_id, zone2alias.alias_id FROM " +
    			getTableName("t_view_vswitch", snapshot) + " switch, " +
    			getTableName("t_view_vswitch2fabric", snapshot) + " switch2fabric, " +
    			getTableName("t_res_zone", snapshot) + " t_res_zone, " +
    			getTableName("t_res_fabric", snapshot) + " fabric, " +
    			getTableName("t_res_zone2alias", snapshot) + " zone2alias " +
    			"WHERE " + 
                "switch.prefix_id = ? " + 
	    		"AND switch.switch_id = ? " + 
    			"AND switch.switch_id = switch2fabric.switch_id " +
    			"AND switch2fabric.fabric_id = fabric.fabric_id " +
    			"AND fabric.fabric_wwn = t_res_zone.fabric_wwn " +
    			"AND zone2alias.zone_id = t_res_zone.zone_id " +
    			snapshotEquijoin("switch", "switch2fabric", snapshot) +
    			snapshotEquijoin("switch", "t_res_zone", snapshot) +
    			snapshotEquijoin("switch", "fabric", snapshot) +
    			snapshotEquijoin("switch", "zone2alias", snapshot) +
    	    	getSnapshotIdWhereClause("switch",snapshot));
    }
    
     /**
      * Zones of the switch's fabrics. ZONE_NAME is repeated as DISPLAY_NAME, and each row carries
      * the fabric_id it was found through.
      */
     public static String SELECT_ZONES_FROM_SWITCH(Integer snapshot) {
    	return new String(
    			"SELECT DISTINCT " +
    			"   T_RES_ZONE.ZONE_ID ZONE_ID, " +
    			"\tT_RES_ZONE.ZONE_TYPE ZONE_TYPE, " +
    			"\tT_RES_ZONE.ACTIVE ACTIVE," +
    			"\tT_RES_ZONE.ZONE_NAME ZONE_NAME, " +
    			"\tT_RES_ZONE.FABRIC_WWN FABRIC_WWN, " +
    			"\tT_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
				"\tT_RES_ZONE.ZONE_NAME DISPLAY_NAME ," + "fabric.fabric_id FROM " +
    			getTableName("t_view_vswitch", snapshot) + " switch, " +
    			getTableName("t_view_vswitch2fabric", snapshot) + " switch2fabric, " +
    			getTableName("t_res_zone", snapshot) + " t_res_zone, " +
    			getTableName("t_res_fabric", snapshot) + " fabric " +
    			"WHERE " + 
                "switch.prefix_id = ? " + 
	    		"AND switch.switch_id = ? " + 
    			"AND switch.switch_id = switch2fabric.switch_id " +
    			"AND switch2fabric.fabric_id = fabric.fabric_id " +
    			"AND fabric.fabric_wwn = t_res_zone.fabric_wwn " +
    			snapshotEquijoin("switch", "switch2fabric", snapshot) +
    			snapshotEquijoin("switch2fabric", "t_res_zone", snapshot) +
    			snapshotEquijoin("t_res_zone", "fabric", snapshot) +
    	    	getSnapshotIdWhereClause("switch",snapshot));
    }
    
     /**
      * Zone sets of the switch's fabrics. ZSET_NAME is repeated as DISPLAY_NAME, and each row
      * carries the owning fabric_id.
      */
     public static String SELECT_ZSET_FROM_SWITCH(Integer snapshot) {
     	return new String(
     			"SELECT DISTINCT " +
     			"   T_RES_ZSET.ZSET_ID, " +
     			"\tT_RES_ZSET.ACTIVE ACTIVE," +
     			"\tT_RES_ZSET.ZSET_NAME ZSET_NAME, " +
     			"\tT_RES_ZSET.FABRIC_WWN FABRIC_WWN, " +
     			"\tT_RES_ZSET.DESCRIPTION DESCRIPTION,  " +
 				"  T_RES_ZSET.ZSET_NAME DISPLAY_NAME ," + "fabric.fabric_id FROM " +
     			getTableName("t_view_vswitch", snapshot) + " switch, " +
     			getTableName("t_view_vswitch2fabric", snapshot) + " switch2fabric, " +
     			getTableName("t_res_zset", snapshot) + " t_res_zset, " +
     			getTableName("t_res_fabric", snapshot) + " fabric " +
     			"WHERE " + 
                 "switch.prefix_id = ? " + 
 	    		"AND switch.switch_id = ? " + 
     			"AND switch.switch_id = switch2fabric.switch_id " +
     			"AND switch2fabric.fabric_id = fabric.fabric_id " +
     			"AND fabric.fabric_wwn = t_res_zset.fabric_wwn " +
     			snapshotEquijoin("switch", "switch2fabric", snapshot) +
     			snapshotEquijoin("switch2fabric", "fabric", snapshot) +
     			snapshotEquijoin("fabric", "t_res_zset", snapshot) +
     	    	getSnapshotIdWhereClause("switch",snapshot));
     }
    
     /**
      * Aliases of the switch's fabrics. ALIAS_NAME is repeated as DISPLAY_NAME, and each row
      * carries the owning fabric_id.
      */
     public static String SELECT_ALIAS_FROM_SWITCH(Integer snapshot) {
      	return new String(
      			"SELECT DISTINCT " +
      			"   T_RES_ALIAS.ALIAS_ID, " +
      			" T_RES_ALIAS.ALIAS_NAME ALIAS_NAME, " +
      			" T_RES_ALIAS.FABRIC_WWN FABRIC_WWN, " +
      			" T_RES_ALIAS.DESCRIPTION DESCRIPTION,  " +
  				"  T_RES_ALIAS.ALIAS_NAME DISPLAY_NAME ," + "fabric.fabric_id FROM " +
      			getTableName("t_view_vswitch", snapshot) + " switch, " +
      			getTableName("t_view_vswitch2fabric", snapshot) + " switch2fabric, " +
      			getTableName("t_res_alias", snapshot) + " t_res_alias, " +
      			getTableName("t_res_fabric", snapshot) + " fabric " +
      			"WHERE " + 
                  "switch.prefix_id = ? " + 
 	    		"AND switch.switch_id = ? " + 
     			"AND switch.switch_id = switch2fabric.switch_id " +
     			"AND switch2fabric.fabric_id = fabric.fabric_id " +
     			"AND fabric.fabric_wwn = t_res_alias.fabric_wwn " +
      			snapshotEquijoin("switch", "switch2fabric", snapshot) +
     			snapshotEquijoin("switch2fabric", "t_res_alias", snapshot) +
     			snapshotEquijoin("t_res_alias", "fabric", snapshot) +
      	    	getSnapshotIdWhereClause("switch",snapshot));
      }    
     
	/**
	 *  Method: getArrayFromSwitch
	 *
	 *  Get arrays related to switches and their relationships with switches
	 */
	public void getArrayFromSwitch (Connection con, GraphModel model,
		HashMap entityMap, String prefixID, int switchId, Integer snapshot)
		throws SQLException {
    	if (TraceLogger.enableTrace)
   			TraceLogger.entry(ViewerSwitchL2.class.getName(), "getArrayFROMSwitch", "");
		// Start time for the debug total printed at the end.
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		if (debug) System.out.println("Array...");
		// The focus switch must already be in entityMap under "switch:" plus its id. That is the
		// key getSwitch stores when the prefix is "switch:". Without it, this method loads nothing
		// and returns.
		GraphSwitch refSwitch = (GraphSwitch)entityMap.get("switch:" + switchId);
		if (refSwitch == null) {
	    	if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(1,
				ViewerSwitchL2.class.getName(), "getArrayFROMSwitch",
				"Missing switch entity:" + switchId);
			return;
		}
	
		// i counts the placeholders bound so far. After the prefix and switch id it is 2, and that
		// count goes to setSnapshotId along with the statement text.
		int i = 0;
		try {
			String sqlStmt = SELECT_ARRAY_FROM_SWITCH(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setString(++i, prefixID);
			stmt.setInt(++i, switchId);
			setSnapshotId(stmt, sqlStmt, i, snapshot);
			resultSet = stmt.executeQuery();
	
			while (resultSet.next()) {
		   		// PREFIX_ID and SUBSYSTEM_ID are read with getObject and cast, so SQL NULL arrives
		   		// as null rather than 0.
		   		String prefixId = (String)resultSet.getObject("PREFIX_ID");
 				Integer subsystemId = (Integer)resultSet.getObject("SUBSYSTEM_ID");
			                                
		   		// A row without a subsystem id has nothing to key a node by, so it is skipped.
		   		if (subsystemId == null) continue;
			
		   		GraphSubsystem gArray = null;
		   		// Node key is the row's prefix followed by the id; prefix "a:" with id 12 gives
		   		// "a:12". The second phase rebuilds the same key to find the node.
		   		String keyArray = prefixId + subsystemId;
		   		if ((gArray = (GraphSubsystem)entityMap.get(keyArray)) == null) {
			 		gArray = new GraphSubsystem(keyArray);
		     		// getTieringInfo gets the subsystem id in both id arguments, and its map goes
		     		// to the populator with the current row.
		     		HashMap<String, String> tiers = getTieringInfo(con, subsystemId, subsystemId, snapshot);
			 		populator.populateSubsystem(resultSet, gArray, tiers);
			 		entityMap.put(keyArray, gArray);
			 		model.put(gArray);
		    	} else {
		    		// A subsystem already in entityMap, from an earlier step or a repeated row, is
		    		// left unchanged; only a trace records it.
		    		if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(1,
						ViewerSwitchL2.class.getName(), "getArrayFROMSwitch",
						"Duplicated array entry:" + keyArray);
		    	}

			}
		} finally {
		  // Each close has its own try, so a failure closing the result set still lets the
		  // statement close. Close errors are traced, not rethrown. A SQLException from the query
		  // itself still propagates once these have run.
		  try {
				if (resultSet != null)
				    resultSet.close();
				} catch (SQLException e) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(ViewerSwitchL2.class.getName(), "getArrayFROMSwitch", e);
				}
			try {
		  		if (stmt != null)
		    		stmt.close();
		  		} catch (SQLException e) {
			    	if (TraceLogger.enableTrace)
						TraceLogger.exception(ViewerSwitchL2.class.getName(), "getArrayFROMSwitch", e);
		 		}
		}
	
		// relationship with switch
		i = 0;
		// Second phase: links each subsystem node to its own port node. getSwitchFCPorts, which
		// getView runs earlier, creates nodes for both ends of links that end on the switch, so
		// those ports can be found under "Port:" plus the id.
		try {
			String switchKey = prefixID + switchId;
			String sqlStmt = SELECT_SWITCH2ARRAY_FROM_SWITCH(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setString(++i, prefixID);				
		    stmt.setInt(++i, switchId);
			setSnapshotId(stmt, sqlStmt, i, snapshot);	
			resultSet = stmt.executeQuery();

			while (resultSet.next()) {
				Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
				Integer port_id = (Integer)resultSet.getObject("PORT_ID");
				String prefixId  = (String)resultSet.getObject("PREFIX_ID");
			    Integer subsystemId = (Integer)resultSet.getObject("SUBSYSTEM_ID");				
				String subsystemKey = prefixId + subsystemId;
				
			    // A row is skipped when the subsystem id or the port id is null. When both are
			    // null, the trace reports the port.
			    if ((subsystemId == null) || (port_id == null)) {
			    	if (port_id == null) {
			    		if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(1,
							ViewerSwitchL2.class.getName(), "getArrayFROMSwitch",
							"NULL port_id column");
			    	} else {
				    	if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(1,
							ViewerSwitchL2.class.getName(), "getArrayFROMSwitch",
							"NULL subsystem_id");
				    }
				       continue;
				}

			    GraphSubsystem gArray = null;
			    // A link is drawn only to a subsystem already in entityMap, normally one made in
			    // the first phase; otherwise the row is skipped.
			    if ((gArray = (GraphSubsystem)entityMap.get(subsystemKey)) == null) {
				 	if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(1,
						ViewerSwitchL2.class.getName(), "getArrayFROMSwitch",
						"Missing array object:" + subsystemKey);
				 	continue;
			    } else {
				    // Link key. Subsystem key "a:12" with port 7 gives "subsystem2fcport:a:12,7".
				    // Testing it first keeps one link per pair even when the query returns the
				    // pair twice.
				    String array2portKey = "subsystem2fcport:" + subsystemKey +
				    	',' + port_id;
				    if (entityMap.get(array2portKey) == null) {
						// If no port node exists under "Port:" plus the id, no link is made and
						// only a trace is written.
						GraphFCPort gFCPort = (GraphFCPort)entityMap.get("Port:" + port_id);
						if (gFCPort != null) {
				 	   		GraphSubsystem2FCPort array2fcport = new
				 	   			GraphSubsystem2FCPort(array2portKey);
				 	   		array2fcport.setFCPortID((GraphFCPort.ID)
				 	   			gFCPort.getEntityID());
				 	   		array2fcport.setSubsystemID((GraphSubsystem.ID)
				 	   			gArray.getEntityID());
						 	entityMap.put(array2portKey, array2fcport);
						 	model.put(array2fcport);
						} else {
						 	if (TraceLogger.enableTrace)
								TraceLogger.traceMessage(1,
								ViewerSwitchL2.class.getName(), "getArrayFROMSwitch",
								"Missing FCPort entity:" + port_id);
						}
					} else {
						if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(1,
							ViewerSwitchL2.class.getName(), "getArrayFROMSwitch",
							"Duplicated host2port association:"+ array2portKey);
					}
			    }
			}
		} finally {
		    try {
				if (resultSet != null)
				    resultSet.close();
				} catch (SQLException e) {
				    if (TraceLogger.enableTrace)
						TraceLogger.exception(ViewerSwitchL2.class.getName(), "getArrayFROMSwitch", e);
			    }
		   try {
				if (stmt != null)
		    		stmt.close();
		   	} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerSwitchL2.class.getName(), "getArrayFROMSwitch", e);
	    	}
		}

		// Elapsed seconds: milliseconds divided by 1000.0; 2500 ms prints 2.5.
		if (debug) 
			System.out.println("Array totalTime: "
				  + (System.currentTimeMillis() - init)/1000.0);

		if (TraceLogger.enableTrace)
				TraceLogger.exit(ViewerSwitchL2.class.getName(), "getArrayFROMSwitch", "");
	}	
	
	/* Method: getTapeFromSwitch
	 *
	 *  Get tape devices related to switches and their relationships with switches  
	 */
	public void getTapeFromSwitch (Connection con, GraphModel model,
		HashMap entityMap, String prefixID, int switchId, Integer snapshot)
		throws SQLException {
    	if (TraceLogger.enableTrace)
   			TraceLogger.entry(ViewerSwitchL2.class.getName(), "getTapeFROMSwitch", "");
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		// Unlike getArrayFromSwitch, this looks up the focus switch as prefixID plus the id, for
		// example "switch:5".
		String switchKey = prefixID + switchId;
		if (debug) 
			System.out.println("tape...");
			
	    GraphSwitch refSwitch = (GraphSwitch) entityMap.get(switchKey);
		if (refSwitch == null) {
	    	if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(1,
				ViewerSwitchL2.class.getName(), "getTapeFROMSwitch",
				"Missing switch entity:" + switchId);
			return;
		}
		
		int i = 0;
		try {
			String sqlStmt = SELECT_TAPE_FROM_SWITCH(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setString(++i, prefixID);	
			stmt.setInt(++i, switchId);
			setSnapshotId(stmt, sqlStmt, i, snapshot);
			resultSet = stmt.executeQuery();
	
			while (resultSet.next()) {
				String prefixId = (String)resultSet.getObject("PREFIX_ID");
				Integer tapeId = (Integer)resultSet.getObject("TAPE_LIBRARY_ID");
				// Only a null prefix skips the row. A null TAPE_LIBRARY_ID is not tested here, so
				// it goes into the key as the text "null".
				if (prefixId == null) continue;
				
		    	GraphTapeLibrary gTape = null;
		    	// Tape node key is the row's prefix followed by the library id, the same form the
		    	// second phase uses.
		    	String tapeKey = prefixId + tapeId;
		    	if ((gTape = (GraphTapeLibrary)entityMap.get(tapeKey)) == null) {
			 		gTape = new GraphTapeLibrary(tapeKey);
			 		// The populator fills the tape node from the current row, before the node goes
			 		// into both the map and the model.
			 		populator.populateTapeLibrary(resultSet, gTape);
			 		entityMap.put(tapeKey, gTape);
			 		model.put(gTape);
		    	} else {
				    if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(1,
						ViewerSwitchL2.class.getName(), "getTapeFROMSwitch",
						"Duplicated array entry:" + tapeKey);
				}
			}
		} finally {
		    try {
				if (resultSet != null)
						resultSet.close();
				} catch (SQLException e) {
				    if (TraceLogger.enableTrace)
						TraceLogger.exception(ViewerSwitchL2.class.getName(), "getHostFROMSwitch", e);
			    }
		    try {
				if (stmt != null)
		    		stmt.close();
		    	} catch (SQLException e) {
				    if (TraceLogger.enableTrace)
						TraceLogger.exception(ViewerSwitchL2.class.getName(), "getHostFROMSwitch", e);
			    }
		}

		// relationship with switch
		i = 0;
		try {
			String sqlStmt = SELECT_SWITCH2TAPE_FROM_SWITCH(snapshot);					
		    stmt = con.prepareStatement(sqlStmt);
			stmt.setString(++i, prefixID);	
			stmt.setInt(++i, switchId);
		    setSnapshotId(stmt, sqlStmt, i, snapshot);
			resultSet = stmt.executeQuery();

			while (resultSet.next()) {
		    	Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
		    	Integer portId = (Integer)resultSet.getObject("PORT_ID");
		    	String prefixId = (String)resultSet.getObject("PREFIX_ID");
		    	Integer tapeId = (Integer)resultSet.getObject("TAPE_LIBRARY_ID");
			
			    // A row without a tape id or a port id cannot form a link and is skipped; the
			    // trace reports the port when that is the null one.
			    if ((tapeId == null) || (portId == null)) {
			    	if (portId == null) {
			    		if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(1,
							ViewerSwitchL2.class.getName(), "getTapeFROMSwitchgetTapeFROMSwitch",
							"NULL port_id column");
			    	} else {
						if (TraceLogger.enableTrace)
						    TraceLogger.traceMessage(1,
						    ViewerSwitchL2.class.getName(), "getTapeFROMSwitch",
						    "NULL subsystem_id");
				    }
			    	continue;
				}
				
		    	GraphTapeLibrary gTape = null;
		    	// Rebuilds the first-phase key to find the tape node. A library missing from
		    	// entityMap gets no link.
		    	String keyArray = prefixId + tapeId;
		    	if ((gTape = (GraphTapeLibrary)entityMap.get(keyArray)) == null) {
				 	if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(1,
						ViewerSwitchL2.class.getName(), "getTapeFROMSwitch",
						"Missing array object:" + keyArray);
				 	continue;
		    	} else {
		    		String switch2tapeKey = "port2port:" + prefixID + switchId + ',' + prefixId + tapeId + ',' + port2portId;
					// Link key, with no prefix; tape id 3 and port 8 give "tape2port:3,8". Testing
					// it first keeps one link per pair.
					String tape2portKey = "tape2port:" + tapeId + ',' + portId;
			   		if (entityMap.get(tape2portKey) == null) {
			 			// The port node must already exist under "Port:" plus the id, normally
			 			// from getSwitchFCPorts; otherwise only a trace is written.
			 			GraphFCPort gFCPort = (GraphFCPort)entityMap.get("Port:" + portId);
						if ( gFCPort != null) {
			   				GraphTapeLibrary2FCPort array2fcport = new GraphTapeLibrary2FCPort(tape2portKey);
			   				array2fcport.setFCPortID((GraphFCPort.ID)gFCPort.getEntityID());
			   				array2fcport.setTapeLibraryID((GraphTapeLibrary.ID)gTape.getEntityID());
							entityMap.put(tape2portKey, array2fcport);
							model.put(array2fcport);
	     				} else {
				    		if (TraceLogger.enableTrace)
								TraceLogger.traceMessage(1,
								ViewerSwitchL2.class.getName(), "getTapeFROMSwitch",
								"Missing FCPort entity:" + portId);
	       				}
					} else {
						if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(1,
							ViewerSwitchL2.class.getName(), "getTapeFROMSwitch",
							"Duplicated host2port association:"+ tape2portKey);
					}
				}
			}
		} finally {
		    try {
				if (resultSet != null)
				    resultSet.close();
			    } catch (SQLException e) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(ViewerSwitchL2.class.getName(), "getHostFROMSwitch", e);
					}
		   	try {
			    if (stmt != null)
		    		stmt.close();
		   	} catch (SQLException e) {
			    if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerSwitchL2.class.getName(), "getHostFROMSwitch", e);
			    }
		}
	
		if (debug) System.out.println("tape totalTime: "
				  + (System.currentTimeMillis() - init)/1000.0);
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(ViewerSwitchL2.class.getName(), "getTapeFROMSwitch", "");
	}	

	/* Method: getHostFromSwitch
	 *
 	 * Get hosts related to switches and their relationships with switches  
	 */
	public void getHostFromSwitch (Connection con, GraphModel model,
		HashMap entityMap, String prefixID, int switchId, Integer snapshot)
		throws SQLException {
    	if (TraceLogger.enableTrace)
   			TraceLogger.entry(ViewerSwitchL2.class.getName(), "getHostFROMSwitch", "");
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		if (debug) System.out.println("Host...");
	
	    // Same focus-switch key form as getArrayFromSwitch: "switch:" plus the id.
	    GraphSwitch refSwitch = (GraphSwitch) entityMap.get("switch:" + switchId); 
		if (refSwitch == null) {
			if (TraceLogger.enableTrace)
			    TraceLogger.traceMessage(1,
			    ViewerSwitchL2.class.getName(), "getHostFROMSwitch",
			    "Switch object not found:" + switchId);
		    return;
		}
	
		int i = 0;
		try {
			// Loads only hosts that fail the agentless os_type test. Hosts that pass it come into
			// the graph as other devices through getOtherFromSwitch.
			String sqlStmt = SELECT_HOST_FROM_SWITCH(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setString(++i, prefixID);
			stmt.setInt(++i, switchId);
			setSnapshotId(stmt, sqlStmt, i, snapshot);
			resultSet = stmt.executeQuery();
	
		    while (resultSet.next()) {
				String prefixId = (String)resultSet.getObject("PREFIX_ID");
				Integer host_id = (Integer)resultSet.getObject("HOST_ID");
				// HOST_ID is the id column of the non-agentless projection; a row without it is
				// skipped.
				if (host_id == null) continue;
			
				GraphComputer gHost = null;
				// Host node key is the row's prefix followed by the host id; the second phase
				// rebuilds it to find the node.
				String keyHost = prefixId + host_id;
				if ((gHost = (GraphComputer)entityMap.get(keyHost)) == null) {
			 		gHost = new GraphComputer(keyHost);
			 		populator.populateHost(resultSet, gHost);
			 		entityMap.put(keyHost, gHost);
			 		model.put(gHost);
		    	} else
		    		if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(1,
						ViewerSwitchL2.class.getName(), "getHostFROMSwitch",
						"Duplicated host entry:" + keyHost);
		    }
		} finally {
		    try {
				if (resultSet != null)
				    resultSet.close();
			    } catch (SQLException e) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(ViewerSwitchL2.class.getName(), "getHostFROMSwitch", e);
			    }
		    try {
			    if (stmt != null)
		    		stmt.close();
			    } catch (SQLException e) {
				if (TraceLogger.enableTrace)
						TraceLogger.exception(ViewerSwitchL2.class.getName(), "getHostFROMSwitch", e);
			    }
		}
		
		// relationship with switch
	    i = 0;
	    try {
		  	// Second phase: pairs each host with its own port, using the non-agentless columns
		  	// PREFIX_ID, HOST_ID and PORT_ID.
		  	String sqlStmt = SELECT_HOST2PORT_FROM_SWITCH(snapshot);			
		  	stmt = con.prepareStatement(sqlStmt);
		  	stmt.setString(++i, prefixID);		
		   	stmt.setInt(++i, switchId);
		 	setSnapshotId(stmt, sqlStmt, i, snapshot);	
		  	resultSet = stmt.executeQuery();
		
		   	while (resultSet.next()) {
		   		String prefixId  = (String)resultSet.getObject("PREFIX_ID");
		   		Integer host_id = (Integer)resultSet.getObject("HOST_ID");
		   		Integer port_id = (Integer)resultSet.getObject("PORT_ID");
		   		
				// A row with a null host id or port id is skipped; the trace names the host id
				// first.
				if ((host_id == null) || (port_id == null)) {
					if (host_id == null) {
				    	if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(1,
							ViewerSwitchL2.class.getName(), "getHostFROMSwitch",
							"HOST_ID is NULL");
					} else {
			    		if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(1,
							ViewerSwitchL2.class.getName(), "getHostFROMSwitch",
							"PORT_ID is NULL");
					}
				    continue;
				}
	
		   		GraphComputer gHost = null;
				String keyHost = prefixId + host_id;
				// A host absent from entityMap, for example one skipped in the first phase, gets
				// no link.
				if ((gHost = (GraphComputer)entityMap.get(keyHost)) == null) {
			    	if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(1,
						ViewerSwitchL2.class.getName(), "getHostFROMSwitch",
						"Missing Server entity:" + keyHost);
			    	continue;
				} else {
					// Link key. Host key "h:4" with port 9 gives "server2port:h:4,9". An existing
					// key means the pair is already linked, and the row only produces a trace.
					String host2portKey = "server2port:" + keyHost + ',' + port_id;
			   		if (entityMap.get(host2portKey) == null) {
						// As in the other loaders, the port node must already be in the map under
						// "Port:" plus the id.
						GraphFCPort gFCPort = (GraphFCPort)entityMap.get("Port:" + port_id);
						if (gFCPort != null) {
			   				GraphComputer2FCPort host2fcport = new GraphComputer2FCPort(host2portKey);
			   				host2fcport.setFCPortID((GraphFCPort.ID)gFCPort.getEntityID());
			   				host2fcport.setComputerID((GraphComputer.ID)gHost.getEntityID());
							entityMap.put(host2portKey, host2fcport);
							model.put(host2fcport);
		     			} else {
				    		if (TraceLogger.enableTrace)
								TraceLogger.traceMessage(1,
								ViewerSwitchL2.class.getName(), "getHostFROMSwitch",
								"Missing FCPort entity:" + port_id);
						}	       				
		     		} else 
						if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(1,
							ViewerSwitchL2.class.getName(), "getHostFROMSwitch",
							"Missing FCPort entity:" + port_id);
				}
			}
		} finally {
				try {
					if (resultSet != null)
				    resultSet.close();
				} catch (SQLException e) {
				    if (TraceLogger.enableTrace)
						TraceLogger.exception(ViewerSwitchL2.class.getName(), "getHostFROMSwitch", e);
				}
				try {
				    if (stmt != null)
				    	stmt.close();
				} catch (SQLException e) {
				    if (TraceLogger.enableTrace)
						TraceLogger.exception(ViewerSwitchL2.class.getName(), "getHostFROMSwitch", e);
				}
		}
	
		if (debug) System.out.println("Host totalTime: " + (System.currentTimeMillis() - init)/1000.0);
		if (TraceLogger.enableTrace)
	    	TraceLogger.exit(ViewerSwitchL2.class.getName(), "getHostFROMSwitch", "");
	}	

	/** 
	 * Method: getSwitchFromSwitch
	 *
	 * Get switches that are connected to this switch, excluding ISLs known to a 
	 * fabric manager 
	 * 
 	 */
	public void getSwitchFromSwitch (Connection con, GraphModel model,
			HashMap entityMap, String prefixID, int switchId, Integer snapshot)
			throws SQLException {
    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(ViewerSwitchL2.class.getName(), "getSwitchFROMSwitch", "");
    	
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		if (debug) System.out.println("Switch...");
	    // The focus switch is looked up as prefixID plus the id, and that node's WWN and parent
	    // WWN drive the choice of query.
	    String switchKey = prefixID + switchId; 
		GraphSwitch refSwitch = (GraphSwitch)entityMap.get(switchKey);
		if (refSwitch == null) {
	    	TraceLogger.traceMessage(1,
	    	ViewerSwitchL2.class.getName(), "getHostFROMSwitch",
	    	"Switch object not found:" + switchKey);
	    	return;
		}
	
		int i = 0;
		try {	 	
  	    	String sqlStmt = "";
  	    	String[] children = null;
  	    	// Asks FabricDbAccess, with "" as the first argument, for switches whose
  	    	// PARENT_SWITCH_WWN equals this switch's WWN.
  	    	HashMap attributes = new HashMap();
  	    	attributes.put("PARENT_SWITCH_WWN", refSwitch.getWWN());
  	    	try {
  	    		children = FabricDbAccess.getSwitches("", attributes);
  	    	} catch(Exception e) {
  	    		// A failed lookup is only traced. children stays null, which selects the
  	    		// fabric-based neighbour query.
  	    		if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerSwitchL2.class.getName(), "getSwitchFROMSwitch", e);	
  	    	}  	    	  	    	
  	    	// Takes the physical-switch query only when the parent WWN is null or blank after trim
  	    	// and at least one child came back. For example, a parent WWN of "   " with two
  	    	// children chooses SELECT_SWITCH_FROM_PHYSICAL_SWITCH. Any non-blank parent WWN always
  	    	// chooses SELECT_SWITCH_FROM_SWITCH.
  	    	if((refSwitch.getParentWWN() == null || refSwitch.getParentWWN().trim().length() == 0) &&
  	    		(children != null && children.length > 0)) {//physical switch
  	    		sqlStmt = SELECT_SWITCH_FROM_PHYSICAL_SWITCH(snapshot);
  	    	} else {
  	    		sqlStmt = SELECT_SWITCH_FROM_SWITCH(snapshot);
  	    	}
  	    	// Both candidate queries take the prefix and switch id first, so the same binding
  	    	// serves either.
  	    	stmt = con.prepareStatement(sqlStmt);
  	    	stmt.setString(++i, prefixID);		
  	    	stmt.setInt(++i, switchId);
  	    	setSnapshotId(stmt, sqlStmt, i, snapshot);
  	    	resultSet = stmt.executeQuery();
  	    	while (resultSet.next()) {
  	    		String prefixId = (String) resultSet.getObject("PREFIX_ID");
  	    		Integer switchId_ = (Integer) resultSet.getObject("SWITCH_ID");
				Integer portId = (Integer) resultSet.getObject("PORT_ID");
					
				// A row without a neighbour switch id is skipped before any node or link is built.
				if (switchId_ == null) {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(1,
						ViewerSwitchL2.class.getName(), "getSwitchFROMSwitch",
						"Switch_WWN is NULL");
					continue;
				}
				
				String switchKey2 = prefixId + switchId_; 
				GraphSwitch gSwitch = null;
				// An existing node for the neighbour is reused, so a switch reached on several
				// rows keeps one node. New nodes are filled with populateSwitch's third argument
				// set to true.
				if ((gSwitch = (GraphSwitch)entityMap.get(switchKey2)) == null) {
		    		gSwitch = new GraphSwitch(switchKey2);
		     		populator.populateSwitch(resultSet, gSwitch, true);
		     		entityMap.put(switchKey2, gSwitch);
		    
		     		model.put(gSwitch);
	 			}
				// Links the neighbour switch to PORT_ID, the SWITCH2_PORT_ID from the query. The
				// link is made only when that port node is already in entityMap; otherwise a trace
				// records it.
				String switch2portKey = "switch2fcport:" + switchKey2 + ',' + 
		    		portId;
			    if (entityMap.get(switch2portKey) == null) {
			    	GraphSwitch2FCPort switch2port = new GraphSwitch2FCPort(switch2portKey);
			    	String portKey = "Port:" + portId; 
			    	GraphFCPort port = (GraphFCPort)entityMap.get(portKey);
			    	if (port != null) {
			        	switch2port.setFCPortID((GraphFCPort.ID)port.getEntityID());
			        	switch2port.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
			        	model.put(switch2port);
			        	entityMap.put(switch2portKey, switch2port);
			    	} else {
			    		if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(1,
							ViewerSwitchL2.class.getName(), "getHostFROMSwitch",
							"Missing port: " + portKey);
			    	}
			    }
			    // Loads the neighbour's fabrics with a nested query on the same connection while
			    // this result set is still open. A neighbour that appears on several rows has its
			    // fabrics queried once per row.
			    getSansFromSwitch(con, model, entityMap, prefixId, switchId_, snapshot);
		    
  	    	}
		} finally {
	    	try {
				if (resultSet != null)
	   				resultSet.close();
    		} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerSwitchL2.class.getName(), "getHostFROMSwitch", e);
    		}
		    try {
				if (stmt != null)
		    		stmt.close();
		    	} catch (SQLException e) {
				    if (TraceLogger.enableTrace)
						TraceLogger.exception(ViewerSwitchL2.class.getName(), "getHostFROMSwitch", e);
				}
		}
	
		if (debug) System.out.println("Switch totalTime: " + (System.currentTimeMillis() - init)/1000.0);
		if (TraceLogger.enableTrace)
	    
	    TraceLogger.exit(ViewerSwitchL2.class.getName(), "getSwitchFROMSwitch", "");
	}

	/** 
	 * Method: getSwitch
	 *
 	 * Get switch attributes and status  
	 */ 
	public static GraphSwitch getSwitch(Connection con, GraphModel model,
		HashMap entityMap, ViewerEntityPopulator populator, String prefixID, int switchId,
		boolean includePerformance,Integer snapshot) throws SQLException {
		
    	// Static, so the populator comes in as a parameter. entityMap and model may be null; the
    	// new switch node is stored only in whichever of them is given.
    	if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerSwitchL2.class.getName(), "getSwitch", "");
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		if (debug) System.out.println("switch...");
	
	    GraphSwitch gSwitch = null;
		int i = 0;
		try { 	    
 	    	String sqlStmt;
			// The live-table stats query is used only for the literal prefix "switch:" with
			// performance requested. Every other case uses the snapshot-aware SELECT_SWITCH.
			if ("switch:".equals(prefixID) && includePerformance) {
					sqlStmt = SELECT_SWITCH_WITH_STATS;
			} else {
					sqlStmt = SELECT_SWITCH(snapshot);
			}
			stmt = con.prepareStatement(sqlStmt);
			stmt.setString(++i, prefixID);		
			stmt.setInt(++i, switchId);
			setSnapshotId(stmt, sqlStmt, i, snapshot);
			resultSet = stmt.executeQuery();
			
			// Returns at most one switch: the loop stops after the first row that creates a node.
			// If every row's key is already in entityMap, no node is made and null is returned;
			// getView treats that as a missing switch.
			while (resultSet.next()) {
				String prefixId = (String)resultSet.getObject("PREFIX_ID");
			    Integer switchID = (Integer)resultSet.getObject("SWITCH_ID");
					
			    if (switchID == null) { 
			    	if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(1,
						ViewerSwitchL2.class.getName(), "getHostFROMSwitch",
						"Switch WWN is NULL");
			    	continue;
			    }
		    
				// Switch node key is the row's prefix followed by the id, for example "switch:5".
				// Later steps look the switch up under this key.
				String switchKey = prefixId + switchID;
				if ( entityMap == null || entityMap.get(switchKey) == null) {			    
					gSwitch = new GraphSwitch(switchKey);
					populator.populateSwitch(resultSet, gSwitch, false);
					
					if ( model != null ) { model.put(gSwitch); }
					if ( entityMap != null) { entityMap.put(switchKey, gSwitch); }

					if ("switch:".equals(prefixID) && includePerformance) {
						GraphSwitchPerf perf = new GraphSwitchPerf((String)gSwitch.getEntityID().getID());
		 
						// STATUS_NORMAL is preset, so a PERF_STATUS outside 0 to 2 leaves the
						// switch at NORMAL.
						perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

						// Maps the SQL grade to a health status. Null gives UNKNOWN, 0 NORMAL, 1
						// WARNING and 2 CRITICAL. From the live query, a switch with no exception
						// rows has the grade forced to 0 and shows NORMAL.
						Integer perfStatus = (Integer) resultSet.getObject("PERF_STATUS");
						if (perfStatus == null)
							perf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
						else if (perfStatus.intValue() == 0)
							perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
						else if (perfStatus.intValue() == 1)
							perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
						else if (perfStatus.intValue() == 2)
							perf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);

						model.put(perf);
						// The performance node takes the switch's entity id, and the link key is
						// "switch2perf:" plus that id, so there is one of each per switch.
						GraphSwitch2SwitchPerf switch2perf = new GraphSwitch2SwitchPerf("switch2perf:"+gSwitch.getEntityID().getID());
						switch2perf.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
						switch2perf.setSwitchPerfID((GraphSwitchPerf.ID)perf.getEntityID());
						model.put(switch2perf);
					}
					
	                // Stops at the first switch created. Any further rows for the same prefix and
	                // id are not read.
	                break;
				} else {
					if (TraceLogger.enableTrace)
					TraceLogger.traceMessage(1,
					ViewerSwitchL2.class.getName(), "getHostFROMSwitch",
					"Duplicated switch entry:" + switchKey);
				}
			}	
		} finally {
			try {
		    	if (resultSet != null)
		      		resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerSwitchL2.class.getName(), "getSwitch", e);
		    }
		    try {
				if (stmt != null)
		    		stmt.close();
		    } catch (SQLException e) {
				if (TraceLogger.enableTrace)
						TraceLogger.exception(ViewerSwitchL2.class.getName(), "getSwitch", e);
				}
		}	    
	
		if (debug) System.out.println("switch totalTime: " + (System.currentTimeMillis() - init)/1000.0);
		if (TraceLogger.enableTrace)
	    	TraceLogger.exit(ViewerSwitchL2.class.getName(), "getSwitch", "");
		return gSwitch;
	}	

	/**
	 *  Method: getSwitchFCPorts
	 *  
 	 * 	Get FCPorts of a switch and their relationships with other FCPorts 
	 */
	public void getSwitchFCPorts (Connection con, GraphModel model,
		HashMap entityMap, String prefixID, int switchId, boolean includePerformance,
		Integer snapshot) throws SQLException {
    	if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerSwitchL2.class.getName(), "getSwitchFCPorts", "");
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
	    	
		if (debug) System.out.println("fcports...");
		
	    GraphSwitch refSwitch = null;
	    String switchKey = prefixID + switchId; 
	    // The focus switch must be in entityMap under prefixID plus the id; getView runs getSwitch
	    // first to put it there.
	    refSwitch = (GraphSwitch)entityMap.get(switchKey);
	 
		if (refSwitch == null) {
		    if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(1,
				ViewerSwitchL2.class.getName(), "getSwitchFCPorts",
				"Switch object not found:" + switchKey);
			return;
		}
	
	    try {
	    	int portNumber = 0;
	 		boolean retrieveSlot = false;
	        String sqlStmt;
	    	if ("switch:".equals(prefixID) && includePerformance) {				  
			// Metric list for codes 6 and 14, the same numbers the POST text filters DEV_TYPE and
			// COMP_TYPE on. getQuery splices it between the two halves of the port query.
			sqlStmt = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, 6, 14),
					SELECT_PORT_FROM_SWITCH_WITH_STATS_PRE, SELECT_PORT_FROM_SWITCH_WITH_STATS_POST, false, null);
			stmt = con.prepareStatement(sqlStmt);
			// Binds in the order the placeholders appear in the POST text: switch id twice for the
			// sample subquery, then prefix and switch id for SWITCH2PORT.
			stmt.setInt(1, switchId);
			stmt.setInt(2, switchId);
			stmt.setString(3, prefixID);
			stmt.setInt(4, switchId);
		} else {
	    	sqlStmt = SELECT_PORT_FROM_SWITCH(snapshot);
	    	// retrieveSlot goes to populateSwitchPort and is true only on the plain path.
	    	retrieveSlot = true;
	    	stmt = con.prepareStatement(sqlStmt);
	    	stmt.setString(1, prefixID);		
	    	stmt.setInt(2, switchId);
		}
	    // Both paths hand setSnapshotId the count 2, with the statement text.
	    setSnapshotId(stmt, sqlStmt, 2, snapshot);
	    resultSet = stmt.executeQuery();
	    
	    while (resultSet.next()) {
	    	Integer port_id = (Integer)resultSet.getObject("PORT_ID");						
			if (debug) 
				System.out.println("PortWWN:" + port_id);
			// A port row without PORT_ID cannot be keyed and is skipped.
			if (port_id == null) {
				if (TraceLogger.enableTrace)
					TraceLogger.traceMessage(1,
					ViewerSwitchL2.class.getName(), "getSwitchFCPorts",
					"Port WWN is NULL");
					continue;
				}
				String fcPortKey = "Port:" + port_id;
			
		    	
			    // The port node, its link to the switch and its performance node are all made only
			    // when "Port:" plus the id is not yet in entityMap. A port placed by an earlier
			    // step therefore gets none of them here, and only a trace records it.
			    if (entityMap.get(fcPortKey) == null) {
			       	GraphFCPort gFCPort =	new GraphFCPort(fcPortKey);
			       	populator.populateSwitchPort(resultSet, gFCPort, retrieveSlot);
			       	entityMap.put(fcPortKey, gFCPort);
	   		       		  
					model.put(gFCPort);
					// Link key. Switch key "switch:5" with port 7 gives
					// "switch2fcport:switch:5,7". getSwitchFromSwitch uses the same format for
					// neighbour links.
					String keySwitch2FCPort = "switch2fcport:" + switchKey + 
					',' + port_id;
			    	if (entityMap.get(keySwitch2FCPort) == null) {
			        	GraphSwitch2FCPort gSwitch2FCPort = new
			        		GraphSwitch2FCPort(keySwitch2FCPort);
			        	gSwitch2FCPort.setFCPortID((GraphFCPort.ID)gFCPort.getEntityID());
			      		gSwitch2FCPort.setSwitchID((GraphSwitch.ID)refSwitch.getEntityID());
			       		model.put(gSwitch2FCPort);					
			        	entityMap.put(keySwitch2FCPort, gSwitch2FCPort);
						if ("switch:".equals(prefixID) && includePerformance) {
							// The performance node shares the port's entity id, so each port gets
							// at most one performance node.
							GraphSwitchFCPortPerf perf = new GraphSwitchFCPortPerf((String)gFCPort.getEntityID().getID());
							
							// a metric column may be missing from the result set; its value stays null
							Double packetRx = null;
							try {
	    						packetRx = (Double)resultSet.getObject("MET_PORT_RECV_PKT_RATE_NAME");
	    					} catch (SQLException e) {
	    					}
							perf.setPacketRateRx(packetRx);
						
							Double packetTx = null;
							try {
								packetTx = (Double)resultSet.getObject("MET_PORT_SEND_PKT_RATE_NAME");
							} catch (SQLException e) {
							}
							Double dataTx = null;
							perf.setPacketRateTx(packetTx);
							try {
								dataTx = (Double)resultSet.getObject("MET_PORT_SEND_DATA_RATE_NAME");
							} catch (SQLException e) {
							}
							perf.setDataRateTx(dataTx);
							
							Double dataRx = null;
							try {
								dataRx = (Double)resultSet.getObject("MET_PORT_RECV_DATA_RATE_NAME");
							} catch (SQLException e) {
							}
							perf.setDataRateRx(dataRx);

							Double errFrame = null;
							try {
								errFrame = (Double)resultSet.getObject("MET_ERR_FRAME_RATE_NAME");
							} catch (SQLException e) {
							}
							perf.setErrorFrameRate(errFrame);

							Double lnkFail = null;
							try {
								lnkFail = (Double)resultSet.getObject("MET_LNK_FAIL_RATE_NAME");
							} catch (SQLException e) {
							}
							perf.setLinkFailureRate(lnkFail);

							// Same grade mapping as for the switch, except that nothing is preset:
							// a PERF_STATUS outside 0 to 2 leaves the health status as
							// GraphSwitchFCPortPerf starts it.
							Integer perfStatus = (Integer) resultSet.getObject("PERF_STATUS");
							if (perfStatus == null)
								perf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
							else if (perfStatus.intValue() == 0)
								perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
							else if (perfStatus.intValue() == 1)
	    						perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
	    					else if (perfStatus.intValue() == 2)
	    						perf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);

	    					model.put(perf);
	    					// Link key "port2portperf:" plus the port's entity id ties the
	    					// performance node to its port.
	    					GraphFCPort2SwitchFCPortPerf port2perf = new GraphFCPort2SwitchFCPortPerf("port2portperf:"+gFCPort.getEntityID().getID());
	    					port2perf.setFCPortID((GraphFCPort.ID)gFCPort.getEntityID());
	    					port2perf.setSwitchFCPortPerfID((GraphSwitchFCPortPerf.ID)perf.getEntityID());
	    					model.put(port2perf);
	    				}

			    	}
			    } else {
			    	if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(1,
						ViewerSwitchL2.class.getName(), "getSwitchFCPorts",
						"Duplicated port entry:Port:" + port_id);
			    }
		    }
		} finally {
		    try {
				if (resultSet != null)
				    resultSet.close();
			    } catch (SQLException e) {
				    if (TraceLogger.enableTrace)
						TraceLogger.exception(ViewerSwitchL2.class.getName(), "getSwitchFCPorts", e);			   
			    }
		    try {
				if (stmt != null)
		    		stmt.close();
		    	} catch (SQLException e) {
				    if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerSwitchL2.class.getName(), "getSwitchFCPorts", e);
	    	}
		}
	
		// relations: PORT2PORTS 
		try {
	       	// Second phase: the cabling from this switch's ports to the ports at the far end of
	       	// each link.
	       	String sqlStmt = SELECT_PORT2PORT_FROM_SWITCH(snapshot);
	        stmt = con.prepareStatement(sqlStmt);
	        stmt.setString(1, prefixID);
	        stmt.setInt(2, switchId);
	        setSnapshotId(stmt, sqlStmt, 2, snapshot);	
	        resultSet = stmt.executeQuery();
	        
	        while (resultSet.next()) {
	        	// PORT_ID is the far port and PORT2_ID the switch's own port, following the column
	        	// aliases in SELECT_PORT2PORT_FROM_SWITCH.
	        	Integer portId = (Integer)resultSet.getObject("PORT_ID");
	        	String portName1 = (String)resultSet.getObject("PORT1_NAME");
	        	String portNumber1 = (String)resultSet.getObject("PORT_NUMBER1");
	        	Integer sourcePort = (Integer)resultSet.getObject("PORT2_ID");
	        	String portName2 = (String)resultSet.getObject("PORT2_NAME");
	        	Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
		    	String portNumber2 = (String)resultSet.getObject("PORT_NUMBER2");
	        	String prefixId = (String)resultSet.getObject("PREFIX_ID");		    	
		    	Integer entityId = (Integer)resultSet.getObject("ENTITY_ID");
			    		    	
				if (portId == null) {
				    if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(1,
						ViewerSwitchL2.class.getName(), "getSwitchFCPorts",
						"Port WWN is NULL");
					continue;
		    	}
		    
		    	String fcPortKey = "Port:" + portId; 
		    	GraphFCPort gPort = (GraphFCPort)entityMap.get(fcPortKey);
				String fcPortKey2 = "Port:" + sourcePort; 
				GraphFCPort gPort2 = null;
				gPort2 = (GraphFCPort)entityMap.get(fcPortKey2);
				// A missing end gets a minimal node holding only a display name and port number.
				// Far ports of hosts, subsystems and other devices usually first appear here, and
				// the later link steps find them by their "Port:" keys.
				if (gPort2 == null) {
					gPort2 = new GraphFCPort(fcPortKey2);
					gPort2.setDisplayName(portName2);
                    gPort2.setPortNumber(portNumber2);
					entityMap.put(fcPortKey2, gPort2);
					model.put(gPort2);
				}
		       	if (gPort == null) {		
					gPort = new GraphFCPort(fcPortKey);
                    gPort.setDisplayName(portName1);
                    gPort.setPortNumber(portNumber1);
					entityMap.put(fcPortKey, gPort);
					model.put(gPort);
		       	}
					
				// Builds the link key from the focus switch, the far end's owner and the link id.
				// Prefix "switch:", switch 5, owner "e:" 9 and link 40 give
				// "port2port:switch:5,e:9,40". A far port with several owners gives one link per
				// owner.
				if (gPort2 != null && gPort != null) {
					String fcport2fcportkey = "port2port:" + prefixID + switchId +
						',' + prefixId + entityId + ',' + port2portId;
					GraphFCPort2FCPort fcport2fcport = new
						GraphFCPort2FCPort(fcport2fcportkey);
					fcport2fcport.setFCPort1ID((GraphFCPort.ID)gPort
						.getEntityID());
					fcport2fcport.setFCPort2ID((GraphFCPort.ID)gPort2
					.getEntityID());
					// The populator copies the link row's own columns, such as DETECTABLE, onto
					// the link before it is stored.
					populator.populatePort2Port(resultSet, fcport2fcport);
	        		entityMap.put(fcport2fcportkey, fcport2fcport);
	        		model.put(fcport2fcport);	        												
	 			} else {
	    			if (TraceLogger.enableTrace) {
	    				if (gPort2 == null) {
						TraceLogger.traceMessage(1,
						ViewerSwitchL2.class.getName(), "getSwitchFCPorts",
						"Other end FROM Port2Port is missing:" + fcPortKey2);
	    				} else {
	    					TraceLogger.traceMessage(1,
			    			ViewerSwitchL2.class.getName(), "getSwitchFCPorts",
							"Other end FROM Port2Port is missing:" + fcPortKey);
	    				}
	   				}
	    		}
			}
		} finally {
	    try {
				if (resultSet != null)
				    resultSet.close();
			} catch (SQLException e) {
			    if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerSwitchL2.class.getName(), "getSwitchFCPorts", e);
			}
		try {
			if (stmt != null)
	    		stmt.close();
	    	} catch (SQLException e) {
    	    	if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerSwitchL2.class.getName(), "getSwitchFCPorts", e);
	    	}
		}
		
		if (debug) System.out.println("fcports totalTime: " + (System.currentTimeMillis() - init)/1000.0);
	}
	
	/** 
	 * Method: getOtherFromSwitch AKA getUnkownFROMSwitch
	 *
	 * Get devices connected to a switch 
	 */
	public void getOtherFromSwitch (Connection con, GraphModel model,
		HashMap entityMap, String prefixID, int switchId, Integer snapshot)
		throws SQLException {
    	if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerSwitchL2.class.getName(), "getUnknownFROMSwitch", "");
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
	
		init = System.currentTimeMillis();
		if (debug) System.out.println("unknown...");
		
		// The focus switch is looked up as prefixID plus the id; every switch-to-device link made
		// below points at it.
		String switchKey = prefixID + switchId; 
		GraphSwitch gSwitch = (GraphSwitch)entityMap.get(switchKey);
		if (gSwitch == null) {
		    if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(1,
				ViewerSwitchL2.class.getName(), "getUnknownFROMSwitch",
				"Switch not found: switch:" + switchKey);
			return;
		}
	
		try {
	    	// agentless computers are gathered as "others" as well
			String sqlStmt = SELECT_OTHER_FROM_SWITCH(snapshot);
		    // When tracing is on, the message builds its text with snapshot.toString(), so the
		    // snapshot must be non-null for that message.
		    if (TraceLogger.enableTrace)
		        TraceLogger.traceMessage(3,
		        ViewerSwitchL2.class.getName(), "getUnknownFromSwitch",
		        "SELECT_OTHER_FROM_SWITCH with prefixID=" + prefixID + ",switchId=" + switchId + ",snapshot=" + snapshot.toString() + "\n" + sqlStmt);
	    	stmt = con.prepareStatement(sqlStmt);
	    	// Four placeholders, because the query is a UNION of two parts that each take the
	    	// prefix and switch id.
	    	stmt.setString(1, prefixID);
	    	stmt.setInt(2, switchId);
	    	stmt.setString(3, prefixID);
	    	stmt.setInt(4, switchId);
	    	setSnapshotId(stmt, sqlStmt, 4, snapshot);
	    	resultSet = stmt.executeQuery();
	    
	    	while (resultSet.next()) {
	    		String prefixId = (String)resultSet.getObject("PREFIX_ID");
				Integer otherId = (Integer) resultSet.getObject("OTHER_ID");
				Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");		
				String otherKey = prefixId + otherId; 		
				// The key may already belong to a node of another type made by an earlier step,
				// for example a host node under the same prefix and id. Such rows are skipped, so
				// one key never holds two types.
				Object o = entityMap.get(otherKey);
				if (o != null && !(o instanceof GraphOther)) {
					if (TraceLogger.enableTrace)
					    TraceLogger.traceMessage(1,
					    ViewerSwitchL2.class.getName(), "getUnknownFromSwitch",
					    "entity was not of type GraphOther. Must have been added to the map by a different query already.");
					continue;
				}
				// A GraphOther found under the key is reused. Otherwise a new one is filled from
				// this row, which may be an agentless host row with DISPLAY_TYPE -1.
				GraphOther gOther = (GraphOther) o;
				if (gOther == null) {
					gOther = new GraphOther(otherKey);	        
					populator.populateOther(resultSet, gOther);
					model.put(gOther);
					entityMap.put(otherKey, gOther);
				}
				// A switch-to-device link is built and put into the model for every row, even when
				// the device was already present. Prefix "switch:", switch 5, device "o:" 3 and
				// link 40 give "port2port:switch:5,o:3,40".
				String switch2otherKey = "port2port:"+prefixID+switchId+','+prefixId+otherId+','+port2portId;
				GraphSwitch2Other switch2other = new GraphSwitch2Other(switch2otherKey);
				switch2other.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
				switch2other.setOtherID((GraphOther.ID)gOther.getEntityID());
	        	model.put(switch2other);
	        	entityMap.put(switch2otherKey, switch2other);
	    	} 
		} finally {
		    try {
				if (resultSet != null)
				    resultSet.close();
			    } catch (SQLException e) {
				    if (TraceLogger.enableTrace)
				    	TraceLogger.exception(ViewerSwitchL2.class.getName(), "getUnknownFROMSwitch", e);
			    }
		    	try {
				    if (stmt != null)
				    	stmt.close();
		    		} catch (SQLException e) {
				    if (TraceLogger.enableTrace)
				    	TraceLogger.exception(ViewerSwitchL2.class.getName(), "getUnknownFROMSwitch", e);
		    		}
		}
		
		// relationship with switch
		try {
			// agentless computers are gathered as "others" as well
		    String sqlStmt = SELECT_SWITCH2OTHER_FROM_SWITCH(snapshot);								
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3,
                ViewerSwitchL2.class.getName(), "getUnknownFromSwitch",
                "SELECT_SWITCH2OTHER_FROM_SWITCH with prefixID=" + prefixID + ",switchId=" + switchId + ",snapshot=" + snapshot.toString() + "\n" + sqlStmt);
		    // Again two prefix and switch-id pairs for the two halves of the UNION.
		    stmt = con.prepareStatement(sqlStmt);
		    stmt.setString(1, prefixID);
		    stmt.setInt(2, switchId);
		    stmt.setString(3, prefixID);
		    stmt.setInt(4, switchId);
		    setSnapshotId(stmt, sqlStmt, 4, snapshot);
		    resultSet = stmt.executeQuery();
	
		    while (resultSet.next()) {
		    	Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
		    	Integer otherID = (Integer)resultSet.getObject("OTHER_ID");
		    	String prefixId = (String)resultSet.getObject("PREFIX_ID");
		    	Integer portId = (Integer)resultSet.getObject("PORT_ID");
			
			    // Also skips rows with a null prefix. The trace names the port when PORT_ID is the
			    // null column.
			    if ((otherID == null) || (prefixId == null) || (portId == null)) {
			    	if (portId == null) {
			    		if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(1,
							ViewerSwitchL2.class.getName(), "getUnknownFROMSwitch",
							"NULL port_id column");
					    	} else {
						if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(1,
							ViewerSwitchL2.class.getName(), "getUnknownFROMSwitch",
							"NULL subsystem_id");
			    	}
			   		continue;
					}
			
				GraphOther gOther = null;
				String otherKey = prefixId + otherID;
				Object o = entityMap.get(otherKey);
				// Only a GraphOther made in the first phase can be linked here. A missing key or a
				// node of another type skips the row.
				if (o == null || !(o instanceof GraphOther)) {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(1,
						ViewerSwitchL2.class.getName(), "getUnknownFROMSwitch",
						"Missing GraphOther object:" + otherKey);
			 		continue;
			    	} else {
			    		gOther = (GraphOther) o;
					// Link key uses only the link id, so link 40 gives "other2port:40". Two rows
					// with the same PORT2PORT_ID yield a single link.
					String other2portKey = "other2port:" + port2portId;
			   		if (entityMap.get(other2portKey) == null) {
				 		// As elsewhere, the device's port node must already exist under "Port:"
				 		// plus the id.
				 		GraphFCPort gFCPort = (GraphFCPort)entityMap.get("Port:" + portId);
						if (gFCPort != null) {
			    			GraphOther2FCPort other2fcport = new GraphOther2FCPort(other2portKey);
			    			other2fcport.setFCPortID((GraphFCPort.ID)gFCPort.getEntityID());
			    			other2fcport.setOtherID((GraphOther.ID)gOther.getEntityID());
				 			entityMap.put(other2portKey, other2fcport);
				 			model.put(other2fcport);
				    	} else {
				    		if (TraceLogger.enableTrace)
								TraceLogger.traceMessage(1,
								ViewerSwitchL2.class.getName(), "getUnknownFROMSwitch",
								"Missing FCPort entity:" + portId);
			    		}	       				
				    } else {
						if (TraceLogger.enableTrace)
						    TraceLogger.traceMessage(1,
						    ViewerSwitchL2.class.getName(), "getUnknownFROMSwitch",
						    "Duplicated host2port association:"+ other2portKey);
			     	}
				}
			}
		} finally {
			try {
				if (resultSet != null)
				    resultSet.close();
			    } catch (SQLException e) {
			    	if (TraceLogger.enableTrace)
			    		TraceLogger.exception(ViewerSwitchL2.class.getName(), "getUnknownFROMSwitch", e);
			    }
		    	try  {
				    if (stmt != null)
			    		stmt.close();
		    	} catch (SQLException e) {
			    	if (TraceLogger.enableTrace)
			    		TraceLogger.exception(ViewerSwitchL2.class.getName(), "getUnknownFROMSwitch", e);
		    	}
		    }	
		
			
		if (debug) System.out.println("unknown totalTime: " + (System.currentTimeMillis() - init)/1000.0);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerSwitchL2.class.getName(), "getUnknownFROMSwitch", "");
	}
	
	/**
	 * Passes prefix and switch id as the bind values, together with the fabric, zone, zone-set,
	 * zone-set-to-zone and zone-member queries in that order, to the shared zone loader. The
	 * zone-to-alias, alias and alias-member builders are not part of this list.
	 */
	public void getZonesFromSwitch(Connection con, GraphModel model,
			HashMap entityMap, String prefixId, int switchId, Integer snapshot) throws SQLException {
		getZonesFromEntitiesConnectedToEntity(con, model, entityMap, 
			new Object[] { prefixId, new Integer(switchId) }, 
			new String[] {
				SELECT_FABRIC_FROM_ZONES_FROM_SWITCH(snapshot),
				SELECT_ZONES_FROM_SWITCH(snapshot),
				SELECT_ZSET_FROM_SWITCH(snapshot),
				SELECT_ZSET2ZONE_FROM_SWITCH(snapshot),
				SELECT_ZONE2MEMBER_FROM_SWITCH(snapshot)}, snapshot);
	}

	/**
	 * Binds the subsystem-to-fabric query for the attached subsystems and converts the id to
	 * Integer, which selects the inherited overload that takes the query text.
	 */
	public void getSansFromSubsystem(Connection con, GraphModel model,
			HashMap entityMap, String prefixId, int subsystemId,Integer snapshot)
			throws SQLException {
		getSansFromSubsystem(con, model, entityMap, prefixId,
				new Integer(subsystemId), SELECT_SANS_FROM_ARRAY_FROM_SWITCH(snapshot), snapshot);
	}	
	
	/**
	 * Binds the non-agentless host-to-fabric query and delegates to the inherited overload that
	 * takes an Integer id and the SQL.
	 */
	@Override
	public void getSansFromHost(Connection con, GraphModel model,
			HashMap entityMap, String prefixId, int hostID, Integer snapshot)
			throws SQLException {
		getSansFromHost(con, model, entityMap, prefixId,
				new Integer(hostID), SELECT_SANS_FROM_HOST_FROM_SWITCH(snapshot), snapshot);
	}	

	/**
	 * Binds the tape-to-fabric query and delegates to the inherited overload that takes an Integer
	 * id and the SQL.
	 */
	@Override
	public void getSansFromTape(Connection con, GraphModel model,
			HashMap entityMap, String prefixId, int tapeId, Integer snapshot)
			throws SQLException {
		getSansFromTape(con, model, entityMap, prefixId,
				new Integer(tapeId), SELECT_SANS_FROM_TAPE_FROM_SWITCH(snapshot), snapshot);
	}

	/**
	 * Fabrics of one switch; getView uses it for the focus switch, and getSwitchFromSwitch for
	 * each neighbour.
	 */
	public void getSansFromSwitch(Connection con, GraphModel model,
			HashMap entityMap, String prefixId, int switchId, Integer snapshot)
			throws SQLException {
		getSansFromSwitch(con, model, entityMap, prefixId,
				new Integer(switchId), SELECT_SANS_FROM_SWITCH(snapshot), snapshot);
	}

	/**
	 * Uses the SWITCH2SWITCH-based fabric query with the inherited switch helper; the switch id
	 * fills the second-end placeholder.
	 */
	public void getSansFromSwitches(Connection con, GraphModel model,
			HashMap entityMap, String prefixId, int switchId, Integer snapshot)
			throws SQLException {
		getSansFromSwitch(con, model, entityMap, prefixId, new Integer(
				switchId), SELECT_SANS_FROM_SWITCHES_FROM_SWITCH(snapshot), snapshot);
	}
		
	/**
	 * Takes no prefix and passes only the switch id and the other-to-fabric query to the inherited
	 * helper.
	 */
	public void getSansFROMUnknown(Connection con, GraphModel model,
			HashMap entityMap, int switchId,Integer snapshot) throws SQLException {
		getSansFromUnknown(con, model, entityMap, new Integer(
				switchId), SELECT_SANS_FROM_UNKNOWN_FROM_SWITCH(snapshot), snapshot);
	}

	/* 
	 * Method: getView
	 * 
	 * Creates a relationshipModel. Note that the rqst is sent with a ModelID.
	 */

  @Override
  public void getView(Connection con, ViewerRequest rqst,
				ViewerResponse resp)
						throws SQLException {

 	  	if (TraceLogger.enableTrace)
 	  		TraceLogger.entry(ViewerSwitchL2.class.getName(), "getView", "");
 	  	// Runs the snapshot-aware overload with ViewerConstants.INVALID_SNAPSHOT_ID and discards
 	  	// the returned model; the response still receives it.
 	  	getView(con,rqst,resp, ViewerConstants.INVALID_SNAPSHOT_ID);
 	}
		
 	/**
 	 * Builds the whole switch view and returns it, also adding it to the response at index 0.
 	 */
 	@Override
 	public GraphModel getView(Connection con, ViewerRequest rqst,
				ViewerResponse resp, Integer snapshot)
  		throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerSwitchL2.class.getName(), "getView", 
				"snapshot: " + (snapshot == null ? "null" : snapshot.toString()));	
		GraphModel gModel = null;
		String switchWwn = null;

		// The focus id is text made of a prefix ending in a colon and a numeric switch id.
		GraphSwitch.ID id = (GraphSwitch.ID)rqst.getModelID().getFocusEntityID();
	    switchWwn = (String)id.getID();
	    // Splits at the first colon and keeps the colon in the prefix. "switch:42" gives prefix
	    // "switch:" and id 42. Without a colon, i is -1, the prefix is "" and the whole text is
	    // parsed as the id.
	    int i = switchWwn.indexOf(':');
	    String prefixId = switchWwn.substring(0, i + 1);
	    switchWwn = switchWwn.substring(i + 1);
	    int switchId = Integer.parseInt(switchWwn);

	    HashMap entityMap = new HashMap();
	    // The model is rebuilt when either timestamp is missing or the data is newer than the
	    // timestamp the request carries.
	    Timestamp prevUpdate = rqst.getTimestamp();
	    Timestamp lastUpdate = null;
			
	    if ((lastUpdate == null || prevUpdate == null
				|| lastUpdate.after(prevUpdate))) {
		    // Performance data is requested per model id. getSwitch and getSwitchFCPorts also
		    // require the "switch:" prefix before using it.
		    boolean includePerformance = rqst.getModelID().isNeedPerfData();			
	        // The model id from the request becomes the new model's id.
	        gModel = new GraphModelSwitchL2((GraphModelSwitchL2.ID)
	        	rqst.getModelID());
	        long matrixT = System.currentTimeMillis();
			// get nodes
				
		GraphSwitch gSwitch = getSwitch(con, gModel, entityMap, populator, 
					prefixId, switchId, "switch:".equals(prefixId) && includePerformance, snapshot);
			// The switch's fabrics are loaded before the null check, so the model holds them even
			// when no switch node was made.
			getSansFromSwitch(con, gModel, entityMap, prefixId,
					switchId, snapshot);
			if (gSwitch != null) {
				// Ports must come before the array, host, switch, tape and other steps, because
				// each of those links to port nodes found under "Port:" keys.
				getSwitchFCPorts(con, gModel, entityMap, prefixId,
						switchId, includePerformance, snapshot);
				getArrayFromSwitch(con, gModel, entityMap, prefixId,
						switchId, snapshot);
				getHostFromSwitch(con, gModel, entityMap, prefixId,
						switchId, snapshot);
				getSwitchFromSwitch(con, gModel, entityMap, prefixId,
						switchId, snapshot);
				getTapeFromSwitch(con, gModel, entityMap, prefixId,
						switchId, snapshot);
				getOtherFromSwitch(con, gModel, entityMap, prefixId,
						switchId, snapshot);
				// Commits once after the base queries and again after the zone queries, when those
				// run.
				commit(con);
				// Zone data is loaded only when the model id asks for it, and the flags set below
				// record what was loaded.
				if (rqst.getModelID().isNeedZoneData()) {
					getZonesFromSwitch(con, gModel, entityMap, prefixId,
							switchId, snapshot);
					commit(con);
				}
				gModel.setWithZoneData(rqst.getModelID().isNeedZoneData());
				gModel.setWithPerfData(rqst.getModelID().isNeedPerfData());
				resp.addResponse(0, gModel);
			} else {
				// With no switch node, the response still gets the model, holding at most the
				// fabrics loaded above.
				resp.addResponse(0, gModel);
			}    
	    }
		else
	  	    resp.addResponse(0,null);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerSwitchL2.class.getName(), "getView",
						"");
   		return gModel;
	}

	
	/**
	 * Method: main 
	 *
	 * Print out the queries  
	 * @param args
	 */
	public static void main(String[] args) {
		// Prints the query texts of this class through ViewerCRCommon, with the command-line
		// arguments passed through.
		ViewerCRCommon.printQueries(args, className);
	}
}
