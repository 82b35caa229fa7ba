package com.syrerio.itsrm.server;

import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.repository.ConnectionPool;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.request.Request;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * This is a class that records all types of requests received
 * by the server so that we can get visibility all type of client activity.
 */
public class ActivityTracker extends Thread {
	//  Key classname for logging
	private static final String CLASSNAME = ActivityTracker.class.getName();

	/**
	 * One unit of work for the tracker thread: the key values, the per-table counter cache, and
	 * the three statements for that table. The order of id must match the placeholder order in all
	 * three statements.
	 */
	private static class Activity{
		public int[]  id;
		public Map cache;
		public String selectSql;
		public String insertSql;
		public String updateSql;

		public Activity(int[] id, Map cache, String selectSql, String insertSql, String updateSql){
			this.id = id;
			this.cache = cache;
			this.selectSql = selectSql;
			this.insertSql = insertSql;
			this.updateSql = updateSql;
		}
	}

	// standard select text for t_stat_job
	private static final String SQL_SELECT_STAT_JOB = "select submit_count from " +
		"  t_stat_job where  job_type = ?";

	// standard select text for t_stat_req
	private static final String SQL_SELECT_STAT_REQ = "select submit_count from " +
		"  t_stat_req where  type_code = ? and sub_type = ?";

	// standard select text for t_stat_req_gui_info
	private static final String SQL_SELECT_STAT_REQ_GUI_INFO = "select submit_count from " +
		"  t_stat_req_gui_info where  object_type = ?";

	// standard select text for t_stat_req_gui_list
	private static final String SQL_SELECT_STAT_REQ_GUI_LIST = "select submit_count from " +
		"  t_stat_req_gui_list where  list_requested = ?";

	// standard select text for t_stat_req_gui_report
	private static final String SQL_SELECT_STAT_REQ_GUI_REPORT = "select submit_count from " +
		"  t_stat_req_gui_report where  report_type = ?" +
		" and report_sub_type = ?" +
		" and hist_type = ?" +
		" and hist_sub_type = ?" +
		" and is_batch_report = ?";

	// standard select text for t_stat_req_gui_report_filter
	private static final String SQL_SELECT_STAT_REQ_GUI_REPORT_FILTER = "select submit_count from " +
		"  t_stat_req_gui_report_filter where  report_type = ?" +
		" and report_sub_type = ?" +
		" and col_id = ?" +
		" and col_condition = ?" +
		" and col_data_type = ?";

	// standard select text for t_stat_req_gui_selection
	private static final String SQL_SELECT_STAT_REQ_GUI_SELECTION = "select submit_count from " +
		"  t_stat_req_gui_selection where  object_type = ?" +
		" and report_type = ?" +
		" and quota_type = ?" +
		" and quota_members = ?";

	// standard select text for t_stat_req_server_info
	private static final String SQL_SELECT_STAT_REQ_SERVER_INFO = "select submit_count from " +
		"  t_stat_req_server_info where  data_requested = ?";


	// standard insert text for t_stat_job
	private static final String SQL_INSERT_STAT_JOB = "insert into " +
	    "t_stat_job (submit_count, job_type) " +
	    "values (?, ?)";

	// standard insert text for t_stat_req
	private static final String SQL_INSERT_STAT_REQ = "insert into " +
	    "t_stat_req (submit_count, type_code, sub_type) " +
	    "values (?, ?, ?)";

	// standard insert text for t_stat_req_gui_info
	private static final String SQL_INSERT_STAT_REQ_GUI_INFO = "insert into " +
	    "t_stat_req_gui_info (submit_count, object_type) " +
	    "values (?, ?)";

	// standard insert text for t_stat_req_gui_list
	private static final String SQL_INSERT_STAT_REQ_GUI_LIST = "insert into " +
	    "t_stat_req_gui_list (submit_count, list_requested) " +
	    "values (?, ?)";

	// standard insert text for t_stat_req_gui_report
	private static final String SQL_INSERT_STAT_REQ_GUI_REPORT = "insert into " +
	    "t_stat_req_gui_report (submit_count, report_type, report_sub_type, hist_type, hist_sub_type, is_batch_report) " +
	    "values (?, ?, ?, ?, ?, ?)";

	// standard insert text for t_stat_req_gui_report_filter
	private static final String SQL_INSERT_STAT_REQ_GUI_REPORT_FILTER = "insert into " +
	    "t_stat_req_gui_report_filter (submit_count, report_type, report_sub_type, col_id, col_condition, col_data_type) " +
	    "values (?, ?, ?, ?, ?, ?)";

