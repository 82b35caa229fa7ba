/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.klg.jclass.table.data.AbstractDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A table of a data source (TableDataModel), drawn with Swing tables in a scroll pane: column labels
 * (row -1) on top, row labels (column -1) on the left, frozen rows and columns that stay in view.
 * Rows and columns are those of the table's view of the source (TableDataView), which sorting and
 * column moves rearrange. Cells are drawn by cell renderers chosen by cell style or by the class of
 * the value. Mouse presses select through the selection model, and the table's actions sort and
 * move columns and rows. Mouse events on the cells reach the table's own mouse listeners in the
 * table's coordinates.
 *
 * Numbers the callers pass: selection policy 0 none, 1 one cell or row, 2 one range, 3 several
 * ranges; scroll bar display 0 as needed, 1 always, 2 never; pixel width 33002 sizes a column to
 * its label and first rows (setVariableEstimateCount of them); row or column -998 stands for all
 * rows or columns, -997 for all but the labels.
 */
public class JCTable extends JComponent {

	static final int VARIABLE_ESTIMATE = 33002;
	static final int ALL = -998;
	static final int ALLCELLS = -997;
	private static final int NO_CELL = -999;

	protected TableDataView dataView;
	protected int sort_column = -1;
	protected int sort_direction = Sort.ASCENDING;
	protected CellSizes columnWidths = new CellSizes();

	private TableDataModel dataSource;
	private final Consumer<JCTableDataEvent> dataListener = event -> dataChanged();
	private SelectionModel selectionModel = new DefaultSelection();
	private int selectionPolicy = 1;
	private int focusIndicator;
	private int frozenRows;
	private int frozenColumns;
	private boolean rowLabelDisplay = true;
	private boolean columnLabelDisplay = true;
	private int horizSBAttachment;
	private int vertSBAttachment;
	private int allowCellResize = 2;
	private int visibleRows = 10;
	private int visibleColumns;
	private int variableEstimateCount = 10;
	private final Map<Integer, Integer> pixelWidths = new HashMap<>();
	private final Map<Integer, Integer> minWidths = new HashMap<>();
	private final Set<Integer> hiddenColumns = new HashSet<>();
	private final Map<Class<?>, JCCellRenderer> classRenderers = new HashMap<>();
	private final CellStyleModel cellStyle = new CellStyleModel();
	private final CellStyleModel labelStyle = new CellStyleModel();
	private final Map<Long, CellStyleModel> styles = new HashMap<>();
	private final List<Object[]> rangeStyles = new ArrayList<>();
	private final List<JCCellRange> spans = new ArrayList<>();
	private final List<TableAction> actions = new ArrayList<>();
	private final List<JCSortListener> sortListeners = new CopyOnWriteArrayList<>();
	private final List<JCSelectListener> selectListeners = new CopyOnWriteArrayList<>();
	private final CellAreaHandler cellAreaHandler = new CellAreaHandler(this);
	private int currentRow = NO_CELL;
	private int currentColumn = NO_CELL;
	private final JScrollPane scrollPane = new JScrollPane();
	private final List<CellArea> areas = new ArrayList<>();
	private final JCLabelCellRenderer defaultRenderer = new JCLabelCellRenderer();
	private final JCTableCellInfo cellInfo = new JCTableCellInfo();
	final TableCellRenderer cellRenderer = (table, value, selected, focus, row, column) -> {
		CellArea area = (CellArea) table;
		JCCellPosition cell = anchor(area.viewRow(row), area.viewColumn(column));
		return rendererComponent(cell.row, cell.column, selected);
	};
	private final Mouse mouse = new Mouse();

	/** The default widths of the columns without one of their own. */
	protected static class CellSizes {
		private CellSize defaultSize;

		public void setDefault(CellSize size) {
			defaultSize = size;
		}
	}

	public JCTable() {
		setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
		setFont(UIManager.getFont("Table.font"));
		setFrameBorderWidth(1);
		selectionModel.setTable(this);
		layoutAreas();
	}

	// ---- data

	public void setDataSource(TableDataModel data) {
		if (dataSource instanceof AbstractDataSource) {
			((AbstractDataSource) dataSource).removeTableDataListener(dataListener);
		}
		dataSource = data;
		dataView = data == null ? null : new TableDataView(data);
		if (data instanceof AbstractDataSource) {
			((AbstractDataSource) data).addTableDataListener(dataListener);
		}
		sort_column = -1;
		currentRow = NO_CELL;
		currentColumn = NO_CELL;
		if (selectionModel != null) {
			selectionModel.clearSelection();
		}
		layoutAreas();
	}

