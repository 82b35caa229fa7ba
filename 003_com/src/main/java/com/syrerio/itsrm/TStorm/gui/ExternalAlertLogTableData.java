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
 * Table data provider for recent external alert log
 */
public class ExternalAlertLogTableData extends BaseAlertLogTableData
{
    // Columns follow a fixed order
    private static final int ACTIVE_COLUMN     = 0;
    /**
     * Column indexes double as positions in msgIDs and columnNames, so renumbering one column
     * means reordering msgIDs to match.
     */
    private static final int EXTERNAL_COLUMN   = 1;
    private static final int OBJ_TYPE_COLUMN   = 2;
    private static final int OBJ_NAME_COLUMN   = 3;
    private static final int CONDITION_COLUMN  = 4;
    private static final int FIRST_LOGGED_COLUMN = 5;
    private static final int LAST_LOGGED_COLUMN  = 6;
    private static final int N_VIOLATIONS_COLUMN = 7;
    private static final int CREATOR_COLUMN    = 8;
    private static final int NAME_COLUMN       = 9;
    private static final int SCRIPT_NAME_COLUMN       = 10;
    /**
     * Sizes columnNames and the renderer array; a new column needs this raised and a matching
     * msgIDs entry.
     */
    private static final int N_COLUMNS         = 11; // must equal columns 0-10
    /**
     * Entry i names column i; index 0 is null for the icon column, which gets a blank header.
     */
    private static final String msgIDs[] =
    {
        // space for the active column icon
        null,
        "STG2707L", "GUI2021L", "GUI2022L", "GUI2023L",
        "GUI2024L", "GUI2025L", "GUI2026L", "GUI2027L", "GUI2028L", "GUI2069L"
    };

    /**
     * Both flags start true and nothing here clears them, so no columns are hidden and the headers
     * come from msgIDs.
     */
    private boolean hasObjectNameColumn = true;
    private boolean hasObjectTypeColumn = true;
    private int[] hiddenColumns;


    /**
     * Constructor
     * @param logTable the alert log table
     * @param array the data from the server
     * @param logRequest The alert log request
     */
    public ExternalAlertLogTableData(AlertLogTable logTable, ExtAlertLog[] array, AlertLogReq logRequest)
    {
        super(logTable, array);

        columnNames = new String[N_COLUMNS];
        columnNames[0] = " ";
        for (int i = 1; i < N_COLUMNS; i++)
        {
            // The object type name replaces the object name header only when the type column is
            // hidden but the name column is kept.
            if (i == OBJ_NAME_COLUMN && !hasObjectTypeColumn && hasObjectNameColumn)
            {
                // Use object type instead of object name
                columnNames[i] = CreateOrEditDDI.getObjectTypeName(logRequest.objectType);
            }
            else
            {
                columnNames[i] = MessageLog.getMessageNoID(msgIDs[i]);
            }
        }
    }


    /**
     * Get the data for a table cell
     * @param row The row number
     * @param column The column number
     * @return the data
     */
    public Object getTableDataItem(int row, int column)
    {
        // The row must be a valid index into array; there is no bounds check.
        ExtAlertLog record = array[row];
        Object result = null;

        switch (column)
        {
            case ACTIVE_COLUMN:
                result = byteToObject(row, record.alState);
                break;

            case EXTERNAL_COLUMN:
                // Column 1 shows the record's computer field for external alerts.
                result = record.alComputer;
                break;

            case OBJ_TYPE_COLUMN:
                // The type is shown only for records that carry an object name.
                if (record.getAlObjectName() != null)
                {
                    result = CreateOrEditDDI.getObjectTypeName(record.alResourceType);
                }
                break;

            case OBJ_NAME_COLUMN:
                result = record.getAlObjectName();
                break;

            case CONDITION_COLUMN:
                // alAlertCondition indexes conditionStrings directly, so a code outside its range
                // throws.
                result = conditionStrings[record.alAlertCondition];
                break;

            case FIRST_LOGGED_COLUMN:
                // The alert times are passed straight to Date, so they must be epoch milliseconds.
                result = new Date(record.alFirstAlertTime);
                break;

            case LAST_LOGGED_COLUMN:
                result = new Date(record.alLastAlertTime);
                break;

            case N_VIOLATIONS_COLUMN:
                result = intToObject(row, record.alAlertCount);
                break;

            case CREATOR_COLUMN:
                result = record.alCreator;
                break;

            case NAME_COLUMN:
                result = record.getAlName();
                break;

            case SCRIPT_NAME_COLUMN:
                // A script name is shown only when a script log file was recorded.
                if (!Util.isEmpty(record.alScriptLogFile))
                {
                    result = record.alScriptName;
                }
                break;

        }

        // Any null result, including unknown column numbers, shows the not-applicable text.
        if (result == null)
        {
            result = AlertLogDDI.notApplicableText;
        }

        return result;
    }


