package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

public class UdbDiscovery {

    /**
     * Constructor for UdbDiscovery.
     */
    public UdbDiscovery(boolean isWindows) {
        this(isWindows, true);
    }


    public UdbDiscovery(boolean isWindows, boolean verbose) {
        this.isWindows = isWindows;
        this.verbose = verbose;
    }


    /**
     * @param serverName
     * @return the JDBC class path entries, or null if the UDB home is not found.
     */
    public String[] getJdbcDriver(String serverName) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(UdbDiscovery.class.getName(),
                              "getJdbcDriver",
                              "serverName");

        String udbHome = null;
        String[] result = null;

        // The home found by getUdbHome is cached, so later calls reuse it even when they pass a
        // different server name.
        if (this.udbHome != null)
            udbHome = this.udbHome;
        else
            udbHome = getUdbHome(serverName);

        if (udbHome != null) {
            // The path ends in a separator, so the jar names below can be added directly.
            udbHome = udbHome + File.separator + "java" + File.separator;

            result = new String[3];
            result[0] = udbHome + "db2jcc.jar";
            result[1] = udbHome + "db2java.zip";
            // The third entry is in the agent's own lib directory, not under the UDB home.
            result[2] = Agent.homeDirectory + File.separator + "agent" + File.separator + "lib" + File.separator
                    + "TSRMudb4.jar";
        }

        String[] traceResult = result;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(UdbDiscovery.class.getName(),
                             "getJdbcDriver",
                             traceResult);

        return traceResult;
    }


    /**
     * @param instanceName
     * @return the UDB home directory, or null if not found.
     */
    public String getUdbHome(String instanceName) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(UdbDiscovery.class.getName(),
                              "getUdbHome",
                              "instanceName");

        String result = null;

        // On Windows the instance name is ignored and the registry path is read; on other systems
        // it is looked up per instance.
        if (isWindows)
            result = getStringValue("SOFTWARE\\IBM\\DB2", "DB2 Path Name");
        else
            result = getUnixHome(instanceName);

        // Stored even when it is null, so a failed lookup is tried again on the next getJdbcDriver
        // call.
        udbHome = result;

        String traceResult = result;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(UdbDiscovery.class.getName(),
                             "getUdbHome",
                             traceResult);

        return traceResult;
    }


    /**
     * Helper method for getUdbHome(). Finds the UDB home directory of the
     * instance.
     *
     * @param instanceName is the instance name
     * @return           the home directory or null if not found.
     */
    private String getUnixHome(String instanceName) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(UdbDiscovery.class.getName(),
                              "getUnixHome",
                              "instanceName");

        String result = null;

        MessageLog.logMessage("DBA0117I");

        result = UdbUtil.findUdbHome(instanceName);

        if (result == null)
            MessageLog.logMessage("DBA0125E", instanceName);

        else
            // Append 'sqllib'
            result = result
                    + File.separator
                    + "sqllib";

        String traceResult = result;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(UdbDiscovery.class.getName(),
                             "getUnixHome",
                             traceResult);

        return traceResult;
    }


    /**
     * Get a string value from the registry. If no value is found then return
     * null.
     *
     * @param key    registry key
     * @param name   registry value
     * @return       the value or null if no such key or no such name
     */
    private String getStringValue(String key, String name) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(UdbDiscovery.class.getName(),
                              "getStringValue",
                              "key, name");

        try {
            Object keyValue = RegistryUtil.getValue(key, name);
            // A value that is present but not a String is treated the same as a missing one.
            String traceResult = keyValue instanceof String ? (String)keyValue : null;

            if (TraceLogger.enableTrace)
                TraceLogger.exit(UdbDiscovery.class.getName(),
                                 "getStringValue",
                                 traceResult);

            return traceResult;
        } catch (LocalizableException ex) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(UdbDiscovery.class.getName(),
                                      "getStringValue",
                                      ex);

            // A registry failure is only printed and then treated as not found.
            ex.print();
        }

        String traceResult = null;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(UdbDiscovery.class.getName(),
                             "getStringValue",
                             traceResult);

        return traceResult;
    }


    private String udbHome = null;
    private boolean isWindows;
    private boolean verbose;
}
