/*
 * Holds the tabbed pane for the subsystem view: one list tab in list mode, or one subsystem's
 * details in single mode. showDetails opens a details tab per subsystem, named by its internal id
 * to prevent duplicates, and adds an adjacent IFS tab for subsystems of type 15. Every details and
 * IFS tab opened is recorded in veAllTabs, which SubsystemDDI iterates to check changes, save and
 * relay focus. closeTab refuses when the tab has pending changes, also removes a following IFS
 * tab, then updates the save controls.
 */
package com.ibm.tpc.gui.disk.system;

import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TCloseTabPane;
import com.syrerio.itsrm.gui.TabCloseListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel for showing subsystems
 */
public class SubsystemPanel extends JPanel implements FocusListener, TabCloseListener {

    private SubsystemDDI      theDDI         = null;
    public TCloseTabPane      tabs           = null;
    public SubsystemListPanel listPanel      = null;
    private SubsystemDetailsPanel detailsPanel = null;     
    private IFSFileSourceDetailsPanel   IFSDetailsTab                = null;
    private Vector            veAllTabs      = new Vector();

    public SubsystemPanel(SubsystemDDI ddi) {
        theDDI = ddi;
    }
    
    public Vector getAllTabs() {
        return veAllTabs;
    }

    public JComponent getComponent() {
        setLayout(new BorderLayout());

        // The tabs are built only on the first call; later calls return this panel unchanged.
        if (tabs == null) {
            tabs = new TCloseTabPane(1);
            tabs.setFont(BaseTree.boldFont);
            tabs.addFocusListener(this);

            if (theDDI.getSubsystemInternalId() == -1) { // List
                listPanel = new SubsystemListPanel(theDDI);
                final String title = GuiUtil.getString("DISK_STORAGESUBSYS_LABEL");
                tabs.addTab(title, listPanel.getComponent(), title, false);
            } else { // Details
            	showDetails(theDDI.getSubsystem(), false);
            }
            
            
            add(tabs, BorderLayout.CENTER);
        }

        return this;
    }
    
    public void showDetails(GUIStorageSubsystem sys, boolean closable) {
    	boolean tabExists = false;
    	boolean ifsTabExists = false;
    	final String tabTitle = GuiUtil.getString("DISK_DETAILS_LABEL", sys.getDeviceId());
    	// Existing tabs are matched by component name, so a subsystem with internal id 42 matches
    	// a tab named "42", which is then selected instead of duplicated.
    	for (int i=0; i < tabs.getTabCount(); i++) {
    		Component c = tabs.getComponentAt(i);
    		if (c.getName()!= null && c.getName().equals(sys.getInternalId()+"")) {
    			tabs.setSelectedComponent(tabs.getComponent(i));
    			tabExists = true;
    		} 
    		// A tab whose name equals the IFS detail title is selected, and it suppresses adding
    		// another IFS tab below.
    		if (c.getName() != null && c.getName().equals(GuiUtil.getString("DISK_IFS_DETAIL_PANEL"))) {
    			tabs.setSelectedComponent(tabs.getComponent(i));
    			ifsTabExists = true;
    		}
    	}
    	if (!tabExists) {
    		// The id-based name set here is what the scan above matches on.
    		detailsPanel = new SubsystemDetailsPanel(sys, theDDI);
    		detailsPanel.setName(sys.getInternalId()+"");
    		tabs.addTab(tabTitle, detailsPanel.getComponent(),
    				tabTitle, closable, this);
    		tabs.setSelectedComponent(detailsPanel);
            // Recording the panel here is what makes it visible to SubsystemDDI's change checks
            // and focus relays.
            veAllTabs.addElement(detailsPanel);
            // for IFS device, will add another IFS Detail tab
            if (!ifsTabExists && (sys.getType() == 15)) {
            	IFSDetailsTab = new IFSFileSourceDetailsPanel(sys,this);
        		final String tTitle = GuiUtil.getString("DISK_IFS_DETAIL_PANEL");
        		tabs.addTab(tTitle, IFSDetailsTab,
        				tTitle, closable, this);
                veAllTabs.addElement(IFSDetailsTab);
            }
    	}
    }
    
    public void refreshPanel(){
    	if(listPanel != null)
    		listPanel.buildTable();
    	// disable IFS Details tab, if IFSPanel call needDisabled() returns true
    	if(tabs != null) {
    		// The IFS tab is looked up by title, and its enabled state is changed only when such a
    		// tab is present.
    		int tabIndex = tabs.indexOfTab(GuiUtil.getString("DISK_IFS_DETAIL_PANEL"));
    		if(tabIndex > -1)
    			tabs.setEnabledAt(tabIndex, !IFSDetailsTab.needDisabled());
    	}
    }
    
    public void focusGained (FocusEvent e) {
        if(listPanel != null) listPanel.selectionChanged(true);
    }
    
    public void focusLost(FocusEvent e) {}
    
    public boolean closeTab(int tabIndex) {
    	final SubsystemDetailsPanel selDetailPanel = (SubsystemDetailsPanel)tabs.getComponentAt(tabIndex);
        
    	// A true result means unsaved changes, so the close is refused and the tab and veAllTabs
    	// stay untouched.
    	final boolean reDisplay = selDetailPanel.changesPending(false);
        if (reDisplay)
            return false;
        
        veAllTabs.removeElement(selDetailPanel);
        
        // Removes the tab that follows when it is the IFS tab; when there is none or the cast
        // fails, the exception is swallowed and only the selected tab closes.
        try { // close IFS details as well
        	Component nextTab = tabs.getComponentAt(tabIndex+1);
        	if (nextTab instanceof IFSFileSourceDetailsPanel) {
        	SubsystemDetailsPanel selDetailPanel2 = (SubsystemDetailsPanel)nextTab;
            veAllTabs.removeElement(selDetailPanel2);
            
            tabs.closeTab(tabs.indexOfComponent(selDetailPanel2));
        	}
        }catch (Exception ex) { }
        
        // Pending state is recomputed after removal, so closing the last changed tab disables both
        // save controls.
        if (theDDI.changesPending()) {
        	GuiMain.fileSave.setEnabled(true);
        	GuiMain.saveButton.setEnabled(true);
        } else {
        	GuiMain.fileSave.setEnabled(false);
        	GuiMain.saveButton.setEnabled(false);
        }

        return true;
    }
    
}
