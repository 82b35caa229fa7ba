/*
 * Exposes monitoring, dump, configuration and debug operations of a data server as an
 * administrative service, forwarding almost every call as a numbered request. Each public
 * operation passes its own method code and parameter array to sendRequest, which wraps them in a
 * DSMRequest inside a server Request and hands it to one lazily created DSMNotifier; the reply is
 * cast to the type the operation returns. Lifecycle state lives in cStatus and cCLIDispatcher:
 * startup creates the dispatcher and shutdown clears it, so dispatch only works between those two
 * calls.
 */
package com.ibm.tpc.srvmon.api.impl;

import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.srvmon.api.DevSrvMonitorVersion;
import com.ibm.tpc.srvmon.api.IDataSrvMonitorService;
import com.ibm.tpc.srvmon.util.DSMNotifier;
import com.ibm.tpc.srvmon.util.DSMRequest;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

// Service providing access to the data server monitoring
public class DataSrvMonitorService implements IDataSrvMonitorService, IService {

  /**
   * Fully qualified name of this class, available to other code as a public constant.
   */
  public static final String className   = DataSrvMonitorService.class.getName();
  
  /**
   * Starts with the values 5 and 6; startup and shutdown later change its run status, and
   * getStatus returns this same object rather than a copy.
   */
  private Status cStatus = new Status(5, 6);

  // fields for accessing the data server daemon
  private DSMNotifier                  cNotifier                  = null; // sends the requests to the data server, created lazily
  private DevSrvMonitorCLIDispatcher   cCLIDispatcher             = null; // CLI dispatcher, null while the service is not started
  /**
   * Local copy of the remote debug flag, written by enableDebug and isDebugEnabled and read by
   * isDebugEnabledLcl.
   */
  private boolean                      cDataMonServiceDebug       = false;

  /**
   * Synchronized so that concurrent first requests create only one notifier. If the DSMNotifier
   * constructor throws SQLException, the field stays null and the next call tries again.
   */
  private synchronized DSMNotifier getNotifier() throws SQLException {
    if (cNotifier == null) {
      cNotifier = new DSMNotifier(this);
    }
    return cNotifier;
  }

  /**
   * Shared path for every remote operation: the method code picks the operation and pParam carries
   * its arguments, which may be null when the operation takes none. It returns whatever the
   * notifier replies, uncast.
   */
  private Object sendRequest(int pMethodCode, Object[] pParam) {
    DSMRequest mReqData = new DSMRequest(pMethodCode, pParam);
    Request mRequest = new Request();
    mRequest.typeCode = RequestCode.SERVER;
    // The service name is looked up by using the type code as an index into
    // RequestCode.serviceNames, so it always matches typeCode.
    mRequest.serviceName = RequestCode.serviceNames[mRequest.typeCode];
    mRequest.subType = 42;
    mRequest.requestData = mReqData;
    Object mReturn = null;
    try {
      mReturn = getNotifier().sendDSMRequest(mRequest);
    } catch (SQLException e) {
      // A connection failure becomes a String reply instead of an exception. Methods that return
      // String hand this text to their caller as if it were the result.
      mReturn = "Unable to retrieve the Data server connection information.";
    }
    return mReturn;
  }

  // --- DSM
  public boolean isDebugEnabledLcl() {
    // Returns the cached flag without contacting the data server and carries no @Authorize
    // annotation, so it reflects only the last enableDebug or isDebugEnabled call. It is false
    // until one of them runs.
    return cDataMonServiceDebug;
  }
  // DSM service method to load a monitor data collector
  @SuppressWarnings("unchecked")
  public String loadCollector(String pCollectorClassName) {
    // The collector class name travels as the single parameter, and the reply is returned as a
    // String.
    String mReturn = (String)sendRequest(70, new Object[] {pCollectorClassName});
    return mReturn;
  }

