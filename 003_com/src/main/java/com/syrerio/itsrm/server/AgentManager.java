package com.syrerio.itsrm.server;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.fabric.api.IFabricDiscovery;
import com.ibm.tpc.fabric.api.ISRAFabricProcessing;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.TStorm.agent.probe.NetworkName;
import com.syrerio.itsrm.TStorm.cluster.sra.SraClusteredScanUtil;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.repository.TResIpAddresses;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ProbeResultsHndlr;
import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.agent.req.RunScriptReq;
import com.syrerio.itsrm.common.ComputerLicenseNode;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ReadLogRequest;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.endpoint.exception.AgentManagerDisabledException;
import com.syrerio.itsrm.endpoint.server.EndpointSocketMaker;
import com.syrerio.itsrm.endpoint.server.TPCDResourceManager;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAgent;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.server.nativeagent.BackupJobRunner;
import com.syrerio.itsrm.server.nativeagent.DBPRobeJobRunner;
import com.syrerio.itsrm.server.nativeagent.DBRegisterJobRunner;
import com.syrerio.itsrm.server.nativeagent.DBScanJobRunner;
import com.syrerio.itsrm.server.nativeagent.DomainDiscoveryJobRunner;
import com.syrerio.itsrm.server.nativeagent.FSExtensionJobRunner;
import com.syrerio.itsrm.server.nativeagent.ImportQuotaNativeAgentJobRunner;
import com.syrerio.itsrm.server.nativeagent.ManualServerOrTreeEntryJobRunner;
import com.syrerio.itsrm.server.nativeagent.NasFilerLoginJobRunner;
import com.syrerio.itsrm.server.nativeagent.NasInitialProbeJobRunner;
import com.syrerio.itsrm.server.nativeagent.NasRegistrationJobRunner;
import com.syrerio.itsrm.server.nativeagent.NativeAgentJobRunner;
import com.syrerio.itsrm.server.nativeagent.NetwareDiscoveryJobRunner;
import com.syrerio.itsrm.server.nativeagent.PathPlannerJobRunner;
import com.syrerio.itsrm.server.nativeagent.ResolveIdsJobRunner;
import com.syrerio.itsrm.server.nativeagent.ScanJobRunner;
import com.syrerio.itsrm.server.nativeagent.ScriptJobRunner;
import com.syrerio.itsrm.server.req.ProbeNativeAgent;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TimeZone;
import java.util.TreeSet;

public class AgentManager {
  private static final int HASH_TABLE_SIZE = 53;

  private static SocketMaker endpointSocketMaker;
  private static TPCDResourceManager tpcd_resMgr =
    new TPCDResourceManager(System.getProperty("user.dir"));

  private AgentAddressHash agentTable;

  /** GUID keyed hashtable of AgentAddress
   */
  public Hashtable<String, AgentAddress> agentAddressByGUID;

  private Map timezoneTable = new HashMap();
  private Map nasComputerMap = new HashMap();

  static final String UNKNOWN_COMPUTER =
    MessageLog.getMessageNoID("SRV0121E");

  /**
   * The default rejects a GUID already held by a different machine. init may replace it with the
   * value from T_RES_CONFIG_DATA.
   */
  String dupGuidPolicy = "reject";

  /** Constructor.
   */
  protected AgentManager() {
    // 53 is the initial bucket count for the ID-keyed agent table.
    agentTable = new AgentAddressHash(HASH_TABLE_SIZE);
    agentAddressByGUID = new Hashtable();
  }

  /** Agent Manager Initialization
   * <p>Sets up the endpoints, reads the duplicate GUID policy and loads all managed agents
   * into our hash table.
   *
   * @return true if everything ran OK.
   */
  protected boolean init() {
    try {
      // A disabled agent manager is not fatal. Start-up continues, but endpointSocketMaker may be
      // left without a value, which connectToAgent reports as SRV0175E.
      setUpForEndpoints();
      MessageLog.logMessage("SRV0863I");
    } catch (AgentManagerDisabledException e) {
      MessageLog.logMessage("SRV0860I");
      Server.isAmregistered = false;
    }
    Connection dbConnection = null;
    try {
      dbConnection = Server.getConnection();
    } catch (DBConnectRuntimeException ignore) {
    }
    // A missing connection aborts start-up with SRV0037E, and no agents are loaded.
    if (dbConnection == null) {
      return initError(dbConnection);
    }
    String cfgQuery =
      "select VALUE from T_RES_CONFIG_DATA where ATTRIBUTE = 'agent.register.dupGuidPolicy'";
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      ps = dbConnection.prepareStatement(cfgQuery);
      rs = ps.executeQuery();
      if (rs.next()) {
        // A stored value is normalised to lower case without surrounding blanks. register still
        // compares it ignoring case.
        dupGuidPolicy = rs.getString(1).toLowerCase().trim();
      }
    } catch (Exception exc) {
      // take the default of 'reject' if anything goes wrong
    } finally {
      try {
        if (ps != null) ps.close();
        if (rs != null) rs.close();
      } catch (SQLException exs) {
      }
    }

