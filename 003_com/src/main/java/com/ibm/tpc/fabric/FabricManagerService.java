package com.ibm.tpc.fabric;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.discovery.parser.SRAFabricBackgroundCleanup;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.discovery.DiscoveryCompleteEvent;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.ibm.tpc.fabric.monitor.FabricMonitorService;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.monitor.eventcorrelator.data.AgentEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMOMEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.DiskMgrAgentEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.ExternalEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.IPTargetEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.InbandEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.SNMPTrapEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.snmpagent.manager.interfaces.ISNMPAgentManager;
import com.syrerio.agentmgr.credentialmgr.CredentialServiceImpl;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.TopicSubscriber;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.LogFileHandler;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.DiskMonitorHelper;
import com.ibm.tpc.fabric.api.DataPath;
import com.ibm.tpc.fabric.api.FabricVersion;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.middleware.MessagingService.jms.MSObjectMessage;
import com.syrerio.snmp.SnmpTrap;
import java.net.InetAddress;
import java.util.StringTokenizer;
import org.sblim.cimclient.internal.wbem.indications.CIMEvent;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.ManagedEntityUpdater;
import com.ibm.tpc.discovery.snmp.scanner.SNMPConfig;
import com.ibm.tpc.fabric.api.DataAgent;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.tpc.fabric.api.FabricScanner;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.IpTarget;
import com.ibm.tpc.infrastructure.database.objects.Scanner;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.syrerio.snmp.SnmpV1API;
import java.sql.SQLException;
import java.util.Vector;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.snmp.scanner.SensorEventScanner;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import java.net.UnknownHostException;
import com.ibm.tpc.discovery.RemoveMissingProcessor;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import java.util.Iterator;
import java.util.List;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.interfaces.GenericLockingException;
import com.ibm.tpc.control.interfaces.InvalidTokenException;
import com.ibm.tpc.control.interfaces.JobInProgressException;
import com.ibm.tpc.control.interfaces.LockedException;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.fabric.api.TransactionExpiredException;
import com.ibm.tpc.fabric.api.TransactionInProgressException;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.common.identifier.TPCSwitchId;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.api.report.PerfReportResult;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SwitchId;
import com.ibm.tpc.discovery.interfaces.IRemoveMissingProcessor;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IMetric;
import java.util.HashSet;
import java.util.Set;
import com.ibm.tpc.fabric.interfaces.GenericResourceLockingException;
import com.ibm.tpc.fabric.interfaces.ResourceLockedException;
import com.ibm.tpc.fabric.interfaces.ResourceNotAvailableException;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import java.util.Enumeration;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.discovery.FabricDiscovery;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.Port2port;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.Switch2port;
import com.syrerio.itsrm.TStorm.server.svp.Fabric;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.tables.TAlertDefinitionTable;
import com.ibm.tpc.infrastructure.database.tables.TAlertEmailTable;
import com.ibm.tpc.infrastructure.database.tables.TAlertLogTable;
import com.ibm.tpc.infrastructure.database.tables.TResAttributeTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TRunJobsTable;
import com.ibm.tpc.infrastructure.database.tables.TRunsTable;
import com.ibm.tpc.infrastructure.database.tables.TScheduleTable;
import com.ibm.tpc.policy.changerover.EventSnapshotProcessor;
import com.ibm.tpc.fabric.api.FabricZoneSettings;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;

public class FabricManagerService implements IService, IFabricInternalService, ICliDispatcher, MessageListener {


    /**
     * The two numbers passed here are not explained in this file; startup() later changes only the
     * run status, through setRunStatus.
     */
    public static Status status = new Status(5, 6);

    private static IDiscover discoverServiceProxy = null;

    private static ISNMPAgentManager SNMPAgentManagerProxy = null;

    private static IZoneControl zoneControllerProxy = null;

    private IPerfReportingService perfServiceProxy = null;

    /**
     * This field is volatile so that other threads reading it see the thread object that startup()
     * assigns.
     */
    private volatile SRAFabricBackgroundCleanup fabricProbeThread = null;

    private static final String CONFIG_DATA_DEVICESERVER = "DeviceServer";

    private static final String CONFIG_DATA_PROV_ZONING_CHANGE = "Prov.Zoning.Change";

    private static final String CONFIG_DATA_PROV_ZONING_ACTIVEZONESET = "Prov.Zoning.Active.Zoneset";

    private static final String CONFIG_DATA_PROV_ZONING_ZONENAMEPREFIX = "Prov.Zoning.ZoneNamePrefix";

    static final String TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger";

    static final String MESSAGE_NAME = "san.FabricManagerMsgLogger";

    static final String MSG_FILE = FabricManagerConstants.MSG_FILE;

    // Logger for printing messages
    private static ILogger msgLogger = null;

    // Logger for printing trace data
    private static ILogger traceLogger = null;

    // ClassName
    static final String className = FabricManagerService.class.getName();

    static {
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        // The message file is set in the static initializer so that it is in place before any
        // instance method logs through msgLogger.
        msgLogger.setMessageFile(MSG_FILE);
    }

    static private Factory factory = null;

    private static TopicSubscriber agentEventSubscriber = null;

    private static TopicSubscriber externalEventSubscriber = null;

    private static TopicSubscriber discoveryEventSubscriber = null;

    private static Map cFabricCIMOMsByID = null;

    private static Map cFabricCIMOMsByAddress = null;

    private static FabricMonitorService fabricCimMonitor = null;

    static public int DEVICE_SERVER_REGISTERED_WITH_AGENT_MANAGER = 1;

    static public int DEVICE_SERVER_NOT_REGISTERED_WITH_AGENT_MANAGER = 2;

    /**
     * This starts as not registered and changes only when checkIfRegisteredWithAM() validates the
     * credentials. Nothing in this file sets it back.
     */
    static public int deviceServerAMRegistrationStatus = DEVICE_SERVER_NOT_REGISTERED_WITH_AGENT_MANAGER;

    static public boolean notRegisteredWithAMLogged = false;



    /**
     * This method returns a short description for this service.
     *
     * @return The description of the service.
     */
    public String getDescription() {
        String ret = "Service that performs fabric management functions";
        return ret;
    }

    /**
     * This method returns the name of this service.
     *
     * @return The name of this service.
     */
    public String getName() {
        String myclass = "FabricManagerService";
        return myclass;
    }

    /**
     * This method returns the localized service short name.
     *
     * @param loc Locale to localize the service name.
     * @return The localized short name of the service.
     */
    public String getLocalizedName(Locale loc) {
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", loc);
        String locName = rb.getString("FabricManagerService_Name");
        return locName;
    }

    /**
     * This method returns the localized long description.
     *
     * @param loc Locale to localize the long description.
     * @return The localized long description.
     */
    public String getLocalizedDescription(Locale loc) {
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", loc);
        String desc = rb.getString("FabricManagerService_Description");
        return desc;
    }

    /**
     * This method returns the statistics.
     *
     * @return The statistics.
     */
    public String getStats() {
        return "OK";
    }

    /**
     * This method returns the status of this service.
     *
     * @return The current status.
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Returns the version of this service.
     *
     * @return The service version.
     */
    public String getVersion() {
        return "5.2.4.1";
    }

    /**
     * This method is called before the object is removed.
     */
    @Authorize(functionGroups = {
        FunctionGroup.TPC_ADMIN
    })

    public boolean remove() {
        // This always returns false. remove(), restore() and saveState() do no work beyond the
        // authorization check.
        return false;
    }

    /**
     * This method is called to restore a previous saved state.
     */
    @Authorize(functionGroups = {
        FunctionGroup.TPC_ADMIN
    })

    public boolean restore() {
        return false;
    }

    /**
     * This method is called to save the state of the object.
     */
    @Authorize(functionGroups = {
        FunctionGroup.TPC_ADMIN
    })

    public boolean saveState() {
        return false;
    }

