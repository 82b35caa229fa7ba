/*
 * Derives a host's detectability, consolidated status and operational status from an agent ping
 * result and writes them to the t_res_host row for that computer id. When the ping is active, the
 * result also depends on the host's data agent and device agent states. The three public
 * updateHostStatus overloads only choose which inputs are supplied, and all of them pass to
 * updateStatus. updateStatus reads any missing agent state through getDataAgentStatus and
 * getDeviceAgentStatus on its own pooled connection. After the update is committed, a
 * change-detection pass marks the host row as modified and the event correlator service is told
 * the host table changed. Errors are printed or traced rather than thrown to callers.
 */
package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Agent;
import com.ibm.tpc.infrastructure.database.objects.DeviceAgent;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.TSNMServiceManager;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

/**
 * Updates the status of a host based upon the results of an agent ping.
 */
public class HostAgentPingDbAccess {
  /**
   * SQL statement for Host UPDATE
   */
  private static final String UPDATE_STATUS_BY_ID =
    "UPDATE t_res_host SET consolidated_status=?, " +
    "operational_status=?, detectable=? where computer_id=?";

  /**
   * SQL statement to get the data agent status
   */
  private static final String DATA_STATUS_BY_HOST_ID =
    "select state from t_res_agent where computer_id = ?";

  /**
   * SQL statement to get the device agent status
   */
  private static final String DEVICE_STATUS_BY_HOST_ID =
    "select status from t_res_device_agent where host_id = ?";

  static String className = HostAgentPingDbAccess.class.getName();
  
  private static ILogger traceLogger = null;
  
  static final String TRACE_NAME = "san.logger.trace.fabric.FabricAccessTraceLogger"; 
  
  static {
    // Looked up once at class load; updateStatus checks this logger for null before its entry,
    // exit and info records.
    traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
  }
 
  /**
   * Initializes the connection pool with ten connections against a local DB2 database, then runs
   * the device-agent overload for host id 300 with status "AC ", which gives ping status 1.
   */
  private static void main(String argv[])
  {
    try{
    	String url = "jdbc:db2://localhost:50000/TPCDB";
    	
    	String cn = "com.ibm.db2.jcc.DB2Driver";
    	String db = "tpcdb";
    	String u = "administrator";
    	String pw = "<password>";
    	int size = 10;
    	DBConnPoolDataSource.initialize(cn, url, db, u, pw, size);
  	
    	int key = 300;
    	updateHostStatus(key, "AC ");
    } catch (Exception e){
    	e.printStackTrace();
    }
	}
  

  //this a special handling for AC
	public static void updateHostStatus(int id, String devAgentStatus)
	{
		// Ping status comes from the device agent text: any status containing "AC", such as "AC ",
		// counts as active (1); anything else stays 0, which later leads to consolidated status 2.
		int pingStatus = 0;
		if (devAgentStatus.indexOf("AC") != -1)
		{
			pingStatus = 1;
		}
			
		// Data status 0 means the data agent state is always read from the database when the ping
		// is active, while the supplied device status is used as given unless it is empty.
		updateStatus(id, devAgentStatus, pingStatus, 0);
		return;
	}

  /**
   * update host status based on the computerId and "new" Ping for the Agent.
   * @param id
   * @param pingStat
   */
	public static void updateHostStatus(int id, int pingStat) 
	{
		// The empty device status makes updateStatus look up the device agent status itself, and
		// data status 0 makes it look up the data agent state too.
		updateStatus(id, "", pingStat, 0);
		return;
	}

  /**
   * update host status using a data agent status supplied by the caller.
   * @param id
   * @param pingStat 
   * @param dataAgtStatus
   */
	public static void updateHostStatus(int id, int pingStat, int dataAgtStatus) 
	{
		// Only the value 36 is kept as supplied; when the ping is active, any other dataAgtStatus
		// is replaced by the database value, and the device status is still looked up.
		updateStatus(id, "", pingStat, dataAgtStatus);
		return;
	}

  /**
   * Update a host based upon an ID and the status, both device agent status and ping status
   * @param id the host ID to be updated
   * @param deviceAgtStatus the status of the device agent
   * @param pingStatus the status of a ping of the agent
   */
  private static void updateStatus(int id, String deviceAgtStatus, int pingStatus, int dataAgtStatus)
  {
    final String methodName = "updateStatus";
    if (traceLogger != null)
    {
    	if (traceLogger.isLogging())    		
    	 traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);      	
    }
    
