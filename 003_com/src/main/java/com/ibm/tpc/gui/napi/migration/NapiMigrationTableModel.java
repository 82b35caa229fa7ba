/*
 * A table data source that shows a list of NAPI entries in three text columns: address, localized
 * device type and name. It pads the row count up to DEFAULT_ROWS with blank rows and can sort its
 * list in place by any of the three columns.
 */
package com.ibm.tpc.gui.napi.migration;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.klg.jclass.table.data.AbstractDataSource;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NapiMigrationTableModel extends AbstractDataSource
{


	private static final long            serialVersionUID = 1L;
	/**
	 * The minimum number of rows reported, padded with blank cells when there are fewer entries.
	 */
	static final int                     DEFAULT_ROWS     = 5;
	static final int                     DS_DS_IP         = 0;
	static final int                     DS_TYPE          = 1;
	static final int                     DS_NAME          = 2;
	static final String[]                COL_NAMES        =
	{
		GuiUtil.getString("CONFIG_NAPI_MIGRATION_TABLE_COL_SUBSYSTEM"),
		GuiUtil.getString("CONFIG_NAPI_MIGRATION_TABLE_COL_DEVICE_TYPE"),
		GuiUtil.getString("CONFIG_NAPI_MIGRATION_TABLE_COL_NAME")
	};

	/**
	 * Held by reference, so sortByColumn reorders the caller's list itself; getData only hands out
	 * a read-only view of it.
	 */
	protected final List<NAPI> subsystems;

	public NapiMigrationTableModel(List<NAPI> list)
	{
		subsystems = list;
	}

	List<NAPI> getData()
	{
		return Collections.unmodifiableList(subsystems);
	}

	public Object getTableDataItem(int row, int col)
	{
		// Padded rows and unknown columns both show an empty string.
		Object data = "";
		if (rowCheck(row))
		{
			NAPI subsystem = subsystems.get(row);
			switch (col)
			{
			// The column constants 0 to 2 follow the order of COL_NAMES.
			case DS_DS_IP:
				return GUIEntityUtil.getDisplayText(subsystem.getClusterIpAddress());
			case DS_TYPE:
				return GUIEntityUtil.getDisplayText(DiskConstants.localizeSubsystemType(subsystem.getDeviceType()));
			case DS_NAME:
				return GUIEntityUtil.getDisplayText(subsystem.getName());
			default:;
			}
		}
		return data;
	}

	/**
	 * Reorders subsystems in place. Direction 0 keeps the compareTo order and any other value
	 * reverses it. An unknown column returns false and leaves the order unchanged.
	 */
	boolean sortByColumn(int column, int direction)
	{
		boolean ret = true;

		switch (column)
		{
			case DS_DS_IP:
				Collections.sort(
					subsystems,
					new Comparator<NAPI>()
					{
						public int compare(NAPI o1, NAPI o2)
						{
							return compareIt(o1.getClusterIpAddress(),
								o2.getClusterIpAddress(), direction);
						}
					});
				break;
			case DS_TYPE:
				Collections.sort(
					subsystems,
					new Comparator<NAPI>()
					{
						public int compare(NAPI o1, NAPI o2)
						{
							return compareIt(DiskConstants.localizeSubsystemType(o1.getDeviceType()),
								DiskConstants.localizeSubsystemType(o2.getDeviceType()), direction);
						}
					});
				break;
			case DS_NAME:
				Collections.sort(
					subsystems,
					new Comparator<NAPI>()
					{
						public int compare(NAPI o1, NAPI o2)
						{
							return compareIt(o1.getName(), o2.getName(), direction);
						}
					});

				break;
			default:
				ret = false;
				break;
		}

		return ret;
	}

	public int getNumColumns()
	{
		return COL_NAMES.length;
	}

	public int getNumRows()
	{
		// Example: 2 entries report 5 rows, while 8 entries report 8.
		return Math.max(DEFAULT_ROWS, subsystems.size());
	}

	public Object getTableColumnLabel(int column)
	{
		return columnCheck(column) ? COL_NAMES[column] : "";
	}

	public Object getTableRowLabel(int row)
	{
		return "";
	}

	private boolean rowCheck(int row)
	{
		// Only the upper bound is checked here.
		return row < subsystems.size();
	}

	private boolean columnCheck(int column)
	{
		return column < COL_NAMES.length;
	}

	private static <T extends Comparable<T>> int compareIt(T c1, T c2, int direction)
	{
		int diff = 0;
		if (c1 != null && c2 != null)
		{
			diff = c1.compareTo(c2);
		}
		else
		{
			// A null value sorts before a non-null one. Example: compareIt(null, "a", 0) gives -1,
			// while direction 1 gives 1.
			diff = (c1 != null) ? 1 : (c2 != null) ? -1 : 0;
		}
		return (direction == 0) ? diff : -diff;
	}
}
