/*
 * Builds the action controls for the data agent table: a row of buttons plus a dropdown of
 * ActionItem entries whose enabled state follows the rows selected in the table. chooseButtons and
 * disableAllButtons work out which actions apply from each agent NameList: its state byte, the
 * type bits in nlInfo and the "true"/"false" strings in nlName2 to nlName4. actionPerformed then
 * matches the chosen text or event source and calls one handler. Most handlers send a Request
 * through GuiClient.doRequest, and ActionResponseHandler or an anonymous GuiRequestor writes the
 * reply back into the NameList rows and the table model. Native agents can also be exported to,
 * and batch-updated from, a pipe-separated text file that uses backslash escapes and holds
 * passwords only as a mask. The auto-upgrade flag sits in a static field that every panel shares.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.TStorm.common.NativeAgentFabricConfig;
import com.syrerio.itsrm.TStorm.common.NativeAgentNfsTimeoutConfig;
import com.syrerio.itsrm.TStorm.common.NativeAgentsScriptConfig;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.TStorm.gui.NativeAgentAuthenticationDialog;
import com.syrerio.itsrm.TStorm.gui.NativeAgentScriptConfigDialog;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.LogViewer;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.gui.admin.AgentTreeNode;
import com.syrerio.itsrm.gui.admin.LogConfigDialog;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.srm.util.SRMCrypto;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Data agent table panel contains all of the buttons and menu items associated with the data agent table.
 */
public class DataAgentListPanel extends AgentListPanel {

    /**
     * Message keys that MessageLog.getMessageNoID turns into display text. actionPerformed finds a
     * dropdown command by comparing the chosen item's command object with the text of these same
     * keys, so the key that labels an item must match the key tested in the dispatch chain.
     */
    private static final String lLog = "ADG0017L";
    private static final String lTracing = "ADG0304L";
    private static final String lConfig = "ADG0255L";
    private static final String lShutdown = "ADG0006L";
    private static final String lNormal = "ADG0007L";
    private static final String lImmediate = "ADG0009L";
    private static final String lAbort = "ADG0011L";
    private static final String lUninstall = "ADG0262L";
    private static final String lCheck = "ADG0288L";
    private static final String lEnable = "ADG0289L";
    private static final String lDisable = "ADG0290L";
    private static final String lEnableAutoUpgrade = "ADG0631L";
    private static final String lDisableAutoUpgrade = "ADG0632L";
    private static final String lChangeAuth = "ADG0633L";
    private static final String lCollect = "ADG0656L";
    private static final String lEnableScripts = "ADG0657L";
    private static final String lDisableScripts = "ADG0658L";
    private static final String lEnableFabric = "ADG0659L";
    private static final String lDisableFabric = "ADG0660L";
    private static final String lEnableNFSTimeout = "ADG0667L";
    private static final String lDisableNFSTimeout = "ADG0668L";
    private static final String lAddNativeAgent = "ADG0634L";
    private static final String lUpgradeAgent = "ADG0651L";
    private static final String lExportNAList = "ADG0635L";
    private static final String lExportNADir = "ADG0641M";
    private static final String lUpdateNADir = "ADG0642M";
    private static final String lUpdateNAList = "ADG0636L";
    /**
     * Holds the same key as lChangeAuth, so changeAuthItem, which is labeled from it, is
     * dispatched by the lChangeAuth comparison in actionPerformed.
     */
    private static final String lStart = "ADG0633L";
    private static final String lChangeScriotOptions = "ADG0652L";
    private static final String lServiceabilityScript = "ADG0653L";
    private static final String lMigrateAgent = "ADG0655L";
    private static final String NAFile = "sra.dat";
    /**
     * Marker that buildTAgent looks for in a password or passphrase field. When the marker is
     * present, that many trailing characters are cut off and the rest is decrypted with SRMCrypto,
     * then encrypted again with Encrypt.
     */
    private static final String encryptTag = "@ENC@";
    /**
     * Field separator of the native agent list file. Only its first character is used when
     * parsing. escapeSpecialChar puts a backslash in front of it when it occurs inside a user ID
     * or certificate path.
     */
    private static final String naFileSep = "|";

    /**
     * Dropdown actions, each labeled from a message key. chooseButtons and disableAllButtons
     * switch them on and off as the table selection changes.
     */
    ActionItem configureTracingItem = new ActionItem(MessageLog.getMessageNoID(lTracing));
    ActionItem disableItem = new ActionItem(MessageLog.getMessageNoID(lDisable));
    ActionItem addNAItem = new ActionItem(MessageLog.getMessageNoID(lAddNativeAgent));
    ActionItem updateNAItem = new ActionItem(MessageLog.getMessageNoID(lUpdateNAList));
    ActionItem enableItem = new ActionItem(MessageLog.getMessageNoID(lEnable));
    ActionItem deleteItem = new ActionItem(MessageLog.getMessageNoID(lUninstall));
    ActionItem shutdownItem = new ActionItem(MessageLog.getMessageNoID(lShutdown));
    /**
     * Labeled from a literal key, which actionPerformed tests with the same literal before calling
     * startAgent.
     */
    ActionItem startItem = new ActionItem(MessageLog.getMessageNoID("ADG0608L"));
    ActionItem collectItem = new ActionItem(MessageLog.getMessageNoID(lCollect));
    ActionItem enableScriptsItem = new ActionItem(MessageLog.getMessageNoID(lEnableScripts));
    ActionItem disableScriptsItem = new ActionItem(MessageLog.getMessageNoID(lDisableScripts));
    ActionItem enableFabricItem = new ActionItem(MessageLog.getMessageNoID(lEnableFabric));
    ActionItem disableFabricItem = new ActionItem(MessageLog.getMessageNoID(lDisableFabric));
    ActionItem enableNFSTimeoutItem = new ActionItem(MessageLog.getMessageNoID(lEnableNFSTimeout));
    ActionItem disableNFSTimeoutItem = new ActionItem(MessageLog.getMessageNoID(lDisableNFSTimeout));
    ActionItem changeAuthItem = new ActionItem(MessageLog.getMessageNoID(lStart));
    ActionItem toggleAutoUpgrItem = new ActionItem(MessageLog.getMessageNoID(lEnableAutoUpgrade));
    ActionItem exportNAItem = new ActionItem(MessageLog.getMessageNoID(lExportNAList));
    ActionItem readConfigItem = new ActionItem(MessageLog.getMessageNoID(lConfig));
    /**
     * Placeholder entry. getButtonPanel selects it first, and chooseButtons and actionPerformed
     * put the selection back on it after each change, so no action appears pending between
     * commands.
     */
    ActionItem zeroActionItem = new ActionItem(MessageLog.getMessageNoID("ADG0661L"));

    /**
     * Order of the entries shown in the dropdown, starting with the placeholder at index 0.
     */
    Object[] dropdownObject = {zeroActionItem, configureTracingItem, disableItem, enableItem, deleteItem,
            shutdownItem, startItem, collectItem, enableScriptsItem, disableScriptsItem,
            enableFabricItem, disableFabricItem, enableNFSTimeoutItem, disableNFSTimeoutItem,
            changeAuthItem, addNAItem, exportNAItem, updateNAItem, readConfigItem};
    JComboBox dropdownList = null;
    /**
     * Last enabled entry the user picked. If a disabled entry is selected, actionPerformed selects
     * this one again instead of running the action.
     */
    Object currentItem;
    private JButton viewLogButton = null;
    private JButton checkButton = null;
    private JButton updateSRAButton = null;
    private JButton migrateButton = null;
    private JButton addSRAButton = null;
    /**
     * Byte values exchanged with the server under request code 172. CHECK asks for the current
     * setting. ENABLED or DISABLED is what setAutoUpgradeStatus receives and what
     * changeAutoUpgradeStatus sends.
     */
    private static final byte AUTO_UPGRADE_ENABLED = 0;
    private static final byte AUTO_UPGRADE_DISABLED = 1;
    private static final byte AUTO_UPGRADE_CHECK = 2;
    /**
     * Static, so every panel instance shares one auto-upgrade flag. It reads as disabled until the
     * reply to the first check arrives.
     */
    private static byte autoUpgrStatus = AUTO_UPGRADE_DISABLED;
    /**
     * Results of the selection and table scans. chooseButtons and buttonRefresh recompute them on
     * each call instead of tracking table changes.
     */
    private boolean nativeAgInstalled = false;
    private boolean nativeAgSelected = false;
    private boolean bOnlyRXABasedNASelected = false;
    /**
     * Callback for requests whose reply needs no handling. config, stopAgent, stopDaemonAgent,
     * changeAutoUpgradeStatus and the follow-up request in ActionResponseHandler share it.
     */
    private GuiRequestor doNothingRequestor = new GuiRequestor() {
        public void handleResponse(short status, Response response) {
        }
    };
    /**
     * Mask written in place of any stored password or passphrase on export. buildTAgent passes a
     * field equal to it (ignoring case) on unchanged and writes it back as the mask.
     */
    public static final String nonChangedPwd = "********";

    public DataAgentListPanel(final AgentListDDI ddi) {
        super(ddi);
    }