	public TableDataModel getDataSource() {
		return dataSource;
	}

	public TableDataView getDataView() {
		return dataView;
	}

	public int getNumRows() {
		return dataView == null ? 0 : dataView.getNumRows();
	}

	public int getNumColumns() {
		return dataView == null ? 0 : dataView.getNumColumns();
	}

	private void dataChanged() {
		if (dataView == null) {
			return;
		}
		int columns = dataView.getNumColumns();
		dataView.sync();
		if (columns != dataView.getNumColumns()) {
			layoutAreas();
		} else {
			refresh();
		}
	}

	/** The value at a view cell: a label for row or column -1. */
	Object valueAt(int row, int column) {
		if (dataView == null || (row == -1 && column == -1)) {
			return null;
		}
		if (row == -1) {
			return dataView.getTableColumnLabel(column);
		}
		return column == -1 ? dataView.getTableRowLabel(row) : dataView.getTableDataItem(row, column);
	}

	/** Releases the data source and the listeners. */
	public void dispose() {
		setDataSource(null);
		sortListeners.clear();
		selectListeners.clear();
	}

	// ---- layout

	public int getFrozenRows() {
		return frozenRows;
	}

	public void setFrozenRows(int rows) {
		frozenRows = Math.max(0, rows);
		layoutAreas();
	}

	public int getFrozenColumns() {
		return frozenColumns;
	}

	public void setFrozenColumns(int columns) {
		frozenColumns = Math.max(0, columns);
		layoutAreas();
	}

	public void setRowLabelDisplay(boolean display) {
		rowLabelDisplay = display;
		layoutAreas();
	}

	public void setColumnLabelDisplay(boolean display) {
		columnLabelDisplay = display;
		layoutAreas();
	}

	/** Hides or shows a data column. */
	public void setColumnHidden(int column, boolean hidden) {
		if (hidden) {
			hiddenColumns.add(column);
		} else {
			hiddenColumns.remove(column);
		}
		layoutAreas();
	}

	/** Width of a data column (-1 the row labels) in pixels, or 33002 to fit its contents. */
	public void setPixelWidth(int column, int width) {
		pixelWidths.put(column, width);
		refresh();
	}

	public void setMinWidth(int column, int width) {
		minWidths.put(column, width);
		refresh();
	}

	public int getColumnPixelWidth(int column) {
		return columnWidth(column == -1 || dataView == null ? column : dataView.getViewColumn(column));
	}

	public void setVariableEstimateCount(int rows) {
		variableEstimateCount = rows;
		refresh();
	}

	public void setVisibleRows(int rows) {
		visibleRows = rows;
		revalidate();
	}

	int visibleRows() {
		return visibleRows;
	}

	public void setVisibleColumns(int columns) {
		visibleColumns = columns;
		revalidate();
	}

	int visibleColumns() {
		return visibleColumns;
	}

	/** Scrolls so that the view row is the first one shown below the frozen rows. */
	public void setTopRow(int row) {
		CellArea main = area(CellArea.OTHER, CellArea.OTHER);
		if (main != null) {
			int y = Math.max(0, row - Math.min(frozenRows, getNumRows())) * main.getRowHeight();
			scrollPane.getViewport().setViewPosition(new Point(scrollPane.getViewport().getViewPosition().x, y));
		}
	}

