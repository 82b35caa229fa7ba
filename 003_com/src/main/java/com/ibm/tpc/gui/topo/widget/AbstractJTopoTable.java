/*
 * Shows a GraphModel's entities as rows of a scrollable tree table, and mirrors topology-view
 * state into it: selection, locate matches, alert and pin marks, and which overlay columns are
 * visible. Deltas from the controller view are applied by looking up each entity's rows through
 * the table model, changing node or cell state, and then rolling flags up from leaves to the group
 * rows above them. Alert, health and perf overlay columns are taken out of the column model when
 * disabled and held in fields, so they can be reinserted after a known neighbour column. Row
 * selection made in the table flows the other way, through the inner selection model, which
 * rebuilds a selection delta from the whole tree and hands it to the controller view.
 * Change-status helpers compare old and new values and build change cells for the rows.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableSelectionModel;
import com.ibm.tpc.gui.topo.widget.treetable.JTreeTable;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

/**
 * Abstract, so a concrete subclass supplies the rows. Every method here casts the table's models
 * to DefaultTreeTableModel and DefaultTreeTableColumnModel, so the table must use those model
 * types.
 */
public abstract class AbstractJTopoTable extends AbstractJTopoBase
{
    /**
     * Owning tabular view. setAlertList and the selection model reach the ControllerView through
     * it, so setSessionModel must have run before either of them is used.
     */
    protected AbstractJTopoTabular    tabular;
    /**
     * Model of the entities shown. It is null after construction and after resetState.
     * setAlertList_helper and setChangeColumn dereference it, so they need setDataModel to have
     * run first.
     */
    protected GraphModel  dataModel;
    protected JTreeTable  table;

    /**
     * Cache of group nodes, keyed by entity ID.
     */
    protected Hashtable   treeTableNodeH;

    protected AbstractJTopoTable()
    {
        setLayout(new BorderLayout());
        // createDefaultTreeTable is a factory hook called while this constructor runs. An override
        // therefore runs before the subclass's own field initializers and must not rely on them.
        table = createDefaultTreeTable();
        {
            // Force scroll bar to appear
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }

        // The AUTO_RESIZE_OFF setting above keeps columns at their own widths, so the scroll pane
        // shows a horizontal bar when they are wider than the viewport.
        JScrollPane tableScrollPane = new JScrollPane(table);
        add(tableScrollPane, BorderLayout.CENTER);

        // The cache must exist before initState, which clears it.
        treeTableNodeH = new Hashtable();
        // At construction the removed-column fields are still null, so the add calls inside
        // initState return at once.
        initState();
    }

    /**
     * Restores any overlay column hidden by the setters, then forgets the model and the group-node
     * cache. resetState reuses this, so a reset shows all overlays again.
     */
    private void initState()
    {
        dataModel = null;
        treeTableNodeH.clear();
        // Each column is added back before its field is nulled; reversing the order would lose the
        // held column. Each add call returns at once for a null argument, so only columns hidden
        // earlier are put back.
        addColumnAlertOverlay(removedColumnAlert);
        addColumnHealthOverlay(removedColumnHealth);
        addPerfOverlayColumns();
        removedColumnAlert = null;
        removedColumnHealth = null;
    }
    public void resetState()
    {
        initState();
    }

    /**
     * Set checked to false.
     */
    protected void applyGroupNodeCachePre()
    {
        // This is the first half of a mark-and-sweep over the group-node cache, and every cached
        // node is unmarked here. Any node set checked again before applyGroupNodeCachePost runs
        // survives the sweep.
        Enumeration enu = treeTableNodeH.elements();
        while(enu.hasMoreElements())
        {
            DefaultTreeTableNode groupNode = (DefaultTreeTableNode)enu.nextElement();
            groupNode.setChecked(false);
        }
    }
    /**
     * Remove those with checked=false.
     */
    protected void applyGroupNodeCachePost()
    {
        // Keys of unmarked nodes are gathered first and removed in a second loop, so the Hashtable
        // isn't changed while its key enumeration is open. Example: with cached groups A (checked)
        // and B (unchecked), only B's entry is dropped.
        Vector removeV = new Vector();
        Enumeration enu = treeTableNodeH.keys();
        while(enu.hasMoreElements())
        {
            GraphEntity.ID entityID = (GraphEntity.ID)enu.nextElement();
            DefaultTreeTableNode groupNode = (DefaultTreeTableNode)treeTableNodeH.get(entityID);
            if (!groupNode.isChecked())
                removeV.add(entityID);
        }
        for(int i=0; i<removeV.size(); i++)
        {
            GraphEntity.ID entityID = (GraphEntity.ID)removeV.elementAt(i);
            treeTableNodeH.remove(entityID);
        }
        removeV.clear();
    }

    public AbstractJTopoTabular getTabular()
    {
        return tabular;
    }
    public void setSessionModel(AbstractJTopoTabular tabular)
    {
        this.tabular = tabular;
    }
    public GraphModel getDataModel()
    {
        return dataModel;
    }
    public void setDataModel(GraphModel dataModel)
    {
        // A null model is logged and ignored. The previous model stays in place and
        // updateContainer is not called.
        if (dataModel == null)
        {
            if (GraphDebug.isErrorVisible())
                GraphDebug.error("AbstractJTopoTable.setModel(), dataModel=null");
            return;
        }
        this.dataModel = dataModel;
        updateContainer();
    }
	public JTreeTable getTable()
    {
	    return table;
    }

