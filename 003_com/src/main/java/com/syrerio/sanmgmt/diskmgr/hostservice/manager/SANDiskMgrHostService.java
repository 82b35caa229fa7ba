/*
 * Runs the managed-host service. Startup reads the host polling interval from the config service,
 * builds the shared host map and starts a daemon heartbeat monitor thread over it. It then
 * registers for interval changes and fires startup SNMP, TEC and log events. Shutdown deregisters,
 * stops and joins the thread, fires shutdown events and then closes the messaging factory. In
 * between, agent queries, removals and domain moves are passed to static helpers that log and
 * rethrow failures, and capitalized methods wrap them for text callers by returning a result or
 * exception as a string.
 */
package com.syrerio.sanmgmt.diskmgr.hostservice.manager;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ICallback;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.diskmgr.hostservice.Messages;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.data.Agent;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.data.TdmAgent;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.interfaces.AgentConstants;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.interfaces.ISANDiskMgrHostService;
import com.syrerio.sanmgmt.diskmgr.manager.AuthorizationException;
import com.syrerio.sanmgmt.diskmgr.manager.Event;
import com.syrerio.sanmgmt.diskmgr.manager.LogTrace;
import com.syrerio.sanmgmt.diskmgr.manager.LogWrapper;
import com.syrerio.sanmgmt.diskmgr.manager.RemoveActiveAgentException;
import com.syrerio.sanmgmt.diskmgr.manager.TdmException;
import com.syrerio.sanmgmt.event.data.SANEventExceptionHandler;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.CliDispatcher;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;
import com.syrerio.sanmgmt.subagent.common.HostQueryInfo;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.data.OID;
import com.syrerio.srm.guid.GuidO;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.jms.JMSException;
import javax.jms.TopicSubscriber;

/**
 * Because of the heartbeat thread and host map it creates, startup must run before heartbeats,
 * interval changes, map walks or shutdown reach this instance.
 */
public final class SANDiskMgrHostService implements ISANDiskMgrHostService, IService, ICliDispatcher, ICallback {
  
    /**
     * Resolves this class by its fully qualified name when the class loads; loadClass turns a
     * missing class into an unchecked error, so this initializer needs no checked-exception
     * handling.
     */
    static final String className =
            loadClass("com.syrerio.sanmgmt.diskmgr.hostservice.manager.SANDiskMgrHostService").getName();
    
  static final String MESSAGE_NAME = "san.HostMgrMsgLogger";
  static final String TRACE_NAME = "san.HostMgrTraceLogger";
  /**
   * BUNDLENAME feeds both the LogTrace loggers and getString, while TEXT_BUNDLENAME holds the
   * startup and shutdown texts read through rb.
   */
  static final String BUNDLENAME = "com.syrerio.sanmgmt.diskmgr.hostservice.Messages";
  static final String TEXT_BUNDLENAME = "com.syrerio.sanmgmt.diskmgr.hostservice.Texts";

  private ResourceBundle rb = null;
  /**
   * Static messaging factory. It is created in startup and closed in shutdown, and getFactory
   * returns null until startup has reached that step.
   */
  protected static Factory factory = null;
  /**
   * Heartbeat monitor thread created in startup. Shutdown, propCallback, the interval setters and
   * getMonitorThreadStatus all use it.
   */
  private AgentHeartbeatMonitor _agentHeartbeatThread = null;
  /**
   * Host map built in startup and given to both the registration listener and the heartbeat
   * monitor; code here locks on it while walking or removing entries.
   */
  private Map hostMap = null;
  private AgentRegistrationListener agent_reg = null;
  /**
   * Taken once when the class loads and passed with every service SNMP trap this class creates.
   */
  public static long sysUpTime = System.currentTimeMillis();
  /* 
   * The following varibles for TEC and SNMP traps
   */
  static LogTrace logs = null;
  static LogWrapper trace = null;
  static LogWrapper messages = null;

  static final String TSNM_VERSION_CONSTANT = "3.3.1.81";

  static final String MINIMUM_HOSTQUERY_VERSION = "1.1.0";
  static final String MINIMUM_HOSTSERVICE_VERSION = "1.1.0";
  static final String MINIMUM_SANMANAGER_VERSION = "1.1.0";
  static final String MINIMUM_SANDBPARMS_VERSION = "1.1.0";

