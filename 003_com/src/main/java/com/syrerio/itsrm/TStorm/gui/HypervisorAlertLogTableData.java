package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AlertLogDDI;
import com.syrerio.itsrm.gui.AlertLogTable;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.server.guireq.AlertLogReq;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

/** HypervisorAlertLogTableData class
 *
 * Contains data for the hypervisor alert log table
 */
public class HypervisorAlertLogTableData extends BaseAlertLogTableData {
    /** active index in table */
	private static final int ACTIVE_COLUMN = 0;
    /** computer index in table */
	private static final int COMPUTER_COLUMN = 1;
    /** host URL index in table */
	private static final int OBJ_NAME_COLUMN = 2;
    /** VM index in table */
	private static final int VM_COLUMN = 3;
    /** condition index in table */
	private static final int CONDITION_COLUMN = 4;
    /** first time index to table */
	private static final int FIRST_LOGGED_COLUMN = 5;
    /** last time index in table */
	private static final int LAST_LOGGED_COLUMN = 6;
    /** number of violations index in table */
	private static final int N_VIOLATIONS_COLUMN = 7;
    /** creator index in table */
	private static final int CREATOR_COLUMN = 8;
    /** name index in table */
	private static final int NAME_COLUMN = 9;
    /** script name index in table */
	private static final int SCRIPT_NAME_COLUMN = 10;
    /** number of columns */
	private static final int N_COLUMNS = 11;

	/**
	 * The entries line up with the column indices; index 0 (active) has its own blank title and
	 * index 2 is built from the object type, so those slots are never read for a message.
	 */
	private static final String[] msgIDs_HYPERVISOR = {
			null, "STG1102L", "GUI2022L", "STG8968L", "GUI2023L", "GUI2024L", "GUI2025L", "GUI2026L", "GUI2027L", "GUI2028L","GUI2069L"
	};
    /**
     * Create the data array
     *
     * @param logTable the AlertLogTable
     * @param array array of ExtAlertLog from which table data will be generated
     * @param logRequest the AlertLogReq
     */
	public HypervisorAlertLogTableData(AlertLogTable logTable, ExtAlertLog[] array, AlertLogReq logRequest)
	{	
		super(logTable, array);
        columnNames = new String[N_COLUMNS];
        columnNames[0] = " ";	// ACTIVE_COLUMN
        // Column 2 takes its title from the requested object type instead of a fixed message.
        for (int i = 1; i < N_COLUMNS; i++)
        	if (i != OBJ_NAME_COLUMN) {
        		columnNames[i] = MessageLog.getMessageNoID(msgIDs_HYPERVISOR[i]);
        	} else
        		columnNames[i] = CreateOrEditDDI.getObjectTypeName(logRequest.objectType);        		
	}
	

    /**
     * Get an item in the logs
     *
     * @param row  - row selected
     * @param column - column selected
     * @return the object in the cell
     */
	public Object getTableDataItem(int row, int column)
		{
			ExtAlertLog	record = array[row];
			Object result = null;
			switch (column)
			{
			case ACTIVE_COLUMN:
				result = byteToObject(row, record.alState);
				break;
			case COMPUTER_COLUMN:
				result = record.alComputer;
				break;
				case OBJ_NAME_COLUMN:
					result = record.getAlHostUrl();
					break;
				case VM_COLUMN:
					
					result = record.getAlObjectName();
					
					// Empty string for non Virtual Machine types (i.e. datastore)
					if (!(CreateOrEditDDI.getObjectTypeName(record.alResourceType).equals("Virtual Machine")) ) {
						result = "";
					}
					
					break;
				case CONDITION_COLUMN:
					// alAlertCondition is used directly as an index into conditionStrings, so it
					// must be within that array.
					result = conditionStrings[record.alAlertCondition];
					break;
				case FIRST_LOGGED_COLUMN:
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
					// A script name is shown only when a script log file exists; otherwise the
					// cell falls through to the not-applicable text.
					if (!Util.isEmpty(record.alScriptLogFile))
						result = record.alScriptName;
					break;
			}
			// Any cell left null, including unknown columns, shows the shared not-applicable text.
			if (result == null) {
				result = AlertLogDDI.notApplicableText;
			}

			return result;
		}
    /**
     * Hide columns
     *
     * @param table the table -- not used
     */
	public void hideColumns(TJCTable table)
    {
    }

    /**
     * Override number of columns
     *
     * @return the number of columns
     */
	public int getNumberColumns()
    {
	    return N_COLUMNS;
    }
	/**
	 * get renderer overrides
	 *
	 */
	public int[] getRenderers()
		{

			// Columns not set here keep 0, the default renderer; the two time columns get 1 and
			// the count column 5.
			int[] rendererArray = new int[N_COLUMNS];
			rendererArray[FIRST_LOGGED_COLUMN] = 1;
			rendererArray[LAST_LOGGED_COLUMN] = 1;
			rendererArray[N_VIOLATIONS_COLUMN] = 5;
			return rendererArray;
		}
	/**
	 * Hidden columns
	 * 
	 * @return null
	 */
	public int[] getHiddenColumns()
		{
			return null;
		}		
}
