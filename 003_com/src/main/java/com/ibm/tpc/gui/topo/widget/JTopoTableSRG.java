/*
 * Fills a tree table with SRG groups as parent rows and their SRGs as child rows, taken from the
 * graph data model. The constructor fixes the column set and the default sort keys once. reattach
 * then rebuilds every row against those columns, so the order in which cells are added to a node
 * must follow the column order. Row nodes are cached per entity ID in treeTableNodeH and reused
 * across rebuilds, with applyGroupNodeCachePre and applyGroupNodeCachePost around the row
 * building. After the rows are built, the mouse listener is replaced and the model is reloaded and
 * sorted.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGGroup2SRG;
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
 * This class is a JTreeTable showing the SRGs in the graph topology.
 */
@SuppressWarnings("serial")
public class JTopoTableSRG extends AbstractJTopoTable
{   
    public JTopoTableSRG()
    {
        DefaultTreeTableColumnModel cmodel = ((DefaultTreeTableColumnModel) table.getColumnModel());
        // IDs are taken by post-increment, so the fixed columns get 0 to 9 (match is 0, group is
        // 5, label is 6, UDP3 is 9) and the debug column, when present, gets 10.
        int id = 0;
        // Each column's identifier is its resource key, and the same key is also looked up for its
        // title; the label key is reused below as the default sort identifier.
        cmodel.addColumn(new TreeTableColumn(id++, "TOPO_LABEL_ATTR_COMMON_MATCH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"), 10));
        cmodel.addColumn(new TreeTableColumn(id++, "TOPO_LABEL_ATTR_COMMON_PINNED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PINNED"), 10));
        cmodel.addColumn(new TreeTableColumn(id++, "TOPO_LABEL_ATTR_COMMON_ALERTED", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), 10));
        cmodel.addColumn(new TreeTableColumn(id++, "TOPO_LABEL_STATUS_CHANGEROVER_CHANGE", GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"), 15));
        cmodel.addColumn(new TreeTableColumn(id++, "TOPO_LABEL_ATTR_COMMON_HEALTH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10));
        // The group column is built from only an ID and a title, unlike the others, and is sorted
        // through its own sorting record below.
        cmodel.addColumn(new TreeTableColumnGroup(id++, GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
        cmodel.addColumn(new TreeTableColumn(id++, "TOPO_LABEL_ATTR_COMMON_LABEL", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"), 150));
        cmodel.addColumn(new TreeTableColumn(id++, "TOPO_LABEL_ATTR_COMMON_UDP1", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP1"), 100));
        cmodel.addColumn(new TreeTableColumn(id++, "TOPO_LABEL_ATTR_COMMON_UDP2", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP2"), 100));
        cmodel.addColumn(new TreeTableColumn(id++, "TOPO_LABEL_ATTR_COMMON_UDP3", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP3"), 100));
        //
        //Debug information column
        //
        if(GraphDebug.isInfoVisible())
        {
            // reattach adds the matching debug cell to SRG rows under the same check, so the debug
            // cells line up with this column.
            cmodel.addColumn(new TreeTableColumn(id++, "TOPO_LABEL_ATTR_COMMON_DEBUG", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"), 150));            
        }
        //
        //Default sorting
        //
        table.getSortingRecordForGroup().setIdentifier("GROUP");
        // Group rows sort ascending under the GROUP identifier, and all other rows sort ascending
        // by the label column.
        table.getSortingRecordForGroup().setAsc(true);
        table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
        table.getSortingRecordForOthers().setAsc(true);
    }
    
    /**
     * Rebuilds the table rows from the SRG groups and their SRGs.
     */
    @Override
    protected void reattach()
    {
        // The root node is cached, so its old children are removed before anything else; an empty
        // or missing data model then leaves an empty tree.
        DefaultTreeTableModel model = (DefaultTreeTableModel) table.getModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode) model.getRoot();
        //
        //Adjust this node since it is cached
        //
        root.removeAllChildren();
        //
        //Base case
        //
        if(dataModel == null)
        {
            // Returning here also skips the cache hooks, the listener setup and the reload below.
            return;
        }
        //
        //Set up the nodes and columns and data
        //
        applyGroupNodeCachePre();
        //
        //Specify the collection with the tree
        //
        for(Enumeration groupEnum = dataModel.enumerate(GraphSRGGroup.TYPE); groupEnum.hasMoreElements();)
        {
            // Each group is read through its entity ID, which is also the key into the node cache
            // and into the group-to-SRG association.
            GraphSRGGroup sgrp = (GraphSRGGroup) groupEnum.nextElement();
            GraphSRGGroup.ID id0 = (GraphSRGGroup.ID) sgrp.getEntityID();
            // Skipping here with continue also skips every SRG of that group, since the SRG loop
            // sits inside this one.
            if(GraphModelUtilities.isInexistentCRStatus(sgrp.getChangeRoverStatus()))
            {
                continue;
            }
            //
            //Skip filterable groups
            //
            if(Boolean.TRUE.equals(sgrp.getIsFilterable()))
            {
                continue;
            }
            //
            //Take the cache!
            //
            DefaultTreeTableNode n0 = null;
            // Helper groups get no row of their own; n0 stays null, so their SRGs are added
            // straight under the root.
            if(!Boolean.TRUE.equals(sgrp.getIsHelper()))
            {
                // A cached node still holds the cells and child rows from the previous rebuild,
                // because clearing the root only detached it, so both are emptied before it is
                // refilled.
                n0 = (DefaultTreeTableNode) treeTableNodeH.get(id0);
                if(n0 == null)
                {
                    n0 = new DefaultTreeTableNode();
                    treeTableNodeH.put(id0, n0);
                }
                else
                {
                    n0.removeAllData();
                    n0.removeAllChildren();
                }
                //
                //The same object could be reused across different parent; so check them always.
                //
                n0.setChecked(true);
                n0.setEntityID(id0);
                // The group row goes under the root before its cells are added.
                root.add(n0);
                //
                //Set up data
                //
                n0.addData(new TreeTableCell()); //No match
                // Empty cells hold the match and pin places on group rows, so the alert cell lands
                // in the third column.
                n0.addData(new TreeTableCell()); //No pin
                if(sgrp.getIsAlerted())
                {
                    n0.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                }
                else
                {
                    n0.addData(new TreeTableCell());
                }
                // The group's change cell comes from addGroupChangeColumn, placed between the
                // alert and health cells to keep the column order.
                addGroupChangeColumn(sgrp, n0);
                n0.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(sgrp.getHealthStatus()), TopoResource.getIconHealth(sgrp.getHealthStatus()), sgrp.getHealthStatus()));
                // The group cell takes the row node itself. Group rows stop after this cell: the
                // label, UDP and debug cells are added only to SRG rows.
                n0.addData(new TreeTableCellGroup(sgrp.getDisplayName(), sgrp.getSortingValue(), n0));
            }
            //
            //SRGs of this group
            //
            for(Enumeration srgEnum = dataModel.associator(GraphSRGGroup2SRG.TYPE, id0); srgEnum.hasMoreElements();)
            {
                // SRGs come from the group-to-SRG association keyed by the group's ID; this loop
                // runs for helper groups too, even though they have no row.
                GraphSRG srg = (GraphSRG) srgEnum.nextElement();
                GraphSRG.ID id1 = (GraphSRG.ID) srg.getEntityID();
                Integer crStatus = srg.getChangeRoverStatus();
                // SRGs are skipped under the same two rules as groups: a change-rover status
                // counted as inexistent, or being filterable.
                if(GraphModelUtilities.isInexistentCRStatus(crStatus))
                {
                    continue;
                }
                //
                //Skip filterable SRGs
                //
                if(Boolean.TRUE.equals(srg.getIsFilterable()))
                {
                    continue;
                }
                //
                //Take the cache!
                //
                DefaultTreeTableNode n1 = (DefaultTreeTableNode) treeTableNodeH.get(id1);
                // SRG nodes share the cache map with group nodes, keyed by their own ID type, and
                // are reused and cleared the same way.
                if(n1 == null)
                {
                    n1 = new DefaultTreeTableNode();
                    treeTableNodeH.put(id1, n1);
                }
                else
                {
                    n1.removeAllData();
                    n1.removeAllChildren();
                }
                //
                //The same object could be reused across different parent; so check them always.
                //
                n1.setChecked(true);
                n1.setEntityID(id1);
                // A null n0 means the group is a helper, so the SRG becomes a top-level row.
                if(n0 == null)
                {
                    root.add(n1);
                }
                else
                {
                    n0.add(n1);
                }
                //
                //Set up data
                //
                if(crStatus != null)
                {
                    // With a change-rover status, every cell takes crStatus and a changed flag,
                    // false for these placeholders. The health, label and UDP cells show merge of
                    // the current value and its V2 counterpart under crStatus, with hasChanged
                    // comparing that pair.
                    n1.addData(new TreeTableCell(null, crStatus, false)); //No match
                    n1.addData(new TreeTableCell(null, crStatus, false)); //No pin
                    //
                    //Alert status
                    //
                    if(srg.getIsAlerted())
                    {
                        n1.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED", crStatus, false));
                    }
                    else
                    {
                        n1.addData(new TreeTableCell(null, crStatus, false));
                    }
                    //
                    //Change rover
                    //
                    addChangeOverlayCell(n1, crStatus);
                    //
                    //Health of the SRG
                    //
                    n1.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(srg.getHealthStatus()), GraphModelUtilities.getStatusAlias(srg.getHealthStatusV2()), crStatus), 
                                                  TopoResource.getIconHealth(srg.getHealthStatus()), 
                                                  srg.getHealthStatus(), 
                                                  crStatus, 
                                                  hasChanged(srg.getHealthStatus(), srg.getHealthStatusV2())));
                    // SRGs of helper groups show the not-applicable text in the group column,
                    // since there is no group row to point to.
                    if(n0 == null)
                    {
                        n1.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"), crStatus, false));
                    }
                    else
                    {
                        n1.addData(new TreeTableCellGroup(sgrp.getDisplayName(), sgrp.getSortingValue(), n1, crStatus));
                    }                        
                    // merge's result is cast to String for the text cells. All four text cells
                    // take the SRG's collation key rather than their own value.
                    n1.addData(new TreeTableCellCollatoral((String) merge(srg.getDisplayName(), srg.getDisplayNameV2(), crStatus), 
                                                 srg.getCollationKey(), 
                                                 crStatus, 
                                                 hasChanged(srg.getDisplayName(), srg.getDisplayNameV2())));
                    n1.addData(new TreeTableCellCollatoral((String) merge(srg.getUDP1(), srg.getUDP1V2(), crStatus), 
                                                 srg.getCollationKey(), 
                                                 crStatus, 
                                                 hasChanged(srg.getUDP1(), srg.getUDP1V2())));
                    n1.addData(new TreeTableCellCollatoral((String) merge(srg.getUDP2(), srg.getUDP2V2(), crStatus), 
                                                 srg.getCollationKey(), 
                                                 crStatus, 
                                                 hasChanged(srg.getUDP2(), srg.getUDP2V2())));
                    n1.addData(new TreeTableCellCollatoral((String) merge(srg.getUDP3(), srg.getUDP3V2(), crStatus), 
                                                 srg.getCollationKey(), 
                                                 crStatus, 
                                                 hasChanged(srg.getUDP3(), srg.getUDP3V2())));
                    //
                    //Debug information column
                    //
                    if(GraphDebug.isInfoVisible())
                    {
                        // The debug cell shows the SRG's raw ID, matching the debug column added
                        // in the constructor under the same check.
                        n1.addData(new TreeTableCell(id1.getID()));
                    }
                }
                else
                {
                    // Without a change-rover status, the cells carry only the current values, in
                    // the same column order as the branch above.
                    n1.addData(new TreeTableCell()); //No match
                    n1.addData(new TreeTableCell()); //No pin
                    //
                    //Alert status
                    //
                    if(srg.getIsAlerted())
                    {
                        n1.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"), TopoResource.ICON_ALERT_ON, "TOPO_LABEL_ATTR_COMMON_ALERTED"));
                    }
                    else
                    {
                        n1.addData(new TreeTableCell());
                    }
                    //
                    //Change rover
                    //
                    addChangeOverlayCell(n1, crStatus);
                    //
                    //Health of the SRG
                    //
                    n1.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(srg.getHealthStatus()), TopoResource.getIconHealth(srg.getHealthStatus()), srg.getHealthStatus()));
                    if(n0 == null)
                    {
                        n1.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
                    }
                    else
                    {
                        n1.addData(new TreeTableCellGroup(sgrp.getDisplayName(), sgrp.getSortingValue(), n1));
                    }
                    // The label and UDP cells again all share the SRG's collation key.
                    n1.addData(new TreeTableCellCollatoral(srg.getDisplayName(), srg.getCollationKey()));
                    n1.addData(new TreeTableCellCollatoral(srg.getUDP1(), srg.getCollationKey()));
                    n1.addData(new TreeTableCellCollatoral(srg.getUDP2(), srg.getCollationKey()));
                    n1.addData(new TreeTableCellCollatoral(srg.getUDP3(), srg.getCollationKey()));
                    //
                    //Debug information column
                    //
                    if(GraphDebug.isInfoVisible())
                    {
                        n1.addData(new TreeTableCell(id1.getID()));
                    }
                }
            }
        }
        // The change column and the post-cache hook run once, after every row has been built.
        setChangeColumn();
        applyGroupNodeCachePost();
        //
        //Mouse motion listener attached to the table
        //
        for(MouseMotionListener old : table.getMouseMotionListeners())
        {
            // Only earlier TopoTableListener instances are removed, so repeated rebuilds do not
            // stack them; listeners of other types stay attached.
            if(old instanceof TopoTableListener)
            {
                table.removeMouseMotionListener(old);
            }
        }
        // A fresh listener is made for the table on every rebuild.
        TopoTableListener listener = new TopoTableListener(table);
        table.addMouseMotionListener(listener);

        // The model is reloaded after the rows change, and sorting runs only after that, on the
        // rebuilt tree.
        model.reload();
        table.sort(null);
    }
}
