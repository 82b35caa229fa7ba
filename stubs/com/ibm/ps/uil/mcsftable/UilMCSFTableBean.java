// Stand-in for the UI library's multi-column sortable table bean: a Swing table whose rows sort by
// a click on a column header.
package com.ibm.ps.uil.mcsftable;

import javax.swing.JTable;

public class UilMCSFTableBean extends JTable {

    public UilMCSFTableBean() {
        setAutoCreateRowSorter(true);
    }
}
