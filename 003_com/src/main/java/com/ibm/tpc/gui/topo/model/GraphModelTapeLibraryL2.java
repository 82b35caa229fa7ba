/*
 * Builds the layer-2 topology for one focused tape library out of the entities already stored in
 * the model, using the entity store inherited from GraphModel (put, get, enumerate, associator,
 * reference, removeAll) as the only shared state. applyScope tags Fibre Channel ports with scope
 * strings. applyGrouping reads those tags and creates helper groups, a tile and two subviews.
 * applyFiltering and applyAlertList then walk those groups and roll member flags, counts and alert
 * state up into groups, subviews and the tile. Each later step finds nothing to work on unless the
 * earlier one has put its entities into the model, so they depend on running in that order.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChangerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChangerGroup2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewTapeLibraryL2Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewTapeLibraryL2Device;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDriveGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDriveGroup2TapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * M: layer 2 tape library topology data model
 */
public class GraphModelTapeLibraryL2 extends GraphModel
{
   /**
    * Switch group and tape drive group types
    */
   public static final GraphScopedType SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
   /**
    * Both constants are keys in groupByCapabilitiesH and in the groupBySet map handed to
    * applyGrouping, where the switch and tape drive grouping methods look up their bitmaps.
    */
   public static final GraphScopedType TAPEDRIVEGROUP = new GraphScopedType(GraphTapeDriveGroup.TYPE);

   /**
    * The id carries the focus tape library, which groupFocus and groupTile read back through
    * getFocusEntityID and applyAlertList passes to the alert list helper.
    */
   public GraphModelTapeLibraryL2(GraphModelTapeLibraryL2.ID id)
   {
      super(id);
   }

   /**
    * Only switch groups and tape drive groups get user-selectable criteria here; FC port groups
    * and media changer groups are always built with GROUPBY_ALL, so they have no entry in this
    * table.
    */
   protected void initGroupByCapabilities()
   {
      // The flags are added, so the sum acts as a combined bitmap only while each GROUPBY constant
      // is a distinct bit; adding the same flag twice would carry into another bit.
      int bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() +
                   GraphGroupingUtilities.GROUPBY_HEALTH.intValue() +
                   GraphGroupingUtilities.GROUPBY_UDP1.intValue() +
                   GraphGroupingUtilities.GROUPBY_UDP2.intValue() +
                   GraphGroupingUtilities.GROUPBY_UDP3.intValue() +
                   GraphGroupingUtilities.GROUPBY_SWBYFABRIC.intValue();
      Integer groupByBitmap = new Integer(bitmap);
      // Switches may be grouped by change, health, the three UDP criteria or by fabric.
      groupByCapabilitiesH.put(SWGROUP, groupByBitmap);

      // Tape drives are offered only change and health grouping.
      bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue() +
               GraphGroupingUtilities.GROUPBY_HEALTH.intValue();
      groupByBitmap = new Integer(bitmap);
      groupByCapabilitiesH.put(TAPEDRIVEGROUP, groupByBitmap);
   }

   /**
    * Apply scope on the in-memory data model
    */
   public void applyScope()
   {
      // Tape library
      Enumeration tapeLibraryEnu = enumerate(GraphTapeLibrary.TYPE);
      // Every tape library in the model is walked, not only the focus one, so ports of any other
      // library reached through GraphTapeLibrary2FCPort are tagged too.
      while (tapeLibraryEnu.hasMoreElements())
      {
         GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeLibraryEnu.nextElement();
         GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();

         // Tape library 2 FCPort
         Enumeration fcportEnu = associator(GraphTapeLibrary2FCPort.TYPE, tapeLibraryID);
         while (fcportEnu.hasMoreElements())
         {
            GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
            GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
            // "Focus" is one of the two tags that groupSubviewConnectivityFCPortBySingleGroup
            // requires before it puts a port into an FC port group.
            fcport.addScope("Focus");

            // FCPort 2 Tape drive
            Enumeration tapeDriveEnu = associator(GraphTapeDrive2FCPort.TYPE, fcportID);
            // A library port with no tape drive associated through GraphTapeDrive2FCPort gets the
            // second tag, "Orphan"; ports that do reach a drive are left out of the FC port groups
            // and are instead counted per tape drive in applyFiltering.
            if (!tapeDriveEnu.hasMoreElements())
            {
               fcport.addScope("Orphan");
            }
         }
      }
   }

   /**
    * Apply grouping in capabilities to the in-memory data model
    */
   public void applyGrouping(Hashtable groupBySet)
   {
      // Note the order!
      groupFocus();
      // groupTile must have the focus library in the model to copy its status.
      // groupSubviewConnectivity enumerates the FC port, tape drive and switch groups, so it must
      // follow the three calls that build them. groupSubviewDevice likewise reads the media
      // changer groups built just before it. Changing this sequence leaves a subview aggregating
      // over no groups.
      groupTile();
      groupSubviewConnectivityFCPortBySingleGroup();
      // groupBySet must map TAPEDRIVEGROUP and SWGROUP to Integer bitmaps; those are the only keys
      // this method reads from it.
      groupSubviewConnectivityTapeDrive(groupBySet);
      groupSubviewConnectivitySwitch(groupBySet);
      groupSubviewConnectivity();
      groupSubviewDeviceMediaChangerBySingleGroup();
      groupSubviewDevice();
      // The orphan zone grouping runs last, after every group and subview of this model has been
      // put.
      GraphGroupingUtilities.groupOrphanZone(this);
   }

   /**
    * Focus on tape library
    */
   private void groupFocus()
   {
      // Tape library ID
      GraphTapeLibrary.ID tapeID = (GraphTapeLibrary.ID)((GraphModelTapeLibraryL2.ID)modelID).getFocusEntityID();

      // Tape library group
      String tapeLibraryGroupIDStr = "Focus";
      // A single helper group with the fixed ID string "Focus" is created, and it holds only the
      // focus library.
      GraphTapeLibraryGroup tapeLibraryGroup = new GraphTapeLibraryGroup(tapeLibraryGroupIDStr);
      GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryGroup.getEntityID();
      tapeLibraryGroup.setIsHelper(Boolean.TRUE);
      put(tapeLibraryGroup);

      // Tape library group 2 Tape library
      GraphTapeLibraryGroup2TapeLibrary assoc = new GraphTapeLibraryGroup2TapeLibrary(tapeLibraryGroupID.getID() + "+" + tapeID.getID());
      assoc.setTapeLibraryGroupID(tapeLibraryGroupID);
      assoc.setTapeLibraryID(tapeID);
      put(assoc);
   }

