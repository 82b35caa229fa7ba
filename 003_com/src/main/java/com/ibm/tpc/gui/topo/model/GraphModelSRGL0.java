/*
 * Builds the level-zero SRG view of the topology graph by regrouping every GraphSRG in the model
 * and summarising the result. applyGrouping first clears old groups and links, buckets the SRGs
 * with the criteria chosen under SRGGROUP, stores one GraphSRGGroup per bucket and one
 * GraphSRGGroup2SRG link per member, then rolls group status into a single tile. applyFiltering
 * follows those links, so it depends on grouping having run first.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGGroup2SRG;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GraphModelSRGL0 extends GraphModel {
    public static class ID extends GraphModel.ID {

        public ID() {
            super("SRGL0", null); //$NON-NLS-1$
        }
    }

    public GraphModelSRGL0(GraphModelSRGL0.ID modelID) {
        super(modelID);
    }

    /**
     * Scope key under which this model's supported grouping criteria are registered and the
     * caller's chosen criteria are read.
     */
    public static final GraphScopedType SRGGROUP =
        new GraphScopedType(GraphSRGGroup.TYPE);

    protected void initGroupByCapabilities() {
        // Sums the flag values for change, health and UDP1 to UDP3 into one Integer, recording
        // which criteria SRG groups accept.
        int typeBitmap =
            (GraphGroupingUtilities.GROUPBY_CHANGE).intValue()
                + (GraphGroupingUtilities.GROUPBY_HEALTH).intValue()
                + (GraphGroupingUtilities.GROUPBY_UDP1).intValue()
                + (GraphGroupingUtilities.GROUPBY_UDP2).intValue()
                + (GraphGroupingUtilities.GROUPBY_UDP3).intValue();
        Integer groupByBitmap = new Integer(typeBitmap);
        groupByCapabilitiesH.put(SRGGROUP, groupByBitmap);
    }

    public void applyGrouping(Hashtable groupBySet) {
        // Order matters: groupTile reads the GraphSRGGroup entities that groupFocusSRG has just
        // stored.
        groupFocusSRG(groupBySet);
        groupTile();
    }

    private void groupFocusSRG(Hashtable groupBySet) {
        // Old groups and links are removed first, so groups from an earlier grouping do not linger
        // beside the new ones.
        removeAll(GraphSRGGroup.TYPE);
        removeAll(GraphSRGGroup2SRG.TYPE);
        // group by criteria
        Vector entityV = new Vector();
        for (Enumeration srgEnu = enumerate(GraphSRG.TYPE); srgEnu.hasMoreElements();) {
            GraphSRG srg = (GraphSRG) srgEnu.nextElement();
            entityV.add(srg);
        }
        Integer groupByBitmap = (Integer) groupBySet.get(SRGGROUP);
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV, groupByBitmap, this);
        // Each key names one group and maps to the Vector of its SRGs; the group's health and
        // change status are aggregated over only those members.
        for (Enumeration srgGroupKeyEnu = groupH.keys(); srgGroupKeyEnu.hasMoreElements();) {
            GraphGroupKey key = (GraphGroupKey) srgGroupKeyEnu.nextElement();
            entityV = (Vector) groupH.get(key);
            String idStr = key.getID();
            GraphSRGGroup srgGroup = new GraphSRGGroup(idStr);
            GraphSRGGroup.ID srgGroupID = (GraphSRGGroup.ID) srgGroup.getEntityID();
            srgGroup.setDisplayName(key.getLabel());
            srgGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
            srgGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
            srgGroup.setSortingValue(key);
            srgGroup.setGroupKey(key);
            put(srgGroup);
            for (int i = 0; i < entityV.size(); i++) {
                GraphSRG srg = (GraphSRG) entityV.elementAt(i);
                GraphSRG.ID srgID = (GraphSRG.ID) srg.getEntityID();
                // The link ID joins both IDs with "+", e.g. group "A" and SRG "7" give "A+7", one
                // ID per group-member pair.
                GraphSRGGroup2SRG assoc = new GraphSRGGroup2SRG(srgGroupID.getID() + "+" + srgID.getID()); //$NON-NLS-1$
                assoc.setSRGGroupID(srgGroupID);
                assoc.setSRGID(srgID);
                put(assoc);
            }
        }
        groupH.clear();
        groupH = null;
    }

    private void groupTile() {
        GraphTile tile = new GraphTile("MainTile"); //$NON-NLS-1$
        GraphTile.ID tileID = (GraphTile.ID) tile.getEntityID();
        tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L0SRG")); //$NON-NLS-1$
        put(tile);
        for (Enumeration srgGroupEnu = enumerate(GraphSRGGroup.TYPE); srgGroupEnu.hasMoreElements();) {
            GraphSRGGroup srgGroup = (GraphSRGGroup) srgGroupEnu.nextElement();
            // Folds each group's status into the tile's running value, so the tile summarises
            // every SRG group.
            tile.setHealthStatus(GraphModelUtilities.aggregateStatus(
                tile.getHealthStatus(),
                srgGroup.getHealthStatus()));
            tile.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(
                tile.getChangeRoverStatus(),
                srgGroup.getChangeRoverStatus()));
        }
    }

    public void applyFiltering(int filteringLevel) {
        // tile
        for (Enumeration tileEnu = enumerate(GraphTile.TYPE); tileEnu.hasMoreElements();) {
            GraphTile tile = (GraphTile) tileEnu.nextElement();
            // Level 0 shows the plain tile name; any other level appends the localised filtered
            // label, and the tile itself is never filterable.
            if (filteringLevel == 0) {
                tile.setDisplayName(tile.getTileName());
            }
            else {
                tile.setDisplayName(tile.getTileName() + " (" + GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED") + ")"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            tile.setIsFilterable(Boolean.FALSE);
        }
        // group (srg group) and srgs
        for (Enumeration srgGroupEnu = enumerate(GraphSRGGroup.TYPE); srgGroupEnu.hasMoreElements();) {
            GraphSRGGroup srgGroup = (GraphSRGGroup) srgGroupEnu.nextElement();
            GraphSRGGroup.ID srgGroupID =
                (GraphSRGGroup.ID) srgGroup.getEntityID();
            int totalCount = 0, unfilteredCount = 0;
            for (Enumeration srgEnu =
                associator(GraphSRGGroup2SRG.TYPE, srgGroupID);
                srgEnu.hasMoreElements();
                ) {
                GraphSRG srg = (GraphSRG) srgEnu.nextElement();
                totalCount++;
                Boolean filterable;
                // At level 0 nothing is filterable; at other levels only abnormal SRGs stay
                // visible.
                if (filteringLevel == 0) {
                    filterable = Boolean.FALSE;
                }
                else {
                    if (GraphModelUtilities.isAbnormal(srg)) {
                        filterable = Boolean.FALSE;
                    }
                    else {
                        filterable = Boolean.TRUE;
                    }
                }
                srg.setIsFilterable(filterable);
                if (!filterable.booleanValue()) {
                    unfilteredCount++;
                }
            }
            srgGroup.setNumOfSRGs(new Integer(totalCount));
            srgGroup.setNumOfAbnormalSRGs(new Integer(unfilteredCount));
            // A group is filterable only when no member stayed visible. Example: at level 1, 3
            // SRGs with 1 abnormal give counts 3 and 1, so the group stays visible; at level 0
            // every member counts, so only an empty group is filterable.
            srgGroup.setIsFilterable(
                (unfilteredCount == 0)
                    ? Boolean.TRUE
                    : Boolean.FALSE);
        }
    }
}