    /**
     * Builds the control area: a north row of controls and an empty south row. The dropdown is
     * created from dropdownObject, and this panel is registered as its listener so that every pick
     * reaches actionPerformed.
     */
    protected JPanel getButtonPanel() {

        JPanel bp = new JPanel();

        dropdownList = new JComboBox(dropdownObject);
        this.addSRAButton = getButton(MessageLog.getMessageNoID("ADG0634L"));

        // Starts on the placeholder, and currentItem must already hold a value before the first
        // pick so that a disabled pick can be rolled back.
        currentItem = dropdownList.getItemAt(0);
        dropdownList.setSelectedIndex(0);
        dropdownList.setRenderer(new ActionItemRenderer());
        dropdownList.addActionListener(this);

        this.viewLogButton = getButton(MessageLog.getMessageNoID(lLog));
        this.checkButton = getButton(MessageLog.getMessageNoID(lCheck));
        this.updateSRAButton = getButton(MessageLog.getMessageNoID("ADG0651L"));
        this.migrateButton = getButton(MessageLog.getMessageNoID("ADG0655L"));

        this.viewLogButton.setToolTipText(MessageLog.getMessageNoID("ADG0260T"));
        this.checkButton.setToolTipText(MessageLog.getMessageNoID("ADG0291T"));

        JPanel bp_north = new JPanel();
        bp_north.setLayout(new FlowLayout(FlowLayout.LEFT));
        bp_north.setLayout(new FlowLayout(FlowLayout.LEFT));

        bp_north.add(this.viewLogButton);
        // With GuiMain.enableDataSources off, only the log button and the separate add-agent
        // button are shown. The check, migrate and upgrade buttons and the dropdown appear only
        // when it is on.
        if (GuiMain.enableDataSources) bp_north.add(this.checkButton);
        if (GuiMain.enableDataSources) bp_north.add(this.migrateButton);
        if (GuiMain.enableDataSources) bp_north.add(this.updateSRAButton);
        if (GuiMain.enableDataSources) bp_north.add(dropdownList);
        else bp_north.add(this.addSRAButton);

        JPanel bp_south = new JPanel();
        bp_south.setLayout(new FlowLayout(FlowLayout.LEFT));

        // Sends the auto-upgrade query each time the panel is built. The item label is corrected
        // later, when the reply arrives.
        setAutoUpgradeStatus();

        bp.setLayout(new BorderLayout());
        bp.add(bp_north, BorderLayout.NORTH);
        bp.add(bp_south, BorderLayout.SOUTH);
        // Actions that need no selection depend only on the administrator preference.
        // chooseButtons applies the same rule again after every selection change.
        this.addNAItem.setEnabled(GuiMain.prefs.administrator);
        this.updateSRAButton.setEnabled(GuiMain.prefs.administrator);
        this.migrateButton.setEnabled(GuiMain.prefs.administrator);
        this.addSRAButton.setEnabled(GuiMain.prefs.administrator);
        this.toggleAutoUpgrItem.setEnabled(GuiMain.prefs.administrator);

        return bp;
    }

    // Gets the server auto upgrade status from server and sets upgrade button title correspondingly.
    private void setAutoUpgradeStatus() {
        // Request code 172 carries AUTO_UPGRADE_CHECK to ask for the current setting. The
        // MUST_COMPLETE flag is set as on the other server requests in this class.
        Request request = GuiRequest.newRequest((short) 172, new Byte(AUTO_UPGRADE_CHECK));
        request.flags = Request.MUST_COMPLETE;

        GuiClient.doRequest(
                new GuiRequestor() {
                    public void handleResponse(short status, Response response) {

                        // Only a reply with status below 4 whose data is a Byte is used. Any other
                        // reply leaves autoUpgrStatus and the label as they were.
                        if ((status < 4) && (response.responseData instanceof Byte)) {
                            autoUpgrStatus = (Byte) response.responseData;

                            // The label names the opposite action. With upgrades enabled it shows
                            // the text of the key held in lDisableAutoUpgrade, otherwise the
                            // enable text. actionPerformed accepts both texts.
                            if (autoUpgrStatus == AUTO_UPGRADE_ENABLED) {
                                toggleAutoUpgrItem.setText(MessageLog.getMessageNoID("ADG0632L"));
                            } else {
                                toggleAutoUpgrItem.setText(MessageLog.getMessageNoID(lEnableAutoUpgrade));
                            }
                        }
                    }
                },
                request);
    }

    /**
     * Refreshes only the batch-update item, which applies whenever the table holds at least one
     * native agent, whatever the selection.
     */
    void buttonRefresh() {

        this.nativeAgInstalled = isNativeAgentInstalled();
        this.updateNAItem.setEnabled(this.nativeAgInstalled);

    }

    /**
     * Turns off every selection-dependent control. The add, batch-update, upgrade, migrate and
     * auto-upgrade controls are left alone because they need no selected agent.
     */
    void disableAllButtons() {
        viewLogButton.setEnabled(false);
        configureTracingItem.setEnabled(false);
        this.readConfigItem.setEnabled(false);
        shutdownItem.setEnabled(false);
        checkButton.setEnabled(false);
        disableItem.setEnabled(false);
        enableItem.setEnabled(false);
        deleteItem.setEnabled(false);
        this.changeAuthItem.setEnabled(false);
        collectItem.setEnabled(false);
        this.exportNAItem.setEnabled(false);
        startItem.setEnabled(false);
        enableScriptsItem.setEnabled(false);
        disableScriptsItem.setEnabled(false);
        enableFabricItem.setEnabled(false);
        disableFabricItem.setEnabled(false);
        enableNFSTimeoutItem.setEnabled(false);
        disableNFSTimeoutItem.setEnabled(false);
    }

    /**
     * Recomputes which controls are enabled for a new selection, where item is a single NameList
     * or a Vector of them. A Vector of size one is treated like a single agent.
     */
    void chooseButtons(Object item) {
        // Single-agent actions only use agents[0]. With two or more rows selected they are all
        // disabled, and only the multi-agent actions below stay available.
        boolean multipleSelected = (item instanceof Vector) && (((Vector) item).size() > 1);
        // Both scans read the table's current selection, not item. getSelectedAgents returns null
        // when no row is selected, which makes both results false.
        this.nativeAgSelected = onlyNativeAgentsSelected(this.getSelectedAgents());
        this.bOnlyRXABasedNASelected = onlyRXABasedNativeAgentsSelected(this.getSelectedAgents());
        this.nativeAgInstalled = this.isNativeAgentInstalled();

        if (multipleSelected) {
            viewLogButton.setEnabled(false);
            checkButton.setEnabled(false);
            configureTracingItem.setEnabled(false);
            this.readConfigItem.setEnabled(false);
            this.shutdownItem.setEnabled(false);
            disableItem.setEnabled(false);
            enableItem.setEnabled(false);
            startItem.setEnabled(false);
            collectItem.setEnabled(false);
            enableFabricItem.setEnabled(false);
            disableFabricItem.setEnabled(false);
            enableScriptsItem.setEnabled(false);
            disableScriptsItem.setEnabled(false);
            enableNFSTimeoutItem.setEnabled(false);
            disableNFSTimeoutItem.setEnabled(false);
        } else {
            NameList nl;

            if (item instanceof Vector) {
                nl = (NameList) ((Vector) item).get(0);
            } else {
                nl = (NameList) item;
            }

            // The state byte maps as follows: 1 sets agentUp, 5 or 8 sets agentUpgradeNeeded, 3
            // agentUpgrading, 4 agentUnreacheable, 0 agentDown and 6 agentDisabled. enableAgent
            // and disableAgent send 1 and 6, the same codes.
            byte state = nl.nlState;
            boolean agentUp = (state == 1);
            boolean agentUpgradeNeeded = (state == 5) || (state == 8);
            boolean agentUpgrading = (state == 3);
            boolean agentUnreacheable = (state == 4);
            boolean agentDown = (state == 0);
            boolean agentDisabled = (state == 6);
            // nlInfo carries the agent type bits, tested through SRAConstants separately for
            // native, RXA-based and daemon-based agents.
            boolean isNativeAgent = SRAConstants.isNativeAgent(nl.nlInfo);
            boolean isRXANativeAgent = SRAConstants.isRXABasedNativeAgent(nl.nlInfo);
            boolean isDaemonNativeAgent = SRAConstants.isDaemonBasedNativeAgent(nl.nlInfo);
            // nlName2, nlName3 and nlName4 hold their flags as the strings "true" or "false".
            // Boolean.parseBoolean gives false for null or any other text. The config handlers
            // write these strings back after each change.
            boolean fabricNoSANCalls = Boolean.parseBoolean(nl.nlName2);
            boolean acceptScriptsFromServer = Boolean.parseBoolean(nl.nlName3);
            boolean nfsTimeout = Boolean.parseBoolean(nl.nlName4);

            // Example, for a daemon-based native agent with an administrator: in state 4 it gets
            // check, disable, tracing and start, but not log view or shutdown. In state 1 it gets
            // log view and shutdown (if it is not also RXA-based) instead of start.
            viewLogButton.setEnabled(agentUp || agentUpgradeNeeded);
            checkButton.setEnabled(true);
            configureTracingItem.setEnabled(GuiMain.prefs.administrator && (isNativeAgent || agentUp || agentUpgradeNeeded));
            this.readConfigItem.setEnabled(GuiMain.prefs.administrator && (agentUp || agentUpgradeNeeded) && !isNativeAgent);
            shutdownItem.setEnabled(GuiMain.prefs.administrator && (agentUp || agentUpgradeNeeded) && !agentUpgrading && !isRXANativeAgent);
            disableItem.setEnabled(GuiMain.prefs.administrator && !agentDisabled);
            enableItem.setEnabled(GuiMain.prefs.administrator && agentDisabled);
            // Start is offered only for daemon-based native agents that are not up, not awaiting
            // an upgrade and not upgrading, for example states 0, 4 or 6.
            startItem.setEnabled(GuiMain.prefs.administrator && !agentUp && !agentUpgradeNeeded && !agentUpgrading && isDaemonNativeAgent);
            // nlID3 is compared with SoftwareVersion.VERSION_4_2_0, so collection needs an agent
            // at or above that version as well as a native agent in state 1, 5 or 8.
            collectItem.setEnabled(GuiMain.prefs.administrator && isNativeAgent && (agentUp || agentUpgradeNeeded) && (nl.nlID3 >= SoftwareVersion.VERSION_4_2_0));
            enableScriptsItem.setEnabled(GuiMain.prefs.administrator && isNativeAgent && !acceptScriptsFromServer);
            disableScriptsItem.setEnabled(GuiMain.prefs.administrator && isNativeAgent && acceptScriptsFromServer);
            // The fabric items follow fabricNoSANCalls: enable is offered when nlName2 is "true"
            // and disable when it is not. This is why actionPerformed passes false for the enable
            // entry and true for the disable entry.
            enableFabricItem.setEnabled(GuiMain.prefs.administrator && isNativeAgent && fabricNoSANCalls);
            disableFabricItem.setEnabled(GuiMain.prefs.administrator && isNativeAgent && !fabricNoSANCalls);
            // NFS timeout is not offered for Windows native agents
            boolean isWindowsAgent = false;
            // nlID2 is read as the agent's OS type code and narrowed to short for
            // Constants.isWindows.
            int osType = nl.nlID2;

            if (Constants.isWindows((short) osType)) {
                isWindowsAgent = true;
            }

            enableNFSTimeoutItem.setEnabled(GuiMain.prefs.administrator && isNativeAgent && !isWindowsAgent && !nfsTimeout);
            disableNFSTimeoutItem.setEnabled(GuiMain.prefs.administrator && isNativeAgent && !isWindowsAgent && nfsTimeout);
        }

        // These run for single and multiple selections alike, because their actions work on all
        // selected agents or need no selection at all.
        deleteItem.setEnabled(GuiMain.prefs.administrator);
        addNAItem.setEnabled(GuiMain.prefs.administrator);
        this.updateSRAButton.setEnabled(GuiMain.prefs.administrator);
        this.migrateButton.setEnabled(GuiMain.prefs.administrator);
        toggleAutoUpgrItem.setEnabled(GuiMain.prefs.administrator);
        // Changing authentication and exporting require every selected agent to be RXA-based, so a
        // mixed selection disables both.
        this.changeAuthItem.setEnabled(bOnlyRXABasedNASelected);
        this.exportNAItem.setEnabled(this.bOnlyRXABasedNASelected);
        this.updateNAItem.setEnabled(this.nativeAgInstalled);
        dropdownList.setSelectedItem(zeroActionItem);
    }

