package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AlertLogDDI;
import com.syrerio.itsrm.gui.AlertLogTable;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Virtual table model for a disk array alert log table
 * 
 */
public class DiskAlertLogTableData extends BaseAlertLogTableData {

    private static final int ACTIVE_COLUMN = 0;
    private static final int ENCLOSURE_TYPE_COLUMN = 1;
    private static final int ENCLOSURE_COLUMN = 2;
    private static final int DISK_COLUMN = 3;
    private static final int CONDITION_COLUMN = 4;
    private static final int FIRST_LOGGED_COLUMN = 5;
    private static final int LAST_LOGGED_COLUMN = 6;
    private static final int N_VIOLATIONS_COLUMN = 7;
    private static final int CREATOR_COLUMN = 8;
    private static final int NAME_COLUMN = 9;
    private static final int SCRIPT_NAME_COLUMN = 10;

    /**
     * Must equal the number of column constants and the length of msgIDs, since both arrays are
     * sized and indexed by it.
     */
    private static final int N_COLUMNS = 11;

    /**
     * Entries are indexed by the column constants, so their order must match them exactly.
     */
    private static final String[] msgIDs = { null, // ACTIVE_COLUMN
            "SAG0003L", // ENCLOSURE_TYPE_COLUMN
            "SAG0004L", // ENCLOSURE_COLUMN
            "STG1240L", // DISK_COLUMN
            "GUI2023L", // CONDITION_COLUMN
            "GUI2024L", // FIRST_LOGGED_COLUMN
            "GUI2025L", // LAST_LOGGED_COLUMN
            "GUI2026L", // N_VIOLATIONS_COLUMN
            "GUI2027L", // CREATOR_COLUMN
            "GUI2028L", // NAME_COLUMN
            "GUI2069L", // SCRIPT_NAME
    };

    private final String computerText;
    private final String diskArrayText;

    /**
     * Constructor
     * 
     * @param table display table
     * @param array <code>ExtAlertLog</code> objects
     */
    public DiskAlertLogTableData(AlertLogTable table, ExtAlertLog[] array) {
        super(table, array);
        columnNames = new String[N_COLUMNS];
        // The active column shows a single space as its header because it has no message ID.
        columnNames[ACTIVE_COLUMN] = " "; //$NON-NLS-1$
        // Starts at 1 because msgIDs holds null for the active column.
        for (int i = 1; i < N_COLUMNS; i++) {
            columnNames[i] = MessageLog.getMessageNoID(msgIDs[i]);
        }
        computerText = ResourceAttribute
                .getObjectTypeName((short) 1);
        diskArrayText = ResourceAttribute
                .getObjectTypeName((short) 78);
    }

    /**
     * Get the back-end data object at the position specified by the row and
     * column.
     * 
     * @param row the row
     * @param column the column
     * @return the data object
     */
    public Object getTableDataItem(int row, int column) {
        // Row must be within the array bounds; there is no range check here.
        ExtAlertLog obj = array[row];
        // Assume that the object is null until proven otherwise.
        Object result = null;
        switch (column) {
        case ACTIVE_COLUMN:
            result = byteToObject(row, obj.alState);
            break;
        case ENCLOSURE_TYPE_COLUMN:
            // A database type of 1 marks a disk array enclosure; every other value is shown as a
            // computer.
            if (obj.alDbmsType == 1) {
                result = diskArrayText;
            } else {
                result = computerText;
            }
            break;
        case ENCLOSURE_COLUMN:
            result = obj.alComputer;
            break;
        case DISK_COLUMN:
            result = obj.alResourceName;
            break;
        case CONDITION_COLUMN:
            // The alert condition code is used directly as an index, so it must be within
            // conditionStrings.
            result = conditionStrings[obj.alAlertCondition];
            break;
        case FIRST_LOGGED_COLUMN:
            result = timestampToObject(row, obj.alFirstAlertTime);
            break;
        case LAST_LOGGED_COLUMN:
            result = timestampToObject(row, obj.alLastAlertTime);
            break;
        case N_VIOLATIONS_COLUMN:
            result = intToObject(row, obj.alAlertCount);
            break;
        case CREATOR_COLUMN:
            result = obj.alCreator;
            break;
        case NAME_COLUMN:
            result = obj.getAlName();
            break;
        case SCRIPT_NAME_COLUMN:
            // The script name is shown only when a script log file exists; otherwise the cell
            // falls through to the not-applicable text.
            if (!Util.isEmpty(obj.alScriptLogFile)) {
                result = obj.alScriptName;
            }
            break;
        default:
            break;
        }
        // Any empty cell, including an unknown column, displays the not-applicable text instead of
        // a blank.
        if (result == null) {
            result = AlertLogDDI.notApplicableText;
        }
        return result;
    }

    /**
     * Does not hide any columns.
     */
    public void hideColumns(TJCTable demoTable) {
    }

    /**
     * Get the number of columns of data in this table.
     * 
     * @return the number of columns
     */
    public int getNumberColumns() {
        return N_COLUMNS;
    }

    /**
     * Get the renderer type of each column.
     * 
     * @return array that lists the renderer type for each column
     */
    public int[] getRenderers() {
        // Columns left at 0 use the default renderer; the two timestamps and the violation count
        // get special ones.
        int renderers[] = new int[N_COLUMNS];
        renderers[FIRST_LOGGED_COLUMN] = 1;
        renderers[LAST_LOGGED_COLUMN] = 1;
        renderers[N_VIOLATIONS_COLUMN] = 5;
        return renderers;
    }

    /**
     * No hidden columns
     * 
     * @return <code>null</code>. Disk array table does not hide any columns.
     */
    public int[] getHiddenColumns() {
        return null;
    }
}
