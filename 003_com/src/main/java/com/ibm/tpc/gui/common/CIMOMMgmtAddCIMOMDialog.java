package com.ibm.tpc.gui.common;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.gui.agent.AgentListDDI;
import com.ibm.tpc.gui.agent.CimomAgentListPanel;
import com.ibm.tpc.gui.agent.CimomAgentTableModel;
import com.ibm.tpc.gui.config.elementmgr.DeviceSection;
import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.ibm.tpc.gui.napi.common.ConnectionInfoPanel;
import com.ibm.tpc.server.guireq.common.CIMOMMgmtUpdateCIMOMReq;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Acts as its own listener for buttons, combos, the checkbox, Enter in text fields and document
 * changes, and as the GuiRequestor that receives the server reply.
 */
public class CIMOMMgmtAddCIMOMDialog extends JDialog implements ActionListener, DocumentListener, GuiRequestor
{
	private static final long serialVersionUID = 2392369146405761528L;

	/**
	 * The button labels double as action commands: actionPerformed compares incoming commands
	 * against these strings.
	 */
	protected static final String	 CANCEL_ACTION		 = GuiUtil.getString("LABEL_CANCEL");
	protected static final String	 SAVE_ACTION		   = GuiUtil.getString("LABEL_SAVE");
	
	/**
	 * These localized labels are shown beside each field and are also the keys of the model map
	 * and the action commands of their components.
	 */
	public static final String	 IP						 = GuiUtil.getString("LABEL_CIMOM_HOSTNAME");
	public static final String	 PORT						 = GuiUtil.getString("LABEL_CIMOM_PORT");
	public static final String	 USER_ID							 = GuiUtil.getString("CIMOM_MGMT_USER_ID_LABEL");
	public static final String	 PASSWORD						 = GuiUtil.getString("CIMOM_MGMT_PASSWORD_LABEL");
	public static final String	 INTEROP_SCHEMA_NAMESPACE						 = GuiUtil.getString("CIMOM_MGMT_INTEROP_SCHEMA_NAMESPACE_LABEL");
	public static final String	 PROTOCOL						 = GuiUtil.getString("CIMOM_MGMT_PROTOCOL_LABEL");
	public static final String	 TRUSTSTORE_LOCATION						 = GuiUtil.getString("CIMOM_MGMT_TRUSTSTORE_LOCATION_LABEL");
	public static final String	 TRUSTSTORE_PASSPHRASE						 = GuiUtil.getString("CIMOM_MGMT_TRUSTSTORE_PASSPHRASE_LABEL");
	public static final String	 DISPLAY_NAME						 = GuiUtil.getString("CIMOM_MGMT_DISPLAY_NAME_LABEL");
	public static final String	 DESCRIPTION						 = GuiUtil.getString("CIMOM_MGMT_DESCRIPTION_LABEL");
	public static final String	 CHECKBOX_LABEL						 = GuiUtil.getString("CIMOM_MGT_TESTBEFORE_ADD_LABEL");
	
	private static final int 	DEFAULT_COLUMN_WIDTH = 20; // also used for the combo
	/**
	 * Document property key under which addEditListeners stores a field's label, read back by the
	 * DocumentListener methods.
	 */
	private static final String FIELD = "CIMOM_FIELD";
	
	// constants for CIMOM default values
	private static final String DEFAULT_PORT = "5989";
	/**
	 * Range accepted by isNumber; HIGHEST_PORT equals Integer.MAX_VALUE, so the 65535 ceiling is
	 * applied separately in validPort.
	 */
	private static final int LOWEST_PORT = 0;
	private static final int HIGHEST_PORT = 2147483647;
	private static final String DEFAULT_NAMESPACE = "/root/ibm";
	/**
	 * validateAndEnable writes these into the port field when the protocol combo changes, the
	 * first for https and the second for any other choice.
	 */
	private static final String DEFAULT_PORT_HTTPS = "5989";
	private static final String DEFAULT_PORT_HTTP = "5988";
	// if the user edits the port field directly it's considered modified and
	// we should leave it alone
	private boolean portHasBeenModifiedByUser = false;
	