    /**
     * Checks if the agent list table data contains a native agent.
     */
    public boolean isNativeAgentInstalled() {

        boolean installed = false;
        // Scans every table row and stops at the first native agent. Null rows are skipped, and an
        // empty table gives false.
        int len = ((DataAgentTableModel) getDDI().getTableModel()).getNumRows();

        for (int i = 0; i < len; i++) {
            NameList agentObj = (NameList) getDDI().elementAt(i);

            if (agentObj != null && SRAConstants.isNativeAgent(agentObj.nlInfo)) {
                installed = true;

                break;
            }
        }

        return installed;
    }

    /**
     * Checks whether any of the given agents is a native agent, based on the nlInfo of the agent.
     */
    public static boolean isNativeAgentSelected(NameList[] agents) {
        boolean selected = false;

        // A null array means nothing was selected and gives false. Null entries are skipped, so an
        // array of only nulls also gives false.
        if (agents == null) {

            return selected;
        }

        for (int i = 0; i < agents.length; i++)
            if ((agents[i] != null) && SRAConstants.isNativeAgent(agents[i].nlInfo)) {
                selected = true;
                break;
            }

        return selected;
    }

    /**
     * Checks whether all of the given agents are native agents, based on the nlInfo of the agent.
     */
    public static boolean onlyNativeAgentsSelected(NameList[] agents) {
        // Null entries are skipped and do not count against the result, so an empty array, or one
        // holding only nulls, returns true. Only a null array returns false.
        if (agents == null) {

            return false;
        }

        boolean selected = true;

        for (int i = 0; i < agents.length; i++)
            if ((agents[i] != null) && !SRAConstants.isNativeAgent(agents[i].nlInfo)) {
                selected = false;
                break;
            }

        return selected;
    }

    /**
     * Checks whether all of the given agents are RXA based native agents, based on the nlInfo of the agent.
     */
    public static boolean onlyRXABasedNativeAgentsSelected(NameList[] agents) {
        if (agents == null) {

            return false;
        }

        // Same rule as onlyNativeAgentsSelected, tested with isRXABasedNativeAgent. For example,
        // two RXA-based agents give true, and adding one agent of any other type gives false.
        boolean selected = true;

        for (int i = 0; i < agents.length; i++)
            if ((agents[i] != null) && !SRAConstants.isRXABasedNativeAgent(agents[i].nlInfo)) {
                selected = false;
                break;
            }

        return selected;
    }

    /**
     * Maps the table's selected rows to their NameList entries through the DDI. Returns null
     * rather than an empty array when nothing is selected, and the only...Selected checks read
     * null as false.
     */
    public NameList[] getSelectedAgents() {
        int[] rows = getTable().getSelectedDataRows();

        if (rows == null || rows.length == 0) {
            return null;
        }

        NameList[] agents = new NameList[rows.length];

        for (int i = 0; i < agents.length; i++) {
            agents[i] = (NameList) getDDI().elementAt(rows[i]);
        }

        return agents;
    }

