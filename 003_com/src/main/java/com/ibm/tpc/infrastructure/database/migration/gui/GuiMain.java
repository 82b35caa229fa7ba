/*
 * Main Swing window of the migration tool. It builds a frame with a source-database panel, a
 * target-database panel, Apply and Cancel buttons and File, View and Help menus, and each button
 * and menu item it creates sends its clicks to the one actionPerformed handler, which tells the
 * sources apart by identity. On Apply it reads both panels into DBConnectionData objects and wraps
 * them with the selected component code in a GuiData. It may swap that code after asking
 * DBConnectionMgr for the target version, then clears both password fields and hands the data and
 * a GuiProgressBar to MigrationController.migrateData. The View log items open a viewer on the
 * file LogMgr maps to a logger name, and closing the window, Cancel and File Exit all reach
 * closeApplication, which exits only if the controller agrees to stop.
 */
package com.ibm.tpc.infrastructure.database.migration.gui;

import com.ibm.tpc.infrastructure.database.migration.MigrationController;
import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.ProgressMeter;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiSizeConstants;
import com.ibm.tpc.infrastructure.database.migration.db.DBConnectionMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.MigrationMessageCatalog;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;
import com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData;
import com.ibm.tpc.infrastructure.database.migration.model.GuiData;
import com.ibm.tpc.infrastructure.database.migration.util.ConfigMgr;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.Timer;

/** The <code>GuiMain.java</code> implements the <code>GuiMain</code> class.
 *
 * This is the main class for displaying the main window.
 *
 */

public class GuiMain extends JFrame implements ActionListener, GuiLabelConstants, GuiSizeConstants{

	/**The string of TPC version 3.3.0 */
	public static final String  TPC330 = "3.3.0";
	
	/**The string of TPC version 3.1.3 */
	public static final String  TPC313 = "3.1.3";
	
	/**The string of TPC Destination Database Vendor information */
    public static final String  TPC_DEST_DATABASE_VENDOR = "IBM DB2 v.8.2/v.9.1";
	
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n"
        + "(C)Copyright IBM Corporation 2004.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication \n"
        + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" 
        + "\n";

	/** Creates and shows the main window for the given controller. */
	public GuiMain(MigrationController mg) {
	    // log and trace must be set before setup() runs, because setup traces its entry and exit
	    // through trace; the listener fields are already built by their initializers, which run
	    // before this constructor body.
	    controller = mg;       
	    log = LogMgr.getLogger("migration.msg.general");
	    trace = LogMgr.getTracer("migration.trc.general");
        this.setup();
	}
	