    TAgent buffer = new TAgent();
    // getManagedAgents fills the same buffer object on every next(), so every field must be copied
    // out before the iterator advances.
    Iterator i = TAgent.getManagedAgents(buffer, dbConnection);
    if (i == null) {
      return initError(dbConnection);
    }
    StringBuffer hostAddress = new StringBuffer(200);
    while (i.hasNext()) {
      try {
        i.next();
      } catch (NoSuchElementException e) {
        return initError(dbConnection);
      }
      hostAddress.setLength(0);
      hostAddress.append(buffer.computer.networkName);
      if (!SQLUtil.isNullString(buffer.computer.domainName)) {
        hostAddress.append('.');
        hostAddress.append(buffer.computer.domainName);
      }
      short cpuArchitecture = buffer.computer.hwID.cpuArchitecture;
      AgentAddressWritable agent = new AgentAddressWritable(buffer.computer.computerID,
                                                            buffer.computer.ipAddress,
                                                            hostAddress.toString(),
                                                            buffer.port,
                                                            buffer.state,
                                                            buffer.timestamp,
                                                            buffer.computer.tsName,
                                                            buffer.computer.hwID.osType,
                                                            cpuArchitecture,
                                                            buffer.productVersions,
                                                            buffer.featureSet,
                                                            buffer.strGUID,
                                                            buffer.strInstallLoc,
                                                            buffer.iInstallComp,
                                                            buffer.sBuildNumber,
                                                            buffer.sCommType,
                                                            buffer.strLoginID,
                                                            buffer.strPassword,
                                                            buffer.strCertFile,
                                                            buffer.strPassphrase,
                                                            buffer.iLocaleInstalled,
                                                            buffer.sDebugLevel,
                                                            buffer.sMaxLogFiles,
                                                            buffer.iMaxLogFileSize);
      agent.licenseNode = Server.licenseMgr.getNode(buffer.computer.computerID);
      agent.timezone = getTimezone(buffer.computer.timezoneID);
      agentTable.add(agent);
      // also the GUID keyed table of agent addresses
      agentAddressByGUID.put(agent.strGUID.trim(), agent);
      // State 2 agents are not checked for upgrade at startup. An upgrade is queued only for
      // agents in state 1 that must be upgraded.
      if (agent.state != 2) {
        AgentUpgrader.upgradeCheck(buffer, agent);
        if (agent.state == 1 && agent.mustBeUpgraded != 0) {
          AgentUpgrader.queueUpgrade(agent);
        }
      }
    }
    Server.returnConnection(dbConnection);
    return true;
  }

  private boolean initError(Connection dbConnection) {
    MessageLog.logMessage("SRV0037E");
    Server.returnConnection(dbConnection);
    return false;
  }

  /** Create the endpoint socket maker and register the server with the resource manager
   * if it is not registered yet.
   */
  private static void setUpForEndpoints() throws AgentManagerDisabledException {
    endpointSocketMaker = new EndpointSocketMaker();
    if (!tpcd_resMgr.isRegistered()) {
      tpcd_resMgr.RegisterTPCDServer();
    }
  }

  /** Compare two machine (computer) instances represented by repository and agentInfo objects
   *
   * @return true if repository values match agent's
   * The order of matching is name, network name, ip, then the addresses the names resolve to
   */
  private static boolean isIdenticalMachine(TAgent repoAgent, TAgent agentInfo) {
    // null machines are equal
    if (repoAgent == null && agentInfo == null) {
      return true;
    }
    // compare names, then IP address
    if (repoAgent != null && agentInfo != null) {
      // A match on the name, on network name plus domain (both domains null also counts as a
      // match), or on IP address ends the test. Name resolution is attempted only if none of these
      // match.
      if ((repoAgent.computer.tsName != null &&
           repoAgent.computer.tsName.equalsIgnoreCase(agentInfo.computer.tsName)) ||
          (repoAgent.computer.networkName != null &&
           repoAgent.computer.networkName.equalsIgnoreCase(agentInfo.computer.networkName) &&
           ((repoAgent.computer.domainName == null && agentInfo.computer.domainName == null) ||
            (repoAgent.computer.domainName != null &&
             repoAgent.computer.domainName.equalsIgnoreCase(agentInfo.computer.domainName)))) ||
          (repoAgent.computer.ipAddress != null &&
           repoAgent.computer.ipAddress.equalsIgnoreCase(agentInfo.computer.ipAddress))) {
        return true;
      } else {
        // No identifier matched directly; compare the addresses the machine names resolve to.

        // set repository machine names
        String repoAgentName = null;
        String agentInfoName = null;
        if (repoAgent.computer.tsName != null && repoAgent.computer.tsName.length() > 0) {
          repoAgentName = repoAgent.computer.tsName;
        } else if (repoAgent.computer.networkName != null && repoAgent.computer.networkName.length() > 0) {
          if (repoAgent.computer.domainName != null && repoAgent.computer.domainName.length() > 0) {
            repoAgentName =
            (String)repoAgent.computer.networkName + "." + repoAgent.computer.domainName;
          } else {
            repoAgentName = repoAgent.computer.networkName;
          }
        }

        // set name compiled from request
        if (agentInfo.computer.tsName != null && agentInfo.computer.tsName.length() > 0) {
          agentInfoName = agentInfo.computer.tsName;
        } else if (agentInfo.computer.networkName != null && agentInfo.computer.networkName.length() > 0) {
          if (agentInfo.computer.domainName != null && agentInfo.computer.domainName.length() > 0) {
            agentInfoName =
            (String)agentInfo.computer.networkName + "." + agentInfo.computer.domainName;
          } else {
            agentInfoName = agentInfo.computer.networkName;
          }
        }

        // neither machine has a name
        if (repoAgentName == null && agentInfoName == null) {
          return true;
        }

        // both names are valid, compare InetAdresses
        if (repoAgentName != null && agentInfoName != null) {
          InetAddress[] repoAgentInet = null;
          InetAddress[] agentInfoInet = null;

          // resolve IP addresses for both machines; they must share at least one address
          try {
            // This does DNS lookups and can block. It is reached only on the registration path,
            // when the direct identifiers disagree. Any resolution failure counts as different
            // machines.
            repoAgentInet = InetAddress.getAllByName(repoAgentName);
            agentInfoInet = InetAddress.getAllByName(agentInfoName);

            // both hosts resolve to valid so continue
            if (repoAgentInet != null && repoAgentInet.length > 0 && agentInfoInet != null && agentInfoInet.length > 0) {
              for (int i = 0; i < repoAgentInet.length; i++) {
                // check host address against repository
                String repoIP = repoAgentInet[i].getHostAddress();
                // ignore empty addresses
                if (repoIP == null || repoIP.length() == 0) continue;
                for (int k = 0; k < agentInfoInet.length; k++) {
                  if (repoIP.equalsIgnoreCase(agentInfoInet[k].getHostAddress())) {
                    // machines are equal
                    return true;
                  }
                }
              }
            }
          } catch(UnknownHostException uhe) {
            // unable to get all addresses from names
            System.out.println(uhe.getMessage());
            return false;
          }
        }
      }
    }
    // default is false
    return false;
  }

  /** Accept incoming agent or update registration.
   *
   * @param agentInfo is the filled-in TAgent structure
   * @param newLogDir is the new log directory, or null
   * @param migrationInProgress is true if this is an Agent Migration process
   * @param fakeRegister is true when doing a register under endpoints, false if doing an actual
   *                     agent-initiated register.
   * @return true if success, false otherwise.  If error, the response is
   *         set with the proper error context.
   */
  public boolean register(TAgent agentInfo, Response response, SoftwareVersion[] installedProducts,
                          String newLogDir, boolean migrationInProgress, boolean fakeRegister) {
    TComputer agentComputer = agentInfo.computer;
    boolean refreshScheduler = false;

    String methodName = "register";
    // log reception
    String address;
    if (agentComputer.networkName == null) {
      address = agentComputer.ipAddress;
    } else if (agentComputer.domainName == null) {
      address = agentComputer.networkName;
    } else {
      address = agentComputer.networkName + "." + agentComputer.domainName;
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(AgentManager.class.getName(), "register",
                        new String [] {"address", "guid"},
                        new String [] {address, agentInfo.strGUID});
    }

    Connection dbConnection = null;
    try {
      dbConnection = Server.getConnection();
    } catch (DBConnectRuntimeException ignore) {
    }
    if (dbConnection == null) {
      Server.setResponseError(response, "SRV0042E", agentComputer.tsName, new Integer(agentInfo.port));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(AgentManager.class.getName(), "register", address);
      }
      return false;
    }

    TAgent repoAgent;
    try {
      // get agent record from repository
      repoAgent = TAgent.getAgent(Server.getServerID(), agentInfo, dbConnection, fakeRegister);
      if (fakeRegister && repoAgent == null) {
        // a fake register without a repository record fails
        Server.returnConnection(dbConnection);
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(AgentManager.class.getName(), "register", address);
        }
        return false;
      }
    } catch (SQLException e) {
      Server.returnConnection(dbConnection);
      Server.setResponseError(response, "SRV0042E", agentComputer.tsName, new Integer(agentInfo.port));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(AgentManager.class.getName(), "register", address);
      }
      return false;
    } catch (TAgent.AgentRegistrationException agEx) {
      Server.returnConnection(dbConnection);
      Server.setResponseError(response, agEx);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(AgentManager.class.getName(), "register", address);
      }
      return false;
    }
    Server.returnConnection(dbConnection);

    // get agent record from in-memory table given repository's computer_id value
    AgentAddressWritable agent = null;

    if (repoAgent != null) {
      // Every rejection below needs an in-memory record with a positive computerID, which means
      // the machine was already registered on this server. A repository hit with no cached record
      // is only logged, further down.
      agent = get(repoAgent.computer.computerID);
      if (agentInfo != null)
      {
        // unless the policy allows overwriting, reject a GUID already registered by a different machine
        if (!dupGuidPolicy.equalsIgnoreCase("overwrite")) {
          if (agent != null && agent.computerID > 0) {
            if (!isIdenticalMachine(repoAgent, agentInfo)) {
              String guid = repoAgent.strGUID;
              if (guid != null && guid.length() != 0 ) {
                guid = guid.trim();
              }
              Server.setResponseError(response, "NAD0158E", new String[] {guid, agentComputer.tsName, repoAgent.computer.tsName});
              MessageLog.logMessage("NAD0124E");
              if (TraceLogger.enableTrace) {
                TraceLogger.exit(AgentManager.class.getName(), "register", address);
              }
              return false;
            }
          }
        }
        // When both the request and the repository use a non-zero comm type,
        // the install location must match the cached one.
        if (!(((agentInfo.sCommType == 0) ||
               (repoAgent.sCommType == 0))) &&
            (agent != null && agent.computerID > 0 &&
              agent.strInstallLoc != null)) {
          boolean isWin = false;
          if (repoAgent.computer.hwID != null)
            isWin = (repoAgent.computer.hwID.osType == 5 || repoAgent.computer.hwID.osType == 4);
          if (!SRAClient.pathsEqual(agent.strInstallLoc,
                                    agentInfo.strInstallLoc, isWin)) {
            Server.setResponseError(response, "NAD0160E", new String[]{repoAgent.computer.tsName,
                                    agent.strInstallLoc});
            MessageLog.logMessage("NAD0124E");
            if (TraceLogger.enableTrace) {
              TraceLogger.exit(AgentManager.class.getName(), "register", address);
            }
            return false;
          }
          // an agent moving from 4.1.1 or lower to 4.2.0 or higher needs a scheduler rebuild
          if (agent.getSoftwareVersion() <= SoftwareVersion.VERSION_4_1_1) {
            if (agentInfo.productVersions != null) {
              int regAgtVersion = encodeSoftwareVersion(agentInfo.productVersions);
              if (regAgtVersion >= SoftwareVersion.VERSION_4_2_0) {
                refreshScheduler = true;
              }
            }
          }
        } else if (agentInfo.sCommType != 0 &&
                   repoAgent.sCommType == 0 &&
                   !migrationInProgress) {
          // Reject a non-zero comm type when the repository has comm type 0,
          // except when a migration is in progress.
          Server.setResponseError(response, "NAD0159E", agentComputer.tsName);
          MessageLog.logMessage("NAD0124E");
          if (TraceLogger.enableTrace) {
            TraceLogger.exit(AgentManager.class.getName(), "register", address);
          }
          return false;
        }
      }
      if (agent == null && !fakeRegister) {
        // computer repository record exists, but no agent address in memory
        MessageLog.logMessage("SRV0137W", agentComputer.tsName, Integer.toString(agentComputer.computerID));
      }
    }
    // A first-time machine gets a record with computerID -1. It stays out of agentTable and out of
    // the GUID table until registerAgent has stored it in the repository and the real computer ID
    // is known.
    if (agent == null) {
      // new host: create an agent with a tentative computer_id of -1
      agent = new AgentAddressWritable(-1,
                                       agentComputer.ipAddress,
                                       address,
                                       agentInfo.port,
                                       (byte) 1,
                                       agentInfo.timestamp,
                                       agentComputer.tsName,
                                       agentComputer.hwID.osType,
                                       agentComputer.hwID.cpuArchitecture,
                                       agentInfo.productVersions,
                                       agentInfo.featureSet,
                                       agentInfo.strGUID,
                                       agentInfo.strInstallLoc,
                                       agentInfo.iInstallComp,
                                       agentInfo.sBuildNumber,
                                       agentInfo.sCommType,
                                       agentInfo.strLoginID,
                                       agentInfo.strPassword,
                                       agentInfo.strCertFile,
                                       agentInfo.strPassphrase,
                                       agentInfo.iLocaleInstalled,
                                       agentInfo.sDebugLevel,
                                       agentInfo.sMaxLogFiles,
                                       agentInfo.iMaxLogFileSize);
      agent.timezone = getTimezoneSynchronized(agentComputer.timezoneID);
    }

    // Both locks are held for the rest of registration. The license manager lock is taken first
    // and the agent lock second. Any other code that takes both must keep this order, or the two
    // can deadlock.
    synchronized(Server.licenseMgr) {
     synchronized(agent) {
      if (!fakeRegister) {
        // fill in state
        agentInfo.state = 1;
        // A productState longer than one entry marks a previously licensed agent. Its license data
        // is carried over. Otherwise a new license node is created below.
        if (repoAgent != null && repoAgent.productState.length > 1) {
          // old agent re-registering
          Server.licenseMgr.registerOldAgent(repoAgent, agent, installedProducts);
          // If we are registering under an OS type of 0 and the "new" guid differs from the "old" guid,
          // retain the data retrieved from the repository.
          if (agentInfo.computer.hwID.osType == 0 &&
              (repoAgent.strGUID == null || !agentInfo.strGUID.trim().equals(repoAgent.strGUID.trim()))) {
            // copy from existing table entry to the agentInfo object
            if (agentInfo.computer == null || agentInfo.computer.hwID == null ||
                repoAgent.computer == null || repoAgent.computer.hwID == null) {
              // This return happens inside both synchronized blocks and bypasses the trace exit.
              // No response error is set, so the caller only sees false.
              MessageLog.logMessage("SRV0127E", agentComputer.tsName);
              return false;
            }
            agentInfo.computer.hwID.osType = repoAgent.computer.hwID.osType;
            agentInfo.computer.hwID.cpuArchitecture = repoAgent.computer.hwID.cpuArchitecture;
            agentInfo.computer.hwID.manufacturer = repoAgent.computer.hwID.manufacturer;
            agentInfo.strLoginID = repoAgent.strLoginID;
            agentInfo.strPassword = repoAgent.strPassword;
            agentInfo.strCertFile = repoAgent.strCertFile;
            agentInfo.strPassphrase = repoAgent.strPassphrase;
            if (repoAgent.sCommType != 0)
              // we have to retain the comm method previously recorded
              agentInfo.sCommType = repoAgent.sCommType;
          }
          // copy in product licensing state data
          agentInfo.productState = repoAgent.productState;
          if (agent.licenseNode == null) {
            agent.licenseNode = Server.licenseMgr.getNode(repoAgent.computer.computerID);
          }
        } else {
          // a new node or an old node whose COMPUTER record has been deleted
          if (agent.getsCommType() != 0 &&
              System.getProperty("sraVersionOverride") == null) {
            // check the agent level unless the sraVersionOverride property is set
            boolean accept = checkAgentLevel(installedProducts[0]);
            if (!accept) {
              String currentVersion = "5.2.4";
              String agentVersion = "" + installedProducts[0].svVersion + "."
                                  + installedProducts[0].svRelease + "."
                                  + installedProducts[0].svModification;
              Server.setResponseWarning(response, "SRV0994E", agentVersion, currentVersion);
              if (TraceLogger.enableTrace) {
                TraceLogger.exit(AgentManager.class.getName(), "register", address);
              }
              return false;
            }
          }
          // create a new license node
          agent.licenseNode = Server.licenseMgr.newNode(agentInfo, installedProducts);
        }
        // start an upgrade for known agents that need one
        if ( AgentUpgrader.upgradeCheck(agentInfo, agent) && (agent.computerID > 0)) {
          if (AgentUpgrader.upgradeAgent(agent, false)) {
            agentInfo.state = 3;
          }
        }
      }
      if (agent != null && agent.upgradeRequired != 0 && repoAgent != null &&
          repoAgent.state == 3) {
        MessageLog.logMessage("SRV0500E", agentComputer.tsName, agentComputer.tsName);
      }
      // registerAgent writes the repository record and, for a new machine, fills in
      // agentComputer.computerID. The in-memory tables below depend on that ID.
      if (!agentInfo.registerAgent(repoAgent, newLogDir, migrationInProgress, fakeRegister)) {
        Server.setResponseError(response, "SRV0042E", agentComputer.tsName, new Integer(agentInfo.port));
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(AgentManager.class.getName(), "register", address);
        }
        return false;
      } else if (agentInfo != null && agentInfo.computer != null) {
        // Register succeeded; remove NAS filer device personality records of this computer, on a
        // connection of its own (the registration's went back to the pool above).
        Connection dbc = Server.getConnection();
        deleteDevicePersonalityForOtherNAS(agentInfo.computer.computerID, dbc);
        Server.returnConnection(dbc);
      }
      // A new agent becomes visible to get() and listAgents() only at this point. Until now,
      // concurrent lookups by computer ID return null for it.
      if (agent.computerID == -1 && !fakeRegister) {
        // a new agent
        agent.computerID = agentComputer.computerID;      // guaranteed valid by now
        agent.state = agentInfo.state;
        agentTable.add(agent);
        // also add to the GUID keyed table of agent addresses
        agentAddressByGUID.put(agent.strGUID, agent);
        // A machine that was managed without an agent must leave the agent-less cache. Otherwise
        // lookups could find it in both places.
        if (agentComputer.wasAgentLess) {
          // remove the equivalent node from the AgentLess Computer list
          removeAgentLessManagedNode(agentComputer.computerID);
        }
        // register the newly connected agent to the license object.
        if (repoAgent == null) {
          Server.licenseMgr.registerNewAgent(agent.licenseNode, agentInfo);
        }
      } else if (agent.computerID != -1) {
        // known agent, so do the update in memory.
        update(agent, agentInfo, address, agentInfo.state, migrationInProgress);
      }
      if (refreshScheduler) {
        ScheduleQueue.routine.rebuild();
      }
     }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(AgentManager.class.getName(), "register", address);
    }
    return true;
  }

  /** Accept incoming agent or update registration.  Packaging for real agent registration. Sets
   * the fakeRegister argument to false;
   */
  public boolean register(TAgent agentInfo, Response response, SoftwareVersion[] installedProducts,
                          String newLogDir, boolean migrationInProgress) {
    return register(agentInfo, response, installedProducts, newLogDir, migrationInProgress, false);
  }

  /** Update an agent in memory.  The listener port etc always comes across in the form of an
   *  agent, so flatten all that out here.
   */
  protected boolean update(AgentAddress agent, TAgent tAgent, String hostAddress, byte state,
                           boolean migrationInProgress) {
    // Every field is replaced from the incoming data under the agent's lock. Login details change
    // only during migration, and the consecutive error count resets only when the new state is 1.
    synchronized (agent) {
      TComputer computer = tAgent.computer;
      agent.hostAddress = hostAddress;
      agent.listenerPort = tAgent.port;
      agent.state = state;
      if (state == 1) {
        agent.consecutiveErrors = 0;
      }

      agent.timestamp = tAgent.timestamp;
      // licenseNode must already be set. register guarantees this for known agents before calling
      // update.
      agent.licenseNode.productState = tAgent.productState;
      agent.tsName = computer.tsName;
      agent.osType = computer.hwID.osType;
      agent.softwareVersion = encodeSoftwareVersion(tAgent.productVersions);
      agent.sBuildNumber = tAgent.sBuildNumber;
      agent.featureSet = tAgent.featureSet;
      agent.sCommType = tAgent.sCommType;
      agent.strInstallLoc = tAgent.strInstallLoc;
      // login data is updated only while a migration is in progress
      if ((tAgent.strLoginID != null) && (migrationInProgress)) {
        agent.strLoginID = tAgent.strLoginID;
        agent.strPassword = tAgent.strPassword;
        agent.strCertFile = tAgent.strCertFile;
        agent.strPassphrase = tAgent.strPassphrase;
      }
      agent.strGUID = tAgent.strGUID;

      // if timezone has changed then update cache
      if (!agent.timezone.getID().equals(computer.timezoneID)) {
        agent.timezone = getTimezoneSynchronized(computer.timezoneID);
      }
    }
    return true;
  }

  /** Compute an int describing the agent version from a byte array.
   */
  public static int encodeSoftwareVersion(byte[] productVersions) {
    int softwareVersion = 0;
    // Fewer than three version bytes give 0, which compares below every real version.
    if (productVersions != null && productVersions.length >= 3) {
      softwareVersion =
        SoftwareVersion.encode(productVersions[0], productVersions[1], productVersions[2]);
    }
    return softwareVersion;
  }

  /** Update the repository with in-memory information for the agent whose
   *  computer ID we have.  This is the preferred method for changing the
   *  information (instead of directly using the TAgent object) if in-memory
   *  information is available.
   */
  private boolean updateRepository(AgentAddress agent, boolean logErrors) {
    Connection dbConnection = null;
    try {
      dbConnection = Server.getConnection();
    } catch (DBConnectRuntimeException ignore) {
    }
    int status;
    if (dbConnection == null) {
      status = 16;
    } else {
      // The stored timestamp comes from the database clock, not this JVM, so times on different
      // servers stay comparable. If it cannot be read, this returns true without writing the
      // record.
      try {
        // take the timestamp from the database clock
        agent.timestamp = SQLUtil.getTimestamp(dbConnection).getTime();
      } catch (Exception e) {
          e.printStackTrace();
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(Iterate.class.getName(),"updateRepository", e);
          }
          Server.returnConnection(dbConnection);
          status = 16;
          return status == 16;
      }

      status = TAgent.updateAgent(agent.computerID,
                                  Server.getServerID(),
                                  agent.listenerPort,
                                  agent.state,
                                  agent.timestamp,
                                  (agent.licenseNode != null)?agent.licenseNode.productState:null,
                                  null,
                                  agent.sBuildNumber,
                                  null,
                                  dbConnection);
      Server.returnConnection(dbConnection);
    }
    if (status == 16 && logErrors) {
      MessageLog.logMessage("SRV0043E", agent.getHostAddress(), new Integer(agent.listenerPort));
    }
    // Status 16 is the only failure value; any other status from updateAgent counts as success.
    return status != 16;
  }

  /** Set an agent's state both in memory and in the repository.
   *
   *  @param computerID is identifies the agent whose state is being changed.
   *  @param state is the new state.
   *
   *  @return true if everything succeeded, or false otherwise (an error
   *          probably occurred)
   */
  public boolean setState(int computerID, byte state) {
    Response r = Response.getResponse((short) 0, null);
    boolean status = setState(computerID, state, r);
    if (r.errorMessage != null) {
      Server.logWriter.println(r.errorMessage);
    }
    r.returnResponse();
    return status;
  }

  /** Update the locale in which an agent has been installed
   *
   * @param hostID identifies the agent to be updated
   * @param locale includes the ID of the language used for agent installation
   *
   * @return a generic return code
   */
  public short setNativeAgentLocale(int hostID, int locale) {
    short status = 12;
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(AgentManager.class.getName(), "setNativeAgentLocale", "hostID, locale");
    }
    AgentAddress agent = get(hostID);

    if (agent == null) {
      MessageLog.logMessage("SRV0040E", String.valueOf(hostID));
      // A missing agent returns 12 without touching the repository.
      return 12; // should never happen. Needs to be logged.
    }

    synchronized (agent) {
      //Store the locale in use
      agent.iLocaleInstalled = locale;

      //Update the data in the repository
      Connection dbc = Server.getConnection();
      if (dbc == null) {
        MessageLog.logMessage("SRV0600E");
        status = 12;
      } else {
        status = TAgent.updateNativeAgentLocale(hostID, locale, dbc);
        if (status != 0) {
          MessageLog.logMessage("SRV0060E");
        }
        Server.returnConnection(dbc);
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(AgentManager.class.getName(), "setNativeAgentLocale");
    }

    return status;
  }

  /** Update the agent trace settings
    * @param hostID identifies the agent to be updated
    * @param debugLevel identifies the agent trace setting
    * @param maxLogFiles identifies the number of retained logs
    * @param maxLogFileSize identifies the maximum size of a
    *                       rotated log file
    * @param response object where response data can be stored
    */
  public void setNativeAgentTraceConfig(int hostID, short debugLevel,
                                        short maxLogFiles,
                                        int maxLogFileSize,
                                        Response response) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(AgentManager.class.getName(), "setNativeAgentTraceConfig",
                        "hostID" +
                        ", debugLevel" +
                        ", maxLogFiles" +
                        ", maxLogFileSize" +
                        ", response");
    }
    AgentAddress agent = get(hostID);

    if (agent == null) {
      Server.setResponseError(response, "SRV0040E", new Integer(hostID));
      return;
    }
    synchronized (agent) {
      agent.sDebugLevel = debugLevel;
      agent.sMaxLogFiles = maxLogFiles;
      agent.iMaxLogFileSize = maxLogFileSize;

      Connection dbc = Server.getConnection();
      short status;
      if (dbc == null) {
        response.errorMessage = MessageLog.getMessageNoID("SRV0600E");
        status = 12;
      } else {
        // A debug level of -1 stores only the trace level. Any other value stores all three trace
        // settings.
        if (agent.sDebugLevel == -1) {
          // only the trace level is stored
          status = TAgent.updateNativeAgentTraceLevel(hostID, debugLevel, dbc);
        } else {
          status = TAgent.updateNativeAgentTraceConfig(hostID, debugLevel,
                                                       maxLogFiles,
                                                       maxLogFileSize, dbc);
        }
        if (status != 0) {
          response.errorMessage = MessageLog.getMessageNoID("SRV0060E");
        }
        Server.returnConnection(dbc);
      }
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(AgentManager.class.getName(), "setNativeAgentTraceConfig");
      }
      response.status = status;
    }
  }

  /** Update an agent's state both in memory and in the repository.  Errors are returned in the response object.
   *
   * @param computerID identifies the agent whose state is being changed.
   * @param state is the new state.
   * @param response receives an error message.
   *
   * @return true if everything succeeded, or false otherwise (an error probably occurred)
   */
  protected boolean setState(int computerID, byte state, Response response) {
    String methodName = "setState";

    // Cluster resource groups have no cached agent state, so the request is refused with false and
    // the response is left untouched.
    if (isClusterResourceGroup(computerID)) {
      return false;
    }
    AgentAddress agent = get(computerID);

    if (agent == null) {
      Server.setResponseError(response, "SRV0040E", new Integer(computerID));
      return false;
    }

    // When an agent goes to state 2, missing HBAs are processed before any state is changed. A
    // failure there is printed and does not stop the state change.
    if (agent.state != state && state == 2) {
      // state is changing to down
      try {
        ProbeResultsHndlr.processMissingHBA(computerID, -1L, false);
      } catch (GeneralException ge) {
        ge.printStackTrace();
      }
    }

    // Is fabric discovery required ?
    boolean performFabricDiscovery = false;
    // Fabric discovery runs when the agent enters state 1 or state 2 from any other state. It runs
    // after the agent lock is released, because discovery makes remote calls.
    if ((agent.state != 1 && state == 1) ||
        (agent.state != 2 && state == 2)) {
      performFabricDiscovery = true;
    }

    boolean status = true;
    synchronized (agent) {
      // State 6 is sticky. Only a request for state 10 moves an agent out of it, and it then
      // becomes state 1. Every other request leaves the agent unchanged and still returns true.
      if (agent.state == 6) {
        // only state 10 moves an agent out of state 6; it becomes OK
        if (state == 10) {
          state = 1;
          agent.state = state;
          agent.consecutiveErrors = 0;
          status = updateRepository(agent, false);
          if (!status) {
            Server.setResponseError(response, "SRV0043E", agent.getHostAddress(), new Integer(agent.listenerPort));
          }
        }
      } else if (agent.state != state && !(state == 0 &&
                 state == 6 && agent.state == 3) &&
                 !(agent.state == 2 && state != 1)) {
        agent.state = state;
        if (state == 1) {
          agent.consecutiveErrors = 0;
        }
        status = updateRepository(agent, false);
        if (!status) {
          Server.setResponseError(response, "SRV0043E", agent.getHostAddress(), new Integer(agent.listenerPort));
        }
      }
    }

    // Does current state change require a fabric discovery
    if (performFabricDiscovery) {
      discoverFabric(computerID);
    }
    return status;
  }

  /** Get the timezone for the specified agent.  Returns null if there is no clue about this
   *  agent in the agent manager's cache.
   */
  public TimeZone getAgentTimezone(int computerID) {
    TimeZone tz = null;
    AgentAddress agent = get(computerID);
    if (agent != null) {
      tz = agent.timezone;
    } else {
      AgentLessManagedNode agentless = getNasComputer(computerID);
      // An agent-less node borrows the timezone of its hosting cluster node. It is null if that
      // node is not cached.
      if (agentless != null) {
        AgentAddress agentAddr = get(agentless.clusterNodeID);
        tz = (agentAddr != null ? agentAddr.timezone : null);
      }
    }
    return tz;
  }

  /** Get the host address for the specified agent.  Returns null if no data for this agent is in
   *  our cache.
   */
  public String getAgentHostAddress(int computerID) {
    String address = null;
    AgentAddress agent = get(computerID);
    if (agent == null) {
      AgentLessManagedNode agentless = getNasComputer(computerID);
      if (agentless == null) {
        MessageLog.logMessage("SRV0040E", String.valueOf(computerID));
      }
    } else {
      address = agent.getHostAddress();
    }
    return address;
  }

  /** Tests if the specified agent version is at or above the specified version.
   */
  public boolean agentVersionAtOrAbove(int softwareVersion, int computerID) {
    AgentAddress agent = get(computerID);
    boolean result ;
    if (agent != null) {
      result =  (agent.softwareVersion >= softwareVersion);
    } else {
      MessageLog.logMessage("SRV0040E", String.valueOf(computerID));
      result = false;
    }
    return result;
  }

  /** Tells us whether an agent has been configured with a specific feature/functionality set.
   */
  public boolean agentSupports(int queryBits, int computerID) {
    AgentAddress agent = get(computerID);
    boolean result;
    if (agent != null) {
      result = ((agent.featureSet & queryBits) != 0);
    } else {
      MessageLog.logMessage("SRV0170E", String.valueOf(computerID));
      result = false;
    }
    return result;
  }

  /** Get the host name for the specified agent, agent-less node or storage system.
   *  Returns UNKNOWN_COMPUTER if no name is found.
   */
  public String getAgentName(int computerID) {

    String name = null;
    AgentAddress agent = get(computerID);
    if (agent != null) {
      name = agent.tsName;
    } else {
      name = getNasComputerName(computerID);
      // The storage-system lookup is tried when the agent-less cache holds only the placeholder
      // name.
      if (name == null || name.equalsIgnoreCase(UNKNOWN_COMPUTER)) {
        name = getStorageSystemName(computerID);
      }
    }
    if (name == null) {
      name = UNKNOWN_COMPUTER;
    }

    return name;
  }

  /** Retrieve the operating system type of specified agent.
   * @return the operating system type, 0 if we don't have an agent
   *  with the specified ID
   */
  public short getAgentOsType(int computerID)
  {
    AgentAddress agent = get(computerID);
    if (agent == null)
    {
      MessageLog.logMessage("SRV0040E", String.valueOf(computerID));
      return 0;
    }
    return(agent.getOsType());
  }  // end getAgentOsType

  private String getNasComputerName(int computerID) {
    // getNasComputer returns null for cached agents and when no connection is available, so
    // callers must pass only agent-less IDs.
    return getNasComputer(computerID).name;
  }

  // Get port number of cluster Node which hosts CRGs agent
  private int getClusterNodeListenerPort(int clusterNodeID) {
    AgentAddress agentAddr = get(clusterNodeID);
    // Without a cached hosting node, port 9510 is used.
    return ( (agentAddr != null) ? agentAddr.listenerPort : 9510);
  }

  // Get Comm type of cluster Node which hosts CRG agent
  private short getClusterNodeCommType(int clusterNodeID) throws StorageException {
    AgentAddress agentAddr = get(clusterNodeID);
    if (agentAddr != null) {
      short commType = agentAddr.sCommType;
      return commType;
    } else {
      // Should NOT happen...
      throw new StorageException("SRV0040E", new Object[]{String.valueOf(clusterNodeID)});
    }
  }

  private String getStorageSystemName(int computerID) {
    // Reached from getAgentName only after the agent-less lookup. It needs getStorageSystem to
    // return a node.
    return getStorageSystem(computerID).name;
  }

  /**
   * A cached agent is never expired. An unknown agent-less ID is also reported as not expired.
   */
  public boolean isNasComputerExpired(int computerID) {
    boolean expired = false;
    AgentAddress agent = get(computerID);
    if (agent != null) {
      // means we ARE an agent
      return expired;
    }
    AgentLessManagedNode node = getNasComputer(computerID);
    if (node != null) {
      expired = node.expired;
    }

    return expired;
  }  // end isNasComputerExpired

  public String getAgentorAgentLessAddress(int computerID) {
    String hostAddress = null;
    AgentAddress agent = get(computerID);
    if (agent == null) {
      AgentLessManagedNode agentless = getNasComputer(computerID);
      // An expired agent-less node gives a null address.
      if (agentless != null && !agentless.expired) {
        hostAddress = agentless.networkAddress;
      }
    } else {
      hostAddress = agent.getHostAddress();
    }
    return hostAddress;
  }  // end getAgentorAgentLessAddress

  public boolean isClusterResourceGroup(int computerID) {
    // if we are in the nasComputerMap, we are agent-less managed node (NAS device, CRG, Storage Subsystem)
    AgentLessManagedNode agentless = getNasComputer(computerID);
    return (agentless!=null)?Constants.isClusterResourceGroup(agentless.osType):false;
  }  // end isClusterResourceGroup

  public String getHostAddress(int computerID) {
    String hostAddress = null;
    AgentAddress agent = get(computerID);
    if (agent != null) {
      hostAddress = agent.getHostAddress();
    }
    return hostAddress;
  }

  public short getOsType(int computerID) {
    AgentAddress agent = get(computerID);
    if (agent != null) {
      return agent.getOsType();
    } else {
      // For a non-agent ID this needs a non-null result from getNasComputer.
      return getNasComputer(computerID).osType;
    }
  }

  /** Remove a node from the agent-less computer cache for NAS Filers and CRGs.
   * This method can be used in the case we now have an agent for this computer.
   *
   * @param computerID is an identifier of the agent-less computer to remove from the cache.
   */
  public void removeAgentLessManagedNode(int computerID) {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(AgentManager.class.getName(), "removeAgentLessManagedNode", "computerID");
    }
    synchronized(nasComputerMap) {
      nasComputerMap.remove(new Integer(computerID));
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(AgentManager.class.getName(), "removeAgentLessManagedNode");
    }
  }

  /**
   * @param comp represents updated computer object
   */
  public void updateAgentLessManagedNode(TComputer comp) {
    synchronized(nasComputerMap) {
      AgentLessManagedNode node = getNasComputer(comp.computerID);
      // Apart from cluster resource groups and hypervisors, nodes use the network name as their
      // address. Those two kinds use the IP address. The node must already exist in the cache.
      if( ! Constants.isClusterResourceGroup(comp.hwID.osType) &&
          ! Constants.isHypervisor(comp.hwID.osType) ) {
        // NAS device or Storage Subsystem
        node.setAttributes(comp.hwID.osType, comp.tsName, comp.hwID.hostName, comp.networkName, comp.domainName);
      } else {
        // cluster resource group or hypervisor; the network address is the ip address
        node.setAttributes(comp.hwID.osType, comp.tsName, comp.hwID.hostName, comp.ipAddress, comp.domainName, true);
      }
      // record the cluster node currently hosting this node
      node.clusterNodeID = comp.clusterNodeHostedID;
    }
  }  // end updateAgentLessManagedNode

  /**
   * @param crgComputerID is the computer id of cluster resource group.
   * @param hostingNodeComputerID is the computer id of the cluster node
   * currently hosting the CRG.
   * Method returns true if the new cluster ID is different from the old cluster ID.
   */
  public boolean updateCRGNodeHostedID(int crgComputerID, int hostingNodeComputerID) {
    boolean updated = false;
    synchronized(nasComputerMap) {
      AgentLessManagedNode crg = getNasComputer(crgComputerID);
      // The result is true only when the hosting node actually changed, so callers can skip
      // repeated work.
      if( crg.clusterNodeID != hostingNodeComputerID) {
        updated = true;
        crg.clusterNodeID = hostingNodeComputerID;
      }
    }
    return updated;
  }  // end updateCRGNodeHostedID

  /**
   * Updates the cached network address of an agent-less node, used by getTransceiver
   * after a socket was opened against an alternate IP address of a cluster resource group.
   * @param computerID is the computer ID of the node.
   */
  public void updateAgentLessManagedNodeNetworkAddress(int computerID, NetworkName netName) {
    synchronized(nasComputerMap) {
      AgentLessManagedNode node = getNasComputer(computerID);
      node.networkAddress = netName.depIP;
    }
  } // end updateAgentLessManagedNodeNetworkAddress()

  /** Reusable lookup key for agent-less nodes.
   */
  private AgentLessManagedNode key = new AgentLessManagedNode();

  /**
   * The first miss for a computer loads every node from the repository in one pass. It also marks
   * the expired cluster resource groups. An ID that is still not found is cached as
   * UNKNOWN_COMPUTER, so later misses do not query the database again. The method returns null
   * when the ID belongs to a cached agent, or when no database connection is available.
   */
  public AgentLessManagedNode getNasComputer(int computerID) {

    // only if the agent manager doesn't know about someone do we approach the db for their name
    if (get(computerID) == null) {
      synchronized(nasComputerMap) {
        // key is shared and is only touched under the nasComputerMap lock.
        key.computerID = computerID;
        AgentLessManagedNode node = (AgentLessManagedNode) nasComputerMap.get(new Integer(computerID));
        if( node == null) {
          Connection dbc = null;
          try {
            dbc = Server.getConnection();
          } catch (DBConnectRuntimeException ignore) {
          }
          if (dbc == null) {
            // cannot proceed further.
            MessageLog.logMessage("SRV0102E", "AgentManager.getNasComputerName()");
            return null;
          }
          try {
            // Bulk retrieval...less trips to the database (faster)
            TResComputer compAccessor = new TResComputer(dbc);
            // maps all of computerIDs to their respective records
            compAccessor.fillNodeMap(nasComputerMap);

            // also mark the expired CRGs
            TResShare shareAccessor = new TResShare(dbc);
            LinkedInteger expired = shareAccessor.getExpiredCRGs();
            for (LinkedInteger w = expired; w != null; w = w.next) {
              // w.value is the computer id of the expired CRG
              updateExpiration(w.value, true);
            }

            // Return the cached record; if there is none, cache an unknown computer.
            node = (AgentLessManagedNode) nasComputerMap.get(new Integer(computerID));
            // Caching the placeholder means repeated lookups of an unknown ID return the same node
            // and not null.
            if (node == null) {
              node = new AgentLessManagedNode(computerID, UNKNOWN_COMPUTER);
              nasComputerMap.put(new Integer(computerID), node);
            }
          } catch (GeneralException e) {
            MessageLog.logException("SRV0156E", e, Integer.toString(computerID));
          } finally {
            Server.returnConnection(dbc);
          }
          // If the bulk load throws, node is still null at this point. The caller gets null, and
          // the next call retries the load.
          return node;
        }
        return node;
      }
    }
    else {
      if(TraceLogger.enableTrace) {
        TraceLogger.traceMessage(3, getClass().getName(),
                                 "getNasComputer", computerID +
                                 " is an agent. No point to look it among NAS filers or CRGs");
      }
      return null;
    }
  } // end getNasComputer(computerID)

  /**
   * A node that is missing or still named UNKNOWN_COMPUTER triggers a storage-system lookup. The
   * cache is refreshed only when a node already exists. The node returned is the one read before
   * the refresh, so its name may be the placeholder on this call.
   */
  public AgentLessManagedNode getStorageSystem(int computerID) {
    synchronized(nasComputerMap) {
      key.computerID = computerID;
      AgentLessManagedNode node = (AgentLessManagedNode) nasComputerMap.get(new Integer(computerID));
      if( node == null || node.name.equalsIgnoreCase(UNKNOWN_COMPUTER) ) {
        Connection dbc = null;
        try {
          dbc = Server.getConnection();
        } catch (DBConnectRuntimeException ignore) {
        }
        if (dbc == null) {
          // cannot proceed further.
          MessageLog.logMessage("SRV0102E", "AgentManager.getNasComputerName()");
          return null;
        }
        try {
          TComputer computerSS = new TComputer();
          computerSS = TComputer.getSS(computerID, dbc);

          if (computerSS !=  null && node != null) {
            updateStorageSystem(computerID, computerSS);
          }
        } catch (SQLException e) {
          MessageLog.logException("SRV0156E", e, Integer.toString(computerID));
        } finally {
          Server.returnConnection(dbc);
        }
        return node;
      } else {
        return node;
      }
    }
  }

  /**
   * Returns either a ready SocketTransceiver or a Response that describes why no connection was
   * made. Callers must test the type of the result. A StorageException is thrown only when the
   * computer is neither a cached agent nor a known agent-less node.
   */
  private Object getTransceiver(int computerID, boolean force, Request req, int socketTimeout)
    throws StorageException {
    String methodName = "getTransceiver";
    // used to make sure we don't run jobs on agents with expired licenses.
    JobRun jobRun = null;
    RunScriptReq runScriptReq = null;

    AgentLessManagedNode agentless = null;

    boolean isClusterResourceGroup = false;

    // pick out job and script requests for the license checks
    if (req.requestData instanceof JobRun) {
      jobRun = (JobRun) req.requestData;
    } else if (req.requestData instanceof RunScriptReq) {
      runScriptReq = (RunScriptReq) req.requestData;
    }

    AgentAddressWritable agent = get(computerID);

    if (agent == null) {
      agentless = getNasComputer(computerID);
      if (agentless == null) {
        throw new StorageException("SRV0040E", new Object[]{String.valueOf(computerID)});
      }
      // Read log requests and scans on a cluster resource group go to the CRG's own
      // network address, using the listener port of the hosting cluster node.
      if (Constants.isClusterResourceGroup(agentless.osType) &&
          (req.requestData instanceof ReadLogRequest ||
           req.subType == 5 ||
           (jobRun != null &&
            jobRun.commandLine.equals("com.syrerio.itsrm.TStorm.agent.scan.ExecScan")))) {
        agent = new AgentAddressWritable();
        agent.hostAddress = agentless.networkAddress;
        agent.listenerPort = getClusterNodeListenerPort (agentless.clusterNodeID);
        agent.tsName = agentless.name;
        agent.osType = agentless.osType;
        agent.state = 1;
        isClusterResourceGroup = true;
        if (jobRun != null &&
            jobRun.commandLine.equals("com.syrerio.itsrm.TStorm.agent.scan.ExecScan")) {
          // no log directory for a scan through a cluster resource group
          jobRun.logDirectory = null;
        }
      }
    }

    Socket agentSocket = null;
    Exception exception = null;
    String hostAddress = null;
    int listenerPort = 0;
    int consecutiveErrors = 0;
    boolean autoDisabled = false;
    boolean checkFailed = false;
    boolean upgradeRequired = false;
    boolean upgrading = false;
    boolean getSocket = false;
    boolean noIPsConfiguredForCRG = true;

    // If agentless was found but the request is not one of the kinds routed to a cluster resource
    // group, agent is still null here, and the request is rejected as an unknown computer.
    if (agent == null) {
      throw new StorageException("SRV0040E", new Object[]{String.valueOf(computerID)});
    }
    synchronized (agent) {
      hostAddress = agent.getHostAddress();
      listenerPort = agent.listenerPort;
      // The agent snapshot is read under its lock, but the socket is opened outside the lock, so a
      // slow connect never blocks other users of this agent. The precedence is: a pending upgrade
      // wins over license checks, and the license checks win over connecting. Only the last branch
      // sets getSocket.
      if (agent.state == 1 || force) {
        if (agent.mustBeUpgraded != 0) {
          upgradeRequired = true;
          // queue the agent for upgrade if not already running
          upgrading = agent.state == 3 || AgentUpgrader.upgradeAgent(agent, true);
        } else if (!isClusterResourceGroup && jobRun != null &&
                   !Server.licenseMgr.jobCheck(agent, jobRun)) {
          checkFailed = true;
        } else if (runScriptReq != null && !Server.licenseMgr.scriptCheck(agent, runScriptReq)) {
          checkFailed = true;
        } else {
          getSocket = true;
          consecutiveErrors = agent.consecutiveErrors;
        }
      }
    }
    if (getSocket) {
      listenerPort = agent.listenerPort;
      NetworkName netName = new NetworkName();
      NetworkName netNameHead = null;
      netName.depIP = agent.getHostAddress();
      boolean retry = true;
      boolean gotAlternateIP = false;
      TResIpAddresses tresip = null;
      DBConnection dbConnection = null;

      try
      {
        do
        {
          hostAddress = netName.depIP;
          // skip network names without an address
          if (hostAddress == null || (hostAddress.trim().length() == 0))
          {
            netName = netName.nwNameNext;
            continue;
          }
          try
          {
            if (TraceLogger.enableTrace)
            {
              TraceLogger.traceMessage(2,
                                      getClass().getName(),
                                      methodName,
                                        "Trying to get socket with hostAddress="
                                          + hostAddress + " and port="
                                          + listenerPort + " for computer_id="
                                          + computerID);
            }
            agentSocket = endpointSocketMaker.getSocket(hostAddress,
                                                        listenerPort);
            if (TraceLogger.enableTrace)
            {
              TraceLogger.traceMessage(2,
                                       getClass().getName(),
                                       methodName,
                                        "Got socket with hostAddress="
                                          + hostAddress + " and port="
                                          + listenerPort + " for computer_id="
                                          + computerID);
            }
            // mark the working address as primary
            netName.primary = true;
            retry = false;
          }
          catch (Exception e)
          {
            if (!isClusterResourceGroup)
            {
              if (TraceLogger.enableTrace)
              {
                TraceLogger.traceMessage(2,
                    getClass().getName(),
                    methodName,
                    "Unable to get socket with hostAddress="
                    + hostAddress + " and port="
                    + listenerPort + " for computer_id="
                    + computerID + " "
                    + "alternate IPs will not be tried since this "
                    + "is not a cluster resource group.");
              }
              exception = e;
              retry = false;

            }
            else
            {
              // For a cluster resource group, the first failure loads the stored network names for
              // the computer. The head entry is not retried; the loop moves on to its successor.
              // Later failures just advance along the list. The loop ends when a socket opens or
              // the list is exhausted.
              if (!gotAlternateIP)
              {
                // the primary address failed; get the alternate IPs from the database
                if (TraceLogger.enableTrace)
                {
                  TraceLogger.traceMessage(2,
                                           getClass().getName(),
                                           methodName,
                                             "Unable to get socket with hostAddress="
                                               + hostAddress + " and port="
                                               + listenerPort + " for computer_id="
                                               + computerID + " "
                                               + "getting alternate IPs to try.");
                }
                gotAlternateIP = true;
                dbConnection = Server.getDBConnection();
                tresip = new TResIpAddresses(dbConnection);
                netName = tresip.getNetworkNames(computerID);
                // skip the first entry and clear its primary flag
                if (netName != null)
                {
                  netNameHead = netName;
                  netName.primary = false;
                  netName = netName.nwNameNext;
                }
              }
              else {
                netName = netName.nwNameNext;
              }
            }
          }
          // This flag tells the two socket failures of a cluster resource group apart. If it is
          // still true after the loop, no address was ever attempted, which gives status 104.
          // Otherwise every address was tried and failed, which gives status 36.
          if (isClusterResourceGroup) {
            // at least one address was tried
            noIPsConfiguredForCRG = false;
          }
        }
        while (retry && netName != null);
        // Reached only when a socket finally opened on an alternate address of a cluster resource
        // group. At this point netName is the entry that worked, and netNameHead is the full list
        // read from the database with the first entry's primary flag cleared. The working address
        // becomes the cached network address, and the whole list is saved back to the database.
        if (isClusterResourceGroup && gotAlternateIP && !retry)
        {
          // a socket was opened on an alternate IP; make it the primary in cache and database
          if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(2,
                                     getClass().getName(),
                                     methodName,
                                      "Found a new primary network name with hostAddress=" +
                                      hostAddress + " and port=" + listenerPort + " for computer_id=" +
                                      computerID + " cache,T_RES_IP_ADDRESSES, and T_RES_HOST will be updated");
          }
          updateAgentLessManagedNodeNetworkAddress(computerID, netName);
          tresip.saveNetworkNamesList(netNameHead, computerID);
          tresip.updateNetworkNameForHost(netName, computerID);
        }
      }
      finally
      {
        if (dbConnection != null)
        {
          try
          {
            dbConnection.close();
          }
          catch (SQLException sqle)
          {;}
        }
      }

      // Error counting applies only to ordinary agents. If the connection succeeded after earlier
      // failures, the consecutive count resets. If it failed, the count grows. When the configured
      // limit is positive and reached, an agent in state 1 is moved to state 0, and the caller is
      // told through autoDisabled. For example, with a limit of 3, the third failed connect in a
      // row disables the agent.
      if (!isClusterResourceGroup && (exception != null || consecutiveErrors != 0)) {
        synchronized (agent) {
          if (exception == null) {
            agent.consecutiveErrors = 0;
          } else {
            agent.bumpConnectionError();
            if (Server.agentErrorLimit > 0 && agent.consecutiveErrors >= Server.agentErrorLimit) {
              if (agent.state == 1) {
                setState(computerID, (byte) 0);
                autoDisabled = true;
              }
            }
          }
        }
      }
    }
    // A null socket covers every failure path: a pending upgrade, a failed license check, a
    // disabled agent, or a connect error. The branch order decides which status and message win.
    // Each non-cluster failure except the license one also moves the agent to state 3 or 4.
    if (agentSocket == null) {
      Response resp = Response.getResponse((short) 12, null);
      if (isClusterResourceGroup) {
        if (noIPsConfiguredForCRG) {
          resp.status = 104;
          resp.errorMessage = MessageLog.getMessage("SRV0910W", agent.tsName );
        } else {
          resp.status = 36;
          resp.errorMessage = MessageLog.getMessage("SRV0909E", agent.tsName );
        }
      } else if (upgradeRequired) {
        if (upgrading) {
          resp.status = 28;
          resp.errorMessage = MessageLog.getMessage("SRV0123E",
                                                    hostAddress,
                                                    String.valueOf(listenerPort));
          setState(computerID, (byte) 3);
        } else {
          resp.status = 36;
          resp.errorMessage = MessageLog.getMessage("SRV0158E", hostAddress);
          setState(computerID, (byte) 4);
        }
      } else if (checkFailed) {
        resp.status = 32;
        if (jobRun != null) {
          resp.errorMessage = jobRun.licenseMessage;
        } else {
          resp.errorMessage = runScriptReq.licenseMessage;
        }
      } else if (exception == null) {
        resp.status = 36;
        resp.errorMessage = MessageLog.getMessage("SRV0039E", hostAddress, String.valueOf(listenerPort));
        setState(computerID, (byte) 4);
      } else {
        resp.status = 36;
        resp.errorMessage = MessageLog.getMessageWithException("SRV0038E", exception,
                                                               hostAddress, String.valueOf(listenerPort));
        setState(computerID, (byte) 4);
        if (autoDisabled) {
          MessageLog.logMessage("SRV0041E", hostAddress, String.valueOf(listenerPort));
        }
      }
      MessageLog.getThreadLog().println(resp.errorMessage);
      return resp;
    }

    // A positive timeout bounds socket reads. Zero or a negative value uses the transceiver's
    // default.
    SocketTransceiver st;
    if (socketTimeout > 0) {
      st = SocketTransceiver.getSocketTransceiver(agentSocket, null, socketTimeout);
    } else {
      st = SocketTransceiver.getSocketTransceiver(agentSocket, null);
    }
    st.setTargetComputerID(computerID);
    return st;
  }

  /** Packages and transmits in one shot.  A good convenient method to use if you have a one-shot
   *  transmission to make, and if you have a response you care about.  Returns an appropriate
   *  response object in any case.
   *
   *  @param request is the request being sent.
   *  @param requestData is the data for the request (a supplement to the request argument)
   *  @param computerID is the destination agent.
   *  @param force if true will cause a transmission regardless of the agent's state.  E.g., you
   *         can transmit to a disabled agent.
   *
   *  @return a response defined by the Request/RequestData combination, or a response defined by
   *  getTransceiver()
   */
  public Response transmitToAgent(Request request, Object requestData, int computerID, boolean force) {
    return transmitToAgent(request, requestData, computerID, force, 0);
  } // end transmitToAgent

  /**
   * Same as above only with socketTimeout specified to indicate how long the socket should wait
   * on reads.
   */
  public Response transmitToAgent(Request request,
                                  Object requestData,
                                  int computerID,
                                  boolean force,
                                  int socketTimeout) {
    String methodName = "transmitToAgent";
    Object o = null;
    AgentAddress agentAddress = get(computerID);
    Response response = null;
    if(agentAddress == null) {
      try {
        // not a cached agent; it may be a cluster resource group
        AgentAddress tmpAgentAddress = SraClusteredScanUtil.getAgentAddressForCRG(computerID);
        if (tmpAgentAddress != null)
          agentAddress = tmpAgentAddress;
        if (agentAddress == null) {
          response = Response.getResponse((short) 34, null);
          return response;
        }
      } catch (Exception e) {
        response = Response.getResponse((short) 34, null);
        TraceLogger.traceMessage(1, AgentManager.class.getName(), methodName, e.getMessage());
        return response;
      }
    }
    // Comm type 0 agents still get a socket first, so the usual state, license and upgrade checks
    // run and report their own failures. Once connected, they are refused with status 38 and the
    // transceiver is closed.
    if(agentAddress.sCommType == 0){
    try
    {
      o = getTransceiver(computerID, force, request, socketTimeout);
    }
    catch (StorageException se)
    {
      response = Response.getResponse((short) 34, null);
      MessageLog.logException(se);
      return response;
    }
    if (o instanceof Response) {
      return (Response) o;
    }
    }
    //Push the serverToken and serverPort into the Agent request
    if(request.requestData instanceof AgentRequestData){
       AgentRequestData ard = (AgentRequestData)request.requestData;
       ard.serverToken = Server.getServerToken();
       ard.serverPort = Server.listenerPort;
       ard.computerID = computerID;
    }
    // a non-zero comm type is handled by the SRA job runners
    if(agentAddress.sCommType != 0){
      response = transmitToSRA(request, agentAddress);
    }
    else {
      TraceLogger.traceMessage(1, AgentManager.class.getName(),methodName, "Data Agent needs upgrading: " + agentAddress.getHostAddress());
      Transceiver transceiver = (Transceiver) o;
      response = Response.getResponse((short) 38, null);
      String msg = MessageLog.getMessage("SRV1038E",
                                         new Object[]{agentAddress.getHostAddress()});
      response.errorMessage = msg;
      MessageLog.logMessage("SRV1038E", agentAddress.getHostAddress());
      transceiver.close();
      transceiver.returnTransceiver();
    }
    // A 16 status from the agent marks it as state 2, which also triggers fabric discovery through
    // setState.
    if (response != null && response.status == 16) {
      setState(computerID, (byte) 2);
    }
    return response;
  }  // end Method transmitToAgent

  boolean checkUpgrade(int computerID) {
    AgentAddress agent = get(computerID);
    if (agent == null) {
      return false;
    }
    boolean upgrade = false;
    if (agent.getsCommType() == 0) {
      // agents with comm type 0 are not upgraded here
      return upgrade;
    }
    synchronized (agent) {
      if (agent.mustBeUpgraded != 0) {
        AgentUpgrader.upgradeAgent(agent, true);
        upgrade = true;
      }
    }
    return upgrade;
  }

  /** Return a set of agents and their associated products according to certain MINIMUM product
   *  state requirements.
   *
   *  @param installRequirements contains the logical pIDs of the products that must be installed.
   *  @param fetchLicenses are the licenses (pIDs) about which we care.
   *
   *  @return a linked list of LicensedComputer objects.
   */
  public LicensedComputer getInstalledAgents(byte[] installRequirements,
                                             byte[] fetchLicenses) {
    return getInstalledAgents(installRequirements, null, fetchLicenses);
  }  // end Method getInstalledAgents

  /** Return a set of agents and their associated products according to certain MINIMUM product
   *  state requirements and optional license requirements.
   *
   *  @param installRequirements contains the logical pIDs of the products that must be installed.
   *  @param licenseRequirements contains the pIDs of the products that must not be expired (if non-null)
   *  @param fetchLicenses are the licenses (pIDs) about which we care.
   *
   *  @return a linked list of LicensedComputer objects.
   */
  public LicensedComputer getInstalledAgents(byte[] installRequirements,
                                             byte[] licenseRequirements,
                                             byte[] fetchLicenses) {
    LicensedComputer computerList = null;
    Iterator iterator = listAgents();
nextAgent:
    while (iterator.hasNext()) {
      AgentAddress agent = (AgentAddress) iterator.next();
      // Only registered agents (positive ID) that have license data are listed. A product passes
      // the install test when bit 4 of its state is clear, and the license test when bits 0xe are
      // clear. Because results are prepended, the list comes out in the reverse of iteration
      // order.
      if (agent.computerID > 0 && agent.licenseNode != null) {
        byte[] productState = agent.licenseNode.productState;
        // make sure it passes the install requirements
        for (int i = 0; i < installRequirements.length; i++) {
          // installRequirements and fetchLicenses are used as indexes into productState, so each
          // value must be smaller than its length. Neither array may be null.
          if ((productState[installRequirements[i]] & 4) != 0) {
            continue nextAgent;
          }
        }
        // make sure it passes the license requirements, if any
        if (licenseRequirements != null) {
          for (int i = 0; i < licenseRequirements.length; i++) {
            if ((productState[licenseRequirements[i]] & 0xe) != 0) {
              continue nextAgent;
            }
          }
        }
        LicensedComputer computer = new LicensedComputer();
        computer.lcComputerID = agent.computerID;
        computer.lcAgentVersion = agent.softwareVersion;
        computer.lcCommType = agent.getsCommType();
        for (int i = 0; i < fetchLicenses.length; i++) {
          int product = fetchLicenses[i];
          computer.lcLicensedProducts[product] = ((productState[product] & 0xe) == 0);
        }
        computer.lcNext = computerList;
        computerList = computer;
      }
    }
    return computerList;
  }  // end Method getInstalledAgents

  /** Scan through all in-memory agents and re-attach to new license objects.
   */
  protected void replaceLicenseNodes() {
    Iterator iterator = listAgents();
    while (iterator.hasNext()) {
      AgentAddress agent = (AgentAddress) iterator.next();
      if (agent.computerID > 0) {
        agent.licenseNode = Server.licenseMgr.getNode(agent.computerID);
      }
    }
  }

  /** List in-memory agents.  You may supply a buffer area for efficient results, but if the object
   *  passed in is null you will get back the in-memory AgentAddress objects themselves.
   */
  public Iterator listAgents(AgentAddress returnArea) {
    return new Iterate(returnArea);
  }

  /** List in-memory agents, returning the in-memory AgentAddress objects themselves.
   */
  public Iterator listAgents() {
    return new Iterate(null);
  }

  /**
   * Only the in-memory tables change. Fabric discovery then runs for the removed computer, using
   * its IP address from the repository.
   */
  public void delete(int computerID) {
    // Removes the in-memory record without touching the repository
    ComputerHashTable.HashedComputer hashedCompuer = agentTable.get(computerID);
    if (hashedCompuer != null && hashedCompuer instanceof AgentAddress) {
      AgentAddress tmpAgent = (AgentAddress) hashedCompuer;
      // GUID entries are removed only for non-zero comm types, using the GUID as cached.
      if (tmpAgent.getsCommType() != 0) {
        agentAddressByGUID.remove(tmpAgent.strGUID);
      }
    }
    agentTable.delete(computerID);
    discoverFabric(computerID);
  }

  /** Provide a safe means of accessing an in-memory agent address.
   */
  public AgentAddress getAgent(int computerID) {
    // Callers get a detached copy taken under the agent's lock. Changes to the copy do not reach
    // the cache, except through the shared license node.
    AgentAddress returnAgent = null;
    AgentAddress agent = agentTable.get(computerID);
    if (agent != null) {
      returnAgent = new AgentAddress();
      synchronized (agent) {
        agent.copyInto(returnAgent);
      }
    }
    return returnAgent;
  }

  /** Internal method to get the agent reference
   * @param computerID is an identifier of agent for which we want
   * in memory record
   * @return in memory record from agentTable, or null if the object is not there
      */
  public AgentAddressWritable get(int computerID) {
    return agentTable.get(computerID);
  }

  /** Returns a copy of the agent with the requested GUID and install location
   *
   * @param strGUID of the requested agent
   * @param strLocation the installation directory of the agent
   * @return AgentAddress of the requested agent or null
   */
  public AgentAddress getComputerID(String strGUID, String strLocation) {
    if(TraceLogger.enableTrace){
      TraceLogger.entry(getClass().getName(), "getComputerID",
                        new String[]{"strGUID", "strLocation"}, new Object[]{strGUID, strLocation});
    }
     AgentAddress agent;
     // Both arguments are required; a null either way logs SRV1021E and returns null.
     if(strGUID != null && strLocation != null){
       Iterator iterator = listAgents();
       while (iterator.hasNext()){
         agent = (AgentAddress)iterator.next();
         // Only records with a GUID, an install location and a non-negative ID are candidates. The
         // GUID matches ignoring case. The path matches exactly, or ignoring case when the OS is
         // Windows or unknown (0).
         if (agent.strGUID != null && agent.strInstallLoc != null && agent.computerID >= 0){
           // The GUIDs must match; install locations compare ignoring case on Windows
           // or unknown OS types, and exactly otherwise.
           if( agent.strGUID.trim().compareToIgnoreCase(strGUID.trim()) == 0 &&
               ((agent.strInstallLoc.trim().compareToIgnoreCase(strLocation.trim()) == 0 &&
                 (Constants.isWindows(agent.getOsType()) || agent.getOsType() == 0)) ||
                agent.strInstallLoc.trim().compareTo(strLocation.trim()) == 0)) {
             AgentAddress returnAgent = null;
             returnAgent = new AgentAddress();
             synchronized (agent) {
               agent.copyInto(returnAgent);
             }
             if(TraceLogger.enableTrace) {
               TraceLogger.exit(getClass().getName(), "getComputerID");
             }
             return returnAgent;
           }
         }
       }
    } else
    {
      // should not happen
      MessageLog.logMessage("SRV1021E", strGUID, strLocation);
      if(TraceLogger.enableTrace) {
        TraceLogger.exit(getClass().getName(), "getComputerID");
      }
      return null;
    }
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(getClass().getName(), "getComputerID");
    }
    return null;
  }  // end getComputerID

  /** Generates a timezone object from the timezone string, used for display purposes.  New
   *  timezones are added to the table.  <b>This method is NOT synchronized.</b>
   */
  private TimeZone getTimezone(String timezoneID) {

    // first, check to see if we have it in our table
    TimeZone timezone = (TimeZone)timezoneTable.get(timezoneID);

    // if it is in the table, just return what we have
    if (timezone != null) {
      return timezone;
    }

    // if timezone ID is null then return Unknown
    if (timezoneID == null) {
      timezone = TimeZone.getTimeZone("Unknown");
    } else {
      timezone = TimeZone.getTimeZone(timezoneID);
    }

    // check to see if the id is custom.  If so, set it to the display
    // name so that subsequent gets will work properly
    if (timezone.getID().indexOf("Custom") != -1) {
      timezone.setID(timezone.getDisplayName(timezone.useDaylightTime(), TimeZone.SHORT));
    }

    // add it to our table
    timezoneTable.put(timezoneID, timezone);

    // return new timezone object
    return timezone;
  }

  /** Generates a timezone object from the timezone string, used for display purposes.  This method
   *  updates the timezone table.  <b>This method is synchronized.</b>
   */
  public TimeZone getTimezoneSynchronized(String timezoneID) {
    synchronized(timezoneTable) {
      return getTimezone(timezoneID);
    }
  }

  /** Agent address in memory.
   */
  public static class AgentAddress extends ComputerHashTable.HashedComputer {
    protected int listenerPort;

    protected short connectionErrors;
    protected short consecutiveErrors;
    protected byte state;
    public String hostAddress;
    protected String ipAddress;
    protected long timestamp;
    protected TimeZone timezone;

    // other stuff
    public short osType;
    protected short cpuArchitecture;
    protected ComputerLicenseNode licenseNode;
    protected String tsName;
    protected byte upgradeRequired;
    protected byte mustBeUpgraded;
    protected int softwareVersion;
    protected int featureSet;
    protected String strGUID;
    protected String strInstallLoc;
    protected int iInstallComp;
    protected short sBuildNumber;
    protected short sCommType;
    protected String strLoginID;
    protected String strPassword;
    protected String strCertFile;
    protected String strPassphrase;
    protected int iLocaleInstalled;
    protected short sDebugLevel;
    protected short sMaxLogFiles;
    protected int iMaxLogFileSize;

    /**
     * Constructor.
     */
    public AgentAddress(int computerID,
                        String ipAddress,
                        String hostAddress,
                        int port,
                        byte state,
                        long timestamp,
                        String tsName,
                        short osType,
                        short cpuArchitecture,
                        byte[] productVersions,
                        int featureSet,
                        String strGUID,
                        String strInstallLoc,
                        int iInstallComp,
                        short sBuildNumber,
                        short sCommType,
                        String strLoginID,
                        String strPassword,
                        String strCertFile,
                        String strPassphrase,
                        int iLocaleInstalled,
                        short sDebugLevel,
                        short sMaxLogFiles,
                        int iMaxLogFileSize) {
      this.computerID = computerID;
      this.listenerPort = port;
      this.ipAddress = ipAddress;
      this.hostAddress = hostAddress;
      this.state = state;
      this.timestamp = timestamp;
      this.tsName = tsName;
      this.osType = osType;
      this.cpuArchitecture = cpuArchitecture;
      this.softwareVersion = AgentManager.encodeSoftwareVersion(productVersions);
      this.featureSet = featureSet;
      this.strGUID = strGUID;
      this.strInstallLoc = strInstallLoc;
      this.iInstallComp = iInstallComp;
      this.sBuildNumber = sBuildNumber;
      this.sCommType = sCommType;
      this.strLoginID = strLoginID;
      this.strPassword = strPassword;
      this.strCertFile = strCertFile;
      this.strPassphrase = strPassphrase;
      this.iLocaleInstalled = iLocaleInstalled;
      this.sDebugLevel = sDebugLevel;
      this.sMaxLogFiles = sMaxLogFiles;
      this.iMaxLogFileSize = iMaxLogFileSize;
    }

    public AgentAddress() {
      this(-1,
           null,
           null,
           -1,
           (byte) 0,
           0L,
           null,
           (short) -1,
           (short) -1,
           null,
           0,
           null,
           null,
           1,
           (short) 0,
           (short) 1,
           null,
           null,
           null,
           null,
           0,
           (short) 1,
           (short) 0,
           0);
    }

    /** Copies this object into a copy object.  The copy object is not synchronized.  The license
     *  node is shared with the copy, not duplicated.
     */
    public synchronized void copyInto(AgentAddress copy) {
      // Caution: if you add fields to this class, change this copy method!!!!!!!!!!
      copy.computerID = computerID;
      copy.listenerPort = listenerPort;
      copy.connectionErrors = connectionErrors;
      // Any field added to AgentAddress must be copied here too, or copies made with getAgent and
      // listAgents will silently lose it.
      copy.consecutiveErrors = consecutiveErrors;
      copy.state = state;
      copy.ipAddress = ipAddress;
      copy.hostAddress = hostAddress;
      copy.timestamp = timestamp;
      copy.timezone = timezone;
      // The license node is shared by reference, not cloned. A missing node is replaced by an
      // empty one, so readers of a copy never see a null license node.
      if (licenseNode != null) {
        copy.licenseNode = licenseNode;
        copy.licenseNode.productState = licenseNode.productState;
      } else {
        // give the copy an empty license node
        copy.licenseNode = new ComputerLicenseNode();
        copy.licenseNode.productState = new byte[0];
      }
      copy.tsName = tsName;
      copy.osType = osType;
      copy.cpuArchitecture = cpuArchitecture;
      copy.upgradeRequired = upgradeRequired;
      copy.mustBeUpgraded = mustBeUpgraded;
      copy.softwareVersion = softwareVersion;
      copy.featureSet = featureSet;
      copy.strGUID = strGUID;
      copy.strInstallLoc = strInstallLoc;
      copy.iInstallComp = iInstallComp;
      copy.sBuildNumber = sBuildNumber;
      copy.sCommType = sCommType;
      copy.strLoginID = strLoginID;
      copy.strPassword = strPassword;
      copy.strCertFile = strCertFile;
      copy.strPassphrase = strPassphrase;
      copy.iLocaleInstalled = iLocaleInstalled;
      copy.sDebugLevel = sDebugLevel;
      copy.sMaxLogFiles = sMaxLogFiles;
      copy.iMaxLogFileSize = iMaxLogFileSize;
    }

    /** Counts a connection error on the cached writable record of this agent.
     */
    public void bumpConnectionError() {
      // A plain AgentAddress is often a copy, so the count is applied to the cached writable
      // record. It does nothing if the agent is no longer cached.
      AgentAddressWritable tmpAA = Server.agentMgr.get(computerID);
      if( tmpAA != null ) {
        tmpAA.bumpConnectionError();
      }
    }

    public int getListenerPort() {
      return this.listenerPort;
    }

    public short getConnectionErrors() {
      return this.connectionErrors;
    }

    public short getConsecutiveErrors() {
      return this.consecutiveErrors;
    }

    public byte getState() {
      return this.state;
    }

    public String getIpAddress() {
      return this.ipAddress;
    }

    public String getHostAddress() {
      return this.hostAddress;
    }

    public long getTimestamp() {
      return this.timestamp;
    }

    public TimeZone getTimezone() {
      return this.timezone;
    }

    public short getOsType() {
      return this.osType;
    }

    public short getCpuArchitecture() {
      return this.cpuArchitecture;
    }

    public ComputerLicenseNode getLicenseNode() {
      return this.licenseNode;
    }

    public String getTsName() {
      return this.tsName;
    }

    public byte getUpgradeRequired() {
      return this.upgradeRequired;
    }

    public byte getMustBeUpgraded() {
      return this.mustBeUpgraded;
    }

    public int getSoftwareVersion() {
      return this.softwareVersion;
    }

    public int getFeatureSet() {
      return this.featureSet;
    }

    public String getStrGUID() {
      return this.strGUID;
    }

    public String getStrInstallLoc() {
      return this.strInstallLoc;
    }

    public int getiInstallComp() {
      return this.iInstallComp;
    }

    public short getsBuildNumber() {
      return this.sBuildNumber;
    }

    public short getsCommType() {
      return this.sCommType;
    }

    public String getStrLoginID() {
      return this.strLoginID;
    }

    public String getStrPassword() {
      return this.strPassword;
    }

    public String getStrCertFile() {
      return this.strCertFile;
    }

    public String getStrPassphrase() {
      return this.strPassphrase;
    }

    public int getiLocaleInstalled() {
      return this.iLocaleInstalled;
    }

    public short getsDebugLevel() {
      return this.sDebugLevel;
    }

    public short getsMaxLogFiles() {
      return this.sMaxLogFiles;
    }

    public int getiMaxLogFileSize() {
      return this.iMaxLogFileSize;
    }

    public void setStrLoginID(String strLoginID) {
      this.strLoginID = strLoginID;
    }

    public void setStrPassword(String strPassword) {
      this.strPassword = strPassword;
    }

    public void setStrCertFile(String strCertFile) {
      this.strCertFile = strCertFile;
    }

    public void setStrPassphrase(String strPassphrase) {
      this.strPassphrase = strPassphrase;
    }

  }

  public static class AgentAddressWritable extends AgentAddress {

    /** default constructor */
    public AgentAddressWritable() {
      super();
    }

    /**
     * Constructor.
     */
    public AgentAddressWritable(int computerID,
                                String ipAddress,
                                String hostName,
                                int port,
                                byte state,
                                long timestamp,
                                String tsName,
                                short osType,
                                short cpuArchitecture,
                                byte[] productVersions,
                                int featureSet,
                                String strGUID,
                                String strInstallLoc,
                                int iInstallComp,
                                short sBuildNumber,
                                short sCommType,
                                String strLoginID,
                                String strPassword,
                                String strCertFile,
                                String strPassphrase,
                                int iLocaleInstalled,
                                short sDebugLevel,
                                short sMaxLogFiles,
                                int iMaxLogFileSize) {
      super(computerID,
            ipAddress,
            hostName,
            port,
            state,
            timestamp,
            tsName,
            osType,
            cpuArchitecture,
            productVersions,
            featureSet,
            strGUID,
            strInstallLoc,
            iInstallComp,
            sBuildNumber,
            sCommType,
            strLoginID,
            strPassword,
            strCertFile,
            strPassphrase,
            iLocaleInstalled,
            sDebugLevel,
            sMaxLogFiles,
            iMaxLogFileSize);
    }

    public void bumpConnectionError() {
      connectionErrors++;
      consecutiveErrors++;
    }

    public void setListenerPort(int listenerPort) {
      this.listenerPort = listenerPort;
    }

    public void setConnectionErrors(short connectionErrors) {
      this.connectionErrors = connectionErrors;
    }

    public void setConsecutiveErrors(short consecutiveErrors) {
      this.consecutiveErrors = consecutiveErrors;
    }

    public void setState(byte state) {
      this.state = state;
    }

    public void setIpAddress(String ipAddress) {
      this.ipAddress = ipAddress;
    }

    public void setHostAddress(String hostAddress) {
      this.hostAddress = hostAddress;
    }

    public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
    }

    public void setTimezone(TimeZone timezone) {
      this.timezone = timezone;
    }

    public void setOsType(short osType) {
      this.osType = osType;
    }

    public void setCpuArchitecture(short cpuArchitecture) {
      this.cpuArchitecture = cpuArchitecture;
    }

    public void setLicenseNode(ComputerLicenseNode licenseNode) {
      this.licenseNode = licenseNode;
    }

    public void setTsName(String tsName) {
      this.tsName = tsName;
    }

    public void setUpgradeRequired(byte upgradeRequired) {
      this.upgradeRequired = upgradeRequired;
    }

    public void setMustBeUpgraded(byte mustBeUpgraded) {
      this.mustBeUpgraded = mustBeUpgraded;
    }

    public void setSoftwareVersion(int softwareVersion) {
      this.softwareVersion = softwareVersion;
    }

    public void setFeatureSet(int featureSet) {
      this.featureSet = featureSet;
    }

    public void setStrGUID(String strGUID) {
      this.strGUID = strGUID;
    }

    public void setStrInstallLoc(String strInstallLoc) {
      this.strInstallLoc = strInstallLoc;
    }

    public void setiInstallComp(int iInstallComp) {
      this.iInstallComp = iInstallComp;
    }

    public void setsBuildNumber(short sBuildNumber) {
      this.sBuildNumber = sBuildNumber;
    }

    public void setsCommType(short sCommType) {
      this.sCommType = sCommType;
    }

    public void setStrLoginID(String strLoginID) {
      this.strLoginID = strLoginID;
    }

    public void setStrPassword(String strPassword) {
      this.strPassword = strPassword;
    }

    public void setStrCertFile(String strCertFile) {
      this.strCertFile = strCertFile;
    }

    public void setStrPassphrase(String strPassphrase) {
      this.strPassphrase = strPassphrase;
    }

    public void setiLocaleInstalled(int iLocaleInstalled) {
      this.iLocaleInstalled = iLocaleInstalled;
    }

    public void setsDebugLevel(short sDebugLevel) {
      this.sDebugLevel = sDebugLevel;
    }

    public void setsMaxLogFiles(short sMaxLogFiles) {
      this.sMaxLogFiles = sMaxLogFiles;
    }

    public void setiMaxLogFileSize(int iMaxLogFileSize) {
      this.iMaxLogFileSize = iMaxLogFileSize;
    }
  }

  /** Internal iterator for the AgentAddresses, obtained by calling listAgents().
   */
  private class Iterate implements Iterator {
    AgentAddress returnArea;
    Iterator iterator;

    Iterate(AgentAddress returnArea) {
      iterator = agentTable.getIterator();
      this.returnArea = returnArea;
    }

    public boolean hasNext() {
      return iterator.hasNext();
    }

    /**
     * With a return area, every call overwrites and returns the same object. Callers must copy it
     * before calling next() again.
     */
    public Object next() throws NoSuchElementException{
      AgentAddress agent = (AgentAddress) iterator.next();
      if (returnArea == null) {
        return agent;
      } else {
        agent.copyInto(returnArea);
        return returnArea;
      }
    }

    public void remove() throws UnsupportedOperationException, IllegalStateException{
       throw new UnsupportedOperationException();
    }
  }

    /**
     * Updates the cache to the expiration value passed
     * @param cmpID the computer id of the resource
     * @param pExpired boolean of the new expiration value for the CRG resource
     */
    private void updateExpiration(int cmpID, boolean pExpired) {
        // nasComputerMap must already be locked by the caller. getNasComputer and
        // updateExpirationOfAgentLessManagedNode both hold it.
        AgentLessManagedNode agentKey = new AgentLessManagedNode();
        agentKey.computerID = cmpID;

        AgentLessManagedNode node = (AgentLessManagedNode)nasComputerMap.get(new Integer(cmpID));
        if( node != null ) {
            node.updateExpiredFlag(pExpired);
        }

    }

    /**
     * Updates the cache for the Storage Subsystem passed
     * @param cmpID the computer id of the resource
     * @param computer
     */
    private void updateStorageSystem(int cmpID, TComputer computer) {
        // The node must already be cached, because the name and OS type are written into it
        // directly.
        AgentLessManagedNode node = getNasComputer(cmpID);

          node.name = computer.hwID.hostName;
          node.osType = computer.hwID.osType;

    }

    public void updateExpirationOfAgentLessManagedNode(int cmpID, boolean pExpired ) {
        synchronized(nasComputerMap) {
          updateExpiration( cmpID, pExpired );
        }
    }

    public static TPCDResourceManager getResourceManager() throws AgentManagerDisabledException{
        // Every access to the resource manager fails while the agent manager is disabled.
        if (!tpcd_resMgr.isAgentManagerEnabled()){
            throw new AgentManagerDisabledException();
        }
        else
            return tpcd_resMgr;
    }

    public static void setResourceManager(TPCDResourceManager resMgr){
        tpcd_resMgr = resMgr;
    }

    /**
     * Connect to an agent.  This ensures that connection to the agent happens
     * the same way every time.  A socket is returned.
     * It must be wrapped in a socketTransceiver to be used...
     *
     * throws Exception whatever exception occured at the low level!
     */
    public static Socket connectToAgent(String hostAddress, int listenerPort, boolean underEndpoint)
      throws Exception {
      Socket agentSocket = null;
      try {
        // Sockets made for endpoints go through the socket maker, which must have been created by
        // init. Otherwise a plain TCP socket is opened.
        if (!underEndpoint) {
          agentSocket = new Socket(hostAddress, listenerPort);
        } else {
          if (endpointSocketMaker == null) {
            throw new LocalizableException("SRV0175E", null );
          }
          agentSocket = endpointSocketMaker.getSocket(hostAddress, listenerPort);
        }
        return agentSocket;
      } catch (Exception e) {
        throw e;
      }
    }  // end connectToAgent

    /**
     * Returns a list of RXA based agents
     */
    public ArrayList getRXABasedNativeAgent(NameList[] agents) {
      ArrayList mNativeAgentList = new ArrayList(agents.length);

      for (int i = 0; i < agents.length; i++) {
        AgentAddress mAgent = getAgent(agents[i].nlID);
        // Check if this agent is a RXA Agent
        if ((mAgent != null) && (SRAConstants.isRXABasedNativeAgent(mAgent.getsCommType()))) {
          // copy the native agent login information
          NativeComputer mNativeComp = new NativeComputer();

          mNativeComp.setCertFile(mAgent.strCertFile);
          mNativeComp.setHostName(mAgent.getHostAddress());
          mNativeComp.setInstallLocation(mAgent.strInstallLoc);
          mNativeComp.setPassphrase(mAgent.strPassphrase);
          mNativeComp.setPassword(mAgent.strPassword);
          mNativeComp.setUserID(mAgent.strLoginID);
          mNativeAgentList.add(mNativeComp);
        } // end if a native RXA agent
      }  // end of for loop

      return mNativeAgentList;
    }  // end of getRXABasedNativeAgent

    /**
     * Check whether the agent is a Native Agent
     * @param agent Agent Object
     * @return whether the agent is a native agent
     */
    public static boolean isNativeAgent(AgentAddress agent) {
      if (agent != null) {
        return SRAConstants.isNativeAgent(agent.getsCommType());
      }
      return false;
    }  // end of isNativeAgent

    /**
     * Get the SRA Scan ID
     * @param iComputerID computer id
     * @return return the SRA Scan ID
     */
    public String getSRAScanID(int iComputerID) {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(AgentManager.class.getName(),"getSRAScanID", "iComputerID");
      }
      String strSRAScanID = null;
      String strHostIP = null;
      Connection dbConnection = null;

      // Get the host IP
      try {
         dbConnection = Server.getConnection();
         strHostIP = TComputer.getHostIP(iComputerID, dbConnection);
         if (strHostIP != null) {
           strSRAScanID = "SRA:" + strHostIP;
         }
      } catch (DBConnectRuntimeException dbre) {
        dbre.printStackTrace();
      } catch (SQLException sqe) {
        sqe.printStackTrace();
      } finally {
        if (dbConnection != null) {
          Server.returnConnection(dbConnection);
        }
      }

      if(TraceLogger.enableTrace) {
        TraceLogger.exit(AgentManager.class.getName(),"getSRAScanID");
      }
      return strSRAScanID;
    }  // end of getSRAScanID

  private Response transmitToSRA(Request request, AgentAddress agentAddress) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(getClass().getName(),"transmitToSRA", new String[] {"request", "agentAddress"},
                        new Object[] {request, agentAddress});
    }

    Response response = null;
    NativeAgentJobRunner jobRunner = null;

    if (request.requestData instanceof RunScriptReq) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(3,getClass().getName(),"transmitToSRA",
                               "Running script on " +  agentAddress.hostAddress);
      }
      jobRunner = new ScriptJobRunner();
    } else if (request.requestData instanceof JobRun) {
      String jobCommandLine = ((JobRun) request.requestData).commandLine;
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(3,getClass().getName(),"transmitToSRA",
                                 "Running " +  jobCommandLine +
                                 " on " +  agentAddress.hostAddress);
      }
      // Probes bypass the job-runner path and return the probe's response directly, so the exit
      // trace below is not written for them.
      if (jobCommandLine.equals("com.syrerio.itsrm.TStorm.agent.probe.ExecProbe"))
      {
        // Probe
        ProbeNativeAgent probeNativeAgent = new ProbeNativeAgent();
        return probeNativeAgent.runProbeOnAgent(request, agentAddress);
      }
      else
      if (jobCommandLine.equals("com.syrerio.itsrm.TStorm.agent.scan.ExecScan")) {
        // Scan
        jobRunner = new ScanJobRunner();
      } else if (jobCommandLine.startsWith("com.syrerio.itsrm.Db.agent.common.ExecDbScan")) {
        // DB Scan
        jobRunner = new DBScanJobRunner();
      }
      else if (jobCommandLine.equals("com.syrerio.itsrm.Db.agent.common.ExecDbProbe"))
      {
        jobRunner = new DBPRobeJobRunner();
      }
      else if (jobCommandLine.equals("com.syrerio.itsrm.TStorm.agent.backup.ExecBackup"))
      {
        jobRunner = new BackupJobRunner();
      }
      else if (jobCommandLine.equals("com.syrerio.itsrm.TStorm.agent.extension.ExecFSExtend"))
      {
        // filesystem extension job
        jobRunner = new FSExtensionJobRunner();
      } else if (jobCommandLine.equals("com.syrerio.itsrm.TStorm.agent.ExecDiscovery domain")) {
        // Domain Discovery job
        jobRunner = new DomainDiscoveryJobRunner();
      } else if (jobCommandLine.equals("com.syrerio.itsrm.TStorm.agent.ExecDiscovery netware")) {
        // Netware Discovery job
        jobRunner = new NetwareDiscoveryJobRunner();
      } else {
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(1,getClass().getName(),"transmitToSRA",
                                   "The requested job (" +  jobCommandLine +
                                   ") is not supported by the SRA");
        }
        response = Response.getResponse((short) 12, null);
        response.errorMessage = MessageLog.getMessage("SRV0963E",
                                                      jobCommandLine);
        return response;
      }
    } else { // other requests, selected by type code and subtype
      // Requests that are neither scripts nor jobs are routed by typeCode and subType. Only type 2
      // with the listed subtypes has a runner. Anything else returns status 12 with SRV0963E.
      String requestTypes = request.typeCode + "," + request.subType;
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(3,getClass().getName(),"transmitToSRA",
                                 "Running request of type " +  requestTypes +
                                 " on " +  agentAddress.hostAddress);
      }
      if ((request.typeCode == 2) &&
             (request.subType == 13)) {
         jobRunner = new NasRegistrationJobRunner();
      } else if ((request.typeCode == 2) &&
                (request.subType == 14)) {
        // NAS Filer login is executed as a separate request
        jobRunner = new NasFilerLoginJobRunner();
      } else if ((request.typeCode == 2) &&
                 (request.subType == 21)) {
        // Manual server or tree entry
        jobRunner = new ManualServerOrTreeEntryJobRunner();
      } else if ((request.typeCode == 2) &&
                (request.subType == 12)) {
        // Do the Db Registration
        jobRunner = new DBRegisterJobRunner();
      } else if ((request.typeCode == 2) &&
                 (request.subType == 17)) {
        // Do the import quota
        jobRunner = new ImportQuotaNativeAgentJobRunner();
      } else if ((request.typeCode == 2) &&
                 (request.subType == 16)) {
        // Do the resolve IDs
        jobRunner = new ResolveIdsJobRunner();
      } else if ((request.typeCode == 2) &&
                 (request.subType == 22)) {
        // Do the path planner
        jobRunner = new PathPlannerJobRunner();
      } else if ((request.typeCode == 2) &&
        (request.subType == 15)) {
        // Do the initial NAS probe.
        jobRunner = new NasInitialProbeJobRunner();
      } else {
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(1,getClass().getName(),"transmitToSRA",
                               "The requested job (" +  requestTypes +
                               ") is not supported by the SRA");
        }
        response = Response.getResponse((short) 12, null);
        response.errorMessage = MessageLog.getMessage("SRV0963E",
                                                      requestTypes);
        return response;
      }
    }

    // Execute the job on agent
    response = jobRunner.executeJobOnAgent(request, agentAddress);

    if(TraceLogger.enableTrace) {
      TraceLogger.exit(getClass().getName(),"transmitToSRA", response);
    }

    return response;
  } // end transmitToSRA

  /**
   * Invoke fabric discovery through the Device Server for the resource's IP address,
   * then probe the fabrics it discovered that have a probe defined.
   * @param computerID, Computer ID representing the resource
   */
  void discoverFabric(int computerID) {

    final String methodName = "discoverFabric";

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(AgentManager.class.getName(), methodName);
    }
    String ipAddress = null;
    Connection dbConnection = null;

    // Get the host IP
    try {
         dbConnection = Server.getConnection();
         ipAddress = TComputer.getHostIP(computerID, dbConnection);
    } catch (DBConnectRuntimeException dbre) {
      dbre.printStackTrace();
    } catch (SQLException sqe) {
      sqe.printStackTrace();
    } finally {
      if (dbConnection != null) {
        Server.returnConnection(dbConnection);
      }
    }

    // Start discovery if we have an ip address
    if (ipAddress != null) {
      // get a proxy object to Fabric Discovery from Device Server
      IFabricDiscovery fabricDiscoveryProxy = null;
      try {
        fabricDiscoveryProxy = getFabricDiscoveryProxy();
      } catch (Exception e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(2,
                               UninstallAgentDriver.class.getClass().getName(),
                               methodName,"Device server may be down, unable to invoke fabric discovery");
        }
      } catch (Throwable t) {
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(2,
                               UninstallAgentDriver.class.getClass().getName(),
                               methodName,"Device server may be down, unable to invoke fabric discovery");
        }
      }
      if (fabricDiscoveryProxy != null) {
        try {
          fabricDiscoveryProxy.invokeAndProcess(ipAddress);
        } catch (Exception e) {
          if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(2,
                               UninstallAgentDriver.class.getClass().getName(),
                               methodName,"Device server may be down, unable to invoke fabric discovery");
          }
        } catch (Throwable t) {
          if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(2,
                               UninstallAgentDriver.class.getClass().getName(),
                               methodName,"Device server may be down, unable to invoke fabric discovery");
          }
        }

        // Only fabrics that this IP's SRA has discovered and that have a probe definition are
        // probed, through a separate FabricManagerService binding.
        try {
          // get the fabrics managed by this SRA
          ArrayList fabricsList = FabricDbAccess.getFabricsDiscoveredBySRA(ipAddress);
          String [] fabrics = null;
          if (fabricsList != null && fabricsList.size() > 0) {
            fabrics = new String[fabricsList.size()];
            fabricsList.toArray(fabrics);

            if (TraceLogger.enableTrace) {
              TraceLogger.traceMessage(3, getClass().getName(), methodName,
                                       "SRA " + ipAddress + " has discovered fabrics " + fabrics +
                                       " checking if they are part of some probe definition");
            }

            // check if any probe is defined on these fabrics
            ArrayList fabricsArray = FabricDbAccess.getSpecificFabricsWithProbeDefined(fabrics);
            if (fabricsArray != null && fabricsArray.size() > 0) {
              fabrics = new String[fabricsArray.size()];
              fabricsArray.toArray(fabrics);

              if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, getClass().getName(), methodName,
                                         " will invoke probe for fabrics " + fabrics + " using SRA " + ipAddress);
              }
              // Get the device server host and port
              DeviceRequest dr = new DeviceRequest();
              DeviceRequestHndlr.initDeviceServerComm(dr);

              if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, "AgentManager", methodName,
                                         "doing a bind to FabricManagerService device server host is " + dr.deviceServerHost +
                                         "device server port is " + dr.deviceServerPort + "\n");
              }

              // bind to fabric manager service
              ISRAFabricProcessing iSRA = (ISRAFabricProcessing) (ServiceRegistry.bind(dr.deviceServerHost,
                                                                                       dr.deviceServerPort, "FabricManagerService",
                                                                                       ISRAFabricProcessing.class));
              if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(1, "AgentManager", methodName,
                                         "Invoking probeFabricsForSRA\n");
              }
              // invoke probe for the fabrics
              iSRA.probeFabricsForSRA(ipAddress, fabrics);
            }
          } else {
            // log message
            if (TraceLogger.enableTrace) {
              TraceLogger.traceMessage(3, getClass().getName(), methodName,
                                   "SRA " + ipAddress + " has not discovered any fabrics");
            }
          }
        } catch (Throwable t){
              if (TraceLogger.enableTrace) {
                TraceLogger.exception(getClass().getName(), methodName, t);
              }
        }
      } // proxy is null
      else {
        // log message
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(2, getClass().getName(),
                               methodName, "Error: Failed to get a Device Server proxy to Fabric Discovery");
        }
      }
    } // ip address is null
    else {
         // log message
         if (TraceLogger.enableTrace) {
           TraceLogger.traceMessage(2, getClass().getName(),methodName,
                               "Error: Failed to get an ip address");
        }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(AgentManager.class.getName(), methodName);
    }
  } // end discoverFabric

  /**
   * Get the proxy for Fabric Discovery
   */
  public static IFabricDiscovery getFabricDiscoveryProxy() {
    IFabricDiscovery iFD = null;
    // Get the device server information.
    DeviceRequest devReq = new DeviceRequest();
    DeviceRequestHndlr.initDeviceServerComm(devReq);

    // Create an IFabricDiscovery proxy
    iFD = (IFabricDiscovery) (ServiceRegistry.bind(devReq.deviceServerHost, devReq.deviceServerPort,
                                                   "FabricManagerService", IFabricDiscovery.class));
    return iFD;
  } // end getFabricDiscoveryProxy()

  public void updateCachedCommType(int computerID, short protocol) {
    // This does nothing for computers that are not cached agents.
    AgentAddressWritable agentAddressInCache = Server.agentMgr.get(computerID);
    if (agentAddressInCache != null) {
      agentAddressInCache.setsCommType(protocol);
    }
  }  // end updateCachedCommType

  public static boolean hostnameValidation(AgentAddress agent, String machineName){
      // tsName must be non-null. The comparison is case-sensitive.
      if (agent.tsName.equals(machineName)){
          return true;
      }
      return false;
  }  // end hostnameValidation

  /**
   * Checks the agent level against the server level 5.2.4: the same modification level is
   * accepted, a higher level is rejected, and a lower level is accepted when it is at most
   * one release behind.
   * @param agentVersion
   * @return whether the server can accept the Data Agent
   */
  private boolean checkAgentLevel(SoftwareVersion agentVersion) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(AgentRegHndlr.class.getName(), "checkAgentLevel", "agentVersion");
    }
    // This server version is the reference for every comparison below. Equal version, release and
    // modification is accepted. Anything newer is rejected.
    SoftwareVersion serverVersion = new SoftwareVersion((byte) 1, (byte) 5, (byte) 2, (short) 4, (byte) 1);
    boolean accept;

    if ((agentVersion.svVersion == serverVersion.svVersion) &&
        (agentVersion.svRelease == serverVersion.svRelease) &&
        (agentVersion.svModification == serverVersion.svModification)) {
      accept = true;
    } else if (((agentVersion.svVersion > serverVersion.svVersion) ||
        ((agentVersion.svVersion == serverVersion.svVersion) && (agentVersion.svRelease > serverVersion.svRelease)))
        ||
        ((agentVersion.svVersion == serverVersion.svVersion) && (agentVersion.svRelease == serverVersion.svRelease) && (agentVersion.svModification > serverVersion.svModification))
        ) {
      accept = false;
    } else {
      // count the releases between the agent and the server
      int MAX_DIFF = 1;
      TreeSet<SoftwareVersion> versionList = SoftwareVersion.getSoftwareVersions();
      int diff = 0;
      byte lastVersion = -1;
      byte lastRelease = -1;

      SoftwareVersion current = versionList.last();
      // If the server's own release is newer than every known version, it counts as the first step
      // and is recorded, so that known versions of that same release are not counted twice.
      if ((current.svVersion < serverVersion.svVersion) ||
          (current.svRelease < serverVersion.svRelease)) {
        lastVersion = serverVersion.svVersion;
        lastRelease = serverVersion.svRelease;
        diff++;
      }

      // The loop walks known versions from newest to oldest and counts each distinct
      // version.release above the agent's release. Modifications within one release count once.
      // For example, if the newest known entry is at 5.2, an agent at 5.1 counts one step, 5.2,
      // and is accepted. An agent at 5.0 counts 5.2 and 5.1, two steps, and is rejected.
      for (Iterator<SoftwareVersion> iter = versionList.descendingIterator(); iter.hasNext(); ) {
        current = iter.next();
        // stop at the agent's release or below
        if ((current.svVersion < agentVersion.svVersion)
            || ((current.svVersion == agentVersion.svVersion) && (current.svRelease <= agentVersion.svRelease))) {
          break;
        }

        // ignore modifications under the same release (e.x. 5.1.1 and 5.1.2)
        if ((lastVersion == current.svVersion) && (lastRelease == current.svRelease)) {
          continue;
        } else {
          lastVersion = current.svVersion;
          lastRelease = current.svRelease;

          // increment count
          diff++;
        }
      }  // end for loop

      accept = (diff <= MAX_DIFF);
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(AgentRegHndlr.class.getName(), "checkAgentLevel", accept);
    }
    return accept;
  }  // end checkAgentLevel

  /**
   * Delete the NAS filer device personality records of this computer that have no subsystem.
   * @param computerID  computer id of the registered computer
   */
  private void deleteDevicePersonalityForOtherNAS(int computerID, Connection dbc) {
    // Only NAS filer personality rows with SUBSYSTEM_ID -1 are deleted, and they are committed at
    // once. Errors are only traced.
    final String deleteSql = "delete from T_RES_DEVICE_PERSONALITY where COMPUTER_ID = ? and "
                + "IS_NAS_FILER = '1' and SUBSYSTEM_ID = -1";
    PreparedStatement ps = null;
        try {
          ps = dbc.prepareStatement(deleteSql);
          ps.setInt(1, computerID);
          ps.executeUpdate();
          dbc.commit();
        } catch (SQLException e) {
          TraceLogger.exception(getClass().getName(), "deleteDevicePersonalityForOtherNAS", e);
        } finally {
          if (ps != null) {
            try { ps.close(); } catch (Exception e) { }
          }
        }
  }  // end deleteDevicePersonalityForOtherNAS
}
