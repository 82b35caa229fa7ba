package com.syrerio.itsrm.Nas.gui.admin;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;

/**
 * The login node for the NAS devices in the Administration GUI.  Provides the select method.
 */

public class NasLoginNode extends BaseTreeNode
{
  /**
   * Creates an instance of NasLoginNode and sets the user object and disallows children when the
   * instance is created.
   */
  public NasLoginNode()
  {
    setUserObject(MessageLog.getMessageNoID("NAG0000L"));
    setAllowsChildren(false);
  }

  /**
   * Selects this node.
   */
  public void select(TreeSelectionEvent e)
  {
    DataDisplayInfo tmpDDI;
    // The node's ddi is reused when it is set; otherwise a new NasLoginDDI is created and
    // stored on this node.
    if (ddi != null)
    {
      tmpDDI = ddi;
    }
    else
    {
      tmpDDI = ddi = new NasLoginDDI();
      tmpDDI.treeNode = this;
    }
    tmpDDI.reDisplay();
  }
}
