/*
 * Builds the Swing details view for one storage subsystem. getComponent lays out a label/value
 * grid from a GUIStorageSubsystem, adds an editable name field and three user-defined attribute
 * fields, an element-manager row, and a replication sub-panel chosen by the subsystem's type code
 * and connection details. Key listeners on the editable fields call hasChanged, which compares
 * field text with the saved* snapshot and toggles the global Save button and File->Save item.
 * Saves go through actionPerformed or changesPending into saveAll, which sends only the changed
 * attributes and refreshes the snapshot and the model when the server reports exactly one updated
 * row. getComponent must run first, because it captures that snapshot and registers this panel on
 * the global save controls; losingFocus removes that registration.
 */
package com.ibm.tpc.gui.disk.system;

import com.ibm.tpc.gui.common.ElementManagerHelperInterface;
import com.ibm.tpc.gui.common.ElementManagerManager;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.config.ConfigDDI;
import com.ibm.tpc.gui.config.ConfigPanel;
import com.ibm.tpc.gui.config.common.ConfigTab;
import com.ibm.tpc.gui.disk.common.DiskGuiTable;
import com.ibm.tpc.gui.disk.common.TableCapacityRenderer;
import com.ibm.tpc.gui.disk.common.TieringInfoTableModel;
import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.common.model.GUITieringInfo;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.klg.jclass.cell.JCCellRenderer;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Panel used to display info about a storage subsystem on the Details window.
 *
 * <p><i>Implementation note</i>: this panel also serves as an action
 * listener. It listens for events from standard GUI objects:
 * <ul>
 * <li>Save button
 * <li>File->Save menu item.
 * </ul>
 */
public class SubsystemDetailsPanel extends JPanel implements ActionListener, GuiRequestor
{


	/**
	 * Model shown by this panel; updateSubsystemInfo writes saved edits back into it, and
	 * getSubsystemObj returns an edited clone of it.
	 */
	private GUIStorageSubsystem subsystem;
	/**
	 * Owning display. Most uses check it for null before setting displayUnsavedChangeMsg or
	 * calling reDisplay.
	 */
	private SubsystemDDI        theDDI;
	/**
	 * Type code read once at construction; it picks the help ID, the type-16 space labels and the
	 * type-12 real-space rows.
	 */
	private final int           ssType;

	/**
	 * One constraints object reused for every summary-grid add. Each row sets gridx/gridy before
	 * adding, but insets, weightx, fill and span stay in effect for all later adds, so the order
	 * of those changes matters.
	 */
	private GridBagConstraints c = new GridBagConstraints();

	private JPanel summaryPanel = new JPanel();
	private JPanel buttonPanel = new JPanel();

	/**
	 * Value labels of the summary grid. getComponent fills them; handleResponse later overwrites
	 * the capacity and revision labels for type 16.
	 */
	private JLabel lbSubsystem =     new JLabel();
	/**
	 * Not created here: getComponent takes the state label ready-made from GUIEntityUtil.
	 */
	private JLabel lbState;
	private JLabel lbVendor =        new JLabel();
	private JLabel lbModel =         new JLabel();
	private JLabel lbType =          new JLabel();
	private JLabel lbUsedCapacity =    new JLabel();
	private JLabel lbUnusedCapacity =  new JLabel();
	private JLabel lbRealConfiguredSpace =   new JLabel();
	private JLabel lbRealFreeSpace =   new JLabel();
	private JLabel lbSerialNumber =  new JLabel();
	private JLabel lbRevision =       new JLabel();
	private JLabel lbManagementAddress =  new JLabel();
	private BoldLabel lbManuallyName  =   new BoldLabel();
	
	private JLabel lbIpAddress =     new JLabel();
	private BoldLabel lbUdp1       =   new BoldLabel();
	private BoldLabel lbUdp2       =   new BoldLabel();
	private BoldLabel lbUdp3       =   new BoldLabel();

	/**
	 * Editable fields whose text hasChanged compares against the saved* snapshot; getComponent
	 * makes them read-only when GuiMain.enableDeviceManagement is false.
	 */
	private JTextField txManuallyName = new JTextField();
	private JTextField txUdp1      =  new JTextField();
	private JTextField txUdp2      =  new JTextField();
	private JTextField txUdp3      =  new JTextField();
	
	/**
	 * actionPerformed compares the event source against these three buttons. Launch also gets its
	 * own anonymous listener in getComponent.
	 */
	private JButton buLaunch = new JButton();
	private JButton buSet    = new JButton();
	private JButton buReset  = new JButton();
	
	/**
	 * Snapshot of the last saved values, null until getComponent fills it and replaced by
	 * updateSubsystemInfo after a confirmed save. While a value is null, equals fails, so that
	 * field always counts as changed.
	 */
	private String savedName = null;
	private String savedUdp1 = null;
	private String savedUdp2 = null;
	private String savedUdp3 = null;
	/**
	 * Element manager text shown in the management-address row.
	 */
	private String savedElmMgr = "";
	/**
	 * Copied from saveAll's argument so the asynchronous save reply can decide whether to
	 * redisplay the owning view.
	 */
	private boolean redisplay = false;
	
	// HMC
	private JTextField rmServerHost1     = new JTextField("xxxx");    // RM server host name
	private JTextField rmServerPort1 = new JTextField("xxxx");    // RM server port number
	private JTextField rmServerUser1 = new JTextField("xxxx");    // RM user used to authenticate into RM Client-Server run
	private JTextField rmServerPwd1 = new JPasswordField("xxxx");
	
	// secondary HMC connection vars
	private JTextField rmServerHost2     = new JTextField("xxxx");    // RM server host name
	private JTextField rmServerPort2 = new JTextField("xxxx");    // RM server port number
	private JTextField rmServerUser2 = new JTextField("xxxx");    // RM user used to authenticate into RM Client-Server run
	/**
	 * Second-column counterparts, filled by buildRowWithTextField when a replication panel shows
	 * two connections side by side.
	 */
	private JTextField rmServerPwd2 = new JPasswordField("xxxx");
	
	/**
	 * Tiering table. buildTable configures it, and it appears only when the subsystem has tiering
	 * info.
	 */
	public DiskGuiTable table = new DiskGuiTable();
	public TieringInfoTableModel tableModel;
	private JPanel tablePanel = new JPanel();
	/**
	 * Static, so a single renderer instance serves every panel; buildTable registers it for Double
	 * cells.
	 */
	private static JCCellRenderer capacityRenderer = new TableCapacityRenderer();
	

	/**
	 * Only stores references; no components are built until getComponent. sys.getType() is called
	 * here, so a null subsystem fails at construction.
	 */
	public SubsystemDetailsPanel(GUIStorageSubsystem sys, 
	                      SubsystemDDI        ddi)
	{
		theDDI = ddi;
		subsystem = sys;
		ssType = sys.getType();
	}


	public String getHelpID()
	{
		// Both branches return the same help ID, so every type gets this string.
		if (ssType == 15) {
			return "fqz0_r_storage_subsystems_details_window";  // IFS currently doesn't have its own HELP ID
		} else {
			return "fqz0_r_storage_subsystems_details_window";
		}
	}


