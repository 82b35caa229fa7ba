/*
 * Shows out-of-band fabric agents as a collapsible configuration section: a table of agents, a
 * state summary in the collapsed title, and buttons to add an agent, open its admin tree node,
 * check one agent, or submit a discovery job. refresh builds the buttons once, then calls
 * getAgents. getAgents loads the agent list from the server as a linked NameList, copies it into
 * agents with a placeholder info object per agent, and recounts states. It then sends one detail
 * request per agent, all answered through a single AgentRequestor. After the last response, that
 * requestor calls updatePanel, which rebuilds the table model, the table and the title. agents and
 * agentsInfo are parallel lists indexed by data row, and the table model and getSelectedAgent
 * depend on that alignment.
 */
package com.ibm.tpc.gui.config.service;

import com.ibm.tpc.gui.agent.AgentListTreeNode;
import com.ibm.tpc.gui.agent.AgentTreeNodesStore;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.ibm.tpc.gui.fabric.FabricGuiUtil;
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
import com.syrerio.itsrm.gui.admin.OutOfBandAgentDialog;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo;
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

public class OutbandFabricAgentSection extends ConfigSection implements ActionListener, TJCTableMouseInterface {

    /**
     * Create the Service Config Section to display info about Out of band Fabric Agents
     */
    public OutbandFabricAgentSection(boolean bOpen){
        super(bOpen);
        // The paths are built here, at construction, so that actionPerformed can use them from the
        // first click.
        prepareTreeNodes();
    }
    
    /**
     * Create the lists of path to nodes within the main admin tree
     */
    private void prepareTreeNodes() {
        // Path handed to ConfigUtil.getNode by the Details button; entries are a mix of Class
        // objects and localized labels, kept in the order they are added.
        outbandagtNodePath = new ArrayList();
        outbandagtNodePath.add(AdminTreeLabel.class);
        outbandagtNodePath.add(MessageLog.getMessageNoID("ADG0200L", null));
        outbandagtNodePath.add(AgentListTreeNode.class);
        outbandagtNodePath.add(GuiUtil.getString("OUT_OF_BAND_FABRIC"));

        // Path handed (as a copy) to ConfigUtil.selectNode after a discovery job is submitted; it
        // ends in an Integer rather than a label.
        outbandjobNodePath = new ArrayList();
        outbandjobNodePath.add(AdminTreeLabel.class);
        outbandjobNodePath.add(MessageLog.getMessageNoID("STG4091L"));
        outbandjobNodePath.add(MessageLog.getMessageNoID("STG7572L"));
        outbandjobNodePath.add(new Integer(-1));
    }

    /**
     * Get the title of the Service Config Section
     */
    public String getSectionTitle() {
        /***********************************************************
         * @param    $NUM0       total agent number
         * @param    $NUM1       total normal agent number
         * @param    $NUM2       total unknown agent number
         ***********************************************************/
        String title = GuiUtil.getString("CONFIG_OOBAGENT_TITLE_EXPANDED");
        // Collapsed titles carry the counts from the most recent list; e.g. three agents with
        // states 1, 1 and 0 give total 3, normal 2, unknown 1, and all three are 0 before the
        // first response.
        if(!this.isExpanded()){
            title = GuiUtil.getString("CONFIG_OOBAGENT_TITLE_COLLAPSED", new String[]{
                String.valueOf(countTotal),
                String.valueOf(countNormal),
                String.valueOf(countUnknown)});
        }
        return title;
    }
   
