package com.syrerio.itsrm.server;

import com.ibm.tpc.srvmon.api.impl.SrvMonitorService;
import com.syrerio.itsrm.TStorm.server.svp.JobHndlr;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// Server service manager.
public class ServiceManager {

/**
 * Static, so the monitor is shared by all ServiceManager instances and is replaced by each call to
 * init.
 */
private static SrvMonitorService stMonSvc = null;
// private

  /** Map of services provided by the server */
  private Map serviceTable;
  /** Table for routing requests to services.
      Index is the request type and value is the service. */
  private Service[] routerTable;

  /** Create a new ServiceManager object. */
  public ServiceManager() {
    serviceTable = new HashMap();
    routerTable = null;
  }

// public
  /** Initialize the services in the server.
      @param services array of Service descriptors for services to start
      @return true if services successfully initialized, false otherwise */

  public synchronized boolean init(Service[] services) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(),
        "init", "services");

    // Load, initialize, and register the services.
    for (int i=services.length-1; i>=0; i--) {
      Service s = services[i];
      if (!loadService(s)) {
        if (TraceLogger.enableTrace)
          TraceLogger.exit(ServiceManager.class.getName(), "init", false);
        return false;
      }
      if (!startService(s) || !registerService(s)) {
        // Stops the just-started service so a failed registration leaves no running instance
        // behind; stop option 1 marks this case.
        stopService(s, (byte)1);
        if (TraceLogger.enableTrace)
          TraceLogger.exit(ServiceManager.class.getName(), "init", false);
        return false;
      }
    }
    //create Server monitor service
    stMonSvc = new SrvMonitorService();
    stMonSvc.startup("Data Server");
    // Create the service router's request table.
    boolean rc = initRouterTable();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(), "init", rc);
    return rc;
  }

  /** Wait for the router table to be initialized.
      This insures that other threads don't use routeRequest before it is ready. */
  public synchronized void waitForRouterInit() {
  }


  /** Start a service.
      @param s the Service to start
      @return true if the service started successfully, otherwise false */
  public boolean startService(Service s) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(),
        "startService", "s");

    // Holding the service monitor makes the null check and start atomic, so two callers cannot
    // create two instances.
    synchronized (s) {                   // Synchronize access to service.
      // The caller's thread log and service ID are saved because starting the provider switches
      // them; both are restored on success and failure.
      PrintWriter myLogWriter = MessageLog.getThreadLog();
      short myServiceID = TSThread.getServiceID();
      try {
        // Verify that service is currently stopped.
        if (s.instance != null) {
          if (TraceLogger.enableTrace)
            TraceLogger.exit(ServiceManager.class.getName(),
              "startService", true);
          // Already running counts as success, so repeated starts are harmless.
          return true;
        }

        // Start the service by invoking an instance of it.

        String name = s.serviceName == null ? s.className : s.serviceName;
        MessageLog.logMessage("SRV0020I", name);

        // The String array is wrapped so newInstance passes it as one argument rather than
        // spreading its elements.
        Object[] args = {s.constructorArgs};
        s.instance = (ServiceProvider)s.constructor.newInstance(args);
        // The provider starts under its own service ID so work it does during startup is
        // attributed to it.
        TSThread.setServiceID(s.instance.getTypeCode());
        s.instance.startup(s.queue);
        s.queue.setActive(true);
        // The log writer left by the provider's startup is kept for use during its shutdown.
        s.logWriter = MessageLog.getThreadLog();
        MessageLog.setThreadLog(myLogWriter);
        TSThread.setServiceID(myServiceID);
      }
      catch (Exception e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(ServiceManager.class.getName(),
            "startService", e);

        MessageLog.setThreadLog(myLogWriter);
        TSThread.setServiceID(myServiceID);
        MessageLog.logException("SRV0018E", e, s.className);
        e.printStackTrace();
        // Clears the instance and rejects queued work so a failed start looks stopped to status
        // reports and routing.
        s.instance = null;
        s.queue.setActive(false);
        drainQueue(s.queue);
        if (TraceLogger.enableTrace)
          TraceLogger.exit(ServiceManager.class.getName(),
            "startService", false);
        return false;
      }
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(),
        "startService", true);
    return true;
  }

  /** Start a service.
      @param sName the name of the Service to start
      @return true if the service started successfully, otherwise false */
  public boolean startService(String sName) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(),
        "startService", "sName");

    Service s = getService(sName);
    if (s == null) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(ServiceManager.class.getName(),
          "startService", false);
      return false;
    }

    boolean rc = startService(s);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(),
        "startService", rc);
    return rc;
  }


  /** Stop a service.
      @param s the Service to stop
      @param stopOption reason for stopping service
      @return true if the service stopped successfully, otherwise false */
  public boolean stopService(Service s, byte stopOption) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(),
        "stopService", "s, stopOption");

    // Saved before any change so the finally block always restores the caller's log writer,
    // including on early return.
    PrintWriter myLogWriter = MessageLog.getThreadLog();
    try {
      synchronized (s) {
        // Verify that service is currently running.
        if (s.instance == null) {
          if (TraceLogger.enableTrace)
            TraceLogger.exit(ServiceManager.class.getName(),
              "stopService", true);
          return true;
        }

        // Stop the service. Save the service provider instance in a temp
        // and clear it before shutting the provider down.

        ServiceProvider svp = s.instance;
        // Cleared before shutdown so, even if shutdown throws, the service reads as stopped and is
        // not stopped twice.
        s.instance = null;
        String name = s.serviceName == null ? s.className : s.serviceName;
        MessageLog.logMessage("SRV0021I", name);
        // Deactivated before draining so no new request is queued once the drain has begun.
        s.queue.setActive(false);
        drainQueue(s.queue);
        // The provider shuts down writing to the log it used during startup.
        MessageLog.setThreadLog(s.logWriter); // service log for shutdown.
        svp.shutdown(stopOption);
      }
    }
    catch (Exception e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(ServiceManager.class.getName(),
          "stopService", e);

      MessageLog.logException("SRV0019E", e, s.className);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(ServiceManager.class.getName(),
          "stopService", false);
      return false;
    }
    finally {
      MessageLog.setThreadLog(myLogWriter);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(),
        "stopService", true);
    return true;
  }

  /** Stop a service.
      @param sName the name of the Service to stop
      @param stopOption reason for stopping service.
      @return true if the service stopped successfully, otherwise false */
  public boolean stopService(String sName, byte stopOption) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(),
        "stopService", "sName, stopOption");

    Service s = getService(sName);
    if (s == null) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(ServiceManager.class.getName(),
          "stopService", true);
      // An unknown name counts as already stopped, unlike startService which reports false.
      return true;
    }

    boolean rc = stopService(s, stopOption);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(),
        "stopService", rc);
    return rc;
  }


  /** Return any elements in a queue back to the pool.
      The caller is responsible for synchronization.
      @param q the queue to drain */
  private void drainQueue(ServiceQueue q) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(),
        "drainQueue", "q");

    // Caller must hold the service monitor; this walks the queue's linked list directly.
    for (ServiceRequest sr = (ServiceRequest)q.head; sr != null;
      sr = (ServiceRequest)sr.nextElement) {
        // Remove VM job table entry if necessary.
        if ((sr.request.typeCode == 4 &&
          sr.request.subType == 5) ||
          (sr.request.typeCode == 8 &&
          sr.request.subType == 1)) {
          VMTransceiver vms = (VMTransceiver)sr.comm;
          VMJobResults vj = vms.getJobData(sr.request);
          if (vj != null) {
            JobRun job = vj.getJobRun();
            JobHndlr.removeFromJobTable(job);
          }
        }
        // Every pending connection is closed and its ServiceRequest returned to the pool before
        // the queue is reset.
        sr.comm.close();
        sr.returnServiceRequest();
    }
    q.empty();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(),
        "drainQueue");
  }

  /** Terminate all of the services in the server.
      @param stopOption the reason for terminating the service */
  protected void term(byte stopOption) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(),
        "term", "stopOption");

    Iterator i = serviceTable.values().iterator();
    // The monitor is shut down before any service and is shut down only once.
    if(stMonSvc != null){
      stMonSvc.shutdown();
      stMonSvc = null;
    }
    while (i.hasNext()) {
      stopService((Service)i.next(), stopOption);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(), "term");
  }

  /** Return the Service associated with a service name.
      @param serviceName the name of the service to return
      @return the Service object with the specified name */
  public Service getService(String serviceName) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(),
        "getService", "serviceName");

    Service rc = (Service)serviceTable.get(serviceName);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(),
        "getService", rc);
    return rc;
  }

  /** List the services provided by the server.
      @return an iterator over the collection of services */
  public Iterator listServices() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(),
        "listServices", "");

    Iterator rc = serviceTable.values().iterator();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(),
        "listServices", rc);
    return rc;
  }

  /** Return the number of services provided by the server.
      @return the number of services provided by the server */
  public int getServiceCount() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(),
        "getServiceCount", "");

    int rc = serviceTable.size();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(),
        "getServiceCount", rc);
    return rc;
  }

  /** Route an incoming request to a service queue for processing.
      @param request the incoming request
      @param comm the communications object
      @return false to close connection, true otherwise */
  public boolean routeRequest(Request request, Transceiver comm) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(),
        "routeRequest", "request, comm");

    // Trace this request if necessary.
    ActivityTracker.logRequest(request);

    // Route the request based on its type.
    if (request.typeCode < 0 || request.typeCode >= routerTable.length ||
      routerTable[request.typeCode] == null) {
      boolean rc = routingError(request, comm, "SRV0023E");
      if (TraceLogger.enableTrace)
        TraceLogger.exit(ServiceManager.class.getName(),
          "routeRequest", rc);
      return rc;
    }

    // Get a ServiceRequest object and queue it.
    ServiceRequest qElement = ServiceRequest.getServiceRequest(request, comm);
    Service s = routerTable[request.typeCode];
    // Flag bit 1 of the request is passed to the queue's add; a refused add is answered with
    // status 24.
    if (!s.queue.add(qElement, (request.flags & 1) != 0)) {
      boolean rc = routingError(request, comm, "SRV0024E", (short)24);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(ServiceManager.class.getName(),
          "routeRequest", rc);
      return rc;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(),
        "routeRequest", true);
    return true;
  }

  /** Log an error associated with routing an incoming request.
      @param request the request with the error
      @param comm the communications object
      @param msgID log message associated with the error
      @return the value false is returned */
  public static boolean routingError(Request request,
    Transceiver comm, String msgID) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(),
        "routingError", "request, comm, msgID");

    // Default response status for routing errors is 12.
    boolean rc = routingError(request, comm, msgID, (short)12);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(),
        "routingError", rc);
    return rc;
  }

  /** Log an error associated with routing an incoming request.
      @param request the request with the error
      @param comm the communications object
      @param msgID log message associated with the error
      @param status the response status
      @return the value false is returned */
  public static boolean routingError(Request request,
    Transceiver comm, String msgID, short status) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(),
        "routingError", "request, comm, msgID, status");

    // Sends the error, then closes and returns the transceiver; callers must not use comm after
    // this returns false.
    Response response = Response.getResponse(status, null);
    response.errorMessage = MessageLog.getMessage(msgID, null);
    comm.transmitResponse(request, response);
    comm.close();
    comm.returnTransceiver();
    response.returnResponse();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(),
        "routingError", false);
    return false;
  }

  // Load the class for a service.

  private boolean loadService(Service s) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(),
        "loadService", "s");

    try {
      // Validate the class.
      Class svp = Class.forName("com.syrerio.itsrm.server.ServiceProvider");
      // Service class names are relative to the com.syrerio.itsrm package, so "server.X" loads
      // com.syrerio.itsrm.server.X.
      String fullClassName = "com.syrerio.itsrm." + s.className;
      s.serviceClass = Class.forName(fullClassName);
      if (!svp.isAssignableFrom(s.serviceClass)) {
        MessageLog.logMessage("SRV0017E", s.className);
        if (TraceLogger.enableTrace)
          TraceLogger.exit(ServiceManager.class.getName(), "loadService");
        // A plain exception reuses the catch block so a wrong type is also logged as a load
        // failure.
        throw new Exception();
      }

      // Get the constructor for the class.
      Class[] argsClass = {s.constructorArgs.getClass()};
      s.constructor = s.serviceClass.getConstructor(argsClass);
    }
    catch (Exception e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(ServiceManager.class.getName(),
          "loadService", e);

      MessageLog.logException("SRV0016E", e, s.className);

      if (TraceLogger.enableTrace)
        TraceLogger.exit(ServiceManager.class.getName(), "loadService", false);
      return false;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(), "loadService", true);
    return true;
  }

  // Register a service.

  private boolean registerService(Service s) {
    // Validate the request type for the service.
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(),
        "registerService", "s");

    short typeCode = s.instance.getTypeCode();
    if (!RequestCode.isValid(typeCode)) {
      MessageLog.logMessage("SRV0015E", s.className);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(ServiceManager.class.getName(), "registerService", false);
      return false;
    }

    // Check to see whether the same service is being registered.
    s.requestType = typeCode;
    // The service name comes from the request type, so two providers with the same type clash on
    // name and the second is refused.
    s.serviceName = RequestCode.serviceNames[typeCode];
    Service registered = (Service)serviceTable.get(s.serviceName);
    if (registered != null) {
      MessageLog.logMessage("SRV0002E", s.className, s.serviceName,
        registered.className);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(ServiceManager.class.getName(), "registerService", false);
      return false;
    }

    serviceTable.put(s.serviceName, s);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(), "registerService", true);
    return true;
  }

  // Initialize the table for routing incoming requests to services.
  // The table is indexed on request type to yield the service.

  private boolean initRouterTable() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ServiceManager.class.getName(), "initRouterTable", "");

    // Find the highest supported request type.
    int maxTypeCode = 0;
    Iterator i = serviceTable.values().iterator();
    while (i.hasNext()) {
      Service s = (Service)i.next();
      if (s.requestType > maxTypeCode)
        maxTypeCode = s.requestType;
    }

    // Fill in the router table, indexed on request type to yield service.
    routerTable = new Service[maxTypeCode + 1];
    i = serviceTable.values().iterator();
    while (i.hasNext()) {
      Service s = (Service)i.next();
      int ix;

        ix = s.requestType;
        // A duplicate type here fails init, though registerService already refuses duplicate names
        // derived from the type.
        if (routerTable[ix] == null)
          routerTable[ix] = s;

        // Log a message if table already has mapped type to another service.
        else {
          MessageLog.logMessage("SRV0022E", s.serviceName,
            routerTable[ix].serviceName, new Integer(ix));
          if (TraceLogger.enableTrace)
            TraceLogger.exit(ServiceManager.class.getName(), "initRouterTable", false);
          return false;
        }
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ServiceManager.class.getName(), "initRouterTable", true);
    return true;
  }

public static SrvMonitorService getMonSvc(){
  return stMonSvc;
}
}
