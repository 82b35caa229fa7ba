/*
 * Builds the topology viewer's alert list model from open alert log entries. getView checks the
 * user's alert overlay setting and, when it is on, runs the regular alert loader and then the
 * policy-violation loader against one shared entityMap, so an entity reached by both is created
 * once. Each loader runs one query per resource category, built from a shared select list, a
 * category fragment, an optional client-alert filter and the ordering clause, and a helper turns
 * each row into alerts, entities and links in the model. Repeated rows are capped by alertLimiter,
 * and the connection is committed between query groups.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelAlertList;
import com.ibm.tpc.gui.topo.model.bean.GraphAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphExport;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFileset;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphNSD;
import com.ibm.tpc.gui.topo.model.bean.GraphNode;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation2PolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert2PolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphReplicationSession;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphZone;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet;
import com.ibm.tpc.gui.topo.widget.TopoSetting;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequestImpl;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.ibm.tpc.server.guireq.topology.request.handler.TopoSettingHandler;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertLog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Retrieves the alerts available within the repository and builds the
 * alert list model for the topology viewer.
 */
public class ViewerAlertList
{
    static public boolean debug = false;

    // get the number of duplicate alerts
    public final static String CONFIG_PROP_NUM_DUPLICATE_ALERTS = "topo.max.identical.alerts";
    /**
     * With the default of 10, alertLimiter lets 11 rows through per condition|message|topo id key
     * within one query: the first row stores 1, and rows keep passing until the stored count of 11
     * exceeds the limit.
     */
    public final static int DEFAULT_NUM_DUPLICATE_ALERTS = 10;
    

	/////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////  Data Plane  ///////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////////

	public final static String UNIVERSAL_WHERE =
	" LOG.STATE='0' AND ";

	/**
	 * Select list shared by all seven regular queries; it ends with "FROM " so a category fragment
	 * must follow directly. DISTINCT removes rows that repeat every selected column, and these
	 * column names are the ones the helper reads back with getObject.
	 */
	public final static String SELECT_ALERT_LIST =
	"SELECT DISTINCT" +
	"    ALERT.ALERT_LOG_ID," +
	"    ALERT.PARENT_TYPE," +
	"    ALERT.PARENT_PREFIX," +
	"    ALERT.PARENT_ID," +
	"    ALERT.PARENT_DISPLAY_NAME," +
	"    ALERT.TOPO_TYPE," +
	"    ALERT.TOPO_PREFIX," +
	"    ALERT.TOPO_ID," +
	"    ALERT.TOPO_DISPLAY_NAME," +

	"    LOG.ALERT_CONDITION," +
	"    LOG.FIRST_ALERT_TIME," +
	"    LOG.LAST_ALERT_TIME," +
	"    LOG.ALERT_COUNT," +
	"    LOG.MSG," +
	"    LOG.STATE " +

	"FROM ";

	/**
	 * Each regular category fragment joins one alert view to T_ALERT_LOG and T_ALERT_DEFINITION
	 * and keeps only log rows with STATE '0'. The pieces rely on their own spacing when
	 * concatenated: UNIVERSAL_WHERE ends in "AND " so the join condition follows it, and the
	 * fragment ends with a space so HIDE_CLIENT_ALERTS or SELECT_ORDER_BY can be appended.
	 */
	public final static String SELECT_ALERT_LIST_FOR_COMPUTER =
	"\tT_VIEW_VALERT_COMPUTER ALERT, " +
	"\tT_ALERT_LOG LOG," +
        "    T_ALERT_DEFINITION DEF" +
	" WHERE "+
	UNIVERSAL_WHERE +
	"\tLOG.ALERT_LOG_ID = ALERT.ALERT_LOG_ID AND" +
	"    LOG.ALERT_ID = DEF.ALERT_ID ";
	
	public final static String SELECT_ALERT_LIST_FOR_SWITCH =
	"\tT_VIEW_VALERT_SWITCH ALERT, " +
	"\tT_ALERT_LOG LOG," +
        "    T_ALERT_DEFINITION DEF" +
	" WHERE "+
	UNIVERSAL_WHERE +
	"\tLOG.ALERT_LOG_ID = ALERT.ALERT_LOG_ID AND" +
	"    LOG.ALERT_ID = DEF.ALERT_ID ";
	
	public final static String SELECT_ALERT_LIST_FOR_SUBSYSTEM =
	"\tT_VIEW_VALERT_SUBSYSTEM ALERT, " +
	"\tT_ALERT_LOG LOG," +
        "    T_ALERT_DEFINITION DEF" +
	" WHERE "+
	UNIVERSAL_WHERE +
	"\tLOG.ALERT_LOG_ID = ALERT.ALERT_LOG_ID AND" +
	"    LOG.ALERT_ID = DEF.ALERT_ID ";
	
	public final static String SELECT_ALERT_LIST_FOR_TAPELIBRARY =
	"\tT_VIEW_VALERT_TAPELIBRARY ALERT, " +
	"\tT_ALERT_LOG LOG," +
        "    T_ALERT_DEFINITION DEF" +
	" WHERE "+
	UNIVERSAL_WHERE +
	"\tLOG.ALERT_LOG_ID = ALERT.ALERT_LOG_ID AND" +
	"    LOG.ALERT_ID = DEF.ALERT_ID ";
	
	public final static String SELECT_ALERT_LIST_FOR_OTHER =
	"\tT_VIEW_VALERT_OTHER ALERT, " +
	"\tT_ALERT_LOG LOG," +
        "    T_ALERT_DEFINITION DEF" +
	" WHERE "+
	UNIVERSAL_WHERE +
	"\tLOG.ALERT_LOG_ID = ALERT.ALERT_LOG_ID AND" +
	"    LOG.ALERT_ID = DEF.ALERT_ID ";
	
	public final static String SELECT_ALERT_LIST_FOR_FABRIC =
	"\tT_VIEW_VALERT_FABRIC ALERT, " +
	"\tT_ALERT_LOG LOG," +
        "    T_ALERT_DEFINITION DEF" +
	" WHERE "+
	UNIVERSAL_WHERE +
	"\tLOG.ALERT_LOG_ID = ALERT.ALERT_LOG_ID AND" +
	"    LOG.ALERT_ID = DEF.ALERT_ID ";

	public final static String SELECT_ALERT_LIST_FOR_UNRELATED =
	"\tT_VIEW_VALERT_UNRELATED ALERT, " +
	"\tT_ALERT_LOG LOG," +
        "    T_ALERT_DEFINITION DEF" +
	" WHERE "+
	UNIVERSAL_WHERE +
	"\tLOG.ALERT_LOG_ID = ALERT.ALERT_LOG_ID AND" +
	"    LOG.ALERT_ID = DEF.ALERT_ID ";

        /**
         * Appended only when hideClientAlerts returns true; it begins with AND, so it must sit
         * after a category fragment's WHERE clause and before SELECT_ORDER_BY, and it keeps only
         * alert definitions whose IS_CLIENT_ALERT is 0.
         */
        public final static String HIDE_CLIENT_ALERTS =
        "   AND DEF.IS_CLIENT_ALERT = 0 ";

	/**
	 * Newest alerts come first, so when alertLimiter drops rows for a repeated key, the rows
	 * dropped are the older occurrences.
	 */
	public final static String SELECT_ORDER_BY =
	" ORDER BY" +
	" LOG.LAST_ALERT_TIME DESC ";

