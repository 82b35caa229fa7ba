/*
 * Builds the top-level topology summary by running one aggregate SQL query per resource kind and
 * folding each result into a summary bean that is put into a GraphModel. The kinds are fabrics,
 * storage subsystems with tape libraries, hosts, agentless hosts, other devices, switches and SRG
 * groups. Every query returns the same columns (TYPE, TOTAL, ABNORMAL, V1/V2 totals and abnormals,
 * PROPAGATED_STATUS), so one extractor reads them all and chooses the bean fields by TYPE. Table
 * names and snapshot filters come from ViewerCRCommon, so the same SQL text serves live tables or
 * a snapshot. getView wraps getTotals, commits, and hands the model to the response.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.GraphModelOverview;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphStorageSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchSummary;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequestImpl;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Contain methods responsible for creating View Level 0
 */
public class ViewerRoot {
	protected static String className = ViewerRoot.class.getName();
	static boolean debug = false;
	
	/**
	 * Returns one row typed 'srg' counting groups with group_type 179 and flags 0. The inner
	 * select takes MIN and MAX of propagated_status, and the outer CASE rolls them into one status
	 * checked in order: max 0 gives 0, max 3 gives 3, min 2 gives 2, min 3 gives 3, min null gives
	 * null, anything else 1. For statuses {0, 2} max is 2 and min is 0, so the result is 1. A
	 * group is abnormal when its status is above 0 but not 4, or is null. V1/V2 columns are NULL
	 * casts that only keep the shared column layout.
	 */
	public static String SELECT_COUNT_SRG(Integer snapshot) {
		return new String(
				  "  SELECT " +
				  "       t.type type, " +
				  "       t.total total, " +
				  "       t.abnormal abnormal, " +
				  "       CAST(NULL AS INTEGER) v1total, " +
				  "       CAST(NULL AS INTEGER) v1abnormal, " +
				  "      CAST(NULL AS INTEGER) v2total, " +
				  "      CAST(NULL AS INTEGER) v2abnormal, " +
				  "      CASE " +
				  "           WHEN t.max_gui_status = 0 THEN 0 " +
				  "\t\t\t WHEN t.max_gui_status = 3 THEN 3 " +
				  "           WHEN t.min_gui_status = 2 THEN 2 "+
				  "           WHEN t.min_gui_status = 3 THEN 3 "+
				  "           WHEN t.min_gui_status IS NULL THEN CAST (NULL AS INTEGER) "+
				  "           ELSE 1 "+
				  "       END propagated_status "+
				  "   FROM "+
				  "       (SELECT "+
				  "          'srg' type, "+
				  "          MIN((CASE WHEN " + 
				  	      "group.propagated_status IS NOT NULL THEN group.propagated_status ELSE CAST(NULL AS INTEGER) END)) min_gui_status, "+
				  "          MAX((CASE WHEN " + 
				  	      "group.propagated_status IS NOT NULL THEN group.propagated_status ELSE CAST(NULL AS INTEGER) END)) max_gui_status, "+  
				  "          COUNT(group.group_id) total, "+
				  "         COUNT(CASE WHEN group.propagated_status > 0 AND group.propagated_status != 4 THEN group.group_id " +
				  "                         WHEN group.propagated_status IS NULL THEN group.group_id " +
				  "                         ELSE NULL END) abnormal " +
				  "       FROM "+ ViewerCRCommon.getTableName("t_group", snapshot) + " group " +
				  "       WHERE " + 
				  "           group.group_type = " + 
				  	      179 + " " + 
				  "           and group.flags = 0 " + ViewerCRCommon.getSnapshotIdWhereClause("group", snapshot) + 
				  "       ) T ");
	}
	/**
	 * Returns one 'san' row from the fabric table, with the snapshot filter appended through
	 * ViewerCRCommon and its own WHERE prefix. An undetectable fabric enters MIN/MAX as 3, and one
	 * whose DETECTABLE is null is left out of them. TOTAL counts fabrics with no parent WWN and
	 * IS_PHYSICAL 1 or null. V1TOTAL counts those with a parent WWN or IS_PHYSICAL 0, so each
	 * fabric lands in exactly one of the two. Abnormal means status above 0 and not 4, or not
	 * detectable, split by the parent and physical tests. The status roll-up is the same CASE as
	 * the SRG query.
	 */
	public static String SELECT_COUNT_SAN(Integer snapshot) {
		return new String(
			  "  SELECT " +
			  "       T.TYPE TYPE, " +
			  "       T.TOTAL TOTAL, " +
			  "       T.ABNORMAL ABNORMAL, " +
			  "\t\t T.V1TOTAL V1TOTAL, " +
			  "\t\t T.V1ABNORMAL V1ABNORMAL," +
			  "\t\t CAST(NULL as INTEGER) V2TOTAL," +
			  "\t\t CAST(NULL as INTEGER) V2ABNORMAL," + 
			  "       case " +
			  "           when T.max_gui_status = 0 then 0 " +
			  "\t\t\t when T.max_gui_status = 3 then 3 " +
			  "           when T.min_gui_status = 2 then 2 "+
			  "           when T.min_gui_status = 3 then 3 "+
			  "           when T.min_gui_status is NULL then CAST (NULL as INTEGER) "+
			  "           else 1 "+
			  "       end PROPAGATED_STATUS "+
			  "   FROM "+
			  "       (SELECT "+
			  "          'san' TYPE, MIN((case when "+ 
		      "FABRIC.DETECTABLE = 1 then FABRIC.PROPAGATED_STATUS WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE CAST(NULL as INTEGER) END)) MIN_GUI_STATUS, "+
			  "\t\t\t\t\t\tMAX((case when "+ 
		      "FABRIC.DETECTABLE = 1 then FABRIC.PROPAGATED_STATUS WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE CAST(NULL as INTEGER) END)) MAX_GUI_STATUS, "+  
			  "\t\t\tCOUNT(CASE WHEN FABRIC.PARENT_FABRIC_WWN IS NULL AND (FABRIC.IS_PHYSICAL = 1 OR FABRIC.IS_PHYSICAL IS NULL) THEN FABRIC.FABRIC_ID" +
			  "\t\t\t\t\t   else NULL END) TOTAL, "+
			  "         COUNT(CASE WHEN FABRIC.PROPAGATED_STATUS > 0 and FABRIC.PROPAGATED_STATUS != 4 AND FABRIC.PARENT_FABRIC_WWN IS NULL THEN FABRIC.FABRIC_ID " +
			  "                         WHEN FABRIC.DETECTABLE = 0 AND FABRIC.PARENT_FABRIC_WWN IS NULL AND FABRIC.IS_PHYSICAL = 1 THEN FABRIC.FABRIC_ID" +
			  "\t\t\t\t\t\t\telse NULL END) ABNORMAL," +
			  "\t\t\tCOUNT(CASE WHEN FABRIC.PARENT_FABRIC_WWN IS NOT NULL OR FABRIC.IS_PHYSICAL = 0 THEN FABRIC.FABRIC_ID" +
			  "\t\t\t\t\t\t\telse NULL END) V1TOTAL," +
			  "\t\t\tCOUNT(CASE WHEN FABRIC.PROPAGATED_STATUS > 0 and FABRIC.PROPAGATED_STATUS != 4 AND FABRIC.PARENT_FABRIC_WWN IS NOT NULL THEN FABRIC.FABRIC_ID" +
			  "\t\t\t\t\t   WHEN FABRIC.DETECTABLE = 0 AND (FABRIC.PARENT_FABRIC_WWN IS NOT NULL OR FABRIC.IS_PHYSICAL = 0) THEN FABRIC.FABRIC_ID" +
			  "\t\t\t\t\t   else NULL END) V1ABNORMAL" +
			  "       FROM "  + ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " FABRIC " +
			  					ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "FABRIC", snapshot) +
			  "       ) T ");
	}

	/**
	 * Same shape as the SAN query over the switch view. Rows without a parent switch WWN go to
	 * TOTAL and ABNORMAL, and rows with one go to V1TOTAL and V1ABNORMAL. An undetectable switch
	 * is abnormal in whichever group it falls into and enters the roll-up as status 3. V2 columns
	 * are NULL.
	 */
	public static String SELECT_COUNT_SWITCH(Integer snapshot) {
		return new String(
			  "  SELECT " +
			  "       T.TYPE TYPE, " +
			  "       T.TOTAL TOTAL, " +
			  "       T.ABNORMAL ABNORMAL, " +
			  "\t\t T.V1TOTAL V1TOTAL, " +
			  "\t\t T.V1ABNORMAL V1ABNORMAL," +
			  "\t\t CAST(NULL as INTEGER) V2TOTAL," +
			  "\t\t CAST(NULL as INTEGER) V2ABNORMAL," + 
			  "       case " +
			  "           when T.max_gui_status = 0 then 0 " +
			  "\t\t\t when T.max_gui_status = 3 then 3 " +
			  "           when T.min_gui_status = 2 then 2 "+
			  "           when T.min_gui_status = 3 then 3 "+
			  "           when T.min_gui_status is NULL then CAST (NULL as INTEGER) "+
			  "           else 1 "+
			  "       end PROPAGATED_STATUS "+
			  "   FROM "+
			  "       (SELECT "+
			  "          'switch' TYPE, MIN((case when "+ 
		      "SWITCH.DETECTABLE = 1 then SWITCH.PROPAGATED_STATUS WHEN SWITCH.DETECTABLE = 0 THEN 3 ELSE CAST(NULL as INTEGER) END)) MIN_GUI_STATUS, "+
			  "\t\t\t\t\t\tMAX((case when "+ 
		      "SWITCH.DETECTABLE = 1 then SWITCH.PROPAGATED_STATUS WHEN SWITCH.DETECTABLE = 0 THEN 3 ELSE CAST(NULL as INTEGER) END)) MAX_GUI_STATUS, "+  
			  "\t\t\tCOUNT(CASE WHEN SWITCH.PARENT_SWITCH_WWN IS NULL THEN SWITCH.SWITCH_ID" +
			  "\t\t\t\t\t   else NULL END) TOTAL, "+
			  "         COUNT(CASE WHEN SWITCH.PROPAGATED_STATUS > 0 and SWITCH.PROPAGATED_STATUS != 4 AND SWITCH.PARENT_SWITCH_WWN IS NULL THEN SWITCH.SWITCH_ID " +
			  "                         WHEN SWITCH.DETECTABLE = 0 AND SWITCH.PARENT_SWITCH_WWN IS NULL THEN SWITCH.SWITCH_ID" +
			  "\t\t\t\t\t\t\telse NULL END) ABNORMAL," +
			  "\t\t\tCOUNT(CASE WHEN SWITCH.PARENT_SWITCH_WWN IS NOT NULL THEN SWITCH.SWITCH_ID" +
			  "\t\t\t\t\t\t\telse NULL END) V1TOTAL," +
			  "\t\t\tCOUNT(CASE WHEN SWITCH.PROPAGATED_STATUS > 0 and SWITCH.PROPAGATED_STATUS != 4 AND SWITCH.PARENT_SWITCH_WWN IS NOT NULL THEN SWITCH.SWITCH_ID" +
			  "\t\t\t\t\t   WHEN SWITCH.DETECTABLE = 0 AND SWITCH.PARENT_SWITCH_WWN IS NOT NULL THEN SWITCH.SWITCH_ID" +
			  "\t\t\t\t\t   else NULL END) V1ABNORMAL" +
			  "       FROM "  + ViewerCRCommon.getTableName("T_VIEW_VSWITCH", snapshot) + " SWITCH " +
			  					ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "SWITCH", snapshot) +
			  "       ) T ");
	}
	/**
	 * Builds the WHERE clause for the host queries: the snapshot condition, if any, followed by
	 * ViewerServerL0.SELECT_SERVER_CONDITION. When the snapshot clause is longer than two
	 * characters, the server condition is joined to it with AND; otherwise the clause opens with
	 * its own WHERE. SELECT_COUNT_HOST appends further AND terms after it, so the result must end
	 * in a complete condition.
	 */
	private static String SNAP_SERVER_FILTER(Integer snapshot) {
		String filterCondition = ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "HOST", snapshot);
		return filterCondition + (filterCondition.length() > 2 ? " AND " : " where ") + ViewerServerL0.SELECT_SERVER_CONDITION;
	}
	

	/**
	 * Counts agent-based hosts; same as passing agentless false.
	 */
	public static String SELECT_COUNT_HOST(Integer snapshot) {
		return SELECT_COUNT_HOST(snapshot, false);
	}
	/**
	 * With agentless false the row is typed 'host' and keeps hosts whose os_type is null or
	 * outside the listed codes. With agentless true it is typed 'other' and keeps only hosts with
	 * those codes, so the two calls split the host view between them. TOTAL and ABNORMAL cover
	 * hosts that are neither virtual nor hypervisor; the V1 columns cover ISVIRTUAL 1 and the V2
	 * columns ISHYPERVISOR 1, so a host with both flags set is counted in both. The explicit null
	 * test is needed because NOT IN alone drops rows whose os_type is null.
	 */
	public static String SELECT_COUNT_HOST(Integer snapshot, boolean agentless) {
		return new String(
				  "  SELECT " +
				  "      T.TYPE TYPE, " +
				  "      T.TOTAL TOTAL, " +
				  "      T.ABNORMAL ABNORMAL, " +
				  "\t\tT.V1TOTAL V1TOTAL, " +
				  "\t\tT.V1ABNORMAL V1ABNORMAL," +
				  "\t\tT.V2TOTAL V2TOTAL," +
				  "\t\tT.V2ABNORMAL V2ABNORMAL," + 
				  "     case " +
				  "           when T.max_gui_status = 0 then 0 " +
				  "\t\t\t when T.max_gui_status = 3 then 3 " +
				  "           when T.min_gui_status = 2 then 2 "+
				  "           when T.min_gui_status = 3 then 3 "+
				  "           when T.min_gui_status is NULL then CAST (NULL as INTEGER) "+
				  "           else 1 "+
				  "       end PROPAGATED_STATUS "+
				  "   FROM "+
				  "       (SELECT " + (agentless ? "'other'" : "'host'") + " TYPE," +
				  "          MIN((case when HOST.DETECTABLE = 1 then HOST.PROPAGATED_STATUS WHEN HOST.DETECTABLE = 0 THEN 3 ELSE " +
				       "   CAST(NULL as INTEGER) END)) MIN_GUI_STATUS, "+
				  "\t\t\t\t\t\tMAX((case when HOST.DETECTABLE = 1 then HOST.PROPAGATED_STATUS WHEN HOST.DETECTABLE = 0 THEN 3 ELSE CAST(NULL as INTEGER) END)) MAX_GUI_STATUS,  " +
				  " \t   COUNT(CASE WHEN HOST.ISVIRTUAL = 0 AND HOST.ISHYPERVISOR = 0 THEN HOST.COMPUTER_ID " +
				  "           \t\t  else NULL END) TOTAL," +
				  "        COUNT(CASE WHEN HOST.PROPAGATED_STATUS > 0 and HOST.PROPAGATED_STATUS != 4 AND HOST.ISVIRTUAL = 0 AND HOST.ISHYPERVISOR = 0 THEN HOST.COMPUTER_ID" +
				  "\t\t\t          WHEN HOST.DETECTABLE = 0 AND HOST.ISVIRTUAL = 0 AND HOST.ISHYPERVISOR = 0 THEN HOST.COMPUTER_ID" +
				  "                         else NULL END) ABNORMAL," +
				  "\t\t   COUNT(CASE WHEN HOST.ISVIRTUAL = 1 THEN HOST.COMPUTER_ID" +
				  "\t\t\t\t\t  else NULL END) V1TOTAL," +
				  "\t\t   COUNT(CASE WHEN HOST.PROPAGATED_STATUS > 0 and HOST.PROPAGATED_STATUS != 4 AND HOST.ISVIRTUAL = 1 THEN HOST.COMPUTER_ID" +
				  "\t\t\t\t\t  WHEN HOST.DETECTABLE = 0 AND HOST.ISVIRTUAL = 1 THEN HOST.COMPUTER_ID" +
				  "\t\t\t\t\t\telse NULL END) V1ABNORMAL," +
				  "\t\t   COUNT(CASE WHEN HOST.ISHYPERVISOR = 1 THEN HOST.COMPUTER_ID" +
				  "\t\t\t\t\t\telse NULL END) V2TOTAL," +
				  "\t\t   COUNT(CASE WHEN HOST.PROPAGATED_STATUS > 0 and HOST.PROPAGATED_STATUS != 4 AND HOST.ISHYPERVISOR = 1 THEN HOST.COMPUTER_ID" +
				  "\t\t\t\t      WHEN HOST.DETECTABLE = 0 AND HOST.ISHYPERVISOR = 1 THEN HOST.COMPUTER_ID" +
				  "\t\t\t\t      else NULL END) V2ABNORMAL" + 
				  "       FROM "  + ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " HOST " + 
				   ( agentless ? // agentless filter
					(SNAP_SERVER_FILTER(snapshot) + " and HOST.os_type in (46, 47, 48, 49, 50, 51) "): // agentful filter
					(SNAP_SERVER_FILTER(snapshot) + " and (HOST.os_type is null or HOST." + "os_type not in (46, 47, 48, 49, 50, 51)) ")) +  " ) T ");    
	}

	/**
	 * Returns two rows, 'subsystem' and 'tape'. The 'subsystem' status takes MIN and MAX over a
	 * UNION of subsystem and tape library aggregates, so tape health folds into it. Its TOTAL and
	 * ABNORMAL sum only subsystem counts, because the tape branch supplies 0 for both. The 'tape'
	 * row counts the tape library view on its own. Its CASE has no max-equals-3 branch, so tape
	 * statuses {0, 3} give 1. The subsystem part reads T_RES_TAPE_LIBRARY, while the tape row
	 * reads T_VIEW_VTAPE_LIBRARY.
	 */
	public static String SELECT_COUNT_STORAGE(Integer snapshot) {
		return new String(
				"   SELECT " +
				"       TMP1.TYPE TYPE, " +
				"       TMP1.TOTAL TOTAL, " +
				"       TMP1.ABNORMAL ABNORMAL, " +
				"\t\t CAST(NULL as INTEGER) V1TOTAL," +
				"\t\t CAST(NULL as INTEGER) V1ABNORMAL," +
				"\t\t CAST(NULL as INTEGER) V2TOTAL," +
				"\t\t CAST(NULL as INTEGER) V2ABNORMAL," +
				"       case " +
				"           when TMP1.max_gui_status = 0 then 0 " +
				"\t\t\t when TMP1.max_gui_status = 3 then 3 " +
				"           when TMP1.min_gui_status = 2 then 2 "+
				"           when TMP1.min_gui_status = 3 then 3 "+
				"           when TMP1.min_gui_status is NULL then CAST (NULL as INTEGER) "+
				"           else 1 "+
				"       end PROPAGATED_STATUS "+
				"   FROM "+
				"       (SELECT 'subsystem' TYPE, MIN(TMP2.MIN_GUI_STATUS) MIN_GUI_STATUS, MAX(TMP2.MAX_GUI_STATUS) MAX_GUI_STATUS, SUM(TMP2.TOTAL) TOTAL, SUM(TMP2.ABNORMAL) ABNORMAL " +
				"       FROM " +
				"       (SELECT " +
				"          MIN((case when " + 
				"SUBSYSTEM.DETECTABLE = 1 then SUBSYSTEM.PROPAGATED_STATUS WHEN SUBSYSTEM.DETECTABLE = 0 THEN 3 ELSE CAST(NULL as INTEGER) END)) MIN_GUI_STATUS, "+
				"\t\t\tMAX((case when "+ 
				"SUBSYSTEM.DETECTABLE = 1 then SUBSYSTEM.PROPAGATED_STATUS WHEN SUBSYSTEM.DETECTABLE = 0 THEN 3 ELSE CAST(NULL as INTEGER) END)) MAX_GUI_STATUS, "+ 
				"COUNT(SUBSYSTEM.SUBSYSTEM_ID) TOTAL, "+
				"          COUNT(CASE WHEN SUBSYSTEM.PROPAGATED_STATUS > 0 and SUBSYSTEM.PROPAGATED_STATUS != 4 THEN SUBSYSTEM.SUBSYSTEM_ID " +
				"                         WHEN SUBSYSTEM.DETECTABLE = 0 THEN SUBSYSTEM.SUBSYSTEM_ID " +
				"                         else NULL END) ABNORMAL " +
				"       FROM "  + ViewerCRCommon.getTableName("T_VIEW_VSTORAGE_SUBSYSTEM", snapshot) + " SUBSYSTEM " +
				  ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "SUBSYSTEM", snapshot) +
				" UNION " +
				"       SELECT " +
				"          MIN((case when "+ 
				"TAPE.DETECTABLE = 1 then TAPE.PROPAGATED_STATUS WHEN TAPE.DETECTABLE = 0 THEN 3 ELSE CAST(NULL as INTEGER) END)) MIN_GUI_STATUS, "+
				"\t\t\tMAX((case when "+ 
				"TAPE.DETECTABLE = 1 then TAPE.PROPAGATED_STATUS WHEN TAPE.DETECTABLE = 0 THEN 3 ELSE CAST(NULL as INTEGER) END)) MAX_GUI_STATUS, 0 TOTAL, 0 ABNORMAL "+
				"       FROM "  + ViewerCRCommon.getTableName("T_RES_TAPE_LIBRARY", snapshot) + " TAPE " +
				  ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "TAPE", snapshot) +
				"       ) TMP2) TMP1 " +
				"   UNION " +
				"   SELECT " +
				"       TMP2.TYPE TYPE, " +
				"       TMP2.TOTAL TOTAL, " +
				"       TMP2.ABNORMAL ABNORMAL, " +
				"\t\t CAST(NULL as INTEGER) V1TOTAL," +
				"\t\t CAST(NULL as INTEGER) V1ABNORMAL," +
				"\t\t CAST(NULL as INTEGER) V2TOTAL," +
				"\t\t CAST(NULL as INTEGER) V2ABNORMAL," +
				"       case " +
				"           when TMP2.max_gui_status = 0 then 0 " +
				"           when TMP2.min_gui_status = 2 then 2 "+
				"           when TMP2.min_gui_status = 3 then 3 "+
				"           when TMP2.min_gui_status is NULL then CAST (NULL as INTEGER) "+
				"           else 1 "+
				"       end PROPAGATED_STATUS "+
				"   FROM " +
				"       (SELECT " +
				"          'tape' TYPE, MIN((case when "+ 
				"TAPE.DETECTABLE = 1 then TAPE.PROPAGATED_STATUS WHEN TAPE.DETECTABLE = 0 THEN 3 ELSE CAST(NULL as INTEGER) END)) MIN_GUI_STATUS, "+
				"\t\t\t\tMAX((case when "+ 
				"TAPE.DETECTABLE = 1 then TAPE.PROPAGATED_STATUS WHEN TAPE.DETECTABLE = 0 THEN 3 ELSE CAST(NULL as INTEGER) END)) MAX_GUI_STATUS, COUNT(TAPE.TAPE_LIBRARY_ID) TOTAL, " +
				"           COUNT(CASE WHEN TAPE.PROPAGATED_STATUS > 0 and TAPE.PROPAGATED_STATUS != 4 THEN TAPE.TAPE_LIBRARY_ID " +
				"                         WHEN TAPE.DETECTABLE = 0 THEN TAPE.TAPE_LIBRARY_ID " +
				"                         else NULL END) ABNORMAL " +
				"       FROM "  + ViewerCRCommon.getTableName("T_VIEW_VTAPE_LIBRARY", snapshot) + " TAPE " +
				  ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "TAPE", snapshot) +
				"       ) TMP2 ");    
	}

	/**
	 * One 'other' row from the other-device view, with the shared status roll-up. TOTAL counts
	 * non-null PREFIX_ID values. ABNORMAL counts OTHER_ID where status is above 0 and not 4.
	 * Unlike the other kinds, an undetectable device affects only the roll-up (as 3) and is not
	 * counted as abnormal.
	 */
	public static String SELECT_COUNT_OTHER(Integer snapshot) {
		return new String(
				"   SELECT " +
				"       TMP2.TYPE TYPE, " +
				"       TMP2.TOTAL TOTAL, " +
				"       TMP2.ABNORMAL ABNORMAL, " +
				"\t\t CAST(NULL as INTEGER) V1TOTAL," +
				"\t\t CAST(NULL as INTEGER) V1ABNORMAL," +
				"\t\t CAST(NULL as INTEGER) V2TOTAL," +
				"\t\t CAST(NULL as INTEGER) V2ABNORMAL," + 
				"       case " +
				"           when TMP2.max_gui_status = 0 then 0 " +
				"\t\t\t when TMP2.max_gui_status = 3 then 3 " +
				"           when TMP2.min_gui_status = 2 then 2 "+
				"           when TMP2.min_gui_status = 3 then 3 "+
				"           when TMP2.min_gui_status is NULL then CAST (NULL as INTEGER) "+
				"           else 1 "+
				"       end PROPAGATED_STATUS "+
				"   FROM " +
				"       (SELECT " +
				"          'other' TYPE, MIN((case when "+ 
				"OTHER.DETECTABLE = 1 then OTHER.PROPAGATED_STATUS WHEN OTHER.DETECTABLE = 0 THEN 3 ELSE CAST(NULL as INTEGER) END)) MIN_GUI_STATUS, "+
				"\t\t\t\tMAX((case when "+ 
				"OTHER.DETECTABLE = 1 then OTHER.PROPAGATED_STATUS WHEN OTHER.DETECTABLE = 0 THEN 3 ELSE CAST(NULL as INTEGER) END)) MAX_GUI_STATUS, COUNT(OTHER.PREFIX_ID) TOTAL, " +
				"           COUNT(CASE WHEN OTHER.PROPAGATED_STATUS > 0 and OTHER.PROPAGATED_STATUS != 4 THEN OTHER.OTHER_ID " +
				"                         else NULL END) ABNORMAL " +
				"       FROM "  + ViewerCRCommon.getTableName("T_VIEW_VOTHER", snapshot) + " OTHER " +
				  ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "OTHER", snapshot) +
				"       ) TMP2");    
	}
	
	protected ViewerEntityPopulator populator = new ViewerEntityPopulator();
	
	//
	// Querying for Level 0 view with L1 contents:
	// 		Get summaries for SAN, Server, Storage, Other, Switch and SRG
	//
	public int getTotals(Connection con, GraphModel model, Integer snapshot) throws SQLException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ViewerRoot.class.getName(), "getTotals", "");
		}
		// Both handles are reused across every query. Each step closes its own pair before
		// reassigning, and the finally block closes whichever pair is current, so an exception in
		// the middle of a step still releases that step's statement.
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		try {
			// Step 1: Get fabric counts
			String sqlStmt = ViewerRoot.SELECT_COUNT_SAN(snapshot);
			// Each step prepares the generated SQL and then calls ViewerCRCommon.setSnapshotId
			// with that same SQL text before executing. The text passed must be the one the
			// statement was prepared from.
			stmt = con.prepareStatement(sqlStmt);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 0, snapshot);
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, ViewerRoot.class.getName(), "getTotals", "Getting fabric count. SQL=" + sqlStmt);
			}
			resultSet = stmt.executeQuery();
			// The bean gets zero counts and STATUS_UNKNOWN before extraction. If the query returns
			// no rows, or rows whose TYPE does not match, the summary still carries defined
			// values.
			GraphFabricSummary sanL0 = new GraphFabricSummary("SanL0");
			sanL0.setDisplayName(GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC"));
			sanL0.setNumOfFabrics(new Integer(0));
			sanL0.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);		
			sanL0.setNumOfAbnormalFabrics(new Integer(0));
			sanL0.setNumOfAbnormalVirtualFabrics(new Integer(0));
			sanL0.setNumOfVirtualFabrics(new Integer(0));
			extractCountsFromResultSet(resultSet, sanL0);
			// Close errors are ignored at this point because both handles are reassigned in the
			// next step.
			try {resultSet.close(); stmt.close();} catch (Exception ex) {} // Close resultset and statement

			// Step 2: Get storage counts
			sqlStmt = SELECT_COUNT_STORAGE(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 0, snapshot);
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, ViewerRoot.class.getName(), "getTotals", "Getting storage count. SQL=" + sqlStmt);
			}  
			resultSet = stmt.executeQuery();
			// One storage bean receives both rows of SELECT_COUNT_STORAGE. The 'subsystem' row
			// sets subsystem counts and health, and the 'tape' row sets only tape counts.
			GraphStorageSummary storageL0 = new GraphStorageSummary("StorageL0");
			storageL0.setDisplayName(GuiUtil.getString("TOPO_LABEL_ENTITY_STORAGE"));
			storageL0.setNumOfSubsystems(new Integer(0));
			storageL0.setNumOfTapeLibraries(new Integer(0));
			storageL0.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
			storageL0.setNumOfAbnormalSubsystems(new Integer(0));
			storageL0.setNumOfAbnormalTapeLibraries(new Integer(0));
			extractCountsFromResultSet(resultSet, storageL0);
			try {resultSet.close(); stmt.close();} catch (Exception ex) {} // Close resultset and statement

			// Step 3: Get host counts
			sqlStmt = ViewerRoot.SELECT_COUNT_HOST(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 0, snapshot);
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, ViewerRoot.class.getName(), "getTotals", "Getting host count. SQL=" + sqlStmt);
			}  
			resultSet = stmt.executeQuery();
			// Only agent-based hosts are counted here; agentless hosts are counted in a later step
			// and added to the other summary.
			GraphComputerSummary hostL0 = new GraphComputerSummary("HostL0");
			hostL0.setDisplayName(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"));
			hostL0.setNumOfComputers(new Integer(0));
			hostL0.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);		
			hostL0.setNumOfAbnormalComputers(new Integer(0));
			hostL0.setNumOfVirtualComputers(new Integer(0));
			hostL0.setNumOfAbnormalVirtualComputers(new Integer(0));
			hostL0.setNumOfHypervisors(new Integer(0));
			hostL0.setNumOfAbnormalHypervisors(new Integer(0));

			extractCountsFromResultSet(resultSet, hostL0);
			try {resultSet.close(); stmt.close();} catch (Exception ex) {} // Close resultset and statement

			// Step 4: Get OTHER counts
			sqlStmt = ViewerRoot.SELECT_COUNT_OTHER(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 0, snapshot);
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, ViewerRoot.class.getName(), "getTotals", "Getting other count. SQL=" + sqlStmt);
			}  
			resultSet = stmt.executeQuery();
			GraphOtherSummary otherL0 = new GraphOtherSummary("Others");
			otherL0.setDisplayName(GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"));
			otherL0.setNumOfOthers(new Integer(0));
			otherL0.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);		
			otherL0.setNumOfAbnormalOthers(new Integer(0));
			extractCountsFromResultSet(resultSet, otherL0);
			try {resultSet.close(); stmt.close();} catch (Exception ex) {} // Close resultset and statement

			//
			// repeat the host counting for unmanaged server
			//
			sqlStmt = ViewerRoot.SELECT_COUNT_HOST(snapshot, true); // agentless is true
			// Runs the host query in agentless mode, whose rows are typed 'other'. They are read
			// directly below rather than through extractCountsFromResultSet.
			stmt = con.prepareStatement(sqlStmt);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 0, snapshot);
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, ViewerRoot.class.getName(), "getTotals", "Getting other count. SQL=" + sqlStmt);
			}  
			resultSet = stmt.executeQuery();
			// Adds the agentless host TOTAL to the count the other-device query produced. For 5
			// other devices and 3 agentless hosts, the summary shows 8. Only the first row's TOTAL
			// is read, so the abnormal counts and status of agentless hosts do not reach the other
			// summary. With no row, umtotal stays 0. getNumOfOthers is unboxed here, so it relies
			// on the default or the extraction having set it.
			int otherTotal = otherL0.getNumOfOthers();
			int umtotal = 0;
			if (resultSet.next()) {
				umtotal = resultSet.getInt("TOTAL");				
			}
			otherL0.setNumOfOthers(otherTotal + umtotal);
			try {resultSet.close(); stmt.close();} catch (Exception ex) {} // Close resultset and statement
			

			
			// Step 5: Get switch counts
			sqlStmt = ViewerRoot.SELECT_COUNT_SWITCH(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 0, snapshot);
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, ViewerRoot.class.getName(), "getTotals", "Getting switch count. SQL=" + sqlStmt);
			}  
			resultSet = stmt.executeQuery();
			// Switch counters follow the parent-WWN split of SELECT_COUNT_SWITCH: switches without
			// a parent go in the main counters, and those with one go in the virtual counters.
			GraphSwitchSummary switchesL0 = new GraphSwitchSummary("Switches");
			switchesL0.setDisplayName(GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"));
			switchesL0.setNumOfSwitches(new Integer(0));
			switchesL0.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
			switchesL0.setNumOfAbnormalSwitches(new Integer(0));
			switchesL0.setNumOfVirtualSwitches(new Integer(0));
			switchesL0.setNumOfAbnormalVirtualSwitches(new Integer(0));
			extractCountsFromResultSet(resultSet, switchesL0);
			try {resultSet.close(); stmt.close();} catch (Exception ex) {} // Close resultset and statement

			// Step 6: Get SRG counts
			sqlStmt = ViewerRoot.SELECT_COUNT_SRG(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 0, snapshot);
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, ViewerRoot.class.getName(), "getTotals", "Getting srg count. SQL=" + sqlStmt);
			}  
			resultSet = stmt.executeQuery();
			// SRG status ignores detectability, and the query counts groups with a null status as
			// abnormal.
			GraphSRGSummary srgSummary = new GraphSRGSummary("SRGs");
			srgSummary.setDisplayName(GuiUtil.getString("TOPO_LABEL_ENTITY_SRG"));
			srgSummary.setNumOfSRGs(new Integer(0));
			srgSummary.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
			srgSummary.setNumOfAbnormalSRGs(new Integer(0));
			extractCountsFromResultSet(resultSet, srgSummary);
			try {resultSet.close(); stmt.close();} catch (Exception ex) {} // Close resultset and statement
			//
			// Add to Model
			//
			model.put(sanL0);
			model.put(hostL0);
			model.put(storageL0);
			model.put(otherL0);
			model.put(switchesL0);
			model.put(srgSummary);
		}
		finally {
            // On the normal path these handles were already closed by the last step. Closing them
            // here covers an exception thrown before a step's own close.
            try {if (resultSet != null) {resultSet.close();}} catch (SQLException ex) {if (TraceLogger.enableTrace) TraceLogger.exception(ViewerRoot.class.getName(), "getTotals", ex);}
            try {if (stmt != null) {stmt.close();}} catch (SQLException ex) {if (TraceLogger.enableTrace) TraceLogger.exception(ViewerRoot.class.getName(), "getTotals", ex);}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ViewerRoot.class.getName(), "getTotals", "result=" + 0);
		}
		// Always 0 when no exception is thrown; failures surface only as SQLException.
		return 0;   // returns success
	}

	// Extract L1 counts from the set returned by the SELECT_COUNT_* queries
	private void extractCountsFromResultSet(ResultSet resultSet,  GraphEntity entity) throws SQLException {
		// Reads every row but writes into the entity only when TYPE matches both the expected
		// string and the entity's class, so one method serves every query and rows meant for
		// another bean are skipped. getInt turns SQL NULL into 0, which is why the NULL-cast V1/V2
		// totals arrive as 0. The abnormal counters are read with getObject and can be passed on
		// as null.
		while (resultSet.next()) {
			int total = resultSet.getInt("TOTAL");
			int v1total = resultSet.getInt("V1TOTAL");
			int v2total = resultSet.getInt("V2TOTAL");
			String type = (String) resultSet.getObject("TYPE");
			Integer propagatedStatus = (Integer)resultSet.getObject("PROPAGATED_STATUS");
			Integer abnormalCtr = (Integer)resultSet.getObject("ABNORMAL");
			Integer v1abnormalCtr = (Integer)resultSet.getObject("V1ABNORMAL");
			Integer v2abnormalCtr = (Integer)resultSet.getObject("V2ABNORMAL");
			// TODO: check what does NULL status means; when TOTAL = 0, STATUS IS NULL
			Integer status = null;
			status = propagatedStatus;
			// Maps the rolled-up status to a GUI constant: 0 normal, 1 warning, 2 critical, 3
			// missing. A null status, which the CASE gives when no row fed MIN, keeps
			// STATUS_UNKNOWN, as does any other value. The null test comes first because switching
			// on an Integer unboxes it.
			Integer guiStatus = GraphModelConstant.STATUS_UNKNOWN;
			if (status != null) {
			switch (status) {
				case 0:
					guiStatus = GraphModelConstant.STATUS_NORMAL;
					break;
				case 1:
					guiStatus = GraphModelConstant.STATUS_WARNING;
					break;
				case 2:
					guiStatus = GraphModelConstant.STATUS_CRITICAL;
					break;
				case 3:
					guiStatus = GraphModelConstant.STATUS_MISSING;
					break;
				}			
			}
			// Each branch copies the row's counters into the bean fields for its TYPE. Totals are
			// re-boxed from getInt, and abnormal counters are passed on as read.
			if ("san".equals(type) && (entity instanceof GraphFabricSummary)) {
				GraphFabricSummary sanL0 = (GraphFabricSummary) entity;
				sanL0.setNumOfFabrics(new Integer(total));		
				sanL0.setNumOfVirtualFabrics(new Integer(v1total));
				sanL0.setNumOfAbnormalVirtualFabrics(v1abnormalCtr);
				sanL0.setNumOfAbnormalFabrics(abnormalCtr);
				sanL0.setHealthStatus(guiStatus);
			} 
			else if ("switch".equals(type) && (entity instanceof GraphSwitchSummary)) {
				GraphSwitchSummary switchesL0 = (GraphSwitchSummary) entity;			
				switchesL0.setNumOfSwitches(new Integer(total));
				switchesL0.setNumOfVirtualSwitches(new Integer(v1total));
				switchesL0.setNumOfAbnormalSwitches(abnormalCtr);
				switchesL0.setNumOfAbnormalVirtualSwitches(v1abnormalCtr);
				switchesL0.setHealthStatus(guiStatus);
			} 
			else if ("host".equals(type) && (entity instanceof GraphComputerSummary)) { 
				GraphComputerSummary hostL0 = (GraphComputerSummary) entity;			
				hostL0.setNumOfComputers(new Integer(total));
				hostL0.setHealthStatus(guiStatus);
				hostL0.setNumOfAbnormalComputers(abnormalCtr);
				hostL0.setNumOfVirtualComputers(new Integer(v1total));
				hostL0.setNumOfHypervisors(new Integer(v2total));
				hostL0.setNumOfAbnormalVirtualComputers(v1abnormalCtr);
				hostL0.setNumOfAbnormalHypervisors(v2abnormalCtr);
			} 
			else if ("subsystem".equals(type) && (entity instanceof GraphStorageSummary)) { 
				GraphStorageSummary storageL0 = (GraphStorageSummary) entity;
				storageL0.setNumOfSubsystems(new Integer(total));	
				storageL0.setNumOfAbnormalSubsystems(abnormalCtr);
				storageL0.setHealthStatus(guiStatus);
			} 
			else if ("tape".equals(type) && (entity instanceof GraphStorageSummary)) { 
				GraphStorageSummary storageL0 = (GraphStorageSummary) entity;
				storageL0.setNumOfTapeLibraries(new Integer(total));
				storageL0.setNumOfAbnormalTapeLibraries(abnormalCtr);
			} 	
			else if ("other".equals(type) && (entity instanceof GraphOtherSummary)) {
				GraphOtherSummary otherL0 = (GraphOtherSummary) entity;
				otherL0.setNumOfOthers(new Integer(total));
				otherL0.setNumOfAbnormalOthers(abnormalCtr);
				otherL0.setHealthStatus(guiStatus);
			} 
			else if ("srg".equals(type) && entity instanceof GraphSRGSummary) {
				GraphSRGSummary srgSummary = (GraphSRGSummary) entity;
				srgSummary.setNumOfSRGs(new Integer(total));
				srgSummary.setNumOfAbnormalSRGs(abnormalCtr);
				srgSummary.setHealthStatus(guiStatus);
			}
		}
	}

	/**
	 * Commits the connection's current work. A failure is only logged when trace is enabled and
	 * never reaches the caller, so getView goes on to build the response.
	 */
	public void commit(Connection con) {
		try {
			con.commit();
		}
		catch (SQLException ex) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ViewerServerL2.class.getName(), "commit", ex);
		}
	}
	
	/**
	 * Asks for live data by passing ViewerConstants.INVALID_SNAPSHOT_ID. The built model is
	 * delivered only through resp.
	 */
	public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp) throws SQLException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ViewerRoot.class.getName(), "getView", "");
		}
		getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ViewerRoot.class.getName(), "getView", "");
		}
	}
	
	public GraphModel getView(Connection con, ViewerRequest rqst, ViewerResponse resp, Integer snapshot) throws SQLException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ViewerRoot.class.getName(), "getView", "snapshot: " + (snapshot == null ? "null" : snapshot.toString()));
		}
		// The request's model ID must be a GraphModelOverview.ID, or the cast throws
		// ClassCastException before any query runs.
		GraphModelOverview gModel = new GraphModelOverview((GraphModelOverview.ID) rqst.getModelID());
		// Check last update and process accordingly
		Timestamp  prevUpdate = rqst.getTimestamp();
		Timestamp lastUpdate = null;
		if (lastUpdate != null && prevUpdate != null && !lastUpdate.after(prevUpdate)) {
			resp.addResponse(0, null);
		}
		else {
			long startTime = System.currentTimeMillis();
			// getTotals fills gModel in place. The commit that follows ends the transaction after
			// all queries, and a commit failure is not reported.
			int totalNumberOfObjects = getTotals(con, gModel, snapshot);
			commit(con); // commit results
			gModel.setWithZoneData(true);
			resp.addResponse(0, gModel);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ViewerRoot.class.getName(), "getView", "");
		}
		// The same model object is both added to resp and returned, so both forms of getView
		// expose the same data.
		return gModel;
	}
	
	/**
	 * Manual harness that loads the JDBC driver by class name, opens a connection, sets the schema
	 * and runs the live-data getView. It prints whether the response code is 0, the elapsed
	 * seconds, the serialized size of the response and the model. Any exception is printed and
	 * swallowed. The statement and connection are closed in finally, with close errors ignored.
	 */
	public static void testView() {
        Connection con = null;
        PreparedStatement ps = null;
        try{
        	long initial = System.currentTimeMillis();
            Class.forName("com.ibm.db2.jcc.DB2Driver").newInstance();
            con = DriverManager.getConnection("jdbc:db2://localhost:50000/TPCDB","db2admin", "<password>");
            ps = con.prepareStatement("SET SCHEMA TPC");
            ps.execute();
            ViewerRequest rqst = new ViewerRequestImpl();
            ViewerResponse resp = rqst.constructResponse();
            ViewerRoot viewer = new ViewerRoot();
            viewer.getView(con, rqst, resp);
            // The payload is cast to GraphModel; with response code 0 it is the GraphModelOverview
            // built by getView.
            GraphModel gModel = (GraphModel) resp.getResponse();
            if (resp.getResponseCode() == 0)
            	System.out.println("Success");
            else
            	System.out.println("Failed");
            System.out.println("Total=" + ((System.currentTimeMillis()-initial)/1000.0) + " seconds");
            // Serializes the whole response with Java serialization only to measure its byte size.
            // Everything resp holds must be Serializable, or writeObject throws
            // NotSerializableException, which the catch below prints.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(resp);
            oos.close();
            System.out.println("Size of response = " + baos.toByteArray().length + " bytes");
            System.out.println("Model = " + gModel);
        }
        catch(Exception e){
        	e.printStackTrace();
        }
        finally
		{
			if (ps != null)
			{
				try
				{
					ps.close();
				}
				catch(Exception e){}
				ps = null;
			}
			if (con != null)
			{	
				try
				{
					con.close();
				}
				catch(Exception e){}
				con = null;
			}	
		}
        
    }

	/**
	 * Prints the queries through ViewerCRCommon.printQueries with the command-line arguments and
	 * this class name, then runs the test harness.
	 */
	public static void main(String[] args) {
		ViewerCRCommon.printQueries(args, className);
		testView();
	}
}
