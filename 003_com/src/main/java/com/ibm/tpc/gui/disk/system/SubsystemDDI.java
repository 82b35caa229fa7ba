/*
 * Supplies data for the storage subsystem view and drives a SubsystemPanel either as a list of
 * every subsystem (no id given) or as a single subsystem's details (id given). reDisplay fetches
 * data first when none is held; the getData callback stores the subsystems, picks the one matching
 * the id, and builds or refreshes the panel. Focus loss and redisplay are relayed to every detail
 * tab through panelListenerAction. changesPending records the changed tabs that saveAndClose then
 * saves. saveChanges caches the subsystems of non-IFS tabs so a later reDisplay that rebuilds the
 * panel reopens their details.
 */
package com.ibm.tpc.gui.disk.system;

import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class SubsystemDDI extends DataDisplayInfo implements ActionListener {

    private SubsystemPanel     mainPanel;
    /**
     * Filled only by the getData callback; list row indexes passed to showDetails(int) refer to
     * positions in this vector.
     */
    private Vector             subsystems              = new Vector();
    private Vector             changedDetailsPanels    = new Vector();
    private Vector<SubsystemDetailsPanel>  cachedTabs              = new Vector<SubsystemDetailsPanel>();
    /**
     * Stays null until saveChanges runs and is emptied again after reDisplay reopens its entries.
     */
    private Vector<GUIStorageSubsystem>    cachedSubsys            = null;
    private GUIStorageSubsystem subsystem = null;
    /**
     * A value of -1 selects list mode; any other value selects single-subsystem details mode.
     */
    private int subsystemInternalId = -1;

    public SubsystemDDI() {
        setDescription(GuiUtil.getString("DISK_STORAGESUBSYS_LABEL"));
        displayInScrollPane = true;
    }
   
    public SubsystemDDI(int subsystemInternalId) {
    	this.subsystemInternalId = subsystemInternalId;
    	setDescription(GuiUtil.getString("DISK_STORAGESUBSYS_SINGLE_LABEL"));
    	displayInScrollPane = true;
    	// allow Details tab to know not to display saved changes msg
    	displayUnsavedChangeMsg = false;
    }
    
    @Override
    public String getHelpID() {
        // IFSFileSourceDetailsPanel extends SubsystemDetailsPanel, so it has to be tested first
        // for its branch to be reached.
        Component panel = mainPanel.tabs.getSelectedComponent();
        if (panel instanceof SubsystemListPanel)
            return "fqz0_r_storage_subsystems_window";
        else if (panel instanceof IFSFileSourceDetailsPanel) {
        	return ((IFSFileSourceDetailsPanel)panel).getHelpID();
        } else if (panel instanceof SubsystemDetailsPanel)
            return ((SubsystemDetailsPanel)panel).getHelpID();
        else
            return "welcome_htm";
    }
    
    public Vector getSubsystems() {
        return subsystems;
    }
    
    public int getNumSubsystems() {
        return subsystems.size();
    }
    
    public GUIStorageSubsystem getSubsystem() {
        return subsystem;
    }
    
    public int getSubsystemInternalId() {
        return subsystemInternalId;
    }
    
    @Override
    public void reDisplay() {
        // There are three cases: no panel and no data starts a fetch whose callback displays; no
        // panel with data builds it here; an existing panel is shown again and its tabs are told
        // to redisplay.
        if (panel == null) {
            if (subsystems.isEmpty()){
            	getData();
        	} else {
	            if (mainPanel == null) {
	            	mainPanel = new SubsystemPanel(this);
	            }
	            panel = mainPanel.getComponent();               
               
                // Cached subsystems are reopened as non-closable tabs, and the cache is cleared so
                // they are replayed only once.
                if (cachedSubsys != null && !cachedSubsys.isEmpty()){
                	Iterator<GUIStorageSubsystem> iter = cachedSubsys.iterator();
                	while(iter.hasNext()){
                		GUIStorageSubsystem subsys = iter.next();
                		mainPanel.showDetails(subsys, false);
               		}
                	cachedSubsys.clear();
               }
                
                show();
        	}
        } else {
            show();
            panelListenerAction(1);
        }
    }
    
    public void getData() {
    	getData(true);
    }
    
    public void getData(final boolean flagToDisplay) {
        GuiRequestor gReq = new GuiRequestor() {
            public void handleResponse(short status, Response response) {
                if (status <= 4) {
                    HashMap hmapAllss = (HashMap)response.responseData;
                    // The order follows the HashMap's value iteration, not any sort.
                    subsystems = new Vector(hmapAllss.values());
                    // In details mode this finds the subsystem with the matching id; if none
                    // matches, subsystem stays null.
                    if (subsystemInternalId != -1) {
                    	for (Iterator iter = subsystems.iterator(); iter.hasNext(); ) {
                    		GUIStorageSubsystem sys = (GUIStorageSubsystem)iter.next();
                    		if (sys.getInternalId() == subsystemInternalId) {
                    			subsystem = sys;
                    			break;
                    		}
                    	}
                    }
                    if (flagToDisplay) {
                        // The first response creates the panel; later responses refresh the
                        // existing one instead.
                        if (mainPanel == null)
                            mainPanel = new SubsystemPanel(SubsystemDDI.this);
                        else
                            mainPanel.refreshPanel();
                        panel = mainPanel.getComponent();
                        show();
                        panelListenerAction(1);
                    }
                }
            }
        };
        // Clearing before the request means reDisplay sees an empty vector, and so fetches again,
        // until the response arrives.
        subsystems.removeAllElements();
        subsystem = null;
        DiskDataAccessor.getInstance().getAllStorageSubsystems(gReq);
    }
    @Override
    public void panelToBeNulled() {
    }
    
    void showDetails(int dataRow) {
       
        // Vector.elementAt throws ArrayIndexOutOfBoundsException for a row outside the current
        // vector.
        GUIStorageSubsystem sys = (GUIStorageSubsystem)subsystems.elementAt(dataRow);
        
        mainPanel.showDetails(sys, true);
    }
    
    @Override
    public void losingFocus () {
        // Disables the save controls and detaches this listener while the view is not focused.
        GuiMain.fileSave.setEnabled(false);
        GuiMain.saveButton.setEnabled(false);
        GuiMain.saveButton.setToolTipText(null);
        GuiMain.fileSave.removeActionListener(this);
        GuiMain.saveButton.removeActionListener(this);
        
        // notify tab panels losing focus
        panelListenerAction(0);
    }
    
    @Override
    public boolean isEditable(){
    	return false;
    }
    
    @Override
    public boolean changesPending() {
    	// The list is rebuilt on every call, and saveAndClose saves exactly what is in it, so this
    	// must run before saveAndClose to pick up current edits.
    	changedDetailsPanels.removeAllElements();
    	if (mainPanel != null) {
	    	for (Iterator iter = mainPanel.getAllTabs().iterator(); iter.hasNext(); ) {
	    		SubsystemDetailsPanel detPanel = (SubsystemDetailsPanel)iter.next();
	    		if (detPanel.hasChanged()) {
	    			changedDetailsPanels.addElement(detPanel);
	    		}
	    	}
    	}
        return !changedDetailsPanels.isEmpty();
    }

  public void saveChanges(){
    	cachedSubsys = new Vector<GUIStorageSubsystem> ();
    	if(mainPanel != null){
    		for (Iterator iter = mainPanel.getAllTabs().iterator(); iter.hasNext(); ) {
    			SubsystemDetailsPanel detPanel = (SubsystemDetailsPanel)iter.next();
        		// IFS tabs are skipped; reDisplay's showDetails re-adds an IFS tab alongside its
        		// subsystem's details where that applies.
        		if(!(detPanel instanceof IFSFileSourceDetailsPanel)){
    			GUIStorageSubsystem sys = detPanel.getSubsystemObj();
    			cachedSubsys.add(sys);
        		}
    		}
    	}
    }
  // save all changed tabs, then close
    @Override
    public void saveAndClose(){
        // Only tabs recorded by the last changesPending call are saved, each with isRedisplay
        // false.
        for (Iterator iter = changedDetailsPanels.iterator(); iter.hasNext(); ) {
        	SubsystemDetailsPanel detPanel = (SubsystemDetailsPanel)iter.next();
        	detPanel.saveAll(false);
        }
    	remove();
    }
 // notify tab panels to do something (0: losing focus, 1: redisplay)
    private void panelListenerAction(int action){
    	// Reads the live tab vector of mainPanel, which must already exist; any action value other
    	// than 0 or 1 does nothing.
    	cachedTabs = mainPanel.getAllTabs();
    	if (cachedTabs != null && !cachedTabs.isEmpty()) {
    		for (Iterator<SubsystemDetailsPanel> iter = cachedTabs.iterator(); iter.hasNext(); ) {
    			SubsystemDetailsPanel detTab = iter.next();

    			if (action == 0) {
    				detTab.losingFocus();
    			} else if(action == 1){
    				detTab.showAndAddListeners();
    			}
    		}
    	}
    }
    
}
