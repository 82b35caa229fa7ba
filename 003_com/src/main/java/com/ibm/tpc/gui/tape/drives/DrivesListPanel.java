/*
 * Shows one library's drives as a sortable table inside the Drives tab. getComponent lays out the
 * panel and calls buildtable. buildtable puts a fresh DrivesTableModel over the DDI's current
 * drives, freezes the first column, sorts by column 0 and selects the first row. Cells holding a
 * JLabel, such as the drive state, are drawn by the shared DrillDownRenderer. When the user sorts
 * the location column, sort replaces the table's row order with one computed by
 * LocationSortComparator.
 */
package com.ibm.tpc.gui.tape.drives;

import com.ibm.tpc.gui.tape.common.LocationSortComparator;
import com.ibm.tpc.gui.tape.common.TapeGuiTable;
import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.klg.jclass.table.JCSortEvent;
import com.klg.jclass.table.JCSortListener;
import com.klg.jclass.table.SortableDataViewModel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class DrivesListPanel extends JPanel implements TJCTableMouseInterface,
		JCSortListener {

	private static final String ACTION_VIEW_DETAILS = "TAPE_VIEW_DETAILS_LABEL";
	private DrivesDDI theDDI;
	private TapeGuiTable table = new TapeGuiTable();

	private DrivesTableModel tableModel;
	private JPanel p = new JPanel();
	private JPanel tablePanel = new JPanel();
	private boolean dblClick = false;
	/**
	 * Static, so one renderer is shared by every panel; buildtable registers it for JLabel cell
	 * values.
	 */
	private static JCCellRenderer drillDownRenderer = new DrillDownRenderer();

	public DrivesListPanel(DrivesDDI aDdi) {
		theDDI = aDdi;
	}

	/**
	 * create listPanel for tab
	 * 
	 * @return JComponent
	 */
	public JComponent getComponent() {
		setLayout(new BorderLayout());

		p.setLayout(new BorderLayout());
		tablePanel.setLayout(new GridBagLayout());
		tablePanel.setBorder(new TitledBorder(GuiUtil
				.getString("TAPE_DRIVES_LABEL")
				+ " " + theDDI.library.getDisplayName()));

		GridBagConstraints tgbc = new GridBagConstraints();
		tgbc.gridheight = 0;
		tgbc.insets.bottom = 0;
		tgbc.insets.top = 10;
		tgbc.gridwidth = 1;
		tgbc.anchor = (java.awt.GridBagConstraints.CENTER);
		tgbc.fill = java.awt.GridBagConstraints.BOTH;
		tgbc.weighty = 1;
		tgbc.weightx = 0.5;
		// Replaces the insets object whose top and bottom were set above, so all four sides end up
		// at 3.
		tgbc.insets = new Insets(3, 3, 3, 3);

		// Sends table mouse events to showPopup, doubleClick and the other interface methods of
		// this panel.
		table.mouseListener = this;
		buildtable();
		tablePanel.add(table, tgbc);

		add(p, BorderLayout.CENTER);
		p.add(tablePanel, BorderLayout.CENTER);

		return this;
	}

	public boolean select(int viewRow, int viewCol) {
		boolean selectIt = true;
		return selectIt;
	}

	public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {
		if (dataRow >= 0 && dataCol >= 0) {
			table.clearSelection();
			// The popup reports a data row, and after a sort the row on screen can differ, so the
			// data row is mapped to its view row before selecting it.
			int selectedRow = table.getViewRow(dataRow);

			table.setRowSelection(selectedRow, selectedRow);
			selectionChanged(true);
		}
	}

	public void selectionChanged(boolean state) {
	}

	public void doubleClick(int dataRow, int dataCol) {
	}

	public void showDefaultChart(int dataRow) {
	}

	/***************************************************************************
	 * Support class for Non-Interface Drill Down Renderer.
	 * 
	 */
	private static class DrillDownRenderer extends JCLabelCellRenderer {
		public java.awt.Component getRendererComponent(JCCellInfo cellinfo,
				Object obj, boolean flag) {
			// Passing null to the parent resets the inherited label state. Text and icon are then
			// copied from the cell value, which must be a JLabel or the cast fails.
			super.getRendererComponent(cellinfo, null, flag);

			String str = ((JLabel) obj).getText();
			setText(str);
			setVerticalAlignment(SwingConstants.TOP);
			setHorizontalAlignment(JLabel.LEADING);

			Icon icon = ((JLabel) obj).getIcon();
			setIcon(icon);
			return this;
		}
	}

	/**
	 * builds the drives list table
	 * 
	 */
	public void buildtable() {
		// A new model is built on every call because DrivesTableModel fixes its row count when it
		// is constructed.
		tableModel = new DrivesTableModel(theDDI);

		table.setDataSource(tableModel);
		table.setCellRenderer(JLabel.class, drillDownRenderer);

		table.setFrozenLabelRows(0);
		// Keeps the drive name column in place when the table scrolls sideways.
		table.setFrozenColumns(1);

		table.setRowLabelDisplay(false);
		table.setColumnLabelDisplay(true);
		table.sortByColumn(0, 0);

		// single row selection
		table.setSelectionPolicy(1);
		table.setRowSelection(0, 0);
		selectionChanged(true);
		table.updateUI();

		table.setVertSBDisplay(0);
		table.setHorizSBDisplay(0);
		table.setVertSBAttachment(0);
		table.setHorizSBAttachment(0);
		// Three columns and five rows are visible at a time; the rest scroll.
		table.setVisibleColumns(3);
		table.setVisibleRows(5);
		table.setTopRow(0);
		table.addSortListener(this);
	}

	/**
	 * sorts the drives table by location
	 */
	public void sort(JCSortEvent anEvent) {

		// Index 6 is DrivesTableModel's location column (DRIVES_LOCATION).
		short sortedColumn = 6;

		/*
		 * see if we have an event about our sorted column
		 */
		if (anEvent.getColumns()[0] == sortedColumn) {

			// Only the first column in the event is compared, so a sort on any other column keeps
			// the table's own ordering.
			SortableDataViewModel model = (SortableDataViewModel) table
					.getDataView();
			List list = new ArrayList();
			Vector vec = null;

			/*
			 * go through all rows and sort by full location
			 */
			for (int i = 0; i < model.getNumRows(); i++) {
				// Reads by data row i, so each pair holds a location string and its unsorted row
				// index; getLocation must return a String for this cast to succeed.
				String location = (String) tableModel.getTableDataItem(i,
						sortedColumn);

				vec = new Vector(2);
				vec.add(0, location);
				vec.add(1, String.valueOf(i));

				list.add(i, vec);
			}

			// Orders the pairs by location using LocationSortComparator; the row index in slot 1
			// moves with its location.
			Collections.sort(list, new LocationSortComparator());

			int sort[] = new int[list.size()];

			// Direction 0 reads the sorted list front to back, and any other value reads it back
			// to front. For example, if the comparator orders data rows 2, 0, 1, direction 0 gives
			// the map [2, 0, 1] and the other direction gives [1, 0, 2].
			if (table.getSortDirection() == 0) {
				for (int i = 0; i < list.size(); i++) {
					sort[i] = Integer.parseInt(((Vector) list.get(i)).get(1)
							.toString());
				}
			} else {
				int k = list.size() - 1;
				for (int i = 0; i < list.size(); i++) {
					sort[i] = Integer.parseInt(((Vector) list.get(k)).get(1)
							.toString());
					k--;
				}
			}

			// The row map overrides the order the table computed for this column, so view row i
			// shows data row sort[i].
			model.setRowMap(sort);
		}
	}
}
