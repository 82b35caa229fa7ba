package com.ibm.tpc.gui.tape.frames;

import com.ibm.tpc.gui.tape.common.TapeGuiTable;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The frames table, with one row per entry in FramesDDI.getFrames. It has no popup menu and no
 * double-click action.
 */
public class FramesListPanel extends JPanel implements TJCTableMouseInterface
{
    private static final String ACTION_VIEW_DETAILS = "TAPE_VIEW_DETAILS_LABEL";

    private FramesDDI theDDI;

    private TapeGuiTable table = new TapeGuiTable();

    private FramesTableModel tableModel;

    private JPanel p = new JPanel();

    private JPanel tablePanel = new JPanel();

    private boolean dblClick = false;
    /**
     * Constructor for FramesListPanel
     * 
     * @param ddi
     *            the data display info
     */
    public FramesListPanel(FramesDDI ddi)
    {
        this.theDDI = ddi;
    }
    /**
     * builds the panel
     * 
     * @return JComponent
     */
    public JComponent getComponent()
    {

        setLayout(new BorderLayout());
        p.setLayout(new BorderLayout());

        tablePanel.setLayout(new GridBagLayout());
        // This replaces the panel that was configured on the line before, so that GridBagLayout
        // setting is lost. The layout of the new panel comes from GuiUtil.getPanel.
        tablePanel = GuiUtil.getPanel();
        // This reads theDDI.library, so the DDI must have its library set before the panel is
        // built.
        tablePanel.setBorder(new TitledBorder(GuiUtil.getString("TAPE_FRAMES_LABEL") + " " + theDDI.library.getDisplayName()));
        GridBagConstraints tgbc = new GridBagConstraints();
        tgbc.gridheight = GridBagConstraints.REMAINDER;
        tgbc.insets.bottom = 0;
        tgbc.insets.top = 10;
        tgbc.gridwidth = 1;
        tgbc.anchor = GridBagConstraints.CENTER;
        tgbc.fill = GridBagConstraints.BOTH;
        tgbc.weighty = 1;
        tgbc.weightx = .5;
        // This replaces the Insets object, so the top and bottom values set above have no effect.
        tgbc.insets = new Insets(3, 3, 3, 3);
        buildtable();
        table.mouseListener = this;
        tablePanel.add(table, tgbc);

        add(p, BorderLayout.CENTER);
        p.add(tablePanel, BorderLayout.CENTER);
        return this;
    }
    /**
     * Every click is allowed to select, because this panel never sets dblClick.
     */
    public boolean select(int viewRow, int viewCol)
    {
        boolean selectIt = true;
        return selectIt;
    }
    /**
     * selects the row on which the right mouse button was hit
     * 
     * @param dataRow
     *            row on which we hit the right mouse button
     * @param dataCol
     *            column on which we hit the right mouse button
     * @param c
     *            component on which we hit the right mouse button
     * @param x
     *            x of the right mouse button
     * @param y
     *            y of the right mouse button
     */
    public void showPopup(int dataRow, int dataCol, Component c, int x, int y)
    {
        // Negative indices mean the click fell outside the data cells, such as on a header, so
        // nothing is selected.
        if (dataRow < 0 || dataCol < 0) return;
        table.clearSelection();
        // The data row is converted to a view row because sorting may have reordered the rows.
        int selectedRow = table.getViewRow(dataRow);
        table.setRowSelection(selectedRow, selectedRow);
        selectionChanged(true);
    }
    /**
     * called when the row selection changes
     */
    public void selectionChanged(boolean state)
    {
    }
    public void selectionChangedBlockedSize(boolean state)
    {

    }
    /**
     * called when the user double clicks on the table
     * 
     * @param dataRow
     *            row that was double clicked
     * @param dataCol
     *            column that was double clicked
     */
    public void doubleClick(int dataRow, int dataCol)
    {
    }
    /**
     * for historical data display
     *
     * @param dataRow the row
     */
    public void showDefaultChart(int dataRow)
    {
    }
    /**
     * creates the table
     */
    public void buildtable()
    {
        // A fresh model is created on each call, so the row count is taken from the current frame
        // list. This must run after getFrames has been replaced.
        tableModel = new FramesTableModel(theDDI);
        table.setDataSource(tableModel);
        table.setCellRenderer(Double.class, TableCellRenderers.number);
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

        table.setVisibleColumns(3);
        table.setVisibleRows(5);
        table.setTopRow(0);

    }

}
