package com.syrerio.itsrm.gui.admin;

import com.ibm.tpc.gui.agent.OutOfBandFabricAgentListPanel;
import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.gui.napi.common.ConnectionInfoPanel;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Display a dialog to configure an Out of Band Fabric Agent.
 *
 */
public class OutOfBandAgentPanel extends JPanel
		implements GuiRequestor, ActionListener, Serializable, DocumentListener
{

	// Keep a list of listeners we can fire events on
	private Vector listeners = new Vector();

    private String  node_name, node_ip;
    private OutOfBandFabricAgentDDI node_ddi;

    // items that have class scope
    private JTextField jStatus = null;  // not yet defined.. =null will suppress warning
    private JTextField jIPAddress = null;  // not yet defined.. =null will suppress warning
    private JLabel jStatusLabel = null;  // not yet defined.. =null will suppress warning
    private JLabel jIPAddressLabel = null;  // not yet defined.. =null will suppress warning
    private JPanel jContentPane = null;
    private JPanel jOkCancelPanel = null;
    private JPanel jMainPanel = null;
    private JButton okButton = null;
    private JButton cancelButton = null;
    private JPanel jGeneralInfoPanel = null;
    private JPanel jGeneralInfoLabelPanel = null;
    private JPanel jGeneralInfoControlPanel = null;
    private JLabel jHostLabel = null;
    private JTextField jHostTextField = null;
	private JLabel jSNMPCommunityLabel = null;
	private JTextField jSNMPCommunityTextField = null;
	private JLabel jSNMPCommunityLabel_RW = null;
	private JTextField jSNMPCommunityTextField_RW = null;
    private final int SPACER_WIDTH = 30;
    private final int SPACER_HEIGHT = 10;

	private static final String FIELD = "FIELD_ID";

    // define but don't use for now
    private boolean ipv6Only;

    public static final int PROPERTY_PAGE = 1;
    public static final int DIALOG_BOX = 2;

    private int displayMode = PROPERTY_PAGE;

	private BaseTreeNode parentNode;
    private JPanel jEastSpacer = null;
	private JPanel jWestSpacer = null;
	private JPanel jNorthSpacer = null;

    private DataDisplayInfo ddi = null;
	private OutOfBandFabricAgentInfo oobInitialValues;
	public OutOfBandFabricAgentInfo oobResponse;

    private static String OOBFA_SNMP_COMMUNITY = "public";

	private String validateMsg = null;

    private void enableOkAndCancelButtons(boolean enable)
    {
        if (enable)
        {
            cancelButton.setEnabled(true);
			// OK is re-enabled only through validation, so an empty host name leaves OK disabled
			// even after a request ends.
			validateAndEnable(null);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        else
        {
            okButton.setEnabled(false);
            cancelButton.setEnabled(false);
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

	/**
	 * Add a listener.
	 */
	public synchronized void addActionListener(ActionListener l)
	{
		listeners.addElement(l);
	}

	/**
	 * Remove a listener.
	 */
	public synchronized void removeActionListener(ActionListener l)
	{
		listeners.removeElement(l);
	}

	public void fireAction(ActionEvent actionEvt)
	{
		// make a copy of the listener list in case
		// anyone adds/removes listeners
		Vector targets;
		synchronized (this)
		{
			// The listener list is cloned under the lock, so listeners can add or remove
			// themselves during dispatch without affecting this loop.
			targets = (Vector) listeners.clone();
		}

		// walk through the listener list and
		// call the actionPerformed method in each
		for (int i = 0; i < targets.size(); i++)
		{
			ActionListener target = (ActionListener) targets.elementAt(i);
			target.actionPerformed(actionEvt);
		}
	}


    /**
     * Creates the panel in the given display mode.
     */
    public OutOfBandAgentPanel (int displayMode) {
        this.displayMode = displayMode;

        // Initialize the Gui
        initialize();
    }

    public void actionPerformed(ActionEvent e) {
        // Pressing Enter in the host field also reaches this method, because that field registers
        // this panel as its action listener. Its action command is the field text, so it goes to
        // the else branch and is passed on to listeners like a cancel, unless the text is exactly
        // "OK" or "CANCEL".
        if (e.getActionCommand().equals("OK")) {
            // Both buttons stay disabled with a wait cursor until handleResponse re-enables them.
            // The duplicate-agent "No" answer in savePanelChanges re-enables them early.
            enableOkAndCancelButtons(false);
            savePanelChanges();
        }
		else {
			// In property-page mode, Cancel re-reads the agent from the server (request_type 1),
			// so the fields return to their stored values. The event is still passed on to
			// listeners in both modes.
			if (e.getActionCommand().equals("CANCEL") && displayMode == PROPERTY_PAGE) {
	            // put cancel behavior equal to Reset in dialog mode
		        stateChanged();
			}
			fireAction(e);
		}
    }



	/**
	 * Check for a private field, i.e. a space followed later by a colon
	 * and then another space.
	 */
	private boolean checkForPrivateField(String comName)
	{
		// The check returns true for a space, then a later colon, then a later space, as in "a :b
		// c". A null comName throws.
		char [] chars = comName.toCharArray();
		boolean firstSpace = false;
		boolean colon      = false;

		// Look at each character
		for(int i = 0; i < chars.length; i++)
		{
			if (!firstSpace && chars[i] == ' ')
				firstSpace = true;
			else if (!colon && firstSpace && chars[i] == ':')
				colon = true;
			else if (colon && firstSpace && chars[i] == ' ')
				return true;
		}
        return false;
	}

	public OutOfBandFabricAgentInfo getOOBFabricAgentInfoFromPanel()
	{
		// request_type is 2 for an add in dialog mode and 5 for an update in property-page mode.
		// handleResponse switches on this same value when the server echoes it back.
		OutOfBandFabricAgentInfo oobfai = new OutOfBandFabricAgentInfo();
		// 2 = add agent, 5 = update agent
		if (displayMode == DIALOG_BOX)
			oobfai.request_type = 2;
		else
			oobfai.request_type = 5;
		String hostorip = jHostTextField.getText();

 		// An update sends the node name and IP given to updateData, not the host text field, so
 		// the agent identity cannot change through this panel. An add sends the typed text as both
 		// host name and IP.
 		if (oobfai.request_type == 5)
		{
			oobfai.hostname = node_name;
			oobfai.ipaddress = node_ip;
		}
		else {
			oobfai.hostname = hostorip;
			oobfai.ipaddress = hostorip;
		}
 		oobfai.communityname_ro = jSNMPCommunityTextField.getText();
		oobfai.communityname_rw = jSNMPCommunityTextField_RW.getText();
		// The IP address is not trimmed, so on an add it keeps any spaces the user typed around
		// the host text. node_name must be non-null before an update, or the trim call throws.
		oobfai.hostname = oobfai.hostname.trim();
		oobfai.communityname_ro = oobfai.communityname_ro.trim();
		oobfai.communityname_rw = oobfai.communityname_rw.trim();
		return oobfai;
	}

    private void savePanelChanges() {
		OutOfBandFabricAgentInfo oobfai = getOOBFabricAgentInfoFromPanel();

		// The duplicate check runs only for adds. Answering No returns before any request is sent
		// and re-enables the buttons.
		if (oobfai.request_type == 2) {
			boolean isOOBAgentAdded = isOOBAgentAdded(oobfai);
			int choice = 0;
			if (isOOBAgentAdded)
			{
				String text = GuiUtil.getString("FMSG_OutOfBand_DUP_Agent_WARNING");
				choice = GuiMain.displayMessage(this, text, 3);
				if (choice == JOptionPane.NO_OPTION) {
					enableOkAndCancelButtons(true);
					return;
				}
			}
        }
		
		Request request = new Request();
		// The request fields match stateChanged, so the server tells add, update and fetch apart
		// only by oobfai.request_type. flags = 4 suppresses message pop-ups, as the comment in
		// stateChanged notes.
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 104;
		request.userName = GuiMain.getUserName();
		request.requestData = oobfai;
		request.flags = Request.MUST_COMPLETE;
		GuiClient.doRequest(this, request);
    }
  	
	/**
	 * Returns false on any failure, such as the current panel not being an agent list panel. A
	 * failed lookup therefore lets the add go ahead without a warning. The match uses
	 * OutOfBandFabricAgentInfo.equals.
	 */
	private boolean isOOBAgentAdded(OutOfBandFabricAgentInfo oobfai )
	{
		try
		{
			DataDisplayInfo ddi = DataDisplayInfo.getCurrent();
			ArrayList oobList = ((OutOfBandFabricAgentListPanel)ddi.panel).getTableModel().agentsInfo;
			
			for (int i=0 ; i<oobList.size() ; i++ ) {
				OutOfBandFabricAgentInfo oobAgent = (OutOfBandFabricAgentInfo)oobList.get(i);
		 		if (oobAgent.equals(oobfai) )
		 			return true;	
			}
			return false;
		}
		catch(Exception ex)
		{
			return false;
		}
	}

    /**
     * This method initializes this
     */
    private void initialize() {
		// ipv6Only is read from the server status once, at construction, and is not used elsewhere
		// in the shown code.
		ipv6Only = GuiClient.serverStatusResp.ipv6Only;    

        this.setLayout(new BorderLayout());
        this.setSize(473, 316);
        
		this.add(getJContentPane(), BorderLayout.CENTER);

        // Center to screen and show it
        GuiUtil.centerDialog(this);

        // This runs after the content pane is built, because it calls methods on the buttons and
        // would throw if they were still null.
        enableOkAndCancelButtons(true);
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
			BorderLayout borderLayout = new BorderLayout();
            jContentPane = new JPanel();
			jContentPane.setBorder(null);
			jContentPane.setLayout(borderLayout);
			borderLayout.setHgap(0);
			borderLayout.setVgap(0);

			jContentPane.add(getJNorthSpacer(), java.awt.BorderLayout.NORTH);
			jContentPane.add(getJEastSpacer(), java.awt.BorderLayout.EAST);
			jContentPane.add(getJWestSpacer(), java.awt.BorderLayout.WEST);
			jContentPane.add(getJOkCancelPanel(), java.awt.BorderLayout.SOUTH);
			jContentPane.add(getJMainPanel(), java.awt.BorderLayout.CENTER);

        }

        return jContentPane;

    }

    /**
     * This method initializes jOkCancelPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJOkCancelPanel() {
        if (jOkCancelPanel == null) {
            jOkCancelPanel = new JPanel();
 
            jOkCancelPanel.add(getOkButton(), null);
            jOkCancelPanel.add(getCancelButton(), null);
        }

        return jOkCancelPanel;
    }

    /**
     * This method initializes jMainPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJMainPanel() {
        if (jMainPanel == null) {
            jMainPanel = new JPanel();
			jMainPanel.setLayout(new BoxLayout(jMainPanel, BoxLayout.Y_AXIS));
			jMainPanel.add(getJGeneralInfoPanel(), null);
        }

        return jMainPanel;
    }

    /**
     * This method initializes okButton
     *
     * @return javax.swing.JButton
     */
    private JButton getOkButton() {
        if (okButton == null) {
            okButton = new JButton();
			okButton.setName("OK");
            okButton.setText(FabricGuiUtil.getString("OutOfBand_OK"));
			okButton.setActionCommand("OK");
			okButton.addActionListener(this);
        }
        return okButton;
    }

    /**
     * This method initializes cancelButton
     *
     * @return javax.swing.JButton
     */
    private JButton getCancelButton() {
        if (cancelButton == null) {
            cancelButton = new JButton();
            cancelButton.setText(FabricGuiUtil.getString("OutOfBand_Cancel"));
			cancelButton.setName("Cancel");
			cancelButton.setActionCommand("CANCEL");
			cancelButton.addActionListener(this);
        }

        return cancelButton;
    }

    /**
     * This method initializes jGeneralInfoPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJGeneralInfoPanel() {
        if (jGeneralInfoPanel == null) {
            jGeneralInfoPanel = new JPanel();
			jGeneralInfoPanel.setLayout(new BoxLayout(jGeneralInfoPanel, BoxLayout.Y_AXIS));
			jGeneralInfoPanel.add(getJGeneralInfoControlPanel(), null);
        }

        return jGeneralInfoPanel;
    }

    /**
     * Update the display based on displayMode.
     */
    private void updateDisplayMode() {
        // if display mode is set to PROPERTY_PAGE then use a plain host label, show the
        // status and IP address fields and hide the ok and cancel buttons
        if (displayMode == PROPERTY_PAGE) {
            jHostLabel.setFont(jHostLabel.getFont().deriveFont(Font.PLAIN));
            jIPAddressLabel.setVisible(true);
            jStatus.setVisible(true);
            jIPAddress.setVisible(true);
            jStatusLabel.setVisible(true);

            okButton.setVisible(false);
            okButton.setEnabled(false);
            cancelButton.setVisible(false);
            cancelButton.setEnabled(false);
        }
        // otherwise make the host label bold and the entry fields editable
        else {
            jHostLabel.setFont(jHostLabel.getFont().deriveFont(Font.BOLD));

            jHostTextField.setEditable(true);
			jSNMPCommunityTextField.setEditable(true);
			jSNMPCommunityTextField_RW.setEditable(true);

        }
    }

    /**
     * This method initializes jGeneralInfoControlPanel
     *
     * @return javax.swing.JPanel
     */
    public JPanel getJGeneralInfoControlPanel() {
        if (jGeneralInfoControlPanel == null) {
            jIPAddressLabel = new JLabel();
            jStatusLabel = new JLabel();
			jSNMPCommunityLabel = new JLabel();
			jSNMPCommunityLabel_RW = new JLabel();
            jHostLabel = new JLabel();

            // The status and IP rows start hidden and are shown only in property-page mode.
            jStatusLabel.setVisible(false);
            jIPAddressLabel.setVisible(false);


            jIPAddressLabel.setText(FabricGuiUtil.getString("OutOfBand_IPAddressLabel"));
            jHostLabel.setText(FabricGuiUtil.getString("OutOfBand_HostLabel"));
            jStatusLabel.setText(FabricGuiUtil.getString("OutOfBand_StatusLabel"));
			jSNMPCommunityLabel.setText(FabricGuiUtil.getString("OutOfBand_SNMPCommunityLabel_RO"));
			jSNMPCommunityLabel_RW.setText(FabricGuiUtil.getString("OutOfBand_SNMPCommunityLabel_RW"));

            // constraints for the host label and textfield
            GridBagConstraints gbcHostLabel = new GridBagConstraints();
            GridBagConstraints gbcHostTextField = new GridBagConstraints();

            // constraints for the agent's snmp community label
            GridBagConstraints gbcSNMPCommunityLabel = new GridBagConstraints();

            // constraints for the agent's snmp community label
            GridBagConstraints gbcSNMPCommunityLabel_RW = new GridBagConstraints();

            // constraints for the agent's snmp community textfield
            GridBagConstraints gbcSNMPCommunityTextField = new GridBagConstraints();

            // constraints for the agent's snmp community textfield
            GridBagConstraints gbcSNMPCommunityTextField_RW = new GridBagConstraints();
            // constraints for the status text
            GridBagConstraints gbcStatus = new GridBagConstraints();
            // constraints for the IP address text
            GridBagConstraints gbcIPAddress = new GridBagConstraints();
            // constraints for the IP address label
            GridBagConstraints gbcIPAddressLabel = new GridBagConstraints();
            // constraints for the status label
            GridBagConstraints gbcStatusLabel = new GridBagConstraints();            
            jGeneralInfoControlPanel = new JPanel();
            jGeneralInfoControlPanel.setLayout(new GridBagLayout());


            // set up the contraints for the status label
            gbcStatusLabel.gridx = 1;
            gbcStatusLabel.gridy = 1;
            gbcStatusLabel.anchor = GridBagConstraints.WEST;
			gbcStatusLabel.insets = new Insets(4, 20, 0, 10);
            jGeneralInfoControlPanel.add(jStatusLabel, gbcStatusLabel);

            // set up the contraints for the status textfield
            gbcStatus.weightx = 1.0;
            gbcStatus.fill = GridBagConstraints.HORIZONTAL;
            gbcStatus.gridx = 2;
            gbcStatus.gridy = 1;
			gbcStatus.insets = new Insets(4, 0, 0, 40);
            jGeneralInfoControlPanel.add(getJStatus(), gbcStatus);

            // set up the constraints for the host label
            gbcHostLabel.gridx = 1;
            gbcHostLabel.gridy = 2;
            gbcHostLabel.anchor = GridBagConstraints.WEST;
			gbcHostLabel.insets = new Insets(4, 20, 0, 10);
            jGeneralInfoControlPanel.add(jHostLabel, gbcHostLabel);

            // set up the constraints for the text entry
            gbcHostTextField.gridx = 2;
            gbcHostTextField.gridy = 2;
            gbcHostTextField.weightx = 1.0;
            gbcHostTextField.fill = GridBagConstraints.HORIZONTAL;
			gbcHostTextField.insets = new Insets(4, 0, 0, 40);
            jGeneralInfoControlPanel.add(getJHostTextField(), gbcHostTextField);

            // set up the contraints for the IP address label
            gbcIPAddressLabel.gridx = 1;
            gbcIPAddressLabel.gridy = 3;
            gbcIPAddressLabel.anchor = GridBagConstraints.WEST;
			gbcIPAddressLabel.insets = new Insets(4, 20, 0, 10);
            jGeneralInfoControlPanel.add(jIPAddressLabel, gbcIPAddressLabel);

            // set up the contraints for the IP address textfield
            gbcIPAddress.weightx = 1.0;
            gbcIPAddress.fill = GridBagConstraints.HORIZONTAL;
			gbcIPAddress.insets = new Insets(4, 0, 0, 40);
            gbcIPAddress.gridx = 2;
            gbcIPAddress.gridy = 3;

            jGeneralInfoControlPanel.add(getJIPAddress(), gbcIPAddress);


            // add snmp community elements to the panel
            gbcSNMPCommunityLabel.anchor = GridBagConstraints.WEST;
            gbcSNMPCommunityLabel.insets = new Insets(4, 20, 0, 10);
            gbcSNMPCommunityLabel.gridx = 1;
            gbcSNMPCommunityLabel.gridy = 4;
            jGeneralInfoControlPanel.add(jSNMPCommunityLabel, gbcSNMPCommunityLabel);

			gbcSNMPCommunityTextField.anchor = GridBagConstraints.CENTER;
            gbcSNMPCommunityTextField.gridx = 2;
            gbcSNMPCommunityTextField.gridy = 4;
            gbcSNMPCommunityTextField.weightx = 1.0;
            gbcSNMPCommunityTextField.fill = GridBagConstraints.HORIZONTAL;
			gbcSNMPCommunityTextField.insets = new Insets(4, 0, 0, 40);
            jGeneralInfoControlPanel.add(getJSNMPCommunityTextField_RO(), gbcSNMPCommunityTextField);


            gbcSNMPCommunityLabel_RW.anchor = GridBagConstraints.WEST;
            gbcSNMPCommunityLabel_RW.insets = new Insets(4, 20, 0, 10);
            gbcSNMPCommunityLabel_RW.gridx = 1;
            gbcSNMPCommunityLabel_RW.gridy = 5;
            jGeneralInfoControlPanel.add(jSNMPCommunityLabel_RW, gbcSNMPCommunityLabel_RW);	 						
            

            gbcSNMPCommunityTextField_RW.gridx = 2;
            gbcSNMPCommunityTextField_RW.gridy = 5;
            gbcSNMPCommunityTextField_RW.weightx = 1.0;
            gbcSNMPCommunityTextField_RW.fill = GridBagConstraints.HORIZONTAL;
			gbcSNMPCommunityTextField_RW.insets = new Insets(4, 0, 0, 40);
            jGeneralInfoControlPanel.add(getJSNMPCommunityTextField_RW(), gbcSNMPCommunityTextField_RW);
            // This must run after every field and button getter has run, because it dereferences
            // them without null checks. In property-page mode it hides and disables OK and Cancel.
            // In dialog mode it makes the entry fields editable.
            updateDisplayMode();
        }
        return jGeneralInfoControlPanel;
    }

    /**
     * This method initializes jHostTextField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJHostTextField() {
        if (jHostTextField == null) {
            jHostTextField = new JTextField();
            jHostTextField.setToolTipText(FabricGuiUtil.getString("OutOfBand_HostnameTip"));
            jHostTextField.setEditable(false);

			// The document listener re-validates on every edit to the host name. The FIELD
			// property tags the document, and that tag is passed to validateAndEnable.
			jHostTextField.getDocument().addDocumentListener(this);
			jHostTextField.getDocument().putProperty(FIELD, "HOST");
			jHostTextField.addActionListener(this);

			// The 300-pixel minimum width keeps GridBagLayout from collapsing the field when the
			// dialog is narrow.
			jHostTextField.setMinimumSize(new Dimension(300, jHostTextField.getPreferredSize().height));
			
        }

        return jHostTextField;
    }

    /**
     * This method initializes jSNMPCommunityTextField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJSNMPCommunityTextField_RO() {
        if (jSNMPCommunityTextField == null) {
			jSNMPCommunityTextField = new JTextField();
			jSNMPCommunityTextField.setToolTipText(FabricGuiUtil.getString("OutOfBand_SNMPCommunityTip"));
			jSNMPCommunityTextField.setEditable(false);
			// The read-only community defaults to "public" and the read-write one to "private". In
			// property-page mode the server values replace both defaults.
			jSNMPCommunityTextField.setText(OOBFA_SNMP_COMMUNITY);
		}
	 	return jSNMPCommunityTextField;
	}

    /**
     * This method initializes jSNMPCommunityTextField_RW
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJSNMPCommunityTextField_RW() {
        if (jSNMPCommunityTextField_RW == null) {
			jSNMPCommunityTextField_RW = new JTextField();
			jSNMPCommunityTextField_RW.setToolTipText(FabricGuiUtil.getString("OutOfBand_SNMPCommunityTipPrv"));
			jSNMPCommunityTextField_RW.setEditable(false);
			jSNMPCommunityTextField_RW.setText("private");
		}
	 	return jSNMPCommunityTextField_RW;
	}

    /**
     * Method to add a tree node to a parent in such a way that the children
     * of the parent appear in alphabetical order.
     */
    private static void addSorted(BaseTreeNode parent, BaseTreeNode child) {
        // Store the key for this agent node
        String childKey = child.getUserObject().toString();
        // comp starts at 1 so that a parent with no children still gets the node at index 0.
        int index = 0, comp = 1;

        if (parent == null || !parent.getAllowsChildren()) {
            return;
        }
        // Ok, now find the spot in the children that keeps the list alphabetical
        int childCount = parent.getChildCount();
        for (; index < childCount; index++) {
            BaseTreeNode node = (BaseTreeNode)parent.getChildAt(index);
            // Get the alpha key for this node. If it is the same as the child to splice in
            // then get out
            comp = childKey.compareTo(node.getUserObject().toString());
            // The loop stops at the first child that is not less than the new key. index is then
            // the insert position, or childCount if every child is smaller.
            if (comp <= 0) {
                break;
            }
        }
        // If the element we are adding is not equal to the one we are looking
        // at, then insert the new one
        if (comp != 0) {
            BaseTree.MyTree.insertNodeInto(child, parent, index);
        }
    }

    /**
     * Method to update the data display
     */
    public void updateData(String nodename, String nodeip, OutOfBandFabricAgentDDI ddi) {
        node_name = nodename;
        node_ip = nodeip;
        node_ddi = ddi;

        stateChanged();

    }

    /**
     * Method to get the agent information.
     */
    private void stateChanged() {

        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 104;
        request.userName = GuiMain.getUserName();
		OutOfBandFabricAgentInfo oobfai = new OutOfBandFabricAgentInfo();
        request.requestData = oobfai;
        // No messages pop up
        request.flags = Request.MUST_COMPLETE;
		// 1 = get property info
		oobfai.request_type = 1;
		oobfai.hostname = node_name;
		oobfai.ipaddress = node_ip;

        // Send the request to the server
        GuiClient.doRequest(this, request);
    }

    public void handleResponse(short status, Response response) {
        enableOkAndCancelButtons(true);
        // Status values above 4 are ignored apart from re-enabling the buttons. The fields and the
        // tree are left unchanged.
        if (status <= 4) {
            OutOfBandFabricAgentInfo oobfai = (OutOfBandFabricAgentInfo)response.responseData;
			switch (oobfai.request_type)
			{
				case 1:
					// Case 1 is the property fetch. It captures the server values as
					// oobInitialValues, which changesPending compares against, and then makes both
					// community fields editable.
					if (node_ddi!=null)
						node_ddi.setNodeIconBasedOnStatusFromServer(oobfai.status);
					oobInitialValues = oobfai;
                    setStatusStringBasedOnStatusFromServer(oobfai.status);

					getJIPAddress().setText(oobfai.ipaddress);
					getJHostTextField().setText(oobfai.hostname);
					getJSNMPCommunityTextField_RO().setText(oobfai.communityname_ro);
					jSNMPCommunityTextField.setEditable(true);
					getJSNMPCommunityTextField_RW().setText(oobfai.communityname_rw);
					jSNMPCommunityTextField_RW.setEditable(true);
					break;
				case 2:
					// 2 = success, 3 = warning
					if (oobfai.message_status != 2 &&
						oobfai.message_status != 3) {
						String agentMessage = Util.getString("FMSG_OutOfBand_UnexpectedResponse",
									String.valueOf(oobfai.message_status));
						String title = MessageLog.getMessageNoID("ADG0527L");
						JOptionPane.showMessageDialog(this, agentMessage, title, JOptionPane.ERROR_MESSAGE);
						break;
					}
					// A new tree node gets state 1 on success and 0 on a warning.
					byte node_state= 0;
					if (oobfai.message_status == 2) {
						node_state = 1;
					}
					BaseTreeNode node = new OutOfBandFabricAgentTreeNode(oobfai.hostname, oobfai.ipaddress, node_state);
					oobResponse = oobfai;
					// Only dialog-mode adds insert into the tree, and that needs parentNode to
					// have been set through setParentNode first.
					if (displayMode == DIALOG_BOX)
						addSorted(parentNode, node);
					oobInitialValues = null;
					// OK is fired only after the server accepts the add. Listeners receive this
					// panel as the event source.
					ActionEvent ae = new ActionEvent(this, 0, "OK");
					fireAction(ae);
					break;
				case 5:
					if (oobfai.message_status != 2 &&
						oobfai.message_status != 3) {
						String agentMessage = Util.getString("FMSG_OutOfBand_UnexpectedResponse",
									String.valueOf(oobfai.message_status));
						String title = MessageLog.getMessageNoID("ADG0527L");
						JOptionPane.showMessageDialog(this, agentMessage, title, JOptionPane.ERROR_MESSAGE);
						break;
					}
					// After a successful update, the node's display info is removed and, in
					// property-page mode, the fields are re-fetched from the server.
					oobInitialValues = null;
					if (node_ddi != null)
						node_ddi.remove();
					if (displayMode == PROPERTY_PAGE) {
						stateChanged();
					}
					break;
			}
		}
    }

    /**
     * sets the status text based on the returned value from the server
     */
    private void setStatusStringBasedOnStatusFromServer(int status) {
        // Only server status 2 maps to status string 0. Every other value maps to -1.
        switch (status) {
            case 2:
                getJStatus().setText((String) FabricGuiUtil.getStatusString(
                        0));
                break;
			default:
				getJStatus().setText((String) FabricGuiUtil.getStatusString(
						-1));
				break;
        }
    }

    /**
     * This method initializes spacer panel
     *
     * @return JPanel
     */
    private JPanel getJEastSpacer() {
        if (jEastSpacer == null)
        {
            jEastSpacer = new JPanel();
            jEastSpacer.setPreferredSize(new Dimension(SPACER_WIDTH, SPACER_HEIGHT));
        }

        return jEastSpacer;
    }

	/**
	 * This method initializes spacer panel
	 *
	 * @return JPanel
	 */
	private JPanel getJWestSpacer() {
		if (jWestSpacer == null)
		{
			jWestSpacer = new JPanel();
			jWestSpacer.setPreferredSize(new Dimension(SPACER_WIDTH, SPACER_HEIGHT));
		}

		return jWestSpacer;
	}

	/**
	 * This method initializes spacer panel
	 *
	 * @return JPanel
	 */
	private JPanel getJNorthSpacer() {
		if (jNorthSpacer == null)
		{
			jNorthSpacer = new JPanel();
		}

		return jNorthSpacer;
	}



	public BaseTreeNode getParentNode() {
		return parentNode;
	}

	public void setParentNode(BaseTreeNode parentNode) {
		this.parentNode = parentNode;
	}

	public int getDisplayMode() {
		return displayMode;
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	/**
	 * This method initializes jStatus
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJStatus() {
		if (jStatus == null)
		{
		    jStatus = new JTextField();
            jStatus.setVisible(false);
            jStatus.setEditable(false);
		}

		return jStatus;
	}

	/**
	 * This method initializes jIPAddress
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJIPAddress() {
		if (jIPAddress == null)
		{
		    jIPAddress = new JTextField();
            jIPAddress.setVisible(false);
            jIPAddress.setEditable(false);
		}

		return jIPAddress;
	}

	/**
	 * Determine if changes are pending
	 */
	public boolean changesPending()
	{
		// Only the two community names are compared, and nothing is pending before the first fetch
		// or after a save clears oobInitialValues. The comparison uses the untrimmed field text
		// against the server values, so added spaces alone count as a change.
		if (oobInitialValues != null) {
			String oobProp = getJSNMPCommunityTextField_RO().getText();
			if (! oobProp.equals(oobInitialValues.communityname_ro))
				return true;
            String oobPropPrv = getJSNMPCommunityTextField_RW().getText();
			if (! oobPropPrv.equals(oobInitialValues.communityname_rw))
                return true;
            return false;
		}
		return false;
	}

	/**
	 * Save changes and close the info panel.
	 */
	public void saveAndClose()
	{
		// The panel does not close itself here. Closing depends on listeners reacting to the OK
		// fired from handleResponse.
		savePanelChanges();
	}

	/**
     * Validate based on the host name.
     */
    private boolean validateAndEnable(String who)
    {
        boolean valid = true;
		validateMsg = null;

		// An empty or whitespace-only host name is the only rule checked here. The argument naming
		// the field is not used.
		if (jHostTextField == null || jHostTextField.getText() == null ||
				jHostTextField.getText().trim().length() == 0)
		{
			validateMsg = Util.getString("CNFG_OOB_INVALID_HOST_NAME");
			valid = false;
		}


        // OK is enabled only while Cancel is enabled. During a pending request both are disabled,
        // and typing in the host field cannot turn OK back on. A null okButton or cancelButton is
        // skipped, because the document listener can fire before the buttons exist.
        if (valid && cancelButton != null && cancelButton.isEnabled() && okButton != null && !okButton.isEnabled())
            okButton.setEnabled(true);
        else if (!valid && okButton != null && okButton.isEnabled())
            okButton.setEnabled(false);

		return valid;
    }

	public ConnectionInfoPanel.ValidatorResult validateForWizard()
	{
		validateAndEnable(null);
		// validateMsg is set by the call above. A null value means the host name passed
		// validation.
		if (validateMsg == null)
		{   
            return ConnectionInfoPanel.ValidatorResult.SUCCESS;
		}
		else
		{
			return new ConnectionInfoPanel.ValidatorResult(false, validateMsg);
		}
	}

	public void changedUpdate(DocumentEvent e) {
		validateAndEnable((String)e.getDocument().getProperty(FIELD));
	}

	public void insertUpdate(DocumentEvent e) {
		validateAndEnable((String)e.getDocument().getProperty(FIELD));
	}

	public void removeUpdate(DocumentEvent e) {
		validateAndEnable((String)e.getDocument().getProperty(FIELD));
	}
}