    /**
     * Loads the regular alerts into model by running seven category queries in a fixed order
     * through the same helper; model and entityMap collect results across all of them, and an
     * SQLException from any query propagates to getView and stops the rest.
     */
    private void getAlertListForRegular(Connection con, GraphModel model, HashMap entityMap) throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerAlertList.class.getName(), "getAlertListForRegular", "");
        Hashtable unresolvedEntitiesH = new Hashtable();

        // Evaluated once so that all seven queries apply the same client-alert filter.
        boolean hide_ca = hideClientAlerts(con);
        
		// With hide_ca true the computer query reads: select list, FROM the computer view with log
		// and definition, WHERE state and joins, AND IS_CLIENT_ALERT = 0, ORDER BY LAST_ALERT_TIME
		// DESC.
		String query = 
		SELECT_ALERT_LIST +
		SELECT_ALERT_LIST_FOR_COMPUTER + (hide_ca ? HIDE_CLIENT_ALERTS : "") + SELECT_ORDER_BY ;
		getAlertListForRegular_helper(con, model, query, entityMap, "computer");

		query = 
		SELECT_ALERT_LIST +
		SELECT_ALERT_LIST_FOR_SWITCH + (hide_ca ? HIDE_CLIENT_ALERTS : "") + SELECT_ORDER_BY ;
		getAlertListForRegular_helper(con, model, query, entityMap, "switch");

		// Ends the transaction after the second and fourth queries; commit only traces a failure,
		// so loading continues after a failed commit. The last three queries are committed by
		// getView after this method returns.
		commit(con);

		query = 
		SELECT_ALERT_LIST +
		SELECT_ALERT_LIST_FOR_SUBSYSTEM + (hide_ca ? HIDE_CLIENT_ALERTS : "") + SELECT_ORDER_BY ;
		getAlertListForRegular_helper(con, model, query, entityMap, "subsystem");

		query = 
		SELECT_ALERT_LIST +
		SELECT_ALERT_LIST_FOR_TAPELIBRARY + (hide_ca ? HIDE_CLIENT_ALERTS : "") + SELECT_ORDER_BY ;
		getAlertListForRegular_helper(con, model, query, entityMap, "tape library");

		commit(con);

		query = 
		SELECT_ALERT_LIST +
		SELECT_ALERT_LIST_FOR_OTHER + (hide_ca ? HIDE_CLIENT_ALERTS : "") + SELECT_ORDER_BY ;
		getAlertListForRegular_helper(con, model, query, entityMap, "other");

		query = 
		SELECT_ALERT_LIST +
		SELECT_ALERT_LIST_FOR_FABRIC + (hide_ca ? HIDE_CLIENT_ALERTS : "") + SELECT_ORDER_BY ;
		getAlertListForRegular_helper(con, model, query, entityMap, "fabric");

		query = 
		SELECT_ALERT_LIST +
		SELECT_ALERT_LIST_FOR_UNRELATED + (hide_ca ? HIDE_CLIENT_ALERTS : "") + SELECT_ORDER_BY ;
		getAlertListForRegular_helper(con, model, query, entityMap, "unrelated");
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerAlertList.class.getName(), "getAlertListForRegular", "");
    }

    /**
     * Runs one query and adds its rows to model: each row that passes the limiter becomes a
     * GraphAlert whose parent and resource are resolved to shared entities in entityMap, created
     * on first use. hmAlerts and the limit are local to this call, so duplicates are counted per
     * query, not across categories.
     */
    private void getAlertListForRegular_helper(Connection con, GraphModel model, String query, HashMap entityMap, String entityTypeForLogging) throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerAlertList.class.getName(), "getAlertListForRegular_helper", "");
	
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
	

        // key = <condition>|<message>|<topo_id>  value = counter for displayed alerts
        HashMap hmAlerts = new HashMap();
        // get the number of duplicate alerts
        int alertLimit = ViewerCommon.getConfigValue(con, CONFIG_PROP_NUM_DUPLICATE_ALERTS, DEFAULT_NUM_DUPLICATE_ALERTS);
	
		// Only the finally block handles errors here; an SQLException from prepare, execute or row
		// reading propagates to the caller, and the exit trace at the end is then skipped.
		try	{

			stmt = con.prepareStatement(query);
			// startQuery to startProcessing measures executeQuery alone; startProcessing to
			// endProcessing measures the row loop, and both are reported in one trace line.
			long startQuery = System.currentTimeMillis();
			resultSet = stmt.executeQuery();
			long startProcessing = System.currentTimeMillis();
        
			while (resultSet.next()) {
			
				// The casts assume the driver returns these columns as Integer, Timestamp and
				// String; a SQL NULL comes back as null and is handled field by field below.
				Integer alertLogID = (Integer) resultSet.getObject("ALERT_LOG_ID");

				Integer   alertCondition = (Integer) resultSet.getObject("ALERT_CONDITION");
				Timestamp firstAlertTime = (Timestamp) resultSet.getObject("FIRST_ALERT_TIME");
				Timestamp lastAlertTime = (Timestamp) resultSet.getObject("LAST_ALERT_TIME");
				Integer   alertCount = (Integer) resultSet.getObject("ALERT_COUNT");
				String alertMsg = (String) resultSet.getObject("MSG");
				String alertState = (String) resultSet.getObject("STATE");

				String parentType = (String) resultSet.getObject("PARENT_TYPE");
				String parentPrefix = (String) resultSet.getObject("PARENT_PREFIX");
				Integer parentID = (Integer) resultSet.getObject("PARENT_ID");
				String parentLabel = (String) resultSet.getObject("PARENT_DISPLAY_NAME");

				String topoType = (String) resultSet.getObject("TOPO_TYPE");
				String topoPrefix = (String) resultSet.getObject("TOPO_PREFIX");
				Integer topoID = (Integer) resultSet.getObject("TOPO_ID");
				String topoLabel = (String) resultSet.getObject("TOPO_DISPLAY_NAME");


                // Nulls are written as the text "null", so condition 3, message "Disk full" and no
                // topo id give the key "3|Disk full|null".
                String alKey = (alertCondition==null? "null" : alertCondition.toString()) + "|" +
                    (alertMsg==null? "null" : alertMsg) + "|" +
                    (topoID==null? "null" : topoID.toString());
                // Rows over the limit are skipped before any object is created, so they add
                // nothing to model or entityMap.
                if (!alertLimiter(hmAlerts,alertLimit,alKey))
                    continue;

                // The same "alert:" plus log id form is used by the policy helper, which looks
                // alerts up in entityMap under it.
                String alertKey = "alert:"+alertLogID;
				// Regular alerts are not stored in entityMap, so each row that passes the limiter
				// puts a new GraphAlert into model.
				GraphAlert alert = new GraphAlert(alertKey);
				alert.setCondition(alertCondition);
				// Times are stored as epoch milliseconds; a null time leaves the field unset.
				if (firstAlertTime != null)
					alert.setFirstTriggered(new Long(firstAlertTime.getTime()));
				if (lastAlertTime != null)
					alert.setLastTriggered(new Long(lastAlertTime.getTime()));
				alert.setCount(alertCount);
				alert.setMessage(alertMsg);
				// Only state "0" means not cleared; any other value, null included, means cleared.
				// UNIVERSAL_WHERE already keeps only state '0', so rows from these queries come
				// out not cleared.
				alert.setIsCleared("0".equals(alertState) ? Boolean.FALSE : Boolean.TRUE);

				model.put(alert);

				// A known parent type maps to a key; the entity under that key in entityMap is
				// reused, or a new one of the matching class is created and stored. An unknown or
				// null type leaves parent null. The casts require that a key always maps to the
				// same class in entityMap.
				GraphEntity  parent = null;
				if (parentType != null) {
					if (parentType.equals("computer")) {
						// The key is the prefix column followed by the id, so prefix P and id 12
						// give P12; a null id gives Pnull.
						String parentKey = parentPrefix+parentID;
						parent = (GraphComputer) entityMap.get(parentKey);
						if (parent == null) {
							parent = new GraphComputer(parentKey);
							entityMap.put(parentKey,parent);
						}
					}
					else if (parentType.equals("switch")) {
						String parentKey = parentPrefix+parentID;
						parent = (GraphSwitch) entityMap.get(parentKey);
						if (parent == null) {
							parent = new GraphSwitch(parentKey);
							entityMap.put(parentKey,parent);
						}
					}
					else if (parentType.equals("subsystem")) {
						// A subsystem parent is resolved only when its prefix starts with
						// "subsystem"; otherwise parent stays null and only the parent type and
						// label reach the alert.
						if(parentPrefix.startsWith("subsystem"))
						{
							String parentKey = parentPrefix+parentID;
							parent = (GraphSubsystem) entityMap.get(parentKey);
							if (parent == null) {
								parent = new GraphSubsystem(parentKey);
								entityMap.put(parentKey,parent);
							}
						}
					}
					else if (parentType.equals("tapelibrary")) {
						String parentKey = parentPrefix+parentID;
						parent = (GraphTapeLibrary) entityMap.get(parentKey);
						if (parent == null) {
							parent = new GraphTapeLibrary(parentKey);
							entityMap.put(parentKey,parent);
						}
					}
					else if (parentType.equals("other")) {
						// The instanceof chain casts the value back into the same variable, so any
						// entity already under the key is reused whatever its class; a GraphOther
						// is created only when the key is absent.
						String parentKey = parentPrefix+parentID;
						parent = (GraphEntity) entityMap.get(parentKey);
						if (parent instanceof GraphOther)
							parent = (GraphOther) parent;
						else if (parent instanceof GraphSubsystem)
							parent = (GraphSubsystem) parent;
						else if (parent instanceof GraphTapeLibrary)
							parent = (GraphTapeLibrary) parent;
						else if (parent instanceof GraphComputer)
							parent = (GraphComputer) parent;
						else if (parent instanceof GraphSwitch)
							parent = (GraphSwitch) parent;
							
						if (parent == null) {
							parent = new GraphOther(parentKey);
							entityMap.put(parentKey,parent);
						}
					}
					else if (parentType.equals("fabric")) {
						// Fabric keys ignore the prefix column and use the fixed "fabric:" form,
						// so id 4 gives "fabric:4", the same key the resource side builds, and a
						// parent and a resource with one id share one object.
						String parentKey = "fabric:"+parentID;
						parent = (GraphFabric) entityMap.get(parentKey);
						if (parent == null) {
							parent = new GraphFabric(parentKey);
							entityMap.put(parentKey,parent);
						}
					}
				}
				
				// Type and label are always set from the row; the parent reference only when one
				// was resolved.
				alert.setParentType(parentType);
				if (parent != null)
					alert.setParentID(parent);
				alert.setParentLabel(parentLabel);

				// Resource resolution follows the same lookup-or-create rule as the parent, keyed
				// by topo type. Computer, switch, subsystem, tape library and other use the topo
				// prefix; the remaining types use a fixed prefix followed by the topo id.
				GraphEntity resource = null;
				if (topoType != null) {
					if (topoType.equals("computer")) {
						String resourceKey = topoPrefix+topoID;
						resource = (GraphComputer) entityMap.get(resourceKey);
						if (resource == null) {
							resource = new GraphComputer(resourceKey);
							entityMap.put(resourceKey,resource);
						}
					}
					else if (topoType.equals("disk")) {
						// Disks use the "hostdisk:" key, so topo id 9 maps to "hostdisk:9".
						String resourceKey = "hostdisk:"+topoID;
						resource = (GraphDisk) entityMap.get(resourceKey);
						if (resource == null) {
							resource = new GraphDisk(resourceKey);
							entityMap.put(resourceKey,resource);
						}
					}
					else if (topoType.equals("filesystem")) {
						String resourceKey = "filesystem:"+topoID;
						resource = (GraphFilesystem) entityMap.get(resourceKey);
						if (resource == null) {
							resource = new GraphFilesystem(resourceKey);
							entityMap.put(resourceKey,resource);
						}
					}
					else if (topoType.equals("switch")) {
						String resourceKey = topoPrefix+topoID;
						resource = (GraphSwitch) entityMap.get(resourceKey);
						if (resource == null) {
							resource = new GraphSwitch(resourceKey);
							entityMap.put(resourceKey,resource);
						}
					}
					else if (topoType.equals("subsystem")) {
						String resourceKey = topoPrefix+topoID;
						resource = (GraphSubsystem) entityMap.get(resourceKey);
						if (resource == null) {
							resource = new GraphSubsystem(resourceKey);
							entityMap.put(resourceKey,resource);
						}
					}
					else if (topoType.equals("tapelibrary")) {
						String resourceKey = topoPrefix+topoID;
						resource = (GraphTapeLibrary) entityMap.get(resourceKey);
						if (resource == null) {
							resource = new GraphTapeLibrary(resourceKey);
							entityMap.put(resourceKey,resource);
						}
					}
					else if (topoType.equals("other")) {
						// As with the parent, whatever is already stored under the key is kept; a
						// GraphOther is made only for a new key.
						String resourceKey = topoPrefix+topoID;
						resource = (GraphEntity) entityMap.get(resourceKey);
						if (resource instanceof GraphOther)
							resource = (GraphOther) resource;
						else if (resource instanceof GraphComputer)
							resource = (GraphComputer) resource;
						else if (resource instanceof GraphDisk)
							resource = (GraphDisk) resource;
						else if (resource instanceof GraphFilesystem)
							resource = (GraphFilesystem) resource;
						else if (resource instanceof GraphSwitch)
							resource = (GraphSwitch) resource;
						else if (resource instanceof GraphSubsystem)
							resource = (GraphSubsystem) resource;
						else if (resource instanceof GraphTapeLibrary)
							resource = (GraphTapeLibrary) resource;

						if (resource == null) {
							resource = new GraphOther(resourceKey);
							entityMap.put(resourceKey,resource);
						}
					}
					else if (topoType.equals("fabric")) {
						String resourceKey = "fabric:"+topoID;
						resource = (GraphFabric) entityMap.get(resourceKey);
						if (resource == null) {
							resource = new GraphFabric(resourceKey);
							entityMap.put(resourceKey,resource);
						}
					}
					else if (topoType.equals("zset")) {
						String resourceKey = "zset:"+topoID;
						resource = (GraphZoneSet) entityMap.get(resourceKey);
						if (resource == null) {
							resource = new GraphZoneSet(resourceKey);
							entityMap.put(resourceKey,resource);
						}
					}
					else if (topoType.equals("zone")) {
						String resourceKey = "zone:"+topoID;
						resource = (GraphZone) entityMap.get(resourceKey);
						if (resource == null) {
							resource = new GraphZone(resourceKey);
							entityMap.put(resourceKey,resource);
						}
					}
					else if (topoType.equals("cluster")) {
						String resourceKey = "cluster:"+topoID;
						resource = (GraphCluster) entityMap.get(resourceKey);
						if (resource == null) {
							resource = new GraphCluster(resourceKey);
							entityMap.put(resourceKey,resource);
						}
					}
					else if (topoType.equals("node")) {
						// The node check reads the parent prefix, not the topo prefix; for any
						// other parent prefix no node is created and resource stays null.
						if(parentPrefix.startsWith("subsystem"))
						{
							String resourceKey = "node:"+topoID;
							resource = (GraphNode) entityMap.get(resourceKey);
							if (resource == null) {
								resource = new GraphNode(resourceKey);
								entityMap.put(resourceKey,resource);
							}
						}
					}
					else if (topoType.equals("nsd")) {
						String resourceKey = "nsd:"+topoID;
						resource = (GraphNSD) entityMap.get(resourceKey);
						if (resource == null) {
							resource = new GraphNSD(resourceKey);
							entityMap.put(resourceKey,resource);
						}
					}
					else if (topoType.equals("export")) {
						String resourceKey = "export:"+topoID;
						resource = (GraphExport) entityMap.get(resourceKey);
						if (resource == null) {
							resource = new GraphExport(resourceKey);
							entityMap.put(resourceKey,resource);
						}
					}
					else if (topoType.equals("fileset")) {
						String resourceKey = "fileset:"+topoID;
						resource = (GraphFileset) entityMap.get(resourceKey);
						if (resource == null) {
							resource = new GraphFileset(resourceKey);
							entityMap.put(resourceKey,resource);
						}
					}
					else if (topoType.equals("pe") ||
						 topoType.equals("port")) {
						//resource is not available
					}
				}
				
				// "pe", "port" and unrecognised types reach here with resource null, so the alert
				// carries only type and label.
				alert.setResourceType(topoType);
				if (resource != null)
					alert.setResourceID(resource);
				alert.setResourceLabel(topoLabel);
			}
			
			
			// Reports category, query time and processing time, e.g. "computer: 120ms query, 45ms
			// processing".
			long endProcessing = System.currentTimeMillis();
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(1, ViewerAlertList.class.getName(), "getAlertListForRegular_helper",
				entityTypeForLogging + ": " + (startProcessing - startQuery) + "ms query, " + (endProcessing - startProcessing) + "ms processing");
		}

		finally {
			// The result set is closed before its statement, each in its own try, so a close
			// failure is only traced and neither skips the other close nor replaces an exception
			// from the try block.
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerAlertList.class.getName(), "getAlertListForRegular_helper", e);
			}
		
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerAlertList.class.getName(), "getAlertListForRegular_helper", e);
			}
		
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerAlertList.class.getName(), "getAlertListForRegular_helper", "");

    }










	/////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////  Policy Violation Plane  ///////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////////

	public final static String SELECT_ALERT_LIST_POLICY =
	"SELECT DISTINCT" +
	"    ALERT.ALERT_LOG_ID," +
	"    LOG.RESOURCE_ID SCHEDULE_ID," +
	"    SCHEDULE.NAME SCHEDULE_NAME," +
	"    LOG.VIOLATOR_ID RUN_ID," +
	"    LOG.VIOLATING_VALUE POLICY_ID," +
	"    LOG.MSG POLICY_DESC," +

	"    LOG.ALERT_CONDITION," +
	"    LOG.FIRST_ALERT_TIME," +
	"    LOG.LAST_ALERT_TIME," +
	"    LOG.ALERT_COUNT," +
	"    LOG.MSG," +
	"    LOG.STATE," +

	"    ALERT.VIOLATION_ID," +
	"    ALERT.OUTPUT_TYPE," +
	"    ALERT.OUTPUT_VALUE," +

	"    ALERT.PARENT_TYPE," +
	"    ALERT.PARENT_PREFIX," +
	"    ALERT.PARENT_ID," +
	"    ALERT.PARENT_DISPLAY_NAME," +

	"    ALERT.TOPO_TYPE," +
	"    ALERT.TOPO_PREFIX," +
	"    ALERT.TOPO_ID," +
	"    ALERT.TOPO_DISPLAY_NAME " +

	"FROM ";

	/**
	 * Policy fragments add T_SCHEDULE, joined on LOG.RESOURCE_ID, which the select list also
	 * exposes as SCHEDULE_ID next to the schedule's NAME; otherwise they share the regular
	 * fragments' state filter and log and definition joins.
	 */
	public final static String SELECT_ALERT_LIST_POLICY_FOR_COMPUTER =
	"\tT_VIEW_VALERT_POLICY_COMPUTER ALERT, " +
	"\tT_ALERT_LOG LOG, " +
	"\tT_SCHEDULE SCHEDULE," +
        "    T_ALERT_DEFINITION DEF" +
	" WHERE "+
	UNIVERSAL_WHERE +
	"\tLOG.ALERT_LOG_ID = ALERT.ALERT_LOG_ID AND" +
        "    SCHEDULE.SCHEDULE_ID = LOG.RESOURCE_ID AND" +
	"    LOG.ALERT_ID = DEF.ALERT_ID ";
	
	public final static String SELECT_ALERT_LIST_POLICY_FOR_SWITCH =
	"\tT_VIEW_VALERT_POLICY_SWITCH ALERT, " +
	"\tT_ALERT_LOG LOG, " +
	"\tT_SCHEDULE SCHEDULE," +
        "    T_ALERT_DEFINITION DEF" +
	" WHERE "+
	UNIVERSAL_WHERE +
	"\tLOG.ALERT_LOG_ID = ALERT.ALERT_LOG_ID AND" +
        "    SCHEDULE.SCHEDULE_ID = LOG.RESOURCE_ID AND" +
	"    LOG.ALERT_ID = DEF.ALERT_ID ";
	
	public final static String SELECT_ALERT_LIST_POLICY_FOR_SUBSYSTEM =
	"\tT_VIEW_VALERT_POLICY_SUBSYSTEM ALERT, " +
	"\tT_ALERT_LOG LOG, " +
	"\tT_SCHEDULE SCHEDULE," +
        "    T_ALERT_DEFINITION DEF" +
	" WHERE "+
	UNIVERSAL_WHERE +
	"\tLOG.ALERT_LOG_ID = ALERT.ALERT_LOG_ID AND" +
        "    SCHEDULE.SCHEDULE_ID = LOG.RESOURCE_ID AND" +
	"    LOG.ALERT_ID = DEF.ALERT_ID ";
	
	public final static String SELECT_ALERT_LIST_POLICY_FOR_SRG =
	"\tT_VIEW_VALERT_POLICY_SRG ALERT, " +
	"\tT_ALERT_LOG LOG, " +
	"\tT_SCHEDULE SCHEDULE," +
        "    T_ALERT_DEFINITION DEF" +
	" WHERE "+
	UNIVERSAL_WHERE +
	"\tLOG.ALERT_LOG_ID = ALERT.ALERT_LOG_ID AND" +
        "    SCHEDULE.SCHEDULE_ID = LOG.RESOURCE_ID AND" +
	"    LOG.ALERT_ID = DEF.ALERT_ID ";
	
	public final static String SELECT_ALERT_LIST_POLICY_FOR_REPLICATION =
	"\tT_VIEW_VALERT_POLICY_SRG_REP_SESSION ALERT, " +
	"\tT_ALERT_LOG LOG, " +
	"\tT_SCHEDULE SCHEDULE," +
        "    T_ALERT_DEFINITION DEF" +
	" WHERE "+
	UNIVERSAL_WHERE +
	"\tLOG.ALERT_LOG_ID = ALERT.ALERT_LOG_ID AND" +
        "    SCHEDULE.SCHEDULE_ID = LOG.RESOURCE_ID AND" +
	"    LOG.ALERT_ID = DEF.ALERT_ID ";
	
	public final static String SELECT_ALERT_LIST_POLICY_FOR_TAPELIBRARY =
	"\tT_VIEW_VALERT_POLICY_TAPELIBRARY ALERT, " +
	"\tT_ALERT_LOG LOG, " +
	"\tT_SCHEDULE SCHEDULE," +
        "    T_ALERT_DEFINITION DEF" +
	" WHERE "+
	UNIVERSAL_WHERE +
	"\tLOG.ALERT_LOG_ID = ALERT.ALERT_LOG_ID AND" +
        "    SCHEDULE.SCHEDULE_ID = LOG.RESOURCE_ID AND" +
	"    LOG.ALERT_ID = DEF.ALERT_ID ";
	
	public final static String SELECT_ALERT_LIST_POLICY_FOR_OTHER =
	"\tT_VIEW_VALERT_POLICY_OTHER ALERT, " +
	"\tT_ALERT_LOG LOG, " +
	"\tT_SCHEDULE SCHEDULE," +
        "    T_ALERT_DEFINITION DEF" +
	" WHERE "+
	UNIVERSAL_WHERE +
	"\tLOG.ALERT_LOG_ID = ALERT.ALERT_LOG_ID AND" +
        "    SCHEDULE.SCHEDULE_ID = LOG.RESOURCE_ID AND" +
	"    LOG.ALERT_ID = DEF.ALERT_ID ";
	
	public final static String SELECT_ALERT_LIST_POLICY_FOR_FABRIC =
	"\tT_VIEW_VALERT_POLICY_FABRIC ALERT, " +
	"\tT_ALERT_LOG LOG, " +
	"\tT_SCHEDULE SCHEDULE," +
        "    T_ALERT_DEFINITION DEF" +
	" WHERE "+
	UNIVERSAL_WHERE +
	"\tLOG.ALERT_LOG_ID = ALERT.ALERT_LOG_ID AND" +
        "    SCHEDULE.SCHEDULE_ID = LOG.RESOURCE_ID AND" +
	"    LOG.ALERT_ID = DEF.ALERT_ID ";


	/**
	 * Loads policy violation alerts through eight category queries in a fixed order.
	 * violationCounterH is shared by every helper call, and entityMap is the map getView also
	 * passed to the regular loader, so an alert, violation or entity met in an earlier query is
	 * reused rather than recreated.
	 */
	public void getAlertListForPolicy(Connection con, GraphModel model, HashMap entityMap) throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerAlertList.class.getName(), "getAlertListForPolicy", "");
        // Maps an alert key to the number the next newly seen violation of that alert will show.
        Hashtable violationCounterH = new Hashtable();

        boolean hide_ca = hideClientAlerts(con);
        
		String query = 
		SELECT_ALERT_LIST_POLICY +
		SELECT_ALERT_LIST_POLICY_FOR_COMPUTER + (hide_ca ? HIDE_CLIENT_ALERTS : "") + SELECT_ORDER_BY ;
		getAlertListForPolicy_helper(con, model, query, entityMap, violationCounterH, "computer policy");

		query = 
		SELECT_ALERT_LIST_POLICY +
		SELECT_ALERT_LIST_POLICY_FOR_SWITCH + (hide_ca ? HIDE_CLIENT_ALERTS : "") + SELECT_ORDER_BY ;
		getAlertListForPolicy_helper(con, model, query, entityMap, violationCounterH, "switch policy");

		// Same commit pattern as the regular loader: after the second and sixth queries, with
		// getView committing the last two.
		commit(con);

		query = 
		SELECT_ALERT_LIST_POLICY +
		SELECT_ALERT_LIST_POLICY_FOR_SUBSYSTEM + (hide_ca ? HIDE_CLIENT_ALERTS : "") + SELECT_ORDER_BY ;
		getAlertListForPolicy_helper(con, model, query, entityMap, violationCounterH, "subsystem policy");

		query = 
		SELECT_ALERT_LIST_POLICY +
		SELECT_ALERT_LIST_POLICY_FOR_SRG + (hide_ca ? HIDE_CLIENT_ALERTS : "") + SELECT_ORDER_BY ;
		getAlertListForPolicy_helper(con, model, query, entityMap, violationCounterH, "storage resource group policy");

		query = 
		SELECT_ALERT_LIST_POLICY +
		SELECT_ALERT_LIST_POLICY_FOR_REPLICATION + (hide_ca ? HIDE_CLIENT_ALERTS : "") + SELECT_ORDER_BY ;
		getAlertListForPolicy_helper(con, model, query, entityMap, violationCounterH, "replication session policy");

		query = 
		SELECT_ALERT_LIST_POLICY +
		SELECT_ALERT_LIST_POLICY_FOR_TAPELIBRARY + (hide_ca ? HIDE_CLIENT_ALERTS : "") + SELECT_ORDER_BY ;
		getAlertListForPolicy_helper(con, model, query, entityMap, violationCounterH, "tape library policy");

		commit(con);

		query = 
		SELECT_ALERT_LIST_POLICY +
		SELECT_ALERT_LIST_POLICY_FOR_OTHER + (hide_ca ? HIDE_CLIENT_ALERTS : "") + SELECT_ORDER_BY ;
		getAlertListForPolicy_helper(con, model, query, entityMap, violationCounterH, "other policy");

		query = 
		SELECT_ALERT_LIST_POLICY +
		SELECT_ALERT_LIST_POLICY_FOR_FABRIC + (hide_ca ? HIDE_CLIENT_ALERTS : "") + SELECT_ORDER_BY ;
		getAlertListForPolicy_helper(con, model, query, entityMap, violationCounterH, "fabric policy");



        if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerAlertList.class.getName(), "getAlertListForPolicy", "");
    }

    // limits the amount of alerts displayed to the user
    // returns true if alert should be displayed
    // key = <condition>|<message>|<topo_id>  value = Integer counter for displayed alerts
    private static boolean alertLimiter(HashMap hm, int iLimit, String key) {

        // Absent means first sighting of the key, which is stored as 1.
        Integer numOccurrences = (Integer) hm.get(key);

        if (numOccurrences!=null) {
            int ctr = numOccurrences.intValue();
            // Rejects once the stored count exceeds iLimit; the count is not raised for rejected
            // rows.
            if (ctr>iLimit) {
                return false;
            }
            // Every accepted repeat raises the count by one, so with iLimit 2 the stored value
            // goes 1, 2, 3 and the fourth row is the first refused.
            numOccurrences = new Integer(++ctr);
            hm.put(key,numOccurrences);
        }
        else
            hm.put(key, new Integer(1));
        return true;
    }

    /**
     * Turns policy query rows into a small graph: one GraphAlert and GraphPolicyViolationAlert per
     * alert log id, one GraphPolicyViolation per violation id, one GraphPolicyViolatedEntity per
     * output type, output value and violation, and link objects between them. Many rows can share
     * an alert, so each object is created only when its key is new in entityMap.
     */
    private void getAlertListForPolicy_helper(Connection con, GraphModel model, String query, HashMap entityMap, Hashtable violationCounterH, String entityTypeForLogging) throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerAlertList.class.getName(), "getAlertListForPolicy_helper", "");
	
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

        // key = <condition>|<message>|<topo_id>  value = counter for displayed alerts
        HashMap hmAlerts = new HashMap();
        // get the number of duplicate alerts
        int alertLimit = ViewerCommon.getConfigValue(con, CONFIG_PROP_NUM_DUPLICATE_ALERTS, DEFAULT_NUM_DUPLICATE_ALERTS);

		try	{

			stmt = con.prepareStatement(query);
			long startQuery = System.currentTimeMillis();
			resultSet = stmt.executeQuery();
			long startProcessing = System.currentTimeMillis();
        
			while (resultSet.next()) {
			
				Integer alertLogID = (Integer) resultSet.getObject("ALERT_LOG_ID");

                // SCHEDULE_NAME comes from the joined T_SCHEDULE row, whose id the select list
                // takes from LOG.RESOURCE_ID.
                String scheduleName = (String) resultSet.getObject("SCHEDULE_NAME");

				// In the select list RUN_ID aliases LOG.VIOLATOR_ID, POLICY_ID aliases
				// LOG.VIOLATING_VALUE and POLICY_DESC aliases LOG.MSG, which is also read below as
				// MSG.
				Integer   runID = (Integer) resultSet.getObject("RUN_ID");
				// The value is read as a Double and truncated by intValue, so 12.0 and 12.9 both
				// become 12; the row must carry a non-null value in this column.
				Integer   policyID = new Integer(((Double) resultSet.getObject("POLICY_ID")).intValue());
				String    policyDesc = (String) resultSet.getObject("POLICY_DESC");

				Integer   alertCondition = (Integer) resultSet.getObject("ALERT_CONDITION");
				Timestamp firstAlertTime = (Timestamp) resultSet.getObject("FIRST_ALERT_TIME");
				Timestamp lastAlertTime = (Timestamp) resultSet.getObject("LAST_ALERT_TIME");
				Integer   alertCount = (Integer) resultSet.getObject("ALERT_COUNT");
				String    alertMsg = (String) resultSet.getObject("MSG");
				String    alertState = (String) resultSet.getObject("STATE");

				Integer violationID = (Integer) resultSet.getObject("VIOLATION_ID");
				Integer outputType = (Integer) resultSet.getObject("OUTPUT_TYPE");
				Integer outputValue = (Integer) resultSet.getObject("OUTPUT_VALUE");

				String parentType = (String) resultSet.getObject("PARENT_TYPE");
				String parentPrefix = (String) resultSet.getObject("PARENT_PREFIX");
				Integer parentID = (Integer) resultSet.getObject("PARENT_ID");
				String parentLabel = (String) resultSet.getObject("PARENT_DISPLAY_NAME");

				String topoType = (String) resultSet.getObject("TOPO_TYPE");
				String topoPrefix = (String) resultSet.getObject("TOPO_PREFIX");
				Integer topoID = (Integer) resultSet.getObject("TOPO_ID");
				String topoLabel = (String) resultSet.getObject("TOPO_DISPLAY_NAME");


                // Same duplicate key as the regular plane; rows for one alert log entry that share
                // condition, message and topo id count together even when they point to different
                // violations or entities.
                String alKey = (alertCondition==null? "null" : alertCondition.toString()) + "|" +
                    (alertMsg==null? "null" : alertMsg) + "|" +
                    (topoID==null? "null" : topoID.toString());
                if (!alertLimiter(hmAlerts,alertLimit,alKey))
                    continue;



                String alertKey = "alert:"+alertLogID;
				// The alert may already exist from an earlier row or an earlier category query;
				// then its fields stay as first set and only the links below are added.
				GraphAlert alert = (GraphAlert) entityMap.get(alertKey);
				if (alert == null) {
					alert = new GraphAlert(alertKey);
					entityMap.put(alertKey,alert);

					alert.setCondition(alertCondition);
					if (firstAlertTime != null)
						alert.setFirstTriggered(new Long(firstAlertTime.getTime()));
					if (lastAlertTime != null)
						alert.setLastTriggered(new Long(lastAlertTime.getTime()));
					alert.setCount(alertCount);
					alert.setMessage(alertMsg);
					alert.setIsCleared("0".equals(alertState) ? Boolean.FALSE : Boolean.TRUE);

					model.put(alert);


					// The policy-violation alert shares the alert's key and is attached as the
					// alert's resource, which the alert2pv link later reads back through
					// getResourceID.
					GraphPolicyViolationAlert pvAlert = new GraphPolicyViolationAlert(alertKey);
					alert.setResourceID(pvAlert);
					pvAlert.setPolicyID(policyID);
					pvAlert.setPolicyDesc(policyDesc);
					pvAlert.setScheduleName(scheduleName);
					pvAlert.setRun(runID);

					model.put(pvAlert);

					// Numbering of this alert's violations starts at 1.
					int counter = 1;
					violationCounterH.put(alertKey, new Integer(counter));

				}

				// Violations are keyed by violation id alone, so one violation reached from two
				// alerts is a single object, numbered by whichever alert met it first.
				String pvKey = "policyviolation:" + violationID;
				GraphPolicyViolation pv = (GraphPolicyViolation) entityMap.get(pvKey);
				if (pv == null) {
					pv = new GraphPolicyViolation(pvKey);
					entityMap.put(pvKey,pv);

					model.put(pv);
					// get counter
					int counter = ((Integer) violationCounterH.get(alertKey)).intValue();
					// The display name is the alert's current counter, so the first new violation
					// of an alert shows "1" and the second "2"; the counter is then raised for the
					// next one.
					pv.setDisplayName(""+counter);
					counter++;
					violationCounterH.put(alertKey, new Integer(counter));
				}


				// The link key joins both ids, e.g. alert log 55 and violation 7 give
				// "alert2pv:55,7", so each pair is linked once.
				String alert2pvKey = "alert2pv:"+alertLogID+','+violationID;
				GraphPolicyViolationAlert2PolicyViolation alert2pv = (GraphPolicyViolationAlert2PolicyViolation) entityMap.get(alert2pvKey);
				if (alert2pv == null) {					
					alert2pv = new GraphPolicyViolationAlert2PolicyViolation(alert2pvKey);
					// The cast expects the alert's resource id to have been set from the
					// policy-violation alert when the alert was created above.
					alert2pv.setPolicyViolationAlertID((GraphPolicyViolationAlert.ID) alert.getResourceID());
					alert2pv.setPolicyViolationID(pv);
					entityMap.put(alert2pvKey,alert2pv);
					model.put(alert2pv);
				}

				// The entity key combines output type, output value and the violation key, so type
				// 3, value 42 and violation 7 give "pventity:3,42,policyviolation:7"; the same
				// output under another violation gets its own entity.
				String pvEntityKey = "pventity:"+outputType + ','+outputValue + ',' +pvKey;
				GraphPolicyViolatedEntity pvEntity = (GraphPolicyViolatedEntity) entityMap.get(pvEntityKey);
				if (pvEntity == null) {
                
					pvEntity = new GraphPolicyViolatedEntity(pvEntityKey);
					entityMap.put(pvEntityKey,pvEntity);
					model.put(pvEntity);


					// Parent and resource are resolved only when the entity is first created;
					// later rows with the same key reuse it unchanged.
					GraphEntity  parent = null;
					if (parentType != null) {
						if (parentType.equals("computer")) {
							String parentKey = parentPrefix+parentID;
							parent = (GraphComputer) entityMap.get(parentKey);
							if (parent == null) {
								parent = new GraphComputer(parentKey);
								entityMap.put(parentKey,parent);
							}
						}
						else if (parentType.equals("switch")) {
							String parentKey = parentPrefix+parentID;
							parent = (GraphSwitch) entityMap.get(parentKey);
							if (parent == null) {
								parent = new GraphSwitch(parentKey);
								entityMap.put(parentKey,parent);
							}
						}
						else if (parentType.equals("subsystem")) {
							// Unlike the regular plane, a subsystem parent here is resolved for
							// any prefix.
							String parentKey = parentPrefix+parentID;
							parent = (GraphSubsystem) entityMap.get(parentKey);
							if (parent == null) {
								parent = new GraphSubsystem(parentKey);
								entityMap.put(parentKey,parent);
							}
						}
						else if (parentType.equals("storage resource group")) {
							String parentKey = parentPrefix+parentID;
							parent = (GraphSRG) entityMap.get(parentKey);
							if (parent == null) {
								parent = new GraphSRG(parentKey);
								entityMap.put(parentKey,parent);
							}
						}
						else if (parentType.equals("replication session")) {
							String parentKey = parentPrefix+parentID;
							parent = (GraphReplicationSession) entityMap.get(parentKey);
							if (parent == null) {
								parent = new GraphReplicationSession(parentKey);
								entityMap.put(parentKey,parent);
							}
						}
						else if (parentType.equals("tapelibrary")) {
							String parentKey = parentPrefix+parentID;
							parent = (GraphTapeLibrary) entityMap.get(parentKey);
							if (parent == null) {
								parent = new GraphTapeLibrary(parentKey);
								entityMap.put(parentKey,parent);
							}
						}
						else if (parentType.equals("other")) {
							String parentKey = parentPrefix+parentID;
							parent = (GraphEntity) entityMap.get(parentKey);
							if (parent instanceof GraphOther)
								parent = (GraphOther) parent;
							else if (parent instanceof GraphSubsystem)
								parent = (GraphSubsystem) parent;
							else if (parent instanceof GraphTapeLibrary)
								parent = (GraphTapeLibrary) parent;
							else if (parent instanceof GraphComputer)
								parent = (GraphComputer) parent;
							else if (parent instanceof GraphSwitch)
								parent = (GraphSwitch) parent;
							
							if (parent == null) {
								parent = new GraphOther(parentKey);
								entityMap.put(parentKey,parent);
							}
						}
						else if (parentType.equals("fabric")) {
							String parentKey = "fabric:"+parentID;
							parent = (GraphFabric) entityMap.get(parentKey);
							if (parent == null) {
								parent = new GraphFabric(parentKey);
								entityMap.put(parentKey,parent);
							}
						}
					}

					pvEntity.setParentType(parentType);
					if (parent != null)
						pvEntity.setParentID(parent);
					pvEntity.setParentLabel(parentLabel);


					// Resource types here include hba, volume, storage resource group, replication
					// session and port; unmatched types leave resource null while type and label
					// are still recorded.
					GraphEntity resource = null;
					if (topoType != null) {
						if (topoType.equals("computer")) {
							String resourceKey = topoPrefix+topoID;
							resource = (GraphComputer) entityMap.get(resourceKey);
							if (resource == null) {
								resource = new GraphComputer(resourceKey);
								entityMap.put(resourceKey,resource);
							}
						}
						else if (topoType.equals("hba")) {
							String resourceKey = "hba:"+topoID;
							resource = (GraphHBA) entityMap.get(resourceKey);
							if (resource == null) {
								resource = new GraphHBA(resourceKey);
								entityMap.put(resourceKey,resource);
							}
						}
						else if (topoType.equals("switch")) {
							String resourceKey = topoPrefix+topoID;
							resource = (GraphSwitch) entityMap.get(resourceKey);
							if (resource == null) {
								resource = new GraphSwitch(resourceKey);
								entityMap.put(resourceKey,resource);
							}
						}
						else if (topoType.equals("subsystem")) {
							String resourceKey = topoPrefix+topoID;
							resource = (GraphSubsystem) entityMap.get(resourceKey);
							if (resource == null) {
								resource = new GraphSubsystem(resourceKey);
								entityMap.put(resourceKey,resource);
							}
						}
						else if (topoType.equals("storage resource group")) {
							String resourceKey = topoPrefix+topoID;
							resource = (GraphSRG) entityMap.get(resourceKey);
							if (resource == null) {
								resource = new GraphSRG(resourceKey);
								entityMap.put(resourceKey,resource);
							}
						}
						else if (topoType.equals("replication session")) {
							String resourceKey = topoPrefix+topoID;
							resource = (GraphReplicationSession) entityMap.get(resourceKey);
							if (resource == null) {
								resource = new GraphReplicationSession(resourceKey);
								entityMap.put(resourceKey,resource);
							}
						}
						else if (topoType.equals("volume")) {
							String resourceKey = "volume:"+topoID;
							resource = (GraphVolume) entityMap.get(resourceKey);
							if (resource == null) {
								resource = new GraphVolume(resourceKey);
								entityMap.put(resourceKey,resource);
							}
						}
						else if (topoType.equals("tapelibrary")) {
							String resourceKey = topoPrefix+topoID;
							resource = (GraphTapeLibrary) entityMap.get(resourceKey);
							if (resource == null) {
								resource = new GraphTapeLibrary(resourceKey);
								entityMap.put(resourceKey,resource);
							}
						}
						else if (topoType.equals("other")) {
							String resourceKey = topoPrefix+topoID;
							resource = (GraphEntity) entityMap.get(resourceKey);
							if (resource instanceof GraphOther)
								resource = (GraphOther) resource;
							else if (resource instanceof GraphComputer)
								resource = (GraphComputer) resource;
							else if (resource instanceof GraphHBA)
								resource = (GraphHBA) resource;
							else if (resource instanceof GraphVolume)
								resource = (GraphVolume) resource;
							else if (resource instanceof GraphSwitch)
								resource = (GraphSwitch) resource;
							else if (resource instanceof GraphSubsystem)
								resource = (GraphSubsystem) resource;
							else if (resource instanceof GraphTapeLibrary)
								resource = (GraphTapeLibrary) resource;
							else if (resource instanceof GraphFCPort)
								resource = (GraphFCPort) resource;

							if (resource == null) {
								resource = new GraphOther(resourceKey);
								entityMap.put(resourceKey,resource);
							}
						}
						else if (topoType.equals("fabric")) {
							String resourceKey = "fabric:"+topoID;
							resource = (GraphFabric) entityMap.get(resourceKey);
							if (resource == null) {
								resource = new GraphFabric(resourceKey);
								entityMap.put(resourceKey,resource);
							}
						}
						else if (topoType.equals("zset")) {
							String resourceKey = "zset:"+topoID;
							resource = (GraphZoneSet) entityMap.get(resourceKey);
							if (resource == null) {
								resource = new GraphZoneSet(resourceKey);
								entityMap.put(resourceKey,resource);
							}
						}
						else if (topoType.equals("zone")) {
							String resourceKey = "zone:"+topoID;
							resource = (GraphZone) entityMap.get(resourceKey);
							if (resource == null) {
								resource = new GraphZone(resourceKey);
								entityMap.put(resourceKey,resource);
							}
						}
						else if (topoType.equals("port")) {
							// Port keys use the fixed "Port:" form with a capital P, so topo id 8
							// gives "Port:8"; map keys are case sensitive.
							String resourceKey = "Port:"+topoID;
							resource = (GraphFCPort) entityMap.get(resourceKey);
							if (resource == null) {
								resource = new GraphFCPort(resourceKey);
								entityMap.put(resourceKey,resource);
							}
						}
					}
				
					pvEntity.setResourceType(topoType);
					if (resource != null)
						pvEntity.setResourceID(resource);
					pvEntity.setResourceLabel(topoLabel);
				}


				// Keyed by violation id, output type and output value in that order, e.g.
				// "pv2pventity:7,3,42", so each violation and entity pair is linked once even when
				// rows repeat across alerts.
				String pv2pvEntityKey = "pv2pventity:"+violationID + ','+outputType + ',' +outputValue;
				GraphPolicyViolation2PolicyViolatedEntity pv2pvEntity = (GraphPolicyViolation2PolicyViolatedEntity) entityMap.get(pv2pvEntityKey);
				if (pv2pvEntity == null) {
					pv2pvEntity = new GraphPolicyViolation2PolicyViolatedEntity(pv2pvEntityKey);
					pv2pvEntity.setPolicyViolationID(pv);
					pv2pvEntity.setPolicyViolatedEntityID(pvEntity);
					entityMap.put(pv2pvEntityKey,pv2pvEntity);
					model.put(pv2pvEntity);
				}
			}
			
			
			// Same trace format as the regular helper, prefixed by the policy category label.
			long endProcessing = System.currentTimeMillis();
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(1, ViewerAlertList.class.getName(), "getAlertListForPolicy_helper",
				entityTypeForLogging + ": " + (startProcessing - startQuery) + "ms query, " + (endProcessing - startProcessing) + "ms processing");
		}

		finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerAlertList.class.getName(), "getAlertListForPolicy_helper", e);
			}
		
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerAlertList.class.getName(), "getAlertListForPolicy_helper", e);
			}
		
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerAlertList.class.getName(), "getAlertListForPolicy_helper", "");

    }

	/**
	 * Commits the connection and only traces an SQLException, so callers continue after a failed
	 * commit; the trace entry is recorded under the ViewerServerL2 class name.
	 */
	public void commit(Connection con) {
		try {
			con.commit();
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ViewerServerL2.class.getName(), "commit", e);
		}
	}

	/**
	 * If the user has disabled alert overlays, we will not return
	 * this response to them so that they can never see alerts.
	 * 
	 * @param con db connection
	 * @param userName requesting user
	 * @return true if alert overlay enabled
	 */
	public boolean getUserWantsAlertOverlay(Connection con, String userName) {
		// Defaults to false, so missing settings or a read error turn the overlay off and getView
		// returns an empty model.
		boolean ret = false;
		TopoSetting topoSetting = null;
		
		// find out if user has turned the alert overlay on
		try {
			// Settings are read for userName on every request; a null result keeps the default.
			topoSetting = TopoSettingHandler.readSettings(con, userName);
			if (topoSetting != null) {
				ret = topoSetting.isOverlayAlertEnabled();
			}
		} catch (SQLException e) {
			// unable to get topo settings
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ViewerAlertList.class.getName(), "getUserWantsAlertOverlay", e);
		}
		return ret;
	}

    /**
     * Answers an alert list request: builds a new GraphModelAlertList for the request's model id,
     * fills it when the user's overlay is on, and adds it to the response with code 0. The regular
     * loader runs before the policy loader on the same entityMap, with a commit after each.
     */
    public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp, String userName)
       throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerAlertList.class.getName(), "getView", "");
	
		// Scoped to this call, so no entities carry over between requests.
		HashMap entityMap = new HashMap();

       	// we can't know for sure if alerts have been added/removed, so we return them all again
        Timestamp prevUpdate = rqst.getTimestamp();
        Timestamp lastUpdate = null;
        GraphModelAlertList gModel;
        // lastUpdate stays null, so the first test is true and the block runs on every request,
        // rebuilding the full list.
        if ((lastUpdate == null) || (prevUpdate == null) || lastUpdate.after(prevUpdate)) {
            gModel = new GraphModelAlertList((GraphModelAlertList.ID) rqst.getModelID());
            
            // When the overlay is off, the model stays empty but is still returned.
            if (getUserWantsAlertOverlay(con, userName)) {
                // alerts
                getAlertListForRegular(con,gModel,entityMap);
                commit(con);
                getAlertListForPolicy(con,gModel,entityMap);
                commit(con);
                
                // care about zone related information?
                if (rqst.getModelID() != null) {
                	// The zone data flag is copied only when the request carries a model id and
                	// the overlay is on.
                	gModel.setWithZoneData(rqst.getModelID().isNeedZoneData());
                }
            } else {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(1, ViewerAlertList.class.getName(), "getView", "Alert List request ignored since user has disabled alert overlay.");
            }

            // Code 0 is added in both branches, so a disabled overlay is not reported as a
            // failure.
            resp.addResponse(0,gModel);
        }

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerAlertList.class.getName(), "getView", "");
	}

	/**
	 * Standalone run: opens a JDBC connection, sets the schema, asks for the view as user
	 * "administrator" with a fresh request, and prints the alert count, elapsed time and
	 * serialized response size.
	 */
	public static void main(String [] args) {
		Connection con = null;

		try {
			long initial = System.currentTimeMillis();
			HashMap entityMap = new HashMap();
			// Loading and instantiating the driver class registers it with DriverManager before
			// getConnection is called.
			Class.forName("com.ibm.db2.jcc.DB2Driver").newInstance();
			con = DriverManager.getConnection("jdbc:db2://db-host.example:50000/TPCDB","xxxxx","xxxxx");
			// Sets the default schema so the unqualified table and view names in the queries
			// resolve.
			con.prepareStatement("SET SCHEMA TPC").execute();
			
			 ViewerRequest rqst = new ViewerRequestImpl();
       		 ViewerResponse resp = rqst.constructResponse();
       		 
       		 ViewerAlertList aList = new ViewerAlertList();
       		 aList.getView(con, rqst, resp, "administrator");
       		 GraphModel gModel = (GraphModel) resp.getResponse();
       		 
			// Both branches print the same alert count from the returned model.
			if (resp.getResponseCode() == 0) {
				System.out.println("Success:");
				System.out.println(gModel.size(GraphAlert.TYPE)+" alerts");
			} else {
				System.out.println("Failed:");
				System.out.println(gModel.size(GraphAlert.TYPE)+" alerts");
			}
			
			long finish = System.currentTimeMillis();
			// Elapsed milliseconds are divided by 1000.0, so 2345 ms prints as 2.345 seconds.
			System.out.println("Total="+((double) (finish-initial))/1000.0 + " seconds");

			// Serializes the whole response into memory to report its byte size, which also fails
			// if any part of the response is not serializable.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(resp);
			oos.close();
			System.out.println("Size of response = "+baos.toByteArray().length+" bytes");
			
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Close errors are ignored, including the one raised when the connection was never
			// opened and con is still null.
			try {con.close();} catch (Exception e) {}
		}
	
	}
	
    /**
     * Checks whether client alerts should be hidden.
     * 
     * @param con           [IN]    Database Connection
     * @return              false if at least one registered client has its alerts set to visible, true otherwise
     */
    private boolean hideClientAlerts(Connection con) {
		
    	// count the registered clients whose alerts are configured to be visible
		String SQL_QUERY = 
			"select count(*) " +
			"from t_res_registered_client as rc " +
			"left outer join t_res_config_data as cd on cd.attribute = 'APIAlert.Visibility' " +
			"where lower(cd.value) like 'true'";
	
		// Trace entries for this method are recorded under the TAlertLog class name.
		String mMethodName = "hideClientAlerts";
		
		if (TraceLogger.enableTrace) {
		     TraceLogger.entry(TAlertLog.class.getName(), mMethodName);
		}
		
		PreparedStatement mStatement = null;
		ResultSet         mResultSet = null;
		// Hidden by default: an empty result, a zero count or any exception keeps client alerts
		// hidden.
		boolean mHideClientAlerts = true;
		
		try	{
	
			// The join matches config rows on the attribute alone, and the WHERE clause drops rows
			// without a match, so the count is the number of registered clients times the number
			// of such config rows holding "true" in any case. For example, 3 clients and one such
			// row give 3, and no clients give 0.
			mStatement = con.prepareStatement(SQL_QUERY);
			mResultSet = mStatement.executeQuery();
			if (mResultSet.next()) {
				// Only the first row is read; count(*) returns exactly one row.
				if (mResultSet.getInt(1) > 0)
					mHideClientAlerts = false;
			}
		}
	
		catch(Exception e) {
			// Failures are traced and swallowed, so a query error falls back to hiding client
			// alerts instead of stopping the view.
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TAlertLog.class.getName(), mMethodName, e);
		}
	
		finally {
			if (mResultSet != null) {
			    try {mResultSet.close();}
			    catch (SQLException e) {}
			}
		
			if (mStatement != null) {
			    try {mStatement.close();}
			    catch (SQLException e) {}
			}
		}
	
		if (TraceLogger.enableTrace) {
		    TraceLogger.exit(TAlertLog.class.getName(), mMethodName, mHideClientAlerts);
		}
		
		return mHideClientAlerts;
	}
	
}