    public boolean applySelection(ControllerView.SelectionDelta delta)
    {
        // Rows of removed entities are deselected and rows of added ones selected. An entity may
        // have several rows, and each of them is set.
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();

        {
            // Set selection to false
            Iterator it = delta.iteratorRemove();
            while(it.hasNext())
            {
                GraphEntity.ID entityID = (GraphEntity.ID)it.next();
                // getChild yields the nodes for an entity as a vector, which is empty when the
                // entity has no row here. The vector is emptied after the loop.
                Vector resultV = tableModel.getChild(entityID);
                for(int i=0; i<resultV.size(); i++)
                {
                    DefaultTreeTableNode node = (DefaultTreeTableNode)resultV.elementAt(i);
                    node.setSelected(false);
                }
                resultV.clear();
            }
        }
        delta.isAltDown();
        {
            // Set selection to true
            Iterator it = delta.iteratorAdd();
            while(it.hasNext())
            {
                GraphEntity.ID entityID = (GraphEntity.ID)it.next();
                Vector resultV = tableModel.getChild(entityID);
                for(int i=0; i<resultV.size(); i++)
                {
                    DefaultTreeTableNode node = (DefaultTreeTableNode)resultV.elementAt(i);
                    node.setSelected(true);
                }
                resultV.clear();
            }
        }
        // The clicked entity decides the return value: true when it has at least one row here. For
        // a selection started in the table itself, or a clicked entity with no row, no scrolling
        // happens. In that case the model only gets fireTableDataChanged2 so the new selection
        // states are repainted.
        GraphEntity.ID clickedEntityID = delta.getClickedEntityID();
        Vector resultV = tableModel.getChild(clickedEntityID);
        boolean foundClicking = !resultV.isEmpty();
        // Scroll to visible cell
        if (delta.isFromCanvas() && foundClicking)
        {
            // When the click came from the canvas, every row of the clicked entity has its
            // ancestors expanded. The first of those rows is then scrolled into view at view
            // column 0, with its row index read only after the expansion.
            DefaultTreeTableNode firstMatch = null;
            for(int i=0; i<resultV.size(); i++)
            {
                DefaultTreeTableNode node = (DefaultTreeTableNode)resultV.elementAt(i);
                tableModel.expandAllParentTreeNodes(node);
                if(i == 0)
                {
                    firstMatch = node;
                }
            }
            resultV.clear();
            // firstMatch is set whenever resultV was non-empty, and foundClicking already
            // guarantees that here.
            if(firstMatch != null)
            {
                int rowIndex = firstMatch.getRowIndex();
                Rectangle cellRect = table.getCellRect(rowIndex, 0, true);
                if (cellRect != null)
                {
                    table.scrollRectToVisible(cellRect);
                }
            }
        }
        else
        {
            // Scroll to visible cell is initiated from tree table
            tableModel.fireTableDataChanged2();
        }

        return foundClicking;
    }

    /**
     * Highlight deltas are not applied to the table; false is returned for every delta.
     */
    public boolean applyHighlight(ControllerView.HighlightDelta delta)
    {
        return false;
    }

    /*----------------------------------------------------------------------*/
    public boolean locate(ControllerView.LocateDelta delta, String pattern)
    {
        // Searches every leaf under the root for pattern and records matches in delta. The table's
        // cells are changed later, by applyLocate.
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();
        boolean foundMatch = locate_helper(delta, root, pattern);
        return foundMatch;
    }
    /**
     * Walks group's children depth-first. Group nodes are only descended into; their own cells are
     * never searched. Returns true when any leaf below group had a matching cell.
     */
    protected boolean locate_helper(ControllerView.LocateDelta delta, DefaultTreeTableNode group, String pattern)
    {
        boolean groupFound = false;

        Enumeration enu = group.children();
        while(enu.hasMoreElements())
        {
            DefaultTreeTableNode node = (DefaultTreeTableNode)enu.nextElement();

            if (!node.isLeaf())
            {
                groupFound |= locate_helper(delta, node, pattern);
                continue;
            }

            // Each leaf's matching cells are collected so that applyLocate can highlight exactly
            // those cells.
            Vector cellV = new Vector();
            /* Must start from 0 to include element representation and name */
            for(int i=0; i<node.getDataVector().size(); i++)
            {
                TreeTableCell cell = (TreeTableCell)node.getData(i);

                if(cell == null)
                    continue;

                String s = cell.toString();
                // Only the cell text is lowercased, so pattern must already be lowercase for a
                // case-insensitive match. Example: pattern "sw" matches a cell reading "Switch01"
                // because "switch01" contains it, while "SW" matches nothing. Null cells are
                // skipped.
                if(s.toLowerCase().indexOf(pattern) != -1)
                {
                    cellV.add(cell);
                }
            }

            GraphEntity.ID entityID = node.getEntityID();
            if(cellV.size() > 0)
            {
                groupFound |= true;
                // An entity already in the delta's source is recorded as changed rather than
                // added, so applyLocate re-highlights its cells. A leaf without a match is removed
                // from the delta along with its stored cells.
                if(delta.isInSrc(entityID))
                    delta.change(entityID);
                else
                    delta.add(entityID);
                delta.putCells(node, cellV);
            }
            else
            {
                delta.remove(entityID);
                delta.removeCells(node);
            }
        }

        return groupFound;
    }

