/*
 * Builds a modal dialog for collecting hosts to deploy native agents to, or for editing agents
 * already chosen, and passes the final list back to a NativeAgentDeploymentPane parent. Hosts
 * enter a table model by typing, by loading a text file of host names, or through a domain login
 * that opens a directory browser. On Save the table rows are merged with the shared credentials,
 * certificate, port and daemon settings. Optionally they are sent in batches for server validation
 * on a worker thread that reports to a progress monitor and updates the table on the event thread.
 * Edit mode is entered through editComputersList, which builds the dialog first and then fills the
 * shared fields with the values all edited hosts have in common.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.ps.uil.mcsftable.UilMCSFTableBean;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Native computer GUI class for viewing and adding native computers for
 * deployment.
 * 
 */
public class NativeAgentDeploymentSource extends JDialog implements ActionListener, DocumentListener,
		TableModelListener, ListSelectionListener, FocusListener {
	static final long serialVersionUID = 6378895622562005822L;

	private JButton addFromMSDirButton;
	private JButton buttonRemoveHosts;
	private JButton buttonGetHostsFile;
	private JDialog loginDomainDialog;
	private JDialog windowsServiceInfoDialog;
	private JButton buttonCBHelp;
	private JButton buttonSave, buttonCancel, buttonLoginDomainOK, buttonLoginDomainCancel;
	private JButton windowsServiceInfoOKButton, windowsServiceInfoCancelButton, windowsServiceButton;
	private JLabel userLabel, passwordLabel, passValidateLabel, loginCertLocLabel, loginDomainControlLabel,
			loginDomainUserIDLabel, loginDomainPasswordLabel, loginDomainPassValidateLabel,
			windowsServiceInfoLabel, windowsServiceUserIDLabel, windowsServiceUserPWLabel,
			windowsServicePasswordConfirmLabel;
	private JTextField userField, loginDomainUserIDField, nonCertifcateField, loginDomainControllerField,
			installLocField, portField, windowsServiceUserIDField;
	private JPasswordField passwordField, loginDomainPasswordField, windowsServiceUserPWField,
			windowsServiceConfirmPasswordField, loginDomainPassValidateField, passphraseField;

	private UilMCSFTableBean manualAddTable = new UilMCSFTableBean();

	private NativeAgentAddTableModel manualAddTableModel;
	private Component glassPane;
	/**
	 * Number of hosts sent in one validation request; run() slices the host list into consecutive
	 * batches of this size.
	 */
	private static short VALIDATION_SET = 8;
	// flag used to validate if any computers were added to list of computers
	// for
	// installation
	private boolean nonDirComputersAdded;

	// checkbox used to enable validation of native computers
	private JCheckBox validateCheckBox;
	/**
	 * Selected means the hosts get comm type 1 and need a port; cleared means comm type 2 with no
	 * port, as applied in retrieveHostsList and retrieveEditedHostsList.
	 */
	private JCheckBox daemonServiceCheckBox;
	// flag set to true if this panel is used to update a native agent
	private boolean editMode = false;

	// list of initial edited native agents
	private NativeComputer[] editNativeCompList;
	// flag to check if the 'daemon based' option was changed
	private boolean editDaemonCheckChanged = false;
	// initial foreground color of the 'daemon based' check-box label
	private Color initialForegroundColor = Color.BLACK;
	private Object parentObject;
	/**
	 * Static, so the domain names from the last successful domain request are shared by every
	 * instance of this dialog.
	 */
	private static String[] domains;
	/**
	 * Set by the end of a validation run; true only when every returned host has status type 104,
	 * which lets the hosts be handed to the parent and the dialog closed.
	 */
	private boolean listValidated = false;
	/**
	 * True between lockDialogForValidation and unlockDialogForValidation; while set,
	 * enableOkButton keeps Save disabled.
	 */
	private boolean onValidation = false;
	private NativeComputer nativeComputerDomainLogin = null;

	/**
	 * Values shared by every edited host, worked out in editComputersList (null when they differ);
	 * passwords and passphrases are held decrypted here. retrieveEditedHostsList uses them to tell
	 * a cleared field from one that was always empty.
	 */
	private String commonUserID;
	private String commonPassw;
	private String commonCertFile;
	private String commonPassphrase;
	/**
	 * Service account user and plain-text password entered in the service dialog; they are
	 * encrypted only when copied onto the hosts.
	 */
	private String dusr;
	private String dpass;
	/**
	 * Timer that creeps the progress bar forward during validation and unlocks the dialog when the
	 * progress window is cancelled.
	 */
	Timer validationTimer;

	public String getDusr() {
		return dusr;
	}

	public void setDuser(String duser) {
		this.dusr = duser;
	}

	public String getDpass() {
		return dpass;
	}

	public void setDpass(String dpassword) {
		this.dpass = dpassword;
	}

	/**
	 * Only records the parent and sets up help; the content is built later by createNASourceDialog
	 * or editComputersList, so the fields stay null until then.
	 */
	public NativeAgentDeploymentSource(Object parentObj) {
		super(GuiMain.pGuiMain, true);
		this.parentObject = parentObj;
		String helpID = "fqz0_r_native_agents_add_host_list";
		configureHelp(getRootPane(), helpID);
	}

	/**
	 * Display the dialog to add native agents to be installed
	 */
	public void createNASourceDialog() {
		// Builds the whole content pane and must run before any other use of the fields, since
		// most methods here dereference the components it creates.
		setModal(true);
		setTitle(MessageLog.getMessageNoID("INS8208L"));

		JComponent container = new JPanel(new GridBagLayout());
		JScrollPane basePane = new JScrollPane(container);
		getContentPane().add(basePane, BorderLayout.CENTER);

		NativeAgentDeploymentPane.WrappingLabel helpText = new NativeAgentDeploymentPane.WrappingLabel();
		helpText.setText(MessageLog.getMessageNoID("ADG0624L"));

		GridBagConstraints helpC = new GridBagConstraints();
		helpC.insets.top = 10;
		helpC.insets.left = 5;
		helpC.insets.right = 5;
		helpC.gridwidth = GridBagConstraints.REMAINDER;
		helpC.anchor = GridBagConstraints.WEST;
		helpC.weightx = 1.0;
		helpC.weighty = 0.0;
		helpC.fill = GridBagConstraints.HORIZONTAL;
		helpC.insets.bottom = 8;
		container.add(helpText, helpC);

		//
		// 'Select file with list of hosts' button and its associated
		// explanatory text
		//
		buttonGetHostsFile = new JButton(MessageLog.getMessageNoID("GUI8355E", null));
		buttonGetHostsFile.addActionListener(this);
		NativeAgentDeploymentPane.WrappingLabel dirGetListLabel = new NativeAgentDeploymentPane.WrappingLabel();
		dirGetListLabel.setText(MessageLog.getMessageNoID("GUI8353E", null));

		//
		// 'Select hosts through MS Directory' button and its associated
		// explanatory text
		//
		addFromMSDirButton = new JButton(MessageLog.getMessageNoID("INS3037L"));
		addFromMSDirButton.addActionListener(this);
		NativeAgentDeploymentPane.WrappingLabel addFromDirLabel = new NativeAgentDeploymentPane.WrappingLabel();
		addFromDirLabel.setText(MessageLog.getMessageNoID("GUI8352E", null));

		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets.left = 0;
		c.insets.top = 10;
		c.insets.bottom = 5;

		JPanel agentSourcePanel = new JPanel(new GridBagLayout());
		agentSourcePanel.setOpaque(false);

		c.weightx = 0.5;
		c.fill = GridBagConstraints.HORIZONTAL;

		c.gridwidth = GridBagConstraints.RELATIVE;
		c.insets.left = 0;
		agentSourcePanel.add(addFromMSDirButton, c);

		c.weightx = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets.left = 8;
		agentSourcePanel.add(addFromDirLabel, c);

		c.weightx = 0.5;
		c.gridwidth = GridBagConstraints.RELATIVE;
		c.insets.left = 0;
		agentSourcePanel.add(buttonGetHostsFile, c);

		c.weightx = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets.left = 8;
		agentSourcePanel.add(dirGetListLabel, c);

		c.weightx = 1.0;
		c.fill = GridBagConstraints.BOTH;
		c.insets.left = 8;
		c.insets.right = 8;
		container.add(agentSourcePanel, c);

		//
		// initialise the 'Selected Hosts' table
		//
		manualAddTableModel = new NativeAgentAddTableModel();

		// The table tracks the viewport width only while its preferred width is narrower than its
		// parent, so narrow tables stretch to fill and wide ones scroll horizontally instead of
		// squeezing columns.
		manualAddTable = new UilMCSFTableBean() {
			public boolean getScrollableTracksViewportWidth() {
				return getPreferredSize().width < getParent().getWidth();
			}
		};

		manualAddTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		manualAddTable.setModel(manualAddTableModel);

		// Commit cell edits to the table model when the table loses focus,
		// prevents exceptions on a cell losing focus on dialog close.
		manualAddTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		// a checkbox is drawn in the header render method
		TableColumn reInstallCol = manualAddTable.getColumnModel().getColumn(
				manualAddTableModel.getCheckBoxColumn());
		// The reinstall header shows a check box that sets the reinstall flag of every row when
		// clicked; sizeWidthToFit then sizes the column to that header.
		reInstallCol.setHeaderRenderer(new ColumnTypeCheckBox());
		reInstallCol.sizeWidthToFit();

		TableColumn initialScanCol = manualAddTable.getColumnModel().getColumn(
				manualAddTableModel.getInitialScanColumn());

		// When the model disallows initial scan, the column header, cells and editor are all
		// replaced by disabled, always-unchecked check boxes so the column cannot be changed.
		if (manualAddTableModel.allowInitialScan) {
			// a checkbox is drawn in the header render method
			initialScanCol.setHeaderRenderer(new ColumnTypeCheckBox2());
		} else {
			initialScanCol.setHeaderRenderer(new ColumnTypeDisabledCheckBoxHeader());
			initialScanCol.setCellRenderer(new ColumnTypeDisabledCheckBox());
			initialScanCol.setCellEditor(new ColumnTypeDisabledCheckBox());
		}

		initialScanCol.sizeWidthToFit();

		// Other column widths are multiples of the reinstall column width; for example a 60-pixel
		// reinstall column gives 180 for host name and install location and 900 for status.
		int reinstPrefWidth = reInstallCol.getPreferredWidth();
		manualAddTable.getColumnModel().getColumn(manualAddTableModel.getHostNameCol())
				.setPreferredWidth(reinstPrefWidth * 3);

		manualAddTable.getColumnModel().getColumn(manualAddTableModel.getInstallLocCol())
				.setPreferredWidth(reinstPrefWidth * 3);

		manualAddTable.getColumnModel().getColumn(manualAddTableModel.getStatusCol())
				.setPreferredWidth(reinstPrefWidth * 15);

		// catch table model changes to enable ok button
		manualAddTableModel.addTableModelListener(this);

		JScrollPane scrollPane = new JScrollPane(manualAddTable);
		scrollPane.setOpaque(false);
		scrollPane.setBorder(BorderFactory.createEtchedBorder());

		//
		// set up various gridbag constraints
		//

		// text field
		GridBagConstraints textC = new GridBagConstraints();
		textC.insets.top = 10;
		textC.insets.bottom = 0;
		textC.insets.left = 5;
		textC.insets.right = 5;
		textC.gridwidth = GridBagConstraints.REMAINDER;
		textC.anchor = GridBagConstraints.WEST;
		textC.weightx = 1.0;
		textC.weighty = 1.0;
		textC.fill = GridBagConstraints.BOTH;

		// button
		GridBagConstraints buttonsC = new GridBagConstraints();
		buttonsC.insets.top = 5;
		buttonsC.insets.bottom = 10;
		buttonsC.insets.left = 5;
		buttonsC.insets.right = 5;
		buttonsC.gridwidth = GridBagConstraints.REMAINDER;
		buttonsC.anchor = GridBagConstraints.EAST;
		buttonsC.weightx = 0.0;
		buttonsC.weighty = 0.0;
		buttonsC.fill = GridBagConstraints.NONE;

		// label
		GridBagConstraints labelC = new GridBagConstraints();
		labelC.gridheight = 1;
		labelC.gridwidth = GridBagConstraints.REMAINDER;
		labelC.insets.top = 5;
		labelC.insets.left = 8;
		labelC.insets.bottom = 10;
		labelC.insets.right = 2;
		labelC.anchor = GridBagConstraints.WEST;
		labelC.weightx = 0.0;
		labelC.fill = GridBagConstraints.NONE;

		// field
		GridBagConstraints fieldC = new GridBagConstraints();
		fieldC.gridheight = 1;
		fieldC.gridwidth = GridBagConstraints.REMAINDER;
		fieldC.insets.top = 5;
		fieldC.insets.left = 4;
		fieldC.insets.bottom = 10;
		fieldC.insets.right = 8;
		fieldC.anchor = GridBagConstraints.WEST;
		fieldC.weightx = 1.0;
		fieldC.fill = GridBagConstraints.HORIZONTAL;

		// add the label before scrollpane for selected computers
		BlackLabel remoteSelectionsLabel = new BlackLabel(MessageLog.getMessageNoID("INS3089L"));
		container.add(remoteSelectionsLabel, labelC);
		// Only the first label spans the full row; the labels after it use RELATIVE so the
		// following field can take the rest of the row.
		labelC.gridwidth = GridBagConstraints.RELATIVE;

		textC.insets.right = 8;
		textC.insets.left = 8;

		container.add(scrollPane, textC);

		JPanel listButtonPanel = new JPanel(new GridLayout(1, 1, 10, 0));

		// 'Remove' button, right aligned below the table
		buttonsC.gridwidth = GridBagConstraints.REMAINDER;
		buttonsC.anchor = GridBagConstraints.EAST;

		buttonRemoveHosts = new JButton(MessageLog.getMessageNoID("INS3102L"));
		buttonRemoveHosts.addActionListener(this);
		listButtonPanel.setOpaque(false);
		listButtonPanel.add(buttonRemoveHosts);

		fieldC.fill = GridBagConstraints.NONE;
		fieldC.anchor = GridBagConstraints.EAST;
		container.add(listButtonPanel, fieldC);

		// set up various user password and port gridbag constraints
		fieldC.anchor = GridBagConstraints.WEST;
		fieldC.fill = GridBagConstraints.HORIZONTAL;
		fieldC.insets.bottom = 0;

		// user name
		userLabel = new BlackLabel(MessageLog.getMessageNoID("INS3045L"));
		container.add(userLabel, labelC);

		userField = new JTextField(8);
		userLabel.setOpaque(false);
		userLabel.setLabelFor(userField);
		userField.getDocument().addDocumentListener(this);
		userField.addFocusListener(this);
		container.add(userField, fieldC);

		// password
		passwordLabel = new BlackLabel(MessageLog.getMessageNoID("INS3038L"));
		passwordLabel.setOpaque(false);
		container.add(passwordLabel, labelC);

		passwordField = new JPasswordField(8);
		passwordLabel.setLabelFor(passwordField);
		passwordField.getDocument().addDocumentListener(this);
		passwordField.addFocusListener(this);
		container.add(passwordField, fieldC);

		// certificate file location
		loginCertLocLabel = new BlackLabel(MessageLog.getMessageNoID("GUI8354E", null));
		loginCertLocLabel.setOpaque(false);
		container.add(loginCertLocLabel, labelC);

		nonCertifcateField = new JTextField(15);
		loginCertLocLabel.setOpaque(false);
		loginCertLocLabel.setLabelFor(nonCertifcateField);
		nonCertifcateField.getDocument().addDocumentListener(this);
		nonCertifcateField.addFocusListener(this);
		container.add(nonCertifcateField, fieldC);

		// pass phrase
		BlackLabel passphraseLabel = new BlackLabel(MessageLog.getMessageNoID("ADG0628L"));

		passphraseField = new JPasswordField(8);
		passphraseLabel.setOpaque(false);
		passphraseLabel.setLabelFor(passphraseField);
		passphraseField.getDocument().addDocumentListener(this);
		passphraseField.addFocusListener(this);
		container.add(passphraseLabel, labelC);
		container.add(passphraseField, fieldC);

		// remote install location
		BlackLabel installLocLabel = new BlackLabel(MessageLog.getMessageNoID("ADG0627L"));

		installLocField = new JTextField(15);
		installLocLabel.setOpaque(false);
		installLocLabel.setLabelFor(installLocField);
		installLocField.getDocument().addDocumentListener(this);
		installLocField.addFocusListener(this);

		BlackLabel portLabel = new BlackLabel(MessageLog.getMessageNoID("ADG0121L"));

		// Starts the port with the default native computer's port so a new deployment has a valid
		// value without typing.
		portField = new JTextField(String.valueOf(NativeComputer.getDefaultNativeComputer().getPort()));
		portLabel.setOpaque(false);
		portLabel.setLabelFor(portField);
		portField.getDocument().addDocumentListener(this);
		// for the changed update the update method
		// should be differenced between the different fields
		// so we setup a property so we can identify the text field
		portField.getDocument().putProperty("name", "portField");
		// The shared focus listener methods are empty, so focus events on these fields cause no
		// action.
		portField.addFocusListener(this);

		container.add(portLabel, labelC);
		container.add(portField, fieldC);

		daemonServiceCheckBox = new JCheckBox();
		// The initial state comes from the default native computer's comm type, so new deployments
		// start with the default daemon setting.
		daemonServiceCheckBox.setSelected(SRAConstants.isDaemonBasedNativeAgent(NativeComputer
				.getDefaultNativeComputer().getCommType()));
		daemonServiceCheckBox.setEnabled(true);
		daemonServiceCheckBox.setOpaque(false);
		daemonServiceCheckBox.setText(MessageLog.getMessageNoID("ADG0621L"));
		daemonServiceCheckBox.setHorizontalTextPosition(JCheckBox.RIGHT);

		// Kept so the label can return to its normal colour after editComputersList greys it to
		// show a mixed state.
		initialForegroundColor = daemonServiceCheckBox.getForeground();

		daemonServiceCheckBox.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent ie) {
				// Any user change clears the grey mixed-state marking and makes
				// retrieveEditedHostsList apply the daemon option to every edited host.
				editDaemonCheckChanged = true;
				daemonServiceCheckBox.setForeground(initialForegroundColor);
				int state = ie.getStateChange();
				// Selecting enables the service button and the port, putting back the default port
				// when the field is empty; clearing disables both because non-daemon hosts get
				// port -1.
				if (state == ItemEvent.SELECTED) {
					if (windowsServiceButton != null) {
						windowsServiceButton.setEnabled(true);
					}
					if (portField != null) {
						portField.setEnabled(true);
						if (Util.isEmpty(portField.getText())) {
							portField.setText(String.valueOf(NativeComputer.getDefaultNativeComputer()
									.getPort()));
						}
					}
				} else {
					if (windowsServiceButton != null) {
						windowsServiceButton.setEnabled(false);
					}
					if (portField != null) {
						portField.setEnabled(false);
					}
				}
				// The port rules depend on this check box, so Save must be re-evaluated on every
				// toggle.
				enableOkButton();
			}
		});

		// add the field before the panel
		fieldC.anchor = GridBagConstraints.WEST;
		fieldC.fill = GridBagConstraints.NONE;

		container.add(daemonServiceCheckBox, labelC);

		// add the field before the panel
		fieldC.anchor = GridBagConstraints.WEST;
		fieldC.fill = GridBagConstraints.NONE;

		buttonCBHelp = new JButton(GuiUtil.createImageIcon("help.gif"));
		buttonCBHelp.addActionListener(Help.getDisplayHelpFromSource());
		buttonCBHelp.addFocusListener(this);
		buttonCBHelp.setEnabled(true);

		windowsServiceButton = new JButton(MessageLog.getMessageNoID("ADG0662L"));
		windowsServiceButton.addActionListener(this);
		windowsServiceButton.addFocusListener(this);
		windowsServiceButton.setEnabled(true);

		container.add(windowsServiceButton, fieldC);

		// validation checkbox
		fieldC.anchor = GridBagConstraints.WEST;
		fieldC.fill = GridBagConstraints.HORIZONTAL;

		validateCheckBox = new JCheckBox();
		// Validation is on by default, so Save sends the hosts to the server unless the user
		// clears it.
		validateCheckBox.setSelected(true);
		validateCheckBox.setOpaque(false);
		validateCheckBox.setText(MessageLog.getMessageNoID("ADG0606L"));
		validateCheckBox.setHorizontalTextPosition(JCheckBox.RIGHT);

		// buttons
		buttonSave = new JButton(GuiUtil.getString("NAME_ADD"));
		buttonSave.addActionListener(this);
		buttonSave.addFocusListener(this);
		// Stays disabled until enableOkButton finds hosts, a user ID (outside edit mode) and a
		// valid port when one is needed.
		buttonSave.setEnabled(false);

		buttonCancel = new JButton(MessageLog.getMessageNoID("INS0004I"));
		buttonCancel.addActionListener(this);
		buttonCancel.setEnabled(true);

		fieldC.anchor = GridBagConstraints.SOUTHEAST;
		fieldC.fill= GridBagConstraints.NONE;
		fieldC.weightx = 0.0;
		fieldC.insets.top = 15;
		fieldC.insets.bottom = 5;
		// Two rows of three cells; the two empty labels pad the first row so the validation check
		// box sits above the Cancel column.
		JPanel buttonPanel = new JPanel(new GridLayout(2, 3, 5, 5));
		// transparent so the background shows through
		buttonPanel.setOpaque(false);

		buttonPanel.add(new JLabel(""));
		buttonPanel.add(new JLabel(""));
		buttonPanel.add(validateCheckBox);
		buttonPanel.add(buttonSave);
		buttonPanel.add(buttonCancel);

		buttonPanel.add(buttonCBHelp);

		container.add(buttonPanel, fieldC);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// Sets the initial Save state and port border now that every field it checks exists.
		enableOkButton();

		pack();

		Dimension d = getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// limit the dialog height to the screen; the content gets a fixed
		// minimum height
		int height = d.height;
		// The content panel is fixed to this minimum height so the outer scroll pane scrolls when
		// the dialog is smaller than 700 pixels.
		int minHeigh = 700;

		// Leaves 60 pixels of screen height free; on a 768-pixel screen a dialog packed at 900
		// pixels is cut to 708.
		if (screenSize.height - 60 < d.height) {
			height = screenSize.height - 60;
		}

		container.setSize(new Dimension(container.getWidth(), minHeigh));
		container.setPreferredSize(new Dimension(container.getWidth(), minHeigh));
		container.setMinimumSize(new Dimension(container.getWidth(), minHeigh));
		// Widens the packed width by half, for example 600 to 900 pixels, giving the wide status
		// column more room.
		this.setSize(new Dimension((int) (d.width * 1.5), height));

		GuiUtil.centerDialog(this);

		// have initial focus on computer table
		manualAddTable.requestFocus();
	}

	/**
	 * configures the dialog help
	 * 
	 * @param comp
	 * @param helpID
	 */
	public static void configureHelp(JRootPane comp, String helpID) {
		// Binds both the Help key and F1 to the help action whenever any component in the window
		// has focus.
		Help.setHelpID(comp, helpID);
		// Help key and F1 key also trigger help
		comp.registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		comp.registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * Display the dialog with fields for the domain for which
	 * active directory information will be displayed
	 */
	private void displayDomainLoginDialog() {
		// The OK button starts disabled, and every edit of the four fields re-runs
		// enableDomainLoginDirOkButton to check it.
		String helpID = "fqz0_r_native_agents_domain_login";
		loginDomainDialog = new JDialog(this, MessageLog.getMessageNoID("INS8210L"), true);

		JPanel container = new JPanel(new GridBagLayout());
		loginDomainDialog.getContentPane().add(container, BorderLayout.CENTER);

		configureHelp(loginDomainDialog.getRootPane(), helpID);

		// text field
		GridBagConstraints textC = new GridBagConstraints();
		textC.insets.top = 10;
		textC.insets.bottom = 0;
		textC.insets.left = 5;
		textC.insets.right = 5;
		textC.gridwidth = GridBagConstraints.REMAINDER;
		textC.anchor = GridBagConstraints.WEST;
		textC.weightx = 1.0;
		textC.weighty = 1.0;
		textC.fill = GridBagConstraints.BOTH;

		// button
		GridBagConstraints buttonsC = new GridBagConstraints();
		buttonsC.insets.top = 5;
		buttonsC.insets.bottom = 10;
		buttonsC.insets.left = 5;
		buttonsC.insets.right = 5;
		buttonsC.gridwidth = GridBagConstraints.REMAINDER;
		buttonsC.anchor = GridBagConstraints.EAST;
		buttonsC.weightx = 0.0;
		buttonsC.weighty = 0.0;
		buttonsC.fill = GridBagConstraints.NONE;

		// label
		GridBagConstraints labelC = new GridBagConstraints();
		labelC.gridheight = 1;
		labelC.gridwidth = GridBagConstraints.RELATIVE;
		labelC.insets.top = 5;
		labelC.insets.left = 8;
		labelC.insets.bottom = 0;
		labelC.insets.right = 2;
		labelC.anchor = GridBagConstraints.WEST;
		labelC.weightx = 0.0;
		labelC.fill = GridBagConstraints.NONE;

		// field
		GridBagConstraints fieldC = new GridBagConstraints();
		fieldC.gridheight = 1;
		fieldC.gridwidth = GridBagConstraints.REMAINDER;
		fieldC.insets.top = 5;
		fieldC.insets.left = 4;
		fieldC.insets.bottom = 0;
		fieldC.insets.right = 8;
		fieldC.anchor = GridBagConstraints.WEST;
		fieldC.weightx = 1.0;
		fieldC.fill = GridBagConstraints.HORIZONTAL;

		//
		// domain controller
		//
		loginDomainControlLabel = new BlackLabel(MessageLog.getMessageNoID("INS8211L"));
		container.add(loginDomainControlLabel, labelC);

		loginDomainControllerField = new JTextField(18);

		loginDomainControlLabel.setOpaque(false);
		loginDomainControlLabel.setLabelFor(loginDomainControllerField);
		// Only insert and remove events matter for plain text fields, so changedUpdate is left
		// empty.
		loginDomainControllerField.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				enableDomainLoginDirOkButton();
			}

			public void removeUpdate(DocumentEvent e) {
				enableDomainLoginDirOkButton();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		loginDomainControllerField.addFocusListener(this);
		container.add(loginDomainControllerField, fieldC);

		//
		// user ID
		//
		loginDomainUserIDLabel = new BlackLabel(MessageLog.getMessageNoID("INS3045L"));
		container.add(loginDomainUserIDLabel, labelC);

		loginDomainUserIDField = new JTextField(8);
		loginDomainUserIDLabel.setOpaque(false);
		loginDomainUserIDLabel.setLabelFor(loginDomainUserIDField);
		loginDomainUserIDField.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				enableDomainLoginDirOkButton();
			}

			public void removeUpdate(DocumentEvent e) {
				enableDomainLoginDirOkButton();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		loginDomainUserIDField.addFocusListener(this);
		container.add(loginDomainUserIDField, fieldC);

		//
		// password
		//
		loginDomainPasswordLabel = new BlackLabel(MessageLog.getMessageNoID("INS3038L"));
		loginDomainPasswordLabel.setOpaque(false);
		container.add(loginDomainPasswordLabel, labelC);

		loginDomainPasswordField = new JPasswordField(8);
		loginDomainPasswordLabel.setLabelFor(loginDomainPasswordField);
		loginDomainPasswordField.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				enableDomainLoginDirOkButton();
			}

			public void removeUpdate(DocumentEvent e) {
				enableDomainLoginDirOkButton();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		loginDomainPasswordField.addFocusListener(this);
		container.add(loginDomainPasswordField, fieldC);

		//
		// password validation
		//
		loginDomainPassValidateLabel = new BlackLabel(MessageLog.getMessageNoID("INS3039L"));
		loginDomainPassValidateLabel.setOpaque(false);
		container.add(loginDomainPassValidateLabel, labelC);

		loginDomainPassValidateField = new JPasswordField(8);
		loginDomainPassValidateLabel.setLabelFor(loginDomainPassValidateField);
		loginDomainPassValidateField.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				enableDomainLoginDirOkButton();
			}

			public void removeUpdate(DocumentEvent e) {
				enableDomainLoginDirOkButton();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		loginDomainPassValidateField.addFocusListener(this);
		container.add(loginDomainPassValidateField, fieldC);

		// buttons
		buttonLoginDomainOK = new JButton(MessageLog.getMessageNoID("INS2109L"));
		buttonLoginDomainOK.addActionListener(this);
		buttonLoginDomainOK.addFocusListener(this);
		buttonLoginDomainOK.setEnabled(false);

		buttonLoginDomainCancel = new JButton(MessageLog.getMessageNoID("INS0004I"));
		buttonLoginDomainCancel.addActionListener(this);
		buttonLoginDomainCancel.setEnabled(true);

		fieldC.anchor = GridBagConstraints.SOUTHEAST;
		fieldC.fill= GridBagConstraints.NONE;
		fieldC.weightx = 0.0;
		fieldC.insets.top = 15;
		fieldC.insets.bottom = 5;

		JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 13, 0));
		// transparent so the background shows through
		buttonPanel.setOpaque(false);

		buttonPanel.add(buttonLoginDomainOK);
		buttonPanel.add(buttonLoginDomainCancel);

		container.add(buttonPanel, fieldC);

		loginDomainDialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		loginDomainDialog.pack();
		GuiUtil.centerDialog(loginDomainDialog);
		loginDomainDialog.setModal(true);
		// Modal, so this call blocks until the dialog is disposed, either by Cancel or by a
		// successful domain request.
		loginDomainDialog.setVisible(true);
	}

	/**
	 * Display the dialog with fields for ID and password required for the
	 * domain of native computers that will be installed
	 */
	private void displayWindowsSerivceDialog() {
		// Reuses the domain login help ID, so F1 here shows the same help topic.
		String helpID = "fqz0_r_native_agents_domain_login";
		windowsServiceInfoDialog = new JDialog(this, MessageLog.getMessageNoID("ADG0662L"), true);

		JPanel container = new JPanel(new GridBagLayout());
		windowsServiceInfoDialog.getContentPane().add(container, BorderLayout.CENTER);

		configureHelp(windowsServiceInfoDialog.getRootPane(), helpID);

		// text field
		GridBagConstraints textC = new GridBagConstraints();
		textC.insets.top = 10;
		textC.insets.bottom = 0;
		textC.insets.left = 5;
		textC.insets.right = 5;
		textC.gridwidth = GridBagConstraints.REMAINDER;
		textC.anchor = GridBagConstraints.WEST;
		textC.weightx = 1.0;
		textC.weighty = 1.0;
		textC.fill = GridBagConstraints.BOTH;

		// button
		GridBagConstraints buttonsC = new GridBagConstraints();
		buttonsC.insets.top = 5;
		buttonsC.insets.bottom = 10;
		buttonsC.insets.left = 5;
		buttonsC.insets.right = 5;
		buttonsC.gridwidth = GridBagConstraints.REMAINDER;
		buttonsC.anchor = GridBagConstraints.EAST;
		buttonsC.weightx = 0.0;
		buttonsC.weighty = 0.0;
		buttonsC.fill = GridBagConstraints.NONE;

		// label
		GridBagConstraints labelC = new GridBagConstraints();
		labelC.gridheight = 1;
		labelC.gridwidth = GridBagConstraints.RELATIVE;
		labelC.insets.top = 5;
		labelC.insets.left = 8;
		labelC.insets.bottom = 0;
		labelC.insets.right = 2;
		labelC.anchor = GridBagConstraints.WEST;
		labelC.weightx = 0.0;
		labelC.fill = GridBagConstraints.NONE;

		// field
		GridBagConstraints fieldC = new GridBagConstraints();
		fieldC.gridheight = 1;
		fieldC.gridwidth = GridBagConstraints.REMAINDER;
		fieldC.insets.top = 5;
		fieldC.insets.left = 4;
		fieldC.insets.bottom = 0;
		fieldC.insets.right = 8;
		fieldC.anchor = GridBagConstraints.WEST;
		fieldC.weightx = 1.0;
		fieldC.fill = GridBagConstraints.HORIZONTAL;

		//
		// user ID
		//
		windowsServiceUserIDLabel = new BlackLabel(MessageLog.getMessageNoID("ADG0663L"));
		windowsServiceUserIDLabel.setOpaque(false);
		container.add(windowsServiceUserIDLabel, labelC);

		windowsServiceUserIDField = new JTextField(18);

		windowsServiceUserIDLabel.setOpaque(false);
		windowsServiceUserIDLabel.setLabelFor(windowsServiceUserIDField);
		windowsServiceUserIDField.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				enableWindowsSerivceOkButton();
			}

			public void removeUpdate(DocumentEvent e) {
				enableWindowsSerivceOkButton();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		windowsServiceUserIDField.addFocusListener(this);

		container.add(windowsServiceUserIDField, fieldC);

		//
		// password
		//
		windowsServiceUserPWLabel = new BlackLabel(MessageLog.getMessageNoID("ADG0664L"));
		windowsServiceUserPWLabel.setOpaque(false);
		container.add(windowsServiceUserPWLabel, labelC);

		windowsServiceUserPWField = new JPasswordField(18);
		windowsServiceUserPWLabel.setLabelFor(windowsServiceUserPWField);
		windowsServiceUserPWField.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				enableWindowsSerivceOkButton();
			}

			public void removeUpdate(DocumentEvent e) {
				enableWindowsSerivceOkButton();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		windowsServiceUserPWField.addFocusListener(this);
		container.add(windowsServiceUserPWField, fieldC);

		//
		// password confirmation
		//
		windowsServicePasswordConfirmLabel = new BlackLabel(MessageLog.getMessageNoID("ADG0665L"));
		windowsServicePasswordConfirmLabel.setOpaque(false);
		container.add(windowsServicePasswordConfirmLabel, labelC);

		windowsServiceConfirmPasswordField = new JPasswordField(18);
		windowsServicePasswordConfirmLabel.setLabelFor(windowsServiceConfirmPasswordField);
		windowsServiceConfirmPasswordField.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				enableWindowsSerivceOkButton();
			}

			public void removeUpdate(DocumentEvent e) {
				enableWindowsSerivceOkButton();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		windowsServiceConfirmPasswordField.addFocusListener(this);
		container.add(windowsServiceConfirmPasswordField, fieldC);

		// buttons
		windowsServiceInfoOKButton = new JButton(MessageLog.getMessageNoID("INS2109L"));
		windowsServiceInfoOKButton.addActionListener(this);
		windowsServiceInfoOKButton.addFocusListener(this);
		windowsServiceInfoOKButton.setEnabled(false);

		windowsServiceInfoCancelButton = new JButton(MessageLog.getMessageNoID("INS0004I"));
		windowsServiceInfoCancelButton.addActionListener(this);
		windowsServiceInfoCancelButton.setEnabled(true);

		fieldC.anchor = GridBagConstraints.SOUTHEAST;
		fieldC.fill= GridBagConstraints.NONE;
		fieldC.weightx = 0.0;
		fieldC.insets.top = 15;
		fieldC.insets.bottom = 5;

		JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 13, 0));
		// transparent so the background shows through
		buttonPanel.setOpaque(false);
		buttonPanel.add(windowsServiceInfoOKButton);
		buttonPanel.add(windowsServiceInfoCancelButton);

		container.add(buttonPanel, fieldC);

		windowsServiceInfoDialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		windowsServiceInfoDialog.pack();
		GuiUtil.centerDialog(windowsServiceInfoDialog);
		windowsServiceInfoDialog.setModal(true);

		// Pre-fills from the last accepted values; setting the text fires the document listeners,
		// so the OK button is enabled when both values are present.
		if (dusr != null && dusr.length() > 0) {
			windowsServiceUserIDField.setText(dusr);
		}

		if (dpass != null && dpass.length() > 0) {
			windowsServiceUserPWField.setText(dpass);
			windowsServiceConfirmPasswordField.setText(dpass);
		}

		// Blocks until OK or Cancel disposes the dialog; only OK copies the fields into dusr and
		// dpass.
		windowsServiceInfoDialog.setVisible(true);
	}

	/**
	 * Lock a certain specified dialog because a request is in progress.
	 */
	private void lockDomainLoginDialog() {
		// Shows the glass pane with a wait cursor so clicks on the login dialog are absorbed while
		// the request runs; the focus listener takes focus back whenever the visible pane loses
		// it.
		glassPane = loginDomainDialog.getGlassPane();
		glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		glassPane.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				if (glassPane.isVisible()) {
					SwingUtilities.invokeLater(new Runnable() {

						public void run() {
							glassPane.requestFocus();
						}
					});
				}
			}
		});

		// Show glass pane.
		glassPane.setVisible(true);
		glassPane.requestFocus();
	}

	/**
	 * Only hides the glass pane; the focus listener added by the lock stays attached but acts only
	 * while the pane is visible.
	 */
	private void unlockDomainLoginDialog() {
		glassPane = loginDomainDialog.getGlassPane();
		glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		glassPane.setVisible(false);
	}

	private void createGUIRequestForDomain() {
		// Sends the controller host, user ID and encrypted password as a NameList request; the
		// response handler either opens the directory dialog or unlocks the login dialog.
		Request request = new Request();

		nativeComputerDomainLogin = new NativeComputer();

		nativeComputerDomainLogin.setHostName(loginDomainControllerField.getText());
		nativeComputerDomainLogin.setUserID(loginDomainUserIDField.getText());
		// An empty password field leaves an empty string instead of encrypting it.
		String strPassword = "";
		if (loginDomainPasswordField.getPassword().length > 0) {
			strPassword = Encrypt.encrypt(new String(loginDomainPasswordField.getPassword()));
		}
		nativeComputerDomainLogin.setPassword(strPassword);
		NameList nameListDomain = new NameList();
		nameListDomain.nlInfo = 25;
		nameListDomain.nlName = loginDomainControllerField.getText();
		nameListDomain.obj = nativeComputerDomainLogin;

		request = GuiRequest.newRequest((short) 165, nameListDomain);
		request.flags = Request.MUST_COMPLETE;

		GuiClient.doRequest(new GuiRequestor() {

			public void handleResponse(short status, Response response) {
				// Status values up to 4 count as success: the returned domain names are stored in
				// the static field and handed to a new directory source dialog, which gets this
				// dialog as its parent.
				if (status <= 4) {
					domains = (String[]) response.responseData;

					NativeAgentMSDirectorySource naMSDirSource = new NativeAgentMSDirectorySource(
							NativeAgentDeploymentSource.this, domains);

					loginDomainDialog.dispose();
					naMSDirSource.setVisible(true);

				} else {
					// On failure the login dialog stays open and is unlocked so the user can
					// correct the entries and retry.
					unlockDomainLoginDialog();
				}
			}
		}, request);
	}

	/**
	 * This method is called automatically when a button, combo box, or other
	 * so-called "JComponent" that we may be listening for is clicked on. In
	 * this case, the button connected to this object would have been listening,
	 * and so this method is ours to fill out.
	 */
	public void actionPerformed(ActionEvent event) {
		// Dispatches by comparing the event source with each button field, which covers the main
		// dialog and both child dialogs; components that were never created are null and so never
		// match.
		Object source = event.getSource();

		if (source == buttonSave) {
			// With validation on, adding the hosts and closing happen later at the end of the
			// background validation; without it, hosts are collected, passed to the parent and the
			// dialog closes at once.
			if (validateCheckBox.isSelected()) {
				validateList();
			} else {
				NativeComputer[] hostsList = retrieveHostsList();
				addHosts(hostsList);
				dispose();
			}

		} else if (source == buttonCancel) {
			dispose();
		} else if (source == addFromMSDirButton) {
			displayDomainLoginDialog();
		} else if (source == buttonLoginDomainOK) {
			// while waiting for the request to be done the
			// dialog needs to be locked and focus assigned
			lockDomainLoginDialog();
			// The login dialog is locked before the request is sent, so it stays blocked until the
			// response handler unlocks or disposes it.
			createGUIRequestForDomain();
		} else if (source == buttonLoginDomainCancel) {
			loginDomainDialog.dispose();
		} else if (source == windowsServiceButton) {
			displayWindowsSerivceDialog();
		} else if (source == windowsServiceInfoCancelButton) {
			windowsServiceInfoDialog.dispose();
		} else if (source == windowsServiceInfoOKButton) {
			// Stores the password in plain text; it is only encrypted when copied onto each host
			// by the retrieve methods.
			dusr = windowsServiceUserIDField.getText();
			dpass = new String(windowsServiceUserPWField.getPassword());
			windowsServiceInfoDialog.dispose();
		} else if (source == buttonGetHostsFile) {
			JFileChooser fc = new JFileChooser();
			// Open dialog with no parent; a cancelled choice adds nothing.
			int option = fc.showOpenDialog(null);

			if (option == JFileChooser.APPROVE_OPTION) {
				String fileName = fc.getSelectedFile().toString();
				addHostsFileEntries(fileName);
			}
		} else if (source == buttonRemoveHosts) {
			// Removes the rows selected in the table; getSelectedModelRows gives model indices,
			// not view indices.
			manualAddTableModel.removeComputers(manualAddTable.getSelectedModelRows());
		}
	}

	/**
	 * Returns the edited hosts with the changes made in the dialog applied
	 * 
	 * @return
	 */
	private NativeComputer[] retrieveEditedHostsList() {
		// Builds updated copies of the edited hosts, leaving the originals in editNativeCompList
		// untouched; returns null when not editing, or when the edit list or the table is empty.
		if (!editMode || editNativeCompList == null || editNativeCompList.length == 0) {
			return null;
		}
		
		NativeComputer[] naEdit;
		NativeComputer[] naHosts;

		int editNo = editNativeCompList.length;

		ArrayList hostsAL = manualAddTableModel.getComputers();
		int compNo = hostsAL.size();

		if (compNo == 0) {
			return null;
		}

		String user = userField.getText();
		String pass = new String(passwordField.getPassword());
		String passphrase = new String(passphraseField.getPassword());
		String cert = nonCertifcateField.getText();

		// could be the case that the hosts file loaded has less hosts then the
		// one edited
		// in this case we will reflect the modifications for as many
		// computers as in the updated list
		if (editNo < compNo) {
			compNo = editNo;
		}

		naHosts = new NativeComputer[compNo];
		naEdit = new NativeComputer[compNo];

		String loc = null;

		for (int i = 0; i < compNo; i++) {
			// create clone of table computers
			naEdit[i] = (NativeComputer) editNativeCompList[i].clone();
			naHosts[i] = ((NativeComputer) hostsAL.get(i));

			// The per-row location from the table is trimmed and cleaned by removeSpaceEndSlashes;
			// a null location becomes an empty string.
			loc = naHosts[i].getInstallLocation() != null ? removeSpaceEndSlashes(naHosts[i]
					.getInstallLocation().trim()) : "";

			naEdit[i].setInstallLocation(loc);
			naEdit[i].setReinstall(naHosts[i].getReinstall());
			// Initial scan is kept only when the model allows it, so a row that was ticked earlier
			// cannot carry initial scan into a model where it is disabled.
			naEdit[i].setInitScan(naHosts[i].getInitScan() && manualAddTableModel.allowInitialScan);
			naEdit[i].setStatusMsg(naHosts[i].getStatusMsg());

			// The comm type and port are replaced only after the user touches the daemon option or
			// the port field, so a mixed daemon setting stays as each host had it.
			if (editDaemonCheckChanged) {
				if (daemonServiceCheckBox.isSelected()) {
					naEdit[i].setCommType((short) 1);
					try {
						if (!Util.isEmpty(portField.getText())) {
							naEdit[i].setPort(Integer.parseInt(portField.getText()));
						}
					} catch (NumberFormatException nfe) {
						// A port that does not parse is stored as -1 rather than failing the
						// update.
						naEdit[i].setPort(-1);
					}
				} else {
					// Switching to non-daemon also drops the port and the service credentials
					// stored on the host.
					naEdit[i].setCommType((short) 2);
					naEdit[i].setPort(-1);
					// set in case this host has entries already
					naEdit[i].setDpassword(null);
					naEdit[i].setDuser(null);
				}
			}

			// Service credentials are applied only to hosts that are daemon based (comm type 1)
			// after the daemon handling above.
			if (!Util.isEmpty(dusr) && naEdit[i].getCommType() == 1) {
				naEdit[i].setDuser(dusr);
			}

			if (!Util.isEmpty(dpass) && naEdit[i].getCommType() == 1) {
				naEdit[i].setDpassword(Encrypt.encrypt(dpass));
			}

			// A non-empty field overrides the host value; an empty field resets the value to null
			// only when all edited hosts had shared a non-empty value, so a field left blank
			// because values differed keeps each host's own value.
			if (!Util.isEmpty(user)) {
				naEdit[i].setUserID(user);
			} else if (!Util.isEmpty(commonUserID)) {
				// when the user and certificate has been cleared out
				// set it up for reset
				// should not be the case that both are empty
				// one should be at least as password is required
				naEdit[i].setUserID(null);
			}

			// Same rule for the password: typed passwords are encrypted before storing, and
			// clearing a common password sets it to null.
			if (pass != null && !("").equals(pass)) {
				naEdit[i].setPassword(Encrypt.encrypt(pass));
			} else if (commonPassw != null && !("").equals(commonPassw)) {
				// we reset the password only if the common
				// password existed previously and has now been cleared out
				// by the user
				naEdit[i].setPassword(null);
			}

			// The certificate path follows the same override-or-reset rule, but is stored as typed
			// without trimming.
			if (!Util.isEmpty(cert)) {
				naEdit[i].setCertFile(cert);
			} else if (!Util.isEmpty(commonCertFile)) {
				naEdit[i].setCertFile(null);
			}

			// The passphrase is encrypted when typed, and reset only when a common passphrase
			// existed and has now been cleared.
			if (passphrase != null && !("").equals(passphrase)) {
				naEdit[i].setPassphrase(Encrypt.encrypt(passphrase));
			} else if (commonPassphrase != null && !("").equals(commonPassphrase)) {
				// we reset the password phrase only if the common
				// password phrase existed previously and has now been cleared out
				// by the user
				naEdit[i].setPassphrase(null);
			}

		}
		return naEdit;
	}

	/**
	 * Returns the list of hosts from the table, with the dialog settings
	 * applied
	 * 
	 * @return
	 */
	private NativeComputer[] retrieveHostsList() {
		// In edit mode the result comes from the edited-hosts path instead, which clones rather
		// than changing the table rows.
		if (editMode) {
			return retrieveEditedHostsList();
		}

		ArrayList hostsAL = manualAddTableModel.getComputers();
		int compNo = hostsAL.size();

		// With no rows nothing is returned, and both Save paths then do nothing (validateList
		// returns at once and addHosts ignores null).
		if (compNo == 0) {
			return null;
		}

		NativeComputer[] naHosts = new NativeComputer[compNo];

		// The password and passphrase are encrypted once and the same encrypted strings are shared
		// by all hosts; empty values stay empty.
		String pass = new String(passwordField.getPassword());
		String passphrase = null;
		// Encrypt the password
		if (pass != null && !("").equals(pass)) {
			pass = Encrypt.encrypt(pass);
		}

		// Get the user ID
		String user = Util.isEmpty(userField.getText()) ? "" : userField.getText().trim();
		passphrase = new String(passphraseField.getPassword());
		// Encrypt the passphrase
		if (passphrase != null && !("").equals(passphrase)) {
			passphrase = Encrypt.encrypt(passphrase);
		}

		String cert = Util.isEmpty(nonCertifcateField.getText()) ? "" : nonCertifcateField.getText()
				.trim();

		String loc = null;

		for (int i = 0; i < compNo; i++) {
			// The table's own NativeComputer objects are changed in place and returned, so the
			// table rows now carry the dialog settings as well.
			naHosts[i] = ((NativeComputer) hostsAL.get(i));

			loc = naHosts[i].getInstallLocation() != null ? removeSpaceEndSlashes(naHosts[i]
					.getInstallLocation().trim()) : "";

			naHosts[i].setInstallLocation(loc);
			// Every new host is given install components value 1.
			naHosts[i].setInstallComponents(1);
			// The service credentials are applied only when a service user was entered, whatever
			// the daemon setting.
			if (dusr != null && dusr.length() > 0) {
				naHosts[i].setDuser(dusr);
				naHosts[i].setDpassword(Encrypt.encrypt(dpass));
			}

			if (daemonServiceCheckBox.isSelected()) {
				naHosts[i].setCommType((short) 1);
			} else {
				naHosts[i].setCommType((short) 2);
			}

			naHosts[i].setUserID(user);
			naHosts[i].setPassword(pass);
			naHosts[i].setCertFile(cert);
			naHosts[i].setPassphrase(passphrase);

			// An empty or non-numeric port becomes -1, so a bad port does not stop the list from
			// being built.
			try {
				if (Util.isEmpty(portField.getText())) {
					naHosts[i].setPort(-1);
				} else {
					naHosts[i].setPort(Integer.parseInt(portField.getText()));
				}
			} catch (NumberFormatException nfe) {
				naHosts[i].setPort(-1);
			}
		}

		return naHosts;
	}

	/**
	 * add add edit the install location by removing the spaces and slashes
	 * 
	 * @param location
	 *            -to be edited installLocation
	 * @return edited installLocation
	 */
	private String removeSpaceEndSlashes(String location) {
		// Trims spaces around each path segment and strips trailing separators; a lone "/" is
		// returned unchanged so a root location is not reduced to empty.
		if (location == null) {
			return null;
		}
		if (location.equals("/")) {
			return location;
		}
		String curString = "";
		// Re-joins backslash segments only when a space sits next to a backslash; for example "C:\
		// Program Files \agent\" gives "C:\Program Files\agent\" and then loses its trailing
		// backslash. Empty segments vanish because the tokenizer skips them.
		if (location.contains("\\ ") || location.contains(" \\")) {
			StringTokenizer st = new StringTokenizer(location, "\\", false);
			location = "";
			while (st.hasMoreElements()) {

				curString = st.nextElement().toString();

				curString = curString.trim();
				
				location += curString;
				location += "\\";
			}
		}

		if (location.contains("/ ") || location.contains(" /")) {
			StringTokenizer st = new StringTokenizer(location, "/", false);

			// A leading slash is kept because the tokenizer drops it; for example "/opt / agent"
			// gives "/opt/agent/" before the trailing slash is removed.
			if (location.startsWith("/")) {
				location = "/";
			} else {
				location = "";
			}

			while (st.hasMoreElements()) {

				curString = st.nextElement().toString();

				curString = curString.trim();
				
				location += curString;
				location += "/";
			}
		}
		// Removes every trailing separator, so "C:\agent\\" and "/opt/agent//" become "C:\agent"
		// and "/opt/agent".
		while (location.endsWith("\\") || location.endsWith("/")) {
			location = location.substring(0, location.length() - 1);
		}
		return location;
	}

	/**
	 * Returns the nativeComputer to be used for login purposes
	 * 
	 * @return
	 */
	public NativeComputer getNativeComputerDomainLogin() {
		// Returns the controller host, user ID and encrypted password from the last domain
		// request, or null before one has been sent.
		return nativeComputerDomainLogin;
	}

	/**
	 * Class for handling the sending of native computer list for validation
	 * 
	 */
	private class ValidationRequestHandler implements Runnable {
		/**
		 * Runs on its own thread from validateList: sends the hosts in batches, writes the
		 * validated results back into this array and the table, and at the end either hands the
		 * hosts to the parent or unlocks the dialog.
		 */
		NativeComputer[] nativeAgentList;
		ProgressMonitor progressMon;
		/**
		 * Last progress value set; shared between the timer on the event thread and this worker,
		 * so setStatus is synchronized.
		 */
		int status = 0;

		public ValidationRequestHandler(NativeComputer[] agentsList) {
			nativeAgentList = agentsList;
		}

		public void setProgressMonitor(ProgressMonitor progressMonitor) {
			progressMon = progressMonitor;
		}

		/**
		 * Creeping progress never reaches the last 100 units; with a maximum of 1000 a step of 3
		 * is applied only while the result stays below 900.
		 */
		public void setDeltaStatus(int deltaStatus) {
			if (status + deltaStatus < progressMon.getMaximum() - 100) {
				setStatus(status + deltaStatus);
			}
		}

		public synchronized void setStatus(int newStatus) {
			status = newStatus;
			progressMon.setProgress(status);
		}

		/**
		 * Progress moves in jumps before each batch and creeps between them through the timer; a
		 * cancel is checked before each batch, after each response and inside the table update.
		 */
		public void run() {
			int len = nativeAgentList.length;
			for (int crtIdx = 0, supIdx; crtIdx < len; crtIdx = supIdx) {
				// For 20 hosts and batches of 8, the slices are [0,8), [8,16) and [16,20).
				supIdx = ((crtIdx + VALIDATION_SET) < len) ? (crtIdx + VALIDATION_SET) : len;

				// allow using the method without progress bar as well
				if (progressMon != null) {
					// Maps the hosts done onto 10..910 of the 1000 range; before the batch
					// starting at 8 of 20 the bar is set to 10 + 900 * 8 / 20 = 370.
					setStatus(10 + (progressMon.getMaximum() - 100) * crtIdx / len);

					progressMon.setNote(GuiUtil.getString("LABEL_COMPLETED_X_OUT_OF_Y",
							String.valueOf(crtIdx), String.valueOf(len)));

					if (progressMon.isCanceled()) {
						break;
					}
				}

				// construct the next set of native computers and send it for
				// validation; the results replace the entries in the list and
				// the table
				NativeComputer[] nativeAgentSet = new NativeComputer[supIdx - crtIdx];
				// Copies the slice into a separate array because the request takes a whole array.
				for (int i = 0; i < (supIdx - crtIdx); i++) {
					nativeAgentSet[i] = nativeAgentList[crtIdx + i];
				}

				// The call fills the status in through this one-element array; a status above 4
				// skips the batch, and the loop goes on with the next one.
				short[] status = { 0 };
				StringBuffer errorMessage = new StringBuffer();
				Request request = GuiRequest.newRequest((short) 163, nativeAgentSet);
				request.flags = Request.MUST_COMPLETE;

				Response response = GuiClient.doRefreshRequest(request, status, errorMessage, 1800);
				if (status[0] <= 4) {
					if (progressMon.isCanceled()) {
						break;
					}

					final NativeComputer[] nativeComputerList = (NativeComputer[]) response.responseData;
					final int setStart = crtIdx;
					final int setEnd = supIdx;
					// The table is updated on the event thread, and not at all once the
					// validation was cancelled there.
					try {
						// invokeAndWait keeps the worker blocked until the table holds this batch,
						// so the next batch and the final check see the updated array.
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								if (progressMon.isCanceled()) {
									return;
								}
								int crtIdx = setStart;
								int supIdx = setEnd;
								for (int i = 0; i < (supIdx - crtIdx); i++) {
									nativeAgentList[crtIdx + i] = nativeComputerList[i];
									//In the Add dialog, when you edit location and click 'Validate' then, the invalid entry should show up and able to modify
									//If in that row, hostName and location are not there then, that is a duplicate entry. we might not need to add it.
									if ((((NativeComputer) manualAddTableModel.getComputer(crtIdx + i)).getHostName() == null)
											&& ((NativeComputer) manualAddTableModel.getComputer(crtIdx + i)).getInstallLocation().equals("")) {
										for (int j = crtIdx + i; j < manualAddTableModel.getRowCount(); j++) {
											if (((((NativeComputer) manualAddTableModel.getComputer(j)).getHostName() != null) 
													&& ((NativeComputer) manualAddTableModel.getComputer(j)).getHostName()
													.equals(nativeAgentList[crtIdx + i].getHostName()))
													&& (((NativeComputer) manualAddTableModel.getComputer(j)).getInstallLocation()
													.equals(nativeAgentList[crtIdx + i].getInstallLocation()))) {
												manualAddTableModel.removeComputer(j);
												manualAddTableModel.fireTableRowsUpdated(j, j);
												break;
											}	
										}
									}
									// Replaces the row with the server's result so the status
									// column shows the validation outcome.
									manualAddTableModel.setComputer(crtIdx + i, nativeAgentList[crtIdx + i]);
									manualAddTableModel.fireTableRowsUpdated(crtIdx + i, crtIdx + i);
								}
							}
						});
					} catch (Exception e) {
						// An interruption or an exception inside the table update stops all
						// remaining batches; the final step below still runs.
						break;
					}
				}
			}

			// The progress window is closed whether the loop finished, was cancelled or broke
			// early. The rest runs on the event thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// The cancel state is read before close, which clears it.
					boolean canceled = progressMon != null && progressMon.isCanceled();
					if (progressMon != null) {
						progressMon.close();
					}
					// A cancel already stopped the creep timer and unlocked the dialog, so this
					// run neither hands hosts on nor touches the dialog.
					if (canceled) {
						return;
					}
					if (validationTimer != null) {
						validationTimer.stop();
					}

					// The list counts as validated only when every host has status type 104; the
					// first other status clears the flag and stops the scan.
					int iAll = 0;
					for (iAll = 0; iAll < nativeAgentList.length; iAll++) {
						if (nativeAgentList[iAll].getStatusType() != 104) {
							listValidated = false;
							break;
						}
					}

					if (iAll == nativeAgentList.length) {
						listValidated = true;
					}

					// A fully validated list is handed to the parent and closes this dialog;
					// otherwise the dialog is unlocked so the user can correct the rows the status
					// column marks.
					if (listValidated) {
						addHosts(nativeAgentList);
						dispose();
					} else {
						// unlock the panel for selection
						unlockDialogForValidation();
					}
				}
			});
		}
	}

	/**
	 * If the option for sending hosts for validation was clicked, the list of
	 * computers is sent for validation and furnished to the progress monitor.
	 */
	private void validateList() {
		// Uses the same host collection as the non-validating path; with no hosts it returns
		// before locking anything.
		NativeComputer[] nativeAgentList = retrieveHostsList();

		if (nativeAgentList == null || nativeAgentList.length == 0) {
			return;

		}

		// The range 0..1000 leaves the first 10 units for the start and the last 100 for the creep
		// limit in setDeltaStatus.
		final ProgressMonitor progressWindow = new ProgressMonitor(this,
				GuiUtil.getString("LABEL_SENDING_HOST_INFORMATION_FOR_VALIDATION"), " ", 0, 1000);

		// Both delays are zero so the progress window appears at once instead of after the default
		// wait.
		progressWindow.setMillisToPopup(0);
		progressWindow.setMillisToDecideToPopup(0);

		ValidationRequestHandler validReqHndlr = new ValidationRequestHandler(nativeAgentList);
		validReqHndlr.setProgressMonitor(progressWindow);

		// lock everything in the dialog while validation is done
		lockDialogForValidation();

		// The dialog is locked before the timer and worker start, so Save, Cancel and Remove
		// cannot be used during the run.
		Thread validThrd = new Thread(validReqHndlr);

		// Ticks every 100 ms; the count must exceed 1000/100 = 10, so progress grows by 3 about
		// every 1.1 seconds. A cancel stops the timer and unlocks the dialog right away, without
		// waiting for the worker.
		validationTimer = new javax.swing.Timer(100, new java.awt.event.ActionListener() {
			int count = 0;

			@Override
			public void actionPerformed(ActionEvent event) {
				if (progressWindow.isCanceled()) {
					validationTimer.stop();
					unlockDialogForValidation();
				} else {
					count++;

					if (count > 1000 / validationTimer.getDelay()) {
						validReqHndlr.setDeltaStatus(3);
						count = 0;
					}
				}
			}
		});
		validationTimer.start();

		// The worker starts last, after the progress monitor and timer exist, since it updates
		// both.
		validThrd.start();
	}

	/**
	 * Lock all interactive objects in the dialog while validation is in
	 * progress.
	 */
	private void lockDialogForValidation() {
		// Setting the flag keeps enableOkButton from enabling Save again through a table change
		// during validation.
		onValidation = true;

		buttonSave.setEnabled(false);
		buttonCancel.setEnabled(false);
		buttonRemoveHosts.setEnabled(false);
	}

	/**
	 * Unlock the dialog after the validation has finished.
	 */
	private void unlockDialogForValidation() {
		// Remove stays disabled in edit mode, where the host list is fixed.
		onValidation = false;

		buttonSave.setEnabled(true);
		buttonCancel.setEnabled(true);
		if (!editMode) {
			buttonRemoveHosts.setEnabled(true);
		}
	}

	/**
	 * add to the hosts Arraylist the hosts in the file
	 * 
	 * @param hostsFileName
	 */
	private void addHostsFileEntries(String hostsFileName) {
		// Reads the file line by line and turns every non-empty line into a new host with only its
		// host name set; lines are not trimmed, so spaces stay part of the name.
		BufferedReader br = null;
		String hostLine = null;
		NativeComputer nativeC = null;
		ArrayList ncList = new ArrayList();
		try {
			br = new BufferedReader(new FileReader(hostsFileName));

			// On a read error the hosts read before it are kept and still added.
			while ((hostLine = br.readLine()) != null) {
				if (hostLine.length() != 0) {
					nativeC = new NativeComputer();
					nativeC.setHostName(hostLine);
					ncList.add(nativeC);
				}
			}
		} catch (IOException e) {
			// use the hosts read so far
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException ex) {
				// ignored
			}
		}

		// An empty or unreadable file adds nothing.
		int hostsLen = ncList.size();
		if (hostsLen == 0) {
			return;
		}

		NativeComputer[] ncArray = new NativeComputer[hostsLen];

		for (int i = 0; i < hostsLen; i++) {
			ncArray[i] = (NativeComputer) ncList.get(i);
		}

		// Goes through addComputersList, so hosts already in the table are skipped.
		addComputersList(ncArray);
	}

	/**
	 * Adds the retrieved hosts to the 'to install' hosts list sent by the
	 * parent .
	 * 
	 * @param hostsList
	 */
	public void addHosts(NativeComputer[] hostsList) {
		// Does nothing unless the parent is a NativeAgentDeploymentPane and the list is non-null.
		if (parentObject == null || !(parentObject instanceof NativeAgentDeploymentPane)) {
			return;
		}

		NativeAgentDeploymentPane parentPane = (NativeAgentDeploymentPane) parentObject;
		if (hostsList == null) {
			return;
		}
		//Update NativeComputer List if one of the location is edited or 'Add' is clicked again.
		if (editMode) {
			parentPane.updateComputersList(hostsList);
		} else {
			parentPane.addComputersList(hostsList);
		}

	}

	/**
	 * Adds the given list of native computers to the installation list
	 * 
	 * @param nativeCompList
	 */
	public void addComputersList(NativeComputer[] nativeCompList) {
		// Skips hosts the model already holds and puts each new one at the top; loading a, b and c
		// gives rows c, b, a above the earlier rows.
		if (nativeCompList == null || nativeCompList.length == 0) {
			return;
		}

		for (int i = 0; i < nativeCompList.length; i++) {
			if (manualAddTableModel.getComputerIndex(nativeCompList[i]) < 0) {
				manualAddTableModel.addComputer(0, nativeCompList[i]);
			}
		}

		// One full data change is fired after the loop instead of one event per host, which also
		// re-runs tableChanged and the Save check.
		manualAddTableModel.fireTableDataChanged();
	}

	/**
	 * Method that sets the dialog for editing an existing 'native agent'
	 * 
	 * @param nativeCompList
	 */
	public void editComputersList(NativeComputer[] nativeCompList) {
		// Builds the dialog first so the fields exist, then switches to the edit help topic.
		createNASourceDialog();
		String helpID = "fqz0_r_native_agents_add_edit";
		configureHelp(getRootPane(), helpID);

		editMode = true;
		editNativeCompList = nativeCompList;

		// The model is refilled with only the edited hosts, without the empty padding rows a new
		// model gets.
		manualAddTableModel.clearModel();
		manualAddTableModel.initModel(nativeCompList);
		manualAddTableModel.fireTableDataChanged();

		// File loading, directory browsing and removal are disabled, since editing works only on
		// the given hosts.
		lockDialogToEdit();

		if (nativeCompList == null || nativeCompList.length == 0) {
			return;
		}

		NativeComputer first = nativeCompList[0];

		if (first == null) {
			return;
		}

		// The first host's values are the candidates; each loop below keeps a value only if every
		// other host has the same one, and otherwise sets it to null (or -1 for port and comm
		// type).
		commonUserID = first.getUserID();
		commonPassw = first.getPassword();
		// Passwords are decrypted so they can be shown in the password field and compared across
		// hosts in plain text.
		if (commonPassw != null && !("").equals(commonPassw)) {
			commonPassw = Encrypt.decrypt(commonPassw);
		}

		commonCertFile = first.getCertFile();

		commonPassphrase = first.getPassphrase();
		if (commonPassphrase != null && !("").equals(commonPassphrase)) {
			commonPassphrase = Encrypt.decrypt(commonPassphrase);
		}

		int commonPort = first.getPort();
		short commonCommType = first.getCommType();
		boolean isDaemon = SRAConstants.isDaemonBasedNativeAgent(commonCommType);

		NativeComputer current;

		// User ID and certificate are compared after trimming; a null or empty value on any host
		// clears the common value.
		if (commonUserID != null && !("").equals(commonUserID)) {
			commonUserID = commonUserID.trim();
			for (int i = 1; i < nativeCompList.length; i++) {
				current = nativeCompList[i];

				if (current == null || Util.isEmpty(current.getUserID())
						|| !commonUserID.equals(current.getUserID().trim())) {
					commonUserID = null;
					break;
				}
			}
		}

		if (commonCertFile != null && !("").equals(commonCertFile)) {
			commonCertFile = commonCertFile.trim();
			for (int i = 1; i < nativeCompList.length; i++) {
				current = nativeCompList[i];

				if (current == null || Util.isEmpty(current.getCertFile())
						|| !commonCertFile.equals(current.getCertFile().trim())) {
					commonCertFile = null;
					break;
				}
			}
		}

		// Compared by decrypting each host's password, so equal passwords match even when their
		// encrypted forms differ.
		if (commonPassw != null && !("").equals(commonPassw)) {
			for (int i = 1; i < nativeCompList.length; i++) {
				current = nativeCompList[i];

				if (current == null
						|| (current.getPassword() == null || ("").equals(current.getPassword()))
						|| !commonPassw.equals(Encrypt.decrypt(current.getPassword()))) {
					commonPassw = null;
					break;
				}
			}
		}

		if (commonPassphrase != null && !("").equals(commonPassphrase)) {
			for (int i = 1; i < nativeCompList.length; i++) {
				current = nativeCompList[i];

				if (current == null
						|| (current.getPassphrase() == null || ("").equals(current.getPassphrase()))
						|| !commonPassphrase.equals(Encrypt.decrypt(current.getPassphrase()))) {
					commonPassphrase = null;
					break;
				}
			}
		}

		// A port that differs on any host becomes -1, which shows as an empty port field.
		for (int i = 1; i < nativeCompList.length; i++) {
			current = nativeCompList[i];

			if (current == null || commonPort != current.getPort()) {
				commonPort = -1;
				break;
			}
		}

		// Hosts are compared on whether they are daemon based, not on the exact comm type, so two
		// daemon-based types still count as the same.
		for (int i = 1; i < nativeCompList.length; i++) {
			current = nativeCompList[i];

			if (current == null || isDaemon != SRAConstants.isDaemonBasedNativeAgent(current.getCommType())) {
				commonCommType = -1;
				break;
			}
		}

		userField.setText(commonUserID);
		passwordField.setText(commonPassw);
		nonCertifcateField.setText(commonCertFile);
		passphraseField.setText(commonPassphrase);
		// With mixed daemon settings the box is checked and greyed with an empty port; setSelected
		// may fire the item listener, so the flag and colour are reset after it so that nothing is
		// applied unless the user changes the option.
		if (commonCommType == -1) {
			daemonServiceCheckBox.setSelected(true);
			editDaemonCheckChanged = false;
			daemonServiceCheckBox.setForeground(Color.GRAY);
			portField.setText("");
		} else {
			daemonServiceCheckBox.setSelected(SRAConstants.isDaemonBasedNativeAgent(commonCommType));
			portField.setText((commonPort != -1) ? String.valueOf(commonPort)
					: "");
		}

		// Relabels the validation check box and the Save button for the update flow.
		validateCheckBox.setText(MessageLog.getMessageNoID("ADG0622L"));
		buttonSave.setText(GuiUtil.getString("NAME_UPDATE"));
	}

	/**
	 * Lock certain controls in the dialog because they cannot be edited as the
	 * dialog is updating.
	 */
	private void lockDialogToEdit() {
		buttonGetHostsFile.setEnabled(false);
		addFromMSDirButton.setEnabled(false);
		buttonRemoveHosts.setEnabled(false);
	}

	/**
	 * Class used for the header column containing a checkbox icon.
	 */
	public class ColumnTypeCheckBox extends JCheckBox implements TableCellRenderer, MouseListener {
		/**
		 * View index of the header column this box draws, updated on every render; a click acts
		 * only when it lands on this column.
		 */
		protected int column;
		protected boolean mousePressed = false;

		/**
		 * The header itself becomes the mouse listener target because the renderer component is
		 * only painted and never gets events.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			if (table != null) {
				JTableHeader header = table.getTableHeader();
				if (header != null) {
					header.addMouseListener(this);
				}
			}
			setText((value == null) ? "" : value.toString());
			setColumn(column);
			return this;
		}

		protected void setColumn(int column) {
			this.column = column;
		}

		/**
		 * Acts only after a press on the header and a single click; doClick toggles the box and
		 * the new state is then pushed to every row's reinstall flag.
		 */
		protected void handleClickEvent(MouseEvent e) {
			if (mousePressed) {
				mousePressed = false;
				JTableHeader h = (JTableHeader) e.getSource();
				TableColumnModel columnModel = h.getColumnModel();
				int viewColumn = columnModel.getColumnIndexAtX(e.getX());
				int column = columnModel.getColumn(viewColumn).getModelIndex();

				if (viewColumn == this.column && e.getClickCount() == 1 && column != -1) {
					doClick();

					((NativeAgentAddTableModel) h.getTable().getModel())
							.setReinstallAllStatus(isSelected());
				}
			}
		}

		public void mouseClicked(MouseEvent e) {
			handleClickEvent(e);
			((JTableHeader) e.getSource()).repaint();
		}

		public void mousePressed(MouseEvent e) {
			mousePressed = true;
		}

		public void mouseReleased(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}
	}

	/**
	 * Class used for the 'initial scan' header column containing a checkbox
	 * icon.
	 */
	public class ColumnTypeCheckBox2 extends JCheckBox implements TableCellRenderer, MouseListener {
		/**
		 * Same header check box mechanism as ColumnTypeCheckBox, but a click sets the initial scan
		 * flag of every row.
		 */
		protected int column;
		protected boolean mousePressed = false;

		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			if (table != null) {
				JTableHeader header = table.getTableHeader();
				if (header != null) {
					header.addMouseListener(this);
				}
			}
			setText((value == null) ? "" : value.toString());
			setColumn(column);
			return this;
		}

		protected void setColumn(int column) {
			this.column = column;
		}

		protected void handleClickEvent(MouseEvent e) {
			if (mousePressed) {
				mousePressed = false;
				JTableHeader h = (JTableHeader) e.getSource();
				TableColumnModel columnModel = h.getColumnModel();
				int viewColumn = columnModel.getColumnIndexAtX(e.getX());
				int column = columnModel.getColumn(viewColumn).getModelIndex();

				if (viewColumn == this.column && e.getClickCount() == 1 && column != -1) {
					doClick();

					((NativeAgentAddTableModel) h.getTable().getModel())
							.setInitialScanAllStatus(isSelected());
				}
			}
		}

		public void mouseClicked(MouseEvent e) {
			handleClickEvent(e);
			((JTableHeader) e.getSource()).repaint();
		}

		public void mousePressed(MouseEvent e) {
			mousePressed = true;
		}

		public void mouseReleased(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}
	}

	/**
	 * This class allows the initial scan column in the selected hosts table to
	 * be 'ghosted' as a display only field, for the purposes of monitoring
	 */
	public class ColumnTypeDisabledCheckBox extends JCheckBox implements TableCellRenderer,
			TableCellEditor {

		// implements TableCellRenderer
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			// Always disabled and unchecked, whatever the row holds, so the column reads as
			// unavailable.
			setEnabled(false);
			setSelected(false);
			return this;
		}

		// TableCellEditor
		public Component getTableCellEditorComponent(JTable table, Object obj, boolean isSelected,
				int r, int c) {
			setEnabled(false);
			setSelected(false);
			return this;
		}

		public Object getCellEditorValue() {
			// The editor reports false and refuses editing, so even an editing attempt cannot
			// change the cell.
			return new Boolean(false);
		}

		public boolean isCellEditable(EventObject eo) {
			return false;
		}

		public boolean shouldSelectCell(EventObject eo) {
			return false;
		}

		public boolean stopCellEditing() {
			return true;
		}

		public void cancelCellEditing() {
		}

		public void addCellEditorListener(CellEditorListener l) {
		}

		public void removeCellEditorListener(CellEditorListener l) {
		}
	}

	/**
	 * This class allows the initial scan column heading in the selected hosts
	 * table to be 'ghosted' as a display only field, for the purposes of
	 * monitoring
	 */
	public class ColumnTypeDisabledCheckBoxHeader extends JCheckBox implements TableCellRenderer {

		// implements TableCellRenderer
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			// Keeps the column title but draws the header check box disabled and unchecked.
			setText((value == null) ? "" : value.toString());
			setEnabled(false);
			setSelected(false);
			return this;
		}
	}

	/**
	 * When the selection in the manual add table is changed an event is thrown;
	 * the dialog's button is enabled or disabled accordingly.
	 */
	public void valueChanged(ListSelectionEvent e) {
		// Remove is enabled only while rows are selected in the table's selection model; events
		// from other sources are ignored.
		Object source = e.getSource();

		if (null != manualAddTable.getSelectionModel() && source == manualAddTable.getSelectionModel()) {
			buttonRemoveHosts.setEnabled(manualAddTable.getSelectedRowCount() > 0);
		}
	}

	/**
	 * Method triggered by notifying a modification in the data used by
	 * manualAddTableModel table.
	 * 
	 * @param e
	 */
	public void tableChanged(TableModelEvent e) {
		// Any model change recomputes whether the table holds computers and re-checks Save.
		nonDirComputersAdded = (manualAddTableModel.getComputers().size() > 0);
		enableOkButton();
	}

	/**
	 * Handling of completed fields and content for input fields to enable OK
	 * button.
	 */
	private void enableOkButton() {
		// Save needs computers, no validation running, a numeric port when daemon based, and a
		// user ID except in edit mode.
		boolean enable = nonDirComputersAdded;

		// if onValidation is true than the OK button should always be disabled
		// as the list is being validated
		enable = enable && !onValidation;

		// Returns without touching Save while any of these components is still null, for example
		// before createNASourceDialog has built them.
		if (userField == null || passwordField == null || nonCertifcateField == null
				|| portField == null || daemonServiceCheckBox == null) {
			return;
		}

		String pass = new String(passwordField.getPassword());
		String port = new String(portField.getText());
		if (daemonServiceCheckBox.isSelected()) {
			if (Util.isEmpty(port)) {
				// In edit mode an empty port is tolerated until the daemon option or the port
				// changes, because an empty field there can mean the hosts have different ports.
				if (!editMode || editDaemonCheckChanged) {
					portField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,
							Color.RED, Color.BLACK));
					enable = false;
				}
			} else {
				try {
					@SuppressWarnings("unused")
					int a = Integer.parseInt(port);
					// Parsing only checks the format; a valid number returns the border to normal
					// and leaves Save allowed.
					portField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
				} catch (NumberFormatException nfe) {
					portField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,
							Color.RED, Color.BLACK));
					enable = false;
				}
			}
		} else {
			// Without the daemon option the port is not used, so its border is cleared even when
			// the text is invalid.
			portField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		}

		// For installing agents do not require certificate and creadential
		if (editMode) {
			// Edit mode does not require a user ID, since an empty field keeps each host's own
			// value.
			buttonSave.setEnabled(enable);
		} else {
			enable = enable && !Util.isEmpty(new String(userField.getText()));
			buttonSave.setEnabled(enable);
		}
	}

	/**
	 * Handling of completed fields and content for input fields to enable OK
	 * button.
	 */
	private void enableWindowsSerivceOkButton() {
		// Enables OK only when the user ID and both passwords are non-empty and the passwords
		// match; setEnabled is called only when the state changes.
		if (windowsServiceUserIDField == null || windowsServiceUserPWField == null
				|| windowsServiceConfirmPasswordField == null) {
			return;
		}

		boolean enable = true;

		String passw = new String(windowsServiceUserPWField.getPassword());
		String passwConfirm = new String(windowsServiceConfirmPasswordField.getPassword());

		enable = enable && !Util.isEmpty(new String(windowsServiceUserIDField.getText()))
				&& !Util.isEmpty(passw) && !Util.isEmpty(passwConfirm) && passw.equals(passwConfirm);

		if (windowsServiceInfoOKButton.isEnabled() != enable) {
			windowsServiceInfoOKButton.setEnabled(enable);
		}
	}

	/**
	 * Handling of completed fields and content for input fields to enable OK
	 * button.
	 */
	private void enableDomainLoginDirOkButton() {
		// Controller, user ID and both passwords must be non-empty, and the passwords must match.
		if (loginDomainControllerField == null || loginDomainUserIDField == null
				|| loginDomainPasswordField == null || loginDomainPassValidateField == null) {
			return;
		}

		boolean enable = true;

		String passw = new String(loginDomainPasswordField.getPassword());
		String passwConfirm = new String(loginDomainPassValidateField.getPassword());

		enable = enable && !Util.isEmpty(new String(loginDomainControllerField.getText()))
				&& !Util.isEmpty(new String(loginDomainUserIDField.getText()))
				&& !Util.isEmpty(passw) && !Util.isEmpty(passwConfirm) && passw.equals(passwConfirm);

		if (buttonLoginDomainOK.isEnabled() != enable) {
			buttonLoginDomainOK.setEnabled(enable);
		}
	}

	/**
	 * A field has been inserted with new values.
	 */
	public void insertUpdate(DocumentEvent e) {
		// if the port field was changed we need to check if the
		// call to the method is made for the portField not for another editing
		// then in case we are editing record we need to reset the checked flag
		// on changes and the daemonService to true
		if ("portField".equals(e.getDocument().getProperty("name"))) {
			// In edit mode typing into the port counts as a change to the daemon option: the grey
			// mixed-state marking goes away and the daemon setting and port will be applied to all
			// edited hosts.
			if (editMode && !editDaemonCheckChanged) {
				daemonServiceCheckBox.setForeground(initialForegroundColor);
				editDaemonCheckChanged = true;
			}
		}
		// Runs for every field that uses this listener, so each insert re-checks Save.
		enableOkButton();
	}

	/**
	 * A field has had its data removed.
	 */
	public void removeUpdate(DocumentEvent e) {
		// Removals only re-check Save; unlike inserts they do not mark the daemon option as
		// changed.
		enableOkButton();
	}

	/**
	 * A field has been changed.
	 */
	public void changedUpdate(DocumentEvent e) {
	}

	/**
	 * no op
	 * 
	 */
	public void focusGained(FocusEvent e) {
	}

	/**
	 * no op
	 * 
	 */
	public void focusLost(FocusEvent ignored) {
	}

	/**
	 * The table model used in the table for manual selection of the host names.
	 */
	class NativeAgentAddTableModel extends NativeComputerSelectionTableModel {
		/**
		 * Fixed model column order: host name, install location, reinstall, initial scan and
		 * status.
		 */
		private static final int HOST_NAME_COL = 0;
		private static final int INSTALL_LOC_COL = 1;
		private static final int REINSTALL_COL = 2;
		private static final int INITIAL_SCAN_COL = 3;
		private static final int STATUS_COL = 4;

		private int columnsCount = 5;

		/**
		 * A new model starts with 50 blank hosts so the user can type host names straight into
		 * empty rows.
		 */
		private static final int EMPTY_ROWS = 50;

		public NativeAgentAddTableModel() {
			super();

			// add empty rows
			for (int i = 0; i < EMPTY_ROWS; i++) {
				selectedList.add(new NativeComputer());
			}
		}

		/**
		 * Pads with blank rows up to 50 in total; 3 entries give 47 blanks, and 50 or more entries
		 * get none.
		 */
		public NativeAgentAddTableModel(NativeComputer[] entries) {
			if (entries == null) {
				return;
			}

			initModel(entries);

			for (int i = 0; i < EMPTY_ROWS - entries.length; i++) {
				selectedList.add(new NativeComputer());
			}
		}

		/**
		 * Adds entries in order through the superclass, without the duplicate check that
		 * addComputersList applies.
		 */
		public void initModel(NativeComputer[] entries) {
			int entLen = 0;
			if (entries == null || (entLen = entries.length) == 0) {
				return;
			}

			for (int i = 0; i < entLen; i++) {
				super.addComputer(entries[i]);
			}
		}

		public void clearModel() {
			// Removing the list from itself empties it, blank rows included.
			selectedList.removeAll(selectedList);
		}

		/* setters and getters */
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// A row with no computer returns null for every column.
			NativeComputer computer = (NativeComputer) getComputer(rowIndex);
			if (computer == null) {
				return computer;
			}

			Object v = null;
			switch (columnIndex) {
			case HOST_NAME_COL:
				v = computer.getHostName();
				break;
			case INSTALL_LOC_COL:
				v = computer.getInstallLocation();
				break;
			case REINSTALL_COL:
				// The check box columns are boxed as Boolean so the Boolean column class can
				// render them.
				v = new Boolean(computer.getReinstall());
				break;
			case INITIAL_SCAN_COL:
				v = new Boolean(computer.getInitScan());
				break;
			case STATUS_COL:
				v = computer.getStatusMsg();
				break;
			default:
				return "";
			}

			return v;
		}

		@Override
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			// Rows with no computer are ignored; every other change fires a cell update, which
			// reaches tableChanged in the dialog.
			NativeComputer nc = (NativeComputer) getComputer(rowIndex);
			if (nc == null) {
				return;
			}

			JTextField jt;

			switch (columnIndex) {
			case HOST_NAME_COL:
				// Text columns receive the editor's JTextField, and its text is stored; a null
				// value clears the host name but leaves an empty location.
				jt = (JTextField) aValue;
				nc.setHostName((jt != null) ? jt.getText() : null);
				break;
			case INSTALL_LOC_COL:
				jt = (JTextField) aValue;
				nc.setInstallLocation((jt != null) ? jt.getText() : "");
				break;
			case REINSTALL_COL:
				// The check box columns flip the current flag and do not read the given value.
				nc.setReinstall(!nc.getReinstall());
				break;
			case INITIAL_SCAN_COL:
				nc.setInitScan(!nc.getInitScan());
				break;
			default:
			}

			fireTableCellUpdated(rowIndex, columnIndex);
		}

		@Override
		public Class getColumnClass(int columnIndex) {
			// Host name, location and status are typed as JTextField, so the table picks the
			// renderer and editor registered for that class.
			if (columnIndex == HOST_NAME_COL) {
				return JTextField.class;
			} else if (columnIndex == INSTALL_LOC_COL) {
				return JTextField.class;
			} else if (columnIndex == STATUS_COL) {
				return JTextField.class;
			} else if (columnIndex == REINSTALL_COL) {
				return Boolean.class;
			} else if (columnIndex == INITIAL_SCAN_COL) {
				return Boolean.class;
			}

			return String.class;
		}

		/**
		 * Test if the cell is editable. -if in edit mode host name cannot be
		 * edited
		 */
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// Status is never editable, and host names are locked only in edit mode.
			if (columnIndex == HOST_NAME_COL && NativeAgentDeploymentSource.this.editMode) {
				return false;
			}

			if (columnIndex == STATUS_COL) {
				return false;
			}

			return true;
		}

		/**
		 * Get a column's name.
		 */
		@Override
		public String getColumnName(int columnIndex) {
			String value = null;

			if (columnIndex == HOST_NAME_COL) {
				value = MessageLog.getMessageNoID("INS3091L");
			} else if (columnIndex == INSTALL_LOC_COL) {
				value = MessageLog.getMessageNoID("ADG0627L");
			} else if (columnIndex == REINSTALL_COL) {
				value = MessageLog.getMessageNoID("ADG0625L");
			} else if (columnIndex == INITIAL_SCAN_COL) {
				value = MessageLog.getMessageNoID("ADG0666L");
			} else if (columnIndex == STATUS_COL) {
				value = MessageLog.getMessageNoID("ADG0630L");
			}

			return value;
		}

		@Override
		public int getColumnCount() {
			return columnsCount;
		}

		/**
		 * Sets the reinstall flag on every row, blank rows included, skipping only null entries;
		 * setComputer writes each row back.
		 */
		public void setReinstallAllStatus(boolean selected) {
			int len = getComputers().size();

			NativeComputer nc;
			for (int i = 0; i < len; i++) {
				nc = (NativeComputer) getComputer(i);

				if (nc == null) {
					continue;
				}

				nc.setReinstall(selected);
				setComputer(i, nc);
			}
		}

		/**
		 * Same as setReinstallAllStatus, but for the initial scan flag.
		 */
		public void setInitialScanAllStatus(boolean selected) {
			int len = getComputers().size();

			NativeComputer nc;
			for (int i = 0; i < len; i++) {
				nc = (NativeComputer) getComputer(i);

				if (nc == null) {
					continue;
				}

				nc.setInitScan(selected);
				setComputer(i, nc);
			}
		}

		/**
		 * These getters let the dialog find columns by role without relying on the private
		 * constants.
		 */
		public int getHostNameCol() {
			return HOST_NAME_COL;
		}

		public int getInstallLocCol() {
			return INSTALL_LOC_COL;
		}

		public int getStatusCol() {
			return STATUS_COL;
		}

		public int getCheckBoxColumn() {
			return REINSTALL_COL;
		}

		public int getInitialScanColumn() {
			return INITIAL_SCAN_COL;
		}
	}
}
