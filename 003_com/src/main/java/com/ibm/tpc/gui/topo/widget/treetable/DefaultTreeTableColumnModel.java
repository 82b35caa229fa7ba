package com.ibm.tpc.gui.topo.widget.treetable;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * This default column model does the same thing as DefaultTableColumnModel,
 * but additionally provides some more utility methods. 
 * 
 */
public class DefaultTreeTableColumnModel extends DefaultTableColumnModel {

    /**
     * @see javax.swing.table.DefaultTableColumnModel#moveColumn(int, int)
     */
    public void moveColumn(int columnIndex, int newIndex) {
        super.moveColumn(columnIndex, newIndex);
    }

    /**
     * Gets the column whose identifier matches the given identifier.
     * 
     * @param identifier
     * @return Returns the matching column. If none is found with this identifier, <code>null</code>
     *     will be returned.
     */
    public TableColumn getColumn(Object identifier) {
        TableColumn column = null;
        // getColumnIndex throws IllegalArgumentException for an unknown or null identifier; it is
        // caught so the lookup answers null instead.
        try {
            int columnIndex = getColumnIndex(identifier);
            column = getColumn(columnIndex);
        } catch(IllegalArgumentException e) {
            
        }
        return column;
    }
    
    /**
     * Gets the column that is associated with the specified model column index.
     * 
     * @param modelIndex
     * @return the matching column, or <code>null</code> if none is found
     */
    public TableColumn getColumnByModelIndex(int modelIndex) {
        TableColumn column = null;
        // The first column in view order with this model index wins; a model index not in the view
        // gives null.
        for (int i=0; i<getColumnCount(); i++) {
            TableColumn c = getColumn(i);
            if (c.getModelIndex()==modelIndex) {
                column = c;
                break;
            }
        }

        return column;
    }
}
