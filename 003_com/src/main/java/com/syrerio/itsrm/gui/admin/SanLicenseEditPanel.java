/*
 * Edits which storage arrays hold the license in product slot 9 and which agent serves each array,
 * as one panel of the license editor. The table model reads the shared tableArray rows directly,
 * and every button and dialog OK writes into those same rows. After each action the available
 * units are recounted and the table is reset. Agent choice runs through modal dialogs, and closing
 * one always re-derives slot 9 from the chosen agent. The agent choices come from the intersection
 * of the share lists in arrayShares for the selected arrays.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.San.server.guireq.SanLicenseData;
import com.syrerio.itsrm.TStorm.gui.PrimitiveConditionEditor;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.license.Key;
import com.syrerio.itsrm.server.guireq.LicenseData;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

/**
 * Serves as its own ActionListener for every button, dialog buttons included, so actionPerformed
 * dispatches on the event source. It also listens for key changes through the DDI registration
 * made in the constructor.
 */
public class SanLicenseEditPanel extends LicenseEditBase
    implements ObjectChangeListener, ActionListener
{
    
    
    /**
     * The same object as the licenseData passed to the constructor, cast to its SAN form so that
     * arrayShares can be reached.
     */
    private SanLicenseData sanLicenseData;
    private TJCTable table;
    private LicenseModel licenseModel;
    private JButton selectButton;
    private JButton clearButton;
    private JButton setAgentOneButton;
    private JButton setAgentAllButton;
    private JButton setAliasButton;
    private TComboBox productCombo;
    private JPanel tablePanel;
    private JPanel unitsPanel;
    /**
     * Holds a single "none" entry with nlID -1. It is placed first in the agent combo, so choosing
     * it clears the agent and, through updateFromAgent, the license.
     */
    private NameList[] dummyArray;
    /**
     * Set by actionPerformed before editSelected runs. True means one dialog edits all selected
     * rows; false means one dialog is shown per row.
     */
    private boolean setAll;
    /**
     * The rows the open edit or alias dialog writes to. The agent dialog uses every entry, while
     * the alias dialog uses only entry 0.
     */
    protected LicensedComputer[] selectedArray;
    private JDialog editDialog;
    private JDialog aliasDialog;
    private JButton okButton;
    private JButton cancelButton;
    private JLabel aliasLabel;
    private JLabel serialLabel;
    private JLabel typeLabel;
    private JLabel agentLabel;
    private JLabel aliasField;
    private JLabel serialField;
    private JLabel typeField;
    private JLabel waitLabel1;
    private TComboBox agentBox;
    private JLabel aliasLabel2;
    private JLabel serialLabel2;
    private JLabel typeLabel2;
    private TTextField aliasField2;
    private JLabel serialField2;
    private JLabel typeField2;
    private JButton okButton2;
    private JButton cancelButton2;
    
    
    static final String EDIT = MessageLog.getMessageNoID("GUI0046L");
    static final String OK = MessageLog.getMessageNoID("GUI0113L");
    static final String CANCEL = MessageLog.getMessageNoID("GUI0114L");
    static final String NONE = MessageLog.getMessageNoID("NAG0032L");
    /**
     * A private copy of STATIC_COL_NAMES, made in getTablePanel before the model is created,
     * because the LicenseModel constructor reads it.
     */
    private String[] colNames;
    private static final int FROZEN_COLUMNS = 1;

    
    
    private static final String ALIAS = MessageLog.getMessageNoID("SAG0500L");
    private static final String SERIAL_NBR = MessageLog.getMessageNoID("SAG0502L");
    private static final String ARRAY_TYPE = MessageLog.getMessageNoID("SAG0501L");
    private static final String REGISTERED = MessageLog.getMessageNoID("ADG0519L");
    private static final String AGENT = MessageLog.getMessageNoID("SAG0503L");
    private static final String[] STATIC_COL_NAMES =
        {ALIAS, SERIAL_NBR, ARRAY_TYPE, AGENT, REGISTERED};
    /**
     * These indexes must follow the order of STATIC_COL_NAMES, since getTableDataItem maps data
     * columns to fields by them.
     */
    private final int ALIAS_COL = 0;
    private final int SERIAL_NBR_COL = 1;
    private final int ARRAY_TYPE_COL = 2;
    private final int PROBE_AGENT_COL = 3;
    private final int LICENSED_COL = 4;

    
    
    /**
     * The placeholder "none" entry is built once here and then shared by every agent dialog.
     */
    public SanLicenseEditPanel(LicenseEditorDDI ddi, LicenseData licenseData) {
        
        super(ddi, licenseData, false);
        ddi.addKeyChangeListener(this);
        sanLicenseData = (SanLicenseData)licenseData;
        dummyArray = new NameList[1];
        dummyArray[0] = new NameList();
        dummyArray[0].nlName = NONE;
        dummyArray[0].nlID = -1;
        ddi.setDescription(MessageLog.getMessageNoID("SAG0023L"));
        
    }

    
    
    /**
     * Returns early with only a no-data message when there are no rows, so the buttons, model and
     * mouse listener are then never created. Otherwise it builds two button rows above the table,
     * with the "not enough licenses" panel below it. The table is sorted by column 0 at the start.
     */
    public JPanel getTablePanel() {
        table = new TJCTable();
        tablePanel = new JPanel(new BorderLayout());
        tablePanel.setBorder(GuiUtil.getBorder());
        if (tableArray.length == 0) {
            tablePanel.add(ReportingDDI.getNoDataMessage(null), BorderLayout.CENTER);
            return tablePanel;
        }
        selectButton = new JButton(MessageLog.getMessageNoID("GUI0137L"));
        selectButton.addActionListener(this);
        GuiUtil.setAccessible(selectButton, selectButton.getText(), selectButton.getText());
        selectButton.setToolTipText(GuiUtil.getString("TOOLTIP_BUTTON_SELECTALL"));
        clearButton = new JButton(MessageLog.getMessageNoID("GUI0083L"));
        clearButton.addActionListener(this);
        GuiUtil.setAccessible(clearButton, clearButton.getText(), clearButton.getText());
        // Setting the tooltip key is required for the button to display its hover hint; it reuses
        // the select-all key.
        clearButton.setToolTipText(GuiUtil.getString("TOOLTIP_BUTTON_SELECTALL"));
        setAgentOneButton = new JButton(MessageLog.getMessageNoID("SAG0504L"));
        // The agent and alias buttons start disabled; selectionChanged enables them once rows are
        // picked.
        setAgentOneButton.setEnabled(false);
        setAgentOneButton.addActionListener(this);
        GuiUtil.setAccessible(setAgentOneButton, setAgentOneButton.getText(), setAgentOneButton.getText());
        setAgentOneButton.setToolTipText(GuiUtil.getString("TOOLTIP_BUTTON_AGENTROW"));
        setAgentAllButton = new JButton(MessageLog.getMessageNoID("SAG0505L"));
        setAgentAllButton.setEnabled(false);
        setAgentAllButton.addActionListener(this);
        GuiUtil.setAccessible(setAgentAllButton, setAgentAllButton.getText(), setAgentAllButton.getText());
        setAgentAllButton.setToolTipText(GuiUtil.getString("TOOLTIP_BUTTON_AGENTALL"));
        setAliasButton = new JButton(MessageLog.getMessageNoID("SAG0506L"));
        setAliasButton.setEnabled(false);
        setAliasButton.addActionListener(this);
        GuiUtil.setAccessible(setAliasButton, setAliasButton.getText(), setAliasButton.getText());
        setAliasButton.setToolTipText(GuiUtil.getString("TOOLTIP_BUTTON_DISKALIAS"));
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
        JPanel buttonPanelTop = new JPanel();
        JPanel buttonPanelBottom = new JPanel();
        buttonPanelTop.add(selectButton);
        buttonPanelTop.add(clearButton);
        buttonPanelBottom.add(setAliasButton);
        buttonPanelBottom.add(setAgentOneButton);
        buttonPanelBottom.add(setAgentAllButton);
        buttonPanel.add(buttonPanelTop);
        buttonPanel.add(buttonPanelBottom);
        colNames = new String[STATIC_COL_NAMES.length];
        System.arraycopy(STATIC_COL_NAMES, 0, colNames, 0, STATIC_COL_NAMES.length);
        licenseModel = new LicenseModel();
        table.setDataSource(licenseModel);
        table.mouseListener = new TableMouseListener();
        table.setFrozenColumns(FROZEN_COLUMNS);
        table.setCellRenderer(LicenseBoolean.class, new MyCheckBoxCellRenderer());
        // Sorting fixes the view order, and the select-all action later walks the rows in this
        // order.
        table.sortByColumn(0, 0);
        tablePanel.add(buttonPanel, BorderLayout.NORTH);
        tablePanel.add(table, BorderLayout.CENTER);
        tablePanel.add(notEnoughLicensesPanel, BorderLayout.SOUTH);
        return tablePanel;
    }

    
    
    
    /**
     * Swaps in a new key and row array, recounts units, and then either refreshes the model or
     * replaces the panel content with the no-data message when the new array is empty.
     */
    public void replace(LicenseData licenseData) {
        
        key = licenseData.ldKey;
        tableArray = licenseData.ldLicenses;
        setUnits();
        if (tableArray.length > 0) {
            licenseModel.tableDataReset();
        } else {
            tablePanel.removeAll();
            tablePanel.add(ReportingDDI.getNoDataMessage(null), BorderLayout.CENTER);
        }
        
    }

    
    
    /**
     * Runs the panel-specific check before the base validation. A row fails when it is licensed in
     * slot 9, has a negative agent ID, and its OS type is not CIMOM managed; the first such row
     * throws ADG0518E.
     */
    public void validateData() throws GeneralException {
        
        // Every licensed array that is not CIMOM managed needs an agent assigned
        for (int i = 0; i < tableArray.length; i++) {
            if (tableArray[i].lcLicensedProducts[9]) {
                if (tableArray[i].lcAgentID < 0 &&
                    !Constants.isCimomManaged(tableArray[i].lcOSType)) {
                    throw new GeneralException(MessageLog.getMessageNoTS("ADG0518E"));
                }
            }
        }
        
        super.validateData();
        
    }
    
    
    
    /**
     * Adapts tableArray to the table. Its row count is copied at construction and must be
     * refreshed through tableDataReset whenever the array or its rows change.
     */
    private class LicenseModel extends TJCTableData {
        public LicenseModel()
        {
            columnNames = SanLicenseEditPanel.this.colNames;
            rowCount = tableArray.length;
        }
        
        public Object getTableDataItem(int row, int col) {
            Object result;
            LicensedComputer computer;
            switch (col) {
                case ALIAS_COL:
                    result = tableArray[row].lcDomain;
                    break;
                case SERIAL_NBR_COL:
                    result = tableArray[row].lcComputerName;
                    break;
                case ARRAY_TYPE_COL:
                    // The vendor check is case-insensitive because the vendor is upper-cased
                    // first. A vendor containing the marker text always shows OSTYPES entry 18,
                    // whatever its OS type.
                    if ((tableArray[row].lcVendor != null) &&
                        (tableArray[row].lcVendor.toUpperCase().indexOf("HEWLETT") >= 0)) {
                        result = MessageLog.getMessageNoID(Constants.OSTYPES[18]);
                    } else if (tableArray[row].lcOSType == 26) {
                        result = tableArray[row].lcOriginalAlias;
                    } else {
                        result = MessageLog.getMessageNoID(Constants.OSTYPES[tableArray[row].lcOSType]);
                    }
                    break;
                case PROBE_AGENT_COL:
                    result = tableArray[row].lcTree;
                    break;
                case LICENSED_COL:
                    computer = tableArray[row];
                    // Wrapped in LicenseBoolean so that MyCheckBoxCellRenderer, registered for
                    // that class, draws the cell. It carries slot 9 and the OS type.
                    result = new LicenseBoolean(computer.lcLicensedProducts[9],
                                                computer.lcOSType,
                                                0);
                    break;
                default:
                    result = "";
            }
            
            return result;
            
        }

        
        
        /**
         * Re-reads the row count before firing, so a changed array length is picked up. It then
         * re-sorts by column 0 because the reset drops the previous order.
         */
        public void tableDataReset() {
            rowCount = tableArray.length;
            fireNumRowsChanged();
            fireDataReset();
            table.sortByColumn(0, 0);
        }
    }

    
    
    /**
     * The product index comes from the combo when one exists and is 0 otherwise. Whatever the
     * source, the method ends by recounting units and resetting the table, including after a
     * dialog's OK or Cancel.
     */
    public void actionPerformed(ActionEvent e) {
        
        Object source = e.getSource();
        int productIndex = (productCombo == null) ? 0 : productCombo.getSelectedIndex();
        int productCode = productCodes[productIndex];
        int[] units = licenseUnits[productIndex];
        if (source == clearButton) {
            // Clearing unlicenses the current product on every row. Non-CIMOM rows also lose their
            // agent, while CIMOM rows keep theirs. The available count units[1] is then reset to
            // units[2].
            for (int i = 0; i < tableArray.length; i++) {
                boolean[] licenses = tableArray[i].lcLicensedProducts;
                licenses[productCode] = false;
                if (!Constants.isCimomManaged(tableArray[i].lcOSType)) {
                    tableArray[i].lcAgentID = -1;
                    tableArray[i].lcTree = "";
                }
            }
            units[1] = units[2];
        } else if (source == selectButton) {
            // A row counts as unlicensed only if every product flag is false; this all-false array
            // is compared with each row's flags. Indexing row 0 is possible because the button
            // exists only when rows exist.
            boolean[] noLicenses = new boolean[tableArray[0].lcLicensedProducts.length];
            
            // License unlicensed rows in view order while units remain
            for (int i = 0;
                i < tableArray.length && (isUnlimited[productIndex] || units[1] > 0);
                i++) {
                                        
                // Rows are taken in view order, so the rows at the top of the current sort are
                // licensed first. For example, with 3 units and 5 eligible rows, the first 3 shown
                // get licenses and the loop stops when units[1] reaches 0.
                int dataRow = table.getDataRow(i);
                boolean[] licenses = tableArray[dataRow].lcLicensedProducts;
                if ((validProductOSType(productCode, (tableArray[dataRow].lcOSType)))
                    && Arrays.equals(licenses, noLicenses)) {
                    licenses[productCode] = true;
                    if (!isUnlimited[productIndex]) {
                        units[1]--;
                    }
                    // CIMOM-managed arrays need no chosen agent, so they are given agent ID 0,
                    // which passes validateData's non-negative check.
                    if (Constants.isCimomManaged(tableArray[dataRow].lcOSType)) {
                        tableArray[dataRow].lcAgentID = 0;
                    }
                }
            }
        } else if (source == okButton) {
            // The dialog is modal, so these handlers run while editInstance is still inside
            // show(). The agent is copied first, then slot 9 is recomputed from it.
            updateDataArray();
            updateFromAgent();
            editDialog.dispose();
        } else if (source == cancelButton) {
            // Cancel still runs updateFromAgent, so a row with no agent (ID below 1) is left
            // unlicensed in slot 9.
            updateFromAgent();
            editDialog.dispose();
        } else if (source == setAliasButton) {
            // One modal alias dialog is opened per selected row in turn, each reusing the
            // single-element selectedArray.
            int[] selectedRows = table.getSelectedDataRows();
            int rowCount = selectedRows.length;
            selectedArray = new LicensedComputer[1];
            for (int i = 0; i < rowCount; i++) {
                selectedArray[0] = tableArray[selectedRows[i]];
                setAlias();
            }
            table.clearSelection();
        } else if (source == cancelButton2) {
            aliasDialog.dispose();
        } else if (source == okButton2) {
            // An empty alias restores the row's original alias and closes the dialog.
            if ((aliasField2.getText()).length() == 0) {
                selectedArray[0].lcDomain = selectedArray[0].lcOriginalAlias;
                aliasDialog.dispose();
            } else {
                String newAlias = aliasField2.getText();
                int i;
                // The new alias must not already be used by another array
                for (i = 0; (i < tableArray.length) && (newAlias.compareTo(tableArray[i].lcDomain) != 0); i++) {
                    
                }
                if (i == tableArray.length) {
                    selectedArray[0].lcDomain = newAlias;
                    aliasDialog.dispose();
                } else {
                    String title = MessageLog.getMessageNoID("SAG0509L");
                    String s = MessageLog.getMessageNoID("STG1035E", newAlias);
                    // On a duplicate the dialog stays open so the user can enter another name.
                    JOptionPane.showMessageDialog(GuiMain.pGuiMain, s, title, JOptionPane.WARNING_MESSAGE);
                }
            }
        } else {
            // Reached only by the two agent buttons, the last sources left. The same path is
            // triggered from SetAgent through doClick.
            if (source == setAgentOneButton) {
                setAll = false;
            } else {
                setAll = true;
            }
            editSelected();
        }
        setUnits();
        licenseModel.tableDataReset();
        
    }

    
    
    /**
     * Handles clicks on the license checkbox column and keeps the agent and alias buttons in step
     * with the selection.
     */
    private class TableMouseListener extends TJCTableMouseAdapter
    {
        /**
         * Only the license column is handled; clicks on any other column return true and change
         * nothing. The column toggles product index 0 for the clicked row, and a row whose OS type
         * is invalid for that product returns false untouched.
         */
        public boolean select(int viewRow, int viewCol)
        {
            boolean result;
            int dataCol = table.getDataColumn(viewCol);
            if (dataCol == LICENSED_COL) {
                int dataRow = table.getDataRow(viewRow);
                int productIndex = 0;
                int productCode = productCodes[productIndex];
                boolean[] licenseArray = tableArray[dataRow].lcLicensedProducts;
                if (!validProductOSType(productCode, (tableArray[dataRow].lcOSType))) {
                    return false;
                }
                if (isUnlimited[productIndex]) {
                    licenseArray[productCode] = !licenseArray[productCode];
                } else if (licenseArray[productCode] || licenseUnits[productIndex][1] > 0) {
                    licenseUnits[productIndex][1] += (licenseArray[productCode] = !licenseArray[productCode]) ? -1 : 1;
                    setAvailableUnitsLabel(productIndex);
                }
                // A row holds at most one product. Licensing this one clears any other product
                // flag on the row and returns that product's unit.
                if (productCodes.length > 1 && licenseArray[productCode]) {
                    for (int i = 0; i < productCodes.length; i++) {
                        if (productIndex != i) {
                            productCode = productCodes[i];
                            if (licenseArray[productCode]) {
                                licenseUnits[i][1]++;
                                licenseArray[productCode] = false;
                                setAvailableUnitsLabel(i);
                            }
                        }
                    }
                }
                if (!licenseArray[productCode]) {
                    tableArray[dataRow].lcAgentID = -1;
                    if (!Constants.isCimomManaged(tableArray[dataRow].lcOSType)) {
                        tableArray[dataRow].lcTree = "";
                    }
                    result = false;
                } else {
                    // The agent dialog is posted with invokeLater, so it opens only after the
                    // current click finishes processing.
                    if (!Constants.isCimomManaged(tableArray[dataRow].lcOSType)) {
                        // Ask for the agent once the current event has been handled
                        Runnable doSetAgent = new SetAgent();
                        SwingUtilities.invokeLater(doSetAgent);
                    } else if (Constants.isCimomManaged(tableArray[dataRow].lcOSType)) {
                        tableArray[dataRow].lcAgentID = 0;
                    }
                    result = true;
                }
            } else {
                result = true;
            }
            
            return result;
            
        }

        
        
        /**
         * Rebuilds selectedArray at the size of the selection. Its entries stay null here and are
         * filled by editSelected. The agent buttons are enabled only if at least one selected row
         * is not CIMOM managed.
         */
        public void selectionChanged(boolean state)
        {
            boolean enable = false;
        
            int[] selectedRows = table.getSelectedDataRows();
            int rowCount = selectedRows.length;
            selectedArray = new LicensedComputer[rowCount];
            for (int i = 0; i < rowCount; i++) {
                if (!Constants.isCimomManaged(tableArray[selectedRows[i]].lcOSType)) {
                    enable = true;
                }
            }
                        
            setAgentOneButton.setEnabled(enable);
            setAgentAllButton.setEnabled(enable);
            if (rowCount > 0) {
                setAliasButton.setEnabled(true);
            }
        }

    }

    
    
    
    /**
     * Opens the agent dialog for the current selection by clicking the set-agent-for-each-row
     * button programmatically, which runs actionPerformed.
     */
    private class SetAgent implements Runnable
    {
        public void run() {
            
            setAgentOneButton.doClick();
            
        }

    }

    
    
    /**
     * Reacts only to change type 100 for this panel's product. It re-reads the key and, if that
     * key is gone, tries the paired code (1 and 5 map to each other, any other code falls back to
     * 0). When no key is found at all, the panel is removed.
     */
    public void changeOccurred(int changeType, NameList name) {
        
        if (changeType == 100) {
            if (LicenseKeyPanel.productCodeEquals(key.productCode, name.nlID)) {
                Key oldKey = key;
                key = LicenseKeyDDI.getKey(key.productCode);
                if (key == null) {
                    // Fall back to the key of the paired product
                    int productCode = 0;
                    if (oldKey.productCode == 1) {
                        productCode = 5;
                    } else if (oldKey.productCode == 5) {
                        productCode = 1;
                    }
                    key = LicenseKeyDDI.getKey(productCode);
                    if (key == null) { 
                        ddi.remove();
                        return;
                    }
                }
                
                // Rebuild the panel only when the kind of units changed
                if ((oldKey.hasUnits() == key.hasUnits()) &&
                    (oldKey.hasOtherUnits() == key.hasOtherUnits())) {
                    
                    setUnits();
                    licenseModel.fireDataReset();
                    return;
                }
                
                removeAll();
                populatePanel();
            }
        }
        
    }

    
    
    /**
     * Fills selectedArray from the selected data rows and opens the modal agent dialog, either
     * once for all rows or once per row. Afterwards it clears the selection and disables the
     * selection buttons.
     */
    private void editSelected() {
        int[] selectedRows = table.getSelectedDataRows();
        int rowCount = selectedRows.length;
        if (setAll) {
            selectedArray = new LicensedComputer[rowCount];
            for (int i = 0; i < rowCount; i++) {
                selectedArray[i] = tableArray[selectedRows[i]];
            }
            editInstance();
        } else {
            selectedArray = new LicensedComputer[1];
            for (int i = 0; i < rowCount; i++) {
                selectedArray[0] = tableArray[selectedRows[i]];
                editInstance();
            }
        }
        table.clearSelection();
        setAgentOneButton.setEnabled(false);
        setAgentAllButton.setEnabled(false);
        setAliasButton.setEnabled(false);
        
    }

    
    
    /**
     * Builds a modal dialog for the rows in selectedArray, showing the first row's alias, serial
     * and type. show() blocks until OK or Cancel disposes the dialog.
     */
    private void editInstance() {
        
        LicensedComputer editDisk = selectedArray[0];
        editDialog = new JDialog(GuiMain.pGuiMain, true);
        editDialog.setTitle(MessageLog.getMessageNoID("SAG0507L"));
        // The buttons and labels are created once and reused by later dialogs. This way their
        // action listeners are registered only once, and each click reaches actionPerformed a
        // single time.
        if (okButton == null) {
            okButton = new JButton(OK);
            okButton.setActionCommand(OK);
            cancelButton = new JButton(CANCEL);
            cancelButton.setActionCommand(CANCEL);
            aliasLabel = new BlackLabel(ALIAS + GuiUtil.getString("COLON"));
            serialLabel = new BlackLabel(SERIAL_NBR + GuiUtil.getString("COLON"));
            typeLabel = new BlackLabel(ARRAY_TYPE + GuiUtil.getString("COLON"));
            agentLabel = new BlackLabel(AGENT + GuiUtil.getString("COLON"));
            waitLabel1 = new BlackLabel(" ");
            waitLabel1.setFont(BaseTree.plainFont);
            okButton.addActionListener(this);
            cancelButton.addActionListener(this);
        }
        okButton.setEnabled(true);
        
        aliasField = new JLabel(editDisk.lcDomain);
        serialField = new JLabel(editDisk.lcComputerName);
        // The type shown here always comes from OSTYPES by OS type; the vendor and type-26 rules
        // of the table column are not applied.
        typeField = new JLabel(MessageLog.getMessageNoID(Constants.OSTYPES[editDisk.lcOSType]));
        int i;
        NameList[] agentList = getPossibleAgents();
        if (agentList != null) {
            waitLabel1.setText(" ");
            // The combo lists "none" first and then the shared agents. The row's current agent is
            // preselected, falling back to index 0, "none", when no entry has its ID.
            NameList[] comboBoxArray = new NameList[1 + agentList.length];
            comboBoxArray[0] = dummyArray[0];
            System.arraycopy(agentList, 0, comboBoxArray, 1, agentList.length);
            agentBox = new TComboBox(comboBoxArray);
            int index = 0;
            for (i = 0; i < comboBoxArray.length; i++) {
                if (comboBoxArray[i].nlID == editDisk.lcAgentID) {
                    index = i;
                    break;
                }
            }
            agentBox.setSelectedIndex(index);
        } else {
            // With no shared agent list, only "none" can be chosen, and a message appears in the
            // wait label.
            waitLabel1.setText(MessageLog.getMessageNoID("SAG0510L"));
            agentBox = new TComboBox(dummyArray);
        }
        GuiUtil.setAccessibleLabel(agentLabel, agentBox, "MNEMONIC_LABEL_AGENT",
            agentLabel.getText(), agentLabel.getText());
        
        agentBox.setOpaque(false);
        JPanel editPanel = new JPanel();
        editPanel.setLayout(new GridBagLayout());
        
        
        
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets.left = 8;
        gbc.insets.top = 4;
        gbc.insets.bottom = 4;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        
        JPanel textPanel = new JPanel();
        Color background = textPanel.getBackground();
        JTextArea text = new JTextArea();
        text.setBackground(background);
        text.setEditable(false);
        text.setText(MessageLog.getMessageNoID("ADG0303L"));
        text.setFont(text.getFont().deriveFont(Font.BOLD));
        
        textPanel.add(text);
        
        addSeparator(editPanel, gbc);
        addLabeledComponent(aliasLabel, aliasField, editPanel, gbc);
        addLabeledComponent(serialLabel, serialField, editPanel, gbc);
        addLabeledComponent(typeLabel, typeField, editPanel, gbc);
        addLabeledComponent(agentLabel, agentBox, editPanel, gbc);
        addSeparator(editPanel, gbc);
        
        gbc.insets.bottom = 0;
        editPanel.add(waitLabel1, gbc);
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        
        Container pane = editDialog.getContentPane();
        pane.add(textPanel, BorderLayout.NORTH);
        pane.add(editPanel, BorderLayout.CENTER);
        pane.add(buttonPanel, BorderLayout.SOUTH);
        editDialog.getRootPane().setDefaultButton(okButton);
        GuiUtil.centerDialog(editDialog);
        editDialog.pack();
        editDialog.show();
        
    }

    
    
    /**
     * Returns the agents that can serve every selected array, or null when there is no share
     * table, when any selected array has no share row, or when no agent is common to all. Each
     * arrayShares row holds the array's computer ID at index 0 and agent IDs after it.
     */
    private NameList[] getPossibleAgents() {
        int agentCount = 0;         
        int[] work = null;
        int[] agents = null;        
        boolean bContinue = false;  
        NameList[] result = null;   
    
        
        
        
        if (sanLicenseData.arrayShares == null) {
            return null;
        }
        
        
        // Each selected array must have an entry in the share table
        int i;
        for (i=0; i<selectedArray.length; i++) {
            boolean bFound = false;
            for (int j=0; j<sanLicenseData.arrayShares.length; j++) {
                if (selectedArray[i].lcComputerID == sanLicenseData.arrayShares[j][0]) {
                    bFound = true;
                    break;
                }
            }
            if (!bFound) {
                return null;
            }
        }
        
        
        // Keep only the agents shared by all selected arrays
        for (i=0; i<selectedArray.length; i++) {
        
        
            // The first selected array seeds the candidate set with a copy of its share row, so
            // clearing entries later leaves arrayShares unchanged.
            if (agents == null) {
                
                for (int j=0; j<sanLicenseData.arrayShares.length; j++) {
                    if (selectedArray[i].lcComputerID == sanLicenseData.arrayShares[j][0]) {
                        work = sanLicenseData.arrayShares[j];
                        agentCount = work.length-1; 
                        agents = new int[work.length];
                        System.arraycopy(work, 0, agents, 0, work.length);
                        break;
                    }
                }
            
            } else {
        
            
                if (agentCount > 0) {
                    
                    for (int j=0; j<sanLicenseData.arrayShares.length; j++) {
                        if (selectedArray[i].lcComputerID == sanLicenseData.arrayShares[j][0]) {
                            work = sanLicenseData.arrayShares[j];
                            
                            // Candidates missing from this array's row are marked -1 and
                            // agentCount is decreased once per candidate. For example, seeding
                            // with [10, 3, 4, 5] and then intersecting with [11, 4, 5, 6] gives
                            // [10, -1, 4, 5] with a count of 2.
                            for (int k=1; k<agents.length; k++) {
                                boolean bFound = false;
                                for (int l=1; l<work.length; l++) {
                                    if (agents[k] == work[l]) {
                                        bFound = true;
                                        break;
                                    }
                                }
                                if (!bFound && agents[k] != -1) {
                                    agents[k] = -1; 
                                    agentCount--;
                                }
                            }
                            
                        }
                        
                    }
                
                }
            
            }
            
        }
        
        
        
        
        // Index 0 holds the computer ID and is skipped. Display names are looked up in GuiMain by
        // agent ID.
        if (agentCount > 0) {
            int j = 0;
            result = new NameList[agentCount];
            for (i=1; i<agents.length; i++) {
                if (agents[i] > 0) {
                    result[j] = new NameList();
                    result[j].nlID = agents[i];
                    result[j].nlName = GuiMain.getComputer(agents[i]).gcTSName;
                    j++;
                }
            }
        }
        
        
        
        
                
        return result;
    }
    
    
    
    /**
     * Builds a modal dialog that edits the alias of selectedArray[0], showing its serial and type.
     * The OK and Cancel handlers in actionPerformed validate the alias and store it.
     */
    private void setAlias() {
        LicensedComputer editDisk  = selectedArray[0];
        aliasDialog = new JDialog(GuiMain.pGuiMain, true);
        aliasDialog.setTitle(MessageLog.getMessageNoID("SAG0509L"));
        if (okButton2 == null) {
            okButton2 = new JButton(OK);
            okButton2.setActionCommand(OK);
            cancelButton2 = new JButton(CANCEL);
            cancelButton2.setActionCommand(CANCEL);
            aliasLabel2 = new BlackLabel(ALIAS + GuiUtil.getString("COLON"));
            serialLabel2 = new BlackLabel(SERIAL_NBR + GuiUtil.getString("COLON"));
            typeLabel2 = new BlackLabel(ARRAY_TYPE + GuiUtil.getString("COLON"));
            okButton2.addActionListener(this);
            cancelButton2.addActionListener(this);
        }
        okButton2.setEnabled(true);
            
        // Alias input is capped at 255 characters by the document, and the field is 20 columns
        // wide.
        Document doc = new SizeLimitedDocument(255, false);
        aliasField2 = TTextField.newTTextField(doc, editDisk.lcDomain, 20, false);
        serialField2 = new JLabel(editDisk.lcComputerName);
        // The trailing spaces widen the type label, and through pack() the dialog as well.
        typeField2 = new JLabel(MessageLog.getMessageNoID(Constants.OSTYPES[editDisk.lcOSType]) + "                 ");
        GuiUtil.setAccessibleLabel(aliasLabel2, aliasField2, "MNEMONIC_LABEL_ALIAS",
            aliasLabel2.getText(), aliasLabel2.getText());
        JPanel aliasPanel = new JPanel();
        aliasPanel.setLayout(new GridBagLayout());
        
        
        
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets.left = 4;
        gbc.insets.top = 4;
        gbc.insets.bottom = 4;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        
        JPanel textPanel = new JPanel();
        Color background = textPanel.getBackground();
        JTextArea text = new JTextArea();
        text.setBackground(background);
        text.setEditable(false);
        text.setText(MessageLog.getMessageNoID("SAG0511L"));
        text.setFont(text.getFont().deriveFont(Font.BOLD));
        
        textPanel.add(text);
        
        addSeparator(aliasPanel, gbc);
        addLabeledComponent(aliasLabel2, aliasField2, aliasPanel, gbc);
        addLabeledComponent(serialLabel2, serialField2, aliasPanel, gbc);
        addLabeledComponent(typeLabel2, typeField2, aliasPanel, gbc);
        addSeparator(aliasPanel, gbc);
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(okButton2);
        buttonPanel.add(cancelButton2);
        
        Container pane = aliasDialog.getContentPane();
        pane.add(textPanel, BorderLayout.NORTH);
        pane.add(aliasPanel, BorderLayout.CENTER);
        pane.add(buttonPanel, BorderLayout.SOUTH);
        aliasDialog.getRootPane().setDefaultButton(okButton2);
        GuiUtil.centerDialog(aliasDialog);
        aliasDialog.pack();
        aliasDialog.show();
        
    }

    
    
    /**
     * The label and component share a row with width 1 each. The 8-pixel strut with REMAINDER then
     * closes the row, so the next call starts on a new line.
     */
    private void addLabeledComponent(JLabel label,
                                     JComponent component,
                                     JPanel editPanel,
                                     GridBagConstraints gbc) {
        
        gbc.gridwidth = 1;
        editPanel.add(label, gbc);
        editPanel.add(component, gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        editPanel.add(Box.createVerticalStrut(8), gbc);
        
    }
    
    
    
    /**
     * The separator fills its own row. The right inset is set only for it and reset to 0 so that
     * rows added later keep no right margin.
     */
    private void addSeparator(JPanel editPanel, GridBagConstraints gbc) {
        Color separatorColor = getBackground();
        Component separator = new PrimitiveConditionEditor.HorizontalSeparator(separatorColor);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets.right = 8;
        editPanel.add(separator, gbc);
        gbc.insets.right = 0;
    }

    
    
    /**
     * Copies the combo's chosen agent to every row in selectedArray. The tree name is kept only
     * for positive IDs, so "none" (-1) and 0 both leave it empty.
     */
    private void updateDataArray() {
        
        NameList node = (NameList)agentBox.getSelectedItem();
        for (int i = 0; i < selectedArray.length; i++) {
            selectedArray[i].lcAgentID = node.nlID;
            selectedArray[i].lcTree = node.nlID > 0 ? node.nlName : "";
        }
        
    }

    
    
    /**
     * Slot 9 is true exactly when the agent ID is at least 1. As a result, an agent of -1, or the
     * 0 given to CIMOM rows, unlicenses the row when a dialog closes.
     */
    private void updateFromAgent() {
        
        // An array stays licensed only while it has an agent
        for (int i = 0; i < selectedArray.length; i++) {
            if (selectedArray[i].lcAgentID < 1) {
                selectedArray[i].lcLicensedProducts[9] = false;
            } else {
                selectedArray[i].lcLicensedProducts[9] = true;
            }
        }
    
    }

}
