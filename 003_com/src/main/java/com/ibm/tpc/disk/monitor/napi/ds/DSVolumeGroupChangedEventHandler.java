package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/**
 * The event handler for the 
 * com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupChangedEvent.
 *
 */
public class DSVolumeGroupChangedEventHandler extends DSEventHandler {
   
   public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Northwind Systems 2000, 2014 All Rights Reserved.\n" +
         "US Government Users Restricted Rights - Use, duplication \n" +
         "or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";
   
   
   private static DSVolumeGroupChangedEventHandler instance = null;

   /**
    * Constructor.
    */
   private DSVolumeGroupChangedEventHandler() {
   }

   /**
    * Gets the one and only instance of this event handler.
    *
    * @return The instance.
    */
   public static DSEventHandler getInstance() {
      // This lazy singleton is unsynchronized, so concurrent first calls can each create an
      // instance.
      if (instance == null) {
         instance = new DSVolumeGroupChangedEventHandler();
      }
      return (DSEventHandler)instance;
   }

   /**
    * Fills in the metadata for the event.
    *
    * @param event  The event.
    *
    * @returns NAPIEventMetaData  The metadata.
    */
   public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEventMetaData", null);
      // Priority 2 is also the value used by the SVC handlers.
      event.setEventPriority((short)2);

      NAPIEventMetaData eMetaData = new NAPIEventMetaData();

     NIVolumeGroupChangedEvent niEvent = (NIVolumeGroupChangedEvent) event.getEvent();
      NIVolumeGroup newVG = niEvent.getNewResource();
      String essName = getESSName(newVG.getID().getESS());
      event.setEventSourceName(essName);

      // The changed event itself is handed on as miniprobe data.
      eMetaData.setMiniProbeRequired(true);
      // The miniprobe bitmask and the event object are passed on. handleEvent later reads the
      // miniprobe data back as a list of such events.
      eMetaData.setMiniProbeBM(65536);
      eMetaData.setMiniProbeData(niEvent);
      eMetaData.setDataSourceID(event.getSource());
      // ID and type are both the event class name, so events of this kind share one event ID.
      eMetaData.setEventID(NIVolumeGroupChangedEvent.class.getName());
      eMetaData.setEventType(NIVolumeGroupChangedEvent.class.getName());

