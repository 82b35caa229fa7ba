/*
 * Builds a wizard step where the user picks a switch vendor, enters CIMOM and/or out-of-band agent
 * connection details, has the server test them and, when every tested connection succeeds, adds
 * them to the new-connections list shown in a table. The vendor combo box drives
 * setAgentPropertiesForm, which rebuilds the form: a radio choice between CIMOM and out-of-band
 * panels, or an out-of-band panel plus an optional CIMOM panel. The enabled state of the two
 * display panels is shared state that validatePanel and getConnectionsFromPanel read to decide
 * what to check and submit. Pressing add validates, rejects duplicates, then sends an asynchronous
 * request whose reply arrives in handleResponse, which stores the connections and rebuilds table
 * and form. refresh must run first, since the constructor builds no controls.
 */
package com.ibm.tpc.gui.autoconfig.fabric;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.gui.agent.CimomAgentListPanel;
import com.ibm.tpc.gui.autoconfig.AutoConfigWizard;
import com.ibm.tpc.gui.autoconfig.ConnectionsStep;
import com.ibm.tpc.gui.common.CIMOMMgmtAddCIMOMDialog;
import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.gui.napi.common.ConnectionInfoPanel;
import com.ibm.tpc.server.guireq.common.CIMOMConnectionMessage;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.admin.OutOfBandAgentPanel;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

public class FabricConnectionsStep extends ConnectionsStep implements ActionListener, GuiRequestor {

	private static final long serialVersionUID = 1L;

	/**
	 * Wizard owner, used to rebuild the discover step in nextBegin and to search for already
	 * defined connections in matchingConnection.
	 */
	private AutoConfigWizard acWiz = null;
	
	private javax.swing.JButton removeButton;
	private javax.swing.JButton addButton;
	private JButton clearButton;
	private JTable table = null;
	private ConnectionsTableModel tableModel = null;
	private GridBagPanel agentTablePanel;
	private GridBagPanel agentPropertiesFormPanel;
	private JComboBox cbVendorType;
	/**
	 * Both connection panels and their display components are replaced on every form rebuild, so
	 * these fields always refer to the form currently on screen; the displays' enabled state marks
	 * which connection types take part in validation and submission.
	 */
	private CIMOMMgmtAddCIMOMDialog cimomPanel;
	private JPanel cimomPanelDisplay;
	private OutOfBandAgentPanel oobPanel;
	private JPanel oobPanelDisplay;
	/**
	 * Order must match deviceTypeConstants and deviceTypeChoices, because getSelectedFabricType
	 * maps a combo box index straight to a constant.
	 */
	private enum FabricTypes{
		BROCADE,
		MCDATA, 
		CISCO,
		QLOGIC,
		BROCADEMCDATA,
		IBM
		}
	/**
	 * Index-aligned with deviceTypeConstants: the label at index 4 must belong to BROCADEMCDATA,
	 * or selecting it builds the wrong form and namespace.
	 */
	private String deviceTypeChoices[] = {
				GuiUtil.getString("AUTOCONFIG_FABCONN_CHOICE_BROCADE"),
				GuiUtil.getString("AUTOCONFIG_FABCONN_CHOICE_MCDATA"),
				GuiUtil.getString("AUTOCONFIG_FABCONN_CHOICE_CISCO"),
				GuiUtil.getString("AUTOCONFIG_FABCONN_CHOICE_QLOGIC"),
				GuiUtil.getString("AUTOCONFIG_FABCONN_CHOICE_BROCADEMCDATA"),
				GuiUtil.getString("AUTOCONFIG_FABCONN_CHOICE_IBM")};
	private FabricTypes deviceTypeConstants[] = {
			FabricTypes.BROCADE, FabricTypes.MCDATA, 
			FabricTypes.CISCO, FabricTypes.QLOGIC, 
			FabricTypes.BROCADEMCDATA, FabricTypes.IBM};

