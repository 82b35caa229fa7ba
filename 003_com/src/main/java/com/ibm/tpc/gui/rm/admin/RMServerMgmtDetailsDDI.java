package com.ibm.tpc.gui.rm.admin;

import com.ibm.tpc.gui.common.DDIInitialState;
import com.ibm.tpc.gui.common.DDIState;
import com.ibm.tpc.gui.common.DDIStateInterface;
import com.ibm.tpc.gui.common.DirtyListenerInterface;
import com.ibm.tpc.gui.rm.common.model.GUIRMServer;
import com.ibm.tpc.gui.rm.common.model.RMServerDataAccessor;
import com.ibm.tpc.server.guireq.rm.RMServerMgmtUpdateServerReq;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * DDI class for the details of an RM server. This class is 
 * responsible for loading and presenting the details panel for an RM server.
 */
public class RMServerMgmtDetailsDDI extends DataDisplayInfo implements DDIStateInterface {
    
    //Self reference for use in callbacks that need a reference to this DDI
    DDIStateInterface selfReference;
    
    //This state pattern allows the DDI to share the button state across multiple
    //DDIs of the same type.  DDIs use this to determine what actions should occur
    //when a button is pressed on the toolbar. This reference helps keep track of
    //the current button state. 
    private DDIState state = DDIInitialState.getInstance();
    
    //Boolean to indicate if we are in the process of closing or not
    private boolean closing = false;
    
    ActionListener saveActionListener;
    
    String passwordConfirm = null;
    
    boolean testBeforeAdd = false;
    
    private RMServerDataAccessor dataAccessor = RMServerDataAccessor.getInstance();
    
    GUIRMServer model = null;
    
    /**
     * Constructor.
     * @param treeNode The associated treeNode
     * @param model The server to show
     */
    public RMServerMgmtDetailsDDI(BaseTreeNode treeNode, GUIRMServer model ) {
        
        super(new StringBuffer().append(GuiUtil.getString("RM_MGMT_EDT_TITLE")).append(" ").append(model.toString()).toString());
        //Set the treeNode so we know what we are associated to
        this.treeNode = treeNode;
        treeNode.ddi = this;
        // The anonymous listeners below need this DDI as a DDIStateInterface, and this field holds
        // that reference.
        selfReference = this;
        
        saveActionListener = new ActionListener() {
            public void actionPerformed (ActionEvent ae) {
                // Saving from the toolbar only happens when the passwords match; closing is
                // cleared so a successful save leaves the view open.
                if (((RMServerMgmtDetailsPanel)panel).validatePanel()) {
                    closing = false;
                    state = state.persist(selfReference);
                }
            }
        };
        
        // The order matters: the model, the checkbox default and the confirm text must be set
        // before show(), because show may build the panel from them.
        refreshModel(model);
        // A new details view always starts with the test-before-add checkbox ticked.
        testBeforeAdd = true;
        // The confirm field starts out equal to the stored password, so the panel does not open
        // already flagged as a mismatch.
        passwordConfirm = model.getPassword();
        state = state.show(selfReference);
    }

    /**
     * Build the panel
     */
    public void buildPanel() {
        
        //Construct the panel
        this.panel = new RMServerMgmtDetailsPanel(model, testBeforeAdd, passwordConfirm != null ? passwordConfirm : "");
        
        //Listen for changes on the panel
        ((RMServerMgmtDetailsPanel)panel).addDirtyListener(new DirtyListenerInterface() {
            public void dirtyTalk( JComponent theController, String who ) {
                // Every edit on the panel moves the shared state to dirty, which then enables the
                // toolbar save.
                state = state.dirty(selfReference);
            }
        });
    }

    /**
     * If it exists, show it
     */
    public void reDisplay() {
        state = state.show(this);
    }

    /**
     * Check to see if the panel is dirty
     * @return Is the panel dirty
     */
    public boolean changesPending() {
        return state.isDirty();
    }

    /**
     * Persist state
     */
    public void persistState() {
        dataAccessor.updateRMServer(new GuiRequestor() {
            
            public void handleResponse(short status, Response response) {
                
                // A status of 4 or below counts as saved; on failure the state stays dirty and a
                // pending close does not happen.
                if (status <= 4) {
                    state = state.saved(selfReference);
                    // Set only by saveAndClose, so a plain save keeps the view open.
                    if (closing) {
                        remove();
                    }
                    ((RMMgmtAgentTreeLabel)treeNode.getParent()).launchRMCollector();
                }
            }
            
        }, new RMServerMgmtUpdateServerReq(model, testBeforeAdd));
    }
    
    /**
     * Set the model server
     * @param input
     */
    private void refreshModel( GUIRMServer input ) {
        model = input;
    }

    /**
     * Dirty the panel
     */
    public void dirtyPanel() {
        // Listeners are added here and removed in cleanPanel; showPanel always cleans first so the
        // same listener is not attached twice.
        GuiMain.fileSave.setEnabled( true );
        GuiMain.saveButton.setEnabled( true );
        GuiUtil.setAccessibleDescription(GuiMain.saveButton, "DESCRIPTION_SAVE");
        GuiMain.fileSave.addActionListener(saveActionListener);
        GuiMain.saveButton.addActionListener(saveActionListener);
    }

    /**
     * Show the panel
     */
    public void showPanel() {
        
        //Show the panel in the viewport
        show();
        cleanPanel();
        //Dirty the panel if we need to, this is another call to avoid doing this 
        //every time the user goes to a panel.
        if ( changesPending() )
            dirtyPanel();
    }

    /**
     * Save Details Panel DDI state
     */
    public void saveState() {
        // Captures the panel's current contents before the panel is dropped, so a rebuilt panel
        // shows the edits. getModel builds a new server object, so fields the panel does not show
        // are not carried over.
        model = ((RMServerMgmtDetailsPanel)panel).getModel();
        testBeforeAdd =((RMServerMgmtDetailsPanel)panel).testBeforeAdd();
        passwordConfirm = ((RMServerMgmtDetailsPanel)panel).passwordConfirm();
    }

    /**
     * Remove the panel
     */
    public void destroyPanel() {
        this.panel = null;
    }

    /**
     * Clean out the panel
     */
    public void cleanPanel() {
        GuiMain.fileSave.setEnabled( false );
        GuiMain.saveButton.setEnabled( false );
        GuiMain.saveButton.setToolTipText(null);
        GuiMain.fileSave.removeActionListener(saveActionListener);
        GuiMain.saveButton.removeActionListener(saveActionListener);
    }

    /**
     * Important: The DetailsDDI is currently assigned to the tree node.  That assignement
     * must be nulled out before closing the ddi.  The ddi field on the tree node should be
     * set to null.
     */
    public void goingAway() {
        // This must run before closing, otherwise the node keeps a removed DDI and launchDDI would
        // call reDisplay on it.
        treeNode.ddi = null;
    }
    
    /**
     * We always allow editing
     */
    public boolean isEditable() {
        return true;
    }

    /**
     * We are losing focus.
     */
    public void losingFocus() {
        state = state.hide(this);
    }

    /**
     * The panel will no longer be valid
     */
    public void panelToBeNulled() {
        state = state.nullPanel(this);        
    }

    /**
     * Save and close was clicked
     */
    public void saveAndClose() {
        if (((RMServerMgmtDetailsPanel)panel).validatePanel()) {
            // The flag tells persistState to remove this view once the server reports success.
            closing = true;
            state = state.persist(this);
        }
    }    
}
