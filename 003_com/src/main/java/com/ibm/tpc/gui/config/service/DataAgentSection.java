/*
 * Shows the data agents known to the server in a table and offers buttons to open an agent's
 * details, ask for a status check, or enable an agent. `refresh` builds the button and note panel
 * once, then calls `getAgents` when forced or when nothing has loaded yet. `getAgents` sends an
 * asynchronous request. Its callback rebuilds the table model, swaps in a new table or a no-data
 * note, recounts agents per state for the collapsed title, and recomputes button enablement.
 * `selectionChanged` and `actionPerformed` both read the first selected row from the parallel
 * `computers` and `agents` lists, so those lists must stay index-aligned.
 */
package com.ibm.tpc.gui.config.service;

import com.ibm.tpc.gui.agent.AgentTreeNodesStore;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.syrerio.itsrm.TStorm.common.ComputersAdjuster;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Purpose:
 *   1)provide data agent list
 *   2)on select item, provide buttons to show agent details, check and enable the data agent
 */
public class DataAgentSection extends ConfigSection implements ActionListener, TJCTableMouseInterface {

    /**
     * Constructor
     * @param expanded
     */
    public DataAgentSection(boolean expanded) {
        // Only the node path is prepared here; the panel and buttons are created by the first
        // `refresh`, which must run before any selection callback because `selectionChanged`
        // dereferences the buttons.
        super(expanded);
        prepareTreeNodes();
    }

    /**
     * prepare different path for different page
     */
    private void prepareTreeNodes() {

        // prepare node path
        dataagtNodePath = new ArrayList();
        // The path holds three entries in fixed order: the admin tree label class, then two
        // localized labels.
        dataagtNodePath.add(AdminTreeLabel.class);
        dataagtNodePath.add(MessageLog.getMessageNoID("ADG0200L", null));
        dataagtNodePath.add(GuiUtil.getString("DATA"));
    }

    /*
     * @see com.ibm.tpc.gui.config.common.ConfigSection#getSectionTitle()
     */
    @Override
    public String getSectionTitle() {

        // initialize the title string
        String title = GuiUtil.getString("CONFIG_DATAAGENT_TITLE_EXPANDED");

        // The collapsed title substitutes seven counts in the order total, up, down, unreachable,
        // upgrading, upgrade needed, defected. They come from the most recent agent response and
        // are all zero before the first one arrives.
        if (!isExpanded()) {
            title =
                    GuiUtil.getString("CONFIG_DATAAGENT_TITLE_COLLAPSED", new String[] {
                            String.valueOf(countTotal), String.valueOf(countUp),
                            String.valueOf(countDown), String.valueOf(countUnreachable),
                            String.valueOf(countUpgrading), String.valueOf(countUpgradeNeeded),
                            String.valueOf(countDefected)});
        }
        return title;
    }