	/**
	 * This is the implementation of the action listener.
	 * 
	 * @param e The <code>ActionEvent</code>
	 */
	public void actionPerformed(ActionEvent e){
		// Sources are compared by reference against the stored components, so only the exact
		// buttons and menu items created in setup are recognized; a source that matches none of
		// the branches does nothing.
		Object event = e.getSource();
		
		final String METHOD = "actionPerformed";
		
	    // Cancel and File Exit share one path; closeApplication decides whether the application
	    // really stops.
	    if ((cancelButton == event) || (exitMenuItem == event)) {
	    	trace.traceEntry(this, METHOD + " Cancel");
			trace.traceExit(this, METHOD + " Cancel");
			closeApplication();
	    	
	    } 
	    else if (applyButton == event) {	    	
	       	trace.traceEntry(this, METHOD + " Apply");
	       	GuiData guiData = null;
	       	DBConnectionData source = null;
	       	DBConnectionData target = null;
	       	short component = -1; 
			// Retrieve TPC Destination Database Vendor
			short tVendor = -1;
			String tHost = null;
			String tDBName = null;
			String tSchemaName = null;
			String tUser = null;
			String tPwd = null;
			String tPort = null;
			String tDriver = null;
			
			String sHost = null;
			short sVendor = -1;
			String sDBName = null;
			String sSchemaName = null;
			String sUser = null;
			String sPwd = null;
			String sPort = null;
			String sDriver = null;
	       	
			// The component code comes from the source panel's component combo; the target
			// connection fields come from tpcDBPanel and the source fields from existingDBPanel.
			component = GuiUtilities.getComponentFromString(existingDBPanel.getTpcComponentSelectedItem());
			// Retrieve TPC Destination Database Vendor
			tVendor = GuiUtilities.getDBVendorFromString(tpcDBPanel.getDatabaseVendorSelectedItem());
			tHost = tpcDBPanel.getHostField();
			tDBName = tpcDBPanel.getDBNameField();
			tSchemaName = tpcDBPanel.getSchemaNameField();
			tUser = tpcDBPanel.getUserIDField();
			// The password text is copied into a String here; both panels' password fields are
			// then cleared on every way out of Apply: failed validation, a failed version lookup,
			// or just before migration starts.
			tPwd = new String(tpcDBPanel.getPasswordField());
			tPort = tpcDBPanel.getPortField();
			tDriver = tpcDBPanel.getJDBCDriverField();
			
			target = new DBConnectionData(tHost,tDBName,tSchemaName,tUser,
			                                     tPwd,tPort,tDriver,tVendor);            			

			// Retrieve Source Database Vendor
			sVendor = GuiUtilities.getDBVendorFromString(existingDBPanel.getDatabaseVendorSelectedItem());
			sHost = existingDBPanel.getHostField();
			sDBName = existingDBPanel.getDBNameField();
			sSchemaName = existingDBPanel.getSchemaNameField();
			sUser = existingDBPanel.getUserIDField();
			sPwd = new String(existingDBPanel.getPasswordField());
			sPort = existingDBPanel.getPortField();
			sDriver = existingDBPanel.getJDBCDriverField();
			
			source = new DBConnectionData(sHost,sDBName,sSchemaName,sUser,
					sPwd,sPort,sDriver,sVendor);
			
			// Used here only for the target version lookup below.
			DBConnectionMgr dbManager = new DBConnectionMgr(log,trace);
			
			guiData = new GuiData(component,source,target);
			
			// checkIntroducedData gets this frame as its parent; migration goes ahead only when it
			// returns true, otherwise the passwords are cleared and nothing else happens.
			if(guiData != null && guiData.checkIntroducedData(this)){    	
				// handlerFlag keeps the component code as chosen in the combo, before the version
				// lookup may replace the code stored in guiData.
				short handlerFlag = component;
				
				try{
					// pick the component variant that matches the installed target TPC version
					if(component != 10 && component < 5){
						String version = dbManager.getTargetTPCVersion(target);
						if(version.equals(TPC330))
								guiData.setComponent((short) 7);
						if(version.equals(TPC313)){
							guiData.setComponent((short) 6);
						}
					}
				} catch (MigrationException me){
		            // The exception text is reshaped for the dialog: everything up to and
		            // including the first colon is dropped and a line break is inserted after the
		            // first period. Example: "E1:Connection failed. Check host" becomes
		            // "Connection failed." and " Check host" on two lines. With no colon nothing
		            // is dropped; with no period the break lands at the very start.
		            StringBuffer message = new StringBuffer(me.getMessage());
		            int index = message.indexOf(":");
		            message.delete(0,index+1);
		            index = message.indexOf(".");
		            message.insert(index+1,"\n");
					JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
					tpcDBPanel.clearPasswordField();
					existingDBPanel.clearPasswordField();	            					
					// Returns before any migration; the Apply trace exit at the end of this branch
					// is not reached on this path.
					return;
				}
				
				if(component == 5){
					component = 8;
				}	
				
				// Set after the version lookup, so guiData carries both the possibly replaced
				// component code and the code originally chosen.
				guiData.setHandlerFlag(handlerFlag);   
				tpcDBPanel.clearPasswordField();
				existingDBPanel.clearPasswordField();

				// A fresh GuiProgressBar, parented on this frame, is made for each Apply and
				// passed to the controller as its ProgressMeter.
				ProgressMeter meter = new GuiProgressBar(this);
				try{
					controller.migrateData(guiData, meter);
				} catch (MigrationException e1){
					// A failed migration is traced, logged and printed, then shown in a dialog;
					// the window stays open so the user can try again.
					trace.traceException(this,METHOD,e1);
					/* Log exception*/
					log.logException((short) 3,this,METHOD,e1);
					e1.printStackTrace();
					int errType = JOptionPane.ERROR_MESSAGE;
					short errCode = e1.getCode();
					String errMsg = e1.getMessage();
					String errTitle = GuiUtilities.getStringKey("ERROR");
					
					// Error code 4 gets the ERROR_DB_CONNECTION title; every other code uses the
					// generic ERROR title with the same message text.
					switch (errCode){
						case 4:
			        		errTitle = GuiUtilities.getStringKey("ERROR_DB_CONNECTION");
							JOptionPane.showMessageDialog(this, errMsg, errTitle, errType);
							break;
						default:	
							JOptionPane.showMessageDialog(this, errMsg, errTitle, errType);
							break;
					}
				}
			}else{
				tpcDBPanel.clearPasswordField();
				existingDBPanel.clearPasswordField();
			}	        
			trace.traceExit(this, METHOD + " Apply");
	    	
	    } 
	    	    	    
	    else if (aboutMenuItem == event) {	   
	    	showAbout();
	    	
	    } 
	    
	    else if (tpcMiscellaneousMenuItem == event) {
	    	// Each log menu item maps to one fixed logger name; when LogMgr.getFilename gives null
	    	// for it, an error dialog naming the property file is shown instead of the log viewer.
	    	String path = LogMgr.getFilename("migration.msg.general");
	    	if (path != null) {
	    	    // A new viewer is built on every click, so repeated clicks open separate windows
	    	    // over the same file.
	    	    GuiLogsDisplayPanel lp = new GuiLogsDisplayPanel(path, this);
	    	    lp.init();
	    	} else {
	    	    displayLogConfigError("migration.msg.general");
	    	}
	    } 
	    
	    else if (tpcForDataMenuItem == event) {
	        String path = LogMgr.getFilename("migration.msg.data");
	    	if (path != null) {
	    	    GuiLogsDisplayPanel lp = new GuiLogsDisplayPanel(path, this);
	    	    lp.init();
	    	} else {
	    	    displayLogConfigError("migration.msg.data");
	    	}
	    } 
	    
	    else if (tpcDiskMenuItem == event) {
	        String path = LogMgr.getFilename("migration.msg.disk");
	    	if (path != null) {
	    	    GuiLogsDisplayPanel lp = new GuiLogsDisplayPanel(path, this);
	    	    lp.init();
	    	} else {
	    	    displayLogConfigError("migration.msg.disk");
	    	}
	    } 
	    
	    else if (tpcExpertMenuItem == event) {
	        String path = LogMgr.getFilename("migration.msg.expert");
	    	if (path != null) {
	    	    GuiLogsDisplayPanel lp = new GuiLogsDisplayPanel(path, this);
	    	    lp.init();
	    	} else {
	    	    displayLogConfigError("migration.msg.expert");
	    	}
	    }
	    
	    else if (tpcFabricMenuItem == event) {
	        String path = LogMgr.getFilename("migration.msg.fabric");
	    	if (path != null) {
	    	    GuiLogsDisplayPanel lp = new GuiLogsDisplayPanel(path, this);
	    	    lp.init();
	    	} else {
	    	    displayLogConfigError("migration.msg.fabric");
	    	}
	    } 
	    
	    else if (tpcPerformanceMenuItem == event) {
	        String path = LogMgr.getFilename("migration.msg.performance");
	    	if (path != null) {
	    	    GuiLogsDisplayPanel lp = new GuiLogsDisplayPanel(path, this);
	    	    lp.init();
	    	} else {
	    	    displayLogConfigError("migration.msg.performance");
	    	}
	    }
	    
	}
	
