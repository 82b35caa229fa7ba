/*
 * Leaf tree node for the archive log report: its label depends on the name list's nlID3, and
 * selecting it opens a detail display built from the stored name list.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;

/**
  Creates the treeLabel for an Archive Log Report.
  <p>
  
 */
public class ArchiveLogTreeLabel extends BaseTreeNode
{
  private NameList name;

  public ArchiveLogTreeLabel(NameList name)
  {
    this.name = name;
    if (this.name.nlID3 == 3) {
      setUserObject(MessageLog.getMessageNoID("DBG2016L"));
    } else {
      setUserObject(MessageLog.getMessageNoID("DBG0005L"));
    }
    setAllowsChildren(false);
  }

  @Override
  public void select(TreeSelectionEvent e)
  {
    // The panel class is named only as a string, so renaming or moving ArchiveLogDetailData will
    // not be caught by the compiler.
    new DetailDDI(this, (short) 15, name,
        "com.syrerio.itsrm.Db.gui.ArchiveLogDetailData",
        "DBG1046L", "reasovaps");
  }
}