    /**
     * Single entry point for the dropdown and the buttons. It works out the command text and
     * source, resolves the selected agents, then runs at most one action.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = null;
        String cmd;
        boolean enableItem = true;

        // For a dropdown pick, the command is the selected ActionItem's object and source stays
        // null. The source comparisons below therefore match only button presses.
        if (e.getSource() instanceof JComboBox) {
            JComboBox jcb = (JComboBox) e.getSource();
            ActionItem comboItem = (ActionItem) jcb.getSelectedItem();
            cmd = (String) comboItem.getObj();

            //check if new selected item is enabled
            Object tempItem = jcb.getSelectedItem();

            // A disabled entry can still be picked in the list. It is answered by reselecting the
            // previous entry and clearing enableItem, which skips every action below.
            if (!((ActionItem) tempItem).isEnabled()) {
                dropdownList.setSelectedItem(currentItem);
                enableItem = false;
            } else {
                currentItem = tempItem;
            }
        } else {
            source = e.getSource();
            cmd = e.getActionCommand();
        }

        // The agents come from the table's current selection, not from the event. Actions that use
        // agents[0] act on the first selected row.
        int[] rows = getTable().getSelectedDataRows();
        final NameList[] agents = new NameList[rows.length];

        for (int i = 0; i < agents.length; i++) {
            agents[i] = (NameList) getDDI().elementAt(rows[i]);
        }

        // isDaemon looks only at the first selected agent and is false when there is none. It
        // decides which shutdown path runs.
        boolean isDaemon = agents == null || agents.length == 0 || agents[0] == null ? false :
                SRAConstants.isDaemonBasedNativeAgent(agents[0].nlInfo);

        // A non-daemon shutdown first asks for the mode in a radio-button dialog. The dialog is
        // queued with invokeLater and shows after this handler returns. This branch does not reset
        // the dropdown.
        if (cmd.equals(MessageLog.getMessageNoID(lShutdown)) && !isDaemon && enableItem) {
            //Display a dialog to ask how they want to shut down.
            ButtonGroup radioGroup = new ButtonGroup();
            final JRadioButton normal = new JRadioButton(MessageLog.getMessageNoID(lNormal), true);
            normal.setActionCommand(lNormal);
            final JRadioButton immediate = new JRadioButton(MessageLog.getMessageNoID(lImmediate), false);
            immediate.setActionCommand(lImmediate);
            final JRadioButton abort = new JRadioButton(MessageLog.getMessageNoID(lAbort), false);
            abort.setActionCommand(lAbort);
            normal.setToolTipText(MessageLog.getMessageNoID("ADG0008T"));
            immediate.setToolTipText(MessageLog.getMessageNoID("ADG0010T"));
            abort.setToolTipText(MessageLog.getMessageNoID("ADG0012T"));

            radioGroup.add(normal);
            radioGroup.add(immediate);
            radioGroup.add(abort);

            final JPanel radioPanel = new JPanel(new GridLayout());
            radioPanel.add(normal);
            radioPanel.add(immediate);
            radioPanel.add(abort);

            final Runnable doShutDownAgent = new Runnable() {
                public void run() {
                    int result = JOptionPane.showOptionDialog(GuiMain.pGuiMain,
                            new Object[]{radioPanel},
                            MessageLog.getMessageNoID(lShutdown),
                            JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
                            null, null, null);

                    // Only OK sends anything. The selected button's action command is one of the
                    // three constants set on the radio buttons, so comparing it with those same
                    // constants picks the mode: normal 1, immediate 2, abort 3.
                    if (result == JOptionPane.OK_OPTION) {
                        //Send request to shutdown the agent in the desired manner.
                        String command = radioGroup.getSelection().getActionCommand();

                        if (command == lNormal) stopAgent(agents, (byte) 1);
                        else if (command == lImmediate)
                            stopAgent(agents, (byte) 2);
                        else if (command == lAbort)
                            stopAgent(agents, (byte) 3);
                    }
                }
            };
            SwingUtilities.invokeLater(doShutDownAgent);
        } else

        if (enableItem) {
            // A daemon shutdown goes straight to its own confirmation, also queued with
            // invokeLater.
            if (cmd.equals(MessageLog.getMessageNoID(lShutdown)) && isDaemon) {
                final Runnable doShutDown = new Runnable() {
                    public void run() {
                        stopDaemonAgent(agents);
                    }
                };
                SwingUtilities.invokeLater(doShutDown);
            } else if (cmd.equals(MessageLog.getMessageNoID(lTracing)))
                tracingConfig(agents);
            else if (cmd.equals(MessageLog.getMessageNoID(lDisable)))
                disableAgent(agents);
            else if (cmd.equals(MessageLog.getMessageNoID(lEnable)))
                enableAgent(agents);
            else if (source == viewLogButton)
                log(agents);
            else if (cmd.equals(MessageLog.getMessageNoID(lConfig)))
                config(agents);
            else if (source == checkButton)
                checkAgent(agents);
            else if (source == migrateButton)
                migrateAgent(e);
            else if (source == addSRAButton)
                addNativeAgent(e);
            else if (cmd.equals(MessageLog.getMessageNoID(lUninstall))) {
                // Uninstall is queued on the event thread like the shutdown dialogs, so its dialog
                // opens after this handler finishes.
                final Runnable doUninst = new Runnable() {
                    public void run() {
                        uninstallAgent(agents);
                    }
                };
                SwingUtilities.invokeLater(doUninst);
            } else if (source == refreshNowButton)
                getDDI().getData();
            else if (cmd.equals(MessageLog.getMessageNoID(lAddNativeAgent))) {
                // The dropdown entry and addSRAButton both end in addNativeAgent. The button is
                // matched earlier, by source.
                addNativeAgent(e);
            } else if (source == updateSRAButton)
                upgradeAgents(e);
            else if (cmd.equals(MessageLog.getMessageNoID(lEnableAutoUpgrade)) ||
                    cmd.equals(MessageLog.getMessageNoID(lDisableAutoUpgrade)))
                changeAutoUpgradeStatus();
            else if (cmd.equals(MessageLog.getMessageNoID(lCollect))) {
                runScriptTool(agents);
            } else if (cmd.equals(MessageLog.getMessageNoID(lChangeAuth))) {
                // changeAuthItem was labeled with lStart, which holds the same key as lChangeAuth,
                // so it lands here.
                changeAuthentication(agents);
            } else if (cmd.equals(MessageLog.getMessageNoID(lExportNAList))) {
                exportNativeAgent(agents);
            } else if (cmd.equals(MessageLog.getMessageNoID(lUpdateNAList))) {
                updateNativeAgent();
            } else if (cmd.equals(MessageLog.getMessageNoID("ADG0608L"))) {
                startAgent(agents);
            } else if (cmd.equals(MessageLog.getMessageNoID(lEnableScripts))) {
                // Change accept scripts selections through GUI
                scriptConfigItems(agents, true);
            } else if (cmd.equals(MessageLog.getMessageNoID(lDisableScripts))) {
                // Change accept scripts selections through GUI
                scriptConfigItems(agents, false);
            } else if (cmd.equals(MessageLog.getMessageNoID(lEnableFabric))) {
                // Change fabric GUI options
                fabricConfigItems(agents, false);
            } else if (cmd.equals(MessageLog.getMessageNoID(lDisableFabric))) {
                // Change fabric GUI options
                fabricConfigItems(agents, true);
            } else if (cmd.equals(MessageLog.getMessageNoID(lEnableNFSTimeout))) {
                // Change nfstimeout selections through GUI
                nfstimeoutConfigItems(agents, true);
            } else if (cmd.equals(MessageLog.getMessageNoID(lDisableNFSTimeout))) {
                // Change nfstimeout selections through GUI
                nfstimeoutConfigItems(agents, false);
            }

            // Returns the dropdown to the placeholder after any allowed action, so the next pick
            // starts from a neutral entry.
            dropdownList.setSelectedItem(zeroActionItem);
        }
    }

    /**
     * Opens the log viewer for the first selected agent. Its tree node is looked up through the
     * DDI with both flags false.
     */
    private void log(NameList[] agents) {
        AgentTreeNode atn = (AgentTreeNode) ((DataAgentListDDI) getDDI()).getTreeNode(agents[0], false, false);

        new LogViewer(agents[0].nlID, atn);
    }

    private void tracingConfig(NameList[] agents) {
        Request request = new Request();
        // Asks the server for the first agent's tracing settings. The reply is handled as action
        // 5, which opens LogConfigDialog with the same short value 2.
        ServerRequest.agentGetTracingConfig(request, agents[0].nlID, (short) 2);

        GuiClient.doRequest(new ActionResponseHandler(agents, 5), request);
    }

    /**
     * Sends agentReadConfig for the first selected agent and ignores the reply.
     */
    private void config(NameList[] agents) {
        Request request = new Request();
        ServerRequest.agentReadConfig(request, agents[0].nlID);

        GuiClient.doRequest(doNothingRequestor, request);
    }

    /**
     * Collects credentials and starts the first selected agent. A null or empty selection returns
     * at once.
     */
    private void startAgent(final NameList[] agents) {
        if ((agents == null) || (agents.length == 0)) return;

        final int nlID = agents[0].nlID;

        new ActionResponseHandler(agents, 6);

        // The dialog subclass does the work in onOKButtton. It builds a NativeComputer from the
        // entered user ID and certificate location and from the password and passphrase encrypted
        // with Encrypt, then sends agentStart.
        NativeAgentAuthenticationDialog naAuthDialog = new NativeAgentAuthenticationDialog(this) {
            public void onOKButtton() {
                NativeComputer natCom = new NativeComputer();

                natCom.setUserID(this.getUserID().trim());

                // The password is trimmed before encryption, while the passphrase is encrypted as
                // entered.
                String strPassword = new String(this.getPassword().trim());

                if (strPassword != null && strPassword.trim() != null) {
                    strPassword = Encrypt.encrypt(strPassword);
                }

                natCom.setPassword(strPassword);
                natCom.setCertFile(this.getCertificateLoc());

                String strPassphrase = new String(this.getPassphrase());

                if (strPassphrase != null && strPassphrase.trim() != null) {
                    strPassphrase = Encrypt.encrypt(strPassphrase);
                }

                natCom.setPassphrase(strPassphrase);

                // The credentials travel as the obj of a NameList that carries only the computer
                // ID.
                NameList nlAgents = new NameList();
                nlAgents.nlID = nlID;
                nlAgents.obj = natCom;

                Request request = new Request();

                ServerRequest.agentStart(request, nlID, nlAgents);
                GuiClient.doRequest(new GuiRequestor() {
                    public void handleResponse(short status,
                                               Response response) {
                        // The dialog closes only when the reply has no error message. Otherwise
                        // the error is shown and the dialog stays open, so the user can correct
                        // the input and submit again.
                        if (response.getErrorMessage() == null) {
                            dispose();
                        } else {
                            GuiMain.displayMessage(response.getErrorMessage(), 0);
                        }
                    }
                }, request);
            }
        };

        naAuthDialog.setSubmitButtonLabel(MessageLog.getMessageNoID("ADG0608L"));
        naAuthDialog.setPanelTitle(MessageLog.getMessageNoID("ADG0650L"));
        naAuthDialog.createAuthenticationDialog();
        naAuthDialog.setVisible(true);
    }

    /**
     * Confirms with the user, then stops the first selected agent with the mode byte chosen in the
     * shutdown dialog (1, 2 or 3).
     */
    private void stopAgent(NameList[] agents, byte newState) {
        String STOP_TITLE = MessageLog.getMessageNoID("ADG0251T", getAgentName(agents[0].nlID));
        String STOP_WARNING = MessageLog.getMessageNoID("ADG0252T", getAgentName(agents[0].nlID));
        String STOP_NO = MessageLog.getMessageNoID("ADG0253L");
        String STOP_YES = MessageLog.getMessageNoID("ADG0254L");

        // options[0] is the No text and the default, so answer is 1 only when Yes is chosen.
        // Closing the dialog returns -1 and stops nothing.
        String[] options = {STOP_NO, STOP_YES};
        int answer = JOptionPane.showOptionDialog(GuiMain.pGuiMain, STOP_WARNING,
                STOP_TITLE,
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                null, options, options[0]);

        if (answer == 1) {
            Request request = new Request();
            GuiRequestor requestor = null;
            ServerRequest.agentStop(request, agents[0].nlID, newState);

            // For mode 1 the reply is ignored. For modes 2 and 3, ActionResponseHandler action 0
            // follows up by setting the agent's state to 0 on the server when the status is 4 or
            // less.
            if (newState == 1)
                requestor = doNothingRequestor;
            else
                requestor = new ActionResponseHandler(agents, 0);
            GuiClient.doRequest(requestor, request);
            // The row shows state 0 at once, before any reply arrives.
            agents[0].nlState = 0;
            getTableModel().refreshAgent(agents[0]);
        }
    }

