/*
 * A JClass table bound to a NapiMigrationTableModel. The model pads its row count to at least
 * DEFAULT_ROWS, so this class clips every row index to the real data size. It turns cell-range
 * selections into sorted row indices, rejects programmatic row selections outside the data, and
 * fires a "model" property change whenever its data source is replaced. The panel relies on that
 * event to refresh its buttons.
 */
package com.ibm.tpc.gui.napi.migration;

import com.klg.jclass.table.CellSize;
import com.klg.jclass.table.JCCellRange;
import com.klg.jclass.table.JCSelectEvent;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.MouseActionInitiator;
import com.klg.jclass.table.Sort;
import com.klg.jclass.table.TableDataModel;
import com.klg.jclass.table.TableDataView;

import java.awt.event.InputEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

class NapiMigrationTable extends JCTable
{

	public static final String MODEL_CHANGED_PROPERTY = "model";

	/**
	 * Kept alongside the superclass's data source so the real entry count is available without a
	 * cast.
	 */
	private NapiMigrationTableModel model;

	public NapiMigrationTable()
	{
		super();
		setSelectionPolicy(2);
		setAllowCellResize(2);
		setHorizSBDisplay(1);
		setHorizSBAttachment(0);
		setVertSBDisplay(0);
		setVertSBAttachment(0);
		setRowLabelDisplay(false);
		// Shows as many rows as the model pads to.
		setVisibleRows(NapiMigrationTableModel.DEFAULT_ROWS); // default value
		columnWidths.setDefault(new CellSize(20));
		// Column header style initialization
		getDefaultLabelStyle().setCellRenderer(new ColumnRenderer());

		// Bind the left mouse button to table action 2
		addAction(new MouseActionInitiator(InputEvent.BUTTON1_MASK, 0), 2);
	}

	@Override
	public void setDataSource(TableDataModel tdm)
	{
		// Only NapiMigrationTableModel is accepted; with assertions off, any other type fails at
		// the cast two lines below.
		assert tdm instanceof NapiMigrationTableModel;
		super.setDataSource(tdm);
		model = (NapiMigrationTableModel)tdm;
		fireModelChanged();
	}

	public boolean sortByColumn(int column, int direction)
	{
		// Sorts rows 0 to size-1, so padded blank rows take no part in the sort.
		return Sort.sortByColumn(this, column, direction, 0, model.getData().size() - 1, null);
	}

	public Integer[] getSelectedRows()
	{
		SortedSet<Integer> set = new TreeSet<Integer>();
		Collection<JCCellRange> selectedCells = getSelectedCells();
		if (selectedCells != null)
		{
			Iterator<JCCellRange> itSelectedCells = selectedCells.iterator();
			while (itSelectedCells.hasNext())
			{
				JCCellRange range = itSelectedCells.next();
				int firstRow = Math.min(range.start_row, range.end_row);
				// lastRow is clipped to the last data index, so padded rows are never returned.
				// Example: with 2 entries, a range covering rows 1 to 4 yields only {1}.
				int lastRow = Math.min(Math.max(range.start_row, range.end_row), model.getData().size() - 1);
				// Every row of each range is recorded, both ends and all rows between them.
				for (int row = firstRow; row <= lastRow; row++)
				{
					set.add(row);
				}
			}
		}

		// sanity check
		Iterator<Integer> itRows = set.iterator();
		// Removes any index below 0 or past the data, whichever range produced it.
		while (itRows.hasNext())
		{
			if (!checkRowBounds(itRows.next()))
			{
				itRows.remove();
			}
		}

		return set.toArray(new Integer[0]);
	}

	public int getSortDirection()
	{
		return super.sort_direction;
	}

	public int getSortColumn()
	{
		return super.sort_column;
	}

	@Override
	public boolean setRowSelection(int startRow, int endRow)
	{
		// Both ends must be data rows; otherwise nothing is selected and false is returned.
		if (checkRowBounds(startRow) && checkRowBounds(endRow))
		{
			boolean isSelected = super.setRowSelection(startRow, endRow);
			if (isSelected)
			{
				// After a successful selection, a select event spanning all columns of the rows is
				// sent to the listeners, so the panel updates its buttons for programmatic
				// selections as well.
				JCSelectEvent event = new JCSelectEvent(
					this,
					3,
					startRow,
					0,
					endRow,
					getNumColumns()-1,
					4
				);
				fireJCSelectEvent(event);
			}
			return isSelected;
		}
		else
		{
			return false;
		}
	}

	public int getViewColumn(int dataColumn)
	{
		int viewColumn = -999;
		if (dataColumn >= 0 && dataColumn < dataView.getNumColumns())
		{
			viewColumn = ((TableDataView)dataView).getViewColumn(dataColumn);
		}
		return viewColumn;
	}

	public int getDataRow(int viewRow)
	{
		// -999 marks a view row outside the view; getSelectedNapis skips it.
		int dataRow = -999;
		if (viewRow >= 0 && viewRow < dataView.getNumRows())
		{
			dataRow = ((TableDataView)dataView).getDataRow(viewRow);
		}
		return dataRow;
	}

	protected void fireModelChanged()
	{
		// Because the old value is null, the event fires even when the same model object is set
		// again.
		super.firePropertyChange(MODEL_CHANGED_PROPERTY, null, model);
	}

	private boolean checkRowBounds(int row)
	{
		// Counts the real entries, not the padded getNumRows value.
		int numRows = model.getData().size();
		return row >= 0 && row < numRows;
	}
}