	public void setHorizSBDisplay(int display) {
		scrollPane.setHorizontalScrollBarPolicy(display == 1 ? JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS
				: display == 2 ? JScrollPane.HORIZONTAL_SCROLLBAR_NEVER : JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}

	public void setVertSBDisplay(int display) {
		scrollPane.setVerticalScrollBarPolicy(display == 1 ? JScrollPane.VERTICAL_SCROLLBAR_ALWAYS
				: display == 2 ? JScrollPane.VERTICAL_SCROLLBAR_NEVER : JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	}

	/** Kept; the scroll bars sit at the scroll pane's edges, beside the cells. */
	public void setHorizSBAttachment(int attachment) {
		horizSBAttachment = attachment;
	}

	public void setVertSBAttachment(int attachment) {
		vertSBAttachment = attachment;
	}

	/** 0: the column widths are fixed; otherwise a column label's right edge can be dragged. */
	public void setAllowCellResize(int resize) {
		allowCellResize = resize;
	}

	/** The width of the line around the table. */
	public void setFrameBorderWidth(int width) {
		scrollPane.setBorder(width > 0 ? BorderFactory.createLineBorder(Color.gray, width)
				: BorderFactory.createEmptyBorder());
	}

	/** Kept; the current cell is the one last pressed (getCurrentRow). */
	public void setFocusIndicator(int indicator) {
		focusIndicator = indicator;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (CellArea area : areas) {
			area.setEnabled(enabled);
		}
	}

	private CellArea area(int rowGroup, int columnGroup) {
		for (CellArea area : areas) {
			if (area.getType() == 3 * columnGroup + rowGroup) {
				return area;
			}
		}
		return null;
	}

	/** Builds the cell areas for the current labels, frozen rows and columns, and hidden columns. */
	private void layoutAreas() {
		for (CellArea area : areas) {
			area.removeMouseListener(mouse);
			area.removeMouseMotionListener(mouse);
		}
		areas.clear();
		List<Integer> shown = new ArrayList<>();
		for (int c = 0; c < getNumColumns(); c++) {
			if (!hiddenColumns.contains(dataView.getDataColumn(c))) {
				shown.add(c);
			}
		}
		int frozen = Math.min(frozenColumns, shown.size());
		int[][] columnGroups = new int[3][];
		columnGroups[CellArea.OTHER] = shown.subList(frozen, shown.size()).stream().mapToInt(Integer::intValue).toArray();
		columnGroups[CellArea.FROZEN] = shown.subList(0, frozen).stream().mapToInt(Integer::intValue).toArray();
		columnGroups[CellArea.LABELS] = rowLabelDisplay ? new int[] { -1 } : new int[0];
		boolean[] rowGroups = { true, frozenRows > 0, columnLabelDisplay };
		JComponent[][] grid = new JComponent[3][3];
		for (int rg = 0; rg < 3; rg++) {
			for (int cg = 0; cg < 3; cg++) {
				if (rowGroups[rg] && (columnGroups[cg].length > 0 || (rg == CellArea.OTHER && cg == CellArea.OTHER))) {
					CellArea area = new CellArea(this, rg, cg, columnGroups[cg]);
					area.setEnabled(isEnabled());
					area.addMouseListener(mouse);
					area.addMouseMotionListener(mouse);
					areas.add(area);
					grid[rg][cg] = area;
				}
			}
		}
		int o = CellArea.OTHER;
		int f = CellArea.FROZEN;
		int l = CellArea.LABELS;
		scrollPane.setViewportView(grid[o][o]);
		scrollPane.setColumnHeaderView(pair(grid[l][o], grid[f][o], BorderLayout.NORTH));
		scrollPane.setRowHeaderView(pair(grid[o][l], grid[o][f], BorderLayout.WEST));
		scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, pair(pair(grid[l][l], grid[l][f], BorderLayout.WEST),
				pair(grid[f][l], grid[f][f], BorderLayout.WEST), BorderLayout.NORTH));
		refresh();
	}

	private static JComponent pair(JComponent first, JComponent second, String firstSide) {
		if (first == null || second == null) {
			return first == null ? second : first;
		}
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(first, firstSide);
		panel.add(second, BorderLayout.CENTER);
		return panel;
	}

	/** Sizes rows and columns afresh and redraws, after a change in data, widths or font. */
	private void refresh() {
		int rowHeight = Math.max(16, getFontMetrics(getFont()).getHeight()) + 4;
		for (CellArea area : areas) {
			((javax.swing.table.AbstractTableModel) area.getModel()).fireTableDataChanged();
			area.setRowHeight(rowHeight);
			for (int i = 0; i < area.getColumnCount(); i++) {
				TableColumn column = area.getColumnModel().getColumn(i);
				int width = columnWidth(area.viewColumn(i));
				column.setMinWidth(0);
				column.setPreferredWidth(width);
				column.setWidth(width);
			}
			area.setBackground(UIManager.getColor("Table.background"));
		}
		revalidate();
		repaint();
	}

	/** The width of a view column (-1 the row labels). */
	private int columnWidth(int viewColumn) {
		if (viewColumn != -1 && (dataView == null || viewColumn < 0 || viewColumn >= dataView.getNumColumns())) {
			return 0;
		}
		int dataColumn = viewColumn == -1 ? -1 : dataView.getDataColumn(viewColumn);
		Integer pixels = pixelWidths.get(dataColumn);
		int width;
		if (pixels != null && pixels != VARIABLE_ESTIMATE) {
			width = pixels;
		} else if (pixels == null && viewColumn != -1 && columnWidths.defaultSize != null) {
			width = columnWidths.defaultSize.toPixels(getFontMetrics(getFont()));
		} else {
			width = 20;
			int rows = Math.min(getNumRows(), variableEstimateCount);
			for (int row = -1; row < rows; row++) {
				if (row != -1 || viewColumn != -1) {
					width = Math.max(width, rendererComponent(row, viewColumn, false).getPreferredSize().width);
				}
			}
		}
		Integer min = minWidths.get(dataColumn);
		return min == null ? width : Math.max(width, min);
	}

	// ---- cell styles and renderers

	private static long key(int row, int column) {
		return ((long) row << 32) | (column & 0xffffffffL);
	}

	/** The style of a cell or of a row or column (-998 all, -997 all but labels); shared, not a copy. */
	public CellStyleModel getCellStyle(int row, int column) {
		CellStyleModel style = styles.get(key(row, column));
		if (style == null && row >= -1 && column >= -1) {
			style = styles.get(key(row, ALL));
			for (int i = rangeStyles.size() - 1; style == null && i >= 0; i--) {
				if (((JCCellRange) rangeStyles.get(i)[0]).inRange(row, column)) {
					style = (CellStyleModel) rangeStyles.get(i)[1];
				}
			}
			if (style == null && row >= 0 && column >= 0) {
				style = styles.get(key(row, ALLCELLS));
				style = style != null ? style : styles.get(key(ALLCELLS, column));
			}
			style = style != null ? style : styles.get(key(ALL, column));
		}
		if (style == null) {
			style = row == -1 || column == -1 ? labelStyle : cellStyle;
		}
		return style;
	}

	/** A copy of the cell's style, to change and then set with setCellStyle. */
	public CellStyleModel getUniqueCellStyle(int row, int column) {
		return new CellStyleModel(getCellStyle(row, column));
	}

	public void setCellStyle(int row, int column, CellStyleModel style) {
		styles.put(key(row, column), style);
		refresh();
	}

	public void setCellStyle(JCCellRange range, CellStyleModel style) {
		rangeStyles.add(new Object[] { new JCCellRange(range.start_row, range.start_column, range.end_row,
				range.end_column), style });
		refresh();
	}

	public CellStyleModel getDefaultLabelStyle() {
		return labelStyle;
	}

	/** The renderer for the cells whose values are of the class or a subclass. */
	public void setCellRenderer(Class type, JCCellRenderer renderer) {
		classRenderers.put(type, renderer);
		refresh();
	}

	private Component rendererComponent(int row, int column, boolean selected) {
		Object value = valueAt(row, column);
		CellStyleModel style = getCellStyle(row, column);
		JCCellRenderer renderer = style.getCellRenderer();
		for (Class<?> type = value == null ? null : value.getClass(); renderer == null && type != null
				&& row != -1 && column != -1; type = type.getSuperclass()) {
			renderer = classRenderers.get(type);
		}
		cellInfo.initialize(this, value, row, column, style);
		Component component = (renderer != null ? renderer : defaultRenderer).getRendererComponent(cellInfo, value,
				selected);
		if (component instanceof JComponent) {
			Insets lines = cellInfo.getBorderInsets();
			((JComponent) component).setBorder(new CompoundBorder(new MatteBorder(lines, Color.gray),
					new EmptyBorder(cellInfo.getMarginInsets())));
		}
		return component;
	}

	// ---- spans

	/** Draws the range as one cell, with the value and style of its first cell. */
	public void addSpannedRange(JCCellRange range) {
		spans.add(new JCCellRange(Math.min(range.start_row, range.end_row), Math.min(range.start_column,
				range.end_column), Math.max(range.start_row, range.end_row), Math.max(range.start_column,
				range.end_column)));
		refresh();
	}

	JCCellRange spanAt(int row, int column) {
		for (JCCellRange span : spans) {
			if (span.inRange(row, column)) {
				return span;
			}
		}
		return null;
	}

	private JCCellPosition anchor(int row, int column) {
		JCCellRange span = spanAt(row, column);
		return span == null ? new JCCellPosition(row, column) : new JCCellPosition(span.start_row, span.start_column);
	}

	// ---- selection

	public SelectionModel getSelectionModel() {
		return selectionModel;
	}

	public void setSelectionModel(SelectionModel model) {
		selectionModel = model;
		if (model != null) {
			model.setTable(this);
			model.setSelectionPolicy(selectionPolicy);
		}
		repaintCells(null);
	}

	public int getSelectionPolicy() {
		return selectionPolicy;
	}

	public void setSelectionPolicy(int policy) {
		selectionPolicy = policy;
		if (selectionModel != null) {
			selectionModel.setSelectionPolicy(policy);
		}
	}

	public Collection getSelectedCells() {
		return selectionModel == null ? null : selectionModel.getSelectedCells();
	}

	public void clearSelection() {
		if (selectionModel != null) {
			selectionModel.clearSelection();
		}
	}

	/** Selects the range alone. */
	public void setSelectedCells(JCCellRange range) {
		if (selectionModel != null) {
			selectionModel.setSelection(java.util.Collections.singletonList(range));
		}
	}

	public boolean setRowSelection(int startRow, int endRow) {
		return selectionModel != null && selectionModel.setRowSelection(startRow, endRow);
	}

	public boolean addRowSelection(int startRow, int endRow) {
		return selectionModel != null && selectionModel.addRowSelection(startRow, endRow);
	}

	public boolean selectAll() {
		return selectionModel != null && selectionModel.selectAll();
	}

	/** The view row of the cell last pressed, or -999. */
	public int getCurrentRow() {
		return currentRow;
	}

	boolean isCellSelected(int row, int column) {
		return row >= 0 && column >= 0 && selectionModel != null && selectionModel.isSelected(row, column);
	}

	public void addSelectListener(JCSelectListener listener) {
		selectListeners.add(listener);
	}

	/** Tells the select listeners of a selection made without the mouse. */
	public void fireJCSelectEvent(JCSelectEvent event) {
		for (JCSelectListener listener : selectListeners) {
			listener.select(event);
		}
	}

	/** One mouse step of a selection: the listeners may cancel it before the model takes it. */
	private void select(int state, int anchorRow, int anchorColumn, int row, int column) {
		if (selectionModel == null || selectionPolicy == 0 || !isEnabled()) {
			return;
		}
		JCSelectEvent event = new JCSelectEvent(this, selectionPolicy, anchorRow, anchorColumn, row, column, state);
		for (JCSelectListener listener : selectListeners) {
			listener.beforeSelect(event);
		}
		for (int i = 0; i < selectListeners.size() && !event.isCancelled(); i++) {
			selectListeners.get(i).select(event);
		}
		if (!event.isCancelled()) {
			selectionModel.select(state, row, column);
			for (JCSelectListener listener : selectListeners) {
				listener.afterSelect(event);
			}
		}
		repaintCells(null);
	}

	public CellAreaHandler getCellAreaHandler() {
		return cellAreaHandler;
	}

	/** Redraws the cell areas (range null: all of them). */
	void repaintCells(JCCellRange range) {
		// The range is not used here: every cell area is redrawn whatever range is passed, unlike
		// JClass, which redraws only the cells of the given range.
		for (CellArea area : areas) {
			area.repaint();
		}
	}

	// ---- sorting

	public void addSortListener(JCSortListener listener) {
		sortListeners.add(listener);
	}

	/** Sorts the rows (below the frozen ones) by a data column; direction Sort.ASCENDING or DESCENDING. */
	public boolean sortByColumn(int column, int direction) {
		return Sort.sortByColumn(this, column, direction, null);
	}

	void sorted(JCSortEvent event) {
		for (JCSortListener listener : sortListeners) {
			listener.sort(event);
		}
		refresh();
	}

	// ---- actions and the mouse

	public void addAction(TableAction action) {
		actions.add(action);
	}

	public void addAction(MouseActionInitiator initiator, int action) {
		addAction(new TableAction(initiator, action));
	}

	/** Removes every gesture of the action. */
	public void removeAction(int action) {
		actions.removeIf(a -> a.action == action);
	}

	private TableAction action(MouseEvent event, int row, int column) {
		for (TableAction action : actions) {
			boolean columnLabel = row == -1 && column >= 0;
			if (action.initiator.matches(event)
					&& (((action.action == TableAction.COLUMN_SORT || action.action == TableAction.COLUMN_DRAG) && columnLabel)
							|| (action.action == TableAction.ROW_DRAG && column == -1 && row >= 0))) {
				return action;
			}
		}
		return null;
	}

	/** The view cell at a point of the table; -999 where there is none. */
	public JCCellPosition XYToCell(int x, int y) {
		Component component = SwingUtilities.getDeepestComponentAt(this, x, y);
		if (!(component instanceof CellArea)) {
			return new JCCellPosition(NO_CELL, NO_CELL);
		}
		CellArea area = (CellArea) component;
		Point p = SwingUtilities.convertPoint(this, x, y, area);
		int column = area.columnAtPoint(p);
		// below the last row the row count is passed, as the row after the last
		int row = area.viewRow(Math.max(0, p.y) / Math.max(1, area.getRowHeight()));
		return new JCCellPosition(p.y < 0 ? NO_CELL : row, column < 0 ? NO_CELL : area.viewColumn(column));
	}

	/** Handles the mouse on the cell areas, then passes the event to the table's own listeners. */
	private class Mouse extends MouseAdapter {
		private TableAction drag;
		private int pressRow;
		private int pressColumn;
		private boolean selecting;
		private int resizeColumn = NO_CELL;
		private int resizeStart;

		private MouseEvent forward(MouseEvent event) {
			return SwingUtilities.convertMouseEvent(event.getComponent(), event, JCTable.this);
		}

		/** The view column whose right edge is under the point of a label area, or -999. */
		private int edge(MouseEvent event) {
			CellArea area = (CellArea) event.getComponent();
			if (allowCellResize == 0 || area.getType() % 3 != CellArea.LABELS) {
				return NO_CELL;
			}
			for (int i = 0; i < area.getColumnCount(); i++) {
				Rectangle cell = area.getCellRect(0, i, true);
				if (Math.abs(event.getX() - (cell.x + cell.width)) <= 3) {
					return area.viewColumn(i);
				}
			}
			return NO_CELL;
		}

		public void mousePressed(MouseEvent event) {
			MouseEvent e = forward(event);
			JCCellPosition cell = XYToCell(e.getX(), e.getY());
			resizeColumn = edge(event);
			drag = resizeColumn == NO_CELL ? action(event, cell.row, cell.column) : null;
			pressRow = cell.row;
			pressColumn = cell.column;
			selecting = false;
			if (resizeColumn != NO_CELL) {
				resizeStart = e.getX() - columnWidth(resizeColumn);
			} else if (drag != null && drag.action == TableAction.COLUMN_SORT) {
				int column = dataView.getDataColumn(cell.column);
				sortByColumn(column, sort_column == column && sort_direction == Sort.ASCENDING ? Sort.DESCENDING
						: Sort.ASCENDING);
				drag = null;
			} else if (drag == null && cell.row != NO_CELL && cell.row < getNumRows() && cell.row >= 0
					&& cell.column != NO_CELL && SwingUtilities.isLeftMouseButton(event)) {
				int mods = event.getModifiersEx();
				int state = (mods & InputEvent.SHIFT_DOWN_MASK) != 0 ? 2
						: (mods & (InputEvent.CTRL_DOWN_MASK | InputEvent.META_DOWN_MASK)) != 0 ? 1 : 0;
				if (state != 2 || currentRow == NO_CELL) {
					currentRow = cell.row;
					currentColumn = cell.column;
				}
				selecting = true;
				select(state, currentRow, currentColumn, cell.row, cell.column);
			}
			processMouseEvent(e);
		}

		public void mouseDragged(MouseEvent event) {
			MouseEvent e = forward(event);
			if (resizeColumn != NO_CELL) {
				setPixelWidth(resizeColumn == -1 ? -1 : dataView.getDataColumn(resizeColumn),
						Math.max(5, e.getX() - resizeStart));
			} else if (selecting) {
				JCCellPosition cell = XYToCell(e.getX(), e.getY());
				if (cell.row >= 0 && cell.row < getNumRows() && cell.column != NO_CELL
						&& (cell.row != pressRow || cell.column != pressColumn)) {
					pressRow = cell.row;
					pressColumn = cell.column;
					select(2, currentRow, currentColumn, cell.row, cell.column);
				}
			}
			processMouseMotionEvent(e);
		}

		public void mouseReleased(MouseEvent event) {
			MouseEvent e = forward(event);
			JCCellPosition cell = XYToCell(e.getX(), e.getY());
			if (drag != null && drag.action == TableAction.COLUMN_DRAG && cell.column >= 0) {
				dataView.dragColumn(pressColumn, cell.column);
				layoutAreas();
			} else if (drag != null && drag.action == TableAction.ROW_DRAG && cell.row >= 0) {
				dataView.dragRow(pressRow, Math.min(cell.row, getNumRows() - 1));
				refresh();
			} else if (selecting) {
				select(4, currentRow, currentColumn, pressRow, pressColumn);
			}
			drag = null;
			selecting = false;
			resizeColumn = NO_CELL;
			processMouseEvent(e);
		}

		public void mouseMoved(MouseEvent event) {
			event.getComponent().setCursor(edge(event) != NO_CELL ? Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR)
					: Cursor.getDefaultCursor());
			processMouseMotionEvent(forward(event));
		}

		public void mouseClicked(MouseEvent event) {
			processMouseEvent(forward(event));
		}

		public void mouseEntered(MouseEvent event) {
			processMouseEvent(forward(event));
		}

		public void mouseExited(MouseEvent event) {
			processMouseEvent(forward(event));
		}
	}

