package com.ibm.tpc.gui.config;

import com.ibm.tpc.gui.common.GuiConfig;
import com.ibm.tpc.gui.config.common.ConfigTab;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.gui.admin.NapiMigrationNode;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Modal launchpad of shortcut buttons. Any button press, or closing the window, records the hide
 * choice and disposes the dialog.
 */
public class ConfigOptionDialog extends JDialog implements ActionListener, WindowListener {
	private static final long serialVersionUID = 4468016576224012484L;
	/**
	 * Name of an empty marker file in the user config dir; if it exists, the general launchpad is
	 * not shown again.
	 */
	public static final String FLAG_FILE = "noDialogDisplay";
	/**
	 * Separate marker so hiding the NAPI migration warning does not also hide the general
	 * launchpad, and the reverse.
	 */
	public static final String NAPI_MIGRATION_FLAG_FILE = "noMigrationDialogDisplay";
	// Constants to describe the button commands.
	private static final String OPEN_DASHBOARD = "OPEN_DASHBOARD";
	private static final String OPEN_EM_TAB = "OPEN_EM_TAB";
	private static final String OPEN_SERVICE_TAB = "OPEN_SERVICE_TAB";
	private static final String OPEN_CONFIGWIZ = "OPEN_CONFIGWIZ";
	private static final String OPEN_NAPI_MIGRATION_PANEL = "OPEN_NAPI_MIGRATION_PANEL";

	/**
	 * Static labels are created once per class load and shared by every dialog, so the text stays
	 * as it was when the class first loaded.
	 */
	private static final JLabel welcome = new JLabel("<html><table width=500>"
			+ GuiUtil.getString("CONFIG_LAUNCHPAD_INTRO") + "<br></table></html>");
	private static final JLabel welcome2 = new JLabel("<html><table width=500>"
			+ GuiUtil.getString("CONFIG_LAUNCHPAD_INTRO2") + "<br></table></html>");
	private static final JLabel openNapiMigrationPanel = new JLabel("<html><table width=400>"
			+ GuiUtil.getString("CONFIG_LAUNCHPAD_NAPI_MIGRATION") + "<br></table></html>");
	private static final JLabel openConfigWiz = new JLabel("<html><table width=400>"
			+ GuiUtil.getString("CONFIG_LAUNCHPAD_CONFIGWIZ_DESCRIPTION") + "<br></table></html>");
	private static final JLabel openServiceTab = new JLabel("<html><table width=400>"
			+ GuiUtil
					.getString("CONFIG_LAUNCHPAD_CONFIGURATION_DESCRIPTION") + "<br></table></html>");
	private static final JLabel openEmTab = new JLabel("<html><table width=400>"
			+ GuiUtil
					.getString("CONFIG_LAUNCHPAD_ELEMENT_MGMT_DESCRIPTION") + "<br></table></html>");
	private static final JLabel openDashboard = new JLabel("<html><table width=400>"
			+ GuiUtil.getString("CONFIG_LAUNCHPAD_DASHBOARD_DESCRIPTION") + "<br></table></html>");
	/**
	 * Shared by every dialog; the static block below scales it once, to 20x17.
	 */
	private static ImageIcon napiMigrIcon = GuiUtil.createImageIcon("AlertWarning.gif");

	private JCheckBox hidePanel = null;
	private boolean showNapiMigrationOnly = false;

	static {
		// Scale napi migration warning icon
		Image scaledImage = napiMigrIcon.getImage().getScaledInstance(20, 17, java.awt.Image.SCALE_SMOOTH);
		napiMigrIcon.setImage(scaledImage);
	}

	/**
	 * Creates the Option dialog.
	 * @param frame - Dialog will be centered in this frame
	 * @param title - title of the dialog
	 */
	public ConfigOptionDialog(JFrame frame, String title) {
		// Shows the full launchpad, not the migration-only variant.
		this(frame, title, false);
	}

