/*
 * A modal dialog that lists a fabric's zone sets in a single-selection table of service URL, name
 * and status, and returns the URL of the chosen one. The table reads straight from the ZoneSetData
 * array through the inner ZoneSetTableModel, and selectionChanged enables OK only when the
 * selected row's status is 0. Pressing OK copies the URL column of the selected row into
 * selectedDataSource, shows an information message naming the fabric and disposes the dialog,
 * while Cancel only disposes it. Callers read getSelectedDataSource once the modal dialog has
 * closed; it stays an empty string unless OK was pressed.
 */
package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;

/**
 * The ZoneSetDataSourceDialog class lists the zoneset names, their URL and
 * their status. The OK button is enabled only when an inactive zone set is
 * selected. This dialog is modal and the user has to select one zone set
 * from the list to populate the zone table.
 */

public class ZoneSetDataSourceDialog extends JDialog
         implements ActionListener,TJCTableMouseInterface {

    private JLabel titleLabel = new JLabel();
    private JLabel noDataLabel = new JLabel();

    /**
     * The dialog registers itself as this table's mouse listener, so the table drives select,
     * doubleClick and selectionChanged.
     */
    private TJCTable zoneSetTable = new TJCTable();
    private ZoneSetTableModel zoneSetModel = null;
    private JPanel zoneTablePanel = null;

    /**
     * Indexed directly by the table's data row number, both in the model and in selectionChanged.
     */
    private FabricTablePanel.ZoneSetData[] zoneSetTableData;
    /**
     * Empty until OK is pressed; it then holds the URL column value of the selected row.
     */
    private String selectedDataSource = new String();

    private JButton OKButton = new JButton(FabricGuiUtil
            .getString("FabricButton_Ok"));
    private JButton CancelButton = new JButton(FabricGuiUtil
            .getString("FabricButton_Cancel"));
    private JButton HelpButton = new JButton(FabricGuiUtil
            .getString("FabricButton_Help"));
            
    
    /**
     * These indices must match the order of ZONESET_COL_NAMES and the switch in getTableDataItem;
     * column 0, the URL, is also the sort column set in initializeZoneSetTable.
     */
    private static final int ZONESET_URL_COL = 0;
    private static final int ZONESET_NAME_COL = 1;
    private static final int ZONESET_STATUS_COL = 2;

    private static final String[] ZONESET_COL_NAMES =
    {
        FabricGuiUtil.getString("FabricZone_ZonesetUrlColumn"),
        FabricGuiUtil.getString("FabricZone_ZoneSetName"),
        FabricGuiUtil.getString("FabricZone_ZoneSetStatus")
    };
    
    private static String fabricName = new String();
    /**
     * Set by doubleClick and consumed by the next select call.
     */
    private boolean dblClick = false; // true, if dbl clicked in table
    
    public ZoneSetDataSourceDialog(Frame dialogParent, String fabricname
                ,FabricTablePanel.ZoneSetData[] zonesetData) {
             
        // The final true makes the dialog modal, so the caller blocks until it is disposed.
        super(dialogParent,
                GuiUtil.getString("FabricZone_ZoneSetDialogTitle", fabricname), true);
        
        fabricName = fabricname;
        zoneSetTableData = zonesetData;

        noDataLabel = 
            new JLabel(GuiUtil.getString("FabricDetails_NoDataAvailable"));

        // Must run after zoneSetTableData is assigned, because the model's constructor sizes the
        // table from that array.
        initializeZoneSetTable();

        GridBagPanel zoneSetPanel = new GridBagPanel();
        Container pane = getContentPane();
        pane.setLayout(new BorderLayout());
        pane.add(zoneSetPanel);

        // Set the Dialog Title
        titleLabel = new JLabel(GuiUtil.getString(
                "FabricZone_ZoneSetDialogTitle", fabricName));
        Font font = titleLabel.getFont();
        // setting the font to be bold 
        titleLabel.setFont(font.deriveFont(Font.BOLD));
        zoneSetPanel.newRow();
        zoneSetPanel.add(titleLabel);

        // add the ZoneSetTable JTable to the main Panel Dialog
        zoneSetPanel.newRow();
        zoneTablePanel = new JPanel();
        zoneTablePanel.setBorder(new EtchedBorder());
        
        zoneTablePanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 1;
        gbc.weightx = .5;
        // top, left, bottom, right
        gbc.insets = new Insets (4, 10, 10, 14); 
        zoneTablePanel.add(zoneSetTable, gbc);
        
        // add the label informing that no zonesets were found
        if (zonesetData.length <= 0) {
            // With an empty array the table is hidden and the no-data label takes the same grid
            // cell; the OK handler reads selected rows only while the table is visible.
            zoneSetTable.setVisible(false);
            zoneTablePanel.add(noDataLabel, gbc);
        }
            
        zoneSetPanel.add(zoneTablePanel, GridBagConstraints.CENTER);

        // create the button panel and add the OK, Cancel and Help
        // buttons onto it
        zoneSetPanel.newRow();
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        // OK stays disabled until selectionChanged finds a selected row with status 0.
        OKButton.setEnabled(false);
        HelpButton = new JButton(GuiUtil.getString("DISK_HELP_BUTTON"));
        
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(OKButton);
        buttonPanel.add(CancelButton);
        buttonPanel.add(HelpButton);

        zoneSetPanel.add(buttonPanel, GridBagConstraints.NORTHEAST);
        
        // add listeners to the buttons, and the help system()
        OKButton.addActionListener(this);
        CancelButton.addActionListener(this);
        // The Help button and the Help and F1 keys all show help from the same source, tied to
        // this dialog by the help ID set on the root pane.
        HelpButton.addActionListener(Help.getDisplayHelpFromSource());
        Help.setHelpID(getRootPane(), "fqz0_r_select_inactive_zonesets_data_source");
        getRootPane().registerKeyboardAction(
            Help.getDisplayHelpFromSource(),
            KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().registerKeyboardAction(
            Help.getDisplayHelpFromSource(),
            KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Return the chosen data source, the service URL of the selected zone set
     */
    public String getSelectedDataSource() {
        return selectedDataSource;
    }

    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == OKButton) {
            
            // With single selection, the first selected data row is the chosen zone set, and its
            // URL column becomes the data source.
            int[] zonesetids = new int[0];
            if (zoneSetTable.isVisible()) {
                zonesetids = zoneSetTable.getSelectedDataRows();
            }
            selectedDataSource =
                (String)zoneSetTable.getDataSource().getTableDataItem(
                zonesetids[0], ZONESET_URL_COL);
            
           // The message names the fabric and is shown before the dialog closes.
           GuiMain.displayMessage(
                this,
                Util.getString("FMSG_FabricZone_ZoneSetDataSourceProbeMessage", 
                new String[] {fabricName}),
                JOptionPane.INFORMATION_MESSAGE);
                
            closeDialog();
                
        } else if (source == CancelButton) {
            closeDialog();
        }
    }

    /**
     * If doubleClick has set the flag, this call returns false and clears it, so exactly one
     * select after each double click is refused and later clicks select normally.
     */
    public boolean select(int row, int col) {
    
        // select it anyway, if it was not double clicked
        boolean selectIt = true;

        if (dblClick) {
            dblClick = false;
            selectIt = false;
        }
        return selectIt;
    }

    public void showDefaultChart(int row) { 
        // empty stub for abstract method
    }

    /**
     * The boolean argument is not used; the selection is re-read from the table each time. For
     * example, selecting row 2 whose status is 0 enables OK, while any other status, no selection,
     * or a row beyond the data array leaves OK disabled.
     */
    public void selectionChanged(boolean b) {

        // check to see if the row the user selected is inactive before
        // enabling the OK button
    
        try {
            int i = zoneSetTable.getSelectedDataRows()[0];
            int zsStat = zoneSetTableData[i].getStatus();

            if (zsStat == 0) {
                OKButton.setEnabled(true);
                
            } else {
                OKButton.setEnabled(false);
            }
            
        } catch (NullPointerException npex) { 
            OKButton.setEnabled(false);
        } catch (ArrayIndexOutOfBoundsException arrayex) { 
            OKButton.setEnabled(false);
        }
    }

    /**
     * Only records the double click; no zone set is chosen from it.
     */
    public void doubleClick(int row, int col) {
        dblClick = true;
    }

    public void showPopup(int row, int col, Component comp, int x, int y) {
        // empty stub for abstract method
    }

    public void closeDialog() {
        dispose();
    }

    private void selectDataSource() {
    }

    /**
     * The JLabel renderer is needed because the status column returns a JLabel from
     * getTableDataItem rather than text.
     */
    private void initializeZoneSetTable() {

        zoneSetModel = new ZoneSetTableModel();

        zoneSetTable.setDataSource(zoneSetModel);
        zoneSetTable.setCellRenderer(JLabel.class,
                new FabricTablePanel.LabelIconRenderer());
        zoneSetTable.setFrozenLabelRows(0);
        zoneSetTable.mouseListener = this;

        // allow only one row to be selected at a time		
        zoneSetTable.setSelectionPolicy(1);
        zoneSetTable.setRowLabelDisplay(false);
        zoneSetTable.setColumnLabelDisplay(true);
        zoneSetTable.updateUI();
        zoneSetTable.setVisibleRows(10); // init the max size
        zoneSetTable.setTopRow(1);
        zoneSetTable.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
        // The initial sort is on column 0, the service URL.
        zoneSetTable.sortByColumn(0, 0);
    }

    /**
     * Reads the outer dialog's zoneSetTableData directly, so the table always reflects that array;
     * a null array gives zero rows.
     */
    private class ZoneSetTableModel extends TJCTableData {
        ZoneSetTableModel() {
            columnNames = ZONESET_COL_NAMES;
            // populate the table with its current data
            tableDataReset();
        }

        public int getNumRows() {
            return rowCount;
        }

        /**
         * Both events are fired so the table picks up the new row count and redraws the rows from
         * the array.
         */
        public void tableDataReset() {
            if (zoneSetTableData != null) {
                rowCount = zoneSetTableData.length;
            }
            else {
                rowCount = 0;
            }

            // Events that tell the JTable what happened
            fireNumRowsChanged();
            fireDataReset();
        }

        /**
         * Any exception, such as a row outside the array, yields an empty string; an unknown
         * column yields the localized unknown-status text.
         */
        public Object getTableDataItem(int row, int col) {
            try {
                switch (col) {
                    case ZONESET_URL_COL :
                        return zoneSetTableData[row].getServiceURL();

                    case ZONESET_NAME_COL :
                        return zoneSetTableData[row].getName();

                    case ZONESET_STATUS_COL :
                        JLabel stateLabel = FabricGuiUtil
                        .getCimomStatusLabel(zoneSetTableData[row].getStatus());

                        return stateLabel;
                    default :
                        return GuiUtil.getString("FabricStatusUnknown");
                }
            }
            catch (Exception ex) {
                return "";
            }

        }
    }
}
