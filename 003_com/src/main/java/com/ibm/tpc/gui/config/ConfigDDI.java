package com.ibm.tpc.gui.config;

import com.ibm.tpc.gui.common.GuiConfig;
import com.ibm.tpc.gui.config.data.DataConfigTab;
import com.ibm.tpc.gui.config.disk.DiskConfigTab;
import com.ibm.tpc.gui.config.elementmgr.ElementMgrConfigTab;
import com.ibm.tpc.gui.config.fabric.FabricConfigTab;
import com.ibm.tpc.gui.config.rm.RMConfigTab;
import com.ibm.tpc.gui.config.service.ServiceConfigTab;
import com.ibm.tpc.gui.config.tape.TapeConfigTab;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * This class handles displaying the Config panel to perform device
 * configurations.
 */
public class ConfigDDI extends DataDisplayInfo implements ActionListener {

  // What is the current tab that we are on.
  static public int currentTab = 0;

        /**
         * Create the Node Information DDI with the description.
         */
	public ConfigDDI() {
          // Description of the node
          setDescription(GuiUtil.getString("CONFIG_COMMON_TITLE_TCU"));
          // Set once at construction, so the config panel is always shown inside a scroll pane.
          displayInScrollPane = true;
	}

        /**
         * getHelpID Returns the helpID for the guihelp based on what nested tab is currently selected.
         */
        public String getHelpID() {
          	// Assumes the panel is already built; calling this before reDisplay has created the
          	// ConfigPanel casts a null panel and fails.
          	Component tab = ((ConfigPanel)panel).tabs.getSelectedComponent();
          	// Tests run in tab order; any selected component that matches none of the classes,
          	// including null, falls through to the welcome help topic.
          	if (tab instanceof ServiceConfigTab)
            		return ConfigConstants.CONFIG_TAB_SERVICE;
          	else if (tab instanceof DataConfigTab)
            		return ConfigConstants.CONFIG_TAB_DATA;
          	else if (tab instanceof DiskConfigTab)
            		return ConfigConstants.CONFIG_TAB_DISK;
          	else if (tab instanceof FabricConfigTab)
           		return ConfigConstants.CONFIG_TAB_FABRIC;
          	else if (tab instanceof TapeConfigTab)
           		return ConfigConstants.CONFIG_TAB_TAPE;
          	else if (tab instanceof ElementMgrConfigTab)
                return ConfigConstants.CONFIG_TAB_ELEMENT_MGR;
          	else if (tab instanceof RMConfigTab)
                return ConfigConstants.CONFIG_TAB_REPLICATION_MGR;
          	else
          		return "welcome_htm";
        }

	/**
	 * Redisplay the DDI when the associated tree node is selected.
	 */
	public void reDisplay() {

		// Create the panel.
		if (panel == null) {
                	// The panel is built only once per DDI; later calls reuse it until
                	// panelToBeNulled clears it.
                	panel = (ConfigPanel)(new ConfigPanel(this)).getComponent();
			// Registers the panel for main-window resize events; panelToBeNulled removes it, so
			// the two must stay paired.
			GuiMain.pGuiMain.addComponentListener((ConfigPanel)panel);
		}
		// Runs on every redisplay, not only the first, so reselecting the node brings back the
		// existing panel.
		show();

                // Disable the File -> Save and the Save button from the tool bar
                GuiMain.fileSave.setEnabled(false);
                // Save is turned off on every display because this panel never has changes to
                // save.
                GuiMain.saveButton.setEnabled(false);
	}


    	/**
     	* Open the option dialog to allow opening various config panels,
     	* unless the user chose not to have it displayed.
     	*/
    	public static void checkRun() {

        	// Check to see if user does not want the dialog to be displayed.
        	String configdir = GuiConfig.getUserConfigDir().toString();
        	// Creates the user config directory first, so the flag-file check below looks in a
        	// directory that exists.
        	GuiConfig.mkDirectory(configdir);
        	// The launchpad is suppressed only by this file being present; its contents are never
        	// read.
        	File runfile = new File(configdir + File.separator + ConfigOptionDialog.FLAG_FILE);

        	// The user has not set the option to not display the dialog, so display the
        	// config options dialog.
        	if (!runfile.exists()) {
            		// The dialog is modal, so this call does not return until the user closes it.
            		new ConfigOptionDialog(GuiMain.pGuiMain, GuiUtil.getString("CONFIG_LAUNCHPAD_DIALOG_TITLE"));
		} else {
			// check whether to display only NAPI migration warning dialog.
			if (GuiMain.isNapiMigrationNeeded.get() && GuiMain.capabilities.isTpcAdmin()) {
				// Checked only when the general flag file exists and migration is needed for an
				// admin. This lets the migration warning still appear after the launchpad has been
				// hidden.
				runfile = new File(configdir + File.separator + ConfigOptionDialog.NAPI_MIGRATION_FLAG_FILE);
				if (!runfile.exists())
					new ConfigOptionDialog(GuiMain.pGuiMain, 
							GuiUtil.getString("CONFIG_LAUNCHPAD_NAPI_MIGRATION_DIALOG_TITLE"), true);
			}
        	}
    	}


	/**
	 * Notification that this DDI is being replaced.
	 */
	public void panelToBeNulled() {
		// Must run before the panel is set to null, or the listener cannot be removed and the old
		// panel stays registered on the main window.
		GuiMain.pGuiMain.removeComponentListener((ConfigPanel)panel);
		changesPending();
		panel = null;
	}

        /**
         * Called when the node is no longer being displayed, so really
         * get rid of what is remembered so everything will be refreshed
         * when node is reselected.
         */
        public void goingAway() {
          // Static, so the reset affects every ConfigDDI; the next panel built opens on the first
          // tab.
          currentTab = 0;
        }

        /**
         * This method does nothing extra.  It is only implemented because this method
         * is required by the DataDisplayInfo class.
         */
        public void losingFocus() {
        }


        /**
         * This class does not produce any editable panel.
         */
        public boolean isEditable() {
          return false;
        }

        /**
         * This class does not produce any panel that has changes pending.
         * So make the method not do anything extra.
         */
        public boolean changesPending() {
          // Always false, so panelToBeNulled and saveAndClose never wait on unsaved edits.
          return false;
        }
        
        /**
         * This class does not produce any panel that has changes pending,
         * so closing simply removes this DDI.
         */
        public void saveAndClose() {
            remove();
        }

}
