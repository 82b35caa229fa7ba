/*
 * Builds the SRG topology view from groups in the database. getView creates a GraphModelSRGL0 for
 * the request's model id. getSRGs runs the SELECT_SRGS query and turns each row into a GraphSRG
 * keyed "srg:" plus the group id, putting it into both the model and a per-call entity map. The
 * model is then added to the response as code 0 and the connection is committed. The snapshot
 * value is passed to ViewerCRCommon to pick the table name and the snapshot where-clause text, and
 * the three-argument getView passes ViewerConstants.INVALID_SNAPSHOT_ID. main runs the view once
 * and prints counts, timing and serialized size.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL0;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequestImpl;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * <p>This class is used to retrieve the SRG entities for the topology viewer.</p>
 */
public class ViewerSRGL0 {

	protected static String className = ViewerSRGL0.class.getName();
	

	
	/**
	 * The SQL text is built on each call because the table name and snapshot clause depend on the
	 * snapshot. Columns are aliased to the names the populator reads, and relationship is always
	 * an empty literal. The left outer join keeps groups that have no profile row, with profile_id
	 * null. A group with several matching profile rows yields one row per profile, and getSRGs
	 * keeps only the first of them. Rows come ordered by group name, so entities reach the model
	 * in that order.
	 */
	public static String SELECT_SRGS(Integer snapshot)
	{
		return new String(
			"SELECT " +
			"group.group_id group_id, " +
			"group.creator creator, " +
			"group.name group_name, " +
			"group.description description, " +
			"group.last_modified last_modified, " +
			"group.last_mod_user last_modified_by, " +
			"group.group_type group_type, " +
			"group.flags flags, " +
			"group.propagated_status propagated_status, " +
			"group.user_attrib1 user_attrib1, " +
			"group.user_attrib2 user_attrib2, " +
			"group.user_attrib3 user_attrib3, " +
			"'' relationship, " +
			"g2p.profile_id profile_id " +
			"FROM " + ViewerCRCommon.getTableName("t_group", snapshot) + " group " +
			"LEFT OUTER JOIN t_group2profile g2p ON group.group_id = g2p.group_id AND g2p.profile_type = " + 1 + " " +

			"WHERE " +
			"group.group_type = " + 179 + " " +
			"and group.flags = " + 0 + " " + 
			ViewerCRCommon.getSnapshotIdWhereClause("group", snapshot) +
			"ORDER by group.name ASC"
			);

	}
	
	/**
	 * Copies the columns of the current result row into the entity being built.
	 */
	protected ViewerEntityPopulator populator = new ViewerEntityPopulator();

	/**
	 * This method retrieves all SRG entities.
	 *
	 * @param con a database connection to use for the query
	 * @param model the GraphModel to put the entities in
	 * @param entityMap a map to store all the entities retrieved
	 * @throws SQLException
	 */
	public void getSRGs(
		Connection con, 
		GraphModel model, 
		HashMap entityMap,
		Integer snapshot
	) throws SQLException {
		
		String methodName = "getSRGs";

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerSRGL0.class.getName(), methodName, "");
		
