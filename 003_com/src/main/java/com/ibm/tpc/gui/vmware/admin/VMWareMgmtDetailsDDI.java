package com.ibm.tpc.gui.vmware.admin;

import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.gui.common.DDIInitialState;
import com.ibm.tpc.gui.common.DDIState;
import com.ibm.tpc.gui.common.DDIStateInterface;
import com.ibm.tpc.gui.common.DirtyListenerInterface;
import com.ibm.tpc.server.guireq.vmware.VMWareMgmtUpdateVMWareReq;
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
 * This class represents the right panel when the user selects details
 * on a VMWare
  */
public class VMWareMgmtDetailsDDI extends DataDisplayInfo implements DDIStateInterface
{
    /** VMWare DataSource object */
    VMWareDatasource model = null;     
    /**
     * Kept separately from the model so the panel can be rebuilt with the password confirmation;
     * buildPanel passes an empty string when this is null.
     */
    String passwordConfirm;
    boolean testBeforeAdd = false;
    private boolean closing = false;
    /**
     * Every lifecycle event replaces this with the state object returned by the current one, so
     * calls must always assign the result back.
     */
    private DDIState state = DDIInitialState.getInstance();
    /**
     * Lets the anonymous listeners below hand this DDI to the state object, where a plain "this"
     * would be the listener.
     */
    DDIStateInterface selfReference;
    ActionListener saveActionListener;
    
  /**
    *  Constructs the VMWareMgmtDetailsDDI and displays
    *  
    * @param node The underlying tree.
    * @param argVmware the selected VMWareDatasource object.
    */
    