   /**
    * Group tile
    */
   private void groupTile()
   {
      // Tile
      GraphTile tile = new GraphTile("MainTile");
      // The tile's name comes from a resource string; applyFiltering later builds the tile's
      // display name from this name.
      GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
      tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L2TAPELIBRARY"));
      put(tile);

      // Set status
      GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)((GraphModelTapeLibraryL2.ID)modelID).getFocusEntityID();
      // The focus library must already be in the model, since its status is read directly off the
      // object get returns.
      GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)get(tapeLibraryID);
      // The tile copies the focus library's own health and change status; it is not aggregated
      // from the groups built later.
      tile.setHealthStatus(tapeLibrary.getHealthStatus());
      tile.setChangeRoverStatus(tapeLibrary.getChangeRoverStatus());
   }

   /**
    * Group subview connectivity FCPort
    */
   private void groupSubviewConnectivityFCPortBySingleGroup()
   {
      // Old groups and their membership associations are removed first, so calling applyGrouping
      // again rebuilds them instead of adding duplicates next to the previous set.
      removeAll(GraphFCPortGroup.TYPE);
      removeAll(GraphFCPortGroup2FCPort.TYPE);

      // Group by criteria
      Vector entityV = new Vector();
      // Only ports carrying both tags set by applyScope qualify, that is, focus library ports with
      // no tape drive; if applyScope has not run, no port qualifies and no FC port group is
      // created.
      Enumeration fcportEnu = enumerate(GraphFCPort.TYPE);
      while (fcportEnu.hasMoreElements())
      {
         GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
         if (fcport.containScope("Focus") &&
             fcport.containScope("Orphan"))
         {
            entityV.add(fcport);
         }
      }

      // The criteria are fixed to GROUPBY_ALL, so the user's groupBySet has no effect on FC port
      // grouping.
      Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
      // The result maps each GraphGroupKey to the Vector of entities that share it; each key
      // becomes one group entity below.
      Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

      // Hashtable key order is unspecified, so groups are put in arbitrary order; the key is also
      // stored as the sorting value, which is what ordering can rely on.
      Enumeration fcportGroupKeyEnu = groupH.keys();
      while (fcportGroupKeyEnu.hasMoreElements())
      {
         GraphGroupKey key = (GraphGroupKey)fcportGroupKeyEnu.nextElement();
         // entityV is reused here to hold only the members of the current key, replacing the full
         // candidate list.
         entityV = (Vector)groupH.get(key);

         // FCPort group
         String idStr = key.getID();
         // The group ID is taken from the key, so two keys that returned the same ID would give
         // the same group ID.
         GraphFCPortGroup fcportGroup = new GraphFCPortGroup(idStr);
         GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();
         fcportGroup.setDisplayName(key.getLabel());
         // Health and change status of the group are aggregated over this key's members only.
         fcportGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
         fcportGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
         fcportGroup.setSortingValue(key);
         fcportGroup.setGroupKey(key);
         put(fcportGroup);

         // FCPort group 2 FCPort
         for (int i = 0; i < entityV.size(); i++)
         {
            GraphFCPort fcport = (GraphFCPort)entityV.elementAt(i);
            GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
            // One association per member links it to its group, named with the group ID and port
            // ID joined by "+".
            GraphFCPortGroup2FCPort assoc = new GraphFCPortGroup2FCPort(fcportGroupID.getID() + "+" + fcportID.getID());
            assoc.setFCPortGroupID(fcportGroupID);
            assoc.setFCPortID(fcportID);
            put(assoc);
         }
      }

      // The grouping map is emptied once every key has been turned into a group and associations.
      groupH.clear();
      groupH = null;
   }

   /**
    * Group subview connectivity Tape drive
    */
   private void groupSubviewConnectivityTapeDrive(Hashtable groupBySet)
   {
      // Previous tape drive groups and memberships are removed so repeated grouping does not
      // accumulate.
      removeAll(GraphTapeDriveGroup.TYPE);
      removeAll(GraphTapeDriveGroup2TapeDrive.TYPE);

      // Group by criteria
      Vector entityV = new Vector();
      // Every tape drive in the model is a candidate; unlike FC ports, there is no scope filter.
      Enumeration tapeDriveEnu = enumerate(GraphTapeDrive.TYPE);
      while (tapeDriveEnu.hasMoreElements())
      {
         GraphTapeDrive tapeDrive = (GraphTapeDrive)tapeDriveEnu.nextElement();
         entityV.add(tapeDrive);
      }
      // The bitmap is the caller's choice stored under TAPEDRIVEGROUP in groupBySet, not a fixed
      // value.
      Integer groupByBitmap = (Integer)groupBySet.get(TAPEDRIVEGROUP);
      Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

      Enumeration tapeDriveGroupKeyEnu = groupH.keys();
      while (tapeDriveGroupKeyEnu.hasMoreElements())
      {
         GraphGroupKey key = (GraphGroupKey)tapeDriveGroupKeyEnu.nextElement();
         entityV = (Vector)groupH.get(key);

         // Tape drive group
         String idStr = key.getID();
         // One tape drive group per key, with display name, aggregated status and sort key taken
         // from that key.
         GraphTapeDriveGroup tapeDriveGroup = new GraphTapeDriveGroup(idStr);
         GraphTapeDriveGroup.ID tapeDriveGroupID = (GraphTapeDriveGroup.ID)tapeDriveGroup.getEntityID();
         tapeDriveGroup.setDisplayName(key.getLabel());
         tapeDriveGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
         tapeDriveGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
         tapeDriveGroup.setSortingValue(key);
         tapeDriveGroup.setGroupKey(key);
         put(tapeDriveGroup);

         // Tape drive group 2 Tape drive
         for (int i = 0; i < entityV.size(); i++)
         {
            GraphTapeDrive tapeDrive = (GraphTapeDrive)entityV.elementAt(i);
            GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID)tapeDrive.getEntityID();
            // Each drive is linked to its group by an association whose ID joins group ID and
            // drive ID with "+".
            GraphTapeDriveGroup2TapeDrive assoc = new GraphTapeDriveGroup2TapeDrive(tapeDriveGroupID.getID() + "+" + tapeDriveID.getID());
            assoc.setTapeDriveGroupID(tapeDriveGroupID);
            assoc.setTapeDriveID(tapeDriveID);
            put(assoc);
         }
      }

      groupH.clear();
      groupH = null;
   }

   /**
    * Group subview connectivity switch
    */
   private void groupSubviewConnectivitySwitch(Hashtable groupBySet)
   {
      // Previous switch groups and memberships are cleared before regrouping.
      removeAll(GraphSwitchGroup.TYPE);
      removeAll(GraphSwitchGroup2Switch.TYPE);

      // Group by criteria
      Vector entityV = new Vector();
      // Every switch in the model is a candidate, with no scope filter.
      Enumeration swEnu = enumerate(GraphSwitch.TYPE);
      while (swEnu.hasMoreElements())
      {
         GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
         entityV.add(sw);
      }

      // The bitmap is the caller's choice stored under SWGROUP in groupBySet.
      Integer groupByBitmap = (Integer)groupBySet.get(SWGROUP);
      Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

      Enumeration swGroupKeyEnu = groupH.keys();
      while (swGroupKeyEnu.hasMoreElements())
      {
         GraphGroupKey key = (GraphGroupKey)swGroupKeyEnu.nextElement();
         entityV = (Vector)groupH.get(key);

         // Switch group
         String idStr = key.getID();
         // One switch group per key, carrying the key's label, aggregated status and the key
         // itself for sorting.
         GraphSwitchGroup swGroup = new GraphSwitchGroup(idStr);
         GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
         swGroup.setDisplayName(key.getLabel());
         swGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
         swGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
         swGroup.setSortingValue(key);
         swGroup.setGroupKey(key);
         put(swGroup);

         // Switch group 2 Switch
         for (int i = 0; i < entityV.size(); i++)
         {
            GraphSwitch sw = (GraphSwitch)entityV.elementAt(i);
            GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
            // Each switch is linked to its group by a "+"-joined association ID.
            GraphSwitchGroup2Switch assoc = new GraphSwitchGroup2Switch(swGroupID.getID() + "+" + swID.getID());
            assoc.setSwitchGroupID(swGroupID);
            assoc.setSwitchID(swID);
            put(assoc);
         }
      }

      groupH.clear();
      groupH = null;
   }

   /**
    * Group subview connectivity
    */
   private void groupSubviewConnectivity()
   {
      // Subview connectivity
      GraphSubviewTapeLibraryL2Connectivity connectivity = new GraphSubviewTapeLibraryL2Connectivity("Connectivity");
      // The connectivity subview is one entity with the fixed ID string "Connectivity"; its status
      // is folded up from the three kinds of groups below.
      GraphSubviewTapeLibraryL2Connectivity.ID connectivityID = (GraphSubviewTapeLibraryL2Connectivity.ID)connectivity.getEntityID();
      connectivity.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_CONNECTIVITY"));
      put(connectivity);

      // Tape drive group
      Enumeration tapeDriveGroupEnu = enumerate(GraphTapeDriveGroup.TYPE);
      // Starting from the subview's initial status, each tape drive group's health and change
      // status is combined into it one group at a time.
      while (tapeDriveGroupEnu.hasMoreElements())
      {
         GraphTapeDriveGroup tapeDriveGroup = (GraphTapeDriveGroup)tapeDriveGroupEnu.nextElement();

         // Set status
         connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(), tapeDriveGroup.getHealthStatus()));
         connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(), tapeDriveGroup.getChangeRoverStatus()));
      }

      // FCPport group
      Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
      // FC port groups are folded into the same running status.
      while (fcportGroupEnu.hasMoreElements())
      {
         GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu.nextElement();

         // Set status
         connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(), fcportGroup.getHealthStatus()));
         connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(), fcportGroup.getChangeRoverStatus()));
      }

      // Switch group
      Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
      // Switch groups are folded in last; with no groups of any kind the subview keeps its initial
      // status.
      while (swGroupEnu.hasMoreElements())
      {
         GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();

         // Set status
         connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(), swGroup.getHealthStatus()));
         connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(), swGroup.getChangeRoverStatus()));
      }
   }

   /**
    * Group subview device media changer
    */
   private void groupSubviewDeviceMediaChangerBySingleGroup()
   {
      // Old media changer groups and memberships are removed before regrouping.
      removeAll(GraphMediaChangerGroup.TYPE);
      removeAll(GraphMediaChangerGroup2MediaChanger.TYPE);

      // Group by criteria
      Vector entityV = new Vector();
      // Every media changer in the model is a candidate.
      Enumeration mediaChangerEnu = enumerate(GraphMediaChanger.TYPE);
      while (mediaChangerEnu.hasMoreElements())
      {
         GraphMediaChanger mediaChanger = (GraphMediaChanger)mediaChangerEnu.nextElement();
         entityV.add(mediaChanger);
      }

      // Like FC ports, media changers are always grouped with GROUPBY_ALL regardless of
      // groupBySet.
      Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
      Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

      Enumeration mediaChangerGroupKeyEnu = groupH.keys();
      while (mediaChangerGroupKeyEnu.hasMoreElements())
      {
         GraphGroupKey key = (GraphGroupKey)mediaChangerGroupKeyEnu.nextElement();
         entityV = (Vector)groupH.get(key);

         // Media changer group
         String idStr = key.getID();
         // One media changer group per key, with label, aggregated status and sort key from the
         // key.
         GraphMediaChangerGroup mediaChangerGroup = new GraphMediaChangerGroup(idStr);
         GraphMediaChangerGroup.ID mediaChangerGroupID = (GraphMediaChangerGroup.ID)mediaChangerGroup.getEntityID();
         mediaChangerGroup.setDisplayName(key.getLabel());
         mediaChangerGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
         mediaChangerGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
         mediaChangerGroup.setSortingValue(key);
         mediaChangerGroup.setGroupKey(key);
         put(mediaChangerGroup);

         // Media changer group 2 Media changer
         for (int i = 0; i < entityV.size(); i++)
         {
            GraphMediaChanger mediaChanger = (GraphMediaChanger)entityV.elementAt(i);
            GraphMediaChanger.ID mediaChangerID = (GraphMediaChanger.ID)mediaChanger.getEntityID();
            // Each media changer is linked to its group by a "+"-joined association ID.
            GraphMediaChangerGroup2MediaChanger assoc = new GraphMediaChangerGroup2MediaChanger(mediaChangerGroupID.getID() + "+" + mediaChangerID.getID());
            assoc.setMediaChangerGroupID(mediaChangerGroupID);
            assoc.setMediaChangerID(mediaChangerID);
            put(assoc);
         }
      }

      groupH.clear();
      groupH = null;
   }

   /**
    * Group subview device
    */
   private void groupSubviewDevice()
   {
      // Subview device
      GraphSubviewTapeLibraryL2Device device = new GraphSubviewTapeLibraryL2Device("Device");
      // The device subview is one entity with the fixed ID string "Device", whose status is built
      // only from media changer groups.
      GraphSubviewTapeLibraryL2Device.ID deviceID = (GraphSubviewTapeLibraryL2Device.ID)device.getEntityID();
      device.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_DEVICE"));
      put(device);

      // Media changer group
      Enumeration mediaChangerGroupEnu = enumerate(GraphMediaChangerGroup.TYPE);
      // Each media changer group's health and change status is combined into the device subview's
      // running status.
      while (mediaChangerGroupEnu.hasMoreElements())
      {
         GraphMediaChangerGroup mediaChangerGroup = (GraphMediaChangerGroup)mediaChangerGroupEnu.nextElement();

         // Set status
         device.setHealthStatus(GraphModelUtilities.aggregateStatus(device.getHealthStatus(), mediaChangerGroup.getHealthStatus()));
         device.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(device.getChangeRoverStatus(), mediaChangerGroup.getChangeRoverStatus()));
      }
   }

   /**
    * Apply filtering
    *
    * @param filteringLevel the filtering level
    */
   public void applyFiltering(int filteringLevel)
   {
      // Tile
      Enumeration tileEnu = enumerate(GraphTile.TYPE);
      // filteringLevel 0 makes nothing filterable. Level 1 also checks links and the switch or
      // port at the far end. Any other nonzero level checks only each entity's own abnormality.
      // Every tile is handled first.
      while (tileEnu.hasMoreElements())
      {
         GraphTile tile = (GraphTile)tileEnu.nextElement();

         // At level 0 the tile shows its plain name; at any other level the localized "filtered"
         // label is appended in parentheses; the tile itself is never filterable.
         if (filteringLevel == 0)
         {
            tile.setDisplayName(tile.getTileName());
         }
         else
         {
            tile.setDisplayName(tile.getTileName() + " (" + GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED") + ")");
         }
         tile.setIsFilterable(Boolean.FALSE);
      }

      // Tape library group
      Enumeration tapeLibraryGroupEnu = enumerate(GraphTapeLibraryGroup.TYPE);
      // The tape library group and every library in it are never filterable, so the focus library
      // is not hidden at any level.
      while (tapeLibraryGroupEnu.hasMoreElements())
      {
         GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupEnu.nextElement();
         GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryGroup.getEntityID();

         // Tape library
         Enumeration otherEnu = associator(GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
         while (otherEnu.hasMoreElements())
         {
            GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)otherEnu.nextElement();
            tapeLibrary.setIsFilterable(Boolean.FALSE);
         }

         // Tape library group
         tapeLibraryGroup.setIsFilterable(Boolean.FALSE);
      }

      // Tape drive
      Enumeration tapeDriveEnu = enumerate(GraphTapeDrive.TYPE);
      // Each tape drive's FC ports are classified and counted here; the per-drive counts are read
      // again by the tape drive group loop below, so this loop must come first.
      while (tapeDriveEnu.hasMoreElements())
      {
         GraphTapeDrive tapeDrive = (GraphTapeDrive)tapeDriveEnu.nextElement();
         GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID)tapeDrive.getEntityID();

         // FCPort
         int totalCountUsed = 0;
         int unfilteredCountUsed = 0;
         int totalCountEmpty = 0;
         int unfilteredCountEmpty = 0;
         // Only ports linked to this drive through GraphTapeDrive2FCPort are counted, which are
         // exactly the ports applyScope did not tag "Orphan" when they belong to a library.
         Enumeration fcportEnu = associator(GraphTapeDrive2FCPort.TYPE, tapeDriveID);
         while (fcportEnu.hasMoreElements())
         {
            GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
            GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();

            //
            // FCPort 2 FCPort
            // Case 1: associated, the FCPort is in use
            // Case 2: not associated, the FCPort is empty
            //
            Boolean filterable;
            // A port referenced by any FCPort2FCPort link counts as in use; a port with no link
            // counts as empty.
            Enumeration fcport2fcportEnu = reference(GraphFCPort2FCPort.TYPE, fcportID);
            if (fcport2fcportEnu.hasMoreElements())
            {
               totalCountUsed++;

               if (filteringLevel == 0)
               {
                  filterable = Boolean.FALSE;
               }
               else if (GraphModelUtilities.isAbnormal(fcport))
               {
                  filterable = Boolean.FALSE;
               }
               else
               {
                  filterable = Boolean.TRUE;
                  if (filteringLevel == 1)
                  {
                     // Only the first link referencing the port is examined, even if there are
                     // more.
                     GraphFCPort2FCPort fcp2fcport = (GraphFCPort2FCPort)fcport2fcportEnu.nextElement();
                     if (GraphModelUtilities.isAbnormal(fcp2fcport))
                     {
                        filterable = Boolean.FALSE;
                     }

                     // FCPort 2 FCPort -> other FCPort
                     GraphFCPort.ID fcpID = fcp2fcport.getFCPort1ID();
                     // A link stores two ends in either order, so the end that is not this port is
                     // taken as the far end; for example, if FCPort1ID equals this port, FCPort2ID
                     // is used.
                     if (fcpID.equals(fcportID))
                     {
                        fcpID = fcp2fcport.getFCPort2ID();
                     }

         			   // FCPort 2 Switch
                     Enumeration swEnu = associator(GraphSwitch2FCPort.TYPE, fcpID);
                     // Only the first switch associated with the far port is checked; if the far
                     // port has no switch, the port stays filterable unless the link itself was
                     // abnormal.
                     if (swEnu.hasMoreElements())
                     {
                        GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
                        if (GraphModelUtilities.isAbnormal(sw))
                        {
                           filterable = Boolean.FALSE;
                        }
                     }
                  }
               }

               // The "unfiltered" counters count ports that stay visible, which the drive stores
               // through its abnormal-port setters.
               if (!filterable.booleanValue())
               {
                  unfilteredCountUsed++;
               }
            }
            else
            {
               totalCountEmpty++;

               if (filteringLevel == 0)
               {
                  filterable = Boolean.FALSE;
               }
               else if (GraphModelUtilities.isAbnormal(fcport))
               {
                  filterable = Boolean.FALSE;
               }
               else
               {
                  filterable = Boolean.TRUE;
               }

               if (!filterable.booleanValue())
               {
                  unfilteredCountEmpty++;
               }
            }

            // The filterable flag is written on the port itself as well as counted.
            fcport.setIsFilterable(filterable);
         }

         // Tape drive
         tapeDrive.setNumOfFCPortsInUse(new Integer(totalCountUsed));
         // For example, at level 2 a drive with two linked ports, one abnormal, and one normal
         // empty port gets 2 in use, 1 abnormal in use, 1 empty and 0 abnormal empty.
         tapeDrive.setNumOfAbnormalFCPortsInUse(new Integer(unfilteredCountUsed));
         tapeDrive.setNumOfFCPortsEmpty(new Integer(totalCountEmpty));
         tapeDrive.setNumOfAbnormalFCPortsEmpty(new Integer(unfilteredCountEmpty));
         // A drive is filterable only when every one of its ports is; that drive above stays
         // visible, while a drive with no ports gets all zeros and is filterable.
         tapeDrive.setIsFilterable((unfilteredCountUsed + unfilteredCountEmpty) == 0 ? Boolean.TRUE : Boolean.FALSE);
      }

      // Tape drive group
      Enumeration tapeDriveGroupEnu = enumerate(GraphTapeDriveGroup.TYPE);
      while (tapeDriveGroupEnu.hasMoreElements())
      {
         GraphTapeDriveGroup tapeDriveGroup = (GraphTapeDriveGroup)tapeDriveGroupEnu.nextElement();
         GraphTapeDriveGroup.ID tapeDriveGroupID = (GraphTapeDriveGroup.ID)tapeDriveGroup.getEntityID();

         // Tape drive
         int totalCountTapeDrive = 0;
         int unfilteredCountTapeDrive = 0;
         int totalCountFCPort = 0;
         int unfilteredCountFCPort = 0;
         // The tape drive group totals are built from the counts each drive received in the loop
         // above, not by revisiting the ports.
         Enumeration swEnu = associator(GraphTapeDriveGroup2TapeDrive.TYPE, tapeDriveGroupID);
         while (swEnu.hasMoreElements())
         {
            GraphTapeDrive tapeDrive = (GraphTapeDrive)swEnu.nextElement();

            // All FCPort
            totalCountFCPort += tapeDrive.getNumOfFCPortsInUse().intValue() + tapeDrive.getNumOfFCPortsEmpty().intValue();
            // Port totals add the in-use and empty counts of every member drive; for two drives
            // with 3 and 2 ports, one abnormal in each, this gives 5 ports and 2 abnormal.
            unfilteredCountFCPort += tapeDrive.getNumOfAbnormalFCPortsInUse().intValue() + tapeDrive.getNumOfAbnormalFCPortsEmpty().intValue();

            // Tape drive
            totalCountTapeDrive++;
            // A drive counts as kept unless its flag is exactly TRUE, so a null flag also counts
            // as kept.
            if (!Boolean.TRUE.equals(tapeDrive.getIsFilterable()))
            {
               unfilteredCountTapeDrive++;
            }
         }

         // Tape drive group
         tapeDriveGroup.setNumOfFCPorts(new Integer(totalCountFCPort));
         tapeDriveGroup.setNumOfAbnormalFCPorts(new Integer(unfilteredCountFCPort));
         tapeDriveGroup.setNumOfTapeDrives(new Integer(totalCountTapeDrive));
         tapeDriveGroup.setNumOfAbnormalTapeDrives(new Integer(unfilteredCountTapeDrive));
         // A drive is kept whenever one of its ports is, so the group is filterable exactly when
         // none of its drives, and hence none of their ports, is kept.
         tapeDriveGroup.setIsFilterable(unfilteredCountTapeDrive == 0 ? Boolean.TRUE : Boolean.FALSE);
      }

      // FCPort group
      Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
      // FC port groups hold only the orphan focus ports, so the ports classified here are not the
      // ones the tape drive loop reached through its drive associations.
      while (fcportGroupEnu.hasMoreElements())
      {
         GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu.nextElement();
         GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();

         // FCPort
         int totalCountUsed = 0;
         int unfilteredCountUsed = 0;
         int totalCountEmpty = 0;
         int unfilteredCountEmpty = 0;
         // The same in-use and empty rules as for tape drive ports are applied to each port in the
         // group.
         Enumeration fcportEnu = associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
         while (fcportEnu.hasMoreElements())
         {
            GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();
            GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();

            //
            // FCPort 2 FCPort
            // Case 1: associated, the FCPort is in use
            // Case 2: not associated, the FCPort is empty
            //
            Boolean filterable;
            Enumeration fcport2fcportEnu = reference(GraphFCPort2FCPort.TYPE, fcportID);
            if (fcport2fcportEnu.hasMoreElements())
            {
               totalCountUsed++;

               if (filteringLevel == 0)
               {
                  filterable = Boolean.FALSE;
               }
               else if (GraphModelUtilities.isAbnormal(fcport))
               {
                  filterable = Boolean.FALSE;
               }
               else
               {
                  filterable = Boolean.TRUE;
                  if (filteringLevel == 1)
                  {
                     // As for drives, only the first link referencing the port is examined.
                     GraphFCPort2FCPort fcp2fcport = (GraphFCPort2FCPort)fcport2fcportEnu.nextElement();
                     if (GraphModelUtilities.isAbnormal(fcp2fcport))
                     {
                        filterable = Boolean.FALSE;
                     }

                     // FCPort 2 FCPort -> other FCPort
                     GraphFCPort.ID fcpID = fcp2fcport.getFCPort1ID();
                     // The far end of the link is whichever stored end differs from this port.
                     if (fcpID.equals(fcportID))
                     {
                        fcpID = fcp2fcport.getFCPort2ID();
                     }

         			   // FCPort 2 Switch
                     Enumeration swEnu = associator(GraphSwitch2FCPort.TYPE, fcpID);
                     // Only the first switch on the far port is checked; no switch means the
                     // port's flag is left as it is.
                     if (swEnu.hasMoreElements())
                     {
                        GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
                        if (GraphModelUtilities.isAbnormal(sw))
                        {
                           filterable = Boolean.FALSE;
                        }
                     }
                  }
               }

               if (!filterable.booleanValue())
               {
                  unfilteredCountUsed++;
               }
            }
            else
            {
               totalCountEmpty++;

               if (filteringLevel == 0)
               {
                  filterable = Boolean.FALSE;
               }
               else if (GraphModelUtilities.isAbnormal(fcport))
               {
                  filterable = Boolean.FALSE;
               }
               else
               {
                  filterable = Boolean.TRUE;
               }

               if (!filterable.booleanValue())
               {
                  unfilteredCountEmpty++;
               }
            }

            // Each port's flag is written directly, as well as feeding the group's counts.
            fcport.setIsFilterable(filterable);
         }

         // FCPort group
         fcportGroup.setNumOfFCPortsInUse(new Integer(totalCountUsed));
         fcportGroup.setNumOfAbnormalFCPortsInUse(new Integer(unfilteredCountUsed));
         fcportGroup.setNumOfFCPortsEmpty(new Integer(totalCountEmpty));
         fcportGroup.setNumOfAbnormalFCPortsEmpty(new Integer(unfilteredCountEmpty));
         // The group is filterable only when none of its ports remained visible.
         fcportGroup.setIsFilterable((unfilteredCountUsed + unfilteredCountEmpty) == 0 ? Boolean.TRUE : Boolean.FALSE);
      }

      // Switch group
      Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
      // Switch groups are classified member by member, counting switches kept visible.
      while (swGroupEnu.hasMoreElements())
      {
         GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
         GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();

         // Switch
         int totalCount = 0;
         int unfilteredCount = 0;
         Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
         while (swEnu.hasMoreElements())
         {
            GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
            GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();

            totalCount++;

            Boolean filterable;
            // At level 0 every switch stays visible; otherwise an abnormal switch stays visible.
            if (filteringLevel == 0)
            {
               filterable = Boolean.FALSE;
            }
            else if (GraphModelUtilities.isAbnormal(sw))
            {
               filterable = Boolean.FALSE;
            }
            else
            {
               filterable = Boolean.TRUE;
               if (filteringLevel == 1)
               {
            	   // At level 1 each port of the switch is inspected, using the first link on that
            	   // port and the port at its far end.
            	   Enumeration fcpIDEnu = associatorID(GraphSwitch2FCPort.TYPE, swID);
                  while (fcpIDEnu.hasMoreElements())
            	  {
                	  GraphFCPort.ID fcpID = (GraphFCPort.ID)fcpIDEnu.nextElement();

                	  Enumeration fcp2fcportEnu = reference(GraphFCPort2FCPort.TYPE, fcpID);
                	  if (fcp2fcportEnu.hasMoreElements())
            		  {
                		 GraphFCPort2FCPort fcp2fcport = (GraphFCPort2FCPort)fcp2fcportEnu.nextElement();
                		 // An abnormal link keeps the switch visible; break then leaves the port
                		 // loop, since one reason is enough.
                		 if (GraphModelUtilities.isAbnormal(fcp2fcport))
                		 {
                    		filterable = Boolean.FALSE;
                    		break;
                		 }

                 		 // FCPort 2 FCPort -> other FCPort
                		 GraphFCPort.ID fcportID = fcp2fcport.getFCPort1ID();
                		 // The far port is the link end that is not this switch's port; it is
                		 // fetched from the model to test its abnormality.
                		 if (fcportID.equals(fcpID))
            			 {
                    		fcportID = fcp2fcport.getFCPort2ID();
            			 }
                		 GraphFCPort fcport = (GraphFCPort)get(fcportID);
                		 // An abnormal far-end port also keeps the switch visible and ends the
                		 // scan of this switch's ports.
                		 if (GraphModelUtilities.isAbnormal(fcport))
                		 {
                    		filterable = Boolean.FALSE;
                    		break;
                		 }
            		  }
            	  }
               }
            }

            // The switch's own flag is set before being counted into its group.
            sw.setIsFilterable(filterable);

            if (!filterable.booleanValue())
            {
               unfilteredCount++;
            }
         }

         // Switch group
         swGroup.setNumOfSwitches(new Integer(totalCount));
         swGroup.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
         // A switch group is filterable only when every member switch is; an empty group gets zero
         // counts and is filterable.
         swGroup.setIsFilterable(unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
      }

      // Media changer group
      Enumeration mediaChangerGroupEnu = enumerate(GraphMediaChangerGroup.TYPE);
      while (mediaChangerGroupEnu.hasMoreElements())
      {
    	  // Media changers are judged only by level 0 and their own abnormality; links are never
    	  // checked for them.
    	  GraphMediaChangerGroup mediaChangerGroup = (GraphMediaChangerGroup)mediaChangerGroupEnu.nextElement();
    	  GraphMediaChangerGroup.ID mediaChangerGroupID = (GraphMediaChangerGroup.ID)mediaChangerGroup.getEntityID();

          // Media changer
          int totalCount = 0;
          int unfilteredCount = 0;
          Enumeration mediaChangerEnu = associator(GraphMediaChangerGroup2MediaChanger.TYPE, mediaChangerGroupID);
          while (mediaChangerEnu.hasMoreElements())
          {
        	  GraphMediaChanger mediaChanger = (GraphMediaChanger)mediaChangerEnu.nextElement();

              totalCount++;

              Boolean filterable;
              if (filteringLevel == 0)
              {
                 filterable = Boolean.FALSE;
              }
              else if (GraphModelUtilities.isAbnormal(mediaChanger))
              {
                 filterable = Boolean.FALSE;
              }
              else
              {
                 filterable = Boolean.TRUE;
              }

              // Each media changer receives its own flag as well as being counted.
              mediaChanger.setIsFilterable(filterable);

              if (!filterable.booleanValue())
              {
                  unfilteredCount++;
              }
          }

          // Media changer group
          mediaChangerGroup.setNumOfMediaChangers(new Integer(totalCount));
          mediaChangerGroup.setNumOfAbnormalMediaChangers(new Integer(unfilteredCount));
          // The group is filterable only when no member changer stayed visible.
          mediaChangerGroup.setIsFilterable(unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
      }

      // Subview connectivity
      Enumeration connectivityEnu = enumerate(GraphSubviewTapeLibraryL2Connectivity.TYPE);
      while (connectivityEnu.hasMoreElements())
      {
    	  // The connectivity subview sums the counts set on the groups above, so it must run after
    	  // those group loops.
    	  GraphSubviewTapeLibraryL2Connectivity connectivity = (GraphSubviewTapeLibraryL2Connectivity)connectivityEnu.nextElement();

    	  // Tape drive group
          int totalCountTapeDrive = 0;
          int unfilteredCountTapeDrive = 0;
          int totalCountFCPort = 0;
          int unfilteredCountFCPort = 0;
          Vector visitedv = new Vector();
          Enumeration tapeDriveGroupEnu1 = enumerate(GraphTapeDriveGroup.TYPE);
          while (tapeDriveGroupEnu1.hasMoreElements())
          {
        	  GraphTapeDriveGroup tapeDriveGroup = (GraphTapeDriveGroup)tapeDriveGroupEnu1.nextElement();

              // Set status
              connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(), tapeDriveGroup.getHealthStatus()));
              connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(), tapeDriveGroup.getChangeRoverStatus()));

              // Set count
              totalCountTapeDrive += tapeDriveGroup.getNumOfTapeDrives().intValue();
              // Drive counts come only from tape drive groups.
              unfilteredCountTapeDrive += tapeDriveGroup.getNumOfAbnormalTapeDrives().intValue();
              // Port totals start with the ports under tape drive groups, and the FC port groups
              // are added next; for example, 6 drive ports with 1 abnormal plus 2 in use and 1
              // empty group ports with none abnormal give 9 ports and 1 abnormal.
              totalCountFCPort += tapeDriveGroup.getNumOfFCPorts().intValue();
              unfilteredCountFCPort += tapeDriveGroup.getNumOfAbnormalFCPorts().intValue();
          }

          // Set tape drive count in the connectivity subview
          connectivity.setNumOfTapeDrives(new Integer(totalCountTapeDrive));
          connectivity.setNumOfAbnormalTapeDrives(new Integer(unfilteredCountTapeDrive));

          // Orphan focus ports from the FC port groups are added to the same port totals, in use
          // and empty together.
          Enumeration fcportGroupEnu1 = enumerate(GraphFCPortGroup.TYPE);
          while (fcportGroupEnu1.hasMoreElements())
          {
        	  GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu1.nextElement();

        	  // Set status
              connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(), fcportGroup.getHealthStatus()));
              connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(), fcportGroup.getChangeRoverStatus()));

              // Set count
              totalCountFCPort += fcportGroup.getNumOfFCPortsInUse().intValue() + fcportGroup.getNumOfFCPortsEmpty().intValue();
              unfilteredCountFCPort += fcportGroup.getNumOfAbnormalFCPortsInUse().intValue() + fcportGroup.getNumOfAbnormalFCPortsEmpty().intValue();
          }

          // Set FCPort count in the connectivity subview
          connectivity.setNumOfFCPorts(new Integer(totalCountFCPort));
          connectivity.setNumOfAbnormalFCPorts(new Integer(unfilteredCountFCPort));

          // Switch group
          int totalCount = 0;
          int unfilteredCount = 0;
          // Switch counts are summed over all switch groups, and their status is folded into the
          // subview as well.
          Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);
          while (swGroupEnu1.hasMoreElements())
          {
              GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu1.nextElement();

              // Set status
              connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(), swGroup.getHealthStatus()));
              connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(), swGroup.getChangeRoverStatus()));

              // Set count
              totalCount += swGroup.getNumOfSwitches().intValue();
              unfilteredCount += swGroup.getNumOfAbnormalSwitches().intValue();
          }

          // Set switch count in the connectivity subview
          connectivity.setNumOfSwitches(new Integer(totalCount));
          connectivity.setNumOfAbnormalSwitches(new Integer(unfilteredCount));

          // Connectivity subview
          connectivity.setIsFilterable(Boolean.FALSE);
      }

      // Subview device
      Enumeration deviceEnu = enumerate(GraphSubviewTapeLibraryL2Device.TYPE);
      while (deviceEnu.hasMoreElements())
      {
    	  // The device subview sums media changer counts from its groups and, like the
    	  // connectivity subview, is itself never filterable.
    	  GraphSubviewTapeLibraryL2Device device = (GraphSubviewTapeLibraryL2Device)deviceEnu.nextElement();

          // Media changer group
          int totalCount = 0;
          int unfilteredCount = 0;
          // Each media changer group's status is combined into the device subview's running
          // status, and its counts are added.
          Enumeration mediaChangerGroupEnu1 = enumerate(GraphMediaChangerGroup.TYPE);
          while (mediaChangerGroupEnu1.hasMoreElements())
          {
        	  GraphMediaChangerGroup mediaChangerGroup = (GraphMediaChangerGroup)mediaChangerGroupEnu1.nextElement();

              // Set status
              device.setHealthStatus(GraphModelUtilities.aggregateStatus(device.getHealthStatus(), mediaChangerGroup.getHealthStatus()));
              device.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(device.getChangeRoverStatus(), mediaChangerGroup.getChangeRoverStatus()));

              // Set count
              totalCount += mediaChangerGroup.getNumOfMediaChangers().intValue();
              unfilteredCount += mediaChangerGroup.getNumOfAbnormalMediaChangers().intValue();
          }

          // Set media changer count in the device subview
          device.setNumOfMediaChangers(new Integer(totalCount));
          // The abnormal count here is the sum of changers kept visible by the media changer group
          // loop above.
          device.setNumOfAbnormalMediaChangers(new Integer(unfilteredCount));

          // Device subview
          device.setIsFilterable(Boolean.FALSE);
      }
   }

   /**
    * Apply alert list
    */
   public void applyAlertList(GraphModelAlertList alertListModel)
   {
      // Apply alert list
      Vector childFocusEntityIDV = new Vector();
      // The focus entity ID is the only child focus ID handed to the alert list model's helper,
      // which applies the alert list to this model before the roll-ups below.
      childFocusEntityIDV.add(getModelID().getFocusEntityID());
      alertListModel.applyAlertList_helper(this, childFocusEntityIDV);

      // Tape drive
      Enumeration tapeDriveEnu = enumerate(GraphTapeDrive.TYPE);
      // Alert state is rolled up bottom-up. Ports feed drives, drives feed drive groups, ports and
      // switches feed their groups, groups feed the subviews, and the library group feeds the
      // tile. Each level reads what the level below has just set.
      while (tapeDriveEnu.hasMoreElements())
      {
    	  GraphTapeDrive tapeDrive = (GraphTapeDrive)tapeDriveEnu.nextElement();
    	  GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID)tapeDrive.getEntityID();

          // FCPort
          Enumeration fcportEnu = associator(GraphTapeDrive2FCPort.TYPE, tapeDriveID);
          // Each drive's alert flag and counter are combined with those of every FC port
          // associated with it, on top of the drive's own values.
          while (fcportEnu.hasMoreElements())
          {
              GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();

              // Tape drive
              tapeDrive.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tapeDrive.getIsAlerted(), fcport.getIsAlerted()));
              tapeDrive.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(tapeDrive.getAlertCounter(), fcport.getAlertCounter()));
              // The drive's last triggered alert time is updated from each of its ports in turn.
              tapeDrive.updateLastTriggeredAlertTime(fcport.getLastTriggeredAlertTime());
          }
      }

      // Tape drive group
      Enumeration tapeDriveGroupEnu = enumerate(GraphTapeDriveGroup.TYPE);
      // Drive groups are updated after the drives so that they see alert state already including
      // the drives' ports.
      while (tapeDriveGroupEnu.hasMoreElements())
      {
    	  GraphTapeDriveGroup tapeDriveGroup = (GraphTapeDriveGroup)tapeDriveGroupEnu.nextElement();
          GraphTapeDriveGroup.ID tapeDriveGroupID = (GraphTapeDriveGroup.ID)tapeDriveGroup.getEntityID();

          // Tape drive
          Enumeration swEnu = associator(GraphTapeDriveGroup2TapeDrive.TYPE, tapeDriveGroupID);
          // Each member drive's flag, counter and last alert time are combined into its group.
          while (swEnu.hasMoreElements())
          {
        	  GraphTapeDrive tapeDrive = (GraphTapeDrive)swEnu.nextElement();

             // Tape drive group
        	  tapeDriveGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tapeDriveGroup.getIsAlerted(),
                                                                tapeDrive.getIsAlerted()));
        	  tapeDriveGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(tapeDriveGroup.getAlertCounter(),
                                                                 tapeDrive.getAlertCounter()));
        	  tapeDriveGroup.updateLastTriggeredAlertTime(tapeDrive.getLastTriggeredAlertTime());
          }
      }

      // FCPort group
      Enumeration fcportGroupEnu = enumerate(GraphFCPortGroup.TYPE);
      // FC port groups take alert state straight from their member ports.
      while (fcportGroupEnu.hasMoreElements())
      {
          GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fcportGroupEnu.nextElement();
          GraphFCPortGroup.ID fcportGroupID = (GraphFCPortGroup.ID)fcportGroup.getEntityID();

          // FCPort
          Enumeration fcportEnu = associator(GraphFCPortGroup2FCPort.TYPE, fcportGroupID);
          while (fcportEnu.hasMoreElements())
          {
              GraphFCPort fcport = (GraphFCPort)fcportEnu.nextElement();

              // FCPort group
              fcportGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(fcportGroup.getIsAlerted(), fcport.getIsAlerted()));
              fcportGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(fcportGroup.getAlertCounter(), fcport.getAlertCounter()));
              fcportGroup.updateLastTriggeredAlertTime(fcport.getLastTriggeredAlertTime());
          }
      }

      // Switch group
      Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
      // Switch groups take alert state from their member switches.
      while (swGroupEnu.hasMoreElements())
      {
          GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
          GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();

          // Switch
          Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
          while (swEnu.hasMoreElements())
          {
              GraphSwitch sw = (GraphSwitch)swEnu.nextElement();

             // Switch group
              swGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(swGroup.getIsAlerted(), sw.getIsAlerted()));
              swGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(swGroup.getAlertCounter(), sw.getAlertCounter()));
              swGroup.updateLastTriggeredAlertTime(sw.getLastTriggeredAlertTime());
          }
      }

      // Connectivity subview
      Enumeration connectivityEnu = enumerate(GraphSubviewTapeLibraryL2Connectivity.TYPE);
      // The connectivity subview combines the alert state of every tape drive group, FC port group
      // and switch group, which must already be rolled up above.
      while (connectivityEnu.hasMoreElements())
      {
    	  GraphSubviewTapeLibraryL2Connectivity connectivity = (GraphSubviewTapeLibraryL2Connectivity)connectivityEnu.nextElement();

          // Tape drive group
          Enumeration tdgEnu = enumerate(GraphTapeDriveGroup.TYPE);
          while (tdgEnu.hasMoreElements())
          {
              GraphTapeDriveGroup tapeDriveGroup = (GraphTapeDriveGroup)tdgEnu.nextElement();

              connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(), tapeDriveGroup.getIsAlerted()));
              connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(), tapeDriveGroup.getAlertCounter()));
              connectivity.updateLastTriggeredAlertTime(tapeDriveGroup.getLastTriggeredAlertTime());
          }

          // FCPort group
          Enumeration fgEnu = enumerate(GraphFCPortGroup.TYPE);
          while (fgEnu.hasMoreElements())
          {
              GraphFCPortGroup fcportGroup = (GraphFCPortGroup)fgEnu.nextElement();

              connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(), fcportGroup.getIsAlerted()));
              connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(), fcportGroup.getAlertCounter()));
              connectivity.updateLastTriggeredAlertTime(fcportGroup.getLastTriggeredAlertTime());
          }

          // Switch group
          Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);
          while (swGroupEnu1.hasMoreElements())
          {
              GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu1.nextElement();

              connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(), swGroup.getIsAlerted()));
              connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(), swGroup.getAlertCounter()));
              connectivity.updateLastTriggeredAlertTime(swGroup.getLastTriggeredAlertTime());
          }
      }

      // Device subview
      Enumeration deviceEnu = enumerate(GraphSubviewTapeLibraryL2Device.TYPE);
      // The device subview combines alert state from every media changer group.
      while (deviceEnu.hasMoreElements())
      {
    	  GraphSubviewTapeLibraryL2Device device = (GraphSubviewTapeLibraryL2Device)deviceEnu.nextElement();

          // Media changer group
          Enumeration mediaChangerGroupEnu = enumerate(GraphMediaChangerGroup.TYPE);
          while (mediaChangerGroupEnu.hasMoreElements())
          {
        	  GraphMediaChangerGroup mediaChangerGroup = (GraphMediaChangerGroup)mediaChangerGroupEnu.nextElement();

              device.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(device.getIsAlerted(), mediaChangerGroup.getIsAlerted()));
              device.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(device.getAlertCounter(), mediaChangerGroup.getAlertCounter()));
              device.updateLastTriggeredAlertTime(mediaChangerGroup.getLastTriggeredAlertTime());
          }
      }

      // Tile
      Enumeration tileEnu = enumerate(GraphTile.TYPE);
      // The tile is handled last, after its tape library group has been updated from the libraries
      // in it.
      while (tileEnu.hasMoreElements())
      {
    	  GraphTile tile = (GraphTile)tileEnu.nextElement();

    	  // Tape library group
          Enumeration tapeLibraryGroupEnu = enumerate(GraphTapeLibraryGroup.TYPE);
          // Each library group is first updated from its libraries; the tile then takes only the
          // group's alert flag, not its counter or time.
          while (tapeLibraryGroupEnu.hasMoreElements())
          {
        	  GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupEnu.nextElement();
        	  GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryGroup.getEntityID();

        	  // Tape library
              Enumeration otherEnu = associator(GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
              // In practice this is the single focus library put into the "Focus" group by
              // groupFocus.
              while (otherEnu.hasMoreElements())
              {
            	  GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)otherEnu.nextElement();

                   // Tape library group
            	  tapeLibraryGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tapeLibraryGroup.getIsAlerted(), tapeLibrary.getIsAlerted()));
            	  tapeLibraryGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(tapeLibraryGroup.getAlertCounter(), tapeLibrary.getAlertCounter()));
            	  tapeLibraryGroup.updateLastTriggeredAlertTime(tapeLibrary.getLastTriggeredAlertTime());
              }

              // Tile
              tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), tapeLibraryGroup.getIsAlerted()));
          }
      }
   }

   //
   // Model ID class
   //
   public static class ID extends GraphModel.ID
   {
      /**
       * The model ID combines the fixed model type "TapeLibraryL2" with the focus library's entity
       * ID, which groupFocus and groupTile read back and cast to GraphTapeLibrary.ID.
       */
      public ID(GraphTapeLibrary focusEntity)
      {
         // focusEntity must not be null, because its entity ID is read here.
         super("TapeLibraryL2", focusEntity.getEntityID());
      }
   }
}
