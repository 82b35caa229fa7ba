package com.syrerio.itsrm.gui;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.klg.jclass.table.CellArea;
import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellRange;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.JCTableCellInfo;
import com.klg.jclass.table.MouseActionInitiator;
import com.klg.jclass.table.Sort;
import com.klg.jclass.table.TableAction;
import com.klg.jclass.table.TableDataComparator;
import com.klg.jclass.table.TableDataModel;
import com.klg.jclass.table.TableDataView;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.common.LinkedInteger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

/**
 * This class overloads the JCTable. Automatically sets the dataView to the
 * TableDataView. Provides getSelectedDataRows(), setSelectedDataRows(),
 * getDataRow() and getDataColumn() to map between view and data indices.
 */
public class TJCTable extends JCTable implements MouseListener {

	private static Font boldFont;

	private RowSelectionModel rowSelectionModel;

	// Icon's with blank style arrow
	public static Icon downArrow = new DownArrowIcon();
	public static Icon upArrow = new UpArrowIcon();
	public static Icon noArrow = new BlankIcon();

	private int frozenLabelRows = -1;

	protected Icon rowIcon = noArrow;
	public Icon alternateRowIcon;

	protected int rowIconType = 0;
	private static final int NO_ROW_ICON = 0;
	private static final int CHART_ICON = 1;
	private static final int DETAIL_ICON = 2;
	private static final int BOTH_ICONS = 3;

	public static final int NO_CHART_ICON = 10;
	public static final int PIE_CHART = 11;
	public static final int BAR_CHART = 12;
	public static final int LINE_CHART = 13;

	public TJCTableMouseInterface mouseListener = new TJCTableMouseAdapter();
	public AskForRowIconInterface iconChanger = new AskForRowIconInterface() {
		public boolean changeIcon(int dataRow) {
			return false;
		}
	};

	TableDataView tableDataView;

	/**
	 * In case any component wishes to know the state of the ALT, CTRL, etc keys
	 * at mouse select, the state of the modifiers is saved here.
	 */
	public int keyboardModifiers;

	public static final int SORT_LEXICOGRAPHIC = 0;
	public static final int SORT_CASE_INSENSITIVE = 1;
	public static final int SORT_USING_COLLATOR = 2;
	// default value (SORT_CASE_INSENSITIVE)
	protected int sortingPolicy = SORT_CASE_INSENSITIVE;

	public int getSortingPolicy() {
		return sortingPolicy;
	}

	public void setSortingPolicy(int sortingPolicy) {
		this.sortingPolicy = sortingPolicy;
	}

	public TJCTable(TableDataModel data) {
		this();
		setDataSource(data);
	}

	public TJCTable() {

		// Selection and focus policy codes, and the mouse action codes below, are defined by the
		// table library.
		setSelectionPolicy(3);
		setFocusIndicator(3);

		// add the designated mouse actions
		addAction(new TableAction(new MouseActionInitiator(16, 0), 2));
		addAction(new TableAction(new MouseActionInitiator(16, 8), 3));
		addAction(new TableAction(new MouseActionInitiator(16, 8), 5));

		addMouseListener(this);

	}

	/**
	 * Releases the data source, the view and the selection model references
	 * held by this table.
	 * 
	 * @see com.klg.jclass.table.JCTable
	 */
	public void nullReferences() {
		// After this, any row or column mapping call fails until a data source is set again.
		super.setDataSource(null);
		tableDataView = null;
		rowSelectionModel = null;
		setSelectionModel(null);
	}

	public void setDataSource(TableDataModel data) {
		super.setDataSource(data);

		// The view is cached after the superclass has built it; mapping methods use this cache and
		// fail if called before a data source is set.
		tableDataView = (TableDataView) dataView;

		CellStyleModel style = getCellStyle(-1, 0);
		style.setCellRenderer(new labelRenderer());

		setVariableEstimateCount(30);

		int numCols = data.getNumColumns();
		// Starts at -1 to include the row label column.
		for (int i = -1; i < numCols; i++) {
			setPixelWidth(i, 33002);
		}

		// A new selection model replaces the old one with each data source, so prior selection is
		// lost.
		rowSelectionModel = new RowSelectionModel(this);
		setSelectionModel(rowSelectionModel);
	}

	public RowSelectionModel getRowSelectionModel() {
		return rowSelectionModel;
	}

