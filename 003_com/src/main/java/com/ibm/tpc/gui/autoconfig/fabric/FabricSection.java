/*
 * Asks the server for fabrics, shows them in a table and stores the user's choice in the parent
 * wizard step. The mode is fixed at construction: either fabrics already known to the server,
 * offered beside "existing" and "create new" radio buttons, or fabrics reached through the step's
 * new connections, filtered to unconfigured ones and all preselected. refresh sends the request,
 * and handleResponse rebuilds the FabricTableModel and swaps the table or a message text area into
 * the panel. selectionChanged copies the selected rows' names and IDs into the step, and
 * processNextBegin then refreshes the data collection step.
 */
package com.ibm.tpc.gui.autoconfig.fabric;

import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.gui.autoconfig.DeviceSelectionSection;
import com.ibm.tpc.gui.autoconfig.SelectDeviceStep;
import com.ibm.tpc.gui.autoconfig.computer.ComputerData;
import com.ibm.tpc.gui.autoconfig.tape.TapeData;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/** 
 * Fabric Selection Section.  Allows a user to select the Fabrics that they want to monitor.
 *
 */
public class FabricSection extends DeviceSelectionSection {
    private static final long serialVersionUID = 1L;

    /**
     * TableData for the fabric table
     */
    private FabricTableModel tableModel = null;

    /** Boolean to describe whether the fabric has just been added to TPC */
    private boolean newDevice = false;


