/*
 * Forwards alerts to a data server whose host and port come from the first Server table row with
 * SERVER_TYPE 0, unless the static setter has already supplied them. getInstance builds one shared
 * Notifier, and its constructor also records whether the process runs as a device server and
 * whether a data server exists outside eTPC. All of this state is static, so it is shared by every
 * caller. sendAlert walks an alert chain and wraps each alert in its own Request. sendRequest then
 * opens a fresh transceiver for each request, transmits, and closes it. An alert chain whose head
 * is buffered goes to AlertDispatcherThread instead, which later calls sendAlert again with
 * buffering disabled.
 */
package com.ibm.tpc.monitor.dataservernotification;

import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Server;
import com.ibm.tpc.monitor.clientalert.AlertManagerService;
import com.ibm.tpc.monitor.eventcorrelator.AlertDispatcherThread;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketRegistry;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.Hashtable;

public class Notifier
{

  /***************************************************************************
   * Singletons
   **************************************************************************/
  private static Notifier notifierSingleton = null;

  /***************************************************************************
   * Statics
   **************************************************************************/
  private static String dataServer = null;
  /**
   * Holds -1 until a lookup or the static setter assigns it; getTransceiver tests only dataServer,
   * so this value is used only when a server name is present.
   */
  private static int dataPort = -1;

  /**
   * Starts as true so sendAlert sends before any constructor runs; the constructor overwrites it
   * from TPCVersion.
   */
  private static boolean dataServerAvailable = true;
  /**
   * Set to true only by the constructor and never reset to false.
   */
  private static boolean executedInDeviceServer = false;

  /***************************************************************************
   * Loggers
   **************************************************************************/
  private static final ILogger msgLogger = LogManagerFactory
      .getMessageLogger("san.SanEventCorrelatorFactoryMsgLogger");

  private static final ILogger traceLogger = LogManagerFactory
      .getTraceLogger("san.logger.trace.fabric.SanEventCorrelatorFactoryTraceLogger");

