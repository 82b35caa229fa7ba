/*
 * Tree node for the data file report; on selection it builds a report request from the parent
 * instance node's name list and shows the result.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.gui.ReportingTreeNode;
import com.syrerio.itsrm.TStorm.gui.UnTabbedReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;

public class DataFileTreeLabel extends ReportingTreeNode
{
private NameList name;

  public DataFileTreeLabel(NameList name)
{
    super(38, 10, -2, 777, (byte)2);
    this.name = name;
    // nlID3 picks the label: 2 and 3 each have their own message, and any other value gets the
    // default one.
    if (this.name.nlID3 == 2) {
      setUserObject(MessageLog.getMessageNoID("DBG0502L"));
    } else if (this.name.nlID3 == 3) {
      setUserObject(MessageLog.getMessageNoID("DBG2001L"));
    } else {
      setUserObject(MessageLog.getMessageNoID("DBG0279L"));
    }
  }

  @Override
  public void select(TreeSelectionEvent e)
  {
    // The parent must be an InstanceTreeNode, or this cast throws ClassCastException.
    InstanceTreeNode parentNode = (InstanceTreeNode) parent;
    NameList parentName = parentNode.getNameList();
    GuiReportReq grr = new GuiReportReq();
    grr.reportType = 38;
    grr.reportSubtype = 10;
    grr.rowsToReturn = Integer.MAX_VALUE;
    grr.productCode = 2;
    grr.selectedResources = new int[1];
    grr.selectedResources[0] = parentName.nlID;
    // The DBMS type comes from the parent's nlID3, narrowed to a byte.
    grr.dbmsType = (byte) parentName.nlID3;
    new UnTabbedReportingDDI(grr, this).reDisplay();
  }
}