	/**
	 * The selection model a table starts with: ranges of cells (a row label selects its row). Policy
	 * 1 keeps one cell, 2 one range, 3 adds ranges with Ctrl.
	 */
	private static class DefaultSelection implements SelectionModel {
		private JCTable table;
		private int policy = 1;
		private final List<JCCellRange> ranges = new ArrayList<>();
		private int anchorRow;
		private int anchorColumn;

		public void setTable(JCTable table) {
			this.table = table;
		}

		public int getSelectionPolicy() {
			return policy;
		}

		public void setSelectionPolicy(int policy) {
			this.policy = policy;
		}

		private JCCellRange range(int row1, int column1, int row2, int column2) {
			if (column1 == -1 || column2 == -1) {
				return new JCCellRange(row1, 0, row2, Integer.MAX_VALUE);
			}
			return new JCCellRange(row1, column1, row2, column2);
		}

		public boolean select(int state, int row, int column) {
			if (policy == 0 || state == 4) {
				return policy != 0;
			}
			if (state == 1 && policy == 3) {
				if (isSelected(row, column)) {
					ranges.removeIf(r -> r.inRange(row, column));
				} else {
					ranges.add(range(row, column, row, column));
				}
			} else if (state == 2 && policy >= 2) {
				if (!ranges.isEmpty()) {
					ranges.remove(ranges.size() - 1);
				}
				ranges.add(range(anchorRow, anchorColumn, row, column));
			} else {
				ranges.clear();
				ranges.add(range(row, column, row, column));
			}
			if (state != 2) {
				anchorRow = row;
				anchorColumn = column;
			}
			table.repaintCells(null);
			return true;
		}

		public boolean isSelected(int row, int column) {
			for (JCCellRange range : ranges) {
				if (range.inRange(row, column)) {
					return true;
				}
			}
			return false;
		}

		public Collection getSelectedCells() {
			return new ArrayList<>(ranges);
		}

		public void clearSelection() {
			ranges.clear();
			table.repaintCells(null);
		}

		public boolean setSelection(Collection cells) {
			ranges.clear();
			for (Object range : cells) {
				ranges.add((JCCellRange) range);
			}
			table.repaintCells(null);
			return true;
		}

		public boolean setRowSelection(int startRow, int endRow) {
			ranges.clear();
			return addRowSelection(startRow, endRow);
		}

		public boolean addRowSelection(int startRow, int endRow) {
			ranges.add(range(startRow, -1, endRow, -1));
			table.repaintCells(null);
			return true;
		}

		public boolean selectAll() {
			return setRowSelection(0, Math.max(0, table.getNumRows() - 1));
		}
	}
}
