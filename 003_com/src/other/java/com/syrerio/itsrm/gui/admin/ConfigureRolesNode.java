package com.syrerio.itsrm.gui.admin;

import com.ibm.tpc.gui.common.TPCRolesDDI;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.MutableTreeNode;

/**
*  <p>Tree node representing administrative level role assignments
*
*/
public class ConfigureRolesNode extends BaseTreeNode implements MutableTreeNode
{
  /**
  * Construct the tree node object.
  *
  */
  public ConfigureRolesNode()
  {
     // Call superclass constructor
     super(GuiUtil.getString("ROLES_CFG_MAIN_TITLE"));

     // This is a leaf node, will not get children.
     setAllowsChildren(false);
  }

  /**
  * Method performed when this node is selected.
  *
  * @param  e                the selection event
  */
  public void select(TreeSelectionEvent e)
  {
      // An existing display is reused; otherwise the roles display is created with this node and
      // the new object is not kept here.
      if (ddi != null) {
          ddi.reDisplay();
      } else {
          new TPCRolesDDI(this);
      }
  }
}
