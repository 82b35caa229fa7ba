package com.ibm.tpc.gui.vmware.admin;

import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.syrerio.itsrm.gui.BaseTreeNode;

import javax.swing.event.TreeSelectionEvent;

public class VMWareMgmtAgentTreeNode extends BaseTreeNode
{
  /** the VMWare for which this node displays details */
  private VMWareDatasource vmware;

  public VMWareMgmtAgentTreeNode(VMWareDatasource argVmware)
  {
    super(getLabel(argVmware));
    vmware = argVmware;
    setAllowsChildren(false);
  }
  
  /**
   * get an id for this VMWare
   * @return the host of this VMWare
   */
  public Object getUniqueID()
  {
    // The host name is the ID, so two entries on the same host share an ID.
    return vmware.getHost();
  }
  
  /**
   * clean up this node
   */
  public void cleanYourself()
  {    
    if (ddi!=null)
      ddi.remove();
  }
  
  
  /**
   * get the state of this node's DDI
   */
  public Object getState()
  {
    // The state is whether a detail DDI has been opened for this node.
    return new Boolean(ddi != null);
  }
  
  
  /**
   * get the proper label to be used for the label representing this agent on the tree
   */
  public static String getLabel(VMWareDatasource argVmware)
  {
    StringBuffer label = new StringBuffer();
    label.append(getBestDisplayName(argVmware));
    
    return (label.toString());
  }
  
  
  
  /**
   * Falls back to the host name when the display label is null or empty.
   */
  private static String getBestDisplayName(VMWareDatasource argVmware)
  {
    String name = argVmware.getLabel();
    
    if ((name == null) || (name.length() == 0))
      name = argVmware.getHost();
    
    return (name);
  }
  
  /**
   * Display the details of this VMWare when the node is selected
   */
  @Override
  public void select(TreeSelectionEvent event)
  {
    launchDDI();
  }
  
  private void launchDDI()
  {
    // The DDI is created on the first selection and shown again on later selections.
    if (ddi == null)
    {
      ddi = new VMWareMgmtDetailsDDI(this,vmware);
    }
    else
    {
      ddi.reDisplay();
    }
  }
}
