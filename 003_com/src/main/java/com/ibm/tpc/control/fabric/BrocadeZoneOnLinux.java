/*
 * Drives fabric zoning through separate BrocadeZC child processes, one per session, using a
 * line-based text protocol. establishSessionExec starts a child for an address, sends the login
 * lines, stores the child in ProcToHandle under the handle text it replies with, and then opens
 * the library on it. Every later operation finds the child by Integer.toString(handle), writes a
 * command name, the handle and its arguments one per line, and parses one reply line as its int
 * result. closeSessionExec sends the close and close-library commands and then drops the map
 * entry. The constructor builds the map's lock and kills leftover matching processes.
 */
package com.ibm.tpc.control.fabric;

import com.ibm.tpc.control.interfaces.fabric.IBrocadeZoneControl;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;

/////////////////////////////////////////////////////////////////////////////

public class BrocadeZoneOnLinux implements IBrocadeZoneControl {

    /**
     * Trace logger shared through ZoneConstants. It records method entry, method exit, per-member
     * detail and caught exceptions, so most calls are wrapped in a null and isLogging check.
     */
    private ILogger traceLogger = ZoneConstants.zcAgentTraceLogger;

    /**
     * Message logger, also taken from ZoneConstants. In this class it only receives caught
     * exceptions, each of which is also written to the trace logger, so a failure shows up in both
     * logs.
     */
    private ILogger msgLogger = ZoneConstants.zcAgentMsgLogger;

    /**
     * Fully qualified class name, passed as the source class in every log record this class
     * writes.
     */
    private static final String className = BrocadeZoneOnLinux.class.getName();

    /**
     * Maps session handles to their BrocadeZCProcess
     */
    private HashMap ProcToHandle = new HashMap();

    /**
     * Monitor for ProcToHandle, which maps the handle text a child replied with to that child's
     * BrocadeZCProcess. The field starts null and is only assigned in the constructor, so the map
     * can be used only after construction. Every get, put and remove on the map in this class
     * holds this lock. The lock covers only the map access itself: the command and reply lines
     * exchanged with a child afterwards are not under it.
     */
    private Object ProcToHandleLock = null; // For synchronization

    /**
     * Commands sent to the BrocadeZCProcess
     */
    private static final String PING = "ping";

    /**
     * Command names are written verbatim as the first line of each request, so their exact
     * spelling and case are what the child receives. The ping and getZoneMax names start in lower
     * case, unlike the rest, and changing any of these strings changes the command text the child
     * sees.
     */
    private static final String ESTABLISHSESSION = "EstablishSession";

    private static final String ACTIVATETRANSACTION = "ActivateTransaction";

    private static final String COMMITTRANSACTION = "CommitTransaction";

    private static final String CLOSESESSION = "CloseSession";

    private static final String CREATEZONE = "CreateZone";

    private static final String CREATEZONESET = "CreateZoneSet";

    private static final String DELETEZONE = "DeleteZone";

    private static final String DELETEZONESET = "DeleteZoneSet";

    private static final String DEACTIVATEZONESET = "DeactivateZoneSet";

    private static final String ACTIVATEZONESET = "ActivateZoneSet";

    private static final String ROLLBACKTRANSACTION = "RollbackTransaction";

    /**
     * Sent by openLibraryExec2 followed by one base-directory line; no reply line is read for it.
     */
    private static final String OPENLIBRARY = "OpenLibrary";

    /**
     * Sent alone by closeLibraryExec2, also without reading a reply.
     */
    private static final String CLOSELIBRARY = "CloseLibrary";

    /**
     * The only command whose reply spans several lines, an XML document, rather than a single
     * numeric line; see getCurrentZoningInfoExec.
     */
    private static final String GETCURRENTZONINGINFO = "GetCurrentZoningInfo";

    private static final String CREATEZONEALIAS = "CreateZoneAlias";

    private static final String DELETEZONEALIAS = "DeleteZoneAlias";

    private static final String GETZONEMAXSETS = "getZoneMaxSets";

    private static final String GETZONEMAXZONESPERSET = "getZoneMaxZonesPerSet";

    private static final String GETZONEMAXZONES = "getZoneMaxZones";

    private static final String GETZONEMAXMEMBERS = "getZoneMaxMembers";

    private static final String GETZONEMAXNAMELEN = "getZoneMaxNameLen";

    private static final String ADDZONETOZONESET = "AddZoneToZoneSet";

    private static final String ADDZONEMEMBERTOZONE = "AddZoneMemberToZone";

    /**
     * The DomainPort commands identify a member by two decimal lines, domain then port, where the
     * other member commands send one name or WWN line.
     */
    private static final String ADDZONEMEMBERDOMAINPORTTOZONE = "AddZoneMemberDomainPortToZone";

    private static final String REMOVEZONEFROMZONESET = "RemoveZoneFromZoneSet";

    private static final String REMOVEZONEMEMBERFROMZONE = "RemoveZoneMemberFromZone";

    private static final String REMOVEZONEMEMBERDOMAINPORTFROMZONE = "RemoveZoneMemberDomainPortFromZone";

    private static final String ADDZONEALIASTOZONE = "AddZoneAliasToZone";

    private static final String ADDZONEMEMBERTOZONEALIAS = "AddZoneMemberToZoneAlias";

    private static final String ADDZONEMEMBERDOMAINPORTTOZONEALIAS = "AddZoneMemberDomainPortToZoneAlias";

    private static final String REMOVEZONEALIASFROMZONE = "RemoveZoneAliasFromZone";

    private static final String REMOVEZONEMEMBERFROMZONEALIAS = "RemoveZoneMemberFromZoneAlias";

    private static final String REMOVEZONEMEMBERDOMAINPORTFROMZONEALIAS = "RemoveZoneMemberDomainPortFromZoneAlias";

    /**
     * Unlike the remove commands, the two DeleteZoneMember commands carry no zone or alias name,
     * only the member itself.
     */
    private static final String DELETEZONEMEMBER = "DeleteZoneMember";

