/*
 * Shows a subsystem's storage pools in a table under a header with the subsystem name, and turns a
 * double click on a row into a request to open that pool's details. getComponent lays out the
 * header and table, then calls buildTable. buildTable registers this panel as the table's mouse
 * listener and installs a StoragePoolTableModel built over the same StoragePoolDDI that supplies
 * the rows. Cell renderers are static and shared by all instances: JLabel cells show the label's
 * text and icon, Double cells use a capacity renderer. Most mouse callbacks are empty.
 */
package com.ibm.tpc.gui.disk.storagepool;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.DiskGuiTable;
import com.ibm.tpc.gui.disk.common.TableCapacityRenderer;
import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StoragePoolListPanel extends JPanel implements
        TJCTableMouseInterface, ActionListener
{	
   
	private static final long serialVersionUID = 2354965828374628147L;
	private StoragePoolDDI poolDDI;
    public DiskGuiTable table = new DiskGuiTable();
    public StoragePoolTableModel tableModel;
    /**
     * Set by doubleClick and cleared by the next select call; it never changes what select
     * returns.
     */
    private boolean dblClick = false;

    /**
     * Created once in the static block and shared by every instance.
     */
    private static JCCellRenderer drillDownRenderer;
    private static JCCellRenderer capacityRenderer ;
    private JPanel tablePanel = GuiUtil.getPanel();
    
    static
    {
        drillDownRenderer = new DrillDownRenderer();
        capacityRenderer = new TableCapacityRenderer();
    }

    public StoragePoolListPanel(StoragePoolDDI ddi)
    {
        poolDDI = ddi;
    }

    public JComponent getComponent()
    {
        setLayout(new BorderLayout());
        JPanel mainpanel = new JPanel();

        // table panel
        mainpanel.setLayout(new BorderLayout());
        tablePanel.setLayout(new GridBagLayout());
        GridBagConstraints tgbc = new GridBagConstraints();
        tgbc.gridwidth = 1;
        tgbc.anchor = GridBagConstraints.NORTH;
        tgbc.insets = new Insets(3, 10, 15, 3);
        tgbc.gridx = 0;
        tgbc.gridy = 0;
        tablePanel.add(new BoldLabel(StoragePoolAttrLabels.STORAGE_SUBSYSTEM_NAME), tgbc);
        tgbc.gridx = 1;
        // The second column shows the subsystem's device id as formatted by GUIEntityUtil.
        tablePanel.add(new JLabel(GUIEntityUtil.getDisplayText(poolDDI.getSubsystem().getDeviceId())), tgbc);
        tgbc.anchor = GridBagConstraints.CENTER;
        tgbc.fill = GridBagConstraints.BOTH;
        // The table spans ten grid columns and all remaining rows, and its weighty of 1.0 lets it
        // take the extra vertical space.
        tgbc.gridwidth = 10;
        tgbc.gridheight = GridBagConstraints.REMAINDER;
        tgbc.weighty = 1.0;
        tgbc.weightx = 0.5;
        tgbc.gridx = 0;
        tgbc.gridy = 1;
        tablePanel.add(table, tgbc);

        // The table is added to the layout first, then given its data source and renderers.
        buildTable();
        add(mainpanel, BorderLayout.CENTER);
        mainpanel.add(tablePanel, BorderLayout.CENTER);

        return this;
    }

    // interface TJCTableMouseInterface methods
    public void selectionChanged(boolean state)
    {}

    public boolean select(int viewRow, int viewCol)
    {
        // Every selection is allowed; the method only resets the double-click flag.
        boolean selectIt = true;
        
        if (dblClick)
        {
            dblClick = false;
        }
        return selectIt;
    }

    public void doubleClick(int dataRow, int dataCol)
    {
        dblClick = true;
        // The data row goes straight to showDetails, which treats it as an index into the DDI's
        // pools.
        poolDDI.showDetails(dataRow);
    }

    public void showDefaultChart(int dataRow)
    {}

    public void showPopup(int dataRow, int dataCol, Component newParent,
            int x, int y)
    {}

    public void actionPerformed(ActionEvent e)
    {}

    public void buildTable()
    {
        // Registers this panel so the table calls back on select and doubleClick.
        table.mouseListener = this;

        // The model is built over the same DDI whose pools vector showDetails indexes.
        tableModel = new StoragePoolTableModel(poolDDI);
        
        table.setDataSource(tableModel);

        // Renderers are chosen by the class of the cell value, so cells holding JLabel and Double
        // objects get these two.
        table.setCellRenderer(JLabel.class, drillDownRenderer);
        table.setCellRenderer(Double.class, capacityRenderer);
        // Keeps the first column fixed while scrolling and sorts on that same column.
        table.setFrozenColumns(1);
        table.setRowIcon(10, true);
        table.sortByColumn(0, 0);
        table.setSelectionPolicy(1);
        table.setAllowCellResize(2);
        table.updateUI();

        table.setVertSBDisplay(0);
        table.setHorizSBDisplay(0);
        table.setHorizSBAttachment(0);
        table.setHorizSBAttachment(0);
        
        // Sets the initial viewport to three columns and five rows, starting at the first row.
        table.setVisibleColumns(3);
        table.setVisibleRows(5);
        table.setTopRow(0);
        selectionChanged(true);
    }

    /**
     * Draws a JLabel cell value by copying its text and icon onto this renderer, top-leading
     * aligned.
     */
    private static class DrillDownRenderer extends JCLabelCellRenderer
    {
        public Component getRendererComponent(JCCellInfo cellInfo, Object o,
                boolean selected)
        {
            // Passes null so the base renderer sets up selection state without writing its own
            // text. The value o must be a JLabel, since it is cast without a check.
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

}