	// Set when the dialog is used for automated configuration
	// rather than manual entry.
	private boolean autoConfig = false;
	/**
	 * Last message set by validateAndEnable, or null when every check passed; validateForWizard
	 * turns it into a result.
	 */
	private String validateMsg = null;

	/**
	 * Maps each label string to its input component (text field, password field, combo or
	 * checkbox); every getter looks components up here.
	 */
	HashMap model = new HashMap();
	JButton saveButton;
	JButton cancelButton;
	
	CIMOMMgmtAgentTreeLabel treeNode;
	
	AgentListDDI ddi;
	CIMOM cimom = null;
	
	/**
	 * Set only by the DeviceSection constructor when the section already carries a CIMOM; it
	 * switches the rows to read-only host, port and protocol pre-filled from that CIMOM.
	 */
	protected boolean bEdit = false;
	
	/**
	 * Pieces of the existing CIMOM's service URL, filled only in edit mode.
	 */
	String ipAddress = null;
	String protocol = null;
	String port = null;
	
	protected DeviceSection section = null;

	/**
	 * Builds and shows the dialog for a tree node; because setModal(true) precedes
	 * setVisible(true), the constructor returns only after the dialog closes.
	 */
	public CIMOMMgmtAddCIMOMDialog(Frame owner, String title, CIMOMMgmtAgentTreeLabel treeNode) throws HeadlessException
	{
		super(owner, title);
		this.treeNode = treeNode;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);

		buildPanel(getContentPane());

		// Running validation before pack puts the Save button in the state the pre-filled fields
		// warrant.
		validateAndEnable(null);
		pack();
		GuiUtil.centerDialog(this);