    /**
     * Constructor for a FabricSection.
     * @param isDoubleBuffered whether or not the panel is double buffered
     * @param sds Parent step
     * @param newDevice whether newly added fabrics are shown
     */
    public FabricSection(boolean isDoubleBuffered, SelectDeviceStep sds, boolean newDevice) {
        // GridBagLayout is required because every component added later is placed with
        // GridBagConstraints at cell 0,0.
        super(isDoubleBuffered, sds);
        setLayout(new GridBagLayout());

        this.newDevice = newDevice;

        // In new-device mode the label and both radio buttons are never created, so every later
        // use of them is guarded by newDevice == false.
        if (newDevice == false) {
            selectionLabel = new JLabel(GuiUtil.getString("AUTOCONFIG_DEVICE_SELECT_TITLE", "AUTOCONFIG_DEV_FAB"));

            selectExistingRadioButton = new JRadioButton(GuiUtil.getString("AUTOCONFIG_DEVICE_BUTTON_EXIST", "AUTOCONFIG_DEV_FAB"));
            createNewRadioButton = new JRadioButton(GuiUtil.getString("AUTOCONFIG_DEVICE_BUTTON_NEW", "AUTOCONFIG_DEV_FAB"));

            headerText = GuiUtil.getString("AUTOCONFIG_SEL_DEVICE_TITLE");
            descriptionText = GuiUtil.getString("AUTOCONFIG_FABPAGE_SEL_DEVICE_DESC");
            tocLabel = GuiUtil.getString("AUTOCONFIG_SEL_DEVICE_TOC");
        }
        else {

            headerText = GuiUtil.getString("AUTOCONFIG_FABPAGE_SEL_NEW_DEVICE_TITLE");
            descriptionText = GuiUtil.getString("AUTOCONFIG_FABPAGE_SEL_NEW_DEVICE_DESC");
            tocLabel = GuiUtil.getString("AUTOCONFIG_PAGE_SEL_NEW_DEVICE_TOC");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.gui.autoconfig.DeviceSelectionSection#refresh()
     */
    @Override
    public void refresh() {
        // Loading is indirect: the table is filled only when the server's reply reaches
        // handleResponse.
        sendRequestForUnconfiguredFabrics();
    }

    /**
     * Get the data from the table
     * 
     */
    @Override
    public Object[] getUnconfiguredDevicesFromTable() {        
        // Returns the array held by the last built model: the server's array as received in
        // existing mode (possibly null), or the filtered, never-null array in new-device mode.
        // tableModel is only assigned in handleResponse.
        return tableModel.fabrics;
    }


    /**
     * Process the selection once the user clicks next
     * 
     * @return boolean true for success, false for failure.
     */
    @Override
    public boolean processNextBegin() {
        // In existing mode the data collection step is refreshed only when the "existing" radio
        // button is chosen.
        if (newDevice == false) {
            if (sds.isExistingSelected() == true) {
                sds.acWiz.dataCollectionStep.refresh();
            }
        }
        else {
            // Every row was preselected when the table was filled, so calling
            // selectionChanged(true) here pushes all listed fabrics' names and IDs into the step
            // before the data collection step reads them.
            selectionChanged(true);
            sds.acWiz.dataCollectionStep.refresh();
        }

        return true;
    }
    
    /**
     * Send a request to get a list of unconfigured Fabrics from the server
     */
    public void sendRequestForUnconfiguredFabrics() {

        // The request fields are filled in a fixed order: serviceName is looked up by indexing
        // serviceNames with typeCode, so typeCode must be set first.
        DeviceRequest request = new DeviceRequest();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.deviceManager = DeviceRequest.DR_PM;

        if (newDevice == false) {
            // Existing mode sends subtype 189 with only the Short value 114; new-device mode sends
            // subtype 206 and pairs the same Short with the new connections.
            request.subType = 189;
            request.requestData = new Short((short) 114);
        }
        else {
            request.subType = 206;

            DeviceConnection[] newDevices = new DeviceConnection[0];
            // Passing a zero-length DeviceConnection array makes toArray return a new, correctly
            // typed array sized to the list.
            newDevices = sds.acWiz.connectionsStep.getNewConnections().toArray(newDevices);

            request.requestData = new Object[] {new Short((short) 114), newDevices};
        }

        request.flags = Request.MUST_COMPLETE;

        // This section is passed as the requester, and handleResponse below processes the reply.
        GuiClient.doRequest(this, request);
    }

    /**
     * Filter out the fabrics that are already configured.
     * 
     * @param fabs list of discovered fabrics
     * @return list of fabrics that are not configured
     */
    private FabricData[] filterMonitoredFabrics(FabricData[] fabs) {
        // A null server result becomes an empty array, so the table model gets zero rows instead
        // of a null array.
        if (fabs == null) {
            return new FabricData[0];
        }

        // Keeps only fabrics whose configured flag is false, preserving server order; for example,
        // three fabrics with flags false, true, false yield the first and third.
        ArrayList<FabricData> unconfigFabs = new ArrayList<FabricData>();
        for (FabricData fab : fabs) {
            if (fab.getIsConfigured() == false) {
                unconfigFabs.add(fab);
            }
        }

        return unconfigFabs.toArray(new FabricData[0]);
    }
    
    /**
     * Handle the response from the server
     * 
     * @param origin
     * @param response
     */
    @Override
    public void handleResponse(short origin, Response response) {

        // Only origins up to 4 are treated as data replies; any other origin shows the response's
        // error message.
        if (origin <= 4) {
            // A FabricData array or a null payload is accepted as a fabric result; any other
            // non-null payload takes the wrong-device-type branch below.
            if ((response != null && response.responseData instanceof FabricData[]) ||
                (response != null && response.responseData == null)) {
            	// Casting a null payload yields null, which FabricTableModel turns into zero rows,
            	// or which filterMonitoredFabrics turns into an empty array in new-device mode.
            	FabricData[] unconfigFabrics =  (FabricData[])response.responseData;
                if (newDevice == true) {
                    // Filter out fabrics that are already configured
                    unconfigFabrics = filterMonitoredFabrics(unconfigFabrics);
                }
                tableModel = new FabricTableModel(unconfigFabrics);  
                if (tableModel != null) {

                    // Remove the "No data" label
                    if (noData != null) {
                        // Removing the previous message first keeps repeated refreshes from
                        // stacking several text areas in the same grid cell.
                        remove(noData);
                    }

                    // The table is created and configured once and then reused; later responses
                    // only replace its data source.
                    if (table == null) {
                        table = new TJCTable();

                        table.mouseListener = this;

                        table.setCellRenderer(Number.class, new NumberRenderer());
                        table.setCellRenderer(JLabel.class, new LabelRenderer());
                        table.setSelectionPolicy(3);
                        table.setAllowCellResize(2);
                        table.updateUI();
                        table.setFrozenColumns(1);
                        table.setVertSBDisplay(0);
                        table.setHorizSBDisplay(1);
                        table.setVisibleColumns(5);
                    }

                    // Column widths are set after the data source so they apply to the three model
                    // columns: name, vendor and switch count.
                    table.setDataSource(tableModel);
                    table.setPixelWidth(0, 250);
                    table.setPixelWidth(1, 80);
                    table.setPixelWidth(2, 100);
                    // Next starts disabled; it is re-enabled below for new-device mode, for an
                    // empty existing list, or later by selectionChanged.
                    sds.getNextButton().setEnabled(false);

                    if (newDevice == true) {
                        // Selects rows 0 through n-1, so with 4 fabrics rows 0 to 3 are selected;
                        // with 0 fabrics the range is 0 to -1 and Next is disabled again just
                        // below.
                        table.setRowSelection(0, table.getNumRows() - 1);
                        sds.getNextButton().setEnabled(true);
                    }


                    // If we don't find any new fabrics, modify the panel to absorb the now blank space
                    if (tableModel.getNumRows() == 0) {
                        // With nothing to choose in existing mode, "create new" is forced and
                        // "existing" disabled, so Next can proceed without a table selection.
                        if (newDevice == false) { 
                            // If we're not displaying new discoveries, set the create new radio button to be selected
                            createNewRadioButton.setSelected(true);
                            selectExistingRadioButton.setEnabled(false);
                            sds.getNextButton().setEnabled(true);
                        }
                        else {
                            sds.getNextButton().setEnabled(false);
                        }
                        

                        if (newDevice == true) {
                            noData = new JTextArea(GuiUtil.getString("AUTOCONFIG_NO_DEVICE_DATA_DISCOVERY"));
                        }
                        else {
                            noData = new JTextArea(GuiUtil.getString("AUTOCONFIG_NO_FABRICS_DATA"));
                        }

                        noData.setFont(this.getFont());
                        noData.setEditable(false);
                        noData.setWrapStyleWord(true);
                        noData.setBackground(UIManager.getColor("Panel.background"));
                        noData.setLineWrap(true);
                        noData.setBorder(null);

                        GridBagConstraints gbc = new GridBagConstraints();
                        gbc.gridx = 0;
                        gbc.gridy = 0;
                        gbc.weightx = 1.0;
                        gbc.weighty = 1.0;
                        gbc.anchor = GridBagConstraints.WEST;
                        gbc.fill = GridBagConstraints.HORIZONTAL;
                        // The message fills the row horizontally so its wrapped text uses the
                        // panel width.
                        this.add(noData, gbc);
                    }
                    else {
                        // A non-empty list in existing mode defaults the choice to the "existing"
                        // radio button.
                        if (newDevice == false) { 
                            // If we're not displaying new discoveries, set the existing radio button to be selected
                            selectExistingRadioButton.setSelected(true);
                        }

                        // Nothing special.  Sort the table, and display it
                        table.sortByColumn(0, 0);
                        table.setVisibleRows(10);

                        GridBagConstraints gbc = new GridBagConstraints();
                        gbc.gridx = 0;
                        gbc.gridy = 0;
                        gbc.weightx = 1.0;
                        gbc.weighty = 1.0;
                        gbc.anchor = GridBagConstraints.WEST;
                        gbc.fill = GridBagConstraints.NONE;

                        // The table is not stretched (fill NONE), keeping the fixed pixel column
                        // widths.
                        this.add(table, gbc);
                    }

                    // The table accepts input only while the "existing" radio button is selected,
                    // matching the radio state just set.
                    if (newDevice == false) { 
                        this.setVisible(true);

                        // Make the table disabled if the existing button isn't selected
                        if (selectExistingRadioButton.isSelected()) {
                            table.setEnabled(true);
                        }
                        else {
                            table.setEnabled(false);
                        }
                    }

                }
                // If we don't find any data, specify "None found" and disable the next button
                else {

                    // Remove the table
                    if (table != null) {
                        // Taking the table out of the panel first means the message below is not
                        // added alongside a stale table.
                        remove(table);
                    }

                    if (newDevice == true) {
                        noData = new JTextArea(GuiUtil.getString("AUTOCONFIG_NO_DEVICE_DATA_DISCOVERY"));
                    }
                    else {
                        noData = new JTextArea(GuiUtil.getString("AUTOCONFIG_NO_FABRICS_DATA"));
                    }

                    noData.setFont(this.getFont());
                    noData.setEditable(false);
                    noData.setWrapStyleWord(true);
                    noData.setBackground(UIManager.getColor("Panel.background"));
                    noData.setLineWrap(true);
                    noData.setBorder(null);

                    GridBagConstraints gbc = new GridBagConstraints();
                    gbc.gridx = 0;
                    gbc.gridy = 0;
                    gbc.weightx = 1.0;
                    gbc.weighty = 1.0;
                    gbc.anchor = GridBagConstraints.WEST;
                    gbc.fill = GridBagConstraints.HORIZONTAL;
                    this.add(noData, gbc);

                    sds.getNextButton().setEnabled(false);
                }
            }
            else if (response != null && response.responseData != null) {

                // The message names the kind of device actually returned: the subsystem text by
                // default, replaced for tape or computer arrays.
                String insert = GuiUtil.getString("AUTOCONFIG_SUM_SUBSYSTEM");
                if (response.responseData instanceof TapeData[]) {
                    insert = GuiUtil.getString("AUTOCONFIG_SUM_TAPE");
                }
                else if (response.responseData instanceof ComputerData[]) {
                    insert = GuiUtil.getString("AUTOCONFIG_SUM_COMP");
                }

                // Remove the table
                if (table != null) {
                    remove(table);
                }

                // The inserted device kind is substituted into the wrong-device-type message, and
                // Next is disabled because no fabric can be chosen.
                noData = new JTextArea(GuiUtil.getString("AUTOCONFIG_DEVICES_OF_WRONG_TYPE_DISCOVERED", insert));
                noData.setFont(this.getFont());
                noData.setEditable(false);
                noData.setWrapStyleWord(true);
                noData.setBackground(UIManager.getColor("Panel.background"));
                noData.setLineWrap(true);
                noData.setBorder(null);

                GridBagConstraints gbc = new GridBagConstraints();
                gbc.gridx = 0;
                gbc.gridy = 0;
                gbc.weightx = 1.0;
                gbc.weighty = 1.0;
                gbc.anchor = GridBagConstraints.WEST;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                this.add(noData, gbc);

                sds.getNextButton().setEnabled(false);
            }
            else {
                GuiMain.displayMessage(this, response.getErrorMessage(), GuiUtil.getString("GUI0168T"), JOptionPane.ERROR_MESSAGE, false);
            }
        }
        else {
            GuiMain.displayMessage(this, response.getErrorMessage(), GuiUtil.getString("GUI0168T"), JOptionPane.ERROR_MESSAGE, false);
        }

        // Revalidating after the adds and removes above makes the panel lay out its new children.
        this.revalidate();
    }

    /**
     * FabricTableModel is the data model for the table displayed in the fabric panel.  It 
     * is also the datasource for the user's selection.
     *
     */
    public class FabricTableModel extends TJCTableData {

        private static final long serialVersionUID = 1L;

        /**
         * Column order must match the FAB_NAME, FAB_VENDOR and SW_COUNT indices used in
         * getTableDataItem.
         */
        public final String[] COL_NAMES = {
                GuiUtil.getString("AUTOCONFIG_CONN_LABEL_NAME"),

                GuiUtil.getString("AUTOCONFIG_CONN_LABEL_VENDOR"),
                GuiUtil.getString("AUTOCONFIG_LABEL_SWITCHCOUNT"),};

        private static final int FAB_NAME = 0;
        private static final int FAB_VENDOR = 1;
        private static final int SW_COUNT = 2;

        /**
         * Public so the section can map selected data rows back to FabricData objects.
         */
        public FabricData[] fabrics;

        /**
         * Constructor for the fabric table data model.
         *
         */
        public FabricTableModel(FabricData[] fabrics) {
            this.fabrics = fabrics;

            columnNames = COL_NAMES;
            
            if (fabrics != null) {
                // A null array gives zero rows, so the table is empty and getTableDataItem is
                // never asked for a real row.
                rowCount = fabrics.length;
            }
            else 
                rowCount = 0;
        }

        /**
         * Returns a JLabel showing the enabled status of a device
         * 
         * @param probed  true if the device has been probed, otherwise not
         * @param pSupported true if the device supports performance data
         * @return formated jlabel
         */
        public JLabel getEnabledLabel(boolean probed, boolean pSupported) {
            String labelText = "";
            ImageIcon labelIcon = null;
            
            // Support is checked before probing, so an unsupported device shows the failed state
            // even if probed; supported and probed shows up; supported and not probed shows a
            // warning.
            if (pSupported == false) {
                labelText = GuiUtil.getString("CONFIG_COMMON_STATUS_NOT_SUPPORTED");
                labelIcon = IconFactory.getStateFailedIcon();
            }
            else if (probed == true) {
                labelText = MessageLog.getMessageNoID("GUI0121T");
                labelIcon = IconFactory.getStateUpIcon();
            }
            else {
                labelText = GuiUtil.getString("CONFIG_COMMON_STATUS_PREREQ_NOT_MET");
                labelIcon = IconFactory.getStateWarningIcon();
            }

            // The icon's description is set to the label text so both carry the same status
            // wording.
            if (labelIcon != null) labelIcon.setDescription(labelText);
            return new JLabel(labelText, labelIcon, JLabel.LEADING);
        }


        /*
         * (non-Javadoc)
         * 
         * @see com.syrerio.itsrm.gui.TJCTableDataSource#getTableDataItem(int, int)
         */
        public Object getTableDataItem(int row, int col) {
            try {
                FabricData sys = fabrics[row];
                switch (col) {
                    case FAB_NAME:
                        return sys.getLabel();
                    case FAB_VENDOR:
                        // The vendor field holds a resource key chosen from the fabric's WWN in
                        // FabricData, translated here for display.
                        return GuiUtil.getString(sys.getVendor());
                    case SW_COUNT:
                        // The switch count is boxed to an Integer so the cell value is a Number,
                        // the class the NumberRenderer was registered for.
                        Integer i = sys.getSwitchCount(); 
                        return i;
                    default:
                        return "";
                }
            }
            catch (ArrayIndexOutOfBoundsException arrayex) {
                // An out-of-range row yields an empty cell instead of an exception.
                return "";
            }
        }
    }
    
    /**
     * Redraw the table when the user's selection changes
     * @param state - value of the radiobutton corresponding to this table
     * 
     */
    @Override
    public void selectionChanged(boolean state) {

        // Mark the selection as changed
        selectionChanged = true;
        
        // Next is disabled when there is no model, no rows, a current row of -999, or a false
        // state; table is only touched when a model with rows exists, and it is always built
        // together with the model.
        if ((tableModel == null) || (tableModel.getNumRows() == 0) || (table.getCurrentRow() == -999 || state == false)) {
            sds.getNextButton().setEnabled(false);
        }
        else {
            sds.getNextButton().setEnabled(true);

            // Each selected data row is an index into tableModel.fabrics, used to collect parallel
            // name and ID arrays.
            int[] sRows = table.getSelectedDataRows();

            String[] fabNames = new String[sRows.length];
            int[] fabIDs = new int[sRows.length];

            for (int i = 0; i < sRows.length; i++) {
                FabricData fdata = tableModel.fabrics[sRows[i]];

                fabIDs[i] = fdata.getID();
                fabNames[i] = fdata.getName();
            }

            // Names and IDs are stored as parallel arrays, so index i in each refers to the same
            // fabric.
            sds.setDeviceName(fabNames);
            sds.setDeviceIDs(fabIDs);

            // Build a linked NameList from the selected names and IDs
            NameList nlSelectedDevHead = null;
            NameList nlSelectedDevTail = null;
            NameList tmp = null;

            // Builds a singly linked NameList in selection order, using a tail pointer to append
            // without walking the list; for selected fabrics A then B the head is A, A.nlNext is
            // B, and the tail is B.
            for (int i = 0; i < fabNames.length; i++) {
                tmp = new NameList();
                tmp.nlName = fabNames[i];
                tmp.nlID = fabIDs[i];
                // Each node carries 114, the same value sent as the Short in the request.
                tmp.nlInfo = 114;

                if (nlSelectedDevHead == null) {
                    nlSelectedDevHead = tmp;
                    nlSelectedDevTail = tmp;
                }
                else {
                    nlSelectedDevTail.nlNext = tmp;
                    nlSelectedDevTail = tmp;
                }
            }

            // Only the head is stored; with no selected rows it stays null.
            sds.nlSelectedDevices = nlSelectedDevHead;

        }
    }
}