	public boolean rowsSelected() {
		if (getSelectionModel() instanceof RowSelectionModel) {
			return ((RowSelectionModel) getSelectionModel()).anySelected();
		}
		return false;
	}

	public void setAsFirstColumn(int col) {
		((TableDataView) getDataView()).dragColumn(col, getFrozenColumns());
	}

	/**
	 * Returns the data rows indeces which correspond to the selected view rows.
	 * Dragging columns causes its data's corresponding view to move. This
	 * method, and setSelectedDataRows() maintains entry selection
	 * independantly of this.
	 * 
	 * @return the row indices of selected entries in the data array
	 */
	public int[] getSelectedDataRows() {

		Collection coll = getSelectionModel().getSelectedCells();
		// A null selection collection yields null, not an empty array; callers must check for
		// both.
		if (coll == null) {
			return null;
		}

		JCCellRange[] cellRanges = (JCCellRange[]) coll
				.toArray(new JCCellRange[0]);

		// collect all the rows defined by the ranges into a linked list
		int total = 0;
		LinkedInteger head = new LinkedInteger();
		LinkedInteger curr = head;
		// Each selected range contributes every row from start_row to end_row inclusive, so
		// overlapping ranges yield the same row more than once and the result keeps selection
		// order, not sorted order.
		for (int i = 0; i < cellRanges.length; i++) {
			for (int j = cellRanges[i].start_row; j <= cellRanges[i].end_row; j++) {
				curr.next = new LinkedInteger(j);
				curr = curr.next;
				total++;
			}
		}
		// The row count is only known after walking all ranges, which is why the rows are first
		// gathered into a linked list and copied afterwards.
		int[] rows = new int[total];
		curr = head.next;
		for (int i = 0; i < total; i++) {
			// View rows are translated to data rows here; a view row outside the view maps to
			// -99999 rather than throwing.
			rows[i] = getDataRow(curr.intValue());
			curr = curr.next;
		}

		return rows;
	}

	public void setSelectedDataRows(int[] dataRows) {

		// The TreeSet sorts view rows and drops duplicates, which the range grouping below relies
		// on.
		TreeSet viewRows = new TreeSet();
		ArrayList coll = new ArrayList();
		// A null argument clears the selection; an empty array reaches the same result through the
		// empty-set branch.
		if (dataRows == null) {
			getSelectionModel().clearSelection();
			return;
		}
		for (int i = 0; i < dataRows.length; i++) {
			// Negative data rows are skipped; an out-of-range data row still maps to -99999 and
			// lands in the set.
			if (dataRows[i] >= 0) {
				viewRows.add(new Integer(getViewRow(dataRows[i])));
			}
		}

		if (!viewRows.isEmpty()) {
			// group consecutive view rows into ranges for the selection model
			Iterator it = viewRows.iterator();
			int rows_between = 0;
			int row_next;
			int row_beg = ((Integer) it.next()).intValue();
			while (it.hasNext()) {
				row_next = ((Integer) it.next()).intValue();
				// A row extends the current range only when it is exactly one past its end, e.g.
				// 3,4,5,8 becomes the ranges 3-5 and 8-8.
				if (row_next - (row_beg + rows_between) == 1) {
					rows_between++;
					continue;
				}
				coll.add(new JCCellRange(row_beg, 0, row_beg + rows_between, 0));
				row_beg = row_next;
				rows_between = 0;
			}
			// The last open range is never closed inside the loop, so it is added here.
			coll.add(new JCCellRange(row_beg, 0, row_beg + rows_between, 0));
			getSelectionModel().setSelection(coll);
		} else {
			getSelectionModel().clearSelection();
		}
	}

	public void setRowIcon(int chartType, boolean detail) {
		// The icon type is built additively: detail gives 2, a chart adds 1, so chart plus detail
		// gives BOTH_ICONS (3) and a chart alone gives CHART_ICON (1).
		rowIconType = detail ? DETAIL_ICON : NO_ROW_ICON;
		switch (chartType) {
		// An unknown chart type keeps the previous rowIcon but still resets rowIconType from the
		// detail flag.
		default:
			break;
		case NO_CHART_ICON:
			rowIcon = detail ? IconFactory.getDetailIcon() : noArrow;
			break;
		case PIE_CHART:
			rowIcon = detail ? IconFactory.getPieChartDetailIcon() :
					IconFactory.getPieChartIcon();
			rowIconType++;
			break;
		case BAR_CHART:
			rowIcon = detail ? IconFactory.getBarChartDetailIcon() :
					IconFactory.getBarChartIcon();
			rowIconType++;
			break;
		case LINE_CHART:
			rowIcon = detail ? IconFactory.getLineChartDetailIcon() :
					IconFactory.getLineChartIcon();
			rowIconType++;
			break;
		}

	}

