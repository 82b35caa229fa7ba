package com.ibm.tpc.gui.vmware.admin;

import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.HashMap;
import java.util.Iterator;

public class VMWareMgmtAgentTreeLabel extends BaseTreeNode
{
  
  /**
   * constructor
   */
  public VMWareMgmtAgentTreeLabel()
  {
    super(GuiUtil.getString("VMWARE_MGMT_LABEL"));
  }
  
  
  /**
   * Rebuild the VMWare list; the existing children are removed
   * @param cimoms The VMWare
   */
  public void buildVMWareList(VMWareDatasource [] cimoms)
  {
    cleanAndRemoveChildren();
    
    //no new nodes are added here
    
  }
  
  /**
   * clean and remove the children of this node
   *
   * @return a hash of the states of all of its children
   */
  private HashMap cleanAndRemoveChildren()
  {
    HashMap nodeStates = new HashMap();
    
    if (children != null)
    {
      for (Iterator i = children.iterator(); i.hasNext();)
      {
        VMWareMgmtAgentTreeNode node =
          (VMWareMgmtAgentTreeNode) i.next();
        //remember the state so that it can
        //reapplied to the replacement node
        nodeStates.put(node.getUniqueID(),node.getState());
        // Each child's DDI is removed before the child is detached, so no detail view is left open
        // for a removed node.
        node.cleanYourself();
      }
     removeAllChildren();
    }
    
    return nodeStates;
  }
}
