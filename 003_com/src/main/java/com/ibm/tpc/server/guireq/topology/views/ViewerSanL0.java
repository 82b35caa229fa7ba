package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelFabricL0;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2VirtualFabric;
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
 * Retrieves a collection of fabrics (aka SANs), as well as;
 * <ul>
 * <li>Parent fabrics, if any</li>
 * <li>Total number of Hosts</li>
 * <li>Total number of Storage Subsystems (arrays)</li>
 * <li>Total number of Tape Libraries</li>
 * <li>Total number of Other agentless hosts. These include computers whose os_type is 46 to 51</li>
 * <li>Total number of Switches</li>
 * </ul>
 * 
 * The counts are based on the fabric, so each count query joins the matching <b>xxxx2FABRIC</b> table.
 */
public class ViewerSanL0 {
	protected static String className = ViewerSanL0.class.getName();
	protected static ViewerEntityPopulator populator = new ViewerEntityPopulator();

	/**
	 * A common debug flag
	 */
	public static boolean debug = false;
	
	/**
	 * SQL statement for getting all Fabrics (aka SAN) and their parent fabrics
	 */
	public static String SELECT_SAN(Integer snapshot) {	
		// The display name falls back in order: a non-blank DISPLAY_NAME, then the trimmed NAME,
		// then the trimmed SAN_WWN, then FABRIC_WWN. The parent name uses the same order but skips
		// NAME.
		return new String(
			"SELECT distinct " + 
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
			"\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 , " +
			"\tPARENT.FABRIC_ID PARENT_FABRIC_ID " +
			"from " + ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " T_RES_FABRIC " +
			"left outer join " + ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " PARENT on " +
			"\t T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " +
			ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", snapshot) + 
			ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "T_RES_FABRIC", snapshot) + 
			"ORDER by PARENT.FABRIC_ID DESC");
	}
	
	/**
	 * SQL statement for getting the total number of other agentless hosts 
	 * for each Fabric (aka SAN)
	 */
	public static String DO_OTHER_COUNTS(Integer snapshot) {
		// The agentless count is a UNION of rows from the other-device tables and the agentless
		// hosts, which are hosts with os_type 46 to 51. The caller adds the rows for each fabric
		// together.
		return new String(
			"SELECT DISTINCT " +
			"  FABRIC_TMP .FABRIC_ID FABRIC_ID, " +
			"  COUNT_TMP.TOTAL_OTHER TOTAL_OTHER, " +
			"  COUNT_TMP.TOTAL_ABNORMAL_OTHER TOTAL_ABNORMAL_OTHER " +
			"FROM " +  ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " FABRIC_TMP  " +
			"         left outer join " + 
			"  (SELECT " +
			"    OTHER2FABRIC.FABRIC_ID FABRIC_ID " +
			ViewerCRCommon.selectSnapshotId("OTHER2FABRIC", snapshot) + ", " +
			"    COUNT(OTHER2FABRIC.PREFIX_ID) TOTAL_OTHER, " +
			"    COUNT(CASE WHEN OTHER.PROPAGATED_STATUS > 0 and OTHER.PROPAGATED_STATUS != 4 THEN OTHER2FABRIC.PREFIX_ID " +
			"      else NULL END) TOTAL_ABNORMAL_OTHER " +
			"  FROM " + ViewerCRCommon.getTableName("T_VIEW_VOTHER2FABRIC", snapshot) + " OTHER2FABRIC, " +
			ViewerCRCommon.getTableName("T_VIEW_VOTHER", snapshot) + " OTHER " +
			"  WHERE " +
			"    OTHER2FABRIC.PREFIX_ID = OTHER.PREFIX_ID and " +
			"    OTHER2FABRIC.OTHER_ID = OTHER.OTHER_ID " +
			ViewerCRCommon.snapshotEquijoin("OTHER2FABRIC", "OTHER", snapshot) + 
			"  GROUP BY OTHER2FABRIC.FABRIC_ID " +
			ViewerCRCommon.addSnapshotIdToGroupByClause("OTHER2FABRIC", snapshot) + ") COUNT_TMP " +
			"         on FABRIC_TMP .FABRIC_ID = COUNT_TMP.FABRIC_ID" +
			ViewerCRCommon.snapshotEquijoin("FABRIC_TMP", "COUNT_TMP", snapshot) +
			ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "FABRIC_TMP", snapshot) + 
			" UNION ALL " + DO_HOST_COUNTS(snapshot, true)
			);

	}		
	
	
	/**
	 * SQL statement for getting the total number of switches 
	 * for each Fabric (aka SAN)
	 */
	public static String DO_SWITCH_COUNTS(Integer snapshot) {		
		// Switches are counted by distinct SWITCH_WWN, so a switch reached through more than one
		// link row for a fabric is counted once.
		return new String(
			"SELECT DISTINCT " +
			"  FABRIC_TMP .FABRIC_ID FABRIC_ID, " +
			"  COUNT_TMP.TOTAL_SWITCH TOTAL_SWITCH, " +
			"  COUNT_TMP.TOTAL_ABNORMAL_SWITCH TOTAL_ABNORMAL_SWITCH " +
			"FROM " +  ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " FABRIC_TMP  " +
			"         left outer join " + 
			"  (SELECT distinct " +
			"    SWITCH2FABRIC.FABRIC_ID FABRIC_ID " +
			ViewerCRCommon.selectSnapshotId("SWITCH2FABRIC", snapshot) + ", " +
			"    COUNT(distinct SWITCH.SWITCH_WWN) TOTAL_SWITCH, " +
			"    COUNT(distinct CASE WHEN SWITCH.PROPAGATED_STATUS > 0 and SWITCH.PROPAGATED_STATUS != 4 THEN SWITCH.SWITCH_WWN " +
			"\t   WHEN SWITCH.DETECTABLE = 0 THEN SWITCH.SWITCH_WWN " +
			"      else NULL END) TOTAL_ABNORMAL_SWITCH " +
			"  FROM " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC", snapshot) + " SWITCH2FABRIC, " +
			ViewerCRCommon.getTableName("T_VIEW_VSWITCH", snapshot) + " SWITCH " +
			"  WHERE " +
			"    SWITCH2FABRIC.SWITCH_ID = SWITCH.SWITCH_ID and " +
			"    SWITCH2FABRIC.PREFIX_ID = SWITCH.PREFIX_ID " +
			ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC", "SWITCH", snapshot) + 
			"  GROUP BY SWITCH2FABRIC.FABRIC_ID " +
			ViewerCRCommon.addSnapshotIdToGroupByClause("SWITCH2FABRIC", snapshot) + ") COUNT_TMP " +
			"         on FABRIC_TMP .FABRIC_ID = COUNT_TMP.FABRIC_ID" +
			ViewerCRCommon.snapshotEquijoin("FABRIC_TMP", "COUNT_TMP", snapshot) +
			ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "FABRIC_TMP", snapshot));			
	}
	
	/**
	 * SQL statement for getting the total number of Storage Subsystems (aka Disk Arrays) 
	 * for each Fabric (aka SAN)
	 */
	public static String DO_SUBSYSTEM_COUNTS(Integer snapshot) {
		return new String(
			"SELECT DISTINCT " +
			"  FABRIC_TMP .FABRIC_ID FABRIC_ID, " +
			"  COUNT_TMP.TOTAL_SUBSYSTEM TOTAL_SUBSYSTEM, " +
			"  COUNT_TMP.TOTAL_ABNORMAL_SUBSYSTEM TOTAL_ABNORMAL_SUBSYSTEM " +
			"FROM " +  ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " FABRIC_TMP  " +
			"         left outer join " + 
			"  (SELECT " +
			"    SUBSYSTEM2FABRIC.FABRIC_ID FABRIC_ID " +
			ViewerCRCommon.selectSnapshotId("SUBSYSTEM2FABRIC", snapshot) + ", " +
			"    COUNT(SUBSYSTEM2FABRIC.SUBSYSTEM_ID) TOTAL_SUBSYSTEM, " +
			"    COUNT(CASE WHEN SUBSYSTEM.PROPAGATED_STATUS > 0 AND SUBSYSTEM.PROPAGATED_STATUS != 4 " +
			"      THEN SUBSYSTEM.SUBSYSTEM_ID " +
			"      WHEN SUBSYSTEM.DETECTABLE = 0 THEN SUBSYSTEM.SUBSYSTEM_ID " + 
			"      ELSE NULL END) TOTAL_ABNORMAL_SUBSYSTEM " +
			"  FROM " + ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2FABRIC", snapshot) + " SUBSYSTEM2FABRIC, " +
			ViewerCRCommon.getTableName("T_VIEW_VSTORAGE_SUBSYSTEM", snapshot) + " SUBSYSTEM " +
			"  WHERE " +
			"    SUBSYSTEM2FABRIC.PREFIX_ID = SUBSYSTEM.PREFIX_ID and " +
			"    SUBSYSTEM2FABRIC.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID " +
			ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2FABRIC", "SUBSYSTEM", snapshot) + 
			"  GROUP BY SUBSYSTEM2FABRIC.FABRIC_ID" +
			ViewerCRCommon.addSnapshotIdToGroupByClause("SUBSYSTEM2FABRIC", snapshot) + ") COUNT_TMP " +
			"         on FABRIC_TMP .FABRIC_ID = COUNT_TMP.FABRIC_ID" +
			ViewerCRCommon.snapshotEquijoin("FABRIC_TMP", "COUNT_TMP", snapshot) +
			ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "FABRIC_TMP", snapshot)			
			);
	}
		
	/**
	 * SQL statement for getting the total number of Tape Libraries 
	 * for each Fabric (aka SAN)
	 */
	public static String DO_TAPE_COUNTS(Integer snapshot) {		
		return new String(
			"SELECT DISTINCT " +
			"  FABRIC_TMP .FABRIC_ID FABRIC_ID, " +
			"  COUNT_TMP.TOTAL_TAPE TOTAL_TAPE, " +
			"  COUNT_TMP.TOTAL_ABNORMAL_TAPE TOTAL_ABNORMAL_TAPE " +
			"FROM " +  ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " FABRIC_TMP  " +
			"         left outer join " + 
			"  (SELECT " +
			"    TAPE2FABRIC.FABRIC_ID FABRIC_ID " +
			ViewerCRCommon.selectSnapshotId("TAPE2FABRIC", snapshot) + ", " +
			"    COUNT(TAPE2FABRIC.TAPE_LIBRARY_ID) TOTAL_TAPE, " +
			"    COUNT(CASE WHEN TAPE.PROPAGATED_STATUS > 0 AND TAPE.PROPAGATED_STATUS != 4 " +
			"      THEN TAPE.TAPE_LIBRARY_ID " +
			"      WHEN TAPE.DETECTABLE = 0 THEN TAPE.TAPE_LIBRARY_ID " + 
			"      ELSE NULL END) TOTAL_ABNORMAL_TAPE " +
			"  FROM " + ViewerCRCommon.getTableName("T_VIEW_VTAPE2FABRIC", snapshot) + " TAPE2FABRIC, " +
			ViewerCRCommon.getTableName("T_VIEW_VTAPE_LIBRARY", snapshot) + " TAPE " +
			"  WHERE " +
			"    TAPE2FABRIC.PREFIX_ID = TAPE.PREFIX_ID and " +
			"    TAPE2FABRIC.TAPE_LIBRARY_ID = TAPE.TAPE_LIBRARY_ID " +
			ViewerCRCommon.snapshotEquijoin("TAPE2FABRIC", "TAPE", snapshot) + 
			"  GROUP BY TAPE2FABRIC.FABRIC_ID" +
			ViewerCRCommon.addSnapshotIdToGroupByClause("TAPE2FABRIC", snapshot) + ") COUNT_TMP " +
			"         on FABRIC_TMP .FABRIC_ID = COUNT_TMP.FABRIC_ID" +
			ViewerCRCommon.snapshotEquijoin("FABRIC_TMP", "COUNT_TMP", snapshot) + 
			ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "FABRIC_TMP", snapshot)
			);
	}	
	/**
	 * SQL statement for getting the total number of hosts 
	 * for each Fabric (aka SAN)
	 */
	public static String DO_HOST_COUNTS(Integer snapshot) {
		return DO_HOST_COUNTS(snapshot, false);
	}
	/**
	 * With agentless true, the host totals are aliased as TOTAL_OTHER and TOTAL_ABNORMAL_OTHER so
	 * that this query can be joined by UNION to DO_OTHER_COUNTS. The os_type filter sorts each
	 * host into exactly one of the two sets.
	 */
	public static String DO_HOST_COUNTS(Integer snapshot, boolean agentless) {
		return new String(
				"SELECT  DISTINCT " +
				"  FABRIC_TMP .FABRIC_ID FABRIC_ID, " +
				"  COUNT_TMP.TOTAL_HOST " + (agentless? "TOTAL_OTHER, " : "TOTAL_HOST, ") + 
				"  COUNT_TMP.TOTAL_ABNORMAL_HOST" + 
							(agentless? " TOTAL_ABNORMAL_OTHER " : " TOTAL_ABNORMAL_HOST ") +
		"FROM " +  ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " FABRIC_TMP  " +
			"         left outer join " + 
			"  (SELECT " +
			"    HOST2FABRIC.FABRIC_ID FABRIC_ID " +
			ViewerCRCommon.selectSnapshotId("HOST2FABRIC", snapshot) + ", " +
			"    COUNT(HOST2FABRIC.HOST_ID) TOTAL_HOST, " +
			"    COUNT(CASE WHEN HOST.PROPAGATED_STATUS > 0 and HOST.PROPAGATED_STATUS != 4  " +
			"      THEN HOST.COMPUTER_ID " +
			"      WHEN HOST.DETECTABLE = 0 THEN HOST.COMPUTER_ID " +
			"      else NULL END) TOTAL_ABNORMAL_HOST " +
			"  FROM " + ViewerCRCommon.getTableName("T_VIEW_VHOST2FABRIC", snapshot) + " HOST2FABRIC, " +
			ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " HOST " +
			"  WHERE " +
			"    HOST2FABRIC.PREFIX_ID = HOST.PREFIX_ID and " +
			"    HOST2FABRIC.HOST_ID = HOST.COMPUTER_ID and " +  			
			(agentless?
					"HOST.os_type in (46, 47, 48, 49, 50, 51) ":
						"HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
			ViewerCRCommon.snapshotEquijoin("HOST2FABRIC", "HOST", snapshot) +
			"  GROUP BY HOST2FABRIC.FABRIC_ID" +
			ViewerCRCommon.addSnapshotIdToGroupByClause("HOST2FABRIC", snapshot) + ") COUNT_TMP " +
			"         on FABRIC_TMP .FABRIC_ID = COUNT_TMP.FABRIC_ID" +
			ViewerCRCommon.snapshotEquijoin("FABRIC_TMP", "COUNT_TMP", snapshot) +
			ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "FABRIC_TMP", snapshot) 
			);
	}	
	
	/**
	 * SQL statement for getting the total number of other agentless hosts that
	 * a Fabric is connected to. The statement parameter is the Fabric ID.
	 */
	public static String COUNT_OTHER_FROM_SAN(Integer snapshot) {
		// This is a UNION ALL of two single-row counts, so it gives two rows with TOTAL, which
		// getTotal adds together.
		return new String(
				"select " +	
				"\tcount (OTHER2FABRIC.PREFIX_ID) TOTAL from " +	
				ViewerCRCommon.getTableName("T_VIEW_VOTHER2FABRIC", snapshot) +
				" OTHER2FABRIC " +
				"where " +
				"\tOTHER2FABRIC.FABRIC_ID = ? " +
				ViewerCRCommon.getSnapshotIdWhereClause("OTHER2FABRIC", snapshot) +
				" UNION ALL " + COUNT_HOST_FROM_SAN(snapshot, true));
		}
	
	/**
	 * SQL statement for getting the number of abnormal agentless hosts for
	 * a Fabric. The statement parameter is the Fabric ID.
	 */	
	public static String COUNT_ABNORMAL_OTHER_FROM_SAN(Integer snapshot) {
		// This is a UNION ALL of two single-row counts in the same way as COUNT_OTHER_FROM_SAN;
		// getTotal adds the rows together.
		return new String(
				"select " +
				"   COUNT(CASE WHEN OTHER.PROPAGATED_STATUS > 0 and OTHER.PROPAGATED_STATUS != 4 THEN OTHER2FABRIC.PREFIX_ID " +
				"            else NULL END) TOTAL " +
				"from " +
				ViewerCRCommon.getTableName("T_VIEW_VOTHER2FABRIC", snapshot) + " OTHER2FABRIC, " +
				ViewerCRCommon.getTableName("T_VIEW_VOTHER", snapshot) + " OTHER " +
				"where " +
				"\tOTHER2FABRIC.FABRIC_ID = ? and " +
				"   OTHER2FABRIC.PREFIX_ID = OTHER.PREFIX_ID and " +
				"   OTHER2FABRIC.OTHER_ID = OTHER.OTHER_ID" +
				ViewerCRCommon.snapshotEquijoin("OTHER", "OTHER2FABRIC", snapshot) +
				ViewerCRCommon.getSnapshotIdWhereClause("OTHER2FABRIC", snapshot) + 
				" UNION ALL " + COUNT_ABNORMAL_HOST_FROM_SAN(snapshot, true)
					);
	}	
	
	/**
	 * SQL statement for getting the total number of Storage Subsystems (aka Disk Arrays) that
	 * a Fabric is connected to. The statement parameter is the Fabric ID.
	 */
	public static String COUNT_ARRAY_FROM_SAN(Integer snapshot) {
		return new String(
				"select " +	
				"\tCOUNT(SUBSYSTEM2FABRIC.SUBSYSTEM_ID) TOTAL FROM " +
				ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2FABRIC", snapshot) +
				" SUBSYSTEM2FABRIC " +
				"WHERE " +
				"\tSUBSYSTEM2FABRIC.FABRIC_ID = ? " +
				ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2FABRIC", snapshot));
		}
	
	
	/**
	 * SQL statement for getting the number of abnormal Storage Subsystems (arrays) for
	 * a Fabric. The statement parameter is the Fabric ID.
	 */	
	public static String COUNT_ABNORMAL_ARRAY_FROM_SAN(Integer snapshot) {

		return new String(
				"select " +
				"\tCOUNT(CASE WHEN SUBSYSTEM.PROPAGATED_STATUS > 0 AND SUBSYSTEM.PROPAGATED_STATUS != 4" +
				"\t\t  THEN SUBSYSTEM.SUBSYSTEM_ID" +
				"\t\t  WHEN SUBSYSTEM.DETECTABLE = 0 THEN SUBSYSTEM.SUBSYSTEM_ID" +
				"\t\t  ELSE NULL END) TOTAL " +
				"FROM " + 
				ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2FABRIC", snapshot) + " SUBSYSTEM2FABRIC, " +
				ViewerCRCommon.getTableName("T_VIEW_VSTORAGE_SUBSYSTEM", snapshot) + " SUBSYSTEM " +
				"WHERE " +
				"\tSUBSYSTEM2FABRIC.FABRIC_ID = ? and " +
				"   SUBSYSTEM2FABRIC.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID and " + 
				"   SUBSYSTEM2FABRIC.PREFIX_ID = SUBSYSTEM.PREFIX_ID" +
				ViewerCRCommon.snapshotEquijoin("SUBSYSTEM", "SUBSYSTEM2FABRIC", snapshot) +
				ViewerCRCommon.getSnapshotIdWhereClause("SUBSYSTEM2FABRIC", snapshot));
	}
	
	
	/**
	 * SQL statement for getting the total number of Tape Libraries that
	 * a Fabric is connected to. The statement parameter is the Fabric ID.
	 */
	public static String COUNT_TAPE_FROM_SAN(Integer snapshot) {
		return new String(
				"SELECT " +
				"\tCOUNT(TAPE2FABRIC.TAPE_LIBRARY_ID) TOTAL " +
				"FROM " + ViewerCRCommon.getTableName("T_VIEW_VTAPE2FABRIC", snapshot) + " TAPE2FABRIC " +
				"WHERE " +
				"    TAPE2FABRIC.FABRIC_ID = ?" +
				ViewerCRCommon.getSnapshotIdWhereClause("TAPE2FABRIC", snapshot));
		}
	
	
	/**
	 * SQL statement for getting the number of abnormal Tape Libraries for
	 * a Fabric. The statement parameter is the Fabric ID.
	 */	
	public static String COUNT_ABNORMAL_TAPE_FROM_SAN(Integer snapshot) {
		return new String(
				"SELECT " +
				"   COUNT(CASE WHEN TAPE.PROPAGATED_STATUS > 0 and TAPE.PROPAGATED_STATUS != 4 THEN TAPE.TAPE_LIBRARY_ID    " +
				"\t  \tWHEN TAPE.DETECTABLE = 0 THEN TAPE.TAPE_LIBRARY_ID" +
				"            else NULL END) TOTAL " +
				"FROM " + 
				ViewerCRCommon.getTableName("T_VIEW_VTAPE2FABRIC", snapshot) + " TAPE2FABRIC, " +
				ViewerCRCommon.getTableName("T_VIEW_VTAPE_LIBRARY", snapshot) + " TAPE " +
				"WHERE " +
				"    TAPE2FABRIC.FABRIC_ID = ? and " +
				"    TAPE2FABRIC.TAPE_LIBRARY_ID = TAPE.TAPE_LIBRARY_ID and " +
				" \t TAPE2FABRIC.PREFIX_ID = TAPE.PREFIX_ID " + 
				ViewerCRCommon.snapshotEquijoin("TAPE", "TAPE2FABRIC", snapshot) +
				ViewerCRCommon.getSnapshotIdWhereClause("TAPE2FABRIC", snapshot));
	}
	
	/**
	 * SQL statement for getting the total number of host/agent computers that
	 * a Fabric is connected to. The statement parameter is the Fabric ID.
	 */
	public static String COUNT_HOST_FROM_SAN(Integer snapshot) {
		return COUNT_HOST_FROM_SAN(snapshot, false);
	}
	
	/**
	 * The agentless form is joined by UNION into COUNT_OTHER_FROM_SAN. Unlike
	 * COUNT_ABNORMAL_HOST_FROM_SAN, this query joins on HOST_ID only, without PREFIX_ID.
	 */
	public static String COUNT_HOST_FROM_SAN(Integer snapshot, boolean agentless) {
		return new String(
				"SELECT " + 
				"\t\tcount(HOST2FABRIC.HOST_ID) TOTAL FROM " + 
				ViewerCRCommon.getTableName("T_VIEW_VHOST2FABRIC", snapshot) + " HOST2FABRIC, " +
				ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " HOST " +
				"WHERE " +
				"   HOST2FABRIC.FABRIC_ID = ? " + 
				"\t  and HOST2FABRIC.HOST_ID = HOST.COMPUTER_ID  and " + 
				(agentless ?
					"HOST.os_type in (46, 47, 48, 49, 50, 51) " :
						"HOST.os_type not in (46, 47, 48, 49, 50, 51) "
				) +
				ViewerCRCommon.getSnapshotIdWhereClause("HOST2FABRIC", snapshot)
		);
	}	
	
	/**
	 * SQL statement for getting the number of abnormal host/agent computers for a Fabric.
	 * The statement parameter is the Fabric ID.
	 */	
	public static String COUNT_ABNORMAL_HOST_FROM_SAN(Integer snapshot) {
		return COUNT_ABNORMAL_HOST_FROM_SAN(snapshot, false);
	}
	public static String COUNT_ABNORMAL_HOST_FROM_SAN(Integer snapshot, boolean agentless) {
		return new String(
				"SELECT " +
				"   COUNT(CASE WHEN HOST.PROPAGATED_STATUS > 0 and HOST.PROPAGATED_STATUS != 4 THEN HOST.COMPUTER_ID    " +
				"\t  \tWHEN HOST.DETECTABLE = 0 THEN HOST.COMPUTER_ID" +
				"            else NULL END) TOTAL " +
				"FROM " + 
				ViewerCRCommon.getTableName("T_VIEW_VHOST2FABRIC", snapshot) + " HOST2FABRIC," +
				ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " HOST " +
				"WHERE " +
				"   HOST2FABRIC.FABRIC_ID = ? and" +
				"   HOST2FABRIC.PREFIX_ID = HOST.PREFIX_ID and " + 
				"\t  HOST2FABRIC.HOST_ID = HOST.COMPUTER_ID  and " + 
				(agentless? 
					"HOST.os_type in (46, 47, 48, 49, 50, 51) " : 
					"HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
				ViewerCRCommon.snapshotEquijoin("HOST", "HOST2FABRIC", snapshot) +
				ViewerCRCommon.getSnapshotIdWhereClause("HOST2FABRIC", snapshot)
				);
	}	

	
	/**
	 * SQL statement for getting the total number of switches that
	 * a Fabric is connected to. The statement parameter is the Fabric ID.
	 */
	public static String COUNT_SWITCH_FROM_SAN(Integer snapshot) {
		return new String(
				"SELECT  " +
				"\tCOUNT(distinct SWITCH.SWITCH_WWN) TOTAL from " +
				ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC", snapshot) + " SWITCH2FABRIC, " +
				ViewerCRCommon.getTableName("T_VIEW_VSWITCH", snapshot) + " SWITCH " +
				"WHERE " +
				"\tSWITCH2FABRIC.FABRIC_ID = ? and" +
				"   SWITCH2FABRIC.SWITCH_ID = SWITCH.SWITCH_ID and " +
				"   SWITCH2FABRIC.PREFIX_ID = SWITCH.PREFIX_ID " +
				ViewerCRCommon.snapshotEquijoin("SWITCH", "SWITCH2FABRIC", snapshot) +
				ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2FABRIC", snapshot));
	}
	
	
	/**
	 * SQL statement for getting the number of abnormal switches for
	 * a Fabric. The statement parameter is the Fabric ID.
	 */	
	public static String COUNT_ABNORMAL_SWITCH_FROM_SAN(Integer snapshot) {
		return new String(
				"SELECT " + 
				"    COUNT(distinct CASE WHEN SWITCH.PROPAGATED_STATUS > 0 and SWITCH.PROPAGATED_STATUS != 4 THEN SWITCH.SWITCH_WWN    " +
				"\t  \tWHEN SWITCH.DETECTABLE = 0 THEN SWITCH.SWITCH_WWN" +
				"            else NULL END) TOTAL " +
				"FROM " + 
				ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC", snapshot) + " SWITCH2FABRIC, " +
				ViewerCRCommon.getTableName("T_VIEW_VSWITCH", snapshot) + " SWITCH " +				
				"where " +
				"\tSWITCH2FABRIC.FABRIC_ID = ? and " +
				"   SWITCH2FABRIC.SWITCH_ID = SWITCH.SWITCH_ID and " + 
				"   SWITCH2FABRIC.PREFIX_ID = SWITCH.PREFIX_ID " +
				ViewerCRCommon.snapshotEquijoin("SWITCH", "SWITCH2FABRIC", snapshot) +
				ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2FABRIC", snapshot));
	}	
	
	/**
	 * Creates a new viewer
	 */
	public ViewerSanL0() {
		// This replaces the static populator that all instances share.
		populator = new ViewerEntityPopulator();
	}
 
	
	/**
	 * Utility routine for obtaining a single total from the query. Called by other viewer 
	 * objects.
	 * @param con
	 * 			database connection
	 * @param query
	 * 			SQL statement with a TOTAL column and the Fabric ID as first parameter
	 * @param sanId
	 * 			Fabric ID
	 * @param snapshot
	 * 			snapshot ID
	 * @return the total, or 0 if the query returns no row
	 * @throws SQLException
	 */
	public static int getTotalSingle(Connection con, String query, Integer sanId, Integer snapshot) throws SQLException {
		// The entry trace names "getView", but the exit trace names "getTotal".
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerSanL0.class.getName(), "getView", "");
		
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		
		try {
			stmt = con.prepareStatement(query);
			// The fabric ID is always parameter 1. The snapshot parameters are placed after it,
			// from index 1.
			stmt.setInt(1, sanId.intValue());
			ViewerCRCommon.setSnapshotId(stmt, query, 1, snapshot);
						
			resultSet = stmt.executeQuery();
			
			// Only the first row is read. A query that gives no row returns 0.
			if (resultSet.next()) {
				int total = resultSet.getInt("TOTAL");
				if (TraceLogger.enableTrace)
					TraceLogger.exit(ViewerSanL0.class.getName(), "getTotal", "result=" + total);
				return total;
			}
		} finally {
			try {if (resultSet!=null) resultSet.close();} 
				catch (SQLException e) {if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSanL0.class.getName(), "getTotal", e);}
			try {if (stmt!=null) stmt.close();} 
				catch (SQLException e) {if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSanL0.class.getName(), "getTotal", e);}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerSanL0.class.getName(), "getTotal", "result=" + 0);
		return 0;		
	}
	
	
	/**
	 * Utility routine for obtaining a total from the query. Rows whose TOTAL cannot be read 
	 * are skipped. Called by other viewer objects.
	 * @param con
	 * 			database connection
	 * @param query
	 * 			SQL statement with a TOTAL column and the Fabric ID as first parameter
	 * @param sanId
	 * 			Fabric ID
	 * @param snapshot
	 * 			snapshot ID
	 * @return the sum of the readable totals, or 0 if there is none
	 * @throws SQLException
	 */
	public static int getTotal(Connection con, String query, Integer sanId, Integer snapshot) throws SQLException {
		int sum = 0;
		// The entry trace names "getView", but the exit trace names "getTotal".
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerSanL0.class.getName(), "getView", "");
		
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		
		try {
			stmt = con.prepareStatement(query);
			stmt.setInt(1, sanId.intValue());
			ViewerCRCommon.setSnapshotId(stmt, query, 1, snapshot);
						
			resultSet = stmt.executeQuery();
			
			// The TOTAL of every row that can be read is added up. A row that fails to read is
			// traced and skipped, and if no row can be read the result is 0.
			while (resultSet.next()) {
				try { 
					int total = resultSet.getInt("TOTAL");			
					sum += total;
				} catch (Exception e) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(ViewerSanL0.class.getName(), "getTotal", e);
				}
		}
	} finally {
			try {if (resultSet!=null) resultSet.close();} 
				catch (SQLException e) {if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSanL0.class.getName(), "getTotal", e);}
			try {if (stmt!=null) stmt.close();} 
				catch (SQLException e) {if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSanL0.class.getName(), "getTotal", e);}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerSanL0.class.getName(), "getTotal", "result=" + sum);
		return sum;
	}	
	
	/**
	 * The commit error is traced under ViewerServerL2's class name.
	 */
	public void commit(Connection con) {
		try {con.commit();}
		catch (SQLException e) {if (TraceLogger.enableTrace) TraceLogger.exception(ViewerServerL2.class.getName(), "commit", e);}
	}
	
	
	/**
	 *  This is the currently active view query for Fabric Level. 
	 *  This method results in a call to {@link #getView(Connection, ViewerRequest, ViewerResponse,Integer)} 
	 *  with a snapshotID value of {@link ViewerConstants#INVALID_SNAPSHOT_ID}.
	 * 
	 *  It queries for data by making a call to each of the routines...
	 *  <ul>
	 * 			<li>{@link #DO_SWITCH_COUNTS(Integer)} for getting the switch totals and abnormal totals
	 * 			<li>{@link #DO_HOST_COUNTS(Integer)} for getting the host totals and abnormal totals
	 * 			<li>{@link #DO_SUBSYSTEM_COUNTS(Integer)} for getting the sub-system totals and abnormal totals  
	 * 			<li>{@link #DO_TAPE_COUNTS(Integer)} for getting the tape totals and abnormal totals
	 * 			<li>{@link #DO_OTHER_COUNTS(Integer)} for getting the agentless host totals and abnormal totals.
	 * 			<li>{@link #SELECT_SAN(Integer)} for getting all of the SANs and their parents 
	 * 	</ul>
	 * 
	 * @param con
	 * 				database connection
	 * @param rqst
	 * 				the request
	 * @param resp
	 * 				the response. The response may contain a graph model
	 */
	public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp) throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerSanL0.class.getName(), "getView", "");
		
		// The snapshot ID is fixed to INVALID_SNAPSHOT_ID, and the model returned is dropped
		// because the response already holds it.
		getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);		
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerSanL0.class.getName(), "getView", "");
	}
	
	
	/**
	 * This method is called by {@link #getView(Connection, ViewerRequest, ViewerResponse)} with a snapshotID value 
	 * of {@link ViewerConstants#INVALID_SNAPSHOT_ID}.
	 * 
	 * The method queries for data by making a call to each of the routines...
	 *  <ul>
	 * 			<li>{@link #SELECT_SAN(Integer)} for getting all of the SANs and their parents 
	 * 			<li>{@link #DO_HOST_COUNTS(Integer)} for getting the host totals and abnormal totals
	 * 			<li>{@link #DO_SWITCH_COUNTS(Integer)} for getting the switch totals and abnormal totals
	 * 			<li>{@link #DO_SUBSYSTEM_COUNTS(Integer)} for getting the sub-system totals and abnormal totals  
	 * 			<li>{@link #DO_TAPE_COUNTS(Integer)} for getting the tape totals and abnormal totals
	 * 			<li>{@link #DO_OTHER_COUNTS(Integer)} for getting the agentless host totals and abnormal totals.
	 * 	</ul>
	 * 	
	 * SQL errors are traced and thrown to the caller.
	 * @param con database connection
	 * @param rqst the view request, which contains the time stamp
	 * @param resp the view response, which receives the graph model
	 * @param snapshot the ID for current snapshot, or {@link ViewerConstants#INVALID_SNAPSHOT_ID}
	 * 
	 * @return  {@link GraphModel} which contains entities and relationships for this view
	 * @throws SQLException
	 */
	public GraphModel getView(Connection con, ViewerRequest rqst, ViewerResponse resp, Integer snapshot) throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerSanL0.class.getName(), "getView", "snapshot: " + (snapshot==null?"null":snapshot.toString()));
		
		// The model ID from the request is cast to the fabric L0 ID type, so a request with
		// another kind of ID will throw ClassCastException.
		GraphModelFabricL0 gModel = new GraphModelFabricL0((GraphModelFabricL0.ID) (rqst.getModelID()));
		HashMap entityMap = new HashMap();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		long startTime = System.currentTimeMillis();
		Timestamp prevUpdate = rqst.getTimestamp();
		Timestamp lastUpdate = null;
		
		// lastUpdate is always null at this point, so this test is never true and the else branch
		// always runs.
		if (lastUpdate != null && prevUpdate != null && !lastUpdate.after(prevUpdate)) {
			//nothing has changed
			resp.addResponse(0, null);
		}				
		else {
			startTime = System.currentTimeMillis();
					
			try {				
				//get the map of san/fabrics
				String sqlStmt = SELECT_SAN(snapshot);			

				stmt = con.prepareStatement(sqlStmt);
				ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 0, snapshot);
							
				resultSet = stmt.executeQuery();

				while (resultSet.next()) {
					GraphFabric gSan = null;
					GraphFabric parentSan = null;
					Integer fabricId = null;
					Integer sanId = (Integer) resultSet.getObject("FABRIC_ID");
					
					if (sanId == null)
						continue;
					
					String sanKey = "fabric:" + sanId.toString();
					
					gSan = (GraphFabric) entityMap.get(sanKey);
					//each SAN should be unique
					if (gSan == null) {
						// The parent ID is read only the first time a fabric is seen. SELECT_SAN
						// orders by PARENT.FABRIC_ID DESC, so fabrics without a parent (NULL) are
						// expected to come first on databases that sort NULL high; a parent is
						// only linked if it was already put into entityMap.
						fabricId = (Integer) resultSet.getObject("PARENT_FABRIC_ID");
						
						gSan = new GraphFabric(sanKey);
						populator.populateFabric(resultSet, gSan);
												
						//reset the management/other counts
						gSan.setNumOfComputers(new Integer(0));
						gSan.setNumOfSubsystems(new Integer(0));
						gSan.setNumOfSwitches(new Integer(0));
						gSan.setNumOfTapeLibraries(new Integer(0));
						gSan.setNumOfOthers(new Integer(0));
						gSan.setNumOfAbnormalComputers(new Integer(0));
						gSan.setNumOfAbnormalSubsystems(new Integer(0));
						gSan.setNumOfAbnormalSwitches(new Integer(0));
						gSan.setNumOfAbnormalTapeLibraries(new Integer(0));
						gSan.setNumOfAbnormalOthers(new Integer(0));
						
						if (fabricId != null) {
							// If the parent row has not been read yet, no fabric2vfabric link is
							// made and only a trace message is written; the child fabric is still
							// added.
							parentSan = (GraphFabric) entityMap.get("fabric:" + fabricId.toString());
							if (parentSan != null) {
								// The link key joins the parent ID and the child ID, for example
								// parent 7 and child 12 give "fabric2vfabric:7,12".
								String keySan2VsanKey = "fabric2vfabric:" + fabricId.intValue() + ',' + sanId.intValue();
								GraphFabric2VirtualFabric san2vsanGraph = new GraphFabric2VirtualFabric(keySan2VsanKey);
								san2vsanGraph.setFabricID((GraphFabric.ID) parentSan.getEntityID());
								san2vsanGraph.setVirtualFabricID((GraphFabric.ID) gSan.getEntityID());
				
								//connect this San to its parent SAN
								entityMap.put(keySan2VsanKey, san2vsanGraph);
								gModel.put(san2vsanGraph);
							} else {
								if (TraceLogger.enableTrace)
									TraceLogger.traceMessage(1, ViewerSanL0.class.getName(), "getView", "Parent SAN not found: " + "fabric:" + fabricId.toString());
							}
						}
						
						entityMap.put(sanKey, gSan);
					} else {
						if (TraceLogger.enableTrace)
							TraceLogger.traceMessage(1, ViewerSanL0.class.getName(), "getView", "San already exists:" + sanKey);
					}
				}
				
				// Each count query uses the same stmt and resultSet variables again. The
				// statements from earlier steps are closed before the next one is prepared;
				// the last pair is closed in the finally block.
				resultSet.close();
				stmt.close();
				String query = DO_HOST_COUNTS(snapshot);

				// The snapshot parameters start at index 0, because the count queries have no
				// fabric ID parameter.
				stmt = con.prepareStatement(query);
				ViewerCRCommon.setSnapshotId(stmt, query, 0, snapshot);
							
				resultSet = stmt.executeQuery();
				
				while (resultSet.next()) {
					//entity graph
					GraphFabric gSan = null;
					int total;
					int totalAb;
					Integer sanId = (Integer) resultSet.getObject("FABRIC_ID");
					
					if (sanId == null) continue;
					
					String sanKey = "fabric:" + sanId.toString();
					
					gSan = (GraphFabric) entityMap.get(sanKey);
					// Count rows for fabrics not returned by SELECT_SAN are skipped, so the count
					// queries never add new fabrics.
					if (gSan == null) 
						continue;
											
					// The count comes from a left outer join, so a fabric with no hosts gives
					// NULL, which getInt reads as 0.
					total = resultSet.getInt("TOTAL_HOST");
					totalAb = resultSet.getInt("TOTAL_ABNORMAL_HOST");
					gSan.setNumOfComputers(new Integer(total));
					gSan.setNumOfAbnormalComputers(new Integer(totalAb));
					entityMap.put(sanKey, gSan);						
				}				

				resultSet.close();
				stmt.close();
				query = DO_SWITCH_COUNTS(snapshot);

				stmt = con.prepareStatement(query);
				ViewerCRCommon.setSnapshotId(stmt, query, 0, snapshot);
							
				resultSet = stmt.executeQuery();

				while (resultSet.next()) {
					//entity graph
					GraphFabric gSan = null;
					int total;
					int totalAb;
					Integer sanId = (Integer) resultSet.getObject("FABRIC_ID");
					
					if (sanId == null) continue;
					
					String sanKey = "fabric:" + sanId.toString();
					
					gSan = (GraphFabric) entityMap.get(sanKey);
					if (gSan == null) 
						continue;
											
					total = resultSet.getInt("TOTAL_SWITCH");
					totalAb = resultSet.getInt("TOTAL_ABNORMAL_SWITCH");
					gSan.setNumOfSwitches(new Integer(total));
					gSan.setNumOfAbnormalSwitches(new Integer(totalAb));
					entityMap.put(sanKey, gSan);
				}

				resultSet.close();
				stmt.close();
				query = DO_SUBSYSTEM_COUNTS(snapshot);

				stmt = con.prepareStatement(query);
				ViewerCRCommon.setSnapshotId(stmt, query, 0, snapshot);
							
				resultSet = stmt.executeQuery();

				while (resultSet.next()) {
					//entity graph
					GraphFabric gSan = null;
					int total;
					int totalAb;
					Integer sanId = (Integer) resultSet.getObject("FABRIC_ID");
					
					if (sanId == null) continue;
					
					String sanKey = "fabric:" + sanId.toString();
					
					gSan = (GraphFabric) entityMap.get(sanKey);
					if (gSan == null) 
						continue;
											
					total = resultSet.getInt("TOTAL_SUBSYSTEM");
					totalAb = resultSet.getInt("TOTAL_ABNORMAL_SUBSYSTEM");
					gSan.setNumOfSubsystems(new Integer(total));
					gSan.setNumOfAbnormalSubsystems(new Integer(totalAb));
					entityMap.put(sanKey, gSan);
				}
				
				resultSet.close();
				stmt.close();
				query = DO_TAPE_COUNTS(snapshot);
				
				stmt = con.prepareStatement(query);
				ViewerCRCommon.setSnapshotId(stmt, query, 0, snapshot);
							
				resultSet = stmt.executeQuery();

				while (resultSet.next()) {
					//entity graph
					GraphFabric gSan = null;
					int total;
					int totalAb;
					Integer sanId = (Integer) resultSet.getObject("FABRIC_ID");
					
					if (sanId == null) continue;
					
					String sanKey = "fabric:" + sanId.toString();
					
					gSan = (GraphFabric) entityMap.get(sanKey);
					if (gSan == null) 
						continue;
											
					total = resultSet.getInt("TOTAL_TAPE");
					totalAb = resultSet.getInt("TOTAL_ABNORMAL_TAPE");
					gSan.setNumOfTapeLibraries(new Integer(total));
					gSan.setNumOfAbnormalTapeLibraries(new Integer(totalAb));
					entityMap.put(sanKey, gSan);
				}	
				
				resultSet.close();
				stmt.close();
				query = DO_OTHER_COUNTS(snapshot);
				
				stmt = con.prepareStatement(query);
				ViewerCRCommon.setSnapshotId(stmt, query, 0, snapshot);
							
				resultSet = stmt.executeQuery();

				//the query is a union, so a fabric may appear more than once and its totals are summed
				while (resultSet.next()) {
					//entity graph
					GraphFabric gSan = null;
					int total;
					int totalAb;
					Integer sanId = (Integer) resultSet.getObject("FABRIC_ID");
					
					if (sanId == null) continue;
					
					String sanKey = "fabric:" + sanId.toString();
					
					gSan = (GraphFabric) entityMap.get(sanKey);
					if (gSan == null) 
						continue;
											
					total = resultSet.getInt("TOTAL_OTHER");
					totalAb = resultSet.getInt("TOTAL_ABNORMAL_OTHER");
					// The other counts are added to the running value, not set. DO_OTHER_COUNTS is
					// a UNION of the agentless-from-host query, so a fabric can come back twice.
					// For example, rows of 3 and 2 give 5. The zero reset made when the fabric is
					// created is what makes this sum start from 0.
					gSan.setNumOfOthers(gSan.getNumOfOthers().intValue() + 
							new Integer(total).intValue());
					gSan.setNumOfAbnormalOthers(gSan.getNumOfAbnormalOthers().intValue() + 
							new Integer(totalAb).intValue());
					entityMap.put(sanKey, gSan);
					// Only fabrics that have a row from the DO_OTHER_COUNTS query are put into
					// gModel; it comes from a left outer join on every fabric, so each fabric
					// found by SELECT_SAN reaches the model here, once per union row.
					gModel.put(gSan);
				}
			}
			catch(SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerSanL0.class.getName(), "getView", e);
				throw e;
			} finally {
				// The commit runs whether the queries succeed or fail.
				commit(con);
				try {if (resultSet!=null) resultSet.close(); if (stmt!=null) stmt.close();} 
				catch (SQLException e) {if (TraceLogger.enableTrace) TraceLogger.exception(ViewerSanL0.class.getName(), "getView", e);}
			}
			
			// The model is always marked as having zone data.
			gModel.setWithZoneData(true);
			resp.addResponse(0, gModel);
		}
				
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerSanL0.class.getName(), "getView", "");
		
		return gModel;
	}	
	
	public static void main(String[] args)
	{
		// The query texts from this class are printed, using the arguments given.
		ViewerCRCommon.printQueries(args, className);
	}
}