  /**
   * Run status returned by getStatus. Startup and shutdown each set one value on entry and another
   * when they finish, so a failed startup leaves the entry value in place.
   */
  private Status status = new Status(5, 3);
  private OID oid = null;
  private SnmpTrap myTrap = null;
  private String message = null;
  private String sev = null;
  private String description = null;
  private String messageID = null;
  /**
   * Health flag returned by isAlive; only die clears it, and nothing here sets it back.
   */
  private boolean _healthy = true;

  static {
    // Builds the message and trace loggers once per class load; the static messages and trace
    // fields are then taken from that LogTrace instance.
    try {
      logs = new LogTrace(MESSAGE_NAME, BUNDLENAME, TRACE_NAME);
    } catch (IllegalAccessException e) {/*ignore*/}
    catch (NoSuchMethodException e) {/*ignore*/}
    catch (ClassNotFoundException e) {/*ignore*/}
    messages = logs.messages;
    trace = logs.trace;

  }

  /**
   * Hands the call to CliDispatcher with this service as target, along with the method name and
   * string arguments, and returns its string unchanged.
   */
  public String dispatch(String method, String[] args) {
    return CliDispatcher.dispatch(this, method, args);
  }

  /**
   * Loads the text bundle for the default locale once, at construction; startup and shutdown read
   * their TEC message text from it.
   */
  public SANDiskMgrHostService() {
    Locale loc = Locale.getDefault();
    rb = ResourceBundle.getBundle(TEXT_BUNDLENAME, loc);
  }

  public boolean startup() {
    String methodName = "startup";
    if(trace.isLogging())
      trace.entry(this,"startup");

    // Any exception during startup is traced and false is returned, so the caller sees that the
    // startup did not finish.
    try {
      // Marks the service as starting. The success value is only set after the try block, so an
      // exception below leaves this value in place.
      status.setRunStatus(9);

      // The config service supplies the heartbeat interval now, and later changes to it through
      // the register call below and propCallback.
      ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2)ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
      String heartbeat_interval = dbp.getProperty("hostPollingInterval", "user");

      // The factory is stored in the static field, so getFactory callers see this instance from
      // here on.
      factory = FactoryFactory.createFactory(2, null);
      factory.setExceptionListener(new SANEventExceptionHandler());

      // The map is built first so that the registration listener and the monitor thread both
      // receive the same instance.
      hostMap = TdmAgentListImpl.bldTdmHostMap();
      agent_reg = new AgentRegistrationListener(hostMap);
      _agentHeartbeatThread = new AgentHeartbeatMonitor(heartbeat_interval, hostMap);
      // As a daemon, the monitor thread alone does not keep the JVM running; shutdown still stops
      // and joins it explicitly.
      _agentHeartbeatThread.setDaemon(true);
      _agentHeartbeatThread.start();

      // Register for changes to pertinent properties
      String ownerHostName = dbp.getProperty("manager.loc",    "setup");
      String ownerHostPort = dbp.getProperty("manager.port",   "setup");
      // The owner key is the manager host and port joined by a colon, such as "hostA:9550".
      // Shutdown deregisters with the same four values, so both places must build it the same way.
      dbp.register("hostPollingInterval", "user", ownerHostName + ":" + ownerHostPort, "SANHostMgr");
      trace.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Registered with " +
                  ownerHostName + "  " + ownerHostPort + "  " + "hostPollingInterval" + "  " + "user" + "  " + "SANHostMgr");