	/**
	 * Creates the Option dialog.
	 * @param frame - Dialog will be centered in this frame
	 * @param title - title of the dialog
	 * @param showNapiMigrationOnly - show only NAPI migration warning message
	 * 								  flag
	 */
	public ConfigOptionDialog(JFrame frame, String title, boolean showNapiMigrationOnly) {
		super(frame, title);
		this.showNapiMigrationOnly = showNapiMigrationOnly;
		// Closing is left to windowClosing, so the hide choice is still recorded when the window
		// is closed from its title bar.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// Modal and shown inside the constructor, so the constructor blocks until the dialog is
		// disposed.
		setModal(true);
		addWindowListener(this);

		// Must run after showNapiMigrationOnly is set, because buildPanel reads it.
		getContentPane().add(buildPanel(), BorderLayout.CENTER);
		pack();
		GuiUtil.centerDialog(this);
		setVisible(true);
	}

	/**
	 * Perform the action of the pressed button, then close the dialog.
	 */
	public void actionPerformed(ActionEvent e) {

		// What was pressed?
		String cmd = e.getActionCommand();
		// Whether or not a known command ran, the hide choice is saved and the dialog closes.
		if (cmd != null) {

			// Service button pressed.
			if (cmd.equals(OPEN_SERVICE_TAB))
				openConfigUtil(GuiUtil.getString("CONFIG_SERVICE_TITLE"));

			// Element manager button pressed.
			else if (cmd.equals(OPEN_EM_TAB))
				openConfigUtil(GuiUtil.getString("CONFIG_EM_TITLE"));

			// Dashboard button pressed.
			else if (cmd.equals(OPEN_DASHBOARD))
				GuiMain.showNull();

			// Configuration wizard button pressed
			else if (cmd.equals(OPEN_CONFIGWIZ))
				GuiMain.openAutoConfigWizard(-1);

			// Open NAPI migration log panel
			else if (cmd.equals(OPEN_NAPI_MIGRATION_PANEL)) {
				// Only this button has braces; the other branches rely on single-statement bodies.
				openNapiMigrationPanel();
			}
		}

		// Check to see if this button panel will be displayed again.
		checkDialogDisplay();

		// Get rid of this dialog.
		dispose();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
	 */
	public void windowClosing(WindowEvent e) {
		// Check to see if this button panel will be displayed again.
		checkDialogDisplay();

		// Get rid of this dialog.
		dispose();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.WindowListener#windowOpened(java.awt.event.WindowEvent)
	 */
	public void windowOpened(WindowEvent e) {
		// Do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.WindowListener#windowClosed(java.awt.event.WindowEvent)
	 */
	public void windowClosed(WindowEvent e) {
		// Do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.WindowListener#windowIconified(java.awt.event.WindowEvent)
	 */
	public void windowIconified(WindowEvent e) {
		// Do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.WindowListener#windowDeiconified(java.awt.event.WindowEvent)
	 */
	public void windowDeiconified(WindowEvent e) {
		// Do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.WindowListener#windowActivated(java.awt.event.WindowEvent)
	 */
	public void windowActivated(WindowEvent e) {
		// Do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.WindowListener#windowDeactivated(java.awt.event.WindowEvent
	 * )
	 */
	public void windowDeactivated(WindowEvent e) {
		// Do nothing
	}

	/**
	 * Return the appropriate flag file based on operation selected, either file
	 * to display only napi migration warning message or file to display general
	 * launchpad options.
	 */
	private File getFlagFile() {
		String configdir = GuiConfig.getUserConfigDir().toString();
		GuiConfig.mkDirectory(configdir);

		// Picks the marker that matches this dialog's mode, so each mode is hidden on its own.
		String fileName = (showNapiMigrationOnly ? NAPI_MIGRATION_FLAG_FILE :
				FLAG_FILE);
		return new File(configdir + File.separator + fileName);
	}

	/**
	 * Check to see if this button panel will be displayed the next time the
	 * storage config node is selected.
	 */
	private void checkDialogDisplay() {
		if (getHidePanel().isSelected()) {
			File flagFile = getFlagFile();
			try {
				// Creating a file that already exists just returns false, so ticking the box again
				// is harmless.
				flagFile.createNewFile();
			} catch (IOException e1) {
				// If the file cannot be created, the dialog still closes and will show again next
				// time.
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Build the panel that will contain the buttons and labels.
	 */
	private JPanel buildPanel() {
		// Create the main panel.
		JPanel panel = new JPanel(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		// Despite its name, this counts grid rows; each component takes the next row.
		int col = 0;

		// In migration-only mode the intro, action buttons and dashboard are all skipped, leaving
		// the warning and the checkbox.
		if (!showNapiMigrationOnly) {
			// general launchpad description
			c.gridx = 0;
			c.gridy = col++;
			// Full-width rows use gridwidth 2, and buttons use 1, so each button sits left of its
			// description.
			c.gridwidth = 2;
			if (GuiMain.enableDeviceManagement)
				panel.add(welcome, c);
			else
				panel.add(welcome2, c);
			
		}

		// Same condition as checkRun, so the warning appears in both modes for an admin when
		// migration is needed.
		if (GuiMain.isNapiMigrationNeeded.get() && GuiMain.capabilities.isTpcAdmin()) {
			// Napi migration warning message and button to open napi migration log panel 
			c.ipady = 0;
			c.gridy = col++;
			c.gridwidth = 1;
			// The inset carries over to later rows until the checkbox row sets it back to zero.
			c.insets = new Insets(0,15,0,0);
			JButton btnOpenNapiMigrPanel = new JButton(GuiUtil.getString("CONFIG_LAUNCHPAD_OPEN_NAPI_MIGRATION_PANEL_BUTTON"));
			btnOpenNapiMigrPanel.setIcon(napiMigrIcon);
			btnOpenNapiMigrPanel.setActionCommand(OPEN_NAPI_MIGRATION_PANEL);
			btnOpenNapiMigrPanel.addActionListener(this);
			panel.add(btnOpenNapiMigrPanel, c);

			c.gridy = col++;
			c.gridwidth = 2;
			panel.add(openNapiMigrationPanel, c);
		}

		if (!showNapiMigrationOnly) {
			// Add the descriptions and buttons
			c.ipady = 0;
			c.insets = new Insets(0,15,0,0);
			// configuration wizard description and button
			if ((GuiMain.capabilities.isTpcAdmin() || GuiMain.capabilities.isDiskAdmin() 
					|| GuiMain.capabilities.isFabricAdmin() || GuiMain.capabilities.isDataAdmin() 
					|| GuiMain.capabilities.isTapeAdmin()) && (GuiMain.enableDeviceManagement)) {
	
				c.gridy = col++;
				c.gridwidth = 1;
				JButton configWiz = new JButton(GuiUtil.getString("CONFIG_LAUNCHPAD_CONFIGWIZARD_BUTTON"));
				configWiz.setActionCommand(OPEN_CONFIGWIZ);
				configWiz.addActionListener(this);
				panel.add(configWiz, c);
	
				c.gridy = col++;
				c.gridwidth = 2;
				panel.add(openConfigWiz, c);
			}
	
			// services and element manager description and button
			if (GuiMain.enableDeviceManagement) {
				c.gridy = col++;
				c.gridwidth = 1;
	
				JButton services = new JButton(GuiUtil.getString("CONFIG_LAUNCHPAD_CONFIGURATION_BUTTON"));
				services.setActionCommand(OPEN_SERVICE_TAB);
				services.addActionListener(this);
				panel.add(services, c);
	
				c.gridy = col++;
				c.gridwidth = 2;
				panel.add(openServiceTab, c);
	
				c.gridy = col++;
				c.gridwidth = 1;
				JButton elementManager = new JButton(GuiUtil.getString("CONFIG_LAUNCHPAD_ELEMENT_MGMT_BUTTON"));
				elementManager.setActionCommand(OPEN_EM_TAB);
				elementManager.addActionListener(this);
				panel.add(elementManager, c);
	
				c.gridy = col++;
				c.gridwidth = 2;
				panel.add(openEmTab, c);
			}
	
			// dashboard description and button
			c.gridy = col++;
			c.gridwidth = 1;
	
			JButton dashboard = new JButton(GuiUtil.getString("CONFIG_LAUNCHPAD_DASHBOARD_BUTTON"));
			dashboard.setActionCommand(OPEN_DASHBOARD);
			dashboard.addActionListener(this);
			panel.add(dashboard, c);
	
			c.gridy = col++;
			c.gridwidth = 2;
			if (GuiMain.enableDeviceManagement)
				panel.add(openDashboard, c);
	
		}
		// The hide checkbox is always the last row, in either mode.
		c.gridy = col++;
		c.gridwidth = 2;
		c.insets = new Insets(0,0,0,0);
		hidePanel = getHidePanel();
		panel.add(hidePanel, c);

		return panel;
	}

	/**
	 * Get the check box that will indicate the panel should not be displayed
	 * the next time the launchpoint is selected.
	 * 
	 * @return the check box
	 */
	private JCheckBox getHidePanel() {
		// Created lazily, so checkDialogDisplay and buildPanel share one checkbox instance.
		if (hidePanel == null) {
			hidePanel = new JCheckBox(GuiUtil.getString("CONFIG_LAUNCHPAD_CHECKBOX_DESCRIPTION"));
		}
		return hidePanel;
	}

	/**
	 * Determine what TCU and what tab should be displayed.
	 * @param tabTitle - the tab that is to be selected.
	 */
	private void openConfigUtil(String tabTitle) {
		// Select the TCU node
		ArrayList<Object> tcuPath = new ArrayList<Object>();
		// Tree path from the root label down to the config node; selecting it makes ConfigNode
		// create or reuse the ConfigDDI.
		tcuPath.add(TPCTreeLabel.class);
		tcuPath.add(ConfigNode.class);
		new ConfigUtil().selectNode(tcuPath);

		// Now get the ConfigDDI and select the appropriate tab.
		DataDisplayInfo currentDDI = DataDisplayInfo.getCurrent();
		ConfigDDI ddi = null;
		while (currentDDI != null) {
			if (currentDDI instanceof ConfigDDI) {
				ddi = (ConfigDDI)currentDDI;
				break;
			}

			currentDDI = currentDDI.getPrev();
		}
		if (ddi == null)
			ddi = new ConfigDDI();

		// Create the panel before its tabs are read; a new DDI has none until reDisplay.
		ddi.reDisplay();

		// Get the tab
		int tab = 0;
		int tc = ((ConfigPanel)ddi.panel).tabs.getTabCount();
		for (int i = 0; i < tc; i++) {
			// No match leaves tab at 0, the first tab. If two titles match, the last one wins.
			if (((ConfigPanel)ddi.panel).tabs.getTitleAt(i).equals(tabTitle))
				tab = i;
		}

		// Select the tab.
		((ConfigPanel)ddi.panel).tabs.setSelectedIndex(tab);

		// Refresh the panel.
		((ConfigTab)((ConfigPanel)ddi.panel).tabs.getSelectedComponent()).refresh(false);
	}

	private void openNapiMigrationPanel() {
		ArrayList<Object> tcuPath = new ArrayList<>();
		tcuPath.add(AdminTreeLabel.class);
		// The middle path element is a display label looked up by message ID, not a class.
		tcuPath.add(MessageLog.getMessageNoID("GUI2068L"));
		tcuPath.add(NapiMigrationNode.class);

		// On button press, simply select NapiMigrationNode, which creates panel to
		// be displayed and selects it.
		(new ConfigUtil()).selectNode(tcuPath);
	}

	/**
	 * Show the dialog in a test frame.
	 */
	public static void main (String[] args) {

		try {
			UIManager.setLookAndFeel(
					UIManager.getSystemLookAndFeelClassName());
			JFrame frame = new JFrame("FrameDemo");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

			frame.pack();
			frame.setVisible(true);

			new ConfigOptionDialog(frame, GuiUtil.getString("CONFIG_LAUNCHPAD_DIALOG_TITLE"));
		} catch (Exception ex) {                
			ex.printStackTrace(System.out);
		}  
	}


}
