/*
 * Builds a connection client to a remote agent on top of the base SRA client, filling its
 * connection settings either from an agent address record held by the agent manager or from a
 * NativeComputer. All instances share one secure socket factory, created lazily with keystore
 * passwords taken from a decrypted password stash file. Connecting first refuses an agent whose
 * cached record is in state 6 unless connectDisabledAgent was set. For cluster resource groups it
 * then retries on another adapter and refreshes the stored group data once, and finally updates
 * the cached record's error count and protocol according to the result code. connectWithRetries
 * wraps this in up to three attempts.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.sra.ISecureSocketFactory;
import com.ibm.tpc.sra.SecureSocketFactory;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.TStorm.cluster.sra.SraClusteredScanUtil;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.DeviceLogWrapper;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

@SuppressWarnings({"Duplicates"})
public class SRAClient extends com.ibm.tpc.sra.client.SRAClient  {

    public static final String CLASSNAME = SRAClient.class.getName();

    // Taken from the agent address in the address-based init; it stays 0 when a NativeComputer
    // constructor or a null agent is used, and 0 stops connect from bumping the cached error
    // count.
    private int computerID = 0;
    // Set after the first successful cluster resource group connection has run the stored group
    // refresh, so later connect calls on the same instance skip that refresh.
    boolean crgInfoUpdated = false;
    // When true, connect goes ahead even if the cached agent record is in state 6; set only
    // through setConnectDisabledAgent.
    boolean connectDisabledAgent = false;

// Address-based constructors take the protocol from the agent's stored communication type and the
// timeout from NativeAgentUtility's default, unless either is given.
public SRAClient(AgentManager.AgentAddress agent) {
    init(agent, agent.getsCommType(), NativeAgentUtility.getDefaultTimeout());
}

public SRAClient(AgentManager.AgentAddress agent, int timeout) {
    init(agent, agent.getsCommType(), timeout);
}

public SRAClient(AgentManager.AgentAddress agent, short protocol) {
    init(agent, protocol, NativeAgentUtility.getDefaultTimeout());
}

public SRAClient(AgentManager.AgentAddress agent, short protocol, int timeout) {
    init(agent, protocol, timeout);
}

// NativeComputer constructors widen the byte OS type, CPU architecture and protocol to short;
// those that omit OS type and architecture pass 0 for them and for localeInstalled.
public SRAClient(NativeComputer nativeComputer, byte osType, byte cpuArch, int localeInstalled) {
    init(nativeComputer, nativeComputer.getCommType(), (short) osType, (short) cpuArch, localeInstalled, NativeAgentUtility.getDefaultTimeout());
}

public SRAClient(NativeComputer nativeComputer, int timeout) {
    init(nativeComputer, nativeComputer.getCommType(), (short) 0, (short) 0, 0, timeout);
}

public SRAClient(NativeComputer nativeComputer, int timeout, short protocol) {
    init(nativeComputer, protocol, (short) 0, (short) 0, 0, timeout);
}

public SRAClient(NativeComputer nativeComputer, byte osType, byte cpuArch, int localeInstalled, int timeout) {
    init(nativeComputer, nativeComputer.getCommType(), (short) osType, (short) cpuArch, localeInstalled, timeout);
}

public SRAClient(NativeComputer nativeComputer, byte osType, byte cpuArch, int localeInstalled, byte protocol) {
    init(nativeComputer, (short) protocol, (short) osType, (short) cpuArch, localeInstalled, NativeAgentUtility.getDefaultTimeout());
}

public SRAClient(NativeComputer nativeComputer, byte osType, byte cpuArch, int localeInstalled, byte protocol, int timeout) {
    init(nativeComputer, (short) protocol, (short) osType, (short) cpuArch, localeInstalled, timeout);
}

protected void init(AgentManager.AgentAddress agent, short protocol, int timeout) {
    String method = "init";
    if (TraceLogger.enableTrace) {
        TraceLogger.entry(CLASSNAME, method );
    }
    // With a null agent nothing is passed to the base init and computerID stays 0.
    if (agent != null) {
        computerID = agent.computerID;
        AgentManager.AgentAddress agentAddress = agent;

        // If agent is CRG, will use information from the node that's hosting it for now.
        if (Constants.isClusterResourceGroup(agent.getOsType())) {
            // The hosting node's record is found through the CRG's clusterNodeID, and its id, host
            // address and OS type are overwritten in place with the CRG's values and its state set
            // to 1. The connection then targets the CRG's host address with the node's install
            // location, port and credentials.
            AgentLessManagedNode crg = Server.agentMgr.getNasComputer(agent.computerID);
            AgentManager.AgentAddress lastHostingNode = Server.agentMgr.getAgent(crg.clusterNodeID);
            lastHostingNode.computerID = agentAddress.computerID; // temporarily using computer id of CRG. but real comp id can be looked up via clusterNodeID
            lastHostingNode.hostAddress = agentAddress.hostAddress;
            lastHostingNode.osType = agentAddress.osType;
            lastHostingNode.state = 1;
            agentAddress = lastHostingNode;
        }

        // For a CRG these come from the hosting node record, except for the fields overwritten
        // above.
        String installLocation = agentAddress.strInstallLoc;
        short osType = agentAddress.osType;
        short arch = agentAddress.cpuArchitecture;
        String ipAddress = agentAddress.ipAddress;
        String hostname = agentAddress.hostAddress;
        int port = agentAddress.listenerPort;
        String username = agentAddress.strLoginID;
        String encPassword = agentAddress.strPassword;
        String certFile = agentAddress.strCertFile;
        String encPassphrase = agentAddress.strPassphrase;

        // Each init call gets two new DeviceLogWrapper instances, false then true, plus the shared
        // socket factory, which is null if the stash could not be read.
        super.init(installLocation, osType, arch, protocol, timeout, ipAddress, hostname, port,
                                username, encPassword, certFile, encPassphrase,
                                getSecureSocketFactory(),
                                new DeviceLogWrapper(false), new DeviceLogWrapper(true));
    }
    if (TraceLogger.enableTrace) {
        TraceLogger.exit(CLASSNAME, method);
    }
}

protected void init(NativeComputer nativeComputer, short protocol, short osType, short cpuArch,
                    int localeInstalled, int timeout) {
    String method = "init";
    if (TraceLogger.enableTrace) {
        TraceLogger.entry(CLASSNAME, method );
    }
    // The host name is passed both as the IP address and as the host name.
    super.init(nativeComputer.getInstallLocation(), osType, cpuArch, protocol, timeout,
                                nativeComputer.getHostName(), nativeComputer.getHostName(),
                                nativeComputer.getPort(), nativeComputer.getUserID(),
                                nativeComputer.getPassword(), nativeComputer.getCertFile(),
                                nativeComputer.getPassphrase(), getSecureSocketFactory(), new DeviceLogWrapper(false), new DeviceLogWrapper(true));
    if (TraceLogger.enableTrace) {
        TraceLogger.exit(CLASSNAME, method);
    }
}

// Example: with a data server directory of /opt/ds on a Unix system the result is /opt/ds/output,
// with no trailing separator.
public static String getServerOutputDirectory() {
    StringBuffer dir = new StringBuffer(NativeAgentUtility.getDataServerDirectory());
    dir.append(File.separatorChar);
    dir.append("output");

    return dir.toString();
}

public static String getServerInputDirectory() {
    StringBuffer dir = new StringBuffer(NativeAgentUtility.getDataServerDirectory());
    dir.append(File.separatorChar);
    dir.append("input");

    return dir.toString();
}

public String getAgentLogLocation(boolean appendServerName) {
    String location = super.getAgentLogLocation();
    // The server name is appended directly, with no separator between it and the base location.
    if (appendServerName) {
        location += Server.getServerName();
    }
    return location;
}

public int getComputerID() {
    return this.computerID;
}

// Read the password stash and decrypt its contents
    private static Properties readPasswordStash() throws IOException {
        // Returns a Properties with every value replaced by its SRMCrypto decryption. A value that
        // fails to decrypt is traced and left as read, and the remaining keys are still processed;
        // an I/O failure opening or loading the file is rethrown after the stream is closed.
        String method = "readPasswordStash";
        TraceLogger.entry(CLASSNAME, method);

        FileInputStream passwordStashFile = null;
        Properties passwordStash = null;

        try {
            /* Read the password stash into a Properties object */
            passwordStashFile = new FileInputStream(SRAConstants.NATIVE_AGENT_PASSWORD_STASH_FILE_PATH);
            passwordStash = new Properties();
            passwordStash.load(passwordStashFile);
        }
        catch (IOException ioe) {
            if (passwordStashFile != null) {
                passwordStashFile.close();
                passwordStashFile = null;
            }
            throw ioe;
        } finally {
            if (passwordStashFile != null) {
                passwordStashFile.close();
            }
        }

        // Decrypt each property value and replace in passwordStash.
        Enumeration keys = passwordStash.keys();
        // Replacing values adds or removes no keys, so the enumeration walks the original key set.
        while (keys.hasMoreElements()) {
            String key = null;
            try {
                key = (String)keys.nextElement();
                String encryptedPassword = passwordStash.getProperty(key);

                // Replace encrypted password with decrypted password in Properties
                passwordStash.setProperty(key, SRMCrypto.decrypt(encryptedPassword));
            }
            catch (Throwable t) {
                TraceLogger.exception(CLASSNAME, "readPasswordStash", t);
            }
        }

        TraceLogger.exit(CLASSNAME, method);
        return passwordStash;
    }

    // Synchronized so that concurrent first callers build only one factory; once created, the same
    // instance is returned to every caller. If reading the stash fails, SRV0933E is logged, null
    // is returned, and the next call tries again. Missing storePassword or keyPassword entries
    // become empty strings.
    public static synchronized ISecureSocketFactory getSecureSocketFactory() {
        String method = "getSecureSocketFactory";
        TraceLogger.entry(CLASSNAME, method);

        if (secureSocketFactory == null) {
            String keystorePassword = null;
            String privateKeyPassword = null;
            try {
                Properties stashFile = readPasswordStash();
                if (stashFile != null ) {
                    keystorePassword = stashFile.getProperty("storePassword", "");
                    privateKeyPassword = stashFile.getProperty("keyPassword", "");

                    secureSocketFactory = new SecureSocketFactory(keystorePassword, "JKS",
                            SRAConstants.NATIVE_AGENT_KEYSTORE_PATH, "TLS", "IbmX509",
                            privateKeyPassword, new DeviceLogWrapper(false),
                            new DeviceLogWrapper(true));
                }
            } catch (IOException e) {
               MessageLog.logMessage("SRV0933E", SRAConstants.NATIVE_AGENT_KEYSTORE_PATH);
               TraceLogger.exception(CLASSNAME, method, e);
            }
        }

        TraceLogger.exit(CLASSNAME, method);

        return secureSocketFactory;
    }

    @Override
    public int connect() {
        // Cluster resource groups take the retrying path; every other OS type connects without the
        // CRG retry and refresh.
        if (Constants.isClusterResourceGroup(getOsType())) {
            return connect(true);
        }
        return connect(false);
    }

    public int connect(boolean retryCrgConnections) {
        String method = "connect";
        AgentManager.AgentAddressWritable cachedAgentAddress = Server.agentMgr.get(computerID);
        // A cached record in state 6 makes this return -24 without contacting the agent, unless
        // connectDisabledAgent is true.
        if (cachedAgentAddress != null
                && !connectDisabledAgent
                && cachedAgentAddress.state == 6) {
            MessageLog.logMessage("NAD0271W", cachedAgentAddress.getHostAddress());
            return -24;
        }
        //Try to connect with stored information first
        int retval = super.connect();
        if ( retryCrgConnections && Constants.isClusterResourceGroup(getOsType())) {
            TraceLogger.traceMessage(3, CLASSNAME, method, "Attempting to connect to CRG " + this.getHostname());

            // Retry connection on a different virtual adapter
            if (retval != 0) {
                // The helper receives the failing code and returns a new code that replaces it.
                retval = SraClusteredScanUtil.retryConnectionToCRG(retval, this.computerID, this);
            }

            // Update the stored CRG information once after a successful connection
            if (retval == 0 && !crgInfoUpdated) {
                // The refresh's return code replaces the successful 0, and crgInfoUpdated is set
                // even if the refresh fails, so it runs at most once per instance.
                retval = SraClusteredScanUtil.updateCRGInfoAndReconnect(this, traceLogger, msgLogger);
                crgInfoUpdated = true;
            }
        }
        // The codes -16, -23, -13 and -26 through -30 count as connection failures. Any other
        // code, including other negative ones, records the protocol, and only 0 resets the
        // consecutive error count.
        if (retval != -16
                && retval != -23
                && retval != -13
                && retval != -26
                && retval != -27
                && retval != -28
                && retval != -29
                && retval != -30) {
            if (retval == 0 && cachedAgentAddress != null) {
               cachedAgentAddress.setConsecutiveErrors((short)0);
            }

            // Update the stored communication type
            if (cachedAgentAddress != null) {
                // A stored communication type of 1 is never overwritten; any other value becomes
                // the protocol this client used.
                if ( cachedAgentAddress.sCommType != 1 ) {
                    cachedAgentAddress.setsCommType(getProtocol());
                }
            }
        } else {
            // Bump consecutive errors, except for cluster resource groups
            if (!Constants.isClusterResourceGroup(getOsType())) {
                // With computerID 0, as after the NativeComputer constructors, no record is
                // bumped.
                if (computerID != 0 && cachedAgentAddress != null){
                    cachedAgentAddress.bumpConnectionError();
                }
            }
        }

        return retval;
    }

