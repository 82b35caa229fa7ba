/*
 * Serves topology-viewer requests over a database connection. handleRequest builds a response from
 * the request and may switch the DB2 session's query optimization level to a value stored in
 * T_RES_CONFIG_DATA. It then dispatches on the request type and restores the original level
 * afterwards. Type 0 picks a view class by the model's focus level or change-rover mode. Types 1
 * and 2 write and read the refresh timeout in T_STORM_SETTINGS, 3 probes, and 4 and 5 read and
 * write per-user topology settings through TopoSettingHandler. Failures during dispatch are
 * recorded in the response rather than thrown, and a static counter supplies ids to views that
 * take one.
 */
package com.ibm.tpc.server.guireq.topology.request.handler;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.widget.TopoSetting;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponseImpl;
import com.ibm.tpc.server.guireq.topology.views.ViewerAlertList;
import com.ibm.tpc.server.guireq.topology.views.ViewerChangeRover;
import com.ibm.tpc.server.guireq.topology.views.ViewerDataPathExplorer;
import com.ibm.tpc.server.guireq.topology.views.ViewerOtherL0;
import com.ibm.tpc.server.guireq.topology.views.ViewerOtherL1;
import com.ibm.tpc.server.guireq.topology.views.ViewerOtherL2;
import com.ibm.tpc.server.guireq.topology.views.ViewerPinnedList;
import com.ibm.tpc.server.guireq.topology.views.ViewerProbeMgr;
import com.ibm.tpc.server.guireq.topology.views.ViewerRoot;
import com.ibm.tpc.server.guireq.topology.views.ViewerSRGL0;
import com.ibm.tpc.server.guireq.topology.views.ViewerSRGL2;
import com.ibm.tpc.server.guireq.topology.views.ViewerSanL0;
import com.ibm.tpc.server.guireq.topology.views.ViewerSanL1;
import com.ibm.tpc.server.guireq.topology.views.ViewerServerL0;
import com.ibm.tpc.server.guireq.topology.views.ViewerServerL1;
import com.ibm.tpc.server.guireq.topology.views.ViewerServerL2;
import com.ibm.tpc.server.guireq.topology.views.ViewerStorageL0;
import com.ibm.tpc.server.guireq.topology.views.ViewerSubsystemL1;
import com.ibm.tpc.server.guireq.topology.views.ViewerSubsystemL2;
import com.ibm.tpc.server.guireq.topology.views.ViewerSwitchL0;
import com.ibm.tpc.server.guireq.topology.views.ViewerSwitchL1;
import com.ibm.tpc.server.guireq.topology.views.ViewerSwitchL2;
import com.ibm.tpc.server.guireq.topology.views.ViewerTapeLibraryL1;
import com.ibm.tpc.server.guireq.topology.views.ViewerTapeLibraryL2;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;

public class ViewerRequestHandler  {

	/**
	 * When true, handleRequest prints entry and exit lines and the serialized size of each
	 * response.
	 */
	static boolean debug = false;

	static int tempIds = 0;

	/**
	 * Shared by all instances and synchronized, so concurrent requests get distinct ids. It
	 * returns the value before incrementing, so the first id is 0; being an int, it wraps to
	 * negative after Integer.MAX_VALUE.
	 */
	public static synchronized int getTmpId() {
		return tempIds++;
	}

	public ViewerResponse handleRequest(Connection con, Request request)  {

		// requestData must be a ViewerRequest; any other type throws ClassCastException before any
		// handling starts.
		ViewerRequest rqst = (ViewerRequest)request.requestData;
		String username = request.userName;

		if (debug)
			System.out.println("ENTER- handleRequest(): "+rqst);

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ViewerRequestHandler.class.getName(), "handleRequest", "");

		ViewerResponse resp = null;

