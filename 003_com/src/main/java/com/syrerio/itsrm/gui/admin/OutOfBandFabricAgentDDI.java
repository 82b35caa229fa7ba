/*
 * Connects one out-of-band agent's details view to the main window's save controls. reDisplay
 * builds the details panel on first use, reloads it from the stored node name and IP unless edits
 * are pending, shows it, and enables and listens to the save menu item and button. losingFocus
 * removes those listeners and disables the menu item, and a save event while changes are pending
 * is forwarded to the panel's saveAndClose.
 */
package com.syrerio.itsrm.gui.admin;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class OutOfBandFabricAgentDDI extends DataDisplayInfo implements ActionListener {
    
    private String node_name;
    private String node_ip;
    private OutOfBandFabricAgentDetails agentPanel;


    public OutOfBandFabricAgentDDI(String node, String ip) {
        node_name = node;
        node_ip = ip;
    }

  /* (non-Javadoc)
   * @see com.syrerio.itsrm.gui.BaseDDI#losingFocus()
   */
  public void losingFocus() {
    
    GuiMain.fileSave.setEnabled(false);
    // Removing the listeners balances the add calls in reDisplay, so a save made while another
    // view is current does not reach this DDI.
    GuiMain.fileSave.removeActionListener(this);
    GuiMain.saveButton.removeActionListener(this);
    
    super.losingFocus();
}


  /* (non-Javadoc)
   * @see com.syrerio.itsrm.gui.BaseDDI#isEditable()
   */
  public boolean isEditable() {
      return true;
  }

  /* (non-Javadoc)
   * @see com.syrerio.itsrm.gui.BaseDDI#changesPending()
   */
  public boolean changesPending() {
     // agentPanel stays null until the first reDisplay, so before that nothing counts as pending.
     if (agentPanel != null)
         return agentPanel.changesPending();
      else
          return false;
  }

  /* (non-Javadoc)
   * @see com.syrerio.itsrm.gui.BaseDDI#saveAndClose()
   */
  public void saveAndClose() {
      if(agentPanel != null)
          agentPanel.saveAndClose();
  }

  
  public void actionPerformed(ActionEvent ae){
      // Saves only when the event comes from the save button or menu item and the panel reports
      // pending changes.
      if ((ae.getSource() == GuiMain.saveButton || ae.getSource() == GuiMain.fileSave) && changesPending()){
          saveAndClose();
      }
  }
  
  /**
   * treeNode must be an OutOfBandFabricAgentTreeNode, or the cast throws.
   */
  public void setNodeIconBasedOnStatusFromServer(int st){
      ((OutOfBandFabricAgentTreeNode)this.treeNode).setNodeIconBasedOnStatusFromServer(st);
  }
  
  
  /* (non-Javadoc)
   * @see com.syrerio.itsrm.gui.BaseDDI#reDisplay()
   */
  public void reDisplay() {
    if (panel == null) {
        agentPanel = new OutOfBandFabricAgentDetails();
        agentPanel.updateData(node_name, node_ip, this);
        panel = agentPanel;
    } else if (!changesPending()) {
        agentPanel.updateData(node_name, node_ip, this);
    }
    
    this.show();
    GuiMain.fileSave.setEnabled(true);
    GuiMain.saveButton.setEnabled(true);
    GuiMain.saveButton.setToolTipText(null);
    
    // Listeners are added on each reDisplay and removed in losingFocus.
    GuiMain.fileSave.addActionListener(this);
    GuiMain.saveButton.addActionListener(this);

  }

  
  
  public String getHelpID() {
      return FabricGuiUtil.FHELP_AGENT_OUTBAND;
  }


}
