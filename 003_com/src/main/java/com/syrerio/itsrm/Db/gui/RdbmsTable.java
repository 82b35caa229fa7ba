/*
 * Displays Rdbms rows in a partitioned table backed by an RdbmsAdjuster built from the supplied
 * map, and lets callers replace, append or delete rows afterwards. When the input is null or
 * empty, the panel shows the no-data message and creates neither the partition nor the data model,
 * so the row-editing methods need a non-empty start. Edits keep dataArray, the adjuster and the
 * model's row count in step.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.RdbmsAdjuster;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.TJCPartitionedTableData;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.server.guireq.PartitionedReport;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;

import javax.swing.JPanel;

public class RdbmsTable extends JPanel {
	private TJCTable table = new TJCTable();
	private DbModel dataSource;
	private Rdbms[] dataArray;
	private String actionCommand;
	private RdbmsAdjuster adjuster;
	private TJCTableMouseInterface mouseListener;
	private PartitionedReport partition;

	public RdbmsTable(final Rdbms[] dataArray,
			final TJCTableMouseInterface mouseListener,
			Map<Integer, Short> tMap) {
		this.dataArray = dataArray;
		this.mouseListener = mouseListener;
		this.setLayout(new BorderLayout());
		adjuster = new RdbmsAdjuster(tMap);
		int dataLength = 0;
		if (dataArray != null)
			dataLength = dataArray.length;
		if (dataLength == 0) {
			add(ReportingDDI.getNoDataMessage(null), BorderLayout.CENTER);
			return;
		}
		adjuster.adjust(dataArray, false);
		this.partition = new PartitionedReport();
		partition.prLastPart = false;
		dataSource = new DbModel();
		table.setDataSource(dataSource);
		table.setFrozenColumns(adjuster.frozenColumns);
		table.setCellRenderer(Date.class, TableCellRenderers.date);
		if (mouseListener != null)
			table.mouseListener = mouseListener;
		add(table, BorderLayout.CENTER);
	}

	public TJCTable getTable() {
		return table;
	}

	public Rdbms[] getTableData() {
		return dataArray;
	}

	public boolean isEmpty() {
		return ((dataArray == null) || (dataArray.length == 0));

	}

	/**
	 * Rows are matched by rdbID, not by identity. A null dataArray gives false.
	 */
	public boolean containsRow(Rdbms aRow) {
		if (dataArray != null)
			for (int i = 0; i < dataArray.length; i++)
				if (dataArray[i].rdbID == aRow.rdbID)
					return true;
		return false;
	}

	/**
	 * The index must be within dataArray. Only the model is told of the change, and the adjuster
	 * is not re-run for the replacement.
	 */
	public void replaceRow(int rowNum, Rdbms replacement) {
		dataArray[rowNum] = replacement;
		dataSource.fireRowChanged(rowNum);
	}

	/**
	 * Only the new row is adjusted. The enlarged, still empty array, the old array and the
	 * adjusted row (through partition.prData) are handed to appendRows together.
	 */
	public void addRow(Rdbms row) {
		Rdbms[] appendArray = new Rdbms[1];
		appendArray[0] = row;
		adjuster.adjust(appendArray, false);
		Rdbms[] oldArray = dataArray;
		dataArray = new Rdbms[oldArray.length + 1];
		partition.prData = appendArray;
		dataSource.appendRows(dataArray, oldArray, partition, adjuster);
	}

	/**
	 * The indices must be distinct and valid. After sorting, k counts how many have been skipped
	 * so far, so each kept row shifts left by k. For example, 5 rows with {3, 1} removed keep old
	 * rows 0, 2 and 4 at indices 0, 1 and 2.
	 */
	public void deleteRows(int[] selected) {
		Arrays.sort(selected);
		Rdbms[] oldArray = dataArray;
		dataArray = new Rdbms[oldArray.length - selected.length];
		int k = 0;
		for (int i = 0; i < oldArray.length; i++)
			if (k < selected.length && i == selected[k])
				k++;
			else
				dataArray[i - k] = oldArray[i];
		// The adjuster and the model's row count are updated after the copy, and a no-data message
		// is added when nothing remains.
		adjuster.replaceArray(dataArray);
		dataSource.setRowCount();
		if (dataArray.length == 0)
			add(ReportingDDI.getNoDataMessage(null), BorderLayout.CENTER);
	}

	private class DbModel extends TJCPartitionedTableData {
		public DbModel() {
			super(RdbmsTable.this.partition, RdbmsTable.this.table, null, null);
			columnNames = RdbmsAdjuster.colNames;
			rowCount = dataArray.length;
			commonAdjuster = adjuster;
		}

		public Object getTableDataItem(int row, int col) {
			Object data = adjuster.getCellData(row, col);
			return data;
		}

		public void setRowCount() {
			rowCount = dataArray.length;
			dataSource.fireNumRowsChanged();
		}
	}

	private class NameListComparator implements Comparator {
		public NameListComparator() {
		}

		public int compare(Object o1, Object o2) {
			NameList n1 = (NameList) o1;
			NameList n2 = (NameList) o2;
			return n1.nlName.compareTo(n2.nlName);
		}
	}

}
