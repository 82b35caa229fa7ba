/*
 * Builds the right-hand detail display for a mapped virtual machine. It shows a computer data
 * panel for the given computer ID, with the tree node's action buttons above it when there are
 * any, through the inherited display machinery.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class MappedVMDDI extends DataDisplayInfo
{
  private int computerID;
  
  public MappedVMDDI(BaseTreeNode pTreeNode, int pComputerID, String pLabel)
  {
    super(MessageLog.getMessageNoID("STG1135L", new Object[] {pLabel}));
    this.treeNode = pTreeNode;
    this.computerID = pComputerID;
    this.helpID = "reas_byhypervisor";
    reDisplay();
  }
  
  public void reDisplay()
  {
    // The panel is built only on the first call; later calls reuse it and only show it again.
    if (this.panel == null)
    {
      JPanel dataPanel = new ComputerData(this.computerID, true);
      JPanel contentPanel = new JPanel(new BorderLayout());
      
      if (this.treeNode != null)
      {
        JPopupMenu popupMenu = this.treeNode.getPopupMenuForButtons();
        JPanel buttonPanel = getButtonPanel(popupMenu);
        if (getActionButtonCount() > 0)
          contentPanel.add(buttonPanel, "North");
      }
      contentPanel.add(dataPanel, "Center");
      
      this.panel = contentPanel;
    }
    show();
  }
}