	/**
	 * The message names the logger and the log property file path, which is plain string
	 * concatenation of ConfigMgr's base directory and LogMgr's file name: a base directory
	 * /opt/mig/ with log.properties gives /opt/mig/log.properties, with no separator added.
	 */
	public void displayLogConfigError(String componentName) {
	    int errType = JOptionPane.ERROR_MESSAGE;
	    String errTitle = GuiUtilities.getStringKey("ERROR");
	    ConfigMgr cm = ConfigMgr.getConfigMgr();
	    String propFile = cm.getBaseDirectory()+LogMgr.getLogPropertyFileName();
	    
	    String errMsg =  MigrationMessageCatalog.getMessage("ERROR_NOT_DEFINED_IN_PROPERTY_FILE",
	            "",new String[]{componentName, propFile});    
	    JOptionPane.showMessageDialog(this,errMsg, errTitle, errType);
	}
	
	
	/**
	 * Show the about information.
	 */
	public void showAbout() {
		// A new About window is made each time, centered on this frame and fixed in size.
		GuiAboutPanel aboutFrame = new GuiAboutPanel();
		aboutFrame.setLocationRelativeTo(this);
		aboutFrame.setResizable(false);
		aboutFrame.show();						
	}
	
	/**
	 * Define and get the dimensions of the window from the configured width and height.
	 * 
	 * @return Dimension The dimensions of the window.
	 */
	private Dimension setWindowDimension() {
	    // The configured width and height become both the initial window size and the minimum kept
	    // by ComponentResize; until this runs windowDimension is 0 by 0, so the resize check never
	    // changes the size.
	    windowDimension = new Dimension(GuiUtilities.getIntKey ("WINDOW_WIDTH"), GuiUtilities.getIntKey("WINDOW_HEIGHT")); 
	    return windowDimension;
	}
	
