package com.syrerio.itsrm.Nas.gui.admin;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 * The label node for the NAS devices in the Administration GUI.  Provides the expand method.
 */

public class NasConfigLabel extends BaseTreeNode
{
  /**
   * Creates an instance of NasConfigLabel and sets the user object when the instance is created.
   */
  public NasConfigLabel()
  {
    setUserObject(MessageLog.getMessageNoID("ADG0021L"));
  }

  /**
   * Expands this node.
   */
  public void expand(TreeExpansionEvent event)
  {
    // Children are only added while the node is empty, so expanding it again never adds a second
    // login and agent node.
    if (getChildCount() == 0)
    {
      // When the check fails, nothing is added and an error message is shown instead; the check
      // runs again on the next expansion.
      if (GuiUtil.isInstalled(4))
      {
        add(new NasLoginNode());
        add(new NasAgentNode());
      }
      else
      {
        GuiMain.displayErrorMessage(MessageLog.getMessageNoTS("ADG0022E"));
      }
    }
  }
}
