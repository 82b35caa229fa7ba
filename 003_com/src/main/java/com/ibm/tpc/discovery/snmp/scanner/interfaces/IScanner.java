package com.ibm.tpc.discovery.snmp.scanner.interfaces;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.snmp.SnmpSocketException;

import java.net.UnknownHostException;
import java.util.NoSuchElementException;

/**
 * Each property name below is followed by its default value, kept as a string.
 */
public interface IScanner {
    
    /**
    * The default path
    */

    public static final String
        DEF_PATH = "/com/syrerio/sanmgmt/User";

    /**
    * The property names and their default values
    */

    public static final String
        SNMPCOMMUNITYNAME = "SnmpCommunityName",
        COMMUNITY_NAME = "public",

        SNMPWRITECOMMUNITYNAME = "SnmpWriteCommunityName",
        WRITE_COMMUNITY_NAME = "private",

        OUTBANDAGENTMONITORINTERVAL = "OutbandAgentMonitorInterval",
        MONITOR_INTERVAL = "60000",

        SCANTIMELIMIT = "QEScanTimeLimit",
        TIME_LIMIT = "7200000",

        SNMPTIMEOUTTRACING = "SnmpTimeoutTracing",
        SNMP_TIMEOUTTRACING = "OFF",

        SNMPTRACE = "SnmpTrace",
        SNMP_TRACE = "OFF",

        SNMPRETRYCOUNT = "SnmpRetryCount",
        SNMP_RETRY = "3",

        SNMPINITIALTIMEOUT = "SnmpInitialTimeout",
        SNMP_TIMEOUT = "1000",

        PERFORMSWITCHPING = "PerformSwitchPing",
        SWITCH_PING = "NO",

        ITSANMCAPABILITYSCANRETRYCOUNT = "ITSANMCapabilityScanRetryCount",
        CAPABILITYSCAN_RETRY = "1",

        ITSANMQUERYRETRYCOUNT = "ITSANMQueryRetryCount",
        QUERY_RETRY = "2",

        ITSANMRETRYDELAY = "ITSANMRetryDelay",
        RETRY_DELAY = "100";

    /**
     * <p>Invoke all of the commands indicated by the query string
     *
     * @param agent the hostname or TCP address of the agent to query
     *
     * @param command array of strings of  command (OID) to invoke
     *
     * @return Response with the response
     *
     * @throws UnknownHostException if the agent cannot be resolved
     *                              to an IP-address
     *
     * @throws SnmpSocketException if there is a network problem
     *         communicating with the agent
     *
     * @throws Exception if there is a problem invoking the command
     */
    public com.syrerio.sanmgmt.sanmgr.queryengine.data.Response invoke(String agent, String[] command) 
        throws
               java.util.NoSuchElementException,
               UnknownHostException,
               SnmpSocketException,
               Exception;
    
    
    /**
     * Same contract as the invoke above, with the given logger used for this call.
     */
    public com.syrerio.sanmgmt.sanmgr.queryengine.data.Response invoke(String agent, String[] command, ILogger aLogger) 
        throws
               java.util.NoSuchElementException,
               UnknownHostException,
               SnmpSocketException,
               Exception;

}