	public JComponent getComponent() 
	{
		// Rows are built top to bottom in a two-column grid: a label at gridx 0, then the value at
		// gridx 1 on the same gridy. Besides returning this, the method registers on the global
		// save controls and, for type 16, sends a server request.
		setLayout(new FlowLayout(FlowLayout.LEFT));

		summaryPanel.setLayout(new GridBagLayout());
		buttonPanel.setLayout(new FlowLayout());

		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(3,3,3,10);
		c.fill = GridBagConstraints.BOTH;
		// Each label uses gridy = rowNr and its value uses rowNr++, so both share a row. For
		// example, the subsystem row is 1, the name row is 2 and the state row is 3.
		int rowNr = 1;

		c.gridx = 0; c.gridy = rowNr; c.gridheight=1; c.gridwidth=1;
		summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_STORAGE_SUBSYS_LABEL")), c);
		c.gridx = 1; c.gridy = rowNr++;
		lbSubsystem.setText(GUIEntityUtil.getDisplayText(subsystem.getDeviceId()));
		summaryPanel.add(lbSubsystem, c);

		// Subsystem 'Name Manually' of TPC
		c.gridx = 0; c.gridy = rowNr;
		lbManuallyName.setText(GuiUtil.getString("DISK_COMMON_LABEL"));
		summaryPanel.add(lbManuallyName, c);
		c.gridx = 1; c.gridy = rowNr++;
		// Kept aside because the name field is set again from this value after validation further
		// down, and it becomes savedName.
		String displayTexttxNameManually = GUIEntityUtil.getDisplayText(subsystem.getUserProvidedName());
		txManuallyName.setText(GUIEntityUtil.getDisplayText(subsystem.getUserProvidedName()));
        GuiUtil.setAccessible(txManuallyName, txManuallyName.getText(), txManuallyName.getText());
        GuiUtil.setAccessibleLabel(lbManuallyName, txManuallyName, "", lbManuallyName.getText(), lbManuallyName.getText());
		// Every key release re-runs hasChanged, so Save turns on as soon as any field differs from
		// the snapshot. An invalid character also clears the whole name field and shows an error
		// dialog.
		txManuallyName.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				hasChanged();
			}
		});
		if (!GuiMain.enableDeviceManagement) txManuallyName.setEditable(false);
		summaryPanel.add(txManuallyName, c);

		// State
		c.gridx = 0; c.gridy = rowNr;
		summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_STATE_LABEL")), c);
		c.gridx = 1; c.gridy = rowNr++;
		lbState = GUIEntityUtil.getEntityStateLabel(subsystem);
		summaryPanel.add(lbState, c);

		// Vendor
		c.gridx = 0; c.gridy = rowNr;
		summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_VENDOR_LABEL")), c);
		c.gridx = 1; c.gridy = rowNr++;
		String vendor = subsystem.getVendor();
		// "UNKNOWN" in any letter case is replaced by the localized unknown text; other values,
		// including null, go straight to getDisplayText.
		if (vendor != null && vendor.equalsIgnoreCase("UNKNOWN"))
			vendor = GuiUtil.getString("DISK_COMMON_UNKNOWN");
		lbVendor.setText(GUIEntityUtil.getDisplayText(vendor));
		summaryPanel.add(lbVendor, c);

		// Type
		c.gridx = 0; c.gridy = rowNr;
		summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_TYPE_SUBSYS_LABEL")), c);
		c.gridx = 1; c.gridy = rowNr++;
		// Maps the type code to a resource key. A code not listed here leaves lbType with its
		// initial empty text.
		if (subsystem.getType() == 0) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_ESS"));
		} else if (subsystem.getType() == 1) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS4000"));
		} else if (subsystem.getType() == 13) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS5000"));
		} else if (subsystem.getType() == 2) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS6000"));
		} else if (subsystem.getType() == 3) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS8000"));
		} else if (subsystem.getType() == 4) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SVC"));
		} else if (subsystem.getType() == 14) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_STORWIZE"));
		} else if (subsystem.getType() == 5) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_HDS"));
		} else if (subsystem.getType() == 6) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_EMC"));
		} else if (subsystem.getType() == 7) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_HP"));
		} else if (subsystem.getType() == 9) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_FUJITSU"));
		} else if (subsystem.getType() == 8) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SUN"));
		} else if (subsystem.getType() == 10) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_HPXP"));
		} else if (subsystem.getType() == 11) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_NETAPP"));
		} else if (subsystem.getType() == 12) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_XIV"));
		} else if (subsystem.getType() == 15) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_IFS"));
		} else if (subsystem.getType() == 16) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SONAS"));
		} else if (subsystem.getType() == 99) {
			lbType.setText(GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_OTHER"));
		}
		summaryPanel.add(lbType, c);

		// Model
		c.gridx = 0; c.gridy = rowNr;
		summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_MODEL_LABEL")), c);
		c.gridx = 1; c.gridy = rowNr++;
		String model = subsystem.getModel();
		if (model != null && model.equalsIgnoreCase("UNKNOWN"))
			model = GuiUtil.getString("DISK_COMMON_UNKNOWN");
		lbModel.setText(GUIEntityUtil.getDisplayText(model));
		summaryPanel.add(lbModel, c);

		// Unused Space
		c.gridx = 0; c.gridy = rowNr;
		// Type 16 labels this row as available filesystem space instead of unused capacity.
		if (ssType != 16) {
			summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_UNUSEDCAP_LABEL")), c);
		} else {
			summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_IFS_AV_FILESYSTEM_SPACE")), c);
		}
		c.gridx = 1; c.gridy = rowNr++;
		// The capacity is converted with fixed arguments and then formatted to 2 decimals in the
		// default locale. For type 16, handleResponse replaces this text once the server replies.
		double unusedCap = GUIEntityUtil.convertStorageCapacity(subsystem.getUnusedCapacity(), 0, 3, 10);

		lbUnusedCapacity.setText(GUIEntityUtil.getNumberString(new Double(unusedCap),
		                                                       2,
		                                                       Locale.getDefault()));
		summaryPanel.add(lbUnusedCapacity, c);

		// Used Space
		c.gridx = 0; c.gridy = rowNr;
		if (ssType != 16) {
			summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_USEDCAP_LABEL")), c);
		} else {
			summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_IFS_CONSUMED_FILESYSTEM_SPACE")), c);
		}
		c.gridx = 1; c.gridy = rowNr++;
		double usedCap = GUIEntityUtil.convertStorageCapacity(subsystem.getUsedCapacity(), 0, 3, 10);
		lbUsedCapacity.setText(GUIEntityUtil.getNumberString(new Double(usedCap),
		                                                     2,
		                                                     Locale.getDefault()));
		summaryPanel.add(lbUsedCapacity, c);
		
		// Real Configured and Real Free Space (XIV only)
		if (ssType == 12) { // XIV only
			// Rows shown only for type 12, placed before the tiering table.
			c.gridx = 0; c.gridy = rowNr;
			summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_REALCONFIGSPACE_LABEL")), c);
			c.gridx = 1; c.gridy = rowNr++;
			double realConfiguredSpace = GUIEntityUtil.convertStorageCapacity(subsystem.getRealConfiguredSpace(), 0, 3, 10);
			lbRealConfiguredSpace.setText(GUIEntityUtil.getNumberString(new Double(realConfiguredSpace),
                                                               2,
                                                               Locale.getDefault()));
			summaryPanel.add(lbRealConfiguredSpace, c);
			
			c.gridx = 0; c.gridy = rowNr;
			summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_REALFREESPACE_LABEL")), c);
			c.gridx = 1; c.gridy = rowNr++;
			
			double realFreeSpace = GUIEntityUtil.convertStorageCapacity(subsystem.getRealFreeSpace(), 0, 3, 10);
			lbRealFreeSpace.setText(GUIEntityUtil.getNumberString(new Double(realFreeSpace),
                                                               2,
                                                               Locale.getDefault()));
			summaryPanel.add(lbRealFreeSpace, c);
			
			summaryPanel.add(new JLabel(" "), c);
		}
		
		// Display Tiering information
		GUITieringInfo[] guiTieringInfo = subsystem.getTieringInfo();
		
		// The table row is added only when the array is non-null and non-empty: a title label on
		// the left and the table panel in the value column.
		if (guiTieringInfo != null && guiTieringInfo.length > 0)
		{
			// Add title label for table
			c.gridx = 0; c.gridy = rowNr;
			summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_SUBSYSTEMS_TIERS_LABEL")), c);
			c.gridx = 1; c.gridy = rowNr++;
			
		    GridBagConstraints tgbc = new GridBagConstraints();
		    tgbc.gridheight=0; 
		    tgbc.insets.bottom = 0; 
		    tgbc.insets.top = 10;
		    tgbc.gridwidth = 1;
		    tgbc.anchor = GridBagConstraints.CENTER;
		    tgbc.fill = GridBagConstraints.BOTH;
		    tgbc.weighty = 1.0;
		    tgbc.weightx = .5;
		    tgbc.insets = new Insets(3,3,3,3);

			// Horizontal box around the table; buildTable fills the table after it is placed in
			// the panel.
			tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.X_AXIS));
		    tablePanel.add(table, tgbc); 
		    buildTable(guiTieringInfo);

		    summaryPanel.add(tablePanel, c);

		}

		// Type 16 has no serial-number row and labels the revision row as a version. The value
		// cell after this if/else serves both cases.
		if (ssType != 16) {
			// Serial Number
			// Not for type 16 subsystems
			c.gridx = 0; c.gridy = rowNr;
			summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_SERIAL_NUMBER_LABEL")), c);
			c.gridx = 1; c.gridy = rowNr++;
			lbSerialNumber.setText(GUIEntityUtil.getDisplayText(subsystem.getSerialNumber()));
			summaryPanel.add(lbSerialNumber, c);

			// Revision
			c.gridx = 0; c.gridy = rowNr;
			summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_REVISION_LABEL")), c);
		} else {
			// OR Version for type 16 subsystems
			c.gridx = 0; c.gridy = rowNr;
			summaryPanel.add(new BoldLabel(GuiUtil.getString("VERSION")), c);			
		}

		c.gridx = 1; c.gridy = rowNr++;
		lbRevision.setText(GUIEntityUtil.getDisplayText(subsystem.getRevision()));
		summaryPanel.add(lbRevision, c);

		// BEGIN of editable UDPs
		// UDP1
		c.gridx = 0; c.gridy = rowNr;
		lbUdp1.setText(GuiUtil.getString("DISK_UDP1_LABEL"));
		summaryPanel.add(lbUdp1, c);
		c.gridx = 1; c.gridy = rowNr++;
		txUdp1.setText(GUIEntityUtil.getDisplayText(subsystem.getUserAttrib1()));
		if (!GuiMain.enableDeviceManagement) txUdp1.setEditable(false);
		summaryPanel.add(txUdp1, c);
        // accessibility
        GuiUtil.setAccessible(txUdp1, txUdp1.getText(), txUdp1.getText());
        GuiUtil.setAccessibleLabel(lbUdp1, txUdp1, "", lbUdp1.getText(), txUdp1.getText());
		// The snapshot is taken right after setText, so the field starts equal to it and
		// hasChanged returns false until the user edits it.
		savedUdp1 = txUdp1.getText();
		txUdp1.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				hasChanged();
			}
		});

		// UDP2
		c.gridx = 0; c.gridy = rowNr;
		lbUdp2.setText(GuiUtil.getString("DISK_UDP2_LABEL"));
		summaryPanel.add(lbUdp2, c);
		c.gridx = 1; c.gridy = rowNr++;
		txUdp2.setText(GUIEntityUtil.getDisplayText(subsystem.getUserAttrib2()));
		if (!GuiMain.enableDeviceManagement) txUdp2.setEditable(false);
		summaryPanel.add(txUdp2, c);
        // accessibility
        GuiUtil.setAccessible(txUdp2, txUdp2.getText(), txUdp2.getText());
        GuiUtil.setAccessibleLabel(lbUdp2, txUdp2, "", lbUdp2.getText(), txUdp2.getText());
		savedUdp2 = txUdp2.getText();
		txUdp2.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				hasChanged();
			}
		});

		// UDP3
		c.gridx = 0; c.gridy = rowNr;
		lbUdp3.setText(GuiUtil.getString("DISK_UDP3_LABEL"));
		summaryPanel.add(lbUdp3, c);
		c.gridx = 1; c.gridy = rowNr++;
		txUdp3.setText(GUIEntityUtil.getDisplayText(subsystem.getUserAttrib3()));
		if (!GuiMain.enableDeviceManagement) txUdp3.setEditable(false);
		summaryPanel.add(txUdp3, c);
        // accessibility
        GuiUtil.setAccessible(txUdp3, txUdp3.getText(), txUdp3.getText());
        GuiUtil.setAccessibleLabel(lbUdp3, txUdp3, "", lbUdp3.getText(), txUdp3.getText());
		savedUdp3 = txUdp3.getText();
		txUdp3.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				hasChanged();
			}
		});
		// END of editable UDPs
		
		// IP address
		c.gridx = 0; c.gridy = rowNr;
		summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_COMMON_IP_ADDRESS")), c);
		c.gridx = 1; c.gridy = rowNr++;
		lbIpAddress.setText(GUIEntityUtil.getDisplayText(subsystem.getIpAddress()));
		summaryPanel.add(lbIpAddress, c);

		// Management address
		c.gridx = 0; c.gridy = rowNr;
		summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_MANAGEMENT_ADDRESS_LABEL")), c);
		c.gridx = 1; c.gridy = rowNr++;
		// The element manager comes from the shared ElementManagerManager using the static helper.
		// It is kept in savedElmMgr and shown in the management-address row.
		savedElmMgr = ElementManagerManager.getInstance().getElementManager(subsystem, getElementManagerHelper());
		lbManagementAddress.setText(GUIEntityUtil.getDisplayText(savedElmMgr));
		summaryPanel.add(lbManagementAddress, c);
		
		// Launch button
		buLaunch.setText(GuiUtil.getString("LABEL_ELEMENT_MANAGEMENT_BUTTON"));
		// The tooltip is padded with three spaces on each side.
		buLaunch.setToolTipText("   " + GuiUtil.getString("LABEL_ELEMENT_MANAGEMENT_BUTTON_TOOLTIP") + "   ");
        buLaunch.setEnabled(true);
        buLaunch.addActionListener(new ActionListener( )
		{
            // Looks for a ConfigDDI in the display chain, or creates one, then redisplays it and
            // selects a fixed tab index. The casts assume the panel is a ConfigPanel and the
            // selected tab a ConfigTab; anything else throws ClassCastException.
            public void actionPerformed(ActionEvent event)
            {   
				// relies on the fixed tab index of the config panel
				
				// get the config panel in edit mode - or reuse an existing one
				ConfigDDI ddi = null;
				DataDisplayInfo currentDDI = DataDisplayInfo.getCurrent();
				// Walks back through getPrev from the current display, stopping at the first
				// ConfigDDI or at the end of the chain.
				while (currentDDI != null)
				{
					if (currentDDI instanceof ConfigDDI)
					{
						ddi = (ConfigDDI) currentDDI;
						break;
					}
					currentDDI = currentDDI.getPrev();
				}
				
				if (ddi == null)
				{
					ddi = new ConfigDDI();
				}
				
				ddi.reDisplay();
				
				// select the tab at index 5 of the config panel
				((ConfigPanel)ddi.panel).tabs.setSelectedIndex(5);
					
				// and refresh it
				ConfigTab tab = (ConfigTab)((ConfigPanel)ddi.panel).tabs.getSelectedComponent();
				
				tab.refresh(false);	
            }
        });
		buttonPanel.add(buLaunch);
        // accessibility
        GuiUtil.setAccessible(buLaunch, buLaunch.getText(), buLaunch.getText());
		// The button row's value cell uses a left inset of 0.
		c.gridx = 1; c.gridy = rowNr++; c.insets = new Insets(3,0,3,10);
		
		// The Launch button row is added only when device management is enabled.
		if (GuiMain.enableDeviceManagement) summaryPanel.add(buttonPanel, c);

		// Add dummy field for keeping the filled ui space
		c.gridx = 0; c.gridy = rowNr++;
		// These constraints stretch the replication panel added below across 3 columns and 5 rows;
		// no further rows follow it.
		c.weightx = 1.0; c.fill = GridBagConstraints.HORIZONTAL;
		c.gridheight=5; c.gridwidth=3;
		c.insets = new Insets(6,0,3,10);

		// Subsystem is either HMC, DS8K Direct or SVC
		if (supportsReplication(subsystem.getType())) {  // Storage Types support replication
			
			// Any RM server state other than 0 shows the unavailable message instead of connection
			// details.
			if (subsystem.getRmServerState() == 0) {  // we should be able to connect
				
				if ( subsystem.getRmDetails() != null) {  // replication was configured
				
					// The order of these checks matters. For types 4, 14 and 15, isDirectConnect
					// is false and isSvcConnect is true. Type 3 goes to the direct or two-host
					// panel when element 0's connection type is "Direct" or "HMC"; with any other
					// string no panel is added. Types 0, 2 and 12 always get the direct panel.
					if (isDirectConnect(subsystem.getType(), subsystem.getRmDetails())) {
						summaryPanel.add(buildRMDirectConnectPanel(subsystem.getRmDetails()), c);
					} else if (isHmcConnect(subsystem.getType(), subsystem.getRmDetails())) {
						summaryPanel.add(buildRMHmcConnectPanel(subsystem.getRmDetails()), c);
					}
					else if (isSvcConnect(subsystem.getType())){
						summaryPanel.add(buildRMSvcConnectPanel(subsystem.getRmDetails()), c);
					}
				} else {
					// Direct or HMC not configured, no replication
					summaryPanel.add(buildRMMessagePanel(GuiUtil.getString("DISK_REPLICATION_NOT_CONFIGURED")), c);
				}
			} else {
				summaryPanel.add(buildRMMessagePanel(GuiUtil.getString("DISK_REPLICATION_UNAVAILABLE")), c);
			}
		} else { // Storage type doesn't support replication
			summaryPanel.add(buildRMMessagePanel(GuiUtil.getString("DISK_REPLICATION_NOT_SUPPORTED")), c);
		}
		
		// Type 16 lacks replication support, so it shows the not-supported message above, and it
		// also asks the server for summary data. handleResponse receives the reply because this
		// panel is passed as the requestor.
		if( subsystem.getType() == 16 )
		{
			/*
			 * Let send the request to the server for more info
			 */
			Request request = new Request();
			
			GuiRequest.IFSssSummaryInfo( request, subsystem.getInternalId());
			
			GuiClient.doRequest(this, request);			
		}

		add(summaryPanel, BorderLayout.BEFORE_LINE_BEGINS);

		// Register as listener on the save controls; they are removed again in losingFocus
		showAndAddListeners();

		// Make sure that the crucial fields get valid values
		boolean txManuallyNameReset = false;
		// The name is validated after the listeners are set up. If it holds a forbidden character,
		// the field is emptied while savedName keeps the original text. For example, "a/b" leaves
		// the field "" and the snapshot "a/b", so the code enables Save and marks the view as
		// unsaved.
		if (!validateFilesystemName(displayTexttxNameManually)){
			txManuallyName.setText("");
			txManuallyNameReset = true;
		} else
			txManuallyName.setText(displayTexttxNameManually);
		
		savedName = displayTexttxNameManually;
		
		if (txManuallyNameReset) {
			if (theDDI != null) {
				theDDI.displayUnsavedChangeMsg = true;
			}		
			GuiMain.saveButton.setEnabled(true);
			GuiMain.fileSave.setEnabled(true);	

			// Shows the caret in the emptied name field.
			this.txManuallyName.getCaret().setVisible(true);
        }
		
		return this;
	}

    // refresh the used values the first time
    public void handleResponse(short status, Response response)
    {
        // Only statuses of 4 or less are handled. The reply is expected to be a HashMap with
        // BigDecimal values under "capacity" and "freespace" and a "version" entry.
        if ( status <= 4)
        {
            HashMap sysInfo = (HashMap)response.responseData;
            
            try {
                // A missing key causes a NullPointerException on the null value, which the catch
                // turns into a redisplay. A value of another type throws ClassCastException, which
                // this catch does not handle.
                double capacity  = ((java.math.BigDecimal) sysInfo.get("capacity")).doubleValue();
                double freespace = ((java.math.BigDecimal) sysInfo.get("freespace")).doubleValue();
                
                // this will repaint the new values
                lbUnusedCapacity.setText(GuiUtil.getFormattedCapacity(freespace));
                // Used space is capacity minus free space; for example, capacity 100 and freespace
                // 30 give 70.
                lbUsedCapacity.setText(GuiUtil.getFormattedCapacity(capacity-freespace));
                
                lbRevision.setText(sysInfo.get("version").toString());
                
            } catch ( NullPointerException npe) {
                // must be a wrong update request just ignore it - however trigger redisplay, for now
                theDDI.reDisplay();
            }
        }
        
    }

	private void buildTable(GUITieringInfo[] gti)
	{
		// The model wraps the tiering array with the flag set to true. Double cells get the shared
		// capacity renderer, the first column stays frozen and column 1 is hidden.
		tableModel = new TieringInfoTableModel(gti, true);
		table.setName("TIER");
        table.setDataSource(tableModel);
        // set the renderers
        table.setCellRenderer(Double.class, capacityRenderer);

		table.setFrozenColumns(1);
		table.setColumnHidden(1, true); // hide column 1
		table.setSelectionPolicy(0);
 		table.setAllowCellResize(0);
		table.updateUI();
		
        table.setVertSBDisplay(0);
        table.setHorizSBDisplay(0);
        table.setHorizSBAttachment(0);
        table.setHorizSBAttachment(0);
        
				
        // The table shows 3 columns and 5 rows, starting at the top row.
        table.setVisibleColumns(3);
        table.setVisibleRows(5); 
        table.setTopRow(0);
        
	}

	/* build the display for an HMC connection */
	private GridBagPanel buildRMHmcConnectPanel(RMSubSystemBean rmBean) {

		// Constructor for the manual connection panel
		GridBagPanel gridbag = new GridBagPanel();

        // Builds the two-host replication panel: a titled border, a heading row with two headings
        // separated by two skipped columns, then host and user rows. The connection type is shown
        // as the raw string from the bean, not localized.
        Font font = UIManager.getFont("TitledBorder.font");
        Font newFont = font.deriveFont(Font.BOLD);
        TitledBorder border = new TitledBorder(null, GuiUtil.getString("DISK_REPLICATION_SUBPANEL_TITLE"),
            TitledBorder.LEADING, TitledBorder.TOP, newFont, null);
		// The outer TitledBorder has no title and uses the bold-titled border as its own border.
		gridbag.setBorder(new TitledBorder(border));

        // always use anchor at line start
        gridbag.setDefaultAnchor(GridBagConstraints.LINE_START);
		
		//------------------------ HMCs ---------------------------------

		JLabel clusterLbl = new BoldLabel("Primary HMC", SwingConstants.LEADING);
		gridbag.add(clusterLbl, 2);
		gridbag.skipColumn(); // leave an empty column between the clusters
		gridbag.skipColumn();

		clusterLbl = new BoldLabel("Secondary HMC (Optional)", SwingConstants.LEADING);
		gridbag.add(clusterLbl, 2);
		gridbag.newRow();	
	
		String connType = "";
		// Populate the values from rmBean returned from the config file
		if (rmBean != null) {
			String hostName1 = "";
			String hostName2 = "";
			String user1 = "";
			// Set the HMC IP Address
			
			if(rmBean.getConnParameters().length > 0 && rmBean.getConnParameters()[0] != null)
			{
				user1 = rmBean.getConnParameters()[0].getUserId1() != null ? rmBean.getConnParameters()[0].getUserId1() : "";
				connType = rmBean.getConnParameters()[0].getConnectionType();
				if(rmBean.getConnParameters()[0].getSocketAddress1() != null)
				{
					hostName1 = rmBean.getConnParameters()[0].getSocketAddress1().getHostName() != null ? rmBean.getConnParameters()[0].getSocketAddress1().getHostName() : "";
				}
				if(rmBean.getConnParameters()[0].getSocketAddress2() != null)
				{
					hostName2 = rmBean.getConnParameters()[0].getSocketAddress2().getHostName() != null ? rmBean.getConnParameters()[0].getSocketAddress2().getHostName() : "";
				}
			}
			
			// HMC IP address
			buildRowWithTextField(gridbag, GuiUtil.getString("DISK_REPLICATION_HOST"), rmServerHost1, hostName1, GuiUtil.getString("DISK_REPLICATION_HOST"), rmServerHost2, hostName2, false);
			// HMC User
			buildRowWithTextField(gridbag, GuiUtil.getString("DISK_REPLICATION_USER"), rmServerUser1, user1, null, null, null, false);
		}
		
		// Build the connection type row
		JLabel connTypeLbl = new BoldLabel(GuiUtil.getString("DISK_REPLICATION_CONN_TYPE"), SwingConstants.LEADING);
		// The connection-type row is built even when rmBean is null, and then shows empty text.
		gridbag.add(connTypeLbl, 2);

		JTextField connTypeField = new JTextField();
		connTypeField.setEditable(false);
		connTypeField.setText(connType);
		connTypeField.setBorder(BorderFactory.createEmptyBorder());
		connTypeField.setFont(getFont().deriveFont(Font.PLAIN));
		connTypeField.setForeground(Color.black);
		gridbag.add(connTypeField, 2);
		gridbag.newRow();
		return gridbag;

		
	}
	/* build the display for a D8K Direct connection */
	private GridBagPanel buildRMDirectConnectPanel(RMSubSystemBean rmBean) {

		// Constructor for the manual connection panel
		GridBagPanel gridbag = new GridBagPanel();

        // Same layout as the two-host panel, with cluster headings, host, port and user rows for
        // both columns, and a connection-type label localized through getConnTypeLabel.
        Font font = UIManager.getFont("TitledBorder.font");
        Font newFont = font.deriveFont(Font.BOLD);
        TitledBorder border = new TitledBorder(null, GuiUtil.getString("DISK_REPLICATION_SUBPANEL_TITLE"),
            TitledBorder.LEADING, TitledBorder.TOP, newFont, null);
		gridbag.setBorder(new TitledBorder(border));		

        // always use anchor at line start
        gridbag.setDefaultAnchor(GridBagConstraints.LINE_START);
		
		//------------------------ CLUSTERS ---------------------------------

		JLabel clusterLbl = new BoldLabel("Cluster1", SwingConstants.LEADING);
		gridbag.add(clusterLbl, 2);
		gridbag.skipColumn(); // leave an empty column between the clusters
		gridbag.skipColumn();

		clusterLbl = new BoldLabel("Cluster2", SwingConstants.LEADING);
		gridbag.add(clusterLbl, 2);
		gridbag.newRow();	
	
		String connType = "";
		// Populate the values from rmBean returned from the config file
		if (rmBean != null) {
	
			String hostName1 = "";
			String hostName2 = "";
			String port1 = "";
			String port2 = "";
			String user1 = "";
			String user2 = "";
			
			if(rmBean.getConnParameters().length > 0 && rmBean.getConnParameters()[0] != null)
			{
				user1 = rmBean.getConnParameters()[0].getUserId1() != null ? rmBean.getConnParameters()[0].getUserId1() : "";
				user2 = rmBean.getConnParameters()[0].getUserId2() != null ? rmBean.getConnParameters()[0].getUserId2() : "";
				// getConnTypeLabel turns "Direct" and "HMC" into localized text; any other string
				// gives an empty label.
				connType = getConnTypeLabel(rmBean.getConnParameters()[0].getConnectionType());
				if(rmBean.getConnParameters()[0].getSocketAddress1() != null)
				{
					hostName1 = rmBean.getConnParameters()[0].getSocketAddress1().getHostName() != null ? rmBean.getConnParameters()[0].getSocketAddress1().getHostName() : "";
					// The port is written as a decimal string, and only when the socket address is
					// non-null; otherwise the field stays empty.
					port1 = Integer.toString(rmBean.getConnParameters()[0].getSocketAddress1().getPort());
				}
				if(rmBean.getConnParameters()[0].getSocketAddress2() != null)
				{
					hostName2 = rmBean.getConnParameters()[0].getSocketAddress2().getHostName() != null ? rmBean.getConnParameters()[0].getSocketAddress2().getHostName() : "";
					port2 = Integer.toString(rmBean.getConnParameters()[0].getSocketAddress2().getPort());
				}
			}
			
			// HOST rows
			buildRowWithTextField(gridbag, GuiUtil.getString("DISK_REPLICATION_HOST"), rmServerHost1, hostName1, GuiUtil.getString("DISK_REPLICATION_HOST"), rmServerHost2, hostName2, false);
			// Port rows
			buildRowWithTextField(gridbag, GuiUtil.getString("DISK_REPLICATION_PORT"), rmServerPort1, port1, GuiUtil.getString("DISK_REPLICATION_PORT"), rmServerPort2, port2, false);
			// User rows
			buildRowWithTextField(gridbag, GuiUtil.getString("DISK_REPLICATION_USER"), rmServerUser1, user1, GuiUtil.getString("DISK_REPLICATION_USER"), rmServerUser2, user2, false);
		}
		
		// Build the connection type row
		JLabel connTypeLbl = new BoldLabel(GuiUtil.getString("DISK_REPLICATION_CONN_TYPE"), SwingConstants.LEADING);
		gridbag.add(connTypeLbl, 2);

		JTextField connTypeField = new JTextField();
		connTypeField.setEditable(false);
		connTypeField.setText(connType);
		connTypeField.setBorder(BorderFactory.createEmptyBorder());
		connTypeField.setFont(getFont().deriveFont(Font.PLAIN));
		connTypeField.setForeground(Color.black);
		gridbag.add(connTypeField, 2);
		gridbag.newRow();
		return gridbag;
	}
	
	
