/*
 * Builds a status report for a remote device server. deviceAPI attaches a DeviceServerStatusResp
 * to the response, binds to the server's ServiceManager through ServiceRegistry and lists its
 * services, then calls loadServerInfo for server-wide figures and loadServicesInfo for one entry
 * per service. Null values go through isUnexpectedlyNull, which only traces, or through
 * handleUnexpectedError, which also marks the response with status 12 and message GUI8208E. Remote
 * failures are logged and rethrown as TPCRuntimeException, except an UndeclaredThrowableException
 * for a single service, which becomes a placeholder entry. Service names map to numeric type codes
 * through a static table, with 116 as the fallback.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.DeviceServerStatusResp;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IServiceManager;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

public class DeviceServerStatusHndlr extends DeviceRequestHndlr
{
  /**
   * Maps a run status to an icon byte: run status 8 gives 1 and every other value gives 2, so a
   * run status of 3 yields 2.
   */
  public byte getIconStatus(Status s)
  {
    switch (s.getRunStatus())
    {
      case 8: return 1;
      default: return 2;
    }
  }

  /**
   * Returns 12 on every early failure. On the success path this method never assigns
   * response.status, so it returns whatever value the response already held.
   */
  public int deviceAPI(DeviceRequest request, Response response)
  {
    String methodName = "deviceAPI";

    if(TraceLogger.enableTrace)
        TraceLogger.entry(DeviceServerStatusHndlr.class.getName(), "deviceAPI", "request, response");

    DeviceServerStatusResp status = new DeviceServerStatusResp();

    /*
     * Set some basic things up in the response
     */
    status.setServerName(request.deviceServerHost);
    // These request values are provisional; loadServerInfo later overwrites them with the name and
    // port of the stored server object.
    status.setPort(request.deviceServerPort);

    // The response data is attached before any check, so an early return with status 12 still
    // carries the partly filled status object.
    response.responseData = status;

    /*
     * Get the server object corresponding to the server we want status on
     */
    DeviceServerManager dsm = Server.getDeviceServerManager();
    // The server object comes from the local DeviceServerManager, not from the request host; it is
    // used only for its name and port in loadServerInfo.
    com.ibm.tpc.infrastructure.database.objects.Server deviceServer = dsm.getDeviceServer();

    // handleUnexpectedError has already set status 12 and the error text on the response, so
    // returning 12 keeps the return value and the response in agreement.
    if (handleUnexpectedError(deviceServer, methodName, "deviceServer", response))
    {
        return(12);
    }


    /*
     * The deviceServer object may be what we want, but we need to contact the device server
     */

    initDeviceServerComm(request);

    /*
     * Now we're ready to bind to the ServiceManager of the device server
     */
    IServiceManager proxy = (IServiceManager) ServiceRegistry.bind(
        request.deviceServerHost,
        request.deviceServerPort,
        "ServiceManager",
        IServiceManager.class );

    if (handleUnexpectedError(proxy, methodName, "IServiceManager proxy", response))
    {
        return(12);
    }

    /*
     * Call the services list from the service manager
     */
    String[] services = null;

    if (TraceLogger.enableTrace)
    {
        TraceLogger.traceMessage(1, getClass().getName(),
            methodName, "beginning call to proxy.getListOfServices();");
    }


    // Any Throwable from the remote listing is turned into the response by ResponseLibrary under
    // key SRV085401L, and the method stops with 12 before any server figures are loaded.
    try {
        services = proxy.getListOfServices();

        if (TraceLogger.enableTrace)
        {
            TraceLogger.traceMessage(1, getClass().getName(),
                methodName, "ending call to proxy.getListOfServices()");
        }
    }

    catch (Throwable t) {
        if (TraceLogger.enableTrace)
            TraceLogger.exception(getClass().getName(), methodName, t);

        ResponseLibrary.setResponse(response, t, "SRV085401L");
        return(12);
    }


    if (handleUnexpectedError(services, methodName, "services", response))
    {
        return(12);
    }

    // Runs before the per-service pass, so server figures are in place even if a later service
    // lookup throws. A TPCRuntimeException from this call is not caught here and leaves deviceAPI.
    loadServerInfo(proxy, status, deviceServer, request);

    if (!isUnexpectedlyNull(services, methodName, "services array"))
    {
        this.loadServicesInfo(proxy, status, deviceServer, request, services);
    }

    if (TraceLogger.enableTrace)
        TraceLogger.exit(DeviceServerStatusHndlr.class.getName(), methodName,
          response.status);

    return response.status;
  }

  /**
   * Builds one NonserverService per service name, each with request type 5. Its type code comes
   * from the ID property or the name, and its icon comes from the RunStatus property. A non-String
   * value for any of the cast properties raises ClassCastException outside the try block and ends
   * the loop.
   */
  public void loadServicesInfo(IServiceManager proxy,
                               DeviceServerStatusResp status,
                               com.ibm.tpc.infrastructure.database.objects.Server deviceServer,
                               DeviceRequest request, String[] services)
  {
      String methodName = "loadServicesInfo";

      if(TraceLogger.enableTrace)
          TraceLogger.entry(DeviceServerStatusHndlr.class.getName(), methodName, "request, response");

      for (int i=0;i < services.length; i++)
      {
          HashMap properties = null;
          String nameKey = services[i];

          // A null name is skipped with only a trace, so no entry, not even a placeholder, is
          // added for it.
          if (isUnexpectedlyNull(services[i], methodName, "nameKey = services[i]"))
          {
            continue;
          }

          try
          {
              properties = proxy.getServiceProperties(nameKey, Locale.getDefault());
          }
          catch (UndeclaredThrowableException ute)
          {
              handleNoProperties(nameKey, status);

              if (TraceLogger.enableTrace)
                      TraceLogger.exception(DeviceServerStatusHndlr.class.getName(),
                                            "loadServicesInfo", ute);
              continue;
          }
          catch (Throwable t) {
              // Any other failure aborts the whole pass. Entries added for earlier services stay
              // in the status object, but the remaining services get none.
              if (TraceLogger.enableTrace)
                  TraceLogger.exception(getClass().getName(), "loadServicesInfo", t);

              String stem = "SRV085400E";
              String specific = "SRV085402L";

              MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);

              throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
          }

          // A service that answers with no properties is reported the same way as one whose lookup
          // failed.
          if (isUnexpectedlyNull(properties, methodName, "properties"))
          {
              handleNoProperties(nameKey, status);
              continue;
          }

          String uiName = null;
          Object objUiName = properties.get("Name");

          // Without a Name property, the raw service key is shown as the display name.
          if (isUnexpectedlyNull(objUiName, methodName, "Name"))
          {
             uiName = nameKey;
          }
          else
          {
             uiName = (String) objUiName;
          }

          short uniqueType;
          String ID = (String) properties.get("ID");

          // ID takes precedence over the key name. For example, an ID of "ConfigService" gives
          // 106, but an ID that is not in the table gives 116 even when nameKey would have
          // matched.
          if (isUnexpectedlyNull(ID, methodName, "ID"))
          {
              uniqueType = getType(nameKey);
          }
          else
          {
              uniqueType = getType(ID);
          }

          DeviceServerStatusResp.NonserverService r = null;
          Status s;
          s = (Status) properties.get("RunStatus");

          // A missing RunStatus falls back to a default-constructed Status, so getIconStatus never
          // receives null.
          if (isUnexpectedlyNull(s, methodName, "Status s"))
          {
              s = new Status();
          }

          r = new DeviceServerStatusResp.NonserverService(uiName,
                  (short) 5,uniqueType,getIconStatus(s),
                  (String) properties.get("Description"),
                  (String) properties.get("Version"),
                  (String) properties.get("Status"),
                  (String) properties.get("Available"),
                  (String) properties.get("DeployedStatus"));

          status.addService(r);
      }

      if (TraceLogger.enableTrace)
          TraceLogger.exit(DeviceServerStatusHndlr.class.getName(), methodName);

  }

  /*
   * This gets called when we've got a service running nameKey
   * but we can't get the available properties for it, so this
   * method adds a placeholder entry for that service to the
   * server status table
   */
  private void handleNoProperties(String nameKey, DeviceServerStatusResp status)
  {
      // This Status serves only to produce localized status text. The icon byte is fixed at 2, the
      // same value getIconStatus gives for any run status other than 8.
      Status s = new Status(2, 2);

      String uiName = nameKey;

      // Only the key name is available here, so an unknown key gets 116.
      short uniqueType = getType(nameKey);

      status.addService(new DeviceServerStatusResp.NonserverService(uiName,
              (short) 5,uniqueType,(byte) 2,
              "","", s.getLocalizedStatusAsText(Locale.getDefault()),"",""));
  }

  /**
   * Fills the server-level fields: request type 5, unique type 100, state 1, the stored server's
   * name and port, VM figures, JDBC settings and device agent counts. The early returns on a null
   * data source or connection leave both agent counts unset.
   */
  public void loadServerInfo(IServiceManager proxy,
                             DeviceServerStatusResp status,
                             com.ibm.tpc.infrastructure.database.objects.Server deviceServer,
                             DeviceRequest request)
  {
      String methodName = "loadServerInfo";

      if(TraceLogger.enableTrace)
          TraceLogger.entry(DeviceServerStatusHndlr.class.getName(), methodName, "status, deviceServer, request");

      status.setRequestType((short) 5);
      status.setUniqueRequestType((short) 100);

      status.setState((byte) 1);

      status.setServerName(deviceServer.getServerName());
      status.setPort(deviceServer.getPortNumber());

      // A failure in any of the three remote reads aborts with TPCRuntimeException. Values set
      // before the failing call stay in the status object.
      try {
          status.setVMSize(proxy.getVMTotalMemory());
          status.setStartTime(proxy.getStartupTime());
          status.setElapsedTime(proxy.getElapseTime());
      }
      catch (Throwable t) {
          if (TraceLogger.enableTrace)
              TraceLogger.exception(getClass().getName(), "loadServerInfo", t);

          String stem = "SRV085400E";
          String specific = "SRV085403E";

          MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);

          throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
      }


      /*
       * Get some more information from the ISANDBParmsServiceR2 service on the device server
       */

      ISANDBParmsServiceR2 cs =
          (ISANDBParmsServiceR2) ServiceRegistry.bind(request.deviceServerHost,
              request.deviceServerPort, "ConfigService",
              ISANDBParmsServiceR2.class);


      // Empty strings are reported when the config service or its "database" group is missing. If
      // a single key is absent, Properties.getProperty returns null and that null is passed on.
      String url = "";
      String driver = "";
      String poolCount = "";

      if (!isUnexpectedlyNull(cs, methodName, "ISANDBParmsServiceR2 cs (a proxy)"))
      {
          Properties p = cs.getProperties("database");

          if(!isUnexpectedlyNull(p, methodName, "cs.getProperties(ISANDBParmsServiceR2.DB_GROUP)"))
          {
              url = p.getProperty("tivoli.sanmgmt.jdbc.dbURL");
              driver = p.getProperty("tivoli.sanmgmt.jdbc.dbDriver");
              poolCount = p.getProperty("tivoli.sanmgmt.jdbc.conpool.max");
          }
      }

      status.setJdbcUrl(url);
      status.setJdbcDriver(driver);
      status.setDbPoolCount(poolCount);

      /*
       * count the total and the inactive device agents
       */

      DBResultSet rs = null;
      DBResultSet rs1 = null;
      DBConnection connection = null;

      // Any Exception in this block is traced and the method returns quietly. As a result, the
      // total can be set while the inactive count is not. The finally block still runs on every
      // return.
      try
      {
          DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();

          if (isUnexpectedlyNull(ds, methodName, "DBConnPoolDataSource.getInstance()"))
          {
              if (TraceLogger.enableTrace)
                  TraceLogger.exit(DeviceServerStatusHndlr.class.getName(), methodName);
              return;
          }

          // The pooled connection is cast to DBConnection so it can be handed to ComplexQuery and
          // closed below.
          connection = (DBConnection) ds.getPooledConnection();

          if (isUnexpectedlyNull(connection, methodName,
                  "(DBConnection) ds.getPooledConnection()"))
          {
              if (TraceLogger.enableTrace)
                  TraceLogger.exit(DeviceServerStatusHndlr.class.getName(), methodName);
              return;
          }

          String devAgentQuery = "select count (DEVICE_AGENT_ID) from t_res_device_agent";

          rs = ComplexQuery.sqlQuery(connection, devAgentQuery, null);

          if (!isUnexpectedlyNull(rs, methodName,
                  "ComplexQuery.sqlQuery(connection, devAgentQuery, null)"))
          {
              // A count query yields a single row, so this loop sets the total once.
              while (rs.next())
              {
                  status.setTotalAgents(rs.getInt(1));
              }
          }

          // Counts agents whose status is anything other than 'ac'. In SQL, a row with a NULL
          // status fails the != test and is not counted.
          String devAgentInactiveQuery = "select count (DEVICE_AGENT_ID) from t_res_device_agent where status != 'ac'";

          rs1 = ComplexQuery.sqlQuery(connection, devAgentInactiveQuery, null);

          if (!isUnexpectedlyNull(rs1, methodName,
                  "ComplexQuery.sqlQuery(connection, devAgentInactiveQuery, null)"))
          {
              while (rs1.next())
              {
                  status.setInactiveAgents(rs1.getInt(1));
              }
          }
      }
      catch (Exception e)
      {
          if (TraceLogger.enableTrace)
            TraceLogger.exception(DeviceServerStatusHndlr.class.getName(), methodName, e);

          return;
      }

      finally
      {
          // Each statement and the connection are closed in their own try, so one failed close
          // does not skip the others. Statements are reached through their result sets; when an
          // early return left a value null, nothing is closed for it.
          try
          {
              if (rs != null)
                  rs.getStatement().close();
          }
          catch(Exception e)
          {
              if (TraceLogger.enableTrace)
              TraceLogger.exception(DeviceServerStatusHndlr.class.getName(), methodName, e);
          }

          try
          {
              if (rs1 != null)
                  rs1.getStatement().close();
          }
          catch(Exception e)
          {
              if (TraceLogger.enableTrace)
              TraceLogger.exception(DeviceServerStatusHndlr.class.getName(), methodName, e);
          }

          try
          {
              if (connection != null)
                  connection.close();
          }
          catch (Exception e)
          {
              if (TraceLogger.enableTrace)
              TraceLogger.exception(DeviceServerStatusHndlr.class.getName(), methodName, e);
          }
      }


      // Reached only on normal completion; the null-check returns trace their own exit, and the
      // exception path traces no exit.
      if (TraceLogger.enableTrace)
          TraceLogger.exit(DeviceServerStatusHndlr.class.getName(), methodName);
  }

  /**
   * Only traces the variable label; it never touches the response, so callers decide whether a
   * null is fatal.
   */
  private boolean isUnexpectedlyNull(Object o, String method, String variable)
  {
      if (o == null)
      {
          if (TraceLogger.enableTrace)
          {
              TraceLogger.traceMessage(1, getClass().getName(),
                  method, "this variable was unexpectedly null - [" + variable + "]");
          }
          return(true);
      }
      else
      {
          return(false);
      }
  }

  /**
   * Returns true after marking the response with status 12 and the localized GUI8208E text, so
   * callers can return at once.
   */
  private boolean handleUnexpectedError(Object o, String method, String variable, Response r)
  {
      if (isUnexpectedlyNull(o, method, variable))
      {
          r.status = 12;
          r.errorMessage = GuiUtil.getString("GUI8208E");
          return(true);
      }
      else
      {
          return(false);
      }
  }


  /*
   * Map from key names to response type values maintained internally
   */
  private static Hashtable keyNameToType = new Hashtable();

  /**
   * The codes run from 101 to 119 with 116 left out; getType uses 116 for unknown names, and
   * loadServerInfo uses 100 for the server itself.
   */
  static
  {
          keyNameToType.put("DiskManagerService",
              new Short((short) 112));
          keyNameToType.put("SANHostMgr",
              new Short((short) 101));
          keyNameToType.put("SANEventCorrelatorFactory",
              new Short((short) 102));
          keyNameToType.put("SNMPAgentManager",
              new Short((short) 103));
          keyNameToType.put("ControlService",
              new Short((short) 104));
          keyNameToType.put("log",
              new Short((short) 105));
          keyNameToType.put("ConfigService",
              new Short((short) 106));
          keyNameToType.put("DiscoverService",
              new Short((short) 107));
          keyNameToType.put("FabricManagerService",
              new Short((short) 108));
          keyNameToType.put("MessagingService",
              new Short((short) 109));
          keyNameToType.put("SM",
              new Short((short) 110));
          keyNameToType.put("PerformanceManagerService",
              new Short((short) 111));
          keyNameToType.put("ServiceManager",
              new Short((short) 115));
          keyNameToType.put("TapeManagerService",
              new Short((short) 114));
          keyNameToType.put("DiskMonitorService",
                  new Short((short) 113));
          keyNameToType.put("TSMManagerService",
                  new Short((short) 117));
          keyNameToType.put("VMWareManagerService",
                  new Short((short) 118));
          keyNameToType.put("ElementManagerMgmtService",
                  new Short((short) 119));
  }

  /**
   * Looks up the key with case-sensitive String equality. For example, "SM" gives 110 and "sm"
   * gives 116. Hashtable throws NullPointerException on a null key, and both callers check for
   * null before calling.
   */
  private short getType(String keyName)
  {
      if (keyNameToType.containsKey(keyName))
      {
          Short s  = (Short) keyNameToType.get(keyName);
          return(s.shortValue());
      }
      else
      {
          return(116);
      }
  }
}