    private static final String DELETEZONEMEMBERDOMAINPORT = "DeleteZoneMemberDomainPort";

    /**
     * Returned for every failure this class detects itself: an unknown handle, a null reply during
     * session setup, or an exception caught while starting or talking to a child. Codes replied by
     * the child are passed through unchanged, so callers see the child's own codes alongside this
     * one.
     */
    static int ERROR_RC = -5003;

    /**
     * Returned only by openLibraryExec2 and closeLibraryExec2 when their writes succeed; the other
     * operations return the code parsed from the child's reply.
     */
    static int SUCCESS_RC = 0;

    // ------------------------------------------------------------------------

    public BrocadeZoneOnLinux() {
        /*
         ** First time we are instantiated we need to make sure that there are no existing
         ** BrocadeZoneControl processes for this host or this Agent
         */

        String ip = "";

        // The lock is created before anything else, so it already exists when the first session
        // method touches the map.
        ProcToHandleLock = new Object();

        // With an empty ip, killBrocadeZoneControlProcesses builds the unrestricted pipeline, so
        // every process whose ps line contains BrocadeZ is sent kill -9, not only those tied to
        // one address.
        killBrocadeZoneControlProcesses(ip);
    }

    /**
     ** Attempt to clean up existing BrocadeZoneControl processes,
     ** restricted to the given IP address when one is supplied.
     */

    public void killBrocadeZoneControlProcesses(String ip) {
        // Builds a kill -9 command from a ps pipeline and runs it through the shell. Failures are
        // only traced, and nothing tells the caller whether any process was found or killed.
        final String methodName = "killBrocadeZoneControlProcesses";
        String exeName1;

        // A non-empty ip adds one more grep stage, so only ps lines containing both BrocadeZ and
        // the ip text are matched. The grep -v grep stage drops the grep commands themselves, awk
        // prints the second column (the PID), and the backquoted list becomes the arguments to
        // kill -9. The 2>/dev/null discards kill's error output. A null ip throws
        // NullPointerException here, before the try block.
        if (ip.length() > 0)
            exeName1 = new StringBuffer("kill -9 `ps -ef | grep BrocadeZ | grep ").append(ip).append(" | grep -v grep | awk '{print $2}'` 2>/dev/null")
                    .toString();
        else
            exeName1 = "kill -9 `ps -ef | grep BrocadeZ | grep -v grep | awk '{print $2}'` 2>/dev/null";

        // The entry record holds the complete shell command, so the trace shows exactly which
        // pipeline ran.
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("exeName1 is ").append(exeName1).toString());

        try {
            // Copied into a final local because the anonymous PrivilegedExceptionAction below may
            // only capture final locals.
            final String exeName = exeName1;

            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, new StringBuffer("exeName is ").append(exeName).toString());

