/*
 * Builds the computer topology view and the host-to-fabric links for it, extending ViewerSanL1.
 * getView creates a GraphModelComputerL0, and getHosts runs SELECT_SERVER, turning each row into a
 * GraphComputer keyed by prefix id plus computer id and placing it in the model and an entity map.
 * The model goes into the response as code 0 with the zone-data flag set, and the connection is
 * committed. getSansFromHost runs a host-to-fabric query, either a caller-supplied one with
 * positional focus values or SELECT_SANS_FOR_HOST, and adds a host, a fabric and a link entity for
 * each row. All query text is built per call from the snapshot through ViewerCRCommon.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL0;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

public class ViewerServerL0 extends ViewerSanL1 {

	protected static String className = ViewerServerL0.class.getName();

	/**
	 * When true, getHosts and getSansFromHost print progress and elapsed seconds to standard
	 * output.
	 */
	public static boolean debug = false;

	protected ViewerEntityPopulator populator = new ViewerEntityPopulator();

	/**
	 * DISPLAY_NAME falls back in order from host name to host URL to the computer id cast to text.
	 * For example, a host with no name but a URL shows the URL. The computer id is aliased
	 * HOST_ID, which getHosts reads. Rows are filtered twice by os_type, through
	 * SELECT_SERVER_CONDITION and the 46–51 exclusion, and a null os_type passes both. The
	 * excluded 46–51 list is the same one SELECT_SANS_FOR_HOST uses for agentless hosts.
	 */
	public static String SELECT_SERVER(Integer snapshot) {
		return new String(
			"SELECT " +
			"		T_RES_HOST.PREFIX_ID, " +
			"	    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
			"			 WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
			"			 ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
			"		END  DISPLAY_NAME,"+
			"        T_RES_HOST.DEV_STATUS DEV_STATUS,"+
			"        T_RES_HOST.DAT_STATUS DAT_STATUS, " +
			"		T_RES_HOST.HOST_NAME HOST_NAME, " +
			"		T_RES_HOST.COMPUTER_ID HOST_ID, " +
			"		T_RES_HOST.GUID GUID, " +
			"		T_RES_HOST.OS_TYPE OS_TYPE," +
			"		T_RES_HOST.OS_VERSION OS_VERSION," +
			"		T_RES_HOST.TIME_ZONE TIME_ZONE," +
			"		T_RES_HOST.IP_ADDRESS IP_ADDRESS," +
			"		T_RES_HOST.DETECTABLE DETECTABLE, " +
			"		T_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			"		T_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
			"		T_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
			"		T_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
			"		T_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
			"		T_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, " +
			"		T_RES_HOST.ISVIRTUAL ISVIRTUAL, " +
			"		T_RES_HOST.ISHYPERVISOR ISHYPERVISOR, " +
			"		T_RES_HOST.PARENTLABEL PARENTLABEL " +
			"FROM " + ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " T_RES_HOST " +
			" WHERE " + SELECT_SERVER_CONDITION + ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" AND ", "T_RES_HOST", snapshot) +
			" and (T_RES_HOST.os_type is null or T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51)) "
		);
	}
    
	/**
	 * OS_TYPE is not qualified with a table name, so any query that uses this condition must have
	 * exactly one table exposing that column. SELECT_SERVER has only one.
	 */
	public static String SELECT_SERVER_CONDITION =
		" ( OS_TYPE IS NULL " +
		"OR OS_TYPE NOT IN (41,43,42,44,40) )" ;

	/**
	 * Returns distinct prefix, host and fabric triples by joining the link view to the host view
	 * on prefix id and computer id. snapshotEquijoin adds the snapshot match between them. The
	 * text ends without a trailing filter so callers can append " and ..." conditions on HOST, as
	 * SELECT_SANS_FOR_HOST does.
	 */
	public static String SANS_FOR_HOST(Integer snapshot) {
		return
		new String(
			"select distinct " +
			"	HOST2FABRIC.PREFIX_ID, " +
			"	HOST2FABRIC.HOST_ID HOST_ID, " + 
			"	HOST2FABRIC.FABRIC_ID FABRIC_ID from " + ViewerCRCommon.getTableName("T_VIEW_VHOST2FABRIC", snapshot) + " HOST2FABRIC, " +
			ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " HOST " +
			"  WHERE " +
			"    HOST2FABRIC.PREFIX_ID = HOST.PREFIX_ID and " +
			
			"    HOST2FABRIC.HOST_ID = HOST.COMPUTER_ID " +
			ViewerCRCommon.snapshotEquijoin("HOST2FABRIC", "HOST", snapshot)
		);
	}
	
	/**
	 * Defaults to standard hosts, meaning those whose os_type is outside the 46–51 list.
	 */
	public static String SELECT_SANS_FOR_HOST(Integer snapshot) {
		return SELECT_SANS_FOR_HOST(snapshot, false);
	}

	/**
	 * @param agentless - whether or not this query is for agentless or standard hosts.
	 */
	public static String SELECT_SANS_FOR_HOST(Integer snapshot, boolean agentless) {
		// A host whose os_type is null matches neither form, because both IN and NOT IN
		// comparisons with null are unknown in SQL.
		return 	SANS_FOR_HOST(snapshot) + new String(" and HOST." + 
				(agentless ? "os_type in (46, 47, 48, 49, 50, 51) " : "os_type not in (46, 47, 48, 49, 50, 51) "));
	}
	
	public void getHosts(
		Connection con,
		GraphModel model,
		HashMap entityMap,
		Integer snapshot)
		throws SQLException {
			
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerServerL0.class.getName(), "getHosts", "");

		// The start time is used only by the debug timing print at the end.
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		if (debug) System.out.println("host...");
		GraphComputer gHost = null;
		int i = 0;
		try {
			String sqlStmt = SELECT_SERVER(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			// The offset is 0 because SELECT_SERVER sets no other positional parameters before the
			// snapshot id.
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 0, snapshot);
			resultSet = stmt.executeQuery();
			while (resultSet.next()) {
				///////////////////////////////////////////////
				// Verify that the host id is present
				///////////////////////////////////////////////
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				Integer hostId = (Integer) resultSet.getObject("HOST_ID");
				// Only a null host id skips the row. A null prefix is still concatenated and gives
				// a key such as "null5".
				if (hostId == null) {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(
							1,
							ViewerServerL2.class.getName(),
							"getHosts",
							"SUBSYSTEM_ID is NULL");
					continue;
				}

				///////////////////////////////////////////////
				// Create a new GraphComputer host
				///////////////////////////////////////////////
				
				String hostKey = prefixId + hostId;
				// The map fills as rows are read, so a repeated key is skipped and the first row
				// wins. The check is made only when a map is given.
				if (entityMap != null && entityMap.get(hostKey) != null) {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(
							1,
							ViewerServerL2.class.getName(),
							"getHosts",
							"Duplicated Host entry:" + hostKey);
					continue;
				}
				
				gHost = new GraphComputer(hostKey);
				
				///////////////////////////////////////////////
				// Populate the graph computer
				///////////////////////////////////////////////
				populator.populateHost(resultSet, gHost);
				
				///////////////////////////////////////////////
				// Store the host in the model or map as needed
				///////////////////////////////////////////////

				if (model != null)
					model.put(gHost);

				if (entityMap != null)
					entityMap.put(hostKey, gHost);

			} // ... while (host result set has another row)
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(
						ViewerServerL2.class.getName(),
						"getHosts",
						e);
			}

			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(
						ViewerServerL2.class.getName(),
						"getHosts",
						e);
			}
		}
		if (debug) System.out.println("host totalTime: " + (System.currentTimeMillis() - init) / 1000.0);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerServerL0.class.getName(), "getHosts", "");
	}

	/**
	 * Focus values fill positional parameters 1 to n in order, and the snapshot id is bound after
	 * them with offset n. entityMap is not read here, and rows are not deduplicated, so each row
	 * adds fresh entities. The model must be non-null because put is called without a check.
	 */
	@Override
	public void getSansFromHost(
		Connection con,
		GraphModel model,
		HashMap entityMap,
		Object[] focusId,
		String query,
		Integer snapshot) throws SQLException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(
				ViewerSanL1.class.getName(),
				"getSansFromSubsystem",
				"");

		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		
		init = System.currentTimeMillis();
		if (debug) System.out.println("san2host...");
		
		try {
			// Fabric to host associations
			stmt = con.prepareStatement(query);
			// With null focus values nothing is bound, and the snapshot offset passed below is 0.
			if (focusId != null) {
				for (int i = 0; i < focusId.length; i++) {
					stmt.setObject(i + 1, focusId[i]);
				}
			}
			
			ViewerCRCommon.setSnapshotId(stmt, query,
															focusId==null ? 0 : focusId.length, snapshot);
			
			resultSet = stmt.executeQuery();

			while (resultSet.next()) {
				String prefixId = (String)resultSet.getObject("PREFIX_ID");
				Integer hostId = (Integer)resultSet.getObject("HOST_ID");
				// A null FABRIC_ID is not skipped; it yields the keys "fabric:null" and
				// "fabric2server:null,...".
				Integer fabricIds = (Integer)resultSet.getObject("FABRIC_ID");

   	     			///////////////////////////////////////////////
   	     			// Create the host, fabric and association entities
   	     			///////////////////////////////////////////////
   	     			GraphComputer refHost = new GraphComputer(prefixId + hostId);
   	     			// Fresh host and fabric entities are made for each link, keyed the same way as
   	     			// full entities. The model is expected to treat them as references to those
   	     			// entities. The link key puts the fabric first: fabric 7 and host "A5" give
   	     			// "fabric2server:7,A5". The host part is the host key, prefix included.
   	     			GraphFabric san = new GraphFabric("fabric:" + fabricIds);
   	     			GraphFabric2Computer san2host = new GraphFabric2Computer("fabric2server:" + 
   	     			                                                       fabricIds + ',' + prefixId + hostId);
	     			// The link is given the entity ids of the fresh host and fabric built just
	     			// above.
	     			san2host.setFabricID((GraphFabric.ID) san.getEntityID());
	     			san2host.setComputerID((GraphComputer.ID) refHost.getEntityID());
					
   	     			///////////////////////////////////////////////
   	     			// Add the host, fabric and association to the model
   	     			///////////////////////////////////////////////
	     			model.put(refHost);
					model.put(san);
   	     			model.put(san2host);
			} // ... while (fabric/host association result set has another row)
		} finally {
			// Unlike getHosts, these closes catch any Exception, so no close failure escapes the
			// finally block.
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (Exception e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(
						ViewerSanL1.class.getName(),
						"getSansFromSubsystem",
						e);
			}

			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(
						ViewerSanL1.class.getName(),
						"getSansFromSubsystem",
						e);
			}
		}
		if (debug) System.out.println("san2host totalTime: " + (System.currentTimeMillis() - init) / 1000.0);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(
				ViewerSanL1.class.getName(),
				"getSansFromSubsystem",
				"");
	}
	
	/**
	 * Runs the standard-host link query for all hosts with no focus values; the null cast to
	 * Integer[] selects the six-argument method.
	 */
	public void getSansFromHost(
			Connection con,
			GraphModel model,
			HashMap entityMap,
			Integer snapshot) throws SQLException {

		getSansFromHost(
				con,
				model,
				entityMap,
				(Integer[])null,
				SELECT_SANS_FOR_HOST(snapshot),
				snapshot);
	}
	


	@Override
	public void commit(Connection con) {
		try {
			// A commit failure is traced and swallowed, not rethrown.
			con.commit();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(
					ViewerServerL2.class.getName(),
					"commit",
					e);
		}
	}

	@Override
	public void getView(
		Connection con,
		ViewerRequest rqst,
		ViewerResponse resp)
		throws SQLException {
			
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerServerL0.class.getName(), "getView", "");

		getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerServerL0.class.getName(), "getView", "");
	}

	/**
	 * Topology view of the ComputerL0
	 * @param con
	 * @param rqst
	 * @param resp
	 * @throws SQLException
	 */
	@Override
	public GraphModel getView(
		Connection con,
		ViewerRequest rqst,
		ViewerResponse resp, 
		Integer snapshot) throws SQLException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerServerL0.class.getName(), "getView", "snapshot: " + (snapshot==null ? "null" : snapshot.toString()));
		HashMap entityMap = new HashMap();

		// lastUpdate is never assigned, so the first test is always true and the model is always
		// built and returned, whatever timestamp the request carries.
		Timestamp prevUpdate = rqst.getTimestamp();
			Timestamp lastUpdate = null;

			GraphModel gModel = null;
			if (lastUpdate == null || prevUpdate == null || lastUpdate.after(prevUpdate)) {
				////////////////////////////////////////////////
				// Construct the viewer response
				///////////////////////////////////////////////
				gModel= new GraphModelComputerL0((GraphModelComputerL0.ID) rqst.getModelID());
				
				////////////////////////////////////////////////
				// Get all hosts
				////////////////////////////////////////////////
				System.currentTimeMillis();
				// Only hosts are loaded; host-to-fabric links come from getSansFromHost, which
				// this method does not call.
				getHosts(con, gModel, entityMap, snapshot);
			
				resp.addResponse(0, gModel);
				// The model is marked as carrying zone data.
				gModel.setWithZoneData(true);
				
				////////////////////////////////////////////////
				// Commit the transaction
				///////////////////////////////////////////////
				commit(con);
			}
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ViewerServerL0.class.getName(), "getView", "");
			return gModel;
		}

	/**
	 * Passes the command-line arguments and this class's name to ViewerCRCommon.printQueries.
	 */
	public static void main(String[] args) {
		ViewerCRCommon.printQueries(args, className);
	}

}
