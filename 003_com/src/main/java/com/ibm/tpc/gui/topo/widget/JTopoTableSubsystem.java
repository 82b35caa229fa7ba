/*
 * Builds the rows of a storage-subsystem tree table from a graph data model. The constructor fixes
 * the column order and the default sort, and reattach rebuilds the whole tree from the model each
 * time it is called. Each subsystem group becomes a parent node and its subsystems become child
 * nodes, except for helper groups, whose members hang directly under the root. Nodes are kept in
 * treeTableNodeH by entity ID and reused across rebuilds. Each member row gets one cell per
 * column, added in the same order as the columns. When a subsystem has a change-rover status, each
 * cell combines its two attribute versions through merge and hasChanged.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2SubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemPerf;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellCollatoral;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellGroup;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumn;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumnGroup;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.event.MouseMotionListener;
import java.util.Enumeration;

public class JTopoTableSubsystem extends AbstractJTopoTable
{
    /**
     * Defines the columns in the order reattach adds cells. A cell's position in a row decides
     * which column it shows in, so adding, removing or moving a column here needs the same change
     * in both branches of reattach.
     */
    public JTopoTableSubsystem()
    {
        super();

        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) table.getColumnModel();
        // count gives each column the next index. The debug column is optional, so every later
        // index moves up by one when it is present. For example, operational status is index 8
        // without the debug column and index 9 with it.
        int count = 0;
        // The first string is the column's key and the second is its localized heading from
        // GuiUtil. Only the leading status, group and label columns pass a trailing number; the
        // attribute columns from operational status onward use the constructor without it.
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MATCH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10)); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_PINNED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PINNED"), 10)); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ALERTED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10)); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15)); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_HEALTH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10)); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_PERF", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PERF"), 10)); //$NON-NLS-1$ //$NON-NLS-2$
        // Unlike the other columns, the group column is a TreeTableColumnGroup and takes no key
        // string, only an index and a heading.
        columnModel.addColumn(new TreeTableColumnGroup(count++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP"))); //$NON-NLS-1$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_LABEL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150)); //$NON-NLS-1$ //$NON-NLS-2$
        // reattach tests the same GraphDebug flag before adding a debug cell. Rows therefore stay
        // aligned with the columns as long as the flag reads the same at construction and at
        // rebuild.
        if (GraphDebug.isInfoVisible()) {
            columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DEBUG", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150)); //$NON-NLS-1$ //$NON-NLS-2$
        }
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_VENDOR", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_VENDOR"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MODEL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MODEL"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_TYPE", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TYPE"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_SERIAL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_SERIAL"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_CAPACITY_ALLOCATED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_CAPACITY_ALLOCATED"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_SPACE_AVAILABLE", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_SPACE_AVAILABLE"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_CAPACITY_BACKEND", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_CAPACITY_BACKEND"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_TIERS", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TIERS"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_TIER_CAPACITIES", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TIER_CAPACITIES"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_TIER_FREE_CAPACITIES", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_TIER_FREE_CAPACITIES"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_FIRMWAREVERSION", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_FIRMWAREVERSION"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_SUBSYSTEM_CACHE_SIZE", GuiUtil.getString("TOPO_LABEL_ATTR_SUBSYSTEM_CACHE_SIZE"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_IP", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_IP"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_ELEMENTMANAGER", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ELEMENTMANAGER"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_UDP1", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP1"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_UDP2", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP2"))); //$NON-NLS-1$ //$NON-NLS-2$
        columnModel.addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_UDP3", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP3"))); //$NON-NLS-1$ //$NON-NLS-2$
        // Default sort: group rows ascend on the "GROUP" identifier. All other rows ascend on the
        // label column, whose key matches the identifier set two lines below.
        table.getSortingRecordForGroup().setIdentifier("GROUP"); //$NON-NLS-1$
        table.getSortingRecordForGroup().setAsc(true);
        table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL"); //$NON-NLS-1$
        table.getSortingRecordForOthers().setAsc(true);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.gui.topo.widget.AbstractJTopoTable#reattach()
     */
    @Override
    protected void reattach()
    {
        // Clears the root before checking the data model, so a null model leaves the tree empty.
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
        root.removeAllChildren();
        // This early return happens before the listener swap, tableModel.reload() and the sort, so
        // with a null model none of those run.
        if (dataModel == null) {
            return;
        }

        // Paired with applyGroupNodeCachePost at the end. The two calls bracket the whole rebuild
        // of group and member nodes.
        applyGroupNodeCachePre();
        
        // Visits every subsystem group in the data model. Each group's members are attached inside
        // the same iteration, so a group's node exists before any of its members are added to it.
        for (Enumeration enu2 = dataModel.enumerate(GraphSubsystemGroup.TYPE); enu2.hasMoreElements();) {
            GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup) enu2.nextElement();
            GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID) subsystemGroup.getEntityID();
            
            // A skipped group also skips its whole member loop. Subsystems reachable only through
            // an inexistent or filterable group therefore get no row at all.
            if (GraphModelUtilities.isInexistentCRStatus(subsystemGroup.getChangeRoverStatus()) || 
                Boolean.TRUE.equals(subsystemGroup.getIsFilterable())) {
                continue;
            }
            
            // helper groups get no node of their own; their members are attached to the root
            DefaultTreeTableNode group = null;
            if (!Boolean.TRUE.equals(subsystemGroup.getIsHelper())) {
                // Reuses the node cached for this group ID. Its old cells and children are cleared
                // first; otherwise the new cells would be appended after the stale ones and shift
                // every column.
                group = (DefaultTreeTableNode) treeTableNodeH.get(subsystemGroupID);
                if (group == null) {
                    group = new DefaultTreeTableNode();
                    treeTableNodeH.put(subsystemGroupID, group);
                }
                else {
                    group.removeAllData();
                    group.removeAllChildren();
                }
                // Group nodes are always marked checked and tagged with their entity ID, whether
                // new or reused.
                group.setChecked(true);
                group.setEntityID(subsystemGroupID);
                root.add(group);

                // A group row gets cells only for the columns up to and including group. Label and
                // the later attribute columns have no cell on group rows.
                group.addData(new TreeTableCell()); // match
                group.addData(new TreeTableCell()); // pinned
                if (subsystemGroup.getIsAlerted()) {
                    group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED")); //$NON-NLS-1$ //$NON-NLS-2$
                } else {
                    group.addData(new TreeTableCell()); // Alerted
                }
                // addGroupChangeColumn supplies the cell for the change column at index 3, between
                // alerted and health.
                addGroupChangeColumn(subsystemGroup, group); // change
                group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(subsystemGroup.getHealthStatus()), TopoResource.getIconHealth(subsystemGroup.getHealthStatus()), subsystemGroup.getHealthStatus())); // health
                // A group may have no performance status. A null value gives an empty cell, which
                // keeps the group cell at its position.
                Integer perfStatus = subsystemGroup.getPerfStatus();
                if (perfStatus != null) {
                    group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus)); // perf
                }
                else {
                    group.addData(new TreeTableCell()); // perf
                }
                // The group cell holds the display name, the sorting value and a reference to this
                // node itself.
                group.addData(new TreeTableCellGroup(subsystemGroup.getDisplayName(), subsystemGroup.getSortingValue(), group)); // group
            }
            

            // Members come from the group-to-subsystem association. For a helper group, group is
            // still null here, so members go to the root below.
            for (Enumeration enu = dataModel.associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID); enu.hasMoreElements();) {
                GraphSubsystem subsystem = (GraphSubsystem) enu.nextElement();
                GraphSubsystem.ID subsystemID = (GraphSubsystem.ID) subsystem.getEntityID();
                
                // The change-rover status is read once per subsystem. It is used for the skip
                // test, to choose between the two cell-building branches, and is passed into most
                // cells of the first branch.
                Integer changeRover = subsystem.getChangeRoverStatus();
                if (GraphModelUtilities.isInexistentCRStatus(changeRover) || 
                    Boolean.TRUE.equals(subsystem.getIsFilterable())) {
                    continue;
                }
                
                // Member nodes use the same ID-keyed cache and the same clearing rule as group
                // nodes.
                DefaultTreeTableNode member = (DefaultTreeTableNode) treeTableNodeH.get(subsystemID);
                if (member == null) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(subsystemID, member);
                }
                else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                member.setChecked(true);
                member.setEntityID(subsystemID);
                // A null group means the current group is a helper, so the member becomes a
                // top-level row.
                if (group == null) {
                    root.add(member);
                }
                else {
                    group.add(member);
                }
                
                // A non-null change-rover status selects the two-version branch. Here each
                // attribute cell is built from merge(v1, v2, changeRover) plus a hasChanged(v1,
                // v2) flag. The fixed status cells pass false for that flag.
                if (changeRover != null) {
                    member.addData(new TreeTableCell(null, changeRover, false)); // match
                    member.addData(new TreeTableCell(null, changeRover, false)); // pinned
                    if (subsystem.getIsAlerted()) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED", changeRover, false)); //$NON-NLS-1$ //$NON-NLS-2$
                    } else {
                        member.addData(new TreeTableCell(null, changeRover, false)); // Alerted
                    }
                    
                    // Called in both branches with the same arguments. In the else branch
                    // changeRover is null, so addChangeOverlayCell must accept null.
                    addChangeOverlayCell(member, changeRover);
                    // The text merges both health aliases, but the icon and the third argument
                    // come only from the first health status. The flag compares the raw status
                    // values, not the aliases.
                    member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(subsystem.getHealthStatus()), GraphModelUtilities.getStatusAlias(subsystem.getHealthStatusV2()), changeRover), TopoResource.getIconHealth(subsystem.getHealthStatus()), subsystem.getHealthStatus(), changeRover, hasChanged(subsystem.getHealthStatus(), subsystem.getHealthStatusV2()))); // health
                    
                    // Only the first associated performance entity is read. If there is none, the
                    // cell is empty apart from changeRover.
                    Enumeration subsystemPerfEnu = dataModel.associator(GraphSubsystem2SubsystemPerf.TYPE, subsystemID);
                    if (subsystemPerfEnu.hasMoreElements()) {
                        GraphSubsystemPerf perf = (GraphSubsystemPerf) subsystemPerfEnu.nextElement();
                        Integer perfStatus = perf.getHealthStatus();
                        member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus, changeRover, false)); // perf
                    }
                    else {
                        member.addData(new TreeTableCell(null, changeRover, false)); // perf
                    }
                    
                    // The group column shows the localized not-applicable text for helper-group
                    // members and the real group name otherwise.
                    if (group == null) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"), changeRover, false)); // group
                    }
                    else {
                        member.addData(new TreeTableCellGroup(subsystemGroup.getDisplayName(), subsystemGroup.getSortingValue(), member, changeRover)); // group
                    }
                    // The merged label is cast to String for the collatoral cell. The collation
                    // key comes only from the first version.
                    member.addData(new TreeTableCellCollatoral((String) merge(subsystem.getDisplayName(), subsystem.getDisplayNameV2(), changeRover), subsystem.getCollationKey(), changeRover, hasChanged(subsystem.getDisplayName(), subsystem.getDisplayNameV2()))); // label
                    // Debug cell, added only under the same flag that added the debug column in
                    // the constructor. This keeps later cells in their columns.
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(subsystemID.getID())); // debug
                    }
                    // From here on, each cell follows the column order from operational status
                    // through UDP3.
                    member.addData(new TreeTableCell(merge(GraphModelUtilities.getOperationalStatus(subsystem.getOperationalStatus()), GraphModelUtilities.getOperationalStatus(subsystem.getOperationalStatusV2()), changeRover), changeRover, hasChanged(subsystem.getOperationalStatus(), subsystem.getOperationalStatusV2()))); // OperationalStatus
                    // A vendor of "UNKNOWN", in any letter case, is swapped for the localized
                    // unknown label. Both versions are normalised before merge and hasChanged, so
                    // "unknown" against "UNKNOWN" is compared in the same form.
                    String vendor = subsystem.getVendor();
                    if ("UNKNOWN".equalsIgnoreCase(vendor)) { //$NON-NLS-1$
                        vendor = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN"); //$NON-NLS-1$
                    }
                    String vendor2 = subsystem.getVendorV2();
                    if ("UNKNOWN".equalsIgnoreCase(vendor2)) { //$NON-NLS-1$
                        vendor2 = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN"); //$NON-NLS-1$
                    }
                    member.addData(new TreeTableCell(merge(vendor, vendor2, changeRover), changeRover, hasChanged(vendor, vendor2))); // vendor
                    // Model values get the same unknown normalisation as vendor, for both
                    // versions.
                    String model = subsystem.getModel();
                    if ("UNKNOWN".equalsIgnoreCase(model)) { //$NON-NLS-1$
                        model = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN"); //$NON-NLS-1$
                    }
                    String model2 = subsystem.getModelV2();
                    if ("UNKNOWN".equalsIgnoreCase(model2)) { //$NON-NLS-1$
                        model2 = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN"); //$NON-NLS-1$
                    }
                    member.addData(new TreeTableCell(merge(model, model2, changeRover), changeRover, hasChanged(model, model2))); // model
                    // The type codes are converted to text before merging, but the change flag
                    // compares the raw type values.
                    member.addData(new TreeTableCell(merge(GraphModelUtilities.getSubsystemType(subsystem.getType()), GraphModelUtilities.getSubsystemType(subsystem.getTypeV2()), changeRover), changeRover, hasChanged(subsystem.getType(), subsystem.getTypeV2()))); // Type
                    member.addData(new TreeTableCell(merge(subsystem.getSerialNumber(), subsystem.getSerialNumberV2(), changeRover), changeRover, hasChanged(subsystem.getSerialNumber(), subsystem.getSerialNumberV2()))); // Serial
                    // Capacities are shown as GB strings. The first version's raw byte value is
                    // also passed in the cell, and the change flag compares the raw values of both
                    // versions.
                    member.addData(new TreeTableCell(merge(GraphModelUtilities.byte2GBString(subsystem.getAllocatedCapacity()), GraphModelUtilities.byte2GBString(subsystem.getAllocatedCapacityV2()), changeRover), subsystem.getAllocatedCapacity(), changeRover, hasChanged(subsystem.getAllocatedCapacity(), subsystem.getAllocatedCapacityV2()))); // Allocated Capacity
                    member.addData(new TreeTableCell(merge(GraphModelUtilities.byte2GBString(subsystem.getAvailableCapacity()), GraphModelUtilities.byte2GBString(subsystem.getAvailableCapacityV2()), changeRover), subsystem.getAvailableCapacity(), changeRover, hasChanged(subsystem.getAvailableCapacity(), subsystem.getAvailableCapacityV2()))); // Available Capacity
                    // Only virtualizers show backend capacity. Every other subsystem gets the
                    // literal text "0" with a false change flag, whatever its backend fields hold.
                    if (Boolean.TRUE.equals(subsystem.getIsVirtualizer())) {
                        member.addData(new TreeTableCell(merge(GraphModelUtilities.byte2GBString(subsystem.getBackendStorageCapacity()), GraphModelUtilities.byte2GBString(subsystem.getBackendStorageCapacityV2()), changeRover), subsystem.getBackendStorageCapacity(), changeRover, hasChanged(subsystem.getBackendStorageCapacity(), subsystem.getBackendStorageCapacityV2()))); // Backend Capacity
                    }
                    else {
                        member.addData(new TreeTableCell(String.valueOf(0), changeRover, false)); // Backend Capacity
                    }
                    // A null tier value becomes the localized not-applicable text before merging.
                    // The variables info and infoV2 are reused for the three tier columns in turn.
                    String info = subsystem.getTiers();
                    if (info == null) {
                        info = GuiUtil.getString("TOPO_LABEL_COMMON_NA"); //$NON-NLS-1$
                    }
                    String infoV2 = subsystem.getTiersV2();
                    if (infoV2 == null) {
                        infoV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA"); //$NON-NLS-1$
                    }
                    member.addData(new TreeTableCell(merge(info, infoV2, changeRover), changeRover, hasChanged(info, infoV2))); // Tiers
                    info = subsystem.getTierCapacities();
                    if (info == null) {
                        info = GuiUtil.getString("TOPO_LABEL_COMMON_NA"); //$NON-NLS-1$
                    }
                    infoV2 = subsystem.getTierCapacitiesV2();
                    if (infoV2 == null) {
                        infoV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA"); //$NON-NLS-1$
                    }
                    member.addData(new TreeTableCell(merge(info, infoV2, changeRover), changeRover, hasChanged(info, infoV2))); // Tier Capacities
                    info = subsystem.getTierFreeCapacities();
                    if (info == null) {
                        info = GuiUtil.getString("TOPO_LABEL_COMMON_NA"); //$NON-NLS-1$
                    }
                    infoV2 = subsystem.getTierFreeCapacitiesV2();
                    if (infoV2 == null) {
                        infoV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA"); //$NON-NLS-1$
                    }
                    member.addData(new TreeTableCell(merge(info, infoV2, changeRover), changeRover, hasChanged(info, infoV2))); // Tier Free Capacities
                    // Code level goes to the firmware-version column, merged and flagged the same
                    // way as the text attributes.
                    member.addData(new TreeTableCell(merge(subsystem.getCodeLevel(), subsystem.getCodeLevelV2(), changeRover), changeRover, hasChanged(subsystem.getCodeLevel(), subsystem.getCodeLevelV2()))); // CodeLevel

                    // A null cache size becomes not-applicable text; otherwise it is shown as a KB
                    // string. The cell also carries the first version's raw cache value, and the
                    // change flag compares the raw values.
                    String cache = null, cacheV2 = null;
                    if (subsystem.getCache() == null) {
                        cache = GuiUtil.getString("TOPO_LABEL_COMMON_NA");//$NON-NLS-1$
                    }
                    else {
                        cache = GraphModelUtilities.byte2KBString(subsystem.getCache());
                    }
                    if (subsystem.getCacheV2() == null) {
                        cacheV2 = GuiUtil.getString("TOPO_LABEL_COMMON_NA");//$NON-NLS-1$
                    }
                    else {
                        cacheV2 = GraphModelUtilities.byte2KBString(subsystem.getCacheV2());
                    }
                    member.addData(new TreeTableCell(merge(cache, cacheV2, changeRover), subsystem.getCache(), changeRover, hasChanged(subsystem.getCache(), subsystem.getCacheV2()))); // Cache

                    // The last five columns are plain merged text with change flags: IP address,
                    // default element manager, and the three UDP values.
                    member.addData(new TreeTableCell(merge(subsystem.getIPAddress(), subsystem.getIPAddressV2(), changeRover), changeRover, hasChanged(subsystem.getIPAddress(), subsystem.getIPAddressV2()))); // IP
                    member.addData(new TreeTableCell(merge(subsystem.getDefaultElementManager(), subsystem.getDefaultElementManagerV2(), changeRover), changeRover, hasChanged(subsystem.getDefaultElementManager(), subsystem.getDefaultElementManagerV2()))); // Element Manager
                    member.addData(new TreeTableCell(merge(subsystem.getUDP1(), subsystem.getUDP1V2(), changeRover), changeRover, hasChanged(subsystem.getUDP1(), subsystem.getUDP1V2()))); // UDP1
                    member.addData(new TreeTableCell(merge(subsystem.getUDP2(), subsystem.getUDP2V2(), changeRover), changeRover, hasChanged(subsystem.getUDP2(), subsystem.getUDP2V2()))); // UDP2
                    member.addData(new TreeTableCell(merge(subsystem.getUDP3(), subsystem.getUDP3V2(), changeRover), changeRover, hasChanged(subsystem.getUDP3(), subsystem.getUDP3V2()))); // UDP3
                }
                else {
                    member.addData(new TreeTableCell()); // match
                    member.addData(new TreeTableCell()); // pinned
                    // The alerted cell shows the alert icon only when the subsystem is alerted;
                    // otherwise it is an empty cell holding the column's place.
                    if (subsystem.getIsAlerted()) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED")); //$NON-NLS-1$ //$NON-NLS-2$
                    } else {
                        member.addData(new TreeTableCell()); // Alerted
                    }                    
                    
                    addChangeOverlayCell(member, changeRover);
                    member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(subsystem.getHealthStatus()), TopoResource.getIconHealth(subsystem.getHealthStatus()), subsystem.getHealthStatus())); // health
                    
                    Enumeration subsystemPerfEnu = dataModel.associator(GraphSubsystem2SubsystemPerf.TYPE, subsystemID);
                    if (subsystemPerfEnu.hasMoreElements()) {
                        GraphSubsystemPerf perf = (GraphSubsystemPerf) subsystemPerfEnu.nextElement();
                        Integer perfStatus = perf.getHealthStatus();
                        member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(perfStatus), TopoResource.getIconPerf(perfStatus), perfStatus)); // perf
                    }
                    else {
                        member.addData(new TreeTableCell()); // perf
                    }
                    
                    // Same group-column rule as in the change-rover branch.
                    if (group == null) {
                        member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"))); // group
                    }
                    else {
                        member.addData(new TreeTableCellGroup(subsystemGroup.getDisplayName(), subsystemGroup.getSortingValue(), member)); // group
                    }
                    member.addData(new TreeTableCellCollatoral(subsystem.getDisplayName(), subsystem.getCollationKey())); // label
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(subsystemID.getID())); // debug
                    }
                    member.addData(new TreeTableCell(GraphModelUtilities.getOperationalStatus(subsystem.getOperationalStatus()))); // OperationalStatus
                    // Vendor and model get the same "UNKNOWN" normalisation as in the change-rover
                    // branch, but only for the single version.
                    String vendor = subsystem.getVendor();
                    if ("UNKNOWN".equalsIgnoreCase(vendor)) { //$NON-NLS-1$
                        vendor = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN"); //$NON-NLS-1$
                    }
                    member.addData(new TreeTableCell(vendor)); // vendor
                    String model = subsystem.getModel();
                    if ("UNKNOWN".equalsIgnoreCase(model)) { //$NON-NLS-1$
                        model = GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN"); //$NON-NLS-1$
                    }
                    member.addData(new TreeTableCell(model)); // model
                    member.addData(new TreeTableCell(GraphModelUtilities.getSubsystemType(subsystem.getType()))); // Type
                    member.addData(new TreeTableCell(subsystem.getSerialNumber())); // Serial
                    // Capacity cells pair the GB text with the raw byte value, as in the
                    // change-rover branch.
                    member.addData(new TreeTableCell(GraphModelUtilities.byte2GBString(subsystem.getAllocatedCapacity()), subsystem.getAllocatedCapacity())); // Allocated Capacity
                    member.addData(new TreeTableCell(GraphModelUtilities.byte2GBString(subsystem.getAvailableCapacity()), subsystem.getAvailableCapacity())); // Available Capacity

                    // Backend capacity follows the virtualizer rule. A non-virtualizer gets the
                    // text "0" and passes changeRover, which is null on this branch.
                    if (Boolean.TRUE.equals(subsystem.getIsVirtualizer())) {
                        member.addData(new TreeTableCell(GraphModelUtilities.byte2GBString(subsystem.getBackendStorageCapacity()), subsystem.getBackendStorageCapacity())); // Backend Capacity
                    }
                    else {
                        member.addData(new TreeTableCell(String.valueOf(0), changeRover, false)); // Backend Capacity
                    }

                    // Null tier values become not-applicable text, as in the change-rover branch.
                    String info = subsystem.getTiers();
                    if (info == null) {
                        info = GuiUtil.getString("TOPO_LABEL_COMMON_NA"); //$NON-NLS-1$
                    }
                    member.addData(new TreeTableCell(info)); // Tiers
                    info = subsystem.getTierCapacities();
                    if (info == null) {
                        info = GuiUtil.getString("TOPO_LABEL_COMMON_NA"); //$NON-NLS-1$
                    }
                    member.addData(new TreeTableCell(info)); // Tier Capacities
                    info = subsystem.getTierFreeCapacities();
                    if (info == null) {
                        info = GuiUtil.getString("TOPO_LABEL_COMMON_NA"); //$NON-NLS-1$
                    }
                    member.addData(new TreeTableCell(info)); // Tier Free Capacities
                    member.addData(new TreeTableCell(subsystem.getCodeLevel())); // CodeLevel

                    // Cache uses the same null-to-not-applicable rule, paired with the raw cache
                    // value.
                    String cache = null;
                    if (subsystem.getCache() == null) {
                        cache = GuiUtil.getString("TOPO_LABEL_COMMON_NA");//$NON-NLS-1$
                    }
                    else {
                        cache = GraphModelUtilities.byte2KBString(subsystem.getCache());
                    }
                    member.addData(new TreeTableCell(cache, subsystem.getCache())); // Cache

                    member.addData(new TreeTableCell(subsystem.getIPAddress())); // IP
                    // This branch reads the element manager through getElementManager, while the
                    // change-rover branch reads getDefaultElementManager and its second version.
                    member.addData(new TreeTableCell(subsystem.getElementManager())); // Element Manager
                    member.addData(new TreeTableCell(subsystem.getUDP1())); // UDP1
                    member.addData(new TreeTableCell(subsystem.getUDP2())); // UDP2
                    member.addData(new TreeTableCell(subsystem.getUDP3())); // UDP3
                }
            }
        }
        // Runs after every row exists, so setChangeColumn sees the complete rebuilt tree.
        setChangeColumn();
        applyGroupNodeCachePost();
        
        // A new listener is registered on the table on every rebuild, replacing the earlier one.
        MouseMotionListener[] oldListeners = table.getMouseMotionListeners();
        // Only listeners that are TopoTableListener instances are removed. Any other mouse-motion
        // listeners on the table stay registered.
        for (int i = 0; i < oldListeners.length; i++) {
            if (oldListeners[i] instanceof TopoTableListener) {
                table.removeMouseMotionListener(oldListeners[i]);
            }
        }
        // The new listener is built around the current table, so each rebuild leaves exactly one
        // TopoTableListener attached.
        TopoTableListener listener = new TopoTableListener(table);
        table.addMouseMotionListener(listener);
        // The model is reloaded only after the tree and listener are in place, so the view sees
        // the finished structure in one step.
        tableModel.reload();
        
        // Sorting runs last, after the reload, so it works on the rebuilt rows rather than on the
        // cleared or partly filled tree.
        table.sort(null);
    }

}