	public int getRowIcon() {
		int clonedType = rowIconType;
		return clonedType;
	}

	public void setFrozenLabelRows(int rows) {
		frozenLabelRows = rows;
	}

	protected int getFrozenLabelRows() {
		// -1 means unset; the first call caches the current frozen row count, so later changes to
		// frozen rows are not picked up unless set explicitly.
		if (frozenLabelRows == -1) {
			frozenLabelRows = getFrozenRows();
		}
		return frozenLabelRows;
	}

	/**
	 * Use this method to set the renderer for the entire column.
	 */
	public void setRenderer(CustomReportDataAdjuster adjuster,
			JCCellRenderer renderer, int column) {
		// The column is translated through the adjuster first; a negative position means the
		// column is not shown and nothing is changed.
		column = adjuster.getColumnPosition(column);
		if (column >= 0) {
			int frozenRows = adjuster.getNumberFrozenRows();
			CellStyleModel style = getUniqueCellStyle(frozenRows, column);
			style.setCellRenderer(renderer);
			// The range starts below the frozen rows, so label rows keep their own renderer.
			JCCellRange range = new JCCellRange(
					frozenRows, column,
					frozenRows + adjuster.getNumberRows(), column);
			setCellStyle(range, style);
		}
	}

	/**
	 * Change the background color of all the cells on the specified row.
	 */
	public void setRowBackground(int dataRow, Color color) {
		// dataRow is passed straight to the cell style calls as a row index with no view/data
		// mapping.
		final int colCount = tableDataView.getNumColumns();
		for (int i = 0; i < colCount; i++) {
			final CellStyleModel style = getUniqueCellStyle(dataRow, i);
			style.setBackground(color);
			setCellStyle(dataRow, i, style);
		}
	}

	/**
	 * Get dataRow from viewRow
	 */
	public int getDataRow(int viewRow) {
		// -99999 is the out-of-range marker; mousePressed tests for values above it to detect a
		// miss.
		if ((viewRow < 0) || (viewRow >= tableDataView.getNumRows())) {
			return -99999;
		}
		return tableDataView.getDataRow(viewRow);
	}

	/**
	 * Get viewRow from dataRow
	 */
	public int getViewRow(int dataRow) {
		// The bound check uses the row count of the view for a data index, which assumes both have
		// the same number of rows.
		if ((dataRow < 0) || (dataRow >= tableDataView.getNumRows())) {
			return -99999;
		}
		return tableDataView.getViewRow(dataRow);
	}

	/**
	 * Get dataColumn from viewColumn
	 */
	public int getDataColumn(int viewColumn) {
		if ((viewColumn < 0)
				|| (viewColumn >= tableDataView.getNumColumns())) {
			return -99999;
		}
		return tableDataView.getDataColumn(viewColumn);
	}

	/**
	 * Get viewColumn from dataColumn
	 */
	public int getViewColumn(int dataColumn) {
		if ((dataColumn < 0)
				|| (dataColumn >= tableDataView.getNumColumns())) {
			// also reached with the sort column -1 when nothing is sorted
			return -99999;
		}
		return tableDataView.getViewColumn(dataColumn);
	}