    /**
     * Adds the resource description of the alert to the detail panel
     * @param record The ExtAlertLog
     * @param detailPanel The detail panel
     */
    public static void addResourceDescription(ExtAlertLog record, AlertLogDetailPanel detailPanel)
    {
        // A negative resource type means the record has no resource to describe.
        if (record.alResourceType >= 0)
        {
            // Add the resource description
            String s = CreateOrEditDDI.getObjectTypeName(record.alResourceType);
            if (s != null)
            {
                detailPanel.addPair(s, record.getAlObjectName());
            }
        }
        // Condition 19 alone carries a file system name worth showing.
        if (record.alAlertCondition == 19)
        {
            // Add the file system name
            detailPanel.addIDPair("STG3135T", record.alFilesystem);
        }
    }


    /**
     * Hide columns not applicable for external alerts.
     * @param table The table to hide the columns
     */
    public void hideColumns(TJCTable table)
    {
        int[] tempArray = new int[3];
        int ix = 0; // used to keep track of the columns which need to be hidden

        // Cleared first so a repeated call never leaves a stale list behind.
        hiddenColumns = null; // reset

        // Hide the object type and object name columns if they do not apply
        if (!hasObjectTypeColumn)
        {
            table.setColumnHidden(OBJ_TYPE_COLUMN, true);
            tempArray[ix] = OBJ_TYPE_COLUMN; // keep track of the column number for later use
            ix++;

            // The name column is hidden only when the type column is also hidden.
            if (!hasObjectNameColumn)
            {
                table.setColumnHidden(OBJ_NAME_COLUMN, true);
                tempArray[ix] = OBJ_NAME_COLUMN; // keep track of the column number for later use
                ix++;
            }
        }

        // Save which columns were hidden
        if (ix > 0)
        {
            // Trimmed to the exact count; getHiddenColumns returns null when nothing is hidden.
            hiddenColumns = new int[ix];

            for (int j = 0; j < ix; j++)
            {
                hiddenColumns[j] = tempArray[j];
            }
        }
    }


    /**
     * Gets the number of table columns
     * @return The number of columns
     */
    public int getNumberColumns()
    {
        return N_COLUMNS;
    }


    /**
     * Gets the renderers for each column (if any)
     * @return The array of renderers
     */
    public int[] getRenderers()
    {
        int[] rendererArray = new int[N_COLUMNS];

        // The two date columns get renderer 1 and the count column gets 5; every other column
        // keeps 0.
        rendererArray[FIRST_LOGGED_COLUMN] = 1;
        rendererArray[LAST_LOGGED_COLUMN] = 1;
        rendererArray[N_VIOLATIONS_COLUMN] = 5;
        return rendererArray;
    }


    /**
     * Get the hidden columns.
     *
     * @return the hidden columns.
     */
    public int[] getHiddenColumns()
    {
        return (hiddenColumns);
    }
}
