package com.syrerio.sanmgmt.middleware.data;

import com.ibm.log.Level;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.sra.SRAClient;
import com.syrerio.sanmgmt.sra.scanner.Scanner;
import com.syrerio.sanmgmt.subagent.scanner.interfaces.IScanner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

/**
    A proxy class to implement the scanner interfaces.
    This class will perform all the heavyweight activities needed to create a delegate instance of the class
    for handling the processing of the methods exposed in the interface.
*/
public class SRAServiceProxy implements InvocationHandler {

    public static String CLASSNAME = "SRAServiceProxy";
    private static ILogger defaultMsgLogger = LogManagerFactory.getMessageLogger("san.msg.sra");
    private static ILogger defaultTraceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.sra");

    private Class clazz = null;
    private SRAClient deviceSRAClient = null;
    private ILogger msgLogger = null;
    private ILogger traceLogger = null;

    private static ThreadLocal<SRAClient> tlDeviceSRAClient = new ThreadLocal<SRAClient>();
    private static ThreadLocal<ILogger> tlMsgLogger = new ThreadLocal<ILogger>();
    private static ThreadLocal<ILogger> tlTraceLogger = new ThreadLocal<ILogger>();

    private static HashMap <String, DeviceAgent> deviceAgentCache = new HashMap<String, DeviceAgent>();

    /**
     * One shared implementation per interface, used by every proxy and thread, so it must be
     * usable concurrently.
     */
    private static HashMap <Class, Object> interfaceImplMapping = null;

    // Initialize the HashMap to save the mapping between the interface and its implementation
    static {
        interfaceImplMapping = new HashMap<Class, Object>();
        // Only IScanner is mapped; a proxy for any other interface logs an error and returns null
        // from every call.
        interfaceImplMapping.put(IScanner.class, new Scanner());
    }

    /**
    *  Processes a method invocation on a proxy instance and returns the result.  The delegate
    *  is looked up based on the interface passed during instantiation and the
    *  method is invoked on the delegate.
    *
    *  @param  proxy  the proxy instance that the method was invoked on
    *  @param  method the Method instance corresponding to the interface method invoked on the proxy instance
    *  @param  args an array of objects containing the values of the arguments passed in the method invocation on the proxy instance
    *  @return  the value to return from the method invocation on the proxy instance.
    */
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        Object result = null;

        // Get the corresponding implementation delegate class for the interface.
        Object implementation = interfaceImplMapping.get(clazz);

        // If implementation is not found, log an error and return null.
        if (implementation != null) {

            // The previous values are saved so nested proxy calls on one thread get their own
            // values back afterwards.
            SRAClient tmpClient = tlDeviceSRAClient.get();
            ILogger tmpMsgLogger = tlMsgLogger.get();
            ILogger tmpTraceLogger = tlTraceLogger.get();
            // Note: It is possible that the proxy class is called for message and trace Logger when
            // they are not set and the SRAClient is not set if the interface method is called from a
            // SubAgent instance running on another thread.

            try {
                // Set the client, message logger, trace logger to the current running thread from
                // the information got from the processing of the proxy.
                tlDeviceSRAClient.set(deviceSRAClient);
                tlMsgLogger.set(msgLogger);
                tlTraceLogger.set(traceLogger);

                // Invoke the method with the implementation class.
                try {
                    result = method.invoke(implementation, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

            } finally {
                // Reset the thread local variables back to the original.
                tlDeviceSRAClient.set(tmpClient);
                tlMsgLogger.set(tmpMsgLogger);
                tlTraceLogger.set(tmpTraceLogger);
            }

        } else {
            // The call still returns null, which fails on unboxing if the interface method returns
            // a primitive.
            traceLogger.text(Level.ERROR, CLASSNAME, "invoke", "Failed to retrieve the implementation for the interface " + clazz.getName());
        }

        return result;
    }

    /**
     * Returns the SRA Client associated with the current running thread for this proxy instance.
    */
    public static SRAClient getSRAClient() {
        // Null when called outside a proxy invocation, for example from another thread.
        return tlDeviceSRAClient.get();
    }

    /**
     * Returns the message logger associated with the current running thread for this proxy instance.
    */
    public static ILogger getMsgLogger() {
        return tlMsgLogger.get();
    }

    /**
     * Returns the trace logger associated with the current running thread for this proxy instance.
    */
    public static ILogger getTraceLogger() {
        return tlTraceLogger.get();
    }

    /**
        Gets a proxy instance of the class to perform any lookup, connections as needed
        to perform the processing.
        @param computerID  the ID of the computer whose agent connection information is used
        @param clazz  the interface associated with the implementation that needs to be delegated
        @return an instance of the {@code clazz} with the necessary objects (SRAClient, loggers etc) initialized,
                or null if the proxy could not be created.
    */
    static Object getProxy(String computerID, Class clazz) {

        String method = "getProxy";
        // Initialize the return
        Object proxy = null;

        try {
            // Get the client connection information.
            DeviceAgent agentConnInfo = SRAServiceProxy.getAgentConnectionInfo(computerID);

            // Create an InvocationHandler with the information.
            InvocationHandler handler = new SRAServiceProxy(agentConnInfo.getProtocol(), agentConnInfo.getOsType(),
                    agentConnInfo.getProcessorArch(), agentConnInfo.getIpAddress(), agentConnInfo.getUrl(), agentConnInfo.getPort(),
                    agentConnInfo.getUsername(), agentConnInfo.getPassword(), agentConnInfo.getCertFile(),
                    agentConnInfo.getCertPassphrase(), agentConnInfo.getInstallLocation(), null, null, clazz);

            // Create a proxy instance with the handler.
            proxy = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] { clazz }, handler);

        } catch (Exception e) {
            // Errors are only logged; callers must check for a null proxy.
            defaultTraceLogger.exception(Level.ERROR, CLASSNAME, method, e);
        }

