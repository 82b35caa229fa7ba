/*
 * Exposes a device-server monitoring service that fits a service manager's lifecycle (startup,
 * shutdown, getStatus) and forwards nearly every monitoring, dump and configuration call to a
 * SrvMonitorService instance created in startup. startup must run before any delegating method,
 * because cSvc and the CLI dispatcher are assigned only there; shutdown clears the dispatcher
 * again. Separately, getDeviceServerProperties assembles a property map from the service manager
 * and two agent-count queries. retrieveDataThroughSQLQuery runs a caller-supplied query on a
 * pooled connection under a time limit, capped by a synchronized counter of concurrent queries,
 * and returns the result as zipped XML.
 */
package com.ibm.tpc.srvmon.api.impl;

import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.common.helper.TPCServiceInfo;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskThreadManager;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.srvmon.api.DevSrvMonitorVersion;
import com.ibm.tpc.srvmon.api.IDevSrvMonitorService;
import com.ibm.tpc.srvmon.util.RS2XML;
import com.ibm.tpc.srvmon.util.ReadOnlyQuery;
import com.ibm.tpc.srvmon.util.XMLConfig;
import com.syrerio.sanmgmt.middleware.TSNMServiceManager;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.interfaces.IServiceManager;

import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class DevSrvMonitorService implements IDevSrvMonitorService, IService
{
  /**
   * Keys of the map built by getDeviceServerProperties; every value is a string, except that
   * DEVICESERVER_SERVICE maps to a TPCServiceInfo array.
   */
  public static class DeviceServerPropertyNames {
    public static final String DEVICESERVER_COLLECTION_TIMESTAMP = "Data Collection Timestamp";  //$NON-NLS-1$
    public static final String DEVICESERVER_SERVERNAME = "Device Server Name";  //$NON-NLS-1$
    public static final String DEVICESERVER_DEVICESERVERPORT = "Device Server Port";  //$NON-NLS-1$
    public static final String DEVICESERVER_STARTTIME = "Device Server Start Time";  //$NON-NLS-1$
    public static final String DEVICESERVER_ELAPSEDTIME = "Device Server Elapsed Time";  //$NON-NLS-1$
    public static final String DEVICESERVER_VMSIZE = "Device Server VM Size";  //$NON-NLS-1$
    public static final String DEVICESERVER_SERVERAGENTS_TOTAL = "Device Server Server Agents Total";  //$NON-NLS-1$
    public static final String DEVICESERVER_SERVERAGENTS_ONLINE = "Device Server Server Agents Online";  //$NON-NLS-1$
    public static final String DEVICESERVER_SERVERAGENTS_OFFLINE = "Device Server Server Agents Offline";  //$NON-NLS-1$
    public static final String DEVICESERVER_SERVICE = "Device Server Service";  //$NON-NLS-1$
    public static final String DEVICESERVER_SERVICE_NAME = "Device Server Agents Name";  //$NON-NLS-1$
    public static final String DEVICESERVER_SERVICE_VERSION = "Device Server Agents Version";  //$NON-NLS-1$
    public static final String DEVICESERVER_SERVICE_RUNSTATUS = "Device Server Agents Run Status";  //$NON-NLS-1$
    public static final String DEVICESERVER_PROPERTY_NOT_SET = "UNKNOWN";  //$NON-NLS-1$
  }
  
  /**
   * Counts device agents with two SQL count queries and returns the figures in a fixed-size int
   * array, indexed by the constants below.
   */
  private static class AgentInfoRetrieval {
    //indexes into the list of agent information returned by fetchAgentInfo()
    public static final int TOTAL_AGENTS = 0;
    public static final int ONLINE_AGENTS = 1;
    public static final int OFFLINE_AGENTS = 2;
    //the size of the array returned from fetchAgentInfo()
    public static final int NUMBER_OF_ARRAY_ENTRIES = 3;
    
    /**
     * Both queries share one pooled connection. Null is returned if the data source, the
     * connection or either result set is null, or on any exception. Because the finally block can
     * return null when closing fails, a close error also yields null, even after both counts were
     * read.
     */
    public static int[] fetchAgentInfo() {
      final String SQL_TOTAL_AGENTS_QUERY = "select count (DEVICE_AGENT_ID) from t_res_device_agent";
      final String SQL_OFFLINE_AGENTS_QUERY = "select count (DEVICE_AGENT_ID) from t_res_device_agent where status != 'ac'";
      int[] resultList = new int[NUMBER_OF_ARRAY_ENTRIES];
      
      DBResultSet resultSet1 = null;
      DBResultSet resultSet2 = null;
      DBConnection connection = null;
      
      try
      {
        final DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        if (ds == null) return null;
     
        connection = (DBConnection) ds.getPooledConnection();
        
        if (connection == null) return null;
        
        resultSet1 = ComplexQuery.sqlQuery(connection, SQL_TOTAL_AGENTS_QUERY, null);
        if (resultSet1 == null) return null;
        
        // A count query yields one row, so the loop just stores that single value.
        while (resultSet1.next()) {
          resultList[TOTAL_AGENTS] = resultSet1.getInt(1);
        }

        resultSet2 = ComplexQuery.sqlQuery(connection, SQL_OFFLINE_AGENTS_QUERY, null);
        if (resultSet2 == null) return null;
        
        while (resultSet2.next()) {
          resultList[OFFLINE_AGENTS] = resultSet2.getInt(1);
          // Online is derived rather than queried: for example, 12 agents in total with 3 whose
          // status is not 'ac' gives 12 - 3 = 9 online.
          resultList[ONLINE_AGENTS] = resultList[TOTAL_AGENTS] - resultList[OFFLINE_AGENTS];
        }
      }
      catch (Exception e)
      {
        return null;
      } finally {
        try
        {
          // Resources are released through the result set's statement rather than the result set
          // itself, and each close is tried separately, so one failure does not skip the next.
          if (resultSet1 != null) { resultSet1.getStatement().close(); }
        }
        catch (Exception e) { return null; }
        try
        {
          if (resultSet2 != null) { resultSet2.getStatement().close(); }
        }
        catch (Exception e) { return null; }
        try
        {
          if (connection != null) { connection.close(); }
        }
        catch (Exception e) { return null; }
      } 
      
      return resultList;
    }
  }

  /**
   * Like the other delegating methods below, it requires the TPC_ADMIN function group and depends
   * on startup having assigned cSvc.
   */
  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public long[] getMemoryData()
  {
    return cSvc.getMemoryData();
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public long[] getHeapData()
  {
    return cSvc.getHeapData();
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public int getProcessorCount()
  {
    return cSvc.getProcessorCount();
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public Integer getThreadCount()
  {
    return cSvc.getThreadCount();
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public Object[] getDSMData(String pArea, int pDataMask)
  {
    return cSvc.getDSMData(pArea, pDataMask);
  }

  public String[][] getDataInfo(String pArea)
  {
    return cSvc.getDataInfo(pArea);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public String getDump(String pNames)
  {
    return cSvc.getDump(pNames);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public String writeDump(String pNames)
  {
    return cSvc.writeDump(pNames);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public String getCacheDump(String pNames)
  {

    return cSvc.getCacheDump(pNames);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public String writeCacheDump(String pNames)
  {
    return cSvc.writeCacheDump(pNames);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public boolean writeJavaCore()
  {
    return cSvc.writeJavaCore();
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public boolean writeHeapDump()
  {
    return cSvc.writeHeapDump();
  }

  
  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public int getConfiguration(String pName)
  {
    return cSvc.getConfiguration(pName);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public void setConfiguration(String pName, int pMonitorConfig)
  {
    cSvc.setConfiguration(pName, pMonitorConfig);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public long getInterval(String pName)
  {
    return cSvc.getInterval(pName);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public void setInterval(String pName, long pInterval)
  {
    cSvc.setInterval(pName, pInterval);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public long getPeriod(String pName)
  {
    return cSvc.getPeriod(pName);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public void setPeriod(String pName, long pPeriod)
  {
    cSvc.setPeriod(pName, pPeriod);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public boolean isCaptureEnabled(String pName)
  {
    return cSvc.isCaptureEnabled(pName);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public void setCaptureEnabled(String pName, boolean pIsCaptureEnabled)
  {
    cSvc.setCaptureEnabled(pName, pIsCaptureEnabled);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public Object[] getAreas()
  {
    return cSvc.getAreas();
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public void enableDebug(boolean pEnabled)
  {
    cSvc.enableDebug(pEnabled);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public boolean isDebugEnabled()
  {
    return cSvc.isDebugEnabled();
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public Object[] readMonitorData(String pName)
  {
    return cSvc.readMonitorData(pName);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public Object[] readMonitorData(String pName, int pNumOfSets)
  {
    return cSvc.readMonitorData(pName, pNumOfSets);
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public String[][] readMonitorDataInfo(String pName)
  {
    return cSvc.readMonitorDataInfo(pName);
  }

  /**
   * cCLIDispatcher is null before startup and after shutdown, so in those states the fixed message
   * is returned instead of dispatching.
   */
  public String dispatch(String pMethod, String[] pArgs)
  {
    String mReturn = null;
    if (cCLIDispatcher == null)
    {
      mReturn = "The CLI can not be used at this time.";
    }
    else
    {
      mReturn = cCLIDispatcher.dispatch(pMethod, pArgs);
    }

    return mReturn;
  }

  public String getDescription()
  {
    return "Service monitoring the device server process"; //$NON-NLS-1$
  }

  public String getName()
  {
    return "DevSrvMonitor"; //$NON-NLS-1$
  }
  
  public String getLocalizedName(Locale locale)
  {
    // The bundle is looked up on every call for the given locale; ResourceBundle.getBundle throws
    // MissingResourceException if no bundle can be found.
    ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages",locale);
    return rb.getString("DeviceServerMonitoringService_Name");
  }
  
  public String getLocalizedDescription(Locale locale)
  {
    ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages",locale);
    return rb.getString("DeviceServerMonitoringService_Description");
  }

  public String getStats()
  {
    return "OK"; //$NON-NLS-1$
  }

  public String getVersion()
  {

    return "5.2.4.1"; //$NON-NLS-1$
  }

  /**
   * remove, restore and saveState perform no work and always return false.
   */
  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public boolean remove()
  {
    return false;
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public boolean restore()
  {
    return false;
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public boolean saveState()
  {
    return false;
  }

  /**
   * Shared lifecycle state: startup and shutdown read and advance its run status, and getStatus
   * hands out this same instance.
   */
  private Status cStatus = new Status(5, 6);
  public Status getStatus()
  {
    return cStatus;
  }

  /**
   * Acts only when the run status is 8, the value startup sets on completion. The dispatcher is
   * cleared before cSvc.shutdown, so CLI calls made during shutdown already get the "can not be
   * used" message; the run status passes through 11 and ends at 10.
   */
  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public boolean shutdown()
  {
    Boolean mReturn = null;
    if (cStatus.getRunStatus() == 8)
    {
      cStatus.setRunStatus(11);
      cCLIDispatcher = null;
      cSvc.shutdown();
      cStatus.setRunStatus(10);
      mReturn = new Boolean(true);
    }
    else
    {
      mReturn = new Boolean(false);
    }
    return mReturn;
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public boolean startup()
  {
    boolean mReturn = true;
    try
    {
      // Refuses while the run status is 9 (set during startup) or 8 (started), so the service is
      // never initialised twice. From any other value, including 10 after shutdown, a fresh
      // SrvMonitorService and dispatcher are built.
      if (cStatus.getRunStatus() == 9 || 
          cStatus.getRunStatus() == 8)
      {
        mReturn = false;
      }
      else
      {
        cStatus.setInstallStatus(5);
        cStatus.setRunStatus(9);

        cSvc = new SrvMonitorService();
        cCLIDispatcher = new DevSrvMonitorCLIDispatcher(this);
        // The returned flag comes from cSvc.startup, but the run status is set to 8 regardless of
        // that flag.
        mReturn = cSvc.startup("Device_Server");
        
        cStatus.setRunStatus(8);
        // Until this point cTimeout is 0 and cMaxDBConnections keeps its field initialiser of 50.
        // Both values are read from configuration, with the class constants passed as the second
        // argument.
        cTimeout = DiskManagerConfigSvc.getLongConfigValue(QUERY_THREAD, QUERY_THREAD_TIMEOUT);
        cMaxDBConnections = DiskManagerConfigSvc.getIntConfigValue(MAX_DB, MAX_DB_CONNECTIONS);
        DevSrvMonitorConfig.writeMsg("Monitor service startup complete.");
      }
    }
    catch (Exception pEx)
    {
      DevSrvMonitorConfig
          .writeMsg("ERROR - Exception initializing DevSrvMonitorService: " //$NON-NLS-1$
              + pEx);
      DevSrvMonitorConfig.writeError(pEx);
      mReturn = false;
    }
    return mReturn;
  }

  public static final String className;
  static
  {
    // Holds the name of SrvMonitorService, not of this class.
    className = SrvMonitorService.class.getName();
  }

  private SrvMonitorService cSvc = null;
  private DevSrvMonitorCLIDispatcher cCLIDispatcher = null;

  /**
   * This method creates and returns a version of the Service API.
   */
  public TPCVersion getAPIVersion() throws TPCRemoteException
  {
    return new DevSrvMonitorVersion();
  }

  /**
   * This retrieves various properties of the Device Server from the
   * service manager and some database queries.
   */
  public Map getDeviceServerProperties() {
    TSNMServiceManager serviceManager = TSNMServiceManager.getInstance();
    
    //returned results
    Map deviceServerProperties = new Hashtable();
    
    //get timestamp
    Date actualTimestamp = new Date(System.currentTimeMillis());
    deviceServerProperties.put(DeviceServerPropertyNames.DEVICESERVER_COLLECTION_TIMESTAMP, Long.toString(actualTimestamp.getTime()));
    
    //other data (start time, elapsed time, vm size) is only available if the service manager is available
    if (serviceManager != null) {
      IServiceManager serviceMgr = serviceManager;

      //get device server start time
      deviceServerProperties.put(DeviceServerPropertyNames.DEVICESERVER_STARTTIME, 
          Long.toString(serviceMgr.getStartupTime()));
      
      //get elapsed time
      long elapsedTime = serviceMgr.getElapseTime()/1000;
      
      long elapsedHours = elapsedTime/3600;
      long elapsedMin = (elapsedTime%3600)/60;
      long elapsedSec = elapsedTime%60;
      String min = elapsedMin < 10 ? "0" + Long.toString(elapsedMin) : Long.toString(elapsedMin);
      String sec = elapsedSec < 10 ? "0" + Long.toString(elapsedSec) : Long.toString(elapsedSec);
      deviceServerProperties.put(DeviceServerPropertyNames.DEVICESERVER_ELAPSEDTIME, 
            Long.toString(elapsedHours) + ":" + min + ":" + sec);  //$NON-NLS-1$
      
      //get VM size
      long KBYTES = 1000; 
      long MBYTES = KBYTES*KBYTES;
      long vmSizeMB = serviceMgr.getVMTotalMemory()/MBYTES;
      long vmSizeKB = (serviceMgr.getVMTotalMemory()%MBYTES)/KBYTES;
      deviceServerProperties.put(DeviceServerPropertyNames.DEVICESERVER_VMSIZE, 
            Long.toString(vmSizeMB) + "." + Long.toString(vmSizeKB) + " MB");

      //get information on server agents
      int agentInfo[] = AgentInfoRetrieval.fetchAgentInfo();
      int totalAgents = 0;
      int onlineAgents = 0;
      int offlineAgents = 0;
      // If the agent query fails and returns null, all three counts are reported as 0.
      if (agentInfo != null) {
        totalAgents = agentInfo[AgentInfoRetrieval.TOTAL_AGENTS];
        onlineAgents = agentInfo[AgentInfoRetrieval.ONLINE_AGENTS];
        offlineAgents = agentInfo[AgentInfoRetrieval.OFFLINE_AGENTS];
      }

      deviceServerProperties.put(DeviceServerPropertyNames.DEVICESERVER_SERVERAGENTS_TOTAL,
          Integer.toString(totalAgents));
      deviceServerProperties.put(DeviceServerPropertyNames.DEVICESERVER_SERVERAGENTS_ONLINE,
          Integer.toString(onlineAgents));
      deviceServerProperties.put(DeviceServerPropertyNames.DEVICESERVER_SERVERAGENTS_OFFLINE,
          Integer.toString(offlineAgents));
      
      // Information about currently running services
      //keys of the service property maps
      String SERVICE_ID = "ID";
      String SERVICE_VERSION = "Version";
      String SERVICE_STATUS = "RunStatus";
      String SERVICE_PROPERTY_NOT_FOUND = "UNKNOWN";
      // Builds one TPCServiceInfo per service name, at the same index. Entries whose property map
      // is null stay null in the array.
      String serviceNames[] = serviceMgr.getListOfServices();
      Map tempServicePropertiesMap;
      if(serviceNames != null)
      {    
        TPCServiceInfo serviceInfoList[] = new TPCServiceInfo[serviceNames.length];
        for(int i = 0; i < serviceNames.length; i++)
        {
          tempServicePropertiesMap = serviceManager.getServiceProperties(serviceNames[i],java.util.Locale.getDefault());
          if(tempServicePropertiesMap != null)
          {
            // Any property missing from the service's map is reported as "UNKNOWN".
            String id = SERVICE_PROPERTY_NOT_FOUND;
            String version = SERVICE_PROPERTY_NOT_FOUND;
            String runStatus = SERVICE_PROPERTY_NOT_FOUND;
            int pendingRequests = -1;
            int processedRequests = -1;

            if (tempServicePropertiesMap.containsKey(SERVICE_ID))
              id = (String)tempServicePropertiesMap.get(SERVICE_ID);
            if (tempServicePropertiesMap.containsKey(SERVICE_VERSION))
              version = (String)tempServicePropertiesMap.get(SERVICE_VERSION);
            // The RunStatus entry is expected to hold a Status object; its numeric run status is
            // stored as a string.
            if (tempServicePropertiesMap.containsKey(SERVICE_STATUS))
              runStatus = Integer.toString(((Status)tempServicePropertiesMap.get(
                  SERVICE_STATUS)).getRunStatus());
            
            serviceInfoList[i] = new TPCServiceInfo(id, version, runStatus);
          }
        }
        // Stored as an array, not a string. The key is absent when the service manager returns no
        // list of services.
        deviceServerProperties.put(DeviceServerPropertyNames.DEVICESERVER_SERVICE, serviceInfoList);
      }
    } else {
      return null;
    }

    return deviceServerProperties;
  }
  
  /**
   * Inner, non-static class; an instance is created per query and invoked by method name through
   * DiskThreadManager, so the name string used there must match generateDatabaseResult.
   */
  public class DatabaseResultGenerator
  {
    public String generateDatabaseResult(String pQuery, DBConnection pConnection) 
    throws SQLException
      {
          RS2XML mRs2xml = new RS2XML();
          String mReturnValue = null;
          ReadOnlyQuery mQuery = null;
          DBResultSet mResultSet = null;
          try
          {
            // The query runs through ReadOnlyQuery on the connection supplied by the caller, and
            // RS2XML turns the result set into an XML string.
            mQuery = new ReadOnlyQuery(pQuery,
                pConnection);
            mResultSet = mQuery.execute();
            mReturnValue = mRs2xml.getResultXML(mResultSet);
          }
          finally
          {
            if (mQuery != null)
            {
              mQuery.closeAll();
            }
            if (mResultSet != null)
            {
              mResultSet.close();
            }
            mRs2xml.close();
          }
          return mReturnValue;
    }
  }
  
  /**
   * Constants and fields for the SQL query path. cTimeout and cMaxDBConnections are set in
   * startup, and cDBCounter counts queries in flight, guarded by synchronizing on this.
   */
  public static final long QUERY_THREAD_TIMEOUT = 100000L;
  public static final int MAX_DB_CONNECTIONS = 20;
  public static final String MAX_DB = "devsrvmon.config.maxdb";
  public static final String QUERY_THREAD = "devsrvmon.config.timeout";
  private long cTimeout = 0;
  private int cMaxDBConnections = 50;
  private int cDBCounter = 0;
  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public TPCResult retrieveDataThroughSQLQuery(String pQuery)
  {
    LogTraceHelper pLTH = LogTraceHelper.entry(this,"retrieveDataThroughSQLQuery", new Object[] {pQuery});
    TPCResult mResult = new TPCResult();
    boolean mCount_increase = false;
    try
    {
        Object[] mParams = new Object[2];
        // isDBCountOK reserves a slot atomically. mCount_increase records that a slot was taken,
        // so the finally block releases only slots this call actually reserved.
        if (isDBCountOK())
        {
          mCount_increase = true;
          mParams[0] = pQuery;
          DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
          mParams[1] =  (DBConnection) ds.getPooledConnection();
          // The parameter order, String then DBConnection, must match generateDatabaseResult. The
          // call runs under the cTimeout limit read at startup.
          String mReturn = (String) DiskThreadManager.executeWithTimeLimit(new DatabaseResultGenerator(), "generateDatabaseResult", mParams, cTimeout, pLTH);
          // The XML is encoded as UTF-8 bytes, zipped, and returned as the single element of the
          // results array, with rc 0.
          Object[] mReturnValues = {XMLConfig.zipResult(mReturn.getBytes("UTF-8"),"IBM")};
          mResult.setResults(mReturnValues);
          mResult.setRc(0);
        }
        else
        {
          // When all slots are in use, the call reports rc 1 with an SQLException inside the
          // result instead of throwing.
          mResult.setRc(1);
          mResult.setReturnException(new SQLException("Max connection for SQL queries reached"));
        }
    }
    catch (Exception pEx)
    {
      mResult.setRc(1);
      mResult.setReturnException(pEx);
      TPCServerException exc = new TPCServerException(new TPCMessage("HWN021503E", (String[])null), pEx);
      pLTH.traceError("HWN021503E", exc);
      throw exc;
    }
    finally
    {
      if (mCount_increase)
      {
        removeDBCounter();
      }
      pLTH.exit(mResult);  
    }
    return mResult;
  }
  
  /**
   * Releases a slot taken by isDBCountOK. It decrements only while the counter does not exceed
   * cMaxDBConnections.
   */
  private void removeDBCounter()
  {
    synchronized(this)
    {
      if( cDBCounter <= cMaxDBConnections)
      {
        cDBCounter--;
      }
    }
  }
  
  /**
   * Checks the limit and increments the counter in one synchronized step, so two concurrent
   * callers cannot both take the last slot. For example, with a limit of 20 and 20 queries
   * running, it returns false and leaves the counter unchanged.
   */
  private boolean isDBCountOK()
  {
    synchronized(this)
    {
      if( cDBCounter < cMaxDBConnections )
      {
        cDBCounter++;
        return true;
      }
    }    
    return false;
  }

  /**
   * Delegates to cSvc under the same TPC_ADMIN restriction, so it also requires startup to have
   * run.
   */
  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public String loadCollector(String pCollectorClassName)
  {
    return cSvc.loadCollector( pCollectorClassName);
  }	
}
