/*
 * Stores one tree table row as a tree node: column values in a vector, expansion, selection and
 * check flags, an entity ID, and a visible row index. DefaultTreeTableModel sets the row index
 * when it rebuilds its row map and reads isExpanded to decide which descendants get rows. Column
 * access by index tolerates indexes past the end. With three values, getData(5) returns null and
 * setData(5, x) does nothing.
 */
package com.ibm.tpc.gui.topo.widget.treetable;

import com.ibm.tpc.gui.topo.model.GraphEntity;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Default subclass for tree table nodes.  It has an additional <code>dataV</code> field.
 * This field is a vector of column values.
 * 
 */
public class DefaultTreeTableNode extends DefaultMutableTreeNode {
    
    /**
     * DefaultTreeTableModel.getChild(GraphEntity.ID) matches nodes by calling equals on this
     * value.
     */
    protected GraphEntity.ID entityID;
    
    /**
     * A vector of column values, one column value per column. 
     */
    protected Vector dataV;
    
    /**
     * When false, the model gives every descendant a row index of -1, so they get no table rows.
     */
    protected boolean isExpanded;
    
    protected boolean isSelected;
    
    /**
     * The visible row index value of this tree table node, relative to the overall tree table
     * node hierarchy. 
     */
    protected int rowIndex;
    
    /**
     * This is only stored and shown by toString here.
     */
    protected boolean isChecked;
    
    
    /**
     * A new node starts out collapsed.
     */
    public DefaultTreeTableNode() {
        this(false);
    }
    
    public DefaultTreeTableNode(boolean isExpanded) {
        this.isExpanded = isExpanded;
        dataV = new Vector();
        // -1 means the node has no visible row. The model also leaves the root at -1, so the root
        // never appears as a row.
        rowIndex = -1;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("TreeTableNode(");
        sb.append("rowIndex="+rowIndex);
        sb.append(",isSelected="+isSelected);
        sb.append(",isExpanded="+isExpanded);
        sb.append(",isChecked="+isChecked);
        sb.append(",entityID="+entityID);
        sb.append(",dataV="+dataV);
        sb.append(")");
        return sb.toString();
    }
    
    
    public GraphEntity.ID getEntityID() {
        return entityID;
    }
    public void setEntityID(GraphEntity.ID entityID) {
        this.entityID = entityID;
    }
    
    public int getDataCount() {
        return dataV.size();
    }
    /**
     * The returned vector is the node's own storage, so changes to it change the node's column
     * values.
     */
    public Vector getDataVector() {
        return dataV;
    }
    /**
     * An index at or past the size gives null. A negative index still reaches Vector.elementAt,
     * which throws.
     */
    public Object getData(int columnIndex) {
        Object data = null;
        if (columnIndex < dataV.size()) {
            data = dataV.elementAt(columnIndex);
        }
        return data;
    }
    public void addData(Object aValue) {
        dataV.add(aValue);
    }
    public void insertData(int dataIndex, Object aValue) {
        dataV.insertElementAt(aValue, dataIndex);
    }
    public void removeData(int dataIndex) {
        dataV.remove(dataIndex);
    }
    public void removeAllData() {
        dataV.clear();
    }
    
    /**
     * This cannot grow the vector. Writes past the end are dropped, so new columns must be added
     * with addData or insertData.
     */
    public void setData(int columnIndex, Object aValue) {
        if (columnIndex < dataV.size()) {
            dataV.setElementAt(aValue, columnIndex);
        }
    }
    
    public boolean isExpanded() {
        return isExpanded;
    }
    public void setExpanded(boolean b) {
        isExpanded = b;
    }
    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean b) {
        isSelected = b;
    }
    /**
     * The model sets this value, so it is only valid after the model has last rebuilt its rows.
     */
    public int getRowIndex() {
        return rowIndex;
    }
    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }
    public boolean isChecked() {
        return isChecked;
    }
    public void setChecked(boolean b) {
        isChecked = b;
    }
    
    /**
     * A separate copy is returned. The model's sort depends on this, because it removes all
     * children and then adds them back from this vector.
     */
    public Vector getChildrenVector() {
        Vector v = new Vector();
        Enumeration enu = children();
        while (enu.hasMoreElements()) {
            DefaultTreeTableNode child = (DefaultTreeTableNode)enu.nextElement();
            v.add(child);
        }
        return v;
    }
}
