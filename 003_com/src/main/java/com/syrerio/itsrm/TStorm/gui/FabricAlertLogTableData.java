/*
 * Supplies the header text, cell values, renderer codes and hidden-column list for a table of
 * fabric alert log records, reading each row from the inherited array of ExtAlertLog. The
 * constructor builds the header text once from message IDs. getTableDataItem maps a row and column
 * to a value and substitutes the not-applicable text whenever a column yields null.
 * getHiddenColumns returns null until hideColumns has run and found a column to hide, because
 * hideColumns is the only place that list is filled.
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
 * This class is used to provide data for fabric AlertLogRecords
 * to a AlertLogTable. 
 */
public class FabricAlertLogTableData extends BaseAlertLogTableData {
  
  // columns
  private static final int ACTIVE_COLUMN = 0;
  /**
   * N_COLUMNS must stay one past the last column index and equal to the length of msgIDs, which
   * has one entry per column.
   */
  private static final int FABRIC_COLUMN = 1;
  private static final int OBJ_TYPE_COLUMN = 2;
  private static final int OBJ_NAME_COLUMN = 3;
  private static final int CONDITION_COLUMN = 4;
  private static final int FIRST_LOGGED_COLUMN = 5;
  private static final int LAST_LOGGED_COLUMN = 6;
  private static final int N_VIOLATIONS_COLUMN = 7;
  private static final int CREATOR_COLUMN = 8;
  private static final int NAME_COLUMN = 9;
  private static final int SCRIPT_NAME_COLUMN = 10;
  private static final int N_COLUMNS = 11;
  
  // message IDs of the column headers, indexed by column
  private static final String[] msgIDs = {null,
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
  
  /**
   * Both flags start true, so the object-type header substitution in the constructor and the
   * hiding branches in hideColumns take effect only when these are false.
   */
  private boolean hasObjectNameColumn = true;     // whether the object name column exists
  private boolean hasObjectTypeColumn = true;     // whether the object type column exists
  /**
   * Null means no column is hidden; otherwise it holds the hidden column indices in the order they
   * were hidden.
   */
  private int hiddenColumns[];                    // which columns to hide
  
  public FabricAlertLogTableData(AlertLogTable logTable, ExtAlertLog[] array, AlertLogReq logRequest) {
    super(logTable, array);
    int i;
    
    // Column 0 gets a single space as its header because its msgIDs entry is null and the loop
    // below starts at 1.
    columnNames = new String[N_COLUMNS];
    columnNames[0] = " ";
    for (i = 1; i < N_COLUMNS; i++) {
      // When the type column is absent but the name column exists, column 3 (the object name
      // column) is titled with the request's object type name instead of its message text.
      if (i == 3 && !hasObjectTypeColumn && hasObjectNameColumn) {
        columnNames[i] = CreateOrEditDDI.getObjectTypeName(logRequest.objectType);
      }
      else {
        columnNames[i] = MessageLog.getMessageNoID(msgIDs[i]);
      }
    }
  }
  
  @Override
  public Object getTableDataItem(int row, int column) {
    // The row must be a valid index into array, since it is not range-checked.
    ExtAlertLog record = array[row];
    Object result = null;
    
    switch (column) {
      case ACTIVE_COLUMN:
        result = byteToObject(row, record.alState);
        break;
      // This column leaves result null, so its cell always shows the not-applicable text.
      case FABRIC_COLUMN:
        break;
      case OBJ_NAME_COLUMN:
        result = record.getAlObjectName();
        break;
      case OBJ_TYPE_COLUMN:
        // The type is shown only for records that have an object name; otherwise the cell falls
        // through to the not-applicable text.
        if (record.getAlObjectName() != null) {
          result = CreateOrEditDDI.getObjectTypeName(record.alResourceType);
        }
        break;
      case CONDITION_COLUMN:
        // string of alert condition
        result = conditionStrings[record.alAlertCondition];
        break;
      case FIRST_LOGGED_COLUMN :
        // show date set by alert generator.
        result = new Date(record.alFirstAlertTime);
        break;
      case LAST_LOGGED_COLUMN : 
        // show date set by alert generator.
        result = new Date(record.alLastAlertTime);
        break;
      case N_VIOLATIONS_COLUMN : 
        result = intToObject(row, record.alAlertCount);
        break;
      case CREATOR_COLUMN : 
        result = record.alCreator;
        break;
      case NAME_COLUMN :
        result = record.getAlName();
        break;
      case SCRIPT_NAME_COLUMN : 
        // must check for scripts.
        // if none - no script name
        if (!Util.isEmpty(record.alScriptLogFile)) {
          result = record.alScriptName;
        }
        break;
      default:
        break;
    }
    
    // Every column, including unknown column indices from the default branch, ends up non-null
    // here.
    if (result == null) {
      result = AlertLogDDI.notApplicableText;
    }
    
    return result;
  }

  /**
   * Adds the resource type and name, and for condition 19 the filesystem.
   */
  public static void addResourceDescription(ExtAlertLog record, AlertLogDetailPanel detailPanel) {
    String resourceDescription;

    // A negative resource type skips the lookup entirely, and a non-negative type whose name
    // lookup returns null adds no pair.
    if (record.alResourceType >= 0) {
      resourceDescription = CreateOrEditDDI.getObjectTypeName(record.alResourceType);
      if (resourceDescription != null) {
        detailPanel.addPair(resourceDescription, record.getAlObjectName());
      }
    }
    
    if (record.alAlertCondition == 19) {
      detailPanel.addIDPair("STG3135T", record.alFilesystem);
    }    
  }
  
  @Override
  public void hideColumns(TJCTable table) {
    int[] tempArray = new int[3];
    int ix = 0;
    
    // hide the object type and name columns when they don't exist
    hiddenColumns = null;
    
    // The name column can be hidden only together with the type column, since its check is nested;
    // both flags false gives {2, 3}, only the type flag false gives {2}.
    if (!hasObjectTypeColumn) {
      table.setColumnHidden(OBJ_TYPE_COLUMN, true);
      tempArray[ix] = OBJ_TYPE_COLUMN;
      ix++;
      if (!hasObjectNameColumn) {
        table.setColumnHidden(OBJ_NAME_COLUMN, true);
        tempArray[ix] = OBJ_NAME_COLUMN;
        ix++;
      }
    }
    // When nothing was hidden, hiddenColumns stays null rather than becoming an empty array.
    if (ix > 0) {
      hiddenColumns = new int[ix];
      for (int j = 0; j < ix; j++) {
        hiddenColumns[j] = tempArray[j];
      }
    }
  }
  
  public int getNumberColumns() {
    return N_COLUMNS;
  }

  @Override
  public int[] getRenderers() {
    // The two date columns share renderer code 1 and the violation count column uses 5; every
    // other column keeps the default 0.
    int[] rendererArray = new int[N_COLUMNS];

    rendererArray[FIRST_LOGGED_COLUMN] = 1;
    rendererArray[LAST_LOGGED_COLUMN] = 1;
    rendererArray[N_VIOLATIONS_COLUMN] = 5;
    
    return rendererArray;
  }
  
  @Override
  public int[] getHiddenColumns() {
    // The stored array itself is returned, not a copy.
    return hiddenColumns;
  }  
}
