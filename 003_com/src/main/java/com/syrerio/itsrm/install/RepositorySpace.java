/*
 * Builds the installer step that collects the repository user, database or tablespace name and
 * storage files, then validates them and checks the repository catalog for clashes. getDisplay
 * rebuilds the panel when none exists or the repository type or URL changed: a labeled GridBag
 * form for types 1, 2 and 5, or for type 4 a table of chosen devices filled through a modal add
 * dialog. Labels come from a per-type message-ID array read via lIndex, and validateEntries walks
 * that array in the same order so an empty field reports its own label. Changed entries start a
 * RepositoryChecker as a long-running task.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.Db.agent.sybase.SybaseDevice;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

/**
 * This panel collects the repository space information.
 */
public class RepositorySpace extends InstallPanel implements DocumentListener, ActionListener,
        ListSelectionListener {

    // values last checked against the repository and last displayed settings:
    private String lastUser;
    private String lastDbTs;
    private String lastDataFile;
    private String lastLogFile;
    /**
     * lastDbmsType and lastHost are the repository type and URL the panel was last built for;
     * getDisplay compares them to decide on a rebuild, while the other last* values feed the
     * parameters of RepositoryChecker's queries.
     */
    private byte lastDbmsType;
    private String lastHost;

    private JPanel panel;
    private JTable selectionTable;
    private JTable selectedTable;
    private JButton addButton;
    private JButton removeButton;
    private JDialog addDialog;
    private JButton OKButton;
    private JButton cancelButton;

    /**
     * Trimmed text of the add dialog's size field; reset to null each time the dialog opens and
     * reread from fragmentSizeField by validateAdd.
     */
    private String fragmentSize;
    private TTextField fragmentSizeField;
    /**
     * Add-dialog choice between a data fragment and a log fragment; validateAdd stores logRB's
     * state in sdForLogData and compares it when deciding whether an add is a re-add.
     */
    private JRadioButton dataRB;
    private JRadioButton logRB;
    private JRadioButton smsRB; // db2 SMS containers
    private JRadioButton dmsRB; // db2 DMS containers

    // our instance fields:
    private TTextField userField;
    private TTextField dbTsField;
    private TTextField dataFileField;
    private TTextField dataFileSizeField;
    private TTextField logFileField;
    private TTextField logFileSizeField;
    private TComboBox dataFileSizeCombo;
    private TComboBox logFileSizeCombo;
    private JLabel addFileLabel;
    private JLabel dmsFileLabel; // size label of the DMS file in the DB2 panel
    /**
     * Message IDs for the form labels of the current repository type; addLabeledField consumes
     * them in build order, and getRequiredField and getSize index them in that same order for
     * error messages.
     */
    private String[] labelIDs;
    /**
     * Position in labelIDs: counts up from 0 while the form is built and from -1 during
     * validation, so both passes map the n-th field to the same label.
     */
    private int lIndex;
    /**
     * Left inset for the next label; addFile and the DB2 branch move it between 50 for name rows
     * and 10 for size labels.
     */
    private int leftMargin = LEFT_MARGIN;
    /**
     * Width of the device table computed by makeSelectionTable; displayDeviceSelect sizes the
     * dialog to it plus 30 pixels.
     */
    private int selWidth = 0;

    private JButton browseButton;

    // String constants:
    private static final String[] oracleLabels = new String[] {"INS2049L", "INS2050L", "INS2051L", "INS2052L"};
    private static final String[] mssqlLabels = new String[] {"INS2049L", "INS2053L", "INS2054L", "INS2052L",
            "INS2055L", "INS2052L"};
    private static final String[] sybaseLabels = new String[] {"INS2049L", "INS2053L", "INS2139T", "INS2134T"};
    private static final String[] udbLabels = new String[] {"INS2221L", "INS2050L", "INS2216L", "INS2217L",
            "INS2052L"};
    /**
     * Unit choices for the size combos; getSize treats index 0 as factor 1 and any other index as
     * factor 1024.
     */
    private static final String[] sizeTypeChoices = new String[] {MessageLog.getMessageNoID("INS2056L"),
            MessageLog.getMessageNoID("INS2057L")};

    /**
     * Devices offered in the add dialog, the same array object as InstallData.deviceArray;
     * validateAdd and removeSelected change each device's sdUnused in place.
     */
    SybaseDevice[] deviceArray;
    /**
     * Devices chosen so far, each a clone carrying its selected size and log/data flag; replaced
     * by a new array on every add and remove, and handed to InstallData by validateEntries.
     */
    SybaseDevice[] selectedDeviceArray;

    // device and selected device table column names and settings:
    private static final int DEVICE_COL = 0;
    /**
     * Column indexes shared by both tables; the third column shows unused size in the device table
     * and the fragment type in the selected table, so two constants hold 2.
     */
    private static final int SIZE_COL = 1;
    private static final int UNUSED_SIZE_COL = 2;
    private static final int TYPE_COL = 2;

    /**
     * Header message IDs, one per column; their lengths set each model's column count and the last
     * column index used when a whole row is highlighted.
     */
    private static final String[] SELECTION_HEADERS = new String[] {"INS2131T", "INS2132T", "INS2133T"};
    private static final String[] SELECTED_HEADERS = new String[] {"INS2131T", "INS2134T", "INS2135T"};

    private static final int VISIBLE_ROWS = 4;
    /**
     * Base indent that getDisplay restores before each non-Sybase rebuild.
     */
    private static final int LEFT_MARGIN = 20;

    // implementation of abstract method
    @Override
    boolean shouldBeDisplayed() {
        // The step is skipped in maintenance mode unless a DB2 migration is in progress, and for
        // repository type 6 in every case.
        if (InstallData.maint && !InstallData.udbMigrate) {
            return false;
        }
        return (SQLUtil.repositoryType != 6);
    }

    // implementation of abstract method
    @Override
    JComponent getDisplay() {
        // Rebuilds only when no panel exists or the repository type or URL differs from the one it
        // was built for; otherwise the existing panel, with whatever was already typed, is
        // returned unchanged. Type 4 gets the device-table layout, type 1 the Oracle labels, type
        // 5 the DB2 labels and every other type the MS SQL labels.
        if (panel == null || lastDbmsType != SQLUtil.repositoryType
                || !Util.stringsEqualIgnoreCase(InstallData.repositoryURL,lastHost)) {
            lastDbmsType = SQLUtil.repositoryType;
            lastHost = InstallData.repositoryURL;
            if (lastDbmsType == 4) { // Sybase
                panel = doSybase();
                return panel;
            }
            panel = new BackGroundPanel(false);
            panel.setLayout(new GridBagLayout());
            // border title
            panel.setBorder(GuiUtil.getBorder(MessageLog.getMessageNoID("INS2059L")));

            if (lastDbmsType == 1) { // Oracle
                labelIDs = oracleLabels;
            }
            else if (lastDbmsType == 5) { // DB2 UDB
                labelIDs = udbLabels;
            }
            else {
                labelIDs = mssqlLabels;
            }
            leftMargin = LEFT_MARGIN;
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets.left = leftMargin;
            gbc.insets.bottom = 6;
            // add the static label
            JLabel label = new JLabel(MessageLog.getMessageNoID("INS2058L"));
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(label,gbc);
            leftMargin += 10; // indent from label
            // Restart the label sequence so the fields below take labelIDs in order: user at 0,
            // tablespace at 1.
            lIndex = 0;
            // add the JTextFields
            userField = TTextField.newTTextField(InstallData.trellisoftUser,10,30,false);
            gbc.insets.bottom = 5; // this pair gets spaced apart
            addLabeledField(panel,userField,gbc,true);
            dbTsField = TTextField.newTTextField(InstallData.databaseTablespace,10,30,false);
            // Typing a tablespace name calls doChange, which renames the data and log file paths
            // to match, except for types 4 and 5.
            dbTsField.getDocument().addDocumentListener(this);
            addLabeledField(panel,dbTsField,gbc,true);

            // When SQLUtil.isUDB() holds, the data/size row is replaced by an SMS/DMS choice:
            // dataFileField holds the container path, and the log fields hold the DMS file name
            // and size.
            if (SQLUtil.isUDB()) {
                // Replace file panel with DMS/SMS container in DB2 panel
                // Do this by creating radio buttons
                smsRB = new JRadioButton(MessageLog.getMessageNoID("INS2219L"),true);
                dmsRB = new JRadioButton(MessageLog.getMessageNoID("INS2218L"),false);
                // set transparent backgrounds
                smsRB.setOpaque(false);
                dmsRB.setOpaque(false);
                // group them as radio buttons
                ButtonGroup bg = new ButtonGroup();
                bg.add(smsRB);
                bg.add(dmsRB);
                // Add buttons in GUI
                gbc.insets.left = leftMargin;
                gbc.gridwidth = 1;
                panel.add(smsRB,gbc);
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                panel.add(dmsRB,gbc);
                // listen for button changes
                smsRB.addActionListener(this);
                dmsRB.addActionListener(this);

                // Add file panel for db tablespace name
                InstallData.dataFile = InstallData.databaseTablespace;
                gbc.insets.bottom = 2; // other side will be pulled in
                dataFileField = TTextField.newTTextField(InstallData.dataFile,31,512,false);
                // Indent DMS name and size fields so they show under radio buttons.
                leftMargin = 50;
                addLabeledField(panel,dataFileField,gbc,false);
                // add browse button
                browseButton = new JButton(MessageLog.getMessageNoID("INS2034L"));
                browseButton.setOpaque(false);
                browseButton.addActionListener(this);
                gbc.insets.left = 4;
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                panel.add(browseButton,gbc);
                // Add dms file and size fields (labeled as log file/size)
                InstallData.logFile = InstallData.databaseTablespace;
                InstallData.logFileSize = 150;
                logFileField = TTextField.newTTextField(InstallData.logFile,31,512,false);
                logFileSizeField = TTextField.newTTextField(4,4,true);
                // addFile consumes labels 3 and 4 and leaves the size label in addFileLabel, which
                // is kept so the SMS/DMS toggle can grey it out.
                logFileSizeCombo = addFile(logFileField,logFileSizeField,InstallData.logFileSize,gbc);
                // save for enabling later
                dmsFileLabel = addFileLabel;
                // Default to SMS.  This means the log fields are disabled.
                smsRB.setSelected(true);
                logFileField.setEnabled(false);
                logFileSizeField.setEnabled(false);
                logFileSizeCombo.setEnabled(false);
                dmsFileLabel.setEnabled(false);
            }
            else {
                // add the file panels
                gbc.insets.bottom = 2; // other side will be pulled in
                // The data row uses labels 2 and 3 and shows InstallData.dataFileSize in the size
                // field.
                dataFileField = TTextField.newTTextField(InstallData.dataFile,31,512,false);
                dataFileSizeField = TTextField.newTTextField(4,4,true);
                dataFileSizeCombo = addFile(dataFileField,dataFileSizeField,InstallData.dataFileSize,gbc);
                // logFileField is created for every non-DB2 type because doChange reads its text,
                // but only MS SQL adds it to the panel with a size row.
                logFileField = TTextField.newTTextField(InstallData.logFile,31,512,false);
                if (lastDbmsType == 2) { // MS SQL
                    logFileSizeField = TTextField.newTTextField(4,4,true);
                    logFileSizeCombo = addFile(logFileField,logFileSizeField,InstallData.logFileSize,gbc);
                }
            }
        }
        return panel;
    }

    /**
     * Do sybase panel
     */
    private JPanel doSybase() {
        // Builds the Sybase layout: user and database fields on top, and below them the
        // chosen-device table with Add and Remove buttons beside it, all inside the titled outer
        // border.
        lIndex = 0;
        labelIDs = sybaseLabels;
        // Because this is the same array as InstallData's, sdUnused changes made by the dialog are
        // seen through InstallData as well.
        deviceArray = InstallData.deviceArray;
        JPanel topPanel = GuiUtil.getPanel();
        topPanel.setOpaque(false);
        JLabel label = new JLabel(MessageLog.getMessageNoID("INS2058L"));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets.top = 8;
        gbc.insets.bottom = 2;
        gbc.insets.left = 0;
        topPanel.add(label,gbc);
        leftMargin += 10; // indent labels
        userField = TTextField.newTTextField(InstallData.trellisoftUser,10,30,false);
        gbc.insets.bottom = 5; // this pair gets spaced apart
        addLabeledField(topPanel,userField,gbc,true);
        dbTsField = TTextField.newTTextField(InstallData.databaseTablespace,10,30,false);
        // The listener is attached here too, but insertUpdate and removeUpdate ignore type 4, so
        // no renaming happens.
        dbTsField.getDocument().addDocumentListener(this);
        addLabeledField(topPanel,dbTsField,gbc,true);
        GuiUtil.completePanel(topPanel);

        // Add label panel on top
        label = new BlackLabel(MessageLog.getMessageNoID("INS2148T"));
        JPanel labelPanel = GuiUtil.getPanel();
        labelPanel.setOpaque(false);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets.bottom = 0;
        gbc.insets.left = 1;
        gbc.insets.top = 3;
        labelPanel.add(label,gbc);
        GuiUtil.completePanel(labelPanel);
        String title = MessageLog.getMessageNoID("INS2136L");
        JPanel devicePanel = new JPanel();
        devicePanel.setLayout(new BoxLayout(devicePanel,BoxLayout.Y_AXIS));
        devicePanel.setOpaque(false);
        // makeSelectedTable also resets selectedDeviceArray to an empty array, so rebuilding this
        // panel drops devices chosen earlier.
        JScrollPane scrollPane = makeSelectedTable();
        Box tablePanel = Box.createHorizontalBox();
        tablePanel.add(Box.createRigidArea(new Dimension(10,1))); // indent
        tablePanel.add(scrollPane);
        tablePanel.add(Box.createGlue());
        // add spacer
        devicePanel.add(Box.createRigidArea(new Dimension(4,4)));
        devicePanel.add(tablePanel);
        GuiUtil.completePanel(devicePanel);

        // Add button panel to right
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets.top = 30;
        gbc.insets.bottom = 2;
        gbc.insets.left = 0;
        JPanel buttonPanel = GuiUtil.getPanel();
        buttonPanel.setOpaque(false);
        addButton = new JButton(MessageLog.getMessageNoID("INS2141T"));
        addButton.setOpaque(true);
        addButton.addActionListener(this);
        buttonPanel.add(addButton,gbc);
        gbc.insets.top = 5;
        removeButton = new JButton(MessageLog.getMessageNoID("INS2142T"));
        removeButton.setOpaque(true);
        removeButton.addActionListener(this);
        buttonPanel.add(removeButton,gbc);
        addButton.setSize(removeButton.getSize());
        GuiUtil.completePanel(buttonPanel);

        // Lower titled area: caption on top, chosen-device table on the left, buttons filling the
        // center.
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BorderLayout());
        bottomPanel.setBorder(GuiUtil.getBorder(title));
        bottomPanel.setOpaque(false);
        bottomPanel.add(labelPanel,BorderLayout.NORTH);
        bottomPanel.add(devicePanel,BorderLayout.WEST);
        bottomPanel.add(buttonPanel,BorderLayout.CENTER);

        // Now put the top and bottom panels in a border layout
        panel = new BackGroundPanel(false);
        panel.setLayout(new BorderLayout());
        // panel border
        panel.setBorder(GuiUtil.getBorder(MessageLog.getMessageNoID("INS2059L")));
        panel.add(topPanel,BorderLayout.NORTH);
        panel.add(bottomPanel,BorderLayout.CENTER);
        return panel;
    }

    /**
     * Displays the dialog allowing the user to select a device and size.
     */
    public void displayDeviceSelect() {
        // Opens the modal add dialog: device table when devices exist, a size field with a
        // data/log choice, and OK/Cancel, which actionPerformed routes to validateAdd or a plain
        // dispose. Control returns only after the dialog closes, so the selected table is
        // refreshed afterwards to show whatever validateAdd changed.
        addDialog = new JDialog(Install.frame,true);
        addDialog.setTitle(MessageLog.getMessageNoID("INS2136L"));

        // Generate device selection table
        JPanel devicePanel = new JPanel();
        devicePanel.setLayout(new BoxLayout(devicePanel,BoxLayout.Y_AXIS));
        devicePanel.setOpaque(false);
        // With no devices the dialog shows only the size and button areas.
        if (deviceArray != null && deviceArray.length > 0) {
            // Create label
            JLabel label = new BlackLabel(MessageLog.getMessageNoID("INS2140T"));
            Box labelPanel = Box.createHorizontalBox();
            labelPanel.add(Box.createRigidArea(new Dimension(10,1)));
            labelPanel.add(label);
            labelPanel.add(Box.createGlue());

            JScrollPane scrollPane = makeSelectionTable();
            Box tablePanel = Box.createHorizontalBox();

            tablePanel.add(Box.createRigidArea(new Dimension(10,1))); // indent
            tablePanel.add(scrollPane);
            tablePanel.add(Box.createGlue());
            devicePanel.add(labelPanel);
            // add spacer
            devicePanel.add(Box.createRigidArea(new Dimension(4,4)));
            devicePanel.add(tablePanel);
        }
        GuiUtil.completePanel(devicePanel);

        // Create size panel:
        JPanel sizePanel = GuiUtil.getPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets.top = 2;
        gbc.insets.bottom = 2;
        gbc.insets.left = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        JLabel sizeLabel = new BlackLabel(MessageLog.getMessageNoID("INS2052L"));
        fragmentSize = null;
        fragmentSizeField = TTextField.newTTextField(fragmentSize,6,6,true);
        sizePanel.add(sizeLabel,gbc);
        gbc.insets.left = 2;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        sizePanel.add(fragmentSizeField,gbc);

        dataRB = new JRadioButton(MessageLog.getMessageNoID("INS2144L"),true);
        logRB = new JRadioButton(MessageLog.getMessageNoID("INS2145L"),false);
        ButtonGroup bg = new ButtonGroup();
        bg.add(dataRB);
        bg.add(logRB);
        gbc.insets.top = 10;
        gbc.gridwidth = 1;
        gbc.insets.left = 0;
        sizePanel.add(dataRB);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets.left = 4;
        sizePanel.add(logRB);
        GuiUtil.completePanel(sizePanel);

        // Create buttons panel:
        JPanel buttonPanel = new JPanel(); // This is automatically centered
        OKButton = new JButton(MessageLog.getMessageNoID("INS2109L"));
        // The action commands are set, but actionPerformed tells the buttons apart by event
        // source.
        OKButton.setActionCommand("o");
        OKButton.addActionListener(this);
        cancelButton = new JButton(MessageLog.getMessageNoID("GUI0114L"));
        cancelButton.setActionCommand("c");
        cancelButton.addActionListener(this);
        buttonPanel.add(OKButton);
        buttonPanel.add(cancelButton);

        // Fill the dialog:
        Container pane = addDialog.getContentPane();
        pane.add(devicePanel,BorderLayout.NORTH);
        pane.add(sizePanel,BorderLayout.CENTER);
        pane.add(buttonPanel,BorderLayout.SOUTH);
        addDialog.getRootPane().setDefaultButton(OKButton);
        // Width follows selWidth from makeSelectionTable; the height is fixed at 280.
        addDialog.setSize(selWidth + 30,280);
        GuiUtil.centerDialog(addDialog);
        addDialog.show(); // waits until user dismisses
        // make table look normal:
        selectedTable.revalidate();
        selectedTable.repaint();
        selectedTable.clearSelection();
    }

    /**
     * Overrides actionPerformed of ActionListener.
     * 
     * @param e contains event information.
     */
    public void actionPerformed(ActionEvent e) {
        // Single handler for every button and radio button on the panel and in the add dialog,
        // dispatched on the event source; Remove with no row selected does nothing.
        if (e.getSource() == addButton) {
            displayDeviceSelect();
        }
        else if (e.getSource() == removeButton) {
            int row = selectedTable.getSelectedRow();
            if (row >= 0) {
                removeSelected(row);
            }
        }
        else if (e.getSource() == this.OKButton) {
            validateAdd();
        }
        else if (e.getSource() == this.cancelButton) {
            addDialog.dispose();
        }
        else if (e.getSource() == this.smsRB || e.getSource() == this.dmsRB) {
            // updates radio buttons in DB2 panel
            boolean bEnable = false; // for DB2 SMS
            if (dmsRB.isSelected())
                bEnable = true; // enable the log file fields
            // Enable or disable log file fields based on DMS/SMS selection
            logFileField.setEnabled(bEnable);
            logFileSizeField.setEnabled(bEnable);
            logFileSizeCombo.setEnabled(bEnable);
            dmsFileLabel.setEnabled(bEnable);
        }
        else if (e.getSource() == browseButton) {
            // Browse picks a directory for the DB2 container path. The chooser starts in the DB2
            // instance path when the field begins with ".." and udbDB is set, otherwise at the
            // typed path; the chosen folder's canonical path replaces the field text, and a path
            // that cannot be resolved leaves it unchanged.
            JFileChooser fc = new JFileChooser();
            fc.setDialogTitle(MessageLog.getMessageNoID("INS2036L"));
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fc.setFileFilter(new ContainerFileFilter());
            fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter()); // remove All files option
            File file;
            if (TextUtil.getTrimmedText(dataFileField).startsWith("..") && (InstallData.udbDB != null)) {
                file = new File(InstallData.udbDB.udbPath);
            }
            else {
                file = new File(TextUtil.getTrimmedText(dataFileField));
            }
            fc.setCurrentDirectory(file);
            int status = fc.showDialog(panel,MessageLog.getMessageNoID("INS2035L"));
            if (status == JFileChooser.APPROVE_OPTION) {
                try {
                    String cont = fc.getSelectedFile().getCanonicalPath();
                    dataFileField.setText(cont);
                }
                catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Validates the chosen device and size from the device selection dialog.
     */
    private void validateAdd() {
        // Accepts the add dialog only with a device row selected and a size no greater than that
        // device's unused space; on failure it logs a message and keeps the dialog open.
        int row = selectionTable == null ? -1 : selectionTable.getSelectedRow();
        if (row < 0) {
            MessageLog.logMessage("INS2146E");
            return;
        }
        // Table rows map one-to-one onto deviceArray because SelectionDataModel reads
        // deviceArray[row].
        SybaseDevice device = deviceArray[row];
        fragmentSize = TextUtil.getTrimmedText(fragmentSizeField);
        // Empty, non-numeric or negative text is rejected like a size larger than the unused space.
        int size;
        try {
            size = Integer.parseInt(fragmentSize);
        }
        catch (NumberFormatException e) {
            size = -1;
        }
        // A size of 0 passes this check. Example: with unused 70, size 50 passes, while 80 is
        // rejected and focus returns to the size field.
        if (size < 0 || device.sdUnused < size) {
            MessageLog.logMessage("INS2147E");
            fragmentSizeField.requestFocus();
            return;
        }
        // Check whether this is a re-add.
        for (int i = 0; i < selectedDeviceArray.length; i++) {
            SybaseDevice oldDevice = selectedDeviceArray[i];
            if (oldDevice.sdName.compareTo(device.sdName) == 0) {
                if (oldDevice.sdForLogData == logRB.isSelected()) {
                    // Add back old size
                    device.sdUnused += oldDevice.sdSelectedSize;
                    // Set new size
                    oldDevice.sdSelectedSize = Integer.parseInt(fragmentSize);
                    // Remove new size from unused
                    device.sdUnused -= oldDevice.sdSelectedSize;
                    // Done!
                    addDialog.dispose();
                    return;
                }
            }
        }
        // Valid add.  Put in list and update selected table:
        SybaseDevice newDevice = (SybaseDevice)device.clone();
        newDevice.sdSelectedSize = Integer.parseInt(fragmentSize);
        newDevice.sdForLogData = logRB.isSelected();
        device.sdUnused -= newDevice.sdSelectedSize; // updates device table
        // Create new selectedDevice array
        int i = selectedDeviceArray.length + 1;
        SybaseDevice[] newArray = new SybaseDevice[i];
        for (int j = 0; j < selectedDeviceArray.length; j++) {
            newArray[j] = selectedDeviceArray[j];
        }
        newArray[i - 1] = newDevice;
        selectedDeviceArray = newArray;
        addDialog.dispose();
    }

    /**
     * Removes the selected device from the selection table.
     * 
     * @param row number of the selected row.
     */
    private void removeSelected(int row) {
        // Takes a selected-table row out of the list and gives its size back to the first device
        // in deviceArray with the same name. Example: a 40 fragment from a device with unused 60
        // brings that device back to 100.
        SybaseDevice device = selectedDeviceArray[row];
        // Give size back to old device in available device list
        for (int i = 0; i < deviceArray.length; i++) {
            SybaseDevice oldDevice = deviceArray[i];
            if (oldDevice.sdName.compareTo(device.sdName) == 0) {
                oldDevice.sdUnused += device.sdSelectedSize;
                break;
            }
        }
        // Create new selectedDevice array
        int i = selectedDeviceArray.length - 1;
        SybaseDevice[] newArray = new SybaseDevice[i];
        i = 0;
        for (int j = 0; j < selectedDeviceArray.length; j++) {
            if (j != row)
                newArray[i++] = selectedDeviceArray[j];
        }
        selectedDeviceArray = newArray;
        // Revalidate table
        selectedTable.clearSelection();
        selectedTable.revalidate();
        selectedTable.repaint();
    }

    /**
     * Creates the device table on the device allocation dialog.
     * 
     * @return JScrollPane containing the table.
     */
    private JScrollPane makeSelectionTable() {
        // Builds the add dialog's device table with columns made by hand, since auto-creation is
        // off. Each column is as wide as its widest header or cell, at least 100, plus two
        // intercell spacings; the sum, plus one spacing per column and a vertical scrollbar's
        // width, fixes the scroll pane width and is kept in selWidth for the dialog size.
        selectionTable = new JTable();
        selectionTable.setAutoCreateColumnsFromModel(false);
        SelectionDataModel dataModel = new SelectionDataModel();
        selectionTable.setModel(dataModel);
        int totalWidth = 0;
        selectionTable.getColumnModel();
        TableCellRenderer cr = null;
        Component crc = null;
        for (int i = 0; i < SELECTION_HEADERS.length; i++) {
            TableColumn column = new TableColumn(i);
            String header = MessageLog.getMessageNoID(SELECTION_HEADERS[i]);
            column.setHeaderValue(header);
            selectionTable.addColumn(column);
            // calculate column width
            if (cr == null) {
                // One default renderer, fetched once, measures the headers and cells of every
                // column.
                cr = selectionTable.getCellRenderer(0,0); // get default renderer
            }
            crc = cr.getTableCellRendererComponent(selectionTable,header,false,false,0,0);
            int maxWidth = crc.getPreferredSize().width;
            for (int j = 0; j < deviceArray.length; j++) {
                String s = (String)dataModel.getValueAt(j,i);
                if (s != null) {
                    crc = cr.getTableCellRendererComponent(selectionTable,s,false,false,j,i);
                    int width = crc.getPreferredSize().width;
                    if (width > maxWidth)
                        maxWidth = width;
                }
            }
            // Example: header 60 pixels wide, longest cell 85, spacing 1: 85 is raised to 100,
            // then 102 with padding.
            if (maxWidth < 100)
                maxWidth = 100;
            maxWidth += selectionTable.getIntercellSpacing().width * 2; // add some padding
            column.setPreferredWidth(maxWidth);
            totalWidth += maxWidth;
        }
        selectionTable.setRowSelectionAllowed(true);
        selectionTable.setColumnSelectionAllowed(false);
        selectionTable.setCellSelectionEnabled(true);

        selectionTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        ListSelectionModel sm = selectionTable.getSelectionModel();
        sm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectionTable.setSelectionBackground(Color.green);
        sm.addListSelectionListener(this);
        // The first row starts selected, so validateAdd sees row 0 if the user clicks nothing.
        changeSelection(selectionTable,0,0,false,false); // select the first row/column
        JScrollPane scrollPane = new JScrollPane(selectionTable);
        scrollPane.setBorder(new EmptyBorder(0,0,0,0));
        // add the width of the scroll pane, assume vertical scrollbar
        totalWidth += selectionTable.getColumnCount() * selectionTable.getIntercellSpacing().width;
        totalWidth += scrollPane.getVerticalScrollBar().getMaximumSize().width;
        Dimension d = scrollPane.getPreferredSize();
        d.width = totalWidth;
        // Height shows six rows; the maximum width is pinned so the enclosing Box cannot stretch
        // the pane.
        d.height = selectionTable.getRowHeight() * 6;
        scrollPane.setPreferredSize(d);
        d = scrollPane.getMaximumSize();
        d.width = totalWidth;
        scrollPane.setMaximumSize(d); // so we are not expanded by box panel
        scrollPane.setColumnHeaderView(selectionTable.getTableHeader());
        setOpaque(scrollPane);
        selWidth = totalWidth;
        return scrollPane;
    }

    // Changes the selection of the given table the way JTable.changeSelection does.
    public void changeSelection(JTable jt,int rowIndex,int columnIndex,boolean toggle,boolean extend) {
        // Sets the column selection before the row selection; unlike JTable.changeSelection it
        // does not scroll the cell into view.
        ListSelectionModel rsm = jt.getSelectionModel();
        ListSelectionModel csm = jt.getColumnModel().getSelectionModel();

        changeSelectionModel(csm,columnIndex,toggle,extend);
        changeSelectionModel(rsm,rowIndex,toggle,extend);
    }

    // Updates one selection model according to the toggle and extend flags
    private void changeSelectionModel(ListSelectionModel sm,int index,boolean toggle,boolean extend) {
        // Extend with toggle moves only the anchor, extend alone moves the lead, toggle alone
        // flips the one index, and neither replaces the whole selection with that single index.
        if (extend) {
            if (toggle) {
                sm.setAnchorSelectionIndex(index);
            }
            else {
                sm.setLeadSelectionIndex(index);
            }
        }
        else { // not extended
            if (toggle) {
                if (sm.isSelectedIndex(index)) {
                    sm.removeSelectionInterval(index,index);
                }
                else {
                    sm.addSelectionInterval(index,index);
                }
            }
            else {
                sm.setSelectionInterval(index,index);
            }
        }
    }

    /**
     * Creates the selected device table on the installation panel.
     * 
     * @return JScrollPane containing the table.
     */
    private JScrollPane makeSelectedTable() {
        // Builds the main panel's table of chosen devices, starting from an empty list. Being
        // empty when built, its columns are sized from headers only, at least 140 each plus two
        // intercell spacings, and the visible height is five rows.
        selectedDeviceArray = new SybaseDevice[0];
        selectedTable = new JTable();
        selectedTable.setAutoCreateColumnsFromModel(false);
        SelectedDataModel dataModel = new SelectedDataModel();
        selectedTable.setModel(dataModel);
        int totalWidth = 0;
        selectedTable.getColumnModel();
        TableCellRenderer cr = null;
        Component crc = null;
        for (int i = 0; i < SELECTED_HEADERS.length; i++) {
            TableColumn column = new TableColumn(i);
            String header = MessageLog.getMessageNoID(SELECTED_HEADERS[i]);
            column.setHeaderValue(header);
            selectedTable.addColumn(column);
            // calculate column width
            if (cr == null) {
                cr = selectedTable.getCellRenderer(0,0); // get default renderer
            }
            crc = cr.getTableCellRendererComponent(selectedTable,header,false,false,0,0);
            int maxWidth = crc.getPreferredSize().width;
            if (maxWidth < 140)
                maxWidth = 140; // min width for type
            maxWidth += selectedTable.getIntercellSpacing().width * 2; // add some padding
            column.setPreferredWidth(maxWidth);
            totalWidth += maxWidth;
        }
        selectedTable.setRowSelectionAllowed(true);
        selectedTable.setColumnSelectionAllowed(false);
        selectedTable.setCellSelectionEnabled(true);

        selectedTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        ListSelectionModel sm = selectedTable.getSelectionModel();
        sm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectedTable.setSelectionBackground(Color.green);
        sm.addListSelectionListener(this);

        JScrollPane scrollPane = new JScrollPane(selectedTable);
        scrollPane.setBorder(new EmptyBorder(0,0,0,0));
        // add the width of the scroll pane
        totalWidth += selectedTable.getColumnCount() * selectedTable.getIntercellSpacing().width;
        totalWidth += scrollPane.getVerticalScrollBar().getMaximumSize().width;
        Dimension d = scrollPane.getPreferredSize();
        d.width = totalWidth;
        d.height = selectedTable.getRowHeight() * 5;
        scrollPane.setPreferredSize(d);
        d = scrollPane.getMaximumSize();
        d.width = totalWidth;
        scrollPane.setMaximumSize(d); // so we are not expanded by box panel
        scrollPane.setColumnHeaderView(selectedTable.getTableHeader());
        setOpaque(scrollPane);
        return scrollPane;
    }

    /**
     * Live view of deviceArray for the add dialog: name, total size and unused size, so sdUnused
     * changes appear on the next repaint.
     */
    private class SelectionDataModel extends AbstractTableModel {
        public int getColumnCount() {
            return SELECTION_HEADERS.length;
        }

        public int getRowCount() {
            return deviceArray.length;
        }

        public Object getValueAt(int row,int col) {
            SybaseDevice device = deviceArray[row];
            switch (col) {
                case DEVICE_COL:
                    return device.sdName;
                case SIZE_COL:
                    return device.getSize();
                default:
                    return device.getUnused();
            }
        }
    }

    /**
     * Live view of selectedDeviceArray: name, selected size and the type text taken from the
     * device; replacing the array is what changes its rows.
     */
    private class SelectedDataModel extends AbstractTableModel {
        public int getColumnCount() {
            return SELECTED_HEADERS.length;
        }

        public int getRowCount() {
            return selectedDeviceArray.length;
        }

        public Object getValueAt(int row,int col) {
            SybaseDevice device = selectedDeviceArray[row];
            switch (col) {
                case DEVICE_COL:
                    return device.sdName;
                case SIZE_COL:
                    return device.getSelectedSize();
                default:
                    return device.getType();
            }
        }
    }

    // implementation of ListSelectionListener
    public void valueChanged(ListSelectionEvent event) {
        // Turns a click on any cell into a whole-row highlight: clear everything, select the first
        // cell, then extend with the clicked row and the last column as lead, so every column of
        // that row is selected.
        if (event.getSource() == selectedTable.getSelectionModel()) {
            int row = selectedTable.getSelectedRow();
            // following is the best we can do with existing interfaces.
            if (row >= 0) {
                ListSelectionModel sm = selectedTable.getSelectionModel();
                sm.removeListSelectionListener(this); // avoid stack overflow
                selectedTable.clearSelection(); // clear everything
                changeSelection(selectedTable,0,0,false,false); // select 1st cell
                changeSelection(selectedTable,row,SELECTED_HEADERS.length - 1,false,true); // select the row
                sm.addListSelectionListener(this);
            }
        }
        else if (selectionTable != null && event.getSource() == selectionTable.getSelectionModel()) {
            int row = selectionTable.getSelectedRow();
            // following is the best we can do with existing interfaces.
            if (row >= 0) {
                ListSelectionModel sm = selectionTable.getSelectionModel();
                sm.removeListSelectionListener(this); // avoid stack overflow
                selectionTable.clearSelection(); // clear everything
                changeSelection(selectionTable,0,0,false,false); // select 1st cell
                changeSelection(selectionTable,row,SELECTION_HEADERS.length - 1,false,true); // select the row
                sm.addListSelectionListener(this);
            }
        }
    }

    /**
     * Makes the component and its non-text child components transparent.
     */
    public static void setOpaque(JComponent c) {
        // Text components are not made transparent and their children are not visited, so they
        // keep their own backgrounds.
        c.setOpaque(false);
        Component[] cArray = c.getComponents();
        for (int i = 0; i < cArray.length; i++) {
            Component child = cArray[i];
            if (child instanceof JComponent && !(child instanceof JTextComponent)) {
                setOpaque((JComponent)child);
            }
        }
    }

    /**
     * Adds one label/component pair to a GridBag row, taking the next label ID and advancing
     * lIndex. The label uses the current leftMargin and the component sits 4 pixels to its right;
     * lastPair ends the row, otherwise later additions continue it. gbc is changed in place, so
     * callers inherit its insets and gridwidth.
     */
    private JLabel addLabeledField(JPanel panel,JComponent c,GridBagConstraints gbc,boolean lastPair) {
        String msgID = labelIDs[lIndex++];
        JLabel label = new BlackLabel(MessageLog.getMessageNoID(msgID));
        gbc.insets.left = leftMargin;
        gbc.gridwidth = 1;
        panel.add(label,gbc);
        gbc.insets.left = 4;
        if (lastPair)
            gbc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(c,gbc);
        return label;
    }

    // Returns the tablespace size unit choices
    private TComboBox addFile(JTextField nameField,JTextField sizeField,int size,GridBagConstraints gbc) {
        // First add name field
        leftMargin = 50; // indent the name label
        // Adds a name row and a size row with a unit combo: name label indented 50, size label 10,
        // size field filled from size, size label kept in addFileLabel. Works on the panel field,
        // so it is only usable while getDisplay builds the form.
        addLabeledField(panel,nameField,gbc,false);
        // Now size field
        leftMargin = 10;
        sizeField.setText(String.valueOf(size));
        addFileLabel = addLabeledField(panel,sizeField,gbc,false);
        // Now size unit choice
        TComboBox sizeType = new TComboBox(sizeTypeChoices);
        panel.add(sizeType,gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        panel.add(Box.createGlue(),gbc); // absorb extra space so panel is left justified
        // weightx goes back to 0 right after the glue so later components do not take spare width.
        gbc.weightx = 0.0;
        return sizeType;
    }

    // implementation of abstract method
    @Override
    boolean validateEntries() {
        // Copies the fields into InstallData, stopping at the first empty or zero entry with
        // INS2060E naming that field's label. lIndex starts at -1 because getRequiredField and
        // getSize increment first, so these calls must run in the order the fields were built.
        // Example for DB2 with DMS: user 0, tablespace 1, container path 2, DMS file 3, DMS size
        // 4, with no data size read.
        lIndex = -1; // index of error label
        try {
            // update the install data fields:
            InstallData.trellisoftUser = getRequiredField(userField);
            InstallData.databaseTablespace = getRequiredField(dbTsField);

            if (SQLUtil.repositoryType == 4) { // Sybase
                // check that they have a data area:
                boolean found = false;
                // Sybase needs at least one device chosen for data; a list of log fragments only
                // fails with INS2149E.
                for (int i = 0; i < selectedDeviceArray.length; i++) {
                    SybaseDevice device = selectedDeviceArray[i];
                    if (!device.sdForLogData) {
                        found = true;
                        break;
                    }
                }
                if (!found) { // no data device allocated!
                    MessageLog.logMessage("INS2149E");
                    return false;
                }
                InstallData.selectedDeviceArray = selectedDeviceArray; // save
            }
            else {
                InstallData.dataFile = getRequiredField(dataFileField);
                if (!SQLUtil.isUDB()) {
                    // UDB files are handled below.
                    InstallData.dataFileSize = getSize(dataFileSizeField,dataFileSizeCombo);
                }
                // && binds tighter than ||, so this runs for type 2 always and for type 5 only
                // when DMS is chosen.
                if (SQLUtil.repositoryType == 2 || SQLUtil.repositoryType == 5
                        && dmsRB.isSelected()) {
                    InstallData.logFile = getRequiredField(logFileField);
                    InstallData.logFileSize = getSize(logFileSizeField,logFileSizeCombo);
                }
            }
            // For DB2 the clause is built from the values just stored, including the DMS size
            // after unit conversion.
            if (SQLUtil.isUDB())
                setUDBContainerClause(dmsRB.isSelected());
        }
        catch (GeneralException e) {
            String fieldName = MessageLog.getMessageNoID(e.getMessage());
            MessageLog.logMessage("INS2060E",fieldName);
            return false;
        }

        // For Oracle a data file that already exists on this machine's file system is refused.
        if (SQLUtil.repositoryType == 1) { // Oracle
            File f = new File(InstallData.dataFile);
            if (f.exists()) {
                MessageLog.logMessage("INS3081E",InstallData.dataFile);
                dbTsField.requestFocus();
                return false;
            }
        }

        // The catalog check runs only when user, tablespace or data file changed since the last
        // check, or for MS SQL the log file; user and tablespace compare ignoring case, the data
        // file exactly. The values are recorded first because RepositoryChecker reads them while
        // initializing its fields.
        if (!Util.stringsEqualIgnoreCase(lastUser,InstallData.trellisoftUser)
                || !Util.stringsEqualIgnoreCase(lastDbTs,InstallData.databaseTablespace)
                || !Util.stringsEqual(lastDataFile,InstallData.dataFile)
                || SQLUtil.repositoryType == 2
                && !Util.stringsEqualIgnoreCase(lastLogFile,InstallData.logFile)) {
            this.lastUser = InstallData.trellisoftUser;
            this.lastDbTs = InstallData.databaseTablespace;
            this.lastDataFile = InstallData.dataFile;
            this.lastLogFile = InstallData.logFile;
            new LongRunningProcess(new RepositoryChecker(),this);
        }
        return true;
    }

    /**
     * Returns the trimmed text, or moves focus to the field and throws GeneralException carrying
     * its label ID; lIndex advances even on success so the next field maps to the next label.
     */
    private String getRequiredField(JTextField field) throws GeneralException {
        lIndex++; // skip to next label
        String value = TextUtil.getTrimmedText(field);
        if (TextUtil.isNull(value)) {
            field.requestFocus();
            throw new GeneralException(labelIDs[lIndex]);
        }
        return value;
    }

    /**
     * Reads a size and scales it by the unit combo: index 0 leaves it, any other index multiplies
     * by 1024. Example: 2 with the second unit gives 2048. Empty text or 0 throws GeneralException
     * with the field's label ID.
     */
    private int getSize(JTextField field,JComboBox combo) throws GeneralException {
        lIndex++; // skip to next label
        String value = TextUtil.getTrimmedText(field);
        int size;
        if (TextUtil.isNull(value) || (size = Integer.parseInt(value)) == 0) {
            field.requestFocus();
            throw new GeneralException(labelIDs[lIndex]);
        }
        int conversionFactor = (combo.getSelectedIndex() == 0 ? 1 : 1024);
        size *= conversionFactor;
        return size;
    }

    // implementation of DocumentListener
    public void changedUpdate(DocumentEvent event) {
    }

    /**
     * Fired by edits to the tablespace field, the only document this class listens to; types 4 and
     * 5 keep their file names.
     */
    public void insertUpdate(DocumentEvent event) {
        if (SQLUtil.repositoryType != 4 && SQLUtil.repositoryType != 5)
            doChange();
    }

    public void removeUpdate(DocumentEvent event) {
        // Deletions rename the files only when the tablespace field is not empty, and never for
        // types 4 and 5. Insertions rename for every type except 4 and 5.
        if (SQLUtil.repositoryType != 4 && SQLUtil.repositoryType != 5
                && dbTsField.getText().length() > 0)
            doChange();
    }

    /**
     * Renames the data and log files after the tablespace while keeping their directories. The
     * data path loses its last 4 characters and the log path its last 8; the text after the last
     * separator is the old base name, replaced by the tablespace text plus ".mdf" for type 2 or
     * "01.dbf" otherwise. Example: C:\data\TS01.dbf with tablespace NEW becomes C:\data\NEW01.dbf.
     */
    public void doChange() {
        int beg = 0, dataix = 0, logix = 0;
        String dataFile = dataFileField.getText();
        if (dataFile.length() > 4) {
            dataFile = dataFile.substring(0,dataFile.length() - 4);
            // Backslash is searched first, then slash; if neither occurs beg stays -1 and the
            // whole stripped name is the base.
            beg = dataFile.lastIndexOf('\\');
            if (beg < 0)
                beg = dataFile.lastIndexOf('/');
            String oldName = dataFile.substring(beg + 1,dataFile.length());
            dataix = dataFile.lastIndexOf(oldName);
        }
        String logFile = logFileField.getText();
        // Only backslashes are searched here. Example: C:\data\TS_log.ldf strips to C:\data\TS,
        // base TS at index 8, giving C:\data\NEW_log.ldf.
        if (logFile.length() > 8) {
            logFile = logFile.substring(0,logFile.length() - 8);
            beg = logFile.lastIndexOf('\\');
            String oldName = logFile.substring(beg + 1,logFile.length());
            logix = logFile.lastIndexOf(oldName);
        }
        // A base name at index 0, such as a path with no directory, leaves the field as is, as do
        // data paths of 4 characters or fewer and log paths of 8 or fewer.
        if (dataix > 0) {
            String newDataFile = dataFile.substring(0,dataix);
            newDataFile = newDataFile.concat(dbTsField.getText());
            if (lastDbmsType == 2) {
                // MSSQL datafile extension is .mdf
                newDataFile = newDataFile.concat(".mdf");
            }
            else {
                newDataFile = newDataFile.concat("01.dbf");
            }
            dataFileField.setText(newDataFile);
        }
        if (logix > 0) {
            String newLogFile = logFile.substring(0,logix);
            newLogFile = newLogFile.concat(dbTsField.getText());
            newLogFile = newLogFile.concat("_log.ldf");
            logFileField.setText(newLogFile);
        }
    }

    // file chooser filter
    private class ContainerFileFilter extends FileFilter {
        /**
         * Lets the chooser list directories only; the description text comes from the message log.
         */
        private String description;

        public ContainerFileFilter() {
            description = MessageLog.getMessageNoID("INS2222L");
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public boolean accept(File file) {
            if (file.isDirectory())
                return true;
            else
                return false;
        }
    }

    /**
     * This class checks that the specified user, tablespace and data file don't already exist.
     */
    private class RepositoryChecker extends RepositoryAccessor implements LongRunner {

        /**
         * Queries, one at a time, whether the login or schema, the tablespace or database and, for
         * Oracle and MS SQL, the data file name already exist. Its parameter arrays are filled
         * from the last* fields when the checker is constructed, so validateEntries sets those
         * first.
         */
        private boolean status = false; // set when the check succeeds

        private final String[] oracleSql =
                {"select 1 from sys.dba_users where username = ?",
                        "select 1 from sys.dba_tablespaces where tablespace_name = ?",
                        "select 1 from sys.dba_data_files where file_name = ?"};
        private final String[] mssqlSql = {"select 1 from syslogins where name = ?",
                "select 1 from sysdatabases where name = ?", "select 1 from sysdatabases where filename = ?"};
        private final String[] sybaseSql = {"select 1 from syslogins where name = ?",
                "select 1 from sysdatabases where name = ?"};

        private final String[] udbSql = {"select 1 from syscat.schemata where schemaname = ?",
                "select 1 from syscat.tablespaces where tbspace = ?"};

        /**
         * Oracle and DB2 names are matched in upper case; file names and the MS SQL and Sybase
         * names are passed as typed.
         */
        private String[] oracleParms = {lastUser.toUpperCase(),lastDbTs.toUpperCase(),lastDataFile};
        private String[] mssqlParms = {lastUser,lastDbTs,lastDataFile};
        private String[] sybaseParms = {lastUser,lastDbTs};
        private String[] udbParms = {lastUser.toUpperCase(),lastDbTs.toUpperCase()};

        /**
         * Each error ID lines up with the query and parameter at the same index, one per check.
         */
        private String[] oracleErrors = {"INS2061E","INS2062E","INS2063E"};
        private String[] mssqlErrors = {"INS2061E","INS2064E","INS2065E"};
        private String[] sybaseErrors = {"INS2061E","INS2064E"};

        private String[] udbErrors = {"INS2201E","INS2062E"};

        public RepositoryChecker() { // constructor
            super(null);
            tableName = "system-catalog";
            logSQLErrors = false; // don't dump bcz of sql errors
        }

        /**
         * Runs the check on a connection from InstallData and closes it in finally. status becomes
         * true only when every query finds no row; a GeneralException, including the one thrown
         * for an existing object, is printed instead.
         */
        public void go() {
            MessageLog.logMessage("INS2066I");
            try {
                dbc = InstallData.repositoryConnection.getConnection();
                checkExistence();
                MessageLog.logMessage("INS2090I"); // check complete
                status = true; // good status
            }
            catch (GeneralException e) {
                e.print();
            }
            finally {
                InstallData.repositoryConnection.closeConnection(dbc);
            }
        }

        /**
         * Reports the check result; a failed check clears lastUser so the next validateEntries
         * sees a change and checks again.
         */
        public boolean status() {
            if (!status)
                lastUser = null; // don't do it again next time
            return status;
        }

        /**
         * Picks the query, parameter and error arrays by lastDbmsType, treating every type other
         * than 1, 2 and 5 as Sybase. Queries run in order and the first one returning a row throws
         * GeneralException with the matching message, skipping the rest; closeSelect runs in
         * finally so each statement is released even then. SQLExceptions go to sqlError.
         */
        private void checkExistence() throws GeneralException {
            String[] sqlTable, parmTable, errorTable;

            // pick the queries for the repository type:
            if (lastDbmsType == 1) { // Oracle
                sqlTable = oracleSql;
                parmTable = oracleParms;
                errorTable = oracleErrors;
            }
            else if (lastDbmsType == 2) { // MS SQL
                sqlTable = mssqlSql;
                parmTable = mssqlParms;
                errorTable = mssqlErrors;
            }
            else if (lastDbmsType == 5) { // DB2 UDB
                sqlTable = udbSql;
                parmTable = udbParms;
                errorTable = udbErrors;
            }
            else { // SYBASE
                sqlTable = sybaseSql;
                parmTable = sybaseParms;
                errorTable = sybaseErrors;
            }

            try {
                for (int i = 0; i < sqlTable.length; i++) {
                    selectStmt = prepareStmt(sqlTable[i]);
                    colIndex = 1; // first parameter
                    stmtPhase = 0;
                    setString(selectStmt,parmTable[i]);
                    resultSet = selectStmt.executeQuery();
                    stmtPhase = 1;
                    try {
                        if (nextResult()) {
                            throw new GeneralException(MessageLog.getMessage(errorTable[i],null));
                        }
                    }
                    finally {
                        closeSelect();
                    }
                }
            }
            catch (SQLException e) {
                stmtType = 0; // reset
                sqlError(e);
            }
        }
    }

    /**
     * Builds the DB2 UDB container clause from the data and log file settings.
     */
    protected static void setUDBContainerClause(boolean dms) {
        // Stores the DB2 container clause in InstallData. DMS gives a FILE container at dataFile
        // joined to logFile by the platform separator, sized by logFileSize in M; SMS gives a
        // SYSTEM container at dataFile. Example: dataFile C:\db, logFile TS1, size 150 on Windows
        // gives database using (FILE 'C:\db\TS1' 150 M) ON NODE(0).
        if (dms)
            InstallData.udbContainerClause = "database using (FILE '" + quoteLiteral(InstallData.dataFile)
                    + java.io.File.separatorChar + quoteLiteral(InstallData.logFile) + "' "
                    + String.valueOf(InstallData.logFileSize) + " M) ON NODE(0)";
        else
            InstallData.udbContainerClause = "SYSTEM USING ('" + quoteLiteral(InstallData.dataFile) + "') ON NODE(0)";
    }

    // Doubles single quotes so the value stays inside an SQL string literal
    private static String quoteLiteral(String value) {
        // Null stays null; a'b becomes a''b.
        return value == null ? null : value.replace("'", "''");
    }
}