    public VMWareMgmtDetailsDDI(BaseTreeNode node, VMWareDatasource argVmware)
    {
        super(GuiUtil.getString("VMWARE_MGMT_EDT_TITLE")+" "+getBestDisplayName(argVmware));
        
        if(node!=null)
        {
            this.treeNode = node;
            node.ddi = this;
        }        
        this.selfReference = this;
        // One listener instance is kept so cleanPanel can remove exactly what dirtyPanel added; a
        // new instance each time could never be removed.
        this.saveActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
            	if ( ((VMWareMgmtDetailsPanel)panel).validatePanel() )
                {
                    // A plain Save keeps the panel open, clearing any close request left by an
                    // earlier saveAndClose.
                    closing = false;
                
                    state = state.persist(selfReference);
                   
                }
            }
        };

        // argVmware must not be null: getBestDisplayName and the password read below dereference
        // it.
        this.refreshModel(argVmware);
        
        this.testBeforeAdd = true;
        
        this.passwordConfirm = argVmware.getPassword();
        
        
        // Runs last, because showing may build the panel, which reads model, testBeforeAdd and
        // passwordConfirm set above.
        this.state = this.state.show(this.selfReference);
    }
    
  /**
    * Display the panel.
    * 
    */
    
    public void showPanel()
    {
        super.show();
        // Save is first disabled and its listener detached, then re-enabled only if the state
        // reports unsaved edits, so listeners are never added twice.
        this.cleanPanel();
        if ( changesPending() )
        {
            this.dirtyPanel();
        }       
    }
    
  /**
    * Saves/persists the changes of the input fields.
    * 
    */
    public void persistState()
    {
        GuiClient.doRequest(new GuiRequestor()
        {
            public void handleResponse(short status, Response response)
            {
                // Only statuses of 4 or less count as success; on any other status the state stays
                // unsaved and the panel stays open.
                if ( status <= 4 )
                {
                    state = state.saved(selfReference);
                    
                    if ( closing )
                    {
                        // Only after a successful saveAndClose is the panel removed; closing is
                        // then reset below whatever the outcome.
                        remove();
                    }
                    
                    // The response data is taken as the refreshed datasource array and used to
                    // rebuild the parent's list.
                    if ( treeNode.getParent() instanceof VMWareMgmtAgentTreeLabel )
                    {
                        ((VMWareMgmtAgentTreeLabel) treeNode.getParent()).buildVMWareList((VMWareDatasource[]) response.responseData);
                    }
                }
                closing = false;
                
            }
        }, preparePersistRequest());
    }
    
  /**
    * Returns the VMWareDatasource's label or host, in this order of priority
    * 
    * @param argVmware  A VMWareDatasource object
    * @return label of the VMWareDatasource, the VMWare host if the label is empty.  
    */ 
     private static String getBestDisplayName(VMWareDatasource argVmware)
    {
        String name = argVmware.getLabel();
        // A null or empty label falls back to the host, so the title always shows something if the
        // host is set.
        if(name==null  ||  name.length()==0)
        {
            name = argVmware.getHost();
        }
        return name;
    }
    
    /**
     * Prepares a modify VMWare type request.
     * @return request
     */
     private Request preparePersistRequest()
     {
         Request request = GuiUtil.newGUIDeviceRequest((short) 139);
         // testBeforeAdd is sent with the update, so saveState must have read it from the panel
         // before this request is built.
         request.requestData = new VMWareMgmtUpdateVMWareReq(this.model, this.testBeforeAdd);
 
         return request;
     }
    
  /**
    * Gets the data of model from the input fields. 
    */
    public void saveState()
    {
	    // Replaces the model with a new datasource built from the current field values, not an
	    // edited copy of the old one.
	    this.model = ((VMWareMgmtDetailsPanel)this.panel).getModel();
	    
	    this.testBeforeAdd = ((VMWareMgmtDetailsPanel)this.panel).testBeforeAdd();
    } 
    
  /**
    * Build the panel.
    * 
    */
    public void buildPanel()
    {
        this.panel = new VMWareMgmtConfigurableDetailsPanel(this.model, this.testBeforeAdd,this.passwordConfirm!=null? this.passwordConfirm:"");
        
        // Add a dirty listener for this panel so this DDI knows when changes are made
        ((VMWareMgmtDetailsPanel)this.panel).addDirtyListener(new DirtyListenerInterface()
        {
            // This method is called every time an edit is made to the panel
            public void dirtyTalk(JComponent source, String id)
            {
                // Any edit, including the port text set automatically on a protocol change, marks
                // the DDI dirty.
                state = state.dirty(selfReference);
            }
        });
    }
    
  /**
    * Tells if there are unsaved changes. 
    * 
    * @return true if there are unsaved changes or false otherwise.
    */
    public boolean changesPending()
    {
        return this.state.isDirty();
    }
    
  /**
    * Disables the save actions and detaches this panel's save listener. 
    * 
    */  
    public void cleanPanel()
    {
        GuiMain.fileSave.setEnabled(false);
        GuiMain.saveButton.setEnabled(false);
        GuiMain.saveButton.setToolTipText(null);
        // Detaching here pairs with the adds in dirtyPanel; it is harmless when the listener was
        // not attached.
        GuiMain.fileSave.removeActionListener(saveActionListener);
        GuiMain.saveButton.removeActionListener(saveActionListener);
    }
    
  /**
    * Destroy the panel. 
    * 
    */ 
    public void destroyPanel()
    {
        this.panel = null;
    }
    
  /**
    * Gets the panel ready for save state. 
    * 
    */ 
    public void dirtyPanel()
    {
        GuiMain.fileSave.setEnabled(true);
        GuiMain.saveButton.setEnabled(true);
        // Update the tooltip to no longer read "save disabled."
        GuiUtil.setAccessibleDescription(GuiMain.saveButton, "DESCRIPTION_SAVE");
        // Determine what to do if the user clicks Save (or uses the save shortcut
        // key) while this panel is showing
        GuiMain.fileSave.addActionListener(saveActionListener);
        // Both the menu item and the toolbar button share one listener so either triggers the same
        // validated persist.
        GuiMain.saveButton.addActionListener(saveActionListener);
        
    }
    
  /**
    * Returns help id for the panel. 
    * 
    * @return help id for the panel
    */ 
    public String getHelpID()
    {
       return "fqz0_r_data_source_vmware";
    }
    
  /**
    * Handle this DDI going away forever.  
    * 
    */ 
    public void goingAway()
    {
        // Breaks the node's link back to this DDI; treeNode must be set, so this fails for a DDI
        // built with a null node.
        this.treeNode.ddi = null;
    }
    
  /**
    * Checks if the selected data is editable.
    * 
    * @return true: this the data is editable 
    */ 
    public boolean isEditable()
    {
        return true;
    }
    
  /**
    * Gets the panel ready for loss of focus. Does not call persistState. 
    * 
    */ 
    public void losingFocus()
    {
       // Hiding changes state only; unsaved edits stay pending and are not persisted.
       this.state = this.state.hide(this);
    }
    
  /**
    * Sets the panel to null.
    * 
    */
    public void panelToBeNulled()
    {    
    	this.state = this.state.nullPanel(this);
    }
    
  /**
    * Prepares the panel to be refreshed. 
    * 
    */ 
    public void reDisplay()
    {
    	this.state = this.state.show(this);
    }
    
   /**
     * Sets the model to the given datasource.
     * 
     * @param argVmware  a VMWareDatasource object.
     */ 
    private void refreshModel(VMWareDatasource argVmware)
    {
        this.model = argVmware;
    }
    
    /**
     * Saves the changes and Save and close the panel.
     */
      public void saveAndClose()
      {
          // Only persist when the panel is valid
          if ( ((VMWareMgmtDetailsPanel)this.panel).validatePanel() )
          {
              // Marks that a successful persist should remove the panel; persistState reads and
              // clears this flag in its response handler.
              closing = true;
              this.state = this.state.persist(this);
          }
      }   
    
}
