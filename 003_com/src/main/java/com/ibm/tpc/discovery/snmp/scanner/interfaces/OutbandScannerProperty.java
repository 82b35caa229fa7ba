/*
 * Persists SNMP and out-of-band scan settings as "user" properties in the configuration service
 * found through ServiceRegistry, and reads them back with in-memory defaults as a fallback. The
 * constructor copies the two loggers from OutbandScanner and writes a default for each property
 * key that the store does not yet hold. After that, each setter updates its field and then writes
 * that value to the store. Each getter prefers the stored value and falls back to the field only
 * when the store returns null. The two community-name fields and both loggers are static and
 * shared by every instance and by the static getters; the other settings are per-instance strings
 * that are parsed when read.
 */
package com.ibm.tpc.discovery.snmp.scanner.interfaces;

import com.ibm.tpc.discovery.tsanm.OutbandScanner;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

public class OutbandScannerProperty {

    /**
     * Used as the source name in trace entry, exit and text records, and as the only source name
     * in the static getters, where there is no instance to pass.
     */
    static final String className = OutbandScannerProperty.class.getName();

    /**
     * Both loggers are static and are overwritten each time an instance is built. Before the first
     * instance exists they stay null, so every trace call in this class checks for null first.
     */
    static ILogger msgLogger = null;

    static ILogger traceLogger = null;

    /**
     * Static, so a value set through one instance's setter becomes the fallback for every instance
     * and for the static getter.
     */
    static String COMMUNITYNAME = "public";

    /**
     * The settings are held as strings so they can be written to the store unchanged; the int
     * getters parse them with Integer.valueOf. The trace text in the accessors treats this value
     * and the two timing values below as milliseconds.
     */
    String MONITORINTERVAL = "60000";

    static String WRITECOMMUNITYNAME = "private";

    /**
     * Read only by performSnmpTimeoutTracing, as its fallback when the store has no value.
     */
    String SNMPTIMEOUTTRACING = "OFF";

    String SNMPTRACE = "OFF";

    String SNMPRETRY = "3";

    String SNMPTIMEOUT = "1000";

    /**
     * Any value other than Y or YES, in any case, makes performSwitchPing return false, so this
     * default means false.
     */
    String SWITCHPING = "NO";

    String CAPABILITYSCANRETRY = "1";

    String QUERYRETRY = "2";

    String RETRYDELAY = "100";

    public OutbandScannerProperty() {

        String methodName = "OutbandScannerProperty";

        msgLogger = OutbandScanner.msgLogger;
        traceLogger = OutbandScanner.traceLogger;

        // The trace logger may be null here, so the call is guarded. The getters and setters guard
        // it in the same way.
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }

