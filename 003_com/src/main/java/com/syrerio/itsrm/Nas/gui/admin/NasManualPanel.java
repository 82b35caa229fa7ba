/*
 * Shows the manually defined NAS filers in a table and lets the user add a NAS filer, add one
 * through an LDAP tree, or delete selected rows. The constructor splits the incoming data into
 * table rows, LDAP trees and agents, with agents grouped by Windows or Unix. Each add opens a new
 * modal dialog, but its fields and buttons are built only on first use and reused after that. Add
 * and delete both go to the server as the same request type through GuiClient. handleResponse
 * takes the server's answer, rebuilds the table from it and closes the dialog on success;
 * requestSubmitted records whether a request is still outstanding.
 */
package com.syrerio.itsrm.Nas.gui.admin;

import com.ibm.ps.uil.util.UilButtonPanelBean;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.server.agentreq.ManNasReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespManNas;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class NasManualPanel extends JPanel implements ActionListener, GuiRequestor
{
static final String ADDNAS  = MessageLog.getMessageNoID("NAG0101L");
static final String ADDNET  = MessageLog.getMessageNoID("NAG0102L");
static final String DELETE  = MessageLog.getMessageNoID("GUI0106L");
static final String SAVE    = MessageLog.getMessageNoID("GUI0113L");
static final String CANCEL  = MessageLog.getMessageNoID("GUI0114L");

// Table column strings
static final String FILER        = MessageLog.getMessageNoID("NAG0015L");
static final String NETWORK_NAME = MessageLog.getMessageNoID("NAG0103L");
static final String DOMAIN       = MessageLog.getMessageNoID("NAG0110L");
static final String COMPUTER     = MessageLog.getMessageNoID("NAG0104L");
static final String OS_TYPE      = MessageLog.getMessageNoID("STG1108L");

// Agent box strings
static final String NONE         = MessageLog.getMessageNoID("NAG0032L");

/**
 * The order here must match the *_COL indexes below, because TableModel picks each cell's field by
 * those indexes.
 */
static final String[] colNames = { FILER, NETWORK_NAME, OS_TYPE, DOMAIN, COMPUTER };

static final int FILER_COL        = 0;
static final int NETWORK_COL      = 1;
static final int OS_TYPE_COL      = 2;
static final int DOMAIN_COL       = 3;
static final int COMPUTER_COL     = 4;

/**
 * Created once and kept; refreshTable takes it out and puts it back with a new data source rather
 * than replacing it.
 */
private TJCTable table = new TJCTable();

/**
 * The rows shown in the table; delete() uses the selected row numbers as indexes into this array,
 * so it must stay in step with the current TableModel.
 */
private RespManNas[]  dataArray;
private NameList[]    selectedNas;
/**
 * Each of these two agent arrays always holds at least one entry: the NONE placeholder is used
 * when no agent of that OS exists.
 */
private NameList[]    windowsAgents;
private NameList[]    unixAgents;
/**
 * One entry per LDAP tree, in the same order as ldapTrees; nlID2 carries the tree's computer ID,
 * which saveADD sends as the agent ID for a network add.
 */
private NameList[]    ldapNameList;
private LdapTree[]    ldapTrees;

private JButton                  addNasButton;
private JButton                  addNetButton;
private JButton                  deleteButton;

private JButton                  saveButton;
private JButton                  cancelButton;
private UilLabelledComponentBean nameLabel;
private UilLabelledComponentBean useridLabel;
private UilLabelledComponentBean passwordLabel;
private UilLabelledComponentBean agentsLabel;
private UilLabelledComponentBean snmpLabel;
private UilLabelledComponentBean treesLabel;
private TTextField               nameField;
private TTextField               snmpField;
private TTextField               useridField;
private JPasswordField           passwordField;
private JPanel                   osTypePanel;
private JPanel                   nonePanel;
private GridBagPanel             addPanel;
private JDialog                  addDialog;
private ButtonGroup              osTypeBG;
private JRadioButton             unixRB;
private JRadioButton             windowsRB;
private TComboBox                agentBox;
private TComboBox                ldapBox;
private JLabel                   waitLabel;
private JLabel                   waitLabel2;
/**
 * True from sendRequest until handleResponse runs or the dialog is closed while waiting.
 */
private boolean                  requestSubmitted;
/**
 * Chooses which form saveADD validates and sends: the NAS fields when true, the LDAP tree form
 * when false.
 */
private boolean                  bAddNas;
private DataDisplayInfo          ddi;

private TableMouseListener mouseListener;
private JCheckBox otherNasCBox;
private UilLabelledComponentBean vendorNameLabel;
private TTextField vendorNameField;
/**
 * Default vendor name that initComponents puts back into the vendor field each time the dialog is
 * prepared.
 */
private static final String NETWORK_APPLIANCE = "Network Appliance";
/**
 * Constructor for NasManualPanel.
 */
public NasManualPanel(DataDisplayInfo ddi, Object[] data)
{
    super();
    this.ddi = ddi;        
    setLayout(new BorderLayout());
    // Must run before the emptiness check below, since it is what fills dataArray.
    massageData(data);
    mouseListener = new TableMouseListener();
    addNasButton = new JButton(ADDNAS);
    addNasButton.setEnabled(true);
    addNasButton.setActionCommand(ADDNAS);
    addNasButton.addActionListener(this);
    GuiUtil.setAccessible(addNasButton, addNasButton.getText(), addNasButton.getText());
    addNasButton.setToolTipText(GuiUtil.getString("TOOLTIP_BUTTON_ADDNAS"));

    deleteButton = new JButton(DELETE);
    deleteButton.setEnabled(false);
    deleteButton.setActionCommand(DELETE);
    deleteButton.addActionListener(this);
    GuiUtil.setAccessible(deleteButton, deleteButton.getText(), deleteButton.getText());
    deleteButton.setToolTipText(GuiUtil.getString("TOOLTIP_BUTTON_DELETE"));

    JPanel buttonPanel = new JPanel();
    buttonPanel.add(addNasButton);
    buttonPanel.add(deleteButton);
    add(buttonPanel, BorderLayout.NORTH);
    // With no rows, a message panel takes the table's place; refreshTable removes it again once
    // data arrives.
    if (dataArray == null || dataArray.length == 0)
    {
        nonePanel = new JPanel();
        nonePanel.add(new JLabel(MessageLog.getMessageNoID("STG0020M")));
        add(nonePanel, BorderLayout.CENTER);
    }
    else
    {
        table.setDataSource(new TableModel());
        table.setSelectionPolicy(1);
        // Lets only administrators select rows, and selection in turn switches the Delete button
        // on or off.
        table.mouseListener = mouseListener;
        add(table, BorderLayout.CENTER);
    }
}

/**
 * Expects a three-element array: [0] RespManNas rows, [1] LdapTree entries, [2] agent NameList
 * entries. Agents are split in two passes, counting first so each array gets its exact size. For
 * example, two Windows agents and one Unix agent give arrays of length 2 and 1.
 */
private void massageData(Object[] array)
{
    dataArray = (RespManNas[]) array[0];
    ldapTrees = (LdapTree[]) array[1];
    NameList[] agents = (NameList[]) array[2];
    int unixCount = 0;
    int windowsCount = 0;
    for (int i = 0; i < agents.length; i++)
    {
        // nlID3 holds the agent's OS type; anything Constants.isWindows rejects is counted as
        // Unix.
        if (Constants.isWindows((short) agents[i].nlID3))
            windowsCount++;
        else
            unixCount++;
    }
    NameList none = new NameList();
    none.nlName = NONE;
    // The negative ID lets saveADD spot this placeholder and show the OS-specific no-agent error
    // instead of sending a request.
    none.nlID = -999;
    unixAgents = new NameList[unixCount];
    windowsAgents = new NameList[windowsCount];
    // The counters are reset so they can serve as fill positions in the second pass.
    unixCount = 0;
    windowsCount = 0;
    for (int i = 0; i < agents.length; i++)
    {
        if (Constants.isWindows((short) agents[i].nlID3))
            windowsAgents[windowsCount++] = agents[i];
        else
            unixAgents[unixCount++] = agents[i];
    }
    if (windowsCount == 0)
    {
        windowsAgents = new NameList[1];
        windowsAgents[0] = none;
    }
    if (unixCount == 0)
    {
        unixAgents = new NameList[1];
        unixAgents[0] = none;
    }
    ldapNameList = new NameList[ldapTrees.length];
    for (int i = 0; i < ldapTrees.length; i++)
    {
        ldapNameList[i] = new NameList();
        ldapNameList[i].nlName = ldapTrees[i].getTrueLtName();
        ldapNameList[i].nlID = ldapTrees[i].ltTreeID;
        ldapNameList[i].nlID2 = ldapTrees[i].ltComputerID;
        ldapNameList[i].nlHostName = ldapTrees[i].ltComputerName;
    }
}

/**
 * Dispatch is by source object, not by action command; sources with no branch here do nothing.
 */
public void actionPerformed(ActionEvent e)
{
    Object source = e.getSource();
    if (source == addNasButton)
        addNas();
    else if (source == addNetButton)
        addNet();
    else if (source == deleteButton)
        delete();
    else if (source == saveButton)
        saveADD();
    else if (source == cancelButton)
        addDialogClosed();
    else if (source == windowsRB || source == unixRB)
        filterAgents();
    else if (source == otherNasCBox)
    	otherNASChange();
}
/**
 * Enables the vendor name input only while the other NAS box is checked.
 */
private void otherNASChange()
{
	boolean selected = otherNasCBox.isSelected();
	vendorNameLabel.setEnabled(selected);
	vendorNameField.setEnabled(selected);
}

/**
 * Appends in order without clearing, so callers empty agentBox first.
 */
private void addItems(NameList[] items)
{
    for (int i = 0; i < items.length; i++)
    {
        agentBox.addItem(items[i]);
    }
}


private void filterAgents()
{
	// Before the first dialog has been built none of its components exist; handleResponse and
	// addDialogClosed can call this after a delete made without ever opening the dialog.
	if (saveButton == null)
		return;
    // Changing OS type empties the agent list and both credential fields, so nothing typed for
    // Windows carries over to Unix.
    agentBox.removeAllItems();
    useridField.setText("");
    passwordField.setText("");
    if (windowsRB.isSelected())
    {
        addItems(windowsAgents);
        setUserPasswordEnabled(true);
    }
    else
    {
        addItems(unixAgents);
        setUserPasswordEnabled(false);
    }
    saveButton.setEnabled(true);
    agentBox.repaint();
}

/**
 * Credentials are asked for only when Windows is selected; saveADD requires them in that case
 * only.
 */
private void setUserPasswordEnabled(boolean ifWindows)
{
    useridLabel.setEnabled(ifWindows);
    passwordLabel.setEnabled(ifWindows);
    useridField.setEnabled(ifWindows);
    passwordField.setEnabled(ifWindows);
}

private void addNas()
{
    // Must be set before the dialog opens, since saveADD reads it to choose the request form.
    bAddNas = true;
    initComponents();
    addDialog.setTitle(MessageLog.getMessageNoID("NAG0101L"));
    // addPanel is a new GridBagPanel from initComponents, so the reused components are laid out
    // from scratch, one two-column row each.
    addPanel.add(nameLabel, 2);
    addPanel.newRow();
    addPanel.add(osTypePanel, 2);
    addPanel.newRow();
    addPanel.add(agentsLabel, 2);
    addPanel.newRow();
    addPanel.add(snmpLabel, 2);
    addPanel.newRow();
    addPanel.add(useridLabel, 2);
    addPanel.newRow();
    addPanel.add(passwordLabel, 2);
    addPanel.newRow();
	addPanel.add(otherNasCBox, 2);
    addPanel.newRow();
	addPanel.add(vendorNameLabel, 2);
    addPanel.newRow();    addPanel.add(waitLabel, 2);
    addPanel.newRow();
    addPanel.add(waitLabel2, 2);

    UilButtonPanelBean buttonPanel = new UilButtonPanelBean();
    buttonPanel.add(saveButton);
    buttonPanel.add(cancelButton);
    buttonPanel.setEnabled(true);

    Container pane = addDialog.getContentPane();
    pane.add(addPanel, BorderLayout.CENTER);
    pane.add(buttonPanel, BorderLayout.SOUTH);
    // Fires actionPerformed like a user click, which selects Windows and runs filterAgents to load
    // the Windows agents and enable the credential fields.
    windowsRB.doClick();

    Help.setHelpID(addDialog.getRootPane(), "asco150");
    
    completeAddDialog();
}

private void addNet()
{
    // At least one tree is needed: the tree box is set to index 0 below and saveADD reads its
    // selected entry.
    if (ldapNameList == null || ldapNameList.length < 1)
    {
        String errorMsg = MessageLog.getMessageNoTS("NAG0119E");
        GuiMain.displayErrorMessage(errorMsg);
        return;
    }
    bAddNas = false;
    initComponents();
    addDialog.setTitle(MessageLog.getMessageNoID("NAG0102L"));
    windowsRB.setSelected(false);
    ldapBox.setSelectedIndex(0);
    addPanel.add(treesLabel, 2);
    addPanel.newRow();
    addPanel.add(nameLabel, 2);
    addPanel.newRow();
    addPanel.add(waitLabel, 2);
    addPanel.newRow();
    addPanel.add(waitLabel2, 2);

    UilButtonPanelBean buttonPanel = new UilButtonPanelBean();
    buttonPanel.add(saveButton);
    buttonPanel.add(cancelButton);

    Container pane = addDialog.getContentPane();
    pane.add(addPanel, BorderLayout.CENTER);
    pane.add(buttonPanel, BorderLayout.SOUTH);

    Help.setHelpID(addDialog.getRootPane(), "asco200");
    completeAddDialog();
    nameField.requestFocus();
}

private void completeAddDialog()
{
    // Both the Help key and F1 open help for the focused component; Enter triggers Save through
    // the default button.
    addDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                                                   KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    addDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                                                   KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    addDialog.getRootPane().setDefaultButton(saveButton);
    addDialog.pack();
    GuiUtil.centerDialog(addDialog);
    // enableControls clears the wait labels and filterAgents reloads agentBox for the current
    // radio choice; both must come before show(), which blocks until the modal dialog closes.
    enableControls(true);
    filterAgents();
    addDialog.show();
}

/**
 * Asks about each selected row in turn, and each confirmed row is sent as its own request.
 */
private void delete()
{
	int[] selected = table.getSelectedDataRows();
	for (int i=0;i<selected.length;i++)
	{
		RespManNas node = dataArray[selected[i]];
	    deleteDialog(node);
	}
    table.clearSelection();
}

private void deleteDialog(RespManNas node)
{
    String confirmTitle = MessageLog.getMessageNoID("NAG0115L");
    String confirmText = MessageLog.getMessageNoID("NAG0116L", node.mnNetName);
    if (GuiUtil.getConfirmation(GuiMain.pGuiMain, confirmTitle,
                                confirmText, false))
    {
        // The table row itself is sent as request data, while an add sends a ManNasReq; both
        // travel in the same request type.
        sendRequest(node);
    }
}

/**
 * Each call builds a new modal dialog owned by the main window. The fields and buttons are created
 * only once, keyed on saveButton being null, and are then reset to their defaults: empty name,
 * "PUBLIC" community, empty credentials, other-NAS unchecked and the default vendor name.
 */
private void initComponents()
{
    addDialog = null;
    addDialog = new JDialog(GuiMain.pGuiMain, true);
    addDialog.setTitle(MessageLog.getMessageNoID("NAG0101L"));
    addDialog.addWindowListener(new WindowAdapter()
    {
        public void windowClosing(WindowEvent e)
        {
            addDialogClosed();
        }
        public void windowOpened(WindowEvent e)
        {
            addDialog.requestFocus();
            // Puts the cursor in the name field as soon as the dialog appears.
            nameField.requestFocus();
        }
    });
    if (saveButton == null)
    {
        saveButton = new JButton(SAVE);
        saveButton.setActionCommand(SAVE);
        cancelButton = new JButton(CANCEL);
        cancelButton.setActionCommand(CANCEL);

        nameField = TTextField.newTTextField(25, 64, false);
        snmpField = TTextField.newTTextField(25, 64, false);
        useridField = TTextField.newTTextField("", 10, 64, false, false, true);
        passwordField = new JPasswordField("", 10);
        windowsRB = new JRadioButton(MessageLog.getMessageNoID("STG1025L"));
        unixRB = new JRadioButton(MessageLog.getMessageNoID("NAG0107L"));
        osTypeBG = new ButtonGroup();
        osTypeBG.add(windowsRB);
        osTypeBG.add(unixRB);
        osTypePanel = GuiUtil.getTitledBorderedPanel(MessageLog.getMessageNoID("NAG0122L"));
        osTypePanel.setLayout(new BorderLayout());
        osTypePanel.add(windowsRB, BorderLayout.WEST);
        osTypePanel.add(unixRB, BorderLayout.CENTER);
        // Starts with the Windows agents; filterAgents later replaces the list whenever the OS
        // choice changes.
        agentBox = new TComboBox(windowsAgents);
        agentBox.setEnabled(true);
        JPanel agentPanel = new JPanel(new BorderLayout());
        agentPanel.add(agentBox, BorderLayout.CENTER);

        ldapBox = new TComboBox(ldapNameList);
        ldapBox.setEnabled(true);
        otherNasCBox = new JCheckBox(MessageLog.getMessageNoID("NAG0130L"));
		otherNasCBox.setEnabled(true);
        vendorNameField = TTextField.newTTextField(25, 64, false);
        JPanel treePanel = new JPanel(new BorderLayout());
        treePanel.add(ldapBox, BorderLayout.CENTER);

        nameLabel = new UilLabelledComponentBean(MessageLog.getMessageNoID("NAG0106L"), nameField);
        agentsLabel = new UilLabelledComponentBean(MessageLog.getMessageNoID("NAG0112L"), agentPanel);
        snmpLabel = new UilLabelledComponentBean(MessageLog.getMessageNoID("NAG0111L"), snmpField);
        useridLabel = new UilLabelledComponentBean(MessageLog.getMessageNoID("GUI0212L"), useridField);
        passwordLabel = new UilLabelledComponentBean(MessageLog.getMessageNoID("NAG0043L"), passwordField);
        treesLabel = new UilLabelledComponentBean(MessageLog.getMessageNoID("NAG0113L"), treePanel);
		vendorNameLabel = new UilLabelledComponentBean(MessageLog.getMessageNoID("NAG0131L"), vendorNameField);
        waitLabel = new BlackLabel(" ");
        waitLabel.setFont(BaseTree.plainFont);
        waitLabel2 = new BlackLabel(" ");
        waitLabel2.setFont(BaseTree.plainFont);

        windowsRB.addActionListener(this);
        unixRB.addActionListener(this);
        saveButton.addActionListener(this);
        cancelButton.addActionListener(this);
        ldapBox.addActionListener(this);
        // Listeners are attached only here, inside the one-time block, so reused components never
        // get duplicate listeners.
        otherNasCBox.addActionListener(this);
        
    }
    nameField.setText("");
    snmpField.setText("PUBLIC");
    useridField.setText("");
    passwordField.setText("");
    otherNasCBox.setSelected(false);
	vendorNameLabel.setEnabled(false);
	vendorNameField.setEnabled(false);
	vendorNameField.setText(NETWORK_APPLIANCE);
    addPanel = new GridBagPanel();
}

/**
 * Runs for Cancel and for the window's close box. If a request is still pending, it ends the wait
 * state and enables the controls again; the request itself is not withdrawn.
 */
private void addDialogClosed()
{
    if (requestSubmitted)
    {
        GuiMain.endRequestWait();
        enableControls(true);
        filterAgents();
        requestSubmitted = false;
    }

    if (addDialog != null)
    {
        addDialog.dispose();
        addDialog = null;
    }
}

/**
 * Checks fields in order: name, then user ID and password for a Windows NAS add, then the agent,
 * then the vendor name when the other-NAS box is checked. The first failure throws a
 * GeneralException carrying a message ID, which the catch block turns into message text.
 */
private void saveADD()
{
    String name;
    String userid = null;
    String password = null;
    NameList agent = null;
    boolean isOtherNas;
    String vendorName;
    try
    {
        name = getRequiredField(nameField, "NAG0108E");
        if (bAddNas && windowsRB.isSelected())
        {
            userid = getRequiredField(useridField, "SAG3002E");
            // getPassword returns a char array, so it is checked for length here rather than
            // through getRequiredField.
            char[] pArray = passwordField.getPassword();
            if (pArray == null || pArray.length == 0)
            {
                passwordField.requestFocus();
                throw new GeneralException("SAG3003E");
            }
            password = String.valueOf(pArray);
        }
        agent = (NameList) agentBox.getSelectedItem();
        // This check runs for both kinds of add, since agentBox is always read.
        if (agent.nlID3 < 0)
            throw new GeneralException("NAG0109E");
        if (otherNasCBox.isSelected())
        {
            isOtherNas = true;
            vendorName = getRequiredField(vendorNameField, "NAG0132E");
        }
        else
        {
            isOtherNas = false;
            vendorName = null;
        }
    }
    catch (GeneralException e)
    {
        String errorMsg = MessageLog.getMessageNoTS(e.getMessage());
        GuiMain.displayErrorMessage(errorMsg);
        return;
    }
    ManNasReq request = new ManNasReq();
    request.mnNetworkName = name;
    request.mnAddNas = bAddNas;
    if (bAddNas)
    {
        request.mnUserid = userid;
        if (password != null)
            request.mnPassword = Encrypt.encrypt(password);
        request.mnAgentID = agent.nlID;
        request.mnCommunityName = snmpField.getText();
        request.mnIsWindows = windowsRB.isSelected();
        request.mnAddAsOtherNas = isOtherNas;
        // An empty string is sent when there is no vendor name, for example when the other-NAS box
        // is unchecked.
        if (vendorName == null || vendorName.length() == 0)
        {
            request.mnNasVendorName = "";
        }
        else
        {
            request.mnNasVendorName = vendorName;
        }
        // A negative ID, such as the NONE placeholder's -999, means no agent of the chosen OS
        // exists, and the error names that OS.
        if (request.mnAgentID < 0)
        {
            String errorMsg;
            if (request.mnIsWindows)
                errorMsg = MessageLog.getMessageNoTS("NAG0118E");
            else
                errorMsg = MessageLog.getMessageNoTS("NAG0117E");
            GuiMain.displayErrorMessage(errorMsg);
            return;
        }
    }
    else
    {
        // For a network add, the tree name is sent with the tree's computer ID as the agent.
        NameList ldap = (NameList) ldapBox.getSelectedItem();
        request.mnTreeName = ldap.nlName;
        request.mnAgentID = ldap.nlID2;
        request.mnAddAsOtherNas = false;
        request.mnNasVendorName = "";
    }
    sendRequest(request);
}

/**
 * Returns the trimmed text. If TextUtil.isNull rejects it, the field gets focus and the given
 * message ID is thrown for saveADD to display.
 */
private String getRequiredField(JTextField field, String msgID)
    throws GeneralException
{
    String value = TextUtil.getTrimmedText(field);
    if (TextUtil.isNull(value))
    {
        field.requestFocus();
        throw new GeneralException(msgID);
    }
    return value;
}

/**
 * Add and delete both use STORM_GUI subtype 62 with MUST_COMPLETE. The controls are disabled and
 * the wait text shown until handleResponse or addDialogClosed enables them again.
 */
private void sendRequest(Serializable reqData)
{
    Request request = new Request();
    request.typeCode = RequestCode.STORM_GUI;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.subType = 62;
    request.requestData = reqData;
    request.flags = Request.MUST_COMPLETE;
    GuiClient.doRequest(this, request);
    requestSubmitted = true;
    enableControls(false);
}

/**
 * A status of 4 or less counts as success. The response data is an Object array whose first
 * element is the new RespManNas list; the table is rebuilt from it and the dialog closed. On any
 * other status only the controls are enabled again, and the dialog stays open so the user can
 * correct the input and retry.
 */
public void handleResponse(short status, Response response)
{
    requestSubmitted = false;
    if (status <= 4)
    {
        Object[] rData = (Object[]) response.responseData;
        refreshTable((RespManNas[]) rData[0]);
        enableControls(true);
        filterAgents();
        if (addDialog != null)
        {
            addDialog.dispose();
            addDialog = null;
        }
    }
    else
    {
        enableControls(true);
    }
}

/**
 * Does nothing until the dialog components exist.
 */
private void enableControls(boolean state)
{
    if (saveButton != null)
    {
        saveButton.setEnabled(state);
        nameLabel.setEnabled(state);
        osTypePanel.setEnabled(state);
        agentsLabel.setEnabled(state);
        snmpLabel.setEnabled(state);
        // The credential fields follow the Windows radio button rather than the state argument.
        setUserPasswordEnabled(windowsRB.isSelected());
        treesLabel.setEnabled(state);
        windowsRB.setEnabled(state);
        unixRB.setEnabled(state);
        agentBox.setEnabled(state);
        ldapBox.setEnabled(state);
        otherNasCBox.setEnabled(state);         
        // The vendor fields follow the other-NAS box rather than the state argument.
        if(otherNasCBox.isSelected()){
			vendorNameLabel.setEnabled(true);
			vendorNameField.setEnabled(true);
        }
        else
        {
			vendorNameLabel.setEnabled(false);
			vendorNameField.setEnabled(false);
        }
        if (state)
        {
            // A single space rather than empty text keeps each label one text line high, so the
            // dialog does not change size.
            waitLabel.setText(" ");
            waitLabel2.setText(" ");
        }
        else
        {
            waitLabel.setText(MessageLog.getMessageNoID("NAG0120L"));
            waitLabel2.setText(MessageLog.getMessageNoID("NAG0121L"));
        }
    }
}

/**
 * Always removes the table and any message panel before adding whichever one fits the new data.
 */
private void refreshTable(RespManNas[] dataArray)
{
    remove(table);
    if (nonePanel != null)
    {
        remove(nonePanel);
        nonePanel = null;
    }
    if (dataArray == null || dataArray.length == 0)
    {
        nonePanel = new JPanel();
        nonePanel.add(new JLabel(MessageLog.getMessageNoID("STG0020M")));
        add(nonePanel, BorderLayout.CENTER);
    }
    else
    {
        // A new TableModel is needed because the model fixes its row count from dataArray when it
        // is built.
        this.dataArray = dataArray;
        table.setDataSource(new TableModel());
        table.mouseListener = mouseListener;
        add(table, BorderLayout.CENTER);
    }
    // Marks the layout as out of date so the swapped centre component is laid out again.
    invalidate();
}

/**************************************************************
 * Inner class implementing table model
 ***************************************************************/
private class TableModel extends TJCTableData
{
    /**
     * Reads the outer dataArray at construction, so the row count reflects the array current at
     * that moment.
     */
    public TableModel()
    {
        columnNames = colNames;
        rowCount = dataArray.length;
    }
    public Object getTableDataItem(int rowNum, int colNum)
    {
        Object data = null;
        if (colNum == FILER_COL)
        {
            data = dataArray[rowNum].mnFiler;
        }
        else if (colNum== NETWORK_COL)
        {
            data = dataArray[rowNum].mnNetName;
        }
        else if (colNum == DOMAIN_COL)
        {
            data = dataArray[rowNum].mnDomain;
        }
        else if (colNum == OS_TYPE_COL)
        {
            // mnOsType is an index into Constants.OSTYPES, which holds message IDs; the displayed
            // text is the message for that ID.
            data = MessageLog.getMessageNoID(Constants.OSTYPES[dataArray[rowNum].mnOsType]);
        }
        else if (colNum == COMPUTER_COL)
        {
            data = dataArray[rowNum].mnUnixComp;
        }
        // Returns null for any column number outside the five known columns.
        return data;
    }
}

private class TableMouseListener extends TJCTableMouseAdapter
{
    public boolean select(int viewRow, int viewCol)
    { 
    	// Rows can be selected only when the administrator preference is set, so only
    	// administrators ever get Delete enabled.
    	boolean selectIt = GuiMain.prefs.administrator;
    	return selectIt;
    }
    public void selectionChanged(boolean state)
    {
    	// Delete is enabled exactly while some row is selected.
    	deleteButton.setEnabled(state);
    }
}

}
