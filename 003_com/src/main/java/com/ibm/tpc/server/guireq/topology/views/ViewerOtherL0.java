/*
 * Builds the topology view of other devices. SELECT_OTHER reads other entries together with hosts
 * of selected OS types, and getOther turns each row into a GraphOther keyed by prefix plus ID.
 * getView creates the model, fills it through getOther, commits and adds it to the response. A
 * snapshot ID passes through every query builder, switching table names to snapshot tables and
 * adding SNAPSHOT_ID markers that setSnapshotId later fills.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL0;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

public class ViewerOtherL0 extends ViewerSanL1 {
 	/**
 	 * main passes this name to printQueries, which finds the query methods reflectively.
 	 */
 	static protected String className = ViewerOtherL0.class.getName();
	public static boolean debug=false;
		
	/**
	 * Returns the other entries, together with the hosts of certain OS types.
	 */
	public static String SELECT_OTHER(Integer snapshot){
	    // Both UNION branches must give nine columns in the same order, so the host branch fills
	    // MODEL, VENDOR and SERIAL_NUMBER with empty strings and DISPLAY_TYPE with -1. Left outer
	    // joins keep entries that have no model or vendor row. With snapshot 7, T_RES_MODEL
	    // becomes T_VIEW_MODEL_SNAPSHOT, the joins gain SNAPSHOT_ID equality, and each branch
	    // gains one marker, two in all. With no snapshot, no WHERE or marker is added.
	    return new String(
	    	    "SELECT "+
	    	    	"\tOTHER.PREFIX_ID PREFIX_ID, "+
	    	    	"\tOTHER.OTHER_ID OTHER_ID, "+
	    	    	"\tOTHER.DISPLAY_NAME DISPLAY_NAME, "+
	    	    	"\tOTHER.PROPAGATED_STATUS PROPAGATED_STATUS, "+
	    	    	"\tOTHER.DETECTABLE DETECTABLE, "+
	    	    	"\tMODEL.MODEL_NAME MODEL, "+
	    	    	"\tVENDOR.VENDOR_NAME VENDOR, "+
	    	    	"\tOTHER.SERIAL_NUMBER SERIAL_NUMBER, "+
	    	    	"\tOTHER.OTHER_TYPE DISPLAY_TYPE "+
	    	    "FROM " + ViewerCRCommon.getTableName("T_VIEW_VOTHER", snapshot) + " OTHER left outer join " +
	    	    ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) + " MODEL on "+
	    	    "\tOTHER.MODEL_ID = MODEL.MODEL_ID " + 
	    	    ViewerCRCommon.snapshotEquijoin("OTHER", "MODEL", snapshot) +
	    	    	"left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) + " VENDOR on "+
	    	    	"\tOTHER.VENDOR_ID = VENDOR.VENDOR_ID " +
	    	    ViewerCRCommon.snapshotEquijoin("OTHER", "VENDOR", snapshot) +
	    	    ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix( " WHERE ", "OTHER", snapshot ) +
	    	    " UNION "+
		    	    "SELECT "+
	    	    	"\tT_RES_HOST.PREFIX_ID PREFIX_ID, "+
	    	    	"\tT_RES_HOST.COMPUTER_ID OTHER_ID, "+
	    	    	"\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
			        "\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
			        "\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
			        "\t\tEND  DISPLAY_NAME, "+
	    	    	"\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, "+
	    	    	"\tT_RES_HOST.DETECTABLE DETECTABLE, "+
	    	    	"\t'' MODEL, "+
	    	    	"\t'' VENDOR, "+
	    	    	"\t'' SERIAL_NUMBER, "+
	    	    	"\t-1 DISPLAY_TYPE "+
	    	    "FROM " + ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " T_RES_HOST " +
	    	    " WHERE T_RES_HOST."+"os_type in (46, 47, 48, 49, 50, 51) "+
	    	    ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix( " AND ", "T_RES_HOST", snapshot )
	    	);
	}

	/**
	 * Returns the fabrics of the other entries and of the hosts.
	 */
	public static String SELECT_SANS_FROM_OTHER(Integer snapshot){
	    // For the UNION, the host query must yield three columns matching FABRIC_ID, PREFIX_ID and
	    // OTHER_ID in that order.
	    return new String(
		"SELECT "+
			"\t OTHER2FABRIC.FABRIC_ID FABRIC_ID, "+
			"\t OTHER2FABRIC.PREFIX_ID PREFIX_ID, "+
			"\t OTHER2FABRIC.OTHER_ID OTHER_ID "+
			"FROM "+ ViewerCRCommon.getTableName("T_VIEW_VOTHER2FABRIC", snapshot) + " OTHER2FABRIC" +
			ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix( " WHERE ", "OTHER2FABRIC", snapshot )
		+ " UNION " +
		ViewerServerL0.SELECT_SANS_FOR_HOST(snapshot, true)
		);
	}
	
	public void getOther(Connection con, GraphModel model,
			HashMap entityMap, Integer snapshot) throws SQLException {
		if (TraceLogger.enableTrace) TraceLogger.entry(ViewerOtherL0.class
				.getName(), "getOther", "");
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		if(debug) System.out.println("other...");
		GraphOther gOther=null;
		int i=0;
		try {
			Integer otherID = null;
			String otherKey = null;

			String sqlStmt = SELECT_OTHER(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			// Markers are counted by splitting the SQL on '?'. With a snapshot, SELECT_OTHER
			// splits into three pieces, so markers 1 and 2 both get the ID; without one, the call
			// returns at once.
			ViewerCRCommon.setSnapshotId( stmt, sqlStmt, 0, snapshot );
			resultSet = stmt.executeQuery();
			
			while (resultSet.next()) {
				otherID = (Integer) resultSet.getObject("OTHER_ID");
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				// Concatenation gives rows from both UNION branches one key space: prefix P and ID
				// 12 give P12.
				otherKey = prefixId + otherID;
				// A key already in the map came from an earlier row, so the later row is traced
				// and skipped and the first occurrence wins.
				if (entityMap != null && entityMap.get(otherKey) != null) {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(
							1, 
							ViewerServerL2.class.getName(), "getOther", 
							"Duplicated Other entry:" + otherKey);
					}
					continue;
				}
				
				gOther = new GraphOther(otherKey);
				populator.populateOther(resultSet, gOther);

				model.put(gOther);
				entityMap.put(otherKey, gOther);
			
				
				if (model != null) {
					model.put(gOther);
				}
				if (entityMap != null) {
					entityMap.put(otherKey, gOther);
				}
			}
			
		} finally {
			// The result set and the statement are closed in separate try blocks, so a failure
			// closing one still lets the other close; such errors are only traced.
			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerServerL2.class.getName(),
							"getOther", e);
			}

			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerServerL2.class.getName(),
							"getOther", e);
			}
		}
		if(debug) System.out.println("other totalTime: "+ (System.currentTimeMillis()-init)/1000.0);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerOtherL0.class.getName(), "getOther", "");

	}
	

	public void getSansFromUnknown(Connection con, GraphModel model, 
			HashMap entityMap, Integer snapshot) throws SQLException {
		// Casting null to Integer[] selects the inherited six-argument overload, which receives
		// this class's snapshot-aware query.
		getSansFromUnknown(con, model, entityMap, (Integer[])null, 
				SELECT_SANS_FROM_OTHER(snapshot), snapshot);
		
	}
	
	/**
	 * A failed commit is swallowed and reaches only the trace log, and only when tracing is on.
	 */
	public void commit(Connection con) {
		try {
			con.commit();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ViewerServerL2.class.getName(), "commit",
						e);
		}
	}
	
