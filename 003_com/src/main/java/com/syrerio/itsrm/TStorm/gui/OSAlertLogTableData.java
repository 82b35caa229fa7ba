/*
 * Supplies the cells, column titles, renderer codes and list of hidden columns for an alert log
 * table whose rows are the ExtAlertLog records in the inherited array. The constructor checks the
 * object type of the AlertLogReq and, for some object types, clears the flags for the object-type
 * and filesystem columns. hideColumns later reads those flags to hide the columns on a TJCTable
 * and to fill hiddenColumns. getTableDataItem picks each cell by column and by alert condition,
 * and any cell left null shows AlertLogDDI.notApplicableText.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AlertLogDDI;
import com.syrerio.itsrm.gui.AlertLogDetailPanel;
import com.syrerio.itsrm.gui.AlertLogTable;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertLogReq;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

public class OSAlertLogTableData extends BaseAlertLogTableData
{
	//column indexes
	private static final int ACTIVE_COLUMN      = 0;
	private static final int COMPUTER_COLUMN    = 1;
	private static final int OBJ_TYPE_COLUMN    = 2;
	private static final int OBJ_NAME_COLUMN    = 3;
	private static final int CONDITION_COLUMN   = 4;
	private static final int FIRST_LOGGED_COLUMN = 5;
	private static final int LAST_LOGGED_COLUMN  = 6;
	private static final int N_VIOLATIONS_COLUMN = 7;
	private static final int FILESYSTEM_COLUMN  = 8;
	private static final int CREATOR_COLUMN     = 9;
	private static final int NAME_COLUMN        = 10;
	private static final int SCRIPT_NAME_COLUMN = 11;
	private static final int N_COLUMNS          = 12;

	//message IDs for each column name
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
		"STG3135T",
		"GUI2027L",
		"GUI2028L",
		"GUI2069L"
	};

	private boolean hasObjectNameColumn = true;
	private boolean hasObjectTypeColumn = true;
	private boolean hasFilesystemColumn = true;
	/**
	 * This stays null until hideColumns runs, and also stays null when nothing is hidden.
	 */
	private int[] hiddenColumns;

	public OSAlertLogTableData(AlertLogTable logTable, ExtAlertLog[] array, AlertLogReq logRequest)
	{
		super(logTable, array);
		// With objectType zero or less, all three column flags stay true. For example, objectType
		// 7 keeps the filesystem column but drops the object-type column, while objectType 1 drops
		// the filesystem column and keeps the object-type column.
		if(logRequest.objectType > 0)
		{
			if(
            	logRequest.objectType != 7     &&
                logRequest.objectType != 9
			 )
			{
				hasFilesystemColumn = false;
			}
			hasObjectTypeColumn = (	logRequest.objectType == 1	 ||
									logRequest.objectType == 3
								);
		}//end if can filter on object

		columnNames = new String[N_COLUMNS];
		// Column 0 gets a blank title and the loop starts at 1, which is why msgIDs holds null at
		// index 0; the other msgIDs entries line up with the column constants.
		columnNames[ACTIVE_COLUMN] = " ";
		for(int i=1; i<N_COLUMNS; i++)
		{
			// When the type column is absent, the name column takes the name of the requested
			// object type as its title instead of the generic one; for objectType 7 that is the
			// type name for 7.
			if(i == OBJ_NAME_COLUMN && !hasObjectTypeColumn && hasObjectNameColumn)
				columnNames[i] = CreateOrEditDDI.getObjectTypeName(logRequest.objectType);
			else
				columnNames[i] = MessageLog.getMessageNoID(msgIDs[i]);
		}//end for
	}

	public Object getTableDataItem(int row, int column)
	{
		// row must be a valid index into the array. An unknown column matches no case and leaves
		// result null.
		ExtAlertLog record = array[row];
		Object result = null;
		switch(column)
		{
			case ACTIVE_COLUMN:
				result = byteToObject(row, record.alState);
				break;
			case COMPUTER_COLUMN:
				// The computer is shown in three cases: for disk conditions when alProductID is
				// not 3, for NAS conditions only when it is 3, and for any condition outside the
				// subsystem, performance and replication sets when it is not 3. Every other case
				// falls through to the not-applicable text.
				if(
						(AlertDefinition.alDiskConditions.contains(record.alAlertCondition) &&
						 record.alProductID != 3) ||
						(AlertDefinition.alNASConditions.contains(record.alAlertCondition) &&
						 record.alProductID == 3)
				  )
					result = record.alComputer;
				else if(
				          !AlertDefinition.alSubsystemConditions.contains(record.alAlertCondition)    &&
				          !AlertDefinition.alPerformanceConditions.contains(record.alAlertCondition) &&
						  !AlertDefinition.alReplicationConditions.contains(record.alAlertCondition) &&
						  record.alProductID != 3
				       )
					result = record.alComputer;
				break;
			case OBJ_TYPE_COLUMN:
				if(record.getAlObjectName() != null)	//don't show type if the alert doesn't have one
					result = CreateOrEditDDI.getObjectTypeName(record.alResourceType);
				break;
			case OBJ_NAME_COLUMN:
				// These condition codes and condition sets take the resource name; all other
				// conditions use the object name from getAlObjectName.
				if(
					 record.alAlertCondition == 193  ||
					 record.alAlertCondition == 194  ||
					 record.alAlertCondition == 195  ||
					 record.alAlertCondition == 196  ||
					 record.alAlertCondition == 197  ||
					 record.alAlertCondition == 200  ||
					 record.alAlertCondition == 202  ||
					 record.alAlertCondition == 201  ||
					 record.alAlertCondition == 6    ||
					 AlertDefinition.alFilesystemConditions.contains(record.alAlertCondition) ||
					 AlertDefinition.alPerformanceConditions.contains(record.alAlertCondition) ||
					 AlertDefinition.alNASQuotaConditions.contains(record.alAlertCondition) ||
					 AlertDefinition.alSubsystemConditions.contains(record.alAlertCondition)
				 )
				{
					result = record.alResourceName;
				}
				else
				{
					result = record.getAlObjectName();
				}
				break;
			case CONDITION_COLUMN:
				// alAlertCondition is used directly as an index into conditionStrings, so it must
				// lie within that array's bounds.
				result = conditionStrings[record.alAlertCondition];
				break;
			case FIRST_LOGGED_COLUMN:
				// Date(long) reads the stored time as milliseconds since the epoch.
				result = new Date(record.alFirstAlertTime);
				break;
			case LAST_LOGGED_COLUMN:
				result = new Date(record.alLastAlertTime);
				break;
			case N_VIOLATIONS_COLUMN:
				result = intToObject(row, record.alAlertCount);
				break;
			case FILESYSTEM_COLUMN:
				result = record.alFilesystem;
				break;
			case CREATOR_COLUMN:
				result = record.alCreator;
				break;
			case NAME_COLUMN:
				result = record.getAlName();
				break;
			case SCRIPT_NAME_COLUMN:
				// The script name is shown only when a script log file is recorded; otherwise the
				// cell shows the not-applicable text.
				if(!Util.isEmpty(record.alScriptLogFile))
					result = record.alScriptName;
				break;
		}//end switch
		// Any null, including one from an unknown column, becomes the not-applicable text, so no
		// cell is ever null.
		if(result == null)
			result = AlertLogDDI.notApplicableText;
		return result;
	}

	/**
	 * Adds at most two label/value pairs to the detail panel: the resource type name with a name,
	 * and the filesystem for condition 19.
	 */
	public static void addResourceDescription(ExtAlertLog record, AlertLogDetailPanel detailPanel)
	{
		// Negative resource types and type 205 add no resource pair. Neither does a null type
		// name, or one equal to the STG1102L message when case is ignored.
		if(record.alResourceType >= 0 && record.alResourceType != 205)
		{
			String s = CreateOrEditDDI.getObjectTypeName(record.alResourceType);
			if(	s != null &&
					!s.equalsIgnoreCase(MessageLog.getMessageNoID("STG1102L")) )
			{
				// For these three type names, the value comes from alResourceName; for any other
				// type name it comes from getAlObjectName.
				if(
					 s.equals(MessageLog.getMessageNoID("STG2709L"))   		||
					 s.equals(MessageLog.getMessageNoID("STG9705L"))   		||
					 s.equals(MessageLog.getMessageNoID("STG3135T"))			)
				{
					detailPanel.addPair(s, record.alResourceName);
				}
				else detailPanel.addPair(s, record.getAlObjectName());
			}
		}//end if showing resource
		if(record.alAlertCondition == 19)
		{
		   detailPanel.addIDPair("STG3135T", record.alFilesystem);
		}
	}

	public void hideColumns(TJCTable table)
	{
		// Three slots cover the most columns this method can hide: type, name and filesystem.
		int tempArray[] = new int[3];  //max number of columns that I might hide
	    int ix = 0;

		// Reset here so that a second call does not keep an earlier list when nothing is hidden
		// this time.
		hiddenColumns = null; // just to be sure

		if(!hasObjectTypeColumn)
		{
			table.setColumnHidden(OBJ_TYPE_COLUMN, true);
			tempArray[ix++] = OBJ_TYPE_COLUMN;
			if(!hasObjectNameColumn)
			{
				table.setColumnHidden(OBJ_NAME_COLUMN, true);
				tempArray[ix++] = OBJ_NAME_COLUMN;
			}
		}
		if(!hasFilesystemColumn)
		{
			table.setColumnHidden(FILESYSTEM_COLUMN, true);
			tempArray[ix++] = FILESYSTEM_COLUMN;
		}
		// hiddenColumns gets exactly ix entries, in the order they were hidden. For example, it is
		// {2, 8} when both the type and filesystem columns are hidden.
		if ( ix > 0 )
		{
		   hiddenColumns = new int[ix];
		   for ( int j = 0; j < ix; ++j )
		   {
		      hiddenColumns[j] = tempArray[j];
		   }
		}

	}//end hideColumns

	public int getNumberColumns()
	{
		return N_COLUMNS;
	}

	public int[] getRenderers()
	{
		// Entries not set here stay 0; only the two date columns and the violation count get
		// nonzero codes.
		int rendererArray[] = new int[N_COLUMNS];
		rendererArray[FIRST_LOGGED_COLUMN] = 1;
		rendererArray[LAST_LOGGED_COLUMN]  = 1;
		rendererArray[N_VIOLATIONS_COLUMN] = 5;
		return rendererArray;
	}

	public int[] getHiddenColumns()
	{
  		// Returns null if hideColumns has not run yet or if no column was hidden.
  		return hiddenColumns;
	}//end getHiddenColumns

}
