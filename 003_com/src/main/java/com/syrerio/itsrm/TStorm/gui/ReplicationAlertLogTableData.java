package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AlertLogDDI;
import com.syrerio.itsrm.gui.AlertLogDetailPanel;
import com.syrerio.itsrm.gui.AlertLogTable;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.server.guireq.AlertLogReq;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

/**
 * Presentation logic for the Replication Alert Log table
 */
public class ReplicationAlertLogTableData extends BaseAlertLogTableData {
    //
    // Columns for getTableDataItem()
    // make sure these constants are in sync with the column names declared below
    // columns are displayed in oder of their constant value
    //
    private static final long serialVersionUID = -3463726742404636654L;

        private static final int ACTIVE_COLUMN      = 0;
        private static final int COMPUTER_COLUMN    = 1;
        private static final int OBJ_TYPE_COLUMN    = 2;
        private static final int OBJ_NAME_COLUMN    = 3;
        private static final int CONDITION_COLUMN   = 4;
        private static final int FIRST_LOGGED_COLUMN= 5;
        private static final int LAST_LOGGED_COLUMN = 6;
        private static final int N_VIOLATIONS_COLUMN= 7;
        private static final int CREATOR_COLUMN     = 8;
        private static final int NAME_COLUMN        = 9;
        private static final int SCRIPT_NAME_COLUMN = 10;
    //
    // Count of columns
    //
        private static final int N_COLUMNS = 11;
    //
    // Column names that are defined via message ID if some condition is not met
    //
    private static final String colStringIDs[] =
        {
            null,                       // " " - localized separately
            "STG1102L",
            "GUI2021L",
            "GUI2022L",
            "GUI2023L",
            "GUI2024L",
            "GUI2025L",
            "GUI2026L",
            "GUI2027L",
            "GUI2028L",
            "GUI2069L",
        };
    //
    // A priori send the full data. Can be changed if need be
    //
    private boolean hasObjectNameColumn = true;
    private boolean hasObjectTypeColumn = true;
    //
    // Specify hidden columns if any
    //
    private int[] hiddenColumns;
    
    /**
     * Constructor 
     * @param logTable
     * @param array
     * @param logRequest
     */
    public ReplicationAlertLogTableData(AlertLogTable logTable, ExtAlertLog[] array, AlertLogReq logRequest) {
        super(logTable, array);
    // Localize " " column name
        columnNames = new String[N_COLUMNS];
        columnNames[0] = " ";
    // Localize other column names according to the array of strings defined by message ID's
        for (int i = 1; i < N_COLUMNS; i++)
        {
            // Both flags are initialised to true and never changed here, so this branch is not
            // taken and every column name comes from colStringIDs.
            if (i == OBJ_NAME_COLUMN &&
                !hasObjectTypeColumn &&
                 hasObjectNameColumn)
            {
            // "Object Name" column is named after the requested object type
                columnNames[i] = CreateOrEditDDI.getObjectTypeName(logRequest.objectType);
            }
            else
            {            
                // colStringIDs is indexed by column constant, so its order must match the
                // constants above; index 0 is null and is skipped because the loop starts at 1.
                columnNames[i] = MessageLog.getMessageNoID(colStringIDs[i]);
            }
        }
    }
    
    @Override
    public Object getTableDataItem(int row, int col) {
        // The row must be a valid index into array, or this throws ArrayIndexOutOfBoundsException.
        ExtAlertLog logEntry = array[row];
        Object tableDataItem = null;
        
        switch (col) {
            case ACTIVE_COLUMN:
                tableDataItem = byteToObject(row, logEntry.alState);
                break;
            case COMPUTER_COLUMN:
                tableDataItem = logEntry.alComputer;
                break;
            case OBJ_TYPE_COLUMN:
                // The type is shown only when the entry has an object name, so entries with no
                // object show the not-applicable text rather than a bare type.
                if (logEntry.getAlObjectName() != null) {
                    tableDataItem = CreateOrEditDDI.getObjectTypeName(logEntry.alResourceType);
                }
                break;
            case OBJ_NAME_COLUMN:
                tableDataItem = logEntry.alResourceName;
                break;
            case CONDITION_COLUMN:
                // alAlertCondition is used directly as an index into conditionStrings, so it must
                // lie within that array's bounds.
                tableDataItem = conditionStrings[logEntry.alAlertCondition];
                break;
            case FIRST_LOGGED_COLUMN:
                // The times are taken as epoch milliseconds for java.util.Date.
                tableDataItem = new Date(logEntry.alFirstAlertTime);
                break;
            case LAST_LOGGED_COLUMN:
                tableDataItem = new Date(logEntry.alLastAlertTime);
                break;
            case N_VIOLATIONS_COLUMN:
                tableDataItem = intToObject(row, logEntry.alAlertCount);
                break;
            case CREATOR_COLUMN:
                tableDataItem = logEntry.alCreator;
                break;
            case NAME_COLUMN:
                tableDataItem = logEntry.getAlName();
                break;
            case SCRIPT_NAME_COLUMN:
                // Only show the script name if a script log file exists
                if (!Util.isEmpty(logEntry.alScriptLogFile)) {
                    tableDataItem = logEntry.alScriptName;
                }
                break;
            default:
                break;
        }
        // Any column that produced null, including unknown column indexes, shows the
        // not-applicable text, so a cell is never empty.
        if (tableDataItem == null) {
            tableDataItem = AlertLogDDI.notApplicableText;
        }
        return tableDataItem;
    }

    /**
     * Add the Object Type and Name to the detail panel if applicable
     * @param logEntry
     * @param detailPanel
     */
    public static void addResourceDescription(ExtAlertLog logEntry, AlertLogDetailPanel detailPanel) {
        // A negative resource type means no object is attached, and no pair is added.
        if (logEntry.alResourceType >= 0) {
            String displayName = CreateOrEditDDI.getObjectTypeName(logEntry.alResourceType);
            if (displayName != null) {
                detailPanel.addPair(displayName, logEntry.getAlObjectName());
            }
        }
    // Show the file system for alert condition 19
        if (logEntry.alAlertCondition == 19) {
            // The label text is looked up from the message ID; only condition 19 carries a file
            // system value worth showing.
            detailPanel.addIDPair("STG3135T", logEntry.alFilesystem);
        }
    }

    public int getNumberColumns() {
        return N_COLUMNS;
    }
    
    /**
     * Specify column renderers
     */
    @Override
    public int[] getRenderers() {
        // Slots that are not set stay 0, so only the two date columns and the violations count get
        // a non-default renderer.
        int[] renderers = new int[N_COLUMNS];
        renderers[FIRST_LOGGED_COLUMN] = 1;
        renderers[LAST_LOGGED_COLUMN] = 1;
        renderers[N_VIOLATIONS_COLUMN] = 5;
        return renderers;
    }
    
    @Override
	public void hideColumns(TJCTable table)
    {
    }    
    
    /**
     * Returns the indices of hidden columns or null if all columns are visible
     * @return the indices of hidden columns or null if all columns are visible
     */
    @Override
	public int[] getHiddenColumns() {
        // Never assigned in this class, so this returns null, meaning all columns are visible.
        return hiddenColumns;
    }
}
