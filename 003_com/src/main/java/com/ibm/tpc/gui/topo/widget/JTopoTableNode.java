/*
 * Shows graph nodes in a tree table, grouped under their node groups, with one column per
 * attribute. The constructor builds the column model and the default sort records once. reattach
 * clears the root and rebuilds every row from dataModel, reusing tree-table nodes cached in
 * treeTableNodeH by entity ID. Groups and nodes with an inexistent change-rover status, or flagged
 * filterable, are skipped, and members of helper groups hang straight from the root. A rebuild
 * ends by swapping the mouse-motion listener, reloading the model and sorting.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphNode;
import com.ibm.tpc.gui.topo.model.bean.GraphNodeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphNodeGroup2Node;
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
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;

/**
 * The shared table, dataModel and treeTableNodeH come from AbstractJTopoTable; this class only
 * defines the columns and how rows are filled from the graph model.
 */
public class JTopoTableNode extends AbstractJTopoTable {
    /**
     * Listener registered by the latest reattach, kept so the next reattach can remove it; it
     * stays null until a reattach runs with a non-null dataModel.
     */
    private TopoTableListener tableListener;

    public JTopoTableNode() {
        super();

        // The cast assumes the superclass table uses DefaultTreeTableColumnModel, otherwise
        // construction fails with a ClassCastException.
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table
                .getColumnModel();

        // count gives each column its index in add order, so later indexes depend on the debug
        // flag: description is 6 when debug is hidden and 7 when it is shown.
        int count = 0;
        // The resource key string is passed both as the column identifier and, through
        // GuiUtil.getString, as the header text.
        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_MATCH", GuiUtil
                        .getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10)); //$NON-NLS-1$

        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_ALERTED", GuiUtil
                        .getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10)); //$NON-NLS-1$

        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil
                        .getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), //$NON-NLS-1$
                15));

        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_HEALTH", GuiUtil
                        .getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10)); //$NON-NLS-1$

        // The group column gets only its display text here, with no identifier string like the
        // other columns.
        columnModel.addColumn(new TreeTableColumnGroup(count++, GuiUtil
                .getString("TOPO_LABEL_ATTR_COMMON_GROUP"))); //$NON-NLS-1$

        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_LABEL", GuiUtil
                        .getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150)); //$NON-NLS-1$

        // The debug column is decided once, at construction; reattach checks
        // GraphDebug.isInfoVisible again for every row, so the two checks must agree for the cell
        // count to match the columns.
        if (GraphDebug.isInfoVisible()) {
            columnModel.addColumn(new TreeTableColumn(count++,
                    "TOPO_LABEL_ATTR_COMMON_DEBUG", GuiUtil
                            .getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150)); //$NON-NLS-1$
        }

        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_COMMON_DESCRIPTION", GuiUtil
                        .getString("TOPO_LABEL_ATTR_COMMON_DESCRIPTION"))); //$NON-NLS-1$

        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_NODE_STATUS", GuiUtil
                        .getString("TOPO_LABEL_ATTR_NODE_STATUS"))); //$NON-NLS-1$

        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_NODE_IPADDRESS", GuiUtil
                        .getString("TOPO_LABEL_ATTR_NODE_IPADDRESS"))); //$NON-NLS-1$

        columnModel.addColumn(new TreeTableColumn(count++,
                "TOPO_LABEL_ATTR_ROLE", GuiUtil
                        .getString("TOPO_LABEL_ATTR_ROLE"))); //$NON-NLS-1$

        // change default sorting to group as column id
        table.getSortingRecordForGroup().setIdentifier(
                "GROUP");
        table.getSortingRecordForGroup().setAsc(true);
        // Sorting for other rows is keyed by the same identifier string given to the label column
        // above, ascending.
        table.getSortingRecordForOthers().setIdentifier(
                "TOPO_LABEL_ATTR_COMMON_LABEL");
        table.getSortingRecordForOthers().setAsc(true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.gui.topo.widget.AbstractJTopoTable#reattach()
     */
    @Override
    protected void reattach() {
        // Both casts assume the default tree-table model; the root is emptied before the null
        // check, so stale rows are dropped even when there is no data model.
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table
                .getModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();
        root.removeAllChildren();

        // With no data model the root stays empty, and the method returns before the listener
        // swap, reload and sort.
        if (null == dataModel)
            return;

        // The pre call runs before any cached node is looked up; its post counterpart runs only
        // after every row and the change column are filled.
        applyGroupNodeCachePre();

        // Every entity of the node-group type is visited; the order of rows here comes from the
        // enumeration, and the final sort reorders them.
        Enumeration groups = dataModel
                .enumerate(GraphNodeGroup.TYPE);
        while (groups.hasMoreElements()) {
            GraphNodeGroup nodeGroup = (GraphNodeGroup)groups
                    .nextElement();
            GraphNodeGroup.ID nodeGroupID = (GraphNodeGroup.ID)nodeGroup
                    .getEntityID();
            // we will ignore all groups with cr status "INEXISTENT"
            if (GraphModelUtilities.isInexistentCRStatus(nodeGroup
                    .getChangeRoverStatus())) {
                continue;
            }
            // Remove filtered elements
            if (Boolean.TRUE.equals(nodeGroup.getIsFilterable()))
                continue;

            // group stays null for helper groups, so their members are added to the root and get
            // an N/A group cell.
            DefaultTreeTableNode group = null;
            if (!Boolean.TRUE.equals(nodeGroup.getIsHelper())) {
                // Cached nodes are reused across rebuilds; their old cells and children are
                // removed because cells are appended by position, and leftovers would shift every
                // column.
                group = (DefaultTreeTableNode)treeTableNodeH
                        .get(nodeGroupID);
                if (null == group) {
                    group = new DefaultTreeTableNode();
                    treeTableNodeH.put(nodeGroupID, group);
                } else {
                    group.removeAllData();
                    group.removeAllChildren();
                }

                //Initialize checked on load
                group.setChecked(true);

                // Checked is reset to true on every rebuild, even for reused nodes, so earlier
                // unchecking does not survive reattach.
                group.setEntityID(nodeGroupID);
                root.add(group);

                // A group row fills only the first five columns: empty match cell, alerted icon or
                // empty, change, health and group.
                group.addData(new TreeTableCell());
                if (nodeGroup.getIsAlerted()) {
                    group.addData(new TreeTableCell(GuiUtil
                            .getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                            TopoResource.ICON_ALERT_ON,
                            "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                } else {
                    group.addData(new TreeTableCell());
                }
                // The group's change column comes from addGroupChangeColumn, whereas member rows
                // use addChangeOverlayCell.
                addGroupChangeColumn(nodeGroup, group);
                group
                        .addData(new TreeTableCell(GraphModelUtilities
                                .getStatusAlias(nodeGroup.getHealthStatus()),
                                TopoResource.getIconHealth(nodeGroup
                                        .getHealthStatus()), nodeGroup
                                        .getHealthStatus()));

                // The group cell of a group row references the group node itself; member rows pass
                // their own member node instead.
                group.addData(new TreeTableCellGroup(nodeGroup.getDisplayName(), nodeGroup.getSortingValue(),group));
            }

            // Members are reached through the group-to-node association keyed by the group ID, for
            // helper groups as well as shown ones.
            Enumeration members = dataModel.associator(
                    GraphNodeGroup2Node.TYPE, nodeGroupID);
            while (members.hasMoreElements()) {
                GraphNode ifsnode = (GraphNode)members
                        .nextElement();
                GraphNode.ID nodeID = (GraphNode.ID)ifsnode
                        .getEntityID();

                Integer changeRover = ifsnode
                        .getChangeRoverStatus();

                // Members follow the same skip rules as groups: inexistent change-rover status or
                // a true filterable flag.
                if (GraphModelUtilities.isInexistentCRStatus(changeRover)) {
                    continue;
                }
                if (Boolean.TRUE.equals(ifsnode.getIsFilterable()))
                    continue;

                // Nodes share treeTableNodeH with groups, keyed by their entity ID objects, and
                // get the same clear-and-refill treatment on reuse.
                DefaultTreeTableNode member = (DefaultTreeTableNode)treeTableNodeH
                        .get(nodeID);
                if (null == member) {
                    member = new DefaultTreeTableNode();
                    treeTableNodeH.put(nodeID, member);
                } else {
                    member.removeAllData();
                    member.removeAllChildren();
                }
                
                //Initialize checked on load
                member.setChecked(true);

                member.setEntityID(nodeID);
                // Members without a shown group go directly under the root.
                if (null == group) {
                    root.add(member);
                } else {
                    group.add(member);
                }
                // With a change-rover status, every cell carries that status plus a changed flag;
                // cells with nothing to compare pass false.
                if (null != changeRover) {
                    member.addData(new TreeTableCell(null,changeRover,false));

                    if (ifsnode.getIsAlerted()) {
                        member.addData(new TreeTableCell(GuiUtil
                                .getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                                TopoResource.ICON_ALERT_ON,
                                "TOPO_LABEL_ATTR_COMMON_ALERTED",changeRover,false));
                    } else {
                        member.addData(new TreeTableCell(null,changeRover,false));
                    }

                    // The change column is filled by addChangeOverlayCell in both branches, even
                    // when changeRover is null.
                    addChangeOverlayCell(member, changeRover);
                    // The health text merges the V1 and V2 aliases, while the icon and the sort
                    // value come from the V1 status only; the changed flag compares the raw V1 and
                    // V2 statuses.
                    member
                            .addData(new TreeTableCell(
                                    merge(
                                            GraphModelUtilities
                                                    .getStatusAlias(ifsnode
                                                            .getHealthStatus()),
                                            GraphModelUtilities
                                                    .getStatusAlias(ifsnode
                                                            .getHealthStatusV2()),
                                            changeRover),
                                    TopoResource.getIconHealth(ifsnode
                                            .getHealthStatus()), ifsnode
                                            .getHealthStatus(), hasChanged(
                                            ifsnode.getHealthStatus(), ifsnode
                                                    .getHealthStatusV2())));

                    // Members of helper groups show the N/A text in the group column.
                    if (null == group) {
                        member.addData(new TreeTableCell(GuiUtil
                                .getString("TOPO_LABEL_COMMON_NA"),changeRover,false));
                    } else {
                        member.addData(new TreeTableCellGroup(nodeGroup.getDisplayName(), nodeGroup.getSortingValue(),member,changeRover,false));
                    }

                    // Label cell: merge combines the V1 and V2 display names with the change-rover
                    // status, and its result is cast to String.
                    member.addData(new TreeTableCellCollatoral(
                            (String)merge(ifsnode.getDisplayName(), ifsnode
                                    .getDisplayNameV2(),changeRover),
                            ifsnode.getCollationKey(),changeRover,hasChanged(ifsnode.getDisplayName(), ifsnode
                                    .getDisplayNameV2())));

                    // The description column cell is built from the same merged display name and
                    // collation key as the label cell.
                    member.addData(new TreeTableCellCollatoral(
                            (String)merge(ifsnode.getDisplayName(), ifsnode
                                    .getDisplayNameV2(),changeRover),
                            ifsnode.getCollationKey(),changeRover,hasChanged(ifsnode.getDisplayName(), ifsnode
                                    .getDisplayNameV2())));


                    // A null consolidated status counts as 0; 0, 1 and 2 each select a message by
                    // ID and any other value falls back to a fourth message.
                    String dStatus = new String();
                    int stat = 0;

                    if (ifsnode.getConsolidatedStatus() != null)
                        stat = ifsnode.getConsolidatedStatus().intValue();

                    switch (stat) {
                    case 0:
                        dStatus = MessageLog.getMessageNoID("ADG0007L");
                        break;
                    case 1:
                        dStatus = MessageLog.getMessageNoID("GUI0229L");
                        break;
                    case 2:
                        dStatus = MessageLog.getMessageNoID("GUI0230L");
                        break;
                    default:
                        dStatus = MessageLog.getMessageNoID("GUI0129T");
                        break;
                    }
                    String dStatusV2 = new String();
                    
                    // stat is not reset here, so a null V2 status keeps the V1 value; for example
                    // V1 = 2 and V2 = null give identical text, and hasChanged then compares equal
                    // strings.
                    if (ifsnode.getConsolidatedStatusV2() != null)
                        stat = ifsnode.getConsolidatedStatusV2().intValue();

                    switch (stat) {
                    case 0:
                        dStatusV2 = MessageLog.getMessageNoID("ADG0007L");
                        break;
                    case 1:
                        dStatusV2 = MessageLog.getMessageNoID("GUI0229L");
                        break;
                    case 2:
                        dStatusV2 = MessageLog.getMessageNoID("GUI0230L");
                        break;
                    default:
                        dStatusV2 = MessageLog.getMessageNoID("GUI0129T");
                        break;
                    }

                    // Status cell: merged V1/V2 status text, sorted by the node's collation key.
                    member.addData(new TreeTableCellCollatoral((String)merge(
                            dStatus, dStatusV2,changeRover), ifsnode
                            .getCollationKey(),changeRover,hasChanged(dStatus, dStatusV2)));

                    // IP address cell, merged and flagged from the V1 and V2 addresses.
                    member.addData(new TreeTableCellCollatoral(
                            (String)merge(ifsnode.getIPAddress(), ifsnode
                                    .getIPAddressV2(),changeRover),
                            ifsnode.getCollationKey(),changeRover,hasChanged(ifsnode.getIPAddress(), ifsnode.getIPAddressV2())));

                    // Role text joins the messages for each set flag with ", "; a null or 0 flag
                    // adds nothing. For example config = 1, interface = 0 and storage = 2 give the
                    // config message, then ", ", then the storage message.
                    String roleString = new String();

                    if (ifsnode.getConfigNode() != null
                            && 0 != ifsnode.getConfigNode().intValue()) {
                        roleString = roleString
                                + MessageLog.getMessageNoID("STG9609L");
                    }
                    if (ifsnode.getInterfaceNode() != null && 0 != ifsnode.getInterfaceNode().intValue()) {
                        roleString = "".equals(roleString) ? roleString //$NON-NLS-1$
                                : roleString + ", "; //$NON-NLS-1$
                        roleString = roleString
                                + MessageLog.getMessageNoID("STG9610L");
                    }
                    if (ifsnode.getStorageNode() != null && 0 != ifsnode.getStorageNode().intValue()) {
                        roleString = "".equals(roleString) ? roleString //$NON-NLS-1$
                                : roleString + ", "; //$NON-NLS-1$
                        roleString = roleString
                                + MessageLog.getMessageNoID("STG9611L");
                    }
                    // The V2 role text is built the same way from the V2 flags, so the two strings
                    // can be compared by hasChanged.
                    String roleStringV2 = new String();

                    if (ifsnode.getConfigNodeV2() != null
                            && 0 != ifsnode.getConfigNodeV2().intValue()) {
                        roleStringV2 = roleStringV2
                                + MessageLog.getMessageNoID("STG9609L");
                    }
                    if (ifsnode.getInterfaceNodeV2() != null && 0 != ifsnode.getInterfaceNodeV2().intValue()) {
                        roleStringV2 = "".equals(roleStringV2) ? roleStringV2 //$NON-NLS-1$
                                : roleStringV2 + ", "; //$NON-NLS-1$
                        roleStringV2 = roleStringV2
                                + MessageLog.getMessageNoID("STG9610L");
                    }
                    if (ifsnode.getStorageNodeV2() != null && 0 != ifsnode.getStorageNodeV2().intValue()) {
                        roleStringV2 = "".equals(roleStringV2) ? roleStringV2 //$NON-NLS-1$
                                : roleStringV2 + ", "; //$NON-NLS-1$
                        roleStringV2 = roleStringV2
                                + MessageLog.getMessageNoID("STG9611L");
                    }

                    // Role cell, merging and comparing the two role strings.
                    member.addData(new TreeTableCellCollatoral(
                            (String)merge(roleString, roleStringV2, changeRover),
                            ifsnode.getCollationKey(),changeRover,hasChanged(roleString, roleStringV2)));

                    // The debug cell is appended after the role cell, showing the raw ID from
                    // nodeID.getID().
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(nodeID.getID()));
                    }

                } else  {
                    // Without a change-rover status, cells hold V1 values only and carry no change
                    // information; the match cell is left empty.
                    member.addData(new TreeTableCell());

                    if (ifsnode.getIsAlerted()) {
                        member.addData(new TreeTableCell(GuiUtil
                                .getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                                TopoResource.ICON_ALERT_ON,
                                "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                    } else {
                        member.addData(new TreeTableCell());
                    }

                    addChangeOverlayCell(member, changeRover);

                    member
                            .addData(new TreeTableCell(
                                    GraphModelUtilities.getStatusAlias(ifsnode
                                            .getHealthStatus()),
                                    TopoResource.getIconHealth(ifsnode
                                            .getHealthStatus()), ifsnode
                                            .getHealthStatus()));

                    // As in the other branch, members outside a shown group get N/A instead of a
                    // group cell.
                    if (null == group) {
                        member.addData(new TreeTableCell(
                                GuiUtil
                                        .getString("TOPO_LABEL_COMMON_NA")));
                    } else {
                        member.addData(new TreeTableCellGroup(nodeGroup.getDisplayName(), nodeGroup.getSortingValue(),member));
                    }

                    // The label and description cells both hold the V1 display name, sorted by the
                    // collation key.
                    member.addData(new TreeTableCellCollatoral(ifsnode
                            .getDisplayName(), ifsnode.getCollationKey()));

                    member.addData(new TreeTableCellCollatoral(ifsnode
                            .getDisplayName(), ifsnode.getCollationKey()));

                    // Same mapping as above: a null status counts as 0, and values other than 0 to
                    // 2 use the fallback message.
                    String dStatus = new String();
                    int stat = 0;

                    if (ifsnode.getConsolidatedStatus() != null)
                        stat = ifsnode.getConsolidatedStatus().intValue();

                    switch (stat) {
                    case 0:
                        dStatus = MessageLog.getMessageNoID("ADG0007L");
                        break;
                    case 1:
                        dStatus = MessageLog.getMessageNoID("GUI0229L");
                        break;
                    case 2:
                        dStatus = MessageLog.getMessageNoID("GUI0230L");
                        break;
                    default:
                        dStatus = MessageLog.getMessageNoID("GUI0129T");
                        break;
                    }

                    member.addData(new TreeTableCellCollatoral(dStatus, ifsnode
                            .getCollationKey()));

                    member.addData(new TreeTableCellCollatoral(ifsnode
                            .getIPAddress(), ifsnode.getCollationKey()));

                    // Same comma-joined role text as above, from the V1 flags only.
                    String roleString = new String();

                    if( ifsnode.getConfigNode() != null && 0 != ifsnode.getConfigNode().intValue() ) {
                        roleString = roleString + MessageLog.getMessageNoID("STG9609L");
                    }
                    if( ifsnode.getInterfaceNode() != null && 0 != ifsnode.getInterfaceNode().intValue() ) {
                        roleString = "".equals(roleString) ? roleString : roleString + ", ";
                        roleString = roleString + MessageLog.getMessageNoID("STG9610L");
                    }
                    if( ifsnode.getStorageNode() != null && 0 != ifsnode.getStorageNode().intValue() ) {
                        roleString = "".equals(roleString) ? roleString : roleString + ", ";
                        roleString = roleString + MessageLog.getMessageNoID("STG9611L");
                    }
        
                    member.addData(new TreeTableCellCollatoral(
                            roleString, ifsnode.getCollationKey()));

                    // Debug ID cell, appended last as in the change-rover branch.
                    if (GraphDebug.isInfoVisible()) {
                        member.addData(new TreeTableCell(nodeID.getID()));
                    }

                }
            }

        }

        // Runs once after every group and member row is built.
        setChangeColumn();
        applyGroupNodeCachePost();

        // A new listener is added on every reattach and the previous one is removed, so only one
        // listener stays registered.
        if (null != tableListener)
            table.removeMouseMotionListener(tableListener);
        // The new listener is bound to the table before it is registered, and stored so the next
        // rebuild can remove it.
        TopoTableListener listener = new TopoTableListener(table);
        table.addMouseMotionListener(listener);
        tableListener = listener;

        // Reload runs only after the whole tree is rebuilt, so views see the finished rows in one
        // refresh.
        tableModel.reload();

        // Sorting comes last, after reload, so it applies to the complete rebuilt tree.
        table.sort(null);
    }
}