/**
 * Single-column replication panel showing only host and user, with no connection-type row.
 */
private GridBagPanel buildRMSvcConnectPanel(RMSubSystemBean rmBean) {

		// Constructor for the manual connection panel
		GridBagPanel gridbag = new GridBagPanel();

        Font font = UIManager.getFont("TitledBorder.font");
        Font newFont = font.deriveFont(Font.BOLD);
        TitledBorder border = new TitledBorder(null, GuiUtil.getString("DISK_REPLICATION_SUBPANEL_TITLE"),
            TitledBorder.LEADING, TitledBorder.TOP, newFont, null);
		gridbag.setBorder(new TitledBorder(border));

        // always use anchor at line start
        gridbag.setDefaultAnchor(GridBagConstraints.LINE_START);
		
		//------------------------ SVC CLUSTER ---------------------------------

		JLabel clusterLbl = new BoldLabel("SVC Cluster", SwingConstants.LEADING);
		gridbag.add(clusterLbl, 2);
		gridbag.newRow();	
	
		// Populate the values from rmBean returned from the config file
		if (rmBean != null) {
			String hostName1 = "";
			String user1 = "";
			
			if(rmBean.getConnParameters().length > 0 && rmBean.getConnParameters()[0] != null)
			{
				user1 = rmBean.getConnParameters()[0].getUserId1() != null ? rmBean.getConnParameters()[0].getUserId1() : "";
				if(rmBean.getConnParameters()[0].getSocketAddress1() != null)
				{
					hostName1 = rmBean.getConnParameters()[0].getSocketAddress1().getHostName() != null ? rmBean.getConnParameters()[0].getSocketAddress1().getHostName() : "";
				}
			}
			
			// IP address
			buildRowWithTextField(gridbag, GuiUtil.getString("DISK_REPLICATION_HOST"), rmServerHost1, hostName1, null, null, null, false);
			// User
			buildRowWithTextField(gridbag, GuiUtil.getString("DISK_REPLICATION_USER"), rmServerUser1, user1, null, null, null, false);
		}
		
		return gridbag;

		
	}
	// Display a simple message informing the user replication is either not configured or not available
	private GridBagPanel buildRMMessagePanel(String message) 
	{

		// Replication panel holding only a titled border and one bold message label; getComponent
		// uses it for the not-configured, unavailable and not-supported cases.
		GridBagPanel gridbag = new GridBagPanel();

        Font font = UIManager.getFont("TitledBorder.font");
        Font newFont = font.deriveFont(Font.BOLD);
        TitledBorder border = new TitledBorder(null, GuiUtil.getString("DISK_REPLICATION_SUBPANEL_TITLE"),
            TitledBorder.LEADING, TitledBorder.TOP, newFont, null);
		gridbag.setBorder(new TitledBorder(border));

        // always use anchor at line start
        gridbag.setDefaultAnchor(GridBagConstraints.LINE_START);
		
		//------------------------ MESSAGE ---------------------------------

		JLabel clusterLbl = new BoldLabel(message, SwingConstants.LEADING);
		gridbag.add(clusterLbl, 2);
		return gridbag;

		
	}

	/* build a row in the connection panel */
	private void buildRowWithTextField(GridBagPanel gridbag, String label1, JTextField tf1, String tfval1, String label2, JTextField tf2, String tfval2, boolean bEditable){
	    			
		// Adds a label and tf1 to the first column of the current row, then the second column's
		// label and field when label2 is non-null, and ends the row.
		JLabel jlabel = new BoldLabel(label1, SwingConstants.LEADING);
		gridbag.add(jlabel, 2);

		tf1.setBorder(BorderFactory.createEmptyBorder());
		// Every call in this class passes false, so the connection fields are read-only.
		tf1.setEditable(bEditable);
		tf1.setText(tfval1);
		tf1.setFont(getFont().deriveFont(Font.PLAIN));
		tf1.setForeground(Color.black);
		gridbag.add(tf1, 2);
		// With label2 null the row has one column, and tf2 and tfval2 are ignored.
		if(label2 != null)
		{
			gridbag.add(tf2, 2);
			jlabel = new BoldLabel(label2, SwingConstants.LEADING);
			gridbag.add(jlabel, 2);
			tf2.setEditable(bEditable);
			tf2.setText(tfval2);
			tf2.setBorder(BorderFactory.createEmptyBorder());
			tf2.setFont(getFont().deriveFont(Font.PLAIN));
			tf2.setForeground(Color.black);
			gridbag.add(tf2, 2);
		}

		gridbag.newRow();
	}
	
	public void showAndAddListeners() 
	{
		// Save controls start disabled and are enabled by hasChanged. Each call adds another
		// listener registration, so each call should be matched by one losingFocus.
		GuiMain.saveButton.setEnabled(false);
		GuiMain.saveButton.addActionListener(this);
		
		GuiMain.fileSave.setEnabled(false);
		GuiMain.fileSave.addActionListener(this);
	}
	

	/**
	 * This method should be called to indicate that this panel is about
	 * to lose focus to another DDI.  This gives the panel a chance to
	 * clean up, gracefully.
	 */
	public void losingFocus()
	{
		// Disables and detaches the save controls and clears the Save tooltip, so another display
		// starts from a neutral state.
		GuiMain.fileSave.setEnabled(false);
		GuiMain.saveButton.setEnabled(false);
		GuiMain.saveButton.setToolTipText(null);
		
		// get rid of the ActionListeners we set up in showAndAddListeners()
		GuiMain.fileSave.removeActionListener(this);
		GuiMain.saveButton.removeActionListener(this);
		
	}
	
	/**
	 * This method responds to save events from TWO sources:
	 *   (1) the Save button
	 *   (2) the File->Save menu option
	 * Note that the action is essentially the same for both!
	 * It also handles the element manager Launch, Set and Reset buttons.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();

		// The Save button always saves. File->Save saves only when hasChanged reports an edit, and
		// that check also refreshes the save controls. Both paths redisplay the owning view after
		// a successful save.
		if (source == GuiMain.saveButton || (source == GuiMain.fileSave && hasChanged()))
		{
			saveAll(true);       // detect changes and save them -> refreshes previous view first
		}
		else if (source == buLaunch)
		{
			// Delegates the launch to the shared ElementManagerManager, which uses the static
			// helper to identify this subsystem.
			ElementManagerManager.getInstance().launchElementManager(subsystem, getElementManagerHelper());
		}
		else if (source == buSet)
		{
			// Update the storage subsystem with the new default value
			// Call the ElementManagerManager class
			ElementManagerManager.getInstance().setElementManagerDialog(subsystem, getElementManagerHelper());
			
			// update panel-related elements
			lbManagementAddress.setText(ElementManagerManager.getInstance().getElementManager(subsystem, getElementManagerHelper()));
			// After the dialog, the address label and Launch enablement are read back from
			// ElementManagerManager, so they show what was actually stored.
			buLaunch.setEnabled(ElementManagerManager.getInstance().hasElementManager(subsystem, getElementManagerHelper()));		
		}   
		else if (source == buReset)
		{
			// Update the storage subsystem with the new default value
			// Call the ElementManagerManager class
			ElementManagerManager.getInstance().deleteElementManager(subsystem, getElementManagerHelper());
			
			// update panel-related elements
			lbManagementAddress.setText(ElementManagerManager.getInstance().getElementManager(subsystem, getElementManagerHelper()));
			// enable or disable Launch button
			buLaunch.setEnabled(ElementManagerManager.getInstance().hasElementManager(subsystem, getElementManagerHelper()));		
		}
	}
	
	/**
	 * element manager helper static instance
	 */
	private static ElementManagerHelperInterface elementManagerHelper = new ElementManagerHelperInterface() {
		/**
	     * Returns a globally unique id (internal id) to uniquely identify the device.
	     *
	     * @param element from which the GUID is to be extracted.
	     * @return the GUID as String. Never returns <code>null</code>.
	     */
		public String extractGUID(Object element) {
			// Builds the identifier by prefixing the internal id; for example, id 42 gives
			// "subsystem:42". The element must be a GUIStorageSubsystem or the cast throws.
			return "subsystem:" + ((GUIStorageSubsystem)element).getInternalId();
		}

		/**
	     * Returns the default element manager IP address or host name.
	     *
	     * @param element The reference to the element.
	     * @return default element manager IP address (can be <code>null</code>).
	     */
		public String extractDefaultElementManager(Object element) {
			return ((GUIStorageSubsystem)element).getElementManager();
		}
		
		public String extractDisplayName(Object element) {
			return ((GUIStorageSubsystem)element).getDeviceId();
		}
	};
	
	/**
	 * Returns the element manager helper of this element manager
	 * @return the element manager helper. Never returns <code>null</code>.
	 */
	private ElementManagerHelperInterface getElementManagerHelper() {
		// Returns the single static helper that all panels share.
		return elementManagerHelper;
	}
	
	public void saveAll(boolean isRedisplay) {
		
		// Stored in a field because the reply arrives later in the anonymous requestor below.
		redisplay = isRedisplay;
		
		// Only fields that differ from the snapshot are sent. For example, if only UDP2 changed,
		// the table holds just USER_ATTRIB2. When nothing differs, no request is sent and nothing
		// is redisplayed.
		Hashtable attributes = new Hashtable ();
		if(!txManuallyName.getText().equals( savedName))
			attributes.put("USER_PROVIDED_NAME", txManuallyName.getText());
		if(!txUdp1.getText().equals( savedUdp1))
			attributes.put("USER_ATTRIB1", txUdp1.getText());
		if(!txUdp2.getText().equals( savedUdp2))
			attributes.put("USER_ATTRIB2", txUdp2.getText());
		if(!txUdp3.getText().equals( savedUdp3))
			attributes.put("USER_ATTRIB3", txUdp3.getText());
		
		if(attributes.size() > 0)
		{
			// Send the changed attributes to the server
			DiskDataAccessor.getInstance().setStorageSubsystemAttributes(
				new GuiRequestor() {
					public void handleResponse(short status, Response response) {

						if (status <= 4)
						{
							Object respData = response.responseData;

							if (respData != null)
							{
								// The reply data is the row count as an Integer. Only a count of
								// exactly 1 commits the snapshot, clears the unsaved flag and, if
								// requested, redisplays; any other count or status leaves the
								// snapshot as it was.
								int numRow = ((Integer)respData).intValue();
								if (numRow == 1)
								{
									updateSubsystemInfo();	
									
									if (theDDI != null) {
										theDDI.displayUnsavedChangeMsg = false;
									}
									if(redisplay && theDDI != null)
									{	
										theDDI.reDisplay();
									}
								}								
							}
						}
					}
				},
				subsystem.getId(),
				attributes);
		}		
	}

	private void updateSubsystemInfo()
	{
		// Called only after a confirmed one-row update. It copies the current field text into both
		// the snapshot and the subsystem model, so later compares start from the saved values.
		savedName = txManuallyName.getText();
		savedUdp1 = txUdp1.getText();
		savedUdp2 = txUdp2.getText();
		savedUdp3 = txUdp3.getText();
		subsystem.setUserProvidedName(savedName);
		subsystem.setUserAttrib1(savedUdp1);
		subsystem.setUserAttrib2(savedUdp2);
		subsystem.setUserAttrib3(savedUdp3);
	}
	
	/**
	 * Checks if there are any changes, and saves them after prompting
	 * the user.
	 * @param isRedisplay flag that indicates whether RM DDI should be redisplayed after saving.
	 * @return true if a redisplay is required, false otherwise.
	 */
	public boolean changesPending(boolean isRedisplay) {
		// Asks only when hasChanged reports an edit. Yes saves and returns the argument; Cancel
		// returns true; No or closing the dialog returns the argument unchanged. For example,
		// false plus Cancel returns true.
		if (hasChanged()) {
			int action = JOptionPane.showConfirmDialog(this,
			        GuiUtil.getString("DISK_SUBSYSTEMS_DETAILS_SAVE_LABEL",
			                          GUIEntityUtil.getDisplayText(subsystem.getDeviceId())),
			        GuiUtil.getString("DISK_SUBSYSTEMS_DETAILS_SAVE_TITLE"),
			        JOptionPane.YES_NO_CANCEL_OPTION);

			switch (action) {
				case JOptionPane.YES_OPTION:
					saveAll(isRedisplay);       // detect changes and save them -> refreshes previous view first
					break;
				case JOptionPane.CANCEL_OPTION:
					isRedisplay = true;
					break;
				default:
					break;
			}
		}
		return (isRedisplay);
	}


	public boolean hasChanged()
	{
		// Validation runs first: a forbidden character in the name shows an error dialog and
		// empties the field before the compare.
		if (!validateFilesystemName(txManuallyName.getText())) txManuallyName.setText("");
		// Both outcomes update the global save controls and the owner's unsaved flag, so callers
		// get the UI update along with the result.
		if(txManuallyName.getText().equals(savedName) &&
			txUdp1.getText().equals(savedUdp1) &&
			txUdp2.getText().equals(savedUdp2) &&
			txUdp3.getText().equals(savedUdp3))
		{
			GuiMain.saveButton.setEnabled(false);
			GuiMain.fileSave.setEnabled(false);	
			if (theDDI != null) {
				theDDI.displayUnsavedChangeMsg = false;
			}
			return false;
		}
		else
		{
			GuiMain.saveButton.setEnabled(true);
			GuiMain.fileSave.setEnabled(true);
			if (theDDI != null) {
				theDDI.displayUnsavedChangeMsg = true;
			}
			return true;
		}
	}
		
	/**
	 * Rejects filesystem names containing any of the following characters:\ / : * ? " > < |
	 * and shows an error message for them.
	 * @param textToValidate the name to check
	 * @return true if the name contains none of these characters
	 */
	private static boolean validateFilesystemName(String textToValidate) {
		// Nine forbidden characters are checked. The empty string passes, and null throws
		// NullPointerException at the first indexOf.
		boolean isValid = (textToValidate.indexOf('\\') == -1 && // '\' (back-slash)
		                   textToValidate.indexOf('/')  == -1 && // '/' (forward slash)
		                   textToValidate.indexOf(':')  == -1 && // ':' (colon)
		                   textToValidate.indexOf('*')  == -1 && // '*' (asterisk)
		                   textToValidate.indexOf('?')  == -1 && // '?' (question mark)
		                   textToValidate.indexOf('"')  == -1 && // '"' (double quote)
		                   textToValidate.indexOf('<')  == -1 && // '<' (less than)
		                   textToValidate.indexOf('>')  == -1 && // '>' (greater than)
		                   textToValidate.indexOf('|')  == -1 ); // '|' (pipe)
		if (!isValid) {
			// The message ID serves as the key for the message text and as the dialog title. Since
			// hasChanged runs on every key release, typing a forbidden character shows this dialog
			// at once.
			final String msgId = "GUI5200E";
			 String text=  MessageLog.getMessageNoID(msgId);
			 JOptionPane.showMessageDialog( GuiMain.pGuiMain, 
					 text,
				        msgId,
				        JOptionPane.ERROR_MESSAGE);
		}
		return isValid;
	}
	
	public GUIStorageSubsystem getSubsystemObj()
	{
		// clones the object with all the original data
		GUIStorageSubsystem subsys = (GUIStorageSubsystem)subsystem.clone();
		
		// set values from editable fields
		subsys.setUserProvidedName(txManuallyName.getText());
		// The clone carries the current field text, including unsaved edits, while the panel's own
		// subsystem keeps its last saved values.
		subsys.setUserAttrib1(txUdp1.getText());
		subsys.setUserAttrib2(txUdp2.getText());
		subsys.setUserAttrib3(txUdp3.getText());
		
		return subsys;
	}
	
	/*
	 * Utility method to check if a storage type supports replication
	 */
	public static boolean supportsReplication(int storageType) {
		// True for types 0, 2, 3, 4, 12, 14 and 15; any other code, including 16, gets the
		// not-supported message in getComponent.
		boolean result = false;

		if (storageType == 0) {
			result = true;
		} else if (storageType == 2) {
			result = true;
		} else if (storageType == 3) {
			result = true;
		} else if (storageType == 4) {
			result = true;
		} else if (storageType == 14) {
			result = true;
		} else if (storageType == 15) {
			result = true;
		} else if (storageType == 12) {
			result = true;
		} 
		return result;
	}
	
	/*
	 * Utility method to check if a DS8 Storage server direct connection is configured
	 */
	private boolean isDirectConnect(int storageType, RMSubSystemBean rmBean){
		
        // Types 4, 14 and 15 are never direct. Type 3 is direct only when element 0's connection
        // type is "Direct", and every other type counts as direct. getComponent calls it only for
        // types that support replication.
        boolean result = false;          
      
        if(storageType==4||storageType == 14 || storageType == 15){
            result = false;
        }else if (storageType==3)
        {    if(rmBean.getConnParameters()[0].getConnectionType().equals("Direct"))
                result = true;
            
        }else //(ESS, DS6K, XIV)
        {  result = true;
        }
        
           return result;
        
	}	
	
	private boolean isSvcConnect(int storageType){
		
		// True only for types 4, 14 and 15, which getComponent reaches after the direct and
		// two-host checks fail.
		boolean result = false;          
		if(storageType == 4 ||storageType == 14 || storageType == 15){
			 result = true;
		}
		return result;
	}
	
	/*
	 * Utility method to check if a HMC connection is configured
	 */
	private boolean isHmcConnect(int storageType, RMSubSystemBean rmBean){
		
		 // True only for type 3 whose element 0 connection type is exactly "HMC".
		 boolean result = false;          
	     
		if (storageType==3)
	    {    if(rmBean.getConnParameters()[0].getConnectionType().equals("HMC"))
	            result = true;
	    }
	
		return result;
	}

	private String getConnTypeLabel(String type){
		// Unknown strings map to an empty label; a null type throws NullPointerException at
		// equals.
		String result = "";
		if(type.equals("Direct")){
			result = GuiUtil.getString("DISK_REPLICATION_DIRECT_CONNECT");
		}else if(type.equals("HMC")){
			result = GuiUtil.getString("DISK_REPLICATION_HMC_CONNECT");
		}
		return result;
	}
	
	/*
	 * Methods to set the Replication Manager 1 fields
	 */
	public void setRMIP(String IP){
		// Sets text on whatever component the field holds now; the setter methods below can
		// replace that component.
		rmServerHost1.setText(IP);
	}
	public void setRMPort(String port){
		rmServerPort1.setText(port);
	}
	public void setRMUser(String username){
		rmServerUser1.setText(username);
	}
	public void setRMPassword(String password){
		rmServerPwd1.setText(password);
	}
	public JTextField getRmServerHost1() {
		return rmServerHost1;
	}

	/**
	 * Replaces the field reference only; panels built earlier keep showing the component they were
	 * built with.
	 */
	public void setRmServerHost1(JTextField rmServerHost) {
		this.rmServerHost1 = rmServerHost;
	}

	public JTextField getRmServerPwd1() {
		return rmServerPwd1;
	}

	public void setRmServerPwd1(JTextField rmServerPassword) {
		this.rmServerPwd1 = rmServerPassword;
	}

	public JTextField getRmServerPort1() {
		return rmServerPort1;
	}

	public void setRmServerPort1(JTextField rmServerPort) {
		this.rmServerPort1 = rmServerPort;
	}

	public JTextField getRmServerUser1() {
		return rmServerUser1;
	}

	public void setRmServerUser1(JTextField rmServerUser) {
		this.rmServerUser1 = rmServerUser;
	}

	public JTextField getRmServerHost2() {
		return rmServerHost2;
	}

	public void setRmServerHost2(JTextField rmServerHost2) {
		this.rmServerHost2 = rmServerHost2;
	}

	public JTextField getRmServerPort2() {
		return rmServerPort2;
	}

	public void setRmServerPort2(JTextField rmServerPort2) {
		this.rmServerPort2 = rmServerPort2;
	}

	public JTextField getRmServerPwd2() {
		return rmServerPwd2;
	}

	public void setRmServerPwd2(JTextField rmServerPwd2) {
		this.rmServerPwd2 = rmServerPwd2;
	}

	public JTextField getRmServerUser2() {
		return rmServerUser2;
	}

	public void setRmServerUser2(JTextField rmServerUser2) {
		this.rmServerUser2 = rmServerUser2;
	}
}
