/*
 * Table model for sensor rows: each row of the data Vector is a Hashtable keyed by the entries of
 * names, and column col shows the value under names[col]. Column headers are translated once, in
 * the static block, through FabricGuiUtil.getString.
 */
package com.ibm.tpc.gui.fabric.details;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Title: Table Data
 * Description:  Makes a model of the sensors table in the Details Panel
 */
class SensorTableModel extends TJCTableData {
    static String[] names = new String[]{"FabricSensorsEvents_Type",
    "FabricSensorsEvents_Status", "FabricSensorsEvents_Message"};

    public SensorTableModel() {
      columnNames = transNames;
      rowCount = 0;
    }

    public SensorTableModel(Vector data) {
      this.data = data;
      columnNames = transNames;
      rowCount = data.size();
    }

    public Object getTableDataItem(int row, int col) {
      if (data!=null) {
        Hashtable h = (Hashtable) data.elementAt(row);
        String s = (String)h.get(names[col]);
        // A missing key shows as the text "null"; a model with no data shows empty cells.
        if (s==null) s = "null";
        return s;
      } else
        return "";
    }

    /**
     * Declared after names, so names is already set when its length sizes this array.
     */
    static String[] transNames = new String[names.length];
    Vector data;
    static {
      for (int i=0; i<names.length; i++) {
        transNames[i] = FabricGuiUtil.getString(names[i]);
      }
    }
}