    /**
     * Send a guireq request to get agent information
     */
    private void getAgents() {

        // create guireq request
        Request request = new Request();
        ServerRequest.guiInfo(request, 2, -2);

        // `doRequest` returns before the reply. The callback below runs later, so fields it
        // replaces (`table`, `tableModel`, counters) can be read in their old state until it
        // finishes.
        GuiClient.doRequest(new GuiRequestor() {

            public void handleResponse(short status, Response response) {
                // A status of 4 or less counts as success. Any higher status leaves the table,
                // note and counters as they were.
                if (status <= 4) {
                    NameList agent = (NameList) response.responseData;
                    ArrayList agents = new ArrayList();
                    ArrayList computers = new ArrayList();
                    // Counters are zeroed before the walk so a refresh replaces earlier totals
                    // instead of adding to them.
                    resetStateCount();
                    // The response is a singly linked list chained through `nlNext`. Each node is
                    // appended to `agents` and its computer to `computers` in the same step, so
                    // index i in both lists describes one agent.
                    for (; agent != null; agent = agent.nlNext) {
                        GComputer agentComputer = GuiMain.getComputer(agent.nlID);
                        computers.add(agentComputer);
                        agents.add(agent);
                        setStateCount(agent.nlState);
                    }

                    // The model is replaced even when the list is empty. After any successful
                    // reply `tableModel` is non-null, so later non-forced refreshes do not send a
                    // new request.
                    tableModel = new DataAgentTableModel(computers, agents);
                    if ((agents.size() != 0) && (tableModel != null)) {
                        if (table != null) {
                            // The previous table is removed before a fresh one is added at CENTER;
                            // otherwise both would stay in the layout.
                            remove(table);
                        }

                        if (noData != null) {
                            // The no-data note lives in `optpane`, not in this panel, so it is
                            // removed from there.
                            optpane.remove(noData);
                        }

                        table = new TJCTable();
                        // Registering this section lets the table report selection changes back to
                        // `selectionChanged`, which keeps the buttons in step.
                        table.mouseListener = DataAgentSection.this;

                        table.setDataSource(tableModel);
                        table.setCellRenderer(Number.class, new NumberRenderer());
                        table.setCellRenderer(JLabel.class, new LabelRenderer());
                        table.setSelectionPolicy(1);
                        // Rows are initially ordered by the state column.
                        table.sortByColumn(DataAgentTableModel.DS_STATE, 0);
                        table.setAllowCellResize(2);
                        // Called once the model is attached so the buttons reflect whatever row
                        // the new table starts with.
                        selectionChanged(true);
                        table.updateUI();
                        table.updateUI();

                        // The agent name column stays fixed while the others scroll; the view is
                        // sized to three columns and ten rows.
                        table.setFrozenColumns(1);
                        table.setVertSBDisplay(0);
                        table.setHorizSBDisplay(0);
                        table.setVisibleColumns(3);
                        table.setVisibleRows(10);
                        add(table, BorderLayout.CENTER);
                    } else {
                        // With no agents, any old table is dropped and the note is added, only if
                        // it has not been created before.
                        if (table != null) {
                            remove(table);
                        }
                        if (noData == null) {
                            noData = new ConfigNote(GuiUtil.getString("CONFIG_NO_DATA_AGENTS"), optpane);

                            noData.setAlignmentX(Component.LEFT_ALIGNMENT);
                            optpane.add(noData);
                        }
                    }

                    // The title depends on the counters just rebuilt. The container can be null if
                    // the section has not been placed yet.
                    if (getContainer() != null) {
                        getContainer().updateSectionTitle();
                    }

                    // Recomputed after the swap; in the empty case this disables all three buttons
                    // because the model has zero rows.
                    selectionChanged(false);

                    // Refreshes the look of the option pane after components were added or
                    // removed.
                    SwingUtilities.updateComponentTreeUI(optpane);
                }
            }
        }, request);
    }

    /**
     * Reset states counts
     */
    private void resetStateCount() {
        countUp = 0;
        countDown = 0;
        countUpgrading = 0;
        countUpgradeNeeded = 0;
        countDefected = 0;
        countUnreachable = 0;
        countTotal = 0;
    }

    /**
     * Set the agent state count
     * @param state
     */
    private void setStateCount(int state) {
        // Codes 0 to 5 each feed one counter. Any other code, for example 6 or 8, only raises the
        // total. With states 1, 1, 6 the counts are up 2 and total 3, so the total can exceed the
        // sum of the others.
        switch (state) {
            case 0:
                countDown++;
                break;
            case 1:
                countUp++;
                break;
            case 2:
                countDefected++;
                break;
            case 3:
                countUpgrading++;
                break;
            case 4:
                countUnreachable++;
                break;
            case 5:
                countUpgradeNeeded++;
                break;
        }
        countTotal++;
    }

    @Override
    public void refresh(boolean force) {

        // A null `checkBtn` means the controls were never built. Building them here only once
        // keeps repeated refreshes from stacking duplicate buttons and notes.
        if (checkBtn == null) {
            setLayout(new BorderLayout());
            optpane = new JPanel();
            optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));

            // add optpane at the bottom
            add(optpane, BorderLayout.PAGE_END);