    /**
     * Get the OOB agent info
     */
    private void getAgents() {
        // Get the hosts for Out-Of-Band agent from server
        Request request = new Request();
        ServerRequest.guiInfo(request, 7, -2);

        GuiClient.doRequest(new GuiRequestor() {
            public void handleResponse(short status, Response response) {
                // Only statuses up to 4 are handled; on any other status the old lists, counts and
                // table are left unchanged.
                if (status <= 4) {
                    NameList agent = (NameList) response.responseData;
                    
                    // New lists replace the old ones, but the current table model keeps the
                    // previous lists until updatePanel builds a new model.
                    agents = new ArrayList();
                    agentsInfo = new ArrayList();
                    resetStateCount();
                    
                    while(agent != null) {
                        agents.add(agent);
                        // The placeholder keeps agentsInfo the same length and order as agents, so
                        // a row whose detail request fails still has an object to read.
                        agentsInfo.add(new OutOfBandFabricAgentInfo());
                        setStateCount(agent.nlState);
                        agent = agent.nlNext;
                    }
                    
                    // An empty list removes the stale table here, because updatePanel only adds a
                    // table when there are agents.
                    if(agents.size() == 0 && table != null) {
                        OutbandFabricAgentSection.this.remove( table );
                    }

                    if(agents.size() == 0){
                        // Removing any previous label first leaves at most one no-data label in
                        // the center.
                        if( noData != null){
                            OutbandFabricAgentSection.this.remove( noData);
                        }
                        noData = new JLabel(GuiUtil.getString("CONFIG_NO_OOBF_AGENTS"));
                        OutbandFabricAgentSection.this.add(noData, BorderLayout.CENTER);
                    }

                    // One requestor is shared, and its counter starts at the agent count, so it
                    // can tell when the last detail response arrives.
                    GuiRequestor reqtor = new AgentRequestor(agents.size());
                    for(int i=0; i < agents.size(); i++) {
                        NameList agt = (NameList) agents.get(i);
                        // nlName is sent as the host name and nlName2 as the IP address.
                        sendAgentRequest(agt.nlName, agt.nlName2, reqtor);
                    }
                }
            }
        }, request);
    }

    /**
     * Update the Service config section: information label and table model
     */
    private void updatePanel() {
        // The model wraps the same list objects as this section, not copies.
        tableModel = new OutbandFabricAgentTableModel(agents, agentsInfo);

        if ((agents.size() != 0) && (tableModel != null)){
            // Any previous table and no-data label are removed before the new table is placed in
            // the center.
            if ( table != null ){
                this.remove( table );
            }

            if( noData != null){
                this.remove( noData);
            }

            table = new TJCTable();
            // Routes the table's selection, double-click and popup callbacks to this section.
            table.mouseListener = this;
            table.setDataSource( tableModel  );

            table.setCellRenderer(Number.class, new NumberRenderer());
            table.setCellRenderer(JLabel.class, new LabelRenderer());

            table.setSelectionPolicy(1);
            table.sortByColumn(2, 0);
            table.setAllowCellResize(2);
            // Called after the new model is set, so getSelectedAgent reads the rebuilt table when
            // enabling buttons.
            selectionChanged(true);

            table.updateUI();
            table.updateUI();

            table.setFrozenColumns( 1 );
            table.setVertSBDisplay( 0 );
            table.setHorizSBDisplay( 0 );
            table.setVisibleColumns(3);
            table.setVisibleRows(10);
            this.add( table,  BorderLayout.CENTER);
        }

        // The section may not yet sit in a container; when it does, the title is redrawn with the
        // new counts.
        if (getContainer() != null){
            getContainer().updateSectionTitle();
        }
        selectionChanged(false);
    }

    /**
     * Reset the counters of agents status 
     */
    private void resetStateCount() {
        // Cleared before each recount, so the counts describe only the latest list.
        countNormal = 0;
        countUnknown = 0;
        countTotal = 0;
    }
    
    /**
     * Update the agents count numbers based on the agent's status 
     */
    private void setStateCount(int status) {
        // Only state 1 counts as normal; 0 and every other value count as unknown, even though the
        // table shows 0 with the down icon.
        if(status == 1) {
            countNormal++;
        } else {
            countUnknown++;
        }
        countTotal++;
    }
    
