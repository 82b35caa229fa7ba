/*
 * Supplies cell values, column titles and renderer kinds for a table of disk-array alert log
 * records. The constructor fills the column titles from message IDs and leaves column 0 with a
 * blank title. getTableDataItem picks a value from the row's record by column. It uses the private
 * alert-type tests on the alert condition to decide whether a resource name applies, and it
 * substitutes the not-applicable text whenever no value was chosen. The index constants tie the
 * title table, the renderer array and the value switch together.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.gui.BaseAlertLogTableData;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AlertLogDDI;
import com.syrerio.itsrm.gui.AlertLogTable;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertLog;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;
import com.syrerio.itsrm.xmsg.MessageLog;

public class DiskArrayAlertLogTableData extends BaseAlertLogTableData {

    private static boolean isPMAlert(AlertLog record) {
        boolean result = false;
        // True when the record's condition is in the performance condition set. Such alerts never
        // show a resource name in the disk column, even if they also match one of the other tests.
        if (AlertDefinition.alPerformanceConditions.contains(record.alAlertCondition)) {
            result = true;
        }
        return result;
    }

    private static boolean isDiskAlert(AlertLog record) {
        boolean result = false;

        // Conditions 5 and 6 count as disk alerts.
        switch (record.alAlertCondition) {
        case 5:
        case 6:
            result = true;
            break;
        default:
            break;
        }
        return result;
    }

    private static boolean isDataPathAlert(AlertLog record) {
        boolean result = false;

        // Conditions 111 and 112 count as data path alerts.
        switch (record.alAlertCondition) {
        case 111:
        case 112:
            result = true;
            break;
        default:
            break;
        }
        return result;
    }

    private static boolean isVolumeAlert(AlertLog record) {
        boolean result = false;

        // Conditions 148, 149, 150, 185 and 186 count as volume alerts.
        switch (record.alAlertCondition) {
        case 148:
        case 149:
        case 150:
        case 185:
        case 186:
            result = true;
            break;
        default:
            break;
        }
        return result;
    }

    // -- Public Level --
    public DiskArrayAlertLogTableData(AlertLogTable tbl, ExtAlertLog[] pArray) {
        super(tbl, pArray);
        // msgIDs has one entry per column and its entry 0 is null, so the loop starts at 1 and
        // column 0 gets a single space as its title.
        columnNames = new String[N_COLUMNS];
        columnNames[0] = " ";
        for (int i = 1; i < N_COLUMNS; i++) {
            columnNames[i] = MessageLog.getMessageNoID(msgIDs[i]);
        }
    }

    // implements abstract method in superclass.
    public Object getTableDataItem(int row, int column) {
        ExtAlertLog record = array[row];
        Object result = null;
        switch (column) {

        case ACTIVE_COLUMN:
            result = byteToObject(row, record.alState);
            break;
        case DISK_ARRAY_COLUMN:
            // For conditions 294, 295 and 296 the top-level name is shown instead of the object
            // name.
            if ((record.alAlertCondition == 294)
                    || (record.alAlertCondition == 295)
                    || (record.alAlertCondition == 296)) {
                result = record.getAlTopLevelName();
            } else {
                result = record.getAlObjectName();
            }
            break;
        case DISK_COLUMN:
            // The resource name is shown only for non-performance alerts that are disk, data path
            // or volume alerts. For example, condition 5 shows it unless 5 is also in the
            // performance set, while condition 7 falls through to the not-applicable text.
            if (!isPMAlert(record) && ((isDiskAlert(record)) || (isDataPathAlert(record)) || (isVolumeAlert(record)))) {
                result = record.alResourceName;
            }
            break;
        case CONDITION_COLUMN:
            // The condition code is used directly as an index into conditionStrings.
            result = conditionStrings[record.alAlertCondition];
            break;
        case FIRST_LOGGED_COLUMN:
            result = timestampToObject(row, record.alFirstAlertTime);
            break;
        case LAST_LOGGED_COLUMN:
            result = timestampToObject(row, record.alLastAlertTime);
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
            // The script name is shown only when a script log file is recorded; otherwise the cell
            // gets the not-applicable text.
            if (!Util.isEmpty(record.alScriptLogFile)) {
                result = record.alScriptName;
            }
            break;
        default:
            break;
        }
        // Covers every cell left without a value. This includes any null field and
        // COMPUTER_COLUMN, which has no case of its own and so always ends up here.
        if (result == null) {
            result = AlertLogDDI.notApplicableText;
        }
        return result;
    }

    /**
     * Left empty, so this class hides no columns through this call.
     */
    public void hideColumns(TJCTable table) {
    }
    
    public int getNumberColumns() {
        return N_COLUMNS;
    }

    public int[] getRenderers() {
        // Columns that are not set stay 0 in the new array. The two timestamp columns get renderer
        // kind 1 and the violation count column gets kind 5.
        int[] rendererArray = new int[N_COLUMNS];
        rendererArray[FIRST_LOGGED_COLUMN] = 1;
        rendererArray[LAST_LOGGED_COLUMN] = 1;
        rendererArray[N_VIOLATIONS_COLUMN] = 5;
        return rendererArray;
    }
    
    public int[] getHiddenColumns() {
        return null;
    }
    // -- Private Level --
    // Column Indexes
    private final static int ACTIVE_COLUMN = 0;
    /**
     * These indexes must line up with the msgIDs entries and with the switch in getTableDataItem;
     * N_COLUMNS sizes the title and renderer arrays.
     */
    private final static int DISK_ARRAY_COLUMN = 1;
    private final static int COMPUTER_COLUMN = 2;
    private final static int DISK_COLUMN = 3;
    private final static int CONDITION_COLUMN = 4;
    private final static int FIRST_LOGGED_COLUMN = 5;
    private final static int LAST_LOGGED_COLUMN = 6;
    private final static int N_VIOLATIONS_COLUMN = 7;
    private final static int CREATOR_COLUMN = 8;
    private final static int NAME_COLUMN = 9;
    private final static int SCRIPT_NAME_COLUMN = 10;
    private final static int N_COLUMNS = 11;

    /**
     * Index i holds the message ID for column i's title; entry 0 is not used.
     */
    private static final String[] msgIDs = { null, "SAG0001L", "STG1102L", "STG9100L", "GUI2023L", "GUI2024L",
            "GUI2025L", "GUI2026L", "GUI2027L", "GUI2028L", "GUI2069L" };
}