	private void closeApplication(){
	
	    // On true the JVM exits with status 0; on false the call just returns and the window stays
	    // open, because DO_NOTHING_ON_CLOSE keeps Swing from closing it on its own.
	    if (controller.stopMigration()){
	    	System.exit(0);	    	
	    } 

	}
	
	/**
	 * Creates the panel containing the 'Apply' and 'Cancel' buttons.
	 *  
	 * @return The <code>JPanel</code> containing 'Apply' and 'Cancel' buttons.
	 */
	private JPanel createApplyCancelButtonPanel(){
		JPanel applyPanel = new JPanel();
		
	    GridBagLayout gridBagLayout = new GridBagLayout();
	    GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // The buttons are created here, so applyButton and cancelButton stay null until setup has
        // called this method.
        applyButton = new JButton(GuiUtilities.getStringKey("APPLY_LABEL"));
		cancelButton = new JButton(GuiUtilities.getStringKey("CANCEL_LABEL"));
		applyButton.addActionListener(this);
		cancelButton.addActionListener(this);
	    applyPanel.setLayout(gridBagLayout);
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 0;
	    gridBagConstraints.weightx = 0.0;
        // The outer insets are half the frame width minus the button width minus 10, read once
        // when the panel is built and not updated when the window is later resized.
        gridBagConstraints.insets = new Insets(5, (this.getWidth()/2) - applyButton.getWidth() - 10,5,5);
	    applyPanel.add(applyButton,gridBagConstraints);
	    gridBagConstraints.gridx = 2;
	    gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5,5,5,(this.getWidth()/2)- cancelButton.getWidth() - 10);
	    applyPanel.add(cancelButton,gridBagConstraints);
	    return applyPanel;

	}
	
	
	/**
	 * Builds the menu bar, the source and TPC database panels and the
	 * 'Apply' and 'Cancel' buttons, then sizes, centers and shows the window.
	 */
	private void setup() {
	    final String method = "setup";
	    trace.traceEntry(this,method);
	    {
		Container contentPane = this.getContentPane();
		
		// The close button does nothing by itself; WindowClosing routes it to closeApplication so
		// the controller can veto the exit.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(windowListerner);
		addComponentListener(compListener);
		
		// The icon is set only when the image resource is found beside GuiUtilities; otherwise the
		// default frame icon stays.
		URL iURL = GuiUtilities.class.getResource("images/icon.gif");
		if (iURL != null) {
	        setIconImage(Toolkit.getDefaultToolkit().getImage(iURL));
		}
		
		// One GridBagConstraints object serves all three adds; GridBagLayout copies it on each
		// add, so later changes do not touch components already placed, but values not reset, such
		// as insets, carry into the next add.
		GridBagLayout gridBagLayout = new GridBagLayout();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		contentPane.setLayout(gridBagLayout);
		
		menuBar = new JMenuBar();
		
		
// File menu
	    fileMenu = new JMenu(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_FILE"));
	    // Menu labels, accelerators and mnemonics all come from GuiUtilities string keys, and each
	    // accelerator and mnemonic uses only the first character of its value.
	    exitMenuItem = new JMenuItem(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_FILE_EXIT"));
	    exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_FILE_EXIT_ACCELERATOR").charAt(0)));
	    exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_FILE_EXIT_ACCELERATOR").toUpperCase().charAt(0)));
        exitMenuItem.addActionListener(this);
        fileMenu.add(exitMenuItem);
        fileMenu.setMnemonic(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_FILE_MNEMONIC").charAt(0));
        fileMenu.setMnemonic(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_FILE_MNEMONIC").toUpperCase().charAt(0));
        
// View menu
	    viewMenu = new JMenu(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW"));
	    logsSubMenu = new JMenu(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS"));	    
	    tpcDiskMenuItem = new JMenuItem(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK"));
	    tpcMiscellaneousMenuItem = new JMenuItem(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_TPC_MISCELLANOUS"));
	    tpcExpertMenuItem = new JMenuItem(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT"));
	    tpcFabricMenuItem = new JMenuItem(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC"));
	    tpcPerformanceMenuItem = new JMenuItem(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE"));
	    
	    viewMenu.add(logsSubMenu);
	    viewMenu.setMnemonic(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_MNEMONIC").charAt(0));
	    viewMenu.setMnemonic(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_MNEMONIC").toUpperCase().charAt(0));
	    
	    // This order is the order the log items appear in the Logs submenu.
	    logsSubMenu.add(tpcMiscellaneousMenuItem);
	    logsSubMenu.add(tpcDiskMenuItem);
	    logsSubMenu.add(tpcExpertMenuItem);
	    logsSubMenu.add(tpcFabricMenuItem);
	    logsSubMenu.add(tpcPerformanceMenuItem);
	    
	    logsSubMenu.setMnemonic(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_MNEMONIC").charAt(0));
	    logsSubMenu.setMnemonic(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_MNEMONIC").toUpperCase().charAt(0));
	    
	    tpcMiscellaneousMenuItem.setAccelerator(KeyStroke.getKeyStroke(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_TPCMISCELLANEOUS_ACCELERATOR").charAt(0)));
	    tpcMiscellaneousMenuItem.setAccelerator(KeyStroke.getKeyStroke(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_TPCMISCELLANEOUS_ACCELERATOR").toUpperCase().charAt(0)));
	    tpcMiscellaneousMenuItem.addActionListener(this);
	    
	    tpcDiskMenuItem.setAccelerator(KeyStroke.getKeyStroke(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK_ACCELERATOR").charAt(0)));
	    tpcDiskMenuItem.setAccelerator(KeyStroke.getKeyStroke(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK_ACCELERATOR").toUpperCase().charAt(0)));
	    tpcDiskMenuItem.addActionListener(this);
	    
	    tpcExpertMenuItem.setAccelerator(KeyStroke.getKeyStroke(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT_ACCELERATOR").charAt(0)));
	    tpcExpertMenuItem.setAccelerator(KeyStroke.getKeyStroke(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT_ACCELERATOR").toUpperCase().charAt(0)));
	    tpcExpertMenuItem.addActionListener(this);
	    
	    tpcFabricMenuItem.setAccelerator(KeyStroke.getKeyStroke(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC_ACCELERATOR").charAt(0)));
	    tpcFabricMenuItem.setAccelerator(KeyStroke.getKeyStroke(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC_ACCELERATOR").toUpperCase().charAt(0)));
	    tpcFabricMenuItem.addActionListener(this);
	    
	    tpcPerformanceMenuItem.setAccelerator(KeyStroke.getKeyStroke(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE_ACCELERATOR").charAt(0)));
	    tpcPerformanceMenuItem.setAccelerator(KeyStroke.getKeyStroke(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE_ACCELERATOR").toUpperCase().charAt(0)));
	    tpcPerformanceMenuItem.addActionListener(this);
	    
// Help menu
	    helpMenu = new JMenu(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_HELP"));
	    aboutMenuItem = new JMenuItem(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_HELP_ABOUT"));
	    aboutMenuItem.setAccelerator(KeyStroke.getKeyStroke(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_HELP_ABOUT_ACCELERATOR").charAt(0)));
	    aboutMenuItem.setAccelerator(KeyStroke.getKeyStroke(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_HELP_ABOUT_ACCELERATOR").toUpperCase().charAt(0)));
		aboutMenuItem.addActionListener(this);
		helpMenu.add(aboutMenuItem);
		helpMenu.setMnemonic(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_HELP_MNEMONIC").charAt(0));
		helpMenu.setMnemonic(GuiUtilities.getStringKey("DATA_MIGRATION_MENU_HELP_MNEMONIC").toUpperCase().charAt(0));
		
		menuBar.add(fileMenu);
				
		menuBar.add(viewMenu);

		menuBar.add(helpMenu);
		
		
		getRootPane().setJMenuBar(menuBar);

// main component (two panels)
		  
        existingDBPanel = new GuiDatabasePanel(GuiUtilities.getStringKey("EXISTING_DATABASE_PANEL_LABEL"));
        tpcDBPanel = new GuiDatabasePanel(GuiUtilities.getStringKey("TPC_DATABASE_PANEL_LABEL"));
        // The source panel lists the configured components and the vendors for component code 1,
        // with the first vendor selected and the default host and database names from the
        // resources.
        existingDBPanel.populateTpcComponent(GuiUtilities.getStringArrayByKey("TPC_COMPONENT_COMBOBOX_ITEMS"));
        existingDBPanel.populateDBComponent(GuiUtilities.getDBVendorByComponent((short) 1));        
	    existingDBPanel.setDBVendorSelectedItem(0);
	    existingDBPanel.setHostField(GuiUtilities.getStringKey("DEFAULT_HOST_NAME"));
	    existingDBPanel.setDBNameField(GuiUtilities.getStringKey("DEFAULT_DB_NAME"));
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10,5,0,10);
        
        contentPane.add(existingDBPanel, gridBagConstraints);
        
        // The target panel hides the component combo and shows one disabled vendor entry,
        // TPC_DEST_DATABASE_VENDOR, with the schema name preset to TPC.
        tpcDBPanel.showTpcCombobox(false);
        tpcDBPanel.setDBVendorEnable(false);
        tpcDBPanel.populateDBComponent(new String[]{TPC_DEST_DATABASE_VENDOR});
        tpcDBPanel.setDBVendorSelectedItem(0);
        tpcDBPanel.setSchemaNameField("TPC");
        tpcDBPanel.setHostField(GuiUtilities.getStringKey("DEFAULT_HOST_NAME"));
        tpcDBPanel.setDBNameField(GuiUtilities.getStringKey("DEFAULT_DB_NAME"));
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10,10,0,5);
        contentPane.add(tpcDBPanel, gridBagConstraints);
        existingDBPanel.setPanelID(0);
        
// button panel
        JPanel applyCancelButtonPanel = createApplyCancelButtonPanel();
	    // The button row spans both columns with weighty 0, so extra height goes to the two
	    // database panels, which split the width equally at 0.5 each.
	    gridBagConstraints.weightx = 1;
	    gridBagConstraints.weighty = 0;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.gridx = 0;
	    gridBagConstraints.gridy = 1;
	    gridBagConstraints.gridwidth = 2;
	    contentPane.add(applyCancelButtonPanel,gridBagConstraints);

	    }

		// Title, size and position are set after the content is built, and show() comes last, so
		// the frame first appears already sized and centered.
		setTitle(GuiUtilities.getStringKey("MAIN_WINDOW_NAME"));
		setWindowDimension();
		setSize(windowDimension);
		Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
		Point p = new Point();
		// Centers the window on the screen: a 1280 by 1024 screen and an 800 by 600 window give
		// the top-left point 240, 212.
		p.setLocation((ss.getWidth()-this.getWidth())/2,(ss.getHeight()-this.getHeight())/2);
		this.setLocation(p);
		this.show();
	    
	    trace.traceExit(this,method);
	}
	
	/**
	 * true returns the source panel, false the target panel.
	 */
	public GuiDatabasePanel getDBPanel(boolean sourceDB) {
	    if (sourceDB)
	        return existingDBPanel;
	    else
	        return tpcDBPanel;
	}

	/** Private variables */
	private ComponentResize compListener = new ComponentResize();
	
	/**
	 * Configured minimum and initial window size; filled by setWindowDimension and read by
	 * ComponentResize.
	 */
	private Dimension windowDimension = new Dimension();
		
    /**
     * Source database panel on the left; it also supplies the component code read on Apply.
     */
    private GuiDatabasePanel existingDBPanel;
	
	/**
	 * Target database panel on the right, whose vendor is fixed to TPC_DEST_DATABASE_VENDOR.
	 */
	private GuiDatabasePanel tpcDBPanel;
		
	private GuiProgressBar progressBar;
	
	private JButton applyButton;
	
	private JButton cancelButton;
			
	private JMenu fileMenu;
	
	private JMenu helpMenu;	
	
	private JMenu logsSubMenu;
    
	private JMenu viewMenu;
	
	private JMenuBar menuBar;
	
	private JMenuItem aboutMenuItem;
	
	private JMenuItem exitMenuItem;	
	
	private JMenuItem tpcForDataMenuItem;
	
	private JMenuItem tpcDiskMenuItem;

	private JMenuItem tpcExpertMenuItem;
	
	private JMenuItem tpcFabricMenuItem;
	
	private JMenuItem tpcMiscellaneousMenuItem;
	
	private JMenuItem tpcPerformanceMenuItem;
    	
	private Logger log = null; //message
	
	/**
	 * Set once by the constructor; receives migrateData on Apply and stopMigration on close.
	 */
	private MigrationController controller = null;
	
	private Thread progressThread;
	
	private Timer activityMonitor;
    
    private Tracer trace = null; //trace
	
	/**
	 * Registered in setup so the window close button reaches closeApplication.
	 */
	private WindowClosing windowListerner = new WindowClosing();
	
	
	private int applyFlag;
	
	/** Keeps the window from being resized below its configured dimensions. */
	private class ComponentResize extends ComponentAdapter{  
	    @Override
	    public void componentResized(ComponentEvent e) {
	        // The source is this frame, since the listener is private and added only to it in
	        // setup. If either side falls below the configured size, both are reset: with 800 by
	        // 600 configured, dragging to 700 by 650 snaps back to 800 by 600, dropping the extra
	        // height too.
	        JFrame tmp = (JFrame)e.getSource();
	        if (tmp.getWidth() < GuiMain.this.windowDimension.getWidth() || tmp.getHeight() < GuiMain.this.windowDimension.getHeight())
	            tmp.setSize(GuiMain.this.windowDimension);
	       
	    }
	} 

	
	/**Used to manage window closing. 
	 */
	private class WindowClosing extends WindowAdapter  

	{
	    //close the window
	    @Override
	    public void windowClosing(WindowEvent event)
	    {
	    	// Same path as the Cancel button and File Exit.
	    	closeApplication();
	    }
	}	

}
