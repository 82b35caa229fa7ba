package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.TStorm.server.svp.ScanDefHndlr;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TNativeAgentDeploySchedule;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.DeviceServerManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.Date;

/**
 *  ScheduleGuiHandler is requested by the schedule panel. It gets all
 *  the results for either a schedule or a schedule run and returns
 *  that data to the GUI.
 *
 */
public class ScheduleGuiHandler implements RequestHandler {

    // Connection used by other routines.
    Connection              connection;

    // Request results.
    ResultSet               results;

    // Request statement.
    Statement               statement;

    // Date used for run start and finish times
    Date                    date = new Date();

    // Date format used for run start and finish times
    DateFormat              df = DateFormat.getDateTimeInstance();

    // Error message when detected
    String                  errorMessage;

    /**
     *  Constructor does nothing.
     */

    public ScheduleGuiHandler()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ScheduleGuiHandler.class.getName(),
                "ScheduleGuiHandler", "");

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ScheduleGuiHandler.class.getName(),
                "ScheduleGuiHandler");
    }

    /**
     *  Reads all the runs for a schedule or all the jobs for a schedule run.
     *
     *  @param request
     *         the request
     *  @param transceiver
     *         unused
     *  @return
     *         the runs as a NameList or the jobs as a SchHistoryJobNode
     *         encoded into a byte array
     */

    public Response handle(Request request, Transceiver transceiver)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ScheduleGuiHandler.class.getName(),
            "handle", "request, transceiver");

        // The status starts at 0 and is only changed by a GEN0050E error from
        // Server.setResponseError or by a stored SQL error message further down.
        Response  response = new Response((short) 0, null);

        if (RequestChecker.isDesiredType(SchHistoryRequestNode.class, request,
            response)) {
            SchHistoryRequestNode queryNode = (SchHistoryRequestNode)
                request.requestData;

            // Get database connection
            connection = Server.getConnection();
            if (connection == null) {
                Server.setResponseError(response, "GEN0050E");
            } else {
                // Only query types 1 (runs of a schedule) and 3 (jobs of a run) are answered; any
                // other type returns a response with no data and status 0.
                if (queryNode.queryType == 1) {
                    response.responseData = getNodes(queryNode);
                } else if (queryNode.queryType == 3) {
                    // The job chain is packed into a byte array before it is sent; getJobs may
                    // return null when no jobs match, and that null is handed to Packer.pack.
                    response.responseData =
                       (Serializable)Packer.pack(getJobs(queryNode));
                }
            }
        }

        // Free jdbc resources
        if (results != null) {
            try {
                results.close();
            } catch (SQLException s) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ScheduleGuiHandler.class.getName(), "handle", s);
            }
            results = null;
        }
        if (statement != null) {
            try {
                statement.close();
            } catch (SQLException s) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ScheduleGuiHandler.class.getName(), "handle", s);
            }
            statement = null;
        }

        // Free database connection
        if (connection != null) {
            Server.returnConnection(connection);
            connection = null;
        }

       // Check for errors
       if (errorMessage != null) {
                response.status = 12;
                response.errorMessage = errorMessage;
                errorMessage = null;
       }

                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(ScheduleGuiHandler.class.getName(),
                            "handle", response);
        return(response);
    }

    /**
     *  Public to allow other routines to use the same logic to
     *  return the runs names and started time. This method uses the
     *  connection passed in by the caller and does not return it.
     *
     *  @param dbc
     *         the connection
     *  @param queryNode
     *         a node describing which schedule
     *  @return
     *         a list of SchHistoryNameLists with a null pointer if
     *         no runs exist or an error occurs
     */

    public NameList getNodes(Connection dbc, SchHistoryRequestNode queryNode)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ScheduleGuiHandler.class.getName(),
                "getNodes", "dbc, queryNode");

        // Use the connection passed to this method
        connection = dbc;
        // Any SQL failure is left in errorMessage, which this public path never reports or clears;
        // the caller only sees a null or shortened list.
        NameList retValues = getNodes (queryNode);

        // Free jdbc resources
        if (results != null) {
            try {
                results.close();
            } catch (SQLException s) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ScheduleGuiHandler.class.getName(), "getNodes", s);
            }
            results = null;
        }
        if (statement != null) {
            try {
                statement.close();
            } catch (SQLException s) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ScheduleGuiHandler.class.getName(), "getNodes", s);
            }
            statement = null;
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ScheduleGuiHandler.class.getName(),
                "getNodes", retValues);
        return retValues;
    }

    /**
     *  Query the database for all the runs for a schedule.
     *
     *  @param queryNode
     *         a node describing which schedule
     *  @return
     *         the runs as a NameList, or null if no runs exist or
     *         an error occurs
     */

    private NameList getNodes(SchHistoryRequestNode queryNode)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ScheduleGuiHandler.class.getName(),
                "getNodes", "queryNode");

        // The runs are built as a singly linked list through nlNext. retList keeps the head and
        // nextList the tail, so rows are appended in run_number order.
        SchHistoryNameList retList = null;
        SchHistoryNameList nextList = null;
        String sql;

        try {
            sql = "select    run_number      , " +
                  "          time_stamp      , " +
                  "          status          , " +
                  "          number_jobs     , " +
                  "          successful_jobs , " +
                  "          finish_time     , " +
                  "          device_server_run_id " +
                  "from      t_runs           " +
                  "where     schedule_id =     " + Integer.toString(queryNode.queryID) + " " +
                  "order by run_number";
            statement = connection.createStatement();
            results = statement.executeQuery(sql);
            while (results.next()) {
                if (retList == null) {
                    retList = new SchHistoryNameList();
                    nextList = retList;
                } else {
                    nextList.nlNext = new SchHistoryNameList();
                    nextList = (SchHistoryNameList)nextList.nlNext;
                }
                nextList.nlID = queryNode.queryID;
                nextList.nlID2 = results.getInt(1);

                nextList.startTime = results.getLong(2);
               // Start time is formatted as "run number - time"
               date.setTime(nextList.startTime);
               String when  = df.format(date);
               // Run numbers are left-padded with spaces to a width of four so the labels line up
               // in the panel. For example, run 7 becomes "   7 - <time>" and run 42 becomes "  42
               // - <time>". Numbers of 1000 or more are not padded.
               if (nextList.nlID2 < 10) {
                  nextList.nlName = "   " + Integer.toString(nextList.nlID2) + " - " + when;
               } else if (nextList.nlID2 < 100) {
                  nextList.nlName = "  " + Integer.toString(nextList.nlID2) + " - " + when;
               } else if (nextList.nlID2 < 1000) {
                  nextList.nlName = " " + Integer.toString(nextList.nlID2) + " - " + when;
               } else {
                  nextList.nlName = Integer.toString(nextList.nlID2) + " - " + when;
               }
                
                nextList.nlState = SQLUtil.getByte(results, 3);
                nextList.numberJobs = results.getInt(4);
                nextList.successfulJobs = results.getInt(5);
                nextList.finishTime = results.getLong(6);
                nextList.nlID3 = results.getInt(7);                   // device server run id
            }
        } catch (SQLException ex1) {
            // On failure the rows already read stay in the returned list, and the error is
            // reported through errorMessage instead.
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ScheduleGuiHandler.class.getName(), "getNodes", ex1);
            Object[] runsTable = {"t_runs"};
            errorMessage = SQLUtil.getSQLExceptionMsg("SRV0082E", ex1, runsTable);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ScheduleGuiHandler.class.getName(),
                "getNodes", retList);
        return retList;
    }

    /**
     *  Query the database for all the jobs for a run.
     *
     *  @param queryNode
     *         a node describing which run
     *  @return
     *         the list of jobs or null if no jobs found
     */

    private SchHistoryJobNode getJobs(SchHistoryRequestNode queryNode)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ScheduleGuiHandler.class.getName(),
                "getJobs", "queryNode");

        DeviceServerManager dsm = Server.getDeviceServerManager();
        SchHistoryJobNode retList = null;
        SchHistoryJobNode nextList = null;
        String sql;

        // A device run number below 1 is replaced by a value that
        // matches no device server run.
        if (queryNode.queryDeviceRunNumber < 1) {
           // After this replacement the device_server_run_id branch of the OR can match nothing,
           // so only schedule_id and sid_run_number select rows. The change is written back into
           // the caller's queryNode.
           queryNode.queryDeviceRunNumber = -777;
        }

        try {
            sql = "select    job_run_number                    ,  " +
                  "          j.computer_id                     ,  " +
                  "          submit_status                     ,  " +
                  "          return_code                       ,  " +
                  "          start_time                        ,  " +
                  "          finish_time                       ,  " +
                  "          log_file_name                     ,  " +
                  "          device_server_run_id              ,  " +
                  "          resource_type                     ,  " +
                  "          h.os_type                         ,  " +
                  "          j.cluster_rg_id                      " +
                  "from      t_run_jobs j left join t_res_host h  " +
                  "on        j.cluster_rg_id = h.computer_id      " +
                  "where     (schedule_id =     " + Integer.toString(queryNode.queryID) + " " +
                  " and      sid_run_number =   " + Integer.toString(queryNode.queryRunNumber) + " ) " +
                  " or       device_server_run_id = " +
                  Integer.toString(queryNode.queryDeviceRunNumber) +
                  " order by job_run_number";
            statement = connection.createStatement();
            results = statement.executeQuery(sql);
            while (results.next()) {
                if (retList == null) {
                    retList = new SchHistoryJobNode();
                    nextList = retList;
                } else {
                    nextList.next = new SchHistoryJobNode();
                    nextList = nextList.next;
                }
                nextList.jobNumber = results.getInt(1);
                nextList.computerID = results.getInt(2);
                int submitStatus = results.getInt(3);
                nextList.returnCode = results.getInt(4);
                nextList.startTime = results.getLong(5);
                nextList.finishTime = results.getLong(6);
                nextList.logFileName = results.getString(7);
                nextList.deviceRunNumber = results.getInt(8);
                nextList.resourceType = results.getShort(9);
                // if agent cluster, set isClusterResourceGroup flag
                short osType = results.getShort(10);
                if (Constants.isClusterResourceGroup(osType)) {
                    nextList.isClusterResourceGroup = true;
                    // The cluster resource group id is filled in only for cluster hosts; for other
                    // jobs it keeps its default value.
                    nextList.clusterResourceGroupID = results.getInt(11);
                }
                 
                // This looks up the job type for every row, even though queryID is the same for
                // all rows, and each lookup takes its own pooled connection.
                short sJobType = getJobType(queryNode.queryID);
                // Resolve the display name: the device server name for
                // device server runs, the resource name for switches,
                // subsystems and agent servers, and the host name for
                // native agent deploy schedules.
                if (nextList.deviceRunNumber > 0) {
                    // Check if the run was sent up by a device server.
                    com.ibm.tpc.infrastructure.database.objects.Server deviceServer = dsm.getDeviceServer();
                    // Every device-server job is shown under the single server that
                    // dsm.getDeviceServer returns, whatever its computerID is.
                    nextList.computer = deviceServer.getServerName();
                } else if ( (nextList.resourceType == 
                    121) || 
                    (nextList.resourceType == 117)) { 
                   nextList.computer = 
                       findResourceName(nextList.resourceType, nextList.computerID);
                } else if (nextList.resourceType == 144) {   
                   nextList.computer = 
                       findResourceName(nextList.resourceType, nextList.computerID);
                } else {
                    // For other resource types that are not native agent deploy schedules,
                    // computer is never set and keeps its default.
                    if (sJobType == 181) {
                        // native agent deployment schedule
                        nextList.computer = getNAHostName(nextList.computerID);
                        // Once the host name has been resolved from computerID, computerID is
                        // replaced by this fixed marker value.
                        nextList.computerID = -999999995;
                    } 
                }

                // Stuff printable dates into the nodes; null when
                // the time is not set
                if (nextList.startTime > 0) {
                    date.setTime(nextList.startTime);
                    nextList.startTimeString = df.format(date);
                } else {
                    nextList.startTimeString = null;
                }
                if (nextList.finishTime > 0) {
                    date.setTime(nextList.finishTime);
                    nextList.finishTimeString = df.format(date);
                } else {
                    nextList.finishTimeString = null;
                }

                // Check if the job had an error.
                if (submitStatus == -1) {
                    nextList.returnCode = -1;
                } else if (submitStatus == -2) {
                    nextList.returnCode = -2;
                }
            } 
        } catch (SQLException ex3) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ScheduleGuiHandler.class.getName(), "getJobs", ex3);
            Object[] runs = {"t_run_jobs"};
            errorMessage = SQLUtil.getSQLExceptionMsg("SRV0082E", ex3, runs);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ScheduleGuiHandler.class.getName(), "getJobs", retList);
        return retList;
    }