            // add button panel
            JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));

            link2detail = new JButton(GuiUtil.getString("CONFIG_DATAAGENT_BUTTON_DETAILS"));
            GuiUtil.setAccessible(link2detail, link2detail.getText(), link2detail.getText());
            link2detail.addActionListener(this);
            btnpane.add(link2detail);

            checkBtn = new JButton(MessageLog.getMessageNoID("ADG0288L"));
            GuiUtil.setAccessible(checkBtn, checkBtn.getText(), checkBtn.getText());
            checkBtn.addActionListener(this);
            btnpane.add(checkBtn);

            enableBtn = new JButton(MessageLog.getMessageNoID("ADG0289L"));
            GuiUtil.setAccessible(enableBtn, enableBtn.getText(), enableBtn.getText());
            // All three buttons share this section as listener; `actionPerformed` tells them apart
            // by source.
            enableBtn.addActionListener(this);

            btnpane.add(enableBtn);
            btnpane.setAlignmentX(Component.LEFT_ALIGNMENT);
            optpane.add(btnpane);

            // add note panel
            ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_DATAAGENT_NOTE"), optpane);
            desc.setAlignmentX(Component.LEFT_ALIGNMENT);
            optpane.add(desc);
            ConfigNote desc1 = new ConfigNote(GuiUtil.getString("CONFIG_NATIVEAGENT_NOTE"), optpane);
            desc1.setAlignmentX(Component.LEFT_ALIGNMENT);
            optpane.add(desc1);
        }

        // request the agents when forced or when nothing has been loaded yet
        if (force || (tableModel == null && noData == null)) {
            getAgents();
        }

    }

    public void actionPerformed(ActionEvent e) {

        // Only button events are handled; any other source is ignored.
        if (e.getSource() instanceof JButton) {

            GComputer computer = null;
            NameList agent = null;
            // get selected data
            if (tableModel != null && tableModel.getNumRows() != 0 && table.getCurrentRow() != -999) {

                int[] selects = table.getSelectedDataRows();
                if (selects != null && selects.length > 0) {
                    // Only the first selected row is used; the table was set up with selection
                    // policy 1.
                    int select = selects[0];

                    // The selected data row indexes both parallel lists directly, which relies on
                    // the order built in `getAgents`.
                    computer = (GComputer) tableModel.computers.get(select);
                    agent = (NameList) tableModel.agents.get(select);
                }
            }

            // Details needs a computer; check and enable need an agent. With no selection, a click
            // does nothing.
            if ((e.getSource() == link2detail) && (computer != null)) {
                AgentTreeNodesStore.getTreeNode(agent, 2, null, true, false);
            } else if (e.getSource() == checkBtn && agent != null) {
                // send guireq request
                Request request = new Request();
                // The status request carries the agent's ID. The reply goes to
                // `AgentCheckRequestor`, which also holds the computer so the confirmation can
                // name it.
                ServerRequest.agentStatus(request, agent.nlID);
                GuiClient.doRequest(new AgentCheckRequestor(computer, agent), request);

            } else if (e.getSource() == enableBtn && agent != null) {
                // send request to enable the agent
                Request request = new Request();
                // After a successful reply the list is reloaded with force so the agent's new
                // state appears.
                ServerRequest.agentState(request, new ComputerID(agent.nlID), (byte) 1);
                GuiClient.doRequest(new GuiRequestor() {

                    public void handleResponse(short status, Response response) {
                        if (status <= 4) {
                            refresh(true);
                        }
                    }
                }, request);
            }

        }
    }

    /**
     * Purpose - handle response from data agent check request.
     */
    public class AgentCheckRequestor implements GuiRequestor {

        /**
         * Captured at click time, so the confirmation names the right computer even if the table
         * is rebuilt before the reply arrives.
         */
        GComputer computer = null;
        NameList agent = null;

        /**
         * Constructor
         * @param computer
         * @param agent
         */
        public AgentCheckRequestor(GComputer computer, NameList agent) {
            this.computer = computer;
            this.agent = agent;
        }

        public void handleResponse(short status, Response response) {

            // The list is reloaded whatever the status. The confirmation dialog appears only on a
            // status of 4 or less.
            refresh(true);
            if (status <= 4) {
                String msg = MessageLog.getMessageNoID("ADG0294M", computer.gcTSName);

                // tell user the agent check was requested
                JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, MessageLog
                        .getMessageNoID("ADG0295T"), JOptionPane.INFORMATION_MESSAGE);//$NON-NLS-1$
            }
        }

    }

    /**
     * Type - a class which represents the table model for data agent.
     */
    public static class DataAgentTableModel extends TJCTableData {

        /**
         * Constant represent column names
         */
        public final String[] COL_NAMES = {GuiUtil.getString("CONFIG_COMMON_TABLE_COL_AGENT"),
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_IP"),
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_AGENT_VERSION"),
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_AGENT_TYPE"),
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_STATE"),
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_OS_TYPE"),
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_CPU"),
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_MANUFACTURER"),
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_LAST_COMM_TYPE"),
                MessageLog.getMessageNoID("STG1119L"),
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_LAST_SCAN_TIME"),
                GuiUtil.getString("CONFIG_COMMON_FABRIC_FUNCTIONALITY")};

        /**
         * Constants representing the position of the columns.
         */
        private final static int DS_NAME = 0;
        /**
         * Each constant indexes both `COL_NAMES` and the `switch` in `getTableDataItem`; the three
         * must stay in the same order.
         */
        private final static int DS_IP = 1;
        private final static int VERSION = 2;
        private final static int AGENT_TYPE = 3;
        private final static int DS_STATE = 4;
        private final static int DS_OS = 5;
        private final static int DS_CPU = 6;
        private final static int DS_MANUFACTURER = 7;
        private final static int LAST_COMM_TYPE = 8;
        private final static int LAST_PROBE = 9;
        private final static int LAST_SCAN = 10;
        private final static int FABRIC_FUNCTION = 11;

        /**
         * computers and agents backing the table rows
         */
        public ArrayList computers = null;
        /**
         * Parallel to `computers`: the same index gives the agent and its computer.
         */
        public ArrayList agents = null;

        /**
         * Shared by every model instance as the text for values that are not available.
         */
        private static String NA = MessageLog.getMessageNoID("GEN0185T");

        /**
         * Constructor
         */
        public DataAgentTableModel(ArrayList computers, ArrayList agents) {
            super();
            this.computers = computers;
            this.agents = agents;
            columnNames = COL_NAMES;

            // The row count comes from `computers` alone; `agents` is expected to have the same
            // length.
            if (computers != null) {
                rowCount = computers.size();
            } else {
                rowCount = 0;
            }
        }

        /**
         * Returns the value shown in the given cell.
         */
        public Object getTableDataItem(int row, int col) {
            // Returns either a String or a JLabel with an icon; the JLabel cells are drawn by the
            // `LabelRenderer` registered in `getAgents`.
            Object obj = null;
            try {
                GComputer computer = (GComputer) computers.get(row);
                NameList agent = (NameList) agents.get(row);

                switch (col) {
                    case DS_NAME:
                        obj = GUIEntityUtil.getDisplayText(computer.gcTSName);
                        break;
                    case DS_IP:
                        obj = GUIEntityUtil.getDisplayText(computer.gcIpAddress);
                        break;
                    case VERSION:
                        // The version text is built from two separate fields of the agent node.
                        obj = SoftwareVersion.convertToFullVersion(agent.nlID3, agent.nlInfo1);
                        break;
                    case AGENT_TYPE:
                        // Only `nlInfo` 0 is shown as a data agent; every other value is shown as
                        // native.
                        switch (agent.nlInfo) {
                            case 0:
                                obj = GuiUtil.getString("CONFIG_COMMON_AGENT_TYPE_DATA");//$NON-NLS-1$
                                break;
                            default:
                                obj = GuiUtil.getString("CONFIG_COMMON_AGENT_TYPE_NATIVE");//$NON-NLS-1$
                                break;
                        }
                        break;
                    case DS_STATE:
                        // State codes 0 to 6 map to fixed labels and icons; 6 shows as disabled
                        // with the down icon.
                        switch (agent.nlState) {
                            case 0:
                                obj = new JLabel(GuiUtil.getString("CONFIG_COMMON_AGENT_STATUS_DOWN"), ServiceConfigTab.ICON_DOWN,
                                        SwingConstants.LEADING);
                                break;
                            case 1:
                                obj = new JLabel(GuiUtil.getString("CONFIG_COMMON_AGENT_STATUS_UP"), ServiceConfigTab.ICON_UP,
                                        SwingConstants.LEADING);
                                break;
                            case 2:
                                obj = new JLabel(GuiUtil.getString("CONFIG_COMMON_AGENT_STATUS_DEFECTED"), ServiceConfigTab.ICON_DEFECTED,
                                        SwingConstants.LEADING);
                                break;
                            case 3:
                                obj = new JLabel(GuiUtil.getString("CONFIG_COMMON_AGENT_STATUS_UPGRADE"), ServiceConfigTab.ICON_UPGRADE,
                                        SwingConstants.LEADING);
                                break;
                            case 4:
                                obj = new JLabel(GuiUtil.getString("CONFIG_COMMON_AGENT_STATUS_UNREACHABLE"), ServiceConfigTab.ICON_UNREACHABLE,
                                        SwingConstants.LEADING);
                                break;
                            case 5:
                                obj = new JLabel(GuiUtil.getString("CONFIG_COMMON_AGENT_STATUS_UPGRADE_NEEDED"), ServiceConfigTab.ICON_UPGRADE_NEEDED,
                                        SwingConstants.LEADING);
                                break;
                            case 6:
                                obj = new JLabel(GuiUtil.getString("CONFIG_COMMON_STATUS_DISABLED"), ServiceConfigTab.ICON_DOWN, SwingConstants.LEADING);
                                break;
                            case 8:
                                // State 8 depends on the agent type. With `nlInfo` 0 it reads
                                // migration needed; any other type reads disabled.
                                if (agent.nlInfo == 0) {
                                    obj = new JLabel(GuiUtil.getString("CONFIG_COMMON_AGENT_STATUS_MIGRATION_NEEDED"), ServiceConfigTab.ICON_UPGRADE_NEEDED,
                                            SwingConstants.LEADING);
                                } else {
                                    obj = new JLabel(GuiUtil.getString("CONFIG_COMMON_STATUS_DISABLED"), ServiceConfigTab.ICON_DOWN, SwingConstants.LEADING);
                                }
                                break;
                            default:
                                obj = GUIEntityUtil.getDisplayText(MessageLog.getMessageNoID(Constants.OSTYPES[computer.gcOsType]));
                        }
                        break;
                    case DS_OS:
                        // An OS code outside the `OSTYPES` array throws
                        // `ArrayIndexOutOfBoundsException`. That is an
                        // `IndexOutOfBoundsException`, so the catch below turns the cell into an
                        // empty string.
                        obj = GUIEntityUtil.getDisplayText(MessageLog.getMessageNoID(Constants.OSTYPES[computer.gcOsType]));
                        break;
                    case DS_CPU:
                        obj = GUIEntityUtil.getDisplayText(ComputersAdjuster.getCPUArchString(computer.gcCPUArchitecture));
                        break;
                    case DS_MANUFACTURER:
                        obj = GUIEntityUtil.getDisplayText(computer.gcManufacturer);
                        break;
                    case LAST_COMM_TYPE:
                        // The same `nlInfo` field is read here as a connection kind. Codes 1, 2,
                        // 4, 8, 16 and 32 each name one method, 0 gives an empty cell, and any
                        // other value, for example 3, gives NA.
                        switch (agent.nlInfo) {
                            case 16:
                                obj = GuiUtil.getString("CONFIG_COMMON_AGENT_COMMUNICATION_REXEC");
                                break;
                            case 32:
                                obj = GuiUtil.getString("CONFIG_COMMON_AGENT_COMMUNICATION_RSH");
                                break;
                            case 8:
                                obj = GuiUtil.getString("CONFIG_COMMON_AGENT_COMMUNICATION_SSH");
                                break;
                            case 2:
                                obj = GuiUtil.getString("CONFIG_COMMON_AGENT_COMMUNICATION_RXA");
                                break;
                            case 1:
                                obj = GuiUtil.getString("CONFIG_COMMON_AGENT_COMMUNICATION_DAEMON");
                                break;
                            case 4:
                                obj = GuiUtil.getString("CONFIG_COMMON_AGENT_COMMUNICATION_WINDOWS");
                                break;
                            case 0:
                                obj = "";
                                break;
                            default:
                                obj = NA;
                        }
                        break;
                    case LAST_PROBE:
                        // Timestamps are milliseconds. Anything below one day (86,400,000 ms),
                        // including 0, is shown as NA instead of a date near the epoch.
                        if (agent.nlTimeStamp < 24 * 3600 * 1000) {
                            obj = NA;
                        } else {
                            obj = GUIEntityUtil.getDisplayText(DateFormat.getDateTimeInstance().format(new Date(agent.nlTimeStamp)));
                        }
                        break;
                    case LAST_SCAN:
                        // Same one-day threshold as the probe column, applied to the scan
                        // timestamp.
                        if (agent.nlTimeStamp1 < 24 * 3600 * 1000) {
                            obj = NA;
                        } else {
                            obj = GUIEntityUtil.getDisplayText(DateFormat.getDateTimeInstance().format(new Date(agent.nlTimeStamp1)));
                        }
                        break;
                    case FABRIC_FUNCTION:
                        // The string "true" is shown as disabled, any other non-null value as
                        // enabled, and null as not available.
                        String enabled = agent.nlName2;
                        if (enabled != null) {
                            if (enabled.equals("true")) {
                                obj = GuiUtil.getString("CONFIG_COMMON_STATUS_DISABLED");
                            } else {
                                obj = GuiUtil.getString("CONFIG_COMMON_STATUS_ENABLED");
                            }
                        } else {
                            obj = GuiUtil.getString("CONFIG_COMMON_STATUS_NA");
                        }
                        break;
                    default:
                        obj = "";
                }
            } catch (IndexOutOfBoundsException arrayex) {
                obj = "";
            }
            return obj;
        }

    }

    /**
     * Both are replaced on every successful agent response.
     */
    private TJCTable table = null;
    private DataAgentTableModel tableModel = null;

    private JButton link2detail = null;
    private JButton checkBtn = null;
    private JButton enableBtn = null;

    /**
     * Created at most once, the first time a response has no agents.
     */
    private ConfigNote noData = null;

    private ArrayList dataagtNodePath = null;

    /**
     * keep agent count number
     */
    private int countTotal = 0;

    /**
     * Each counter is rebuilt from scratch on every successful response and read only for the
     * collapsed title.
     */
    private int countUp = 0;

    private int countDown = 0;

    private int countUpgrading = 0;

    private int countUpgradeNeeded = 0;

    private int countDefected = 0;

    private int countUnreachable = 0;

    /**
     * Vertical box below the table holding the button row, the two notes and, when shown, the
     * no-data note.
     */
    private JPanel optpane = null;

    /**
     * Double clicks on a row have no effect.
     */
    public void doubleClick(int dataRow, int dataCol) {

    }

    public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {
    }

    /**
     * The adjusting flag is ignored; enablement is recomputed from the current selection on every
     * call.
     */
    public void selectionChanged(boolean bVAlueIsAdjusting) {

        // With no model, no rows, or no current row, all three buttons are disabled.
        if (tableModel == null || tableModel.getNumRows() == 0 || table.getCurrentRow() == -999) {
            link2detail.setEnabled(false);
            checkBtn.setEnabled(false);
            enableBtn.setEnabled(false);
        } else {

            // Get the selected rows:
            int[] selects = table.getSelectedDataRows();

            if (selects != null && selects.length > 0) {
                int select = selects[0];

                GComputer computer = (GComputer) tableModel.computers.get(select);
                NameList agent = (NameList) tableModel.agents.get(select);

                link2detail.setEnabled(true);
                checkBtn.setEnabled(true);
                // Enable is offered only for an agent whose state is 0, the code shown as down.
                enableBtn.setEnabled(agent.nlState == 0);
            } else {
                link2detail.setEnabled(false);
                checkBtn.setEnabled(false);
                enableBtn.setEnabled(false);
            }

        }

        // For non-administrators this forces enable off, overriding the state check above.
        if (!GuiMain.prefs.administrator) { // only administrators may enable agents
            enableBtn.setEnabled(GuiMain.prefs.administrator);
        }
    }

    /**
     * Returns true for every cell.
     */
    public boolean select(int viewRow, int viewCol) {
        return true;
    }

    /**
     * No chart is shown for a row.
     */
    public void showDefaultChart(int dataRow) {

    }

}
