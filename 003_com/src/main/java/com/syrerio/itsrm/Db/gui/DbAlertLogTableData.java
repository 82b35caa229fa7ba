/*
 * Turns an array of ExtAlertLog records into table data for the alert log view. The constructor
 * sorts the rows. It then uses the request's object type to decide which columns to hide, builds
 * the column headers from message IDs, and allocates one set of value holders per row.
 * getTableDataItem maps a row and column to a cell value and substitutes the not-applicable text
 * when a cell has no value. hideColumns applies the hide flags to a TJCTable and records the
 * hidden columns that getHiddenColumns returns. The static addResourceDescription fills a detail
 * panel for a single record and does not use any table state.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.DbUtil;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.common.MutableByte;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AlertLogDDI;
import com.syrerio.itsrm.gui.AlertLogDetailPanel;
import com.syrerio.itsrm.gui.AlertLogTable;
import com.syrerio.itsrm.gui.AlertLogTablePrintAdjuster;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.server.guireq.AlertLogReq;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class DbAlertLogTableData extends TJCTableData implements AlertLogTable.AlertLogTableAdjuster {
    
    /**
     * Column indexes serve both as positions in getTableDataItem and as indexes into msgIDs, so
     * the two must stay in step.
     */
    final int ACTIVE_COLUMN 		= 0;
    final int COMPUTER_COLUMN 		= 1;
    final int INSTANCE_COLUMN       = 2;
    final int RDBMS_COLUMN  		= 3;
    final int OBJ_TYPE_COLUMN		= 4;
    final int OBJ_NAME_COLUMN       = 5;
    final int CONDITION_COLUMN  	= 6;
    final int FIRST_LOGGED_COLUMN	= 7;
    final int LAST_LOGGED_COLUMN	= 8;
    final int N_VIOLATIONS_COLUMN	= 9;
    final int RES_TYPE_COLUMN		= 10;
    final int RES_NAME_COLUMN		= 11;
    final int CREATOR_COLUMN		= 12;
    final int NAME_COLUMN           = 13;
    final int SCRIPT_NAME_COLUMN    = 14;
    
    /**
     * Fifteen columns: SCRIPT_NAME_COLUMN is the last index, so the count is 14 + 1.
     */
    private int N_COLUMNS = SCRIPT_NAME_COLUMN + 1;
    
    /**
     * Header message ID for each column index; entry 0 is null because the constructor gives
     * column 0 a blank header and never looks it up.
     */
    private static final String[] msgIDs = {null, "STG1102L", "DBG0334L", "DBG0011L", "GUI2021L", "GUI2022L",
        "GUI2023L", "GUI2024L", "GUI2025L", "GUI2026L", "DBG0335L", "DBG0336L", "GUI2027L", "GUI2028L", "GUI2069L"};

    /**
     * Label text looked up once at class load and shared by every call of addResourceDescription.
     */
    private static final String LOG_DIR = MessageLog.getMessageNoID("DBG0337L");
	
    /**
     * Both flags start true and are cleared only by the constructor, based on the request's object
     * type filter.
     */
    private boolean hasObjectTypeColumn = true;
    private boolean hasResourceColumns = true;

    public ExtAlertLog[] array;		// table data rows
	
    private AlertLogTable logTable;
    
    private Date[] dateArray;
    private MutableInteger[] intArray;
    private MutableByte[] byteArray;
    
    private int[] hiddenColumns;	// column numbers of hidden columns
    
    
    /**
     * Orders rows by alState ascending, then by alLastAlertTime descending; for example, two rows
     * with the same state and times 200 and 100 sort as 200 then 100.
     */
    private class Sorter implements Comparator {
        public int compare(Object obj1, Object obj2) {
            ExtAlertLog u1 = (ExtAlertLog) obj1;
            ExtAlertLog u2 = (ExtAlertLog) obj2;
            
            if (u1.alState > u2.alState) 
                return 1;
            else if (u1.alState < u2.alState)
                return -1;
            else if (u1.alLastAlertTime < u2.alLastAlertTime)
                return 1;
            else if (u1.alLastAlertTime > u2.alLastAlertTime)
                return -1;
            else
                return 0;
        }
    }
	
    public DbAlertLogTableData(AlertLogTable logTable, ExtAlertLog[] array, AlertLogReq logRequest) {
        this.logTable = logTable;
        this.array = array;

        // Sorts the caller's array in place, so the caller also sees the new order.
        Arrays.sort(array, new Sorter());

        short reqOT = logRequest.objectType;
        
        // when the alert log is filtered on just one object type,
        // the object type column may be hidden
        if (reqOT > 0) {
        	// Example: type 45 keeps the object type column but hides the resource columns, type
        	// 49 hides both, and any other positive type hides only the object type column; zero
        	// or negative keeps all columns.
        	if (reqOT == 45 || reqOT == 49) {
        		hasResourceColumns = false;
        	}
        	
            if (reqOT != 45) {
                hasObjectTypeColumn = false;
            }
        }

        columnNames = new String[N_COLUMNS];
        columnNames[0] = " ";
        
        
        for (int i = 1; i < N_COLUMNS; i++) { 
            // With the object type column hidden, every row shares one type, so the object name
            // header shows that type name, or a fixed label for type 49.
            if ((i == OBJ_NAME_COLUMN) && (! hasObjectTypeColumn)) {
            	if (reqOT == 49) {
            		columnNames[i] = MessageLog.getMessageNoID("STG6027L");
            	}
            	else {
                    columnNames[i] = getObjectTypeName(reqOT);
            	}
            }
            else {
                columnNames[i] = MessageLog.getMessageNoID(msgIDs[i]);
            }
        }
        
        // rowCount is set from the array length, so it always equals what getNumberRows returns.
        rowCount = array.length;
        
        // Pre-create per-row holder objects used for cell values.
    
        dateArray = new Date[rowCount];
        intArray = new MutableInteger[rowCount];
        byteArray = new MutableByte[rowCount];
        
        // One holder per row lets the ACTIVE and N_VIOLATIONS cells reuse the same object on every
        // call; each call overwrites that row's holder, so a value handed out earlier changes on
        // the next request for the same row.
        for (int i = 0; i < rowCount; i++) {
            dateArray[i] = new Date();
            intArray[i] = new MutableInteger();
            byteArray[i] = new MutableByte();
        }
        
        // commonAdjuster gets a print adjuster bound to this table data.
        commonAdjuster = new AlertLogTablePrintAdjuster(this);
    }
    
    /**
     * Returns one cell value by testing the column against each index constant in turn; any column
     * that yields null, including an unmatched index, falls through to the not-applicable text.
     */
    public Object getTableDataItem(int row, int col) {
        ExtAlertLog rec = array[row];
        
        Object value = null;
        
        if (col == ACTIVE_COLUMN) {
            byteArray[row].value = rec.alState;
            value = byteArray[row];
        }
        else if (col == COMPUTER_COLUMN) {
            value = rec.alComputer;
        }
        else if (col == INSTANCE_COLUMN) {
            value = rec.alDbInstance;
        }
        else if (col == RDBMS_COLUMN) {
            // DBMS type 9 always shows a fixed text; any other type is named only when the record
            // has a positive computer ID, otherwise the cell becomes not applicable.
            if (rec.alDbmsType == 9) {
                value = MessageLog.getMessageNoID("STG0005T");
            }
            else if (rec.alComputerID > 0) {
                value = DbUtil.getDbmsType(rec.alDbmsType);
            } 
        }
        else if (col == OBJ_TYPE_COLUMN) {
        	value = getObjectTypeName(rec.alResourceType);
        }
        else if (col == OBJ_NAME_COLUMN) {
            value = rec.alResourceName;
        }
        else if (col == CONDITION_COLUMN) {
            // Conditions 42, 43, 44, 47 and 34 choose their text by whether the DBMS type is 0 or
            // 3; every other condition code indexes conditionStrings directly, so the code must
            // lie within that array.
            if (rec.alAlertCondition == 42) {
                if (rec.alDbmsType == 0 || rec.alDbmsType == 3) {
                    value = MessageLog.getMessageNoID("STG4163L");
                }
                else {
                    value = MessageLog.getMessageNoID("STG6038L");
                }
            }
            else if (rec.alAlertCondition == 43) {
                if (rec.alDbmsType == 0 || rec.alDbmsType == 3) {
                    value = MessageLog.getMessageNoID("STG3180T");
                }
                else {
                    value = MessageLog.getMessageNoID("STG3180T");
                }
            }
            else if (rec.alAlertCondition == 44) {
                if (rec.alDbmsType == 0 || rec.alDbmsType == 3) {
                    value = MessageLog.getMessageNoID("STG4164L");
                }
                else {
                    value = MessageLog.getMessageNoID("STG6039L");
                }
            }
            else if (rec.alAlertCondition == 47) {
                if (rec.alDbmsType == 0 || rec.alDbmsType == 3) {
                    value = MessageLog.getMessageNoID("STG4166L");
                }
                else {
                    value = MessageLog.getMessageNoID("STG6040L");
                }
            }
            else if (rec.alAlertCondition == 34) {
                if (rec.alDbmsType == 0 || rec.alDbmsType == 3) {
                    value = MessageLog.getMessageNoID("STG4160L");
                }
                else {
                    value = MessageLog.getMessageNoID("STG6047L");
                }
            }
            else {
                value = logTable.conditionStrings[rec.alAlertCondition];
            }
        }
        else if (col == FIRST_LOGGED_COLUMN) {
            // The row's Date holder is updated, but the cell gets a fresh Date built from the same
            // time.
            dateArray[row].setTime(rec.alFirstAlertTime);
            value = new Date(rec.alFirstAlertTime);
        }
        else if (col == LAST_LOGGED_COLUMN) {
            dateArray[row].setTime(rec.alLastAlertTime);
            value = new Date(rec.alLastAlertTime);
        }
        else if (col == N_VIOLATIONS_COLUMN) {
        	intArray[row].value = rec.alAlertCount;
			value = intArray[row];
        }
        else if (col == RES_TYPE_COLUMN) {
            // The resource type is filled only when a filesystem name exists: resource type 51
            // shows the segment type name of alViolatorType, and any other type shows the name for
            // object type 49.
            if (rec.alFilesystem != null) {
                if (rec.alResourceType == 51) {
                    value = Segment.getTypeName(rec.alViolatorType);
                }
                else {
                    value = CreateOrEditDDI.getObjectTypeName((short) 49);
                }
            }
        }
        else if (col == RES_NAME_COLUMN) {
            value = rec.alFilesystem;
        }
        else if (col == CREATOR_COLUMN) {
            value = rec.alCreator;
        }
        else if (col == NAME_COLUMN) {
            value = rec.getAlName();
        }
        else if (col == SCRIPT_NAME_COLUMN) {
            // The script name is shown only when a script log file is recorded, even if
            // alScriptName itself is set.
            if (! Util.isEmpty(rec.alScriptLogFile)) {
                value = rec.alScriptName;
            }
        }
        
        // Every null result is replaced, so callers never receive null from this method.
        if (value == null) {
            value = AlertLogDDI.notApplicableText;
        }
        
        return value;
    }
    
    private String getObjectTypeName(short reqOT) {
    	return CreateOrEditDDI.getObjectTypeName(reqOT);
    }
    

    /**
     * Adds label/value pairs for one record's instance, object and violator to the panel. Records
     * with a negative resource type get only the instance pair.
     */
    public static void addResourceDescription(ExtAlertLog rec, AlertLogDetailPanel detailPanel) {
        if (rec.alDbInstance != null) {
            String desc = CreateOrEditDDI.getObjectTypeName((short) 45);
            detailPanel.addPair(desc, rec.alDbInstance);
        }
        
        if (rec.alResourceType >= 0) {
            
            // For this condition only the log directory is shown
            if (rec.alAlertCondition == 41) {
                // For condition 41 the object name is labelled as the log directory, and the
                // object and violator pairs are skipped.
                detailPanel.addPair(LOG_DIR, rec.getAlObjectName());    
            }
            else {
            
            	// Skips the object pair when the object is type 45 and its name equals the
            	// instance name ignoring case, so the instance is not listed twice.
            	if (rec.alResourceType != 45 || 
            		! rec.alDbInstance.equalsIgnoreCase(rec.getAlObjectName()) ) {
                String desc = CreateOrEditDDI.getObjectTypeName(rec.alResourceType);
                if (desc != null) {
                    detailPanel.addPair(desc, rec.getAlObjectName());
                }
            	}
                // The violator is described only for a positive violator ID and a condition other
                // than 35. Type 49 gets a type-labelled filesystem pair; any other type gets two
                // ID-labelled pairs, the filesystem and the segment type name.
                if (rec.alViolatorID > 0 &&  rec.alAlertCondition != 35) {
                    if (rec.alViolatorType == 49) {
                        String desc = CreateOrEditDDI.getObjectTypeName(rec.alViolatorType);
                        detailPanel.addPair(desc, rec.alFilesystem);
                    }
                    else {
                        detailPanel.addIDPair("DBG0249L", rec.alFilesystem);
                        String desc = Segment.getTypeName(rec.alViolatorType);
                        detailPanel.addIDPair("DBG0338L", desc);
                    }
                }
            }
        }
    }


	/**
	 * Hide columns that are not applicable to be shown, in a particular instance
	 * of the class.
	 */

	public void hideColumns(TJCTable table) {
		// At most three columns can be hidden: the object type column and the two resource
		// columns.
		int[] tempArray = new int[3];
		int ix = 0;
		
		// Cleared first so that a repeat call does not keep a list from an earlier call.
		hiddenColumns = null;

		if (! hasObjectTypeColumn) {
			table.setColumnHidden(OBJ_TYPE_COLUMN, true);
			tempArray[ix++] = OBJ_TYPE_COLUMN;
		}
		
		if (! hasResourceColumns) {
			table.setColumnHidden(RES_TYPE_COLUMN, true);
			tempArray[ix++] = RES_TYPE_COLUMN;

			table.setColumnHidden(RES_NAME_COLUMN, true);
			tempArray[ix++] = RES_NAME_COLUMN;
		}
		
		// When nothing is hidden, hiddenColumns stays null instead of holding an empty array.
		if (ix > 0) {
			hiddenColumns = new int[ix];
			for (int i = 0; i < ix; i++) {
				hiddenColumns[i] = tempArray[i];
			}
		}
	}
    
    public String[] getLabels() {
        return columnNames;
    }
        
    public int getNumberRows() {
        return array.length;
    }
    
    public int getNumberColumns() {
        return N_COLUMNS;
    }
    
    public int[] getRenderers() { 
    	// Renderer code per column: columns not set stay 0, the two date columns get 1 and the
    	// violation count gets 5.
    	int[] rendererArray = new int[N_COLUMNS];
    	
    	rendererArray[FIRST_LOGGED_COLUMN] = 1;
    	rendererArray[LAST_LOGGED_COLUMN] = 1;
    	rendererArray[N_VIOLATIONS_COLUMN] = 5;

        return rendererArray;
    }
    

	public int[] getHiddenColumns() {
		return hiddenColumns;
	}
}
