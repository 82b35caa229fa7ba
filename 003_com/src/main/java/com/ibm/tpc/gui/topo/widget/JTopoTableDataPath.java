/*
 * Builds a two-level tree table from the graph data model: each data path group is a row, and the
 * data paths linked to it are its child rows. Each data path row shows its initiator and target
 * endpoints. The constructor defines the columns. reattach rebuilds every row from dataModel,
 * reusing nodes cached in treeTableNodeH between the applyGroupNodeCachePre and
 * applyGroupNodeCachePost calls, then reloads and sorts. The inner tree table installs a selection
 * model that walks the rows and reports only selected data path IDs to the controller view's
 * selection.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathGroup2DataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.JTreeTable;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellCollatoral;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellGroup;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumn;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumnGroup;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;

import javax.swing.ListSelectionModel;

public class JTopoTableDataPath extends AbstractJTopoTable
{
    public JTopoTableDataPath()
    {
        super();

        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) this.table
                .getColumnModel();

        // count gives each column the next index, starting at 0. The debug column is optional, so
        // every later index moves up by one when GraphDebug.isInfoVisible() is true. For example,
        // the initiator entity column is index 3 without debug and index 4 with it.
        int count = 0;
        columnModel
                .addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_MATCH",
                        GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
        columnModel
                .addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_HEALTH",
                        GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));
        // The third column is a TreeTableColumnGroup, narrower at 100, and it holds the group/data
        // path name cells built in reattach.
        columnModel.addColumn(new TreeTableColumnGroup(count++,
                GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP"), 100));

        if (GraphDebug.isInfoVisible())
        {
            columnModel
                    .addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ATTR_COMMON_DEBUG",
                            GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"),
                            150));
        }
        // The six endpoint columns follow in a fixed order: initiator entity, disk and FC port,
        // then target entity, volume and FC port. reattach appends cells to each data path row in
        // this same order.
        columnModel
                .addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ENTITY_INITIATOR_ENTITY",
                        GuiUtil.getString("TOPO_LABEL_ENTITY_INITIATOR_ENTITY"),
                        150));
        columnModel
                .addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ENTITY_INITIATOR_DISK",
                        GuiUtil.getString("TOPO_LABEL_ENTITY_INITIATOR_DISK"),
                        150));
        columnModel
                .addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ENTITY_INITIATOR_FCPORT",
                        GuiUtil.getString("TOPO_LABEL_ENTITY_INITIATOR_FCPORT"),
                        150));
        columnModel
                .addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ENTITY_TARGET_ENTITY",
                        GuiUtil.getString("TOPO_LABEL_ENTITY_TARGET_ENTITY"),
                        150));
        columnModel
                .addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ENTITY_TARGET_VOLUME",
                        GuiUtil.getString("TOPO_LABEL_ENTITY_TARGET_VOLUME"),
                        150));
        columnModel
                .addColumn(new TreeTableColumn(count++, "TOPO_LABEL_ENTITY_TARGET_FCPORT",
                        GuiUtil.getString("TOPO_LABEL_ENTITY_TARGET_FCPORT"),
                        150));
        // Sets the group sorting record, identified as "GROUP", to ascending order.
        table.getSortingRecordForGroup().setIdentifier("GROUP");
        table.getSortingRecordForGroup().setAsc(true);
    }

    /**
     * Rebuilds the whole tree from dataModel: one node per non-filterable group, one child per
     * non-filterable data path of that group. It then reloads the model and re-sorts, so it can be
     * called again after the data model changes.
     */
    protected void reattach()
    {
        DefaultTreeTableNode dpGroupNode;
        DefaultTreeTableNode member;
        GraphDataPathGroup.ID dpGroupID;
        GraphDataPathGroup dpGroup;
        Enumeration dpEnu;
        Enumeration dpGroupEnu;
        GraphDataPath dp;
        GraphDataPath.ID dpID;
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel) this.table
                .getModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel
                .getRoot();

        // removes all rows
        root.removeAllChildren();

        // With no data model the root is left empty, and neither cache hook nor reload is run.
        if (this.dataModel == null)
        {
            return;
        }

        // applyGroupNodeCachePre runs before any node is built and applyGroupNodeCachePost after
        // every group is done, so the two calls bracket the whole rebuild.
        applyGroupNodeCachePre();

        // foreach dpGroup do
        dpGroupEnu = this.dataModel.enumerate(GraphDataPathGroup.TYPE);
        while (dpGroupEnu.hasMoreElements())
        {
            dpGroup = (GraphDataPathGroup) dpGroupEnu.nextElement();
            dpGroupID = (GraphDataPathGroup.ID) dpGroup.getEntityID();
            
            // Boolean.TRUE.equals treats a null flag as false, so a group whose filterable flag is
            // null is still shown. A skipped group's data paths are never visited.
            if(Boolean.TRUE.equals(dpGroup.getIsFilterable()))
            {
                // skip this entity
                continue;
            }

            // Nodes are cached by entity ID so the same node object survives rebuilds. A reused
            // node is stripped of its cells and children first; otherwise addData would append
            // after the old cells and shift every value into the wrong column.
            dpGroupNode = (DefaultTreeTableNode) this.treeTableNodeH.get(dpGroupID);
            if (dpGroupNode == null)
            {
                dpGroupNode = new DefaultTreeTableNode();
                this.treeTableNodeH.put(dpGroupID, dpGroupNode);
            }
            else
            {
                // reset in case that dpGroupNode has changed
                dpGroupNode.removeAllData();
                dpGroupNode.removeAllChildren();
            }

            // init attrs for topology
            dpGroupNode.setChecked(true);
            dpGroupNode.setEntityID(dpGroupID);
            // Group rows are expanded; data path rows are never marked expanded here.
            dpGroupNode.setExpanded(true);

            // adds to tree
            root.add(dpGroupNode);
            // An empty cell fills the match column.
            dpGroupNode.addData(new TreeTableCell());
            // health
            dpGroupNode.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(dpGroup
                    .getHealthStatus()),
                    TopoResource.getIconHealth(dpGroup.getHealthStatus()), dpGroup
                            .getHealthStatus()));
            // The name cell carries the group's sorting value and a link back to its own node.
            dpGroupNode.addData(new TreeTableCellGroup(dpGroup.getDisplayName(), dpGroup
                    .getSortingValue(), dpGroupNode));
            // An extra empty cell follows the group name cell.
            dpGroupNode.addData(new TreeTableCell());
            if (GraphDebug.isInfoVisible())
            {
                // group id
                dpGroupNode.addData(new TreeTableCell(dpGroup.getEntityID().getID()));
            }

            // foreach dp do
            dpEnu = this.dataModel.associator(GraphDataPathGroup2DataPath.TYPE,
                    dpGroupID);
            // Data paths come from the GraphDataPathGroup2DataPath association for this group's
            // ID, not from a scan of all data paths.
            while (dpEnu.hasMoreElements())
            {
                dp = (GraphDataPath) dpEnu.nextElement();
                dpID = (GraphDataPath.ID) dp.getEntityID();
                
                if(Boolean.TRUE.equals(dp.getIsFilterable()))
                {
                    // skip this entity
                    continue;
                }

                // Data path nodes share the one cache map with group nodes, keyed by their own
                // IDs.
                member = (DefaultTreeTableNode) this.treeTableNodeH.get(dpID);
                if (member == null)
                {
                    member = new DefaultTreeTableNode();
                    this.treeTableNodeH.put(dpID, member);
                }
                else
                {
                    // reset in case that member has changed
                    member.removeAllData();
                    member.removeAllChildren();
                }

                // init attrs for topology
                member.setChecked(true);
                member.setEntityID(dpID);

                dpGroupNode.add(member);
                // Data path cells follow the column order: empty match cell, health, name,
                // optional debug ID, then the six endpoints.
                member.addData(new TreeTableCell());
                // health
                member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(dp
                        .getHealthStatus()),
                        TopoResource.getIconHealth(dp.getHealthStatus()),
                        dp.getHealthStatus()));
                member.addData(new TreeTableCellGroup(dp.getDisplayName(), dp
                        .getSortingValue(), member));
                // The debug cell is added only when the debug column exists, so the endpoint cells
                // stay aligned with their columns.
                if (GraphDebug.isInfoVisible())
                {
                    // dp id
                    member.addData(new TreeTableCell(dp.getEntityID().getID()));
                }

                // initiator
                {
                    // Each endpoint is looked up by the ID stored on the data path. The lookups
                    // run in the order parent, FC port, disk, but the cells below are appended in
                    // column order: entity, disk, FC port.
                    GraphEntity initiatorParent = this.dataModel.get(dp
                            .getInitiatorParentID());
                    GraphFCPort initiatorFCPort = (GraphFCPort) this.dataModel.get(dp
                            .getInitiatorFCPortID());
                    GraphDisk initiatorDisk = (GraphDisk) this.dataModel.get(dp
                            .getInitiatorDiskID());

                    // When a lookup yields null, an empty cell is added in its place so the
                    // following cells do not shift left. For example, a missing initiator disk
                    // leaves that column blank while the FC port still lands in its own column.
                    if (initiatorParent != null)
                    {
                        // The endpoint cell pairs the entity's display name and small icon with
                        // its collation key.
                        member.addData(new TreeTableCellCollatoral(initiatorParent
                                .getDisplayName(), TopoResource
                                .getSmallIcon(initiatorParent), initiatorParent
                                .getCollationKey()));
                    }
                    else
                    {
                        member.addData(new TreeTableCell());
                    }
                    if (initiatorDisk != null)
                    {
                        member.addData(new TreeTableCellCollatoral(initiatorDisk
                                .getDisplayName(), TopoResource
                                .getSmallIcon(initiatorDisk), initiatorDisk
                                .getCollationKey()));
                    }
                    else
                    {
                        member.addData(new TreeTableCell());
                    }
                    if (initiatorFCPort != null)
                    {
                        member.addData(new TreeTableCellCollatoral(initiatorFCPort
                                .getDisplayName(), TopoResource
                                .getSmallIcon(initiatorFCPort), initiatorFCPort
                                .getCollationKey()));
                    }
                    else
                    {
                        member.addData(new TreeTableCell());
                    }
                }

                // target
                {
                    // Target endpoints follow the same null-to-empty-cell pattern, in the order
                    // entity, volume, FC port.
                    GraphEntity targetParent = this.dataModel.get(dp
                            .getTargetParentID());
                    GraphVolume targetVolume = (GraphVolume) this.dataModel
                            .get(dp.getTargetVolumeID());
                    GraphFCPort targetFCPort = (GraphFCPort) this.dataModel.get(dp
                            .getTargetFCPortID());

                    if (targetParent != null)
                    {
                        member.addData(new TreeTableCellCollatoral(targetParent
                                .getDisplayName(), TopoResource
                                .getSmallIcon(targetParent), targetParent
                                .getCollationKey()));
                    }
                    else
                    {
                        member.addData(new TreeTableCell());
                    }
                    if (targetVolume != null)
                    {
                        member.addData(new TreeTableCellCollatoral(targetVolume
                                .getDisplayName(), TopoResource
                                .getSmallIcon(targetVolume), targetVolume
                                .getCollationKey()));
                    }
                    else
                    {
                        member.addData(new TreeTableCell());
                    }
                    if (targetFCPort != null)
                    {
                        member.addData(new TreeTableCellCollatoral(targetFCPort
                                .getDisplayName(), TopoResource
                                .getSmallIcon(targetFCPort), targetFCPort
                                .getCollationKey()));
                    }
                    else
                    {
                        member.addData(new TreeTableCell());
                    }
                }
            }
        }

        // Runs only after every group and data path node is attached to the root.
        applyGroupNodeCachePost();
        
        // The model is reloaded before sorting so the table sees the rebuilt children.
        tableModel.reload();

        this.table.sort(null);
    }

    /**
     * Factory override: the base table gets the data-path variant, which supplies the custom
     * selection model.
     */
    protected JTreeTable createDefaultTreeTable()
    {
        return new JTopoTreeTableForDataPath(this);
    }

    protected class JTopoTreeTableForDataPath extends JTopoTreeTable
    {   
        protected AbstractJTopoTable topoTable;
        
        /*
         * Constructor
         */
        public JTopoTreeTableForDataPath(AbstractJTopoTable topoTable)
        {
            super(topoTable);
        }

        /**
         * Replaces the default selection model so that row selection is reported as data path
         * selection.
         */
        protected ListSelectionModel createDefaultSelectionModel()
        {

            return new DefaultTopoTreeTableSelectionModelForDataPath(this);
        }
    }

    protected class DefaultTopoTreeTableSelectionModelForDataPath extends
            DefaultTopoTreeTableSelectionModel
    {
        /*
         * Constructor
         */
        public DefaultTopoTreeTableSelectionModelForDataPath(JTreeTable treeTable)
        {
            super(treeTable);
        }

        /**
         * Copies the controller view's current selection into a delta, flags it as not coming from
         * the canvas, and calls removeAll on it. The tree walk then adds or removes each row's ID,
         * and the finished delta is handed back to the controller view.
         */
        protected void updateSelectionInControllerView()
        {
            DefaultTreeTableModel tableModel;
            DefaultTreeTableNode root;
            ControllerView controllerView;
            ControllerView.SelectionDelta delta;
            JTopoTableDataPath topoTable = (JTopoTableDataPath) ((JTopoTreeTable)this.table)
            .getTopoTable();
            AbstractJTopoTabular tabular = null;
            
            // With no topo table attached, the controller view is left unchanged.
            if(topoTable == null)
            {
                return;
            }
            
            tabular = topoTable.getTabular();

            controllerView = tabular.getControllerView();

            delta = new ControllerView.SelectionDelta(controllerView.getSelection());
            delta.setFromCanvas(false);
            delta.removeAll();

            // The walk starts at the model root, so every row is visited, including collapsed
            // children.
            tableModel = (DefaultTreeTableModel) this.table.getModel();
            root = (DefaultTreeTableNode) tableModel.getRoot();

            updateSelectionInControllerView_helper(root, delta);

            controllerView.updateSelection(delta);
        }

        /**
         * Walks the tree depth first, parent before children. A node's ID is added only when the
         * node is selected and is a GraphDataPath.ID; every other node's ID is removed, so group
         * rows never enter the selection. For example, if group G and its child dp1 are selected
         * and dp2 is not, G is removed, dp1 is added and dp2 is removed.
         */
        private void updateSelectionInControllerView_helper(DefaultTreeTableNode node,
                ControllerView.SelectionDelta delta)
        {
            GraphEntity.ID entityID = node.getEntityID();

            if (node.isSelected() && entityID instanceof GraphDataPath.ID)
            {
                delta.add(entityID);
            }
            else
            {
                delta.remove(entityID);
            }

            // Recursion stops at leaves, which here are data path rows and any group with no shown
            // data paths.
            if (!node.isLeaf())
            {
                Enumeration enu = node.children();
                while (enu.hasMoreElements())
                {
                    updateSelectionInControllerView_helper(
                            (DefaultTreeTableNode) enu.nextElement(), delta);
                }
            }
        }
    }
}