    /**
     * Checks if the TPC Device Server is already registered with the Agent Manager, by verifying
     * the presence and validity of the Agent Manager credentials file. If the file exists and is
     * valid, then credentials are valid.
     *
     */
    public static void checkIfRegisteredWithAM() {
        Properties regProperties = null;
        FileInputStream fis = null;
        String methodName = "checkIfRegisteredWithAM";
        // The path is built under the tsnm.baseDir system property, as
        // <baseDir>/conf/AgentManager/config/endpoint.properties.
        String endpointPropertiesFileName = System.getProperty("tsnm.baseDir") + File.separator + "conf" + File.separator +
                "AgentManager" +
                File.separator + "config" + File.separator + "endpoint.properties";

        try {
            regProperties = new Properties();
            File epFile = new File(endpointPropertiesFileName);
            // A missing file is not an error. regProperties stays empty, so the lookup below
            // returns null and the server is treated as not registered.
            if (epFile.exists()) {
                fis = new FileInputStream(endpointPropertiesFileName);
                regProperties.load(fis);
            } else // endpoint.properties file NOT found.
            {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "AgentManager registration file not found : '" +
                            endpointPropertiesFileName +
                            "'. Assuming TPC is not registered with AgentManager.");
                }
            }
        } catch (Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e,
                        "Could not read file '" + endpointPropertiesFileName +
                        "'");
            }
        } finally {
            // The stream is closed in finally whether or not load() failed. A failure while
            // closing is ignored, since the properties are already read or already lost.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
        try {
            // Only a value other than "no" (in any case) counts as registered. A missing key means
            // not registered.
            String property = regProperties.getProperty("AgentManager.Registration");
            if (property == null || property.equalsIgnoreCase("no")) {
                // NOT registered with the AgentManager
            } else // registered with the AgentManager.
            {
                CredentialServiceImpl credService = new CredentialServiceImpl(regProperties);
                // hasValidCredentials() signals invalid credentials by throwing. The status line
                // below runs only when it returns normally, so any exception leaves the previous
                // status unchanged.
                credService.hasValidCredentials();
                // if above method throws no exception, then CredentialService is able to
                // point to a valid set of credentials.
                deviceServerAMRegistrationStatus = DEVICE_SERVER_REGISTERED_WITH_AGENT_MANAGER;
            }
        } catch (AgentManagerException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e,
                        "AgentManagerException while validating AgentManager registration.");
            }
        } catch (Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e,
                        "Exception while validating AgentManager registration.");
            }
        }
    }

    /**
     * This method is the java equivalent of the main method. It is called after start of the
     * service. The status should be updated here.
     *
     * @return true at successful startup.
     */

    @Authorize(functionGroups = {
        FunctionGroup.TPC_ADMIN
    })
    public boolean startup() {

        String methodName = "startup";

        // Set the status of the service here
        status.setRunStatus(9);
        
        // Probe status is reset before the cleanup and discovery threads start, so those threads
        // do not see state left from an earlier run.
        resetProbeStatus();

        /*
         * Start the SRA Background Fabric Cleanup thread
         */
        try {
            // The Agent Manager registration check runs before the cleanup thread starts, and in
            // the same try block. If the check throws, the cleanup thread is not started, but
            // startup continues.
            checkIfRegisteredWithAM();
            fabricProbeThread = new com.ibm.tpc.discovery.parser.SRAFabricBackgroundCleanup();
            fabricProbeThread.start();
        } catch (Throwable t) {
            if (msgLogger != null) {
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                        "Exception while starting SRAFabricBackground cleanup thread");
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
            }
        }

        try {
            // This only starts a background thread and returns. Discovery and probing continue
            // after startup() has finished.
            performSRAFabricDiscoveriesProbes();
        } catch (Throwable t) {
            if (msgLogger != null) {
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                        "Exception while invoking performSRAFabricDiscoveriesProbes");
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
            }
        }

        // The CIMOM caches must exist before the discovery-complete subscriber is created.
        // onMessage synchronizes on cFabricCIMOMsByID, and a null map there would throw. A
        // repeated startup() replaces both maps with new, empty ones.
        cFabricCIMOMsByID = new HashMap();
        cFabricCIMOMsByAddress = new HashMap();

        try {
            //startup the subscribers to the agent, external and discovery complete event topics
            if (factory == null) {
                // The factory and the three subscribers are static and are created only when they
                // are null. A second startup() reuses the existing subscribers, so events keep
                // going to the instance that registered first.
                factory = FactoryFactory.createFactory(2, null);
            }
            if (agentEventSubscriber == null) {
                // Every subscriber passes this object as the listener, so all three topics are
                // delivered to onMessage.
                agentEventSubscriber = factory.createSubscriber(AgentEvent.class.getName(), null, null, this);
            }
            if (externalEventSubscriber == null) {
                externalEventSubscriber = factory.createSubscriber(ExternalEvent.class.getName(), null, null, this);
            }
            if (discoveryEventSubscriber == null) {
                discoveryEventSubscriber = factory.createSubscriber(DiscoveryCompleteEvent.class.getName(), null, null,
                        this);
            }
            // The fabric monitor is created after the subscribers. A CIM indication that arrives
            // before this point reaches a null fabricCimMonitor; the resulting exception is caught
            // and logged in onMessage. If subscribing throws, the monitor is not created in this
            // call.
            fabricCimMonitor = new FabricMonitorService();
            fabricCimMonitor.startup();
        } catch (Exception e) {
            if (msgLogger != null) {
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Exception while subscribing to events");
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        zoneControllerProxy = getZoneControllerProxy();

        perfServiceProxy = getPerfServiceProxy();

        status.setRunStatus(8);
        return true;
    }

    /**
     * Starts the background thread that runs the SRA fabric discoveries and probes.
     */
    public void performSRAFabricDiscoveriesProbes() {

        // A new discovery thread is created on each call, and the service is passed to it as this.
        SRABackgroundFabricDiscovery sraBackgroundFabricDiscovery = new SRABackgroundFabricDiscovery(this);
        sraBackgroundFabricDiscovery.start();
    }


    /**
     * Handles the agent, external and discovery complete events delivered
     * <br>
     * by the subscribed topics. It is driven asynchronously.
     */
    public void onMessage(Message message) {

        String methodName = "onMessage";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // The subscribed topics carry ObjectMessages whose payload is a TPCEvent. This cast is
        // outside the try block, so any other message type throws out of onMessage.
        ObjectMessage objMsg = (ObjectMessage) message;
        try {

            TPCEvent event = (TPCEvent) objMsg.getObject();

            // If the event is an AgentEvent,
            // then the subclass is very significant.
            // It may represent an IP address or a Disk Manager Agent event.
            // The kind of event keys to what interesting manageable elements
            // are now potentially contactable, so only discover those.

            // If the event is an SNMP trap or inband event, then
            // determine the fabrics concerned, rediscover their SRAs
            // and reprobe the fabrics that have a probe defined.

            if (event instanceof AgentEvent) {

                if (event instanceof IPTargetEvent) {

                    IPTargetEvent ipTgtEvent = (IPTargetEvent) event;

                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                "Received an IPTargetEvent " + ipTgtEvent.toString());
                    }

                    // one of the IP address event types

                    String ipAddress = ipTgtEvent.geAddress();

                    // The agent and type arrays are parallel: entry i of agentType gives the type
                    // of agents[i]. Here each array has one element.
                    String[] agents = {ipAddress};
                    int[] agentType = {FabricManagerConstants.SNMPType};

                    // Discovery runs as an asynchronous job. Its job ID is handed to
                    // DiscoverMonitor, which follows the result.
                    TPCAsyncResult request = discoverFabrics(agents, agentType);

                    // monitor the job.
                    DiscoverMonitor.getDiscoverMonitor().monitor(request.getJobId());

                } else if (event instanceof DiskMgrAgentEvent) {

                    // Disk Manager agent event.

                    DiskMgrAgentEvent dmAgentEvent = (DiskMgrAgentEvent) event;

                    // A Disk Manager agent is identified by its GUID rather than an address, and
                    // it is paired with the device server type.
                    TPCAsyncResult request = discoverFabrics(new String[]{dmAgentEvent.getGUID()}, new int[]{
                        FabricManagerConstants.deviceServerType
                    });

                    // monitor the job.
                    DiscoverMonitor.getDiscoverMonitor().monitor(request.getJobId());


                } else if (event instanceof CIMOMEvent) {

                // cannot discover this type for fabrics.

                }
            } else
            {
                if (event instanceof ExternalEvent) {
                    if (event instanceof SNMPTrapEvent ||
                            event instanceof InbandEvent) {

                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                    "Received an SNMPTrapEvent or InbandEvent " + event.toString() + " from " +
                                    ((ExternalEvent) event).getSource() + " of type " + ((ExternalEvent) event).getType());
                        }

                        String ipAddr = ((ExternalEvent) event).getSource();

                        String[] fabrics = null;

                        // A null source leaves fabrics null, so the steps below fall back to all
                        // SRAs and all fabrics that have a probe defined.
                        if (ipAddr != null) {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                        "ip address of event source is " + ipAddr);
                            }

                            // get the fabrics associated with the ipAddr.

                            fabrics = FabricDbAccess.getFabricsForIPAddress(ipAddr);

                            // An address with no known fabric is logged as a warning, but
                            // processing continues with the same fallback as a null source.
                            if (fabrics == null || fabrics.length == 0) {
                                if (traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                            "No fabric found that is associated with switch " + ipAddr);
                                }
                                msgLogger.message(IRecordType.TYPE_WARNING,
                                        this,
                                        methodName,
                                        FabricMsgConsts.NO_FABRIC_FOUND_FOR_EVENT,
                                        new String[]{
                                    ipAddr
                                        });
                            }
                        } else {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                        "not able to determine ip address from event source \n");
                            }
                        }

                        if (fabrics != null && fabrics.length > 0) {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                        "fabrics associated with the event source are " + Arrays.toString(fabrics));
                            }
                        } else {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                        "could not determine fabric associated with event source ");
                            }
                        }

                        String[] ipAddress = null;

                        // With no matching fabric, every SRA is rediscovered, not just those of
                        // the event source.
                        if (fabrics != null && fabrics.length > 0) {
                            ipAddress = FabricDbAccess.getSRAs(fabrics);
                        } else {
                            ipAddress = FabricDbAccess.getSRAs();
                        }

                        if (ipAddress != null) {
                            for (int i = 0; i < ipAddress.length; i++) {
                                if (traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                            "invoking fabric discovery for SRA with ip address " + ipAddress[i]);
                                }
                                // SRAs are rediscovered one by one on this thread, before any
                                // probe is started.
                                invokeAndProcess(ipAddress[i]);
                            }

                        }

                        // see which of the fabrics has probe defined and so would invoke probes.

                        ArrayList fabricsArray = null;

                        if (fabrics != null && fabrics.length > 0) {
                            fabricsArray = FabricDbAccess.getSpecificFabricsWithProbeDefined(fabrics);
                        } else {
                            fabricsArray = FabricDbAccess.getFabricsWithProbeDefined();
                        }

                        // From here on, fabrics holds only the fabrics that have a probe defined.
                        // An empty list gives a zero-length array, and then no probe job is
                        // started.
                        if (fabricsArray != null) {
                            fabrics = new String[fabricsArray.size()];
                            fabricsArray.toArray(fabrics);
                        }

                        if (fabrics != null && fabrics.length > 0) {

                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                        "probe will be invoked for fabrics " + Arrays.toString(fabrics));
                            }

                            // sleep to give time for the fabric to be in stable state.
                            try {
                                // This waits 15000 ms (15 seconds) on the listener thread before
                                // probing, and no further event is handled on this thread during
                                // that time. An interrupt only ends the wait early.
                                Thread.sleep(15000);
                            } catch (Exception igonored) {
                            }

                            // One probe job covers all selected fabrics, and its job ID is
                            // monitored like the discovery jobs.
                            TPCAsyncResult request = probeFabrics(fabrics);

                            // Put the request ID on a monitor list.
                            DiscoverMonitor.getDiscoverMonitor().monitor(request.getJobId());
                        } else {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                        "event is associated with fabric or fabrics that are not part of a probe definition and so will not invoke fabric probes ");
                            }
                        }
                    }

                    // CIM indications that concern a fabric go to the fabric monitor
                    else {
                        if (event instanceof CIMIndicationEvent) {
                            // Only indications for which isFabricIndication returns a positive
                            // value are queued to the fabric monitor. All others are dropped.
                            if (isFabricIndication((CIMIndicationEvent) event) > 0) {
                                fabricCimMonitor.addIndicationEntry((CIMIndicationEvent) event);
                            }
                        }
                    }
                } else if (event instanceof DiscoveryCompleteEvent) {
                    // Handle a CIMOM Discovery Complete message by clearing the CIMOM caches
                    DiscoveryCompleteEvent bEvt = (DiscoveryCompleteEvent) event;
                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                "Discovery complete (for CIMOMs " +
                                DiskMessageHelper.toMsgString(bEvt.getCimomUrls()) +
                                "). Clearing caches.");
                    }
                    // The lock on the by-ID map guards both caches, so the two maps are cleared
                    // together. Any other code that touches them should take the same lock.
                    synchronized (cFabricCIMOMsByID) {
                        cFabricCIMOMsByID.clear();
                        cFabricCIMOMsByAddress.clear();
                    }
                }
            }
        } catch (Exception e) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    // Looks up the object type of the indication's CIMOM, first in the ID and address caches, then in the database.
    private int isFabricIndication(CIMIndicationEvent pEvent)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "isFabricIndication", new Object[] {
            pEvent
        });
        int mRes = 0;
        Integer mObjType = null;
        try
        {
            CIMEvent mCIMEvt = pEvent.getCIMEvent();
            String mID = mCIMEvt.getID();
            InetAddress mAddr = mCIMEvt.getInetAddress();
            // The lock on the ID map also guards the address map and the database lookup. Both
            // caches are passed to retrieveFromDB together, so a concurrent indication from the
            // same CIMOM cannot run a second lookup while the first is filling them.
            synchronized (cFabricCIMOMsByID)
            {
                mObjType = (Integer)cFabricCIMOMsByID.get(mID);
                if (mObjType != null)
                {
                    mLTH.traceHigh("Found in ID cache");
                    mRes = mObjType.intValue();
                    return mRes;
                }
                // An event without an address can only be matched by ID, so the address cache is
                // skipped.
                if (mAddr != null)
                {
                    mObjType = (Integer)cFabricCIMOMsByAddress.get(mAddr.toString());
                    if (mObjType != null)
                    {
                        mLTH.traceHigh("Found in address cache");
                        mRes = mObjType.intValue();
                        return mRes;
                    }
                }
                // Both caches are handed over so a database hit can be stored under the ID and the
                // address, and the next indication from this CIMOM is answered from memory.
                mObjType = DiskMonitorHelper.retrieveFromDB(mID, mAddr, "T_RES_CIMKEY_SWITCH", new Map[] {
                    cFabricCIMOMsByID, cFabricCIMOMsByAddress
                });
                mRes = ((Integer) (mObjType)).intValue();
            }
        }
        finally
        {
            // Logs the looked-up object, so the exit trace shows null when nothing was found even
            // though the result defaults to 0.
            mLTH.exit(mObjType);
        }
        return mRes;
    }

    /**
     * Requires TPC_ADMIN. The join point built on the first lines is passed to the authorization
     * aspect, so the check runs before any shutdown work.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    public boolean shutdown()
    {
        String methodName = "shutdown";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "shutdown");
        }
        // Run status 11 marks shutdown in progress. It is set before anything is stopped and
        // replaced by 10 in the finally block below, whether or not closing the subscribers fails.
        status.setRunStatus(11);
        if (fabricProbeThread != null)
        {
            try
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, "shutdown", "stopping SRAFabricBackgroudCleanup thread");
                }
                // The done flag is set before the interrupt so that the cleanup thread, once woken
                // from a wait or sleep, sees it and leaves its loop instead of starting another
                // pass.
                fabricProbeThread.setDone();
                fabricProbeThread.interrupt();
                // Clearing the volatile field keeps a repeated shutdown from signalling the same
                // thread again.
                fabricProbeThread = null;
            }
            catch (Exception e)
            {
                if (msgLogger != null)
                {
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "shutdown", e);
                }
                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, className, "shutdown", "Exception interrupting fabricProbeThread");
                }
                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "shutdown", e);
                }
            }
        }
        // Static flag, so background discovery is told to stop even if the probe thread was never
        // started.
        SRABackgroundFabricDiscovery.setShutdown();
        try
        {
            // The closes run in this order and share one try block. An exception from any of them
            // skips the ones after it in this block; it is logged, and shutdown carries on.
            agentEventSubscriber.close();
            externalEventSubscriber.close();
            discoveryEventSubscriber.close();
            factory.close();
            DiscoverMonitor.getDiscoverMonitor().shutdown();
        }
        catch (Exception e)
        {
            if (msgLogger != null)
            {
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "shutdown", e);
            }
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, className, "shutdown", "Exception while closing subscribers");
            }
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "shutdown", e);
            }
        }
        finally
        {
            status.setRunStatus(10);
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, "shutdown");
            }
        }
        // This runs after the finally block, so the CIM monitor is stopped even when closing the
        // subscribers failed. The reference is then cleared.
        fabricCimMonitor.shutdown();
        fabricCimMonitor = null;
        return true;
    }

    /**
     * Text command entry point, restricted to TPC_ADMIN. Every command writes its result or its
     * exception into the returned string rather than throwing, so a caller always receives text.
     * Commands that need arguments check params.length first and reply with a usage line when too
     * few are given.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    public String dispatch(String msg, String params[])
    {
        StringBuffer output = new StringBuffer();
        if (msg.equals("getFabrics"))
        {
            try
            {
                // The empty map is passed as the option set; the same holds for the other query
                // commands below.
                String fabrics[] = getFabrics(new HashMap());
                for (int i = 0; i < fabrics.length; i++)
                {
                    output.append(fabrics[i] + "\n");
                }

            }
            catch (Exception e)
            {
                output.append(e);
                e.printStackTrace();
            }
        }
        else
        if (msg.equals("getSwitches"))
        {
            if (params.length < 1)
            {
                output.append("Missing parameter - need to specify the fabric");
            }
            else
            {
                try
                {
                    String switches[] = getSwitches(params[0], new HashMap());
                    for (int i = 0; i < switches.length; i++)
                    {
                        output.append(switches[i] + "\n");
                    }

                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("getPortsForSwitch"))
        {
            if (params.length < 1)
            {
                output.append("Missing parameter - need to specify the switch");
            }
            else
            {
                try
                {
                    String ports[] = getPortsForSwitch(params[0], new HashMap());
                    for (int i = 0; i < ports.length; i++)
                    {
                        output.append(ports[i] + "\n");
                    }

                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("getComputerToSubsystemDataPath"))
        {
            if (params.length < 2)
            {
                output.append("Missing parameter - need to specify the computer name and subsystem name");
            }
            else
            {
                try
                {
                    DataPath dps[] = getComputerToSubsystemDataPaths(params[0], params[1]);
                    for (int i = 0; i < dps.length; i++)
                    {
                        // One line per path, for example "CP <wwn> to SP <wwn> through Fabric
                        // <wwn>."
                        output.append("CP " + dps[i].getComputerPortWWN() + " to SP " + dps[i].getSubsystemPortWWN() + " through Fabric " + dps[i].getFabricWWN() + ".\n");
                    }

                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("addAgent"))
        {
            if (params.length < 3)
            {
                output.append("Missing parameter - need to specify the IP address, dns name, community name");
            }
            else
            {
                try
                {
                    // The service takes arrays, so the single agent given on the command line is
                    // wrapped in a one-element array.
                    SNMPAgent agents[] = new SNMPAgent[1];
                    agents[0] = new SNMPAgent(params[0], params[1], params[2]);
                    addSNMPAgents(agents);
                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("deleteAgent"))
        {
            if (params.length < 1)
            {
                output.append("Missing parameter - need to specify the IP address");
            }
            else
            {
                try
                {
                    // Every parameter is treated as an agent address, so several agents can be
                    // removed in one command.
                    deleteSNMPAgents(params);
                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("discoverFabric"))
        {
            if (params.length < 1)
            {
                output.append("Missing parameter - need to specify the agent address");
            }
            else
            {
                try
                {
                    // A null type list leaves the choice of discovery types to discoverFabrics.
                    // discoverFabricViaSMIS below restricts discovery to the CIM type.
                    discoverFabrics(params, null);
                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("probeFabric"))
        {
            if (params.length < 1)
            {
                output.append("Missing parameter - need to specify the fabric WWN");
            }
            else
            {
                try
                {
                    probeFabrics(params);
                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("addCIMOM"))
        {
            if (params.length < 4)
            {
                output.append("Missing parameter - need to specify the URL, namespace, userid and password.");
            }
            else
            {
                try
                {
                    CIMOM myCIMOM = new CIMOM();
                    myCIMOM.setServiceUrl(params[0]);
                    myCIMOM.setInteropSchemaNamespace(params[1]);
                    myCIMOM.setUserId(params[2]);
                    myCIMOM.setPassword(params[3]);
                    addCIMOMs(new CIMOM[] {
                        myCIMOM
                    });
                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("discoverFabricViaSMIS"))
        {
            if (params.length < 1)
            {
                output.append("Missing parameter - need to specify the agent address");
            }
            else
            {
                try
                {
                    discoverFabrics(params, new int[] {
                        FabricManagerConstants.CIMType
                    });
                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        if (msg.equals("generateEvent"))
        {
            if (params.length < 2)
            {
                output.append("Missing parameter - need to specify the IP of event source and type");
            }
            else
            {
                try
                {
                    // Builds a trap event with an empty SnmpTrap and passes it through onMessage,
                    // taking the same path as an event that arrives over messaging.
                    onMessage(new MSObjectMessage(new SNMPTrapEvent(params[0], params[1], new SnmpTrap())));
                }
                catch (Exception e)
                {
                    output.append(e);
                    e.printStackTrace();
                }
            }
        }
        else
        {
            // Any command not matched above gets this help text. It lists only the three query
            // commands.
            output.append("\nFormat is:\ngetFabrics\ngetSwitches <Fabric>\ngetPortsForSwitch <Switch>\n");
        }
        return output.toString();
    }

    public TPCVersion getAPIVersion()
    {
        return new FabricVersion();
    }

    public TPCAsyncResult getJobStatus(String jobId)
    {
        return ServiceUtils.getJobStatus(jobId);
    }

    public TPCAsyncResult waitForJobToComplete(String jobId)
    {
        return ServiceUtils.waitForJobToComplete(jobId);
    }

    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    public void cancelJob(String jobId)
    {
        ServiceUtils.cancelJob(jobId);
    }

    /**
     * The four getLog overloads delegate to LogFileHandler. Any failure is logged and rethrown as
     * INTERNAL_ERROR carrying only the method name, so callers never see the underlying exception
     * type.
     */
    public ReadLogResponse getLog(String logFileName, byte direction, LogFilePos pos, int size)
        throws TPCServerException
    {
        String methodName = "getLog";
        ReadLogResponse rlr = new ReadLogResponse();
        String linesOut[] = null;
        try
        {
            rlr = LogFileHandler.getLog(logFileName, direction, pos, size);
        }
        catch (Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
            String params[] = {
                methodName
            };
            throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params));
        }
        finally
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return rlr;
    }

    public ReadLogResponse getLog(String logFileName, byte direction, LogFilePos pos, String searchTerm, int size)
        throws TPCServerException
    {
        String methodName = "getLog";
        ReadLogResponse rlr = new ReadLogResponse();
        String linesOut[] = null;
        try
        {
            rlr = LogFileHandler.getLog(logFileName, direction, pos, searchTerm, size);
        }
        catch (Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
            String params[] = {
                methodName
            };
            throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params));
        }
        finally
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return rlr;
    }

    public ReadLogResponse getLog(int id, String logFileName, byte direction, LogFilePos pos, int size)
        throws TPCServerException
    {
        String methodName = "getLog";
        ReadLogResponse rlr = new ReadLogResponse();
        String linesOut[] = null;
        try
        {
            rlr = LogFileHandler.getLog(id, logFileName, direction, pos, size);
        }
        catch (Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
            String params[] = {
                methodName
            };
            throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params));
        }
        finally
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return rlr;
    }

    public ReadLogResponse getLog(int id, String logFileName, byte direction, LogFilePos pos, String searchTerm, int size)
        throws TPCServerException
    {
        String methodName = "getLog";
        ReadLogResponse rlr = new ReadLogResponse();
        String linesOut[] = null;
        try
        {
            rlr = LogFileHandler.getLog(id, logFileName, direction, pos, searchTerm, size);
        }
        catch (Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
            String params[] = {
                methodName
            };
            throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params));
        }
        finally
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return rlr;
    }

    public TPCAsyncResult discoverSNMPAgents(String baseIPAddress[], String defaultSNMPCommunity, String defaultUserId, String defaultPassword)
        throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        String methodName = "discoverSNMPAgents";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        String request = null;
        try
        {
            // A null list is treated as empty, so a discovery job is still submitted with no
            // ranges.
            if (baseIPAddress == null)
            {
                baseIPAddress = new String[0];
            }
            String endIPAddress[] = new String[baseIPAddress.length];
            for (int i = 0; i < baseIPAddress.length; i++)
            {
                String addresses[] = new String[3];
                StringTokenizer st = new StringTokenizer(baseIPAddress[i].trim(), ".");
                int count = 0;
                do
                {
                    // Only the first three octets are kept; the fourth is replaced by 255 below.
                    if (!st.hasMoreTokens() || count >= 3)
                    {
                        break;
                    }
                    addresses[count++] = st.nextToken();
                } while (true);
                if (count == 3)
                {
                    String endAddy = addresses[0] + '.' + addresses[1] + '.' + addresses[2] + ".255";
                    endIPAddress[i] = endAddy;
                } else
                {
                    // With fewer than three dot-separated parts, the range covers only the given
                    // address itself.
                    endIPAddress[i] = baseIPAddress[i];
                }
            }

            // Index 0 holds the start addresses and index 1 the end addresses, aligned by
            // position.
            String ipContainer[][] = new String[][] {
                baseIPAddress, endIPAddress
            };
            Hashtable properties = new Hashtable();
            properties.put("IPADDRESS", ipContainer);
            // A null or blank community falls back to "public".
            if (defaultSNMPCommunity != null && defaultSNMPCommunity.trim().length() != 0)
            {
                properties.put("SNMP Community", defaultSNMPCommunity);
            } else
            {
                properties.put("SNMP Community", "public");
            }
            properties.put("USERID", defaultUserId);
            properties.put("PASSWORD", defaultPassword);
            request = getDiscoverServiceProxy().discover("discoverSNMPAgents", properties);
        }
        catch (InvalidParameterException ipe)
        {
            throw ipe;
        }
        catch (Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
            String params[] = {
                methodName
            };
            throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params));
        }
        finally
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // Runs after the finally block, so the job status lookup is outside the exit trace and is
        // not wrapped as INTERNAL_ERROR.
        return getDiscoverServiceProxy().getJobStatus(request);
    }

    /**
     * Same as the seven-argument form with both out-of-band discovery and the IP walk turned on.
     */
    public TPCAsyncResult discoverSNMPAgents(String startIPs[], String endIPs[], String defaultSNMPCommunity, String defaultUserId, String defaultPassword)
        throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        return discoverSNMPAgents(startIPs, endIPs, defaultSNMPCommunity, defaultUserId, defaultPassword, "true", "true");
    }

    public TPCAsyncResult discoverSNMPAgents(String startIPs[], String endIPs[], String defaultSNMPCommunity, String defaultUserId, String defaultPassword, 
            String runOOB, String runIPWalk)
        throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        String methodName = "discoverSNMPAgents";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        String request = null;
        try
        {
            // Null start or end lists are each replaced by an empty array. The two lists are not
            // compared here, so pairing them by position is left to the discover service.
            if (startIPs == null)
            {
                startIPs = new String[0];
            }
            if (endIPs == null)
            {
                endIPs = new String[0];
            }
            String ipContainer[][] = new String[][] {
                startIPs, endIPs
            };
            Hashtable properties = new Hashtable();
            properties.put("IPADDRESS", ipContainer);
            if (defaultSNMPCommunity != null && defaultSNMPCommunity.trim().length() != 0)
            {
                properties.put("SNMP Community", defaultSNMPCommunity);
            } else
            {
                properties.put("SNMP Community", "public");
            }
            properties.put("USERID", defaultUserId);
            properties.put("PASSWORD", defaultPassword);
            // Both flags are passed through as given strings, not parsed here.
            properties.put("OOBDISCOVERY", runOOB);
            properties.put("AUTODISCOVERY", runIPWalk);
            request = getDiscoverServiceProxy().discover("discoverSNMPAgents", properties);
        }
        catch (InvalidParameterException ipe)
        {
            throw ipe;
        }
        catch (Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
            String params[] = {
                methodName
            };
            throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params));
        }
        finally
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return getDiscoverServiceProxy().getJobStatus(request);
    }

  /**
   * Adds a list of SNMP agents.
   *
   * aAgents
   *      Agents info
   * return
   *      Array of agents IP addresses.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public String[] addSNMPAgents(final SNMPAgent[] aAgents)
      throws TPCServerException, InvalidParameterException,
      MissingParameterException {
    String methodName = "addSNMPAgents";

    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // Rejects a missing agent array before any work; the same check guards every array-taking
    // method here.
    checkMandatoryParam(aAgents, "SNMPAgent", 1, methodName);

    String[] ip = null;
    try {
      ArrayList<SNMPAgent> trgList = new ArrayList<SNMPAgent>();
      String currIp = null;

      for (int i = 0; i < aAgents.length; i++) {
        // A null entry aborts the whole call with INVALID_PARAMETER; entries before it have
        // already been passed on.
        if (aAgents[i] == null) {
          String[] msgInserts = {String.valueOf(aAgents[i])};
          TPCMessage tmpMsg = new TPCMessage(
              FabricMsgConsts.INVALID_PARAMETER, msgInserts);
          throw new InvalidParameterException(1, tmpMsg);
        }
        checkIP(aAgents[i].getIpAddress());

        // The returned agent replaces the array entry, so the caller's array holds the
        // community-checked value afterwards.
        aAgents[i] = checkSNMPAgentCommunity(aAgents[i]);

        trgList.add(aAgents[i]);

        // Perform it on server side

        ip = getSNMPAgentManagerProxy().addSNMPAgents(trgList);
      }
    } catch (InvalidParameterException ipe) {
      throw ipe;
    } catch (Exception exc) {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, exc);
      String[] msgInserts = {methodName};
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.INTERNAL_ERROR, msgInserts));
    } finally {
      if ((traceLogger != null) && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    // Stays null if no agent reached the server-side call.
    return ip;
  }

  /**
   * Deletes a list of SNMP agents from the repository.
   * If one or more agent ids do not exist, then the message
   * FabricMsgConsts.AGENT_NOT_FOUND is written to the error log.
   *
   * aAgentIds
   *      IP address of the Agents to be deleted
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public void deleteSNMPAgents(final String[] aAgentIds)
      throws TPCServerException, InvalidParameterException,
      MissingParameterException {
    String methodName = "deleteSNMPAgents";
    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    
    DBConnection dbCon = ServiceUtils.getConnection();
    IpTarget ipTarget = new IpTarget();
    Scanner scanner = new Scanner();

    TPCAsyncResult asyncRes = null;
    String[] msgInserts = {""};
    // Only the last missing id is kept in msgInserts, so the final exception names just that one.
    boolean notFound = false; // Set to 'true' if agent ID not found

    // Validated after the connection is taken; the connection is closed only inside the try block
    // below.
    checkMandatoryParam(aAgentIds, "SNMPAgent", 1, methodName);

    try {
      for (int i = 0; i < aAgentIds.length; i++) {
        ipTarget.clear();
        ipTarget.setIpAddress(aAgentIds[i]);
        // First tries the id as given; on no match, retries with the address it resolves to, so a
        // host name can delete a row stored by IP.
        if (ipTarget.delete(dbCon) != 1) {
          ipTarget.clear();
          // A name that cannot be resolved throws here and ends the whole call with
          // INTERNAL_ERROR.
          String ipaddress = InetAddress.getByName(aAgentIds[i]).getHostAddress();
          ipTarget.setIpAddress(ipaddress);

          if (ipTarget.delete(dbCon) != 1) {
            // An id matching neither form is logged and the loop goes on with the remaining ids.
            msgInserts[0] = aAgentIds[i];
            notFound = true;
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
                FabricMsgConsts.AGENT_NOT_FOUND, msgInserts);
          } else {
            // Committed before the status cleanup, which runs on a separate connection and must
            // see the deleted row's effects.
            dbCon.commit();
            // check if the agent has CP bit if yes remove
            removeCPStatusBitFromSNMPAgent(ipTarget.getIpAddress());
          }
        } else {
          dbCon.commit();
          // check if the agent has CP bit if yes remove
          removeCPStatusBitFromSNMPAgent(ipTarget.getIpAddress());
        }
      }

      dbCon.commit();

    } catch (Exception exc) {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, exc);
      String[] msgInsertArr = {methodName};
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.INTERNAL_ERROR, msgInsertArr));
    } finally {
      try {
        if (dbCon != null) {
          dbCon.close();
        }
      } catch (Exception ee) {
        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, ee);
        String[] msgInsertArr = {methodName};
        throw new TPCServerException(new TPCMessage(
            FabricMsgConsts.INTERNAL_ERROR, msgInsertArr));
      }
    }

    // Runs after the connection is closed and even when some ids were missing, so scanners of
    // deleted agents are processed.
    discoverFabrics(null, new int[] {FabricManagerConstants.ScannerProcessMissing});

    // The not-found error is raised only after every other id was deleted and discovery started.
    if (notFound) {
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.AGENT_NOT_FOUND, msgInserts));
    }
  }

  /**
   * Removes the status values 20, 21 and 22 from the operational status of
   * the given switch and updates its operational and consolidated status.
   */
  public static void removeCPBit(DBConnection dbCon , String switchWWN, int operationalStatus) throws SQLException {

    Hashtable cols = new Hashtable();
    Hashtable whereClause = new Hashtable();
          
    // Decodes the bit value into a list of status codes held as strings, such as "20".
    Vector array = DBConstants.convertOperationalstatusBitValueToArray(operationalStatus); 
    if (array != null) {
      for( int i=0;i<array.size(); i++){
        // Only codes 20, 21 and 22 are removed; any other code stays in the status.
        if(("20").equals(array.get(i)) || ("21").equals(array.get(i)) || ("22").equals(array.get(i))){
          array.remove(i);
          // Both the bit value and the consolidated status are rebuilt from the reduced list, so
          // the two columns stay consistent.
          String m_opStatus = DBConstants.convertOperationalstatusArrayToBitValue(array);
          String consolidatedStatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(array);
          cols.put(TResSwitchTable.getColumnInfo("OPERATIONAL_STATUS"),m_opStatus);
          cols.put(TResSwitchTable.getColumnInfo("CONSOLIDATED_STATUS"),consolidatedStatus);
          // UPDATE T_RES_SWITCH SET CONSOLIDATED_STATUS=?, OPERATIONAL_STATUS=? WHERE SWITCH_WWN=?
          whereClause.put(TResSwitchTable.getColumnInfo("SWITCH_WWN"),switchWWN);
          // Writes through the caller's connection; committing is left to the caller.
          DBQueryAssistant.performUpdate(TResSwitchTable.getTablename(), dbCon, cols, whereClause);
        }
      }
    }
  }

  private void removeCPStatusBitFromSNMPAgent(String ipAdress) throws SQLException {
    String methodName = "removeCPStatusBitFromSNMPAgent";
    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    // The scanner id is the agent address prefixed with "PO2:", joined to switches through the
    // element probe status table.
    String sql2 =
        "select switch.switch_wwn, switch.operational_status "
            + " from t_res_switch switch, t_res_scanner scanner, "
            + " t_res_element_probe_status elemprobe "
            + " where scanner.scanner_id = 'PO2:' || ? AND scanner.scanner_id = elemprobe.scanner_id "
            + " AND elemprobe.element_id = switch.switch_id ";

    DBConnection dbCon = null;
    DBPreparedStatement dbStmt = null;
    DBResultSet rs = null;
    // -1 marks "no row found", so the update below runs only when a switch was matched.
    int operationalStatus = -1;
    String switchWWN = null;

    // A null address skips the query and opens no connection.
    if( ipAdress != null ) {
      dbCon = ServiceUtils.getConnection();
      try  {
        dbStmt = dbCon.prepareStatement(sql2);
        dbStmt.setString(1, ipAdress);
        rs = dbStmt.executeQuery();
        try {            
          // Only the first matching switch is considered.
          if(rs.next()){
            switchWWN = rs.getString("SWITCH_WWN");
            operationalStatus = rs.getInt("OPERATIONAL_STATUS");
          }
          if( operationalStatus!=-1 && switchWWN != null) {
            removeCPBit(dbCon, switchWWN, operationalStatus);
          }
        } finally{
          // Closing the statement in its own finally keeps the connection close below reachable if
          // the update fails.
          dbStmt.close();
        }
      } finally {
        dbCon.close();   
      }
    }  

    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
    }
  }

  /**
   * Gets complete list of SNMP agents stored in the repository.
   *
   * return
   *      Array of agents records currently available in the repository.
   */
  public SNMPAgent[] getSNMPAgents() throws TPCServerException {
    final String methodName = "getSNMPAgents";
    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    ArrayList<SNMPAgent> array = new ArrayList<SNMPAgent>();

    DBConnection dbCon = ServiceUtils.getConnection();
    IpTarget.IpTargetCursor cursor = null;

    try {
      // Null filters read every IpTarget row.
      cursor = IpTarget.getCursor(dbCon, null, null);

      while (cursor.next()) {
        IpTarget currIpTarget = cursor.getObject();
        array.add(new SNMPAgent(currIpTarget.getIpAddress(),
            currIpTarget.getHostName(), currIpTarget.getReadCommunityName(),
            currIpTarget.getRwCommunityName()));
      }
      // Commit ends the read transaction before the connection is closed.
      dbCon.commit();

    } catch (Exception exc) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
            exc);
      }
      String[] msgInsertArr = {methodName};
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.INTERNAL_ERROR, msgInsertArr));
    } finally {

      try {
        if (cursor != null) {
          cursor.close();
        }
        if (dbCon != null) {
          dbCon.close();
        }
      } catch (Exception esc) {
        if (traceLogger.isLogging()) {
          traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
              esc);
        }
      }
    }
    // An empty repository gives an empty array, never null.
    return array.toArray(new SNMPAgent[] {});
  }

  /**
   * Gets a list of SNMP agent IP addresses
   * from the repository.
   *
   * return
   *      Array of agents IP Addresses.
   */
  public String[] getSNMPAgentIds() throws TPCServerException {
    // Traced under the getSNMPAgents name.
    String methodName = "getSNMPAgents";
    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    ArrayList<String> array = new ArrayList<String>();

    DBConnection dbCon = ServiceUtils.getConnection();    
    IpTarget.IpTargetCursor cursor = null;
    try {
      cursor = IpTarget.getCursor(dbCon, null, null);
      while (cursor.next()) {
        IpTarget currIpTarget = cursor.getObject();
        array.add(currIpTarget.getIpAddress());
      }
      dbCon.commit();

    } catch (Exception exc) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
            exc);
      }
      String[] msgInsertArr = {methodName};
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.INTERNAL_ERROR, msgInsertArr));
    } finally {

      try {
        if (cursor != null) {
          cursor.close();
        }
        if (dbCon != null) {
          dbCon.close();
        }
      } catch (Exception esc) {
        if (traceLogger.isLogging()) {
          traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
              esc);
        }
      }

      if ((traceLogger != null) && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    // An empty repository gives an empty array, never null.
    return array.toArray(new String[] {});
  }

  /**
   * Modifies properties of existing SNMP agents in the repository and
   * updates the SNMP configuration with their community names.
   *
   * aAgents
   *      Agents info
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public void modifySNMPAgents(final SNMPAgent[] aAgents)
      throws TPCServerException, InvalidParameterException,
      MissingParameterException {
    String methodName = "modifySNMPAgents";


    checkMandatoryParam(aAgents, "SNMPAgent", 1, methodName);

    DBConnection dbCon = ServiceUtils.getConnection();
    IpTarget ipTarget = new IpTarget();
    try {

      String password = null;
      for (int i = 0; i < aAgents.length; i++) {
        ipTarget.clear();
        // The row is located by IP address; host name and community names are the values written.
        ipTarget.setHostName(aAgents[i].getDnsName());
        ipTarget.setIpAddress(aAgents[i].getIpAddress());

        // Community names are checked before being stored, and the checked agent replaces the
        // caller's entry.
        aAgents[i] = checkSNMPAgentCommunity(aAgents[i]);

        ipTarget.setReadCommunityName(aAgents[i].getCommunityName());
        ipTarget.setRwCommunityName(aAgents[i].getRWCommunityName());

        // An update not touching exactly one row is only printed; the loop still updates the
        // in-memory SNMP configuration for that address.
        if (ipTarget.update(dbCon) != 1) {
          System.out.println("Error updating " + aAgents[i].getIpAddress());
        }
        // The live SNMP configuration is updated so new community names take effect without a
        // restart; if none exists only the database changes.
        SNMPConfig conf = (SNMPConfig) SnmpV1API.getConfig();

        if (conf != null) {
          conf.setSnmpCommunityName(aAgents[i].getIpAddress(), aAgents[i]
              .getCommunityName());
          conf.setSnmpWriteCommunityName(aAgents[i].getIpAddress(), aAgents[i]
              .getRWCommunityName());
        }
      }
      // Committed once after all agents, so an exception on any agent skips the commit for all of
      // them.
      dbCon.commit();

    } catch (Exception exc) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
            exc);
      }
      String[] msgInsertArr = {methodName};
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.INTERNAL_ERROR, msgInsertArr));
    } finally {
      try {
        if (dbCon != null) {
          dbCon.close();
        }
      } catch (Exception e) {
        if (traceLogger.isLogging()) {
          traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
              e);
        }
      }
    }
  }

  /**
   *
   * Test connection to the SNMP agent and updates the status of the switch.
   *
   * aSwitchWWN
   *      WWN of the switch
   * aAgents
   *      SNMP agent
   * return
   *      Result with rc 0 if the agent could be reached, -1 otherwise.
   */
  public TPCResult testSNMPAgentConnection(final String aSwitchWWN ,
      final SNMPAgent aAgents) throws TPCServerException,
      InvalidParameterException, MissingParameterException {

    String methodName = "testSNMPAgentConnection";

    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
          new Object[] {aSwitchWWN, aAgents});
    }

    TPCResult mResult = new TPCResult();
    try {

      // Delegates to the array form with a single agent; that call also pings and updates the
      // repository.
      int ret[] = testSNMPAgentConnection(new SNMPAgent[] {aAgents});
      
      // Maps the array form's 1 (unreachable) to -1 for this result.
      mResult.setRc(ret[0] == 0 ? 0 : -1);

      // The switch entity status is updated from the rc, and the agent address is used as the
      // message insert.
      mResult.setTPCMessage(ManagedEntityUpdater.checkAndUpdateEntityStatus(
          mResult.getRc(), aSwitchWWN, ManagedEntityUpdater.EntityTypeDetails.SWITCHES), 
          new String[] {aAgents.getIpAddress()});

    } catch (InvalidParameterException ipe) {
      throw ipe;
    } catch (Exception exc) {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, exc);
      String[] msgInserts = {methodName};
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.INTERNAL_ERROR, msgInserts));
    } finally {
      if ((traceLogger != null) && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
            new Object[] {mResult});
      }
    }
    return mResult;
  }

  /**
   * Test connections for an array of specified SNMP agents.
   *
   * aAgents
   *      SNMP agents
   * return
   *      Per agent 0 if it could be reached, 1 otherwise.
   */
  public int[] testSNMPAgentConnection(final SNMPAgent[] aAgents)
      throws TPCServerException, InvalidParameterException,
      MissingParameterException {
    String methodName = "testSNMPAgentConnection";
    if ((traceLogger != null) && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    checkMandatoryParam(aAgents, "SNMPAgent", 1, methodName);

    // One slot per input agent, in the same order.
    int[] ConnectStatus = new int[aAgents.length];

    try {
      boolean status = false;
      String ipAddressStr = null;

      for (int i = 0; i < aAgents.length; i++) {
        ipAddressStr = aAgents[i].getIpAddress();
        // A null or empty address stops the call; slots for agents already pinged are not
        // returned.
        if ((ipAddressStr == null) || ipAddressStr.equals("")) {
          String[] msgInserts = {"ipAddress:" + ipAddressStr};
          TPCMessage tmpMsg = new TPCMessage(
              FabricMsgConsts.INVALID_PARAMETER, msgInserts);
          throw new InvalidParameterException(1, tmpMsg);
        }

        // Besides pinging, this updates the repository with the agent's reachability.
        status = getSNMPAgentManagerProxy().pingAndUpdateRepository(
            ipAddressStr);

        // 0 means reachable and 1 unreachable; the single-agent method relies on 0 meaning
        // success.
        if (status == true) {
          ConnectStatus[i] = 0;
        } else {
          ConnectStatus[i] = 1;
        }
      }
    } catch (InvalidParameterException ipe) {
      throw ipe;
    } catch (Exception exc) {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, exc);
      String[] msgInserts = {methodName};
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.INTERNAL_ERROR, msgInserts));
    } finally {
      if ((traceLogger != null) && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return ConnectStatus;
  }

  /**
   * Gets the list of Device Server agents defined in the repository.
   *
   * return
   *      Array of <code>DeviceAgent</code> objects.
   */
  public DeviceAgent[] getDeviceServerAgents() throws TPCRemoteException,
      TPCServerException {

    final String methodName = "getDeviceServerAgents";
    // Unlike the SNMP methods, these getters assume traceLogger is already set.
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // Only the first insert is filled, with the name of the failing access call.
    String[] msgInserts = new String[2];

    DeviceAgent[] result = null;

    try {
      result = FabricDbAccess.getDeviceAgents();
      // A null from the database layer becomes an empty array so callers need no null check.
      if (result == null) {
        result = new DeviceAgent[] {};
      }

    } catch (Exception exc) {
      msgInserts[0] = "dbAccessor.getDeviceAgents";
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
          FabricMsgConsts.OPERATION_FAILED, msgInserts);
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Error getting Device Server agents.");
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
            exc);
      }
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.OPERATION_FAILED, msgInserts));
    } finally {
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return result;
  }

  /**
   * Gets the list of Data Server agents defined in the repository.
   *
   * return
   *      Array of <code>DataAgent</code> objects.
   */
  public DataAgent[] getDataServerAgents() throws TPCRemoteException,
      TPCServerException {

    final String methodName = "getDataServerAgents";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    String[] msgInserts = new String[2];

    DataAgent[] result = null;

    try {
      result = FabricDbAccess.getDataAgents();
      // A null from the database layer becomes an empty array.
      if (result == null) {
        result = new DataAgent[] {};
      }

    } catch (Exception exc) {
      msgInserts[0] = "dbAccessor.getDataAgents";
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
          FabricMsgConsts.OPERATION_FAILED, msgInserts);
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Error getting Data Server agents.");
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
            exc);
      }

      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.OPERATION_FAILED, msgInserts));
    } finally {
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return result;
  }

  /**
   * Gets the scanners of the given agent.
   *
   * aAgentId
   *      ID of the agent
   * return
   *      Array of <code>FabricScanner</code> objects.
   */
  public FabricScanner[] getScannersForAgent(String aAgentId)
      throws TPCRemoteException, TPCServerException {

    final String methodName = "getScannersForAgent";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    String[] msgInserts = new String[2];

    FabricScanner[] result = null;

    try {

      // The agent id is passed on without validation; a null id goes straight to the database
      // layer.
      result = FabricDbAccess.getScannersForAgent(aAgentId);
      if (result == null) {
        // An agent without scanners yields an empty array, not null.
        result = new FabricScanner[] {};
      }

    } catch (Exception exc) {
      msgInserts[0] = "dbAccessor.getScannersForAgent";
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
          FabricMsgConsts.OPERATION_FAILED, msgInserts);
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Error getting Scanners for Agent with id = " + aAgentId + ".");
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
            exc);
      }
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.OPERATION_FAILED, msgInserts));
    } finally {
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return result;
  }





	/**
	 * Ensures that if the passed SNMPAgent object has no community specified
	 * that default public and private values are used.
	 */
	private SNMPAgent checkSNMPAgentCommunity(SNMPAgent  snmpAgent) {
		String methodName = "checkSNMPAgentCommunity";
		if (snmpAgent.getCommunityName()== null
	        || snmpAgent.getCommunityName().trim().length() == 0)
		{
			snmpAgent.setCommunityName("public");
		}
		if (snmpAgent.getRWCommunityName() == null
	        || snmpAgent.getRWCommunityName().trim().length() == 0)
		{
			snmpAgent.setRWCommunityName("private");
		}
		return snmpAgent;
	}
	
	

	
	
	/**
	 * Null, blank, and any value that InetAddress cannot resolve all fail with
	 * InvalidParameterException, with the bad value as the message insert.
	 */
	private void checkIP(String IP) throws InvalidParameterException
    {
        // This may be a host name or IP address - need to either check to make sure it is a host name or IP address
        // or at least check to make sure it is not empty
        String methodName = "checkIP";
		boolean validIP = false;
    	if ( IP == null)
        {
            validIP = false;
        }
        else if (IP.trim().length() ==0)
        {
            validIP = false;
        }
        else
        {
            validIP = isIPFormatValid(IP);
        }
        if (!validIP)
        {
             String[] params  = new String[1];
			 params[0] = IP;
			 TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.INVALID_PARAMETER, params );
			 throw new InvalidParameterException(1, tpcMsg);
        }
	}

	private boolean isIPFormatValid (String ipAddr)
    {
       boolean formatValid = false;
       if (ipAddr != null)
       {
           if (ipAddr.trim().length() != 0)
           {
               try
               {
                   // getByName accepts host names as well as literal addresses, so a valid name
                   // here may need a DNS lookup and can fail only because resolution fails.
                   InetAddress inetAdd = InetAddress.getByName(ipAddr);   //throws if the name or address cannot be resolved
                   String hostAdd = inetAdd.getHostAddress();
                   formatValid = true;
               }
               catch( UnknownHostException e )
               {
                   formatValid = false;
               }
           }
       }
       return formatValid;
    }

    public TPCResult probeSwitchSensorAndEventData(String switchId) throws TPCServerException, InvalidParameterException, MissingParameterException {
        String methodName = "probeSwitchSensorAndEventData";
        if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
        TPCResult result =  new TPCResult();
        String [] msgInserts = new String [2];
        Hashtable switchInfo= new Hashtable();
        // Only null is rejected here; an unknown switch ID fails later at the attribute lookup.
        if (switchId == null) {
            msgInserts[0] = "switchId";
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.MISSING_PARAM, msgInserts);
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Parameter error.  Missing a switch Id.");
            }
            throw new MissingParameterException(1, new TPCMessage (FabricMsgConsts.MISSING_PARAM, msgInserts));
        }
        String ipAddresses [] = new String [1];
        String ipAddress = null;
        String [] requestSwitchIds = new String[1];
        requestSwitchIds[0] = switchId;
        String [] requestAttributes = { "IP_ADDRESS" };
        
        try {
            // Only the first row's IP_ADDRESS is read; a missing row or any DB error ends in a
            // TPCServerException.
            ipAddress = (String) (FabricDbAccess.getSwitchAttributes(requestSwitchIds, requestAttributes)[0].get("IP_ADDRESS"));
            ipAddresses[0] = ipAddress;
        }catch(Exception exc)
        {
        	msgInserts[0] = "dbAccessor.getSwitchAttributes";
        	msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error getting IP addresss for the switch id.");
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
            }
            throw new TPCServerException(new com.ibm.tpc.common.api.TPCMessage (FabricMsgConsts.OPERATION_FAILED, msgInserts));
        }
        try
        {
            SensorEventScanner sensorScanner = new SensorEventScanner();
            Object resultObj[] = new Object[1];
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Calling SensorEventScanner with IP = " + ipAddresses[0]);
            }
            // The scanner result data is wrapped as the single element of the results array, and
            // rc is set to 0 only after the call succeeds.
            resultObj[0] = (sensorScanner.invoke("Sensor Event Scanner", ipAddresses, null)).getData();
            result.setResults(resultObj);
            result.setRc(0);
        }catch(Exception exc2)
        {
        	msgInserts[0] = "sensorEventScanner.invoke";
        	msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error getting Sensor and Event data for IP addresss." + ipAddresses[0]);
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc2);
            }
            throw new TPCServerException(new com.ibm.tpc.common.api.TPCMessage (FabricMsgConsts.OPERATION_FAILED, msgInserts));
        }        
        
        if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	    return result;
    }
    
    public TPCAsyncResult discoverFabrics(String [] agentIds, int [] agentType) throws TPCServerException, InvalidParameterException {
        String methodName = "discoverFabrics";
        if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
        String requestId;
        TPCAsyncResult result;
        String [] msgInserts = new String [2];
        ArrayList agentList = new ArrayList();
        ArrayList agentTypeList = new ArrayList();
        // Null agent IDs or types give empty lists rather than missing keys, so the discover job
        // always finds both properties.
        if(agentIds!=null){
        	for (int i =0 ; i<agentIds.length; i++){
				agentList.add(agentIds[i]);
			}
        }
        if(agentType!=null){
        	for (int i = 0; i<agentType.length; i++){
				// The types are boxed to Integer because the list holds objects; its order follows
				// agentIds by index only if callers keep both arrays aligned.
				agentTypeList.add(new Integer(agentType[i]));
			}
        }
        Hashtable properties = new Hashtable();
        properties.put("AGENTS", agentList);
        properties.put("AGENT_TYPES", agentTypeList);
        
        if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Attempting discover of agents.");
		}

        // getJobStatus is read straight after discover, so the returned result reflects the job as
        // just submitted, not its outcome.
        requestId = getDiscoverServiceProxy().discover(Discover.probeFabricAgents, properties);
        result = getDiscoverServiceProxy().getJobStatus(requestId);
       
        // The audit entry is written only after discover succeeds; an exception from discover
        // skips it.
        String inputParms = DiskMessageHelper.toMsgString(new Object[] { agentIds , agentType});
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, result);
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, result);
        }
        return result;
    }

	public TPCAsyncResult probeFabrics(String[] aFabricID)
			throws TPCServerException, InvalidParameterException
	{
        String methodName = "probeFabrics";
        if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
        String requestId;
        TPCAsyncResult result = null;
        String [] msgInserts = new String [2];
        Hashtable properties = new Hashtable();
        // A null list becomes an empty array so the FABRICS property is never null; Hashtable
        // rejects null values.
        if (aFabricID == null) {
        	aFabricID = new String[0];
        }

        properties.put("FABRICS", aFabricID);
        
        properties.put("RESOURCE_TYPE", (short) 114);
        
        int fabricId = -1; //default
        // A device ID is added only for exactly one fabric; its value is -1 when the WWN is
        // unknown or the lookup throws, so a failed lookup does not stop the probe.
        if (aFabricID != null && aFabricID.length == 1)
        {
            Integer integerFabricId = null;
            try {
                integerFabricId = FabricDbAccess.getFabricIdFromWWN(aFabricID[0]);
                if (integerFabricId != null)
                {
                    fabricId = integerFabricId;
                }
            } catch (Exception e) {
                // the default id is kept
            }
            properties.put("DEVICEID", fabricId);
        }

        try
        {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Attempting probe Fabric with Id = " + fabricId);
            }

            requestId = getDiscoverServiceProxy().discover("ProbeFabrics", properties);
            result = getDiscoverServiceProxy().getJobStatus(requestId);
        }catch (Exception exc)
        {
            msgInserts[0] = "ProbeFabrics";
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
            
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error during discover(ProbeFabrics) on fabric "+aFabricID+".");
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
            }
            throw new TPCServerException(new com.ibm.tpc.common.api.TPCMessage (FabricMsgConsts.OPERATION_FAILED, msgInserts));
        }

        String inputParms = DiskMessageHelper.toMsgString(new Object[] { aFabricID });
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, result);
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return result;
	}

	public TPCAsyncResult probeFabricsForSRA(String ipAddress, String[] aFabricID)
			throws TPCServerException, InvalidParameterException
	{
        String methodName = "probeFabricsForSRA";
        if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
        TPCAsyncResult result = null;
        String [] msgInserts = new String [2];
        Hashtable properties = new Hashtable();
        try
        {
          // Topology probe properties
          //
          properties.put("SCANNER", "TopologyOnly");
          // Both the topology and the zoning requests are built from the same agent array and
          // fabric list, but each gets a fresh Hashtable so the SCANNER value of the first is not
          // reused.
          properties.put("SRA", new Integer(3));

          Integer computer_id = Discover.getComputerIDforSRA(ipAddress); 
          // The agent is described as IP address, service version and computer ID, in that order;
          // a null computer ID throws here and is reported as an operation failure.
          String[] agent = { ipAddress, getVersion(), computer_id.toString() };
          properties.put("AGENT", agent);
          properties.put("FABRICS", aFabricID);

          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Attempting topology probe Fabric with Id = " + aFabricID + " SRA " + ipAddress);
          }

          // The topology request is sent before the zoning request; neither returns a job ID, so
          // the result stays null.
          ControlEngine.getDiscoveryServiceProxy().discover(Discover.discoverViaInband,properties);


          // Zoning probe properties
          //
          properties = new Hashtable();
          properties.put("SCANNER", "ZoningOnly");
          properties.put("SRA", new Integer(3));

          properties.put("AGENT", agent);
          properties.put("FABRICS", aFabricID);

          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Attempting zone probe Fabric with Id = " + aFabricID + " SRA " + ipAddress);
          }

          ControlEngine.getDiscoveryServiceProxy().discover(Discover.discoverViaInband,properties);
        }catch (Exception exc)
        {
            msgInserts[0] = "probeFabricsForSRA";
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error during discover(discoverViaInband) on fabric "+aFabricID+".");
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
            }
            throw new TPCServerException(new com.ibm.tpc.common.api.TPCMessage (FabricMsgConsts.OPERATION_FAILED, msgInserts));
        }

        String inputParms = DiskMessageHelper.toMsgString(new Object[] { aFabricID });
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, result);
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return result;
	}

	public TPCAsyncResult probeZoning(String aFabricID) throws TPCServerException {
        String methodName = "probeZoning";
        if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
        String requestId;
        TPCAsyncResult result = null;
        String [] msgInserts = new String [2];
        Hashtable properties = new Hashtable();
        
        TPCVersion tpcv = new TPCVersion();
        // Cisco and QLogic fabrics are refused only when isETPC() is true; otherwise they go on to
        // the normal zoning probe.
        if ((FabricDbAccess.isCiscoWWN(aFabricID) || FabricDbAccess.isQLogicWWN(aFabricID)) && tpcv.isETPC()) {
        	if (traceLogger.isLogging()) {
        		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Fabric '" + aFabricID +"' does not support zoning probe");
        	}
            com.ibm.tpc.common.api.TPCMessage tpcMsg = new com.ibm.tpc.common.api.TPCMessage(FabricMsgConsts.NO_AGENTS_AVAILABLE_TO_PROBE_FABRIC, 
                    new String[] {aFabricID});
            throw new TPCServerException(tpcMsg);
        }

        // This null check comes after the vendor checks, so those DB helpers receive the null ID
        // first; a null ID that gets past them returns a null result and writes no audit record.
        if (aFabricID == null) {
        	if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "FrabicID is null");
        	}
            return result;
        }
        
        try {
            // Running a detectable switch discovery (DSD) job to get the latest information out of the database 
            String [] switches = FabricDbAccess.getDetectableSwitches(aFabricID, (short) 1);
            ArrayList<String> switchList = new ArrayList<String>();
            for (int j = 0; j < switches.length; j++) {
                switchList.add(switches[j]);
            }
        
            String url = FabricDbAccess.getZSDataSourceCimomUrlForFabric(aFabricID);
            // The CIMOM discovery runs to completion before the second switch lookup, so that
            // lookup sees refreshed data; the first list is kept because it holds the switch WWNs
            // needed if the fabric WWN has gone stale.
            TPCAsyncResult mAsyncDiscoverRst = CIMOMManager.getCIMOMManager().discoverDevicesFromCIMOM(
                    new String[] { url });
            String mJob = mAsyncDiscoverRst.getJobId();
            ServiceUtils.waitForJobToComplete(mJob);
            
            switches = FabricDbAccess.getDetectableSwitches(aFabricID, (short) 1);
            // An empty result after the refresh means the fabric WWN no longer matches any switch;
            // each switch from the earlier list is then mapped to its current fabric, and all must
            // agree on one WWN or the probe fails.
            if (switches == null || switches.length == 0) {
                // Detectable switches list is empty, which means fabric wwn is out of date.  Try to get the wwn of the
                // correct fabric.
                String newFabricWWN = null;
                for (String sw : switchList) {
                    String testFabricWWN = FabricDbAccess.getFabricWWNForSwitchWWN(sw);
                    // Null and empty fabric WWNs are skipped, so switches that no longer belong to
                    // any fabric do not count as a conflicting answer.
                    if (testFabricWWN != null && !("".equalsIgnoreCase(testFabricWWN))) {
                        if (newFabricWWN == null) {
                            newFabricWWN = testFabricWWN;
                        } else if (!newFabricWWN.equalsIgnoreCase(testFabricWWN)) {
                            // Getting out if there is more than one fabric WWN found for the list of switch WWNs
                            msgInserts[0] = "probeZoning";
                            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Unable to perform zone probe for fabric "+aFabricID
                                        + " because this fabric no longer exists and it is undeterminable which fabric to probe in it's place.");
                            }
                            throw new TPCServerException(new com.ibm.tpc.common.api.TPCMessage (FabricMsgConsts.OPERATION_FAILED, msgInserts));
                        }
                    }
                }
                
                // If no switch yields a fabric WWN, the original ID is probed unchanged.
                if (newFabricWWN != null) {
                    // Replace the aFabricID with the newFabricWWN so that we probe the correct fabric
                    aFabricID = newFabricWWN;
                }
            }
            
            ArrayList agent_types = new ArrayList();
        
            properties.put("FABRICS", new String[]{aFabricID});
            properties.put("AGENT_TYPES", agent_types);
            properties.put("AGENTS", new ArrayList());
            properties.put("PROBE_SCOPE", "ZONING");
            properties.put("SMISFabricProbe", "SMISFabricProbe");

            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Attempting probe zoning for fabric with Id = " + aFabricID);
            }
            requestId = getDiscoverServiceProxy().discover("probeFabricAgents", properties);
            result = getDiscoverServiceProxy().getJobStatus(requestId);
        }catch (Exception exc)
        {
            msgInserts[0] = "probeZoning";
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error during discover(probeZoning) on fabric "+aFabricID+".");
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
            }
            throw new TPCServerException(new com.ibm.tpc.common.api.TPCMessage (FabricMsgConsts.OPERATION_FAILED, msgInserts));
        }

        String inputParms = DiskMessageHelper.toMsgString(new Object[] { aFabricID });
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, result);
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return result;
	}


	
	/**
	 * The proxy is bound lazily on first use and then cached for all callers; the check is not
	 * synchronized, so concurrent first calls may each bind.
	 */
	public static IDiscover getDiscoverServiceProxy()
	{
		if (discoverServiceProxy == null)
		{
			discoverServiceProxy = (IDiscover) ServiceRegistry.bindLocal("DiscoverService", IDiscover.class);
		}
		return discoverServiceProxy;
	}
	
	public static ISNMPAgentManager getSNMPAgentManagerProxy()
	{
		if (SNMPAgentManagerProxy == null)
		{
			SNMPAgentManagerProxy = (ISNMPAgentManager) ServiceRegistry.bindLocal("SNMPAgentManager", ISNMPAgentManager.class);
		}
		return SNMPAgentManagerProxy;
	}

	@SuppressWarnings("unchecked")
    public String[] getFabrics(HashMap attributes) throws TPCServerException, InvalidParameterException {
		String methodName = "getFabrics";
		String[] fabricIds = null;
		// The trace logger is checked for null here, unlike in the probe methods, so these lookups
		// work before the logger is set.
		if (traceLogger != null)
			if (traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		if (attributes != null && !attributes.isEmpty()) {
			validateParam(
				(String[])attributes.keySet().toArray(new String[1]),
				FabricManagerConstants.FABRIC_ATTRS,
				1,
				FabricMsgConsts.ATTRIBUTE_NOT_FOUND,
				methodName);
		}
		
		try {
			fabricIds = FabricDbAccess.getFabrics(attributes);
		} catch (Exception e) {
			// DB errors are rethrown as TPCServerException; the finally block still writes the
			// exit trace on that path.
			throwTPCServerException(e, methodName);
		} finally {
			if (traceLogger != null)
				if (traceLogger.isLogging())
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return fabricIds;
    }
	
    public String getFabricWWNForSwitchWWN(String switchWWN) throws TPCServerException, MissingParameterException {
        String methodName = "getFabricWWNForSwitchWWN";
        String fabricWWN = null;
        if (traceLogger != null)
            if (traceLogger.isLogging())
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        checkMandatoryParam(switchWWN, "SwitchWWN", 1, methodName);

        try {
            fabricWWN = FabricDbAccess.getFabricWWNForSwitchWWN(switchWWN);
        } catch (Exception e) {
            throwTPCServerException(e, methodName);
        } finally {
            if (traceLogger != null)
                if (traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return fabricWWN;
        
    }

    public String getFabricZSDataSource(String fabricID) throws TPCServerException, InvalidParameterException, MissingParameterException {
        String methodName = "getFabricZSDataSource";
        String dataSourceUrl = null;
        if (traceLogger != null)
            if (traceLogger.isLogging())
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        checkMandatoryParam(fabricID, "fabricID", 1, methodName);
        // The fabric is checked to exist before the data source lookup, so an unknown ID fails as
        // a parameter error, not a server error.
        checkFabric(fabricID, methodName);
        
        try {
            dataSourceUrl = FabricDbAccess.getZSDataSourceCimomUrlForFabric(fabricID);
        } catch (Exception e) {
            throwTPCServerException(e, methodName);
        } finally {
            if (traceLogger != null)
                if (traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return dataSourceUrl;
    }
	
	
	/**
	 * Gets list of CIM agent URLs configured within the specified fabric
	 * @param fabricKey id of the fabric whose agent URLs need to be listed
	 * @return String array containing CIM agent URLs of resources within the fabric
	 * @throws InvalidParameterException
	 * @throws TPCServerException
	 */
	public String[] getCandidateFabricZSDataSources (String fabricKey) throws TPCServerException, InvalidParameterException, MissingParameterException
	{
		String methodName = "getCandidateFabricZSDataSources";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check parameters
		checkMandatoryParam(fabricKey, "fabricID", 1, methodName);

		// check if fabric is valid
		checkFabric(fabricKey, methodName);

		String[] cimUrls = null;
		String[] fabricIDs = new String[1];
		fabricIDs[0] = fabricKey;
		try {
			cimUrls = FabricDbAccess.getCimomURLsInFabric(fabricIDs);
		} catch (Exception ex) {
			throwTPCServerException(ex, methodName);
		} finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		return cimUrls;
	}

	/**
	 * Updates value of input parameter property set on fabric
	 * 
	 * @param fabricKey id of the fabric whose parameter value needs to be updated
	 * @param property property to be updated
	 * @param value new value for corresponding property
	 * @return 0 if updated, 1 otherwise
	 */
	public int setFabricSMISProbePolicy(String fabricKey, String property, int value)
			throws TPCServerException, InvalidParameterException, MissingParameterException

	{
		String methodName = "setFabricSMISProbePolicy";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check parameters
		checkMandatoryParam(fabricKey, "fabric", 1, methodName);

		// Only three property names pass, compared case-insensitively; the name is upper-cased
		// before it is stored, so "cim_alg" and "CIM_ALG" update the same setting.
		if (null == property || 
				!((property.equalsIgnoreCase("begin_entity_type"))||
						(property.equalsIgnoreCase("cim_alg"))|| (property.equalsIgnoreCase("block_inband")))	)
		{
			throwInvalidParameterException(property, 1, FabricMsgConsts.INVALID_PARAMETER, methodName);
		}
		// The policy value is a flag: only 0 or 1 is accepted, and any other number is rejected
		// before the database is touched.
		if (value != 0 && value != 1)
		{
			throwInvalidParameterException(String.valueOf(value), 1, FabricMsgConsts.INVALID_PARAMETER, methodName);
		}
		// check to see if fabric id is valid or not
		Integer fabricid = null;
		try {
			fabricid = FabricDbAccess.getFabricIdFromWWN(fabricKey);
		} catch (Exception ex) {
			throwTPCServerException(ex, methodName);
		}

		// The fabric key is a WWN; a null id means no fabric row matches it, which is reported as
		// "fabric not found" rather than as a server error.
		if (fabricid == null)
		{
			throwInvalidParameterException(fabricKey, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
		}
		
		boolean updated = false;
		List scheduleIDs = FabricDbAccess.getProbePolicyScheduleIds(fabricid);
		List scheduledIDsForFabricGroups = FabricDbAccess.getProbePolicyScheduleIdsForFabricGroups(fabricid);
		
		// Schedules on the fabric itself and on fabric groups that contain it are merged into one
		// list, so every probe policy covering this fabric gets the new value.
		scheduleIDs.addAll(scheduledIDsForFabricGroups);
		if (!scheduleIDs.isEmpty()) {
			Iterator it = scheduleIDs.iterator();
			
			while (it.hasNext()){
				int scheduleId = ((Integer)it.next()).intValue();
				try{
					// Each schedule is updated even after an earlier one succeeded; the call comes
					// first so short-circuiting never skips it, and the flag stays true once any
					// update reports a change.
					updated = FabricDbAccess.setProbePolicyProperty(scheduleId, property.toUpperCase(), value) || updated;
				}catch(Exception ex){
					throwTPCServerException(ex, methodName);
				}
			}
		}else if (property.equalsIgnoreCase("CIM_ALG")){
			//probably got here because the fabric is not scheduled for probing
			//and the intent of the user is to set the scan algorithm used when/if the
			//fabric is scheduled for scanning
			//
			//get the config property for the fabrics to scan via association
			//add or remove the fabric from the list
			ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2)
				ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
			// With no schedule covering the fabric, a CIM_ALG change goes to a semicolon-separated
			// list of fabric WWNs in the config service instead. If the config service cannot be
			// bound, nothing is stored and the method still returns 1.
			if (configSvcProxy != null) {
			    //Retrieve the property, which is a fabric id list delimted by semicolons
			    String fabricsViaAssoc = configSvcProxy.getProperty("FabricNonScheduledProbeViaCIMAssoc",
			                                                "CIM");

			    // A missing property counts as an empty list, so the first fabric can be added
			    // without a leading separator.
			    if (fabricsViaAssoc == null) fabricsViaAssoc = "";
			    
			    //Determine if the fabric wwn belongs to the list
			    if (!fabricsViaAssoc.equalsIgnoreCase("all")) {
				    // The keyword "all" already covers every fabric, so the list is left as it is.
				    // Value 0 adds this fabric to the list, for example "A;B" becomes "A;B;C".
				    if (Integer.toString(value).equals("0")) {
				    	//if it does not belong to the list,add it in
				    	//CIM_ALG 0 should scan the fabric using associations
				    	if (fabricsViaAssoc.indexOf(fabricKey) < 0) {
				    		// The keyword "none" is dropped before appending, so "none" becomes
				    		// "C" rather than "none;C".
				    		if (fabricsViaAssoc.equalsIgnoreCase("none")) fabricsViaAssoc = "";
				    		if (fabricsViaAssoc.length() > 0) fabricsViaAssoc += ";";
				    		fabricsViaAssoc += fabricKey;
						} 
				    }else if(Integer.toString(value).equals("1")) {
				    	//if it belongs to the list, then remove it from the list
				    	//CIM_ALG 1 should scan the fabric using default technique
				    	fabricsViaAssoc = fabricsViaAssoc.replaceAll(fabricKey+";", "");				    	
				    	// The entry with its trailing separator goes first, then a bare last
				    	// entry: "A;C;B" minus C gives "A;B". If the removed entry was last, its
				    	// leading separator stays, as "A;C" gives "A;".
				    	fabricsViaAssoc = fabricsViaAssoc.replaceAll(fabricKey, "");
				    }
				}
			    //Update the property with the new list
			    configSvcProxy.setProperty("FabricNonScheduledProbeViaCIMAssoc",
        				                 "CIM", fabricsViaAssoc);
			}

		}
		// Returns 1 whenever no schedule row changed, which includes every call that only edited
		// the config list.
		return (updated == true) ? 0 : 1;
	}

	/**
	 * Changes the CIMOM Id/URL pair for updating the fabric with additional ZoneSet information.
	 * @param fabricKey id of the Fabric whose CIMOM URL pair is to be updated
	 * @param cimomUrl
	 * @return 0 if updated, 1 otherwise
	 * @throws InvalidParameterException
	 * @throws TPCServerException
	 */
	public int setFabricZSDataSource (String fabricKey, String cimomUrl) throws TPCServerException, InvalidParameterException, MissingParameterException
	{
		String methodName = "setFabricZSDataSource";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check parameters
		checkMandatoryParam(fabricKey, "fabric", 1, methodName);
		// The position number (2) selects which argument an error reports; the key checked here is
		// the fabric key again.
		checkMandatoryParam(fabricKey, "", 2, methodName);

		if (null == cimomUrl) {
			throwInvalidParameterException(cimomUrl, 1, FabricMsgConsts.INVALID_PARAMETER, methodName);
		}
		
		// check to see if data source id is valid or not
		Integer dataSourceID = null;
		try {
			dataSourceID = FabricDbAccess.getDataSourceIdfromDataSourceUrl(cimomUrl);
		} catch (Exception ex) {
			throwTPCServerException(ex, methodName);
		}

		if (dataSourceID == null) {
			throwInvalidParameterException(cimomUrl, 1, FabricMsgConsts.INVALID_PARAMETER, methodName);
		}
		
		// check that the data source is one of the candidates for the fabric
		String[] candidatesCimomUrls = getCandidateFabricZSDataSources (fabricKey);
		
		boolean bFound = false;
		// The data source must exist and must also be one of the CIM agents that hold this fabric.
		// The loop stops at the first exact, case-sensitive URL match.
		for (int i = 0; i < candidatesCimomUrls.length && !bFound; i++) {
			if (cimomUrl.equals(candidatesCimomUrls[i])) {
				bFound = true;
			} 
		}
		
		if (bFound == false) {
			throwInvalidParameterException(cimomUrl, 1, FabricMsgConsts.INVALID_PARAMETER, methodName);
		}
		
		// check to see if fabric id is valid or not
		Integer fabricid = null;
		try {
			fabricid = FabricDbAccess.getFabricIdFromWWN(fabricKey);
		} catch (Exception ex) {
			throwTPCServerException(ex, methodName);
		}

		if (fabricid == null) {
			throwInvalidParameterException(fabricKey, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
		}
		
		boolean updated = false;
		try {
			updated = FabricDbAccess.setFabricZSDataSource(fabricKey, cimomUrl) || updated;
		} catch (Exception ex){
			throwTPCServerException(ex, methodName);
		}
		
		// Zoning data gathered through the old data source is removed only when the data source
		// actually changed. Otherwise the re-probe below would leave duplicate cimkey rows.
		if (updated == true)
		{
			// delete the zoning cimkey data for that fabric
			try{
				try{
					   RemoveMissingProcessor missP = new RemoveMissingProcessor();
					   DBConnection dbConn = ServiceUtils.getConnection();
					   // Auto-commit is turned off so the zoning cimkey delete commits or rolls
					   // back as one unit.
					   dbConn.setAutoCommit(false);	
					   try{
				            missP.removeFabricZoningCimkeys(dbConn, fabricKey);
				            dbConn.commit();
					         }catch (SQLException ep) {
						    	 try{
					                  // An SQL failure is rolled back and then ignored, so cleanup
					                  // errors do not stop the re-probe. Only non-SQL failures
					                  // reach the handler below.
					                  dbConn.rollback();
						    	 }catch(SQLException e) {}
					         }finally {
					               // The connection is closed on every path, including after a
					               // rollback.
					               dbConn.close();
					         }
				} catch (Exception ex) {
					if (traceLogger != null && traceLogger.isLogging())
					{
						traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "The Fabric Zoning Cimkey tables could not be cleaned up correctly. That could result in duplicate entries in the Cimkey tables.");
					}
					// Rethrowing skips probeZoning. The outer handler turns the failure into a
					// TPCServerException, even though the data source change was already stored.
					throw ex;
				}
				
				// probe the zoning for this fabric again
				probeZoning(fabricKey);
			} catch (Exception ex){
				throwTPCServerException(ex, methodName);
			}
				
		}
		
		return (updated == true) ? 0 : 1;
	}
	
	/**
	 * Gives the value of the attributes listed on the fabrics whose ids are given, 
	 * if no attributes are given, all attributes are returned
	 * the order of hashmap and fabric ids must be the same as the fabric ids
	 * 
	 * @param fabricIDs
	 * @param attrList
	 * @return HashMap
	 */
	public HashMap[] getFabricAttributes(String[] fabricIDs, String[] attrList)
			throws TPCServerException, InvalidParameterException,MissingParameterException {

		String methodName = "getFabricAttributes";

		HashMap[] retHashMap = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check fabricIDs
		checkMandatoryParam(fabricIDs, "fabricIDs", 1, methodName);
		
		// validate fabric ids
		String[] allFabrics = getFabrics(null);
		// Every requested id must be among all known fabrics, so one unknown id fails the whole
		// request before any attributes are read.
		validateParam(fabricIDs, allFabrics, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);

		// validate the attribute list
		if (attrList != null && attrList.length > 0) {
			validateParam(attrList, FabricManagerConstants.FABRIC_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
		} else {
			// A null or empty attribute list means all fabric attributes are returned.
			attrList = FabricManagerConstants.FABRIC_ATTRS;
		}
		try {
			retHashMap = FabricDbAccess.getFabricAttributes(fabricIDs, attrList);			
		}
		catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						methodName);
			}
		}
		return retHashMap;
	}

	/** 
	 * Gets list of computers (host/server) based on input filter criteria. 
	 * This returns the KEY attribute of the Computer for the list of computer retrieved based on filter criteria.
	 * 
	 * @param attrs	hashMap of attribute and associated values. String[] the attribute value can have a wild card (*) as the last char in a String 
	 * 				i.e.,["DisplayName":"b4351*"]
	 * @return keys of the matching computers
	 */
	public String[] getComputers(HashMap attrs)
			throws TPCServerException, InvalidParameterException {
		String methodName = "getComputers";

		String[] retComputers = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// validate the attribute list
		if (attrs != null && !attrs.isEmpty()) {
			// Only the filter keys are checked against the known computer attributes. The values,
			// which may end in a wildcard, are passed through unchecked. A null or empty map
			// applies no filter.
			validateParam((String[]) attrs.keySet().toArray(new String[0]), FabricManagerConstants.COMPUTER_ATTRS, 1, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
		} 
		try {
			retComputers = FabricDbAccess.getComputers(attrs);			
		}
		catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						methodName);
			}
		}
		return retComputers;
	}

	/**
	 * Gives the value of the attributes listed on the computers whose keys are given, 
	 * if no attributes are given, all attributes are returned
	 * the order of hashmap and computer keys must be the same as the computer keys
	 * 
	 * @param computerKeys
	 * @param attrList
	 * @return HashMap
	 */
	public HashMap[] getComputerAttributes(String[] computerKeys, String[] attrList)
			throws TPCServerException, InvalidParameterException,MissingParameterException {

		String methodName = "getComputerAttributes";

		HashMap[] retHashMap = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check computerKeys
		checkMandatoryParam(computerKeys, "computerNames", 1, methodName);
		
		// validate computer keys
		String[] allComputers = getComputers(null);
		// The whole computer list is fetched through getComputers(null), with no filter, to check
		// the requested keys against it.
		validateParam(computerKeys, allComputers, 1, FabricMsgConsts.COMPUTER_NOT_FOUND, methodName);

		// validate the attribute list
		if (attrList != null && attrList.length > 0) {
			validateParam(attrList, FabricManagerConstants.COMPUTER_ALL_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
		} else {
			attrList = FabricManagerConstants.COMPUTER_ALL_ATTRS;
		}
		
		try {		
			retHashMap = FabricDbAccess.getComputerAttributes(computerKeys, attrList);
		}
		catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						methodName);
			}
		}
		return retHashMap;
	}

	/**
	 * 
	 * Gets list of ports associated with computer based on input filter criteria.
	 * 
	 * @param computerKey identifier of the computer 
	 * @param attrs hashMap of attribute and associated values. 
	 *     	 		String[] the attribute value can have a wild card (*) as the last char in a String 
	 * 				i.e.,["prefferedHost":"b4351*"]
	 * @return ids of the matching ports
	 */
	public String[] getPortsForComputer(String computerKey, HashMap attrs)
			throws TPCServerException, InvalidParameterException, MissingParameterException {
		String methodName = "getPortsForComputer";

		String[] retPorts = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check parameters
		checkMandatoryParam(computerKey, "pComputerKey", 1, methodName);	
		
		// validate the filter list
		if (attrs != null && !attrs.isEmpty()) {
			// Filter keys are checked against the known port attributes. The computer key itself
			// is checked only for presence, not for existence.
			validateParam((String[]) attrs.keySet().toArray(new String[0]), FabricManagerConstants.PORT_ATTRS, 1, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
		} 
		try {			
		retPorts = FabricDbAccess.getPortsForComputer(computerKey, attrs);
		}
		catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						methodName);
			}
		}
		return retPorts;
	}

	/**
	 * Gets a list of switch WWNs  
	 * @param fabricKey the wwn of the fabric
	 * @param attrs filter criteria
	 * @return String[]
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 */
	public String[] getSwitches(String fabricKey, HashMap attrs)
			throws TPCServerException, InvalidParameterException, MissingParameterException {
		String methodName = "getSwitches";

		String[] retSwitches = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check parameters
		checkMandatoryParam(fabricKey, "fabricID", 1, methodName);

		// check fabric id
		boolean bExists = false;
		try {
			// A lookup failure is swallowed and treated as a missing fabric, so a database error
			// is reported as "fabric not found".
			bExists = FabricDbAccess.verifyFabric(fabricKey);
		}
		catch (Exception e) {}
		if (!bExists) {
			throwInvalidParameterException(fabricKey, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
		}

		// validate the filter list
		if (attrs != null && !attrs.isEmpty()) {		
			validateParam((String[]) attrs.keySet().toArray(new String[0]), FabricManagerConstants.SWITCH_ATTRS, 1, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
		} 
		try{		
			retSwitches = FabricDbAccess.getSwitches(fabricKey,attrs);
		}
		catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						methodName);
			}
		}
		return retSwitches;
	}

	/**
	 * Filters a list of fabric WWNs to a list of fabric WWNs that support Zone Alias 
	 * @param fabricWwnList the list of fabric WWNs to filter
	 * @return ArrayList<String> filtered list of fabric WWNs.   Won't return null, will return empty list if no WWNs meet the criteria.
	 * @throws TPCServerException
	 */
	public List<String> supportsZoneAlias(List<String> fabricWwnList) {
		String methodName = "supportsZoneAlias";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, fabricWwnList);
		}
		
		// A null or empty input returns a new empty list, never null, and the lookup is skipped.
		if (fabricWwnList == null || fabricWwnList.isEmpty()) {
			return new ArrayList<String>();
		}
		
		List<String> fabricsThatSupportZoneAlias = new ArrayList<String>();
		
		ZoneCapabilities zoneControlCapabilities = null;
		
		try {
			new FabricDbAccess();
			for (String fabricWwn : fabricWwnList) {
				 zoneControlCapabilities = FabricDbAccess.getZoneControlCapabilities(fabricWwn);
				 // Fabrics with no stored zone capabilities are left out, just like fabrics that
				 // do not support aliases.
				 if (zoneControlCapabilities != null && zoneControlCapabilities.isSupportsAliases()) {
					 fabricsThatSupportZoneAlias.add(fabricWwn);
				 }
			}
		} catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, fabricsThatSupportZoneAlias);
			}
		}
		return fabricsThatSupportZoneAlias;
	}
	
	/**
	 * Gives the value of the attributes listed on the switches whose ids are given, 
	 * if no attributes are given, all attributes are returned
	 * the order of hashmap and switch ids must be the same as the switch ids
	 * 
	 * @param switchIDs
	 * @param attrList
	 * @return HashMap 
	 */
	public HashMap[] getSwitchAttributes(String[] switchIDs, String[] attrList)
	throws TPCServerException, InvalidParameterException,MissingParameterException {
		String methodName = "getSwitchAttributes";

		HashMap[] retHashMap = null;
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check parameters
		checkMandatoryParam(switchIDs, "switchIDs", 1, methodName);
		
		// validate switch ids
		String[] allSwitches = null;
		try{		
			// Null fabric key and null filter fetch every known switch, to check the requested ids
			// against.
			allSwitches = FabricDbAccess.getSwitches(null,null);
		}
		catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		// Every requested switch id must be known; one unknown id fails the whole request.
		validateParam(switchIDs, allSwitches, 1, FabricMsgConsts.SWITCH_NOT_FOUND, methodName);

		// validate the attribute list
		if (attrList != null && attrList.length > 0) {
			validateParam(attrList, FabricManagerConstants.SWITCH_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
		} else {
			attrList = FabricManagerConstants.SWITCH_ATTRS;
		}
		try {		
			retHashMap = FabricDbAccess.getSwitchAttributes(switchIDs, attrList);
		}
		catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						methodName);
			}
		}
		return retHashMap;
	}
	/**
	 * Returns true if the switch is a Cisco switch type
	 * 
	 * @param switchWWN
	 * @return boolean
	 * @throws TPCServerException, InvalidParameterException
	 */
	public boolean isCiscoWWN(String switchWWN) throws TPCServerException, InvalidParameterException {
		String methodName = "isCiscoWWN";
		
		boolean retValue = false;
		
		if (traceLogger != null && traceLogger.isLogging()) {
		    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchWWN);
		}

		try {
		  // The WWN is passed to the database check as given; no null or format check is done
		  // here.
		  retValue = FabricDbAccess.isCiscoWWN(switchWWN);
	    }
		catch (Exception e) {
		  throwTPCServerException(e, methodName);
	    }
		finally {
		  if (traceLogger != null && traceLogger.isLogging()) {
		      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retValue);
		  }
	    }
		return retValue;
	}
	
	/**
	 * Returns true if the switch is a Brocade switch type
	 * 
	 * @param switchWWN
	 * @return boolean
	 * @throws TPCServerException, InvalidParameterException
	 */
	public boolean isBrocadeWWN(String switchWWN) throws TPCServerException, InvalidParameterException {
		String methodName = "isBrocadeWWN";
		
		boolean retValue = false;
		
		if (traceLogger != null && traceLogger.isLogging()) {
		    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchWWN);
		}

		try {
		  retValue = FabricDbAccess.isBrocadeWWN(switchWWN);
	    }
		catch (Exception e) {
		  throwTPCServerException(e, methodName);
	    }
		finally {
		  if (traceLogger != null && traceLogger.isLogging()) {
		      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retValue);
		  }
	    }
		return retValue;
	}
	
	/**
	 * Returns true if the switch is a McData switch type
	 * 
	 * @param switchWWN
	 * @return boolean
	 * @throws TPCServerException, InvalidParameterException
	 */
	public boolean isMcDataWWN(String switchWWN) throws TPCServerException, InvalidParameterException {
		String methodName = "isMcDataWWN";
		
		boolean retValue = false;
		
		if (traceLogger != null && traceLogger.isLogging()) {
		    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchWWN);
		}

		try {
		  retValue = FabricDbAccess.isMcDataWWN(switchWWN);
	    }
		catch (Exception e) {
		  throwTPCServerException(e, methodName);
	    }
		finally {
		  if (traceLogger != null && traceLogger.isLogging()) {
		      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retValue);
		  }
	    }
		return retValue;
	}
	
	/**
	 * Returns true if the switch is a QLogic switch type
	 * 
	 * @param switchWWN
	 * @return boolean
	 * @throws TPCServerException, InvalidParameterException
	 */
	public boolean isQLogicWWN(String switchWWN) throws TPCServerException, InvalidParameterException {
		String methodName = "isQLogicWWN";
		
		boolean retValue = false;
		
		if (traceLogger != null && traceLogger.isLogging()) {
		    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchWWN);
		}

		try {
		  retValue = FabricDbAccess.isQLogicWWN(switchWWN);
	    }
		catch (Exception e) {
		  throwTPCServerException(e, methodName);
	    }
		finally {
		  if (traceLogger != null && traceLogger.isLogging()) {
		      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retValue);
		  }
	    }
		return retValue;
	}
	
	/**
	 * Returns true if the switch is a Brocade or McData switch type
	 * 
	 * @param switchWWN
	 * @return boolean
	 * @throws TPCServerException, InvalidParameterException
	 */
	public boolean isBcdMcdSwitchWWN(String switchWWN) throws TPCServerException, InvalidParameterException {
		String methodName = "isBcdMcdSwitchWWN";
		
		boolean retValue = false;
		
		if (traceLogger != null && traceLogger.isLogging()) {
		    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchWWN);
		}

		try {
		  retValue = FabricDbAccess.isBcdMcdSwitchWWN(switchWWN);
	    }
		catch (Exception e) {
		  throwTPCServerException(e, methodName);
	    }
		finally {
		  if (traceLogger != null && traceLogger.isLogging()) {
		      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retValue);
		  }
	    }
		return retValue;
	}

  public String[] getSwitchWWNsFromScannerIP(String ipAddress) throws MissingParameterException, TPCServerException {

    // check entry of the method
    String methodName = "getSwitchWWNsFromScannerIP";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    // A missing scanner address is rejected before any database access; nothing is checked about
    // the scanner existing, so an unknown address yields whatever the database query returns.
    checkMandatoryParam(ipAddress, "ScannerIPAddress", 1, methodName);

    String[] mReturn = null;
    try {
      mReturn = FabricDbAccess.getAllSwitchWWNsFromScannerIP(ipAddress);
    } catch (Exception e) {
      // throwTPCServerException is expected to throw, so the method never returns a null array
      // after a failed query.
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return mReturn;
  }

  public String[] getPortsForSwitch(String switchID, HashMap attributes) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getPortsForSwitch";
    String[] portIds = null;
    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    checkMandatoryParam(switchID, "switchID", 1, methodName);

    // If verifySwitch throws, the exception is dropped and bExists stays false, so a lookup
    // failure is reported to the caller as an unknown switch rather than as a server error.
    boolean bExists = false;
    try {
      bExists = FabricDbAccess.verifySwitch(switchID);
    } catch (Exception e) {
    }

    if (!bExists) {
      throwInvalidParameterException(switchID, 1, FabricMsgConsts.SWITCH_NOT_FOUND, methodName);
    }

    // validate the input hashmap
    if (attributes != null && !attributes.isEmpty()) {
      // Only the keys of the attribute map are checked against PORT_ATTRS; the values are passed
      // unchanged to the database query as filters.
      validateParam((String[]) attributes.keySet().toArray(new String[0]), FabricManagerConstants.PORT_ATTRS
        , 1, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
    }
    try {
      portIds = FabricDbAccess.getPortsForSwitch(switchID, attributes);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return portIds;
  }

  public HashMap[] getPortAttributes(String[] portIDs, String[] attribList) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getPortAttributes";
    HashMap[] portAttrs = null;
    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    //validate the parameters
    checkMandatoryParam(portIDs, "portIDs", 1, methodName);

    // An omitted or empty attribute list means every port attribute, so callers get PORT_ATTRS in
    // full rather than an empty result.
    if (attribList != null && attribList.length > 0) {
      validateParam(attribList, FabricManagerConstants.PORT_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
    } else {
      attribList = FabricManagerConstants.PORT_ATTRS;
    }

    // Every port must exist before any attributes are read; the first unknown port ends the call,
    // so the database read covers either all requested ports or none.
    for (int i = 0; i < portIDs.length; i++) {
      String portWWN = portIDs[i];

      boolean bExists = false;
      try {
        // A failure while checking a port counts as "not found" for that port, since bExists keeps
        // its false value.
        bExists = FabricDbAccess.verifyPort(portWWN);
      } catch (Exception e) {
      }

      if (!bExists) {
        throwInvalidParameterException(portWWN, 1, FabricMsgConsts.PORT_NOT_FOUND, methodName);
      }
    }
    try {
      portAttrs = FabricDbAccess.getPortAttributes(portIDs, attribList);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return portAttrs;
  }

  /**
   * Only callers in the TPC_ADMIN function group may list zone sets; the other queries here carry
   * no such annotation.
   */
  @Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
  public String[] getZoneSets(String fabricID, boolean activeOnly) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getZoneSets";
    String[] zonesetNames = null;
    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    checkMandatoryParam(fabricID, "fabricID", 1, methodName);

    boolean bExists = false;
    try {
      bExists = FabricDbAccess.verifyFabric(fabricID);
    } catch (Exception e) {
    }
    if (!bExists) {
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
    }
    try {
      zonesetNames = FabricDbAccess.getZoneSets(fabricID, activeOnly);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return zonesetNames;
  }

  public String[] getZones(String fabricID, String zonesetName, boolean activeOnly) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getZones";
    String[] zoneNames = null;
    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    checkMandatoryParam(fabricID, "fabricID", 1, methodName);

    // A null or empty zone set name means all zones in the fabric, so only the fabric needs to
    // exist; a named zone set is checked through verifyZoneSet, which also checks the fabric.
    if (zonesetName != null && !zonesetName.equals("")) {
      //verify if zoneset exists.
      boolean bExists = false;
      try {
        bExists = verifyZoneSet(fabricID, zonesetName);
      } catch (InvalidParameterException e) {
        // InvalidParameterException from verifyZoneSet is passed on unchanged so the caller sees
        // the original "fabric not found" message; any other exception it throws propagates in the
        // same way.
        throw e;
      }
      if (!bExists) {
        throwInvalidParameterException(zonesetName, 1, FabricMsgConsts.ZONESET_NOT_FOUND, methodName);
      }
    } else { //get All zones in this fabric
      //verify if fabric exists
      boolean bExists = false;
      try {
        bExists = FabricDbAccess.verifyFabric(fabricID);
      } catch (Exception e) {
      }
      if (!bExists) {
        throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
      }
    }

    try {
      // zonesetName may still be null or empty here, and the database call takes that as a request
      // for all zones of the fabric.
      zoneNames = FabricDbAccess.getZones(fabricID, zonesetName, activeOnly);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return zoneNames;
  }

  public String[] getPortsInZone(String fabricID, String zoneName, boolean active) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getPortsInZone";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    String[] ports = null;
    boolean bExists = false;
    try {
      // verifyZone also enforces that fabricID and zoneName are present and that the fabric
      // exists, so this method does no separate parameter checks.
      bExists = verifyZone(fabricID, zoneName);
    } catch (InvalidParameterException e) {
      throw e;
    }
    if (!bExists) {
      throwInvalidParameterException(zoneName, 1, FabricMsgConsts.ZONE_NOT_FOUND, methodName);
    }

    try {
      ports = FabricDbAccess.getPortsInZone(fabricID, zoneName, active);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {

      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return ports;
  }

  public HashMap[] getZoneMembers(String fabricID, String zoneName, boolean active) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getZoneMembers";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    HashMap[] zoneMembers = null;
    boolean bExists = false;
    try {
      // As in getPortsInZone, verifyZone covers the mandatory-parameter and fabric checks before
      // the zone itself is confirmed.
      bExists = verifyZone(fabricID, zoneName);
    } catch (InvalidParameterException e) {
      throw e;
    }
    if (!bExists) {
      throwInvalidParameterException(zoneName, 1, FabricMsgConsts.ZONE_NOT_FOUND, methodName);
    }

    try {
      zoneMembers = FabricDbAccess.getZoneMembers(fabricID, zoneName, active);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {

      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return zoneMembers;
  }

  public HashMap[] getZoneMembersInZoneAlias(String fabricID, String zoneAliasName) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getZoneMembersInZoneAlias";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    checkMandatoryParam(fabricID, "fabricID", 1, methodName);
    checkMandatoryParam(zoneAliasName, "zoneAliasName", 2, methodName);

    //check whether fabric exists
    boolean bExists = false;
    try {
      bExists = FabricDbAccess.verifyFabric(fabricID);
    } catch (Exception e) {
    }

    if (!bExists) {
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
    }

    // check whether zone alias exists
    bExists = false;
    try {
      // Unlike the fabric check, a failure while checking the alias is raised as a server error
      // rather than being read as "not found".
      bExists = FabricDbAccess.verifyZoneAlias(fabricID, zoneAliasName);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    }
    if (!bExists) {
      // The fabric ID, not the alias name, is the value reported with the alias-not-found message.
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.ZONEALIAS_NOT_FOUND, methodName);
    }

    HashMap[] zoneMembers = null;
    try {
      zoneMembers = FabricDbAccess.getZoneMembersInZoneAlias(fabricID, zoneAliasName);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return zoneMembers;
  }

  public String[] getZoneAliases(String fabricID, String zoneName, boolean active) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getZoneAliases";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    String[] zoneAliases = null;
    checkMandatoryParam(fabricID, "fabricID", 1, methodName);

    // A null or empty zone name means all aliases in the fabric; otherwise the named zone must
    // exist, and verifyZone checks the fabric as well.
    if (zoneName != null && !zoneName.equals("")) {

      //verify if Zone exists.
      boolean bExists = false;
      try {
        bExists = verifyZone(fabricID, zoneName);
      } catch (InvalidParameterException e) {
        throw e;
      }
      if (!bExists) {
        throwInvalidParameterException(zoneName, 1, FabricMsgConsts.ZONE_NOT_FOUND, methodName);
      }
    } else { //get all zone aliases in this fabric
      //verify if fabric exists
      boolean bExists = false;
      try {
        bExists = FabricDbAccess.verifyFabric(fabricID);
      } catch (Exception e) {
      }
      if (!bExists) {
        throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
      }
    }

    try {
      // zoneName may be null or empty here, and the database call takes that as the request for
      // every alias in the fabric.
      zoneAliases = FabricDbAccess.getZonesAliases(fabricID, zoneName, active);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {

      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return zoneAliases;
  }

  public HashMap[] getZoneAliasAttributes(String fabricID, String[] zoneAliasNames, String[] attribList) throws
    TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getZoneAliasAttributes";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    HashMap[] zoneAliasesAttr = null;
    //validate parameters
    checkMandatoryParam(fabricID, "fabricID", 1, methodName);
    // The alias list is reported as parameter 1, the same position as fabricID.
    checkMandatoryParam(zoneAliasNames, "zoneAliasNames", 1, methodName);

    //check whether fabric exists
    boolean bExists = false;
    try {
      bExists = FabricDbAccess.verifyFabric(fabricID);
    } catch (Exception e) {
    }

    if (!bExists) {
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
    }

    // make sure all zone aliases exist
    bExists = false;
    try {
      for (int i = 0; i < zoneAliasNames.length; i++) {
        bExists = FabricDbAccess.verifyZoneAlias(fabricID, zoneAliasNames[i]);
        if (!bExists) {
          throwInvalidParameterException(fabricID, 1, FabricMsgConsts.ZONEALIAS_NOT_FOUND, methodName);
        }
      }
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    }

    // An omitted or empty attribute list selects all of ZONEALIAS_ATTRS.
    if (attribList != null && attribList.length > 0) {
      validateParam(attribList, FabricManagerConstants.ZONEALIAS_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND,
        methodName);
    } else {
      attribList = FabricManagerConstants.ZONEALIAS_ATTRS;
    }

    try {
      zoneAliasesAttr = FabricDbAccess.getZoneAliasAttributes(fabricID, zoneAliasNames, attribList);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return zoneAliasesAttr;

  }

  public HashMap[] getZoneAttributes(String fabricID, String[] zoneNames, boolean active, String[] attribList) throws
    TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "getZoneAttributes";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    HashMap[] zoneAttr = null;
    //validate parameters
    checkMandatoryParam(fabricID, "fabricID", 1, methodName);
    // The zone list is reported as parameter 1, the same position as fabricID.
    checkMandatoryParam(zoneNames, "zoneNames", 1, methodName);

    //check whether fabric exists
    boolean bExists = false;
    try {
      bExists = FabricDbAccess.verifyFabric(fabricID);
    } catch (Exception e) {
    }

    if (!bExists) {
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
    }

    // make sure all zones exist
    bExists = false;
    try {
      for (int i = 0; i < zoneNames.length; i++) {
        bExists = FabricDbAccess.verifyZone(fabricID, zoneNames[i]);
        if (!bExists) {
          throwInvalidParameterException(fabricID, 1, FabricMsgConsts.ZONE_NOT_FOUND, methodName);
        }
      }
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    }

    // An omitted or empty attribute list selects all of ZONE_ATTRS.
    if (attribList != null && attribList.length > 0) {
      validateParam(attribList, FabricManagerConstants.ZONE_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
    } else {
      attribList = FabricManagerConstants.ZONE_ATTRS;
    }

    try {
      zoneAttr = FabricDbAccess.getZoneAttributes(fabricID, zoneNames, active, attribList);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return zoneAttr;

  }

  public HashMap[] getZoneSetAttributes(String fabricID, String[] zoneSetNames, boolean active, String[] attribList)
    throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {

    // check entry of the method
    String methodName = "getZoneSetAttributes";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    HashMap[] zoneSetAttr = null;
    //validate parameters
    checkMandatoryParam(fabricID, "fabricID", 1, methodName);
    // The zone set list is reported as parameter 1, the same position as fabricID.
    checkMandatoryParam(zoneSetNames, "zoneSetNames", 1, methodName);

    //check whether fabric exists
    boolean bExists = false;
    try {
      bExists = FabricDbAccess.verifyFabric(fabricID);
    } catch (Exception e) {
    }

    if (!bExists) {
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
    }

    // make sure all zone sets exist
    bExists = false;
    try {
      for (int i = 0; i < zoneSetNames.length; i++) {
        bExists = FabricDbAccess.verifyZoneSet(fabricID, zoneSetNames[i]);
        if (!bExists) {
          throwInvalidParameterException(fabricID, 1, FabricMsgConsts.ZONESET_NOT_FOUND, methodName);
        }
      }
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    }

    // An omitted or empty attribute list selects all of ZSET_ATTRS.
    if (attribList != null && attribList.length > 0) {
      validateParam(attribList, FabricManagerConstants.ZSET_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
    } else {
      attribList = FabricManagerConstants.ZSET_ATTRS;
    }

    try {
      zoneSetAttr = FabricDbAccess.getZoneSetAttributes(fabricID, zoneSetNames, active, attribList);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return zoneSetAttr;
  }

  /**
   * Returns whether the zone set exists in the fabric; an unknown fabric is an
   * InvalidParameterException, not a false result.
   */
  public boolean verifyZoneSet(String fabricID, String zoneSetName) throws TPCServerException,
    InvalidParameterException, MissingParameterException {
    // check entry of the method
    String methodName = "verifyZoneSet";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    boolean bExists = false;
    checkMandatoryParam(fabricID, "fabricID", 1, methodName);
    checkMandatoryParam(zoneSetName, "zoneSetName", 2, methodName);

    //check whether fabric exists
    try {
      bExists = FabricDbAccess.verifyFabric(fabricID);
    } catch (Exception e) {
    }
    if (!bExists) {
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
    }

    // Reset after the fabric check so a false result here means only that the zone set is absent.
    bExists = false;
    try {
      bExists = FabricDbAccess.verifyZoneSet(fabricID, zoneSetName);
    } catch (Exception e) {
      // Unlike the fabric check, a failure while checking the zone set is raised as a server
      // error.
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return bExists;
  }

  /**
   * Returns whether the zone exists in the fabric; an unknown fabric is an
   * InvalidParameterException, not a false result. Other methods here rely on it for their
   * parameter and fabric checks.
   */
  public boolean verifyZone(String fabricID, String zoneName) throws TPCServerException, InvalidParameterException,
    MissingParameterException {
    // check entry of the method
    String methodName = "verifyZone";

    // trace
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    boolean bExists = false;
    //validate parameters
    checkMandatoryParam(fabricID, "fabricID", 1, methodName);
    checkMandatoryParam(zoneName, "zoneName", 2, methodName);

    try {
      bExists = FabricDbAccess.verifyFabric(fabricID);
    } catch (Exception e) {
    }
    if (!bExists) {
      throwInvalidParameterException(fabricID, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
    }
    // Reset after the fabric check so a false result here means only that the zone is absent.
    bExists = false;
    try {
      bExists = FabricDbAccess.verifyZone(fabricID, zoneName);
    } catch (Exception e) {
      throwTPCServerException(e, methodName);
    } finally {
      // trace exit of method
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    return bExists;
  }

	/*
	 This method returns the data paths from the given computer to the given subsystem.
	 */
	public DataPath[] getComputerToSubsystemDataPaths(String pComputerKey, String subsystemName)
			throws TPCServerException, InvalidParameterException, MissingParameterException {
		String methodName = "getComputerToSubsystemDataPaths";
		if( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// check mandatory parms
		checkMandatoryParam(pComputerKey, "pComputerKey", 1, methodName);
		checkMandatoryParam(subsystemName, "subsystemName", 2, methodName);

		DataPath[] datapaths = null;

		// A failed lookup is treated the same as an unknown subsystem: bExists stays false and the
		// caller gets InvalidParameterException instead of a server error.
		boolean bExists = false;
		try {
			bExists = FabricDbAccess.verifySubsystem(subsystemName);
		} catch( Exception e ) {
			;
		}
		if(!bExists) {
			// Reported as parameter 1 although subsystemName was checked as parameter 2 above.
			throwInvalidParameterException(subsystemName, 1, FabricMsgConsts.SUBSYSTEM_NOT_FOUND, methodName);
		}

		try {
			datapaths = FabricDbAccess.getComputerToSubsystemDataPaths(pComputerKey, subsystemName);
		} catch(Exception e) {
			// The helper always throws, so the return after it only satisfies the compiler.
			throwTPCServerException(e, methodName);
			return datapaths;
		} finally {
			if( traceLogger != null && traceLogger.isLogging() ) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}

		return datapaths;
	}

	/*
	 This method gets the ports connected to the given portWWN and returns the
	 array of portIds of those connected ports.
	 */
	public String[] getPortsConnectedTo(String portWWN)
			throws TPCServerException, InvalidParameterException, MissingParameterException {
		String		methodName = "getPortsConnectedTo";

		// check mandatory parms
		checkMandatoryParam(portWWN, "portWWN", 1, methodName);

		// As with the subsystem check, a lookup exception is folded into "port not found".
		boolean bExists = false;
		try {
			bExists = FabricDbAccess.verifyPort(portWWN);
		} catch( Exception e ) {
			;
		}
		if(!bExists) {
			throwInvalidParameterException(portWWN, 1, FabricMsgConsts.PORT_NOT_FOUND, methodName);
		}

		String[] portIds = null;

		try {
			portIds = FabricDbAccess.getPortsConnectedTo(portWWN);
		}  catch (Exception e) {
			// Always throws; the return below it is never reached.
			throwTPCServerException(e, methodName);
			return portIds;
		} finally {
			if( traceLogger != null && traceLogger.isLogging() ) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}

		return portIds;
	}

	// check that every entry of the input list is in the complete list - logs a
	// message and trace info, and throws InvalidParameterException otherwise
	private void validateParam(String[] inputList, String[] completeList, int paramNum, String msgId, String methodName) throws InvalidParameterException {
		// Copying into a list lets contains() be used; each lookup is linear, so the cost is
		// inputList.length times completeList.length.
		ArrayList myList = new ArrayList();

		for(int i = 0; i < completeList.length; i++)
			myList.add(completeList[i]);

		for(int j = 0; j < inputList.length; j++) {
			// if the input list entry is not in the complete list throw exception
			if(!myList.contains(inputList[j])) {
				String[] msgInserts = new String[1];
				msgInserts[0] = inputList[j];
				msgLogger.message(IRecordType.TYPE_ERROR, this,
						methodName, msgId, msgInserts);
				if( traceLogger.isLogging() )
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Invalid parameter " +
							msgInserts[0]);
				// The exception carries both the parameter number and j, the index of the first
				// bad entry, so with inputs {"a","x"} and only "a" allowed, the index is 1.
				throw new InvalidParameterException(paramNum, j,
						new TPCMessage(msgId, msgInserts));
			}
		}
	}
	private void checkMandatoryParam(String param, String paramName, int paramNum, String methodName) throws MissingParameterException
	{
		// An empty string counts as missing, the same as null.
		if (param == null || param.equals(""))
		{
			String[] msgInserts = new String[1];
			msgInserts[0] = paramName;
			if(msgLogger != null)
				msgLogger.message(IRecordType.TYPE_ERROR, this,
								  methodName, FabricMsgConsts.MISSING_PARAM, msgInserts);
			// traceLogger is used without a null check here, unlike msgLogger just above.
			if( traceLogger.isLogging() ) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Missing parameter " + paramName);
			}
			throw new MissingParameterException(paramNum, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
	}
	private void checkMandatoryParam(String param[], String paramName, int paramNum, String methodName) throws MissingParameterException
	{
		// An empty array is rejected the same way as null.
		if (param == null || param.length == 0)
		{
			String[] msgInserts = new String[1];
			msgInserts[0] = paramName;
			msgLogger.message(IRecordType.TYPE_ERROR, this,
							  methodName, FabricMsgConsts.MISSING_PARAM, msgInserts);
			if( traceLogger.isLogging() )
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Missing parameter " +
							paramName);
			throw new MissingParameterException(paramNum, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
	}
	private void checkMandatoryParam(Object paramArray[], String paramName, int paramNum, String methodName) throws MissingParameterException
	{
		// Same rule as the String[] overload, for arrays of any element type.
		if (paramArray == null || paramArray.length == 0)
		{
			String[] msgInserts = new String[1];
			msgInserts[0] = paramName;
			msgLogger.message(IRecordType.TYPE_ERROR, this,
							  methodName, FabricMsgConsts.MISSING_PARAM, msgInserts);
			if( traceLogger.isLogging() )
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Missing parameter " +
							paramName);
			throw new MissingParameterException(paramNum, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
	}

	/**
	 * Always throws; callers may place unreachable code after it.
	 */
	private void throwInvalidParameterException(String param, int paramNum, String msgId, String methodName) throws InvalidParameterException
	{
		String[] msgInserts = new String[1];
		msgInserts[0] = param;
		msgLogger.message(IRecordType.TYPE_ERROR, this,
						  methodName, msgId, msgInserts);
		if( traceLogger.isLogging() )
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Invalid parameter " +
							 msgInserts[0]);
		throw new InvalidParameterException(paramNum,
											new TPCMessage(msgId, msgInserts));
	}

	private void throwTPCServerException(Exception e, String methodName) throws TPCServerException
	{
		String[] msgInserts = new String[1];
		// The cause's message becomes the only insert and may be null.
		msgInserts[0] = e.getMessage();
		msgLogger.message(IRecordType.TYPE_ERROR, this,
				methodName, FabricMsgConsts.READ_INTERNAL_ERROR, msgInserts);

		throw new TPCServerException(new TPCMessage(FabricMsgConsts.READ_INTERNAL_ERROR, msgInserts), e);
	}

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public int startTransaction(String fabricID) throws TPCServerException,
														InvalidParameterException, MissingParameterException {

		// Method Entry
		String methodName = "startTransaction";
		if(traceLogger != null) {
			if(traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabricID = " + fabricID);
			}
		}

		// -999 is kept only if an exception escapes, and every such path throws, so it is never
		// returned.
		int 	rc 				= -999;
		Token 	token			= null;

		// check mandatory parms
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);

		try {
			// verify the given fabric id...
			if (!FabricDbAccess.verifyFabric(fabricID)) {
				String[] params = new String[1];
				params[0] = fabricID;
				if(msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.FABRIC_NOT_FOUND, params);
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INVALID_PARAMETER, params);
				}

				if(traceLogger != null) {
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,"Fabric not found with ID " + fabricID);
					}
				}

				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.FABRIC_NOT_FOUND, params);
				throw new InvalidParameterException(1, tpcMsg);
				}

			// Reserve the fabric at security level "E4"...
			token = getZoneControllerProxy().reserve(fabricID, "E4", className, 1, "");

			// Trace the interesting information contained in the returned token object...
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					// The token is dereferenced only while tracing, so a null token goes unnoticed
					// unless trace logging is on.
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "token = " + token.toString());
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "tokenId = " + token.getTokenId());
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "jobId = " + token.getJobId());
				}
			}

			// Put this token into the collection of reserved tokens...
			if(reservedTokens == null) {
				reservedTokens = new Hashtable();
			}
			// The entry is stored before startTransaction is called and is never removed here, so
			// a failed start still leaves this token in the map; a later put for the same fabric
			// ID replaces it, and commitTransaction keeps finding it after a commit.
			reservedTokens.put(fabricID, token);

			// Trace the existing list of reserved tokens...
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Reserved Tokens = " + reservedTokens.toString());
				}
			}

			// Once the token is successfuly obtained, start the transaction...
			rc = getZoneControllerProxy().startTransaction(token);

			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Return Code = " + rc);
				}
			}
		} catch (InvalidParameterException ipe) {
			throw ipe;
		} catch (NotAvailableException nae) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.AGENT_UNAVAILABLE, new String[]{fabricID});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Unable to find an Agent to zone the fabric with WWN = " + fabricID);
				}
			}
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.AGENT_UNAVAILABLE, new String [] {fabricID}));
		} catch (LockedException le) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.FABRIC_LOCKED, new String[]{fabricID});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The Fabric is currently locked for zone configuration by another client, fabric WWN = " + fabricID);
				}
			}
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.FABRIC_LOCKED, new String [] {fabricID}));
		} catch (GenericLockingException gle) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, new String[]{fabricID});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The Fabric could not be locked for zone configuration, fabric WWN = " + fabricID + "; Error code: " + gle.getErrorCode());
				}
			}
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, new String [] {fabricID}));
		} catch (JobInProgressException jip) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[]{fabricID});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Another Transaction is currently in progress for the Fabric with Name = " + fabricID);
				}
			}
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String [] {fabricID}));
		} catch (Exception e) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[]{e.getMessage()});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Fabric Internal Error Occurred, " + e.getMessage());
					traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
				}
			}
			String[] params = new String[1];
			params[0] = methodName;
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {
			// Method Exit
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
			}
		}
		// The audit record is written only on success; every failure path above throws before this
		// line.
		ServiceUtils.recordInAuditLog("FabricManagerService",methodName,fabricID,rc);
		return rc;
	}

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult commitTransaction(String fabricID) throws TPCServerException,
			InvalidParameterException, MissingParameterException,
			TransactionExpiredException, TransactionInProgressException {

		// Method Entry
		String methodName = "commitTransaction";
		if(traceLogger != null) {
			if(traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabricID = " + fabricID);
			}
		}

		// check mandatory parms
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);

		TPCAsyncResult result = null;
		try {
			if (!FabricDbAccess.verifyFabric(fabricID)) {
				String[] params = new String[1];
				params[0] = fabricID;
				if(msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.FABRIC_NOT_FOUND, params);
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INVALID_PARAMETER, params);
				}
				if(traceLogger != null) {
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Invalid Parameter.  Fabric not found with ID " + fabricID);
					}
				}
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.FABRIC_NOT_FOUND, params);
				throw new InvalidParameterException(1, tpcMsg);
			}

			Token token = null;

			// Fetch a reference to the token from the collection of reservedTokens...
			if((reservedTokens != null) && reservedTokens.containsKey(fabricID)) {
				token = (Token) reservedTokens.get(fabricID);

				// Once token object exists, tracing can occur again...
				if(traceLogger != null) {
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Reserved token found...");
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "token = " + token.toString());
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "tokenId = " + token.getTokenId());
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "jobId = " + token.getJobId());
					}
				}
			}

			if(token == null) {
				if(traceLogger != null) {
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
					}
				}

				String[] params = new String[] {fabricID};
				if(msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}

				// Throw an exception...
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				// This is thrown inside the try, so the TransactionExpiredException handler below
				// catches it and rethrows the same object after tracing; the generic Exception
				// handler never sees it.
				throw new TransactionExpiredException(tpcMsg);
			}

			// OK to call commitTransaction...
			result = getZoneControllerProxy().commitTransaction(token);
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Return Code (commitTransaction) = " + result.getRc());
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Status (commitTransaction) = " + result.getStatus());
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "toString (commitTransaction) = " + result.toString());
				}
			}
			if(traceLogger != null ) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Token " + token.getTokenId() + "successfuly remove from list of reserved tokens.");
				}
			}
		} catch (InvalidParameterException ipe) {
			throw ipe;
		} catch (TransactionExpiredException tee) {
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Transaction Expired.  Fabric with Name = " + fabricID);
				}
			}
			throw tee;
		} catch (JobInProgressException jip) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[]{fabricID});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
				}
			}
			// The zone controller's JobInProgressException is mapped to the API's
			// TransactionInProgressException.
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String [] {fabricID}));
		} catch (InvalidTokenException ite) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[]{fabricID});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
				}
			}
			// An invalid token from the zone controller is reported the same way as a token
			// missing from the map.
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String [] {fabricID}));
		} catch (Exception e) {
			if(msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[]{e.getMessage()});
			}
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
					traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
				}
			}
			String[] params = new String[1];
			params[0] = methodName;
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {
			// Method Exit
			if(traceLogger != null) {
				if(traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
			}
		}
		// As in startTransaction, only a successful commit reaches the audit log.
		ServiceUtils.recordInAuditLog("FabricManagerService",methodName,fabricID,result);
		return result;
	}

	/**
	 * Release the Zone Control Transaction
	 * @param  fabricID
	 * @return int (Return Code)
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 */
    @Authorize (functionGroups=FunctionGroup.TPC_ADMIN)
	public int release(String fabricID) throws TPCServerException, MissingParameterException {
		final String methodName = "release";

		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"fabricID = " + fabricID);
		}

		// This value is returned and audited when reservedTokens is null, because the release call
		// is then skipped.
		int rc = -999;

		// Parameter validation runs before the try block, so MissingParameterException and
		// checkFabric failures reach the caller unwrapped instead of becoming internal errors.
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkFabric(fabricID, methodName);

		try{

			Token reservedToken = null;
			if (reservedTokens != null) {
				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ENTRY,className,methodName,"calling release for reserved token");
				}
				// Hashtable.get returns null when the fabric has no entry, and that null is passed
				// to release(Token) as is.
				reservedToken = (Token) reservedTokens.get(fabricID);
				rc = release(reservedToken);
			}

		} catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[] {e.getMessage()});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,e);
			}
			String[] params = {methodName} ;
			// Every exception from the release path surfaces as an internal error carrying the
			// method name. The cause is kept for tracing.
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {

			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}
		}

		// This is reached only on normal return, so a failed release leaves no audit record.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, fabricID, rc);
	    return rc;
	}

	/**
	 * Roll back the Zone Control Transaction and release its token
	 * @param fabricID
	 * @return int (Return Code)
	 * @throws TPCServerException
	 * @throws MissingParameterException
	 */
    @Authorize (functionGroups=FunctionGroup.TPC_ADMIN)
	public int rollbackTransaction(String fabricID) throws TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException{
		final String methodName = "rollbackTransaction";

		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
			traceLogger.text(IRecordType.TYPE_ENTRY,className,methodName,fabricID);
		}

		// This value is never returned on the success path, because the release result always
		// overwrites it.
		int rc = -999;

		// Parameters are checked outside the try block for the same reason as in release(String):
		// they must not be wrapped as internal errors.
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkFabric(fabricID, methodName);

		try{

			Token token = null;
			// A missing entry and a null reservedTokens are handled alike, and both are reported
			// as an expired transaction.
			if ((reservedTokens != null) && (reservedTokens.containsKey(fabricID))) {
				token = (Token) reservedTokens.get(fabricID);
			}

			if (token == null) {
				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,className,methodName, "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
				}
				String[] params = {fabricID};
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				// This is thrown inside the try block, so the matching catch below traces it again
				// and rethrows it unchanged.
				throw new TransactionExpiredException(tpcMsg);
			}

			try {
				// The rollback result is only traced. The method returns the release result
				// instead.
				rc = getZoneControllerProxy().rollbackTransaction(token);
				if (traceLogger!=null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"Return Code (rollbackTransaction) = " + rc);
				}
			} finally {
				// The release runs even if the rollback throws, so the controller never keeps a
				// token after a rollback attempt.
				if (traceLogger!=null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"Removing token " + token.getTokenId() + "from list of reserved tokens...");
				}
				try {
					// If release also throws, its exception replaces the rollback exception that
					// is in flight.
					rc = getZoneControllerProxy().release(token);
					if (traceLogger!=null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"Return Code (releaseToken) = " + rc );
					}
				} finally {
					// The inner finally drops the map entry whether the release succeeded or not.
					// A later call for this fabric then reports an expired transaction rather than
					// reusing a released token.
					reservedTokens.remove(fabricID);
					if (traceLogger!=null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"Token " + token.getTokenId() + "successfuly remove from list of reserved tokens." );
					}
				}
			}
		} catch (InvalidParameterException ipe){
			throw ipe;
		} catch (TransactionExpiredException tee){
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"Transaction Expired.  Fabric with Name = " + fabricID);
			}
			throw tee;
		}catch (JobInProgressException jip) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			}
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID}));
		} catch (InvalidTokenException ite) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			}
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID}));
		} catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[] {e.getMessage()});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,e);
			}

			String[] params = {methodName} ;
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally{
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}
		}

		// Audited only on normal return, using the release return code.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, fabricID, rc);
        return rc;
	}

	/**
	 * Saves a zoneSet in TPC's zone configuration using the token reserved for the fabric.
	 *
	 * @param fabricID the fabric whose reserved token tracks the changes
	 * @param zoneSetName the name of the zoneSet to be saved
	 * @return int (Return Code)
	 * @throws InvalidParameterException the zoneSet name is already in use
	 */
	@Authorize (functionGroups=FunctionGroup.TPC_ADMIN)
	public int createZoneSet(String fabricID, String zoneSetName) throws TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException {
		final String methodName = "createZoneSet";

		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"zoneSetName = " + zoneSetName);
		}

		// Always overwritten by the controller result when the method returns normally.
		int rc = -999;

		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkFabric(fabricID, methodName);

		try {
			// check to see if this zoneSet already exists
		    if (FabricDbAccess.verifyZoneSet(fabricID, zoneSetName)) {
		    	String[] params = {zoneSetName};

				if (msgLogger != null) {
			    	msgLogger.message(IRecordType.TYPE_ERROR,this,methodName,FabricMsgConsts.ZONESET_EXISTS, params);
			    	// Two messages are logged: the specific clash and the generic
			    	// invalid-parameter message.
			    	msgLogger.message(IRecordType.TYPE_ERROR,this,methodName,FabricMsgConsts.INVALID_PARAMETER, params);
				}

				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"Invalid Parameter.  Zone Set already exist with Name = " + zoneSetName);
				}

				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONESET_EXISTS, params);
				// Position 2 follows the numbering used by checkMandatoryParam, where fabricID is
				// parameter 1.
				throw new InvalidParameterException(2, tpcMsg);
		    }

			// Get the token for this Fabric...
			Token token = null;
			// A reserved token is required; without one the change cannot be tracked and the
			// transaction counts as expired.
			if ((reservedTokens != null) && (reservedTokens.containsKey(fabricID))) {
				token = (Token) reservedTokens.get(fabricID);
			}

			if (token == null) {
				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,className,methodName, "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
				}
				String[] params = {fabricID};
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);
			}

			// Use the token to invoke createZoneSet ...
			rc = getZoneControllerProxy().createZoneSet(token, zoneSetName);
		} catch (InvalidParameterException ipe) {
			throw ipe;
		}catch (TransactionExpiredException tee){
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"Transaction Expired.  Fabric with Name = " + fabricID);
			}
			throw tee;
		}catch (JobInProgressException jip) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			}
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID}));
		} catch (InvalidTokenException ite) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			}
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID}));
		} catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[] {e.getMessage()});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,e);
			}

			String[] params = {methodName} ;
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}
		}

		// Both inputs are joined into one audit string, so the record shows which zone set was
		// requested.
		String inputParms = DiskMessageHelper.toMsgString(new Object[] {fabricID, zoneSetName});
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);
		return rc;
	}

	/**
	 * Saves a zone in TPC's zone configuration using the token reserved for the fabric.
	 *
	 * @param fabricID the fabric whose reserved token tracks the changes
	 * @param zoneName the name of the zone to be saved
	 * @param zoneType the type of the zone
	 * @param zoneSubtype the subtype of the zone
	 * @return int (Return Code)
	 * @throws InvalidParameterException the zone name is already in use
	 */
	@Authorize (functionGroups=FunctionGroup.TPC_ADMIN)
	public int createZone(String fabricID, String zoneName, short zoneType, short zoneSubtype) throws TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException {
		final String methodName = "createZone";

		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"zoneName = " + zoneName);
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"zoneType = " + zoneType);
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"zoneSubtype = " + zoneSubtype);
		}

		int rc = -999;

		// Here the zone name is mandatory as position 2, matching the position used in the
		// duplicate-name exception.
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneName, "zoneName", 2, methodName);
		checkFabric(fabricID, methodName);

		try {
			// check to see if this zone already exists
			if (FabricDbAccess.verifyZone(fabricID, zoneName)) {
				String[] params = {zoneName};

				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR,this,methodName,FabricMsgConsts.ZONE_EXISTS, params);
					msgLogger.message(IRecordType.TYPE_ERROR,this,methodName,FabricMsgConsts.INVALID_PARAMETER, params);
				}

				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"Invalid Parameter.  Zone already exists with Name = " + zoneName);
				}

				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONE_EXISTS, params);
				// Index 2 names zoneName as the offending argument.
				throw new InvalidParameterException(2, tpcMsg);
			}

			// Get the token for this Fabric...
			Token token = null;
			// The lookup is the same as in createZoneSet. A missing token ends in
			// TransactionExpiredException, not a controller call.
			if ((reservedTokens != null) && (reservedTokens.containsKey(fabricID))) {
				token = (Token) reservedTokens.get(fabricID);
			}

			if (token == null) {
				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,className,methodName, "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
				}
				String[] params = {fabricID};
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);
			}

			// Use the token to invoke createZone ...
			rc = getZoneControllerProxy().createZone(token, zoneName, zoneType, zoneSubtype);
		} catch (InvalidParameterException ipe) {
			throw ipe;
		}catch (TransactionExpiredException tee){
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"Transaction Expired.  Fabric with Name = " + fabricID);
			}
			throw tee;
		}catch (JobInProgressException jip) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			}
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID}));
		} catch (InvalidTokenException ite) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			}
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID}));
		} catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[] {e.getMessage()});
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,this,methodName,"A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,e);
			}

			String[] params = {methodName} ;
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}
		}

		// The short values are converted to strings so that all four inputs appear in the audit
		// record.
		String inputParms = DiskMessageHelper.toMsgString(new Object[] {fabricID, zoneName, Short.toString(zoneType), Short.toString(zoneSubtype)});
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);
		return rc;
	}

  //////////////////////////////////////////////////////////////
  ///                                                        ///
  /// @TPC_ADMIN Operations                                  ///
  ///                                                        ///
  //////////////////////////////////////////////////////////////

  /**
   * Add a zone to a zoneset.
   *
   * @param String
   *          fabricID - Internal unique fabric ID.
   * @param String
   *          zoneSetName - Name of zone set.
   * @param String
   *          zoneName - Name of zone.
   *
   * @return int - RC. 0 means success. !=0 means failure.
   *
   * @throws MissingParameterException
   *           When one or more required parameters are missing.
   * @throws InvalidParameterException
   *           One or more of the parameters are invalid.
   * @throws TransactionExpiredException
   *           When reserved token expired.
   * @throws TransactionInProgressException
   *           When a zone control job is already in progress for the fabric.
   * @throws TPCServerException
   *           Any internal errors.
   *
   */
  @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN})
  public int addZoneToZoneSet(String fabricID, String zoneSetName, String zoneName)
      throws TPCServerException, InvalidParameterException, MissingParameterException,
      TransactionExpiredException, TransactionInProgressException {

    String methodName = "addZoneToZoneSet";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
          "fabricID = " + fabricID);
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
          "zoneSetName = " + zoneSetName);
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
          "zoneName = " + zoneName);

    }

    // -999 is the value before the controller call. It is overwritten by that call's rc on the
    // normal path.
    int rc = -999;
    // Parameter checks run before the try block, so their exceptions reach the caller directly
    // instead of being wrapped as internal errors. The number is the parameter's position.
    checkMandatoryParam (fabricID, "fabricID", 1, methodName);
    checkMandatoryParam (zoneSetName, "zoneSetName", 2, methodName);
    checkMandatoryParam (zoneName, "zoneName", 3, methodName);

    checkFabric(fabricID, methodName);

    try {
      Token token = null;
      // A missing entry and a null entry are treated the same way: both lead to
      // TransactionExpiredException below.
      if (reservedTokens != null && reservedTokens.containsKey(fabricID)) {
        token = (Token) reservedTokens.get(fabricID);
      }

      // A missing token is reported as an expired transaction, not a missing parameter, so callers
      // see the same exception as for a token the controller rejects.
      if (token == null) {
        if (traceLogger != null && traceLogger.isLogging())
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
              "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");

        String[] params = {fabricID};

        if (msgLogger != null) {
          msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED,
              params);
        }

        TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
        throw new TransactionExpiredException(tpcMsg);
      }

      rc = getZoneControllerProxy().addZoneToZoneSet(token, zoneSetName, zoneName);

    } catch (InvalidParameterException ipe) {
      throw ipe;
    } 
    catch (TransactionExpiredException tee) {
      if (traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
            "Transaction Expired.  Fabric with Name = " + fabricID);
      throw tee;
    } 
    catch (JobInProgressException jip) {
      if (msgLogger != null)
        msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
            FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String [] {fabricID});
      
      if (traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
            "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
      
      throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String [] {fabricID}));
    } 
    catch (InvalidTokenException ite) {
      if (msgLogger != null)
        msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
            FabricMsgConsts.TRANSACTION_EXPIRED, new String [] {fabricID});
      
      if (traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
            "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
      
      throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String [] {fabricID}));
    } 
    catch (Exception e) {
      if (msgLogger != null)
        msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
            FabricMsgConsts.INTERNAL_ERROR, new String [] {e.getMessage()});
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Fabric Internal Error occurred.  Fabric with Name = "
                + fabricID + " Error = " + e.getMessage());
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
      }
      String[] params = { methodName };
      throw new TPCServerException (new TPCMessage (
          FabricMsgConsts.INTERNAL_ERROR, params), e);
      
    } finally {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    // The audit record is written only when no exception escaped. Failed calls that threw are not
    // audited, but a nonzero rc is.
    String inputParms = DiskMessageHelper.toMsgString(new Object[] {fabricID, zoneSetName, zoneName});
    ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);

    return rc;

  }

  /**
   * Add one or more members to a zone on a fabric.
   *
   * @param String
   *          fabricID - Internal unique fabric ID.
   * @param String
   *          zoneName - Name of zone.
   * @param String[]
   *          zoneMemberNames - Names of the zone members.
   * @param short[]
   *          zoneMemberType - The zone member types.
   *
   * @return int - RC. 0 means success. !=0 means failure.
   *
   * @throws MissingParameterException
   *           When one or more required parameters are missing.
   * @throws InvalidParameterException
   *           One or more of the parameters are invalid.
   * @throws TransactionExpiredException
   *           When reserved token expired.
   * @throws TransactionInProgressException
   *           When a zone control job is already in progress for the fabric.
   * @throws TPCServerException
   *           Any internal errors.
   *
   */

  @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN})
  public int addZoneMembersToZone(String fabricID, String zoneName, String[] zoneMemberNames,
      short[] zoneMemberType) throws TPCServerException, InvalidParameterException,
      MissingParameterException, TransactionExpiredException, TransactionInProgressException {

    String methodName = "addZoneMembersToZone";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
          "fabricID = " + fabricID);
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
          "zoneName = " + zoneName);

      // Entry tracing runs before parameter validation, so it must tolerate null inputs.
      if (zoneMemberNames != null) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Zone Members:");
        for (int i = 0; i < zoneMemberNames.length; i++) {
          String type;
          // This guards against a type array shorter than the name array, so tracing prints "null"
          // instead of indexing past the end.
          if (zoneMemberType.length > i)
            type = new Short(zoneMemberType[i]).toString();
          else
            type = "null";

          traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, (zoneMemberNames[i] + " , " + type));
        }
      } else {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneMemberNames is null");
      }
    }

    // -999 is the value before any controller call. With an empty zoneMemberNames the loop never
    // runs, so -999 is audited and returned.
    int rc = -999;
    boolean zoneExists = true;
    boolean zoneMemberExists = true;
    // Validation happens before the try block, so these exceptions are never converted to
    // TPCServerException.
    checkMandatoryParam (fabricID, "fabricID", 1, methodName);
    checkMandatoryParam (zoneName, "zoneName", 2, methodName);
    checkMandatoryParam(zoneMemberNames, "zoneMemberNames", 3, methodName);

    checkFabric(fabricID, methodName);

    try {

      // A zone missing from the database only produces a warning. The transaction continues, so
      // members can still be added to a zone created earlier in the same transaction.
      if (!FabricDbAccess.verifyZone(fabricID, zoneName)) {
        if (traceLogger != null && traceLogger.isLogging())
          traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "zone  not found, but continue transaction");

        zoneExists = false;
      }

      Token token = null;
      if (reservedTokens != null && reservedTokens.containsKey(fabricID)) {
        token = (Token) reservedTokens.get(fabricID);

        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Reserved token found...");
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "token = " + token.toString());
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "tokenId = " + token.getTokenId());
        }
      }
      if (token == null) {
        if (traceLogger != null && traceLogger.isLogging())
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
              "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");

        String[] params = {fabricID};

        if (msgLogger != null) {
          msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED,
              params);
        }

        TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
        throw new TransactionExpiredException(tpcMsg);
      }

      // zoneMemberType is indexed in step with zoneMemberNames, so it must be at least as long as
      // the name array.
      for (int i = 0; i < zoneMemberNames.length; i++) {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "zoneMemberName = " + zoneMemberNames[i]);
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "zoneMemberType = " + zoneMemberType[i]);
        }
        zoneMemberExists = FabricDbAccess.isZoneMemberInFabric(zoneMemberNames[i], fabricID);

        // member type 15 denotes a zone alias
        boolean tried_member_create = false;
        // Type 15 marks a zone alias. A non-alias member that is not yet known in the fabric is
        // created first, with 0 as the third value and the target zone name. An alias is created
        // only when verifyZoneAlias does not find it.
        if (zoneMemberExists == false && zoneMemberType[i] != 15) {
          rc = getZoneControllerProxy().createZoneMemberSettingData(token, zoneMemberType[i],
              zoneMemberNames[i], (short) 0, zoneName);
          tried_member_create = true;
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "rc (createZoneMemberSettingData) = " + rc);
          }
        } 
        else if (zoneMemberType[i] == 15
            && !FabricDbAccess.verifyZoneAlias(fabricID, zoneMemberNames[i])) {
          rc = getZoneControllerProxy().createZoneAlias(token, zoneMemberNames[i]);
          tried_member_create = true;
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "rc (createZoneAlias) = " + rc);
          }
        }

        // The add step runs when no create was needed, or when the create returned 0. A failed
        // create leaves its nonzero rc in place, so the check below stops the loop without
        // attempting the add.
        if (tried_member_create == false || (tried_member_create == true && rc == 0)) {
          if (zoneMemberType[i] == 15) {
            rc = getZoneControllerProxy().addZoneAliasToZone(token, zoneName, zoneMemberNames[i]);
            if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "rc (addZoneAliasToZone) = " + rc);
            }
          } else {
            rc = getZoneControllerProxy().addZoneMemberToZone(token, zoneName, zoneMemberNames[i],
                zoneMemberType[i]);
            if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "rc (addZoneMemberToZone) = " + rc);
            }
          }
        }

        // The loop stops at the first failing member. Members added before it are not rolled back,
        // and the rc returned is that of the call that failed.
        if (rc != 0) {
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "Failed to add zone member " + zoneMemberNames[i] + " to zone " + zoneName);
          }
          break;
        } else {
          if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "Zone member " + zoneMemberNames[i] + " successfuly added to zone " + zoneName);
        }

      } // End for loop

    } catch (InvalidParameterException ipe) {
      throw ipe;
    } 
    catch (TransactionExpiredException tee) {
      if (traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
            "Transaction Expired.  Fabric with Name = " + fabricID);
      throw tee;
    } 
    catch (JobInProgressException jip) {
      if (msgLogger != null)
        msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
            FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String [] {fabricID});
      
      if (traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
            "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
      
      throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String [] {fabricID}));
    } 
    catch (InvalidTokenException ite) {
      if (msgLogger != null)
        msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
            FabricMsgConsts.TRANSACTION_EXPIRED, new String [] {fabricID});
      
      if (traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
            "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
      
      throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String [] {fabricID}));
    } 
    catch (Exception e) {
      if (msgLogger != null)
        msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
            FabricMsgConsts.INTERNAL_ERROR, new String [] {e.getMessage()});
      
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Fabric Internal Error occurred.  Fabric with Name = "
            + fabricID + " Error = " + e.getMessage());
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
      }
      String[] params = { methodName };
      throw new TPCServerException (new TPCMessage (
          FabricMsgConsts.INTERNAL_ERROR, params), e);
      
    } finally {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    // Both arrays are passed to the audit string as given, including any members after the one
    // that failed.
    String inputParms = DiskMessageHelper.toMsgString(new Object[] {fabricID, zoneName, zoneMemberNames, zoneMemberType});
    ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);

    return rc;

  }

	/**
	 * Keyed by fabric ID. A null table and a missing key are handled the same way: both are
	 * reported as an expired transaction.
	 */
	private static Hashtable<String, Token> reservedTokens;

	
	/**
	 * Adds each named member to the zone alias, creating the member first when the fabric does not
	 * have it. Returns the last controller rc, so 0 means every member was added.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public int addZoneMembersToZoneAlias(String fabricID, String zoneAliasName,
			String[] zoneMemberNames,
			short[] zoneMemberType)
	throws TPCServerException, InvalidParameterException, MissingParameterException,
	TransactionExpiredException, TransactionInProgressException {

		final String methodName = "addZoneMembersToZoneAlias";
		
		if(traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "zoneAliasName = " + zoneAliasName);
			
			if (zoneMemberNames != null)
			{
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Zone Members:");
				for(int i = 0; i < zoneMemberNames.length; ++i)  {
					String type;
					// zoneMemberType may be shorter than zoneMemberNames here, so tracing prints
					// "null" for a missing type instead of indexing past the end.
					if (zoneMemberType.length > i)
						type = (new Short(zoneMemberType[i])).toString();
					else
						type = "null";
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, zoneMemberNames[i] + " , " + type);
				}
			}
			else	
			    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneMemberNames is null");  
			
		}
		
		// Sentinel for "no controller call made". With an empty zoneMemberNames array the loop
		// never runs, so -999 is returned and audited.
		int rc = -999;
		boolean aliasExists = false;
		boolean zoneMemberExists;
		// Parameters are checked in order, with positions 1 to 3, before any database lookup.
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneAliasName, "zoneAliasName", 2, methodName);
		checkMandatoryParam(zoneMemberNames, "zoneMemberNames", 3, methodName);

		checkFabric(fabricID, methodName);
		// ensure that the zone member exists (In fabric)
		// Make sure the port is in the fabric before we try to lock it
		for (int i = 0; i < zoneMemberNames.length; ++i) {
        	String portWWN = zoneMemberNames[i];
        	boolean bExists = false;
        	try {
        		// A failure during lookup leaves bExists false, so it is reported as
        		// PORT_NOT_FOUND rather than as an internal error.
        		bExists = FabricDbAccess.verifyPort(portWWN);
        	} catch (Exception e) {
        		// If we get an error here it is likely we will also get an error
        		// when we attempt to look up the port in the manager cache.  
        		// So assume we did not find the port and throw the invalid
        		// parameter exception.
        	}
        	if (!bExists) {
            	throwInvalidParameterException(portWWN, 1, FabricMsgConsts.PORT_NOT_FOUND, methodName);  
        	}
        }
	
		try {
			// a missing zoneAlias is only logged; the transaction continues
			if (!FabricDbAccess.verifyZoneAlias(fabricID, zoneAliasName)) {
				if (traceLogger!=null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
					"zoneAlias " + zoneAliasName + " not found, but continue transaction");
				aliasExists = false;
			}

			// get reserved token for fabric
			Token token = null;
			// The token is fetched only after parameter and port validation, so invalid input is
			// reported ahead of an expired transaction.
			if(null!=reservedTokens && reservedTokens.containsKey(fabricID)) {

				token = reservedTokens.get(fabricID);
			}

			if(null==token) {
				if(traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"Reserved token not found for fabric "+fabricID+", throwing TransactionExpiredException");

				}

				String[] params = new String[1];
				params[0] = fabricID;

				if(msgLogger!=null) {
					msgLogger.message( IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}

				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);		

			}
			// Members are processed in array order. The loop stops at the first nonzero rc, and
			// members already added before that point stay added.
			for (int i = 0; i < zoneMemberNames.length; ++i) {
				// check to see if the zone member exists.  If not, then create it else just add it to the zoneAlias.
				if(traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "zoneMemberName = " + zoneMemberNames[i] );
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "zoneMemberType = " + zoneMemberType[i]);
				}

				zoneMemberExists = FabricDbAccess.isZoneMemberInFabric(zoneMemberNames[i], fabricID);
				boolean tried_member_create = false;
				if (!zoneMemberExists) {
					// Creating the member also places it in zoneAliasName. Its rc decides whether
					// the separate add below runs.
					rc = getZoneControllerProxy( ).createZoneMemberSettingData(token, zoneMemberType[i], zoneMemberNames[i], (short) 1, zoneAliasName);
					tried_member_create = true;
					if(traceLogger!=null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "rc (createZoneMemberSettingData) = " + rc);
					}
				}
				// The add runs when no create was attempted, or when the create returned 0. A
				// failed create leaves its rc for the check below.
				if ((!tried_member_create) || 
					(tried_member_create && (rc == 0))) {
					rc = getZoneControllerProxy( ).addZoneMemberToZoneAlias(token, zoneAliasName, zoneMemberNames[i], zoneMemberType[i]);
					if(traceLogger!=null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "rc (addZoneMemberToZoneAlias) = " + rc);
					}
				}
				// rc here comes from whichever call ran last for this member, either the create or
				// the add.
				if (rc != 0) {
					if (traceLogger!=null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Failed to add zone member " + zoneMemberNames[i] + " to zoneAlias " + zoneAliasName);
					}
					break;
				}
				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Zone member " + zoneMemberNames[i] + " successfuly added to zoneAlias " + zoneAliasName);
				}
			}
		} catch (InvalidParameterException ipe) {
			throw ipe;
		}catch (TransactionExpiredException tee) {
			if(traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,  "Transaction Expired.  Fabric with Name = " + fabricID);
			}
			throw tee;
		}catch (JobInProgressException jip){
			if(msgLogger!=null) {	
				msgLogger.message( IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] { fabricID});
			}
			if(traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,  "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			}
			throw new TransactionInProgressException (new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] { fabricID}));
		} catch (InvalidTokenException ite) {
			if(msgLogger!=null) {	
				msgLogger.message( IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[] { fabricID});
			}
			if(traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,  "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			}
			throw new TransactionExpiredException (new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String[] { fabricID}));
		} catch (Exception e) {
			if(msgLogger!=null) {	
			   	msgLogger.message( IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[] {e.getMessage()});
			}
			if(traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,  "A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			}
			String [] params = new String[]{ methodName };
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		}	finally {
			if(traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
			}
		}

		// Audit Logging
		String inputParms = DiskMessageHelper.toMsgString(new Object[]{ fabricID, zoneAliasName, zoneMemberNames, zoneMemberType});
		// Reached only on normal return, so a nonzero rc is audited but a thrown exception is not.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);
		return rc;
	}

	/**
	 * Removes one zone from a zone set using the fabric's reserved token. Returns 0 on success, or
	 * the controller rc.
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public int removeZoneFromZoneSet(String fabricID, String zoneSetName,
			String zoneName) throws TPCServerException,
			InvalidParameterException, MissingParameterException,
			TransactionExpiredException, TransactionInProgressException {

		final String methodName = "removeZoneFromZoneSet";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"zoneSetName = " + zoneSetName);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"zoneName = " + zoneName);
		}

		int rc = -999;
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneSetName, "zoneSetName", 2, methodName);
		checkMandatoryParam(zoneName, "zoneName", 3, methodName);

		// The fabric is checked after the three mandatory parameters and before the zone set and
		// zone lookups.
		checkFabric(fabricID, methodName);
		try {

			// A missing zone set is an invalid parameter at position 2 and stops the call before
			// any token lookup.
			if (!FabricDbAccess.verifyZoneSet(fabricID, zoneSetName)) {

				String[] params = new String[1];
				params[0] = zoneSetName;

				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							FabricMsgConsts.ZONESET_NOT_FOUND, params);
				}

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
							"Invalid Parameter.  Zone Set not found with Name = "
									+ zoneSetName);

				}
				TPCMessage tpcMsg = new TPCMessage(
						FabricMsgConsts.ZONESET_NOT_FOUND, params);
				throw new InvalidParameterException(2, tpcMsg);
			}
			// A missing zone is an invalid parameter at position 3. It logs both ZONE_NOT_FOUND
			// and INVALID_PARAMETER.
			if (!FabricDbAccess.verifyZone(fabricID, zoneName)) {

				String[] params = new String[1];
				params[0] = zoneName;

				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							FabricMsgConsts.ZONE_NOT_FOUND, params);
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							FabricMsgConsts.INVALID_PARAMETER, params);
				}

				if (traceLogger != null && traceLogger.isLogging()) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger
								.text(IRecordType.TYPE_ERROR, this, methodName,
										"Invalid Parameter.  Zone not found with Name = "
												+ zoneName);
					}

				}
				TPCMessage tpcMsg = new TPCMessage(
						FabricMsgConsts.ZONE_NOT_FOUND, params);
				throw new InvalidParameterException(3, tpcMsg);
			}

			// get reserved token for fabric
			Token token = null;
			// Same token rule as addZoneMembersToZoneAlias: a null table or a missing key gives a
			// null token.
			if (null != reservedTokens
					&& reservedTokens.containsKey(fabricID)) {
				token = reservedTokens.get(fabricID);
			}

			if (null == token) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger
							.text(IRecordType.TYPE_ERROR, className,
									methodName,
									"Reserved token not found for fabric "
											+ fabricID
											+ ", throwing TransactionExpiredException");
				}

				String[] params = new String[1];
				params[0] = fabricID;

				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}
				TPCMessage tpcMsg = new TPCMessage(
						FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);
			}
			
			// A nonzero rc from the removal is returned as is, and the follow-up check is skipped.
			rc = getZoneControllerProxy().removeZoneFromZoneSet(token, zoneSetName, zoneName);
			if (rc == 0) {
				// Runs only after a successful removal, and its rc replaces the removal's 0 as the
				// value audited and returned.
				rc = checkLastZoneInZoneSet(token, fabricID, zoneName);
			}
			
		} catch (InvalidParameterException ipe) {
			throw ipe;
		} catch (TransactionExpiredException tee) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"Transaction Expired.  Fabric with Name = " + fabricID);
			}
			throw tee;
		} catch (JobInProgressException jip) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
						FabricMsgConsts.TRANSACTION_IN_PROGRESS,
						new String[] { fabricID });
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger
						.text(
								IRecordType.TYPE_ERROR,
								this,
								methodName,
								"A Zone Control Job is already in progress for Fabric with Name = "
										+ fabricID);
			}
			throw new TransactionInProgressException(new TPCMessage(
					FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] { fabricID }));
		} catch (InvalidTokenException ite) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
						FabricMsgConsts.TRANSACTION_EXPIRED,
						new String[] { fabricID });
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger
						.text(
								IRecordType.TYPE_ERROR,
								this,
								methodName,
								"The Transaction Expired or was not started for Fabric with Name = "
										+ fabricID);
			}
			throw new TransactionExpiredException(new TPCMessage(
					FabricMsgConsts.TRANSACTION_EXPIRED, new String[] { fabricID }));
		} catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
						FabricMsgConsts.INTERNAL_ERROR,
						new String[] { e.getMessage() });
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger
						.text(IRecordType.TYPE_ERROR, this, methodName,
								"A Fabric Internal Error occurred.  Fabric with Name = "
										+ fabricID + " Error = "
										+ e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className,
						methodName, e);
			}
			String[] params = new String[] { methodName };
			throw new TPCServerException(new TPCMessage(
					FabricMsgConsts.INTERNAL_ERROR, params), e);

		} finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}

		// Audit Logging
		String inputParms = DiskMessageHelper
				.toMsgString(new Object[] { fabricID, zoneSetName, zoneName });
		// Only normal returns are audited. The fabric ID, zone set name and zone name are recorded
		// with rc.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName,
				inputParms, rc);
		return rc;
	}
	
	/**
	 * Remove the list of zone members by Name and Id from a zone.
	 */
	@Override
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public int removeZoneMembersFromZone(String fabricID, String zoneName, String[] zoneMemberNames, short[] zoneMemberType)
	throws TPCServerException, InvalidParameterException, MissingParameterException,
	TransactionExpiredException, TransactionInProgressException {

		String methodName = "removeZoneMembersFromZone";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, FabricManagerService.className,
                    methodName);
			traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName,
					"fabricID = "+fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName,
					"zoneName = "+zoneName);
			if (zoneMemberNames != null) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, FabricManagerService.className,
						methodName,
						"Zone Members:");
				for (int i = 0; i < zoneMemberNames.length; i++) {
					String type;
					// Only the trace output tolerates a type array shorter than the names array;
					// the removal loop below does not.
					if (zoneMemberType.length > i) {
						type = (new Short(zoneMemberType[i])).toString();
					} else {
						type = "null";
					}
					traceLogger.text(IRecordType.TYPE_MISC_DATA, FabricManagerService.className,
							methodName, zoneMemberNames[i]+" , "+type);
				}
			} else {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, FabricManagerService.className,
						methodName, "zoneMemberNames is null");
			}
		}

		// -999 is returned only when no removal ran, that is, when zoneMemberNames is empty; a
		// null array has already been rejected by checkMandatoryParam.
		int rc = -999;
		
		// Check for missing arguments
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneName, "zoneName", 2, methodName);
		checkMandatoryParam(zoneMemberNames, "zoneMemberNames", 3, methodName);

		// Check if fabric exists
		checkFabric(fabricID, methodName);
		
		try {
			// Check if zone exists
			if (!FabricDbAccess.verifyZone(fabricID, zoneName)) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
							methodName,
							"Zone not found... throwing InvalidParameterExcetpion");
				}
				String[] params = new String[1];
				params[0] = zoneName;	
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this,
							methodName, 
							FabricMsgConsts.ZONE_NOT_FOUND,
							params);
					msgLogger.message(IRecordType.TYPE_ERROR, this,
							methodName, 
							FabricMsgConsts.INVALID_PARAMETER, 
							params);
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this,
							methodName, 
							"Invalid Parameter.  Zone not found with Name = "+zoneName);
				}
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONE_NOT_FOUND,
						params);
				// Argument position 2 matches the index given to checkMandatoryParam for zoneName.
				throw new InvalidParameterException(2, tpcMsg);
			}

			// Get current list of zone members and zone aliases
			HashMap[] allMembers = FabricDbAccess.getZoneMembers(
					fabricID, zoneName, false);
			String[] allAliases = FabricDbAccess.getZonesAliases(
					fabricID, zoneName, false);
			
			/* Get token for transaction */
			Token token = null; 
			// Look up reserved token for the fabric
			if (reservedTokens != null) {
				// The token must already be reserved for this fabric; this method never creates
				// one, so a missing entry is reported as an expired transaction, not as a bad
				// parameter.
				if (reservedTokens.containsKey(fabricID)) {
					token = (Token) reservedTokens.get(fabricID);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName, "Reserved token found...");
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName, "token = "+token.toString());
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName, "tokenId = "+token.getTokenId());
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName, "jobId = "+token.getJobId());
					}
				}
			} 
			
			// Check if transaction has expired
			if (token == null) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, FabricManagerService.className, methodName, "Reserved token not found for fabric "+fabricID+", throwing TransactionExpiredException");
				}
				String[] params = new String[1];
				params[0] = fabricID;
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this,
							methodName, 
							FabricMsgConsts.TRANSACTION_EXPIRED,
							params);
				}
				TPCMessage tpcMsg = new TPCMessage(
						FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);
			}

			
			// Remove zone members (type 15 is a zone alias)
			ArrayList membersRemoved = new ArrayList();
			// zoneMemberType is indexed in step with zoneMemberNames; a shorter type array throws
			// ArrayIndexOutOfBoundsException here, and the catch-all turns it into a
			// TPCServerException.
			for (int i = 0; i < zoneMemberNames.length; i++) {
				if (traceLogger != null && traceLogger.isLogging()) {
					// Type 15 marks a zone alias: it is removed with removeZoneAliasFromZone, and
					// every other type goes to removeZoneMemberFromZone with its type code passed
					// through.
					if (zoneMemberType[i] == 15)
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
								methodName,
								"Removing zone alias "+zoneMemberNames[i]);
					else
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
								methodName,
								"Removing zone member "+zoneMemberNames[i]);							
				}
				if (zoneMemberType[i] == 15)
					rc = getZoneControllerProxy().removeZoneAliasFromZone(token,
							zoneName, zoneMemberNames[i]);
				else
					rc = getZoneControllerProxy().removeZoneMemberFromZone(token,
							zoneName, zoneMemberNames[i], zoneMemberType[i]);
				if (rc == 0 && traceLogger != null && traceLogger.isLogging()) {
					if (zoneMemberType[i] == 15)
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
								methodName,
								"Successfully removed zone alias "+zoneMemberNames[i]);
					else
						traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
								methodName,
								"Successfully removed zone member "+zoneMemberNames[i]);
				}
				// Only members whose removal returned 0 count as removed; a failed member stays in
				// the zone and keeps bAll false, but later members are still tried.
				if (rc == 0) {
					membersRemoved.add(zoneMemberNames[i]);
				}
			}
			
			// Determine if all members and aliases have been removed from this zone
			boolean bAll = true;
			// bAll stays true only if every member and alias read before the removals appears in
			// membersRemoved. Names are compared by equals, so a removal under a different
			// spelling or case does not count.
			if (allMembers != null) {
				for (int j = 0; j < allMembers.length; j++) {
					if (!membersRemoved.contains(allMembers[j].get("NAME"))) {
						bAll=false;
						break;
					}
				}
			}
			if (allAliases != null) {
				for (int j = 0; j < allAliases.length; j++) {
					if (!membersRemoved.contains(allAliases[j])) {
						bAll=false;
						break;
					}
				}				
			}			
			if (!bAll && traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
						methodName,
						"Still have members in the zone");
			}
			// If all members have been removed, check whether this zone
			//  is the last zone in its zone sets
			if (bAll) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
							methodName,"All zone members removed");
				}
				// When the zone ends up empty, this result replaces rc, so the caller sees the
				// zone-set check's code, not the last removal's.
				rc = checkLastZoneInZoneSet(
						token,
						fabricID, 
						zoneName);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className,
							methodName,"rc ( checkLastZoneInZoneSet) = "+rc);
				}
			}

			} catch (InvalidParameterException ipe) {
				// InvalidParameterException is rethrown as is, so the generic Exception handler
				// below does not turn a missing zone into an internal error.
				throw (ipe);
			} catch (TransactionExpiredException tee) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this,
							methodName, 
							"Transaction Expired.  Fabric with Name = "+fabricID);
				}
				throw (tee);
			} catch (JobInProgressException jip) {
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this,
							methodName, 
							FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
							new String[]{fabricID});
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this,
							methodName, 
							"A Zone Control Job is already in progress for Fabric with Name = "+fabricID);
				}
				throw new TransactionInProgressException(
						new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
								new String[]{fabricID}));
			} catch (InvalidTokenException ite) {
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this,
							methodName, 
							FabricMsgConsts.TRANSACTION_EXPIRED, 
							new String[]{fabricID});
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this,
							methodName, 
							"The Transaction Expired or was not started for Fabric with Name = "+fabricID);
				}
				throw new TransactionExpiredException(
						new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, 
								new String[]{fabricID}));
			} catch (Exception e) {
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this,
							methodName, FabricMsgConsts.INTERNAL_ERROR,
							new String[]{e.getMessage()});
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this,
							methodName,
							"A Fabric Internal Error occurred.  Fabric with Name = "+fabricID+" Error = "+e.getMessage());
					traceLogger.exception(IRecordType.TYPE_ERROR, FabricManagerService.className, methodName, e);
				}
				String[] params = {methodName};
				throw (new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e));            				
			} finally {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT, FabricManagerService.className,
                    methodName);
				}
			}
			
		// The audit log entry is written only after the try block completes normally; a call that
		// throws leaves no audit record.
		String inputParms = DiskMessageHelper.toMsgString(new Object[] {
				fabricID, zoneName, zoneMemberNames, zoneMemberType });
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName,
				inputParms, rc);
		return rc;			
	}
	
	/**
	 * Remove the list of zone members by Name and Id from a zone alias.
	 */
	@Override
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public int removeZoneMembersFromZoneAlias(String fabricID, String zoneAliasName, String[] zoneMemberNames, short[] zoneMemberType)
	throws TPCServerException, InvalidParameterException, MissingParameterException,
	TransactionExpiredException, TransactionInProgressException {

		String methodName = "removeZoneMembersFromZoneAlias";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, FabricManagerService.className,
                    methodName);
			traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName,
					"fabricID = "+fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, FabricManagerService.className, methodName,
					"zoneAliasName = "+zoneAliasName);
			if (zoneMemberNames != null) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, FabricManagerService.className,
						methodName,
						"Zone Members:");
				for (int i = 0; i < zoneMemberNames.length; i++) {
					String type;
					if (zoneMemberType.length > i) {
						type = (new Short(zoneMemberType[i])).toString();
					} else {
						type = "null";
					}
					traceLogger.text(IRecordType.TYPE_MISC_DATA, FabricManagerService.className,
							methodName, zoneMemberNames[i]+" , "+type);
				}
			} else {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, FabricManagerService.className,
						methodName, "zoneMemberNames is null");
			}
		}

		// -999 is returned only when zoneMemberNames is empty and the loop never runs.
		int rc = -999;
		
		// Check for missing arguments
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneAliasName, "zoneAliasName", 2, methodName);
		checkMandatoryParam(zoneMemberNames, "zoneMemberNames", 3, methodName);

		// Check if fabric exists
		checkFabric(fabricID, methodName);
		
		// No check here that the alias exists; an unknown alias name is left to the zone
		// controller to reject.
		try {
			
			/* Get token for transaction */
			Token token = null; 
			// Look up reserved token for the fabric
			if (reservedTokens != null) {
				// As in removeZoneMembersFromZone, only a token already reserved for this fabric
				// is used; without one the call fails as an expired transaction.
				if (reservedTokens.containsKey(fabricID)) {
					token = (Token) reservedTokens.get(fabricID);
				}
			} 
			
			// Check if transaction has expired
			if (token == null) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, FabricManagerService.className, methodName, "Reserved token not found for fabric "+fabricID+", throwing TransactionExpiredException");
				}
				String[] params = new String[1];
				params[0] = fabricID;
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERROR, this,
							methodName, 
							FabricMsgConsts.TRANSACTION_EXPIRED,
							params);
				}
				TPCMessage tpcMsg = new TPCMessage(
						FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);
			}

			
			// Remove zone members
			for (int i = 0; i < zoneMemberNames.length; i++) {
				rc = getZoneControllerProxy().removeZoneMemberFromZoneAlias(token,
						zoneAliasName, zoneMemberNames[i], zoneMemberType[i]);
			}

		} catch (InvalidParameterException ipe) {
			throw (ipe);
		} catch (TransactionExpiredException tee) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this,
						methodName, 
						"Transaction Expired.  Fabric with Name = "+fabricID);
			}
			throw (tee);
		} catch (JobInProgressException jip) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this,
						methodName, 
						FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
						new String[]{fabricID});
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this,
						methodName, 
						"A Zone Control Job is already in progress for Fabric with Name = "+fabricID);
			}
			throw new TransactionInProgressException(
					new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
							new String[]{fabricID}));
		} catch (InvalidTokenException ite) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this,
						methodName, 
						FabricMsgConsts.TRANSACTION_EXPIRED, 
						new String[]{fabricID});
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this,
						methodName, 
						"The Transaction Expired or was not started for Fabric with Name = "+fabricID);
			}
			throw new TransactionExpiredException(
					new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, 
							new String[]{fabricID}));
		} catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERROR, this,
						methodName, FabricMsgConsts.INTERNAL_ERROR,
						new String[]{e.getMessage()});
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this,
						methodName,
						"A Fabric Internal Error occurred.  Fabric with Name = "+fabricID+" Error = "+e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, FabricManagerService.className, methodName, e);
			}
			String[] params = {methodName};
			throw (new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e));            				
		} finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, FabricManagerService.className,
                    methodName);
			}
		}
			
		String inputParms = DiskMessageHelper.toMsgString(new Object[] {
				fabricID, zoneAliasName, zoneMemberNames, zoneMemberType });
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName,
				inputParms, rc);
		return rc;			
	}

	@Override
	@Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
	public int deleteZoneSet(String fabricID, String zoneSetName)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException, TransactionExpiredException, TransactionInProgressException {
		String methodName = "deleteZoneSet";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"zoneSetName = " + zoneSetName);
		}
		// Sentinel result. Every path that reaches the audit log overwrites it with the proxy
		// result, so -999 only survives if the try block is changed to fall through without
		// calling the proxy.
		int rc = -999;

		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneSetName, "zoneSetName", 2, methodName);
		// check fabric
		checkFabric(fabricID, methodName);
		
		try {
			// The zone set must exist in the database for this fabric before any token is looked
			// up; otherwise the failure is reported against parameter 2.
			if (!FabricDbAccess.verifyZoneSet(fabricID, zoneSetName)) {
				// ZONESET_NOT_FOUND and INVALID_PARAMETER are both logged with the same zone set
				// name, but only ZONESET_NOT_FOUND is carried in the thrown exception.
				String[] params = {zoneSetName};
				if (msgLogger != null) msgLogger.message(IRecordType.TYPE_ERROR,
						this, methodName, FabricMsgConsts.ZONESET_NOT_FOUND, params);
				if (msgLogger != null) msgLogger.message(IRecordType.TYPE_ERROR,
						this, methodName, FabricMsgConsts.INVALID_PARAMETER, params);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
							"Invalid Parameter.  Zone Set not found with Name = " + zoneSetName);
				}

				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONESET_NOT_FOUND, params);
				throw new InvalidParameterException(2, tpcMsg);
			}
			
			Token token = null;
			
			// The transaction token must already be reserved for this fabric by an earlier call;
			// this method never creates one. A missing entry, a null table, or a null value stored
			// under the key are all treated alike as an expired transaction.
			if(reservedTokens != null && reservedTokens.containsKey(fabricID))
			{
				token = (Token)reservedTokens.get(fabricID);
			}
			// Thrown inside the try so the TransactionExpiredException catch below adds its trace
			// line and rethrows it unchanged, instead of the generic Exception handler wrapping it
			// as an internal error.
			if(token == null)
			{
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
							"Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
				}
				String[] params = {fabricID};
				if (msgLogger != null) msgLogger.message(
						IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_EXPIRED,params);
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);
			}
			
			IZoneControl proxy = getZoneControllerProxy();
			rc = proxy.deleteZoneSet(token, zoneSetName);
			
		} catch (InvalidParameterException ipe) {
			throw ipe;
		} catch (TransactionExpiredException tee)
		{
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"Transaction Expired.  Fabric with Name = " + fabricID);
			throw tee;
		} catch (JobInProgressException jip)
		{
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
					new String[]{fabricID});
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
					new String[]{fabricID}));
		} catch (InvalidTokenException ite)
		{
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_EXPIRED, 
					new String[]{fabricID});
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, 
					new String[]{fabricID}));
		} catch (Exception e) {
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.INTERNAL_ERROR, 
					new String[]{e.getMessage()});
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + 
						" Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			}
			String[] params = {methodName};
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		// The audit record is written only after the try completes normally; every failure path
		// throws out of the catch blocks first, so rejected or failed deletes are never audited
		// here.
		String inputParms = DiskMessageHelper.toMsgString(
				new Object[]{fabricID, zoneSetName} );
		// The service name is passed as a literal rather than className, so renaming the class
		// does not change audit entries.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);
		return rc;
	}

	
	@Override
	@Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
	public int deleteZone(String fabricID, String zoneName)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException, TransactionExpiredException, TransactionInProgressException {
		
		String methodName = "deleteZone";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			// Entry and argument tracing happen before validation, so a call that fails
			// checkMandatoryParam or checkFabric still logs its entry but never logs an exit; the
			// try/finally starts only after the checks.
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"zoneName = " + zoneName);
		}
		int rc = -999;

		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneName, "zoneName", 2, methodName);
		// check fabric
		checkFabric(fabricID, methodName);
		
		try {
		    // Same existence check as for zone sets, against zones; a missing zone is reported as
		    // parameter 2.
		    if (!FabricDbAccess.verifyZone(fabricID, zoneName)) {
			if (traceLogger != null && traceLogger.isLogging()) {
			    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					     "Zone not found... throwing InvalidParameterExcetpion");
			}
			String[] params = {zoneName};
			if (msgLogger != null)
			    msgLogger.message(IRecordType.TYPE_ERROR,
					      this, methodName, FabricMsgConsts.ZONE_NOT_FOUND, params);
			if (msgLogger != null)
			    msgLogger.message(IRecordType.TYPE_ERROR,
					      this, methodName, FabricMsgConsts.INVALID_PARAMETER, params);
			if (traceLogger != null && traceLogger.isLogging()) {
			    traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
					     "Invalid Parameter.  Zone not found with Name = " + zoneName);
			}

			TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONE_NOT_FOUND, params);
			throw new InvalidParameterException(2, tpcMsg);
		    }			
		    Token token = null;
			
		    if (reservedTokens != null && reservedTokens.containsKey(fabricID)) {
			token = (Token)reservedTokens.get(fabricID);
			// token may be null here if the table maps the fabric to null, in which case
			// toString() throws NullPointerException and the catch-all reports it as an internal
			// error rather than an expired transaction.
			if (traceLogger != null && traceLogger.isLogging())
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					     "Reserved token found... " + token.toString());
		    }
		    if (token == null) {
			if (traceLogger != null && traceLogger.isLogging()) {
			    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					     "Reserved token not found for fabric " + fabricID 
					     + ", throwing TransactionExpiredException");
			}
			String[] params = {fabricID};
			if (msgLogger != null) msgLogger.message(
								 IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_EXPIRED,params);
			TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
			throw new TransactionExpiredException(tpcMsg);
		    }
			
		    IZoneControl proxy = getZoneControllerProxy();
		    rc = proxy.deleteZone(token, zoneName);
		    if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					 "rc(deleteZone) = " + rc);
		    }
		    // The follow-up runs only on rc 0, so a failed zone delete never triggers the zone set
		    // check.
		    if (rc == 0) {
			// A successful delete (rc 0) has its result replaced by checkLastZoneInZoneSet's code,
			// so the caller and the audit log see that second result, not the raw proxy result.
			// Any nonzero proxy result skips this follow-up and is returned unchanged.
			rc = checkLastZoneInZoneSet(token, fabricID, zoneName);
			if (traceLogger != null && traceLogger.isLogging()) 
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					     "rc(checkLastZoneInZoneSet) = " + rc);
		    }
			
		} catch (InvalidParameterException ipe) {
			throw ipe;
		} catch (TransactionExpiredException tee)
		{
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"Transaction Expired.  Fabric with Name = " + fabricID);
			throw tee;
		} catch (JobInProgressException jip)
		{
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
					new String[]{fabricID});
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
					new String[]{fabricID}));
		} catch (InvalidTokenException ite)
		{
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_EXPIRED, 
					new String[]{fabricID});
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, 
					new String[]{fabricID}));
		} catch (Exception e) {
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.INTERNAL_ERROR, 
					new String[]{e.getMessage()});
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + 
						" Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			}
			String[] params = {methodName};
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		String inputParms = DiskMessageHelper.toMsgString(
				new Object[]{fabricID, zoneName} );
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);
		return rc;
	}

	@Override
	@Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
	public int deleteZoneAlias(String fabricID, String zoneAliasName)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException, TransactionExpiredException, TransactionInProgressException {
		String methodName = "deleteZoneAlias";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"zoneAliasName = " + zoneAliasName);
		}
		int rc = -999;

		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneAliasName, "zoneAliasName", 2, methodName);
		// check fabric
		checkFabric(fabricID, methodName);
		
		try {
			// A missing alias is reported as parameter 2 with ZONEALIAS_NOT_FOUND before any token
			// lookup.
			if (!FabricDbAccess.verifyZoneAlias(fabricID, zoneAliasName)) {
				String[] params = {zoneAliasName};
				if (msgLogger != null) msgLogger.message(IRecordType.TYPE_ERROR,
						this, methodName, FabricMsgConsts.ZONEALIAS_NOT_FOUND, params);
				if (msgLogger != null) msgLogger.message(IRecordType.TYPE_ERROR,
						this, methodName, FabricMsgConsts.INVALID_PARAMETER, params);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
							"Invalid Parameter.  Zone Alias not found with Name = " + zoneAliasName);
				}

				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONEALIAS_NOT_FOUND, params);
				throw new InvalidParameterException(2, tpcMsg);
			}
			
			Token token = null;
			
			if(reservedTokens != null && reservedTokens.containsKey(fabricID))
			{
				token = (Token)reservedTokens.get(fabricID);
			}
			if(token == null)
			{
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
							"Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
				}
				String[] params = {fabricID};
				if (msgLogger != null) msgLogger.message(
						IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_EXPIRED,params);
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				throw new TransactionExpiredException(tpcMsg);
			}
			
			IZoneControl proxy = getZoneControllerProxy();
			rc = proxy.deleteZoneAlias(token, zoneAliasName);
			
		} catch (InvalidParameterException ipe) {
			throw ipe;
		} catch (TransactionExpiredException tee)
		{
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"Transaction Expired.  Fabric with Name = " + fabricID);
			throw tee;
		} catch (JobInProgressException jip)
		{
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
					new String[]{fabricID});
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, 
					new String[]{fabricID}));
		} catch (InvalidTokenException ite)
		{
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_EXPIRED, 
					new String[]{fabricID});
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, 
					new String[]{fabricID}));
		} catch (Exception e) {
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.INTERNAL_ERROR, 
					new String[]{e.getMessage()});
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
						"A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + 
						" Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			}
			String[] params = {methodName};
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		} finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		String inputParms = DiskMessageHelper.toMsgString(
				new Object[]{fabricID, zoneAliasName} );
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);
		return rc;
	}

	/**
	 * Returns the token reserved for fabricID or throws TransactionExpiredException. It repeats
	 * the lookup the delete methods do inline, but writes its own exit trace on both paths because
	 * it has no finally block.
	 */
	private Token getTransactionToken(String fabricID) throws TransactionExpiredException
	{
		String methodName = "getTransactionToken";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		Token token = null;
		
		if(reservedTokens != null && reservedTokens.containsKey(fabricID))
		{
			token = (Token)reservedTokens.get(fabricID);
		}
		if(token == null)
		{
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
						"Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
			}
			String[] params = {fabricID};
			if (msgLogger != null) msgLogger.message(
					IRecordType.TYPE_ERROR, this,methodName, FabricMsgConsts.TRANSACTION_EXPIRED,params);
			// The exit is traced before throwing since no finally block would otherwise record it.
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
			throw new TransactionExpiredException(tpcMsg);
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return token;
	}

    @Authorize (functionGroups={FunctionGroup.TPC_ADMIN})
    public int activateZoneSet(String fabricID, String zoneSetName) throws TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException
    {
    	String methodName = "activateZoneSet";

		if (traceLogger != null && traceLogger.isLogging())
		{ 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		} 
		
		// This placeholder never reaches the audit log, because every failure path below throws.
		// Only the return code from the proxy call is recorded.
		int rc = -999;
		
		// Check the parameters which could come back to us as null
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		// Parameter and fabric checks run before the try block. Their exceptions therefore reach
		// the caller as they are and are not wrapped as internal errors by the generic catch.
		checkMandatoryParam(zoneSetName, "zoneSetName", 2, methodName);
			
		// Check to see if the Fabric passed in is registered...
		checkFabric(fabricID, methodName);
		
		try
		{
			// Get the Transaction Token
			Token token = getTransactionToken(fabricID);

			// Run the Activation request
			rc = getZoneControllerProxy().activateZoneSet(token, zoneSetName);
		}
		catch (InvalidParameterException ipe)
		{
			// This is rethrown unchanged ahead of the catch-all Exception handler. Otherwise it
			// would be reported as an internal server error. These catch clauses must stay in this
			// order, with Exception last.
			throw ipe;
		}
		catch (TransactionExpiredException tee)
		{
			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Transaction Expired.  Fabric with Name = " + fabricID);
			} 
			// The expired transaction is only traced here, not sent to the message log, and the
			// same exception goes on to the caller.
			throw tee;
		}
		catch (JobInProgressException jip)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[]{fabricID});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			} 
			// A zone control job already running for this fabric is reported to the caller as a
			// transaction in progress, keyed by the fabric ID.
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID}));
		}
		catch (InvalidTokenException ite)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[]{fabricID});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			} 
			// A rejected token covers both an expired transaction and one that was never started.
			// Both cases are reported as an expired transaction.
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID}));
		}
		catch (Exception e)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[]{e.getMessage()});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			} 
			String[] params = new String[]{methodName};
			// The message log gets the cause's text, but the thrown message only carries the
			// method name. The cause is kept as the chained exception.
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		}
		finally
		{
			// Runs on both success and failure, so the exit trace is written before the audit log
			// on the success path.
			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			} 
		}
		
		// Log to the Audit Log
		String inputParms = DiskMessageHelper.toMsgString(new Object[] {fabricID, zoneSetName, zoneSetName});
		// This is reached only when the proxy call returned normally, so failed requests are never
		// audited here.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);

		// Return the int
    	return rc;
    }
    
    @Authorize (functionGroups={FunctionGroup.TPC_ADMIN})
    public int deactivateZoneSet(String fabricID, String zoneSetName) throws TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException
    {
    	String methodName = "deactivateZoneSet";

    	if (traceLogger != null && traceLogger.isLogging())
		{ 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "zoneSetName = " + zoneSetName);
		} 
		
		int rc = -999;
		
		// Check the parameters which could come back to us as null
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneSetName, "zoneSetName", 2, methodName);
			
		// Check to see if the Fabric passed in is registered...
		checkFabric(fabricID, methodName);
		
		try
		{
			// See if the ZoneSet does exist...
			if (FabricDbAccess.verifyZoneSet(fabricID, zoneSetName) == false)
			{
				String[] params = new String[]{zoneSetName};
				if (msgLogger != null)
				{
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.ZONESET_NOT_FOUND, params);
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INVALID_PARAMETER, params);
				}

				if (traceLogger != null && traceLogger.isLogging())
				{ 
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Invalid Parameter.  Zone Set not found with Name = " + zoneSetName);
				} 
				
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONESET_NOT_FOUND, params);
				// The parameter index passed here is 1.
				throw new InvalidParameterException(1, tpcMsg);
			}
			
			// Look up the reserved Token for this fabric
			Token token = null;
			
			// The table may be null, in which case no token is found.
			if (reservedTokens != null && reservedTokens.containsKey(fabricID))
			{
				token = (Token) reservedTokens.get(fabricID);
			}

			// Verify that we got a Token.  A null means no reservation existed (or expired)
			if (token == null)
			{
				if (traceLogger != null && traceLogger.isLogging())
				{ 
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
				}

				String[] params = new String[]{fabricID};
				if (msgLogger != null)
				{
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}

				// Throw a TransactionExpiredException for no reservation
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				// This is thrown inside the try block and caught by the
				// TransactionExpiredException handler below, which traces it and rethrows it
				// without wrapping.
				throw new TransactionExpiredException(tpcMsg);
			}

			// Run the Deactivation request
			rc = getZoneControllerProxy().deactivateZoneSet(token, zoneSetName);
		}
		catch (InvalidParameterException ipe)
		{
			throw ipe;
		}
		catch (TransactionExpiredException tee)
		{
			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Transaction Expired.  Fabric with Name = " + fabricID);
			} 
			throw tee;
		}
		catch (JobInProgressException jip)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[]{fabricID});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			} 
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID}));
		}
		catch (InvalidTokenException ite)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[]{fabricID});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			} 
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID}));
		}
		catch (Exception e)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[]{e.getMessage()});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			} 
			String[] params = new String[]{methodName};
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		}
		finally
		{
			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			} 
		}    

		// Log to the Audit Log
		String inputParms = DiskMessageHelper.toMsgString(new Object[] {fabricID,zoneSetName});
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);

		// Return the int
    	return rc;		
    }
    
    @Authorize (functionGroups={FunctionGroup.TPC_ADMIN})
    public int createZoneAlias(String fabricID, String zoneAliasName) throws TPCServerException, InvalidParameterException, MissingParameterException, TransactionExpiredException, TransactionInProgressException
    {
    	String methodName = "createZoneAlias";

    	if (traceLogger != null && traceLogger.isLogging())
		{ 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabricID = " + fabricID);
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "zoneAliasName = " + zoneAliasName);
		} 
		
		int rc = -999;
		
		// Check the parameters which could come back to us as null
		checkMandatoryParam(fabricID, "fabricID", 1, methodName);
		checkMandatoryParam(zoneAliasName, "zoneAliasName", 2, methodName);
			
		// Check to see if the Fabric passed in is registered...
		checkFabric(fabricID, methodName);
		
		try
		{
			// See if the ZoneAlias already exist...
			if (FabricDbAccess.verifyZoneAlias(fabricID, zoneAliasName) == true)
			{
				if (traceLogger != null && traceLogger.isLogging())
				{ 
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Zone Alias already exist... throwing InvalidParameterExcetpion");
				}
				
				String[] params = new String[]{zoneAliasName};
				if (msgLogger != null)
				{
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.ZONEALIAS_EXISTS, params);
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INVALID_PARAMETER, params);
				}

				if (traceLogger != null && traceLogger.isLogging())
				{ 
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Invalid Parameter.  Zone Alias already exists with Name = " + zoneAliasName);
				} 
				
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.ZONEALIAS_EXISTS, params);
				// The parameter index passed here is 2.
				throw new InvalidParameterException(2, tpcMsg);
			}
			
			// Look up the reserved Token for this fabric
			Token token = null;
			
			if (reservedTokens != null)
			{
				if (reservedTokens.containsKey(fabricID))
				{
					token = (Token) reservedTokens.get(fabricID);
				}

				// Only a token that was found is traced, since a null token is handled just below.
				if (token != null && traceLogger != null && traceLogger.isLogging())
				{ 
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Reserved token found... " + token.toString());
				}
			}

			// Verify that we got a Token.  A null means no reservation existed (or expired)
			if (token == null)
			{
				if (traceLogger != null && traceLogger.isLogging())
				{ 
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
				}

				String[] params = new String[]{fabricID};
				if (msgLogger != null)
				{
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, params);
				}

				// Throw a TransactionExpiredException for no reservation
				TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
				// Reaches the TransactionExpiredException handler below, so the caller sees this
				// exception itself rather than an internal error.
				throw new TransactionExpiredException(tpcMsg);
			}

			// Run the create request
			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Creating Zone Alias...");
			}
			
			// JobInProgressException and InvalidTokenException from the controller are translated
			// by the handlers below.
			rc = getZoneControllerProxy().createZoneAlias(token, zoneAliasName);

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Return Code = " + rc);
			}
		}
		catch (InvalidParameterException ipe)
		{
			throw ipe;
		}
		catch (TransactionExpiredException tee)
		{
			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Transaction Expired.  Fabric with Name = " + fabricID);
			} 
			throw tee;
		}
		catch (JobInProgressException jip)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[]{fabricID});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
			} 
			throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String[] {fabricID}));
		}
		catch (InvalidTokenException ite)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED, new String[]{fabricID});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
			} 
			throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String[] {fabricID}));
		}
		catch (Exception e)
		{
			if (msgLogger != null)
			{
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.INTERNAL_ERROR, new String[]{e.getMessage()});
			}

			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Fabric Internal Error occurred.  Fabric with Name = " + fabricID + " Error = " + e.getMessage());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			} 
			String[] params = new String[]{methodName};
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params), e);
		}
		finally
		{
			if (traceLogger != null && traceLogger.isLogging())
			{ 
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			} 
		}    

		// Log to the Audit Log
		String inputParms = DiskMessageHelper.toMsgString(new Object[] {fabricID, zoneAliasName});
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);

		// Return the int
    	return rc;		
    }