public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp)
			throws SQLException 
	{
		if(TraceLogger.enableTrace) TraceLogger.entry(ViewerOtherL0.class.getName(), "getView", "");
		// INVALID_SNAPSHOT_ID keeps every table name as given and adds no marker; the returned
		// model is dropped here, since the four-argument form has already added it to the
		// response.
		getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);
		if(TraceLogger.enableTrace) TraceLogger.exit(ViewerOtherL0.class.getName(), "getView", "");
	}
	
    public GraphModel getView( Connection con, ViewerRequest rqst, ViewerResponse resp, Integer snapshot ) throws SQLException
    {
    	if(TraceLogger.enableTrace) TraceLogger.entry(ViewerOtherL0.class.getName(), "getView", "snapshot: "+ 
    			((snapshot == null) ? "null": snapshot.toString() ));
    	HashMap entityMap = new HashMap();
       	Timestamp prevUpdate = rqst.getTimestamp();	
       	Timestamp lastUpdate = null; 
       	GraphModel gModel = null;
       	if (lastUpdate == null || prevUpdate == null || lastUpdate.after(prevUpdate))
       	{
       		// The request's model ID must be a GraphModelOtherL0.ID, or the cast throws
       		// ClassCastException. The filled model is flagged as having zone data, then placed in
       		// the response at index 0 and also returned.
       		gModel = new GraphModelOtherL0((GraphModelOtherL0.ID)rqst.getModelID());
       		long init = System.currentTimeMillis();
       		getOther(con, gModel, entityMap, snapshot);
       		gModel.setWithZoneData( true );
       		commit(con);
       		resp.addResponse(0, gModel);
       	}
       	if(TraceLogger.enableTrace) TraceLogger.exit(ViewerOtherL0.class.getName(), "getView", "");
       	return gModel;
    }
    
	  public static void main(String[] args) {
		  // Both SELECT_ builders are public, declared here and match the upper-case name pattern.
		  // With no arguments and no matching clipboard name, both are printed and run for the
		  // invalid ID, null and snapshot 1.
		  ViewerCRCommon.printQueries(args,className);
	  }
}