        return proxy;
    }

    /**
        Initialize the instance with the parameters passed.
    */
    private SRAServiceProxy(short protocol, short osType, short cpuArch, String ipAddress, String hostname, int port,
            String username, String password, String certPath, String certPassphrase, String installLocation,
            ILogger msgLogger, ILogger traceLogger, Class clazz) {

        if (msgLogger != null) {
            this.msgLogger = msgLogger;
        } else {
            this.msgLogger = defaultMsgLogger;
        }

        if (traceLogger != null) {
            this.traceLogger = traceLogger;
        } else {
            this.traceLogger = defaultTraceLogger;
        }

        // Create a new delegator SRAClient.
        this.deviceSRAClient = new SRAClient(protocol, osType, cpuArch, ipAddress, hostname, port, username,
                                             password, certPath, certPassphrase, installLocation, tlMsgLogger.get(), tlTraceLogger.get());
        this.clazz = clazz;
    }

    /**
        Gets the agent connection information based on the computerID specified, from a cache
        or, if not cached yet, from the database.

        @param  computerID the ID of the computer
        @return the record containing the info
    */
    public static DeviceAgent getAgentConnectionInfo(String computerID) throws Exception{

        DeviceAgent deviceAgent = null;

        // Check the HashMap for the device agent from the cache first.
        // If the device agent is not in the cache, go to the database and get the information, put it into the Hashmap.
        synchronized (deviceAgentCache) {
            // Trim the spaces around the String.
            computerID = computerID.trim();
            deviceAgent = deviceAgentCache.get(computerID);

            if (deviceAgent == null) {
                // get the client connection info from the database since it's not in the cache.
                int intComputerID = Integer.parseInt(computerID);
                // Only the first record is used; an empty result throws an index exception.
                deviceAgent = FabricDbAccess.getSRADeviceAgent(intComputerID)[0];
                // Entries are never removed, so changed agent details are not seen until restart.
                deviceAgentCache.put(computerID, deviceAgent);
            }
        }

        // If the url and name values are the same and the domain value is not blank, reset the url to
        // contain the fully qualified hostname.
        if(deviceAgent.getUrl() != null && deviceAgent.getName() != null && deviceAgent.getDomain() != null &&
                deviceAgent.getUrl().equalsIgnoreCase(deviceAgent.getName()) && !deviceAgent.getDomain().trim().isEmpty()) {
            // Changes the cached object itself; afterwards url no longer equals name, so the
            // domain is appended only once, e.g. "host" becomes "host.example".
            deviceAgent.setUrl(deviceAgent.getName() + "." + deviceAgent.getDomain());
        }
        return deviceAgent;
    }

}
