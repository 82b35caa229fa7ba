package com.syrerio.itsrm.TStorm.server.svp;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.common.NativeProbeSchedParms;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.repository.StatDeleter;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TNativeAgentDeploySchedule;
import com.syrerio.itsrm.repository.TNativeAgentScheduleParms;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProbeResultsHndlr implements RequestHandler {

	private Connection dbc;
	private long probeTime;

	/**
	 * Builds the host's default probe job from the deployment's probe parms, then clears the GUID
	 * on that deployment record and drops the found-computer row. Parms are read before the GUID
	 * is cleared because the lookup uses the GUID.
	 */
	private void createDefaultProbeSchedule(NativeComputer nativeComputer, int cmpID, String cmpName, short osType) {
		
		final String METHOD_NAME = "createDefaultProbeSchedule";
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), METHOD_NAME);

		String guid = getGuidForHost(cmpID);
		int deployID = nativeComputer.getNAInstallScheduleID();
		
		// no install schedule, so use a deployID of 0
		// to pick up the default probe schedule
		if (deployID == -1) {
			deployID = 0;
		}

		// fetch any relevant probe parms and build a native agent probe schedule to
		// be used.
		NativeProbeSchedParms initialDeployParms = getNativeProbeSchedParms(deployID, guid,(short) 0x10);
		makeProbeSchedule(nativeComputer, initialDeployParms, cmpID, cmpName,osType);
		
		// now clear the GUID on the deployment record
		TNativeAgentDeploySchedule accessor = new TNativeAgentDeploySchedule(dbc);
		try {
			// A failure here is only traced; the found-computer cleanup below still runs.
			accessor.updateGUID(deployID, "" );
			accessor.commit();
			accessor.closeUpdate();
		} catch (GeneralException e) {
			TraceLogger.exception(getClass().getName(), "run", e);
		}
		
		// no longer required, may already have been deleted.
		lookForAndRemoveTFoundComputer(nativeComputer.gettFoundComputerID());
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
	}

	/**
	 * Submits a probe job for the computer over VMTransceiver. Any failure, including a missing
	 * host name and cmpName, is only written to the thread log, and the transceiver is always
	 * closed.
	 */
	private void makeProbeSchedule(NativeComputer nativeComputer, NativeProbeSchedParms initialProbeParms, int cmpID, String cmpName, short osType) {
		final String METHOD_NAME = "makeProbeSchedule";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), METHOD_NAME);
		VMTransceiver transceiver = null;
			
		// get the current timestamp
		Date today = new Date();
		Date startTimestamp = new Timestamp(today.getTime());
		SimpleDateFormat start_yr = new SimpleDateFormat("yyyy");
		SimpleDateFormat start_mon = new SimpleDateFormat("MM");
		SimpleDateFormat start_day = new SimpleDateFormat("dd");
		SimpleDateFormat start_hr = new SimpleDateFormat("HH");
		SimpleDateFormat start_min = new SimpleDateFormat("mm");


		// The start date is today's local date. Hour and minute are parsed but not used; the start
		// time comes from the probe parms.
		short yr  = Short.parseShort(start_yr.format(startTimestamp));
		short mon = Short.parseShort(start_mon.format(startTimestamp));
		short day = Short.parseShort(start_day.format(startTimestamp));
		Short.parseShort(start_hr.format(startTimestamp));
		Short.parseShort(start_min.format(startTimestamp));

		try {
			// setup request and wrappers
			Request request = new Request();
			request.userName = "TPCUser";
			request.typeCode = 5;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 0x10;
			request.flags = 4;
			
			// pick up the source computer to attach the schedule to
			NameList cmptr = new NameList();
			cmptr.nlID = cmpID;
			cmptr.nlInfo = 1;
				
			ProbePing element = new ProbePing((short) 0x10);
			
			String creator = null;
			if (nativeComputer != null)
				creator = getScheduleCreator(nativeComputer);

			if (creator == null || creator.isEmpty()) 
				element.creator = "TPCUser";
			else
				element.creator = creator;

			element.pbAlert = makeAlertDef(element.creator);
			element.pbComputers = cmptr;
			String computerName;
			if ((nativeComputer != null) && (nativeComputer.getHostName() != null) && (!nativeComputer.getHostName().isEmpty()))
				computerName = nativeComputer.getHostName();
			else
				computerName = cmpName;
			
			// replace any ":" in the computer name with a "."
			if (computerName.contains(":"))
				computerName = computerName.replaceAll(":", ".");
			
			// The name is "Probe_<os type>_<host>", and the existing schedule ID is looked up by
			// that same name, so a second call for the same host and OS reuses the job's ID.
			element.setName("Probe_" + Constants.INTERNAL_OSTYPES[osType] + "_" + computerName);
			// now go get the associated task ID for use in a potential update,
			// the schedule may already exist
			TSchedule scheduleAccessor = new TSchedule(dbc);
			element.ID = scheduleAccessor.getScheduleId(element.getName());
			element.setDescription("This probe job is created by default for each SRA that is deployed");
			element.scheduleType = 3;

			// timing comes from the probe parms, start date is today
			element.intervalNumber = initialProbeParms.getIntervalNumber();
			element.intervalType = initialProbeParms.getintervalType();
			element.repeatType = initialProbeParms.getrepeatType();
			element.startHour = initialProbeParms.getstartHour();
			element.startMinute = initialProbeParms.getstartMinute();
			element.startMonth = mon;
			element.startDay = day;
			element.startYear = yr;
			// Weekday flags use 2 for run and 1 for skip.
			element.runMonday = initialProbeParms.getrunMonday() ? (byte) 2 : (byte) 1;
			element.runTuesday = initialProbeParms.getrunTuesday() ? (byte) 2 : (byte) 1;
			element.runWednesday = initialProbeParms.getrunWednesday() ? (byte) 2 : (byte) 1;
			element.runThursday = initialProbeParms.getrunThursday() ? (byte) 2 : (byte) 1;
			element.runFriday = initialProbeParms.getrunFriday() ? (byte) 2 : (byte) 1;
			element.runSaturday = initialProbeParms.getrunSaturday() ? (byte) 2 : (byte) 1;
			element.runSunday = initialProbeParms.getrunSunday() ? (byte) 2 : (byte) 1;

			request.requestData = element;

			transceiver = new VMTransceiver();
			transceiver.transmitRequest(request, null);
		
		} catch (Throwable t) {
			MessageLog.getThreadLog().println(t.getMessage());

		} finally {
			if (transceiver != null)
				transceiver.close();
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
		} 
	}

	/**
	 * Submits a database probe only when cmpName matches the DB server host, either the full name
	 * or the part before the first "." (case ignored). Example: server "db1.example.com" matches
	 * "DB1". For any other host it returns before sending anything.
	 */
	public void createDefaultDBProbe(int cmpID, String cmpName) {
	
		final String METHOD_NAME = "CreateDefaultDBProbe";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), METHOD_NAME);
	
		VMTransceiver transceiver = null;

		Rdbms rdbm = new Rdbms();
		try {
			// only create the DB probe for the database server host
			String hostname = Server.getDBServerName();
		
			// compare against both the full server name and its short name
			if (hostname.compareToIgnoreCase(cmpName) != 0){
				String[] shortName = hostname.split("\\.");
				if (shortName[0].compareToIgnoreCase(cmpName) != 0){
					// host is not the server, don't run probe
					return;
				}

			}

			// set the DB scheduled probe JobParms
			rdbm.rdbLoginID = Server.getDBServerUserID();
			rdbm.rdbPassword = Server.getDBServerPassword();
			rdbm.rdbPort = Server.getDBServerPort();
			rdbm.rdbScanningCompID = cmpID;
			rdbm.rdbScanningCompName = cmpName;
			// The instance name is sent in lower case.
			rdbm.rdbName = Server.getDBServerInstanceName().toLowerCase();
			rdbm.rdbType = 4;
			rdbm.rdbProbeStatus = 3;

			Request request = new Request();
			request.typeCode = 5;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 37;
			request.requestData = rdbm;
			request.flags = 4;

			transceiver = new VMTransceiver();
			transceiver.transmitRequest(request, null);

		} catch (Throwable t) {
			MessageLog.getThreadLog().println(t.getMessage());

		} finally {
			if (transceiver != null)
				transceiver.close();
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
		} 
	}

	/**
	 * This will look at a task id and see if the name of the task
	 * contains the key word __NADeployment__ if it does, then it will
	 * remove this task.
	 * 
	 * @param nativeComputer holds the id of the task to delete
	 */
	private void deleteNADeploymentSchedule(NativeComputer nativeComputer) {
		
		final String METHOD_NAME = "deleteNADeploymentSchedule";

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), METHOD_NAME);

		VMTransceiver transceiver = null;

		try {

			// check to see if this is still around before submitting
			// for deletion

			TSchedule scheduleAccessor = new TSchedule(dbc);
			ScheduleHeader row = new ScheduleHeader();
			row.ID = nativeComputer.getScheduleID();
			scheduleAccessor.retrieve(row,"a");

			// now, only do the delete if it's of the agent deployment type
			if (row.getName().contains("__NADeployment__")) {
				// setup request and wrappers
				Request request = new Request();
				request.userName = "TPCUser";
				request.typeCode = 5;
				request.serviceName = RequestCode.serviceNames[request.typeCode];
				request.subType = 162;
				request.flags = 4;

				NameList namelist = new NameList();
				namelist.nlID = row.ID; 
				namelist.nlInfo = 181;
				request.requestData = namelist;

				transceiver = new VMTransceiver();
				transceiver.transmitRequest(request, null);
			}
		} catch (Throwable t) {
			MessageLog.getThreadLog().println(t.getMessage());

		} finally {
			if (transceiver != null)
				transceiver.close();
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
		}
	}

	/**
	 * Removes the t_found_computer record with the given ID and clears
	 * references to it from the deployment schedules.
	 * 
	 * @param cmpID the found computer ID
	 */
	private void lookForAndRemoveTFoundComputer(int cmpID) {

		PreparedStatement updateStmt = null;
	
		final String METHOD_NAME = "lookForAndRemoveTFoundComputer";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), METHOD_NAME);

		try {
			if (dbc == null) {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
				return;
			}

			StatDeleter deleter = new StatDeleter(dbc);
			LinkedInteger delComputer = new LinkedInteger(cmpID);
			deleter.prepDeleteByID("t_found_computer", "found_computer_id");
			// do the delete from the TFoundComputer table for this found
			// computer ID
			deleter.deleteByID(delComputer);
			
			// reset the found computer ID of all deployment schedules that
			// refer to this computer
			updateStmt = dbc.prepareStatement("update t_native_agent_deploy_schedule "
			    + "set t_found_computer_id = 0 "
				+ " where t_native_agent_deploy_schedule.t_found_computer_id = ?");
		    updateStmt.setInt(1, cmpID);
		    updateStmt.executeUpdate();
			dbc.commit();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(NativeAgentHostValidator.class.getName(), METHOD_NAME, e);
			MessageLog.logMessage("SRV0601E");
			return;
		} catch (GeneralException ge) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ProbeResultsHndlr.class.getName(), METHOD_NAME, ge);
		} finally {
			if (updateStmt != null)
				try {
					updateStmt.close();
				} catch (Exception ignore) {
				}
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
		}

		return;
	}

	/**
	 * This will get the Deployment Schedule using the GUID
	 * @param guid the GUID that was sent by the agent
	 * @return a completed NativeComputer object ready for action
	 */
	private NativeComputer getDeploymentSchedulebyGUID(String guid) {
		
		final String METHOD_NAME = "getDeploymentSchedulebyGUID";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), METHOD_NAME);

		NativeComputer nativeComputer = null;
		TNativeAgentDeploySchedule tNativeAgentDeploySchedule = null;
		try {
			if (dbc == null){
				if (TraceLogger.enableTrace)
					TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
				return nativeComputer;
			}

			tNativeAgentDeploySchedule = new TNativeAgentDeploySchedule(dbc);
			nativeComputer = tNativeAgentDeploySchedule.getNADeploySchedule(guid);
			tNativeAgentDeploySchedule.closeSelect();
			tNativeAgentDeploySchedule = null;
	
		} catch (GeneralException ge) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ProbeResultsHndlr.class.getName(), METHOD_NAME, ge);
			
		} finally {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
		}
		return nativeComputer;
	}

	/**
	 * Returns the first schedule parms row for this deployment and GUID. When there is none, when
	 * dbc is null, or when the lookup fails, it returns the configured default schedule stamped
	 * with the GUID, so the result is never null.
	 */
	private NativeProbeSchedParms getNativeProbeSchedParms(int deployID, String guid, short jobType) {

		final String METHOD_NAME = "getNativeProbeSchedParms";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), METHOD_NAME);

		List<NativeProbeSchedParms> probeList = new ArrayList<NativeProbeSchedParms>();
		TNativeAgentScheduleParms tNativeAgentScheduleParms = null;
		
		try {
			if (dbc == null){
				if (TraceLogger.enableTrace)
					TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
			} else {
				tNativeAgentScheduleParms = new TNativeAgentScheduleParms(dbc);
				probeList = tNativeAgentScheduleParms.getNativeProbeSchedParms(deployID, guid, jobType);
			}
	
		} catch (GeneralException ge) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ProbeResultsHndlr.class.getName(), METHOD_NAME, ge);
			
		} finally {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
		}
		
		if (probeList.isEmpty()){
			// Didn't find parms in the Native Agent Schedule table, so get defaults
			NativeProbeSchedParms localProbeParms = getDefaultProbeSchedule(dbc);
			localProbeParms.setGUID(guid);
			return localProbeParms;
		} else {
			return probeList.get(0);
		}
	}	

	/**
	 * Will get the probe schedule that is configurable via the config UI
	 * 
	 * @param conn connection for database access
	 * @return a completed NativeProbeSchedParms with the configured parameters
	 * */
	public static NativeProbeSchedParms getDefaultProbeSchedule(Connection conn){
		String SQL = "select value from t_res_config_data where " +
				" context = 'DataServer' and attribute = ?";
		PreparedStatement prepStmt = null;
		ResultSet resultSet = null;
		NativeProbeSchedParms probeParms = new NativeProbeSchedParms();
		// Defaults are an interval of 1 and a start time of 1:00
		probeParms.setIntervalNumber((short) 1);
		probeParms.setstartHour((short) 1);
		probeParms.setstartMinute((short) 0);
		try {
			// Default probe interval is 1.  Default probe time is 1:00
			String probeInterval = "1";
			String probeTime = "1:00";
			if (conn == null) {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getDefaultProbeSchedule");
			} else {
				prepStmt = conn.prepareStatement(SQL);
				prepStmt.setString(1, "Sra.DefaultProbeInterval");
				resultSet = prepStmt.executeQuery();
				if (resultSet.next()){
					probeInterval = resultSet.getString(1);
				}
				// The same statement is reused with the second attribute, so the first result set
				// is replaced here and only the last one is closed in the finally block.
				prepStmt.setString(1, "Sra.DefaultProbeTime");
				resultSet = prepStmt.executeQuery();
				if (resultSet.next()){
					probeTime = resultSet.getString(1);
				}
				// Runs only when both queries succeeded; values out of range fall back to the
				// defaults inside buildNativeProbeParms.
				probeParms = buildNativeProbeParms(probeInterval, probeTime);
			}
		} catch (SQLException sqle){
			if(TraceLogger.enableTrace){
				TraceLogger.exception(ProbeResultsHndlr.class.getName(),
						"getDefaultProbeSchedule", sqle);
				TraceLogger.traceMessage(1, ProbeResultsHndlr.class.getName(),
						"getDefaultProbeSchedule",
		            	"SQL Error.  Returning default probe schedule");
			}
		} finally {
			if (resultSet != null)
				try {
					resultSet.close();
				} catch (Exception ig) {}

			if (prepStmt != null)
				try {
					prepStmt.close();
				} catch (Exception ig) {}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getDefaultProbeSchedule");
		return probeParms;
	}
	
	public static NativeProbeSchedParms buildNativeProbeParms(String probeInterval,
			String probeTime){
		// Start from the defaults interval 1 and time 1:00; each input value replaces its default
		// only when it parses and falls in range. Example: "20" and "2:30" give interval 1, hour
		// 2, minute 30. A value that is not a number throws NumberFormatException out of this
		// method, and a time with no ":" throws ArrayIndexOutOfBoundsException on tokens[1].
		short interval = Short.valueOf("1");
		String [] timeTok = "1:00".split(":");
		short startHour = Short.valueOf(timeTok[0]);
		short startMinute = Short.valueOf(timeTok[1]);
		
		// Check for input values within range otherwise defaults for
		// use as parms to build the NativeProbeSchedParms object
		// Frequency range is 1..14
		if ((Short.valueOf(probeInterval) >= 1) && (Short.valueOf(probeInterval) <= 14))
			interval = Short.valueOf(probeInterval);
		
		String[] tokens = probeTime.split(":");
		// Time range HH:MM is 1:00..24:60
		if (tokens != null){
			// Accepted hour is 1..24 inclusive, so "0:30" keeps hour 1 but takes minute 30.
			if ((Short.valueOf(tokens[0]) >= 1) && (Short.valueOf(tokens[0]) <= 24))
				startHour = Short.valueOf(tokens[0]);

			// Accepted minute is 0..60 inclusive; "3:75" gives hour 3, minute 0.
			if ((Short.valueOf(tokens[1]) >= 0) && (Short.valueOf(tokens[1]) <= 60))
				startMinute = Short.valueOf(tokens[1]);
		}
			
		NativeProbeSchedParms probeSchedParms = new NativeProbeSchedParms();
		probeSchedParms.setIntervalNumber(interval);
		probeSchedParms.setstartHour(startHour);
		probeSchedParms.setstartMinute(startMinute);
		
		return probeSchedParms;
	}
	
	/**
	 * Looks up the host GUID through a separate pooled connection that is closed before returning,
	 * not the handler's dbc. It returns "" when there is no row or on an SQL error.
	 */
	private String getGuidForHost(int cmpID){
		final String GET_COMP_ID_FOR_ID = "select guid from t_res_host "
				+ "where computer_id=?";
		
		if(TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getGuidForHost");
		
		DBPreparedStatement stmt = null;
		String ret = "";
		DBConnection dbc = null;
		try{
			// use a pooled connection rather than the handler's connection
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			dbc = (DBConnection)ds.getPooledConnection();
			stmt = 
				dbc.prepareStatement(GET_COMP_ID_FOR_ID);
			stmt.setInt(1, cmpID);
			DBResultSet rs = stmt.executeQuery(); 
				
			if(rs.next()) {
			    ret = rs.getString(1);
			}
			rs.close();		
		} catch(SQLException ex){
			ex.printStackTrace(MessageLog.getThreadLog());
			MessageLog.logMessage("SRV0052E", new Object[] {new Integer(cmpID) });
		}finally{
			try{
				if(stmt != null)
					stmt.close();
				if(dbc != null)
					dbc.close();
			}catch(SQLException ignore){
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
		}

		if(TraceLogger.enableTrace)
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getGuidForHost");
		
		return ret;
	}
}