// Makes up to three connect attempts and returns at once when one yields 0 while isConnected is
// true. Each unsuccessful attempt, including the last, is followed by a 10 second sleep, so total
// failure takes about 30 seconds and returns the last code, or -11 if every attempt threw.
public int connectWithRetries() {
    String methodName = "connectWithRetries";

    int retValue = -11;
    int numRetries = 0;
    while (numRetries < 3) {
        try {
            retValue = connect();
            if (isConnected()) {
                if (retValue == 0) {
                    return retValue;
                }
            }
        }
        catch (Exception e) {
            // An exception from connect is logged and still uses up one of the three attempts.
            msgLogger.exception(
                    IRecordType.TYPE_ERROR_EXC,
                    CLASSNAME,
                    methodName,
                    e);
            traceLogger.text(IRecordType.TYPE_ERROR,
                    CLASSNAME,
                    methodName,
                    "unable to get connection to host " +
                            getHostname());

            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME, methodName, e);
            }
        }
        numRetries++;
        // Sleep for a time
        try{
            Thread.sleep(10000);
        }catch(Exception e){}
        catch( Throwable t ) {}
    }
    return retValue;
}

    public void setConnectDisabledAgent(boolean connectDisabledAgent) {
        this.connectDisabledAgent = connectDisabledAgent;
    }
}