      mLTH.exit(eMetaData);
      return eMetaData;
   }

   /**
    * Gets all of a VG's member serial numbers (TPC-abbreviated form).
    * 
    * @param vg - the VG to get serial numbers for.
    * 
    * @return - set containing all serial numbers for this VG, in TPC-format.
    */
   private HashSet<String> getESSNIVGMemberSerialNumbers(NIVolumeGroup vg) {
      HashSet<String> vgMemberSerials = new HashSet<String>();
      // An absent volume list or an empty vector yields an empty set, which makes every database
      // member of the group count as removed.
      if (vg.getVolumeGroupList() != null) {
         Vector<NIVolumeID> volumes = vg.getVolumeGroupList().getVolumesInVolumeGroup();
         if (volumes != null && !volumes.isEmpty()) {
            for (NIVolumeID essniVolID : volumes) {
               // Each part is written as unpadded hex and the joined string is left-padded with
               // zeros to at least four characters, so LSS 0x1 and volume 0x2 give "12" and then
               // "0012". LSS 0x10 and volume 0x5 give "105" and then "0105". Uppercasing makes the
               // set comparable with the serial numbers held in the database.
               String serialNumber = Integer.toHexString(essniVolID.getLSS().getLSSNumber())
                     + Integer.toHexString(essniVolID.getVolNumber());
               while (serialNumber.length() < 4) {
                  serialNumber = "0" + serialNumber;
               }
               vgMemberSerials.add(serialNumber.toUpperCase());
            }
         }
      }
      return vgMemberSerials;
   }
   
   /**
    * Handles the event by updating the database with the new volume-group
    *    relationship information from the ESS NIVolumeGroupChangedEvent.
    *    The DS has provided some new membership information (for a new or
    *    modified volume group), and as a result particular miniprobes may
    *    be triggered.
    *
    * @param event  The event to handle.
    *
    * @return Nothing.
    */
   public void handleEvent(NAPIEvent event, String processID) {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", null);
      DBConnection dbCon = null;
      try {
         // Scenarios:
         // * New or deleted volumes to an existing VG
         
         HashSet<Integer> vgIDs = new HashSet<Integer>();
         HashSet<Integer> hostsForMiniProbe = new HashSet<Integer>();
         
         /////////////////////////////////////////////////////////////////////////
         // At this point, we need to get the current VG member list and compare.
         /////////////////////////////////////////////////////////////////////////
         
         dbCon = ServiceUtils.getConnection();
         String essName = null;
         // Miniprobe data is expected to be a list of NIVolumeGroupChangedEvent objects. Any other
         // element type fails the cast with a ClassCastException, which the SQLException handler
         // does not catch.
         LinkedList<Object> vgChangedEvents = event.getMiniProbeData();
         if (vgChangedEvents != null && vgChangedEvents.size() > 0) {
            Iterator<Object> iter = vgChangedEvents.iterator();
            while (iter.hasNext()) {
               NIVolumeGroupChangedEvent niEvent = (NIVolumeGroupChangedEvent) iter.next();

               NIVolumeGroup newVG = niEvent.getNewResource();
               Integer essniVGID = ((NIVolumeGroupID) newVG.getID()).getVolumeGroupNumber();
               
               // The subsystem name is taken from the first event only, so every event in one
               // batch is assumed to belong to the same subsystem.
               if (essName == null) {
                  essName = getESSName(newVG.getID().getESS());
               }
               HashSet<String> essniVolumeMemberList = getESSNIVGMemberSerialNumbers(newVG);
               int subsystemAutoID = getSubsystemAutoID(dbCon, essName);

               int vgAutoID = getVolumeGroupAutoID(
                     ((NIVolumeGroupID) newVG.getID()).getVolumeGroupNumber(), subsystemAutoID, dbCon);
               Hashtable<Integer, Integer> hostsAssignedToVG = getHostsAssignedToVolumeGroup(essniVGID, subsystemAutoID, dbCon);
               
               // Volumes known in the database but no longer reported by the DS are removed from the VG.
               HashMap<String, Integer> tpcVGMembers = getVolumesInVolumeGroup(vgAutoID, subsystemAutoID, dbCon);
               HashSet<Integer> removedVolumes = new HashSet<Integer>();
               // Database members whose serial number is not in the reported list are collected by
               // volume auto ID for removal.
               for (String tpcSerialNumber : tpcVGMembers.keySet()) {
                  if (!essniVolumeMemberList.contains(tpcSerialNumber)) {
                     removedVolumes.add(tpcVGMembers.get(tpcSerialNumber));
                  }
               }
               if (!removedVolumes.isEmpty()) {
                  removeVolumesFromVolumeGroup(vgAutoID, removedVolumes, dbCon);
                  // Every host port assigned to the group is cleaned up for every removed volume,
                  // so this is (hosts × removed volumes) calls.
                  if (!hostsAssignedToVG.isEmpty()) {
                     for (Integer hostPortAutoID : hostsAssignedToVG.keySet()) {
                        for (Integer volumeID : removedVolumes) {
                           performHostUnassignmentCleanup(hostPortAutoID, subsystemAutoID, dbCon, volumeID);
                        }
                     }
                  }
                  // The commit runs only when something was removed, so removals and their host
                  // cleanup are committed together for this group.
                  dbCon.commit();
               }
               
               // True when the DS reports volumes that are not yet members in the database.
               if (tpcVGMembers.size() != essniVolumeMemberList.size() + removedVolumes.size()) {

                  // With no hosts assigned, new members are written straight to the database.
                  // Otherwise the group and its hosts are queued for a miniprobe so host mappings
                  // are re-read as well.
                  if (hostsAssignedToVG.isEmpty()) {
                     HashSet<String> newVolumeMembers = new HashSet<String>();
                     for (String essniSerialNumber : essniVolumeMemberList) {
                        Integer volumeAutoID = tpcVGMembers.get(essniSerialNumber);
                        if (volumeAutoID == null) {
                           newVolumeMembers.add(essniSerialNumber);
                        }
                     }
                     // No commit follows this add in this method.
                     addVolumesToVolumeGroup(vgAutoID, subsystemAutoID, newVolumeMembers, dbCon);
                  }
                  else {
                     vgIDs.add(essniVGID);
                     hostsForMiniProbe.addAll(hostsAssignedToVG.values());
                  }
               }
            }
         }

         ////////////////////////////////////////////////////////
         // Run and re-import everything as necessary.
         ////////////////////////////////////////////////////////

         if (!vgIDs.isEmpty() && !hostsForMiniProbe.isEmpty()) {

            String napiSource = event.getSource();
            NAPIManager manager = NAPIManager.getNAPIManager();
            NAPI[] napis = manager.getNAPIs(new String[] { napiSource });
            if (napis != null && napis.length > 0) {
               runVGandHostMiniProbe(napis[0], essName, vgIDs, hostsForMiniProbe);
            }
         }
      } catch (SQLException sqle) {
         mLTH.traceError("Encountered an error trying to handle volume group change event.", sqle);
      } finally {
         // The connection is always closed, and close failures are ignored so the trace exit still
         // runs.
         if (dbCon != null) {
            try {
               dbCon.close();
            } catch (Exception ignore) {
               ;
            }
         }
         mLTH.exit(true);
      }
   }
}
