/*
 * Backs the heat-map grid with a flat list of HeatMapCell objects addressed row by row, ten to a
 * row. The constructor pads the list and copies it into data, and every accessor derives rows and
 * positions from that fixed column count.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.optimizer.heatmap.HeatMapCell;
import com.ibm.tpc.gui.optimizer.heatmap.TableSelectionModel;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model that lays heat map cells out row by row in ten columns,
 * padding the last row with empty cells.
 */
public class HeatMapTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;
    private final boolean DEBUG = false;
    private final Vector columnNames = new Vector();
    private final Vector data = new Vector();
    
    protected TableSelectionModel tableSelectionModel;

    /**
     * Padding appends to the caller's list itself: 23 cells give check 3 and count 7, so 30 cells
     * fill 3 rows; an exact multiple such as 20 gets no padding.
     */
    public HeatMapTableModel(List hmc) {
        int size = hmc.size();
        int check = size % 10;
        int count = 0;
        if (check != 0)
            count = 10 - check;
        for (int i = 0; i < count; i++) {
            hmc.add(this.getHeatMapCell());
        }
        // Ten null names set the column count; getColumnName returns null for these and an empty
        // string past the last column.
        for (int i = 0; i < 10; i++) {
            columnNames.add(null);
        }
        Iterator iter = hmc.iterator();
        while (iter.hasNext()) {
            this.data.add(iter.next());
        }

    }
    
    
    
    
    @Override
	public int getColumnCount() {
		return columnNames.size();
	}
    


	public HeatMapCell getHeatMapCell() {
        HeatMapCell hmc = new HeatMapCell();
        return hmc;
    }

    @Override
	public Class getColumnClass(int c) {
        // Reports the class of the cell in the first row of that column, so all rows of a column
        // are taken to share that class.
        return getValueAt(0, c).getClass();
    }

    public int getRowCount() {
        return this.data.size() / this.getColumnCount();
    }
    
    @Override
    public String getColumnName(int col) {
        String colName = ""; //$NON-NLS-1$
        if (col < getColumnCount()) {
            colName = (String) this.columnNames.elementAt(col);
        }
        return colName;
    }

    public Object getValueAt(int row, int col) {
        // Row-major index: row 2, column 3 reads element 2 * 10 + 3 = 23.
        return this.data.elementAt(row * getColumnCount() + col);
    }

    /**
     * Every column but the first is editable, yet setValueAt discards edits, so the cells never
     * change through the table.
     */
    @Override
	public boolean isCellEditable(int row, int col) {
        // Note that the data/cell address is constant,
        // no matter where the cell appears onscreen.
        if (col < 1) {
            return false;
        } else {
            return true;
        }
    }

    /*
     * Edited values are not stored.
     */
    @Override
	public void setValueAt(Object value, int row, int col) {
    }

}