		GuiMain.setHelp(getRootPane(), getHelpID());
		portHasBeenModifiedByUser = false;
		// equalizeFieldsSize reads actual component sizes, so it must run after pack has laid out
		// the fields.
		equalizeFieldsSize();
		setVisible(true);
	}
	
	/**
	 * Same sequence as the tree-node constructor, but keeps the agent list whose table supplies
	 * the duplicate check and receives the refreshed list.
	 */
	public CIMOMMgmtAddCIMOMDialog(Frame owner, String title, AgentListDDI ddi) throws HeadlessException
	{
		super(owner, title);
		this.ddi = ddi;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);

		buildPanel(getContentPane());

		validateAndEnable(null);
		pack();
		GuiUtil.centerDialog(this);

		GuiMain.setHelp(getRootPane(), getHelpID());
		portHasBeenModifiedByUser = false;
		equalizeFieldsSize();
		setVisible(true);
	}
	
	/**
	 * Constructor used for automated configuration, without building
	 * or showing the dialog.
	 * @param owner the Frame that owns this dialog
	 * @param title
	 * @exception HeadlessException
	 */
	public CIMOMMgmtAddCIMOMDialog(Frame owner, String title) throws HeadlessException
	{
		super(owner, title);
		// No components are built here, so model stays empty and saveButton stays null; the
		// autoConfig flag keeps validateAndEnable from touching the button.
		autoConfig = true;
		ddi = null;
	}
	
	/**
	 * Builds and shows the dialog for a device section; when the section holds a CIMOM, the dialog
	 * edits it instead of adding a new one.
	 */
	public CIMOMMgmtAddCIMOMDialog(Frame owner, String title, DeviceSection section) throws HeadlessException
	{
		super(owner, title);
		this.section = section;
		cimom = section.cimom;
		
		if (cimom !=null )
		{
			bEdit = true;
			
			URL url = null;
			try {
				url = new URL(cimom.getServiceUrl());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			ipAddress = url.getHost();
			// URL.getPort returns -1 when the URL has no explicit port, so the field is then left
			// blank.
			port = (url.getPort() == -1) ? "" : String.valueOf(url.getPort());
			protocol = url.getProtocol();
			
		}
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);

		buildPanel(getContentPane());

		validateAndEnable(null);
		pack();
		GuiUtil.centerDialog(this);

		GuiMain.setHelp(getRootPane(), getHelpID());
		portHasBeenModifiedByUser = false;
		equalizeFieldsSize();
		setVisible(true);
	}
	
	private void buildPanel(Container contentPane) {
		contentPane.add(buildCimomPanel(), BorderLayout.NORTH);
		contentPane.add(buildButtonPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Builds the panel holding the CIMOM entry fields.
	 * @return JPanel constructed CIMOM panel
	 */
	public JPanel buildCimomPanel()
	{
		JPanel cimomPanel = new JPanel();
		FlowLayout fl = new FlowLayout(FlowLayout.LEFT);
		cimomPanel.setLayout(fl);
		cimomPanel.add(buildGridBag(), BorderLayout.BEFORE_LINE_BEGINS);
		return cimomPanel;
	}

	/**
	 * This method is for building a grid bag panel.
	 * @return GridBagPanel holding the CIMOM entry panel
	 */
	private Component buildGridBag() 
	{
		GridBagPanel gbp = new GridBagPanel();
		
		// With a ddi, or in edit mode, the rows come from the generic builders; otherwise the host,
		// protocol, port and namespace rows are built inline in a different order.
		if (ddi != null || bEdit)
		{
			// Edit mode disables host and port and offers only the CIMOM's current protocol in a
			// disabled combo, so the service URL rebuilt on save comes from the same values.
			if (bEdit) {
				buildTextRow(gbp, IP, ipAddress, false, false);
			} else {
				buildTextRow(gbp, IP, true);
			}
	
			if (bEdit) {
				buildTextRow(gbp, PORT, port, false, false);
			} else {
				// For a new CIMOM the port row is required and starts at DEFAULT_PORT.
				buildTextRow(gbp, PORT, DEFAULT_PORT, true, true);
			}

			if (bEdit) {
				buildTextRow(gbp, USER_ID, cimom.getUserId(), false);
			} else {
				buildTextRow(gbp, USER_ID, false);
			}
	
			if (bEdit) {
				buildPasswordRow(gbp, PASSWORD, cimom.getPassword(), false, true);
			} else {
				buildPasswordRow(gbp, PASSWORD, false);
			}
	
			if (bEdit) {
				buildTextRow(gbp, INTEROP_SCHEMA_NAMESPACE, cimom.getInteropSchemaNamespace(), false, true);
			} else {
				buildTextRow(gbp, INTEROP_SCHEMA_NAMESPACE, DEFAULT_NAMESPACE, true);
			}
	
			if (bEdit) {
				buildComboboxRow(gbp, PROTOCOL, new String[]{protocol}, false, false);
			} else {
				buildComboboxRow(gbp, PROTOCOL, DiskConstants.CIMOM_PROTOCOL_CHOICES, true, true);
			}
	
			if (bEdit) {
				buildTextRow(gbp, DISPLAY_NAME, cimom.getDisplayName(), false);
			} else {
				buildTextRow(gbp, DISPLAY_NAME, false);
			}
			
			if (bEdit) {
				buildTextRow(gbp, DESCRIPTION, cimom.getDescription(), false);
			} else {
				buildTextRow(gbp, DESCRIPTION, false);
			}
			
			// The checkbox always starts selected; buildCheckboxRow displays it only when an agent
			// list is present.
			buildCheckboxRow(gbp, CHECKBOX_LABEL, true);
		}
		else
		{
			// Tree-node path: host and protocol come first, then credentials, then port and
			// namespace.
			gbp.add(new BoldLabel(IP));
			JTextField tfIP = new JTextField(null);
			tfIP.setColumns(DEFAULT_COLUMN_WIDTH);
			tfIP.setEnabled(true);
			addEditListeners(IP, tfIP);
			gbp.add(tfIP);
			model.put(IP, tfIP);
	
			gbp.newRow();
	
			gbp.add(new BoldLabel(PROTOCOL));
			
			JComboBox combo = new JComboBox(DiskConstants.CIMOM_PROTOCOL_CHOICES);
			combo.setEnabled(true);
			Font font = combo.getFont();
			FontMetrics metrics = getFontMetrics(font);
			// The combo's minimum width is the wider of DEFAULT_COLUMN_WIDTH and the widest choice
			// in pixels, plus 40; a widest choice of 35 pixels gives 75 by 20.
			int maxsz = DEFAULT_COLUMN_WIDTH;
			for (int i = 0; i < DiskConstants.CIMOM_PROTOCOL_CHOICES.length; i++)
			{
				maxsz = Math.max(maxsz, metrics.stringWidth(DiskConstants.CIMOM_PROTOCOL_CHOICES[i]));
			}
			
			combo.setMinimumSize(new Dimension(maxsz+40, DEFAULT_COLUMN_WIDTH));
	
			combo.setEditable(false);
			combo.setActionCommand(PROTOCOL);
			combo.addActionListener(this);
			gbp.add(combo);
			model.put(PROTOCOL, combo);
	
			gbp.newRow();
	
			buildTextRow(gbp, USER_ID, false);
			buildPasswordRow(gbp, PASSWORD, false);
	
			gbp.add(new BoldLabel(PORT));
			JTextField tfPort = new JTextField(DEFAULT_PORT);
			tfPort.setColumns(DEFAULT_COLUMN_WIDTH);
			tfPort.setEnabled(true);
			addEditListeners(PORT, tfPort);
			gbp.add(tfPort);
			model.put(PORT, tfPort);
			gbp.newRow();
						
			gbp.add(new BoldLabel(INTEROP_SCHEMA_NAMESPACE));
			JTextField tfNS = new JTextField(DEFAULT_NAMESPACE);
			tfNS.setColumns(DEFAULT_COLUMN_WIDTH);
			tfNS.setEnabled(true);
			addEditListeners(INTEROP_SCHEMA_NAMESPACE, tfNS);
			gbp.add(tfNS);
			model.put(INTEROP_SCHEMA_NAMESPACE, tfNS);
			gbp.newRow();
	
			
			buildTextRow(gbp, DISPLAY_NAME, false);
			buildTextRow(gbp, DESCRIPTION, false);
			buildCheckboxRow(gbp, CHECKBOX_LABEL, true);
		}

		return gbp;
	}

	/**
	 * Convenience overloads that default to no initial value and an enabled field.
	 */
	protected void buildTextRow(GridBagPanel gridbag, String label, boolean required)
	{
		buildTextRow(gridbag, label, null, required, true);
	}
	
	protected void buildTextRow(GridBagPanel gridbag, String label, String value, boolean required)
	{
		buildTextRow(gridbag, label, value, required, true);
	}
	
	protected void buildTextRow(GridBagPanel gridbag, String label, String value, boolean required, boolean enabled)
	{
		JTextField textField = new JTextField(value);
		buildRowWithTextField(gridbag, label, textField, required, enabled);
	}

	protected void buildPasswordRow(GridBagPanel gridbag, String label, boolean required)
	{
		JTextField passwordField = new JPasswordField();
		buildRowWithTextField(gridbag, label, passwordField, required, true);
	}

	protected void buildPasswordRow(GridBagPanel gridbag, String label, String value, boolean required, boolean enabled)
	{
		JTextField passwordField = new JPasswordField(value);
		buildRowWithTextField(gridbag, label, passwordField, required, enabled);
	}

	/**
	 * Every text and password row goes through here, so each gets the shared column width, the
	 * edit listeners and its model entry under the label.
	 */
	private void buildRowWithTextField(GridBagPanel gridbag, String label, JTextField textField, boolean required, boolean enabled)
	{
		// required fields get a bold label
		gridbag.add(required ? new BoldLabel(label) : new JLabel(label));
		textField.setColumns(DEFAULT_COLUMN_WIDTH);
		textField.setEnabled(enabled);
		addEditListeners(label, textField);
		gridbag.add(textField);
		model.put(label, textField);

		gridbag.newRow();
	}

	/**
	 * Unlike text rows, a combo reports changes only through actionPerformed, with its label as
	 * command, which then calls validateAndEnable(label).
	 */
	private void buildComboboxRow(GridBagPanel gridbag, String label, String[] choices, boolean required, boolean enabled)
	{
		gridbag.add(required ? new BoldLabel(label) : new JLabel(label));
		JComboBox combo = new JComboBox(choices);

		Font font = combo.getFont();
		FontMetrics metrics = getFontMetrics(font);
		int maxsz = DEFAULT_COLUMN_WIDTH;
		for (int i = 0; i < choices.length; i++)
		{
			maxsz = Math.max(maxsz, metrics.stringWidth(choices[i]));
		}
		
		combo.setMinimumSize(new Dimension(maxsz+40, DEFAULT_COLUMN_WIDTH));
		
		combo.setEnabled(enabled);
		combo.setEditable(false);
		combo.setActionCommand(label);
		combo.addActionListener(this);
		gridbag.add(combo);
		model.put(label, combo);

		gridbag.newRow();
	}

	/**
	 * The checkbox is put into model even when it is not displayed, so getStateFromCheckBox always
	 * finds it; without an agent list it simply keeps checkedByDefault.
	 */
	private void buildCheckboxRow(GridBagPanel gridbag, String label, boolean checkedByDefault)
	{
		JCheckBox checkBox = new JCheckBox();
		checkBox.setSelected(checkedByDefault);
		checkBox.setActionCommand(label);
		checkBox.addActionListener(this);
		model.put(label, checkBox);

		if (ddi != null)
		{
			gridbag.add(new JLabel(label));
			gridbag.add(checkBox);
			gridbag.newRow();
		}
	}

	/**
	 * Enter in the field fires actionPerformed with the label; typing fires the document
	 * callbacks, which recover the label from the FIELD property.
	 */
	private void addEditListeners(String label, JTextField textField)
	{
		textField.setActionCommand(label);
		textField.addActionListener(this);
		textField.getDocument().addDocumentListener(this);;
		textField.getDocument().putProperty(FIELD, label);
	}
	
	/**
	 * All three document callbacks revalidate with the changed field's label, which is how a typed
	 * port gets marked as user-modified.
	 */
	public void changedUpdate(DocumentEvent e) {
		validateAndEnable((String)e.getDocument().getProperty(FIELD));
	}
	
	public void insertUpdate(DocumentEvent e) {
		validateAndEnable((String)e.getDocument().getProperty(FIELD));
	}
	
	public void removeUpdate(DocumentEvent e) {
		validateAndEnable((String)e.getDocument().getProperty(FIELD));
	}
	
	/**
	 * Status values up to 4 count as success: the dialog hides, refreshes whichever view it was
	 * opened from and disposes; otherwise the buttons are re-enabled for another attempt.
	 */
	public void handleResponse(short status, Response response)
	{
		if (status <= 4)
		{
			// success: build the CIMOM list
			setVisible(false);
			
			if (treeNode != null)
				treeNode.buildCIMOMList((CIMOM[])response.responseData);
			else if (ddi != null && ddi.panel != null)
				((CimomAgentListPanel)ddi.panel).getTableModel().refreshCimoms(status, response, true);
			
			dispose();
		} else
			enableSaveAndCancelButtons(true);
	}

	/**
	 * Save flow: build the request, warn if its service URL is already listed, then warn about
	 * duration when testing before update is requested; the request is sent only if each prompt
	 * shown returns 0.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(CANCEL_ACTION)) {
			setVisible(false);
			dispose();
		}else if (e.getActionCommand().equals(SAVE_ACTION)) {
			Request request = GuiUtil.newGUIDeviceRequest((short) 74);
			request.requestData = getCIMOMFromPanel();
			
			boolean isCIMOMAdded = isCIMOMAdded((CIMOMMgmtUpdateCIMOMReq)request.requestData);
			// 0 means proceed, and it stays 0 when no prompt is shown.
			int choice = 0; //set it as default 
			if(isCIMOMAdded)
			{
				String text = GuiUtil.getString("DMSG_DISK_CIMOM_DUP_WARNING");
				choice = GuiMain.displayMessage(this, text, 3);
			}
			
			if (choice == 0)
				if (((CIMOMMgmtUpdateCIMOMReq)request.requestData).testBeforeUpdate())
				{
					String text = GuiUtil.getString("DMSG_DISK_CIMOM_DURATION_WARNING");
					choice = CIMOMMgmtTestConnectionDialog.showCheckboxMessage(text, null);
				}

			if (choice == 0) {
				// Both buttons stay disabled under a wait cursor until handleResponse reacts to
				// the reply.
				enableSaveAndCancelButtons(false);
				GuiClient.doRequest(this, request);
			}
		} else {
			// Remaining commands come from text fields, combos and the checkbox, each carrying its
			// label.
			validateAndEnable(e.getActionCommand());
		}
	}

	/**
	 * Reports whether the agent table already lists a CIMOM with exactly the same service URL
	 * string; any exception, including one raised when ddi is null, makes it report false.
	 */
	private boolean isCIMOMAdded(CIMOMMgmtUpdateCIMOMReq request) 
	{
		boolean isCIMOMAdded = false;
		try
		{
			CIMOM newCIMOM = request.getCimom();
			ArrayList cimomList = ((CimomAgentTableModel)ddi.getTableModel()).cimoms;
			for(int i=0; i<cimomList.size(); i++)
			{
				CIMOM cimom = (CIMOM)cimomList.get(i);
				if(cimom.getServiceUrl().equals(newCIMOM.getServiceUrl()) )
				{
					isCIMOMAdded = true;
					break;
				}
			}
		}
		catch(Exception ex)
		{
			
		}
		
		return isCIMOMAdded;
	}

	/**
	 * setTextForField
	 * @param fieldName the field to change the text of
	 * @param value the new String it will show
	 */
	public void setTextForField(String fieldName, String value) {
		// Unknown field names and null values are ignored; the text is stored trimmed, and setting
		// it fires the document listener, which revalidates the dialog.
		JTextField jtf = getTextField(fieldName);
		if (jtf != null && value != null) {
			jtf.setText(value.trim());
		}
	}

	/**
	 * getCIMOMFromPanel
	 * builds a CIMOM object from the data in the panel
	 * @return CIMOMMgmtUpdateCIMOMReq the request holding the CIMOM and the test-before-add flag
	 */
	public CIMOMMgmtUpdateCIMOMReq getCIMOMFromPanel() {
		// Truststore settings are not read from the panel; the second constructor argument is the
		// test-before-add checkbox state.
		CIMOM result = new CIMOM();
		
		result.setServiceUrl(getServiceUrl());
		result.setUserId(getTextFromField(USER_ID));
		result.setPassword(getTextFromField(PASSWORD));
		result.setProtocol(getTextFromCombo(PROTOCOL));
		result.setDisplayName(getTextFromField(DISPLAY_NAME));
		result.setDescription(getTextFromField(DESCRIPTION));
		result.setInteropSchemaNamespace(getTextFromField(INTEROP_SCHEMA_NAMESPACE));

		return new CIMOMMgmtUpdateCIMOMReq(result, getStateFromCheckBox(CHECKBOX_LABEL));
	}
	
	protected void setPanelFromCIMOM(CIMOM input)
	{
		String host = input.getServiceUrl();
		String userId = input.getUserId();
		String pw = input.getPassword();
		String prot = input.getProtocol();
		String display = input.getDisplayName();
		String desc = input.getDescription();
		String namespace = input.getInteropSchemaNamespace();
		String truststoreText = input.getTrustStoreLocation();
		String truststorePW = input.getTrustStorePassphrase();

		CIMOM result = new CIMOM();
		
		result.setServiceUrl(getServiceUrl());
		result.setUserId(getTextFromField(USER_ID));
		result.setPassword(getTextFromField(PASSWORD));
		result.setProtocol(getTextFromCombo(PROTOCOL));
		result.setDisplayName(getTextFromField(DISPLAY_NAME));
		result.setDescription(getTextFromField(DESCRIPTION));
		result.setInteropSchemaNamespace(getTextFromField(INTEROP_SCHEMA_NAMESPACE));
	}

	
	public String getServiceUrl()
	{
		URL url = null;
		
		int port = 0;
		String portStr = getTextFromField(PORT);
		if (portStr!=null && portStr.length() != 0)
		{
			port = Integer.parseInt(getTextFromField(PORT));
		}
		else
		{
			port = -1;
		}
		
		try
		{
			url = new URL(getTextFromCombo(PROTOCOL), getTextFromField(IP), port, "");
		}	
		catch(MalformedURLException me)
		{
			
		}
		
		
		return url.toString();
	}
	
	/**
	 * returns the selected text in the combo box
	 * @param key the combo box selection stored in a HashMap
	 * @return String the text of the selection
	 */
	public String getTextFromCombo(String key) 
	{
		return (String) ((JComboBox)model.get(key)).getSelectedItem();
	}

	private boolean getStateFromCheckBox(String key) 
	{
		return ((JCheckBox)model.get(key)).isSelected();
	}

	/**
	 * getTextFromField
	 * @param key the label of the text field
	 * @return String the trimmed text contained in the text field
	 */
	public String getTextFromField(String key) {
		// Expects key to name a text or password field present in model.
		String rez = getTextField(key).getText();
		return rez != null ? rez.trim() : null;
	}

	private JTextField getTextField(String key) {
		return (JTextField)model.get(key);
	}

	/**
	 * who is the label of the component that triggered validation, or null for a full check that
	 * leaves the port text alone.
	 */
	private void validateAndEnable(String who) {
		validateMsg = null;

		if (PORT.equals(who)) {
			portHasBeenModifiedByUser = true;
		}
		// if the protocol was changed, see if we can change the port to
		// the default.  If the user modified it already, leave it alone
		else if (PROTOCOL.equals(who) && !portHasBeenModifiedByUser) {
			if(getTextFromCombo(PROTOCOL).equals("https"))
				getTextField(PORT).setText(DEFAULT_PORT_HTTPS);
			else
				getTextField(PORT).setText(DEFAULT_PORT_HTTP);
			// setText on the port field fires document events tagged PORT, which set the flag;
			// this reset undoes that so later protocol changes still update the port.
			portHasBeenModifiedByUser = false;
		}
		
		boolean saveEnabled;
		// first check hostname and namespace
		if (validString(getTextFromField(IP)) && validString(getTextFromField(INTEROP_SCHEMA_NAMESPACE))) {
			saveEnabled = true;
		} else {
			if (!validString(getTextFromField(IP))) {
				validateMsg = Util.getString("CNFG_CIMOM_INVALID_HOST");
			}
			if (!validString(getTextFromField(INTEROP_SCHEMA_NAMESPACE))) {
				validateMsg = Util.getString("CNFG_CIMOM_INVALID_NAMESPACE");
			}
			saveEnabled = false;
		}

		// second check port
		if (validPort(getTextFromField(PORT)))
		{
			getTextField(PORT).setBorder(new JTextField().getBorder()); // default border - used as a reset
		} else {
			validateMsg = Util.getString("CNFG_CIMOM_INVALID_PORT_NUMBER");
			saveEnabled = false;
			getTextField(PORT).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
		}

		// third check whether the protocol is secure
		boolean secure = false;
		if(getTextFromCombo(PROTOCOL).equals("https")) {
			secure = true;
		}
		
		//empty string instead of null password
		JTextField passwordField = getTextField(PASSWORD);
		String passwordText = passwordField.getText();
		if (passwordText == null) {
			passwordText = "";
		}
		
		// In auto configuration there is no button, so only validateMsg carries the outcome.
		if(!autoConfig)
			saveButton.setEnabled(saveEnabled);
	}
	
	/**
	 * validateForWizard
	 * @return ValidatorResult the result of validations calls validateAndEnable
	 * to generate the connection information and errors
	 */
	// called by the discovery wizard, need to show an error message if there is one...
	public ConnectionInfoPanel.ValidatorResult validateForWizard() {
		// Runs a full validation and reports the last message found, if any.
		validateAndEnable(null);
		if (validateMsg == null) {
			return ConnectionInfoPanel.ValidatorResult.SUCCESS;
		}
		return new ConnectionInfoPanel.ValidatorResult(false, validateMsg );
	}
	
	/**
	 * A blank port is valid and leaves the URL without a port; otherwise the text must parse as an
	 * int of at least 0 and be at most 65535, so -1 and 65536 both fail.
	 */
	private boolean validPort( String n )
	{
		n.trim();
		if ( n == null ) return true;
		if ( n.trim().length()==0 ) return true;
 
		if(!isNumber(n.trim())) return false;
		int i = Integer.parseInt(n.trim());
		if ( i<=65535 ) return true;
		return false;
	}
	
	/**
     * validString() - check a String to verify it has a length over 0.
     * @param s String containing the string to check.
     * @return boolean.
 	 */
    private boolean validString( String s )
    {
    	// True only for text with at least one non-whitespace character.
    	return(s != null & s.trim().length() != 0);
    }
	
	/**
	 * Any parse failure, such as letters or a value beyond int range, yields false.
	 */
	private boolean isNumber( String number )
	{
		boolean result = false;
		try {
			int port = Integer.parseInt(number);
			if(port >= LOWEST_PORT && port <= HIGHEST_PORT)
				result = true;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Button panel for the CIMOM entry panel
	 * @return JPanel the filled in button panel
	 */
	private JPanel buildButtonPanel() {
		// Save is disabled after buildButton has enabled it; the constructor's first
		// validateAndEnable call then decides its real state.
		JPanel buttonPanel = new JPanel(new FlowLayout());
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

		saveButton = new JButton(SAVE_ACTION);
		buttonPanel.add(buildButton(saveButton));
		saveButton.setEnabled(false);
		
		cancelButton = new JButton(CANCEL_ACTION);
		buttonPanel.add(buildButton(cancelButton));

		cancelButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_CANCEL"));
		saveButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_SAVE"));

		return buttonPanel;
	}

	private JButton buildButton(JButton button) {
		// If no component name was set, the command is null and AbstractButton then reports the
		// button text, which equals SAVE_ACTION or CANCEL_ACTION as actionPerformed expects.
		button.setActionCommand(button.getName());
		button.addActionListener(this);
		button.setEnabled(true);

		return button;
	}
	
	private static final String ADD_CIMOM_HELP_ID = "fqz0_r_add_cimom";
	private static final String MODIFY_CIMOM_HELP_ID = "fqz0_r_mod_cimom";
	/**
	 * Edit mode gets the modify help topic; every other mode gets the add topic.
	 */
	public String getHelpID()
	{
		if (bEdit)
		{
			return MODIFY_CIMOM_HELP_ID;
		}
		
		return ADD_CIMOM_HELP_ID;
	}
	
	/**
	 * Enabling reruns validateAndEnable instead of simply enabling Save, so a failed request never
	 * leaves Save enabled for invalid input.
	 */
	protected void enableSaveAndCancelButtons(boolean enable)
	{
		if (enable)
		{
			// verify that there is enough info in this panel
			// to allow the save button to be used
			
			validateAndEnable(null);

			cancelButton.setEnabled(true);
			
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else
		{
			saveButton.setEnabled(false);
			cancelButton.setEnabled(false);

			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}
	
	private void equalizeFieldsSize()
	{
		int width = 0;
		Font font = null;

		// Two passes over model: the first finds the widest component and the font of the first
		// plain text field the map yields, the second applies both to every component.
		for (int phase = 0; phase < 2; phase++)
		{
			Iterator i = model.keySet().iterator();

			while (i.hasNext()) 
			{
				String key = (String) i.next();
				Object obj = model.get(key);
				if (obj instanceof JComponent)
				{
					JComponent field = (JComponent) obj;
					
					if (phase == 0)
					{
						width = Math.max(width, (int) field.getSize().getWidth());

						if ( font == null )
						{
							if ( field instanceof JTextField &&
								 !(field instanceof JPasswordField) )
							{
								font = field.getFont();
							}
						}
					}
					else
					{
						// Height is the font height plus 2 but at least 20, so a 15-pixel font
						// gives 20 and a 22-pixel font gives 24.
						field.setFont(font);
						FontMetrics metrics = field.getFontMetrics(field.getFont());
						int height = Math.max(metrics.getHeight()+2,DEFAULT_COLUMN_WIDTH);
						field.setPreferredSize(new Dimension(width, height));
						field.setMinimumSize(new Dimension(width, height));
					}
				}
			}
		}
	}
}