    /**
     * A daemon agent is always stopped with mode 1 and the reply is ignored. Its row is redrawn,
     * but its state byte is not changed here.
     */
    private void stopDaemonAgent(NameList[] agents) {
        String STOP_TITLE = MessageLog.getMessageNoID("ADG0648T", getAgentName(agents[0].nlID));
        String STOP_WARNING = MessageLog.getMessageNoID("ADG0649T", getAgentName(agents[0].nlID));
        String STOP_NO = MessageLog.getMessageNoID("ADG0253L");
        String STOP_YES = MessageLog.getMessageNoID("ADG0254L");

        String[] options = {STOP_NO, STOP_YES};
        int answer = JOptionPane.showOptionDialog(GuiMain.pGuiMain, STOP_WARNING,
                STOP_TITLE,
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                null, options, options[0]);

        if (answer == 1) {
            Request request = new Request();
            ServerRequest.agentStop(request, agents[0].nlID, (byte) 1);
            GuiClient.doRequest(doNothingRequestor, request);
            getTableModel().refreshAgent(agents[0]);
        }
    }

    /**
     * Queries the first agent's status. Action 1 copies the returned state into the row and, for
     * status below 4, confirms with a message.
     */
    private void checkAgent(NameList[] agents) {
        Request request = new Request();
        ServerRequest.agentStatus(request, agents[0].nlID);

        GuiClient.doRequest(new ActionResponseHandler(agents, 1), request);
    }

    /**
     * Sends state 1, which chooseButtons reads as agentUp. Action 2 then updates the row from the
     * server's reply.
     */
    private void enableAgent(NameList[] agents) {
        Request request = new Request();
        ServerRequest.agentState(request, new ComputerID(agents[0].nlID), (byte) 1);
        GuiClient.doRequest(new ActionResponseHandler(agents, 2), request);
    }

    /**
     * Sends state 6, which chooseButtons reads as agentDisabled. Action 3 updates the row from the
     * reply.
     */
    private void disableAgent(NameList[] agents) {
        Request request = new Request();
        ServerRequest.agentState(request, new ComputerID(agents[0].nlID), (byte) 6);

        GuiClient.doRequest(new ActionResponseHandler(agents, 3), request);
    }

    /**
     * UninstallAgentsDialog checks with the user. Its handler, action 4, reloads the table and the
     * tree nodes of every selected agent.
     */
    private void uninstallAgent(NameList[] agents) {
        UninstallAgentsDialog uninstallAgentDialog = new UninstallAgentsDialog();
        uninstallAgentDialog.verifyAgentUninstall(GuiMain.pGuiMain, agents, new ActionResponseHandler(agents, 4));
    }

