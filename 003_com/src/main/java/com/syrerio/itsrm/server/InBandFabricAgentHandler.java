/*
 * Serves requests about in-band fabric agents: it reads agent, host and HBA details from the
 * database, deletes agents together with their host records, checks an agent's state and pings its
 * host, and fetches the agent's log from the device server. handle first unwraps the request data
 * into one InbandFabricAgentInfo, or into an array for request type 2 only, and then branches on
 * request_type. Each database branch borrows a connection from Server and hands it back in a
 * finally block. The response starts at status 12 and is set to 0 only when a branch succeeds.
 * setResponseError and getExceptionMessage build the error text, and getHBATable adds HBA entries
 * to whatever info object it is passed.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.common.dbaccess.HostAgentPingDbAccess;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.TStorm.server.svp.Ping;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.guireq.InbandFabricAgentInfo;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class InBandFabricAgentHandler
  implements RequestHandler, ThreadSafe
{
  /**
   * Same text as the name that request type 4 writes into agentData.name; that branch uses the
   * literal, not this constant.
   */
  public static final String INBAND_FABRIC_AGENT_LOG_NAME = "msgTPCDeviceAgent.log";
  
  /**
   * Writes at trace level 3 and only when tracing is enabled, so every caller's diagnostics are
   * lost when tracing is off.
   */
  private void log(String logmessage)
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(3, "InBandFabricAgentHandler", "log", logmessage);
    }
  }
  
  /**
   * Uses status 12, the same value handle starts every response with. The localized text wins over
   * the log text when it is present, and errorMessage falls back to an empty string, so callers
   * never see a null message.
   */
  private void setResponseError(Response response, String logmessage, String localizedMessage)
  {
    log(logmessage);
    response.responseData = null;
    response.status = 12;
    response.errorMessage = logmessage;
    if (localizedMessage != null) {
      response.errorMessage = localizedMessage;
    }
    if (response.errorMessage == null) {
      response.errorMessage = "";
    }
  }
  
  /**
   * Picks one of three texts: the localized message of a TPCRuntimeException, the plain message
   * when there is one, or for a message-less exception its class name plus the bracketed stack
   * trace. For example, a bare NullPointerException gives "exception thrown
   * java.lang.NullPointerException [...]". If printing the trace fails, "NO MESSAGE" takes the
   * place of the trace.
   */
  private String getExceptionMessage(Exception e)
  {
    String message = "NO MESSAGE";
    if ((e instanceof TPCRuntimeException)) {
      message = ((TPCRuntimeException)e).getLocalizedMessage();
    } else if (e.getMessage() == null) {
      try
      {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        message = "[" + sw.toString() + "]";
      }
      catch (Exception ex) {}
      message = "exception thrown " + e.getClass().getName() + " " + message;
    } else {
      message = e.getMessage();
    }
    return message;
  }
  
  /**
   * Appends ifai.hostId to the FabricDbAccess query and adds one HBA to ifai for each row. It
   * opens its own connection, so it works while the caller still holds one. A null connection or
   * an SQL error leaves ifai without HBAs; the error is only logged, and the caller's status is
   * not changed.
   */
  private void getHBATable(InbandFabricAgentInfo ifai)
  {
    String query = FabricDbAccess.GET_HBA_TABLE_INFO_STRING + ifai.hostId;
    
    Connection con = Server.getConnection();
    if (con != null)
    {
      PreparedStatement selectStmt = null;
      try
      {
        selectStmt = con.prepareStatement(query.toString());
        ResultSet resultSet = selectStmt.executeQuery();
        
        int nres = 0;
        while (resultSet.next())
        {
          // The second column is read as an int and passed on as its decimal string, so 5 becomes
          // "5". A SQL NULL reads as 0 and becomes "0".
          ifai.addHBA(resultSet.getString(1), new Integer(resultSet.getInt(2)).toString(), resultSet.getString(3), resultSet.getString(4), resultSet.getString(5), resultSet.getString(6), resultSet.getString(7));
        }
        return;
      }
      catch (SQLException e)
      {
        log("getHBATable hba query failed:" + query + " " + getExceptionMessage(e));
        return;
      }
      finally
      {
        if (selectStmt != null) {
          try
          {
            selectStmt.close();
          }
          catch (Exception e) {}
        }
        // Runs on success and on failure alike, so the connection always goes back to Server.
        Server.returnConnection(con);
      }
    }
  }
  
  public Response handle(Request request, Transceiver transceiver)
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(InBandFabricAgentHandler.class.getName(), "handle", "request, transceiver");
    }
    // Stays at status 12 with no data unless a branch reaches success. An early return, or a null
    // connection, therefore reports an error.
    Response response = Response.getResponse((short)12, null);
    
    InbandFabricAgentInfo ibai = null;
    // An array is only accepted when it is non-empty and its first element asks for type 2. The
    // first element then drives the dispatch, and the type 2 branch reads the whole array from
    // requestData again.
    if ((request.requestData instanceof InbandFabricAgentInfo[]))
    {
      if ((((InbandFabricAgentInfo[])request.requestData).length > 0) && (((InbandFabricAgentInfo[])request.requestData)[0].request_type == 2))
      {
        ibai = ((InbandFabricAgentInfo[])request.requestData)[0];
      }
      else
      {
        Response traceResult;
        // On a type check failure the response is returned as RequestChecker left it, with no
        // further processing.
        if (!RequestChecker.isDesiredType(InbandFabricAgentInfo.class, request, response))
        {
          traceResult = response;
          if (TraceLogger.enableTrace) {
            TraceLogger.exit(InBandFabricAgentHandler.class.getName(), "handle", traceResult);
          }
          return traceResult;
        }
        ibai = (InbandFabricAgentInfo)request.requestData;
      }
    }
    else
    {
      Response traceResult;
      if (!RequestChecker.isDesiredType(InbandFabricAgentInfo.class, request, response))
      {
        traceResult = response;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(InBandFabricAgentHandler.class.getName(), "handle", traceResult);
        }
        return traceResult;
      }
      ibai = (InbandFabricAgentInfo)request.requestData;
    }
    // Type 1 looks up one agent, with the incoming hostId used as the DEVICE_AGENT_ID filter, and
    // fills the request's own object in place. That same object is the response data.
    if (ibai.request_type == 1)
    {
      Response traceResult;
      response.responseData = ibai;
      
      int hostId = ibai.hostId;
      
      String buf = "SELECT T_RES_DEVICE_AGENT.DEVICE_AGENT_ID, T_RES_DEVICE_AGENT.STATUS, T_RES_HOST.IP_ADDRESS, T_RES_HOST.HOST_NAME, T_RES_HOST.OS_TYPE, T_STAT_COMPUTER.OS_VERSION FROM T_RES_DEVICE_AGENT AS T_RES_DEVICE_AGENT, T_RES_HOST AS T_RES_HOST LEFT OUTER JOIN T_STAT_COMPUTER AS T_STAT_COMPUTER ON ( T_STAT_COMPUTER.COMPUTER_ID = T_RES_HOST.COMPUTER_ID ) WHERE T_RES_DEVICE_AGENT.HOST_ID = T_RES_HOST.COMPUTER_ID AND T_RES_DEVICE_AGENT.DEVICE_AGENT_ID=" + hostId;
      
      Connection con = Server.getConnection();
      if (con != null)
      {
        PreparedStatement selectStmt = null;
        ResultSet resultSet = null;
        try
        {
          selectStmt = con.prepareStatement(buf.toString());
          resultSet = selectStmt.executeQuery();
          
          int nres = 0;
          while (resultSet.next())
          {
            nres++;
            
            // The hostId is overwritten with DEVICE_AGENT_ID, which has the same value the query
            // filtered on. getHBATable below therefore looks up HBAs by that id.
            ibai.hostId = resultSet.getInt(1);
            
            ibai.status = FabricDbAccess.agentStateToByte(resultSet.getString(2));
            ibai.ipaddress = resultSet.getString(3);
            ibai.hostname = resultSet.getString(4);
            int ostype = resultSet.getInt(5);
            String osversion = resultSet.getString(6);
            if (osversion == null) {
              osversion = "";
            }
            // The OS_TYPE value indexes Constants.OSTYPES to get a message key, and the translated
            // name is joined to the version by a space. A null version becomes "", so the text
            // ends with a trailing space.
            ibai.OperatingSystemAndVersion = (MessageLog.getMessageNoID(Constants.OSTYPES[ostype]) + " " + osversion);
            
            getHBATable(ibai);
          }
          // Success is reported even when no row matched; ibai is then returned with only the
          // values the caller sent.
          response.status = 0;
        }
        catch (SQLException e)
        {
          setResponseError(response, "REQUEST_GET_INFO sql error:" + e.getMessage() + " statement: " + buf, getExceptionMessage(e));
          
          traceResult = response;
          if (TraceLogger.enableTrace) {
            TraceLogger.exit(InBandFabricAgentHandler.class.getName(), "handle", traceResult);
          }
          return response;
        }
        finally
        {
          if (resultSet != null) {
            try
            {
              resultSet.close();
            }
            catch (SQLException e)
            {
              e.printStackTrace();
            }
          }
          if (selectStmt != null) {
            try
            {
              selectStmt.close();
            }
            catch (SQLException e)
            {
              e.printStackTrace();
            }
          }
          Server.returnConnection(con);
        }
      }
      traceResult = response;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(InBandFabricAgentHandler.class.getName(), "handle", traceResult);
      }
      return response;
    }
    // Type 6 lists every agent with no filter. The LABEL column falls back to ORIGINAL_ALIAS when
    // HOST_NAME is null, so hostname carries whichever of the two is set.
    if (ibai.request_type == 6)
    {
      Response traceResult;
      String buf = "SELECT T_RES_DEVICE_AGENT.DEVICE_AGENT_ID, T_RES_DEVICE_AGENT.STATUS, T_RES_HOST.IP_ADDRESS, case when T_RES_HOST.HOST_NAME is not null then T_RES_HOST.HOST_NAME else T_RES_HOST.ORIGINAL_ALIAS end as LABEL, T_RES_HOST.OS_TYPE, T_STAT_COMPUTER.OS_VERSION FROM T_RES_DEVICE_AGENT AS T_RES_DEVICE_AGENT, T_RES_HOST AS T_RES_HOST LEFT OUTER JOIN T_STAT_COMPUTER AS T_STAT_COMPUTER ON ( T_STAT_COMPUTER.COMPUTER_ID = T_RES_HOST.COMPUTER_ID ) WHERE T_RES_DEVICE_AGENT.HOST_ID = T_RES_HOST.COMPUTER_ID";
      
      Connection con = Server.getConnection();
      if (con != null)
      {
        PreparedStatement selectStmt = null;
        ResultSet resultSet = null;
        try
        {
          selectStmt = con.prepareStatement(buf.toString());
          resultSet = selectStmt.executeQuery();
          
          ArrayList al = new ArrayList();
          while (resultSet.next())
          {
            // Each row gets a new object, so the request's own info object is never changed by
            // this branch.
            ibai = new InbandFabricAgentInfo();
            
            ibai.hostId = resultSet.getInt(1);
            
            ibai.status = FabricDbAccess.agentStateToByte(resultSet.getString(2));
            ibai.ipaddress = resultSet.getString(3);
            ibai.hostname = resultSet.getString(4);
            int ostype = resultSet.getInt(5);
            String osversion = resultSet.getString(6);
            if (osversion == null) {
              osversion = "";
            }
            ibai.OperatingSystemAndVersion = (MessageLog.getMessageNoID(Constants.OSTYPES[ostype]) + " " + osversion);
            
            getHBATable(ibai);
            
            al.add(ibai);
          }
          // The list replaces any earlier response data. A query with no rows gives a zero-length
          // array with status 0.
          response.responseData = al.toArray(new InbandFabricAgentInfo[al.size()]);
          response.status = 0;
        }
        catch (SQLException e)
        {
          setResponseError(response, "REQUEST_GET_ALL_INFO sql error:" + e.getMessage() + " statement: " + buf, getExceptionMessage(e));
          
          traceResult = response;
          if (TraceLogger.enableTrace) {
            TraceLogger.exit(InBandFabricAgentHandler.class.getName(), "handle", traceResult);
          }
          return response;
        }
        finally
        {
          if (resultSet != null) {
            try
            {
              resultSet.close();
            }
            catch (SQLException e)
            {
              e.printStackTrace();
            }
          }
          if (selectStmt != null) {
            try
            {
              selectStmt.close();
            }
            catch (SQLException e)
            {
              e.printStackTrace();
            }
          }
          Server.returnConnection(con);
        }
      }
      traceResult = response;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(InBandFabricAgentHandler.class.getName(), "handle", traceResult);
      }
      return response;
    }
    // Type 2 removes agents: first the host record behind each agent, then the agent rows
    // themselves, all committed together as one transaction.
    if (ibai.request_type == 2)
    {
      Response traceResult = response;
      InbandFabricAgentInfo[] ibais;
      // A single object becomes a one-element array, so the loop below handles both shapes the
      // same way. The response echoes back whatever shape was sent.
      if ((request.requestData instanceof InbandFabricAgentInfo))
      {
        ibais = new InbandFabricAgentInfo[] { ibai };
        response.responseData = ibai;
      }
      else
      {
        ibais = (InbandFabricAgentInfo[])request.requestData;
        response.responseData = ibais;
      }
      Connection connection = Server.getConnection();
      Statement statement = null;Statement st = null;ResultSet resultSet = null;
      
      String idList = " (";
      for (int i = 0; i < ibais.length; i++) {
        idList = idList + ibais[i].hostId + ",";
      }
      // Drops the trailing comma and closes the list. For ids 7 and 9, " (7,9," becomes " (7,9) ".
      // Arrays only reach here when they are non-empty, so a comma is always present.
      idList = idList.substring(0, idList.lastIndexOf(",")) + ") ";
      
      String buf = "select host_id from t_res_device_agent where device_agent_id in " + idList;
      try
      {
        statement = connection.createStatement();
        resultSet = statement.executeQuery(buf);
        
        int computerID = 0;
        while (resultSet.next())
        {
          computerID = resultSet.getInt(1);
          buf = FabricDbAccess.getRemoveHostString(computerID);
          
          // Uses a separate Statement because resultSet still belongs to statement. Running the
          // update on statement would close the result set in the middle of the loop.
          st = connection.createStatement();
          st.executeUpdate(buf);
          st.close();
        }
        buf = "delete from t_res_device_agent where device_agent_id in " + idList;
        st = connection.createStatement();
        st.executeUpdate(buf);
        st.close();
        
        // Only this commit makes the host removals and the agent deletion permanent, and it makes
        // them together.
        connection.commit();
        response.status = 0;
      }
      catch (SQLException e)
      {
        setResponseError(response, "REQUEST_REMOVE_AGENT sql error:" + e.getMessage() + " statement: " + statement, getExceptionMessage(e));
      }
      finally
      {
        if (resultSet != null) {
          try
          {
            resultSet.close();
          }
          catch (SQLException ignored) {}
        }
        if (statement != null) {
          try
          {
            statement.close();
          }
          catch (SQLException ignored) {}
        }
        if (st != null) {
          try
          {
            st.close();
          }
          catch (SQLException ignored) {}
        }
        // The rollback always runs. After a commit there is nothing left to undo, while after a
        // failure it discards the removals already done.
        if (connection != null) {
          try
          {
            connection.rollback();
          }
          catch (SQLException ignored) {}
        }
        Server.returnConnection(connection);
      }
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(InBandFabricAgentHandler.class.getName(), "handle", traceResult);
      }
      return response;
    }
    // Type 3 reads the agent's state and host computer id, reports an error when no agent matches,
    // and then pings the host and records whether it is reachable.
    if (ibai.request_type == 3)
    {
      Response traceResult;
      
      int id = ibai.hostId;
      
      int nres = 0;
      
      int host_id = 0;
      
      String buf = "SELECT T_RES_DEVICE_AGENT.STATUS, T_RES_HOST.COMPUTER_ID FROM T_RES_DEVICE_AGENT AS T_RES_DEVICE_AGENT, T_RES_HOST AS T_RES_HOST WHERE T_RES_DEVICE_AGENT.HOST_ID = T_RES_HOST.COMPUTER_ID AND T_RES_DEVICE_AGENT.DEVICE_AGENT_ID = " + 
        id;
      
      Connection con = Server.getConnection();
      if (con != null)
      {
        PreparedStatement selectStmt = null;
        ResultSet resultSet = null;
        try
        {
          selectStmt = con.prepareStatement(buf.toString());
          resultSet = selectStmt.executeQuery();
          
          while (resultSet.next())
          {
            nres++;
            
            ibai.status = FabricDbAccess.agentStateToByte(resultSet.getString(1));
            
            host_id = resultSet.getInt(2);
          }
          if (nres == 0)
          {
            setResponseError(response, "REQUEST_CHECK_AGENT query [" + buf + "] failed hostId=" + id + " returned no matching values. The agent has not been found. ", null);
            
            // Marks the info object returned to the caller with message_status 2 in addition to
            // the status 12 error.
            ibai.message_status = 2;
          }
          else
          {
            response.status = 0;
          }
        }
        catch (SQLException e)
        {
          setResponseError(response, "REQUEST_CHECK_AGENT query [" + buf + "] failed hostId=" + id + " nres = " + nres + " exception:" + e, getExceptionMessage(e));
          
          traceResult = response;
          if (TraceLogger.enableTrace) {
            TraceLogger.exit(InBandFabricAgentHandler.class.getName(), "handle", traceResult);
          }
          return response;
        }
        finally
        {
          if (resultSet != null) {
            try
            {
              resultSet.close();
            }
            catch (SQLException e)
            {
              e.printStackTrace();
            }
          }
          if (selectStmt != null) {
            try
            {
              selectStmt.close();
            }
            catch (SQLException e)
            {
              e.printStackTrace();
            }
          }
          Server.returnConnection(con);
        }
      }
      // The ping runs even when no row matched; in that case host_id is still 0 and that value is
      // what gets updated. The host name pinged is the one the caller supplied, not one read from
      // the database. The ping result never changes the response status.
      int pingStatus = 0;
      int status = Ping.pingHostByName(ibai.hostname);
      // A ping result of 0 is stored as status 1; every other result is stored as 0.
      switch (status)
      {
      case 0: 
        pingStatus = 1;
        break;
      default: 
        pingStatus = 0;
      }
      HostAgentPingDbAccess.updateHostStatus(host_id, pingStatus);
      
      response.responseData = ibai;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(InBandFabricAgentHandler.class.getName(), "handle", 0);
      }
      return response;
    }
    // Type 4 reads a chunk of the device agent log through the job management service bound on the
    // device server.
    if (ibai.request_type == 4)
    {
      response.responseData = ibai;
      Response traceResult = response;
      
      // Replaces any name the caller sent, so this branch can only read this one log file.
      ibai.agentData.name = "msgTPCDeviceAgent.log";
      
      DeviceRequest dr = new DeviceRequest();
      // Fills dr with the device server host and port that the bind below uses.
      DeviceRequestHndlr.initDeviceServerComm(dr);
      
      ReadLogResponse logResponse = new ReadLogResponse();
      
      IJobMgmtService iService = (IJobMgmtService)ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService", IJobMgmtService.class);
      if (iService == null)
      {
        setResponseError(response, "REQUEST_VIEW_AGENT_LOG Bind to IFabricManagerService on device server failed on host: " + dr.deviceServerHost + " port: " + dr.deviceServerPort + " ", null);
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(InBandFabricAgentHandler.class.getName(), "handle", 0);
        }
        return response;
      }
      try
      {
        // The agent id, direction, position and line count come straight from the caller's
        // agentData; the returned log chunk replaces ibai as the response data.
        logResponse = iService.getLog(ibai.hostId, ibai.agentData.name, ibai.agentData.direction, ibai.agentData.position, ibai.agentData.linesDesired);
        
        response.status = 0;
        response.responseData = logResponse;
      }
      catch (Exception e)
      {
        setResponseError(response, "GEN7061E " + e.getMessage(), getExceptionMessage(e));
        
        return response;
      }
      catch (Throwable t)
      {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(getClass().getName(), "handle", t);
        }
        String stem = "SRV085400E";String specific = "SRV085422L";
        MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
        
        GuiTranslatableMessage gtm = new GuiTranslatableMessage(stem, specific);
        ResponseLibrary.error(response, gtm);
        
        return response;
      }
      finally
      {
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(InBandFabricAgentHandler.class.getName(), "handle", traceResult);
        }
      }
      return response;
    }
    // Any other request type marks the info object with status 1 and passes the response to
    // Server's own error setter.
    ibai.status = 1;
    response.responseData = ibai;
    Response traceResult = response;
    
    Server.setResponseError(response, "unknown request type " + ibai.request_type);
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(InBandFabricAgentHandler.class.getName(), "handle", traceResult);
    }
    return response;
  }
}