  // --- srvmon.mon data or interface collector
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#getMemoryData()
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public long[] getMemoryData() {

    // No parameters are needed, so null is sent as the parameter array.
    long[] mReturn = (long[])sendRequest(10, null);
    
    return mReturn;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#getHeapData()
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public long[] getHeapData() {
    long[] mReturn = null;
    
    mReturn = (long[])sendRequest(11, null);
    
    return mReturn;
  }

  // --- srvmon.mon data or interface collector
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#getProcessorCount()
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public int getProcessorCount() {

    int mReturn = 0;
    
    // The Integer reply is auto-unboxed into the int result.
    mReturn = (Integer)sendRequest(12, null);
    
    return mReturn;
  }

  // --- srvmon.mon data or interface collector
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#getThreadCount()
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public Integer getThreadCount() {
    Integer mReturn = null;
    
    mReturn = (Integer)sendRequest(13, null);
    
    return mReturn;
  }
  
  // --- srvmon.mon data or interface collector
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#getDSMData(java.lang.String, int)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public Object[] getDSMData(String pArea, int pDataMask) {
    Object[] mReturn = null;
    
    // The mask is boxed so that it fits in the Object parameter array, after the area name.
    mReturn = (Object[])sendRequest(60, new Object[] {pArea, Integer.valueOf(pDataMask)});
    
    return mReturn;
  }
  
  // --- srvmon.mon data or interface collector
  public String[][] getDataInfo(String pArea) {
    String[][] mReturn = null;

    // Carries no @Authorize annotation, unlike the neighbouring data methods. The reply is cast to
    // a two-dimensional String array.
    mReturn = (String[][])sendRequest(61, new Object[] {pArea});
    
    return mReturn;
  }

