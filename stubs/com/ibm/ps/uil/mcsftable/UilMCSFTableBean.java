// Stand-in for the UI library's multi-column sortable table bean: a Swing table whose rows sort by
// a click on a column header. The filter header row of the library is not drawn here.
package com.ibm.ps.uil.mcsftable;

import java.util.Collections;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

public class UilMCSFTableBean extends JTable {

    private boolean showFilterHeader;

    public UilMCSFTableBean() {
        setAutoCreateRowSorter(true);
    }

    /** Sorts the rows by the given column of the model. */
    public void addSortedColumn(int column, boolean ascending) {
        getRowSorter().setSortKeys(Collections.singletonList(
                new RowSorter.SortKey(column, ascending ? SortOrder.ASCENDING : SortOrder.DESCENDING)));
    }

    /** @return the selected rows as rows of the model, not of the sorted view */
    public int[] getSelectedModelRows() {
        int[] rows = getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            rows[i] = convertRowIndexToModel(rows[i]);
        }
        return rows;
    }

    public void setShowFilterHeader(boolean show) {
        showFilterHeader = show;
    }
}
