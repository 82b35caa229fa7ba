/*
 * Adapts the I/O ports held by IOPortsDDI into table rows for IOPortsListPanel. Each row is one
 * GUIIOPort; the six columns follow COL_NAMES order, and the extended flag is shown as yes/no. The
 * row count is fixed when the model is built.
 */
package com.ibm.tpc.gui.tape.ioports;

import com.ibm.tpc.gui.tape.common.model.GUIIOPort;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

/**
 * IOPortsTableModel extends TJCTableData
 * 
 *
 */
public class IOPortsTableModel extends TJCTableData
{

    private IOPortsDDI aDDI;
    /**
     * Headers must stay in step with the index constants. Index 3 (location) is also hard-coded in
     * IOPortsListPanel's custom sort.
     */
    public static final String[] COL_NAMES =
    {
            GuiUtil.getString("TAPE_IOPORTS_LABEL"),GuiUtil.getString("TAPE_EXTENDED_LABEL"), GuiUtil.getString("TAPE_DESCRIPTION_LABEL"), 
              GuiUtil.getString("TAPE_LOCATION_LABEL"), GuiUtil.getString("TAPEMEDIATYPESSUPPORTED"), GuiUtil.getString("TAPE_CARTRIDGE_LABEL_LABEL")
    };
    private static final int LIB_NAME = 0;
    private static final int LIB_EXT = 1;
    private static final int LIB_DESC = 2;
    private static final int LIB_LOC = 3;
    private static final int LIB_MEDIA_TYPE = 4;
    private static final int LIB_CARTRIDGE_LABEL = 5;


    /**
     * Constructor for IOPortsTableModel
     * 
     * @param ddi
     *            data display info
     */
    IOPortsTableModel(IOPortsDDI ddi)
    {
        this.aDDI = ddi;
        columnNames = COL_NAMES;
        // The row count is captured here once. getData replaces the port vector, so buildtable
        // creates a new model after each response.
        rowCount = aDDI.getIoPorts().size();
    }

    public Object getTableDataItem(int row, int col)
    {
        // Ports are read from the DDI's current vector on every call, in the order the response
        // map's values() produced.
        GUIIOPort ioP = (GUIIOPort) aDDI.getIoPorts().elementAt(row);
        switch (col)
        {
            case LIB_NAME:
                return ioP.getName();
            case LIB_EXT:
                // The boolean extended flag is shown as the localized "no" or "yes" label.
                if (!ioP.isExtended()){
                   
                    return GuiUtil.getString("TAPE_NO_LABEL");
                 }else{
                   
                    return GuiUtil.getString("TAPE_YES_LABEL");
                 }
            case LIB_DESC:
                return ioP.getDescription();
            case LIB_LOC:
                // The location string returned here is what the list panel's custom sort compares.
                return ioP.getLocation();
            case LIB_MEDIA_TYPE:
                return ioP.getMediaTypeSupported();
            case LIB_CARTRIDGE_LABEL:
                return ioP.getCartridge_Label();
            default:
                // Column indexes beyond 5 produce an empty string instead of an error.
                return "";
        }
    }

}