  // --- Dump services
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#getDump(java.lang.String)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public String getDump(String pNames) {
    String retVal;
    // Dump operations come in pairs that take the same names string: the get variants use codes 31
    // and 35 and the write variants 32 and 36.
    retVal = (String)sendRequest(31, new Object[] {pNames});
    return retVal;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#writeDump(java.lang.String)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public String writeDump(String pNames) {
    String retVal;
    retVal = (String)sendRequest(32, new Object[] {pNames});
    return retVal;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#getCacheDump(java.lang.String)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public String getCacheDump(String pNames) {
    String retVal;
    retVal = (String)sendRequest( 35, new Object[] {pNames});
    return retVal;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#writeCacheDump(java.lang.String)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public String writeCacheDump(String pNames) {
    String retVal;
    retVal = (String)sendRequest( 36, new Object[] {pNames});
    return retVal;
  }

  /*
   * Trigger a java core dump on the data server.
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#writeJavaCore()
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public boolean writeJavaCore() {
      // The Boolean reply is auto-unboxed for the boolean return type.
      return (Boolean)sendRequest( 33, null );
  }

  /*
   * Trigger a java heap dump on the data server.
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#writeHeapDump()
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public boolean writeHeapDump() {
      return (Boolean)sendRequest( 34, null );
  }

  // --- Configuration services
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#getConfiguration(java.lang.String)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public int getConfiguration(String pName) {
    // Configuration getters and setters use adjacent codes for each setting: 41/42, 43/44, 45/46
    // and 47/48. In each pair the name is the first parameter.
    return (Integer)sendRequest(41, new Object[] {pName});
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#setConfiguration(java.lang.String,
   * int)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public void setConfiguration(String pName, int pMonitorConfig) {
    // The reply is discarded, so the caller is not told about a failed connection or a rejected
    // value.
    sendRequest(42, new Object[] {pName, Integer.valueOf(pMonitorConfig)});
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#getInterval(java.lang.String)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public long getInterval(String pName) {
    return (Long)sendRequest(45, new Object[] {pName});
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#setInterval(java.lang.String,
   * long)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public void setInterval(String pName, long pInterval) {
    // The interval is boxed as a Long, and getInterval expects a Long in its reply.
    sendRequest(46, new Object[] {pName, Long.valueOf(pInterval)});
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#getPeriod(java.lang.String)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public long getPeriod(String pName) {
    return (Long)sendRequest(47, new Object[] {pName});
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#setPeriod(java.lang.String, long)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public void setPeriod(String pName, long pPeriod) {
    sendRequest(48, new Object[] {pName, Long.valueOf(pPeriod)});
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#isCaptureEnabled(java.lang.String)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public boolean isCaptureEnabled(String pName) {
    return (Boolean)sendRequest(43, new Object[] {pName});
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#setCaptureEnabled(java.lang.String,
   * boolean)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public void setCaptureEnabled(String pName, boolean pIsCaptureEnabled) {
    // The flag travels boxed as a Boolean after the name.
    sendRequest(44, new Object[] {pName, Boolean.valueOf(pIsCaptureEnabled)});
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#getAreas()
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public Object[] getAreas() {
    // Returns the reply cast to an Object array; no parameters are sent.
    return (Object[])sendRequest(49, null);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#enableDebug(boolean)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public void enableDebug(boolean pEnabled) {
    // The request is sent before the local flag is updated, so the cache changes even though the
    // reply is ignored.
    sendRequest(50, new Object[] {Boolean.valueOf(pEnabled)});
    cDataMonServiceDebug = pEnabled;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#isDebugEnabled()
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public boolean isDebugEnabled() {
    // Refreshes the local cache from the data server on every call, so later isDebugEnabledLcl
    // calls see the remote value.
    cDataMonServiceDebug =  (Boolean)sendRequest( 51, null );
    return  cDataMonServiceDebug;
        
  }

  // Display n objects from a recorder
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#readMonitorData(java.lang.String)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public Object[] readMonitorData(String pName) {
    // Both readMonitorData overloads use code 20 and differ only in parameter count: one element
    // here, two in the overload that also passes the number of sets.
    return (Object[])sendRequest( 20,new Object[] {pName});
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#readMonitorData(java.lang.String, int)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public Object[] readMonitorData(String pName, int pNumOfSets) {
    return 
      (Object[])sendRequest(20,new Object[] {pName, Integer.valueOf(pNumOfSets)});
  }

  // Display variables in a recorder
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#readMonitorDataInfo(java.lang.String)
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public String[][] readMonitorDataInfo(String pName) {
    // Uses code 21 with the recorder name as its only parameter.
    return (String[][])sendRequest(21,new Object[] {pName});
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.srvmon.api.IDataSrvMonitorService#dispatch(java.lang.String,
   * java.lang.String[])
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public String dispatch(String pMethod, String[] pArgs) {
    // The dispatcher is non-null only after a successful startup and until shutdown, so calls
    // outside that window get this message instead of an exception.
    if (cCLIDispatcher == null) {
      return "The CLI can not be used at this time.";
    }
    // Hands this service's CLI calls to the dispatcher that startup created with a reference to
    // this service.
    return cCLIDispatcher.dispatch(pMethod, pArgs);
  }

  // Service methods
  public String getDescription() {
    return "Service providing access to the data server monitoring";
  }

  public String getName() {
    return "DataSrvMonitor";
  }

  public String getLocalizedName(Locale locale) {
    // ResourceBundle.getBundle resolves the locale-specific bundle with the usual fallback, and
    // both lookups throw MissingResourceException if the bundle or the key is absent.
    ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
    return rb.getString("DataServerMonitoringService_Name");
  }
  
  public String getLocalizedDescription(Locale locale) {
    ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
    return rb.getString("DataServerMonitoringService_Description");
  }

  public String getStats() {
    // Always returns the same fixed text, whatever the service state.
    return "OK";
  }

  public String getVersion() {
    return "5.2.4.1";
  }

  /**
   * remove, restore and saveState do nothing and always report false.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public boolean remove() {
    return false;
  }

  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public boolean restore() {
    return false;
  }

  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public boolean saveState() {
    return false;
  }

  public Status getStatus() {
    return cStatus;
  }

  // Stops the service if it is running
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public boolean shutdown() {
    Boolean mReturn = null; 
    // Only acts when the run status is 8, the value startup leaves after a successful start. It
    // passes through 11 while the dispatcher is dropped and ends at 10.
    if (cStatus.getRunStatus() == 8) {
      cStatus.setRunStatus(11);
      cCLIDispatcher = null;
      cStatus.setRunStatus(10);
      // The boxed Boolean is unboxed again on return.
      mReturn = new Boolean(true);
    } else {
      mReturn = new Boolean(false);
    }
    
    return mReturn;
  }

  // Starts the service unless it is already starting or running
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public boolean startup() {
    
    boolean mReturn = true;
    try {
      // Refuses to start when the run status is 9 or 8, the values startup itself sets during and
      // after a start.
      if (cStatus.getRunStatus() == 9
      || cStatus.getRunStatus() == 8) {
        mReturn = false;
      } else {
        cStatus.setInstallStatus(5);
        // Run status 9 is set before the dispatcher is built. If the constructor throws, the
        // status stays at 9, so later startup calls are refused by the check above.
        cStatus.setRunStatus(9);
        // The dispatcher receives this service so that CLI commands can call back into it.
        cCLIDispatcher = new DevSrvMonitorCLIDispatcher(this);
        cStatus.setRunStatus(8);
        mReturn = true;
        DevSrvMonitorConfig.writeMsg("Monitor service startup complete (data).");
      }
    } catch (Exception pEx) {
      // Any exception during start is logged with its message and stack, and startup then returns
      // false without rethrowing.
      DevSrvMonitorConfig.writeMsg("ERROR - Exception initializing DataSrvMonitorService: " + pEx);
      DevSrvMonitorConfig.writeError(pEx);
      mReturn = false;
    }
    
    return mReturn;
  }

  public TPCVersion getAPIVersion() throws TPCRemoteException {
    // Creates a new version object on every call.
    return new DevSrvMonitorVersion();
  }
  
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  @SuppressWarnings("unchecked")
  public Map getDataServerProperties() {
    Object resultObj = sendRequest(80, null);
    // Any reply that is not a Map gives null, including the connection-failure message from
    // sendRequest and a null reply.
    if (resultObj instanceof Map) {
      return (Map)resultObj;
    } else {
      return null;
    }
  }
  
  /**
   * Fixed text labels grouped as public constants. Because the values are compared as plain
   * strings, changing one changes every lookup made with it.
   */
  public static class DataServerPropertyNames {
    public static final String DATASERVER_COLLECTION_TIMESTAMP      = "Data Collection Timestamp";
    public static final String DATASERVER_SERVERNAME                = "Data Server Name";
    public static final String DATASERVER_SERVERPORT                = "Data Server Port";
    public static final String DATASERVER_STARTTIME                 = "Data Server Start Time";
    public static final String DATASERVER_ELAPSEDTIME               = "Data Server Elapsed Time";
    public static final String DATASERVER_VMSIZE                    = "Data Server VM Size";
    public static final String DATASERVER_NETWORKCONNECTION         = "Data Server Network Connection";
    public static final String DATASERVER_MAXCONNECTIONS            = "Data Server Max. Connections";
    public static final String DATASERVER_SERVERAGENTS_TOTAL        = "Data Server Server Agents Total";
    public static final String DATASERVER_SERVERAGENTS_ONLINE       = "Data Server Server Agents Online";
    public static final String DATASERVER_SERVERAGENTS_OFFLINE      = "Data Server Server Agents Offline";
    public static final String DATASERVER_SERVERAGENTS_UNREACHABLE  = "Data Server Server Agents Unreachable";
    public static final String DATASERVER_SERVERAGENTS_UPGRADING    = "Data Server Server Agents Upgrading";
    public static final String DATASERVER_SERVERAGENTS_UPGRADEREQUIRED = "Date Server Server Agents Upgrade Required";
    public static final String DATASERVER_SERVICE                   = "Data Server Service";
    public static final String DATASERVER_SERVICE_NAME              = "Data Server Service Name";
    public static final String DATASERVER_SERVICE_RUNSTATUS         = "Data Server Service Run Status";
    public static final String DATASERVER_SERVICE_PENDINGREQUESTS   = "Data Server Service Pending Requests";
    public static final String DATASERVER_SERVICE_PROCESSEDREQUESTS = "Data Server Service Processed Requests";
    public static final String DATASERVER_SERVICE_IDLETHREADS       = "Data Server Service IDLE Threads";
    /**
     * Label constant whose value is the text UNKNOWN.
     */
    public static final String DATASERVER_PROPERTY_NOT_SET          = "UNKNOWN";
  }
}
