package com.ibm.tpc.gui.common;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JComponent;

/**
 * Screen for user-defined element managers. Keeps the last fetched model, a DDIState machine
 * driving the Save menu and button, and the set of first-column keys changed since the last save.
 */
public class ManageElementManagerDDI extends DataDisplayInfo implements com.ibm.tpc.gui.common.DDIStateInterface ,  DirtyListenerInterface{
	
    private DDIState state = DDIInitialState.getInstance();
    ManageElementManagerDDI selfReference;
    ActionListener saveActionListener;
    boolean saveStatus = false;
    
    String [][] model = null;
    TreeSet modifiedLines = new TreeSet();    

	private void refreshModel(Serializable smodel) {
            model = (String[][]) smodel;
        }

    public void dirtyPanel()
    {
        GuiMain.fileSave.setEnabled(true);
        GuiMain.saveButton.setEnabled(true);
        GuiUtil.setAccessibleDescription(GuiMain.saveButton, "DESCRIPTION_SAVE");
        // cleanPanel removes this listener again; running dirtyPanel twice without it would
        // register it twice and save twice per click.
        GuiMain.fileSave.addActionListener(saveActionListener);
        GuiMain.saveButton.addActionListener(saveActionListener);
    }

    public void cleanPanel()
    {
        GuiMain.fileSave.setEnabled(false);
        GuiMain.saveButton.setEnabled(false);
        GuiMain.saveButton.setToolTipText(null);
        GuiMain.fileSave.removeActionListener(saveActionListener);
        GuiMain.saveButton.removeActionListener(saveActionListener);
	}
    
    public void showPanel()
    {
        show();
        // Resets Save to disabled before re-enabling it only when changes are pending, so no
        // listener is left over from an earlier display.
        cleanPanel();
        if (changesPending())
        {
            dirtyPanel();
        }
    }

    
    public void buildPanel() {
    	panel = new ManageElementManagersPanel(model);
    	((ManageElementManagersPanel)panel).addDirtyListener(this);
    }
    
    /*
     * destroyPanel().  Set panel null.  
     */
    public void destroyPanel() {
    	// null the reference to the panel
    	panel = null;
    }
    
    /* 
     * saveState().  temporarily save the panels state so we can restore it when the same panel gets brought up again.  
     * This is not meant for persisting the state.  
     */
    public void saveState() {
    	// Refreshes model from the panel and adds changed keys to modifiedLines as a side effect.
    	model = ((ManageElementManagersPanel) panel).getModel( model , modifiedLines );
    }
    
    /**
     * persist the panels data
     */
    public void persistState() {
        
        // call setUserDefined Managers
        String [][] modifiedModel = new String[modifiedLines.size()][];
        // A copy is consumed so modifiedLines stays intact if the save fails and can be retried.
        TreeSet copy = (TreeSet) modifiedLines.clone();
        int j=0;
        for ( int i=0; i<model.length; i++) {
        
            // Keys still in the model are sent as full rows; the leftover keys are rows removed
            // from the model.
            if (copy.remove(model[i][0]))
            {
                // yes, modified Line.
                modifiedModel[j++] = model[i].clone();
            }
            
        }
        // handle removals
        for (Iterator it=copy.iterator(); it.hasNext();)
        {
           // Removed rows go out as a one-element array holding only the key.
           modifiedModel[j] = new String[1]; 
           modifiedModel[j][0] = (String) it.next();
           j++; 
        }
        
        saveStatus = ElementManagerManager.getInstance().setModifiedUserDefinedManagers(modifiedModel); 
        if (saveStatus)
        {
            // Modified lines are cleared only on success, so a failed save resends them next time.
            modifiedLines.clear();
        }
            
               
      }    
    
    /**
     * fetch the model
     */
    public void fetchModel() {
        refreshModel(ElementManagerManager.getInstance().getAllUserDefinedManagers());
        // A fresh fetch makes earlier modification tracking meaningless, so it is reset.
        modifiedLines.clear();
	}
	
    /*
     * constructor
     */
    public ManageElementManagerDDI(BaseTreeNode node) {
        super( GuiUtil.getString("ELEMENT_MANAGER_DDI_TITLE") );        
        treeNode = node;        
        selfReference = this;
       
        // create save action listener
        saveActionListener  = new ActionListener() 
        	{
        		// persist sets saveStatus via persistState; saved is only entered when that
        		// succeeded.
        		public void actionPerformed(ActionEvent ae)        		
                {
        			
                    // call this instance's persist() method
                    state = state.persist(selfReference);
                    
                    // mark the state as saved if the persist succeeded
                    if ( saveStatus)
                    {
                      
                        state = state.saved(selfReference);
                    }
                }
        	};

        // fetch the model
        fetchModel();         
        
        state = state.show(this);
    }

//  DirtyListenerInterface methods below: 
// When the panel's components get modified by the user, the panel calls
// dirtyTalk(component, label), which fires a "dirty" event to the state machine so that it can
// enable/disable the save menu and button items through dirtyPanel() and cleanPanel().

    public void dirtyTalk(javax.swing.JComponent component, java.lang.String label) {
       state = state.dirty(selfReference);
    }
    
//  DataDisplayInfo methods below:  These notify the state machine that the panel is about to get or lose the focus
// and potentially get removed or redrawn.

    public void panelToBeNulled() {
    	state = state.nullPanel(this);
    }
    
    public boolean changesPending() {
        // Pending if the state machine says dirty or the live panel differs from the last saved
        // model.
        return (state.isDirty() || ( panel != null && 
                ((ManageElementManagersPanel) panel).isDataModified(model)));
    }

    public boolean isEditable() {
        return true;
    }
    
    public void saveAndClose(){
        saveStatus = true;
    	state = state.persist(this);
        if (saveStatus)
        {
            remove();
        }
    }
    
    public void losingFocus() {
    	state = state.hide(this);
    }

    public void reDisplay() {
    	state = state.show(this);
    }
    
    public void goingAway() {
        treeNode.ddi = null;
    }
	
	

    public String getHelpID() {
        return "adm_dlg_cfg_elementmgr";
    }
}
