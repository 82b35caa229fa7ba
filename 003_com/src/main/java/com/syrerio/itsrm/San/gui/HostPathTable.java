package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.San.common.HostPathAdjuster;
import com.syrerio.itsrm.TStorm.common.DiskPath;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;

/**
 * This class holds the table that is shown when paths on a single object are to
 * be displayed. (Or vice versa..... objects over a group of paths).
 *  
 */
public class HostPathTable extends TJCTable
{
	// PRIVATE NESTED CLASS

	/**
	 * This nested class defines the TableModel (the business logic) for the
	 * host path table.
	 */
	private static class HostPathTableModel extends TJCTableData
	{
		/**
		 * Constructor
		 */
		public HostPathTableModel(ReportDataAdjuster pAdj)
		{
			// Row count and labels are copied once, so adjust must have run on the adjuster before
			// the model is built.
			commonAdjuster = pAdj;
			rowCount = pAdj.getNumberRows();
			columnNames = pAdj.getLabels();
		}

		/** Override this method for table cell display. */
		public Object getTableDataItem(int row, int column)
		{
			// Row and column are passed straight through with no column translation.
			return commonAdjuster.getCellData(row, column);
		}
	}
	
	// PUBLIC CONSTRUCTORS

	/**
	 * Constructor when we are given Share objects
	 */
	public HostPathTable(Share[] data)
	{
		// false is paired with Share arrays here, and true with DiskPath arrays below.
		ReportDataAdjuster adj = new HostPathAdjuster(false);
		adj.adjust(data, false);
		TJCTableData model = new HostPathTableModel(adj);
		setDataSource(model);
	}

	/**
	 * Constructor when we are given DiskPath objects.
	 */
	public HostPathTable(DiskPath[] data)
	{
		// Each constructor builds its own adjuster, so nothing is shared between tables.
		ReportDataAdjuster adj = new HostPathAdjuster(true);
		adj.adjust(data, false);
		TJCTableData model = new HostPathTableModel(adj);
		setDataSource(model);
	}
} // end class
