package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.AgentAssigner;
import com.ibm.tpc.discovery.CandidateAgentsSubset;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.tpc.fabric.api.FabricScanner;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Scanner;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

/**
 * Assigns and runs fabric probe agents by loading each agent-type API class by name, and handles
 * scanners that did not run or have no agent.
 */
public class FabricProbeAgentAssigner extends AgentAssigner {
  private static ILogger msgLogger;
  private static ILogger traceLogger;

  private static final String className;

  private String discoverRequestId;
  private Request discoverRequest;

  String[] agentTypes = { SMISAgentType, SNMPAgentType, SRAAgentType, CASAgentType };

  @Override
  public int printLimitations(String resource, CandidateAgentsSubset agents) {
    String methodName = "printLimitations";
    int retValue = SOME_LIMITATIONS;

    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    Iterator it = null;
    FabricProbeCapabilityGrid combinedGridForSubset = null;
    StringBuffer temp = new StringBuffer();
    ArrayList<FabricProbeCapabilityGrid> gridsList = new ArrayList();
    TreeSet compositeCandidateAgents = null;
    if (agents != null) {
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "agents for " + resource
            + " is " + agents);
      }
    } else {
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "agents for " + resource
            + " is null");
      }
    }
    compositeCandidateAgents = getCompositeCandidateAgents(agents);
    if (compositeCandidateAgents != null && compositeCandidateAgents.size() > 0) {
      it = compositeCandidateAgents.iterator();
      while (it != null && it.hasNext()) {
        FabricProbeCandidateAgent element = (FabricProbeCandidateAgent) it.next();
        gridsList.add((FabricProbeCapabilityGrid) element.getCapabilityGrid());
      }
    }
    // With no capability grids, the preamble text is appended, so the result is always
    // SOME_LIMITATIONS. NO_LIMITATIONS is returned only when the combined grid reports no
    // limitation text.
    if (gridsList.size() == 0) {
      temp.append(getLimitationTextResourcePreamble(resource));
      retValue = SOME_LIMITATIONS;
    } else {
      // The grids are OR-combined, so a capability counts as covered if any candidate agent in the
      // subset provides it.
      combinedGridForSubset = FabricProbeCapabilityGrid.or(gridsList);

      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            "combined capability grid for resource " + resource + " is \n"
                + combinedGridForSubset.toString());
      }
      temp.append(combinedGridForSubset.printLimitations(resource));
    }
    if (temp.length() > 0) {
      retValue = SOME_LIMITATIONS;
      // discoverRequest must be set before this is called; both branches read its job logger
      // without a null check.
      ILogger jobLogger = discoverRequest.getJobLogger();
      if (jobLogger != null) {
        jobLogger.message(IRecordType.TYPE_INFO, className, methodName, "LimitationsForProbe",
            new String[] { temp.toString() });
      }
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, temp.toString());
      }
    } else {
      retValue = NO_LIMITATIONS;
      ILogger jobLogger = discoverRequest.getJobLogger();
      if (jobLogger != null) {
        jobLogger.message(IRecordType.TYPE_INFO, className, methodName, "NoLimitationsForProbe",
            resource);
      }
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            "No limitations for resource " + resource + "\n");
      }

    }
    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retValue);
    }
    return retValue;
  }

  /**
   * Returns null, not an empty list, when no agent type produced results.
   */
  public ArrayList<FabricDiscoveryResults> invokeDiscoveries() {
    String methodName = "invokeDiscoveries";
    ICandidateFabricProbeAgentsApi agentApi = null;
    Class classDefinition = null;
    int apiIndex = 0;
    ArrayList<FabricDiscoveryResults> topResults = null;

    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    try {
      // Each agent-type name is loaded with Class.forName and instantiated, so each class must
      // implement ICandidateFabricProbeAgentsApi and have a public no-argument constructor.
      String[] agentTypes = getAgentTypesForOptimization();
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "agentTypes.length is "
            + agentTypes.length);
      }
      for (apiIndex = 0; agentTypes != null && apiIndex < agentTypes.length; apiIndex++) {
        classDefinition = Class.forName(agentTypes[apiIndex]);
        if (classDefinition != null) {
          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "setting classDefinition for class " + agentTypes[apiIndex]);
          }
          agentApi = (ICandidateFabricProbeAgentsApi) classDefinition.newInstance();
        }
        ArrayList<FabricDiscoveryResults> topResult = null;
        if (agentApi != null) {
          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "invoking discoveries for " + agentApi.getClass().toString());
          }
          topResult = agentApi.invokeDiscoveries(discoverRequestId);
          if (topResult != null) {
            if (topResults == null) {
              topResults = new ArrayList();
            }

            if (traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                  "Discovery results (discoverRequestId = " + discoverRequestId + "):" + topResult);
            }

            topResults.addAll(topResult);
          }
        }
      }
    } catch (Exception e) {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
    }
    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    return topResults;
  }

  public void processDisabledAgents(String resource) {
    String methodName = "processDisabledAgents";
    ICandidateFabricProbeAgentsApi agentApi = null;
    Class classDefinition = null;
    int apiIndex = 0;
    FabricProbeCandidateAgent[] disabledAgents = null;

    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    if (traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "resource is " + resource);
    }
    try {
      // Uses the same agent-type list as invokeDiscoveries, so disabled agents are processed for
      // the same APIs that run discoveries.
      String[] agentTypes = getAgentTypesForOptimization();
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "agentTypes.length is "
            + agentTypes.length);
      }
      for (apiIndex = 0; agentTypes != null && apiIndex < agentTypes.length; apiIndex++) {
        classDefinition = Class.forName(agentTypes[apiIndex]);
        if (classDefinition != null) {
          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "getting classDefinition for class " + agentTypes[apiIndex]);
          }
          agentApi = (ICandidateFabricProbeAgentsApi) classDefinition.newInstance();
        }

        if (agentApi != null) {
          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "invoking discoveries for " + agentApi.getClass().toString());
          }
          disabledAgents = agentApi.getDisabledAgents(resource);
          if (disabledAgents != null) {
            for (int i = 0; i < disabledAgents.length; i++) {
              if (traceLogger.isLogging() && disabledAgents[i] != null
                  && disabledAgents[i].getScanId() != null) {
                traceLogger
                    .text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Performing not run agent processing for scan id "
                            + disabledAgents[i].getScanId());
              }
              // A disabled agent is processed with the request id from getDiscoverRequestId(), and
              // processing continues across all agent types unless an exception ends the whole
              // pass.
              disabledAgents[i].processingForNotRunAgent(getDiscoverRequestId());
            }
          }
        }
      }

    } catch (Exception e) {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
    }
    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Handles scanners whose discovery-ended flag is "missing" and that have no first-run agent. It
   * runs not-run-agent processing for them so their entities are treated as missing.
   */
  public void missingEntitiesProcessingForAgentsWithNoAssignments(Map firstRunParameters) {
    String methodName = "missingEntitiesProcessingForAgentsWithNoAssignments";
    ArrayList agentArrayList = new ArrayList();
    ArrayList discoverEndedFlagList = new ArrayList();
    int idx = -1;
    int casIndex = -1;
    boolean casAgentsRetrieved = false;
    ArrayList casAddresses = null;

    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, firstRunParameters);
    }

    // The two lists are parallel by index, so flag i belongs to scanner i. If the scanner list is
    // present, the flag list must be too.
    agentArrayList = (ArrayList) firstRunParameters.get("ASSIGNED_SCANNERS");
    discoverEndedFlagList = (ArrayList) firstRunParameters.get("ASSIGNED_DISCOVERY_ENDED_FLAG");
    for (int i = 0; agentArrayList != null && i < agentArrayList.size(); i++) {
      // An index with no matching flag is skipped.
      if (i < discoverEndedFlagList.size() && discoverEndedFlagList.get(i) != null
          && discoverEndedFlagList.get(i).equals("missing")
          && (resourceToFirstRunAgentsMap == null || (resourceToFirstRunAgentsMap != null && !resourceToFirstRunAgentsMap
              .containsKey(agentArrayList.get(i))))) {

        String scanId = (String) agentArrayList.get(i);
        // PI1/PI2 scan ids are handled as CAS agents, PO2/PO4 scan ids as SNMP agents
        if (scanId.indexOf("PI1") != -1 || scanId.indexOf("PI2") != -1) {
          idx = -1;
          String ipAddress = null;
          if (scanId != null) {
            idx = scanId.indexOf(":");
          }
          if (idx != -1) {
            ipAddress = scanId.substring(idx + 1, scanId.length());
            idx = ipAddress.indexOf(":");
            if (idx != -1) {
              ipAddress = ipAddress.substring(0, idx);
            }
          }
          // The CAS list is fetched at most once per call and reused for every PI1/PI2 scan id.
          if (!casAgentsRetrieved) {
            CASCandidateFabricProbeAgentsApi casApi = new CASCandidateFabricProbeAgentsApi();
            casAddresses = casApi.getCASsDiscoveringFabric(null, false);

            casAgentsRetrieved = true;
          }

          casIndex = -1;
          // The scan id is matched to a CAS entry by exact IP string. Without a match, nothing is
          // done for that scan id.
          if (casAddresses != null && casAddresses.size() > 0) {
            for (int casCounter = 0; casCounter < casAddresses.size(); casCounter++) {
              String casIpAddress = ((CASCandidateFabricProbeAgentsApi.CASInfo) casAddresses
                  .get(casCounter)).getIpAddress();
              if (casIpAddress.equals(ipAddress)) {
                casIndex = casCounter;
                break;
              }
            }
          }

          if (casIndex != -1) {
            if (traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                  "Performing missing entities processing for scan id " + scanId);
            }

            // The version, host id and port come from the matched CAS entry. The first argument is
            // fixed at 0 and the fourth at "CAS".
            CASFabricProbeCandidateAgent casAgent = new CASFabricProbeCandidateAgent(0, ipAddress,
                scanId, "CAS", null,
                ((CASCandidateFabricProbeAgentsApi.CASInfo) casAddresses.get(casIndex)).getVersion(),
                ((CASCandidateFabricProbeAgentsApi.CASInfo) casAddresses.get(casIndex)).getHostId(),
                ((CASCandidateFabricProbeAgentsApi.CASInfo) casAddresses.get(casIndex)).getAgentPort());
            casAgent.processingForNotRunAgent(discoverRequestId);
          } else {
            if (traceLogger.isLogging()) {
              traceLogger
                  .text(IRecordType.TYPE_INFO, className, methodName,
                      "could not get CAS info and will not perform missing entities processing for scan id "
                          + scanId);
            }
          }
        } else if (scanId.indexOf("PO2") != -1 || scanId.indexOf("PO4") != -1) {
          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "Performing missing entities processing for scan id " + scanId);
          }
          idx = -1;
          String ipAddress = null;
          int scanIdLength = 0;
          ipAddress = scanId;
          if (ipAddress != null) {
            idx = ipAddress.indexOf(":");
            scanIdLength = ipAddress.length();
          }
          if (idx != -1) {
            ipAddress = ipAddress.substring(idx + 1, scanIdLength);
            // The SNMP agent is built with empty strings for the last three values, since only the
            // address and scan id are known here.
            SNMPFabricProbeCandidateAgent snmpAgent = new SNMPFabricProbeCandidateAgent(0,
                ipAddress, scanId, "SNMP", null, "", "", "");
            snmpAgent.processingForNotRunAgent(discoverRequestId);
          }
        } else {
          if (traceLogger.isLogging()) {
            traceLogger
                .text(
                    IRecordType.TYPE_INFO,
                    className,
                    methodName,
                    "agent is of type for which we are not setup for missing entities processing. Will not perform missing entities processing for scan id "
                        + scanId);
          }
        }
      }
    }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Returns false when the lookup returns null or an empty array. A failed lookup throws
   * TPCServerException and does not return false.
   */
  public boolean doesScannerHaveAgent(String scanid) throws TPCServerException {
    String methodName = "doesScannerHaveAgent";
    String msgInserts[] = new String[2];
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, scanid);
    }

    boolean has_agent = true;

    DeviceAgent[] queryResult = null;
    try {
      queryResult = FabricDbAccess.getDeviceAgentsForScanner(scanid);
      if (queryResult == null || queryResult.length == 0) {
        has_agent = false;
      }
    } catch (Exception exc) {
      // Only the first insert is filled; the second stays null.
      msgInserts[0] = "doesScannerHaveAgent";
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED,
          msgInserts);
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Error getting Agents for Scanner: " + scanid);

        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
      }
      throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts));
    }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, has_agent);
    }
    return has_agent;
  }

  public void clearScanId(String scanId) throws TPCServerException {
    String methodName = "clearScanId";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, "clearScanId", scanId);
    }
    // One connection covers both the status deletes and the scanner delete, so they are committed
    // together.
    DBConnection connection = ServiceUtils.getConnection();
    try {
      if (traceLogger.isLogging()) {
        String msg = "Removing T_RES_ELEMENT_PROBE_STATUS entries for " + scanId;
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, "clearScanId", msg);
      }
      // The element probe status rows for the scanner are removed before the scanner row.
      ElementProbeStatus[] epStatuses = FabricDbAccess.getElementProbeStatusEntriesForScanner(
          connection, scanId);
      for (int i = 0; i < epStatuses.length; i++) {
        epStatuses[i].delete(connection);
      }
      if (traceLogger.isLogging()) {
        String msg = "Removing T_RES_SCANNER entries for " + scanId;
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, "clearScanId", msg);
      }
      // Only the scan id is taken from the caller; the remaining constructor arguments are fixed
      // empty strings and -1 values.
      Scanner scanner = new Scanner(scanId,
          new String(),
          new String(),
          -1,
          -1,
          new String(),
          (short) -1,
          -1);
      scanner.delete(connection);

    } catch (Exception e) {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "clearScanId", e);
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "clearScanId", e);
      }
    } finally {
      if (connection != null) {
        try {
          // Commit runs in finally even after an exception, so any deletes that completed before
          // the failure are kept.
          connection.commit();
        } catch (Exception e) {
          msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "clearScanId", e);
          if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "clearScanId", e);
          }
        }
        // Close is attempted even if commit failed, because each call has its own try.
        try {
          connection.close();
        } catch (Exception e) {
          msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "clearScanId", e);
          if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "clearScanId", e);
          }
        }
      }
    }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, "clearScanId");
    }
  }

  /**
   * Never returns null. A null lookup result becomes an empty array, and a failed lookup throws
   * TPCServerException.
   */
  public FabricScanner[] getScannersWithoutAgent() throws TPCServerException {
    String methodName = "getScannersWithoutAgent";
    String msgInserts[] = new String[2];
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    FabricScanner[] result = null;
    try {
      result = FabricDbAccess.getScannersWithoutAgent();
      if (result == null) {
        result = new FabricScanner[0];
      }
    } catch (Exception exc) {
      // This insert names "getScannersForAgent", which differs from the method name used for
      // tracing.
      msgInserts[0] = "getScannersForAgent";
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED,
          msgInserts);
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Error getting Scanners without Agent.");

        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
      }
      throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts));
    }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, Arrays.toString(result));
    }
    return result;
  }
}
