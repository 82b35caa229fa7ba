/*
 * Turns the frames held by FramesDDI into table rows for FramesListPanel. Each row is one GUIFrame
 * and each column is one of its properties, in COL_NAMES order. The two lock flags are shown as
 * localized yes/no text. The row count is taken when the model is built, so buildtable makes a new
 * model after each response.
 */
package com.ibm.tpc.gui.tape.frames;

import com.ibm.tpc.gui.tape.common.model.GUIFrame;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

/**
 * FramesTableModel extends TJCTableData
 * 
 * 
 */
public class FramesTableModel extends TJCTableData
{

    private FramesDDI aDDI;
    /**
     * Column headers are looked up once, when the class loads. Their order must match the index
     * constants below: serial 0 through security 5.
     */
    public static final String[] COL_NAMES = 
    {
            GuiUtil.getString("TAPE_LIBRARY_SERIAL_NUMBER_LABEL"),GuiUtil.getString("TAPE_LIBRARY_VENDOR_LABEL"),GuiUtil.getString("TAPE_LIBRARY_TYPE_LABEL"),
            GuiUtil.getString("TAPE_LOCK_PRESENT_LABEL"), GuiUtil.getString("TAPE_LOCKED_LABEL"), GuiUtil.getString("TAPE_SECURITY_LABEL")
    };
    private static final int FRAME_SERIAL = 0;
    private static final int FRAME_VENDOR = 1;
    private static final int FRAME_MODEL = 2;
    private static final int FRAME_LOCK = 3;
    private static final int FRAME_LOCKED = 4;
    private static final int FRAME_SEC = 5;
    /**
     * Constructor for FramesTableModel
     * 
     * @param ddi
     *            data display info
     */
    FramesTableModel(FramesDDI ddi)
    {
        this.aDDI = ddi;
        columnNames = COL_NAMES;
        // This snapshots the size of the DDI's frames vector. getData swaps in a new vector, so
        // this count is only correct for a model built after the response arrives.
        rowCount = aDDI.getFrames().size();
    }
    /**
     * returns the value of the given column for the frame in the given row
     */
    public Object getTableDataItem(int row, int col)
    {
        // The frames vector is fetched from the DDI on every call. Rows follow the order of the
        // response map's values() as copied there.
        GUIFrame frame = (GUIFrame) aDDI.getFrames().elementAt(row);
        switch (col)
        {
            case FRAME_SERIAL:
                return frame.getSerialNumber();
            case FRAME_VENDOR:
                return frame.getVendor();
            case FRAME_MODEL:
                return frame.getType();
            case FRAME_LOCK:
                // The boolean flag is shown as localized text: false gives the "no" label and true
                // gives "yes".
                if(!frame.isLockPresent()){
                    return GuiUtil.getString("TAPE_NO_LABEL");
                }else{
                    return GuiUtil.getString("TAPE_YES_LABEL");
                }
            case FRAME_LOCKED:
                if(!frame.isLocked()){
                    return GuiUtil.getString("TAPE_NO_LABEL");
                }else{
                    return GuiUtil.getString("TAPE_YES_LABEL");
                }
            case FRAME_SEC:
                return frame.getSecurity();
            // Any column index outside 0 to 5 shows as an empty cell rather than failing.
            default:
                return "";
        }
    }

}
