/*
 * Builds and maintains the CIM agent part of the service configuration panel: a strip of buttons
 * and notes, plus either a sortable agent table or a no-agents label. refresh lays out the buttons
 * once and starts an asynchronous agent query. The query's callback recounts connection states,
 * rebuilds CIMAgentTableModel, swaps the table or label into the panel, then updates the section
 * title and button states. actionPerformed uses getSelectedCIMOM to find the chosen agent and
 * sends server requests whose callbacks move the tree selection, show a message or open
 * CimomManagedDeviceDialog. The count fields, table, model and label are shared by these callbacks
 * and by the title and selection methods.
 */
package com.ibm.tpc.gui.config.service;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.gui.agent.AgentListTreeNode;
import com.ibm.tpc.gui.agent.AgentTreeNodesStore;
import com.ibm.tpc.gui.agent.CimomAgentListPanel;
import com.ibm.tpc.gui.common.CIMOMMgmtAddCIMOMDialog;
import com.ibm.tpc.gui.common.CIMOMMgmtAgentTreeLabel;
import com.ibm.tpc.gui.common.CIMOMMgmtDetailsPanel;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.CimomManagedDeviceReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This class is used to display CIM Agent configuration information on Service Configuration
 * panel, which allows user to view CIM Agents, add, test and discover them and show their
 * managed devices.
 *  
 */