  /***************************************************************************
   * Implementation
   **************************************************************************/
  /**
   * Return singleton Notifier object
   * @return singleton Notifier object
   */
  public static synchronized Notifier getInstance()
  {
    String methodName = "Notifier getInstance";
    // The check runs inside a synchronized method, so only one Notifier is built. If construction
    // throws SQLException, the singleton stays null, null is returned, and the next call tries
    // again.
    if (notifierSingleton == null)
    {
      try
      {
        notifierSingleton = new Notifier();
      }
      catch (SQLException e)
      {
        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, Notifier.class, methodName, e);
        if (traceLogger.isLogging())
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, Notifier.class, methodName, e);
        }
      }
    }

    return notifierSingleton;
  }

  protected Notifier() throws SQLException
  {
    String methodName = "Notifier";
    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, Notifier.class, "Notifier");
    }

    // A failed lookup is logged inside this call and leaves dataServer null, so later sends report
    // that there is no data server instead of failing here.
    setDataServerAndPort();

    String envType = null;
    try
    {
      // Any exception here leaves envType null, which keeps device-server mode off.
      envType = System.getProperty("tpc.environment");
    }
    catch (Exception e)
    {
      traceLogger.text(IRecordType.TYPE_INFO, this, "Notifier",
          "Unable to determine system environment");
    }
    if ((envType != null) && envType.equalsIgnoreCase("Device_Server"))
    {
      executedInDeviceServer = true;
    }

    // In eTPC this becomes false; sendAlert only skips the data server when this is false and the
    // process is also a device server.
    dataServerAvailable = !new TPCVersion().isETPC();
    if (!dataServerAvailable && traceLogger.isLogging())
    {
      traceLogger.text(IRecordType.TYPE_INFO, this, "Notifier",
          "Data Server is not available in eTPC.");
    }

    if (traceLogger.isLogging())
    {
      traceLogger.exit(IRecordType.TYPE_EXIT, Notifier.class, "Notifier");
    }
  }

  /**
   * Set up data server name and port.  If the data server is not set yet, it
   * reads the name and port from the Server table in the database.
   * @return true, if data server and port have been read from the database
   */
  public boolean setDataServerAndPort()
  {
    String methodName = "setDataServerAndPort";
    boolean result = false;
    // Queries the database only when no server is set, so a value from the static setter or an
    // earlier lookup is kept and the method returns false. A true result means only that the query
    // finished without SQLException; if no row matched, dataServer can still be null.
    if (dataServer == null)
    {
      try
      {
        getDataServer();
        result = true;
      }
      catch (SQLException e)
      {
        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
        if (traceLogger.isLogging())
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
        }
      }
    }
    return result;
  }

  /**
   * Overwrites both values unconditionally; passing null makes getTransceiver skip connecting and
   * send nothing.
   */
  public static void setDataServerAndPort(String pdataServer, int pdataPort)
  {
    dataServer = pdataServer;
    dataPort = pdataPort;
  }

  /**
   * Get the data server from the database
   * @throws SQLException
   */
  private void getDataServer() throws SQLException
  {
    String methodName = "getDataServer";
    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, this, "getDataServer");
    }

    DBConnection dbc = null;
    try
    {
      DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
      // The finally block closes this connection even when the lookup throws. A failure to close
      // is only traced, so the original SQLException still reaches the caller.
      dbc = (DBConnection)ds.getPooledConnection();

      getDataServer(dbc);
    }
    finally
    {
      if (dbc != null)
      {
        try
        {
          dbc.close();
        }
        catch (SQLException e)
        {
          if (traceLogger.isLogging())
          {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "getDataServer", e);
          }
        }
      }
    }

    if (traceLogger.isLogging())
    {
      traceLogger.exit(IRecordType.TYPE_EXIT, this, "getDataServer");
    }

  }

  /**
   * Get the data server from the database using the given connection
   * @throws SQLException
   */
  private void getDataServer(DBConnection dbc) throws SQLException
  {
    String methodName = "updateDataServer";
    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, this, "updateDataServer");
    }
    Server.ServerCursor sc = null;

    try
    {
      Hashtable htWhere = new Hashtable();
      // The filter value is the string "0", not an Integer. Only the first matching row is read,
      // and if none matches, dataServer and dataPort stay unchanged.
      htWhere.put(Server.getColumnInfo("SERVER_TYPE"), new Integer(0).toString());
      sc = Server.getCursor(dbc, htWhere, null);

      if (sc.next())
      {
        Server svr = sc.getAttributes();
        dataServer = svr.getServerName();
        dataPort = svr.getPortNumber();
      }
    }
    catch (SQLException e)
    {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "updateDataServer", e);
      if (traceLogger.isLogging())
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "updateDataServer", e);
      }
      // Rethrown after logging so that setDataServerAndPort sees the failure and returns false.
      throw e;
    }
    finally
    {
      if (sc != null)
      {
        try
        {
          // Errors from closing the cursor are ignored so that they cannot replace an exception
          // already being thrown.
          sc.close();
        }
        catch (SQLException e)
        {
        }
      }
    }
    if (traceLogger.isLogging())
    {
      traceLogger.exit(IRecordType.TYPE_EXIT, this, "updateDataServer");
    }

  }

  /**
   * Create a data server connection
   * @return the transceiver, or null if no connection could be made
   */
  protected SocketTransceiver getTransceiver()
  {
    String methodName = "getTransceiver";
    Socket sock = null;
    SocketTransceiver trans = null;

    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, this, "getTransceiver");
    }

    if (dataServer != null)
    {
      try
      {
        // Each call opens a new socket. The caller owns the returned transceiver and must close
        // it, as sendRequest does in its finally block. Only UnknownHostException is caught here.
        sock = SocketRegistry.connect(dataServer, dataPort);
        if (sock != null)
        {
          trans = new SocketTransceiver(sock, dataServer);
        }
      }
      catch (UnknownHostException e)
      {
        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "getTransceiver", e);
        if (traceLogger.isLogging())
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "getTransceiver", e);
        }
      }

      // Closes the socket when it was opened but no transceiver wraps it, so the socket is not
      // left open.
      if ((trans == null) && (sock != null))
      {
        try
        {
          sock.close();
        }
        catch (IOException e)
        {}
      }
    }
    else
    {
      if (traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_WARNING, this, "getTransceiver", "NO DATA SERVER");
    }

    if (traceLogger.isLogging())
    {
      traceLogger.exit(IRecordType.TYPE_EXIT, this, "getTransceiver", trans);
    }
    return trans;
  }

  /**
   * Send the request to the data server
   * @param req
   * @return boolean
   */
  public boolean sendRequest(Request req)
  {
    String methodName = "sendRequest";
    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, this, "sendRequest");
    }

    SocketTransceiver trans = getTransceiver();
    // Status 0 means success, 4 means no transceiver, and 12 means a transmit exception or a
    // missing response; any other value comes from the response itself.
    short status = 4; // error code
    String errorMsg;
    if (trans != null)
    {
      try
      {
        Response response = trans.transmitRequest(req, null);

        if (response == null)
        {
          status = 12;
          errorMsg = "Unknown error encountered - no response received";
        }
        else
        {
          status = response.status;
          errorMsg = response.errorMessage;
        }
      }
      catch (Exception e)
      {
        status = 12;
        errorMsg = "Unable to connect to the Data server.  Please ensure that the server is up and running.";
      }
      finally
      {
        // Runs on success and on failure, so every transceiver from getTransceiver is closed after
        // one request.
        trans.close();

      }
    }
    else
    {
      status = 4;
      errorMsg = "NO CONNECTION TO DATA SERVER";
    }

    // Only status 0 counts as success. A negative status also returns false but logs no warning,
    // because the warning requires status > 0.
    boolean ret = (status == 0);
    if (traceLogger.isLogging())
    {
      if (status > 0)
      {
        traceLogger.text(IRecordType.TYPE_WARN, this, "sendRequest", errorMsg);
      }
      traceLogger.exit(IRecordType.TYPE_EXIT, this, "sendRequest", ret);
    }
    return ret;
  }

  /**
   * Given an alert chain, set up the request data for each alert and send it to the data
   * server. Buffered alerts are handed to the {@link AlertDispatcherThread} instead.
   * @param alert
   * @return true, if all alerts have been sent successfully
   */
  public boolean sendAlert(Alert alert)
  {
    String methodName = "sendAlert";
    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, this, "sendAlert");
    }

    boolean overallSuccess = true;

    Alert toSend = alert;
    Alert nextAlert = null;

    // Only the head's buffer flag is checked, and the whole chain goes to the dispatcher, which
    // merges alerts by buffer key. The method then returns true without sending anything.
    if (toSend != null && toSend.isBufferType())
    {
      AlertDispatcherThread.addAlert(toSend);
    }
    else
    {
      while (toSend != null)
      {
        // The next element is saved and the link cleared so that each Request carries a single
        // alert. This leaves the caller's chain broken apart after the loop.
        nextAlert = (Alert)toSend.nextElement;
        toSend.nextElement = null;

        Request req = new Request();
        req.typeCode = RequestCode.SERVER;
        req.serviceName = RequestCode.serviceNames[req.typeCode];
        req.subType = 34;
        req.requestData = toSend;

        // A device server always pushes the alert to its clients, whether or not the data server
        // below is reachable.
        if (executedInDeviceServer)
        {
          AlertManagerService.getInstance().sendAlertToClient(toSend);
        }

        // The data server is skipped only for a device server running in eTPC. For example, device
        // server plus eTPC gives client delivery only; device server without eTPC gives both; any
        // other process sends to the data server only.
        if (dataServerAvailable || !executedInDeviceServer)
        {
          boolean success = sendRequest(req);
          // One failure makes the overall result false, but the loop still sends the remaining
          // alerts in the chain.
          overallSuccess = overallSuccess & success;

          if (success && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, this, "sendAlert", "Alert sent for Alert ID"
                + toSend.getAlertDefinition().aldAlertID);
          else if (traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, this, "sendAlert",
                "Failed to send alert for Alert ID " + toSend.getAlertDefinition().aldAlertID);
        }
        toSend = nextAlert;
      }
    }

    if (traceLogger.isLogging())
    {
      traceLogger.exit(IRecordType.TYPE_EXIT, this, "sendAlert", overallSuccess);
    }

    return overallSuccess;
  }
}
