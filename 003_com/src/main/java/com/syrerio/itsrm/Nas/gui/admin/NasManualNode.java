package com.syrerio.itsrm.Nas.gui.admin;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;

/**
 * This class represents the node for the NAS manual display.
 */
public class NasManualNode extends BaseTreeNode
{
  /**
   * Create an instance of NasManualNode.
   */

  public NasManualNode()
  {
    setUserObject(MessageLog.getMessageNoID("NAG0100L"));
    setAllowsChildren(false);
  }

  /**
   * Select this node.
   */
  public void select(TreeSelectionEvent e)
  {
    DataDisplayInfo tmpDDI;
    // The node's ddi is reused when it is set; otherwise a new NasManualDDI is created and
    // stored on this node.
    if (ddi != null)
    {
      tmpDDI = ddi;
    }
    else
    {
      tmpDDI = ddi = new NasManualDDI();
      tmpDDI.treeNode = this;

    }
    tmpDDI.reDisplay();
  }

}
