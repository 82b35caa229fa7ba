/*
 * Builds the computer L1 topology view as a set of graph entities and the links between them.
 * applyGrouping creates these in order: one focus computer group over the chosen host computers, a
 * single tile, switch groups and volume groups made by GraphGroupingUtilities from the group-by
 * bitmaps, and a Connectivity and a Device subview that fold status up from those groups. Each
 * later step reads what an earlier one created, so that order must be kept. applyFiltering and
 * applyAlertList rely on the groups and group-to-member associations that applyGrouping made, and
 * push filter counts and alert state from members up to groups, subviews and the tile.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewComputerL1Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewComputerL1Device;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup2Volume;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is the ModelSource(>Model) for Computer L1 view.
 *
 */
public class GraphModelComputerL1 extends GraphModel  {

    /**
     * Model ID tagged "ComputerL1". It carries the source computer group and a Vector of child
     * focus entity IDs, which groupFocus reads as GraphComputer IDs. groupFocus later stores the
     * ID of the focus group it builds back into this object through setFocusEntityID.
     */
    public static class ID extends GraphModel.MultiEntityID {
        public ID(GraphComputerGroup srcGroupEntity, Vector childFocusEntityIDV) {
            super("ComputerL1", srcGroupEntity, childFocusEntityIDV);
        }
    }

    /**
     * Key for switch grouping in both groupByCapabilitiesH and the groupBySet passed to
     * applyGrouping; the Integer stored under it is a bitmap of group-by options.
     */
    public static final GraphScopedType SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
    /**
     * Key for volume grouping, used the same way as SWGROUP, with its own bitmap of allowed
     * options.
     */
    public static final GraphScopedType VOLUMEGROUP = new GraphScopedType(GraphVolumeGroup.TYPE);

    public GraphModelComputerL1(ID modelID) {
        super(modelID);
    }

    /**
     * Records which group-by options this view offers. Switch groups may be grouped by change,
     * health, the three UDP options and fabric. Volume groups may be grouped only by health and
     * subsystem. Each bitmap is built by adding the intValue of each GROUPBY constant once.
     */
    protected void initGroupByCapabilities()  {
        int bitmap = 0;

        // for switch group
        bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue()
        + GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
        + GraphGroupingUtilities.GROUPBY_UDP1.intValue()
        + GraphGroupingUtilities.GROUPBY_UDP2.intValue()
        + GraphGroupingUtilities.GROUPBY_UDP3.intValue()
        + GraphGroupingUtilities.GROUPBY_SWBYFABRIC.intValue();
        // Boxed so it can be stored as a Hashtable value under the SWGROUP key.
        Integer groupByBitmap = new Integer(bitmap);

        // groupByCapabilitiesH is inherited state, filled here and not declared in this class.
        groupByCapabilitiesH.put(SWGROUP, groupByBitmap);

        // for volume group
        bitmap = GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
        + GraphGroupingUtilities.GROUPBY_VOLUMEBYSUBSYSTEM.intValue();
        // The bitmap variable is reused, and the volume value replaces the switch value rather
        // than adding to it.
        groupByBitmap = new Integer(bitmap);

        groupByCapabilitiesH.put(VOLUMEGROUP, groupByBitmap);
    }

    /**
     * The order of these calls matters. groupTile folds the status of computer groups, so
     * groupFocus must run first. groupSubviewConnectivity reads the switch groups that
     * groupSubviewConnectivitySwitch just rebuilt, and groupSubviewDevice reads the volume groups
     * from groupSubviewDeviceVolume. groupBySet supplies the Integer bitmaps under SWGROUP and
     * VOLUMEGROUP; a missing key passes null to the grouping utility.
     */
    public void applyGrouping(Hashtable groupBySet)  {
        groupFocus();
        groupTile();
        groupSubviewConnectivitySwitch(groupBySet);
        groupSubviewConnectivity();
        groupSubviewDeviceVolume(groupBySet);
        groupSubviewDevice();

        // group orphan zone
        GraphGroupingUtilities.groupOrphanZone(this);
    }

