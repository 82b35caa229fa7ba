/*
 * Lays out a single table of media changers inside a border titled with the library's display
 * name. getComponent sets up the panels and calls buildtable, and the owning display object calls
 * buildtable again after new data arrives so that a fresh model picks up the current changer
 * vector. As the table's mouse callback, it decides whether a click selects a row and moves the
 * selection to a row when a popup is requested.
 */
package com.ibm.tpc.gui.tape.mediachangers;

import com.ibm.tpc.gui.tape.common.TapeGuiTable;
import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class MediaChangersListPanel extends JPanel implements TJCTableMouseInterface {
    private final static String ACTION_VIEW_DETAILS = "TAPE_VIEW_DETAILS_LABEL";
    
    private MediaChangersDDI theDDI;
    
    private TapeGuiTable table = new TapeGuiTable();
    
    private MediaChangersTableModel tableModel;
    
    private JPanel p = new JPanel();
    
    private JPanel tablePanel = new JPanel();
    
    private boolean dblClick = false;
    
    /**
     * One renderer is shared by all instances; each call overwrites text, icon and alignment, so
     * nothing carries over between cells.
     */
    private static JCCellRenderer drillDownRenderer = new DrillDownRenderer();
    
    public MediaChangersListPanel(MediaChangersDDI ddi) {   	
        theDDI = ddi;
    }
    
    public JComponent getComponent() {
        setLayout(new BorderLayout());
        p.setLayout(new BorderLayout());
        tablePanel.setLayout( new GridBagLayout());
        
        tablePanel.setBorder(new TitledBorder(GuiUtil.getString("TAPE_MEDIA_CHANGERS_LABEL") + " "
        		+ theDDI.library.getDisplayName()));
        
        GridBagConstraints tgbc = new GridBagConstraints();
        tgbc.gridheight = GridBagConstraints.REMAINDER;
        tgbc.insets.bottom = 0;
        tgbc.insets.top = 10;
        tgbc.gridwidth = 1;
        tgbc.anchor = GridBagConstraints.CENTER;
        tgbc.fill = GridBagConstraints.BOTH;
        // Full vertical weight and BOTH fill let the table take all the space the panel gets.
        tgbc.weighty = 1;
        tgbc.weightx = .5f;
        tgbc.insets = new Insets(3, 3, 3, 3);
        
        // Set before buildtable so the table routes its mouse events to this panel from the first
        // row selection on.
        table.mouseListener = this;
        buildtable();

        tablePanel.add(table, tgbc);
 
        add(p, BorderLayout.CENTER);
        p.add(tablePanel, BorderLayout.CENTER);
        
        return this;
    }
    
    public boolean select(int viewRow, int viewCol) {
        // Returns false once when dblClick is set and clears the flag, so only that one selection
        // is skipped; otherwise it returns true.
        boolean selectIt = true;
        if (dblClick) {
            dblClick = false;
            selectIt = false;
        }
        return selectIt;
    }
    
    public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {
        // Negative indexes mean the click was not on a data cell, so the selection is left
        // unchanged.
        if ( dataRow < 0 || dataCol < 0 ) {
            return;
        }
        table.clearSelection();
        // Data rows are mapped to view rows because sorting by column 0 reorders what is shown.
        int selectedRow = table.getViewRow(dataRow);
        table.setRowSelection(selectedRow, selectedRow);
        selectionChanged(true); 
    }  
    
    // TJCTableMouseInterface methods
    public void selectionChanged(boolean visible) {
    }
    
    public void selectionChangedBlockedSize(boolean visible) {
    }
    
    public void doubleClick(int dataRow, int dataCol) {
       
    }
    
    public void showDefaultChart(int dataRow) {
    }
    
    private static class DrillDownRenderer extends JCLabelCellRenderer {
        /**
         * Handles cells whose value is a JLabel, such as the state column; null is passed to the
         * superclass so the label object is not rendered as text, and its text and icon are copied
         * instead.
         */
        public Component getRendererComponent(JCCellInfo cellInfo, Object o, boolean selected) {
            super.getRendererComponent(cellInfo, null, selected);
            String str = ((JLabel) o).getText();
            this.setText(str);
            this.setVerticalAlignment(SwingConstants.TOP);
            this.setHorizontalAlignment(SwingConstants.LEADING);
            Icon icon = ((JLabel) o).getIcon();		
            this.setIcon(icon); 
            return this;
        }
    }
    
    public void buildtable() {
    	
        // A new model on each call takes its row count from the current vector, so the table
        // reflects the latest response.
        tableModel = new MediaChangersTableModel(theDDI);
        table.setDataSource(tableModel);
        table.setCellRenderer(JLabel.class, drillDownRenderer);    
        table.setFrozenLabelRows(0);
        // The first column, the changer name, stays in view during horizontal scrolling.
        table.setFrozenColumns(1);
        table.setRowLabelDisplay(false);
        table.setColumnLabelDisplay(true);
        table.sortByColumn(0, 0);
        table.setSelectionPolicy( 1 );
        // Starts with the first view row selected, which after the sort is the first name in
        // column 0 order.
        table.setRowSelection(0, 0);
        selectionChanged( true );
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