// String fabricID - Token


    @Authorize (
            functionGroups = {FunctionGroup.TPC_ADMIN}
            )    
    public TPCResult removePortsFromZone(String fabricID, String zoneName, String[] portWWNs)
    throws TPCRemoteException,
    TPCServerException,
    InvalidParameterException,
    MissingParameterException,
    TransactionExpiredException,
    TransactionInProgressException {
        String methodName = "removePortsFromZone";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            "fabricID = " + fabricID );
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            "zoneName = " + zoneName );
            if (portWWNs != null) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "port WWNs:" );
                for (int i=0; i<portWWNs.length; i++) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    portWWNs[i] );
                }
            } else {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "port WWNs is null" );	
            }
        }

        // -999 is what gets returned when the port loop never calls the zone controller, for
        // example when portWWNs is empty or every port repeats an already removed member, and the
        // zone still has members left.
        int rc = -999;
        // Parameter positions match the argument order: fabricID is 1, zoneName is 2, and portWWNs
        // is 3. The InvalidParameterException thrown below uses the same numbering.
        checkMandatoryParam(fabricID, "fabricID", 1, methodName);    
        checkMandatoryParam(zoneName, "zoneName", 2, methodName);
        checkFabric(fabricID, methodName);

        ArrayList additionalPorts = new ArrayList();
        try {
            if (!FabricDbAccess.verifyZone(fabricID, zoneName)) {
                String[] params = {zoneName};
                if (msgLogger != null) {
                    msgLogger.message(IRecordType.TYPE_ERROR,
                    this,
                    methodName,
                    FabricMsgConsts.ZONE_NOT_FOUND,
                    params);

                    msgLogger.message(IRecordType.TYPE_ERROR,
                    this,
                    methodName,
                    FabricMsgConsts.INVALID_PARAMETER,
                    params);
                }
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR,
                    this,
                    methodName,
                    "Invalid Parameter.  Zone not found with Name = " + zoneName);
                }
                TPCMessage tpcMsg = new TPCMessage(
                    FabricMsgConsts.ZONE_NOT_FOUND,
                    params);
                throw new InvalidParameterException(2, tpcMsg);
            }

            // Both lookups happen before the token check, so a missing token is reported only
            // after these database reads have run.
            HashMap[] allMembers = FabricDbAccess.getZoneMembers(fabricID, zoneName, false);
            HashMap portToMember = FabricDbAccess.getPortsWithMembersInZone(fabricID, zoneName, false);
            
            Token token = null;
            // A fabric's zoning changes need a token reserved earlier for that same fabric ID. If
            // there is no entry, the token has expired or was never reserved, and the method fails
            // before it changes anything.
            if (reservedTokens != null && reservedTokens.containsKey(fabricID)) {
                token = (Token) reservedTokens.get(fabricID);
            }

            // Did the token expire?
            if (token == null) {
                // Yes, the token must have expired or was not reserved
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR,
                    className,
                    methodName,
                    "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");
                }

                String[] params = {fabricID};
                if (msgLogger != null) {
                    msgLogger.message(IRecordType.TYPE_ERROR,
                    this,
                    methodName,
                    FabricMsgConsts.TRANSACTION_EXPIRED,
                    params);
                }
                TPCMessage tpcMsg = new TPCMessage(
                    FabricMsgConsts.TRANSACTION_EXPIRED,
                    params);
                throw new TransactionExpiredException(tpcMsg);
            }

            ArrayList membersRemoved = new ArrayList();
            // portWWNs is not checked for null, and a null array would throw NullPointerException
            // here. The catch-all handler would then rethrow it as TPCServerException. An empty
            // array removes nothing.
            for (int i=0; i<portWWNs.length; i++ ) {
                String currPort = portWWNs[i];
                HashMap member = (HashMap)portToMember.get(currPort);
                if (member == null || member.isEmpty()) {
                    String[] params = {portWWNs[i]};
                    TPCMessage tpcMsg = new TPCMessage(
                        FabricMsgConsts.ZONEMEMBER_NOT_FOUND,
                        params);
                    // Parameter position 3 together with the array index tells the caller which
                    // entry in portWWNs has no zone member. Members already removed for earlier
                    // ports stay removed, because this method does not undo them.
                    throw new InvalidParameterException(3, i, tpcMsg);
                }

                String memberName = (String) member.get("NAME");
                int memberType =  ((Integer) member.get("TYPE")).intValue();
                ArrayList allPorts = (ArrayList) member.get("AllPorts");
                // Zone members are removed as a whole, so a member is removed only once even when
                // several requested ports map to it. Later ports of an already removed member only
                // update additionalPorts.
                if (!membersRemoved.contains(memberName)) {
                    rc = getZoneControllerProxy().removeZoneMemberFromZone(token, zoneName, memberName, (short)memberType);
                    // Only a zero return code counts as success. When the code is nonzero, the
                    // member is not marked as removed, the loop goes on to the next port, and that
                    // code stays in rc unless a later call overwrites it.
                    if (rc==0) {
                        membersRemoved.add(memberName);
                        // The "AllPorts" list from the port-to-member map is changed in place.
                        // Whatever ports remain are ports that left the zone with the member but
                        // were not requested, and they are reported back to the caller.
                        allPorts.remove(currPort);
                        if (!allPorts.isEmpty()) {
                            additionalPorts.addAll(allPorts);
                        }
                    }
                } else {
                    // This drops a port from the extra-ports list when the caller named it too.
                    // That only works when the request lists the port after its member was
                    // removed. If the port comes before a sibling port that triggers the removal,
                    // that sibling's leftover list still holds it.
                    if (additionalPorts.contains(currPort)) {
                        additionalPorts.remove(currPort);
                    }
                }
            }

            // bAll stays true only when every member that was in the zone before this call has now
            // been removed. An empty zone, with no members at all, also leaves it true.
            boolean bAll = true;
            for (int i=0; i<allMembers.length; i++) {
                if (!membersRemoved.contains(allMembers[i].get("NAME"))) {
                    bAll = false;
                    break;
                }
            }            

            /* If the only zone in the active zoneset, deactivate the zoneset */
            if (bAll) {
                // The result of the zone set check replaces rc, so the return code of the last
                // member removal is lost when every member is gone.
                rc = checkLastZoneInZoneSet(token, fabricID, zoneName);
            }            
        } catch (InvalidParameterException ipe) {
            // Validation and expiry exceptions are rethrown before the general Exception handler
            // can turn them into TPCServerException.
            throw ipe;
        } catch (TransactionExpiredException tee) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR,
                this,
                methodName,
                "Transaction Expired.  Fabric with Name = " + fabricID);
            }
            throw tee;
        } catch (JobInProgressException jip) {
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERROR,
                this,
                methodName,
                FabricMsgConsts.TRANSACTION_IN_PROGRESS,
                new String[] {fabricID});                    
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR,
                this,
                methodName,
                "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
            }
            throw new TransactionInProgressException(new TPCMessage(
                FabricMsgConsts.TRANSACTION_IN_PROGRESS,
                new String[] {fabricID}));
        } catch (InvalidTokenException ite) {
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERROR,
                this,
                methodName,
                FabricMsgConsts.TRANSACTION_EXPIRED,
                new String[] {fabricID});                    
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR,
                this,
                methodName,
                "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
            }
            throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED,
            new String[] {fabricID}));
        } catch (Exception e) {
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERROR,
                this,
                methodName,
                FabricMsgConsts.INTERNAL_ERROR,
                new String[] {e.getMessage()});                    
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR,
                this,
                methodName,
                "A Fabric Internal Error occurred.  Fabric with Name = " + fabricID +
                " Error = " + e.getMessage());
                traceLogger.exception(IRecordType.TYPE_ERROR,
                className,
                methodName,
                e);
            }
            String[] params = {methodName};
            throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.INTERNAL_ERROR,
                params),
                e);
        } finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        // The result and the audit entry are built only after the try block succeeds. A call that
        // throws is not recorded in the audit log.
        TPCResult result = new TPCResult();
        result.setRc(rc);

        // Results are set only when removing members also took away ports the caller did not name.
        if (!additionalPorts.isEmpty()) {
            String[] extraPorts = (String[])additionalPorts.toArray(new String[0]);
            result.setResults(extraPorts);
        }
        String inputParms = DiskMessageHelper.toMsgString(new Object[]{fabricID, zoneName, portWWNs});
        ServiceUtils.recordInAuditLog(FabricManagerService.class.getSimpleName(), methodName, inputParms, result.toString());

        return result;
    }

    /**
     * Returns 1 when the fabric has exactly one active zone set and the deactivation step did not
     * fail, and that includes the case where the zone is not that set's only zone and nothing was
     * deactivated. Returns 0 when the active zone set count is not exactly one. A nonzero code
     * from deactivateZoneSet is returned unchanged.
     */
    private int checkLastZoneInZoneSet(Token token, String fabricID, String zoneName) throws Exception{

        int rc = 0;
        String[] zoneset = FabricDbAccess.getZoneSets(fabricID, true);
        if (zoneset!=null && zoneset.length == 1) {
            String activeZoneset = zoneset[0];
            String[] allZones = FabricDbAccess.getZones(fabricID, activeZoneset, true);
            if (allZones.length == 1) {
                if (allZones[0].equals(zoneName)){
                    
                    rc = getZoneControllerProxy().deactivateZoneSet(token, activeZoneset);                      
                }
            }
            // A zero at this point means either a successful deactivation or no deactivation
            // attempted. Both are reported as 1, so the caller cannot tell them apart from the
            // return code alone.
            if (rc==0) {
                rc = 1;
            }            
        }      
        
        return rc;
    }

    /**
     * action is the calling method's name. It is used as the method in the not-found messages and
     * as the parameter of the internal error message.
     */
    private void checkFabric(String fabricID, String action)
    throws InvalidParameterException,
    TPCServerException {

        String methodName = "checkFabric";

        boolean access = false;

        try {
            access = FabricDbAccess.verifyFabric(fabricID);
        } catch(Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR,
                this,
                methodName,
                "A Fabric Internal Error occurred.  Fabric with Name = " + fabricID +
                " Error = " + e.getMessage());
                traceLogger.exception(IRecordType.TYPE_ERROR,
                className,
                methodName,
                e);
            }
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERROR,
                this,
                methodName,
                FabricMsgConsts.INTERNAL_ERROR,
                new String[] {e.getMessage()});                    
            }
            String[] params = {action};
            throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.INTERNAL_ERROR,
                params),
                e);      
        }

        if (!access) {
            String[] params = {fabricID};
            if (msgLogger != null) {
                msgLogger.message(IRecordType.TYPE_ERROR,
                this,
                action,
                FabricMsgConsts.FABRIC_NOT_FOUND,
                params);

                msgLogger.message(IRecordType.TYPE_ERROR,
                this,
                action,
                FabricMsgConsts.INVALID_PARAMETER,
                params);
            }
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR,
                this,
                methodName,
                "Invalid Parameter.  Fabric not found with Name = " + fabricID);
            }
            TPCMessage tpcMsg = new TPCMessage(
                FabricMsgConsts.FABRIC_NOT_FOUND,
                params);
            // Position 1 is reported because the fabric ID is always the first argument of the
            // methods that call this.
            throw new InvalidParameterException(1,tpcMsg);
        }
    }

    /**
     * The proxy is created lazily and cached in a static field shared by all instances. The check
     * and assignment are not synchronized, so concurrent first calls may each fetch a proxy. If
     * the lookup returns null, it is tried again on the next call.
     */
    public static IZoneControl getZoneControllerProxy() {
        if (zoneControllerProxy==null) {
            zoneControllerProxy = (IZoneControl)ControlEngine.getControllerProxy(IZoneControl.class);
        }
        return zoneControllerProxy;
    }

    /**
     * Get all switches for which the server has collected performance data
     */
    public String[] getSwitchIdsWithPerfData(short sSummLevel)
    throws TPCRemoteException,
    TPCServerException,
    InvalidParameterException {

        String methodName = "getSwitchIdsWithPerfData";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        ArrayList switchIds = new ArrayList();

        // This call is expected to fill perfServiceProxy. When it is still null afterwards, the
        // method fails with PM_NOT_OPERATIONAL.
        getPerfServiceProxy();

        if (this.perfServiceProxy != null) {
            DeviceId[] deviceIds = this.perfServiceProxy.getDeviceIdsWithPerfData(sSummLevel);

            if (deviceIds != null) {
                for (int i = 0; i < deviceIds.length; i++) {
                    // Only SwitchId entries are kept, so any other kind of device with performance
                    // data is skipped.
                    if (deviceIds[i] instanceof SwitchId) {
                        switchIds.add(ConversionUtil.convertSwitchIdToString(
                            (TPCSwitchId)deviceIds[i].getTPCDeviceId()));
                    }
                }
            }
            
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
            return (String[])switchIds.toArray(new String[0]);

        }
        else {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERR,
                className,
                methodName,
                "Could not get PM Proxy");
            }

            throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
        }
    }

    /**
     * Get the available time range for which the server has collected performance data
     * for a given set metrics, and a switches from a specified list
     */
    public PerfTimeRange[] getTimeRangesWithPerfDataForSwitches(short sSummLevel,
    short sCompType,
    String[] switchIds)
    throws TPCRemoteException,
    TPCServerException,
    InvalidParameterException{

        String methodName = "getTimeRangesWithPerfDataForSwitches";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        PerfTimeRange[] ptrs = null;

        getPerfServiceProxy();

        if (this.perfServiceProxy != null) {
            // switchIds is checked only once the proxy is available. A missing proxy is reported
            // before a missing parameter.
            checkMandatoryParam(switchIds, "switchIds", 3, methodName);

            DeviceId[] ids = new DeviceId[switchIds.length];
            for (int i = 0; i < switchIds.length; i++) {
                ids[i] = ConversionUtil.convertStringToSwitchId(switchIds[i]);
            }

            ptrs = this.perfServiceProxy.getTimeRangesWithPerfData(sSummLevel, sCompType, ids);

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }

            return ptrs;
        }
        else {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERR,
                className,
                methodName,
                "Could not get PM Proxy");
            }

            throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
        }
    }

    /**
     * Get the available time range for which the server has collected performance data
     * for a given set metrics, and a fabric components from a specified list
     */
    public PerfTimeRange[] getTimeRangesWithPerfDataForFabricComponents(short sSummLevel,
    short sCompType,
    String[] aiIdList)
    throws TPCRemoteException,
    TPCServerException,
    InvalidParameterException{

        String methodName = "getTimeRangesWithPerfDataForFabricComponents";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        PerfTimeRange[] ptrs = null;

        getPerfServiceProxy();

        if (this.perfServiceProxy != null) {
            checkMandatoryParam(aiIdList, "aiIdList", 3, methodName);

            // The final 3 gives the parameter position for aiIdList, matching the
            // checkMandatoryParam call above.
            ComponentId[] ids = ConversionUtil.convertStringToComponentId(aiIdList, sCompType, 3);

            ptrs = this.perfServiceProxy.getTimeRangesWithPerfData(sSummLevel, sCompType, ids);

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }

            return ptrs;
        }
        else {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERR,
                className,
                methodName,
                "Could not get PM Proxy");
            }

            throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
        }
    }

    /**
     * Get IDs of all ports/HBAs/Zones/Zonemembers for which the server has collected 
     * performance data
     */
    public String[] getFabricCompIdsWithPerfData(short sSummLevel,
    short sCompType,
    String[] switchIds,
    PerfActivityTime pat)
    throws TPCRemoteException,
    TPCServerException,
    InvalidParameterException {

        String methodName = "getFabricCompIdsWithPerfData";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        ArrayList strCompIds = new ArrayList();

        getPerfServiceProxy();

        if (this.perfServiceProxy != null) {
            checkMandatoryParam(switchIds, "switchIds", 3, methodName);

            DeviceId[] ids = new DeviceId[switchIds.length];
            for (int i = 0; i < switchIds.length; i++) {
                ids[i] = ConversionUtil.convertStringToSwitchId(switchIds[i]);
            }

            ComponentId[] compIds = this.perfServiceProxy.getCompIdsWithPerfData(sSummLevel, sCompType, ids, pat);

            if (compIds != null) {
                for (int i = 0; i < compIds.length; i++) {
                    strCompIds.add(ConversionUtil.convertTPCComponentIdToString(compIds[i].getTPCComponentId()));
                }
            }
 
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            
            return (String[])strCompIds.toArray(new String[0]);
        }
        else {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERR,
                className,
                methodName,
                "Could not get PM Proxy");
            }

            throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
        }

    }

    /**
     * Get performance data available for any of the switches selected for any or all metrics.
     */
    public PerfReportResult getPerfDataForSwitches(short sSummLevel,
    short sCompType,
    String[] switchIds,
    PerfActivityTime pat,
    int[] aiReportColumns,
    IFilter[] filters,
    int[] sortOrder,
    int iMaxRows,
    int iTokenExpireTime,
    long lContinuationToken)
    throws TPCRemoteException,
    TPCServerException,
    InvalidParameterException {

        String methodName = "getPerfDataForSwitches";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        PerfReportResult prr = null;

        getPerfServiceProxy();

        if (this.perfServiceProxy != null) {
            checkMandatoryParam(switchIds, "switchIds", 3, methodName);

            DeviceId[] ids = new DeviceId[switchIds.length];
            for (int i = 0; i < switchIds.length; i++) {
                ids[i] = ConversionUtil.convertStringToSwitchId(switchIds[i]);
            }

            // All paging arguments are passed through unchanged. The true flag is fixed for every
            // switch report call.
            prr = this.perfServiceProxy.getPerfData(sSummLevel, sCompType,
            ids, pat, aiReportColumns, filters, sortOrder,
            iMaxRows, iTokenExpireTime, lContinuationToken, true); 
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }

            return prr;
        }
        else {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERR,
                className,
                methodName,
                "Could not get PM Proxy");
            }

            throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
        }
    }
  
  /////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	// Performance Measurement Interfaces
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 
	 * Gets the performance data for a set of components and metrics.
	 * Provides a means of retrieving all metrics and component details for a
	 * component, a list of component, or a specific metric.
   *
   * A continuation token is returned in the PerfReportResult object
   * when there is more data available to be returned by this call.
   * To get the next chunk of data, this call should be reissed, but the
   * <code>lContinuationToken</code> should be set to token provided in
   * the <code>PerfReportResult</code>.
	 *  
	 * @param sSummLevel LEVEL_DETAIL or LEVEL_SUMMARY
	 * @param sCompType Type of components passed in 
	 * @param aiIdList List of component IDs associated to the component type passed in 
	 * @param pat Activity time period desired
	 * @param aiReportColumns metrcis desired in the result set
	 * @param filters optionally used for filtering active components 
	 * @param sortOrder specify if the result set should be in ascending or descending order 
	 * @param iMaxRows maximum number of rows
   * @param iTokenExpireTime time after which token is invalid
	 * @param lContinuationToken If the continue token was passed back, this is the token ID
	 * @return instance of <code>PerfReportResult</code>
	 */
	public PerfReportResult getPerfDataForFabricComponents (short sSummLevel, 
      short sCompType, String[] aiIdList, PerfActivityTime pat,
      int[] aiReportColumns, IFilter[] filters, int[] sortOrder, int iMaxRows,
      int iTokenExpireTime, long lContinuationToken)
      throws TPCRemoteException, TPCServerException, InvalidParameterException {
		
		PerfReportResult prr = null;
		
		final String methodName = "getPerfDataForFabricComponents";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		// The return value is ignored. The method reads the cached field, which stays null when
		// the lookup fails, leading to PM_NOT_OPERATIONAL below.
		getPerfServiceProxy();
		
		if (perfServiceProxy != null) {
			// Parameters are validated only after the proxy is available. A missing proxy is
			// therefore reported before invalid input.
			checkMandatoryParam(aiIdList, "aiIdList", 3, methodName);
			ComponentId[] ids = ConversionUtil.
				convertStringToComponentId(aiIdList, sCompType, 3);
      
			// The trailing true is passed through unchanged to the reporting service's
			// getPerfData.
			prr = perfServiceProxy.getPerfData(sSummLevel, sCompType, ids, pat,
					aiReportColumns, filters, sortOrder, iMaxRows, iTokenExpireTime,
          lContinuationToken, true);
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}			
			return prr;
		}
		
		// Unable to get performance proxy
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
					"Could not get PM Proxy");
		}
		// This is reached only when the performance service cannot be bound. Callers cannot tell
		// this case apart from other server errors except by the message ID.
		throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
	}

  /**
   * Get time ranges for which excessive component data exists for 
   * the switches in a list.
   * The <code>sCompType</code> parameter can be used to
   * narrow the result set to a set of only a single component type.
   *
   * @param sCompType specifies the kind of components
   * @param switchIds the string set of the fabric switch IDs
   * @return array (in order chronological order) of the time ranges for
   * which excessive data exists for a list of chosen components.
   */
  public PerfTimeRange[] getTimeRangesWithExcDataForSwitches(short sCompType,
      String[] switchIds)
      throws TPCRemoteException, TPCServerException, InvalidParameterException {
    
    PerfTimeRange[] ptrs = null;
    
    final String methodName = "getTimeRangesWithExcDataForSwitches";
    
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    
    getPerfServiceProxy();
    
    if (perfServiceProxy != null) {
      checkMandatoryParam(switchIds, "switchIds", 2, methodName);
      // Each switch ID string is converted one by one into a DeviceId, keeping the caller's order.
      DeviceId[] ids = new DeviceId[switchIds.length];
      
      for (int i = 0; i < switchIds.length; i++)  {
        ids[i] = ConversionUtil.convertStringToSwitchId(switchIds[i]);
      }
      ptrs = perfServiceProxy.getTimeRangesWithExcData(sCompType, ids);
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      return ptrs;
    }
        
    // Unable to get performance proxy
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
          "Could not get PM Proxy");
    }
    throw new TPCServerException(new TPCMessage(
        FabricMsgConsts.PM_NOT_OPERATIONAL, null));
  }
  
  
  /**
   * Get time ranges for which excessive component data exists.
   * The <code>sCompType</code> parameter can be used to
   * narrow the result set to a set of only a single component type.
   *
   * @param sCompType specifies the kind of components
   * @param aiIdList the string set of the component IDs
   * @return array (in order chronological order) of the time ranges for
   * which excessive data exists for a list of chosen components.
   */
  public PerfTimeRange[] getTimeRangesWithExcDataForFabricComponents(short sCompType,
      String[] aiIdList)
      throws TPCRemoteException, TPCServerException, InvalidParameterException {
    
    PerfTimeRange[] ptrs = null;
    
    final String methodName = "getTimeRangesWithExcDataForFabricComponents";
    
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    
    getPerfServiceProxy();
    
    if (perfServiceProxy != null) {
      checkMandatoryParam(aiIdList, "aiIdList", 2, methodName);
      ComponentId[] ids = ConversionUtil.
          convertStringToComponentId(aiIdList, sCompType, 2);
  
      ptrs = perfServiceProxy.getTimeRangesWithExcData(sCompType, ids);
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      return ptrs;
    }
        
    // Unable to get performance proxy
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
          "Could not get PM Proxy");
    }
    throw new TPCServerException(new TPCMessage(
        FabricMsgConsts.PM_NOT_OPERATIONAL, null));
  }
  
  /**
   * Get components with excessive data in a given time range.
   * If no components are found then an empty array will be returned.
   * 
   * @param sCompType component type we are looking for
   * @param switchIds the fabric switch string set IDs
   * @param pat time range in which we are looking for excessive data
   * @return an array of string IDs for the components with excessive data
   * @throws TPCRemoteException
   * @throws TPCServerException
   * @throws InvalidParameterException
   */
  public String[] getFabricCompIdsWithExcData(short sCompType,
      String[] switchIds, PerfActivityTime pat) 
      throws TPCRemoteException, TPCServerException, InvalidParameterException {

    final String methodName = "getFabricCompIdsWithExcData";
    
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    
    ArrayList strCompIds = new ArrayList();
    
    getPerfServiceProxy();
    
    if (perfServiceProxy != null) {
      checkMandatoryParam(switchIds, "switchIds", 2, methodName);
      DeviceId[] ids = new DeviceId[switchIds.length];
      
      for (int i = 0; i < switchIds.length; i++)  {
        ids[i] = ConversionUtil.convertStringToSwitchId(switchIds[i]);
      }

      ComponentId[] compIds = perfServiceProxy.
          getCompIdsWithExcData(sCompType, ids, pat);
      
      // A null result from the reporting service gives an empty array, never null.
      if (compIds != null) {
        for (int i = 0; i < compIds.length; i ++) {
          strCompIds.add(ConversionUtil.convertTPCComponentIdToString(
              compIds[i].getTPCComponentId()));
        }
      }
    
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }

      // The string IDs come back in the same order as the ComponentIds returned by the reporting
      // service.
      return (String[])strCompIds.toArray(new String[0]);
    }

    // Unable to get performance proxy
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
          "Could not get PM Proxy");
    }
    throw new TPCServerException(new TPCMessage(
        FabricMsgConsts.PM_NOT_OPERATIONAL, null));
  }
  
	/**
	 * 
   * This method retrieves excessive data at a specific time interval
   * for a given list of switches.
   *
   * A continuation token is returned in the PerfReportResult object
   * when there is more data available to be returned by this call.
   * To get the next chunk of data, this call should be reissed, but the
   * <code>lContinuationToken</code> should be set to token provided in
   * the <code>PerfReportResult</code>.
   *
	 * @param sCompType specifies the kind of components
   * @param switchIds the string set of the fabric switch IDs
	 * @param pat specifies the time interval of interest
	 * @param iMaxRows maximum number of rows
   * @param iTokenExpireTime time after which token is invalid
	 * @param lContinuationToken  If the continue token was passed back, this is the token ID
	 * @return instance of <code>PerfReportResult</code>
	 */
	public PerfReportResult getExcDataForSwitches (short sCompType, String[] switchIds,
      PerfActivityTime pat, int iMaxRows,
      int iTokenExpireTime, long lContinuationToken)
      throws TPCRemoteException, TPCServerException, InvalidParameterException {

		PerfReportResult prr = null;
		
		final String methodName = "getExcDataForSwitches";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		getPerfServiceProxy();
		
		if (perfServiceProxy != null) {
      checkMandatoryParam(switchIds, "switchIds", 2, methodName);
      DeviceId[] ids = new DeviceId[switchIds.length];
      
      for (int i = 0; i < switchIds.length; i++)  {
        ids[i] = ConversionUtil.convertStringToSwitchId(switchIds[i]);
      }
      // The continuation token and its expiry are passed through unchanged. Paging state is held
      // by the reporting service, not here.
      prr = perfServiceProxy.getExcData(sCompType, ids, pat, iMaxRows,
          iTokenExpireTime, lContinuationToken);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			return prr;
		}
		
		// Unable to get performance proxy
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
					"Could not get PM Proxy");
		}
		throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
	}
  
	/**
	 * 
   * This method retrieves excessive data at a specific time interval
   * for a given list of components.
   *
   * A continuation token is returned in the PerfReportResult object
   * when there is more data available to be returned by this call.
   * To get the next chunk of data, this call should be reissed, but the
   * <code>lContinuationToken</code> should be set to token provided in
   * the <code>PerfReportResult</code>.
   *
	 * @param sCompType specifies the kind of components
   * @param aiIdList the string set of the component IDs
	 * @param pat specifies the time interval of interest
	 * @param iMaxRows maximum number of rows
   * @param iTokenExpireTime time after which token is invalid
	 * @param lContinuationToken  If the continue token was passed back, this is the token ID
	 * @return instance of <code>PerfReportResult</code>
	 */
	public PerfReportResult getExcDataForFabricComponents (short sCompType, String[] aiIdList,
      PerfActivityTime pat, int iMaxRows,
      int iTokenExpireTime, long lContinuationToken)
      throws TPCRemoteException, TPCServerException, InvalidParameterException {
		
		PerfReportResult prr = null;
		
		final String methodName = "getExcDataForFabricComponents";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		getPerfServiceProxy();
		
		if (perfServiceProxy != null) {
      checkMandatoryParam(aiIdList, "aiIdList", 2, methodName);
      ComponentId[] ids = ConversionUtil.
          convertStringToComponentId(aiIdList, sCompType, 2);
		
			// The continuation token and its expiry are passed through unchanged. Paging state is
			// held by the reporting service, not here.
			prr = perfServiceProxy.getExcData(sCompType, ids, pat, iMaxRows,
          iTokenExpireTime, lContinuationToken);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			return prr;
		}
		
		// Unable to get performance proxy
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
					"Could not get PM Proxy");
		}
		throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
	}
	
  /**
   *
   * Closes the excessive data held by the performance service.
   * This method should be called after the excessive data has been read.
   *
   * @throws TPCRemoteException
   * @throws TPCServerException
   */
	public void closeExcData () 
      throws TPCRemoteException, TPCServerException {
		String methodName = "closeExcData";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		// This local is never read.
		PerfReportResult prr = null;
    
    getPerfServiceProxy();
    
    if (perfServiceProxy != null) {
      // The reporting service is told to release any excessive data it is holding. This takes no
      // IDs, so it is not scoped to one caller's request.
      perfServiceProxy.closeExcData();
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      return;
    }
    
    // Unable to get performance proxy
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
          "Could not get PM Proxy");
    }
    throw new TPCServerException(new TPCMessage(
        FabricMsgConsts.PM_NOT_OPERATIONAL, null));
	}

	/**
	 * 
	 * Returns a list of metric types that are available for a certain summary
   * level and component type.
	 * 
	 * @param sSummLevel LEVEL_DETAIL or LEVEL_SUMMARY
	 * @param sCompType Type of components to get metric list for 
	 * @param switchId the id of the switch
   * @return metrics the list of metric types
	 */
	public IMetric[] getFabricMetricList (short sSummLevel, short sCompType,
    String switchId) 
    throws TPCRemoteException, TPCServerException, InvalidParameterException {
	
		IMetric[] metrics = null;
		
		final String methodName = "getFabricMetricList";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		getPerfServiceProxy();
		
		if (perfServiceProxy != null) {
			checkMandatoryParam(switchId, "switchId", 3, methodName);
      // The single switch ID string is converted to a DeviceId before the metric lookup.
      DeviceId id = ConversionUtil.convertStringToSwitchId(switchId);
		
			metrics = perfServiceProxy.getMetricList(sSummLevel, sCompType, id);
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}			
			return metrics;
		}
		
		// Unable to get performance proxy
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
					"Could not get PM Proxy");
		}
		throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
	}

	/**
	 * 
	 * Returns a list of counters that are valid for the summary
   * level and component type.
	 * 
	 * @param sSummLevel LEVEL_DETAIL or LEVEL_SUMMARY
	 * @param sCompType Type of components to get counter list for
   * @param switchId the id of the switch
   * @return <code>ICounter</code> array
	 */
	public ICounter[] getFabricCounterList (short sSummLevel, short sCompType,
    String switchId) 
    throws TPCRemoteException, TPCServerException, InvalidParameterException {
	
		ICounter[] cntrs = null;
		
		final String methodName = "getFabricCounterList";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		getPerfServiceProxy();
		
		if (perfServiceProxy != null) {
      checkMandatoryParam(switchId, "switchId", 3, methodName);
      // The single switch ID string is converted to a DeviceId before the counter lookup.
      DeviceId id = ConversionUtil.convertStringToSwitchId(switchId);
			cntrs = perfServiceProxy.getCounterList(sSummLevel, sCompType, id);
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}			
			return cntrs;
		}
		
		// Unable to get performance proxy
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
					"Could not get PM Proxy");
		}
		throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
	}

  /**
   *
   * This method retrieves all switch IDs for which we have
   * excessive data.
   *
   * @return string set of switch IDs
   * @throws TPCRemoteException
   * @throws TPCServerException
   */
  public String[] getSwitchIdsWithExcData()
      throws TPCRemoteException, TPCServerException {
    
    final String methodName = "getSwitchIdsWithExcData";
    
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    ArrayList switchIds = new ArrayList();
    
    getPerfServiceProxy();
    
    if (perfServiceProxy != null) {
      DeviceId[] deviceIds = perfServiceProxy.getDeviceIdsWithExcData();
      // A null device list gives an empty array.
      if (deviceIds != null) {
        for (int i = 0; i < deviceIds.length; i++) {
          // Only SwitchId entries are kept. Other device kinds returned by the reporting service
          // are skipped.
          if (deviceIds [i] instanceof SwitchId) {
            switchIds.add(ConversionUtil.
                convertSwitchIdToString((TPCSwitchId)deviceIds[i].getTPCDeviceId()));
          }
        }
      }
      
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      
      return (String[])
          switchIds.toArray(new String[0]);
    }
    
    // Unable to get performance proxy
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
          "Could not get PM Proxy");
    }
    throw new TPCServerException(new TPCMessage(
        FabricMsgConsts.PM_NOT_OPERATIONAL, null));
  }
  
	/**
	 * Lookup the Performance Manager Service
	 * 
	 * @return an instance of the <code>IPerfReportingService</code> interface
	 */
	private IPerfReportingService getPerfServiceProxy() {
		// The proxy is bound lazily and cached. While the registry lookup returns null, every call
		// retries the lookup.
		if (perfServiceProxy == null) {
			perfServiceProxy = (IPerfReportingService) ServiceRegistry.
					bindLocal("PerformanceManagerService",
					IPerfReportingService.class);
		}
		return perfServiceProxy;
	}

  /////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	// Discovery Methods
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
  
  /**
   * Deletes the devices that are selected in Discovery interface
   * 
   * @param entitySet the set of entities that refer to element IDs - fabrics
   * or switches
   *
   * @throws TPCServerException
   */
  @Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
  public void deleteMissingDevices(String[] entitySet) throws TPCServerException,
      InvalidParameterException
  {
    final String methodName = "deleteMissingDevices";
    // Unlike the performance methods, this method does not null-check traceLogger. It assumes the
    // logger has been set before the method is called.
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    String[] msgInserts = new String[2];
    Set fabricsToDeleteSchedules = new HashSet();
    // This starts at a nonzero value, so schedule, CIMOM and SNMP agent cleanup run only when the
    // removal call below actually returns 0.
    short deletionResult = 12;
    
    try {
      Set entityIDs = new HashSet(); // set of fabric and switch IDs
      
      // Extract fabric and switch IDs
      for (String entity : entitySet) { // entity is the element ID
        
        // Each element ID carries a type prefix followed by one separator character. The substring
        // skips both, so an ID of the form "fabric" + one character + "42" yields "42". Any entity
        // not starting with "fabric" is treated as a switch.
        if (entity.startsWith("fabric")){ // entity is fabric
          String fabricId = entity.substring("fabric".length()+1);
          
          if (fabricId != null) {
            // add the fabric ID to the fabrics to be deleted schedules
            fabricsToDeleteSchedules.add(fabricId);
            
            // Add the Fabric ID to the entity IDs
            entityIDs.add(new Integer(fabricId));
            
            // Get the switches beneath the fabric
            // and add them to the entity IDs
            ArrayList switchList = FabricDbAccess.getSwitchIdsFromFabric(
                Integer.parseInt(fabricId));
            // A fabric with no switches adds only its own ID.
            if (switchList != null && switchList.size() > 0){
              entityIDs.addAll(switchList);
            }
          }
        } else { // entity is switch, add to set of IDs to delete
          // A non-numeric remainder makes the Integer constructor throw NumberFormatException,
          // which the catch below turns into OPERATION_FAILED.
          String switchIDStr = entity.substring("switch".length()+1);
          Integer switchID = new Integer(switchIDStr);
          entityIDs.add(switchID);
        }    
      } // end for (String entity : entitySet)
      
      // Agents that scanned the entities
      Set snmpAgents = new HashSet(); 
      Set cimomAgents = new HashSet(); 
      
      // Extract the agent addresses
      for (Integer entityId : (Set<Integer>) entityIDs) {  
        String[] scannerIDs = 
            FabricDbAccess.getScannerIDsForElement(entityId.toString());
        
        for (String scannerID : scannerIDs) {
          
          // Scanner IDs are sorted by prefix into CIMOM URLs and SNMP addresses. The prefix and
          // one separator character are stripped off. Scanner IDs with any other prefix are
          // ignored.
          if (scannerID.startsWith("DS2")) {
            // Get url and get rid of the "DS2"
           String cimomURL = scannerID.substring("DS2".length()+1);
           cimomAgents.add(cimomURL);
          }
          else if (scannerID.startsWith("PO2")) {
            // Get snmp ip address and get rid of the "PO2"
           String snmpIP = scannerID.substring("PO2".length()+1);
           snmpAgents.add(snmpIP);
          }

        }
      }
       
      // Details for fabric schedules deletion
      // Key: fabric ID, Value: set of schedules to delete
      Map schedulesToDelete = new HashMap();
      
      if (!fabricsToDeleteSchedules.isEmpty()) {
        
        // For each fabric to be deleted find the schedules
        for (String fabricID : (Set<String>) fabricsToDeleteSchedules) 
        {
          // Get the set of schedules found in the jobs of that fabric
          Set schedules = getSchedulesOfFabricJobs(fabricID);

          // Set of schedules that can be deleted
          Set schForFabrToDel = new HashSet();  
          
          for (String schedule : (Set<String>)schedules) 
          {
            // A schedule is kept for deletion only if checkScheduleCanBeDeleted accepts it against
            // the whole set of fabrics being removed.
            if (checkScheduleCanBeDeleted(fabricsToDeleteSchedules, schedule))
            {
              schForFabrToDel.add(schedule);
            }
          }
          // A fabric is recorded even when none of its schedules qualify, in which case it maps to
          // an empty set.
          schedulesToDelete.put(fabricID, schForFabrToDel);  
        }
      }

      // Call the Device Server deleteMissing.
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
            methodName, "Calling Device Server delete missing.");
      }
      
      // We will block other operations until the missing entities are removed
      synchronized(this) {
        IRemoveMissingProcessor missP = new RemoveMissingProcessor();
        deletionResult =
            missP.performDeletionForSelectedMissingEntities(entitySet);
      }
      
      // Converts input parameters to message format as string to be stored in Audit Trail
      String inputParms = DiskMessageHelper.toMsgString(new Object[] {entitySet});
      
      // Write to audit log
      ServiceUtils.recordInAuditLog("FabricManagerService",
          methodName, inputParms, "");
      
      // Schedules and agents are cleaned up only after the entities themselves are gone. Any
      // nonzero result leaves them untouched, though the audit record above is still written.
      if (deletionResult == 0) {
        
        // Deletion of missing entities was successful so delete the schedules  
        if (!schedulesToDelete.isEmpty()) {
          
          // Each fabric's qualifying schedules are deleted together with their jobs. A failure
          // here aborts the remaining agent cleanup and is reported as OPERATION_FAILED.
          Iterator iter = schedulesToDelete.entrySet().iterator();
          while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String fabricID = (String) entry.getKey();
            Set scheduleIDs = (Set) entry.getValue();
            
            // delete the job and the schedule
            deleteFabricSchedules(scheduleIDs, fabricID);
          }
        }
        
        // delete CIMOMs that have no assigned devices
        Iterator cimomIt = cimomAgents.iterator();
        while (cimomIt.hasNext()) {
          String cimomURL = (String) cimomIt.next();
          
          // A URL with no positive CIMOM ID stays in the set and is still passed to deleteCIMOMs.
          if (getCIMOMIDforServiceURL(cimomURL) <= 0)     
            continue;
          ArrayList list = getCIMOMtoDevices (cimomURL);  
          
          // If there are still devices assigned to this agent, it will not be deleted 
          if (list != null && list.size() > 0) {
            cimomIt.remove();
          }
        }
        if (cimomAgents.size() > 0){
          // The agents still in the set, those with no devices left or no positive ID, are removed
          // in a single call.
          String[] cimomArray = (String[]) cimomAgents.toArray(new String[0]);
          deleteCIMOMs(cimomArray);
        }
              
        // delete SNMP agents
        if (snmpAgents.size() > 0){
          String[] snmpAgentArray = (String[]) snmpAgents.toArray(new String[0]);
          
          try {
            deleteSNMPAgents(snmpAgentArray);
          } catch (TPCServerException ex) {
            // An SNMP agent that is already gone is not an error here. Any other failure is
            // rethrown and becomes OPERATION_FAILED in the catch below.
            if (!ex.getTPCMessage().getMsgId().equals(FabricMsgConsts.AGENT_NOT_FOUND)){
              throw ex;
            }
          }
        }
      }     
    } catch (Exception exc) {
      msgInserts[0] = "FabricManagerService.deleteMissingDevices";  
      msgLogger.message(IRecordType.TYPE_ERROR, this,
          methodName , FabricMsgConsts.OPERATION_FAILED, msgInserts);
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR, className,
            methodName, exc);
      }
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.OPERATION_FAILED, msgInserts));
    } finally {
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className,
            methodName);
      }
    }
  }
	

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)	
	public Token reserve (String fabricId, String clientId, String userName) throws ResourceLockedException, ResourceNotAvailableException, GenericResourceLockingException, TPCServerException {
		String methodName = "reserve";
		if(traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		Token result= null;
		// Only slot 0 is filled by this method; slot 1 stays null in every message built here.
		String[] msgInserts = new String[2];
		// Argument checks run before the try block so MissingParameterException reaches the caller
		// as is, rather than being caught by the generic handler and rethrown as
		// TPCServerException.
		if (fabricId == null) {
			msgInserts[0]="fabricId";
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Missing parameter "+ msgInserts[0] + ".");
			throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
		if (clientId == null) {
			msgInserts[0]="clientId";
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Missing parameter "+ msgInserts[0] + ".");
			throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
		try {
			IZoneControl zc = (IZoneControl) ControlEngine.getControllerProxy(IZoneControl.class);
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"Obtained ZC proxy with id "+ zc.toString());
			// userName is passed through unchecked, so it may be null, and it is left out of the
			// audit record below.
			result = zc.reserve(fabricId, "E4", clientId, 1, userName);
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"Reserve finished, token = "+ result.toString());
		}catch (LockedException lockedExc) {
			msgInserts[0] = fabricId;
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.FABRIC_LOCKED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, lockedExc);
			// Carries the current lock holder and lock time so the caller can report who holds the
			// fabric.
			throw new ResourceLockedException(new TPCMessage(FabricMsgConsts.FABRIC_LOCKED, msgInserts), lockedExc.getUserName(), lockedExc.getLockMoment());
		}catch (GenericLockingException gle) {
			msgInserts[0] = fabricId;
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, gle);
			throw new GenericResourceLockingException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts), gle.getErrorCode());
		}catch (NotAvailableException naExc) {
			msgInserts[0] = fabricId;
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.AGENT_UNAVAILABLE, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, naExc);
			ResourceNotAvailableException bRNAE = new ResourceNotAvailableException(new TPCMessage(FabricMsgConsts.AGENT_UNAVAILABLE, msgInserts));
			// Copies the controller's reason so the detail survives the change of exception type.
			bRNAE.setReason(naExc.getReason());
			throw bRNAE;
		}catch (Exception exc) {
			// Unexpected failures report the operation name rather than the fabric id.
			msgInserts[0] = "FabricManagerService.reserve";
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts));
		}
		// Reached only on success, so failed reservations are never written to the audit log.
		String inputParms = DiskMessageHelper.toMsgString(new Object[]{fabricId, clientId});
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, result.toString());
		if(traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return result;
	}

	
	/**
	 * Refreshes a reservation's timestamp. Unlike the other operations it has no authorization
	 * annotation, no null check on token, and no exception translation, so controller exceptions
	 * reach the caller unchanged. Returns the controller's rc as is.
	 */
	public int updateTokenTimestamp(Token token) {
		String methodName = "updateTokenTimestamp";

		int rc = 0;
		IZoneControl zc = (IZoneControl) ControlEngine.getControllerProxy(IZoneControl.class);
		if(traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
					"Obtained ZC proxy with id " + zc.toString());

		rc = zc.updateTokenTimestamp(token);
		if (traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
					"refresh finished, for token = " + token.toString() + " returned rc:" + rc);

		return rc;
	}

	
	/**
	 * Starts an asynchronous read of the active zone definition of the SAN identified by sanWWN,
	 * under a previously reserved token.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)	
	public TPCAsyncResult readCurrentZoneDefinition (Token token, String sanWWN) throws ResourceNotAvailableException, ResourceLockedException, com.ibm.tpc.fabric.interfaces.InvalidTokenException, com.ibm.tpc.fabric.interfaces.JobInProgressException, TPCServerException, InvalidParameterException, MissingParameterException {
		String methodName = "readCurrentZoneDefinition";
		if(traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		TPCAsyncResult result= null;
		String[] msgInserts = new String[2];
		if (token == null) {
			msgInserts[0]="token";
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Missing parameter "+ msgInserts[0] + ".");
			throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
		if (sanWWN == null) {
			msgInserts[0]="sanWWN";
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Missing parameter "+ msgInserts[0] + ".");
			throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
		try {
			IZoneControl zc = (IZoneControl) ControlEngine.getControllerProxy(IZoneControl.class);
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"Obtained ZC proxy with id "+ zc.toString());
			result = zc.readCurrentZoneDefinition(token, sanWWN);
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"readCurrentZoneDefinition finished, Result = "+ result.toString());
		}catch (InvalidTokenException invTokExc) {
			// token is known to be non-null here because it was checked before the try block. Its
			// resource identifies the fabric in the message.
			msgInserts[0] = token.getResource();
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TOKEN_EXPIRED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, invTokExc);
			throw new com.ibm.tpc.fabric.interfaces.InvalidTokenException(new TPCMessage(FabricMsgConsts.TOKEN_EXPIRED, msgInserts));
		}catch (JobInProgressException jipExc) {
			msgInserts[0] = token.getResource();
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.JOB_IN_PROGRESS, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, jipExc);
			throw new com.ibm.tpc.fabric.interfaces.JobInProgressException(new TPCMessage(FabricMsgConsts.JOB_IN_PROGRESS, msgInserts));
		}catch (Exception exc) {
			msgInserts[0] = "FabricManagerService.readCurrentZoneDefinition";
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts));
		}
		// The audit entry records an empty input string; token and sanWWN are not included.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, "", result);
		if(traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return result;
	}

	
	/**
	 * Writes a zone definition under a reserved token; zone_db_code is forwarded to the controller
	 * unvalidated.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)	
	public TPCAsyncResult setZoneInfo (Token token, ZoneDefinition definition, int zone_db_code) throws ResourceNotAvailableException, ResourceLockedException, com.ibm.tpc.fabric.interfaces.InvalidTokenException, com.ibm.tpc.fabric.interfaces.JobInProgressException, TPCServerException, InvalidParameterException, MissingParameterException {
		String methodName = "setZoneInfo";
		if(traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		TPCAsyncResult result= null;
		String[] msgInserts = new String[2];			
		if (token == null) {
			msgInserts[0]="token";
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Missing parameter "+ msgInserts[0] + ".");
			throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
		if (definition == null) {
			msgInserts[0]="definition";
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Missing parameter "+ msgInserts[0] + ".");
			throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
		try {
	    	IZoneControl zc = (IZoneControl) ControlEngine.getControllerProxy(IZoneControl.class);
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"Obtained ZC proxy with id "+ zc.toString());
			// ResourceNotAvailableException and ResourceLockedException are declared but never
			// thrown here; lock and availability errors from the controller end up in the generic
			// catch.
			result = zc.setZoneInfo(token, definition, zone_db_code);
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"setZoneInfo finished, Result = "+ result.toString());
		}catch (InvalidTokenException invTokExc) {
			msgInserts[0] = token.getResource();
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TOKEN_EXPIRED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, invTokExc);
			throw new com.ibm.tpc.fabric.interfaces.InvalidTokenException(new TPCMessage(FabricMsgConsts.TOKEN_EXPIRED, msgInserts));
		}catch (JobInProgressException jipExc) {
			msgInserts[0] = token.getResource();
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.JOB_IN_PROGRESS, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, jipExc);
			throw new com.ibm.tpc.fabric.interfaces.JobInProgressException(new TPCMessage(FabricMsgConsts.JOB_IN_PROGRESS, msgInserts));
		}catch (Exception exc) {
			msgInserts[0] = "FabricManagerService.setZoneInfo";
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts));
		}
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, "", result);
		if(traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return result;
	}
	

	
	/**
	 * Releases a reservation and drops it from reservedTokens. MissingParameterException and
	 * TPCServerException are thrown without being declared, so both must be unchecked.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)	
	public int release (Token token) {
		String methodName = "release";
		if(traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		int result = 0;
		String[] msgInserts = new String[2];		
		if (token == null) {
			msgInserts[0]="token";
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
						"Missing parameter "+ msgInserts[0] + ".");
			throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
		}
		try {
	    	IZoneControl zc = (IZoneControl) ControlEngine.getControllerProxy(IZoneControl.class);
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"Obtained ZC proxy with id "+ zc.toString());
			// The controller is released before the local entry is removed, so if the release call
			// fails, reservedTokens keeps the token.
			result = zc.release(token);

			// remove the token from reserved tokens collection
			if (reservedTokens != null) {
				Enumeration keys = reservedTokens.keys();
				while (keys.hasMoreElements()) {
					String fabricID = (String)keys.nextElement();
					Token reservedToken = (Token)reservedTokens.get(fabricID);
					if (traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
								"Comparing release token "+token.toString()+" to reserved token ("+fabricID+") "+reservedToken.toString());
					// Matching relies on Token.equals, not identity, so an equal token built by
					// the caller also matches.
					if (token.equals(reservedToken)) {
						if (traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
									"Removing token "+ token.toString()+ " for fabric "+ fabricID+" from list of reserved tokens.");
						reservedTokens.remove(fabricID);
						// Stops at the first match, so only one entry is removed even if the same
						// token is stored under several fabric ids.
						break;  // get out of while loop after removing token
					}
				}
			}
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
						"release finished, result = "+ result);
		}catch (Exception exc) {
			msgInserts[0] = "FabricManagerService.release";
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
			if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts));
		}
		// Audits the token's string form with the controller's return code.
		ServiceUtils.recordInAuditLog("FabricManagerService", methodName, token.toString(), result);
		if(traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return result;
	}


    /**
     * This call allows an application to verify that the agent used by the control engine for runtime actions 
     * on zoning is operational.
     * 
     * @return The result identifying the operation
     * @throws ResourceNotAvailableException if communication with the zone controller fails
     * @throws com.ibm.tpc.fabric.interfaces.InvalidTokenException if the token has expired
     * @throws com.ibm.tpc.fabric.interfaces.JobInProgressException if there is already a job in progress with this operation
     * @throws TPCServerException if there is an unexpected exception
     * @throws MissingParameterException if the token is missing
     * 
     * @ibm-api
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCAsyncResult testZoneControlCapabilities(Token pUserToken) throws ResourceNotAvailableException,
        ResourceLockedException, com.ibm.tpc.fabric.interfaces.InvalidTokenException,
        com.ibm.tpc.fabric.interfaces.JobInProgressException, TPCServerException, InvalidParameterException,
        MissingParameterException 
    {
        final String methodName = "testZoneControlCapabilities";
        if (traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        TPCAsyncResult retval = null;
        
        // Shared by the missing-parameter path and every catch clause below; each path sets only
        // element 0 before building its message.
        String[] msgInserts = new String[2];
        // validate parameters
        if (pUserToken == null){
            msgInserts[0] = "token";
            if (traceLogger.isLogging()){
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Missing parameter " + msgInserts[0] + ".");
            }
            throw new MissingParameterException(1, new TPCMessage(FabricMsgConsts.MISSING_PARAM, msgInserts));
        }
        
        try {
            // The controller proxy is looked up on every call, not cached, so each test reflects
            // the zone controller as it is now.
            IZoneControl zc = (IZoneControl) ControlEngine.getControllerProxy(IZoneControl.class);
            if (traceLogger.isLogging()){
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Obtained ZC proxy with id " + zc.toString());
            }
            // The ping runs asynchronously; the returned result only identifies the operation, and
            // its outcome must be read later through that result.
            retval = zc.ping(pUserToken);
            if (traceLogger.isLogging()){
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "release finished, result = " + retval);
            }
        } catch (NotAvailableException naExc) {
            // Each mapped failure puts the token's resource into the first insert; the second
            // insert stays null, so the message templates are expected to use only one insert.
            msgInserts[0] = pUserToken.getResource();
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.AGENT_UNAVAILABLE, msgInserts);
            if (traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, naExc);
            }
            // Control-engine exceptions are rethrown as the fabric interface types of the same
            // name, so callers of this service see only fabric API exceptions. The original
            // exception is kept only in the trace log.
            throw new ResourceNotAvailableException(new TPCMessage(FabricMsgConsts.AGENT_UNAVAILABLE, msgInserts));
        } catch (InvalidTokenException invTokExc) {
            msgInserts[0] = pUserToken.getResource();
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TOKEN_EXPIRED, msgInserts);
            if (traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, invTokExc);
            }
            throw new com.ibm.tpc.fabric.interfaces.InvalidTokenException(new TPCMessage(FabricMsgConsts.TOKEN_EXPIRED,
                    msgInserts));
        } catch (JobInProgressException jipExc) {
            msgInserts[0] = pUserToken.getResource();
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.JOB_IN_PROGRESS, msgInserts);
            if (traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, jipExc);
            }
            throw new com.ibm.tpc.fabric.interfaces.JobInProgressException(new TPCMessage(FabricMsgConsts.JOB_IN_PROGRESS,
                    msgInserts));
        } catch (Exception exc) {
            // The generic failure path reports the operation name instead of the token resource,
            // so the message insert tells the reader which call failed rather than which agent.
            msgInserts[0] = "FabricManagerService.testZoneControlCapabilities";
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
            if (traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
            }
            throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts));
        }
    
        // Exit is traced only on success; every failure path leaves through a throw without an
        // exit record.
        if (traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return retval;
    }

    /**
     * Returns the CIMOM id for the given service URL
     * 
     * @param pServiceURL The Service URL
     * @returns The integer CIMOMid
     * 
     * @throws TPCServerException if there was a server error
     */
    public int getCIMOMIDforServiceURL(String pServiceURL) throws TPCServerException {
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        return mCM.getCIMOMIDforServiceURL(pServiceURL);
    }

    /**
     * Use SLP to discover DS definitions
     * 
     * @param pSLPAddresses A list of SLP server addresses to use.
     * @param pLocalOnly should a local SLP lookup be done in the agent being contacted
     * @returns the result identifying the operation
     * 
     * @throws TPCServerException if there was a server error
     * 
     * @ibm-api
     */
    public TPCAsyncResult discoverCIMOMs(final String[] pSLPAddresses, final Boolean pLocalOnly)
            throws TPCRemoteException, TPCServerException {
        // Unboxing a null pLocalOnly throws NullPointerException here, before any discovery starts
        // or any audit record is written.
        return discoverCIMOMs(pSLPAddresses, pLocalOnly.booleanValue());
    }

    // Just like discoverCIMOMs above - Use SLP to discover DS definitions
    /**
     * @ibm-api
     */
    public TPCAsyncResult discoverCIMOMs(final String[] pSLPAddresses, final boolean pLocalOnly)
            throws TPCRemoteException, TPCServerException {
        final String methodName = "discoverCIMOMS";
        TPCAsyncResult result = null;
        
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        // Discovery starts before the audit record is built, so the audit entry carries the
        // returned result; if discovery throws, nothing is audited.
        result = mCM.discoverCIMOMs(pSLPAddresses, pLocalOnly);
        
        HashMap input = new HashMap();
        // A null address list leaves the "DAs" key out of the audit map entirely, which is
        // distinct from an empty array, which records "DAs" as an empty string.
        if(pSLPAddresses != null){
            StringBuffer buff = new StringBuffer();
            // Addresses are joined with commas and no spaces, for example {"a","b"} becomes "a,b"
            // in the audit entry.
            for(int i=0; i<pSLPAddresses.length; i++){
                if (i == 0){
                    buff.append(pSLPAddresses[i]);
                } else {
                    buff.append(","+pSLPAddresses[i]);
                }
            }
            input.put("DAs", buff.toString());
        }
        // "Local" is always recorded, as "true" or "false", whether or not addresses were given.
        input.put("Local", new Boolean(pLocalOnly).toString());
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, input.toString(), result);

        return result;
    }

    /**
     * getCIMOMs
     * Return a list of all CIMOM definitions
     * 
     * @returns An array of All CIMOM definitions (passwords not included)
     * 
     * @throws TPCServerException if there was a server error
     * @throws TPCRemoteException otherwise
     * 
     * @ibm-api
     */
    public CIMOM[] getCIMOMs() throws TPCRemoteException, TPCServerException {
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        return mCM.getCIMOMsWithoutPW();
    }

    /**
     * getCIMOMIDs
     * Return an array of CIMOMIDs
     * 
     * @returns An array containing all defined CIMOM ids
     * 
     * @throws TPCServerException if there was a server error
     * @throws TPCRemoteException otherwise
     * 
     * @ibm-api
     */
    public String[] getCIMOMIDs() throws TPCRemoteException, TPCServerException {
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        return mCM.getCIMOMIDs();
    }

    /**
     * modifyCIMOMs
     * Update existing CIMOM definitions
     * 
     * @param pCIMOMs The CIMOMs to modify
     * 
     * @throws TPCServerException if there was a server error
     * @throws TPCRemoteException otherwise
     * 
     * @ibm-api
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public void modifyCIMOMs(final CIMOM[] pCIMOMs) throws TPCRemoteException, TPCServerException {
        final String methodName = "modifyCIMOMs";
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        // The update runs before auditing, so a failed modification throws and leaves no audit
        // entry.
        mCM.modifyCIMOMs(pCIMOMs);
        
        HashMap input = new HashMap();
        if (pCIMOMs != null){
            StringBuffer buff = new StringBuffer();
            // Each CIMOM is written through its string form, so the audit text depends on how
            // CIMOM renders itself.
            for(int i=0; i<pCIMOMs.length; i++){
                if (i == 0){
                    buff.append(pCIMOMs[i]);
                } else {
                    buff.append(","+pCIMOMs[i]);
                }
            }
            input.put("cimoms", buff.toString());
        }
        // The audit result is an empty string because this call returns nothing to record.
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, input.toString(), "");
    }
    // End of modifyCIMOMs

    /**
     * addCIMOMs
     * Add a new CIMOM definition.  This call works for bulk additions.
     * 
     * @param pCIMOM An array of CIMOM definitions to add.
     * @returns an array of newly created CIMOMids for the passed in CIMOM array
     * 
     * @throws TPCServerException if there was a server error
     * @throws TPCRemoteException otherwise
     * 
     * @ibm-api
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public String[] addCIMOMs(final CIMOM[] pCIMOM) throws TPCRemoteException, TPCServerException {
        final String methodName = "addCIMOMs";
        String[] mReturn = null;
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        
        // Unlike modify and delete, the audit record here is written before the definitions are
        // added, so a failed addition is still audited.
        HashMap input = new HashMap();
        if (pCIMOM != null){
            StringBuffer buff = new StringBuffer();
            for(int i=0; i<pCIMOM.length; i++){
                if (i == 0){
                    buff.append(pCIMOM[i]);
                } else {
                    buff.append(","+pCIMOM[i]);
                }
            }
            input.put("cimoms", buff.toString());
        }
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, input.toString(), "");
        
        // The returned ids line up with the input array, one new id per definition passed in.
        mReturn = mCM.addCIMOMs(pCIMOM);
        return mReturn;
    }
    // End of addCIMOMs

    /**
     * deleteCIMOMs
     * Removes one or more CIMOM definitions
     * 
     * @param pCIMOMid An array of CIMOM ids to remove
     * 
     * @throws TPCServerException if there is a serious problem when removing the CIMOM definition
     * @throws TPCRemoteException otherwise
     * 
     * @ibm-api
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public void deleteCIMOMs(final String[] pCIMOMid) throws TPCRemoteException, TPCServerException {
        final String methodName = "deleteCIMOMs";
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        // Deletion runs first; the audit record is written only when it completes without
        // throwing.
        mCM.deleteCIMOMs(pCIMOMid);
        
        HashMap input = new HashMap();
        if (pCIMOMid != null){
            StringBuffer buff = new StringBuffer();
            for(int i=0; i<pCIMOMid.length; i++){
                if (i == 0){
                    buff.append(pCIMOMid[i]);
                } else {
                    buff.append(","+pCIMOMid[i]);
                }
            }
            input.put("cimoms", buff.toString());
        }
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, input.toString(), "");
    }
    // End of deleteCIMOMs

    /**
     * testCIMOMConnection
     * Tests communication and authentication with remote cimom/smis servers
     * 
     * @param pCIMOMs One or more CIMOM definitions
     * @returns the connection status of each CIMOM
     * 
     * @throws TPCServerException if there was a server error
     * @throws TPCRemoteException otherwise
     * 
     * @ibm-api
     */
    public CIMOMConnectionStatus[] testCIMOMConnection(final CIMOM[] pCIMOMs) throws TPCRemoteException,
            TPCServerException {
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        return mCM.testCIMOMConnection(pCIMOMs);
    }
    // End of testCIMOMConnection

    /**
     * testCIMOMConnectionWait
     * Tests communication and authentication with remote cimom/smis servers
     * This version will wait for the call to complete before returning to the caller
     * 
     * @param pCIMOMs One or more CIMOM definitions
     * @returns the connection status of each CIMOM
     * 
     * @throws TPCServerException if there was a server error
     * @throws TPCRemoteException otherwise
     * 
     * @ibm-api
     */
    public CIMOMConnectionStatus[] testCIMOMConnectionWait(final CIMOM[] pCIMOMs) 
            throws TPCRemoteException, TPCServerException 
    {
        CIMOMManager cm = CIMOMManager.getCIMOMManager();
        return cm.testCIMOMConnectionWait(pCIMOMs);
    }

    /**
     * discoverDevicesFromCIMOM
     * Get device information from the CIMOM and update the database
     * 
     * @param pCIMOMids The CIMOM ids
     * @returns The result identifying this operation
     * @throws TPCServerException if there was a server error
     * @throws InvalidParameterException if a parameter is invalid
     * @throws MissingParameterException if a parameter is missing
     * 
     * @ibm-api
     */
    public TPCAsyncResult discoverDevicesFromCIMOM(final String[] pCIMOMids) throws TPCServerException,
            InvalidParameterException, MissingParameterException {
        final String methodName = "discoverDevicesFromCIMOM";
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        // Discovery runs before the audit record, so the audit entry can include the result; a
        // thrown exception skips auditing.
        TPCAsyncResult result = mCM.discoverDevicesFromCIMOM(pCIMOMids);

        // The id array is wrapped in an Object array so the helper formats it as a single
        // argument.
        String input = DiskMessageHelper.toMsgString(new Object[]{pCIMOMids});
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, input, result);

        return result;
    }
    // End of discoverDevicesFromCIMOM

    /**
     * discoverDevicesFromCIMOM
     * Get device information from the CIMOM and update the database
     * 
     * @param pCIMOMids The CIMOM ids
     * @param pToplevelType The name of the top level type
     * @returns The result identifying this operation
     * @throws TPCServerException if there was a server error
     * @throws InvalidParameterException if a parameter is invalid
     * @throws MissingParameterException if a parameter is missing
     * 
     * @ibm-api
     */
    public TPCAsyncResult discoverDevicesFromCIMOM(final String[] pCIMOMids, final String pToplevelType)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        final String methodName = "discoverDevicesFromCIMOM";
        TPCAsyncResult result = null;
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        // Only the ids are audited; the top-level type given to discovery is not part of the
        // recorded input.
        result = mCM.discoverDevicesFromCIMOM(pCIMOMids, pToplevelType);
        
        String input = DiskMessageHelper.toMsgString(new Object[]{pCIMOMids});
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, input, result);

        return result;
    }
    // End of discoverDevicesFromCIMOM


    /**
     * getCIMOMtoDevices
     * This function will get the CIMOM to devices associations for the given CIMOM URL.
     * 
     * @param pCIMOM_URL The CIMOM URL
     * @return The list of CIMOM to device associations
     *      
     * @throws TPCRemoteException if there are communications issues communicating to the server
     * @throws TPCServerException if there's an unexpected problem on the server
     * 
     * @ibm-api
     */
    public ArrayList getCIMOMtoDevices(String pCIMOM_URL) throws TPCRemoteException, TPCServerException {
        // The helper records entry here and exit in the finally block, so both are traced whether
        // the call returns or throws.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMtoDevices", new Object[] { pCIMOM_URL });
        ArrayList mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[] { pCIMOM_URL });
            // Only runtime exceptions are translated below; checked exceptions declared by this
            // method pass straight through.
            mReturn = DiskManager.get().getCIMOMtoDevices(pCIMOM_URL);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            // Log the exception
            mLTH.traceError("TPCRuntimeException during Fabric Manager service method execution.", pEx);
            // If TPCRuntimeException, just re-throw.
            throw pEx;

        } catch (RuntimeException pEx) {
            // If other runtime exception, generate a TPCServerException

            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        }

        finally {
            // Runs on every path; on an exception mReturn is still null, so a null return is
            // traced.
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

    }

    
    /**
     * getNodeNameFromID
     * 
     * This call converts a raw node id into the UI display name
     * 
     * @param int pNodeID The raw node ID
     * @returns String The display name of the node
     * 
     * @throws TPCRemoteException if there are communications issues communicating to the server
     * @throws TPCServerException if there is an unexpected exception
     * 
     * @ibm-api
     */
    public String getNodeNameFromID(int pNodeID) throws TPCRemoteException, TPCServerException {
        // The int is boxed so it can be passed in the Object array of trace arguments.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNodenameFromID", new Object[] { new Integer(pNodeID) });
        String mReturn = null;
        try {
            // A database lookup only; no existence check is done on the node id before it.
            mReturn = FabricDbAccess.getNodeNameFromID(pNodeID);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            // Log the exception
            mLTH.traceError("TPCRuntimeException during Fabric Manager service method execution.", pEx);
            // If TPCRuntimeException, just re-throw.
            throw pEx;

        } catch (RuntimeException pEx) {
            // If other runtime exception, generate a TPCServerException

            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

    }
    // End of getNodeNameFromID

    /**
     * getHBAsForComputer
     * Get a list of HBA IDs known to TPC for the specified computer
     * 
     * @param String pComputerID The computer (service object) identifier
     * @returns String The array of HBA IDs where the HBA is connected to the specified computer
     * 
     * @throws TPCServerException if an unexpected error occurs
     * @throws InvalidParameterException if the computer is not known to TPC
     * 
     * @ibm-api
     */
    public String[] getHBAsForComputer(String pComputerID) throws TPCServerException, InvalidParameterException {
        final String methodName = "getHBAsForComputer";
        String[] mReturn = null;
        // Both loggers are null-checked here, unlike in testZoneControlCapabilities, so these
        // methods tolerate an uninitialised trace logger.
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Validate the parameter.
        checkMandatoryParam(pComputerID, "computerKey", 1, methodName);
        
        // Verify the computer id exists in the TPC database.
        String[] allComputers = getComputers(null);
        // An unknown computer id raises the computer-not-found error for parameter 1 instead of
        // returning an empty result.
        validateParam(new String[]{pComputerID}, allComputers, 1,
                FabricMsgConsts.COMPUTER_NOT_FOUND, methodName);
        
        try {
            mReturn = FabricDbAccess.getHBAsForComputer(pComputerID);
        }
        catch (Exception e) {
            // Any failure in the database read is converted by throwTPCServerException; if that
            // helper returns instead of throwing, null is returned.
            throwTPCServerException(e, methodName);
        } finally {
            // The exit trace runs in finally, so it is recorded on both success and failure of the
            // database read.
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return mReturn;
    }

    /**
     * getSubsystemToSwitch
     * Get a list of the subsystem to switch associations for a particular subsystem
     * 
     * @param String pSubsystemID (the subsystem identifier)
     * @returns String array containing all switch IDs where the subsystem is connected
     * 
     * @throws TPCServerException if an unexpected error occurs
     * @throws MissingParameterException if the subsystemID is missing
     * 
     * @ibm-api
     */
    public String[] getSubsystemToSwitch(String pSubsystemID) throws TPCServerException, InvalidParameterException, MissingParameterException {
        String methodName = "getSubsystemToSwitch";
        HashMap[] computerAttrs = null;
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Validate the parameter.
        checkMandatoryParam(pSubsystemID, "subsystemKey", 1, methodName);
        String[] mReturn = null;
        try {
            mReturn = FabricDbAccess.getSubsystemToSwitch(pSubsystemID);
        }
        catch (Exception e) {
            throwTPCServerException(e, methodName);
        } finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return mReturn;
    }

    /**
     * getComputerToSwitch
     * 
     * @param String pComputerID (the computer identifier)
     * @returns String array containing all switch IDs that the computer is connected to
     * 
     * @throws TPCServerException if an unexpected error occurs
     * @throws InvalidParameterException if the computer is not known to TPC
     * @throws MissingParameterException if the computerID is missing
     * 
     * @ibm-api
     */
    public String[] getComputerToSwitch(String pComputerID) throws TPCServerException, InvalidParameterException, MissingParameterException {
        String methodName = "getComputerToSwitch";
        HashMap[] computerAttrs = null;
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Validate the parameter.
        checkMandatoryParam(pComputerID, "computerKeys", 1, methodName);
        
        // Verify the computer id exists in the TPC database.
        String[] allComputers = getComputers(null);
        // The computer must be known, as in getHBAsForComputer, before its switch links are read.
        validateParam(new String[]{pComputerID}, allComputers, 1,
                FabricMsgConsts.COMPUTER_NOT_FOUND, methodName);
        String[] mReturn = null;
        try {
            mReturn = FabricDbAccess.getComputerToSwitch(pComputerID);
        }
        catch (Exception e) {
            throwTPCServerException(e, methodName);
        } finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return mReturn;
    }
    
    /**
     * getComputerInFabric
     * 
     * @param String pFabricID - the fabric identifier
     * @returns String array containing all Computer IDs connected to the fabric
     * 
     * @throws TPCServerException if an unexpected error occurs
     * @throws MissingParameterException if missing parameter exception occurs
     * @throws InvalidParameterException if invalid parameter exception occurs
     * 
     * @ibm-api
     */
    public String[] getComputerInFabric(String pFabricID) throws TPCServerException, InvalidParameterException, MissingParameterException {
        String methodName = "getComputerInFabric";
        HashMap[] computerAttrs = null;
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Validate the parameter.
        checkMandatoryParam(pFabricID, "FabricID", 1, methodName);
        
        // Verify the fabric id exists in the TPC database.
        String[] allFabrics = getFabrics(null);
        // An unknown fabric id raises the computer-not-found message for parameter 1.
        validateParam(new String[]{pFabricID}, allFabrics, 1,
                FabricMsgConsts.COMPUTER_NOT_FOUND, methodName);
        String[] mReturn = null;
        try {
            mReturn = FabricDbAccess.getComputerInFabric(pFabricID);
        }
        catch (Exception e) {
            throwTPCServerException(e, methodName);
        } finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return mReturn;
    }
    
    /**
     * getSubsystemInFabric
     * 
     * @param String pFabricID - the fabric identifier
     * @returns String array containing all Subsystem IDs connected to the fabric
     * 
     * @throws TPCServerException if an unexpected error occurs
     * @throws MissingParameterException if missing parameter exception occurs
     * @throws InvalidParameterException if invalid parameter exception occurs
     * 
     * @ibm-api
     */
    public String[] getSubsystemInFabric(String pFabricID) throws TPCServerException, InvalidParameterException, MissingParameterException {
        String methodName = "getSubsystemInFabric";
        HashMap[] computerAttrs = null;
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Validate the parameter.
        checkMandatoryParam(pFabricID, "FabricID", 1, methodName);
        
        // Verify the fabric id exists in the TPC database.
        String[] allFabrics = getFabrics(null);
        // Same existence check as getComputerInFabric, using the same message for an unknown
        // fabric.
        validateParam(new String[]{pFabricID}, allFabrics, 1,
                FabricMsgConsts.COMPUTER_NOT_FOUND, methodName);
        String[] mReturn = null;
        try {
            mReturn = FabricDbAccess.getSubsystemInFabric(pFabricID);
        }
        catch (Exception e) {
            throwTPCServerException(e, methodName);
        } finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return mReturn;
    }

    /**
     * Get the attributes for a specific hbas.
     * @param pHBAIDs The hba ids in scope
     * @param pAttribList The attributes in scope; all HBA attributes if null or empty
     * 
     * @return An array of hashmaps with the attribute key value pairs
     * 
     * @throws TPCRemoteException if there are communications issues communicating to the server
     * @throws TPCServerException if there's an unexpected problem on the server
     * 
     * @ibm-api
     */
    public HashMap[] getHBAAttributes(String[] pHBAIDs, String[] pAttribList) throws TPCRemoteException,
            TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getHBAAttributes", new Object[] { pHBAIDs, pAttribList });
        HashMap[] mReturn = null;
        // Validate the parameter.
        ParameterChecker.assertMandatoryParameter(1, "HBAIDs", pHBAIDs, mLTH);
        
        // A non-empty attribute list must contain only names from HBA_ATTRS, checked as parameter
        // 2; an unknown name is rejected before the query.
        if(pAttribList!=null && pAttribList.length>0){
            validateParam(pAttribList, FabricManagerConstants.HBA_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, "getHBAAttributes");
        } 
        else{
            // A null or empty list is replaced by the full HBA_ATTRS list, so the caller receives
            // every attribute.
            pAttribList = FabricManagerConstants.HBA_ATTRS;
        }
        
        try {
            mReturn = FabricDbAccess.getHBAAttributes(pHBAIDs, pAttribList);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            // Log the exception
            mLTH.traceError("TPCRuntimeException during Fabric Manager service method execution.", pEx);
            // If TPCRuntimeException, just re-throw.
            throw pEx;
        } catch (Exception pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        }

        finally {
            // Runs on every path, including after the rethrow of a TPCRuntimeException.
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
    }

	public HashMap[] getComputerExtAttributes(int[] pComputerIDs, String[] pAttribList) throws TPCRemoteException, 
	TPCServerException {
	    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getComputerExtAttributes", new Object[] { pComputerIDs, pAttribList });
	    HashMap[] mReturn = null;
	    ParameterChecker.assertMandatoryParameter( 1, "ComputerIDs", pComputerIDs, mLTH );
	    
	    // A null or empty attribute list means the request covers every computer statistic
	    // attribute. A non-empty list is checked against that same set, and that check is reported
	    // as parameter 2.
	    if( pAttribList != null && pAttribList.length > 0 ) {
	        validateParam( pAttribList, FabricManagerConstants.COMPUTER_STAT_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, "getComputerExtAttributes" );
	    }
	    else {
	        pAttribList = FabricManagerConstants.COMPUTER_STAT_ATTRS;
	    }
	    
	    try {
	        mReturn = FabricDbAccess.getComputerExtAttributes( pComputerIDs, pAttribList );
	        return mReturn;
	    }
	    catch( TPCRuntimeException pEx ) {
	    	mLTH.traceError("TPCRuntimeException during Fabric Manager service method execution.",pEx);
	        throw pEx;
	    }
	    catch( Exception pEx ) {
	        throw DiskMessageHelper.getTPCServerException( "HWN021503E", null, pEx, mLTH );
	    }  
	    finally {
	    	mLTH.traceDMReturn(mReturn);
	        mLTH.exit(mReturn);
	    }
	}

    /**
     * Get switch blades for a switch.
     * @param switchWWN Switch WWN.
     * @return Returns an array of HashMaps, one HashMap for each blade, containing
     * the attributes "Blade Slot Number", "Blade Serial Number" and "Blade Vendor". 
     * @throws TPCRemoteException if any client-side call error occurs
     * @throws TPCServerException if any server-side error occurs
     */
    public HashMap[] getSwitchBlades(String switchWWN) throws TPCRemoteException, TPCServerException {
        final String methodName = "getSwitchBlades";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        checkMandatoryParam(switchWWN, "switchWWN", 1, methodName);
        
        HashMap[] hma = null;
        DBConnection connection = null;
        DBResultSet dbrs = null;
        try {
            connection = ServiceUtils.getConnection();
            // The result set and the connection are both owned by this method and are closed in
            // the finally block. Each close failure is only traced, so it cannot hide the result
            // or an earlier exception.
            dbrs = FabricDbAccess.getSwitchBlades(connection, switchWWN);
            Vector v = new Vector();
            if (dbrs != null) {
                // Each row becomes one map, with the slot, serial number and vendor columns stored
                // under display-name keys. For example, two blade rows give an array of two maps.
                while (dbrs.next()) {
                    HashMap hm = new HashMap();
                    hm.put("Blade Slot Number", dbrs.getString("SLOT"));
                    hm.put("Blade Serial Number", dbrs.getString("SERNUM"));
                    hm.put("Blade Vendor", dbrs.getString("VNAME"));
                    v.addElement(hm);
                }
            }
            hma = (HashMap[]) v.toArray(new HashMap[0]);
        }
        catch (Exception e) {
            throwTPCServerException(e, methodName);
        }
        finally {
            try {
                if (dbrs != null) {
                    dbrs.close();
                }
            }
            catch (Exception e) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                        methodName + " Error closing recordset: ", e);
                }
            } 
            try {
                if (connection != null) {
                    connection.close();
                }
            }
            catch (Exception e) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                        methodName + " Error closing connection: ", e);
                }
            }            
        }
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        // Callers get an empty array rather than null when nothing is found. A null can still
        // remain here only if throwTPCServerException returned without throwing.
        if (hma == null) {
            hma = new HashMap[0];
        }
        return hma;
    }

	/**
	 * @param bladeSerialNum Blade serial number
	 * @param bladeVendor SMIS vendor name of blade
	 * @param attributes Attribute name(s)
	 */
	public String[] getPortsForSwitchBlade(String bladeSerialNum, String bladeVendor, HashMap attributes) throws TPCRemoteException, TPCServerException {
	    final String methodName = "getPortsForSwitchBlade";
	    if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	    }
	    
	    checkMandatoryParam(bladeSerialNum, "bladeSerialNum", 1, methodName);
	    checkMandatoryParam(bladeVendor, "bladeVendor", 2, methodName);
	    
	    String[] ports = null;
	    try {
	        // The attributes map is passed through without checks, so a null map is allowed at
	        // this level.
	        ports = FabricDbAccess.getPortsForSwitchBlade(bladeSerialNum, bladeVendor, attributes);
	    }
	    catch (Exception e) {
	        throwTPCServerException(e, methodName);
	    }
	    finally {
	        if (traceLogger != null && traceLogger.isLogging()) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	        }
	    }
	    
	    // An empty result from the database layer is returned as a zero-length array, never as
	    // null. The same rule applies in getPortsForHBA, getControllersForComputer and
	    // getPortsForController.
	    if (ports == null) {
	        ports = new String[0];
	    }
	    return ports;
	}
	
	/**
	 * @param hbaID FC HBA id.
	 */
	public String[] getPortsForHBA(String hbaID) throws TPCRemoteException, TPCServerException {
        final String methodName = "getPortsForHBA";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        checkMandatoryParam(hbaID, "hbaID", 1, methodName);
        
        String[] ports = null;
        try {
            ports = FabricDbAccess.getPortsForHBA(hbaID);
        }
        catch (Exception e) {
            throwTPCServerException(e, methodName);
        }
        finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        
        if (ports == null) {
	        ports = new String[0];
	    }
	    return ports;
	}
	
    /**
     * @param computerKey Computer key
     */
	public String[] getControllersForComputer(String computerKey) throws TPCRemoteException, TPCServerException {
	    final String methodName = "getControllersForComputer";
	    if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	    }
	    
	    checkMandatoryParam(computerKey, "computerKey", 1, methodName);
	    
	    String[] controllers = null;
	    try {
	        controllers = FabricDbAccess.getControllersForComputer(computerKey);
	    }
	    catch (Exception e) {
	        throwTPCServerException(e, methodName);
	    }
	    finally {
	        if (traceLogger != null && traceLogger.isLogging()) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	        }
	    }
	    
	    if (controllers == null) {
	        controllers = new String[0];
	    }
	    return controllers;
	}

	/**
	 * @param controllerKey Controller key of a Disk controller
	 */
	public String[] getPortsForController(String controllerKey) throws TPCRemoteException, TPCServerException {
        final String methodName = "getPortsForController";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        checkMandatoryParam(controllerKey, "controllerKey", 1, methodName);
        
        String[] ports = null;
        try {
            ports = FabricDbAccess.getPortsForController(controllerKey);
        }
        catch (Exception e) {
            throwTPCServerException(e, methodName);
        }
        finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        
        if (ports == null) {
            ports = new String[0];
        }
        return ports;
	}

	/**
	 * @param pComputerIds Ids of computer objects
	 */
	public HashMap[] hasNeverComputerId(String[] pComputerIds) throws TPCServerException,
	        InvalidParameterException, MissingParameterException {
	    
	    final String methodName = "hasNeverComputerId";
	    HashMap[] computerIdsArray = null;
	    if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	    }
	    // Unlike the sibling lookups, a null result is returned as it is, not replaced with an
	    // empty array.
	    checkMandatoryParam(pComputerIds, "computerKeys", 1, methodName);
	    
	    try {
	    	computerIdsArray = FabricDbAccess.hasNeverComputerId(pComputerIds);
	       }
	        catch (Exception e) {
	            throwTPCServerException(e, methodName);
	        } 
	        finally {
	            if (traceLogger != null && traceLogger.isLogging()) {
	                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	            }
	        }
		return computerIdsArray;
	}
		
	
	
	/**
     * @param type One of the SIA.ASSET_* constants indicating the type of object desired
     */
	public Vector getSanAssets(int type) {
	    // This is neither traced nor checked, and any exception reaches the caller unwrapped.
	    return FabricDbAccess.getSanAssets(type);
	}
	
	/**
     * Clear the SMIS source bit for the switches probed under the given scanID
     * that were not found by any DS2 scanner, for all their ports, and for
     * the node ports attached to those ports.
     * @param pConn A DBConnection to the TPC database 
     * @param scanID This DS2 probe's scanID for the SMIS probe
     */
    public static void clearSMISSourceBits(DBConnection pConn, String scanID) {
        // The trace name differs from the method name.
        final String methodName = "clearSMISSourceBit( DBConnection pConn, String scanID )";
        if( traceLogger != null && traceLogger.isLogging() ) {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, new Object[]{ pConn, scanID } );
        }
        PreparedStatement switchQueryPS = null;
        PreparedStatement switchUpdatePS = null;
        PreparedStatement portQueryPS = null;
        PreparedStatement portUpdatePS = null;
        PreparedStatement nodePortQueryPS = null; //query for the NODE_ID linked ports to the PortID in question
        
        ResultSet switchQueryRS = null;
        ResultSet portQueryRS = null;
        ResultSet nodePortQueryRS = null;
        
        try {
            // element type 28 selects switch entries
            String switchQueryPS_string = "SELECT eps.ELEMENT_ID, switch.SWITCH_WWN, switch.OPERATIONAL_STATUS FROM " + ElementProbeStatus.getTablename() + " eps, " + Switch.getTablename() + " switch " + " WHERE eps.ELEMENT_TYPE=28 and eps.ELEMENT_ID = switch.SWITCH_ID and eps.SCANNER_ID=? and (SELECT max(eps2.FOUND) FROM " + ElementProbeStatus.getTablename() + " eps2 WHERE eps2.ELEMENT_ID = eps.ELEMENT_ID and eps2.SCANNER_ID like 'DS2:%') = 0";
            switchQueryPS = pConn.getConnection().prepareStatement( switchQueryPS_string );
            switchQueryPS.setString( 1, scanID );
            
            String switchUpdatePS_string = "UPDATE " + Switch.getTablename() + " set OPERATIONAL_STATUS=? WHERE SWITCH_ID =?";
            switchUpdatePS = pConn.getConnection().prepareStatement( switchUpdatePS_string );
            
            String portQueryPS_string = "SELECT p.PORT_ID, p.OPERATIONAL_STATUS FROM " + Port.getTablename() + " p, " + Switch2port.getTablename() + " s2p WHERE s2p.SWITCH_WWN=? and p.PORT_ID=s2p.PORT_ID";
            portQueryPS = pConn.getConnection().prepareStatement( portQueryPS_string );
            
            String portUpdatePS_string =  "UPDATE " + Port.getTablename() + " set OPERATIONAL_STATUS = ? WHERE PORT_ID = ?";
            portUpdatePS = pConn.getConnection().prepareStatement( portUpdatePS_string );
            
            // A switch port can appear on either side of a Port2port link, so both columns are
            // bound to the same id. The NODE_ID filter keeps only node ports, so the switch port
            // does not match itself and the ports of other switches are not cleared.
            String nodePortQueryPS_string = "SELECT p.PORT_ID, p.OPERATIONAL_STATUS FROM " + Port.getTablename() + " p, " + Port2port.getTablename() + " p2p " + "WHERE (p2p.PORT_ID1=? or p2p.PORT_ID2=?) and " + " (p2p.PORT_ID1=p.PORT_ID or p2p.PORT_ID2=p.PORT_ID) and p.NODE_ID is not null";
            nodePortQueryPS = pConn.getConnection().prepareStatement( nodePortQueryPS_string );
            
            if( traceLogger != null && traceLogger.isLogging() ) {
                traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "switchQueryPS: " + switchQueryPS_string );
                traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "switchUpdatePS: " + switchUpdatePS_string );
                traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "portQueryPS: " + portQueryPS_string );
                traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "portUpdatePS: " + portUpdatePS_string );
                traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "nodePortQueryPS: " + nodePortQueryPS_string );
            }
            
            switchQueryRS = switchQueryPS.executeQuery();
            while( switchQueryRS.next() ) {
                int switchID = switchQueryRS.getInt( 1 );
                String switchWWN = switchQueryRS.getString( 2 );
    
                int opStat = switchQueryRS.getInt( 3 );
    
                // A write happens only when clearing the flag changes the value. Rows whose SMIS
                // bit is already clear cost no UPDATE, and running this again over the same scanID
                // changes nothing.
                int opStat2 = DBConstants.clearSMISSourceBitFlag(opStat);
                //are these values different?
                if( opStat != opStat2 ) {
                    //need to update the new value...
                    switchUpdatePS.setInt( 1, opStat2 );
                    switchUpdatePS.setInt( 2, switchID );
                    
                    //update!
                    switchUpdatePS.execute();
    
                }
    
                //query all ports for this switch
                portQueryPS.setString( 1, switchWWN );
                // A new result set is assigned on every pass without closing the previous one. The
                // prepared statement is reused across all switches, so its parameter must be reset
                // before each execute.
                portQueryRS = portQueryPS.executeQuery();
                while( portQueryRS.next() ) {
                    int portID = portQueryRS.getInt( 1 );
    
                    opStat = portQueryRS.getInt( 2 );
                    opStat2 = DBConstants.clearSMISSourceBitFlag(opStat);
                    if( opStat != opStat2 ) {
                        //need to update the new value...
                        portUpdatePS.setInt( 1, opStat2 );
                        portUpdatePS.setInt( 2, portID );
    
                        //update!
                        portUpdatePS.execute();
                    }
    
                    //clear the SMIS bit on the node ports attached to this switch port
                    nodePortQueryPS.setInt( 1, portID );
                    // Both placeholders take the same port id because the query matches either end
                    // of the link.
                    nodePortQueryPS.setInt( 2, portID );
                    nodePortQueryRS = nodePortQueryPS.executeQuery();
                    while( nodePortQueryRS.next() ) {
                        int nodePortID = nodePortQueryRS.getInt( 1 );
                        int nodePortOpStat = nodePortQueryRS.getInt( 2 );
                        int nodePortOpStat2 = DBConstants.clearSMISSourceBitFlag(nodePortOpStat);
    
                        if( nodePortOpStat != nodePortOpStat2 ) {
                            //need to update the new value...
                            portUpdatePS.setInt( 1, nodePortOpStat2 );
                            portUpdatePS.setInt( 2, nodePortID );
    
                            //update!
                            portUpdatePS.execute();
                        }
                    }
                }//end for each switch port...
            }//end for each switch... 
        }
        catch( Exception e ) {
            // Any failure stops the walk partway, and all earlier updates stay as they were.
            // Nothing is rethrown, so the caller cannot tell a partial clear from a complete one.
            // This line dereferences traceLogger without a null check, unlike the other trace
            // calls.
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        finally {
            // Only the statements are closed here, not the result sets or the connection. The
            // connection belongs to the caller.
            if( switchQueryPS != null ) {
                try {
                    switchQueryPS.close();
                }
                catch( Exception ignore ) { }
            }
            
            if(switchUpdatePS != null ) {
                try {
                    switchUpdatePS.close();
                }
                catch( Exception ignore ) { }
            }
            
            if(portQueryPS != null ) {
                try {
                    portQueryPS.close();
                }
                catch( Exception ignore ) { }
            }
            if(portUpdatePS != null ) {
                try {
                    portUpdatePS.close();
                }
                catch( Exception ignore ) { }
            }
            if(nodePortQueryPS != null ) {
                try {
                    nodePortQueryPS.close();
                }
                catch( Exception ignore ) { }
            }
            
            if( traceLogger != null && traceLogger.isLogging() ) {
                traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
            }
        }
    }

	/**
	 * Invoke and process SRA Fabric Discovery with the specified IP address of Fabric Manager
	 * @param ipAddress String which contains Fabric Manager IP address
	 */
	public void invokeAndProcess( String ipAddress) {
		String methodName = "invokeAndProcess";
		if (TraceLogger.enableTrace)
     		TraceLogger.entry(className, "invokeAndProcess", "ipAddress");

		com.ibm.tpc.discovery.FabricDiscovery sraFabricDiscovery = new com.ibm.tpc.discovery.FabricDiscovery();
		// The true flag is passed on as it is. invokeFabricDiscovery makes the same call but can
		// be used without an instance.
		sraFabricDiscovery.invokeAndProcess(ipAddress, true);
       	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "invokeAndProcess");
	}
	
	/**
	 * Process fabrics during SRA Fabric Discovery with the specified IP address of Fabric Manager
	 * @param ipAddress String which contains Fabric Manager IP address
	 * @param fileName String which contains Fabric Manager file name
	 */
	public void processFabrics(String ipAddress, String fileName) {
		String methodName = "processFabrics";
		if (TraceLogger.enableTrace)
     		TraceLogger.entry(className, "processFabrics", "ipAddress");

     	// construct a FabricDiscovery object with the IP addr
		FabricDiscovery sraFabricDiscovery = new FabricDiscovery(ipAddress);
  	
     	// issue the discovery call
		Fabric[] fabrics = sraFabricDiscovery.process(ipAddress, fileName, false);

		// process the fabric data only when a file name was given
		if (fileName != null) 
		sraFabricDiscovery.processFabrics(fabrics, ipAddress);
     	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "processFabrics");
	}


	/**
	 * @param computerID is the computer_ID of the SRA for which to perform probe processing if it has been disabled
	 */
	public void performDisabledAgentProcessing(int computerID)
	{
		try{
				FabricDiscovery fabricDiscovery = new FabricDiscovery();
		
				// A computer id is resolved to the address of its agent before the disabled-agent
				// handling runs.
				String hostname = fabricDiscovery.getIPAddressForSRA(computerID);
				
				fabricDiscovery.performDisabledAgentProcessing(hostname, true, false); 

				// clean up corrupt element probe status entries
				FabricProbeAgentAssigner fpaa = new FabricProbeAgentAssigner(null);
				fpaa.cleanupCorruptElementProbeStatusEntries();
		}
		catch (Exception e)
		{
			// ignored: this method never throws
		} 
		catch (Throwable t)
		{
			// ignored: this method never throws
		}
	}
	
	/**
	 * Invoke and process SRA Fabric Discovery with the specified IP address of Fabric Manager
	 * @param ipAddress String which contains Fabric Manager IP address
	 */
	public static void invokeFabricDiscovery( String ipAddress) {
		// Trace records use the name invokeAndProcess, the same as the instance method, so the two
		// entry points cannot be told apart in the trace.
		String methodName = "invokeAndProcess";
		if (TraceLogger.enableTrace)
     		TraceLogger.entry(className, "invokeAndProcess", "ipAddress");

		FabricDiscovery sraFabricDiscovery = new FabricDiscovery();
		sraFabricDiscovery.invokeAndProcess(ipAddress, true);
       	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "invokeAndProcess");
	}

	/**
	 * This method is the SRA Agent callback for Fabric probe completion
	 * @param fabricCommand Command for JMS message
	 * @param discoveryRequestId Discovery request ID for JMS message
	 * @param jobId JobID for JMS messages
	 * @param fabricProbeJobTimestamp String
	 * @param returnCode Integer
	 */
	public void completeSRAFabricProbeProcessing(String fabricCommand, String discoveryRequestId, String jobId, String fabricProbeJobTimestamp, int returnCode) {
	    final String methodName = "completeSRAFabricProbeProcessing";
	    // Failures are logged to both loggers but never rethrown, so the caller of this completion
	    // callback cannot see them.
	    try {
	    	SRAFabricBackgroundProcessor sraFabricBackgroundProcessor = new SRAFabricBackgroundProcessor();
	    	sraFabricBackgroundProcessor.completeSRAFabricProbeProcessing(fabricCommand, discoveryRequestId, jobId, fabricProbeJobTimestamp, returnCode);
	    }
	    catch(Exception e) {
	        if(msgLogger != null) {
	            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	        }
	        if( traceLogger != null && traceLogger.isLogging() ) {
	            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Exception while invoking completeSRAFabricProbeProcessing" );
	        }
	 
	        if( traceLogger != null && traceLogger.isLogging() ) {
	            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	        }
	    }
	}

		
	/**
	 * Resets the probe status of every fabric row in one update. Returns false if there is no
	 * connection, if the update fails, or if closing the connection fails, even after a successful
	 * update.
	 */
	private boolean resetProbeStatus() 
    {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "resetProbeStatus", null);
        boolean mResult = false;
        DBConnection con = ServiceUtils.getConnection();
        if (con == null)
        {
            mLTH.traceError("No DB connection received", null);
            mLTH.exit(new Boolean(false));
            return false;
        }

        // Only rows with probe status '0' are switched to '1'. Rows already at '1' or any other
        // value are left untouched, so running this twice changes nothing more.
        String mUpdateSQL = "UPDATE " + TResFabricTable.getTablename() + " SET " +
			"PROBE_STATUS" + " = '"+"1"+"'" +
            " WHERE " +
			"PROBE_STATUS" + " = '"+"0"+"'" ;

        mLTH.traceHigh(mUpdateSQL);

        try
        {
        	int mNumberUpdated = ComplexQuery.sqlUpdate(con, mUpdateSQL, new Hashtable());
        
    		mLTH.traceInfo("Cleared running status from " + mNumberUpdated + " fabric records.");
    		mResult = true;
        }
        catch (Exception e)
        {
        	mLTH.traceError("Error cleaning probe status. Query issued: " + mUpdateSQL, e);
        }
        finally
        {
            try
            {
                if (con != null) con.close();
            }
            catch (Exception mE)
            {
            	mLTH.traceError("Error closing DB connection: ", mE);
            	// A close failure overrides an earlier success, so a true result means both the
            	// update and the close succeeded.
            	mResult = false;
            }
        }

        mLTH.exit(new Boolean(mResult));
        return mResult;
    }

	/**
	 * Restricted to the TPC_ADMIN function group. The method is synchronized, so only one removal
	 * runs at a time on this instance. Each WWN gets its own result slot, and a failure for one
	 * fabric does not stop the others.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public synchronized TPCResult[] removeFabricMissingDevices(String[] fabricWWNset) throws
    	TPCServerException, InvalidParameterException
    {
		TPCResult[] mReturn = new TPCResult[fabricWWNset.length];
    	String methodName = "removeFabricMissingDevices";
        String entity = "";
        
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );   
        
        String[] msgInserts = new String[2];
        
        IRemoveMissingProcessor missP = new RemoveMissingProcessor();
        
        for( int bLoop = 0; bLoop < fabricWWNset.length; bLoop++) {
			try {
				if (traceLogger.isLogging())
					traceLogger
							.text(IRecordType.TYPE_MISC_DATA, className,
									methodName,
									"Calling Device Server delete missing.");
					
				TPCResult mResultOp = null;
				
				Integer fabricId = FabricDbAccess.getFabricIdFromWWN(fabricWWNset[bLoop]);
            	// If the WWN is unknown and the id comes back null, the entity becomes
            	// "fabric:null" and is still passed on for deletion.
            	entity = "fabric" + ":" + fabricId;
            	
            	String msg = methodName + "("+"fabric"+" " + fabricWWNset[bLoop] + ")";            
                                
				// The deletion processor returns 0 on success. Any other value maps to a failed
				// result with rc 0. Success uses rc 1.
				if( missP.performDeletionForSelectedMissingEntities(new String[] {entity})==0 ){
					mResultOp = new TPCResult( 1,
						new TPCMessage( FabricMsgConsts.OPERATION_SUCCESSFUL,
							new String[]{ msg } ) );
	            } else {
	                mResultOp = new TPCResult( 0,
	                    new TPCMessage( FabricMsgConsts.OPERATION_FAILED,
	                        new String[]{ msg } ) );
	            }

				mReturn[bLoop] = mResultOp;
			} catch (Exception exc) {

				msgInserts[0] = "FabricManagerService.deleteMissingDevices";

						
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
						FabricMsgConsts.OPERATION_FAILED, msgInserts);

				TPCResult mReturnError = new TPCResult(
						0, new TPCMessage(
								FabricMsgConsts.OPERATION_FAILED,
								new String[] { methodName }));

				mReturnError.setResults(new String[] { exc.toString() });
				
				mReturn[bLoop] = mReturnError;


				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR, className,
							methodName, exc);
			}
            
        }
        // Only the last fabric's entity is written to the audit log, because entity is overwritten
        // on each pass. With an empty input array it stays "".
        String inputParms = DiskMessageHelper.toMsgString(new Object[]{entity});        
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms,
    			"deleteMissingDevices");
        
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
        
		return mReturn;
    }

    /**
     * Returns whatever the database lookup gives, which may be null. Any lookup error is rethrown
     * through throwTPCServerException.
     */
    public String getMissingFabricWWNForSwitchWWN(String switchWWN)
    throws TPCServerException, MissingParameterException
    {
        String methodName = "getMissingFabricWWNForSwitchWWN";
        String fabricWWN = null;

        if (traceLogger!=null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );  
       
        checkMandatoryParam(switchWWN, "SwitchWWN", 1 , methodName);

        try
        {
            fabricWWN = FabricDbAccess.getMissingFabricWWNForSwitchWWN(switchWWN);
        }
        catch (Exception e)
        {
            throwTPCServerException(e, methodName);
        }
        finally
        {
            if (traceLogger!=null && traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
        }

        return fabricWWN;
    }

	/**
	 * With all five user properties null, nothing is written and the preset success result is
	 * returned without a results payload.
	 */
	public TPCResult setUserProvidedAttributes(String fabricWWN,
                                               UserProvidedDeviceProperties userProperties) throws TPCServerException
    {
        String methodName = "setUserProvidedAttributes";

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{fabricWWN, userProperties});

        TPCResult mReturn = new TPCResult();

        mReturn.setRc(1);
        mReturn.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, null);

        // The WWN check comes after the default result is built but before any write, so a null or
        // empty WWN never reaches the database.
        if (fabricWWN==null || fabricWWN.length()==0)
        {
            throw new MissingParameterException( 1,
                new TPCMessage( FabricMsgConsts.MISSING_PARAM,
                new String[] { DiskMessageHelper.toMsgString(fabricWWN)}));
        }

        boolean result = true;

        if (userProperties.getUserProvidedName()!=null ||
            userProperties.getUserProvidedLocation()!=null ||
            userProperties.getUserProvidedAttribute1()!=null ||
            userProperties.getUserProvidedAttribute2()!=null ||
            userProperties.getUserProvidedAttribute3()!=null)
        {
            result = FabricDbAccess.setUserProvidedAttributes(fabricWWN, userProperties);

			if (result) {
				mReturn = new TPCResult(1,
						new TPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL,
								null));
			} else {

				String msg = methodName + "("+"fabric"+" "+fabricWWN + ")";

				mReturn = new TPCResult(0,
						new TPCMessage(FabricMsgConsts.OPERATION_FAILED,
								new String[] { msg }));

			}
			mReturn.setResults(new Object[] { new Boolean(result) });
        }
        
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, mReturn);
            
        return mReturn;
    }

	public TPCResult setUserProvidedAttributesForSwitch(String switchWWN,
                                                        UserProvidedDeviceProperties userProperties) throws TPCServerException
    {
        String methodName = "setUserProvidedAttributesforSwitch";

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{switchWWN, userProperties});

        TPCResult mReturn = new TPCResult();

        mReturn.setRc(1);
        mReturn.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, null);

        if (switchWWN==null || switchWWN.length()==0)
        {
            throw new MissingParameterException( 1,
                new TPCMessage( FabricMsgConsts.MISSING_PARAM,
                new String[] { DiskMessageHelper.toMsgString(switchWWN)}));
        }

        boolean result = true;

        if (userProperties.getUserProvidedName()!=null ||
            userProperties.getUserProvidedLocation()!=null ||
            userProperties.getUserProvidedAttribute1()!=null ||
            userProperties.getUserProvidedAttribute2()!=null ||
            userProperties.getUserProvidedAttribute3()!=null)
        {
            result = FabricDbAccess.setUserProvidedAttributesforSwitch(switchWWN, userProperties);

			if (result) 
			{
				mReturn = new TPCResult(1, new TPCMessage(
								FabricMsgConsts.OPERATION_SUCCESSFUL, null));
				
				// Renaming a switch also refreshes the display names of its links: trunk names
				// unless the switch has a Cisco WWN, and ISL names unless the switch is virtual.
				if (userProperties.getUserProvidedName() != null) 
				{	
					boolean isCiscoWwn = FabricDbAccess.isCiscoWWN(switchWWN);
					boolean isVirtualSwitch = FabricDbAccess.isVirtualSwitch(switchWWN);
					
					if (!isCiscoWwn) {		
						FabricDbAccess.setFabricTrunkOrIslDisplayName(switchWWN,"Trunk");
					}
					if (!isVirtualSwitch) {								
							FabricDbAccess.setFabricTrunkOrIslDisplayName(switchWWN,"ISL");
					
					}
				}

                // Snapshot creation is best effort. Any failure here is swallowed so it cannot
                // turn a successful update into an error.
                try {
                    Integer switchId = FabricDbAccess
                            .getSwitchIdFromWWN(switchWWN);
                    if (switchId != null) {
                        EventSnapshotProcessor.createEventSnapshot(switchId,
                                2);
                    }
                } catch (Exception ignore) {                }
			} 
			else
			{
				String msg = methodName + "("+"fabric"+" "+switchWWN + ")";

				mReturn = new TPCResult(0,
						new TPCMessage(FabricMsgConsts.OPERATION_FAILED,
								new String[] { msg }));

			}
			mReturn.setResults(new Object[] { new Boolean(result) });
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, mReturn);

        return mReturn;
    }

	public TPCResult setUserProvidedAttributesForLink(int islOrTrunkId,
                                                      UserProvidedDeviceProperties userProperties) throws TPCServerException
    {
        String methodName = "setUserProvidedAttributesforLink";

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{Integer.valueOf(islOrTrunkId), userProperties});

        TPCResult mReturn = new TPCResult();

        mReturn.setRc(1);
        mReturn.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, null);

        // A link id of 0 is treated as missing. Negative ids are passed on to the database
        // unchecked.
        if (islOrTrunkId==0)
        {
            throw new MissingParameterException( 1,
                new TPCMessage( FabricMsgConsts.MISSING_PARAM,
                new String[] { DiskMessageHelper.toMsgString(Integer.valueOf(islOrTrunkId))}));
        }

        boolean result = true;

        // Links only carry a user-provided name. The location and attribute fields are ignored,
        // and without a name nothing is written.
        if (userProperties.getUserProvidedName()!=null)
        {
            result = FabricDbAccess.setUserProvidedAttributesforLink(islOrTrunkId, userProperties);

			if (result) 
			{
				mReturn = new TPCResult(1, new TPCMessage(
								FabricMsgConsts.OPERATION_SUCCESSFUL, null));
			} 
			else
			{
				String msg = methodName + "("+islOrTrunkId + ")";

				mReturn = new TPCResult(0,
						new TPCMessage(FabricMsgConsts.OPERATION_FAILED,
								new String[] { msg }));

			}
			mReturn.setResults(new Object[] { new Boolean(result) });
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, mReturn);

        return mReturn;
    }
    


	/**
	 * Decides whether a schedule is used solely by fabrics that are being deleted, so that it can
	 * be removed with them without affecting other fabrics.
	 */
	private Boolean checkScheduleCanBeDeleted(Set<String> fabricsToDeleteSchedules, String schedule) throws SQLException, TPCServerException
	{
		String methodName = "checkScheduleCanBeDeleted";
		Boolean scheduleCanBeDeleted = false;
		
		if (traceLogger.isLogging())
		{
			StringBuffer args = null;
			if(!fabricsToDeleteSchedules.isEmpty())
			{
				for(String fabric : fabricsToDeleteSchedules)
				{
					if(args == null)
					{
						args = new StringBuffer("Fabrics: " + fabric);
					}
					else
					{
						args.append(", ");
						args.append(fabric);
					}
				}
			}
			
			if(schedule!=null && !schedule.isEmpty())
			{
				if(args == null)
				{
					args = new StringBuffer("Fabrics: - , Schedule: " + schedule);
				}
				else
				{
					args.append(", Schedule: ");
					args.append(schedule);
				}
				
			}
			
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, "checkScheduleCanBeDeleted", 
					args!=null?args.toString():"Fabrics: - , Schedule: -.");
		}
		
		// Both a schedule id and at least one fabric are required. An empty fabric set could never
		// satisfy the containment test below, so it is rejected as a missing parameter.
		if(schedule== null || schedule.isEmpty() || fabricsToDeleteSchedules.isEmpty()) 
		{
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.MISSING_PARAM, null));
		}

		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "checkScheduleCanBeDeleted",
		   		"Cannot connect to the database.");
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.DBACCESS_ERR,null));	    
		}
		
		Set<String> fabricsFromAttributeTableSet = new HashSet<>();
		
		// The schedule id is concatenated into the SQL text unquoted, so a value that is not a
		// plain number can reach this string before the parse check below rejects it.
		String SQL = "SELECT RESOURCE_ID FROM T_RES_ATTRIBUTE WHERE ATTRIBUTE_ID = "+ schedule;
		DBResultSet rs = null;
		DBPreparedStatement pstmt = null;
		
		try 
		{
			// the schedule id goes into the SQL text unquoted, so only numeric ids are accepted
			Long.parseLong(schedule);
			pstmt = con.prepareStatement(SQL);
			rs = pstmt.executeQuery();

		    while(rs.next())
		    {
		    	// Resource ids are read as int and compared as strings, so the caller's fabric ids
		    	// must be plain decimal strings. For example, "42" matches but "042" does not.
		    	fabricsFromAttributeTableSet.add(String.valueOf(rs.getInt("RESOURCE_ID"))); 
		    }
		} 
		catch (Exception e)
		{
			traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "checkScheduleCanBeDeleted",
			   	   "Error executing query. Query issued: " + SQL + " " + e.getLocalizedMessage());
		}
		finally 
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException e) { }
			}
			if(pstmt != null)
			{			
				try
				{
					pstmt.close();
				}
				catch (SQLException e) { }
			}
			if( con != null) con.close();
		}
		
		// A schedule may be deleted only if at least one fabric references it and every
		// referencing fabric is in the set being deleted. If the query failed above, the set stays
		// empty and the answer is false, so a database error never causes a deletion.
		if(!fabricsFromAttributeTableSet.isEmpty() && fabricsToDeleteSchedules.containsAll(fabricsFromAttributeTableSet))
		{
			scheduleCanBeDeleted = true;
		}
		
		if (traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, "checkScheduleCanBeDeleted",
					"scheduleCanBeDeleted: " + String.valueOf(scheduleCanBeDeleted));
		}
	
		return scheduleCanBeDeleted;
	}
	
	/**
	 * Deletes each given schedule and its dependent rows on one connection, then removes this
	 * fabric's attribute links. The connection is always closed, even if a delete throws.
	 */
	private void deleteFabricSchedules(Set<String> scheduleIDs, String fabricId) throws SQLException, TPCServerException
	{
		String methodName = "deleteFabricSchedules";
		
		if (traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, "deleteFabricSchedules", fabricId);
		}
		
		// An empty schedule set is allowed and handled below, but a null set or a null fabric id
		// is rejected.
		if(fabricId==null || scheduleIDs==null) 
		{
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.MISSING_PARAM, null));
		}

		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "deleteFabricSchedules",
			   		"Cannot connect to the database.");
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.DBACCESS_ERR, null));	    
		}
		
		DBPreparedStatement pstmt = null;
		
		try 
		{
			Hashtable<ColumnInfo, String> mWhereClause = new Hashtable<ColumnInfo, String>();
			// An empty schedule set means the fabric owns no schedules of its own, so only its
			// attribute links are removed. A non-empty set removes each schedule together with its
			// runs, jobs and alert rows.
			if (!scheduleIDs.isEmpty())
			{
				for(String attributeID : scheduleIDs)
				{
					mWhereClause.clear();
					mWhereClause.put(TScheduleTable.getColumnInfo("SCHEDULE_ID"), attributeID);
					DBQueryAssistant.performDelete(TScheduleTable.getTablename(), con, mWhereClause);
	
					mWhereClause.clear();
					mWhereClause.put(TRunsTable.getColumnInfo("SCHEDULE_ID"), attributeID);
					DBQueryAssistant.performDelete(TRunsTable.getTablename(), con, mWhereClause);
	
					mWhereClause.clear();
					mWhereClause.put(TRunJobsTable.getColumnInfo("SCHEDULE_ID"), attributeID);
					DBQueryAssistant.performDelete(TRunJobsTable.getTablename(), con, mWhereClause);
					
					mWhereClause.clear();
					// Alert tables are keyed by the same id as the schedule, so ALERT_ID and
					// RESOURCE_ID are matched against the schedule id.
					mWhereClause.put(TAlertDefinitionTable.getColumnInfo("ALERT_ID"), attributeID);
					DBQueryAssistant.performDelete(TAlertDefinitionTable.getTablename(), con, mWhereClause);
						
					mWhereClause.clear();
					mWhereClause.put(TAlertEmailTable.getColumnInfo("ALERT_ID"), attributeID);
					DBQueryAssistant.performDelete(TAlertEmailTable.getTablename(), con, mWhereClause);
					
					mWhereClause.clear();
					mWhereClause.put(TAlertLogTable.getColumnInfo("RESOURCE_ID"), attributeID);
					DBQueryAssistant.performDelete(TAlertLogTable.getTablename(), con, mWhereClause);

					mWhereClause.clear();
					// Both ATTRIBUTE_ID and RESOURCE_ID restrict this delete, so only this
					// fabric's link to the schedule is dropped and links held by other fabrics are
					// left alone.
					mWhereClause.put(TResAttributeTable.getColumnInfo("ATTRIBUTE_ID"), attributeID);
					mWhereClause.put(TResAttributeTable.getColumnInfo("RESOURCE_ID"), fabricId);
					DBQueryAssistant.performDelete(TResAttributeTable.getTablename(), con, mWhereClause);				
				}			
			} 
			else 
			{
				mWhereClause.clear();
				mWhereClause.put(TResAttributeTable.getColumnInfo("RESOURCE_ID"), fabricId);
				DBQueryAssistant.performDelete(TResAttributeTable.getTablename(),con, mWhereClause);
			}
		} 
		finally 
		{
			if(pstmt != null)
			{			
				try
				{
					pstmt.close();
				}
				catch (SQLException e) { }
			}
			if( con != null) con.close();
			if (traceLogger.isLogging())
			{
				traceLogger.exit(IRecordType.TYPE_EXIT, className, "deleteFabricSchedules");
			}
		}
	}

	/*
	 * This query return the schedules of jobs of the specific switch that has
	 * parameter as a fabric key
	 */
	private Set<String> getSchedulesOfFabricJobs(String id) throws SQLException,
			TPCServerException {

		String methodName = "getSchedulesOfFabricJobs";
		final String SQL_SELECT_ATTRIBUTE_ID = "SELECT ATTRIBUTE_ID FROM T_RES_ATTRIBUTE WHERE RESOURCE_ID = ?";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, id);
		}
		// Checked before a connection is taken, so a missing id opens no database resources.
		if (id == null) {
			throw new TPCServerException(new TPCMessage(
					FabricMsgConsts.MISSING_PARAM, null));
		}

		DBConnection con = ServiceUtils.getConnection();
		if (con == null) {
			traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(),
					methodName, "Cannot connect to the database.");

			throw new TPCServerException(new TPCMessage(
					FabricMsgConsts.DBACCESS_ERR, null));
		}
		DBResultSet rs = null;
		DBPreparedStatement pstmt = null;
		Set<String> attributeIDSet = null;
		try {
			attributeIDSet = new HashSet<String>();

			pstmt = con.prepareStatement(SQL_SELECT_ATTRIBUTE_ID);
			// The id must parse as an integer. A non-numeric string throws NumberFormatException
			// before the query runs.
			pstmt.setInt(1, new Integer(id));
			rs = pstmt.executeQuery();

			while (rs.next()) {
				// IDs are returned as decimal strings, and the set drops duplicates. For example,
				// rows 5, 5 and 12 give {"5", "12"}.
				attributeIDSet.add(new Integer(rs.getInt("ATTRIBUTE_ID"))
						.toString());
			}
		} finally {

			// Each close is guarded separately, so a failure closing the result set still lets the
			// statement and connection close.
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {
			}
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException e) {
			}
			if (con != null)
				con.close();

			if (traceLogger.isLogging()) {

				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

			}
			// returning here also returns the collected IDs when the query fails
			return attributeIDSet;
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	//
	// Entry points for zoning settings
	//
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Get the zoning settings
	 */
	public FabricZoneSettings getZoningSettings() throws TPCServerException {
		String methodName = "getZoningSettings";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// CONTEXT and ATTRIBUTE are compared upper-cased on both sides, so stored keys match in
		// any letter case. An attribute with no row keeps the default of a new FabricZoneSettings.
		final String sqlQuery = "select " + "ATTRIBUTE" + ", "
				+ "VALUE"
				+ " from "
				+ ConfigData.getTablename()
				+ " where upper("
				+ "CONTEXT"
				+ ") = '"
				+ "DeviceServer".toUpperCase()
				+ "' and upper("
				+ "ATTRIBUTE"
				+ ") in ('"
				+ "Prov.Zoning.Change".toUpperCase()
				+ "', '"
				+ "Prov.Zoning.Active.Zoneset"
						.toUpperCase()
				+ "', '"
				+ "Prov.Zoning.ZoneNamePrefix"
						.toUpperCase() + "')";

		DBPreparedStatement stmt = null;
		DBResultSet rs = null;
		DBConnection con = null;

		FabricZoneSettings zoningSettings = null;
		try {
			con = ServiceUtils.getConnection();

			// fail if we can't connect to the DB
			if (con == null) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className,
							methodName, "Cannot connect to the database.");
				}

				throw new TPCServerException(new TPCMessage(
						FabricMsgConsts.DBACCESS_ERR, null));
			}

			stmt = con.prepareStatement(sqlQuery);
			rs = stmt.executeQuery();

			// Created only after the query succeeds, so the normal return is never null. Every
			// failure path throws instead.
			zoningSettings = new FabricZoneSettings();

			String attribute = null;
			String value = null;
			while (rs.next()) {
				attribute = rs.getString(1);
				value = rs.getString(2);

				// Matching ignores case here too, to agree with the upper() comparison in the
				// query.
				if ("Prov.Zoning.Change"
						.equalsIgnoreCase(attribute)) {
					// Any value other than "true" in any case, including null, turns the flag off.
					zoningSettings.setChangeZoning("true"
							.equalsIgnoreCase(value));
				} else if ("Prov.Zoning.Active.Zoneset"
						.equalsIgnoreCase(attribute)) {
					zoningSettings.setUseActiveZoneset("true"
							.equalsIgnoreCase(value));
				} else if ("Prov.Zoning.ZoneNamePrefix"
						.equalsIgnoreCase(attribute)) {
					zoningSettings.setZoneNamePrefix(value);
				}
			}
		} catch (SQLException e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, className,
						methodName, e);
			}

			throw new TPCServerException(new TPCMessage(
					FabricMsgConsts.INTERNAL_ERROR, null), e);

		} finally {
			// Resources are closed in reverse order of opening: result set, then statement, then
			// connection.
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
			}
			// Unlike getSchedulesOfFabricJobs, a failing connection close is caught here so it
			// cannot replace the method's result or exception.
			try {
				if (con != null)
					con.close();
			} catch (SQLException e) {
			}

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
						zoningSettings);
			}
		}

		return zoningSettings;
	}

	/**
	 * Set the zoning settings
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public void setZoningSettings(FabricZoneSettings zoningSettings)
			throws MissingParameterException, InvalidParameterException,
			TPCServerException {
		String methodName = "setZoningSettings";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					zoningSettings);
		}

		try {
			//
			// Make sure the zoningSettings parameter is not null
			//
			if (zoningSettings == null) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className,
							methodName, "Parameter zoningSettings is null");
				}

				// Position 1 names the first argument in the MissingParameterException.
				throw new MissingParameterException(1, new TPCMessage(
						FabricMsgConsts.MISSING_PARAM,
						new String[] { "zoningSettings" }));
			}

			// The prefix may have at most 30 characters, taken from
			// letters, digits, '.' and '_'
			final String zoneNamePrefix = zoningSettings.getZoneNamePrefix();
			boolean invalidParams = false;

			// Both checks run before throwing, so a prefix that is too long and has bad characters
			// logs both errors but raises one exception.
			if (zoneNamePrefix.length() > 30) {
				invalidParams = true;
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className,
							methodName, "Parameter zoneNamePrefix"
									+ " is too long");
				}
			}

			// The pattern uses '*', so an empty prefix is accepted. For example, "SAN_01.a" passes
			// and "SAN-01" fails.
			if (!zoneNamePrefix.matches("^[A-Za-z0-9._]*$")) {
				invalidParams = true;
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className,
							methodName, "Parameter zoneNamePrefix"
									+ " contains invalid characters");
				}
			}

			if (invalidParams) {
				throw new InvalidParameterException(1, new TPCMessage(
						FabricMsgConsts.INVALID_PARAMETER,
						new String[] { "zoneNamePrefix" }));
			}
			boolean ok = false;
			final ISANDBParmsServiceR2 configService = (ISANDBParmsServiceR2) ServiceRegistry
					.bindLocal("ConfigService",
							ISANDBParmsServiceR2.class);
			// When the config service cannot be bound, ok stays false and the call ends with
			// INTERNAL_ERROR without writing anything.
			if (configService != null) {
				int results = 0;

				// The booleans are stored as the strings "true" or "false", matching how
				// getZoningSettings reads them back.
				results = configService.setProperty(
						"Prov.Zoning.Change",
						"DeviceServer",
						Boolean.valueOf(zoningSettings.getChangeZoning())
								.toString());
				ok = (results == 0);

				// Each later write runs only while every earlier one returned 0; a skipped write
				// is recorded as 1. A failure part-way leaves the earlier properties already
				// stored, so the settings can end up partly updated.
				results = (ok) ? configService.setProperty(
						"Prov.Zoning.Active.Zoneset",
						"DeviceServer", Boolean.valueOf(
								zoningSettings.getUseActiveZoneset())
								.toString()) : 1;
				ok = ok && (results == 0);

				results = (ok) ? configService.setProperty(
						"Prov.Zoning.ZoneNamePrefix",
						"DeviceServer", zoneNamePrefix)
						: 1;
				ok = ok && (results == 0);
			}

			if (!ok) {
				throw new TPCServerException(new TPCMessage(
						FabricMsgConsts.INTERNAL_ERROR, null));
			}
		} finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
	}

	/**
	 * entry point to test device connection and update the status
	 * 
	 * @param cimom
	 *            instance of CIMOM which handles the devices
	 * @param serialNumber
	 *            serial Number of the devices to be tested
	 * @param deviceType
	 *            type of the devices to be tested
	 * @return TPCResult object with the result of the test
	 */
	public TPCResult testDeviceConnectionAndUpdateEntityStatus(CIMOM cimom,
			String serialNumber, String deviceType) throws TPCRemoteException,
			TPCServerException {
		// Delegates to the shared CIMOMManager instance. The test and the status update happen
		// there.
		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		return mCM.testDeviceConnectionAndUpdateEntityStatus(cimom,
				serialNumber, deviceType);
	}

	/**
	 * Simply calls ServiceUtils.markActionForExternalProcess
	 * 
	 * @param scheduleID
	 *            identifies the task instance
	 * @param actionType
	 *            defines how to change the status of the schedule item
	 * @return true if successfully mark the schedule item
	 */
	public boolean markActionForExternalProcess(int scheduleID, short actionType) {
		return ServiceUtils.markActionForExternalProcess(scheduleID, actionType);
	}

	/**
	 * Returns the connection type between two ports.
	 */
	public Short getConnectionType(String portWWN1, String portWWN2)
			throws TPCServerException, InvalidParameterException {

		Short mReturn = null;
		final String methodName = "getConnectionType";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		boolean bExistsPort1 = false, bExistsPort2 = false;

		try {
			// Both ports are looked up before the connection type is read. Port 1 is reported
			// first, with parameter position 1, and port 2 is reported with position 2.
			bExistsPort1 = FabricDbAccess.verifyPort(portWWN1);
			bExistsPort2 = FabricDbAccess.verifyPort(portWWN2);
		} catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		if (!bExistsPort1) {
			throwInvalidParameterException(portWWN1, 1,
					FabricMsgConsts.PORT_NOT_FOUND, methodName);
		}
		if (!bExistsPort2) {
			throwInvalidParameterException(portWWN2, 2,
					FabricMsgConsts.PORT_NOT_FOUND, methodName);
		}

		try {
			// Reached only when both ports exist in the database.
			mReturn = FabricDbAccess.getConnectionType(portWWN1, portWWN2);

		} catch (Exception e) {
			throwTPCServerException(e, methodName);
		} finally {
			// The exit trace runs whether the lookup returns or fails.
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		return mReturn;

	}

}