	protected void processMouseEvent(MouseEvent e) {
		// Modifiers are stored before the superclass dispatches the event, so listeners reached
		// from it see the current keys.
		keyboardModifiers = e.getModifiers();
		super.processMouseEvent(e);
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent event) {

		// Row header clicks only matter when a row icon is shown.
		if (rowIconType == NO_ROW_ICON) {
			return;
		}
		Component comp = SwingUtilities.getDeepestComponentAt(
				this, event.getX(), event.getY());

		if (!(comp instanceof CellArea)) { // the user missed a cell area
			return;
		}

		CellArea ca = (CellArea) comp;
		int cellType = ca.getType();
		if (cellType != 6 && cellType != 7) {
			// this is not a dataTable row header
			return;
		}
		// only react to the primary button on a data row
		int dataRow = getDataRow(XYToCell(event.getX(), event.getY()).row);
		// Invalid rows map to -99999, which is below any frozen label count, so this one check
		// also rejects misses.
		if (dataRow < getFrozenLabelRows() || event.getButton() != 1) {
			// there are two different cases in which .row maybe an unexpected
			// index:
			// 1.) row is -1, which can happen if you are outside the table,
			// but inside
			// the row header to the right of the FrozenRow.
			// 2.) row is >= rowCount, which can happen if you click below
			// the last row in the table
			return;
		}

		if (rowIconType == CHART_ICON) {
			mouseListener.showDefaultChart(dataRow);
			return;
		}
		// with both icons, the chart icon occupies the leftmost 20 pixels
		if (rowIconType == BOTH_ICONS && event.getX() < 20) {
			mouseListener.showDefaultChart(dataRow);
			return;
		}

		// -1 as column tells the listener the click came from the row header, not a cell.
		mouseListener.doubleClick(dataRow, -1);

	}

	public void mousePressed(MouseEvent e) {

		// check for a double click, otherwise for a popup menu
		if (e.getClickCount() == 2) {

			int viewRow = XYToCell(e.getX(), e.getY()).row;
			int viewCol = XYToCell(e.getX(), e.getY()).column;

			int dataRow = getDataRow(viewRow);
			int dataColumn = getDataColumn(viewCol);
			if (dataRow > -99999 && dataColumn > -99999) {
				mouseListener.doubleClick(dataRow, dataColumn);
			}

		} else {
			checkPopup(e);
		}
	}

	public void mouseReleased(MouseEvent e) {
		// Popup trigger is checked on release too because some platforms report it only there.
		checkPopup(e);
	}

	private void checkPopup(MouseEvent event) {
		if (event.isPopupTrigger()) {
			// Row and column may be -99999 when the click misses a cell; the listener gets them
			// unchanged.
			mouseListener.showPopup(
					getDataRow(XYToCell(event.getX(), event.getY()).row),
					getDataColumn(XYToCell(event.getX(), event.getY()).column),
					event.getComponent(), event.getX(), event.getY());
		}
	}

	public int getSortColumn() {
		return sort_column;
	}

	public int getSortDirection() {
		return sort_direction;
	}

	/**
	 * this is the labelRenderer used to indicate sorted columns
	 */
	protected class labelRenderer extends JCLabelCellRenderer {

		public Component getRendererComponent(JCCellInfo cellInfo, Object o,
				boolean selected) {

			JLabel label = (JLabel) super.getRendererComponent(cellInfo, o,
					selected);

			// The bold font is shared by all tables and derived once from the first label
			// rendered.
			if (boldFont == null) {
				boldFont = label.getFont().deriveFont(Font.BOLD);
			}
			label.setFont(boldFont);
			label.setText((String) o);
			label.setHorizontalTextPosition(SwingConstants.LEFT);

			// Sort column is a data index and is converted to a view index because cellInfo
			// columns are view positions.
			int sortCol = getViewColumn(getSortColumn());
			JCTableCellInfo tbCellInfo = (JCTableCellInfo) cellInfo;

			int row = tbCellInfo.getRow();

			// Row -1 is the column label row; only there is a sort arrow drawn.
			if (row == -1) {

				if (((JCTableCellInfo) cellInfo).getColumn() == sortCol) {
					if (TJCTable.this.getSortDirection() == 0) {
						label.setIcon(upArrow);
					} else {
						label.setIcon(downArrow);
					}
				} else {
					label.setIcon(noArrow);
				}
			} else {

				if (iconChanger.changeIcon(
						TJCTable.this.getDataRow(row))) {
					label.setIcon(alternateRowIcon);
					// The detail icon is right-aligned, any other alternate icon left-aligned.
					label.setHorizontalAlignment((alternateRowIcon == IconFactory
							.getDetailIcon() ? SwingConstants.RIGHT
							: SwingConstants.LEFT));
				} else {
					label.setIcon(rowIcon);
				}

			}

			return label;

		}

	}// close inner class