	// standard insert text for t_stat_req_gui_selection
	private static final String SQL_INSERT_STAT_REQ_GUI_SELECTION = "insert into " +
	    "t_stat_req_gui_selection (submit_count, object_type, report_type, quota_type, quota_members) " +
	    "values (?, ?, ?, ?, ?)";

	// standard insert text for t_stat_req_server_info
	private static final String SQL_INSERT_STAT_REQ_SERVER_INFO = "insert into " +
	    "t_stat_req_server_info (submit_count, data_requested) " +
	    "values (?, ?)";


	// standard update text for t_stat_job
	private static final String SQL_UPDATE_STAT_JOB = "update t_stat_job " +
	    "set submit_count = ? where  job_type = ?";

	// standard update text for t_stat_req
	private static final String SQL_UPDATE_STAT_REQ = "update t_stat_req " +
	    "set submit_count = ? where  type_code = ? and sub_type = ?";

	// standard update text for t_stat_req_gui_info
	private static final String SQL_UPDATE_STAT_REQ_GUI_INFO = "update t_stat_req_gui_info " +
	    "set submit_count = ? where  object_type = ?";

	// standard update text for t_stat_req_gui_list
	private static final String SQL_UPDATE_STAT_REQ_GUI_LIST = "update t_stat_req_gui_list " +
	    "set submit_count = ? where  list_requested = ?";

	// standard update text for t_stat_req_gui_report
	private static final String SQL_UPDATE_STAT_REQ_GUI_REPORT = "update t_stat_req_gui_report " +
	    "set submit_count = ? where  report_type = ?" +
	    " and report_sub_type = ?" +
	    " and hist_type = ?" +
	    " and hist_sub_type = ?" +
	    " and is_batch_report = ?";

	// standard update text for t_stat_req_gui_report_filter
	private static final String SQL_UPDATE_STAT_REQ_GUI_REPORT_FILTER = "update t_stat_req_gui_report_filter " +
	    "set submit_count = ? where  report_type = ?" +
	    " and report_sub_type = ?" +
	    " and col_id = ?" +
	    " and col_condition = ?" +
	    " and col_data_type = ?";

	// standard update text for t_stat_req_gui_selection
	private static final String SQL_UPDATE_STAT_REQ_GUI_SELECTION = "update t_stat_req_gui_selection " +
	    "set submit_count = ? where  object_type = ?" +
	    " and report_type = ?" +
	    " and quota_type = ?" +
	    " and quota_members = ?";

	// standard update text for t_stat_req_server_info
	private static final String SQL_UPDATE_STAT_REQ_SERVER_INFO = "update t_stat_req_server_info " +
	    "set submit_count = ? where  data_requested = ?";


	// here is the actual tracker object
	private static ActivityTracker activityTracker = new ActivityTracker();

	// in-memory submit counters per activity key, one map per table
	// t_stat_job
	private Map jobMap = new HashMap();
	// t_stat_req
	private Map requestMap = new HashMap();
	// t_stat_req_gui_info
	private Map infoRequestMap = new HashMap();
	// t_stat_req_gui_list
	private Map listRequestMap = new HashMap();
	// t_stat_req_gui_report
	private Map reportRequestMap = new HashMap();
	// t_stat_req_gui_report_filter
	private Map reportRequestFilterMap = new HashMap();
	// t_stat_req_gui_selection
	private Map selectionRequestMap = new HashMap();
	// t_stat_req_server_info
	private Map serverInfoRequestMap = new HashMap();

	// this is the list of queued activity entries that haven't
	// been recorded in the database yet
	private LinkedList activityQueue = new LinkedList();

  /**
   * Queues one increment of the submit count for this job type in t_stat_job.
   */
  public static void logJob(int jobType) {

  	List activities = new LinkedList();

		activities.add(new Activity(new int[]{jobType}, activityTracker.jobMap,
                                SQL_SELECT_STAT_JOB,
                                SQL_INSERT_STAT_JOB,
                                SQL_UPDATE_STAT_JOB));
  	activityTracker.queueActivities(activities);
  }