    /**
     * Turns the model ID into one computer group named after the source group. It links every
     * child focus computer to that group and marks the group as the model's focus.
     */
    private void groupFocus()  {
        // The cast assumes the model was built with this class's ID type; any other MultiEntityID
        // subclass would throw ClassCastException here.
        ID multiEntityID = (ID)modelID;
        GraphEntity srcGroupEntity = multiEntityID.getSrcGroupEntity();
        Vector childFocusEntityIDV = multiEntityID.getChildFocusEntityIDs();
        Vector childFocusEntityV = new Vector();

        // Each ID is resolved with get so that health and change status can be folded from the
        // real entities. The result Vector keeps the same order and size as the ID Vector.
        for (int i = 0; i < childFocusEntityIDV.size(); i++) {
            GraphEntity.ID entityID = (GraphEntity.ID)childFocusEntityIDV.elementAt(i);
            GraphEntity entity = get(entityID);
            childFocusEntityV.add(entity);
        }

        // create one focus computer group and attach all host computers under it

        String computerGroupIDStr = "Focus";
        // Uses the fixed ID string "Focus", so each call creates exactly one focus computer group.
        GraphComputerGroup computerGroup = new GraphComputerGroup(computerGroupIDStr);
        GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
        // Display name, sorting value and group key are copied from the source group entity. The
        // focus group therefore shows and sorts like the group the view was opened from, while its
        // status comes from the children.
        computerGroup.setDisplayName(srcGroupEntity.getDisplayName());
        computerGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(childFocusEntityV));
        computerGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(childFocusEntityV));
        computerGroup.setSortingValue(srcGroupEntity.getSortingValue());
        computerGroup.setGroupKey(srcGroupEntity.getGroupKey());
        put(computerGroup);

        // Points the model's focus at the new group instead of at the individual computers.
        multiEntityID.setFocusEntityID(computerGroupID);

        // put host computers under focus computer group

        for (int i = 0; i < childFocusEntityIDV.size(); i++) {
            // Each child focus ID must be a GraphComputer.ID; any other entity ID type throws
            // ClassCastException on this cast.
            GraphComputer.ID computerID = (GraphComputer.ID)childFocusEntityIDV.elementAt(i);
            GraphComputerGroup2Computer assoc =
                new GraphComputerGroup2Computer(computerGroupID.getID() + "+" + computerID.getID());
            assoc.setComputerGroupID(computerGroupID);
            assoc.setComputerID(computerID);
            put(assoc);
        }
    }

    /**
     * Creates the single tile for the view and folds the health and change status of every
     * computer group into it. It must run after groupFocus has put the focus group into the model.
     */
    private void groupTile()  {
        // create the main and single tile
        GraphTile tile = new GraphTile("MainTile");
        GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
        // Only the tile name is set here; applyFiltering later builds the display name from it,
        // adding a filtered suffix when needed.
        tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L1COMPUTER"));
        put(tile);

        // enumerate all computer groups
        Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);

        // The status starts from the tile's initial value and combines one computer group at a
        // time. With only the focus group present, the tile ends up with that group's status
        // combined with the starting value.
        while (computerGroupEnu.hasMoreElements()) {
            // get computer group
            GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();

            // aggregate status to tile
            tile.setHealthStatus(GraphModelUtilities.aggregateStatus(tile.getHealthStatus(),
                computerGroup.getHealthStatus()));

            tile.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(tile.getChangeRoverStatus(),
                computerGroup.getChangeRoverStatus()));
        }
    }

    /**
     * Rebuilds the switch groups from scratch. Old switch groups and their associations are
     * removed first, so a new group-by choice leaves no stale groups or links behind.
     */
    private void groupSubviewConnectivitySwitch(Hashtable groupBySet)  {
        removeAll(GraphSwitchGroup.TYPE);
        removeAll(GraphSwitchGroup2Switch.TYPE);

        // enumerate switches and put into vector
        Vector entityV = new Vector();
        // All switches currently in the model are gathered, with no filter, into one Vector for
        // the grouping algorithm.
        Enumeration swEnu = enumerate(GraphSwitch.TYPE);
        while (swEnu.hasMoreElements()) {
            GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
            entityV.add(sw);
        }

        // apply switch grouping algorithm
        Integer groupByBitmap = (Integer)groupBySet.get(SWGROUP);
        // The result maps each GraphGroupKey to the Vector of switches in that group. How switches
        // are split depends on the bitmap and on GraphGroupingUtilities.
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

        // iterate over all key-value pairs of switch grouping results
        Enumeration swGroupKeyEnu = groupH.keys();

        // Hashtable key order is not defined. Display order comes from setSortingValue(key) below,
        // not from the order in which groups are created here.
        while (swGroupKeyEnu.hasMoreElements()) {
            // get one switch group key of switch grouping result
            GraphGroupKey key = (GraphGroupKey)swGroupKeyEnu.nextElement();

            // get one switch vector of switch grouping result
            entityV = (Vector)groupH.get(key);

            // get one switch group ID based on switch group key
            String idStr = key.getID();

            // create switch group
            GraphSwitchGroup swGroup = new GraphSwitchGroup(idStr);
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
            swGroup.setDisplayName(key.getLabel());
            // Health and change status are folded from only the switches in this group's Vector.
            swGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
            swGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
            swGroup.setSortingValue(key);
            swGroup.setGroupKey(key);
            put(swGroup);

            // add switch-group-to-switch association
            for (int i = 0; i < entityV.size(); i++) {
                GraphSwitch sw = (GraphSwitch)entityV.elementAt(i);
                GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
                GraphSwitchGroup2Switch assoc =
                    new GraphSwitchGroup2Switch(swGroupID.getID() + "+" + swID.getID());
                assoc.setSwitchGroupID(swGroupID);
                assoc.setSwitchID(swID);
                put(assoc);
            }
        }

        // clean up
        groupH.clear();
        groupH = null;
    }

    /**
     * Creates the "Connectivity" subview entity and folds into it the health and change status of
     * every switch group. It depends on groupSubviewConnectivitySwitch having just run. It does
     * not remove an earlier subview first; it reuses the same fixed ID.
     */
    private void groupSubviewConnectivity()  {
        // create one connectivity subview group for one computer group and one tile
        GraphSubviewComputerL1Connectivity connectivity = new GraphSubviewComputerL1Connectivity("Connectivity");
        GraphSubviewComputerL1Connectivity.ID connectivityID =
            (GraphSubviewComputerL1Connectivity.ID)connectivity.getEntityID();

        connectivity.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_CONNECTIVITY"));

        put(connectivity);

        // enumerate all switch group
        Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);

        // Starts from the subview's initial status. With no switch groups, the subview keeps that
        // initial status.
        while (swGroupEnu.hasMoreElements()) {
            // get one switch group
            GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();

            // aggregate health status
            connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(),
                swGroup.getHealthStatus()));

            connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(
                connectivity.getChangeRoverStatus(), swGroup.getChangeRoverStatus()));
        }
    }

    /**
     * Volume counterpart of groupSubviewConnectivitySwitch. It clears old volume groups and
     * associations, groups every volume in the model by the VOLUMEGROUP bitmap, and creates one
     * group per key plus one association per member volume.
     */
    private void groupSubviewDeviceVolume(Hashtable groupBySet)  {
        removeAll(GraphVolumeGroup.TYPE);
        removeAll(GraphVolumeGroup2Volume.TYPE);

        // enumerate volumes and put into vector
        Vector entityV = new Vector();
        Enumeration volumeEnu = enumerate(GraphVolume.TYPE);
        while (volumeEnu.hasMoreElements()) {
            GraphVolume volume = (GraphVolume)volumeEnu.nextElement();
            entityV.add(volume);
        }

        // apply volume grouping algorithm
        Integer groupByBitmap = (Integer)groupBySet.get(VOLUMEGROUP);
        // Returns GraphGroupKey mapped to a Vector of volumes; a null bitmap from a missing key is
        // passed through unchanged.
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);

        // iterate over all key-value pairs of volume grouping results
        Enumeration volumeGroupKeyEnu = groupH.keys();

        while (volumeGroupKeyEnu.hasMoreElements()) {
            // get one volume group key of volume grouping result
            GraphGroupKey key = (GraphGroupKey)volumeGroupKeyEnu.nextElement();

            // get one volume vector of volume grouping result
            entityV = (Vector)groupH.get(key);

            // get one volume group ID based on volume group key
            String idStr = key.getID();

            // create VG
            GraphVolumeGroup volumeGroup = new GraphVolumeGroup(idStr);
            // Group ID, display label, sorting value and group key all come from the same
            // GraphGroupKey, as for switch groups.
            GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroup.getEntityID();
            volumeGroup.setDisplayName(key.getLabel());
            volumeGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
            volumeGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
            volumeGroup.setSortingValue(key);
            volumeGroup.setGroupKey(key);
            put(volumeGroup);

            // create VG2V
            for (int i = 0; i < entityV.size(); i++) {
                GraphVolume volume = (GraphVolume)entityV.elementAt(i);
                GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();
                GraphVolumeGroup2Volume assoc =
                    new GraphVolumeGroup2Volume(volumeGroupID.getID() + "+" + volumeID.getID());
                assoc.setVolumeGroupID(volumeGroupID);
                assoc.setVolumeID(volumeID);
                put(assoc);
            }
        }

        // clean up
        groupH.clear();
        groupH = null;
    }

    /**
     * Creates the "Device" subview and folds the health and change status of every volume group
     * into it. It must follow groupSubviewDeviceVolume so that it sees the new volume groups.
     */
    private void groupSubviewDevice()  {
        // create one device subview group for one computer group and one tile
        GraphSubviewComputerL1Device device = new GraphSubviewComputerL1Device("Device");
        GraphSubviewComputerL1Device.ID deviceID = (GraphSubviewComputerL1Device.ID)device.getEntityID();
        device.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_DEVICE"));

        put(device);

        // enumerate all volume groups
        Enumeration volumeGroupEnu = enumerate(GraphVolumeGroup.TYPE);

        // One step per volume group; the subview's final status is the running combination of all
        // of them.
        while (volumeGroupEnu.hasMoreElements()) {
            // get one volume group
            GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu.nextElement();

            // aggregate health status
            device.setHealthStatus(GraphModelUtilities.aggregateStatus(device.getHealthStatus(),
                volumeGroup.getHealthStatus()));

            device.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(device.getChangeRoverStatus(),
                volumeGroup.getChangeRoverStatus()));
        }
    }

    /**
     * Marks each computer, switch and volume as filterable or not, then rolls counts up to groups
     * and subviews. Level 0 makes every entity non-filterable. Any other level makes abnormal
     * entities non-filterable. Level 1 also makes an entity non-filterable when a linked reference
     * or neighbour is abnormal; levels above 1 check only the entity itself.
     */
    public void applyFiltering(int filteringLevel)  {
        // filter tile
        Enumeration tileEnu = enumerate(GraphTile.TYPE);

        while (tileEnu.hasMoreElements()) {
            // get tile entity
            GraphTile tile = (GraphTile)tileEnu.nextElement();

            // add "(Filtered)" suffix to tile display name
            if (filteringLevel == 0) {
                tile.setDisplayName(tile.getTileName());
            } else {
                tile.setDisplayName(
                tile.getTileName() + " (" + GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED") + ")");
            }

            // disallow filtering tile
            tile.setIsFilterable(Boolean.FALSE);
        }

        // filter computer group and computer
        Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);

        while (computerGroupEnu.hasMoreElements()) {
            // get one computer group entity
            GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
            GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();

            // Counts are per computer group: totalCount counts every associated computer, and
            // unfilteredCount counts those left non-filterable.
            int totalCount = 0;
            int unfilteredCount = 0;

            // enumerate all host computers associated to this computer group
            Enumeration computerEnu =
                associator(GraphComputerGroup2Computer.TYPE, computerGroupID);

            while (computerEnu.hasMoreElements()) {
                // get one host computer entity
                GraphComputer computer = (GraphComputer)computerEnu.nextElement();
                GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
                totalCount++;

                // compute isFilterable property
                Boolean filterable;

                // Level 0 means nothing is filtered, so every computer stays visible and is
                // counted as unfiltered.
                if (filteringLevel == 0) {
                    filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(computer)) {
                    filterable = Boolean.FALSE;
                } else {
                    filterable = Boolean.TRUE;

                    // Only level 1 walks the switch links. A normal computer stays filterable
                    // unless one of its switch-to-computer references, or a switch at the other
                    // end, is abnormal.
                    if (filteringLevel == 1) {
                        // if any attached switch or switch-to-computer reference is abnormal,
                        // switch the host computer from filterable state to non-filterable.

                        // enuerate all switches associated to this computer
                        Enumeration sw2computerEnu =
                            reference(GraphSwitch2Computer.TYPE, computerID);

                        while (sw2computerEnu.hasMoreElements()) {
                            // get one switch-to-computer reference
                            GraphSwitch2Computer sw2computer =
                                (GraphSwitch2Computer)sw2computerEnu.nextElement();

                            // An abnormal link alone is enough, so the loop stops at the first
                            // abnormal link or switch without checking the rest.
                            if (GraphModelUtilities.isAbnormal(sw2computer)) {
                                filterable = Boolean.FALSE;
                                break;
                            } else {
                                // get one switch ID associated to host computer
                                GraphSwitch.ID swID = sw2computer.getSwitchID();

                                // get one switch entity based on switch ID
                                GraphSwitch sw = (GraphSwitch)get(swID);

                                if (GraphModelUtilities.isAbnormal(sw)) {
                                    filterable = Boolean.FALSE;
                                    break;
                                }
                            }
                        }
                    }
                }

                // set isFilterable property to one host computer
                computer.setIsFilterable(filterable);

                // update unfiltered (non-filterable) count
                if (!filterable) {
                    unfilteredCount++;
                }
            }

            // NumOfAbnormalComputers holds the non-filterable count, which includes normal
            // computers at level 0. For example, 3 computers at level 0 give 3 and 3. At level 2
            // with one abnormal computer they give 3 and 1.
            computerGroup.setNumOfComputers(new Integer(totalCount));
            computerGroup.setNumOfAbnormalComputers(new Integer(unfilteredCount));
            // A group is filterable only when every member is filterable. A group with no members
            // is also filterable, since its count stays 0.
            computerGroup.setIsFilterable( unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE );
        }

        // enumerate all switch groups
        Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);

        // Same pass for switch groups, using the switch-group-to-switch associations created by
        // groupSubviewConnectivitySwitch.
        while (swGroupEnu.hasMoreElements()) {
            // get one switch group entity
            GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();

            int totalCount = 0;
            int unfilteredCount = 0;

            // enumerate all switches associated to this switch group
            Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);

            while (swEnu.hasMoreElements()) {
                // get one switch entity
                GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
                GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
                totalCount++;

                // compute isFilterable property
                Boolean filterable;

                if (filteringLevel == 0) {
                    filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(sw)) {
                    filterable = Boolean.FALSE;
                } else {
                    filterable = Boolean.TRUE;

                    // At level 1 a normal switch becomes non-filterable if any link to a computer,
                    // or any linked computer, is abnormal. The checks stop at the first hit.
                    if (filteringLevel == 1) {
                        // if any attached computer is abnormal (non-filterable), switch the
                        // switch from filterable state to non-filterable.

                        // enumerate all switch-to-computer references
                        Enumeration sw2ComputerEnu =
                            reference(GraphSwitch2Computer.TYPE, swID);

                        while (sw2ComputerEnu.hasMoreElements()) {
                            // get one switch-to-computer reference
                            GraphSwitch2Computer sw2computer =
                                (GraphSwitch2Computer)sw2ComputerEnu.nextElement();

                            if (GraphModelUtilities.isAbnormal(sw2computer)) {
                                filterable = Boolean.FALSE;
                                break;
                            } else {
                                // get one computer associated to switch
                                GraphComputer.ID computerID = sw2computer.getComputerID();
                                GraphComputer computer = (GraphComputer)get(computerID);

                                if (GraphModelUtilities.isAbnormal(computer)) {
                                    filterable = Boolean.FALSE;
                                    break;
                                }
                            }
                        }
                    }
                }

                // set isFilterable property to one switch
                sw.setIsFilterable(filterable);

                // update unfiltered (non-filterable) count
                if (!filterable) {
                    unfilteredCount++;
                }
            }

            // These switch totals are read below by the Connectivity subview, so this loop must
            // run before that one.
            swGroup.setNumOfSwitches(new Integer(totalCount));
            swGroup.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
            swGroup.setIsFilterable( unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE );
        }

        // enumerate all volume groups
        Enumeration volumeGroupEnu = enumerate(GraphVolumeGroup.TYPE);

        // Same pass for volume groups, based on the volume-group-to-volume associations from
        // groupSubviewDeviceVolume.
        while (volumeGroupEnu.hasMoreElements()) {
            // get one volume group entity
            GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu.nextElement();
            GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroup.getEntityID();

            int totalCount = 0;
            int unfilteredCount = 0;

            // enumerate all volumes associated to this volume group
            Enumeration volumeEnu = associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);

            while (volumeEnu.hasMoreElements()) {
                // get one volume entity
                GraphVolume volume = (GraphVolume)volumeEnu.nextElement();
                GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();
                totalCount++;

                // compute isFilterable property
                Boolean filterable;

                if (filteringLevel == 0) {
                    filterable = Boolean.FALSE;
                } else if (GraphModelUtilities.isAbnormal(volume)) {
                    filterable = Boolean.FALSE;
                } else {
                    filterable = Boolean.TRUE;

                    // At level 1 a normal volume becomes non-filterable when any
                    // computer-to-volume reference, or any computer it names, is abnormal.
                    if (filteringLevel == 1) {
                        // if any attached computer is abnormal (non-filterable), switch the
                        // volume from filterable state to non-filterable.

                        // enumerate all volume-to-computer references
                        Enumeration computer2volumeEnu =
                            reference(GraphComputer2Volume.TYPE, volumeID);

                        while (computer2volumeEnu.hasMoreElements()) {
                            // get one volume-to-computer reference
                            GraphComputer2Volume computer2volume =
                                (GraphComputer2Volume)computer2volumeEnu.nextElement();

                            if (GraphModelUtilities.isAbnormal(computer2volume)) {
                                filterable = Boolean.FALSE;
                                break;
                            } else {
                                // get one computer associated to volume
                                GraphComputer.ID computerID = computer2volume.getComputerID();
                                GraphComputer computer = (GraphComputer)get(computerID);

                                if (GraphModelUtilities.isAbnormal(computer)) {
                                    filterable = Boolean.FALSE;
                                    break;
                                }
                            }
                        }
                    }
                }

                // set isFilterable property to one volume
                volume.setIsFilterable(filterable);

                // update unfiltered (non-filterable) count
                if (!filterable) {
                    unfilteredCount++;
                }
            }

            // These volume totals feed the Device subview below, so this loop must come before it.
            volumeGroup.setNumOfVolumes(new Integer(totalCount));
            volumeGroup.setNumOfAbnormalVolumes(new Integer(unfilteredCount));
            volumeGroup.setIsFilterable( unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE );
        }

        // for connectivity group
        Enumeration connectivityEnu = enumerate(GraphSubviewComputerL1Connectivity.TYPE);

        // Sums the counts just stored on every switch group. For example, groups with 4 switches
        // (1 abnormal) and 2 switches (0 abnormal) give the subview 6 and 1.
        while (connectivityEnu.hasMoreElements()) {
            // get one connectivity group entity
            GraphSubviewComputerL1Connectivity connectivity =
                (GraphSubviewComputerL1Connectivity)connectivityEnu.nextElement();

            int totalCount = 0;
            int unfilteredCount = 0;

            // enumerate all switch groups
            Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);

            while (swGroupEnu1.hasMoreElements()) {
                // get one switch group
                GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu1.nextElement();

                totalCount += swGroup.getNumOfSwitches().intValue();
                unfilteredCount += swGroup.getNumOfAbnormalSwitches().intValue();
            }

            connectivity.setNumOfSwitches(new Integer(totalCount));
            connectivity.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
            // The subview itself is always kept, whatever the level or counts.
            connectivity.setIsFilterable(Boolean.FALSE);
        }

        // for device group
        Enumeration deviceEnu = enumerate(GraphSubviewComputerL1Device.TYPE);

        // Sums the volume group counts in the same way; for example, 5 volumes (2 abnormal) and 3
        // volumes (0 abnormal) give 8 and 2.
        while (deviceEnu.hasMoreElements()) {
            // get one device group entity
            GraphSubviewComputerL1Device device =
                (GraphSubviewComputerL1Device)deviceEnu.nextElement();

            int totalCount = 0;
            int unfilteredCount = 0;

            // enumerate all volume groups
            Enumeration volumeGroupEnu1 = enumerate(GraphVolumeGroup.TYPE);

            while (volumeGroupEnu1.hasMoreElements()) {
                // get one volume group
                GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu1.nextElement();

                totalCount += volumeGroup.getNumOfVolumes().intValue();
                unfilteredCount += volumeGroup.getNumOfAbnormalVolumes().intValue();
            }

            device.setNumOfVolumes(new Integer(totalCount));
            device.setNumOfAbnormalVolumes(new Integer(unfilteredCount));
            device.setIsFilterable(Boolean.FALSE);
        }
    }

    /**
     * The alert list model's helper runs first with this model and its focus IDs. The loops below
     * then fold alert flag, counter and last alert time from members into their groups, from
     * groups into subviews, and from computers into computer groups and on to the tile.
     */
    public void applyAlertList(GraphModelAlertList alertListModel) {
        // The focus IDs are the original child computer IDs from the model ID, not the ID of the
        // focus group that groupFocus created.
        Vector focusEntityIDV = ((MultiEntityID)getModelID()).getChildFocusEntityIDs();

        // call helper method of the alert list model
        alertListModel.applyAlertList_helper(this, focusEntityIDV);

        // apply alert list to switch group
        Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);

        while (swGroupEnu.hasMoreElements()) {
            // get one switch group entity
            GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();

            // enumerate all switches associated to this switch group
            Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);

            // Each switch's alert state and counter are combined into its group's running values,
            // and the group keeps the latest trigger time passed to updateLastTriggeredAlertTime.
            while (swEnu.hasMoreElements()) {
                // get one switch entity
                GraphSwitch sw = (GraphSwitch)swEnu.nextElement();

                swGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(swGroup.getIsAlerted(),
                    sw.getIsAlerted()));
                swGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(swGroup.getAlertCounter(),
                    sw.getAlertCounter()));
                swGroup.updateLastTriggeredAlertTime(sw.getLastTriggeredAlertTime());
            }
        }

        // apply alert list to volume group
        Enumeration volumeGroupEnu = enumerate(GraphVolumeGroup.TYPE);

        while (volumeGroupEnu.hasMoreElements()) {
            // get one volume group entity
            GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu.nextElement();
            GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroup.getEntityID();

            // enumerate all volumes associated to this volume group
            Enumeration volumeEnu = associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);

            // Volumes are combined into their volume group the same way as switches into switch
            // groups.
            while (volumeEnu.hasMoreElements()) {
                // get one volume entity
                GraphVolume volume = (GraphVolume)volumeEnu.nextElement();

                volumeGroup.setIsAlerted(
                GraphModelUtilities.aggregateAlertStatus(volumeGroup.getIsAlerted(), volume.getIsAlerted()));
                volumeGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(volumeGroup.getAlertCounter(),
                    volume.getAlertCounter()));
                volumeGroup.updateLastTriggeredAlertTime(volume.getLastTriggeredAlertTime());
            }
        }

        // for connectivity group
        Enumeration connectivityEnu = enumerate(GraphSubviewComputerL1Connectivity.TYPE);

        // Must follow the switch group loop so that the Connectivity subview combines group values
        // already filled from their switches.
        while (connectivityEnu.hasMoreElements()) {
            // get one connectivity group entity
            GraphSubviewComputerL1Connectivity connectivity =
                (GraphSubviewComputerL1Connectivity)connectivityEnu.nextElement();

            // enumerate all switch groups
            Enumeration swGroupEnu1 = enumerate(GraphSwitchGroup.TYPE);

            while (swGroupEnu1.hasMoreElements()) {
                // get one switch group
                GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu1.nextElement();

                connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(
                        connectivity.getIsAlerted(), swGroup.getIsAlerted()));
                connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
                    connectivity.getAlertCounter(), swGroup.getAlertCounter()));
                connectivity.updateLastTriggeredAlertTime(swGroup.getLastTriggeredAlertTime());
            }
        }

        // for device group
        Enumeration deviceEnu = enumerate(GraphSubviewComputerL1Device.TYPE);

        // The Device subview combines volume group alert values, which the loop above has already
        // filled.
        while (deviceEnu.hasMoreElements()) {
            // get one device group entity
            GraphSubviewComputerL1Device device =
                (GraphSubviewComputerL1Device)deviceEnu.nextElement();

            // enumerate all volume groups
            Enumeration volumeGroupEnu1 = enumerate(GraphVolumeGroup.TYPE);

            while (volumeGroupEnu1.hasMoreElements()) {
                // get one volume group
                GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu1.nextElement();

                device.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(device.getIsAlerted(),
                    volumeGroup.getIsAlerted()));
                device.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(device.getAlertCounter(),
                    volumeGroup.getAlertCounter()));
                device.updateLastTriggeredAlertTime(volumeGroup.getLastTriggeredAlertTime());
            }
        }

        // aggregate alert list to tile
        Enumeration tileEnu = enumerate(GraphTile.TYPE);

        // Computer groups are combined from their computers inside the tile loop. With the single
        // "MainTile", that work happens once.
        while (tileEnu.hasMoreElements()) {
            // get one tile
            GraphTile tile = (GraphTile)tileEnu.nextElement();

            // enumerate all computer groups
            Enumeration computerGroupEnu = enumerate(GraphComputerGroup.TYPE);

            while (computerGroupEnu.hasMoreElements()) {
                // get one computer group
                GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
                GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID) computerGroup.getEntityID();

                // enumerate all computers
                Enumeration computerEnu = associator(GraphComputerGroup2Computer.TYPE, computerGroupID);

                while (computerEnu.hasMoreElements()) {
                    // get one computer
                    GraphComputer computer = (GraphComputer)computerEnu.nextElement();

                    computerGroup.setIsAlerted(
                        GraphModelUtilities.aggregateAlertStatus(computerGroup.getIsAlerted(), computer.getIsAlerted()));

                    computerGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(
                        computerGroup.getAlertCounter(), computer.getAlertCounter()));

                    computerGroup.updateLastTriggeredAlertTime(computer.getLastTriggeredAlertTime());
                }

                // The tile takes only the alert flag from each computer group; alert counter and
                // last alert time are combined up to the group level but not into the tile.
                tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), computerGroup.getIsAlerted()));
            }
        }
    }
}
