package com.ibm.tpc.gui.config;

import com.ibm.tpc.gui.config.common.ConfigTab;
import com.ibm.tpc.gui.config.data.DataConfigTab;
import com.ibm.tpc.gui.config.disk.DiskConfigTab;
import com.ibm.tpc.gui.config.elementmgr.ElementMgrConfigTab;
import com.ibm.tpc.gui.config.fabric.FabricConfigTab;
import com.ibm.tpc.gui.config.rm.RMConfigTab;
import com.ibm.tpc.gui.config.service.ServiceConfigTab;
import com.ibm.tpc.gui.config.tape.TapeConfigTab;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TCloseTabPane;
import com.syrerio.itsrm.gui.TabCloseListener;

import java.awt.BorderLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The class that draws and maintains the storage configuration panel.
 */
public class ConfigPanel extends JPanel implements
		FocusListener,
		ComponentListener,
		TabCloseListener,
		ChangeListener {

        // The components.
        public TCloseTabPane tabs = null;

        // DataDisplayInfo
        private ConfigDDI theDDI = null;

        // The instance of this object.
        public static ConfigPanel self = null;

        /**
         * The constructor
         */
        public ConfigPanel(ConfigDDI ddi) {
          // Each new panel replaces the static self, which then points at the most recently built
          // panel.
          super();

          // Save the DDI for this table.
          theDDI = ddi;

          // Establish the instance of this object.
          self = this;
        }

	/**
	 * Create the panel.
	 */
	public JComponent getComponent() {

		// Set the layout.
		setLayout(new BorderLayout());

		// Create the tabs.
		if (tabs == null) {

			// Tabs are built only once; later calls just reset the layout and return this panel.
			tabs = new TCloseTabPane(SwingConstants.TOP);
			tabs.setFont(BaseTree.boldFont);
			tabs.addFocusListener(this);
			tabs.addChangeListener(this);

                	tabs.addTab(GuiUtil.getString("CONFIG_SERVICE_TITLE"),
                    		new ServiceConfigTab(), GuiUtil.getString("CONFIG_SERVICE_TITLE"), false);

			// The service and element manager tabs are always present; the others depend on
			// capabilities, so tab indexes differ between users.
			if (GuiMain.capabilities.isDataOp()) 
	                	tabs.addTab(GuiUtil.getString("CONFIG_DATA_TITLE"),
        	            	new DataConfigTab(), GuiUtil.getString("CONFIG_DATA_TITLE"), false);

			if (GuiMain.capabilities.isDiskAvail() && GuiMain.capabilities.isDiskOp())
                		tabs.addTab(GuiUtil.getString("CONFIG_DISK_TITLE"),
                        		new DiskConfigTab(), GuiUtil.getString("CONFIG_DISK_TITLE"), false);

			if (GuiMain.capabilities.isFabricAvail() && GuiMain.capabilities.isFabricOp())
                		tabs.addTab(GuiUtil.getString("CONFIG_FABRIC_TITLE"),
                        		new FabricConfigTab(), GuiUtil.getString("CONFIG_FABRIC_TITLE"), false);

			if (GuiMain.capabilities.isTapeAvail() && GuiMain.capabilities.isTapeOp())
                		tabs.addTab(GuiUtil.getString("CONFIG_TAPE_TITLE"),
                        		new TapeConfigTab(), GuiUtil.getString("CONFIG_TAPE_TITLE"), false);

                	tabs.addTab(GuiUtil.getString("CONFIG_EM_TITLE"),
                    		new ElementMgrConfigTab(), GuiUtil.getString("CONFIG_EM_TITLE"), false);
                	
                	if (GuiMain.capabilities.isRMAvail()) {
                        tabs.addTab(GuiUtil.getString("CONFIG_RM_TITLE"),
                            new RMConfigTab(), GuiUtil.getString("CONFIG_RM_TITLE"), false);
                	}
			
			add(tabs, BorderLayout.CENTER);

			// currentTab is a plain index, and the tab set varies with capabilities. A stale index
			// past the last tab is out of range.
			tabs.setSelectedIndex(ConfigDDI.currentTab);

                	// Refresh the panel.
                	((ConfigTab)tabs.getSelectedComponent()).refresh(false);

		}

		// Returns this panel itself, and ConfigDDI stores it as the DDI's panel.
		return this;
	}

	/**
	 * Determine what to do when a new item has been selected.
	 */
	public void stateChanged(ChangeEvent e) {

		// Is this from within our panel?
		if (e.getSource() == tabs) {

                	// Get the current tab.
                	ConfigTab tab = ((ConfigTab)tabs.getSelectedComponent());

			// Save which tab is currently being shown.
			ConfigDDI.currentTab = tabs.getSelectedIndex();

                	// Determine what to do.
                	tab.refresh(false);
		}
	}

	/**
	 * Determine what to do when the focus changes.
	 */
	public void focusGained(FocusEvent e) {

		// Is this from within our panel?
                if (e.getSource() == tabs) {

                        // Get the current tab.
                        ConfigTab tab = ((ConfigTab)tabs.getSelectedComponent());

			// Save which tab is currently being shown.
                        ConfigDDI.currentTab = tabs.getSelectedIndex();

                        // Determine what to do.
                        tab.refresh(false);

                        // Do any resizing.
                	componentResized(e);
		}
	}

	/**
	 * Do nothing.
	 */
	public void focusLost(FocusEvent e) {
	}

        /**
         * Perform any delayed cleanup for a closed or closing tab.
         */
        public boolean closeTab(int tabIndex) {
                // Always allows closing; tabs are added with false, which may disable closing
                // anyway.
                return true;
        }

	/**
	 * Pass resize events on to this panel's component listeners.
	 */
	public void componentResized(ComponentEvent e) {

                // Determine if listeners are available.
                ComponentListener[] list = getListeners(ComponentListener.class);

                // Notify others of the resize.
                for (int i = 0; list != null && i < list.length; ++i) {
                        // Forwards the event to listeners registered on this panel, not to the
                        // panel itself, so it does not recurse. focusGained passes a FocusEvent
                        // here too.
                        ComponentListener l = list[i];
                        l.componentResized(e);
                }

	}

	/**
	 * Do nothing.
	 */
	public void componentMoved(ComponentEvent e) {
	}

	/**
	 * Do nothing.
	 */
	public void componentShown(ComponentEvent e) {
	}

	/**
	 * Do nothing.
	 */
	public void componentHidden(ComponentEvent e) {
	}
}