    /**
     * Refresh the section and create the UI component, first time.
     */
    public void refresh(boolean force) {
        // addBtn is created inside this block, so a null value marks the first call and the UI is
        // built only once.
        if(addBtn == null){
            // run at first time
            this.setLayout( new BorderLayout() );

            // Add the buttons at bottom
            JPanel optpane = new JPanel();
            // Stacks the button row above the note at the bottom of the section.
            optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
            this.add(optpane, BorderLayout.PAGE_END);

            JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));
                       
            addBtn = new JButton(GuiUtil.getString("CONFIG_OOBAGENT_BUTTON_ADD"));
            addBtn.addActionListener(this);
            btnpane.add(addBtn);
            
            link2detail = new JButton(GuiUtil.getString("CONFIG_OOBAGENT_BUTTON_DETAILS"));
            GuiUtil.setAccessible(link2detail, link2detail.getText(), link2detail.getText());
            link2detail.addActionListener(this);
            btnpane.add(link2detail);
            // Details and Check stay disabled until selectionChanged finds a selected agent.
            link2detail.setEnabled(false);
            
            checkBtn = new JButton(FabricGuiUtil.getString("OutOfBand_Check"));
            GuiUtil.setAccessible(checkBtn, checkBtn.getText(), checkBtn.getText());
            checkBtn.addActionListener(this);
            btnpane.add(checkBtn);
            checkBtn.setEnabled(false);

            discoverBtn = new JButton(GuiUtil.getString("CONFIG_OOBF_RUN_BTN"));
            GuiUtil.setAccessible(discoverBtn, discoverBtn.getText(), discoverBtn.getText());
            discoverBtn.addActionListener(this);
            btnpane.add(discoverBtn);
            
