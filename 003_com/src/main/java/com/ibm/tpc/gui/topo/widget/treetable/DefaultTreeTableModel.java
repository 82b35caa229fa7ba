package com.ibm.tpc.gui.topo.widget.treetable;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.widget.TopoResource;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Since {@link javax.swing.tree.DefaultTreeModel} provides a tree model implementation and
 * {@link javax.swing.table.DefaultTableModel} offers a table model implementation, a default
 * tree+table model can be achieved by combining them into one class.
 * 
 */
public class DefaultTreeTableModel extends DefaultTreeModel implements TableModel {

    protected JTreeTable table;

    /**
     * An array list providing a mapping between a row index and a tree node.  
     */
    protected ArrayList rowIndexMap;
    protected Hashtable groupSpacingIconEmptyH;
    protected Hashtable groupSpacingIconMinusH;
    protected Hashtable groupSpacingIconPlusH;

    
    public DefaultTreeTableModel(JTreeTable table) {
        // The root is never shown as a row, so it starts expanded, or no children would be visible
        // at all.
        super(new DefaultTreeTableNode(true)); // makes the root node expanded by default
        this.table = table;
        
        // Rows are filled only by resetRowIndex; until it runs the table reports zero rows.
        rowIndexMap = new ArrayList();
        
        groupSpacingIconEmptyH = new Hashtable();
        groupSpacingIconMinusH = new Hashtable();
        groupSpacingIconPlusH = new Hashtable();
    }
    
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        DefaultTreeTableNode root = (DefaultTreeTableNode)getRoot();
        toString_helper(root, sb);
        return sb.toString();
    }
    private void toString_helper(DefaultTreeTableNode node, StringBuffer sb) {

        int level = node.getLevel();
        for (int i=0; i<level; i++) {
            sb.append("  ");
        }
        sb.append(node);
        sb.append("\r\n");
        
        if (!node.isLeaf()) {
            Enumeration enu = node.children();
            while (enu.hasMoreElements()) {
                DefaultTreeTableNode child = (DefaultTreeTableNode)enu.nextElement();
                toString_helper(child, sb);
            }
        }
    }
    
    
    /* =======================================
     * TableModel implementation
     * ======================================= */

    /**
     * Gets this tree table's row count.
     * 
     * @return the number of visible rows
     */
    public int getRowCount() {
        return rowIndexMap.size();
    }


    /**
     * Gets this tree table's column count.
     * 
     * @return the number of columns in the column model
     */
    public int getColumnCount() {
        TableColumnModel columnModel = table.getColumnModel();
        return columnModel.getColumnCount();
    }


    /**
     * Gets the column name of a given column model index.
     * 
     * @param modelIndex
     * @return the column's header value as a string
     */
    public String getColumnName(int modelIndex) {
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
        TableColumn column = columnModel.getColumnByModelIndex(modelIndex);
        // Throws NullPointerException when no column in the view has this model index.
        return column.getHeaderValue().toString();
    }

    
    /**
     * Gets the class of the column object for a given column model index. 
     * 
     * @param modelIndex
     * @return the class of the table column object
     */
    public Class getColumnClass(int modelIndex) {
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel)table.getColumnModel();
        TableColumn column = columnModel.getColumnByModelIndex(modelIndex);
        // This returns the class of the TableColumn object itself, not of the cell values.
        return column.getClass();
    }


    /**
     * This method always returns true.
     * 
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }


    /**
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row must be in range of rowIndexMap; a node with fewer data entries than the column
        // gives null.
        DefaultTreeTableNode child = getChild(rowIndex);
        return child.getData(columnIndex);
    }


    /**
     * @see javax.swing.table.TableModel#setValueAt(Object, int, int)
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        DefaultTreeTableNode child = getChild(rowIndex);
        // Writes past the node's data size are dropped silently by setData.
        child.setData(columnIndex, aValue);
    }


    /**
     * @see javax.swing.table.TableModel#addTableModelListener(TableModelListener)
     */
    public void addTableModelListener(TableModelListener l) {
        listenerList.add(TableModelListener.class, l);
    }


    /**
     * @see javax.swing.table.TableModel#removeTableModelListener(TableModelListener)
     */
    public void removeTableModelListener(TableModelListener l) {
        listenerList.remove(TableModelListener.class, l);
    }


    /* =======================================
     * TreeModel event handlers
     * ======================================= */
    protected void fireTreeNodesChanged(Object source, Object[] path,
            int[] childIndices,
            Object[] children) {

        super.fireTreeNodesChanged(source, path, childIndices, children);
        // Every tree change also rebuilds the row mapping, so tree and table views never disagree
        // on rows.
        fireTableDataChanged2();
    }
    protected void fireTreeNodesInserted(Object source, Object[] path,
            int[] childIndices,
            Object[] children) {
        
        super.fireTreeNodesInserted(source, path, childIndices, children);
        fireTableDataChanged2();
    }
    protected void fireTreeNodesRemoved(Object source, Object[] path,
            int[] childIndices,
            Object[] children) {

        super.fireTreeNodesRemoved(source, path, childIndices, children);
        fireTableDataChanged2();
    }
    protected void fireTreeStructureChanged(Object source, Object[] path,
            int[] childIndices,
            Object[] children) {

        super.fireTreeStructureChanged(source, path, childIndices, children);
        fireTableDataChanged2();
    }
    public void reload() {
        super.reload();
    }
    
    /**
     * Rebuilds the row mapping, notifies the table model listeners of the changed rows
     * and refreshes the table and its selection.
     */
    public void fireTableDataChanged2() {

        // Old count is read before the rebuild; the event covers the larger of the two counts so
        // rows that vanished are repainted too, e.g. 10 rows shrinking to 4 reports rows 0 to 10.
        int oldRowCount = getRowCount();
        // Icons are set before the rows are rebuilt, so rows painted after the event already show
        // the right expand state.
        adjustGroupSpacingIcon();
        resetRowIndex();
        int newRowCount = getRowCount();
        
        fireTableChanged(new TableModelEvent(this, 0, newRowCount>oldRowCount?newRowCount:oldRowCount));
        table.revalidate();
        table.repaint();
        
        // must do this to sync the selection model's row record with the actual rows in the tree table
        DefaultTreeTableSelectionModel selectionModel = (DefaultTreeTableSelectionModel)table.getSelectionModel();
        selectionModel.updateSelectionInListModel();
    }
    
    public void fireTableDataChanged() {
        adjustGroupSpacingIcon();
        resetRowIndex();
        fireTableChanged(new TableModelEvent(this));
    }
    public void fireTableChanged(TableModelEvent e) {
        Object[] listeners = listenerList.getListenerList();
        // Listener list holds class and listener pairs; walking from the end notifies the last
        // added listener first.
        for (int i=listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==TableModelListener.class) {
                ((TableModelListener)listeners[i+1]).tableChanged(e);
            }
        }
    }

    
    
    /**
     * Adjusts the group column's group spacing icon.
     * 
     */
    protected void adjustGroupSpacingIcon() {
        
        int modelIndexGroup = -1;
        
        // Before performing any adjusting work, test if group column is in the view
        try {
            TableColumnModel columnModel = table.getColumnModel();
            // Throws IllegalArgumentException when no column has the identifier "GROUP", which
            // ends the adjusting with nothing changed.
            int columnIndexGroup = columnModel.getColumnIndex("GROUP");
            
            if (columnIndexGroup!=-1) {
                modelIndexGroup = columnModel.getColumn(columnIndexGroup).getModelIndex();
            }
        } catch(IllegalArgumentException e) {
            return;
        }
        
        if (modelIndexGroup!=-1) {
            DefaultTreeTableNode root = (DefaultTreeTableNode)getRoot();
            adjustGroupSpacingIcon_helper(root, modelIndexGroup);
        }
     }
    
    private void adjustGroupSpacingIcon_helper(DefaultTreeTableNode node, int modelIndexGroup) {
        
        // Nodes with too few data entries, such as the root, are skipped but their children are
        // still visited.
        if (node.getDataCount() > modelIndexGroup) {
            int level = node.getLevel();
            TreeTableCell c = (TreeTableCell)node.getData(modelIndexGroup);
            if (c instanceof TreeTableCellGroup) {
                TreeTableCellGroup cell = (TreeTableCellGroup)c; 
                ImageIcon groupSpacingIcon = null;
                if (node.isLeaf()) {
                    // A leaf is drawn one box left of a branch at the same depth, since a leaf
                    // needs no plus or minus box of its own.
                    groupSpacingIcon = getGroupSpacingIconForLeaf(level-1);
                } else {
                    groupSpacingIcon = getGroupSpacingIconForNonLeaf(level, node.isExpanded(), cell);
                }
                cell.setIcon(groupSpacingIcon);
            }
        }

        if (!node.isLeaf()) {
            Enumeration enu = node.children();
            while (enu.hasMoreElements()) {
                DefaultTreeTableNode child = (DefaultTreeTableNode)enu.nextElement();
                adjustGroupSpacingIcon_helper(child, modelIndexGroup);
            }
        }
    }
    
    private ImageIcon getGroupSpacingIconForNonLeaf(int level, boolean isExpanded, TreeTableCellGroup cell) {

        // Level 0 is the hidden root, which gets no icon.
        if (level<=0) return null;
        
        Integer id = new Integer(level);
        ImageIcon empty = TopoResource.ICON_BOX_EMPTY;
        int w = empty.getIconWidth();
        int h = empty.getIconHeight();
        // The clickable box spans one icon width at the end of the indent; with a 16 pixel box at
        // level 3 that is x 48 to 64.
        int startX = w * (level-1);
        int endX = w * level;
        cell.setStartX(startX);
        cell.setEndX(endX);

        ImageIcon icon = null;
        if (isExpanded) {
            icon = (ImageIcon)groupSpacingIconMinusH.get(id);
        } else {
            icon = (ImageIcon)groupSpacingIconPlusH.get(id);
        }
        
        // Icons are cached per level and state, so each width is drawn once and shared by all
        // cells at that depth.
        if (icon==null) {
            ImageIcon base = null;
            if (isExpanded) {
                base = TopoResource.ICON_BOX_MINUS;
            } else {
                base = TopoResource.ICON_BOX_PLUS;
            }
            // Width grows with depth; the box is drawn in the last slot and the left part stays
            // transparent as indentation.
            BufferedImage bimage = new BufferedImage(w*level, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2D = bimage.createGraphics();
            g2D.drawImage(base.getImage(), w*(level-1), 0, null);
            g2D.dispose();
            icon = new ImageIcon(bimage);
            
            if (isExpanded) {
                groupSpacingIconMinusH.put(id, icon);
            } else {
                groupSpacingIconPlusH.put(id, icon);
            }
        }
        
        return icon;
    }
    
    private ImageIcon getGroupSpacingIconForLeaf(int level) {

        if (level<=0) return null;
        
        Integer id = new Integer(level);
        ImageIcon icon = (ImageIcon)groupSpacingIconEmptyH.get(id);
        if (icon==null) {
            ImageIcon empty = TopoResource.ICON_BOX_EMPTY;
            int w = empty.getIconWidth();
            int h = empty.getIconHeight();
            BufferedImage bimage = new BufferedImage(w*level, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2D = bimage.createGraphics();
            g2D.drawImage(empty.getImage(), w*(level-1), 0, null);
            g2D.dispose();
            icon = new ImageIcon(bimage);
            groupSpacingIconEmptyH.put(id, icon);
        }
    
        return icon;
    }
    
    
    /**
     * Reset row index for the tree nodes.  This will also reset the row index map.
     * 
     */
    protected void resetRowIndex() {
        rowIndexMap.clear();
        DefaultTreeTableNode root = (DefaultTreeTableNode)getRoot();
        // The root takes -1 and is left out of the map, so the first child becomes row 0.
        int rowIndex = -1;
        resetRowIndex_helper(root, rowIndex);
    }

    private int resetRowIndex_helper(DefaultTreeTableNode node, int rowIndex) {
        
        node.setRowIndex(rowIndex);
        // The map is filled in depth-first order, so the insert index always equals the current
        // size.
        if (rowIndex!=-1) {
            rowIndexMap.add(rowIndex, node);
        }
        rowIndex++;

        // need to test first whether the tree node is expanded (like a hidden real row)
        if (!node.isLeaf()) {
            Enumeration enu = node.children();
            while (enu.hasMoreElements()) {
                DefaultTreeTableNode child = (DefaultTreeTableNode)enu.nextElement();
                // Children of a collapsed node are not rows; their whole subtree gets -1 so no
                // stale row index remains.
                if (node.isExpanded()) {
                    rowIndex = resetRowIndex_helper(child, rowIndex);
                }
                else {
                    resetRowIndex_helper2(child);
                }
            }
        }
        // Returns the next free row index so siblings continue numbering after this subtree.
        return rowIndex;
    }

    private void resetRowIndex_helper2(DefaultTreeTableNode node) {
        node.setRowIndex(-1);
        if (!node.isLeaf()) {
            Enumeration enu = node.children();
            while (enu.hasMoreElements()) {
                DefaultTreeTableNode child = (DefaultTreeTableNode)enu.nextElement();
                resetRowIndex_helper2(child);
            }
        }
    }
    

    /**
     * Expand all parent tree nodes for the given tree node.
     * 
     * @param node
     */
    public void expandAllParentTreeNodes(DefaultTreeTableNode node) {
        TreeNode[] nodes = node.getPath();
        // The node itself is left out; only its ancestors are expanded so it becomes visible.
        for (int i=0; i<nodes.length-1; i++) {
            DefaultTreeTableNode n = (DefaultTreeTableNode)nodes[i];
            if (!n.isLeaf()) {
                n.setExpanded(true);
            }
        }
        fireTableDataChanged2();
    }

    /**
     * Expands all tree nodes.
     * 
     * @param toBeExpanded True to expand all tree nodes, otherwise, collapse.
     */
    public void expandAllTreeNodes(boolean toBeExpanded) {
        expandTreeNode((DefaultTreeTableNode)getRoot(), toBeExpanded, true);
    }
    
    /**
     * Expands or collapses the tree node, and its descendant tree nodes if recursive.
     * 
     * @param node
     */
    public void expandTreeNode(DefaultTreeTableNode node, boolean toBeExpanded, boolean recursive) {
        // Ancestors are opened first so the changed node is reachable as a row.
        expandAllParentTreeNodes(node);
        expandTreeNode_helper(node, toBeExpanded, recursive);
        DefaultTreeTableNode root = (DefaultTreeTableNode)getRoot();
        // The root is forced open again since a recursive collapse from the root would otherwise
        // hide every row.
        root.setExpanded(true);
        fireTableDataChanged2();
    }
    private void expandTreeNode_helper(DefaultTreeTableNode node, boolean toBeExpanded, boolean recursive) {
        if (!node.isLeaf()) {
            node.setExpanded(toBeExpanded);
            if (recursive) {
                Enumeration enu = node.children();
                while(enu.hasMoreElements()) {
                    DefaultTreeTableNode child = (DefaultTreeTableNode)enu.nextElement();
                    expandTreeNode_helper(child, toBeExpanded, recursive);
                }            
            }
        }
    }

    

    protected class CellComparator implements Comparator {
        private int modelIndex;
        private boolean isAsc;
        public CellComparator(int modelIndex, boolean isAsc) {
            this.modelIndex = modelIndex;
            this.isAsc = isAsc;
        }
        public int compare(Object o1, Object o2) {
            
            int result = 0;
            TreeTableCell cell1 = (TreeTableCell)((DefaultTreeTableNode)o1).getData(modelIndex);
            TreeTableCell cell2 = (TreeTableCell)((DefaultTreeTableNode)o2).getData(modelIndex);
            
            // A null cell sorts after any present cell when ascending, and before them when
            // descending.
            if (cell1!=null && cell2!=null) {
                result = cell1.compareTo(cell2);
            } else if (cell1!=null) {
                result = -1;
            } else if (cell2!=null) {
                result = 1;
            } else { // both cells are null
                result = 0;
            }
            
            // Negation is safe only if compareTo never returns Integer.MIN_VALUE.
            if (!isAsc) {
                result = -result;
            }
            return result;
        }
        
        public boolean equals(Object obj) {
            if (obj==null) return false;
            if (obj==this) return true;
            if (!(obj instanceof CellComparator)) return false;
            CellComparator other = (CellComparator)obj;
            return modelIndex==other.modelIndex && isAsc==other.isAsc;
        }
    }   
    
    public void sort(int modelIndex, boolean isAsc) {
        DefaultTreeTableNode root = (DefaultTreeTableNode)getRoot();
        sort_helper(root, modelIndex, isAsc);
        fireTableDataChanged2();
    }
    
    private void sort_helper(DefaultTreeTableNode node, int modelIndex, boolean isAsc) {
        if (node.isLeaf()) return;
        
        // 1. copy the node's children into a vector
        Vector childrenV = node.getChildrenVector();
        // 2. sort the vector based on the data column
        Collections.sort(childrenV, new CellComparator(modelIndex, isAsc));
        // 3. remove all the children from the node
        node.removeAllChildren();
        // 4. add vector elements to the node
        for (int i=0; i<childrenV.size(); i++) {
            DefaultTreeTableNode child = (DefaultTreeTableNode)childrenV.elementAt(i);
            node.add(child);
        }
        // 5. call this method recursively on children
        for (int i=0; i<childrenV.size(); i++) {
            DefaultTreeTableNode child = (DefaultTreeTableNode)childrenV.elementAt(i);
            sort_helper(child, modelIndex, isAsc);
        }
        // 6. clean up
        childrenV.clear();
        childrenV = null;
    }
    
    
    
    /* =======================================
     * Find methods
     * ======================================= */

    /**
     * Gets the tree node shown at the given row index.
     * 
     * @param rowIndex
     * @return the tree node at that row
     */
    public DefaultTreeTableNode getChild(int rowIndex) {
        // Only visible rows are in the map; an index outside 0 to getRowCount()-1 throws.
        return (DefaultTreeTableNode)rowIndexMap.get(rowIndex);
    }
    
    /**
     * Gets a vector of DefaultTreeTableNode objects starting from root node
     * all the way down to the leaf nodes, that are associated with the given ID.
     * 
     * @param entityID
     * @return the matching nodes
     */
    public Vector getChild(GraphEntity.ID entityID) {
        Vector resultV = new Vector();
        // A null ID yields an empty vector rather than a search.
        if (entityID!=null) {
            DefaultTreeTableNode root = (DefaultTreeTableNode)getRoot();
            getChild_helper(root, entityID, resultV);
        }
        return resultV;
    }
    private void getChild_helper(DefaultTreeTableNode node, GraphEntity.ID entityID, Vector resultV) {
        // Every node in the tree is checked, including collapsed and hidden ones, so a node may
        // appear with row index -1.
        if (entityID.equals(node.getEntityID())) {
            resultV.add(node);
        }
        if (!node.isLeaf()) {
            Enumeration enu = node.children();
            while (enu.hasMoreElements()) {
                DefaultTreeTableNode child = (DefaultTreeTableNode)enu.nextElement();
                getChild_helper(child, entityID, resultV);
            }
        }
    }

}
