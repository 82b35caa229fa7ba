/*
 * Shows a configuration section that lists inband fabric agents in a table, tallies how many are
 * up, down or unknown, and lets the user open an agent's detail node or check it. refresh builds
 * the button and note panel once, then getAgents fetches the agent list. Each agent is stored in
 * the parallel lists agents and agentsInfo, with a blank info object as a placeholder, and one
 * info request per agent is sent through a single shared AgentRequestor. When the last of those
 * replies arrives, updatePanel rebuilds the table model and table and refreshes the section title.
 * Table selection enables the two buttons, and a check reply reloads the list and shows the
 * agent's status in a dialog.
 */
package com.ibm.tpc.gui.config.service;

import com.ibm.tpc.gui.agent.AgentTreeNodesStore;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.InbandFabricAgentInfo;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class InbandFabricAgentSection extends ConfigSection implements ActionListener,
        TJCTableMouseInterface
{
    /**
     * The tree path built here is kept in inbandagtNodePath; the panel itself is not built until
     * refresh runs.
     */
    public InbandFabricAgentSection(boolean expanded)
    {
        super(expanded);
        prepareTreeNodes();
    }

    /**
     * Builds a path made of the admin tree label class followed by two localized labels.
     */
    private void prepareTreeNodes()
    {
        inbandagtNodePath = new ArrayList();
        inbandagtNodePath.add(AdminTreeLabel.class);
        inbandagtNodePath.add(MessageLog.getMessageNoID("ADG0200L", null));
        inbandagtNodePath.add(GuiUtil.getString("INBAND_FABRIC"));
    }

    /**
     * When collapsed, the title is filled with total, up and down counts; for example, 5 agents
     * with 3 up, 1 down and 1 unknown pass "5", "3", "1", so unknown agents show only in the
     * total.
     */
    public String getSectionTitle()
    {
        String title = GuiUtil.getString("CONFIG_IBAGENT_TITLE_EXPANDED");
        if (isExpanded() == false)
        {
            title = GuiUtil.getString("CONFIG_IBAGENT_TITLE_COLLAPSED", new String[]
            { String.valueOf(countTotal), String.valueOf(countUp), String.valueOf(countDown) });
        }
        return title;
    }

    private void getAgents()
    {
        Request request = new Request();
        // The numeric arguments select which list the server returns; the reply is read below as a
        // NameList chain.
        ServerRequest.guiInfo(request, 8, -2);
        GuiClient.doRequest(new GuiRequestor()
        {
            public void handleResponse(short status, Response response)
            {
                // Only a status of 4 or less is treated as usable; any other status leaves the
                // panel, lists and counts unchanged.
                if (status <= 4)
                {
                    NameList agent = (NameList) response.responseData;
                    // The lists are replaced, not cleared, so a table model built earlier keeps
                    // the references to the previous lists until updatePanel builds a new one.
                    agents = new ArrayList();
                    agentsInfo = new ArrayList();
                    resetStateCount();
                    // Walks the linked chain through nlNext, appending each agent and a blank info
                    // at the same index so both lists stay aligned.
                    while (agent != null)
                    {
                        agents.add(agent);
                        agentsInfo.add(new InbandFabricAgentInfo());
                        setStateCount(agent.nlState);
                        agent = agent.nlNext;
                    }
                    // With no agents, no info requests go out and updatePanel never runs, so the
                    // old table is removed here and the buttons are disabled by selectionChanged.
                    if (agents.size() == 0 && table != null)
                    {
                        InbandFabricAgentSection.this.remove(table);
                        tableModel = null;
                        selectionChanged(false);
                    }
                    // The no-agents note is added only once; a later non-empty load removes it in
                    // updatePanel.
                    if (agents.size() == 0 && noData == null)
                    {
                        noData = new ConfigNote(GuiUtil.getString("CONFIG_NO_IBF_AGENTS"),
                                optpane);
                        noData.setAlignmentX(LEFT_ALIGNMENT);
                        optpane.add(noData);
                    }
                    // One requestor counts down all replies; for example, with 3 agents the third
                    // reply triggers updatePanel.
                    GuiRequestor reqtor = new AgentRequestor(agents.size());
                    for (int i = 0; i < agents.size(); i++)
                    {
                        NameList agt = (NameList) agents.get(i);
                        sendAgentRequest(agt.nlID, reqtor);
                    }
                }
            }
        }, request);
    }

    /**
     * Runs once all info replies are in, building a fresh model over the current lists and
     * replacing any earlier table.
     */
    private void updatePanel()
    {
        tableModel = new InbandFabricAgentTableModel(agents, agentsInfo);
        if (tableModel != null)
        {
            // The earlier table is removed before the new one is added to the center region, so
            // only one table is shown.
            if (agents.size() != 0 && table != null)
            {
                remove(table);
            }
            if (noData != null)
            {
                optpane.remove(noData);
            }

            table = new TJCTable();
            // Routes table mouse and selection callbacks to this section's TJCTableMouseInterface
            // methods.
            table.mouseListener = this;
            table.setDataSource(tableModel);
            // Number cells and the JLabel cells returned by the state column get their own
            // renderers.
            table.setCellRenderer(Number.class, new NumberRenderer());
            table.setCellRenderer(JLabel.class, new LabelRenderer());
            table.setSelectionPolicy(1);
            // Sorts on column index 2, the state column in the model.
            table.sortByColumn(2, 0);
            table.setAllowCellResize(2);
            selectionChanged(true);
            table.updateUI();
            table.updateUI();
            table.setFrozenColumns(1);
            table.setVertSBDisplay(0);
            table.setHorizSBDisplay(0);
            table.setVisibleColumns(2);
            table.setVisibleRows(10);
            add(table, BorderLayout.CENTER);

        }

        // The container may be absent, for example before the section is placed, so the title
        // update is skipped then.
        if (getContainer() != null)
        {
            getContainer().updateSectionTitle();
        }

        // Buttons are reset from the current selection, which leaves them disabled unless the new
        // table already reports a selected row.
        selectionChanged(false);

    }

    private void resetStateCount()
    {
        countUp = 0;
        countDown = 0;
        countUnknown = 0;
        countTotal = 0;
    }

    /**
     * Each call adds exactly one to countTotal, so the total always equals up plus down plus
     * unknown.
     */
    private void setStateCount(int status)
    {
        // 1 is up, 0 is down, anything else is unknown
        if (status == 1)
        {
            countUp++;
        }
        else if (status == 0)
        {
            countDown++;
        }
        else
        {
            countUnknown++;
        }
        countTotal++;
    }

    /**
     * checkBtn doubles as the marker that the static panel was already built, so the layout,
     * buttons and note are created only on the first call.
     */
    public void refresh(boolean force)
    {
        if (checkBtn == null)
        {
            setLayout(new BorderLayout());
            optpane = new JPanel();
            optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
            // The button row and notes sit at the bottom of the section, and the agent table later
            // takes the center.
            add(optpane, BorderLayout.PAGE_END);

            JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));
            link2detail = new JButton(GuiUtil.getString("CONFIG_IBAGENT_BUTTON_DETAILS"));
            GuiUtil.setAccessible(link2detail, link2detail.getText(), link2detail.getText());
            link2detail.addActionListener(this);

            btnpane.add(link2detail);
            // Both buttons start disabled until a table row is selected.
            link2detail.setEnabled(false);
            checkBtn = new JButton(FabricGuiUtil.getString("InBand_Check"));
            GuiUtil.setAccessible(checkBtn, checkBtn.getText(), checkBtn.getText());
            checkBtn.addActionListener(this);
            btnpane.add(checkBtn);
            checkBtn.setEnabled(false);
            btnpane.setAlignmentX(LEFT_ALIGNMENT);
            optpane.add(btnpane);

            ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_IBAGENT_NOTE"),
                    optpane);
            desc.setAlignmentX(LEFT_ALIGNMENT);
            optpane.add(desc);
        }
        // refresh datasource
        // if there is already any data, no need to do it again
        if (force || ((tableModel == null) && (noData == null)))
        {
            // A fetch happens on force, or when no earlier load has produced either a table model
            // or the no-agents note.
            getAgents();
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        // Both actions act only on the first selected agent and do nothing when nothing is
        // selected.
        if (e.getSource() == link2detail)
        {
            NameList agent = getSelectedAgent();
            if (agent != null)
            {
                // Asks the agent tree store for this agent's node; the fixed arguments match the
                // list kind used in getAgents.
                AgentTreeNodesStore.getTreeNode(agent, 8, null, true,
                        false);
            }
        }
        else if (e.getSource() == checkBtn)
        {
            NameList agent = getSelectedAgent();
            if (agent != null)
            {
                // Built like sendAgentRequest, but with request_type 3 and the host name added, so
                // the server checks the agent instead of only returning its info.
                Request request = new Request();
                request.typeCode = RequestCode.STORM_GUI;
                request.serviceName = RequestCode.serviceNames[request.typeCode];
                request.subType = 105;
                request.userName = GuiMain.getUserName();
                InbandFabricAgentInfo ifai = new InbandFabricAgentInfo();
                request.requestData = ifai;
                request.flags = Request.MUST_COMPLETE;
                ifai.request_type = 3;
                ifai.hostname = agent.nlName;
                ifai.hostId = agent.nlID;
                GuiClient.doRequest(new AgentCheckRequestor(agent), request);
            }

        }
    }

    /**
     * Returns null for an empty model, a current row of -999 or an empty selection; otherwise the
     * first selected data row indexes straight into agents, the same list the model reads rows
     * from.
     */
    public NameList getSelectedAgent()
    {
        if (tableModel == null || tableModel.getNumRows() == 0)
        {
            return null;
        }
        if (table.getCurrentRow() == -999)
        {
            return null;
        }
        // get selected rows
        int[] selects = table.getSelectedDataRows();
        if (selects != null && selects.length > 0)
        {
            // single select, show only the first agent
            int select = selects[0];
            return (NameList) agents.get(select);
        }
        return null;
    }

    /**
     * Accepting every cell lets the table select any row the user clicks.
     */
    public boolean select(int viewRow, int viewCol)
    {
        return true;
    }

    /**
     * Handles the reply to a single check, keeping the agent it was sent for.
     */
    public class AgentCheckRequestor implements GuiRequestor
    {
        NameList agent = null;

        public AgentCheckRequestor(NameList agent)
        {
            this.agent = agent;
        }

        public void handleResponse(short status, Response response)
        {
            // Only a status of exactly 0 is handled; any other status shows nothing and does not
            // reload.
            if (status == 0)
            {
                // Starts a full asynchronous reload, which replaces the agents list, so the state
                // written just below lands on the agent object kept by this requestor.
                refresh(true);
                InbandFabricAgentInfo ifai = (InbandFabricAgentInfo) (response.responseData);
                agent.nlState = (byte) ifai.status;
                // A status of 1 gets its own localized message; any other status is shown as the
                // agent name followed by its status string.
                if (ifai.status == 1)
                {
                    String msg = MessageLog.getMessageNoID("ADG0294M", agent.nlName);
                    JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg,
                            MessageLog.getMessageNoID("ADG0295T"), JOptionPane.INFORMATION_MESSAGE);
                }
                else
                {
                    String msg = agent.nlName + " "
                            + FabricGuiUtil.getInbandFabricAgentStatusString(ifai.status);
                    JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg,
                            MessageLog.getMessageNoID("ADG0295T"), JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }
    }

    public void showDefaultChart(int dataRow)
    {
    }

    public void doubleClick(int dataRow, int dataCol)
    {
    }

    /**
     * The state argument is ignored; both buttons follow whether getSelectedAgent finds an agent,
     * so refresh must have created them first.
     */
    public void selectionChanged(boolean state)
    {
        NameList agent = getSelectedAgent();
        if (agent != null)
        {
            link2detail.setEnabled(true);
            checkBtn.setEnabled(true);
        }
        else
        {
            link2detail.setEnabled(false);
            checkBtn.setEnabled(false);
        }
    }

    public void showPopup(int dataRow, int dataCol, Component c, int x, int y)
    {
    }

    // Table model for the agents
    public static class InbandFabricAgentTableModel extends TJCTableData
    {
        /**
         * Column order must match the DS_ constants below, which getTableDataItem switches on.
         */
        public final String COL_NAMES[] = {
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_AGENT"),
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_IP"),
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_STATE"),
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_OS_VERSION") };

        private static final int DS_NAME = 0;
        private static final int DS_IP = 1;
        private static final int DS_STATE = 2;
        private static final int DS_OS = 3;

        public ArrayList agents = null;

        public ArrayList agentsInfo = null;

        /**
         * Shares the section's lists rather than copying them, and a null agents list gives zero
         * rows.
         */
        public InbandFabricAgentTableModel(ArrayList agents, ArrayList agentsInfo)
        {
            this.agents = agents;
            this.agentsInfo = agentsInfo;
            columnNames = COL_NAMES;

            if (agents != null)
                rowCount = agents.size();
            else
                rowCount = 0;
        }

        /**
         * Each row pairs the agent and its info at the same index, and an unknown column returns
         * an empty string.
         */
        public Object getTableDataItem(int row, int col)
        {
            try
            {
                // Get name and other info for the agent in this row
                NameList agent = (NameList) agents.get(row);
                InbandFabricAgentInfo agentInfo = (InbandFabricAgentInfo) agentsInfo.get(row);
                // Return the appropriate column based on requested information
                switch (col)
                {
                case DS_NAME:
                    return GUIEntityUtil.getDisplayText(agent.nlName);

                case DS_IP:
                    return GUIEntityUtil.getDisplayText(agentInfo.ipaddress);

                case DS_STATE:
                    // The label text comes from the status string, and the icon follows the state:
                    // 0 gives the down icon, 1 the up icon, anything else the unknown icon.
                    String state = FabricGuiUtil.getInbandFabricAgentStatusString(agent.nlState);
                    switch (agent.nlState) {
                    case 0:
                        return new JLabel(state, ServiceConfigTab.ICON_DOWN, SwingConstants.LEADING);

                    case 1:
                        return new JLabel(state, ServiceConfigTab.ICON_UP, SwingConstants.LEADING);
                        
                    default:
                        return new JLabel(state, ServiceConfigTab.ICON_UNKNOWN, SwingConstants.LEADING);
                    }

                case DS_OS:
                    return GUIEntityUtil.getDisplayText(agentInfo.OperatingSystemAndVersion);

                default:
                    return "";
                }
            }
            catch (IndexOutOfBoundsException ex)
            { // Trap error trying to get items that are not there
                return "";
            }
        }
    }

    /**
     * Every agent with a matching ID gets this info, so duplicate IDs are all updated; if no ID
     * matches, the placeholder stays and that row shows the placeholder's IP and OS values.
     */
    private void updateAgentInfo(InbandFabricAgentInfo ifai)
    {
        for (int i = 0; i < agents.size(); i++)
        {
            NameList agt = (NameList) agents.get(i);
            if (agt.nlID == ifai.hostId)
            {
                agentsInfo.set(i, ifai);
            }
        }
    }

    public void sendAgentRequest(int node_id, GuiRequestor requestor)
    {
        // create an inband fabric agent info request, set up the parameters
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 105;
        request.userName = GuiMain.getUserName();
        InbandFabricAgentInfo ifai = new InbandFabricAgentInfo();
        request.requestData = ifai;
        request.flags = Request.MUST_COMPLETE;
        // request_type 1 asks only for the agent's info by host ID; replies go to the shared
        // requestor, not back to this method.
        ifai.request_type = 1;
        ifai.hostId = node_id;
        GuiClient.doRequest(requestor, request);
    }

    public class AgentRequestor implements GuiRequestor
    {
        /**
         * Counts the replies still expected; once it reaches zero, further replies are ignored.
         */
        private int nAgents = 0;

        public AgentRequestor(int na)
        {
            nAgents = na;
        }

        public void handleResponse(short status, Response response)
        {
            if (nAgents <= 0)
            {
                return;
            }
            // The count drops for failed replies too, so the table is still built even if some
            // agents never answer.
            nAgents--;
            if (status <= 4)
            {
                synchronized (this)
                {
                    InbandFabricAgentInfo ifai = (InbandFabricAgentInfo) (response.responseData);
                    // Both the call status and the response's own status must pass, and the data
                    // must be present, before a row's info is replaced.
                    if (response.status == 0 && ifai != null)
                    {
                        updateAgentInfo(ifai);
                    }
                    if (nAgents == 0)
                    {
                        // only the last response will do update the panel
                        updatePanel();
                    }
                }
            }
            else if (nAgents == 0)
            {
                // A failing last reply still builds the table, with placeholders for the agents
                // whose info never arrived.
                updatePanel();
            }
        }
    }

    private TJCTable table = null;
    private InbandFabricAgentTableModel tableModel = null;
    private JButton link2detail = null;
    private JButton checkBtn = null;
    private ConfigNote noData = null;
    private ArrayList inbandagtNodePath = null;
    /**
     * agents and agentsInfo are parallel lists in the same order, and the table model and
     * getSelectedAgent both depend on that order.
     */
    private ArrayList agents = null;
    private ArrayList agentsInfo = null;
    private JPanel optpane = null;
    /**
     * Reset and refilled on each successful fetch in getAgents; countTotal is the sum of the other
     * three.
     */
    private int countTotal = 0;
    private int countUp = 0;
    private int countDown = 0;
    private int countUnknown = 0;
}
