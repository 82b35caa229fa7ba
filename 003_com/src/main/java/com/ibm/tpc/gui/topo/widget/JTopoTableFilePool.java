/*
 * Builds a tree table of file pools, nested under their file pool groups, from the graph data
 * model. The constructor fixes the columns and the default sort, and reattach rebuilds the whole
 * tree on each call by walking the groups in the model and then the file pools associated with
 * each one. Nodes are cached in treeTableNodeH by entity ID, and on later rebuilds they are
 * cleared and refilled rather than recreated. File pools with a change-rover status get cells
 * built from both current and V2 values. Those without one show current values only.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepoolGroup2Filepool;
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

import java.util.Enumeration;

/**
 * The FilePool table.
 */
public class JTopoTableFilePool
        extends AbstractJTopoTable {
    /**
     * Mouse-motion listener installed by the latest reattach. It is kept so the next reattach can
     * remove it before adding a fresh one, which stops listeners from piling up over repeated
     * rebuilds.
     */
    private TopoTableListener motionListener;

    public JTopoTableFilePool() {
        super();
        // The cast assumes the base class gave the table a DefaultTreeTableColumnModel.
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) table.getColumnModel();

        // add the columns
        int index = 0;
        // index is incremented after each column, so the columns are numbered from 0 in the order
        // added. With debug hidden: match 0, alerted 1, change 2, health 3, group 4, label 5,
        // capacity 6, free space 7. With debug shown, debug takes 6 and capacity and free space
        // move to 7 and 8.
        columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_MATCH", //$NON-NLS-1$
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10)); //$NON-NLS-1$
        columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_ALERTED", //$NON-NLS-1$
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10)); //$NON-NLS-1$
        columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", //$NON-NLS-1$
                GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15)); //$NON-NLS-1$
        columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_HEALTH", //$NON-NLS-1$
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10)); //$NON-NLS-1$
        columnModel.addColumn(new TreeTableColumnGroup(index++,
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP"))); //$NON-NLS-1$
        columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_LABEL", //$NON-NLS-1$
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150)); //$NON-NLS-1$
        // The debug flag is read only once, here, so this column exists only if the flag was on
        // when the table was built. reattach checks the flag again on every rebuild.
        if (GraphDebug.isInfoVisible())
            columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_DEBUG", //$NON-NLS-1$
                    GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150)); //$NON-NLS-1$
        columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_CAPACITY", //$NON-NLS-1$
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_CAPACITY"))); //$NON-NLS-1$
        columnModel.addColumn(new TreeTableColumn(index++, "TOPO_LABEL_ATTR_COMMON_SPACE_AVAILABLE", //$NON-NLS-1$
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_SPACE_AVAILABLE"))); //$NON-NLS-1$

        // Groups sort by the identifier GROUP and other rows by the label column, both ascending.
        // reattach ends with table.sort(null) after every rebuild.
        table.getSortingRecordForGroup().setIdentifier("GROUP"); //$NON-NLS-1$
        table.getSortingRecordForGroup().setAsc(true);
        table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL"); //$NON-NLS-1$
        table.getSortingRecordForOthers().setAsc(true);
    }

    /**
     * Reattaches the UI components.
     */
    protected void reattach() {
        // Both casts assume the base class set up a DefaultTreeTableModel with a
        // DefaultTreeTableNode root.
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
        // Emptying the root first makes each call start from a bare tree. Cached nodes come back
        // only if their entity passes the filters below.
        root.removeAllChildren();

        // With no data model the root stays empty and the method returns early, so the listener
        // swap, reload and sort at the end do not run.
        if (dataModel == null) {
            return;
        }

        // Paired with applyGroupNodeCachePost after the loop; the two calls bracket the rebuild of
        // the group nodes.
        applyGroupNodeCachePre();

        // Every entity of the group type is visited. Groups with an inexistent change-rover status
        // or marked filterable are skipped together with all their members.
        Enumeration filepoolGroupEnum = dataModel.enumerate(GraphFilepoolGroup.TYPE);
        while (filepoolGroupEnum.hasMoreElements()) {
            GraphFilepoolGroup filepoolGroup = (GraphFilepoolGroup) filepoolGroupEnum.nextElement();
            GraphFilepoolGroup.ID filepoolGroupID = (GraphFilepoolGroup.ID) filepoolGroup.getEntityID();

            // do not display filepool groups that have InexistentCRStatus or IsFilterable
            if (GraphModelUtilities.isInexistentCRStatus(filepoolGroup.getChangeRoverStatus()) ||
                    Boolean.TRUE.equals(filepoolGroup.getIsFilterable()))
                continue;

            // if the filepool group is a helper, just create the member nodes
            DefaultTreeTableNode filepoolGroupNode = null;
            // Only non-helper groups get a row of their own. For a helper group filepoolGroupNode
            // stays null. That null later places its members directly under the root and gives
            // them an N/A group cell.
            if (!Boolean.TRUE.equals(filepoolGroup.getIsHelper())) {
                // A cached node is reused for the same group ID after dropping its old cells and
                // children, so stale data never carries over. A node for an ID seen for the first
                // time is created and cached.
                filepoolGroupNode = (DefaultTreeTableNode) treeTableNodeH.get(filepoolGroupID);
                if (filepoolGroupNode == null) {
                    filepoolGroupNode = new DefaultTreeTableNode();
                    treeTableNodeH.put(filepoolGroupID, filepoolGroupNode);
                } else {
                    filepoolGroupNode.removeAllData();
                    filepoolGroupNode.removeAllChildren();
                }

                // Every node placed in the tree is marked checked.
                filepoolGroupNode.setChecked(true);
                filepoolGroupNode.setEntityID(filepoolGroupID);
                // Each addData call fills the next column, so the calls below must follow the
                // order in which the constructor added the columns. A group row stops after its
                // group cell.
                root.add(filepoolGroupNode);

                // Match
                filepoolGroupNode.addData(new TreeTableCell());
                // Alert
                if (filepoolGroup.getIsAlerted()) {
                    // The alerted cell carries the localized text, the alert icon and the resource
                    // key, while a non-alerted row gets an empty cell in the same slot.
                    filepoolGroupNode.addData(new TreeTableCell(
                            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), //$NON-NLS-1$
                            TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED")); //$NON-NLS-1$
                } else {
                    filepoolGroupNode.addData(new TreeTableCell());
                }
                // Change
                addGroupChangeColumn(filepoolGroup, filepoolGroupNode);
                // Health
                filepoolGroupNode.addData(new TreeTableCell(
                        GraphModelUtilities.getStatusAlias(filepoolGroup.getHealthStatus()),
                        TopoResource.getIconHealth(filepoolGroup.getHealthStatus()),
                        filepoolGroup.getHealthStatus()));
                // Filepool Group
                filepoolGroupNode.addData(new TreeTableCellGroup(
                        filepoolGroup.getDisplayName(), filepoolGroup.getSortingValue(), filepoolGroupNode));
            }

            // create member nodes
            Enumeration filepoolEnum = dataModel.associator(
                    GraphFilepoolGroup2Filepool.TYPE, filepoolGroupID);
            // Members come from the group-to-file-pool association for this group's ID, and the
            // same filters as for groups are applied to each one.
            while (filepoolEnum.hasMoreElements()) {
                GraphFilepool filepool = (GraphFilepool) filepoolEnum.nextElement();
                GraphFilepool.ID filepoolID = (GraphFilepool.ID) filepool.getEntityID();
                // A null status selects the plain branch further down. A non-null status selects
                // the branch that passes the status to every cell and builds text from current and
                // V2 values.
                Integer changeRoverStatus = filepool.getChangeRoverStatus();
                // do not display filepools that have InexistentCRStatus or IsFilterable
                if (GraphModelUtilities.isInexistentCRStatus(changeRoverStatus) ||
                        Boolean.TRUE.equals(filepool.getIsFilterable()))
                    continue;

                // node
                DefaultTreeTableNode filepoolNode = (DefaultTreeTableNode) treeTableNodeH.get(filepoolID);
                // Same cache rule as for groups: reuse and clear the node for a known ID, or
                // create and cache a new one.
                if (filepoolNode == null) {
                    filepoolNode = new DefaultTreeTableNode();
                    treeTableNodeH.put(filepoolID, filepoolNode);
                } else {
                    filepoolNode.removeAllData();
                    filepoolNode.removeAllChildren();
                }

                filepoolNode.setChecked(true);
                filepoolNode.setEntityID(filepoolID);

                // Members of a helper group become top-level rows beside the real groups. Other
                // members become children of their group node.
                if (filepoolGroupNode == null)
                    root.add(filepoolNode);
                else
                    filepoolGroupNode.add(filepoolNode);
                // data
                if (changeRoverStatus != null) {
                    // Match
                    filepoolNode.addData(new TreeTableCell(null, changeRoverStatus, false));
                    // Alert
                    if (filepool.getIsAlerted()) {
                        // In this branch each cell also carries changeRoverStatus and a changed
                        // flag, which is false here because alerting has no V2 value to compare.
                        filepoolNode.addData(new TreeTableCell(
                                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), //$NON-NLS-1$
                                TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED", //$NON-NLS-1$
                                changeRoverStatus, false));
                    } else {
                        // An empty alert cell still carries the status, unlike the plain branch's
                        // empty cell.
                        filepoolNode.addData(new TreeTableCell(null, changeRoverStatus, false));
                    }
                    // Change
                    addChangeOverlayCell(filepoolNode, changeRoverStatus);
                    // Health
                    filepoolNode.addData(new TreeTableCell(merge(
                            GraphModelUtilities.getStatusAlias(filepool.getHealthStatus()),
                            GraphModelUtilities.getStatusAlias(filepool.getHealthStatusV2()),
                            changeRoverStatus),
                            TopoResource.getIconHealth(filepool.getHealthStatus()),
                            filepool.getHealthStatus(), changeRoverStatus,
                            hasChanged(filepool.getHealthStatus(), filepool.getHealthStatusV2())));
                    // Filepool Group
                    if (filepoolGroupNode == null) {
                        // Rows under a helper group show the localized N/A text in the group
                        // column.
                        filepoolNode.addData(new TreeTableCell(
                                GuiUtil.getString("TOPO_LABEL_COMMON_NA"), changeRoverStatus, false)); //$NON-NLS-1$
                    } else {
                        // The group cell of a member row shows the group's name and sort value but
                        // is tied to the member's own node.
                        filepoolNode.addData(new TreeTableCellGroup(
                                filepoolGroup.getDisplayName(), filepoolGroup.getSortingValue(),
                                filepoolNode, changeRoverStatus, false));
                    }
                    // Filepool
                    filepoolNode.addData(new TreeTableCellCollatoral((String) merge(
                            filepool.getDisplayName(), filepool.getDisplayNameV2(), changeRoverStatus),
                            filepool.getCollationKey(), changeRoverStatus,
                            hasChanged(filepool.getDisplayName(), filepool.getDisplayNameV2())));
                    // Capacity
                    String capacity = null;
                    // Either string stays null when its raw value is null, and merge and
                    // hasChanged receive that null as it is.
                    String capacityV2 = null;
                    // Capacity is formatted from the raw value, which also stays in the cell as
                    // its sort value. The V2 value below is formatted the same way so that the two
                    // strings compare on equal terms in hasChanged.
                    if (filepool.getCapacity() != null)
                        capacity = GraphModelUtilities.byte2MBString(filepool.getCapacity());
                    // The V2 raw capacity is used only for the displayed text and the comparison.
                    // Only the current raw value reaches the cell.
                    if (filepool.getCapacityV2() != null)
                        capacityV2 = GraphModelUtilities.byte2MBString(filepool.getCapacityV2());
                    // For example, if the current and V2 raw values format to different strings,
                    // hasChanged compares those two strings and the cell shows whatever merge
                    // returns for this status.
                    filepoolNode.addData(new TreeTableCell(merge(capacity, capacityV2, changeRoverStatus),
                            filepool.getCapacity(), changeRoverStatus, hasChanged(capacity, capacityV2)));
                    // Free space
                    String freeSpace = null;
                    // As with capacity, each free-space string is null when its raw value is null.
                    String freeSpaceV2 = null;
                    // Free space follows the same rule as capacity: the raw value is formatted
                    // for display and kept for sorting.
                    if (filepool.getFreeSpace() != null)
                        freeSpace = GraphModelUtilities.byte2MBString(filepool.getFreeSpace());
                    // The V2 free space is formatted only to build the display text and to compare
                    // with the current value.
                    if (filepool.getFreeSpaceV2() != null)
                        freeSpaceV2 = GraphModelUtilities.byte2MBString(filepool.getFreeSpaceV2());
                    // The cell sorts on the current raw free space, not on the merged text.
                    filepoolNode.addData(new TreeTableCell(merge(freeSpace, freeSpaceV2, changeRoverStatus),
                            filepool.getFreeSpace(), changeRoverStatus, hasChanged(freeSpace, freeSpaceV2)));
                    // Debug
                    if (GraphDebug.isInfoVisible())
                        filepoolNode.addData(new TreeTableCell(filepoolID.getID()));
                } else {
                    // Match
                    filepoolNode.addData(new TreeTableCell());
                    // Alert
                    if (filepool.getIsAlerted()) {
                        // In the plain branch the cells carry no status or changed flag, and only
                        // current values are shown.
                        filepoolNode.addData(new TreeTableCell(
                                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), //$NON-NLS-1$
                                TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED")); //$NON-NLS-1$
                    } else {
                        // Empty alert cell keeping the column slot for a file pool that is not
                        // alerted.
                        filepoolNode.addData(new TreeTableCell());
                    }
                    // Change
                    addChangeOverlayCell(filepoolNode, changeRoverStatus);
                    // Health
                    filepoolNode.addData(new TreeTableCell(
                            GraphModelUtilities.getStatusAlias(filepool.getHealthStatus()),
                            TopoResource.getIconHealth(filepool.getHealthStatus()),
                            filepool.getHealthStatus()));
                    // Filepool Group
                    if (filepoolGroupNode == null) {
                        // Group column text for members of helper groups, without the status
                        // argument used in the other branch.
                        filepoolNode.addData(new TreeTableCell(
                                GuiUtil.getString("TOPO_LABEL_COMMON_NA"))); //$NON-NLS-1$
                    } else {
                        // The member's group cell shows the group's name and sort value, tied to
                        // the member's node.
                        filepoolNode.addData(new TreeTableCellGroup(
                                filepoolGroup.getDisplayName(), filepoolGroup.getSortingValue(), filepoolNode));
                    }
                    // Filepool
                    filepoolNode.addData(new TreeTableCellCollatoral(
                            filepool.getDisplayName(), filepool.getCollationKey()));
                    // Capacity
                    String capacity = null;
                    // When capacity is null, both the shown text and the sort value are null.
                    if (filepool.getCapacity() != null)
                        capacity = GraphModelUtilities.byte2MBString(filepool.getCapacity());
                    // The formatted text is displayed, and the raw capacity is kept as the value
                    // to sort on.
                    filepoolNode.addData(new TreeTableCell(capacity, filepool.getCapacity()));
                    // Free space
                    String freeSpace = null;
                    // Free space follows the same null rule as capacity.
                    if (filepool.getFreeSpace() != null)
                        freeSpace = GraphModelUtilities.byte2MBString(filepool.getFreeSpace());
                    // Displayed text and raw sort value for free space, as in the capacity cell.
                    filepoolNode.addData(new TreeTableCell(freeSpace, filepool.getFreeSpace()));
                    // Debug
                    if (GraphDebug.isInfoVisible())
                        filepoolNode.addData(new TreeTableCell(filepoolID.getID()));
                }
            }
        }

        // Runs only after every row has its cells, followed by the post step that pairs with
        // applyGroupNodeCachePre.
        setChangeColumn();
        applyGroupNodeCachePost();
        // The previous listener is removed before a new one is built for the current table, so
        // only the newest one stays attached.
        table.removeMouseMotionListener(motionListener);
        motionListener = new TopoTableListener(table);
        table.addMouseMotionListener(motionListener);
        // The model is reloaded after the tree is rebuilt so the view picks up the new nodes. Only
        // then is the sort from the constructor applied.
        tableModel.reload();
        table.sort(null);
    }
}