    /**
     * Jumps to a node in the admin tree. The path is the AdminTreeLabel class followed by two
     * localized labels, which ConfigUtil.getNode resolves to an EditableObjectLabel.
     */
    private void addNativeAgent(ActionEvent e) {
        ArrayList agentsNodePath = new ArrayList();
        agentsNodePath.add(AdminTreeLabel.class);
        agentsNodePath.add(MessageLog.getMessageNoID("GUI2068L"));

        String nodeLabel = GuiUtil.getString("NATIVE_AGENT_DEPLOYMENTS");
        agentsNodePath.add(nodeLabel);
        ConfigUtil configUtil = new ConfigUtil();
        EditableObjectLabel node = (EditableObjectLabel) configUtil.getNode(agentsNodePath);
        // The node receives an ActionEvent with command "N" from the original source, then is made
        // visible and selected in the main tree.
        node.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "N"));
        GuiMain.pBaseTree.makeVisible(new TreePath(node.getPath()));
        GuiMain.pBaseTree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));
    }

    /**
     * Opens and selects the data agent upgrades node in the admin tree.
     **/
    private void upgradeAgents(ActionEvent e) {
        // Same tree navigation as addNativeAgent, with the last label taken from GuiUtil under
        // DATA_AGENT_UPGRADES.
        ArrayList agentsNodePath = new ArrayList();
        agentsNodePath.add(AdminTreeLabel.class);
        agentsNodePath.add(MessageLog.getMessageNoID("GUI2068L"));

        String noodeLabel = GuiUtil.getString("DATA_AGENT_UPGRADES");
        agentsNodePath.add(noodeLabel);
        ConfigUtil configUtil = new ConfigUtil();
        EditableObjectLabel node = (EditableObjectLabel) configUtil.getNode(agentsNodePath);
        node.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "N"));
        GuiMain.pBaseTree.makeVisible(new TreePath(node.getPath()));
        GuiMain.pBaseTree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));
    }

    /**
     * ADG0655L
     **/
    private void migrateAgent(ActionEvent e) {
        // Same tree navigation as addNativeAgent, with the last label taken from message key
        // GUI8386L.
        ArrayList agentsNodePath = new ArrayList();
        agentsNodePath.add(AdminTreeLabel.class);
        agentsNodePath.add(MessageLog.getMessageNoID("GUI2068L"));

        String nodeLabel = MessageLog.getMessageNoID("GUI8386L");
        agentsNodePath.add(nodeLabel);
        ConfigUtil configUtil = new ConfigUtil();
        EditableObjectLabel node = (EditableObjectLabel) configUtil.getNode(agentsNodePath);
        node.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "N"));
        GuiMain.pBaseTree.makeVisible(new TreePath(node.getPath()));
        GuiMain.pBaseTree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));
    }


    /**
     * Flips the shared flag and the item's label locally first, then sends the new value with the
     * same request code as the query. The reply is ignored, so the label stays flipped whatever
     * the server answers.
     */
    private void changeAutoUpgradeStatus() {
        if (autoUpgrStatus == AUTO_UPGRADE_ENABLED) {

            autoUpgrStatus = AUTO_UPGRADE_DISABLED;
            toggleAutoUpgrItem.setText(MessageLog.getMessageNoID(lEnableAutoUpgrade));
        } else {

            autoUpgrStatus = AUTO_UPGRADE_ENABLED;
            toggleAutoUpgrItem.setText(MessageLog.getMessageNoID(lDisableAutoUpgrade));
        }

        Request request = GuiRequest.newRequest((short) 172, new Byte(autoUpgrStatus));
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(doNothingRequestor, request);
    }

    /**
     * The dialog receives all selected agents and carries out the change itself.
     */
    private void changeAuthentication(NameList[] agents) {
        NativeAgentAuthenticationDialog naAuthDialog = new NativeAgentAuthenticationDialog(this, agents);

        naAuthDialog.createAuthenticationDialog();
        naAuthDialog.setVisible(true);
    }

    /**
     * Opens the script configuration dialog for the given agents.
     */
    private void scriptConfig(NameList[] agents) {
        NativeAgentScriptConfigDialog naScriptConfigDialog = new NativeAgentScriptConfigDialog(agents);
        naScriptConfigDialog.setVisible(true);
    }

    /**
     * Turns acceptance of server scripts on or off for every selected agent with one request, code
     * 191, that carries all their computer IDs.
     */
    private void scriptConfigItems(final NameList[] agents, final boolean enable) {
        int[] computerIds = new int[agents.length];
        int i = 0;

        for (NameList agent : agents) {
            int compId = agent.nlID;

            computerIds[i] = compId;
            i++;
        }

        final boolean wasEnabled = enable;

        NativeAgentsScriptConfig scriptConfig = new NativeAgentsScriptConfig(computerIds, enable);
        Request request = GuiRequest.newRequest((short) 191, scriptConfig);
        request.flags = Request.MUST_COMPLETE;

        GuiClient.doRequest(new GuiRequestor() {
            public void handleResponse(short status, Response response) {
                if (status < 4) {

                    String mess = null;
                    if (wasEnabled) {
                        mess = MessageLog.getMessageNoID("GUI8387L");
                    } else {
                        mess = MessageLog.getMessageNoID("GUI8388L");
                    }
                    JOptionPane.showMessageDialog(GuiMain.pGuiMain, mess, MessageLog.getMessageNoID(lChangeScriotOptions), JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }, request);

        // The items, and below them each row's nlName3, change right away, before the reply. The
        // reply only decides whether the confirmation message appears (status below 4).
        if (wasEnabled) {
            enableScriptsItem.setEnabled(false);
            disableScriptsItem.setEnabled(true);
        } else {
            enableScriptsItem.setEnabled(true);
            disableScriptsItem.setEnabled(false);
        }

        // nlName3 is the string that chooseButtons parses as acceptScriptsFromServer, so writing
        // String.valueOf(enable) keeps the menu right on the next selection.
        for (NameList agent : agents) {
            agent.nlName3 = String.valueOf(wasEnabled);
            getTableModel().refreshAgent(agent);
        }
    }

    /**
     * Sets the fabric option for every selected agent with request code 218. noSANCalls true
     * records that SAN calls are off. Unlike the script and NFS handlers, nothing in the GUI
     * changes until the reply, which is handled as action 7.
     */
    private void fabricConfigItems(final NameList[] agents, boolean noSANCalls) {
        int[] computerIds = new int[agents.length];
        int i = 0;

        for (NameList agent : agents) {
            int compId = agent.nlID;

            computerIds[i] = compId;
            i++;
        }

        final boolean noCalls = noSANCalls;

        NativeAgentFabricConfig fabricConfig = new NativeAgentFabricConfig(computerIds, noSANCalls);
        Request request = GuiRequest.newRequest((short) 218, fabricConfig);
        request.flags = Request.MUST_COMPLETE;

        GuiClient.doRequest(new ActionResponseHandler(agents, 7), request);
    }


    /**
     * Same pattern as scriptConfigItems, with request code 224 and the NFS timeout flag kept in
     * nlName4.
     */
    private void nfstimeoutConfigItems(final NameList[] agents, final boolean nfsTimeout) {
        int[] computerIds = new int[agents.length];
        int i = 0;

        for (NameList agent : agents) {
            int compId = agent.nlID;

            computerIds[i] = compId;
            i++;
        }

        final boolean wasEnabled = nfsTimeout;
        NativeAgentNfsTimeoutConfig nfsTimeoutConfig = new NativeAgentNfsTimeoutConfig(computerIds, nfsTimeout);
        Request request = GuiRequest.newRequest((short) 224, nfsTimeoutConfig);
        request.flags = Request.MUST_COMPLETE;

        GuiClient.doRequest(new GuiRequestor() {
            public void handleResponse(short status, Response response) {
                if (status < 4) {
                    String mess = null;

                    if (wasEnabled) {
                        mess = MessageLog.getMessageNoID("GUI8416L");
                    } else {
                        mess = MessageLog.getMessageNoID("GUI8417L");
                    }

                    JOptionPane.showMessageDialog(GuiMain.pGuiMain, mess, MessageLog.getMessageNoID("GUI8418L"), JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }, request);

        // The items and rows change before the reply, as in scriptConfigItems.
        if (nfsTimeout) {
            enableNFSTimeoutItem.setEnabled(false);
            disableNFSTimeoutItem.setEnabled(true);
        } else {
            enableNFSTimeoutItem.setEnabled(true);
            disableNFSTimeoutItem.setEnabled(false);
        }

        for (NameList agent : agents) {
            agent.nlName4 = String.valueOf(nfsTimeout);
            getTableModel().refreshAgent(agent);
        }
    }

    /**
     * Runs the collection script on the first selected agent with request code 207 and its
     * computer ID. For status below 4, the reply data is shown as text.
     */
    private void runScriptTool(NameList[] agents) {
        Request request = GuiRequest.newRequest((short) 207, new Integer(agents[0].nlID));
        request.flags = Request.MUST_COMPLETE;

        GuiClient.doRequest(new GuiRequestor() {
            public void handleResponse(short status, Response response) {
                if (status < 4) {
                    String mess = (String) response.responseData;
                    JOptionPane.showMessageDialog(GuiMain.pGuiMain, mess, MessageLog.getMessageNoID(lServiceabilityScript), JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }, request);
    }

    /**
     * Handles the responses to the agent actions.
     */
    private class ActionResponseHandler implements GuiRequestor {
        private NameList[] agents;

        private int action = 0;

        public ActionResponseHandler(NameList[] agents, int action) {
            this.agents = agents;
            this.action = action;
        }

        public void handleResponse(short status, Response response) {

            // After a stop, a status of 4 or less triggers a second request that sets the agent's
            // state to 0 on the server. That second reply is ignored.
            if (action == 0) {
                if (status <= 4) {
                    Request request = new Request();
                    ServerRequest.agentState(request, new ComputerID(agents[0].nlID), (byte) 0);
                    GuiClient.doRequest(doNothingRequestor, request);
                }
            } else
            if ((action > 0) && (action < 4)) {
                if ((response != null) && (response.responseData != null)) {
                    if (response.responseData instanceof Byte) {
                        agents[0].nlState = ((Byte) response.responseData).byteValue();
                    }

                    if (response.responseData instanceof NameList) {
                        NameList nameList = (NameList) response.responseData;
                        agents[0].nlState = nameList.nlState;
                        agents[0].nlInfo = nameList.nlInfo;
                        agents[0].nlID3 = nameList.nlID3;
                        agents[0].nlInfo1 = nameList.nlInfo1;
                    }

                    getTableModel().refreshAgent(agents[0]);
                }

                // Only the check action tells the user, and only when the status is below 4.
                if (action == 1) {
                    if (status < 4) {
                        String msg = MessageLog.getMessageNoID("ADG0294M",
                                getAgentName(agents[0].nlID));
                        JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg,
                                MessageLog.getMessageNoID("ADG0295T"), JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            } else
            if (action == 4) {
                if (status <= 4) {

                    getDDI().getData();

                    for (int i = 0; i < agents.length; i++) {
                        getDDI().getTreeNode(agents[i], false, true);
                    }
                }
            } else if (action == 5) {
                // Tracing treats any non-zero status as failure, a stricter test than the other
                // actions use, and then shows an error instead of the dialog.
                if (status != 0) {
                    String msg = MessageLog.getMessage("ADG0308E",
                            getAgentName(agents[0].nlID));
                    JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg,
                            MessageLog.getMessageNoID("ADG0307L"), JOptionPane.ERROR_MESSAGE);
                } else {
                    // On status 0 the reply is the settings map. LogConfigDialog is loaded with
                    // it, positioned with setLocationRelativeTo(null), then passed to invokeLater
                    // to run on the event thread.
                    HashMap config = (HashMap) response.responseData;
                    String msg = MessageLog.getMessageNoID("ADG0310L", getAgentName(agents[0].nlID));
                    LogConfigDialog lConfigDialog = new LogConfigDialog(msg, agents[0].nlID, getAgentName(agents[0].nlID), (short) 2);
                    lConfigDialog.setLocationRelativeTo(null);
                    lConfigDialog.setConfig(config);
                    SwingUtilities.invokeLater(lConfigDialog);
                }
            } else if (action == 6) {
                // Start updates the row only from a Byte state. Any other reply data is ignored.
                if ((response != null) && (response.responseData != null) && (response.responseData instanceof Byte)) {
                    {
                        agents[0].nlState = ((Byte) response.responseData).byteValue();
                        getTableModel().refreshAgent(agents[0]);
                    }

                }
            } else if (action == 7) {

                // The reply data is read as a String "true" or "false". A null response leaves
                // noCalls false, which enables disableFabricItem.
                if (status < 4) {
                    boolean noCalls = false;

                    if (response != null) {
                        noCalls = Boolean.parseBoolean((String) response.responseData);
                    }

                    DataAgentListPanel.this.enableFabricItem.setEnabled(GuiMain.prefs.administrator && noCalls);
                    DataAgentListPanel.this.disableFabricItem.setEnabled(GuiMain.prefs.administrator && !noCalls);

                    // The new flag string goes into the first selected agent's row, where
                    // chooseButtons reads it as fabricNoSANCalls.
                    agents[0].nlName2 = String.valueOf(noCalls);
                    getTableModel().refreshAgent(agents[0]);

                    String mess = null;
                    if (noCalls) {
                        mess = MessageLog.getMessageNoID("GUI8390L");
                    } else {
                        mess = MessageLog.getMessageNoID("GUI8391L");
                    }

                    JOptionPane.showMessageDialog(GuiMain.pGuiMain, mess, MessageLog.getMessageNoID("GUI8392L"), JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }
    }

    /*
     * Gets the agent name.
     */
    private Object getAgentName(int computerID) {
        // Looks up the agent's display name through GuiMain.getComputer. The Object result is only
        // used as a message argument.
        GComputer agentComputer = GuiMain.getComputer(computerID);

        return agentComputer.gcTSName;
    }

    /*
     * Gets the data agent table model.
     */
    private DataAgentTableModel getTableModel() {
        return (DataAgentTableModel) getDDI().getTableModel();
    }

    /**
     * Exports the selected native agents to a file.
     */
    private void exportNativeAgent(NameList[] agents) {
        Request request;
        // Request code 167 sends the selected agents. The reply is an ArrayList of NativeComputer
        // records, and a null or empty list only produces a warning.
        request = GuiRequest.newRequest((short) 167, agents);
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(new GuiRequestor() {
            public void handleResponse(short status, Response response) {

                // A status above 4 drops the reply without a message.
                if (status > 4) return;

                if (response.responseData != null) {
                    ArrayList mNativeAgentList = (ArrayList) response.responseData;

                    if (mNativeAgentList.size() > 0) {
                        // The chooser starts in the working directory, or in a sibling config
                        // directory when the working directory holds a GUI jar of a fixed name.
                        // The last three characters are replaced, so /opt/app/gui becomes
                        // /opt/app/config.
                        String curDir = System.getProperty("user.dir");
                        boolean isGUIInstalled = false;
                        String[] fileNames = new File(curDir).list();

                        if (fileNames != null && fileNames.length > 0) {
                            for (int i = 0; i < fileNames.length; i++) {
                                if (fileNames[i].equalsIgnoreCase("TSRMgui.jar")) {
                                    isGUIInstalled = true;
                                    break;
                                }
                            }
                        }

                        String defaultDir = curDir;

                        if (isGUIInstalled) {
                            defaultDir = curDir.substring(0, curDir.length() - 3) + "config";
                        }

                        String mNAExportAddr = null;
                        JFileChooser fc = new JFileChooser();
                        fc.setDialogTitle(MessageLog.getMessageNoID(lExportNADir));
                        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
                        fc.setCurrentDirectory(new File(defaultDir));

                        int showStatus = fc.showDialog(GuiMain.pGuiMain, MessageLog
                                .getMessageNoID("GUI0113L"));
                        if (showStatus == JFileChooser.APPROVE_OPTION) {
                            mNAExportAddr = fc.getSelectedFile().getAbsolutePath();
                        }
                        // A cancelled chooser leaves mNAExportAddr null, and the export ends with
                        // nothing written.
                        if (mNAExportAddr != null) {
                            mNAExportAddr = mNAExportAddr.trim();
                            String mFullFilePath = mNAExportAddr;

                            boolean exportToFile = true;
                            // The checks run in order: the parent must be a directory, then
                            // writable; an existing file must be writable, and overwriting it must
                            // be confirmed with OK. Any failure leaves exportToFile false, and
                            // every failure except a refused confirmation also shows a message.
                            String mParentPath = new File(mNAExportAddr).getParent();

                            if (!new File(mParentPath).isDirectory()) {
                                JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                                        MessageLog.getMessageNoID("ADG0640M", mNAExportAddr),
                                        MessageLog.getMessageNoID(lExportNAList),
                                        JOptionPane.ERROR_MESSAGE);
                                exportToFile = false;
                            } else if (!new File(mParentPath).canWrite()) {
                                JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                                        MessageLog.getMessageNoID("ADG0646M"),
                                        MessageLog.getMessageNoID(lExportNAList),
                                        JOptionPane.ERROR_MESSAGE);
                                exportToFile = false;
                            }

                            if (exportToFile && new File(mFullFilePath).exists()) {
                                if (!new File(mFullFilePath).canWrite()) {
                                    JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                                            MessageLog.getMessageNoID("ADG0647M"),
                                            MessageLog.getMessageNoID(lExportNAList),
                                            JOptionPane.ERROR_MESSAGE);
                                    exportToFile = false;
                                } else {
                                    int option = JOptionPane.showConfirmDialog(
                                            GuiMain.pGuiMain,
                                            MessageLog.getMessageNoID("ADG0637M",
                                                    mFullFilePath), MessageLog
                                                    .getMessageNoID(lExportNAList),
                                            JOptionPane.OK_CANCEL_OPTION);
                                    if (option != JOptionPane.OK_OPTION) exportToFile = false;
                                }
                            }
                            if (exportToFile) {
                                // Each agent becomes one line:
                                // host|install|user|password|cert|passphrase. User ID and
                                // certificate path are escaped, while host and install location
                                // are written as they are.
                                StringBuffer mAgentBuffer = new StringBuffer();
                                for (int i = 0; i < mNativeAgentList.size(); i++) {
                                    NativeComputer mNC = (NativeComputer) mNativeAgentList.get(i);
                                    mAgentBuffer.append(mNC.getHostName() + naFileSep);
                                    mAgentBuffer.append(mNC.getInstallLocation() + naFileSep);
                                    String mUser = mNC.getUserID();
                                    mAgentBuffer.append(mUser != null ? escapeSpecialChar(mUser)
                                            + naFileSep : naFileSep);

                                    // A non-null password or passphrase is written only as
                                    // nonChangedPwd, so the stored secret never reaches the file.
                                    // A null field stays empty but keeps its separator, giving
                                    // every line the five separators buildTAgent requires.
                                    String mNAPwd = mNC.getPassword();
                                    mAgentBuffer.append(mNAPwd != null ? nonChangedPwd + naFileSep
                                            : naFileSep);

                                    String mCert = mNC.getCertFile();
                                    mAgentBuffer.append(mCert != null ? escapeSpecialChar(mCert)
                                            + naFileSep : naFileSep);
                                    String mPass = mNC.getPassphrase();
                                    mAgentBuffer.append(mPass != null ? nonChangedPwd + "\n"
                                            : "\n");
                                }
                                // writeToFile replaces any existing content of the chosen file.
                                writeToFile(mFullFilePath, mAgentBuffer);
                            }
                        }
                    } else {
                        JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                                MessageLog.getMessageNoID("ADG0639M"),
                                MessageLog.getMessageNoID(lExportNAList),
                                JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                            MessageLog.getMessageNoID("ADG0639M"),
                            MessageLog.getMessageNoID(lExportNAList),
                            JOptionPane.WARNING_MESSAGE);
                }
            }
        }, request);
    }

    /**
     * Batch updates native agents from a file.
     */
    private void updateNativeAgent() {
        // The user picks the file here, and the parsing below keeps valid and bad lines apart. If
        // passwords had to be encrypted the file is rewritten, and the valid entries go to the
        // server in one request.
        String mNAFileAddr = null;
        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle(MessageLog.getMessageNoID(lUpdateNADir));
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

        String curDir = System.getProperty("user.dir");
        boolean isGUIInstalled = false;
        String[] fileNames = new File(curDir).list();

        if (fileNames != null && fileNames.length > 0) {
            for (int i = 0; i < fileNames.length; i++) {
                if (fileNames[i].equalsIgnoreCase("TSRMgui.jar")) {
                    isGUIInstalled = true;
                    break;
                }
            }
        }

        // Same default-directory rule as exportNativeAgent: when the working directory holds the
        // GUI jar, its last three characters are replaced by config.
        if (isGUIInstalled) {
            curDir = curDir.substring(0, curDir.length() - 3) + "config";
        }

        fc.setCurrentDirectory(new File(curDir));

        int showStatus = fc.showDialog(GuiMain.pGuiMain, MessageLog.getMessageNoID("GUI0113L"));
        if (showStatus == JFileChooser.APPROVE_OPTION) {
            mNAFileAddr = fc.getSelectedFile().getAbsolutePath();
        }

        if (mNAFileAddr != null) {
            mNAFileAddr = mNAFileAddr.trim();
            boolean isFileExist = true;

            // A path that is not an existing regular file ends the update with an error message.
            if (!new File(mNAFileAddr).isFile()) {
                isFileExist = false;
            }

            if (!isFileExist) {
                JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                        MessageLog.getMessageNoID("ADG0640M", mNAFileAddr), MessageLog
                                .getMessageNoID(lUpdateNAList), JOptionPane.ERROR_MESSAGE);
                return;
            }

            File mNAFile = new File(mNAFileAddr);
            boolean needUpdateNAFile = false;
            StringBuffer mNABuffer = new StringBuffer();
            StringBuffer mBadNABuffer = new StringBuffer();
            ArrayList mNCList = new ArrayList();
            BufferedReader in = null;
            try {
                in = new BufferedReader(new FileReader(mNAFile));
                boolean isEndOfFile = false;
                while (!isEndOfFile) {
                    // Each line is trimmed and parsed. A blank line has no separators, so it
                    // counts as a bad entry.
                    String strIn = in.readLine();
                    if (strIn == null) {
                        isEndOfFile = true;
                    }
                    if (strIn != null) {
                        strIn = strIn.trim();
                        ArrayList mList = buildTAgent(strIn);
                        // mList holds the NativeComputer, the needs-encryption flag, the line to
                        // keep and the validity flag, at indexes 0 to 3.
                        boolean isValidNAgent = ((Boolean) mList.get(3)).booleanValue();
                        if (isValidNAgent) {
                            NativeComputer nNComputer = (NativeComputer) mList.get(0);
                            if (nNComputer != null) mNCList.add(nNComputer);
                            if (((Boolean) mList.get(1)).booleanValue()) {
                                needUpdateNAFile = true;
                            }
                        } else {
                            // Bad lines are collected for the warning and for the server. Every
                            // line, good or bad, also goes into mNABuffer, so a rewrite keeps all
                            // lines in their order.
                            mBadNABuffer.append((String) mList.get(2) + "\n");
                        }
                        mNABuffer.append((String) mList.get(2) + "\n");
                    }
                }
            } catch (NumberFormatException e) {
                // Read errors are only printed. Whatever lines were parsed before the error are
                // still used below.
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignore) {
                    }
                }
            }

            // The file is rewritten only if some valid line held a plain or tagged password or
            // passphrase. Those fields appear as nonChangedPwd in the rewritten text.
            if (needUpdateNAFile) {
                writeToFile(mNAFileAddr, mNABuffer);
            }

            boolean nativeAgentFlag = true;

            // With no valid entries the update stops with a warning. With some valid and some bad
            // entries it warns and still sends the valid ones.
            if (mNCList != null && mNCList.size() > 0) {
                if (mBadNABuffer != null && mBadNABuffer.length() > 0) {
                    JOptionPane
                            .showMessageDialog(GuiMain.pGuiMain, MessageLog
                                            .getMessageNoID("ADG0644M"),
                                    MessageLog.getMessageNoID(lUpdateNAList),
                                    JOptionPane.WARNING_MESSAGE);
                }
            } else {
                nativeAgentFlag = false;
                JOptionPane.showMessageDialog(GuiMain.pGuiMain, MessageLog
                                .getMessageNoID("ADG0638M"),
                        MessageLog.getMessageNoID(lUpdateNAList),
                        JOptionPane.WARNING_MESSAGE);
                return;
            }

            if (nativeAgentFlag) {
                // Request code 168 takes a list of two items: a NameList whose obj is the
                // NativeComputer list, and the buffer of bad lines.
                ArrayList mInput = new ArrayList();
                NameList agents = new NameList();
                agents.obj = mNCList;
                mInput.add(agents);
                mInput.add(mBadNABuffer);
                Request request;
                request = GuiRequest.newRequest((short) 168, mInput);
                request.flags = Request.MUST_COMPLETE;
                GuiClient.doRequest(new GuiRequestor() {
                    public void handleResponse(short status, Response response) {
                        if (status > 4) return;

                        // A true reply, stored as hasNonRXAAgent, only adds a warning. Nothing is
                        // retried.
                        if (response.responseData != null) {
                            boolean hasNonRXAAgent = ((Boolean) response.responseData)
                                    .booleanValue();
                            if (hasNonRXAAgent) {
                                JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                                        MessageLog.getMessageNoID("ADG0645M"),
                                        MessageLog.getMessageNoID(lUpdateNAList),
                                        JOptionPane.WARNING_MESSAGE);
                            }
                        }
                    }
                }, request);
            }
        }
    }

    /**
     * Parses one line into up to six fields in order: host, install location, user ID, password,
     * certificate file, passphrase. Returns a list of the NativeComputer, needEncrypt, the line to
     * keep (rewritten if the line is valid, the original otherwise) and validity. A null input
     * returns null.
     */
    private ArrayList buildTAgent(String nativeAgentInfo) {
        NativeComputer mNComputer = null;
        ArrayList mRst = new ArrayList();
        if (nativeAgentInfo == null) {
            return null;
        } else {
            mNComputer = new NativeComputer();
            String tmp = "";
            boolean endOneField = false;
            boolean needEncrypt = false;
            short fieldCnt = 0;
            int startIndex = 0;
            int endIndex = 0;
            String newNativeAgentInfo = "";
            int escapeCnt = 0;
            char delimiator = '\\';
            // Walks the line one character at a time and gathers the current field in tmp, until
            // an unescaped separator or the last character ends it.
            for (int i = 0; i < nativeAgentInfo.length(); i++) {
                char curChar = nativeAgentInfo.charAt(i);
                if (curChar != naFileSep.charAt(0)) {
                    tmp = tmp + curChar;
                } else {
                    // A separator ends the field unless an odd number of backslashes comes right
                    // before it. In that case the last backslash is dropped and the separator is
                    // kept as text. For example a\|b gives the field a|b, while a\\|b ends the
                    // field a\\.
                    if (tmp != null && tmp != "") {
                        int delimiatorCnt = 0;
                        for (int j = tmp.length() - 1; j >= 0; j--)
                            if (tmp.charAt(j) == delimiator)
                                delimiatorCnt++;
                            else break;
                        // Only the trailing run of backslashes is counted. A backslash earlier in
                        // the field does not affect whether this separator is escaped.
                        if (delimiatorCnt % 2 == 1) tmp = tmp.substring(0, tmp.length() - 1) + curChar;
                        else {
                            endOneField = true;
                            // escapeCnt counts only real separators. The end of the line closes
                            // the last field without adding to it, so a valid six-field line has
                            // exactly five.
                            escapeCnt++;
                        }
                    } else {
                        endOneField = true;
                        escapeCnt++;
                    }
                }
                // The last character also closes a field; when it is not a separator, it has
                // already been added to tmp.
                if (i == nativeAgentInfo.length() - 1) {
                    endOneField = true;
                }

                if (endOneField) {
                    endIndex = i;

                    // Turns each pair of backslashes into one, so an exported field like C:\\certs
                    // comes back as C:\certs. A single backslash is kept as it is.
                    if (tmp != null && tmp != "") {
                        String checkStr = tmp;
                        tmp = "";
                        int index;
                        boolean checkDelimiator = true;
                        while (checkDelimiator) {
                            index = checkStr.indexOf("\\\\");
                            if (index != -1) {
                                tmp = tmp + checkStr.substring(0, index + 1);
                                if (checkStr.length() >= index + 2)
                                    checkStr = checkStr.substring(index + 2);
                                else {
                                    checkDelimiator = false;
                                    continue;
                                }
                            } else {
                                tmp = tmp + checkStr;
                                checkDelimiator = false;
                            }
                        }
                    }
                    // fieldCnt chooses the setter. An empty field sets null and adds only a
                    // separator to the rewritten line. Fields past the sixth match no case, and
                    // such a line is invalid anyway.
                    switch (fieldCnt) {
                        case 0:
                            if (tmp != null && tmp != "") {
                                mNComputer.setHostName(tmp);
                                // Non-secret fields are copied into the rewritten line from the
                                // original text between startIndex and endIndex, so their escapes
                                // stay as written.
                                newNativeAgentInfo += nativeAgentInfo.substring(startIndex,
                                        endIndex) + naFileSep;
                            } else {
                                mNComputer.setHostName(null);
                                newNativeAgentInfo += naFileSep;
                            }
                            break;
                        case 1:
                            if (tmp != null && tmp != "") {
                                mNComputer.setInstallLocation(tmp);
                                newNativeAgentInfo += nativeAgentInfo.substring(startIndex,
                                        endIndex) + naFileSep;
                            } else {
                                mNComputer.setInstallLocation(null);
                                newNativeAgentInfo += naFileSep;
                            }
                            break;
                        case 2:
                            if (tmp != null && tmp != "") {
                                mNComputer.setUserID(tmp);
                                newNativeAgentInfo += nativeAgentInfo.substring(startIndex,
                                        endIndex) + naFileSep;
                            } else {
                                mNComputer.setUserID(null);
                                newNativeAgentInfo += naFileSep;
                            }
                            break;
                        case 3:
                            if (tmp != null && tmp != "") {
                                // A password equal to the mask (ignoring case) was left unchanged
                                // since export. It is passed on as the mask text and written back
                                // as the mask, without setting needEncrypt.
                                if (tmp.equalsIgnoreCase(nonChangedPwd)) {
                                    mNComputer.setPassword(tmp);
                                    newNativeAgentInfo += nonChangedPwd + naFileSep;
                                } else {
                                    // A password without the tag, searched case-insensitively
                                    // anywhere in the value, is plain text. It is encrypted with
                                    // Encrypt, written back as the mask, and needEncrypt is set so
                                    // the caller rewrites the file.
                                    int indexOfEncrypt = tmp.toUpperCase().indexOf(encryptTag);
                                    if (indexOfEncrypt == -1) {
                                        tmp = Encrypt.encrypt(tmp);
                                        newNativeAgentInfo += nonChangedPwd + naFileSep;
                                        needEncrypt = true;
                                    } else {
                                        // With the tag, the last encryptTag.length() characters
                                        // are cut off, the rest is decrypted with SRMCrypto and
                                        // encrypted again with Encrypt. If that throws, the error
                                        // is printed and whatever tmp holds at that point is kept.
                                        tmp = tmp.substring(0, tmp.length() - encryptTag.length());
                                        try {
                                            tmp = SRMCrypto.decrypt(tmp);
                                            tmp = Encrypt.encrypt(tmp);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        newNativeAgentInfo += nonChangedPwd + naFileSep;
                                        needEncrypt = true;
                                    }
                                    mNComputer.setPassword(tmp);
                                }
                            } else {
                                mNComputer.setPassword(null);
                                newNativeAgentInfo += naFileSep;
                            }
                            break;
                        case 4:
                            if (tmp != null && tmp != "") {
                                mNComputer.setCertFile(tmp);
                                newNativeAgentInfo += nativeAgentInfo.substring(startIndex,
                                        endIndex) + naFileSep;
                            } else {
                                mNComputer.setCertFile(null);
                                newNativeAgentInfo += naFileSep;
                            }
                            break;
                        // The passphrase is handled like the password. Because it is the last
                        // field, nothing follows it in the rewritten line, and an empty passphrase
                        // adds nothing at all.
                        case 5:
                            if (tmp != null && tmp != "") {
                                if (tmp.equalsIgnoreCase(nonChangedPwd)) {
                                    mNComputer.setPassphrase(tmp);
                                    newNativeAgentInfo += nonChangedPwd;
                                } else {
                                    int indexOfEncrypt = tmp.toUpperCase().indexOf(encryptTag);
                                    if (indexOfEncrypt == -1) {
                                        tmp = Encrypt.encrypt(tmp);
                                        newNativeAgentInfo += nonChangedPwd;
                                        needEncrypt = true;
                                    } else {
                                        tmp = tmp.substring(0, tmp.length() - encryptTag.length());
                                        try {
                                            tmp = SRMCrypto.decrypt(tmp);
                                            tmp = Encrypt.encrypt(tmp);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        newNativeAgentInfo += nonChangedPwd;
                                        needEncrypt = true;
                                    }
                                    mNComputer.setPassphrase(tmp);
                                }
                            } else
                                mNComputer.setPassphrase(null);
                            break;
                    }
                    // The next field starts just after this separator, and the per-field state is
                    // reset for it.
                    startIndex = endIndex + 1;
                    tmp = "";
                    fieldCnt++;
                    endOneField = false;
                }
            }
            // A line is valid only with exactly five unescaped separators. For example
            // h|/opt|u|pw|c|pp is valid and is rewritten as h|/opt|u|********|c|******** with
            // needEncrypt true, while h|/opt|u is invalid and kept as read.
            boolean isValidNAComputer = (escapeCnt == 5);
            mRst.add(mNComputer);
            mRst.add(new Boolean(needEncrypt));
            mRst.add(isValidNAComputer ? newNativeAgentInfo : nativeAgentInfo);
            mRst.add(new Boolean(isValidNAComputer));
        }
        return mRst;
    }

    /**
     * Puts a backslash in front of each backslash and separator, so buildTAgent can read the field
     * back; for example a|b\c becomes a\|b\\c. Null, and strings holding neither character, are
     * returned as they are.
     */
    private String escapeSpecialChar(String fieldStr) {
        String rstFieldStr = "";
        if (fieldStr == null)
            return fieldStr;
        else if (fieldStr.indexOf(naFileSep) == -1 && fieldStr.indexOf('\\') == -1)
            return fieldStr;
        else {

            char delimiator = '\\';
            for (int i = 0; i < fieldStr.length(); i++) {

                String curChar = "" + fieldStr.charAt(i);
                if (curChar.equals("" + delimiator) || curChar.equals(naFileSep))
                    rstFieldStr += delimiator;
                rstFieldStr += curChar;
            }
        }
        return rstFieldStr;
    }

    /**
     * Writes the buffer to the path, replacing any existing content. An IOException is only
     * printed, so callers are not told that the write failed.
     */
    private void writeToFile(String mFullFilePath, StringBuffer mAgentBuffer) {
        try {
            FileWriter out = new FileWriter(mFullFilePath);
            out.write(mAgentBuffer.toString());
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