/**
 * getJobType.
 *
 * @param iScheduleID = ID of the schedule
 *
 * @return short - the job type, -1 if it could not be read
 */
public short getJobType(int iScheduleID) {
    // -1 is returned when the schedule cannot be read; a GeneralException is only traced.
    short sJobType = -1;
    if(TraceLogger.enableTrace)
        TraceLogger.entry(ScheduleGuiHandler.class.getName(),
                        "getJobType", String.valueOf(iScheduleID));
    Connection dbc = Server.getConnection();
    NameList nameList = new NameList();
    try {
        TSchedule scheduleAccessor = new TSchedule(dbc);
        scheduleAccessor.prepareSelectByID();
        scheduleAccessor.selectByID(iScheduleID, nameList);
        scheduleAccessor.closeSelect();
        sJobType = nameList.nlInfo;
    } catch(GeneralException ge) {
        if (TraceLogger.enableTrace)
            TraceLogger.exception(ScanDefHndlr.class.getName(),
                        "getJobType", ge);
    } finally {
        // The connection is returned even after a failure. This is a separate connection from the
        // field used by handle.
        Server.returnConnection(dbc);
    }                    
    if (TraceLogger.enableTrace) {
       TraceLogger.exit(ScheduleGuiHandler.class.getName(), "getJobType", sJobType); 
    }              
    return sJobType;
}	
	 /**
	 * getNAHostName.
	 * 
     * Get the host name of the deploy originator for the native agent 
     * deploy schedule if the schedule originator still exists
     * 
	 * HostName = null, no data is found or data base error occurred.
	 * 
	 * @param iNativeAgentScheduleID = schedule ID of the NA deploy schedule
	 * 
	 * @return String - HostName
	 */
	public static String getNAHostName(int iNativeAgentScheduleID) {
        String strNAHostName = null;
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ScheduleGuiHandler.class.getName(), "getNAHostName", String.valueOf(iNativeAgentScheduleID));

        Connection dbc = Server.getConnection();
		TNativeAgentDeploySchedule tNADeploySchedule = new TNativeAgentDeploySchedule(
				dbc);
        // If getConnection returns null, that null is still passed to the accessor; the null check
        // below only guards the return.
        strNAHostName = tNADeploySchedule.getHostName(iNativeAgentScheduleID);
        if (dbc != null) {
            Server.returnConnection(dbc);
        }
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ScheduleGuiHandler.class.getName(), "getNAHostName", strNAHostName);
		return strNAHostName;
	}

  private String findResourceName(short type, int id) {
      // first string is the name
	  String name = null;
	  
	  // second string is the display name, used when it is set
	  String displayName = null;
      Statement stat2 = null;
      ResultSet result2 = null;
      String table = null;
      String query =  null;
      try {  
          if (type == 117) {
             table = "t_res_storage_subsystem";
             query = "select  name, " +
              " case when user_provided_name is not null " +
              " and user_provided_name not in ''" +
              " then user_provided_name else display_name end display_name" +
              " from " + table + 
             " where  subsystem_id=" + Integer.toString(id);
          } else
          if (type == 121) {
              table = "t_res_switch";
             query = "select switch_wwn, case when display_name is not null and display_name not in ''" + 
                " then display_name else " +
                "logical_name end display_name from " + table +
              " where switch_id=" + Integer.toString(id);
          } else 
            if (type == 144) {
              // A resource id of -1 for type 144 has no database row and is shown with the fixed
              // GEN0185T message text.
              if (id == -1) {
                 displayName = MessageLog.getMessageNoID("GEN0185T");
                 return displayName;
              }
              table = "t_res_ru_slave_servers";
              query = "select server_name, display_name from " + table 
                    + " where server_id = " + id;
          }
          // For a type other than 117, 121 or 144, query stays null and executeQuery receives
          // null.
          stat2 = connection.createStatement();
          result2 = stat2.executeQuery(query);
          if (result2.next()) {
              name = result2.getString(1);
              displayName = result2.getString(2);
              // An empty or null display name falls back to the raw name. No matching row gives
              // null.
              if (displayName == null || displayName.length()==0) {
                 displayName = name;
              }
          }
     } catch(SQLException se) {      
       if(TraceLogger.enableTrace)
                TraceLogger.exception(getClass().getName(), "findResourceName", se);
            String tableNames[] = { table };
            // The table name is put into the SRV0082E message, so table is assigned before the
            // query runs.
            errorMessage = SQLUtil.getSQLExceptionMsg("SRV0082E", se, tableNames);
     } finally {
            try {
                if(result2 != null)
                    result2.close();
            } catch(Exception e6) {
                if(TraceLogger.enableTrace)
                    TraceLogger.exception(getClass().getName(), "findResourceName", e6);
            }
            try {
                if(stat2 != null)
                    stat2.close();
            } catch(Exception e7) {
                if(TraceLogger.enableTrace)
                    TraceLogger.exception(getClass().getName(), "findResourceName", e7);
            }
        }
     return displayName; 
  }
}