            // doPrivileged runs the exec with this class's own permissions when a security manager
            // is active. A checked IOException thrown by exec comes back wrapped in
            // PrivilegedActionException. The returned Process is neither waited on nor read, so
            // the method can return while the shell is still running.
            final Process proc = (Process) AccessController.doPrivileged(new PrivilegedExceptionAction() {
                public Object run() throws IOException {
                    Runtime rt = Runtime.getRuntime();
                    // Running the text through /bin/sh -c is what makes the pipes, backquotes and
                    // redirection work; Runtime.exec given the whole string would not interpret
                    // them.
                    return rt.exec(new String[] { "/bin/sh", "-c", exeName });
                }
            });
        } catch (PrivilegedActionException pe) {
            // Both catch blocks only trace the exception. The method still returns normally, so a
            // failure to start the shell goes unnoticed by the caller.
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pe);
        } catch (Exception e) {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    // ------------------------------------------------------------------------

    public int establishSessionExec(String address, String userId, String password) {
        // Starts a new child for this address, logs in through it, registers it under the handle
        // it replies with, and returns that handle as an int. Each call creates its own child, so
        // two sessions for the same address use two processes.
        final String methodName = "establishSessionExec";

        String line;

        // The entry record includes address and userId but leaves out the password.
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("Address = ").append(address).append(" userId = ")
                    .append(userId).toString());

        // The child is created fresh here, not taken from the map, because no handle exists yet.
        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        try {
            // The child has to be started before any line can be written to it. Any failure while
            // starting it falls into the catch and returns ERROR_RC before anything is stored.
            zcProcess.exec(address); // Open the process
            // Login request, one value per line: command, address, userId, password. The child's
            // first reply line is taken as the new session handle.
            zcProcess.writeLine(ESTABLISHSESSION);
            zcProcess.writeLine(address); // Hostname or IP address
            zcProcess.writeLine(userId);
            zcProcess.writeLine(password);

            line = zcProcess.readLine();
            // A null reply means no handle came back. ERROR_RC is returned and the child is never
            // put into the map, so no later call can reach it by handle.
            if (line == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Line read is null. RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // The handle text is stored exactly as replied, while every later lookup builds its
            // key with Integer.toString(handle), so the reply must be in plain decimal form. A
            // reply of "12" is stored under "12" and found again by handle 12. A reply of "012"
            // also parses to 12, but lookups for "12" would never find it. A reply equal to an
            // existing key replaces the earlier entry.
            synchronized (ProcToHandleLock) {
                ProcToHandle.put(line, zcProcess); // Save the handle for next time
                ProcToHandleLock.notifyAll();
            }

            // The library is opened only after the child is registered. openLibraryExec2 catches
            // its own write failures and its return code is not checked here, so a failed open
            // still lets the handle be returned. The base directory comes from the tsnm.baseDir
            // system property, with the default given in this call when it is unset.
            openLibraryExec2(zcProcess, System.getProperty("tsnm.baseDir", ""));
        } catch (Exception e) {
            // Reached for failures while starting the child or exchanging the login lines;
            // ERROR_RC is returned instead of a handle.
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return (ERROR_RC);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // The same reply text becomes the result. It is parsed outside the try, so a reply that is
        // not a decimal integer throws NumberFormatException to the caller after the child has
        // already been stored under that text.
        return ((new Integer(line)).intValue());
    }

    // ------------------------------------------------------------------------

    public int activateTransactionExec(int handle) {
        // Sends the activate command for an existing session and returns the child's reply code.
        // This class keeps no transaction state, so activate, commit and rollback can be sent in
        // any order; the only check is whatever the child replies.
        final String methodName = "activateTransactionExec";
        String line;

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("Handle = ").append(handle).toString());

        try {
            BrocadeZCProcess zcProcess;

            // The key is the decimal text of handle, which matches the key establishSessionExec
            // stored only when the child replied in that same form. The lock is held just for the
            // get, so the writes below run without it.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            // No child is registered under this key: the session was never established, was
            // already closed, or replied with differently formatted text. Nothing is written and
            // ERROR_RC is returned.
            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Two-line request: command, then the handle again as decimal text. Exactly one reply
            // line is read back.
            zcProcess.writeLine(ACTIVATETRANSACTION);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));

            line = zcProcess.readLine();
        } catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return (ERROR_RC);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // Parsed after the try, so a null or non-numeric reply throws NumberFormatException rather
        // than returning ERROR_RC.
        return ((new Integer(line)).intValue());
    }

    // ------------------------------------------------------------------------

    public int commitTransactionExec(int handle) {
        // Commits through the session's child, using the same two-line request as
        // activateTransactionExec but with the commit command. The result is whatever code the
        // child returns.
        final String methodName = "commitTransactionExec";
        String line;

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("Handle = ").append(handle).toString());

        try {
            BrocadeZCProcess zcProcess;

            // Map access is locked so that a lookup does not race a put from establishSessionExec
            // or a remove from closeSessionExec on another thread.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Only the command and handle are sent; what gets committed depends on the child's
            // state for this session, not on anything held in this class.
            zcProcess.writeLine(COMMITTRANSACTION);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));

            line = zcProcess.readLine();
        } catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return (ERROR_RC);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // A non-numeric reply throws NumberFormatException to the caller.
        return ((new Integer(line)).intValue());
    }

    // ------------------------------------------------------------------------

    public int rollbackTransactionExec(int handle) {
        // Rolls back through the session's child, using the same two-line request as commit and
        // activate. A missing handle yields ERROR_RC without contacting any child.
        final String methodName = "rollbackTransactionExec";
        String line;

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("Handle = ").append(handle).toString());

        try {
            BrocadeZCProcess zcProcess;

            // Looked up again on every call, so a handle closed on another thread since the last
            // operation is reported as not found rather than reused.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // The command line identifies the operation and the handle line is repeated inside the
            // request, even though the child was already chosen by that handle.
            zcProcess.writeLine(ROLLBACKTRANSACTION);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));

            line = zcProcess.readLine();
        } catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return (ERROR_RC);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // The child's reply is returned unchanged; only local failures are turned into ERROR_RC.
        return ((new Integer(line)).intValue());
    }

    // ------------------------------------------------------------------------

    public int closeSessionExec(int handle) {
        // Ends a session: sends the close command and reads its reply, sends the close-library
        // command, and then removes the handle from the map. The reply to the close command is the
        // return value.
        final String methodName = "closeSessionExec";
        String line;

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("Handle = ").append(handle).toString());

        try {
            BrocadeZCProcess zcProcess;

            // The child must be found before anything is sent; an unknown handle returns ERROR_RC
            // and leaves the map unchanged.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Order matters here. CloseSession is answered before CloseLibrary is sent, and the
            // map entry is removed last, so until then another thread can still look up this child
            // and write to it.
            zcProcess.writeLine(CLOSESESSION);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));

            // The reply is only stored here and parsed at the end, after cleanup. A non-numeric
            // reply therefore throws NumberFormatException when the entry is already gone.
            line = zcProcess.readLine();

            // closeLibraryExec2 catches its own failures and its code is not checked, so a failed
            // CloseLibrary write does not stop the removal below.
            closeLibraryExec2(zcProcess); // Cleanup the library

            // Removal happens only on this success path. If writing or reading above throws, the
            // catch returns ERROR_RC and the child stays registered under the handle.
            synchronized (ProcToHandleLock) {
                ProcToHandle.remove(Integer.toString(handle)); // Remove handle from HashMap
                ProcToHandleLock.notifyAll();
            }
        } catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return (ERROR_RC);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // Returns the child's answer to CloseSession, not the result of closing the library.
        return ((new Integer(line)).intValue());
    }

    // ------------------------------------------------------------------------

    public int createZoneExec(int handle, String zoneName, int numMembers, char[][] memberNames, short[] membersType) {
        // Sends a zone definition with all of its members in one request and returns the child's
        // single reply code.
        final String methodName = "createZoneExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("Handle = ").append(handle).append(" Zone name = ").append(
                    zoneName).append(" numMembers = ").append(numMembers).toString());

        try {
            // The child is the one stored for this handle; no new process is started here.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            // Without a registered child nothing is sent, so no partial request reaches any
            // process.
            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Request layout: command, handle, zone name, member count, then each member's name
            // line followed by its type line. With numMembers 2 the child receives CreateZone, the
            // handle, the zone name, "2", name0, type0, name1, type1, and then one reply line is
            // read.
            zcProcess.writeLine(CREATEZONE);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));
            zcProcess.writeLine(zoneName); // Zone Name
            zcProcess.writeLine(new String(new StringBuffer("").append(numMembers).toString()));

            // numMembers, not the array lengths, drives the loop. Arrays shorter than numMembers
            // throw ArrayIndexOutOfBoundsException partway through; the catch turns that into
            // ERROR_RC after some member lines have already been written. Entries beyond
            // numMembers are ignored, and 0 sends the count line with no members.
            for (int i = 0; i < numMembers; i++) {
                zcProcess.writeLine(new String(memberNames[i]));
                // The short type is sent as its signed decimal text; for example, 1 is written as
                // "1".
                zcProcess.writeLine(new String(new StringBuffer("").append(membersType[i]).toString()));

                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer("Zone member = ").append(new String(memberNames[i]))
                            .toString());
            }

            // The reply is read only after every member line has been written.
            line = zcProcess.readLine();
        } catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return (ERROR_RC);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // Parsed outside the try; a non-numeric reply throws NumberFormatException.
        return ((new Integer(line)).intValue());
    }

    // ------------------------------------------------------------------------

    public int createZoneSetExec(int handle, String zoneSetName, int numZones, char[][] zoneNames) {
        // Sends a zoneset definition with its zone names in one request and returns the child's
        // reply code.
        final String methodName = "createZoneSetExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("Handle = ").append(handle).append(" Zoneset name = ").append(
                    zoneSetName).append(" numZones = ").append(numZones).toString());

        try {
            // Same keyed lookup as the other operations: the decimal text of handle must match the
            // text the child gave at session setup.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Layout: command, handle, zoneset name, zone count, then one line per zone name.
            // Unlike createZoneExec, no type line follows each entry.
            zcProcess.writeLine(CREATEZONESET);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));
            zcProcess.writeLine(zoneSetName); // Zoneset Name
            zcProcess.writeLine(new String(new StringBuffer("").append(numZones).toString()));

            // numZones bounds the loop. A zoneNames array shorter than numZones throws partway
            // through, which yields ERROR_RC after some names were already sent.
            for (int i = 0; i < numZones; i++) {
                zcProcess.writeLine(new String(zoneNames[i]));

                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer("Zone name = ").append(new String(zoneNames[i]))
                            .toString());
            }

            // One reply line covers the whole zoneset request.
            line = zcProcess.readLine();
        } catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return (ERROR_RC);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // The child's code passes through as the result.
        return ((new Integer(line)).intValue());
    }

    // ------------------------------------------------------------------------

    public int deleteZoneExec(int handle, String zoneName) {
        // Deletes a zone by name through the session's child and returns the child's reply code.
        final String methodName = "deleteZoneExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("Handle = ").append(handle).append(" Zone name = ").append(
                    zoneName).toString());

        try {
            // The lock guards only this map read; the three writes below run without it.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Three request lines: command, handle, zone name.
            zcProcess.writeLine(DELETEZONE);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));
            zcProcess.writeLine(zoneName); // Zone Name

            line = zcProcess.readLine();
        } catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return (ERROR_RC);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // A null or non-numeric reply throws NumberFormatException here instead of returning
        // ERROR_RC.
        return ((new Integer(line)).intValue());
    }

    // ------------------------------------------------------------------------

    public int deleteZoneSetExec(int handle, String zoneSetName) {
        // Deletes a zoneset by name; same three-line shape as deleteZoneExec but with the zoneset
        // command.
        final String methodName = "deleteZoneSetExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("Handle = ").append(handle).append(" Zoneset name = ").append(
                    zoneSetName).toString());

        try {
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            // An unknown handle is reported by ERROR_RC, the same value used for an exception, so
            // the caller cannot tell the two cases apart from the return value.
            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Command, handle, zoneset name, then one reply line.
            zcProcess.writeLine(DELETEZONESET);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));
            zcProcess.writeLine(zoneSetName); // Zoneset Name

            line = zcProcess.readLine();
        } catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return (ERROR_RC);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        return ((new Integer(line)).intValue());
    }

    // ------------------------------------------------------------------------

    public int deactivateZoneSetExec(int handle, String zoneSetName) {
        // Deactivates a zoneset by name; the request has the same three-line shape as
        // deleteZoneSetExec.
        final String methodName = "deactivateZoneSetExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("Handle = ").append(handle).append(" Zoneset name = ").append(
                    zoneSetName).toString());

        try {
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Only the command line differs from the activate request; the handle and zoneset name
            // follow in the same order.
            zcProcess.writeLine(DEACTIVATEZONESET);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));
            zcProcess.writeLine(zoneSetName); // Zoneset Name

            line = zcProcess.readLine();
        } catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return (ERROR_RC);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // Returns the child's reply code for the deactivation.
        return ((new Integer(line)).intValue());
    }

    // ------------------------------------------------------------------------

    public int activateZoneSetExec(int handle, String zoneSetName) {
        // Activates a zoneset by name through the session's child and returns its reply code.
        final String methodName = "activateZoneSetExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("Handle = ").append(handle).append(" Zoneset name = ").append(
                    zoneSetName).toString());

        try {
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());

                // Leaves before any write, so the named zoneset is never sent anywhere for an
                // unknown handle.
                return (ERROR_RC);
            }

            // Command, handle, zoneset name; the reply comes back on one line.
            zcProcess.writeLine(ACTIVATEZONESET);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));
            zcProcess.writeLine(zoneSetName); // Zoneset Name

            line = zcProcess.readLine();
        } catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return (ERROR_RC);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // Parsed after the try, like every other numeric reply in this class.
        return ((new Integer(line)).intValue());
    }

    // ------------------------------------------------------------------------

    public int openLibraryExec(String baseDir) {
        return 0; // No-op; the library is opened per process in openLibraryExec2
    }

    // ------------------------------------------------------------------------

    public int openLibraryExec2(BrocadeZCProcess zcProcess, String baseDir) {
        // Tells a given child to open its library from baseDir. establishSessionExec calls it for
        // each new session, right after registering the child.
        final String methodName = "openLibraryExec2";

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" baseDir = ").append(baseDir).toString());

        try {
            // Two lines are sent, the command and the base directory, and no reply is read. The
            // method returns SUCCESS_RC as soon as both writes succeed, whatever the child then
            // does with them.
            zcProcess.writeLine(OPENLIBRARY);
            zcProcess.writeLine(baseDir);
        } catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            // Only a failing write lands here; a null zcProcess fails at the first writeLine and
            // also ends up returning ERROR_RC.
            return (ERROR_RC);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return (SUCCESS_RC);
    }

    // ------------------------------------------------------------------------

    public int closeLibraryExec() {
        return 0; // No-op; the library is closed per process in closeLibraryExec2
    }

    // ------------------------------------------------------------------------

    public int closeLibraryExec2(BrocadeZCProcess zcProcess) {
        // Tells a given child to close its library; closeSessionExec calls it after the
        // CloseSession reply and before removing the handle.
        final String methodName = "closeLibraryExec2";

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        try {
            // A single command line with no argument and no reply read, so success only means the
            // write went through.
            zcProcess.writeLine(CLOSELIBRARY);
        } catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            // A failed write is logged and reported as ERROR_RC; the caller in closeSessionExec
            // ignores this code.
            return (ERROR_RC);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return (SUCCESS_RC);
    }

    // ------------------------------------------------------------------------

    public String getCurrentZoningInfoExec(int fabHandle) {
        // Asks the session's child for the current zoning and returns its multi-line XML reply as
        // one string. Returns null for an unknown handle or any exception, rather than ERROR_RC.
        final String methodName = "getCurrentZoningInfoExec";

        // Collects the reply lines; the start-marker string below is declared but the loop only
        // looks for the end marker.
        StringBuffer currentZoning = new StringBuffer("");
        String line;

        String begZoningXml = "<?xml";
        // A line that contains this text anywhere ends the document.
        String endZoningXml = "</ZoningConfigurations>";

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("handle = ").append(fabHandle).toString());

        try {
            // The map read is locked like every other lookup; the reading loop below runs without
            // the lock.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            // An unknown handle yields null, so callers must check for null rather than for an
            // error code.
            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .toString());
                return null;
            }

            // Two-line request: command and handle.
            zcProcess.writeLine(GETCURRENTZONINGINFO);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));

            // Reads reply lines until a stop condition. For replies "<?xml ...?>",
            // "<ZoningConfigurations>", "</ZoningConfigurations>", X, the result is the first two
            // lines each followed by a newline, then the closing line with no newline, and X is
            // read and dropped.
            do {
                line = zcProcess.readLine();

                // A null or empty line ends reading early. Whatever was collected is returned as
                // is, so the result can be an empty string or a partial document ending in a
                // newline.
                if (line == null || line.length() == 0)
                    break;
                else if (line.indexOf(endZoningXml) != -1) {
                    // The closing line is appended without a trailing newline, so a complete
                    // document never ends in one.
                    currentZoning.append(line);

                    // Consume the line that follows the end of the XML
                    line = zcProcess.readLine();
                    // Reading that extra line removes it from the child's output, so it is not
                    // taken as the reply to the next command sent on this handle.
                    break;
                } else {
                    currentZoning.append(line); // Keep each line separated
                    currentZoning.append("\n"); // by a newline
                }
            } while (true);
        } // end try

        catch (Exception GetCurrentZoningInfoException) {
            // Any exception, including one partway through reading, discards what was collected
            // and returns null.
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, GetCurrentZoningInfoException);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, GetCurrentZoningInfoException);

            return null;
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer(" Current Zoning = ").append(currentZoning.toString())
                    .toString());

        // Whatever was collected before the end marker, an empty line or the end of the stream is
        // returned.
        return (currentZoning.toString());
    } // end getCurrentZoningInfoExec method

    // ------------------------------------------------------------------------

    public int createZoneAliasExec(int fabHandle, String zoneAliasName, int numMembers, char[][] memberNames, short[] membersType) {
        // Sends a zone alias definition with its members in one request; the layout matches
        // createZoneExec except for the command and the alias name.
        final String methodName = "createZoneAliasExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("handle = ").append(fabHandle).append(" Zone alias name = ")
                    .append(zoneAliasName).append(" numMembers = ").append(numMembers).toString());

        try {

            // The lookup must succeed before anything is written, so a bad handle never leaves a
            // half-written request behind.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Command, handle, alias name, member count, then a name line and a type line per
            // member, with one reply read at the end.
            zcProcess.writeLine(CREATEZONEALIAS);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));
            zcProcess.writeLine(zoneAliasName); // Zone alias name
            zcProcess.writeLine(new String(new StringBuffer("").append(numMembers).toString()));

            // numMembers drives the loop exactly as in createZoneExec: short arrays end in
            // ERROR_RC after partial output, and extra entries are ignored.
            for (int i = 0; i < numMembers; i++) {
                zcProcess.writeLine(new String(memberNames[i]));
                zcProcess.writeLine(new String(new StringBuffer("").append(membersType[i]).toString()));

                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer("Zone member = ").append(new String(memberNames[i]))
                            .toString());
            } // end for loop

            // One reply line for the whole alias request.
            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // A non-numeric reply throws NumberFormatException to the caller.
        return (new Integer(line)).intValue();

    } // end createZoneAliasExec method

    // ------------------------------------------------------------------------

    public int deleteZoneAliasExec(int fabHandle, String zoneAliasName) {
        // Deletes a zone alias by name through the session's child.
        final String methodName = "deleteZoneAliasExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("handle = ").append(fabHandle).append(" Zone alias name = ")
                    .append(zoneAliasName).toString());

        try {
            // The key is the decimal form of fabHandle; fabHandle and handle name the same kind of
            // session key in this class.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Command, handle, alias name, then one reply line.
            zcProcess.writeLine(DELETEZONEALIAS);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));
            zcProcess.writeLine(zoneAliasName); // Zone alias Name

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // Returns the child's code unchanged.
        return (new Integer(line)).intValue();
    } // end deleteZoneAliasExec method

    // ------------------------------------------------------------------------

    public int pingExec(String san, int fabHandle) {
        // Sends a ping through an established session and returns the child's reply code. Even
        // ping needs a registered child: without one, nothing is sent and ERROR_RC comes back.
        final String methodName = "pingExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer("SAN = ").append(san).append(" handle = ")
                    .append(fabHandle).toString());

        try {
            // The map read is locked; the ping itself runs outside the lock.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Request: the lower-case ping command, the handle, then the san text exactly as
            // given.
            zcProcess.writeLine(PING);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));
            zcProcess.writeLine(san);

            // The reply to the ping is the only thing read back.
            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // A child that never answers with a number makes this parse throw rather than return
        // ERROR_RC.
        return (new Integer(line)).intValue();

    } // end pingExec method

    // ------------------------------------------------------------------------

    public int getZoneMaxSetsExec(int fabHandle) {
        // Asks the session's child for one value and returns it as an int. The four methods that
        // follow use the same two-line query with a different command.
        final String methodName = "getZoneMaxSetsExec";
        String line = new String("");

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(fabHandle).toString());

        try {
            synchronized (ProcToHandleLock) {
                // The lookup is the only part done under the lock.
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Two-line query, command and handle; the single reply line is returned as the result.
            zcProcess.writeLine(GETZONEMAXSETS);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // A null or non-numeric reply throws NumberFormatException here.
        return (new Integer(line)).intValue();
    } // end getZoneMaxSetsExec method

    // ------------------------------------------------------------------------

    public int getZoneMaxZonesPerSetExec(int fabHandle) {
        // Same two-line query as getZoneMaxSetsExec, with its own command.
        final String methodName = "getZoneMaxZonesPerSetExec";
        String line = new String("");

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(fabHandle).toString());

        try {
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Only the command line differs from the other getZoneMax queries.
            zcProcess.writeLine(GETZONEMAXZONESPERSET);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // The child's reply becomes the return value without any range check.
        return (new Integer(line)).intValue();
    } // end getZoneMaxZonesPerSetExec method

    // ------------------------------------------------------------------------

    public int getZoneMaxZonesExec(int fabHandle) {
        // Two-line query returning the child's reply as an int.
        final String methodName = "getZoneMaxZonesExec";
        String line = new String("");

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(fabHandle).toString());

        try {
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Command and handle only; the reply is read right after.
            zcProcess.writeLine(GETZONEMAXZONES);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // Parsed after the try like the other queries.
        return (new Integer(line)).intValue();
    } // end getZoneMaxZonesExec method

    // ------------------------------------------------------------------------

    public int getZoneMaxMembersExec(int fabHandle) {
        // Two-line query for the child's member value, returned as an int.
        final String methodName = "getZoneMaxMembersExec";
        String line = new String("");

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(fabHandle).toString());

        try {
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Command then handle; no other argument is sent.
            zcProcess.writeLine(GETZONEMAXMEMBERS);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // A failed parse surfaces as NumberFormatException rather than ERROR_RC.
        return (new Integer(line)).intValue();
    } // end getZoneMaxMembersExec method

    // ------------------------------------------------------------------------

    public int getZoneMaxNameLenExec(int fabHandle) {
        // Last of the two-line queries; returns the child's reply as an int.
        final String methodName = "getZoneMaxNameLenExec";
        String line = new String("");

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(fabHandle).toString());

        try {
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Same shape as the other getZoneMax queries: command, handle, one reply.
            zcProcess.writeLine(GETZONEMAXNAMELEN);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // The reply value is returned unchecked.
        return (new Integer(line)).intValue();
    } // end getZoneMaxNameLenExec method

    // ------------------------------------------------------------------------

    public static void main(String[] args) {

    }

    // ------------------------------------------------------------------------

    public int addZoneToZoneSetExec(int handle, String zoneName, String zoneSetName) {
        // Adds an existing zone to a zoneset through the session's child; only names are sent,
        // never definitions.
        final String methodName = "addZoneToZoneSetExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(handle).append(" Zone Name = ").append(
                    zoneName).append(" Zone Set Name = ").append(zoneSetName).toString());

        try {
            // The lookup is locked like all the others; the four writes that follow are not.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Lines: command, handle, zone name, zoneset name, in the same order as the
            // parameters; swapping the two name writes would swap their meaning on the child's
            // side.
            zcProcess.writeLine(ADDZONETOZONESET);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));
            zcProcess.writeLine(zoneName); // Zone Name
            zcProcess.writeLine(zoneSetName); // Zone set name

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // The child's reply code is returned.
        return (new Integer(line)).intValue();
    } // end addZoneToZoneSetExec method

    // ------------------------------------------------------------------------

    public int addZoneMemberToZoneExec(int handle, String wwn, String zoneName, short type) {
        // Adds one member, given by WWN and a type, to a named zone.
        final String methodName = "addZoneMemberToZoneExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(handle).append(" WWN = ").append(wwn)
                    .append(" Zone Name = ").append(zoneName).append(" Type = ").append(type).toString());

        try {
            // An unknown handle returns ERROR_RC before any line is written.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Order: command, handle, WWN, zone name, then the type as decimal text. The type
            // comes last here, whereas createZoneExec sends each member's type directly after its
            // name.
            zcProcess.writeLine(ADDZONEMEMBERTOZONE);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));
            zcProcess.writeLine(wwn); // wwn
            zcProcess.writeLine(zoneName); // Zone Name
            zcProcess.writeLine(new String(new StringBuffer("").append(type).toString()));

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // Parsed outside the try; a non-numeric reply throws.
        return (new Integer(line)).intValue();
    } // end addZoneMemberToZoneExec method

    // ------------------------------------------------------------------------

    public int removeZoneMemberDomainPortFromZoneExec(int handle, long domain, long port, String zoneName) {
        // Removes one member, given by switch domain and port, from a named zone.
        final String methodName = "removeZoneMemberDomainPortFromZoneExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(handle).append(" Domain = ").append(
                    domain).append(" Port = ").append(port).append(" Zone Name = ").append(zoneName).toString());

        try {
            // Locked lookup by the decimal handle text.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // The member is given by two decimal lines, domain then port, before the zone name.
            // For domain 1 and port 4 the child receives the command, the handle, "1", "4" and the
            // zone name.
            zcProcess.writeLine(REMOVEZONEMEMBERDOMAINPORTFROMZONE);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));
            zcProcess.writeLine(new String(new StringBuffer("").append(domain).toString())); // Domain
            zcProcess.writeLine(new String(new StringBuffer("").append(port).toString())); // Port
            zcProcess.writeLine(zoneName); // Zone Name

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // Returns the child's code for the removal.
        return (new Integer(line)).intValue();
    } // end removeZoneMemberDomainPortFromZoneExec method

    // ------------------------------------------------------------------------

    public int addZoneAliasToZoneExec(int fabHandle, String zoneAliasName, String zoneName) {
        // Adds an existing alias to a named zone through the session's child.
        final String methodName = "addZoneAliasToZoneExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(fabHandle).append(
                    " Zone alias name  = ").append(zoneAliasName).append(" Zone Name = ").append(zoneName).toString());

        try {
            // The map read is the only locked step.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Command, handle, alias name, then zone name, following the parameter order.
            zcProcess.writeLine(ADDZONEALIASTOZONE);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));
            zcProcess.writeLine(zoneAliasName); // Zone alias name
            zcProcess.writeLine(zoneName); // Zone Name

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // The reply is returned as the child sent it.
        return (new Integer(line)).intValue();
    } // end addZoneAliasToZoneExec method

    // ------------------------------------------------------------------------

    public int removeZoneFromZoneSetExec(int handle, String zoneName, String zoneSetName) {
        // Removes a zone from a zoneset; the request mirrors addZoneToZoneSetExec with the removal
        // command.
        final String methodName = "removeZoneFromZoneSetExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(handle).append(" Zone name  = ").append(
                    zoneName).append(" Zoneset Name = ").append(zoneSetName).toString());

        try {
            // Lookup under the lock, as in every handle-based method.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Command, handle, zone name, zoneset name; this is the same name order as the add
            // request.
            zcProcess.writeLine(REMOVEZONEFROMZONESET);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));
            zcProcess.writeLine(zoneName); // Zone Name
            zcProcess.writeLine(zoneSetName); // Zoneset Name

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // A null or non-numeric reply throws NumberFormatException.
        return (new Integer(line)).intValue();
    } // end removeZoneFromZoneSetExec method

    // ------------------------------------------------------------------------

    public int removeZoneMemberFromZoneExec(int handle, String wwn, String zoneName) {
        // Removes a WWN member from a named zone.
        final String methodName = "removeZoneMemberFromZoneExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(handle).append(" WWN  = ").append(wwn)
                    .append(" Zone Name = ").append(zoneName).toString());

        try {
            // Missing children are reported by ERROR_RC before anything is sent.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // No type line here, unlike addZoneMemberToZoneExec: the member is named by its WWN
            // alone, followed by the zone name.
            zcProcess.writeLine(REMOVEZONEMEMBERFROMZONE);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));
            zcProcess.writeLine(wwn); // wwn
            zcProcess.writeLine(zoneName); // Zone Name

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // Returns the child's code.
        return (new Integer(line)).intValue();
    } // end removeZoneMemberFromZoneExec method

    // ------------------------------------------------------------------------

    public int addZoneMemberDomainPortToZoneExec(int handle, long domain, long port, String zoneName) {
        // Adds a member, given by domain and port, to a named zone.
        final String methodName = "addZoneMemberDomainPortToZoneExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(handle).append(" Domain = ").append(
                    domain).append(" Port = ").append(port).append(" Zone Name = ").append(zoneName).toString());

        try {
            // The lookup is locked; the writes run afterwards without the lock.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(handle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(handle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Each long is written as its full decimal text with no range check here, so any
            // value, including a negative one, reaches the child. The lines are command, handle,
            // domain, port, then zone name.
            zcProcess.writeLine(ADDZONEMEMBERDOMAINPORTTOZONE);
            zcProcess.writeLine(new String(new StringBuffer("").append(handle).toString()));
            zcProcess.writeLine(new String(new StringBuffer("").append(domain).toString())); // Domain
            zcProcess.writeLine(new String(new StringBuffer("").append(port).toString())); // Port
            zcProcess.writeLine(zoneName); // Zone Name

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // The child's reply code is returned.
        return (new Integer(line)).intValue();
    } // end addZoneMemberDomainPortToZoneExec method

    // ------------------------------------------------------------------------

    public int addZoneMemberToZoneAliasExec(int fabHandle, String name, String zoneAliasName, short type) {
        // Adds a named member with a type to a zone alias; the layout matches
        // addZoneMemberToZoneExec with an alias name in place of the zone name.
        final String methodName = "addZoneMemberToZoneAliasExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(fabHandle).append(" Name = ").append(
                    name).append(" Zone Alias Name = ").append(zoneAliasName).append(" Type = ").append(type).toString());

        try {
            // Locked map read by the decimal fabHandle text.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Command, handle, member name, alias name, then the type as decimal text last.
            zcProcess.writeLine(ADDZONEMEMBERTOZONEALIAS);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));
            zcProcess.writeLine(name); // Member name
            zcProcess.writeLine(zoneAliasName); // Zone alias name
            zcProcess.writeLine(new String(new StringBuffer("").append(type).toString()));

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // Parsed outside the try; a non-numeric reply throws.
        return (new Integer(line)).intValue();
    } // end addZoneMemberToZoneAliasExec method

    // ------------------------------------------------------------------------

    public int addZoneMemberDomainPortToZoneAliasExec(int fabHandle, long domain, long port, String zoneAliasName) {
        // Adds a member, given by domain and port, to a zone alias.
        final String methodName = "addZoneMemberDomainPortToZoneAliasExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(fabHandle).append(" Domain = ").append(
                    domain).append(" Port = ").append(port).append(" Zone Alias Name = ").append(zoneAliasName).toString());

        try {
            // An unknown handle returns ERROR_RC without writing anything.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Command, handle, domain, port, then the alias name, the same shape as the zone
            // variant.
            zcProcess.writeLine(ADDZONEMEMBERDOMAINPORTTOZONEALIAS);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));
            zcProcess.writeLine(new String(new StringBuffer("").append(domain).toString())); // Domain
            zcProcess.writeLine(new String(new StringBuffer("").append(port).toString())); // Port
            zcProcess.writeLine(zoneAliasName); // Zone alias name

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // Returns the child's reply code.
        return (new Integer(line)).intValue();
    } // end addZoneMemberDomainPortToZoneAliasExec method

    // ------------------------------------------------------------------------

    public int removeZoneAliasFromZoneExec(int fabHandle, String zoneAliasName, String zoneName) {
        // Removes an alias from a named zone; this mirrors addZoneAliasToZoneExec with the removal
        // command.
        final String methodName = "removeZoneAliasFromZoneExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(fabHandle).append(" Zone Alias Name = ")
                    .append(zoneAliasName).append(" Zone Name = ").append(zoneName).toString());

        try {
            // The lookup is the only locked step.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Alias name before zone name, in the same order as the add request.
            zcProcess.writeLine(REMOVEZONEALIASFROMZONE);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));
            zcProcess.writeLine(zoneAliasName); // Zone name alias
            zcProcess.writeLine(zoneName); // Zone Name

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // A null or non-numeric reply throws NumberFormatException.
        return (new Integer(line)).intValue();
    } // end removeZoneAliasFromZoneExec method

    // ------------------------------------------------------------------------

    public int removeZoneMemberFromZoneAliasExec(int fabHandle, String wwn, String zoneAliasName) {
        // Removes a WWN member from a zone alias.
        final String methodName = "removeZoneMemberFromZoneAliasExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(fabHandle).append(" WWN = ").append(wwn)
                    .append(" Zone Alias Name = ").append(zoneAliasName).toString());

        try {
            // Locked lookup; an unregistered handle ends the call with ERROR_RC.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Command, handle, WWN, alias name; no type line is sent for removals.
            zcProcess.writeLine(REMOVEZONEMEMBERFROMZONEALIAS);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));
            zcProcess.writeLine(wwn); // wwn
            zcProcess.writeLine(zoneAliasName); // Zone alias name

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // Returns the child's code unchanged.
        return (new Integer(line)).intValue();
    } // end removeZoneMemberFromZoneAliasExec method

    // ------------------------------------------------------------------------

    public int deleteZoneMemberDomainPortExec(int fabHandle, long domain, long port) {
        // Deletes a member given by domain and port; the request carries no zone or alias name.
        final String methodName = "deleteZoneMemberDomainPortExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(fabHandle).append(" Doamin = ").append(
                    domain).append(" Port = ").append(port).toString());

        try {
            // Lookup under the lock by the decimal fabHandle text.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Four lines: command, handle, domain, port. Only domain and port identify the member.
            zcProcess.writeLine(DELETEZONEMEMBERDOMAINPORT);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));
            zcProcess.writeLine(new String(new StringBuffer("").append(domain).toString())); // Domain
            zcProcess.writeLine(new String(new StringBuffer("").append(port).toString())); // Port

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // Parsed after the try; a non-numeric reply throws.
        return (new Integer(line)).intValue();
    } // end deleteZoneMemberDomainPortExec method

    // ------------------------------------------------------------------------

    public int removeZoneMemberDomainPortFromZoneAliasExec(int fabHandle, long domain, long port, String zoneAliasName) {

        // Removes a member, given by domain and port, from a zone alias.
        final String methodName = "removeZoneMemberDomainPortFromZoneAliasExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(fabHandle).append(" Doamin = ").append(
                    domain).append(" Port = ").append(port).append(" Zone Alias Name = ").append(zoneAliasName).toString());

        try {
            // A missing child yields ERROR_RC before anything is written.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Command, handle, domain, port, then the alias name, matching the add request for
            // aliases.
            zcProcess.writeLine(REMOVEZONEMEMBERDOMAINPORTFROMZONEALIAS);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));
            zcProcess.writeLine(new String(new StringBuffer("").append(domain).toString())); // Domain
            zcProcess.writeLine(new String(new StringBuffer("").append(port).toString())); // Port
            zcProcess.writeLine(zoneAliasName); // Zone alias name

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // Returns the child's reply code.
        return (new Integer(line)).intValue();
    } // end removeZoneMemberDomainPortFromZoneAliasExec method

    // ------------------------------------------------------------------------

    public int deleteZoneMemberExec(int fabHandle, String wwn) {
        // Deletes a member given by WWN, with no zone or alias named.
        final String methodName = "deleteZoneMemberExec";
        String line;

        BrocadeZCProcess zcProcess = new BrocadeZCProcess();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new StringBuffer(" handle = ").append(fabHandle).append(" WWN = ").append(wwn)
                    .toString());

        try {
            // The last of the locked lookups; the same key rule as for every other handle applies.
            synchronized (ProcToHandleLock) {
                zcProcess = (BrocadeZCProcess) ProcToHandle.get(Integer.toString(fabHandle)); // Look up the process for the handle
                ProcToHandleLock.notifyAll();
            }

            if (zcProcess == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Unable to find BrocadeZCProcess for ").append(fabHandle)
                            .append(". RC = ").append(ERROR_RC).toString());
                return (ERROR_RC);
            }

            // Three lines: command, handle, WWN. The WWN is the only argument.
            zcProcess.writeLine(DELETEZONEMEMBER);
            zcProcess.writeLine(new String(new StringBuffer("").append(fabHandle).toString()));
            zcProcess.writeLine(wwn);

            line = zcProcess.readLine();
        } // end try

        catch (Exception e) {
            if (msgLogger != null && msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

            return ERROR_RC;
        } // end catch

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new StringBuffer("Read line = ").append(line).toString());

        // A null or non-numeric reply throws NumberFormatException instead of returning ERROR_RC.
        return (new Integer(line)).intValue();
    } // end deleteZoneMemberExec method
} // end Class