	/**
	 * Log total server request activity as well as finer grained activity
	 * @param request
	 */
	public static void logRequest(Request request) {

  	List activities = new LinkedList();

		activities.add(new Activity(new int[]{request.typeCode, request.subType}, activityTracker.requestMap,
                                SQL_SELECT_STAT_REQ,
                                SQL_INSERT_STAT_REQ,
                                SQL_UPDATE_STAT_REQ));


		// These checks are separate ifs, not else-ifs, so a payload matching several types is
		// counted in each table.
		if (request.requestData instanceof com.syrerio.itsrm.TStorm.server.guireq.GuiInfoReq) {
			com.syrerio.itsrm.TStorm.server.guireq.GuiInfoReq data =
				(com.syrerio.itsrm.TStorm.server.guireq.GuiInfoReq)request.requestData;

			activities.add(new Activity(new int[]{data.objectType}, activityTracker.infoRequestMap,
                                SQL_SELECT_STAT_REQ_GUI_INFO,
                                SQL_INSERT_STAT_REQ_GUI_INFO,
                                SQL_UPDATE_STAT_REQ_GUI_INFO));
		}

		if (request.requestData instanceof com.syrerio.itsrm.TStorm.server.guireq.GuiListReq) {
			com.syrerio.itsrm.TStorm.server.guireq.GuiListReq data =
				(com.syrerio.itsrm.TStorm.server.guireq.GuiListReq)request.requestData;

			activities.add(new Activity(new int[]{data.listRequested}, activityTracker.listRequestMap,
                                SQL_SELECT_STAT_REQ_GUI_LIST,
                                SQL_INSERT_STAT_REQ_GUI_LIST,
                                SQL_UPDATE_STAT_REQ_GUI_LIST));
		}

		if (request.requestData instanceof com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq) {
			com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq data =
				(com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)request.requestData;

			// The boolean is stored as 1 or 0 so that it fits the int key and the int placeholder.
			activities.add(new Activity(new int[]{data.reportType,
						                                data.reportSubtype,
						                                data.histType,
						                                data.histSubtype,
						                                data.isBatchReport?1:0}, activityTracker.reportRequestMap,
                                SQL_SELECT_STAT_REQ_GUI_REPORT,
                                SQL_INSERT_STAT_REQ_GUI_REPORT,
                                SQL_UPDATE_STAT_REQ_GUI_REPORT));

			// if there are column filters for this request log them
		  // as well
			if (data.columnFilters != null) {

				for (int i = 0; i < data.columnFilters.length; i++) {
					com.syrerio.itsrm.TStorm.common.ColumnFilter cf = data.columnFilters[i];

					activities.add(new Activity(new int[]{data.reportType,
								                  data.reportSubtype,
								                  cf.clfColumnID,
								                  cf.clfCondition,
								                  cf.clfDataType}, activityTracker.reportRequestFilterMap,
                                SQL_SELECT_STAT_REQ_GUI_REPORT_FILTER,
                                SQL_INSERT_STAT_REQ_GUI_REPORT_FILTER,
                                SQL_UPDATE_STAT_REQ_GUI_REPORT_FILTER));

				}
			}
		}

		if (request.requestData instanceof com.syrerio.itsrm.TStorm.server.guireq.GuiSelectionReq) {
			com.syrerio.itsrm.TStorm.server.guireq.GuiSelectionReq data =
				(com.syrerio.itsrm.TStorm.server.guireq.GuiSelectionReq)request.requestData;

			activities.add(new Activity(new int[]{data.objectType,
						                                data.reportType,
						                                data.quotaType,
						                                data.quotaMembers}, activityTracker.selectionRequestMap,
                                SQL_SELECT_STAT_REQ_GUI_SELECTION,
                                SQL_INSERT_STAT_REQ_GUI_SELECTION,
                                SQL_UPDATE_STAT_REQ_GUI_SELECTION));
		}

		// This GuiInfoReq is in a different package from the one checked above and goes to
		// t_stat_req_server_info.
		if (request.requestData instanceof com.syrerio.itsrm.server.req.GuiInfoReq) {
			com.syrerio.itsrm.server.req.GuiInfoReq data =
				(com.syrerio.itsrm.server.req.GuiInfoReq)request.requestData;

			activities.add(new Activity(new int[]{data.dataRequested}, activityTracker.serverInfoRequestMap,
                                SQL_SELECT_STAT_REQ_SERVER_INFO,
                                SQL_INSERT_STAT_REQ_SERVER_INFO,
                                SQL_UPDATE_STAT_REQ_SERVER_INFO));
		}

		activityTracker.queueActivities(activities);

	}

