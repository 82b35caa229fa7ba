package com.ibm.tpc.discovery;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.fabric.FabricChangeReaction;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.tables.TResFabric2switchTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.TStorm.server.svp.Fabric;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

public class FabricDiscovery
{
   private static String className = null;
   private static ILogger msgLogger;
   private static ILogger traceLogger;
   private static Object syncLock;

   private Hashtable ieManagementAddressList = null;
   private Hashtable ieAttributeList = null;

   public Fabric[] process(String ipAddress, String discoveredData, boolean invokedByProbe)
   {
      String methodName = "process";
      if (FabricDiscovery.traceLogger.isLogging())
         FabricDiscovery.traceLogger.entry(IRecordType.TYPE_ENTRY, FabricDiscovery.className, methodName, ipAddress, discoveredData);

      // handles cases when SRA is disabled
      try
      {
         // Disabled-agent handling runs before parsing, and any exception it throws is only
         // traced. The discovered data is still parsed afterwards.
         if ((FabricDbAccess.isNoSANCallsSet(ipAddress))
               || isSRADisabled(ipAddress))
         {
            if (FabricDiscovery.traceLogger.isLogging())
               FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                     FabricDiscovery.className, methodName,
                     " SRA is disabled or no SAN calls is set, therefore calling performDisabledAgentProcessing...");
            performDisabledAgentProcessing(ipAddress, false, invokedByProbe);
         }
      }
      catch (Exception disabledProcessingExc)
      {
         if (FabricDiscovery.traceLogger.isLogging())
            FabricDiscovery.traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                  FabricDiscovery.className, methodName, disabledProcessingExc);
      }

      ParserAPI.Entity ef;
      Fabric f = null;
      String fabricWWN = null;
      Vector fabrics = null;
      Fabric[] discoveredFabrics = null;
      ParserAPI pa = null;

      try
      {
         if ((discoveredData != null) && (discoveredData.length() > 0))
         {
            pa = new ParserAPI(discoveredData);
         } // end if discoveredData

         ef = null;
         // pa stays null when discoveredData is null or empty, so the loop is skipped and the
         // method returns null, not an empty array.
         while ((pa != null) && (ef = pa.findNextEntity(null)) != null)
         {
            fabricWWN = null;

            if (FabricDiscovery.traceLogger.isLogging())
               FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                     FabricDiscovery.className, methodName,
                     " Entity Name: " + ef.entityName);
            // Top-level entities that are not "Fabric" (the case of the letters does not matter)
            // are skipped. They do not stop parsing of the entities that follow.
            if (ef.entityName.equalsIgnoreCase("Fabric")==false)
            {
               if (FabricDiscovery.traceLogger.isLogging())
                  FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                        FabricDiscovery.className, methodName,
                        "Error in discovery format");
               continue;
            } // endif not Fabric

            // Get the fabric WWN and construct base fabric object
            fabricWWN = ((String[])pa.getEntityData(ef).firstElement())[0];
            if (fabricWWN == null)
            {
               if (FabricDiscovery.traceLogger.isLogging())
                  FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                        FabricDiscovery.className, methodName,
                        "Can't determine the Fabric's WWN");
               continue;  // Can't determine the Fabric's WWN, so just ignore it.
            } // endif no fabric WWN

            if (FabricDiscovery.traceLogger.isLogging())
               FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                     FabricDiscovery.className, methodName,
                     "adding fabric: " + fabricWWN);
            f = new Fabric(fabricWWN);

            // Process all of the interconnect elements on the fabric
            Vector<ParserAPI.Entity> child = pa.getEntityChildren(ef);
            ParserAPI.Entity e = null;
            String ieWWN = null;

            ArrayList<String> mgmtAddrList = null;
            ArrayList<String> attributes = null;

            // Each element row is read as: column 0 is the WWN, 1 to 4 are the logical name,
            // vendor, model and release code, and 5 to 7 are management addresses. Columns 1 to 4
            // are trimmed without a null check, so a null there throws and stops parsing.
            for (int i = 0; i < child.size(); ++i)
            {
               // New lists are made for each element, because the hashtables keep a reference to
               // each list.
               mgmtAddrList = new ArrayList<String>();
               attributes = new ArrayList<String>();
               e = (ParserAPI.Entity) child.get(i);

               ieWWN = ((String[]) pa.getEntityData(e).firstElement())[0];

               if (FabricDiscovery.traceLogger.isLogging())
                  FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                        FabricDiscovery.className, methodName,
                        "Adding interconnect element " + ieWWN + " to Fabric "
                              + fabricWWN);

               f.addInternetConnectElement(ieWWN);

               if (FabricDiscovery.traceLogger.isLogging())
               {
                  if (((String[]) pa.getEntityData(e).firstElement())[1] != null)
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           "Adding interconnect element logical name "
                                 + ((String[]) pa.getEntityData(e)
                                       .firstElement())[1].trim()
                                 + " to attribute list.");
                  if (((String[]) pa.getEntityData(e).firstElement())[2] != null)
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           "Adding interconnect element vendor "
                                 + ((String[]) pa.getEntityData(e)
                                       .firstElement())[2].trim()
                                 + " to attribute list.");
                  if (((String[]) pa.getEntityData(e).firstElement())[3] != null)
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           "Adding interconnect element model "
                                 + ((String[]) pa.getEntityData(e)
                                       .firstElement())[3].trim()
                                 + " to attribute list.");
                  if (((String[]) pa.getEntityData(e).firstElement())[4] != null)
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           "Adding interconnect element release code "
                                 + ((String[]) pa.getEntityData(e)
                                       .firstElement())[4].trim()
                                 + " to attribute list.");
                  if (((String[]) pa.getEntityData(e).firstElement())[5] != null)
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           "Adding interconnect element address "
                                 + ((String[]) pa.getEntityData(e)
                                       .firstElement())[5]
                                 + " to management address list.");
                  if (((String[]) pa.getEntityData(e).firstElement())[6] != null)
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           "Adding interconnect element address "
                                 + ((String[]) pa.getEntityData(e)
                                       .firstElement())[6]
                                 + " to management address list.");
                  if (((String[]) pa.getEntityData(e).firstElement())[7] != null)
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           "Adding interconnect element address "
                                 + ((String[]) pa.getEntityData(e)
                                       .firstElement())[7]
                                 + " to management address list.");
               } // end if trace is logging

               attributes.add(((String[]) pa.getEntityData(e).firstElement())[1].trim());
               attributes.add(((String[]) pa.getEntityData(e).firstElement())[2].trim());
               attributes.add(((String[]) pa.getEntityData(e).firstElement())[3].trim());
               attributes.add(((String[]) pa.getEntityData(e).firstElement())[4].trim());
               if (ieAttributeList == null)
                  ieAttributeList = new Hashtable();
               // Both tables are keyed by element WWN and kept on the instance across calls. A WWN
               // seen again, even in a different fabric, replaces the earlier entry.
               ieAttributeList.put(ieWWN, attributes);

               mgmtAddrList.add(((String[]) pa.getEntityData(e).firstElement())[5]);
               mgmtAddrList.add(((String[]) pa.getEntityData(e).firstElement())[6]);
               mgmtAddrList.add(((String[]) pa.getEntityData(e).firstElement())[7]);
               if (ieManagementAddressList == null)
                  ieManagementAddressList = new Hashtable();
               ieManagementAddressList.put(ieWWN, mgmtAddrList);

            } // end for each interconnect element

            if (fabrics == null)
               fabrics = new Vector();

            if (FabricDiscovery.traceLogger.isLogging())
               FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                     FabricDiscovery.className, methodName,
                     "Adding fabric " + f.getFabricWWN()
                           + " to fabrics vector. ");

            fabrics.add(f);
         } // end for each top level entity

      }
      catch (Exception e)
      {
         if (FabricDiscovery.traceLogger.isLogging())
            FabricDiscovery.traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                  FabricDiscovery.className, methodName, e);
      }
      finally
      {
         // The parser is closed and any fabrics collected before an exception are still returned,
         // because all of this runs in finally.
         if (pa != null)
            pa.closeParserAPI();
         int numberOfFabricsDiscovered = 0;
         if (fabrics != null)
         {
            // The array is sized exactly, so toArray fills it in place. With two fabrics it
            // returns a Fabric[2] in the order they were found.
            discoveredFabrics = new Fabric[fabrics.size()];
            discoveredFabrics = (Fabric[]) fabrics.toArray(discoveredFabrics);
            numberOfFabricsDiscovered = discoveredFabrics.length;
         }
         if (FabricDiscovery.traceLogger.isLogging())
         {
            FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                  FabricDiscovery.className, methodName,
                  "Number of fabrics discovered: " + numberOfFabricsDiscovered);
            FabricDiscovery.traceLogger.exit(IRecordType.TYPE_EXIT,
                  FabricDiscovery.className, methodName);
         }
      }
      return discoveredFabrics;
   }

   public void processFabrics(Fabric[] reportedFabrics, String ipAddress)
   {
      String methodName = "processFabrics";
      if (FabricDiscovery.traceLogger.isLogging())
         FabricDiscovery.traceLogger.entry(IRecordType.TYPE_ENTRY,
               FabricDiscovery.className, methodName, ipAddress);

      FabricChangeReaction fcr;
      String fabricWWN = null;
      Vector<String> fabricIDs;
      Vector<String> switchIDs;
      Vector<String> fabric2switchIDs;
      String[] interconnectElements = null;
      boolean entitiesUpdated;
      int resourceId;
      int resourceDetecable;
      int idElementProbeStatus = -1;
      int[] resourceAttributes = new int[2];
      Hashtable<String, Vector<String>> newEntities = null;
      boolean ciscoFabric;
      Set<String> inMemList = new HashSet();

      fabricIDs = null;
      switchIDs = null;
      fabric2switchIDs = null;
      fcr = null;
      entitiesUpdated = false;
      ciscoFabric = false;

      if ((FabricDiscovery.traceLogger.isLogging())
            && (reportedFabrics != null))
         FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
               FabricDiscovery.className, methodName,
               reportedFabrics.length
                     + " reported fabrics will be processed.");

      if (reportedFabrics != null)
      {
         try
         {
            Timestamp time = null;
            try
            {
               time = CurrentTime.getTimestamp();
            }
            catch (Exception timeExc)
            {
               // If the database time cannot be read, local time is used, so processId can always
               // be built.
               time = new Timestamp(System.currentTimeMillis());
            }
            String processId = ipAddress + ":" + time.toString();
            
            // Synchronizing the section that updates the table
            // containing the fabric to switch mapping
            synchronized (FabricDiscovery.syncLock)
            {
               // fcr stays null when nothing is returned here. It is passed later to
               // updateFabricProbesAndAlertDefinitions, even if an exception cut this method
               // short.
               fcr = prepForFabricUpdates(ipAddress);
               
               // Build the current fabric to switch mapping so that
               //    reactToPrincipalSwitchChanges() can handle a
               //    principal switch change detected in it.
               HashMap<String, ArrayList<String>> currFabric2SwitchMap = new HashMap();
               // The map holds only fabrics with a non-empty WWN and at least one interconnect
               // element. A fabric with no elements is left out and is not compared for a
               // principal switch change.
               for (Fabric rFabric : reportedFabrics)
               {
                   String fabWWN = rFabric.getFabricWWN();
                   if ((fabWWN == null) || fabWWN.isEmpty()) continue;
                   interconnectElements = rFabric.getInterconnectElement();
                   if ((interconnectElements != null) && (interconnectElements.length > 0))
                   {
                       // The list is copied so that later changes to the map cannot alter the
                       // array held by the Fabric.
                       currFabric2SwitchMap.put(fabWWN, new ArrayList(Arrays.asList(interconnectElements)));
                       interconnectElements = null;
                   }
               }
               
               if (fcr != null) 
               {
                   HashMap<String, String> repFab = fcr.reactToPrincipalSwitchChanges(currFabric2SwitchMap);
                   if ((repFab != null) && (repFab.size() > 0)){
                       // Fabrics were affected by the principal switch change,
                       //  so rebuild fcr from the updated tables.
                       fcr = prepForFabricUpdates(ipAddress);
                   }                       
               }
            }

            for (int i = 0; i < reportedFabrics.length; ++i)
            {

               ciscoFabric = false;

               fabricWWN = reportedFabrics[i].getFabricWWN();

               if (FabricDiscovery.traceLogger.isLogging())
                  FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                        FabricDiscovery.className, methodName,
                        " Processing fabric " + fabricWWN);

               // A fabric whose lookup returns -1 in slot 0 is new and gets a row; slot 1 is the
               // detectable flag, where 0 means the row exists but was last seen as not
               // detectable.
               resourceAttributes = getFabricId(fabricWWN);
               resourceId = resourceAttributes[0];
               resourceDetecable = resourceAttributes[1];

               if (resourceId == -1)
               {
                  resourceId = addEntry(ipAddress, fabricWWN, null);
                  if (fabricIDs == null)
                     fabricIDs = new Vector();

                  fabricIDs.add(Integer.toString(resourceId));

                  if (newEntities == null)
                     newEntities = new Hashtable();

                  // The same fabricIDs vector is stored again under the same key each time. The
                  // map always points to the one growing list, so putting it again adds no
                  // duplicate.
                  newEntities.put("T_RES_FABRIC", fabricIDs);
               }
               else
               {
                  updateEntry(resourceId, ipAddress, fabricWWN, null);

                  // Send a state change alert when the resource was not detectable
                  if (resourceDetecable == 0)
                     getEventMonitorProxy().handleDeviceStateChange(processId,
                           "T_RES_FABRIC",
                           (new Integer(resourceId)).toString(), 0, 1,
                           TPCEvent.AlertTopLevelType.FABRIC, resourceId,
                           TPCEvent.AlertCat.FABRIC);
                  entitiesUpdated = true;
               }

               // Check with the element status table
               idElementProbeStatus = getId(ipAddress, fabricWWN, null);

               if (idElementProbeStatus == -1)
               {
                  // The number passed with the "SRA:" address tells the entry type: 10 for fabric
                  // rows here, 28 for switch rows, 11 for fabric-to-switch rows. Keep each one
                  // paired with its own table.
                  addElementProbeStatusEntry(resourceId, "SRA:" + ipAddress, 10);
                  // Only newly added fabric and fabric-to-switch probe entries add a table name.
                  // The set removes duplicates, so resolveTablesToScan runs at most once, with
                  // each table named once.
                  inMemList.add(TResFabricTable.getTablename());
               }
               else
                  updateElementProbeStatusEntry(idElementProbeStatus, "SRA:" + ipAddress,
                        10);

               // Insert the fabric to switch relations to t_res_fabric2switch.
               interconnectElements = reportedFabrics[i]
                     .getInterconnectElement();

               int numberOfInterconnectElements = 0;
               if (interconnectElements != null)
                  numberOfInterconnectElements = interconnectElements.length;

               if (FabricDiscovery.traceLogger.isLogging())
                  FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                        FabricDiscovery.className,
                        methodName,
                        numberOfInterconnectElements
                                    + " interconnect elements will be processed for fabric "
                              + fabricWWN);

               String interconnectElement = null;
               for (int j = 0; j < numberOfInterconnectElements; ++j)
               {
                  interconnectElement = interconnectElements[j];

                  if (FabricDiscovery.traceLogger.isLogging())
                     FabricDiscovery.traceLogger.text(IRecordType.TYPE_INFO,
                           FabricDiscovery.className, methodName,
                           " Processing interconnect element "
                                 + interconnectElement + " for fabric "
                                 + fabricWWN);

                  resourceAttributes = getSwitchId(interconnectElement);
                  resourceId = resourceAttributes[0];
                  resourceDetecable = resourceAttributes[1];

                  // For each switch, we check the WWN of the top switch to see
                  // if it is Cisco. If it is, then the isPhysical flag is set to
                  // false in the respective fabric table entry.
                  if ((ciscoFabric || (j == 0))
                        && (FabricDbAccess.isCiscoWWN(interconnectElement)))
                     ciscoFabric = true;

                  if (resourceId == -1)
                  {
                     resourceId = addEntry(ipAddress, null, interconnectElement);
                     if (switchIDs == null)
                        switchIDs = new Vector();

                     switchIDs.add(Integer.toString(resourceId));

                     if (newEntities == null)
                        newEntities = new Hashtable();

                     newEntities.put("T_RES_SWITCH", switchIDs);
                  }
                  else
                  {
                     updateEntry(resourceId, ipAddress, null, interconnectElement);

                     // Send a state change alert when the resource was not detectable
                     if (resourceDetecable == 0)
                        getEventMonitorProxy().handleDeviceStateChange(
                              processId, "T_RES_SWITCH",
                              (new Integer(resourceId)).toString(), 0, 1,
                              TPCEvent.AlertTopLevelType.SWITCH, resourceId,
                              TPCEvent.AlertCat.FABRIC);
                     entitiesUpdated = true;
                  }

                  // Check with the element status table
                  idElementProbeStatus = getId(ipAddress, null,
                        interconnectElement);

                  if (idElementProbeStatus == -1)
                     addElementProbeStatusEntry(resourceId, "SRA:" + ipAddress, 28);
                  else
                     updateElementProbeStatusEntry(idElementProbeStatus,
                           "SRA:" + ipAddress, 28);

                  resourceAttributes = getFabricToSwitchId(fabricWWN,
                        interconnectElement);
                  resourceId = resourceAttributes[0];
                  resourceDetecable = resourceAttributes[1];

                  if (resourceId == -1)
                  {
                     resourceId = addEntry(ipAddress, fabricWWN, interconnectElement);

                     if (fabric2switchIDs == null)
                        fabric2switchIDs = new Vector();

                     fabric2switchIDs.add(Integer.toString(resourceId));

                     if (newEntities == null)
                        newEntities = new Hashtable();

                     newEntities.put(
                           "T_RES_FABRIC2SWITCH",
                           fabric2switchIDs);
                  }
                  else
                  {
                     updateEntry(resourceId, ipAddress, fabricWWN,
                           interconnectElement);

                     // Send a state change alert when the resource was not detectable
                     if (resourceDetecable == 0)
                        getEventMonitorProxy().handleDeviceStateChange(
                              processId,
                              "T_RES_FABRIC2SWITCH",
                              (new Integer(resourceId)).toString(), 0, 1,
                              TPCEvent.AlertTopLevelType.FABRIC, resourceId,
                              TPCEvent.AlertCat.FABRIC);

                     entitiesUpdated = true;
                  }

                  // Set the ProbeStatus
                  // Check with the element status table
                  idElementProbeStatus = getId(ipAddress, fabricWWN,
                        interconnectElement);

                  if (idElementProbeStatus == -1)
                  {
                     // Insert into ProbeStatus
                     addElementProbeStatusEntry(resourceId, "SRA:" + ipAddress, 11);
                     inMemList.add(TResFabric2switchTable.getTablename());
                  }
                  else
                     updateElementProbeStatusEntry(idElementProbeStatus, "SRA:" + ipAddress,
                           11);
                  
                  
               } // for each interconnect element

               // Mark a Cisco fabric as non-physical
               if (ciscoFabric)
                  FabricDbAccess.updateIsPhysical(fabricWWN, 0);

            } // for each fabric in the XML response

            if (inMemList.size() > 0)
            {
                resolveTablesToScan(inMemList, "SRA");
            }
            
            // Only the WWN of the last fabric in the loop is passed here, so the first-probe check
            // covers just that fabric. If the loop threw before setting it, this line is never
            // reached.
            boolean isFirstProbe = FabricDbAccess.isFirstProbeFabricSRA(fabricWWN,
                  ipAddress);

            // New device alerts are only raised after the first probe.
            if ((newEntities != null) && (!isFirstProbe))
                handleNewDeviceAlerts(ipAddress, newEntities);

            // A model update is sent only when an existing row was updated. Runs that only add new
            // rows leave this flag false.
            if (entitiesUpdated)
               getEventMonitorProxy().handleModelUpdate(processId);
         }
         catch (Exception excDiscoverFabric)
         {
            if (FabricDiscovery.traceLogger.isLogging())
               FabricDiscovery.traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                     FabricDiscovery.className, methodName, excDiscoverFabric);
            FabricDiscovery.msgLogger.exception(IRecordType.TYPE_ERROR_EXC,
                  FabricDiscovery.className, methodName, excDiscoverFabric);
         } // end try catch

      } // if reportedFabrics != null

      // This runs even when reportedFabrics is null or processing threw, so fabrics no longer
      // reported are still handled.
      processMissingFabrics(ipAddress, reportedFabrics);

      updateFabricProbesAndAlertDefinitions(ipAddress, fcr);

      if (FabricDiscovery.traceLogger.isLogging())
         FabricDiscovery.traceLogger.exit(IRecordType.TYPE_EXIT,
               FabricDiscovery.className, methodName);
   }
}
