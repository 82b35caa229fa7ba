package com.ibm.tpc.gui.xtool;

import com.ibm.tpc.gui.common.DDIInitialState;
import com.ibm.tpc.gui.common.DDIState;
import com.ibm.tpc.gui.common.DDIStateInterface;
import com.ibm.tpc.gui.common.DirtyListenerInterface;
import com.ibm.tpc.gui.common.ExternalToolsTreeLabel;
import com.ibm.tpc.gui.xtool.common.GUIExternalTool;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * This class is the DataDisplayInfo construct for external tool.
 */
public class ExternalToolDetailsDDI extends DataDisplayInfo implements DDIStateInterface {
    /**
     * Every state change goes through the state object, and each call returns the next state,
     * which must be stored back.
     */
    private DDIState state = DDIInitialState.getInstance();
    private boolean closing = false;
    DDIStateInterface selfReference;
    ActionListener saveActionListener;
    GUIExternalTool tool = null;
    GUIExternalTool origTool = null;

    /**
     * Construct the class.
     * @param treeNode the tree node this DDI belongs to
     * @param tool the external tool to display
     */
    public ExternalToolDetailsDDI(BaseTreeNode treeNode, GUIExternalTool tool) {
        super(GuiUtil.getString("XTOOL_VIEW_EDIT_TITLE", tool.getLabel()));
        this.treeNode = treeNode;
        treeNode.ddi = this;
        // The anonymous listeners need a handle to the outer DDI to pass to the state machine.
        selfReference = this;
        
        saveActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                closing = false;
                state = state.persist(selfReference);
            }
        };
        
        // origTool keeps the tool as last saved on the server. persistState deletes that tool on
        // the server before creating the edited one.
        refreshModel(tool);

        origTool = tool;
        
        // enter state machine
        state = state.show(selfReference);
    }
    
    private void refreshModel(GUIExternalTool tool) {
        this.tool = tool;
    }

    /**
     * The panel is in a dirty state and the proper buttons around
     * the GUI must be enabled
     */
    public void dirtyPanel() {
        GuiMain.fileSave.setEnabled(true);
        GuiMain.saveButton.setEnabled(true);
        GuiUtil.setAccessibleDescription(GuiMain.saveButton, "DESCRIPTION_SAVE");
        // Listeners are added on every call. cleanPanel removes them again, and showPanel calls
        // cleanPanel first, so repeated dirtying while the panel is shown could register
        // saveActionListener more than once.
        GuiMain.fileSave.addActionListener(saveActionListener);
        GuiMain.saveButton.addActionListener(saveActionListener);
    }

    /**
     * The panel is NOT to be modified and the proper buttons around
     * the GUI must be disabled
     */
    public void cleanPanel() {
        GuiMain.fileSave.setEnabled(false);
        GuiMain.saveButton.setEnabled(false);
        GuiMain.saveButton.setToolTipText(null);
        GuiMain.fileSave.removeActionListener(saveActionListener);
        GuiMain.saveButton.removeActionListener(saveActionListener);
    }
    
    public void showPanel() {
        show();
        cleanPanel();
        if (changesPending())
            dirtyPanel();
    }

    public void buildPanel() {
        panel = new ExternalToolConfigurableDetailsPanel(tool);
        ExternalToolDetailsPanel mdp = (ExternalToolDetailsPanel)panel;
        mdp.addDirtyListener(new DirtyListenerInterface() {
            public void dirtyTalk(JComponent jc, String value) {
                state = state.dirty(selfReference);
            }
        });
    }

    public void destroyPanel() {
        panel = null;
    }

    public void saveState() {
        tool = ((ExternalToolDetailsPanel)panel).getTool();
    }

    /**
     * Saves the edited tool by deleting the original tool on the server
     * and then creating the tool from the panel contents.
     */
    public void persistState() {
        // The save is two steps: delete the original, then create the tool from the panel. The
        // create is sent only after the delete succeeds, with status 4 or less. If the create
        // fails, the original is already gone.
        Request request = GuiUtil.newGUIRequest((short) 134);
        request.requestData = origTool;
        GuiClient.doRequest(new GuiRequestor() {
            public void handleResponse(short status, Response response) {
                // Save da panel plus its state
                if (status <= 4) {
                    Request request = GuiUtil.newGUIRequest((short) 133);
                    final GUIExternalTool newTool = ((ExternalToolDetailsPanel)panel).getTool();
                    request.requestData = newTool;
                    GuiClient.doRequest(new GuiRequestor() {
                        public void handleResponse(short status, Response response) {
                            if (status <= 4) {
                                origTool = newTool;
                                state = state.saved(selfReference);
                                // if attempting to remove and save was successful,
                                // remove to finish up
                                if (closing) {
                                    // closing is set by saveAndClose. The panel is removed only
                                    // after a successful save.
                                    remove();
                                }
                            }
                            // Update local cache of all external tools
                            ExternalToolsTreeLabel treeLabel = (ExternalToolsTreeLabel) treeNode.getParent();
                            // The tree's tool cache is rebuilt from the server's reply even when
                            // the create fails.
                            treeLabel.buildToolsList((GUIExternalTool[])response.responseData);
                            closing = false;
                        }
                    }, request);
                } else {
                    // The delete failed, so no create reply will arrive to reset the flag.
                    closing = false;
                }
            }
        }, request);
    }

    /**
     * Whenever the panel is about to be nulled, this method is called
     */
    public void panelToBeNulled() {
        state = state.nullPanel(this);
    }

    /**
     * Returns true if the panel has unsaved changes, otherwise false
     */
    public boolean changesPending() {
        return state.isDirty();
    }
    
    /**
     * Whenever the panel is allowed to be edited, otherwise false
     */
    public boolean isEditable() {
        return true;
    }

    /**
     * Saves the changes and closes the panel once the save succeeds.
     */
    public void saveAndClose() {
        // Setting closing to true makes the save path remove the panel after a successful save.
        closing = true;
        state = state.persist(this);
    }
    
    /**
     * Whenever this panel looses focus in the UI
     */
    public void losingFocus() {
        state = state.hide(this);
    }
    
    /**
     * Whenever this panel gains focus in the UI
     */
    public void reDisplay() {
        state = state.show(this);
    }
    
    /**
     * Whenever this panel is permanently closing.
     */
    public void goingAway() {
        treeNode.ddi = null;
    }
    
    /**
     * Get help file
     */
    public String getHelpID() {
        return "fqz0_r_modify_external_tools";
    } 
}
