/*
 * Finds the SNMP scanner agents that serve a fabric and turns each into a pinged candidate probe
 * agent. getSortedCandidateAgents drives the work: it calls getSNMPAgentsForFabric(resource, true)
 * to read address, scanner and switch rows from the database, builds a capability grid per row
 * over the caller's entities and capabilities, and pings the agent. It reads and updates two
 * pieces of state held by the AgentAssigner: the set of ping ids known to be unreachable and the
 * per-resource set of first-run agents. The loggers are static and shared by every instance;
 * invokeDiscoveries and getDisabledAgents do no work and return null.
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
import java.util.Arrays;
import java.util.TreeSet;

/**
 * APIs needed at processing time to use Candidate Fabric probe agent management for SNMP agents
 */
public class SNMPCandidateFabricProbeAgentsApi implements ICandidateFabricProbeAgentsApi
{
   /**
    * Same trace logger name, message logger name and message file as SMISFabricProbeCandidateAgent
    * uses.
    */
   static final String TRACE_NAME     = "san.logger.trace.fabric.FabricManagerTraceLogger";
   static final String MESSAGE_NAME   = "san.FabricManagerMsgLogger";
   static final String MSG_FILE       = FabricManagerConstants.MSG_FILE;
   private static ILogger msgLogger = null;
   private static ILogger traceLogger = null;
   private static final String className = SNMPCandidateFabricProbeAgentsApi.class.getName();

   /**
    * Runs once when the class loads, so the message file is set before any method can log a
    * message, and all instances share these two loggers.
    */
   static
   {
      msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
      traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
      msgLogger.setMessageFile(MSG_FILE);
   }
   
   public SNMPCandidateFabricProbeAgentsApi()
   {

   }
   

   /**
    * A non-static inner class, so an instance needs an enclosing api object;
    * getSNMPAgentsForFabric creates one per result row.
    */
   public class SNMPAgentInfo
   {
      protected String ipAddress;
      protected String scanId;
      protected String switchWwn;
      
      /**
       * Values are stored as read from the result set, so any of them may be null when the column
       * is null.
       */
      public SNMPAgentInfo(String ip, String scanid, String switchwwn)
      {
         this.ipAddress = ip;
         this.scanId = scanid;
         this.switchWwn = switchwwn;
      }      
      
      public String getIpAddress() {
         return ipAddress;
      }
      public String getScanId() {
         return scanId;
      }
      public String getSwitchWwn() {
         return switchWwn;
      }
      
      /**
       * For values A, S and W this gives the runtime class name, which for this inner class
       * includes the $ separator, followed by "(A, S, W)".
       */
      public String toString()
      {
         StringBuffer returnString = new StringBuffer();
         returnString.append(getClass().getName()).append("(");
         returnString.append(ipAddress).append(", ");
         returnString.append(scanId).append(", ");
         returnString.append(switchWwn).append(")");
         return returnString.toString();
      }  
   }
   
