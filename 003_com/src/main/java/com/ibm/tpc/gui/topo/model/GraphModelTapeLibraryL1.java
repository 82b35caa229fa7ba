/*
 * Builds the level-one topology view for a set of tape libraries, then marks its entities for
 * filtering and rolls up their alerts. applyGrouping wraps the focus tape libraries named by the
 * model ID in one tape library group, adds a tile, regroups all switches by the chosen criteria,
 * adds a connectivity subview and hands orphan zones to GraphGroupingUtilities. Each step stores
 * its entities in this model with put, and later steps read what earlier ones stored, so the step
 * order matters. applyFiltering and applyAlertList both walk the group and association entities
 * that applyGrouping creates.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewTapeLibraryL1Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GraphModelTapeLibraryL1 extends GraphModel
{

    /**
     * The model ID carries the source group entity and the focus tape library IDs that groupFocus
     * and applyAlertList later read back by casting.
     */
    public GraphModelTapeLibraryL1(GraphModelTapeLibraryL1.ID modelID)
    {
        super(modelID);
    }

    @Override
    protected void initGroupByCapabilities()
    {
        // The six grouping flag values are added into one bitmap, so switch groups can be grouped
        // by change, health, the three user-defined properties or fabric; switch groups are the
        // only scoped type this method registers.
        int val = GraphGroupingUtilities.GROUPBY_CHANGE.intValue()
                + GraphGroupingUtilities.GROUPBY_HEALTH.intValue()
                + GraphGroupingUtilities.GROUPBY_UDP1.intValue()
                + GraphGroupingUtilities.GROUPBY_UDP2.intValue()
                + GraphGroupingUtilities.GROUPBY_UDP3.intValue()
                + GraphGroupingUtilities.GROUPBY_SWBYFABRIC.intValue();
        Integer groupByBitmap = new Integer(val);
        // SWGROUP is the same key groupSubviewConnectivitySwitch uses to read the chosen grouping
        // back out of groupBySet.
        groupByCapabilitiesH.put(SWGROUP, groupByBitmap);
    }

    @Override
    public void applyGrouping(java.util.Hashtable groupBySet)
    {
        // The focus group must exist before groupTile folds every tape library group's status into
        // the tile, and the switch groups must exist before groupSubviewConnectivity folds their
        // status into the subview.
        groupFocus();
        groupTile();
        groupSubviewConnectivitySwitch(groupBySet);
        groupSubviewConnectivity();
        // Orphan zones are grouped last, once all other groups are in the model.
        GraphGroupingUtilities.groupOrphanZone(this);
    }

    /**
     * Replaces the separate focus tape libraries with one group entity and links each library to
     * it, so the view shows them under a single node. The model ID must be this class's ID or the
     * cast throws ClassCastException, and every child focus ID must be a tape library ID or the
     * cast in the second loop fails.
     */
    private void groupFocus()
    {
        // Create a tape library group entity
        ID multiEntityID = (ID) modelID;
        GraphEntity srcGroupEntity = multiEntityID.getSrcGroupEntity();
        Vector childFocusEntityIDV = multiEntityID.getChildFocusEntityIDs();

        // Entities rather than IDs are collected because the health and change aggregation below
        // takes entities.
        Vector childFocusEntityV = new Vector();
        for (int i = 0; i < childFocusEntityIDV.size(); i++)
        {
            GraphEntity.ID entityID = (GraphEntity.ID) childFocusEntityIDV.elementAt(i);
            GraphEntity entity = get(entityID);
            childFocusEntityV.add(entity);
        }

        // A fixed ID string means grouping yields one tape library group per model.
        String tapeLibraryGroupIDStr = "Focus";
        GraphTapeLibraryGroup tapeLibraryGroup = new GraphTapeLibraryGroup(tapeLibraryGroupIDStr);
        GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID) tapeLibraryGroup.getEntityID();
        // Use the display name of the source group entity
        tapeLibraryGroup.setDisplayName(srcGroupEntity.getDisplayName());
        tapeLibraryGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(childFocusEntityV));
        tapeLibraryGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(childFocusEntityV));
        // Sorting value and group key are copied from the source group so the new group sorts and
        // groups as that source did.
        tapeLibraryGroup.setSortingValue(srcGroupEntity.getSortingValue());
        tapeLibraryGroup.setGroupKey(srcGroupEntity.getGroupKey());
        put(tapeLibraryGroup);
        // The model's focus moves from the separate libraries to the new group; the child IDs
        // remain in the model ID, where applyAlertList reads them again.
        multiEntityID.setFocusEntityID(tapeLibraryGroupID);

        // Put the tape libraries into the tape library group
        for (int i = 0; i < childFocusEntityIDV.size(); i++)
        {
            GraphTapeLibrary.ID tapeID = (GraphTapeLibrary.ID) childFocusEntityIDV.elementAt(i);

            // The association ID joins the group ID and library ID with a plus sign; for a group
            // ID Focus and a library ID T1 it is Focus+T1, one per library in this group.
            GraphTapeLibraryGroup2TapeLibrary assoc = new GraphTapeLibraryGroup2TapeLibrary(tapeLibraryGroupID.getID()
                    + "+" + tapeID.getID());
            assoc.setTapeLibraryGroupID(tapeLibraryGroupID);
            assoc.setTapeLibraryID(tapeID);
            put(assoc);
        }
    }

    /**
     * Creates the page-level tile and sets its health and change status by folding in each tape
     * library group in turn, starting from the status a new tile holds.
     */
    private void groupTile()
    {
        // Create a tile for page level command bar
        GraphTile tile = new GraphTile("MainTile");
        GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();
        // The tile name is kept apart from the display name because applyFiltering builds the
        // display name from it, adding a filtered label when filtering is on.
        tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L1TAPELIBRARY"));
        put(tile);

        // Update status
        java.util.Enumeration tapeLibraryGroupEnu = enumerate(GraphTapeLibraryGroup.TYPE);
        // Each pass combines the tile's current status with one group's status, so after the loop
        // it covers all groups; with no groups the tile keeps its initial status.
        while (tapeLibraryGroupEnu.hasMoreElements())
        {
            GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup) tapeLibraryGroupEnu.nextElement();
            tile
                    .setHealthStatus(GraphModelUtilities.aggregateStatus(tile.getHealthStatus(), tapeLibraryGroup
                            .getHealthStatus()));
            tile.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(tile.getChangeRoverStatus(),
                    tapeLibraryGroup.getChangeRoverStatus()));
        }
    }

    /**
     * Rebuilds the switch groups from scratch with the grouping bitmap stored in groupBySet under
     * SWGROUP. Old groups and group-to-switch links are removed first, so grouping again with
     * another choice leaves no leftover groups or links next to the new ones.
     */
    private void groupSubviewConnectivitySwitch(java.util.Hashtable groupBySet)
    {
        // Remove all switch subview entities
        removeAll(GraphSwitchGroup.TYPE);
        removeAll(GraphSwitchGroup2Switch.TYPE);

        // Every switch in the model is collected, not only those linked to the focus libraries.
        Vector entityV = new Vector();
        java.util.Enumeration swEnu = enumerate(GraphSwitch.TYPE);
        while (swEnu.hasMoreElements())
        {
            GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
            entityV.add(sw);
        }

        Integer groupByBitmap = (Integer) groupBySet.get(SWGROUP);
        // The returned table maps each group key to the Vector of switches in that group; each key
        // becomes one switch group below.
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
        java.util.Enumeration swGroupKeyEnu = groupH.keys();
        while (swGroupKeyEnu.hasMoreElements())
        {
            GraphGroupKey key = (GraphGroupKey) swGroupKeyEnu.nextElement();
            // entityV is reused to hold only the switches of the current key.
            entityV = (Vector) groupH.get(key);

            // Create the user-friendly name and ID for this switch group; also set IDs for the switches in this group
            String idStr = key.getID();
            GraphSwitchGroup swGroup = new GraphSwitchGroup(idStr);
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();
            swGroup.setDisplayName(key.getLabel());
            swGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
            swGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
            // The key itself is the sorting value, so group order follows the key's ordering.
            swGroup.setSortingValue(key);
            swGroup.setGroupKey(key);
            put(swGroup);

            // Put the switches into the switch group
            for (int i = 0; i < entityV.size(); i++)
            {
                GraphSwitch sw = (GraphSwitch) entityV.elementAt(i);
                GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();

                // As with the tape library links, the association ID is the group ID and switch ID
                // joined by a plus sign.
                GraphSwitchGroup2Switch assoc = new GraphSwitchGroup2Switch(swGroupID.getID()
                        + "+" + swID.getID());
                assoc.setSwitchGroupID(swGroupID);
                assoc.setSwitchID(swID);
                put(assoc);
            }
        }

        // The table is cleared once every group and link is in the model, since only those
        // entities are needed afterwards.
        groupH.clear();
        groupH = null;
    }

    /**
     * Creates the single Connectivity subview and folds in each switch group's health and change
     * status, so it must run after groupSubviewConnectivitySwitch has put the current switch
     * groups.
     */
    private void groupSubviewConnectivity()
    {
        // Create a subview for option "Connectivity"
        GraphSubviewTapeLibraryL1Connectivity connectivity = new GraphSubviewTapeLibraryL1Connectivity(
                "Connectivity");
        GraphSubviewTapeLibraryL1Connectivity.ID connectivityID = (GraphSubviewTapeLibraryL1Connectivity.ID) connectivity
                .getEntityID();
        connectivity.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_CONNECTIVITY"));
        put(connectivity);

        // Update status
        java.util.Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
        while (swGroupEnu.hasMoreElements())
        {
            GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
            connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(), swGroup
                    .getHealthStatus()));
            connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(),
                    swGroup.getChangeRoverStatus()));
        }
    }

    /**
     * Apply filtering to the tape library L1 model. Level 0 means no filtering; level 1 also checks the
     * switch paths of each entity.
     * 
     * @param filteringLevel
     */
    @Override
    public void applyFiltering(int filteringLevel)
    {
        // Update the tile
        Enumeration tileEnu = enumerate(GraphTile.TYPE);
        // Level 0 shows the plain tile name; any other level appends the localized filtered label
        // in parentheses. The tile itself is never marked filterable.
        while (tileEnu.hasMoreElements())
        {
            GraphTile tile = (GraphTile) tileEnu.nextElement();

            // Compute the display name
            if (filteringLevel == 0)
            {
                tile.setDisplayName(tile.getTileName());
            }
            else
            // filtered
            {
                tile.setDisplayName(tile.getTileName() + " (" + GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED") + ")");
            }

            tile.setIsFilterable(Boolean.FALSE);
        }

        // Update the tape group
        Enumeration tapeLibraryGroupEnu = enumerate(GraphTapeLibraryGroup.TYPE);
        while (tapeLibraryGroupEnu.hasMoreElements())
        {
            GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup) tapeLibraryGroupEnu.nextElement();
            GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID) tapeLibraryGroup.getEntityID();
            // totalCount counts every library in the group; unfilteredCount counts those that stay
            // visible, that is, those marked not filterable.
            int totalCount = 0;
            int unfilteredCount = 0;

            Enumeration tapeEnu = associator(GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
            while (tapeEnu.hasMoreElements())
            {
                GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) tapeEnu.nextElement();
                GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID) tapeLibrary.getEntityID();
                totalCount++;

                // Decision order: level 0 keeps everything; an abnormal library is kept at any
                // level; a level other than 0 or 1 hides a normal library without looking at
                // paths; level 1 keeps a normal library when any of its switch links, or any
                // switch on such a link, is abnormal.
                Boolean filterable = null;
                if (filteringLevel == 0)
                {
                    filterable = Boolean.FALSE;
                }
                else if (GraphModelUtilities.isAbnormal(tapeLibrary))
                {
                    filterable = Boolean.FALSE;
                }
                else if (filteringLevel != 1)
                {
                    filterable = Boolean.TRUE;
                }
                else
                // Must check paths to decide the filterable status
                {
                    // Starts as filterable and stops at the first abnormal link or switch.
                    // Example: at level 1, a normal library with two switch links whose second
                    // switch is abnormal ends as FALSE; a library with no links stays TRUE.
                    filterable = Boolean.TRUE;
                    Enumeration sw2tapeLibraryEnu = reference(GraphSwitch2TapeLibrary.TYPE, tapeLibraryID);
                    while (sw2tapeLibraryEnu.hasMoreElements())
                    {
                        GraphSwitch2TapeLibrary sw2tapeLibrary = (GraphSwitch2TapeLibrary) sw2tapeLibraryEnu
                                .nextElement();
                        if (GraphModelUtilities.isAbnormal(sw2tapeLibrary))
                        {
                            filterable = Boolean.FALSE;
                            break;
                        }

                        GraphSwitch.ID swID = sw2tapeLibrary.getSwitchID();
                        GraphSwitch sw = (GraphSwitch) get(swID);
                        if (GraphModelUtilities.isAbnormal(sw))
                        {
                            filterable = Boolean.FALSE;
                            break;
                        }
                    }
                }

                tapeLibrary.setIsFilterable(filterable);
                // filterable is set on every branch above, so it is not null here.
                if (filterable.booleanValue() == false)
                {
                    unfilteredCount++;
                }
            }

            // Indicate if this tape group has abnormal tape libraries
            tapeLibraryGroup.setNumOfTapeLibraries(new Integer(totalCount));
            tapeLibraryGroup.setNumOfAbnormalTapeLibraries(new Integer(unfilteredCount));
            // A group is filterable only when none of its libraries stays visible; an empty group
            // has both counts at zero and so is filterable.
            tapeLibraryGroup.setIsFilterable(unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
        }

        // Update the switch group
        Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
        // Switches follow the same rules seen from the switch side: at level 1 a normal switch
        // stays visible if any of its links to tape libraries, or any library on such a link, is
        // abnormal.
        while (swGroupEnu.hasMoreElements())
        {
            GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();
            int totalCount = 0;
            int unfilteredCount = 0;

            Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
            while (swEnu.hasMoreElements())
            {
                GraphSwitch sw = (GraphSwitch) swEnu.nextElement();
                GraphSwitch.ID swID = (GraphSwitch.ID) sw.getEntityID();
                totalCount++;

                Boolean filterable = null;
                if (filteringLevel == 0)
                {
                    filterable = Boolean.FALSE;
                }
                else if (GraphModelUtilities.isAbnormal(sw))
                {
                    filterable = Boolean.FALSE;
                }
                else if (filteringLevel != 1)
                {
                    filterable = Boolean.TRUE;
                }
                else
                // Must check paths to decide the filterable status
                {
                    filterable = Boolean.TRUE;
                    Enumeration sw2tapeLibraryEnu = reference(GraphSwitch2TapeLibrary.TYPE, swID);
                    while (sw2tapeLibraryEnu.hasMoreElements())
                    {
                        GraphSwitch2TapeLibrary sw2tapeLibrary = (GraphSwitch2TapeLibrary) sw2tapeLibraryEnu
                                .nextElement();
                        if (GraphModelUtilities.isAbnormal(sw2tapeLibrary))
                        {
                            filterable = Boolean.FALSE;
                            break;
                        }

                        GraphTapeLibrary.ID tapeLibraryID = sw2tapeLibrary.getTapeLibraryID();
                        GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) get(tapeLibraryID);
                        if (GraphModelUtilities.isAbnormal(tapeLibrary))
                        {
                            filterable = Boolean.FALSE;
                            break;
                        }
                    }
                }

                sw.setIsFilterable(filterable);
                if (filterable.booleanValue() == false)
                {
                    unfilteredCount++;
                }
            }

            // Indicate if this switch group has abnormal switches
            swGroup.setNumOfSwitches(new Integer(totalCount));
            swGroup.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
            // These per-group counts feed the connectivity totals below, so this pass must come
            // before the connectivity pass.
            swGroup.setIsFilterable(unfilteredCount == 0 ? Boolean.TRUE : Boolean.FALSE);
        }

        // Update the connectivity
        Enumeration connectivityEnu = enumerate(GraphSubviewTapeLibraryL1Connectivity.TYPE);
        // The subview's totals are sums over all switch groups of the counts just set; groups with
        // 3 and 2 switches, 1 and 0 of them abnormal, give 5 switches and 1 abnormal. The subview
        // itself is never filterable.
        while (connectivityEnu.hasMoreElements())
        {
            GraphSubviewTapeLibraryL1Connectivity connectivity = (GraphSubviewTapeLibraryL1Connectivity) connectivityEnu
                    .nextElement();
            int totalCount = 0;
            int unfilteredCount = 0;
            Enumeration connectivitySwGroupEnu = enumerate(GraphSwitchGroup.TYPE);
            while (connectivitySwGroupEnu.hasMoreElements())
            {
                GraphSwitchGroup swGroup = (GraphSwitchGroup) connectivitySwGroupEnu.nextElement();
                totalCount += swGroup.getNumOfSwitches().intValue();
                unfilteredCount += swGroup.getNumOfAbnormalSwitches().intValue();
            }
            connectivity.setNumOfSwitches(new Integer(totalCount));
            connectivity.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
            connectivity.setIsFilterable(Boolean.FALSE);
        }
    }

    @Override
    public void applyAlertList(GraphModelAlertList alertListModel)
    {
        // Refresh the alert list and other aggregated groups
        Vector focusEntityIDV = ((GraphModel.MultiEntityID) getModelID()).getChildFocusEntityIDs();
        // The cast relies on the model ID being a MultiEntityID, which this class's ID is; the
        // focus tape library IDs go to the alert list model's helper together with this model.
        alertListModel.applyAlertList_helper(this, focusEntityIDV);

        // Update the switch groups
        Enumeration swGroupEnu = enumerate(GraphSwitchGroup.TYPE);
        // Each switch group folds in the alert flag, alert counter and latest alert time of its
        // switches one at a time, starting from the group's current values.
        while (swGroupEnu.hasMoreElements())
        {
            GraphSwitchGroup swGroup = (GraphSwitchGroup) swGroupEnu.nextElement();
            GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID) swGroup.getEntityID();

            // Aggregate the alerts of the switches
            Enumeration swEnu = associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
            while (swEnu.hasMoreElements())
            {
                GraphSwitch sw = (GraphSwitch) swEnu.nextElement();

                swGroup
                        .setIsAlerted(GraphModelUtilities.aggregateAlertStatus(swGroup.getIsAlerted(), sw
                                .getIsAlerted()));
                swGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(swGroup.getAlertCounter(), sw
                        .getAlertCounter()));
                swGroup.updateLastTriggeredAlertTime(sw.getLastTriggeredAlertTime());
            }
        }

        // Update the connectivity
        Enumeration connectivityEnu = enumerate(GraphSubviewTapeLibraryL1Connectivity.TYPE);
        // Connectivity is folded from the switch groups, so the switch group pass above must run
        // first or it would combine old group values.
        while (connectivityEnu.hasMoreElements())
        {
            GraphSubviewTapeLibraryL1Connectivity connectivity = (GraphSubviewTapeLibraryL1Connectivity) connectivityEnu
                    .nextElement();
            Enumeration connectivitySwGroupEnu = enumerate(GraphSwitchGroup.TYPE);
            while (connectivitySwGroupEnu.hasMoreElements())
            {
                GraphSwitchGroup swGroup = (GraphSwitchGroup) connectivitySwGroupEnu.nextElement();
                connectivity
                        .setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(), swGroup
                                .getIsAlerted()));
                connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(),
                        swGroup.getAlertCounter()));
                connectivity.updateLastTriggeredAlertTime(swGroup.getLastTriggeredAlertTime());
            }
        }

        // Update tapeLibrarys and the tile
        Enumeration tileEnu = enumerate(GraphTile.TYPE);
        // Tape library groups are updated inside the tile loop: each group first folds in its
        // libraries' alert flag, counter and latest time, then only its alert flag is folded into
        // the tile, whose counter and time stay untouched here.
        while (tileEnu.hasMoreElements())
        {
            GraphTile tile = (GraphTile) tileEnu.nextElement();

            // Update tape groups
            Enumeration tapeLibraryGroupEnu = enumerate(GraphTapeLibraryGroup.TYPE);
            while (tapeLibraryGroupEnu.hasMoreElements())
            {
                GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup) tapeLibraryGroupEnu.nextElement();
                GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID) tapeLibraryGroup.getEntityID();

                // Update tape libraries
                Enumeration tapeEnu = associator(GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
                while (tapeEnu.hasMoreElements())
                {
                    GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) tapeEnu.nextElement();

                    tapeLibraryGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tapeLibraryGroup
                            .getIsAlerted(), tapeLibrary.getIsAlerted()));
                    tapeLibraryGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(tapeLibraryGroup
                            .getAlertCounter(), tapeLibrary.getAlertCounter()));
                    tapeLibraryGroup.updateLastTriggeredAlertTime(tapeLibrary.getLastTriggeredAlertTime());
                }

                // Update tile
                tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), tapeLibraryGroup
                        .getIsAlerted()));
            }
        }
    }

    /**
     * Model ID that names this model type TapeLibraryL1 and carries the source tape library group
     * and the focus library IDs read by groupFocus.
     */
    public static class ID extends GraphModel.MultiEntityID
    {

        public ID(GraphTapeLibraryGroup srcGroupEntity, Vector childFocusEntityIDs)
        {
            super("TapeLibraryL1", srcGroupEntity, childFocusEntityIDs);
        }
    }

    /**
     * Scoped type of switch groups with the default scope; it keys switch grouping both in the
     * capabilities table and in the groupBySet passed to applyGrouping.
     */
    public final static GraphScopedType SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);

}