		if (rqst != null) {

			resp = rqst.constructResponse();

			// The enumeration must hold at least one element, and nextElement is outside any try
			// here. The first element supplies the model ID and the change-rover request, while
			// most views receive the whole rqst.
			Enumeration elements = rqst.elements();

			ViewerRequest singleRqst = (ViewerRequest)elements.nextElement();

			// Both start at 5, so if the first query fails they stay equal and no level change is
			// attempted.
			int oldQueryOptLevel = 5;
			int newQueryOptLevel = 5;
			boolean queryOptLevelChanged = false;
			PreparedStatement s = null;
			ResultSet r = null;
			try {
				// DB2 specific property
				s = con.prepareStatement("values(current query optimization)");
				r = s.executeQuery();
				r.next();
				oldQueryOptLevel = r.getInt(1);
				r.close();
				s.close();
				s = con.prepareStatement(SELECT_OPT_LEVEL);
				r = s.executeQuery();
				if (r.next()){
					newQueryOptLevel = r.getInt(1);
				}
				else {
					//if not there go ahead and create an entry for topo.query.optlevel
					if (s != null) {
						s.close();
					}
					// With no stored row, the session's current level is written as the value.
					// newQueryOptLevel keeps its default of 5 for this call, so an old level of 3
					// would still be switched to 5.
					s = con.prepareStatement(WRITE_OPT_LEVEL);
					s.setInt(1, oldQueryOptLevel);//the current value for DB2
					try {
						s.executeUpdate();
					} catch (SQLException ex) {
						//if some other client came and inserted the single row
						//before we did, or if the first time we checked there was
						//no data but at execute time there was row written by some other
						//client lets handle it here
						if (ex.getErrorCode() != -803)
							throw ex;
						// insert failed, read what other application inserted
						if (s != null) {
							try {
								s.close();
							} catch (SQLException exc) {
							}
						}
						s = con.prepareStatement(SELECT_OPT_LEVEL);
						r = s.executeQuery();
						// If the reread still finds no row, the original insert error is rethrown.
						if (r.next())
							newQueryOptLevel = r.getInt(1);
						else
							throw ex;
					}
				}

			} catch (SQLException e) {
				// Any SQL failure here is printed, and handling continues with whatever levels
				// were read by then.
				e.printStackTrace();
			}
			finally {
				if (r!=null) {
					try {
						r.close();
					} catch (SQLException e) {
					}
				}
				if (s!=null) {
					try {
						s.close();
					} catch (SQLException e) {
					}
				}
			}

			// queryOptLevelChanged becomes true only if the set statement succeeds, so the restore
			// after dispatch runs only when the level was actually changed.
			if (oldQueryOptLevel != newQueryOptLevel){
				try{
					s = con.prepareStatement("set current query optimization=?");
					s.setInt(1, newQueryOptLevel);
					s.executeUpdate();
					queryOptLevelChanged = true;
				}catch (SQLException e) {
					//ignore
				}finally {
					if (s!=null) {
						try {
							s.close();
						} catch (SQLException e) {
						}
					}
				}
			}

			try {
				// Type codes: 0 view, 2 get refresh, 1 set refresh, 3 probe, 4 get settings, 5 set
				// settings. Any other code leaves resp as constructed.
				if (rqst.getRequestType() == 0) {

					GraphModel.ID modelId = singleRqst.getModelID();

					// A null focus mode selects a view by level string, and an unmatched level
					// adds nothing. A null level throws here and is reported through the catch
					// below. A non-null mode other than change-rover also adds nothing.
					if (modelId.getFocusMode()== null ) {
						String level = modelId.getFocusLevel();

						if (level.equals("Overview")) {
							ViewerRoot vr = new ViewerRoot();
							vr.getView(con, rqst, resp);
						}
						else if (level.equals("FabricL0")) {
							ViewerSanL0 sL0 = new ViewerSanL0();
							sL0.getView(con, rqst, resp);
						}
						else if (level.equals("FabricL2")) {
							ViewerSanL1 s3L1 = new ViewerSanL1();
							s3L1.getView(con, rqst, resp);
						}


						else if (level.equals("ComputerL0")) {
							ViewerServerL0 sL0 = new ViewerServerL0();
							sL0.getView(con, rqst, resp);
						}

						else if (level.equals("ComputerL2")) {
							ViewerServerL2 vr = new ViewerServerL2();
							vr.getView(con, rqst, resp);
						}

						else if (level.equals("SwitchL0")) {
							ViewerSwitchL0 vr = new ViewerSwitchL0();
							vr.getView(con, rqst, resp);
						}

						else if (level.equals("SwitchL2")) {
							ViewerSwitchL2 sl2 = new ViewerSwitchL2();
							sl2.getView(con, rqst, resp);
						}

						else if (level.equals("StorageL0")) {
							ViewerStorageL0 vr = new ViewerStorageL0();
							vr.getView(con, rqst, resp);
						}

						else if (level.equals("SubsystemL2")) {
							ViewerSubsystemL2 vr = new ViewerSubsystemL2();
							vr.getView(con, rqst, resp);
						}

						else if (level.equals("TapeLibraryL1")) {
							ViewerTapeLibraryL1 vr = new ViewerTapeLibraryL1();
							vr.getView(con, rqst, resp);
						}

						else if (level.equals("SRGL0")) {
							ViewerSRGL0 vr = new ViewerSRGL0();
							vr.getView(con, rqst, resp);
						}

						else if (level.equals("SRGL2")) {
							ViewerSRGL2 vr = new ViewerSRGL2();
							vr.getView(con, rqst, resp);
						}

						else if (level.equals("TapeLibraryL2")) {
							ViewerTapeLibraryL2 vr = new ViewerTapeLibraryL2();
							vr.getView(con, rqst, resp);
						}

						else if (level.equals("OtherL0")) {
							ViewerOtherL0 vr = new ViewerOtherL0();
							vr.getView(con, rqst, resp);
						}

						else if (level.equals("OtherL2")) {
							ViewerOtherL2 vr = new ViewerOtherL2();
							vr.getView(con, rqst, resp);
						}

						else if (level.equals("PinList")) {
							ViewerPinnedList.getView(con, rqst, resp, username);
						}

						else if (level.equals("AlertList")) {
							ViewerAlertList vr = new ViewerAlertList();
							vr.getView(con, rqst, resp, username);
						}

						//levels that need a temp table id
						else if (
								level.equals("ComputerL1") ||
								level.equals("SwitchL1") ||
								level.equals("SubsystemL1") ||
								level.equals("OtherL1") ||
								level.equals("DataPath")
								) {

							// get a unique tmp table Id for each request
							int id = ViewerRequestHandler.getTmpId();

							if (level.equals("ComputerL1")) {
								ViewerServerL1 vr = new ViewerServerL1();
								vr.getView(con, rqst, resp, id);
							}

							else if (level.equals("SwitchL1")) {
								ViewerSwitchL1 vr = new ViewerSwitchL1();
								vr.getView(con, rqst, resp, id);
							}

							else if (level.equals("SubsystemL1")) {
								ViewerSubsystemL1 vr = new ViewerSubsystemL1();
								vr.getView(con, rqst, resp);
							}

							else if (level.equals("OtherL1")) {
								ViewerOtherL1 vr = new ViewerOtherL1();
								vr.getView(con, rqst, resp, id);
							}
							else if (level.equals("DataPath")) {
								ViewerDataPathExplorer vr = new ViewerDataPathExplorer();
								vr.getView(con, rqst, resp, id);
							}
						}
					}
					else{
						// go to change rover mode to get base view
						if (GraphModelConstant.CHANGE_ROVER_MODE.equals(modelId.getFocusMode())) {
							ViewerChangeRover vr = new ViewerChangeRover();
							// Only this branch passes singleRqst instead of the whole request.
							vr.getBaseView(con, singleRqst, resp);
						}
					}
				}

				//get refresh interval
				else if (rqst.getRequestType() == 2){
					getRefreshInterval(con, rqst, resp);
				}

				//set refresh interval
				else if (rqst.getRequestType() == 1){
					setRefreshInterval(con, rqst, resp);
				}

				else if (rqst.getRequestType() == 3) {
					// probe
					ViewerProbeMgr probeMgr = new ViewerProbeMgr();
					probeMgr.probe(con, username,  rqst,  resp);
				}

				// get topology settings
				else if (rqst.getRequestType() == 4){
					getTopoSettings(con, username, rqst, resp);
				}

				// set topology settings
				else if (rqst.getRequestType() == 5){
					setTopoSettings(con, username, rqst, resp);
				}


			} catch (Throwable e) {
				if(TraceLogger.enableTrace)
					TraceLogger.exception(ViewerRequestHandler.class.getName(), "handleRequest", e);
				// An Exception is replaced by a plain Throwable whose message is its printed stack
				// trace, so the response carries text instead of the original object. Errors are
				// added unchanged.
				if(e instanceof Exception) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					PrintWriter pw = new PrintWriter(bos);
					e.printStackTrace( pw );
					pw.flush();
					e = new Throwable(bos.toString());
				}
				resp.addResponse(1, e );
			}

