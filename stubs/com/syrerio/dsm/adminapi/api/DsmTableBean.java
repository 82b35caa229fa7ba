// Stand-in for the storage manager's administrative API: a result table of columns.
package com.syrerio.dsm.adminapi.api;

public class DsmTableBean {

    private final Object[][] table;

    public DsmTableBean(Object[][] table) {
        this.table = table;
    }

    public int getNumRows() { return table.length; }
    public int getNumCols() { return table.length == 0 ? 0 : table[0].length; }
    public Object[][] getTable() { return table; }
}