	public multiRowLabelRenderer getMultiRowLabelRenderer(int firstCol,
			int lastCol) {
		return new multiRowLabelRenderer(firstCol, lastCol);
	}

	public multiRowLabelRenderer getMultiRowLabelRenderer(boolean[] spannedCol) {
		return new multiRowLabelRenderer(spannedCol);
	}

	public class multiRowLabelRenderer extends JCLabelCellRenderer {
		private boolean[] spannedCol;

		public multiRowLabelRenderer(int firstCol, int lastCol) {
			// Marks every second column starting at firstCol as the start of a two-column span,
			// e.g. 2,6 marks 2 and 4.
			spannedCol =
			new boolean[getDataSource().getNumColumns()];
			for (; firstCol < lastCol; firstCol += 2) {
				spannedCol[firstCol] = true;
			}
		}

		public multiRowLabelRenderer(boolean[] spannedCol) {
			this.spannedCol = spannedCol;
		}

		public Component getRendererComponent(JCCellInfo cellInfo, Object o,
				boolean selected) {

			JLabel label = (JLabel) super.getRendererComponent(cellInfo, o,
					selected);

			if (boldFont == null) {
				boldFont = label.getFont().deriveFont(Font.BOLD);
			}
			label.setFont(boldFont);
			label.setText((String) o);
			label.setHorizontalTextPosition(SwingConstants.LEFT);

			int sortCol = getViewColumn(getSortColumn());
			JCTableCellInfo tbCellInfo = (JCTableCellInfo) cellInfo;

			int row = tbCellInfo.getRow();
			int col = tbCellInfo.getColumn();

			// All rows above the frozen label count are treated as labels, including -1.
			if (row < getFrozenLabelRows()) {

				Icon icon = noArrow;
				if (col == sortCol) {
					boolean isSpannedColumn = isSpannedColumn(col);
					// An unspanned column gets its arrow in the column label row; a spanned column
					// gets it in the last frozen label row.
					if ((row == -1 && !isSpannedColumn)
							|| (row == getFrozenLabelRows() - 1 && isSpannedColumn)) {
						if (TJCTable.this.getSortDirection() == 0) {
							icon = upArrow;
						} else {
							icon = downArrow;
						}
					}
				}
				label.setIcon(icon);
			} else {

				if (iconChanger.changeIcon(
						TJCTable.this.getDataRow(row))) {
					label.setIcon(alternateRowIcon);
					label.setHorizontalAlignment((alternateRowIcon == IconFactory
							.getDetailIcon() ? SwingConstants.RIGHT
							: SwingConstants.LEFT));
				} else {
					label.setIcon(rowIcon);
				}

			}

			return label;

		}

		private boolean isSpannedColumn(int col) {
			boolean spanned = spannedCol[col];
			// A column also counts as spanned when its left neighbour starts a span.
			if (!spanned && col > 0) {
				spanned = spannedCol[col - 1];
			}
			return spanned;
		}

	}// close inner class

	/**
	 * Code to paint up an arrow icons for a sortable column.
	 */
	public static class UpArrowIcon implements Icon, UIResource {
		public int getIconWidth() {
			return 11;
		}

		public int getIconHeight() {
			return 11;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(UIManager.getColor("controlDkShadow"));
			g.translate(x, y);

			int i, j;
			j = 6;
			for (i = 0; i <= 5; i++) {
				// Six lines widening from 1 to 11 pixels downward from y=3 form an upward-pointing
				// triangle.
				g.drawLine(j - i, 3 + i, j + i, 3 + i);
			}

			g.translate(-x, -y);
		}
	}

	/**
	 * Code to paint down arrow icons for a sortable column
	 */
	public static class DownArrowIcon implements Icon, UIResource {
		public int getIconWidth() {
			return 11;
		}

		public int getIconHeight() {
			return 11;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(UIManager.getColor("controlDkShadow"));
			g.translate(x, y);

			int i, j;
			j = 6;
			for (i = 0; i <= 5; i++) {
				// Same triangle mirrored, widening upward from y=8, pointing down.
				g.drawLine(j - i, 8 - i, j + i, 8 - i);
			}

			g.translate(-x, -y);
		}
	}

	/**
	 * Keeps label width equal to the arrow icons so text does not shift when the sort column
	 * changes.
	 */
	public static class BlankIcon implements Icon, UIResource {
		public void paintIcon(Component c, Graphics g, int x, int y) {
		}