      // fire TEC and SNMP events
      description = "Fabric Manager SAN Disk Manager Host Service has started.";
      // getMessageId keeps only the first word of the bundle text; that word is the message ID
      // passed to both the SNMP trap and the TEC event.
      messageID = getMessageId("BTSserviceStartup");
      oid = new OID("1.3.6.1.4.1.2.6.173.5.1");
      myTrap = Event.createServiceSnmpTrap(sysUpTime, oid, 1,
                                           description, messageID,
                                           "Common", logs);
      // When trap creation yields null, no SNMP event is fired; the TEC event below is fired
      // either way.
      if (myTrap != null) {
        Event.fireSNMPEvent("publisherID", "com.syrerio.sanmgmt.diskmgr.hostservice.manager.uniquename",
                      myTrap, logs);
      }
      message = rb.getString("startup");
      sev = "HARMLESS";
      if (trace.isLogging()) {
        trace.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                   "TEC Message: " + message);
      }
      // The TEC event carries the localized text from the constructor's bundle and the same
      // message ID as the trap.
      Event.fireTECEvent("publisherID",
                         "com.syrerio.sanmgmt.diskmgr.hostservice.manager.uniquename", "Common",
                         getName(), messageID, message, sev, logs);

      fireDiskMgrHostServiceEvent("STARTED");
      messages.message(IRecordType.TYPE_INFO, this, methodName, "BTSserviceStartup", getName());
      // Writes the monitor thread's state to the trace right after startup, for comparison with
      // the entry written during shutdown.
      getMonitorThreadStatus();

      if (trace.isLogging()) {
        trace.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                   getName() + " started ...");
      }
    }
    catch (Exception e) {
      // Only traced here; the caller learns of the failure from the false return.
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      return false;
    }
    // Reached only when every step in the try block succeeded.
    status.setRunStatus(8);

    if (trace.isLogging()) {
      trace.exit(this, "startup");
    }
    return true;
  }

  public boolean shutdown() {
    String methodName = "shutdown";
    if (trace.isLogging()) {
      trace.entry(this, "shutdown");
    }

    // Now unregister for that property
    ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2)ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
    String ownerHostName = dbp.getProperty("manager.loc",    "setup");
    String ownerHostPort = dbp.getProperty("manager.port",   "setup");
    dbp.deRegister("hostPollingInterval", "user", ownerHostName + ":" + ownerHostPort, "SANHostMgr");
    trace.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Deregistered hostPollingInterval property change");

    // Marks the service as stopping before the thread is asked to stop; the final value is set
    // only at the end of the method.
    status.setRunStatus(11);
    getMonitorThreadStatus();
    _agentHeartbeatThread.safeStop();

    try
    {
      // Waits for the monitor thread to finish before events are fired and the factory is closed.
      // If the wait is interrupted, the exception is logged and shutdown carries on without
      // waiting further.
      _agentHeartbeatThread.join();
    } 
    catch (InterruptedException e)
    {
      messages.exception(this, methodName, e);
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
    }

    /*
     * fire TEC and SNMP events
     */
    description = "Fabric Manager SAN Disk Manager Host Service is shutting down.";
    messageID = getMessageId("BTSserviceShutdown");
    oid = new OID("1.3.6.1.4.1.2.6.173.5.2");
    myTrap = Event.createServiceSnmpTrap(sysUpTime, oid, 2,
                                         description, messageID,
                                         "Common", logs);
    if (myTrap != null) {
      Event.fireSNMPEvent("publisherID", "com.syrerio.sanmgmt.diskmgr.hostservice.manager.uniquename",
                      myTrap, logs);
    }
    message = rb.getString("shutdown");
    if (trace.isLogging()) {
      trace.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                 "TEC Message: " + message);
    }
    sev = "HARMLESS";
    Event.fireTECEvent("publisherID",
                       "com.syrerio.sanmgmt.diskmgr.hostservice.manager.uniquename", "Common",
                       getName(), messageID, message, sev, logs);
    /*
     * fire SM events
     */
    fireDiskMgrHostServiceEvent("SHUTDOWN");

    // A failure to close the factory is logged and does not stop shutdown.
    try {
      if (factory != null) {
        factory.close();
      }
    } catch (JMSException e) {
      messages.exception(className, methodName, e);
      if (trace.isLogging()) {
        trace.exception(className, methodName, e);
      }
    }
    messages.message(IRecordType.TYPE_INFO, this, methodName, "BTSserviceShutdown", getName());
    status.setRunStatus(10);

    if (trace.isLogging()) {
      trace.exit(this, "shutdown");
    }

    // Returns true whenever the end is reached; exceptions from the config service calls above are
    // not caught and leave the method early.
    return true;
  }

  /**
   * The same literal is the registry key used by getSANDiskMgrHostService and the owner name
   * passed to register and deRegister, and this value also names the service in TEC events and log
   * messages.
   */
  public String getName() {
    String str = "SANHostMgr";
    return str;
  }

  /**
   * Looks up a bundle for the given locale on each call. It reads a different bundle from the text
   * bundle loaded in the constructor.
   */
  public String getLocalizedName(Locale locale) {
    ResourceBundle rb    = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
    return rb.getString("SANHostMgr_Name");
  }
  public String getLocalizedDescription(Locale locale) {
    ResourceBundle rb    = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
    return rb.getString("SANHostMgr_Description");
  }
  public String getStats() {
    return null;
  }
  public Status getStatus() {
    return status;
  }
  public String getVersion() {
    return TSNM_VERSION_CONSTANT;
  }
  public String getDescription() {
    return "Maintains the list of managed hosts";
  }
  public boolean isCompatibleVersion(String version) {
        return true; // every version is accepted
  }
  /**
   * remove, restore and saveState do no work and report success every time.
   */
  public boolean remove() {
    return true;
  }
  public boolean restore() {
    return true;
  }
  public boolean saveState() {
    return true;
  }

  public boolean isAlive() {
    return _healthy;
  }

  public void setPrimary( Object resource )
  {
    // Do nothing for now
  }
  
  /**
   * Looks the service up in the registry under the name getName returns, typed as
   * ISANDiskMgrHostService.
   */
  static ISANDiskMgrHostService getSANDiskMgrHostService() {
    return (ISANDiskMgrHostService) ServiceRegistry.bindLocal ("SANHostMgr",
        ISANDiskMgrHostService.class);
  }

  static Factory getFactory() {
      return factory;
  }
  
  /**
   * A blank is appended before cutting at the first blank, so text with no blank is returned whole
   * instead of indexOf giving -1. For example, "KEY1 some text" gives "KEY1", and "KEY1" also
   * gives "KEY1". If the lookup returns null, concatenation turns it into the text "null".
   */
  protected static String getMessageId (String messageKey) {
        final char blank = ' ';
        Messages m = new Messages();
        String messageText = ((String) m.handleGetObject (messageKey)) + blank;
        return messageText.substring (0, messageText.indexOf (blank));
  }

  /**
   * Gets the localized specified message that takes in the specified
   *  arguments.
   *
   *@param messageID the message id of the message to get
   *@param msgArgs the arguments for the message, will look for {0}, {1}..
   *@return the string that represents the message with the arguments
   */
  static private ResourceBundle resources = null;
  /**
   * Loads the message bundle for the default locale on first use and keeps it in the static field,
   * so later calls reuse it even if the default locale changes. MessageFormat then fills {0}, {1}
   * and so on from msgArgs in order; for example, the pattern "Agent {0} on port {1}" with "h1"
   * and "9550" gives "Agent h1 on port 9550".
   */
  static String getString(String messageID, Object[] msgArgs) {
    if(resources == null) {
      Locale locale = Locale.getDefault();
      resources = ResourceBundle.getBundle(BUNDLENAME, locale);
    }
    String msgPattern = resources.getString(messageID);
    MessageFormat msgFmt = new MessageFormat(msgPattern);
    String msg = msgFmt.format(msgArgs);
    return msg;
  }

  /**
   * Called for registered property changes. Only hostPollingInterval in group user is acted on, by
   * passing the new value string to the monitor thread; any other pair is only traced. Being
   * synchronized, concurrent callbacks are applied one at a time.
   */
  public synchronized void propCallback(String name, String group, String value)
  {

    String methodName 		= "propCallback";
    String interval			= null;

    if(trace.isLogging())
      trace.entry(IRecordType.TYPE_ENTRY, className, methodName, "name=" + name + ", group=" + group + ", value=" + value);

    if ((group.equals("user")) && (name.equals("hostPollingInterval"))) {
      _agentHeartbeatThread.setHeartbeatInterval(value);
    }

    if (trace.isLogging())
      trace.exit(this, methodName);
  }

  public void agentHeartbeat(HostQueryInfo hqinfo)
  {
    // Delegates each agent heartbeat to the registration listener created in startup, which holds
    // the same host map as the monitor.
    agent_reg.agentRegistrationHeartbeat(hqinfo);
  }

  /**
   * Drops the agents at that host (name or address) and port from the monitored hosts.
   */
  public void stopMonitoringAgent(String agentHostName, int agentPort)
  {
    // Locks the shared map for the whole walk and removes through the iterator, which avoids
    // ConcurrentModificationException. Each entry whose port matches and whose name matches
    // ignoring case, or whose IP address matches exactly, is removed, so one call may drop several
    // entries.
    synchronized (hostMap)
    {
      for (Iterator i = hostMap.values().iterator(); i.hasNext();) {
        TdmAgent host = (TdmAgent) i.next();
        if (host.agentPort == agentPort
            && (agentHostName.equalsIgnoreCase(host.agentName) || agentHostName.equals(host.ipAddress)))
          i.remove();
      }
    }
  }

  /**
   * Builds one line that starts with a space, such as " <thread text> alive = true  interrupted =
   * false ", and writes it to the trace before returning it. An exception, for example when the
   * thread has not been created, is logged and its text appended instead.
   */
  public String getMonitorThreadStatus()
  {
    String methodName    = "monitorThreadStatus";
    String msg           = " ";

    try {

      boolean status             = false;
      boolean interrupted_status = false;

      msg += _agentHeartbeatThread.toString();
      status = _agentHeartbeatThread.isAlive();
      if (status) {
        msg += " alive = true ";
      } else  {
        msg += " alive = false ";
      }
      interrupted_status = _agentHeartbeatThread.isInterrupted();
      if (interrupted_status) {
        msg += " interrupted = true ";
      } else {
        msg += " interrupted = false ";
      }
    } catch (Exception e) {
      messages.exception(this, methodName, e);
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      msg += " Error: " + e.toString();
    }

    trace.text(IRecordType.TYPE_ERROR, this, methodName, msg);

    return msg;
  }

  /**
   * A TdmException is returned as its own text, while runtime exceptions still propagate.
   * GetAgentList, GetActiveAgentList, GetTdmAgent, GetTdmAgentList, RemoveInactiveAgent and
   * GetTdmAgentListInDomain follow the same pattern.
   */
  public String GetAgent(GuidO guid, int port) {
    try {

      Agent h = getAgent(guid, port);
      return h.toString();
    } catch (TdmException e) {
      return e.toString();
    }
  }
  public Agent getAgent(GuidO guid, int port) throws TdmException
  {
    String methodName = "getAgent";

    // Both TdmException and runtime exceptions are logged as Agent_Error and traced, then rethrown
    // unchanged, so callers see the original exception; the other lowercase lookups below repeat
    // this.
    try {

      return AgentBuilder.getHost(guid, port);
    } catch (TdmException e) {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    } catch (RuntimeException e) {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    }
  }
  public String GetAgentList() {
    try
    {
      Agent[] hostList = getAgentList();
      String  hosts    = "";

      for(int i = 0; i < hostList.length; i++) {
        // Agent name and unique name are joined with no separator, one agent per line; an empty
        // array gives an empty string.
        hosts += (hostList[i].agentName + hostList[i].getUniqueAgentName() + "\n");
      }

      return hosts;
    } catch (TdmException e) {
      return e.toString();
    }
  }

  public Agent[] getAgentList() throws TdmException
  {
    String methodName = "getAgentList";

    try
    {
      return AgentListImpl.getHostList();
    } 
    catch (TdmException e)
    {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    } catch (RuntimeException e) {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    }
  }
  public String GetActiveAgentList() {
    try
    {
      Agent[] hostList = getActiveAgentList();
      String hosts     = "";
      for(int i = 0; i < hostList.length; i++) {
        // Uses the full toString of each active agent, one per line.
        hosts += (hostList[i].toString() + "\n");
      }

      return hosts;
    } catch (TdmException e) {
      return e.toString();
    }

  }
  public Agent[] getActiveAgentList() throws TdmException
  {
    String methodName = "getActiveAgentList";

    try {

      return ActiveAgentListImpl.getActiveHostList();
    } catch (TdmException e) {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    } catch (RuntimeException e) {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    }

  }

  public String GetTdmAgent(GuidO guid, int port) {
    try {

      TdmAgent h = getTdmAgent(guid, port);
      return h.toString();
    } catch (TdmException e) {
      return e.toString();
    }
  }
  public TdmAgent getTdmAgent(GuidO guid, int port) throws TdmException
  {
    String methodName = "getTdmAgent";

    try
    {
      return TdmAgentBuilder.getTdmHost(guid, port);
    } catch (TdmException e) {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    } catch (RuntimeException e) {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    }
  }
  public String GetTdmAgentList() {
    try {

      TdmAgent[] hostList = getTdmAgentList();
      String hosts = "";
      for(int i = 0; i < hostList.length; i++) {
        // Each entry is wrapped in newlines, so consecutive agents are separated by a blank line.
        // Within an entry, the name, unique name and status are separated by spaces.
        hosts += ("\n" + hostList[i].agentName + " " + hostList[i].getUniqueAgentName() + " " + hostList[i].status + "\n");
      }
      return hosts;
    } catch (TdmException e) {
      return e.toString();
    }
  }
  public TdmAgent[] getTdmAgentList() throws TdmException
  {
    String methodName = "getTdmAgentList";

    try {

      return TdmAgentListImpl.getTdmHostList();
    } catch (TdmException e)
    {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    } catch (RuntimeException e) {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    }
  }

  public String RemoveInactiveAgent(GuidO guid, int port) {
    try {
      removeInactiveAgent(guid, port);
      return "Removed "+guid+":"+port;
    } catch (TdmException e) {
      return e.toString();
    }
  }

  public void removeInactiveAgent(GuidO guid, int port) throws TdmException
  {
    String methodName = "SANDiskMgrHostService:removeInactiveAgent";

    // Removes the in-memory entry keyed as the guid and port joined by a colon. This happens
    // before HostManager is called, so it is done whatever HostManager then does.
    hostMap.remove(guid + ":" + port);

    try 
    {
      HostManager.removeInactiveHost(guid, port);
    } catch (RemoveActiveAgentException e)
    {
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    } catch (TdmException e)
    {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    } catch (RuntimeException e) {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    }
  }

  public String GetPolicyDomainIDFromAgent(GuidO guid, int port) throws TdmException {
    try {
      // Boxes the int to turn it into text. Any exception, not only TdmException, is returned as
      // its text, so nothing is thrown despite the throws clause.
      return new Integer(getPolicyDomainIDFromAgent(guid, port)).toString();
    } catch (Exception e) {
      return e.toString();
    }
  }

  public int getPolicyDomainIDFromAgent(GuidO guid, int port) throws TdmException
  {
    String methodName = "getPolicyDomainIDFromAgent";

    try
    {
      return HostManager.getPolicyDomainIDFromAgent(guid, port);
    } catch (TdmException e) {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    } catch (RuntimeException e) {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    }


  }
  
  public String GetTdmAgentListInDomain(int id) {
    try {
      Agent[] hostList = getTdmAgentListInDomain(id);

      String hosts = "";
      for (int i = 0; i < hostList.length; i++) {
        // Name and unique name are joined with a space, one agent per line; the TdmAgent array is
        // held here through its Agent type.
        hosts += hostList[i].agentName + " " + hostList[i].getUniqueAgentName() + "\n";
      }
      return hosts;
    } catch (TdmException e) {
      return e.toString();
    }
  }
  
  public TdmAgent[] getTdmAgentListInDomain(int id) throws TdmException
  {
    String methodName =  "SANDiskMgrHostService.getTdmAgentListInDomain";

    try {
      return TdmAgentListImpl.getTdmAgentListInDomain(id);
    } catch (TdmException e) {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    } catch (RuntimeException e) {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    }
  }
  
  public void moveAgentToDomain(GuidO guid, int port, int id) throws TdmException
  {
    // Delegates the move to HostManager and logs and rethrows failures; the shared host map is not
    // touched here.
    String methodName = "SANDiskMgrHostService:moveAgentToDomain";

    try {
      HostManager.moveAgentToDomain(guid, port, id);
    } catch (TdmException e) {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    } catch (RuntimeException e) {
      messages.message(IRecordType.TYPE_ERROR, this, methodName, "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      throw e;
    }
  }

  public String Die() {
    die();
    return "OK";
  }
  /**
   * Once cleared, isAlive reports false for the rest of this instance's life.
   */
  void die() { _healthy = false; }

  public String listAgentMap() throws Exception
  {

    // Walks the shared map under its lock and prints each agent in the same layout as
    // GetTdmAgentList. Any exception is logged and traced under the name listHostMap, then
    // rethrown.
    try
    {
      String ans = "";

      Set s = hostMap.keySet();
      
      synchronized (hostMap)
      {
      for(Iterator i = s.iterator(); i.hasNext();) {
        Object obj = i.next();
        TdmAgent host = (TdmAgent) hostMap.get(obj);
        ans += "\n" + host.agentName + " " + host.getUniqueAgentName() + " " + host.status + "\n";
      }
        return ans;
      }
    } catch (Exception e)
    {
      messages.message(IRecordType.TYPE_ERROR, this, "listHostMap", "Agent_Error", e.toString());
      if (trace.isLogging()) {
        trace.exception(this, "listHostMap", e);
      }
      throw e;
    }
  }

  public String SetHeartbeatMonitorInterval(String interval)
  {
    // Saves the interval, then applies it to the running monitor whatever the save status was, so
    // the monitor can run on a value that was not stored. A nonzero status from setProperty yields
    // "Property NOT saved".
    String methodName = "SetHeartbeatMonitorInterval";

    try {

      ISANDBParmsServiceR2 dbp    = (ISANDBParmsServiceR2)ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
      int                  status = dbp.setProperty("hostPollingInterval", "user", interval);

      _agentHeartbeatThread.setHeartbeatInterval(interval);

      if (status != 0) {
        return "Property NOT saved\n";
      } else {
        return "OK";
      }
    } catch (Exception e) {
      messages.exception(this, methodName, e);
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      return e.toString();
    }
  }

  public String SetAgentHeartbeatInterval(String interval)
  {
    // Only stores hostQueryPollingInterval; nothing in this class reads that property or applies
    // it to a running thread.
    String methodName = "SetAgentHeartbeatInterval";

    try {

      ISANDBParmsServiceR2 dbp    = (ISANDBParmsServiceR2)ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
      int                  status = dbp.setProperty("hostQueryPollingInterval", "user", interval);

      if (status != 0) {
        return "Property NOT saved\n";
      } else {
        return "OK";
      }
    } catch (Exception e) {
      messages.exception(this, methodName, e);
      if (trace.isLogging()) {
        trace.exception(this, methodName, e);
      }
      return e.toString();
    }
  }

  static AgentTableReader getHostTableReader() throws AuthorizationException,
      InterruptedException, SQLException {
    // Each call takes a new connection from the pool and passes it, with the host table name, to a
    // fresh reader; pool or authorization failures surface as the declared checked exceptions.
    return new AgentTableReader(
        (DBConnection) DBConnPoolDataSource.getInstance()
            .getPooledConnection(), AgentConstants.HOST_TABLE_NAME);
  }

  static AgentTableUpdater getHostTableUpdater()
      throws AuthorizationException, InterruptedException, SQLException {
    // Same as getHostTableReader, but builds an updater over its own newly pooled connection.
    return new AgentTableUpdater(
        (DBConnection) DBConnPoolDataSource.getInstance()
            .getPooledConnection(), AgentConstants.HOST_TABLE_NAME);
  }

  void fireDiskMgrHostServiceEvent(String evtstatus)
  {
    String methodName = "fireDiskMgrHostServiceEvent";

    // Does nothing
  }

  public Hashtable[] getRoleAndLicenseMaps()
  {
    // Returns two new empty tables on every call, the role map first and then the license map.
    Hashtable roleMap = new Hashtable();
    Hashtable licenseMap = new Hashtable();
    return new Hashtable[] { roleMap, licenseMap };
  }
  
  static Class loadClass(String name) {
    try {
      // Wraps ClassNotFoundException in the unchecked NoClassDefFoundError, keeping only its
      // message, so the static className initializer can call this.
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  private TopicSubscriber _agentRegistrationSubscriber = null;
  private static final String copyright =
  "Licensed Materials - Property of Sample Vendor" +
  "\n5608-TC1" +
  "\n(C)Copyright Sample Vendor 2000, 2003 All Rights Reserved." +
  "\nUS Government Users Restricted Rights - Use, duplication " +
  "\nor disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