	/**
	 * Constructor. Just initializes controls.
	 * @param acWiz 
	 */
	public FabricConnectionsStep(AutoConfigWizard acWiz) {
		// The parent step receives its localized title and description.
		super( 
				GuiUtil.getString("AUTOCONFIG_FABPAGE_CONNECTIONS_TITLE"),
				GuiUtil.getString("AUTOCONFIG_FABPAGE_CONNECTIONS_DESC"));
		this.acWiz = acWiz;
	    this.setName(this.getClass().getName());
	    
	    //Enable Back
	    getPreviousButton().setEnabled(true);	    
	    //Disable Next button
	    getNextButton().setEnabled(false);
	    // Next and Finish start disabled; this class enables Next only once the table holds at
	    // least one connection.
	    getFinishButton().setEnabled(false);
  }
	
	/**
	 * Rebuilds the whole content pane from scratch so refresh can run repeatedly. Order matters:
	 * removeButton must exist before addAgentTable, which may disable it, and cbVendorType must
	 * exist before setAgentPropertiesForm, which reads its selection and font.
	 */
	private void create() {	
		Container pane = this.getContentPane();		
        pane.removeAll();
        pane.setLayout(new BorderLayout());
        
        //use GridBag to create the UI
        GridBagPanel gridbag = new GridBagPanel();
        this.setUpHelp("fqz0_t_configure_devices_fabrics");		
        
		String removeStr =GuiUtil.getString("AUTOCONFIG_CONN_BUTTON_REMOVE");
		removeButton = new javax.swing.JButton(removeStr);
		removeButton.setAlignmentX(Component.LEFT_ALIGNMENT);
		removeButton.setActionCommand("remove");
		removeButton.addActionListener(this);
		
		//Add card's Device Type selector
		JPanel vendorSelectionPanel = new JPanel();
		vendorSelectionPanel.setLayout(new BoxLayout(vendorSelectionPanel, BoxLayout.LINE_AXIS));
		JLabel cbDeviceTypeLabel = new JLabel(GuiUtil.getString("STG3927L") + ": ");
		cbDeviceTypeLabel.setFont(cbDeviceTypeLabel.getFont().deriveFont(Font.PLAIN));
		vendorSelectionPanel.add(cbDeviceTypeLabel);
		vendorSelectionPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		cbVendorType = new JComboBox();
		cbVendorType.setFont(cbVendorType.getFont().deriveFont(Font.PLAIN));
		Font font= cbVendorType.getFont();
		FontMetrics metrics = this.getFontMetrics(font);
		// The listener is attached before items are added, so addItem and setSelectedIndex can
		// raise comboBoxChanged events; on the first build actionPerformed ignores them because
		// agentPropertiesFormPanel is still null.
		cbVendorType.addActionListener(this);
		
		int i=0;
		// Tracks the widest label in pixels, floor 20; labels measuring 90 and 130 pixels give a
		// minimum combo width of 130 + 40 = 170.
		int maxsz=20;
		while (i<deviceTypeChoices.length) {
			cbVendorType.addItem(deviceTypeChoices[i]);
			maxsz =Math.max(maxsz, metrics.stringWidth(deviceTypeChoices[i]));
			i++;
		}
		cbVendorType.setSelectedIndex(0);
		cbVendorType.setMinimumSize(new Dimension(maxsz+40, 20));
		vendorSelectionPanel.add(cbVendorType);
		vendorSelectionPanel.add(Box.createRigidArea(new Dimension(20, 0)));
	
		
		gridbag.add(vendorSelectionPanel, GridBagConstraints.WEST, GridBagConstraints.NONE);
		gridbag.newRow();
		
		
		//Agent Properties Form
		agentPropertiesFormPanel = new GridBagPanel(new Insets(0,0,0,0));
		// Needs agentPropertiesFormPanel and cbVendorType to exist already, since it fills the
		// panel according to the current selection.
		setAgentPropertiesForm();
		gridbag.add(agentPropertiesFormPanel, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,10,0,50));
		gridbag.newRow();
		
		// for table separate form
		JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
		gridbag.add(separator, GridBagConstraints.HORIZONTAL, new Insets(5,10,0,10));
		gridbag.newRow();
		