        // The lookup is repeated in every method instead of being cached. The result is used
        // without a null check, so a missing service fails at the first getProperty call.
        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);

        // The store is seeded only for keys whose value is null, so values that already exist,
        // including blank ones, survive a new instance. For example, a stored SnmpCommunityName of
        // "abc" stays "abc".
        if (dbp.getProperty("SnmpCommunityName", "user") == null) {
            dbp.setProperty("SnmpCommunityName", "user", COMMUNITYNAME);
        }
        if (dbp.getProperty("OutbandAgentMonitorInterval", "user") == null) {
            dbp.setProperty("OutbandAgentMonitorInterval", "user", MONITORINTERVAL);
        }
        if (dbp.getProperty("SnmpWriteCommunityName", "user") == null) {
            dbp.setProperty("SnmpWriteCommunityName", "user", WRITECOMMUNITYNAME);
        }
        if (dbp.getProperty("SnmpTimeoutTracing", "user") == null) {
            dbp.setProperty("SnmpTimeoutTracing", "user", SNMPTRACE);
        }
        if (dbp.getProperty("SnmpTrace", "user") == null) {
            dbp.setProperty("SnmpTrace", "user", SNMPTRACE);
        }
        if (dbp.getProperty("SnmpRetryCount", "user") == null) {
            dbp.setProperty("SnmpRetryCount", "user", SNMPRETRY);
        }
        if (dbp.getProperty("SnmpInitialTimeout", "user") == null) {
            dbp.setProperty("SnmpInitialTimeout", "user", SNMPTIMEOUT);
        }
        if (dbp.getProperty("PerformSwitchPing", "user") == null) {
            dbp.setProperty("PerformSwitchPing", "user", SWITCHPING);
        }
        if (dbp.getProperty("ITSANMCapabilityScanRetryCount", "user") == null) {
            dbp.setProperty("ITSANMCapabilityScanRetryCount", "user", CAPABILITYSCANRETRY);
        }
        if (dbp.getProperty("ITSANMQueryRetryCount", "user") == null) {
            dbp.setProperty("ITSANMQueryRetryCount", "user", QUERYRETRY);
        }
        if (dbp.getProperty("ITSANMRetryDelay", "user") == null) {
            dbp.setProperty("ITSANMRetryDelay", "user", RETRYDELAY);
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    public void setSnmpCommunityName(String community) {

        String methodName = "setSnmpCommunityName";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // Null, empty and whitespace-only input is ignored, so the static field keeps its previous
        // value.
        if (community != null && !community.trim().equals("")) {
            COMMUNITYNAME = community;
        }

        // The store is written even when the input was ignored. For example, calling this with "
        // " on a fresh class writes "public" back to SnmpCommunityName, replacing whatever was
        // stored before.
        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        dbp.setProperty("SnmpCommunityName", "user", COMMUNITYNAME);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "The SNMP community name was set.");

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Static, so callers can read the name without building an instance. In that case the loggers
     * may still be null and no trace is written.
     */
    public static String getSnmpCommunityName() {

        String methodName = "getSnmpCommunityName";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);

        String community = dbp.getProperty("SnmpCommunityName", "user");

        // Unlike the int getters, a blank stored value is treated as missing here. A stored ""
        // returns the static field, such as "public".
        if ((community == null) || (community.trim().equals(""))) {
            community = COMMUNITYNAME;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Returning the SNMP community name.");
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return community;
    }

    public void setSnmpWriteCommunityName(String writeCommunity) {

        String methodName = "setSnmpWriteCommunityName";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // Same rule as the read community name: blank input keeps the previous static value, and
        // that value is still written to the store below.
        if (writeCommunity != null && !writeCommunity.trim().equals("")) {
            WRITECOMMUNITYNAME = writeCommunity;
        }

        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        dbp.setProperty("SnmpWriteCommunityName", "user", WRITECOMMUNITYNAME);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "The SNMP Write Community name was set.");

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    public static String getSnmpWriteCommunityName() {

        String methodName = "getSnmpWriteCommunityName";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);

        String writeCommunity = dbp.getProperty("SnmpWriteCommunityName", "user");

        // A stored value that is null or only whitespace falls back to the static field, which
        // starts as "private".
        if ((writeCommunity == null) || (writeCommunity.trim().equals(""))) {
            writeCommunity = WRITECOMMUNITYNAME;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Returning the SNMP Write community name.");
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return writeCommunity;
    }

    /**
     * No range check is made. Any int, including 0 or a negative value, is converted by
     * Integer.toString and stored as is; for example, -5 is stored as "-5".
     */
    public void setOutbandAgentMonitorInterval(int interval) {

        String methodName = "setOutbandAgentMonitorInterval";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // The field is updated before the store write, so it becomes the fallback if the store
        // later returns null for this key.
        MONITORINTERVAL = Integer.toString(interval);
        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        dbp.setProperty("OutbandAgentMonitorInterval", "user", MONITORINTERVAL);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "The Outband agent monitor interval was set to " + MONITORINTERVAL
                    + " milliseconds.");
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    public int getOutbandAgentMonitorInterval() {

        String methodName = "getOutbandAgentMonitorInterval";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // The field is parsed first as the fallback. Because the setter fills it through
        // Integer.toString, it always holds a valid int.
        int interval = Integer.valueOf(MONITORINTERVAL).intValue();

        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        String monitorInterval = dbp.getProperty("OutbandAgentMonitorInterval", "user");
        // Only null falls back to the field. A stored value that is empty, padded with spaces ("
        // 500") or not numeric makes Integer.valueOf throw NumberFormatException, and that
        // exception goes to the caller.
        if (monitorInterval != null) {
            interval = Integer.valueOf(monitorInterval).intValue();
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Returning Outband agent monitor interval = " + interval
                    + " milliseconds.");

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return interval;
    }

    /**
     * The parameter is named interval but holds the retry count. As with the other int setters,
     * there is no validation.
     */
    public void setSnmpRetryCount(int interval) {

        String methodName = "setSnmpRetryCount";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        SNMPRETRY = Integer.toString(interval);
        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        dbp.setProperty("SnmpRetryCount", "user", SNMPRETRY);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "The SNMP retry count was set to " + SNMPRETRY + ".");

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    public int getSnmpRetryCount() {

        String methodName = "getSnmpRetryCount";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // The default "3" is parsed first. A stored value replaces it only if the store returns a
        // non-null string, which must parse as an int.
        int interval = Integer.valueOf(SNMPRETRY).intValue();

        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        String SnmpRetry = dbp.getProperty("SnmpRetryCount", "user");

        if (SnmpRetry != null) {
            interval = Integer.valueOf(SnmpRetry).intValue();
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Returning SNMP retry count = " + interval
                    + ".");

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return interval;
    }

    public void setSnmpInitialTimeout(int interval) {

        String methodName = "setSnmpInitialTimeout";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // The trace text treats this value as milliseconds. With the default "1000",
        // getSnmpInitialTimeout returns 1000 unless the store holds a different number.
        SNMPTIMEOUT = Integer.toString(interval);
        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        dbp.setProperty("SnmpInitialTimeout", "user", SNMPTIMEOUT);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "The SNMP timeout was set to " + SNMPTIMEOUT
                    + " milliseconds.");

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    public int getSnmpInitialTimeout() {

        String methodName = "getSnmpInitialTimeout";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        int interval = Integer.valueOf(SNMPTIMEOUT).intValue();

        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        // Same fallback rule: null uses the field, and any non-numeric stored value throws
        // NumberFormatException.
        String SnmpTimeout = dbp.getProperty("SnmpInitialTimeout", "user");

        if (SnmpTimeout != null) {
            interval = Integer.valueOf(SnmpTimeout).intValue();
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Returning SNMP timeout = " + interval
                    + " milliseconds.");
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return interval;
    }

    /**
     * Reads the stored flag each time it is called. No setter exists here, so the value changes
     * only when something else writes PerformSwitchPing to the store.
     */
    public boolean performSwitchPing() {

        String methodName = "performSwitchPing";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        String switchPing = dbp.getProperty("PerformSwitchPing", "user");

        // Only null falls back to the field. A stored "" is kept and gives false.
        if (switchPing == null) {
            switchPing = SWITCHPING;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Switch Ping = " + switchPing + ".");

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        }

        // The match ignores case, so "y", "Yes" and "YES" give true, while "NO", "1" and "true"
        // give false.
        return ((switchPing.equalsIgnoreCase("Y")) || (switchPing.equalsIgnoreCase("YES")));
    }

    /**
     * Has no setter in this class. The result depends on the stored SnmpTimeoutTracing value, with
     * the field used when that value is null.
     */
    public boolean performSnmpTimeoutTracing() {

        String methodName = "performSnmpTimeoutTracing";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        String trace = dbp.getProperty("SnmpTimeoutTracing", "user");

        if (trace == null) {
            trace = SNMPTIMEOUTTRACING;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Switch timeout trace = " + trace + ".");

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        }

        // Only "ON" in any case gives true. For example, "on" gives true, while "OFF", "yes" and
        // "" give false.
        return (trace.equalsIgnoreCase("ON"));
    }

    /**
     * Works the same way as performSnmpTimeoutTracing, but uses the SnmpTrace key and the
     * SNMPTRACE fallback.
     */
    public boolean performSnmpTrace() {

        String methodName = "performSnmpTrace";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        String trace = dbp.getProperty("SnmpTrace", "user");

        if (trace == null) {
            trace = SNMPTRACE;
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Switch trace = " + trace + ".");

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        }

        return (trace.equalsIgnoreCase("ON"));
    }

    /**
     * Stores the capability-scan retry count, whose default is 1. The parameter name is reused
     * from the interval setters.
     */
    public void setITSANMCapabilityScanRetryCount(int interval) {

        String methodName = "setITSANMCapabilityScanRetryCount";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        CAPABILITYSCANRETRY = Integer.toString(interval);
        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        dbp.setProperty("ITSANMCapabilityScanRetryCount", "user", CAPABILITYSCANRETRY);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "The ITSANM Capability scan retry count was set to "
                    + CAPABILITYSCANRETRY + ".");

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    public int getITSANMCapabilityScanRetryCount() {

        String methodName = "getITSANMCapabilityScanRetryCount";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // The field default "1" applies only while the store returns null for
        // ITSANMCapabilityScanRetryCount.
        int interval = Integer.valueOf(CAPABILITYSCANRETRY).intValue();

        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        String CapabilityScanRetry = dbp.getProperty("ITSANMCapabilityScanRetryCount", "user");

        if (CapabilityScanRetry != null) {
            interval = Integer.valueOf(CapabilityScanRetry).intValue();
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Returning ITSANM Capabilty scan retry count = " + interval
                    + ".");

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return interval;
    }

    public void setITSANMQueryRetryCount(int interval) {

        String methodName = "setITSANMQueryRetryCount";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // Updates the per-instance field and then the store. Another instance's field keeps its
        // own value, but every getter reads the same store key first.
        QUERYRETRY = Integer.toString(interval);
        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        dbp.setProperty("ITSANMQueryRetryCount", "user", QUERYRETRY);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "The ITSANM Query retry count was set to " + QUERYRETRY
                    + ".");

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    public int getITSANMQueryRetryCount() {

        String methodName = "getITSANMQueryRetryCount";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // The default is 2. If the store holds "5", the result is 5, whatever this instance's
        // field holds.
        int interval = Integer.valueOf(QUERYRETRY).intValue();

        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        String QueryRetry = dbp.getProperty("ITSANMQueryRetryCount", "user");

        if (QueryRetry != null) {
            interval = Integer.valueOf(QueryRetry).intValue();
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Returning ITSANM Query retry count = " + interval + ".");

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return interval;
    }

    public void setITSANMRetryDelay(int interval) {

        String methodName = "setITSANMRetryDelay";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // The trace text treats this value as milliseconds. Like the other int setters, it accepts
        // any int without a check.
        RETRYDELAY = Integer.toString(interval);
        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        dbp.setProperty("ITSANMRetryDelay", "user", RETRYDELAY);

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "The ITSANM Query retry delay was set to " + RETRYDELAY
                    + " milliseconds.");

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    public int getITSANMRetryDelay() {

        String methodName = "getITSANMRetryDelay";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // The default "100" gives 100 unless the store holds a non-null value. A non-numeric
        // stored value throws NumberFormatException instead of falling back.
        int interval = Integer.valueOf(RETRYDELAY).intValue();

        ISANDBParmsServiceR2 dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        String RetryDelay = dbp.getProperty("ITSANMRetryDelay", "user");

        if (RetryDelay != null) {
            interval = Integer.valueOf(RetryDelay).intValue();
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Returning ITSANM Query retry delay = " + interval
                    + " milliseconds.");

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return interval;
    }
}
