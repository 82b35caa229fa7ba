/*
 * Supplies the column headings, cell values, renderer codes and hidden-column list for a table of
 * switch alert log records, drawing rows from the record array held by BaseAlertLogTableData. The
 * constructor builds the headings from message IDs indexed by the column constants.
 * getTableDataItem maps a row and column to one field of the record and shows not-applicable text
 * wherever no value results. hideColumns fills the list that getHiddenColumns returns, so that
 * list stays null until hideColumns has run and hidden something.
 */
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
 * Adapts the data for the Switch alert log table. 
 */
public class SwitchAlertLogTableData extends BaseAlertLogTableData
{
    // Columns
    private static final int ACTIVE_COLUMN      = 0;
    /**
     * Column indices double as positions in msgIDs and columnNames, so the constants and the array
     * order must change together.
     */
    private static final int SWITCH_COLUMN      = 1;
    private static final int OBJ_TYPE_COLUMN    = 2;
    private static final int OBJ_NAME_COLUMN    = 3;
    private static final int CONDITION_COLUMN   = 4;
    private static final int FIRST_LOGGED_COLUMN    = 5;
    private static final int LAST_LOGGED_COLUMN = 6;
    private static final int N_VIOLATIONS_COLUMN   = 7;
    private static final int CREATOR_COLUMN     = 8;
    private static final int NAME_COLUMN        = 9;
    private static final int SCRIPT_NAME_COLUMN = 10;
    /**
     * One past the last index, so 11 columns in all.
     */
    private static final int N_COLUMNS          = SCRIPT_NAME_COLUMN + 1;
    /**
     * Entry 0 is null because the constructor starts at column 1 and gives column 0 a blank
     * heading.
     */
    private static final String[] msgIDs =
    {
        null,
        "STG1102L",
        "GUI2021L",
        "GUI2022L",
        "GUI2023L",
        "GUI2024L",
        "GUI2025L",
        "GUI2026L",
        "GUI2027L",
        "GUI2028L",
        "GUI2069L"
    };
    /**
     * The constructor and hideColumns read these flags to decide which object columns are shown
     * and how the name column is headed.
     */
    private boolean hasObjectNameColumn = true;
    private boolean hasObjectTypeColumn = true;
    /**
     * Holds the column indices hidden by the last hideColumns call, or null when none were hidden.
     */
    private int[] hiddenColumns;
    
    
    public SwitchAlertLogTableData(AlertLogTable logTable, ExtAlertLog[] array, AlertLogReq logRequest)
    {
        super(logTable, array);
        
        columnNames = new String[N_COLUMNS];
        columnNames[0] = " ";
        for (int i = 1; i < N_COLUMNS; i++)
        {
            // The Object Name heading becomes the type name of logRequest.objectType only when the
            // type column is absent but the name column is present.
            if ((i == OBJ_NAME_COLUMN) && !hasObjectTypeColumn && hasObjectNameColumn)
            {
                // The report does not show column Object Type.
                // We need to show the type of devices/switches in column Object Name.
                columnNames[i] = CreateOrEditDDI.getObjectTypeName(logRequest.objectType);
            }
            else
            {
                columnNames[i] = MessageLog.getMessageNoID(msgIDs[i]);
            }
        }
    }
    
    
    public Object getTableDataItem(int row, int column)
    {
        // row must be a valid index into the inherited record array.
        ExtAlertLog record = array[row];
        Object result = null;
        
        switch (column)
        {
            case ACTIVE_COLUMN:
                result = byteToObject(row, record.alState);
                break;
            
            case OBJ_TYPE_COLUMN:
                
                // A type is shown only when the record has an object name; otherwise the cell
                // falls through to not-applicable text.
                if (record.getAlObjectName() != null)
                {
                    result = CreateOrEditDDI.getObjectTypeName(record.alResourceType);
                }
                break;
            
            case OBJ_NAME_COLUMN:
                
                // Resource type 121 takes its name from getAlObjectName; every other type uses
                // alResourceName.
                if (record.alResourceType == 121)
                {
                    result = record.getAlObjectName();
                }
                else
                {
                    result = record.alResourceName;
                }
                break;    
            
            case CONDITION_COLUMN:
                // alAlertCondition is used directly as an index, so it must lie within
                // conditionStrings.
                result = conditionStrings[record.alAlertCondition];
                break;
                
            case FIRST_LOGGED_COLUMN:
                // Date treats the stored time as milliseconds since the epoch.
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
                // The script name appears only when a script log file is recorded for the alert.
                if (!Util.isEmpty(record.alScriptLogFile))
                {
                    result = record.alScriptName;
                }
                break;
        }
            
        // Any null value, and any column with no case above, such as SWITCH_COLUMN, shows
        // notApplicableText.
        if (result == null)
        {
            result = AlertLogDDI.notApplicableText;
        }

        return result;
    }
    
    
    /**
     * Adds a type-and-object-name pair when the resource type is non-negative and has a known type
     * name, and a filesystem pair for condition 19.
     */
    public static void addResourceDescription(ExtAlertLog record, AlertLogDetailPanel detailPanel)
    {
        if (record.alResourceType >= 0)
        {
            String s = CreateOrEditDDI.getObjectTypeName(record.alResourceType);
            
            if (s != null)
            {
                detailPanel.addPair(s, record.getAlObjectName());
            }
        }
        
        if (record.alAlertCondition == 19)
        {
            // This condition also shows the filesystem
            detailPanel.addIDPair("STG3135T", record.alFilesystem );
        }
    }
    
    
    public void hideColumns(TJCTable table)
    {
        // Scratch buffer; ix counts how many of its slots are in use.
        int[] tempArray = new int[3];
        int ix = 0;

        // Resetting first means a call that hides nothing leaves getHiddenColumns returning null.
        hiddenColumns = null;
        
        if (!hasObjectTypeColumn)
        {
            table.setColumnHidden(OBJ_TYPE_COLUMN, true);
            tempArray[ix] = OBJ_TYPE_COLUMN;
            ix++;
            
            // Object Name is hidden only when Object Type is hidden as well.
            if (!hasObjectNameColumn)
            {
                table.setColumnHidden(OBJ_NAME_COLUMN, true);
                tempArray[ix] = OBJ_NAME_COLUMN;
                ix++;
            }
        }

        if (ix > 0)
        {
            // Trimmed to the used length, so hiding both columns gives {2, 3}.
            hiddenColumns = new int[ix];
            for (int j = 0; j < ix; j++)
            {
                hiddenColumns[j] = tempArray[j];
            }
        }
    }

    
    public int getNumberColumns()
    {
        return N_COLUMNS;
    }
    

    public int[] getRenderers()
    {
        // Unset entries stay 0; the two date columns get code 1 and the violation count gets code
        // 5.
        int[] rendererArray = new int[N_COLUMNS];
        rendererArray[FIRST_LOGGED_COLUMN] = 1;
        rendererArray[LAST_LOGGED_COLUMN] = 1;
        rendererArray[N_VIOLATIONS_COLUMN] = 5;

        return rendererArray;
    }
    
    
    public int[] getHiddenColumns()
    {
        return hiddenColumns;
    }
    
}