public class CIMAgentSection extends ConfigSection implements ActionListener,
        TJCTableMouseInterface {

    /**
     * Node paths are built here, before any click handler can read them; the Swing components
     * themselves are built on the first refresh call.
     */
    public CIMAgentSection(boolean expanded) {
        super(expanded);
        prepareTreeNodes();
    }
    
    /**
     * Create node paths in tree for link to CIM agent details and job log panel.
     */
    private void prepareTreeNodes() {
        
        // node path for CIM agent details panel
        cimagtNodePath = new ArrayList();
        // This path is handed to ConfigUtil.getNode when the details button is clicked; node
        // classes and localized labels are mixed in one list.
        cimagtNodePath.add(AdminTreeLabel.class);
        cimagtNodePath.add(MessageLog.getMessageNoID("ADG0200L", null));
        cimagtNodePath.add(AgentListTreeNode.class);
        cimagtNodePath.add(GuiUtil.getString("CIMOM_MGMT_LABEL"));
        
        // node path for CIM agent job log panel
        cimjobNodePath = new ArrayList();
        // This path is copied and passed to ConfigUtil.selectNode after a discovery job is
        // submitted; its last entry is an Integer rather than a class or label.
        cimjobNodePath.add(AdminTreeLabel.class);
        cimjobNodePath.add(MessageLog.getMessageNoID("STG4091L"));
        cimjobNodePath.add(MessageLog.getMessageNoID("STG7569L"));
        cimjobNodePath.add(new Integer(-1));
    }

    /** Returns section title to be displayed. */
    public String getSectionTitle() {
        // The expanded title is fixed text. The collapsed one fills in the total, success, unknown
        // and timeout counts from the last accepted query, e.g. 4, 2, 1, 1 for agents with
        // statuses SUCCESS, SUCCESS, UNKNOWN, TIMEOUT. Before any query all four are 0.
        String title = GuiUtil.getString("CONFIG_CIMAGENT_TITLE_EXPANDED");
        if(! isExpanded()) {
            title = GuiUtil.getString(
                    "CONFIG_CIMAGENT_TITLE_COLLAPSED",
                    new String[] { String.valueOf(countTotal),
                    String.valueOf(countSuccess), String.valueOf(countUnknown), String.valueOf(countTimeout) });
        }
        return title;
    }

    /** Query CIMOMs and display CIMOM information. */
    private void getAgents() {
        
        // The request is asynchronous: handleResponse runs later, so nothing after doRequest can
        // rely on the table having been rebuilt.
        Request request = GuiUtil.newGUIDeviceRequest((short) 73);
        GuiClient.doRequest(new GuiRequestor() {
            public void handleResponse(short status, Response response) {

                // Responses with a status above 4 are ignored, so the previous table or label,
                // counts and title stay as they were.
                if (status <= 4) {

                    CIMOM[] cimoms = (CIMOM[]) response.responseData;

                    // Counts are reset before each recount so repeated refreshes don't add up; a
                    // null array leaves every count at zero.
                    resetStateCount();
                    for (int i = 0; cimoms != null && i < cimoms.length; i++)
                    {
                        CIMOM cimom = cimoms[i];
                        setStateCount(cimom.getStatus());
                    }

                    // A null result still yields a model with zero rows, so tableModel is non-null
                    // after any accepted response, which stops an unforced refresh from querying
                    // again.
                    tableModel = new CIMAgentTableModel(cimoms != null ? new ArrayList(Arrays
                            .asList(cimoms)) : null);

                    // Any earlier table and label are removed before the new component is added,
                    // so the panel never holds two of them from different queries.
                    if (cimoms != null && cimoms.length != 0 && tableModel != null) {
                        if (table != null) {
                            remove(table);
                        }
                        if (noData != null) {
                            remove(noData);
                        }

                        // A new table is created on each query; it reports mouse events back to
                        // this section and starts sorted by column 1, the status column of the
                        // model.
                        table = new TJCTable();
                        table.mouseListener = CIMAgentSection.this;
                        table.setDataSource(tableModel);
                        table.setCellRenderer(Number.class, new NumberRenderer());
                        table.setCellRenderer(JLabel.class, new LabelRenderer());
                        table.setSelectionPolicy(1);
                        table.sortByColumn(1, 0);
                        table.setAllowCellResize(2);
                        // Button states are re-evaluated against the new table before it is added;
                        // the boolean argument has no effect in selectionChanged.
                        CIMAgentSection.this.selectionChanged(true);
                        table.updateUI();
                        table.updateUI();
                        table.setFrozenColumns(1);
                        table.setVertSBDisplay(0);
                        table.setHorizSBDisplay(0);
                        table.setVisibleColumns(3);
                        table.setVisibleRows(10);
                        add(table, BorderLayout.PAGE_START);
                    } else {

                        // The old noData label is removed here, so only the new label occupies
                        // the CENTER slot.
                        if (table != null) {
                            remove(table);
                        }
                        if (noData != null) {
                            remove(noData);
                        }

                        // An empty or null agent list shows this label in CENTER instead; the
                        // button pane stays in PAGE_END either way.
                        noData = new JLabel(GuiUtil.getString("CONFIG_NO_CIM_AGENTS"));
                        add(noData, BorderLayout.CENTER);
                    }

                    // The title is pushed only when a container is set, so the collapsed title
                    // picks up the new counts.
                    if (getContainer() != null)
                    {
                        getContainer().updateSectionTitle();
                    }
                    
                    // Final re-evaluation after the swap. In the no-agents case the model has zero
                    // rows, so getSelectedCIMOM returns null and the details, test and devices
                    // buttons are disabled.
                    CIMAgentSection.this.selectionChanged(false);
                }
            }
        }, request);
    }

    /** Resets state counts. */
    private void resetStateCount()
    {
        countSuccess = 0;
        countUnreachable = 0;
        countUnknown = 0;
        countTotal = 0;
        countTimeout = 0;
    }
    
    /** Counts state. */
    private void setStateCount(CIMOMConnectionStatus status)
    {
        // Only SUCCESS, UNKNOWN and TIMEOUT have their own counters, and any other status still
        // adds to the total. For example, 5 agents with 2 SUCCESS, 1 UNKNOWN and 1 TIMEOUT leave 1
        // counted only in the total.
        if(status == CIMOMConnectionStatus.SUCCESS)
        {
            countSuccess++;
        }

        if(status == CIMOMConnectionStatus.UNKNOWN)
        {
            countUnknown++;
        }

        if(status == CIMOMConnectionStatus.TIMEOUT)
        {
            countTimeout++;
        }

        countTotal++;
    }
    
    /** Refresh this section by building the buttons once and querying Cimom lists. */
    public void refresh(boolean force) {

        // addBtn also marks that the layout is built, so the buttons and notes are created once,
        // on the first refresh; every later call skips to the query check.
        if (addBtn == null) {

            // BorderLayout gives the agent table PAGE_START, the no-agents label CENTER and this
            // option pane PAGE_END.
            setLayout(new BorderLayout());
            JPanel optpane = new JPanel();
            optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
            add(optpane, BorderLayout.PAGE_END);

            JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));

            // add button
            addBtn = new JButton(GuiUtil.getString("CONFIG_CIMAGENT_BUTTON_ADD"));
            GuiUtil.setAccessible(addBtn, addBtn.getText(), addBtn.getText());
            addBtn.addActionListener(this);
            btnpane.add(addBtn);

            // Link to details button
            link2detail = new JButton(
                    GuiUtil.getString("CONFIG_CIMAGENT_BUTTON_DETAILS"));
            GuiUtil.setAccessible(link2detail, link2detail.getText(),
                    link2detail.getText());
            link2detail.addActionListener(this);
            btnpane.add(link2detail);
            
            // Test button
            testBtn = new JButton(GuiUtil.getString("CIMOM_MGMT_TST"));
            GuiUtil.setAccessible(testBtn, testBtn.getText(),
                    testBtn.getText());
            testBtn.addActionListener(this);
            btnpane.add(testBtn);

            // discover button
            discoverBtn = new JButton(
                    GuiUtil.getString("CONFIG_COMMON_CIMOM_DISC_BTN"));
            GuiUtil.setAccessible(discoverBtn, discoverBtn.getText(),
                    discoverBtn.getText());
            discoverBtn.addActionListener(this);
            btnpane.add(discoverBtn);

            // Like details and test, this button is enabled only while selectionChanged finds a
            // selected agent.
            deviceBtn = new JButton(GuiUtil
                    .getString("CONFIG_CIMAGENT_BUTTON_SHOW_DEVICES"));
            GuiUtil.setAccessible(deviceBtn, deviceBtn.getText(), deviceBtn
                    .getText());
            deviceBtn.addActionListener(this);
            btnpane.add(deviceBtn);

            btnpane.setAlignmentX(Component.LEFT_ALIGNMENT);
            optpane.add(btnpane);

            ConfigNote desc = new ConfigNote(GuiUtil
                    .getString("CONFIG_CIMAGENT_NOTE"), optpane);
            desc.setAlignmentX(Component.LEFT_ALIGNMENT);
            optpane.add(desc);
            ConfigNote desc2 = new ConfigNote(GuiUtil
                    .getString("CONFIG_CIMAGENT_NOTE2"), optpane);
            desc2.setAlignmentX(Component.LEFT_ALIGNMENT);
            optpane.add(desc2);
        }

        // && binds tighter than ||, so an unforced refresh queries only while neither a model nor
        // the no-agents label exists, which holds until a response is accepted; force always
        // queries again.
        if (force || tableModel == null && noData == null) {
            getAgents();
        }
    }

    /** 
     * Implementation of ActionListener interface. Implements the actions 
     * for Link to Detail, Add, Test, Discover and Show Devices.
     */
    public void actionPerformed(ActionEvent e) {

        // Each branch compares the event source with a button field; the five buttons built in
        // refresh are the only ones that register this listener.
        if (e.getSource() == link2detail) {

            // Without a selected agent the details click does nothing.
            CIMOM cimom = getSelectedCIMOM();
            if (cimom != null) {
                // The details node is found through the path built in prepareTreeNodes and is
                // passed with the agent to AgentTreeNodesStore.
                BaseTreeNode node = new ConfigUtil().getNode(cimagtNodePath);
                // link to the CIMOM details panel and set the focus to it
                AgentTreeNodesStore.getTreeNode(cimom,
                        6,
                        node, true, false);
            }
        } else if (e.getSource() == addBtn) {
            // show add CIMOM gui
            new CIMOMMgmtAddCIMOMDialog(GuiMain.pGuiMain,
                    GuiUtil.getString("CIMOM_MGMT_ADD_TITLE"), (CIMOMMgmtAgentTreeLabel) null);
            // The list is queried again after the dialog call, so an agent added there shows up in
            // the table, the counts and the title.
            refresh(true);
        } else if (e.getSource() == testBtn) {
            
            // The agent is held in a final variable so the callback can use it; this button is
            // enabled only when selectionChanged found a selection.
            final CIMOM cimom = getSelectedCIMOM();
            
            Request request = GuiUtil
                    .newGUIDeviceRequest((short) 77);

            // The selected agent object itself is sent as the payload, and the response carries
            // its connection status.
            request.requestData = cimom;

            GuiClient.doRequest(new GuiRequestor() {
                public void handleResponse(short status, Response response) {

                    if (status <= 4) {
                        CIMOMConnectionStatus cimomStatus = (CIMOMConnectionStatus) response.responseData;
                        String message;
                        int messageType;
                        // SUCCESS gives an information dialog naming the agent. Any other status
                        // gives an error dialog that also shows the localized status.
                        if (cimomStatus == CIMOMConnectionStatus.SUCCESS) {
                            message = GuiUtil.getString("GUI8102I",
                                    CimomAgentListPanel
                                            .getBestDisplayName(cimom));
                            messageType = JOptionPane.INFORMATION_MESSAGE;
                        } else {
                            message = GuiUtil.getString("GUI8101I",
                                    CimomAgentListPanel
                                            .getBestDisplayName(cimom),
                                    CimomAgentListPanel
                                            .getLocalizedStatus(cimomStatus));
                            messageType = JOptionPane.ERROR_MESSAGE;
                        }
                        // The status is stored on the local object, then a forced refresh queries
                        // the whole list again; the message dialog is shown only after that query
                        // has started.
                        cimom.setStatus(cimomStatus);
                        refresh(true);
                        JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                                        message,
                                        GuiUtil.getString("CIMOM_MGMT_TST_TITLE"), messageType);
                    }
                }
            }, request);            
        } else if (e.getSource() == discoverBtn) {
            // submit the CIMOM discovery job and show its job log panel
            Request request = new Request();
            // The discovery job goes to the scheduler service, with the service name looked up
            // from the type code; the numeric codes in this request and in the NameList are passed
            // as they stand.
            request.typeCode = RequestCode.SCHED;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.subType = 3;
            request.flags = Request.MUST_COMPLETE;

            NameList element = new NameList();
            element.nlID = 110;
            element.nlInfo = 104;
            request.requestData = element;

            GuiClient.doRequest(new GuiRequestor() {
                public void handleResponse(short status, Response response) {
                    if (status <= 4) {
                        Object[] args = new Object[] {
                                MessageLog.getMessageNoID("STG7578L"), null };
                        // After an accepted submit the user first sees a job-submitted message,
                        // then the tree selection moves to the job log path.
                        JSgcScheduleCreateWhenData.displayJobSubmittedMessage(
                                args, 110);

                        // A copy is passed so the stored path stays as built for later clicks,
                        // whatever selectNode does with its argument.
                        ArrayList nodepath = new ArrayList(cimjobNodePath);

                        new ConfigUtil().selectNode(nodepath);
                    }
                }
            }, request);
        } else if (e.getSource() == deviceBtn) {

            // run query to get the devices managed by the selected CIMOM
            final CIMOM cimom = getSelectedCIMOM();
            if (cimom != null) {

                Request request = new Request();
                request.typeCode = RequestCode.STORM_GUI;
                request.serviceName = RequestCode.serviceNames[request.typeCode];
                request.subType = 117;
                // The agent is identified by its service id. The response holds a
                // CimomManagedDeviceReq whose list field carries the devices.
                request.requestData = new CimomManagedDeviceReq(cimom.getServiceId());
                request.flags = Request.MUST_COMPLETE;

                GuiClient.doRequest(new GuiRequestor() {
                    public void handleResponse(short status, Response response) {
                        if (status <= 4) {
                            CimomManagedDeviceReq rep = (CimomManagedDeviceReq)response.responseData;
                            ArrayList list = rep.list;
                            // A null list opens no dialog; an empty list still opens it, and the
                            // dialog then shows its no-devices label.
                            if (list != null)
                            {
                                new CimomManagedDeviceDialog(GuiMain.pGuiMain, GuiUtil.getString("CONFIG_CIMMGMT_CIM_MANAGED_DEVICE"), list);
                            }
                        }
                    }
                }, request);
            }
        }
    }

    /** Returns selected Cimom object. ( if any. )*/
    public CIMOM getSelectedCIMOM() {

        CIMOM cimom = null;
        // Null is returned when there is no model, the model has no rows or the table's current
        // row is -999. Checking the row count first also keeps this from reading a table that was
        // never created.
        if (tableModel == null || tableModel.getNumRows() == 0
                || table.getCurrentRow() == -999) {
            return cimom;
        }
        // Only the first selected row is used, and its index is taken directly as a position in
        // the model's cimoms list.
        int[] selects = table.getSelectedDataRows();

        if (selects != null && selects.length > 0) {
            int select = selects[0];
            cimom = (CIMOM) tableModel.cimoms.get(select);
        }
        return cimom;
    }

    private TJCTable table = null;
    /**
     * Holds the agents from the latest accepted query; together with noData it tells refresh
     * whether a query has been answered.
     */
    private CIMAgentTableModel tableModel = null;

    private JButton link2detail = null;

    private JButton testBtn = null;
    private JButton addBtn = null;
    private JButton discoverBtn = null;
    private JButton deviceBtn = null;
    /**
     * Removed on every accepted response and recreated only when that response held no agents.
     */
    private JLabel noData = null;
    /**
     * Built once in the constructor and read by the details and discover branches of
     * actionPerformed.
     */
    private ArrayList cimagtNodePath = null;
    private ArrayList cimjobNodePath = null;

    /**
     * Counters from the latest accepted query, recomputed by the getAgents callback and read by
     * getSectionTitle.
     */
    private int countTotal = 0;
    private int countSuccess = 0;
    private int countUnknown = 0;
    private int countUnreachable = 0;
    private int countTimeout = 0;
    
    /** Inner class which provides data model for CIM agent list table. */
    public static class CIMAgentTableModel extends TJCTableData {
        /**
         * Header order must match the DS_ constants below: URL 0, status 1, namespace 2, display
         * name 3, description 4.
         */
        public final String[] COL_NAMES = {
                    GuiUtil.getString("CONFIG_CIMAGENT_TABLE_COL_URL"),
                    GuiUtil.getString("CONFIG_CIMAGENT_TABLE_COL_STATUS"),
                    GuiUtil.getString("CONFIG_CIMAGENT_TABLE_COL_NS"),
                    GuiUtil.getString("CONFIG_CIMAGENT_TABLE_COL_DISPNAME"),
                    GuiUtil.getString("CONFIG_CIMAGENT_TABLE_COL_DESC")
                    };
        
        // data columns
        private final static int DS_URL = 0;
        /**
         * These indices choose the cell content in getTableDataItem; index 1 is also the column
         * the section table sorts by first.
         */
        private final static int DS_STATUS = 1;
        private final static int DS_NS = 2;
        private final static int DS_DISPNAME = 3;
        private final static int DS_DESC = 4;
        
        /**
         * Public so getSelectedCIMOM can map a selected row index back to its agent object.
         */
        public ArrayList cimoms = null;

        /**
         * A null list gives zero rows; the list is kept as passed, so its positions are the row
         * indices.
         */
        public CIMAgentTableModel(ArrayList cimoms) {
            this.cimoms = cimoms;

            this.columnNames = COL_NAMES;
            if (cimoms != null) {
                rowCount = cimoms.size();
            } else {
                rowCount = 0;
            }

        }

        /**
         * Transforms CIM agent table row data into displayable usable object.
         * 
         * @param rowIndex
         *            row index
         * @param columnIndex
         *            column index
         * @return object for the cell
         */
        public Object getTableDataItem(int rowIndex, int columnIndex) {
            // Unmatched column indices and rows past the end of the list both return the empty
            // string, because get's IndexOutOfBoundsException is caught and dropped.
            Object obj = "";

            try {
                CIMOM cimom = (CIMOM) cimoms.get(rowIndex);
                switch (columnIndex) {
                case DS_URL:
                    obj = (GUIEntityUtil.getDisplayText(cimom.getServiceUrl()));
                    break;
                case DS_STATUS:
                    // display colored status icon and text
                    String returnStatus = CIMOMMgmtDetailsPanel.getStatus(cimom);
                    ImageIcon icon = null;
                    if(cimom.getStatus() == CIMOMConnectionStatus.SUCCESS)
                    {
                        icon = ServiceConfigTab.ICON_UP;
                    }
                    else if(cimom.getStatus() == CIMOMConnectionStatus.UNKNOWN)
                    {
                        icon = ServiceConfigTab.ICON_UNKNOWN;
                    }
                    else
                    {
                        icon = ServiceConfigTab.ICON_FAILED;
                    }
                    obj = new JLabel(returnStatus, icon, SwingConstants.LEADING);
                    break;
                case DS_NS:
                    obj = (GUIEntityUtil.getDisplayText(cimom.getInteropSchemaNamespace()));
                    break;
                case DS_DESC:
                    obj = GUIEntityUtil.getDisplayText(cimom.getDescription());
                    break;
                case DS_DISPNAME:
                    obj = GUIEntityUtil.getDisplayText(cimom.getDisplayName());
                    break;
                }
            } catch (IndexOutOfBoundsException arrayex) {
            }
            return obj;
        }
    }

    /**
     * Enable/disable buttons based on whether a CIM agent is selected and
     * whether the user is a TPC administrator.
     * 
     * @param state
     *            not used
     */
    public void selectionChanged(boolean state) {

        // Details, test and show devices follow the selection, while add and discover are left as
        // they are.
        CIMOM cimom = getSelectedCIMOM();
        if (cimom != null) {
            link2detail.setEnabled(true);
            testBtn.setEnabled(true);
            deviceBtn.setEnabled(true);
        } else {
            link2detail.setEnabled(false);
            testBtn.setEnabled(false);
            deviceBtn.setEnabled(false);
        }

        // For a user who is not a TPC administrator, add, details and discover are turned off
        // after the selection check, overriding it; test and show devices still follow the
        // selection.
        if (! GuiMain.capabilities.isTpcAdmin()) {
            addBtn.setEnabled(false);
            link2detail.setEnabled(false);
            discoverBtn.setEnabled(false);
        }
    }

    // the following methods implement the mouse event handlers defined in TJCTableMouseInterface interface
    // these methods are intended to be noop
    public boolean select(int rowIndex, int columnIndex) {return true;}
    /**
     * Double clicks, popup requests and chart requests on the table are ignored.
     */
    public void doubleClick(int dataRow, int dataCol) {}    
    public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {}
    public void showDefaultChart(int dataRow) {}

}