            btnpane.setAlignmentX(ConfigNote.LEFT_ALIGNMENT);
            optpane.add(btnpane);

            ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_OOBAGENT_NOTE"), optpane);
            desc.setAlignmentX(ConfigNote.LEFT_ALIGNMENT);
            optpane.add(desc);
        }
        
        // Users with neither admin capability lose Add, Details and Run on every refresh; Check is
        // not touched here.
        if (!GuiMain.capabilities.isTpcAdmin()){ 
            if( !GuiMain.capabilities.isFabricAdmin()){
                addBtn.setEnabled(false);
                link2detail.setEnabled(false);
                discoverBtn.setEnabled(false);
            }
        }

        // fetch the agent data when forced or not loaded yet
        if (force || (tableModel == null && noData == null)){
            // After the first load, either tableModel or noData is set, so a non-forced refresh
            // reuses the shown data.
            getAgents();
        }
    }

    /**
     * Perform action from user clicking action components. 
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == link2detail) {
            NameList agent = getSelectedAgent();
            if (agent != null) {
                // Finds the admin tree node for the out-of-band agent list, then passes it with
                // the selected agent to AgentTreeNodesStore.getTreeNode.
                BaseTreeNode node = new ConfigUtil().getNode(outbandagtNodePath);
                AgentTreeNodesStore.getTreeNode(agent, 7, node, true, false);
            }
        } else if (e.getSource() == addBtn) {
            OutOfBandAgentDialog oobad = new OutOfBandAgentDialog(GuiMain.pGuiMain, true);
            oobad.show();
            // Reloads the list after the dialog so an agent added there can appear.
            refresh(true);
        } else if (e.getSource() == checkBtn) {
            // Handle the "Check" button
            NameList agent = getSelectedAgent();
            // Builds the same request as sendAgentRequest but with request_type 4; the reply goes
            // to AgentCheckRequestor for this agent.
            if(agent != null) {
                Request request = new Request();
                request.typeCode = RequestCode.STORM_GUI;
                request.serviceName = RequestCode.serviceNames[ request.typeCode ];
                request.subType = 104;
                request.userName = GuiMain.getUserName();
                OutOfBandFabricAgentInfo oobfai = new OutOfBandFabricAgentInfo();
                request.requestData = oobfai;
                request.flags = Request.MUST_COMPLETE;
                oobfai.request_type = 4;
                oobfai.hostname = agent.nlName;
                oobfai.ipaddress = agent.nlName2;
                GuiClient.doRequest(new AgentCheckRequestor(agent), request);
            }
        } else if (e.getSource() == discoverBtn) {
            // Submits a scheduler request; on success, reports the submitted job and selects its
            // node in the admin tree.
            Request request = new Request();
            request.typeCode = RequestCode.SCHED;
            request.serviceName = RequestCode.serviceNames[ request.typeCode ];
            request.subType = 3;
            request.flags = Request.MUST_COMPLETE;

            NameList element = new NameList();
            element.nlID = 111;
            element.nlInfo = 105;
            request.requestData = element;

            GuiClient.doRequest(new GuiRequestor() {
                public void handleResponse(short status, Response response) {
                    if( status <= 4) {
                        /* $JOBID = $JOBNAME was submitted */
                        Object [] args = {MessageLog.getMessageNoID("STG7581L"), null};
                        JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args, 111);

                        // A copy is passed, so the stored path stays as built whatever selectNode
                        // does with its argument.
                        ArrayList nodepath = new ArrayList(outbandjobNodePath);
                        new ConfigUtil().selectNode(nodepath);
                    }
                }
            }, request);
        }
    }

    /**
     * Get the agent selected from the table
     */
    public NameList getSelectedAgent () {
        NameList agent = null;
        // A current row of -999, no model or an empty model all return null.
        if ((tableModel != null) && (tableModel.getNumRows() != 0) && (table.getCurrentRow() != -999)) {
            int[] selects = table.getSelectedDataRows();
            if (selects != null && selects.length > 0) {
                // Only the first selected data row is used; it indexes agents directly because the
                // model reads row i from agents.get(i).
                int select = selects[0];
                agent = (NameList)agents.get(select);
            }
        } 
        return agent;
    }
    
    /**
     * Store the agent details received for the agent with the matching IP address
     */
    private void updateAgentInfo(OutOfBandFabricAgentInfo oobfai) {
        for(int i=0; i < agents.size(); i++) {
            NameList agt = (NameList) agents.get(i);
            // Matches by IP address (nlName2); every agent with that address gets the same info
            // object, and without a match the placeholder stays.
            if(agt.nlName2.equals(oobfai.ipaddress)) {
                agentsInfo.set(i, oobfai);
            }
        }
    }

    /**
     * Sub class to show the result dialog when check button is pressed.
     */
    public class AgentCheckRequestor implements GuiRequestor {           
        /**
         * Holds the agent that was checked so the reply can update its state and name it in the
         * message.
         */
        NameList agent = null;
        public AgentCheckRequestor(NameList agent){
            super();
            this.agent = agent;
        }
        public void handleResponse(short status, Response response) {
            // Only status 0 is handled; any other reply produces no dialog.
            if(status == 0) { 
                // Starts a full reload; the state set below is written to the NameList held by
                // this requestor.
                refresh(true); 
                OutOfBandFabricAgentInfo oobfai = (OutOfBandFabricAgentInfo) response.responseData;
                
                agent.nlState  = (byte) oobfai.status;
                String msg;
                // Status 2 gets its own message; any other status is shown as the agent name
                // followed by its status text.
                if (oobfai.status == 2){
                    msg = MessageLog.getMessageNoID("ADG0294M", agent.nlName);
                    JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg,
                        MessageLog.getMessageNoID("ADG0295T"), 
                        JOptionPane.INFORMATION_MESSAGE );
                }else{
                    msg = agent.nlName + " " +
                            FabricGuiUtil.getInbandFabricAgentStatusString(oobfai.status);
                    JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, 
                        MessageLog.getMessageNoID("ADG0295T"), 
                        JOptionPane.INFORMATION_MESSAGE );
                }
            }
        }
    }
    
    /**
     * Send the service request to each Out Of Band Fabric Agent.
     */
    public void sendAgentRequest(String node_name, String node_ip, GuiRequestor requestor) {
        // Per-agent detail request (request_type 1); its reply is passed to the given requestor,
        // whose updateAgentInfo matches it by IP.
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[ request.typeCode ];
        request.subType = 104;
        request.userName = GuiMain.getUserName();
        OutOfBandFabricAgentInfo oobfai = new OutOfBandFabricAgentInfo();
        request.requestData = oobfai;
        request.flags = Request.MUST_COMPLETE;
        oobfai.request_type = 1;
        oobfai.hostname = node_name;
        oobfai.ipaddress = node_ip;
        GuiClient.doRequest(requestor, request);
    }
    
    /**
     * Sub class to create the request/response for each agent in OOBAgentList.
     * When the last response is received, the updatePanel method is called
     */
    public class AgentRequestor implements GuiRequestor {
        
        /**
         * Number of detail responses still expected.
         */
        private int nAgents = 0;
        public AgentRequestor(int na) {
            super();
            nAgents = na;
        }
        
        public void handleResponse( short status, Response response ) {
            
            // Decremented before the status check, so failed responses also count toward
            // completion.
            nAgents--;
            
            if ( status <= 4 ) {
                // Holds the lock on the shared requestor while storing the info and testing for
                // the last response.
                synchronized (this) {
                    OutOfBandFabricAgentInfo oobfai = (OutOfBandFabricAgentInfo) response.responseData;
                    // Info is stored only when the response itself reports status 0 and carries
                    // data.
                    if((response.status == 0) && (oobfai != null)) {
                        updateAgentInfo(oobfai);
                    }
                    
                    if(nAgents == 0){
                      updatePanel();
                    }
                }
            } else if ( nAgents == 0 ) {
                updatePanel();
            }
        }
    }
    
    /**
     * Table Model for OOB Fabric Agent List
     */
    public static class OutbandFabricAgentTableModel extends TJCTableData {
        /**
         * Column order matches the DS_ indices below.
         */
        public final String[] COL_NAMES = { 
                GuiUtil.getString("CONFIG_OOBAGENT_TABLE_COL_HOST"),
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_IP"),
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_STATE"),
                GuiUtil.getString("CONFIG_OOBAGENT_TABLE_COL_SNMP_COMM_RO"),
                GuiUtil.getString("CONFIG_OOBAGENT_TABLE_COL_SNMP_COMM_RW")
            };
        
        /**
         * Column indices used by getTableDataItem.
         */
        private static final int DS_HOSTNAME  = 0;
        private static final int DS_IP        = DS_HOSTNAME + 1;
        private static final int DS_STATE     = DS_IP + 1;
        private static final int DS_SNMP_RO   = DS_STATE + 1;
        private static final int DS_SNMP_RW   = DS_SNMP_RO + 1;

        public ArrayList agents = null;
        public ArrayList agentsInfo = null;

        /**
         * Constructor of table model
         */
        public OutbandFabricAgentTableModel(ArrayList agents, ArrayList agentsInfo) {
            this.columnNames = COL_NAMES;
            this.agents = agents;
            this.agentsInfo = agentsInfo;
            // A null agent list gives zero rows.
            if (agents != null) {
                this.rowCount = agents.size();
            } else {
                this.rowCount = 0;
            }
        }
        
        /*
         * (non-Javadoc)
         * @see com.syrerio.itsrm.gui.TJCTableData#getTableDataItem(int, int)
         */
        public Object getTableDataItem(int row, int col) {
            // Any row past the end of either list yields an empty string through the catch below.
            try{
                NameList agent = (NameList) agents.get(row);
                OutOfBandFabricAgentInfo agentInfo = (OutOfBandFabricAgentInfo) agentsInfo.get(row);
                String state;
                switch (col) {
                    case DS_HOSTNAME:
                        return GUIEntityUtil.getDisplayText(agent.nlName);
                    case DS_IP:
                        // The IP comes from the detail info, not from nlName2, so a row without a
                        // detail reply shows the placeholder's value.
                        return GUIEntityUtil.getDisplayText(agentInfo.ipaddress);
                    case DS_STATE:                    
                        // The text from getStatusString(-1) is used for state 0 and unknown
                        // states; e.g. state 1 shows the up icon with getStatusString(0), state 0
                        // the down icon, and state 5 the unknown icon.
                        state = (String) FabricGuiUtil.getStatusString(-1);
                        switch (agent.nlState) 
                            {
                             case 0:
                                 return new JLabel(state, ServiceConfigTab.ICON_DOWN, 
                                                   SwingConstants.LEADING);
                             case 1:
                                 state = (String) FabricGuiUtil.getStatusString(0);
                                 return new JLabel(state, ServiceConfigTab.ICON_UP, 
                                                   SwingConstants.LEADING);
                             default:
                                 return new JLabel(state, ServiceConfigTab.ICON_UNKNOWN, 
                                                   SwingConstants.LEADING);
                            }
                    case DS_SNMP_RO:
                        return GUIEntityUtil.getDisplayText(agentInfo.communityname_ro);
                    case DS_SNMP_RW:
                        return GUIEntityUtil.getDisplayText(agentInfo.communityname_rw);
                }
                // Columns outside the five defined ones show an empty string.
                return "";
            }catch(java.lang.IndexOutOfBoundsException arrayex){
                return "";
            }
        }
    }
    
    /**
     * Required by the interface. Called when the selection range changes. 
     */
    public void selectionChanged(boolean isExclusive) {
        // Details and Check are enabled only while an agent is selected.
        NameList agent = getSelectedAgent();
        if (agent != null)     {
            link2detail.setEnabled(true);
            checkBtn.setEnabled(true);
        } else {
            link2detail.setEnabled(false);
            checkBtn.setEnabled(false);
        }
        
        // As in refresh, users who are neither TPC admin nor fabric admin lose Add, Details
        // and Run whenever the selection changes.
        if (!GuiMain.capabilities.isTpcAdmin() && !GuiMain.capabilities.isFabricAdmin()){
            addBtn.setEnabled(false);
            link2detail.setEnabled(false);
            discoverBtn.setEnabled(false);
        }

        return;
    }
    
    /**
     * Required by the interface. Called before a cell is selected. 
     */
    public boolean select(int viewRow, int viewCol) {
        // Every cell may be selected.
        return true;
    }

    /**
     * Called when the user doubleclicks on a table entry.
     */
    public void doubleClick( int dataRow, int dataCol )
    {
        // A double-click does nothing.
        return;
    }
    
    /**
     * Required by the interface. Called to generate popup menu. 
     */
    public void showPopup( int dataRow, int dataCol, Component c, int x, int y ) {
        // No popup menu is shown.
        return;
    }
    
    /**
     * Required by the interface. Called to display the default chart for the entity 
     * in this row.
     */
    public void showDefaultChart( int dataRow )
    {
        return;
    }
    
    // ========================================================================
    //  private class members
    // ========================================================================
    private TJCTable table = null;
    /**
     * Null until the first updatePanel; together with noData, refresh uses it to tell whether data
     * has been loaded.
     */
    private OutbandFabricAgentTableModel tableModel = null;

    // buttons
    private JButton link2detail = null;
    private JButton addBtn = null;
    private JButton checkBtn = null;
    private JButton discoverBtn = null;
    
    // components
    private JLabel noData = null;
    
    /**
     * Both paths are built by prepareTreeNodes in the constructor.
     */
    private ArrayList outbandagtNodePath = null;
    private ArrayList outbandjobNodePath = null;

    /**
     * Parallel lists of equal length: agents holds the NameList entries, and agentsInfo holds the
     * detail info for the same index.
     */
    private ArrayList agents = null;
    private ArrayList agentsInfo = null;
    /**
     * Maintained by resetStateCount and setStateCount, and shown in the collapsed title.
     */
    private int countTotal = 0;
    private int countNormal = 0;
    private int countUnknown = 0;
}