    DBPreparedStatement stmt = null;
    DBConnection connection = null;
    try
    {
      // The same pooled connection serves the cluster check, both agent lookups, the update and
      // change detection, and it is closed in the finally block.
      DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
      connection = (DBConnection) ds.getPooledConnection();
      TStatComputer tstat = new TStatComputer(connection.getConnection());
      // These defaults stand for any ping other than active, or unknown on a cluster group: not
      // detectable, consolidated status 2.
      short detectable = 0;
      int overallStatus = 2;
      int operationalStatus = 0;

      boolean isClusterResourceGroup = tstat.isClusterResourceGroup(id);
    	 
      // A cluster resource group with an unknown ping is marked detectable with status 0 instead
      // of falling through to status 2.
      if ( isClusterResourceGroup && pingStatus == 3) //UNKNOWN
      {
      	detectable = 1;
      	overallStatus = 0;   	
      }
      
      if (pingStatus == 1)  //ACTIVE
      {      	
        detectable = 1;
        if ( !isClusterResourceGroup )
        {
        	// If the caller passes 36 with device status "AC ", 36 matches neither 1 nor 2 in the
        	// checks below, so the host ends with consolidated status 1.
        	if(dataAgtStatus!=36) {
        		dataAgtStatus = getDataAgentStatus(id, connection);
        	}
            	
            // An empty string marks the device status as not supplied; a null returned by the
            // lookup means no result set or no matching row.
            if(deviceAgtStatus.compareTo("") == 0) {
            	deviceAgtStatus = getDeviceAgentStatus(id, connection);
            }

          // With data agent state 1 and a device agent present, the host gets 0 only if the device
          // status contains "AC", otherwise 1. The next branch gives 0 for state 1 without a
          // device agent, or state 2 with one; every other combination gives 1.
          if (dataAgtStatus == 1 && deviceAgtStatus != null)
          {
           	if(deviceAgtStatus.indexOf("AC")!=-1)
        		overallStatus = 0;
        	else
        		overallStatus = 1;
          }
          else if  (dataAgtStatus == 1 && deviceAgtStatus == null
              || dataAgtStatus == 2 && deviceAgtStatus != null)
          {
            overallStatus = 0;
          }
          else overallStatus = 1;
        }
        else overallStatus = 0;      	
      } 

      // Consolidated statuses 0, 1 and 2 map to exponents 2, 4 and 6.
      switch(overallStatus)
      {
        case 0:
          operationalStatus = 2;
          break;
        case 1:
          operationalStatus = 4;
          break;
        case 2:
          operationalStatus = 6;
          break;
      }
      // The exponent becomes a bit value: status 0 gives 2^2 = 4, status 1 gives 2^4 = 16, status
      // 2 gives 2^6 = 64.
      operationalStatus = (new Double(Math.pow(2, operationalStatus))).intValue();
      if (TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(2,
            className,
            methodName,
            "Updating status detectable="+detectable+
            " overallStatus="+overallStatus+" operationalStatus="+
            operationalStatus+" for host with computerID = "+id);
      }
      // Parameters follow the column order in UPDATE_STATUS_BY_ID, with the host id last for the
      // where clause.
      stmt = connection.prepareStatement(UPDATE_STATUS_BY_ID);
      stmt.setInt(1, overallStatus);
      stmt.setInt(2, operationalStatus);
      stmt.setShort(3, detectable);
      stmt.setInt(4, id);
      stmt.executeUpdate();
      // The status row is committed before change detection, so a later failure and rollback in
      // the catch blocks cannot undo this update.
      connection.commit();
      // Change detection starts with an empty map and completes with a map from the host table
      // name to a list holding the id as text, so it marks only this host row as modified.
      ChangeDetection changeDetection = new ChangeDetection(connection);
      changeDetection.startNew(connection, new HashMap());
      HashMap modifiedEntities = new HashMap();
      List list = new LinkedList();
      list.add(new Integer(id).toString());
      modifiedEntities.put(TResHostTable.getTablename(), list);
      // A change-detection failure is printed and ignored, so the second commit and the event
      // notification still run.
      try 
      {
        changeDetection.complete(connection, modifiedEntities,
            TResHostTable.getTablename());
        modifiedEntities.clear();
      } 
      catch (Throwable t) 
      {
      	t.printStackTrace();
      }       
      try
      {
        connection.commit();
      }
      catch (SQLException e)
      {
    	  e.printStackTrace();
      }
    
      if(traceLogger != null )
      {
      	if(traceLogger.isLogging())
      		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Submitting request to propagate status for T_RES_HOST.computer_id=" + id);
      }
  	     
      IEventMonitorService eventMonitor = null;
      String currentEnv = "";
      // When the tpc.environment property equals "Data Server", ignoring case, the correlator is
      // bound remotely at the device server host and port that initDeviceServerComm fills in;
      // otherwise it is fetched from the local service manager. If either lookup fails,
      // eventMonitor stays null and no notification is sent.
      currentEnv = System.getProperty("tpc.environment");
      if(currentEnv != null && currentEnv.equalsIgnoreCase("Data Server"))
      {
      	try 
      	{
          DeviceRequest dr = new DeviceRequest();
          DeviceRequestHndlr.initDeviceServerComm(dr);
      		eventMonitor = (IEventMonitorService)
      		ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort,
              "SANEventCorrelatorFactory", IEventMonitorService.class);
      	}
      	catch (Throwable t) 
      	{
      		traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,t);
      	}
      }
      else
      {
      	try 
      	{
      		TSNMServiceManager sm = TSNMServiceManager.getInstance();
      		eventMonitor = (IEventMonitorService)
      		sm.getTargetObject("SANEventCorrelatorFactory");	  
      	}
      	catch (Throwable t) 
      	{
      		traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,t);
      	}
      }		
          
      if (eventMonitor != null)
      {
        try
        {
        	// The correlator is told only that the host table changed, not which row.
        	eventMonitor.handleModelUpdate(TResHostTable.getTablename());
        }
        catch (Throwable t)
        {
      		traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,t);
        }
      }
    }
    catch (SQLException e)
    {
      // Both catch blocks print the failure and roll back uncommitted work; nothing is rethrown,
      // so callers get no signal that the update failed.
      e.printStackTrace();
      try
      {
        if (connection != null)
          connection.rollback();
      }
      catch (SQLException e2)
      {
        e2.printStackTrace();
      }
    }
    catch (Exception e1)
    {
      e1.printStackTrace();
      try
      {
        if (connection != null)
          connection.rollback();
      }
      catch (SQLException e2)
      {
        e2.printStackTrace();
      }
    }
    finally
    {
      pingStatus = 0;
      dataAgtStatus = 0;
      deviceAgtStatus = "";
      try
      {
        // The statement and connection are closed on every path, including failures in the agent
        // lookups.
        if (stmt != null)
          stmt.close();
        if (connection != null)
          connection.close();
      }
      catch (SQLException e)
      {        
       e.printStackTrace();
      }
    }
   
   
    if (traceLogger != null)
    {
    	if (traceLogger.isLogging())    		
    	 traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);      	
    }
  }

  /**
   * get the data Agent status from the database
   * @param id
   * @param connection
   * @return status from the database, as an integer
   * @throws Exception
   */
  private static int getDataAgentStatus(int id, DBConnection connection) throws Exception
  {
    DBResultSet rs = null;
    // Stays 2 when the query returns a result set with no rows; 0 is returned only when there is
    // no result set at all.
    int status = 2;
    try
    {
      Hashtable ht = new Hashtable();
      ht.put(Agent.getColumnInfo("COMPUTER_ID"), Integer.toString(id));
      rs = ComplexQuery.sqlQuery(connection, DATA_STATUS_BY_HOST_ID, ht );
      if (rs == null)
      {
        //No data agent found
        return 0;
      }
      // If several rows match, the state from the last row read wins.
      while (rs.next())
      {
        status = rs.getInt(1);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }
    finally
    {
      // Closes the statement behind the result set; a close failure is rethrown from finally and
      // replaces the returned status or any earlier exception.
      if (rs != null)
      {
        try
        {
          rs.getStatement().close();
        }
        catch (SQLException e1)
        {
          e1.printStackTrace();
          throw e1;
        }
      }
    }
    return status;
  }

  /**
   * get the device status
   * @param id
   * @param connection
   * @return device status from the database, as a String
   * @throws Exception
   */
  private static String getDeviceAgentStatus(int id, DBConnection connection) throws Exception
  {
    DBResultSet rs = null;
    // Stays null when no row matches, which updateStatus treats as having no device agent.
    String status = null;
    try
    {
      Hashtable ht = new Hashtable();
      ht.put(DeviceAgent.getColumnInfo("HOST_ID"), Integer.toString(id));
      rs = ComplexQuery.sqlQuery(connection, DEVICE_STATUS_BY_HOST_ID, ht );
      if (rs == null)
      {
        //No device agent found
        return null;
      }
      // With several device agent rows, the last status read is returned.
      while (rs.next())
      {
        status = rs.getString(1);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.getStatement().close();
        }
        catch (SQLException e1)
        {
          e1.printStackTrace();
          throw e1;
        }
      }
    }
    return status;
  }
}
