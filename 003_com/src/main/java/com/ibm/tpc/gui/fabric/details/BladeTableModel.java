/*
 * Table model for blade rows, where each row is a Hashtable keyed by the entries of names; the
 * column headers are translated once, when the class loads.
 */
package com.ibm.tpc.gui.fabric.details;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

import java.util.Hashtable;
import java.util.Vector;

class BladeTableModel extends TJCTableData
{
    static String[] names =
    {
        "FabricBladeTable_Slot",
        "FabricBladeTable_Vendor",
        "FabricBladeTable_NoOfPorts",
        "FabricBladeTable_SwitchWWN",
        "FabricBladeTable_OperatingStatus",
        "FabricBladeTable_Index"
    };

    /**
     * Same order as names, so column index col picks both the header and the row key.
     */
    static String[] transNames = new String[names.length];

    static
    {
        for (int i = 0; i < names.length; i++)
        {
            transNames[i] = FabricGuiUtil.getString(names[i]);
        }
    }

    Vector data = null;

    public BladeTableModel()
    {
        this.columnNames = transNames;
        this.rowCount = 0;
    }

    public BladeTableModel(Vector data)
    {
        this.data = data;
        this.columnNames = transNames;

        if (data != null)
            this.rowCount = data.size();
    }

    public Object getTableDataItem(int row, int col)
    {
        if (data != null)
        {
            Hashtable h = (Hashtable) data.elementAt(row);
            String sval = (String) h.get(names[col]);

            // A missing value shows as the text "null".
            if( sval == null ) {
                sval = "null";
                return sval;
            }

            // Operating status is stored as a number and shown as its status string; a non-numeric
            // value throws NumberFormatException.
            if( names[col].equals( "FabricBladeTable_OperatingStatus" )) {
                int ival = Integer.valueOf( sval );
                sval = (String) FabricGuiUtil.getStatusString(ival);
            }

            return sval;
        }

        return "";
    }
}
