/*
 * Supplies the library table's cells by reading the LibraryDDI's library vector, using the data
 * row as the vector index. Each column constant is a position in COL_NAMES, and getTableDataItem
 * switches on it to pick a GUILibrary getter.
 */
package com.ibm.tpc.gui.tape.library;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.tape.common.model.GUILibrary;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

import javax.swing.JLabel;

/**
 * Data model for library table
 *
 */
public class LibraryTableModel extends TJCTableData {
    private LibraryDDI aDDI;
    /**
     * Replaced with a new label from GUIEntityUtil on every state-column lookup.
     */
    private JLabel lb = new JLabel();

    /**
     * The order must match the column constants below, because index 2 is the state column, and so
     * on.
     */
    public static final String[] COL_NAMES = { GuiUtil.getString("TAPE_LIBRARY_LABEL"), GuiUtil.getString("TAPE_NAME_LABEL"), GuiUtil.getString("TAPE_STATE_LABEL"), GuiUtil.getString("TAPE_DRIVES_LABEL"), GuiUtil.getString("TAPE_CARTRIDGES_LABEL"), GuiUtil.getString("TAPE_MAX_CARTRIDGES_LABEL"), GuiUtil.getString("TAPE_ELEMENT_MANAGER_LABEL") };

    private static final int TAPE_LBID = 0;
    private static final int TAPE_NAME = 1;
    private static final int TAPE_STATUS = 2;
    private static final int TAPE_DRIVERS = 3;
    private static final int TAPE_CATRID = 4;
    private static final int TAPE_MAX_CART = 5;
    private static final int TAPE_ELEMENT_MGR = 6;

    /**
     * Constructor
     *
     * @param ddi The associated Displaydata
     */
    LibraryTableModel(LibraryDDI ddi) {
        aDDI = ddi;

        columnNames = COL_NAMES;
        // The row count is fixed when the model is built; later changes to the vector need a new
        // model.
        rowCount = aDDI.getLibrary().size();
    }

    /**
     * Overridden method for fetching the data to display
     *
     * @param row The row in data space.
     * @param col The column in data space
     *
     * @return The data to be displayed
     */
    public Object getTableDataItem(int row, int col) {
        // An out-of-range row makes Vector.elementAt throw ArrayIndexOutOfBoundsException, and the
        // catch turns that into an empty string.
        try {

            GUILibrary lib = (GUILibrary) aDDI.getLibrary().elementAt(row);
            String elementManager;
            switch (col) {

                case TAPE_LBID: // Library ID
                    return (lib.getDisplayName());

                case TAPE_NAME: // Library Name
                    return (lib.getUserProvidedName());

                case TAPE_STATUS: // Library Status
                    // Returns a JLabel, which the table draws with its icon using the list panel's
                    // drill-down renderer.
                    lb = GUIEntityUtil.getEntityStateLabel(lib);
                    return lb;

                case TAPE_DRIVERS:
                    // Counts are boxed as Long, so these cells don't use the table's Double
                    // renderer.
                    return new Long(lib.getDrives());

                case TAPE_CATRID:
                    return new Long(lib.getCatridges());

                case TAPE_MAX_CART:
                    return new Long(lib.getCatridgeCapacity());

                case TAPE_ELEMENT_MGR:
                    elementManager = lib.getElementManager();

                    return elementManager;

                // Any column outside 0 through 6 gets an empty string.
                default:
                    return "";

            }
        } catch (ArrayIndexOutOfBoundsException arrayex) {
            return "";
        }
    }
}