    public void applyLocate(ControllerView.LocateDelta delta)
    {
        // Writes the delta into the match column in three passes: remove, add, change. It then
        // rolls match marks up to the group rows and scrolls to the first highlighted cell.
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();
        boolean isUpdatedFlag = false;
        // getColumnIndex gives the view position, but getData needs the model index, which stays
        // fixed when columns are moved or hidden. No IllegalArgumentException is caught here, so
        // the match column must be in the view.
        int columnIndex = columnModel.getColumnIndex("TOPO_LABEL_ATTR_COMMON_MATCH");
        int modelIndex = columnModel.getColumn(columnIndex).getModelIndex();

        // Turn off
        {
            Iterator it = delta.iteratorRemove();
            while(it.hasNext())
            {
                GraphEntity.ID entityID = (GraphEntity.ID)it.next();
                Vector resultV = tableModel.getChild(entityID);
                for(int i=0; i<resultV.size(); i++)
                {
                    DefaultTreeTableNode node = (DefaultTreeTableNode)resultV.elementAt(i);
                    isUpdatedFlag = true;
                    // Clearing value, icon, sorting key and aux resets the match cell. aux holds
                    // the Boolean flag that applyLocate_propagate and applyLocate_scroll read.
                    TreeTableCell locateCell = (TreeTableCell)node.getData(modelIndex);
                    locateCell.setValue(null);
                    locateCell.setIcon(null);
                    locateCell.setSorting(null);
                    locateCell.setAux(null);
                    // Every cell of the row loses its highlight, not only the cells that matched
                    // before.
                    for(int j=0; j<node.getDataVector().size(); j++)
                    {
                        TreeTableCell cell = (TreeTableCell)node.getData(j);
                        cell.setHighlighted(false);
                    }

                }
                resultV.clear();
            }
        }

        {
            // Turn on
            {
                Iterator it = delta.iteratorAdd();
                while(it.hasNext())
                {
                    GraphEntity.ID entityID = (GraphEntity.ID)it.next();
                    Vector resultV = tableModel.getChild(entityID);
                    for(int i=0; i<resultV.size(); i++)
                    {
                        DefaultTreeTableNode node = (DefaultTreeTableNode)resultV.elementAt(i);
                        isUpdatedFlag = true;
                        // An added entity gets the match mark, and only the cells locate_helper
                        // stored in cellH are highlighted. A node missing from cellH keeps the
                        // mark but no highlight.
                        TreeTableCell locateCell = (TreeTableCell)node.getData(modelIndex);
                        locateCell.setValue(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"));
                        locateCell.setIcon(TopoResource.ICON_LOCATE_MATCH);
                        locateCell.setSorting("TOPO_LABEL_ATTR_COMMON_MATCH");
                        locateCell.setAux(Boolean.TRUE);

                        // Highlight cell
                        if (delta.cellH.containsKey(node))
                        {
                            Vector cellV = (Vector)delta.cellH.get(node);
                            if (cellV != null)
                            {
                                for(int j=0; j<cellV.size(); j++)
                                {
                                    TreeTableCell cell = (TreeTableCell)cellV.elementAt(j);
                                    cell.setHighlighted(true);
                                }
                            }
                        }
                    }
                    resultV.clear();
                }
            }

            // Change
            {
                Iterator it = delta.iteratorChange();
                while(it.hasNext())
                {
                    GraphEntity.ID entityID = (GraphEntity.ID)it.next();
                    Vector resultV = tableModel.getChild(entityID);
                    for(int i=0; i<resultV.size(); i++)
                    {
                        DefaultTreeTableNode node = (DefaultTreeTableNode)resultV.elementAt(i);
                        isUpdatedFlag = true;
                        // For a changed entity, the old highlights are cleared first and then the
                        // newly stored cells are highlighted. Cells that no longer match therefore
                        // lose their highlight.
                        TreeTableCell matchedCell = (TreeTableCell)node.getData(modelIndex);
                        matchedCell.setValue(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"));
                        matchedCell.setIcon(TopoResource.ICON_LOCATE_MATCH);
                        matchedCell.setSorting("TOPO_LABEL_ATTR_COMMON_MATCH");
                        matchedCell.setAux(Boolean.TRUE);

                        // Clear highlight cell
                        Vector dataV = node.getDataVector();
                        for(int j=0; j<dataV.size(); j++)
                        {
                            TreeTableCell cell = (TreeTableCell)node.getData(j);
                            cell.setHighlighted(false);
                        }

                        // Highlight cell
                        if (delta.cellH.containsKey(node))
                        {
                            Vector cellV = (Vector)delta.cellH.get(node);
                            if (cellV != null)
                            {
                                for(int j=0; j<cellV.size(); j++)
                                {
                                    TreeTableCell cell = (TreeTableCell)cellV.elementAt(j);
                                    cell.setHighlighted(true);
                                }
                            }
                        }

                    }
                    resultV.clear();
                }
            }
        }

        // Propagate back to root
        if (isUpdatedFlag)
        {
            // Both steps walk the whole tree, and they run only when at least one row was touched
            // by the passes above.
            applyLocate_propagate(root);
            applyLocate_scroll(root);
        }

    }
    /**
     * Post-order walk. A group counts as matched when any leaf below it has aux TRUE in the match
     * column, and its own match cell is set or cleared to agree; the root's cell is handled the
     * same way when it has one. Example: a group whose leaves have aux TRUE, null and null ends up
     * marked and returns true.
     */
    public boolean applyLocate_propagate(DefaultTreeTableNode group)
    {
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
        int columnIndex = columnModel.getColumnIndex("TOPO_LABEL_ATTR_COMMON_MATCH");
        int modelIndex = columnModel.getColumn(columnIndex).getModelIndex();
        boolean groupFound = false;

        Enumeration enu = group.children();
        while(enu.hasMoreElements())
        {
            DefaultTreeTableNode node = (DefaultTreeTableNode)enu.nextElement();

            if (!node.isLeaf())
            {
                groupFound |= applyLocate_propagate(node);
                continue;
            }

            TreeTableCell locateCell = (TreeTableCell)node.getData(modelIndex);
            Boolean b = (Boolean)locateCell.getAux();
            // A null aux counts as no match.
            groupFound |= (b == null) ? false : b.booleanValue();
        }

        TreeTableCell locateCell = (TreeTableCell)group.getData(modelIndex);
        if (locateCell != null)
        {
            if(groupFound)
            {
                locateCell.setValue(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"));
                locateCell.setIcon(TopoResource.ICON_LOCATE_MATCH);
                locateCell.setSorting("TOPO_LABEL_ATTR_COMMON_MATCH");
                locateCell.setAux(Boolean.TRUE);
            }
            else
            {
                locateCell.setValue(null);
                locateCell.setIcon(null);
                locateCell.setSorting(null);
                locateCell.setAux(null);
            }
        }
        return groupFound;
    }

    /**
     * Depth-first search, in child order, for the first leaf that is marked matched and has a
     * highlighted cell. That row's ancestors are expanded and the cell is scrolled into view, and
     * the search stops there. Returns true once a cell was scrolled to.
     */
    public boolean applyLocate_scroll(DefaultTreeTableNode group)
    {
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
        int columnIndexMatch = columnModel.getColumnIndex("TOPO_LABEL_ATTR_COMMON_MATCH");
        int modelIndexMatch = columnModel.getColumn(columnIndexMatch).getModelIndex();
        boolean found = false;

        Enumeration enu = group.children();
        while(enu.hasMoreElements())
        {
            DefaultTreeTableNode node = (DefaultTreeTableNode)enu.nextElement();

            if (!node.isLeaf())
            {
                // A group's result replaces found, and the check after the if breaks the loop when
                // that group produced the hit.
                found = applyLocate_scroll(node);
            }
            else
            {
                // Check match column
                TreeTableCell locateCell = (TreeTableCell)node.getData(modelIndexMatch);
                Boolean b = (Boolean)locateCell.getAux();
                if((b != null) && b.booleanValue())
                {
                    // Loop through all the columns to determine which is highlighted
                    for(int j=0; j<node.getDataVector().size(); j++)
                    {
                        TreeTableCell cell = (TreeTableCell)node.getData(j);
                        if(cell.isHighlighted())
                        {
                            tableModel.expandAllParentTreeNodes(node);
                            int rowIndex = node.getRowIndex();
                            // j is a model index. convertColumnIndexToView maps it to where the
                            // column sits now, since overlay columns can be moved or hidden.
                            int columnIndex = table.convertColumnIndexToView(j);
                            Rectangle cellRect = table.getCellRect(rowIndex, columnIndex, true);
                            if (cellRect != null)
                            {
                                table.scrollRectToVisible(cellRect);
                            }

                            found = true;
                            break;
                        }
                    }
                }
            }

            if(found)
                break;
        }

        return found;
    }

    /*----------------------------------------------------------------------*/
    public void expandCollapseAll(boolean toBeExpanded)
    {
        DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();
        tableModel.expandAllTreeNodes(toBeExpanded);
    }

    public void setShowConnectionEnabled(boolean b)
    {
    }
    public void setShowZoneEnabled(boolean b)
    {
    }
    /**
     * Hidden health column, kept for reinsertion. It is null while the column is shown, or when no
     * health column was found to remove.
     */
    private TableColumn removedColumnHealth;
    /**
     * Repeated calls with the same value change nothing, because enabling acts only when a column
     * is held and disabling only when none is. If the health column is absent, removeColumn yields
     * null, so the field stays null and a later enable does nothing.
     */
    public void setOverlayHealthEnabled(boolean b)
    {
        if (b)
        {
            if (removedColumnHealth != null)
            {
                // Show an overlay that was removed before
                addColumnHealthOverlay(removedColumnHealth);
                removedColumnHealth = null;
            }
        }
        else
        {
            if (removedColumnHealth == null)
            {
                // Remove overlay
                removedColumnHealth = removeColumn("TOPO_LABEL_ATTR_COMMON_HEALTH");
            }
        }

        // Revalidate and repaint make the column change show at once.
        table.revalidate();
        table.repaint();
    }
    private TableColumn removedColumnPerf;
    /**
     * Puts a hidden perf column back and forgets it. initState calls this method, so an override
     * changes what a reset restores.
     */
    protected void addPerfOverlayColumns()
    {
        addColumnPerfOverlay(removedColumnPerf);
        removedColumnPerf = null;
    }
    /**
     * Same toggle as setOverlayHealthEnabled, applied to the perf column.
     */
    public void setOverlayPerfEnabled(boolean b)
    {
        if (b)
        {
            if (removedColumnPerf != null)
            {
                // Show an overlay that was removed before
                addColumnPerfOverlay(removedColumnPerf);
                removedColumnPerf = null;
            }
        }
        else
        {
            if (removedColumnPerf == null)
            {
                // Remove overlay
                removedColumnPerf = removeColumn("TOPO_LABEL_ATTR_COMMON_PERF");
            }
        }

        table.revalidate();
        table.repaint();
    }
    private TableColumn removedColumnAlert;
    /**
     * Same toggle, applied to the alerted column. setAlertList calls it first, so hiding the
     * alerted column makes that method return early.
     */
    public void setOverlayAlertEnabled(boolean b)
    {
        if (b)
        {
            // Show an overlay that was removed before
            if (removedColumnAlert != null)
            {
                addColumnAlertOverlay(removedColumnAlert);
                removedColumnAlert = null;
            }
        }
        else
        {
            // Remove overlay
            if (removedColumnAlert == null)
            {
                removedColumnAlert = removeColumn("TOPO_LABEL_ATTR_COMMON_ALERTED");
            }
        }

        table.revalidate();
        table.repaint();
    }

    public void setAlertList(AlertList alertList)
    {
        // Column visibility follows the app's topology setting. The marks are then recomputed from
        // each entity's alerted state in dataModel.
        ControllerApp app = tabular.getControllerView().getControllerApp();
        TopoSetting setting = app.getTopoSetting();
        setOverlayAlertEnabled(GraphModelUtilities.isOverlayAlertEnabled(app, setting));

        DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();
        int columnIndexAlerted = -1;
        // The column model's getColumnIndex throws IllegalArgumentException for a missing
        // identifier. This covers a column just removed by the toggle above as well as one this
        // table never had, and then nothing is marked.
        try
        {
            columnIndexAlerted = columnModel.getColumnIndex("TOPO_LABEL_ATTR_COMMON_ALERTED");
        }
        catch(IllegalArgumentException e)
        {
            // No alerted column in this table
            return;
        }
        int modelIndexAlertned = columnModel.getColumn(columnIndexAlerted).getModelIndex();

        setAlertList_helper(root, modelIndexAlertned); // result isn't used
        // One data-changed event is fired after the whole walk rather than one per cell.
        tableModel.fireTableDataChanged2();
    }
    /**
     *
     * @param group
     * @param modelIndexAlerted
     * @return groupFlag
     */
    protected boolean setAlertList_helper(DefaultTreeTableNode group, int modelIndexAlerted)
    {
        // Each child's alerted cell is set in the loop and the group's own cell after it. A group
        // row is therefore written twice, once in its own call and once as a child in its parent's
        // call, both times with the same flag. Example: a group with leaves A (alerted) and B
        // (not) marks A, clears B, marks itself and returns true.
        boolean groupFlag = false;

        Enumeration enu = group.children();
        while(enu.hasMoreElements())
        {
            // Check children
            DefaultTreeTableNode node = (DefaultTreeTableNode)enu.nextElement();
            boolean nodeFlag = false;

            // Mark group alerted according to its children
            if (!node.isLeaf())
            {
                boolean found = setAlertList_helper(node, modelIndexAlerted);
                nodeFlag = nodeFlag || found;
                groupFlag = groupFlag || found;
            }
            else
            {
                // A leaf's state comes from the GraphEntity that dataModel holds for the node's
                // ID.
                GraphEntity entity = dataModel.get(node.getEntityID());
                if (entity.getIsAlerted())
                {
                    nodeFlag = groupFlag = true;
                }
            }

            TreeTableCell cell = (TreeTableCell)node.getData(modelIndexAlerted);
            if (cell != null)
            {
                if (nodeFlag)
                {
                    cell.setValue(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"));
                    cell.setIcon(TopoResource.ICON_ALERT_ON);
                    cell.setSorting("TOPO_LABEL_ATTR_COMMON_ALERTED");
                    cell.setAux(Boolean.TRUE);
                }
                else
                {
                    cell.setValue(null);
                    cell.setIcon(null);
                    cell.setSorting(null);
                    cell.setAux(null);
                }
            }
        }

        // Mark group alerted according to its children
        TreeTableCell cell = (TreeTableCell)group.getData(modelIndexAlerted);
        if (cell != null)
        {
            if (groupFlag)
            {
                cell.setValue(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"));
                cell.setIcon(TopoResource.ICON_ALERT_ON);
                cell.setSorting("TOPO_LABEL_ATTR_COMMON_ALERTED");
                cell.setAux(Boolean.TRUE);
            }
            else
            {
                cell.setValue(null);
                cell.setIcon(null);
                cell.setSorting(null);
                cell.setAux(null);
            }
        }

        return groupFlag;
    }

    public void setPinList(PinList pinList)
    {
        {
            // Pins apply only to the six element-type subclasses tested below. Any other table
            // returns without change, as does one with no pinned column in view.
            DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();
            DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();

            // Apply pins only to the element-type tables
            if ((this instanceof JTopoTableSubsystem) || (this instanceof JTopoTableComputer) || (this instanceof JTopoTableSwitch) ||
                    (this instanceof JTopoTableTapeLibrary) || (this instanceof JTopoTableSRG) || (this instanceof JTopoTableOther))
            {
                DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();

                Vector pinnedNodeIDV = pinList.getPins();
                int columnIndexPinned = -1;
                try
                {
                    columnIndexPinned = columnModel.getColumnIndex("TOPO_LABEL_ATTR_COMMON_PINNED");
                }
                catch(IllegalArgumentException e)
                {
                    // No pinned column in this table
                    return;
                }
                int modelIndexPinned = columnModel.getColumn(columnIndexPinned).getModelIndex();

                // Each leaf is compared with the pin list by equals in a linear scan, so the cost
                // grows with leaves times pins.
                setPinList_helper(root, pinnedNodeIDV, modelIndexPinned);
                tableModel.fireTableDataChanged2();
            }
        }
    }
    protected boolean setPinList_helper(DefaultTreeTableNode group, Vector pinnedNodeIDV, int modelIndexPinned)
    {
        // Same roll-up as setAlertList_helper, with pinned status taken from membership in
        // pinnedNodeIDV. A group is marked pinned when any leaf below it is pinned.
        boolean groupFlag = false;

        Enumeration enu = group.children();
        while(enu.hasMoreElements())
        {
            // Check children
            DefaultTreeTableNode node = (DefaultTreeTableNode)enu.nextElement();
            boolean nodeFlag = false;

            // Mark node pinned-status
            if (node.isLeaf())
            {
                for(int j=0; j<pinnedNodeIDV.size(); j++)
                {
                    GraphEntity.ID pinnedNodeID = (GraphEntity.ID)pinnedNodeIDV.elementAt(j);
                    if(node.getEntityID().equals(pinnedNodeID))
                    {
                        nodeFlag = groupFlag = true;
                        break;
                    }
                }
            }
            else
            {
                // Mark group pinned according to its children
                boolean found = setPinList_helper(node, pinnedNodeIDV, modelIndexPinned);
                nodeFlag = nodeFlag || found;
                groupFlag = groupFlag || found;
            }

            /*
             * Set cell value to one of the following:
             * 1. Pinned
             * 2. <null>
             */
            TreeTableCell cell = (TreeTableCell)node.getData(modelIndexPinned);
            if (cell != null)
            {
                if (nodeFlag)
                {
                    cell.setValue(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PINNED"));
                    cell.setIcon(TopoResource.ICON_PIN_ON);
                    cell.setSorting("TOPO_LABEL_ATTR_COMMON_PINNED");
                    cell.setAux(Boolean.TRUE);
                }
                else
                {
                    cell.setValue(null);
                    cell.setIcon(null);
                    cell.setSorting(null);
                    cell.setAux(null);
                }
            }
        }

        // Mark group pinned according to its children
        TreeTableCell cell = (TreeTableCell)group.getData(modelIndexPinned);
        if (cell != null)
        {
            if (groupFlag)
            {
                cell.setValue(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PINNED"));
                cell.setIcon(TopoResource.ICON_PIN_ON);
                cell.setSorting("TOPO_LABEL_ATTR_COMMON_PINNED");
                cell.setAux(Boolean.TRUE);
            }
            else
            {
                cell.setValue(null);
                cell.setIcon(null);
                cell.setSorting(null);
                cell.setAux(null);
            }
        }

        return groupFlag;
    }
    /*----------------------------------------------------------------------*/
    protected int getColumnIndex(String columnName)
    {
        // Linear search of the view columns by identifier. Returns the view position of the first
        // match, or -1 when the name isn't shown. Unlike the column model's own getColumnIndex, it
        // does not throw for a missing name.
        int columnIndex = -1;
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
        for(int i=0; i<columnModel.getColumnCount(); i++)
        {
            TableColumn column = columnModel.getColumn(i);
            Object identifier = column.getIdentifier();
            if(identifier.equals(columnName))
            {
                columnIndex = i;
                break;
            }
        }
        return columnIndex;
    }
    protected TableColumn removeColumn(String columnName)
    {
        // Removes the named column from the view and returns it, so the caller can reinsert it
        // later. Returns null and changes nothing when the column isn't shown.
        TableColumn column = null;
        int columnIndex = getColumnIndex(columnName);
        if(columnIndex != -1)
        {
            DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
            column = columnModel.getColumn(columnIndex);
            columnModel.removeColumn(column);
        }
        return column;
    }
    private void addColumnAlertOverlay(TableColumn column)
    {
        // Reinserts the alerted column right after the pinned column, or after the match column
        // when pinned is absent. Example: pinned at view index 3 gives newIndex 4, so the column
        // is appended last and then moved to 4. If neither neighbour is shown, newIndex ends at 0
        // and the column goes first. Nothing happens when alerted is already shown.
        if (column == null)
            return;

        // Determine original column position
        int columnIndex = getColumnIndex("TOPO_LABEL_ATTR_COMMON_ALERTED");
        if(columnIndex != -1)
            return;
        int newIndex = getColumnIndex("TOPO_LABEL_ATTR_COMMON_PINNED");
        if(newIndex == -1)
            newIndex = getColumnIndex("TOPO_LABEL_ATTR_COMMON_MATCH");
        // Insert after the found column
        newIndex++;

        // Add column
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
        columnModel.addColumn(column);
        // Move the added column to the identified spot
        columnModel.moveColumn(columnModel.getColumnCount()-1, newIndex);
    }
    private void addColumnHealthOverlay(TableColumn column)
    {
        // Same insertion as for the alerted column, but the neighbour is the first one shown of
        // alerted, pinned and match. Example: alerted hidden and pinned at index 2 puts health at
        // index 3.
        if (column == null)
            return;

        // Determine original column position
        int columnIndex = getColumnIndex("TOPO_LABEL_ATTR_COMMON_HEALTH");
        if(columnIndex != -1)
            return;
        int newIndex = getColumnIndex("TOPO_LABEL_ATTR_COMMON_ALERTED");
        if(newIndex == -1)
            newIndex = getColumnIndex("TOPO_LABEL_ATTR_COMMON_PINNED");
        if(newIndex == -1)
            newIndex = getColumnIndex("TOPO_LABEL_ATTR_COMMON_MATCH");
        // Insert after the found column
        newIndex++;

        // Add column
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
        columnModel.addColumn(column);

        // Move the added column to the identified spot
        columnModel.moveColumn(columnModel.getColumnCount()-1, newIndex);
    }
    private void addColumnPerfOverlay(TableColumn column)
    {
        // The neighbour here is the first one shown of health, alerted, pinned and match, so perf
        // lands after its nearest shown predecessor, or first when none is shown.
        if (column == null)
            return;

        // Determine original column position
        int columnIndex = getColumnIndex("TOPO_LABEL_ATTR_COMMON_PERF");
        if(columnIndex != -1)
            return;
        int newIndex = getColumnIndex("TOPO_LABEL_ATTR_COMMON_HEALTH");
        if(newIndex == -1)
            newIndex = getColumnIndex("TOPO_LABEL_ATTR_COMMON_ALERTED");
        if(newIndex == -1)
            newIndex = getColumnIndex("TOPO_LABEL_ATTR_COMMON_PINNED");
        if(newIndex == -1)
            newIndex = getColumnIndex("TOPO_LABEL_ATTR_COMMON_MATCH");
        // Insert after the found column
        newIndex++;

        // Add column
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
        columnModel.addColumn(column);

        // Move the added column to the identified spot
        columnModel.moveColumn(columnModel.getColumnCount()-1, newIndex);
    }
    /*----------------------------------------------------------------------*/
    // Factory-method
    protected JTreeTable createDefaultTreeTable()
    {
        return new JTopoTreeTable(this);
    }
    /**
     * A tree table that remembers the AbstractJTopoTable it belongs to, so its selection model can
     * reach the tabular view and its controller.
     */
    protected class JTopoTreeTable extends JTreeTable
    {
        private AbstractJTopoTable topoTable;
        public JTopoTreeTable(AbstractJTopoTable topoTable)
        {
            this.topoTable = topoTable;
        }
        public AbstractJTopoTable getTopoTable()
        {
            return topoTable;
        }
        protected ListSelectionModel createDefaultSelectionModel()
        {
            // Installs the topo selection model as the table's default selection model.
            return new DefaultTopoTreeTableSelectionModel(this);
        }
    }
    /**
     * A selection model that first lets the tree-table model record the row selection, then pushes
     * the whole selection to the controller view.
     */
    protected class DefaultTopoTreeTableSelectionModel extends DefaultTreeTableSelectionModel
    {
        public DefaultTopoTreeTableSelectionModel(JTreeTable treeTable)
        {
            super(treeTable);
        }
        /**
         * super runs first so that each node's selected flag matches the table before the tree is
         * read.
         */
        protected void updateSelectionInTableModel()
        {
            // Update selection state in tree table model
            super.updateSelectionInTableModel();

            // Propagate selection to controller view
            updateSelectionInControllerView();
        }
        protected void updateSelectionInControllerView()
        {
            // topoTable is null until the JTopoTreeTable constructor body has assigned it.
            // Selection updates that happen before then are skipped.
            AbstractJTopoTable topoTable = ((JTopoTreeTable)table).getTopoTable();
            if(topoTable == null)
                return;
            AbstractJTopoTabular tabular = topoTable.getTabular();
            ControllerView controllerView = tabular.getControllerView();

            // Copy selection from controller view to detect added and removed
            ControllerView.SelectionDelta delta = new ControllerView.SelectionDelta(controllerView.getSelection());
            // The delta starts as a copy of the controller's current selection. It is marked as
            // started from the table, and applySelection scrolls only for deltas from the canvas.
            delta.setFromCanvas(false);
            DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();
            DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();

            // Remove all selection first, then traverse the table to set selection one a time
            delta.removeAll();
            // removeAll followed by a full walk re-adds every selected entity and removes every
            // other one. The delta thus ends holding the table's whole selection, measured against
            // the starting copy.
            updateSelectionInControllerView_helper(root, delta);
            // Update clicked element
            GraphEntity.ID entityID = null;
            // getSelectedRows returns rows in ascending order, so the clicked entity comes from
            // the selected row lowest on screen, not necessarily the row clicked last. With no
            // selected row, it is null.
            int[] selectedRows = table.getSelectedRows();
            if (selectedRows.length > 0)
            {
                DefaultTreeTableNode node = tableModel.getChild(selectedRows[selectedRows.length-1]);
                entityID = node.getEntityID();
            }
            delta.setClickedEntityID(entityID);
            // Update controller view if selection changes
            controllerView.updateSelection(delta);
        }
        /**
         * Pre-order walk that covers the root and group nodes as well as leaves. An entity with
         * several rows is decided by the last row visited. Example: a selected row followed by an
         * unselected row for the same ID leaves that ID removed.
         */
        private void updateSelectionInControllerView_helper(DefaultTreeTableNode node, ControllerView.SelectionDelta delta)
        {
            GraphEntity.ID entityID = node.getEntityID();
            if (node.isSelected())
                delta.add(entityID);
            else
                delta.remove(entityID);

            if (!node.isLeaf())
            {
                Enumeration enu = node.children();
                while(enu.hasMoreElements())
                {
                    DefaultTreeTableNode child = (DefaultTreeTableNode)enu.nextElement();
                    updateSelectionInControllerView_helper(child, delta);
                }
            }
        }
    }

    /*----------------------------------------------------------------------*/
    /*
     * status-change-rover
     */
    protected Comparable merge(Comparable o1, Comparable o2, Integer mode)
    {
        // Builds cell text for change status, with o1 as the current value and o2 as the compared
        // one. Examples: o1 "B" with o2 "A" gives "A"->"B" in quotes; null with "A" gives "A"->"";
        // "B" with null gives ""->"B". A blank string against null counts as equal, giving o1's
        // text or null.
        String mergedValue = null;

        if (o1 != null)
            mergedValue = o1.toString();
        // For removed, added, normal or inexistent status no comparison is made, and o1's text is
        // returned, or null when o1 is null.
        if(GraphModelConstant.STATUS_REMOVED.equals(mode) ||
                GraphModelConstant.STATUS_ADDED.equals(mode) ||
                GraphModelConstant.STATUS_NORMAL.equals(mode) ||
                GraphModelConstant.STATUS_INEXISTENT.equals(mode))
        {
            return mergedValue;
        }

        if(o2 == o1) // identical references, including both null
            return mergedValue;
        if((o1 != null) && (o2 != null))
        {
            // Equal non-null values fall through and return o1's plain text.
            if (!o1.equals(o2))
            {
                // Mark change
                return "\"" + o2.toString() + "\"->\"" + o1.toString() + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        }
        /* Value that's only in source takes on one of the following:
         * 1.) the actual value
         * 2.) value -> <null>
         */
        else if (o1 == null)
        {
            // A blank o2 against a null o1 is no change, so mergedValue stays null.
            if (o2 instanceof String)
            {
                if (o2.toString().trim().length() > 0)
                    mergedValue = "\"" + o2.toString() + "\"->\"\""; //$NON-NLS-1$ //$NON-NLS-2$
            }
            else
                mergedValue = "\"" + o2.toString() + "\"->\"\""; //$NON-NLS-1$ //$NON-NLS-2$
        }
        /* Value that's only in dest side takes on one of the following:
         * 1.) the actual value
         * 2.) <null> -> value
         */
        else if (o1 instanceof String)
        {
            if (o1.toString().trim().length() > 0)
                mergedValue = "\"\"->\"" + o1.toString() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
        }
        else
            mergedValue = "\"\"->\"" + o1.toString() + "\""; //$NON-NLS-1$ //$NON-NLS-2$

        return mergedValue;
    }

    /**
     * Uses the same rules as merge: null and a blank string count as equal. So o1 null with o2 "
     * " gives false, while o1 null with o2 5 gives true. Two non-null values are compared with
     * equals.
     */
    protected boolean hasChanged(Object o1, Object o2)
    {
        // Mark change
        if(o2 == o1)
            return false;
        if(o1 == null)
        {
            if(o2 instanceof String)
            {
                if(o2.toString().trim().length() > 0)
                    return true;
                else
                    return false;
            }
            return true;
        }
        if(o2 == null)
        {
            if(o1 instanceof String)
            {
                if(o1.toString().trim().length() > 0)
                    return true;
                else
                    return false;
            }
            return true;
        }
        if(!o1.equals(o2))
        {
            return true;
        }
        return false;
    }

    /**
     * True only for a non-null status equal to STATUS_MODIFIED.
     */
    protected boolean hasChanged(Integer changeRover)
    {
        if(changeRover == null)
            return false;
        return changeRover.equals(GraphModelConstant.STATUS_MODIFIED);
    }

    /**
     * Set once the change column has been removed, so setChangeColumn does not search for it
     * again.
     */
    boolean changeRemoved = false;

    void setChangeColumn()
    {
        // Hides the change column unless the model's focus mode equals CHANGE_ROVER_MODE. Needs a
        // non-null dataModel, whose model ID is read here.
        if((dataModel.getModelID().getFocusMode() == null || !dataModel.getModelID().getFocusMode().equals(GraphModelConstant.CHANGE_ROVER_MODE)) && !changeRemoved)
        {
            removeChangeColumn();
            table.revalidate();
        }
    }

    void removeChangeColumn()
    {
        // Remove column
        int columnIndexPerf = -1;
        // The removed change column is only held in a local variable, so nothing in this class
        // reinserts it the way the overlay setters do.
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
        for(int i=0; i<columnModel.getColumnCount(); i++)
        {
            TableColumn column = columnModel.getColumn(i);
            if(column.getIdentifier().equals("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"))
            {
                columnIndexPerf = i;
                break;
            }
        }
        if(columnIndexPerf != -1)
        {
            TableColumn removedColumnPerf = columnModel.getColumn(columnIndexPerf);
            columnModel.removeColumn(removedColumnPerf);
            changeRemoved = true;
        }
    }

    TreeTableCell addGroupChangeColumn(GraphEntity myGroup, DefaultTreeTableNode group)
    {
        // Appends the group's change-status cell to its data. A null status still appends an empty
        // cell, because cells are read back by model index and a missing one would shift every
        // later column. Returns the appended cell.
        Integer groupChangeRover = myGroup.getChangeRoverStatus();
        TreeTableCell tableCell;
        if(groupChangeRover != null)
            tableCell = new TreeTableCell(TopoResource.getChangeStringValue(groupChangeRover),
                    TopoResource.getIconChange(groupChangeRover),
                    groupChangeRover,
                    groupChangeRover,
                    hasChanged(groupChangeRover));
        else
            // Add a filler cell to the list so that the count is right
            tableCell = new TreeTableCell();
        group.addData(tableCell);
        return tableCell;
    }

    void addChangeOverlayCell(DefaultTreeTableNode member, Integer changeRover)
    {
        // Same as addGroupChangeColumn, applied to a member row, without returning the cell. The
        // cell's last argument is true only for modified status.
        if(changeRover != null)
        {
            member.addData(new TreeTableCell(
                    TopoResource.getChangeStringValue(changeRover),
                    TopoResource.getIconChange(changeRover),
                    changeRover,
                    changeRover,
                    hasChanged(changeRover)));
        }
        else
            // Add a filler cell to the list so that the count is right
            member.addData(new TreeTableCell());
    }
}
