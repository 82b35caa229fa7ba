package com.syrerio.itsrm.TStorm.gui;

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
 * This class is used to provided needed information for
 * the extended information for a tape library alert.
 *
 */
public class TapeLibraryAlertLogTableData extends BaseAlertLogTableData
{
	// columns in table
	private static final int    ACTIVE_COLUMN       = 0;
	/**
	 * Column indexes double as positions in columnNames, msgIDs and the renderer array, so they
	 * must stay contiguous from 0 up to N_COLUMNS - 1.
	 */
	private static final int    OBJ_TYPE_COLUMN     = 1;
	private static final int    OBJ_NAME_COLUMN     = 2;
	private static final int    CONDITION_COLUMN    = 3;
	private static final int    FIRST_LOGGED_COLUMN = 4;
	private static final int    LAST_LOGGED_COLUMN  = 5;
	private static final int    N_VIOLATIONS_COLUMN = 6;
	private static final int    CREATOR_COLUMN      = 7;
	private static final int    NAME_COLUMN         = 8;
	private static final int    N_COLUMNS           = 9;
	// message IDs for column names
	private static final String[] msgIDs =
	{   null, "GUI2021L", "GUI2022L", "GUI2023L", "GUI2024L",
		"GUI2025L", "GUI2026L", "GUI2027L", "GUI2028L"
	};

	// indicate whether we have an object type column in this particular table
	private boolean hasObjectNameColumn = true;
	private boolean hasObjectTypeColumn = true;

	// a place to hang on to names of columns which should be hidden
	private int[] hiddenColumns;
	
	// constructor
	public TapeLibraryAlertLogTableData(AlertLogTable logTable,
			ExtAlertLog[] array, AlertLogReq logRequest)
	{
		super(logTable, array);

		// One name per column; index 0 has no message ID, which is why msgIDs starts with null and
		// the loop below starts at OBJ_TYPE_COLUMN.
		columnNames = new String[N_COLUMNS];

		// we don't use a name for active column
		columnNames[ACTIVE_COLUMN] = " ";

		// check all others
		for (int i = OBJ_TYPE_COLUMN; i < N_COLUMNS; ++i)
		{
			// if we have an object name column but no object type column and we are checking object name column,
			// the object name column is titled with the requested object type
			if( i == OBJ_NAME_COLUMN && !hasObjectTypeColumn && hasObjectNameColumn )
				columnNames[i] = CreateOrEditDDI.getObjectTypeName(logRequest.objectType);
			else
				columnNames[i] = MessageLog.getMessageNoID(msgIDs [i]);
		}
	}
	
	/**
	* Return a data item from the table given row and column.
	* @param row Row in table
	* @param column Column in table
	* @return Object for row and column
	*/
	public Object getTableDataItem(int row, int column)
	{
		// The row must be a valid index into array; no bounds check is made here.
		ExtAlertLog record = array [row];
		Object result = null;
		
		// depending on the column type
		switch (column)
		{
		case ACTIVE_COLUMN:
			result = byteToObject(row, record.alState);
			break;
				
		case OBJ_TYPE_COLUMN:
			// make sure we really have an entry
			if (record.getAlObjectName() != null)
				result = CreateOrEditDDI.getObjectTypeName(record.alResourceType);
			break;

		case OBJ_NAME_COLUMN:
			result = record.getAlObjectName();
			break;

		case CONDITION_COLUMN:
			// alAlertCondition is used directly as an index, so it must lie inside
			// conditionStrings.
			result = conditionStrings[record.alAlertCondition];
			break;

		case FIRST_LOGGED_COLUMN:
			// Alert times are widened to long and taken as milliseconds since the epoch by Date.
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

		default:
			break;
		}
		
		// Any column that yields null, including an unknown column number, shows the
		// not-applicable text rather than an empty cell.
		if (result == null)
			result = AlertLogDDI.notApplicableText;
			
		return result;
	}

	/**
	 * Add a description of the resource associated with an alert.
	 * We add the object type and name.
	 * The zone and member is also added for all zone condition violations.
	  * @param record A log entry for an alert violation.
	  * @param detailPanel Panel to contian descriptions.
	 */
	public static void addResourceDescription(ExtAlertLog record,
		AlertLogDetailPanel detailPanel)
	{
		// if we have a valid type
		if (record.alResourceType >= 0)
		{
			// get name for resource type
			String s = CreateOrEditDDI.getObjectTypeName(record.alResourceType);

			// if we have a name
			if (s != null)
			{
				detailPanel.addPair(s, record.getAlObjectName());
			}
		}
		// if we have a zone condition alert
		if (record.alAlertCondition == 19) {
			// Condition 19 is the zone condition; only then is the filesystem field added under
			// the STG3135T label.
			detailPanel.addIDPair("STG3135T", record.alFilesystem);			
		}
	}

	/**
	 * Hide the object type and name columns when they are not shown.
	 */
	public void hideColumns(TJCTable table)
	{
		// At most two columns can be hidden, so three slots are always enough.
		int[] tempArray = new int[3];
		int ix = 0;
		// Reset first so a repeated call never reports columns hidden by an earlier call.
		hiddenColumns = null;

		// if we are not showing object type column
		if( !hasObjectTypeColumn )
		{
			// hide object type column
			table.setColumnHidden(OBJ_TYPE_COLUMN, true);
			tempArray[ix++] = OBJ_TYPE_COLUMN;

			// if we are not showing object name column
			if( !hasObjectNameColumn )
			{
				// hide object name column
				table.setColumnHidden(OBJ_NAME_COLUMN, true);
				// The name column is hidden only when the type column is hidden too.
				tempArray[ix++] = OBJ_NAME_COLUMN;
			}
		}

		// if any columns were set to hidden
		if( ix > 0 )
		{
			// The result is trimmed to the exact count, so callers see null when nothing is hidden
			// and never see unused zero slots.
			hiddenColumns = new int[ix];

			// add the columns which will be hidden to the parameter
			for( int j = 0; j < ix; ++j )
			{
				hiddenColumns[j] = tempArray[j];
			}
		}
	}

	/**
	 * @return The number of columns in the table.
	 */
	public int getNumberColumns()
	{
		return N_COLUMNS;
	}

	/**
	 * Get information on table renderers.
	 * @return A list of integers indicating table renderers.
	 */
	public int[] getRenderers()
	{
		// skip at start, 0 = string
		int[] rendererArray = new int[N_COLUMNS];

		// 1 = Date
		rendererArray[FIRST_LOGGED_COLUMN] = 1;
		// Unset entries stay 0 and use the string renderer.
		rendererArray[LAST_LOGGED_COLUMN] = 1;

		// 5 = Integer
		rendererArray[N_VIOLATIONS_COLUMN] = 5;

		return rendererArray;
	}

	/**
	 * Get a list of hidden columns.
	 * Use this to hide some columns in the table.
	 * @return A list of hidden columns or null if none are to be hidden.
	 */
	public int[] getHiddenColumns()
	{
		return hiddenColumns;
	}
}
