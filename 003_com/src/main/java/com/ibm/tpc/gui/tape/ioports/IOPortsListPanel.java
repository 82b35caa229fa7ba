/*
 * Builds the bordered, titled table that lists a library's I/O ports, one row per GUIIOPort from
 * IOPortsTableModel. getComponent lays out the panels and calls buildtable. buildtable makes a new
 * model from the DDI's current port vector, sets up the table, and registers this panel as its
 * sort listener. When the location column is sorted, sort replaces the table's row order with one
 * computed by LocationSortComparator. The table's mouse callbacks come back to this panel through
 * TJCTableMouseInterface.
 */
package com.ibm.tpc.gui.tape.ioports;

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
import javax.swing.border.TitledBorder;

public class IOPortsListPanel extends JPanel implements TJCTableMouseInterface, JCSortListener
{
    private static final String ACTION_VIEW_DETAILS = "TAPE_VIEW_DETAILS_LABEL";
    private IOPortsDDI theDDI;
    
    private TapeGuiTable table = new TapeGuiTable();
    private IOPortsTableModel tableModel;
    private JPanel p = new JPanel();
    private JPanel tablePanel = new JPanel();
    private boolean dblClick = false;
	/**
	 * A single static renderer is shared by every instance of this panel. It reconfigures itself
	 * for each cell it draws.
	 */
	private static JCCellRenderer drillDownRenderer = new DrillDownRenderer();

 
    public IOPortsListPanel(IOPortsDDI ddi)
    {
        this.theDDI = ddi;
    }
    public JComponent getComponent()
    {
        setLayout(new BorderLayout());
        p.setLayout(new BorderLayout());
        tablePanel.setLayout(new GridBagLayout());
        tablePanel.setBorder(new TitledBorder(GuiUtil.getString("TAPE_IOPORTS_LABEL") + " " + theDDI.library.getDisplayName()));
        GridBagConstraints tgbc = new GridBagConstraints();
        tgbc.gridheight = GridBagConstraints.REMAINDER;
        tgbc.insets.bottom = 0;
        tgbc.insets.top = 10;
        tgbc.gridwidth = 1;
        tgbc.anchor = GridBagConstraints.CENTER;
        tgbc.fill = GridBagConstraints.BOTH;
        tgbc.weighty = 1;
        tgbc.weightx = .5;
        tgbc.insets = new Insets(3, 3, 3, 3);
        // The listener is set before buildtable, so the first-row selection made there already
        // reports back to this panel.
        table.mouseListener = this;
        buildtable();
        tablePanel.add(table, tgbc);

        add(p, BorderLayout.CENTER);
        p.add(tablePanel, BorderLayout.CENTER);
        return this;
    }
    public boolean select(int viewRow, int viewCol)
    {
        boolean selectIt = true;
        // A set dblClick flag makes the next select call refuse the selection and clear the flag.
        // Any later call accepts it again.
        if (dblClick)
		{
			dblClick = false;
			selectIt = false;
		}
        return selectIt;
    }
    public void showPopup(int dataRow, int dataCol, Component c, int x, int y)
    {
        // Negative indexes mean the click was outside the data cells, so the existing selection is
        // left alone.
        if (dataRow < 0 || dataCol < 0) return;
        table.clearSelection();
        // The table selects by view row. Because sorting reorders rows, the data row must first be
        // mapped to its current view position.
        int selectedRow = table.getViewRow(dataRow);
        table.setRowSelection(selectedRow, selectedRow);
        selectionChanged(true);
    }
    public void selectionChanged(boolean state)
    {
    }
    public void selectionChangedBlockedSize(boolean state)
    {

    }
    public void doubleClick(int dataRow, int dataCol)
    {

    }
    /**
     * For historical display
     *
     * @param dataRow the row
     */
    public void showDefaultChart(int dataRow)
    {
    }
	private static class DrillDownRenderer extends JCLabelCellRenderer
	{
        public Component getRendererComponent(JCCellInfo cellInfo, Object o, boolean selected)
		{
            // Null is passed to the base renderer so it applies its selection styling without
            // treating the cell value as text. The text and icon are then copied from the JLabel
            // value, which must be a JLabel or the cast fails.
            super.getRendererComponent(cellInfo, null, selected);
            String str = ((JLabel) o).getText();
            setText(str);
            setVerticalAlignment(JLabel.TOP);
            setHorizontalAlignment(JLabel.LEADING);
            Icon icon = ((JLabel) o).getIcon();
            setIcon(icon);
            return this;
        }
	}

    public void buildtable()
    {
        tableModel = new IOPortsTableModel(theDDI);
        table.setDataSource(tableModel);
        // This renderer is used only for cells whose value class is JLabel.
        table.setCellRenderer(JLabel.class, drillDownRenderer);
        table.setFrozenLabelRows(0);
        table.setFrozenColumns(1);
        table.setRowLabelDisplay(false);
        table.setColumnLabelDisplay(true);
        // Set initial sort
        table.sortByColumn(0, 0);
        table.setSelectionPolicy(1);
        // Select first row
        table.setRowSelection(0, 0);
        selectionChanged(true);

        table.updateUI();

        table.setVertSBDisplay(0);
        table.setHorizSBDisplay(0);
  
        table.setVertSBAttachment(0);
        table.setHorizSBAttachment(0);
  
        // The table is sized to show two columns and five rows, starting from the top row.
        table.setVisibleColumns(2);
        table.setVisibleRows(5);
        table.setTopRow(0);
        table.addSortListener(this);

    }
	public void sort(JCSortEvent event)
	{
        // Column 3 is the location column in IOPortsTableModel. Sorts on any other column keep the
        // table's default ordering.
        short sortedColumn = 3;
		if (event.getColumns()[0] == sortedColumn)
		{
			// custom sorting on the location column
			SortableDataViewModel sortModel = ((SortableDataViewModel) table.getDataView());

			// Each entry pairs a location string with its data row index. This lets the original
			// row be recovered after LocationSortComparator reorders the list.
			List list = new ArrayList();
			for (int i = 0; i < sortModel.getNumRows(); i++)
			{
				// Values are read in data order: i is a model row, not a view row.
				String s = (String) tableModel.getTableDataItem(i, sortedColumn);
				// each entry holds the location and its row index
				Vector so = new Vector(2);
				so.add(0, s);
				so.add(1, String.valueOf(i));
				list.add(i, so);

			}
			Collections.sort(list, new LocationSortComparator());
			// map[i] holds the data row to show at view position i. For example, if rows 0, 1 and
			// 2 sort to 2, 0, 1, direction 0 gives {2,0,1} and the other direction gives {1,0,2}.
			int[] map = new int[list.size()];
			if (table.getSortDirection() == 0)
			{
				for (int i = 0; i < list.size(); i++)
				{
					map[i] = Integer.parseInt(((Vector) list.get(i)).get(1).toString());
				}
			}
			else
			{
				int j = list.size() - 1;
				for (int i = 0; i < list.size(); i++)
				{
					map[i] = Integer.parseInt(((Vector) list.get(j)).get(1).toString());
					--j;
				}
			}
			// This overrides the view's row order with the computed map.
			sortModel.setRowMap(map);
		}

	}
}
