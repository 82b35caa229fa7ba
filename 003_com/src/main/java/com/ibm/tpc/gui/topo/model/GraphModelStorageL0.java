/*
 * Builds the level-zero storage view of the topology graph from the model's GraphSubsystem and
 * GraphTapeLibrary entities. applyGrouping rebuilds subsystem groups and tape library groups
 * separately, each from its own criteria in groupBySet, linking every member to its group through
 * an association entity, and then folds both kinds of group into one tile. applyFiltering and
 * applyAlertList walk those association entities, so both depend on grouping having run first. The
 * two entity kinds follow the same steps; only the subsystem side accepts the SUBSYSTEMBYMODEL
 * criterion.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GraphModelStorageL0 extends GraphModel {
    /**
     * Identifier passed to the constructor; every instance carries the same "StorageL0" value.
     */
    public static class ID extends GraphModel.ID {

        public ID() {
            super("StorageL0", null); //$NON-NLS-1$
        }
    }

    public GraphModelStorageL0(GraphModelStorageL0.ID modelID) {
        super(modelID);
    }

    /**
     * Scope keys, one per group kind, used both to register supported criteria and to read the
     * caller's chosen criteria.
     */
    public static final GraphScopedType SUBSYSTEMGROUP =
        new GraphScopedType(GraphSubsystemGroup.TYPE);
    public static final GraphScopedType TAPELIBRARYGROUP =
        new GraphScopedType(GraphTapeLibraryGroup.TYPE);

    protected void initGroupByCapabilities() {
        // Subsystem groups accept change, health, UDP1 to UDP3 and SUBSYSTEMBYMODEL; the flag
        // values are summed into one Integer per scope.
        int typeBitmap =
            (GraphGroupingUtilities.GROUPBY_CHANGE).intValue()
                + (GraphGroupingUtilities.GROUPBY_HEALTH).intValue()
                + (GraphGroupingUtilities.GROUPBY_UDP1).intValue()
                + (GraphGroupingUtilities.GROUPBY_UDP2).intValue()
                + (GraphGroupingUtilities.GROUPBY_UDP3).intValue()
                + (GraphGroupingUtilities.GROUPBY_SUBSYSTEMBYMODEL).intValue();
        Integer groupByBitmap = new Integer(typeBitmap);
        groupByCapabilitiesH.put(SUBSYSTEMGROUP, groupByBitmap);
        // Tape library groups get the same set minus SUBSYSTEMBYMODEL, so grouping tape libraries
        // by model is never offered.
        typeBitmap =
            (GraphGroupingUtilities.GROUPBY_CHANGE).intValue()
                + (GraphGroupingUtilities.GROUPBY_HEALTH).intValue()
                + (GraphGroupingUtilities.GROUPBY_UDP1).intValue()
                + (GraphGroupingUtilities.GROUPBY_UDP2).intValue()
                + (GraphGroupingUtilities.GROUPBY_UDP3).intValue();
        groupByBitmap = new Integer(typeBitmap);
        groupByCapabilitiesH.put(TAPELIBRARYGROUP, groupByBitmap);
    }

    public void applyGrouping(Hashtable groupBySet) {
        // Both group kinds must be stored before groupTile runs, because the tile aggregates over
        // the groups found in the model.
        groupFocusSubsystem(groupBySet);
        groupFocusTapeLibrary(groupBySet);
        groupTile();
    }

    private void groupFocusSubsystem(Hashtable groupBySet) {
        // Removing the previous groups and links first keeps regrouping from leaving stale groups
        // beside the new ones.
        removeAll(GraphSubsystemGroup.TYPE);
        removeAll(GraphSubsystemGroup2Subsystem.TYPE);
        // group by criteria
        Vector entityV = new Vector();
        for (Enumeration subsystemEnu = enumerate(GraphSubsystem.TYPE); subsystemEnu.hasMoreElements();) {
            GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
            entityV.add(subsystem);
        }
        // Criteria are read per scope, so subsystems and tape libraries can be grouped by
        // different criteria in the same call.
        Integer groupByBitmap = (Integer) groupBySet.get(SUBSYSTEMGROUP);
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
        // Each key yields one group, named by the key's ID and label, with health and change
        // status aggregated over only that key's members.
        for (Enumeration subsystemGroupKeyEnu = groupH.keys(); subsystemGroupKeyEnu.hasMoreElements();) {
            GraphGroupKey key = (GraphGroupKey) subsystemGroupKeyEnu.nextElement();
            entityV = (Vector) groupH.get(key);
            String idStr = key.getID();
            GraphSubsystemGroup subsystemGroup = new GraphSubsystemGroup(idStr);
            GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup.getEntityID();
            subsystemGroup.setDisplayName(key.getLabel());
            subsystemGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
            subsystemGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
            subsystemGroup.setSortingValue(key);
            subsystemGroup.setGroupKey(key);
            put(subsystemGroup);
            for (int i = 0; i < entityV.size(); i++) {
                GraphSubsystem subsystem = (GraphSubsystem) entityV.elementAt(i);
                GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
                // The link ID is the group ID and subsystem ID joined by "+", e.g. "G1+S5", unique
                // per group-member pair.
                GraphSubsystemGroup2Subsystem assoc = new GraphSubsystemGroup2Subsystem(subsystemGroupID.getID() + "+" + subsystemID.getID()); //$NON-NLS-1$
                assoc.setSubsystemGroupID(subsystemGroupID);
                assoc.setSubsystemID(subsystemID);
                put(assoc);
            }
        }
        // The grouping table is emptied once its contents have been copied into model entities.
        groupH.clear();
        groupH = null;
    }

    private void groupFocusTapeLibrary(Hashtable groupBySet) {
        // Same rebuild as for subsystems, applied to tape libraries with their own group and link
        // types.
        removeAll(GraphTapeLibraryGroup.TYPE);
        removeAll(GraphTapeLibraryGroup2TapeLibrary.TYPE);
        // group by criteria
        Vector entityV = new Vector();
        for (Enumeration tapeLibraryEnu = enumerate(GraphTapeLibrary.TYPE); tapeLibraryEnu.hasMoreElements();) {
            GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) tapeLibraryEnu.nextElement();
            entityV.add(tapeLibrary);
        }
        Integer groupByBitmap = (Integer) groupBySet.get(TAPELIBRARYGROUP);
        // Tape libraries are bucketed with the criteria stored under TAPELIBRARYGROUP.
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
        for (Enumeration tapeLibraryGroupKeyEnu = groupH.keys(); tapeLibraryGroupKeyEnu.hasMoreElements();) {
            GraphGroupKey key = (GraphGroupKey) tapeLibraryGroupKeyEnu.nextElement();
            entityV = (Vector) groupH.get(key);
            String idStr = key.getID();
            GraphTapeLibraryGroup tapeLibraryGroup = new GraphTapeLibraryGroup(idStr);
            GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID) tapeLibraryGroup.getEntityID();
            tapeLibraryGroup.setDisplayName(key.getLabel());
            tapeLibraryGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
            tapeLibraryGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
            tapeLibraryGroup.setSortingValue(key);
            tapeLibraryGroup.setGroupKey(key);
            put(tapeLibraryGroup);
            for (int i = 0; i < entityV.size(); i++) {
                GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) entityV.elementAt(i);
                GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID) tapeLibrary.getEntityID();
                // Link ID follows the same "group+member" pattern, e.g. "T2+L9".
                GraphTapeLibraryGroup2TapeLibrary assoc = new GraphTapeLibraryGroup2TapeLibrary(tapeLibraryGroupID.getID() + "+" + tapeLibraryID.getID()); //$NON-NLS-1$
                assoc.setTapeLibraryGroupID(tapeLibraryGroupID);
                assoc.setTapeLibraryID(tapeLibraryID);
                put(assoc);
            }
        }
        groupH.clear();
        groupH = null;
    }

    private void groupTile() {
        GraphTile tile = new GraphTile("MainTile"); //$NON-NLS-1$
        GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();
        tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L0STORAGE")); //$NON-NLS-1$
        put(tile);
        // The tile's health and change status start from its current values and absorb each
        // subsystem group in turn.
        for (Enumeration subsystemGroupEnu = enumerate(GraphSubsystemGroup.TYPE); subsystemGroupEnu.hasMoreElements();) {
            GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
            tile.setHealthStatus(GraphModelUtilities.aggregateStatus(
                tile.getHealthStatus(),
                subsystemGroup.getHealthStatus()));
            tile.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(
                tile.getChangeRoverStatus(),
                subsystemGroup.getChangeRoverStatus()));
        }
        // Tape library groups are folded into the same tile, so one tile summarises both kinds of
        // storage.
        for (Enumeration tapeLibraryGroupEnu = enumerate(GraphTapeLibraryGroup.TYPE); tapeLibraryGroupEnu.hasMoreElements();) {
            GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup) tapeLibraryGroupEnu.nextElement();
            tile.setHealthStatus(GraphModelUtilities.aggregateStatus(
                tile.getHealthStatus(),
                tapeLibraryGroup.getHealthStatus()));
            tile.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(
                tile.getChangeRoverStatus(),
                tapeLibraryGroup.getChangeRoverStatus()));
        }
    }

    public void applyFiltering(int filteringLevel) {
        // tile
        for (Enumeration tileEnu = enumerate(GraphTile.TYPE); tileEnu.hasMoreElements();) {
            GraphTile tile = (GraphTile) tileEnu.nextElement();
            // Level 0 shows the plain tile name; any other level appends the localised filtered
            // label so the view shows that filtering is on.
            if (filteringLevel == 0) {
                tile.setDisplayName(tile.getTileName());
            }
            else {
                tile.setDisplayName(tile.getTileName() + " (" + GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED") + ")"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // The tile is always left visible, whatever the level.
            tile.setIsFilterable(Boolean.FALSE);
        }
        // group (subsystem group) and subsystems
        for (Enumeration subsystemGroupEnu =
            enumerate(GraphSubsystemGroup.TYPE);
            subsystemGroupEnu.hasMoreElements();
            ) {
            // Each subsystem group recounts its members through the links made during grouping, so
            // counts reflect the current grouping.
            GraphSubsystemGroup subsystemGroup =
                (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
            GraphSubsystemGroup.ID subsystemGroupID =
                (GraphSubsystemGroup.ID) subsystemGroup.getEntityID();
            int totalCount = 0, unfilteredCount = 0;
            for (Enumeration subsystemEnu =
                associator(
                    GraphSubsystemGroup2Subsystem.TYPE,
                    subsystemGroupID);
                subsystemEnu.hasMoreElements();
                ) {
                GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
                totalCount++;
                Boolean filterable;
                // At level 0 every subsystem stays visible; at other levels only those judged
                // abnormal stay visible.
                if (filteringLevel == 0) {
                    filterable = Boolean.FALSE;
                }
                else {
                    if (GraphModelUtilities.isAbnormal(subsystem)) {
                        filterable = Boolean.FALSE;
                    }
                    else {
                        filterable = Boolean.TRUE;
                    }
                }
                subsystem.setIsFilterable(filterable);
                if (!filterable.booleanValue()) {
                    unfilteredCount++;
                }
            }
            // The abnormal count is really the visible count: at level 0 it equals the total even
            // for healthy members.
            subsystemGroup.setNumOfSubsystems(new Integer(totalCount));
            subsystemGroup.setNumOfAbnormalSubsystems(
                new Integer(unfilteredCount));
            // Example: at level 1, 4 subsystems with 0 abnormal give counts 4 and 0, so the whole
            // group is filterable; a single abnormal member keeps the group visible.
            subsystemGroup.setIsFilterable(
                (unfilteredCount == 0)
                    ? Boolean.TRUE
                    : Boolean.FALSE);
        }
        // group (tape library group) and tapelibraries
        for (Enumeration tapeLibraryGroupEnu =
                enumerate(GraphTapeLibraryGroup.TYPE);
               tapeLibraryGroupEnu.hasMoreElements();
               ) {
            // Tape library groups follow the same counting and filtering rules as subsystem
            // groups.
            GraphTapeLibraryGroup tapeLibraryGroup =
                (GraphTapeLibraryGroup) tapeLibraryGroupEnu.nextElement();
            GraphTapeLibraryGroup.ID tapeLibraryGroupID =
                (GraphTapeLibraryGroup.ID) tapeLibraryGroup.getEntityID();
            int totalCount = 0, unfilteredCount = 0;
            for (Enumeration tapeLibraryEnu =
                     associator(
                         GraphTapeLibraryGroup2TapeLibrary.TYPE,
                         tapeLibraryGroupID);
                 tapeLibraryEnu.hasMoreElements();
                    ) {
                GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) tapeLibraryEnu.nextElement();
                totalCount++;
                Boolean filterable;
                if (filteringLevel == 0) {
                    filterable = Boolean.FALSE;
                }
                else {
                    if (GraphModelUtilities.isAbnormal(tapeLibrary)) {
                        filterable = Boolean.FALSE;
                    }
                    else {
                        filterable = Boolean.TRUE;
                    }
                }
                tapeLibrary.setIsFilterable(filterable);
                if (!filterable.booleanValue()) {
                    unfilteredCount++;
                }
            }
            // The stored abnormal tape library count is likewise the number of members left
            // visible at this level.
            tapeLibraryGroup.setNumOfTapeLibraries(new Integer(totalCount));
            tapeLibraryGroup.setNumOfAbnormalTapeLibraries(
                new Integer(unfilteredCount));
            // A tape library group with no linked members counts 0 visible, so it is filterable at
            // every level.
            tapeLibraryGroup.setIsFilterable(
                (unfilteredCount == 0)
                    ? Boolean.TRUE
                    : Boolean.FALSE);
        }
    }

    /**
     * Hands every subsystem and tape library ID to the alert list model, then rolls member alert
     * state up into groups and the tile.
     */
    public void applyAlertList(GraphModelAlertList alertListModel) {
        Vector focusEntityIDV = new Vector();
        // Subsystem and tape library IDs go into one Vector, so the helper receives both kinds in
        // a single call.
        for (Enumeration subsystemIDEnu = enumerateID(GraphSubsystem.TYPE);
               subsystemIDEnu.hasMoreElements();) {
            GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystemIDEnu.nextElement();
            focusEntityIDV.add(subsystemID);
        }
        for (Enumeration tapeLibrarzIDEnu = enumerateID(GraphTapeLibrary.TYPE);
                 tapeLibrarzIDEnu.hasMoreElements();) {
            GraphTapeLibrary.ID tapeLibrarzID = (GraphTapeLibrary.ID) tapeLibrarzIDEnu.nextElement();
            focusEntityIDV.add(tapeLibrarzID);
        }
        // This helper call comes before the roll-up below, because the loops read member alert
        // values after it returns.
        alertListModel.applyAlertList_helper(this, focusEntityIDV);
        // for tiles/groups
        for (Enumeration tileEnu = enumerate(GraphTile.TYPE); tileEnu.hasMoreElements();) {
            // The group loops run once per tile, nested inside the tile loop.
            GraphTile tile = (GraphTile) tileEnu.nextElement();
            for (Enumeration subsystemGroupEnu =
                    enumerate(GraphSubsystemGroup.TYPE);
                   subsystemGroupEnu.hasMoreElements();
                   ) {
                GraphSubsystemGroup subsystemGroup =
                    (GraphSubsystemGroup) subsystemGroupEnu.nextElement();
                GraphSubsystemGroup.ID subsystemGroupID =
                    (GraphSubsystemGroup.ID) subsystemGroup.getEntityID();
                int totalCount = 0, unfilteredCount = 0;
                for (Enumeration subsystemEnu =
                         associator(
                             GraphSubsystemGroup2Subsystem.TYPE,
                             subsystemGroupID);
                         subsystemEnu.hasMoreElements();
                        ) {
                    GraphSubsystem subsystem = (GraphSubsystem) subsystemEnu.nextElement();
                    // Group alert flag and counter fold each member's value into the group's
                    // current value, member by member.
                    subsystemGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(subsystemGroup.getIsAlerted(), subsystem.getIsAlerted()));
                    subsystemGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(subsystemGroup.getAlertCounter(), subsystem.getAlertCounter()));
                    // Offers each member's last alert time to the group, which keeps whatever rule
                    // updateLastTriggeredAlertTime applies.
                    subsystemGroup.updateLastTriggeredAlertTime(subsystem.getLastTriggeredAlertTime());
                }
                // The tile's alert flag absorbs each subsystem group's flag after that group has
                // seen all its members.
                tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), subsystemGroup.getIsAlerted()));
            }
            for (Enumeration tapeLibraryGroupEnu =
                    enumerate(GraphTapeLibraryGroup.TYPE);
                   tapeLibraryGroupEnu.hasMoreElements();
                   ) {
                GraphTapeLibraryGroup tapeLibraryGroup =
                    (GraphTapeLibraryGroup) tapeLibraryGroupEnu.nextElement();
                GraphTapeLibraryGroup.ID tapeLibraryGroupID =
                    (GraphTapeLibraryGroup.ID) tapeLibraryGroup.getEntityID();
                int totalCount = 0, unfilteredCount = 0;
                for (Enumeration tapeLibraryEnu =
                        associator(
                            GraphTapeLibraryGroup2TapeLibrary.TYPE,
                            tapeLibraryGroupID);
                       tapeLibraryEnu.hasMoreElements();
                       ) {
                    GraphTapeLibrary tapeLibrary = (GraphTapeLibrary) tapeLibraryEnu.nextElement();
                    // Tape library groups aggregate alert flag, counter and last alert time from
                    // their members the same way.
                    tapeLibraryGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tapeLibraryGroup.getIsAlerted(), tapeLibrary.getIsAlerted()));
                    tapeLibraryGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(tapeLibraryGroup.getAlertCounter(), tapeLibrary.getAlertCounter()));
                    tapeLibraryGroup.updateLastTriggeredAlertTime(tapeLibrary.getLastTriggeredAlertTime());
                }
                // The tile absorbs tape library groups too, so it reflects alerts from both kinds
                // of storage.
                tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(), tapeLibraryGroup.getIsAlerted()));
            }
        }
    }
}