		// SRG structures

		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		GraphSRG gSRG = null;
		String sqlStmt;
		try
		{
			sqlStmt = SELECT_SRGS(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			// The offset is 0 because the SRG query sets no other positional parameters before the
			// snapshot id.
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 0, snapshot);

			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(3, ViewerSRGL0.class.getName(), methodName,
						"SELECT_SRGS(snapshot=" + snapshot + ") = " + sqlStmt);

			resultSet = stmt.executeQuery();
			while (resultSet.next()) {
				///////////////////////////////////////////////
		        // Verify that the srg_id is present
		        ///////////////////////////////////////////////

				Integer srgId = (Integer) resultSet.getObject("GROUP_ID");
				// Rows without a group id are skipped, since no key could be formed for them.
				if (srgId == null) {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(
							1,
							ViewerSRGL0.class.getName(),
							methodName,
							"GROUP_ID is NULL");
					continue;
				}

				///////////////////////////////////////////////
		        // Create a new GraphSRG
		        ///////////////////////////////////////////////
				
				String srgKey = "srg:" + srgId;
				// The map fills as rows are read, so a repeated group id is skipped and the first
				// row wins. For example, group 12 with two profile rows gives "srg:12" twice, and
				// the second row is skipped. The check runs only when a map is given; with a null
				// map every row reaches the model.
				if (entityMap!=null && entityMap.get(srgKey) != null) {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(
							1,
							ViewerSRGL0.class.getName(),
							methodName,
							"Duplicated SRG entry:" + srgKey);
					continue;
				}
				
				// The key is the literal prefix "srg:" plus the group id; group 12 gives "srg:12".
				gSRG = new GraphSRG(srgKey);
				
				///////////////////////////////////////////////
		        // Populate the graph SRG
		        ///////////////////////////////////////////////
				
				populator.populateSRG(resultSet, gSRG);

				///////////////////////////////////////////////
		        // Store the SRG in the model or map as needed
		        ///////////////////////////////////////////////
				
				if (model!=null)
					model.put(gSRG);
				
				if (entityMap != null) 
					entityMap.put(srgKey, gSRG);
				
			
			} // ... while (SRG result set has another row)
		} finally {
			// Each close has its own try so that a failing close of the result set still lets the
			// statement close. Close errors are only traced, so they never replace an exception
			// thrown by the query.
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerSRGL0.class.getName(), methodName, e);
			}
			
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerSRGL0.class.getName(), methodName, e);
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerSRGL0.class.getName(), methodName, "");
	}
	
	/**
	 * A commit failure is traced and swallowed, so callers return normally without learning of it.
	 */
	public void commit(Connection con) {
		try {
			con.commit();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ViewerSRGL0.class.getName(), "commit", e);
		}
	}
	
	/**
	 * Topology view of the SRGs, without any zone data
	 * @param con
	 * @param rqst
	 * @param resp
	 * @throws SQLException
	 */
	public void getView(
		Connection con,
		ViewerRequest rqst,
		ViewerResponse resp) throws SQLException {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerSRGL0.class.getName(), "getView", "");
		
		getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerSRGL0.class.getName(), "getView", "");
	}

	public GraphModel getView(
		Connection con,
		ViewerRequest rqst,
		ViewerResponse resp,
		Integer snapshot) throws SQLException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerSRGL0.class.getName(), "getView", "snapshot: " + (snapshot==null ? "null" : snapshot.toString()));
		// The request's model id is cast to GraphModelSRGL0.ID, so a request carrying another id
		// type throws ClassCastException here.
		GraphModelSRGL0 gModel = new GraphModelSRGL0((GraphModelSRGL0.ID)rqst.getModelID());
		HashMap entityMap = new HashMap();

		System.currentTimeMillis();

		// Get all SRGs
		getSRGs(con, gModel, entityMap, snapshot);
		
		// The model is registered under response code 0 and marked as having no zone data.
		resp.addResponse(0, gModel);
		gModel.setWithZoneData(false);

		// Commits after the reads to end the transaction the queries ran in.
		commit(con);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerSRGL0.class.getName(), "getView", "");
		
		return gModel;
	}

	/**
	 * args[0] and args[1] are the database user and password. Missing arguments throw an exception
	 * that is caught and printed. If no connection was made, con stays null, and the close in
	 * finally fails silently.
	 */
	public static void main(String[] args) {

		Connection con = null;

		try {
			
		    long init = System.currentTimeMillis();
			HashMap entityMap = new HashMap();
			Class.forName("com.ibm.db2.jcc.DB2Driver").newInstance();
			con =
				DriverManager.getConnection(
					"jdbc:db2://localhost:50000/TPCDB",
					args[0],
					args[1]);
			// Sets the default schema before the view runs, so the unqualified table names in the
			// queries resolve against it.
			PreparedStatement stmt = con.prepareStatement("SET SCHEMA TPC");
			stmt.execute();
			ViewerRequest rqst = new ViewerRequestImpl();
			ViewerResponse resp = rqst.constructResponse();
			
			ViewerSRGL0 viewerSRG = new ViewerSRGL0();
			// Populate the graph model
			viewerSRG.getView(con, rqst, resp);
			
			GraphModel gModel = (GraphModel)resp.getResponse();

			if (resp.getResponseCode() == 0) {
					System.out.println("Success:");
					System.out.println(gModel.size(GraphSRG.TYPE) + " SRGs");
			} else {
					System.out.println("Failed:");
					System.out.println(gModel.size(GraphSRG.TYPE) + " SRGs");
			}
            System.out.println("Total=" + (System.currentTimeMillis() - init) / 1000.0 + " seconds");
            
            // Get the size of the response
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Serializes the whole response in memory only to measure its byte size. A part of the
            // response that cannot be serialized throws an exception, which is caught and printed
            // below.
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(resp);
            oos.close();
            System.out.println("Size of response = " + baos.toByteArray().length + " bytes");
			
			System.out.println("GraphModel = " + gModel);
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				con.close();
			} catch (Exception e) {

			}
		}
	}
}
