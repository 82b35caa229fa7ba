/*
 * Exposes a vector of rows and a vector of column headers to the JTable built by ShowResource.
 */
package com.syrerio.itsrm.TStorm.gui;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class ShowResourceTableModel extends AbstractTableModel
{
    private short type;
    private Vector columnHeaders;
    private Vector dataRows;

    public ShowResourceTableModel(short pType, Vector pColumnHeaders,
        Vector pDataRows)
    {
        type = pType;
        columnHeaders = pColumnHeaders;
        dataRows = pDataRows;
    }

    public int getRowCount()
    {
        return dataRows.size();
    }

    public int getColumnCount()
    {
        return columnHeaders.size();
    }

    public Object getValueAt(int row, int column)
    {
        // Every column of a row gets the whole row element; the column index is not used.
        return dataRows.get(row);
    }

    public String getColumnName(int column)
    {
        return columnHeaders.get(column).toString();
    }
}
