/*
 * Leaf tree node for the control file report: it holds the name list and, when selected, opens a
 * detail display for it.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;

/**
  Creates the treeLabel for a Control File Report.
  <p>
  
 */
public class ControlFileTreeLabel extends BaseTreeNode
{
  private NameList name;

  public ControlFileTreeLabel(NameList name)
  {
    this.name = name;
    setUserObject(MessageLog.getMessageNoID("DBG0003L"));
    setAllowsChildren(false);
  }

  @Override
  public void select(TreeSelectionEvent e)
  {
    // ControlFileDetailData is named only as a string, so the compiler will not catch a rename or
    // move of that class.
    new DetailDDI(this, (short) 13, name,
        "com.syrerio.itsrm.Db.gui.ControlFileDetailData",
        "DBG1009L", "reasovaps");
  }
}
