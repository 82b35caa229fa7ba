/*
 * Finds the CAS agents that discover a fabric and turns them into candidate agents for fabric
 * probing. getCASsDiscoveringFabric joins the scanner, probe status, device agent, fabric and host
 * tables. It returns each matching agent's address, version, host id and port as CASInfo objects,
 * ordered by address. getSortedCandidateAgents calls it with enabled set to true and builds a
 * capability grid per CAS from vendor checks on each entity WWN. It returns the first CAS as the
 * only candidate and adds the others to the assigner's first-run set for the resource. The query
 * is skipped while FabricManagerService reports the device server as not registered with the agent
 * manager, and both methods log through the class-wide loggers set up once in the static block.
 */
package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.AgentAssigner;
import com.ibm.tpc.discovery.CandidateAgent;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.TreeSet;

/*
 * These API's are defined as wrapper API's on the discovery
 * implementation between fabric manager and CAS agents
 * 
 */
public class CASCandidateFabricProbeAgentsApi
        implements ICandidateFabricProbeAgentsApi {

    /**
     * Logger names handed to LogManagerFactory in the static block; MSG_FILE is given to the
     * message logger there.
     */
    static final String TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger";
    static final String MESSAGE_NAME = "san.FabricManagerMsgLogger";
    static final String MSG_FILE = FabricManagerConstants.MSG_FILE;

    /**
     * Shared by every instance and filled once when the class loads, so all methods log through
     * the same two loggers.
     */
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;
    // Input for getting the Current Class name along with package name
    // using Tracelogger interface for currentClass.
    private final static String className = CASCandidateFabricProbeAgentsApi.class
            .getName();

    static {
        // Runs once per class load, before any method can log, so msgLogger already has its
        // message file when the first error is reported.
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);

        // set the message file here
        msgLogger.setMessageFile(MSG_FILE);
    }

    /**
     * This inner class keeps information about the CAS agent discovering a
     * given fabric
     */
    public class CASInfo {

        /**
         * Raw column values from the query (ADDRESS, VERSION, HOSTID, AGENTPORT), kept as strings;
         * getSortedCandidateAgents copies version, host id and port into each candidate agent and
         * uses the address as the agent id.
         */
        protected String ipAddress;
        protected String version;
        protected String hostId;
        protected String agentPort;

        public CASInfo(String ipAddress, String version, String hostId,
                String agentPort) {
            this.ipAddress = ipAddress;
            this.version = version;
            this.hostId = hostId;
            this.agentPort = agentPort;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public String getVersion() {
            return version;
        }

        public String getHostId() {
            return hostId;
        }

        public String getAgentPort() {
            return agentPort;
        }

    }

    /**
     * This method returns a list of CASs doing discovery on a given fabric. If
     * enabled is true, it returns only enabled CASs. Otherwise returns all CASs.
     * Returns null if the query fails.
     */
    public ArrayList getCASsDiscoveringFabric(String fabric, boolean enabled) {

        final String methodName = "getCASsDiscoveringFabric";

        // Computed once, with a null check on traceLogger; it guards the registration trace and
        // the SQL trace, while the other trace calls test isLogging directly.
        boolean tracing = false;
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                tracing = true;
            }
        }

        // If the device server is not registered with AgentManager, then do not
        // return any CAS agents
        if (FabricManagerService.deviceServerAMRegistrationStatus != FabricManagerService.DEVICE_SERVER_REGISTERED_WITH_AGENT_MANAGER) {
            if (FabricManagerService.deviceServerAMRegistrationStatus != FabricManagerService.DEVICE_SERVER_REGISTERED_WITH_AGENT_MANAGER) {
                if (tracing) {
                    traceLogger
                            .text(IRecordType.TYPE_INFO,
                                    className,
                                    methodName,
                                    "device server is not registered with agent manager. Will not return any CAS agents");
                }
                if (traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT, className,
                            methodName);
                }
                // Returns before any connection is taken, so the caller gets null here just as it
                // does when the query fails.
                return null;
            }
            FabricManagerService.notRegisteredWithAMLogged = false;
        }

        // From here on, every path commits and closes this connection in the outer finally,
        // including a failed query.
        DBConnection connection = ServiceUtils.getConnection();
        try {
            // The base text already ends in WHERE, so each condition appended below must end with
            // 'and' except the last one.
            String sql = " Select  host.IP_ADDRESS as ADDRESS, " + " agent.PORT as AGENTPORT, " + "agent.VERSION as VERSION, "
                    + "agent.HOST_ID as HOSTID  " + "from       "
                    + " T_RES_SCANNER scanner, " + "T_RES_ELEMENT_PROBE_STATUS state, "
                    + "T_RES_DEVICE_AGENT agent, " + "T_RES_FABRIC fabric, T_RES_HOST host where ";

            // With a null fabric no WWN condition is added, and the query lists the CASs of every
            // fabric that has a probe status row.
            if (fabric != null) {
                sql = sql.concat("     fabric.FABRIC_WWN = ");
                sql = sql.concat("'");
                // escape quotes so the fabric name cannot alter the query
                sql = sql.concat(fabric.trim().replace("'", "''"));
                sql = sql.concat("' and");
            }

            // Links the fabric to its probe status rows and those rows to their scanner, keeping
            // only enabled scanners.
            sql = sql.concat("     state.ELEMENT_ID = fabric.FABRIC_ID and ");
            sql = sql.concat("     state.scanner_id = scanner.scanner_id and ");
            sql = sql.concat("     scanner.enabled = 1 and ");
            // A scanner matches a host either when its agent name equals the host GUID or when it
            // carries the literal dummy name; in the dummy case the host is tied to the scanner
            // only through the agent's port below.
            sql = sql.concat("     (scanner.AGENT_NAME = host.GUID or scanner.AGENT_NAME = '");
            sql = sql.concat("dummy"); // DummyAgent
            sql = sql.concat("') and");
            // The device agent must sit on that host and listen on the scanner's port.
            sql = sql.concat("     agent.HOST_ID= host.computer_id and ");
            sql = sql.concat("     agent.PORT = scanner.port");

            // Matches the status code with or without a trailing space; with enabled false, agents
            // of any status are returned.
            if (enabled) {
                sql = sql.concat(" and    ((agent.STATUS = 'AC') OR (agent.STATUS = 'AC ')) ");
            }
            // This ordering decides which CAS getSortedCandidateAgents returns: the first row, in
            // the database's ordering of the address column.
            sql = sql.concat(" order by host.IP_ADDRESS");

            // The full statement, with the fabric WWN inlined, goes to the trace log.
            if (tracing) {
                traceLogger.text(IRecordType.TYPE_INFO, className,
                        methodName, "SQL is: " + sql);
            }

            DBResultSet dbr = null;
            try {
                // No parameters are bound; the fabric value is already part of the SQL text.
                dbr = ComplexQuery.sqlQuery(connection, sql, null);
                // Each row becomes one CASInfo; when no row matches, the list comes back empty
                // rather than null.
                ArrayList casList = new ArrayList();
                while (dbr.next()) {
                    CASInfo info = new CASInfo(dbr.getString("ADDRESS"),
                            dbr.getString("VERSION"), dbr.getString("HOSTID"),
                            dbr.getString("AGENTPORT"));

                    casList.add(info);
                    // fabric may be null in this message when the query covered all fabrics.
                    if (traceLogger.isLogging()) {
                        String logMsg = "Found CAS with address "
                                + dbr.getString("ADDRESS") + "for Fabric "
                                + fabric;
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                                methodName, logMsg);
                    }
                }
                // Before the list reaches the caller, the inner finally closes the statement and
                // the outer finally commits and closes the connection.
                return casList;
            } catch (Exception e) {
                // A query or read failure is logged and swallowed; control passes through both
                // finally blocks to the null return at the end of the method.
                e.printStackTrace();
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName, e);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className, methodName, e);
                }
            } 
            finally {
            	// Closes the statement behind the result set; its own try keeps a close failure
            	// from replacing a list that is already being returned.
            	try {
            		if (dbr != null) {
            			dbr.getStatement().close();
            		}
            	} catch (Exception e) {
            		e.printStackTrace();
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, e);
					if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
								className, methodName, e);
					}
            	}
            }
        } catch (Exception e) {
            // Catches failures raised outside the inner try; the method then returns null.
            e.printStackTrace();
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                    methodName, e);
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName, e);
            }
        } finally {
            if (connection != null) {
				// Commit and close each have their own try, so a failed commit still lets the
				// connection be closed.
				try {
					connection.commit();
				} catch (Exception e) {
					e.printStackTrace();
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, e);
					if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
								className, methodName, e);
					}
				}
				try {
					connection.close();
				} catch (Exception e) {
					e.printStackTrace();
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, e);
					if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
								className, methodName, e);
					}
				}
			}
		}

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        // Reached only after an exception; a successful query returns from inside the inner try.
        return null;
    }

    /*
     * Returns the first CAS discovering the fabric as candidate agent; the
     * remaining CASs are added to the first run agents of the resource.
     */
    public CandidateAgent[] getSortedCandidateAgents(String resource,
            int numEntities,
            int numCapabilities,
            String[] entities,
            String[] capabilities, int startingId,
            String isPhysical, AgentAssigner assigner) {

        final String methodName = "getSortedCandidateAgents";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Stays null unless a CAS and some requested entities and capabilities are found, so
        // callers get null, not an empty array, when there is no candidate.
        CandidateAgent casAgents[] = null;
        String scanId = null;
        // Ids are handed out from startingId; the returned candidate takes startingId itself.
        int id = startingId;

        int agentCounter = 0;
        // The resource's existing first-run set, if any; later CASs are added to this same set,
        // which is stored back in the map at the end.
        TreeSet firstRunAgents = assigner
                .getResourceToFirstRunAgentsMap().get(resource);

        // CAS agents cannot collect information for Cisco physical inventory
        if (isPhysical != null && isPhysical.equals("1")) {
            // Returns null before any query, leaving the first-run map untouched.
            if (traceLogger.isLogging())
                traceLogger
                        .text(IRecordType.TYPE_INFO,
                                className,
                                methodName,
                                "CAS agents cannot collect information for Cisco physical infrastrcture fabric "
                                        + resource);
            if (traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            return casAgents;

        }

        // Only active agents are considered; a null result (not registered, or the query failed)
        // goes to the no-CAS branch below.
        ArrayList casList = getCASsDiscoveringFabric(resource, true);
        // Ensure that the fabric is being discovered by at least one CAS
        // and that entities and capabilities were requested
        if (casList != null && casList.size() > 0
                && entities != null && entities.length > 0
                && capabilities != null && capabilities.length > 0) {

            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, className,
                        methodName, "number of CASs for fabric " + resource
                                + " is " + casList.size());

            // One slot only, whatever the number of CASs: for three CASs at addresses A, B and C
            // in query order, A is returned and B and C go to the first-run set.
            casAgents = new CandidateAgent[1];
            CASFabricProbeCandidateAgent casAgent = null;

            for (int j = 0; j < casList.size(); j++) {
                String address = ((CASInfo) casList.get(j))
                        .getIpAddress();

                // A fresh grid for each CAS; every grid ends up with the same settings, since they
                // depend only on the entity WWNs and the requested capability names.
                FabricProbeCapabilityGrid grid = new FabricProbeCapabilityGrid(
                        numEntities,
                        numCapabilities,
                        entities,
                        capabilities);

                // The PI1 prefix is what CASFabricProbeCandidateAgent.processingForNotRunAgent
                // later maps to the Topology scanner.
                scanId = "PI1:" + address;
                // Fill grid capability with capabilities

                for (int k = 0; entities != null
                        && k < numEntities; k++) {
                    // Both loops are bounded by numEntities and numCapabilities rather than by the
                    // array lengths, so those counts must not exceed the lengths, and each
                    // capabilities entry read must be non-null.
                    for (int l = 0; capabilities != null
                            && l < numCapabilities; l++) {
                        // Each requested name gets a set, unset or not-applicable mark based on
                        // vendor checks of the entity WWN; a name not listed here leaves the cell
                        // as the grid constructor made it.
                        if (capabilities[l]
                                .equals("FabricTopologyCollection")) {
                            grid.setCapability(
                                    entities[k],
                                    "FabricTopologyCollection");
                        } else if (capabilities[l]
                                .equals("FullZoneDBZoningInfo")) {
                            // CAS does not collect Zone Info for Brocade,
                            // IBM and McData devices
                            if (!FabricDbAccess
                                    .isBrocadeWWN(entities[k])
                                    && !FabricDbAccess
                                            .isIBMWWN(entities[k])) {
                                // Example: a McData entity passes the Brocade and IBM test above
                                // but is unset here, while an entity of any other vendor is set.
                                if (!FabricDbAccess
                                        .isMcDataWWN(entities[k])) {
                                    grid
                                            .setCapability(
                                                    entities[k],
                                                    "FullZoneDBZoningInfo");
                                } else {
                                    grid
                                            .unsetCapability(
                                                    entities[k],
                                                    "FullZoneDBZoningInfo");
                                }
                            } else {
                                grid.unsetCapability(
                                        entities[k],
                                        "FullZoneDBZoningInfo");
                            }
                        } else if (capabilities[l]
                                .equals("ActiveZoningInfo")) {
                            // Unlike full zoning, McData entities are set here; only Brocade and
                            // IBM entities are unset.
                            if (!(FabricDbAccess
                                    .isBrocadeWWN(entities[k])
                                    || FabricDbAccess
                                            .isIBMWWN(entities[k]))) {
                                grid.setCapability(
                                        entities[k],
                                        "ActiveZoningInfo");
                            } else {
                                grid.unsetCapability(
                                        entities[k],
                                        "ActiveZoningInfo");
                            }
                        } else if (capabilities[l]
                                .equals("ZoneAliasCapability")) {
                            // CAS cannot collect zone aliases
                            grid.unsetCapability(
                                    entities[k],
                                    "ZoneAliasCapability");
                        } else if (capabilities[l]
                                .equals("CiscoPhysicalInfrastructure")) {
                            grid.setNotApplicableCapability(
                                    entities[k],
                                    "CiscoPhysicalInfrastructure");
                        } else if (capabilities[l]
                                .equals("SwitchBladeCollection")) {
                            // Brocade and IBM entities are unset, and every other entity is marked
                            // not applicable.
                            if (FabricDbAccess
                                    .isBrocadeWWN(entities[k])
                                    || FabricDbAccess
                                            .isIBMWWN(entities[k])) {
                                grid.unsetCapability(
                                        entities[k],
                                        "SwitchBladeCollection");
                            } else {
                                grid.setNotApplicableCapability(
                                        entities[k],
                                        "SwitchBladeCollection");
                            }
                        } else if (capabilities[l]
                                .equals("SwitchCIMInfoForPM")) {
                            // The reverse of the pattern above: non-Cisco entities are unset and
                            // Cisco entities are marked not applicable.
                            if (!FabricDbAccess
                                    .isCiscoWWN(entities[k])) {
                                grid
                                        .unsetCapability(
                                                entities[k],
                                                "SwitchCIMInfoForPM");
                            } else {
                                grid
                                        .setNotApplicableCapability(
                                                entities[k],
                                                "SwitchCIMInfoForPM");
                            }
                        } else if (capabilities[l]
                                .equals("BrocadeTrunkCollection")) {
                            // Trunk and port-channel capabilities are unset for their own vendor's
                            // entities and marked not applicable for all others.
                            if (FabricDbAccess
                                    .isBrocadeWWN(entities[k])) {
                                grid
                                        .unsetCapability(
                                                entities[k],
                                                "BrocadeTrunkCollection");
                            } else {
                                grid
                                        .setNotApplicableCapability(
                                                entities[k],
                                                "BrocadeTrunkCollection");
                            }
                        } else if (capabilities[l]
                                .equals("CiscoEPortChannelCollection")) {
                            if (FabricDbAccess
                                    .isCiscoWWN(entities[k])) {
                                grid
                                        .unsetCapability(
                                                entities[k],
                                                "CiscoEPortChannelCollection");
                            } else {
                                grid
                                        .setNotApplicableCapability(
                                                entities[k],
                                                "CiscoEPortChannelCollection");
                            }
                        }
                    }
                }

                // The first CAS in query order becomes the only returned candidate, and id moves
                // past it.
                if (j == 0) // add 0th agent to return array
                {
                    casAgents[agentCounter] = new CASFabricProbeCandidateAgent(
                            id, address, scanId, "CAS", grid,
                            ((CASInfo) casList.get(j)).getVersion(),
                            ((CASInfo) casList.get(j)).getHostId(),
                            ((CASInfo) casList.get(j)).getAgentPort());

                    if (traceLogger.isLogging())
                        traceLogger.text(
                                IRecordType.TYPE_INFO,
                                className,
                                methodName,
                                "added agent for fabric " + resource
                                        + casAgents[agentCounter]);
                    agentCounter++;
                    id++;
                } else // add 1st to last iteration agents to first run list
                {
                    // Later CASs are kept as first-run agents for the resource instead of being
                    // returned.
                    casAgent = new CASFabricProbeCandidateAgent(id, address,
                            scanId, "CAS", grid,
                            ((CASInfo) casList.get(j)).getVersion(),
                            ((CASInfo) casList.get(j)).getHostId(),
                            ((CASInfo) casList.get(j)).getAgentPort());

                    // Created only when the map has no set for this resource; the put below stores
                    // it.
                    if (firstRunAgents == null) {
                        firstRunAgents = new TreeSet();
                    }
                    // TreeSet uses natural ordering here, so these agents must be Comparable, and
                    // one that compares equal to an agent already in the set is not added again.
                    firstRunAgents.add(casAgent);

                    if (traceLogger.isLogging())
                        traceLogger.text(
                                IRecordType.TYPE_INFO,
                                className,
                                methodName,
                                "added agent to first run agents list for fabric "
                                        + resource + casAgent);
                }
            }
        } else {

            // No candidate is built, so casAgents stays null.
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, className,
                        methodName,
                        "no CASs discovered fabric " + resource);
        }

        // Puts the set back even when it came from the map; this is what stores a set newly
        // created above, while an absent or empty set leaves the map unchanged.
        if (firstRunAgents != null && firstRunAgents.size() > 0) {
            assigner.getResourceToFirstRunAgentsMap().put(resource,
                    firstRunAgents);
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return casAgents;
    }

    public ArrayList<FabricDiscoveryResults> invokeDiscoveries(String requestID) {
        final String methodName = "invokeDiscoveries";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        ArrayList<FabricDiscoveryResults> results = null;

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return results;
    }

    public FabricProbeCandidateAgent[] getDisabledAgents(String resource) {
        return null;
    }
}