			// Reached even when dispatch failed, because the catch above does not return.
			if (queryOptLevelChanged){
				try{
					//restore old optimization level
					s = con.prepareStatement("set current query optimization=?");
					s.setInt(1, oldQueryOptLevel);
					s.executeUpdate();
					s.close();
				}catch (SQLException e) {
					//ignore
				}finally {
					if (s!=null) {
						try {
							s.close();
						} catch (SQLException e) {
						}
					}
				}
			}
		}
		else {
			// Null request data produces a fresh response with code 1 and no payload. It returns
			// early, skipping the trace exit.
			resp = new ViewerResponseImpl();
			resp.addResponse(1, null);
			return resp;
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ViewerRequestHandler.class.getName(), "handleRequest", "");

		if (debug)
			System.out.println("EXIT- handleRequest()");

		if (debug) {
			// Serializes the whole response only to print its byte size. An IOException just
			// leaves the size unprinted.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int size = -1;

			ObjectOutputStream oos = null;
			try {
				oos = new ObjectOutputStream(baos);
				oos.writeObject(resp);
				oos.flush();
				oos.close();

				byte[] bytes = baos.toByteArray();
				size = bytes.length;
				System.out.println("Total Size: "+size);

			} catch (IOException ioe) {
			}
		}

		return resp;
	}

	/**
	 * Has no WHERE clause, so every settings row is read.
	 */
	public static final String SELECT_TIMEOUT = "SELECT " +
	"\tSETTINGS.TV_REFRESH_TIMEOUT TIMEOUT " +
	"FROM " +
	"\tT_STORM_SETTINGS SETTINGS ";

	/**
	 * Loops over every row, so with several rows the last one's timeout wins. With no rows,
	 * setRefreshRate is never called. SQL errors propagate to handleRequest's catch.
	 */
	public void getRefreshInterval(Connection con, ViewerRequest rqst, ViewerResponse resp)  throws SQLException {

		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		try {
			stmt = con.prepareStatement(SELECT_TIMEOUT);
			resultSet = stmt.executeQuery();
			while (resultSet.next()) {
				Integer timeout = (Integer)resultSet.getObject("TIMEOUT");
				// A null column becomes 300 before being set on the response.
				if (timeout == null)
					timeout = new Integer(300); //default to 5min
				resp.setRefreshRate(timeout);
			}
		}
		finally {
			try {
				if (resultSet != null)
					resultSet.close();
			}
			catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerRequestHandler.class.getName(), "getRefreshInterval", e);
			}
			try {
				if (stmt != null)
					stmt.close();
			}
			catch (SQLException e){
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerRequestHandler.class.getName(), "getRefreshInterval", e);
			}
		}
	}

	/**
	 * Has no WHERE clause, so every row of T_STORM_SETTINGS gets the new timeout.
	 */
	public static final String UPDATE_TIMEOUT = "UPDATE " +
	"    T_STORM_SETTINGS " +
	"SET " +
	"T_STORM_SETTINGS.TV_REFRESH_TIMEOUT = ?";

	/**
	 * Writes the request's refresh rate, then commits on the shared connection. That commit also
	 * makes durable any earlier uncommitted work on the same connection.
	 */
	public void setRefreshInterval(Connection con, ViewerRequest rqst, ViewerResponse resp)  throws SQLException {

		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int i = 0;

		try {
			stmt = con.prepareStatement(UPDATE_TIMEOUT);
			stmt.setInt(1, rqst.getRefreshRate());
			i = stmt.executeUpdate();

			con.commit();
		}
		finally {
			try {
				if (resultSet != null)
					resultSet.close();
			}
			catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerServerL2.class.getName(), "setRefreshInterval", e);
			}
			try {
				if (stmt != null)
					stmt.close();
			}
			catch (SQLException e){
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ViewerServerL2.class.getName(), "setRefreshInterval", e);
			}
		}
	}

	public Timestamp getLatestUpdate(Connection con){
		return null;
	}

	/*
	 * Method:
	 * 		getTopoSettings
	 * Parameters:
	 * 		username
	 * 		rqst
	 * 		resp
	 * Return:
	 *      resp holds the topology settings
	 * 
	 */
	public void getTopoSettings(Connection con, String username, ViewerRequest rqst, ViewerResponse resp)  throws SQLException {
				
		// Settings are read for the requesting user name taken from the request.
		TopoSetting topoSetting = TopoSettingHandler.readSettings(con, username);
		resp.setTopoSettings(topoSetting);
	}
	
	/*
	 * Method:
	 * 		setTopoSettings
	 * Parameters:
	 * 		username
	 * 		rqst
	 * 		resp
	 * Return:
	 * 		none
	 */
	public void setTopoSettings(Connection con, String username, ViewerRequest rqst, ViewerResponse resp)  throws SQLException {
		TopoSetting topoSetting = rqst.getTopoSettings();
		// A request without settings makes this a no-op, so nothing is written.
		if (topoSetting == null)
			return;
		TopoSettingHandler.writeSettings(con, username, topoSetting);	
	}
	
	/**
	 * Reads the single stored optimization level, keyed by attribute name.
	 */
	public static final String SELECT_OPT_LEVEL =
		"SELECT " +
		"\tVALUE " +
		"FROM " +
		"\tT_RES_CONFIG_DATA " +
		"WHERE " +
		"\tATTRIBUTE='topo.query.optlevel' ";
	/**
	 * Inserts that level with context TopologyViewer. A concurrent duplicate insert is handled in
	 * handleRequest.
	 */
	public static final String WRITE_OPT_LEVEL =
		"INSERT " +
		"INTO " +
		"  T_RES_CONFIG_DATA (ATTRIBUTE, VALUE, CONTEXT) " +
		"VALUES ('topo.query.optlevel',?,'TopologyViewer')";
}
