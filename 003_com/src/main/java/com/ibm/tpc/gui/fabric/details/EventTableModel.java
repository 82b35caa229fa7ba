/*
 * A table model for event rows, each row a Hashtable keyed by the untranslated names below, while
 * the column headers show their translated forms.
 */
package com.ibm.tpc.gui.fabric.details;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

import java.util.Hashtable;
import java.util.Vector;

/**
 * EventTableModel stores events in a TJCTableData structure used to display events information.
 */
class EventTableModel extends TJCTableData {

    static String[] names = {
	"FabricSensorsEvents_ID",
	"FabricSensorsEvents_Time",
	"FabricSensorsEvents_Type",
	"FabricSensorsEvents_Description"
            };

    public EventTableModel() {
        super();
        columnNames = transNames;
        rowCount = 0;
    }

    public EventTableModel(Vector d) {
        data = d;
        columnNames = transNames;
        rowCount = data.size();
    }

    /**
     * Returns the text null for a missing key, and an empty string when no vector was given, as
     * with the empty constructor; row must be within data.
     */
    public Object getTableDataItem(int row, int col) {
        if(data != null) {
            Hashtable d = (Hashtable) data.elementAt(row);
            String s = (String) d.get(names[col]);
            if(s == null) s = new String("null");
            return s;
        } else {
            return "";
        }
    }

    // translated column names
    static String [] transNames = new String [names.length];
    static {
        // names is already set here because static initialisers run in textual order, giving one
        // translated header per key.
        for(int i = 0; i < names.length; i++)
            transNames[i] = FabricGuiUtil.getString(names[i]);
    }

    Vector data;

}
