package com.ibm.tpc.fabric;
import com.ibm.tpc.discovery.AgentAssigner;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Static helpers over a job parameters map that holds six parallel lists keyed by position:
 * ASSIGNED_SCANNERS, ASSIGNED_FABRICS, ASSIGNED_DISCOVER_REQUESTID, ASSIGNED_JOBID,
 * ASSIGNED_JOBSTATUS and ASSIGNED_DISCOVERY_ENDED_FLAG. The position of a scan id in
 * ASSIGNED_SCANNERS is its position in every other list, so every list must grow by exactly one
 * element per new scan id, or later lookups read another agent's values.
 */
public class FabricProbeAgentAssigner extends AgentAssigner
{
  private static ILogger msgLogger;
  private static ILogger traceLogger;

  private static final String className;

  /**
   * Checks for conditions which prevent agent assignments from being created 
   * and returns the reason code 
   * 
   * @param scanId This is the scan id for which the conditions are to be checked.
   * @param ipAddress This is the ipAddress of the agent.
   * @param parameters The parameters map associated with this job.
   * 
   * @return Reason code indicating conditions which prevent agent assignments 
   *         from being created. 
   *         
   */
  public static int getReasonForAgentNotHavingAssignments(String scanId, 
      String ipAddress, Map parameters)
  {
    final String methodName = "getReasonForAgentNotHavingAssignments";
    // assignedFabrics is never read in this method.
    ArrayList assignedFabrics = new ArrayList();
    // 5: agent has not discovered a fabric in the list of fabrics to be probed
    int reasonCode = 5;

    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, ipAddress, parameters});
    }
    try
    {
      // check if a condition for job request has occurred making agent 
      // ineligible to get assignments
      ArrayList assignedAgentsWithAlternative = 
        (ArrayList) parameters.get("ASSIGNED_SECOND_RUN_AGENTS_PARAM");
      if (assignedAgentsWithAlternative != null
          && assignedAgentsWithAlternative.size() > 0)
      {
        Iterator scanIdsWithAlternate = assignedAgentsWithAlternative.iterator();
        while (scanIdsWithAlternate.hasNext())
        {
          String scanIdWithAlternate = (String) scanIdsWithAlternate.next();
          // Only this list is matched against the scan id; the later lists are matched against the
          // IP address.
          if (scanIdWithAlternate.equals(scanId))
          {
            // 1: request will be sent to an alternate agent
            reasonCode = 1;
            if (traceLogger.isLogging())
            {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                  "scan id " + scanId + 
                  " will not be given assignments due to presence of alternate agents");
            }
            if (traceLogger.isLogging())
            {
              traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, reasonCode);
              }
            return reasonCode;
          }
        }
      }

      // check if agent is not reachable
      ArrayList assignedAgentsNotPingable = (ArrayList) parameters
          .get("ASSIGNED_NOT_PINGABLE_AGENTS_PARAM");
      if (assignedAgentsNotPingable != null
          && assignedAgentsNotPingable.size() > 0)
      {
        if (assignedAgentsNotPingable.contains(ipAddress))
        {
          // 4: agent not reachable
          reasonCode = 4;
          if (traceLogger.isLogging())
          {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "scan id " + scanId + 
                " will not be given assignments since it is not reachable");
          }
          if (traceLogger.isLogging())
          {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, reasonCode);
            }
          return reasonCode;
        }
      }

      // check if fabric functions are disabled on agent
      ArrayList assignedDisabledAgents = (ArrayList) parameters
          .get("ASSIGNED_DISABLED_AGENTS_PARAM");
      if (assignedDisabledAgents != null && assignedDisabledAgents.size() > 0)
      {
        if (assignedDisabledAgents.contains(ipAddress))
        {
          // 3: fabric functions disabled for agent
          reasonCode = 3;
          if (traceLogger.isLogging())
          {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "scan id " + scanId + 
                " will not be given assignments since fabric functions have been disabled for agent");
          }
          if (traceLogger.isLogging())
          {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, reasonCode);
            }
          return reasonCode;
        }
      }

      // check if agent is not running
      ArrayList assignedAgentsNotRunning = (ArrayList) parameters
          .get("ASSIGNED_AGENTS_NOT_RUNNING_PARAM");
      if (assignedAgentsNotRunning != null
          && assignedAgentsNotRunning.size() > 0)
      {
        if (assignedAgentsNotRunning.contains(ipAddress))
        {
          // 2: agent not running
          reasonCode = 2;
          if (traceLogger.isLogging())
          {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "scan id " + scanId + 
                " will not be given assignments since agent is not running");
          }
          if (traceLogger.isLogging())
          {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, reasonCode);
            }
          return reasonCode;
        }
      }

      if (traceLogger.isLogging())
      {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "scan id " + scanId
            + " will not be given assignments sinc agent has not " + 
            "discovered a fabric in list of fabrics to be probed");
      }
      if (traceLogger.isLogging())
      {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, reasonCode);
      }
    } 
    catch (Exception e)
    {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      if (traceLogger.isLogging())
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
    } 
    finally
    {
      if (traceLogger.isLogging())
      {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, reasonCode);
        }
      // Returning from finally discards any exception still in flight and always yields the
      // current reasonCode. On a normal fall-through the exit record is written twice, once above
      // and once here, and early returns also pass through here, so they log exit twice as well.
      return reasonCode;
    }
  }

  /**
   * Returns entry index for scan id in assigned scanners list
   * @param scanId
   * @param assignedScannersList
   * @return int index
   */
  protected static int getIndexForScanIdInParametersMap(String scanId, ArrayList assignedScannersList)
  {
    final String methodName = "getIndexForScanIdInParametersMap";
    int index = -1;

    if (traceLogger.isLogging()) 
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, assignedScannersList});
    }
    
    // A missing or empty list means the scan id has no entry, so -1 is returned and callers take
    // the add-entry path.
    if ((assignedScannersList == null) || (assignedScannersList.size() == 0))
    {
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no entry for scan id " + 
            scanId + " in parameters map");
      }
      if (traceLogger.isLogging()){
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, -1);
      }
      return -1;
    }

    // check if agent is already in parameters map
    for (int i = 0; i < assignedScannersList.size(); i++)
    {
      Object assignedScanId = assignedScannersList.get(i);
      // Calling equals on the element means a null entry in the list throws NullPointerException.
      // Only the first match is returned, so a duplicate scan id further on is never seen.
      if (assignedScanId.equals(scanId))
      {
        index = i;
        if (traceLogger.isLogging()){
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
              "index in parameters map for scan id " + scanId + " is " + index);
        }
        break;
      }
    }
    
    if (traceLogger.isLogging()){
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, index);
    }

    return index;
  }

  /**
   * Returns true if missing entities processing flag is set for agent
   * @param scanId 
   * @param parameters
   * @return boolean
   */
  protected static boolean isMissingEntitiesProcessingNeededForAgent(
      String scanId, Hashtable parameters)
  {    
    final String methodName = "isMissingEntitiesProcessingNeededForAgent";
    boolean status = false;
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, parameters});
    }
    
    // If ASSIGNED_SCANNERS is absent, the index is -1 and the flag list is never touched, so the
    // result is false.
    ArrayList assignedScannersList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");

    // get index for scan id
    int index = getIndexForScanIdInParametersMap(scanId, assignedScannersList);
    if (index != -1) {
      ArrayList flagStatusList = (ArrayList) parameters.get("ASSIGNED_DISCOVERY_ENDED_FLAG");
      // This relies on the flag list being the same length as the scanner list; if it is shorter,
      // get throws IndexOutOfBoundsException. A null flag element throws NullPointerException at
      // equals.
      Object missingEntities = flagStatusList.get(index);
      // Only the exact value "missing" turns processing on. The empty String put in place by the
      // add-entry paths, and any other flag, leave it false.
      if (missingEntities.equals("missing")){
        if (traceLogger.isLogging()){
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "missing entities processing needed for scan id " + scanId);
        }
        status = true;
      }
    } else {
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no entry for scan id " + scanId + 
            " in parameters map");
      }
    }
    
    if (traceLogger.isLogging()){
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "missing entities processing flag for scan id " + 
          scanId + " is " + status);
    }

    if (traceLogger.isLogging()){
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, status);
    }
    
    return status;
  }
  
  /**
   * Returns fabrics assigned to agent
   * @param scanId
   * @param parameters
   * @return String fabrics assigned to agent
   */
  public static String getFabricsAssignedToAgent(String scanId, 
      Map parameters)
  {
    final String methodName = "getFabricsAssignedToAgent";
    // The result stays null when the scan id has no entry; for an entry that was added but never
    // filled in, it is the empty String.
    String discoveredFabrics = null;
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, parameters});
    }

    ArrayList assignedScannersList = (ArrayList) parameters
        .get("ASSIGNED_SCANNERS");

    // check if agent already has assignments created
    int index = getIndexForScanIdInParametersMap(scanId, assignedScannersList);
    if (index != -1)
    {
      ArrayList allDiscoveredFabrics = (ArrayList) parameters.get("ASSIGNED_FABRICS");
      discoveredFabrics = (String) allDiscoveredFabrics.get(index);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabrics for scan id " + scanId + " are " + discoveredFabrics);
      }
    } 
    else 
    {
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no entry for scan id " + scanId + 
            " in parameters map");
      }
    }
    
    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, discoveredFabrics);
    }
    
    return discoveredFabrics;
  }

  /**
   * Update discover request id for scan id in map
   * @param scanId
   * @param parameters
   * @param requestId
   */
  public static void updateDiscoverRequestIdForAssignedAgent(String scanId, 
      Hashtable parameters, String requestId)
  {
    final String methodName = "updateDiscoverRequestIdForAssignedAgent";
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, parameters});
    }

    ArrayList assignedScannersList = (ArrayList) parameters
        .get("ASSIGNED_SCANNERS");

    // check if agent already has assignments created
    int index = getIndexForScanIdInParametersMap(scanId, assignedScannersList);
    // From here on, the four update methods share one shape: an existing entry has a single column
    // overwritten, while a new entry gets its own value in its column and an empty String in the
    // other five. This keeps all six lists the same length.
    if (index != -1)
    {
      // if so then just update discover request id
      ArrayList requestIdList = (ArrayList) parameters.get("ASSIGNED_DISCOVER_REQUESTID");
      requestIdList.set(index, requestId);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
            "set discover request id " + requestId + " for scan id " + scanId);
      }
    } 
    else 
    {
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no entry for scan id " + scanId + 
            " in parameters map will add entry");
      }
      // Unlike the lookup above, this path requires ASSIGNED_SCANNERS and the other five lists to
      // be present in the map already; a missing list throws NullPointerException, possibly after
      // some lists have grown. That leaves the lists with unequal lengths.
      ArrayList scannersList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");
      // index is assigned but not read again. The new entry lands at the old size, for example
      // position 3 when three scanners are already listed.
      index = scannersList.size();
      scannersList.add(scanId);
      ArrayList fabricsList = (ArrayList) parameters.get("ASSIGNED_FABRICS");
      // Placeholders are new String() instances, which are empty. Code that tests for "no value
      // yet" has to check for an empty String, not for null.
      fabricsList.add(new String());
       
      ArrayList requestIdList = (ArrayList) parameters.get("ASSIGNED_DISCOVER_REQUESTID");
      requestIdList.add(requestId);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
            "set discover request id " + requestId + " for scan id " + scanId);
      }
      ArrayList jobIdList = (ArrayList) parameters.get("ASSIGNED_JOBID");
      jobIdList.add(new String());
      ArrayList jobStatusList = (ArrayList) parameters.get("ASSIGNED_JOBSTATUS");
      jobStatusList.add(new String());
      ArrayList flagStatusList = (ArrayList) parameters.get("ASSIGNED_DISCOVERY_ENDED_FLAG");
      flagStatusList.add(new String());
    }
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Update job id for scan id in map
   * @param scanId
   * @param parameters
   * @param jobId
   */
  public static void updateJobIdForAssignedAgent(String scanId, 
      Hashtable parameters, String jobId)
  {
    final String methodName = "updateJobIdForAssignedAgent";
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, parameters, jobId});
    }

    ArrayList assignedScannersList = (ArrayList) parameters
        .get("ASSIGNED_SCANNERS");

    // check if agent already has assignments created
    int index = getIndexForScanIdInParametersMap(scanId, assignedScannersList);
    if (index != -1)
    {
      // if so then just update job id
      ArrayList jobIdList = (ArrayList) parameters.get("ASSIGNED_JOBID");
      jobIdList.set(index, jobId);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "set job id " + jobId + " for scan id " + scanId);
      }
    } 
    else 
    {
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no entry for scan id " + scanId + 
            " in parameters map will add entry");
      }
      // The append order must match the order used by the other update methods so that one
      // position refers to one scan id in all six lists.
      ArrayList scannersList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");
      index = scannersList.size();
      scannersList.add(scanId);
      ArrayList fabricsList = (ArrayList) parameters.get("ASSIGNED_FABRICS");
      fabricsList.add(new String());
       
      ArrayList requestIdList = (ArrayList) parameters.get("ASSIGNED_DISCOVER_REQUESTID");
      requestIdList.add(new String());
      ArrayList jobIdList = (ArrayList) parameters.get("ASSIGNED_JOBID");
      jobIdList.add(jobId);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "set job id " + jobId + " for scan id " + scanId);
      }
      ArrayList jobStatusList = (ArrayList) parameters.get("ASSIGNED_JOBSTATUS");
      jobStatusList.add(new String());
      ArrayList flagStatusList = (ArrayList) parameters.get("ASSIGNED_DISCOVERY_ENDED_FLAG");
      flagStatusList.add(new String());
    }
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Update job status for scan id in map
   * @param scanId
   * @param parameters
   * @param jobStatus
   */
  public static void updateJobStatusForAssignedAgent(String scanId, 
      Hashtable parameters, String jobStatus)
  {
    final String methodName = "updateJobStatusForAssignedAgent";
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, parameters, jobStatus});
    }

    ArrayList assignedScannersList = (ArrayList) parameters
        .get("ASSIGNED_SCANNERS");

    // check if agent already has assignments created
    int index = getIndexForScanIdInParametersMap(scanId, assignedScannersList);
    if (index != -1)
    {
      // if so then just update job status
      ArrayList jobStatusList = (ArrayList) parameters.get("ASSIGNED_JOBSTATUS");
      jobStatusList.set(index, jobStatus);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "set job status " + jobStatus + " for scan id " + scanId);
      }
    } 
    else 
    {
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no entry for scan id " + scanId + 
            " in parameters map will add entry");
      }
      // Same add-entry rule: one element is added to each of the six lists, and only the status
      // column holds the supplied value.
      ArrayList scannersList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");
      index = scannersList.size();
      scannersList.add(scanId);
      ArrayList fabricsList = (ArrayList) parameters.get("ASSIGNED_FABRICS");
      fabricsList.add(new String());
       
      ArrayList requestIdList = (ArrayList) parameters.get("ASSIGNED_DISCOVER_REQUESTID");
      requestIdList.add(new String());
      ArrayList jobIdList = (ArrayList) parameters.get("ASSIGNED_JOBID");
      jobIdList.add(new String());
      ArrayList jobStatusList = (ArrayList) parameters.get("ASSIGNED_JOBSTATUS");
      jobStatusList.add(jobStatus);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "set job status " + jobStatus + " for scan id " + scanId);
      }
      ArrayList flagStatusList = (ArrayList) parameters.get("ASSIGNED_DISCOVERY_ENDED_FLAG");
      flagStatusList.add(new String());
    }
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Update discovery ended flag for scan id in map
   * @param scanId
   * @param parameters
   * @param flag
   */
  public static void updateDiscoverEndedFlagForAssignedAgent(String scanId, Map parameters,
      String flag)
  {
    final String methodName = "updateDiscoverEndedFlagForAssignedAgent";
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, parameters, flag});
    }

    ArrayList assignedScannersList = (ArrayList) parameters
        .get("ASSIGNED_SCANNERS");

    // check if agent already has assignments created
    int index = getIndexForScanIdInParametersMap(scanId, assignedScannersList);
    if (index != -1)
    {
      // if so then just update discovery flag status
      ArrayList flagStatusList = (ArrayList) parameters.get("ASSIGNED_DISCOVERY_ENDED_FLAG");
      // Setting this to "missing" is what later makes isMissingEntitiesProcessingNeededForAgent
      // return true for this scan id.
      flagStatusList.set(index, flag);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "set discover ended flag " + flag + " for scan id " + scanId);
      }
    } 
    else 
    {
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no entry for scan id " + scanId + 
            " in parameters map will add entry");
      }
      // Same add-entry rule: one element is added to each of the six lists, and only the flag
      // column holds the supplied value. The Map overload reads the lists just as the Hashtable
      // overloads do.
      ArrayList scannersList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");
      index = scannersList.size();
      scannersList.add(scanId);
      ArrayList fabricsList = (ArrayList) parameters.get("ASSIGNED_FABRICS");
      fabricsList.add(new String());
       
      ArrayList requestIdList = (ArrayList) parameters.get("ASSIGNED_DISCOVER_REQUESTID");
      requestIdList.add(new String());
      ArrayList jobIdList = (ArrayList) parameters.get("ASSIGNED_JOBID");
      jobIdList.add(new String());
      ArrayList jobStatusList = (ArrayList) parameters.get("ASSIGNED_JOBSTATUS");
      jobStatusList.add(new String());
      ArrayList flagStatusList = (ArrayList) parameters.get("ASSIGNED_DISCOVERY_ENDED_FLAG");
      flagStatusList.add(flag);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "set discover ended flag " + flag + " for scan id " + scanId);
      }
    }
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }
}