		public int getIconWidth() {
			return 11;
		}

		public int getIconHeight() {
			return 11;
		}
	}

	/**
	 * Does a comparison or uses a collator for String objects.
	 */
	public class TJCTableDataComparator extends TableDataComparator {
		private int sortPolicy;
		private Collator collator = null;

		public TJCTableDataComparator() {
			// The policy is captured when the comparator is created, so changing it affects only
			// later sorts.
			sortPolicy = sortingPolicy;
			if (sortPolicy >= SORT_USING_COLLATOR) {
				collator = Collator.getInstance();
			}
		}

		/**
		 * Compares two objects and returns an integer less than zero if
		 * <code>obj1</code> is to be considered 'less than' <code>obj2</code>,
		 * zero if they are equal, or greater than zero if <code>obj1</code> is
		 * to be considered 'greater than' <code>obj2</code>. Strings are
		 * compared according to the sorting policy; other objects are left to
		 * the default comparator.
		 */
		public int compare(Object obj1, Object obj2) {
			// Non-strings and nulls fall through to the default comparison under every policy;
			// lexicographic policy uses the default for strings too.
			if ((sortPolicy >= SORT_CASE_INSENSITIVE) && (obj1 != null)
					&& (obj2 != null)
					&& ((obj1 instanceof String) && (obj2 instanceof String))) {

				if (sortPolicy == SORT_CASE_INSENSITIVE) {
					return ((String) obj1)
							.compareToIgnoreCase((String) obj2);
				}

				return collator.compare((String) obj1, (String) obj2);
			}
			return super.compare(obj1, obj2);
		}
	}

	/**
	 * Sort the data by a particular column. Sorting will be performed
	 * according to the internal Comparator.
	 * 
	 * @param column
	 *            the column number to sort
	 * @param direction
	 *            the sorting direction
	 */
	public boolean sortByColumn(int column, int direction) {
		return Sort.sortByColumn(this, column, direction,
				new TJCTableDataComparator());
	}

	/**
	 * Sort only a portion of a the data by a given column. Sorting must occur in
	 * rows - columns will be the same on every row of sorted data. If it is
	 * determined that sorting will make no change to the data, false is
	 * returned and no sorting occurs.
	 * 
	 * @param column
	 *            the column number to sort
	 * @param direction
	 *            can be one of Sort.ASCENDING or Sort.DESCENDING
	 * @param startRow
	 *            the starting insertion point, where the sort begins
	 * @param endRow
	 *            the ending insertion point, where the sort ends
	 * @return true if a change was, or may have been, made.
	 */
	public boolean sortByColumn(int column, int direction, int startRow,
			int endRow) {
		return Sort.sortByColumn(this, column, direction, startRow, endRow,
				new TJCTableDataComparator());
	}

	/**
	 * Sorts the data by one or more columns. Sorting must occur in rows -
	 * columns will be the same on every row of sorted data. If it is determined
	 * that sorting will make no change to the data, false is returned and no
	 * sorting occurs.
	 * 
	 * @param columns
	 *            columns to sort in priority order
	 * @param directions
	 *            sorting direction for corresponding column: can be one of
	 *            Sort.ASCENDING or Sort.DESCENDING.
	 * @return true if a change was, or may have been, made.
	 */
	public boolean sortByColumn(int[] columns, int directions[]) {
		return Sort.sortByColumn(this, columns, directions,
				new TJCTableDataComparator());
	}

	/**
	 * Sort only a portion of a the data by a one or more columns. Sorting must
	 * occur in rows - columns will be the same on every row of sorted data. If
	 * it is determined that sorting will make no change to the data, false is
	 * returned and no sorting occurs.
	 * 
	 * @param columns
	 *            columns to sort in priority order
	 * @param directions
	 *            sorting direction for corresponding column: can be one of
	 *            Sort.ASCENDING or Sort.DESCENDING.
	 * @param startRow
	 *            the starting insertion point, where the sort begins
	 * @param endRow
	 *            the ending insertion point, where the sort ends
	 * @return true if a change was, or may have been, made.
	 */
	public boolean sortByColumn(int[] columns, int[] directions, int startRow,
			int endRow) {
		return Sort.sortByColumn(this, columns, directions, startRow, endRow,
				new TJCTableDataComparator());
	}

}