		// table 	
		agentTablePanel = new GridBagPanel(new Insets(0,0,0,0));
		agentTablePanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,5));
		addAgentTable();

		gridbag.add(agentTablePanel, GridBagConstraints.WEST, GridBagConstraints.BOTH); 
		gridbag.newRow();
		
		// remove button
		gridbag.add(removeButton, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0));

		pane.add(gridbag, BorderLayout.CENTER);
	}
	
	/**
	 * The only entry point that builds the controls; every action handler depends on fields
	 * created here.
	 */
	public void refresh() {
		create();
	}
	
	/**
	 * Rebuilds the wizard's discover step before moving on; always returns true, so moving forward
	 * is never blocked here.
	 */
	public boolean nextBegin() {
		acWiz.discoverStep.refresh();
		return true;
	}
	
	/**
	 * Shows either a table of the current new connections or a no-data label. In the empty branch
	 * the table field keeps its previous JTable, which is why callers also check the connection
	 * count before enabling Next.
	 */
	private void addAgentTable() {
		
		tableModel = new ConnectionsTableModel(this.getNewConnections());
		if(tableModel.getRowCount() > 0) {
			if(table != null) {
				table.removeAll();
			}
			table = new JTable(tableModel);
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
			// Waits for the final event of a selection change so agentSelected runs once per
			// change rather than for every intermediate drag step.
			table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent event) {
					if(!event.getValueIsAdjusting()) {
						agentSelected();
					}
				}
			});

			// table will be placed inside scroll pane
			JScrollPane agentTableScrollPane = new JScrollPane();
			agentTableScrollPane.setViewportView(table);
			agentTableScrollPane.setMinimumSize(new Dimension(200,75));
			// Clears the panel first so only one scroll pane is shown after repeated rebuilds.
			agentTablePanel.removeAll();
			agentTablePanel.add(agentTableScrollPane, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
		}else {
			if(table != null) {
				agentTablePanel.removeAll();
			}
			// With no rows there is nothing to remove.
			removeButton.setEnabled(false);
			
			JLabel lbl = new JLabel(GuiUtil.getString("AUTOCONFIG_CONN_LABEL_NODATA"));
			agentTablePanel.add(lbl, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
		}
	}

	/**
	 * Brocade, Brocade/McDATA, McDATA and IBM share the CIMOM-or-out-of-band layout with the
	 * "/interop" namespace; Cisco and QLogic get an out-of-band form with an optional CIMOM and
	 * their own namespaces. The namespace is set after the add call because that call creates the
	 * cimomPanel it writes to.
	 */
	private void setAgentPropertiesForm() {
		int i = cbVendorType.getSelectedIndex();
		String vendor = (String)cbVendorType.getItemAt(i);
		FabricTypes type = getSelectedFabricType();
		switch (type){
			case BROCADE:
			case BROCADEMCDATA:
			case MCDATA:
			case IBM:
				addBrocadeMcDataPanel(vendor);			
				cimomPanel.setTextForField(CIMOMMgmtAddCIMOMDialog.INTEROP_SCHEMA_NAMESPACE, "/interop");
				break;			
			case CISCO:
				addCiscoQLogicPanel(type);
				cimomPanel.setTextForField(CIMOMMgmtAddCIMOMDialog.INTEROP_SCHEMA_NAMESPACE, "/root/PG_Interop");
				break;			
			case QLOGIC:
				addCiscoQLogicPanel(type);			
				cimomPanel.setTextForField(CIMOMMgmtAddCIMOMDialog.INTEROP_SCHEMA_NAMESPACE, "/root/switch");
				break;
		}

		// add button
		addButton = new JButton(GuiUtil.getString("AUTOCONFIG_CONN_BUTTON_ADD"));
		addButton.setActionCommand("add");
		addButton.addActionListener(this);
		
		// clear button
		clearButton = new JButton(GuiUtil.getString("AUTOCONFIG_CONN_BUTTON_CLEAR"));
		clearButton.setActionCommand("clear");
		clearButton.addActionListener(this);
		
		agentPropertiesFormPanel.newRow();

		JPanel acPanel = new JPanel();
		acPanel.setLayout(new BoxLayout(acPanel, BoxLayout.X_AXIS));
		acPanel.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
		acPanel.add(addButton);
	    acPanel.add(Box.createRigidArea(new Dimension(5,5)));
	    acPanel.add(clearButton);

		agentPropertiesFormPanel.add(acPanel, GridBagConstraints.WEST, GridBagConstraints.NONE);
	}
	
	/**
	 * Only called for CISCO or QLOGIC; any other type would leave the description empty.
	 */
	private void addCiscoQLogicPanel(FabricTypes fabType) {

        GridBagPanel container = new GridBagPanel(new Insets(4,0,0,0));
        
		String desc = "";
		if(fabType == FabricTypes.CISCO) {
			desc = GuiUtil.getString("AUTOCONFIG_FABCONN_LABEL_PREFERREDAGENT_CISCO");
		}else if(fabType == FabricTypes.QLOGIC) {
			desc = GuiUtil.getString("AUTOCONFIG_FABCONN_LABEL_PREFERREDAGENT_QLOGIC");
		}
		
        JTextArea taPreferredAgent = new JTextArea(desc);
        taPreferredAgent.setFont(cbVendorType.getFont());
		taPreferredAgent.setEditable(false);
		taPreferredAgent.setWrapStyleWord(true);
		taPreferredAgent.setBackground(UIManager.getColor("Panel.background"));
		taPreferredAgent.setLineWrap(true);
		taPreferredAgent.setBorder(null);
		taPreferredAgent.setRows(3);
        
        container.add(taPreferredAgent, GridBagConstraints.HORIZONTAL);
        container.newRow();
        
		JLabel lblOOB = new JLabel(GuiUtil.getString("AUTOCONFIG_FABCONN_LABEL_CONFIGOOB"));
		lblOOB.setFont(cbVendorType.getFont());
		container.add(lblOOB, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12,0,0,0));
		container.newRow();
				
		// Group Out of Band Connection Details section
		oobPanel = new OutOfBandAgentPanel(2);
		oobPanelDisplay = oobPanel.getJGeneralInfoControlPanel();
		
		container.add(oobPanelDisplay, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,10,0,100));
		container.newRow();
				
		
		// optional CIMOM for these types
		final JCheckBox chkCIMOM = new JCheckBox(GuiUtil.getString("AUTOCONFIG_FABCONN_LABEL_OPTIONALPM"));
		chkCIMOM.addActionListener(this);
		chkCIMOM.setActionCommand("optionalCIMOM");
		chkCIMOM.setFont(cbVendorType.getFont());
		container.add(chkCIMOM, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,0,0,0) );
		container.newRow();
		// Without fabric performance-management capability the checkbox is disabled, so the CIMOM
		// panel can never be enabled for these types.
		if (!GuiMain.capabilities.isPmFabricAvail()) {
			// CIMOM not available
			GuiUtil.setAllEnabled(chkCIMOM, false, true);
		}
		cimomPanel = new CIMOMMgmtAddCIMOMDialog(GuiMain.pGuiMain, GuiUtil.getString("CIMOM_MGMT_ADD_TITLE"));
		cimomPanelDisplay = cimomPanel.buildCimomPanel();
		
		container.add(cimomPanelDisplay, GridBagConstraints.HORIZONTAL, new Insets(0,10, 0, 0) );
		container.newRow();
		
		// Starts disabled to match the unchecked box, so validation and submission skip the CIMOM
		// entry until the box is ticked.
		GuiUtil.setAllEnabled(cimomPanelDisplay, false, true);
		
		agentPropertiesFormPanel.add(container, GridBagConstraints.HORIZONTAL);
	}

	/**
	 * The vendor label is inserted into the explanatory text. The two radio buttons share a
	 * ButtonGroup, so exactly one connection type is active; the CIMOM choice starts selected,
	 * matching the enabled states set at the end.
	 */
	private void addBrocadeMcDataPanel(String vendor) {

        GridBagPanel container = new GridBagPanel(new Insets(0,0,0,0));
        
        JTextArea taPreferredAgent = new JTextArea(GuiUtil.getString("AUTOCONFIG_FABCONN_LABEL_PREFERREDAGENT_BROCADEMCDATA", new String[] {vendor}));
        taPreferredAgent.setFont(cbVendorType.getFont());
		taPreferredAgent.setEditable(false);
		taPreferredAgent.setWrapStyleWord(true);
		taPreferredAgent.setBackground(UIManager.getColor("Panel.background"));
		taPreferredAgent.setLineWrap(true);
		taPreferredAgent.setBorder(null);
		taPreferredAgent.setRows(3);
        
        container.add(taPreferredAgent, GridBagConstraints.HORIZONTAL);
        container.newRow();
        
        JRadioButton rbConfigCimom = new JRadioButton(GuiUtil.getString("AUTOCONFIG_FABCONN_LABEL_CONFIGCIMOM"));
 		JRadioButton rbConfigOOB = new JRadioButton(GuiUtil.getString("AUTOCONFIG_FABCONN_LABEL_CONFIGOOB"));		
 		rbConfigCimom.setFont(cbVendorType.getFont());
 		rbConfigOOB.setFont(cbVendorType.getFont());

 		ButtonGroup bg = new ButtonGroup();
		bg.add(rbConfigCimom);
		bg.add(rbConfigOOB);
		
		rbConfigCimom.setSelected(true);
		rbConfigCimom.setActionCommand("brocademcdata_configCIMOM");
		rbConfigOOB.setActionCommand("brocademcdata_configOOB");
		rbConfigCimom.addActionListener(this);
		rbConfigOOB.addActionListener(this);
		
		container.add(rbConfigCimom, GridBagConstraints.HORIZONTAL);
		container.newRow();
		
		cimomPanel = new CIMOMMgmtAddCIMOMDialog(GuiMain.pGuiMain, GuiUtil.getString("CIMOM_MGMT_ADD_TITLE"));
		cimomPanelDisplay = cimomPanel.buildCimomPanel();
		container.add(cimomPanelDisplay, GridBagConstraints.HORIZONTAL, new Insets(0,10, 0, 0));
		container.newRow();
		
		container.add(rbConfigOOB, GridBagConstraints.HORIZONTAL, new Insets(10,0,0,0));
		container.newRow();
		
		// Group Out of Band Connection Details section
		oobPanel = new OutOfBandAgentPanel(2);
		oobPanelDisplay = oobPanel.getJGeneralInfoControlPanel();

		container.add(oobPanelDisplay, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,10,0,290));
		container.newRow();	

		// disable out of band
		GuiUtil.setAllEnabled(oobPanelDisplay, false, true);
		GuiUtil.setAllEnabled(cimomPanelDisplay, true, true);
		
		agentPropertiesFormPanel.add(container, GridBagConstraints.HORIZONTAL);
		
	}

	/**
	 * Validates only enabled panels, CIMOM first. The out-of-band panel is checked only if CIMOM
	 * was skipped or passed, so if CIMOM is enabled and fails, its message is the one shown and
	 * the out-of-band fields are not examined.
	 */
	private boolean validatePanel() {
		boolean valid = true;
		ConnectionInfoPanel.ValidatorResult vr = null;
		if(cimomPanelDisplay.isEnabled()) {
			vr = cimomPanel.validateForWizard();
		}
		// keep a CIMOM validation failure from being overwritten
		if(oobPanelDisplay.isEnabled() && (vr == null || vr == ConnectionInfoPanel.ValidatorResult.SUCCESS)) {
			vr = oobPanel.validateForWizard();
		}
		if (vr != ConnectionInfoPanel.ValidatorResult.SUCCESS) {
			GuiMain.displayMessage(this, vr.msg, JOptionPane.ERROR_MESSAGE);
			valid = false;
		}
		return valid;
	}
	
	/**
	 * Returns at most two connections, CIMOM first, then out-of-band, each only if its panel is
	 * enabled; a Brocade form with the out-of-band radio selected yields one out-of-band entry.
	 */
	private DeviceConnection[] getConnectionsFromPanel() {
		ArrayList<DeviceConnection> ret = new ArrayList<DeviceConnection>();
		
		if (cimomPanelDisplay.isEnabled()) {
			ret.add(cimomPanel.getCIMOMFromPanel().getCimom());
		}
		if (oobPanelDisplay.isEnabled()) {
			ret.add(oobPanel.getOOBFabricAgentInfoFromPanel());
		}            
		
		return ret.toArray((new DeviceConnection[0]));
	}

	/**
	 * Sends the connections to the server for testing without blocking; the reply arrives later in
	 * handleResponse because this object is passed as the requestor. The add button stays disabled
	 * until then.
	 */
	private void testConnections(DeviceConnection[] dvcConns) {
		//Cursor and GUI components are updated in the handleResponse method.

		DeviceRequest request = new DeviceRequest();
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.deviceManager = DeviceRequest.DR_PM;
		request.subType = 213;
		request.flags = Request.MUST_COMPLETE;
		request.requestData = dvcConns;
		
		//Wait cursor at the beginning	
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		GuiClient.doRequest(this, request);
	}
	
	/**
	 * Restores the cursor and add button first so every outcome leaves the form usable again.
	 * Adding is all-or-nothing: any failed connection shows the collected failure messages and
	 * nothing is stored.
	 */
	public void handleResponse(short status, Response response) {

		//Restore the default cursor
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		//Can always click the add button again
		addButton.setEnabled(true);

		// Statuses up to 4 are treated as a completed request; anything higher shows the
		// response's error message.
		if(status <= 4) {
			if((response != null) && (response.responseData != null) && (response.responseData instanceof HashMap)) {	
				// Each key is a submitted connection mapped to its result: a CIMOMConnectionStatus
				// for a CIMOM, an OutOfBandFabricAgentInfo for an out-of-band agent.
				HashMap<DeviceConnection, Object> dvcConnStatus = (HashMap<DeviceConnection, Object>) response.responseData;				
				
				boolean allGood = true;
				ArrayList<String> failureMsgs = new ArrayList<String>();
				for (DeviceConnection dvcConn : dvcConnStatus.keySet()) {
					if (dvcConn instanceof CIMOM) {
						CIMOMConnectionStatus stat = (CIMOMConnectionStatus)dvcConnStatus.get(dvcConn);
						if (stat == null || !stat.isSuccess())
						{
							allGood = false;
							// The three localized parts returned here fill the placeholders of the
							// failure message.
							Object[] oa = CIMOMConnectionMessage.getLocalizedStatus(CimomAgentListPanel.getBestDisplayName((CIMOM)dvcConn), stat);
							String s[]= { oa[0].toString(), oa[1].toString(), oa[2].toString()}; 
							failureMsgs.add(GuiUtil.getString("CNFG_CIMTESTCONN_FAILED", s));
						}
					} else if (dvcConn instanceof OutOfBandFabricAgentInfo) {
						OutOfBandFabricAgentInfo stat = (OutOfBandFabricAgentInfo)dvcConnStatus.get(dvcConn);
						// Out-of-band statuses 0 and 2 both count as success; a status of 1, for
						// example, adds a message naming the hostname and that status text.
						if(stat.status != 0 && stat.status != 2) {
							allGood = false;
							failureMsgs.add(GuiUtil.getString("CNFG_OOBTESTCONN_FAILED", new String[] {stat.hostname, FabricGuiUtil.getInbandFabricAgentStatusString(stat.status)}));
						}
					}
				}
				
				
				if (!allGood)
				{
					StringBuffer sb = new StringBuffer();
					for (String msg : failureMsgs){
						// A blank line separates each failure in the single error dialog.
						sb.append(msg + " \n\n");
					}
					GuiMain.displayMessage(null, sb.toString(), null,
							JOptionPane.ERROR_MESSAGE, true);
				}
				else
				{
					for(DeviceConnection dvcConn : dvcConnStatus.keySet()) {
						this.addConnection(dvcConn);
					}					
					// Rebuilding also recreates the form, so fields the user typed are cleared
					// after a successful add.
					this.refreshConnectionsPanel();	 
				}				
			}else {
				GuiMain.displayMessage(this, response.getErrorMessage(), GuiUtil.getString("GUI0168T"), JOptionPane.ERROR_MESSAGE, false);					
			}
		}else {
			GuiMain.displayMessage(this, response.getErrorMessage(), GuiUtil.getString("GUI0168T"), JOptionPane.ERROR_MESSAGE, false);				
		}
		
		// Next is enabled only while a table exists and at least one new connection is recorded.
		if(table != null && this.getNewConnections().size() > 0) {
			getNextButton().setEnabled(true);
		}else {
			getNextButton().setEnabled(false);
		}
	}
	
	/**
	 * Removes the first connection whose CIMOM service URL or out-of-band hostname equals the key;
	 * a null key removes nothing. Returning straight after remove matters, since continuing the
	 * for-each over the modified list would throw ConcurrentModificationException.
	 */
	private void removeDeviceConnection(String sIP, ArrayList<DeviceConnection> conns)
	{
		if(sIP != null)
		{	
			for(DeviceConnection dvcCon : conns){
				if(dvcCon!= null){
					if((dvcCon instanceof CIMOM) && (sIP.equals(((CIMOM) dvcCon).getServiceUrl()))){
						conns.remove(dvcCon);
						return;
					}
					else if ((dvcCon instanceof OutOfBandFabricAgentInfo) && sIP.equals(((OutOfBandFabricAgentInfo)dvcCon).hostname)){
						conns.remove(dvcCon);
						return;
					}
				}
			}
		}
		return; 	
	}
	
	/**
	 * Dispatches on action command strings; "comboBoxChanged" is JComboBox's default command, the
	 * rest are set on the buttons and radio buttons built in this class.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("comboBoxChanged")) {
			if (agentPropertiesFormPanel != null){
				agentPropertiesFormPanel.removeAll();
				setAgentPropertiesForm(); 
				agentPropertiesFormPanel.revalidate();
			}
		} else if(e.getActionCommand().equals("remove")) {
			// Single selection mode means at most one row; its first column holds the same host
			// string removeDeviceConnection matches on.
			int[] i = table.getSelectedRows();
			// nothing selected, nothing to remove
			if(i.length == 0) {
				return;
			}
			String ip = (String)table.getModel().getValueAt(i[0], 0);
			removeDeviceConnection(ip, this.getNewConnections());
			// The table is rebuilt rather than refreshed, so the table field points to a new
			// JTable afterwards.
			agentTablePanel.remove(table); 
			addAgentTable();
			agentTablePanel.revalidate();
			
			if(table != null && this.getNewConnections().size() > 0) {
				getNextButton().setEnabled(true);
			}else {
				getNextButton().setEnabled(false);
			}			
		} else if(e.getActionCommand().equals("add")) {
			// Disabled to stop a second submission while one is pending; it is re-enabled on
			// validation failure, by matchingConnection on a duplicate, or in handleResponse.
			addButton.setEnabled(false);
			if(validatePanel()){				
				DeviceConnection[] dvcConns = getConnectionsFromPanel();
				
				//Check whether any of the connections is already defined
				boolean matchFound = false;
				// Every connection is checked without stopping early, and a single duplicate
				// blocks the whole submission even if the other connection is new.
				for(DeviceConnection dvcConn : dvcConns) {
					if(matchingConnection(dvcConn)){
						matchFound=true;
					}
				}
				
				//If none of the dvcConns that came from the panel matched an already
				// discovered connection, then test the connections
				if(!matchFound) {
					//handleResponse repaints the panel if successful.
					testConnections(dvcConns);					
				}
			}else {
				addButton.setEnabled(true);
			}			
		} else if(e.getActionCommand().equals("clear")) {
			// refresh table and agent properties form
			refreshConnectionsPanel();
		} else if(e.getActionCommand().equals("brocademcdata_configCIMOM")) {
			// The two radio buttons keep exactly one of the panels enabled, which decides what
			// validatePanel checks and what gets submitted.
			GuiUtil.setAllEnabled(oobPanelDisplay, false, true);
			GuiUtil.setAllEnabled(cimomPanelDisplay, true, true);
		} else if(e.getActionCommand().equals("brocademcdata_configOOB")) {
			GuiUtil.setAllEnabled(oobPanelDisplay, true, true);
			GuiUtil.setAllEnabled(cimomPanelDisplay, false, true);
		} else if(e.getActionCommand().equals("optionalCIMOM")) {
			// Inverts the panel rather than reading the checkbox, relying on both starting
			// unchecked and disabled.
			boolean enableState = !cimomPanelDisplay.isEnabled();
			GuiUtil.setAllEnabled(cimomPanelDisplay, enableState, true);
		}
	}
	
	//
	//  determine whether this device connection is
	//    already defined as CIMOM, NAPI, or device;
	//    if so, return true
	private boolean matchingConnection(DeviceConnection dvcCon)
	{
		boolean retCheck = false;
		
		// The search itself is done by matchingConnectionSearch against the wizard's existing
		// connections.
		retCheck = matchingConnectionSearch(acWiz, dvcCon);
		// No request will be sent for a duplicate, so the add button must be re-enabled here or it
		// stays disabled.
		if (retCheck)
		{
			addButton.setEnabled(true);
		}
		
		return retCheck;
	}

	/**
	 * Relies on deviceTypeConstants being in the same order as the combo box items.
	 */
	private FabricTypes getSelectedFabricType() {
		int i = cbVendorType.getSelectedIndex();
		return deviceTypeConstants[i];
	}
	
	/**
	 * Rebuilds both table and form, discarding typed values, then relayouts the whole step.
	 */
	private void refreshConnectionsPanel() {
		// refresh table and agent properties form
		agentTablePanel.removeAll();
		addAgentTable();
		agentPropertiesFormPanel.removeAll();
		setAgentPropertiesForm();
		revalidate();
	}
	
	/**
	 * Remove is enabled only with exactly one selected row, the row the remove action reads.
	 */
	public void agentSelected() {
		if(table.getSelectedRowCount() != 1) {//Multiple row selections not allowed
			removeButton.setEnabled(false);
		} else {
			removeButton.setEnabled(true);
		}
	}

	/**
	 * An instance of a TableModel. Holds data for
	 * a table to display agent information. 
	 *
	 * @see TableModel
	 */
	public class ConnectionsTableModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		/**
		 * Column order must match the HOST and AGENT_TYPE indexes used by getValueAt.
		 */
		public final String[] COL_NAMES = {
				GuiUtil.getString("ADG0013L"),
				GuiUtil.getString("ADG0330L")
				};

		public static final int HOST = 0;
		public static final int AGENT_TYPE = 1;

		/**
		 * Held by reference; a null list shows as zero rows.
		 */
		public ArrayList<DeviceConnection> connections;
		
		ConnectionsTableModel(ArrayList<DeviceConnection> connections) {
			this.connections = connections;
		}

		public int getColumnCount() {
			
			return COL_NAMES.length;
		}
		
		public int getRowCount() {
			
			int cnt = 0;
			if(connections == null) {
				cnt = 0;
			}else {
				cnt = connections.size();
			}	
			
			return cnt;			
		}
		
		/**
		 * Columns past the defined names get an empty header.
		 */
		public String getColumnName(int col)
		{
			if (col >= COL_NAMES.length)
			{
				return "";
			}
			else
			{
				return COL_NAMES[col];
			}
		}
		
		public boolean isCellEditable(int row, int col) {
		
			return false; //Don't allow editing of the table at all
		}
		
		/**
		 * Host is the CIMOM service URL or the out-of-band hostname, with a matching type label;
		 * any other connection class yields empty strings in both columns.
		 */
		public Object getValueAt(int row, int col) {
			
			try {
				DeviceConnection dvc = connections.get(row);
				String host = "";
				String type = "";
				
				if(dvc instanceof CIMOM) {
					host = ((CIMOM)dvc).getServiceUrl();
					type = GuiUtil.getString("STG7569L");
				}else if (dvc instanceof OutOfBandFabricAgentInfo){
					host = ((OutOfBandFabricAgentInfo)dvc).hostname;
					type = GuiUtil.getString("OUT_OF_BAND_FABRIC");
				}
				
				// Columns other than HOST and AGENT_TYPE fall through to an empty string.
				switch (col) {
					case HOST :
						return host;
					case AGENT_TYPE :
						return type;
					default:
						break;
				}
					
				return "";
				
			} catch (java.lang.ArrayIndexOutOfBoundsException arrayex) {
				return "";
			}
		}
	} 

}
