/*
 * Shows tape drives in a two-level tree table, with each drive listed under the tape drive group
 * it is associated with, or at the top level when that group is a helper group. The constructor
 * defines the columns and the default sort once. Each reattach call empties the root and rebuilds
 * every row from dataModel, reusing row nodes cached in treeTableNodeH by entity ID, then reloads
 * the model and sorts. Cells are added to a row strictly in column order, so the addData sequence
 * in reattach must mirror the column sequence in the constructor. That includes the debug column,
 * which both sides add only when GraphDebug.isInfoVisible() is true.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDriveGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDriveGroup2TapeDrive;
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

/**
 * Tape drive table built on AbstractJTopoTable; it uses the inherited table, dataModel and
 * treeTableNodeH and supplies only the columns and the row building.
 */
public class JTopoTableTapeDrive extends AbstractJTopoTable {

    /**
     * Registers the columns in display order and sets the default sort. Indices come from a
     * running counter, so with the debug column shown they run 0 to 11 (mount count at 11), and
     * without it 0 to 10 (mount count at 10).
     */
    public JTopoTableTapeDrive() {
        super();
        // init cols
        DefaultTreeTableColumnModel tableColumnModel = (DefaultTreeTableColumnModel)table.getColumnModel();

        // Incremented after each use, so every column gets the next index with no gap even when
        // the debug column is skipped.
        int index = 0;
        TreeTableColumn column = null;
        
        // The first four columns (match, alerted, change, health) get narrow widths of 10, 10, 15
        // and 10; the key string passed second is also the resource key used to look up the header
        // text.
        column = new TreeTableColumn(
                index++, 
                "TOPO_LABEL_ATTR_COMMON_MATCH", 
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"),
                10);
        tableColumnModel.addColumn(column);
        
        column = new TreeTableColumn(
                index++, 
                "TOPO_LABEL_ATTR_COMMON_ALERTED", 
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),
                10);
        tableColumnModel.addColumn(column);

        column = new TreeTableColumn(
                index++, 
                "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", 
                GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"),
                15);
        tableColumnModel.addColumn(column);
        
        column = new TreeTableColumn(
                index++, 
                "TOPO_LABEL_ATTR_COMMON_HEALTH", 
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"),
                10);
        tableColumnModel.addColumn(column);