   /**
    * Returns the SNMP agents associated with a Fabric, including agents addressed
    * at switches of the fabric that have no probe status yet.
    * @param fabric the fabric WWN
    * @param enabled whether to add the scanner enabled condition to the query
    * @return ArrayList of SNMPAgentInfo, or null on error
    */
   public ArrayList getSNMPAgentsForFabric(String fabric, boolean enabled) 
   {
      String methodName = "getSNMPAgentsForFabric";
      // Computed once and used for the entry, SQL and exit traces; the traceLogger null check is
      // made only here.
      boolean trace = false;
      if (traceLogger != null && traceLogger.isLogging())
      {
         trace = true;
      }
      
      if (trace)
         traceLogger.entry(IRecordType.TYPE_ENTRY, className, "getSNMPAgentsForFabric", 
               new Object[] {fabric, enabled});

      // Obtained before the try so the outer finally can commit and close it whatever happens
      // inside.
      DBConnection connection = ServiceUtils.getConnection();
      
      try
      {
         // quotes are doubled so the value stays a single SQL literal
         String fabricWwn = fabric.trim().replace("'", "''");
         String sql;  
         // First branch: scanners with a probe status row on the fabric itself, paired with their
         // IP target through agent_name, and with each switch of the fabric for which the same
         // scanner has a status row with found=1.
         sql = "   Select iptarget.IP_ADDRESS as ADDRESS, " +
               "state.scanner_id as SCANID, " +
               "switch.SWITCH_WWN as SWITCHWWN " +
               "   from " +
               "       T_RES_SCANNER scanner, " +
               "T_RES_IP_TARGET iptarget, " +
               "T_RES_ELEMENT_PROBE_STATUS state, " +
               "T_RES_FABRIC fabric, " +
               "T_RES_SWITCH switch, " +
               "T_RES_FABRIC2SWITCH fabric2switch ";
         sql = sql + " where      fabric.FABRIC_WWN = '" + fabricWwn + "' and" + 
               "     state.ELEMENT_ID = fabric.FABRIC_ID and " +
               "     state.scanner_id = scanner.scanner_id and " +
               "     scanner.agent_name = iptarget.ip_address and " +
               "     fabric.FABRIC_WWN = fabric2switch.FABRIC_WWN and " +
               "     fabric2switch.SWITCH_WWN = switch.SWITCH_WWN and " +
               "     switch.SWITCH_ID in " +
               "     (Select element_id from T_RES_ELEMENT_PROBE_STATUS where " +
               "     state.scanner_id = T_RES_ELEMENT_PROBE_STATUS.scanner_id and found=1) ";
         // Adds the enabled condition to the first branch only; the second branch gets its own
         // copy further down.
         if (enabled)
         {
            sql = sql + " and scanner.enabled = 1 ";
         }

         // Second branch: switches of the fabric whose own IP address is some scanner's agent name
         // but which have no probe status row yet for that scanner, found by the left outer join
         // with a null element_id. UNION drops rows that appear in both branches.
         sql = sql + " union " +
               " Select iptarget.IP_ADDRESS as ADDRESS, scanner.scanner_id as SCANID, " +
               " switch.SWITCH_WWN as SWITCHWWN " +
               " from        " +
               " T_RES_FABRIC fabric " +
               " inner join T_RES_FABRIC2SWITCH as fabric2switch on fabric2switch.fabric_wwn = fabric.fabric_wwn " +
               " inner join T_RES_SWITCH as switch on switch.switch_wwn = fabric2switch.switch_wwn " +
               " inner join T_RES_IP_TARGET as iptarget on iptarget.ip_address = switch.ip_address " +
               " inner join T_RES_SCANNER as scanner on scanner.agent_name = switch.ip_address " +
               " left outer join T_RES_ELEMENT_PROBE_STATUS as state on " +
               "     (state.scanner_id = scanner.scanner_id and state.element_id = switch.switch_id) " +
               " where " +
               " state.element_id is null " +
               " and fabric.fabric_wwn = '" + fabricWwn + "'";
         
         // Appended after the second branch as well, so the enabled condition filters both branches.
         if (enabled)
         {
            sql = sql.concat(" and scanner.enabled = 1");
         }
         // The ORDER BY sorts the whole union by the ADDRESS alias, so rows for the same address
         // come out next to each other.
         sql = sql.concat(" order by ADDRESS");
         
         
         if (trace)
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "SQL is: " + sql );
         // Declared outside the inner try so the inner finally can close its statement.
         DBResultSet dbr = null;
         try 
         {
            // The null argument means no bind parameters; the fabric WWN is already inlined in the
            // SQL text.
            dbr = ComplexQuery.sqlQuery(connection, sql, null);
            ArrayList values = new ArrayList();
            
            // Produces one SNMPAgentInfo per row, so a scanner that reaches several switches of
            // the fabric shows up several times with the same address.
            while(dbr.next()) {
               SNMPAgentInfo snmpAgentInfo = new SNMPAgentInfo(
                     dbr.getString("ADDRESS"), dbr.getString("SCANID"), dbr.getString("SWITCHWWN"));
               values.add(snmpAgentInfo);
               if (traceLogger.isLogging())
               {
                  String msg = "Found SNMPAgent with address " + dbr.getString("ADDRESS") + "for Fabric " + fabric;
                  traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
               }
            }
            if (trace)
               traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, values);
            // An empty list means the query ran and found nothing. Returning here still runs the
            // inner finally (statement close) and then the outer finally (commit and close).
            return values;
         } catch (Exception e)
         {
            e.printStackTrace();
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger.isLogging())
            {   
               traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
         } finally {
            // A failure while closing the statement is only logged; it does not change the list
            // already being returned.
            try { 
               if(dbr != null)
               {
                  dbr.getStatement().close();
               }
            } catch (Exception e) {
               e.printStackTrace();
               msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
               if (traceLogger.isLogging())
               {   
                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
               }
            }   
         }      
      }
      catch (Exception e)
      {
         e.printStackTrace();
         msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
         
         if (traceLogger.isLogging())
         {   
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
         }
      }
      finally
      {
         // Commit runs before close, each in its own try, so close is still attempted when commit
         // fails.
         if (connection != null)
         {
            try
            {
               connection.commit();
            }
            catch (Exception e)
            {
               e.printStackTrace();
               msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
               
               if (traceLogger.isLogging())
               {   
                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
               }
            }
            try
            {
               connection.close();
            } catch (Exception e)
            {
               e.printStackTrace();
               msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
               
               if (traceLogger.isLogging())
               {   
                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
               }
            }
         }  
      }
      
      if (trace)
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
      // Reached only after an exception, so null tells callers the lookup failed, unlike an empty
      // list.
      return null;   
   }

   /**
    * Builds the SNMP candidate agents for a fabric, pinging each one and recording
    * the agents that cannot be pinged with the assigner.
    */
   public CandidateAgent[] getSortedCandidateAgents(String resource, 
                                                    int numEntities, int numCapabilities,
                                                    String[] entities, 
                                                    String[] capabilities, 
                                                    int startingId,
                                                    String isPhysical, 
                                                    AgentAssigner assigner)
   {
      String methodName = "getSortedCandidateAgents";
      
      if (traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, 
               new Object[] {resource, numEntities, numCapabilities, Arrays.toString(entities),
                             Arrays.toString(capabilities), startingId, 
                             isPhysical, assigner});
      
      // id is never changed in the loop, so every agent built in one call gets startingId as its
      // index.
      ArrayList<CandidateAgent> candidateAgents = new ArrayList<CandidateAgent>();
      String agentId = null;
      String scanId = null;
      int id = startingId;
      SNMPFabricProbeCandidateAgent candidateAgent = null;
      boolean pingStatus = false;


      // The first-run set stored for this resource; reachable agents are added to this same set in
      // the loop and it is put back into the map at the end.
      TreeSet firstRunAgents = assigner.getResourceToFirstRunAgentsMap().get(resource);      
      
      /** Get SNMP agents found for fabric **/
      ArrayList  snmpAgentsAddresses = getSNMPAgentsForFabric(resource, true);

      // A null result from the query (an error) is handled like no agents found; the grid loops
      // also need at least one entity and one capability.
      if (snmpAgentsAddresses != null && snmpAgentsAddresses.size() > 0 &&  (entities != null && entities.length > 0) && 
          (capabilities != null && capabilities.length > 0) ) 
      {
         if (traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
                             "number of SNMP agents for fabric " + resource + " is " + snmpAgentsAddresses.size());


      /**Iterate over snmp agents found for Fabric **/
      for (int snmpAgentsCounter = 0; snmpAgentsCounter < snmpAgentsAddresses.size(); snmpAgentsCounter++ )
      {
         // The row's IP address becomes the agent id and is also the suffix of the scan id built
         // below.
         agentId = ((SNMPAgentInfo)snmpAgentsAddresses.get(snmpAgentsCounter)).getIpAddress();
         // A fresh grid per row, so capability settings for one agent never carry over to the
         // next.
         FabricProbeCapabilityGrid grid = new FabricProbeCapabilityGrid(numEntities, numCapabilities, 
                                                       entities, capabilities);
         
         // the scan id is derived from the switch vendor
         scanId = ((SNMPAgentInfo)snmpAgentsAddresses.get(snmpAgentsCounter)).getScanId();
         String switchWwn = ((SNMPAgentInfo)snmpAgentsAddresses.get(snmpAgentsCounter)).getSwitchWwn(); 

         // The scanner id read from the query is replaced: rows whose switch WWN passes isCiscoWWN
         // get "PO4:" plus the address, all others "PO2:" plus the address; address A on a
         // non-matching switch gives "PO2:A".
         if (FabricDbAccess.isCiscoWWN(switchWwn))
         {
            scanId = "PO4:" + agentId;
         }
         else
         {
            scanId = "PO2:" + agentId;
         }
         
         
/**       
 * Set each capability of each entity according to the switch vendor and
 * whether the entity is physical.
 */      

         for (int entityCounter = 0; (entities != null) && (entityCounter < numEntities); entityCounter++) 
         {
            // Both loops are bounded by numEntities and numCapabilities, not by the array lengths,
            // so those counts must not exceed the arrays. A capability name matching none of the
            // branches below is left as the grid constructor set it.
            for (int capabilityCounter = 0; (capabilities != null) && (capabilityCounter < numCapabilities);
                 capabilityCounter++) 
            {
               /** FabricTopologyCollection **/
               if (capabilities[capabilityCounter].equals("FabricTopologyCollection")) 
               {
                  // Topology collection is set only for the entity equal to this row's switch, and
                  // unset there only when isPhysical is "0"; a null isPhysical counts as set. With
                  // entities W1 and W2, row switch W1 and isPhysical "1", W1 is set and W2 is
                  // unset.
                  if (entities[entityCounter].equals(switchWwn))
                  {
                     if (isPhysical != null && isPhysical.equals("0"))
                     {   
                         grid.unsetCapability(entities[entityCounter], "FabricTopologyCollection");
                     }
                     else
                     {
                        grid.setCapability(entities[entityCounter], "FabricTopologyCollection");
                     }
                  }
                  else
                  {
                     grid.unsetCapability(entities[entityCounter], "FabricTopologyCollection");
                  }
                  
               } 
               /** FullZoneDBZoningInfo **/
               else if (capabilities[capabilityCounter].equals("FullZoneDBZoningInfo")) 
               {
                  // Only isPhysical "1" marks full zone database info as not applicable; "0", null
                  // or any other value leaves it unset.
                  if (isPhysical != null && isPhysical.equals("1"))
                  {
                     grid.setNotApplicableCapability(entities[entityCounter], "FullZoneDBZoningInfo");
                  }
                  else
                  {
                     grid.unsetCapability(entities[entityCounter], "FullZoneDBZoningInfo");
                  }
                  
               } 
               /** ActiveZoningInfo **/
               else if (capabilities[capabilityCounter].equals("ActiveZoningInfo")) 
               {
                  if (isPhysical != null && isPhysical.equals("1"))
                  {   
                      grid.setNotApplicableCapability(entities[entityCounter], "ActiveZoningInfo");
                  }
                  else
                  {
                     grid.unsetCapability(entities[entityCounter], "ActiveZoningInfo");
                  }
                  
               }   
               /** ZoneAliasCapability **/
               else if (capabilities[capabilityCounter].equals("ZoneAliasCapability")) 
               {
                  // Zone alias capability is unset for every entity, whatever the vendor or
                  // physical flag.
                  grid.unsetCapability(entities[entityCounter], "ZoneAliasCapability");
               }
               /** CiscoPhysicalInfrastructure **/
               else if (capabilities[capabilityCounter].equals("CiscoPhysicalInfrastructure"))
               {
                  // This and the later vendor checks test each entity's own WWN, not the switch
                  // WWN of the current row.
                  if (FabricDbAccess.isCiscoWWN(entities[entityCounter]))
                  {
                     grid.setCapability(entities[entityCounter], "CiscoPhysicalInfrastructure");
                  }
                  else
                  {
                     grid.setNotApplicableCapability(entities[entityCounter], "CiscoPhysicalInfrastructure");
                  }
                  
               }
               /** SwitchBladeCollection **/
               else if (capabilities[capabilityCounter].equals("SwitchBladeCollection")) 
               {
                  // Blade collection stays unset for WWNs passing isBrocadeWWN or isIBMWWN; all
                  // other WWNs mark it not applicable.
                  if (FabricDbAccess.isBrocadeWWN(entities[entityCounter]) || FabricDbAccess.isIBMWWN(entities[entityCounter]))
                  {
                     grid.unsetCapability(entities[entityCounter], "SwitchBladeCollection");
                  }
                  else
                  {
                     grid.setNotApplicableCapability(entities[entityCounter], "SwitchBladeCollection");
                  }
               }   
               /** SwitchCIMInfoForPM **/
               else if (capabilities[capabilityCounter].equals("SwitchCIMInfoForPM")) 
               {
                  // Only isPhysical "0" marks this capability not applicable; null or any other
                  // value sets it.
                  if (isPhysical != null && isPhysical.equals("0"))
                  {
                     grid.setNotApplicableCapability(entities[entityCounter], "SwitchCIMInfoForPM");
                  }
                  else
                  {
                     grid.setCapability(entities[entityCounter], "SwitchCIMInfoForPM");
                  }
               }  
               /** BrocadeTrunkCollection **/
               else if (capabilities[capabilityCounter].equals("BrocadeTrunkCollection"))
               {
                  // Trunk collection stays unset for WWNs passing isBrocadeWWN and is not
                  // applicable for the rest.
                  if (FabricDbAccess.isBrocadeWWN(entities[entityCounter]))
                  {
                     grid.unsetCapability(entities[entityCounter], "BrocadeTrunkCollection");
                  }
                  else
                  {
                     /** pre-accept the non brocade wwns **/
                     grid.setNotApplicableCapability(entities[entityCounter], "BrocadeTrunkCollection");
                  }
               }  
               /** CiscoEPortChannelCollection **/
               else if (capabilities[capabilityCounter].equals("CiscoEPortChannelCollection"))
               {
                  // Port channel collection is set for WWNs passing isCiscoWWN and is not
                  // applicable for the rest.
                  if (FabricDbAccess.isCiscoWWN(entities[entityCounter]))
                  {
                     grid.setCapability(entities[entityCounter], "CiscoEPortChannelCollection");
                  }
                  else
                  {
                     /** pre-accept the non cisco wwns **/
                     grid.setNotApplicableCapability(entities[entityCounter], "CiscoEPortChannelCollection");
                  }
               }  
            }
         }

         // Type is "SNMP"; version, host id and port are passed as null.
         candidateAgent = new SNMPFabricProbeCandidateAgent(id, agentId, scanId, "SNMP", grid, null, null, null);
         
         /** check if agent already not pingable **/

         if (assigner.getAgentsNotPingable().size() > 0 && 
             assigner.getAgentsNotPingable().contains(candidateAgent.getPingId())) 
         {
            if (traceLogger.isLogging())
            {   
               traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "found in agents not pingable for agent for fabric " + resource
                                + candidateAgent);
            }
            
         } 
         else 
         {
            /** Ping candidate agent **/
            pingStatus = candidateAgent.ping();

            // A reachable agent goes into both the returned list and the resource's first-run set.
            if (pingStatus == true) 
            {
               /** Add this agent to a collection used to determine agents supporting this fabric **/
               candidateAgents.add(candidateAgent);

               /** add to first run of this resource **/
               firstRunAgents.add(candidateAgent);
               if (traceLogger.isLogging())
               {   
                  traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "added to first run list agent for fabric " + resource
                                   + candidateAgent);
               }
            } 
            else 
            {
               /** Add agent to agents not pingable **/
               if (traceLogger.isLogging())
               {   
                  traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "added to agents not pingable agent for fabric " + resource
                                   + candidateAgent);
               }
               
               // Recording the ping id here makes later rows and later calls with the same ping id
               // skip the ping.
               assigner.getAgentsNotPingable().add(candidateAgent.getPingId());
            }

         }

         
      }   
      }
      else
      {
         if (traceLogger.isLogging())
         {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no SNMP agents discovered fabric " + resource);
         }
      }
      

      /** save updated candidate agents **/
      if (firstRunAgents != null && firstRunAgents.size() > 0)
      {
         // Writes the set back only when it holds at least one agent; it is the same set object
         // taken from the map earlier.
         assigner.getResourceToFirstRunAgentsMap().put(resource, firstRunAgents);
      }
      
      if (traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      
      if (traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, candidateAgents);
      // Order follows the query's address order; nothing here sorts the agents again.
      return candidateAgents.toArray(new CandidateAgent[0]);

   }
  

   /**
    * No discoveries are invoked for SNMP agents; only traces entry and exit.
    * @param requestID the request id
    * @return always null
    */
   public ArrayList<FabricDiscoveryResults> invokeDiscoveries(String requestID)
   {
      // No discoveries are started; the request id only appears in the entry trace.
      String methodName = "invokeDiscoveries";
      if (traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, requestID);

      if (traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
      return null;   
      
   }

   /**
    * @see com.ibm.tpc.fabric.ICandidateFabricProbeAgentsApi#getDisabledAgents(java.lang.String)
    */
   public FabricProbeCandidateAgent[] getDisabledAgents(String resource)
   {
      // Returns null and not an empty array, so callers need to check for null.
      return null;
   }
}
