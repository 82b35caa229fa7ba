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

    private static Hashtable reservedTokens = null;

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

}