        // The group column takes only an index and a header text, with no key or width; at index 4
        // it must line up with the group cell that every row adds fifth.
        column = new TreeTableColumnGroup(
                index++, 
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP"));
        tableColumnModel.addColumn(column);
        
        // The label column, width 150, whose key is the identifier the default sort below uses for
        // non-group rows.
        column = new TreeTableColumn(
                index++, 
                "TOPO_LABEL_ATTR_COMMON_LABEL", 
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"),
                150);
        tableColumnModel.addColumn(column);
        
        // Added only when debug info is visible; reattach checks the same flag before adding the
        // debug cell, so both must stay in step or every later cell would land one column off.
        if (GraphDebug.isInfoVisible()) {
            column = new TreeTableColumn(
                    index++, 
                    "TOPO_LABEL_ATTR_COMMON_DEBUG", 
                    GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"),
                    150);
            tableColumnModel.addColumn(column);
        }
        
        // The remaining columns are created without an explicit width.
        column = new TreeTableColumn(
                index++, 
                "TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS", 
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS"));
        tableColumnModel.addColumn(column);
        
        column = new TreeTableColumn(
                index++, 
                "TOPO_LABEL_ATTR_TAPEDRIVE_NEEDCLEANING", 
                GuiUtil.getString("TOPO_LABEL_ATTR_TAPEDRIVE_NEEDCLEANING"));
        tableColumnModel.addColumn(column);

        column = new TreeTableColumn(
                index++, 
                "TOPO_LABEL_ATTR_COMMON_FIRMWAREVERSION", 
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_FIRMWAREVERSION"));
        tableColumnModel.addColumn(column);
        
        column = new TreeTableColumn(
                index++, 
                "TOPO_LABEL_ATTR_COMMON_LOCATION", 
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LOCATION"));
        tableColumnModel.addColumn(column);
        
        column = new TreeTableColumn(
                index++, 
                "TOPO_LABEL_ATTR_TAPEDRIVE_MOUNTCOUNT", 
                GuiUtil.getString("TOPO_LABEL_ATTR_TAPEDRIVE_MOUNTCOUNT"));
        tableColumnModel.addColumn(column);
        
        // init sorting
        table.getSortingRecordForGroup().setIdentifier("GROUP");
        // Group rows sort ascending by the identifier "GROUP" and all other rows sort ascending by
        // the label column; reattach ends each rebuild with table.sort(null).
        table.getSortingRecordForGroup().setAsc(true);
        table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
        table.getSortingRecordForOthers().setAsc(true);
    }
    
    /**
     * Rebuilds the whole tree from dataModel. Groups and drives whose change-rover status is
     * inexistent, or whose isFilterable flag is TRUE, are skipped, and skipping a group also skips
     * all of its drives. A null dataModel returns with the root already emptied.
     */
    @Override
    protected void reattach() {
        
        DefaultTreeTableModel model = (DefaultTreeTableModel)table.getModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode)model.getRoot();
        // remove all nodes
        root.removeAllChildren();
        // Children are removed before this check, so a null model yields an empty root rather than
        // stale rows.
        if (dataModel == null) {
            return;
        }
        
        // Paired with applyGroupNodeCachePost after all rows are built; every treeTableNodeH
        // lookup and insert in between happens inside that pass.
        applyGroupNodeCachePre();
        // The outer loop walks every tape drive group; drives are reached only through their group
        // association, so a drive not associated with any enumerated group gets no row.
        Enumeration enu2 = dataModel.enumerate(GraphTapeDriveGroup.TYPE);
        while (enu2.hasMoreElements()) {
            
            GraphTapeDriveGroup tapeDriveGroup = (GraphTapeDriveGroup)enu2.nextElement();
            GraphTapeDriveGroup.ID tapeDriveGroupID = (GraphTapeDriveGroup.ID)tapeDriveGroup.getEntityID();
            
            // skip groups whose change-rover status marks them as nonexistent
            if (GraphModelUtilities.isInexistentCRStatus(tapeDriveGroup
					.getChangeRoverStatus())) {
                continue;
            }
            
            // Boolean.TRUE.equals treats a null flag as false, so only an explicit TRUE filters
            // out the group together with all its drives.
            if (Boolean.TRUE.equals(tapeDriveGroup.getIsFilterable())) {
                continue;
            }
        
            // Stays null for helper groups; the drive loop then uses null to put drives directly
            // under root and to show the not-available text in their group column.
            DefaultTreeTableNode groupRow = null;
            // Helper groups get no row of their own; every other group gets a row whose cells stop
            // at the group cell, with no cell added for the label or any later column.
            if (Boolean.TRUE.equals(tapeDriveGroup.getIsHelper()) == false) {
                // Reuses the node cached under this group ID, so the same node object survives
                // rebuilds; a reused node is cleared because its data and children are rebuilt
                // below.
                groupRow = (DefaultTreeTableNode)treeTableNodeH.get(tapeDriveGroupID);
                if (groupRow == null) {
                    groupRow = new DefaultTreeTableNode();
                    treeTableNodeH.put(tapeDriveGroupID, groupRow);
                } else {
                    // Without clearing, the new cells would be appended after the old ones and the
                    // old drive rows would stay attached.
                    groupRow.removeAllData();
                    groupRow.removeAllChildren();
                }
                groupRow.setChecked(true);
                groupRow.setEntityID(tapeDriveGroupID);
                root.add(groupRow);
                
                // match col
                groupRow.addData(new TreeTableCell());
                // alert col
                if (tapeDriveGroup.getIsAlerted()) {
                    // Alerted rows show the alert text and icon, and pass the key string as the
                    // third argument, just as the health cell passes its raw status.
                    groupRow.addData(new TreeTableCell(
                            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 
                            TopoResource.ICON_ALERT_ON,
                            "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                } else {
                    groupRow.addData(new TreeTableCell());
                }
                
                // change col
                addGroupChangeColumn(tapeDriveGroup, groupRow);
                
                // health col
                groupRow.addData(new TreeTableCell(
                        GraphModelUtilities.getStatusAlias(tapeDriveGroup.getHealthStatus()), 
                        TopoResource.getIconHealth(tapeDriveGroup.getHealthStatus()),
                        tapeDriveGroup.getHealthStatus()));
                
                // group col
                groupRow.addData(new TreeTableCellGroup(
                        tapeDriveGroup.getDisplayName(),
                        tapeDriveGroup.getSortingValue(),
                        groupRow));
            }
            
            // The inner loop visits the drives associated with this group through the
            // group-to-drive association.
            Enumeration enu = dataModel.associator(
                    GraphTapeDriveGroup2TapeDrive.TYPE, 
                    tapeDriveGroupID);
            while (enu.hasMoreElements()) {
                GraphTapeDrive tapeDrive = (GraphTapeDrive)enu.nextElement();
                GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID)tapeDrive.getEntityID();
                Integer changeState = tapeDrive.getChangeRoverStatus();
                
                // Drives are filtered by the same two rules as groups.
                if (GraphModelUtilities.isInexistentCRStatus(changeState)) {
                    continue;
                }
                
                if (Boolean.TRUE.equals(tapeDrive.getIsFilterable())) {
                    continue;
                }
                
                // Any non-null change-rover status that is not inexistent selects the change
                // branch, whose cells carry changeState; a null status selects the plain branch.
                boolean isInChange = changeState != null;
                // Cached per drive ID in the same way as group rows, and cleared on reuse for the
                // same reason.
                DefaultTreeTableNode nodeRow = (DefaultTreeTableNode)treeTableNodeH.get(tapeDriveID);
                if (nodeRow == null) {
                    nodeRow = new DefaultTreeTableNode();
                    treeTableNodeH.put(tapeDriveID, nodeRow);
                } else {
                    nodeRow.removeAllData();
                    nodeRow.removeAllChildren();
                }
                nodeRow.setChecked(true);
                nodeRow.setEntityID(tapeDriveID);
                
                // The row's parent depends only on whether the group produced a row.
                if (groupRow == null) {
                    // if no group, make it child of root directly. 
                    root.add(nodeRow);
                } else {
                    // add under group row
                    groupRow.add(nodeRow);
                }
                
                // In the change branch, each value column passes the current value and its V2
                // counterpart, with changeState, to merge, and hasChanged on the raw pair supplies
                // the cell's last argument. The cell order must be the same as in the plain branch
                // and the constructor.
                if (isInChange) {
                    // match col
                    nodeRow.addData(new TreeTableCell(null, changeState, false));
                    
                    // alert col
                    if (tapeDrive.getIsAlerted()) {
                        nodeRow.addData(new TreeTableCell(
                                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 
                                TopoResource.ICON_ALERT_ON,
                                "TOPO_LABEL_ATTR_COMMON_ALERTED",
                                changeState,
                                false));
                    } else {
                        nodeRow.addData(new TreeTableCell(null, changeState, false));
                    }
                    
                    // change col
                    addChangeOverlayCell(nodeRow, changeState);
                    
                    // health col
                    nodeRow.addData(new TreeTableCell(
                            merge(GraphModelUtilities.getStatusAlias(tapeDrive.getHealthStatus()), 
                                    GraphModelUtilities.getStatusAlias(tapeDrive.getHealthStatusV2()), 
                                    changeState), 
                            TopoResource.getIconHealth(tapeDrive.getHealthStatus()), 
                            tapeDrive.getHealthStatus(),
                            changeState,
                            hasChanged(tapeDrive.getHealthStatus(), tapeDrive.getHealthStatusV2())));
                    
                    // group col
                    if (groupRow == null) {
                        // Helper-group drives show the not-available text in the group column, in
                        // both branches.
                        nodeRow.addData(new TreeTableCell(
                                GuiUtil.getString("TOPO_LABEL_COMMON_NA"), 
                                changeState, 
                                false));
                    } else {
                        // Drives show their group's display name and sorting value, with the
                        // drive's own row passed where the group row passes itself.
                        nodeRow.addData(new TreeTableCellGroup(
                                tapeDriveGroup.getDisplayName(),
                                tapeDriveGroup.getSortingValue(),
                                nodeRow,
                                changeState,
                                false));
                    }
                    
                    // label col
                    nodeRow.addData(new TreeTableCellCollatoral(
                            (String)merge(tapeDrive.getDisplayName(), tapeDrive.getDisplayNameV2(), changeState),
                            tapeDrive.getCollationKey(),
                            changeState, 
                            hasChanged(tapeDrive.getDisplayName(), tapeDrive.getDisplayNameV2())));
                    
                    // The debug cell holds the raw entity ID and sits between label and
                    // operational status, matching the conditional column in the constructor.
                    if (GraphDebug.isInfoVisible()) {
                        // debug col
                        nodeRow.addData(new TreeTableCell(tapeDriveID.getID()));
                    }
                    
                    // operationalstatus col
                    nodeRow.addData(new TreeTableCell(
                            merge(GraphModelUtilities.getOperationalStatus(tapeDrive.getOperationalStatus()),
                                    GraphModelUtilities.getOperationalStatus(tapeDrive.getOperationalStatusV2()),
                                    changeState), 
                            changeState, 
                            hasChanged(
                                    tapeDrive.getOperationalStatus(), 
                                    tapeDrive.getOperationalStatusV2())));
                    
                    // needcleaning col
                    nodeRow.addData(new TreeTableCell(
                            merge(GraphModelUtilities.getBooleanStr(tapeDrive.getNeedCleaning()),
                                    GraphModelUtilities.getBooleanStr(tapeDrive.getNeedCleaningV2()),
                                    changeState),
                            changeState,
                            hasChanged(tapeDrive.getNeedCleaning(), tapeDrive.getNeedCleaningV2())));
                    
                    // firmwareversion col
                    nodeRow.addData(new TreeTableCell(
                            merge(tapeDrive.getFirmwareVersion(),
                                    tapeDrive.getFirmwareVersionV2(),
                                    changeState),
                            changeState,
                            hasChanged(tapeDrive.getFirmwareVersion(), tapeDrive.getFirmwareVersionV2())));
                    // location col
                    nodeRow.addData(new TreeTableCell(
                            merge(tapeDrive.getLocation(),
                                    tapeDrive.getLocationV2(),
                                    changeState),
                            changeState,
                            hasChanged(tapeDrive.getLocation(), tapeDrive.getLocationV2())));
                    // mountcount col
                    nodeRow.addData(new TreeTableCell(
                            merge(tapeDrive.getMountCount(),
                                    tapeDrive.getMountCountV2(),
                                    changeState),
                            changeState,
                            hasChanged(tapeDrive.getMountCount(), tapeDrive.getMountCountV2())));
                } else {
                    // match col
                    nodeRow.addData(new TreeTableCell());
                    // alert col
                    if (tapeDrive.getIsAlerted()) {
                        // The plain branch builds the same cells with the constructors that take
                        // no change state or changed flag, and it reads only the current values,
                        // never the V2 ones.
                        nodeRow.addData(new TreeTableCell(
                                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 
                                TopoResource.ICON_ALERT_ON,
                                "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                    } else {
                        nodeRow.addData(new TreeTableCell());
                    }
                    // change col
                    addChangeOverlayCell(nodeRow, changeState);
                    
                    // health col
                    nodeRow.addData(new TreeTableCell(
                            GraphModelUtilities.getStatusAlias(tapeDrive.getHealthStatus()), 
                            TopoResource.getIconHealth(tapeDrive.getHealthStatus()), 
                            tapeDrive.getHealthStatus()));
                    
                    // group col
                    if (groupRow == null) {
                        nodeRow.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
                    } else {
                        nodeRow.addData(new TreeTableCellGroup(
                                tapeDriveGroup.getDisplayName(),
                                tapeDriveGroup.getSortingValue(),
                                nodeRow));
                    }
                    
                    // label col
                    nodeRow.addData(new TreeTableCellCollatoral(
                            tapeDrive.getDisplayName(),
                            tapeDrive.getCollationKey()));
                    
                    // Same debug check as the change branch and the constructor, keeping later
                    // cells aligned.
                    if (GraphDebug.isInfoVisible()) {
                        // debug col
                        nodeRow.addData(new TreeTableCell(tapeDriveID.getID()));
                    }
                    
                    // operationalstatus col
                    nodeRow.addData(new TreeTableCell(
                            GraphModelUtilities.getOperationalStatus(tapeDrive.getOperationalStatus())));
                    // needcleaning col
                    nodeRow.addData(new TreeTableCell(GraphModelUtilities.getBooleanStr(tapeDrive.getNeedCleaning())));
                    // firmwareversion col
                    nodeRow.addData(new TreeTableCell(tapeDrive.getFirmwareVersion()));
                    // location col
                    nodeRow.addData(new TreeTableCell(tapeDrive.getLocation()));
                    // mountcount col
                    nodeRow.addData(new TreeTableCell(tapeDrive.getMountCount()));
                }
                
            }    // end of resources of group
        } // end of groups
        
        // Runs once after all rows exist, before the cache post step and the reload.
        setChangeColumn();
        // Closes the cache pass opened by applyGroupNodeCachePre, after every row has been looked
        // up or created.
        applyGroupNodeCachePost();
        
        // On every reattach() call, any earlier TopoTableListener is replaced by a new one.
        for (MouseMotionListener old : table.getMouseMotionListeners()) {
            // Only TopoTableListener instances are removed, so other mouse motion listeners on the
            // table stay; without this, each rebuild would stack one more listener.
            if (old instanceof TopoTableListener) {
                table.removeMouseMotionListener(old);
            }
        }
        TopoTableListener listener = new TopoTableListener(table);
        table.addMouseMotionListener(listener);
        
        // Notifies the tree after the root's children were replaced; the sort that follows then
        // works on the reloaded structure.
        model.reload();
        
        // do sorting
        table.sort(null);
    }
}