    /**
     * Simple test.
     */
  public static void main(final String args[]) {
		if (args.length != 5) {
			System.err.print("USE: java com.syrerio.itsrm.server.ActivityTracker ");
			System.err.println("<dbDriver> <dbUrl> <dbUser> <dbPassword> <dbSchema>");
			System.exit(1);
		}

		final String driver = args[0];

		final String url = args[1];

		final String user = args[2];

		final String password = args[3];

		final String schema = args[4];
    try {

    	// build a gui info request
			Request guiInfoRequest = new Request();
			guiInfoRequest.typeCode = 11549;
			guiInfoRequest.subType = 11550;
    	guiInfoRequest.requestData = new com.syrerio.itsrm.TStorm.server.guireq.GuiInfoReq();
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiInfoReq)guiInfoRequest.requestData).objectType = 11549;

    	// build a gui list request
			Request guiListRequest = new Request();
			guiListRequest.typeCode = 31050;
			guiListRequest.subType = 31051;
			guiListRequest.requestData = new com.syrerio.itsrm.TStorm.server.guireq.GuiListReq();
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiListReq)guiListRequest.requestData).listRequested = 31050;


    	// make a column filter
    	com.syrerio.itsrm.TStorm.common.ColumnFilter clf = new com.syrerio.itsrm.TStorm.common.ColumnFilter();
    	clf.clfColumnID = 218;
    	clf.clfCondition = 219;
    	clf.clfDataType = 220;

    	// build a gui report request
			Request guiReportRequest = new Request();
			guiReportRequest.typeCode = 21880;
			guiReportRequest.subType = 21881;
			guiReportRequest.requestData = new com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq();
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)guiReportRequest.requestData).reportType = 21880;
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)guiReportRequest.requestData).reportSubtype = 21881;
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)guiReportRequest.requestData).histType = 18;
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)guiReportRequest.requestData).histSubtype = 19;
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)guiReportRequest.requestData).isBatchReport = false;
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)guiReportRequest.requestData).columnFilters = new com.syrerio.itsrm.TStorm.common.ColumnFilter[]{clf};

    	// build a batch gui report request
			Request batchReportRequest = new Request();
			batchReportRequest.typeCode = 21880;
			batchReportRequest.subType = 21881;
			batchReportRequest.requestData = new com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq();
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)batchReportRequest.requestData).reportType = 21880;
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)batchReportRequest.requestData).reportSubtype = 21881;
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)batchReportRequest.requestData).histType = 18;
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)batchReportRequest.requestData).histSubtype = 19;
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)batchReportRequest.requestData).isBatchReport = true;
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)batchReportRequest.requestData).columnFilters = new com.syrerio.itsrm.TStorm.common.ColumnFilter[]{clf};

    	// build a gui selection request
			Request guiSelectionRequest = new Request();
			guiSelectionRequest.typeCode = 2383;
			guiSelectionRequest.subType = 2384;
			guiSelectionRequest.requestData = new com.syrerio.itsrm.TStorm.server.guireq.GuiSelectionReq();
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiSelectionReq)guiSelectionRequest.requestData).objectType = 2383;
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiSelectionReq)guiSelectionRequest.requestData).reportType = 2384;
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiSelectionReq)guiSelectionRequest.requestData).quotaType = 2385;
    	((com.syrerio.itsrm.TStorm.server.guireq.GuiSelectionReq)guiSelectionRequest.requestData).quotaMembers = 2386;

    	// Get the special server info request
			Request serverInfoRequest = new Request();
			serverInfoRequest.typeCode = 31085;
			serverInfoRequest.subType = 31086;
    	serverInfoRequest.requestData = new com.syrerio.itsrm.server.req.GuiInfoReq();
    	((com.syrerio.itsrm.server.req.GuiInfoReq)serverInfoRequest.requestData).dataRequested = 31085;


    	// see if the server was prohibited from tracking
    	final File file = new File("DISABLE_TRACKER");
			com.syrerio.itsrm.server.Server.disableTracker = file.exists();
			System.out.print(
				"DISABLE_TRACKER = " + com.syrerio.itsrm.server.Server.disableTracker +
				". Press enter to begin ..."
				);
    	BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
			stdin.readLine();

			Properties dbConnectionProperties = new Properties();
			dbConnectionProperties.put("user", user);
			dbConnectionProperties.put("password", password);
			dbConnectionProperties.put("schema", schema);
	    SQLUtil.setRepositoryType(driver);
			com.syrerio.itsrm.server.Server.connectionPool = new ConnectionPool(driver, url, dbConnectionProperties, 10);

			// empty the tables
			Connection dbc = com.syrerio.itsrm.server.Server.getConnection(false);
			Statement stmt = dbc.createStatement();
			stmt.executeUpdate("delete from t_stat_job");
			stmt.executeUpdate("delete from t_stat_req");
			stmt.executeUpdate("delete from t_stat_req_gui_info");
			stmt.executeUpdate("delete from t_stat_req_gui_list");
			stmt.executeUpdate("delete from t_stat_req_gui_report");
			stmt.executeUpdate("delete from t_stat_req_gui_report_filter");
			stmt.executeUpdate("delete from t_stat_req_gui_selection");
			stmt.executeUpdate("delete from t_stat_req_server_info");
			dbc.commit();
			com.syrerio.itsrm.server.Server.returnConnection(dbc);
			System.out.print(
				"Check DB. Activity tracker tables should be empty. " +
				"Then press enter to continue ... ");
			stdin.readLine();

			// now try to insert some entries
		    logJob(21880);
            logRequest(guiInfoRequest);
            logRequest(guiListRequest);
            logRequest(guiReportRequest);
            logRequest(batchReportRequest);
            logRequest(guiSelectionRequest);
            logRequest(serverInfoRequest);

			System.out.print(
				"Check DB. Activity entries should be present (unless tracking disabled via DISABLE_TRACKER)."
				+ " Then press enter to continue ... ");
			stdin.readLine();

			// now try to update the entries
            logJob(21880);
            logRequest(guiInfoRequest);
            logRequest(guiListRequest);
            logRequest(guiReportRequest);
            logRequest(batchReportRequest);
            logRequest(guiSelectionRequest);
            logRequest(serverInfoRequest);
         

			System.out.print(
				"Check DB. Activity entries should be updated (unless tracking disabled via DISABLE_TRACKER)."
				+ " Then press enter to continue ... ");
			stdin.readLine();

			// now try to update the entries
            logJob(21880);
            logRequest(guiInfoRequest);
            logRequest(guiListRequest);
            logRequest(guiReportRequest);
            logRequest(batchReportRequest);
            logRequest(guiSelectionRequest);
            logRequest(serverInfoRequest);
        

			// make sure its keeping count correctly
			System.out.print(
				"Check DB. Activity entries should be updated (unless tracking disabled via DISABLE_TRACKER)."
				+ " Then press enter to continue ... ");
			stdin.readLine();

			System.out.println("Done!");
    }catch (Exception e) {
    	e.printStackTrace();
    	System.exit(1);
    }
  }

	/**
	 * Constructor.
	 */
	private ActivityTracker() {
		// The static singleton starts this thread when the class is first loaded, so any logging
		// call implies a running tracker.
		super("ActivityTracker");
		setDaemon(true);
		start();
	}

	/**
	 * Queue these activities for recording.
	 * @param activities activities to record
	 */
	private void queueActivities(List activities) {

		// make sure I'm running and the disable activity tracker flag isn't set
		if (isAlive() && !com.syrerio.itsrm.server.Server.disableTracker){

			// wake up the tracker thread waiting for queued activity
			synchronized(activityQueue) {
				// All activities of one request are added under a single lock, so they stay
				// contiguous and in order in the queue.
				activityQueue.addAll(activities);
				// notify is enough because the tracker thread is the only waiter on this queue.
				activityQueue.notify();
			}

		}
	}

	/**
	 * Record all activity queued by this tracker.
	 */
	public void run() {
		// Never returns; the thread is a daemon, so it does not keep the JVM alive. Interrupts are
		// ignored and the wait resumes.
		while (true) {

			Activity activity;

			synchronized(activityQueue) {
				// wait for some activity to be queued up
				while (activityQueue.size() == 0) {
					try{
						activityQueue.wait();
					}catch (InterruptedException e) {}
				}

				// extract the next queued activity unit
				activity = (Activity)activityQueue.removeFirst();
			}

			// immediately record the activity entry (chances
			// are if we got one we probably have more if we
			// checkout the queue)
			logActivity(activity.id, activity.cache, activity.selectSql, activity.insertSql, activity.updateSql);
		}

	}

	/**
	 * Log this activity.
	 * @param id activity key
	 */
	private void logActivity(int[] id, Map cache, String selectSql, String insertSql, String updateSql) {
		try {

			//create the key
			StringBuffer buffer = new StringBuffer(String.valueOf(id[0]));
			for (int i = 1; i < id.length; i++) {
				buffer.append("-").append(String.valueOf(id[i]));
			}
			String key = buffer.toString();

			// get the mutable counter object for this tracker item

			MutableLong count = (MutableLong)cache.get(key);

			if (count == null) {
				// no items matching this one have been processed since the tracker
				// was started so get the current total count from the database
				count = new MutableLong(executeCountQuery(selectSql, id));
				// The counter is cached only after the select succeeds; if executeCountQuery
				// throws, nothing is cached and the next occurrence of this key retries the
				// select.
				cache.put(key, count);
			}

			// okay update the activity in memory and record it to the DB
			String sql;
			// The counter is incremented before the choice, so a count of exactly 1 means no row
			// existed (the select found nothing and returned 0) and an insert is needed. For
			// example, a stored 4 becomes 5 and takes the update path, while a new key goes from 0
			// to 1 and is inserted.
			if ((++(count.value)) > 1) {
				sql = updateSql;
			}else {
				sql = insertSql;
			}
			// If this write fails, the in-memory count has already been incremented and stays
			// cached, so later writes for this key carry on from the higher value.
			executeCountUpdate(sql, count.value, id);


		} catch (Exception e) {
			if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
				com.syrerio.itsrm.logging.TraceLogger.exception(
					CLASSNAME
					, "log"
					, e
					);
			}
		}
	}

	/**
	 * Get the recorded submit count for this activity, or 0 if none.
	 *
	 * @param sql select statement
	 * @param id activity key
	 */
	private long executeCountQuery(String sql, int[] id)
	throws Exception {

		Connection dbc = null;
		PreparedStatement query = null;
		java.sql.ResultSet resultSet = null;
		long result = 0;

		// The connection is always returned to the pool, even when the query fails; close failures
		// are only traced so they do not hide the original exception.
		try{

			// get an exclusive, manual commit SQL connection from the pool
			dbc = com.syrerio.itsrm.server.Server.getConnection();

			query = dbc.prepareStatement(sql);

			// set placeholder values
			int parameterIndex = 1;
			for (int i = 0; i < id.length; i++) {
				query.setInt(parameterIndex++, id[i]);
			}

			// read the stored submit count, if any
			resultSet = query.executeQuery();

			if (resultSet.next()) {
				result = resultSet.getLong(1);
			}

		} finally {
			//clean up the resources
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception e) {
					//just trace to avoid suppressing a previous exception
					if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
						com.syrerio.itsrm.logging.TraceLogger.exception(
							CLASSNAME
							, "executeCountQuery"
							, e
							);
					}
				}
			}
			if (query != null) {
				try {
					query.close();
				} catch (Exception e) {
					//just trace to avoid suppressing a previous exception
					if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
						com.syrerio.itsrm.logging.TraceLogger.exception(
							CLASSNAME
							, "executeCountQuery"
							, e
							);
					}
				}
			}
			if (dbc != null) {
				com.syrerio.itsrm.server.Server.returnConnection(dbc);
			}
		}

		return result;
	}

	/**
	 * Record the new submit count for this activity.
	 *
	 * @param sql insert or update statement
	 * @param count new submit count
	 * @param id activity key
	 */
	private void executeCountUpdate(String sql, long count, int[] id)
	throws Exception {

		Connection dbc = null;
		PreparedStatement update = null;

		try{

			// get an exclusive, manual commit SQL connection from the pool
			dbc = com.syrerio.itsrm.server.Server.getConnection();

			update = dbc.prepareStatement(sql);

			// set new counter total
			update.setLong(1, count);

			// set key values
			int parameterIndex = 2;
			for (int i = 0; i < id.length; i++) {
				update.setInt(parameterIndex++, id[i]);
			}

			// record the updated totals
			update.executeUpdate();
			dbc.commit();

		} catch (Exception e) {
			if (dbc != null) {
				try {
					dbc.rollback();
				}catch (Exception sqle) {
				    //just trace to avoid suppressing a previous exception
				    if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
				        com.syrerio.itsrm.logging.TraceLogger.exception(
				            CLASSNAME
				            , "executeCountUpdate"
				            , sqle
				            );
				    }
				}
			}
			throw e;
		} finally {
			//clean up the resources
			if (update != null) {
				try {
					update.close();
				} catch (Exception e) {
					//just trace to avoid suppressing a previous exception
					if (com.syrerio.itsrm.logging.TraceLogger.enableTrace) {
						com.syrerio.itsrm.logging.TraceLogger.exception(
							CLASSNAME
							, "executeCountUpdate"
							, e
							);
					}
				}
			}
			if (dbc != null) {
				com.syrerio.itsrm.server.Server.returnConnection(dbc);
			}
		}
	}


}
